# Unpacks each AAR (classes into target/classes, res for aapt) and makes R with final ids plus target/resources.ap_.
set -e
S=""; P=""
for a in target/aar/*.aar; do
    d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes -x 'META-INF/*'
    [ -d "$d/res" ] && S="$S -S $d/res"
    P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" -F target/resources.ap_
