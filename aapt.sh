# Unpacks each AAR (classes into the classes folder, res for aapt) and makes R with final ids plus resources.ap_.
# $1: the build folder (default target).
set -e
T=${1:-target}
S=""; P=""
for a in "$T"/aar/*.aar; do
    d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
    [ -d "$d/res" ] && S="$S -S $d/res"
    P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
done
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res $S $A \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" -F "$T/resources.ap_"
