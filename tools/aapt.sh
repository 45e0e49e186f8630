#!/usr/bin/env bash
# The resource step: Debian's aapt (aapt1) compiles <main>/AndroidManifest.xml and <main>/res, with the
# AARs' res (made readable to aapt1 by fixres.py), into the R classes of the app and of every library
# package, and into the resources file that Robolectric loads (<target>/res-out/resources.ap_).
# usage: aapt.sh <src/main dir> <target dir> <android-all jar>   (after the AARs are unzipped into <target>/aar)
set -euo pipefail
MAIN=$1; OUT=$2; ALL=$3
FW=/usr/share/android-framework-res/framework-res.apk
python3 "$(dirname "$0")/fixres.py" "$OUT/aar" "$OUT/aar-res"
SARGS=(); PKGS=(fr.evlevel.lib.ui fr.evlevel.lib.ui.base fr.evlevel.lib.ui.components)
RES="$MAIN/res"
if [ -d "$RES/navigation" ]; then   # aapt1 has no navigation type: graphs go in as xml (tools/navres.py)
  python3 "$(dirname "$0")/navres.py" stage "$RES" "$OUT/res-staged"; RES="$OUT/res-staged"
fi
[ -d "$RES" ] && SARGS+=(-S "$RES")
for d in "$OUT"/aar-res/*/; do
  [ -d "$d/res" ] && SARGS+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | sed 's/package="//;s/"//')
  [ -n "$p" ] && PKGS+=("$p")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
rm -rf "$OUT/generated-sources/r" "$OUT/assets"
mkdir -p "$OUT/generated-sources/r" "$OUT/res-out" "$OUT/assets"
for a in "$OUT"/aar/*/assets "$MAIN/assets"; do [ -d "$a" ] && cp -r "$a"/. "$OUT/assets"/; done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MAIN/AndroidManifest.xml" "${SARGS[@]}" \
  -A "$OUT/assets" --extra-packages "$EXTRA" -I "$FW" -J "$OUT/generated-sources/r" -F "$OUT/res-out/resources.ap_" \
  --min-sdk-version 24 --target-sdk-version 34
python3 "$(dirname "$0")/fixres.py" restore "$OUT/generated-sources/r" "$OUT/aar-res" "$ALL"
if [ -d "$MAIN/res/navigation" ]; then python3 "$(dirname "$0")/navres.py" alias "$OUT/generated-sources/r"; fi
