package com.dorrivik.yinyuehezou.http;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of one OkHttpHelper call. Every method runs on the main thread. T is read from the
 * anonymous subclass's type argument, so the answer is parsed into T with its generic arguments
 * (ResultListBean&lt;HePaiBean&gt; gets HePaiBean items, not maps).
 */
public abstract class BaseCallback<T> {

    public Type mType;

    public BaseCallback() {
        mType = getSuperclassTypeParameter(getClass());
    }

    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // A subclass that is itself generic (SpotsCallBack<T>) names its argument one level down.
        while (!(superclass instanceof ParameterizedType)) {
            if (!(superclass instanceof Class)) {
                throw new RuntimeException("Missing type parameter.");
            }
            superclass = ((Class<?>) superclass).getGenericSuperclass();
        }
        return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    /**
     * Just before the request is sent.
     */
    public abstract void onBeforeRequest(Request request);

    /**
     * The request could not be sent or no answer came (network error, timeout).
     */
    public abstract void onFailure(Request request, Exception e);

    /**
     * An answer came, whatever its status; onSuccess or onError follows.
     */
    public abstract void onResponse(Response response);

    /**
     * The answer parsed into T. The envelope's result is not checked here: "0" means success,
     * anything else comes with resultNote, and the caller decides.
     */
    public abstract void onSuccess(Response response, T t);

    /**
     * The answer had an HTTP error status (code is that status) or could not be parsed into T
     * (e is the parse error).
     */
    public abstract void onError(Response response, int code, Exception e);
}
