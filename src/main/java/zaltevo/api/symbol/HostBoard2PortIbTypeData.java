/*
 * Carries the extra data for a board whose type selects this payload: an identifier string and
 * three int capacity counts, as a serializable annotated model with chaining setters.
 * HostBoardTypeData holds it in two separate optional fields.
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
@TypeTableIndex(622)
public class HostBoard2PortIbTypeData implements Serializable {

    /**
     * Kept as a String, so no format or length is checked; it is null until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String tcaGuid;

    /**
     * The three counts are ints that default to 0 and accept any value, including negatives,
     * without checks.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int queuePairsSupported;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int completionQueuesSupported;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int sharedReceiveQueuesSupported;

    public String getTcaGuid() {
        return tcaGuid;
    }

    public HostBoard2PortIbTypeData setTcaGuid(String x) {
        this.tcaGuid = x;
        return this;
    }

    public int getQueuePairsSupported() {
        return queuePairsSupported;
    }

    /**
     * Returns this, so a payload can be built in one expression, e.g. new
     * HostBoard2PortIbTypeData().setQueuePairsSupported(8).setCompletionQueuesSupported(4).
     */
    public HostBoard2PortIbTypeData setQueuePairsSupported(int x) {
        this.queuePairsSupported = x;
        return this;
    }

    public int getCompletionQueuesSupported() {
        return completionQueuesSupported;
    }

    public HostBoard2PortIbTypeData setCompletionQueuesSupported(int x) {
        this.completionQueuesSupported = x;
        return this;
    }

    public int getSharedReceiveQueuesSupported() {
        return sharedReceiveQueuesSupported;
    }

    public HostBoard2PortIbTypeData setSharedReceiveQueuesSupported(int x) {
        this.sharedReceiveQueuesSupported = x;
        return this;
    }
}
