package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.PremiumFeature;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * PremiumFeatureInfo extends PremiumFeature and provides additional utilities
 * for use in the UI
 */

public class PremiumFeatureInfo extends PremiumFeature
{
    public PremiumFeatureInfo(PremiumFeature feature, StorageArrayInfo saInfo)
    {
        super(feature);
        
        m_StorageArrayInfo = saInfo;
        m_Description = SamUtilities.getCapabilityDisplayString(getCapability().getValue());
    }


    /**
     * Gets the description.
     *
     * @return The description
     */
    
    public String getDescription()
    {
        return m_Description;
    }


    /**
     * Constructs a String detailing the status of the feature
     *
     * @return The status string
     */
    
    public String getStatusString()
    {
        StringBuffer statusBuffer = new StringBuffer(128);
        int capabilityValue = getCapability().getValue();
        Object[] params = new Object[2];
        
        
        //If the key is noncompliant return NONCOMPLIANT
        if (!getIsCompliant())
            return Resource.getString("FEATURE_NONCOMPLIANT");


        //If the feature is out of limits return noncompliant
        if (!getIsWithinLimits() &&
             (capabilityValue == 17  ||
                  capabilityValue == 16  ||
                  capabilityValue == 13  ||
                  capabilityValue == 12 ||
                  capabilityValue == 14))
            return Resource.getString("FEATURE_NONCOMPLIANT");


        //If the feature is disabled return disabled or disabled_activated;
        //If the Remote Mirroring key is disabled we need to add more info
        if (!getIsEnabled())
        {
            if(capabilityValue != 13)
                return Resource.getString("FEATURE_DISABLED");
            else
            {
                if( m_StorageArrayInfo.getRemoteMirroringActive() )
                    return Resource.getString("REMOTE_MIRRORING_DISABLED_ACTIVATED");
                else
                    return Resource.getString("REMOTE_MIRRORING_DISABLED_DEACTIVATED");
            }
        }


        statusBuffer.append(Resource.getString("FEATURE_ENABLED"));


        //Append usage info based on the capability value
        switch (capabilityValue)
        {
        case 2:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
            {
                if (m_StorageArrayInfo.getDefinedPartitionCount() >
                    m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount())
                    return Resource.getString("FEATURE_NONCOMPLIANT");
                else
                    statusBuffer.append(createPartitonFeatureStatusDetails());
            }
            break;

        case 12:
            {
                int numSnaps = m_StorageArrayInfo.getSnapshotVolumeInfos().length;
                params[0] = new Integer(numSnaps);
                
                //Add correct plurality of Snapshot string based on the number of snapshots
                if (numSnaps == 1)
                    statusBuffer.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_SNAPSHOT_EXISTING"), params));
                else
                    statusBuffer.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_SNAPSHOTS_EXISTING"), params));
            }
            break;

        case 13:
            {
                if( m_StorageArrayInfo.getRemoteMirroringActive() )
                {
                    params[0] = new Integer(m_StorageArrayInfo.getMirrorProxyVolumeInfos().length);
                    params[1] = new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxMirrors());
                    statusBuffer.append(MessageFormat.format(Resource.getString("FEATURE_ACTIVATED_X_OF_Y_USED"), params));
                }
                else
                {
                    statusBuffer.append(Resource.getString("FEATURE_DEACTIVATED"));
                }
            }
            break;


        case 14:
            {
                StorageArrayInfo storageArrayInfo = m_StorageArrayInfo;
                int numVolumeCopys = storageArrayInfo.getVolumeCopyInfos().length;
                params[0] = new Integer(numVolumeCopys);
                params[1] = new Integer(storageArrayInfo.getFeatureParameters().getMaxVolCopys());
                
                //Add Volume Copy string based on number of volume copys
                if (numVolumeCopys == 1)
                    statusBuffer.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_VOLUME_COPY_EXISTING"), params));
                else
                    statusBuffer.append(MessageFormat.format(Resource.getString("PREMIUM_FEATURE_VOLUME_COPIES_EXISTING"), params));
            }
            break;

        case 16:
        case 17:
            break;

        default: 
            Trace.println(0, "Unknown Capability value in PremiumFeatureInfo.getStatusString");
            return Resource.getString("UNKNOWN");
        }

        return statusBuffer.toString();
    }


    /**
     * Gets the Description combined with the Status using a MessageFormat
     *
     * @return The Description with Status String
     */
    
    public String getDescriptionWithStatus()
    {

        return MessageFormat.format(Resource.getString("FEATURE_DESCRIPTION_WITH_STATUS"),
                getDescription(),
                getStatusString());
    }


    /**
     * Gets the corrrect Status Icon based on capability and enable status
     *
     * @return The Status Icon
     */
    
    public Icon getStatusIcon()
    {
        Icon icon = null;

        switch (getCapability().getValue())
        {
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

        case 12:
            if (getIsEnabled())
                icon = Resource.getIcon(getClass(), "SNAPSHOT_LICENSE_ENABLED_ICON");
            else
                icon = Resource.getIcon(getClass(), "SNAPSHOT_LICENSE_DISABLED_ICON");
            break;

        case 13:
            {
                boolean keyEnabled = getIsEnabled();
                boolean rvmActive  = m_StorageArrayInfo.getRemoteMirroringActive();
                
                if (keyEnabled && rvmActive)
                    icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_ICON");
                else if (keyEnabled && !rvmActive)
                    icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_ICON");
                else if (!keyEnabled && rvmActive)
                    icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_ICON");
                else
                    icon = Resource.getIcon(getClass(), "REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_ICON");
            }
            break;

        case 14:
            if (getIsEnabled())
                icon = Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_ENABLED_ICON");
            else
                icon = Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_DISABLED_ICON");
            break;

        case 16:
            if (getIsEnabled())
                icon = Resource.getIcon(getClass(), "MIXED_DRIVE_TYPES_LICENSE_ENABLED_ICON");
            else
                icon = Resource.getIcon(getClass(), "MIXED_DRIVE_TYPES_LICENSE_DISABLED_ICON");
            break;
            
        case 17:
            if (getIsEnabled())
                icon = Resource.getIcon(getClass(), "GOLD_KEY_LICENSE_ENABLED_ICON");
            else
                icon = Resource.getIcon(getClass(), "GOLD_KEY_LICENSE_DISABLED_ICON");
            break;

        default: 
            Trace.println(0, "Unknown Capability for PremiumFeatureInfo.getStatusIcon");
            //Return Null
            break;
            
        }

        return icon;
    }


    /**
     * Gets the description
     *
     * @return description String
     */
    
    public String toString()
    {
        return m_Description;
    }

    
    //-------------------------------------------------------------------------
    // Private Methods
    //-------------------------------------------------------------------------

    /**
     * Returns a string detailing the usage of Partition symbols
     *
     * @return The partition feature status details
     */
    
    private String createPartitonFeatureStatusDetails()
    {
        Object[] params = new Object[2];
        int definedPartitionCount = m_StorageArrayInfo.getDefinedPartitionCount();
        params[0] = new Integer(definedPartitionCount);
        params[1] = new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount());

        PremiumFeatureInfo[] partitionFeatures = JALUtil.getPartitionFeatures(m_StorageArrayInfo, true);


        //Based on whether this capability is the same as the first returned capability
        //get the count description or the superceded string.
        String detailStr;
        if (partitionFeatures[0].getCapability().getValue() == getCapability().getValue())
            detailStr = MessageFormat.format(Resource.getString("FEATURE_X_OF_Y_USED"), params);
        else
            detailStr = Resource.getString("FEATURE_SUPERCEDED_IN_PARENTHESIS");


        return detailStr;
    }
    //-------------------------------------------------------------------------
    // Private Fields
    //-------------------------------------------------------------------------

    private String m_Description;              // Description of feature
    private StorageArrayInfo m_StorageArrayInfo; // Reference to SAI
}
