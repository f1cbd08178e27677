package app.base.ui;

import android.app.Application;

import app.config.AppConfig;

public class App2 extends Application {
    public static App2 getInstance() {
        return instance;
    }

    public static App2 instance;
    /**
     * Starts at 1. While it is 1, BaseActivity.onCreate closes the app instead of building the
     * screen.
     */
    public static int state = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Ends with a slash so callers can append file names directly.
        AppConfig.basePath = getExternalFilesDir(null).getAbsolutePath() + "/";
        AppConfig.cacheDir = getCacheDir().getAbsolutePath() + "/";
        AppConfig.fileDir = folder("file");
        AppConfig.pdfDir = folder("pdf");
        AppConfig.imageDir = folder("image");
        // Lists refresh through SmartRefreshLayout.autoRefresh, which reaches onRefresh only with a header.
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper(new android.view.View(context)));
        // and load more (setOnLoadMoreListener) only with a footer.
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper(new android.view.View(context)));
    }

    /** A folder under basePath, made when missing, with the slash callers append file names to. */
    private static String folder(String name) {
        java.io.File dir = new java.io.File(AppConfig.basePath, name);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
