/*
 * Holds the login lockout policy: a mode keyed by IP or by user, a maximum number of failed
 * attempts, and a lockout time. A new instance starts with mode ip, 6 attempts and a time of 10.
 * The setters store values without checking them, and equals and hashCode cover all three fields.
 */
package zaltevo.api.model.settings;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;
import java.util.Objects;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel(description = "Lockout settings.")
public class LockoutSettings implements Serializable, SettingsComponent {

  /**
   * Defaults applied at construction: 6 attempts and a time of 10, which the constant name gives
   * in minutes.
   */
  private static final int DEFAULT_MAX_ATTEMPTS = 6;
  private static final int DEFAULT_TIME_MIN = 10;

  /**
   * Selects whether lockout is tracked per ip or per user.
   */
  public enum mode{ip, user};

  /**
   * Package-private fields, so classes in this package can read or write them without the
   * accessors.
   */
  mode lockoutMode = mode.ip;
  int maxAttempts = DEFAULT_MAX_ATTEMPTS, lockoutTime = DEFAULT_TIME_MIN;


  /**
   * The accessor names differ from the field maxAttempts, so the exposed property is
   * maximumLoginAttempts.
   */
  public int getMaximumLoginAttempts() {
    return maxAttempts;
  }

  public void setMaximumLoginAttempts(int maxAttempts) {
    this.maxAttempts = maxAttempts;
  }


  public mode getLockoutMode() {
    return lockoutMode;
  }

  public void setLockoutMode(mode newMode) {
    this.lockoutMode = newMode;
  }

  public int getLockoutTime() {
    return lockoutTime;
  }

  public void setLockoutTime(int lockoutTime) {
    this.lockoutTime = lockoutTime;
  }

  /*****************************************************
   * Overridden Methods
   *****************************************************/
  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof LockoutSettings)) return false;

    LockoutSettings settings = (LockoutSettings) obj;
    // All three fields must match; comparing the mode with Objects.equals also lets two null modes
    // count as equal.
    if ((Objects.equals(this.maxAttempts, settings.maxAttempts)) &&
            (Objects.equals(this.lockoutMode, settings.lockoutMode)) &&
                (Objects.equals(this.lockoutTime, settings.lockoutTime) ))
      return true;

    return false;
  }


  @Override
  public int hashCode() {
    // Hashes the same three fields as equals, in the same order.
    return Objects.hash(maxAttempts, lockoutMode, lockoutTime);
  }

}
