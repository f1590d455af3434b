package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Root;

/**
 * The constants below are the values expected in Account.accessMode.
 */
@Root
public class AccessMode implements Serializable {

    /** Нет доступа */
    public static final String NO_ACCESS = "na";

    /** Только для чтения */
    public static final String READ_ONLY = "ro";

    /** Чтение и запись */
    public static final String READ_WRITE = "rw";
}
