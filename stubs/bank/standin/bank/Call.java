// Stands in for the bank's servers: one HTTP request as the stand-in bank reads it (path, query, cookie, XML or JSON body).
package standin.bank;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

final class Call {

    final String method;
    /** The path without the leading slash and the query, e.g. {@code api_xml/accounts}. */
    final String path;
    final HttpUrl url;
    final byte[] body;
    final String cookieSession;
    private Element xmlRoot;
    private JsonElement json;

    Call(RecordedRequest request) {
        method = request.getMethod();
        url = request.getRequestUrl();
        String p = url.encodedPath();
        path = p.startsWith("/") ? p.substring(1) : p;
        body = request.getBody().readByteArray();
        cookieSession = cookie(request.getHeader("Cookie"), "JSESSIONID");
    }

    private static String cookie(String header, String name) {
        if (header == null) return null;
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) return kv[1];
        }
        return null;
    }

    String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** A query value; the caller's names are snake_case, the camelCase form is accepted too. */
    String q(String name) {
        String v = url.queryParameter(name);
        if (v == null) v = url.queryParameter(camel(name));
        return v;
    }

    String q(String name, String orElse) {
        String v = q(name);
        return v == null || v.isEmpty() ? orElse : v;
    }

    boolean qBool(String name) {
        return Boolean.parseBoolean(q(name));
    }

    int qInt(String name, int orElse) {
        String v = q(name);
        try {
            return v == null ? orElse : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return orElse;
        }
    }

    private static String camel(String snake) {
        StringBuilder sb = new StringBuilder();
        boolean up = false;
        for (char c : snake.toCharArray()) {
            if (c == '_') {
                up = true;
            } else {
                sb.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return sb.toString();
    }

    // ---- XML body (read as plain XML: the stand-in does not rely on the client's request classes)

    Element xml() {
        if (xmlRoot == null && body.length > 0) {
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setExpandEntityReferences(false);
                Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
                xmlRoot = d.getDocumentElement();
            } catch (Exception e) {
                throw new IllegalArgumentException("not XML: " + bodyText(), e);
            }
        }
        return xmlRoot;
    }

    /** Text of the element at a slash path under the root (e.g. {@code payment/payer/account}), or null. */
    String x(String path) {
        Element e = el(xml(), path);
        return e == null ? null : e.getTextContent().trim();
    }

    /** Attribute of the element at a slash path ("" = the root). */
    String xa(String path, String attr) {
        Element e = path.isEmpty() ? xml() : el(xml(), path);
        if (e == null || !e.hasAttribute(attr)) return null;
        return e.getAttribute(attr);
    }

    static Element el(Element from, String path) {
        Element cur = from;
        if (cur == null) return null;
        for (String name : path.split("/")) {
            if (name.isEmpty()) continue;
            cur = child(cur, name);
            if (cur == null) return null;
        }
        return cur;
    }

    static Element child(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(name)) return (Element) n;
        }
        return null;
    }

    static List<Element> children(Element parent, String name) {
        List<Element> out = new ArrayList<>();
        if (parent == null) return out;
        NodeList list = parent.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            Node n = list.item(i);
            if (n instanceof Element && (name == null || ((Element) n).getTagName().equals(name))) out.add((Element) n);
        }
        return out;
    }

    // ---- JSON body

    JsonElement json() {
        if (json == null) {
            String text = bodyText().trim();
            json = text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        }
        return json;
    }

    JsonObject jsonObject() {
        JsonElement j = json();
        return j != null && j.isJsonObject() ? j.getAsJsonObject() : new JsonObject();
    }

    /** A string member of the JSON body, or the query value of that name. */
    String j(String name) {
        JsonElement v = jsonObject().get(name);
        if (v == null || v.isJsonNull()) return q(name);
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }
}
