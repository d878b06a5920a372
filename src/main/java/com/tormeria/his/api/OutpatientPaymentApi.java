package com.tormeria.his.api;

/**
 * 门诊缴费业务API
 */
public interface OutpatientPaymentApi {
}
