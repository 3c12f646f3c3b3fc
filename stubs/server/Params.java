/*
 * Stand-in for the app's API server (http://lottery.example:8080/LotteryServ/mapi/), which can't
 * be had: the query of one request, read the way the app's RequestSender writes it. Values are
 * appended raw, so raw(...) gives them untouched (a '+' or '%' stays as typed); text(...) decodes
 * the values the app form-encodes itself with SignUtil.urlEncode.
 */
package server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class Params {

    /** A refusal: becomes {"status":status,"errmsg":message}. */
    static class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Map<String, String> values = new HashMap<String, String>();

    Params(String rawQuery) {
        // HttpServer reads the request line one byte per char; the app's bytes are UTF-8.
        String text = rawQuery == null ? ""
                : new String(rawQuery.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.length() > 0) {
                values.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
    }

    static Refused refuse(String message) {
        return new Refused(400, message);
    }

    /** The value as sent, or null when the parameter is absent. */
    String raw(String name) {
        return values.get(name);
    }

    boolean given(String name) {
        return values.get(name) != null && values.get(name).length() > 0;
    }

    /** A value the app form-encoded (URLEncoder, UTF-8): decoded and trimmed; "" when absent. */
    String text(String name) {
        try {
            return given(name) ? URLDecoder.decode(values.get(name), "UTF-8").trim() : "";
        } catch (IllegalArgumentException e) {
            throw refuse("参数格式错误：" + name);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    String required(String name, String message) {
        if (!given(name)) {
            throw refuse(message);
        }
        return values.get(name).trim();
    }

    int integer(String name, String message) {
        try {
            return Integer.parseInt(required(name, message));
        } catch (NumberFormatException e) {
            throw refuse(message);
        }
    }
}
