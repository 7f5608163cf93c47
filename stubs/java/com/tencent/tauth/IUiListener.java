package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK: told how a QQ action ended.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
