/*
 * Replacement for the API gateway's request-signing SDK, which no package registry serves: turns
 * a Request into an okhttp3.Request signed with HMAC-SHA256 over the key pair. Only the members
 * this project calls.
 */
package com.cloud.apigateway.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HexFormat;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Client {

    /**
     * Signs method, url, date and body with the secret; the Authorization header carries the key
     * and the signature, X-Sdk-Date the date that was signed.
     */
    public static okhttp3.Request signOkhttp(Request request) throws Exception {
        String date = ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'"));
        String body = request.getBody() == null ? "" : request.getBody();
        String signed = request.getMethod() + "\n" + request.getUrl() + "\n" + date + "\n" + body;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(request.getSecret().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String signature = HexFormat.of().formatHex(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        request.getHeaders().forEach(builder::header);
        builder.header("X-Sdk-Date", date);
        // The library's header reads SDK-HMAC-SHA256 with SignedHeaders and signs a
        // canonical-request hash; this stub signs the plain string above.
        builder.header("Authorization", "HMAC-SHA256 Access=" + request.getKey() + ", Signature=" + signature);
        MediaType type = MediaType.parse(request.getHeaders().getOrDefault("Content-Type", "application/json"));
        builder.method(request.getMethod(), RequestBody.create(body, type));
        return builder.build();
    }
}
