#!/usr/bin/env python3
"""Unpacks the aars (target/aar-files), putting their classes.jar on the classpath (target/classes).
Makes R.java for the app and each library with resources, and the resources apk that Robolectric loads.

Runs Debian's aapt (1) over src/main/res and the res/ of every unpacked aar (target/aar/*), after three
rewrites of copies of the library resources that aapt 1 rejects (shared/BUILD-NOTES.md section 3):
  1. <id name="x"/>                      -> <item type="id" name="x"/>
  2. <attr name="android:x" format="y"/> -> <attr name="android:x"/>
  3. every @+id/ of a library's layouts is also declared in values/aapt1_declared_ids.xml
Usage: build/aapt.py TARGET_DIR
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

target = os.path.abspath(sys.argv[1])
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
aar_files = os.path.join(target, "aar-files")
aars = os.path.join(target, "aar")
lib_res = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
apk = os.path.join(target, "resources.ap_")


def rewrite_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r"<attr \1", text)
    return re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)


def copy_library(src, dest):
    ids = set()
    shutil.copytree(src, dest)
    for folder in os.listdir(dest):
        for name in os.listdir(os.path.join(dest, folder)):
            path = os.path.join(dest, folder, name)
            if not name.endswith(".xml"):
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            if folder.startswith("values"):
                new = rewrite_values(text)
                if new != text:
                    with open(path, "w", encoding="utf-8") as f:
                        f.write(new)
            else:
                ids.update(re.findall(r'"@\+id/([A-Za-z0-9_.]+)"', text))
    if ids:
        os.makedirs(os.path.join(dest, "values"), exist_ok=True)
        with open(os.path.join(dest, "values", "aapt1_declared_ids.xml"), "w", encoding="utf-8") as f:
            f.write("<resources>\n")
            f.writelines('  <item type="id" name="%s"/>\n' % i for i in sorted(ids))
            f.write("</resources>\n")


def unpack_aars():
    classes = os.path.join(target, "classes")
    for name in sorted(os.listdir(aar_files)):
        dest = os.path.join(aars, name[:-len(".aar")])
        if os.path.isdir(dest):
            continue
        with zipfile.ZipFile(os.path.join(aar_files, name)) as aar:
            aar.extractall(dest, [m for m in aar.namelist() if m == "AndroidManifest.xml" or m.startswith("res/")])
            if "classes.jar" in aar.namelist():
                with zipfile.ZipFile(aar.open("classes.jar")) as jar:
                    jar.extractall(classes, [m for m in jar.namelist()
                                           if not m.startswith("META-INF/") or m.endswith(".kotlin_module")])


def main():
    unpack_aars()
    shutil.rmtree(lib_res, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_dirs, packages = [], []
    for lib in sorted(os.listdir(aars)):
        res = os.path.join(aars, lib, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        with open(os.path.join(aars, lib, "AndroidManifest.xml"), encoding="utf-8") as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        dest = os.path.join(lib_res, lib)
        copy_library(res, dest)
        res_dirs.append(dest)
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    command = ["aapt", "package", "-f", "-m", "-J", gen, "-M", manifest, "-I", FRAMEWORK,
               "-S", os.path.join(root, "src", "main", "res")]
    for res in res_dirs:
        command += ["-S", res]
    command += ["-A", os.path.join(root, "src", "main", "assets")]
    command += ["--auto-add-overlay", "--extra-packages", ":".join(packages), "-F", apk]
    subprocess.run(command, check=True)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_merged_assets=%s\n" % os.path.join(root, "src", "main", "assets"))
        f.write("android_custom_package=com.raldebex.app\n")


if __name__ == "__main__":
    main()
