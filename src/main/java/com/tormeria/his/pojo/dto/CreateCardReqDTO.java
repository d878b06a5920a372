/*
 * Carries a card-opening request to the HIS as plain strings, including the minor/adult flag, sex
 * code and card type.
 */
package com.tormeria.his.pojo.dto;

import lombok.Data;

/**
 * 1001 建就诊卡请求
 */
@Data
public class CreateCardReqDTO {
    /** 1 未成年 2 成年 */
    private String hosCardFlag;
    private String name;
    private String certNo;
    private String hosCardNo;
    private String address;
    private String phone;
    private String birth;
    /** M 男 F 女 */
    private String sex;
    private String hosCardType;
}
