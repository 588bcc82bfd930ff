#!/bin/bash
# Called by exec-maven-plugin in generate-sources as: bash aapt.sh <runtime class path>,
# after dependency:copy-dependencies put the AARs in target/aar/<scope>/<groupId>.<artifactId>.aar.
#  - unzips each AAR; its classes.jar (+ libs/*.jar) goes into target/classes (compile scope) or
#    target/test-classes (test scope), i.e. onto the compile and test class path;
#  - merges assets (src/main/assets, AAR assets/, and assets/ inside plain jars such as amap's) into target/assets;
#  - Debian's aapt makes R.java for the app + every AAR package with an R.txt, and target/resources.ap_;
#  - writes com/android/tools/test_config.properties for Robolectric's binary resources mode.
set -e
cd "$(dirname "$0")"; T=target; S=(-S src/main/res); P=
rm -rf $T/assets; mkdir -p $T/assets $T/generated-sources/r $T/test-classes/com/android/tools $T/tmp
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
for j in ${1//:/ }; do [[ $j == *.jar ]] && { unzip -qo "$j" 'assets/*' -d $T || true; }; done 2>/dev/null
for a in $T/aar/*/*.aar; do
  d=${a%.aar}; out=$T/classes; [[ $a == $T/aar/test/* ]] && out=$T/test-classes
  rm -rf $d; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  [ $out = $T/classes ] || continue
  [ -d $d/res ] && S+=(-S $d/res)
  [ -d $d/assets ] && cp -r $d/assets/. $T/assets/
  [ -s $d/R.txt ] && P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay --extra-packages "${P#:}" -M src/main/AndroidManifest.xml "${S[@]}" -A $T/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.example.xhdlsm\n' \
  "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
