/*
 * Asks for a property change on one volume. The volumeRef string names the volume and a
 * VolumeChangeableProperties object holds the new settings; both are marshalled with JAXB and set
 * through chained setters.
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
@TypeTableIndex(1331)
public class VolumePropertiesUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    /**
     * The setter stores the reference it is given, not a copy, so later changes to that object
     * show up in this descriptor. It is null until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeChangeableProperties settings;

    public String getVolumeRef() {
        return volumeRef;
    }

    public VolumePropertiesUpdateDescriptor setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    public VolumeChangeableProperties getSettings() {
        return settings;
    }

    public VolumePropertiesUpdateDescriptor setSettings(VolumeChangeableProperties x) {
        this.settings = x;
        return this;
    }
}
