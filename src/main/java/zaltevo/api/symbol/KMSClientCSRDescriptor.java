/*
 * Mutable holder for the subject name parts of a client certificate signing request, one string
 * per part. Each setter stores its argument and returns this, so a whole descriptor can be filled
 * in one chained expression. The annotations mark every part as required for the JAXB schema and
 * the Swagger model, but the class itself enforces nothing.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(870)
public class KMSClientCSRDescriptor implements Serializable {

    /**
     * All six fields start null and no setter checks its argument. A descriptor with missing parts
     * can still be built; the required flags only shape the schema and the docs.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String commonName;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String organizationName;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String organizationalUnitName;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String localityName;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String stateProvinceName;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String countryName;

    public String getCommonName() {
        return commonName;
    }

    /**
     * Returns this rather than void so calls chain, e.g. new
     * KMSClientCSRDescriptor().setCommonName(a).setCountryName(b).
     */
    public KMSClientCSRDescriptor setCommonName(String x) {
        this.commonName = x;
        return this;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public KMSClientCSRDescriptor setOrganizationName(String x) {
        this.organizationName = x;
        return this;
    }

    public String getOrganizationalUnitName() {
        return organizationalUnitName;
    }

    public KMSClientCSRDescriptor setOrganizationalUnitName(String x) {
        this.organizationalUnitName = x;
        return this;
    }

    public String getLocalityName() {
        return localityName;
    }

    public KMSClientCSRDescriptor setLocalityName(String x) {
        this.localityName = x;
        return this;
    }

    public String getStateProvinceName() {
        return stateProvinceName;
    }

    public KMSClientCSRDescriptor setStateProvinceName(String x) {
        this.stateProvinceName = x;
        return this;
    }

    public String getCountryName() {
        return countryName;
    }

    public KMSClientCSRDescriptor setCountryName(String x) {
        this.countryName = x;
        return this;
    }
}
