package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 *     Used to specify the capacity for a thin volume expansion operation.
 *
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(1082)
public class ThinVolumeExpansionDescriptor implements Serializable {

    /**
     *     A reference to the thin volume. 
     *
     */
    @ApiModelProperty(value = "A reference to the thin volume.", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    public String getVolumeRef() {
        return volumeRef;
    }

    public ThinVolumeExpansionDescriptor setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    /**
     *     The new capacity for the thin volume in bytes. 
     *
     */
    @ApiModelProperty(value = "The new capacity for the thin volume in bytes.", required = true)
    @XmlElement(required = true)
    private long capacity;

    public long getCapacity() {
        return capacity;
    }

    public ThinVolumeExpansionDescriptor setCapacity(long x) {
        this.capacity = x;
        return this;
    }
}
