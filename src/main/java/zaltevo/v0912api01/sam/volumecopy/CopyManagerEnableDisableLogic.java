package zaltevo.v0912api01.sam.volumecopy;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.shared.SortEnabledJTable;

import java.util.BitSet;

/**
*
* Enable logic for the Change menu.
*/
public class CopyManagerEnableDisableLogic extends AbstractEnableDisableLogic
{
	public static final int    ITEM_RECOPY                  = 0;
	public static final int    ITEM_STOP                    = 1;
	public static final int    ITEM_REMOVE                  = 2;
	public static final int    ITEM_PRIORITY                = 3;
	public static final int    ITEM_ENABLE_READ_ONLY        = 4;
	public static final int    ITEM_DISABLE_READ_ONLY       = 5;


	/**
	*
	* <code>CopyManagerEnableDisableLogic</code> constructor.
	*/
	public CopyManagerEnableDisableLogic()
	{
		super();
	}


	/**
	*
	* Returns a BitSet containing the enable/disable information
	* for all items in the sub class implementing this method.
	*/
	public BitSet getBitSet(Object obj)
	{
		boolean          enableTargetWriteProtect      = false;
		boolean          isCopyActive                  = false;
		boolean          isSingleRowSelected           = false;
		boolean          isFailed                      = false;
		Object           copyRow[];
		VolumeCopyInfo   copyInfo                      = null;
		VolumeInterface  sourceVolume;
		VolumeInterface  targetVolume;
			
		if (obj instanceof SortEnabledJTable)
		{
			SortEnabledJTable copyTable = (SortEnabledJTable) obj;

			// In case there are no rows selected, the selection data might be invalid.  
			// We will disable everything.
			if (copyTable.getSelectedRowCount() == 0)
			{
				clear();
				return m_BitSet;
			}

			setAll();

			// Determine whether exactly one row is selected.
			if (copyTable.getSelectedRowCount() == 1)
				isSingleRowSelected = true;

			copyRow = copyTable.getSelectedObjects();
			for (int row = 0; row < copyRow.length; row++ )
			{
				copyInfo = ((VolumeCopyJTableRow) copyRow[row]).getVolumeCopyInfo();

				// Status 1 and 5 mark an active copy.
				if ((copyInfo.getStatus().getValue() == 1) || 
					(copyInfo.getStatus().getValue() == 5))
				{
					isCopyActive = true;
				}

				// Status 4 marks a failed copy.
				if (copyInfo.getStatus().getValue() == 4)
				{
					isFailed = true;
				}

				enableTargetWriteProtect = copyInfo.getIdleTargetWriteProt();
			}

			// Find out whether the stop menu item should be enabled.
			// Disable 'Stop Copy' if more than one row is selected (single or multiple stop).
			if (!isSingleRowSelected || ( isSingleRowSelected && !isCopyActive && !isFailed ) )
			{
				m_BitSet.clear(ITEM_STOP);
			}

			// Find out whether the remove menu item should be enabled.
			// Disable 'Remove Copy' if copy in progress.
			if (isCopyActive)
			{
				m_BitSet.clear(ITEM_REMOVE);
			}

			// Find out whether the 'Set Target Volume Write-Protect' menu item should be enabled.
			if (isCopyActive || isFailed)
			{
				m_BitSet.clear(ITEM_DISABLE_READ_ONLY);
				m_BitSet.clear(ITEM_ENABLE_READ_ONLY);
			}

			else
			{
				// Enable both menu items if multiple rows are selected, otherwise enable
				// based upon target's current write protected state.
				if (!isSingleRowSelected )
				{
					m_BitSet.set(ITEM_DISABLE_READ_ONLY);
					m_BitSet.set(ITEM_ENABLE_READ_ONLY);
				}
				else if (enableTargetWriteProtect)
				{
					m_BitSet.set(ITEM_DISABLE_READ_ONLY);
					m_BitSet.clear(ITEM_ENABLE_READ_ONLY);
				}
				else
				{
					m_BitSet.clear(ITEM_DISABLE_READ_ONLY);
					m_BitSet.set(ITEM_ENABLE_READ_ONLY);
				}
			}

			// Find out whether the 'Re-Copy' menu item should be enabled.
			// Disable 'Re-Copy' if more than one copy selected or if a copy is in progress.
			if (isCopyActive || !isSingleRowSelected)
			{
				m_BitSet.clear(ITEM_RECOPY);
			}


			if (isSingleRowSelected && copyInfo != null)
			{
				// Disable the re-copy operation if either volume is of type 4.
				sourceVolume = (VolumeInterface) copyInfo.getSourceObjectInfo();
				targetVolume = (VolumeInterface) copyInfo.getTargetObjectInfo();

				if (sourceVolume.getVolumeType() == 4 || targetVolume.getVolumeType() == 4)
				{
					m_BitSet.clear(ITEM_RECOPY);
				}
				else if (sourceVolume.getVolumeType() == 0)
				{
					// Don't allow recopy if source is offline, has status 3, or has volume role 1.
					if (((VolumeInfo)sourceVolume).getOffline() || 
						((VolumeInfo)sourceVolume).getStatus().getValue() == 3 ||
						sourceVolume.hasVolumeRole(1)) 
					{
						m_BitSet.clear(ITEM_RECOPY); 
					}
				}

				// Don't allow recopy if target is offline, has status 3 or 2, or has volume role 1.
				if (targetVolume.getVolumeType() == 0)
				{
					if (((VolumeInfo)targetVolume).getOffline() || 
					    ((VolumeInfo)targetVolume).getStatus().getValue() == 3 ||
						((VolumeInfo)targetVolume).getStatus().getValue() == 2 ||
						targetVolume.hasVolumeRole(1)) 
					{
						m_BitSet.clear(ITEM_RECOPY); 
					}
				}
			}

		}
		else // (!(obj instanceof SortEnabledJTable))
		{
			clear();
			return m_BitSet;
		}

		return m_BitSet;
	}




}
