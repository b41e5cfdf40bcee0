package testing;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Serves the social sites' pages and JSON from this machine. src/test/resources/hosts maps their
 * names to 127.0.0.1; a fixed https host is served on port 443 with the build's test certificate
 * (scripts/android-build.sh), which the tests' trust store holds.
 */
public final class SiteServer {
    private SiteServer() {
    }

    /** A plain HTTP server on a free port. */
    public static MockWebServer http() throws IOException {
        MockWebServer server = new MockWebServer();
        server.start();
        return server;
    }

    /** An HTTPS server on port 443 for fixed https:// hosts. */
    public static MockWebServer https() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("test.keystore"))) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        MockWebServer server = new MockWebServer();
        server.useHttps(context.getSocketFactory(), false);
        server.start(443);
        return server;
    }
}
