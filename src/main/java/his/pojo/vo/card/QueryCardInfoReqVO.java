/*
 * Front-end lookup request; either cardNo or credNo may be filled, or both.
 */
package his.pojo.vo.card;

import lombok.Data;

/**
 * 就诊卡查询请求：卡号或证件号
 */
@Data
public class QueryCardInfoReqVO {
    private String cardNo;
    private String credNo;
}
