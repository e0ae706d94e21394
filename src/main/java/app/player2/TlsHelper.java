/*
 * Installs a process-wide default SSL socket factory for HttpsURLConnection, built from the
 * platform's default trust managers.
 */
package app.player2;

import android.util.Log;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public abstract class TlsHelper implements X509TrustManager {

    public static TrustManager[] trustManagers;

    public static void enableTls() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");

            // The trust managers are created once and cached in the static field for later calls.
            if (trustManagers == null) {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default set of trusted CA
                // certificates.
                factory.init((KeyStore) null);
                trustManagers = factory.getTrustManagers();
            }

            sslContext.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            // Reapplies the hostname verifier that is already the default.
            HttpsURLConnection.setDefaultHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // Every listed exception comes from getInstance or init, before any default is
            // changed, so a failure leaves the defaults as they were.
            Log.e("HttpsTrustManager", "Error enabling SSL", e);
        }
    }
}
