/*
 * Part of the backend stand-in (see BackendStandIn): what the content links to, generated on the
 * fly: solid-colour PNGs (/images), small web pages (/pages), PDF and CSS files (/files), a second
 * of silence for the radio stream (/media), uploaded profile images (/uploads) and the web login
 * page of the login providers (/login), which sends the web view back to the app's redirect URL.
 */
package de.zenvevan.backend;

import de.zenvevan.backend.BackendStandIn.Request;
import de.zenvevan.backend.BackendStandIn.Response;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class Assets {

    private static final List<String> ROOTS = Arrays.asList("images", "pages", "files", "media", "uploads", "login");
    private static final Pattern IMAGE = Pattern.compile("([\\w.-]+?)(?:-(\\d{1,4})x(\\d{1,4}))?\\.png");

    private final Api api;

    Assets(Api api) {
        this.api = api;
    }

    boolean serves(Request request) {
        return !request.segments.isEmpty() && ROOTS.contains(request.segments.get(0));
    }

    Response handle(Request request) {
        List<String> s = request.segments;
        String name = s.size() == 2 ? s.get(1) : "";
        switch (s.get(0)) {
            case "images": {
                Matcher m = IMAGE.matcher(name);
                if (m.matches()) {
                    int w = m.group(2) == null ? 64 : Math.min(1024, Integer.parseInt(m.group(2)));
                    int h = m.group(3) == null ? 64 : Math.min(1024, Integer.parseInt(m.group(3)));
                    return new Response(200, "image/png", png(m.group(1), w, h));
                }
                break;
            }
            case "pages":
                if (name.endsWith(".html")) {
                    String title = title(name.substring(0, name.length() - 5));
                    String ext = request.param("ext_id");
                    return Response.html(page(title, ext == null ? "A page of the sample content." : "Booking page for " + ext + "."));
                }
                break;
            case "files":
                if (name.endsWith(".pdf")) {
                    return new Response(200, "application/pdf", pdf(title(name.substring(0, name.length() - 4))));
                }
                if (name.endsWith(".css")) {
                    return new Response(200, "text/css", "body{font-family:sans-serif;margin:16px}h1{color:#00796b}".getBytes(StandardCharsets.UTF_8));
                }
                break;
            case "media":
                if (name.endsWith(".wav")) {
                    return new Response(200, "audio/wav", silence());
                }
                break;
            case "uploads": {
                byte[] image;
                synchronized (api.store()) {
                    image = api.store().uploads.get(name.replace(".jpg", ""));
                }
                if (image != null) {
                    return new Response(200, "image/jpeg", image);
                }
                break;
            }
            case "login":
                if (api.isLoginProvider(name)) {
                    return login(request, name);
                }
                break;
            default:
                break;
        }
        return new Response(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static String title(String name) {
        String words = name.replace('-', ' ').replace('_', ' ');
        return words.isEmpty() ? words : Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
    }

    /**
     * GET shows the form; POST logs the user in (any e-mail with a password) and redirects to
     * redirect_back_to with status=success, or status=failure and a message.
     */
    private Response login(Request request, String provider) {
        String token = request.param("token");
        String back = request.param("redirect_back_to");
        if ("GET".equals(request.method)) {
            return Response.html(page("Log in", "<form method=\"post\">"
                    + "<input type=\"hidden\" name=\"token\" value=\"" + escape(token) + "\">"
                    + "<input type=\"hidden\" name=\"redirect_back_to\" value=\"" + escape(back) + "\">"
                    + "<p><input name=\"email\" type=\"email\" placeholder=\"E-mail\"></p>"
                    + "<p><input name=\"password\" type=\"password\" placeholder=\"Password\"></p>"
                    + "<p><button type=\"submit\">Log in</button></p></form>"));
        }
        String email = request.param("email");
        String password = request.param("password");
        String result;
        synchronized (api.store()) {
            Store.User user = api.store().user(token);
            if (user == null) {
                result = "status=failure&message=" + URLEncoder.encode("Unknown user.", StandardCharsets.UTF_8);
            } else if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
                result = "status=failure&message=" + URLEncoder.encode("Please enter your e-mail and password.", StandardCharsets.UTF_8);
            } else {
                api.login(user, provider, email);
                result = "status=success";
            }
        }
        if (back == null || back.isEmpty()) {
            return Response.html(page("Log in", "<p>" + escape(result) + "</p>"));
        }
        return Response.redirect(back + (back.contains("?") ? "&" : "?") + result);
    }

    /** A PNG of one colour, chosen from the name. */
    static byte[] png(String name, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A one-page PDF showing the title. */
    static byte[] pdf(String title) {
        String text = "BT /F1 24 Tf 72 720 Td (" + title.replace("(", "").replace(")", "") + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** One second of silence, 8 kHz 8-bit mono WAV. */
    static byte[] silence() {
        int samples = 8000;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) 0x80);
        }
        return wav.array();
    }
}
