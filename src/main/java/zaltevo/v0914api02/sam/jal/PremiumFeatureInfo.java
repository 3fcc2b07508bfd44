/*
 * Pairs a premium feature with its storage array state to build display text and icons. The
 * description is resolved once at construction. getStatusString reads compliance, limits, enabled
 * state and array counts again on every call, checking them in that order so that the first
 * failing check decides the text. getDescriptionWithStatus joins description and status.
 * getStatusIcon picks an icon by capability and license state. All strings and icons are looked up
 * by key through Resource.
 */
package zaltevo.v0914api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.util.SamUtilities;
import zaltevo.v0914api02.symbol.PremiumFeature;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * Wraps a premium feature and its state.
 */
public class PremiumFeatureInfo extends PremiumFeature
{
	private String	m_Description;
	/**
	 * Read for mirroring, copy, snapshot and partition counts. It is dereferenced without a null
	 * check in those branches.
	 */
	private StorageArrayInfo m_StorageArrayInfo;
	
	/**
	 * Wraps PremiumFeature with PremiumFeatureInfo object.
	 */
	public PremiumFeatureInfo(PremiumFeature pf, StorageArrayInfo sai)
	{
		super(pf);
		m_StorageArrayInfo = sai;
		// Computed once from the capability value; getDescription and toString both return this
		// cached text.
		m_Description = SamUtilities.getCapabilityDisplayString(getCapability().getValue());
	}
	
	/**
	 * Returns a description of this object.
	 */
	public String	getDescription()
	{
		return m_Description;
	}
	
	/**
	 * Returns the status of this feature.
	 * Must call each time because there is status outside the enabled/disabled state.
	 */
	public String getStatusString()
	{
		// Shared by the count-formatting branches. Each fills slot 0, and all but the snapshot
		// branch also fill slot 1.
		Object[] arguments = new Object[2];
		StringBuffer buffer = new StringBuffer(128);
		int value = getCapability().getValue();
		
		// Non-compliance takes precedence over every other state, including disabled.
		if (! getIsCompliant())
			return Resource.getString("NONCOMPLIANT");
		
		if (! getIsWithinLimits())
		{
			// Being over limits marks only these five capabilities non-compliant; others fall
			// through to the enabled and disabled checks.
			if (value ==  17 
			 || value ==  16
			 || value ==  13
			 || value ==  12
			 || value ==  14)
			{
				return Resource.getString("NONCOMPLIANT");
			}
		}
		
		// A disabled feature returns here, so the enabled details below never apply. Only
		// capability 13 further separates the text by whether the array reports mirroring active.
		if (! getIsEnabled())
		{
			// 13 is remote mirroring
			if (value == 13)
			{
				if (m_StorageArrayInfo.getRemoteMirroringActive())
					return Resource.getString("REMOTE_MIRRORING_DISABLED_ACTIVATED");
				else
					return Resource.getString("REMOTE_MIRRORING_DISABLED_DEACTIVATED");
			}
			else
				return Resource.getString("DISABLED");
		}
		
		// Details are appended after the enabled label. Branches that return early discard the
		// buffer instead.
		buffer.append(Resource.getString("ENABLED"));
		
		switch (value)
		{
		
			// remote mirroring
			case 13:
			
				if (m_StorageArrayInfo.getRemoteMirroringActive())
				{
					// Example: 2 mirror proxy volumes and a maximum of 8 give arguments {2, 8} for
					// the X of Y pattern.
					arguments[0] = new Integer(m_StorageArrayInfo.getMirrorProxyVolumeInfos().length);
					arguments[1] = new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxMirrors());
					buffer.append(MessageFormat.format(Resource.getString("FEATURE_ACTIVATED_X_OF_Y_USED"), arguments));
				}
				else
				{
					 buffer.append(Resource.getString("FEATURE_DEACTIVATED"));
				}
				break;
				
			// volume copy
			case 14:
				int existingval = m_StorageArrayInfo.getVolumeCopyInfos().length;
				
				arguments[0] = new Integer(existingval);
				arguments[1] =  new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxVolCopys());
				
				// Exactly one existing copy selects the singular pattern; zero, or two or more,
				// use the plural one.
				if (existingval == 1)
					buffer.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_VOLUME_COPY_EXISTING"),
										arguments));
				else
					buffer.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_VOLUME_COPIES_EXISTING"),
									arguments));
				break;
			
			// gold key and mixed drive types
			case 17:
			case 16:
				// nothing need to be added
				break;
				
			// partition features
			case 2:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			
				// Even for an enabled feature, more defined partitions than the maximum (for
				// example 5 against 4) reports non-compliant and drops the enabled label.
				if (m_StorageArrayInfo.getDefinedPartitionCount() > m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount())
				{
					return Resource.getString("NONCOMPLIANT");
				}

				buffer.append(createPartitonFeatureStatusDetails());
				break;

			// snapshots
			case 12:
				int count = m_StorageArrayInfo.getSnapshotVolumeInfos().length;
				arguments[0] = new Integer(count);
				if (count == 1)
				{
					// singular, only 1 snapshot
					buffer.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_SNAPSHOT_EXISTING"), arguments));
				}
				else
				{
					buffer.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_SNAPSHOTS_EXISTING"), arguments));
				}
				break;
	   
			// Unlisted capability values are traced and shown as unknown rather than enabled.
			default:
				Trace.println(0, "Unknown Capability value in PremiumFeatureInfo.getStatusString");
				return Resource.getString("UNKNOWN");
		}
		
		return buffer.toString();
	}


	/**
	 * Returns the description and status string combined.
	 */
	public String getDescriptionWithStatus()
	{
		// The status is recomputed through getStatusString on each call, so the combined text
		// reflects the current array state.
		String[] arguments = new String[2];
		
		arguments[0] = getDescription();
		arguments[1] = getStatusString();
		
		return MessageFormat.format(Resource.getString("DESCRIPTION_WITH_STATUS"), arguments);
	}

	/**
	 * Returns the icon for this feature.
	 */
	public Icon getStatusIcon()
	{
		// Stays null for unlisted capability values, so callers can receive no icon.
		Icon icon = null;
		
		switch (getCapability().getValue())
		{
		
			// remote mirroring
			case 13:
				// For mirroring, both the license and the array's activation state choose among
				// four icons; the other capabilities look at the license only.
				boolean licenseEnabled = getIsEnabled();
				boolean activated = m_StorageArrayInfo.getRemoteMirroringActive();
				
				if (licenseEnabled && activated)
					icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_ICON");
				else if (licenseEnabled && ! activated)
					icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_ICON");
				else if (! licenseEnabled && activated)
					icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_ICON");
				else
					icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_ICON");
				break;
			
			// volume copy
			case 14:
				if (getIsEnabled())
					icon = Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_ENABLED_ICON");
				else
					icon = Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_DISABLED_ICON");
				break;
			
			// partition features
			case 2:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:

				if (getIsEnabled())
					icon = Resource.getIcon(getClass(), "STOR_PART_LICENSE_ENABLED_ICON");
				else
					icon = Resource.getIcon(getClass(), "STOR_PART_LICENSE_DISABLED_ICON");
				break;
			
			// mixed drive types
			case 16:
				if (getIsEnabled())
					icon = Resource.getIcon(getClass(), "MIXED_DRIVE_TYPES_LICENSE_ENABLED_ICON");
				else
					icon = Resource.getIcon(getClass(), "MIXED_DRIVE_TYPES_LICENSE_DISABLED_ICON");
				break;
			
			// gold key
			case 17:
			
				if (getIsEnabled())
					icon = Resource.getIcon(getClass(), "GOLD_KEY_LICENSE_ENABLED_ICON");
				else
					icon = Resource.getIcon(getClass(), "GOLD_KEY_LICENSE_DISABLED_ICON");
				break;
			
			// snapshots
			case 12:
				if (getIsEnabled())
					icon = Resource.getIcon(getClass(), "SNAPSHOT_LICENSE_ENABLED_ICON");
				else
					icon = Resource.getIcon(getClass(), "SNAPSHOT_LICENSE_DISABLED_ICON");
				break;
			
			default:
				Trace.println(0, "Unknown Capability for PremiumFeatureInfo.getStatusIcon");
				break;
		}
		
		return icon;
	}
	
	/**
	 * Returns the description of the capability.
	 */
	public String toString()
	{
		return m_Description;
	}
	
	/**
	 * Gives the used-of-maximum text only when this feature's capability matches the first entry
	 * returned by JALUtil.getPartitionFeatures; any other partition capability is shown as
	 * superseded.
	 */
	private String createPartitonFeatureStatusDetails()
	{
		PremiumFeature[] partitionFeatures = JALUtil.getPartitionFeatures(m_StorageArrayInfo, true);
		
		String result;
		Object[] arguments = new Object[2];
		int pfcount = m_StorageArrayInfo.getDefinedPartitionCount();
		int maxpartcount = m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();
		
		// Example: 3 defined partitions and a maximum of 8 fill {3, 8}.
		arguments[0] = new Integer(pfcount);
		arguments[1] = new Integer(maxpartcount);
		
		if (partitionFeatures[0].getCapability().getValue() == getCapability().getValue())
			result = MessageFormat.format(Resource.getString("FEATURE_X_OF_Y_USED"), arguments);
		else
			result = Resource.getString("SUPERCEDED_IN_PARENTHESIS");
		
		return result;
	}
}
