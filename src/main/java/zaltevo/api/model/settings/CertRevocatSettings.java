/*
 * Holds the certificate revocation options: whether checking is on, an OCSP responder address, and
 * whether strict verification is on. The fields are boxed, so a null means the value was never
 * set. The full constructor and the setters take primitives for the two flags, so once set through
 * them the flags cannot go back to null. SettingsConfiguration.setCertRevocatSettings fills any
 * null left here with defaults, and equals and hashCode cover all three fields.
 */
package zaltevo.api.model.settings;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel(description = "Server certificate revocation settings.")
public class CertRevocatSettings implements SettingsComponent {
  /**
   * Stays null after the no-args constructor until a setter or the full constructor assigns it.
   */
  @ApiModelProperty(
          required = false,
          value = "Set to true to enable certificate revocation checking; by default this is not enabled.")
  private Boolean revocationChecking;

  /**
   * May be null; SettingsConfiguration replaces a null with its default address when this object
   * is stored there.
   */
  @ApiModelProperty(
          required = false,
          value = "The URL of the OCSP responder to be used by default; if left blank the OCSP " +
                  "responder address specified in the certificate will be used.")
  private String ocspResponderAddress;

  @ApiModelProperty(
          required = false,
          value = "Set to true to enable strict certificate verification checking; by default this is not enabled.")
  private Boolean strictCertVerificationEnabled;


  /**
   * Leaves all three fields null, so callers that need concrete values rely on
   * SettingsConfiguration to fill them.
   */
  public CertRevocatSettings() {
    // no-args constructor
  }

  /**
   * The boolean arguments are autoboxed, so both flags are non-null afterwards. The address is
   * stored as given and may be null.
   */
  public CertRevocatSettings(boolean revocationChecking, String ocspResponderAddress,
                             boolean strictCertVerificationEnabled) {
    this.revocationChecking = revocationChecking;
    this.ocspResponderAddress = ocspResponderAddress;
    this.strictCertVerificationEnabled = strictCertVerificationEnabled;
  }

  public Boolean getRevocationChecking() {
    return revocationChecking;
  }

  /**
   * The primitive parameter means this setter can only store TRUE or FALSE, never null.
   */
  public void setRevocationChecking(boolean revocationChecking) {
    this.revocationChecking = revocationChecking;
  }

  public String getOcspResponderAddress() {
    return ocspResponderAddress;
  }

  public void setOcspResponderAddress(String ocspResponderAddress) {
    this.ocspResponderAddress = ocspResponderAddress;
  }

  public Boolean getStrictCertVerificationEnabled() {
    return strictCertVerificationEnabled;
  }

  public void setStrictCertVerificationEnabled(boolean strictCertVerificationEnabled) {
    this.strictCertVerificationEnabled = strictCertVerificationEnabled;
  }

  /*****************************************************
   *  Overridden Methods
   *****************************************************/

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CertRevocatSettings)) return false;
    CertRevocatSettings other = (CertRevocatSettings) o;

    // Compares the addresses with null treated as a value. Both null gives true, one null gives
    // false, and otherwise String.equals decides. For example, "a" against "b" matches none of the
    // branches that assign true, so the flag stays false.
    boolean areOcspAddressesEqual = false;
    if (this.ocspResponderAddress == null && other.getOcspResponderAddress() == null) {
      areOcspAddressesEqual = true;
    } else if (this.ocspResponderAddress != null && other.getOcspResponderAddress() == null) {
      areOcspAddressesEqual = false;
    } else if (this.ocspResponderAddress == null && other.getOcspResponderAddress() != null) {
      areOcspAddressesEqual = false;
    } else if (this.ocspResponderAddress.equals(other.getOcspResponderAddress())) {
      areOcspAddressesEqual = true;
    }

    // All three comparisons must hold. The two flags use Objects.equals, so null equals only null.
    return Objects.equals(this.revocationChecking, other.getRevocationChecking())
            && areOcspAddressesEqual
            && Objects.equals(this.strictCertVerificationEnabled, other.getStrictCertVerificationEnabled());
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal instances produce equal hash
    // codes.
    return Objects.hash(revocationChecking, ocspResponderAddress, strictCertVerificationEnabled);
  }
}
