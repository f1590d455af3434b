/*
 * A UUID id built from a fresh random UUID for each instance.
 */
package spike.utils.device;

import java.util.UUID;

public class RandomDeviceId extends UuidDeviceId {
    public RandomDeviceId() {
        super(UUID.randomUUID());
    }
}
