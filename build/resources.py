#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied into TARGET/aar and links the resources with Debian's aapt v1.

- each AAR's classes.jar and libs/*.jar go into TARGET/classes (kotlinc, javac and surefire all see them);
- aapt v1 habits of aapt2-era AAR resources are rewritten (see BUILD.md);
- the ids of the first commit's R.java, R$drawable.java and R$font.java are pinned, so aapt's R keeps them;
- aapt writes R.java for the app and every library package, and the resource APK Robolectric loads.
Usage: python3 build/resources.py TARGET
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1])
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE_DIR = os.path.join(ROOT, "src/main/java/com/evderel/dvr/dvrcompanionapp")
PINNED = {"R.java": "id", "R$drawable.java": "drawable", "R$font.java": "font"}


def unpack_aars():
    unpacked, classes = os.path.join(TARGET, "aar-unpacked"), os.path.join(TARGET, "classes")
    shutil.rmtree(unpacked, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for name in sorted(os.listdir(os.path.join(TARGET, "aar"))):
        if not name.endswith(".aar"):
            continue
        out = os.path.join(unpacked, name[:-4])
        with zipfile.ZipFile(os.path.join(TARGET, "aar", name)) as aar:
            aar.extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            rewrite_for_aapt1(res)
            res_dirs.append(res)
        rtxt = os.path.join(out, "R.txt")
        if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
            with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    return res_dirs, packages


def rewrite_for_aapt1(res):
    for folder in os.listdir(res):
        for file in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, file)
            if not file.endswith(".xml"):
                continue
            with open(path, encoding="utf-8") as f:
                text = original = f.read()
            if folder.startswith("values"):
                text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
                text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r"<attr \1", text)
                text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
            elif folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            if text != original:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(text)


def defined_names(res_dirs, kind):
    names = set()
    for res in res_dirs:
        for folder in os.listdir(res):
            path = os.path.join(res, folder)
            if folder.split("-")[0] == kind:
                names.update(f.split(".")[0] for f in os.listdir(path))
            elif folder.startswith("values"):
                for file in os.listdir(path):
                    with open(os.path.join(path, file), encoding="utf-8") as f:
                        text = f.read()
                    names.update(re.findall(r'<%s\s+name="([^"]+)"' % kind, text))
                    names.update(re.findall(r'<item\s+type="%s"\s+name="([^"]+)"' % kind, text))
                    names.update(re.findall(r'<item\s+name="([^"]+)"\s+type="%s"' % kind, text))
    return names


def pin_first_commit_ids(app_res, res_dirs):
    items, publics = [], []
    for file, kind in PINNED.items():
        with open(os.path.join(APP_PACKAGE_DIR, file), encoding="utf-8") as f:
            ids = re.findall(r"public static final int (\w+) = (0x[0-9a-fA-F]+|\d+);", f.read())
        known = None if kind == "id" else defined_names(res_dirs, kind)
        for name, value in ids:
            if known is not None and name not in known:
                continue
            if kind == "id":
                items.append('    <item type="id" name="%s"/>' % name)
            publics.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(value, 0)))
    with open(os.path.join(app_res, "values", "first_commit_ids.xml"), "w", encoding="utf-8") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n%s\n</resources>\n"
                % "\n".join(items + publics))


def main():
    aar_res, packages = unpack_aars()
    app_res = os.path.join(TARGET, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(os.path.join(ROOT, "src/main/res"), app_res)
    os.makedirs(os.path.join(app_res, "values"), exist_ok=True)
    pin_first_commit_ids(app_res, [app_res] + aar_res)
    generated = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(generated, ignore_errors=True)
    os.makedirs(generated)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
               "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK, "-S", app_res]
    for res in aar_res:
        command += ["-S", res]
    if packages:
        command += ["--extra-packages", ":".join(sorted(set(packages)))]
    command += ["-J", generated, "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(command, check=True)


if __name__ == "__main__":
    main()
