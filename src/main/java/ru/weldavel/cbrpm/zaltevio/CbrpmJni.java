/*
 * Java bindings to the native library loaded as cbrpmproxy. Every call except setLicense and
 * userClose returns a CbrpmResult that pairs an integer status with an optional payload. The user
 * functions that take a long handle expect one obtained from userNew or userOpen, and userClose
 * releases it. CbrpmProcessor opens, uses and closes such a handle within a single task.
 */
package ru.weldavel.cbrpm.zaltevio;

public class CbrpmJni {
    static {
        // Runs once, when the class is first initialized, so a load failure is thrown at the first
        // use of any method here.
        System.loadLibrary("cbrpmproxy");
    }

    public static native void setLicense(String licence);

    public static native CbrpmResult<Long> setOffline(boolean isOffline);

    public static native CbrpmResult<String> id();

    public static native CbrpmResult<Long> userNew();

    public static native CbrpmResult<byte[]> userDecrypt(long handle, byte[] encrypted);

    public static native CbrpmResult<Long> userSetUid(long handle, String uuid);

    public static native CbrpmResult<Long> userSetCert(long handle, byte[] certDer);

    public static native CbrpmResult<String> userFingerprint(long handle);

    public static native CbrpmResult<Long> sertToStore(byte[] certDer, int type);

    public static native CbrpmResult<Long> crlToStore(byte[] crlDer);

    public static native CbrpmResult<Long> userGenKey(long handle, int algo);

    public static native CbrpmResult<byte[]> userCert(long handle);

    public static native CbrpmResult<byte[]> userReqCert(long handle, String subject,
                                                         String altName, String certTemplateOid);

    public static native CbrpmResult<byte[]> userReqCertNoTemplate(long handle, String subject, String altName);

    /**
     * Takes the alias rather than a handle, so the user is destroyed without being opened.
     */
    public static native CbrpmResult<Long> userDestroy(String uuid);

    public static native CbrpmResult<Long> userSelfTest(long handle);

    public static native CbrpmResult<byte[]> userHash(long handle, byte[] bytesToHash, int hashAlg);

    public static native CbrpmResult<byte[]> userSignHash(long handle, byte[] hashData);

    public static native CbrpmResult<byte[]> userSignMessage(long handle, byte[] message);

    public static native CbrpmResult<byte[]> userSignMessageDetached(long handle, byte[] message);

    public static native CbrpmResult<byte[]> userEncrypt(long handle, byte[] plainText, int algo);

    public static native CbrpmResult<Long> userOpen(String uuid, int type);

    public static native void userClose(long handle);
}
