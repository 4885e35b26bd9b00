/*
 * Checks a server's certificate chain through the platform's X509TrustManagerExtensions and
 * returns the list those extensions give back. A CertificateException is turned into an
 * SSLPeerUnverifiedException that keeps the original as its cause. Equality and hashing use only
 * the identity of the wrapped trust manager, so two wrappers around the same manager are equal
 * whatever their extensions.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public final class TrustManagerWrapper extends TrustChainCleaner {

    public final X509TrustManager trustManager;

    public final X509TrustManagerExtensions extensions;

    public TrustManagerWrapper(X509TrustManager x509TrustManager, X509TrustManagerExtensions x509TrustManagerExtensions) {
        this.trustManager = x509TrustManager;
        this.extensions = x509TrustManagerExtensions;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TrustManagerWrapper) && ((TrustManagerWrapper) obj).trustManager == this.trustManager;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.trustManager);
    }

    @Override
    public final List checkServerTrusted(String host, List chain) {
        // The extensions take an array, so the list is copied into one first.
        X509Certificate[] array = (X509Certificate[]) chain.toArray(new X509Certificate[0]);
        try {
            // host is passed as the host name, and the auth type is always "RSA".
            return this.extensions.checkServerTrusted(array, "RSA", host);
        } catch (CertificateException e) {
            SSLPeerUnverifiedException sslException = new SSLPeerUnverifiedException(e.getMessage());
            // Keeps the certificate failure as the cause, so its details stay reachable from the
            // thrown exception.
            sslException.initCause(e);
            // rethrowUnchecked never returns; the throw here only marks that this path ends.
            throw rethrowUnchecked(sslException);
        }
    }

    // Throws the given exception without declaring it, even if it is checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
