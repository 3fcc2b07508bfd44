/*
 * Bundles a result code with the initiator node names it refers to, as a plain bean whose chained
 * setters each return this, so a caller can fill both fields in one expression.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Initiators logged in to the array but not configured, with a return code.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(474)
public class ExtendedUnconfiguredInitiatorsReturned implements Serializable {

    /**
     * Starts at __UNDEFINED rather than null, so a result that was never set is still a non-null
     * value a caller can compare against.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    /**
     * Null until setUnconfiguredInitiators is called, and the getter hands back this same array
     * rather than a copy.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ScsiNodeName[] unconfiguredInitiators;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public ExtendedUnconfiguredInitiatorsReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public ScsiNodeName[] getUnconfiguredInitiators() {
        return unconfiguredInitiators;
    }

    public ExtendedUnconfiguredInitiatorsReturned setUnconfiguredInitiators(ScsiNodeName[] x) {
        this.unconfiguredInitiators = x;
        return this;
    }
}
