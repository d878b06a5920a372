/*
 * Holds one visit record returned by the outpatient API, carrying visit, department, doctor,
 * patient and registration fields as plain strings. Lombok's @Data generates accessors, equals,
 * hashCode and toString, and the Swagger annotations only document fields and required flags;
 * nothing here validates values.
 */
package his.pojo.vo.outpatient.items;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 本次就诊信息列表
 */
@Data
public class GetAdmissionItems {
    @ApiModelProperty(value = "就诊编号",required = true)
    private String admId;

    @ApiModelProperty(value = "就诊日期",required = true)
    private String admDate;

    @ApiModelProperty(value = "就诊类型 O门诊 E 急诊",required = true)
    private String admType;

    @ApiModelProperty(value = "就诊科室",required = true)
    private String deptName;

    @ApiModelProperty(value = "就诊科室编码",required = true)
    private String deptCode;

    @ApiModelProperty(value = "医生名称",required = true)
    private String docName;

    @ApiModelProperty(value = "医生编码",required = true)
    private String docCode;

    /**
     * The only field not marked required, so the API docs show it as optional.
     */
    @ApiModelProperty(value = "患者唯一id")
    private String patientId;

    @ApiModelProperty(value = "患者姓名",required = true)
    private String name;

    @ApiModelProperty(value = "患者年龄",required = true)
    private String age;

    @ApiModelProperty(value = "患者性别 F:女 M:男",required = true)
    private String sex;

    @ApiModelProperty(value = "就诊状态：1未就诊  2就诊中  3已就诊",required = true)
    private String admStatus;

    @ApiModelProperty(value = "挂号唯一结算标识",required = true)
    private String receptId;

}
