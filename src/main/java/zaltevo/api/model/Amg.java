/*
 * Adds to an asynchronous mirror group the identity and interface type of the array it mirrors to,
 * plus the remote target object. It holds no logic: each field is set and read on its own, and
 * nothing here keeps remoteTargetId, remoteTargetName and remoteTargetWwn in step with
 * remoteTarget. getId exposes the group reference as the identifier.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.AsyncMirrorGroup;
import zaltevo.api.symbol.IOInterfaceType;
import zaltevo.api.symbol.RemoteTarget;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * An asynchronous mirror group with the remote target it mirrors to.
 */
@XmlRootElement
@ApiModel
public class Amg extends AsyncMirrorGroup implements Identifiable, RemoteMirror {

    @ApiModelProperty(value = "The WWN of the target array in the mirroring relationship. This field may not be immediately available after an AMG is created.")
    private String remoteTargetWwn;

    @ApiModelProperty(value = "The user label of the target array in the mirroring relationship.")
    private String remoteTargetName;

    @ApiModelProperty(value = "The id of the target array in the mirroring relationship.")
    private String remoteTargetId;

    @ApiModelProperty(value = "The interface type of the connection to the remote target.")
    private IOInterfaceType connectionType;

    @ApiModelProperty(value = "The remote target the group mirrors through.")
    private RemoteTarget remoteTarget;

    /**
     * The identifier is the group reference from the superclass, so it has no field of its own and
     * follows any change to that reference.
     */
    @Override
    public String getId() {
        return getGroupRef();
    }

    /**
     * connectionType and remoteTarget belong to this class alone; only the three remote target
     * fields carry the overridden mirror accessors.
     */
    public IOInterfaceType getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(IOInterfaceType connectionType) {
        this.connectionType = connectionType;
    }

    public RemoteTarget getRemoteTarget() {
        return remoteTarget;
    }

    public void setRemoteTarget(RemoteTarget remoteTarget) {
        this.remoteTarget = remoteTarget;
    }

    @Override
    public String getRemoteTargetId() {
        return remoteTargetId;
    }

    @Override
    public void setRemoteTargetId(String remoteTargetId) {
        this.remoteTargetId = remoteTargetId;
    }

    @Override
    public String getRemoteTargetName() {
        return remoteTargetName;
    }

    @Override
    public void setRemoteTargetName(String remoteTargetName) {
        this.remoteTargetName = remoteTargetName;
    }

    @Override
    public String getRemoteTargetWwn() {
        return remoteTargetWwn;
    }

    @Override
    public void setRemoteTargetWwn(String remoteTargetWwn) {
        this.remoteTargetWwn = remoteTargetWwn;
    }
}
