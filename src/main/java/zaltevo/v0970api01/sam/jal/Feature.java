/*
 * Wraps a BundledFeature descriptor together with the StorageArrayInfo of its array and answers
 * licensing questions about it: whether the feature is enabled, active, compliant or supported,
 * what its limits and counts are, and how it is labelled and shown. Each attribute getter scans
 * the bundled feature's attribute array for one attribute id and returns that attribute's value,
 * tracing and falling back to a default when it is absent. The FeatureState is looked up once in
 * the constructor and kept, and enablement and compliance read it. Counts, limits and the active
 * check query StorageArrayInfo again on each call. Behaviour per feature is chosen by switching on
 * the numeric feature id.
 */
package zaltevo.v0970api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.symbol.BundledFeature;
import zaltevo.v0970api01.symbol.FeatureAttribute;
import zaltevo.v0970api01.symbol.FeatureId;
import zaltevo.v0970api01.symbol.FeatureState;
import zaltevo.v0970api01.symbol.VarLenString;

import javax.swing.Icon;

/** Wrapper class for BundledFeature. */

public class Feature
{  
    /**
     * Returned by getKeyLimit, getShippedLimit and getNumberOfDefinedElements, and through
     * getShippedLimit by getCurrentLimit, when no value exists; callers must check for it before
     * comparing a count to a limit.
     */
    public static final int UNDEFINED_VALUE = -1;
    
    private BundledFeature m_BundledFeature;
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Fetched once at construction and may be null when the array reports no state for this id;
     * isEnabled and isFullyCompliant each handle the null case themselves.
     */
    private FeatureState m_FeatureState;
    
    public Feature(BundledFeature bundledFeature, StorageArrayInfo storageArrayInfo)
    {
        m_BundledFeature = bundledFeature;
        m_StorageArrayInfo = storageArrayInfo;
        // Both arguments are dereferenced here, so neither may be null; getFeatureId reads
        // m_BundledFeature, which is why that field must be assigned before this lookup.
        m_FeatureState = m_StorageArrayInfo.getFeatureState(getFeatureId());
    }
    
    /** Returns true if the feature is enabled or implicitly enabled, or if there is some trace of
      * the feature existing if it were enabled. */
    public boolean isActive()
    {
        // Enablement, including its null-state fallback, is checked first, so the evidence checks
        // below run only for features that are not enabled.
        if (isEnabled())
            return true;
        
        /* Some features are considered to be active if there is evidence
           that the feature had been enabled at some point. */
        int featureId = getFeatureId().getValue();
        // Only ids 3 to 6 can be active without being enabled, and each counts existing objects on
        // the array: id 4 with two snapshot volumes returns true even when isEnabled is false. Any
        // other id falls through to false.
        switch (featureId)
        {
            case 3:
                return m_StorageArrayInfo.getDefinedPartitionCount() > 0;
                
            case 4:
                return m_StorageArrayInfo.getSnapshotVolumeInfos().length > 0;
                
            case 5:
                return m_StorageArrayInfo.getVolumeCopyInfos().length > 0;
                
            case 6:
                return m_StorageArrayInfo.getMirrorProxyVolumeInfos().length > 0;

        }
        
        return false;
    }
    
    /** Returns true if the feature is enabled or implicitly enabled. */
    public boolean isEnabled()
    {
        // A missing state falls back to the bundled attributes in order: first SHIPPED_ENABLED
        // (attribute 1) decides, then the mere presence of KEY_ENABLED (attribute 3) means off,
        // and otherwise the feature counts as on.
        if (m_FeatureState == null)
        {
            if (Trace.isTracing(58))
                Trace.println(58, "Feature.isEnabled: FeatureState is null for feature " + getFeatureId().getValue() + " - " + getDescription());
            
            /* Without a FeatureState, decide from the feature attributes. */
            if (isFeatureAttributePresent(1))
                return isShippedEnabled();
            
            if (isFeatureAttributePresent(3))
                return false;
            
            // With neither a shipped nor a key attribute, the feature is treated as available
            // without a key.
            return true;
        }
        
        // With a state present, the firmware's flag alone decides and the bundled attributes are
        // not consulted.
        return m_FeatureState.getIsEnabled();
    }
    
    /** Returns true if the feature is enabled, within the limits specified in the keyfile, and is compliant. */
    public boolean isFullyCompliant()
    {
        int featureId = getFeatureId().getValue();
        
        // Without a state there is nothing to check against, so the feature is reported compliant
        // rather than failing the caller.
        if (m_FeatureState == null)
        {
            if (Trace.isTracing(58))
                Trace.println(58, "Feature.isFullyCompliant: FeatureState is null for feature " + getFeatureId().getValue() + " - " + getDescription());
            
            return true;
        }
        
        // Firmware non-compliance overrides everything else, so the partition check and the
        // within-limits flag are consulted only for compliant features.
        if (m_FeatureState.getIsCompliant() == false)
            return false;
        
        // Feature 3 gets an extra check on this side: 9 defined partitions against a max partition
        // count of 8 returns false even when the firmware says within limits.
        if (featureId == 3)
        {
            if (m_StorageArrayInfo.getDefinedPartitionCount() > m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount())
                return false;
        }
        
        return m_FeatureState.getIsWithinLimits();
    }
    
    /** Returns true if the feature is supported on this array's controller, i.e. it is either
     * shipped enabled or key enabled.
     */
    public boolean isSupported()
    {
        // Because isShippedEnabled defaults to true when its attribute is missing, a feature with
        // no SHIPPED_ENABLED attribute counts as supported whatever its key attribute says.
        return isShippedEnabled() || isKeyEnabled();
    }
    
    public FeatureId getFeatureId()
    {
        return m_BundledFeature.getFeatureId();
    }
    
    /**
     * Checks presence only, not the attribute's value, so a SHIPPED_ENABLED attribute whose value
     * is false still counts as present.
     */
    public boolean isFeatureAttributePresent(int featureAttributeId)
    {
        FeatureAttribute[] featureAttributes = m_BundledFeature.getFeatureAttribute();
        for (int i = 0; i < featureAttributes.length; i++)
        {
            if (featureAttributes[i].getFeatureAttrId().getValue() == featureAttributeId)
                return true;
        }
        return false;
    }
    
    /**
     * Like the other attribute getters, returns the first matching attribute's value and ignores
     * later duplicates; a missing KEY_ENABLED attribute yields false.
     */
    public boolean isKeyEnabled()
    {
        FeatureAttribute[] featureAttributes = m_BundledFeature.getFeatureAttribute();
        for (int i = 0; i < featureAttributes.length; i++)
        {
            if (featureAttributes[i].getFeatureAttrId().getValue() == 3)
                return featureAttributes[i].getKeyEnabled();
        }
        if (Trace.isTracing(58))
            Trace.println(58, "Feature.isKeyEnabled: KEY_ENABLED attribute is not defined for feature " + getFeatureId().getValue() + " - " + getDescription());
        return false;
    }
    
    /**
     * Reads KEY_LIMIT (attribute 4), or UNDEFINED_VALUE when the bundled feature lacks it.
     */
    public int getKeyLimit()
    {
        FeatureAttribute[] featureAttributes = m_BundledFeature.getFeatureAttribute();
        for (int i = 0; i < featureAttributes.length; i++)
        {
            if (featureAttributes[i].getFeatureAttrId().getValue() == 4)
                return featureAttributes[i].getKeyLimit();
        }
        if (Trace.isTracing(58))
            Trace.println(58, "Feature.getKeyLimit: KEY_LIMIT attribute is not defined for feature " + getFeatureId().getValue() + " - " + getDescription());
        return UNDEFINED_VALUE;
    }
    
    public boolean isShippedEnabled()
    {
        FeatureAttribute[] featureAttributes = m_BundledFeature.getFeatureAttribute();
        for (int i = 0; i < featureAttributes.length; i++)
        {
            if (featureAttributes[i].getFeatureAttrId().getValue() == 1)
                return featureAttributes[i].getShippedEnabled();
        }
        if (Trace.isTracing(58))
            Trace.println(58, "Feature.isShippedEnabled: SHIPPED_ENABLED attribute is not defined for feature " + getFeatureId().getValue() + " - " + getDescription());
        // Defaulting to true here makes a feature without this attribute count as supported in
        // isSupported, and as enabled in isEnabled when no FeatureState exists.
        return true;
    }
    
    /**
     * Reads SHIPPED_LIMIT (attribute 2); getCurrentLimit relies on this for every id it has no
     * feature parameter for.
     */
    public int getShippedLimit()
    {
        FeatureAttribute[] featureAttributes = m_BundledFeature.getFeatureAttribute();
        for (int i = 0; i < featureAttributes.length; i++)
        {
            if (featureAttributes[i].getFeatureAttrId().getValue() == 2)
                return featureAttributes[i].getShippedLimit();
        }
        if (Trace.isTracing(58))
            Trace.println(58, "Feature.getShippedLimit: SHIPPED_LIMIT attribute is not defined for feature " + getFeatureId().getValue() + " - " + getDescription());
        return UNDEFINED_VALUE;
    }
    
    /** Returns the supported values reported by the firmware for this feature, or an empty array. */
    public String[] getSupportedValues()
    {
        FeatureAttribute[] featureAttributes = m_BundledFeature.getFeatureAttribute();
        // Starts empty, so a feature without a SUPPORTED_VALUES attribute (5) yields a zero-length
        // array.
        VarLenString[] values = new VarLenString[0];
        for (int i = 0; i < featureAttributes.length; i++)
        {
            if (featureAttributes[i].getFeatureAttrId().getValue() == 5)
            {
                values = featureAttributes[i].getSupportedValues();
                // Only the first SUPPORTED_VALUES attribute is used.
                break;
            }
        }
        // Copies each VarLenString's value in order, so the result lines up index for index with
        // the attribute's list.
        String[] valueStrings = new String[values.length];
        for (int i = 0; i < valueStrings.length; i++)
            valueStrings[i] = values[i].getValue();
        
        // A missing attribute and one with an empty list both end up here, so the trace does not
        // tell them apart.
        if (valueStrings.length == 0)
        {
            if (Trace.isTracing(58))
                Trace.println(58, "Feature.getSupportedValues: SUPPORTED_VALUES attribute contains no data for feature " + getFeatureId().getValue() + " - " + getDescription());
        }
        
        return valueStrings;
    }
    
    /** Convenience routines for containers and menus. Converts getSupportedValues() to a delimited string. */
    public String getSupportedValuesAsDelimitedString(String delimiter)
    {
        String[] names = getSupportedValues();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < names.length; i++)
        {
            sb.append(names[i]);
            // The delimiter goes only between entries: ["A","B","C"] with ", " gives "A, B, C", a
            // single entry gives just that entry, and no values give an empty string.
            if (i != (names.length - 1))
                sb.append(delimiter);
        }
        return sb.toString();
    }
    
    public String getDescription()
    {
        int featureId = getFeatureId().getValue();
        String description;
        // Ids 1 to 17 each map to their own resource key; any other id gets the FEATURE_UNKNOWN
        // text and a trace line.
        switch (featureId)
        {
            case 1:
                description = Resource.getString("FEATURE_VOLUMES_PER_PARTITION");
                break;
                
            case 2:
                description = Resource.getString("FEATURE_TOTAL_VOLUMES");
                break;
                
            case 3:
                description = Resource.getString("FEATURE_STORAGE_PARTITIONING");
                break;
                
            case 4:
                description = Resource.getString("FEATURE_SNAPSHOT");
                break;
                
            case 5:
                description = Resource.getString("FEATURE_VOLUME_COPY");
                break;
                
            case 6:
                description = Resource.getString("FEATURE_REMOTE_MIRRORING");
                break;
                
            case 7:
                description = Resource.getString("FEATURE_DRIVE_TRAY_EXPANSION");
                break;
                
            case 8:
                description = Resource.getString("FEATURE_MIXED_DRIVE_TYPES");
                break;
                
            case 9:
                description = Resource.getString("FEATURE_MANAGEMENT_APP");
                break;
                
            case 10:
                description = Resource.getString("FEATURE_SUPPORTED_DRIVES");
                break;
                
            case 11:
                description = Resource.getString("FEATURE_SUPPORTED_DRIVE_TRAYS");
                break;
                
            case 12:
                description = Resource.getString("FEATURE_PERFORMANCE_TIER");
                break;
                
            case 13:
                description = Resource.getString("FEATURE_TOTAL_NUMBER_OF_SNAPSHOTS");
                break;
                
            case 14:
                description = Resource.getString("FEATURE_TOTAL_NUMBER_OF_COPIES");
                break;
                
            case 15:
                description = Resource.getString("FEATURE_GOLD_KEY");
                break;
                
            case 16:
                description = Resource.getString("FEATURE_SNAPSHOTS_PER_VOLUME");
                break;
                
            case 17:
                description = Resource.getString("FEATURE_TOTAL_NUMBER_OF_MIRRORS");
                break;
                
            default:
                description = Resource.getString("FEATURE_UNKNOWN");
                if (Trace.isTracing(79))
                    Trace.println(79, "Feature.getDescription: No description found for feature " + getFeatureId().getValue());
                break;
        }
        return description;
    }
    
    /** Returns the human readable description of this feature. */
    public String toString()
    {
        return getDescription();
    }
        
    /**
     * Picks an icon from enablement and the requested size; only ids 3, 4, 5, 6 and 8 have icons,
     * so any other id returns null and callers must cope with a missing icon.
     */
    public Icon getStatusIcon(boolean large)
    {
        Icon icon = null;
        // isEnabled is evaluated once, so every branch below sees the same value, including its
        // null-state fallback.
        boolean enabled = isEnabled();
        int featureId = getFeatureId().getValue();
        switch(featureId)
        {
            case 3:
                if (enabled && large)
                    icon = Resource.getIcon(this.getClass(), "STOR_PART_LICENSE_ENABLED_ICON_32");
                else if (enabled && !large)
                    icon = Resource.getIcon(this.getClass(), "STOR_PART_LICENSE_ENABLED_ICON");
                else if (!enabled && large)
                    icon = Resource.getIcon(this.getClass(), "STOR_PART_LICENSE_DISABLED_ICON_32");
                else
                    icon = Resource.getIcon(this.getClass(), "STOR_PART_LICENSE_DISABLED_ICON");
                break;
                
            case 4:
                if (enabled && large)
                    icon = Resource.getIcon(this.getClass(), "SNAPSHOT_LICENSE_ENABLED_ICON_32");
                else if (enabled && !large)
                    icon = Resource.getIcon(this.getClass(), "SNAPSHOT_LICENSE_ENABLED_ICON");
                else if (!enabled && large)
                    icon = Resource.getIcon(this.getClass(), "SNAPSHOT_LICENSE_DISABLED_ICON_32");
                else
                    icon = Resource.getIcon(this.getClass(), "SNAPSHOT_LICENSE_DISABLED_ICON");
                break;
                
            case 5:
                if (enabled && large)
                    icon = Resource.getIcon(this.getClass(), "VOLUMECOPY_LICENSE_ENABLED_ICON_32");
                else if (enabled && !large)
                    icon = Resource.getIcon(this.getClass(), "VOLUMECOPY_LICENSE_ENABLED_ICON");
                else if (!enabled && large)
                    icon = Resource.getIcon(this.getClass(), "VOLUMECOPY_LICENSE_DISABLED_ICON_32");
                else
                    icon = Resource.getIcon(this.getClass(), "VOLUMECOPY_LICENSE_DISABLED_ICON");
                break;
                
            case 6:
                // Remote mirroring adds a second axis: small icons distinguish activated from
                // deactivated, but large icons always use the ACTIVATED variant, so this flag
                // matters only when large is false.
                boolean remoteMirroringActive = m_StorageArrayInfo.getRemoteMirroringActive();
                if (enabled && large)
                    icon = Resource.getIcon(this.getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_ICON_32");
                else if (!enabled && large)
                    icon = Resource.getIcon(this.getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_ICON_32");
                else if (enabled && remoteMirroringActive)
                    icon = Resource.getIcon(this.getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_ICON");
                else if (enabled && !remoteMirroringActive)
                    icon = Resource.getIcon(this.getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_ICON");
                else if (!enabled && remoteMirroringActive)
                    icon = Resource.getIcon(this.getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_ICON");
                else
                    icon = Resource.getIcon(this.getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_ICON");
                break;
                
            case 8:
                if (enabled && large)
                    icon = Resource.getIcon(this.getClass(), "MIXED_DRIVE_TYPES_LICENSE_ENABLED_ICON_32");
                else if (enabled && !large)
                    icon = Resource.getIcon(this.getClass(), "MIXED_DRIVE_TYPES_LICENSE_ENABLED_ICON");
                else if (!enabled && large)
                    icon = Resource.getIcon(this.getClass(), "MIXED_DRIVE_TYPES_LICENSE_DISABLED_ICON_32");
                else
                    icon = Resource.getIcon(this.getClass(), "MIXED_DRIVE_TYPES_LICENSE_DISABLED_ICON");
                break;
                
            default:
                if (Trace.isTracing(79))
                    Trace.println(79, "Feature.getStatusIcon: No icon found for feature " + getFeatureId().getValue() + " - " + getDescription());
        }
        return icon;
    }
        
    //
    // note: there are no setters for any of the fields
    //
     
    /** Returns an updated count of the number of defined elements in the storage array
      * associated with this feature. For example, the number of defined Volumes. This
      * is useful when putting the number of defined elements for this feature in
      * relationship to the limit value so that the array administrator can evaluate
      * how close to the limit they are.
      * @return the number number of defined elements for this feature, -1 if not yet implemented or feature has no defined elements */
    public int getNumberOfDefinedElements()
    {
        // Used only by the tray case, which counts matching trays rather than returning an array
        // length.
        int elementCount = 0;
        
        // Ids sharing a case report the same count: 4 and 13 count snapshot volumes, 5 and 14
        // volume copies, 6 and 17 mirror proxy volumes. Ids that break out of the switch, and any
        // unlisted id, end at UNDEFINED_VALUE.
        switch (getFeatureId().getValue())
        {
            case 1:
                /* not yet implemented */
                break;
            
            case 2:
                return m_StorageArrayInfo.getVolumeInfos().length;
                
            case 3:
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
                
            case 7:
                TrayInfo[] trays = m_StorageArrayInfo.getTrayInfos();
                for (int i = 0; i < trays.length; i++)
                {
                    TrayInfo tray = trays[i];
                    // Counts only trays with no controller slots and at least one drive slot:
                    // trays with (2 controller, 12 drive), (0, 12) and (0, 0) slots give a count
                    // of 1.
                    if ((tray.getNumControllerSlots() == 0) && (tray.getNumDriveSlots() > 0))
                        elementCount++;
                }
                return elementCount;
                
            case 8:
                /* not yet implemented */
                break;
                
            case 15:
                /* No concept of counting number of defined elements here. */
                break;
                
            case 16:
                /* The number of snapshots countable against the limit depend on the position the
                 * the volume in the VGroup. */
                break;
                
            case 10:
                /* not applicable */
                break;
                
            case 11:
                /* not applicable */
                break;
                
            case 12:
                /* not applicable */
                break;
                
            case 9:
                /* not applicable */
                break;
        }
        
        // Reached by every id without a countable element, including unknown ids.
        return UNDEFINED_VALUE;
    }
    
    /** Returns the currently active limit for the feature, e.g. the maximum number of volumes, as reported
     * by the controller firmware.
     */
    public int getCurrentLimit()
    {
        // Limits come from the array's feature parameters and pair ids the same way
        // getNumberOfDefinedElements does, so counts and limits compare id for id; id 16 has a
        // limit here but no count there.
        switch (getFeatureId().getValue())
        {
            case 2:
                return m_StorageArrayInfo.getFeatureParameters().getMaxVolumes();
                
            case 3:
                return m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();
                
            case 4:
            case 13:             
                return m_StorageArrayInfo.getFeatureParameters().getMaxSnapshots();
                
            case 5:
            case 14:
                return m_StorageArrayInfo.getFeatureParameters().getMaxVolCopys();
                
            case 6:
            case 17:
                return m_StorageArrayInfo.getFeatureParameters().getCurrentMaxMirrors();
                
            case 7:
                return m_StorageArrayInfo.getFeatureParameters().getMaxExpansionDriveTrays();
                
            case 16:
                return m_StorageArrayInfo.getFeatureParameters().getMaxSnapshotsPerBase();
                
            default:
                // Every other id uses the shipped limit from the bundled attributes, which is
                // UNDEFINED_VALUE (-1) when that attribute is absent.
                return getShippedLimit();
        }
    }
}
