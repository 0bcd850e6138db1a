-- Run by CoreMigration on a fresh database (one without "_Capability"). The permission tables are left out of
-- TablesCreator (PermissionRelatedTable); these two are read before the first permission re-init copies them.
-- Columns as CapabilityTable and CapabilityOperationSetTable define them (node and path are dictionary ids).
CREATE TABLE IF NOT EXISTS "_Capability" (
    "node" integer NOT NULL,
    "path" integer NOT NULL,
    "id" varchar(511) NOT NULL,
    "available" boolean NOT NULL,
    "name" varchar(255) NOT NULL,
    "display_name" varchar(255) NOT NULL,
    "description" varchar(4000),
    CONSTRAINT "pk_capability" PRIMARY KEY ("id"),
    CONSTRAINT "uk_capability_path_name" UNIQUE ("path", "name")
);

CREATE TABLE IF NOT EXISTS "_Capability_OperationSet" (
    "capability" varchar(511) NOT NULL,
    "operation_set" varchar(255) NOT NULL,
    "path" integer NOT NULL,
    CONSTRAINT "uk_capability_operation_set" UNIQUE ("capability", "operation_set", "path")
);
