package zaltevo.v1084api04.sam.advanced.gathersupportdata;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.profile.ProfileUtil;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.TextDocumentWrapper;

import java.text.MessageFormat;

/**
 * Reports the name of the Drive and it's current and default command aging timeout values.
 */
public class DriveCommandAgingTimeoutReport {

	/**
	 * Number of columns in this report.
	 */
	private static final int NUMBER_OF_COLUMNS = 6;

	/**
	 * Default column widths for this report.
	 */
	private static final int[] COLUMN_WIDTHS = new int[] {30, 30, 30, 30, 30, 30};

	/**
	 * The drives included on this report.
	 */
	private DriveInfo[] m_DriveInfos;
	
	/**
	 * Controls the format of the information displayed when an enclosure is present.
	 * When true, Wembly enclosure format is displayed.
	 */
	private boolean m_ShowDrawer; 

	/**
	 * Constructor.
	 *
	 * @param driveInfos the drive information used for this report.
	 */
	public DriveCommandAgingTimeoutReport(DriveInfo[] driveInfos, boolean showDrawer) {
		m_DriveInfos = ProfileUtil.sortDrives(driveInfos);
		m_ShowDrawer = showDrawer;
	}

	/**
	 * Gets a text representation of this report.
	 *
	 * @return a text representation of this report.
	 */
	public String getTextReport() {
		TextDocumentWrapper documentWrapper = new TextDocumentWrapper();

		buildReport(documentWrapper);

		return documentWrapper.getContents().toString();
	}

	/**
	 * Adds the elements of the report to the specified document.
	 * 
	 * @param documentWrapper contains the report.
	 */
	public void buildReport(DocumentWrapper documentWrapper) {
		documentWrapper.addTable(createHeaderRow(m_ShowDrawer), 
							createTableRows(m_DriveInfos, m_ShowDrawer), COLUMN_WIDTHS);
	}

	/**
	 * Creates the header row for this report's table.
	 *
	 * @param showDrawer the drive location information will be in Wembly format when this is true.
	 * @return the array of DocumentTableCell objects comprising one row in the table.
	 */
	private DocumentTableCell[] createHeaderRow(boolean showDrawer) {
		DocumentTableCell[] cells = new DocumentTableCell[NUMBER_OF_COLUMNS];
		if (showDrawer) {
			cells[0] = new DocumentTableCell(Resource.getString("HEADER_LOCATION_WEMBLEY"));
		}
		else {
			cells[0] = new DocumentTableCell(Resource.getString("HEADER_LOCATION_NON_WEMBLEY"));
		}
		cells[1] = new DocumentTableCell(Resource.getString("HEADER_MANUFACTURER"));
		cells[2] = new DocumentTableCell(Resource.getString("HEADER_INTERFACE_TYPE"));
		cells[3] = new DocumentTableCell(Resource.getString("HEADER_PRODUCT_ID"));
		cells[4] = new DocumentTableCell(Resource.getString("HEADER_CURRENT_AGING_TIMEOUT"));
		cells[5] = new DocumentTableCell(Resource.getString("HEADER_DEFAULT_AGING_TIMEOUT"));
		return cells;
	}

	/**
	 * Creates all the rows for this report's table.
	 *
	 * @param driveInfos the drive information used for this report.
	 * @param showDrawer the drive location information will be in Wembly format when this is true.
	 * @return the 2-D array of DocumentTableCell objects comprising all the rows for the table portion of this report.
	 */
	private DocumentTableCell[][] createTableRows(DriveInfo[] driveInfos, boolean showDrawer) {
		int rowIndex = 0;
		int columnIndex = 0;
		DocumentTableCell[][] cells = new DocumentTableCell[driveInfos.length][NUMBER_OF_COLUMNS];
		for (DriveInfo driveInfo : driveInfos) {
			columnIndex = 0;
			for (String string : getValuesFor(driveInfo, showDrawer)) {
				cells[rowIndex][columnIndex] = new DocumentTableCell(string);
				columnIndex++;
			}
			rowIndex++;
		}
		return cells;
	}

	/**
	 * Creates the values for one row of this report's table.
	 * 
	 * @param driveInfo the Drive data used to create the values.
	 * @param showDrawer the drive location information will be in Wembly format when this is true.
	 * @return the values used to create one row of this report's table. 
	 */
	private String[] getValuesFor(DriveInfo driveInfo, boolean showDrawer) {
		String[] values = new String[NUMBER_OF_COLUMNS];
		if (showDrawer) {
			values[0] = MessageFormat.format(Resource.getString("DRIVE_LOCATION_WEMBLEY"), 
						Integer.valueOf(driveInfo.getLocationInfo().getTrayInfo().getTrayId()), 
						(driveInfo.getDrawerLocation() >= 0 ? Integer.valueOf(driveInfo.getDrawerLocation()) : "-"), 
						driveInfo.getPositionName());
		}
		else {
			values[0] = MessageFormat.format(Resource.getString("DRIVE_LOCATION_NON_WEMBLEY"), 
					Integer.valueOf(driveInfo.getLocationInfo().getTrayInfo().getTrayId()), 
					driveInfo.getPositionName());
			}
			
		// Drive states 20 and 16, or invalid drive data, leave the detail columns blank.
		int status = SamUtilities.calculateDriveStatus(driveInfo);
		if ((status == 20) || (status == 16) || driveInfo.getInvalidDriveData()) {
			for (int index=1; index<values.length; index++) {
				values[index] = " ";
			}
		}
		else {
			values[1] = driveInfo.getManufacturer();
			values[2] = SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue());
			values[3] = driveInfo.getProductID();
			if (driveInfo.getCurrentCommandAgingTimeout() != 0) {
				values[4] = Integer.toString(driveInfo.getCurrentCommandAgingTimeout());
			}
			else {
				values[4] = Resource.getString("STRING_UNAVAILABLE"); 
			}

			if (driveInfo.getDefaultCommandAgingTimeout() != 0) {
				values[5] = Integer.toString(driveInfo.getDefaultCommandAgingTimeout());
			}
			else {
				values[5] = Resource.getString("STRING_UNAVAILABLE"); 
			}
		}

		return values;
	}
}
