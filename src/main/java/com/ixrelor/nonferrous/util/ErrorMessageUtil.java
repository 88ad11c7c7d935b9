package com.ixrelor.nonferrous.util;

import android.content.Context;
import android.util.Log;

import com.a.a.a_2;
import com.a.a.k;
import com.a.a.l;
import com.a.a.m;
import com.a.a.w;
import com.a.a.x;
import com.a.a.y;

/**
 * 处理请求服务器异常，返回对应的提示信息
 */
public class ErrorMessageUtil {
    /**
     * Maps a request failure to a user message. x is checked first, then the two classes in
     * isNetworkError. Anything else gets the generic server message and is logged.
     */
    public static String getErrorMessage(Object error, Context context){
        String response_errorMessage ;
        if(error instanceof x) {
            response_errorMessage = "您当前网络不给力，请稍后重试";
        } else if(isNetworkError(error)) {
            response_errorMessage = getResponseErrorMessage(error, context);
        } else {
            response_errorMessage = "服务器开小差了,请稍后重试";
            Log.e("response", error.toString());
        }

        return response_errorMessage;
    }

    private static boolean isServerError(Object error) {
        return (error instanceof k) || (error instanceof m);
    }

    private static boolean isNetworkError(Object error){
        return (error instanceof w) || (error instanceof a_2);
    }

    /**
     * 服务器异常响应，记录响应码
     */
    private static String getResponseErrorMessage(Object error, Context context){
        // Reached only for the two classes in isNetworkError. The status code is logged when a
        // response is present.
        l response = ((y)error).a;
        String response_errorMessage = "服务器开小差了,请稍后重试";
        if(response != null){
            Log.e("responseCode", response.a + "");

            switch(response.a) {
                default:

                    break;
            }
        } else {
            Log.e("response", response + "");
        }
        return response_errorMessage;
    }
}
