// Stand-in for the app's backend server, which is not available here: a small HTTP server on the
// JDK's com.sun.net.httpserver that answers every path of HttpIp from its own in-memory State.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int PAGE = 10;
    private static final String TIMEOUT = "登录已失效，请重新登录";

    private static HttpServer server;
    private static Path imgDir;
    /** All handlers run under the lock of this class, so the state needs no other guard. */
    private static State state;

    /** One request: its form, the Host it came to and, on token paths, the token and its courier. */
    private static class Call {
        Form form;
        String host;
        String token;
        State.Courier courier;
    }

    private interface Api {
        Map<String, Object> answer(Call call) throws Exception;
    }

    private static final Map<String, Api> APIS = new HashMap<>();
    private static final Map<String, Api> TOKEN_APIS = new HashMap<>();

    static {
        APIS.put("/get_ma", BackendServer::getMa);
        APIS.put("/login", BackendServer::login);
        APIS.put("/version_update", BackendServer::versionUpdate);
        APIS.put("/OrderXQ", BackendServer::orderDetail);
        APIS.put("/help", BackendServer::help);
        APIS.put("/about_us", c -> answer(100, "操作成功", "object", map("content", state.about)));
        APIS.put("/breakage", c -> answer(100, "操作成功", "object", state.breakage));
        APIS.put("/TXIntroduce", c -> answer(100, "操作成功", "object", map("DRAW_INTRO", state.drawIntro)));
        APIS.put("/Record_Detail", BackendServer::recordDetail);
        TOKEN_APIS.put("/logout", BackendServer::logout);
        TOKEN_APIS.put("/order", BackendServer::order);
        TOKEN_APIS.put("/JieDan", BackendServer::jieDan);
        TOKEN_APIS.put("/CancelOrder", BackendServer::cancelOrder);
        TOKEN_APIS.put("/price_cer", BackendServer::priceCer);
        TOKEN_APIS.put("/receive_center", BackendServer::receiveCenter);
        TOKEN_APIS.put("/receive_home", BackendServer::receiveHome);
        TOKEN_APIS.put("/message_center", BackendServer::messageCenter);
        TOKEN_APIS.put("/clear", BackendServer::clear);
        TOKEN_APIS.put("/suggest", BackendServer::suggest);
        TOKEN_APIS.put("/user_info", BackendServer::userInfo);
        TOKEN_APIS.put("/update_nick", BackendServer::updateNick);
        TOKEN_APIS.put("/update_logo", BackendServer::updateLogo);
        TOKEN_APIS.put("/UserInfoUpdate", BackendServer::userInfoUpdate);
        TOKEN_APIS.put("/MyBalance", BackendServer::myBalance);
        TOKEN_APIS.put("/CanTx", BackendServer::canTx);
        TOKEN_APIS.put("/Tx", BackendServer::tx);
        TOKEN_APIS.put("/JiLu", BackendServer::jiLu);
    }

    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", BackendServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            imgDir = Files.createTempDirectory("backend-img");
            state = State.seed();
            s.start();
            server = s;
        } catch (BindException e) {
            System.out.println("backend: port " + port + " is already bound (another instance serves it), not starting");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int port = Integer.getInteger("backend.port", 18089);
        start(port);
        if (server != null) {
            System.out.println("backend: serving on http://localhost:" + port + "/ ; stop with Ctrl+C");
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] body;
        String logged;
        try {
            Form form = Form.read(ex);
            synchronized (BackendServer.class) {
                Api api = APIS.get(path);
                Api tokenApi = TOKEN_APIS.get(path);
                if (api != null || tokenApi != null) {
                    Call call = new Call();
                    call.form = form;
                    call.host = ex.getRequestHeaders().getFirst("Host");
                    Map<String, Object> answer;
                    if (tokenApi != null) {
                        call.token = ex.getRequestHeaders().getFirst("token");
                        call.courier = call.token == null ? null : state.courier(state.tokens.get(call.token));
                        answer = call.courier == null ? answer(103, TIMEOUT) : tokenApi.answer(call);
                    } else {
                        answer = api.answer(call);
                    }
                    body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                    logged = String.valueOf(answer.get("msgcode"));
                } else {
                    Object[] plain = plain(path, form);
                    status = (Integer) plain[0];
                    type = (String) plain[1];
                    body = (byte[]) plain[2];
                    logged = "HTTP " + status;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            type = "text/plain; charset=UTF-8";
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            logged = "HTTP 500";
        }
        System.out.println("backend: " + ex.getRequestMethod() + " " + path + " " + logged);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The paths that answer no JSON: pictures, the agreement, the update file and the test controls. */
    private static Object[] plain(String path, Form form) throws IOException {
        String text = "text/plain; charset=UTF-8";
        if (path.startsWith("/img/")) {
            String name = path.substring(5);
            Path file = imgDir.resolve(name);
            if (name.matches("[A-Za-z0-9._-]+")) {
                String type = URLConnection.guessContentTypeFromName(name);
                type = type == null ? "application/octet-stream" : type;
                if (Files.isRegularFile(file)) {
                    return new Object[]{200, type, Files.readAllBytes(file)};
                }
                // the pictures that seed.json names ship in img/ beside this class
                try (InputStream in = BackendServer.class.getResourceAsStream("img/" + name)) {
                    if (in != null) {
                        return new Object[]{200, type, in.readAllBytes()};
                    }
                }
            }
        } else if (path.equals("/xieyi")) {
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"><title>用户协议</title></head>"
                    + "<body><h3>用户协议</h3>");
            for (String line : state.agreement.split("\n")) {
                html.append("<p>").append(line.replace("&", "&amp;").replace("<", "&lt;")).append("</p>");
            }
            html.append("</body></html>");
            return new Object[]{200, "text/html; charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8)};
        } else if (path.equals("/files/update.apk")) {
            return new Object[]{200, "application/vnd.android.package-archive",
                    state.version.apk.getBytes(StandardCharsets.UTF_8)};
        } else if (path.equals("/_test/code")) {
            String code = state.codes.get(form.get("mobile"));
            if (code != null) {
                return new Object[]{200, text, code.getBytes(StandardCharsets.UTF_8)};
            }
        } else if (path.equals("/_test/reset")) {
            state = State.seed();
            return new Object[]{200, text, "reset".getBytes(StandardCharsets.UTF_8)};
        } else if (path.equals("/_test/version")) {
            state.version.versionNo = form.get("versionNo");
            state.version.force = form.get("force");
            state.version.content = form.get("content");
            return new Object[]{200, text, "ok".getBytes(StandardCharsets.UTF_8)};
        } else if (path.equals("/_test/state")) {
            return new Object[]{200, "application/json; charset=UTF-8", GSON.toJson(state).getBytes(StandardCharsets.UTF_8)};
        }
        return new Object[]{404, text, "not found".getBytes(StandardCharsets.UTF_8)};
    }

    // ---- login ----

    private static Map<String, Object> getMa(Call c) {
        String mobile;
        try {
            String md5 = md5(c.form.get("time"));
            DESKeySpec key = new DESKeySpec(md5.substring(0, 8).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(key),
                    new IvParameterSpec(md5.substring(24, 32).getBytes(StandardCharsets.UTF_8)));
            mobile = new String(cipher.doFinal(Base64.getDecoder().decode(c.form.get("mobile"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return answer(101, "手机号格式不正确");
        }
        if (c.form.get("time").isEmpty() || !mobile.matches("1\\d{10}")) {
            return answer(101, "手机号格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        state.codes.put(mobile, code);
        System.out.println("get_ma: code for " + mobile + " is " + code);
        return answer(100, "验证码已发送");
    }

    private static Map<String, Object> login(Call c) {
        String mobile = c.form.get("mobile");
        String code = state.codes.get(mobile);
        if (code == null || !code.equals(c.form.get("smscode"))) {
            return answer(101, "验证码错误");
        }
        if (state.courier(mobile) == null) {
            return answer(101, "该手机号不是配送员账号");
        }
        state.codes.remove(mobile);
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        String token = hex(bytes);
        state.tokens.put(token, mobile);
        return answer(100, "登录成功", "object", map("token", token));
    }

    private static Map<String, Object> logout(Call c) {
        state.tokens.remove(c.token);
        return answer(100, "已退出登录");
    }

    private static Map<String, Object> versionUpdate(Call c) {
        State.Version v = state.version;
        return answer(100, "操作成功", "object", map("versionNo", v.versionNo, "force", v.force,
                "content", v.content, "url", "http://" + c.host + "/files/update.apk"));
    }

    // ---- orders ----

    private static Map<String, Object> order(Call c) {
        int type = parseInt(c.form.get("type"));
        if (type != 1 && type != 2) {
            return answer(101, "参数错误");
        }
        List<State.Order> mine = new ArrayList<>();
        for (State.Order o : state.orders) {
            if (o.courier.equals(c.courier.mobile) && o.list == type) {
                mine.add(o);
            }
        }
        mine.sort(newestFirst(o -> o.createDate, o -> o.orderId));
        List<Object> rows = new ArrayList<>();
        for (State.Order o : page(mine, c.form.page())) {
            rows.add(map("orderId", o.orderId, "orderNo", o.orderNo, "orderType", o.orderType, "status", o.status,
                    "orderMarks", o.orderMarks, "agree1", o.agree1, "agree2", o.agree2, "destination", o.destination,
                    "address", o.address, "receiver", o.receiver, "telephone", o.telephone,
                    "appointDate", o.appointDate, "week", o.week, "openTime", o.openTime, "closeTime", o.closeTime,
                    "groupIcon", o.groupIcon, "picture", o.picture, "amount", o.amount, "finalAmount", o.finalAmount,
                    "floorPrice", o.floorPrice, "ceilingPrice", o.ceilingPrice, "fetchRemark", o.fetchRemark));
        }
        if (rows.isEmpty()) {
            return answer(101, "暂无订单");
        }
        return answer(100, "操作成功", "object", map("news", String.valueOf(c.courier.unread()), "orders", rows));
    }

    /** The courier's order of the given id, or null. */
    private static State.Order mine(Call c) {
        State.Order o = state.order(c.form.get("orderId"));
        return o != null && o.courier.equals(c.courier.mobile) ? o : null;
    }

    private static Map<String, Object> jieDan(Call c) {
        State.Order o = mine(c);
        if (o == null) {
            return answer(101, "订单不存在");
        }
        if (o.list == 1 && o.status.equals("ON_CONFIRM") && o.agree1.equals("0")) {
            o.agree1 = "1";
            o.trail("配送员已接单，等待上门取件");
        } else if (o.list == 2 && o.status.equals("ON_RECEIVE") && o.agree2.equals("0")) {
            o.agree2 = "1";
            o.trail("配送员已接单，正在配送");
        } else {
            return answer(101, "该订单当前不能接单");
        }
        return answer(100, "接单成功");
    }

    private static Map<String, Object> cancelOrder(Call c) {
        State.Order o = mine(c);
        if (o == null || o.list != parseInt(c.form.get("type"))) {
            return answer(101, "订单不存在");
        }
        if ((o.list == 1 ? o.agree1 : o.agree2).equals("1")) {
            return answer(101, "已接的订单不能取消");
        }
        o.courier = "";
        o.trail("配送员已拒单，等待重新派单");
        return answer(100, "已取消");
    }

    private static Map<String, Object> priceCer(Call c) throws IOException {
        State.Order o = mine(c);
        if (o == null || o.list != 1) {
            return answer(101, "订单不存在");
        }
        if (!o.status.equals("ON_CONFIRM")) {
            return answer(101, "该订单当前不能确认价格");
        }
        if (!o.agree1.equals("1")) {
            return answer(101, "请先接单");
        }
        String range = "请输入" + o.floorPrice + "-" + o.ceilingPrice + "的区间价格";
        BigDecimal amount;
        if (c.form.get("price").isEmpty()) {
            // only a pure luxury order needs a price; any other is priced by its products
            if (o.orderType.equals("LUXURIES")) {
                return answer(101, range);
            }
            amount = o.productsTotal();
        } else {
            try {
                amount = new BigDecimal(c.form.get("price"));
            } catch (NumberFormatException e) {
                return answer(101, "价格格式不正确");
            }
            if (amount.signum() <= 0) {
                return answer(101, "价格格式不正确");
            }
            if (o.orderType.contains("LUXURIES") && (amount.compareTo(new BigDecimal(o.floorPrice)) < 0
                    || amount.compareTo(new BigDecimal(o.ceilingPrice)) > 0)) {
                return answer(101, range);
            }
        }
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, Form.Upload> part : c.form.files.entrySet()) {
            if (part.getKey().startsWith("picture")) {
                names.add(save(part.getValue()));
            }
        }
        if (!names.isEmpty()) {
            o.picture = String.join(",", names);
        }
        o.orderMarks = c.form.get("orderMarks");
        if (c.form.fields.containsKey("fetchRemark")) {
            o.fetchRemark = c.form.get("fetchRemark");
        }
        o.amount = State.money(amount);
        o.finalAmount = o.finalOf(amount);
        o.status = "ON_PAY";
        o.trail("配送员已确认价格 ¥" + o.amount + "，等待用户支付");
        return answer(100, "价格确认成功");
    }

    private static Map<String, Object> receiveCenter(Call c) {
        State.Order o = mine(c);
        if (o == null || !o.status.equals("ON_TO_STORE")) {
            return answer(101, "该订单当前不能送达分点");
        }
        o.status = "ON_TO_CENTER";
        o.trail("配送员已送达分点");
        return answer(100, "操作成功");
    }

    private static Map<String, Object> receiveHome(Call c) {
        State.Order o = mine(c);
        if (o == null || !(o.status.equals("ON_DELIVER") || o.status.equals("ON_RECEIVE"))) {
            return answer(101, "该订单当前不能确认送达");
        }
        if (o.status.equals("ON_RECEIVE") && o.agree2.equals("0")) {
            return answer(101, "请先接单");
        }
        o.status = "ON_COMMENT";
        o.trail("配送员已送达，等待用户评价");
        BigDecimal commission = new BigDecimal(o.commission);
        if (commission.signum() > 0) {
            State.Courier courier = c.courier;
            courier.balance = courier.balance.add(commission);
            State.LogRow row = logRow(courier, "5", "订单提成", "1", commission);
            row.orderNo = o.orderNo;
            row.orderId = o.orderId;
        }
        return answer(100, "已确认送达");
    }

    private static Map<String, Object> orderDetail(Call c) {
        State.Order o = state.order(c.form.get("orderId"));
        if (o == null) {
            return answer(101, "订单不存在");
        }
        List<Object> products = new ArrayList<>();
        for (State.Product p : o.products) {
            products.add(map("productName", p.productName, "productIcon", p.productIcon, "count", p.count,
                    "unitPrice", p.unitPrice));
        }
        List<State.Trail> trails = new ArrayList<>(o.trails);
        Collections.reverse(trails);
        // before a price is set the detail shows what the products come to
        String finalAmount = o.amount.isEmpty() ? o.finalOf(o.productsTotal()) : o.finalAmount;
        Map<String, Object> order = map("orderNo", o.orderNo, "orderType", o.orderType,
                "status", State.STATUS.get(o.status)[0], "receiver", o.receiver, "telephone", o.telephone,
                "destination", o.destination, "appointDate", o.appointDate, "week", o.week,
                "openTime", o.openTime, "closeTime", o.closeTime, "groupIcon", o.groupIcon,
                "count", String.valueOf(o.count()), "finalAmount", finalAmount, "floorPrice", o.floorPrice,
                "ceilingPrice", o.ceilingPrice, "couponDiscount", o.couponDiscount, "discount", o.discount,
                "discountRate", o.discountRate);
        return answer(100, "操作成功", "object", map("order", order, "products", products, "trails", trails));
    }

    // ---- messages, help, feedback ----

    private static Map<String, Object> messageCenter(Call c) {
        List<State.Message> all = new ArrayList<>(c.courier.messages);
        all.sort(newestFirst(m -> m.createDate, m -> m.id));
        List<Object> rows = new ArrayList<>();
        for (State.Message m : page(all, c.form.page())) {
            rows.add(map("title", m.title, "createDate", m.createDate, "msgType", m.msgType, "isRead", m.isRead));
        }
        if (rows.isEmpty()) {
            return answer(102, "暂无消息");
        }
        return answer(100, "操作成功", "rows", rows);
    }

    private static Map<String, Object> clear(Call c) {
        for (State.Message m : c.courier.messages) {
            m.isRead = "1";
        }
        return answer(100, "操作成功");
    }

    private static Map<String, Object> help(Call c) {
        List<State.Help> rows = page(state.help, c.form.page());
        if (rows.isEmpty()) {
            return answer(101, "没有更多了");
        }
        return answer(100, "操作成功", "rows", rows);
    }

    private static Map<String, Object> suggest(Call c) {
        if (c.form.get("content").isEmpty()) {
            return answer(102, "请输入反馈内容");
        }
        State.Suggestion s = new State.Suggestion();
        s.content = c.form.get("content");
        s.createDate = State.now();
        c.courier.suggestions.add(s);
        return answer(100, "提交成功");
    }

    // ---- profile ----

    private static Map<String, Object> userInfo(Call c) {
        State.Courier u = c.courier;
        return answer(100, "操作成功", "object", map("nickName", u.nickName, "userAmount", State.money(u.balance),
                "alipay", u.alipay, "news", String.valueOf(u.unread()), "call_us", u.callUs, "userhead", u.userhead));
    }

    private static Map<String, Object> updateNick(Call c) {
        if (c.form.get("nickName").isEmpty()) {
            return answer(102, "昵称不能为空");
        }
        c.courier.nickName = c.form.get("nickName");
        return answer(100, "修改成功");
    }

    private static Map<String, Object> updateLogo(Call c) throws IOException {
        Form.Upload upload = c.form.files.get("userhead");
        if (upload == null) {
            return answer(101, "请选择头像图片");
        }
        c.courier.userhead = save(upload);
        return answer(100, "上传成功", "object", c.courier.userhead);
    }

    private static Map<String, Object> userInfoUpdate(Call c) {
        if (c.form.get("alipay").isEmpty() || c.form.get("userName").isEmpty()) {
            return answer(101, "请填写支付宝账号和真实姓名");
        }
        c.courier.alipay = c.form.get("alipay");
        c.courier.userName = c.form.get("userName");
        return answer(100, "绑定成功");
    }

    // ---- balance and withdrawals ----

    private static Map<String, Object> myBalance(Call c) {
        List<State.LogRow> all = new ArrayList<>(c.courier.balanceLog);
        all.sort(newestFirst(r -> r.createDate, r -> r.balanceLogId));
        List<Object> rows = new ArrayList<>();
        for (State.LogRow r : page(all, c.form.page())) {
            rows.add(map("balanceLogId", r.balanceLogId, "body", r.body, "createDate", r.createDate,
                    "orderNo", r.orderNo, "income", r.income, "amount", r.amount));
        }
        if (rows.isEmpty() && c.form.page() > 1) {
            return answer(101, "没有更多了");
        }
        return answer(100, "操作成功", "object", map("balance", State.money(c.courier.balance), "balanceLog", rows));
    }

    private static Map<String, Object> recordDetail(Call c) {
        String id = c.form.get("balanceLogId");
        for (State.Courier courier : state.couriers) {
            for (State.LogRow r : courier.balanceLog) {
                if (r.balanceLogId.equals(id)) {
                    return answer(100, "操作成功", "object", detail(courier, r));
                }
            }
        }
        return answer(101, "记录不存在");
    }

    private static Map<String, Object> detail(State.Courier courier, State.LogRow r) {
        Map<String, Object> d = map("type", r.type, "body", r.body, "createDate", r.createDate, "amount", r.amount);
        if (r.type.equals("5")) {
            State.Order o = state.order(r.orderId);
            d.put("orderNo", r.orderNo);
            if (o != null) {
                d.put("orderStatus", State.STATUS.get(o.status)[1]);
                d.put("destination", o.destination);
                d.put("finalAmount", o.finalAmount);
            }
        } else {
            for (State.Withdrawal w : courier.withdrawals) {
                if (w.id.equals(r.withdrawalId)) {
                    d.put("alipay", w.alipay);
                    if (r.type.equals("3")) {
                        d.put("status", w.status);
                    }
                }
            }
        }
        return d;
    }

    private static Map<String, Object> canTx(Call c) {
        return answer(100, "操作成功", "object", map("ableAmount", State.money(c.courier.balance),
                "alipay", c.courier.alipay));
    }

    private static Map<String, Object> tx(Call c) {
        State.Courier u = c.courier;
        if (u.alipay.isEmpty()) {
            return answer(101, "请先绑定支付宝");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.form.get("amount"));
        } catch (NumberFormatException e) {
            return answer(101, "请输入正确的提现金额");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            return answer(101, "请输入正确的提现金额");
        }
        if (amount.compareTo(u.balance) > 0) {
            return answer(101, "提现金额不能超过可提现金额" + State.money(u.balance) + "元");
        }
        u.balance = u.balance.subtract(amount);
        State.Withdrawal w = new State.Withdrawal();
        w.id = State.nextId(u.withdrawals, old -> old.id);
        w.createDate = State.now();
        w.amount = State.money(amount);
        w.alipay = u.alipay;
        u.withdrawals.add(w);
        logRow(u, "3", "提现到支付宝", "0", amount).withdrawalId = w.id;
        return answer(100, "提现申请已提交");
    }

    private static Map<String, Object> jiLu(Call c) {
        List<State.Withdrawal> all = new ArrayList<>(c.courier.withdrawals);
        all.sort(newestFirst(w -> w.createDate, w -> w.id));
        List<Object> rows = new ArrayList<>();
        for (State.Withdrawal w : page(all, c.form.page())) {
            String title = w.status.equals("0") ? "提现到支付宝（审核中）"
                    : w.status.equals("2") ? "提现到支付宝（已驳回）" : "提现到支付宝";
            rows.add(map("title", title, "createDate", w.createDate, "strPrice", "-" + w.amount));
        }
        if (rows.isEmpty()) {
            return answer(101, "暂无提现记录");
        }
        return answer(100, "操作成功", "rows", rows);
    }

    private static State.LogRow logRow(State.Courier courier, String type, String body, String income, BigDecimal amount) {
        State.LogRow row = new State.LogRow();
        row.balanceLogId = State.nextId(courier.balanceLog, old -> old.balanceLogId);
        row.type = type;
        row.body = body;
        row.createDate = State.now();
        row.income = income;
        row.amount = State.money(amount);
        courier.balanceLog.add(row);
        return row;
    }

    // ---- helpers ----

    /** Stores an upload under a new name in the picture folder and gives the name. */
    private static String save(Form.Upload upload) throws IOException {
        String ext = upload.filename.matches(".*\\.[A-Za-z0-9]{1,5}")
                ? upload.filename.substring(upload.filename.lastIndexOf('.')).toLowerCase() : ".jpg";
        byte[] bytes = new byte[8];
        RANDOM.nextBytes(bytes);
        String name = hex(bytes) + ext;
        Files.write(imgDir.resolve(name), upload.bytes);
        return name;
    }

    private static <T> Comparator<T> newestFirst(Function<T, String> date, Function<T, String> id) {
        return Comparator.comparing(date).thenComparing(t -> Long.parseLong(id.apply(t))).reversed();
    }

    private static <T> List<T> page(List<T> all, int page) {
        long from = (page - 1L) * PAGE;
        return from >= all.size() ? new ArrayList<>() : all.subList((int) from, Math.min(all.size(), (int) from + PAGE));
    }

    private static Map<String, Object> answer(int code, String msg, Object... more) {
        Map<String, Object> answer = map("msgcode", code, "msg", msg);
        answer.putAll(map(more));
        return answer;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String md5(String text) throws Exception {
        return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
