/*
 * Selection model that reports a row as selected only when the row holds a SnapshotVolumeInfo.
 * Group and base volume rows always read as unselected, even when the underlying selection covers
 * them.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;

import java.util.Vector;

import javax.swing.DefaultListSelectionModel;

class SnapshotScheduleListSelectionModel extends DefaultListSelectionModel
{

	/**
	 * A non-null vector from the caller is kept by reference, not copied, so later changes to the
	 * list data are seen here.
	 */
	private Vector m_ListData = new Vector();
	
	public SnapshotScheduleListSelectionModel(Vector listData){
		if (listData != null)
			m_ListData = listData;
	}
	
	public boolean isSelectedIndex(int index){
		
		boolean isSelected = false;
		// An empty list reports no selection. Otherwise the element at the given index decides
		// whether the superclass's selection state is consulted.
		if(m_ListData.size() > 0 && m_ListData.elementAt(index) instanceof SnapshotVolumeInfo)
			isSelected = super.isSelectedIndex(index);
		
		return isSelected;
	}
}
