/*
 * Decides which View menu entries are enabled and returns them as a bit set indexed by the
 * constants below. Each call clears and rebuilds the bits. The log, profile and find bits are
 * always on, and the logical/physical and mappings bits depend on the main frame's current view
 * name. find-next follows the view handler's flag. The associated-components bit is set only when
 * selection data is present and is then switched off by rules for each selection type.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import java.util.BitSet;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.DriveStatus;

public class ViewEnableDisableLogic extends AbstractEnableDisableLogic 
{
	/*		BIT INDICES		*/
	public static final int LOGICAL_PHYSICAL = 0;
	/**
	 * Each constant is a bit position in the set that getBitSet fills.
	 */
	public static final int MAPPINGS = 1;
	public static final int ASSOCIATED_COMPONENTS = 2;
	public static final int FIND = 3;
	public static final int FIND_NEXT = 4;
	public static final int VIEW_LOG = 5;
	public static final int VIEW_PROFILE = 6 ;

	/*			MEMBER VARIABLES			*/
	private StorageArrayFacade m_StorageArrayFacade;
	private ViewMenuHandler m_ViewHandler;
	private MainFrame m_MainFrame;



	/*			CONSTRUCTOR				*/
	public ViewEnableDisableLogic(StorageArrayFacade storageArrayFacade, ViewMenuHandler viewMenuHandler, MainFrame mainFrame)
	{
		super();
		m_StorageArrayFacade = storageArrayFacade;
		m_ViewHandler = viewMenuHandler;
		m_MainFrame = mainFrame;
	}



	/*		METHOD IMPLEMENTATION from AbstractEnableDisableLogic		*/
	public BitSet getBitSet(Object data)
	{
		// The same inherited bit set is rebuilt and returned on every call, so bits left from the
		// previous selection must be cleared first.
		this.clear();
		this.set(VIEW_LOG, true);
		this.set(VIEW_PROFILE, true);
		
		// The view name must match exactly. In "Configuration View" logical/physical is off and
		// mappings is on; any other view gets the reverse.
		if (m_MainFrame.m_CurrentView.equals("Configuration View"))
		{
			this.set(LOGICAL_PHYSICAL, false);
			this.set(MAPPINGS, true);
		}
		else
		{
			this.set(LOGICAL_PHYSICAL, true);
			this.set(MAPPINGS, false);
		}

		this.set(FIND, true);
		
		this.set(FIND_NEXT, m_ViewHandler.getFindExercised());

		SelectionEvent selectionEvent;
		
		// With no selection data the method returns early, leaving associated-components cleared.
		// Data that is not a SelectionEvent fails the cast with a ClassCastException.
		if(data == null || (selectionEvent = (SelectionEvent)data) == null)
			return this.m_BitSet;
		
		// Associated-components starts on, and each case below can only turn it off.
		this.set(ASSOCIATED_COMPONENTS, true);

		switch(selectionEvent.getSelectionType())
		{
			
			case SelectionEvent.SELECTION_DRIVE:
				DriveInfo[] drives = selectionEvent.getDrives();
				// It stays on only for exactly one drive; selecting two drives turns it off.
				if(drives.length != 1)
				{
					this.set(ASSOCIATED_COMPONENTS, false);
					break;
				}
				DriveInfo di = drives[0];
				// A removed drive keeps it on only while it still reports a volume group.
				if(di.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED)
				{
					if(di.getVolumeGroupInfo() == null)
						this.set(ASSOCIATED_COMPONENTS, false);
					break;
				}
				if(di.getInvalidDriveData())
				{
					this.set(ASSOCIATED_COMPONENTS, false);
					break;
				}
				break;
				
			case SelectionEvent.SELECTION_VOLUME:
				VolumeInfo volume = selectionEvent.getVolume();
				VolumeRole role = selectionEvent.getSelectedVolumeRole();
				// Type 0 is checked against roles, type 1 stays enabled, and any other type
				// disables.
				if (selectionEvent.getSelectedVolumeType().getType() == 0)
				{
					if (volume == null)
					{
						this.set(ASSOCIATED_COMPONENTS, false);
					}
					else
					if (role.hasRole(7) ||
						role.hasRole(2))
					{
						this.set(ASSOCIATED_COMPONENTS, false);
					}
					else
					//enabled only when one of the roles 0, 1, 5 or 6 applies
					if (!role.hasRole(0) &&
						!role.hasRole(1) &&
						!volume.hasVolumeRole(5) &&
						!volume.hasVolumeRole(6))
					{
						this.set(ASSOCIATED_COMPONENTS, false);
					}
						
				}
				else
				if (selectionEvent.getSelectedVolumeType().getType() == 1)
				{
					//keep enabled
					
				}
				else
					//other volume type
					this.set(ASSOCIATED_COMPONENTS, false);
				break;
				
			case SelectionEvent.SELECTION_CONTROLLER:
				ControllerInfo controller = selectionEvent.getController();

				// A missing controller or any non-optimal status disables it.
				if (controller != null && controller.getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL)
				{
					//enable menu option
				}
				else
				{
					//disable menu option
					this.set(ASSOCIATED_COMPONENTS, false);
				}
				break;
				
			default:
			
				// Any other selection type turns associated-components off.
				this.set(ASSOCIATED_COMPONENTS, false);
				break;
		}
		return this.m_BitSet;
	}
}
