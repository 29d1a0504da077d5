package com.galronor.spainlandict.model;

import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * Unwraps the server's answers for the Retrofit requests. The server wraps every answer as
 * {"code":1,"message":"…","data":…}, where code 1 is success (the same envelope lt.api reads).
 */
public class ResponseBuilder {

    /**
     * On success the payload under data goes on, parsed by Gson into clazz; for String.class it is
     * the JSON text of data (a quoted string stays quoted, a list stays a JSON array). Any other
     * code fails the request with an ErrorBody holding that code and the message (200001: not
     * logged in); so does an answer that is not such an envelope.
     */
    public static <T> ObservableTransformer<String, T> handleResult(final Class<T> clazz) {
        return new ObservableTransformer<String, T>() {
            @Override
            public ObservableSource<T> apply(Observable<String> upstream) {
                return upstream.map(new Function<String, T>() {
                    @Override
                    public T apply(String body) throws Exception {
                        return unwrap(body, clazz);
                    }
                });
            }
        };
    }

    private static <T> T unwrap(String body, Class<T> clazz) throws ErrorBody {
        JsonObject envelope;
        int code;
        try {
            envelope = JsonParser.parseString(body).getAsJsonObject();
            code = envelope.get("code").getAsInt();
        } catch (Exception e) {
            throw new ErrorBody(-3, "数据解析错误");
        }
        if (code != 1) {
            JsonElement message = envelope.get("message");
            throw new ErrorBody(code, message == null || message.isJsonNull() ? "" : message.getAsString());
        }
        JsonElement data = envelope.has("data") ? envelope.get("data") : JsonNull.INSTANCE;
        if (clazz == String.class) {
            return clazz.cast(data.toString());
        }
        return new Gson().fromJson(data, clazz);
    }
}
