/*
 * Requests a RAID level change for a volume group, named by volumeGroupRef, and carries the target
 * RAIDLevel. The setters store each value and return this for chaining.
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
@TypeTableIndex(1332)
public class VolumeRAIDMigrationDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeGroupRef;

    /**
     * This starts as RAIDLevel.__UNDEFINED rather than null, so a descriptor whose level was never
     * chosen still marshals a constant distinct from any real level. setNewRaidLevel will still
     * store null if passed it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RAIDLevel newRaidLevel = RAIDLevel.__UNDEFINED;

    public String getVolumeGroupRef() {
        return volumeGroupRef;
    }

    public VolumeRAIDMigrationDescriptor setVolumeGroupRef(String x) {
        this.volumeGroupRef = x;
        return this;
    }

    public RAIDLevel getNewRaidLevel() {
        return newRaidLevel;
    }

    public VolumeRAIDMigrationDescriptor setNewRaidLevel(RAIDLevel x) {
        this.newRaidLevel = x;
        return this;
    }
}
