/*
 * Asks the HIS for the charge details of a prescription on a card within a date range.
 */
package com.tormeria.his.pojo.dto;

import lombok.Data;

/**
 * 1015 处方明细请求
 */
@Data
public class GetAdmDetailReqDTO {
    private String prescriptionNo;
    private String hosCardNo;
    private String hosCardType;
    private String dateStart;
    private String dateEnd;
}
