/*
 * Bundles an array identifier, a configuration generation number and a volume WWN string into one
 * chainable value that JAXB can bind. The class checks nothing across the three fields.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * API 1153
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1056)
public class RemoteMirrorAuthentication implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SAIdentifier arrayId;

    /**
     * A long that starts at 0, so an unset generation cannot be told apart from a real zero.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long cfgGen;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volWwn;

    public SAIdentifier getArrayId() {
        return arrayId;
    }

    /**
     * Stores the SAIdentifier reference without copying it.
     */
    public RemoteMirrorAuthentication setArrayId(SAIdentifier x) {
        this.arrayId = x;
        return this;
    }

    public long getCfgGen() {
        return cfgGen;
    }

    public RemoteMirrorAuthentication setCfgGen(long x) {
        this.cfgGen = x;
        return this;
    }

    public String getVolWwn() {
        return volWwn;
    }

    public RemoteMirrorAuthentication setVolWwn(String x) {
        this.volWwn = x;
        return this;
    }
}
