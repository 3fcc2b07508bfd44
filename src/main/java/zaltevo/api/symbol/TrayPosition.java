package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1226)
public class TrayPosition implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int trayId;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int rackId;

    public int getTrayId() {
        return trayId;
    }

    public TrayPosition setTrayId(int x) {
        this.trayId = x;
        return this;
    }

    public int getRackId() {
        return rackId;
    }

    public TrayPosition setRackId(int x) {
        this.rackId = x;
        return this;
    }
}
