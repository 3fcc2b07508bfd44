/*
 * Reports one feature's state: a capability and a feature id, each defaulting to __UNDEFINED, plus
 * three booleans for enabled, compliant and within-limits, all exposed through setters that return
 * the instance.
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
@TypeTableIndex(1040)
public class PremiumFeature implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Capability capability = Capability.__UNDEFINED;

    /**
     * Because the field name already starts with is, the getter reads isIsEnabled; the same
     * doubling applies to isCompliant and isWithinLimits, and JAXB by default uses the field names
     * for the XML elements.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isEnabled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isCompliant;

    /**
     * The three flags are stored independently, so no combination among them is derived or
     * enforced here; all start false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isWithinLimits;

    /**
     * Held separately from capability; nothing in this class links the two enum values.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FeatureId featureId = FeatureId.__UNDEFINED;

    public Capability getCapability() {
        return capability;
    }

    public PremiumFeature setCapability(Capability x) {
        this.capability = x;
        return this;
    }

    public boolean isIsEnabled() {
        return isEnabled;
    }

    public PremiumFeature setIsEnabled(boolean x) {
        this.isEnabled = x;
        return this;
    }

    public boolean isIsCompliant() {
        return isCompliant;
    }

    public PremiumFeature setIsCompliant(boolean x) {
        this.isCompliant = x;
        return this;
    }

    public boolean isIsWithinLimits() {
        return isWithinLimits;
    }

    public PremiumFeature setIsWithinLimits(boolean x) {
        this.isWithinLimits = x;
        return this;
    }

    public FeatureId getFeatureId() {
        return featureId;
    }

    public PremiumFeature setFeatureId(FeatureId x) {
        this.featureId = x;
        return this;
    }
}
