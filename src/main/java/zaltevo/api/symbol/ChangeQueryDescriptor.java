package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure is used to specify the request and response parameters for a change query.
 */
@XmlRootElement
@ApiModel

@TypeTableIndex(780)
public class ChangeQueryDescriptor implements Serializable {

  @ApiModelProperty(value = "The maximum amount of time (in seconds) the controller can hold the request before responding to the client.", required = true)
  @XmlElement(required = true)
  private int maxWait;

  @ApiModelProperty(value = "The ChangeState object represents the client's last known values of the configuration state of the array. The controller uses this information to determine if the client needs to be informed immediately of a change in state.", required = true)
  @XmlElement(required = true)
  private ChangeState lastKnown;


  /**
   * The maximum amount of time (in seconds) the controller can hold the request before responding to the client.
   */
  public int getMaxWait() {
    return maxWait;
  }

  public ChangeQueryDescriptor setMaxWait(int x) {
    this.maxWait = x;
    return this;
  }

  /**
   * The ChangeState object represents the client's last known values of the configuration state of the array. The controller uses this information to determine if the client needs to be informed immediately of a change in state.
   */
  public ChangeState getLastKnown() {
    return lastKnown;
  }

  public ChangeQueryDescriptor setLastKnown(ChangeState x) {
    this.lastKnown = x;
    return this;
  }

}
