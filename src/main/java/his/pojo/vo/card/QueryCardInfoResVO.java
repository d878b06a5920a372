/*
 * Card details returned to the front end, using names such as dob, credNo and telephone that
 * differ from the HIS field names.
 */
package his.pojo.vo.card;

import lombok.Data;

/**
 * 就诊卡查询结果
 */
@Data
public class QueryCardInfoResVO {
    private String name;
    private String sex;
    private String dob;
    private String credType;
    private String credNo;
    private String cardType;
    private String cardNo;
    private String patientId;
    private String telephone;
    private String address;
}
