/*
 * Retrofit interface that sends a GET request to a full URL given at call time and returns the
 * raw, unparsed response body.
 */
package com.dorrivik.yinyuehezou.upload;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownLoadService {
    @GET
    Call<ResponseBody> download(@Url String url);

}
