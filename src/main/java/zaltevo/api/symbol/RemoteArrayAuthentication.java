/*
 * Carries what identifies an operation on a remote array that needs authentication: the array's
 * identifier, its configuration generation number and an operation identifier string. Values are
 * stored unchanged, and each setter returns this, so a request can be filled in one chained
 * expression.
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
@TypeTableIndex(519)
public class RemoteArrayAuthentication implements Serializable
{
    @ApiModelProperty(value = "The storage array unique identifier.", required = true)
    @XmlElement(required = true)
    private SAIdentifier arrayId;

    @ApiModelProperty(value = "The current configuration generation number of the remote array.", required = true)
    @XmlElement(required = true)
    private long cfgGen;

    @ApiModelProperty(value = "An identifier specific to the particular operation requiring authentication.", required = true)
    @XmlElement(required = true)
    private String operationIdentifier;

    public SAIdentifier getArrayId()
    {
        return arrayId;
    }

    /**
     * Stores the reference as given, so later changes to that SAIdentifier object also show here.
     */
    public RemoteArrayAuthentication setArrayId(SAIdentifier x)
    {
        this.arrayId = x; return this;
    }

    public long getCfgGen()
    {
        return cfgGen;
    }

    public RemoteArrayAuthentication setCfgGen(long x)
    {
        this.cfgGen = x; return this;
    }

    public String getOperationIdentifier()
    {
        return operationIdentifier;
    }

    public RemoteArrayAuthentication setOperationIdentifier(String x)
    {
        this.operationIdentifier = x; return this;
    }
}
