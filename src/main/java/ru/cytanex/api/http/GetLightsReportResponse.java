/*
 * Parses get_lights_report into the payee and a color_statements block with optional red, yellow
 * and green entries. Each entry is a ColorStatement whose bright attribute and message element may
 * both be absent.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Payee;

@Root(name = "get_lights_report")
public class GetLightsReportResponse extends HttpModel {

	@Element(name = "payee", required = false)
	public Payee payee;
	@Element(name = "color_statements", required = false)
	public ColorStatements colorStatements;


	public static class ColorStatements implements Serializable {
		@Element(name = "red", required = false)
		public ColorStatement red;
		@Element(name = "yellow", required = false)
		public ColorStatement yellow;
		@Element(name = "green", required = false)
		public ColorStatement green;
	}

	public static class ColorStatement implements Serializable {
		/**
		 * Boxed Boolean, so an absent bright attribute (null) stays distinct from an explicit
		 * false.
		 */
		@Attribute(name = "bright", required = false)
		public Boolean bright;
		@Element(name = "message", required = false)
		public String message;
	}
}
