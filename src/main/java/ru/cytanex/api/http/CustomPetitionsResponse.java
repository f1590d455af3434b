/*
 * Reply under the custom_petitions root, holding Petition entries as petition elements placed
 * directly under the root with no wrapper.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Petition;

@Root(name = "custom_petitions")
public class CustomPetitionsResponse extends HttpModel {
	/**
	 * Пользовательские заявки
	 */
	@ElementList(entry = "petition", inline = true, required = false)
	public List<Petition> petitions;
}
