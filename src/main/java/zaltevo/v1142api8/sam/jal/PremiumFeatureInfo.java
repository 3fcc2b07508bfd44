/*
 * Wraps a premium-feature record together with the storage array it belongs to, and turns its
 * capability value and its compliance, limit and enabled flags into display text and icons. The
 * constructor caches a description derived from the capability value. getStatusString picks a
 * status through an ordered chain of checks and, for some capabilities, reads live counts and
 * limits from the array; getDescriptionWithStatus joins the description and the status.
 * getStatusIcon picks a resource icon for each capability. For the partition capabilities, the
 * status detail depends on whether this feature is the first one that JALUtil.getPartitionFeatures
 * returns for the same array.
 */
package zaltevo.v1142api8.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1142api8.sam.util.SamUtilities;
import zaltevo.v1142api8.symbol.PremiumFeature;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 *  JAL ManagementObject representing Premium Feature
 */
public class PremiumFeatureInfo
    extends PremiumFeature
{
    /**
     * Display name computed once in the constructor from the capability value; toString also
     * returns it.
     */
    private String m_Description;
    /**
     * Owning array, read on each status or icon call for counts, limits and the remote mirroring
     * flag; it is dereferenced without a null check.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    public PremiumFeatureInfo(PremiumFeature premiumFeatureVo, StorageArrayInfo storageArrayInfo)
    {
        super(premiumFeatureVo);
        m_StorageArrayInfo = storageArrayInfo;
        // Reads the capability through the superclass, so it relies on super having already been
        // given the value object.
        m_Description = SamUtilities.getCapabilityDisplayString(getCapability().getValue());
    }

    public String getDescription()
    {
        return m_Description;
    }

    /** Returns a descriptive status string */
    public String getStatusString()
    {    
        // Reused by several cases below; each case fills the slots that its message format needs.
        Object[] args = new Object[2];
        StringBuffer status = new StringBuffer(128);
        int capabilityValue = getCapability().getValue();
        
        // The checks run in order, so a non-compliant feature reports non-compliant even when it
        // is also disabled or over its limits.
        if(!getIsCompliant())
        {
            status.append(Resource.getString("FEATURE_NONCOMPLIANT"));
        }
        else if(!getIsWithinLimits() && 
            (
            capabilityValue == 17 ||
            capabilityValue == 16 ||
            capabilityValue == 13 ||
            capabilityValue == 12 ||
            capabilityValue == 14
            ))
        {
            // Being over limits counts as non-compliance here only for capabilities 12, 13, 14, 16
            // and 17; the partition capabilities check their limit later, in the enabled branch.
            status.append(Resource.getString("FEATURE_NONCOMPLIANT"));
        }
        else if(!getIsEnabled())
        {
            // A disabled capability 13 still shows whether the array has remote mirroring active;
            // every other disabled capability gets the plain disabled text.
            if (capabilityValue != 13)
            {
                status.append(Resource.getString("FEATURE_DISABLED"));
            }
            else if (m_StorageArrayInfo.getRemoteMirroringActive())
            {
                status.append(Resource.getString("REMOTE_MIRRORING_DISABLED_ACTIVATED"));
            }
            else
            {
                status.append(Resource.getString("REMOTE_MIRRORING_DISABLED_DEACTIVATED"));
            }
        }
        else
        {
            // The enabled text goes in first and the per-capability detail is appended after it,
            // unless the buffer is replaced below.
            status.append(Resource.getString("FEATURE_ENABLED"));

            switch(capabilityValue)
            {
                case 2:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    // If there are more defined partitions than the array maximum, for example 9
                    // against 8, the enabled text is replaced with non-compliant rather than added
                    // to.
                    if(m_StorageArrayInfo.getDefinedPartitionCount() >
                        m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount())
                    {
                        status = new StringBuffer(); //clear last buffer contents
                        status.append(Resource.getString("FEATURE_NONCOMPLIANT"));
                    }
                    else
                    {
                        status.append(createPartitonFeatureStatusDetails());
                    }
                    break;

                // Capabilities 16 and 17 show only the enabled text.
                case 16:
                case 17:
                    break;

                case 13:
                    if (m_StorageArrayInfo.getRemoteMirroringActive())
                    {
                        // The used count is the number of mirror proxy volumes on the array; both
                        // counts are narrowed to int for the message arguments.
                        long activeMirrorCount = m_StorageArrayInfo.getMirrorProxyVolumeInfos().length;
                        long maxMirrors = m_StorageArrayInfo.getFeatureParameters().getMaxMirrors();
                        args[0] = new Integer((int)activeMirrorCount);
                        args[1] = new Integer((int)maxMirrors);
                        status.append(
                           MessageFormat.format(
                               Resource.getString("FEATURE_ACTIVATED_X_OF_Y_USED"),args));
                    }
                    else
                    {
                        status.append(Resource.getString("FEATURE_DEACTIVATED"));
                    }
                    break;
                    
                case 12:
                    {
                        long snapshotCount = m_StorageArrayInfo.getSnapshotVolumeInfos().length;
                        args[0] = new Integer((int)snapshotCount);
                        // Exactly one snapshot selects the singular key; any other count, such as
                        // 0 or 3, selects the plural key.
                        if(snapshotCount == 1)
                        {
                            status.append(MessageFormat.format(
                                Resource.getString("PREMIUM_FEATURE_SNAPSHOT_EXISTING"),args));
                        }
                        else
                        {
                            status.append(MessageFormat.format(
                                Resource.getString("PREMIUM_FEATURE_SNAPSHOTS_EXISTING"),args));
                        }
                    }
                    break;

                case 14:
                    {
                        long volumeCopiesCount = m_StorageArrayInfo.getVolumeCopyInfos().length;
                        long maxVolCopies = m_StorageArrayInfo.getFeatureParameters().getMaxVolCopys();
                        args[0] = new Integer((int)volumeCopiesCount);
                        args[1] = new Integer((int)maxVolCopies);
                        // Uses the same singular/plural split as the snapshot case, and the
                        // array's maximum copy count also goes into the arguments.
                        if(volumeCopiesCount == 1)
                        {
                            status.append(MessageFormat.format(
                                Resource.getString("PREMIUM_FEATURE_VOLUME_COPY_EXISTING"),args));
                        }
                        else
                        {
                            status.append(MessageFormat.format(
                                Resource.getString("PREMIUM_FEATURE_VOLUME_COPIES_EXISTING"),args));
                        }
                    }
                    break;
                    
                // An unknown capability returns the UNKNOWN text at once, discarding the enabled
                // text already in the buffer.
                default:
                    Trace.println(0,
                        "Unknown Capability value in PremiumFeatureInfo.getStatusString");
                    return Resource.getString("UNKNOWN");
            }

        }

        return status.toString();
    }

    /** Return a string displaying the feature description along with the status */
    public String getDescriptionWithStatus()
    {
        // Calls getStatusString on every call, so the text reflects the array's current counts.
        return MessageFormat.format(Resource.getString("FEATURE_DESCRIPTION_WITH_STATUS"),
            new String[]{getDescription(), getStatusString()});
    }


    /** returns an icon indicating the feature status */
    public Icon getStatusIcon()
    {
        // Stays null for an unrecognised capability, so callers may get no icon back.
        Icon icon = null;
        switch(getCapability().getValue())
        {
            case 2:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                if(getIsEnabled()) {
                    icon = Resource.getIcon(getClass(), "STOR_PART_LICENSE_ENABLED_ICON");
                } else {
                    icon = Resource.getIcon(getClass(), "STOR_PART_LICENSE_DISABLED_ICON");
                }
                break;

            case 12:
                if(getIsEnabled()) {
                    icon = Resource.getIcon(getClass(), "SNAPSHOT_LICENSE_ENABLED_ICON");
                } else {
                    icon = Resource.getIcon(getClass(), "SNAPSHOT_LICENSE_DISABLED_ICON");
                }
                break;

            case 13:
                {
                    // Capability 13 has four icons, one for each combination of the feature's
                    // enabled flag and the array's remote mirroring flag.
                    boolean enabled = getIsEnabled();
                    boolean activated = m_StorageArrayInfo.getRemoteMirroringActive();
                    if(enabled && activated)
                    {
                        icon = Resource.getIcon(getClass(),
                            "REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_ICON");
                    }
                    else if(enabled && !activated)
                    {
                        icon = Resource.getIcon(getClass(),
                            "REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_ICON");
                    }
                    else if(!enabled && activated)
                    {
                        icon = Resource.getIcon(getClass(),
                            "REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_ICON");
                    }
                    else
                    {
                        icon = Resource.getIcon(getClass(),
                            "REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_ICON");
                    }
                }
                break;

            case 14:
                if(getIsEnabled()) {
                    icon = Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_ENABLED_ICON");
                } else {
                    icon = Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_DISABLED_ICON");
                }
                break;

            case 16:
                if(getIsEnabled()) {
                    icon = Resource.getIcon(getClass(), "MIXED_DRIVE_TYPES_LICENSE_ENABLED_ICON");
                } else {
                    icon = Resource.getIcon(getClass(), "MIXED_DRIVE_TYPES_LICENSE_DISABLED_ICON");
                }
                break;

            case 17:
                if(getIsEnabled()) {
                    icon = Resource.getIcon(getClass(), "GOLD_KEY_LICENSE_ENABLED_ICON");
                } else {
                    icon = Resource.getIcon(getClass(), "GOLD_KEY_LICENSE_DISABLED_ICON");
                }
                break;
                
            default:
                Trace.println(0,
                    "Unknown Capability for PremiumFeatureInfo.getStatusIcon");
                break;
        }
        return icon;
    }

    public String toString()
    {
        // Returns only the cached description, without any status.
        return m_Description;
    }


    /** Returns a string displaying the number of partitions the array supports
        (and the number defined), or a superseded note when another partition
        feature takes precedence. */
    private String createPartitonFeatureStatusDetails()
    {
        Object[] args = new Object[2];
        String description;
        // Usage arguments are the defined partitions and the array maximum, e.g. 3 and 8.
        args[0] = new Integer(m_StorageArrayInfo.getDefinedPartitionCount());
        args[1] = new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount());

        // Only features[0] is compared, and it is read without a length check; when several
        // partition features exist, only the first one shows usage and the others show the
        // superseded note.
        PremiumFeatureInfo[] features =  JALUtil.getPartitionFeatures(m_StorageArrayInfo,true);

        if(features[0].getCapability().getValue() == getCapability().getValue())
        {
            description = MessageFormat.format(Resource.getString("FEATURE_X_OF_Y_USED"), args);
        }
        else
        {
            description = Resource.getString("FEATURE_SUPERCEDED_IN_PARENTHESIS");
        }

        return description;
    }

}
