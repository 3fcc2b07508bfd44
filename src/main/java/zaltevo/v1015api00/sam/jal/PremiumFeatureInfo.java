/*
 * Wraps a premium feature record together with its storage array so the feature can be shown as a
 * localized description, status text and icon. The description is computed once at construction
 * from the capability value. Status text and icon are recomputed on every call from the feature's
 * compliance, limit and enable flags and from counts read from the storage array.
 * getDescriptionWithStatus joins description and status into one message, and the partition detail
 * asks the array's partition features which one carries the usage count.
 */
package zaltevo.v1015api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.symbol.PremiumFeature;

import javax.swing.Icon;

public class PremiumFeatureInfo
	extends PremiumFeature
{
	private String	m_Description;
	/**
	 * Supplies the remote mirroring state, partition counts, snapshot, copy and mirror lists, and
	 * the limits used in the status text; it must be non-null for any capability whose branch
	 * reads it.
	 */
	private zaltevo.v1015api00.sam.jal.StorageArrayInfo m_StorageArrayInfo;

	public PremiumFeatureInfo(zaltevo.v1015api00.symbol.PremiumFeature info, StorageArrayInfo storageArrayInfo)
	{
		super(info);
		m_StorageArrayInfo = storageArrayInfo;
		// Cached because the capability value does not change after the superclass copy; toString
		// returns this same string, so list displays show only the description.
		m_Description = SamUtilities.getCapabilityDisplayString(getCapability().getValue());
	}
	public String getDescription()
	{
		return m_Description;
	}
	/**
	 * Checks run in priority order: non-compliant first, then out-of-limits for the capabilities
	 * listed below, then disabled, and only then the enabled detail; e.g. a disabled feature that
	 * is also non-compliant reports non-compliance.
	 */
	public String getStatusString()
	{
		StringBuffer buf = new StringBuffer(128);
		int capabilityValue = getCapability().getValue();
		if(!getIsCompliant())
			return Resource.getString("FEATURE_NONCOMPLIANT");
		// Only these five capabilities turn an out-of-limits flag into non-compliance; partition
		// capabilities compare partition counts further down instead, and any other value falls
		// through.
		if(!getIsWithinLimits())
		{
			// gold key, mixed drive types, remote mirroring, snapshot, volume copy
			switch( capabilityValue )
			{
			case 17:
			case 16:
			case 13:
			case 12:
			case 14:
				return Resource.getString("FEATURE_NONCOMPLIANT");
			}
		}
		if( getIsEnabled() == false)
		{
			// For remote mirroring, the disabled text still depends on whether the array reports
			// mirroring as active.
			if(capabilityValue == 13)
			{
				if(m_StorageArrayInfo.getRemoteMirroringActive())
					return Resource.getString("REMOTE_MIRRORING_DISABLED_ACTIVATED");
				else
					return Resource.getString("REMOTE_MIRRORING_DISABLED_DEACTIVATED");
			}
			else
				return Resource.getString("FEATURE_DISABLED");
		}
		// From here the result starts with the enabled text and each case appends its detail; the
		// partition overflow and default cases return without that prefix.
		buf.append(Resource.getString("FEATURE_ENABLED"));
		switch( capabilityValue )
		{
		// partitioning related capabilities
		case 2:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			// More defined partitions than the feature parameters allow gives non-compliance even
			// though the feature is enabled, e.g. 9 defined against a maximum of 8.
			if (m_StorageArrayInfo.getDefinedPartitionCount() > m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount())
				return Resource.getString("FEATURE_NONCOMPLIANT");
			else
				buf.append(createPartitonFeatureStatusDetails());
			break;
		case 12:
		{
			// The count is the length of the array's snapshot volume list; only element 0 of the
			// argument array is filled for the snapshot messages.
			int num = m_StorageArrayInfo.getSnapshotVolumeInfos().length;
			Object[] msgArgsArray = new Object[2];
			msgArgsArray[0] = new Integer(num);
			if( num == 1)
			buf.append(java.text.MessageFormat.format( Resource.getString("PREMIUM_FEATURE_SNAPSHOT_EXISTING"),
								msgArgsArray ));
			else// 0 or more than 1
			buf.append(java.text.MessageFormat.format( Resource.getString("PREMIUM_FEATURE_SNAPSHOTS_EXISTING"),
								msgArgsArray ));
		}
		break;
		case 14:
		{
			int num = m_StorageArrayInfo.getVolumeCopyInfos().length;
			Object[] msgArgsArray = new Object[2];
			msgArgsArray[0] = new Integer(num);
			// The volume copy messages receive both the current copy count and the maximum from
			// the feature parameters.
			msgArgsArray[1] = new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxVolCopys());

			if( num == 1)
			buf.append(java.text.MessageFormat.format( Resource.getString("PREMIUM_FEATURE_VOLUME_COPY_EXISTING"),
								msgArgsArray ));
			else// 0 or more than 1
			buf.append(java.text.MessageFormat.format( Resource.getString("PREMIUM_FEATURE_VOLUME_COPIES_EXISTING"),
								msgArgsArray ));
		}
		break;

		case 13:
			// When active, the message gets the mirror proxy volume count and the maximum mirror
			// count; otherwise only the deactivated text is appended.
			if(m_StorageArrayInfo.getRemoteMirroringActive())
			{
				Object[] msgArgsArray = new Object[2];
				msgArgsArray[0] = new Integer( m_StorageArrayInfo.getMirrorProxyVolumeInfos().length );
				msgArgsArray[1] = new Integer( m_StorageArrayInfo.getFeatureParameters().getMaxMirrors() );
				buf.append(java.text.MessageFormat.format(
					Resource.getString("FEATURE_ACTIVATED_X_OF_Y_USED"), msgArgsArray ));
			}
			else
			{
				buf.append(Resource.getString("FEATURE_DEACTIVATED"));
			}

			break;

		case 16:
			//Nothing to do here
			break;

		case 17:
			//Nothing to do here
			break;

		// Any capability not listed logs a trace line at level 0 and returns the unknown text
		// instead of the enabled prefix.
		default:
			Trace.println(0, "Unknown Capability value in PremiumFeatureInfo.getStatusString");
			return Resource.getString("UNKNOWN");
		}
		return(buf.toString());
	}


	/**
	 * Because this calls getStatusString each time, the combined text always reflects the current
	 * array state.
	 */
	public String getDescriptionWithStatus()
	{
		Object[] msgArgsArray = new Object[2];
		msgArgsArray[0] = getDescription();
		msgArgsArray[1] = getStatusString();
                return java.text.MessageFormat.format(Resource.getString("FEATURE_DESCRIPTION_WITH_STATUS"), msgArgsArray);
	}


	public Icon getStatusIcon()
	{
		javax.swing.ImageIcon icon = null;
		// The icon key depends on the capability and the enabled flag; remote mirroring also reads
		// the array's activation flag, giving four combinations.
		switch(getCapability().getValue())
		{
		// partitioning related capabilities
		case 2:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
			if( getIsEnabled())
				icon = Resource.getIcon(getClass(), "STOR_PART_LICENSE_ENABLED_ICON");
			else
				icon = Resource.getIcon(getClass(), "STOR_PART_LICENSE_DISABLED_ICON");
			break;

		case 12:
			if( getIsEnabled() )
				icon = Resource.getIcon(getClass(), "SNAPSHOT_LICENSE_ENABLED_ICON");
			else
				icon = Resource.getIcon(getClass(), "SNAPSHOT_LICENSE_DISABLED_ICON");
			break;

        case 13:
            boolean isEnabled =  getIsEnabled();
            boolean isActivated = m_StorageArrayInfo.getRemoteMirroringActive();
			if( isEnabled && isActivated )
				icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_ICON" );
            else if( isEnabled && !isActivated )
                icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_ICON" );
            else if( !isEnabled && isActivated )
                icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_ICON" );
            else
                icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_ICON" );
			break;

		case 14:
			if( getIsEnabled())
				icon = Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_ENABLED_ICON");
			else
				icon = Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_DISABLED_ICON");
			break;

		case 16:
			if( getIsEnabled())
				icon = Resource.getIcon(getClass(), "MIXED_DRIVE_TYPES_LICENSE_ENABLED_ICON");
			else
				icon = Resource.getIcon(getClass(), "MIXED_DRIVE_TYPES_LICENSE_DISABLED_ICON");
			break;

		case 17:
			if( getIsEnabled())
				icon = Resource.getIcon(getClass(), "GOLD_KEY_LICENSE_ENABLED_ICON");
			else
				icon = Resource.getIcon(getClass(), "GOLD_KEY_LICENSE_DISABLED_ICON");
			break;

		// An unlisted capability leaves the icon null, so callers receive null.
		default:
			Trace.println(0, "Unknown Capability for PremiumFeatureInfo.getStatusIcon");
		}
		return( icon );
	}

	public String toString()
	{
		return(m_Description);
	}

	/**
	 * Returns either the usage message built from the defined and maximum partition counts or the
	 * superseded text.
	 */
	private String createPartitonFeatureStatusDetails()
	{
		Object[] msgArgsArray = new Object[2];

		String details = null;
		msgArgsArray[0] = new Integer( m_StorageArrayInfo.getDefinedPartitionCount() );
		msgArgsArray[1] = new Integer( m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount() );

		//Check if this is the feature that supercedes the others
		boolean isTheSuperceedingFeature = JALUtil.getPartitionFeatures(m_StorageArrayInfo, true)[0].getCapability().getValue() == getCapability().getValue();
		if( isTheSuperceedingFeature )
			details = java.text.MessageFormat.format( Resource.getString("FEATURE_X_OF_Y_USED"), msgArgsArray );
		else
			details = Resource.getString("FEATURE_SUPERCEDED_IN_PARENTHESIS");

		return details;
	}
}
