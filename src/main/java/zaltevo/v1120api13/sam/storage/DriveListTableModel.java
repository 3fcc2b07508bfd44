/*
 * Supplies a table model of drives. Each DriveInfo is wrapped with a shared name in a
 * NameAndDriveInfo row, handed to the base class through addRows, and read back column by column
 * in getColumnAt. The COLUMN_ constants index m_Headers as well as the switches in getColumnAt and
 * getColumnClass, so all three must stay in step. updateData refills the content through clear
 * then addData, and showTrayLossProtectedDrivesOnly refills it from a filtered drive set.
 */
package zaltevo.v1120api13.sam.storage;

import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.sam.volume.VolumeUtils;
import zaltevo.v1120api13.shared.AbstractObjectsTableModel;
import zaltevo.v1120api13.shared.table.Capacity;
import zaltevo.v1120api13.shared.table.DrawerLocation;
import zaltevo.v1120api13.shared.table.DriveBlockType;
import zaltevo.v1120api13.shared.table.LogicalSectorSize;
import zaltevo.v1120api13.shared.table.SlotLocation;
import zaltevo.v1120api13.shared.table.Speed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DriveListTableModel extends AbstractObjectsTableModel<DriveListTableModel.NameAndDriveInfo> {
	
	public final static int COLUMN_NAME = 0;
	public final static int COLUMN_STATUS = 1;	
	public final static int COLUMN_TRAY = 2;	
	public final static int COLUMN_DRAWER = 3;	
	public final static int COLUMN_SLOT = 4;
	public final static int COLUMN_USABLE_CAPACITY = 5;	
	public final static int COLUMN_SPEED = 6;	
	public final static int COLUMN_PRODUCT_ID = 7;	
	public final static int COLUMN_MEDIA_TYPE = 8;
	public final static int COLUMN_INTERFACE_TYPE = 9;	
	public final static int COLUMN_LOGICAL_SECTOR_SIZE = 10;	
	public final static int COLUMN_DRIVE_BLOCK_FORMAT = 11;
	public final static int COLUMN_SECURITY_CAPABLE = 12;	
	public final static int COLUMN_DATA_ASSURANCE_CAPABLE = 13;	
	
	/**
	 * Header text in column-index order. getColumnCount uses its length and getColumnName indexes
	 * it directly, so a column index of 14 or more throws ArrayIndexOutOfBoundsException there,
	 * while getColumnAt just yields an empty string for it.
	 */
	private static String[] m_Headers = {
		Resource.getString("NAME"), 
		Resource.getString("STATUS"), 
		Resource.getString("ENCLOSURE"), 	
		Resource.getString("DRAWER"),
		Resource.getString("SLOT"), 
		Resource.getString("USABLE_CAPACITY"), 
		Resource.getString("SPEED"),
		Resource.getString("PRODUCT_ID"),
		Resource.getString("MEDIA_TYPE"), 
		Resource.getString("INTERFACE_TYPE"),
		Resource.getString("LOGICAL_SECTOR_SIZE"),  
		Resource.getString("DRIVE_BLOCK_FORMAT"),
		Resource.getString("SECURITY_CAPABLE"),
		Resource.getString("DATA_ASSURANCE_CAPABLE")		
	};	
	
	/**
	 * Scratch list reused by addData; it holds only the wrappers built by the latest addData call.
	 */
	private List<NameAndDriveInfo> m_NameAndDriveInfos = new ArrayList<NameAndDriveInfo>();	

	/**
	 * Loads the rows first, then applies the given column order through the base class.
	 */
	public DriveListTableModel(String name, List<DriveInfo> driveInfos, List<Integer> columnOrder) {
		updateData(name, driveInfos);
		setColumnOrder(columnOrder);
	}	
	
	/**
	 * Uses an empty name for every row and sets no column order.
	 */
	public DriveListTableModel(List<DriveInfo> driveInfos) {
		updateData("", driveInfos);
	}

	public void updateData(String name, List<DriveInfo> driveInfos) {
		clear();
		addData(name, driveInfos);
	}	
	
	/**
	 * Wraps each drive with the same name: name "A" and three drives give three rows that all show
	 * "A" in the name column. An empty list adds no rows, and a null list throws
	 * NullPointerException in the loop.
	 */
	public void addData(String name, List<DriveInfo> driveInfos) {

		m_NameAndDriveInfos.clear();
		for (DriveInfo driveInfo : driveInfos) {
			m_NameAndDriveInfos.add(new NameAndDriveInfo(name, driveInfo));
		}

		addRows(m_NameAndDriveInfos);
	}
	
	/**
	 * Builds each cell value on demand from the wrapped DriveInfo, so a cell reflects that
	 * object's state when it is read. Columns whose getColumnClass is not String get the matching
	 * table wrapper type here.
	 */
	protected Object getColumnAt(NameAndDriveInfo nameAndDriveInfo, int columnNumber) {

		DriveInfo driveInfo = nameAndDriveInfo.getDriveInfo();
		
		switch (columnNumber) {

		case COLUMN_NAME:
			return nameAndDriveInfo.getName();

		case COLUMN_STATUS:
			return nameAndDriveInfo.getName();

		case COLUMN_TRAY:
			return new Integer(driveInfo.getLocationInfo().getTrayInfo().getTrayId());

		case COLUMN_DRAWER:
			return new DrawerLocation(driveInfo.getDrawerLocation());
			
		case COLUMN_SLOT:
			return new SlotLocation(driveInfo.getLocationInfo().getSlot(), driveInfo.getPositionName());	

		case COLUMN_USABLE_CAPACITY:
			return new Capacity(driveInfo.getUsableCapacity());			

		case COLUMN_SPEED:
			return new Speed(driveInfo);					

		case COLUMN_PRODUCT_ID:
			return driveInfo.getProductID();	

		case COLUMN_MEDIA_TYPE:
			return VolumeUtils.driveMediaTypeValueToString(driveInfo.getDriveMediaType().getValue());			

		case COLUMN_INTERFACE_TYPE:
			return SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue());						

		case COLUMN_LOGICAL_SECTOR_SIZE:
			return new LogicalSectorSize(driveInfo.getBlkSize());	
		
		case COLUMN_DRIVE_BLOCK_FORMAT:
			return new DriveBlockType(driveInfo);			
			
		// Both capability columns return localized yes/no strings rather than Boolean, which
		// matches the String.class reported for them.
		case COLUMN_SECURITY_CAPABLE:
			if (driveInfo.getFdeCapable()){
				return Resource.getString("YES");				
			} else {
				return Resource.getString("NO");
			}			
		case COLUMN_DATA_ASSURANCE_CAPABLE:
			if (driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable()){
				return Resource.getString("YES");				
			} else {
				return Resource.getString("NO");
			}
		default:
			return "";
		}
	}

	public int getColumnCount() {
		return m_Headers.length;
	}	
	
	/**
	 * Must agree with getColumnAt: each column listed here returns an object of the named class
	 * there, and every other column, name and status included, returns a string.
	 */
	public Class<?> getColumnClass(int column) {
		
		switch (column) {
			
		case COLUMN_TRAY:
			return Integer.class;
			
		case COLUMN_DRAWER:
			return DrawerLocation.class;
	
		case COLUMN_SLOT:
			return SlotLocation.class;

		case COLUMN_USABLE_CAPACITY:
			return Capacity.class;			

		case COLUMN_SPEED:
			return Speed.class;			
		
		case COLUMN_LOGICAL_SECTOR_SIZE:
			return LogicalSectorSize.class;			
		
		case COLUMN_DRIVE_BLOCK_FORMAT:
			return DriveBlockType.class;			
			
		default:
			return String.class;
		}	
	}
	
	public String getColumnName(int column) {
		return m_Headers[column];
	}

	/**
	 * Replaces the rows with the drives SamUtilities selects for the given RAID level and volume
	 * group. The name passed is null, so the name column of these rows holds null.
	 */
	public void showTrayLossProtectedDrivesOnly(
			DriveInfo[] availableDrives, DriveInfo[] drivesInVolumeGrup, int raidLevel) {
		
		DriveInfo[] drivesToAdd = SamUtilities.getTrayLossProtectedDrives(
				availableDrives, drivesInVolumeGrup, raidLevel);
		
		updateData(null, Arrays.asList(drivesToAdd));				
	}
	
	/**
	 * Row object pairing one drive with the name of its batch. Its private constructor leaves
	 * addData as its only creator in this file, and getName is read only by getColumnAt.
	 */
	public class NameAndDriveInfo {
				
		private String mi_Name;	
		private DriveInfo mi_DriveInfo;
		
		private NameAndDriveInfo(String name, DriveInfo driveInfo) {
			mi_Name = name;
			mi_DriveInfo = driveInfo;
		}
		
		private String getName() {
			return mi_Name;
		}
		
		public DriveInfo getDriveInfo() {
			return mi_DriveInfo;
		}
	}
}
