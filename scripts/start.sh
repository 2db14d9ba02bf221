#!/usr/bin/env bash
# Starts the shop server replacement (stubs/server) and, beside it, the app from its launcher
# (SplashActivity) under Robolectric: see src/test/java/com/zaltalio/shop/AppStart.java.
# Prints each screen the app passes with its visible text; saves target/start/main.png.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8080}
mvn -B -q test-compile
mkdir -p target/start
java -cp target/test-classes shopserver.ShopServer "$port" > target/start/server.log 2>&1 &
server=$!
trap 'kill $server' EXIT
sleep 1
if mvn -B -q surefire:test -Dtest=AppStart -Dshop.server="http://localhost:$port" > target/start/app.log 2>&1; then
  grep -E '^(==|   )' target/start/app.log
else
  tail -60 target/start/app.log
  exit 1
fi
