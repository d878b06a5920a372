package com.tormeria.his.service;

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

/**
* <p>门诊支付</p >
*
**/
public interface OutpatientPaymentService {
    /**
     * 门诊获取待缴费
     * @param param
     * @return
     */
    FrontResponse<GetAdmissionRes> getAdmission(FrontRequest<GetAdmissionReq> param);
    /**
     * 门诊医保获取待缴费
     * @param param
     * @return
     */
    FrontResponse<GetOutPatientYbAdmResDTO> getYbAdmission(FrontRequest<GetAdmissionReq> param);

    /**
     * 门诊缴费详情获取
     * @param param
     * @return
     */
    FrontResponse<PayItemRes> payItem(FrontRequest<PayItemReq> param);

    /**
     * 门诊缴费信息确认
     * @param param
     * @return
     */
    FrontResponse<ComfirmPayNewRes> comfirmPayNew(FrontRequest<ComfirmPayNewReq> param);

    /**
     * 门诊缴费
     * @param param
     * @return
     */
    FrontResponse<ComfirmPayNewRes> comfirmPayReal(FrontRequest<ComfirmPayNewReq> param);

    /**
     * 门诊医保缴费
     * @param param
     * @return
     */
    FrontResponse<OutpatientYbPaymentResDTO> ybComfirmPayReal(FrontRequest<ComfirmPayYbNewReq> param);

    /**
     * 医保明细上传
     */
    FrontResponse<DetailsUploadResDTO> hisDetailsUpload(FrontRequest<HisDetailsUploadReq> param);
}
