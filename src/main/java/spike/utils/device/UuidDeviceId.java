/*
 * Wraps a UUID as an id that always reports itself available. getOrigin returns the UUID object
 * and toString returns its standard hyphenated text form.
 */
package spike.utils.device;

import java.io.Serializable;
import java.util.UUID;

@SuppressWarnings({"WeakerAccess", "unused"})
public class UuidDeviceId extends DeviceId implements Serializable {
    private final UUID uuid;

    public UuidDeviceId(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public UUID getOrigin() {
        return this.uuid;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String toString() {
        return this.uuid.toString();
    }
}
