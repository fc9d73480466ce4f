#!/usr/bin/env bash
# Packs src/main under R.java's ids into target/app.ap_ and checks the table against R.java.
set -euo pipefail
cd "$(dirname "$0")"
R=src/main/java/com/example/deliveryapp/R.java
V=14-robolectric-10818077
ALL=~/.m2/repository/org/robolectric/android-all/$V/android-all-$V.jar
[ -f "$ALL" ] || mvn -q dependency:get -Dartifact=org.robolectric:android-all:$V
rm -rf target && mkdir -p target/classes
# "type/name = 0xid" for each id of R.java, style names dotted
awk '/static final class/ { t = $5 }
  /public static int/ { n = $4; if (t == "style") gsub("_", ".", n); printf "%s/%s = 0x%08x\n", t, n, $6 }' $R | sort > target/ids
sed 's/^/com.example.deliveryapp:/' target/ids > target/stable-ids
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -I "$ALL" --manifest src/main/AndroidManifest.xml --stable-ids target/stable-ids -o target/app.ap_ target/res.zip
javac -d target/classes $R
aapt2 dump resources target/app.ap_ | awk '$1 == "resource" { print $3 " = " $2 }' | sort > target/packed
echo "$(comm -12 target/ids target/packed | wc -l) passed, $(comm -3 target/ids target/packed | wc -l) failed"
diff target/ids target/packed
