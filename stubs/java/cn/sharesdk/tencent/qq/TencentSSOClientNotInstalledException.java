package cn.sharesdk.tencent.qq;

/**
 * Stand-in for ShareSDK's QQ error of that name.
 */
public class TencentSSOClientNotInstalledException extends Throwable {
}
