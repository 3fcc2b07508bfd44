/*
 * Holds one feature's reported state as a serializable value object, with every field marked
 * required for the XML and API model. Each setter stores its argument unchanged and returns the
 * same instance, so a caller can build one in a chain such as new
 * FeatureState().setFeatureId(id).setIsEnabled(true).setLimit(8). The enum fields start at their
 * __UNDEFINED constant, so an unset enum reads as that constant rather than null. featureRef
 * starts null, and the numbers and flags start at 0 and false. No method checks a field or derives
 * one field from another.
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
@TypeTableIndex(508)
public class FeatureState implements Serializable {

    /**
     * Starts as Capability.__UNDEFINED rather than null, but setCapability(null) still stores
     * null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Capability capability = Capability.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isEnabled;

    /**
     * The compliance and within-limits flags are stored exactly as given. Nothing here recomputes
     * them from limit or duration, so setting limit to 0 leaves isWithinLimits as it was.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isCompliant;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isWithinLimits;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FeatureId featureId = FeatureId.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String featureRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int limit;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int duration;

    /**
     * This is a long, unlike the int limit and duration, so a value past 2,147,483,647 still fits.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long enabledTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int supportedFeatureBundleId;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean permanentLicenseApplied;

    public Capability getCapability() {
        return capability;
    }

    public FeatureState setCapability(Capability x) {
        this.capability = x;
        return this;
    }

    /**
     * These getter names add the boolean is prefix to fields already named isX, which gives
     * isIsEnabled, isIsCompliant and isIsWithinLimits. Renaming a field or its getter changes the
     * accessor that callers use.
     */
    public boolean isIsEnabled() {
        return isEnabled;
    }

    public FeatureState setIsEnabled(boolean x) {
        this.isEnabled = x;
        return this;
    }

    public boolean isIsCompliant() {
        return isCompliant;
    }

    public FeatureState setIsCompliant(boolean x) {
        this.isCompliant = x;
        return this;
    }

    public boolean isIsWithinLimits() {
        return isWithinLimits;
    }

    public FeatureState setIsWithinLimits(boolean x) {
        this.isWithinLimits = x;
        return this;
    }

    public FeatureId getFeatureId() {
        return featureId;
    }

    public FeatureState setFeatureId(FeatureId x) {
        this.featureId = x;
        return this;
    }

    public String getFeatureRef() {
        return featureRef;
    }

    public FeatureState setFeatureRef(String x) {
        this.featureRef = x;
        return this;
    }

    public int getLimit() {
        return limit;
    }

    public FeatureState setLimit(int x) {
        this.limit = x;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public FeatureState setDuration(int x) {
        this.duration = x;
        return this;
    }

    public long getEnabledTime() {
        return enabledTime;
    }

    public FeatureState setEnabledTime(long x) {
        this.enabledTime = x;
        return this;
    }

    public int getSupportedFeatureBundleId() {
        return supportedFeatureBundleId;
    }

    public FeatureState setSupportedFeatureBundleId(int x) {
        this.supportedFeatureBundleId = x;
        return this;
    }

    public boolean isPermanentLicenseApplied() {
        return permanentLicenseApplied;
    }

    public FeatureState setPermanentLicenseApplied(boolean x) {
        this.permanentLicenseApplied = x;
        return this;
    }
}
