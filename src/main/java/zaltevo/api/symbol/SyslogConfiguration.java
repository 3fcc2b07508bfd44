/*
 * Holds the current syslog setup: whether MEL events go to a syslog server, and that server's UDP
 * port and IP address. Each setter returns this so the three values can be set in one chained
 * expression. This holds one value per field, while StorageArrayChangeableProperties carries the
 * same three settings as arrays.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(772)
public class SyslogConfiguration implements Serializable {

  @ApiModelProperty(value = "This field is set to true if the writing of MEL events to a syslog server is enabled; otherwise it is false.", required = true)
  @XmlElement(required = true)
  private boolean syslogEnabled;

  /**
   * Starts at 0 in this class; no value is assigned until setSyslogServerPortNumber is called.
   */
  @ApiModelProperty(value = "This field holds the UDP port number of the syslog server. The default value of this field is SYSLOG_DEFAULT_UDP_PORT.", required = true)
  @XmlElement(required = true)
  private int syslogServerPortNumber;

  /**
   * Null until set; this class does not fill in an address.
   */
  @ApiModelProperty(value = "This field holds the IPVx address of the syslog server. The default value of this field is zero (0.0.0.0).", required = true)
  @XmlElement(required = true)
  private IpVxAddress syslogServerIpAddress;


  public boolean isSyslogEnabled() {
    return syslogEnabled;
  }

  public SyslogConfiguration setSyslogEnabled(boolean x) {
    this.syslogEnabled = x;
    return this;
  }

  public int getSyslogServerPortNumber() {
    return syslogServerPortNumber;
  }

  public SyslogConfiguration setSyslogServerPortNumber(int x) {
    this.syslogServerPortNumber = x;
    return this;
  }

  public IpVxAddress getSyslogServerIpAddress() {
    return syslogServerIpAddress;
  }

  /**
   * The address object is stored by reference and shared with the caller.
   */
  public SyslogConfiguration setSyslogServerIpAddress(IpVxAddress x) {
    this.syslogServerIpAddress = x;
    return this;
  }

}
