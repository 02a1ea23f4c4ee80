/*
 * Checked exception that carries an integer result code along with its message, and getMessage
 * returns that stored message. Constructors that take only a message set the result to
 * RUNTIME_ERROR (-100).
 */
package com.briralia.handshop.Exception;

public class AppException extends Exception {


    private static final long serialVersionUID = 1L;
    public static final short RUNTIME_ERROR = -100;

    private int result;
    private String error_msg;

    /**
     * Sets no superclass message or cause, so error_msg is the only source of the text that
     * getMessage returns.
     */
    public AppException(int result, String error_msg) {
        this.error_msg = error_msg;
        this.result = result;
    }

    public AppException(String detailMessage, Exception oriException) {
        super(detailMessage, oriException);
        this.result = RUNTIME_ERROR;
        this.error_msg = detailMessage;
    }

    public AppException(String detailMessage) {
        super(detailMessage);
        result = RUNTIME_ERROR;
        this.error_msg = detailMessage;
    }


    public int getResult() {
        return result;
    }

    public String getErrorMsg() {
        return error_msg;
    }

    @Override
    public String getMessage() {
        return getErrorMsg();
    }
}
