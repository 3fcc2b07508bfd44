/*
 * Holds one SAS PHY's identifier and operational flag as a serializable bean whose setters return
 * the same instance, so they chain, as in new SasPhy().setPhyIdentifier(3).setIsOperational(true).
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents a SAS PHY.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(311)
public
class SasPhy
    implements Serializable
{
    /**
     * A number in the range 0-127 that is the PHY identifier.
     */
    @ApiModelProperty(value = "A number in the range 0-127 that is the PHY identifier.", required = true)
    @XmlElement(required = true)
    private int phyIdentifier;
    /**
     * Returns 0 if no identifier was ever set, since an int field starts at 0.
     */
    public int getPhyIdentifier() {
        return phyIdentifier;
    }
    /**
     * Assigns without checking the documented 0-127 range, so the caller must keep the value in
     * range.
     */
    public SasPhy setPhyIdentifier(int phyIdentifier) {
        this.phyIdentifier = phyIdentifier;
        return this;
    }

    /**
     * True if the PHY is capable of normal operation.
     */
    @ApiModelProperty(value = "True if the PHY is capable of normal operation.", required = true)
    @XmlElement(required = true)
    private boolean isOperational;
    /**
     * Returns false until setIsOperational is called.
     */
    public boolean isIsOperational() {
        return isOperational;
    }
    public SasPhy setIsOperational(boolean isOperational) {
        this.isOperational = isOperational;
        return this;
    }
}
