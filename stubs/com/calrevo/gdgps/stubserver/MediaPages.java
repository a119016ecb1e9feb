// Stand-in for the fleet-tracking web service: what it serves by GET — the terms and privacy
// pages (tc/en) whose path templates the login hands out, and the ADAS event media: a solid-colour
// PNG and a short tone WAV made here, and a short MP4 shipped beside the data file.
package com.calrevo.gdgps.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class MediaPages {

    static final String PAGES_PATH = "/gdGpsWeb/pages/";
    static final String MEDIA_PATH = "/gdGpsWeb/media/";
    static final String VIDEO_FILE = "stubserver-video.mp4";
    private static final Pattern PAGE = Pattern.compile("(terms|privacy)_(tc|en)\\.html");
    private static final Pattern MEDIA = Pattern.compile("([^/]+)/(\\d+)\\.(png|wav|mp4)");

    static String mediaPath(StubData.AdasEvent e, int index) {
        String kind = e.media.get(index);
        return MEDIA_PATH + e.eventId + "/" + index + ("video".equals(kind) ? ".mp4" : "audio".equals(kind) ? ".wav" : ".png");
    }

    static void get(StubServer s, HttpExchange ex, String path) throws IOException {
        Matcher m;
        if (path.startsWith(PAGES_PATH) && (m = PAGE.matcher(path.substring(PAGES_PATH.length()))).matches()
                && s.data.pages != null && s.data.pages.get(m.group(1)) != null) {
            StubData.Page page = s.data.pages.get(m.group(1));
            String lang = m.group(2);
            String html = "<!DOCTYPE html><html lang=\"" + ("tc".equals(lang) ? "zh-Hant" : "en") + "\"><head><meta charset=\"utf-8\">"
                    + "<title>" + page.title.get(lang) + "</title></head><body><h1>" + page.title.get(lang) + "</h1><p>"
                    + page.body.get(lang) + "</p></body></html>";
            StubServer.send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith(MEDIA_PATH) && (m = MEDIA.matcher(path.substring(MEDIA_PATH.length()))).matches()) {
            StubData.AdasEvent e = AlarmEndpoints.event(s, m.group(1));
            int i = Integer.parseInt(m.group(2));
            if (e != null && i < e.media.size() && mediaPath(e, i).endsWith(m.group(3))) {
                switch (m.group(3)) {
                    case "png":
                        StubServer.send(ex, 200, "image/png", png(e.eventId.hashCode() * 31 + i));
                        return;
                    case "wav":
                        StubServer.send(ex, 200, "audio/wav", wav(440 + 110 * i));
                        return;
                    default:
                        File video = new File(s.dataDir, VIDEO_FILE);
                        if (video.isFile()) {
                            StubServer.send(ex, 200, "video/mp4", Files.readAllBytes(video.toPath()));
                            return;
                        }
                }
            }
        }
        StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** A 160x120 PNG of one colour picked by the seed. */
    static byte[] png(int seed) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((seed & 0xff) / 255f, 0.6f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Half a second of a sine tone, 8 kHz 8-bit mono PCM WAV. */
    static byte[] wav(int hz) {
        int rate = 8000, n = rate / 2;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 100 * Math.sin(2 * Math.PI * hz * i / rate)));
        return b.array();
    }
}
