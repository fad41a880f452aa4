#!/usr/bin/env bash
# Builds and runs all tests against a throwaway MariaDB, under xvfb-run. Port: DB_PORT (3307).
set -eu
export PATH="$PATH:/usr/sbin:/sbin"
cd "$(dirname "$0")/.."
need=""
command -v mariadbd >/dev/null || need="$need mariadb-server"
command -v xvfb-run >/dev/null || need="$need xvfb xauth"
if [ -n "$need" ]; then
    sudo=""; [ "$(id -u)" = 0 ] || sudo=sudo
    $sudo apt-get update -qq
    $sudo env DEBIAN_FRONTEND=noninteractive apt-get install -y -qq $need
fi
port=${DB_PORT:-3307}
if mariadb --protocol=tcp -h 127.0.0.1 -P "$port" -u root -e "SELECT 1" >/dev/null 2>&1; then
    echo "A server already answers on port $port: set DB_PORT to a free port." >&2
    exit 1
fi
tmp=$(mktemp -d)
trap 'mariadb-admin --protocol=tcp -h 127.0.0.1 -P "$port" -u root shutdown >/dev/null 2>&1; rm -rf "$tmp"' EXIT
bin/db.sh "$tmp/data" "$port"
xvfb-run -a -s "-screen 0 1280x1024x24" \
    mvn -B test -Ddb.url="jdbc:mariadb://localhost:$port/credit_shop"
