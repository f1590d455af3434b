/*
 * Reads banner entries listed inline under the root; if no banners appear, the list stays null.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Banner;

@Root
public class BannersResponse extends HttpModel {

    @ElementList(entry = "banner", inline = true, required = false)
    public List<Banner> banners;
}
