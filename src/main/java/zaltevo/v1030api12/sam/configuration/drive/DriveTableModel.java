/*
 * DriveTableModel turns drive data into table rows, each an ArrayList of seven display cells
 * followed by the row's DriveInfo. One updateData overload lists the given drives, and the other
 * walks every tray slot of a storage array, adding rows for present drives, removed drives and
 * empty slots. Both overloads share addDriveRow to fill a drive's cells and honour the filter set
 * through setFilter. SlotNumber wraps the slot cell so that numeric slot names sort by value.
 */
package zaltevo.v1030api12.sam.configuration.drive;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.configuration.physicalview.PhysicalDrive;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.LocationInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.TrayInfo;
import zaltevo.v1030api12.sam.profile.DriveProfile;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.AbstractObjectsTableModel;

import java.util.ArrayList;

import javax.swing.JLabel;

/**
 * The table model for the Drive Table. Each row is built from a DriveInfo
 * object, which is kept as the last element of the row.
 */
public class DriveTableModel extends AbstractObjectsTableModel {

	public static final int TYPE_ALL_DRIVES = 0;

	public static final int TYPE_HOT_SPARE_DRIVES = 1;

	/*
	 * Column indexes of the table.
	 */
	protected static final int COLUMN_DRIVE = 0;

	protected static final int COLUMN_TRAY = 1;

	protected static final int COLUMN_SLOT = 2;

	protected static final int COLUMN_TYPE = 3;

	protected static final int COLUMN_CAPACITY = 4;

	protected static final int COLUMN_STATUS = 5;

	protected static final int COLUMN_MODE = 6;

	/**
	 * Equals 7, one past the last header, so this index is never displayed (getColumnCount returns
	 * 7) but getColumnAt reads row element 7, the DriveInfo.
	 */
	public static final int COLUMN_DRIVE_INFO = COLUMN_MODE + 1;

	private static String[] m_Headers = { Resource.getString("DRIVE"),
			Resource.getString("TRAY"), Resource.getString("SLOT"),
			Resource.getString("TYPE"), Resource.getString("CAPACITY"),
			Resource.getString("STATUS"), Resource.getString("MODE") };

	/**
	 * Read only inside updateData, so changing the filter has no effect until the rows are
	 * rebuilt.
	 */
	private int m_Filter = TYPE_ALL_DRIVES;

	public void setFilter(int filter) {
		m_Filter = filter;
	}

	protected Object getColumnAt(Object row, int columnIndex) {
		return ((ArrayList) row).get(columnIndex);
	}

	public int getColumnCount() {
		return m_Headers.length;
	}

	public Class getColumnClass(int columnIndex) {
		int rowCount = getRowCount();

		if (rowCount > 0) {
			// With rows present, the class comes from the first row's actual cell, so a column
			// whose switch default is String may report another type.
			return getValueAt(0, columnIndex).getClass();
		}

		switch (columnIndex) {
		case COLUMN_DRIVE:
			return JLabel.class;
		case COLUMN_TRAY:
			return Integer.class;
		case COLUMN_SLOT:
			return SlotNumber.class;
		case COLUMN_CAPACITY:
			return DriveCapacity.class;
		case COLUMN_DRIVE_INFO:
			return DriveInfo.class;
		default:
			return String.class;
		}
	}

	public String getColumnName(int index) {
		return m_Headers[index];
	}

	/**
	 * Updates the table with the drives given in the given array.
	 * 
	 * @param driveInfos
	 *            the drive infos to put in the table
	 */
	public void updateData(DriveInfo[] driveInfos) {
		ArrayList newData = new ArrayList();
		DriveInfo info;

		for (int count = 0; count < driveInfos.length; count++) {
			// Capacity 8 holds the seven display cells plus the trailing DriveInfo.
			ArrayList nextRow = new ArrayList(m_Headers.length + 1);
			info = driveInfos[count];

			if (info != null) {
				/*
				 * If we are filtering the hot spare drives, then the current
				 * info must be a hot spare drive for it to be added.
				 */
				if ((m_Filter != TYPE_HOT_SPARE_DRIVES || info.getHotSpare())) {
					addDriveRow(nextRow, info, false);
					newData.add(nextRow);
				}
			}
		}

		// Replaces the whole row list rather than merging with the old rows.
		setObjectList(newData);
	}

	/**
	 * Updates the table with a row for every drive slot of the given storage
	 * array: present drives, removed drives and empty slots.
	 * 
	 * @param info
	 *            the storage array whose drive slots are shown
	 */

	public void updateData(StorageArrayInfo info) {
		TrayInfo[] t_info = info.getTrayInfos();

		ArrayList newData = new ArrayList();
		info.getRemovedDriveInfos();
		int trayLocation = 0;
		int slotLocation = 0;
		boolean removed = false;
		DriveInfo removedInfo = null;
		DriveInfo[] removedInfo0 = null;
		JLabel icon = new JLabel();

		for (int i = 0; i < t_info.length; i++) {
			int num = t_info[i].getNumDriveSlots();
			if (num > 0) {
				trayLocation = t_info[i].getTrayId();

				for (int j = 0; j < num; j++) {
					// Slots are 1-based, so loop index 0 queries slot 1.
					slotLocation = j + 1;
					removedInfo = null;
					removedInfo0 = null;
					removed = false;
					ArrayList nextRow = new ArrayList(m_Headers.length + 1);

					DriveInfo slotInfo = info.getDriveInfoAtTraySlot(trayLocation,
							slotLocation);
					removedInfo0 = info.getRemovedDriveInfosAtTraySlot(
							trayLocation, slotLocation);
					// Only the first removed drive recorded at a slot is used; it also sets the
					// asterisk flag for a present drive in the same slot.
					if (removedInfo0.length > 0) {
						removedInfo = removedInfo0[0];
						removed = true;
					}

					// A present drive takes precedence over a removed one; if the filter rejects
					// it, the slot gets no row at all.
					if (slotInfo != null) {
						if ((m_Filter != TYPE_HOT_SPARE_DRIVES || slotInfo
								.getHotSpare())) {
							addDriveRow(nextRow, slotInfo, removed);
							newData.add(nextRow);
						}
					} else {

						// Removed drives are added without checking the filter, so they also
						// appear in the hot spare view.
						if (removedInfo != null) {
							addDriveRow(nextRow, removedInfo, removed);
							newData.add(nextRow);
						} else {

							// Empty slots are listed only when all drives are shown.
							if (m_Filter != TYPE_HOT_SPARE_DRIVES) {
								icon
										.setIcon(PhysicalDrive.getDriveIcon(
												null, t_info[i],
												trayLocation, slotLocation,
												info));
								icon.setText("  ");
								nextRow.add(icon);

								nextRow.add(new Integer(trayLocation));
								// A position name that parses as an integer becomes a numeric
								// SlotNumber, and any other name falls back to the string form.
								try {
									nextRow
											.add(new SlotNumber(
													(new Integer(
															JALUtil
																	.getPositionName(
																			slotLocation,
																			"DRIVE_LOCATION",
																			new String[0]))
															.intValue())));
								} catch (NumberFormatException e) {
									nextRow
											.add(new SlotNumber(
													JALUtil
															.getPositionName(
																	slotLocation,
																	"DRIVE_LOCATION",
																	new String[0])));

									if (Trace
											.isTracing(79)) {
										Trace
												.println(
														79,
														"DriveTableModel: "
																+ "Slot number from the DriveInfo wasn't an Integer."
																+ "\nTray Location: "
																+ trayLocation
																+ "Slot Location: "
																+ JALUtil
																		.getPositionName(
																				slotLocation,
																				"DRIVE_LOCATION",
																				new String[0]));
									}
								}
								nextRow.add(Resource.getString("DASH"));
								nextRow
										.add(new DriveCapacity(
												Resource.getString("DASH")));
								nextRow.add(Resource.getString("DASH"));
								nextRow.add(Resource.getString("DASH"));
								// A null DriveInfo marks this row as an empty slot.
								nextRow.add(null);
								newData.add(nextRow);
							}
						}
					}
				}
			}
		}
		setObjectList(newData);
	}

	private void addDriveRow(ArrayList nextRow, DriveInfo info, boolean removed) {
		JLabel icon = new JLabel();
		if (info == null)
			return;

		LocationInfo locInfo = info.getLocationInfo();
		String[] modeAndIcon = DriveProfile.calculateDriveModeAndIcon(info);
		icon.setIcon(PhysicalDrive.getDriveIcon(info));

		// An asterisk next to the icon marks a drive also recorded as removed at this slot.
		if (removed) {
			icon.setText(Resource.getString("ASTERISK"));
		} else {
			icon.setText("  ");
		}

		nextRow.add(icon);
		nextRow.add(new Integer(locInfo.getTrayInfo().getTrayId()));

		try {
			// For example, a slot name of "3" gives SlotNumber(3), while a non-numeric name throws
			// and uses the string constructor.
			nextRow.add(new SlotNumber((new Integer(info.getDriveSlotName()))
					.intValue()));
		} catch (NumberFormatException e) {
			nextRow.add(new SlotNumber(info.getDriveSlotName()));

			if (Trace.isTracing(79)) {
				Trace.println(79, "DriveTableModel: "
						+ "Slot number from the DriveInfo wasn't an Integer."
						+ "\nTray Location: "
						+ locInfo.getTrayInfo().getTrayId() + "Slot Location: "
						+ info.getDriveSlotName());
			}
		}

		// With invalid drive data, the cells show dashes, except for the status, which reads
		// NEEDS_ATTENTION unless the drive is removed.
		if (info.getInvalidDriveData()) {
			nextRow.add(Resource.getString("DASH"));
			nextRow.add(new DriveCapacity(Resource.getString("DASH")));
			nextRow.add((removed == true ? Resource.getString("DASH")
					: Resource.getString("NEEDS_ATTENTION")));
			nextRow.add(Resource.getString("DASH"));
		} else {
			nextRow.add(SamUtilities.driveTypeValueToString(info
					.getPhyDriveType().getValue()));
			nextRow.add(new DriveCapacity(info.getRawCapacity()));
			nextRow.add(DriveProfile.getCalculatedDriveStatusString(info));
			// The mode text is element 0 of the pair computed at the start of the method.
			nextRow.add(modeAndIcon[0]);
		}

		// Always last, at COLUMN_DRIVE_INFO, where getColumnAt finds it.
		nextRow.add(info);
	}

	/**
	 * Used in our table to make sorting the slot column easier.
	 */
	protected class SlotNumber implements Comparable {

		private int m_Slot;

		private String m_SlotString = null;

		SlotNumber(int slotNum) {
			m_Slot = slotNum;
		}

		SlotNumber(String slotString) {
			// MAX_VALUE makes a named slot sort after every numeric slot when the two are
			// compared.
			m_Slot = java.lang.Integer.MAX_VALUE;
			m_SlotString = slotString;
		}

		public int getSlot() {
			return m_Slot;
		}

		public String getSlotString() {
			return m_SlotString;
		}

		/**
		 * Two named slots compare as strings, and every other pairing compares the ints, so 2
		 * sorts before 10 (as strings "10" would come first) and 2 sorts before any named slot.
		 */
		public int compareTo(Object o) {
			String s = ((SlotNumber) o).getSlotString();
			int i = ((SlotNumber) o).getSlot();

			if (s != null && m_SlotString != null) {
				return m_SlotString.compareTo(s);
			}

			return (new Integer(m_Slot)).compareTo(new Integer(i));
		}

		public String toString() {
			if (m_SlotString == null) {
				return String.valueOf(m_Slot);
			} else {
				return m_SlotString;
			}
		}
	}
}
