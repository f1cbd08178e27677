/*
 * Page addresses built by appending fixed paths to the design server address, with several alias
 * names that refer to the same strings.
 */
package app.config;

/**
 * Web pages the app opens in WebViewActivity: agreements, help and about. They are served by the
 * design server; the page paths are a guess, since no caller in the tree spells them out.
 */
public class WebUrls {
    /**
     * These constants are computed when WebUrls is initialised, so a later assignment to
     * ServerUrls.baseUrl does not change them.
     */
    public static final String privacyPolicyUrl = ServerUrls.baseUrl + "Wap/privacy.html";
    public static final String userAgreementUrl = ServerUrls.baseUrl + "Wap/agreement.html";
    public static final String helpUrl = ServerUrls.baseUrl + "Wap/help.html";
    public static final String aboutUsUrl = ServerUrls.baseUrl + "Wap/about.html";

    // The shorter names some screens use for the same pages.
    public static final String privacyPolicy = privacyPolicyUrl;
    public static final String userAgreement = userAgreementUrl;
    public static final String help = helpUrl;
    public static final String aboutUs = aboutUsUrl;

    /** The community's convention (门窗圈公约). */
    public static final String conventionUrl = ServerUrls.baseUrl + "Wap/convention.html";
    /**
     * Upper-case alias for the same privacy page as privacyPolicy.
     */
    public static final String PRIVACY_POLICY = privacyPolicyUrl;
}
