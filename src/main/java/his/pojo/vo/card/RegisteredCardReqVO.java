/*
 * Front-end request to open a card for the person identified by credNo, with contact details and a
 * nation code.
 */
package his.pojo.vo.card;

import lombok.Data;

/**
 * 注册就诊卡请求
 */
@Data
public class RegisteredCardReqVO {
    private String name;
    /** M 男，其他 女 */
    private String sex;
    private String credNo;
    private String telephone;
    /** 民族代码 */
    private String nation;
    private String address;
}
