/*
 * Relays insurance requests. Each endpoint takes a code from the path and a raw string body, then
 * picks a target URL from that code. It wraps the body in a gateway SDK Request signed with an app
 * key and secret, sends it synchronously through OkHttp and returns the remote body text
 * unchanged. The two endpoints differ only in where the key and secret come from and in the
 * default base path. Failures while building or sending come back as a text message rather than an
 * exception, and the HTTP status is only logged.
 */
package com.tormeria.his.controller;

import com.cloud.apigateway.sdk.utils.Client;
import com.cloud.apigateway.sdk.utils.Request;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/ybBusiness")
@RestController
@Api(tags = "医保接口中转")
public class YbBusinessController {

    private static final Logger log = LoggerFactory.getLogger(YbBusinessController.class);


    /**
     * The ak and sk path segments supply the signing key and secret. The body is read as a raw
     * string and forwarded untouched, so nothing here checks its format.
     */
    @RequestMapping(value = "/sendYbRequest/{code}/{ak}/{sk}", produces = "text/html;charset=UTF-8;", method = {RequestMethod.GET, RequestMethod.POST})
    @ApiOperation(value = "酒泉转发医保测试接口", notes = "酒泉转发医保接口")
    public String sendYbRequest(HttpServletRequest request, @PathVariable("code") String code,@PathVariable("ak") String ak,@PathVariable("sk") String sk, @RequestBody String params) throws Exception {

        log.info("医保入参【" + code + "】：" + params);
        //请求链接
        String url = "";
        // Five codes map to fixed endpoints on one host; any other code is appended to the default
        // base path. For example, code 6202 gets its own fixed endpoint, while code 1101 becomes
        // the base path followed by 1101.
        switch (code) {
            case "6201":
                url = "http://10.126.40.167:8080/org/local/api/hos/uldFeeInfo";
                break;
            case "6202":
                url = "http://10.126.40.167:8080/org/local/api/hos/pay_order";
                break;
            case "6301":
                url = "http://10.126.40.167:8080/org/local/api/hos/query_order_info";
                break;
            case "6401":
                url = "http://10.126.40.167:8080/org/local/api/hos/revoke_order";
                break;
            case "6203":
                url = "http://10.126.40.167:8080/org/local/api/hos/refund_Order";
                break;
            default:
                url = "http://10.126.40.47/tst/hsa/hgs/" + code;
                break;
        }
        Request request1= new Request();

        Response response = null;
        try {
            // Key and secret are trimmed because they arrive as path text, and the same trimmed
            // key is also sent as the x-hw-id header.
            request1.setKey(ak.trim());
            request1.setSecret(sk.trim());
            request1.addHeader("x-hw-id", ak.trim());
            // The outgoing call is always POST, whichever verb reached this endpoint.
            request1.setMethod("POST");
            log.info("请求医保地址->{}", url);
            request1.setUrl(url);
            request1.addHeader("Content-Type", "application/json");
            request1.setBody(params);
        } catch (Exception e) {
            e.printStackTrace();
            return "构造请求出现严重错误" + e;
        }

        try {
            // signOkhttp signs the request built above, so every header and the body must be set
            // before this call. A new OkHttpClient is built for each request.
            okhttp3.Request signedRequest = Client.signOkhttp(request1);
            OkHttpClient client = new OkHttpClient.Builder().build();
            response = client.newCall(signedRequest).execute();
            log.info("status->{}", response.code());
            // 输出响应头部信息
            Headers resHeaders = response.headers();
            // Each response header is written both to standard output and to the log.
            for(String h: resHeaders.names()) {
                System.out.println(h + ":" + resHeaders.get(h));
                log.info(h + ":" + resHeaders.get(h));
            }


        }catch (Exception e){
            log.info("错误->{}",e);
            return "请求出现异常"+e;
        }

        // This line is reached only when execute returned a response. The body is returned
        // whatever the status code, so a non-2xx reply goes back just like a success.
        String body = response.body().string();
        log.info("请求医保出参->{}", body);
        return body;

    }

    /**
     * Follows the same flow as sendYbRequest, except that the key and secret are fixed in code
     * rather than taken from the path, and unmatched codes go to a different base path.
     */
    @RequestMapping(value = "/sendTestYbRequest/{code}", produces = "text/html;charset=UTF-8;", method = {RequestMethod.GET, RequestMethod.POST})
    @ApiOperation(value = "酒泉转发医保测试接口", notes = "酒泉转发医保接口")
    public String sendTestYbRequest(HttpServletRequest request, @PathVariable("code") String code, @RequestBody String params) throws Exception {

        log.info("医保入参【" + code + "】：" + params);
        //请求链接
        String url = "";
        switch (code) {
            case "6201":
                url = "http://10.126.40.167:8080/org/local/api/hos/uldFeeInfo";
                break;
            case "6202":
                url = "http://10.126.40.167:8080/org/local/api/hos/pay_order";
                break;
            case "6301":
                url = "http://10.126.40.167:8080/org/local/api/hos/query_order_info";
                break;
            case "6401":
                url = "http://10.126.40.167:8080/org/local/api/hos/revoke_order";
                break;
            case "6203":
                url = "http://10.126.40.167:8080/org/local/api/hos/refund_Order";
                break;
            default:
                url = "http://10.126.34.90/prd/hsa/hgs/" + code;
                break;
        }
        Request request1= new Request();

        Response response = null;
        try {
            // The fixed key serves both as the signing key and as the x-hw-id header value.
            request1.setKey("YOUR_APP_KEY".trim());
            request1.setSecret("YOUR_APP_SECRET".trim());
            request1.addHeader("x-hw-id", "YOUR_APP_KEY".trim());
            request1.setMethod("POST");
            log.info("请求医保地址->{}", url);
            request1.setUrl(url);
            request1.addHeader("Content-Type", "application/json");
            request1.setBody(params);
        } catch (Exception e) {
            e.printStackTrace();
            return "构造请求出现严重错误" + e;
        }

        try {
            okhttp3.Request signedRequest = Client.signOkhttp(request1);
            OkHttpClient client = new OkHttpClient.Builder().build();
            response = client.newCall(signedRequest).execute();
            log.info("status->{}", response.code());
            // 输出响应头部信息
            Headers resHeaders = response.headers();
            for(String h: resHeaders.names()) {
                System.out.println(h + ":" + resHeaders.get(h));
                log.info(h + ":" + resHeaders.get(h));
            }


        }catch (Exception e){
            log.info("错误->{}",e);
            return "请求出现异常"+e;
        }

        // As in sendYbRequest, the remote body is returned unchanged regardless of status.
        String body = response.body().string();
        log.info("请求医保出参->{}", body);
        return body;

    }
}
