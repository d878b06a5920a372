/*
 * Reply from the health-card service: a head with tradeStatus and message, and a body holding the
 * issued card's qrcode; either part may be null.
 */
package com.tormeria.his.pojo.dto;

import lombok.Data;

/**
 * 004 电子健康卡办理响应：tradeStatus "AE" 为失败
 */
@Data
public class registerHealthCardResDTO {
    private HealthCardHead head;
    private HealthCardBody body;

    @Data
    public static class HealthCardHead {
        private String tradeStatus;
        private String tradeMessage;
    }

    @Data
    public static class HealthCardBody {
        private String qrcode;
    }
}
