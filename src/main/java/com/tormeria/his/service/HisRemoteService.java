package com.tormeria.his.service;

import his.pojo.vo.base.FrontResponse;

import java.util.Map;

/**
 * <p>调用HIS webservice</p >
 * The request map becomes one XML document with a child per entry, named by its key; the reply
 * XML is read into {@code clazz}. A failed call gives null.
 */
public interface HisRemoteService {

    /**
     * 按配置的 his.url、his.method 请求HIS
     */
    <T> FrontResponse<T> requestHis(String transactionId, String methodCode, Map<String, Object> params, Class<T> clazz);

    /**
     * 请求指定地址的webservice
     */
    <T> FrontResponse<T> requestHisUrl(String wsdlUrl, String operation, String transactionId, String methodCode,
                                       Map<String, Object> params, Class<T> clazz);
}
