#!/bin/bash
# Unpacks the AARs that Maven copied (their classes onto the class path, their res for aapt), then runs
# Debian's aapt once over the app's res and every library res: R for the app and each library package, and
# the resource apk that Robolectric reads.
set -e
T=$1
cd "$(dirname "$0")/.."
mkdir -p "$T/classes" "$T/test-classes" "$T/aar" "$T/generated-sources/r"
S=()
P=()
for aar in "$T"/aars/*.aar; do
    n=$(basename "$aar" .aar)
    d=$T/aar/$n
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
        rm -rf "$d"
        mkdir -p "$d"
        unzip -q -o "$aar" -d "$d"
        case $n in
            androidx.test*) out=$T/test-classes ;;
            *) out=$T/classes ;;
        esac
        if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$out" -x "META-INF/*" || [ $? = 11 ]; fi
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        S+=(-S "$d/res")
        P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${P[*]}")
aapt package -f -m -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
    --auto-add-overlay --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.apk"
