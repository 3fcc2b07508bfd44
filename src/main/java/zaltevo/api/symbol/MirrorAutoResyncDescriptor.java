/*
 * Pairs a mirror proxy reference with a flag saying whether automatic resynchronization is allowed
 * for it; each setter assigns its field and returns this.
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
@TypeTableIndex(992)
public class MirrorAutoResyncDescriptor implements Serializable
{
    @ApiModelProperty(value = "The mirror proxy reference.", required = true)
    @XmlElement(required = true)
    private String mirrorProxy;

    public String getMirrorProxy()
    {
        return mirrorProxy;
    }

    public MirrorAutoResyncDescriptor setMirrorProxy(String x)
    {
        mirrorProxy = x;
        return this;
    }

    /**
     * A primitive boolean, so an unset flag reads false (not allowed) and is never null.
     */
    @ApiModelProperty(value = "True, if auto resynchronization is allowed.", required = true)
    @XmlElement(required = true)
    private boolean allowFlag;

    public boolean isAllowFlag()
    {
        return allowFlag;
    }

    public MirrorAutoResyncDescriptor setAllowFlag(boolean x)
    {
        allowFlag = x;
        return this;
    }

}
