/*
 * Holds fixed server address pairs, each a two-element list built by the pair helpers with the API
 * base at index 0 and the upload base at index 1. Only backupUrls feeds the current shop
 * addresses, which saveShopUrls writes into the default SPUtils preferences under "shop" and
 * "shopFile". The other pairs are reachable only through allUrls.
 */
package app.config2;

import java.util.List;

import com.blankj.utilcode.util.SPUtils;

public class ServerConfig {
    /**
     * The helpers return raw lists from Arrays.asList, so each pair is fixed-size: set works, but
     * add or remove throws UnsupportedOperationException.
     */
    public static final List<String> localUrls = ObjectPairs.pairOf(
            "http://203.0.113.1:86/",
            "http://203.0.113.1:86/Upload/");
    
    public static final List<String> testUrls = ObjectPairsTwo.pairOf(
            "http://203.0.113.1:2235/",
            "http://203.0.113.1:2235/Upload/");
    
    public static final List<String> primaryUrls = ObjectPairsThree.pairOf(
            "http://www.shop-server.example/",
            "http://www.shop-server.example/Upload/");
    
    public static final List<String> backupUrls = ObjectPairsFour.pairOf(
            "http://www.shop-server.example/",
            "http://www.shop-server.example/Upload/");
            
    public static final List<String> devUrls = ObjectPairsFive.pairOf("http://203.0.113.2:2235/",
            "http://203.0.113.2:2235/Upload/");
    
    // 可用服务器地址列表
    public static final List<List<String>> allUrls = ObjectQuintuple.quintOf(localUrls, testUrls, primaryUrls, backupUrls, devUrls);
            
    // 当前使用的地址：0=主地址，1=上传地址
    public static final String shopBaseUrl = backupUrls.get(0);
    public static final String shopUploadUrl = backupUrls.get(1);

    /**
     * Where the design server keeps uploaded files: uploads go to its FormUpload.aspx and stored
     * paths ("Upload/...") are relative to it, so both are the design server's address.
     */
    public static String imageHost = app.config.ServerUrls.baseUrl;
    /**
     * Both hosts copy ServerUrls.baseUrl once, when this class initializes, so later changes to
     * that field do not reach them.
     */
    public static String uploadHost = app.config.ServerUrls.baseUrl;

    public static void saveShopUrls() {
        // 保存主地址和上传地址
        SPUtils.getInstance().put("shop", shopBaseUrl);
        SPUtils.getInstance().put("shopFile", shopUploadUrl);
    }
}
