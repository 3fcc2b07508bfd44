/*
 * Wraps a premium feature record together with its storage array so the UI can show a localized
 * description, status text and icon for it. The constructor caches the description from the
 * capability value. getStatusString then checks compliance, limits and enablement in that order
 * before adding per-capability details drawn from the array's counts and feature parameters.
 * getDescriptionWithStatus joins both strings, and getStatusIcon picks an icon key from the
 * capability and enabled flag, with capability 13 also using the array's remote mirroring
 * activation. Partition capabilities defer to JALUtil's list of active partition features, so only
 * the first one shows usage counts.
 */
package zaltevo.v1120api13.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.symbol.PremiumFeature;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * <p>An instance of the PremiumFeatureInfo class provides information about a storage
 * array's Premium Feature licenses and compliance status.</p>
 */
public class PremiumFeatureInfo extends PremiumFeature
{
    /**
     * @param premiumFeature a PremiumFeature
     * @param saInfo StorageArrayInfo
     */
    public PremiumFeatureInfo(PremiumFeature premiumFeature, StorageArrayInfo saInfo)
    {
        super(premiumFeature);
        m_StorageArrayInfo = saInfo;
        // Computed once here from the capability value and returned unchanged by getDescription
        // and toString.
        m_Description = SamUtilities.getCapabilityDisplayString(getCapability().getValue());
    }

    public String getDescription()
    {
      return m_Description;
    }

    /**
     * Checks run in a fixed order. A non-compliant feature reports noncompliant before anything
     * else. Next, capabilities 12, 13, 14, 16 and 17 report noncompliant when outside their
     * limits. Then a disabled feature returns a disabled message. Only an enabled feature gets the
     * enabled text plus capability details.
     */
    public String getStatusString()
    {
        // Shared MessageFormat arguments for the branches below; the capability 12 branch fills
        // only the first slot and leaves the second null.
        Object[] args = new Object[2];
        StringBuffer status = new StringBuffer(128);
        int capabilityValue = getCapability().getValue();

        if ( !getIsCompliant())
            return Resource.getString( "FEATURE_NONCOMPLIANT" );

        // these features are reported as out of compliance when their limits are exceeded
        if ( !getIsWithinLimits())
        {
            // Partition capabilities 2 and 7 to 11 are not in this list; once enabled they are
            // checked against the defined partition count instead.
            switch( capabilityValue )
            {
                case 16:
                case 17:
                case 13:
                case 12:
                case 14:
                    return Resource.getString( "FEATURE_NONCOMPLIANT" );
            }
        }

        if ( ! getIsEnabled() )
        {
            switch( capabilityValue )
            {
                // A disabled capability 13 still picks one of two messages, depending on whether
                // remote mirroring is active on the array.
                case 13:
                    if (m_StorageArrayInfo.getRemoteMirroringActive())
                        return Resource.getString( "REMOTE_MIRRORING_DISABLED_ACTIVATED" );
                    else
                        return Resource.getString( "REMOTE_MIRRORING_DISABLED_DEACTIVATED" );
                default:
                    return Resource.getString( "FEATURE_DISABLED" );
            }
        }

        //appended if the capability is enabled.
        status.append( Resource.getString( "FEATURE_ENABLED" ) );

        // Any capability not listed falls to default and returns the unknown string, discarding
        // the enabled text already appended.
        switch( capabilityValue )
        {
            // ie the capability is licensed and activated
            //create a list of 1/x etc the partition stuff and append the text w/ parens here
            case 2:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                // For example, 5 defined partitions against a maximum of 4 returns noncompliant
                // with no enabled text, while 4 of 4 passes and appends the partition details.
                if (m_StorageArrayInfo.getDefinedPartitionCount() > m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount())
                {
                    // more partitions are defined than the feature allows
                    return Resource.getString( "FEATURE_NONCOMPLIANT" );
                }
                else
                    status.append( createPartitonFeatureStatusDetails() );
                break;
            case 14:
                int sanp = m_StorageArrayInfo.getVolumeCopyInfos().length;
                args[ 0 ] = new Integer ( sanp );
                args[ 1 ] = new Integer( m_StorageArrayInfo.getFeatureParameters().getMaxVolCopys());

                // Exactly one copy selects the singular message; 0 or 3 copies use the plural one,
                // and both get the count and the maximum.
                if ( sanp == 1 ) 
                {
                    status.append( MessageFormat.format( Resource.getString( "PREMIUM_FEATURE_VOLUME_COPY_EXISTING" ),
                                                                                        args ));
                }
                else
                {
                    status.append( MessageFormat.format( Resource.getString( "PREMIUM_FEATURE_VOLUME_COPIES_EXISTING" ),
                                                            args ));
                }
                break;
            case 13:
                // When active, the mirror proxy volume count is shown against the maximum mirrors;
                // otherwise only the deactivated suffix follows the enabled text.
                if (m_StorageArrayInfo.getRemoteMirroringActive())
                {
                    args[ 0 ] = new Integer( m_StorageArrayInfo.getMirrorProxyVolumeInfos().length );
                    args[ 1 ] = new Integer( m_StorageArrayInfo.getFeatureParameters().getMaxMirrors() );
                    status.append( MessageFormat.format( Resource.getString( "FEATURE_ACTIVATED_X_OF_Y_USED" ),
                                                            args ));
                }
                else
                    status.append( Resource.getString("FEATURE_DEACTIVATED") );

                break;
            case 12:
                int snap = m_StorageArrayInfo.getSnapshotVolumeInfos().length;
                args[ 0 ] = new Integer( snap );

                // Only the snapshot count is passed: a count of 1 picks the singular key and any
                // other count the plural key.
                if ( snap == 1 ) 
                {
                    status.append( MessageFormat.format( Resource.getString( "PREMIUM_FEATURE_SNAPSHOT_EXISTING" ),
                                                            args ));
                }
                else
                {
                    status.append( MessageFormat.format( Resource.getString( "PREMIUM_FEATURE_SNAPSHOTS_EXISTING" ),
                                                                                        args ));
                }
                break;
            // nothing to show but enabled to the string. 
            case 16:
            // These capabilities return the enabled text alone.
            case 17:
                break;
            default:
                Trace.println( 0,
                               "Unknown Capability value in PremiumFeatureInfo.getStatusString" );
                return Resource.getString( "UNKNOWN" );
        }

        return status.toString();
    }

    public String getDescriptionWithStatus()
    {
        // Recomputes the status on each call, while the description part is the value cached by
        // the constructor.
        return MessageFormat.format( Resource.getString( "FEATURE_DESCRIPTION_WITH_STATUS" ),
                                           getDescription(), getStatusString() );
    }

    /**
     * Returns null for any capability outside the listed cases after tracing it, so callers must
     * allow a null icon.
     */
    public Icon getStatusIcon()
    {
        Icon icon = null;

        switch( getCapability().getValue() )
        {
            case 14:
                if ( getIsEnabled() )
                    icon = Resource.getIcon( getClass(), "VOLUMECOPY_LICENSE_ENABLED_ICON" );
                else
                    icon = Resource.getIcon( getClass(), "VOLUMECOPY_LICENSE_DISABLED_ICON" );
                break;
            case 13:
                // Capability 13 has four icons, one for each combination of the enabled flag and
                // the array's remote mirroring activation.
                boolean isEnabled = getIsEnabled();
                boolean isRVMActive = m_StorageArrayInfo.getRemoteMirroringActive();
                if (isEnabled && isRVMActive)
                {
                    icon = Resource.getIcon( getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_ICON");
                }
                else if (isEnabled && ( ! isRVMActive) )
                {
                    icon = Resource.getIcon( getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_ICON");
                }
                else if ( ( ! isEnabled) && isRVMActive)
                {
                    icon = Resource.getIcon( getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_ICON");
                }
                else
                {
                    icon = Resource.getIcon( getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_ICON");
                }
                break;
            case 12:
                if ( getIsEnabled() )
                    icon = Resource.getIcon( getClass(), "SNAPSHOT_LICENSE_ENABLED_ICON" );
                else
                    icon = Resource.getIcon( getClass(), "SNAPSHOT_LICENSE_DISABLED_ICON" );
                break;
            case 2:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                if ( getIsEnabled() )
                    icon = Resource.getIcon( getClass(), "STOR_PART_LICENSE_ENABLED_ICON" );
                else
                    icon = Resource.getIcon( getClass(), "STOR_PART_LICENSE_DISABLED_ICON" );
                break;
            case 16:
                if ( getIsEnabled() )
                    icon = Resource.getIcon( getClass(), "MIXED_DRIVE_TYPES_LICENSE_ENABLED_ICON" );
                else
                    icon = Resource.getIcon( getClass(), "MIXED_DRIVE_TYPES_LICENSE_DISABLED_ICON" );
                break;
            case 17:
                if ( getIsEnabled() )
                    icon = Resource.getIcon( getClass(), "GOLD_KEY_LICENSE_ENABLED_ICON" );
                else
                    icon = Resource.getIcon( getClass(), "GOLD_KEY_LICENSE_DISABLED_ICON" );
                break;
            default:
                Trace.println( 0, "Unknown Capability for PremiumFeatureInfo.getStatusIcon" );
                break;
        }

        return icon;
    }

    public String toString()
    {
      return m_Description;
    }

    /**
     * Builds the partition detail text. If this feature's capability equals that of the first
     * entry JALUtil returns among the array's active partition features, it formats the defined
     * count against the maximum count. Any other partition feature is reported as superseded.
     */
    private String createPartitonFeatureStatusDetails()
    {
        String snapshotFeatureStatus = null;
        Object[] args = new Object[ 2 ];
        args[ 0 ] = new Integer( m_StorageArrayInfo.getDefinedPartitionCount() );
        args[ 1 ] = new Integer( m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount() );

        PremiumFeatureInfo activePartFeature[] =
                JALUtil.getPartitionFeatures(  m_StorageArrayInfo, true );

        // only the top partition feature shows the usage counts
        if ( activePartFeature[ 0 ].getCapability().getValue() == getCapability().getValue() )
        {
            snapshotFeatureStatus = MessageFormat.format
                                ( Resource.getString( "FEATURE_X_OF_Y_USED" ), args );
        }
        else
        {
            snapshotFeatureStatus = Resource.getString( "FEATURE_SUPERCEDED_IN_PARENTHESIS" );
        }
        return snapshotFeatureStatus;
    }

    private String m_Description;
    /**
     * The array this feature belongs to; the status and icon methods read its counts, feature
     * limits and mirroring activation.
     */
    private StorageArrayInfo m_StorageArrayInfo;
}
