/*
 * Builds Retrofit services and runs their RxJava Observables. Each connector owns a Retrofit and a
 * CompositeDisposable, while one OkHttpClient is shared by all connectors. Every request passes
 * through HostInterceptor, which adds the login token, moves requests marked url:shop to the shop
 * server and applies redirect, so host settings are read again at send time. request and
 * requestSilently wrap an ApiCallback, execute hands raw values to a Consumer, and requestAll zips
 * several answers into one list. Answers arrive on the main thread, and release disposes whatever
 * is still running on that connector.
 */
package z7;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.veldator.design.base.network.IResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import app.config.ServerUrls;
import app.session.UserSession;
import com.veldator.design.base.data.EventMsgType;
import com.veldator.design.base.dto.EventBusMessage;
import org.greenrobot.eventbus.EventBus;
import app.config2.ServerConfig;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The presenters' way to the servers: Retrofit services on the design server, the header
 * url:shop switching a request to the shop server, and the answers delivered on the main thread.
 */
public class ApiConnector {
    private static final String SHOP_HEADER = "url";
    private static final String SHOP_VALUE = "shop";
    /**
     * Shared by every connector and built once by client(), so its interceptor and timeouts are
     * fixed after the first connector.
     */
    private static OkHttpClient client;

    private final Retrofit retrofit;
    /**
     * Holds every subscription this connector starts so that release can cancel them together.
     * Connectors from obtain or withBaseUrl each get their own.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private ApiConnector(String baseUrl) {
        // The base address first goes through redirect, so a base on the built-in design host
        // takes ServerUrls.baseUrl's scheme, host and port. HttpUrl.get throws
        // IllegalArgumentException for a malformed address. Lenient Gson accepts slightly
        // malformed JSON, and the RxJava3 adapter lets service methods return Observable.
        retrofit = new Retrofit.Builder()
                .baseUrl(redirect(HttpUrl.get(baseUrl)))
                .client(client())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public static ApiConnector obtain() {
        // Builds a new connector on each call from ServerUrls.baseUrl as it is now; connectors
        // made earlier keep the Retrofit base they were built with.
        return new ApiConnector(ServerUrls.baseUrl);
    }

    /** A connector whose services are bound to another base address, such as an upload host. */
    public ApiConnector withBaseUrl(String baseUrl) {
        // Nothing of this connector carries over: the new one has its own disposables, so release
        // on this one does not cancel its requests.
        return new ApiConnector(baseUrl);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /** Runs the request with the callback's loading calls around it. */
    public <T> void request(Observable<IResponse<T>> observable, String tag, ApiCallback<T> callback) {
        subscribe(observable, tag, callback, true);
    }

    /** Runs the request without the loading calls. */
    public <T> void requestSilently(Observable<IResponse<T>> observable, String tag, ApiCallback<T> callback) {
        subscribe(observable, tag, callback, false);
    }

    private <T> void subscribe(Observable<IResponse<T>> observable, String tag, ApiCallback<T> callback, boolean loading) {
        // showLoading runs on the calling thread before subscribing, so it always comes before any
        // answer. With a null callback the request still runs and its result is dropped.
        if (callback != null && loading) {
            callback.showLoading(tag);
        }
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (callback != null && loading) {
                        callback.hideLoading(tag);
                    }
                })
                .subscribe(response -> {
                    // endsSession runs before the null check, so a Result of -1 or -2 posts its
                    // event even with no callback and then skips onResponse; hideLoading still
                    // follows.
                    if (!endsSession(response) && callback != null) {
                        callback.onResponse(tag, response);
                    }
                }, error -> {
                    if (callback != null) {
                        // String.valueOf turns a missing message into the text null instead of
                        // passing null on.
                        callback.logError(tag, String.valueOf(error.getMessage()));
                    }
                }));
    }

    /** Hands the raw answer to the consumer; a failed request is dropped. */
    public <T> void execute(Observable<T> observable, Consumer<T> consumer) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    // Only IResponse values are checked for a session end; values of other types
                    // always reach the consumer. A null consumer makes the request
                    // fire-and-forget.
                    if (!(value instanceof IResponse && endsSession((IResponse<?>) value)) && consumer != null) {
                        consumer.accept(value);
                    }
                }, error -> {
                }));
    }

    /** Fires the request and ignores its answer. */
    public <T> void execute(Observable<T> observable) {
        execute(observable, null);
    }

    /** Runs the requests together and hands over their answers in the order they were given. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void requestAll(List<? extends Observable<? extends IResponse>> observables, String tag, ListCallback callback) {
        // callback must not be null, because it is called here directly and not behind a null
        // check as in subscribe.
        callback.showLoading(tag);
        List<Observable<IResponse>> sources = new ArrayList<>();
        for (Observable<? extends IResponse> observable : observables) {
            // The unchecked cast only widens the element type for zip; no value is converted.
            sources.add((Observable<IResponse>) observable);
        }
        // zip waits for one answer from every source and builds the list in the order of
        // observables, not of arrival. With sources A, B and C where C answers first, the list is
        // still [a, b, c]. An error in any source fails the whole call once through logError. An
        // empty list completes without onResponses, though hideLoading still runs. These answers
        // skip endsSession, so a Result of -1 or -2 also reaches onResponses.
        disposables.add(Observable.zip(sources, values -> {
                    List<IResponse> responses = new ArrayList<>();
                    for (Object value : values) {
                        responses.add((IResponse) value);
                    }
                    return responses;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> callback.hideLoading(tag))
                .subscribe(responses -> callback.onResponses(tag, responses),
                        error -> callback.logError(tag, String.valueOf(error.getMessage()))));
    }

    /**
     * Whether the server's answer ends the session, which MainActivity then handles: Result -1, the
     * session is no longer valid (SESSION_EXPIRED); Result -2, the account logged in on another
     * device at the time in SingleValues (OFFLINE). The request's own callback is not called.
     */
    static boolean endsSession(IResponse<?> response) {
        // Any other Result, 0 or positive included, leaves the answer to its callback and posts
        // nothing.
        if (response.Result != -1 && response.Result != -2) {
            return false;
        }
        EventBusMessage message = new EventBusMessage(response.Result == -1 ? EventMsgType.SESSION_EXPIRED : EventMsgType.OFFLINE);
        message.setArgument(response.SingleValues);
        // Posted on the default EventBus from the calling thread, which is the main thread when
        // called from subscribe or execute.
        EventBus.getDefault().post(message);
        return true;
    }

    public void release() {
        // clear disposes every subscription but, unlike dispose, leaves the container open, so the
        // connector can still start requests afterwards.
        disposables.clear();
    }

    /**
     * Synchronized on the class, so two threads asking first at the same time cannot build two
     * clients.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            // A request waits at most 15 seconds to connect and 30 seconds between reads.
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new HostInterceptor())
                    .build();
        }
        return client;
    }

    /** The address a request to one of the code's built-in hosts goes to under the current settings. */
    static HttpUrl redirect(HttpUrl url) {
        // Both built-in hosts are parsed on every call, so changed settings apply from the next
        // request; a malformed setting makes HttpUrl.get throw.
        HttpUrl design = HttpUrl.get(ServerUrls.DEFAULT_DESIGN_URL);
        HttpUrl shop = HttpUrl.get(ServerConfig.shopBaseUrl);
        if (sameHost(url, design)) {
            // Only scheme, host and port are replaced and url keeps its path and query, so a path
            // inside ServerUrls.baseUrl itself is not applied.
            return rebase(url, HttpUrl.get(ServerUrls.baseUrl));
        }
        // With ServerUrls.shopUrl empty, the shop host is left as it is.
        if (sameHost(url, shop) && !TextUtils.isEmpty(ServerUrls.shopUrl)) {
            return rebase(url, HttpUrl.get(ServerUrls.shopUrl));
        }
        // Addresses on any other host pass unchanged, including ones already rebased elsewhere.
        return url;
    }

    private static boolean sameHost(HttpUrl a, HttpUrl b) {
        // HttpUrl.port gives the scheme's default when none is written, so https without a port
        // matches an explicit :443. The scheme itself is not compared.
        return a.host().equals(b.host()) && a.port() == b.port();
    }

    private static HttpUrl rebase(HttpUrl url, HttpUrl base) {
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    /** Sends requests marked url:shop to the shop server and keeps all of them off the built-in hosts when a setting says so. */
    private static class HostInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url();
            Request.Builder builder = request.newBuilder();
            // While a user is logged in, the login's token tells the server whose session this is.
            if (UserSession.getUser() != null && !TextUtils.isEmpty(AppConfig.token)) {
                // header replaces any token header the request already carries instead of adding a
                // second one.
                builder.header("token", AppConfig.token);
            }
            // OkHttp matches the header name regardless of case, but the value must be exactly
            // shop.
            if (SHOP_VALUE.equals(request.header(SHOP_HEADER))) {
                // The marker is removed so it never reaches the server.
                builder.removeHeader(SHOP_HEADER);
                // ServerUrls.shopUrl is used when set; otherwise ServerConfig.shopBaseUrl is used.
                HttpUrl shop = HttpUrl.get(TextUtils.isEmpty(ServerUrls.shopUrl) ? ServerConfig.shopBaseUrl : ServerUrls.shopUrl);
                url = rebase(url, shop);
            }
            // redirect runs for every request, marked or not, so a request on the built-in design
            // host follows ServerUrls.baseUrl as it is at send time.
            return chain.proceed(builder.url(redirect(url)).build());
        }
    }

    // The names presenters call the same operations under.

    public <T> T getApi(Class<T> service) {
        // Same as create, like api and getService below.
        return create(service);
    }

    public <T> T api(Class<T> service) {
        return create(service);
    }

    public <T> T getService(Class<T> service) {
        return create(service);
    }

    public <T> void executeWithTag(Observable<IResponse<T>> observable, String tag, ApiCallback<T> callback) {
        // executeWithTag, requestWithTag, load, enqueue, enqueueCall and the three-argument
        // execute all mean request, with its loading calls around the request.
        request(observable, tag, callback);
    }

    public <T> void requestWithTag(Observable<IResponse<T>> observable, String tag, ApiCallback<T> callback) {
        request(observable, tag, callback);
    }

    public <T> void load(Observable<IResponse<T>> observable, String tag, ApiCallback<T> callback) {
        request(observable, tag, callback);
    }

    public <T> void enqueue(Observable<IResponse<T>> observable, String tag, ApiCallback<T> callback) {
        request(observable, tag, callback);
    }

    public <T> void subscribe(Observable<T> observable, Consumer<T> consumer) {
        // A different method from the private four-argument subscribe. Like observe and
        // executeMuted, it is execute with a consumer, so errors are dropped.
        execute(observable, consumer);
    }

    public <T> void observe(Observable<T> observable, Consumer<T> consumer) {
        execute(observable, consumer);
    }

    public <T> void executeMuted(Observable<T> observable, Consumer<T> consumer) {
        execute(observable, consumer);
    }

    public void executeAll(List<? extends Observable<? extends IResponse>> observables, String tag, ListCallback callback) {
        // Same as requestAll, so callback must not be null here either.
        requestAll(observables, tag, callback);
    }

    public ApiConnector forBaseUrl(String baseUrl) {
        // forBaseUrl and buildSimpleConnector both build a fresh connector through withBaseUrl.
        return withBaseUrl(baseUrl);
    }

    public ApiConnector buildSimpleConnector(String baseUrl) {
        return withBaseUrl(baseUrl);
    }

    public <T> void enqueueCall(Observable<IResponse<T>> observable, String tag, ApiCallback<T> callback) {
        request(observable, tag, callback);
    }

    public <T> void execute(Observable<IResponse<T>> observable, String tag, ApiCallback<T> callback) {
        // Unlike execute with a consumer, this overload shows loading and passes errors to
        // logError.
        request(observable, tag, callback);
    }
}
