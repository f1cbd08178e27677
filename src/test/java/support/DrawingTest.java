/*
 * Base for tests of the window-drawing screen. Each test points the app's upload and image hosts
 * at the test server. Factories and series are created through the app's own API interfaces over
 * ApiConnector. DrawWindowActivity is opened for an order, and a window is built on its canvas by
 * clicking a tool button and then sending synthetic touch gestures. orderWithWindows chains these
 * steps: it saves several drawn windows into a new order, then opens that order's window list
 * ready for runOutput.
 */
package support;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.dto.Factory;
import com.veldator.design.base.dto.Series;
import com.veldator.design.dto.Order;
import com.veldator.design.ui.activity.DrawWindowActivity;
import com.veldator.design.ui.activity.WindowManagementActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.service.FactoryApi;
import api.service.SeriesApi;
import app.config2.ServerConfig;
import ui.component.BaseTool;
import ui.component.ComponentBorder;
import ui.component.ComponentPillar;
import ui.component.ComponentSash;
import z7.ApiConnector;

/**
 * Tests that draw windows on the drawing screen's canvas (1280 x 629 on this screen): a factory and
 * series to draw with, and the frame, mullion and sash drawn by touch.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public abstract class DrawingTest extends AppTest {
    /**
     * Set by addSeries and shared by the test. orderWithWindows creates a 60平开 series of window
     * class 1 only when the test has not set one already.
     */
    protected Series series;

    @Before
    public void uploadsGoToThisServer() {
        // Runs before each test, so the uploads and image loads the app makes during a test reach
        // the test server rather than ServerConfig's configured hosts.
        ServerConfig.uploadHost = server.baseUrl();
        ServerConfig.imageHost = server.baseUrl();
    }

    /** A factory with one series of this window class, made through the app's API. */
    protected void addSeries(String name, int windowClass) {
        Factory factory = new Factory();
        factory.Name = "厂家" + name;
        // blockingFirst waits for the create call's first emission. The factory built locally has
        // no Id, so it is replaced by the stored one in ItemValues, whose Id the series is then
        // tied to.
        factory = ApiConnector.obtain().create(FactoryApi.class).createFactory(JSON.toJSONString(factory)).blockingFirst().ItemValues;
        series = addSeriesTo(factory.Id, name, windowClass);
    }

    protected static Series addSeriesTo(String factoryId, String name, int windowClass) {
        Series series = new Series();
        series.Name = name;
        series.UFid = factoryId;
        series.WindowClass = windowClass;
        return ApiConnector.obtain().create(SeriesApi.class).createSeries(JSON.toJSONString(series)).blockingFirst().ItemValues;
    }

    protected static Intent drawIntent(String orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), DrawWindowActivity.class).putExtra("orderId", orderId);
    }

    protected static DrawWindowActivity openDrawing(Intent intent) {
        // Checks the intent's target before launching, so a caller passing another screen's intent
        // fails here rather than inside launch.
        assertEquals(DrawWindowActivity.class.getName(), intent.getComponent().getClassName());
        DrawWindowActivity draw = launch(DrawWindowActivity.class, intent);
        // Waits until either the presenter has loaded a series or a dialog has appeared. A test
        // that expects a dialog instead of a loaded series therefore does not hang.
        await("the drawing's series", () -> draw.presenter.series != null || ShadowDialog.getLatestDialog() != null);
        idle(200);
        return draw;
    }

    /** A 1500 x 1500 frame. */
    protected static void drawFrame(DrawWindowActivity draw) {
        click(draw.binding.borderButton);
        // The drag is 500 x 500 px, from (200,100) to (700,600). Giving a 1500 x 1500 frame means
        // three drawing units per pixel at this screen size.
        drag(draw, 200, 100, 700, 600);
    }

    /** A 1500 x 1500 frame, a mullion down its middle and a casement sash in the left pane. */
    protected static void drawFrameMullionAndSash(DrawWindowActivity draw) {
        drawFrame(draw);
        click(draw.binding.pillarVButton);
        // A vertical drag at x = 450, the frame's middle ((200 + 700) / 2). It runs from just
        // inside the top edge to just inside the bottom edge (120 to 580, within 100 to 600).
        drag(draw, 450, 120, 450, 580);
        click(draw.binding.windowButton);
        // A zero-length drag acts as a tap. (300,300) lies in the left pane, between the frame's
        // edge at x 200 and the mullion at 450. The second tap, at (1000,500), lies outside the
        // frame, which ends at x 700.
        drag(draw, 300, 300, 300, 300);
        drag(draw, 1000, 500, 1000, 500);
        // Exactly one of each confirms that no gesture added an extra part.
        assertEquals(1, count(draw, ComponentBorder.class));
        assertEquals(1, count(draw, ComponentPillar.class));
        assertEquals(1, count(draw, ComponentSash.class));
    }

    protected static void drag(DrawWindowActivity draw, float x1, float y1, float x2, float y2) {
        View canvas = draw.canvasView;
        long t = SystemClock.uptimeMillis();
        // All events share the down time t. The moves come 20 ms apart and the UP at 120 ms, so
        // the canvas sees one short, steady drag.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 5; i++) {
            // Five evenly spaced moves, using float division. For example, x going from 200 to 700
            // passes 300, 400, 500, 600 and 700, so the last move lands on the end point.
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x2, y2, 0));
        idle(200);
    }

    protected static int count(DrawWindowActivity draw, Class<?> type) {
        int n = 0;
        for (BaseTool tool : draw.canvasView.getAllComponents()) {
            if (type.isInstance(tool) && tool.getState() != 1) {
                n++;
            }
        }
        return n;
    }

    /**
     * An order of a new customer with windows drawn into it on the drawing screen, each a 1500 x 1500
     * frame with a mullion and a sash, listed on the order's window screen with all of them ticked.
     */
    protected WindowManagementActivity orderWithWindows(String customer, String title, int windows) {
        if (series == null) {
            addSeries("60平开", 1);
        }
        Order order = addOrder(addCustomer(customer), title);
        for (int i = 0; i < windows; i++) {
            // getRealOrderId is the id the drawing screen takes as its orderId extra, so each pass
            // of the loop draws into the same order.
            DrawWindowActivity draw = openDrawing(drawIntent(order.getRealOrderId()));
            drawFrameMullionAndSash(draw);
            // Clearing toasts before the save makes awaitToast see this save's toast, not one left
            // over from the previous window.
            ShadowToast.reset();
            click(draw.binding.saveToPicButton);
            assertEquals("保存成功！", awaitToast());
        }
        WindowManagementActivity list = launch(WindowManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WindowManagementActivity.class).putExtra("order", order));
        // Waits until the list shows every window saved in the loop. With windows = 0 it waits for
        // an empty list.
        await("the order's windows", () -> list.adapter.getItemCount() == windows);
        click(list.binding.checkBox);
        // Toasts are cleared last, so the caller's next awaitToast sees only what its own action
        // raised.
        ShadowToast.reset();
        return list;
    }

    /** Picks the output in the window list's 智能运算 menu. */
    protected static void runOutput(WindowManagementActivity list, String output) {
        // Dialogs are reset first, so awaitDialog returns the menu this click opens rather than an
        // older dialog.
        ShadowDialog.reset();
        click(list.binding.btnOperation);
        pick(awaitDialog(), output);
    }
}
