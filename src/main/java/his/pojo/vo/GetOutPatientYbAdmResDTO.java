package his.pojo.vo;

import com.tormeria.his.pojo.dto.GetOutPatientAdmResDTO;

/**
 * 5009 门诊医保待缴费记录：与1014同构
 */
public class GetOutPatientYbAdmResDTO extends GetOutPatientAdmResDTO {
}
