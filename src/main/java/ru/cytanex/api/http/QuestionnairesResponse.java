/*
 * Reads questionary elements that sit directly under the questionnaires root with no wrapper; with
 * none present the list stays null.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Questionary;

@Root(name = "questionnaires")
public class QuestionnairesResponse extends HttpModel {

    @ElementList(required = false, entry = "questionary", inline = true)
    public List<Questionary> questionnaires;

}
