package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1219)
public class TrayAttributeUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String trayRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TrayAttribute[] trayAttributes;

    public String getTrayRef() {
        return trayRef;
    }

    public TrayAttributeUpdateDescriptor setTrayRef(String x) {
        this.trayRef = x;
        return this;
    }

    public TrayAttribute[] getTrayAttributes() {
        return trayAttributes;
    }

    public TrayAttributeUpdateDescriptor setTrayAttributes(TrayAttribute[] x) {
        this.trayAttributes = x;
        return this;
    }
}
