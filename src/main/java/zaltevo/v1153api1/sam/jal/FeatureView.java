/*
 * Turns a storage feature's numeric id and its trial and enable state into display text, units and
 * icons. getDescription maps the id to a localized string, and toString, getDescriptionWithStatus
 * and the icon warning all build on it. The public getStatusIcon picks a base icon id for each
 * feature, and the private overload adds a state suffix and an optional size suffix before loading
 * the icon from Resource. Remote mirroring (id 6) and feature 50 also read activation flags from
 * the StorageArrayInfo given at construction, through getActivatedStatus and the icon choice.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1153api1.sam.configuration.ConfigUtilities;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.BundledFeature;
import zaltevo.v1153api1.symbol.FeatureRef;
import zaltevo.v1153api1.symbol.FeatureState;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

import javax.swing.Icon;

public class FeatureView extends Feature
{
    /**
     * Suffixes added to a base icon id in the private getStatusIcon: first one of the four state
     * suffixes, then ENDING_32 for large icons. For example, "PITS" for an enabled feature at
     * large size becomes "PITS_ENABLED_ICON_32".
     */
    private static final String  ACTIVE = "_ACTIVE_ICON";
    private static final String  TRIAL = "_TRIAL_ICON";
    private static final String  ENABLED = "_ENABLED_ICON";
    private static final String DISABLED = "_DISABLED_ICON";
    private static final String ENDING_32 = "_32";
    /**
     * Trace component used for the warnings logged when a feature id has no description or no
     * icon.
     */
    private static final TraceComponent JAL_TRACE = TraceConstants.TRACE_COMPONENTS[0];

    public FeatureView(BundledFeature feature, StorageArrayInfo storageArrayInfo)
    {
        super(feature, storageArrayInfo);
    }

    public FeatureView(BundledFeature feature, StorageArrayInfo storageArrayInfo, FeatureRef featureRef)
    {
        super(feature, storageArrayInfo, featureRef);
    }

    /**
     * Joins getSupportedValues() with the delimiter between entries but not after the last one.
     * For example, {"A","B","C"} with ", " gives "A, B, C", a single value gives no delimiter at
     * all, and an empty array gives "".
     */
    public String getSupportedValuesAsDelimitedString(String delimiter)
    {
        String[] values = getSupportedValues();
        StringBuffer supportedDrives = new StringBuffer();
        for(int ii = 0; ii < values.length; ii++)
        {
            supportedDrives.append(values[ii]);
            // Skips the delimiter after the final element, so the result never ends with it.
            if(ii != (values.length - 1))
            {
                supportedDrives.append(delimiter);
            }
        }
        return(supportedDrives.toString());
    }

    public String getDescription()
    {
        String description = null;
        // Each listed id picks one resource key. Ids 19, 20, 24 to 29, 32 to 46 and anything above
        // 58 or below 1 have no case and fall through to default.
        switch(getFeatureId().getValue())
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
            case 18:
                description = Resource.getString("FEATURE_RAID6");
                break;
            case 21:
                description = Resource.getString("FEATURE_ID_SECURE_VOLUME");
                break;
            case 22:
                description = Resource.getString("FEATURE_ID_PROTECTION_INFORMATION");
                break;
            case 23:
                description = Resource.getString("FEATURE_SOLID_STATE_DRIVE");
                break;
            case 30:
                description = Resource.getString("FEATURE_DRIVE_SLOT_LIMIT");
                break;
            case 31:
                description = Resource.getString("FEATURE_ID_FDE_PROXY_KEY_MANAGEMENT");
                break;
            case 47:
                description = Resource.getString("FEATURE_ID_FLASH_READ_CACHE");
                break;
            case 48:
                description = Resource.getString("FEATURE_ID_TOTAL_NUMBER_OF_ASYNC_MIRROR_GROUPS");
                break;
            case 49:
                description = Resource.getString("FEATURE_ID_TOTAL_NUMBER_OF_ASYNC_MIRRORS_PER_GROUP");
                break;
            case 50:
                description = Resource.getString("FEATURE_ID_TOTAL_NUMBER_OF_ARVM_MIRRORS_PER_ARRAY");
                break;
            case 51:
                description = Resource.getString("FEATURE_ID_TOTAL_NUMBER_OF_PITS_PER_ARRAY");
                break;
            case 52:
                description = Resource.getString("FEATURE_ID_PIT_GROUPS_PER_VOLUME");
                break;
            case 53:
                description = Resource.getString("FEATURE_ID_TOTAL_NUMBER_OF_PIT_GROUPS");
                break;
            case 54:
                description = Resource.getString("FEATURE_ID_PITS_PER_PIT_GROUP");
                break;
            case 55:
                description = Resource.getString("FEATURE_ID_MEMBER_VOLS_PER_PIT_CONSISTENCY_GROUP");
                break;
            case 56:
                description = Resource.getString("FEATURE_ID_TOTAL_NUMBER_OF_PIT_CONSISTENCY_GROUPS");
                break;
            case 57:
                description = Resource.getString("FEATURE_ID_TOTAL_NUMBER_OF_PIT_VIEWS");
                break;

            case 58:
                description = Resource.getString("FEATURE_ID_TOTAL_NUMBER_OF_THIN_VOLUMES_PER_ARRAY");
                break;

            default:
            {
                // Unknown ids still get a displayable string, FEATURE_UNKNOWN, and the raw id is
                // logged so the missing mapping can be traced.
                description = Resource.getString("FEATURE_UNKNOWN");
                JAL_TRACE.println(Level.WARNING, "Feature.getDescription: No description found for feature " + getFeatureId().getValue());
                break;
            }
        }
        return description;
    }

    /**
     * String conversion of this object shows the localized description, not an object identity.
     */
    public String toString()
    {
        return getDescription();
    }

   /**
    * Gets the status icon or the generic icon
    * There are four states that the status icon can have: 1. active trial,
    * 2. unused trial, 3. enabled, 4. disabled.
    *
    * @param needsLargeIcon whether the 32 pixel variant is wanted
    * @return Icon for feature
    */
    public Icon getStatusIcon(boolean needsLargeIcon)
    {
        Icon icon = null;
        // Only the ids listed below get an icon. Any other id leaves icon null, so callers must
        // handle a null return.
        switch(getFeatureId().getValue())
        {
            case 3:
                icon = getStatusIcon(needsLargeIcon, "STOR_PART_LICENSE");
                break;
            case 4:
                icon = getStatusIcon(needsLargeIcon, "SNAPSHOT_LICENSE");
                break;
            case 5:
                icon = getStatusIcon(needsLargeIcon, "VOLUMECOPY_LICENSE");
                break;
            case 6:
                // For id 6, a large icon for a trial that has not expired uses the plain base id.
                // Otherwise the array's remote-mirroring flag picks the ACTIVATED or DEACTIVATED
                // variant. For example, a small icon with the flag true and the feature enabled
                // resolves to "REMOTE_MIRRORING_LICENSE_ACTIVATED_ENABLED_ICON".
                boolean isRVMActive = getStorageArrayInfo().getRemoteMirroringActive();
                String rvmIconId = isTrial() && !isExpiredTrial() && needsLargeIcon ?
                    "REMOTE_MIRRORING_LICENSE" : isRVMActive ? "REMOTE_MIRRORING_LICENSE_ACTIVATED" : "REMOTE_MIRRORING_LICENSE_DEACTIVATED";
                icon = getStatusIcon(needsLargeIcon, rvmIconId);
                break;
            case 8:
                icon = getStatusIcon(needsLargeIcon, "MIXED_DRIVE_TYPES_LICENSE");
                break;
            case 12:
                icon = getStatusIcon(needsLargeIcon, "PERFORMANCE_TIER_LICENSE");
                break;
            case 15:
                icon = getStatusIcon(needsLargeIcon, "GOLD_KEY_LICENSE");
                break;
            case 18:
                icon = getStatusIcon(needsLargeIcon, "RAID6_LICENSE");
                break;
            case 21:
                icon = getStatusIcon(needsLargeIcon, "SECURE_VOLUME_LICENSE");
                break;
            case 22:
                icon = getStatusIcon(needsLargeIcon, "DATA_ASSURANCE_LICENSE");
                break;
            case 23:
                icon = getStatusIcon(needsLargeIcon, "SOLID_STATE_DISK_LICENSE");
                break;
            case 30:
                icon = getStatusIcon(needsLargeIcon, "DRIVE_SLOT_LIMIT");
                break;
            case 31:
                icon = getStatusIcon(needsLargeIcon, "KEY_MANAGEMENT");
                break;
            case 47:
                icon = getStatusIcon(needsLargeIcon, "FLASH_CACHE");
                break;
            case 50:
                // The same trial rule as id 6, but without an activation flag. An unexpired trial
                // at large size uses "ARVM", and every other case uses "ARVM_MIRRORING".
                String iconId = isTrial() && !isExpiredTrial() && needsLargeIcon ?
                        "ARVM" : "ARVM_MIRRORING";
                icon = getStatusIcon(needsLargeIcon, iconId);
                break;
            case 51:
                icon = getStatusIcon(needsLargeIcon, "PITS");
                break;

            case 58:
                icon = getStatusIcon(needsLargeIcon, "THIN_VOLUMES");
                break;

            default:
                // The message calls getDescription, which logs its own second warning when the id
                // also has no description.
                JAL_TRACE.println(Level.WARNING, "Feature.getStatusIcon: No icon found for feature " + getFeatureId().getValue() + " - " + getDescription());
        }
        return icon;
    }

    public String getDescriptionWithStatus()
    {
        // Passes the description as argument 0 and the status text from
        // ConfigUtilities.fetchFeatureStatus as argument 1 to the localized
        // DESCRIPTION_WITH_STATUS pattern.
        return MessageFormat.format(Resource.getString("DESCRIPTION_WITH_STATUS"),
            new Object[] {getDescription(), ConfigUtilities.fetchFeatureStatus(this, getStorageArrayInfo())});
    }

    public FeatureRef getFeatureRef()
    {
        // Derived from the current feature state each time it is called. Returns null when
        // getFeatureState() returns null.
        FeatureState featureState = getFeatureState();

        return (featureState != null)
            ? featureState.getFeatureRef() : null;
    }

    public Boolean getActivatedStatus()
    {
        // Three possible results: null for every id other than 6 and 50, meaning activation does
        // not apply, otherwise the array's flag for that feature boxed into a Boolean.
        Boolean activated = null;
        int featureId = getFeatureId().getValue();

        if (featureId == 6)
        {
            activated = getStorageArrayInfo().getRemoteMirroringActive();
        }
        else if (featureId == 50)
        {
            activated = getStorageArrayInfo().isARVMFeatureActivated();
        }

        return activated;
    }

    public String getARVMActivationStatusString()
    {
        String arvmActivationStatusString = "";

        boolean isARVMActive = getStorageArrayInfo().isARVMFeatureActivated();
        // Looks for interface type values 2 and 5 in the array's target interface list.
        // Arrays.asList(...).contains compares with equals, so the boxed Integer.valueOf values
        // match by number.
        Integer[] targetInterfaces = SamUtilities.getTargetInterfaceTypes(getStorageArrayInfo());
        boolean fcTargetAvailable = Arrays.asList(targetInterfaces).contains(
            Integer.valueOf(2));
        boolean iscsiTargetAvailable = Arrays.asList(targetInterfaces).contains(
            Integer.valueOf(5));

        // With both types present, the ARVM flag chooses ACTIVATED or FC_DEACTIVATED. With only
        // type 5, the result is always ACTIVATED. With only type 2, the flag chooses ACTIVATED or
        // DEACTIVATED. With neither type, the empty string is returned.
        if (fcTargetAvailable && iscsiTargetAvailable)
        {
            if (isARVMActive)
                arvmActivationStatusString = Resource.getString("ACTIVATED");
            else
                // FC interface deactivated
                arvmActivationStatusString = Resource.getString("FC_DEACTIVATED");
        }
        else if (iscsiTargetAvailable)
        {
            arvmActivationStatusString = Resource.getString("ACTIVATED");
        }
        else if (fcTargetAvailable)
        {
            arvmActivationStatusString = isARVMActive ? Resource
                .getString("ACTIVATED")
                                                : Resource.getString("DEACTIVATED");
        }

        return arvmActivationStatusString;
    }

    public String getUnit()
    {
        String unit = "";
        // Ids 1 and 2 have explicit cases but leave the unit empty, as does every id not listed.
        // There is no default branch, so unlike getDescription no warning is logged.
        switch(getFeatureId().getValue())
        {
            case 1:
            {
                break;
            }
            case 2:
            {
                break;
            }
            case 3:
            {
                unit = Resource.getString("FEATURE_UNIT_PARTITIONS");
                break;
            }
            case 4:
            {
                unit = Resource.getString("FEATURE_UNIT_SNAPSHOTS");
                break;
            }
            case 5:
            {
                unit = Resource.getString("FEATURE_UNIT_VOLUME_COPIES");
                break;
            }
            case 6:
            {
                unit = Resource.getString("FEATURE_UNIT_MIRRORS");
                break;
            }
            case 18:
            {
                unit = Resource.getString("FEATURE_UNIT_RAID_6_VOLUMES");
                break;
            }
            case 23:
            {
                unit = Resource.getString("FEATURE_UNIT_SSDS");
                break;
            }
            case 30:
            {
                unit = Resource.getString("FEATURE_UNIT_DRIVE_SLOTS");
                break;
            }
            case 50:
            {
                unit = Resource.getString("FEATURE_UNIT_ASYNC_MIRRORS");
                break;
            }
            case 51:
            {
                unit = Resource.getString("FEATURE_UNIT_PIT_IMAGES");
                break;
            }

            case 58:
            {
                unit = Resource.getString("FEATURE_UNIT_THIN_VOLUMES");
                break;
            }
        }

        return unit;
    }

    private Icon getStatusIcon(boolean needsLargeIcon, String iconID)
    {
        Icon icon = null;
        String statusIconResourceID;
        // Trial states are only checked for large icons, so small icons go straight to enabled or
        // disabled. For example, an unused trial at small size that is not enabled gets DISABLED.
        // An in-use trial of "FLASH_CACHE" at large size gives "FLASH_CACHE_ACTIVE_ICON_32".
        if (isTrialInUse() && needsLargeIcon)
        {
            statusIconResourceID = iconID + ACTIVE;
        }
        else if (isUnusedTrial() && needsLargeIcon)
        {
            statusIconResourceID = iconID + TRIAL;
        }
        else if (isEnabled())
        {
            statusIconResourceID = iconID + ENABLED;
        }
        else // disabled
        {
            statusIconResourceID = iconID + DISABLED;
        }

        // The size suffix always comes after the state suffix, so large-icon resource keys end in
        // "_ICON_32".
        if (needsLargeIcon)
        {
            icon = Resource.getIcon(statusIconResourceID + ENDING_32);
        }
        else
        {
            icon = Resource.getIcon(statusIconResourceID);
        }

        return icon;
    }
}
