#!/usr/bin/env bash
# Unpacks the AARs Maven lists (main: $1, test: $2), puts their classes on the classpaths, then makes
# R and the resource apk with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
res=() packages=()
unpack() { # unpack <aar> <classes dir>
    local dir=target/aars/$(basename "$1" .aar)
    python3 -m zipfile -e "$1" "$dir"
    [ -f "$dir/classes.jar" ] && python3 -m zipfile -e "$dir/classes.jar" "$2"
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
}
for aar in $1; do unpack "$aar" target/classes; done
for aar in $2; do unpack "$aar" target/test-classes; done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -A src/main/assets \
    -J target/generated-sources/r -F target/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/target/resources.ap_" \
    "$PWD/src/main/AndroidManifest.xml" > target/test-classes/com/android/tools/test_config.properties
