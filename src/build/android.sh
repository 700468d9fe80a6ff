#!/usr/bin/env bash
# Run by the build (pom.xml, generate-sources): puts each unpacked AAR's classes on the class path, links
# the app's and the AARs' resources with Debian's aapt into R classes (the app's package and each
# library's) and the resource APK, and writes the config through which Robolectric finds them.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/../.." && pwd)
classes=$target/classes
gen=$target/generated-sources/r
mkdir -p "$classes" "$gen" "$target/test-classes/com/android/tools"
res=() pkgs=()
for file in "$target"/aars/*.aar; do
  aar=${file%.aar}
  if [ "$file" -nt "$aar" ]; then rm -rf "$aar"; unzip -qo "$file" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$aar" || true; touch "$aar"
    # aapt (v1) reads ids only in the <item type="id"> form
    find "$aar" -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name=\("[^"]*"\)\/>/<item type="id" name=\1\/>/g' {} +
  fi
  for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
    if [ -f "$jar" ] && [ "$jar" -nt "$classes/.unpacked" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$classes"; fi
  done
  if [ -d "$aar/res" ]; then res+=(-S "$aar/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
touch "$classes/.unpacked"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.dornenix.jazzmusic
PROPS
