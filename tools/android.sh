#!/usr/bin/env bash
# Build step that Maven runs in generate-sources (pom.xml). Maven puts no AAR on a class path and
# makes no R: this unpacks each AAR's classes into target/classes (test-only AARs into
# target/test-classes), links src/main/res with the AARs' resources through Debian's aapt into R
# and a resource apk, and tells Robolectric where they are. React Native's AAR comes from its npm
# tarball.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rn=package/android/com/facebook/react/react-native/0.70.15/react-native-0.70.15-release.aar
if [ ! -f "$t/rn/$rn" ]; then
  mkdir -p "$t/rn"
  (cd "$t/rn" && npm pack --silent react-native@0.70.15 >/dev/null && tar xzf react-native-0.70.15.tgz "$rn" && rm react-native-0.70.15.tgz)
fi

# unpack AAR CLASSES_DIR: its jars into CLASSES_DIR, the rest into x=target/aar/x/NAME
unpack() {
  x=$t/aar/x/$(basename "$1" .aar)
  [ -d "$x" ] && return
  mkdir -p "$x" && unzip -q -o "$1" -d "$x"
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2" -x 'META-INF/*'; fi
  done
  # Debian's aapt is aapt1, which rejects <id name="x"/> in values.
  find "$x" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
}

mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() packages=()
for aar in "$t"/aar/main/*.aar "$t/rn/$rn"; do
  unpack "$aar" "$t/classes"
  if [ -d "$x/res" ]; then
    res+=(-S "$x/res")
    packages+=("$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
for aar in "$t"/aar/test/*.aar; do
  [ -f "$t/aar/main/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.elravia.ylyl
PROPS
