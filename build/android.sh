#!/usr/bin/env bash
# Android's part of the Maven build, run in generate-sources: unpacks the AARs that Maven copied to
# target/aar, puts their classes on the class paths, makes R and the resources apk with Debian's aapt,
# and tells Robolectric where the manifest and the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
res_dirs=()
packages=()

# An AAR's classes.jar and libs/*.jar, unzipped into the given class folder.
unpack_classes() {
    local aar=$1 dir=$2
    local out=$target/aar/unpacked/$(basename "$aar" .aar)
    rm -rf "$out" && mkdir -p "$out" "$dir"
    unzip -qo "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$dir"
    done
    UNPACKED=$out
}

for aar in "$target"/aar/main/*.aar; do
    unpack_classes "$aar" "$target/classes"
    if [ -d "$UNPACKED/res" ]; then
        # aapt v1 does not know the short <id name="x"/> of newer AARs
        find "$UNPACKED/res" -name '*.xml' -path '*values*' \
            -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res_dirs+=(-S "$UNPACKED/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$UNPACKED/AndroidManifest.xml" | head -n 1)")
done

# Test AARs that the app does not use already (Robolectric brings androidx.test:monitor)
for aar in "$target"/aar/test/*.aar; do
    [ -f "$target/aar/main/$(basename "$aar")" ] || unpack_classes "$aar" "$target/test-classes"
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -I "$framework" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.melvovo.sample
PROPERTIES
