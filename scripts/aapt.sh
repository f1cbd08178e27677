#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes onto target/classes, resources
# beside them) and runs Debian's aapt once: R for the app and every AAR, and the resource APK
# that Robolectric loads (target/app.ap_). The manifest is linked from target/AndroidManifest.xml,
# whose designChannel is the channel given as the first argument (default: the manifest's own).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/generated-sources/r" "$out/classes"
packages=()
resdirs=()
aarres=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  classes="$out/classes"
  case "$name" in monitor-*|espresso-*) classes="$out/test-classes";; esac
  mkdir -p "$classes"
  # Libraries published before AndroidX still name the support library: move them to AndroidX.
  if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -ac 'android/support/v[47]/\(view\|app\|content\|widget\)' >/dev/null \
      && ! unzip -l "$dir/classes.jar" | grep -c 'android/support/v4/os/' >/dev/null; then
    java -cp "$out/tools/asm-9.6.jar:$out/tools/asm-commons-9.6.jar:$out/tools/asm-tree-9.6.jar" scripts/Jetify.java "$dir/classes.jar" "$dir/classes-androidx.jar"
    mv "$dir/classes-androidx.jar" "$dir/classes.jar"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*' >/dev/null 2>&1 || true
  done
  [ "$classes" = "$out/classes" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # The old aapt does not know <id name="x"/> in values files.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' {} +
    resdirs+=(-S "$dir/res")
    aarres+=("$dir/res")
    packages+=("$pkg")
  elif [ -n "$pkg" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
    packages+=("$pkg")
  fi
done
mkdir -p "$out/aar-ids/values"
python3 scripts/fix_aar_res.py "$out/aar-ids" "${aarres[@]}"
resdirs+=(-S "$out/aar-ids")
extra=$(IFS=:; echo "${packages[*]}")
channel=${1:-}
if [ -n "$channel" ]; then
  sed -E 's#(android:name="designChannel" android:value=")[^"]*"#\1'"$channel"'"#' src/main/AndroidManifest.xml > "$out/AndroidManifest.xml"
else
  cp src/main/AndroidManifest.xml "$out/AndroidManifest.xml"
fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --extra-packages "$extra" \
  -J "$out/generated-sources/r" \
  -M "$out/AndroidManifest.xml" \
  -S src/main/res "${resdirs[@]}" \
  -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$out/app.ap_"
