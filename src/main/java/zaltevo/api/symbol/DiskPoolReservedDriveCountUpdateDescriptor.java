/*
 * Requests a new reserved drive count for one volume group, held as a reference string and an int,
 * each with a chained setter.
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
@TypeTableIndex(373)
public class DiskPoolReservedDriveCountUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeGroupRef;

    /**
     * An int with no bounds check; it reads 0 until setNewDriveCount is called, and negative
     * values are stored as given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int newDriveCount;

    public String getVolumeGroupRef() {
        return volumeGroupRef;
    }

    public DiskPoolReservedDriveCountUpdateDescriptor setVolumeGroupRef(String x) {
        this.volumeGroupRef = x;
        return this;
    }

    public int getNewDriveCount() {
        return newDriveCount;
    }

    public DiskPoolReservedDriveCountUpdateDescriptor setNewDriveCount(int x) {
        this.newDriveCount = x;
        return this;
    }
}
