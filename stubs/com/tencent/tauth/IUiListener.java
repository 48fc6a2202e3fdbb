/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.tauth), which no registry serves. There is no
 * QQ app or sign-in service here: login and every share report an error to their listener.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
