/*
 * Part of the stand-in server (see StandInServer): the shop server (SERVER-API.md section 5, S1-S22), the logistics senders (D93-D97) and file upload (section 3, U1-U4).
 * Shop orders come from outside buyers (WeChat), never from the app: tests place them with placeOrder.
 * The order totals, the item amounts and the names of the chosen specs are computed here from the stored
 * goods, standing in for the real shop server's calculations.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.veldator.design.base.dto.RequestParam;
import com.veldator.design.mall.dto.Category;
import com.veldator.design.mall.dto.Goods;
import com.veldator.design.mall.dto.GoodsSpec;
import com.veldator.design.mall.dto.LogisticsSenderQ;
import com.veldator.design.mall.dto.OrderListOneQ;
import com.veldator.design.mall.dto.OrderLogistics;
import com.veldator.design.mall.dto.ShopOrderQ1;
import com.veldator.design.mall.dto.ShopsOrder;
import com.veldator.design.mall.dto.ShopsUser;
import com.veldator.design.mall.dto.SpecPost;
import com.veldator.design.mall.dto.TranCase;

import server.StandInServer.Envelope;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class ShopApi {
    /** The spec ids the app uses (SpecEditPresenter) and the titles shown for them in an order. */
    static final Map<String, String> SPEC_TITLES = new LinkedHashMap<>();

    static {
        SPEC_TITLES.put("1001", "系列");
        SPEC_TITLES.put("1002", "型材颜色");
        SPEC_TITLES.put("1003", "玻璃颜色");
        SPEC_TITLES.put("1004", "玻璃类型");
        SPEC_TITLES.put("1005", "二层玻璃颜色");
        SPEC_TITLES.put("1006", "二层玻璃类型");
    }

    /** Shop order states: 5 unpaid, 10 to ship, 40 shipped, 50 done, 80 cancelled. */
    public static final int UNPAID = 5;
    public static final int PAID = 10;
    public static final int SHIPPED = 40;
    public static final int DONE = 50;
    public static final int CANCELLED = 80;

    private final StandInServer server;
    private final Store store;
    /** The folder the uploads go to: <standin.root>/Upload. */
    private final Path uploadRoot;

    /** Shops by saasId (ShopsUser records); a shop belongs to a design user (user_id). */
    private final Map<String, JsonObject> shops = new LinkedHashMap<>();
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    /** The specs of each goods (GoodsSpec records), by goodsId. */
    private final Map<String, List<JsonObject>> specs = new LinkedHashMap<>();
    private final Map<String, JsonObject> cases = new LinkedHashMap<>();
    /** Buyers' orders (OrderListOneQ fields without logisticsVO), by orderId. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** The receiver of each order (the receiver* fields of OrderListLogistics), by orderId. */
    private final Map<String, JsonObject> receivers = new LinkedHashMap<>();
    /** The shipment of each order (OrderLogistics records), by orderId. */
    private final Map<String, JsonObject> shipments = new LinkedHashMap<>();
    /** The design server order an accepted shop order was copied to (accept with isTomain), by orderId. */
    private final Map<String, String> mainOrders = new LinkedHashMap<>();
    /** Logistics senders (LogisticsSenderQ records) of the design users, by Id. */
    private final Map<String, JsonObject> senders = new LinkedHashMap<>();
    private int orderCounter;

    ShopApi(StandInServer server, Store store) {
        this.server = server;
        this.store = store;
        this.uploadRoot = Paths.get(System.getProperty("standin.root", "target/standin"), "Upload").toAbsolutePath().normalize();
        register();
    }

    /** One line of a buyer's order: the goods, how many, and optionally the spec values chosen (title → value). */
    public static final class OrderLine {
        public final String goodsId;
        public final int quantity;
        public final Map<String, String> specs = new LinkedHashMap<>();

        public OrderLine(String goodsId, int quantity) {
            this.goodsId = goodsId;
            this.quantity = quantity;
        }

        public OrderLine spec(String title, String value) {
            specs.put(title, value);
            return this;
        }
    }

    /** A buyer's order as the shop server receives it from the WeChat side. */
    public static final class BuyerOrder {
        public String saasId;
        public final List<OrderLine> lines = new ArrayList<>();
        public boolean paid;
        public String receiverName = "";
        public String receiverPhone = "";
        public String receiverProvince = "";
        public String receiverCity = "";
        public String receiverDistrict = "";
        public String receiverAddress = "";
        public String remark = "";
        /** The order time, yyyy-MM-ddTHH:mm:ss or yyyy-MM-dd; null = now. */
        public String addDate;
        /** Invoice title; null = no invoice wanted. */
        public String invoiceBuyerName;
        public String invoiceTaxNo = "";
        /** 0 personal, 1 company. */
        public int invoiceTitleType;
    }

    /**
     * Places a buyer's order in the shop saasId: status 10 (paid, to ship) or 5 (unpaid); the
     * prices come from the goods (minSalePrice, in cents). Returns the new orderId.
     */
    public String placeOrder(String saasId, boolean paid, String receiverName, String receiverPhone, String receiverAddress, OrderLine... lines) {
        BuyerOrder order = new BuyerOrder();
        order.saasId = saasId;
        order.paid = paid;
        order.receiverName = receiverName;
        order.receiverPhone = receiverPhone;
        order.receiverAddress = receiverAddress;
        order.lines.addAll(Arrays.asList(lines));
        return placeOrder(order);
    }

    /** Places a buyer's order (see BuyerOrder) and returns its orderId. */
    public synchronized String placeOrder(BuyerOrder buyer) {
        if (!shops.containsKey(buyer.saasId)) {
            throw new IllegalArgumentException("no shop " + buyer.saasId);
        }
        String date = buyer.addDate == null ? Store.now() : dateTime(buyer.addDate);
        String orderId = Store.newId();
        String orderNo = date.replaceAll("[^0-9]", "").substring(0, 14) + String.format(Locale.ROOT, "%04d", ++orderCounter);
        JsonArray items = new JsonArray();
        int total = 0;
        int count = 0;
        for (OrderLine line : buyer.lines) {
            JsonObject product = goods.get(line.goodsId);
            if (product == null || !buyer.saasId.equals(Records.text(product, "saasId"))) {
                throw new IllegalArgumentException("no goods " + line.goodsId + " in shop " + buyer.saasId);
            }
            int price = product.has("minSalePrice") ? product.get("minSalePrice").getAsInt() : 0;
            JsonObject item = shopRecord(new JsonObject(), null);
            item.addProperty("Id", Store.newId());
            item.addProperty("id", item.get("Id").getAsString());
            item.addProperty("order_goodsId", item.get("Id").getAsString());
            item.addProperty("orderId", orderId);
            item.addProperty("orderNo", orderNo);
            item.addProperty("spuId", Records.text(product, "spuId").isEmpty() ? line.goodsId : Records.text(product, "spuId"));
            item.addProperty("goodsName", Records.text(product, "title"));
            String picture = Records.text(product, "primaryImage");
            item.addProperty("goodsPictureUrl", picture.isEmpty() ? "" : server.baseUrl() + "Upload/" + picture);
            item.addProperty("quantity", line.quantity);
            item.addProperty("buyQuantity", line.quantity);
            item.addProperty("originPrice", product.has("minLinePrice") ? product.get("minLinePrice").getAsInt() : price);
            item.addProperty("actualPrice", price);
            item.addProperty("goodsPaymentPrice", price);
            item.addProperty("itemTotalAmount", price * line.quantity);
            item.addProperty("itemDiscountAmount", 0);
            item.addProperty("itemPaymentAmount", price * line.quantity);
            JsonArray chosen = new JsonArray();
            List<String> valueIds = new ArrayList<>();
            if (line.specs.isEmpty()) {
                // The buyer takes the first value of each spec the goods offers.
                Map<String, JsonObject> firstBySpec = new TreeMap<>();
                for (JsonObject spec : specs.getOrDefault(line.goodsId, Collections.emptyList())) {
                    firstBySpec.putIfAbsent(Records.text(spec, "specId"), spec);
                }
                for (JsonObject spec : firstBySpec.values()) {
                    chosen.add(specValue(Records.text(spec, "goods_specId"), Records.text(spec, "specId"),
                            SPEC_TITLES.getOrDefault(Records.text(spec, "specId"), ""), Records.text(spec, "specValue"), buyer.saasId));
                    valueIds.add(Records.text(spec, "goods_specId"));
                }
            } else {
                for (Map.Entry<String, String> spec : line.specs.entrySet()) {
                    String specId = "";
                    for (Map.Entry<String, String> title : SPEC_TITLES.entrySet()) {
                        if (title.getValue().equals(spec.getKey())) {
                            specId = title.getKey();
                        }
                    }
                    chosen.add(specValue(Store.newId(), specId, spec.getKey(), spec.getValue(), buyer.saasId));
                }
            }
            item.addProperty("spec_valueIds", String.join(",", valueIds));
            item.add("specifications", chosen);
            StringBuilder text = new StringBuilder();
            for (JsonElement value : chosen) {
                text.append(text.length() == 0 ? "" : "，").append(Records.text(value.getAsJsonObject(), "specValue"));
            }
            item.addProperty("specificationsStr", text.toString());
            items.add(item);
            total += price * line.quantity;
            count += line.quantity;
        }
        JsonObject order = shopRecord(new JsonObject(), null);
        order.addProperty("add_date", date);
        order.addProperty("update_date", date);
        order.addProperty("orderId", orderId);
        order.addProperty("orderNo", orderNo);
        order.addProperty("saasId", buyer.saasId);
        order.addProperty("storeId", buyer.saasId);
        order.addProperty("storeName", Records.text(shops.get(buyer.saasId), "shops_name"));
        order.addProperty("wx_userId", "wx_" + Store.newId().replace("-", "").substring(0, 16));
        order.addProperty("userAddress", buyer.receiverProvince + buyer.receiverCity + buyer.receiverDistrict + buyer.receiverAddress);
        order.addProperty("totalAmount", total);
        order.addProperty("goodsAmount", total);
        order.addProperty("goodsAmountApp", total);
        order.addProperty("discountAmount", 0);
        order.addProperty("couponAmount", 0);
        order.addProperty("paymentAmount", total);
        order.addProperty("goodsCount", count);
        order.addProperty("createTime", date);
        order.addProperty("remark", buyer.remark == null ? "" : buyer.remark);
        order.addProperty("orderType", 0);
        order.addProperty("channelType", 0);
        order.addProperty("channelSource", "wechat");
        order.addProperty("orderStatus", buyer.paid ? PAID : UNPAID);
        order.addProperty("payType", buyer.paid ? 1 : 0);
        order.addProperty("invoiceStatus", buyer.invoiceBuyerName == null ? 0 : 1);
        order.add("orderItemVOs", items);
        if (buyer.paid) {
            JsonObject payment = shopRecord(new JsonObject(), null);
            payment.addProperty("payWayName", "微信支付");
            payment.addProperty("amount", total);
            payment.addProperty("payStatus", 1);
            payment.addProperty("payWay", "wxpay");
            payment.addProperty("payType", "1");
            payment.addProperty("currency", "CNY");
            payment.addProperty("payTime", date);
            payment.addProperty("paySuccessTime", date);
            order.add("paymentVO", payment);
        }
        JsonObject invoice = shopRecord(new JsonObject(), null);
        invoice.addProperty("invoice_infoId", Store.newId());
        invoice.addProperty("invoiceType", buyer.invoiceBuyerName == null ? 0 : 1);
        invoice.addProperty("contentType", 0);
        invoice.addProperty("titleType", buyer.invoiceTitleType);
        invoice.addProperty("buyerName", buyer.invoiceBuyerName == null ? "" : buyer.invoiceBuyerName);
        invoice.addProperty("buyerTaxNo", buyer.invoiceTaxNo == null ? "" : buyer.invoiceTaxNo);
        invoice.addProperty("buyerPhone", buyer.receiverPhone);
        invoice.addProperty("email", "");
        invoice.addProperty("wx_userId", order.get("wx_userId").getAsString());
        order.add("invoiceVO", invoice);
        orders.put(orderId, order);

        JsonObject receiver = new JsonObject();
        receiver.addProperty("receiverName", buyer.receiverName);
        receiver.addProperty("receiverPhone", buyer.receiverPhone);
        receiver.addProperty("receiverCountry", "中国");
        receiver.addProperty("receiverProvince", buyer.receiverProvince);
        receiver.addProperty("receiverCity", buyer.receiverCity);
        receiver.addProperty("receiverDistrict", buyer.receiverDistrict);
        receiver.addProperty("receiverArea", "");
        receiver.addProperty("receiverAddress", buyer.receiverAddress);
        receiver.addProperty("receiverPostCode", "");
        receivers.put(orderId, receiver);

        JsonObject shipment = shopRecord(new JsonObject(), null);
        shipment.addProperty("add_date", date);
        shipment.addProperty("order_logisticsId", Store.newId());
        shipment.addProperty("orderId", orderId);
        shipment.addProperty("logisticsStatus", 50);
        shipment.addProperty("logisticsType", 0);
        shipment.addProperty("freightFee", 0);
        shipment.addProperty("packageFee", 0);
        shipments.put(orderId, shipment);
        order.addProperty("order_logisticsId", shipment.get("order_logisticsId").getAsString());
        return orderId;
    }

    /** Sets an order's state (e.g. 50 done or 80 cancelled, which only the buyer's side causes). */
    public synchronized void setOrderStatus(String orderId, int status) {
        JsonObject order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        order.addProperty("orderStatus", status);
        order.addProperty("update_date", Store.now());
    }

    /** The order (OrderListOneQ fields as S18 answers it), or null. */
    public synchronized JsonObject order(String orderId) {
        JsonObject order = orders.get(orderId);
        return order == null ? null : detail(order);
    }

    /** The shop (ShopsUser) of a design user, or null. */
    public synchronized JsonObject shopOfUser(String userId) {
        JsonObject found = null;
        for (JsonObject shop : shops.values()) {
            if (userId != null && userId.equals(Records.text(shop, "user_id"))) {
                found = shop;
            }
        }
        return found == null ? null : found.deepCopy();
    }

    private void register() {
        // S1: the shop of a design user (Id = User.Id); null when there is none yet.
        server.route("GET", "api/shops_user", "Id", (query, form) -> {
            synchronized (this) {
                JsonObject shop = shops.containsKey(query.get("Id")) ? shops.get(query.get("Id")) : shopOfUser(query.get("Id"));
                return Envelope.item(shop == null ? null : shop.deepCopy());
            }
        });
        // S2: save the shop, upsert by saasId (a user keeps one shop).
        server.route("POST", "api/shops_user", "", (query, form) -> saveShop(form));

        // S3-S6: categories.
        server.route("GET", "api/category", "saasId", (query, form) -> listOf(categories, query.get("saasId")));
        server.route("POST", "api/category", "", (query, form) -> save(categories, Category.class, "categoryId", form));
        server.route("PUT", "api/category", "", (query, form) -> save(categories, Category.class, "categoryId", form));
        server.route("DELETE", "api/category", "Id", (query, form) -> delete(categories, query.get("Id"), null));

        // S7-S10: goods.
        server.route("GET", "api/goods", "saasId", (query, form) -> listOf(goods, query.get("saasId")));
        server.route("POST", "api/goods", "", (query, form) -> save(goods, Goods.class, "goodsId", form));
        server.route("PUT", "api/goods", "", (query, form) -> save(goods, Goods.class, "goodsId", form));
        server.route("DELETE", "api/goods", "Id,saasId", (query, form) -> delete(goods, query.get("Id"), query.get("saasId")));

        // S11: replace the specs of goods; S12: the specs with the given goods_specIds.
        server.route("POST", "api/spec", "saasId", (query, form) -> saveSpecs(query.get("saasId"), form));
        server.route("POST", "api/spec", "saasId,goods_specIds", (query, form) -> findSpecs(query.get("saasId"), form));

        // S13-S16: cases.
        server.route("GET", "api/tran_case", "saasId", (query, form) -> listOf(cases, query.get("saasId")));
        server.route("POST", "api/tran_case", "", (query, form) -> save(cases, TranCase.class, "tran_caseId", form));
        server.route("PUT", "api/tran_case", "", (query, form) -> save(cases, TranCase.class, "tran_caseId", form));
        server.route("DELETE", "api/tran_case", "Id,saasId", (query, form) -> delete(cases, query.get("Id"), query.get("saasId")));

        // S17-S20: buyers' orders: list, detail, accept, ship.
        server.route("GET", "api/shops_order", "saasId,status,start,end", (query, form) -> listOrders(query));
        server.route("GET", "api/shops_order", "saasId,status", (query, form) -> listOrders(query));
        server.route("GET", "api/shops_order", "saasId,orderId", (query, form) -> {
            synchronized (this) {
                JsonObject order = ownOrder(query.get("saasId"), query.get("orderId"));
                return order == null ? Envelope.error("订单不存在") : Envelope.item(detail(order));
            }
        });
        server.route("GET", "api/shops_order", "saasId,orderIdRecieve,isTomain", (query, form) ->
                accept(query.get("saasId"), query.get("orderIdRecieve"), Boolean.parseBoolean(query.get("isTomain"))));
        server.route("GET", "api/shops_order", "saasId,orderIdSend,isTomain", (query, form) ->
                ship(query.get("saasId"), query.get("orderIdSend"), Boolean.parseBoolean(query.get("isTomain"))));

        // S21/S22: the shipment of an order.
        server.route("GET", "api/order_logistics", "orderId", (query, form) -> {
            synchronized (this) {
                JsonObject order = orders.get(query.get("orderId"));
                if (order == null || !ownsShop(Records.text(order, "saasId"))) {
                    return Envelope.error("订单不存在");
                }
                return Envelope.item(Records.of(shipments.get(query.get("orderId")), OrderLogistics.class));
            }
        });
        server.route("POST", "api/order_logistics", "", (query, form) -> saveShipment(form));

        // D93-D97: the current user's logistics senders (design server).
        server.route("GET", "api/LogisticsSender", "", (query, form) -> {
            synchronized (this) {
                JsonArray list = new JsonArray();
                for (JsonObject sender : mySenders()) {
                    list.add(sender.deepCopy());
                }
                return Envelope.list(list);
            }
        });
        server.route("GET", "api/LogisticsSender", "logisticsSenderId", (query, form) -> sender(query.get("logisticsSenderId")));
        server.route("POST", "api/LogisticsSender", "", (query, form) -> saveSender(form));
        server.route("PUT", "api/LogisticsSender", "", (query, form) -> saveSender(form));
        server.route("DELETE", "api/LogisticsSender", "Id", (query, form) -> {
            synchronized (this) {
                JsonObject sender = senders.get(query.get("Id"));
                if (sender == null || !sender.get("UserId").getAsString().equals(me())) {
                    return Envelope.error("发货人不存在");
                }
                senders.remove(query.get("Id"));
                return Envelope.item(sender);
            }
        });

        // U1-U5: FormUpload.aspx, and the uploaded files read back under Upload/ (and Img/).
        server.routeParts("POST", "FormUpload.aspx", "path,structure", (query, parts) -> upload(query.get("structure"), parts));
        server.routeParts("POST", "FormUpload.aspx", "structure", (query, parts) -> upload(query.get("structure"), parts));
        server.serveFiles("Upload/", uploadRoot);
        server.serveFiles("Img/", uploadRoot.resolve("Img"));
    }

    // ---- shop, catalogue ----

    private synchronized JsonObject saveShop(Map<String, String> form) {
        String me = me();
        if (me == null) {
            return Envelope.error("请先登录");
        }
        JsonObject posted = Records.of(Records.data(form), ShopsUser.class);
        posted.remove("logoUpdated");
        posted.remove("frontUpdated");
        String userId = Records.text(posted, "user_id").isEmpty() ? me : Records.text(posted, "user_id");
        if (!userId.equals(me)) {
            return Envelope.error("只能保存自己的店铺");
        }
        JsonObject shop = shops.get(Records.text(posted, "saasId"));
        if (shop != null && !userId.equals(Records.text(shop, "user_id"))) {
            return Envelope.error("店铺不存在");
        }
        if (shop == null) {
            JsonObject existing = shopOfUser(userId);
            shop = existing == null ? null : shops.get(existing.get("saasId").getAsString());
        }
        if (shop == null) {
            shop = shopRecord(new JsonObject(), me);
            String saasId = Records.text(posted, "saasId").isEmpty() ? Store.newId() : Records.text(posted, "saasId");
            shop.addProperty("saasId", saasId);
            for (String name : new String[]{"maplocation", "shops_profile", "name", "phone_number", "shops_tel",
                    "user_idcard_path", "shops_img_path", "shops_name", "shops_logo"}) {
                shop.addProperty(name, "");
            }
            shop.addProperty("forzen", 0);
            shops.put(saasId, shop);
        }
        posted.remove("saasId");
        posted.remove("add_date");
        posted.remove("add_userid");
        Records.merge(shop, posted);
        shop.addProperty("user_id", userId);
        shop.addProperty("update_userid", me);
        shop.addProperty("update_date", Store.now());
        return Envelope.ok();
    }

    private synchronized JsonObject listOf(Map<String, JsonObject> table, String saasId) {
        JsonArray list = new JsonArray();
        if (ownsShop(saasId)) {
            for (JsonObject record : table.values()) {
                if (saasId.equals(Records.text(record, "saasId"))) {
                    list.add(record.deepCopy());
                }
            }
        }
        return Envelope.list(list);
    }

    /** Creates or updates (by the client's id field) a record of one of the shop's tables. */
    private synchronized JsonObject save(Map<String, JsonObject> table, Class<?> dto, String idField, Map<String, String> form) {
        JsonObject posted = Records.of(Records.data(form), dto);
        posted.remove("selected");
        String id = Records.text(posted, idField);
        JsonObject record = id.isEmpty() ? null : table.get(id);
        String saasId = Records.text(posted, "saasId");
        if (saasId.isEmpty()) {
            saasId = record != null ? Records.text(record, "saasId") : myShopId();
        }
        if (!ownsShop(saasId) || record != null && !saasId.equals(Records.text(record, "saasId"))) {
            return Envelope.error("店铺不存在");
        }
        if (record == null) {
            record = shopRecord(new JsonObject(), me());
            id = id.isEmpty() ? Store.newId() : id;
            record.addProperty(idField, id);
            if (dto == Goods.class) {
                record.addProperty("spuId", id);
                record.addProperty("spec_valueIds", "");
                record.addProperty("images", "");
                record.addProperty("primaryImage", "");
                record.addProperty("categoryIds", "");
            } else if (dto == TranCase.class) {
                record.addProperty("images", "");
                record.addProperty("categoryIds", "");
            }
            table.put(id, record);
        }
        posted.remove("add_date");
        posted.remove("add_userid");
        if (dto == Goods.class) {
            posted.remove("spec_valueIds"); // kept by the server (S11)
        }
        Records.merge(record, posted);
        record.addProperty("saasId", saasId);
        record.addProperty("update_userid", me());
        record.addProperty("update_date", Store.now());
        if (dto == TranCase.class) {
            record.addProperty("categoryStr", categoryNames(Records.text(record, "categoryIds")));
        }
        return Envelope.item(record.deepCopy());
    }

    private synchronized JsonObject delete(Map<String, JsonObject> table, String id, String saasId) {
        JsonObject record = table.get(id);
        if (record == null || !ownsShop(Records.text(record, "saasId")) || saasId != null && !saasId.equals(Records.text(record, "saasId"))) {
            return Envelope.error("记录不存在");
        }
        table.remove(id);
        if (table == goods) {
            specs.remove(id);
        }
        return Envelope.item(record);
    }

    private String categoryNames(String categoryIds) {
        List<String> names = new ArrayList<>();
        for (String id : categoryIds.split(",")) {
            JsonObject category = categories.get(id.trim());
            if (category != null) {
                names.add(Records.text(category, "name"));
            }
        }
        return String.join(",", names);
    }

    // ---- specs ----

    /** S11: the goods' specs are replaced by the posted values (one spec per design Id). */
    private synchronized JsonObject saveSpecs(String saasId, Map<String, String> form) {
        if (!ownsShop(saasId)) {
            return Envelope.error("店铺不存在");
        }
        JsonObject post = Records.of(Records.data(form), SpecPost.class);
        Map<String, String> names = designNames();
        JsonArray saved = new JsonArray();
        for (String goodsId : Records.text(post, "goodsIds").split(",")) {
            JsonObject product = goods.get(goodsId.trim());
            if (product == null || !saasId.equals(Records.text(product, "saasId"))) {
                continue;
            }
            List<JsonObject> list = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            JsonElement values = post.get("specPostValues");
            for (JsonElement element : values == null || !values.isJsonArray() ? new JsonArray() : values.getAsJsonArray()) {
                JsonObject value = Records.of(element, SpecPost.SpecPostValue.class);
                String specId = Records.text(value, "specId");
                for (String mainColorId : Records.text(value, "mainColorIds").split(",")) {
                    if (mainColorId.trim().isEmpty() || specId.isEmpty()) {
                        continue;
                    }
                    JsonObject spec = shopRecord(new JsonObject(), me());
                    spec.addProperty("goods_specId", Store.newId());
                    spec.addProperty("specId", specId);
                    spec.addProperty("mainColorId", mainColorId.trim());
                    spec.addProperty("specValue", names.getOrDefault(mainColorId.trim(), mainColorId.trim()));
                    spec.addProperty("image", "");
                    spec.addProperty("saasId", saasId);
                    list.add(spec);
                    ids.add(spec.get("goods_specId").getAsString());
                    saved.add(spec.deepCopy());
                }
            }
            specs.put(product.get("goodsId").getAsString(), list);
            product.addProperty("spec_valueIds", String.join(",", ids));
            product.addProperty("update_date", Store.now());
        }
        return Envelope.list(saved);
    }

    /** S12: the specs whose goods_specId is in Param1 (comma-separated); [] when Param1 is empty. */
    private synchronized JsonObject findSpecs(String saasId, Map<String, String> form) {
        JsonArray list = new JsonArray();
        if (!ownsShop(saasId)) {
            return Envelope.list(list);
        }
        List<String> wanted = Arrays.asList(Records.text(Records.of(Records.data(form), RequestParam.class), "Param1").split(","));
        for (List<JsonObject> goodsSpecs : specs.values()) {
            for (JsonObject spec : goodsSpecs) {
                if (saasId.equals(Records.text(spec, "saasId")) && wanted.contains(Records.text(spec, "goods_specId"))) {
                    list.add(Records.of(spec, GoodsSpec.class));
                }
            }
        }
        return Envelope.list(list);
    }

    /** Names of the design catalogue entries (series, colours, glass types), by Id, from D63 when it is served. */
    private Map<String, String> designNames() {
        Map<String, String> names = new LinkedHashMap<>();
        StandInServer.Handler handler = server.routeHandler("GET", "api/MiniOther", "spec");
        if (handler == null) {
            return names;
        }
        Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        query.put("spec", "2");
        JsonObject answer;
        try {
            answer = handler.handle(query, new TreeMap<>(String.CASE_INSENSITIVE_ORDER));
        } catch (RuntimeException e) {
            return names; // the catalogue can't be read: the specs keep their Ids as values
        }
        JsonElement item = answer.get("ItemValues");
        if (item == null || !item.isJsonObject()) {
            return names;
        }
        collectNames(item, names);
        return names;
    }

    private static void collectNames(JsonElement element, Map<String, String> names) {
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                collectNames(child, names);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            String id = Records.text(object, "Id");
            String name = !Records.text(object, "ColorName").isEmpty() ? Records.text(object, "ColorName") : Records.text(object, "Name");
            if (!id.isEmpty() && !name.isEmpty()) {
                names.putIfAbsent(id, name);
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if (entry.getValue().isJsonArray() || entry.getValue().isJsonObject()) {
                    collectNames(entry.getValue(), names);
                }
            }
        }
    }

    private static JsonObject specValue(String id, String specId, String title, String value, String saasId) {
        JsonObject spec = new JsonObject();
        spec.addProperty("specValueId", id);
        spec.addProperty("specId", specId);
        spec.addProperty("specTitle", title);
        spec.addProperty("specValue", value);
        spec.addProperty("saasId", saasId);
        spec.addProperty("image", "");
        spec.addProperty("add_date", Store.now());
        spec.addProperty("update_date", Store.now());
        spec.addProperty("del_flag", false);
        return spec;
    }

    // ---- orders ----

    /** S17: the shop's orders by state group (-1 all) and order date (start/end yyyy-MM-dd, inclusive), newest first. */
    private synchronized JsonObject listOrders(Map<String, String> query) {
        String saasId = query.get("saasId");
        int status;
        try {
            status = Integer.parseInt(query.get("status").trim());
        } catch (NumberFormatException e) {
            return Envelope.error("状态无效");
        }
        String start = day(query.get("start"));
        String end = day(query.get("end"));
        List<JsonObject> found = new ArrayList<>();
        if (ownsShop(saasId)) {
            for (JsonObject order : orders.values()) {
                String date = Records.text(order, "add_date").substring(0, 10);
                int state = order.get("orderStatus").getAsInt();
                if (saasId.equals(Records.text(order, "saasId"))
                        && (status == -1 || group(state) == status)
                        && (start.isEmpty() || date.compareTo(start) >= 0)
                        && (end.isEmpty() || date.compareTo(end) <= 0)) {
                    found.add(order);
                }
            }
        }
        found.sort((a, b) -> Records.text(b, "add_date").compareTo(Records.text(a, "add_date")));
        JsonArray list = new JsonArray();
        for (JsonObject order : found) {
            JsonObject row = Records.of(order, ShopOrderQ1.class);
            row.addProperty("orderStatus", String.valueOf(order.get("orderStatus").getAsInt()));
            row.addProperty("productStatus", statusName(order.get("orderStatus").getAsInt()));
            list.add(row);
        }
        return Envelope.list(list);
    }

    /** The state group an order state belongs to (the list filter values: 5, 10, 40, 50, 80). */
    private static int group(int state) {
        return state >= CANCELLED ? CANCELLED : state >= DONE ? DONE : state >= SHIPPED ? SHIPPED : state >= PAID ? PAID : UNPAID;
    }

    private static String statusName(int state) {
        switch (group(state)) {
            case PAID:
                return "待发货";
            case SHIPPED:
                return "待收货";
            case DONE:
                return "已完成";
            case CANCELLED:
                return "已取消";
            default:
                return "待支付";
        }
    }

    /** S18: the order with its items, receiver and shipment (logisticsVO never null). */
    private JsonObject detail(JsonObject order) {
        String orderId = order.get("orderId").getAsString();
        JsonObject out = Records.of(order, OrderListOneQ.class);
        int state = order.get("orderStatus").getAsInt();
        out.addProperty("orderStatusName", statusName(state));
        out.addProperty("orderSatusRemark", "");
        JsonObject shipment = shipments.get(orderId);
        JsonObject logistics = Records.of(shipment, OrderListOneQ.OrderListLogistics.class);
        JsonObject sender = senders.get(Records.text(shipment, "logisticsSenderId"));
        if (sender != null) {
            for (String name : new String[]{"logisticsCompanyCode", "logisticsCompanyName", "senderName", "senderPhone", "senderAddress", "provinceCode", "cityCode", "countryCode"}) {
                logistics.addProperty(name, Records.text(sender, name));
            }
        }
        Records.merge(logistics, receivers.get(orderId).deepCopy());
        out.add("logisticsVO", logistics);
        JsonArray items = new JsonArray();
        for (JsonElement item : order.getAsJsonArray("orderItemVOs")) {
            items.add(Records.of(item, OrderListOneQ.OrderListGoodsQ.class));
        }
        out.add("orderItemVOs", items);
        return out;
    }

    /** S19: accept an unpaid order (5-9 → 10); with isTomain also copy it to the design server as a customer's order. */
    private synchronized JsonObject accept(String saasId, String orderId, boolean toMain) {
        JsonObject order = ownOrder(saasId, orderId);
        if (order == null) {
            return Envelope.error("订单不存在");
        }
        int state = order.get("orderStatus").getAsInt();
        if (state < UNPAID || state >= PAID) {
            return Envelope.error(state >= PAID ? "该订单已被接收" : "订单状态不能接收");
        }
        if (toMain && !mainOrders.containsKey(orderId)) {
            String error = copyToMain(order);
            if (error != null) {
                return Envelope.error(error);
            }
        }
        order.addProperty("orderStatus", PAID);
        order.addProperty("update_date", Store.now());
        order.addProperty("update_userid", me());
        return Envelope.item(Records.of(order, ShopsOrder.class));
    }

    /** S20: ship an accepted order (10-39 → 40); with isTomain the design order (copied now if it wasn't at accept) is set to 已发货. */
    private synchronized JsonObject ship(String saasId, String orderId, boolean toMain) {
        JsonObject order = ownOrder(saasId, orderId);
        if (order == null) {
            return Envelope.error("订单不存在");
        }
        int state = order.get("orderStatus").getAsInt();
        if (state < PAID || state >= SHIPPED) {
            return Envelope.error(state >= SHIPPED ? "该订单已经发货" : "订单未接收");
        }
        if (toMain) {
            String error = mainOrders.containsKey(orderId) ? null : copyToMain(order);
            error = error != null ? error : markMainShipped(mainOrders.get(orderId));
            if (error != null) {
                return Envelope.error(error);
            }
        }
        order.addProperty("orderStatus", SHIPPED);
        order.addProperty("update_date", Store.now());
        order.addProperty("update_userid", me());
        JsonObject shipment = shipments.get(orderId);
        shipment.addProperty("logisticsStatus", 60);
        if (Records.text(shipment, "sendTime").isEmpty()) {
            shipment.addProperty("sendTime", Store.now());
        }
        shipment.addProperty("update_date", Store.now());
        return Envelope.item(Records.of(order, ShopsOrder.class));
    }

    /**
     * Copies the order to the design server through its own routes (D18/D21 customer by phone,
     * D26 next number, D29 order); returns an error text or null.
     */
    private String copyToMain(JsonObject order) {
        String orderId = order.get("orderId").getAsString();
        JsonObject receiver = receivers.get(orderId);
        StandInServer.Handler customers = server.routeHandler("GET", "api/Customer", "");
        StandInServer.Handler addCustomer = server.routeHandler("POST", "api/Customer", "");
        StandInServer.Handler number = server.routeHandler("GET", "api/Order", "customerId");
        StandInServer.Handler addOrder = server.routeHandler("POST", "api/Order", "");
        if (customers == null || addCustomer == null || number == null || addOrder == null) {
            return "主系统不可用，无法同步";
        }
        String phone = Records.text(receiver, "receiverPhone");
        String customerId = null;
        JsonObject list = customers.handle(query(), query());
        if (list.get("ListValues") != null && list.get("ListValues").isJsonArray()) {
            for (JsonElement customer : list.getAsJsonArray("ListValues")) {
                if (!phone.isEmpty() && phone.equals(Records.text(customer.getAsJsonObject(), "PhoneNumber"))) {
                    customerId = Records.text(customer.getAsJsonObject(), "Id");
                }
            }
        }
        if (customerId == null) {
            JsonObject customer = Store.record(null);
            customer.addProperty("id", customer.get("Id").getAsString());
            customer.addProperty("company", "");
            customer.addProperty("contact", Records.text(receiver, "receiverName"));
            customer.addProperty("phoneNumber", phone);
            customer.addProperty("address", Records.text(order, "userAddress"));
            customer.addProperty("remark", "微信商城");
            customer.addProperty("userId", me());
            JsonObject answer = addCustomer.handle(query(), data(customer));
            if (answer.get("Result").getAsInt() != 1) {
                return "同步客户失败: " + Records.text(answer, "Error");
            }
            customerId = customer.get("Id").getAsString();
        }
        String orderNumber = Records.text(number.handle(query("customerId", customerId), query()), "SingleValues");
        StringBuilder title = new StringBuilder();
        StringBuilder detail = new StringBuilder();
        for (JsonElement element : order.getAsJsonArray("orderItemVOs")) {
            JsonObject item = element.getAsJsonObject();
            title.append(title.length() == 0 ? "" : ",").append(Records.text(item, "goodsName"));
            detail.append(Records.text(item, "goodsName")).append(" ×").append(item.get("buyQuantity").getAsInt());
            if (!Records.text(item, "specificationsStr").isEmpty()) {
                detail.append(" (").append(Records.text(item, "specificationsStr")).append(")");
            }
            detail.append("\n");
        }
        detail.append("商城订单号: ").append(Records.text(order, "orderNo"));
        double amount = order.get("paymentAmount").getAsInt() / 100.0;
        Calendar finish = Calendar.getInstance();
        finish.add(Calendar.DATE, 7);
        JsonObject main = Store.record(null);
        main.addProperty("id", main.get("Id").getAsString());
        main.addProperty("CustomerId", customerId);
        main.addProperty("Number", orderNumber.isEmpty() ? Records.text(order, "orderNo") : orderNumber);
        main.addProperty("Title", title.toString());
        main.addProperty("Amount", amount);
        main.addProperty("FrontMoney", 0);
        main.addProperty("NonPayment", amount);
        main.addProperty("State", stateCode("已下单"));
        main.addProperty("Sstatus", 1);
        main.addProperty("Bstatus", 1);
        main.addProperty("Kstatus", 0);
        main.addProperty("Lock", 0);
        main.addProperty("AppearStatus", 0);
        main.addProperty("Time", Store.now());
        main.addProperty("FinishDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(finish.getTime()));
        main.addProperty("Detail", detail.toString());
        main.addProperty("Remark", Records.text(order, "remark"));
        main.addProperty("MasterId", Store.NIL_ID);
        JsonObject answer = addOrder.handle(query(), data(main));
        if (answer.get("Result").getAsInt() != 1) {
            return "同步订单失败: " + Records.text(answer, "Error");
        }
        mainOrders.put(orderId, main.get("Id").getAsString());
        return null;
    }

    /** Sets the design order's State to 已发货 through D27 and D31; returns an error text or null. */
    private String markMainShipped(String mainOrderId) {
        StandInServer.Handler read = server.routeHandler("GET", "api/Order", "orderId");
        StandInServer.Handler update = server.routeHandler("PUT", "api/Order", "");
        if (read == null || update == null) {
            return "主系统不可用，无法同步";
        }
        JsonObject answer = read.handle(query("orderId", mainOrderId), query());
        JsonElement main = answer.get("ItemValues");
        if (answer.get("Result").getAsInt() != 1 || main == null || !main.isJsonObject()) {
            return null; // the design order was deleted meanwhile: nothing to update
        }
        JsonObject changed = main.getAsJsonObject().deepCopy();
        changed.addProperty("State", stateCode("已发货"));
        answer = update.handle(query(), data(changed));
        return answer.get("Result").getAsInt() == 1 ? null : "同步订单状态失败: " + Records.text(answer, "Error");
    }

    /** The code of a design order state (seed DataDictionary, Type OrderStatus) by its name. */
    private String stateCode(String name) {
        JsonElement dictionary = store.seed.get("DataDictionary");
        if (dictionary != null && dictionary.isJsonArray()) {
            for (JsonElement entry : dictionary.getAsJsonArray()) {
                JsonObject e = entry.getAsJsonObject();
                if ("OrderStatus".equals(Records.text(e, "Type")) && name.equals(Records.text(e, "Name"))) {
                    return Records.text(e, "Code");
                }
            }
        }
        return "";
    }

    private static Map<String, String> query(String... pairs) {
        Map<String, String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static Map<String, String> data(JsonObject record) {
        return query("Data", StandInServer.GSON.toJson(record));
    }

    /** S22: save the shipment data of an order (one per order). */
    private synchronized JsonObject saveShipment(Map<String, String> form) {
        JsonObject posted = Records.of(Records.data(form), OrderLogistics.class);
        JsonObject order = orders.get(Records.text(posted, "orderId"));
        if (order == null) {
            for (Map.Entry<String, JsonObject> shipment : shipments.entrySet()) {
                if (Records.text(shipment.getValue(), "order_logisticsId").equals(Records.text(posted, "order_logisticsId"))) {
                    order = orders.get(shipment.getKey());
                }
            }
        }
        if (order == null || !ownsShop(Records.text(order, "saasId"))) {
            return Envelope.error("订单不存在");
        }
        String senderId = Records.text(posted, "logisticsSenderId");
        if (!senderId.isEmpty() && !senders.containsKey(senderId)) {
            return Envelope.error("发货人不存在");
        }
        JsonObject shipment = shipments.get(order.get("orderId").getAsString());
        for (String name : new String[]{"order_logisticsId", "orderId", "add_date", "add_userid", "logisticsStatus"}) {
            posted.remove(name);
        }
        for (String name : new String[]{"sendTime", "arrivalTime", "expectArrivalTime"}) {
            if (posted.has(name)) {
                posted.addProperty(name, dateTime(Records.text(posted, name)));
            }
        }
        Records.merge(shipment, posted);
        shipment.addProperty("update_userid", me());
        shipment.addProperty("update_date", Store.now());
        return Envelope.item(Records.of(shipment, OrderLogistics.class));
    }

    private JsonObject ownOrder(String saasId, String orderId) {
        JsonObject order = orders.get(orderId);
        return order != null && ownsShop(saasId) && saasId.equals(Records.text(order, "saasId")) ? order : null;
    }

    // ---- logistics senders (design server, per user) ----

    private List<JsonObject> mySenders() {
        List<JsonObject> list = new ArrayList<>();
        String me = me();
        for (JsonObject sender : senders.values()) {
            if (me != null && me.equals(Records.text(sender, "UserId"))) {
                list.add(sender);
            }
        }
        return list;
    }

    /** D94: the sender, or for the nil GUID / an unknown id the user's default one (a silent failure when there is none). */
    private synchronized JsonObject sender(String id) {
        JsonObject sender = senders.get(id);
        if (sender != null && Records.text(sender, "UserId").equals(me())) {
            return Envelope.item(sender.deepCopy());
        }
        for (JsonObject mine : mySenders()) {
            if (mine.get("isDefault").getAsBoolean()) {
                return Envelope.item(mine.deepCopy());
            }
        }
        return Envelope.error("");
    }

    /** D95/D96: create or update (by Id) a sender of the current user; one default at most. */
    private synchronized JsonObject saveSender(Map<String, String> form) {
        String me = me();
        if (me == null) {
            return Envelope.error("请先登录");
        }
        JsonObject posted = Records.of(Records.data(form), LogisticsSenderQ.class);
        String id = Records.text(posted, "Id");
        JsonObject sender = senders.get(id);
        if (sender != null && !me.equals(Records.text(sender, "UserId"))) {
            return Envelope.error("发货人不存在");
        }
        if (sender == null) {
            sender = Store.record(id.isEmpty() || id.equals(Store.NIL_ID) ? null : id);
            sender.addProperty("AddUserId", me);
            for (String name : new String[]{"senderName", "senderPhone", "logisticsCompanyName", "logisticsCompanyCode", "senderAddress",
                    "provinceCode", "cityCode", "countryCode", "provinceName", "cityName", "countryName", "address"}) {
                sender.addProperty(name, "");
            }
            sender.addProperty("isDefault", false);
            senders.put(sender.get("Id").getAsString(), sender);
        }
        for (String name : new String[]{"Id", "AddDate", "AddUserId", "UserId", "isDefaultName", "address"}) {
            posted.remove(name);
        }
        Records.merge(sender, posted);
        sender.addProperty("UserId", me);
        sender.addProperty("UpdateUserID", me);
        sender.addProperty("UpdateDate", Store.now());
        boolean isDefault = sender.get("isDefault").getAsBoolean();
        if (isDefault) {
            for (JsonObject other : mySenders()) {
                if (other != sender) {
                    other.addProperty("isDefault", false);
                    other.addProperty("isDefaultName", "否");
                }
            }
        }
        sender.addProperty("isDefaultName", isDefault ? "是" : "否");
        sender.addProperty("address", Records.text(sender, "provinceName") + Records.text(sender, "cityName")
                + Records.text(sender, "countryName") + Records.text(sender, "senderAddress"));
        return Envelope.item(sender.deepCopy());
    }

    // ---- uploads ----

    /**
     * U1-U5: saves each file part under <root>/Upload/<structure>, appending the part's filename
     * when structure is empty or names a folder (ends with "/").
     */
    private JsonObject upload(String structure, List<StandInServer.Part> parts) {
        String target = structure == null ? "" : structure.replace('\\', '/').replaceAll("^/+", "");
        int saved = 0;
        for (StandInServer.Part part : parts) {
            if (part.fileName == null) {
                continue;
            }
            String relative = target;
            if (relative.isEmpty() || relative.endsWith("/")) {
                String name = part.fileName.replace('\\', '/');
                relative = relative + name.substring(name.lastIndexOf('/') + 1);
            }
            Path file = uploadRoot.resolve(relative).normalize();
            if (!file.startsWith(uploadRoot) || file.equals(uploadRoot)) {
                return Envelope.error("路径无效: " + structure);
            }
            try {
                Files.createDirectories(file.getParent());
                Files.write(file, part.body);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            saved++;
        }
        return saved == 0 ? Envelope.error("没有上传文件") : Envelope.ok();
    }

    // ---- helpers ----

    private String me() {
        JsonObject user = store.currentUser();
        return user == null ? null : user.get("Id").getAsString();
    }

    /** Whether the shop saasId belongs to the current user. */
    private boolean ownsShop(String saasId) {
        JsonObject shop = saasId == null ? null : shops.get(saasId);
        return shop != null && Records.text(shop, "user_id").equals(me());
    }

    private String myShopId() {
        JsonObject shop = shopOfUser(me());
        return shop == null ? "" : shop.get("saasId").getAsString();
    }

    /** The BaseShopDto fields of a new record. */
    private static JsonObject shopRecord(JsonObject record, String userId) {
        String user = userId == null ? Store.NIL_ID : userId;
        record.addProperty("add_userid", user);
        record.addProperty("update_userid", user);
        record.addProperty("del_flag", false);
        record.addProperty("add_date", Store.now());
        record.addProperty("update_date", Store.now());
        return record;
    }

    /** yyyy-MM-dd from a date the client sends ("" when there is none). */
    private static String day(String value) {
        String text = value == null ? "" : value.trim();
        return text.length() >= 10 ? text.substring(0, 10) : text;
    }

    /** yyyy-MM-ddTHH:mm:ss from yyyy-MM-dd, yyyy-MM-dd HH:mm or yyyy-MM-dd HH:mm:ss; other text is kept. */
    private static String dateTime(String value) {
        String text = value == null ? "" : value.trim().replace(' ', 'T');
        if (text.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return text + "T00:00:00";
        }
        if (text.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}")) {
            return text + ":00";
        }
        return text;
    }
}
