package shop.api;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.mall.dto.Category;
import com.veldator.design.mall.dto.Goods;
import com.veldator.design.mall.dto.GoodsSpec;
import com.veldator.design.mall.dto.LogisticsSenderQ;
import com.veldator.design.mall.dto.MiniSpecColor;
import com.veldator.design.mall.dto.OrderListOneQ;
import com.veldator.design.mall.dto.OrderLogistics;
import com.veldator.design.mall.dto.ShopOrderQ1;
import com.veldator.design.mall.dto.ShopsOrder;
import com.veldator.design.mall.dto.ShopsUser;
import com.veldator.design.mall.dto.TranCase;

import jd.b_2;
import jd.c_2;
import jd.e_2;
import jd.f_2;
import jd.k_2;
import jd.o;
import jd.p_2;
import jd.t_2;

import zb.l_2;

/**
 * Only the LogisticsSender and MiniOther methods lack the "url:shop" marker; keep that difference
 * when moving methods between groups.
 */
public interface ShopApi {
    /**
     * The payload is one string under the "Data" field, so callers must serialize the object
     * before the call.
     */
    @o("api/category")
    @k_2("url:shop")
    @e_2
    l_2<IResponse<Category>> postCategory(@c_2("Data") String data);

    @p_2("api/category")
    @k_2("url:shop")
    @e_2
    l_2<IResponse<Category>> putCategory(@c_2("Data") String data);

    @f_2("api/category")
    @k_2("url:shop")
    l_2<IResponse<Category>> fetchCategories(@t_2("saasId") String saasId);

    @b_2("api/category")
    @k_2("url:shop")
    l_2<IResponse<Category>> deleteCategory(@t_2("Id") String id);

    /**
     * postSpec and postGoodsSpec share api/spec. The second one adds goods_specIds, typed as an
     * int rather than a string.
     */
    @k_2("url:shop")
    @e_2
    @o("api/spec")
    l_2<IResponse<GoodsSpec>> postSpec(@t_2("saasId") String saasId, @c_2("Data") String data);

    @k_2("url:shop")
    @e_2
    @o("api/spec")
    l_2<IResponse<GoodsSpec>> postGoodsSpec(@t_2("saasId") String saasId, @t_2("goods_specIds") int goods_specIds, @c_2("Data") String data);

    @k_2("url:shop")
    @e_2
    @o("api/goods")
    l_2<IResponse<Goods>> postGoods(@c_2("Data") String datas);

    @k_2("url:shop")
    @e_2
    @p_2("api/goods")
    l_2<IResponse<Goods>> putGoods(@c_2("Data") String data);

    @b_2("api/goods")
    @k_2("url:shop")
    l_2<IResponse<Goods>> deleteGoods(@t_2("Id") String id, @t_2("saasId") String saasId);

    @k_2("url:shop")
    @e_2
    @o("api/tran_case")
    l_2<IResponse<TranCase>> postTranCase(@c_2("Data") String data);

    @k_2("url:shop")
    @e_2
    @p_2("api/tran_case")
    l_2<IResponse<TranCase>> putTranCase(@c_2("Data") String data);

    @f_2("api/tran_case")
    @k_2("url:shop")
    l_2<IResponse<TranCase>> fetchTranCase(@t_2("saasId") String saasId);

    @f_2("api/goods")
    @k_2("url:shop")
    l_2<IResponse<Goods>> fetchGoods(@t_2("saasId") String saasId);

    @b_2("api/tran_case")
    @k_2("url:shop")
    l_2<IResponse<TranCase>> deleteTranCase(@t_2("Id") String id, @t_2("saasId") String saasId);
    /**
     * Four methods share api/shops_order. They differ only in the keys they pass and the response
     * type they declare, so the type depends on which method is called.
     */
    @f_2("api/shops_order")
    @k_2("url:shop")
    l_2<IResponse<ShopsOrder>> fetchShopsOrderByReceive(@t_2("saasId") String saasId,
                                                      @t_2("orderIdRecieve") String orderIdRecieve,
                                                      @t_2("isTomain") boolean isTomain);
    @f_2("api/shops_order")
    @k_2("url:shop")
    l_2<IResponse<ShopsOrder>> fetchShopsOrderBySend(@t_2("saasId") String saasId,
                                                        @t_2("orderIdSend") String orderIdSend,
                                                        @t_2("isTomain") boolean isTomain);
    @f_2("api/shops_user")
    @k_2("url:shop")
    l_2<IResponse<ShopsUser>> fetchShopsUser(@t_2("Id") String id);
    /**
     * Declares Void as its payload type, so no user object comes back from this call.
     */
    @e_2
    @o("api/shops_user")
    @k_2("url:shop")
    l_2<IResponse<Void>> postShopsUser(@c_2("Data") String userJson);

    /**
     * Same path as the next method; the two differ only in the logisticsSenderId argument.
     */
    @f_2("api/LogisticsSender")
    l_2<IResponse<LogisticsSenderQ>> fetchLogisticsSenders();

    @f_2("api/LogisticsSender")
    l_2<IResponse<LogisticsSenderQ>> fetchLogisticsSender(@t_2("logisticsSenderId") String logisticsSenderId);

    @o("api/LogisticsSender")
    @e_2
    l_2<IResponse<LogisticsSenderQ>> postLogisticsSender(@c_2("Data") String data);

    @p_2("api/LogisticsSender")
    @e_2
    l_2<IResponse<LogisticsSenderQ>> putLogisticsSender(@c_2("Data") String data);

    @b_2("api/LogisticsSender")
    l_2<IResponse<LogisticsSenderQ>> deleteLogisticsSender(@t_2("Id") String id);
    @f_2("api/MiniOther")
    l_2<IResponse<MiniSpecColor>> fetchMiniSpecColor(@t_2("spec") String spec);

    @k_2("url:shop")
    @e_2
    @o("api/order_logistics")
    l_2<IResponse<OrderLogistics>> postOrderLogistics(@c_2("Data") String data);

    @f_2("api/order_logistics")
    @k_2("url:shop")
    l_2<IResponse<OrderLogistics>> fetchOrderLogistics(@t_2("orderId") String orderId);
    /**
     * start and end are plain strings, so the caller alone decides their format.
     */
    @f_2("api/shops_order")
    @k_2("url:shop")
    l_2<IResponse<ShopOrderQ1>> fetchShopOrdersByStatus(@t_2("saasId") String saasId,
                                                     @t_2("status") int status,
                                                     @t_2("start") String start,
                                                     @t_2("end") String end);
    @f_2("api/shops_order")
    @k_2("url:shop")
    l_2<IResponse<OrderListOneQ>> fetchShopOrderList(@t_2("saasId") String saasId,
                                                              @t_2("orderId") String orderId);
}
