/*
 * Builds a TLS SSLContext whose trust managers come only from the X.509 certificates read from the
 * given stream, for use in the handshake. The certificates go into a fresh in-memory key store.
 * That store initialises a TrustManagerFactory of the platform's default algorithm, and its trust
 * managers initialise the context. Every checked failure on the way is passed to ExceptionUtil and
 * the method returns null instead of throwing, so callers must check the result.
 */
package com.draradex.rrgf.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collection;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * SSL握手过程中所需的SslContext
 */
public class SslContextFactory {

    /**
     * generateCertificates reads the stream, but the caller keeps ownership of it.
     */
    public static SSLContext getSslSocket(InputStream shederKeyCer) {
        SSLContext mSSLContext = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");//生成证书工厂
            Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(shederKeyCer);//根据证书工厂将证书文件转换为证书对象
            KeyStore mTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());//创建信任主机
            // Loading with a null stream creates an empty store. Without a load call the store is
            // uninitialised and setCertificateEntry would throw KeyStoreException.
            mTrustStore.load(null, null);
            int index = 0;

            if (certificates != null && !certificates.isEmpty()) {
                for (Certificate certificate : certificates) {
                    // Aliases are the running positions "0", "1", ... so each certificate of a
                    // bundle gets its own entry. A repeated alias would replace the earlier
                    // certificate.
                    String certificateAlias = Integer.toString(index);
                    mTrustStore.setCertificateEntry(certificateAlias, certificate);//将证书放置到主机里
                    index++;
                }
            }

            TrustManagerFactory trm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());//根据信任管理器工厂创建信任管理器
            trm.init(mTrustStore);//根据证书主机   初始化信任管理器
            mSSLContext = SSLContext.getInstance("TLS");//创建SSLContext  Context有些翻译为 上下文
            // The first argument is null, so no key managers are set here. Only the trust managers
            // built above decide which peers are accepted.
            mSSLContext.init(null, trm.getTrustManagers(), new SecureRandom());//初始化SSLContext
        } catch (CertificateException e) {
            ExceptionUtil.handleException(e);
        } catch (KeyStoreException e) {
            ExceptionUtil.handleException(e);
        } catch (IOException e) {
            ExceptionUtil.handleException(e);
        } catch (NoSuchAlgorithmException e) {
            ExceptionUtil.handleException(e);
        } catch (KeyManagementException e) {
            ExceptionUtil.handleException(e);
        }
        // Stays null when any catch branch runs, including when getInstance("TLS") itself failed.
        return mSSLContext;

    }

}
