package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * Signing method and its result; the constants are values for method or type and must match server
 * strings exactly.
 */
@Root
public class Signature implements Serializable {

    public static final String NOT_CUSTOMER = "not_cust";

    public static final String SMS = "sms";

    /**
     * The wire value is "touch_id", not "fingerprint".
     */
    public static final String FINGERPRINT = "touch_id";

    public static final String ISCC = "iscc";

    public static final String MOBILE_SIGN = "mobile_sign";

    public static final String PAY_CONTROL = "pay_control";

    public static final String SMS_OTP = "sms_otp";

    public static final String MKEY = "mkey";

    public static final String MINI_OTP = "mini_otp";
    /**
     * Метод визирования. Передаются подтип данных, по которым нужно получить список возможных сигнатур.
     * Доступные значения: sms, orders, orders4, files, files4, packet в зависимости от типа данных, для которых получаем список сигнатур.
     */
    @Attribute(name = "method", required = false)
    public String method;

    /**
     * Тип метода визирования из заголовка запроса (заголовок ISFRONTCLIENT_SIGN_REQUEST_METHOD).
     * Возможные значения:
     * auto – сервер прислал только один способ подписи
     * Строго задается для запроса одноуровневого визирования.
     */
    @Attribute(name = "type", required = false)
    public String type;

    /**
     * Время подписи
     */
    @Attribute(name = "sign_time", required = false)
    public String signTime;
    /**
     * Наименования абонента, который подписывал.
     * Выводится только для сигнатур по SMS и CMS.
     */
    @Attribute(name = "signer", required = false)
    public String signer;

    /**
     * Информация о ключе
     */
    @Attribute(name = "key_info", required = false)
    public String keyInfo;

    /**
     * Для типа сигнатуры sms здесь дополнительно возвращается код подтверждения.
     * Для сигнатуры touch_id, если callback недоступен, значение "0",
     * если доступен "nonce" для подписи.
     */
    @Text(required = false)
    public String text;


    /**
     * A no-argument constructor kept alongside the convenience one so objects can be built empty
     * and filled field by field.
     */
    public Signature() {
    }

    public Signature(String method, String type) {
        this.method = method;
        this.type = type;
    }
}
