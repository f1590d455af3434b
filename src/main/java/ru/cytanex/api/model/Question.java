/*
 * Maps a question element whose title and Long id come from optional attributes.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class Question implements Serializable {
    @Attribute(name = "title", required = false)
    public String title;

    @Attribute(name = "id", required = false)
    public Long id;
}
