/*
 * Insurance payment result: a result code and an error message.
 */
package his.pojo.vo.outpatient;

import lombok.Data;

/**
 * 5011 医保缴费结果：resultCode "0" 为失败
 */
@Data
public class OutpatientYbPaymentResDTO {
    private String resultCode;
    private String errorMsg;
}
