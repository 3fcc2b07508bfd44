/*
 * Names a failed mirror by its mirror volume reference; the single setter assigns it and returns
 * this for chaining.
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
@TypeTableIndex(1073)
public class MirrorFailed implements Serializable
{
    /**
     * Null until setMirrorVolume is called; the required flag exists only as JAXB and Swagger
     * metadata.
     */
    @ApiModelProperty(value = "The reference for the mirror volume.", required = true)
    @XmlElement(required = true)
    private String mirrorVolume;

    public String getMirrorVolume()
    {
        return mirrorVolume;
    }

    public MirrorFailed setMirrorVolume(String x)
    {
        mirrorVolume = x;
        return this;
    }

}
