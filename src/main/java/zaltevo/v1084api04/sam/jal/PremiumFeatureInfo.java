/*
 * Wraps a premium feature record together with the storage array it belongs to, so that feature
 * display text and icons can use array-wide counts and limits. The constructor copies the feature
 * through the superclass, keeps the array reference and resolves the description once from the
 * capability value. getStatusString checks compliance, then limits, then enablement, before it
 * builds usage text for the specific capability. getDescriptionWithStatus joins that text with the
 * description, and getStatusIcon picks an icon from the capability and the enabled state. Only the
 * description is cached, so status text and icons reflect the array data at the time of each call.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.PremiumFeature;

import java.text.MessageFormat;

import javax.swing.Icon;
import javax.swing.ImageIcon;

// PremiumFeatureInfo combines a premium feature with data from its storage array
// to provide description, status text and status icon
public class PremiumFeatureInfo extends PremiumFeature
{
    /**
     * Create an instance.
     *
     * @param pf a premium feature
     * @param sai the StorageArrayInfo
     */
    public PremiumFeatureInfo(PremiumFeature pf, StorageArrayInfo sai)
    {
        super(pf);
        m_StorageArrayInfo = sai;
        // The description is resolved once here, and getDescription and toString both return this
        // same string rather than looking it up again.
        m_Description = SamUtilities.getCapabilityDisplayString(getCapability().getValue());
    }

    public String getDescription()
    {
        return m_Description;
    }

    /**
     * Returns the message for the first check that fails, or the enabled text followed by usage
     * details. Non-compliance wins over everything, then out-of-limits for capabilities 12, 13,
     * 14, 16 and 17, then disabled. Partition capabilities that are over their limit are only
     * caught later, inside the switch. For example, an enabled capability 12 with 3 snapshots
     * yields the enabled text followed by the plural snapshot message, with 3 as its argument.
     */
    public String getStatusString()
    {
        // args is shared by the capability cases below, and the snapshot case fills only index 0.
        Object args[] = new Object[2];
        StringBuffer sb = new StringBuffer(128);
        int capability = getCapability().getValue();
        if (getIsCompliant() == false)
        {
            return Resource.getString("FEATURE_NONCOMPLIANT");
        }
        else if (getIsWithinLimits() == false &&
            (capability == 17 ||
            capability == 16 ||
            capability == 13 ||
            capability == 12 ||
            capability == 14))
        {
        	// Being outside limits counts as non-compliant only for these five capabilities.
        	// Partition capabilities 2 and 7 to 11 fall through to the explicit partition-count
        	// check in the switch.
        	return Resource.getString("FEATURE_NONCOMPLIANT");
        }
        else if (getIsEnabled() == false)
        {
            // For capability 13, a disabled feature also reports whether remote mirroring is
            // currently active on the array, instead of the generic disabled text.
            if (capability == 13)
            {
                if (m_StorageArrayInfo.getRemoteMirroringActive() == true)
                    return Resource.getString("REMOTE_MIRRORING_DISABLED_ACTIVATED");
                else
                    return Resource.getString("REMOTE_MIRRORING_DISABLED_DEACTIVATED");   
            }
            return Resource.getString("FEATURE_DISABLED");
        }
        // else, compliant and enabled
        sb.append(Resource.getString("FEATURE_ENABLED"));

        // Reached only when the feature is compliant and enabled. Each case appends detail to the
        // enabled text, and a return inside a case drops that prefix.
        switch (capability)
        {
            case 2:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            {
                // A partition feature is non-compliant when the array defines more partitions than
                // its feature parameters allow, for example 5 defined against a maximum of 4.
                // Equal counts pass.
                if (m_StorageArrayInfo.getDefinedPartitionCount() > m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount())
                {
                    return Resource.getString("FEATURE_NONCOMPLIANT");
                }
                sb.append(createPartitonFeatureStatusDetails());
                break;
            }
            case 13:
            {
                if (m_StorageArrayInfo.getRemoteMirroringActive() == true)
                {
                    // Usage is the number of mirror proxy volume infos against the maximum number
                    // of mirrors, filled into the X-of-Y message as its two arguments.
                    args[0] = new Integer(m_StorageArrayInfo.getMirrorProxyVolumeInfos().length);
                    args[1] = new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxMirrors());
                    sb.append(MessageFormat.format(Resource.getString("FEATURE_ACTIVATED_X_OF_Y_USED"), args));
                }
                else
                    sb.append(Resource.getString("FEATURE_DEACTIVATED"));
                break;
            }
            case 14:
            {
                int numberOfVolumeCopies = m_StorageArrayInfo.getVolumeCopyInfos().length;
                args[0] = new Integer(numberOfVolumeCopies);
                args[1] = new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxVolCopys());
                // The count picks the singular or plural message key, so 1 selects the singular
                // form while 0 or 2 select the plural. Both keys receive the existing count and
                // the maximum number of copies.
                if (numberOfVolumeCopies == 1)
                    sb.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_VOLUME_COPY_EXISTING"), args));
                else
                    sb.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_VOLUME_COPIES_EXISTING"), args));
                break;
            }
            case 12:
            {
                // Only the snapshot count is placed in args, so these messages get no maximum.
                int numberOfSnapshots = m_StorageArrayInfo.getSnapshotVolumeInfos().length;
                args[0] = new Integer(numberOfSnapshots);
                if (numberOfSnapshots == 1)
                    sb.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_SNAPSHOT_EXISTING"), args));
                else
                    sb.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_SNAPSHOTS_EXISTING"), args));
                break;
            }
            // Capabilities 16 and 17 add nothing after the enabled text.
            case 16: case 17:
            {
                break;
            }
            // Any other capability is traced and reported as unknown rather than enabled.
            default:
            {
                Trace.println(0, "Unknown Capability value in PremiumFeatureInfo.getStatusString");
                return Resource.getString("UNKNOWN");
            }
        }
        
        return sb.toString();
    }

    /**
     * Fills a two-argument message pattern with the cached description and a freshly computed
     * status string.
     */
    public String getDescriptionWithStatus()
    {
        return MessageFormat.format(Resource.getString("FEATURE_DESCRIPTION_WITH_STATUS"),
                getDescription(),
                getStatusString());
    }

    /**
     * Chooses an icon by capability and enabled state. Capability 13 also considers whether remote
     * mirroring is active, giving four combinations. Compliance and limits are not consulted, so a
     * non-compliant feature that is enabled still gets its enabled icon. Unknown capabilities are
     * traced and yield null, so callers must accept a missing icon.
     */
    public Icon getStatusIcon()
    {
        boolean enabled = false;
        boolean remoteMirroringActivated = false;
        ImageIcon ii = null;
        int capability = getCapability().getValue();


        switch (capability)
        {
            case 2:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            {
                if (getIsEnabled() == true)
                    ii = Resource.getIcon(getClass(), "STOR_PART_LICENSE_ENABLED_ICON");
                else
                    ii = Resource.getIcon(getClass(), "STOR_PART_LICENSE_DISABLED_ICON");
                break;
            }
            case 13:
            {
                enabled = getIsEnabled();
                remoteMirroringActivated = m_StorageArrayInfo.getRemoteMirroringActive();
                if (enabled == true && remoteMirroringActivated == true)
                    ii = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_ICON");
                else if (enabled == true && remoteMirroringActivated == false)
                    ii = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_ICON");
                else if (enabled == false && remoteMirroringActivated == true)
                    ii = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_ICON");
                else
                    ii = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_ICON");
                break;
            }
            case 14:
            {
                if (getIsEnabled() == true)
                    ii = Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_ENABLED_ICON");
                else
                    ii = Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_DISABLED_ICON");
                break;
            }
            case 12:
            {
                if (getIsEnabled() == true)
                    ii = Resource.getIcon(getClass(), "SNAPSHOT_LICENSE_ENABLED_ICON");
                else
                    ii = Resource.getIcon(getClass(), "SNAPSHOT_LICENSE_DISABLED_ICON");
                break;
            }
            case 16:
            {
                if (getIsEnabled() == true)
                    ii = Resource.getIcon(getClass(), "MIXED_DRIVE_TYPES_LICENSE_ENABLED_ICON");
                else
                    ii = Resource.getIcon(getClass(), "MIXED_DRIVE_TYPES_LICENSE_DISABLED_ICON");
                break;
            }
            case 17:
            {
                if (getIsEnabled() == true)
                    ii = Resource.getIcon(getClass(), "GOLD_KEY_LICENSE_ENABLED_ICON");
                else
                    ii = Resource.getIcon(getClass(), "GOLD_KEY_LICENSE_DISABLED_ICON");
                break;
            }
            default:
            {
                Trace.println(0, "Unknown Capability for PremiumFeatureInfo.getStatusIcon");
                break;
            }
        }

        return ii;
    }

    public String toString()
    {
        return m_Description;
    }

    // private helper methods

    private String createPartitonFeatureStatusDetails()
    {
        // Called only for the partition capabilities. JALUtil supplies the array's partition
        // features, and the first element is treated as the highest one installed. When that
        // element's capability value equals this feature's, the defined and maximum partition
        // counts are formatted, for example 3 and 4. Otherwise a superseded note replaces the
        // counts.
        String rv = null;
        Object[] args = new Object[2];
        // e.g "3 of 4 used" when not superseded
        args[0] = new Integer(m_StorageArrayInfo.getDefinedPartitionCount());
        args[1] = new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount());

        PremiumFeature[] superceders = JALUtil.getPartitionFeatures(m_StorageArrayInfo, true);

        // if we match the Highest partition feature against our own, 
        // then we are the highest feature installed
        // and our status is not superseded
        boolean superceded = superceders[0].getCapability().getValue() != getCapability().getValue();

        if (superceded == false)
            rv = MessageFormat.format(Resource.getString("FEATURE_X_OF_Y_USED"), args);
        else
            rv = Resource.getString("FEATURE_SUPERCEDED_IN_PARENTHESIS");

        return rv;
    }

    // member variables
    private String m_Description;
    /**
     * The array this feature belongs to. It is read for partition counts, feature limits,
     * mirroring state and volume lists when status text or the capability 13 icon is built.
     */
    private StorageArrayInfo m_StorageArrayInfo;
}
