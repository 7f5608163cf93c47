package com.draradex.rrgf.constant;

/**
 * 网络连接及重试时间常量
 */
public class NetConstant {
    /**
     * 网络连接超时时间
     */
    public static final int DEFAULT_HTTP_CONNECTION_TIMEOUT = 60 * 1000;

    /**
     * 套接字连接超时时间
     */
    public static final int DEFAULT_HTTP_SOCKET_TIMEOUT = 60 * 1000;

    /**
     * udp连接超时时间
     */
    public static final int DEFAULT_UDP_SOCKET_ITEMOUT =  5 * 1000;

    /**
     * 图片请求连接超时时间
     */
    public static final int DEFAULT_IMAGELOADER_CONNECTION_TIMEOUT = 15 * 1000;

    /**
     * 图片请求套接字连接超时时间
     */
    public static final int DEFAULT_IMAGELOADER_SOCKET_TIMEOUT = 15 * 1000;

    /**
     * 逆变器查询请求重试时间
     */
    public static final int DEFAULT_RETRY_INVERTER = 1 * 1000;
}
