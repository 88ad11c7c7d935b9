#!/bin/bash
# Developer check: compiles the WHOLE tree (no compiler excludes) with a private R into a
# private folder, and prints the javac errors of the files whose path matches the given regex.
# Usage: build/check.sh [path-regex]   (run `mvn -q generate-sources` once first)
cd "$(dirname "$0")/.."
OUT=$(mktemp -d /tmp/check.XXXX)
[ -f target/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
CHECK_ONLY=1 R_OUT="$OUT/r" AP_OUT="$OUT/res.ap_" bash build/prepare.sh target /usr/share/android-framework-res/framework-res.apk || { echo "AAPT FAILED"; exit 1; }
find src/main/java stubs/java "$OUT/r" -name '*.java' > "$OUT/sources" 2>/dev/null
mkdir -p "$OUT/classes"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 100000 -XDignore.symbol.file \
  -cp "target/aar-classes:$(cat target/cp.txt)" -d "$OUT/classes" @"$OUT/sources" > "$OUT/log" 2>&1
grep -E '^[^ ].*\.java:[0-9]+: error' "$OUT/log" | grep -E "${1:-.}" > "$OUT/errors"
echo "errors in matching files: $(wc -l < "$OUT/errors")  (all: $(grep -cE '\.java:[0-9]+: error' "$OUT/log"); full log $OUT/log)"
grep -E "${1:-.}" -A2 "$OUT/log" | grep -E -A2 '\.java:[0-9]+: error' | head -${MAX:-400}
rm -rf "$OUT/classes" "$OUT/r" "$OUT/res.ap_"
