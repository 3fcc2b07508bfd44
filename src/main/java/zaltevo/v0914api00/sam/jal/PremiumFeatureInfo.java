/*
 * Wraps a PremiumFeature together with the StorageArrayInfo that owns it, so the GUI can show a
 * display name, a localized status sentence and a status icon for one licensed capability. The
 * constructor takes the base feature and caches the description from the capability value.
 * getStatusString checks compliance, then limits, then the enabled flag, and for enabled features
 * appends counts read from the parent array. getDescriptionWithStatus merges the description and
 * status, and partition capabilities get their detail text from a helper that asks JALUtil which
 * partition feature ranks first.
 */
package zaltevo.v0914api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.symbol.PremiumFeature;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * The PremiumFeatureInfo class handles premium feature information in the GUI.
 */

public class PremiumFeatureInfo extends PremiumFeature
{
  /**
   * Parent array that supplies the volume counts, feature limits, remote-mirroring activity and
   * partition ranking; it is assigned only in the constructor and is dereferenced without a null
   * check by the status and icon code.
   */
  private StorageArrayInfo m_StorageArrayInfo;
  /**
   * Computed once in the constructor and returned unchanged by both getDescription and toString.
   */
  private String           m_Description;
  
  public PremiumFeatureInfo( PremiumFeature pf, StorageArrayInfo parentSA)
  {
    // The capability and the compliance, limit and enabled flags used by every method below come
    // from this base state.
    super( pf);
    m_StorageArrayInfo = parentSA;
    m_Description = 
      SamUtilities.getCapabilityDisplayString( getCapability().getValue());
  } 
  
  
  public String getDescription()
  {
    return m_Description;
  }
  
  public String getStatusString()
  {
    int cap = getCapability().getValue();

    Object args[] = new Object[2];
    StringBuffer statusString = new StringBuffer( 128);

    // Noncompliance is checked first and wins over every other state, including disabled.
    if( !getIsCompliant())
    {
        statusString.append( Resource.getString("NONCOMPLIANT"));
        return statusString.toString();
    }
    // The limit check applies only to these five capabilities. For example, capability 12 outside
    // its limits reports NONCOMPLIANT even when enabled, while capability 2 outside its limits
    // falls through and is judged later by the partition count.
    if( !getIsWithinLimits()
          && ( cap == 17
            || cap == 16
            || cap == 13
            || cap == 12
            || cap == 14))
    {
        statusString.append( Resource.getString("NONCOMPLIANT"));
        return statusString.toString();
    }

    // A disabled feature gets no counts; only capability 13 varies its text, according to whether
    // remote mirroring is active on the parent array.
    if( getIsEnabled() == false)
    {
        switch( cap)
        {
          case 13:
            if( m_StorageArrayInfo.getRemoteMirroringActive())
            {
                statusString.append(
                                    Resource.getString("REMOTE_MIRRORING_DISABLED_ACTIVATED") 
                                    );
            }
            else
            {
                statusString.append(
                        Resource.getString("REMOTE_MIRRORING_DISABLED_DEACTIVATED") 
                        );
            }
            break;

          default:
            statusString.append(Resource.getString("DISABLED"));
            break;
        }

    }
    else 
    {
        // Every enabled capability starts with the ENABLED text, and the details below are
        // appended directly after it without any separator added here.
        statusString.append( Resource.getString("ENABLED"));
        switch( cap)
        {
          case 12:
            // The count picks the singular or plural resource: exactly 1 uses the singular key,
            // while 0 or 3 use the plural one.
            int svCount = m_StorageArrayInfo.getSnapshotVolumeInfos().length;
            args[0] = new Integer( svCount);
            if( svCount == 1)
            {
                statusString.append(
                                    MessageFormat.format(
                                                         Resource.getString("PREMIUM_FEATURE_SNAPSHOT_EXISTING"), args));
            }
            else
            {
                statusString.append(
                                    MessageFormat.format(
                                                         Resource.getString("PREMIUM_FEATURE_SNAPSHOTS_EXISTING"), args));

            }

            break;

          case 13:
            if( m_StorageArrayInfo.getRemoteMirroringActive())
            {
              // Produces an "X of Y used" style text, with X taken from the mirror proxy volumes
              // and Y from the maximum in the feature parameters, for example {2, 8}.
              int mpvCount = m_StorageArrayInfo.getMirrorProxyVolumeInfos().length;
              int maxMirrors = m_StorageArrayInfo.getFeatureParameters().getMaxMirrors();
              args[0] = new Integer( mpvCount);
              args[1] = new Integer( maxMirrors);
              statusString.append(
                MessageFormat.format(
                  Resource.getString("FEATURE_ACTIVATED_X_OF_Y_USED"), args));
            }
            else
            {
              statusString.append( Resource.getString("FEATURE_DEACTIVATED"));
            }
            break;

          case 14:

            // args[1] is filled for both the singular and the plural key; MessageFormat uses only
            // the placeholders each pattern names.
            int vcpCount = m_StorageArrayInfo.getVolumeCopyInfos().length;

            args[0] = new Integer( vcpCount);

            int maxCopies = m_StorageArrayInfo.getFeatureParameters().getMaxVolCopys();
            args[1] = new Integer( maxCopies);

            if( vcpCount == 1)
            {
                statusString.append(
                                    MessageFormat.format(
                                                         Resource.getString("PREMIUM_FEATURE_VOLUME_COPY_EXISTING"), args));
            }
            else
            {
                statusString.append(
                                    MessageFormat.format(
                                                         Resource.getString("PREMIUM_FEATURE_VOLUME_COPIES_EXISTING"), args));
            }
            break;

          // partition licenses
          case 2:
          case 7:
          case 8:
          case 9:
          case 10:
          case 11:
              // When more partitions are defined than licensed, for example 9 defined against a
              // maximum of 8, this returns NONCOMPLIANT on its own and drops the ENABLED text
              // already in the buffer.
              if( m_StorageArrayInfo.getDefinedPartitionCount()
                  <= m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount())
              {
                  statusString.append( createPartitonFeatureStatusDetails());
              }
              else
              {
                  return Resource.getString("NONCOMPLIANT");
              }
              break;
          // These two capabilities already passed the limit check above, so their status is just
          // the ENABLED text.
          case 16:
          case 17:
            break;
          default:
              // Reached only for enabled features. It logs the capability and returns UNKNOWN in
              // place of the ENABLED prefix.
              Trace.println( 0,
                             "Unknown Capability value in PremiumFeatureInfo.getStatusString");
              return Resource.getString("UNKNOWN");
    }
    }

    return statusString.toString();
  }
  
  public String getDescriptionWithStatus()
  {
      // The status is rebuilt on every call, so the combined text reflects the parent array's
      // current counts.
      Object[] args = {getDescription(),  getStatusString()};
      return MessageFormat.format( Resource.getString("DESCRIPTION_WITH_STATUS"), args);
  }
  
  
  public Icon getStatusIcon()
  {
    // Stays null for an unrecognized capability, so callers can receive a null icon.
    Icon statusIcon = null;
    switch( getCapability().getValue())
    {
      // partition licenses
      case 2:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
        if( getIsEnabled())
        { 
          statusIcon =
              Resource.getIcon(getClass(), "STOR_PART_LICENSE_ENABLED_ICON");
        }
        else
        {
          statusIcon = 
                Resource.getIcon(getClass(), "STOR_PART_LICENSE_DISABLED_ICON");
        }
        break;
      case 12:
        if( getIsEnabled())
        {
          statusIcon =
              Resource.getIcon(getClass(), "SNAPSHOT_LICENSE_ENABLED_ICON");
        }
        else
        {
          statusIcon = 
                Resource.getIcon(getClass(), "SNAPSHOT_LICENSE_DISABLED_ICON");
        }
        break;
        
      case 13:
        // Both flags together select one of four icons, so a mirroring license can be shown as
        // disabled yet still activated.
        boolean enabled = getIsEnabled();
        boolean ra = m_StorageArrayInfo.getRemoteMirroringActive();
        if( enabled && ra)
        {
          statusIcon =
              Resource.getIcon( getClass(),"REMOTE_MIRRORING_LICENSE_ENABLED_ACTIVATED_ICON");
        }
        
        else if( enabled && !ra)
        {
          statusIcon =
              Resource.getIcon( getClass(),"REMOTE_MIRRORING_LICENSE_ENABLED_DEACTIVATED_ICON");
        }
        else if( !enabled && ra)
        {
          statusIcon =
              Resource.getIcon( getClass(),"REMOTE_MIRRORING_LICENSE_DISABLED_ACTIVATED_ICON");
        }
        else
        {
          statusIcon =
              Resource.getIcon( getClass(),"REMOTE_MIRRORING_LICENSE_DISABLED_DEACTIVATED_ICON");
        }
        break;
        
      case 14:
        if( getIsEnabled())
        {
          statusIcon =
              Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_ENABLED_ICON");
        }
        else
        {
          statusIcon = 
                Resource.getIcon(getClass(), "VOLUMECOPY_LICENSE_DISABLED_ICON");
        }
        break;
      case 16:
          if (getIsEnabled())
          {
              statusIcon = Resource.getIcon( getClass(),
                                             "MIXED_DRIVE_TYPES_LICENSE_ENABLED_ICON");
          }
          else
          {
              statusIcon = Resource.getIcon( getClass(),
                                             "MIXED_DRIVE_TYPES_LICENSE_DISABLED_ICON");
          }
          break;
      case 17:
          if (getIsEnabled())
          {
              statusIcon = Resource.getIcon( getClass(),
                                             "GOLD_KEY_LICENSE_ENABLED_ICON");
          }
          else
          {
              statusIcon = Resource.getIcon( getClass(),
                                             "GOLD_KEY_LICENSE_DISABLED_ICON");
          }
          break;
      // Only logs here, and the method returns the null icon.
      default:
        Trace.println(0, "Unknown Capability for PremiumFeatureInfo.getStatusIcon");
        break;
    }
    
    return statusIcon;
  }
  

  public String toString(){
    return m_Description;
  }
  

  /**
   * Builds the enabled-partition detail that getStatusString appends after the ENABLED text.
   */
  private String createPartitonFeatureStatusDetails()
  {
    Object args[] = new Object[2];
    int definedPartitionCount = 
      m_StorageArrayInfo.getDefinedPartitionCount();
    args[0] = new Integer( definedPartitionCount);
    int licensedPartitionCount = 
      m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();
    args[1] = new Integer( licensedPartitionCount);

    // Indexing element 0 below requires JALUtil.getPartitionFeatures to return at least one
    // feature for this array.
    String details;
    // only the top-ranked partition license shows the usage count
    if( JALUtil.getPartitionFeatures( m_StorageArrayInfo, true)[0].getCapability().getValue()
        == getCapability().getValue())
    {
        // With 3 partitions defined and 8 licensed, args is {3, 8}; any lower-ranked partition
        // license shows the superseded text instead.
        details =  MessageFormat.format( Resource.getString("FEATURE_X_OF_Y_USED"), args);
    }
    else
    {
        details =  Resource.getString("SUPERCEDED_IN_PARENTHESIS");
    }
    return details;
  }
}
