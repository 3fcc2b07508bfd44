/*
 * Picks how a mirror connection is made: candidateType states the kind, and exactly one of the two
 * optional fields is meant to hold the matching target. The setters neither check nor clear the
 * other field, so keeping the fields consistent with candidateType is left to the caller.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Descriptor for a mirror connection of an AsyncMirrorGroup.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(97)
public class AsyncMirrorGroupMirrorConnectionDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroupConnectionCandidateType candidateType = AsyncMirrorGroupConnectionCandidateType.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the candidateType value is equal to ASYNC_MIRROR_CONNECTION_EXISTING_REMOTE_TARGET.", required = false)
    @XmlElement(required = false)
    private String existingRemoteTarget;

    @ApiModelProperty(value = "This field is present only if the candidateType value is equal to ASYNC_MIRROR_CONNECTION_NEW_REMOTE_TARGET.", required = false)
    @XmlElement(required = false)
    private RemoteTargetCreationDescriptor newRemoteTarget;

    public AsyncMirrorGroupConnectionCandidateType getCandidateType() {
        return candidateType;
    }

    public AsyncMirrorGroupMirrorConnectionDescriptor setCandidateType(AsyncMirrorGroupConnectionCandidateType x) {
        this.candidateType = x;
        return this;
    }

    public String getExistingRemoteTarget() {
        return existingRemoteTarget;
    }

    public AsyncMirrorGroupMirrorConnectionDescriptor setExistingRemoteTarget(String x) {
        this.existingRemoteTarget = x;
        return this;
    }

    public RemoteTargetCreationDescriptor getNewRemoteTarget() {
        return newRemoteTarget;
    }

    public AsyncMirrorGroupMirrorConnectionDescriptor setNewRemoteTarget(RemoteTargetCreationDescriptor x) {
        this.newRemoteTarget = x;
        return this;
    }
}
