#!/bin/sh
# Links src/main/res into target/app.apk under R.java's ids; takes androidx.test:monitor's classes
# out of its AAR ($1: the local Maven repository) for Robolectric.
set -e
mkdir -p target/res
awk '/static final class/ { type = $5 } /public static int/ { name = $4; if (type == "style") gsub("_", ".", name)
  printf "com.lanvavan.mobile:%s/%s = 0x%x\n", type, name, $6 }' src/main/java/com/lanvavan/mobile/R.java > target/res/ids.txt
aapt2 compile --dir src/main/res -o target/res/compiled.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --stable-ids target/res/ids.txt -o target/app.apk target/res/compiled.zip
cd target/res && jar xf "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar
