#!/usr/bin/env bash
# Explodes the AARs that Maven copied, puts their classes on the class path,
# runs aapt over the app's and the libraries' resources (R.java and resources.ap_),
# and writes the file by which Robolectric finds the manifest and resources.
set -euo pipefail
target=$1; frameworkres=$2; base=$(pwd)
cd "$target"
rm -rf aar-unpacked generated-sources/r test-config
mkdir -p aar-unpacked classes generated-sources/r test-config/com/android/tools
res_args=(); pkgs=()
for f in aars/*.aar; do
  n=$(basename "$f" .aar); mkdir -p "aar-unpacked/$n"
  (cd "aar-unpacked/$n" && jar xf "../../$f")
  for j in "aar-unpacked/$n/classes.jar" "aar-unpacked/$n"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d classes
  done
  if [ -d "aar-unpacked/$n/res" ] && [ -n "$(ls -A "aar-unpacked/$n/res")" ]; then
    res_args+=(-S "aar-unpacked/$n/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar-unpacked/$n/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf classes/META-INF
pkgs+=(com.easemob.easeui)
aapt package -f -m --auto-add-overlay -J generated-sources/r \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I "$frameworkres" -F resources.ap_
# the project keeps its own copy of the Manifest class that aapt writes from the permissions
rm -f generated-sources/r/com/melviren/Manifest.java
cat > test-config/com/android/tools/test_config.properties <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.melviren
P
