/*
 * Reply whose root is named after the class, carrying one optional attachment element mapped to
 * MessageAttachment.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.MessageAttachment;

@Root
public class CustomerMessageAttachmentResponse extends HttpModel {
	/**
	 * Информация о вложении
	 */
	@Element(name = "attachment", required = false)
	public MessageAttachment attachment;
}
