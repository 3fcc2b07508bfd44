package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(416)
public class SYMbolAccessChangeDesc implements Serializable
{

    /**
     * If false, external access to the SYMbol server has been disabled, if
     * true the server is still accessible
     */
    @ApiModelProperty(value  = "If false, external access to the SYMbol server has been disabled, if true the server is still accessible", required  = true)
    @XmlElement(required = true)
    private boolean isEnabled;
    public boolean isIsEnabled(){return isEnabled;}
    public SYMbolAccessChangeDesc setIsEnabled(final boolean x){this.isEnabled = x; return this;}
}
