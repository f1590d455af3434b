/*
 * Builds and maps a send_device_data request: a session_id element plus device, location and
 * battery elements whose values are carried as XML attributes. The nested Builder fills one
 * request instance, creating a fresh nested object on each setter call, and build hands back that
 * same instance. The Builder has no setter for sessionId, so it must be assigned on the built
 * object.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "send_device_data")
public class SendDeviceDataRequest extends HttpModel {

    @Element(name = "session_id", required = false)
    public String sessionId;

    @Element(name = "device", required = false)
    public Device device;

    @Element(name = "location", required = false)
    public Location location;

    @Element(name = "battery", required = false)
    public Battery battery;

    /**
     * Every setter replaces its nested object entirely, so calling a setter twice keeps only the
     * last values; build returns the same request each time, so setters called after build still
     * change it.
     */
    public static class Builder {

        private final SendDeviceDataRequest request;

        public Builder() {
            this.request = new SendDeviceDataRequest();
        }

        public Builder setDeviceId(String id) {
            request.device = new Device();
            request.device.id = id;

            return this;
        }

        /**
         * Writes lat and long attributes on a location element; the boxed Double type lets either
         * coordinate stay null.
         */
        public Builder setLocation(Double latitude, Double longitude) {
            request.location = new Location();
            request.location.latitude = latitude;
            request.location.longitude = longitude;

            return this;
        }

        /**
         * All three battery values are optional boxed types and become status, temp and volt
         * attributes on one battery element.
         */
        public Builder setBatteryStatus(Integer status, Integer temp, Double volt) {
            request.battery = new Battery();
            request.battery.status = status;
            request.battery.temp = temp;
            request.battery.volt = volt;

            return this;
        }

        public SendDeviceDataRequest build() {
            return request;
        }

    }

    @Root
    public static class Battery {

        @Attribute(name = "status", required = false)
        public Integer status;

        @Attribute(name = "temp", required = false)
        public Integer temp;

        @Attribute(name = "volt", required = false)
        public Double volt;

    }

    @Root
    public static class Location {

        @Attribute(name = "lat", required = false)
        public Double latitude;

        @Attribute(name = "long", required = false)
        public Double longitude;

    }

    @Root
    public static class Device {

        @Attribute(name = "id", required = false)
        public String id;

    }

}
