/*
 * Reply with two counts as int elements; a missing element leaves its count at 0, which cannot be
 * told apart from a real zero.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "unread_messages_and_questionaries_count")
public class UnreadMessagesAndQuestionariesCountResponse extends HttpModel {

    @Element(name = "questionary_count", required = false)
    public int questionaryCount;

    @Element(name = "unread_bank_messages_count", required = false)
    public int unreadBankMessagesCount;

}
