/*
 * Maps a time element with start and end hour attributes and a time zone child element; all three
 * are optional strings and none are parsed here.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "time")
public class TimeSettings implements Serializable {

    @Attribute(name = "start_hour", required = false)
    public String start_hour;

    @Attribute(name = "end_hour", required = false)
    public String end_hour;

    @Element(name = "time_zone", required = false)
    public String time_zone;
}
