/*
 * Wraps the certificate revocation settings as the only required element of a security settings
 * object. The field starts as null. setCertificateRevocationSettings stores the given object
 * itself and returns this, so later changes made through the caller's reference are visible here.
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
@TypeTableIndex(898)
public class SecuritySettings implements Serializable {

    public CertificateRevocationSettings getCertificateRevocationSettings() {
        return certificateRevocationSettings;
    }

    public SecuritySettings setCertificateRevocationSettings(CertificateRevocationSettings x) {
        certificateRevocationSettings = x;
        return this;
    }

    @ApiModelProperty(value = "The certificate revocation settings.", required = true)
    @XmlElement(required = true)
    private CertificateRevocationSettings certificateRevocationSettings;

}
