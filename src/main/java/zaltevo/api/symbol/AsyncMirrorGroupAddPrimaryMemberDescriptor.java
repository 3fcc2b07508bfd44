/*
 * Carries the inputs for adding a local volume as a primary member of an asynchronous mirror
 * group: the target group, the local volume reference, the authenticator for the remote array and
 * a descriptor for the repository to create. The annotations mark all four fields as required, but
 * each starts null; each setter stores its argument and returns this.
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
@TypeTableIndex(32)
public class AsyncMirrorGroupAddPrimaryMemberDescriptor implements Serializable {

    @ApiModelProperty(value = "Reference to a asynchronous mirror group.", required = true)
    @XmlElement(required = true)
    private String groupRef;

    @ApiModelProperty(value = "AbstractVolRef of selected local volume.", required = true)
    @XmlElement(required = true)
    private String localVolume;

    /**
     * Holds a RemoteArrayAuthenticator object rather than a plain string, and it goes with the
     * descriptor wherever the descriptor is serialized.
     */
    @ApiModelProperty(value = "password for mirror group members on remote array.", required = true)
    @XmlElement(required = true)
    private RemoteArrayAuthenticator remotePassword;

    /**
     * Describes a repository to be created for this member, not an existing one.
     */
    @ApiModelProperty(value = "descriptor for newly created local repository.", required = true)
    @XmlElement(required = true)
    private ConcatVolumeCreationDescriptor repositoryCandidate;

    public String getGroupRef() {
        return groupRef;
    }

    public AsyncMirrorGroupAddPrimaryMemberDescriptor setGroupRef(String x) {
        this.groupRef = x;
        return this;
    }

    public String getLocalVolume() {
        return localVolume;
    }

    public AsyncMirrorGroupAddPrimaryMemberDescriptor setLocalVolume(String x) {
        this.localVolume = x;
        return this;
    }

    public RemoteArrayAuthenticator getRemotePassword() {
        return remotePassword;
    }

    public AsyncMirrorGroupAddPrimaryMemberDescriptor setRemotePassword(RemoteArrayAuthenticator x) {
        this.remotePassword = x;
        return this;
    }

    public ConcatVolumeCreationDescriptor getRepositoryCandidate() {
        return repositoryCandidate;
    }

    public AsyncMirrorGroupAddPrimaryMemberDescriptor setRepositoryCandidate(ConcatVolumeCreationDescriptor x) {
        this.repositoryCandidate = x;
        return this;
    }
}
