/*
 * Carries the inputs for completing a mirror group member on the secondary side: the reference of
 * the incomplete member, the local volume to use and a descriptor for a new local repository.
 * Fields start null, and each setter stores its argument and returns this for chaining.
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
@TypeTableIndex(36)
public class AsyncMirrorGroupAddSecondaryMemberDescriptor implements Serializable {

    /**
     * Unlike the primary-side descriptor, this one identifies its target by an incomplete-member
     * reference instead of a group reference, and it carries no remote authenticator.
     */
    @ApiModelProperty(value = "Reference to a member of an asynchronous mirror group.", required = true)
    @XmlElement(required = true)
    private String incompleteMemberRef;

    @ApiModelProperty(value = "AbstractVolRef of selected local volume.", required = true)
    @XmlElement(required = true)
    private String localVolume;

    @ApiModelProperty(value = "descriptor for newly created local repository.", required = true)
    @XmlElement(required = true)
    private ConcatVolumeCreationDescriptor repositoryCandidate;

    public String getIncompleteMemberRef() {
        return incompleteMemberRef;
    }

    public AsyncMirrorGroupAddSecondaryMemberDescriptor setIncompleteMemberRef(String x) {
        this.incompleteMemberRef = x;
        return this;
    }

    public String getLocalVolume() {
        return localVolume;
    }

    public AsyncMirrorGroupAddSecondaryMemberDescriptor setLocalVolume(String x) {
        this.localVolume = x;
        return this;
    }

    public ConcatVolumeCreationDescriptor getRepositoryCandidate() {
        return repositoryCandidate;
    }

    /**
     * Stores the descriptor object itself, so later changes the caller makes to it show up here.
     */
    public AsyncMirrorGroupAddSecondaryMemberDescriptor setRepositoryCandidate(ConcatVolumeCreationDescriptor x) {
        this.repositoryCandidate = x;
        return this;
    }
}
