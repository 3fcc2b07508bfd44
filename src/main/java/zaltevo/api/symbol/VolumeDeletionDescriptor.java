/*
 * Carries a request to delete one volume: the volume reference, plus a flag for whether its group
 * is also deleted when it is the group's last volume. Setters return this, so a request can be
 * built in one chained expression, and nothing is checked when values are set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * VolumeDeletionDescriptor
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1304)
public class VolumeDeletionDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    /**
     * Defaults to false when never set, like every primitive boolean field here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean deleteGroupOnLastVolDeletion;

    public String getVolumeRef() {
        return volumeRef;
    }

    public VolumeDeletionDescriptor setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    public boolean isDeleteGroupOnLastVolDeletion() {
        return deleteGroupOnLastVolDeletion;
    }

    public VolumeDeletionDescriptor setDeleteGroupOnLastVolDeletion(boolean x) {
        this.deleteGroupOnLastVolDeletion = x;
        return this;
    }
}
