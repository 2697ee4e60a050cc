#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that target/aars.txt lists (classes into target/classes),
# makes their res readable to Debian's aapt (v1), and builds R and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")"
APP=com.dorverel.guestmanagment
T=$PWD/target; R=$T/generated-sources/r
rm -rf "$T/aars" "$R"; mkdir -p "$T/aars" "$R" "$T/classes"
res=(); pkgs=()
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
    d=$T/aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
    if [ -d "$d/res" ]; then
        rm -rf "$d"/res/*-v3[0-9]*
        find "$d/res" -name '*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g; s#</id>#</item>#g' \
            -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' \
            -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="fraction">\2</item>#g' \
            -e 's#"@id/#"@+id/#g' {} +
        for f in $(grep -rhoE '<item name="[^"]*" type="fraction"' "$d/res" | cut -d'"' -f2); do
            grep -rlF "@dimen/$f<" "$d/res" | xargs -r sed -i "s#@dimen/$f<#@fraction/$f<#g"
        done
        res+=(-S "$d/res")
    fi
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
done
rm -rf "$T/classes/module-info.class" "$T/classes/META-INF/versions"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$R" -F "$T/resources.ap_"
# Libraries read their own R: give each package one whose inner classes extend the app's.
APP_R=$R/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' "$APP_R"
inner=$(sed -n 's/.*public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
    [ "$p" = "$APP" ] && continue
    mkdir -p "$R/${p//.//}"
    { echo "package $p; public final class R {"
      for c in $inner; do echo "public static class $c extends $APP.R.$c {}"; done
      echo "}"; } > "$R/${p//.//}/R.java"
done
mkdir -p "$T/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
    "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$APP" > "$T/test-classes/com/android/tools/test_config.properties"
