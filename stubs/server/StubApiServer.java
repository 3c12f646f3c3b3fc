/*
 * Stand-in for the app's API server (http://lottery.example:8080/LotteryServ/mapi/), which can't
 * be had. A JVM reaches it through its proxy setting (-Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=PORT): GET http://lottery.example:8080/LotteryServ/mapi/[;jsessionid=SID]?_act=...
 * is answered {"status":200,"data":...} or {"status":N,"errmsg":"..."}; team images under
 * http://img.lottery.example/teams/ are drawn here. Alone: java server.StubApiServer [port].
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StubApiServer implements HttpHandler {

    private final State state;
    private final Acts acts;
    private HttpServer http;

    private StubApiServer(State state) {
        this.state = state;
        this.acts = new Acts(state);
    }

    /**
     * Starts on 127.0.0.1:port (0: any free port). The seed is /server/seed.json on the class
     * path, or the file named by the system property stub.seed.
     */
    public static StubApiServer start(int port) {
        try {
            StubApiServer server = new StubApiServer(State.load(System.getProperty("stub.seed")));
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.http.createContext("/", server);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub API server failed to start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this phone, as its owner would read it; null if none. */
    public synchronized String lastSmsCode(String phone) {
        return state.lastSms.get(phone);
    }

    /** Sets the latest app version check_update reports, and whether updating to it is forced. */
    public synchronized void setLatestVersion(String version, boolean force) {
        Acts.compareVersions(version, "0");
        state.version.version = version;
        state.version.forceUpdate = force ? "1" : "0";
    }

    public static void main(String[] args) {
        StubApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub API server on port " + server.port());
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String host = exchange.getRequestURI().getHost();
            if (host == null) {
                host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":.*", "");
            }
            if (path.startsWith("/LotteryServ/mapi/")) {
                send(exchange, 200, "application/json;charset=UTF-8", api(exchange, path).getBytes("UTF-8"));
            } else if ("img.lottery.example".equals(host) && path.matches("/teams/\\d{1,6}(_hd)?\\.png")
                    && state.teams.containsKey(Integer.valueOf(path.replaceAll("\\D", "")))) {
                Seed.Team team = state.teams.get(Integer.valueOf(path.replaceAll("\\D", "")));
                int size = path.contains("_hd") ? 144 : 72;
                send(exchange, 200, "image/png", png(size, Integer.parseInt(team.color, 16)));
            } else {
                send(exchange, 404, "text/plain;charset=UTF-8", ("not here: " + host + path).getBytes("UTF-8"));
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private String api(HttpExchange exchange, String path) {
        Params p = new Params(exchange.getRequestURI().getRawQuery());
        String act = p.raw("_act");
        Object answer;
        try {
            answer = Acts.obj("status", 200, "data", dispatch(act, p, path));
        } catch (Params.Refused e) {
            answer = Acts.obj("status", e.status, "errmsg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = Acts.obj("status", 500, "errmsg", "服务器内部错误");
        }
        String json = new Gson().toJson(answer);
        System.out.println("[api] " + act + " " + (json.length() > 160 ? json.substring(0, 160) + "..." : json));
        return json;
    }

    private Object dispatch(String act, Params p, String path) {
        if (!p.given("_act")) {
            throw Params.refuse("缺少_act参数");
        } else if (!state.settings.appPid.equals(p.raw("_pid"))) {
            throw new Params.Refused(403, "应用标识错误");
        } else if (!State.md5(act + p.raw("_timestamp") + p.raw("_deviceid") + state.settings.appKey)
                .equalsIgnoreCase(String.valueOf(p.raw("_sign")))) {
            throw new Params.Refused(403, "签名错误");
        }
        Seed.User user = act.startsWith("s_") ? sessionUser(p, path) : null;
        switch (act) {
            case "get_time": return acts.getTime();
            case "init": return acts.init();
            case "get_team_match_list": return acts.getTeamMatchList(p);
            case "get_match_date": return acts.getMatchDate(p);
            case "get_match_list_with_date": return acts.getMatchListWithDate(p);
            case "send_register_code": return acts.sendCode(p, "register");
            case "register": return acts.register(p);
            case "login": return acts.login(p);
            case "send_find_password_code": return acts.sendCode(p, "find");
            case "find_password": return acts.findPassword(p);
            case "check_update": return acts.checkUpdate(p);
            case "get_area": return acts.getArea(p);
            case "s_get_user_info": return acts.getUserInfo(user);
            case "s_update_user_info": return acts.updateUserInfo(p, user);
            case "s_get_express_info": return acts.getExpressInfo(user);
            case "s_add_express_info": return acts.addExpressInfo(p, user);
            case "s_update_express_info": return acts.updateExpressInfo(p, user);
            case "s_delete_express_info": return acts.deleteExpressInfo(p, user);
            case "s_submit_order": return acts.submitOrder(p, user);
            case "s_pay_order": return acts.payOrder(p, user);
            case "s_get_order_list": return acts.getOrderList(p, user);
            case "s_get_order_detail": return acts.getOrderDetail(p, user);
            default: throw new Params.Refused(404, "不支持的接口：" + act);
        }
    }

    /** The user of the session in the URL (";jsessionid=SID"), who must be user_id; else 401. */
    private Seed.User sessionUser(Params p, String path) {
        int at = path.indexOf(";jsessionid=");
        Integer userId = at < 0 ? null : state.sessions.get(path.substring(at + 12));
        if (userId == null) {
            throw new Params.Refused(401, at < 0 ? "请先登录" : "登录已失效，请重新登录");
        } else if (!String.valueOf(userId).equals(p.raw("user_id"))) {
            throw new Params.Refused(401, "用户与登录不符，请重新登录");
        }
        return state.usersById.get(userId);
    }

    /** A team badge: a square of the team's colour with a white ring, as a PNG. */
    static byte[] png(int size, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        DeflaterOutputStream deflate = new DeflaterOutputStream(pixels);
        double c = (size - 1) / 2.0;
        for (int y = 0; y < size; y++) {
            deflate.write(0);
            for (int x = 0; x < size; x++) {
                double r = Math.hypot(x - c, y - c) / c;
                int colour = r > 0.62 && r < 0.78 ? 0xFFFFFF : rgb;
                deflate.write(new byte[] {(byte) (colour >> 16), (byte) (colour >> 8), (byte) colour});
            }
        }
        deflate.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // width, height, 8 bits per sample, RGB, deflate, no filter, no interlace
        chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] {8, 2}).array());
        chunk(d, "IDAT", pixels.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
