/*
 * Payment reply: the status head plus hisTransNo, receiptNo, hosCardAmount and two extension
 * strings.
 */
package com.tormeria.his.pojo.dto;

import lombok.Data;

/**
 * 1016 门诊缴费响应
 */
@Data
public class OutpatientPaymentResDTO {
    private ResponseHeadDTO responseHeadDTO;
    private OutpatientPaymentData data;

    @Data
    public static class OutpatientPaymentData {
        private String hisTransNo;
        private String receiptNo;
        private String hosCardAmount;
        private String extend1;
        private String extend2;
    }
}
