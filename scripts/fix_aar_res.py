#!/usr/bin/env python3
"""Makes AAR resources readable by Debian's old aapt: drops a repeated <attr> inside one
declare-styleable or a format given again for a framework attribute, and declares every id that layouts name before they define it."""
import os, re, sys

ids = set()
for res in sys.argv[1:]:
    for d, _, files in os.walk(res):
        for name in files:
            if not name.endswith('.xml'):
                continue
            path = os.path.join(d, name)
            text = open(path, encoding='utf-8').read()
            ids.update(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', text))
            if '/values' not in d:
                continue
            def dedup(m):
                seen = set()
                def one(a):
                    key = a.group(1)
                    if key in seen:
                        return ''
                    seen.add(key)
                    return a.group(0)
                return re.sub(r'<attr name="([^"]+)"\s*/>', one, m.group(0))
            # Nor a format given again for a framework attribute.
            fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
            fixed = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedup, fixed, flags=re.S)
            if fixed != text:
                open(path, 'w', encoding='utf-8').write(fixed)
out = os.path.join(sys.argv[1], 'values', 'aapt_ids.xml')
os.makedirs(os.path.dirname(out), exist_ok=True)
with open(out, 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for i in sorted(ids):
        f.write('    <item type="id" name="%s"/>\n' % i)
    f.write('</resources>\n')
