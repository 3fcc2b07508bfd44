package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure describes the parameters associated with the request to enable or disable the high resolution statistics collection.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(611)
public class HighResolutionRequestDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public HighResolutionRequestDescriptor setEnable(boolean x) {
        this.enable = x;
        return this;
    }
}
