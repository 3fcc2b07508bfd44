/*
 * Holds one server authentication flag that controls whether Basic Authentication is refused, with
 * equality and hashing based on that flag alone.
 */
package zaltevo.api.model.settings;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel(description  = "Server authentication settings.")
public class AuthenticationSettings implements Serializable, SettingsComponent {
  /**
   * The field defaults to FALSE, so a newly built instance allows Basic Authentication until set
   * to true. Because it is a public Boolean, it can also be set to null.
   */
  @ApiModelProperty(required = true,
                    value    = "Disable Basic Authentication, a value of false will allow Basic Authentication, a value of true will prevent Basic Authentication.")
  public Boolean disableBasicAuthentication = Boolean.FALSE;


  /*****************************************************
   * Overridden Methods
   *****************************************************/

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (! (o instanceof AuthenticationSettings)) return false;

    AuthenticationSettings other = (AuthenticationSettings) o;
    // Objects.equals treats two null flags as equal and a null flag as unequal to FALSE.
    return Objects.equals(this.disableBasicAuthentication, other.disableBasicAuthentication);
  }

  @Override
  public int hashCode() {
    return Objects.hash(disableBasicAuthentication);
  }
}
