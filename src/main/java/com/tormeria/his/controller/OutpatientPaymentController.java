/*
 * Exposes the outpatient payment REST endpoints under /outpatientPay. Each handler accepts a POST,
 * binds its body into a FrontRequest wrapper and passes it unchanged to the injected
 * OutpatientPaymentService. The service's FrontResponse is returned as is. The controller keeps no
 * state beyond that service reference and does no checking of its own, so every rule about inputs
 * and results lives in the service.
 */
package com.tormeria.his.controller;

import com.tormeria.his.api.OutpatientPaymentApi;
import com.tormeria.his.service.OutpatientPaymentService;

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

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 门诊缴费Controller层
 */
@RequestMapping("/outpatientPay")
@RestController
@Api(tags = "门诊缴费业务API")
public class OutpatientPaymentController implements OutpatientPaymentApi {

     @Resource
     private OutpatientPaymentService outpatientPaymentService;


     @RequestMapping(value = "/getAdmission", method = RequestMethod.POST)
     @ApiOperation(value = "就诊记录查询", notes = "获取用户就诊记录信息")
     public FrontResponse<GetAdmissionRes> getAdmission(@RequestBody FrontRequest<GetAdmissionReq> param) {
          return outpatientPaymentService.getAdmission(param);
     }
     /**
      * Takes the same request type as getAdmission but calls a separate service method and returns
      * the insurance admission DTO instead of GetAdmissionRes.
      */
     @RequestMapping(value = "/getYbAdmission", method = RequestMethod.POST)
     @ApiOperation(value = "获取医保缴费记录", notes = "获取医保缴费记录")
     public FrontResponse<GetOutPatientYbAdmResDTO> getYbAdmission(@RequestBody FrontRequest<GetAdmissionReq> param) {
          return outpatientPaymentService.getYbAdmission(param);
     }

     @RequestMapping(value = "/payItem", method = RequestMethod.POST)
     @ApiOperation(value = "获取门诊收费项目", notes = "HIS 需要根据自己本身的业务规则返回病人的待收费项目。App根据此接口返回的项目进行收费")
     public FrontResponse<PayItemRes> payItem(@RequestBody FrontRequest<PayItemReq> param) {
          return outpatientPaymentService.payItem(param);
     }

     /**
      * Its operation text marks it as pre-settlement. It shares request and response types with
      * comfirmPayReal, and only the service method it calls tells the two apart.
      */
     @RequestMapping(value = "/comfirmPayNew", method = RequestMethod.POST)
     @ApiOperation(value = "门诊收费确认接口 预结算", notes = "APP门诊收费成功，向HIS确认")
     public FrontResponse<ComfirmPayNewRes> comfirmPayNew(@RequestBody FrontRequest<ComfirmPayNewReq> param) {
          return outpatientPaymentService.comfirmPayNew(param);
     }

     @RequestMapping(value = "/comfirmPayReal", method = RequestMethod.POST)
     @ApiOperation(value = "门诊收费确认接口", notes = "APP门诊收费成功，向HIS确认")
     public FrontResponse<ComfirmPayNewRes> comfirmPayReal(@RequestBody FrontRequest<ComfirmPayNewReq> param) {
          return outpatientPaymentService.comfirmPayReal(param);
     }

     /**
      * Uses the insurance request variant ComfirmPayYbNewReq and returns OutpatientYbPaymentResDTO
      * rather than ComfirmPayNewRes.
      */
     @RequestMapping(value = "/ybComfirmPayReal", method = RequestMethod.POST)
     @ApiOperation(value = "医保缴费接口", notes = "医保缴费接口")
     public FrontResponse<OutpatientYbPaymentResDTO> ybComfirmPayReal(@RequestBody FrontRequest<ComfirmPayYbNewReq> param) {
          return outpatientPaymentService.ybComfirmPayReal(param);
     }
     /**
      * The detail upload pass-through; like the other handlers it returns whatever the service
      * builds, without change.
      */
     @RequestMapping(value = "/hisDetailsUpload", method = RequestMethod.POST)
     @ApiOperation(value = "his明细上传接口", notes = "his明细上传接口")
     public FrontResponse<DetailsUploadResDTO> hisDetailsUpload(@RequestBody FrontRequest<HisDetailsUploadReq> param) {
          return outpatientPaymentService.hisDetailsUpload(param);
     }
}
