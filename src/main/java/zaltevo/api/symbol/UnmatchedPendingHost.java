package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1256)
public class UnmatchedPendingHost implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PendingHost pendingHost;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SCSIInitiatorPortId[] unconfiguredPorts;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] conflictingPorts;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] conflictingInitiators;

    public PendingHost getPendingHost() {
        return pendingHost;
    }

    public UnmatchedPendingHost setPendingHost(PendingHost x) {
        this.pendingHost = x;
        return this;
    }

    public SCSIInitiatorPortId[] getUnconfiguredPorts() {
        return unconfiguredPorts;
    }

    public UnmatchedPendingHost setUnconfiguredPorts(SCSIInitiatorPortId[] x) {
        this.unconfiguredPorts = x;
        return this;
    }

    public String[] getConflictingPorts() {
        return conflictingPorts;
    }

    public UnmatchedPendingHost setConflictingPorts(String[] x) {
        this.conflictingPorts = x;
        return this;
    }

    public String[] getConflictingInitiators() {
        return conflictingInitiators;
    }

    public UnmatchedPendingHost setConflictingInitiators(String[] x) {
        this.conflictingInitiators = x;
        return this;
    }
}
