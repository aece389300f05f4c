// Stand-in for the page image server, which can't be had here. It answers GET /N.jpg for
// 1 <= N <= 559 with a JPEG of a page that shows its number, made for the request, and 404 for
// anything else. Run: java stubs/PageServer.java [port] (8077 by default, config.json's pages_url).

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class PageServer {
    public static final int WIDTH = 400;
    public static final int HEIGHT = 600;
    private static final Pattern PAGE = Pattern.compile("/(\\d{1,3})\\.jpg");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8077;
        start(port);
        System.out.println("Serving pages on http://localhost:" + port + "/");
    }

    /** Serves on this machine's loopback address at the port until the server is stopped. */
    public static HttpServer start(int port) throws IOException {
        // Without it, each answer on a kept-alive connection waits for the client's delayed ack.
        System.setProperty("sun.net.httpserver.nodelay", "true");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Matcher m = PAGE.matcher(exchange.getRequestURI().getPath());
            int n = m.matches() ? Integer.parseInt(m.group(1)) : 0;
            if (!exchange.getRequestMethod().equals("GET") || n < 1 || n > 559) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] jpeg = page(n);
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                exchange.sendResponseHeaders(200, jpeg.length);
                exchange.getResponseBody().write(jpeg);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    private static byte[] page(int n) throws IOException {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xFFF8E7));
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.setColor(new Color(0x3E2F00));
        g.setFont(new Font(Font.SERIF, Font.BOLD, 120));
        String number = String.valueOf(n);
        g.drawString(number, (WIDTH - g.getFontMetrics().stringWidth(number)) / 2, HEIGHT / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
