package zaltevo.v1075api14.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1075api14.sam.util.SamUtilities;
import zaltevo.v1075api14.symbol.PremiumFeature;

import java.text.MessageFormat;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class PremiumFeatureInfo extends PremiumFeature
{
	private StorageArrayInfo m_StorageArrayInfo;

	private String m_Description;

	public PremiumFeatureInfo(PremiumFeature pf, StorageArrayInfo si)
	{
		super(pf);
		m_StorageArrayInfo = si;
		m_Description = SamUtilities.getCapabilityDisplayString(getCapability().getValue());
	}

	/**
	 * Get a description of this category.
	 */
	public String getDescription()
	{
		return m_Description;
	}

	/**
	 * Get a String describing the status of a particular premium feature. The
	 * String is not really meant to be displayed directly. Instead, it should
	 * be included into a dialog that provides context as to what the String
	 * means. Error cases result in a a String along the lines of "Unknown."
	 * 
	 * @return a String describing the status of a particular premium feature.
	 */
	public String getStatusString()
	{
		Object[] args = new Object[2];

		// for use as we build up the return String...
		StringBuffer buffer = new StringBuffer(128);
		int capabilityValue = getCapability().getValue();

		// First check if we're out of compliance.
		//
		if (!getIsCompliant())
		{
			return Resource.getString("FEATURE_NONCOMPLIANT");
		}

		//
		// Check whether we're in compliance but not within the limits....
		//
		if (!getIsWithinLimits())
		{
			//
			// Gold key, mixed drive types, remote mirroring, snapshot and volume copy
			//
			if (capabilityValue == 17
					|| capabilityValue == 16
					|| capabilityValue == 13
					|| capabilityValue == 12 
					|| capabilityValue == 14)
			{
				return Resource.getString("FEATURE_NONCOMPLIANT");
			}
		}

		//
		// If we aren't enabled, use the generic disabled String.
		//
		if (!getIsEnabled())
		{
			//
			// Remote mirroring has a special disabled warning if it was activated.
			//
			if (capabilityValue == 13)
			{
				if (m_StorageArrayInfo.getRemoteMirroringActive())
				{
					return Resource.getString("REMOTE_MIRRORING_DISABLED_ACTIVATED");
				} 
				else
				{
					return Resource.getString("REMOTE_MIRRORING_DISABLED_DEACTIVATED");
				}
			} 
			else
			{
				return Resource.getString("FEATURE_DISABLED");
			}
		}
		//
		// However, if we are enabled, don't simply use the Enabled jal resource. We
		// also need to say something about how much of the capability we've used.
		// This is done for the individual types.
		//
		buffer.append(Resource.getString("FEATURE_ENABLED"));

		// Now on to the detailed reporting of how much we've used each of the
		// capabilities.
		//
		switch (capabilityValue)
		{
		// storage partitioning variants
		case 2:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			if (m_StorageArrayInfo.getDefinedPartitionCount() > m_StorageArrayInfo
					.getFeatureParameters().getMaxPartitionCount())
				return Resource.getString("FEATURE_NONCOMPLIANT");
			buffer.append(createPartitonFeatureStatusDetails());
			break;
		// snapshot
		case 12:
			int snapshotCount = m_StorageArrayInfo.getSnapshotVolumeInfos().length;
			args[0] = new Integer(snapshotCount);
			if (snapshotCount == 1)
			{
				buffer.append(MessageFormat.format(
								Resource.getString("PREMIUM_FEATURE_SNAPSHOT_EXISTING"),
								args));
			} 
			else
			{
				buffer.append(MessageFormat.format(
								Resource.getString("PREMIUM_FEATURE_SNAPSHOTS_EXISTING"),
								args));
			}
			break;
		// remote mirroring
		case 13:
			if (m_StorageArrayInfo.getRemoteMirroringActive())
			{

				args[0] = new Integer(m_StorageArrayInfo
						.getMirrorProxyVolumeInfos().length);
				args[1] = new Integer(m_StorageArrayInfo.getFeatureParameters()
						.getMaxMirrors());
				buffer.append(MessageFormat.format(
								Resource.getString("FEATURE_ACTIVATED_X_OF_Y_USED"),
								args));
			} 
			else
			{
				buffer.append(Resource.getString("FEATURE_DEACTIVATED"));
			}
			break;
		// volume copy
		case 14:
			int copyCount = m_StorageArrayInfo.getVolumeCopyInfos().length;
			args[0] = new Integer(copyCount);
			args[1] = new Integer(m_StorageArrayInfo.getFeatureParameters()
					.getMaxVolCopys());
			if (copyCount == 1)
			{
				buffer.append(MessageFormat.format(
								Resource.getString("PREMIUM_FEATURE_VOLUME_COPY_EXISTING"),
								args));
			} 
			else
			{
				buffer.append(MessageFormat.format(
								Resource.getString("PREMIUM_FEATURE_VOLUME_COPIES_EXISTING"),
								args));
			}
			break;
		// mixed drive types, gold key
		case 16:
		case 17:
			//
			// These are the ones that have no additional detail to add.
			//
			break;
		default:
			Trace.println(0,"Unknown Capability value in PremiumFeatureInfo.getStatusString");
            return Resource.getString("UNKNOWN");
            
        }
        return buffer.toString();
    }


    /**
     * Get a String containing a descriptions of this premium feature.
     * 
     * @return a String containin a description of this premium feature.
     */
    public String getDescriptionWithStatus()
    {
        return MessageFormat.format(Resource.getString("FEATURE_DESCRIPTION_WITH_STATUS"),
                                    getDescription(), getStatusString());
    }


    /**
     * Determine the appropriate small icon to display in user interface elements
     * that are presenting information about the status of this Premium Feature.
     * 
     * @return one the appropriate small icon to display in user interface elements
     * that are presenting information about the status of this Premium
     * Feature.
     */
    public Icon getStatusIcon()
    {
        ImageIcon icon = null;

        int capabilityValue = getCapability().getValue();

        switch (capabilityValue)
        {
        // storage partitioning variants
        case 2:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
            if (getIsEnabled()) {
                 icon = Resource.getIcon(getClass(),
                                         "STOR_PART_LICENSE_ENABLED_ICON");
            } else {
                 icon = Resource.getIcon(getClass(),
                                         "STOR_PART_LICENSE_DISABLED_ICON");
            }
            break;
        // snapshot
        case 12:
            if (getIsEnabled()) {
                 icon = Resource.getIcon(getClass(),
                                         "SNAPSHOT_LICENSE_ENABLED_ICON");
            } else {
                 icon = Resource.getIcon(getClass(),
                                         "SNAPSHOT_LICENSE_DISABLED_ICON");
            }
            break;
        // remote mirroring
        case 13:
            {
                 boolean enabled = getIsEnabled();
                 boolean activated = m_StorageArrayInfo.getRemoteMirroringActive();

                 if (enabled && activated) {
                     icon =
                             Resource.getIcon(getClass(),
                                              "REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_ICON");
                 } else if (enabled && !activated) {
                     icon =
                             Resource.getIcon(getClass(),
                                              "REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_ICON");
                 } else if (!enabled&&activated){
                     icon =
                             Resource.getIcon(getClass(),
                                              "REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_ICON");
                 } else {
                     icon =
                             Resource.getIcon(getClass(),
                                              "REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_ICON");
                 }
            }
            break;
        // volume copy
        case 14:
            if (getIsEnabled()) {
                 icon = Resource.getIcon(getClass(),
                                         "VOLUMECOPY_LICENSE_ENABLED_ICON");
            } else {
                 icon = Resource.getIcon(getClass(),
                                         "VOLUMECOPY_LICENSE_DISABLED_ICON");
            }
            break;
        // mixed drive types
        case 16:
            if (getIsEnabled()) {
                 icon = Resource.getIcon(getClass(),
                                         "MIXED_DRIVE_TYPES_LICENSE_ENABLED_ICON");
            } else {
                 icon = Resource.getIcon(getClass(),
                                         "MIXED_DRIVE_TYPES_LICENSE_DISABLED_ICON");
            }
            break;
        // gold key
        case 17:
            if (getIsEnabled()) {
                 icon = Resource.getIcon(getClass(),
                                         "GOLD_KEY_LICENSE_ENABLED_ICON");
            } else {
                 icon = Resource.getIcon(getClass(),
                                         "GOLD_KEY_LICENSE_DISABLED_ICON");
            }
            break;
        default:
            Trace.println(0,"Unknown Capability for PremiumFeatureInfo.getStatusIcon");
            break;
        }
        return icon;
    }


    /**
     * Return a String describing this instance of PremiumFeatureInfo.
     * 
     * @return a String describing this instance of PremiumFeatureInfo.
     */
    @Override
    public String toString ()
    {
        return m_Description;
    }


    private String createPartitonFeatureStatusDetails()
    {
        // we can easily count how many partitions there are.
        Object[] args = new Object[2];
        args[0] = new Integer(m_StorageArrayInfo.getDefinedPartitionCount());

        args[1] =
                new Integer(m_StorageArrayInfo.getFeatureParameters()
                        .getMaxPartitionCount());

        String details;

        // but for the types of partitions/features, we must use some
        // extra cleverness to deduce the type of feature.
        //
        PremiumFeatureInfo[] partitionFeatures =
                JALUtil.getPartitionFeatures(m_StorageArrayInfo, true);

        //
        // Determine whether this premium feature is the one that gets
        // turned on as a superceding feature. If it is not, use the
        // message indicating that it is superceded.
        //
        if (partitionFeatures[0].getCapability().getValue() == getCapability()
                .getValue())
        {

            details =
                    MessageFormat.format(Resource.getString("FEATURE_X_OF_Y_USED"),
                            args);
        } 
        else
        {
            details =
                    Resource.getString("FEATURE_SUPERCEDED_IN_PARENTHESIS");
        }

        return details;
    }
}
