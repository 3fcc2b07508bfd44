package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1227)
public class TrayPositionList implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TrayPosition[] trayPosition;

    public TrayPosition[] getTrayPosition() {
        return trayPosition;
    }

    public TrayPositionList setTrayPosition(TrayPosition[] x) {
        this.trayPosition = x;
        return this;
    }
}
