/*
 * Sends one request to the HIS web service and reads the reply into a typed object. requestHis
 * supplies the configured address and operation to requestHisUrl. requestHisUrl builds XML with
 * toXml, sends it through CxfClientUtil, unmarshals the reply with JAXB and wraps it in a success
 * FrontResponse. Any exception along that path is logged and becomes a null return.
 */
package com.tormeria.his.service.impl;

import com.tormeria.his.service.HisRemoteService;
import com.tormeria.his.utils.CxfClientUtil;

import his.pojo.vo.base.FrontResponse;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * @Description 调用HIS webservice实现
 **/
@Service
public class HisRemoteServiceImpl implements HisRemoteService {

    private static final Logger log = LoggerFactory.getLogger(HisRemoteServiceImpl.class);

    /**
     * Neither property has a default, so if either is absent from the configuration the bean
     * cannot be created and startup fails.
     */
    @Value("${his.url}")
    private String hisUrl;

    @Value("${his.method}")
    private String hisMethod;

    @Autowired
    private CxfClientUtil cxfClientUtil;

    @Override
    public <T> FrontResponse<T> requestHis(String transactionId, String methodCode, Map<String, Object> params, Class<T> clazz) {
        return requestHisUrl(hisUrl, hisMethod, transactionId, methodCode, params, clazz);
    }

    @Override
    public <T> FrontResponse<T> requestHisUrl(String wsdlUrl, String operation, String transactionId, String methodCode,
                                              Map<String, Object> params, Class<T> clazz) {
        try {
            String requestXml = toXml(params);
            log.info("his请求【{}】：{}", methodCode, requestXml);
            // The method code goes as the first operation argument and the XML as the second; the
            // operation's first output is cast to String.
            String responseXml = cxfClientUtil.invoke(wsdlUrl, operation, methodCode, requestXml);
            log.info("his响应【{}】：{}", methodCode, responseXml);
            // Unmarshalling against the declared type accepts any root element name; a new
            // JAXBContext is built on every call.
            T body = JAXBContext.newInstance(clazz).createUnmarshaller()
                    .unmarshal(new StreamSource(new StringReader(responseXml)), clazz).getValue();
            return FrontResponse.success(transactionId, body);
        } catch (Exception e) {
            log.error("请求his异常【{}】", methodCode, e);
            return null;
        }
    }

    /**
     * Writes each map entry, in iteration order, as a fragment named by its key inside one Request
     * element; JAXB_FRAGMENT stops a declaration from being written for each entry. A null value
     * throws here and so ends as a null response.
     */
    private String toXml(Map<String, Object> params) throws JAXBException {
        StringWriter writer = new StringWriter().append("<Request>");
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Class type = entry.getValue().getClass();
            Marshaller marshaller = JAXBContext.newInstance(type).createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
            marshaller.marshal(new JAXBElement(new QName(entry.getKey()), type, entry.getValue()), writer);
        }
        return writer.append("</Request>").toString();
    }
}
