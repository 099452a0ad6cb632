#!/usr/bin/env python3
"""Rewrite unpacked AAR res/ dirs (in place) into what Debian's aapt v1 (API 29) accepts.
aapt2-only syntax handled: <id name=../> shorthand, <macro> (inlined where used), and
<attr name="android:x" format=..> redeclarations inside <declare-styleable>, @navigation/
references (nav graphs go to res/xml) and forward @id/ references in XML files (made @+id/)."""
import os, re, sys
dirs = sys.argv[1:]
files = [os.path.join(r, f) for d in dirs for r, _, fs in os.walk(d) for f in fs if f.endswith('.xml')]
text = {f: open(f, encoding='utf-8').read() for f in files}
macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
macros = {m.group(1): m.group(2).strip() for t in text.values() for m in macro_re.finditer(t)}
def inline(s):
    for _ in range(10):
        s2 = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
        if s2 == s: return s
        s = s2
    return s
for f, t in text.items():
    s = macro_re.sub('', t)
    s = inline(s)
    s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<attr\s[^>]*name="android:[^>]*>',
               lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), s)
    s = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',   # aapt2 allows fractions in <dimen>
               r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
    s = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+)\s*</dimen>',   # a unitless <dimen> is a float
               r'<item type="dimen" format="float" name="\1">\2</item>', s)
    s = s.replace('@navigation/', '@xml/')          # nav graphs are compiled as res/xml
    if os.path.basename(os.path.dirname(f)).split('-')[0] != 'values':
        s = re.sub(r'="@id/', '="@+id/', s)          # aapt v1 rejects forward @id references
    if s != t:
        open(f, 'w', encoding='utf-8').write(s)
