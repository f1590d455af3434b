/*
 * Holds the outcome of a native call: an integer status and a payload whose type depends on the
 * call. The createPayload overloads build byte-array, string and long results.
 */
package ru.weldavel.cbrpm.zaltevio;

public class CbrpmResult<T> {
    public int status;
    public T payload;

    public static CbrpmResult<byte[]> createPayload(int status, byte[] payload) {
        CbrpmResult<byte[]> obj = new CbrpmResult<>();
        obj.status = status;
        obj.payload = payload;
        return obj;
    }

    public static CbrpmResult<String> createPayload(int status, String payload) {
        CbrpmResult<String> obj = new CbrpmResult<>();
        obj.status = status;
        obj.payload = payload;
        return obj;
    }

    /**
     * Builds a status-only result with a null payload, so readers of payload must expect null.
     */
    public static CbrpmResult<Long> createPayload(int status) {
        CbrpmResult<Long> obj = new CbrpmResult<>();
        obj.status = status;
        obj.payload = null;
        return obj;
    }

    public static CbrpmResult<Long> createPayload(int status, long payload) {
        CbrpmResult<Long> obj = new CbrpmResult<>();
        obj.status = status;
        obj.payload = payload;
        return obj;
    }
}
