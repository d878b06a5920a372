/*
 * Describes one fee line in an outpatient charge list, with item identity, insurance code, unit,
 * price, quantity and total kept as strings. Lombok's @Data supplies the accessors and value
 * methods; no arithmetic or parsing happens here.
 */
package his.pojo.vo.outpatient.items;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 费用明细信息列表
 */
@Data
public class PayItemResItems {
    @ApiModelProperty(value = "处方编号")
    private String prescriptionNo;

    @ApiModelProperty(value = "收费项目id",required = true)
    private String id;

    @ApiModelProperty(value = "收费项目名称",required = true)
    private String desc;

    @ApiModelProperty(value = "医保项目编码")
    private String insuCode;

    @ApiModelProperty(value = "单位",required = true)
    private String unit;

    @ApiModelProperty(value = "单价",required = true)
    private String price;

    @ApiModelProperty(value = "数量",required = true)
    private String qty;

    /**
     * Stored as given; nothing here derives it from price times qty.
     */
    @ApiModelProperty(value = "总金额",required = true)
    private String sum;

    @ApiModelProperty(value = "项目类型",required = true)
    private String itemType;

    @ApiModelProperty(value = "项目类型编号",required = true)
    private String itemTypeNo;

    @ApiModelProperty(value = "extend9")
    private String extend9;

    @ApiModelProperty(value = "extend10")
    private String extend10;
}
