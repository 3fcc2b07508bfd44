/*
 * Carries one priority change: the target volume group reference, which priority kind to change
 * and the new priority. Both enum fields start as their __UNDEFINED constants, so a descriptor
 * that was never filled reads as undefined rather than null, while volumeGroupRef starts as null.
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
@TypeTableIndex(368)
public class DiskPoolPriorityUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeGroupRef;

    /**
     * The kind and the new value are independent fields; no code here checks that a given
     * priorityType suits the chosen newPriorityValue.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DiskPoolPriorityType priorityType = DiskPoolPriorityType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DiskPoolOperationPriority newPriorityValue = DiskPoolOperationPriority.__UNDEFINED;

    public String getVolumeGroupRef() {
        return volumeGroupRef;
    }

    public DiskPoolPriorityUpdateDescriptor setVolumeGroupRef(String x) {
        this.volumeGroupRef = x;
        return this;
    }

    public DiskPoolPriorityType getPriorityType() {
        return priorityType;
    }

    public DiskPoolPriorityUpdateDescriptor setPriorityType(DiskPoolPriorityType x) {
        this.priorityType = x;
        return this;
    }

    public DiskPoolOperationPriority getNewPriorityValue() {
        return newPriorityValue;
    }

    /**
     * Stores any constant, including invalid or useDefault, exactly as given, and also accepts
     * null over the __UNDEFINED default.
     */
    public DiskPoolPriorityUpdateDescriptor setNewPriorityValue(DiskPoolOperationPriority x) {
        this.newPriorityValue = x;
        return this;
    }
}
