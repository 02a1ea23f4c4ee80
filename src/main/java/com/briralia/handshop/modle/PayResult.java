/*
 * Represents the outcome of a payment attempt: a status code, a message and the channel used.
 * fromWeChatPay builds one from a WeChat result code.
 */
package com.briralia.handshop.modle;

public class PayResult {
    public static final int PAY_TYPE_WX = 1;
    public static final int PAY_TYPE_ALIPAY = 2;
    public static final int SUCCESS = 0;
    public static final int FAILED = -1;
    /**
     * Values held in resultStatus; isSuccess tests only against SUCCESS.
     */
    public static final int CANCEL = -2;

    private int resultStatus;
    private String resultMsg;
    private String result;
    private int payType;

    /**
     * result is not set here and stays null.
     */
    public PayResult(int resultStatus, String resultMsg, int payType) {
        this.resultStatus = resultStatus;
        this.resultMsg = resultMsg;
        this.payType = payType;
    }

    public PayResult() {

    }

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayType() {
        return payType;
    }

    public boolean isSuccess() {
        return resultStatus == SUCCESS;
    }

    // errCode: WeChat pay result code, 0 = ok, -2 = cancelled by user
    public static PayResult fromWeChatPay(int errCode) {
        // Any code other than 0 and -2 falls to the default branch, so -1 gives FAILED with the
        // failure message. The result field is never set here.
        PayResult payResult = new PayResult();
        payResult.setPayType(PayResult.PAY_TYPE_WX);
        switch (errCode) {
            case 0:
                payResult.setResultMsg("支付成功");
                payResult.setResultStatus(PayResult.SUCCESS);
                break;
            case -2:
                payResult.setResultMsg("支付已取消");
                payResult.setResultStatus(PayResult.CANCEL);
                break;
            default:
                payResult.setResultMsg("支付失败");
                payResult.setResultStatus(PayResult.FAILED);
                break;
        }

        return payResult;
    }
}
