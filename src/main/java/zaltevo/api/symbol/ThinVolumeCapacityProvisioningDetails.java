package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 *     Holds details about the Expandable Repository Volume,
    including what its maximum quota can be, its alert threshold and expansion policy.
 *
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(407)
public class ThinVolumeCapacityProvisioningDetails implements Serializable {

    /**
     *     The maximum capacity to which the Expandable Repository Volume can grow (in bytes). 
     *
     */
    @ApiModelProperty(value = "The maximum capacity to which the Expandable Repository Volume can grow (in bytes).", required = true)
    @XmlElement(required = true)
    private long capacityQuota;

    public long getCapacityQuota() {
        return capacityQuota;
    }

    public ThinVolumeCapacityProvisioningDetails setCapacityQuota(long x) {
        this.capacityQuota = x;
        return this;
    }

    /**
     *     The alert threshold percent value for the Expandable Repository Volume. 
     *
     */
    @ApiModelProperty(value = "The alert threshold percent value for the Expandable Repository Volume.", required = true)
    @XmlElement(required = true)
    private int growthAlertThreshold;

    public int getGrowthAlertThreshold() {
        return growthAlertThreshold;
    }

    public ThinVolumeCapacityProvisioningDetails setGrowthAlertThreshold(int x) {
        this.growthAlertThreshold = x;
        return this;
    }

    /**
     *     The expansion policy for the Expandable Repository Volume. 
     *
     */
    @ApiModelProperty(value = "The expansion policy for the Expandable Repository Volume.", required = true)
    @XmlElement(required = true)
    private ThinVolumeRepositoryExpansionPolicy repositoryExpansionPolicy = ThinVolumeRepositoryExpansionPolicy.__UNDEFINED;

    public ThinVolumeRepositoryExpansionPolicy getRepositoryExpansionPolicy() {
        return repositoryExpansionPolicy;
    }

    public ThinVolumeCapacityProvisioningDetails setRepositoryExpansionPolicy(ThinVolumeRepositoryExpansionPolicy x) {
        this.repositoryExpansionPolicy = x;
        return this;
    }
}
