#!/usr/bin/env bash
# Run by Maven before compiling: fetches the libraries of android.txt, unzips their classes onto the
# class paths (test ones onto the test class path), links the resources with Debian's aapt into
# target/resources.ap_ and writes the test config that Robolectric reads.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/test-classes/com/android/tools target/gen
cd target
awk -F: 'BEGIN { s = "compile"; print "<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>" }
/^# test/ { s = "test" }
/^[^#]/ { printf "<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type><scope>%s</scope><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n", $1, $2, $3, $4 ? $4 : "jar", s }
END { print "</dependencies></project>" }' ../android.txt > android.xml
mvn -q -B -f android.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies -DoutputDirectory=android -Dmdep.useSubDirectoryPerScope=true
res=() packages=
for f in android/*/*.?ar; do
    to=classes; [[ $f == android/test/* ]] && to=test-classes
    if [[ $f == *.jar ]]; then unzip -qo "$f" -d $to; continue; fi
    d=${f%.aar}; unzip -qo "$f" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $to
    if [ $to = classes ] && [ -d "$d/res" ]; then
        sed -i -e 's/<id name=/<item type="id" name=/' -e 's/"android:lStar"/"android_lStar" format="float"/' "$d"/res/values*/*.xml
        res+=(-S "$d/res"); packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    fi
done
aapt package -f -m --auto-add-overlay --non-constant-id --extra-packages "${packages#:}" -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.ap_
rm gen/com/jalvovex/flashdeck/R.java
javac -nowarn -d classes $(find gen -name R.java)
printf 'android_resource_apk=%s/resources.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\nandroid_custom_package=com.jalvovex.flashdeck\n' \
    "$PWD" "${PWD%/target}" > test-classes/com/android/tools/test_config.properties
