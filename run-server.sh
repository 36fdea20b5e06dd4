#!/usr/bin/env bash
# Builds the plug-in and starts a local CraftBukkit 1.8.8 server with it in server/.
# Agree to the Minecraft EULA once yourself first: echo eula=true > server/eula.txt
set -eu
cd "$(dirname "$0")"
mvn -B -q package -DskipTests
mkdir -p server/plugins
mvn -B -q dependency:copy -Dartifact=com.github.azbh111:craftbukkit-1.8.8:R -DoutputDirectory=server
cp target/Reports-1.0.jar server/plugins/
if [ ! -f server/server.properties ]; then
    printf 'server-ip=127.0.0.1\nonline-mode=false\n' > server/server.properties
fi
cd server
exec java -cp craftbukkit-1.8.8-R.jar org.bukkit.craftbukkit.Main nogui
