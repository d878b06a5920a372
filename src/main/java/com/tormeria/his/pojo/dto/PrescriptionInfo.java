package com.tormeria.his.pojo.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * description:处方信息推送
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class PrescriptionInfo {

    /**姓名  NCHAR 否 50*/
    @XmlElement(name = "patientName")
    private String patientName;

    /**就诊卡号  NCHAR 否 20*/
    @XmlElement(name = "hosCardNo")
    private String hosCardNo;

    /**患者类型  NCHAR 否 1 1：门诊；2：住院*/
    @XmlElement(name = "patientType")
    private String patientType;

    /**医保类型  NCHAR 否 20 传HIS中真实的医保类型，不用转换*/
    @XmlElement(name = "healcareType")
    private String healcareType;

    /**    医保卡号  NCHAR 否 20*/
    @XmlElement(name = "healcareNo")
    private String healcareNo;

    /**性别  NCHAR 否 1 0：未知；1：男；2：女*/
    @XmlElement(name = "patientSex")
    private String patientSex;

    /**患者出生日期  NCHAR 否 20 YYYY-MM-DD*/
    @XmlElement(name = "patientBirth")
    private String patientBirth;

    /**    门诊处方时间    NCHAR 否    20    YYYY-MM-DD HH24:mi:ss
     即患者挂号时间*/
    @XmlElement(name = "prescriptionTime")
    private String prescriptionTime;

    /**    处方号  NCHAR 否 20*/
    @XmlElement(name = "prescriptionNo")
    private String prescriptionNo;

    /**    处方名    NCHAR  否    20*/
    @XmlElement(name = "prescriptionName")
    private String prescriptionName;

    /**    处方类型  NCHAR 否 20    中草药, 西药*/
    @XmlElement(name = "prescriptionType")
    private String prescriptionType;

    /**    类型区分号    NCHAR 否 10 西药(B)和中成药(M) 中药(C)*/
    @XmlElement(name = "typeId")
    private String typeId;

    /**    处方金额    NCHAR    否    20    一张处方总额*/
    @XmlElement(name = "prescriptionAmount")
    private String prescriptionAmount;

    /**    医保支付    NCHAR 否 20 一张处方中医保支付总额*/
    @XmlElement(name = "payAmountByHealcare")
    private String payAmountByHealcare;

    /**    发药药房名称    NCHAR 否 20    一般指西药房中成药房等， 暂不需要。*/
    @XmlElement(name = "dispensaryName")
    private String dispensaryName;

    /**    发药药房编号    NCHAR 否 20*/
    @XmlElement(name = "dispensaryId")
    private String dispensaryId;

    /**    开立医生    NCHAR 否 50*/
    @XmlElement(name = "doctor")
    private String doctor;

    /**    执行科室名称    NCHAR 否 50    一般指发药部门，暂不需要*/
    @XmlElement(name = "excutDeptName")
    private String excutDeptName;

    /**    执行科室代码    NCHAR 否 20    必填*/
    @XmlElement(name = "excutDeptId")
    private String excutDeptId;

    /**    挂号科室    NCHAR 否 50    必填*/
    @XmlElement(name = "receptition")
    private String receptition;

    /**    预留字段    NCHAR 否 500*/
    @XmlElement(name = "extend2")
    private String extend2;
}
