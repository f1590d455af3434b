/*
 * Request for save_gis_gmp_requisites sending a session_id, inn, default card and account, and two
 * document numbers, all optional.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "save_gis_gmp_requisites")
public class SaveGisGmpRequisitesRequest extends HttpModel {

    @Element(name = "session_id", required = false)
    public String sessionId;

    @Element(name = "inn", required = false)
    public String inn;

    @Element(name = "gisGmpDefaultCardId", required = false)
    public String gisGmpDefaultCardId;

    /**
     * The Java name gisGmpdefaultaccount differs in case from the XML element
     * gisGmpDefaultAccount; only the annotation name goes on the wire, so renaming the field
     * leaves the output unchanged.
     */
    @Element(name = "gisGmpDefaultAccount", required = false)
    public String gisGmpdefaultaccount;

    @Element(name = "driverLicenseNumber", required = false)
    public String driverLicenseNumber;

    @Element(name = "carCertificateNumber", required = false)
    public String carCertificateNumber;

}
