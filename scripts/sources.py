#!/usr/bin/env python3
"""Copies src/main/java into target/src, leaving out what build/excluded-sources.txt names
(a file or a folder a line, relative to src/main/java; '#' starts a comment). Both compilers
read target/src, so one list keeps a class out of the Java and the Kotlin build alike."""
import os, shutil, sys

base = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
src = os.path.join(base, 'src/main/java')
out = os.path.join(base, 'target/src')
excluded = []
with open(os.path.join(base, 'build/excluded-sources.txt'), encoding='utf-8') as f:
    for line in f:
        line = line.split('#', 1)[0].strip()
        if line:
            excluded.append(line.rstrip('/'))
shutil.rmtree(out, ignore_errors=True)
count = 0
for d, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(d, name), src)
        if any(rel == e or rel.startswith(e + '/') for e in excluded):
            continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(d, name), os.path.join(out, rel))
        count += 1
print(f'{count} source files in the build, {len(excluded)} exclusions', file=sys.stderr)
