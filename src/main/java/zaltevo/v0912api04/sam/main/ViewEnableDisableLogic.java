/*
 * Builds the on/off set for seven View menu items, indexed by the constants below, from the main
 * frame's current view, the find handler's state and the tree selection. Each call clears the
 * inherited bit set and recomputes it, so nothing carries over between selections.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api04.sam.configuration.ViewMenuHandler;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.SelectionEvent;

import java.util.BitSet;

/**
 *	Computes the enable/disable status of View menu items based on the object selected
 *	in the Device Tree.
 */
public class ViewEnableDisableLogic
extends AbstractEnableDisableLogic
{
	/**
	 * Bit indices into the inherited bit set returned by getBitSet.
	 */
	public static final int	LOGICAL_PHYSICAL		= 0;
	public static final int MAPPINGS				= 1;
	public static final int ASSOCIATED_COMPONENTS	= 2;
	public static final int FIND					= 3;
	public static final int FIND_NEXT				= 4;
	public static final int VIEW_LOG				= 5;
	public static final int VIEW_PROFILE			= 6;
	

    private StorageArrayFacade	m_StorageArrayFacade;

	private ViewMenuHandler		m_ViewHandler;
	private MainFrame			m_MainFrame;

	
	public ViewEnableDisableLogic(StorageArrayFacade storageArrayFacade, ViewMenuHandler viewHandler, MainFrame mainFrame)
	{
		m_StorageArrayFacade = storageArrayFacade;
		m_ViewHandler = viewHandler;
		m_MainFrame = mainFrame;
	}

	public BitSet getBitSet(Object obj)
	{
		m_StorageArrayFacade.getStorageArrayInfo();
		
		// Reset first, because the returned set is the inherited one reused by every call.
		clear();
		set(VIEW_LOG, true);
		set(VIEW_PROFILE, true);
		
		// Exactly one of LOGICAL_PHYSICAL and MAPPINGS is on: MAPPINGS in "Configuration View",
		// LOGICAL_PHYSICAL in any other view.
		if(m_MainFrame.m_CurrentView.equals("Configuration View"))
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
		
		// With no selection, ASSOCIATED_COMPONENTS stays off after the clear.
		if(obj != null)
		{
			// A non-null argument must be a SelectionEvent, or the cast throws ClassCastException.
			SelectionEvent	event = (SelectionEvent)obj;

			if (event == null)
			{
				return super.m_BitSet;
			}

			// On by default, then turned off per selection type; types 9, 10, 25, 28, 29 and 30
			// keep it on, while 33 and any unlisted type turn it off.
			set (ASSOCIATED_COMPONENTS, true);
		
			switch (event.getSelectionType())
			{
				case 1:
				{
					// Only base and repository volumes have associated components
					VolumeInfo volume = event.getVolume();
					// For example, type 1 with a volume that is neither base nor repository turns
					// it off.
					if (!volume.isBaseVolume() && !volume.isRepository())
					{
						set (ASSOCIATED_COMPONENTS, false);
					}
					break;
				}

				case 3:
				{
					// Off when more than one drive is selected or the first drive reports invalid
					// data.
					if (event.getDrives().length > 1 || 
                        event.getDrives()[0].getInvalidDriveData())
					{
						set (ASSOCIATED_COMPONENTS, false);
					}
					break;
				}

				case 4:
				{
					// Stays on only when the controller's status value is 1.
					if (event.getController().getStatus().getValue() != 1)
					{
						set (ASSOCIATED_COMPONENTS, false);
					}
					break;
				}

				case 9:
				case 10:
				case 25:
				case 28:
				case 29:
				case 30:
				{
                    break;
                }

				case 33:
				{
					set (ASSOCIATED_COMPONENTS, false);
						
					break;
				}

				default:
				{
					set (ASSOCIATED_COMPONENTS, false);
				}
	        }
		}

		return super.m_BitSet;
	}
}
