package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1232)
public class TraySlot implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int tray;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int slot;

    public int getTray() {
        return tray;
    }

    public TraySlot setTray(int x) {
        this.tray = x;
        return this;
    }

    public int getSlot() {
        return slot;
    }

    public TraySlot setSlot(int x) {
        this.slot = x;
        return this;
    }
}
