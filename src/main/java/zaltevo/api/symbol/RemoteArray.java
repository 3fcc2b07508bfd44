/*
 * Describes a remote storage array: a reference string for this record, the array's SAIdentifier
 * and the target path strings. It is a plain serializable model whose setters store values as
 * given and return this for chaining.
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
@TypeTableIndex(824)
public class RemoteArray implements Serializable
{
    @ApiModelProperty(value = "A unique identifier for this RemoteArray object.", required = true)
    @XmlElement(required = true)
    private String remoteArrayRef;

    @ApiModelProperty(value = "The storage array ID of the remote array.", required = true)
    @XmlElement(required = true)
    private SAIdentifier saId;

    @ApiModelProperty(value = "One or more paths to the remote array. Note these could be differing protocols.", required = true)
    @XmlElement(required = true)
    private String[] remoteTargets;

    public String getRemoteArrayRef()
    {
        return remoteArrayRef;
    }

    public RemoteArray setRemoteArrayRef(String x)
    {
        this.remoteArrayRef = x; return this;
    }

    public SAIdentifier getSaId()
    {
        return saId;
    }

    public RemoteArray setSaId(SAIdentifier x)
    {
        this.saId = x; return this;
    }

    public String[] getRemoteTargets()
    {
        return remoteTargets;
    }

    public RemoteArray setRemoteTargets(String[] x)
    {
        this.remoteTargets = x; return this;
    }
}
