package com.ixrelor.nonferrous.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * 处理请求服务器异常，返回对应的提示信息
 */
public class ErrorMessageUtil {
    /**
     * Maps a request failure to a user message. TimeoutError is checked first, then the two classes
     * in isServerError. Anything else gets the generic server message and is logged.
     */
    public static String getErrorMessage(Object error, Context context){
        String response_errorMessage ;
        if(error instanceof TimeoutError) {
            response_errorMessage = "您当前网络不给力，请稍后重试";
        } else if(isServerError(error)) {
            response_errorMessage = getResponseErrorMessage(error, context);
        } else {
            response_errorMessage = "服务器开小差了,请稍后重试";
            Log.e("response", error.toString());
        }

        return response_errorMessage;
    }

    private static boolean isNetworkError(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }

    private static boolean isServerError(Object error){
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    /**
     * 服务器异常响应，记录响应码
     */
    private static String getResponseErrorMessage(Object error, Context context){
        // Reached only for the two classes in isServerError. The status code is logged when a
        // response is present.
        NetworkResponse response = ((VolleyError)error).networkResponse;
        String response_errorMessage = "服务器开小差了,请稍后重试";
        if(response != null){
            Log.e("responseCode", response.statusCode + "");

            switch(response.statusCode) {
                default:

                    break;
            }
        } else {
            Log.e("response", response + "");
        }
        return response_errorMessage;
    }
}
