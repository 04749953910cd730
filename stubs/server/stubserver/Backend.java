// Stand-in for the driver app's backend: drivers, exclusive ("ynt") orders and ride-hailing orders
// loaded from data.json, kept in memory, and the endpoints of the app's API interfaces working on
// them (login, order states, paging, figures). Part of stubs/server, not of the app.
package stubserver;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Backend {

    private static final int PAGE_SIZE = 10;
    private static final long MINUTE = 60_000L;

    /** One socket connection: the token it logged in with and where its lines go. */
    public static final class SocketClient {
        volatile String token;
        final Consumer<String> out;

        public SocketClient(Consumer<String> out) {
            this.out = out;
        }
    }

    static final class Driver {
        String uuid, mobile, password, name, blockMsg, offlineNotice;
        Map<String, Object> car, dispatch;
        int isFirst, isNetCar, isTransfer;
        Integer substitute, exclusiveFlag, vehicleLevel, isDepend, mileType;
        boolean blocked;
        Long onlineSince;
        long onlineMs;
        final List<Map<String, Object>> messages = new ArrayList<>();
    }

    static final class Address {
        String type, address, detail;
        double lat, lng;
    }

    static final class Passenger {
        String subOrderUuid, name, mobile, qrcode, startPlace;
        int num, status, from, to;
    }

    static final class Order {
        String uuid, serialNum, driverUuid, flightUuid, companyUuid, companyName, remark, robOrderMoney, endPlace;
        int vehicleLevel, businessType, transferType, isKh, valuationMethod, mainStatus, subStatus;
        long departTime;
        Long startTime, boardTime, arriveTime;
        double mileage, boardMileage, lastLat, lastLng, base, perKm, includedKm;
        Double drvTotalFare;
        final List<Address> addresses = new ArrayList<>();
        final List<Passenger> passengers = new ArrayList<>();
        final List<Map<String, String>> complaints = new ArrayList<>();
    }

    /** Base of the URLs this server hands out; StubServer sets it to its own address. */
    volatile String baseUrl = "http://127.0.0.1:8080";

    final List<SocketClient> clients = new CopyOnWriteArrayList<>();
    private final Map<String, Object> app, config, pages;
    private final Map<String, Driver> drivers = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Map<String, Object>> rides = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final List<Map<String, String>> alarms = new ArrayList<>();
    private final Random random = new Random();

    @SuppressWarnings("unchecked")
    public Backend(Map<String, Object> data) {
        app = (Map<String, Object>) data.get("app");
        config = (Map<String, Object>) data.get("config");
        pages = (Map<String, Object>) data.get("pages");
        for (Map<String, Object> m : (List<Map<String, Object>>) data.get("drivers")) {
            Driver d = fill(new Driver(), m);
            if (m.get("messages") != null) d.messages.addAll((List<Map<String, Object>>) m.get("messages"));
            drivers.put(d.uuid, d);
        }
        for (Map<String, Object> m : (List<Map<String, Object>>) data.get("yntOrders")) {
            Order o = fill(new Order(), m);
            o.uuid = str(m.get("orderUuid"));
            o.departTime = when(m);
            fill(o, (Map<String, Object>) m.get("fare"));
            for (Map<String, Object> a : (List<Map<String, Object>>) m.get("addresses")) {
                Address ad = fill(new Address(), a);
                ad.type = str(a.get("addressType"));
                ad.detail = str(a.get("addressDetail"));
                o.addresses.add(ad);
            }
            for (Map<String, Object> p : (List<Map<String, Object>>) m.get("passengers")) {
                Passenger ps = fill(new Passenger(), p);
                ps.status = (int) num(p.get("passStatus"));
                o.passengers.add(ps);
            }
            // a trip already made: its times are minutes around the departure
            if (m.containsKey("arriveMin")) {
                o.startTime = o.departTime + (long) num(m.get("startMin")) * MINUTE;
                o.boardTime = o.departTime + (long) num(m.get("boardMin")) * MINUTE;
                o.arriveTime = o.departTime + (long) num(m.get("arriveMin")) * MINUTE;
                if (o.mainStatus >= 30 && o.mainStatus < 90) o.drvTotalFare = fare(o, o.mileage);
            }
            orders.put(o.uuid, o);
        }
        for (Map<String, Object> m : (List<Map<String, Object>>) data.get("orders")) {
            Map<String, Object> r = new LinkedHashMap<>(m);
            r.put("departTime", when(m));
            rides.add(r);
        }
    }

    /** Sets the fields that the data names (numbers, flags, texts and maps). */
    @SuppressWarnings("unchecked")
    private static <T> T fill(T target, Map<String, Object> m) {
        try {
            for (Field f : target.getClass().getDeclaredFields()) {
                Object v = m.get(f.getName());
                Class<?> t = f.getType();
                if (!m.containsKey(f.getName()) || Modifier.isFinal(f.getModifiers())) continue;
                f.set(target, t == int.class || t == Integer.class ? (Object) (int) num(v)
                        : t == double.class ? (Object) num(v)
                        : t == boolean.class ? (Object) Boolean.TRUE.equals(v)
                        : t == String.class ? (v == null ? null : v.toString()) : (Map<String, Object>) v);
            }
            return target;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- dispatch

    /** Answers one HTTP call: the data payload, or an ApiError. */
    public synchronized Object call(String path, StubServer.Request req) {
        switch (path) {
            case "app/config": return config();
            case "app/upgrade": return upgrade(req.get("version"));
            case "driver/login": return login(req);
            case "driver/sendCode": return sendCode(req.get("mobile"));
            default: break;
        }
        Driver d = driverOf(req.token);
        if (d == null) throw new StubServer.ApiError(401, "请重新登录");
        switch (path) {
            case "driver/info": return driver(d, null);
            case "driver/homePage": return homePage(d);
            case "driver/alarm": return alarm(d, req);
            case "driver/analyze/upload": return upload(req.get("uuid"), req);
            case "driver/log/upload": return upload(req.get("fileName"), req);
            case "driver/order/list": return page(ridesOf(d), intOr(req.get("page"), 1));
            case "driver/order/complain": return complain(d, req);
            case "driver/order/homeStatus": return homeStatus(d);
            case "driver/ynt/order/canAccept": return canAccept(d, req);
            case "driver/ynt/order/robMoney": return grab(d, req.get("orderUuid"));
            case "driver/ynt/order/detail": return detail(visible(d, req.get("orderUuid")));
            case "driver/ynt/order/list": return yntList(d, intOr(req.get("page"), 1));
            case "driver/ynt/order/start": return start(d, req);
            case "driver/ynt/order/wait": return waitAtPickup(d, req);
            case "driver/ynt/order/getOnConfirm": return board(d, req);
            case "driver/ynt/order/meetArrive": return dropOff(d, req);
            case "driver/ynt/order/sendArrive": return arrive(d, req);
            case "driver/ynt/order/confirmFare": return confirmFare(d, req);
            case "driver/ynt/order/qrCode": return checkCode(d, req.get("qrCode"), req.get("subOrderUuid"));
            case "driver/ynt/assessment": return assessment(d, req);
            case "driver/offline/notice": return d.onlineSince != null ? d.offlineNotice : null;
            case "driver/offline/go": return offline(d, true);
            case "driver/offline/cancel": return offline(d, false);
            default: throw new StubServer.ApiError(404, "接口不存在: " + path);
        }
    }

    /** Answers one socket line; a List is several lines, null none. */
    public synchronized Object onSocketMessage(Map<String, Object> msg) {
        String type = str(msg.get("type"));
        if ("hello".equals(type) || "login".equals(type)) {
            List<Object> lines = new ArrayList<>();
            lines.add(line("ready", null));
            Driver d = driverOf((String) msg.get("token"));
            if (d != null) {
                for (Map<String, Object> m : d.messages) lines.add(line("message", absolute(m)));
                if (d.dispatch != null) lines.add(line("dispatch", d.dispatch));
            }
            return lines;
        }
        if ("location".equals(type)) {
            Order o = orders.get(str(msg.get("orderUuid")));
            if (o != null && o.mainStatus == 20) {
                o.mileage = Math.max(o.mileage, num(msg.get("mileage")));
                if (num(msg.get("lat")) != 0 && num(msg.get("lng")) != 0) {
                    o.lastLat = num(msg.get("lat"));
                    o.lastLng = num(msg.get("lng"));
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- for tests and the log

    /** The login code last sent to this mobile, or null. */
    public synchronized String codeFor(String mobile) {
        return codes.get(mobile);
    }

    /** What an upload stored under its name (order uuid or file name), or null. */
    public synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    /** The alarms received, oldest first. */
    public synchronized List<Map<String, String>> alarms() {
        return new ArrayList<>(alarms);
    }

    /** Main and sub status of an exclusive order and its driver, e.g. {mainStatus=20, subStatus=20100, driverUuid=…}. */
    public synchronized Map<String, Object> orderState(String orderUuid) {
        Order o = orders.get(orderUuid);
        if (o == null) return null;
        Map<String, Object> m = detail(o);
        m.put("driverUuid", o.driverUuid);
        return m;
    }

    /** Sends a system message to the driver (kept for later logins too). */
    public synchronized void pushMessage(String driverUuid, Map<String, Object> message) {
        drivers.get(driverUuid).messages.add(message);
        push(driverUuid, line("message", absolute(message)));
    }

    /** Sets the driver's current dispatch (null clears it) and sends it. */
    public synchronized void pushDispatch(String driverUuid, Map<String, Object> dispatch) {
        drivers.get(driverUuid).dispatch = dispatch;
        push(driverUuid, line("dispatch", dispatch));
    }

    /** Cancels an exclusive order and tells its driver (opCode 50401). */
    public synchronized void cancelOrder(String orderUuid) {
        Order o = orders.get(orderUuid);
        o.mainStatus = 90;
        o.subStatus = 90101;
        for (Passenger p : o.passengers) p.status = 4;
        if (o.driverUuid != null) push(o.driverUuid, orderPush(50401, o));
    }

    /** Gives an exclusive order to another driver and tells the first one (opCode 50402). */
    public synchronized void reassignOrder(String orderUuid, String toDriverUuid) {
        Order o = orders.get(orderUuid);
        String from = o.driverUuid;
        o.driverUuid = toDriverUuid;
        if (from != null) push(from, orderPush(50402, o));
    }

    // ---------------------------------------------------------------- config, login, driver

    private Map<String, Object> config() {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : config.entrySet()) m.put(e.getKey(), url(str(e.getValue())));
        return m;
    }

    /** The title of the page this server hands out at the path ("/page/…"), or null. */
    public String pageTitle(String path) {
        Object title = pages.get(path);
        return title == null ? null : title.toString();
    }

    private Map<String, Object> upgrade(String version) {
        String current = str(app.get("version"));
        // an app that does not know its version is not asked to upgrade
        boolean update = version.matches("\\d+(\\.\\d+)*") && compareVersions(version, current) < 0;
        return map("update", update, "used", !Boolean.TRUE.equals(app.get("forced")),
                "updTitle", app.get("title") + " " + current, "updContent", app.get("content"),
                "updUrl", url(str(app.get("url"))), "fileSize", (long) num(app.get("fileSize")));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private String sendCode(String mobile) {
        if (byMobile(mobile) == null) throw new StubServer.ApiError(400, "该手机号未注册");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        System.out.println("code for " + mobile + ": " + code);
        return "验证码已发送";
    }

    private Map<String, Object> login(StubServer.Request req) {
        Driver d = byMobile(req.get("mobile"));
        if (d == null) throw new StubServer.ApiError(20002, "该手机号未注册");
        String code = req.get("identifyCode");
        if (!code.isEmpty()) {
            if (!code.equals(codes.get(d.mobile))) throw new StubServer.ApiError(20002, "验证码错误");
        } else if (!d.password.equals(req.get("password"))) {
            throw new StubServer.ApiError(20002, "账号或密码错误");
        }
        if (d.blocked) throw new StubServer.ApiError(20001, d.blockMsg);
        codes.remove(d.mobile);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, d.uuid);
        if (d.onlineSince == null) d.onlineSince = System.currentTimeMillis();
        return driver(d, token);
    }

    private Map<String, Object> driver(Driver d, String token) {
        Map<String, Object> m = map("uuid", d.uuid, "token", token, "name", d.name, "mobile", d.mobile,
                "isFirst", d.isFirst, "substitute", d.substitute, "isNetCar", d.isNetCar, "isTransfer", d.isTransfer,
                "exclusiveFlag", d.exclusiveFlag, "vehicleLevel", d.vehicleLevel, "isDepend", d.isDepend,
                "mileType", d.mileType);
        m.putAll(d.car);
        return m;
    }

    private String offline(Driver d, boolean go) {
        d.offlineNotice = null;
        if (!go) return "已取消下线";
        if (d.onlineSince != null) d.onlineMs += System.currentTimeMillis() - d.onlineSince;
        d.onlineSince = null;
        return "已下线";
    }

    private String alarm(Driver d, StubServer.Request req) {
        Map<String, String> a = new LinkedHashMap<>(req.fields);
        a.put("driverUuid", d.uuid);
        alarms.add(a);
        System.out.println("alarm from " + d.mobile + ": " + a);
        return "报警已收到";
    }

    private String upload(String name, StubServer.Request req) {
        byte[] file = req.files.get("logFile");
        if (name.isEmpty() || file == null) throw new StubServer.ApiError(400, "缺少文件");
        uploads.put(name, file);
        return "上传成功";
    }

    // ---------------------------------------------------------------- home page and figures

    private Map<String, Object> homePage(Driver d) {
        long now = System.currentTimeMillis(), today = dayStart(LocalDate.now());
        int count = 0;
        double income = 0;
        for (Order o : ordersOf(d)) {
            if (doneAt(o) >= today && (o.mainStatus == 30 || o.mainStatus == 40)) {
                count++;
                income += earned(o);
            }
        }
        for (Map<String, Object> r : ridesOf(d)) {
            long t = (Long) r.get("departTime");
            int main = (int) num(r.get("mainStatus"));
            if (t >= today && (main == 30 || main == 40)) {
                count++;
                income += num(r.get("fare"));
            }
        }
        long online = d.onlineMs + (d.onlineSince == null ? 0 : now - Math.max(d.onlineSince, today));
        Order next = ordersOf(d).stream().filter(o -> o.subStatus == 20100)
                .min(Comparator.comparingLong(o -> o.departTime)).orElse(null);
        return map("orderCount", count, "orderIncome", round2(income), "onlineTime", (int) (online / MINUTE),
                "systemTime", now, "orderDetailBean", next == null ? null : map("uuid", next.uuid,
                        "departTime", next.departTime, "originAddress", origin(next).address, "destAddress", dest(next).address),
                "driverDispatchLog", d.dispatch);
    }

    private Map<String, Object> homeStatus(Driver d) {
        long now = System.currentTimeMillis();
        Order found = null;
        int status = 0;
        for (Order o : ordersOf(d)) {
            int s = o.mainStatus != 20 ? 0
                    : o.subStatus == 20500 ? 3
                    : o.subStatus > 20100 ? 2
                    : o.departTime <= now ? 1
                    : o.departTime - now <= 60 * MINUTE ? 5 : 0;
            // an order under way first, then one past its departure, then one about to start
            if (s != 0 && (found == null || rank(s) < rank(status))) {
                found = o;
                status = s;
            }
        }
        return found == null ? null : map("isYnt", 1, "orderUuid", found.uuid, "status", status);
    }

    private static int rank(int status) {
        return status == 2 || status == 3 ? 0 : status == 1 ? 1 : 2;
    }

    private Map<String, Object> assessment(Driver d, StubServer.Request req) {
        if (!d.uuid.equals(req.get("driverUuid"))) throw new StubServer.ApiError(403, "无权查看该司机的统计");
        long from, to;
        try {
            from = dayStart(LocalDate.parse(req.get("startTime")));
            to = dayStart(LocalDate.parse(req.get("endTime")).plusDays(1));
        } catch (RuntimeException e) {
            throw new StubServer.ApiError(400, "日期格式错误，应为yyyy-MM-dd");
        }
        int confirmed = 0, completed = 0;
        double income = 0, serviceKm = 0, onlineKm = 0;
        long serviceMs = 0, passengerMs = 0;
        for (Order o : ordersOf(d)) {
            if (doneAt(o) < from || doneAt(o) >= to) continue;
            confirmed++;
            if (o.mainStatus != 30 && o.mainStatus != 40) continue;
            completed++;
            income += earned(o);
            onlineKm += o.mileage;
            serviceKm += o.mileage - o.boardMileage;
            if (o.startTime != null && o.arriveTime != null) serviceMs += o.arriveTime - o.startTime;
            if (o.boardTime != null && o.arriveTime != null) passengerMs += o.arriveTime - o.boardTime;
        }
        long now = System.currentTimeMillis(), today = dayStart(LocalDate.now());
        long onlineMs = today >= from && today < to
                ? d.onlineMs + (d.onlineSince == null ? 0 : now - Math.max(d.onlineSince, today)) : 0;
        return map("countConfirm", String.valueOf(confirmed), "countComplete", String.valueOf(completed),
                "successOrderRate", confirmed == 0 ? "0" : fmt(completed * 100.0 / confirmed, 1),
                "income", fmt(income, 2), "onlineMileage", fmt(onlineKm, 1), "serviceMileage", fmt(serviceKm, 1),
                "onserviceTime", hours(serviceMs), "onlineTime", hours(onlineMs), "passengerTime", hours(passengerMs),
                "serviceDuration", hours(serviceMs));
    }

    // ---------------------------------------------------------------- lists

    private List<Map<String, Object>> canAccept(Driver d, StubServer.Request req) {
        int level = intOr(req.get("yntVehLv"), d.vehicleLevel == null ? 0 : d.vehicleLevel);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (d.exclusiveFlag == null || d.exclusiveFlag != 1) return rows;
        for (Order o : sorted(o -> o.mainStatus == 10 && o.driverUuid == null && o.vehicleLevel == level, true)) {
            Address from = origin(o), to = dest(o);
            rows.add(map("addressCount", o.addresses.size(), "orderUuid", o.uuid, "departTime", o.departTime,
                    "valuationMethod", o.valuationMethod, "robOrderMoney", o.robOrderMoney,
                    "drvTotalFare", fmt(totalFare(o), 2), "businessType", o.businessType, "transferType", o.transferType,
                    "originAddress", from.address, "originAddressDetail", from.detail, "originLat", from.lat,
                    "originLng", from.lng, "destAddress", to.address, "destAddressDetail", to.detail,
                    "destLat", to.lat, "destLng", to.lng, "serialNum", o.serialNum,
                    "mainStatus", String.valueOf(o.mainStatus), "subStatus", String.valueOf(o.subStatus)));
        }
        return page(rows, intOr(req.get("nowPage"), 1));
    }

    private Map<String, Object> yntList(Driver d, int page) {
        List<Order> all = sorted(o -> d.uuid.equals(o.driverUuid) && o.mainStatus == 20, true);
        all.addAll(sorted(o -> d.uuid.equals(o.driverUuid) && o.mainStatus > 20, false));
        List<Map<String, Object>> unfinished = new ArrayList<>(), history = new ArrayList<>();
        for (Order o : page(all, page)) {
            (o.mainStatus == 20 ? unfinished : history).add(map("orderUuid", o.uuid, "serialNum", o.serialNum,
                    "businessType", o.businessType, "transferType", o.transferType, "departTime", o.departTime,
                    "mainStatus", o.mainStatus, "subStatus", o.subStatus, "taskClass", o.mainStatus == 20 ? 2 : 1));
        }
        return map("unfinishOrderList", unfinished, "historyOrderList", history);
    }

    private List<Map<String, Object>> ridesOf(Driver d) {
        return rides.stream().filter(r -> d.uuid.equals(r.get("driverUuid")))
                .sorted(Comparator.comparingLong((Map<String, Object> r) -> (Long) r.get("departTime")).reversed())
                .map(r -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    for (String k : new String[]{"uuid", "departTime", "originAddress", "destAddress", "mainStatus", "subStatus", "payStatus", "fare"}) {
                        m.put(k, r.get(k));
                    }
                    return m;
                }).collect(Collectors.toList());
    }

    private String complain(Driver d, StubServer.Request req) {
        String uuid = req.get("orderUuid");
        Order o = orders.get(uuid);
        boolean own = o != null ? d.uuid.equals(o.driverUuid) : ridesOf(d).stream().anyMatch(r -> uuid.equals(r.get("uuid")));
        if (!own) throw new StubServer.ApiError(404, "订单不存在");
        Map<String, String> c = new LinkedHashMap<>(req.fields);
        if (o != null) o.complaints.add(c);
        System.out.println("complaint from " + d.mobile + ": " + c);
        return "投诉已提交";
    }

    // ---------------------------------------------------------------- exclusive order states

    private Map<String, Object> grab(Driver d, String orderUuid) {
        Order o = orders.get(orderUuid);
        if (o == null) throw new StubServer.ApiError(404, "订单不存在");
        if (o.mainStatus != 10 || o.driverUuid != null) throw new StubServer.ApiError(1001, "手慢了，订单已被抢");
        if (d.exclusiveFlag == null || d.exclusiveFlag != 1 || d.vehicleLevel == null || d.vehicleLevel != o.vehicleLevel) {
            throw new StubServer.ApiError(1002, "车辆等级不符，无法抢单");
        }
        o.driverUuid = d.uuid;
        o.mainStatus = 20;
        o.subStatus = 20100;
        return detail(o);
    }

    private Map<String, Object> start(Driver d, StubServer.Request req) {
        Order o = own(d, req.get("orderUuid"));
        expect(o, 20100);
        o.subStatus = 20200;
        o.startTime = System.currentTimeMillis();
        track(o, req);
        return detail(o);
    }

    /** Arrived at a pickup point: its waiting passengers may board now. The app sends the sub-order uuid. */
    private Map<String, Object> waitAtPickup(Driver d, StubServer.Request req) {
        Passenger p = null;
        Order o = null;
        for (Order each : ordersOf(d)) {
            for (Passenger q : each.passengers) {
                if (q.subOrderUuid.equals(req.get("orderUuid"))) {
                    p = q;
                    o = each;
                }
            }
        }
        if (p == null) throw new StubServer.ApiError(7003, "订单已取消或已改派");
        if (o.mainStatus != 20 || (o.subStatus != 20200 && o.subStatus != 20300) || p.status != 0) {
            throw new StubServer.ApiError(7000, "订单状态已变化，请刷新");
        }
        for (Passenger q : o.passengers) if (q.from == p.from && q.status == 0) q.status = 1;
        o.subStatus = 20300;
        track(o, req);
        return detail(o);
    }

    private Map<String, Object> board(Driver d, StubServer.Request req) {
        Order o = own(d, req.get("orderUuid"));
        Passenger p = passenger(o, req.get("subOrderUuid"));
        if (o.mainStatus != 20 || (o.subStatus != 20200 && o.subStatus != 20300)) {
            throw new StubServer.ApiError(7002, "当前订单状态不能确认上车");
        }
        if (p.status != 1) throw new StubServer.ApiError(7002, "乘客不在等待上车状态");
        p.status = 2;
        p.startPlace = req.get("startPlace");
        track(o, req);
        if (o.boardTime == null) {
            o.boardTime = System.currentTimeMillis();
            o.boardMileage = o.mileage;
        }
        boolean waiting = o.passengers.stream().anyMatch(q -> q.status == 1);
        boolean toPick = o.passengers.stream().anyMatch(q -> q.status == 0);
        o.subStatus = waiting ? 20300 : toPick ? 20200 : 20400;
        return detail(o);
    }

    /** Delivered the passengers of one drop-off point; the last one ends the trip. */
    private Map<String, Object> dropOff(Driver d, StubServer.Request req) {
        Order o = own(d, req.get("orderUuid"));
        Passenger p = passenger(o, req.get("subOrderUuid"));
        if (o.mainStatus != 20 || o.subStatus != 20400 || p.status != 2) {
            throw new StubServer.ApiError(7002, "乘客不在车上，不能确认到达");
        }
        for (Passenger q : o.passengers) if (q.to == p.to && q.status == 2) q.status = 5;
        track(o, req);
        if (o.passengers.stream().noneMatch(q -> q.status == 2)) endTrip(o, req);
        return detail(o);
    }

    private Map<String, Object> arrive(Driver d, StubServer.Request req) {
        Order o = own(d, req.get("orderUuid"));
        expect(o, 20400);
        for (Passenger q : o.passengers) if (q.status == 2) q.status = 5;
        track(o, req);
        endTrip(o, req);
        return detail(o);
    }

    private void endTrip(Order o, StubServer.Request req) {
        o.subStatus = 20500;
        o.arriveTime = System.currentTimeMillis();
        o.endPlace = req.get("endPlace");
    }

    private Map<String, Object> confirmFare(Driver d, StubServer.Request req) {
        Order o = own(d, req.get("orderUuid"));
        expect(o, 20500);
        track(o, req);
        o.drvTotalFare = fare(o, o.mileage);
        o.mainStatus = 30;
        o.subStatus = 30100;
        return detail(o);
    }

    private Map<String, Object> checkCode(Driver d, String code, String subOrderUuid) {
        for (Order o : ordersOf(d)) {
            for (Passenger p : o.passengers) {
                if (!p.subOrderUuid.equals(subOrderUuid)) continue;
                if (!p.qrcode.equals(code.trim())) throw new StubServer.ApiError(80001, "乘车码错误，请核对后重试");
                if (p.status != 1) throw new StubServer.ApiError(80001, "该乘客当前不能验证上车");
                return map("orderId", o.serialNum, "orderName", p.name, "preTime", o.departTime,
                        "startPlace", o.addresses.get(p.from).address, "endPlace", o.addresses.get(p.to).address,
                        "driverName", d.name, "id", p.subOrderUuid);
            }
        }
        throw new StubServer.ApiError(80001, "未找到该乘客的订单");
    }

    private Order visible(Driver d, String orderUuid) {
        Order o = orders.get(orderUuid);
        if (o == null) throw new StubServer.ApiError(404, "订单不存在");
        if (o.mainStatus == 10 || d.uuid.equals(o.driverUuid)) return o;
        throw new StubServer.ApiError(7003, "订单已被其他司机接单");
    }

    private Order own(Driver d, String orderUuid) {
        Order o = orders.get(orderUuid);
        if (o == null || !d.uuid.equals(o.driverUuid) || o.mainStatus == 90) {
            throw new StubServer.ApiError(7003, "订单已取消或已改派");
        }
        return o;
    }

    private static Passenger passenger(Order o, String subOrderUuid) {
        for (Passenger p : o.passengers) if (p.subOrderUuid.equals(subOrderUuid)) return p;
        throw new StubServer.ApiError(7001, "该乘客不属于此订单");
    }

    private static void expect(Order o, int subStatus) {
        if (o.mainStatus != subStatus / 1000 || o.subStatus != subStatus) {
            throw new StubServer.ApiError(7000, "订单状态已变化，请刷新");
        }
    }

    /** Keeps the mileage (km) and the last position an action reports. */
    private static void track(Order o, StubServer.Request req) {
        if (!req.get("mileage").isEmpty()) o.mileage = Math.max(o.mileage, num(req.get("mileage")));
        double lat = num(req.get("lat")), lng = num(req.get("lng"));
        if (lat != 0 && lng != 0) {
            o.lastLat = lat;
            o.lastLng = lng;
        }
    }

    private Map<String, Object> detail(Order o) {
        List<Map<String, Object>> items = new ArrayList<>();
        // a passenger can no longer be called a day after the departure
        int overTime = System.currentTimeMillis() - o.departTime > 24 * 60 * MINUTE ? 1 : 0;
        for (int i = 0; i < o.addresses.size(); i++) {
            Address a = o.addresses.get(i);
            List<Map<String, Object>> pass = new ArrayList<>();
            for (Passenger p : o.passengers) {
                if (("1".equals(a.type) ? p.from : p.to) != i) continue;
                pass.add(map("subOrderUuid", p.subOrderUuid, "actualPassNam", p.name, "actualPassMob", p.mobile,
                        "actualPassNum", p.num, "passStatus", p.status, "overTime", overTime));
            }
            items.add(map("addressType", a.type, "address", a.address, "addressDetail", a.detail, "lat", a.lat,
                    "lng", a.lng, "yntPassListBeans", pass));
        }
        return map("flightUuid", o.flightUuid, "isKh", o.isKh, "orderId", o.serialNum, "mileage", o.mileage,
                "lastLng", o.lastLng, "lastLat", o.lastLat, "orderUuid", o.uuid, "serialNum", o.serialNum,
                "businessType", o.businessType, "transferType", o.transferType, "robOrderMoney", o.robOrderMoney,
                "valuationMethod", o.valuationMethod, "departTime", o.departTime, "companyUuid", o.companyUuid,
                "companyName", o.companyName, "mainStatus", o.mainStatus, "remark", o.remark,
                "servicePhone", config.get("servicePhone"), "subStatus", o.subStatus,
                "yntOrderFareBean", map("drvTotalFare", totalFare(o), "originalFare", fare(o, estimatedKm(o)),
                        "robOrderMoney", num(o.robOrderMoney)),
                "yntAddressListBeans", items);
    }

    // ---------------------------------------------------------------- fares

    /** Base fare with the included kilometres, then a price per kilometre. */
    private static double fare(Order o, double km) {
        return round2(o.base + Math.max(0, km - o.includedKm) * o.perKm);
    }

    /** The confirmed fare, or the estimate until the driver confirms it. */
    private static double totalFare(Order o) {
        return o.drvTotalFare != null ? o.drvTotalFare : fare(o, estimatedKm(o));
    }

    /** When an order counts in the figures: its arrival, or its departure until then. */
    private static long doneAt(Order o) {
        return o.arriveTime != null ? o.arriveTime : o.departTime;
    }

    private static double earned(Order o) {
        return totalFare(o) + num(o.robOrderMoney);
    }

    /** Straight-line kilometres along the addresses in their order. */
    private static double estimatedKm(Order o) {
        double km = 0;
        for (int i = 1; i < o.addresses.size(); i++) {
            Address a = o.addresses.get(i - 1), b = o.addresses.get(i);
            double dLat = Math.toRadians(b.lat - a.lat), dLng = Math.toRadians(b.lng - a.lng);
            double h = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLng / 2), 2);
            km += 2 * 6371.0 * Math.asin(Math.sqrt(h));
        }
        return km;
    }

    // ---------------------------------------------------------------- helpers

    private Driver driverOf(String token) {
        return token == null ? null : drivers.get(tokens.get(token));
    }

    private Driver byMobile(String mobile) {
        for (Driver d : drivers.values()) if (d.mobile.equals(mobile)) return d;
        return null;
    }

    private List<Order> ordersOf(Driver d) {
        return sorted(o -> d.uuid.equals(o.driverUuid), true);
    }

    private List<Order> sorted(Predicate<Order> filter, boolean ascending) {
        Comparator<Order> byTime = Comparator.comparingLong(o -> o.departTime);
        return orders.values().stream().filter(filter).sorted(ascending ? byTime : byTime.reversed())
                .collect(Collectors.toList());
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static Address origin(Order o) {
        return o.addresses.get(0);
    }

    private static Address dest(Order o) {
        return o.addresses.get(o.addresses.size() - 1);
    }

    private void push(String driverUuid, Map<String, Object> line) {
        String text = Json.write(line);
        for (SocketClient c : clients) {
            if (driverUuid.equals(tokens.get(c.token))) c.out.accept(text);
        }
    }

    private static Map<String, Object> line(String type, Object data) {
        Map<String, Object> m = map("type", type);
        if (!"ready".equals(type)) m.put("data", data);
        return m;
    }

    private static Map<String, Object> orderPush(int opCode, Order o) {
        return map("type", "push", "opCode", opCode, "orderUuid", o.uuid);
    }

    /** A map of the given keys and values; a null value leaves its key out. */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private Map<String, Object> absolute(Map<String, Object> message) {
        Map<String, Object> m = new LinkedHashMap<>(message);
        if (m.get("linkUrl") != null) m.put("linkUrl", url(str(m.get("linkUrl"))));
        return m;
    }

    private String url(String path) {
        return path.startsWith("/") ? baseUrl + path : path;
    }

    /** A time in the data: "inMinutes" from now, or "day" (from today) and "time" (HH:mm). */
    private static long when(Map<String, Object> m) {
        if (m.containsKey("inMinutes")) return System.currentTimeMillis() + (long) num(m.get("inMinutes")) * MINUTE;
        return LocalDate.now().plusDays((long) num(m.get("day"))).atTime(LocalTime.parse(str(m.get("time"))))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static long dayStart(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String hours(long ms) {
        return fmt(ms / 3_600_000.0, 1) + "小时";
    }

    private static String fmt(double v, int decimals) {
        String s = String.format(Locale.ROOT, "%." + decimals + "f", v);
        return s.contains(".") ? s.replaceAll("0+$", "").replaceAll("\\.$", "") : s;
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static int intOr(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return o == null || o.toString().trim().isEmpty() ? 0 : Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }
}
