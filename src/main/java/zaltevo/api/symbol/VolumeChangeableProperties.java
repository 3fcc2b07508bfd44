/*
 * Wraps two arrays of changeable volume settings, an int array and a boolean array, in a
 * JAXB-bound, Swagger-described, serializable object with chaining setters.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure defines changeable volume properties
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1289)
public class VolumeChangeableProperties implements Serializable {

    /**
     * Both arrays start null and are stored and returned by reference, so editing an array
     * obtained from a getter changes this object; nothing checks their lengths or contents.
     */
    @ApiModelProperty(value = "Reconstruction Priority", required = true)
    @XmlElement(required = true)
    private int[] reconPriority;

    @ApiModelProperty(value = "Pre-read parity check enable/disable", required = true)
    @XmlElement(required = true)
    private boolean[] preReadRedundancyCheckEnabled;

    public int[] getReconPriority() {
        return reconPriority;
    }

    public VolumeChangeableProperties setReconPriority(int[] x) {
        this.reconPriority = x;
        return this;
    }

    public boolean[] getPreReadRedundancyCheckEnabled() {
        return preReadRedundancyCheckEnabled;
    }

    public VolumeChangeableProperties setPreReadRedundancyCheckEnabled(boolean[] x) {
        this.preReadRedundancyCheckEnabled = x;
        return this;
    }
}
