/*
 * Wraps an array of volume-group references so a list of groups can travel as one root XML
 * element. The array is held by reference and is null until set. setVolumeGroupRef returns this
 * for chaining.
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
@TypeTableIndex(1315)
public class VolumeGroupRefList implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] volumeGroupRef;

    public String[] getVolumeGroupRef() {
        return volumeGroupRef;
    }

    public VolumeGroupRefList setVolumeGroupRef(String[] x) {
        this.volumeGroupRef = x;
        return this;
    }
}
