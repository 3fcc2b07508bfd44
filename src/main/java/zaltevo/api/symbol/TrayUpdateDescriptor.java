package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Description of an update to a tray position.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1238)
public class TrayUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String ref;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int trayID;

    public String getRef() {
        return ref;
    }

    public TrayUpdateDescriptor setRef(String x) {
        this.ref = x;
        return this;
    }

    public int getTrayID() {
        return trayID;
    }

    public TrayUpdateDescriptor setTrayID(int x) {
        this.trayID = x;
        return this;
    }
}
