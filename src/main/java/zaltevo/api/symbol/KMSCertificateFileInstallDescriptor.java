/*
 * Describes a certificate file to install: its KMSCertificateFileType and the file itself, held as
 * a String. Setters return this, so a descriptor can be built as new
 * KMSCertificateFileInstallDescriptor().setKmsCertificateFileType(t).setKmsCertificateFile(s).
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
@TypeTableIndex(866)
public class KMSCertificateFileInstallDescriptor implements Serializable {

    /**
     * Defaults to KMSCertificateFileType.__UNDEFINED, so a descriptor whose type is never set
     * holds that value instead of null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private KMSCertificateFileType kmsCertificateFileType = KMSCertificateFileType.__UNDEFINED;

    /**
     * No check on null or empty strings is made here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String kmsCertificateFile;

    public KMSCertificateFileType getKmsCertificateFileType() {
        return kmsCertificateFileType;
    }

    public KMSCertificateFileInstallDescriptor setKmsCertificateFileType(KMSCertificateFileType x) {
        this.kmsCertificateFileType = x;
        return this;
    }

    public String getKmsCertificateFile() {
        return kmsCertificateFile;
    }

    public KMSCertificateFileInstallDescriptor setKmsCertificateFile(String x) {
        this.kmsCertificateFile = x;
        return this;
    }
}
