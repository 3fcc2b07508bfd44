/*
 * Holds the parameters for reinitializing a thin volume: an action from
 * ThinVolumeReinitializeAction plus two optional values that only some actions use, a new
 * provisioned capacity and a concat volume creation descriptor for a new repository. The three
 * fields are independent, so changing initAction neither clears nor checks the other two, and a
 * reader has to pick the field that matches the action.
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
@TypeTableIndex(1259)
public class ThinVolumeReinitializeParams implements Serializable {
    public ThinVolumeReinitializeAction getInitAction() {
        return initAction;
    }

    public ThinVolumeReinitializeParams setInitAction(ThinVolumeReinitializeAction val) {
        initAction = val;
        return this;
    }

    public long getNewProvisionedCapacity() {
        return newProvisionedCapacity;
    }

    public ThinVolumeReinitializeParams setNewProvisionedCapacity(long val) {
        newProvisionedCapacity = val;
        return this;
    }

    public ConcatVolumeCreationDescriptor getNewRepositoryCandidate() {
        return newRepositoryCandidate;
    }

    public ThinVolumeReinitializeParams setNewRepositoryCandidate(ConcatVolumeCreationDescriptor val) {
        newRepositoryCandidate = val;
        return this;
    }

    /**
     * Defaults to __UNDEFINED, so a params object never starts out with a null action.
     */
    @ApiModelProperty(value = "This enumeration defines the actions to take on a thin volume re-initialize request.", required = true)
    @XmlElement(required = true)
    private ThinVolumeReinitializeAction initAction = ThinVolumeReinitializeAction.__UNDEFINED;

    /**
     * A primitive long, so when unused it reads 0 rather than null, for example when initAction is
     * only.
     */
    @ApiModelProperty(value = "This field is present only if the value of initAction is equal to THIN_VOL_REINIT_AND_RESIZE.", required = false)
    @XmlElement(required = false)
    private long newProvisionedCapacity;

    @ApiModelProperty(value = "This field is present only if the value of initAction is equal to THIN_VOL_REINIT_NEW_REPOSITORY.", required = false)
    @XmlElement(required = false)
    private ConcatVolumeCreationDescriptor newRepositoryCandidate;
}
