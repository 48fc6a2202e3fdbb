/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.tauth), which no registry serves. There is no
 * QQ app or sign-in service here: login and every share report an error to their listener.
 */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
