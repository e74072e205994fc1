#!/usr/bin/env bash
# Builds the app and starts it: the stub server, then the app under Robolectric, reading commands
# from standard input (see src/test/java/com/galnorex/store/host/AppConsole.java).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
    -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
    com.galnorex.store.host.AppConsole
