#!/usr/bin/env python3
"""Recomputes build/not-built.txt, the first commit's files that do not compile yet.

Starts from an empty list, compiles (mvn -o compile), and moves every file of src/main/java that the compiler
names in an error into the list, with the files that refer to a class of it; repeats until the build compiles.
Usage: python3 build/not_built.py [MVN ARG ...]
"""
import os
import re
import subprocess
import sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(root, "src", "main", "java")
listing = os.path.join(root, "build", "not-built.txt")
log = os.path.join(root, "target", "not-built.log")

ERROR = re.compile(r"^\[ERROR\] (/\S+?\.(?:kt|java))(?::\s*\(|:\[)|File being compiled: \(\d+,\d+\) in (/\S+\.kt)")
DECLARED = re.compile(r"^(?:[a-z]+ )*(?:class|interface|object|enum|@interface|fun|val|var|typealias) "
                      r"(?:<[^>]*> )?(?:[A-Za-z0-9_.<>?]+\.)?([A-Za-z_][A-Za-z0-9_]*)", re.M)
COMMENTS = re.compile(r"//[^\n]*|/\*.*?\*/|\"(?:\\.|[^\"\\\n])*\"", re.S)


def sources():
    result = {}
    for folder, _, names in os.walk(src):
        for name in names:
            if name.endswith((".java", ".kt")):
                path = os.path.join(folder, name)
                with open(path, encoding="utf-8", errors="replace") as f:
                    text = f.read()
                package = re.search(r"^package\s+([\w.]+)", text, re.M)
                text = COMMENTS.sub("", text)
                dotted = set()
                for name in re.findall(r"[A-Za-z_]\w*(?:\.(?:[A-Za-z_]\w*|\*))+", text):
                    parts = name.split(".")
                    dotted.update(".".join(parts[:i]) for i in range(2, len(parts) + 1))
                result[os.path.relpath(path, src)] = (package.group(1) if package else "",
                                                      set(DECLARED.findall(text)), set(re.findall(r"\w+", text)),
                                                      dotted)
    return result


def users(excluded, files):
    """The files that name a top-level declaration of an excluded file."""
    found = set()
    for path in excluded:
        package, names = files[path][:2]
        for other, (other_package, _, words, dotted) in files.items():
            if other in excluded or other in found:
                continue
            for name in names & words:
                if other_package == package or package + "." + name in dotted or package + ".*" in dotted:
                    found.add(other)
                    break
    return found


def to_source(path, files):
    """A source path under src/main/java for a path the compiler names, or None."""
    build_src = os.path.join(root, "target", "build-src") + os.sep
    if path.startswith(build_src):
        return os.path.relpath(path, build_src)
    if "/kapt3/stubs/" in path or "/generated-sources/kapt/" in path:
        stem = os.path.basename(path)[:-len(".java")]
        for name in (stem, stem.replace("_Impl", "")):  # a checked-in copy of a generated class, else its source
            for rel, (_, names, _, _) in files.items():
                if name in names:
                    return rel
    return None


def compile(args):
    os.makedirs(os.path.dirname(log), exist_ok=True)
    with open(log, "w", encoding="utf-8") as out:
        return subprocess.run(["mvn", "-o", "-B", "compile"] + args + sys.argv[1:], cwd=root, stdout=out,
                              stderr=subprocess.STDOUT).returncode


def main():
    files = sources()
    excluded = set()
    while True:
        with open(listing, "w", encoding="utf-8") as f:
            f.writelines(p + "\n" for p in sorted(excluded))
        # kapt stops at the first file in error; the compilers name them all, so kapt runs once they pass
        rc = compile(["-Dkapt.phase=none"]) or compile([])
        if rc == 0:
            print("compiles; %d files not built" % len(excluded))
            return 0
        failing, outside = set(), set()
        with open(log, encoding="utf-8", errors="replace") as f:
            for line in f:
                m = ERROR.search(line)
                if m:
                    path = m.group(1) or m.group(2)
                    rel = to_source(path, files)
                    (failing if rel in files else outside).add(rel or path)
        failing -= excluded
        if not failing:
            print("the build fails outside the first commit's files (see %s): %s" % (log, sorted(outside)))
            return 1
        os.replace(log, log.replace(".log", ".%d.log" % len(excluded)))  # kept: the errors behind each round
        excluded |= failing
        while True:
            more = users(excluded, files)
            if not more:
                break
            excluded |= more
        print("round: %d failing, %d not built" % (len(failing), len(excluded)), flush=True)


if __name__ == "__main__":
    sys.exit(main())
