/*
 * A visit's charge items, grouped, with each group held in a PayItemResDatas.
 */
package his.pojo.vo.outpatient;

import his.pojo.vo.outpatient.datas.PayItemResDatas;

import java.util.List;

import lombok.Data;

/**
 * 门诊收费项目
 */
@Data
public class PayItemRes {
    private List<PayItemResDatas> datas;
}
