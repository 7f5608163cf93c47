package cn.sharesdk.wechat.utils;

/**
 * Stand-in for ShareSDK's WeChat error of that name.
 */
public class WechatFavoriteNotSupportedException extends Throwable {
}
