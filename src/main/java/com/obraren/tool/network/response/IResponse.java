/*
 * Reports a request's result, or its failure code and error text.
 */
package com.obraren.tool.network.response;

/**
 * 网络请求结果回调
 */
public interface IResponse<T> {

    void onSuccess(T response);

    void onFailure(String code, String error);
}
