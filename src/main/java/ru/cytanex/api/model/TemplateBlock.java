/*
 * Maps a template block with an integer id, a name and an orientation; blocks are identified by id
 * alone.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class TemplateBlock implements Serializable {

    @Attribute(name = "id", required = false)
    public Integer id;

    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "orientation", required = false)
    public Integer orientation;

    public TemplateBlock() {
    }

    public TemplateBlock(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public TemplateBlock(Integer id, String name, Integer orientation) {
        this.id = id;
        this.name = name;
        this.orientation = orientation;
    }

    /**
     * Returns the unboxed id itself as the hash, so a block without an id throws
     * NullPointerException here.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Name and orientation are ignored, so new TemplateBlock(3, "A") equals new TemplateBlock(3,
     * "B", 1).
     */
    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof TemplateBlock && id.equals(((TemplateBlock)o).id);
    }
}
