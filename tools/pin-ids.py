"""Writes <out>/values/public.xml and ids.xml: every resource that src/main/res defines keeps the id that the app's
R.java gives it, and every id of R.java is declared and pinned.
usage: pin-ids.py <R.java> <res dir> <out dir>"""
import glob, os, re, sys

r_java, res, out = sys.argv[1:4]
entries, cls = [], None
for line in open(r_java, encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        cls = m.group(1)
        continue
    m = re.match(r'\s*public static final int (\w+)\s*=\s*(\w+);', line)
    if m and cls != 'styleable':
        entries.append((cls, m.group(1), int(m.group(2), 0)))

defined = set()
for path in glob.glob(os.path.join(res, '*', '*')):
    folder = os.path.basename(os.path.dirname(path)).split('-')[0]
    text = open(path, encoding='utf-8', errors='replace').read() if path.endswith('.xml') else ''
    if folder == 'values':
        for t, n in re.findall(r'<(\w+)[^>]*?\bname="([\w.]+)"', text):
            if t == 'item':
                continue
            defined.add(('string' if t == 'plurals' else t, n))
        for n, t in re.findall(r'<item[^>]*?name="([\w.]+)"[^>]*?type="(\w+)"', text):
            defined.add((t, n))
        for t, n in re.findall(r'<item[^>]*?type="(\w+)"[^>]*?name="([\w.]+)"', text):
            defined.add((t, n))
    else:
        defined.add((folder, os.path.basename(path).split('.')[0]))

os.makedirs(os.path.join(out, 'values'), exist_ok=True)
with open(os.path.join(out, 'values', 'public.xml'), 'w') as p, open(os.path.join(out, 'values', 'ids.xml'), 'w') as i:
    p.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    i.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for t, n, v in sorted(entries, key=lambda e: e[2]):
        if t == 'id':
            i.write('  <item type="id" name="%s"/>\n' % n)
        elif (t, n) not in defined:
            continue
        p.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, v))
    p.write('</resources>\n')
    i.write('</resources>\n')
