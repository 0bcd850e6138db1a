INSERT INTO "no_such_table" VALUES (1);
