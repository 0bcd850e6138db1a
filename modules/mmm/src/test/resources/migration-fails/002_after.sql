CREATE TABLE "after_failure" ("id" integer);
