package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import okhttp3.internal.tls.CertificateChainCleaner;

/**
 * OkHttp's certificate chain cleaner under the name the app uses: cleaning a chain for a host
 * asks the subclass to check it against its trust store.
 */
public abstract class TrustChainCleaner extends CertificateChainCleaner {
    /** Returns the trusted chain for host, or throws SSLPeerUnverifiedException. */
    public abstract List checkServerTrusted(String host, List chain);

    @Override
    @SuppressWarnings("unchecked")
    public List<Certificate> clean(List<? extends Certificate> chain, String hostname) {
        return (List<Certificate>) checkServerTrusted(hostname, chain);
    }
}
