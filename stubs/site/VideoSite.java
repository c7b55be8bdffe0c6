/*
 * Stand-in for the online video site that VideoActivity searches (http://www.downfi.com/video/s?wd=),
 * written for this project. A small HTTP server on 127.0.0.1: for /video/s?wd=<page address> it
 * answers a page whose first <source src> is the video address that the table site/videos.json
 * (classpath resource) gives for that page address, and a page without any <source> when nothing
 * matches. The app keeps its own address; point the JVM's proxy at this server
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>) so its request arrives here.
 */
package site;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class VideoSite {

    /** Starts the site on 127.0.0.1 at the given port (0: any free port). */
    public static HttpServer start(int port) throws IOException {
        final Map<String, String> table = new Gson().fromJson(
                new InputStreamReader(VideoSite.class.getResourceAsStream("videos.json"), StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() {
                }.getType());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/video/s", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String page = "";
                String query = exchange.getRequestURI().getRawQuery();
                if (query != null) {
                    for (String pair : query.split("&")) {
                        if (pair.startsWith("wd=")) {
                            page = URLDecoder.decode(pair.substring(3), "UTF-8");
                        }
                    }
                }
                String video = table.get(page.trim());
                String body = "<html><head><meta charset=\"utf-8\"><title>视频搜索</title></head><body>"
                        + (video == null ? "<p>没有找到视频</p>"
                        : "<video controls><source src=\"" + video.replace("&", "&amp;").replace("\"", "&quot;")
                        + "\" type=\"video/mp4\"></video>")
                        + "</body></html>";
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        return server;
    }

    /** java site.VideoSite [port]: runs the site until killed and prints the proxy settings to use. */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.getAddress().getPort());
    }
}
