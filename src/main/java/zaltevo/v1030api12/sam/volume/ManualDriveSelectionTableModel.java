/*
 * Table model that lists DriveInfo objects either one per row or two per row as Pair rows. addRow
 * builds pairs by holding the last half-filled Pair in m_PartialPair until the next drive
 * completes it. enablePairing rebuilds all rows when the mode flips, while getDrives and
 * getDriveCount flatten the rows back into drives. getColumnAt turns a drive into tray, slot,
 * capacity, speed and type values, and in pair mode returns a Pair of those values for a Pair row.
 */
package zaltevo.v1030api12.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.SortEnabledTableModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

class ManualDriveSelectionTableModel extends SortEnabledTableModel {
	static final int 
			 	COLUMN_TRAY					= 0,
				COLUMN_SLOT					= 1,
				COLUMN_CAPACITY				= 2,
				COLUMN_SPEED				= 3,
				COLUMN_TYPE					= 4;
	
	/**
	 * Filled only by the array constructor, which passes it to setData as the initial rows; the
	 * other methods read rows through the base class.
	 */
	protected ArrayList m_Drives = new ArrayList();
	protected boolean m_StoreAsPairs = false;
	
	private static final String[] m_TableColumnHeaders = {
		Resource.getString("DRIVE_TABLE_HEADER_TRAY"),
		Resource.getString("DRIVE_TABLE_HEADER_SLOT"),
		Resource.getString("DRIVE_TABLE_HEADER_CAPACITY"),
		Resource.getString("DRIVE_TABLE_HEADER_SPEED"),
		Resource.getString("DRIVE_TABLE_HEADER_TYPE")
	};	
	
	private final String EMPTY_CELL = new String("");
	
	ManualDriveSelectionTableModel(){}
	ManualDriveSelectionTableModel(Object[] drives){
		this();
		// Drives are added directly rather than through addRow, so rows start unpaired, matching
		// m_StoreAsPairs being false at construction.
		for (int i=0;i<drives.length; i++){
			m_Drives.add(drives[i]);
		}
		setData(m_Drives);
	}

	/**
	 * Does nothing when the mode is unchanged. Otherwise the drives are read out under the old
	 * mode before the flag flips, then re-added one by one under the new mode. A structure change
	 * is fired because getColumnClass answers differently in each mode.
	 */
	public void enablePairing(boolean pairingEnabled){
		if(m_StoreAsPairs == pairingEnabled){
			return;
		}
		DriveInfo[] drives = getDrives();
		m_StoreAsPairs = pairingEnabled;
		this.clear();
		addRows(drives);
		fireTableStructureChanged();
	}
	
	public void clear(){
		// Dropping the partial pair makes the next added drive start a new Pair.
		m_PartialPair = null;
		super.clear();
	}

	public boolean hasPartialPair(){
		return (m_StoreAsPairs && m_PartialPair != null);
	}
	
	protected Object getColumnAt(Object object, int col){
		Object obj = null;
		Object[] args = {null};
		if(object instanceof DriveInfo){
			DriveInfo drive = (DriveInfo)object;
			switch(col){
				case COLUMN_TRAY:
					obj = new Integer(drive.getLocationInfo().getTrayInfo().getTrayId());
					break;
				case COLUMN_SLOT:
					// The slot name is parsed as a decimal integer, so a non-numeric name throws
					// NumberFormatException.
					obj = new Integer(drive.getDriveSlotName());
					break;
				case COLUMN_CAPACITY:
					DisplayCapacity dCap = new DisplayCapacity();
					obj = dCap.format(drive.getUsableCapacity());
					break;
				case COLUMN_SPEED:
					int speed = drive.getSpindleSpeed();
					// -1 means the spindle speed is unknown
					if (speed == -1){
						args[0] = Resource.getString("UNKNOWN");
					}
					else{
						args[0] = new Integer(speed);
					}
					obj = MessageFormat.format(Resource.getString("DRIVE_TABLE_SPEED_STRING"), args);
					break;
				case COLUMN_TYPE:
					obj = SamUtilities.driveTypeValueToString(drive.getPhyDriveType().getValue());
					break;
				default:
					obj = EMPTY_CELL;
					Trace.println(79, "No object for column in ManualDriveSelectionTableModel.");
			}
		}
		else{ // assume instanceof Pair
			// Each half of a Pair is formatted by recursion, and a missing second drive shows the
			// DASH resource string; outside pair mode only the first drive's value is returned.
			Object firstObj = getColumnAt(((Pair)object).getFirst(), col);
			Object secondObj;
			if(((Pair)object).getSecond() != null){
				secondObj = getColumnAt(((Pair)object).getSecond(), col);
			}
			else{
				secondObj = Resource.getString("DASH");
			}
			if (m_StoreAsPairs){
				obj = (Object) new Pair(firstObj, secondObj);
			}
			else{
				obj = firstObj;
			}
		}
		return obj;
	}
	
	public int getColumnCount() {
		return m_TableColumnHeaders.length;
	}
	
	public int getDriveCount(){
		if(m_StoreAsPairs){
			// In pair mode every row holds two drives, except a trailing partial one: 5 drives
			// make 3 rows, and 3 * 2 - 1 = 5.
			return getRowCount() * 2 - (hasPartialPair() ? 1 : 0);
		}
		return getRowCount();
	}
	
	public DriveInfo[] getDrives(){
		DriveInfo[] drives = new DriveInfo[getDriveCount()];
		List list = getDataAsUnmodifiableList();
		if(m_StoreAsPairs) {
			int count = 0;
			for(int i = 0; i < list.size(); i++){
				// Drives come out in row order, first then second, skipping the empty half of a
				// partial pair.
				drives[count++] = (DriveInfo)((Pair)(list.get(i))).getFirst();
				if(((Pair)(list.get(i))).getSecond() != null){
					drives[count++] = (DriveInfo)((Pair)(list.get(i))).getSecond();
				}
			}		
		}
		else{
			for (int i = 0; i < drives.length; i++){
				drives[i] = (DriveInfo)list.get(i);
			}
		}
		return drives;
	}
	
	public String getColumnName(int col) {
		if (0 <= col && col < m_TableColumnHeaders.length){
			return m_TableColumnHeaders[col];
		}
		return "";
	}
	
	public Class getColumnClass(int col){
		Class result = String.class;

		if (m_StoreAsPairs){
			result = Pair.class;
		}
		else{
			switch(col){
				case COLUMN_TRAY:
					result = Integer.class;
					break;
				case COLUMN_SLOT:
					result = Integer.class;
					break;
				case COLUMN_CAPACITY:
					result = String.class;
					break;
				case COLUMN_SPEED:
					result = Integer.class;
					break;
				case COLUMN_TYPE:
					result = String.class;
					break;
				default:
					result = String.class;
					Trace.println(79, "No object for column in ManualDriveSelectionTableModel.");
			}
		}
		return result;
	}
	
	static class Pair implements Comparable {
		private Object mi_First;
		private Object mi_Second;
		
		Pair(Object first, Object second){
			mi_First = first;
			mi_Second = second;
		}
		
		Object getFirst(){
			return mi_First;
		}
		
		Object getSecond(){
			return mi_Second;
		}
		
		void setSecond(Object object){
			mi_Second = object;
		}
		
		/**
		 * Compares only the first halves; when the first is not Comparable, its string form is
		 * compared with the other object's string form.
		 */
		public int compareTo(Object object){
			if(getFirst() instanceof Comparable){
				return ((Comparable)getFirst()).compareTo(((Pair)object).getFirst());
			}
			else{
				return getFirst().toString().compareTo(object.toString());
			}
		}		
	}
	
	/**
	 * The last Pair added with an empty second half; in pair mode it is non-null between the first
	 * and second drive of a row.
	 */
	private Pair m_PartialPair = null;
	public void addRow(Object row){
		if (m_StoreAsPairs){
			if (row instanceof Pair){
				// A ready-made Pair is stored as its own row and leaves m_PartialPair untouched.
				super.addRow(row);
				return;
			}
			
			if (m_PartialPair != null){
				m_PartialPair.setSecond(row);
				
				// The row is found by object because its index may have moved since it was added;
				// that row is then refreshed to show the new second drive.
				int lastRow = getRowForObject(m_PartialPair);
				m_PartialPair = null;
				fireTableRowsUpdated(lastRow, lastRow);
			}
			else{
				m_PartialPair = new Pair(row, null);
				super.addRow(m_PartialPair);
			}
			
		}
		else{
			if (row instanceof Pair){
				// Outside pair mode, a Pair is split into one row per drive, with no row for an
				// absent second drive.
				super.addRow(((Pair)row).getFirst());
				if(((Pair)row).getSecond() != null){
					super.addRow(((Pair)row).getSecond());
				}
			}
			else{
				super.addRow(row);
			}
		}
	}

	void addRows(Object[] rows){
		for (int i = 0; i < rows.length; i++){
			addRow(rows[i]);
		}
	}
	
	// For an array of row indexes, get the corresponding objects, then
	//  use the objects to lookup the rows to remove, to avoid issues with
	//  the model rearranging rows and changing row indexes.
	// Before calling the removeRow(row) update this.m_PartialPair to reflect
	//  the deletion of the partial pair.
	public void removeRows(int[] rows){
		Object[] objects = new Object[rows.length];
		for (int i = 0; i < rows.length; i++){
			objects[i] = getObjectAtRow(rows[i]);
			// A removed partial Pair is forgotten, so the next added drive starts a new pair
			// instead of filling a deleted row.
			if ((objects[i] instanceof Pair) &&  // indicates the partial pair
				 (((Pair)objects[i]).getSecond() == null)){
				m_PartialPair = null;
			}
		}
		for (int i = 0; i < objects.length; i++){
			removeRow(getRowForObject(objects[i]));
		}
	}
	
}
