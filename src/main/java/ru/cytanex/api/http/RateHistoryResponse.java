/*
 * Reads rate elements placed directly under rate_history, with no wrapper, into a list that stays
 * null when none arrive.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Rate;

@Root(name = "rate_history")
public class RateHistoryResponse extends HttpModel {

    @ElementList(required = false, entry = "rate", inline = true)
    public List<Rate> rates;

}
