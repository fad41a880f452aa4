#!/usr/bin/env bash
# Starts the database if none answers on DB_PORT (3306), with its data in DB_DIR (.db/data),
# then builds and runs the program. JAVA_OPTS passes more settings, e.g. -Ddb.user=... .
set -eu
cd "$(dirname "$0")/.."
port=${DB_PORT:-3306}
bin/db.sh "${DB_DIR:-.db/data}" "$port"
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
exec java ${JAVA_OPTS:-} -Ddb.url="jdbc:mariadb://localhost:$port/credit_shop" \
    -cp "target/classes:$(cat target/classpath.txt)" com.raven.main.Main
