/*
 * Models one licensable storage-array feature by combining a static bundled-feature description,
 * which carries attribute records, with live array data and an optional feature state. The
 * constructors look up the state once from the StorageArrayInfo, and that state may be null. Every
 * query checks that state first and falls back to the bundled attributes or fixed defaults when it
 * is absent. The trial, expiration and limit answers are built from the attribute getters. Array
 * counts are switched on the numeric feature id.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.symbol.BundledFeature;
import zaltevo.v1084api04.symbol.Capability;
import zaltevo.v1084api04.symbol.FeatureAttribute;
import zaltevo.v1084api04.symbol.FeatureId;
import zaltevo.v1084api04.symbol.FeatureRef;
import zaltevo.v1084api04.symbol.FeatureState;
import zaltevo.v1084api04.symbol.VarLenString;

import java.util.logging.Level;

import javax.swing.Icon;

/**
 * Feature is a base class for all features that ship with a 
 * storage array.
 */
public class Feature {
	
	/**
	 * Returned by getKeyLimit, getShippedLimit and getNumberOfDefinedElements when there is no
	 * attribute or no count for the feature.
	 */
	public final static int UNDEFINED_VALUE = -1;
	/**
	 * A key duration of 0 means the key never expires: getExpirationTime returns 0 for it, and
	 * isTrial treats it as not a trial.
	 */
	public final static int UNLIMITED_KEY_DURATION = 0;
	public final static int UNLIMITED_KEY_LIMIT = 0;
	/**
	 * The limit that getCurrentLimit reports for the flash cache feature (id 47) while it is
	 * enabled.
	 */
	public final static int MAX_SSD_CACHE_ALLOWED = 1;
    
    private final static TraceComponent FEATURE_TRACE = TraceConstants.TRACE_COMPONENTS[58];
    private BundledFeature m_BundledFeature;
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * May be null when the array reports no state for this feature; most methods below branch on
     * that case.
     */
    private FeatureState m_FeatureState;

    
    public Feature(BundledFeature bufi, StorageArrayInfo saInfo) 
    {
        m_BundledFeature = bufi;
        m_StorageArrayInfo = saInfo;        
        // getFeatureId reads m_BundledFeature, so that field must be assigned before this line or
        // the lookup would fail.
        m_FeatureState = m_StorageArrayInfo.getFeatureState(getFeatureId());
    }
    
   public Feature(BundledFeature bufi, StorageArrayInfo saInfo, FeatureRef featureRef)
   {
       m_BundledFeature = bufi;
       m_StorageArrayInfo = saInfo;        
       // Same as the other constructor, but the state is found by the given reference instead of
       // by this feature's id.
       m_FeatureState = m_StorageArrayInfo.getFeatureState(featureRef);
   }
    
    public BundledFeature getBundleFeature() {
        return m_BundledFeature;
    }

    public FeatureState getFeatureState() {
        return m_FeatureState;
    }
    
    /**
     * A disabled feature can still be active. For ids 3 to 6 it counts as active when the array
     * already holds objects of that kind. For example, a disabled snapshot feature (id 4) with two
     * snapshot volumes returns true.
     */
    public boolean isActive(){
        boolean active = isEnabled();
        if (active)
            return true;
        switch(getFeatureId().getValue()){
            case 3: // storage partitions
                return m_StorageArrayInfo.getDefinedPartitionCount() > 0;
            case 4: // snapshots
                return m_StorageArrayInfo.getSnapshotVolumeInfos().length > 0;
            case 5: // volume copy
                return m_StorageArrayInfo.getVolumeCopyInfos().length > 0;
            case 6: // remote mirrors
                return m_StorageArrayInfo.getMirrorProxyVolumeInfos().length > 0;
            default:
                return false;                
        }
    }
    /**
     * With a state present, the state's flag decides. Without one, the result depends on the
     * attributes: the shipped-enabled value if attribute 1 exists, else false if attribute 3
     * exists, else true.
     */
    public boolean isEnabled() {
        if (m_FeatureState == null)
        {
            // no feature state available, so decide from the bundled feature attributes
            FEATURE_TRACE.println(Level.INFO, "Feature.isEnabled: FeatureState is null for feature " + getFeatureId().getValue() +  " - " + getDescription(), new Object[0]);
            if (isFeatureAttributePresent(1)) // shipped enabled
                return isShippedEnabled();
            else if (isFeatureAttributePresent(3)) // key enabled
                return false;
            else
                return true;
        }

        return m_FeatureState.getIsEnabled();
    }
    
    /**
     * A feature with no state counts as compliant; the missing state is only traced.
     */
    public boolean isFullyCompliant() {
        int fid = getFeatureId().getValue();

        if (m_FeatureState == null)
        {
            FEATURE_TRACE.println(Level.INFO, "Feature.isFullyCompliant: FeatureState is null for feature " + fid + " - " + getDescription(), new Object[0]);
            return true;
        }
        else
        {
            return m_FeatureState.getIsCompliant();
        }    
    }
    
    /**
     * Because isShippedEnabled returns true when attribute 1 is missing, a feature without that
     * attribute is always reported as supported.
     */
    public boolean isSupported() 
    {
        return isShippedEnabled() || isKeyEnabled();
    }

    public FeatureId getFeatureId()
    {
        return m_BundledFeature.getFeatureId();
    }

    /**
     * A linear scan of the bundled attributes that stops at the first record whose id matches.
     */
    public boolean isFeatureAttributePresent(int attrId) 
    {
        FeatureAttribute [] fats = m_BundledFeature.getFeatureAttribute();
        for (int i=0; i<fats.length; i++)
        {
            if (fats[i].getFeatureAttrId().getValue() == attrId)
                return true;
        }
        return false;
    }

    //FEATURE ATTRIBUTES BEGIN
    public boolean isKeyEnabled()
    {
        FeatureAttribute [] fats = m_BundledFeature.getFeatureAttribute();
        for (int i=0; i<fats.length; i++)
        {
            if (fats[i].getFeatureAttrId().getValue() == 3)
                return fats[i].getKeyEnabled();
        }
        FEATURE_TRACE.println(Level.INFO, "Feature.isKeyEnabled: KEY_ENABLED attribute is not defined for feature " + getFeatureId().getValue() +  " - " + getDescription(), new Object[0]);
        return false;
    }


    /**
     * Reads the first attribute 4 record. Returns UNDEFINED_VALUE (-1) when it is absent, which
     * sends every capability helper below to its default branch.
     */
    public int getKeyLimit() {
        
        FeatureAttribute [] fats = m_BundledFeature.getFeatureAttribute();
        for (int i=0; i<fats.length; i++)
        {
            if (fats[i].getFeatureAttrId().getValue() == 4)
                return fats[i].getKeyLimit();
        }
       FEATURE_TRACE.println(Level.INFO, "Feature.getKeyLimit: KEY_LIMIT attribute is not defined for feature " + getFeatureId().getValue() +  " - " + getDescription(), new Object[0]);
        return UNDEFINED_VALUE;
    }


    /**
     * Once the feature has an enabled time, the state's duration is used. Before that, the
     * evaluation duration from attribute 7 applies, and with neither the result is
     * UNLIMITED_KEY_DURATION.
     */
    public int getKeyDuration()
    {
        long enabledTime = getEnabledTime();

        if (enabledTime > 0)
        {
            return (m_FeatureState != null) ? m_FeatureState.getDuration() : UNLIMITED_KEY_DURATION;
        }

        FeatureAttribute [] fats = m_BundledFeature.getFeatureAttribute();
        for (int i=0; i<fats.length; i++)
        {
            // evaluation duration attribute
            if (fats[i].getFeatureAttrId().getValue() == 7)
                return fats[i].getEvaluationDuration();
        }
        return UNLIMITED_KEY_DURATION;
    }

    /**
     * The default here is true, not false, when attribute 1 is missing; isEnabled, isSupported and
     * isTrial all rely on that default.
     */
    public boolean isShippedEnabled()
    {
        FeatureAttribute [] fats = m_BundledFeature.getFeatureAttribute();
        for (int i=0; i<fats.length; i++)
        {
            if (fats[i].getFeatureAttrId().getValue() == 1)
                return fats[i].getShippedEnabled();
        }
        FEATURE_TRACE.println(Level.INFO, "Feature.isShippedEnabled: SHIPPED_ENABLED attribute is not defined for feature " + getFeatureId().getValue() + " - " + getDescription(), new Object[0]);
        return true;
    }


    /**
     * Reads the first attribute 2 record, or UNDEFINED_VALUE when it is absent; getCurrentLimit
     * falls back to this when there is no state.
     */
    public int getShippedLimit(){
        FeatureAttribute [] fats = m_BundledFeature.getFeatureAttribute();
        for (int i=0; i<fats.length; i++){
            if (fats[i].getFeatureAttrId().getValue() == 2)
                return fats[i].getShippedLimit();
        }
        FEATURE_TRACE.println(Level.INFO, "Feature.getShippedLimit: SHIPPED_LIMIT attribute is not defined for feature " + getFeatureId().getValue() + " - " + getDescription(), new Object[0]);
        return UNDEFINED_VALUE;
    }


    public String [] getSupportedValues() {
        FeatureAttribute [] fats = m_BundledFeature.getFeatureAttribute();
        // Starts as an empty array, so a missing attribute 5 yields an empty result rather than
        // null.
        VarLenString[] vals = new VarLenString[0];

        for (int i=0; i<fats.length; i++)
        {
            //look for the supported values attribute
            if (fats[i].getFeatureAttrId().getValue() == 5)
            {
                vals = fats[i].getSupportedValues();
                // Only the first supported-values record is used.
                break;
            }
        }

        final String[] values = new  String [vals.length];

        for (int i=0; i<values.length; i++)
        {
            values[i] = vals[i].getValue();
        }

        // An empty result, whether from a missing attribute or an empty one, is traced but still
        // returned.
        if (values.length == 0)
        {
            FEATURE_TRACE.println(Level.INFO, "Feature.getSupportedValues: SUPPORTED_VALUES attribute contains no data for feature " + getFeatureId().getValue() + " - " + getDescription(), new Object[0]);
        }

        return values;
    }

    public long getEnabledTime() {
        // The int is cast to long before multiplying by 1000, so a large enabled time cannot
        // overflow int. A missing state gives 0, which the trial checks read as never used.
        return m_FeatureState == null ? 0 : ((long)m_FeatureState.getEnabledTime() * 1000L);
    }

    /**
     * Returns 0 when the duration is unlimited or the feature was never enabled. Otherwise it adds
     * the duration in days, converted with the factor 86,400,000, to the enabled time. For
     * example, a duration of 30 and an enabled time of 1,000,000 give 1,000,000 + 2,592,000,000 =
     * 2,593,000,000.
     */
    public long getExpirationTime()
    {
        long ret= 0;
        long duration = getKeyDuration();
        long enabledTime = getEnabledTime();

        if(duration != UNLIMITED_KEY_DURATION && enabledTime > 0)
        {
            // duration is a long here, so the product is computed in long arithmetic.
            ret = enabledTime + (duration * 1000l *60l*60l*24l);
        }

        return ret;
    }

    /**
     * This class ignores the delimiter and always returns an empty string.
     */
    public String getSupportedValuesAsDelimitedString(String delimiter) {
        // default
        return "";
    }
   /*
    * description of feature suitable for display
    */
   public String getDescription(){
       // Empty in this class, so the trace messages and toString show no name unless an override
       // supplies one.
       return "";
   }
   
   /*
    * description of feature suitable for display
    */
   public String toString(){
       return getDescription();
   }
   /**
    * Returns null in this class regardless of isSimple.
    */
   public Icon getStatusIcon(boolean isSimple)
   {
       return null;
   }

    /**
     * Counts the objects of this feature's kind now on the array. Ids sharing a count are grouped,
     * such as 4 and 13. Unknown ids give UNDEFINED_VALUE.
     */
    public int getNumberOfDefinedElements()
    {
        // Fetched up front for every id, though only cases 7 and 30 use it.
        TrayInfo [] tis = m_StorageArrayInfo.getTrayInfos();
        int refCount = 0;
        switch (getFeatureId().getValue())
        {
        case 2: // volumes
            return m_StorageArrayInfo.getVolumeInfos().length;
        case 3: // storage partitions
            return m_StorageArrayInfo.getDefinedPartitionCount();
        case 4:
        case 13:
            return m_StorageArrayInfo.getSnapshotVolumeInfos().length;
        case 5:
        case 14:
            return m_StorageArrayInfo.getVolumeCopyInfos().length;
        case 6:
        case 17:
            return m_StorageArrayInfo.getMirrorProxyVolumeInfos().length;
        case 7: // drive expansion trays
            // Counts trays with no controller slots and at least one drive slot. For trays of (0
            // controller, 12 drive), (2, 12) and (0, 0) slots, the count is 1.
            for (int iTrayRef=0; iTrayRef<tis.length; iTrayRef++)
            {
                if (tis[iTrayRef].getNumControllerSlots() == 0 && tis[iTrayRef].getNumDriveSlots() > 0)
                    refCount++;
            }
            return refCount;
        case 30: // drive slot limit
            int total = 0;
            // Sums drive slots over all trays, controller trays included. For the same three trays
            // the total is 12 + 12 + 0 = 24.
            for (int iTrayRef=0; iTrayRef<tis.length; iTrayRef++)
            {
                total += tis[iTrayRef].getNumDriveSlots();
            }
            return total;
        case 23:
            return VolumeUtils.buildSSDDriveList(m_StorageArrayInfo).length;
        case 47: // flash cache
            return m_StorageArrayInfo.getFlashCacheInfo().length;
        case 48:
            return m_StorageArrayInfo.getAllAsyncMirrorGroups().length;
        case 50:
            return SamUtilities.getAllAsyncMirrorPairs(m_StorageArrayInfo).length;
        case 51:
            return m_StorageArrayInfo.getAllPITs().length;
        case 53:
            return m_StorageArrayInfo.getAllPITGroups().length;
        case 56:
            return m_StorageArrayInfo.getAllConsistencyGroups().length;
        case 57:
            return m_StorageArrayInfo.getAllPITViews().length;
        case 58:
            return m_StorageArrayInfo.getThinVolumeInfos().length;
        default:
            return UNDEFINED_VALUE;
        }
    }
    
    /**
     * Fixed ids read their limits from the array's feature parameters. Flash cache is 1 or 0
     * depending on isEnabled. Any other id uses the state's limit, or, without a state, the
     * shipped limit, which may be UNDEFINED_VALUE.
     */
    public int getCurrentLimit()
    {
        switch (getFeatureId().getValue())
        {
        case 2: // volumes
            return m_StorageArrayInfo.getFeatureParameters().getMaxVolumes();
        case 3: // storage partitions
            return m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();
        case 16: // snapshots per volume
            return m_StorageArrayInfo.getFeatureParameters().getMaxSnapshotsPerBase();
        case 13:
        case 4:
            return m_StorageArrayInfo.getFeatureParameters().getMaxSnapshots();
        case 5:
        case 14:
            return m_StorageArrayInfo.getFeatureParameters().getMaxVolCopys();
        case 6:
        case 17:
            return m_StorageArrayInfo.getFeatureParameters().getCurrentMaxMirrors();
        case 7: // drive expansion
            return m_StorageArrayInfo.getFeatureParameters().getMaxExpansionDriveTrays();
        case 30: // drive slot limit
            return m_StorageArrayInfo.getFeatureParameters().getMaxDriveSlots();
        case 47: // flash cache
        	return isEnabled() ? MAX_SSD_CACHE_ALLOWED : 0;
        default:
            if ( m_FeatureState != null)
            {
                return m_FeatureState.getLimit();
            }
            else
            {
                return getShippedLimit();
            }
        }
    }
    
    /**
     * With a state present, its capability is returned directly. Without one, the feature id is
     * mapped to a fixed capability code, or through a key-limit helper for ids 16, 17, 3 and 30.
     * Unlisted ids yield a capability of 0.
     */
    public Capability getCapability()
    {
       if (m_FeatureState != null) 
       {
           return m_FeatureState.getCapability();
       }
       else
       {
           // no feature state: map the feature id to its capability value
           int ret = 0x0;
           // The switch has no default, so ret stays 0 for any id not listed.
           switch (m_BundledFeature.getFeatureId().getValue())
           {
               case 8:
                   ret = 16;
                   break;
               case 12:
                   ret = 23;
                   break;
               case 16:
                   ret = getSnapshotsPerVolumeCapability();
                   break;
               case 4:
                   ret = 12;
                   break;
               case 5:
                   ret = 14;
                   break;
               case 6:
                   ret = 13;
                   break;
               case 17:
                   ret = getRemoteMirrorsLimitCapability();
                   break;
               case 7:
                   ret = 18;
                   break;
               case 15:
                   ret = 17;
                   break;
               case 3:
                   ret = getStoragePoolLLimitCapability();
                   break;
               case 30:
                    ret = getDriveSlotLimitCapability();
                    break;
               case 18:
                   ret = 22;                   
                   break;
               case 21:
                   ret = 36;
                   break;
               case 22:
                   ret = 37;
                   break;
               case 23:
                   ret = 38;
                   break;
               case 31:
                   ret = 68;
                   break;
               case 47:
                   ret = 96;
                   break;
           }
           return new Capability(ret);
       }
    }
    
    /**
     * A permanent key rules out a trial. Otherwise the feature is a trial only when it has a
     * nonzero duration, is not shipped enabled and has a key-enabled attribute. A missing
     * attribute 1 therefore never counts as a trial, because isShippedEnabled defaults to true.
     */
    public boolean isTrial()
    {
        if (isPermanentKeyApplied())
        {
            return false;
        }
        return getKeyDuration() != UNLIMITED_KEY_DURATION
          &&  !isShippedEnabled()   
          && isKeyEnabled();
    }
    
    /**
     * An expired trial has been used (enabled time > 0) but is no longer enabled.
     */
    public boolean isExpiredTrial()
    {
        return isTrial()
          && getEnabledTime() > 0   // is used
          && !isEnabled(); // is expired    
    }
    /**
     * The same as isExpiredTrial except that the feature must still be enabled.
     */
    public boolean isTrialInUse()
    {
        return isTrial()
                && getEnabledTime() > 0   // is used
                && isEnabled(); // is active    
    }
    /**
     * A trial with no enabled time, which includes every case where the state is null.
     */
    public boolean isUnusedTrial()
    {
        return isTrial()
               && getEnabledTime() == 0   // is unused
               ;
    }
    /**
     * Whether the feature state reports a permanent key for this feature.
     */
    public boolean isPermanentKeyApplied()
    {
        // False whenever there is no feature state.
        return m_FeatureState != null && m_FeatureState.getPermanentLicenseApplied();
    }
    
    protected StorageArrayInfo getStorageArrayInfo()
    {
        return m_StorageArrayInfo;
    }
    
    /**
     * Maps the key limit to a capability code for the storage partition feature (id 3). Any limit
     * not listed, including UNDEFINED_VALUE, gives 9. For example, a key limit of 64 gives 10.
     */
    private int getStoragePoolLLimitCapability()
    {
        int ret;
        int keyLimit = getKeyLimit();
        switch (keyLimit)
        {
            case 2:
                ret = 8;
                break;
            case 4:
                ret = 2;
                break;
            case 8:
                ret = 7;
                break;
            case 16:
                ret = 11;
                break;
            case 32:
                ret = 24;
                break;
            case 64:
                ret = 10;
                break;
            case 96:
                ret = 25;
                break;
            case 128:
                ret = 20;
                break;
            case 192:
                ret = 26;
                break;
            case 256:
                ret = 21;
                break;
            case 512:
                ret = 27;
                break;
            default:
                ret = 9;
                break;
        }
        return ret;
    }    
    /**
     * Used for feature id 16. Only key limits of 2, 4, 8 and 16 map to codes; any other limit, or
     * a missing key limit, gives 0.
     */
    private int getSnapshotsPerVolumeCapability()
    {
        int ret;
        int keyLimit = getKeyLimit();
        switch (keyLimit)
        {
            case 2:
                ret = 35;
                break;
            case 4:
                ret = 32;
                break;
            case 8:
                ret = 33;
                break;
            case 16:
                ret = 34;
                break;
            default:
                ret = 0;
                break;
        }
        return ret;
    }    
    /**
     * Used for feature id 17. Key limits from 8 to 128 in powers of two map to codes; anything
     * else gives 0.
     */
    private int getRemoteMirrorsLimitCapability()
    {
        int ret;
        int keyLimit = getKeyLimit();
        switch (keyLimit)
        {
            case 8:
                ret = 84;
                break;
            case 16:
                ret = 28;
                break;
            case 32:
                ret = 29;
                break;
            case 64:
                ret = 30;
                break;
            case 128:
                ret = 31;
                break;
            default:
                ret = 0;
                break;
        }
        return ret;
    }    
    /**
     * Used for feature id 30 (the drive slot limit). Each listed key limit maps to one code, for
     * example 240 to 113. Unlisted or missing limits give 50.
     */
    private int getDriveSlotLimitCapability()
    {
        int ret = 0;
        int keyLimit = getKeyLimit();
        switch (keyLimit)
        {
            case 12:
                ret = 53;
                break;
            case 16:
                ret = 54;
                break;
            case 24:
                ret = 55;
                break;
            case 32:
                ret = 56;
                break;
            case 48:
                ret = 57;
                break;
            case 60:
                ret = 58;
                break;
            case 64:
                ret = 59;
                break;
            case 72:
                ret = 60;
                break;
            case 96:
                ret = 61;
                break;
            case 112:
                ret = 45;
                break;
            case 120:
                ret = 46;
                break;
            case 128:
                ret = 62;
                break;
            case 136:
                ret = 63;
                break;
            case 144:
                ret = 64;
                break;
            case 180:
                ret = 65;
                break;
            case 192:
                ret = 66;
                break;
            case 240:
                ret = 113;
                break;
            case 256:
                ret = 47;
                break;
            case 272:
                ret = 67;
                break;
            case 300:
                ret = 94;
                break;
            case 360:
                ret = 95;
                break;
            case 384:
                ret = 93;
                break;
            case 448:
                ret = 48;
                break;
            case 480:
                ret = 49;
                break;
            default:
                ret = 50;
                break;
        }
        return ret;
    }    
   
    
}
