#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to TARGET/aars, puts their classes on the
# class path (TARGET/classes), makes their res readable for Debian's aapt 1 (rewrite-res.py), then runs aapt once
# over the app's res and the libraries' res: R.java for the app, for com.pelvitro.android.common and for every
# library package, plus the resources apk and the test_config.properties that Robolectric reads.
set -euo pipefail
T=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
pkgs=()
resdirs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ "$(unzip -p "$dir/classes.jar" | grep -ac 'android/support/')" != 0 ]; then
      # compiled against the old support library: rewrite it to AndroidX with Jetifier, as Android's build does
      java -cp "$T/jetifier/*" "$ROOT/build/Jetify.java" "$aar" "$T/aar/$name-jetified.aar"
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$T/aar/$name-jetified.aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
    done
    rm -f "$T/classes/module-info.class"
    if [ -d "$dir/res" ]; then
      python3 "$ROOT/build/rewrite-res.py" "$dir/res" "$dir/res-aapt"
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res-aapt" ] && [ -n "$(ls -A "$dir/res-aapt")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg") && resdirs+=(-S "$dir/res-aapt")
  fi
done
extra=$(printf '%s:' "${pkgs[@]}")com.pelvitro.android.common
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/resources.apk" \
  -S "${APP_RES:-$ROOT/src/main/res}" "${resdirs[@]}" \
  --extra-packages "$extra"
# core's ColorStateListItem loses android:lStar (not in the API-29 framework); its code still reads the index.
for r in $(grep -rl 'int ColorStateListItem_lStar' "$T/generated-sources/r"); do
  sed -i 's/^\(\s*\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' "$r"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.apk
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.pelvitro.android.tuda
PROPS
