#!/usr/bin/env python3
"""Writes the placeholder assets the game reads: every .bar file the code names, laid out as
com.solmerex.resmanager.RmAssets/RmAssetsStatic read them, plus the game font.

A .bar file is a run of records; each record is a 10-byte header (byte 0 a type, the payload
length as a little-endian int at byte 1) and then the payload. Each record starts at the byte
offset its cyvarel table gives (the table class named like the file, in upper case); the bytes
between the end of one record and the start of the next are zero. A gap of 10 bytes is an empty
record (a localised image pack marks "use the base image" so). The last record runs to the end.

Payloads: txt_*/Txt_* a short readable label of the entry (UTF-8 with BOM; plain ASCII where the
slot is too small for the BOM), images one plain solid box PNG (size from the slot's size, colour
from the file and index), G3d_* one solid box model in Gl3dModel's format, Dat_* zeros.

usage: genassets.py OUTDIR   (run from the project folder; reads src/main/java)
"""
import glob, hashlib, os, re, shutil, struct, sys, zlib

SRC = 'src/main/java'
TABLES = ['cyvarel', 'com/alrevio/aceoftennis/cyvarel', 'com/solmerex/smashpangpang2/cyvarel']
FONT = '/usr/share/fonts/truetype/nanum/NanumGothic.ttf'
# Mesh names the code looks up with GetMesh and uses without a null check.
NODES = ['racket', 'ball', 'Sparkling', 'BombWickSparkle', 'Bip01 L Hand'] + ['bone_Tack%02d' % i for i in range(1, 11)]
FRAMES = 60  # animation length of every model: past the last frame the code keys an event on (the power serve's 55)


def tables():
    """Table name -> sorted distinct record offsets (constants and offset array)."""
    out = {}
    for d in TABLES:
        for f in glob.glob(os.path.join(SRC, d, '*.java')):
            name = os.path.basename(f)[:-5]
            s = open(f, encoding='utf-8').read()
            s = re.sub(r'//[^\n]*', '', re.sub(r'/\*.*?\*/', '', s, flags=re.S))
            s = re.sub(r'\(int\)|\b' + name + r'\.', '', s)
            ns = {}
            for m in re.finditer(r'\bint\s+(\w+)\s*=\s*([^;{]+);', s):
                ns[m.group(1)] = int(eval(m.group(2), {}, ns))
            m = re.search(r'int\s*(?:\[\]\s*offset|offset\s*\[\])\s*=\s*\{([^}]*)\}', s)
            vals = set(ns.values())
            if m:
                vals |= {int(eval(x.strip(), {}, ns)) for x in m.group(1).split(',') if x.strip()}
            out[name.upper()] = sorted(vals)
    return out


def bar_names():
    names = set()
    for f in glob.glob(os.path.join(SRC, '**', '*.java'), recursive=True):
        names |= set(re.findall(r'"([A-Za-z0-9_]+\.bar)"', open(f, encoding='utf-8').read()))
    return sorted(names)


def colour(key):
    h = hashlib.md5(key.encode()).digest()
    return bytes((64 + h[0] % 192, 64 + h[1] % 192, 64 + h[2] % 192))


def png(side, rgb):
    """A side x side PNG of one colour (1-bit palette)."""
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    rows = (b'\0' * (1 + (side + 7) // 8)) * side
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', side, side, 1, 3, 0, 0, 0))
            + chunk(b'PLTE', rgb) + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))


def image(room, key):
    side = max(8, min(1024, int(room ** 0.5))) if room else 64
    data = png(side, colour(key))
    while room and len(data) > room and side > 1:
        side //= 2
        data = png(side, colour(key))
    return data


def mesh(name, box):
    f = lambda *v: struct.pack('<%df' % len(v), *v)
    ident = f(1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1)
    d = name.encode()[:31].ljust(32, b'\0') + struct.pack('<ii', -1, 0) + b'\0\0' + ident + f(0, 0, 0) + ident
    if box:
        s = 20.0
        verts = [(x, y, z) for x in (-s, s) for y in (-s, s) for z in (-s, s)]
        quads = [(0, 1, 3, 2), (4, 6, 7, 5), (0, 4, 5, 1), (2, 3, 7, 6), (0, 2, 6, 4), (1, 5, 7, 3)]
        faces = [t for a, b, c, e in quads for t in ((a, b, c), (a, c, e))]
        uv = [(i & 1, (i >> 1) & 1) for i in range(8)]
        d += struct.pack('<i', 8) + b''.join(f(*v) for v in verts)
        d += struct.pack('<i', 12) + b''.join(struct.pack('<3h', *t) for t in faces)
        d += struct.pack('<i', 8) + b''.join(f(*t) for t in uv)
        d += struct.pack('<i', 12) + b''.join(struct.pack('<3h', *t) for t in faces)
    else:
        d += struct.pack('<4i', 0, 0, 0, 0)
    d += struct.pack('<2i', 0, 0)                      # sub UVs, sub UV faces
    d += struct.pack('<2i', FRAMES, 0)                 # animation length, vertex animation frames
    d += struct.pack('<3i', 0, 0, 0)                   # rotation keys, position keys, skin
    if box:
        n = 3 ** -0.5
        d += struct.pack('<i', 8) + b''.join(f(*(c / 20.0 * n for c in v)) for v in verts)
    else:
        d += struct.pack('<i', 0)
    d += struct.pack('<2i', 0, 0)                      # tangents, binormals
    return struct.pack('<i', len(d)) + d


def model(room):
    meshes = [mesh('body', True)] + [mesh(n, False) for n in NODES]
    while room and len(meshes) > 1 and 4 + sum(map(len, meshes)) > room:
        meshes.pop()
    return struct.pack('<i', len(meshes)) + b''.join(meshes)


def text(room, label):
    for t in (label, label.split(' ')[-1]):
        for data in (b'\xef\xbb\xbf' + t.encode(), t.encode()):
            if not room or len(data) <= room:
                return data
    return b''


def bar(fname, offsets):
    stem = fname[:-4]
    kind = stem.split('_')[0].lower()
    out = bytearray()
    for i, off in enumerate(offsets):
        room = offsets[i + 1] - off - 10 if i + 1 < len(offsets) else 0
        if room == 0 and i + 1 < len(offsets):
            payload = b''
        elif kind == 'txt':
            payload = text(room, '%s %d' % (stem, i))
        elif kind == 'g3d':
            payload = model(room)
        elif kind == 'dat':
            payload = b'\0' * (room or 16)
        else:
            payload = image(room, '%s#%d' % (stem, i))
        if i + 1 == len(offsets) and len(payload) + 10 in (10, 136):
            payload += b'\0'  # a last record of 10 or 136 bytes would read as an empty slot
        out += b'\0' * (off - len(out))
        out += bytes(1) + struct.pack('<i', len(payload)) + bytes(5) + payload
    return bytes(out)


def main():
    dest = sys.argv[1]
    os.makedirs(dest, exist_ok=True)
    tabs = tables()
    for fname in bar_names():
        key = fname[:-4].upper()
        if key not in tabs:
            sys.exit('genassets: no cyvarel table for ' + fname)
        data = bar(fname, tabs[key])
        path = os.path.join(dest, fname)
        if not (os.path.exists(path) and open(path, 'rb').read() == data):
            open(path, 'wb').write(data)
    if not os.path.exists(os.path.join(dest, 'NanumGothic.ttf')):
        shutil.copyfile(FONT, os.path.join(dest, 'NanumGothic.ttf'))


if __name__ == '__main__':
    main()
