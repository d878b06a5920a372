/*
 * Reply to card opening: the HIS status head plus a data block holding the new patientId.
 */
package com.tormeria.his.pojo.dto;

import lombok.Data;

/**
 * 1001 建就诊卡响应
 */
@Data
public class CreateCardResDTO {
    private ResponseHeadDTO responseHeadDTO;
    private CreateCardData data;

    @Data
    public static class CreateCardData {
        private String patientId;
    }
}
