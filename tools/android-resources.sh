#!/usr/bin/env bash
# Android step of the plain-Maven build, run by exec-maven-plugin in generate-sources:
#
#  1. unpacks every AAR Maven resolved (lists written by dependency:build-classpath, in class-path
#     order) into target/android/aar/<artifactId>-<version>/;
#  2. extracts the classes of compile/runtime AARs (classes.jar, libs/*.jar) into target/classes
#     and those of test-only AARs (androidx.test:monitor, ...) into target/test-classes, so that
#     javac, kotlinc and surefire all see them;
#  3. runs Debian's aapt (1) once over src/main/res plus every AAR's res/ as overlays (app first,
#     after rewriting three aapt2-only spellings in the unpacked copies, see aapt1_compat):
#     final-id R.java for the app package, R.txt, and the resource APK Robolectric loads;
#  4. writes an R.java for every library package from that AAR's R.txt with the app's ids.
#
# An AAR still built on the Android support library (recyclerview-swipe, jiaozivideoplayer) is jetified first
# (Jetify.java beside this script, with the jetifier jars Maven copied to target/jetifier).
#
# Usage: android-resources.sh <project.basedir> <project.build.directory> <java.home>
# Env:   AAPT (default aapt), ANDROID_FRAMEWORK_RES (default Debian's framework-res.apk)
set -euo pipefail

basedir=$1
build=$2
java_home=$3

AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
JAR=$java_home/bin/jar
[ -x "$JAR" ] || JAR=jar

manifest=$basedir/src/main/AndroidManifest.xml
work=$build/android
gen=$build/generated-sources/r

if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "aapt or $FRAMEWORK_RES missing: sudo apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# package="..." of an AndroidManifest.xml
manifest_package() {
  sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1
}

rm -rf "$work/aar" "$gen"
mkdir -p "$work"
mkdir -p "$work/aar" "$gen" "$build/classes" "$build/test-classes"

# extract <zip> <dir>: unzip if installed (fast), else the JDK's jar tool
extract() {
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$1" -d "$2"
  else
    (cd "$2" && "$JAR" xf "$1")
  fi
}

# unpack <aar> <classes output dir>: prints the directory it unpacked into
unpack() {
  local aar=$1 out=$2 dir lib
  dir=$work/aar/$(basename "$aar" .aar)
  if [ -e "$dir" ]; then echo "duplicate AAR name: $aar" >&2; exit 1; fi
  mkdir -p "$dir"
  extract "$aar" "$dir"
  for lib in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$lib" ]; then extract "$lib" "$out"; fi
  done
  rm -f "$out/META-INF/MANIFEST.MF"
  echo "$dir"
}

# AARs are built with aapt2; two aapt2-only spellings in their values XML are rewritten (in the
# unpacked copy) into what aapt 1 reads:  <id name="x"/>  ->  <item type="id" name="x"/>  and
# <attr format="..." name="android:foo"/> inside a declare-styleable -> <attr name="android:foo"/>,
# and a forward reference "@id/x" in a layout -> "@+id/x".
aapt1_compat() {
  local f
  for f in "$1"/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E \
      -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
      "$f"
  done
  # aapt 1 cannot resolve a forward @id/x to an @+id/x declared further down a layout
  for f in "$1"/layout*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -e 's|"@id/|"@+id/|g' "$f"
  done
}

app_package=$(manifest_package "$manifest")
res_args=(-S "$basedir/src/main/res")
asset_args=()
if [ -d "$basedir/src/main/assets" ]; then asset_args+=(-A "$basedir/src/main/assets"); fi
declare -A lib_symbols=()     # library package -> its R.txt file(s), one a line
lib_order=()

# Maven's class-path order (depth-first from the POM): a library normally comes before its own
# dependencies, so its res/ overrides theirs; src/main/res, first, overrides all of them.
while IFS= read -r aar || [ -n "$aar" ]; do
  [ -n "$aar" ] || continue
  case $(basename "$aar") in
    recyclerview-swipe-*|jiaozivideoplayer-*)
      jetified=$work/$(basename "$aar" .aar)-jetified.aar
      if [ ! -f "$jetified" ] || [ "$aar" -nt "$jetified" ]; then
        "$java_home/bin/java" -cp "$build/jetifier/*" "$basedir/tools/Jetify.java" "$aar" "$jetified" >/dev/null
      fi
      aar=$jetified ;;
  esac
  dir=$(unpack "$aar" "$build/classes")
  if [ -d "$dir/res" ]; then
    aapt1_compat "$dir/res"
    res_args+=(-S "$dir/res")
  fi
  if [ -d "$dir/assets" ]; then asset_args+=(-A "$dir/assets"); fi
  pkg=$(manifest_package "$dir/AndroidManifest.xml")
  if [ -n "$pkg" ] && [ "$pkg" != "$app_package" ]; then
    symbols=$dir/R.txt
    [ -f "$symbols" ] || symbols=$work/R.txt      # no R.txt: give that library every symbol
    if [ -z "${lib_symbols[$pkg]:-}" ]; then lib_order+=("$pkg"); fi
    lib_symbols[$pkg]="${lib_symbols[$pkg]:-}$symbols"$'\n'
  fi
done < <(tr ':' '\n' < "$work/aars-main.txt")

while IFS= read -r aar || [ -n "$aar" ]; do
  [ -n "$aar" ] || continue
  unpack "$aar" "$build/test-classes" >/dev/null
done < <(tr ':' '\n' < "$work/aars-test.txt")

"$AAPT" package -f -m \
  --auto-add-overlay \
  -M "$manifest" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -J "$gen" \
  --output-text-symbols "$work" \
  -F "$work/resources.ap_"

# The app's R.java comes from aapt (final ids). Each library package gets an R.java holding the
# symbols listed in its AAR's R.txt, with the app's ids taken from the R.txt aapt just wrote
# (what the Android Gradle plugin does; aapt --extra-packages would write the full R, ~2 MB of
# source, for every library package).
write_library_r() {   # write_library_r <package> <symbol file>...
  local pkg=$1 out
  shift
  out=$gen/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { app[$2 " " $3] = $0; next }
    {
      key = $2 " " $3
      if (key in seen) next
      seen[key] = 1
      if (!(key in app)) { missing++; next }
      split(app[key], f, " ")
      value = app[key]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value)
      if (!($2 in body)) order[++ntypes] = $2
      body[$2] = body[$2] "    public static final " f[1] " " $3 " = " value ";\n"
    }
    END {
      print "/* Generated by tools/android-resources.sh from R.txt. Do not edit. */"
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= ntypes; i++)
        printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
      if (missing) printf "note: %s: %d symbols of its R.txt are not in the merged resources\n", pkg, missing > "/dev/stderr"
    }' "$work/R.txt" "$@" > "$out"
}

for pkg in "${lib_order[@]}"; do
  mapfile -t files < <(printf '%s' "${lib_symbols[$pkg]}")
  write_library_r "$pkg" "${files[@]}"
done

echo "aapt: $app_package R.java + R for ${#lib_order[@]} library packages -> $gen; resource APK -> $work/resources.ap_"
