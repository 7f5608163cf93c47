package cn.sharesdk.wechat.utils;

/**
 * Stand-in for ShareSDK's WeChat error of that name.
 */
public class WechatClientNotExistException extends Throwable {
}
