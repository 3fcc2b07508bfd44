package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure contains an indication of whether or not a client certificate has been revoked. In addition, if it is revoked, it contains specific information pertaining to the revocation.
 */
@XmlRootElement
@ApiModel

@TypeTableIndex(849)
public class CertificateRevokedDesc implements Serializable {

  @ApiModelProperty(value = "True if the certificate is revoked; otherwise false.", required = true)
  @XmlElement(required = true)
  private boolean isRevoked;

  @ApiModelProperty(value = "The details pertaining to the revoked certificate.", required = true)
  @XmlElement(required = true)
  private RevokedCertificateDetails revokedCertificateDetails;


  /**
   * True if the certificate is revoked; otherwise false.
   */
  public boolean isIsRevoked() {
    return isRevoked;
  }

  public CertificateRevokedDesc setIsRevoked(boolean x) {
    this.isRevoked = x;
    return this;
  }

  /**
   * The details pertaining to the revoked certificate.
   */
  public RevokedCertificateDetails getRevokedCertificateDetails() {
    return revokedCertificateDetails;
  }

  public CertificateRevokedDesc setRevokedCertificateDetails(RevokedCertificateDetails x) {
    this.revokedCertificateDetails = x;
    return this;
  }

}
