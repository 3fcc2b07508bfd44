/*
 * Holds a single KMSCertificateFileType that selects which kind of certificate file a retrieve
 * request refers to. The setter returns this for chaining.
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
@TypeTableIndex(867)
public class KMSCertificateFileRetrieveDescriptor implements Serializable {

    /**
     * Initialized to KMSCertificateFileType.__UNDEFINED, so an unset request never holds null in
     * its only field.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private KMSCertificateFileType kmsCertificateFileType = KMSCertificateFileType.__UNDEFINED;

    public KMSCertificateFileType getKmsCertificateFileType() {
        return kmsCertificateFileType;
    }

    public KMSCertificateFileRetrieveDescriptor setKmsCertificateFileType(KMSCertificateFileType x) {
        this.kmsCertificateFileType = x;
        return this;
    }
}
