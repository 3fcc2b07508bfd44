/*
 * Builds a six-column table for each drive: location, manufacturer, interface type, product ID,
 * and current and default command aging timeouts. The table can be returned as text or written
 * into any DocumentWrapper. The constructor sorts the drives once, and buildReport turns them into
 * a header row and one row per drive. While filling cells it marks the status generator as having
 * collected data, and callers read that through getCSBSubsetItemStatusGenerator. The showDrawer
 * flag picks both the location header and the location format, so the header matches the rows.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.TextDocumentWrapper;

import java.text.MessageFormat;
import zaltevo.v1153api1.symbol.DriveMediaType;

/**
 * This class creates a document table for the DriveCommandAgingTimeoutReport.
 */
public class DriveCommandAgingTimeoutReport {
    private static final int NUMBER_OF_COLUMNS = 6;

    /**
     * One width per column; the array must keep NUMBER_OF_COLUMNS entries to match the header and
     * rows.
     */
    private static final int[] COLUMN_WIDTHS = { 30, 30, 30, 30, 30, 30 };

    /**
     * Drives in the order returned by ProfileUtil.sortDrives; table rows follow this order.
     */
    private DriveInfo[] m_DriveInfos;

    private boolean m_ShowDrawer;

    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;

    public DriveCommandAgingTimeoutReport(DriveInfo[] driveInfos, boolean showDrawer) {
        m_DriveInfos = ProfileUtil.sortDrives(driveInfos);
        m_ShowDrawer = showDrawer;
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    }

    /**
     * Each call builds a new text document from the same drives, so repeated calls give the same
     * table.
     */
    public String getTextReport() {
        TextDocumentWrapper textDocument = new TextDocumentWrapper();
        buildReport(textDocument);
        return textDocument.getContents().toString();
    }

    public void buildReport(DocumentWrapper document) {
        DocumentTableCell[] headers = createHeaderRow(m_ShowDrawer);
        DocumentTableCell[][] tableRows = createTableRows(m_DriveInfos, m_ShowDrawer);

        document.addTable(headers, tableRows, COLUMN_WIDTHS);
    }

    public CSBSubsetItemStatusGenerator getCSBSubsetItemStatusGenerator() {
        return m_CSBItemStatusGenerator;
    }

    private DocumentTableCell[] createHeaderRow(boolean showDrawer) {
        DocumentTableCell[] headers = new DocumentTableCell[NUMBER_OF_COLUMNS];

        if (showDrawer) {
            headers[0] = new DocumentTableCell(Resource.getString("HEADER_LOCATION_WEMBLEY"));
        } else {
            headers[0] = new DocumentTableCell(Resource.getString("HEADER_LOCATION_NON_WEMBLEY"));
        }

        headers[1] = new DocumentTableCell(Resource.getString("HEADER_MANUFACTURER"));
        headers[2] = new DocumentTableCell(Resource.getString("HEADER_INTERFACE_TYPE"));
        headers[3] = new DocumentTableCell(Resource.getString("HEADER_PRODUCT_ID"));
        headers[4] = new DocumentTableCell(Resource.getString("HEADER_CURRENT_AGING_TIMEOUT"));
        headers[5] = new DocumentTableCell(Resource.getString("HEADER_DEFAULT_AGING_TIMEOUT"));

        return headers;
    }

    /**
     * Row i holds drive i. getValuesFor always returns NUMBER_OF_COLUMNS values, so every cell is
     * filled. The success flag is set as soon as any drive is processed, so an empty drive array
     * leaves the generator's flag as it started.
     */
    private DocumentTableCell[][] createTableRows(DriveInfo[] drives, boolean showDrawer) {
        int row = 0;
        int column = 0;
        DocumentTableCell[][] table = new DocumentTableCell[drives.length][NUMBER_OF_COLUMNS];

        for (DriveInfo driveInfo : drives) {
            column = 0;
            String[] columnStrings = getValuesFor(driveInfo, showDrawer);
            for (String value : columnStrings) {
                table[row][column] = new DocumentTableCell(value);

                // Indicate that at-least one drive-data was successfully collected
                m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
                column++;
            }
            row++;
        }

        return table;
    }

    private String[] getValuesFor(DriveInfo driveInfo, boolean showDrawer) {
        String[] values = new String[NUMBER_OF_COLUMNS];

        // Get the drive location
        if (showDrawer) {
            // The drawer format receives tray ID, drawer number and position name. A negative
            // drawer location prints "-" instead, so drawer -1 shows as "-" while drawer 0 shows
            // as 0.
            values[0] =
                MessageFormat.format(Resource.getString("DRIVE_LOCATION_WEMBLEY"),
                        driveInfo.getLocationInfo().getTrayInfo().getTrayId(),
                        (driveInfo.getDrawerLocation() >= 0) ? driveInfo.getDrawerLocation() : "-", driveInfo
                        .getPositionName());
        } else {
            values[0] =
                MessageFormat.format(Resource.getString("DRIVE_LOCATION_NON_WEMBLEY"),
                        driveInfo.getLocationInfo().getTrayInfo().getTrayId(), driveInfo.getPositionName());
        }

        // Drive status 20 and 16 leave the remaining columns blank
        if ((SamUtilities.calculateDriveStatus(driveInfo) == 20)
                || (SamUtilities.calculateDriveStatus(driveInfo) == 16)
                || (driveInfo.getInvalidDriveData())) {
            // Blank cells hold a single space, not null or empty text. A drive with invalid data
            // takes this path as well.
            for (int i = 1; i < values.length; i++) {
                values[i] = " ";
            }
        } else {
            // Manufacturer
            values[1] = driveInfo.getManufacturer();

            // Drive Interface
            values[2] = SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue());

            // Product ID
            values[3] = driveInfo.getProductID();

            // Media type 3 has no command aging timeout
            if (driveInfo.getDriveMediaType().getValue() == DriveMediaType.DRIVE_MEDIA_SSD) {
                values[4] = Resource.getString("NOT_APPLICABLE_STRING");
                values[5] = Resource.getString("NOT_APPLICABLE_STRING");
            } else {
                // A timeout of 0 is treated as not reported and shown as unavailable. Any other
                // value, including a negative one, is printed as it is.
                if (driveInfo.getCurrentCommandAgingTimeout() != 0) {
                    values[4] = Integer.toString(driveInfo.getCurrentCommandAgingTimeout());
                } else {
                    values[4] = Resource.getString("STRING_UNAVAILABLE");
                }

                if (driveInfo.getDefaultCommandAgingTimeout() != 0) {
                    values[5] = Integer.toString(driveInfo.getDefaultCommandAgingTimeout());
                } else {
                    values[5] = Resource.getString("STRING_UNAVAILABLE");
                }
            }
        }

        return values;
    }
}
