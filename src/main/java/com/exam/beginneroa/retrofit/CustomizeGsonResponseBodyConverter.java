/*
 * Retrofit response converter. It reads the body once into a string, inspects that string as a
 * BaseResponseBean to test several success fields, and then parses the same string into the target
 * type with the given Gson adapter. Every branch, matched or not, returns that parse and closes
 * the body in a finally block.
 */
package com.exam.beginneroa.retrofit;

import com.exam.beginneroa.bean.BaseResponseBean;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CustomizeGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomizeGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        // string() consumes the body stream, so every later parse works from this copy and not
        // from the body.
        String response = responseBody.string();
        BaseResponseBean baseResponseBean = gson.fromJson(response, new TypeToken<BaseResponseBean>() {
        }.getType());
        String errcode = baseResponseBean.getErrcode();
        // The checks run in order. errcode "1", errorCode "0" and result "1" count only while
        // status is absent, and code "1" counts whatever status is. A match parses at once;
        // otherwise control falls through to the next check.
        if (baseResponseBean.getStatus() == null && errcode != null && errcode.equals("1")) {
            try {
                return adapter.fromJson(response);
            } finally {
                responseBody.close();
            }
        }

        String errorCode = baseResponseBean.getErrorCode();
        if (baseResponseBean.getStatus() == null && errorCode != null && errorCode.equals("0")) {
            try {
                return adapter.fromJson(response);
            } finally {
                responseBody.close();
            }
        }

        String result = baseResponseBean.getResult();
        if (baseResponseBean.getStatus() == null && result != null && result.equals("1")) {
            try {
                return adapter.fromJson(response);
            } finally {
                responseBody.close();
            }
        }

        String code = baseResponseBean.getCode();
        if (code != null && "1".equals(code)) {
            try {
                return adapter.fromJson(response);
            } finally {
                responseBody.close();
            }
        }

        /*其它情况同样按原响应体解析返回*/
        try {
            // With no success field matched, the converter still parses the full string into the
            // target type.
            return adapter.fromJson(response);
        } finally {
            responseBody.close();
        }
    }
}
