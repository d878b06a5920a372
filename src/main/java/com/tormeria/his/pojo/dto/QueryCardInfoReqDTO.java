/*
 * Patient lookup request to the HIS by card number and type.
 */
package com.tormeria.his.pojo.dto;

import lombok.Data;

/**
 * 1002 查询患者信息请求
 */
@Data
public class QueryCardInfoReqDTO {
    private String hosCardNo;
    private String hosCardType;
}
