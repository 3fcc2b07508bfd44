package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1243)
public class TrayVPDUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String trayRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TrayVPD[] trayVPD;

    public String getTrayRef() {
        return trayRef;
    }

    public TrayVPDUpdateDescriptor setTrayRef(String x) {
        this.trayRef = x;
        return this;
    }

    public TrayVPD[] getTrayVPD() {
        return trayVPD;
    }

    public TrayVPDUpdateDescriptor setTrayVPD(TrayVPD[] x) {
        this.trayVPD = x;
        return this;
    }
}
