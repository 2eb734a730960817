#!/usr/bin/env bash
# Generates the R classes and the resource apk that Robolectric reads, with Debian's aapt:
# the app's res first, then each unpacked AAR's res; one R per package the code imports.
# Also unpacks each AAR (copied to target/aar-files by the pom) and puts its classes.jar (and libs/*.jar) on the class path by unpacking it into
# target/classes. Called by the pom at generate-sources: aapt.sh <basedir> <target dir> <extra packages>
set -euo pipefail
base=$1; target=$2; extra=$3
aars=$target/aars
framework=/usr/share/android-framework-res/framework-res.apk
for aar in "$target"/aar-files/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  [ "$dir" -nt "$aar" ] || { rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; }
done
mkdir -p "$target/generated-sources/r" "$target/classes" "$target/test-classes/com/android/tools"
res_args=(-S "$base/src/main/res")
packages=$extra
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  $([ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") -I "$framework" -J "$target/generated-sources/r" --extra-packages "$packages" \
  -F "$target/resources.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml

android_custom_package=com.lorvaria.cleaner
PROPS
