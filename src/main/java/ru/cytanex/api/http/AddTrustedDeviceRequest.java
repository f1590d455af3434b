/*
 * Request add_trusted_device with a session id and a device_params wrapper holding param entries.
 * Both are optional, so a null one is left out when written.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.DeviceParam;

@Root(name = "add_trusted_device")
public class AddTrustedDeviceRequest extends HttpModel {

    @Element(name = "session_id", required = false)
    public String sessionId;

    @ElementList(name = "device_params", entry = "param", required = false)
    public List<DeviceParam> deviceParams;
}
