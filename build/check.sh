#!/usr/bin/env bash
# Compiles everything (or the given files/folders), in the build or out, to show what is still missing.
# Usage: bash build/check.sh [path ...]   -> javac's errors on stdout; nothing is written to target/classes.
set -uo pipefail
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
[ -d target/aars ] || mvn -q -B generate-sources >/dev/null
out=$(mktemp -d)
mkdir -p $out/r $out/classes
res=(-S src/main/res); pkgs=spike.views
for aar in target/aars/*; do
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $out/r --extra-packages "$pkgs" || echo "aapt failed"
paths=("$@"); [ ${#paths[@]} -eq 0 ] && paths=(src/main/java stubs)
find "${paths[@]}" $out/r -name '*.java' ! -name 'DaggerInjector.*.java' > $out/files
javac -proc:none -nowarn -Xmaxerrs 100000 -encoding UTF-8 -d $out/classes \
  -cp "target/classes:$(cat target/cp.txt)" \
  -sourcepath "src/main/java:stubs/outside:stubs/bank:$out/r" @$out/files 2>&1 | grep -v '^Note:'
rm -rf $out
