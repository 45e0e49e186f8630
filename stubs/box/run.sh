#!/bin/sh
# Part of the stand-in box (a test double for the real device): builds it if needed and starts it.
# Usage: stubs/box/run.sh [--port 8443] [--data DIR] [options...]   (stubs/box/run.sh --help lists them)
set -e
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/../.." && pwd)
if [ ! -f "$here/target/classpath.txt" ] || [ -n "$(find "$here/src" "$here/pom.xml" -newer "$here/target/classpath.txt" 2>/dev/null | head -1)" ]; then
  mvn -B -q -o -f "$root/pom.xml" -pl stubs/box compile >&2 || mvn -B -q -f "$root/pom.xml" -pl stubs/box compile >&2
fi
exec java -cp "$here/target/classes:$(cat "$here/target/classpath.txt")" stubs.box.BoxMain "$@"
