#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path,
# links the resources of every AAR and of the app with Debian's aapt2 into R and res.apk,
# writes Robolectric's test_config.properties, and makes the backend stand-in's TLS key and the
# trust store that the app's JVM (tests, start) trusts it by.
set -euo pipefail
target=$1; repo=$2
base=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
classes=$target/classes; mkdir -p "$classes" "$target/aar" "$target/aapt"
asm=$target/tools/asm-9.7.1.jar:$target/tools/asm-commons-9.7.1.jar
res_args=(); packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$target/aar/$name
  if [ ! -d "$dir" ] || [ "$base/build/Jetify.java" -nt "$dir" ]; then
    mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      case $name in
        refresh-*) java -cp "$asm" "$base/build/Jetify.java" "$jar" "$classes" ;;
        *) unzip -qo "$jar" -d "$classes" ;;
      esac
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$target/aapt/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$target/aapt/$name.zip"
    res_args+=(-R "$target/aapt/$name.zip")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -f "$target/aapt/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$target/aapt/app.zip"
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt2 link -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${res_args[@]}" -R "$target/aapt/app.zip" --java "$target/generated-sources/r" \
  --custom-package com.fenrebex.pipeline.cooperation \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -o "$target/res.apk"
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/res.apk
android_custom_package=com.fenrebex.pipeline.cooperation
PROPS
tls=$target/tls
if [ ! -f "$tls/trust.p12" ]; then
  mkdir -p "$tls"; rm -f "$tls"/*
  hosts=$(awk '!/^#/ && NF > 1 {printf "dns:%s,", $2}' "$base/stubs/server/hosts")
  keytool -genkeypair -keystore "$tls/backend.p12" -storetype PKCS12 -storepass changeit -alias backend \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend-stand-in -ext "SAN=${hosts}ip:127.0.0.1"
  keytool -exportcert -keystore "$tls/backend.p12" -storepass changeit -alias backend -file "$tls/backend.cer"
  keytool -importcert -noprompt -keystore "$tls/trust.p12" -storetype PKCS12 -storepass changeit \
    -alias backend -file "$tls/backend.cer"
fi
