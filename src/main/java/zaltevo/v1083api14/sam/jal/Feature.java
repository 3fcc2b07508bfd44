/*
 * Combines a feature's bundled definition, which is its attribute list, with the live state and
 * element counts of one storage array. From these it answers whether the feature is enabled,
 * supported, compliant or a trial, gives its limits, duration and expiration, and names the
 * capability it maps to. The state is looked up once at construction and may be null. Most queries
 * prefer that state and fall back to bundled attributes, found by a linear scan on attribute id,
 * when it is missing. Element counts and current limits are chosen per feature id from the storage
 * array, and key limits become capability values through private lookup tables.
 */
package zaltevo.v1083api14.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.sam.volume.VolumeUtils;
import zaltevo.v1083api14.symbol.BundledFeature;
import zaltevo.v1083api14.symbol.Capability;
import zaltevo.v1083api14.symbol.FeatureAttribute;
import zaltevo.v1083api14.symbol.FeatureId;
import zaltevo.v1083api14.symbol.FeatureRef;
import zaltevo.v1083api14.symbol.FeatureState;
import zaltevo.v1083api14.symbol.VarLenString;

import javax.swing.Icon;

public class Feature
{
	/**
	 * Returned by getKeyLimit and getShippedLimit when their attribute is absent, and so also by
	 * getCurrentLimit when it falls back to the shipped limit.
	 */
	public static final int UNDEFINED_VALUE = -1;
	/**
	 * Zero serves as the unlimited marker for both key limit and key duration.
	 */
	public static final int UNLIMITED_KEY_LIMIT = 0;
	/**
	 * A duration of 0 makes getExpirationTime return 0 (no expiry) and makes isTrial false.
	 */
	public static final int UNLIMITED_KEY_DURATION = 0;

	private static final TraceComponent FEATURE_TRACE = TraceConstants.TRACE_COMPONENTS[58];

	private BundledFeature m_BundledFeature;

	private StorageArrayInfo m_StorageArrayInfo;
	
    /**
     * May be null when the array reports no state for this feature, and every method here that
     * reads it checks for null first.
     */
    private FeatureState m_FeatureState;

	/**
	 * @param bundledFeature
	 * @param storageArrayInfo
	 */
	public Feature(BundledFeature bundledFeature, StorageArrayInfo storageArrayInfo)
	{
		m_BundledFeature = bundledFeature;
		m_StorageArrayInfo = storageArrayInfo;
		// State is looked up by feature id here, whereas the second constructor looks it up by
		// feature reference.
		m_FeatureState = m_StorageArrayInfo.getFeatureState(getFeatureId());
	}
	
	public Feature(BundledFeature bundledFeature, StorageArrayInfo storageArrayInfo, 
            FeatureRef featureRef)
    {
        m_BundledFeature = bundledFeature;
        m_StorageArrayInfo = storageArrayInfo;
        m_FeatureState = m_StorageArrayInfo.getFeatureState(featureRef);
    }

	public BundledFeature getBundleFeature()
	{
		return m_BundledFeature;
	}

    /**
     * @return Returns the featureState.
     */
    public FeatureState getFeatureState()
    {
        return m_FeatureState;
    }

	/**
	 * @return true if the feature is enabled or has defined elements in use
	 */
	public boolean isActive()
	{
	    // An enabled feature is always active. Otherwise ids 3 to 6 still count as active while
	    // the array holds partitions, snapshot volumes, volume copies or mirror proxy volumes
	    // respectively, and every other id is inactive.
	    if (isEnabled())
	        return true;

		FeatureId id = getFeatureId();
		switch (id.getValue())
		{
			case 3:
			{
				return (m_StorageArrayInfo.getDefinedPartitionCount() > 0) ? true : false;
			}
			case 4:
			{
				SnapshotVolumeInfo[] snapshotVolumeInfo = m_StorageArrayInfo.getSnapshotVolumeInfos();
				return snapshotVolumeInfo.length > 0 ? true : false;
			}
			case 5:
			{
				VolumeCopyInfo[] volumeCopyInfo = m_StorageArrayInfo.getVolumeCopyInfos();
				return volumeCopyInfo.length > 0 ? true : false;
			}
			case 6:
			{
				MirrorProxyVolumeInfo[] mirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfos();
				return mirrorProxyInfo.length > 0 ? true : false;
			}
		}
		return false;
	}

	public boolean isEnabled()
	{
	    // Without array state the answer comes from the bundle: the shipped-enabled value if that
	    // attribute exists, off if only key enablement is defined, and on when neither is defined.
	    if (m_FeatureState == null)
	    {
	        if (Trace.isTracing(58))
	            Trace.println(58,
                        "Feature.isEnabled: FeatureState is null for feature "+
                         getFeatureId().getValue()+ " - " + getDescription());

	        // SHIPPED_ENABLED attribute
	        if (isFeatureAttributePresent(1))
	            return isShippedEnabled();

	        // KEY_ENABLED attribute
	        else if (isFeatureAttributePresent(3))
	            return false;

	        else
	            return true;
	    }
	    return m_FeatureState.getIsEnabled();
	}

	/**
	 * Indicates whether or not the feature is fully compliant
	 * @return true if compliant, otherwise false
	 */
	public boolean isFullyCompliant()
	{
	    getFeatureId().getValue();
        if (m_FeatureState == null)
        {
            if (Trace.isTracing(58))
                Trace.println(58,
                    "Feature.isFullyCompliant: FeatureState is null for feature "+ getFeatureId().getValue()+ " - " + getDescription());

            // A feature with no reported state is treated as compliant.
            return true;
        }
	    return m_FeatureState.getIsCompliant();
	}

	public boolean isSupported()
	{
	    // Because isShippedEnabled returns true when its attribute is missing, any feature without
	    // a SHIPPED_ENABLED attribute counts as supported.
	    boolean supported = (isShippedEnabled() || isKeyEnabled()) ? true : false;

	    return supported;
	}

	public FeatureId getFeatureId()
	{
		return m_BundledFeature.getFeatureId();
	}
	
	/**
	 * Indicates whether or not the feature attribute is defined
	 * @param id feature attribute id
	 * @return res true if valid, otherwise false
	 */
	public boolean isFeatureAttributePresent(int id)
	{
        // Only tests for presence; the first matching attribute ends the scan.
        FeatureAttribute[] fas = m_BundledFeature.getFeatureAttribute();
        for(int i=0; i<fas.length; i++)
        {
            if(fas[i].getFeatureAttrId().getValue()==id)
                return true;
        }
        return false;
	}
	//
	//  FeatureProperties
	//
    public boolean isKeyEnabled()
    {
        FeatureAttribute[] fas = m_BundledFeature.getFeatureAttribute();
        
        for(int i=0; i<fas.length; i++)
        {
            // Attribute id 3 holds the key-enabled flag. If it is absent, the result is false
            // after an optional trace line.
            if(fas[i].getFeatureAttrId().getValue()==3)
                return fas[i].getKeyEnabled();
        }
        //attribute not defined 
         if (Trace.isTracing(58))
             Trace.println(58,
                     "Feature.isKeyEnabled: KEY_ENABLED attribute is not defined for feature "+
                     getFeatureId().getValue()+" - "+getDescription());
         return false;
    }

    public int getKeyLimit()
    {
    	FeatureAttribute[] fas = m_BundledFeature.getFeatureAttribute();
        for(int i=0; i<fas.length; i++)
        {
            // Attribute id 4 holds the key limit. If it is absent, -1 is returned, which each
            // capability table below maps to its default entry.
            if(fas[i].getFeatureAttrId().getValue()==4)
                return fas[i].getKeyLimit();        
        }
        //attribute not defined
         if (Trace.isTracing(58))
             Trace.println(58,
                     "Feature.getKeyLimit: KEY_LIMIT attribute is not defined for feature "+
                     getFeatureId().getValue()+" - "+getDescription());

        return UNDEFINED_VALUE;
    }

    public int getKeyDuration()
    {
    	// Once an enabled time exists, the duration comes from the state. A positive enabled time
    	// implies non-null state, so the unlimited fallback there is not reached. Before
    	// enablement, the evaluation duration attribute (id 7) is used, and without it the key is
    	// permanent.
    	if (getEnabledTime() > 0)
    	{
        	return (m_FeatureState != null)
        		? m_FeatureState.getDuration() : UNLIMITED_KEY_DURATION;
    	}
    	
    	FeatureAttribute[] fas = m_BundledFeature.getFeatureAttribute();
        for(int i=0; i<fas.length; i++)
        {
            if(fas[i].getFeatureAttrId().getValue()==7)
                return fas[i].getEvaluationDuration();
        }
        //duration is not defined so key is permanent
        return UNLIMITED_KEY_DURATION;
    }
    
    public boolean isShippedEnabled()
    {
        FeatureAttribute[] fas = m_BundledFeature.getFeatureAttribute();
        for(int i=0; i<fas.length; i++)
        {
            // Attribute id 1 holds the shipped-enabled flag, and a missing attribute reads as
            // true.
            if(fas[i].getFeatureAttrId().getValue()==1)
                return fas[i].getShippedEnabled();
        }
        //attribute not defined
         if (Trace.isTracing(58))
             Trace.println(58,
                     "Feature.isShippedEnabled: SHIPPED_ENABLED attribute is not defined for feature "+
                     getFeatureId().getValue()+" - "+getDescription());

        return true;
    }

    public int getShippedLimit()
    {
       FeatureAttribute[] fas = m_BundledFeature.getFeatureAttribute();
        for(int i=0; i<fas.length; i++)
        {
            // Attribute id 2 holds the shipped limit, and a missing attribute reads as -1.
            if(fas[i].getFeatureAttrId().getValue()==2)
                return fas[i].getShippedLimit();
        }
        //attribute not defined
        if (Trace.isTracing(58))
            Trace.println(58,
                "Feature.getShippedLimit: SHIPPED_LIMIT attribute is not defined for feature "+
                 getFeatureId().getValue()+" - "+getDescription());
        return UNDEFINED_VALUE;
    }

    public String[] getSupportedValues()
    {
        FeatureAttribute[] fas = m_BundledFeature.getFeatureAttribute();
        VarLenString [] varLen = new VarLenString[0];
        for(int i=0; i<fas.length; i++)
        {
            // Only the first SUPPORTED_VALUES attribute (id 5) is used because of the break. With
            // no such attribute the result is an empty array and a trace line.
            if(fas[i].getFeatureAttrId().getValue()==5)
            {
                varLen = fas[i].getSupportedValues();
                break;
            }
        }
        String [] strs = new String[varLen.length];
        for(int i=0; i<strs.length; i++)
            strs[i] = varLen[i].getValue();
        if (strs.length == 0 && Trace.isTracing(58))
            Trace.println(58,
                "Feature.getSupportedValues: SUPPORTED_VALUES attribute contains no data for feature "+
                 getFeatureId().getValue()+" - "+getDescription());
        return strs;
    }

    /**
     * @return the featureState enabled time - Date.getTime() units (ms after epoch)
     */
    public long getEnabledTime()
    {
    	// The state value is multiplied by 1000 to give milliseconds, matching the javadoc; for
    	// example 1,000,000,000 becomes 1,000,000,000,000. A missing state gives 0, which callers
    	// read as never enabled.
    	return (m_FeatureState == null)
    		? 0 : m_FeatureState.getEnabledTime() * 1000L;
    }

    /**
     * @return the calculated expiration time - Date.getTime() units (ms after epoch)
     */
    public long getExpirationTime()
    {
    	long expireTime = 0;
    	long duration = getKeyDuration();
    	long enabledTime = getEnabledTime();
    	if (duration != UNLIMITED_KEY_DURATION && enabledTime > 0)
    	{
    		// Duration is in days and is converted to milliseconds in long arithmetic because
    		// duration is a long; 60 days adds 5,184,000,000 ms. Unlimited duration or a zero
    		// enabled time leaves the result at 0, meaning no expiry.
    		expireTime = enabledTime + duration * 1000 * 60 * 60 * 24;
    	}
    	return expireTime;
    }
    
    public String getSupportedValuesAsDelimitedString(String delimiter)
    {
        return "";
    }

    /**
     * Description of the feature, also used by toString
     */
    public String getDescription()
    {
        // Returns an empty string here, so toString and the trace messages that append the
        // description show nothing after the dash.
        return "";
    }

    public String toString()
    {
        return getDescription();
    }

    /**
     * Gets the status icon
     * 
     * @param isExpanded
     */
    public Icon getStatusIcon(boolean isExpanded)
    {
        return null;
    }

    /**
     * @return the number of elements defined for this feature, or -1 if not counted
     */
    public int getNumberOfDefinedElements()
    {        
        // The tray list is fetched up front, but only feature ids 7 and 30 read it.
        TrayInfo[] trayInfos = m_StorageArrayInfo.getTrayInfos();
        int id = getFeatureId().getValue();
        int numDriveTrays = 0;
        switch (id)
        {
            case 2:
            {
                return m_StorageArrayInfo.getVolumeInfos().length;
            }
            case 3:
            {
                return m_StorageArrayInfo.getDefinedPartitionCount();
            }
            case 4:
            case 13:
            {
                SnapshotVolumeInfo[] snapshotVolumeInfo = m_StorageArrayInfo.getSnapshotVolumeInfos();
                return snapshotVolumeInfo.length;
            }
            case 5:
            case 14:
            {
                VolumeCopyInfo[] volumeCopyInfo = m_StorageArrayInfo.getVolumeCopyInfos();
                return volumeCopyInfo.length;
            }
            case 6:
            case 17:
            {
                MirrorProxyVolumeInfo[] mirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfos();
                return mirrorProxyInfo.length;
            }	
            case 7:
            {
                // Counts trays that have no controller slots and at least one drive slot. For
                // trays with (2, 12), (0, 24) and (0, 12) controller and drive slots, the result
                // is 2.
                for (int i=0;i<trayInfos.length;i++)
                {
                    if ((trayInfos[i].getNumControllerSlots() == 0) && (trayInfos[i].getNumDriveSlots() > 0))
                        numDriveTrays++;
                }
                return numDriveTrays;
            }
            case 23:
            {
                return VolumeUtils.buildSSDDriveList(m_StorageArrayInfo).length;
            }
            case 30:
            {
                int numDrives = 0;
                // Sums drive slots over all trays, controller trays included, so the same three
                // trays give 12 + 24 + 12 = 48.
                for (int i=0;i<trayInfos.length;i++)
                {
                    numDrives = numDrives + trayInfos[i].getNumDriveSlots();
                }
                return numDrives;
            }
            case 48:
            {
                return m_StorageArrayInfo.getAllAsyncMirrorGroups().length;
            }
            case 50:
            {
            	return SamUtilities.getAllAsyncMirrorPairs(m_StorageArrayInfo).length;
           }
            case 51:
            {
            	return m_StorageArrayInfo.getAllPITs().length;
            }
            case 53:
            {
            	return m_StorageArrayInfo.getAllPITGroups().length;
            }
            case 56:
            {
            	return m_StorageArrayInfo.getAllConsistencyGroups().length;
            }
            case 57:
            {
            	return m_StorageArrayInfo.getAllPITViews().length;
            }
            case 58:
            {
                ThinVolumeInfo[] thinVolumeInfo = m_StorageArrayInfo.getThinVolumeInfos();
                return thinVolumeInfo.length;
            }
 
  
            default:
                break;

        }
        // Returns -1 for any feature id not listed above, signalling that no count is kept.
        return -1;

    }

    public int getCurrentLimit()
    {

        // Ids 4 and 16 both return the per-base snapshot maximum, while id 13 returns the overall
        // snapshot maximum.
        int id = getFeatureId().getValue();
        switch (id)
        {
            case 2:
                return m_StorageArrayInfo.getFeatureParameters().getMaxVolumes();

            case 3:
            {
                return m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();
            }
            case 4:
            {
                return m_StorageArrayInfo.getFeatureParameters().getMaxSnapshotsPerBase();
            }
            case 13:
            {
                return m_StorageArrayInfo.getFeatureParameters().getMaxSnapshots();
            }
            case 5:
            case 14:
            {
                return m_StorageArrayInfo.getFeatureParameters().getMaxVolCopys();
            }
            case 6:
            case 17:
            {
                 return m_StorageArrayInfo.getFeatureParameters().getCurrentMaxMirrors();
            }	
            case 7:
                return m_StorageArrayInfo.getFeatureParameters().getMaxExpansionDriveTrays();
            case 16:
                return m_StorageArrayInfo.getFeatureParameters().getMaxSnapshotsPerBase();
            case 23:
                return m_StorageArrayInfo.getFeatureParameters().getMaxSSDsSupported();
            case 30:
                return m_StorageArrayInfo.getFeatureParameters ().getMaxDriveSlots();

            default:
            {
                // Unlisted ids use the state's limit when state exists. Otherwise they use the
                // shipped limit, which is -1 if that attribute is missing.
                if (m_FeatureState != null)
                    return m_FeatureState.getLimit();

                else
                    return getShippedLimit();
            }
        }
    }
    
    public Capability getCapability()
    {
        // Reported state always wins. Otherwise the capability is derived from the bundled feature
        // id, and unlisted ids yield Capability(0).
        if (m_FeatureState != null)
        {
            return m_FeatureState.getCapability();
        }
        
        int capValue = 0;
        
        switch(m_BundledFeature.getFeatureId().getValue())
        {
            case 3:
            {
                // Ids 3, 16, 17 and 30 depend on the key limit and are translated by the private
                // tables below; the other ids map to fixed values.
                capValue = getStoragePoolLLimitCapability();
            }
            break;
            
            case 4:
                capValue = 12;
            break;
            
            case 5:
                capValue = 14;
            break;

            case 6:
                capValue = 13;
            break;

            case 7:
                capValue = 18;
            break;

            case 8:
                capValue = 16;
            break;
            
            case 12:
            {
                capValue = 23;
            }
            break;
            
            case 15:
            {
                capValue = 17;
            }
            break;
            
            case 16:
            {
                capValue = getSnapshotsPerVolumeCapability();
            }
            break;
            
            case 17:
            {
                capValue = getRemoteMirrorsLimitCapability();
            }
            break;
            
            case 18:
            {
                capValue = 22;
            }
            break;
            
            case 21:
            {
                capValue = 36;
            }
            break;

            case 22:
            {
                capValue = 37;
            }
            break;

            case 23:
            {
                capValue = 38;
            }
            break;

            case 30:
            {
                capValue = getDriveSlotLimitCapability();
            }
            break;

            case 31:
            {
                capValue = 68;
            }
            break;                      
            case 47:
            {
                capValue = 96;
            }
            break;          

            default:
                break;
        }
        return new Capability(capValue);
    }

	public boolean isTrial()
	{
		// A permanent license overrides every trial test.
		if (isPermanentKeyApplied())
			return false;
		
		// A trial needs a finite duration, no shipped enablement and key enablement. For example,
		// an evaluation duration of 60, shipped-enabled false and key-enabled true, with no
		// permanent license, is a trial.
		return getKeyDuration() != UNLIMITED_KEY_DURATION
			&& !isShippedEnabled()
			&& isKeyEnabled();
	}
	
	public boolean isExpiredTrial()
	{
		// The trial was started (it has an enabled time) but the array no longer reports it
		// enabled.
		return isTrial()
			&& getEnabledTime() > 0
			&& !isEnabled();
	}

	public boolean isTrialInUse()
	{
		return isTrial()
			&& getEnabledTime() > 0
			&& isEnabled();
	}

	public boolean isUnusedTrial()
	{
		// The trial was never started, because no state time was recorded.
		return isTrial()
			&& getEnabledTime() == 0;
	}
	
	public boolean isPermanentKeyApplied()
	{
		return m_FeatureState != null
			&& m_FeatureState.getPermanentLicenseApplied();
	}
	
    protected StorageArrayInfo getStorageArrayInfo()
    {
        return m_StorageArrayInfo;
    }
    
    private int getStoragePoolLLimitCapability()
    {
        // Translate the key limit to a capability
        int capValue;
        // Maps the key limit for feature id 3 through a fixed table; for example, 64 gives 10. Any
        // unlisted limit, including -1 from a missing KEY_LIMIT attribute, gives 9.
        switch(getKeyLimit())
        {
            case 2:
                capValue = 8;
            break;
            
            case 4:
                capValue = 2;
            break;

            case 8:
                capValue = 7;
            break;

            case 16:
                capValue = 11;
            break;

            case 32:
                capValue = 24;
            break;

            case 64:
                capValue = 10;
            break;

            case 96:
                capValue = 25;
            break;

            case 128:
                capValue = 20;
            break;

            case 192:
                capValue = 26;
            break;

            case 256:
                capValue = 21;
            break;

            case 512:
                capValue = 27;
            break;
            
            default:
            	
            		capValue = 9;
                break;
        }
        return capValue;
    }
    
    private int getSnapshotsPerVolumeCapability()
    {
    	// Unmatched key limits, including -1, leave the value at 0.
    	int capValue = 0;
        // Translate the key limit to a capability
        switch(getKeyLimit())
        {
            case 2:
                capValue = 35;
            break;
            
            case 4:
                capValue = 32;
            break;
            
            case 8:
                capValue = 33;
            break;
            
            case 16:
                capValue = 34;
            break;
            
        }
        return capValue;
    }
    
    private int getRemoteMirrorsLimitCapability()
    {
    	// As with snapshots, any key limit outside the listed ones, including -1, yields 0.
    	int capValue=0;
        // Translate the key limit to a capability
        switch(getKeyLimit())
        {
            case 8:
            	capValue = 84;
            break;
            
            case 16:
            	capValue = 28;
            break;
           
            case 32:
            	capValue = 29;
            break;
            
            case 64:
            	capValue = 30;
            break;
            
            case 128:
            	capValue = 31;
            break;
            
        }
        return capValue;
    }
    
    private int getDriveSlotLimitCapability()
    {
        // Translate the key limit to a capability
        int capValue = 50;
        
        // Starts at 50, which is kept for any unlisted limit including -1; for example, a key
        // limit of 96 gives 61.
        switch(getKeyLimit())
        {
           case 12:
               capValue = 53;
           break;
           case 16:
               capValue = 54;
           break;
           case 24:
               capValue = 55;
           break;
           case 32:
               capValue = 56;
           break;
           case 48:
               capValue = 57;
           break;     
           case 60:
               capValue = 58;
           break;        
           case 64:
               capValue = 59;
           break;           
           case 72:
               capValue = 60;
           break;           
           case 96:
               capValue = 61;
           break;                
           
           case 112:
               capValue = 45;
           break;
           case 120:
               capValue = 46;
           break;
           case 128:
               capValue = 62;
           break;
           case 136:
               capValue = 63;
           break;
           case 144:
               capValue = 64;
           break;             
           case 180:
               capValue = 65;
           break;             
           case 192:
               capValue = 66;
           break;   
           case 256:
               capValue = 47;
           break;                       
           case 272:
               capValue = 67;
           break;                                                 
           case 300:
               capValue = 94;
           break;      
           case 360:
               capValue = 95;
           break;                       
           case 384:
               capValue = 93;
           break;                       
           case 448:
               capValue = 48;
           break;                       
           case 480:
               capValue = 49;
           break;                                                               
        }
        return capValue;
    } 
    
}
