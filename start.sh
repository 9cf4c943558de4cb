#!/usr/bin/env bash
# The start: starts the stand-in server (stubs/server), plays the app's host once with Robolectric
# (manifest launcher in MyApplication -> splash -> the screen it routes to; server/StartTest prints
# that screen and its text), then stops the server. Extra arguments go to mvn (e.g. -o).
set -euo pipefail
cd "$(dirname "$0")"
[ -d stubs/server/node_modules ] || (cd stubs/server && npm ci --no-audit --no-fund)
up() { (exec 3<>/dev/tcp/127.0.0.1/8099) 2>/dev/null; }
if ! up; then
  node stubs/server/server.js & server=$!
  trap 'kill $server 2>/dev/null || true' EXIT
  for i in $(seq 100); do up && break; sleep 0.2; done
fi
mvn -q "$@" test -Dtest=StartTest -Dsurefire.failIfNoSpecifiedTests=false
