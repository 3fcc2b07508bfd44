package zaltevo.v1015api00.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.VolumeCopyInfo;
import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.sam.util.UtilDate;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.symbol.VolumeActionProgress;

import java.util.Arrays;
import java.util.Vector;

class CopyManagerSortEnabledTableModel extends SortEnabledTableModel
{
	public static final int COLUMN_SOURCE = 0;
	public static final int COLUMN_TARGET = 1;
	public static final int COLUMN_STATUS = 2;
	public static final int COLUMN_TIMESTAMP = 3;
	public static final int COLUMN_PRIORITY = 4;

	   public static final String[] COLUMN_HEADINGS = {
		   Resource.getString("COPY_MANAGER_TABLE_COLUMN_SOURCE_LABEL"),
		   Resource.getString("COPY_MANAGER_TABLE_COLUMN_TARGET_LABEL"),
	   	Resource.getString("COPY_MANAGER_TABLE_COLUMN_STATUS"),
	   	Resource.getString("COPY_MANAGER_TABLE_COLUMN_TIMESTAMP"),
	   	Resource.getString("COPY_MANAGER_TABLE_COLUMN_PRIORITY")
	   };


   private Vector m_VolumeCopyRowData = new Vector();
   private CopyProgressActionThread m_CopyProgressThread;

	   public CopyManagerSortEnabledTableModel(VolumeCopyJTableRow[] data, CopyProgressActionThread copyProgressThread) {
	   	super();
	   	m_CopyProgressThread = copyProgressThread;
	   	for (int i=0; i<data.length; i++)
	   		m_VolumeCopyRowData.addElement(data[i]);
		   	
	    	setData(Arrays.asList(data));
	   }

	    // Add a new copy to our data table
		VolumeCopyJTableRow addCopy(VolumeCopyInfo volumeCopyInfo, VolumeActionProgress actionProgress)
		{
			//create a JTable row item for our data
	    	VolumeCopyJTableRow dataRow = new VolumeCopyJTableRow(volumeCopyInfo, actionProgress);
			//let our JTable row know about the table model
	    	dataRow.setTableModel(this);
			//add the row to our vector
			m_VolumeCopyRowData.addElement(dataRow);
			
			// If the copy is in progress (status 1), add it to the progress thread
			if (volumeCopyInfo.getStatus().getValue() == 1)
			{
				m_CopyProgressThread.addProgressListener(dataRow, volumeCopyInfo);
			}

			//add the JTable row to our superclass's data vector
			super.addRow(dataRow);
			
			return dataRow;
		}
		
		//	 Update a copy in our data table
		VolumeCopyJTableRow updateCopy(VolumeCopyInfo changedVolumeCopyInfo)
		{
			VolumeCopyJTableRow row = null;
			VolumeCopyInfo oldVolumeInfo;
			int rowNum = -1;
				   
			for (int i=0; i<m_VolumeCopyRowData.size(); i++)
			{
				if (((VolumeCopyJTableRow)m_VolumeCopyRowData.elementAt(i)).getVolumeCopyInfo().equals(changedVolumeCopyInfo))
				{
					row = (VolumeCopyJTableRow)m_VolumeCopyRowData.elementAt(i);
					rowNum = getRowForObject(row);
					break;
				}
			}
			   
			if (row != null)
			{
				if (Trace.isTracing(72))
					Trace.println(72, "Updating row: " +
		   			((VolumeInterface)changedVolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() + " - " +
		   			((VolumeInterface)changedVolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());
		   
				oldVolumeInfo = row.getVolumeCopyInfo();
				
				// If the copy status has changed to copying, start listening
				// for progress updates
				if (changedVolumeCopyInfo.getStatus().getValue() == 1 &&
						oldVolumeInfo.getStatus().getValue() != 1) 
				{
					if (Trace.isTracing(72))
						Trace.println(72, "Adding volume copy as progress listener: " +
			   			((VolumeInterface)changedVolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() + " - " +
			   			((VolumeInterface)changedVolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());

					m_CopyProgressThread.addProgressListener(row, changedVolumeCopyInfo);
				}
			   
				row.setVolumeCopyInfo(changedVolumeCopyInfo);
				fireTableRowsUpdated(rowNum, rowNum);
			}
			else
			{
				if (Trace.isTracing(79))
					Trace.println(79, "CopyManagerSortEnabledTableModel.updateCopy - could not update a copy " +
							"because a row matching the provided VolumeCopyInfo was not" +
							" found.");
			}

			return row;
		}

		//	   Remove a copy from our data table
		void removeCopy(VolumeCopyInfo removeVolumeCopyInfo)
		{
			//search our data vector for a match if performance is poor,
			//consider creating a hashMap keyed on VolumeCopyInfo
			VolumeCopyJTableRow row = null;
			int rowNum = -1;
		   
			for (int i=0; i<m_VolumeCopyRowData.size(); i++)
			{
				if (((VolumeCopyJTableRow)m_VolumeCopyRowData.elementAt(i)).getVolumeCopyInfo().equals(removeVolumeCopyInfo))
				{
					row = (VolumeCopyJTableRow)m_VolumeCopyRowData.elementAt(i);
					rowNum = getRowForObject(row);
					break;
				}
			}
		   
			if (row != null)
			{
				if (Trace.isTracing(72))
					Trace.println(72, "Removing row: " +
		   			((VolumeInterface)removeVolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() + " - " +
		   			((VolumeInterface)removeVolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());
			   
				//Remove the row reference from our vector
				m_VolumeCopyRowData.remove(row);
				// lastly remove the JTable row from the superclass data vector
				super.removeRow(rowNum);
			}
		}

	   public Object getColumnAt(Object row, int columnIndex)
	   {
	   	VolumeCopyInfo volumeCopyInfo = ((VolumeCopyJTableRow)row).getVolumeCopyInfo();
	   	
	      switch(columnIndex)
	      {
	      	case COLUMN_SOURCE:
	      		return ((VolumeInterface)volumeCopyInfo.getSourceObjectInfo());
	      	case COLUMN_TARGET:
	            return ((VolumeInterface)volumeCopyInfo.getTargetObjectInfo());
	        case COLUMN_STATUS:
	            return volumeCopyInfo.getStatus();
	        case COLUMN_TIMESTAMP:
	      		if (volumeCopyInfo.getCopyCompleteTime() > 0)
	      			return new UtilDate(volumeCopyInfo.getCopyCompleteTime());
	      		else
	      			// copy not complete so don't return a timestamp
	      			return new UtilDate(-1L);
	        case COLUMN_PRIORITY:
	        	return SamUtilities.getVolumeCopyPriority(volumeCopyInfo.getCopyPriority().getValue());
	      }	   
	      return "";
	   }

//	 This method is called by a JTable super method to get column class from model
		static Class volumeInterfaceClass;
		static Class utilDateClass;
		static Class volumeCopyStatusClass;
		static Class stringClass;
		public Class getColumnClass(int column)
		{
			if(column == COLUMN_SOURCE || column == COLUMN_TARGET)
			{
				return (volumeInterfaceClass == null ? volumeInterfaceClass = classForName("zaltevo.v1015api00.sam.jal.VolumeInterface") : volumeInterfaceClass);
			}
			else if(column == COLUMN_TIMESTAMP)
			{
				return (utilDateClass == null ? utilDateClass = classForName("zaltevo.v1015api00.sam.util.UtilDate") : utilDateClass);
			}
			else if(column == COLUMN_STATUS)
			{
				return (volumeCopyStatusClass == null ? volumeCopyStatusClass = classForName(
						"zaltevo.v1015api00.symbol.VolumeCopyStatus") : volumeCopyStatusClass);
			}
			return (stringClass == null ? stringClass = classForName("java.lang.String") : stringClass);
		}

		public int getColumnCount()
	   {
	      return COLUMN_HEADINGS.length;
	   }
   
	   public String getColumnName(int iCol)
	   {
	      return COLUMN_HEADINGS[iCol];
	   }
	   
	   static Class classForName(String className)
		{
	    	try
	    	{
	    		return Class.forName(className);
	    	}
	    	catch (ClassNotFoundException e)
	    	{
	    		throw new NoClassDefFoundError(e.getMessage());
		}
		}
}
