#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, jetifies the ones built against android.support, links all
# resources with Debian's aapt (R classes for the app and every library package, and the resource
# file Robolectric loads), and puts the AARs' classes on the compile and test class paths.
# Args: TARGET_DIR JETIFIER_CLASSPATH FRAMEWORK_RES_APK
set -euo pipefail
T=$1; JCP=$2; FRES=$3
BASE=$(cd "$(dirname "$0")/.." && pwd)
U=$T/aar-unpacked
mkdir -p "$U" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt"

unpack() { # aar dest-classes
  local aar=$1 dest=$2 name d
  name=$(basename "$aar" .aar); d=$U/$name
  [ -f "$d/.done" ] && return 0
  rm -rf "$d"
  mkdir -p "$d"; unzip -q -o "$aar" classes.jar -d "$d" 2>/dev/null || true
  if [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -a 'android/support/' >/dev/null \
     && ! unzip -p "$d/classes.jar" | grep -a 'androidx/' >/dev/null; then
    java -cp "$JCP" "$BASE/build/Jetify.java" "$aar" "$d.jetified.aar"
    aar=$d.jetified.aar
  fi
  unzip -q -o "$aar" -d "$d"
  if [ -d "$d/res" ]; then
    # aapt v1 can't read these forms: declare ids as items, no format on android: attrs,
    # and ids used before they are defined.
    find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr [^>]*name="android:/ s# format="[^"]*"##'
    find "$d/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#="@id/#="@+id/#g'
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
  done
  touch "$d/.done"
}

for aar in "$T"/aars/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aars/test/*.aar; do unpack "$aar" "$T/test-classes"; done

args=(-S "$BASE/src/main/res"); pkgs=()
for aar in "$T"/aars/main/*.aar; do
  d=$U/$(basename "$aar" .aar)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.selvilia.kaifabu.cjzs$' | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "${args[@]}" \
  --extra-packages "$extra" -I "$FRES" -J "$T/generated-sources/aapt" -F "$T/resources.ap_"
