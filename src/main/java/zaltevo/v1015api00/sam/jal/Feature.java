package zaltevo.v1015api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.symbol.BundledFeature;
import zaltevo.v1015api00.symbol.FeatureAttribute;
import zaltevo.v1015api00.symbol.FeatureId;
import zaltevo.v1015api00.symbol.FeatureState;
import zaltevo.v1015api00.symbol.VarLenString;

import javax.swing.Icon;

/**
 * Wraps a bundled feature together with the storage array it belongs to and
 * answers questions about its enabling, compliance and limits.
 */
public class Feature
{
// ---------------------------------------------------------------------------
// Constants
// ---------------------------------------------------------------------------

    public static final int UNDEFINED_VALUE = -1;

// ---------------------------------------------------------------------------
// Data Members
// ---------------------------------------------------------------------------

    /** Backpointer to bundled feature */
    private BundledFeature m_BundledFeature;

    /** Backpointer to the array info object which owns this object */
    private StorageArrayInfo m_StorageArrayInfo;

    private FeatureState m_FeatureState;   // may be null

// ---------------------------------------------------------------------------
// Constructors
// ---------------------------------------------------------------------------

	/**
	 * Constructs a Feature object.
	 *
	 * @param feature the bundled feature
	 * @param arrayInfo the storagearray object
	 */
	public Feature(BundledFeature feature, StorageArrayInfo arrayInfo)
    {
        m_BundledFeature = feature;
        m_StorageArrayInfo = arrayInfo;
        m_FeatureState = m_StorageArrayInfo.getFeatureState(getFeatureId());
    }

// ---------------------------------------------------------------------------
// Public Methods
// ---------------------------------------------------------------------------

    public BundledFeature getBundleFeature()
    {
        return m_BundledFeature;
    }

	/**
	 * Gets the feature state object (which contains running info).
	 *
	 * @return the feature state or null.
	 */
	public FeatureState getFeatureState()
    {
        return m_FeatureState;
    }

	/**
	 * Returns if the feature is active, this is true if the feature is enabled,
     * or if a feature is not enabled but still active (for example
     * if data of a feature exists on the system, such as defined partitions.)
	 *
	 * @return <code>true</code> if this feature is active, false otherwise.
	 */
    public boolean isActive()
    {
        if (isEnabled())
        {
            return true;
        }
        else  // Could be active (defined partitions, snapshots, mirrors etc.) even if not enabled
        {
            switch (getFeatureId().getValue())
            {
                case 3: // storage partitioning
                    return (m_StorageArrayInfo.getDefinedPartitionCount() > 0);
                case 4: // snapshot
                    return (m_StorageArrayInfo.getSnapshotVolumeInfos().length > 0);
                case 5: // volume copy
                    return (m_StorageArrayInfo.getVolumeCopyInfos().length > 0);
                case 6: // remote mirroring
                    return (m_StorageArrayInfo.getMirrorProxyVolumeInfos().length > 0);
                default:
                    return false;
            }
        }
    }
    
	/**
	 * Returns if the feature is enabled.
	 *
     * When no feature state is available, the SHIPPED_ENABLED attribute decides if
     * present; otherwise a present KEY_ENABLED attribute means disabled, and
     * without either attribute the feature is reported as enabled.
	 * @return <code>true</code> if this feature is enabled, false otherwise.
	 */
    public boolean isEnabled()
    {
        if (m_FeatureState == null)
        {
            if (Trace.isTracing(58))
            {
                Trace.println(58,
                    "Feature.isEnabled: FeatureState is null for feature " +
                    getFeatureId().getValue() + " - " + getDescription());
            }
            if (isFeatureAttributePresent(1)) // SHIPPED_ENABLED
            {
                return isShippedEnabled();
            }
            else if (isFeatureAttributePresent(3)) // KEY_ENABLED
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        else
        {
            return m_FeatureState.getIsEnabled();
        }
    }
    
	/**
	 * Returns if the feature is completely compliant (compliant within booleans
     * and if applicable, within numbers).  Expands on isCompliant() by accounting
     * for number of defined partitions.
	 *
     * @return <code>true</code> if this feature is compliant or no feature state
     * is available, false otherwise.
	 */
    public boolean isFullyCompliant()
    {
        boolean isCompliant = true;
        int featureId = getFeatureId().getValue();

        if (m_FeatureState == null)
        {
            if (Trace.isTracing(58))
            {
                Trace.println(58,
                    "Feature.isFullyCompliant: FeatureState is null for feature " +
                    getFeatureId().getValue() + " - " + getDescription());
            }
        }
        else
        {
            isCompliant = m_FeatureState.getIsCompliant();
            if (isCompliant)
            {
                if (featureId == 3 // storage partitioning
                    && m_StorageArrayInfo.getDefinedPartitionCount() > m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount())
                {
                    isCompliant = false;
                }
                else
                {
                    isCompliant = m_FeatureState.getIsWithinLimits();
                }
            }
        }
        return isCompliant;
    }

	/**
	 * Returns if the feature is shippable, ie if the SHIPPED_ENABLED or KEY_ENABLED attributes is true.
	 *
	 * @return <code>true</code> if this feature is shippable, false otherwise.
	 */
    public boolean isSupported()
    {
        return (isShippedEnabled() || isKeyEnabled());
    }

// ---------------------------------------------------------------------------
// Accessors and package-only methods
// ---------------------------------------------------------------------------

    /**
     * Returns the feature ID.
     */
    public FeatureId getFeatureId()
    {
        return m_BundledFeature.getFeatureId();
    }

    /**
     * Determines whether a feature attribute exists in the list of feature
     * attributes for this feature.
     *
     * @param attributeId the attribute ID.
     * @return <code>true</code> if the attribute is present, <code>false</code> otherwise.
     */
    public boolean isFeatureAttributePresent(int attributeId)
    {
        FeatureAttribute[] attributes = m_BundledFeature.getFeatureAttribute();
        for (int i = 0; i < attributes.length; i++)
        {
            if (attributes[i].getFeatureAttrId().getValue() == attributeId)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines if this feature is KEY enabled.
     */
    public boolean isKeyEnabled()
    {
        FeatureAttribute[] attributes = m_BundledFeature.getFeatureAttribute();

        for (int i = 0; i < attributes.length; i++)
        {
            if (attributes[i].getFeatureAttrId().getValue() == 3) // KEY_ENABLED
            {
                return attributes[i].getKeyEnabled();
            }
        }

        if (Trace.isTracing(58))
        {
            Trace.println(58,
                "Feature.isKeyEnabled: KEY_ENABLED attribute is not defined for feature " +
                getFeatureId().getValue() + " - " + getDescription());
        }
        return false;   // If the feature attribute does not exist, then this
                           // feature does not use key enabling.

    }

    public int getKeyLimit()
    {
        FeatureAttribute[] attributes = m_BundledFeature.getFeatureAttribute();

        for (int i = 0; i < attributes.length; i++)
        {
            if (attributes[i].getFeatureAttrId().getValue() == 4) // KEY_LIMIT
            {
                return attributes[i].getKeyLimit();
            }
        }

        if (Trace.isTracing(58))
        {
            Trace.println(58,
                "Feature.getKeyLimit: KEY_LIMIT attribute is not defined for feature " +
                getFeatureId().getValue() + " - " + getDescription());
        }
        return UNDEFINED_VALUE;   // If the feature attribute does not exist, then this
                        // feature has no key enabling and thus no key enabled
                        // limits.

    }

    /**
     * Determines if the feature is shipped enabled.
     */
    public boolean isShippedEnabled()
    {
        FeatureAttribute[] attributes = m_BundledFeature.getFeatureAttribute();

        for (int i = 0; i < attributes.length; i++)
        {
            if (attributes[i].getFeatureAttrId().getValue() == 1) // SHIPPED_ENABLED
            {
                return attributes[i].getShippedEnabled();
            }
        }

        if (Trace.isTracing(58))
        {
            Trace.println(58,
                "Feature.isShippedEnabled: SHIPPED_ENABLED attribute is not defined for feature " +
                getFeatureId().getValue() + " - " + getDescription());
        }
        // Assume true if not explicitly set.

        return true;
    }

    /**
     * Determines the shipped limit for this feature.
     */
    public int getShippedLimit()
    {
        FeatureAttribute[] attributes = m_BundledFeature.getFeatureAttribute();

        for (int i = 0; i < attributes.length; i++)
        {
            if (attributes[i].getFeatureAttrId().getValue() == 2) // SHIPPED_LIMIT
            {
                return attributes[i].getShippedLimit();
            }
        }

        if (Trace.isTracing(58))
        {
            Trace.println(58,
                "Feature.getShippedLimit: SHIPPED_LIMIT attribute is not defined for feature " +
                getFeatureId().getValue() + " - " + getDescription());
        }
        return UNDEFINED_VALUE;
    }

    /**
     * Returns the List of legal values for this feature.
     */
    public String[] getSupportedValues()
    {
        FeatureAttribute[] attributes = m_BundledFeature.getFeatureAttribute();
        VarLenString[] strings = new VarLenString[0];

        for (int i = 0; i < attributes.length; i++)
        {
            if (attributes[i].getFeatureAttrId().getValue() == 5) // SUPPORTED_VALUES
            {
                strings = attributes[i].getSupportedValues();
                break;
            }
        }
        String[] retval = new String[strings.length];
        for (int i = 0; i < retval.length; i++)
        {
            retval[i] = strings[i].getValue();
        }

        if (retval.length == 0)
        {
            if (Trace.isTracing(58))
            {
                Trace.println(58,
                    "Feature.getSupportedValues: SUPPORTED_VALUES attribute contains no data for feature "
                    + getFeatureId().getValue() + " - " + getDescription());
            }
        }
        return retval;
    }
    
    /**
     * Returns the List of legal values for this feature in a single, delimited String.
     */
    public String getSupportedValuesAsDelimitedString(String delimiter)
    {
        return "";
    }

    /**
     * Returns descriptive string for this object.
     */
    public String getDescription()
    {
        return "";
    }

    /**
     * Returns string value for this object.
     * In this case, simply return the string.
     *
     * @return a string value for this object.
     */
    public String toString()
    {
        return getDescription();
    }

    /**
     * Retrieves the icon for the status of this feature.
     */
    public Icon getStatusIcon(boolean largeImage)
    {
        return null;
    }

    /**
     * Returns the number of elements defined for this feature.  Conceptually,
     * an 'element' is an object defined by a premium feature.  For example,
     * this could be the amount of storage partitions, snapshots, etc.
     * @return the number of elements defined for this feature, or UNDEFINED_VALUE
     * if this feature does not contain elements;
     */
    public int getNumberOfDefinedElements()
    {
        int numberOfElements = UNDEFINED_VALUE;
        switch (getFeatureId().getValue())
        {
            case 3: // storage partitioning
            {
                numberOfElements = m_StorageArrayInfo.getDefinedPartitionCount();
                break;
            }
            case 4:  // snapshot
            case 13: // total number of snapshots
            {
                numberOfElements = m_StorageArrayInfo.getSnapshotVolumeInfos().length;
                break;
            }
            case 5:  // volume copy
            case 14: // total number of copies
            {
                numberOfElements = m_StorageArrayInfo.getVolumeCopyInfos().length;
                break;
            }
            case 6:  // remote mirroring
            case 17: // total number of mirrors
            {
                numberOfElements = m_StorageArrayInfo.getMirrorProxyVolumeInfos().length;
                break;
            }
            case 2: // total volumes
            {
                numberOfElements = m_StorageArrayInfo.getVolumeInfos().length;
                break;
            }
            case 7: // drive tray expansion
            {
                numberOfElements = 0;
                TrayInfo[] trays = m_StorageArrayInfo.getTrayInfos();
                for(int i = 0; i < trays.length; i++)
                {
                    if(trays[i].getNumControllerSlots() == 0
                        && trays[i].getNumDriveSlots() > 0)
                        numberOfElements++;
                }
                break;
            }
        }
        return numberOfElements;
    }

    /**
     * Gets the value which represents the limit for this feature.
     * This will return the same as {@link #getShippedLimit} if
     * there is no limit dependant on another property.
     * @return limit for this feature
     */
    public int getCurrentLimit()
    {
        int currentLimit;
        switch (getFeatureId().getValue())
        {
            case 3: // storage partitioning
            {
                currentLimit = m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();
                break;
            }
            case 5:  // volume copy
            case 14: // total number of copies
            {
                currentLimit = m_StorageArrayInfo.getFeatureParameters().getMaxVolCopys();
                break;
            }
            case 13: // total number of snapshots
            {
                currentLimit = m_StorageArrayInfo.getFeatureParameters().getMaxSnapshots();
                break;
            }
            case 6:  // remote mirroring
            case 17: // total number of mirrors
            {
                currentLimit = m_StorageArrayInfo.getFeatureParameters().getCurrentMaxMirrors();
                break;
            }
            case 7: // drive tray expansion
            {
                currentLimit = m_StorageArrayInfo.getFeatureParameters().getMaxExpansionDriveTrays();
                break;
            }
            case 2: // total volumes
            {
                currentLimit = m_StorageArrayInfo.getFeatureParameters().getMaxVolumes();
                break;
            }
            case 4:  // snapshot
            case 16: // snapshots per base (volume)
            {
                currentLimit = m_StorageArrayInfo.getFeatureParameters().getMaxSnapshotsPerBase();
                break;
            }
            default:
            {
                currentLimit = getShippedLimit();
            }
        }
        return currentLimit;
    }

  	/**
	 * Returns the <code>StorageArrayInfo</code>
     * object that this Feature is associated with.
     * @return   the <code>StorageArrayInfo</code> object that this Feature is associated with.
	 */
	protected StorageArrayInfo getStorageArrayInfo()
	{
	    return m_StorageArrayInfo;
	}

}
