/*
 * Stand-in for the app's own backend, https://<host>:7081/selfCalculator/app/... (the hosts file
 * maps every host name of the app to 127.0.0.1; the TLS key is target/tls/backend.p12, made by
 * build/prepare.sh, and the app's JVM trusts it through target/tls/trust.p12). Routes by path, answers HTTP 200 with
 * {"code","msg","data"} computed from the request and the Store. Licence and payment stay
 * in force: the offline calculation package and activation codes are always refused, buying VIP
 * answers unpaid, reward claims (VIP time) are refused; no endpoint changes a user's VIP state.
 * Also serves the plain pages and files under /selfCalculator/ named in data.json (agreement page,
 * update download, knowledge documents). Run alone with main(), or in a test's JVM with start().
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

public final class BackendServer {

    public static final int PORT = 7081;
    private static final String APP = "/selfCalculator/app/";
    private static final String FILES = "https://file.vendor.example:7081/selfCalculator/file/";
    /** The live server of this JVM, kept where every Robolectric sandbox's copy of this class sees it. */
    private static final String LIVE = "backend.server.live";
    private static HttpServer server;
    private static Store store;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend stand-in listening on https://127.0.0.1:" + PORT + APP);
    }

    /** Starts the server once per JVM (idempotent) and returns its store. */
    public static synchronized Store start() throws IOException {
        Object live = System.getProperties().get(LIVE);
        if (server != null && live == server) {
            return store;
        }
        if (live instanceof HttpServer) {
            ((HttpServer) live).stop(0); // started by this class in another Robolectric sandbox
        }
        store = new Store();
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server = https;
        server.createContext("/", BackendServer::handle);
        server.start();
        System.getProperties().put(LIVE, server);
        return store;
    }

    /** The TLS context of the key that build/prepare.sh made (password changeit). */
    private static SSLContext tls() throws IOException {
        try (FileInputStream in = new FileInputStream("target/tls/backend.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "changeit".toCharArray());
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, "changeit".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String result;
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JSONObject body = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    body.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            if (path.startsWith(APP) && !store.apiMissing) {
                JSONObject reply = route(path.substring(APP.length()), body, exchange.getRequestHeaders().getFirst("token"));
                result = reply.get("code") + " " + reply.get("msg");
                out = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            } else {
                String name = path.substring(path.lastIndexOf('/') + 1);
                String content = store.data.getJSONObject("pages").getString(name);
                if (content == null) {
                    out = "not found".getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "text/plain;charset=utf-8");
                    exchange.sendResponseHeaders(404, out.length);
                    exchange.getResponseBody().write(out);
                    exchange.close();
                    System.out.println("[backend] " + path + " -> 404");
                    return;
                }
                type = name.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream";
                out = content.getBytes(StandardCharsets.UTF_8);
                result = "file " + out.length + " bytes";
            }
        } catch (RuntimeException e) {
            JSONObject reply = reply(500, "服务器错误: " + e, null);
            result = "500 " + e;
            out = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
        System.out.println("[backend] " + path + " -> " + result);
    }

    private static JSONObject reply(int code, String msg, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    private static JSONObject ok(String msg, Object data) {
        return reply(200, msg, data);
    }

    private static JSONObject fail(int code, String msg) {
        return reply(code, msg, null);
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** One endpoint per case; paths relative to /selfCalculator/app/. */
    private static JSONObject route(String endpoint, JSONObject body, String token) {
        Store s = store;
        synchronized (s) {
            Store.User user = s.byToken(token);
            String phone = body.getString("phone");
            String code = body.getString("phoneCode");
            switch (endpoint) {
                // ---- account: SMS codes (printed, not sent), login, register, reset, phone change
                case "pipeline/loginCode":
                case "pipeline/registerCode":
                case "pipeline/forgetCode":
                case "pipeline/updatePhoneCode": {
                    String purpose = endpoint.substring(9, endpoint.length() - 4);
                    if (!isPhone(phone)) {
                        return fail(400, "请输入正确的手机号");
                    }
                    boolean known = s.user(phone) != null;
                    if (purpose.equals("updatePhone") && user == null) {
                        return fail(401, "请先登录");
                    }
                    if ((purpose.equals("register") || purpose.equals("updatePhone")) && known) {
                        return fail(400, "该手机号已注册");
                    }
                    if ((purpose.equals("login") || purpose.equals("forget")) && !known) {
                        return fail(400, "该手机号未注册");
                    }
                    s.sendCode(purpose, phone);
                    return ok("验证码已发送", null);
                }
                case "pipeline/login": {
                    Store.User u = s.user(phone);
                    if (u == null) {
                        return fail(400, "该手机号未注册");
                    }
                    if (!s.useCode("login", phone, code)) {
                        return fail(400, "验证码错误或已过期");
                    }
                    JSONObject data = new JSONObject();
                    data.put("token", s.newToken(u));
                    return ok("登录成功", data);
                }
                case "pipeline/register": {
                    if (!isPhone(phone)) {
                        return fail(400, "请输入正确的手机号");
                    }
                    if (s.user(phone) != null) {
                        return fail(400, "该手机号已注册");
                    }
                    if (empty(body.getString("password"))) {
                        return fail(400, "请输入密码");
                    }
                    if (!s.useCode("register", phone, code)) {
                        return fail(400, "验证码错误或已过期");
                    }
                    s.addUser(phone, body.getString("password"));
                    return ok("注册成功", null);
                }
                case "pipeline/forgetPassword": {
                    Store.User u = s.user(phone);
                    if (u == null) {
                        return fail(400, "该手机号未注册");
                    }
                    if (empty(body.getString("password"))) {
                        return fail(400, "请输入密码");
                    }
                    if (!s.useCode("forget", phone, code)) {
                        return fail(400, "验证码错误或已过期");
                    }
                    u.password = body.getString("password");
                    return ok("密码重置成功", null);
                }
                case "pipeline/updatePhone": {
                    if (user == null) {
                        return fail(401, "请先登录");
                    }
                    if (!isPhone(phone)) {
                        return fail(400, "请输入正确的手机号");
                    }
                    if (s.user(phone) != null) {
                        return fail(400, "该手机号已注册");
                    }
                    if (!s.useCode("updatePhone", phone, code)) {
                        return fail(400, "验证码错误或已过期");
                    }
                    s.users.remove(user.phone);
                    user.phone = phone;
                    s.users.put(phone, user);
                    return ok("手机号修改成功", null);
                }
                case "pipeline/activation": {
                    if (user == null) {
                        return fail(401, "请先登录");
                    }
                    String activation = body.getString("activationCode");
                    return fail(400, empty(activation) ? "请输入激活码" : "激活码无效");
                }
                case "pipeline/getUserInfo":
                    return user == null ? fail(401, "登录已失效，请重新登录") : ok("获取成功", s.profile(user));

                // ---- main screen: notice and version
                case "pipeline/notice/getNotice": {
                    JSONObject notice = s.data.getJSONObject("notice");
                    return ok(notice == null ? "暂无公告" : "获取成功", notice);
                }
                case "version/getPipelineLastVersion":
                    return ok("获取成功", s.data.getJSONObject("version"));

                // ---- content: FAQ, knowledge, feedback, customer service
                case "pipeline/faq/list":
                    return ok("获取成功", s.data.getJSONArray("faq"));
                case "pipeline/knowledge/list": {
                    JSONArray list = new JSONArray();
                    for (Object o : s.data.getJSONArray("knowledge")) {
                        JSONObject item = (JSONObject) ((JSONObject) o).clone();
                        item.remove("file");
                        list.add(item);
                    }
                    list.sort((a, b) -> ((JSONObject) a).getIntValue("sort") - ((JSONObject) b).getIntValue("sort"));
                    return ok("获取成功", list);
                }
                case "pipeline/knowledge/getPreviewLink": {
                    for (Object o : s.data.getJSONArray("knowledge")) {
                        JSONObject item = (JSONObject) o;
                        if (item.getString("id").equals(body.getString("id"))) {
                            if (item.getIntValue("isVipRequired") == 1 && (user == null || user.isVip != 1)) {
                                return fail(403, "该资料仅限会员查看，请先开通会员");
                            }
                            String link = empty(item.getString("link")) ? FILES + item.getString("file") : item.getString("link");
                            JSONObject data = new JSONObject();
                            data.put("link", link);
                            return ok("获取成功", data);
                        }
                    }
                    return fail(404, "资料不存在");
                }
                case "feedback":
                case "feedbackWithoutToken": {
                    if (endpoint.equals("feedback") && user == null) {
                        return fail(401, "请先登录");
                    }
                    if (empty(body.getString("content"))) {
                        return fail(400, "请输入反馈内容");
                    }
                    if (empty(body.getString("contactInformation"))) {
                        return fail(400, "请输入联系方式");
                    }
                    JSONObject entry = (JSONObject) body.clone();
                    entry.put("phone", user == null ? null : user.phone);
                    s.feedback.add(entry);
                    return ok("反馈成功，感谢您的建议", null);
                }
                case "getCustomerServiceInfo":
                    return ok("获取成功", s.data.getJSONObject("service"));

                // ---- translation: official and custom terms, photo translation
                case "pipeline/translate/translate":
                case "pipeline/translate/translateWithUserId": {
                    boolean withUser = endpoint.endsWith("WithUserId");
                    if (withUser && user == null) {
                        return fail(401, "请先登录");
                    }
                    String keyword = body.getString("keyword") == null ? "" : body.getString("keyword").trim().toLowerCase();
                    List<JSONObject> found = new ArrayList<>();
                    for (Object o : s.data.getJSONArray("terms")) {
                        JSONObject term = (JSONObject) ((JSONObject) o).clone();
                        term.put("isOfficial", 1);
                        found.add(term);
                    }
                    for (JSONObject term : s.customTerms) {
                        if (withUser && term.getLongValue("userId") == user.id) {
                            found.add(term);
                        }
                    }
                    found.removeIf(t -> !t.getString("english").toLowerCase().contains(keyword)
                            && !t.getString("chinese").contains(keyword));
                    int limit = body.getIntValue("limit") > 0 ? body.getIntValue("limit") : 20;
                    int from = Math.max(body.getIntValue("page") - 1, 0) * limit;
                    JSONObject data = new JSONObject(true);
                    data.put("totalCount", found.size());
                    data.put("list", found.subList(Math.min(from, found.size()), Math.min(from + limit, found.size())));
                    return ok("获取成功", data);
                }
                case "pipeline/translate/getCustomTranslateList": {
                    if (user == null) {
                        return fail(401, "请先登录");
                    }
                    JSONArray mine = new JSONArray();
                    for (JSONObject term : s.customTerms) {
                        if (term.getLongValue("userId") == user.id) {
                            mine.add(term);
                        }
                    }
                    return ok("获取成功", mine);
                }
                case "pipeline/translate/addCustomTranslate": {
                    if (user == null) {
                        return fail(401, "请先登录");
                    }
                    String english = body.getString("english");
                    String chinese = body.getString("chinese");
                    if (empty(english) || empty(chinese)) {
                        return fail(400, empty(english) ? "请输入英文" : "请输入中文");
                    }
                    return ok("添加成功", s.addCustomTerm(user, english.trim(), chinese.trim()));
                }
                case "pipeline/translate/translateImage":
                    return photoTranslate(user, body.getString("image"));

                // ---- tasks: sign-in days, share counts; reward claims grant VIP time, so refused
                case "pipeline/task/getTaskInfo":
                case "pipeline/task/getTaskInfoWithoutToken": {
                    if (endpoint.endsWith("getTaskInfo") && user == null) {
                        return fail(401, "请先登录");
                    }
                    int all = user == null ? 0 : user.signInDays.size();
                    int shares = user == null ? 0 : user.shareTimes;
                    JSONObject data = new JSONObject(true);
                    data.put("isTodaySignIn", user != null && user.signInDays.contains(LocalDate.now()) ? 1 : 0);
                    data.put("weekSignInDays", user == null ? 0 : s.weekSignInDays(user));
                    data.put("allSignInDays", all);
                    data.put("allShareTimes", shares);
                    data.put("weekRewardList", s.data.getJSONArray("weekRewards"));
                    data.put("accumulateSignInRewardList", rewards(s.data.getJSONArray("signInRewards")));
                    data.put("accumulateShareRewardList", rewards(s.data.getJSONArray("shareRewards")));
                    return ok("获取成功", data);
                }
                case "pipeline/task/signIn":
                    if (user == null) {
                        return fail(401, "请先登录");
                    }
                    return s.signIn(user) ? ok("签到成功", user.signInDays.size()) : fail(400, "今日已签到");
                case "pipeline/task/receiveSignInReword":
                case "pipeline/task/receiveShareReword": {
                    if (user == null) {
                        return fail(401, "请先登录");
                    }
                    boolean signIn = endpoint.contains("SignIn");
                    for (Object o : s.data.getJSONArray(signIn ? "signInRewards" : "shareRewards")) {
                        JSONObject reward = (JSONObject) o;
                        if (reward.getString("id").equals(body.getString("rewardId"))) {
                            int reached = signIn ? user.signInDays.size() : user.shareTimes;
                            int needed = reward.getIntValue(signIn ? "standardDays" : "standardShareTimes");
                            return fail(403, reached < needed ? "未达到领取条件" : "领取失败：本地服务不发放会员时长");
                        }
                    }
                    return fail(404, "奖励不存在");
                }

                // ---- VIP goods and purchase (unpaid)
                case "goods/getGoodsList": {
                    JSONArray goods = new JSONArray();
                    for (Object o : s.data.getJSONArray("goods")) {
                        if (!body.containsKey("type") || ((JSONObject) o).getIntValue("type") == body.getIntValue("type")) {
                            goods.add(o);
                        }
                    }
                    return ok("获取成功", goods);
                }
                case "goods/openVip": {
                    if (user == null) {
                        return fail(401, "请先登录");
                    }
                    for (Object o : s.data.getJSONArray("goods")) {
                        JSONObject goods = (JSONObject) o;
                        if (goods.getIntValue("id") == body.getIntValue("id")) {
                            return fail(402, "订单未支付：本地测试服务不收款，会员未开通");
                        }
                    }
                    return fail(404, "商品不存在");
                }

                // ---- licence: the offline calculation package cannot be signed here
                case "pipeline/calculate/offlinePackage":
                    if (user == null) {
                        return fail(401, "请先登录");
                    }
                    return fail(503, "离线计算包暂不可用：本地服务无法签发计算包");
                default:
                    return fail(404, "接口不存在: " + endpoint);
            }
        }
    }

    /** The reward list as the task screen reads it; nothing is ever received. */
    private static JSONArray rewards(JSONArray list) {
        JSONArray out = new JSONArray();
        for (Object o : list) {
            JSONObject reward = (JSONObject) ((JSONObject) o).clone();
            reward.put("isReceived", 0);
            out.add(reward);
        }
        return out;
    }

    /** Picture "translation": a VIP user gets the picture's format and pixel size; no text reading. */
    private static JSONObject photoTranslate(Store.User user, String image) {
        if (user == null) {
            return fail(401, "请先登录");
        }
        if (user.isVip != 1) {
            return fail(403, "照片翻译仅限会员使用，请先开通会员");
        }
        if (empty(image)) {
            return fail(400, "未收到图片");
        }
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1));
            ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes));
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) {
                return fail(400, "图片无法识别");
            }
            ImageReader reader = readers.next();
            reader.setInput(in);
            String text = "收到一张 " + reader.getFormatName().toUpperCase() + " 图片，尺寸 "
                    + reader.getWidth(0) + "×" + reader.getHeight(0) + " 像素（本地服务不识别文字）";
            reader.dispose();
            return ok("翻译成功", text);
        } catch (IllegalArgumentException | IOException e) {
            return fail(400, "图片无法识别");
        }
    }
}
