/*
 * Carries one threshold change: a volume group reference, the threshold kind and the new threshold
 * as an int. thresholdType starts as DiskPoolThresholdType.__UNDEFINED, so a descriptor that was
 * never filled names no kind.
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
@TypeTableIndex(378)
public class DiskPoolThresholdUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeGroupRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DiskPoolThresholdType thresholdType = DiskPoolThresholdType.__UNDEFINED;

    /**
     * A raw int with no range check; it reads 0 until set, which looks the same as a deliberate
     * zero.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int newThresholdValue;

    public String getVolumeGroupRef() {
        return volumeGroupRef;
    }

    public DiskPoolThresholdUpdateDescriptor setVolumeGroupRef(String x) {
        this.volumeGroupRef = x;
        return this;
    }

    public DiskPoolThresholdType getThresholdType() {
        return thresholdType;
    }

    /**
     * Accepts null and stores it over the __UNDEFINED default.
     */
    public DiskPoolThresholdUpdateDescriptor setThresholdType(DiskPoolThresholdType x) {
        this.thresholdType = x;
        return this;
    }

    public int getNewThresholdValue() {
        return newThresholdValue;
    }

    public DiskPoolThresholdUpdateDescriptor setNewThresholdValue(int x) {
        this.newThresholdValue = x;
        return this;
    }
}
