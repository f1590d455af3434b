/*
 * Holds a string as the id, available only when it is non-null. getOrigin and toString both return
 * that raw string, which may be null.
 */
package spike.utils.device;

import java.io.Serializable;

@SuppressWarnings("unused")
public class StringDeviceId extends DeviceId implements Serializable {
    protected final String id;

    public StringDeviceId(String id) {
        this.id = id;
    }

    @Override
    public boolean isAvailable() {
        return this.id != null;
    }

    @Override
    public String getOrigin() {
        return this.id;
    }

    @Override
    public String toString() {
        return this.id;
    }
}
