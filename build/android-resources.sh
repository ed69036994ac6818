#!/usr/bin/env bash
# Build step (called by Maven at generate-sources): puts each unpacked AAR's classes on the class path,
# makes R with Debian's aapt from src/main/res and every AAR's res/, and tells Robolectric where the
# resources and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p target/classes target/generated-sources/r target/test-classes/com/android/tools
res_args=() packages=()
for file in target/aar/*.aar; do
  aar=${file%.aar}
  [ -d "$aar" ] || { mkdir -p "$aar" && unzip -qo "$file" -d "$aar"; }
  [ -f "$aar/classes.jar" ] && (cd target/classes && unzip -qo "$top/$aar/classes.jar")
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && (cd target/classes && unzip -qo "$top/$jar"); done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" ${extra:+--extra-packages "$extra"} -I "$framework" -F target/engoo.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$top/target/engoo.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=cn.dorridor.engoo
PROPS
