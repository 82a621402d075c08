#!/bin/bash
# usage: aapt-package.sh <basedir> <build-dir>
# Unpacks the AAR/apklib dependencies and compiles the app's and the libraries' resources with Debian's aapt:
# R.java for every package goes to <build-dir>/generated-sources/r, the binary resources to <build-dir>/resources.ap_.
set -euo pipefail
base=$(cd "$1" && pwd); target=$(cd "$2" && pwd)
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
extract() { # <archive-dir> <dest-root>: one folder per archive
  rm -rf "$2"; mkdir -p "$2"
  for f in "$1"/*; do [ -f "$f" ] || continue
    d="$2/$(basename "${f%.*}")"; mkdir -p "$d"; (cd "$d" && jar xf "$f"); done
}
extract "$target/aar-files" "$target/aars"
[ -d "$target/test-aar-files" ] && extract "$target/test-aar-files" "$target/test-aars"
res_args=(-S "$base/src/main/res"); pkgs=()
for lib in "$target"/aars/*/; do
  [ -f "${lib}AndroidManifest.xml" ] || continue
  if [ -d "${lib}res" ] && [ -n "$(find "${lib}res" -type f -print -quit)" ]; then res_args+=(-S "${lib}res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${lib}AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
extra=$(IFS=:; echo "${pkgs[*]:-}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  ${extra:+--extra-packages "$extra"}
