#!/usr/bin/env bash
# Maven's generate-sources step: unpacks the AARs, makes R and the resources apk with Debian's aapt,
# builds the JNI stand-in of libcore and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=${1:-$base/target}
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/assets" "$t/classes" "$t/test-classes/com/android/tools" "$t/aars" "$t/generated-sources/r" "$t/native"

unpack() { # aar, classes dir; prints the unpacked folder
  local aar=$1 dest=$t/aars/$(echo "$1" | md5sum | cut -c1-8)-$(basename "$1" .aar)
  if [ ! -d "$dest" ]; then
    mkdir -p "$dest" && unzip -qo "$aar" -d "$dest"
    for j in "$dest/classes.jar" "$dest"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    fix_values "$dest"
  fi
  echo "$dest"
}

fix_values() { # what aapt v1 can't read in newer AARs
  local f
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$f"
    perl -0pi -e 's{(<declare-styleable\b.*?</declare-styleable>)}{ my $s=$1; $s =~ s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; $s =~ s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g; $s }gse' "$f"
  done
}

res_args=(); pkgs=()
IFS=: read -ra main_aars < <(cat "$t/aars.txt" 2>/dev/null; echo)
for aar in "${main_aars[@]}"; do
  [ -n "$aar" ] || continue
  d=$(unpack "$aar" "$t/classes")
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
IFS=: read -ra test_aars < <(cat "$t/aars-test.txt" 2>/dev/null; echo)
for aar in "${test_aars[@]}"; do
  [ -n "$aar" ] || continue
  case ":$(cat "$t/aars.txt"):" in *":$aar:"*) continue ;; esac
  unpack "$aar" "$t/test-classes" > /dev/null
done

# attrs that a styleable names with no format anywhere get one broad definition
mkdir -p "$t/aars/extra-res/values"
python3 - "$t/aars/extra-res/values/attrs.xml" "${res_args[@]}" <<'PY'
import sys, glob, xml.etree.ElementTree as ET
typed, bare = set(), set()
for d in [a for a in sys.argv[2:] if a != '-S']:
    for f in glob.glob(d + '/values*/*.xml'):
        try: root = ET.parse(f).getroot()
        except ET.ParseError: continue
        for attr in root.iter('attr'):
            n = attr.get('name', '')
            if n.startswith('android:'): continue
            (typed if attr.get('format') or len(attr) else bare).add(n)
with open(sys.argv[1], 'w') as out:
    out.write('<resources>\n')
    for n in sorted(bare - typed):
        out.write('  <attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n' % n)
    out.write('</resources>\n')
PY

extra_pkgs=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" -S "$t/aars/extra-res" \
  -I "$fw" -J "$t/generated-sources/r" --extra-packages "$extra_pkgs" -F "$t/resources.ap_"

# the stand-in of the native library "core" (stubs/jni)
if [ -d "$base/stubs/jni" ]; then
  jh=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" "$base"/stubs/jni/*.c -o "$t/native/libcore.so"
fi

# a test certificate for the fixed https hosts that tests serve from this machine (src/test/resources/hosts)
san="dns:localhost"
for h in instagram.com facebook.com twitter.com twittervideodownloaderpro.com snackvideo.com mitron.tv tiktok.com \
         likee.video sharechat.com roposo.com chingari.io myjosh.in mxtakatak.com mojapp.in sck.io cdninstagram.com fbcdn.net; do
  san="$san,dns:$h,dns:*.$h"
done
mkdir -p "$t/tls"
if [ "$(cat "$t/tls/san.txt" 2>/dev/null)" != "$san" ]; then
  rm -f "$t/tls/"*.p12 "$t/tls/site.crt"
  keytool -genkeypair -noprompt -alias site -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost -ext "SAN=$san" \
    -storetype PKCS12 -keystore "$t/tls/sites.p12" -storepass changeit -keypass changeit 2>/dev/null
  keytool -exportcert -alias site -keystore "$t/tls/sites.p12" -storepass changeit -file "$t/tls/site.crt" 2>/dev/null
  keytool -importcert -noprompt -alias site -file "$t/tls/site.crt" -storetype PKCS12 -keystore "$t/tls/trust.p12" -storepass changeit 2>/dev/null
  echo "$san" > "$t/tls/san.txt"
fi

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_custom_package=meldelio.fbstatus.instastatus.videosdownlaoder
PROPS
