package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1228)
public class TrayPower implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int trayID;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int numberOfPowerSupplies;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int[] inputPower;

    public int getTrayID() {
        return trayID;
    }

    public TrayPower setTrayID(int x) {
        this.trayID = x;
        return this;
    }

    public int getNumberOfPowerSupplies() {
        return numberOfPowerSupplies;
    }

    public TrayPower setNumberOfPowerSupplies(int x) {
        this.numberOfPowerSupplies = x;
        return this;
    }

    public int[] getInputPower() {
        return inputPower;
    }

    public TrayPower setInputPower(int[] x) {
        this.inputPower = x;
        return this;
    }
}
