/*
 * Reply with prescription charge items nested three deep: an outer payOrdList wraps another
 * payOrdList, which holds the PayOrderDTO list; any level may be null.
 */
package com.tormeria.his.pojo.dto;

import java.util.List;

import lombok.Data;

/**
 * 1015 处方明细响应
 */
@Data
public class GetAdmDetailResDTO {
    private ResponseHeadDTO responseHeadDTO;
    private PayOrdListData payOrdList;

    @Data
    public static class PayOrdListData {
        private PayOrdList payOrdList;
    }

    @Data
    public static class PayOrdList {
        private List<PayOrderDTO> payOrdList;
    }
}
