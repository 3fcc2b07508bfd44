/*
 * Wraps a PremiumFeature together with the StorageArrayInfo it belongs to, and turns its
 * capability value into display text and an icon. The constructor resolves the description once.
 * getStatusString and getStatusIcon each switch on the capability value and read live counts,
 * limits and the remote mirroring flag from the shared storage array info.
 * getDescriptionWithStatus joins the fixed description and the freshly computed status through one
 * formatted resource string. All text and icons come from the package's Resource class.
 */
package zaltevo.v0970api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.symbol.PremiumFeature;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 *  Class representing a Premium Feature on the array
 */
public class PremiumFeatureInfo extends PremiumFeature
{
    /**
     * Capability display string, resolved once in the constructor and returned unchanged by both
     * getDescription and toString.
     */
    private String m_Description;
    /**
     * Array this feature belongs to; the status and icon methods read its counts, limits and
     * mirroring state at call time, so their results follow the array's current state.
     */
    private StorageArrayInfo m_StorageArrayInfo;
    
    public PremiumFeatureInfo(PremiumFeature feature, 
                       StorageArrayInfo storageArrayInfo)
    {
        super(feature);
        m_StorageArrayInfo = storageArrayInfo;
        // Looked up from the capability value as it is at construction; no later call recomputes
        // it.
        m_Description = SamUtilities.getCapabilityDisplayString(getCapability().getValue());
    }
    
    /**
     * Convenience method to get the capability string
     * 
     * @return String description of the feature
     */
    public String getDescription()
    {
        return m_Description;
    }
    
    /**
     * Method to return the status of the feature.  This considers if the license
     * is compliant as well as what kind of feature it is 
     * 
     * @return String description of the status
     */
    public String getStatusString()
    {
        // Checks run in a fixed order: license compliance, then controller limits for capabilities
        // 12, 13, 14, 16 and 17, then enabled state. So a disabled feature that is also out of
        // limits reports NONCOMPLIANT rather than DISABLED.
        int cap = getCapability().getValue();
        // Shared format arguments: slot 0 holds the current count and slot 1 the limit where a
        // case has one; capability 12 fills only slot 0 and leaves slot 1 null.
        Object[] args = new Object[2];
        StringBuffer statusString = new StringBuffer(128);
        
        // Compliance check - this applies to all capabilities
        if (!getIsCompliant()) 
            return Resource.getString("NONCOMPLIANT");
           
        // If feature is not within the controller's limits, it is non-compliant
        if (!getIsWithinLimits() &&
          (cap == 17 ||
           cap == 16 || 
           cap == 13 ||
           cap == 12 ||
           cap == 14))
            return Resource.getString("NONCOMPLIANT"); 
        
        // If not enabled, there is no used count
        if (!getIsEnabled()) 
        {
           // A disabled feature returns at once with no counts; only capability 13 splits its
           // disabled text by whether remote mirroring is active on the array.
           if (cap != 13) 
               return Resource.getString("DISABLED");
           else 
           {
              if (m_StorageArrayInfo.getRemoteMirroringActive())
                 return Resource.getString("REMOTE_MIRRORING_DISABLED_ACTIVATED");
              else
                 return Resource.getString("REMOTE_MIRRORING_DISABLED_DEACTIVATED");
           }
        }
        
        // Every enabled result starts with the ENABLED text and the switch appends details. The
        // partition limit check and the default case instead return a replacement string that
        // drops this prefix.
        statusString.append(Resource.getString("ENABLED"));
        switch (cap)
        {
            case 12:
                // Counts snapshot volume infos on the array and formats no limit. The key is
                // chosen by count: 1 gives the singular message, while 0 or 2 and more give the
                // plural one.
                int sbCount = m_StorageArrayInfo.getSnapshotVolumeInfos().length;
                args[0] = new Integer(sbCount);
                
                if (sbCount == 1)
                {
                   statusString.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_SNAPSHOT_EXISTING"), args));
                }    
                else    
                   statusString.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_SNAPSHOTS_EXISTING"), args));
                
                break;
            
            case 13:
                if (m_StorageArrayInfo.getRemoteMirroringActive())
                {
                    // Mirrors used is the number of mirror proxy volume infos; with 3 of them and
                    // a limit of 8, the message is formatted with {0}=3 and {1}=8. When mirroring
                    // is not active, only the deactivated text is appended.
                    int count = m_StorageArrayInfo.getMirrorProxyVolumeInfos().length;
                    args[0] = new Integer(count);
                    args[1] = new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxMirrors());
                    statusString.append(MessageFormat.format(Resource.getString("FEATURE_ACTIVATED_X_OF_Y_USED"), args));  
                }
                else
                   statusString.append(Resource.getString("FEATURE_DEACTIVATED"));
                
                break;
                
            // These capabilities share one path. For example, 5 defined partitions against a limit
            // of 4 return NONCOMPLIANT with no ENABLED prefix, while 3 against 4 append the
            // details built by createPartitonFeatureStatusDetails.
            case 2:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:    
               // Check if number of defined partitions exceed limits
               if (m_StorageArrayInfo.getDefinedPartitionCount() > 
                   m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount())
                   return Resource.getString("NONCOMPLIANT");
            
               statusString.append(createPartitonFeatureStatusDetails()); 
               break;

            case 16:
            case 17:
               // These features do not show a used count
               break;   
                
            case 14:
               // Volume copy count and its limit; a count of 1 selects the singular key, and any
               // other count, including 0, selects the plural one.
               int vcCount = m_StorageArrayInfo.getVolumeCopyInfos().length;
               args[0] = new Integer(vcCount);
               args[1] = new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxVolCopys());

               if (vcCount == 1)
               {
                  statusString.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_VOLUME_COPY_EXISTING"), args));
               }    
               else    
                  statusString.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_VOLUME_COPIES_EXISTING"), args));
               break;

            default:
                // Capabilities not listed above are traced at level 0 and reported as UNKNOWN in
                // place of the ENABLED text.
                Trace.println(0, "Unknown Capability value in PremiumFeatureInfo.getStatusString");
                return Resource.getString("UNKNOWN");
        }
        
        return statusString.toString();
    }
    
    /**
     * Convenience method to get a description that includes the status of the
     * feature.
     */
    public String getDescriptionWithStatus()
    {
        // Calls getStatusString on each use, so the status reflects the array's current counts
        // while the description stays the one fixed at construction.
        String[] args = {getDescription(), getStatusString()};
        return MessageFormat.format(Resource.getString("DESCRIPTION_WITH_STATUS"), args);
    }

    /**
     * Picks an icon from the capability value and the enabled state, reading remote mirroring
     * activity only for capability 13. An unknown capability is traced and the method returns
     * null.
     */
    public Icon getStatusIcon()
    {
        Icon statusIcon = null;
        
        switch (getCapability().getValue())
        {
            case 2:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                if (getIsEnabled())
                {
                    statusIcon = Resource.getIcon(this.getClass(), 
                                      "STOR_PART_LICENSE_ENABLED_ICON");
                }
                else
                {
                    statusIcon = Resource.getIcon(this.getClass(), 
                                      "STOR_PART_LICENSE_DISABLED_ICON");
                }
                
                break;
                
            case 12:
                if (getIsEnabled())
                {
                    statusIcon = Resource.getIcon(this.getClass(), 
                                      "SNAPSHOT_LICENSE_ENABLED_ICON");
                }
                else
                {
                    statusIcon = Resource.getIcon(this.getClass(), 
                                      "SNAPSHOT_LICENSE_DISABLED_ICON");
                }
                
                break;
                
            case 13:
                // Capability 13 has four icons, one for each combination of enabled license and
                // active mirroring; for example, enabled but not active picks the
                // ENABLED_DEACTIVATED icon.
                boolean enabled = getIsEnabled();
                boolean activated = m_StorageArrayInfo.getRemoteMirroringActive();
                
                if (enabled && activated)
                {
                    statusIcon = Resource.getIcon(this.getClass(), 
                                      "REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_ICON");
                }
                else if (enabled && !activated)
                {
                    statusIcon = Resource.getIcon(this.getClass(), 
                                       "REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_ICON");
                }
                else if (!enabled && activated)
                {
                    statusIcon = Resource.getIcon(this.getClass(), 
                                      "REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_ICON");
                }
                else
                {
                    statusIcon = Resource.getIcon(this.getClass(), 
                                       "REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_ICON");
                }
                
                break;
                
            case 14:
                if (getIsEnabled())
                {
                    statusIcon = Resource.getIcon(this.getClass(), 
                                      "VOLUMECOPY_LICENSE_ENABLED_ICON");
                }
                else
                {
                    statusIcon = Resource.getIcon(this.getClass(), 
                                      "VOLUMECOPY_LICENSE_DISABLED_ICON");
                }
                
                break;
                
            case 16:
                if (getIsEnabled())
                {
                    statusIcon = Resource.getIcon(this.getClass(), 
                                      "MIXED_DRIVE_TYPES_LICENSE_ENABLED_ICON");
                }
                else
                {
                    statusIcon = Resource.getIcon(this.getClass(), 
                                      "MIXED_DRIVE_TYPES_LICENSE_DISABLED_ICON");
                }
                
                break;

            case 17: 
                if (getIsEnabled())
                {
                    statusIcon = Resource.getIcon(this.getClass(), 
                                      "GOLD_KEY_LICENSE_ENABLED_ICON");
                }
                else
                {
                    statusIcon = Resource.getIcon(this.getClass(), 
                                      "GOLD_KEY_LICENSE_DISABLED_ICON");
                }

                break;
                
            default:
                Trace.println(0, "Unknown Capability for PremiumFeatureInfo.getStatusIcon");
        }
        
        return statusIcon;
    }
    
    /**
     * Prints out the description
     */
    public String toString()
    {
        return m_Description;
    }
    
    /**
     * Generates details about the storage partition feature status
     */
    private String createPartitonFeatureStatusDetails()
    {
        // Slot 0 is the array's defined partition count and slot 1 the maximum from its feature
        // parameters, for the X of Y message.
        Object[] args = new Object[2];
        args[0] = new Integer(m_StorageArrayInfo.getDefinedPartitionCount());
        args[1] = new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount());
        // The match is made by capability value against the first entry
        // JALUtil.getPartitionFeatures returns. A match gets the X of Y used text, and every other
        // partition capability gets the superseded text instead.
        String partitionStatusDetails;
        
        // Only the first partition feature shows the used count, the others are superceded
        if (JALUtil.getPartitionFeatures(m_StorageArrayInfo, true)[0].getCapability().getValue() == getCapability().getValue())
            partitionStatusDetails = MessageFormat.format(Resource.getString("FEATURE_X_OF_Y_USED"), args);
        else
            partitionStatusDetails = Resource.getString("SUPERCEDED_IN_PARENTHESIS");
        return partitionStatusDetails;
    }
    
}
