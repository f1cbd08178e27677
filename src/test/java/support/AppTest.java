package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncryptUtils;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.veldator.design.R;
import com.veldator.design.dto.Customer;
import com.veldator.design.dto.Order;
import com.veldator.design.ui.activity.MainActivity;
import com.veldator.design.ui.activity.SplashActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import api.service.CustomerApi;
import api.service.OrderApi;
import app.config.ServerUrls;
import app.dialog2.OptionsDialog;
import app.session.UserSession;
import server.StandInServer;
import z7.ApiConnector;

/**
 * Runs the app against a stand-in server on a free local port: each test starts as a fresh
 * install (no saved user, no accepted terms).
 */
public abstract class AppTest {
    protected static final String PASSWORD = "secret1";
    protected static StandInServer server;
    private static int phones;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshInstall() throws ReflectiveOperationException {
        ServerUrls.baseUrl = server.baseUrl();
        ServerUrls.shopUrl = server.baseUrl();
        // The upload host is read from the design address once, when the app first asks for it.
        app.config2.ServerConfig.uploadHost = server.baseUrl();
        SPUtils.getInstance().clear();
        UserSession.setUser(null);
        // The router keeps the Application it was started with for the life of the process;
        // Robolectric gives each test a new one, so hand it the current one.
        // FileProvider keeps the folders of the first install it served; each test is a new install.
        // UtilCode keeps the Application it first found (and tracks that one's screens): hand it this one.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        for (String router : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            Field context = Class.forName(router).getDeclaredField("mContext");
            context.setAccessible(true);
            if (context.get(null) != null) {
                context.set(null, RuntimeEnvironment.getApplication());
            }
        }
    }

    /** The password as the app sends it: MD5 of MD5, upper-case hex. */
    protected static String hash(String password) {
        return EncryptUtils.encryptMD5ToString(EncryptUtils.encryptMD5ToString(password));
    }

    /** Lets the main thread (and the app's requests to the server) run for a while. */
    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(10);
        }
    }

    /** Lets the main thread run until the condition holds (at most 10 s). */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The dialog on top once one shows. */
    protected static Dialog awaitDialog() {
        await("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the last toast once one shows. */
    protected static String awaitToast() {
        await("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The next screen the activity (or, when it has none, the application) started. */
    protected static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void click(View view) {
        view.performClick();
        idle(200);
    }

    protected static JsonObject newUser() {
        return server.store().addUser("1370000" + String.format("%04d", ++phones), hash(PASSWORD));
    }

    protected static String id(JsonObject user) {
        return user.get("Id").getAsString();
    }

    /** Logs in the way a returning user starts the app: saved user, splash, main tabs. */
    protected static MainActivity logIn(JsonObject user) {
        String phone = user.get("UserName").getAsString();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the screens before this login started
        }
        SPUtils.getInstance().remove("splashAd");
        SPUtils.getInstance().put("privacyVersion", "1");
        SPUtils.getInstance().put("userName", phone);
        SPUtils.getInstance().put("password", hash(PASSWORD));
        SplashActivity splash = launch(SplashActivity.class);
        Intent[] next = new Intent[1];
        await("the main screen", () -> (next[0] = nextStarted(splash)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = launch(MainActivity.class, next[0]);
        idle(300);
        ShadowToast.reset();
        ShadowDialog.reset();
        return main;
    }

    /** A customer of the logged-in user, created through the server's route. */
    protected static Customer addCustomer(String name) {
        Customer customer = new Customer();
        customer.setContact(name);
        customer.setPhoneNumber("13800138000");
        customer.setAddress("幸福路1号");
        return ApiConnector.obtain().create(CustomerApi.class).createCustomer(JSON.toJSONString(customer)).blockingFirst().ItemValues;
    }

    /** An order of the customer, created through the server's route. */
    protected static Order addOrder(Customer customer, String title) {
        Order order = new Order();
        order.CustomerId = customer.getId();
        order.Title = title;
        order.Number = title;
        order.FinishDate = "2030-01-01";
        return ApiConnector.obtain().create(OrderApi.class).createOrder(JSON.toJSONString(order)).blockingFirst().ItemValues;
    }

    protected static android.view.View row(RecyclerView list, int position) {
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Confirms the dialog on top. */
    protected static void confirm() {
        Dialog dialog = awaitDialog();
        click(dialog.findViewById(R.id.positiveButton));
    }

    /** The text of the last toast shown through ToastUtils (its own view, not a plain text toast). */
    protected static String utilsToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        TextView message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Picks the option with this label in the options dialog on top. */
    protected static void choose(String label) {
        OptionsDialog options = (OptionsDialog) awaitDialog();
        for (int i = 0; i < options.options.size(); i++) {
            if (options.options.get(i).label.equals(label)) {
                ShadowDialog.reset();
                click(row(options.recyclerView, i));
                return;
            }
        }
        throw new AssertionError(label + " not offered");
    }

    /** The first view of this type in the tree, or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the item with this text in a bottom sheet. */
    protected static void pick(Dialog sheet, String text) {
        assertTrue(sheet instanceof QMUIBottomSheet);
        // The sheet slides in; its list is laid out at its full size at once.
        RecyclerView list = find(sheet.getWindow().getDecorView(), RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 600);
        View item = findText(sheet.getWindow().getDecorView(), text);
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        click(item);
    }

    protected static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The message of a dialog built by DialogBuilder. */
    protected static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.messageView)).getText().toString();
    }

    /** Types the text into the dialog's input and confirms it. */
    protected static void type(Dialog dialog, String text) {
        EditText input = find(dialog.getWindow().getDecorView(), EditText.class);
        input.setText(text);
        click(dialog.findViewById(R.id.positiveButton));
    }

    /** Picks the item with this text in a list popup (a ListView in the popup's window). */
    protected static void pickListPopup(View popup, String text) {
        android.widget.ListView list = find(popup, android.widget.ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                idle(200);
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    /** Taps the view that opens the picture selector and hands back the picture as the selector delivers a pick. */
    protected static void pickFromGallery(View view, java.io.File picture) {
        // The selector ignores an opening within 600 ms of the last, by a clock each test starts
        // again (its last opening stays from an earlier test): a person's picks are apart.
        try {
            Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(view);
        Intent[] started = new Intent[1];
        await("the picture selector", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().startsWith("com.luck.picture.lib."));
        deliverPicked(picture);
    }

    /** The gallery (another app) hands back the picture the user chose, as the picture selector delivers it. */
    protected static void deliverPicked(java.io.File picture) {
        // As the selector hands a file over: its content path, and the file's own path as the real path.
        com.luck.picture.lib.entity.LocalMedia media = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), picture.getPath());
        media.setRealPath(picture.getPath());
        // The selection it hands back keeps what the screen passed in as already selected.
        com.luck.picture.lib.config.SelectorConfig config = com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig();
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> result = new java.util.ArrayList<>(config.getSelectedResult());
        result.add(media);
        config.onResultCallListener.onResult(result);
        idle(200);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
