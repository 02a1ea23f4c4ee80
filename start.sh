#!/usr/bin/env bash
# Starts the app as a user would, under Robolectric (the app's host here), against the stand-in
# shop server (stubs/server) serving the given data folder; see stubs/host/java/host/HostDriver.java.
# Usage: bash start.sh <data folder> [script of user actions] [start activity class] [key=value,...]
set -euo pipefail
cd "$(dirname "$0")"
data=$(realpath "${1:?usage: start.sh <data folder> [script] [activity] [extras]}")
script=${2:+$(realpath "$2")}
exec mvn -B -q test -Dtest=HostDriver -Dsurefire.failIfNoSpecifiedTests=false \
  -Dhandshop.data="$data" -Dhandshop.script="${script:-}" \
  -Dhandshop.start="${3:-}" -Dhandshop.extras="${4:-}" -Dhandshop.out="$PWD/target/host"
