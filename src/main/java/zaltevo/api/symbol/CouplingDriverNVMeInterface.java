/*
 * Describes one NVMe interface by reference, channel, physical location, protection-information
 * capability and two maximum transfer rates. It is a serializable value that JAXB maps to XML with
 * every field required, and each setter returns this so a full description can be built in one
 * chained expression. No field is validated or derived from another.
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
@TypeTableIndex(
    value = 1106
)

public class CouplingDriverNVMeInterface
implements Serializable {
    /**
     * Interface ref
     */
    @ApiModelProperty(value = "Interface ref", required = true)
    @XmlElement(required = true)
 
    private String interfaceRef;

    /**
     * Interface channel
     */
    @ApiModelProperty(value = "Interface channel", required = true)
    @XmlElement(required = true)
 
    private int channel;

    /**
     * Physical location, in this case internal.
     */
    @ApiModelProperty(value = "Physical location, in this case internal.", required = true)
    @XmlElement(required = true)
 
    private Location physicalLocation;

    /**
     * Is PI capable.
     */
    @ApiModelProperty(value = "Is PI capable.", required = true)
    @XmlElement(required = true)
 
    private boolean protectionInformationCapable;

    /**
     * One way max transfer rate
     */
    @ApiModelProperty(value = "One way max transfer rate", required = true)
    @XmlElement(required = true)
 
    private long oneWayMaxRate;

    /**
     * bi-directional max transfer rate
     */
    @ApiModelProperty(value = "bi-directional max tranfer rate", required = true)
    @XmlElement(required = true)
 
    private long bidirectionalMaxRate;

    public String getInterfaceRef() {
        return interfaceRef;
    }

    public CouplingDriverNVMeInterface setInterfaceRef( String interfaceRef ) {
        this.interfaceRef = interfaceRef;
        return this;
    }

    public int getChannel() {
        return channel;
    }

    public CouplingDriverNVMeInterface setChannel( int channel ) {
        this.channel = channel;
        return this;
    }

    /**
     * The location has no initializer, so it stays null until setPhysicalLocation is called, as
     * does interfaceRef. Channel and both rates start at 0, and the capability flag starts at
     * false.
     */
    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public CouplingDriverNVMeInterface setPhysicalLocation( Location physicalLocation ) {
        this.physicalLocation = physicalLocation;
        return this;
    }

    public boolean isProtectionInformationCapable() {
        return protectionInformationCapable;
    }

    public CouplingDriverNVMeInterface setProtectionInformationCapable( boolean protectionInformationCapable ) {
        this.protectionInformationCapable = protectionInformationCapable;
        return this;
    }

    public long getOneWayMaxRate() {
        return oneWayMaxRate;
    }

    /**
     * The two rates are separate long fields and neither is computed from the other. They are
     * stored exactly as passed, with no unit applied here.
     */
    public CouplingDriverNVMeInterface setOneWayMaxRate( long oneWayMaxRate ) {
        this.oneWayMaxRate = oneWayMaxRate;
        return this;
    }

    public long getBidirectionalMaxRate() {
        return bidirectionalMaxRate;
    }

    /**
     * Accepts any long, including zero or negative values, since nothing here bounds it.
     */
    public CouplingDriverNVMeInterface setBidirectionalMaxRate( long bidirectionalMaxRate ) {
        this.bidirectionalMaxRate = bidirectionalMaxRate;
        return this;
    }
}
