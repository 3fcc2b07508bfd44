/*
 * Describes a trunk miswire by two arrays of ChannelPortPair: the ports actually connected and the
 * minimum set the trunk needs.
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
@TypeTableIndex(526)
public class FibreTrunkMiswire implements Serializable {

    /**
     * Both arrays start null and are stored and returned by reference. Nothing compares them, so
     * working out which required pairs are missing from connectedPorts is left to the reader.
     */
    @ApiModelProperty(value = "The ports that are connected in an alternate trunk.", required = true)
    @XmlElement(required = true)
    private ChannelPortPair[] connectedPorts;

    @ApiModelProperty(value = "The ports that are required as a minimum set for this trunk.", required = true)
    @XmlElement(required = true)
    private ChannelPortPair[] requiredPorts;

    public ChannelPortPair[] getConnectedPorts() {
        return connectedPorts;
    }

    public FibreTrunkMiswire setConnectedPorts(ChannelPortPair[] x) {
        this.connectedPorts = x;
        return this;
    }

    public ChannelPortPair[] getRequiredPorts() {
        return requiredPorts;
    }

    public FibreTrunkMiswire setRequiredPorts(ChannelPortPair[] x) {
        this.requiredPorts = x;
        return this;
    }
}
