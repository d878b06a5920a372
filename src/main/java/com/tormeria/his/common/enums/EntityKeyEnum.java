/*
 * Maps each constant to a fixed lower-camel string returned by getValue, for example PAY_ITEM to
 * payItem; the value is set once in the constructor and never changed.
 */
package com.tormeria.his.common.enums;

/**
 * 请求HIS时入参实体的节点名称
 */
public enum EntityKeyEnum {

    QUERY_CARD_INFO("queryCardInfo"),
    CREATE_CARD("createCard"),
    GET_ADM_LIST("getAdmList"),
    PAY_ITEM("payItem"),
    OUT_PAY_PRET("outPayPret"),
    OUTPATIENT_PAYMENT("outpatientPayment"),
    MEDICAL_INSURANCE_PAYMENT("medicalInsurancePayment"),
    DETAILS_UPLOAD("detailsUpload")
    ;
    private String value ;

    EntityKeyEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
