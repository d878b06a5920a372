package com.tormeria.his.pojo.dto;

import lombok.Data;

/**
 * 004 电子健康卡办理请求
 */
@Data
public class registerHealthCard {
    /**
     * The card service fills cityCode, sqfs, yljgdm and zjlxdm with fixed values. Only the
     * personal fields come from the request.
     */
    private String cityCode;
    /** 申请方式 */
    private String sqfs;
    /** 医疗机构代码 */
    private String yljgdm;
    /** 证件类型代码 */
    private String zjlxdm;
    /** 证件号码 */
    private String zjhm;
    /** 姓名 */
    private String xm;
    /** 性别代码 1 男 2 女 */
    private String xbdm;
    /** 本人电话号码 */
    private String brdhhm;
    private String tradeTime;
    /** 民族代码 */
    private String mzdm;
}
