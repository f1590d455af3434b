/*
 * Carries the check_po_version request, an optional device_params list of param entries filled
 * through the nested Builder.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.DeviceParam;

@Root(name = "check_po_version")
public class CheckPOVersionRequest extends HttpModel {

    @ElementList(name = "device_params", entry = "param", required = false)
    public List<DeviceParam> deviceParams;

    public static class Builder {
        private CheckPOVersionRequest request = new CheckPOVersionRequest();

        public Builder setDeviceParams(List<DeviceParam> deviceParams) {
            request.deviceParams = deviceParams;
            return this;
        }

        /**
         * Returns the same instance every time, so setter calls made later change requests already
         * built.
         */
        public CheckPOVersionRequest build() {
            return request;
        }
    }
}
