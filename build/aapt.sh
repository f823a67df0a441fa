#!/bin/bash
# Unpacks the AARs that Maven copied, puts their classes where javac and Surefire see them, and runs
# Debian's aapt to make R for the app and the libraries plus the resources apk Robolectric loads.
set -e
T="$1"
X="$T/aar-x"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/aar-test-classes" "$T/generated-sources/r"
unpack() { # aar, classes dir
  local d="$X/$(basename "$1" .aar)"
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || true
  done
  true
}
for a in "$T"/test-aars/*.aar; do [ -f "$T/aars/$(basename "$a")" ] || unpack "$a" "$T/aar-test-classes"; done
RES=()
PKGS=()
for a in "$T"/aars/*.aar; do
  unpack "$a" "$T/classes"
  d="$X/$(basename "$a" .aar)"
  if [ -d "$d/res" ]; then
    # aapt1 reads what aapt2 writes only after these rewrites
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
    find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's/="@id\//="@+id\//g' {} +
    RES+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -I "$FRAMEWORK" \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/resources.ap_"
