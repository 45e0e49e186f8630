#!/bin/sh
# The app in its host, Robolectric, driven from the terminal (README "Running the app"); builds it first if needed.
# Usage: tools/host/run.sh [--box HOST:PORT] [--data DIR] [--auto-grant-seconds S] [--admin-password PW]
#                          [--view URI | --send TEXT] [--paired] [--photos DIR] [--viewer MIME] [--sibling]
#                          [--out DIR] [--log]
#   --box HOST:PORT          an external box (e.g. stubs/box/run.sh) instead of the stand-in box in this process
#   --data DIR               the in-process stand-in box's storage folder (default: a new temporary folder)
#   --auto-grant-seconds S   the in-process box grants the app's pairing after S seconds (default 2; -1: never)
#   --admin-password PW      the in-process box's admin password (default: none set)
#   --view URI               starts the app by asking it to view URI (e.g. a magnet link)
#   --send TEXT              starts the app by sharing TEXT to it (e.g. a link)
#   --paired                 the in-process box already paired, as the tests' TestApp.pairBox leaves it
#   --photos DIR             the phone's photos and videos: those of DIR, each in a phone folder named as its own
#   --viewer MIME            another app on the phone views files of that MIME type (e.g. 'video/*', '*/*')
#   --sibling                a sibling app of the same maker on the phone, which paired the box ("Sibling's box")
#   --out DIR                the folder of screenshots (default: the current folder)
#   --log                    the app's log on the standard error
set -e
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/../.." && pwd)
target="$root/app/target"
while [ $# -gt 0 ]; do
  case "$1" in
    --box) box="$2"; shift 2 ;;
    --data) data="$2"; shift 2 ;;
    --auto-grant-seconds) grant="$2"; shift 2 ;;
    --admin-password) password="$2"; shift 2 ;;
    --view) view="$2"; shift 2 ;;
    --send) send="$2"; shift 2 ;;
    --paired) paired=true; shift ;;
    --photos) photos="$2"; shift 2 ;;
    --viewer) viewer="$2"; shift 2 ;;
    --sibling) sibling=true; shift ;;
    --out) out="$2"; shift 2 ;;
    --log) log=true; shift ;;
    -h|--help) sed -n '2,17p' "$0" | cut -c3-; exit 0 ;;
    *) echo "Unknown option $1 (see --help)" >&2; exit 2 ;;
  esac
done
# Builds (offline first) when the app, its host or the stand-in box changed since the last build.
stamp="$target/host.stamp"
if [ ! -f "$stamp" ] || [ -n "$(find "$root/src/main" "$here/src" "$root/stubs" "$root/app/pom.xml" -name target -prune -o -newer "$stamp" -print 2>/dev/null | head -1)" ]; then
  mvn -B -q -o -f "$root/pom.xml" test-compile >&2 || mvn -B -q -f "$root/pom.xml" test-compile >&2
  touch "$stamp"
fi
cp="$target/test-classes:$target/classes:$(cat "$target/host-classpath.txt")"
# Robolectric binds the app's own services for real; JUnitCore runs the host, with this terminal attached.
exec java -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Drobolectric.bindRealServices=true \
  ${box:+"-Dhost.box=$box"} ${data:+"-Dhost.data=$data"} ${grant:+"-Dhost.autoGrantSeconds=$grant"} ${password:+"-Dhost.adminPassword=$password"} \
  ${view:+"-Dhost.view=$view"} ${send:+"-Dhost.send=$send"} ${paired:+"-Dhost.paired=true"} \
  ${photos:+"-Dhost.photos=$photos"} ${viewer:+"-Dhost.viewer=$viewer"} ${sibling:+"-Dhost.sibling=true"} ${out:+"-Dhost.out=$out"} ${log:+"-Dhost.log=$log"} \
  -cp "$cp" org.junit.runner.JUnitCore host.AppHost
