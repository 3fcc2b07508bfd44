/*
 * Sortable table holding a reference to its parent download dialog.
 */
package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;

class ESMDownloadDialogTable
	extends SortEnabledJTable
{
	private final ESMDownloadDialog m_Parent;

	ESMDownloadDialogTable( ESMDownloadDialog parent, SortEnabledTableModel model )
	{
		super( model );
		m_Parent = parent;
	}

	/**
	 * Returning false leaves Tab and Shift-Tab to move focus out of the table.
	 */
	public boolean isManagingFocus()
	{
		return false;
	}

}
