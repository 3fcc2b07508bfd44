/*
 * Pairs the device attached to a SAS port with an array of per-phy data. It is a serializable
 * model with chained setters. Both fields are null until set, and the array is held as passed, not
 * copied.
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
@TypeTableIndex(1121)
public class SasPortData implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SasAttachedDevice attachedDevice;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SasPhyData[] sasPhyData;

    public SasAttachedDevice getAttachedDevice() {
        return attachedDevice;
    }

    public SasPortData setAttachedDevice(SasAttachedDevice x) {
        this.attachedDevice = x;
        return this;
    }

    public SasPhyData[] getSasPhyData() {
        return sasPhyData;
    }

    /**
     * Returns this, so setAttachedDevice(d).setSasPhyData(p) fills both fields in one expression.
     */
    public SasPortData setSasPhyData(SasPhyData[] x) {
        this.sasPhyData = x;
        return this;
    }
}
