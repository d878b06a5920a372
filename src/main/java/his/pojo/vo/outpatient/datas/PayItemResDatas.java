/*
 * One group of a visit's charges: the visit, the group's amount and type, and its items.
 */
package his.pojo.vo.outpatient.datas;

import his.pojo.vo.outpatient.items.PayItemResItems;

import java.util.List;

import lombok.Data;

/**
 * 收费项目分组
 */
@Data
public class PayItemResDatas {
    private String admId;
    private String amount;
    private String itemType;
    private List<PayItemResItems> items;
}
