package app.config;

/**
 * Where the design server keeps uploaded files. Uploads go to its FormUpload.aspx and the stored
 * paths ("Upload/...") are relative to it, so both hosts are the design server's address.
 */
public class ServerConfig {
    /** Prefix for relative image paths such as a template's ImgPath; ends with a slash. */
    public static String imageHost = ServerUrls.baseUrl;
    /** Base address the upload service is created with; ends with a slash. */
    public static String uploadHost = ServerUrls.baseUrl;
}
