#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AARs, links the resources with aapt2 against
# Debian's framework-res, pins the ids the code gives, and writes R, BuildConfig and Robolectric's
# test_config.properties. Environment: TARGET, FRAMEWORK_RES, APP_PACKAGE, VERSION_CODE, VERSION_NAME,
# APP_FLAVOR, SHEETPLAYER_FLAVOR.
set -euo pipefail
cd "$(dirname "$0")/.."
T="$TARGET"
GEN="$T/generated-sources/r"
rm -rf "$T/aar-res" "$T/res-compiled" "$GEN"
mkdir -p "$T/classes" "$T/test-classes" "$T/aar-res" "$T/res-compiled" "$GEN"

# 1. AARs: classes (and libs/*.jar) into the class folders, res/ kept for linking, package names for R.
packages=()
unpack() { # aar, class folder
  local aar="$1" dest="$2" tmp
  tmp=$(mktemp -d)
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  if [ "$dest" = "$T/classes" ] && [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    local name; name=$(basename "$aar" .aar)
    mv "$tmp/res" "$T/aar-res/$name"
    packages+=("$(grep -o 'package="[^"]*"' "$tmp/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  rm -rf "$tmp"
}
for aar in "$T"/aars/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aars-test/*.aar; do
  [ -f "$T/aars/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

# 2. Compile the resources: each AAR's, then the app's.
inputs=()
for dir in "$T"/aar-res/*/; do
  name=$(basename "$dir")
  aapt2 compile --dir "$dir" -o "$T/res-compiled/$name.zip"
  inputs+=(-R "$T/res-compiled/$name.zip")
done
aapt2 compile --dir src/main/res -o "$T/res-compiled/app.zip"

# 3. The ids the code gives: the R$*.java tables and DrawableIds (a literal elsewhere is pinned in
#    res/values/public.xml under the name its use gives it).
stable="$T/stable-ids.txt"
: > "$stable"
pin() { # type, file
  grep -oE '(int [A-Za-z0-9_]+ = (0x[0-9a-fA-F]+|[0-9]+);|^ *[A-Za-z0-9_]+ = 0x[0-9a-fA-F]+;)' "$2" |
    sed -E 's/^ *(int )?//; s/;$//' | while read -r name _ value; do
      printf '%s:%s/%s = 0x%08x\n' "$APP_PACKAGE" "$1" "$name" "$((value))" >> "$stable"
    done
}
for f in src/main/java/cn/renneno/music/R\$*.java; do
  type=${f##*R\$}; pin "${type%.java}" "$f"
done
pin drawable src/main/java/renrevel/library/sheetplayer/DrawableIds.java
sort -u -o "$stable" "$stable"

# 4. Link: the libraries as the base, the app's resources over them; R for the app, every AAR package and
#    the packages the code imports R from.
extra=$(printf '%s\n' "${packages[@]}" com.aliyun.player com.umeng.cconfig com.umeng.umzid \
  com.example.updatemodule renrevel.library.sheetplayer | grep -vx "$APP_PACKAGE" | sort -u | paste -sd:)
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK_RES" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --no-version-vectors --stable-ids "$stable" --java "$GEN" --extra-packages "$extra" \
  "${inputs[@]}" -R "$T/res-compiled/app.zip"
# R's javadoc doubles javac's time: keep the code only.
find "$GEN" -name R.java -exec sed -i -E '/^\s*(\/\*|\*)/d' {} +
# Every pin (stable ids, res/values/public*.xml) that R holds must have come out at its pinned value.
{ sed -E 's/^[^:]+:([a-z]+)\/(.+) = (0x[0-9a-f]+)$/\1 \2 \3/' "$stable"
  cat src/main/res/values/public*.xml | grep -o '<public [^>]*>' | while read -r tag; do
    get() { sed -E "s/.* $1=\"([^\"]*)\".*/\\1/" <<< "$tag"; }
    echo "$(get type) $(get name | tr . _) $(get id)"
  done
} | awk 'FNR == NR { pin[$1 "/" $2] = tolower($3); next }
  / class [a-z]+ \{/ { type = $5 }
  /static final int [A-Za-z0-9_]+=/ { split($5, kv, /[=;]/); key = type "/" kv[1]
    if ((key in pin) && pin[key] != tolower(kv[2])) { print "R." type "." kv[1] " = " kv[2] ", pinned " pin[key]; bad = 1 } }
  END { exit bad }' - "$GEN/${APP_PACKAGE//.//}/R.java" || { echo "build-res: pinned resource ids moved" >&2; exit 1; }

# 5. BuildConfig for the app and the sheet player library.
buildconfig() { # package, flavor
  mkdir -p "$GEN/${1//.//}"
  cat > "$GEN/${1//.//}/BuildConfig.java" <<JAVA
package $1;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "$APP_PACKAGE";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "$2";
  public static final int VERSION_CODE = $VERSION_CODE;
  public static final String VERSION_NAME = "$VERSION_NAME";
}
JAVA
}
buildconfig "$APP_PACKAGE" "$APP_FLAVOR"
buildconfig renrevel.library.sheetplayer "$SHEETPLAYER_FLAVOR"

# 6. Robolectric reads the linked resources through this file on the test class path.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
