/*
 * Front-end payment request: the prescriptions, card, patient and pre-settlement number, plus
 * respmsg describing the completed payment.
 */
package his.pojo.vo.outpatient;

import his.pojo.vo.outpatient.respmsg.ComfirmPayRespmsgNewReq;

import lombok.Data;

/**
 * 门诊缴费确认请求
 */
@Data
public class ComfirmPayNewReq {
    /** 处方号，多个以逗号分隔 */
    private String id;
    private String cardNo;
    private String patientId;
    /** 预结算号 */
    private String preSettlementNo;
    private String flowNo;
    private ComfirmPayRespmsgNewReq respmsg;
}
