#!/usr/bin/env python3
"""aapt1 knows no res/navigation. `stage <res> <out>` copies <res> to <out> with each navigation/<name>.xml
moved to xml/navigation__<name>.xml and every @navigation/<name> reference rewritten to match;
`alias <r-dir>` then adds R.navigation.<name> to each generated R.java, holding the id of xml/navigation__<name>."""
import os, re, shutil, sys

PREFIX = 'navigation__'

def stage(res, out):
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(res, out)
    nav = os.path.join(out, 'navigation')
    os.makedirs(os.path.join(out, 'xml'), exist_ok=True)
    for f in os.listdir(nav):
        shutil.move(os.path.join(nav, f), os.path.join(out, 'xml', PREFIX + f))
    os.rmdir(nav)
    for root, _, files in os.walk(out):
        for f in files:
            if not f.endswith('.xml'): continue
            p = os.path.join(root, f)
            text = open(p, encoding='utf-8').read()
            if '@navigation/' in text:
                open(p, 'w', encoding='utf-8').write(text.replace('@navigation/', '@xml/' + PREFIX))

def alias(rdir):
    for root, _, files in os.walk(rdir):
        if 'R.java' not in files: continue
        p = os.path.join(root, 'R.java')
        text = open(p, encoding='utf-8').read()
        ids = re.findall(r'public static (?:final )?int ' + PREFIX + r'(\w+)=(0x[0-9a-f]+);', text)
        if not ids: continue
        fields = ''.join('        public static final int %s=%s;\n' % i for i in ids)
        cls = '    public static final class navigation {\n' + fields + '    }\n'
        i = text.rindex('}')
        open(p, 'w', encoding='utf-8').write(text[:i] + cls + text[i:])

if __name__ == '__main__':
    {'stage': lambda: stage(sys.argv[2], sys.argv[3]), 'alias': lambda: alias(sys.argv[2])}[sys.argv[1]]()
