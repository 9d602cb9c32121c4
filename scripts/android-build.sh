#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs, puts their classes on the class
# paths, runs aapt2 for R classes and the resource apk, and writes Robolectric's test config.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
aars="$target/aars"
mkdir -p "$aars" "$target/compiled-res" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_dirs=()
packages=(com.cs.kgallery com.cs.rater)
unpack() { # $1 aar file, $2 its path under the copy folder, $3 class output folder
    local dir="$aars/${2%.aar}"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -qq -o "$jar" -x 'META-INF/*' -d "$3" || [ $? -eq 11 ] # 11: no META-INF to leave out
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$target/compiled-res/$(echo "${2%.aar}" | tr / _).zip"
        res_dirs+=(-R "$target/compiled-res/$(echo "${2%.aar}" | tr / _).zip")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}
main_list=$(cd "$target/aar-main" && find . -name '*.aar' | sort)
for rel in $main_list; do unpack "$target/aar-main/$rel" "$rel" "$target/classes"; done
for rel in $(cd "$target/aar-test" && find . -name '*.aar' | sort); do
    grep -qxF "$rel" <<<"$main_list" || unpack "$target/aar-test/$rel" "$rel" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
# aapt2, not aapt: aapt insists on attr as type 0x01, and the code's id tables give that to anim.
aapt2 compile --dir "$base/src/main/res" -o "$target/compiled-res/app.zip"
aapt2 link --auto-add-overlay --manifest "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk "${res_dirs[@]}" -R "$target/compiled-res/app.zip" \
    --java "$target/generated-sources/r" -o "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.cs.fieldglassesxx
PROPS
