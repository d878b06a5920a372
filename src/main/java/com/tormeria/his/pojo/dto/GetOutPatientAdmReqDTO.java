/*
 * Asks the HIS for a card's unpaid outpatient records between two dates, by card number and type.
 */
package com.tormeria.his.pojo.dto;

import lombok.Data;

/**
 * 1014 门诊待缴费记录请求
 */
@Data
public class GetOutPatientAdmReqDTO {
    /** yyyy-MM-dd */
    private String dateStart;
    private String dateEnd;
    private String hosCardNo;
    private String hosCardType;
}
