package zaltevo.v1015api00.sam.volumecopy;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1015api00.sam.jal.FeatureView;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.VolumeCopyInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.shared.SortEnabledJTable;

import java.util.BitSet;

/**
 * The enable logic for the copy manager.  This class contains the logic of enabling and disabling
 * different commands related to the context of the copy manager.
 */
public class CopyManagerEnableDisableLogic extends AbstractEnableDisableLogic
{
	// The menu items associated with this enable disable logic.
	public static final int ITEM_RECOPY = 0;
	public static final int ITEM_STOP = 1;
	public static final int ITEM_REMOVE = 2;
	public static final int ITEM_PRIORITY = 3;
	public static final int ITEM_ENABLE_READ_ONLY = 4;
	public static final int ITEM_DISABLE_READ_ONLY = 5;
	
	// The facade this enable disable logic is associated with.
	private StorageArrayFacade m_Facade;
	
	/**
	 * Constructor.
	 * @param i_Facade the facade to get volume information from.
	 */
	public CopyManagerEnableDisableLogic( StorageArrayFacade i_Facade )
	{	
		// Save reference.
		m_Facade = i_Facade;
	}		
	
	/**
	 * Get a bitset containing enable disable information associated with the specified context.
	 * @param i_Context the context to get the enable disable bitset from.
	 */
	public BitSet getBitSet( Object i_Context )
	{
    	boolean anyActive = false;

		// Is there a single selection?
		boolean isSingleSelection = false;
		
		// Is the target write protected?
		boolean isTargetWriteProtected = false;
		
		// Is the storage array fully compliant with the feature?
		boolean isDriveCapable = false;
		
		// Any copies with status of stopped.
		boolean isStopped = false;

		// The volume copy info.
		VolumeCopyInfo volumeCopyInfo = null;
		
		// Retrieving Feature View
		FeatureView featureView = m_Facade.getStorageArrayInfo().getFeatureView(8);
		
		if(featureView != null)
			isDriveCapable = featureView.isFullyCompliant();	

		// If the context is a sortenabledjtable, then do this.
		if (i_Context instanceof SortEnabledJTable)
		{
			// Cast to keep picky compilers happy.
			SortEnabledJTable table = (SortEnabledJTable) i_Context;

			// If no rows are selected.
			if (table.getSelectedRowCount() == 0)
			{
				// Clear the bitset.
				clear();

				// Return the bitset.
				return m_BitSet;
			}
			else
			{
				// Set the bitset.
				setAll();
			}

			// Is there a single selection?
			isSingleSelection = table.getSelectedRowCount() == 1;

	    	// Get the selected rows.
			Object[] selectedRows = table.getSelectedObjects();
			
			// Step through the selected rows.
			for (int i = 0; i < selectedRows.length; i++)
			{
				// Get the volume copy info.
				volumeCopyInfo = ((VolumeCopyJTableRow)selectedRows[i]).getVolumeCopyInfo();

				// Is it active.
				if (volumeCopyInfo.getStatus().getValue() == 1 || volumeCopyInfo.getStatus().getValue() == 5)
				{
					// Yup.
					anyActive = true;
				}

				if (volumeCopyInfo.getStatus().getValue() == 4)
				{
					// Yup
					isStopped = true;
				}

				isTargetWriteProtected = volumeCopyInfo.getIdleTargetWriteProt();
			}

			// Is the selection not a single one, or single but neither active nor stopped?
			if ((!isSingleSelection) || (isSingleSelection && !anyActive && !isStopped))
			{
				// No stopping!
				m_BitSet.clear(ITEM_STOP);
			}
			
			// Is at least one of the selected rows active?
			if (anyActive)
			{
				// No removing.
				m_BitSet.clear(ITEM_REMOVE);
			}

			// Is no selected row active or stopped?
			if (!anyActive && !isStopped)
			{
				// If we have multiple selections, we could ether be set to write protect or remove write protect.
				if (!isSingleSelection)
				{
					// Show the write protect.
					m_BitSet.set(ITEM_DISABLE_READ_ONLY);

					// Show the remove write protect.
					m_BitSet.set(ITEM_ENABLE_READ_ONLY);
				}
				else
				{
					// We are going to show one or the other.
					if (isTargetWriteProtected)
					{
						// Show the write protect.
						m_BitSet.set(ITEM_DISABLE_READ_ONLY);

						// Hide the remove write protect.
						m_BitSet.clear(ITEM_ENABLE_READ_ONLY);
					}
					else
					{
						// Hide the write protect.
						m_BitSet.clear(ITEM_DISABLE_READ_ONLY);

						// Show the remove write protect.
						m_BitSet.set(ITEM_ENABLE_READ_ONLY);
					}
				}
			}
			else
			{
				// Hide the write protect.
				m_BitSet.clear(ITEM_DISABLE_READ_ONLY);

				// Hide the remove write protect.
				m_BitSet.clear(ITEM_ENABLE_READ_ONLY);
			}

			// Any active, more than one selected, or the feature is not fully compliant.
			if (anyActive || (!isSingleSelection) || !isDriveCapable)
			{
				// Re-copy needs a single inactive selection on a compliant storage array.
				m_BitSet.clear( ITEM_RECOPY );
			}

			if (isSingleSelection && volumeCopyInfo != null)
			{
				// View them as volume interfaces.
				VolumeInterface sourceVolumeInterface = (VolumeInterface)volumeCopyInfo.getSourceObjectInfo();
				VolumeInterface targetVolumeInterface = (VolumeInterface)volumeCopyInfo.getTargetObjectInfo();
				
				// Does the source or the target have role 7?
				if (sourceVolumeInterface.hasVolumeRole(7) || targetVolumeInterface.hasVolumeRole(7))
				{
					// Then we cannot re-copy.
					m_BitSet.clear(ITEM_RECOPY);
				}
				// Source interface, standard volume type, standard volume interface.
				else if (sourceVolumeInterface.getVolumeType() == 0)
				{
					// Check the standard volume.
					VolumeInfo volumeInfo = (VolumeInfo) sourceVolumeInterface;				

					// If it is already offline, failed, or is repository or is just a volume that has been reconstructed so its volume role is empty.
					if (volumeInfo.getOffline() || volumeInfo.getStatus().getValue() == 3 || sourceVolumeInterface.hasVolumeRole(1) || !sourceVolumeInterface.getVolumeRole().hasBasicRoles() )
					{
						// Then you cannot re-copy.
						m_BitSet.clear(ITEM_RECOPY);
					}
				}
						
				// Target interface, standard volume type, standard volume interface.
				if (targetVolumeInterface.getVolumeType() == 0 && !targetVolumeInterface.hasVolumeRole(7) )
				{
					// Check the standard volume.
					VolumeInfo volumeInfo = (VolumeInfo) targetVolumeInterface;
					
					// If it is already offline, failed, or is repository or has no basic role.
					if (volumeInfo.getOffline() || volumeInfo.getStatus().getValue() == 3 || volumeInfo.getStatus().getValue() == 2 || targetVolumeInterface.hasVolumeRole(1) || !targetVolumeInterface.getVolumeRole().hasBasicRoles() )
					{
						// Then you cannot re-copy.
						m_BitSet.clear(ITEM_RECOPY);
					}
				}
			}
		}
		else
		{
			// Clear the bitset.
			clear();
		}

		// Return the bitset.
		return m_BitSet;
	}
}
