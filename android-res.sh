#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that maven-dependency-plugin copied (main ones into
# target/classes, test ones into target/test-classes), makes R.java and the resource apk with
# Debian's aapt, and tells Robolectric where the manifest and the apk are.
set -e
t=$PWD/target
res=()
for scope in compile test; do
    out=$t/classes
    [ $scope = compile ] || out=$t/test-classes
    mkdir -p "$out"
    for aar in "$t"/dependency/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=$t/aar/$(basename "$aar" .aar)
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        [ ! -f "$dir/classes.jar" ] || (cd "$out" && jar xf "$dir/classes.jar")
        [ $scope = test ] || [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
    done
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
mkdir -p "$t/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
    "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
