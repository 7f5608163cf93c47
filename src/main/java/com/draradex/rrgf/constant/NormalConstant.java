package com.draradex.rrgf.constant;

/**
 * @Description 常规的一些常量
 * 网络连接及重试时间常量
 */
public class NormalConstant {

    /**
     * http网络连接超时时间（单位：ms）
     */
    public static final int CONNECTION_TIMEOUT = 12 * 1000;

    /**
     * http读取数据超时时间（单位：ms）
     */
    public static final int READ_TIMEOUT = 12 * 1000;

    /**
     * tcp连接超时时间
     */
    public static final int TCP_CONNECT_TIMEOUT = 10;

    /**
     * tcp套接字超时时间
     */
    public static final int TCP_SOCKET_TIMEOUT = 10;

    /**
     * 逆变器本地默认的Udp的超时设置为5s（单位：s）
     */
    public static final int UDP_SOCKET_ITEMOUT =  5;
}
