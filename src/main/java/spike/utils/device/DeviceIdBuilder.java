/*
 * Collects an ordered list of id sources through chained calls and resolves them lazily. Each
 * source is wrapped in a provider that creates its id on the first request and caches it, so later
 * queries get the same instance without rereading system values. firstAvailable walks the sources
 * in insertion order and falls back to a default id. all returns every id, while available keeps
 * only those whose isAvailable is true. The Android-backed sources reuse the Context given to the
 * constructor.
 */
package spike.utils.device;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public class DeviceIdBuilder {
    private final List<DeviceIdProvider> providers = new ArrayList<>();
    // Created together with the builder, so every fallback from firstAvailable returns the same
    // random UUID until defaultId replaces it.
    private DeviceId defaultDeviceId = new RandomDeviceId();
    private final Context context;

    public DeviceIdBuilder(Context context) {
        this.context = context;
    }

    public DeviceIdBuilder androidId() {
        providers.add(new DeviceIdProvider() {
            @Override
            public DeviceId create() {
                return new AndroidDeviceId(context);
            }
        });
        return this;
    }

    public DeviceIdBuilder androidSerial() {
        providers.add(new DeviceIdProvider() {
            @Override
            public DeviceId create() {
                return AndroidSerialDeviceId.get(context);
            }
        });
        return this;
    }

    public DeviceIdBuilder iccid() {
        providers.add(new DeviceIdProvider() {
            @Override
            public DeviceId create() {
                return new IccidDeviceId(context);
            }
        });
        return this;
    }

    public DeviceIdBuilder imei() {
        providers.add(new DeviceIdProvider() {
            @Override
            public DeviceId create() {
                return new ImeiDeviceId(context);
            }
        });
        return this;
    }

    public DeviceIdBuilder random() {
        providers.add(new DeviceIdProvider() {
            @Override
            public DeviceId create() {
                return new RandomDeviceId();
            }
        });
        return this;
    }

    public DeviceIdBuilder uuid(final UUID uuid) {
        providers.add(new DeviceIdProvider() {
            @Override
            public DeviceId create() {
                return new UuidDeviceId(uuid);
            }
        });
        return this;
    }

    // Unlike the other adders, this source returns the caller's own instance, so its availability
    // is whatever that object reports.
    public DeviceIdBuilder add(final DeviceId deviceId) {
        providers.add(new DeviceIdProvider() {
            @Override
            DeviceId create() {
                return deviceId;
            }
        });
        return this;
    }

    public DeviceIdBuilder string(final String id) {
        providers.add(new DeviceIdProvider() {
            @Override
            public DeviceId create() {
                return new StringDeviceId(id);
            }
        });
        return this;
    }

    public DeviceIdBuilder defaultId(DeviceId deviceId) {
        defaultDeviceId = deviceId;
        return this;
    }

    // Example: after androidSerial().random() on API 26 without the phone-state permission, the
    // serial id is null and unavailable, so the RandomDeviceId is returned. With no sources at all
    // the default is returned. Sources after the first hit are never created.
    public DeviceId firstAvailable() {
        for (DeviceIdProvider provider : providers) {
            DeviceId d = provider.get();
            if (d.isAvailable()) {
                return d;
            }
        }
        return defaultDeviceId;
    }

    public List<DeviceId> all() {
        List<DeviceId> out = new ArrayList<>(providers.size());
        for (DeviceIdProvider provider : providers) {
            out.add(provider.get());
        }
        return out;
    }

    public List<DeviceId> available() {
        List<DeviceId> out = new ArrayList<>(providers.size());
        for (DeviceIdProvider provider : providers) {
            DeviceId d = provider.get();
            if (d.isAvailable()) {
                out.add(d);
            }
        }
        ((ArrayList) out).trimToSize();
        return out;
    }

    private abstract class DeviceIdProvider {
        DeviceId d;

        /**
         * Caches the first created id in the field, so create runs once per source for the
         * builder's lifetime.
         */
        DeviceId get() {
            DeviceId d = this.d;
            if (d == null) {
                d = create();
                this.d = d;
            }
            return d;
        }

        abstract DeviceId create();
    }
}
