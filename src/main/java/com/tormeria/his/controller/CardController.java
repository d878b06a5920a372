/*
 * Exposes two visit-card jobs as POST endpoints under /card. Each endpoint takes a FrontRequest
 * envelope of transactionId plus body, hands it unchanged to ICardService, and returns that
 * service's FrontResponse as JSON; the controller adds no logic of its own.
 */
package com.tormeria.his.controller;

import com.tormeria.his.service.ICardService;

import his.pojo.vo.base.FrontRequest;
import his.pojo.vo.base.FrontResponse;
import his.pojo.vo.card.QueryCardInfoReqVO;
import his.pojo.vo.card.QueryCardInfoResVO;
import his.pojo.vo.card.RegisteredCardReqVO;
import his.pojo.vo.card.RegisteredCardResVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 就诊卡Controller层
 */
@RequestMapping("/card")
@RestController
@Api(tags = "就诊卡业务API")
public class CardController {

     @Resource
     private ICardService cardService;

     /**
      * Looks a card up by card number or ID number; the request and reply shapes are
      * QueryCardInfoReqVO and QueryCardInfoResVO.
      */
     @RequestMapping(value = "/queryCardInfo", method = RequestMethod.POST)
     @ApiOperation(value = "就诊卡查询", notes = "按卡号或证件号查询患者就诊卡信息")
     public FrontResponse<QueryCardInfoResVO> queryCardInfo(@RequestBody FrontRequest<QueryCardInfoReqVO> param) {
          return cardService.queryCardInfo(param);
     }

     /**
      * Only POST is mapped, so Spring refuses a GET to this path with 405.
      */
     @RequestMapping(value = "/registerCard", method = RequestMethod.POST)
     @ApiOperation(value = "注册就诊卡", notes = "先办理电子健康卡，再在HIS建就诊卡")
     public FrontResponse<RegisteredCardResVO> registerCard(@RequestBody FrontRequest<RegisteredCardReqVO> param) {
          return cardService.registerCard(param);
     }
}
