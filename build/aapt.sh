#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) as:
#   bash build/aapt.sh <basedir> <build dir> <main AAR list> <test AAR list> <jetifier class path>
# The two lists are written just before by maven-dependency-plugin:build-classpath
# (includeTypes=aar): ':'-separated .aar paths in Maven's resolution order.
#
# For every AAR of the main list it:
#   - jetifies it first when its classes still use android.support (what Gradle's Jetifier does);
#   - explodes it into <build>/aars/<name>/ and unzips its classes into <build>/classes;
#   - adds its res/ as an aapt -S overlay (not the com.android.support 28 res, which clashes
#     with androidx.core), its assets/ to the merged assets;
#   - adds its package to --extra-packages if its classes reference <package>/R$...
# Test-only AARs are only unzipped into <build>/test-classes.
# Then one aapt v1 call compiles app + AAR resources against the API 29 framework-res.apk,
# writing R.java for the app's packages and the extra packages into <build>/generated-sources/r
# (R2 for the two modules whose ButterKnife code reads it), compiled into <build>/classes,
# and the resource APK to <build>/app.ap_.
set -euo pipefail

BASE=$1
OUT=$2
MAIN_LIST=$3
TEST_LIST=$4
JETIFIER_CP=${5:-}

AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
# packages of the app (and of stand-ins) whose code reads R
APP_PKGS="com.selderia.module_home com.selderia.module_mine com.gartario.module_login com.gartario.module_vplayer
  com.jalromex.module_base com.jalromex.library_common com.jalromex.widget cn.calrodex.drawer com.gartario.library_xui
  com.music.player.lib"
R2_PKGS="com.selderia.module_home com.selderia.module_mine"

EXPLODED=$OUT/aars
GEN=$OUT/generated-sources/r
ASSETS=$OUT/merged-assets
APK=$OUT/app.ap_

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$EXPLODED" "$GEN" "$ASSETS" "$APK"
mkdir -p "$EXPLODED" "$GEN" "$ASSETS" "$OUT/classes" "$OUT/test-classes" "$OUT/jetified" "$OUT/no-sourcepath"

unpack_classes() { # <exploded dir> <classes dir>
  local jar
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
  done
  return 0
}

# AAR values and layouts are written for aapt2; rewrite what aapt v1 rejects:
#   <id name="x"/>                         -> <item type="id" name="x"/>
#   <attr name="android:x" format="..."/>  -> <attr name="android:x"/>  (v1: "already defined")
#   "@id/x" in layouts (forward references) -> "@+id/x"
patch_res() { # <res dir>
  local f
  for f in "$1"/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      "$f"
  done
  find "$1" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
}

res_args=(-S "$APP_RES")
extra_pkgs=()
[ -d "$APP_ASSETS" ] && cp -R "$APP_ASSETS"/. "$ASSETS"/

IFS=':' read -r -a main_aars <<< "$(cat "$MAIN_LIST" 2>/dev/null || true)"
for aar in "${main_aars[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  case "$aar" in
    */com/android/support/*|*/android/arch/*) support=1 ;;
    */repository/androidx/*|*/com/google/android/material/*) support=2 ;;
    *) support=0 ;;
  esac
  if [ $support -eq 0 ] && unzip -l "$aar" classes.jar >/dev/null 2>&1; then
    tmpjar=$OUT/jetified/$name.classes.jar
    unzip -p "$aar" classes.jar > "$tmpjar"
    if [ "$(unzip -p "$tmpjar" | grep -acF 'android/support/')" != 0 ]; then
      [ -n "$JETIFIER_CP" ] || { echo "aapt.sh: $name needs the jetifier class path" >&2; exit 1; }
      [ -f "$OUT/jetified/$name.aar" ] || java -cp "$JETIFIER_CP" "$BASE/build/Jetify.java" "$aar" "$OUT/jetified/$name.aar"
      echo "aapt.sh: jetified $name"
      aar=$OUT/jetified/$name.aar
    fi
    rm -f "$tmpjar"
  fi
  dir=$EXPLODED/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  unpack_classes "$dir" "$OUT/classes"
  if [ $support -ne 1 ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    patch_res "$dir/res"
    res_args+=(-S "$dir/res")
  fi
  [ -d "$dir/assets" ] && cp -R "$dir/assets"/. "$ASSETS"/
  if [ $support -ne 1 ] && [ -f "$dir/AndroidManifest.xml" ] && [ -f "$dir/classes.jar" ]; then
    pkg=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    path=${pkg//./\/}
    if [ -n "$pkg" ] && [ "$(unzip -p "$dir/classes.jar" | grep -acF "$path/R\$")" != 0 ]; then
      extra_pkgs+=("$pkg")
    fi
  fi
done

IFS=':' read -r -a test_aars <<< "$(cat "$TEST_LIST" 2>/dev/null || true)"
for aar in "${test_aars[@]}"; do
  [ -n "$aar" ] || continue
  dir=$EXPLODED/test-$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  unpack_classes "$dir" "$OUT/test-classes"
done

pkgs=$(printf '%s\n' $APP_PKGS "${extra_pkgs[@]}" | awk 'NF && !seen[$0]++' | paste -sd: -)
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  "${res_args[@]}" \
  -A "$ASSETS" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --extra-packages "$pkgs" \
  -F "$APK"

# R2: what ButterKnife's build plugin makes, a copy of that package's R with final fields
for p in $R2_PKGS; do
  d=$GEN/${p//./\/}
  sed -e 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
# The R classes are compiled here, beside the unpacked library classes: the first commit's
# partial R.java files stay out of the build by their path, which the generated ones share.
find "$GEN" -name '*.java' > "$OUT/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 8 -d "$OUT/classes" @"$OUT/r-sources.txt"
echo "aapt.sh: wrote $APK and R.java for $(cd "$GEN" && find . -name R.java | wc -l) packages"
