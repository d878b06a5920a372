/*
 * Replacement for the API gateway's request-signing SDK, which no package registry serves: the
 * request that YbBusinessController fills in. Only the members this project calls.
 */
package com.cloud.apigateway.sdk.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    private String key;
    private String secret;
    private String method;
    private String url;
    private String body;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void setKey(String key) {
        this.key = key;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    String getKey() {
        return key;
    }

    String getSecret() {
        return secret;
    }

    String getMethod() {
        return method;
    }

    String getUrl() {
        return url;
    }

    String getBody() {
        return body;
    }

    Map<String, String> getHeaders() {
        return headers;
    }
}
