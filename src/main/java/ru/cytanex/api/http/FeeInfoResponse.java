/*
 * Parses fee_info, whose control elements sit directly under the root with no wrapper because the
 * list is inline; with no entries, the list stays null.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.TemplateControl;

@Root(name = "fee_info")
public class FeeInfoResponse extends HttpModel {

	@ElementList(entry = "control", inline = true, required = false)
	public List<TemplateControl> feeExList;

}
