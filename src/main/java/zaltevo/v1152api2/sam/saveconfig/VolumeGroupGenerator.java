/*
 * Generates the text of a script that recreates one volume group or disk pool and its volumes,
 * from the array state held in a StorageArrayInfo. buildVolumeGroupCreationScriptCommands is the
 * entry point. It writes the group's create command and any disk pool set command first. It then
 * sorts the group's volumes and, for each volume kept, writes a create command followed by a block
 * of set commands. Commands are built from script engine token strings fetched through lookup,
 * joined by spaces, and each ends with token 860 and the platform line separator. Unnamed volumes
 * get invented labels kept in an instance map, so their numbering carries across every call made
 * on the same generator.
 */
package zaltevo.v1152api2.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.DriveInfo;
import zaltevo.v1152api2.sam.jal.FlashCacheInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.jal.ThinVolumeInfo;
import zaltevo.v1152api2.sam.jal.VolumeComparator;
import zaltevo.v1152api2.sam.jal.VolumeGroupInfo;
import zaltevo.v1152api2.sam.jal.VolumeInfo;
import zaltevo.v1152api2.sam.scriptengine.ExecutorUtils;
import zaltevo.v1152api2.sam.volume.RepositoryUtils;
import zaltevo.v1152api2.sam.volume.VolumeUtils;
import zaltevo.v1152api2.symbol.CacheFlushModifier;
import zaltevo.v1152api2.symbol.DiskPoolData;
import zaltevo.v1152api2.symbol.DiskPoolOperationPriority;
import zaltevo.v1152api2.symbol.ProtectionType;
import zaltevo.v1152api2.symbol.SecurityType;
import zaltevo.v1152api2.symbol.ThinVolumeRepositoryExpansionPolicy;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

 class VolumeGroupGenerator 
 {
     /**
      * Trace channel used only by the two priority translators, to log values they do not
      * recognise.
      */
     private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( 65 );

     /** 
      * All numbers in global config files are expected in units of Kbytes.  When reading numbers in the objects, they 
      * are stored in bytes.  We need to convert these bytes back into Kbytes.
      */
     private final int BYTES_PER_KILOBYTE = 1024;

     /**
      * Fetched once per instance from the same token table that lookup reads; it sits between
      * every parameter name and its value.
      */
     private final String EQUALS = ExecutorUtils.lookupTokenString( 865 );
     private final String SPACE = " ";
     private final String QUOTES = "\"";
     /**
      * Taken from the host, so the line endings of the generated script depend on the platform
      * where this code runs.
      */
     private final String NEWLINE = System.getProperty("line.separator");
     
     /**
      * Source of volumes, drives, feature flags and flash cache data; it is set once in the
      * constructor and only read afterwards.
      */
     private StorageArrayInfo m_SAInfo;
     /**
      * Decides the order in which volumes are written, and therefore which volume counts as last
      * for the capacity rule.
      */
     private VolumeComparator m_VolumeComparator = new VolumeComparator();
     /**
      * Labels invented for volumes that have no user label; because the map lives on the instance,
      * numbering continues over every group processed by this generator.
      */
     private Map<VolumeInfo, String> m_UnnamedMap = new HashMap<VolumeInfo, String>();
     
     VolumeGroupGenerator( StorageArrayInfo saInfo )
     {
         m_SAInfo = saInfo;
     }
     
     /**
      * Returns the full script text for one group: the group's create and set commands first, then
      * the volumes in comparator order. A second call on the same instance continues the
      * unnamed-volume numbering from the first.
      */
     String buildVolumeGroupCreationScriptCommands( VolumeGroupInfo volumeGroup )
     {
         // Accumulate the commands in a single StringBuilder
         StringBuilder buffer = new StringBuilder();
         
         // The group has to be created before its volumes, so its commands go into the buffer
         // first.
         addVolumeGroupCreationScriptCommands( volumeGroup, buffer );
         
         // Get the list of volumes in this volume group and sort them.
         VolumeInfo[] volumes = m_SAInfo.getVolumeInfosInVolGroup( volumeGroup.getVolumeGroupRef(), true );
         Arrays.sort( volumes, m_VolumeComparator );              
         
         for( int i = 0; i < volumes.length; i++ )
         {
             // A volume is left out when any one of three tests matches: the repository flag,
             // volume role 2, or a label that RepositoryUtils accepts as a repository name.
             VolumeInfo volume = volumes[i];
             
             // Skip repositories - they are handled automatically when creating ThinVolumes
             if( !volume.isRepository() && !volume.hasVolumeRole( 2 ) 
                 && !RepositoryUtils.isValidRepositoryName( volume.getUserAssignedLabel() ) )
             {
                 // The last flag is true only for the final entry of the sorted array; if that
                 // entry is skipped by the filter, no written volume receives true, so every
                 // written volume gets an explicit capacity.
                 addVolumeCreationScriptCommands( volume, i == volumes.length - 1, buffer );
             }
         }
         
         return buffer.toString();
     }

     /**
      * Writes a progress line, a comment line and the create command for the group, then its set
      * commands. Disk pools and volume groups share this path and differ only in the type token,
      * the RAID parameter and the pool-only attributes.
      */
     private void addVolumeGroupCreationScriptCommands( VolumeGroupInfo volumeGroup, StringBuilder buffer )
     {        
         String volumeGroupType = getVolumeGroupTypeString( volumeGroup );
         
         // Get the list of drives in this volume group and sort them in piece order
         DriveInfo[] associatedDrives = m_SAInfo.getDriveInfosInVolGroup( volumeGroup.getVolumeGroupRef() );
         // Collection.toArray writes into the passed array when it is large enough, so the
         // piece-ordered drives normally replace the original contents of the same array.
         associatedDrives = m_SAInfo.getDriveInfosPieceOrder( associatedDrives ).toArray( associatedDrives );

         String showCommand;
         String creationType;
         // The two kinds use different progress messages and creation-type tokens, and only the
         // volume group message includes the RAID level number.
         if( volumeGroup.isDiskPool() )
         {
             showCommand = MessageFormat.format( Resource.getString( "SHOW_CREATING_DISK_POOL" ), 
                                                 volumeGroup.getUserAssignedLabel() );
             creationType = lookup( 100 );
         }
         else
         {
             showCommand = MessageFormat.format( Resource.getString( "SHOW_CREATING_VOLUME_GROUP" ), 
                                                 volumeGroup.getUserAssignedLabel(), Integer.toString( volumeGroup.getRaidLevel().getValue() ) );
             creationType = lookup( 190 );
         }
         
         // The leading NEWLINE leaves a blank line before each group, and the progress and comment
         // lines come before the command itself.
         buffer.append( NEWLINE );
         buffer.append( showCommand );
         buffer.append( NEWLINE );    
         buffer.append( MessageFormat.format( Resource.getString( "CFG_FILE_COMMENT_CREATE_VOL_GROUP" ), 
                                              volumeGroupType, volumeGroup.getUserAssignedLabel() ) );
         buffer.append( NEWLINE );
         
         // create (volumeGroup | diskPool) drives=(<drive-list>) [raidLevel=<level>] userLabel="<name>" ...
         buffer.append( lookup( 36 ) );
         buffer.append( SPACE );
         buffer.append( creationType );
         buffer.append( SPACE );
         
         buffer.append( lookup( 105 ) );
         buffer.append( EQUALS );
         buffer.append( lookup( 854 ) );
         // The drive list produced by SaveConfigUtils is placed between tokens 854 and 855.
         buffer.append( SaveConfigUtils.createDrivesList( associatedDrives ) );
         
         // Add right parenthesis, and add a space
         buffer.append( lookup( 855 ) );
         buffer.append( SPACE );
         
         if( !volumeGroup.isDiskPool() )
         {
             // raidLevel=<RAID0..RAID6>
             buffer.append( lookup( 648 ) );
             buffer.append( EQUALS );
             // The RAID level is written as its numeric value; for example, a level whose value is
             // 5 is written as 5.
             buffer.append( volumeGroup.getRaidLevel().getValue() );
             buffer.append( SPACE );
         }
         
         // userLabel="<Name>"
         buffer.append( lookup( 806 ) );       
         buffer.append( EQUALS );
         buffer.append( QUOTES );
         buffer.append( volumeGroup.getUserAssignedLabel() );
         buffer.append( QUOTES );
         buffer.append( SPACE );

         // securityType=(none | capable | fips)
         buffer.append( lookup( 720 ) );       
         buffer.append( EQUALS );
         // Security values 2 and 3 map to their own tokens, and any other value falls back to
         // token 587.
         buffer.append( getSecurityTypeString( volumeGroup.getSecurityType() ) );
         buffer.append( SPACE );

         // Add the protection type (if that feature is installed on this SA)
         if( VolumeUtils.isFeatureEnabled( m_SAInfo, 22 ) )
         {
             // Unlike the other parameters, this one appends no trailing space; the disk pool and
             // reserved-space blocks below each begin with their own SPACE instead.
             buffer.append( lookup( 643 ) );
             buffer.append( EQUALS );
             // A capable group gets token 397 and any other group gets 587, the same two tokens
             // that getProtectionTypeString uses for volumes.
             buffer.append( lookup( volumeGroup.getProtectionInformationCapabilities().getProtectionInformationCapable()
                                    ? 397 : 587 ) );
         }
                
         // Add in the disk pool specific attributes If this is of type disk pool.
         if( volumeGroup.isDiskPool() )
         {         
             // diskPoolUtilizationWarningThreshold=(integer-literal%) diskPoolUtilizationCriticalThreshold=(integer-literal%) 
             // criticalReconstructPriority=(highest|high|medium|low|lowest) degradedReconstructPriority=(highest|high|medium|low|lowest) 
             // backgroundOperationPriority=(highest|high|medium|low|lowest)             
             buffer.append( SPACE );
             
             // Pool data is read only for disk pools; the two thresholds are written as plain
             // integers, and the three priorities go through getPriorityString.
             DiskPoolData diskPoolData = volumeGroup.getVolumeGroupData().getDiskPoolData();
             
             buffer.append( lookup( 824 ) );
             buffer.append( EQUALS );
             buffer.append( diskPoolData.getPoolUtilizationWarningThreshold() );
             buffer.append( SPACE );              
             
             buffer.append( lookup( 307 ) );
             buffer.append( EQUALS );
             buffer.append( diskPoolData.getPoolUtilizationCriticalThreshold() );
             buffer.append( SPACE );
             
             buffer.append( lookup( 306 ) );
             buffer.append( EQUALS );
             buffer.append( getPriorityString( diskPoolData.getCriticalReconstructPriority() ) );
             buffer.append( SPACE );
             
             buffer.append( lookup( 339 ) );
             buffer.append( EQUALS );
             buffer.append( getPriorityString( diskPoolData.getDegradedReconstructPriority() ) );
             buffer.append( SPACE );
             
             buffer.append( lookup( 251 ) );
             buffer.append( EQUALS );
             buffer.append( getPriorityString( diskPoolData.getBackgroundOperationPriority() ) );           
         }
         
         // The reserved-space parameter appears only when no reserved space is allocated, and then
         // with the same token that getBooleanString uses for false.
         if( !volumeGroup.getReservedSpaceAllocated() )
         {
             buffer.append( SPACE );
             buffer.append( lookup( 227 ) );
             buffer.append( EQUALS );
             buffer.append( lookup( 24 ) );
         }
         
         // Token 860 closes the create command; every command this class writes ends with it.
         buffer.append( lookup( 860 ) );
         
         buffer.append( NEWLINE );
         
         // The set commands follow the create command, so they refer to a group that the script
         // has already created.
         addVolumeGroupSetScriptCommands( volumeGroup, buffer );
     }
     
     /**
      * Add the set commands for volume group. reservedDriveCount is a set in disk pool command. We have to issue 
      * it before we add the formatted volumes.
      */
     private void addVolumeGroupSetScriptCommands( VolumeGroupInfo volumeGroup, StringBuilder buffer )
     {
         // A volume group produces no output here; only a disk pool gets a set command.
         String diskpoolName = volumeGroup.getUserAssignedLabel();
         if( volumeGroup.isDiskPool() )
         {
             DiskPoolData diskPoolData = volumeGroup.getVolumeGroupData().getDiskPoolData();         
             int count = diskPoolData.getReconstructionReservedDriveCount();
             // The count is boxed for MessageFormat, which may apply locale number formatting in
             // the progress line, such as a grouping separator for 1000, while the command below
             // appends the raw int.
             String line = MessageFormat.format( Resource.getString( "SHOW_SET_DISK_POOL_RESERVED_DRIVE_COUNT" ), 
                                                 Integer.valueOf( count ) );
             buffer.append( line );
             buffer.append( NEWLINE );    
             
             // set diskPool [<diskPoolName>] reconstructionReservedDriveCount=<count>
             buffer.append( lookup( 53 ) );
             buffer.append( SPACE );
             buffer.append( lookup( 100 ) );
             buffer.append( SPACE );
             // The quoted pool name sits between tokens 858 and 859, the same framing that
             // addVolumeSetCommand uses for a volume label.
             buffer.append( lookup( 858 ) );
             buffer.append( QUOTES );
             buffer.append( diskpoolName );
             buffer.append( QUOTES );
             buffer.append( lookup( 859 ) );
             buffer.append( SPACE );
             // reconstructionReservedDriveCount=<count>
             buffer.append( lookup( 687 ) );
             buffer.append( EQUALS );
             buffer.append( count );
             buffer.append( lookup( 860 ) );
             buffer.append( NEWLINE );
         }
     }

     /**
      * Writes the progress line, comment line and create command for one volume, then its set
      * commands. Volumes of type 4 get extra repository and quota parameters, and segment size and
      * preallocation are written only outside disk pools.
      */
     private void addVolumeCreationScriptCommands( VolumeInfo volume, boolean last, StringBuilder buffer )
     {
         // The label is resolved once and reused in the messages, the create command and every set
         // command, so an invented name stays the same throughout.
         String volumeUserLabel = getVolumeUserLabelString( volume );
         String volumeGroupType = getVolumeGroupTypeString( volume.getVolumeGroupInfo() );
         String volumeType = getVolumeTypeString( volume );
         
         buffer.append( NEWLINE );
         buffer.append( MessageFormat.format( Resource.getString( "SHOW_CREATING_VOLUME" ), volumeType, 
                        volumeUserLabel, volumeGroupType, volume.getVolumeGroupInfo().getUserAssignedLabel() ) );
         
         buffer.append( NEWLINE );  
         
         buffer.append( MessageFormat.format( Resource.getString( "CFG_FILE_COMMENT_CREATE_VOL" ), volumeType, 
                        volumeUserLabel, volumeGroupType, volume.getVolumeGroupInfo().getUserAssignedLabel() ) );
         
         buffer.append( NEWLINE );
         
         // create volume (volumeGroup | diskPool)="<name>" userLabel="<Name>" owner=<slot> [capacity=<n> KB] ...
         buffer.append( lookup( 36 ) );
         buffer.append( SPACE );

         buffer.append( lookup( 187 ) );
         buffer.append( SPACE );
         
         // Picks token 100 or 190 by the same test used for the group's own creation type, so both
         // commands name the container kind the same way.
         buffer.append( getVolumeGroupUserLabelTypeString( volume ) );
         buffer.append( EQUALS );
         buffer.append( QUOTES );
         buffer.append( volume.getVolumeGroupInfo().getUserAssignedLabel() );
         buffer.append( QUOTES );
         buffer.append( SPACE );

         buffer.append( lookup( 806 ) );
         buffer.append( EQUALS );
         buffer.append( QUOTES );
         buffer.append( volumeUserLabel );
         buffer.append( QUOTES );
         buffer.append( SPACE );

         // preferredManager=(controller slot) 
         buffer.append( lookup( 608 ) );
         buffer.append( EQUALS );
         buffer.append( volume.getPreferredManagerInfo().getControllerSlotName() );
         buffer.append( SPACE );
         
         // capacity=(integer-literal KB)
         if( !last || volume.getVolumeType() != 0 || 
             volume.getVolumeGroupInfo().isDiskPool() || volume.getVolumeGroupInfo().getContainsFreeExtents() )
         {
             // If DVE is in progress, make sure the capacity contains the last value in the growing by field
             buffer.append( lookup( 279 ) );
             // Capacity is left out only when all four conditions hold: the volume is last in
             // sorted order, its type is 0, the group is not a disk pool and the group has no free
             // extents. For example, the last type-0 volume in a volume group with no free extents
             // is written without capacity.
             buffer.append( EQUALS );
             // While DVE is in progress, the growth is added; for example, a capacity of 1000
             // growing by 200 is written as 1200.
             buffer.append( volume.getCapacity() + ( volume.isDVEInProgress() ? volume.getGrowingBy() : 0 ) );
             buffer.append( SPACE );
             // Token 266 follows the number as a separate word, and the same token also follows
             // the repository capacity and the quota below.
             buffer.append( lookup( 266 ) );
             buffer.append( SPACE );
         }
                 
         // Segment size and preallocation are only written for volume groups, not disk pools
         if( !volume.getVolumeGroupInfo().isDiskPool() )
         {
             buffer.append( lookup( 721 ) );
             buffer.append( EQUALS );
             // Uses integer division: 131072 bytes becomes 128, and any remainder below 1024 is
             // dropped.
             buffer.append( volume.getSegmentSize() / BYTES_PER_KILOBYTE );
             buffer.append( SPACE );    
                          
             buffer.append( lookup( 382 ) );
             buffer.append( EQUALS );
             buffer.append( getBooleanString( volume.getDssPreallocEnabled() ) );
             buffer.append( SPACE );
         }
         
         // Add the protection type (if that feature is installed on this SA)
         if( VolumeUtils.isFeatureEnabled( m_SAInfo, 22 ) )
         {
             buffer.append( lookup( 643 ) );
             buffer.append( EQUALS );
             // Only protection type value 1 maps to token 397; every other value writes 587.
             buffer.append( getProtectionTypeString( volume.getProtectionType() ) );
             buffer.append( SPACE );
         }
         
         if( volume.getVolumeType() == 4 )
         {
             // The cast assumes that every volume of type 4 is a ThinVolumeInfo instance.
             ThinVolumeInfo thinVolume = (ThinVolumeInfo)volume;          
              // thinProvisioned=TRUE
             buffer.append( lookup( 782 ) );
             buffer.append( EQUALS );
             buffer.append( getBooleanString( true ) );
             buffer.append( SPACE );
             
             // repository capacity in KB
             buffer.append( lookup( 584 ) );
             buffer.append( EQUALS );
             // The repository's aggregate capacity is appended exactly as returned.
             buffer.append( thinVolume.getRepository().getAggregateCapacity() );
             buffer.append( SPACE );
             
             buffer.append( lookup( 266 ) );
             buffer.append( SPACE );
             
              // growth alert threshold
             buffer.append( lookup( 825 ) );
             buffer.append( EQUALS );
             buffer.append( thinVolume.getGrowthAlertThreshold() );
             buffer.append( SPACE );
             
             // provisioned capacity quota in KB
             buffer.append( lookup( 681 ) );
             buffer.append( EQUALS );
             buffer.append( thinVolume.getProvisionedCapacityQuota() );
             buffer.append( SPACE );
                          
             buffer.append( lookup( 266 ) );
             buffer.append( SPACE );
             
             // expansionPolicy=automatic | manual  
             buffer.append( lookup( 678 ) );
             buffer.append( EQUALS );
             // Policy value 1 maps to token 555, and any other value maps to 249.
             buffer.append( getExpansionPolicyString( thinVolume.getExpansionPolicy() ) );
             buffer.append( SPACE );             
         }
         
         // dataAssurance=(none | enabled)
         buffer.append( lookup( 135 ) );       
         buffer.append( EQUALS );
         // The value is token 587 regardless of the volume's own settings.
         buffer.append( lookup( 587 ) );
         buffer.append( lookup( 860 ) );
         
         buffer.append( NEWLINE );
         
         // The set commands name the volume by its label, so they are written after the create
         // command that introduces that label.
         addVolumeSetScriptCommands( volume, volumeUserLabel, buffer );
     }
     
     /**
      * Writes a progress line and a comment line, then one set command per attribute through
      * addVolumeSetCommand. Cache and media scan settings are always written; the remaining
      * attributes depend on the group kind, the RAID level and the enabled features.
      */
     private void addVolumeSetScriptCommands( VolumeInfo volume, String volumeLabel, StringBuilder buffer )
     {     
         buffer.append( MessageFormat.format( Resource.getString( "SHOW_SET_VOLUME_ATTRIB" ), 
                        getVolumeTypeString( volume ), volumeLabel) );
         buffer.append( NEWLINE );    
         
         buffer.append( Resource.getString( "CFG_FILE_COMMENT_SET_OTHER_CONFIGURATIONS"  ) );
         buffer.append( NEWLINE );  

         // The cache flush modifier goes through its own translation table, while the other
         // settings in this block are plain booleans.
         addVolumeSetCommand( volumeLabel, lookup( 271 ), getCacheFlushModifierString( volume.getCache().getCacheFlushModifier() ), buffer);
         addVolumeSetCommand( volumeLabel, lookup( 275 ), getBooleanString( volume.getCache().getCwob() ), buffer);
         addVolumeSetCommand( volumeLabel, lookup( 570 ), getBooleanString( volume.getCache().getMirrorEnable() ), buffer);
         addVolumeSetCommand( volumeLabel, lookup( 654 ), getBooleanString( volume.getCache().getReadCacheEnable() ), buffer);
         addVolumeSetCommand( volumeLabel, lookup( 829 ), getBooleanString( volume.getCache().getWriteCacheEnable() ), buffer);
         addVolumeSetCommand( volumeLabel, lookup( 563 ), getBooleanString( volume.getMediaScan().getEnable() ), buffer);
         addVolumeSetCommand( volumeLabel, lookup( 660 ), getBooleanString( volume.getMediaScan().getParityValidationEnable() ), buffer);
         
         // Read ahead is saved as enabled when the read ahead multiplier is positive
         addVolumeSetCommand( volumeLabel, lookup( 274 ), getBooleanString( volume.getCache().getReadAheadMultiplier() > 0 ), buffer);
         
         if( !volume.getVolumeGroupInfo().isDiskPool() )
         {
             // Reconstruction priority is written only for volume groups, as is the RAID-dependent
             // check below.
             addVolumeSetCommand( volumeLabel, lookup( 574 ), getModificationPriorityString( volume.getReconPriority() ), buffer);

             // Pre-read redundancy check is not written for RAID 0
             if( volume.getVolumeGroupInfo().getRaidLevel().getValue() != 0 )
             {
                 addVolumeSetCommand( volumeLabel, lookup( 634 ), getBooleanString( volume.getPreReadRedundancyCheckEnabled() ), buffer );
             }
         }
         
         // Flash cache setting is only written when the flash cache feature is enabled
         if( VolumeUtils.isFeatureEnabled( m_SAInfo, 47 ) )
         {
             // The flash cache array comes from the storage array rather than the volume, and it
             // is fetched again for every volume.
             FlashCacheInfo[] flashCacheInfos = m_SAInfo.getFlashCacheInfo();
             // If flash cache exists, the FlashCache object will have a non-zero length and not have a null element.
             if( flashCacheInfos.length > 0 && flashCacheInfos[0] != null )
             {
                 // The value is the volume's own flag, written only when the array reports a
                 // non-null first flash cache entry.
                 addVolumeSetCommand( volumeLabel, lookup( 389 ), getBooleanString( volume.isFlashCacheEnabled() ), buffer );
             }
         }
     }
     
    /**
     * Translate the security type to the string for the config file
     * 
     * @param securityType Security type
     * @return String name of the securityType
     */
    private String getSecurityTypeString( SecurityType securityType )
    {
        String value;

        // Values 2 and 3 get their own tokens; any other value falls back to 587 without the
        // assertion or warning that the priority translators use.
        switch( securityType.getValue() )
        {
            case 2:
                value = lookup( 278 );
                break;
            case 3:
                value = lookup( 397 );
                break;
            default:
                value = lookup( 587 );
        }

        return value;
    }

     
     /**
      * Translate the protection type to the string for the config file
      * 
      * @param protectionType Protection type
      * 
      * @return String name of the Protection (Information) Type
      */
     private String getProtectionTypeString( ProtectionType protectionType )
     {
         String value;
         
         switch( protectionType.getValue() )
         {
             case 1:
                 value =  lookup( 397 );
                 break;
            default:
                value =  lookup( 587 );
         }
         return value;
     }
     
     /**
      * Disk pool priority values 1 to 5 map to tokens 549, 548, 565, 459 and 460 in that order. An
      * unknown value yields 565, the same as value 3, trips an assertion when assertions are
      * enabled, and is logged as a warning.
      */
     private String getPriorityString( DiskPoolOperationPriority priority )
     {
         String value;
         
         switch( priority.getValue() )
         {
             case 1:
                 value =  lookup( 549 );
                 break;
             case 2:
                 value =  lookup( 548 );
                 break;
             case 3:
                 value =  lookup( 565 );
                 break;
             case 4:
                value =  lookup( 459 );
                break;
            case 5:
                value =  lookup( 460 );
                break;
            default:
                value =  lookup( 565 );
                assert( false ) : priority.getValue();
                TRACE_COMPONENT.println( Level.WARNING, "Unknown value for disk pool operation priority: {0}", 
                                         new Object[] { priority.getValue() } );
         }
         
         return value;
     }
     
  
     /**
      * Translate the volume modification priority to the string for the config file
      */
     private String getModificationPriorityString( int priority )
     {
         String value;
                  
         switch( priority )
         {        
             case 0:
                 value =  lookup( 460 );
                 break;
             case 1:
                 value =  lookup( 459 );
                 break;
             case 2:
                 value =  lookup( 565 );
                 break;
             case 3:
                 value =  lookup( 548 );
                 break;
            case 4:
                value =  lookup( 549 );
                break;
            default:
                value =  lookup( 565 );
                assert( false ) : priority;
                TRACE_COMPONENT.println( Level.WARNING, "Unknown value for modification priority: {0}", 
                                         new Object[] { priority } );
        }
 
         return value;
     }
     
     /**
      * Returns the same tokens used as the creation type for the group itself, depending on
      * whether the volume's group is a disk pool.
      */
     private String getVolumeGroupUserLabelTypeString( VolumeInfo volume )
     {
         if( volume.getVolumeGroupInfo().isDiskPool() )
         {
             return lookup( 100 );
         }
         else
         {
             return lookup( 190 );
         }
     }
     
     /**
      * Returns localized text that appears only in progress and comment lines, never inside a
      * command.
      */
     private String getVolumeGroupTypeString( VolumeGroupInfo volumeGroup )
     {
         if( volumeGroup.isDiskPool() )
         {
             return Resource.getString( "DISK_POOL" );
         }
         else
         {
             return Resource.getString( "VOLUME_GROUP" );
         }    
     }
     
     /**
      * Type 4 selects the thin-provisioned resource string, and every other type shares the plain
      * volume string.
      */
     private String getVolumeTypeString( VolumeInfo volume )
     {
         if( volume.getVolumeType() == 4 )
         {
             return Resource.getString( "THIN_PROVISIONED_VOLUME" );
         }
         else
         {
             return Resource.getString( "VOLUME" );
         }    
     }
     
     /**
      * Returns the assigned label; for a null or empty label it returns a generated name,
      * remembered per volume in m_UnnamedMap.
      */
     private String getVolumeUserLabelString( VolumeInfo volume )
     {
        String userLabel = volume.getUserAssignedLabel();
        
        // It is possible for volumes to have a user label as an empty string
        if( userLabel == null || userLabel.equals( "" ) )
        {
            // If we already generated a label for this volume, reuse it instead of making another up.
            userLabel = m_UnnamedMap.get( volume );
                        
            if( userLabel == null )
            {
                // Because the map size counts earlier unnamed volumes, the first one gets the
                // plain resource text, the second gets the numbered pattern with 1, and the third
                // gets it with 2.
                if( m_UnnamedMap.size() == 0 )
                {
                    // This is the first
                    userLabel = Resource.getString( "CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME" );
                }
                else
                {
                    userLabel = MessageFormat.format( Resource.getString( "CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME_X" ),
                                                      Integer.toString( m_UnnamedMap.size() ) );
                }
                
                // Storing the label keeps the name stable if the same volume is resolved again,
                // and it raises the map size so the next unnamed volume gets the next number.
                m_UnnamedMap.put( volume, userLabel );
            }
        }
                
        return userLabel;
     }
     
     /**
      * Tokens 23 and 24 are the only true and false words written, and the reserved-space
      * parameter reuses 24.
      */
     private String getBooleanString( boolean booleanValue )
     {
         if( booleanValue ) 
         {
             return lookup( 23 );
         }
         else
         {
             return lookup( 24 );
         }
     }
     
     private String getCacheFlushModifierString( CacheFlushModifier cacheFlushModifier )
     {
         String string;
         
         // Values 1 to 14 use localized resource strings, 15 uses token 489, and anything else,
         // including 0, uses token 483.
         switch( cacheFlushModifier.getValue() )
         {
         case 1:
             string = Resource.getString( "CACHE_FLUSH_MODIFIER_250_MSEC" );
             break;
         case 2:
             string = Resource.getString( "CACHE_FLUSH_MODIFIER_500_MSEC" );
             break;
         case 3:
             string = Resource.getString( "CACHE_FLUSH_MODIFIER_750_MSEC" );
             break;
         case 4:
             string = Resource.getString( "CACHE_FLUSH_MODIFIER_1_SEC" );
             break;
         case 5:
             string = Resource.getString( "CACHE_FLUSH_MODIFIER_1500_MSEC" );
             break;
         case 6:
             string = Resource.getString( "CACHE_FLUSH_MODIFIER_2_SEC" );
            break;
         case 7:
             string = Resource.getString( "CACHE_FLUSH_MODIFIER_5_SEC" );
            break;
         case 8:
             string = Resource.getString( "CACHE_FLUSH_MODIFIER_10_SEC" );
            break;
         case 9:
             string = Resource.getString( "CACHE_FLUSH_MODIFIER_20_SEC" );
            break;
         case 10:
             string = Resource.getString( "CACHE_FLUSH_MODIFIER_60_SEC" );
            break;
         case 11:
             string = Resource.getString( "CACHE_FLUSH_MODIFIER_120_SEC" );
            break;
         case 12:
             string = Resource.getString( "CACHE_FLUSH_MODIFIER_300_SEC" );
            break;
         case 13:
             string = Resource.getString( "CACHE_FLUSH_MODIFIER_1200_SEC" );
            break;
         case 14:
             string = Resource.getString( "CACHE_FLUSH_MODIFIER_3600_SEC" );
            break;
         case 15:
             string = lookup( 489 );
            break;
         default:
             string = lookup( 483 );
         }
         
         return string;
     }
     
     private String getExpansionPolicyString( ThinVolumeRepositoryExpansionPolicy policy )
     {
         if( policy.getValue() == 1 )
         {
             return lookup( 555 );
         }
         else
         {
             return lookup( 249 );
         }
     }
     
     private void addVolumeSetCommand( String volumeLabel, String parameter, String value, StringBuilder buffer )
     {
         // Frames every per-volume set command the same way: token 53, token 187, the quoted label
         // between 858 and 859, then the parameter, equals and value, closed by token 860 and a
         // newline.
         buffer.append( lookup( 53 ) );
         buffer.append( SPACE );
         buffer.append( lookup( 187 ) );
         buffer.append( lookup( 858 ) );
         buffer.append( QUOTES );
         buffer.append( volumeLabel );
         buffer.append( QUOTES );
         buffer.append( lookup( 859 ) );
         buffer.append( SPACE );
        
         buffer.append( parameter );
         buffer.append( EQUALS );
         buffer.append( value );
        
         buffer.append( lookup( 860 ) );
         buffer.append( NEWLINE );
     }
     
     /**
      * Lookup the token string.
      * 
      * @param token Script engine token value
      * @return Lexical string token
      */
     private static final String lookup( int token )
     {
         // Each token number used in this class is passed unchanged to ExecutorUtils, which
         // supplies the string.
         return ExecutorUtils.lookupTokenString( token );
     }    

 }
