package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(489)
public class SYMbolAuthentication implements Serializable
{
    /**
     * The IP address of the client that is submitting the request.
     */
    @ApiModelProperty(value  = "The IP address of the client that is submitting the request.", required  = true)
    @XmlElement(required = true)
    private int clientIp;
    public int getClientIp(){return clientIp;}
    public SYMbolAuthentication setClientIp(final int x){this.clientIp = x; return this;}

    /**
     * The world-wide name of the storage array to which the request is being
     * submitted.
     */
    @ApiModelProperty(value  = "The world-wide name of the storage array to which the request is being submitted.", required  = true)
    @XmlElement(required = true)
    private SAIdentifier arrayId;
    public SAIdentifier getArrayId(){return arrayId;}
    public SYMbolAuthentication setArrayId(final SAIdentifier x){this.arrayId = x; return this;}

    /**
     * The current configuration generation number of the array to which the
     * request is being submitted.
     */
    @ApiModelProperty(value  = "The current configuration generation number of the array to which the request is being submitted.", required  = true)
    @XmlElement(required = true)
    private long configGeneration;
    public long getConfigGeneration(){return configGeneration;}
    public SYMbolAuthentication setConfigGeneration(final long x){this.configGeneration = x; return this;}

    /**
     * A byte array that contains the 20-byte message digest algorithm for the
     * entire RPC message, computed using the SHA-1 algorithm.
     */
    @ApiModelProperty(value  = "A byte array that contains the 20-byte message digest algorithm for the entire RPC message, computed using the SHA-1 algorithm.", required  = true)
    @XmlElement(required = true)
    private String digest;
    public String getDigest(){return digest;}
    public SYMbolAuthentication setDigest(final String x){this.digest = x; return this;}
}
