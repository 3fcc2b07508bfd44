package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 *     Used to specify a new maximum quota value for the given thin volume.
 *
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(1037)
public class ThinVolumeCapacityQuotaUpdateDescriptor implements Serializable {

    /**
     *     A reference to the thin volume to update. 
     *
     */
    @ApiModelProperty(value = "A reference to the thin volume to update.", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    public String getVolumeRef() {
        return volumeRef;
    }

    public ThinVolumeCapacityQuotaUpdateDescriptor setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    /**
     *     The ERV's maximum quota. 
     *
     */
    @ApiModelProperty(value = "The ERV's maximum quota.", required = true)
    @XmlElement(required = true)
    private long quota;

    public long getQuota() {
        return quota;
    }

    public ThinVolumeCapacityQuotaUpdateDescriptor setQuota(long x) {
        this.quota = x;
        return this;
    }
}
