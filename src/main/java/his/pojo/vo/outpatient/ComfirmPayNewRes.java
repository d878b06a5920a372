/*
 * Payment result for the front end: the visit, receipt, amount, remark, bill time and card.
 */
package his.pojo.vo.outpatient;

import lombok.Data;

/**
 * 门诊缴费确认结果
 */
@Data
public class ComfirmPayNewRes {
    private String admId;
    private String receiptId;
    private String amount;
    private String remark;
    private String billtime;
    private String cardNo;
}
