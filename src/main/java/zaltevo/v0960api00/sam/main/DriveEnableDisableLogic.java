package zaltevo.v0960api00.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0960api00.sam.jal.DriveInfo;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.sam.jal.VolumeGroupInfo;
import zaltevo.v0960api00.sam.jal.VolumeInfo;

import java.util.BitSet;

/**
 * A DriveEnableDisableLogic instance encapsulates the logic for
 * enabling/disabling drive-related menu items in response to a selection
 * event.
 */
public class DriveEnableDisableLogic extends AbstractEnableDisableLogic 
{
 	public final static int MENU_LOCATE             = 0;
    public final static int ITEM_LOCATE_DRIVE       = 1;
    public final static int ITEM_LOCATE_DRIVE_TRAY  = 2;
    public final static int ITEM_HOT_SPARE_COVERAGE = 3;
    public final static int ITEM_DRIVE_PROPERTIES   = 4;
    public final static int ITEM_FAIL_DRIVE 		= 5;

    public final static int ITEM_REVIVE_DRIVE 		= 6;
    public final static int ITEM_RECONSTRUCT_DRIVE  = 7;
    public final static int ITEM_INITIALIZE_DRIVE   = 8;
    public final static int ITEM_DOWNLOAD_DRIVE_FW  = 9;
    public final static int ITEM_DRIVE_CHANNELS		= 10;
    public final static int ITEM_RUN_DIAGNOSTICS 	= 11;
    public final static int ITEM_UNREADABLE_SECTORS = 12;

    private StorageArrayFacade m_Facade;
    private boolean m_IsMdtCompliant=true;

    /**
    * Creates the enable/disable logic for the given storage array.
    */
    public DriveEnableDisableLogic(StorageArrayFacade facade) {
        m_Facade = facade;
    }

    /**
    * Enables/disables drive related menu items as appropriate for
    * the selection object.
    * 
    * @param selectionObj Object to enable/disable menu items for.
    * Only a DriveInfo array enables drive specific menu items.
    * @return BitSet Contains one bit for each menu item.  Bit is on if
    * the corresponding menu item is to be enabled.  Bit is off if the
    * corresponding menu item is to be disabled.
    */
    public BitSet getBitSet(Object selectionObj) {
        m_IsMdtCompliant = m_Facade.getStorageArrayInfo().isMDTOptimal();

        if (selectionObj instanceof DriveInfo[]) {
            DriveInfo[] selectedDrives = (DriveInfo[]) selectionObj;
            if (selectedDrives.length == 0) {
                clear();
                enableAlwaysEnabledMenuItems();
                return m_BitSet;
            }
            setAll();

            if (selectedDrives.length > 1) {
	            m_BitSet.clear(ITEM_DRIVE_PROPERTIES);
	            m_BitSet.clear(ITEM_FAIL_DRIVE);
            }

            for (int i = 0; i < selectedDrives.length; i++) {
                if ( (null == selectedDrives[i]) ||
                        (selectedDrives[i].getInvalidDriveData()) ||
                        (selectedDrives[i].getStatus().getValue()
                            == 6) ) {
                    clear();
                    enableAlwaysEnabledMenuItems();
                    return m_BitSet;
                }

                if (selectedDrives[i].getHotSpare()) {
                    m_BitSet.clear(ITEM_INITIALIZE_DRIVE);
                }

                if (1 == selectedDrives[i].getStatus().getValue()) {
                         m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);

                         if (selectedDrives[i].getPfa() == false)
                            m_BitSet.clear(ITEM_REVIVE_DRIVE);
                } else if ( (2 == selectedDrives[i].getStatus().getValue()) ||
                      (4 == selectedDrives[i].getStatus().getValue()) ) {
				    m_BitSet.clear(ITEM_FAIL_DRIVE);
				}
                
				// If the drive is offline then disable locate and reconstruct
                if (selectedDrives[i].getOffline()) {
                    m_BitSet.clear(ITEM_LOCATE_DRIVE);
                    m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
                }
                
                /* Available drives can't be reconstructed */
                if(selectedDrives[i].getAvailable()) {
                   m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
                }
                if (selectedDrives[i].getOffline() == false || selectedDrives[i].getStatus().getValue() == 3) {
                    m_BitSet.clear(ITEM_INITIALIZE_DRIVE);
                }

				// If any volume in this volume group has status 3, then disable the reconstruct option.
                VolumeGroupInfo volumeGroupInfo = selectedDrives[i].getVolumeGroupInfo();
                if (null != volumeGroupInfo) {
					VolumeInfo[] volumeInfos = m_Facade.
						getStorageArrayInfo().getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
					if (null != volumeInfos) {
						for (int j = 0; j < volumeInfos.length; j++) {
							if (volumeInfos[j].getStatus().getValue() == 3) {
								m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
								break;
							}
						}
					}
                } else
                    m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
            }
             // Disable hot spare coverage if the storage array is not MDT compliant.

            if (!m_IsMdtCompliant) {
                m_BitSet.clear(ITEM_HOT_SPARE_COVERAGE);
            }
            return m_BitSet;
        }
        else {
            clear();
            enableAlwaysEnabledMenuItems();
            return m_BitSet;
        }
    }

    private void enableAlwaysEnabledMenuItems() {
        m_BitSet.set(ITEM_HOT_SPARE_COVERAGE);
        m_BitSet.set(ITEM_DRIVE_CHANNELS);
        m_BitSet.set(ITEM_DOWNLOAD_DRIVE_FW);
        m_BitSet.set(ITEM_UNREADABLE_SECTORS);
        m_BitSet.set(ITEM_RUN_DIAGNOSTICS);
        if (!m_IsMdtCompliant) {
            m_BitSet.clear(ITEM_HOT_SPARE_COVERAGE);
        }
    }
}
