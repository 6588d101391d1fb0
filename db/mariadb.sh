#!/usr/bin/env bash
# Installs MariaDB when it is missing, starts it on this machine and creates the database
# "breadth", its user and the tables of schema.sql (the settings of WEB-INF/breadthframework.xml).
set -euo pipefail
cd "$(dirname "$0")"
export PATH="$PATH:/usr/sbin:/sbin"
if ! command -v mariadbd >/dev/null 2>&1; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
	service mariadb start || (mysqld_safe >/dev/null 2>&1 &)
	for i in $(seq 1 30); do
		mariadb-admin ping --silent >/dev/null 2>&1 && break
		sleep 1
	done
fi
mariadb -u root <<'SQL'
CREATE DATABASE IF NOT EXISTS breadth DEFAULT CHARSET utf8mb4;
CREATE USER IF NOT EXISTS 'breadth'@'localhost' IDENTIFIED BY 'breadth';
CREATE USER IF NOT EXISTS 'breadth'@'127.0.0.1' IDENTIFIED BY 'breadth';
GRANT ALL ON breadth.* TO 'breadth'@'localhost';
GRANT ALL ON breadth.* TO 'breadth'@'127.0.0.1';
SQL
mariadb -u root breadth < schema.sql
