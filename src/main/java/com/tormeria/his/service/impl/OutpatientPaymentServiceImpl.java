/*
 * Connects a front-end outpatient payment API to the hospital HIS. Most operations copy fields
 * from a FrontRequest body into a HIS request DTO; the insurance-payment and detail-upload
 * operations pass the body through unchanged. Each request goes into a map under an EntityKeyEnum
 * key and is sent through HisRemoteService.requestHis with a MethodCodeEnum code and the expected
 * reply class. Every reply is checked from the outside in: null response, then null body, then (in
 * all but the insurance payment) a null head and a return code other than "00". Any failure
 * becomes FrontResponse.error with code "0". Calls chain through returned values: a listed visit's
 * admId feeds the item query, and the pre-settlement's HIS transaction number feeds the payment
 * confirmation; no state is kept between calls.
 */
package com.tormeria.his.service.impl;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson2.JSONWriter;
import com.tormeria.his.common.enums.EntityKeyEnum;
import com.tormeria.his.common.enums.MethodCodeEnum;
import com.tormeria.his.pojo.dto.GetAdmDetailReqDTO;
import com.tormeria.his.pojo.dto.GetAdmDetailResDTO;
import com.tormeria.his.pojo.dto.GetOutPatientAdmReqDTO;
import com.tormeria.his.pojo.dto.GetOutPatientAdmResDTO;
import com.tormeria.his.pojo.dto.OutPayPretReqDTO;
import com.tormeria.his.pojo.dto.OutPayPretResDTO;
import com.tormeria.his.pojo.dto.OutpatientPaymentReqDTO;
import com.tormeria.his.pojo.dto.OutpatientPaymentResDTO;
import com.tormeria.his.pojo.dto.PayOrderDTO;
import com.tormeria.his.pojo.dto.PrescriptionInfo;
import com.tormeria.his.pojo.vo.ResponseHeadReqVO;
import com.tormeria.his.service.HisRemoteService;
import com.tormeria.his.service.OutpatientPaymentService;
import com.tormeria.his.utils.CxfClientUtil;

import his.pojo.vo.GetOutPatientYbAdmResDTO;
import his.pojo.vo.base.FrontRequest;
import his.pojo.vo.base.FrontResponse;
import his.pojo.vo.outpatient.ComfirmPayNewReq;
import his.pojo.vo.outpatient.ComfirmPayNewRes;
import his.pojo.vo.outpatient.ComfirmPayYbNewReq;
import his.pojo.vo.outpatient.DetailsUploadResDTO;
import his.pojo.vo.outpatient.GetAdmissionReq;
import his.pojo.vo.outpatient.GetAdmissionRes;
import his.pojo.vo.outpatient.HisDetailsUploadReq;
import his.pojo.vo.outpatient.OutpatientYbPaymentResDTO;
import his.pojo.vo.outpatient.PayItemReq;
import his.pojo.vo.outpatient.PayItemRes;
import his.pojo.vo.outpatient.datas.PayItemResDatas;
import his.pojo.vo.outpatient.items.GetAdmissionItems;
import his.pojo.vo.outpatient.items.PayItemResItems;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 门诊处方服务接口实现
 **/
@Service
public class OutpatientPaymentServiceImpl implements OutpatientPaymentService {

    private static final Logger log = LoggerFactory.getLogger(OutpatientPaymentServiceImpl.class);

    private static final String PAY_SUCCESS = "Y";

    private static final String PAY_FAIL = "N";

    private static final String HIS_PAY_SUCCESS = "SUCCESS";

    private static final String HIS_PAY_FAIL = "FAIL";

    /**
     * Every operation here reaches HIS only through requestHis, whose generic return type follows
     * the class passed as its last argument.
     */
    @Autowired
    private HisRemoteService hisRemoteService;

    @Autowired
    private CxfClientUtil cxfClientUtil;

    /**
     * Lists a card holder's pending outpatient prescriptions in a date range. The whole body runs
     * in a try block, so any runtime failure while mapping (a missing data node, a short
     * timestamp) becomes a generic error response instead of propagating.
     */
    @Override
    public FrontResponse<GetAdmissionRes> getAdmission(FrontRequest<GetAdmissionReq> param) {
        log.info("查待缴费信息入参：{}", JSON.toJSONString(param));
        try {
            GetAdmissionReq body = param.getBody();
            GetOutPatientAdmReqDTO getOutPatientAdmReqDTO = new GetOutPatientAdmReqDTO();
            getOutPatientAdmReqDTO.setDateEnd(body.getEdDate());
            getOutPatientAdmReqDTO.setDateStart(body.getBgDate());
            getOutPatientAdmReqDTO.setHosCardNo(body.getCardNo());
            // The card type sent to HIS is the fixed value "66" in every method that builds its
            // own DTO; the front request supplies only the card number.
            getOutPatientAdmReqDTO.setHosCardType("66");
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put(EntityKeyEnum.GET_ADM_LIST.getValue(), getOutPatientAdmReqDTO);
            // HIS traffic is logged with fastjson2 and WriteMapNullValue so absent fields show as
            // null, while the incoming request above uses fastjson 1 defaults, which drop null
            // fields.
            log.info("查待缴费信息请求his入参 - > {}", com.alibaba.fastjson2.JSON.toJSONString(paramMap, JSONWriter.Feature.WriteMapNullValue));
            FrontResponse<GetOutPatientAdmResDTO> hisResponse = hisRemoteService.requestHis(param.getTransactionId(),
                    MethodCodeEnum.GET_ADM_LIST.getValue(), paramMap, GetOutPatientAdmResDTO.class);
            log.info("查待缴费信息请求his出参 - > {}", com.alibaba.fastjson2.JSON.toJSONString(hisResponse, JSONWriter.Feature.WriteMapNullValue));
            // Checks run outermost first so each getter is reached only after its parent proved
            // non-null; this first error uses the request's transaction id because no response
            // object exists to take one from.
            if (Objects.isNull(hisResponse)) {
                return FrontResponse.error(param.getTransactionId(), "0", "his接口返回为空");
            }
            if (Objects.isNull(hisResponse.getBody())) {
                // From here on, errors carry the transaction id echoed in the response.
                return FrontResponse.error(hisResponse.getTransactionId(), "0", "his接口返回为空");
            }
            if (Objects.isNull(hisResponse.getBody().getResponseHeadDTO())) {
                return FrontResponse.error(hisResponse.getTransactionId(), "0", "his接口返回为空");
            }
            // Any return code other than exactly "00", including null, is a failure; HIS's message
            // is forwarded, but the front error code is always "0".
            if (!"00".equals(hisResponse.getBody().getResponseHeadDTO().getRetCode())) {
                return FrontResponse.error(hisResponse.getTransactionId(), "0", hisResponse.getBody().getResponseHeadDTO().getRetMsg());
            }
            // Nothing below the head is null-checked: a reply with code "00" but no data or
            // prescription list throws here and lands in the catch block.
            List<PrescriptionInfo> prescriptionInfo = hisResponse.getBody().getData().getPrescriptionInfoList().getPrescriptionInfo();
            GetAdmissionRes getAdmissionRes = new GetAdmissionRes();
            ArrayList<GetAdmissionItems> items = new ArrayList<>();
            prescriptionInfo.stream().forEach(prescription -> {
                GetAdmissionItems getAdmissionItems = new GetAdmissionItems();
                // Keeps the first ten characters of the prescription time as the visit date; for a
                // value laid out as yyyy-MM-dd HH:mm:ss that is the yyyy-MM-dd part, and a shorter
                // value throws and fails the whole list.
                getAdmissionItems.setAdmDate(prescription.getPrescriptionTime().substring(0, 10));
                getAdmissionItems.setDeptCode(prescription.getExcutDeptId());
                getAdmissionItems.setDeptName(prescription.getExcutDeptName());
                getAdmissionItems.setDocName(prescription.getDoctor());
                // admId carries the prescription number; payItem sends the admId it receives back
                // to HIS as the prescription number.
                getAdmissionItems.setAdmId(prescription.getPrescriptionNo());
                getAdmissionItems.setReceptId(prescription.getExtend2());
                items.add(getAdmissionItems);
            });
            getAdmissionRes.setItems(items);
            // Success carries the request's transaction id, not the one echoed by HIS.
            return FrontResponse.success(param.getTransactionId(), getAdmissionRes);
        } catch (Exception e) {
            // Only the exception message is logged, at info level, so the stack trace of a mapping
            // failure is not recorded.
            log.info("查待缴费信息请求异常 - > {}", e.getMessage());
            return FrontResponse.error(param.getTransactionId(), "0", "查待缴费信息请求异常");
        }
    }

    /**
     * Sends the same request shape as getAdmission but under the GET_YB_ADM_LIST method code, and
     * returns the HIS body without remapping, so its class defines the front response. The catch
     * returns the same error text as getAdmission.
     */
    @Override
    public FrontResponse<GetOutPatientYbAdmResDTO> getYbAdmission(FrontRequest<GetAdmissionReq> param) {
        log.info("查待医保待缴费信息入参：{}", JSON.toJSONString(param));
        try {
            GetAdmissionReq body = param.getBody();
            GetOutPatientAdmReqDTO getOutPatientAdmReqDTO = new GetOutPatientAdmReqDTO();
            getOutPatientAdmReqDTO.setDateEnd(body.getEdDate());
            getOutPatientAdmReqDTO.setDateStart(body.getBgDate());
            getOutPatientAdmReqDTO.setHosCardNo(body.getCardNo());
            getOutPatientAdmReqDTO.setHosCardType("66");
            Map<String, Object> paramMap = new HashMap<>();
            // The map key is the same GET_ADM_LIST entity key as in getAdmission; only the method
            // code passed to requestHis differs.
            paramMap.put(EntityKeyEnum.GET_ADM_LIST.getValue(), getOutPatientAdmReqDTO);
            log.info("查待医保待缴费信息请求his入参 - > {}", com.alibaba.fastjson2.JSON.toJSONString(paramMap, JSONWriter.Feature.WriteMapNullValue));
            FrontResponse<GetOutPatientYbAdmResDTO> hisResponse = hisRemoteService.requestHis(param.getTransactionId(),
                MethodCodeEnum.GET_YB_ADM_LIST.getValue(), paramMap, GetOutPatientYbAdmResDTO.class);
            log.info("查待医保待缴费信息请求his出参 - > {}", com.alibaba.fastjson2.JSON.toJSONString(hisResponse, JSONWriter.Feature.WriteMapNullValue));
            if (Objects.isNull(hisResponse)) {
                return FrontResponse.error(param.getTransactionId(), "0", "his接口返回为空");
            }
            if (Objects.isNull(hisResponse.getBody())) {
                return FrontResponse.error(hisResponse.getTransactionId(), "0", "his接口返回为空");
            }
            if (Objects.isNull(hisResponse.getBody().getResponseHeadDTO())) {
                return FrontResponse.error(hisResponse.getTransactionId(), "0", "his接口返回为空");
            }
            if (!"00".equals(hisResponse.getBody().getResponseHeadDTO().getRetCode())) {
                return FrontResponse.error(hisResponse.getTransactionId(), "0", hisResponse.getBody().getResponseHeadDTO().getRetMsg());
            }
            return FrontResponse.success(param.getTransactionId(), hisResponse.getBody());
        } catch (Exception e) {
            log.info("查待医保待缴费信息请求异常 - > {}", e.getMessage());
            return FrontResponse.error(param.getTransactionId(), "0", "查待缴费信息请求异常");
        }
    }

    /**
     * Fetches the billable lines of one visit and flattens them for the front end, inside a try
     * block like the query above.
     */
    @Override
    public FrontResponse<PayItemRes> payItem(FrontRequest<PayItemReq> param) {
        log.info("就诊处方详情查询请求入参：{}", JSON.toJSONString(param));
        try {
            PayItemReq body = param.getBody();
            GetAdmDetailReqDTO getAdmDetailReqDTO = new GetAdmDetailReqDTO();
            // The front admId goes out as the prescription number, matching how getAdmission fills
            // admId.
            getAdmDetailReqDTO.setPrescriptionNo(body.getAdmId());
            getAdmDetailReqDTO.setHosCardNo(body.getCardNo());
            getAdmDetailReqDTO.setHosCardType("66");
            // The visit date is sent as both start and end of the range, so HIS is asked about a
            // single day.
            getAdmDetailReqDTO.setDateEnd(body.getAdmDate());
            getAdmDetailReqDTO.setDateStart(body.getAdmDate());
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put(EntityKeyEnum.PAY_ITEM.getValue(), getAdmDetailReqDTO);
            log.info("查待缴费信息请求his入参 - > {}", com.alibaba.fastjson2.JSON.toJSONString(paramMap, JSONWriter.Feature.WriteMapNullValue));
            FrontResponse<GetAdmDetailResDTO> hisResponse = hisRemoteService.requestHis(param.getTransactionId(),
                    MethodCodeEnum.PAY_ITEM.getValue(), paramMap, GetAdmDetailResDTO.class);
            log.info("查待缴费信息请求his出参 - > {}", com.alibaba.fastjson2.JSON.toJSONString(hisResponse, JSONWriter.Feature.WriteMapNullValue));
            if (Objects.isNull(hisResponse)) {
                return FrontResponse.error(param.getTransactionId(), "0", "his接口返回为空");
            }
            if (Objects.isNull(hisResponse.getBody())) {
                return FrontResponse.error(hisResponse.getTransactionId(), "0", "his接口返回为空");
            }
            if (Objects.isNull(hisResponse.getBody().getResponseHeadDTO())) {
                return FrontResponse.error(hisResponse.getTransactionId(), "0", "his接口返回为空");
            }
            if (!"00".equals(hisResponse.getBody().getResponseHeadDTO().getRetCode())) {
                return FrontResponse.error(hisResponse.getTransactionId(), "0", hisResponse.getBody().getResponseHeadDTO().getRetMsg());
            }
            // The pay-order list sits three levels deep in the reply; a missing level throws and
            // is reported as the generic detail-query error.
            List<PayOrderDTO> payOrdList = hisResponse.getBody().getPayOrdList().getPayOrdList().getPayOrdList();
            PayItemRes payItemRes = new PayItemRes();
            ArrayList<PayItemResDatas> payItemResDatas = new ArrayList<>();
            // Each pay order becomes its own PayItemResDatas with a one-element item list; orders
            // sharing a prescription number are not grouped, so two lines of one prescription
            // yield two entries.
            payOrdList.stream().forEach(payOrder -> {
                PayItemResDatas payItemResData = new PayItemResDatas();
                // Amounts are truncated, not rounded, to two decimals: a total of 12.349 becomes
                // "12.34" and 5 becomes "5.00". A value BigDecimal cannot take fails the whole
                // response through the catch.
                payItemResData.setAmount(String.valueOf(new BigDecimal(payOrder.getTotalAmount()).setScale(2, BigDecimal.ROUND_DOWN)));
                payItemResData.setAdmId(payOrder.getPrescriptionNo());
                ArrayList<PayItemResItems> items = new ArrayList<>();
                PayItemResItems payItemResItems = new PayItemResItems();
                payItemResItems.setId(payOrder.getItemNo());
                payItemResItems.setPrice(String.valueOf(new BigDecimal(payOrder.getPrice()).setScale(2, BigDecimal.ROUND_DOWN)));
                payItemResItems.setDesc(payOrder.getItemName());
                payItemResItems.setQty(payOrder.getQuantity());
                payItemResItems.setUnit(payOrder.getStandard());
                // The line sum repeats the entry amount because each entry holds exactly one line.
                payItemResItems.setSum(String.valueOf(new BigDecimal(payOrder.getTotalAmount()).setScale(2, BigDecimal.ROUND_DOWN)));
                payItemResItems.setPrescriptionNo(payOrder.getPrescriptionNo());
                payItemResItems.setExtend9(payOrder.getExtend9());
                payItemResItems.setExtend10(payOrder.getExtend10());
                // 判断处方类型
                if (null != payOrder.getPrescriptionDetailType() && !payOrder.getPrescriptionDetailType().equals("")) {
                    payItemResData.setItemType(payOrder.getPrescriptionDetailType());
                    payItemResItems.setItemType(payOrder.getPrescriptionDetailType());
                } else {
                    payItemResItems.setItemType(payOrder.getItemName());
                    payItemResData.setItemType(payOrder.getItemName());
                }
                items.add(payItemResItems);
                payItemResData.setItems(items);
                payItemResDatas.add(payItemResData);
            });
            payItemRes.setDatas(payItemResDatas);
            return FrontResponse.success(param.getTransactionId(), payItemRes);
        } catch (Exception e) {
            log.info("就诊处方详情查询请求异常 - > {}", e.getMessage());
            return FrontResponse.error(param.getTransactionId(), "0", "就诊处方详情查询请求异常");
        }
    }

    /**
     * Pre-settles the selected prescriptions. There is no try block, so an exception from the
     * remote call or from a missing data node propagates to the caller instead of becoming an
     * error response.
     */
    @Override
    public FrontResponse<ComfirmPayNewRes> comfirmPayNew(FrontRequest<ComfirmPayNewReq> param) {
        ComfirmPayNewReq body = param.getBody();
        Map<String, Object> paramMap = new HashMap<>();
        OutPayPretReqDTO outPayPretReqDTO = new OutPayPretReqDTO();
        outPayPretReqDTO.setHosCardType("66");
        outPayPretReqDTO.setHosCardNo(body.getCardNo());
        outPayPretReqDTO.setPrescriptionNos(body.getId());
        paramMap.put(EntityKeyEnum.OUT_PAY_PRET.getValue(), outPayPretReqDTO);
        log.info("门诊缴费预结算请求his入参 - > {}", com.alibaba.fastjson2.JSON.toJSONString(paramMap, JSONWriter.Feature.WriteMapNullValue));
        FrontResponse<OutPayPretResDTO> outPayPretResDTOFrontResponse = hisRemoteService.requestHis(param.getTransactionId(),
                MethodCodeEnum.OUT_PAY_PRET.getValue(), paramMap, OutPayPretResDTO.class);
        log.info("门诊缴费预结算请求his出参 - > {}", com.alibaba.fastjson2.JSON.toJSONString(outPayPretResDTOFrontResponse, JSONWriter.Feature.WriteMapNullValue));
        if (Objects.isNull(outPayPretResDTOFrontResponse)) {
            return FrontResponse.error(param.getTransactionId(), "0", "his接口返回为空");
        }
        if (Objects.isNull(outPayPretResDTOFrontResponse.getBody())) {
            return FrontResponse.error(outPayPretResDTOFrontResponse.getTransactionId(), "0", "his接口返回为空");
        }
        if (Objects.isNull(outPayPretResDTOFrontResponse.getBody().getResponseHeadDTO())) {
            return FrontResponse.error(outPayPretResDTOFrontResponse.getTransactionId(), "0", "his接口返回为空");
        }
        if (!"00".equals(outPayPretResDTOFrontResponse.getBody().getResponseHeadDTO().getRetCode())) {
            return FrontResponse.error(outPayPretResDTOFrontResponse.getTransactionId(), "0", outPayPretResDTOFrontResponse.getBody().getResponseHeadDTO().getRetMsg());
        }
        ComfirmPayNewRes comfirmPayNewRes = new ComfirmPayNewRes();
        // The HIS transaction number fills both admId and receiptId; comfirmPayReal sends its
        // request's preSettlementNo under the same hisTransNo field.
        comfirmPayNewRes.setAdmId(outPayPretResDTOFrontResponse.getBody().getData().getHisTransNo());
        comfirmPayNewRes.setAmount(outPayPretResDTOFrontResponse.getBody().getData().getPayAmount());
        comfirmPayNewRes.setReceiptId(outPayPretResDTOFrontResponse.getBody().getData().getHisTransNo());
        comfirmPayNewRes.setRemark(outPayPretResDTOFrontResponse.getBody().getData().getExtend1());
        // Success uses the transaction id echoed by HIS, unlike the query methods, which reuse the
        // request's.
        return FrontResponse.success(outPayPretResDTOFrontResponse.getTransactionId(), comfirmPayNewRes);
    }

    /**
     * Reports a completed payment to HIS. Like comfirmPayNew it has no try block, so a null
     * respmsg, an accdate that cannot be parsed or a missing data node throws to the caller.
     */
    @Override
    public FrontResponse<ComfirmPayNewRes> comfirmPayReal(FrontRequest<ComfirmPayNewReq> param) {
        ComfirmPayNewReq body = param.getBody();
        Map<String, Object> paramMap = new HashMap<>();
        OutpatientPaymentReqDTO outpatientPaymentReqDTO = new OutpatientPaymentReqDTO();
        outpatientPaymentReqDTO.setHisTransNo(body.getPreSettlementNo());
        outpatientPaymentReqDTO.setAppid(body.getPatientId());
        outpatientPaymentReqDTO.setHosCardType("66");
        outpatientPaymentReqDTO.setHosCardNo(body.getCardNo());
        outpatientPaymentReqDTO.setPrescriptionNos(body.getId());
        // The single paid amount from respmsg is copied into every amount field (prescriptions,
        // pay, bank and order amount), so HIS sees the whole sum as one source.
        outpatientPaymentReqDTO.setPrescriptionsAmount(body.getRespmsg().getPayment());
        outpatientPaymentReqDTO.setPayAmount(body.getRespmsg().getPayment());
        // Pay method "04" and pay type "01" are fixed codes sent with every confirmation.
        outpatientPaymentReqDTO.setPayMethod("04");
        // The payment order id fills both the bank-card field and the merchant order number, while
        // flowNo becomes the order number.
        outpatientPaymentReqDTO.setPayBankCardNo(body.getRespmsg().getOrderid());
        outpatientPaymentReqDTO.setBankPayAmount(body.getRespmsg().getPayment());
        outpatientPaymentReqDTO.setOrderNum(body.getFlowNo());
        outpatientPaymentReqDTO.setMerchantOrderNum(body.getRespmsg().getOrderid());
        outpatientPaymentReqDTO.setAmount(body.getRespmsg().getPayment());
        outpatientPaymentReqDTO.setPayType("01");
        // Hutool's DateUtil.parse detects the accdate format, and the result is split into a
        // yyyyMMdd date and an HHmmss time; both lines parse the same string, so they describe the
        // same instant.
        outpatientPaymentReqDTO.setPaymentDate(DateUtil.format(DateUtil.parse(body.getRespmsg().getAccdate()), "yyyyMMdd"));
        outpatientPaymentReqDTO.setPaymentTime(DateUtil.format(DateUtil.parse(body.getRespmsg().getAccdate()), "HHmmss"));
        paramMap.put(EntityKeyEnum.OUTPATIENT_PAYMENT.getValue(), outpatientPaymentReqDTO);
        log.info("门诊缴费请求his入参 - > {}", com.alibaba.fastjson2.JSON.toJSONString(paramMap, JSONWriter.Feature.WriteMapNullValue));
        FrontResponse<OutpatientPaymentResDTO> outpatientPaymentResDTOFrontResponse = hisRemoteService.requestHis(param.getTransactionId(),
                MethodCodeEnum.OUTPATIENT_PAYMENT.getValue(), paramMap, OutpatientPaymentResDTO.class);
        log.info("门诊缴费请求his出参 - > {}", com.alibaba.fastjson2.JSON.toJSONString(outpatientPaymentResDTOFrontResponse, JSONWriter.Feature.WriteMapNullValue));
        if (Objects.isNull(outpatientPaymentResDTOFrontResponse)) {
            return FrontResponse.error(param.getTransactionId(), "0", "his接口返回为空");
        }
        if (Objects.isNull(outpatientPaymentResDTOFrontResponse.getBody())) {
            return FrontResponse.error(outpatientPaymentResDTOFrontResponse.getTransactionId(), "0", "his接口返回为空");
        }
        if (Objects.isNull(outpatientPaymentResDTOFrontResponse.getBody().getResponseHeadDTO())) {
            return FrontResponse.error(outpatientPaymentResDTOFrontResponse.getTransactionId(), "0", "his接口返回为空");
        }
        if (!"00".equals(outpatientPaymentResDTOFrontResponse.getBody().getResponseHeadDTO().getRetCode())) {
            return FrontResponse.error(outpatientPaymentResDTOFrontResponse.getTransactionId(), "0", outpatientPaymentResDTOFrontResponse.getBody().getResponseHeadDTO().getRetMsg());
        }
        ComfirmPayNewRes comfirmPayNewRes = new ComfirmPayNewRes();
        // Front field names do not match the HIS names: admId comes from extend2, billtime from
        // extend1, amount from hosCardAmount and cardNo from the receipt number, so any change
        // must follow both contracts.
        comfirmPayNewRes.setAdmId(outpatientPaymentResDTOFrontResponse.getBody().getData().getExtend2());
        comfirmPayNewRes.setBilltime(outpatientPaymentResDTOFrontResponse.getBody().getData().getExtend1());
        comfirmPayNewRes.setAmount(outpatientPaymentResDTOFrontResponse.getBody().getData().getHosCardAmount());
        comfirmPayNewRes.setReceiptId(outpatientPaymentResDTOFrontResponse.getBody().getData().getHisTransNo());
        comfirmPayNewRes.setCardNo(outpatientPaymentResDTOFrontResponse.getBody().getData().getReceiptNo());
        return FrontResponse.success(outpatientPaymentResDTOFrontResponse.getTransactionId(), comfirmPayNewRes);
    }

    /**
     * Sends the MEDICAL_INSURANCE_PAYMENT request with the front body passed through unchanged; it
     * has no try block, and its reply check differs from the other calls.
     */
    @Override
    public FrontResponse<OutpatientYbPaymentResDTO> ybComfirmPayReal(FrontRequest<ComfirmPayYbNewReq> param) {
        ComfirmPayYbNewReq body = param.getBody();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(EntityKeyEnum.MEDICAL_INSURANCE_PAYMENT.getValue(), body);
        // Adds a ResponseHeadReqVO, built here with no fields set, under the key "ee";
        // hisDetailsUpload adds the same pair.
        paramMap.put("ee", new ResponseHeadReqVO());
        log.info("医保门诊缴费请求his入参 - > {}", com.alibaba.fastjson2.JSON.toJSONString(paramMap, JSONWriter.Feature.WriteMapNullValue));
        FrontResponse<OutpatientYbPaymentResDTO> outpatientYbPaymentResDTOFrontResponse = hisRemoteService.requestHis(param.getTransactionId(),
            MethodCodeEnum.MEDICAL_INSURANCE_PAYMENT.getValue(), paramMap, OutpatientYbPaymentResDTO.class);
        log.info("医保门诊缴费请求his出参 - > {}", com.alibaba.fastjson2.JSON.toJSONString(outpatientYbPaymentResDTOFrontResponse, JSONWriter.Feature.WriteMapNullValue));
        if (Objects.isNull(outpatientYbPaymentResDTOFrontResponse)) {
            return FrontResponse.error(param.getTransactionId(), "0", "his接口返回为空");
        }
        if (Objects.isNull(outpatientYbPaymentResDTOFrontResponse.getBody())) {
            return FrontResponse.error(outpatientYbPaymentResDTOFrontResponse.getTransactionId(), "0", "his接口返回为空");
        }
        // No head is checked here; only a resultCode equal to "0" marks failure, with errorMsg
        // forwarded, so a null or any other code counts as success.
        if ("0".equals(outpatientYbPaymentResDTOFrontResponse.getBody().getResultCode())) {
            return FrontResponse.error(outpatientYbPaymentResDTOFrontResponse.getTransactionId(), "0", outpatientYbPaymentResDTOFrontResponse.getBody().getErrorMsg());
        }
        // The HIS body is returned unchanged, so the front response shape follows
        // OutpatientYbPaymentResDTO.
        return FrontResponse.success(outpatientYbPaymentResDTOFrontResponse.getTransactionId(), outpatientYbPaymentResDTOFrontResponse.getBody());
    }

    /**
     * Uploads detail records by passing the front body through, with the same map layout as
     * ybComfirmPayReal but the head and "00" checks of the other calls; with no try block,
     * exceptions from the remote call propagate.
     */
    @Override
    public FrontResponse<DetailsUploadResDTO> hisDetailsUpload(FrontRequest<HisDetailsUploadReq> param) {
        HisDetailsUploadReq body = param.getBody();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(EntityKeyEnum.DETAILS_UPLOAD.getValue(), body);
        paramMap.put("ee", new ResponseHeadReqVO());
        log.info("5010 his明细上传请求his入参 - > {}", com.alibaba.fastjson2.JSON.toJSONString(paramMap, JSONWriter.Feature.WriteMapNullValue));
        FrontResponse<DetailsUploadResDTO> detailsUploadResDTOFrontResponse = hisRemoteService.requestHis(param.getTransactionId(),
            MethodCodeEnum.DETAILS_UPLOAD.getValue(), paramMap, DetailsUploadResDTO.class);
        log.info("5010 his明细上传请求his出参 - > {}", com.alibaba.fastjson2.JSON.toJSONString(detailsUploadResDTOFrontResponse, JSONWriter.Feature.WriteMapNullValue));
        if (Objects.isNull(detailsUploadResDTOFrontResponse)) {
            return FrontResponse.error(param.getTransactionId(), "0", "his接口返回为空");
        }
        if (Objects.isNull(detailsUploadResDTOFrontResponse.getBody())) {
            return FrontResponse.error(detailsUploadResDTOFrontResponse.getTransactionId(), "0", "his接口返回为空");
        }
        if (Objects.isNull(detailsUploadResDTOFrontResponse.getBody().getResponseHeadDTO())) {
            return FrontResponse.error(detailsUploadResDTOFrontResponse.getTransactionId(), "0", "his接口返回为空");
        }
        if (!"00"
            .equals(detailsUploadResDTOFrontResponse.getBody().getResponseHeadDTO().getRetCode())) {
            return FrontResponse.error(detailsUploadResDTOFrontResponse.getTransactionId(), "0", detailsUploadResDTOFrontResponse.getBody().getResponseHeadDTO().getRetMsg());
        }
        // On success the HIS body is returned unchanged with the response's transaction id.
        return FrontResponse.success(detailsUploadResDTOFrontResponse.getTransactionId(), detailsUploadResDTOFrontResponse.getBody());
    }
}
