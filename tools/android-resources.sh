#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build>/aars: classes.jar (and libs/*.jar) into
# <build>/classes (test-only AARs into <build>/test-classes), then makes R and resources.ap_
# from src/main/res and the AARs' res with Debian's aapt.
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")/.." && pwd)
un=$out/aar
gen=$out/generated-sources/aapt
rm -rf "$un" "$gen"
mkdir -p "$un" "$gen" "$out/classes" "$out/test-classes"
res=() pkgs=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$un/$name
  unzip -qo "$aar" -d "$dir"
  dest=$out/classes
  case $name in androidx.test.*) dest=$out/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  # the support library's attributes clash with AndroidX's: its classes use R made from AndroidX's res
  case $name in com.android.support.*) continue ;; esac
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'com.fennono.cooperativabanios' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$extra" -F "$out/resources.ap_"
