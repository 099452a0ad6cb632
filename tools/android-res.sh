#!/usr/bin/env bash
# Android resources and AAR classes for a Maven + Robolectric build, with Debian's aapt (v1).
#   usage: android-res.sh <basedir> <android-all jar>
# In:  target/aar/main/*.aar, target/aar/test/*.aar (maven-dependency-plugin copy-dependencies),
#      src/main/AndroidManifest.xml, src/main/res, committed library R.java files in src/main/java.
# Out: target/classes, target/test-classes  AAR classes.jar (+ libs/*.jar) contents
#      target/generated-sources/r            R.java of the app and of every library with resources
#      target/resources.ap_                  compiled resources + manifest (Robolectric's binary mode)
#      target/android-all-kotlinc.jar        android-all without META-INF/*.kotlin_module, for kotlinc
#      target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASE=$(cd "$1" && pwd); ANDROID_ALL=$2
T=$BASE/target; SRC=$BASE/src/main; A=$T/aapt
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
uz() { unzip -qq -o "$@" 2>/dev/null || [ $? -eq 11 ]; }   # 11: a pattern matched nothing
# aapt warns for every lookup that crosses the two "android" packages: harmless, filtered out
quiet() { local rc=0; "$@" > "$T/aapt.log" 2>&1 || rc=$?
  grep -vE 'entry count inconsistent|is beyond type entryCount|is larger than entry count|Package not found for resource #0101' "$T/aapt.log" || true; return $rc; }
rm -rf "$T/aars" "$A" "$T/generated-sources/r"
mkdir -p "$T/aars" "$A/ext/res/values" "$A/pins/values" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# 1. unpack each AAR; its classes go to target/classes (main) or target/test-classes (test)
RES=()
for scope in main test; do
  out=$T/classes; skip=(META-INF/MANIFEST.MF)
  # test AARs (androidx.test:monitor 1.8.0) carry Kotlin 1.9 module files that kotlinc 1.7 rejects
  [ $scope = test ] && out=$T/test-classes && skip+=('META-INF/*.kotlin_module')
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aars/$(basename "$aar" .aar); mkdir -p "$d"
    uz "$aar" classes.jar 'libs/*' 'res/*' AndroidManifest.xml R.txt -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -e "$j" ] && uz "$j" -d "$out" -x "${skip[@]}"; done
    if [ $scope = main ]; then
      [ -d "$d/res" ] && RES+=("$d/res")
      [ -s "$d/R.txt" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> "$A/lib-packages.txt"
    fi
  done
done

# 2. library R classes committed in src/main/java keep their ids: aapt must not write them again
PINNED=$(cd "$SRC/java" && find . -name R.java | sed 's|^\./||; s|/R.java$||; s|/|.|g' | grep -vx "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$SRC/AndroidManifest.xml" | head -1)" || true)
# com.selvefen.mobile.core: two loggers import the app's R from there
EXTRA=$( { grep -vxF -f <(printf '%s\n' $PINNED) "$A/lib-packages.txt"; echo com.selvefen.mobile.core; } | sort -u | paste -sd: || true)

# 3. aapt v1 knows no res/navigation (compiled as res/xml; R.navigation is added in step 8) and
#    no aapt2-only syntax: fix-res.py rewrites the copies
cp -r "$SRC/res" "$A/res-app"
for r in "$A/res-app" "${RES[@]}"; do
  for n in "$r"/navigation*; do [ -d "$n" ] || continue
    x=$r/xml${n##*/navigation}; mkdir -p "$x"; mv "$n"/* "$x"/; rmdir "$n"
    ls "$x" | sed 's/\.xml$//' >> "$A/navigation.txt"
  done
done
python3 "$BASE/tools/fix-res.py" "$A/res-app" "${RES[@]}"

# 4. framework-res.apk is API 29: the public resources that API 30-35 added (android:lStar,
#    @android:color/system_*, ...) go into a second "android" package with their real ids
(cd "$A/ext" && uz "$ANDROID_ALL" 'android/R$*.class' -d .)
javap -constants "$A/ext/android/"'R$'*.class | awk '
  /^public final class android.R\$/ { t = $4; sub(/android.R\$/, "", t) }
  /public static final int [A-Za-z0-9_]+ = -?[0-9]+;/ { v = $7; sub(/;/, "", v); if (t != "styleable") print t, $5, v }' > "$A/ext/r35.txt"
aapt dump resources "$FRAMEWORK" | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([a-z]*\)\/\([^:]*\):.*/\1 \2/p' | tr . _ > "$A/ext/r29.txt"
awk -v out="$A/ext/new" 'NR == FNR { old[$1 " " $2] = 1; next }
  !(($1 " " $2) in old) && $1 ~ /^(attr|color|dimen|bool|integer|string|id|array|drawable)$/ {
    v["attr"] = "<attr name=\"%s\"/>";           v["color"] = "<color name=\"%s\">#ff000000</color>"
    v["dimen"] = "<dimen name=\"%s\">0dp</dimen>"; v["bool"] = "<bool name=\"%s\">false</bool>"
    v["integer"] = "<integer name=\"%s\">0</integer>"; v["string"] = "<string name=\"%s\">-</string>"
    v["id"] = "<item type=\"id\" name=\"%s\"/>";  v["array"] = "<array name=\"%s\"/>"
    v["drawable"] = "<drawable name=\"%s\">#00000000</drawable>"
    printf "  " v[$1] "\n", $2 > (out ".values")
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2, ($3 < 0 ? $3 + 4294967296 : $3) > (out ".public")
  }' "$A/ext/r29.txt" "$A/ext/r35.txt"
{ echo '<resources>'; cat "$A/ext/new.values" "$A/ext/new.public"; echo '</resources>'; } > "$A/ext/res/values/ext.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$A/ext/AndroidManifest.xml"
quiet aapt package -f -x -M "$A/ext/AndroidManifest.xml" -S "$A/ext/res" -F "$A/framework-ext.apk"

# 5. ids of the committed R classes: pinned in a public.xml. aapt v1 dies ("First type is not
#    attr!") unless attr is type 1 or type 1 is empty, so every other type gets a pinned slot too
#    (a first aapt run, without pins, lists the types).
AAPT=(aapt package -f --auto-add-overlay --no-version-vectors -M "$SRC/AndroidManifest.xml"
      -I "$FRAMEWORK" -I "$A/framework-ext.apk" -S "$A/res-app" -S "$A/pins")
for r in "${RES[@]}"; do AAPT+=(-S "$r"); done
if [ -n "$PINNED" ]; then
  mkdir -p "$A/pass1"
  "${AAPT[@]}" -m -J "$A/pass1" --output-text-symbols "$A/pass1" >/dev/null 2>&1 || true
  [ -s "$A/pass1/R.txt" ] || { quiet "${AAPT[@]}" -m -J "$A/pass1" --output-text-symbols "$A/pass1"; exit 1; }
  { echo '<resources>'
    for p in $PINNED; do
      awk '/static final class [a-z]+ /{t=$5} /public static final int [A-Za-z0-9_]+ = 0x/{n=$5; v=$7; sub(/;/,"",v);
        if (t == "style") gsub(/_/, ".", n); printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", t, n, v }' "$SRC/java/${p//.//}/R.java"
    done | sort -u
    echo '</resources>'; } > "$A/pins/values/public.xml"
  grep -o 'type="[a-z]*" name="[^"]*" id="0x7f[0-9a-f]\{2\}' "$A/pins/values/public.xml" | sed 's/.*type="\([a-z]*\)".*id="0x7f\(..\)/\1 \2/' | sort -u > "$A/pinned-types.txt"
  awk 'NR == FNR { slot[$1] = $2; used[$2] = 1; next }
    $2 != "styleable" && !($2 in slot) && !($2 in first) { first[$2] = $3; order[++n] = $2 }
    END { s = 2; for (i = 1; i <= n; i++) { while (sprintf("%02x", s) in used) s++
            printf "  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>\n", order[i], first[order[i]], s; s++ } }' \
    "$A/pinned-types.txt" "$A/pass1/R.txt" > "$A/anchors.xml"
  sed -i "/<resources>/r $A/anchors.xml" "$A/pins/values/public.xml"
fi

# 6. the real run: R.java for the app package and for every library package (--extra-packages)
printf '%q ' "${AAPT[@]}" -m -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/resources.ap_" \
  --output-text-symbols "$A" > "$A/aapt-command.txt"
quiet "${AAPT[@]}" -m -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_" --output-text-symbols "$A"
[ -z "$PINNED" ] || python3 "$BASE/tools/check-pinned-r.py" "$A/R.txt" $(for p in $PINNED; do echo "$SRC/java/${p//.//}/R.java"; done)

# 7. android-all bundles META-INF/kotlin-stdlib*.kotlin_module files (metadata 1.9) that kotlinc
#    1.7 cannot parse: kotlinc gets a copy without them (javac and tests use the real jar)
if [ ! "$T/android-all-kotlinc.jar" -nt "$ANDROID_ALL" ]; then
  cp "$ANDROID_ALL" "$T/android-all-kotlinc.jar.tmp"
  zip -q -d "$T/android-all-kotlinc.jar.tmp" 'META-INF/*.kotlin_module'
  mv "$T/android-all-kotlinc.jar.tmp" "$T/android-all-kotlinc.jar"
fi

# 8. R.navigation (same ids as the res/xml entries) in every generated R; Robolectric's config
if [ -s "$A/navigation.txt" ]; then
  NAV=$(grep -wFf "$A/navigation.txt" <(awk '$2 == "xml" {printf "    public static final int %s=%s;\n", $3, $4}' "$A/R.txt") || true)
  find "$T/generated-sources/r" -name R.java | while read -r f; do
    sed -i '$d' "$f"; printf '    public static final class navigation {\n%s\n    }\n}\n' "$NAV" >> "$f"
  done
fi
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$SRC/AndroidManifest.xml
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$SRC/AndroidManifest.xml" | head -1)
EOF
