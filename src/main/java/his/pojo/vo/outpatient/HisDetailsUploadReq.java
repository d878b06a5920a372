/*
 * Request to upload insurance charge details for a card's prescriptions.
 */
package his.pojo.vo.outpatient;

import lombok.Data;

/**
 * 5010 医保明细上传请求
 */
@Data
public class HisDetailsUploadReq {
    private String hosCardNo;
    /** 处方号，多个以逗号分隔 */
    private String prescriptionNos;
}
