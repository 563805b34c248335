#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class path, and has aapt build R and the resource table from the
# app's resources and theirs. Also tells Robolectric where the manifest, assets and resources are.
set -euo pipefail
target=target
res_args=()
packages=()
for aar in "$target"/aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    out="$target/aars/unpacked/$name"
    rm -rf "$out" && mkdir -p "$out" && unzip -q -o "$aar" -d "$out"
    classes="$target/test-classes"
    if [ -f "$target/aars/main/$name.aar" ]; then
        classes="$target/classes"
        [ -d "$out/res" ] && res_args+=(-S "$out/res")
        if [ -s "$out/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
        fi
    fi
    mkdir -p "$classes"
    [ -f "$out/classes.jar" ] && unzip -q -o "$out/classes.jar" -d "$classes"
done

mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.ZENSAVAN.faces
EOF
