/*
 * Front-end query for a card's unpaid visits between bgDate and edDate.
 */
package his.pojo.vo.outpatient;

import lombok.Data;

/**
 * 待缴费就诊记录查询请求
 */
@Data
public class GetAdmissionReq {
    private String cardNo;
    /** yyyy-MM-dd */
    private String bgDate;
    private String edDate;
}
