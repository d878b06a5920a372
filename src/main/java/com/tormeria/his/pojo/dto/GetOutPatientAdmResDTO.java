/*
 * Reply listing unpaid records under data, then prescriptionInfoList, then prescriptionInfo. The
 * innermost list starts empty rather than null, so once that level exists a reply with no entries
 * reads as an empty list.
 */
package com.tormeria.his.pojo.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 1014 门诊待缴费记录响应
 */
@Data
public class GetOutPatientAdmResDTO {
    private ResponseHeadDTO responseHeadDTO;
    private AdmData data;

    @Data
    public static class AdmData {
        private PrescriptionInfoList prescriptionInfoList;
    }

    @Data
    public static class PrescriptionInfoList {
        private List<PrescriptionInfo> prescriptionInfo = new ArrayList<>();
    }
}
