/*
 * One fund's share of an insurance settlement: the fund type, its name and the amounts.
 */
package his.pojo.vo.outpatient.respmsg;

import lombok.Data;

/**
 * 医保结算基金支付明细
 */
@Data
public class ComfirmPaySetldetailYbNewReq {
    private String fundPayType;
    private String fundPayTypeName;
    private String inscpScpAmt;
    private String fundPayamt;
}
