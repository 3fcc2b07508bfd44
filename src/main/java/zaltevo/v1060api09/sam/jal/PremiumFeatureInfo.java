/*
 * Pairs a PremiumFeature, passed to the superclass constructor, with a StorageArrayInfo and turns
 * the feature's state into display text and icons. The description is set once in the constructor
 * from the capability value. getStatusString checks compliance, then limits, then the enabled
 * flag, and for an enabled feature appends capability-specific counts read from the
 * StorageArrayInfo. getDescriptionWithStatus joins the description and status, and getStatusIcon
 * picks an icon from the capability value and enabled flag, with capability 13 also depending on
 * the array's remote-mirroring flag. All text and icons come from Resource lookups.
 */
package zaltevo.v1060api09.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.util.SamUtilities;
import zaltevo.v1060api09.symbol.PremiumFeature;

import java.text.MessageFormat;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * This class extends PremiumFeature and provides method to get status string, description, description with status, status icon.
 * This class also create partiton feature status details for existing and enabled partitions.
 */

public class PremiumFeatureInfo extends PremiumFeature
{

	/**
	 * Display text set once in the constructor; getDescription and toString both return it.
	 */
	private String m_Description;
	/**
	 * Supplies the counts, limits and remote-mirroring flag used for status text and icons; it
	 * must be non-null for the capability 13 and enabled-feature paths, which dereference it
	 * unchecked.
	 */
	private StorageArrayInfo m_StorageArrayInfo;

	/**
	 * This constructor sets StorageArrayInfo and PremiumFeature info.
	 * @param pfInfo
	 * @param sainfo
	 */

	public PremiumFeatureInfo(PremiumFeature pfInfo, StorageArrayInfo sainfo)
	{
		// The capability read on the next lines comes from the state handed to the superclass
		// here.
		super(pfInfo);
		m_StorageArrayInfo = sainfo;
		int capValue = getCapability().getValue();
		m_Description = SamUtilities.getCapabilityDisplayString(capValue);
	}

    /**
     * Return the description for this premium feature.  This is not
     * business logic.  It is a convenience for the UI components.
     */
    public String getDescription()
    {
        return m_Description;
    }

    /**
     * This method returns status of premium feature as stored in instance variables.
     */

    public String getStatusString()
    {

		// Two slots because the x-of-y formats take a count as {0} and a limit as {1}; the
		// snapshot formats fill only slot 0.
		Object[] messageArguments = new Object[2];
		StringBuffer statusString = new StringBuffer(128);
		int capValue = this.getCapability().getValue();
		// Noncompliance outranks every other state because it is checked before limits and the
		// enabled flag.
		if(!getIsCompliant())
			return Resource.getString("FEATURE_NONCOMPLIANT");

		boolean isWithinLimits = getIsWithinLimits();
		// Exceeding limits forces noncompliant text only for capabilities 12, 13, 14, 16 and 17;
		// the partition capabilities test their own partition limit further down.
		if (!isWithinLimits && (capValue == 17 || capValue == 16 || capValue == 13 || capValue == 12 || capValue == 14))
			return Resource.getString("FEATURE_NONCOMPLIANT");

        boolean isEnabled = getIsEnabled();
        if(!isEnabled)
		{
			// A disabled feature gets plain disabled text, except capability 13, which still
			// reports whether remote mirroring is active.
			switch(capValue)
			{
				case 13:
				{
					if(m_StorageArrayInfo.getRemoteMirroringActive())
						return Resource.getString("REMOTE_MIRRORING_DISABLED_ACTIVATED");
					else
						return Resource.getString("REMOTE_MIRRORING_DISABLED_DEACTIVATED");
				}
				default:
				{
					return Resource.getString("FEATURE_DISABLED");
				}

			}

		}
		else
		{
			int partitionExistingCount;
			// Every enabled branch builds on this prefix, except the partition-over-limit and
			// unknown-capability cases, which return other text and drop the buffer.
			statusString.append(Resource.getString("FEATURE_ENABLED"));
			switch(capValue)
			{
				case 2:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
					// Example: with 5 partitions defined and a maximum of 4, the noncompliant text
					// is returned; with 3 of 4, the enabled text plus the partition details is
					// returned.
					partitionExistingCount = m_StorageArrayInfo.getDefinedPartitionCount();
					if (partitionExistingCount > m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount())
						return Resource.getString("FEATURE_NONCOMPLIANT");
					statusString.append(createPartitonFeatureStatusDetails());
					return statusString.toString();
				case 12:
					// The count is the length of the snapshot volume array; the singular key is
					// used only for exactly 1, so 0 takes the plural key.
					partitionExistingCount = m_StorageArrayInfo.getSnapshotVolumeInfos().length;
					messageArguments[0] = new Integer(partitionExistingCount);
					if (partitionExistingCount == 1)
						statusString.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_SNAPSHOT_EXISTING"), messageArguments));
					else
						statusString.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_SNAPSHOTS_EXISTING"), messageArguments));
					return statusString.toString();
				case 13:
					// When active, the text reports used mirror proxy volumes against the mirror
					// maximum, for example 2 of 8.
					if(m_StorageArrayInfo.getRemoteMirroringActive())
					{
						messageArguments[0] = new Integer(m_StorageArrayInfo.getMirrorProxyVolumeInfos().length);
						messageArguments[1] = new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxMirrors());
						statusString.append(MessageFormat.format(Resource.getString("FEATURE_ACTIVATED_X_OF_Y_USED"), messageArguments));
						return statusString.toString();
					}
					else
					{
						statusString.append(Resource.getString("FEATURE_DEACTIVATED"));
						return statusString.toString();
					}
				case 14:
					// Both count and maximum go to the format, but only the count decides between
					// the singular and plural key.
					partitionExistingCount = m_StorageArrayInfo.getVolumeCopyInfos().length;
					messageArguments[0] = new Integer( partitionExistingCount );
					messageArguments[1] = new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxVolCopys());
					if (partitionExistingCount == 1)
						statusString.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_VOLUME_COPY_EXISTING"), messageArguments));
					else
						statusString.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_VOLUME_COPIES_EXISTING"), messageArguments));
					return statusString.toString();
				// These capabilities add no details, so only the enabled prefix is returned.
				case 16:
				case 17:
					return statusString.toString();
				default:
					// An unknown capability is traced at level 0 and shown as UNKNOWN rather than
					// as enabled.
					Trace.println(0, "Unknown Capability value in PremiumFeatureInfo.getStatusString");
					return Resource.getString("UNKNOWN");
			}

		}

    }


	/**
	 * This method returns description with status of premium feature
	 */

    public String getDescriptionWithStatus()
    {

        // Both parts are recomputed on each call, so the status reflects the StorageArrayInfo's
        // values at call time.
        return  MessageFormat.format(Resource.getString("FEATURE_DESCRIPTION_WITH_STATUS"),
			                                        new Object[]
			                                        {
			                                            getDescription(),
			                                            getStatusString()
			                                        });
    }

	/**
	 * Returns icon for premium feature based on its current status.
	 */

	public Icon getStatusIcon()
	{
		// Stays null for an unknown capability, so callers can receive a null icon.
		ImageIcon icon = null;
		int capValue = this.getCapability().getValue();
		switch(capValue)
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
				boolean isEnabled = getIsEnabled();
				boolean mirroringActive = m_StorageArrayInfo.getRemoteMirroringActive();

				// Each of the four combinations of enabled and mirroring-active maps to its own
				// icon, and exactly one branch matches.
				if(isEnabled && mirroringActive)
					icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_ICON");
				else if(isEnabled && !mirroringActive)
					icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_ICON");
				else if(!isEnabled && mirroringActive)
					icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_ICON");
				else if(!isEnabled && !mirroringActive)
					icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_ICON");

				break;
			}
			case 14:
				if(getIsEnabled())
					icon = Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_ENABLED_ICON");
				else
					icon = Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_DISABLED_ICON");
					break;
			case 16:
				if(getIsEnabled())
					icon = Resource.getIcon(getClass(), "MIXED_DRIVE_TYPES_LICENSE_ENABLED_ICON");
				else
					icon = Resource.getIcon(getClass(), "MIXED_DRIVE_TYPES_LICENSE_DISABLED_ICON");
					break;
			case 17:
				if(getIsEnabled())
					icon = Resource.getIcon(getClass(), "GOLD_KEY_LICENSE_ENABLED_ICON");
				else
					icon = Resource.getIcon(getClass(), "GOLD_KEY_LICENSE_DISABLED_ICON");
					break;
			default:
				Trace.println(0, "Unknown Capability for PremiumFeatureInfo.getStatusIcon");
				break;

		}
		return icon;

	}

    /**
     * Returns the same text as getDescription, so anything showing this object through toString
     * shows the description.
     */
    public String toString()
    {
        return m_Description;
    }



	/**
	 * This method creates Status details only for Storage Partition premiun feature.
	 */

    private String createPartitonFeatureStatusDetails()
    {
		String partitionStatusDetails = null;
		Object[] messageArguments = new Object[2];
		// Slot 0 holds the defined partition count and slot 1 the maximum, matching the x-of-y
		// format.
		messageArguments[0] = new Integer(m_StorageArrayInfo.getDefinedPartitionCount());
		messageArguments[1] = new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount());
		// Only the capability matching the first element of this array gets the usage counts; any
		// other partition capability is shown as superseded. Indexing element 0 requires the
		// returned array to be non-empty.
		PremiumFeature[] partitionPF = JALUtil.getPartitionFeatures(m_StorageArrayInfo, true);
		if(partitionPF[0].getCapability().getValue() == this.getCapability().getValue() )
			partitionStatusDetails  = MessageFormat.format(Resource.getString("FEATURE_X_OF_Y_USED"), messageArguments);
		else
			partitionStatusDetails = Resource.getString("FEATURE_SUPERCEDED_IN_PARENTHESIS");
		return partitionStatusDetails;
    }
}
