/*
 * Bundles the types of the installed external KMS certificate files with a KMS endpoint. Both
 * fields start null, and the setters return this for chaining.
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
@TypeTableIndex(398)
public class EmbeddedExternalKMSInformation implements Serializable {

    @ApiModelProperty(value = "Types of the installed external KMS certificate files.", required = true)
    @XmlElement(required = true)
    private KMSCertificateFileType[] installedKMSCertificateFile;

    /**
     * Marked required for XML and Swagger, yet it stays null until set.
     */
    @ApiModelProperty(value = "new ExternalKMSEndpoint()", required = true)
    @XmlElement(required = true)
    private ExternalKMSEndpoint kmsEndpoint;

    public KMSCertificateFileType[] getInstalledKMSCertificateFile() {
        return installedKMSCertificateFile;
    }

    /**
     * The caller's array is stored without copying, so later changes to its elements show through
     * the getter. Both an empty array and null are accepted.
     */
    public EmbeddedExternalKMSInformation setInstalledKMSCertificateFile(KMSCertificateFileType[] x) {
        this.installedKMSCertificateFile = x;
        return this;
    }

    public ExternalKMSEndpoint getKmsEndpoint() {
        return kmsEndpoint;
    }

    public EmbeddedExternalKMSInformation setKmsEndpoint(ExternalKMSEndpoint x) {
        this.kmsEndpoint = x;
        return this;
    }
}
