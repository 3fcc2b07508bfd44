package zaltevo.v0970api01.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.ManagementObjectReference;
import zaltevo.v0970api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0970api01.sam.jal.VolumeInfo;
import zaltevo.v0970api01.sam.jal.VolumeInterface;
import zaltevo.v0970api01.symbol.VolumeGroup;
import zaltevo.v0970api01.symbol.VolumeRef;

import java.util.BitSet;

/**
 * System Volume Group Application Menu Enable/Disable logic.
 *
 */
public class VolumeGroupEnableDisableLogic extends AbstractEnableDisableLogic
{
   // Bit values for which represent state
   public static final int VOLUME_GROUP_LOCATE = 0;
   public static final int MENU_CHANGE_OWNERSHIP = 1;
   public static final int CHANGE_OWNERSHIP_A = 2;
   public static final int CHANGE_OWNERSHIP_B = 3;
   public static final int MENU_CHANGE_RAID = 4;
   public static final int CHANGE_RAID_0 = 5;
   public static final int CHANGE_RAID_1 = 6;
   public static final int CHANGE_RAID_3 = 7;
   public static final int CHANGE_RAID_5 = 8;
   public static final int DELETE_VOLUME_GROUP = 9;
   public static final int DEFRAG_VOLUME_GROUP = 10;
   public static final int MENU_PLACE = 11;
   public static final int PLACE_ONLINE = 12;
   public static final int PLACE_OFFLINE = 13;
   public static final int INITIALIZE_VOLUME_GROUP = 14;
   public static final int REVIVE_VOLUME_GROUP = 15;
   public static final int CHECK_REDUNDANCY = 16;
   public static final int ADD_FREE_CAPACITY = 17;
   public static final int PLACE_ONLINE_SELECTED = 18;
   public static final int PLACE_OFFLINE_SELECTED = 19;
   public static final int MENU_CHANGE_VG = 20;

   private StorageArrayFacade m_StorageArrayFacade = null;

   /**
    * Constructor takes in a StorageArrayFacade instance
    * @param  storageArrayFacade
    */
   public VolumeGroupEnableDisableLogic(StorageArrayFacade storageArrayFacade)
   {
      m_StorageArrayFacade = storageArrayFacade;
   }


   /**
    * Function that determines which menu items should be enabled/disabled
    * @param  object The symbol object passed into the function.
    * @return java.util.BitSet A BitSet that says whether each item should be
    *                          enabled or disabled.
    */
   public BitSet getBitSet(Object object)
   {
   	  boolean hasAllVolumesOnline     = true;
   	  boolean hasAnyVolumesOnline     = false;
   	  boolean hasAnyVolumesFailed     = false;

   	  m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();

   	  ControllerInfo[] controllerInfos =
                           m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();

       boolean allVolumesHaveRole   = true;
       boolean volumeGroupCanInit   = true;
       
      	boolean suppressMDT = 
         !m_StorageArrayFacade.getStorageArrayInfo().isMDTOptimal();

      	if ( object != null && object instanceof VolumeGroup )
      	{
			//========== Always Enabled ==========//
			set(MENU_PLACE, true );


            //========== Get relevant object ==========//
			VolumeGroup volumeGroup = ( VolumeGroup )object;


			// Enable all feature, then use logic to disable features
            setAll();

	        //========== Update enable flags based on related objects ==========//
        	VolumeInfo[] volumeInfos =
           			m_StorageArrayFacade.getStorageArrayInfo()
           				.getVolumeInfosInVolGroup( volumeGroup.getVolumeGroupRef() );

			// Check if the volume group can be initialized
        		// If a volume in the group is a repository, has role 0, 1 or 2,
        		// or is a base volume with snapshots, the volume group can't be initialized.
        		for ( int j = 0; j < volumeInfos.length; j++ )
        		{
        				// If any volume doesn't contain role 2,
        				// set the allVolumesHaveRole flag to false.
        				if ( !volumeInfos[j].hasVolumeRole(2) )
        				{
        					allVolumesHaveRole = false;
        				}
        			if ( volumeGroupCanInit )
        			{
        				if ( volumeInfos[j].isRepository() )
        				{
        					volumeGroupCanInit = false;
        					set(INITIALIZE_VOLUME_GROUP, false);
        				}
        			}
        			if ( volumeGroupCanInit )
   				{
        				if ( volumeInfos[j].hasVolumeRole(0) ||
        				     volumeInfos[j].hasVolumeRole(1) ||
        				     volumeInfos[j].hasVolumeRole(2) )
        				{
        					volumeGroupCanInit = false;
        					set(INITIALIZE_VOLUME_GROUP, false);
        				}
   				}
        			if ( volumeGroupCanInit )
        			{
   					if ( volumeInfos[j].isBaseVolume() )
        				{
   						VolumeRef ref = volumeInfos[j].getVolumeRef();
   						SnapshotVolumeInfo[] snapshotVolumeInfos =
        						m_StorageArrayFacade.
   								getStorageArrayInfo().
   									getSnapshotVolumeInfosInVolume(ref);
   						if(snapshotVolumeInfos.length > 0)
   						{
      						volumeGroupCanInit = false;
   							set(INITIALIZE_VOLUME_GROUP, false);
   						}
   					}
        			}

           	    //check to see if any volumes are failed or online
           	    int status = volumeInfos[j].getStatus().getValue();
           	    if( status == 1 )
           	        hasAnyVolumesOnline = true;
           	    else
           	        hasAllVolumesOnline = false;
           	    if( status == 3 )
           	        hasAnyVolumesFailed = true;
           	}

           // Most things do not apply if our volume group is broken.
           if( !hasAllVolumesOnline )
           {
           	  set( MENU_CHANGE_RAID          , false );
           	  set( ADD_FREE_CAPACITY         , false );
           	  set( DEFRAG_VOLUME_GROUP       , false );
           	}
           else if ( hasAllVolumesOnline )
           {
           	  set( MENU_CHANGE_RAID          , true );
           }
           // Only matters if all volumes are broken.
           if( !hasAnyVolumesOnline )
           {
           	  set( CHECK_REDUNDANCY          , false );
           }
           // Revive only applies if your volumes are failed.
           if( !hasAnyVolumesFailed )
           {
           	  set( REVIVE_VOLUME_GROUP       , false );
           }
			//========== Check if VolumeGroup offline ==========//
			if ( volumeGroup.getOffline() )
			{

				//========== Only Enable Online ==========//
				set(MENU_CHANGE_RAID, false );
                		set(MENU_CHANGE_OWNERSHIP, false );
	            set(ADD_FREE_CAPACITY, false );
	            set(DEFRAG_VOLUME_GROUP, false );
                		set(PLACE_OFFLINE, false );
                		set(PLACE_ONLINE, true );
                		set(INITIALIZE_VOLUME_GROUP, false );
                		set(REVIVE_VOLUME_GROUP, false );
                		// DELETE AND ONLINE/OFFLINE ALL SELECTED
           		    set(DELETE_VOLUME_GROUP, false);
                		set(PLACE_ONLINE_SELECTED, false);
                		set(PLACE_OFFLINE_SELECTED, true);
            }
				//========== Enable Offline Maybe ==========//
            else
            {
                		// Let the user place all applicable volumes OFFLINE
                		set(PLACE_ONLINE, false );
                		set(PLACE_OFFLINE, true );
                          set(MENU_CHANGE_OWNERSHIP, true );
                		set(PLACE_ONLINE_SELECTED, true);
                		set(PLACE_OFFLINE_SELECTED, false);
                		// Make DELETE dependent on whether ALL selected have role 2
                		if (allVolumesHaveRole)
                		{
                   	  set(DELETE_VOLUME_GROUP, false);
                		}
            }
            //========== Enable Raid Stuff Maybe ==========//
            switch ( volumeGroup.getRaidLevel().getValue() )
            {
                case 0:
                    set(CHECK_REDUNDANCY, false );
                    break;
            }

            //========== Enable ownership change per controller ==========//
            set( CHANGE_OWNERSHIP_A, false );
            set( CHANGE_OWNERSHIP_B, false );
            int numberOfControllers = controllerInfos.length;
            //
            // each controller must be optimal and active in its slot
            //
            for ( int i = 0; i < numberOfControllers; i++ )
            {
               if( controllerInfos[i].getPhysicalLocation().getSlot() == 1
                	  && controllerInfos[i].getStatus().getValue() == 1
                	  && controllerInfos[i].getActive() )
                	  m_BitSet.set( CHANGE_OWNERSHIP_A );
                else if( controllerInfos[i].getPhysicalLocation().getSlot() == 2
                	  && controllerInfos[i].getStatus().getValue() == 1
                	  && controllerInfos[i].getActive() )
                	  m_BitSet.set( CHANGE_OWNERSHIP_B );
                else
                {
                	  m_BitSet.clear( MENU_CHANGE_OWNERSHIP );
                	  break;
                }
            }
	       //========== Check if any unassigned drives exist ==========//
	       boolean anyUnassignedDrives = false;
	       DriveInfo[] squashDriveInfos =
                    m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();

	       for ( int i = 0; i < squashDriveInfos.length; i++ )
	       {
	           if ( squashDriveInfos[i].getAvailable() )
	           {
	           		anyUnassignedDrives = true;
	           		break;
	           }

	       }

	       // If there is no unassigned drives, disable the add
	       // free capacity menu item
	       if ( !anyUnassignedDrives )
	       {
	       		 set(ADD_FREE_CAPACITY, false );
	       }
      

           // Volume copy jobs must not be getting in the way
            for( int i = 0; i < volumeInfos.length; i++ )
            {
            	boolean isCopyInProgress = isCopyInProgress(volumeInfos[i]);
                if( isCopyInProgress )
                {
                	 set(ADD_FREE_CAPACITY, false );
                	 set(MENU_CHANGE_OWNERSHIP, false );
                	 set(DELETE_VOLUME_GROUP, false );
                	        set(INITIALIZE_VOLUME_GROUP, false );
                	 set(MENU_CHANGE_RAID, false );
                	 break;		
                }
                else if( volumeInfos[i].getOffline() )
                	 set(MENU_CHANGE_OWNERSHIP, false );
            }
            
      	if ( suppressMDT )
      	{
      		set(MENU_CHANGE_RAID,false);		
      	}

	        if(getBit(MENU_CHANGE_RAID) || getBit(MENU_CHANGE_OWNERSHIP))
	        		set(MENU_CHANGE_VG, true);
	        else
	        		set(MENU_CHANGE_VG, false);
            return m_BitSet;
		}
       	clear();
       	return m_BitSet;

    }// getBitSet( Object object )

    private boolean isCopyInProgress(VolumeInfo volumeInfo)
    {
        boolean retval = false;
        VolumeCopyInfo []  volumeCopyInfos = null;
        SnapshotVolumeInfo [] snapshotVolumeInfos = volumeInfo.getSnapshots();

        if (volumeInfo.hasVolumeRole(3) || volumeInfo.hasVolumeRole(4))
        {
            volumeCopyInfos = m_StorageArrayFacade.getStorageArrayInfo().
                              getVolumeCopyInfosFor(volumeInfo.getSymbolReference());

            retval = isCopyInProgress(volumeCopyInfos,volumeInfo.getReference());
        }

        if ((retval == false) && (snapshotVolumeInfos != null))
        {
            for(int i = 0; i < snapshotVolumeInfos.length; i++)
            {
            	   volumeCopyInfos =
				m_StorageArrayFacade.getStorageArrayInfo().
                                     getVolumeCopyInfosFor(snapshotVolumeInfos[i].getSymbolReference());

                retval =  isCopyInProgress(volumeCopyInfos,snapshotVolumeInfos[i].getReference());
                if (retval)
                {
                    break;
                }
            }

        }
        return retval;
    }
    // end isCopyInProgress()

    private boolean isCopyInProgress(VolumeCopyInfo [] volumeCopyInfos, ManagementObjectReference targetOrSourceRef)
    {
        boolean retval         = false;
        VolumeInterface source = null;


        if (volumeCopyInfos != null)
        {
            for (int i = 0; i < volumeCopyInfos.length; i++)
            {
                // Source and target of a volume copy are volumes
                source = (VolumeInterface) volumeCopyInfos[i].getSourceObjectInfo();

                if ((source.getReference() == targetOrSourceRef)
                    || (((VolumeInterface) volumeCopyInfos[i].getTargetObjectInfo()).getReference() == targetOrSourceRef))
                {
                    int val = volumeCopyInfos[i].getStatus().getValue();
                    if ( (val == 1)
                      || (val == 5)
                      || (val == 4) )
                    {
                        retval = true;
                        break;
                    }
                }
            }
        }

        return retval;

    }
    // end isCopyInProgress()



}
