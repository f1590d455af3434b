/*
 * Maps one merchant category code to its group name and group id as optional string attributes.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class Mcc implements Serializable {

    @Attribute(name = "code", required = false) public String code;
    @Attribute(name = "group_rus", required = false) public String groupRus;
    /**
     * This is a plain string. Nothing here resolves it to an MccGroup.
     */
    @Attribute(name = "group_id", required = false) public String groupId;

}
