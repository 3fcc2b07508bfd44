package zaltevo.v0912api02.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api02.sam.configuration.ViewMenuHandler;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.SelectionEvent;

import java.util.BitSet;

/**
 * The <code>ViewEnableDisableLogic</code> class handles the enabling and 
 * disabling of the View menu items. It uses the enabledisablelogic framework 
 * to keep the logic separate from and independent of the UI components.
 *
 * <ul>
 * <li>LOGICAL_PHYSICAL is enabled if not in that view</li>
 * <li>MAPPINGS is enabled if not in that view</li>
 * <li>ASSOCIATED_COMPONENTS is enabled...
 *   <ul>
 *   <li>if a component is selected AND</li>
 *   <li>for drives, only if one drive without invalid drive data is selected AND
 * 	 <ul>
 * 	 <li>for controllers only if the status is optimal</li>
 * 	 <li>for volumes, only if base or repository</li>
 * 	 </ul></li>
 *   </ul></li>
 * <li>FIND is enabled at all times</li>
 * <li>FIND_NEXT is enabled only if the find is exercised</li>
 * </ul>
 *
 * @see AbstractEnableDisableLogic
 * @see zaltevo.shared.BaseMenu
 */
public class ViewEnableDisableLogic extends AbstractEnableDisableLogic
{
    // the bit contants represent the bit position for getting/setting retrieval
    public static final int LOGICAL_PHYSICAL = 0;
    public static final int MAPPINGS = 1;
    public static final int ASSOCIATED_COMPONENTS = 2;
    public static final int FIND = 3;
    public static final int FIND_NEXT = 4;
    public static final int VIEW_LOG = 5;
    public static final int VIEW_PROFILE = 6;

    private StorageArrayFacade m_StorageArrayFacade; // for testing selection
    private ViewMenuHandler m_ViewHandler; // for testing find
    private MainFrame m_MainFrame; // access label

    /**
     * Contructor
     * @param storageArray The StorageArrayFacade.  Queried by getBitSet
     * @param viewHandler The ViewMenuHandler.  Used by getBitSet() to check if a find has been exercised
     * @param mainFrame The MainFrame.  Used to get the current view label
     */
    public ViewEnableDisableLogic(StorageArrayFacade storageArray, 
				  ViewMenuHandler viewHandler, 
				  MainFrame mainFrame) 
    {
	super();
	m_StorageArrayFacade = storageArray;
	m_ViewHandler = viewHandler;
	m_MainFrame = mainFrame;
    }

    /**
     * Used to get a bitset. If the object is not null, consider it is a
     * SelectionEvent, and use that association to determine what the selected
     * object could be.
     *
     * @param obj the Object to check for enabling or disabling
     * @return a BitSet with bit values indicating whether a particular item should
     *         be enabled or not.
     */ 
    public BitSet getBitSet(Object obj) {
	
	m_StorageArrayFacade.getStorageArrayInfo();

	// start with all the bits cleared (disabled)
	super.clear();
	// the items that are always enabled
	super.set(VIEW_LOG, true);
	super.set(VIEW_PROFILE, true);
	
        if (m_MainFrame.m_CurrentView.equals("Configuration View")) {
	    super.set(LOGICAL_PHYSICAL, false);
	    super.set(MAPPINGS, true);
	} else {
	    super.set(LOGICAL_PHYSICAL, true);
	    super.set(MAPPINGS, false);
	}

	super.set(FIND, true);
	 
	// Ask the ViewMenuHandler if a find has been done
	super.set(FIND_NEXT, m_ViewHandler.getFindExercised());

	// Because the "ASSOCIATED_COMPONENTS" could have so many enablements, default to
	// enabled here, and disable it if it shouldn't be enabled
	SelectionEvent selection = null;


	if( (obj != null) && 
	    ((selection = (SelectionEvent) obj) != null) ) {
	    super.set(ASSOCIATED_COMPONENTS, true);
	    // a component is selected now; see if it is only one,
	    // and that it is the right type or state, to enable
	    // the associated components
	    switch( selection.getSelectionType() ) {
	    case 1: { // volume
		VolumeInfo volume = selection.getVolume();
		if(!volume.isBaseVolume() && !volume.isRepository())
		    super.set(ASSOCIATED_COMPONENTS, false);
		}
		break;
	    case 3: { // drives
		// make sure only one drive is selected
		if( selection.getDrives().length > 1 )
		    super.set(ASSOCIATED_COMPONENTS, false);
		else if( selection.getDrives()[0].getInvalidDriveData() )
		    super.set(ASSOCIATED_COMPONENTS, false);
		}
		break;
	    case 4 : // controller
		// only if the controller status is optimal
		if( selection.getController().getStatus().getValue() != 1 )
		    super.set(ASSOCIATED_COMPONENTS, false);
		break;
	    case 9 :
	    case 10 :
	    case 25 :
	    case 28 :
	    case 29 :
	    case 30 :
		break;
	    case 33 :
	    default:
		super.set(ASSOCIATED_COMPONENTS, false);
		break;
	    }
	    return super.m_BitSet;
	}

	// if we didnt get a real SelectionEvent, just return with 
	// the found bit value
	return super.m_BitSet;

    }

}
