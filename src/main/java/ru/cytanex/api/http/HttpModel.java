/*
 * Base class that the models here extend, adding an optional single error element and an errors
 * wrapper of error entries to each of them.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

import ru.cytanex.api.model.IsFrontApiError;

public class HttpModel {

	@Element(name = "error", required = false)
	public IsFrontApiError error;

	@ElementList(name = "errors", entry = "error", required = false)
	public List<IsFrontApiError> errors;

}
