/*
 * Carries the local user account policy, currently only the minimum password length, with equality
 * and hashing based on that value.
 */
package zaltevo.api.model.settings;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel(description = "Stores local users settings")
public class LocalUsersSettings implements SettingsComponent {

  public LocalUsersSettings() {

  }

  /**
   * A primitive int, so it reads 0 when never set. The setter stores any value without a range
   * check.
   */
  @ApiModelProperty(
      required = true,
      value = "The minimum password length"
  )
  private int minimumPasswordLength;

  public int getMinimumPasswordLength() {
    return minimumPasswordLength;
  }

  public void setMinimumPasswordLength(int minimumPasswordLength) {
    this.minimumPasswordLength = minimumPasswordLength;
  }

  /*****************************************************
   *  Overridden Methods
   *****************************************************/

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LocalUsersSettings)) return false;
    LocalUsersSettings other = (LocalUsersSettings) o;

    // Both ints are autoboxed, so Objects.equals compares their numeric values; 8 and 8 are equal.
    return (Objects.equals(this.minimumPasswordLength, other.getMinimumPasswordLength()));
  }

  @Override
  public int hashCode() {
    // Hashes the same single field that equals compares.
    return Objects.hash(minimumPasswordLength);
  }
}
