/*
 * Holds one Gson for both directions of Retrofit conversion. Every response type gets a Gson
 * TypeAdapter for its exact Type, handed to CustomizeGsonResponseBodyConverter. Every request type
 * is written by the same Gson as a JSON body. Neither method returns null, so this factory claims
 * all types Retrofit asks about.
 */
package com.exam.beginneroa.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter: request bodies are written as JSON, replies are read through
 * CustomizeGsonResponseBodyConverter.
 */
public class CustomizeGsonConverterFactory extends Converter.Factory {

    /**
     * This media type becomes the Content-Type of every request body produced below.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    private CustomizeGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomizeGsonConverterFactory create() {
        return new CustomizeGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up for the full declared Type, so a generic reply such as a
        // BaseResponseBean of a list reads its payload as that element type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomizeGsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // toJson gets the declared type, not the value's runtime class, so generic fields
        // serialise by their declared types.
        return value -> RequestBody.create(gson.toJson(value, type), MEDIA_TYPE);
    }
}
