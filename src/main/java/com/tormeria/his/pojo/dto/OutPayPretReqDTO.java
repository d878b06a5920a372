/*
 * Pre-settlement request naming a card and the prescriptions to price together before payment.
 */
package com.tormeria.his.pojo.dto;

import lombok.Data;

/**
 * 1016_1 门诊预结算请求
 */
@Data
public class OutPayPretReqDTO {
    private String hosCardType;
    private String hosCardNo;
    /** 处方号，多个以逗号分隔 */
    private String prescriptionNos;
}
