#!/usr/bin/env bash
# Takes the unpacked AARs' classes onto the class path and links the resources with Debian's aapt:
# R for the app, spike.views and each library package, the resource apk and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/aars
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  [ "$d" -nt "$f" ] || { rm -rf "$d"; unzip -qo "$f" -d "$d"; touch "$d"; }
  # aapt v1 reads ids declared as <item type="id">, not the newer <id> tag
  [ -d "$d/res/values" ] && sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' "$d"/res/values/*.xml
done
for jar in $T/aars/*/classes.jar $T/aars/*/libs/*.jar; do
  [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
done
res=(-S src/main/res)
pkgs=spike.views
for aar in $T/aars/*; do
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I $FRAMEWORK \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$pkgs"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=ru.fenrivex.physical
PROPS
