#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt (aapt1) against every library AAR's res,
# writes the library R classes and the resource apk that Robolectric reads.
# Usage: aapt.sh <unpacked aars dir> <target dir>
set -euo pipefail
aars=$1; target=$2
here=$(cd "$(dirname "$0")" && pwd); src=$here/../src/main
out=$target/aapt; gen=$target/generated-sources/r
rm -rf "$out" "$gen"; mkdir -p "$out/libres" "$gen"

resargs=(); packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] || continue
  # aapt1 reads API 29 resources: folders for API 30 and up are dropped, and three newer
  # forms are rewritten to ones it knows.
  cp -r "$dir/res" "$out/libres/$name"
  find "$out/libres/$name" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)$' -exec rm -rf {} +
  find "$out/libres/$name" -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
    -e 's#android:lStar#android_lStar#g' {} +
  resargs+=(-S "$out/libres/$name")
done

# Ids that a library layout uses before its @+id are declared up front, and so is the renamed lStar.
mkdir -p "$out/libids/values"
{ echo '<resources><attr name="android_lStar" format="float"/>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$out/libres" | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'; } > "$out/libids/values/ids.xml"
resargs+=(-S "$out/libids")

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.drarovio.app' | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$src/AndroidManifest.xml" -S "$src/res" "${resargs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$gen" -F "$out/resources.ap_"

# The committed R classes stand in for aapt's own.
rm -f "$gen/com/drarovio/app/R.java" "$gen/androidx/cardview/R.java" "$gen/androidx/recyclerview/R.java"

# Robolectric finds the resources through this file on the test class path.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$src/AndroidManifest.xml
android_custom_package=com.drarovio.app
PROPS
