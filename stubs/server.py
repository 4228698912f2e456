#!/usr/bin/env python3
"""Stand-in for the app's backend: the DAOs' endpoints on 127.0.0.1 [PORT], stored replies in
data.json, board messages and uploads in memory, other GET paths from www/."""
import itertools, json, os, re, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

WWW = os.path.dirname(os.path.abspath(__file__)) + "/www"
DATA = json.load(open(WWW + "/../data.json"))
boards, uploads, records, ids = {}, {}, {"subscribe": [], "openApp": []}, itertools.count(1)
ok = lambda **fields: dict(success=True, **fields)
fail = lambda message: {"success": False, "message": message}
found = lambda item: ok(**item) if item else fail("unknown id")


def channel(key, value):
    return next((c for top in DATA["channels"] for c in [top] + top.get("children", []) if c[key] == value), None)


def save(p, new):
    if not p.get("title") or not p.get("content") or not new and p.get("id") not in boards:
        return fail("id, title or content missing")
    if new:
        p["id"] = str(next(ids))
    boards[p["id"]] = {k: p[k] for k in ("id", "title", "content")}
    return ok(id=p["id"])


def record(name, p):
    records[name].append(p)
    return ok(count=len(records[name]))


def reply(key, p):
    points = DATA["integral"].get(p.get("userId"), [])
    last = key.split("/")[-1]
    return {
        "POST configapi/api/config/channel/getChannelList": lambda: ok(list=DATA["channels"]),
        "POST configapi/api/config/channel/getChannelById": lambda: found(channel("id", p.get("id"))),
        "POST configapi/api/config/channel/getChildChannelListByCode": lambda: found(channel("code", p.get("code"))),
        "POST memberapi/api/member/subscribe": lambda: record("subscribe", p),
        "GET operationapi/api/operation/statistics/openApp": lambda: record("openApp", p),
        "POST integralapi/api/integral/detail/list": lambda: ok(list=points),
        "POST integralapi/api/integral/user/query": lambda: ok(integral=sum(r["integral"] for r in points)),
        "GET govapi/api/getAppMessageBoradContent": lambda: found(boards.get(p.get("id"))),
        "GET govapi/api/appMessageBoradStatistics": lambda: ok(total=len(boards)),
        "POST govapi/api/editAppMessageBorad": lambda: save(p, False),
        "POST govapi/api/addAppMessageBorad": lambda: save(p, True),
        "POST govapi/api/deleteAppMessageBorad/" + last: lambda: found(boards.pop(last, None)),
        "GET govapi/api/getAppMessageBoradList": lambda: ok(list=list(boards.values())),
        "POST govapi/api/getAppMessageBoradSearchList": lambda: ok(list=[m for m in boards.values() if p["keyword"] in
                                                                         m["title"] + m["content"]]) if p.get("keyword") else fail("no keyword"),
    }.get(key, lambda: ok(**DATA[key]) if key in DATA else None)()


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        key = self.command + " " + url.path[1:]
        p = {k: v[0] for k, v in parse_qs(url.query or body.decode("latin-1")).items()}
        result = self.upload(body) if key == "POST govapi/api/app/image/upload" else reply(key, p)
        file = WWW + url.path
        if result:
            data = json.dumps(result).encode()
        elif url.path in uploads:
            data = uploads[url.path]
        elif self.command == "GET" and os.path.isfile(file):
            data = open(file, "rb").read()
        else:
            return self.send_error(404)
        self.send_response(200)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_POST = do_GET

    def upload(self, body):
        for part in body.split(b"--" + self.headers["Content-Type"].split("boundary=")[-1].encode()):
            head, _, data = part.partition(b"\r\n\r\n")
            name = re.search(rb'name="file"; filename="([^"/]+)"', head)
            if name:
                uploads["/upload/" + name[1].decode()] = data[:-2]
                return ok(url="http://%s/upload/%s" % (self.headers["Host"], name[1].decode()))
        return fail("no file part")


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8090), Handler).serve_forever()
