/*
 * Holds five 64-bit counters for one NVMe over Fabrics queue, covering connection outcomes and
 * command completion status. Each starts at 0 and is set by a chained setter; the class derives no
 * totals or ratios and does not keep the values non-negative.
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
@TypeTableIndex(576)
public class NVMeoFQueueStatistics implements Serializable
{
  /**
   * Plain fields with no synchronization, so a counter set on one thread carries no visibility
   * guarantee for a reader on another.
   */
  @ApiModelProperty(
    value = "The number of successful NVMeof Connect requests.",
    required = true)
  @XmlElement(required = true)
  private long successfulConnectRequests;

  @ApiModelProperty(
    value = "The number of NVMeof connection failures.",
    required = true)
  @XmlElement(required = true)
  private long connectionFailures;

  @ApiModelProperty(
    value = "The number of NVMeof disconnects.",
    required = true)
  @XmlElement(required = true)
  private long disconnects;

  @ApiModelProperty(
    value = "The number of NVMeof commands that returned good status.",
    required = true)
  @XmlElement(required = true)
  private long commandsGoodStatus;

  /**
   * Kept apart from the good-status count; a total needs both, e.g. 120 good plus 3 error gives
   * 123 commands across both statuses.
   */
  @ApiModelProperty(
    value = "The number of NVMeof commands that returned error status.",
    required = true)
  @XmlElement(required = true)
  private long commandsErrorStatus;

  public long getSuccessfulConnectRequests() {return successfulConnectRequests;}

  public NVMeoFQueueStatistics setSuccessfulConnectRequests(long x) { successfulConnectRequests = x; return this; }

  public long getConnectionFailures() {return connectionFailures;}

  public NVMeoFQueueStatistics setConnectionFailures(long x) { connectionFailures = x; return this; }

  public long getDisconnects() {return disconnects;}

  public NVMeoFQueueStatistics setDisconnects(long x) { disconnects = x; return this; }

  public long getCommandsGoodStatus() {return commandsGoodStatus;}

  public NVMeoFQueueStatistics setCommandsGoodStatus(long x) { commandsGoodStatus = x; return this; }

  public long getCommandsErrorStatus() {return commandsErrorStatus;}

  public NVMeoFQueueStatistics setCommandsErrorStatus(long x) { commandsErrorStatus = x; return this; }
}
