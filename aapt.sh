#!/bin/bash
# Resource step, run by Maven before the compile: unpacks the AARs that pom.xml copies to
# target/aar (and target/taar, the tests' own) into the class path, links their resources and the
# app's with Debian's aapt2 into R and target/resources.ap_, and points Robolectric at them.
set -e
root=$PWD
cd target
rm -rf x flat gen stub
mkdir -p x flat gen stub/res/values classes test-classes/com/android/tools
for a in aar/*.aar taar/*.aar; do
    n=$(basename "$a" .aar)
    unzip -qo "$a" -d "x/$n"
    out=classes
    [[ $a == taar/* ]] && out=test-classes
    for j in "x/$n/classes.jar" "x/$n"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d $out
    done
    [ -d "x/$n/res" ] || continue
    # This aapt2 knows neither <macro> nor folders for API 31 and up.
    rm -rf "x/$n"/res/*-v3[1-9]*
    python3 - "x/$n/res" <<'PY'
import glob, re, sys
files = glob.glob(sys.argv[1] + '/*/*.xml')
macros = dict(m for f in files for m in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f).read()))
for f in files:
    text = open(f).read()
    new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], re.sub(r'\s*<macro name=.*?</macro>', '', text))
    if new != text:
        open(f, 'w').write(new)
PY
    aapt2 compile --dir "x/$n/res" -o "flat/$n.zip"
done
# android:lStar (API 31) is missing from Debian's framework-res.apk: a tiny package adds it.
echo '<manifest package="android"/>' > stub/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > stub/res/values/attrs.xml
aapt2 compile --dir stub/res -o stub/res.zip
aapt2 link -o stub/android.apk --manifest stub/AndroidManifest.xml -x stub/res.zip
aapt2 compile --dir "$root/src/main/res" -o flat/app.zip
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' x/*/AndroidManifest.xml | sort -u | paste -sd:)
aapt2 link -o resources.ap_ -I /usr/share/android-framework-res/framework-res.apk -I stub/android.apk \
    --manifest "$root/src/main/AndroidManifest.xml" --java gen --auto-add-overlay --extra-packages "$packages" \
    -A "$root/src/main/assets" $(ls flat/*.zip | grep -v -e /material- -e /app.zip | sed 's/^/-R /') -R flat/material-*.zip -R flat/app.zip
javac -nowarn -d classes $(find gen -name R.java)
cat > test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=po.abia.libs.grandpa.house
P
