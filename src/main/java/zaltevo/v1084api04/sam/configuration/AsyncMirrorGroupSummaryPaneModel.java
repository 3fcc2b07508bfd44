/*
 * Supplies the async mirror group view of the summary pane. refreshData reads all async mirror
 * groups from the facade into m_AsyncMirrors and the table model, and fetchSummaryStrings turns
 * that same list into four count labels. The nested table model maps each group to six columns and
 * resolves the remote array name and member count per row. refreshData must run before
 * fetchSummaryStrings, because m_AsyncMirrors is null until then.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.mirror.MirrorUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.StatusCellRenderer;
import zaltevo.v1084api04.shared.task.Task;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class AsyncMirrorGroupSummaryPaneModel implements OrganizerNodeSummaryPaneModel
{	
	private StorageArrayFacade m_Facade;
	/**
	 * Null until refreshData runs. The table and the summary counts share it, so both describe the
	 * same groups.
	 */
	private List<AsyncMirrorGroupInfo> m_AsyncMirrors;
	private AbstractObjectsTableModel<AsyncMirrorGroupInfo> m_AMGTableModel;
	
	public AsyncMirrorGroupSummaryPaneModel(StorageArrayFacade facade)
	{
		m_Facade = facade;
		m_AMGTableModel = new AsyncMirrorGroupTableModel(m_Facade);
	}

	public String[] fetchSummaryStrings()
	{
		return AsyncMirrorGroupSummaryPaneModel.fetchSummaryStrings(m_AsyncMirrors);

	}
	
	/**
	 * Counts groups for the summary labels. Each group is counted once as local or remote and once
	 * as in sync or not, and an empty list gives all zeros. Example: three groups with role values
	 * 1, 1, 2 and state values 2, 3, 2 give total 3, local 2, remote 1, and status arguments 2 and
	 * 1.
	 */
	public static String[] fetchSummaryStrings(List<AsyncMirrorGroupInfo> asyncMirrors)
	{
		  int unknownLength = 0;
		  int localLength = 0;
		  int remoteLength = 0;
		  int inSyncLength = 0;
		  int outOfSyncLength = 0;
		  String[] labels = new String[4];
		  
		  // Total number of mirror groups.
		  unknownLength = asyncMirrors.size();

		  for(AsyncMirrorGroupInfo amgi: asyncMirrors)
		  {
			// Role value 1 counts as local; any other value counts as remote.
			if (amgi.getLocalRole().getValue() == 1)
				localLength++;
			else
				remoteLength++;
			
			// Only state value 2 counts as in sync; every other state goes into the out-of-sync
			// count.
			if (amgi.getGroupState().getValue() == 2)
				inSyncLength++;
			else
				outOfSyncLength++;
			
		  }
		  labels[0] = MessageFormat.format(Resource.getString( "ALL_ASYNC_MIRROR_GROUPS_COUNT" ), new Object[] {unknownLength});
		  labels[1] = MessageFormat.format(Resource.getString( "ALL_ASYNC_MIRROR_GROUPS_LOCAL_COUNT" ), new Object[] {localLength});
		  labels[2] = MessageFormat.format(Resource.getString( "ALL_ASYNC_MIRROR_GROUPS_REMOTE_COUNT" ), new Object[] {remoteLength});
		  // This label takes two arguments: the in-sync count, then the out-of-sync count.
		  labels[3] = MessageFormat.format(Resource.getString( "ALL_ASYNC_MIRROR_GROUPS_STATUS" ), new Object[] {inSyncLength,outOfSyncLength});
		  
		
		  return labels;
	}

	public ImageIcon getInfoPanelIcon()
	{
		return Resource.getIcon("ICON_ARVM_MIRROR_GROUP_64");	
	}

	public JComponent getTitleComponent()
	{
		// A new label is built on each call.
		final JLabel infoPanelLabel = new JLabel(Resource.getString("MIRROR_GROUP_SUMMARY_INFO_TITLE"));
		infoPanelLabel.setFont(new Font("Arial", Font.BOLD, 16));
		return infoPanelLabel;
	}
	
	public String getTableTitle() {
		return Resource.getString("MIRROR_GROUP_SUMMARY_TABLE_TITLE");
	}
	
	public char getTableTitleMnemonic() {
		return Resource.getChar("ASYNC_MIRROR_GROUP_MEMBER_TABLE_MNEMONIC");
	}
	
	public void setModelAndCustomizeTable(ObjectJTable table)
	{
		table.setModel(m_AMGTableModel);
		// Row sorting uses getColumnClass, so the member count column sorts as Integer rather than
		// as text.
		table.setAutoCreateRowSorter(true);
		/************Customize some columns: ex: Renderers***********/
		
		//status column renderer
		table.getColumnForModelIndex(AsyncMirrorGroupTableModel.COLUMN_MIRROR_GROUP_STATUS).setCellRenderer(new StatusCellRenderer());
	}
	
	public void refreshData()
	{
		// Arrays.asList gives a fixed-size list backed by the returned array, and the same list
		// replaces the table rows.
		m_AsyncMirrors = Arrays.asList(m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups());
		m_AMGTableModel.setObjectList(m_AsyncMirrors);
	}		
	
	/**
	 * No refresh task; AllLogicalObjectSummaryPane passes this null to setRefreshTask.
	 */
	public Task getRefreshTask()
	{return null;}
	
	/**
	 * Table model for the async mirror groups
	 *
	 */
	public static class AsyncMirrorGroupTableModel extends AbstractObjectsTableModel<AsyncMirrorGroupInfo>
	{
		/**
		 * Column indexes. They must follow the order in which the constructor adds the headers.
		 */
		public static final int COLUMN_MIRROR_GROUP_NAME = 0;
		public static final int COLUMN_MIRROR_GROUP_STATUS = 1;
		public static final int COLUMN_MIRROR_GROUP_ROLE = 2;
        public static final int COLUMN_REMOTE_ARRAY_NAME = 3;
        public static final int COLUMN_MIRROR_PAIR_COUNT = 4;
        public static final int COLUMN_LAST_KNOWN_RECOVERY_POINT = 5;

        public static final String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss a";
        
        /**
         * Used only to resolve the remote array name column.
         */
        private StorageArrayFacade mi_Facade = null;
		
		public AsyncMirrorGroupTableModel(StorageArrayFacade facade)
		{
			mi_Facade = facade;
		 List<String> columnHeaders = new ArrayList<String>();
		 columnHeaders.add(Resource.getString("MIRROR_GROUP_NAME_HEADER"));
		 columnHeaders.add(Resource.getString("MIRROR_GROUP_STATUS_HEADER"));
		 columnHeaders.add(Resource.getString("MIRROR_GROUP_ROLE_HEADER"));
		 columnHeaders.add(Resource.getString("REMOTE_ARRAY_NAME_HEADER"));
		 columnHeaders.add(Resource.getString("MIRROR_PAIR_COUNT_HEADER"));
		 columnHeaders.add(Resource.getString("LAST_KNOWN_RECOVERY_POINT_HEADER"));
		 setColumnNames(columnHeaders);
		}
		
		@Override
		public Class<?> getColumnClass(int columnIndex)
		{
			Class<?> classType;
			
			switch (columnIndex)
			{
				case COLUMN_MIRROR_GROUP_NAME:
				case COLUMN_MIRROR_GROUP_STATUS:
				case COLUMN_MIRROR_GROUP_ROLE:
				case COLUMN_REMOTE_ARRAY_NAME:
				case COLUMN_LAST_KNOWN_RECOVERY_POINT:
					classType = String.class;
					break;
				// Member count is the only numeric column.
				case COLUMN_MIRROR_PAIR_COUNT:
					classType = Integer.class;
					break;
				// Unknown indexes fall back to String and fail the assertion when assertions are
				// enabled.
				default:
					classType = String.class;
					assert false : columnIndex;
					break;
			
			}
			
			return classType;
		}
		
		@Override
		protected Object getColumnAt(AsyncMirrorGroupInfo asyncMirrorGroup, int columnIndex)
		{
			// This empty string is what an unknown index returns when assertions are off.
			Object mirrorInfo = "";
			
			switch (columnIndex)
			{
			 case COLUMN_MIRROR_GROUP_NAME:
				 {
					 mirrorInfo = asyncMirrorGroup.getUserAssignedLabel();
				 }
				 break;
			 case COLUMN_MIRROR_GROUP_STATUS:
				 {
					 mirrorInfo = asyncMirrorGroup.getStatusString();
				 }
				 break;
			 case COLUMN_MIRROR_GROUP_ROLE:
				 {
					 mirrorInfo = asyncMirrorGroup.getLocalRoleString();
				 }
				 break;
			 case COLUMN_REMOTE_ARRAY_NAME:
				 {
						// Falls back to the remote array's world wide number when no device
						// coupler is found. A coupler that is found is cast to
						// ServiceBrokerSupport to read its name.
						DeviceCoupler remoteCoupler = SamUtilities.getRemoteArrayDeviceCoupler(mi_Facade, asyncMirrorGroup);
						/*
						 * If Remote Array Name is null for some reason, original WWN will be used instead.
						 */
						if(remoteCoupler != null)
							mirrorInfo = ((ServiceBrokerSupport)remoteCoupler).getDeviceName();
						else
							mirrorInfo = MirrorUtils.getRemoteArrayWorldWideNumber(mi_Facade, asyncMirrorGroup);
				 }
				 break;
			 case COLUMN_MIRROR_PAIR_COUNT:
				 {
					// Counts complete and incomplete members together; for example, 3 associated
					// plus 1 incomplete shows 4.
					mirrorInfo = (asyncMirrorGroup.getAssociatedMembers().length + asyncMirrorGroup.getAssociatedIncompleteMembers().length);
				 }
				 break;
			 case COLUMN_LAST_KNOWN_RECOVERY_POINT:
			 {
					mirrorInfo = MirrorUtils.getLastKnownRecoveryPoint(asyncMirrorGroup);
			 }
			 break;
			 default:
					assert false : columnIndex;
					break;
  		}			
		
			return mirrorInfo;
		}	
	}
}
