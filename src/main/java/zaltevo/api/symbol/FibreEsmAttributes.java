/*
 * Pairs a switched flag with the FibreESMAddress of an ESM, keeping the address object by
 * reference.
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
@TypeTableIndex(515)
public class FibreEsmAttributes implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isSwitched;

    /**
     * Starts null. The setter keeps the caller's FibreESMAddress instance itself, so later changes
     * made through that instance also show up here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FibreESMAddress fibreEsmAddress;

    /**
     * The is prefix is added to a field already named isSwitched, which gives isIsSwitched.
     */
    public boolean isIsSwitched() {
        return isSwitched;
    }

    public FibreEsmAttributes setIsSwitched(boolean x) {
        this.isSwitched = x;
        return this;
    }

    public FibreESMAddress getFibreEsmAddress() {
        return fibreEsmAddress;
    }

    public FibreEsmAttributes setFibreEsmAddress(FibreESMAddress x) {
        this.fibreEsmAddress = x;
        return this;
    }
}
