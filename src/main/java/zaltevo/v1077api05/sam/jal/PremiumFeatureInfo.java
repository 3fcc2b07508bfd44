/*
 * Wraps a PremiumFeature together with the StorageArrayInfo it belongs to, and turns the feature's
 * capability value into display text and an icon. The description is resolved once in the
 * constructor and reused by getDescription, toString and getDescriptionWithStatus. getStatusString
 * checks compliance, then limits, then enabled state, in that order. For enabled features it
 * appends usage details read live from the storage array, such as partition, snapshot, mirror or
 * copy counts. getStatusIcon picks an icon from the capability and the enabled state, and both
 * methods trace capability values they do not list.
 */
package zaltevo.v1077api05.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.util.SamUtilities;
import zaltevo.v1077api05.symbol.PremiumFeature;

import java.text.MessageFormat;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class PremiumFeatureInfo extends PremiumFeature
{
    private String m_Description;
    /**
     * Array this feature belongs to. It is read on every status or icon request for live counts,
     * limits and the mirroring activation flag, so a null here makes those calls throw
     * NullPointerException for the capabilities that use it.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    public PremiumFeatureInfo(PremiumFeature premiumFeature, StorageArrayInfo storageArrayInfo)
    {
        super(premiumFeature);
        m_StorageArrayInfo = storageArrayInfo;
        // The description is fixed at construction from the capability value, so later changes on
        // the storage array never alter it.
        m_Description = SamUtilities.getCapabilityDisplayString(getCapability().getValue());
    }

    public String getDescription(){ return m_Description; }

    /**
     * Builds the status text by testing compliance first, then the limits test that applies only
     * to values 12, 13, 14, 16 and 17, then enabled state. Only a feature that is compliant,
     * enabled and not failing that limits test reaches the detail switch. For example, value 12
     * over its limit reports non-compliant even when enabled, while value 2 over its limits skips
     * that test and reaches the switch.
     */
    public String getStatusString()
    {
        String statusString;
        // The snapshot, mirror and copy cases share this array, and each case fills only the slots
        // its message pattern needs.
        Object[] args = new Object[2];
        StringBuffer statusDetailBuffer = new StringBuffer(128);
        int capabilityValue = getCapability().getValue();

        if(!getIsCompliant())
        {
            // Not compliant is always reported as not compliant.
            statusString = Resource.getString("FEATURE_NONCOMPLIANT");
        }
        else if(!getIsWithinLimits() &&
                (capabilityValue == 17 ||
                 capabilityValue == 16 ||
                 capabilityValue == 13 ||
                 capabilityValue == 12 ||
                 capabilityValue == 14) )
        {
            // Exceeding the limits of these capabilities is reported as not compliant
            statusString = Resource.getString("FEATURE_NONCOMPLIANT");
        }
        else if(!getIsEnabled())
        {
            // A disabled value 13 still distinguishes whether remote mirroring is active on the
            // array, which gives one of two disabled strings.
            if(capabilityValue == 13)
            {
                if(m_StorageArrayInfo.getRemoteMirroringActive())
                    statusString = Resource.getString("REMOTE_MIRRORING_DISABLED_ACTIVATED");
                else
                    statusString = Resource.getString("REMOTE_MIRRORING_DISABLED_DEACTIVATED");
            }
            else
            {
                // other features don't have overloaded disabled states.
                statusString = Resource.getString("FEATURE_DISABLED");
            }
        }
        else // In all other cases, the feature is "enabled" or "Activated/Non-Activated"
        {
            // Every enabled result starts with the enabled text; the switch either appends detail
            // to it or discards it by returning early.
            statusDetailBuffer.append(Resource.getString("FEATURE_ENABLED"));

            // check to see if there is any status info that can be added to the fact that the feature is enabled (Such as x of y used)
            switch(capabilityValue)
            {
                case 2:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    // Partition capabilities compare the array's defined partition count with the
                    // maximum from its feature parameters. For example, 9 defined against a
                    // maximum of 8 returns the non-compliant text without the enabled prefix,
                    // while 3 of 8 appends the partition detail.
                    int definedPartitionCount = m_StorageArrayInfo.getDefinedPartitionCount();
                    int maxPartitionCount = m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();
                    if(definedPartitionCount > maxPartitionCount)
                        return Resource.getString("FEATURE_NONCOMPLIANT");
                    else
                        statusDetailBuffer.append(createPartitonFeatureStatusDetails());
                    break;
                case 12:
                {
                    // Only the count is passed to the pattern. The singular key is chosen for
                    // exactly one snapshot, and the plural key for zero or more than one.
                    int count = m_StorageArrayInfo.getSnapshotVolumeInfos().length;
                    args[0] = new Integer(count);
                    if(count == 1)
                        statusDetailBuffer.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_SNAPSHOT_EXISTING"), args));
                    else
                        statusDetailBuffer.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_SNAPSHOTS_EXISTING"), args));
                }
                    break;
                case 13:
                    if(m_StorageArrayInfo.getRemoteMirroringActive())
                    {
                        // Mirrors in use are counted as the array's mirror proxy volumes and shown
                        // against getMaxMirrors; when mirroring is inactive, only the deactivated
                        // text is appended.
                        args[0] = new Integer(m_StorageArrayInfo.getMirrorProxyVolumeInfos().length);
                        args[1] = new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxMirrors());
                        statusDetailBuffer.append(MessageFormat.format(Resource.getString("FEATURE_ACTIVATED_X_OF_Y_USED"), args));
                    }
                    else
                        statusDetailBuffer.append(Resource.getString("FEATURE_DEACTIVATED"));
                    break;
                case 14:
                {
                    // Both the copy count and getMaxVolCopys are passed, and as with snapshots a
                    // count of 1 selects the singular key.
                    int count = m_StorageArrayInfo.getVolumeCopyInfos().length;
                    args[0] = new Integer(count);
                    args[1] = new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxVolCopys());
                    if(count == 1)
                        statusDetailBuffer.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_VOLUME_COPY_EXISTING"), args));
                    else
                        statusDetailBuffer.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_VOLUME_COPIES_EXISTING"), args));
                }
                    break;
                // These two values show only the enabled text, with no usage detail.
                case 16:
                case 17:
                    // nothing else to do
                    break;
                // Any unlisted value, such as 15, is traced at level 0 and returns the unknown
                // text in place of the enabled prefix.
                default:
                    // This logs the problem and returns an "unknown" String
                    Trace.println(0, "Unknown Capability value in PremiumFeatureInfo.getStatusString");
                    return Resource.getString("UNKNOWN");
            }

            statusString = statusDetailBuffer.toString();
        }

        return statusString;
    }

    /**
     * Each call recomputes the status from the array, then merges it with the cached description
     * through a resource pattern.
     */
    public String getDescriptionWithStatus()
    {
        return MessageFormat.format(Resource.getString("FEATURE_DESCRIPTION_WITH_STATUS"), getDescription(), getStatusString());
    }

    /**
     * Unlike getStatusString, this ignores compliance and limits and looks only at the enabled
     * state, plus mirroring activation for value 13. An unlisted value is traced and yields null,
     * so callers must handle a missing icon.
     */
    public Icon getStatusIcon()
    {
        ImageIcon icon = null;
        int capabilityValue = getCapability().getValue();

        switch(capabilityValue)
        {
            case 2:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                if(getIsEnabled())
                    icon = Resource.getIcon(getClass(), "STOR_PART_LICENSE_ENABLED_ICON");
                else
                    icon = Resource.getIcon(getClass(), "STOR_PART_LICENSE_DISABLED_ICON");
                break;
            case 12:
                if(getIsEnabled())
                    icon = Resource.getIcon(getClass(), "SNAPSHOT_LICENSE_ENABLED_ICON");
                else
                    icon = Resource.getIcon(getClass(), "SNAPSHOT_LICENSE_DISABLED_ICON");
                break;
            case 13:
            {
                // Value 13 has four icons, one for each combination of enabled license and active
                // mirroring on the array.
                boolean featureIsEnabled = getIsEnabled();
                boolean remoteMirroringisActivated = m_StorageArrayInfo.getRemoteMirroringActive();
                if(featureIsEnabled && remoteMirroringisActivated)
                {
                    icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_ICON");
                }
                else if(featureIsEnabled && !remoteMirroringisActivated)
                {
                    icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_ICON");
                }
                else if(!featureIsEnabled && remoteMirroringisActivated)
                {
                    icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_ICON");
                }
                else // !featureIsEnabled && !remoteMirroringisActivated
                {
                    icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_ICON");
                }
            }
                break;
            case 14:
                if(getIsEnabled())
                    icon = Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_ENABLED_ICON");
                else
                    icon = Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_DISABLED_ICON");
                break;
            case 17:
                if(getIsEnabled())
                    icon = Resource.getIcon(getClass(), "GOLD_KEY_LICENSE_ENABLED_ICON");
                else
                    icon = Resource.getIcon(getClass(), "GOLD_KEY_LICENSE_DISABLED_ICON");
                break;
            case 16:
                if(getIsEnabled())
                    icon = Resource.getIcon(getClass(), "MIXED_DRIVE_TYPES_LICENSE_ENABLED_ICON");
                else
                    icon = Resource.getIcon(getClass(), "MIXED_DRIVE_TYPES_LICENSE_DISABLED_ICON");
                break;
            default:
                Trace.println(0, "Unknown Capability for PremiumFeatureInfo.getStatusIcon");
        }

        return icon;
    }

    /**
     * Anything that renders this object as a string shows only the description, without status.
     */
    public String toString()
    {
        return m_Description;
    }

    /**
     * Gives the x-of-y partition usage only to the partition feature that supersedes the others;
     * any other partition capability gets the superseded text instead.
     */
    private String createPartitonFeatureStatusDetails()
    {
        String statusDetail;
        Object[] args = new Object[2];

        // Since more than one of the partition features can be reported, the actual capability must be checked
        // against the capability of the superceding feature, which is the first one returned
        args[0] = new Integer(m_StorageArrayInfo.getDefinedPartitionCount());
        args[1] = new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount());

        // Element 0 is read without a length check, so JALUtil.getPartitionFeatures must return at
        // least one entry here. The match compares capability values only.
        int supercedingIndex = 0;
        if(JALUtil.getPartitionFeatures(m_StorageArrayInfo, true)[supercedingIndex].getCapability().getValue() == getCapability().getValue())
        {
            statusDetail = MessageFormat.format(Resource.getString("FEATURE_X_OF_Y_USED"), args);
        }
        else
        {
            statusDetail = Resource.getString("FEATURE_SUPERCEDED_IN_PARENTHESIS");
        }

        return statusDetail;
    }

}
