/*
 * Reply to an insurance detail upload: the status head plus payOrdId and the fee sum, which a
 * later insurance payment refers to by payOrdId.
 */
package his.pojo.vo.outpatient;

import com.tormeria.his.pojo.dto.ResponseHeadDTO;

import lombok.Data;

/**
 * 5010 医保明细上传结果
 */
@Data
public class DetailsUploadResDTO {
    private ResponseHeadDTO responseHeadDTO;
    private DetailsUploadData data;

    @Data
    public static class DetailsUploadData {
        private String payOrdId;
        private String feeSumamt;
    }
}
