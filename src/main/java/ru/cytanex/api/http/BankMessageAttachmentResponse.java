/*
 * Holds one optional attachment element, parsed into a MessageAttachment and null when it is
 * missing.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.MessageAttachment;

@Root
public class BankMessageAttachmentResponse extends HttpModel {

    @Element(name = "attachment", required = false)
    public MessageAttachment attachment;
}
