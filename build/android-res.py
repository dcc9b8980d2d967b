#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the resolved AARs, makes R with Debian's aapt and writes
the config through which Robolectric reads the app's resources.

Usage: android-res.py TARGET_DIR   (TARGET_DIR/aars.txt is written by maven-dependency-plugin)
"""
import os, re, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.abspath(sys.argv[1])
classes = os.path.join(target, 'classes')
unpacked = os.path.join(target, 'aars')
gen_r = os.path.join(target, 'generated-sources', 'r')
apk = os.path.join(target, 'resources.ap_')
manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
assets = os.path.join(root, 'src', 'main', 'assets')


def fix_values(text):
    # aapt v1 reads neither <id name="x"/> nor a format on a framework attr
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr [^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)

    def dedupe(match):
        seen, out = set(), []
        for line in match.group(0).split('\n'):
            name = re.search(r'<attr name="([^"]+)"\s*/>', line.strip())
            if name:
                if name.group(1) in seen:
                    continue
                seen.add(name.group(1))
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(unpacked, name)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    jar = os.path.join(dest, 'classes.jar')
    if os.path.exists(jar):
        with zipfile.ZipFile(jar) as z:
            for entry in z.namelist():
                if entry.endswith(('.class', '.kotlin_module')):
                    z.extract(entry, classes)
    res = os.path.join(dest, 'res')
    if not os.path.isdir(res) or not os.listdir(res):
        return None, None
    for folder, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml'):
                continue
            path = os.path.join(folder, f)
            with open(path, encoding='utf-8') as fh:
                text = fh.read()
            if os.path.basename(folder).startswith('values'):
                text = fix_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            with open(path, 'w', encoding='utf-8') as fh:
                fh.write(text)
    with open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8') as fh:
        package = re.search(r'package="([^"]+)"', fh.read()).group(1)
    return res, package


def main():
    with open(os.path.join(target, 'aars.txt')) as fh:
        aars = [a for a in fh.read().strip().split(os.pathsep) if a]
    os.makedirs(classes, exist_ok=True)
    os.makedirs(gen_r, exist_ok=True)
    resources, packages = [], []
    for aar in sorted(aars):
        res, package = unpack(aar)
        if res:
            resources.append(res)
            packages.append(package)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
           '-I', FRAMEWORK, '-J', gen_r, '-F', apk, '-S', os.path.join(root, 'src', 'main', 'res'),
           '-A', assets]
    for res in resources:
        cmd += ['-S', res]
    cmd += ['--extra-packages', ':'.join(sorted(set(packages)))]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as fh:
        fh.write('android_merged_manifest=%s\n' % manifest)
        fh.write('android_resource_apk=%s\n' % apk)
        fh.write('android_custom_package=com.att.mobile.android.vvm\n')
        fh.write('android_merged_assets=%s\n' % assets)


main()
