/*
 * One charge item of a prescription: code, name, unit price, quantity, line total and owning
 * prescription, all strings, so no arithmetic happens here.
 */
package com.tormeria.his.pojo.dto;

import lombok.Data;

/**
 * 1015 收费项目
 */
@Data
public class PayOrderDTO {
    private String itemNo;
    private String itemName;
    private String price;
    private String quantity;
    /** 规格/单位 */
    private String standard;
    private String totalAmount;
    private String prescriptionNo;
    private String prescriptionDetailType;
    private String extend9;
    private String extend10;
}
