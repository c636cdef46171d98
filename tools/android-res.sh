#!/usr/bin/env bash
# Called by the pom (exec-maven-plugin, phase generate-sources); runs in a few seconds once target/aars exists.
# Needs: bash, perl, sed, unzip (or the JDK's jar), aapt 1 + framework-res.apk (Debian: aapt android-framework-res).
#  1. unzips every AAR copied by maven-dependency-plugin into target/aars/<group.artifact-version>/
#  2. extracts their classes.jar + libs/*.jar into target/classes (test-only AARs into target/test-classes)
#  3. aapt 1: src/main/res + every AAR's res/ -> target/res/resources.ap_ and R.java for the app
#     package and every AAR package -> target/generated-sources/r
#  4. target/test-classes/com/android/tools/test_config.properties for Robolectric
#  (an AAR built against the old support library is first rewritten to AndroidX by tools/Jetify.java)
# usage: android-res.sh <basedir> <builddir> <app-package> <framework-res.apk> <class path holding the jetifier>
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3; FW=$4; JETIFIER_CP=${5:-}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

unz() { # <zip> <dest dir>: unzip if installed (fast), else the JDK's jar
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
support_refs() { # <jar>: its uses of old support-library classes that AndroidX renamed (views, widgets, fragments, v7, design)
  unzip -p "$1" | grep -aoE 'android/support/(v4/(view|widget|content)/|v4/app/Fragment|v7/|design/)[A-Za-z0-9_/$]*' | sort -u
}
explode() { # <aar> <dir>
  [ -d "$2" ] && return 0
  rm -rf "$2.tmp"; mkdir -p "$2.tmp" && unz "$1" "$2.tmp"
  if [ -f "$2.tmp/classes.jar" ] && [ -n "$(support_refs "$2.tmp/classes.jar")" ]; then
    java -cp "$JETIFIER_CP" "$BASE/tools/Jetify.java" "$1" "$2.jetified.aar"
    rm -rf "$2.tmp"; mkdir -p "$2.tmp" && unz "$2.jetified.aar" "$2.tmp"; rm -f "$2.jetified.aar"
  fi
  [ -d "$2.tmp/res" ] && aapt1_compat "$2.tmp/res"
  mv "$2.tmp" "$2"
}
aapt1_compat() { # rewrite AAPT2-only syntax in an AAR's res/ so aapt 1 accepts it
  # <id name=".."/> -> <item type="id" .../>; <dimen>30%</dimen> -> <item type="dimen" format="fraction">; <attr format=".." name="android:x"/> in a styleable -> <attr name="android:x"/>
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  # folders for API 31+ (v31, v33, v34, ...) reference framework resources that API-29 framework-res lacks
  find "$1" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  # aapt 1 rejects forward references to ids declared later in the same layout: make them @+id
  find "$1" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  # <attr name="android:X"/> in a styleable, X unknown to API-29 framework-res (android:lStar): drop it;
  # R.styleable.S_android_X is aliased to S_X after aapt (see below)
  for a in $(grep -rhoE '<attr name="android:[A-Za-z0-9_]+"\s*/>' "$1" | sed -E 's/.*android:([A-Za-z0-9_]+).*/\1/' | sort -u); do
    grep -qx "$a" "$FW_ATTRS" && continue
    echo "$a" >> "$DROPPED"
    find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E "/<attr name=\"android:$a\"\s*\/>/d" {} +
  done
  # <macro name="m">value</macro> (material >= 1.9): inline @macro/m everywhere, drop the macro
  if grep -rqs '<macro ' "$1"; then
    perl -0777 -i -e '
      my %m; my @f = @ARGV;
      for my $f (@f) { open my $h, "<", $f; local $/; my $t = <$h>;
        while ($t =~ m#<macro name="([^"]+)">([^<]*)</macro>#g) { $m{$1} = $2 } }
      for (1..5) { for my $k (keys %m) { $m{$k} =~ s#\@macro/([\w.]+)#$m{$1}#g } }
      while (<>) { s#^\s*<macro name="[^"]+">[^<]*</macro>\s*\n##mg; s#\@macro/([\w.]+)#$m{$1}#g; print }
    ' $(grep -rls --include='*.xml' -e '@macro/' -e '<macro ' "$1")
  fi
}
classes_into() { # <aar dir> <classes dir>
  local stamp="$2/.aar-stamps/$(basename "$1")"
  [ -f "$stamp" ] && return 0
  mkdir -p "$2/.aar-stamps"
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && unz "$j" "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"; touch "$stamp"
  return 0
}
mkdir -p "$OUT/aars" "$OUT/classes" "$OUT/test-classes"
FW_ATTRS=$OUT/aars/framework-attrs.txt; DROPPED=$OUT/aars/dropped-android-attrs.txt; touch "$DROPPED"
[ -s "$FW_ATTRS" ] || aapt dump resources "$FW" | grep -oE 'spec resource 0x0101[0-9a-f]{4} android:attr/[A-Za-z0-9_]+' \
  | sed 's#.*android:attr/##' | sort -u > "$FW_ATTRS"
declare -A main=()
for f in "$OUT"/aar-files/main/*.aar; do
  n=$(basename "$f" .aar); main[$n]=1
  explode "$f" "$OUT/aars/$n"; classes_into "$OUT/aars/$n" "$OUT/classes"
done
for f in "$OUT"/aar-files/test/*.aar; do
  n=$(basename "$f" .aar); [ -n "${main[$n]:-}" ] && continue
  explode "$f" "$OUT/aars-test/$n"; classes_into "$OUT/aars-test/$n" "$OUT/test-classes"
done

RES_OUT=$OUT/res; GEN=$OUT/generated-sources/r; PINNED=$OUT/pinned-res
rm -rf "$RES_OUT" "$GEN" "$PINNED"; mkdir -p "$RES_OUT" "$GEN" "$BASE/src/main/res" "$BASE/src/main/assets"
# the app's R.java pins the id of each resource that res/ defines (public.xml), and declares its ids
python3 "$BASE/tools/pin-ids.py" "$BASE/src/main/java/${APP_PKG//.//}/R.java" "$BASE/src/main/res" "$PINNED"
res_args=(-S "$BASE/src/main/res" -S "$PINNED"); pkgs=()
for n in $(printf '%s\n' "${!main[@]}" | sort); do
  d=$OUT/aars/$n
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an R class is needed only for AARs that have an R.txt with entries
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && [ -s "$d/R.txt" ] && pkgs+=("$p")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$FW" -J "$GEN" -F "$RES_OUT/resources.ap_" -A "$BASE/src/main/assets" \
  --extra-packages "$extra"
# drop aapt's javadoc from the R files (2.5 MB each otherwise)
find "$GEN" -name R.java -exec perl -0777 -i -pe 's#/\*\*.*?\*/\n##sg; s#\n\s*\n#\n#g' {} +
# alias R.styleable.S_android_X = S_X for every android attr dropped above (e.g. ColorStateListItem_android_lStar)
for a in $(sort -u "$DROPPED"); do
  find "$GEN" -name R.java -exec perl -0777 -i -pe '
    my $a = "'"$a"'"; my %have = /int (\w+)\s*=\s*(\w+);/g; my $add = "";
    for my $n (sort keys %have) { next unless $n =~ /^(\w+)_$a$/; my $s = $1;
      $add .= "        public static final int ${s}_android_$a = $have{$n};\n" unless exists $have{"${s}_android_$a"} }
    s/(public static final class styleable \{\n)/$1$add/;' {} +
done
# Robolectric binary-resources mode reads this from the test class path
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$RES_OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res: ${#main[@]} AARs, $(( ${#res_args[@]} / 2 )) res dirs, $(( ${#pkgs[@]} + 1 )) R packages"
