/*
 * Groups the seven settings sections into one configuration object. Every setter except
 * setCertRevocatSettings stores its argument as given. That one fills unset revocation fields with
 * defaults, or builds a default instance when given null. Equality and hashing walk all seven
 * sections, with null sections equal only to null.
 */
package zaltevo.api.model.settings;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel(description  = "Settings configuration.")
public class  SettingsConfiguration {
  /**
   * Defaults used to fill unset certificate revocation values: both checks off and a blank
   * responder address.
   */
  private static final boolean DEFAULT_IS_REVOCATION_CHECKING_ENABLED = false;
  private static final boolean DEFAULT_IS_STRICT_VERIFICATION_ENABLED = false;
  private static final String DEFAULT_OCSP_RESPONDER_ADDRESS = "";

  /**
   * Each section field is null until its setter runs; the certificate section is non-null only
   * after setCertRevocatSettings has been called.
   */
  @ApiModelProperty(required = true, value = "Client session settings configuration.")
  private SessionSettings session;

  @ApiModelProperty(required = true, value = "Certificate revocation settings.")
  private CertRevocatSettings certRevocatSettings;

  @ApiModelProperty(required = true, value = "Syslog settings.")
  private SyslogSettings syslog;

  @ApiModelProperty(required = true, value = "Local users settings.")
  private LocalUsersSettings localUsersSettings;

  @ApiModelProperty(required = true, value = "Authentication settings.")
  private AuthenticationSettings authentication;

  @ApiModelProperty(required = true, value = "Lockout settings.")
  private LockoutSettings lockoutSettings;

  @ApiModelProperty(required = true, value = "Server settings.")
  private ServerSettings serverSettings;

  public SettingsConfiguration() {

  }

  public SessionSettings getSession() {
    return session;
  }

  public void setSession(SessionSettings session) {
    this.session = session;
  }

  public CertRevocatSettings getCertRevocatSettings() {
    return certRevocatSettings;
  }

  public void setCertRevocatSettings(CertRevocatSettings certRevocatSettings) {
    // Fills only the null fields of the given object, changing that object in place, and keeps any
    // values already set. For example, an argument with revocationChecking TRUE and the other two
    // null is stored with TRUE, strict verification FALSE and a blank address.
    if (certRevocatSettings != null) {
      if (certRevocatSettings.getRevocationChecking() == null) {
        certRevocatSettings.setRevocationChecking(DEFAULT_IS_REVOCATION_CHECKING_ENABLED);
      }

      if (certRevocatSettings.getStrictCertVerificationEnabled() == null) {
        certRevocatSettings.setStrictCertVerificationEnabled(DEFAULT_IS_STRICT_VERIFICATION_ENABLED);
      }

      if (certRevocatSettings.getOcspResponderAddress() == null) {
        certRevocatSettings.setOcspResponderAddress(DEFAULT_OCSP_RESPONDER_ADDRESS);
      }
      this.certRevocatSettings = certRevocatSettings;
    } else {
      // A null argument is replaced by a fresh instance holding all three defaults, so the stored
      // section is never null after this call.
      CertRevocatSettings settings = new CertRevocatSettings();
      settings.setRevocationChecking(DEFAULT_IS_REVOCATION_CHECKING_ENABLED);
      settings.setStrictCertVerificationEnabled(DEFAULT_IS_STRICT_VERIFICATION_ENABLED);
      settings.setOcspResponderAddress(DEFAULT_OCSP_RESPONDER_ADDRESS);
      this.certRevocatSettings = settings;
    }
  }

  public SyslogSettings getSyslog() {
    return syslog;
  }

  public void setSyslog(SyslogSettings syslog) {
    this.syslog = syslog;
  }

  public LocalUsersSettings getLocalUsersSettings() {
    return localUsersSettings;
  }

  /**
   * Stores the argument as given, with no default filling, so null stays null.
   */
  public void setLocalUsersSettings(LocalUsersSettings localUserSettings) {
    this.localUsersSettings = localUserSettings;
  }

  public AuthenticationSettings getAuthentication() {
    return authentication;
  }

  public void setAuthentication(AuthenticationSettings authentication) {
    this.authentication = authentication;
  }

  public LockoutSettings getLockoutSettings() {
    return lockoutSettings;
  }

  /**
   * Stores the argument directly; note the lowercase l in the setter name when calling it.
   */
  public void setlockoutSettings(LockoutSettings lockoutSettings) {
    this.lockoutSettings = lockoutSettings;
  }

  public ServerSettings getServerSettings() {
    return serverSettings;
  }

  public void setServerSettings(ServerSettings serverSettings) {
    this.serverSettings = serverSettings;
  }

  /*****************************************************
   *  Overridden Methods
   *****************************************************/

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (! (o instanceof SettingsConfiguration)) return false;

    SettingsConfiguration other = (SettingsConfiguration) o;
    // Each section is compared with its own equals through Objects.equals, in declaration order,
    // stopping at the first mismatch.
    return Objects.equals(this.session, other.getSession()) &&
            Objects.equals(this.certRevocatSettings, other.getCertRevocatSettings()) &&
            Objects.equals(this.syslog, other.getSyslog()) &&
            Objects.equals(this.localUsersSettings, other.getLocalUsersSettings()) &&
            Objects.equals(this.authentication, other.getAuthentication()) &&
            Objects.equals(this.lockoutSettings, other.getLockoutSettings()) &&
            Objects.equals(this.serverSettings, other.getServerSettings());
  }

  @Override
  public int hashCode() {
    // Hashes the same seven sections that equals compares.
    return Objects.hash(session, certRevocatSettings, syslog, localUsersSettings, authentication, lockoutSettings, serverSettings);
  }
}
