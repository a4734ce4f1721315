#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes), compiles the app's,
# the stub libraries' and the AARs' resources with aapt2 and links them into
# target/resources.ap_, generating R for the app and for every library that reads its R.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
work=$target/aar-unpacked
compiled=$target/res-compiled
mkdir -p "$work" "$compiled" "$target/classes" "$target/generated-sources/r"
rm -rf "$target/generated-sources/r"/*
links=()
packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
  fi
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true; fi
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    if [ ! -f "$compiled/$name.zip" ] || [ "$aar" -nt "$compiled/$name.zip" ]; then
      aapt2 compile --dir "$dir/res" -o "$compiled/$name.zip"
    fi
    links+=(-R "$compiled/$name.zip")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
for res in "$base/stubs/res" "$base/src/main/res"; do
  if [ -d "$res" ]; then
    out=$target/res-app/$(basename "$(dirname "$res")").zip
    mkdir -p "$target/res-app"; rm -f "$out"
    aapt2 compile --dir "$res" -o "$out"
    links+=(-R "$out")
  fi
done
[ -d "$base/stubs/res" ] && packages+=(com.svkj.basemvvm)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$target/resources.ap_" -I "$framework" \
  --manifest "$base/src/main/AndroidManifest.xml" \
  --java "$target/generated-sources/r" --auto-add-overlay \
  "${assets[@]}" "${links[@]}" --extra-packages "$extra"
