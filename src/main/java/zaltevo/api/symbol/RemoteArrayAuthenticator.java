/*
 * Pairs a remote array's configuration generation number with a digest string, as a serializable
 * model for XML binding and Swagger. Setters return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This record is meant to support the remote operations authentication protocol.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(325)
public class RemoteArrayAuthenticator implements Serializable
{
    @ApiModelProperty(value = "The current configuration generation number of the remote array.", required = true)
    @XmlElement(required = true)
    private long cfgGen;

    @ApiModelProperty(value = "The SHA-1 message digest value.", required = true)
    @XmlElement(required = true)
    private String digest;

    public long getCfgGen()
    {
        return cfgGen;
    }

    public RemoteArrayAuthenticator setCfgGen(long x)
    {
        this.cfgGen = x; return this;
    }

    public String getDigest()
    {
        return digest;
    }

    public RemoteArrayAuthenticator setDigest(String x)
    {
        this.digest = x; return this;
    }
}
