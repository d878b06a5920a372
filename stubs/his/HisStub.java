/*
 * Stand-in, for local runs and tests only, for two servers this service talks to:
 *  - the hospital's HIS web service: one SOAP operation, MainProcess(methodCode, requestXml),
 *    answered per method code from its own memory (cards, settlements, payments) and the visits
 *    in visits.csv beside this file;
 *  - the medical-insurance gateway: POSTs under /org/local/api/hos/ and /hsa/hgs/, refused
 *    without a signature, otherwise answered with what they carried.
 * The app reaches the addresses its code names through -Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=<this port>; the target is read from the request line. JDK only, run from the
 * project root:  java stubs/his/HisStub.java [port]   (default 8091, 127.0.0.1 only)
 */
package stubs.his;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Keeps all state in memory for the life of one server: prescriptions loaded from the CSV rows at
 * start, where rows sharing a prescription number add items to one prescription, plus patients and
 * settlements created by later calls, with one counter numbering patient ids, settlement ids and
 * receipt numbers. Calls are expected in order: 1001 registers a card; 1014 or 5009 lists that
 * patient's unpaid prescriptions; 1015 lists a prescription's items; 1016_1 or 5010 totals the
 * chosen prescriptions into a settlement; 1016 or 5011 pays it. Each item counts price times
 * quantity, so rows of 12.50 × 2 and 3 × 1 settle at 28.00, and 1016 refuses any payAmount that
 * does not equal that total. Paying marks the settlement used and its prescriptions paid, so they
 * drop out of later lists and cannot be settled again. Each method call is answered while holding
 * this instance's lock, and any request that cannot be parsed gets status 500 with the error text.
 */
public class HisStub {

    static class Patient {
        String patientId, name, certNo, hosCardNo, hosCardType, phone, address, birth, sex;
    }

    static class Item {
        String itemNo, itemName, price, quantity, standard, detailType;

        BigDecimal total() {
            return new BigDecimal(price).multiply(new BigDecimal(quantity));
        }
    }

    static class Prescription {
        String certNo, no, time, doctor, deptId, deptName;
        List<Item> items = new ArrayList<>();
        boolean paid;

        BigDecimal total() {
            return items.stream().map(Item::total).reduce(BigDecimal.ZERO, BigDecimal::add);
        }
    }

    /** A pre-settlement (1016_1) or an insurance upload (5010), paid once. */
    static class Settlement {
        List<Prescription> prescriptions = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        boolean used;
    }

    private final List<Patient> patients = new ArrayList<>();
    private final Map<String, Prescription> prescriptions = new LinkedHashMap<>();
    private final Map<String, Settlement> settlements = new HashMap<>();
    private int sequence = 1000;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
        start(port);
        System.out.println("HIS and insurance gateway stand-in on 127.0.0.1:" + port);
    }

    public static HttpServer start(int port) throws IOException {
        HisStub stub = new HisStub();
        for (String line : Files.readAllLines(Path.of("stubs/his/visits.csv"))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                stub.load(line.split(",", -1));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", stub::handle);
        server.start();
        return server;
    }

    private void load(String[] f) {
        Prescription p = prescriptions.computeIfAbsent(f[1], no -> new Prescription());
        p.certNo = f[0];
        p.no = f[1];
        p.time = f[2];
        p.doctor = f[3];
        p.deptId = f[4];
        p.deptName = f[5];
        Item item = new Item();
        item.itemNo = f[6];
        item.itemName = f[7];
        item.price = f[8];
        item.quantity = f[9];
        item.standard = f[10];
        item.detailType = f[11];
        p.items.add(item);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String type = "text/xml; charset=utf-8";
        String reply;
        try {
            if (uri.getQuery() != null && uri.getQuery().equalsIgnoreCase("wsdl")) {
                String host = uri.getScheme() != null ? uri.getScheme() + "://" + uri.getRawAuthority()
                        : "http://" + exchange.getRequestHeaders().getFirst("Host");
                reply = wsdl(host + path);
            } else if (path.contains("/org/local/api/hos/") || path.contains("/hsa/hgs/")) {
                type = "application/json; charset=utf-8";
                if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
                    status = 401;
                    reply = "{\"message\":\"request is not signed\"}";
                } else {
                    reply = "{\"service\":\"" + path.substring(path.lastIndexOf('/') + 1) + "\",\"key\":\""
                            + exchange.getRequestHeaders().getFirst("x-hw-id") + "\",\"received\":" + body + "}";
                }
            } else {
                Document soap = parse(body);
                String methodCode = soap.getElementsByTagNameNS("*", "methodCode").item(0).getTextContent();
                String requestXml = soap.getElementsByTagNameNS("*", "requestXml").item(0).getTextContent();
                Map<String, String> in = new HashMap<>();
                NodeList elements = parse(requestXml).getElementsByTagName("*");
                for (int i = 0; i < elements.getLength(); i++) {
                    Element element = (Element) elements.item(i);
                    if (element.getElementsByTagName("*").getLength() == 0) {
                        in.putIfAbsent(element.getTagName(), element.getTextContent());
                    }
                }
                String result;
                synchronized (this) {
                    result = answer(methodCode, in);
                }
                reply = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                        + "<tns:MainProcessResponse xmlns:tns=\"http://tempuri.org/\"><MainProcessResult>" + esc(result)
                        + "</MainProcessResult></tns:MainProcessResponse></soap:Body></soap:Envelope>";
            }
        } catch (Exception e) {
            status = 500;
            reply = "stand-in could not read the request: " + e;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private String answer(String methodCode, Map<String, String> in) {
        switch (methodCode) {
            case "004": {
                if (blank(in.get("zjhm")) || blank(in.get("xm"))) {
                    return "<Response><head><tradeStatus>AE</tradeStatus><tradeMessage>证件号码和姓名不能为空</tradeMessage></head></Response>";
                }
                String qrcode = UUID.nameUUIDFromBytes((in.get("zjhm") + in.get("xm")).getBytes(StandardCharsets.UTF_8))
                        .toString().replace("-", "").toUpperCase();
                return "<Response><head><tradeStatus>AA</tradeStatus><tradeMessage>成功</tradeMessage></head><body>"
                        + el("qrcode", qrcode) + "</body></Response>";
            }
            case "1001": {
                if (patient(in.get("certNo")) != null) {
                    return fail("该证件号已建卡");
                }
                Patient p = new Patient();
                p.patientId = String.valueOf(++sequence);
                p.name = in.get("name");
                p.certNo = in.get("certNo");
                p.hosCardNo = in.get("hosCardNo");
                p.hosCardType = in.get("hosCardType");
                p.phone = in.get("phone");
                p.address = in.get("address");
                p.birth = in.get("birth");
                p.sex = in.get("sex");
                patients.add(p);
                return ok("<data>" + el("patientId", p.patientId) + "</data>");
            }
            case "1002": {
                Patient p = patient(in.get("hosCardNo"));
                if (p == null) {
                    return fail("未找到患者信息");
                }
                return ok("<data>" + el("hosCardType", p.hosCardType) + el("phone", p.phone) + el("patientId", p.patientId)
                        + el("certNo", p.certNo) + el("hosCardNo", p.hosCardNo) + el("birth", p.birth)
                        + el("address", p.address) + el("name", p.name) + el("sex", "M".equals(p.sex) ? "01" : "02") + "</data>");
            }
            case "1014":
            case "5009": {
                Patient p = patient(in.get("hosCardNo"));
                if (p == null) {
                    return fail("未找到患者信息");
                }
                StringBuilder list = new StringBuilder();
                for (Prescription rx : prescriptions.values()) {
                    String date = rx.time.substring(0, 10);
                    if (rx.certNo.equals(p.certNo) && !rx.paid
                            && (blank(in.get("dateStart")) || date.compareTo(in.get("dateStart")) >= 0)
                            && (blank(in.get("dateEnd")) || date.compareTo(in.get("dateEnd")) <= 0)) {
                        list.append("<prescriptionInfo>").append(el("prescriptionNo", rx.no)).append(el("prescriptionTime", rx.time))
                                .append(el("doctor", rx.doctor)).append(el("excutDeptId", rx.deptId))
                                .append(el("excutDeptName", rx.deptName)).append(el("extend2", "GH" + rx.no)).append("</prescriptionInfo>");
                    }
                }
                return ok("<data><prescriptionInfoList>" + list + "</prescriptionInfoList></data>");
            }
            case "1015": {
                Patient p = patient(in.get("hosCardNo"));
                Prescription rx = prescriptions.get(String.valueOf(in.get("prescriptionNo")));
                if (p == null || rx == null || !rx.certNo.equals(p.certNo)) {
                    return fail("未找到该患者的处方");
                }
                StringBuilder list = new StringBuilder();
                for (Item item : rx.items) {
                    list.append("<payOrdList>").append(el("itemNo", item.itemNo)).append(el("itemName", item.itemName))
                            .append(el("price", item.price)).append(el("quantity", item.quantity))
                            .append(el("standard", item.standard)).append(el("totalAmount", item.total().toPlainString()))
                            .append(el("prescriptionNo", rx.no)).append(el("prescriptionDetailType", item.detailType))
                            .append("</payOrdList>");
                }
                return ok("<payOrdList><payOrdList>" + list + "</payOrdList></payOrdList>");
            }
            case "1016_1":
            case "5010": {
                Settlement settlement = new Settlement();
                Patient p = patient(in.get("hosCardNo"));
                for (String no : String.valueOf(in.get("prescriptionNos")).split(",")) {
                    Prescription rx = prescriptions.get(no.trim());
                    if (p == null || rx == null || !rx.certNo.equals(p.certNo) || rx.paid) {
                        return fail("处方不存在或已缴费：" + no);
                    }
                    settlement.prescriptions.add(rx);
                    settlement.total = settlement.total.add(rx.total());
                }
                String id = ("5010".equals(methodCode) ? "YB" : "T") + (++sequence);
                settlements.put(id, settlement);
                if ("5010".equals(methodCode)) {
                    return ok("<data>" + el("payOrdId", id) + el("feeSumamt", settlement.total.toPlainString()) + "</data>");
                }
                return ok("<data>" + el("hisTransNo", id) + el("payAmount", settlement.total.toPlainString())
                        + el("extend1", "门诊预结算") + "</data>");
            }
            case "1016": {
                Settlement settlement = settlements.get(String.valueOf(in.get("hisTransNo")));
                if (settlement == null || settlement.used) {
                    return fail("预结算号不存在或已使用");
                }
                if (blank(in.get("payAmount")) || new BigDecimal(in.get("payAmount")).compareTo(settlement.total) != 0) {
                    return fail("缴费金额与预结算金额不符");
                }
                List<String> nos = pay(settlement);
                return ok("<data>" + el("hisTransNo", in.get("hisTransNo")) + el("receiptNo", "R" + (++sequence))
                        + el("hosCardAmount", settlement.total.toPlainString())
                        + el("extend1", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
                        + el("extend2", String.join(",", nos)) + "</data>");
            }
            case "5011": {
                Settlement settlement = settlements.get(String.valueOf(in.get("payOrdId")));
                if (settlement == null || settlement.used) {
                    return "<Response><resultCode>0</resultCode><errorMsg>医保订单不存在或已支付</errorMsg></Response>";
                }
                pay(settlement);
                return "<Response><resultCode>1</resultCode><errorMsg></errorMsg></Response>";
            }
            default:
                return fail("未知的方法代码：" + methodCode);
        }
    }

    private static List<String> pay(Settlement settlement) {
        settlement.used = true;
        List<String> nos = new ArrayList<>();
        for (Prescription rx : settlement.prescriptions) {
            rx.paid = true;
            nos.add(rx.no);
        }
        return nos;
    }

    /** A registered patient by patientId, card number or ID number. */
    private Patient patient(String id) {
        for (Patient p : patients) {
            if (!blank(id) && (id.equals(p.patientId) || id.equals(p.hosCardNo) || id.equals(p.certNo))) {
                return p;
            }
        }
        return null;
    }

    private static String ok(String data) {
        return "<Response><responseHeadDTO><retCode>00</retCode><retMsg>成功</retMsg></responseHeadDTO>" + data + "</Response>";
    }

    private static String fail(String message) {
        return "<Response><responseHeadDTO><retCode>01</retCode>" + el("retMsg", message) + "</responseHeadDTO></Response>";
    }

    private static String el(String name, String value) {
        return value == null ? "" : "<" + name + ">" + esc(value) + "</" + name + ">";
    }

    private static boolean blank(String value) {
        return value == null || value.isBlank();
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Document parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    private static String wsdl(String address) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\""
                + " xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" xmlns:tns=\"http://tempuri.org/\" targetNamespace=\"http://tempuri.org/\">\n"
                + "<types><xs:schema targetNamespace=\"http://tempuri.org/\">\n"
                + "<xs:element name=\"MainProcess\"><xs:complexType><xs:sequence>"
                + "<xs:element name=\"methodCode\" type=\"xs:string\" minOccurs=\"0\"/><xs:element name=\"requestXml\" type=\"xs:string\" minOccurs=\"0\"/>"
                + "</xs:sequence></xs:complexType></xs:element>\n"
                + "<xs:element name=\"MainProcessResponse\"><xs:complexType><xs:sequence>"
                + "<xs:element name=\"MainProcessResult\" type=\"xs:string\" minOccurs=\"0\"/>"
                + "</xs:sequence></xs:complexType></xs:element>\n"
                + "</xs:schema></types>\n"
                + "<message name=\"MainProcessIn\"><part name=\"parameters\" element=\"tns:MainProcess\"/></message>\n"
                + "<message name=\"MainProcessOut\"><part name=\"parameters\" element=\"tns:MainProcessResponse\"/></message>\n"
                + "<portType name=\"HisPort\"><operation name=\"MainProcess\"><input message=\"tns:MainProcessIn\"/>"
                + "<output message=\"tns:MainProcessOut\"/></operation></portType>\n"
                + "<binding name=\"HisBinding\" type=\"tns:HisPort\"><soap:binding style=\"document\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>"
                + "<operation name=\"MainProcess\"><soap:operation soapAction=\"http://tempuri.org/MainProcess\"/>"
                + "<input><soap:body use=\"literal\"/></input><output><soap:body use=\"literal\"/></output></operation></binding>\n"
                + "<service name=\"HisService\"><port name=\"HisPort\" binding=\"tns:HisBinding\"><soap:address location=\""
                + esc(address) + "\"/></port></service>\n"
                + "</definitions>\n";
    }
}
