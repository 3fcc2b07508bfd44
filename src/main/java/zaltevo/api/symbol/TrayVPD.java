package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1240)
public class TrayVPD implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TrayVPDId vpdId = TrayVPDId.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String vpdValue;

    public TrayVPDId getVpdId() {
        return vpdId;
    }

    public TrayVPD setVpdId(TrayVPDId x) {
        this.vpdId = x;
        return this;
    }

    public String getVpdValue() {
        return vpdValue;
    }

    public TrayVPD setVpdValue(String x) {
        this.vpdValue = x;
        return this;
    }
}
