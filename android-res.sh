#!/bin/bash
# Run by Maven before compiling: unpacks the AARs, puts their classes where javac and surefire see them, and
# has aapt make R for the app and each library, and the resource apk for Robolectric.
set -e
T=target G=target/generated-sources/r
rm -rf $T/aar $G
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $G
S=() A=() P=()
for f in $T/dependency/*/*.aar; do
  d=$T/aar/$(basename $f .aar)
  unzip -qo $f -d $d
  case $f in */test/*) c=$T/test-classes ;; *) c=$T/classes ;; esac
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qqo $j -d $c; done
  [ -d $d/assets ] && A+=(-A $d/assets)
  [ -d $d/res ] || continue
  find $d/res -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  S+=(-S $d/res)
  [ -s $d/R.txt ] && P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" "${A[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $G -F $T/app.ap_ --extra-packages "$(IFS=:; echo "${P[*]}")"
printf '%s\n' android_merged_manifest=src/main/AndroidManifest.xml android_resource_apk=$T/app.ap_ \
  android_custom_package=aa.all.vodeo.downloader.allvideodownloader2020 > $T/test-classes/com/android/tools/test_config.properties
