#!/usr/bin/env bash
# Starts DraroVio as it runs here: the content API stub on stubs/catalogue.json, then DraroVioApp and
# MainActivity under Robolectric (the app's host on this machine). Once the catalogue is loaded the
# screen is written to a PNG, whose path is printed.
set -euo pipefail
cd "$(dirname "$0")"
java stubs/ContentApiStub.java stubs/catalogue.json 18765 > /dev/null &
stub=$!
trap 'kill $stub' EXIT
mvn -q -B install -DskipTests
mvn -q -B -pl app surefire:test -Dtest=ScreenRun -Dsurefire.failIfNoSpecifiedTests=false
echo "Screen: $PWD/app/target/screens/home.png"
