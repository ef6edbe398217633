// Stand-in for the app's backend server, which is not available here: its whole in-memory state,
// read from seed.json beside this file, and the status table the answers are computed with.
package backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

class State {

    /** Status name -> {numeric code of the order detail, readable text}. */
    static final Map<String, String[]> STATUS = new LinkedHashMap<>();

    static {
        status("ISCANCLE", "-1", "已取消");
        status("ON_DISPATCH", "1", "待派单");
        status("ON_CONFIRM", "2", "待确认");
        status("ON_PAY", "3", "待支付");
        status("ON_FETCH", "5", "待取货");
        status("ON_TO_STORE", "6", "待送往分点");
        status("ON_TO_CENTER", "7", "待送往中心");
        status("ON_WASH", "8", "待清洗");
        status("WASHING", "9", "清洗中");
        status("ON_BACK_STORE", "9", "待发回分点");
        status("ON_DELIVER", "10", "待配送");
        status("ON_RECEIVE", "11", "待收货");
        status("ON_COMMENT", "12", "待用户评论");
        status("FINISHED", "13", "已完成");
        status("REFUND_REFUSED", "13", "拒绝退款");
        status("REFUNDING", "14", "退款中");
        status("REFUNDED", "15", "已退款");
    }

    private static void status(String name, String code, String text) {
        STATUS.put(name, new String[]{code, text});
    }

    List<Courier> couriers = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Help> help = new ArrayList<>();
    List<String> breakage = new ArrayList<>();
    String about = "";
    String drawIntro = "";
    String agreement = "";
    Version version = new Version();
    /** mobile -> the last SMS code made for it. */
    Map<String, String> codes = new HashMap<>();
    /** token -> the courier's mobile. */
    Map<String, String> tokens = new HashMap<>();

    static class Courier {
        String mobile = "";
        String nickName = "";
        String userName = "";
        BigDecimal balance = BigDecimal.ZERO;
        String alipay = "";
        String userhead = "";
        String callUs = "";
        List<Message> messages = new ArrayList<>();
        List<LogRow> balanceLog = new ArrayList<>();
        List<Withdrawal> withdrawals = new ArrayList<>();
        List<Suggestion> suggestions = new ArrayList<>();

        int unread() {
            int n = 0;
            for (Message m : messages) {
                if ("0".equals(m.isRead)) {
                    n++;
                }
            }
            return n;
        }
    }

    /**
     * An order lies in the list its "list" field names (1 pick-up, 2 delivery) for as long as its
     * "courier" is set, whatever its status becomes; declining it clears "courier".
     */
    static class Order {
        String orderId = "";
        String orderNo = "";
        String courier = "";
        int list = 1;
        String createDate = "";
        String orderType = "";
        String status = "";
        String agree1 = "0";
        String agree2 = "0";
        String orderMarks = "";
        String destination = "";
        String address = "";
        String receiver = "";
        String telephone = "";
        String appointDate = "";
        String week = "";
        String openTime = "";
        String closeTime = "";
        String groupIcon = "";
        String picture = "";
        String amount = "";
        String finalAmount = "";
        String floorPrice = "0";
        String ceilingPrice = "0";
        String fetchRemark = "";
        String commission = "0";
        String couponDiscount = "0";
        double discount;
        double discountRate = 1;
        List<Product> products = new ArrayList<>();
        List<Trail> trails = new ArrayList<>();

        BigDecimal productsTotal() {
            BigDecimal total = BigDecimal.ZERO;
            for (Product p : products) {
                total = total.add(new BigDecimal(p.unitPrice).multiply(new BigDecimal(p.count)));
            }
            return total;
        }

        int count() {
            int n = 0;
            for (Product p : products) {
                n += Integer.parseInt(p.count);
            }
            return n;
        }

        /** amount times the rate (0 counts as none), less the coupon and the points, not below 0. */
        String finalOf(BigDecimal amount) {
            BigDecimal rate = discountRate == 0 ? BigDecimal.ONE : BigDecimal.valueOf(discountRate);
            BigDecimal result = amount.multiply(rate).subtract(new BigDecimal(couponDiscount))
                    .subtract(BigDecimal.valueOf(discount));
            return money(result.max(BigDecimal.ZERO));
        }

        void trail(String remark) {
            Trail t = new Trail();
            t.state = status;
            t.remark = remark;
            t.createDate = now();
            trails.add(t);
        }
    }

    static class Product {
        String productName = "";
        String productIcon = "";
        String count = "1";
        String unitPrice = "0";
    }

    /** Kept oldest first; the detail shows them newest first. */
    static class Trail {
        String state = "";
        String remark = "";
        String createDate = "";
    }

    static class Message {
        String id = "";
        String title = "";
        String createDate = "";
        String msgType = "1";
        String isRead = "0";
    }

    /** type 5 an order's commission (orderId), 3 a withdrawal, 7 a refund (both withdrawalId). */
    static class LogRow {
        String balanceLogId = "";
        String type = "";
        String body = "";
        String createDate = "";
        String orderNo = "";
        String orderId = "";
        String withdrawalId = "";
        String income = "1";
        String amount = "0";
    }

    /** status "0" pending, "1" passed, "2" rejected. */
    static class Withdrawal {
        String id = "";
        String createDate = "";
        String amount = "0";
        String alipay = "";
        String status = "0";
    }

    static class Suggestion {
        String content = "";
        String createDate = "";
    }

    static class Help {
        String question = "";
        String answer = "";
    }

    static class Version {
        String versionNo = "";
        String force = "0";
        String content = "";
        /** The text served as the update file: not an APK, so the app's signature check refuses it. */
        String apk = "";
    }

    static State seed() {
        try (Reader in = new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)) {
            State state = new Gson().fromJson(in, State.class);
            for (Order o : state.orders) {
                if (!o.amount.isEmpty()) {
                    o.finalAmount = o.finalOf(new BigDecimal(o.amount));
                }
            }
            return state;
        } catch (Exception e) {
            throw new IllegalStateException("backend: cannot read seed.json", e);
        }
    }

    Courier courier(String mobile) {
        for (Courier c : couriers) {
            if (c.mobile.equals(mobile)) {
                return c;
            }
        }
        return null;
    }

    Order order(String orderId) {
        for (Order o : orders) {
            if (o.orderId.equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** One past the largest numeric id of the rows. */
    static <T> String nextId(List<T> rows, Function<T, String> id) {
        long max = 0;
        for (T row : rows) {
            max = Math.max(max, Long.parseLong(id.apply(row)));
        }
        return String.valueOf(max + 1);
    }
}
