#!/usr/bin/env bash
# The Android part of the Maven build (run by exec-maven-plugin in generate-sources), in place of
# the Android Gradle plugin, which isn't here:
#  1. unpacks each AAR's classes into target/classes (test AARs into target/test-classes), since
#     Maven leaves AARs off the class paths;
#  2. packages the app's and the libraries' resources with Debian's aapt into the resource APK
#     that Robolectric loads, with the ids of the checked-in R.java files pinned by a public.xml
#     made from them;
#  3. writes each library's R class from its AAR's R.txt names and the merged ids;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/aar" "$T/aar-res" "$T/android/r-app" "$T/generated-sources/r"

# 1. AAR classes.
unpack() { # $1 = aar, $2 = class output
    local name dir
    name=$(basename "$1" .aar)
    dir=$T/aar/$name
    [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$1" ] && return 0
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    touch "$dir/.done"
}
main_aars=()
for aar in "$T"/aars/main/*.aar; do unpack "$aar" "$T/classes"; main_aars+=("$(basename "$aar" .aar)"); done
for aar in "$T"/aars/all/*.aar; do
    [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

# 2. Resources. Library res are copied with two text fixes that API-29 framework-res needs:
# <id name="x"/> becomes <item type="id" name="x"/>, and android: attributes it lacks are dropped.
overlays=()
for name in "${main_aars[@]}"; do
    src=$T/aar/$name/res
    [ -n "$(find "$src" -type f 2>/dev/null | head -1)" ] || continue
    dst=$T/aar-res/$name
    if [ ! -d "$dst" ] || [ "$T/aar/$name/.done" -nt "$dst" ]; then
        rm -rf "$dst" && cp -r "$src" "$dst"
        find "$dst" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
            s#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
            s#<item name="android:(lStar|windowSplashScreen\w*)">.*?</item>##gs;
            s#<attr name="android:lStar"\s*/>##g'
    fi
    overlays+=(-S "$dst")
done

# public.xml from the checked-in R.java files: every resource that exists keeps its id.
existing() { # $1 = type, $2 = name: true when src/main/res or a library declares it
    local file=${2//./_}
    case $1 in
        style|string|color|id) grep -rqsE "name=\"$2\"" src/main/res/values* "$T"/aar-res/*/values* ;;
        *) ls src/main/res/$1*/"$file".* >/dev/null 2>&1 ;;
    esac
}
pub=$T/android/public/values
mkdir -p "$pub"
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    for r in $(grep -rl --include=R.java 'public final class R' src/main/java); do
        awk '/static final class/ { type = $5 }
             /public static int/ { v = $NF; sub(/;/, "", v); n = $4; print type, n, v }' "$r"
    done | sort -u | while read -r type name value; do
        [ "$type" = style ] && name=${name//_/.}
        existing "$type" "$name" || continue
        case $value in 0x*) ;; *) value=$(printf '0x%08x' "$value") ;; esac
        echo "  <public type=\"$type\" name=\"$name\" id=\"$value\"/>"
    done
    echo '</resources>'
} > "$pub/public.xml"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S "$T/android/public" -S src/main/res "${overlays[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" \
    -F "$T/android/resources.ap_" \
    -J "$T/android/r-app" \
    --output-text-symbols "$T/android"
cp src/main/AndroidManifest.xml "$T/android/AndroidManifest.xml"

# 3. Library R classes: the names of each AAR's R.txt with the merged ids (AGP does the same).
# A package whose R class is checked in under src/main/java keeps that one.
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
for name in "${main_aars[@]}"; do
    dir=$T/aar/$name
    [ -s "$dir/R.txt" ] || continue
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    path=${pkg//.//}
    [ -f "src/main/java/$path/R.java" ] && continue
    mkdir -p "$T/generated-sources/r/$path"
    awk -v pkg="$pkg" '
        FNR == NR { want[$2 " " $3] = 1; next }
        ($2 " " $3) in want { line[$2] = line[$2] "\n" $0 }
        END {
            print "package " pkg ";\n\npublic final class R {\n  private R() {}"
            for (type in line) {
                print "  public static final class " type " {\n    private " type "() {}"
                n = split(substr(line[type], 2), rows, "\n")
                for (i = 1; i <= n; i++) {
                    split(rows[i], f, " ")
                    value = rows[i]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value)
                    print "    public static " f[1] " " f[3] " = " value ";"
                }
                print "  }"
            }
            print "}"
        }' "$dir/R.txt" "$T/android/R.txt" > "$T/generated-sources/r/$path/R.java"
done

# 4. Robolectric reads exactly these three keys from the test class path.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/android/resources.ap_
android_merged_manifest=$T/android/AndroidManifest.xml
android_custom_package=ru.selbedex.app
PROPS
