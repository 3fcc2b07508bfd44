/*
 * Reports when a certificate file of a given KMSCertificateFileType expires, giving the expiry
 * both as a String and as a long. The two forms are set independently, so nothing here keeps them
 * in agreement.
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
@TypeTableIndex(865)
public class KMSCertificateExpirationDetails implements Serializable {

    /**
     * Starts at KMSCertificateFileType.__UNDEFINED, so an unset file type is distinct from any
     * real one.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private KMSCertificateFileType certificateFileType = KMSCertificateFileType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String expirationTimeOfDay;

    /**
     * A primitive long that reads 0 until set. The class does not convert between this value and
     * expirationTimeOfDay.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long expirationTime;

    public KMSCertificateFileType getCertificateFileType() {
        return certificateFileType;
    }

    public KMSCertificateExpirationDetails setCertificateFileType(KMSCertificateFileType x) {
        this.certificateFileType = x;
        return this;
    }

    public String getExpirationTimeOfDay() {
        return expirationTimeOfDay;
    }

    public KMSCertificateExpirationDetails setExpirationTimeOfDay(String x) {
        this.expirationTimeOfDay = x;
        return this;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public KMSCertificateExpirationDetails setExpirationTime(long x) {
        this.expirationTime = x;
        return this;
    }
}
