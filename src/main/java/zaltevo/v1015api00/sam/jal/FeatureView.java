/*
 * Adds the display layer on top of Feature by overriding its empty description, delimited-values
 * and icon methods with localized strings and icons looked up through Resource, keyed by the
 * numeric feature id of the bundled feature. getDescriptionWithStatus joins the description with a
 * status text built from the compliance and enabling checks inherited from Feature, plus element
 * counts and limits read from StorageArrayInfo. Icons come from one helper that builds a resource
 * key from a per-feature base name, an enabled or disabled suffix and an optional large-size
 * suffix. Because getDescription is overridden, the trace messages written by Feature's attribute
 * lookups also carry these localized names.
 */
package zaltevo.v1015api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.symbol.BundledFeature;
import zaltevo.v1015api00.symbol.FeatureState;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * This class adds the descriptions, status strings and icons for premium
 * features.
 *
 * Features with a description:
 * <li>Volumes Per Partition
 * <li>Total Volumes
 * <li>Storage Partitioning
 * <li>Snapshot
 * <li>Volume Copy
 * <li>Remote Mirroring
 * <li>Drive Tray Expansion
 * <li>Mixed Drive Types
 * <li>Management App
 * <li>Supported Drives
 * <li>Supported Drive Trays
 * <li>Performance Tier
 * <li>Total Number of Snapshots
 * <li>Total Number of Copies
 * <li>Gold Key
 * <li>Snapshots Per Volume
 * <li>Total Number of Mirrors
 * <li>RAID6
 */
public class FeatureView extends Feature
{
    /**
     * Icon key suffixes used by getEnabledDisabledIcon: the state suffix goes first and ENDING_32
     * follows for large icons, e.g. SNAPSHOT_LICENSE + _DISABLED_ICON + _32.
     */
    private static final String ENABLED    = "_ENABLED_ICON";
    private static final String DISABLED   = "_DISABLED_ICON";
    private static final String ENDING_32  = "_32";

// ---------------------------------------------------------------------------
// Constructors
// ---------------------------------------------------------------------------

	public FeatureView(BundledFeature feature, StorageArrayInfo arrayInfo)
    {
        // Feature's constructor calls arrayInfo directly to fetch the FeatureState once and keeps
        // it, so arrayInfo must not be null; all status and icon logic here reads that stored
        // state.
        super(feature, arrayInfo);
    }


// ---------------------------------------------------------------------------
// Public Methods
// ---------------------------------------------------------------------------

    /**
     * Returns the List of legal values for this feature in a single, delimited String.
     */
    public String getSupportedValuesAsDelimitedString(String delimiter)
    {
        // getSupportedValues returns an empty array when the SUPPORTED_VALUES attribute is absent,
        // so the result is an empty string in that case.
        String[] values = getSupportedValues();
        StringBuffer buffer = new StringBuffer();
        for(int i = 0; i < values.length; i++)
        {
            buffer.append(values[i]);
            // The delimiter goes only between entries: {"A","B","C"} with "/" gives "A/B/C", and a
            // single value comes back unchanged.
            if(i != values.length - 1)
                buffer.append(delimiter);
        }
        return buffer.toString();
    }
    
    /**
     * Returns descriptive string for this object.
     */
    public String getDescription()
    {
        String description;

        // Each known id maps to exactly one Resource key, and the cases are not in numeric order,
        // so check every case before adding an id; ids not listed fall to the default.
        switch (getFeatureId().getValue())
        {
            case 4:
            {
                description = Resource.getString("FEATURE_SNAPSHOT");
                break;
            }
            case 5:
            {
                description = Resource.getString("FEATURE_VOLUME_COPY");
                break;
            }
            case 6:
            {
               description = Resource.getString("FEATURE_REMOTE_MIRRORING");
               break;
            }
            case 8:
            {
               description = Resource.getString("FEATURE_MIXED_DRIVE_TYPES");
               break;
            }
            case 9:
            {
               description = Resource.getString("FEATURE_MANAGEMENT_APP");
               break;
            }
            case 12:
            {
                description = Resource.getString("FEATURE_PERFORMANCE_TIER");
                break;
            }
            case 2:
            {
                description = Resource.getString("FEATURE_TOTAL_VOLUMES");
                break;
            }
            case 1:
            {
                description = Resource.getString("FEATURE_VOLUMES_PER_PARTITION");
                break;
            }
            case 3:
            {
                description = Resource.getString("FEATURE_STORAGE_PARTITIONING");
                break;
            }
            case 7:
            {
                description = Resource.getString("FEATURE_DRIVE_TRAY_EXPANSION");
                break;
            }
            case 10:
            {
                description = Resource.getString("FEATURE_SUPPORTED_DRIVES");
                break;
            }
            case 11:
            {
                description = Resource.getString("FEATURE_SUPPORTED_DRIVE_TRAYS");
                break;
            }
            case 13:
            {
                description = Resource.getString("FEATURE_TOTAL_NUMBER_OF_SNAPSHOTS");
                break;
            }
            case 14:
            {
                description = Resource.getString("FEATURE_TOTAL_NUMBER_OF_COPIES");
                break;
            }
            case 17:
            {
                description = Resource.getString("FEATURE_TOTAL_NUMBER_OF_MIRRORS");
                break;
            }
            case 16:
            {
                description = Resource.getString("FEATURE_SNAPSHOTS_PER_VOLUME");
                break;
            }
            case 15:
            {
                description = Resource.getString("FEATURE_GOLD_KEY");
                break;
            }
            case 18:
            {
                description = Resource.getString("FEATURE_RAID6");
                break;
            }
            default:
            {
                // An unlisted id still gets a displayable FEATURE_UNKNOWN string, and the level 79
                // trace records which id had no description.
                description = Resource.getString("FEATURE_UNKNOWN");
                if (Trace.isTracing(79))
                    Trace.println(79, "Feature.getDescription: No description found for feature " +
                    getFeatureId().getValue());
            }
        }
        return description;
    }

    /**
     * Returns string value for this object.
     * In this case, simply return the description.
     *
     * @return a string value for this object.
     */
    public String toString()
    {
        return getDescription();
    }

    /**
     * Retrieves the icon for the status of this feature
     * @param largeImage   if true, large icons will be returned
     * @return the icon for this feature
     */
    public Icon getStatusIcon(boolean largeImage)
    {
        // Stays null for ids that have no case, for example 1, 2, 7 or 13, so callers must handle
        // a null icon.
        Icon retVal = null;
        // Evaluated once before the switch; with no FeatureState, Feature.isEnabled falls back to
        // the SHIPPED_ENABLED and KEY_ENABLED attribute rules.
        boolean isEnabled = isEnabled();
        switch (getFeatureId().getValue())
        {
            case 3: // storage partitioning
            {
                retVal = getEnabledDisabledIcon(isEnabled, largeImage,
                    "STOR_PART_LICENSE");
                break;
            }
            case 4: // snapshot
            {
                retVal = getEnabledDisabledIcon(isEnabled, largeImage,
                                    "SNAPSHOT_LICENSE");
                break;
            }
            case 5: // volume copy
            {
                retVal = getEnabledDisabledIcon(isEnabled, largeImage,
                                    "VOLUMECOPY_LICENSE");
                break;
            }
            case 6: // remote mirroring
            {
                // remote mirror license can be deactivated after it is enabled,
                // so the storageArrayInfo object is queried for activation.
                // Large icons always use the activated image.
                boolean active = getStorageArrayInfo().getRemoteMirroringActive() || largeImage;
                // Enabling and activation vary independently, so small icons have four possible
                // keys; for example, disabled and not active gives
                // REMOTE_MIRRORING_LICENSE_DEACTIVATED_DISABLED_ICON.
                retVal = getEnabledDisabledIcon(isEnabled, largeImage,
                                                active ? "REMOTE_MIRRORING_LICENSE_ACTIVATED" : "REMOTE_MIRRORING_LICENSE_DEACTIVATED" );
                break;
            }
            case 8: // mixed drive types
            {
                retVal = getEnabledDisabledIcon(isEnabled, largeImage,
                                                "MIXED_DRIVE_TYPES_LICENSE");
                break;
            }
            case 12: // performance tier
            {
                retVal = getEnabledDisabledIcon(isEnabled, largeImage,
                                                "PERFORMANCE_TIER_LICENSE");
                break;
            }
            case 15: // gold key
            {
                retVal = getEnabledDisabledIcon(isEnabled, largeImage,
                                                "GOLD_KEY_LICENSE");
                break;
            }
            case 18: // RAID6
            {
                retVal = getEnabledDisabledIcon(isEnabled, largeImage,
                                                "RAID6_LICENSE");
                break;
            }
            default:
            {
                if (Trace.isTracing(79))
                    Trace.println(79, "Feature.getStatusIcon: No icon found for feature " +
                    getFeatureId().getValue() + " - " + getDescription());
            }
        }
        return retVal;
    }

    
    public String getDescriptionWithStatus()
    {
        // The DESCRIPTION_WITH_STATUS pattern receives the description as argument {0} and the
        // text from getStatusString as argument {1}.
        return MessageFormat.format(Resource.getString("DESCRIPTION_WITH_STATUS"), new String[] {getDescription(), getStatusString() });
    }
    
    /**
     * Returns string containing description about feature's current status.
     * @return String containing premium feature status.
     */
    private String getStatusString()
    {
        // Holds the MessageFormat arguments, normally {0} for the count in use and {1} for the
        // limit; the snapshot case fills only {0}.
        Object[] strings = new Object[2];
        StringBuffer statusString = new StringBuffer(128);
        StorageArrayInfo storageArrayInfo = getStorageArrayInfo();
        FeatureState state = getFeatureState();

        // If GUI is about to display non-compliance, it doesn't matter
        // whether the user sees limits.
        if (state == null || !isFullyCompliant())
        {
            // This check comes first, so a missing state or any compliance or limit breach reports
            // NONCOMPLIANT alone, e.g. four defined partitions against a maximum of three, before
            // enabling is looked at.
            return Resource.getString("NONCOMPLIANT");
        }

        // The id here is read from the FeatureState, while getDescription and getCurrentLimit use
        // the id of the bundled feature.
        int id = state.getFeatureId().getValue();

        // remote mirroring (6) reports its own disabled states below
        if (!isEnabled() && id != 6)
        {
            // Remote mirroring skips this early exit because its disabled wording also depends on
            // whether mirroring is active.
            return Resource.getString("DISABLED");
        }

        // Each message built below is appended after this ENABLED text, while the early returns
        // replace it entirely.
        statusString.append(Resource.getString("ENABLED"));

        switch (id)
        {
            case 3: // storage partitioning
            {
                // E.g. 2 defined partitions with a maximum of 8 formats FEATURE_X_OF_Y_USED with
                // {2, 8} and appends it to the ENABLED text.
                strings[0] = new Integer(storageArrayInfo.getDefinedPartitionCount());
                strings[1] = new Integer(getCurrentLimit());
                statusString.append(MessageFormat.format(
                    Resource.getString("FEATURE_X_OF_Y_USED"), strings));
                break;
            }
            case 4: // snapshot
            {
                int complianceElementCount = storageArrayInfo.getSnapshotVolumeInfos().length;
                strings[0] = new Integer(complianceElementCount);
                // The count picks singular or plural wording: exactly 1 uses the SNAPSHOT key,
                // while 0 or 2 and more use the SNAPSHOTS key.
                if (complianceElementCount == 1)
                {
                    statusString.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_SNAPSHOT_EXISTING"), strings));
                }
                else
                {
                    statusString.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_SNAPSHOTS_EXISTING"), strings));
                }
                break;
            }
            case 5: // volume copy
            {
                int complianceElementCount = storageArrayInfo.getVolumeCopyInfos().length;
                strings[0] = new Integer(complianceElementCount);
                // For volume copy, getCurrentLimit returns the array's maximum volume copies; the
                // singular key is used only for a count of exactly 1.
                strings[1] = new Integer(getCurrentLimit());
                if(complianceElementCount == 1)
                    statusString.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_VOLUME_COPY_EXISTING"), strings));
                else
                    statusString.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_VOLUME_COPIES_EXISTING"), strings));
                break;
            }
            case 6: // remote mirroring
            {
                if (storageArrayInfo.getRemoteMirroringActive())
                {
                    if (isEnabled())
                    {
                        strings[0] = new Integer(storageArrayInfo.getMirrorProxyVolumeInfos().length);      // mirror_count
                        // getCurrentLimit would use the current maximum mirrors, but this line
                        // reads the plain maximum from the feature parameters.
                        strings[1] = new Integer(storageArrayInfo.getFeatureParameters().getMaxMirrors());  // Y: feature parameter value
                        statusString.append(MessageFormat.format(Resource.getString("FEATURE_ACTIVATED_X_OF_Y_USED"), strings));
                    }
                    else
                    {
                        // Returns without the ENABLED prefix because the feature is disabled even
                        // though mirroring is active.
                        return Resource.getString("REMOTE_MIRRORING_DISABLED_ACTIVATED");
                    }
                }
                else
                {
                    if (isEnabled())
                    {
                        // Enabled but not active, so the result reads as the ENABLED text followed
                        // by FEATURE_DEACTIVATED.
                        statusString.append(Resource.getString("FEATURE_DEACTIVATED"));
                    }
                    else
                    {
                        return Resource.getString("REMOTE_MIRRORING_DISABLED_DEACTIVATED");
                    }
                }
                break;
            }
            // Features with no current limits
            case 8:  // mixed drive types
            case 12: // performance tier
            case 15: // gold key
            case 18: // RAID6
            {
                // These ids report only the ENABLED text, with no count or limit.
                break;
            }
            default:
            {
                Trace.println(0, "Unknown FeatureId value in PremiumFeatureInfo.getStatusString" );
                // Any other enabled id, such as 1, 2, 7, 13, 14, 16 or 17, ends here and returns
                // UNKNOWN without the ENABLED prefix; the trace is written at level 0.
                return Resource.getString("UNKNOWN");
            }
        }
        return statusString.toString();
    }
    
    private Icon getEnabledDisabledIcon(boolean isEnabled, boolean isLarge, String featureIcon)
    {
        Icon retValue = null;
        String iconKey;
        
        if(isEnabled)
        {
            iconKey = featureIcon+ENABLED;
        }
        else
        {
            iconKey = featureIcon+DISABLED;
        }

        // Large icons add _32 after the state suffix, so a large enabled storage partitioning icon
        // uses the key STOR_PART_LICENSE_ENABLED_ICON_32.
        if (isLarge)
        {
            retValue = Resource.getIcon(iconKey + ENDING_32);
        }
        else
        {
            retValue = Resource.getIcon(iconKey);
        }
        return retValue;
    }

}
