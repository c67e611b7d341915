#!/usr/bin/env bash
# Unpacks the AndroidX and Material AARs that Maven resolved, and makes R and the resource apk
# with Debian's aapt (v1); Robolectric finds them through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
mkdir -p "$t/aars" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
pkgs=()
# $1: the AAR, $2: where its classes go, $3: "res" when its resources join the app's
unpack() {
    local d="$t/aars/$(basename "$1" .aar)"
    rm -rf "$d"
    unzip -qo "$1" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    if [ "$3" = res ] && [ -s "$d/R.txt" ] && [ -d "$d/res" ]; then
        # aapt v1 does not know aapt2's short id form.
        { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g'
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
}
compile=$(tr ':' '\n' < "$t/aars-compile.txt")
for aar in $compile; do
    unpack "$aar" "$t/classes" res
done
for aar in $(tr ':' '\n' < "$t/aars-test.txt"); do
    grep -qxF "$aar" <<< "$compile" || unpack "$aar" "$t/test-classes" none
done
aapt package -f -m -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" --auto-add-overlay -A src/main/assets -J "$t/generated-sources/r" \
    --custom-package co.telmefen --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=co.telmefen
PROPS
