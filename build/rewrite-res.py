"""Build step: copies one library's res folder, rewritten so that Debian's aapt 1 (API-29 framework) reads it."""
import os, re, shutil, sys

src, dst = sys.argv[1], sys.argv[2]
PUBLIC = None


def framework_public_attrs():
    """android: attributes that the API-29 framework makes public (from aapt's dump of framework-res.apk)."""
    global PUBLIC
    if PUBLIC is None:
        out = os.popen('aapt dump resources /usr/share/android-framework-res/framework-res.apk').read()
        PUBLIC = set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+): flags=0x40000000', out))
    return PUBLIC


def macros(folder):
    found = {}
    for root, _, files in os.walk(folder):
        for f in files:
            if f.endswith('.xml'):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                    found[m.group(1)] = m.group(2).strip()
    return found


def qualifier_api(name):
    m = re.search(r'-v(\d+)$', name)
    return int(m.group(1)) if m else 0


shutil.rmtree(dst, ignore_errors=True)
os.makedirs(dst)
mac = macros(src)
public = framework_public_attrs()


def drop_unknown_android(text):
    def attr(m):
        return m.group(0) if m.group(1) in public else ''
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in public else '', text)
    text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', lambda m: m.group(0) if m.group(1) in public else '', text)
    text = re.sub(r'<item name="android:(\w+)"[^>]*/>', lambda m: m.group(0) if m.group(1) in public else '', text)
    text = re.sub(r'<attr name="android:(\w+)"\s*/>', lambda m: m.group(0) if m.group(1) in public else '', text)
    return text


for folder in os.listdir(src):
    if qualifier_api(folder) >= 30:
        continue
    os.makedirs(os.path.join(dst, folder))
    for f in os.listdir(os.path.join(src, folder)):
        path = os.path.join(src, folder, f)
        out = os.path.join(dst, folder, f)
        if not f.endswith('.xml'):
            shutil.copy(path, out)
            continue
        text = open(path, encoding='utf-8').read()
        text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'@macro/(\w+)', lambda m: mac.get(m.group(1), m.group(0)), text)
        if folder.startswith('values'):
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r'<attr \1', text)
            text = re.sub(r'(<attr name="android:\w+") format="[^"]*"', r'\1', text)
            text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        else:
            text = text.replace('"@id/', '"@+id/')
        text = drop_unknown_android(text)
        open(out, 'w', encoding='utf-8').write(text)
