package com.tormeria.his.service;

import his.pojo.vo.base.FrontRequest;
import his.pojo.vo.base.FrontResponse;
import his.pojo.vo.card.QueryCardInfoReqVO;
import his.pojo.vo.card.QueryCardInfoResVO;
import his.pojo.vo.card.RegisteredCardReqVO;
import his.pojo.vo.card.RegisteredCardResVO;

/**
 * <p>就诊卡</p >
 */
public interface ICardService {
    /**
     * 查询就诊卡信息
     */
    FrontResponse<QueryCardInfoResVO> queryCardInfo(FrontRequest<QueryCardInfoReqVO> param);

    /**
     * 注册就诊卡
     */
    FrontResponse<RegisteredCardResVO> registerCard(FrontRequest<RegisteredCardReqVO> param);
}
