/*
 * Reads bank_message entries listed inline under the root with no wrapper; the list is null when
 * none appear.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.BankMessage;

@Root
public class BankMessagesResponse extends HttpModel {

    @ElementList(entry = "bank_message", inline = true, required = false)
    public List<BankMessage> bankMessages;
}
