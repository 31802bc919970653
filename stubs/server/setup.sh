#!/usr/bin/env bash
# Stand-in for the app's backend: makes, under $1, the server's key store (server.p12), a trust store holding its
# certificate (truststore.p12, also server.crt in PEM), a hosts file mapping the app's host names to this machine,
# and a copy of seed.json. Key material that is already there is kept.
set -euo pipefail
dir="${1:?usage: setup.sh <dir> [loopback ip]}"
ip="${2:-127.0.0.1}"
here="$(cd "$(dirname "$0")" && pwd)"
pass=changeit
names="attendance.example attendance-server.example api.example attendance.facility.example portal.example payroll.example hr-portal.example api.attendance.example mobility.attendance.example localhost"
mkdir -p "$dir"
cd "$dir"
cp -f "$here/seed.json" seed.json

if [ ! -f server.p12 ]; then
  rm -f server.crt truststore.p12
  san="$(printf 'DNS:%s,' $names)IP:127.0.0.1"
  keytool -genkeypair -alias stubserver -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=attendance.example" \
    -ext "SAN=$san" -keystore server.p12 -storetype PKCS12 -storepass "$pass" -keypass "$pass" 2>/dev/null
fi
[ -f server.crt ] || keytool -exportcert -rfc -alias stubserver -keystore server.p12 -storepass "$pass" -file server.crt 2>/dev/null
# certificates stored unencrypted, so the JVM reads the trust store with or without javax.net.ssl.trustStorePassword
[ -f truststore.p12 ] || keytool -J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE -J-Dkeystore.pkcs12.macAlgorithm=NONE -importcert -noprompt -alias stubserver -file server.crt -keystore truststore.p12 \
  -storetype PKCS12 -storepass "$pass" 2>/dev/null
echo "$ip $names" > hosts
echo "stub server files in $(pwd): server.p12 truststore.p12 server.crt hosts seed.json (password $pass)"
