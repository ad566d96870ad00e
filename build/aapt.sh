#!/usr/bin/env bash
# Packages res/ and the manifest with aapt (as the Android build would), checks that aapt's R
# equals the checked-in R.java, and tells Robolectric where the package is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/res $T/gen && mkdir -p $T/res $T/gen $T/test-classes/com/android/tools
cp -r src/main/res/. $T/res/
# The text, question, picture and settings files are written from their plain-text sources.
if [ -f build/TextPack.java ]; then java build/TextPack.java src/main/text $T/res/raw; fi
rm -f $T/app.ap_
aapt package -f -m -0 "" -M src/main/AndroidManifest.xml -S $T/res \
	-I /usr/share/android-framework-res/framework-res.apk -J $T/gen -F $T/app.ap_
[ -s $T/app.ap_ ] || { echo "aapt wrote no package" >&2; exit 1; }
if ! diff <(sed '1,/^$/d' $T/gen/com/evsatix/buzzpack/R.java) src/main/java/com/evsatix/buzzpack/R.java >&2; then
	echo "aapt's R differs from the checked-in R.java" >&2; exit 1
fi
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.evsatix.buzzpack
PROPS
