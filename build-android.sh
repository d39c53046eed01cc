# Run by Maven: unpacks the AARs, patches their resources for aapt v1, makes R for Robolectric.
set -e
T=$PWD/target
rm -rf "$T/aar/x" "$T/r"
mkdir -p "$T/aar/x" "$T/classes/com/android/tools" "$T/r"
RES=
PKGS=
for aar in "$T"/aar/*.aar; do
    d="$T/aar/x/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qqo "$jar" -d "$T/classes" -x 'META-INF/*'; fi
    done
    [ -d "$d/res" ] || continue
    rm -rf "$d"/res/*-v3[0-9]*
    find "$d/res" -path '*/values/*.xml' -exec sed -n \
        's|.*<macro name="\([^"]*\)">\(.*\)</macro>.*|s\|@macro/\1\\([<" ]\\)\|\2\\1\|g|p' {} + > "$d/macros.sed"
    find "$d/res" -name '*.xml' -exec sed -i -f "$d/macros.sed" -e '/<macro /d' \
        -e 's/<id name=/<item type="id" name=/' -e 's|"@id/|"@+id/|g' -e '/"android:lStar"/d' \
        -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen">\2</item>|' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    RES="$RES -S $d/res"
    if [ -f "$d/R.txt" ]; then PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES --extra-packages "${PKGS#:}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/r" -F "$T/app.ap_"
find "$T/r" -name R.java -exec sed -i 's/\( *public static final int ColorStateListItem_\)lStar = \([0-9]*\);/&\n\1android_lStar = \2;/' {} +
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$T/app.ap_" \
    > "$T/classes/com/android/tools/test_config.properties"
