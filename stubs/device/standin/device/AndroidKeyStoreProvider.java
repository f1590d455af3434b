// Stands in for the phone's Android Keystore, the JCA provider "AndroidKeyStore" (Robolectric has none): keys live in
// memory. It holds what FingerprintHelper and EncryptedStore call: the key store, an AES key generator and an RSA
// key-pair generator, each storing its new key under the alias of the KeyGenParameterSpec it was given.
package standin.device;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Unlike the phone's keystore, keys live only in this provider object's map, so they end with the
 * process. install() swaps in a provider with an empty map. On a device, keys survive app restarts
 * until they are deleted.
 */
public final class AndroidKeyStoreProvider extends Provider {

    public static final String NAME = "AndroidKeyStore";

    /** The keys by alias, shared by every KeyStore and generator of this provider. */
    private final Map<String, KeyStore.Entry> entries = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "in-memory Android keystore");
        putService(new Spi(this, "KeyStore", NAME, Store.class, () -> new Store(entries)));
        putService(new Spi(this, "KeyGenerator", "AES", AesGenerator.class, () -> new AesGenerator(entries)));
        putService(new Spi(this, "KeyPairGenerator", "RSA", RsaGenerator.class, () -> new RsaGenerator(entries)));
    }

    /** Makes an empty key store the device's, as on a newly set-up phone. */
    public static void install() {
        Security.removeProvider(NAME);
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    /** A service whose implementations share this provider's entries. */
    private static final class Spi extends Service {
        private final Supplier<Object> factory;

        Spi(Provider provider, String type, String algorithm, Class<?> impl, Supplier<Object> factory) {
            super(provider, type, algorithm, impl.getName(), null, null);
            this.factory = factory;
        }

        @Override
        public Object newInstance(Object parameter) {
            return factory.get();
        }
    }

    private static final class Store extends KeyStoreSpi {
        private final Map<String, KeyStore.Entry> entries;

        Store(Map<String, KeyStore.Entry> entries) {
            this.entries = entries;
        }

        // The Android key store opens with load(null): there is no file and no password.
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            return entries.get(alias);
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyStore.Entry e = entries.get(alias);
            if (e instanceof KeyStore.SecretKeyEntry) return ((KeyStore.SecretKeyEntry) e).getSecretKey();
            if (e instanceof KeyStore.PrivateKeyEntry) return ((KeyStore.PrivateKeyEntry) e).getPrivateKey();
            return null;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            KeyStore.Entry e = entries.get(alias);
            return e instanceof KeyStore.PrivateKeyEntry ? ((KeyStore.PrivateKeyEntry) e).getCertificateChain() : null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Certificate[] chain = engineGetCertificateChain(alias);
            return chain == null ? null : chain[0];
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(entries.keySet());
        }

        @Override
        public int engineSize() {
            return entries.size();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            entries.remove(alias);
        }

        // Keys come only from the generators, as in the app; nothing imports or saves them.
        @Override
        public Date engineGetCreationDate(String alias) {
            // Android's keystore returns the date the key was made; this stub throws.
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Android's keystore imports a given key here; this stub throws.
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }
    }

    private static KeyGenParameterSpec spec(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
        if (!(params instanceof KeyGenParameterSpec)) {
            throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is needed, not " + params);
        }
        return (KeyGenParameterSpec) params;
    }

    private static final class AesGenerator extends KeyGeneratorSpi {
        private final Map<String, KeyStore.Entry> entries;
        private KeyGenParameterSpec spec;
        private SecureRandom random;

        AesGenerator(Map<String, KeyStore.Entry> entries) {
            this.entries = entries;
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            this.spec = spec(params);
            this.random = random != null ? random : new SecureRandom();
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is needed");
        }

        /** A new key replaces any key under the alias. */
        @Override
        protected SecretKey engineGenerateKey() {
            if (spec == null) throw new IllegalStateException("not initialized");
            byte[] bytes = new byte[(spec.getKeySize() > 0 ? spec.getKeySize() : 128) / 8];
            random.nextBytes(bytes);
            // Unlike an Android keystore key, whose getEncoded gives null, these bytes are
            // readable. The spec's purposes and user-authentication settings are ignored, so use
            // of the key never needs a fingerprint and never fails with
            // UserNotAuthenticatedException or KeyPermanentlyInvalidatedException.
            SecretKey key = new SecretKeySpec(bytes, "AES");
            entries.put(spec.getKeystoreAlias(), new KeyStore.SecretKeyEntry(key));
            return key;
        }
    }

    private static final class RsaGenerator extends KeyPairGeneratorSpi {
        private final Map<String, KeyStore.Entry> entries;
        private KeyGenParameterSpec spec;
        private SecureRandom random;

        RsaGenerator(Map<String, KeyStore.Entry> entries) {
            this.entries = entries;
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            this.spec = spec(params);
            this.random = random != null ? random : new SecureRandom();
        }

        @Override
        public void initialize(int keySize, SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is needed");
        }

        /** The pair is made by the platform's RSA generator with the spec's size and exponent. */
        @Override
        public KeyPair generateKeyPair() {
            if (spec == null) throw new IllegalStateException("not initialized");
            try {
                AlgorithmParameterSpec rsa = spec.getAlgorithmParameterSpec();
                if (rsa == null) {
                    rsa = new RSAKeyGenParameterSpec(spec.getKeySize() > 0 ? spec.getKeySize() : 2048, RSAKeyGenParameterSpec.F4);
                }
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(rsa, random);
                KeyPair pair = g.generateKeyPair();
                // The private key is the platform's ordinary exportable RSA key. The chain holds a
                // KeyCertificate, which is no X509Certificate, so a cast that would succeed on
                // Android fails here.
                entries.put(spec.getKeystoreAlias(), new KeyStore.PrivateKeyEntry(pair.getPrivate(),
                        new Certificate[]{new KeyCertificate(pair.getPublic())}));
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The certificate kept with a key pair: it carries the public key (Android's is self-signed; the app reads only the key). */
    private static final class KeyCertificate extends Certificate {
        private final PublicKey key;

        KeyCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        @Override
        public PublicKey getPublicKey() {
            return key;
        }

        @Override
        public byte[] getEncoded() {
            // This gives the public key's encoding, not a DER certificate as Android's does.
            return key.getEncoded();
        }

        @Override
        public void verify(PublicKey key) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String toString() {
            return "certificate of " + key;
        }
    }
}
