package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.ExpansionCandidatesReturned;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.TrayType;
import zaltevo.v1153api1.symbol.VolumeGroupExpansionCandidate;

import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * a class containing static utility methods.
 */
public class DiskPoolUtils
{

  /*
   * constants
   */ 
	
	private static final int PERCENTAGE_MULTIPLY                = 100;
	private static final int NUM_WEMBLEYS_TO_SUPPORT_DRAWER_LOSS = 1;
	private static final int NUM_TRAYS_TO_SUPPORT_TRAY_LOSS      = 5;

 
  /*
   * supporting methods
   */

	/**
   * Get the number of drives associated with the given Disk Pool
   * Get the count of Drives in the input Storage Array that are Assigned to the given Disk Pool.
   *
   * @param           StorageArrayFacade
   * @param           a Disk Pool.
   * @return          the number of associated Drives.
   */
  public static int getAssociatedDriveCount(
          StorageArrayFacade saFacade,
          VolumeGroupInfo             diskPool
          ) {
    int                         associatedDrives = 0;
    DriveInfo[]                 driveInfos       = saFacade.getStorageArrayInfo().getAllDriveInfos();
    DriveInfo                   driveInfo;
        
    for( int drive = 0; drive < driveInfos.length; drive++ ) {
      driveInfo = driveInfos[ drive ];
      if( driveInfo.getVolumeGroupInfo() !=null &&
          driveInfo.getVolumeGroupInfo().equals(diskPool)) {
        associatedDrives++;
      }  
    }
    return associatedDrives;

  }


  /**
   * Calculates Disk Pool Usable Capacity.
   * The Usable Capacity of the Disk Pool is the sum of the used capacity 
   * and the free capacity calculated by VolumeUtils.
   * 
   * @param Storage Array  
   * @param Disk Pool
   * @return Usable Capacity 
   */
  public static long calculateDiskPoolUsableCapacity(
          StorageArrayFacade saFacade,
          VolumeGroupInfo             diskPool){
	    return calculateDiskPoolUsableCapacity( saFacade.getStorageArrayInfo(), diskPool );
  }

   /**
   * Calculates Disk Pool Usable Capacity.
   * The Usable Capacity of the Disk Pool is the sum of the used capacity 
   * and the free capacity calculated by VolumeUtils.
   * 
   * @param Storage Array Information 
   * @param Disk Pool
   * @return Usable Capacity 
   */
  public static long calculateDiskPoolUsableCapacity(
          StorageArrayInfo            storageArrayInfo,
          VolumeGroupInfo             diskPool){
	    return VolumeUtils.calculateVolumeGroupUsedCapacity(storageArrayInfo, diskPool) +
	           VolumeUtils.calculateVolumeGroupFreeCapacity(storageArrayInfo, diskPool);
  }
   /**
   * Calculates Disk Pool Free Capacity.
   * @param Storage Array Information 
   * @param Disk Pool
   * @return Free Capacity 
   */
  public static long calculateDiskPoolFreeCapacity(
          StorageArrayInfo            storageArrayInfo,
          VolumeGroupInfo             diskPool){
    return VolumeUtils.calculateVolumeGroupFreeCapacity(storageArrayInfo, diskPool);
  }


  /**
   * calculate the percent full of the given Disk Pool.
   * @param saInfo    the StorageArray the Disk Pool is in.
   * @param diskPool  the Disk Pool whose percent full to calculate.
   * @return          the percent full of the Disk Pool.
   */
  public static int calculatePercentFull(
          StorageArrayInfo  saInfo,
          VolumeGroupInfo diskPool
          ) {
    long      usedCapacity  = VolumeUtils.calculateVolumeGroupUsedCapacity( saInfo, diskPool );
    long      allCapacity   = calculateDiskPoolUsableCapacity( saInfo, diskPool );
    return (int) ((usedCapacity * PERCENTAGE_MULTIPLY ) / allCapacity);

	}

    /**
     * Returns the priority string to be displayed to the user, considering the constant value set for priority.
     * 
     * @param priority a DiskPool priority
     * @return priority text
     */
    public static String getPriorityString( int priority )
    {

        switch( priority )
        {
            case 1:
                return Resource.getString( "DISK_POOL_PRIORITY_LOWEST" );

            case 2:
                return Resource.getString( "DISK_POOL_PRIORITY_LOW" );

            case 3:
                return Resource.getString( "DISK_POOL_PRIORITY_MEDIUM" );

            case 4:
                return Resource.getString( "DISK_POOL_PRIORITY_HIGH" );

            case 5:
                return Resource.getString( "DISK_POOL_PRIORITY_HIGHEST" );

            default:
                {
					Trace.getComponent( 120 )
								.println( Level.SEVERE, "Unexpected Disk Pool Priority : {0}",
										new Object[] {priority});
					return null;
                }
        }
}
	/**
	 * Get an array of the valid, possible Disk Pool Expansion Candidates
   * @param facade    a model for the Storage Array where the Disk Pool resides.
   * @param diskPool  the Disk Pool to expand.
   * @return          an array of Expansion Candidates.
	 * @throws ManagementOperationFailedException if this API fails for any reason.
	 */
    public static VolumeGroupExpansionCandidate[] 
            getDiskPoolExpansionCandidates( final StorageArrayFacade  facade,
                                            final VolumeGroupInfo     diskPool)
        throws ManagementOperationFailedException
    {

        VolumeGroupExpansionCandidate[]  candidates;
        ExpansionCandidatesReturned      candidatesReturned;

        candidatesReturned = facade.getDiskPoolExpansionCandidates( diskPool );

        if( candidatesReturned.getReturnCode().getValue() == ReturnCode.RETCODE_OK ) {

            candidates = candidatesReturned.getCandidates();

        } else {

			Trace.getComponent( 120 ).println(Level.WARNING,
				"getDiskPoolExpansionCandidates for diskPool {0} returned RETCODE {1}",
				diskPool.getUserAssignedLabel(), candidatesReturned.getReturnCode().getValue());
            candidates = null;
        }

        return candidates;
	}
            
	/**
	 * Get an Expansion Candidate for the largest possible Disk Pool.
   * @param facade    a model for the Storage Array where the Disk Pool resides.
   * @param diskPool  the Disk Pool to expand.
   * @return          the Expansion Candidate with the most drives, or null if there is none.
	 * @throws ManagementOperationFailedException if this API fails for any reason.
	 */
    public static VolumeGroupExpansionCandidate 
            getLargestDiskPoolExpansionCandidate( final StorageArrayFacade  facade,
                                                       final VolumeGroupInfo     diskPool)
        throws ManagementOperationFailedException
    {
        VolumeGroupExpansionCandidate  largestCandidate;
        VolumeGroupExpansionCandidate  candidates[];

        candidates = getDiskPoolExpansionCandidates( facade, diskPool );

        if( candidates != null && candidates.length != 0 ) {
            
            largestCandidate = candidates[0];

            for( final VolumeGroupExpansionCandidate candidate : candidates ) {

                if( candidate.getDrives().length > largestCandidate.getDrives().length) {

                    largestCandidate = candidate;
                }
            }

        } else {

            largestCandidate = null;
        }
        return largestCandidate;
    }


	/**
   * Generate a name for a pool at creation-time that no pool in the array uses yet.
   * @param storageArrayInfo    the StorageArray the pool resides in.
	 * @return              a generated name.
	 */
  public static String generateUniqueName( StorageArrayInfo storageArrayInfo, String... startAfter) {

    String                     name;
    String                     nameFormat;
    boolean                    nameExists;
    int                        number         = 1;
    VolumeGroupInfo[]          diskPools      = storageArrayInfo.getVolumeGroupInfos( StorageArrayInfo.VOLUME_GROUP_TYPE.ALL );

    nameFormat = Resource.getString( "DISK_POOL_NAME_FORMAT" );
 
    if ((startAfter != null) && (startAfter.length > 0) && (startAfter[0] != null))
    {
    	try
    	{
    		number += Integer.valueOf (startAfter[0]);
    	}
    	catch (NumberFormatException nfe)
    	{
    		number = 0;
    		Trace.getComponent ( 120 ).println (Level.WARNING, "generateUniqueName threw a NumberFormatException");
    	}
    }
    
    while( true ) {

      name    = MessageFormat.format( nameFormat, Integer.toString( number ) );
      nameExists  = false;

      for( int vg = 0; vg < diskPools.length; vg++ ) {

        if( name.equals( diskPools[ vg ].getUserAssignedLabel() ) ) {
          nameExists = true;
          break;
        }
      }

      if( !nameExists ) {
        break;
      }

      number++;
    }

    return name;
  }
  
  /**
   * Create the Preservation Capacity String for Disk Pool Information Dialogs.
   * @param diskPool    the Disk Pool from which to report preservation capacity
   * @return              the formatted message
   */
    public static String getPreservationCapacityString( final VolumeGroupInfo diskPool )
    {
  	  String message;
  	  long preservationCapacity;
  	  int driveCount;
  	  
  	  preservationCapacity =
  		  diskPool.getVolumeGroupData().getDiskPoolData().getReconstructionReservedAmt();
  	 
  	  driveCount =
  		  diskPool.getVolumeGroupData().getDiskPoolData().getReconstructionReservedDriveCount();
  	  
      if( driveCount > 1 ) //Plural
      {
			message = MessageFormat.format( Resource.getString( "PRESERVATION_CAPACITY_VALUE" ),
	    	  DisplayCapacity.format( preservationCapacity, true ).toString(),
	    	  driveCount );        	
      }
      else
      {
			message = MessageFormat.format( Resource.getString( "PRESERVATION_CAPACITY_VALUE_SINGLE" ),
	    	  DisplayCapacity.format( preservationCapacity, true ).toString(),
	    	  driveCount );
      }
  	  
  	  return message;
    }
    
    public static  DriveInfo[] getExpansionDrives( DiskPoolExpansionData  data,
                                                   StorageArrayInfo       storageArrayInfo)
	{
		int                    maxDrives   = storageArrayInfo.getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getMaxDCEDriveCount();
		DriveInfo[]            drives;
		DriveRef[]             driveRefs   = data.getVolumeGroupExpansionCandidate().getDrives();

        drives = new DriveInfo[ Math.min( driveRefs.length, maxDrives ) ];

        for( int driveIndex = 0; driveIndex < drives.length; driveIndex++ ) {

            drives[ driveIndex ] = storageArrayInfo.getDriveInfoFor( driveRefs[ driveIndex ] );
        }


		return drives;
	}
    
	/**
	 * Checks whether the given StorageArrayInfo supports drawer loss protection
	 * 
	 * @param saInfo
	 * @return if the given storage array supports drawer loss protection
	 */
	public static boolean arraySupportsDrawerLossProtection( StorageArrayInfo saInfo )
	{
		TrayInfo[] trays = saInfo.getTrayInfos();
		int        wembleys         = 0;

		for( int t = 0; t < trays.length; t++ )
		{
			if( trays[t].getType().getValue() == TrayType.TRAY_TYPE_FC6900 || 
	            trays[t].getType().getValue() == TrayType.TRAY_TYPE_DE6600 ||
	            trays[t].getNumDrawers() > 0 )
			{
				wembleys++;
			}
			if( (wembleys > 0) && (wembleys >= NUM_WEMBLEYS_TO_SUPPORT_DRAWER_LOSS) )
			{
				break;
			}
		}

		return wembleys >= NUM_WEMBLEYS_TO_SUPPORT_DRAWER_LOSS;
	}
	
	/**
	 * Checks whether the given StorageArrayInfo supports tray loss protection
	 * 
	 * @param saInfo
	 * @return if the given storage array supports tray loss protection
	 */
	public static boolean arraySupportsTrayLossProtection( StorageArrayInfo saInfo )
	{
		TrayInfo[] trays = saInfo.getTrayInfos();

		return trays.length >= NUM_TRAYS_TO_SUPPORT_TRAY_LOSS;
	}
	
	/**
	 * Returns the capacity of the smallest drive in the given volume group.
	 * 
	 * @param  saInfo         The storage array.
	 * @param  volGroupInfo   The volume group.
	 */
	public static long getSmallestDriveUsableCapacityInVG( StorageArrayInfo saInfo,
			                                               VolumeGroupInfo volGroupInfo
				                                          )
	{
		DriveInfo[] driveInfos = saInfo.getDriveInfosInVolGroup( volGroupInfo.getVolumeGroupRef() );
		long smallestCapacity = driveInfos[0].getUsableCapacity();
		for( DriveInfo drive : driveInfos )
		{
			if( smallestCapacity > drive.getUsableCapacity() )
			{
				smallestCapacity = drive.getUsableCapacity();
			}
		}

		return smallestCapacity;
	}
}
