#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt: R for the app and for each library package,
# and the resource apk that Robolectric reads (binary resources mode).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r && mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
args=() pkgs=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  unzip -qo "$a" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  if [ -f "$d/classes.jar" ]; then unzip -qn "$d/classes.jar" -x 'META-INF/*' -d $T/classes 2>/dev/null || true; fi
  if [ -d "$d/res" ]; then
    # aapt v1 knows <item type="id"/>, not the newer <id/> tag
    { grep -rlZ '<id name=' "$d/res" --include='*.xml' || true; } | xargs -0r sed -i -E 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g'
    args+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ -d "$d/res" ]; then pkgs+=("$p"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I $FW -J $T/generated-sources/r -F $T/res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# The first commit's androidx/cardview/R.java is left out of the build by its path; aapt's copy moves below
# another folder (javac doesn't need it to match the package) so that exclusion doesn't catch it too.
mkdir -p $T/generated-sources/r/aapt && mv $T/generated-sources/r/androidx/cardview $T/generated-sources/r/aapt/
root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$root/$T/res.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.ixretec.attendance
P
