/*
 * Pairs a configuration generation number with a digest string in a chainable value object.
 * Nothing here computes or checks the digest; it is only stored and returned.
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
@TypeTableIndex(1057)
public class RemoteMirrorAuthenticator implements Serializable {

    /**
     * The text "member variables" is this field's Swagger description and appears as-is in the
     * generated model.
     */
    @ApiModelProperty(value = "member variables", required = true)
    @XmlElement(required = true)
    private long cfgGen;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String digest;

    public long getCfgGen() {
        return cfgGen;
    }

    public RemoteMirrorAuthenticator setCfgGen(long x) {
        this.cfgGen = x;
        return this;
    }

    public String getDigest() {
        return digest;
    }

    public RemoteMirrorAuthenticator setDigest(String x) {
        this.digest = x;
        return this;
    }
}
