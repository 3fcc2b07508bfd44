/*
 * Records the state of one SAS phy: its identifier, a validity flag, current and maximum speeds
 * and a nested SasPhyErrorCounts. Setters assign and return this for chaining, and getters return
 * the stored values as they are.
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
@TypeTableIndex(1117)
public class SasPhyData implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int phyIdentifier;

    /**
     * Defaults to false, so a record built without setIsValid reads as not valid.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isValid;

    /**
     * Speeds start as __UNDEFINED rather than null, while errorCounts stays null until
     * setErrorCounts is called, so readers of the counts must allow for null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InterfaceSpeed currentSpeed = InterfaceSpeed.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InterfaceSpeed maximumSpeed = InterfaceSpeed.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SasPhyErrorCounts errorCounts;

    public int getPhyIdentifier() {
        return phyIdentifier;
    }

    public SasPhyData setPhyIdentifier(int x) {
        this.phyIdentifier = x;
        return this;
    }

    /**
     * The getter is isIsValid because the field name already begins with is; the JavaBeans
     * property it exposes is isValid.
     */
    public boolean isIsValid() {
        return isValid;
    }

    public SasPhyData setIsValid(boolean x) {
        this.isValid = x;
        return this;
    }

    public InterfaceSpeed getCurrentSpeed() {
        return currentSpeed;
    }

    public SasPhyData setCurrentSpeed(InterfaceSpeed x) {
        this.currentSpeed = x;
        return this;
    }

    public InterfaceSpeed getMaximumSpeed() {
        return maximumSpeed;
    }

    public SasPhyData setMaximumSpeed(InterfaceSpeed x) {
        this.maximumSpeed = x;
        return this;
    }

    public SasPhyErrorCounts getErrorCounts() {
        return errorCounts;
    }

    public SasPhyData setErrorCounts(SasPhyErrorCounts x) {
        this.errorCounts = x;
        return this;
    }
}
