#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied the AARs to target/aar/{main,test}/<groupId>.<artifactId>.aar.
#   1. unzip each AAR; classes.jar (+ libs/*.jar) -> target/classes (main) or target/test-classes (test)
#   2. aapt: app res + every AAR's res -> target/app.ap_ and R.java for the app and library packages
#   3. gcc: stubs/native/*.c -> target/native/lib<name>.so
set -euo pipefail
BASE=$1
T=$2
FW=/usr/share/android-framework-res/framework-res.apk
for tool in aapt gcc unzip; do
  command -v $tool >/dev/null || { echo "android-prepare: $tool missing (apt-get install aapt android-framework-res gcc unzip)" >&2; exit 1; }
done
[ -f $FW ] || { echo "android-prepare: $FW missing (apt-get install android-framework-res)" >&2; exit 1; }

# 1. unzip each AAR; library classes go where javac, surefire and exec:exec already look
mkdir -p "$T/classes" "$T/test-classes"
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for a in "$T"/aar/$scope/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
  done
done

# 2. resources: the app's res first (it wins), then each library's res as an overlay
RES_ARGS=(-S "$BASE/src/main/res")
ASSET_ARGS=()
if [ -d "$BASE/src/main/assets" ]; then ASSET_ARGS+=(-A "$BASE/src/main/assets"); fi
PKGS=()
for a in "$T"/aar/main/*.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then ASSET_ARGS+=(-A "$d/assets"); fi
  if [ -s "$d/R.txt" ]; then   # library code reads <its package>.R: generate it with the same ids
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" \
  -F "$T/app.ap_"
{ set +x; } 2>/dev/null

# 3. native library (no JNI, it only has to load): built here, so it fits the machine's arch
mkdir -p "$T/native"
for c in "$BASE"/stubs/native/*.c; do
  [ -f "$c" ] || continue
  gcc -shared -fPIC -O2 -o "$T/native/lib$(basename "${c%.c}").so" "$c"
done
