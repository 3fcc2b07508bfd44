/*
 * Bundles the values sent to authenticate a SYMbol call: the client's IP address, the storage
 * array's identifier, the current configuration generation and a message digest. Each setter
 * stores its value as given and returns this, so the four fields can be filled in one chain.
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
@TypeTableIndex(1033)
public class SYMbolAuthenticationHMAC256 implements Serializable
{
    /**
     * Client system's IP address.
     */
    @ApiModelProperty(value  = "Client system's IP address.", required  = true)
    @XmlElement(required = true)
    private IpVxAddress clientIp;
    public IpVxAddress getClientIp(){return clientIp;}
    public SYMbolAuthenticationHMAC256 setClientIp(final IpVxAddress x){this.clientIp = x; return this;}

    /**
     * Storage array unique identifier.
     */
    @ApiModelProperty(value  = "Storage array unique identifier.", required  = true)
    @XmlElement(required = true)
    private SAIdentifier arrayId;
    public SAIdentifier getArrayId(){return arrayId;}
    public SYMbolAuthenticationHMAC256 setArrayId(final SAIdentifier x){this.arrayId = x; return this;}

    /**
     * Current configuration generation number
     */
    @ApiModelProperty(value  = "Current configuration generation number", required  = true)
    @XmlElement(required = true)
    private long configGeneration;
    /**
     * This is a Java long, so it is signed. It starts at 0 until set, and no check keeps it in any
     * range.
     */
    public long getConfigGeneration(){return configGeneration;}
    public SYMbolAuthenticationHMAC256 setConfigGeneration(final long x){this.configGeneration = x; return this;}

    /**
     * Message digest value
     */
    @ApiModelProperty(value  = "Message digest value", required  = true)
    @XmlElement(required = true)
    private String digest;
    /**
     * The digest is kept as a String exactly as passed in. This class neither computes nor
     * verifies it.
     */
    public String getDigest(){return digest;}
    public SYMbolAuthenticationHMAC256 setDigest(final String x){this.digest = x; return this;}
}
