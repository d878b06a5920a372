/*
 * Holds the values of one request as a Lombok @Data bean: a list of ComfirmPaySetldetailYbNewReq
 * entries plus flat String fields, with generated getters, setters, equals, hashCode and toString.
 * The class has no logic of its own, and nothing here checks, parses or requires any field, so
 * each field may stay null.
 */
package his.pojo.vo.outpatient;

import his.pojo.vo.outpatient.respmsg.ComfirmPaySetldetailYbNewReq;
import lombok.Data;

import java.util.List;

/**
 *  门诊收费实体类
 */

@Data
public class ComfirmPayYbNewReq {
    
    /**
     * Stays null until set; equals and hashCode compare this list along with every other field.
     */
    private List<ComfirmPaySetldetailYbNewReq> setldetail;
    /**
     * This field and every one below it are Strings, so any numeric or time value is carried as
     * text and converting it is left to callers.
     */
    private String acctMulaidPay;
    private String acctPay;
    private String actPayDedc;
    private String age;
    private String balc;
    private String brdy;
    private String certno;
    private String clrOptins;
    private String clrType;
    private String clrWay;
    private String cvlservFlag;
    private String cvlservPay;
    private String fulamtOwnpayAmt;
    private String fundPaySumamt;
    private String gend;
    private String hifesPay;
    private String hifmiPay;
    private String hifobPay;
    private String hifpPay;
    private String hospPartAmt;
    private String inscpScpAmt2;
    private String insutype;
    private String mafPay;
    private String mdtrtCertType;
    private String mdtrtId;
    private String medType;
    private String medfeeSumamt;
    private String medinsSetlId;
    private String naty;
    private String othPay;
    private String overlmtSelfpay;
    private String poolPropSelfpay;
    private String preselfpayAmt;
    private String psnCashPay;
    private String psnCertType;
    private String psnName;
    private String psnNo;
    private String psnPartAmt;
    private String psnType;
    private String setlId;
    private String setlTime;
    private String payChnlId;
    private String payChnlName;
    private String acctFlag;
    private String feeSumamt;
    private String fundPay;
    private String hiChrgTime;
    private String hiDocSn;
    private String hiPlafSn;
    private String hiRgstSn;
    private String medOrgOrd;
    private String orgCodg;
    private String orgName;
    private String ownpayAmt;
    private String payOrdId;
    private String psnAcctPay;
    private String revsToken;
    private String traceTime;
    /**
     * Lombok builds its methods from the field declarations, so adding a field here also adds it
     * to equals, hashCode and toString.
     */
    private String timestamp;
}
