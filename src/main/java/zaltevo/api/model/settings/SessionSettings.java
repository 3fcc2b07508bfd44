/*
 * Holds the session inactivity timeout in seconds, along with a default and a minimum for it.
 * Equality and hashing use only the timeout.
 */
package zaltevo.api.model.settings;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel(description  = "Server session settings.")
public class SessionSettings implements Serializable, SettingsComponent {
  /**
   * Values in seconds: 1800 is 30 × 60 and 900 is 15 × 60. Nothing in this class enforces the
   * minimum.
   */
  public static final Integer DEFAULT_SESSION_INACTIVE_PERIOD = 1800; // 30 minutes
  public static final Integer MIN_SESSION_INACTIVE_PERIOD = 60 * 15; // 15 minutes

  /**
   * A public Integer, null until assigned; per the description, zero means the session never times
   * out.
   */
  @ApiModelProperty(required = true,
      value    = "Session inactivity period, in seconds, before the session times out. A value of zero indicates the session should never timeout.")
  public Integer sessionInactivePeriod;

  /*****************************************************
   * Overridden Methods
   *****************************************************/

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (! (o instanceof SessionSettings)) return false;

    SessionSettings other = (SessionSettings) o;
    // Integer values are compared with Objects.equals, so 1800 equals 1800 and null equals only
    // null.
    return Objects.equals(this.sessionInactivePeriod, other.sessionInactivePeriod);
  }

  @Override
  public int hashCode() {
    return Objects.hash(sessionInactivePeriod);
  }

}
