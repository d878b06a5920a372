/*
 * Looks up and registers patient visit cards by calling a remote HIS through HisRemoteService and
 * translating between front-end VOs and HIS DTOs. A lookup sends one identifier, checks the HIS
 * reply layer by layer and maps the patient data back. Registration runs in two calls that must
 * happen in order: registerHealthCard first gets a QR code from a separate web-service endpoint,
 * then registerCard sends that code as the card number when creating the visit card. Every failure
 * comes back as FrontResponse.error with code "0" instead of an exception.
 */
package com.tormeria.his.service.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdcardUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONWriter;
import com.tormeria.his.common.enums.EntityKeyEnum;
import com.tormeria.his.common.enums.MethodCodeEnum;
import com.tormeria.his.pojo.dto.CreateCardReqDTO;
import com.tormeria.his.pojo.dto.CreateCardResDTO;
import com.tormeria.his.pojo.dto.QueryCardInfoReqDTO;
import com.tormeria.his.pojo.dto.QueryCardInfoResDTO;
import com.tormeria.his.pojo.dto.registerHealthCard;
import com.tormeria.his.pojo.dto.registerHealthCardResDTO;
import com.tormeria.his.service.HisRemoteService;
import com.tormeria.his.service.ICardService;
import com.tormeria.his.utils.SnowflakeIdWorker;

import his.pojo.vo.base.FrontRequest;
import his.pojo.vo.base.FrontResponse;
import his.pojo.vo.card.QueryCardInfoReqVO;
import his.pojo.vo.card.QueryCardInfoResVO;
import his.pojo.vo.card.RegisteredCardReqVO;
import his.pojo.vo.card.RegisteredCardResVO;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CardServiceImpl implements ICardService {
    private static final Logger log = LoggerFactory.getLogger(CardServiceImpl.class);
    /**
     * Used by both flows: requestHis for the card lookup and visit-card creation, and
     * requestHisUrl for the health-card call that targets an explicit endpoint and operation.
     */
    @Autowired
    private HisRemoteService hisRemoteService;

    @Autowired
    private SnowflakeIdWorker snowflakeIdWorker;

    /**
     * 查询就诊卡信息
     *
     * @param param
     * @return
     */
    @Override
    public FrontResponse<QueryCardInfoResVO> queryCardInfo(FrontRequest<QueryCardInfoReqVO> param) {
        // Any exception thrown below is turned into a generic error, including
        // NullPointerExceptions from reply fields that are not null-checked, such as getData() or
        // getSex().
        try {
            // 请求参数
            QueryCardInfoReqVO paramBody = param.getBody();
            QueryCardInfoReqDTO hisQueryCardInfoReqVO = new QueryCardInfoReqDTO();

            // Only one identifier is sent: the card number when it is filled, else the credential
            // number.
            if(!StrUtil.isNotBlank(paramBody.getCardNo())){
                hisQueryCardInfoReqVO.setHosCardNo(paramBody.getCredNo());
            }else{
                hisQueryCardInfoReqVO.setHosCardNo(paramBody.getCardNo());
            }
            // This fixed card type goes with every lookup. registerCard sends the same value when
            // it creates a card.
            hisQueryCardInfoReqVO.setHosCardType("66");
            //转参
            Map cardInfoMap = new HashMap();
            // The DTO travels as the only entry of a map keyed by the QUERY_CARD_INFO entity key.
            // Card creation uses a map of the same shape keyed by CREATE_CARD.
            cardInfoMap.put(EntityKeyEnum.QUERY_CARD_INFO.getValue(), hisQueryCardInfoReqVO);
            //发起请求
            log.info("请求his获取患者就诊卡信息入参 - > {}", JSON.toJSONString(cardInfoMap,JSONWriter.Feature.WriteMapNullValue));
            // The caller's transaction id goes with the call, and the reply body is read as
            // QueryCardInfoResDTO.
            FrontResponse<QueryCardInfoResDTO> queryCardInfoResDTOFrontResponse = hisRemoteService.requestHis(param.getTransactionId(), MethodCodeEnum.FIND_PATIENT_INFO.getValue(),
                    cardInfoMap, QueryCardInfoResDTO.class);
            log.info("请求his获取患者就诊卡信息出参 - > {}", JSON.toJSONString(queryCardInfoResDTOFrontResponse,JSONWriter.Feature.WriteMapNullValue));
            // The checks go from the outside in: response, body, head, then retCode. A null at any
            // level gives the same "empty reply" error, and any retCode other than "00" passes on
            // the HIS retMsg. This first check uses the request's transaction id because there is
            // no response to read one from.
            if (Objects.isNull(queryCardInfoResDTOFrontResponse)) {
                return FrontResponse.error(param.getTransactionId(), "0", "his接口返回为空");
            }
            if (Objects.isNull(queryCardInfoResDTOFrontResponse.getBody())) {
                return FrontResponse.error(queryCardInfoResDTOFrontResponse.getTransactionId(), "0", "his接口返回为空");
            }
            if (Objects.isNull(queryCardInfoResDTOFrontResponse.getBody().getResponseHeadDTO())) {
                return FrontResponse.error(queryCardInfoResDTOFrontResponse.getTransactionId(), "0", "his接口返回为空");
            }
            if (!"00".equals(queryCardInfoResDTOFrontResponse.getBody().getResponseHeadDTO().getRetCode())) {
                return FrontResponse.error(queryCardInfoResDTOFrontResponse.getTransactionId(), "0", queryCardInfoResDTOFrontResponse.getBody().getResponseHeadDTO().getRetMsg());
            }
            // A reply whose data carries hosCardType "1" counts as the patient having no card,
            // even when retCode is "00".
            if("1".equals(queryCardInfoResDTOFrontResponse.getBody().getData().getHosCardType())){
                return FrontResponse.error(queryCardInfoResDTOFrontResponse.getTransactionId(), "0", "当前患者暂无就诊卡");
            }

            //转参，返回给前台
            QueryCardInfoResVO queryCardInfoResVO = new QueryCardInfoResVO();
            queryCardInfoResVO.setTelephone(queryCardInfoResDTOFrontResponse.getBody().getData().getPhone());
            // The ids are mapped crosswise: the front cardNo takes HIS patientId, and the front
            // patientId takes HIS hosCardNo. registerCard fills its result the same way.
            queryCardInfoResVO.setCardNo(queryCardInfoResDTOFrontResponse.getBody().getData().getPatientId());
            queryCardInfoResVO.setCredNo(queryCardInfoResDTOFrontResponse.getBody().getData().getCertNo());
            queryCardInfoResVO.setPatientId(queryCardInfoResDTOFrontResponse.getBody().getData().getHosCardNo());
            queryCardInfoResVO.setDob(queryCardInfoResDTOFrontResponse.getBody().getData().getBirth());
            // Credential type and card type are fixed values and are not read from the HIS reply.
            queryCardInfoResVO.setCredType("01");
            queryCardInfoResVO.setCardType("1702");
            queryCardInfoResVO.setAddress(queryCardInfoResDTOFrontResponse.getBody().getData().getAddress());
            queryCardInfoResVO.setName(queryCardInfoResDTOFrontResponse.getBody().getData().getName());
            // Only "01" maps to 男. Every other code maps to 女, and a null sex throws, which the
            // catch turns into the generic lookup error.
            queryCardInfoResVO.setSex(queryCardInfoResDTOFrontResponse.getBody().getData().getSex().equals("01") ? "男" : "女");
            return FrontResponse.success(param.getTransactionId(), queryCardInfoResVO);
        } catch (Exception e) {
            log.info("查询就诊卡异常", e);
            // The catch logs at info level and replies with the request's transaction id.
            return FrontResponse.error(param.getTransactionId(), "0", "查询就诊卡异常");
        }
    }

    /**
     * Gets an electronic health-card QR code for registerCard. It sends fixed region and
     * institution codes plus the patient's fields to the endpoint's "MainProcess" operation. On
     * success the body is the QR code object, and on failure it returns an error with code "0". It
     * catches nothing itself, so a missing head or body in the reply throws to registerCard's try.
     */
    private FrontResponse registerHealthCard(FrontRequest<RegisteredCardReqVO> param){
        //请求参数
        RegisteredCardReqVO body = param.getBody();

        Map createCardMap = new HashMap();
        registerHealthCard registerHealthCard= new registerHealthCard();
        registerHealthCard.setCityCode("620000");
        registerHealthCard.setSqfs("8");
        registerHealthCard.setYljgdm("620000000726");
        registerHealthCard.setZjlxdm("01");
        registerHealthCard.setZjhm(body.getCredNo());
        registerHealthCard.setXm(body.getName());
        // Front sex "M" becomes "1" and any other value becomes "2". A null sex throws.
        registerHealthCard.setXbdm(body.getSex().equals("M")? "1" : "2");
        registerHealthCard.setBrdhhm(body.getTelephone());
        // Hutool's DateUtil.now() gives the current time as "yyyy-MM-dd HH:mm:ss".
        registerHealthCard.setTradeTime(DateUtil.now());
        registerHealthCard.setMzdm(body.getNation());

        createCardMap.put(EntityKeyEnum.CREATE_CARD.getValue(), registerHealthCard);
        log.info("请求his办理诊卡入参 - > {}", JSON.toJSONString(createCardMap,JSONWriter.Feature.WriteMapNullValue));
        //发起请求
        FrontResponse<registerHealthCardResDTO> registerHealthCardResDTOFrontResponse = hisRemoteService.requestHisUrl("http://203.0.113.10:57772/csp/hosp/HEREN.BS.DZJKK.DZJKKBusinessWS.CLS?WSDL","MainProcess",param.getTransactionId(),
                MethodCodeEnum.CREATE_ELECTRONIC_CARD.getValue(), createCardMap, registerHealthCardResDTO.class);
        log.info("请求his办理诊卡出参 - > {}", JSON.toJSONString(registerHealthCardResDTOFrontResponse,JSONWriter.Feature.WriteMapNullValue));
        // Only the response itself is null-checked. A null body or head throws instead.
        if(null == registerHealthCardResDTOFrontResponse){
            return  FrontResponse.error(param.getTransactionId(), "0", "his接口返回为空");
        }
        // A trade status of "AE" is a rejection, and the head's tradeMessage becomes the error
        // text.
        if(registerHealthCardResDTOFrontResponse.getBody().getHead().getTradeStatus().equals("AE")){
            return  FrontResponse.error(param.getTransactionId(), "0", registerHealthCardResDTOFrontResponse.getBody().getHead().getTradeMessage());
        }
        // A reply that is not "AE" but has no QR code still fails, with the same head message.
        if(null == registerHealthCardResDTOFrontResponse.getBody().getBody().getQrcode()){
            return  FrontResponse.error(param.getTransactionId(), "0", registerHealthCardResDTOFrontResponse.getBody().getHead().getTradeMessage());
        }
        // The QR code is put in the response body, and registerCard reads it back through
        // toString().
        return FrontResponse.success(param.getTransactionId(),registerHealthCardResDTOFrontResponse.getBody().getBody().getQrcode());
    }

    /**
     * 注册就诊卡
     * @param param
     * @return
     */
    @Override
    public FrontResponse<RegisteredCardResVO> registerCard(FrontRequest<RegisteredCardReqVO> param) {
        log.info("注册就诊卡入参：" + JSON.toJSONString(param));
        try{
            // The health-card step must succeed first, because its QR code becomes hosCardNo for
            // the visit card below.
            FrontResponse registerHealthCardFrontResponse = registerHealthCard(param);
            if(null == registerHealthCardFrontResponse){
                return FrontResponse.error(param.getTransactionId(), "0", "注册就诊卡失败");
            }else if("0".equals(registerHealthCardFrontResponse.getCode())){
                return FrontResponse.error(param.getTransactionId(), "0", "注册就诊卡失败");
            }else if(null == registerHealthCardFrontResponse.getBody().toString()){
                return FrontResponse.error(param.getTransactionId(), "0", "注册就诊卡失败");
            }
            //请求参数
            RegisteredCardReqVO body = param.getBody();

            Map createCardMap = new HashMap();

            //请求his方参数
            CreateCardReqDTO createCardReqVo = new CreateCardReqDTO();
            // The age is computed from the ID number. At 18 or older the flag is "2", below 18 it
            // is "1"; for example, an age of 17 gives "1" and 18 gives "2".
            int ageByIdCard = IdcardUtil.getAgeByIdCard(body.getCredNo());
            if(ageByIdCard >= 18){
                createCardReqVo.setHosCardFlag("2");
            }else{
                createCardReqVo.setHosCardFlag("1");
            }
            createCardReqVo.setName(body.getName());
            createCardReqVo.setCertNo(body.getCredNo());
            createCardReqVo.setHosCardNo(registerHealthCardFrontResponse.getBody().toString());
            createCardReqVo.setAddress(body.getAddress());
            createCardReqVo.setPhone(body.getTelephone());
            // Birth date and sex come from the ID number, not from the request's sex field that
            // registerHealthCard used. A gender code of 1 maps to "M", anything else to "F".
            createCardReqVo.setBirth(IdcardUtil.getBirthByIdCard(body.getCredNo()));
            createCardReqVo.setSex(IdcardUtil.getGenderByIdCard(body.getCredNo()) == 1 ? "M" : "F");
            createCardReqVo.setHosCardType("66");

            createCardMap.put(EntityKeyEnum.CREATE_CARD.getValue(), createCardReqVo);
            log.info("请求his办理诊卡入参 - > {}", JSON.toJSONString(createCardMap,JSONWriter.Feature.WriteMapNullValue));
            //发起请求
            FrontResponse<CreateCardResDTO> createCardResDTOFrontResponse = hisRemoteService.requestHis(param.getTransactionId(), MethodCodeEnum.CREATE_VISIT_CARD.getValue(),
                    createCardMap, CreateCardResDTO.class);
            log.info("请求his办理诊卡出参 - > {}", JSON.toJSONString(createCardResDTOFrontResponse,JSONWriter.Feature.WriteMapNullValue));
            // Same outside-in chain as queryCardInfo: a null at any level gives the empty-reply
            // error, and a retCode other than "00" passes on retMsg.
            if (Objects.isNull(createCardResDTOFrontResponse)) {
                return FrontResponse.error(param.getTransactionId(), "0", "his接口返回为空");
            }
            if (Objects.isNull(createCardResDTOFrontResponse.getBody())) {
                return FrontResponse.error(createCardResDTOFrontResponse.getTransactionId(), "0", "his接口返回为空");
            }
            if (Objects.isNull(createCardResDTOFrontResponse.getBody().getResponseHeadDTO())) {
                return FrontResponse.error(createCardResDTOFrontResponse.getTransactionId(), "0", "his接口返回为空");
            }
            if (!"00".equals(createCardResDTOFrontResponse.getBody().getResponseHeadDTO().getRetCode())) {
                return FrontResponse.error(createCardResDTOFrontResponse.getTransactionId(), "0", createCardResDTOFrontResponse.getBody().getResponseHeadDTO().getRetMsg());
            }

            RegisteredCardResVO registeredCardResVO = new RegisteredCardResVO();
            // The front cardNo takes the HIS patientId, while the front patientId takes the QR
            // code sent as hosCardNo. This matches how queryCardInfo maps a later lookup.
            registeredCardResVO.setCardNo(createCardResDTOFrontResponse.getBody().getData().getPatientId());
            registeredCardResVO.setPatientId(registerHealthCardFrontResponse.getBody().toString());
            registeredCardResVO.setCredType("01");
            registeredCardResVO.setCardType("1702");
            return FrontResponse.success(param.getTransactionId(), registeredCardResVO);
        }catch (Exception e){
            // A failure after the health card was issued lands here too, so the caller only sees
            // the generic registration error.
            log.info("注册就诊卡异常", e);
            return FrontResponse.error(param.getTransactionId(), "0", "注册就诊卡异常");
        }

    }
}
