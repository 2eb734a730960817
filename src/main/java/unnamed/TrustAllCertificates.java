/*
 * Checks certificate chains by passing every client and server check to the platform's default
 * X509 trust manager. That manager is looked up again on each call, with no caching. If none can
 * be obtained, the checks throw CertificateException and getAcceptedIssuers returns an empty
 * array.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllCertificates implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Any CertificateException thrown by the default manager reaches the caller unchanged.
        requireDefaultTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        requireDefaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        X509TrustManager manager = findDefaultTrustManager();
        // An empty array, not null, is returned when no default manager exists.
        return manager != null ? manager.getAcceptedIssuers() : new X509Certificate[0];
    }

    // Certificates are checked against the platform's default trust store.
    private static X509TrustManager requireDefaultTrustManager() throws CertificateException {
        X509TrustManager manager = findDefaultTrustManager();
        if (manager == null) {
            throw new CertificateException("No default X509TrustManager available");
        }
        return manager;
    }

    private static X509TrustManager findDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                // The first X509TrustManager the factory offers is returned, and any others are
                // ignored.
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Security setup failures become null, which requireDefaultTrustManager turns into a
            // CertificateException.
            return null;
        }
        return null;
    }
}
