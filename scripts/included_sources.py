#!/usr/bin/env python3
"""Source step of the build (run by exec-maven-plugin in generate-sources, before the aapt step).

Mirrors src/main/java into $OUT (target/included-src) as symbolic links, leaving out every path that
build-excludes.txt lists (one path a line, relative to the project root; '#' starts a comment; a line
ending in '/' leaves out a whole folder). Kotlin and javac compile the mirror, so a first-commit file
that does not compile yet stays in the tree but out of the build.
"""
import os, shutil, sys
from pathlib import Path

BASE = Path(os.environ.get("BASEDIR", ".")).resolve()
SRC = BASE / "src/main/java"
OUT = Path(os.environ.get("OUT", BASE / "target/included-src"))
LIST = Path(os.environ.get("EXCLUDES") or BASE / "build-excludes.txt")

excluded, folders = set(), []
if LIST.exists():
    for line in LIST.read_text(encoding="utf-8").splitlines():
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        if line.endswith("/"):
            folders.append(line)
        else:
            excluded.add(line)

shutil.rmtree(OUT, ignore_errors=True)
count = left = 0
for path in sorted(SRC.rglob("*")):
    if path.suffix not in (".kt", ".java") or not path.is_file():
        continue
    rel = path.relative_to(BASE).as_posix()
    if rel in excluded or any(rel.startswith(f) for f in folders):
        left += 1
        continue
    target = OUT / path.relative_to(SRC)
    target.parent.mkdir(parents=True, exist_ok=True)
    os.symlink(path, target)
    count += 1
print(f"[sources] {count} files in the build, {left} left out by build-excludes.txt", flush=True)
unknown = [e for e in excluded if not (BASE / e).exists()]
if unknown:
    sys.exit("build-excludes.txt names files that do not exist: " + ", ".join(sorted(unknown)[:10]))
