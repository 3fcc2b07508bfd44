/*
 * Reports a total power figure, a tray count and a per-tray power array. The setters are chained
 * and return this, and the fields start at 0 or null.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(406)
public class EnergyStarData implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int totalPower;

    /**
     * numberOfTrays is set separately from trayPower, so nothing keeps it equal to
     * trayPower.length; a count of 3 alongside a 2-element array is accepted. The array is stored
     * as given, not copied.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int numberOfTrays;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TrayPower[] trayPower;

    public int getTotalPower() {
        return totalPower;
    }

    public EnergyStarData setTotalPower(int x) {
        this.totalPower = x;
        return this;
    }

    public int getNumberOfTrays() {
        return numberOfTrays;
    }

    public EnergyStarData setNumberOfTrays(int x) {
        this.numberOfTrays = x;
        return this;
    }

    public TrayPower[] getTrayPower() {
        return trayPower;
    }

    public EnergyStarData setTrayPower(TrayPower[] x) {
        this.trayPower = x;
        return this;
    }
}
