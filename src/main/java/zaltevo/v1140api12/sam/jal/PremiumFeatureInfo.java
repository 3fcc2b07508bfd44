/*
 * Wraps a premium-feature record from a storage array and adds its display description, status
 * text and status icon. The constructor copies the record, keeps the owning array's info, and
 * looks up the description once from the capability number. getStatusString checks compliance,
 * then limits, then the enabled state, in that order, before it appends detail for the capability
 * taken from the array's counts and maximums. getDescriptionWithStatus joins that text with the
 * description. getStatusIcon picks an icon from the same capability number and enabled state, and
 * the partition detail looks at the array's partition features to tell the one in use from a
 * superseded one.
 */
package zaltevo.v1140api12.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1140api12.sam.util.SamUtilities;
import zaltevo.v1140api12.symbol.PremiumFeature;

import java.text.MessageFormat;

import javax.swing.Icon;

/** Represents a Premium Feature */
public class PremiumFeatureInfo extends PremiumFeature {
    
    private String m_Description;
    /**
     * Owning array's info, read for partition, snapshot, mirror and volume-copy counts and limits,
     * so it must be non-null for those capabilities.
     */
    private StorageArrayInfo m_StorageArrayInfo;
    
    public PremiumFeatureInfo( PremiumFeature pf, StorageArrayInfo saInfo ){
        super(pf);
        m_StorageArrayInfo = saInfo;
        // The lookup runs once here, so getDescription and toString return the same text without
        // another lookup.
        m_Description = SamUtilities.getCapabilityDisplayString( getCapability().getValue() );
    };

    public String getDescription(){
        return m_Description;
    }
    
    public String getStatusString()
    {
        // Two format slots shared by the cases below; each case fills only the slots its message
        // uses.
        Object[] MsgParms = new Object[2];
        StringBuffer StatusStringBuffer = new StringBuffer(128);
        int         nCapability         = getCapability().getValue();     

        // Compliance is checked first, so a non-compliant feature reports FEATURE_NONCOMPLIANT
        // whatever its enabled or limit state.
        if ( !getIsCompliant() )
        {
            return Resource.getString( "FEATURE_NONCOMPLIANT" );
        }
        
        // Being out of limits gives the non-compliant text only for capabilities 12, 13, 14, 16
        // and 17; for the partition capabilities the limit is tested later by comparing the
        // defined partition count with the maximum.
        if ( !getIsWithinLimits() )
        {
            if (nCapability == 17    ||
                nCapability == 16    ||
                nCapability == 13    ||
                nCapability == 12    ||
                nCapability == 14     )
            {
                return Resource.getString( "FEATURE_NONCOMPLIANT" );
            }
        }

        if ( !getIsEnabled() )
        {
            // For capability 13 a disabled feature still reports whether mirroring is active on
            // the array, so it has two texts instead of the plain disabled one.
            if( nCapability == 13 )
            {
                if( m_StorageArrayInfo.getRemoteMirroringActive() )
                {
                    return Resource.getString( "REMOTE_MIRRORING_DISABLED_ACTIVATED" );
                }
                else
                {
                    return Resource.getString( "REMOTE_MIRRORING_DISABLED_DEACTIVATED" );
                }
            }

            return Resource.getString( "FEATURE_DISABLED" );
        }

        // Each remaining path appends detail to this enabled text, except the early returns below,
        // which discard the buffer.
        StatusStringBuffer.append( Resource.getString( "FEATURE_ENABLED" ) );

        switch ( nCapability )
        {
            // storage partition features
            case 2:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                // Example: 5 defined partitions against a maximum of 4 gives the non-compliant
                // text even though the feature is enabled, while 4 of 4 passes on to the usage
                // detail.
                if ( m_StorageArrayInfo.getDefinedPartitionCount() > m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount() )
                {
                    return Resource.getString( "FEATURE_NONCOMPLIANT" );
                }

                StatusStringBuffer.append( createPartitonFeatureStatusDetails() );
                break;

            // snapshot
            case 12:
                int nNumberOfSnapshots = m_StorageArrayInfo.getSnapshotVolumeInfos().length;
                MsgParms[0] = new Integer( nNumberOfSnapshots );
                
                // The count picks a singular or plural message, and zero snapshots use the plural
                // one.
                if ( nNumberOfSnapshots == 1)
                {
                    StatusStringBuffer.append( MessageFormat.format( Resource.getString( "PREMIUM_FEATURE_SNAPSHOT_EXISTING" ), MsgParms ) );
                }
                else
                {
                    StatusStringBuffer.append( MessageFormat.format( Resource.getString( "PREMIUM_FEATURE_SNAPSHOTS_EXISTING" ), MsgParms ) );
                }

                break;

            // remote mirroring
            case 13:
                if ( m_StorageArrayInfo.getRemoteMirroringActive() )
                {
                    // Example: 3 mirror proxy volumes and a maximum of 8 fill the message as {0}=3
                    // and {1}=8.
                    MsgParms[0] = new Integer( m_StorageArrayInfo.getMirrorProxyVolumeInfos().length );
                    MsgParms[1] = new Integer( m_StorageArrayInfo.getFeatureParameters().getMaxMirrors() );  
                    StatusStringBuffer.append( MessageFormat.format( Resource.getString( "FEATURE_ACTIVATED_X_OF_Y_USED" ), MsgParms ) );                      
                }
                else
                {
                    StatusStringBuffer.append( Resource.getString( "FEATURE_DEACTIVATED" ) );        
                }
                
                break;

            // volume copy
            case 14:
                int nNumberOfVolCopys = m_StorageArrayInfo.getVolumeCopyInfos().length;          
                MsgParms[0] = new Integer( nNumberOfVolCopys );
                MsgParms[1] = new Integer( m_StorageArrayInfo.getFeatureParameters().getMaxVolCopys() );  
                
                // Only the singular/plural choice depends on the count, and both messages receive
                // the current count and the maximum.
                if ( nNumberOfVolCopys == 1)
                {
                    StatusStringBuffer.append( MessageFormat.format( Resource.getString( "PREMIUM_FEATURE_VOLUME_COPY_EXISTING" ), MsgParms ) );
                }
                else
                {
                    StatusStringBuffer.append( MessageFormat.format( Resource.getString( "PREMIUM_FEATURE_VOLUME_COPIES_EXISTING" ), MsgParms ) );
                }
 
                break;
                
            // gold key, mixed drive types
            case 17:
            // These capabilities add no detail, so the result is just the enabled text.
            case 16:
                break;

            // An unrecognised capability is traced and answered with UNKNOWN, dropping the enabled
            // text already buffered.
            default:
                Trace.println( 0, "Unknown Capability value in PremiumFeatureInfo.getStatusString" );
                return Resource.getString( "UNKNOWN" );
        }

        return StatusStringBuffer.toString();
    }


    public String getDescriptionWithStatus()
    {
        // getStatusString is called again on every call, so the combined text reflects the array's
        // counts at that moment.
        return MessageFormat.format( Resource.getString( "FEATURE_DESCRIPTION_WITH_STATUS" ), getDescription(), getStatusString() );    
    }
    

    /**
     * Returns null for any capability not listed below, after tracing it.
     */
    public Icon getStatusIcon(){

        Icon featureStatusIcon = null;
        int  nCapability       = getCapability().getValue();

        switch ( nCapability )
        {
            // storage partition features
            case 2:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                if( getIsEnabled() )
                {
                    featureStatusIcon = Resource.getIcon(getClass(), "STOR_PART_LICENSE_ENABLED_ICON" );
                }
                else
                {
                    featureStatusIcon = Resource.getIcon(getClass(), "STOR_PART_LICENSE_DISABLED_ICON" );
                }
                break;
                
            // remote mirroring
            case 13:
                boolean bIsEnabled = getIsEnabled();
                boolean bIsRVMActive = m_StorageArrayInfo.getRemoteMirroringActive();
                
                // The enabled state and the array's mirroring activity vary independently, so each
                // of the four combinations has its own icon.
                if( bIsEnabled && bIsRVMActive )
                {
                    featureStatusIcon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_ICON" );                    
                }
                else if( bIsEnabled && !bIsRVMActive )
                {
                    featureStatusIcon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_ICON" );                    
                }
                else if( !bIsEnabled && bIsRVMActive)
                {
                    featureStatusIcon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_ICON" );                                        
                }
                else
                {
                    featureStatusIcon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_ICON" );                                                            
                }

                break;

            // snapshot
            case 12:
                if( getIsEnabled() )
                {
                    featureStatusIcon = Resource.getIcon(getClass(), "SNAPSHOT_LICENSE_ENABLED_ICON" );
                }
                else
                {
                    featureStatusIcon = Resource.getIcon(getClass(), "SNAPSHOT_LICENSE_DISABLED_ICON" );
                }
                break;

            // volume copy
            case 14:
                if( getIsEnabled() )
                {
                    featureStatusIcon = Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_ENABLED_ICON" );
                }
                else
                {
                    featureStatusIcon = Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_DISABLED_ICON" );
                }
                break;
                
            // mixed drive types
            case 16:
                if( getIsEnabled() )
                {
                    featureStatusIcon = Resource.getIcon(getClass(), "MIXED_DRIVE_TYPES_LICENSE_ENABLED_ICON" );
                }
                else
                {
                    featureStatusIcon = Resource.getIcon(getClass(), "MIXED_DRIVE_TYPES_LICENSE_DISABLED_ICON" );
                }
                break;

            // gold key
            case 17:
                if( getIsEnabled() )
                {
                    featureStatusIcon = Resource.getIcon(getClass(), "GOLD_KEY_LICENSE_ENABLED_ICON" );
                }
                else
                {
                    featureStatusIcon = Resource.getIcon(getClass(), "GOLD_KEY_LICENSE_DISABLED_ICON" );
                }
                break;
                
            default:
                Trace.println( 0, "Unknown Capability for PremiumFeatureInfo.getStatusIcon" );
        }

        return featureStatusIcon;        
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString(){
        return m_Description;
    }
    

   /**
     * Creates a detailed status String for the feature.
     * 
     * @return Formatted status message.
     */
    private String createPartitonFeatureStatusDetails()
    {
        // Example: 3 defined partitions with a maximum of 8 format FEATURE_X_OF_Y_USED as {0}=3
        // and {1}=8.
        Object[] MsgParameters = new Object[2];
        MsgParameters[0] = new Integer( m_StorageArrayInfo.getDefinedPartitionCount() );
        MsgParameters[1] = new Integer( m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount() );

        // Check if this feature has been superceded by another
        String strStatusDetails = null;
        // The partition features are fetched again on every call. Only the feature whose
        // capability matches the first returned element shows its usage count, and any other is
        // shown as superseded. The returned array must hold at least one element.
        PremiumFeatureInfo[] arrPartitionFeatures = JALUtil.getPartitionFeatures( m_StorageArrayInfo, true );
        if( arrPartitionFeatures[0].getCapability().getValue() == getCapability().getValue() )
        {
            strStatusDetails = MessageFormat.format( Resource.getString( "FEATURE_X_OF_Y_USED" ), MsgParameters );
        }
        else
        {
            strStatusDetails = Resource.getString( "FEATURE_SUPERCEDED_IN_PARENTHESIS" );
        }

        return strStatusDetails;
    }
}
