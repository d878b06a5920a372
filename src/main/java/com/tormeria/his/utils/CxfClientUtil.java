package com.tormeria.his.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.jaxws.endpoint.dynamic.JaxWsDynamicClientFactory;
import org.springframework.stereotype.Component;

/**
 * webservice动态调用：the client built from a WSDL is kept per address, since building it
 * compiles the WSDL's classes.
 */
@Component
public class CxfClientUtil {

    /**
     * One client per WSDL address, shared by all calls and never evicted.
     */
    private final Map<String, Client> clients = new ConcurrentHashMap<>();

    /**
     * 调用webservice方法，返回第一个出参
     */
    public String invoke(String wsdlUrl, String operation, Object... params) throws Exception {
        // If building the client throws, nothing is cached and the next call tries again.
        Client client = clients.computeIfAbsent(wsdlUrl, url -> JaxWsDynamicClientFactory.newInstance().createClient(url));
        Object[] result = client.invoke(operation, params);
        // Only the first return value is read; a non-string or an empty result throws.
        return (String) result[0];
    }
}
