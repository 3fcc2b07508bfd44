package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.symbol.HotSpareCandidate;
import zaltevo.v1153api1.symbol.HotSpareCandidateList;

public class HotSpareDriveCandidateTableModel extends SortEnabledTableModel {
	private String[] m_ColumnHeadings = null;
	private StorageArrayFacade m_StorageArrayFacade = null;
	private static final int COLUMN_COUNT = 4;
	public static final int NO_DRIVE_FOUND = -1;
	
	/**Defines table columns*/
	static final int TRAY_COLUMN = 0;
	static final int SLOT_COLUMN = 1;
	static final int TYPE_COLUMN = 2;
	static final int CAPACITY_COLUMN = 3;
	
	/**
	 * Constructor.
	 *
	 * @param sf - The associated storage array facade.
	 */
	HotSpareDriveCandidateTableModel(StorageArrayFacade sf){
		m_ColumnHeadings = new String[]{Resource.getString("HOT_SPARE_DRIVE_TRAY_COLUMN_HEADING"),
										Resource.getString("HOT_SPARE_DRIVE_SLOT_COLUMN_HEADING"),
										Resource.getString("HOT_SPARE_DRIVE_TYPE_COLUMN_HEADING"),
										Resource.getString("HOT_SPARE_DRIVE_CAPACITY_COLUMN_HEADING")};
		m_StorageArrayFacade = sf;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return COLUMN_COUNT;
	}
	
	/**
	 * Returns the table data for the supplied row and column.
	 *
	 * @param data - Object representing the row of data.
	 * @param col - The column within the row for which to return data.
	 * @return - An object that represents the row and column.
	 */
	protected Object getColumnAt(Object data, int col){
		//the row itself is represented by the parameter object
		DriveInfo drive = (DriveInfo)data;
		Object rowData = null;
		
		switch(col){
			case TRAY_COLUMN:
				rowData = Integer.toString(drive.getLocationInfo().getTrayInfo().getTrayId());
				break;
			case SLOT_COLUMN:
				rowData = Integer.toString(drive.getLocationInfo().getSlot());
				break;
			case TYPE_COLUMN:
				rowData = SamUtilities.driveTypeValueToString(drive.getPhyDriveType().getValue());
				break;
			case CAPACITY_COLUMN:
				rowData = new DisplayCapacity(drive.getUsableCapacity());
				break;
			default:
				rowData = Resource.getString("UNKNOWN");
		}
		
		return rowData;
	}
	
	/**
	 * Updates the associated drive data.
	 * @param hsCandidateList
	 */
	void updateDriveData(HotSpareCandidateList hsCandidateList){
		HotSpareCandidate[] hsCandidate = hsCandidateList.getHotSpareCandidate();
		DriveInfo driveInfo = null;
		DriveInfo[] talliedDriveArray = null;
		StorageArrayInfo saInfo = null;
		
		talliedDriveArray = new DriveInfo[hsCandidate.length];
		
		saInfo = m_StorageArrayFacade.getStorageArrayInfo();
		
		for(int index = 0; index < hsCandidate.length; index++){
			driveInfo = saInfo.getDriveInfoFor(hsCandidate[index].getDriveRef());
			talliedDriveArray[index] = driveInfo;
		}
		
		setData(java.util.Arrays.asList(talliedDriveArray));
	}
	
	/**
	 * Returns the column name.
	 *
	 * @param col - The column index for which to get name.
	 * @return - The column name.
	 */
	public String getColumnName(int col){
		return m_ColumnHeadings[col];
	}
	
	private class DisplayCapacity implements Comparable{
		private long mi_Capacity;
		
		/**
		 * Constructor.
		 *
		 * @param capacity - The capacity, as a long, to associate with this physical drive.
		 */
		DisplayCapacity(long capacity){
			mi_Capacity = capacity;
		}
		
		/**
		 * Returns the capacity.
		 *
		 * @return - The capacity.
		 */
		public long getCapacity(){
			return mi_Capacity;
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Comparable#compareTo(java.lang.Object)
		 */
		public int compareTo(Object capacityCompareTo){
			int returnCode = 0;
			long compareTo = ((DisplayCapacity)capacityCompareTo).getCapacity();
			
			if(mi_Capacity == compareTo){
				returnCode = 0;
			}else if(mi_Capacity < compareTo){
				returnCode = -1;
			}else{
				returnCode = 1;
			}
			
			return returnCode;
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public String toString(){
			return zaltevo.v1153api1.sam.util.DisplayCapacity.format(mi_Capacity, true).toString();
		}
	}
}
