/*
 * Gathers the parameters for a new mirror pair: local base volume, remote volume WWN and node
 * name, sync priority, write mode, auto-resync flag, consistency group and the remote array's
 * authenticator. Each setter stores its argument as given and returns this, so a descriptor is
 * built by chaining. The enum fields start at __UNDEFINED, so an unchosen priority or write mode
 * stays visibly unset. autoResyncFlag defaults to false and the reference fields to null. Nothing
 * here checks fields against each other.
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
@TypeTableIndex(956)
public class MirrorCreationDescriptor implements Serializable
{
    @ApiModelProperty(value = "The local base volume to mirror from.", required = true)
    @XmlElement(required = true)
    private String baseVolume;

    public String getBaseVolume()
    {
        return baseVolume;
    }

    public MirrorCreationDescriptor setBaseVolume(String x)
    {
        baseVolume = x;
        return this;
    }

    @Deprecated
    @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = true)
    @XmlElement(required = true)
    private String remoteNodeWWN;

    public String getRemoteNodeWWN()
    {
        return remoteNodeWWN;
    }

    @Deprecated
    public MirrorCreationDescriptor setRemoteNodeWWN(String x)
    {
        remoteNodeWWN = x;
        return this;
    }

    /**
     * Kept as a plain String; the class checks neither its format nor its length.
     */
    @ApiModelProperty(value = "Remote volume WWN.", required = true)
    @XmlElement(required = true)
    private String remoteVolWWN;

    public String getRemoteVolWWN()
    {
        return remoteVolWWN;
    }

    public MirrorCreationDescriptor setRemoteVolWWN(String x)
    {
        remoteVolWWN = x;
        return this;
    }

    /**
     * Defaults to MirrorSyncPriority.__UNDEFINED, so leaving it unset is not the same as picking
     * any real priority.
     */
    @ApiModelProperty(value = "Synchronization priority for mirrors.", required = true)
    @XmlElement(required = true)
    private zaltevo.api.symbol.MirrorSyncPriority syncPriority = zaltevo.api.symbol.MirrorSyncPriority.__UNDEFINED;

    public zaltevo.api.symbol.MirrorSyncPriority getSyncPriority()
    {
        return syncPriority;
    }

    public MirrorCreationDescriptor setSyncPriority(zaltevo.api.symbol.MirrorSyncPriority x)
    {
        syncPriority = x;
        return this;
    }

    /**
     * setRemotePassword keeps the RemoteMirrorAuthenticator reference it receives without copying
     * it, and the field is bound to XML like the other required elements.
     */
    @ApiModelProperty(value = "The password of the remote array.", required = true)
    @XmlElement(required = true)
    private zaltevo.api.symbol.RemoteMirrorAuthenticator remotePassword;

    public zaltevo.api.symbol.RemoteMirrorAuthenticator getRemotePassword()
    {
        return remotePassword;
    }

    public MirrorCreationDescriptor setRemotePassword(zaltevo.api.symbol.RemoteMirrorAuthenticator x)
    {
        remotePassword = x;
        return this;
    }

    /**
     * Starts at MirrorProxyWriteMode.__UNDEFINED and holds a real write mode only after
     * setWriteMode is called.
     */
    @ApiModelProperty(value = "Mirror write mode for the pair.", required = true)
    @XmlElement(required = true)
    private zaltevo.api.symbol.MirrorProxyWriteMode writeMode = zaltevo.api.symbol.MirrorProxyWriteMode.__UNDEFINED;

    public zaltevo.api.symbol.MirrorProxyWriteMode getWriteMode()
    {
        return writeMode;
    }

    public MirrorCreationDescriptor setWriteMode(zaltevo.api.symbol.MirrorProxyWriteMode x)
    {
        writeMode = x;
        return this;
    }

    /**
     * A primitive boolean that stays false when the setter is never called.
     */
    @ApiModelProperty(value = "Indicator for whether automatic resynchronization is allowed for this mirror.", required = true)
    @XmlElement(required = true)
    private boolean autoResyncFlag;

    public boolean isAutoResyncFlag()
    {
        return autoResyncFlag;
    }

    public MirrorCreationDescriptor setAutoResyncFlag(boolean x)
    {
        autoResyncFlag = x;
        return this;
    }

    /**
     * If never set, the reference stays null, which the property text reads as no group.
     */
    @ApiModelProperty(value = "Write consistency group reference. NULL = not in group.", required = true)
    @XmlElement(required = true)
    private String consistencyGroupRef;

    public String getConsistencyGroupRef()
    {
        return consistencyGroupRef;
    }

    public MirrorCreationDescriptor setConsistencyGroupRef(String x)
    {
        consistencyGroupRef = x;
        return this;
    }

    @ApiModelProperty(value = "The name of the RemoteVolume.", required = true)
    @XmlElement(required = true)
    private zaltevo.api.symbol.ScsiNodeName remoteNodeName;

    public zaltevo.api.symbol.ScsiNodeName getRemoteNodeName()
    {
        return remoteNodeName;
    }

    public MirrorCreationDescriptor setRemoteNodeName(zaltevo.api.symbol.ScsiNodeName x)
    {
        remoteNodeName = x;
        return this;
    }

}
