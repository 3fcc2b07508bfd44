/*
 * Wraps the list of custom HTTP response headers. The copy and merge constructors take the list
 * from other instances by reference, skipping any source that is null or has a null list, with
 * later sources winning. Equality compares the lists element by element.
 */
package zaltevo.api.model.settings;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@ApiModel(description  = "Server settings.")
public class ServerSettings implements SettingsComponent {

  public ServerSettings() {

  }

  /**
   * Shares the source's list reference instead of copying its elements, so later changes to that
   * list show through both objects.
   */
  public ServerSettings(ServerSettings settings) {
    copyNonNullProperties(settings);
  }

  /**
   * Applies old first and then new, so a non-null list in new replaces old's. For example, old [A]
   * with a new null list keeps [A]. Old [A] with new [] gives [], because an empty list is still
   * non-null.
   */
  public ServerSettings(ServerSettings oldSettings, ServerSettings newSettings) {
    copyNonNullProperties(oldSettings);
    copyNonNullProperties(newSettings);
  }

  /**
   * Skips a null source, and a source whose list is null leaves the current list unchanged.
   */
  private void copyNonNullProperties(ServerSettings settings) {
    if (settings == null) {
      return;
    }
    if (settings.httpResponseHeaders != null) {
      this.httpResponseHeaders = settings.httpResponseHeaders;
    }
  }

  @ApiModelProperty(value = "Customized HTTP response headers. HTTP response headers can be customized on specific base URL paths " +
                             "and will override the default HTTP response header if it is already present.")
  private List<HttpResponseHeader> httpResponseHeaders = new ArrayList<HttpResponseHeader>();

  public List<HttpResponseHeader> getHttpResponseHeaders() {
    return httpResponseHeaders;
  }

  /**
   * Accepts null, which equals and hashCode handle through Objects.
   */
  public void setHttpResponseHeaders(List<HttpResponseHeader> httpResponseHeaders) {
    this.httpResponseHeaders = httpResponseHeaders;
  }


  /*****************************************************
   * Overridden Methods
   *****************************************************/
  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof ServerSettings)) return false;

    ServerSettings settings = (ServerSettings) obj;
    // List.equals compares size and then each pair in order with HttpResponseHeader.equals, so the
    // same headers in a different order are unequal.
    if ((Objects.equals(this.httpResponseHeaders, settings.httpResponseHeaders))) return true;

    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(httpResponseHeaders);
  }

}
