#!/bin/sh
# Unpacks the library AARs, builds the mobikan.db asset from the SQL script and runs aapt, which
# writes R for the app and for every library that has resources. Run by Maven at generate-sources.
set -e
T=target
mkdir -p $T/classes $T/test-classes $T/assets $T/generated-sources/r
# unpack AAR CLASSES_DIR: unzips the AAR beside itself and its classes into CLASSES_DIR.
unpack() {
    dir=${1%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'; fi
}
res=""
packages=""
for aar in $T/aar/*.aar; do
    unpack "$aar" $T/classes
    if [ -d "$dir/res" ]; then
        # aapt 1 wants ids in values files as items.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/g' {} +
        res="$res -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="$packages${packages:+:}$pkg"
    fi
done
for aar in $T/test-aar/*.aar; do
    [ -f "$aar" ] || continue
    unpack "$aar" $T/test-classes
done
rm -f $T/assets/mobikan.db
sqlite3 $T/assets/mobikan.db < src/main/sql/mobikan.sql
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -A $T/assets \
    -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$packages"
