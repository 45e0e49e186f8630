#!/usr/bin/env python3
"""Makes the AARs' res/ folders (written for aapt2) readable to Debian's aapt1, linked against Debian's
framework-res.apk (API 29): usage: fixres.py <aar-root> <out-root> [framework-res.apk]
Each <aar-root>/<lib>/res becomes <out-root>/<lib>/res, with these changes:
- values: <id name/> -> <item type="id"/>; <macro>s inlined; percent <dimen>s -> <item type="dimen">;
  no format on android: attrs and no repeated attr in a declare-styleable;
- layouts: @id/ -> @+id/ (aapt1 does not look forward);
- what needs a framework newer than API 29 is left out: -v30+ folders, android: attributes, items and
  references that the framework file lacks. The android: attrs left out of declare-styleables are listed
  in <out-root>/dropped-attrs.txt; after aapt, `fixres.py restore <r-dir> <out-root> <android-all.jar>` puts
  them back into the generated R classes (ids from android-all), so library code finds its indexes."""
import os, re, sys, shutil, subprocess
if sys.argv[1] == 'restore':
    rdir, dropped, jar = sys.argv[2], os.path.join(sys.argv[3], 'dropped-attrs.txt'), sys.argv[4]
    pairs = sorted({tuple(l.split()) for l in open(dropped)})
    consts = subprocess.run(['javap', '-constants', '-cp', jar, 'android.R$attr'], capture_output=True, text=True).stdout
    ids = {a: int(v) for a, v in re.findall(r'int (\w+) = (\d+);', consts)}
    for root, _, files in os.walk(rdir):
        if 'R.java' not in files: continue
        p = os.path.join(root, 'R.java'); text = open(p, encoding='utf-8').read()
        for styleable, attr in pairs:
            m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % styleable, text)
            if not m or attr not in ids or re.search(r' %s_android_%s = ' % (styleable, attr), text): continue
            old = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', m.group(2))]
            new = sorted(old + [ids[attr]])
            text = text[:m.start()] + m.group(1) + '\n            ' + ', '.join('0x%08x' % i for i in new) + \
                '\n        ' + m.group(3) + text[m.end():]
            text = re.sub(r'(public static final int %s_\w+ = )(\d+);' % styleable,
                          lambda f: f.group(1) + str(new.index(old[int(f.group(2))])) + ';', text)
            i = text.index(m.group(1))
            text = text[:i] + 'public static final int %s_android_%s = %d;\n        ' % (
                styleable, attr, new.index(ids[attr])) + text[i:]
        open(p, 'w', encoding='utf-8').write(text)
    sys.exit(0)
src, dst = sys.argv[1], sys.argv[2]
fw = sys.argv[3] if len(sys.argv) > 3 else '/usr/share/android-framework-res/framework-res.apk'
dropped = set()
known = set(re.findall(r'android:(\w+/\w+):', subprocess.run(['aapt', 'dump', 'resources', fw],
                                                             capture_output=True, text=True).stdout))
def ok(kind, name): return f'{kind}/{name}' in known
REF = re.compile(r'[@?]android:(?:(\w+)/)?(\w+)')
def refs_ok(text):
    return all(ok(m.group(1) or 'attr', m.group(2)) for m in REF.finditer(text))
macros = {}
libs = sorted(d for d in os.listdir(src) if os.path.isdir(os.path.join(src, d, 'res')))
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
for lib in libs:
    for root, _, files in os.walk(os.path.join(src, lib, 'res')):
        if os.path.basename(root).startswith('values'):
            for f in files:
                for m in MACRO.finditer(open(os.path.join(root, f), encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2).strip()
def expand(v, depth=0):
    return re.sub(r'@macro/([\w.]+)', lambda m: expand(macros.get(m.group(1), m.group(0)), depth + 1)
                  if depth < 10 else m.group(0), v)
def fix_styleables(text):
    def one(m):
        seen = set(); out = []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\s+name="([^"]+)"', line)
            if a and a.group(1).startswith('android:') and not ok('attr', a.group(1)[8:]):
                dropped.add((m.group(1), a.group(1)[8:]))
            if a and (a.group(1) in seen or (a.group(1).startswith('android:') and not ok('attr', a.group(1)[8:]))) \
                    and line.strip().endswith('/>'):
                continue
            if a: seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable\s+name="([^"]+)".*?</declare-styleable>', one, text, flags=re.S)
def fix_items(text):
    def one(m):
        name = re.search(r'name="([^"]+)"', m.group(0)).group(1)
        if name.startswith('android:') and not ok('attr', name[8:]): return ''
        return m.group(0) if refs_ok(m.group(0)) else ''
    return re.sub(r'<item\b[^>]*?name="[^"]*"[^>]*?(?:/>|>.*?</item>)', one, text, flags=re.S)
def fix_attributes(text):
    def one(m):
        if not ok('attr', m.group(1)) or not refs_ok(m.group(2)): return ''
        return m.group(0)
    return re.sub(r'\s+android:(\w+)="([^"]*)"', one, text)
def too_new(folder):
    v = re.search(r'-v(\d+)(?:-|$)', folder)
    return v and int(v.group(1)) > 29
shutil.rmtree(dst, ignore_errors=True)
for lib in libs:
    for root, _, files in os.walk(os.path.join(src, lib, 'res')):
        folder = os.path.basename(root)
        if too_new(folder): continue
        rel = os.path.relpath(root, src)
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            p = os.path.join(root, f); q = os.path.join(dst, rel, f)
            if not f.endswith('.xml'):
                shutil.copyfile(p, q); continue
            t = open(p, encoding='utf-8').read()
            if folder.startswith('values'):
                t = MACRO.sub('', t)
                t = re.sub(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
                t = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', t)
                t = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', t)
                t = fix_styleables(expand(t))
                t = fix_items(t)
            else:
                if folder.startswith('layout'):
                    t = t.replace('"@id/', '"@+id/')
                t = fix_attributes(expand(t))
            open(q, 'w', encoding='utf-8').write(t)
    m = os.path.join(src, lib, 'AndroidManifest.xml')
    if os.path.exists(m): shutil.copyfile(m, os.path.join(dst, lib, 'AndroidManifest.xml'))
open(os.path.join(dst, 'dropped-attrs.txt'), 'w').write(''.join('%s %s\n' % d for d in sorted(dropped)))
print(f'{len(libs)} res folders, {len(macros)} macros inlined, {len(known)} framework resources')
