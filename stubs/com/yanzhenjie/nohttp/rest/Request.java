// Stand-in for NoHttp's Request (com.yanzhenjie.nohttp.rest), which no registry serves.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request: form fields set with {@link #set}, or a JSON body that replaces them.
 * Subclasses turn the reply body into the result type.
 */
public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    private final Map<String, String> params = new LinkedHashMap<>();
    private String jsonBody;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /** Adds (or replaces) a form field. */
    public void set(String key, String value) {
        params.put(key, value);
    }

    /** Sends the object as the body, with content type application/json. */
    public void setDefineRequestBodyForJson(JSONObject json) {
        jsonBody = json.toString();
    }

    protected abstract T parse(String body) throws Exception;

    String url() {
        return url;
    }

    RequestMethod method() {
        return method;
    }

    String contentType() {
        return jsonBody != null ? "application/json; charset=utf-8"
                : "application/x-www-form-urlencoded; charset=utf-8";
    }

    String body() throws UnsupportedEncodingException {
        if (jsonBody != null) {
            return jsonBody;
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return form.toString();
    }
}
