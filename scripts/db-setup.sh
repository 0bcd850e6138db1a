#!/usr/bin/env bash
# Makes the user and the databases the programs and tests use on the local PostgreSQL (run as root or postgres).
set -euo pipefail
psql_() { if [ "$(id -u)" = 0 ]; then su postgres -c "psql -v ON_ERROR_STOP=1 -q $*"; else psql -v ON_ERROR_STOP=1 -q "$@"; fi; }
psql_ "-c \"DO \\\$\\\$ BEGIN IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = 'one') THEN CREATE ROLE one LOGIN CREATEDB PASSWORD 'one'; END IF; END \\\$\\\$;\""
for db in events onecfg mmm; do
    if ! psql_ "-tAc \"SELECT 1 FROM pg_database WHERE datname = '$db'\"" | grep -q 1; then
        psql_ "-c \"CREATE DATABASE $db OWNER one\""
    fi
done
