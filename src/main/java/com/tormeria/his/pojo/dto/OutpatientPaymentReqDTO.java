/*
 * Payment request sent to the HIS after pre-settlement. It repeats the transaction and
 * prescription numbers and adds the amounts, pay method, bank card and order numbers. Every field
 * is a string, so amounts keep whatever decimal text the caller supplies.
 */
package com.tormeria.his.pojo.dto;

import lombok.Data;

/**
 * 1016 门诊缴费请求
 */
@Data
public class OutpatientPaymentReqDTO {
    private String hisTransNo;
    private String appid;
    private String hosCardType;
    private String hosCardNo;
    private String prescriptionNos;
    private String prescriptionsAmount;
    private String payAmount;
    private String payMethod;
    private String payBankCardNo;
    private String bankPayAmount;
    private String orderNum;
    private String merchantOrderNum;
    private String amount;
    private String payType;
    /** yyyyMMdd */
    private String paymentDate;
    /** HHmmss */
    private String paymentTime;
}
