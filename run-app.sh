#!/usr/bin/env bash
# Starts stubs/server as its own process, launches the app from LaunchActivity in Robolectric and
# prints the screen it reaches. Ports: HTTP_PORT (8080) and SOCKET_PORT (8081).
set -euo pipefail
cd "$(dirname "$0")"
HTTP_PORT=${HTTP_PORT:-8080}
SOCKET_PORT=${SOCKET_PORT:-8081}
mkdir -p target/stub-server
javac -d target/stub-server stubs/server/stubserver/*.java
java -cp target/stub-server stubserver.StubServer "$HTTP_PORT" "$SOCKET_PORT" stubs/server/data.json &
SERVER=$!
trap 'kill $SERVER' EXIT
mvn -q -B test -Dtest=StartAppScreen ${MVN_ARGS:-} -Danda.server="http://127.0.0.1:$HTTP_PORT/" -Danda.socket.port="$SOCKET_PORT"
