#!/bin/bash
# Starts the app as Android does, under Robolectric: the stand-in server, App, then the launcher activity.
# Saves what the first screen shows to target/start-screen.png and target/start-screen.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
