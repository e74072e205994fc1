/*
 * Part of the stub server in stubs/stubserver (a stand-in for the app's back ends): the store's
 * web pages the app shows in its tabs (home, cart, user centre, under /h5/ from the files in
 * stubs/stubserver/h5), and placeholder pictures for the seed's image addresses.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class WebPages {

    private final StubServer server;
    private final Path folder;

    WebPages(StubServer server) {
        this.server = server;
        this.folder = Paths.get(System.getProperty("stub.seed", StubServer.DEFAULT_SEED)).toAbsolutePath().getParent().resolve("h5");
    }

    void register() {
        for (String page : new String[]{"index.html", "cart.html", "user.html"}) {
            server.route("/h5/" + page, request -> new StubServer.Reply(200, "text/html; charset=utf-8",
                    Files.readAllBytes(folder.resolve(page))));
        }
        server.route("/h5/picture.png", this::picture);
    }

    /** The seed names pictures by path on this server ("/h5/..."): the full address of one. */
    static String address(StubServer server, String path) {
        return path.startsWith("/") ? server.url() + path : path;
    }

    /** picture.png?w=&h=&color=RRGGBB: a plain picture of that size and colour. */
    private Object picture(Request request) throws Exception {
        int width;
        int height;
        int color;
        try {
            width = Integer.parseInt(request.get("w"));
            height = Integer.parseInt(request.get("h"));
            color = Integer.parseInt(request.get("color"), 16);
        } catch (NumberFormatException e) {
            return new StubServer.Reply(400, "text/plain; charset=utf-8", "w, h and color needed".getBytes(StandardCharsets.UTF_8));
        }
        if (width < 1 || height < 1 || width > 2000 || height > 2000) {
            return new StubServer.Reply(400, "text/plain; charset=utf-8", "size out of range".getBytes(StandardCharsets.UTF_8));
        }
        byte[] rgb = new byte[width * height * 3];
        for (int i = 0; i < width * height; i++) {
            rgb[i * 3] = (byte) (color >> 16);
            rgb[i * 3 + 1] = (byte) (color >> 8);
            rgb[i * 3 + 2] = (byte) color;
        }
        return new StubServer.Reply(200, "image/png", Png.encode(width, height, rgb));
    }
}
