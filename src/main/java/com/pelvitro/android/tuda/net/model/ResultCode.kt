/*
 * HTTP status codes plus app-defined codes above 1000 for parse, network, protocol and certificate
 * failures.
 */
package com.pelvitro.android.tuda.net.model

/**
 * 网络请求 http 状态码和自定义异常
 *
 */
enum class ResultCode(val code:Int, val message:String){

    /* 成功 */
    OK(200, "OK"),

    CREATED(201, "Created"),

    /**
     * ResponseInterceptor posts this code's value on JSON code 401, and SERVER_ERROR's value on
     * parse failure.
     */
    TOKEN_ERROR(401,"Unauthorized"),

    /* 请求错误业务错误 */
    NOT_FOUND(404, "Not Found"),

    FORBIDDEN(403,"Forbidden"),

    SERVER_ERROR(500, "Server error"),

    /**
     * 解析数据失败
     */
    PARSE_ERROR(1001, "Parse error"),

    /**
     * 网络问题
     */
    NETWORK_ERROR( 1002, "net error"),

    /**
     * 协议出错
     */
    HTTP_ERROR(1003, "协议出错"),

    /**
     * 证书出错
     */
    SSL_ERROR(1004, "证书出错");

}
