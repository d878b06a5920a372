/*
 * Unpaid visits returned to the front end, one GetAdmissionItems per visit.
 */
package his.pojo.vo.outpatient;

import his.pojo.vo.outpatient.items.GetAdmissionItems;

import java.util.List;

import lombok.Data;

/**
 * 待缴费就诊记录
 */
@Data
public class GetAdmissionRes {
    private List<GetAdmissionItems> items;
}
