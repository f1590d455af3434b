/*
 * Request body naming the push device to remove by device_id, sent together with a session_id;
 * both elements are optional.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "remove_push_device")
public class RemovePushDeviceRequest extends HttpModel {

    @Element(required = false, name = "device_id")
    public String deviceId;

    @Element(required = false, name = "session_id")
    public String sessionId;

}
