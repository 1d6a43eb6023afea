#!/usr/bin/env bash
# Runs the app against a local gate.shop.example (as root, port 443): a keystore under target/gate/
# (also the trust store), a hosts file, GateServer serving stubs/gate/www, then the Robolectric
# launcher (src/test/java/com/lt/app/Launcher.java); the server stops on exit.
set -euo pipefail
cd "$(dirname "$0")/../.."
dir=$PWD/target/gate ks=$PWD/target/gate/gate.p12 pw=changeit
mkdir -p "$dir"
[ -f "$ks" ] || keytool -genkeypair -alias gate -keyalg RSA -validity 3650 -dname CN=gate.shop.example \
    -ext SAN=dns:gate.shop.example -storetype PKCS12 -keystore "$ks" -storepass $pw -keypass $pw
echo '127.0.0.1 gate.shop.example' > "$dir/hosts"
java stubs/gate/GateServer.java 443 stubs/gate/www "$ks" $pw &
pid=$!
trap 'kill $pid 2>/dev/null || true' EXIT
until curl -sf --cacert <(keytool -exportcert -rfc -alias gate -keystore "$ks" -storepass $pw) \
    --resolve gate.shop.example:443:127.0.0.1 -o /dev/null https://gate.shop.example/gate/android/; do
    kill -0 $pid; sleep 0.3
done
mvn -q -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false -Dlaunch.args="-Djdk.net.hosts.file=$dir/hosts \
-Djavax.net.ssl.trustStore=$ks -Djavax.net.ssl.trustStorePassword=$pw"
