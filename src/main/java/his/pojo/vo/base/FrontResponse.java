/*
 * Envelope returned to the front end; it echoes the request's transactionId alongside a code, a
 * message and a typed body.
 */
package his.pojo.vo.base;

import lombok.Data;

/**
 * 返回前台：code "1" 成功，"0" 失败
 */
@Data
public class FrontResponse<T> {
    private String transactionId;
    private String code;
    private String msg;
    private T body;

    public static <T> FrontResponse<T> success(String transactionId, T body) {
        // success reuses error as a plain builder with code 1 and message 成功, then sets the body;
        // error alone leaves body null.
        FrontResponse<T> response = error(transactionId, "1", "成功");
        response.setBody(body);
        return response;
    }

    public static <T> FrontResponse<T> error(String transactionId, String code, String msg) {
        FrontResponse<T> response = new FrontResponse<>();
        response.setTransactionId(transactionId);
        response.setCode(code);
        response.setMsg(msg);
        return response;
    }
}
