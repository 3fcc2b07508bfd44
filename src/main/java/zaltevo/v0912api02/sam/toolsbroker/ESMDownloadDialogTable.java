package zaltevo.v0912api02.sam.toolsbroker;

import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.SortEnabledTableModel;

class ESMDownloadDialogTable
	extends SortEnabledJTable
{
	private final ESMDownloadDialog m_Parent;

	ESMDownloadDialogTable( ESMDownloadDialog parent, SortEnabledTableModel model )
	{
		super( model );
		m_Parent = parent;
	}

	public boolean isManagingFocus()
	{
		return false;
	}

}
