/*
 * Decides which View menu actions are enabled for the current view and selection, writing one bit
 * per index constant into the inherited bit set and returning it. getBitSet first sets the bits
 * that ignore the selection: log, profile and find are on, Logical/Physical or Mappings follows
 * the main frame's current view name, and Find Next follows the view handler's find state. When a
 * selection is given, it then decides Associated Components from the selection type.
 */
package zaltevo.v0912api01.sam.main;

import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.SelectionEvent;

import java.util.BitSet;

/** Enable/disable logic for the View menu items. */
public class ViewEnableDisableLogic
    extends zaltevo.shared.AbstractEnableDisableLogic
{
  /**
   * Each constant is a bit index; ViewMenu reads them back through getBit after calling getBitSet.
   */
  public static final int LOGICAL_PHYSICAL = 0;
  public static final int MAPPINGS = 1;
  public static final int ASSOCIATED_COMPONENTS = 2;
  public static final int FIND = 3;
  public static final int FIND_NEXT = 4;
  public static final int VIEW_LOG = 5;
  public static final int VIEW_PROFILE = 6;
  private StorageArrayFacade m_StorageArrayFacade;
  private zaltevo.v0912api01.sam.configuration.ViewMenuHandler m_ViewHandler;
  private MainFrame m_MainFrame;

  public ViewEnableDisableLogic(StorageArrayFacade storageArrayFacade, zaltevo.v0912api01.sam.configuration.ViewMenuHandler viewMenuHandler,MainFrame mainFrame) {
	m_StorageArrayFacade = storageArrayFacade;
    m_ViewHandler = viewMenuHandler;
    m_MainFrame = mainFrame;
  }


  public BitSet getBitSet(Object object) {
	    m_StorageArrayFacade.getStorageArrayInfo();
	    // The inherited state is cleared before any bit is set, so no bit from an earlier
	    // selection carries into this result.
	    clear();

	    set(VIEW_LOG, true);
	    set(VIEW_PROFILE, true);
	    // Only one of the two view switches is enabled: in the view named "Configuration View"
	    // only Mappings is offered, and in any other view only Logical/Physical is offered.
	    if (m_MainFrame.m_CurrentView.equals("Configuration View"))
	    {
	      set(LOGICAL_PHYSICAL, false);
	      set(MAPPINGS, true);
	    }
	    else
	    {
	      set(LOGICAL_PHYSICAL, true);
	      set(MAPPINGS, false);
	    }
	    set(FIND, true);
	    set(FIND_NEXT, m_ViewHandler.getFindExercised());
	    SelectionEvent selection = null ;

	    // A null object returns here, so Associated Components stays at its cleared value.
	    if (object == null || (selection = (SelectionEvent)object) == null)
	      return m_BitSet;

	    set(ASSOCIATED_COMPONENTS, true);
	    // Associated Components starts enabled, and each case turns it off when the selection does
	    // not qualify: type 1 keeps it only for a base or repository volume, type 3 only for a
	    // single drive with valid data, and type 4 only when the controller status value is 1.
	    switch (selection.getSelectionType())
	    {
	      case 1:
	      {
	        VolumeInfo volume = selection.getVolume();
	        if (!volume.isBaseVolume() && !volume.isRepository())
	          set(ASSOCIATED_COMPONENTS, false);
	        break;
	      }
	      case 3:
	      {
	        if (selection.getDrives().length > 1)
	        {
	          set(ASSOCIATED_COMPONENTS, false);
	        }
	        else if (selection.getDrives()[0].getInvalidDriveData() == true)
	        {
	          // Associated components is disabled for invalid drives
	          set(ASSOCIATED_COMPONENTS, false);
	        }
	        break;
	      }
	      case 4:
	        if (selection.getController().getStatus().getValue() != 1)
	          set(ASSOCIATED_COMPONENTS, false);
	        break;

	      // These selections keep associated components enabled
	      case 9:
	      case 10:
	      case 25:
	      case 28:
	      case 29:
	      case 30:
	        break;

	      case 33:
	        set(ASSOCIATED_COMPONENTS, false);
	        break;

	      // Any type not listed, like 33 above, disables Associated Components.
	      default:
	        set(ASSOCIATED_COMPONENTS, false);
	        break;
	    }

	    return m_BitSet;
	  }
}
