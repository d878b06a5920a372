/*
 * Details of a completed payment: the amount, the order id and the time.
 */
package his.pojo.vo.outpatient.respmsg;

import lombok.Data;

/**
 * 支付结果
 */
@Data
public class ComfirmPayRespmsgNewReq {
    private String payment;
    private String orderid;
    /** 支付时间 */
    private String accdate;
}
