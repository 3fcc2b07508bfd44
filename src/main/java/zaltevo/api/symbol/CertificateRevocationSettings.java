package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure contains the parameter settings used by the controllers to determine if certificate revocation checking is to be used and if so, if a preconfigured server address is to be used.
 */
@XmlRootElement
@ApiModel

@TypeTableIndex(586)
public class CertificateRevocationSettings implements Serializable {

  @ApiModelProperty(value = "Used to determine if certificate revocation checking is enabled.", required = true)
  @XmlElement(required = true)
  private boolean certificateRevocationCheckEnabled;

  @ApiModelProperty(value = "If set this will over-ride the OCSP (On-line Certificate Status Protocol) responder address found in the certificate.", required = true)
  @XmlElement(required = true)
  private String ocspResponderAddress;

  @ApiModelProperty(value = "True if the OCSP (On-line Certificate Status Protocol) server address is set; otherwise false.", required = true)
  @XmlElement(required = true)
  private boolean isOCSPResponderAddressSet;


  /**
   * Used to determine if certificate revocation checking is enabled.
   */
  public boolean isCertificateRevocationCheckEnabled() {
    return certificateRevocationCheckEnabled;
  }

  public CertificateRevocationSettings setCertificateRevocationCheckEnabled(boolean x) {
    this.certificateRevocationCheckEnabled = x;
    return this;
  }

  /**
   * If set this will over-ride the OCSP (On-line Certificate Status Protocol) responder address found in the certificate.
   */
  public String getOcspResponderAddress() {
    return ocspResponderAddress;
  }

  public CertificateRevocationSettings setOcspResponderAddress(String x) {
    this.ocspResponderAddress = x;
    return this;
  }

  /**
   * True if the OCSP (On-line Certificate Status Protocol) server address is set; otherwise false.
   */
  public boolean isIsOCSPResponderAddressSet() {
    return isOCSPResponderAddressSet;
  }

  public CertificateRevocationSettings setIsOCSPResponderAddressSet(boolean x) {
    this.isOCSPResponderAddressSet = x;
    return this;
  }

}
