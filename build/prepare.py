#!/usr/bin/env python3
"""Build support, run by Maven in the initialize phase (maven-antrun-plugin).

1. Unpacks every AAR (lists written by dependency:build-classpath) into target/aars/<name>/ and its
   classes.jar and libs/*.jar into target/classes (test-only AARs into target/test-classes).
2. Rewrites the few aapt2-era resource forms that aapt 1 rejects, in the unpacked copies only.
3. Copies src/main/java minus the paths in build/excluded.txt to target/src-main (what is compiled).
4. Runs aapt: R.java for the app, the SDK, the release package and the libraries, and resources.ap_.
"""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, 'target')
FRAMEWORK_RES = sys.argv[1] if len(sys.argv) > 1 else '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.dorredor.android.sydarex'
# Packages whose R the code names besides the app's own (same resources, other package names).
EXTRA_PACKAGES = ['com.brabelia.mobilesdk', 'com.dorredor.android.sydarex.release']


def aar_list(name):
    path = os.path.join(T, name)
    text = open(path).read().strip() if os.path.exists(path) else ''
    return [p for p in text.split(os.pathsep) if p]


def extract_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            if info.is_dir() or info.filename == 'META-INF/MANIFEST.MF':
                continue
            z.extract(info, dest)


def fix_resources(res):
    """aapt 1 cannot read some forms that aapt2-era libraries ship."""
    for root, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(root, f)
            s = open(p, encoding='utf-8').read()
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
            t = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', t)
            t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            if os.path.basename(root).startswith('layout'):
                t = t.replace('="@id/', '="@+id/')
            if t != s:
                open(p, 'w', encoding='utf-8').write(t)


def unpack_aars():
    main = aar_list('aar-main.txt')
    test_only = [a for a in aar_list('aar-test.txt') if a not in main]
    unpacked = []
    for aars, classes in ((main, 'classes'), (test_only, 'test-classes')):
        for aar in aars:
            name = os.path.basename(aar)[:-len('.aar')]
            d = os.path.join(T, 'aars', name)
            if not os.path.isdir(d):
                with zipfile.ZipFile(aar) as z:
                    z.extractall(d)
                if os.path.isdir(os.path.join(d, 'res')):
                    fix_resources(os.path.join(d, 'res'))
            jars = [os.path.join(d, 'classes.jar')]
            libs = os.path.join(d, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    extract_jar(jar, os.path.join(T, classes))
            if classes == 'classes':
                unpacked.append(d)
    return unpacked


def glob_regex(pattern):
    """'**' matches across folders, '*' within one folder."""
    parts = re.split(r'(\*\*|\*)', pattern)
    return re.compile(''.join('.*' if p == '**' else '[^/]*' if p == '*' else re.escape(p) for p in parts) + '$')


def copy_sources():
    patterns = [glob_regex(l.split('#')[0].strip()) for l in open(os.path.join(BASE, 'build', 'excluded.txt'))
                if l.split('#')[0].strip()]
    src = os.path.join(BASE, 'src', 'main', 'java')
    dest = os.path.join(T, 'src-main')
    shutil.rmtree(dest, ignore_errors=True)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if any(p.match(rel) for p in patterns):
                continue
            os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dest, rel))


def run_aapt(aars):
    res_dirs, packages = [], list(EXTRA_PACKAGES)
    for d in aars:
        if os.path.isdir(os.path.join(d, 'res')):
            res_dirs.append(os.path.join(d, 'res'))
        r_txt = os.path.join(d, 'R.txt')
        manifest = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0 and os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m and m.group(1) not in packages and m.group(1) != APP_PACKAGE:
                packages.append(m.group(1))
    r_dir = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    os.makedirs(os.path.join(T, 'android'), exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK_RES, '-S', os.path.join(BASE, 'src', 'main', 'res')]
    for r in res_dirs:
        cmd += ['-S', r]
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--extra-packages', ':'.join(packages), '-J', r_dir,
            '-F', os.path.join(T, 'android', 'resources.ap_')]
    subprocess.run(cmd, check=True)


if __name__ == '__main__':
    aars = unpack_aars()
    copy_sources()
    run_aapt(aars)
