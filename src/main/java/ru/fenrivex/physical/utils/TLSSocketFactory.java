/*
 * Wraps a default-initialised TLS socket factory and adds TLS 1.1 and 1.2 to the enabled protocols
 * of every socket it creates, when that socket supports them. Every createSocket overload forwards
 * to the delegate and passes the result through enableTls. The cipher-suite queries are forwarded
 * unchanged.
 */
package ru.fenrivex.physical.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory that switches on TLS 1.1 and 1.2 on old Android versions, where they are
 * supported but not enabled by default.
 */
public class TLSSocketFactory extends SSLSocketFactory {

    /**
     * Checked in this order; each is appended only when supported and not yet enabled, so the
     * enabled list never gains a duplicate.
     */
    private static final String[] PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    private final SSLSocketFactory delegate;

    public TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        // getInstance throws NoSuchAlgorithmException when no TLS provider exists, and init may
        // throw KeyManagementException; both propagate out of the constructor.
        final SSLContext context = SSLContext.getInstance("TLS");
        // Null managers: the platform's default keys and trusted certificates.
        context.init(null, null, null);
        delegate = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // This overload layers TLS over an already connected socket s; autoClose decides whether
        // closing the returned socket also closes s.
        return enableTls(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Adds the modern protocols the socket supports to those it already has enabled.
     */
    private Socket enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            final SSLSocket ssl = (SSLSocket) socket;
            // asList gives a fixed-size view, which is enough for lookups; the enabled protocols
            // are copied into an ArrayList because that list must grow.
            final List<String> supported = Arrays.asList(ssl.getSupportedProtocols());
            final List<String> enabled = new ArrayList<>(Arrays.asList(ssl.getEnabledProtocols()));
            for (String protocol : PROTOCOLS) {
                if (supported.contains(protocol) && !enabled.contains(protocol)) {
                    enabled.add(protocol);
                }
            }
            // Example: enabled [TLSv1] and supported [TLSv1, TLSv1.1, TLSv1.2] give [TLSv1,
            // TLSv1.1, TLSv1.2]; protocols already enabled stay in place and in order.
            ssl.setEnabledProtocols(enabled.toArray(new String[0]));
        }
        // A socket that is not an SSLSocket comes back untouched.
        return socket;
    }
}
