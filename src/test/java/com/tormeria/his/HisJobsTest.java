/*
 * Drives the patient journey through MockMvc in @Order sequence. A card is opened and looked up,
 * unpaid visits are listed and priced, and one visit is pre-settled and paid. The insurance
 * listing, detail upload and payment follow, then the gateway signing calls, then the refusals.
 * Later tests read the card number and payOrdId saved by earlier ones, so running one test alone
 * or reordering the tests breaks the chain.
 */
package com.tormeria.his;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;
import com.tormeria.his.common.enums.MethodCodeEnum;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

import stubs.his.HisStub;

/**
 * The jobs in the order a patient goes, through the controllers, against the HIS and insurance
 * gateway stand-in; then the rules they rest on. Surefire points his.url and the JVM proxy at
 * the stand-in on port 18091.
 */
@SpringBootTest
@AutoConfigureMockMvc
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HisJobsTest {

    /**
     * Two fixed ID numbers: the first registers successfully, and the second is used where
     * registration must be refused.
     */
    private static final String ADULT = "62010219850312003X";
    private static final String CHILD = "620923201507080047";

    static {
        // Runs once when the class is initialized, so HisStub is listening before any request is
        // sent; a start failure is rethrown unchecked and fails the whole class.
        try {
            HisStub.start(18091);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Static because JUnit creates a new instance for each test method; registerCard and
     * hisDetailsUpload set these values and later tests read them.
     */
    private static String cardNo;
    private static String payOrdId;

    @Autowired
    private MockMvc mockMvc;

    /**
     * Wraps body in the FrontRequest envelope with transactionId tx; body is pasted in unescaped,
     * so it must already be valid JSON.
     */
    private ResultActions call(String path, String body) throws Exception {
        return mockMvc.perform(post(path).contentType(MediaType.APPLICATION_JSON)
                .content("{\"transactionId\":\"tx\",\"body\":" + body + "}"));
    }

    /**
     * Reads one value from the JSON reply as a String; a missing path throws and so fails the
     * test.
     */
    private static String read(ResultActions result, String path) throws Exception {
        return JsonPath.read(result.andReturn().getResponse().getContentAsString(), path);
    }

    @Test
    @Order(1)
    void registerCard() throws Exception {
        // Expects success and card type 1702, then keeps the returned cardNo for the tests that
        // follow.
        ResultActions result = call("/card/registerCard", "{\"name\":\"张三\",\"sex\":\"M\",\"credNo\":\"" + ADULT
                + "\",\"telephone\":\"13800000000\",\"nation\":\"01\",\"address\":\"兰州\"}")
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.body.cardType").value("1702"));
        cardNo = read(result, "$.body.cardNo");
        assertThat(read(result, "$.body.patientId")).isNotBlank();
    }

    @Test
    @Order(2)
    void queryCardInfoByIdNumberAndWithBothFilled() throws Exception {
        // A lookup by ID number alone must find the card just opened. Sex comes back as 男 although
        // registration sent M, and dob comes back as eight digits without separators.
        call("/card/queryCardInfo", "{\"credNo\":\"" + ADULT + "\"}")
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.body.cardNo").value(cardNo))
                .andExpect(jsonPath("$.body.name").value("张三"))
                .andExpect(jsonPath("$.body.sex").value("男"))
                .andExpect(jsonPath("$.body.dob").value("19850312"))
                .andExpect(jsonPath("$.body.telephone").value("13800000000"));
        // With both numbers filled, the lookup still succeeds and returns the same ID number.
        call("/card/queryCardInfo", "{\"cardNo\":\"" + cardNo + "\",\"credNo\":\"" + ADULT + "\"}")
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.body.credNo").value(ADULT));
    }

    @Test
    @Order(3)
    void getAdmissionListsUnpaidVisitsInTheDateRange() throws Exception {
        // contains requires exactly these two visits in this order, so an extra or reordered visit
        // in the range fails the test.
        call("/outpatientPay/getAdmission", "{\"cardNo\":\"" + cardNo + "\",\"bgDate\":\"2026-12-01\",\"edDate\":\"2026-12-06\"}")
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.body.items[*].admId", contains("CF1001", "CF1002")))
                .andExpect(jsonPath("$.body.items[0].admDate").value("2026-12-01"))
                .andExpect(jsonPath("$.body.items[0].deptName").value("内科门诊"))
                .andExpect(jsonPath("$.body.items[0].docName").value("王医生"));
    }

    @Test
    @Order(4)
    void payItemRoundsDownAndFallsBackToTheItemName() throws Exception {
        // For the first visit, the first group shows unit price 12.34 and group amount 24.69, and
        // the second group's first item carries desc 血常规.
        call("/outpatientPay/payItem", "{\"cardNo\":\"" + cardNo + "\",\"admId\":\"CF1001\",\"admDate\":\"2026-12-01\"}")
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.body.datas[0].items[0].price").value("12.34"))
                .andExpect(jsonPath("$.body.datas[0].amount").value("24.69"))
                .andExpect(jsonPath("$.body.datas[0].itemType").value("西药"))
                .andExpect(jsonPath("$.body.datas[1].items[0].desc").value("血常规"));
        call("/outpatientPay/payItem", "{\"cardNo\":\"" + cardNo + "\",\"admId\":\"CF1002\",\"admDate\":\"2026-12-05\"}")
                .andExpect(jsonPath("$.body.datas[0].itemType").value("换药"));
    }

    @Test
    @Order(5)
    void preSettleThenPayAndTheVisitIsNoLongerListed() throws Exception {
        // Pre-settles CF1001; the amount comes back with three decimals, 49.690, and receiptId is
        // kept as the pre-settlement number for the payment.
        ResultActions preSettled = call("/outpatientPay/comfirmPayNew", "{\"cardNo\":\"" + cardNo + "\",\"id\":\"CF1001\"}")
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.body.amount").value("49.690"));
        String hisTransNo = read(preSettled, "$.body.receiptId");

        // Pays exactly the pre-settled amount text; the reply echoes the visit, the same number as
        // receiptId, and the amount.
        call("/outpatientPay/comfirmPayReal", payment(hisTransNo, "49.690"))
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.body.admId").value("CF1001"))
                .andExpect(jsonPath("$.body.receiptId").value(hisTransNo))
                .andExpect(jsonPath("$.body.amount").value("49.690"));
        // The range here ends later than in the third test: CF1001 has dropped out because it is
        // paid, and CF1003 now appears.
        call("/outpatientPay/getAdmission", "{\"cardNo\":\"" + cardNo + "\",\"bgDate\":\"2026-12-01\",\"edDate\":\"2026-12-31\"}")
                .andExpect(jsonPath("$.body.items[*].admId", contains("CF1002", "CF1003")));
    }

    /**
     * Builds a payment body for CF1001 with a fixed flow number, order id and payment time; only
     * the pre-settlement number and the amount vary.
     */
    private String payment(String hisTransNo, String amount) {
        return "{\"cardNo\":\"" + cardNo + "\",\"id\":\"CF1001\",\"preSettlementNo\":\"" + hisTransNo + "\",\"flowNo\":\"F1\","
                + "\"respmsg\":{\"payment\":\"" + amount + "\",\"orderid\":\"O1\",\"accdate\":\"2026-12-12 10:00:00\"}}";
    }

    @Test
    @Order(6)
    void getYbAdmission() throws Exception {
        // The insurance listing, from a later start date, finds only CF1003, in the nested shape
        // of GetOutPatientAdmResDTO.
        call("/outpatientPay/getYbAdmission", "{\"cardNo\":\"" + cardNo + "\",\"bgDate\":\"2026-12-06\",\"edDate\":\"2026-12-31\"}")
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.body.data.prescriptionInfoList.prescriptionInfo[*].prescriptionNo", contains("CF1003")));
    }

    @Test
    @Order(7)
    void hisDetailsUpload() throws Exception {
        // Uploads CF1003's details, expects a fee sum of 25.8, and keeps payOrdId for the
        // insurance payment and the repeat-payment check.
        ResultActions result = call("/outpatientPay/hisDetailsUpload", "{\"hosCardNo\":\"" + cardNo + "\",\"prescriptionNos\":\"CF1003\"}")
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.body.data.feeSumamt").value("25.8"));
        payOrdId = read(result, "$.body.data.payOrdId");
    }

    @Test
    @Order(8)
    void ybComfirmPayReal() throws Exception {
        // Pays the uploaded order with one fund share of 20 and expects resultCode 1.
        call("/outpatientPay/ybComfirmPayReal", "{\"payOrdId\":\"" + payOrdId + "\",\"setldetail\":[{\"fundPayType\":\"310100\",\"fundPayamt\":\"20\"}]}")
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.body.resultCode").value("1"));
        call("/outpatientPay/getYbAdmission", "{\"cardNo\":\"" + cardNo + "\",\"bgDate\":\"2026-12-06\",\"edDate\":\"2026-12-31\"}")
                .andExpect(jsonPath("$.body.data.prescriptionInfoList.prescriptionInfo").isEmpty());
    }

    @Test
    @Order(9)
    void sendYbRequestSignsWithTheCallersKeyPair() throws Exception {
        // Region, key and secret travel as path segments; the reply echoes the service name, the
        // key used for signing, and the body received.
        mockMvc.perform(post("/ybBusiness/sendYbRequest/6202/myKey/mySecret").content("{\"orderId\":\"9\"}"))
                .andExpect(jsonPath("$.service").value("pay_order"))
                .andExpect(jsonPath("$.key").value("myKey"))
                .andExpect(jsonPath("$.received.orderId").value("9"));
    }

    @Test
    @Order(10)
    void sendTestYbRequestSignsWithTheBuiltInKeyPair() throws Exception {
        // Only the service code is in the path; the expected key shows that the controller's own
        // key pair was used.
        mockMvc.perform(post("/ybBusiness/sendTestYbRequest/1101").content("{\"psn\":\"7\"}"))
                .andExpect(jsonPath("$.service").value("1101"))
                .andExpect(jsonPath("$.key").value("YOUR_APP_KEY"))
                .andExpect(jsonPath("$.received.psn").value("7"));
    }

    @Test
    void methodCodeEnumGetEnum() {
        // 1016_1 resolves to OUT_PAY_PRET, while a blank code gives null rather than an exception.
        assertThat(MethodCodeEnum.getEnum("1016_1")).isEqualTo(MethodCodeEnum.OUT_PAY_PRET);
        assertThat(MethodCodeEnum.getEnum(" ")).isNull();
    }

    @Test
    @Order(20)
    void registrationStopsOnARefusedHealthCardOrAnInvalidIdNumber() throws Exception {
        // Registering the second ID number with sex F and no name is refused with code 0 and the
        // failure message.
        call("/card/registerCard", "{\"sex\":\"F\",\"credNo\":\"" + CHILD + "\"}")
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.msg").value("注册就诊卡失败"));
        // no card was opened, and the HIS's own message comes back
        call("/card/queryCardInfo", "{\"credNo\":\"" + CHILD + "\"}")
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.msg").value("未找到患者信息"));
        // A five-digit ID number yields the exception message instead, so the two failure paths
        // stay distinguishable.
        call("/card/registerCard", "{\"name\":\"李四\",\"sex\":\"M\",\"credNo\":\"12345\"}")
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.msg").value("注册就诊卡异常"));
    }

    @Test
    @Order(21)
    void paymentsOfAnotherAmountOrTwiceAreRefused() throws Exception {
        // Pre-settles CF1002 to obtain a fresh number; the payment below then offers 30.00 instead
        // of the pre-settled amount.
        String hisTransNo = read(call("/outpatientPay/comfirmPayNew", "{\"cardNo\":\"" + cardNo + "\",\"id\":\"CF1002\"}"), "$.body.receiptId");
        call("/outpatientPay/comfirmPayReal", payment(hisTransNo, "30.00"))
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.msg").value("缴费金额与预结算金额不符"))
                .andExpect(jsonPath("$.body").value(nullValue()));
        // Reuses the payOrdId already paid in the eighth test, so this check relies on that test
        // having run first.
        call("/outpatientPay/ybComfirmPayReal", "{\"payOrdId\":\"" + payOrdId + "\"}")
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.msg").value("医保订单不存在或已支付"));
    }
}
