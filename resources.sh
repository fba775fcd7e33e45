#!/usr/bin/env bash
# Makes the resource apk and R.java with Debian's aapt2: unpacks the AAR dependencies (their
# classes go to target/classes), compiles their res/ and the app's, and links them with the
# assets, the libraries first and the app last as overlays, so that the app's resources win.
# R.java is written for the app, rate.dialog and each library that has resources.
# Usage: resources.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
mkdir -p "$target/res" "$target/generated-sources/r" "$target/classes"
packages=rate.dialog
overlays=()
for aar in "$target"/aar/*.aar; do
	name=$(basename "$aar" .aar)
	rm -rf "$target/aar/$name"
	mkdir -p "$target/aar/$name"
	(cd "$target/aar/$name" && jar xf "$aar")
	(cd "$target/classes" && jar xf "$target/aar/$name/classes.jar")
	if [ -n "$(ls -A "$target/aar/$name/res" 2>/dev/null)" ]; then
		aapt2 compile --dir "$target/aar/$name/res" -o "$target/res/$name.zip"
		overlays+=(-R "$target/res/$name.zip")
		packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$target/aar/$name/AndroidManifest.xml")
	fi
done
aapt2 compile --dir src/main/res -o "$target/res/compiled.zip"
aapt2 link -o "$target/res/app.ap_" -I "$framework" --manifest src/main/AndroidManifest.xml \
	-A src/main/assets --java "$target/generated-sources/r" --extra-packages "$packages" \
	--auto-add-overlay "${overlays[@]}" -R "$target/res/compiled.zip"
