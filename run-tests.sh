#!/usr/bin/env bash
# Installs what a clean machine lacks (Debian's aapt, framework-res and unzip; Node for the stand-in
# server and its npm packages), then builds the app and runs its tests.
set -euo pipefail
cd "$(dirname "$0")"
pkgs=()
command -v aapt >/dev/null || pkgs+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || pkgs+=(android-framework-res)
command -v unzip >/dev/null || pkgs+=(unzip)
command -v npm >/dev/null || pkgs+=(nodejs npm)
if [ ${#pkgs[@]} -gt 0 ]; then apt-get update -qq && apt-get install -y -qq "${pkgs[@]}"; fi
[ -d stubs/server/node_modules ] || (cd stubs/server && npm ci --no-audit --no-fund)
mvn -B -ntp test "$@"
