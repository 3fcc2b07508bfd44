package zaltevo.v0914api00.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0914api00.sam.jal.DriveInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.symbol.VolumeGroup;

import java.util.BitSet;

/**
 * The DriveEnableDisableLogic class encapsulates the business rules
 * for enabling or disabling the items in the Drive popup or Drive
 * submenu.
 *
 */
public class DriveEnableDisableLogic extends AbstractEnableDisableLogic
{

    //--------------------------------------------------------------
    // Instance data members
    //--------------------------------------------------------------
    private StorageArrayFacade m_Facade;
    
    //--------------------------------------------------------------
    // Menu/Menu item indexes. These are public so that a menu
    // handler can use these values to encapsulate a menu handler 
    // as it is passed to a menu tree.
    //--------------------------------------------------------------
    public static final int MENU_LOCATE                       = 0;
    public static final int ITEM_LOCATE_DRIVE                 = 1;
    public static final int ITEM_LOCATE_DRIVE_TRAY            = 2;
    public static final int ITEM_HOT_SPARE_COVERAGE           = 3;
    public static final int ITEM_DRIVE_PROPERTIES             = 4;
    public static final int ITEM_FAIL_DRIVE                   = 5;
    public static final int ITEM_REVIVE_DRIVE                 = 6;
    public static final int ITEM_RECONSTRUCT_DRIVE            = 7;
    public static final int ITEM_INITIALIZE_DRIVE             = 8;
    public static final int ITEM_DOWNLOAD_DRIVE_FW            = 9;
    public static final int ITEM_DRIVE_CHANNELS               = 10;
    public static final int ITEM_RUN_DIAGNOSTICS              = 11;
    public static final int ITEM_UNREADABLE_SECTORS           = 12;

    /**
     * The constructor
     */
    public DriveEnableDisableLogic(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }


    /**
     * This method determines the selectability of menu or menu items
     * based on the passed in object.
     *
     * It returns a java.util.BitSet object, where 
     * the bits (when true) make menu items enabled. Clear bits (false)
     * make the corresponding menu item, that is the menu item indicated
     * at that bit position, to be disabled, or grayed out.
     */
    public BitSet getBitSet(Object selectedItem)
    {
        VolumeGroup vgInfo;
        VolumeInfo[] volInfos;

        //----------------------------------------------------------
        // This operates on a DriveInfo[].  Drive properties is enabled
        // if the array contains exactly one DriveInfo.
        //----------------------------------------------------------
        if ((selectedItem instanceof DriveInfo[]) == false) 
	{
	    clear();
            enableAlwaysEnabledMenuItems();
	    return super.m_BitSet;
	}

        DriveInfo[] driveArray = (DriveInfo[]) selectedItem;

	if (driveArray.length == 0 )
        {
            clear();
	    enableAlwaysEnabledMenuItems();
	    return super.m_BitSet;
	}

	setAll();

        if (driveArray.length  > 1)
        {
            m_BitSet.clear(ITEM_DRIVE_PROPERTIES);
            m_BitSet.clear(ITEM_FAIL_DRIVE);
        }
	
	for (int i=0; i< driveArray.length ; i++)
	{		

	    if ((null == driveArray[i]) ||
		(driveArray[i].getInvalidDriveData()) ||
		(driveArray[i].getStatus().getValue() == 6))
	    {
	      //--------------------------------------------------
	      // clear the overall menu disable bit mask and return
	      //--------------------------------------------------
	      clear();
	      enableAlwaysEnabledMenuItems();
	      return super.m_BitSet;
	    }

	    if (driveArray[i].getHotSpare())
	    {
		m_BitSet.clear(ITEM_INITIALIZE_DRIVE);
	    }

	    if (1 == driveArray[i].getStatus().
                getValue())
	    {
		m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
		m_BitSet.clear(ITEM_REVIVE_DRIVE);
	    }
	    else if (2 == driveArray[i].getStatus()
                .getValue() || 4 == driveArray[i].getStatus()
                .getValue())
	    {		
		m_BitSet.clear(ITEM_FAIL_DRIVE);
	    }

	    if (driveArray[i].getOffline())
	    {
		m_BitSet.clear(ITEM_LOCATE_DRIVE);
		// regarding already failed drive, that is offline - 
		// reconstruction of such is not allowed.
		m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);		
	    }

	    if (driveArray[i].getAvailable())
	    {

		// regarding an unassigned and available (that is not
		// in a volume group, or pending to be), a drive's
		// reconstruction is invalid 
		m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
	    }

	    if ((false == driveArray[i].getOffline()) ||
		(3 == driveArray[i].getStatus().getValue()))
		
	    {
		//-------------------------------------------------
		// initialization is only allowed for an offline
		// drive whose status is not 3
		//-------------------------------------------------
		m_BitSet.clear(ITEM_INITIALIZE_DRIVE);
	    }

	    vgInfo = driveArray[i].getVolumeGroupInfo();

	    if (null != vgInfo)
	    {
		volInfos = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(vgInfo.getVolumeGroupRef());               
		if (null != volInfos)
		{
		    for (int j=0; j< volInfos.length; j++)
                    {
			if (volInfos[j].getStatus().getValue() == 3)
			{
			    m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
			    break;
			}
		    }
		}
	    }
	    else
	    {
		m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
	    }
	}

	return super.m_BitSet;	


    }

    /**
     * Enable the items that are always enabled.
     */
    private void enableAlwaysEnabledMenuItems()
    {
        m_BitSet.set(ITEM_HOT_SPARE_COVERAGE);
        m_BitSet.set(ITEM_DRIVE_CHANNELS);
        m_BitSet.set(ITEM_DOWNLOAD_DRIVE_FW);
        m_BitSet.set(ITEM_UNREADABLE_SECTORS);
        m_BitSet.set(ITEM_RUN_DIAGNOSTICS);
    }
}
