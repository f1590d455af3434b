/*
 * Builds the create_custom_petition request from a document type code and an ordered list of named
 * fields. Each field is written as a field element with a name attribute and a value child. The
 * Builder edits one request object directly, and build returns that same object.
 */
package ru.cytanex.api.http;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "create_custom_petition")
public class CreateCustomPetitionRequest extends HttpModel {

    @Element(name = "session_id", required = false)
    public String sessionId;

    @Element(name = "document_type", required = false)
    public DocumentType documentType;

    @ElementList(name = "fields", entry = "field", required = false)
    public List<Field> fields;

    public static class Builder {
        private final CreateCustomPetitionRequest request = new CreateCustomPetitionRequest();

        public Builder setDocumentType(DocumentType value) {
            request.documentType = value;
            return this;
        }

        public Builder setDocumentType(String documentTypeCode) {
            return setDocumentType(new DocumentType(documentTypeCode));
        }

        /**
         * Shortcut that wraps the pair in a Field; fields keep the order in which they were added.
         */
        public Builder addField(String fieldName, String fieldValue) {
            return addField(new Field(fieldName, fieldValue));
        }

        public Builder addField(Field value) {
            // The list is created on first use, so a request built with no fields leaves fields
            // null.
            if (request.fields == null) {
                request.fields = new ArrayList<>(3);
            }

            request.fields.add(value);
            return this;
        }

        /**
         * Replaces the whole list and drops fields added before; later addField calls append to
         * the list passed in.
         */
        public Builder setFields(List<Field> values) {
            request.fields = values;
            return this;
        }

        public CreateCustomPetitionRequest build() {
            return request;
        }
    }

    @Root
    public static class DocumentType {
        @Attribute(name = "code", required = false)
        public String code;

        public DocumentType(String value) {
            code = value;
        }
    }

    @Root
    public static class Field {
        @Attribute(name = "name", required = false)
        public String name;

        @Element(name = "value", required = false)
        public String value;

        /**
         * The value stays null with this constructor.
         */
        public Field(String name) {
            this.name = name;
        }

        public Field(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
