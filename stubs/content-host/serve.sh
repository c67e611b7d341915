#!/usr/bin/env bash
# Stand-in for the content host that serves /assets/votd.json: an HTTPS server on 127.0.0.1:443
# for content-host.example, so the app's URL stays unchanged. The test JVM maps the name with
# -Djdk.net.hosts.file=stubs/content-host/hosts and trusts target/content-host/truststore.p12
# (see pom.xml). Usage: bash stubs/content-host/serve.sh COMMAND... runs COMMAND while it serves.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
out=$here/../../target/content-host
mkdir -p "$out"
if [ ! -f "$out/truststore.p12" ]; then
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=content-host.example \
        -addext subjectAltName=DNS:content-host.example -keyout "$out/key.pem" -out "$out/cert.pem" 2>/dev/null
    keytool -importcert -noprompt -alias content-host -file "$out/cert.pem" -keystore "$out/truststore.p12" \
        -storetype PKCS12 -storepass changeit > /dev/null
fi
python3 - "$here" "$out" <<'PY' &
import functools, http.server, ssl, sys
handler = functools.partial(http.server.SimpleHTTPRequestHandler, directory=sys.argv[1])
server = http.server.ThreadingHTTPServer(("127.0.0.1", 443), handler)
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain(sys.argv[2] + "/cert.pem", sys.argv[2] + "/key.pem")
server.socket = context.wrap_socket(server.socket, server_side=True)
server.serve_forever()
PY
server=$!
trap 'kill $server' EXIT
sleep 1
"$@"
