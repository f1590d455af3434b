/*
 * Lists identity document types, each with a code, a display name and a select flag, and maps a
 * code back to its type. getById scans the constants in declaration order and returns the first
 * one whose code equals the argument. The codes here are all distinct, so at most one constant can
 * match.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

/**
 * Виды документов, удостоверяющих личность.
 */
enum IdentifyDocumentType {
    /**
     * UIN is also the fallback that getById returns for any code that matches nothing.
     */
    UIN("0", "УИН", false),
    PASSPORT_RF("01", "Паспорт РФ", true),
    BIRTH_CERTIFICATE("02", "Свидетельство органов ЗАГС, органа исполнительной власти или органа местного самоуправления о рождении гражданина", false),
    SAILOR_PASSPORT("03", "Паспорт моряка / Удостоверение личности моряка", true),
    IDENTIFY_CARD_SOLDIER("04", "Удостоверение личности военнослужащего", true),
    MILITARY_ID("05", "Военный билет военнослужащего", true),
    TEMPORARY_ID("06", "Временное удостоверение личности гражданина Российской Федерации", false),
    CERTIFICATE_RELEASE_FROM_PRISON("07", "Справка об освобождении из мест лишения свободы", false),
    FOREIGN_PASSPORT("08", "Паспорт иностранного гражданина или удостоверение личности лица без гражданства", true),
    RESIDENCE_ID("09", "Вид на жительство в РФ", true),
    TEMPORARY_RESIDENCE_PERMIT("10", "Разрешение на временное проживание", true),
    REFUGEE_ID("11", "Удостоверение беженца", true),
    MIGRATION_CARD("12", "Миграционная карта", true),
    PASSPORT_USSR("13", "Паспорт гражданина СССР", false),
    SNILS("14", "C\u041d\u0418\u041b\u0421", false),
    ID_CARD("15", "Удостоверение личности гражданина Российской Федерации", false),
    INN("21", "ИНН", false),
    DRIVER_LICENSE("22", "Водительское удостоверение", false),
    FMS_ID("23", "Учетный код Федеральной миграционной службы РФ", true),
    TS_REGISTRATION_ID("24", "Свидетельство о регистрации транспортного средства в органах Министерства внутренних дел Российской Федерации", false),
    HUNTING_LICENSE("25", "Охотничий билет", false),
    WEAPONS_PERMIT("26", "Разрешение на хранение и ношение охотничьего оружия", false),
    PHONE_NUMBER("27", "Номер мобильного телефона", false),
    FOREIGN_PASSPORT_RF("28", "Паспорт гражданина Российской Федерации, являющийся основным документом, удостоверяющим личность гражданина Российской Федерации за пределами территории Российской Федерации, в том числе содержащий электронный носитель информации", false),
    CERTIFICATE_OF_TEMPORARY_ASYLUM("29", "Свидетельство о предоставлении временного убежища на территории Российской Федерации", false),
    PETITION_REVIEW_ID("30", "Свидетельство о рассмотрении ходатайства по существу", false);

    /**
     * Compared with equals in getById, so the lookup is exact: "1" does not match PASSPORT_RF,
     * whose code is "01".
     */
    final String id;
    final String name;
    /**
     * Fixed per constant; for example it is true for PASSPORT_RF and MIGRATION_CARD and false for
     * INN.
     */
    final boolean select;

    IdentifyDocumentType(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public static IdentifyDocumentType getById(String id) {
        // values() returns a fresh array on each call, so every lookup is a linear scan over up to
        // 26 constants.
        for (IdentifyDocumentType docType : values()) {
            if (docType.id.equals(id)) {
                return docType;
            }
        }
        // A null, empty or unknown code falls back to UIN, so this never returns null; for
        // example, getById("99") returns UIN.
        return UIN;
    }

}
