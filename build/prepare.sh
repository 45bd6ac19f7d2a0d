#!/usr/bin/env bash
# Prepares the sources and resources that Maven compiles and Robolectric reads:
#  1. each AAR's classes (with their Kotlin module files) go into target/classes (test AARs into target/test-classes);
#  2. each AAR's res is copied and given the three fixes that Debian's aapt (v1) needs;
#  3. target/src gets src/main/java and stubs/;
#  4. aapt links the app's res with the libraries' into target/resources.apk and writes R.java
#     into target/src for the app, every library and every package in build/r-packages.txt;
#  5. Robolectric's test_config.properties points at that APK and the manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar-res

for aar in $T/aar/*.aar $T/test-aar/*.aar; do
  name=$(basename "$aar" .aar)
  case "$aar" in $T/test-aar/*) dest=$T/test-classes ;; *) dest=$T/classes ;; esac
  stamp=$T/aar-res/$name.v2.done
  [ -f "$stamp" ] && continue
  tmp=$T/aar-res/$name.tmp; rm -rf "$tmp"; mkdir -p "$tmp"
  unzip -q -o "$aar" -d "$tmp"
  [ -f "$tmp/classes.jar" ] && unzip -q -o "$tmp/classes.jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ] && [ "$dest" = "$T/classes" ]; then
    rm -rf "$T/aar-res/$name"; mkdir -p "$T/aar-res/$name"
    mv "$tmp/res" "$T/aar-res/$name/res"
    perl -0ne 'print "$1\n" if /package="([^"]+)"/' "$tmp/AndroidManifest.xml" > "$T/aar-res/$name/package"
    # aapt v1 needs build/fix-res.pl on values, and library layouts that name ids with @+id.
    find "$T/aar-res/$name/res" -path '*/values*/*.xml' -exec perl -0pi build/fix-res.pl {} +
    find "$T/aar-res/$name/res" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  fi
  rm -rf "$tmp"; touch "$stamp"
done

rm -rf $T/src; mkdir -p $T/src
cp -r src/main/java/. $T/src/
[ -d stubs ] && cp -r stubs/. $T/src/

LIBRES=(); PKGS=()
for d in $T/aar-res/*/; do
  [ -d "$d/res" ] || continue
  LIBRES+=(-S "$d/res"); PKGS+=("$(cat "$d/package")")
done
PKGS+=($(grep -v '^\s*#' build/r-packages.txt | grep -v '^\s*$'))
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $T/src -M src/main/AndroidManifest.xml -S src/main/res "${LIBRES[@]}" \
  "${ASSETS[@]}" -I $FW -F $T/resources.apk --extra-packages "$EXTRA"

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.vellafen.vest.speedwifi
PROPS
