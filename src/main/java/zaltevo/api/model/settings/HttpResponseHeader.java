/*
 * Describes one custom HTTP response header as a header type, a value and a base URL path;
 * ServerSettings keeps a list of these. Equality and hashing cover all three fields and treat null
 * as a value.
 */
package zaltevo.api.model.settings;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description  = "Customized HTTP response headers. HTTP response headers can be customized on specific base URL paths " +
                         "and will override the default HTTP response header if it is already present.")
public class HttpResponseHeader {
  /**
   * Limits headers to a fixed set of constants; toString returns the header name used on the wire,
   * such as X-Frame-Options, rather than the constant name xFrameOptions.
   */
  public enum HeaderType {
    // Only X-Frame-Options header is supported now.
    xFrameOptions("X-Frame-Options");

    private final String value;

    HeaderType(String value) {
      this.value = value;
    }

    public String toString() {
      return String.valueOf(this.value);
    }
  }

  /**
   * Null by default until setHeader is called.
   */
  @ApiModelProperty("HTTP response header. Only a subset of HTTP response headers are supported.")
  private HeaderType header = null;

  public HeaderType getHeader() {
    return header;
  }

  public void setHeader(HeaderType header) {
    this.header = header;
  }

  /**
   * Null by default; per the description, null or empty omits the header.
   */
  @ApiModelProperty("Value of the HTTP response header. A null or empty string will cause this header to be omitted from the HTTP response.")
  private String value = null;

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  /**
   * Null by default; per the description, "/", null or empty applies the header to every response.
   */
  @ApiModelProperty(value = "Base URL path in which to include this HTTP response header. A \"/\", null or empty string will cause this header to be " +
                          "added to every response.",
                    example="/zaltevo")
  private String baseUrlPath = null;

  public String getBaseUrlPath() {
    return baseUrlPath;
  }

  public void setBaseUrlPath(String baseUrlPath) {
    this.baseUrlPath = baseUrlPath;
  }


  /*****************************************************
   * Overridden Methods
   *****************************************************/
  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof HttpResponseHeader)) return false;

    HttpResponseHeader settings = (HttpResponseHeader) obj;
    // Two headers are equal only when type, value and path all match; a null field equals only
    // another null.
    if ((Objects.equals(header, settings.header)) &&
        (Objects.equals(value, settings.value)) &&
        (Objects.equals(baseUrlPath, settings.baseUrlPath))) return true;

    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, keeping hashing consistent with it.
    return Objects.hash(header, value, baseUrlPath);
  }

}
