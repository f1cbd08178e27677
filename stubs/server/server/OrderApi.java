/*
 * Part of the stand-in server (see StandInServer): customers, orders, order settings, extra charges (fittings) and settlement (SERVER-API.md 4.3, 4.4, D81-D92).
 * It also stands in for two of the real server's calculations, in their plainest form: the next
 * order number (D26, from the user's orders and OrderSet rules) and the settlement rows
 * (D87/D88, WindowAmont computed from the order's window documents and the stored row prices).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.veldator.design.dto.Customer;
import com.veldator.design.dto.Fitting;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.OrderPricePageSet;
import com.veldator.design.dto.OrderRecieve;
import com.veldator.design.dto.OrderSet;
import com.veldator.design.dto.WindowAmont;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import server.StandInServer.Envelope;

final class OrderApi {
    /** Series window classes that are doors (单开门, 平开门, 推拉门): their sashes are door leaves. */
    private static final Set<Integer> DOOR_CLASSES = Set.of(2, 3, 5);
    private static final List<String> PRICE_TYPES = List.of("按面积结算", "按扇固分开结算", "按樘数结算", "按重量结算");
    private static final List<String> PRICE_UNITS = List.of("㎡", "㎡", "樘", "kg");

    private final StandInServer server;
    private final Store store;

    /** Customers by Id; UserId = the user that created it. */
    private final Map<String, JsonObject> customers = new LinkedHashMap<>();
    /** Distribution of customers to sub users (CustomerSub records). */
    private final List<JsonObject> customerSubs = new ArrayList<>();
    /** Orders by Id, with the Order DTO's fields. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** The user that owns each order (Order has no user field). */
    private final Map<String, String> orderOwners = new HashMap<>();
    /** OrderSet per user Id. */
    private final Map<String, JsonObject> orderSets = new HashMap<>();
    /** The extra-charge keyword library per user Id. */
    private final Map<String, List<JsonObject>> fittingKeywords = new HashMap<>();
    /** The extra charges of each order, by order Id. */
    private final Map<String, List<JsonObject>> orderFittings = new HashMap<>();
    /** The price settings of a settlement row, by window Id (D89). */
    private final Map<String, JsonObject> amontSettings = new HashMap<>();
    /** Whether an order's weights were last recalculated per window (D88 isSingle), by order Id. */
    private final Map<String, Boolean> singleWeight = new HashMap<>();
    /** OrderPricePageSet per user Id. */
    private final Map<String, JsonObject> pricePageSets = new HashMap<>();

    OrderApi(StandInServer server, Store store) {
        this.server = server;
        this.store = store;
        registerCustomers();
        registerOrders();
        registerFittings();
        registerSettlement();
    }

    private void route(String method, String path, String keys, StandInServer.Handler handler) {
        server.route(method, path, keys, (query, form) -> {
            synchronized (this) {
                return handler.handle(query, form);
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // 4.3 Customers

    private void registerCustomers() {
        // D18: the current user's customers.
        route("GET", "api/Customer", "", (query, form) -> {
            JsonArray list = new JsonArray();
            for (JsonObject customer : visibleCustomers(me())) {
                list.add(customerOut(customer));
            }
            return Envelope.list(list);
        });

        // D19: one customer.
        route("GET", "api/Customer", "customerId", (query, form) -> {
            JsonObject customer = customers.get(query.get("customerId"));
            return customer == null ? Envelope.error("客户不存在") : Envelope.item(customerOut(customer));
        });

        // D20: the sub users a customer is dispatched to.
        route("GET", "api/Customer", "cidForSub", (query, form) -> {
            me();
            JsonArray list = new JsonArray();
            for (JsonObject sub : customerSubs) {
                if (Records.text(sub, "CustomerId").equals(query.get("cidForSub"))) {
                    list.add(sub.deepCopy());
                }
            }
            return Envelope.list(list);
        });

        // D21: create (the client's Id is kept; the owner is the current user).
        route("POST", "api/Customer", "", (query, form) -> {
            JsonObject user = me();
            JsonObject posted = Records.of(Records.data(form), Customer.class);
            JsonObject customer = Store.record(Records.text(posted, "Id"));
            customer.addProperty("Company", "");
            customer.addProperty("Contact", "");
            customer.addProperty("PhoneNumber", "");
            customer.addProperty("Address", "");
            customer.addProperty("Remark", "");
            customer.addProperty("LevelName", 0);
            customer.addProperty("MasterId", Store.NIL_ID);
            customer.addProperty("SubList", "");
            Records.merge(customer, posted);
            customer.addProperty("UserId", id(user));
            customer.addProperty("AddUserId", id(user));
            normaliseDates(customer, "AddDate", "UpdateDate");
            customers.put(Records.text(customer, "Id"), customer);
            return Envelope.item(customerOut(customer));
        });

        // D22: dispatch the customer to sub users: [add ids, remove ids], each comma-joined.
        route("POST", "api/Customer", "customerId", (query, form) -> {
            JsonObject user = me();
            String customerId = query.get("customerId");
            if (!customers.containsKey(customerId)) {
                return Envelope.error("客户不存在");
            }
            JsonElement data = Records.data(form);
            List<JsonObject> params = data.isJsonArray() ? Store.objects(data) : List.of(data.getAsJsonObject());
            Set<String> add = params.size() > 0 ? ids(param1(params.get(0))) : Set.of();
            Set<String> remove = params.size() > 1 ? ids(param1(params.get(1))) : Set.of();
            customerSubs.removeIf(sub -> Records.text(sub, "CustomerId").equals(customerId)
                    && remove.contains(Records.text(sub, "SubUserId")));
            JsonArray list = new JsonArray();
            for (String subUserId : add) {
                if (findCustomerSub(customerId, subUserId) == null) {
                    JsonObject sub = Store.record(null);
                    sub.addProperty("CustomerId", customerId);
                    sub.addProperty("ParentUserId", id(user));
                    sub.addProperty("SubUserId", subUserId);
                    customerSubs.add(sub);
                }
            }
            for (JsonObject sub : customerSubs) {
                if (Records.text(sub, "CustomerId").equals(customerId)) {
                    list.add(sub.deepCopy());
                }
            }
            return Envelope.list(list);
        });

        // D23: update.
        route("PUT", "api/Customer", "", (query, form) -> {
            me();
            JsonObject posted = Records.of(Records.data(form), Customer.class);
            JsonObject customer = customers.get(Records.text(posted, "Id"));
            if (customer == null) {
                return Envelope.error("客户不存在");
            }
            posted.remove("UserId");
            posted.remove("AddDate");
            posted.remove("SubList");
            Records.merge(customer, posted);
            customer.addProperty("UpdateDate", Store.now());
            return Envelope.item(customerOut(customer));
        });

        // D24: delete, with its distribution and its orders.
        route("DELETE", "api/Customer", "Id", (query, form) -> {
            me();
            JsonObject customer = customers.remove(query.get("Id"));
            if (customer == null) {
                return Envelope.error("客户不存在");
            }
            customerSubs.removeIf(sub -> Records.text(sub, "CustomerId").equals(query.get("Id")));
            for (JsonObject order : new ArrayList<>(orders.values())) {
                if (Records.text(order, "CustomerId").equals(query.get("Id"))) {
                    deleteOrder(Records.text(order, "Id"));
                }
            }
            return Envelope.item(customerOut(customer));
        });
    }

    /**
     * A main account sees its own customers and those of its employee subs (shared with the main
     * account; a store sub's are not). A sub sees its own and those dispatched to it (D22).
     */
    private List<JsonObject> visibleCustomers(JsonObject user) {
        String me = id(user);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject customer : customers.values()) {
            String owner = Records.text(customer, "UserId");
            JsonObject ownerUser = store.users.get(owner);
            boolean mine = owner.equals(me);
            boolean fromEmployee = ownerUser != null && Records.text(ownerUser, "UserId").equals(me)
                    && intOf(ownerUser, "SubType") == 2;
            boolean dispatched = findCustomerSub(Records.text(customer, "Id"), me) != null;
            if (mine || fromEmployee || dispatched) {
                list.add(customer);
            }
        }
        return list;
    }

    private JsonObject findCustomerSub(String customerId, String subUserId) {
        for (JsonObject sub : customerSubs) {
            if (Records.text(sub, "CustomerId").equals(customerId) && Records.text(sub, "SubUserId").equals(subUserId)) {
                return sub;
            }
        }
        return null;
    }

    /** The customer as answered: SubList = the sub users it concerns (dispatched to, or its sub owner). */
    private JsonObject customerOut(JsonObject customer) {
        JsonObject out = customer.deepCopy();
        Set<String> subList = new LinkedHashSet<>();
        JsonObject owner = store.users.get(Records.text(customer, "UserId"));
        if (owner != null && !isNil(Records.text(owner, "UserId"))) {
            subList.add(id(owner));
        }
        for (JsonObject sub : customerSubs) {
            if (Records.text(sub, "CustomerId").equals(Records.text(customer, "Id"))) {
                subList.add(Records.text(sub, "SubUserId"));
            }
        }
        out.addProperty("SubList", String.join(",", subList));
        return out;
    }

    // ---------------------------------------------------------------------------------------
    // 4.4 Orders

    private void registerOrders() {
        // D25: the orders of a customer.
        route("GET", "api/Order", "Cid", (query, form) -> {
            me();
            JsonArray list = new JsonArray();
            for (JsonObject order : orders.values()) {
                if (Records.text(order, "CustomerId").equals(query.get("Cid"))) {
                    list.add(orderOut(order));
                }
            }
            return Envelope.list(list);
        });

        // D26: the next order number, from the user's orders and OrderSet rules.
        route("GET", "api/Order", "customerId", (query, form) -> Envelope.single(nextOrderNumber(me())));

        // D27: one order.
        route("GET", "api/Order", "orderId", (query, form) -> {
            me();
            JsonObject order = orders.get(query.get("orderId"));
            return order == null ? Envelope.error("订单不存在") : Envelope.item(orderOut(order));
        });

        // D28: orders reported by my store subs and waiting (AppearStatus 1).
        route("GET", "api/Order", "recieve", (query, form) -> {
            JsonObject user = me();
            JsonArray list = new JsonArray();
            for (JsonObject order : orders.values()) {
                JsonObject owner = store.users.get(orderOwners.get(Records.text(order, "Id")));
                if (owner != null && Records.text(owner, "UserId").equals(id(user)) && intOf(owner, "SubType") == 1
                        && intOf(order, "AppearStatus") == 1) {
                    list.add(receiveOut(order));
                }
            }
            return Envelope.list(list);
        });

        // D29: create.
        route("POST", "api/Order", "", (query, form) -> {
            JsonObject user = me();
            JsonObject posted = Records.of(Records.data(form), Order.class);
            JsonObject order = newOrder(Records.text(posted, "Id"));
            posted.remove("customer");
            Records.merge(order, posted);
            order.addProperty("AddUserId", id(user));
            normaliseOrder(order);
            orders.put(Records.text(order, "Id"), order);
            orderOwners.put(Records.text(order, "Id"), id(user));
            return Envelope.item(orderOut(order));
        });

        // D30: accept (recieve=a) or refuse (recieve=ignore) an order reported by a store sub.
        route("POST", "api/Order", "recieve", (query, form) -> {
            JsonObject user = me();
            JsonObject posted = Records.of(Records.data(form), OrderRecieve.class);
            JsonObject order = orders.get(Records.text(posted, "Id"));
            if (order == null) {
                return Envelope.error("订单不存在");
            }
            if ("ignore".equalsIgnoreCase(query.get("recieve"))) {
                order.addProperty("AppearStatus", 3);
            } else if (intOf(order, "AppearStatus") != 2) {
                acceptOrder(user, order);
            }
            order.addProperty("UpdateDate", Store.now());
            return Envelope.item(receiveOut(order));
        });

        // D31: update.
        route("PUT", "api/Order", "", (query, form) -> {
            me();
            JsonObject posted = Records.of(Records.data(form), Order.class);
            JsonObject order = orders.get(Records.text(posted, "Id"));
            if (order == null) {
                return Envelope.error("订单不存在");
            }
            posted.remove("customer");
            posted.remove("AddDate");
            Records.merge(order, posted);
            order.addProperty("UpdateDate", Store.now());
            normaliseOrder(order);
            return Envelope.item(orderOut(order));
        });

        // D32: lock (1) or unlock (0).
        route("PUT", "api/Order", "isLock", (query, form) -> {
            me();
            JsonObject order = postedOrder(form);
            if (order == null) {
                return Envelope.error("订单不存在");
            }
            order.addProperty("Lock", "1".equals(query.get("isLock")) ? 1 : 0);
            order.addProperty("UpdateDate", Store.now());
            return Envelope.item(orderOut(order));
        });

        // D33: report to the main account.
        route("PUT", "api/Order", "AppearStatus", (query, form) -> {
            me();
            JsonObject order = postedOrder(form);
            if (order == null) {
                return Envelope.error("订单不存在");
            }
            int status;
            try {
                status = Integer.parseInt(query.get("AppearStatus").trim());
            } catch (NumberFormatException e) {
                status = 1;
            }
            order.addProperty("AppearStatus", status);
            order.addProperty("UpdateDate", Store.now());
            return Envelope.item(orderOut(order));
        });

        // D34: delete, with the order's windows, extra charges and row settings.
        route("DELETE", "api/Order", "Id", (query, form) -> {
            me();
            JsonObject order = deleteOrder(query.get("Id"));
            return order == null ? Envelope.error("订单不存在") : Envelope.item(orderOut(order));
        });

        // D35: the user's OrderSet, or null.
        route("GET", "api/OrderSet", "", (query, form) -> {
            JsonObject set = orderSets.get(id(me()));
            return Envelope.item(set == null ? JsonNull.INSTANCE : set.deepCopy());
        });

        // D36: upsert the user's OrderSet.
        route("POST", "api/OrderSet", "", (query, form) -> {
            JsonObject user = me();
            JsonObject posted = Records.of(Records.data(form), OrderSet.class);
            JsonObject set = orderSets.get(id(user));
            if (set == null) {
                set = Store.record(Records.text(posted, "Id"));
                set.addProperty("NumGenType", 0);
                set.addProperty("NumIncreaseType", 0);
                set.addProperty("NumTailLen", 0);
                set.addProperty("StatusList", "");
                set.addProperty("ShowStatusList", "");
                set.addProperty("FileName", "");
                orderSets.put(id(user), set);
            } else {
                posted.remove("Id");
                posted.remove("AddDate");
            }
            Records.merge(set, posted);
            set.addProperty("UserId", id(user));
            set.addProperty("UpdateDate", Store.now());
            normaliseDates(set, "AddDate", "UpdateDate");
            return Envelope.item(set.deepCopy());
        });
    }

    private JsonObject postedOrder(Map<String, String> form) {
        return orders.get(Records.text(Records.of(Records.data(form), Order.class), "Id"));
    }

    /** An order with every field of the DTO set (FinishDate never null). */
    private static JsonObject newOrder(String id) {
        JsonObject order = Store.record(id);
        order.addProperty("Number", "");
        order.addProperty("Title", "");
        order.addProperty("Amount", 0.0);
        order.addProperty("State", "");
        order.addProperty("FrontMoney", 0.0);
        order.addProperty("NonPayment", 0.0);
        order.addProperty("AppearStatus", 0);
        order.addProperty("Sstatus", 0);
        order.addProperty("Bstatus", 0);
        order.addProperty("Kstatus", 0);
        order.addProperty("Time", Store.now());
        order.addProperty("Opinion", "");
        order.addProperty("Remark", "");
        order.addProperty("FinishDate", Store.now());
        order.addProperty("MasterId", Store.NIL_ID);
        order.addProperty("ResponseTime", Store.now());
        order.addProperty("Lock", 0);
        order.addProperty("CustomerId", Store.NIL_ID);
        order.addProperty("Detail", "");
        return order;
    }

    private static void normaliseOrder(JsonObject order) {
        normaliseDates(order, "AddDate", "UpdateDate", "Time", "FinishDate", "ResponseTime");
        for (String name : new String[]{"MasterId", "CustomerId"}) {
            if (Records.text(order, name).isEmpty()) {
                order.addProperty(name, Store.NIL_ID);
            }
        }
    }

    /** The order as answered, with its customer. */
    private JsonObject orderOut(JsonObject order) {
        JsonObject out = order.deepCopy();
        JsonObject customer = customers.get(Records.text(order, "CustomerId"));
        out.add("customer", customer == null ? JsonNull.INSTANCE : customerOut(customer));
        return out;
    }

    private JsonObject receiveOut(JsonObject order) {
        JsonObject out = new JsonObject();
        for (String name : new String[]{"Id", "AddDate", "AddUserId", "UpdateDate", "UpdateUserID", "Number", "Title",
                "Amount", "FrontMoney", "NonPayment", "AppearStatus", "Time", "FinishDate", "CustomerId", "Detail"}) {
            out.add(name, order.has(name) ? order.get(name).deepCopy() : JsonNull.INSTANCE);
        }
        JsonObject customer = customers.get(Records.text(order, "CustomerId"));
        out.addProperty("CustomerName", customer == null ? "" : Records.text(customer, "Contact"));
        return out;
    }

    /**
     * D30 accept: the order is copied to the main account (under the main account's copy of the
     * customer, with copies of its windows and extra charges); the store sub's order gets
     * AppearStatus 2 and MasterId = the copy's Id.
     */
    private void acceptOrder(JsonObject master, JsonObject order) {
        JsonObject subCustomer = customers.get(Records.text(order, "CustomerId"));
        String customerId = Store.NIL_ID;
        if (subCustomer != null) {
            JsonObject masterCustomer = customers.get(Records.text(subCustomer, "MasterId"));
            if (masterCustomer == null || !Records.text(masterCustomer, "UserId").equals(id(master))) {
                masterCustomer = subCustomer.deepCopy();
                Records.merge(masterCustomer, Store.record(null));
                masterCustomer.addProperty("UserId", id(master));
                masterCustomer.addProperty("AddUserId", id(master));
                masterCustomer.addProperty("MasterId", Store.NIL_ID);
                customers.put(Records.text(masterCustomer, "Id"), masterCustomer);
                subCustomer.addProperty("MasterId", Records.text(masterCustomer, "Id"));
            }
            customerId = Records.text(masterCustomer, "Id");
        }
        JsonObject copy = order.deepCopy();
        Records.merge(copy, Store.record(null));
        copy.addProperty("AddUserId", id(master));
        copy.addProperty("CustomerId", customerId);
        copy.addProperty("AppearStatus", 0);
        copy.addProperty("MasterId", Store.NIL_ID);
        copy.addProperty("Lock", 0);
        copy.addProperty("ResponseTime", Store.now());
        String copyId = Records.text(copy, "Id");
        orders.put(copyId, copy);
        orderOwners.put(copyId, id(master));
        String orderId = Records.text(order, "Id");
        List<JsonObject> charges = new ArrayList<>();
        for (JsonObject fitting : orderFittings.getOrDefault(orderId, List.of())) {
            JsonObject charge = fitting.deepCopy();
            charge.addProperty("Id", Store.newId());
            charge.addProperty("UserId", id(master));
            charges.add(charge);
        }
        orderFittings.put(copyId, charges);
        server.windows.copyWindowsOfOrder(orderId, copyId);
        order.addProperty("AppearStatus", 2);
        order.addProperty("MasterId", copyId);
    }

    private JsonObject deleteOrder(String orderId) {
        JsonObject order = orders.remove(orderId);
        if (order == null) {
            return null;
        }
        orderOwners.remove(orderId);
        orderFittings.remove(orderId);
        singleWeight.remove(orderId);
        for (JsonObject window : server.windows.windowsOfOrder(orderId)) {
            amontSettings.remove(Records.text(window, "Id"));
        }
        server.windows.deleteWindowsOfOrder(orderId);
        return order;
    }

    /**
     * D26 in its plainest form. OrderSet.NumGenType 0 = date number: yyyyMMdd + serial, the
     * serial counting up among the user's numbers of the day. NumGenType 1 = a plain increasing
     * serial, restarting each day / month / year (NumIncreaseType 0 / 1 / 2): the serial follows
     * the largest numeric Number among the user's orders added in that period. The serial has
     * 2 / 3 / 4 digits for NumTailLen 0 / 1 / 2 (a larger NumTailLen is taken as the digit count).
     */
    String nextOrderNumber(JsonObject user) {
        JsonObject set = orderSets.get(id(user));
        int genType = set == null ? 0 : intOf(set, "NumGenType");
        int increaseType = set == null ? 0 : intOf(set, "NumIncreaseType");
        int tailLen = set == null ? 0 : intOf(set, "NumTailLen");
        int digits = tailLen <= 2 ? Math.max(tailLen, 0) + 2 : Math.min(tailLen, 9);
        Date now = new Date();
        long max = 0;
        if (genType == 1) {
            String period = new SimpleDateFormat(increaseType == 2 ? "yyyy" : increaseType == 1 ? "yyyy-MM" : "yyyy-MM-dd",
                    Locale.ROOT).format(now);
            for (JsonObject order : ordersOf(id(user))) {
                String number = Records.text(order, "Number");
                if (Records.text(order, "AddDate").startsWith(period) && number.matches("\\d{1,18}")) {
                    max = Math.max(max, Long.parseLong(number));
                }
            }
            return String.format(Locale.ROOT, "%0" + digits + "d", max + 1);
        }
        String prefix = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(now);
        for (JsonObject order : ordersOf(id(user))) {
            String number = Records.text(order, "Number");
            if (number.startsWith(prefix) && number.length() > prefix.length() && number.length() <= prefix.length() + 9
                    && number.substring(prefix.length()).matches("\\d+")) {
                max = Math.max(max, Long.parseLong(number.substring(prefix.length())));
            }
        }
        return prefix + String.format(Locale.ROOT, "%0" + digits + "d", max + 1);
    }

    /** The orders a user owns. */
    synchronized List<JsonObject> ordersOf(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (userId.equals(orderOwners.get(Records.text(order, "Id")))) {
                list.add(order);
            }
        }
        return list;
    }

    /** One order as answered (with its customer), or null. */
    synchronized JsonObject order(String orderId) {
        JsonObject order = orders.get(orderId);
        return order == null ? null : orderOut(order);
    }

    /** One customer as answered, or null. */
    synchronized JsonObject customer(String customerId) {
        JsonObject customer = customers.get(customerId);
        return customer == null ? null : customerOut(customer);
    }

    // ---------------------------------------------------------------------------------------
    // D81-D86 Extra charges (fittings)

    private void registerFittings() {
        // D81: the user's keyword library.
        route("GET", "api/Fitting", "", (query, form) -> {
            JsonArray list = new JsonArray();
            for (JsonObject keyword : fittingKeywords.getOrDefault(id(me()), List.of())) {
                list.add(keyword.deepCopy());
            }
            return Envelope.list(list);
        });

        // D82: the order's extra charges.
        route("GET", "api/Fitting", "OrderId", (query, form) -> {
            me();
            JsonArray list = new JsonArray();
            for (JsonObject fitting : orderFittings.getOrDefault(query.get("OrderId"), List.of())) {
                list.add(fitting.deepCopy());
            }
            return Envelope.list(list);
        });

        // D83: add a charge to the order, and its name to the keywords.
        route("POST", "api/Fitting", "OrderId", (query, form) -> {
            JsonObject user = me();
            JsonObject posted = Records.of(Records.data(form), Fitting.class);
            JsonObject fitting = Store.record(Records.text(posted, "Id"));
            fitting.addProperty("Name", "");
            fitting.addProperty("Unit", "");
            fitting.addProperty("Price", 0.0);
            fitting.addProperty("Count", 0.0);
            fitting.addProperty("Type", "");
            Records.merge(fitting, posted);
            fitting.addProperty("UserId", id(user));
            fitting.addProperty("AddUserId", id(user));
            normaliseDates(fitting, "AddDate", "UpdateDate");
            fitting.addProperty("Amount", round2(num(fitting, "Count") * num(fitting, "Price")));
            orderFittings.computeIfAbsent(query.get("OrderId"), k -> new ArrayList<>()).add(fitting);
            keepKeyword(user, fitting);
            return Envelope.item(fitting.deepCopy());
        });

        // D84: update a charge of the order.
        route("PUT", "api/Fitting", "OrderId", (query, form) -> {
            JsonObject user = me();
            JsonObject posted = Records.of(Records.data(form), Fitting.class);
            JsonObject fitting = find(orderFittings.getOrDefault(query.get("OrderId"), List.of()), Records.text(posted, "Id"));
            if (fitting == null) {
                return Envelope.error("附加费用不存在");
            }
            posted.remove("AddDate");
            Records.merge(fitting, posted);
            fitting.addProperty("UserId", id(user));
            fitting.addProperty("UpdateDate", Store.now());
            fitting.addProperty("Amount", round2(num(fitting, "Count") * num(fitting, "Price")));
            keepKeyword(user, fitting);
            return Envelope.item(fitting.deepCopy());
        });

        // D85: delete a keyword.
        route("DELETE", "api/Fitting", "Id", (query, form) -> {
            List<JsonObject> keywords = fittingKeywords.getOrDefault(id(me()), new ArrayList<>());
            JsonObject keyword = find(keywords, query.get("Id"));
            if (keyword == null) {
                return Envelope.error("关键字不存在");
            }
            keywords.remove(keyword);
            return Envelope.item(keyword);
        });

        // D86: delete a charge from the order.
        route("DELETE", "api/Fitting", "Id,OrderId", (query, form) -> {
            me();
            String id = query.get("Id");
            String orderId = query.get("OrderId");
            List<JsonObject> charges = orderFittings.getOrDefault(orderId, new ArrayList<>());
            JsonObject fitting = find(charges, id);
            if (fitting == null) {
                // The two keys swapped.
                charges = orderFittings.getOrDefault(id, new ArrayList<>());
                fitting = find(charges, orderId);
            }
            if (fitting == null) {
                return Envelope.error("附加费用不存在");
            }
            charges.remove(fitting);
            return Envelope.item(fitting);
        });
    }

    /** Adds the charge's name to the user's keywords, or updates the unit and price of that keyword. */
    private void keepKeyword(JsonObject user, JsonObject fitting) {
        String name = Records.text(fitting, "Name").trim();
        if (name.isEmpty()) {
            return;
        }
        List<JsonObject> keywords = fittingKeywords.computeIfAbsent(id(user), k -> new ArrayList<>());
        for (JsonObject keyword : keywords) {
            if (Records.text(keyword, "Name").trim().equals(name)) {
                keyword.add("Unit", fitting.get("Unit"));
                keyword.add("Price", fitting.get("Price"));
                keyword.addProperty("UpdateDate", Store.now());
                return;
            }
        }
        JsonObject keyword = Store.record(null);
        keyword.addProperty("Name", name);
        keyword.add("Unit", fitting.get("Unit"));
        keyword.add("Price", fitting.get("Price"));
        keyword.addProperty("Count", 0.0);
        keyword.addProperty("Amount", 0.0);
        keyword.addProperty("Type", "");
        keyword.addProperty("UserId", id(user));
        keyword.addProperty("AddUserId", id(user));
        keywords.add(keyword);
    }

    /** The extra charges of an order (copies). */
    synchronized List<JsonObject> fittingsOfOrder(String orderId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject fitting : orderFittings.getOrDefault(orderId, List.of())) {
            list.add(fitting.deepCopy());
        }
        return list;
    }

    // ---------------------------------------------------------------------------------------
    // 4.7 Settlement D87-D92

    private void registerSettlement() {
        // D87: the settlement rows, computed from the order's windows.
        route("GET", "api/WindowAmont", "OrderIdBywin", (query, form) -> {
            me();
            return Envelope.list(settlementRows(query.get("OrderIdBywin")));
        });

        // D88: recalculate (isSingle = weights per window rather than a total weight).
        route("GET", "api/WindowAmont", "OrderId,isSingle", (query, form) -> {
            me();
            String orderId = query.get("OrderId");
            singleWeight.put(orderId, !"false".equalsIgnoreCase(query.get("isSingle")));
            return Envelope.list(settlementRows(orderId));
        });

        // D89: save the price settings of a row, for every window in winIds.
        route("PUT", "api/WindowAmont", "winIds", (query, form) -> {
            me();
            JsonObject posted = Records.of(Records.data(form), WindowAmont.class);
            Set<String> windowIds = ids(Records.text(posted, "winIds"));
            if (windowIds.isEmpty()) {
                windowIds = ids(Records.text(posted, "WId") + "," + Records.text(posted, "WindowId"));
            }
            JsonObject settings = new JsonObject();
            for (String name : new String[]{"PriceType", "Type0Price", "Type3Price3", "Type3Price4", "Type3GType",
                    "Type3SType", "Type3DType", "WeightType", "RealWeight", "Unit"}) {
                if (posted.has(name)) {
                    settings.add(name, posted.get(name));
                }
            }
            for (String windowId : windowIds) {
                amontSettings.computeIfAbsent(windowId, k -> new JsonObject());
                Records.merge(amontSettings.get(windowId), settings.deepCopy());
            }
            JsonObject answer = posted.deepCopy();
            Records.merge(answer, settings);
            return Envelope.item(answer);
        });

        // D90: the user's price page settings, or null.
        route("GET", "api/OrderPricePageSet", "", (query, form) -> {
            JsonObject set = pricePageSets.get(id(me()));
            return Envelope.item(set == null ? JsonNull.INSTANCE : set.deepCopy());
        });

        // D91: create.
        route("POST", "api/OrderPricePageSet", "", (query, form) -> {
            JsonObject user = me();
            JsonObject posted = Records.of(Records.data(form), OrderPricePageSet.class);
            JsonObject set = Store.record(Records.text(posted, "Id"));
            Records.merge(set, pricePageSetDefaults());
            Records.merge(set, posted);
            set.addProperty("UserId", id(user));
            normaliseDates(set, "AddDate", "UpdateDate");
            pricePageSets.put(id(user), set);
            return Envelope.item(set.deepCopy());
        });

        // D92: update.
        route("PUT", "api/OrderPricePageSet", "", (query, form) -> {
            JsonObject user = me();
            JsonObject posted = Records.of(Records.data(form), OrderPricePageSet.class);
            JsonObject set = pricePageSets.get(id(user));
            if (set == null) {
                set = Store.record(Records.text(posted, "Id"));
                Records.merge(set, pricePageSetDefaults());
                pricePageSets.put(id(user), set);
            }
            posted.remove("Id");
            posted.remove("AddDate");
            Records.merge(set, posted);
            set.addProperty("UserId", id(user));
            set.addProperty("UpdateDate", Store.now());
            return Envelope.item(set.deepCopy());
        });
    }

    private static JsonObject pricePageSetDefaults() {
        JsonObject set = new JsonObject();
        set.addProperty("Title", "default");
        for (String name : new String[]{"ShowOrderNum", "ShowOrderTitle", "ShowCustomerName", "ShowCustomerTel",
                "ShowOrderTime", "ShowFrontMoney", "ShowNonPay", "ShowArea", "ShowWeight", "ShowAmount", "ShowToday", "ShowRemark"}) {
            set.addProperty(name, true);
        }
        set.addProperty("ShowLogo", false);
        set.addProperty("Img", "");
        set.addProperty("Remark", "");
        set.addProperty("BodyHeight", 29.7);
        set.addProperty("BodyWidth", 21.0);
        return set;
    }

    /**
     * D87/D88: one WindowAmont row per window of the order, computed from the window document:
     * the size (Width/Height in m, answered in mm), Type1Area = the window count, Type0Area = the
     * area x count, sash/door areas and counts from the frames' sashes (a sash of a door series
     * is a door leaf), the weight from the profile lengths (frame and sash perimeters) and the
     * series' profile weights per metre, and the amount from the row's stored price settings
     * (D89), as the settlement screen computes it.
     */
    synchronized JsonArray settlementRows(String orderId) {
        JsonArray rows = new JsonArray();
        for (JsonObject window : windowsForSettlement(orderId)) {
            rows.add(settlementRow(window));
        }
        return rows;
    }

    /** The windows of an order; an accepted store order's windows live under its MasterId. */
    private List<JsonObject> windowsForSettlement(String orderId) {
        List<JsonObject> windows = server.windows.windowsOfOrder(orderId);
        JsonObject order = orders.get(orderId);
        if (windows.isEmpty() && order != null && intOf(order, "AppearStatus") == 2 && !isNil(Records.text(order, "MasterId"))) {
            windows = server.windows.windowsOfOrder(Records.text(order, "MasterId"));
        }
        return windows;
    }

    private JsonObject settlementRow(JsonObject window) {
        String windowId = Records.text(window, "Id");
        int count = Math.max(1, intOf(window, "Count"));
        double widthMm = num(window, "Width") > 0 ? num(window, "Width") * 1000 : num(window, "WidthStr");
        double heightMm = num(window, "Height") > 0 ? num(window, "Height") * 1000 : num(window, "HeightStr");
        double area = widthMm * heightMm / 1_000_000.0 * count;

        double sashArea = 0;
        double sashCount = 0;
        double doorArea = 0;
        double doorCount = 0;
        double profileMetres = 0;
        double weight = 0;
        String seriesName = Records.text(window, "SeriesFullName");
        String colorName = "";
        for (JsonObject frame : list(window, "Frames")) {
            JsonObject series = server.series.seriesById(Records.text(frame, "SeriesId"));
            boolean door = series != null && DOOR_CLASSES.contains(intOf(series, "WindowClass"));
            double framePerMetre = series == null ? 0 : weightPerMetre(series, "框料");
            double sashPerMetre = series == null ? 0 : weightPerMetre(series, "扇料");
            if (seriesName.isEmpty() && series != null) {
                seriesName = Records.text(series, "FullName").isEmpty() ? Records.text(series, "Name") : Records.text(series, "FullName");
            }
            if (colorName.isEmpty()) {
                colorName = frameColorName(Records.text(frame, "ColorId"));
            }
            double frameMetres = 2 * (num(frame, "Width") + num(frame, "Height")) / 1000.0;
            profileMetres += frameMetres;
            weight += frameMetres * framePerMetre;
            for (JsonObject sash : list(frame, "FrameSashs")) {
                double leafArea = num(sash, "Width") * num(sash, "Height") / 1_000_000.0 * count;
                double leaves = Math.max(1, intOf(sash, "SashCount")) * count;
                double sashMetres = 2 * (num(sash, "Width") + num(sash, "Height")) / 1000.0;
                profileMetres += sashMetres;
                weight += sashMetres * sashPerMetre;
                sashArea += leafArea;
                sashCount += leaves;
                if (door) {
                    doorArea += leafArea;
                    doorCount += leaves;
                }
            }
        }

        JsonObject settings = amontSettings.getOrDefault(windowId, new JsonObject());
        int priceType = settings.has("PriceType") ? intOf(settings, "PriceType") : 0;
        if (priceType < 0 || priceType > 3) {
            priceType = 0;
        }
        double price = num(settings, "Type0Price");
        double sashPrice = num(settings, "Type3Price3");
        double doorPrice = num(settings, "Type3Price4");
        int fixedType = intOf(settings, "Type3GType");
        int sashType = intOf(settings, "Type3SType");
        int doorType = intOf(settings, "Type3DType");
        double realWeight = num(settings, "RealWeight");
        double calWeight = weight * count;

        JsonObject row = Store.record(windowId);
        row.addProperty("WId", windowId);
        row.addProperty("WindowId", windowId);
        row.addProperty("WindowName", Records.text(window, "Name"));
        row.addProperty("WinRemark", Records.text(window, "Remark"));
        row.addProperty("NameFormat", Records.text(window, "Name"));
        row.addProperty("WindowWidth", round2(widthMm));
        row.addProperty("WindowHeight", round2(heightMm));
        row.addProperty("GlassColor", glassColorName(window));
        row.addProperty("WindowColor", colorName);
        row.addProperty("SeriesFullName", seriesName);
        row.addProperty("PriceType", priceType);
        row.addProperty("PriceTypeStr", PRICE_TYPES.get(priceType));
        row.addProperty("Unit", settings.has("Unit") ? Records.text(settings, "Unit") : PRICE_UNITS.get(priceType));
        row.addProperty("RealWeight", round2(realWeight));
        row.addProperty("CalWeight", round2(calWeight));
        row.addProperty("WeightType", num(settings, "WeightType"));
        row.addProperty("Type1Area", count);
        row.addProperty("Type0Area", round3(area));
        row.addProperty("Type0Area0", round3(doorArea));
        row.addProperty("Type0Area1", round3(area - sashArea));
        row.addProperty("Type0Price", price);
        row.addProperty("SashArea", round3(sashArea));
        row.addProperty("SashCount", sashCount);
        row.addProperty("DoorArea", round3(doorArea));
        row.addProperty("DoorCount", doorCount);
        double fixedArea = fixedType == 0 ? area : area - sashArea;
        row.addProperty("Type3Area1", round3(fixedArea));
        row.addProperty("Type3Price3", sashPrice);
        row.addProperty("Type3Price4", doorPrice);
        row.addProperty("Type3GType", fixedType);
        row.addProperty("Type3GTypeStr", fixedType == 0 ? "按总面积" : "按减扇剩余面积");
        row.addProperty("Type3SType", sashType);
        row.addProperty("Type3STypeStr", sashType == 0 ? "按面积" : "按个数");
        row.addProperty("Type3DType", doorType);
        row.addProperty("winIds", windowId);

        // The amount: area x price, plus the sash and door charges when priced apart.
        double amount;
        switch (priceType) {
            case 1:
                amount = round2(fixedArea) * round2(price)
                        + round2(sashType == 0 ? sashArea - doorArea : sashCount - doorCount) * round2(sashPrice)
                        + round2(doorType == 0 ? doorArea : doorCount) * round2(doorPrice);
                break;
            case 2:
                amount = count * round2(price);
                break;
            case 3:
                amount = round2(realWeight) * round2(price) * count;
                break;
            default:
                amount = round2(area) * round2(price);
                break;
        }
        row.addProperty("Amount", round2(amount));
        return row;
    }

    /** The mean weight (kg/m) of the series' profiles of one kind (框料 frame, 扇料 sash), 0 when none. */
    private double weightPerMetre(JsonObject series, String type) {
        double sum = 0;
        int n = 0;
        for (JsonElement profile : server.series.profilesOf(Records.text(series, "Id"), intOf(series, "WindowClass"))) {
            if (type.equals(WindowCalc.kindOf(profile.getAsJsonObject()))) {
                sum += num(profile.getAsJsonObject(), "Weight");
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    private String glassColorName(JsonObject window) {
        if (!Records.text(window, "GlassColorName").isEmpty()) {
            return Records.text(window, "GlassColorName");
        }
        String id = Records.text(window, "GlassColor");
        JsonObject user = store.currentUser();
        if (user != null && user.has("GlassColors") && user.get("GlassColors").isJsonArray()) {
            for (JsonObject color : Store.objects(user.get("GlassColors"))) {
                if (Records.text(color, "Id").equals(id)) {
                    return Records.text(color, "Name");
                }
            }
        }
        // An Id that names no colour (a window drawn while the user had none) names nothing.
        return id.matches("(?i)\\{?[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}}?") ? "" : id;
    }

    private String frameColorName(String colorId) {
        JsonObject color = server.windows.frameColor(colorId);
        return color == null ? "" : Records.text(color, "ColorName");
    }

    // ---------------------------------------------------------------------------------------
    // Helpers

    private JsonObject me() {
        JsonObject user = store.currentUser();
        if (user == null) {
            throw new IllegalStateException("请先登录");
        }
        return user;
    }

    private static String id(JsonObject record) {
        return Records.text(record, "Id");
    }

    private static boolean isNil(String id) {
        return id == null || id.isEmpty() || Store.NIL_ID.equals(id) || ("{" + Store.NIL_ID + "}").equals(id);
    }

    private static String param1(JsonObject param) {
        for (Map.Entry<String, JsonElement> entry : param.entrySet()) {
            if (entry.getKey().equalsIgnoreCase("Param1") && !entry.getValue().isJsonNull()) {
                return entry.getValue().getAsString();
            }
        }
        return "";
    }

    private static Set<String> ids(String joined) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static JsonObject find(List<JsonObject> records, String id) {
        for (JsonObject record : records) {
            if (Records.text(record, "Id").equals(id)) {
                return record;
            }
        }
        return null;
    }

    private static List<JsonObject> list(JsonObject record, String name) {
        JsonElement value = record.get(name);
        return value == null || !value.isJsonArray() ? List.of() : Store.objects(value);
    }

    private static double num(JsonObject record, String name) {
        JsonElement value = record.get(name);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
            return 0;
        }
        if (value.getAsJsonPrimitive().isBoolean()) {
            return value.getAsBoolean() ? 1 : 0;
        }
        try {
            return value.getAsDouble();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int intOf(JsonObject record, String name) {
        return (int) Math.round(num(record, name));
    }

    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static double round3(double value) {
        return Math.round(value * 1000) / 1000.0;
    }

    /** Dates as yyyy-MM-ddTHH:mm:ss: a posted "yyyy-MM-dd" or "yyyy-MM-dd HH:mm(:ss)" is completed. */
    private static void normaliseDates(JsonObject record, String... names) {
        for (String name : names) {
            String value = Records.text(record, name).trim().replace(' ', 'T');
            if (value.matches("\\d{4}-\\d{2}-\\d{2}")) {
                value += "T00:00:00";
            } else if (value.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}")) {
                value += ":00";
            } else if (value.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}.*")) {
                value = value.substring(0, 19);
            } else {
                value = Store.now();
            }
            record.addProperty(name, value);
        }
    }
}
