/*
 * Wraps a list of push devices in a devices element of device entries; devices is required, so
 * reading fails when it is missing.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.PushDevice;

@Root
public class PushDevices extends HttpModel {

    @ElementList(name = "devices", entry = "device")
    public List<PushDevice> devices;

}
