/*
 * Envelope for front-end calls: a transactionId plus a typed body.
 */
package his.pojo.vo.base;

import lombok.Data;

/**
 * 前台请求
 */
@Data
public class FrontRequest<T> {
    private String transactionId;
    private T body;
}
