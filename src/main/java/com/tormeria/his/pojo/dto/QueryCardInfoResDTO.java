/*
 * Patient lookup reply: the status head plus the card holder's details. Sex here uses 01 and 02,
 * unlike the M and F in CreateCardReqDTO, so a value cannot be copied between the two unchanged.
 */
package com.tormeria.his.pojo.dto;

import lombok.Data;

/**
 * 1002 查询患者信息响应
 */
@Data
public class QueryCardInfoResDTO {
    private ResponseHeadDTO responseHeadDTO;
    private CardInfo data;

    @Data
    public static class CardInfo {
        private String hosCardType;
        private String phone;
        private String patientId;
        private String certNo;
        private String hosCardNo;
        private String birth;
        private String address;
        private String name;
        /** 01 男 02 女 */
        private String sex;
    }
}
