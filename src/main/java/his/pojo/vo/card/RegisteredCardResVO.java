/*
 * Result of opening a card: the new card number, the patientId and the type codes.
 */
package his.pojo.vo.card;

import lombok.Data;

/**
 * 注册就诊卡结果
 */
@Data
public class RegisteredCardResVO {
    private String cardNo;
    private String patientId;
    private String credType;
    private String cardType;
}
