/*
 * Computes which View-menu commands are enabled, as bits in the inherited bit set indexed by the
 * constants below. Log, profile and Find are always on; Logical/Physical and Mappings are
 * opposites chosen by the main frame's current view name; Find Next follows the view handler's
 * find state. Associated Components starts on for any selection and is turned off case by case by
 * selection type.
 */
package zaltevo.v1030api12.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.jal.VolumeRole;
import zaltevo.v1030api12.sam.util.SelectionEvent;

import java.util.BitSet;

public class ViewEnableDisableLogic extends AbstractEnableDisableLogic {
    public static final int LOGICAL_PHYSICAL = 0;
    public static final int MAPPINGS = 1;
    public static final int ASSOCIATED_COMPONENTS = 2;
    public static final int FIND = 3;
    public static final int FIND_NEXT = 4;
    public static final int VIEW_LOG = 5;
    public static final int VIEW_PROFILE = 6;

    private StorageArrayFacade m_StorageArrayFacade;
    private ViewMenuHandler m_ViewHandler;
    private MainFrame m_MainFrame;
    public ViewEnableDisableLogic(StorageArrayFacade facade, ViewMenuHandler handler, MainFrame mainFrame) {
	m_StorageArrayFacade = facade;
	m_ViewHandler = handler;
	m_MainFrame = mainFrame;
    }

    /**
     * The bits are rebuilt from scratch on every call, so no earlier state survives; arg must be
     * null or a SelectionEvent, else the cast fails.
     */
    public BitSet getBitSet(Object arg) {
	clear();

    	set(VIEW_LOG, true);
    	set(VIEW_PROFILE, true);

	// Only the exact name "Configuration View" enables Mappings; any other view enables
	// Logical/Physical instead.
	if (m_MainFrame.m_CurrentView.equals("Configuration View")) {
	    set(LOGICAL_PHYSICAL, false);
	    set(MAPPINGS, true);
	} else {
	    set(LOGICAL_PHYSICAL, true);
	    set(MAPPINGS, false);
	}

	set(FIND, true);
	set(FIND_NEXT, m_ViewHandler.getFindExercised());

	if (arg != null) {
	    SelectionEvent info = (SelectionEvent) arg;
	    if (info != null) {
		set(ASSOCIATED_COMPONENTS, true);
		// Any selection type other than 1, 3 or 4 disables Associated Components.
		switch (info.getSelectionType()) {
		case 1:
		    VolumeInfo volume = info.getVolume();
		    VolumeRole volRole = info.getSelectedVolumeRole();
		    // For volume type 0 the item is on only when a volume exists, its role has neither 7
		    // nor 2, and it has role 0 or 1 or the volume has role 5 or 6; type 1 keeps it on, any
		    // other type turns it off.
		    if (info.getSelectedVolumeType().getType() == 0) {

			if (volume == null) {
			    set(ASSOCIATED_COMPONENTS, false);
			} else if (volRole.hasRole(7) ||
				volRole.hasRole(2)){
			    set(ASSOCIATED_COMPONENTS, false);
			} else if (!volRole.hasRole(0) &&
				!volRole.hasRole(1) &&
				!volume.hasVolumeRole(5) &&
				!volume.hasVolumeRole(6)){
			    set(ASSOCIATED_COMPONENTS, false);
			}
		    } else if(info.getSelectedVolumeType().getType() != 1) {
			set(ASSOCIATED_COMPONENTS, false);
		    }
		    break;
		// Exactly one drive must be selected; zero or several drives disable the item.
		case 3:
		    if (info.getDrives().length != 1) {
			set(ASSOCIATED_COMPONENTS, false);
			break;
		    }
		    DriveInfo drive = info.getDrives()[0];
		    // A drive with status value 6 stays enabled only when it belongs to a volume group and
		    // skips the invalid-data check.
		    if (drive.getStatus().getValue() == 6) {
			if (drive.getVolumeGroupInfo() == null)
			    set(ASSOCIATED_COMPONENTS, false);
			break;
		    }

		    if (drive.getInvalidDriveData()) {
			set(ASSOCIATED_COMPONENTS, false);
			break;
		    }
		    break;
		case 4:
		    ControllerInfo controller = info.getController();
		    // Enabled only for a present controller whose status value is 1.
		    if (controller == null || controller.getStatus().getValue() != 1) {
			set(ASSOCIATED_COMPONENTS, false);
		    }
		    break;
		default:
		    set(ASSOCIATED_COMPONENTS, false);
		    break;
		}
	    }
	}
	// The same inherited bit set is returned on every call, so callers see later rebuilds through
	// it.
	return m_BitSet;
    }
}
