#!/usr/bin/env python3
"""Usage: python3 tools/knot_excludes.py  (run inside a checkout, with ../shared beside it) -> prints the path of a trial exclusion list that
keeps only the SDK parts' (P08-P11), P12's and the 'other version' files excluded, so all screen/foundation/binding files compile together.
Build with:  mvn -B -ntp -o compile -Dbuild.excludes=$(python3 tools/knot_excludes.py)"""
import os, subprocess
top = subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True).stdout.strip()
parts = {}
for l in open(os.path.join(top, '..', 'shared', 'map', 'parts.tsv')):
    a, b = l.rstrip('\n').split('\t')[:2]; parts['src/main/java/' + a] = b[:3]
keep_out = {'P12', 'P08', 'P09', 'P10', 'P11'}
out = []
for l in open(os.path.join(top, 'build-excludes.txt')):
    path = l.split('#', 1)[0].strip()
    if not path or parts.get(path) in keep_out or 'other version' in l:
        out.append(l)
dest = f"/tmp/scc-excludes-{os.path.basename(top)}.txt"
open(dest, 'w').write(''.join(out))
print(dest)
