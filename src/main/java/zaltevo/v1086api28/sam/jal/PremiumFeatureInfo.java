/*
 * Wraps a PremiumFeature together with the StorageArrayInfo it belongs to, and turns the feature's
 * capability code and flags into display text and icons. The description is worked out once in the
 * constructor and then returned by getDescription and toString. getStatusString checks compliance,
 * limits and the enabled flag first, and only for enabled features appends usage details read from
 * the storage array. getDescriptionWithStatus merges the description and status into one formatted
 * string. getStatusIcon picks an icon key from the capability and the enabled flag, and also uses
 * remote-mirroring activation for capability 13.
 */
package zaltevo.v1086api28.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.util.SamUtilities;
import zaltevo.v1086api28.symbol.PremiumFeature;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
* The JAL extension to the SYMbol premium feature class.
*/
public class PremiumFeatureInfo extends PremiumFeature
{
	/** The description of this premium feature */
	private String m_Description = null;
	
	/**
	 * Storage array that the status and icon methods read for counts, maximums and
	 * remote-mirroring activation; it is dereferenced without a null check.
	 */
	private StorageArrayInfo m_StorageArrayInfo = null; 

	public PremiumFeatureInfo(PremiumFeature premiumFeature,
		StorageArrayInfo saInfo)
	{
		super(premiumFeature);
		
		m_StorageArrayInfo = saInfo;
		// Worked out once here, so getDescription and toString return the same string without
		// another SamUtilities lookup.
		m_Description = SamUtilities.getCapabilityDisplayString(
			getCapability().getValue());
	}

	/**
	* Gets the description of this premium feature; for example, Remote Volume,
	* Partitions, Snapshot, etc.
	*/
	public String getDescription()
	{
		return m_Description;
	}

	/**
	* return the status of this premium feature; for example,
	* enabled, disabled or noncompliant
	*/
	public String getStatusString()
	{
		// Two slots shared by the switch cases, holding a count and a maximum; the capability 12
		// case fills only args[0].
		Object[] args = new Object[2];
		// Gets text only when the feature is enabled; every earlier branch returns a fixed string
		// instead.
		StringBuffer status = new StringBuffer(128);
		int capability = getCapability().getValue();
		
		// Noncompliance wins over everything, and the limits check below applies only to 12, 13,
		// 14, 16 and 17; for example capability 14 out of limits is reported noncompliant, while
		// capability 2 out of limits falls through to its own partition-count check.
		if ( !getIsCompliant() )
		{
			return Resource.getString("FEATURE_NONCOMPLIANT");
		}
		else if ( !getIsWithinLimits() && 
			(capability == 17 ||
			 capability == 16 ||
			 capability == 13 ||
			 capability == 12 ||
			 capability == 14) )
		{
			return Resource.getString("FEATURE_NONCOMPLIANT");
		}
		else if ( !getIsEnabled() )
		{
			// A disabled feature gets no usage details; capability 13 instead reports whether
			// remote mirroring is still active, for example disabled but active gives the
			// DISABLED_ACTIVATED string.
			if ( capability != 13 )
			{
				return Resource.getString("FEATURE_DISABLED");
			}
			else
			{
				if ( m_StorageArrayInfo.getRemoteMirroringActive() )
				{
					return Resource.getString(
						"REMOTE_MIRRORING_DISABLED_ACTIVATED");
				}
				else
				{
					return Resource.getString(
						"REMOTE_MIRRORING_DISABLED_DEACTIVATED");
				}
			}
		}
		else
		{
			// Only enabled features reach the switch below, which appends details after this text.
			status.append(Resource.getString("FEATURE_ENABLED"));
		}

		switch ( capability )
		{
			case 2:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			{
				// If any member defined is the same, there must be
				// an active feature. Otherwise, this feature has been
				// superceded.
				if ( m_StorageArrayInfo.getDefinedPartitionCount() >
					 m_StorageArrayInfo.getFeatureParameters().
					 	getMaxPartitionCount() )
				{
					// Replaces the whole status, enabled text included; for example 9 defined
					// partitions with a maximum of 8 returns this, while 8 of 8 continues.
					return Resource.getString("FEATURE_NONCOMPLIANT");
				}
				
				status.append(createPartitonFeatureStatusDetails());
	
				break;
			}
			case 13:
			{
				if ( m_StorageArrayInfo.getRemoteMirroringActive() )
				{
					// Fills an "x of y" message with the mirror proxy volume count and the maximum
					// mirrors, for example 3 and 16.
					args[0] = new Integer(
						m_StorageArrayInfo.getMirrorProxyVolumeInfos().length);
					args[1] = new Integer(
						m_StorageArrayInfo.getFeatureParameters().
						getMaxMirrors());
					status.append(MessageFormat.format(
						Resource.getString("FEATURE_ACTIVATED_X_OF_Y_USED"),
						args));
				}
				else
				{
					status.append(Resource.getString("FEATURE_DEACTIVATED"));
				}		
				break;
			}
			case 14:
			{
				int volCopysInUse = m_StorageArrayInfo.
					getVolumeCopyInfos().length;
				int maxVolCopys = m_StorageArrayInfo.
					getFeatureParameters().getMaxVolCopys();
				args[0] = new Integer(volCopysInUse);
				args[1] = new Integer(maxVolCopys);
				// Only a count of exactly 1 uses the singular key; 0 and 2 or more use the plural
				// key.
				if ( volCopysInUse == 1 )
				{
					status.append(MessageFormat.format(
						Resource.getString(
							"PREMIUM_FEATURE_VOLUME_COPY_EXISTING"),
						args));
				}
				else
				{
					status.append(MessageFormat.format(
						Resource.getString(
							"PREMIUM_FEATURE_VOLUME_COPIES_EXISTING"),
						args));
				}
				break;
			}
			case 12:
			{
				int snapShotCount = m_StorageArrayInfo.
					getSnapshotVolumeInfos().length;
				args[0] = new Integer(snapShotCount);
				// Same rule as the volume-copy case: exactly one snapshot takes the singular key,
				// and any other count, 0 included, takes the plural key.
				if ( snapShotCount == 1 )
				{
					status.append(MessageFormat.format(
						Resource.getString(
							"PREMIUM_FEATURE_SNAPSHOT_EXISTING"),
						args));
				}
				else
				{
					status.append(MessageFormat.format(
						Resource.getString(
							"PREMIUM_FEATURE_SNAPSHOTS_EXISTING"),
						args));
				}
				break;
			}
			// These capabilities show only the enabled text, with no usage details.
			case 16:
			case 17:
			{
				break;
			}
			default:
			{
				// Any other code discards the enabled text already built and returns the unknown
				// string.
				Trace.println(0,
				"Unknown Capability value in PremiumFeatureInfo.getStatusString");
				return Resource.getString("UNKNOWN");
			}
		}

		return status.toString();
	}
	
	/**
	 * Calls getStatusString on each call, so the result follows the current storage array counts.
	 */
	public String getDescriptionWithStatus()
	{
		Object[] args =
		{
			getDescription(), getStatusString()
		};
		return MessageFormat.format(
			Resource.getString("FEATURE_DESCRIPTION_WITH_STATUS"), args);
	}
	
	public Icon getStatusIcon()
	{
		Icon icon = null;
		// Capabilities 2 and 7 to 11 share one pair of icons; 13 picks from four icons keyed by
		// enabled and active.
		switch ( getCapability().getValue() )
		{
			case 2:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			{
				if ( getIsEnabled() )
				{
					icon = Resource.getIcon(getClass(),
						"STOR_PART_LICENSE_ENABLED_ICON");
				}
				else
				{
					icon = Resource.getIcon(getClass(),
						"STOR_PART_LICENSE_DISABLED_ICON");
				}
				break;
			}
			case 14:
			{
				if ( getIsEnabled() )
				{
					icon = Resource.getIcon(getClass(),
						"VOLUMECOPY_LICENSE_ENABLED_ICON");
				}
				else
				{
					icon = Resource.getIcon(getClass(),
						"VOLUMECOPY_LICENSE_DISABLED_ICON");
				}
				
				break;
			}
			case 12:
			{
				if ( getIsEnabled() )
				{
					icon = Resource.getIcon(getClass(),
						"SNAPSHOT_LICENSE_ENABLED_ICON");
				}
				else
				{
					icon = Resource.getIcon(getClass(),
						"SNAPSHOT_LICENSE_DISABLED_ICON");
				}
				break;
			}
			case 13:
			{
				boolean isEnabled = getIsEnabled();
				boolean isRVMActive = m_StorageArrayInfo.getRemoteMirroringActive();
				if ( isEnabled && isRVMActive )
				{
					icon = Resource.getIcon(getClass(), 
						"REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_ICON");
				}
				else if ( isEnabled && !isRVMActive )
				{
					icon = Resource.getIcon(getClass(), 
						"REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_ICON");
				}
				else if ( !isEnabled && isRVMActive )
				{
					icon = Resource.getIcon(getClass(), 
						"REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_ICON");
				}
				else // Must be (!isEnabled && !isRVMActive)
				{
					icon = Resource.getIcon(getClass(), 
						"REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_ICON");
				}
				
				break;
			}
			case 17:
			{
				if ( getIsEnabled() )
				{
					icon = Resource.getIcon(getClass(),
						"GOLD_KEY_LICENSE_ENABLED_ICON");
				}
				else
				{
					icon = Resource.getIcon(getClass(),
						"GOLD_KEY_LICENSE_DISABLED_ICON");
				}
				break;
			}
			case 16:
			{
				if ( getIsEnabled() )
				{
					icon = Resource.getIcon(getClass(),
						"MIXED_DRIVE_TYPES_LICENSE_ENABLED_ICON");
				}
				else
				{
					icon = Resource.getIcon(getClass(),
						"MIXED_DRIVE_TYPES_LICENSE_DISABLED_ICON");
				}
				break;
			}
			default:
			{
				// Leaves icon null, so callers get null for an unlisted capability.
				Trace.println(0,
					"Unknown Capability for PremiumFeatureInfo.getStatusIcon");
			}
		}
		
		return icon;
	}
	
	/**
	 * Returns the description so the object reads as its feature name wherever it is rendered as
	 * text.
	 */
	public String toString()
	{
		return m_Description;
	}

	/**
	 * Called only for enabled partition capabilities; it reads element 0 of the partition features
	 * without a length check.
	 */
	private String createPartitonFeatureStatusDetails()
	{
		Object[] args = new Object[2];
		args[0] = new Integer(
			m_StorageArrayInfo.getDefinedPartitionCount());
		args[1] = new Integer(
			m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount());
		PremiumFeatureInfo[] partitionFeatures =
			JALUtil.getPartitionFeatures(m_StorageArrayInfo, true);
		String details = null;
		// The feature listed first by JALUtil is the active one; a match gives "x of y used", and
		// any other partition feature is shown as superseded.
		if ( partitionFeatures[0].getCapability().getValue() ==
			this.getCapability().getValue() )
		{
			details = MessageFormat.format(
			Resource.getString("FEATURE_X_OF_Y_USED"), args);
		}
		else
		{
			details = Resource.getString("FEATURE_SUPERCEDED_IN_PARENTHESIS");
		}
		
		return details;
	}
}
