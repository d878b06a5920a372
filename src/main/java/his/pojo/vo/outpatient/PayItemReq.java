/*
 * Asks for the charge items of one visit, by card and visit date.
 */
package his.pojo.vo.outpatient;

import lombok.Data;

/**
 * 门诊收费项目请求
 */
@Data
public class PayItemReq {
    private String admId;
    private String cardNo;
    private String admDate;
}
