/*
 * Pre-settlement reply: the HIS transaction number and the amount due, both as strings;
 * OutpatientPaymentReqDTO has fields of the same names.
 */
package com.tormeria.his.pojo.dto;

import lombok.Data;

/**
 * 1016_1 门诊预结算响应
 */
@Data
public class OutPayPretResDTO {
    private ResponseHeadDTO responseHeadDTO;
    private OutPayPretData data;

    @Data
    public static class OutPayPretData {
        private String hisTransNo;
        private String payAmount;
        private String extend1;
    }
}
