package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Device registered for push notifications. The confirmed and enabled flags are parsed as plain
 * strings, not booleans, so callers must compare their text.
 */
@Root
public class PushDevice implements Serializable {

    @Attribute(name = "id", required = false)
    public String id;

    @Element(name = "name", required = false)
    public String name;

    //Только в случае привязки устройства
    @Attribute(name = "install_id", required = false)
    public String installId;

    /**
     * confirmed - устройство подтверждено
     * pending - устройство не подтверждено - нужно вызывать методы confirmDevice или denyDevice
     */
    @Attribute(name = "confirmed", required = false)
    public String confirmed;

    /**
     * Дата подтверждения пуша устройством.
     */
    @Attribute(name = "confirmed_at", required = false)
    public String confirmed_at;

    /**
     * true - пуши включены для устройства
     * false - пуши отключены
     */
    @Attribute(name = "enabled", required = false)
    public String enabled;

    /**
     * Приложение для push-уведомлений.
     */
    @Attribute(name = "type", required = false)
    public String type;

    /**
     * Номер телефона, на который пришел запрос на доступ к пушам.
     */
    @Element(name = "phone_number", required = false)
    public String phoneNumber;

    /** Краткое описание. */
    @Element(name = "annotation", required = false)
    public String annotation;

    public PushDevice() {
    }

    /**
     * Sets only the id; useful for referring to an existing device in a request.
     */
    public PushDevice(String id) {
        this.id = id;
    }
}
