#!/usr/bin/env bash
# Starts one of the two programs in its host, Robolectric: ./start.sh game|shell [commandfile]
# Commands come from the file or standard input: tap X Y, drag X1 Y1 X2 Y2, back, wait N, press VIEW_ID, tree [DEPTH], quit.
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >&2
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:target/aar-test-classes:$(cat target/cp.txt)" host.Start "$@"
