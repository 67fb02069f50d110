#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class paths and
# makes R and the resources APK with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-unpacked $T/generated-sources/r $T/assets
mkdir -p $T/aar-unpacked $T/generated-sources/r $T/classes $T/test-classes $T/assets
cp -r src/main/assets/. $T/assets/ 2>/dev/null || true
RES=()
PKGS=()
for scope in main test; do
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    for aar in $T/aar/$scope/*.aar; do
        [ -e "$aar" ] || continue
        # The test copy also holds the main AARs: those are unpacked once, for main.
        [ $scope = test ] && [ -e "$T/aar/main/$(basename "$aar")" ] && continue
        dir=$T/aar-unpacked/$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d $out
        done
        if [ $scope = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
            PKGS+=("$pkg")
            # The com.android.support resources clash with androidx.core's: their R comes from those.
            case "$(basename "$aar")" in com.android.support.*) continue ;; esac
            find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g' {} +
            RES+=(-S "$dir/res")
        fi
        if [ $scope = main ] && [ -d "$dir/assets" ]; then
            cp -rn "$dir/assets/." $T/assets/
        fi
    done
    rm -rf $out/module-info.class $out/META-INF/versions
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -A $T/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r --custom-package com.quavitec.videostatus.watchv \
    --extra-packages "$EXTRA" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.quavitec.videostatus.watchv
PROPS
