"""Stand-in for the app's server on loopback: channels, ads, news, weather, and the solid-colour PNGs
that their logos name. Usage: server.py PORT (0: any free port); prints the port."""
import colorsys, datetime, json, struct, sys, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

WEATHER = [("晴", "qing"), ("多云", "duoyun"), ("小雨", "yu")]  # logos: the app's raw resources


def png(rgb, size=64):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    pixels = zlib.compress((b"\0" + bytes.fromhex(rgb) * size) * size)
    header = struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0)
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header) + chunk(b"IDAT", pixels) + chunk(b"IEND", b"")


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        logo = lambda n: "http://%s/img/%s.png" % (self.headers["Host"], bytes(
            int(c * 255) for c in colorsys.hsv_to_rgb(n * 0.618 % 1, 0.55, 0.85)).hex())
        if url.path == "/channels":
            body = [{"id": str(n), "title": "频道%d" % n, "logo": logo(n)} for n in range(1, 11)]
        elif url.path == "/ad":
            body = [{"title": "广告%d" % n, "logo": logo(20 + n)} for n in range(1, 4)]
        elif url.path == "/news":
            body = [{"iid": "%s-%d" % (query["id"], n), "title": "%s 新闻%d" % (query["id"], n), "logo": logo(40 + n)}
                    for n in range(1, int(query["size"]) + 1)]
        elif url.path == "/weather":
            status, icon = WEATHER[datetime.date.today().toordinal() % len(WEATHER)]
            body = {"weather0": {"status": status, "logo": icon}}
        elif url.path.startswith("/img/"):
            return self.reply(png(url.path[5:11]), "image/png")
        else:
            return self.send_error(404)
        self.reply(json.dumps(body, ensure_ascii=False).encode(), "application/json; charset=utf-8")

    def reply(self, data, kind):
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, *args):
        pass


server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
print(server.server_address[1], flush=True)
server.serve_forever()
