/*
 * Presents hot spare drives as a five-column Swing table of tray, slot, type, usable capacity and
 * a combined status. Callers load rows through setData with a DriveInfo array, and the sortable
 * base model asks getColumnAt for each cell. Each cell formats the drive's location, type or
 * capacity, or a status string built from whether the spare is in use and from its drive status.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.SortEnabledTableModel;

import java.text.MessageFormat;
import java.util.Hashtable;
import zaltevo.v1153api1.symbol.DriveStatus;

public class HotSpareDriveTableModel extends SortEnabledTableModel {
	private String[] m_ColumnHeadings = null;
	private static final int COLUMN_COUNT = 5;

	public static final int TRAY_COLUMN = 0;
	public static final int SLOT_COLUMN = 1;
	public static final int TYPE_COLUMN = 2;
	public static final int CAPACITY_COLUMN = 3;
	public static final int STATUS_COLUMN = 4;
	
	private Hashtable m_InUseHashtable;
	/**
	 * Scratch array reused by every STATUS_COLUMN call: slot 0 gets the in-use or standby word and
	 * slot 1 the drive status word before both fill the DRIVE_STATUS_STRING pattern.
	 */
	private Object[] m_MessageFormatArguments = new Object[2];
	
	HotSpareDriveTableModel(){
		m_ColumnHeadings = new String[]{Resource.getString("HOT_SPARE_DRIVE_TRAY_COLUMN_HEADING"),
										Resource.getString("HOT_SPARE_DRIVE_SLOT_COLUMN_HEADING"),
										Resource.getString("HOT_SPARE_DRIVE_TYPE_COLUMN_HEADING"),
										Resource.getString("HOT_SPARE_DRIVE_CAPACITY_COLUMN_HEADING"),
										Resource.getString("HOT_SPARE_DRIVE_STATUS_COLUMN_HEADING")};
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return COLUMN_COUNT;
	}
	
	protected Object getColumnAt(Object rowData, int col){
		Object columnData;
		DriveInfo driveInfo = (DriveInfo)rowData;
		switch(col){
		case TRAY_COLUMN:
			columnData = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
			break;
		case SLOT_COLUMN:
			columnData = Integer.toString(driveInfo.getLocationInfo().getSlot());
			break;
		case TYPE_COLUMN:
			columnData = SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue());
			break;
		case CAPACITY_COLUMN:
			columnData = DisplayCapacity.format(driveInfo.getUsableCapacity(), true).toString();
			break;
		case STATUS_COLUMN:
			// A drive that has a drive it spares for counts as in use; without one it is shown as
			// standby.
			if(driveInfo.getSparedForDriveInfo() != null)
				m_MessageFormatArguments[0] = Resource.getString("IN_USE");
			else
				m_MessageFormatArguments[0] = Resource.getString("STANDBY");
			
			// drive status values
			switch(driveInfo.getStatus().getValue()){
				case DriveStatus.DRIVE_STAT_OPTIMAL:
					m_MessageFormatArguments[1] = Resource.getString("OPTIMAL");
					break;
				case DriveStatus.DRIVE_STAT_FAILED:
					m_MessageFormatArguments[1] = Resource.getString("FAILED");
					break;
				case DriveStatus.DRIVE_STAT_REPLACED:
					m_MessageFormatArguments[1] = Resource.getString("DRIVE_REPLACED");
					break;
				case DriveStatus.DRIVE_STAT_BYPASSED:
					m_MessageFormatArguments[1] = Resource.getString("BYPASSED");
					break;
				case DriveStatus.DRIVE_STAT_UNRESPONSIVE:
					m_MessageFormatArguments[1] = Resource.getString("UNRESPONSIVE");
					break;
				case DriveStatus.DRIVE_STAT_REMOVED:
					m_MessageFormatArguments[1] = Resource.getString("REMOVED");
					break;
				// Other status values only write a trace line, and only when trace level 79 is on;
				// this branch sets no status word.
				default:
					if(Trace.isTracing(79))
						Trace.println(79, "Error retrieving hot spare drive table drive status.");
			}

			columnData = MessageFormat.format(Resource.getString("DRIVE_STATUS_STRING"), m_MessageFormatArguments);
			break;
		default:
			columnData = Resource.getString("UNKNOWN");
		}
		
		return columnData;
	}
	
	/**
	 * Arrays.asList wraps the caller's array as a fixed-size list backed by it instead of copying
	 * it; the in-use table is stored alongside.
	 */
	public void setData(DriveInfo[] data, Hashtable inUseTable){
		setData(java.util.Arrays.asList(data));
		m_InUseHashtable = inUseTable;
	}

	public String getColumnName(int col){
		return m_ColumnHeadings[col]; 
	}
}
