#!/usr/bin/env bash
# Starts a MariaDB server on localhost with its data in folder $1 and port $2, unless one already
# answers there. A new folder gets the database credit_shop with the schema loaded.
set -eu
export PATH="$PATH:/usr/sbin:/sbin"
dir=$(realpath -m "$1")
port=$2
schema="$(cd "$(dirname "$0")/.." && pwd)/src/main/resources/schema.sql"
sql() { mariadb --protocol=tcp -h 127.0.0.1 -P "$port" -u root "$@"; }

sql -e "SELECT 1" >/dev/null 2>&1 && exit 0
new=0
if [ ! -d "$dir/mysql" ]; then
    mkdir -p "$dir"
    mariadb-install-db --datadir="$dir" --user="$(whoami)" --auth-root-authentication-method=normal \
        --lower-case-table-names=1 >"$dir/install.log" 2>&1
    new=1
fi
setsid mariadbd --datadir="$dir" --user="$(whoami)" --port="$port" --bind-address=127.0.0.1 \
    --socket="$dir/mariadb.sock" --pid-file="$dir/mariadb.pid" --log-error="$dir/error.log" \
    --lower-case-table-names=1 --max-connections=1000 </dev/null >/dev/null 2>&1 &
for _ in $(seq 60); do
    sql -e "SELECT 1" >/dev/null 2>&1 && break
    sleep 1
done
sql -e "SELECT 1" >/dev/null || { echo "MariaDB did not start: see $dir/error.log" >&2; exit 1; }
if [ "$new" = 1 ]; then
    sql -e "CREATE DATABASE credit_shop"
    sql credit_shop <"$schema"
fi
