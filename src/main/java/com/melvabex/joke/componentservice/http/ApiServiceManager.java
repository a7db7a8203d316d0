/*
 * Holds the one Retrofit-built ApiService and a helper that runs its observables. init builds an
 * OkHttp client whose interceptor adds the current token to each request. request subscribes on
 * the io scheduler, delivers on the main thread, and turns failures into HttpError through
 * toHttpError. init must run before getApiService returns anything but null.
 */
package com.melvabex.joke.componentservice.http;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvabex.joke.componentservice.http.api.ApiConfig;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoManager;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理：Retrofit 服务和统一的请求回调
 */
public class ApiServiceManager {

    private static final ApiServiceManager INSTANCE = new ApiServiceManager();

    private ApiService apiService;

    public static ApiServiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Builds the service for ApiConfig.BASE_URL. Every request carries the signed-in user's token
     * in the "token" header.
     */
    public void init() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Read on every request, so signing in or out takes effect without
                        // rebuilding the client.
                        String token = UserInfoManager.getInstance().getToken();
                        // With no token, the request goes out unchanged, without the header.
                        if (token != null) {
                            // header replaces any token header the request already had.
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        // BASE_URL is read only here; changing it later needs another init.
        apiService = new Retrofit.Builder()
                .baseUrl(ApiConfig.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public ApiService getApiService() {
        // Null until init has run.
        return apiService;
    }

    /**
     * Runs the request on the io scheduler and calls back on the main thread. The callback may be
     * null when the result is not needed; disposing the returned Disposable drops the callback.
     */
    public <T> Disposable request(Observable<T> observable, final NetCallback<T> callback) {
        // Subscribing here starts the request at once on an io thread; results and errors then hop
        // to the main thread.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T data) {
                        // A null callback still lets the request run; only the result is dropped.
                        if (callback != null) {
                            callback.onSucceed(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (callback != null) {
                            // Errors are consumed here, so the stream never reaches RxJava's
                            // undelivered-error handler.
                            callback.onFailed(toHttpError(e));
                        }
                    }
                });
    }

    /**
     * An HTTP error keeps its status code and the "message" of its JSON body; any other failure
     * (no connection, bad data) has code -1.
     */
    public static HttpError toHttpError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            String message = httpException.message();
            // The error body can be read only once; string() consumes it.
            ResponseBody body = httpException.response().errorBody();
            try {
                // A missing body, text that is not JSON, or JSON without message all throw here
                // and fall into the catch.
                JsonObject json = new Gson().fromJson(body.string(), JsonObject.class);
                message = json.get("message").getAsString();
            } catch (Exception ignored) {
                // not the server's {"message": ...}: keep the status text
            }
            // A 400 whose body is {"message":"bad name"} gives code 400 and the text bad name.
            return new HttpError(httpException.code(), message);
        }
        // Covers timeouts, no connection, or a body Gson cannot parse into T; the message may be
        // null.
        return new HttpError(-1, e.getMessage());
    }

    public interface NetCallback<T> {
        void onSucceed(T data);

        void onFailed(HttpError error);
    }
}
