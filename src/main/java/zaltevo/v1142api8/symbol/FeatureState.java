package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Definition for the {@code FeatureState} structure.
 * 
 * The Feature State returns all the information about a capabilities state. This
 * includes whether enabled, current limits and values, and if the capability is
 * active within the system.
 */
public class FeatureState implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    /**
     * Creates and initializes a default instance of the {@code FeatureState}
     * structure.
     */
    public FeatureState() {}
    
    /**
     * Creates and initializes a copy of the a {@code FeatureState} structure.
     * 
     * @param original is the original {@code FeatureState} structure instance.
     */
    public FeatureState(FeatureState original) {
        this.capability = original.capability;
        this.isEnabled = original.isEnabled;
        this.isCompliant = original.isCompliant;
        this.isWithinLimits = original.isWithinLimits;
        this.featureId = original.featureId;
        this.featureRef = original.featureRef;
        this.limit = original.limit;
        this.duration = original.duration;
        this.enabledTime = original.enabledTime;
        this.supportedFeatureBundleId = original.supportedFeatureBundleId;
        this.permanentLicenseApplied = original.permanentLicenseApplied;
    }
    
    /**
     * {@link Capability} data for the respective capability of one or more
     * features/synergy.
     */
    private Capability capability = new Capability();
    
    /**
     * {@link Capability} data for the respective capability of one or more
     * features/synergy.
     * 
     * @return the respective {@code Capability} structure.
     */
    public Capability getCapability() {
        return this.capability;
    }
    
    /**
     * {@link Capability} data for the respective capability of one or more
     * features/synergy.
     * 
     * @param value is the {@code Capability} structure.
     */
    public void setCapability(Capability value) {
        this.capability = value;
    }
    
    /**
     * The capability of one or more features enabled/disabled attribute.
     */
    private boolean isEnabled;
    
    /**
     * The capability enabled/disabled attribute.
     * 
     * @return The boolean value.
     */
    public boolean getIsEnabled() {
        return this.isEnabled;
    }
    
    /**
     * The capability enabled/disabled attribute.
     * 
     * @param value is the boolean value.
     */
    public void setIsEnabled(boolean value) {
        this.isEnabled = value;
    }
    
    /**
     * Indicates whether the current number of drives is within license limitations.
     */
    private boolean isCompliant;
    
    /**
     * Indicates whether the current number of drives is within license limitations.
     * 
     * @return The boolean value.
     */
    public boolean getIsCompliant() {
        return this.isCompliant;
    }
    
    /**
     * Indicates whether the current number of drives is within license limitations.
     * 
     * @param value is the boolean value.
     */
    public void setIsCompliant(boolean value) {
        this.isCompliant = value;
    }
    
    /**
     * Indicates whether current allocation is within license limitations.
     */
    private boolean isWithinLimits;
    
    /**
     * Indicates whether current allocation is within license limitations.
     * 
     * @return The boolean value.
     */
    public boolean getIsWithinLimits() {
        return this.isWithinLimits;
    }
    
    /**
     * Indicates whether current allocation is within license limitations.
     * 
     * @param value is the boolean value.
     */
    public void setIsWithinLimits(boolean value) {
        this.isWithinLimits = value;
    }
    
    // FeatureId
    private FeatureId featureId = new FeatureId();
    public FeatureId getFeatureId() {
        return this.featureId;
    }
    public void setFeatureId(FeatureId value) {
        this.featureId = value;
    }
    
    // FeatureRef
    private FeatureRef featureRef = new FeatureRef();
    public FeatureRef getFeatureRef() {
        return this.featureRef;
    }
    public void setFeatureRef(FeatureRef value) {
        this.featureRef = value;
    }
    
    // Limit
    private int limit;
    public int getLimit() {
        return this.limit;
    }
    public void setLimit(int value) {
        this.limit = value;
    }
    
    // Duration
    private int duration;
    public int getDuration() {
        return this.duration;
    }
    public void setDuration(int value) {
        this.duration = value;
    }
    
    // EnabledTime
    private long enabledTime;
    public long getEnabledTime() {
        return this.enabledTime;
    }
    public void setEnabledTime(long value) {
        this.enabledTime = value;
    }
    
    // SupportedFeatureBundleId
    private int supportedFeatureBundleId;
    public int getSupportedFeatureBundleId() {
        return this.supportedFeatureBundleId;
    }
    public void setSupportedFeatureBundleId(int value) {
        this.supportedFeatureBundleId = value;
    }
    
    // PermanentLicenseApplied
    private boolean permanentLicenseApplied;
    public boolean getPermanentLicenseApplied() {
        return this.permanentLicenseApplied;
    }
    public void setPermanentLicenseApplied(boolean value) {
        this.permanentLicenseApplied = value;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int base = xdrs.prepareLength();
        
        // Capability
        this.capability.xdrEncode(xdrs);
        
        // IsEnabled
        xdrs.putBoolean(this.isEnabled);
        
        // IsCompliant
        xdrs.putBoolean(this.isCompliant);
        
        // IsWithinLimits
        xdrs.putBoolean(this.isWithinLimits);
        
        // FeatureId
        this.featureId.xdrEncode(xdrs);
        
        // FeatureRef
        this.featureRef.xdrEncode(xdrs);
        
        // Limit
        xdrs.putInt(this.limit);
        
        // Duration
        xdrs.putInt(this.duration);
        
        // EnabledTime
        xdrs.putLong(this.enabledTime);
        
        // SupportedFeatureBundleId
        xdrs.putInt(this.supportedFeatureBundleId);
        
        // PermanentLicenseApplied
        xdrs.putBoolean(this.permanentLicenseApplied);
        
        xdrs.setLength(base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int recordEnd = xdrs.getInt() + xdrs.getPosition();
        
        // Capability
        if (xdrs.getPosition() < recordEnd) {
            this.capability.xdrDecode(xdrs);
        }
        
        // IsEnabled
        if (xdrs.getPosition() < recordEnd) {
            this.isEnabled = xdrs.getBoolean();
        }
        
        // IsCompliant
        if (xdrs.getPosition() < recordEnd) {
            this.isCompliant = xdrs.getBoolean();
        }
        
        // IsWithinLimits
        if (xdrs.getPosition() < recordEnd) {
            this.isWithinLimits = xdrs.getBoolean();
        }
        
        // FeatureId
        if (xdrs.getPosition() < recordEnd) {
            this.featureId.xdrDecode(xdrs);
        }
        
        // FeatureRef
        if (xdrs.getPosition() < recordEnd) {
            this.featureRef.xdrDecode(xdrs);
        }
        
        // Limit
        if (xdrs.getPosition() < recordEnd) {
            this.limit = xdrs.getInt();
        }
        
        // Duration
        if (xdrs.getPosition() < recordEnd) {
            this.duration = xdrs.getInt();
        }
        
        // EnabledTime
        if (xdrs.getPosition() < recordEnd) {
            this.enabledTime = xdrs.getLong();
        }
        
        // SupportedFeatureBundleId
        if (xdrs.getPosition() < recordEnd) {
            this.supportedFeatureBundleId = xdrs.getInt();
        }
        
        // PermanentLicenseApplied
        if (xdrs.getPosition() < recordEnd) {
            this.permanentLicenseApplied = xdrs.getBoolean();
        }
        
        /*
         * Any additional elements in a record not recognized by XDR should be 
         * skipped. This maintains backwards compatibility with older
         * structures when new fields are added.
         */
        xdrs.skip(recordEnd - xdrs.getPosition());
    }
}
