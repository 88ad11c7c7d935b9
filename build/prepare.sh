#!/bin/bash
# Build step run by maven-antrun in generate-sources: unpacks the AARs onto the
# class paths, makes every R with Debian's aapt, and the stand-in server's TLS keys.
# Usage: build/prepare.sh <target dir> <framework-res.apk>
set -e
TARGET="$1"
FRAMEWORK="$2"
R_OUT="${R_OUT:-$TARGET/generated-sources/r}"   # build/check.sh makes its own R elsewhere
AP_OUT="${AP_OUT:-$TARGET/resources.ap_}"
mkdir -p "$TARGET/aar-classes" "$TARGET/aar-test-classes" "$TARGET/aar-x" "$R_OUT"

unpack() { # <aar> <classes dir>
  local name dir
  name=$(basename "$1" .aar)
  dir="$TARGET/aar-x/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$2" || [ $? = 11 ]; fi
    done
  fi
  return 0
}

RES_ARGS=()
PACKAGES="com.meltalia.integral.mymodule.app2:com.meltalia.news.payproject.agri:com.jalvedex.ui"
for aar in "$TARGET"/aar/*.aar; do
  unpack "$aar" "$TARGET/aar-classes"
  dir="$TARGET/aar-x/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    PACKAGES="$PACKAGES:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
for aar in "$TARGET"/aar-test/*.aar; do
  [ -f "$TARGET/aar/$(basename "$aar")" ] || unpack "$aar" "$TARGET/aar-test-classes"
done

if [ -z "$CHECK_ONLY" ]; then
  mkdir -p "$TARGET/classes" "$TARGET/test-classes"
  cp -r "$TARGET/aar-classes/." "$TARGET/classes/"
  cp -r "$TARGET/aar-test-classes/." "$TARGET/test-classes/"
fi

ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  "${ASSETS[@]}" --extra-packages "$PACKAGES" -I "$FRAMEWORK" \
  -J "$R_OUT" -F "$AP_OUT"

# TLS for the stand-in server's https hosts (every host in stubs/hosts): a key made here, and a trust
# store with its certificate.
if [ -z "$CHECK_ONLY" ] && [ ! -f "$TARGET/stub-trust.jks" ]; then
  rm -f "$TARGET/stub-server.jks"
  SAN=$(awk '!/^#/ && NF { printf "%sdns:%s", (n++ ? "," : ""), $2 }' stubs/hosts)
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=uploads.example \
    -ext SAN="$SAN" -keystore "$TARGET/stub-server.jks" -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -alias stub -keystore "$TARGET/stub-server.jks" -storepass changeit -file "$TARGET/stub.cer" >/dev/null 2>&1
  keytool -importcert -noprompt -alias stub -file "$TARGET/stub.cer" -keystore "$TARGET/stub-trust.jks" -storepass changeit >/dev/null 2>&1
fi
