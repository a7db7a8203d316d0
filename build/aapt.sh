# Runs in generate-sources, after copy-aars: puts every AAR's classes on the class path and has
# Debian's aapt make R (and ButterKnife's R2 copies) and the compiled resources Robolectric loads.
set -e
T=$PWD/target
mkdir -p $T/classes $T/generated-sources/r
RES=""; PKGS=""
for m in componentservice jokemodule mymodule baselibrary login message browsephoto testmodule; do
  PKGS="$PKGS:com.melvabex.joke.$m"
done
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; (cd $d && jar xf $a)
  for j in $d/classes.jar $d/libs/*.jar; do if [ -f "$j" ]; then (cd $T/classes && jar xf $j); fi; done
  # androidx res duplicate support 28's: aapt gets only the latter
  case $(basename $d) in androidx.*) ;; *) if [ -d $d/res ]; then RES="$RES -S $d/res"; fi;; esac
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
rm -rf $T/classes/META-INF
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "${PKGS#:}" -F $T/app.ap_
for m in jokemodule mymodule; do
  sed 's/public final class R {/public final class R2 {/' $T/generated-sources/r/com/melvabex/joke/$m/R.java \
    > $T/generated-sources/r/com/melvabex/joke/$m/R2.java
done
