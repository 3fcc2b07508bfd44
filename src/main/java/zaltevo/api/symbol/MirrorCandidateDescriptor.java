/*
 * Describes a possible mirror pairing by a local base volume and the remote node name, with a
 * deprecated remote node WWN alongside. Setters assign one field each and return this. The class
 * neither validates the volume reference nor relates it to the remote fields.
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
@TypeTableIndex(942)
public class MirrorCandidateDescriptor implements Serializable
{
    /**
     * Only the setter is deprecated; reading through getRemoteNodeWWN compiles without a warning.
     */
    @Deprecated
    @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = true)
    @XmlElement(required = true)
    private String remoteNodeWWN;

    public String getRemoteNodeWWN()
    {
        return remoteNodeWWN;
    }

    @Deprecated
    public MirrorCandidateDescriptor setRemoteNodeWWN(String x)
    {
        remoteNodeWWN = x;
        return this;
    }

    @ApiModelProperty(value = "The local base volume - potential primary volume.", required = true)
    @XmlElement(required = true)
    private String baseVolume;

    public String getBaseVolume()
    {
        return baseVolume;
    }

    public MirrorCandidateDescriptor setBaseVolume(String x)
    {
        baseVolume = x;
        return this;
    }

    /**
     * Stored by reference without copying, and null until setRemoteNodeName is called.
     */
    @ApiModelProperty(value = "The name of the RemoteVolume.", required = true)
    @XmlElement(required = true)
    private zaltevo.api.symbol.ScsiNodeName remoteNodeName;

    public zaltevo.api.symbol.ScsiNodeName getRemoteNodeName()
    {
        return remoteNodeName;
    }

    public MirrorCandidateDescriptor setRemoteNodeName(zaltevo.api.symbol.ScsiNodeName x)
    {
        remoteNodeName = x;
        return this;
    }

}
