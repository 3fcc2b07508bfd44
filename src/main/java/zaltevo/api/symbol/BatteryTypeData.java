/*
 * Describes how a battery is arranged relative to the controllers: a BatteryType plus up to two
 * optional controller references whose use depends on that type. batteryType starts at
 * __UNDEFINED. The two reference strings start null and are marked not required, so either may be
 * absent from the XML. Setters return this for chaining.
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
@TypeTableIndex(500)
public class BatteryTypeData implements Serializable {

    @ApiModelProperty(value = "This enumeration object is used to specify the battery configurations present on a controller.",
    required = true)
    @XmlElement(required = true)
    private BatteryType batteryType = BatteryType.__UNDEFINED;

    /**
     * The setters do not look at batteryType, so keeping cruParentController set only for
     * dualIndividualCrus and parentController only for dualIndividualFrus is up to the caller.
     */
    @ApiModelProperty(value = "This field is present only if the batteryType value is equal to BATTERY_TYPE_DUAL_INDIVIDUAL_CRUS. It is a reference to the controller that the battery CRU is associated with.",
    required = false)
    @XmlElement(required = false)
    private String cruParentController;

    @ApiModelProperty(value = "This field is present only if the batteryType value is equal to BATTERY_TYPE_DUAL_INDIVIDUAL_FRUS. It is a reference to the the controller that the battery FRU is associated with.",
    required = false)
    @XmlElement(required = false)
    private String parentController;

    public BatteryType getBatteryType() {
        return batteryType;
    }

    public BatteryTypeData setBatteryType(BatteryType x) {
        this.batteryType = x;
        return this;
    }

    public String getCruParentController() {
        return cruParentController;
    }

    public BatteryTypeData setCruParentController(String x) {
        this.cruParentController = x;
        return this;
    }

    public String getParentController() {
        return parentController;
    }

    public BatteryTypeData setParentController(String x) {
        this.parentController = x;
        return this;
    }
}
