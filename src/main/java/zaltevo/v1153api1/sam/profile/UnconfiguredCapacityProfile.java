/*
 * Writes the unconfigured-capacity section of a profile for one group of unconfigured drives. A
 * header comes first, either as an enlarged text line or as a bold one-cell title table with an
 * icon. A body follows with a capacity table, a heading naming the drive type, and a location
 * table with one row per drive. Two public entry points chain header and body; the link variant
 * adds a properties link and indents the body. The StorageArrayInfo given at construction decides
 * whether a block size row and a drawer column appear.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

//-----------------------------------------------------------------------------
/**
 * Helper class for generating the unconfigured capacity document.
 * <p>
 */
public class UnconfiguredCapacityProfile {

  		/**
  		 * Each width array's length must match the column count of the table it is passed with:
  		 * one for the title, two for the capacity and tray/slot tables, three when the drawer
  		 * column is included.
  		 */
  		private static final int[] TITLE_COLUMN_WIDTHS = {0};
  	    private static final int[] COLUMN_WIDTH_CAPACITY_TABLE = {40,90};
  		private static final int[] COLUMN_WIDTH_NON_WEMBELY = {40,90};
  	    private static final int[] COLUMN_WIDTH_WEMBELY = {40,80,90};

//-----------------------------------------------------------------------------
/**
 * Constructor for UnconfiguredCapacityProfile.
 * <p>
 */
    public UnconfiguredCapacityProfile(StorageArrayInfo storageArrayInfo) {
        // Kept for the body report, which queries it for a capability flag and for drawer-bearing
        // trays.
        m_StorageArrayInfo = storageArrayInfo;
    }


//-----------------------------------------------------------------------------
/**
 * Add the header that describes the unconfigured drives.
 * <p>
 *
 * @param document is the Document that comprises the component status report.
 */
    public void addUnconfiguredCapacityHeaderFor(DocumentWrapper document, DriveInfo[] unconfiguredDrives, boolean generateAsSubSection) {

        //
        //  Add the "Unconfigured Capacity Header:  DriveType Drives (MediaType)"
        //
        String tableHeading = MessageFormat.format(Resource.getString("UNCONFIGURED_CAPACITY_HEADER"),
            SamUtilities.driveTypeValueToString(unconfiguredDrives[0].getPhyDriveType().getValue()),
            SamUtilities.getDriveMediaTypeValueToString(unconfiguredDrives[0].getDriveMediaType().getValue()));

        // In sub-section mode the font grows one step for the heading only, and decrementing right
        // after restores it so following text is normal size.
        if (generateAsSubSection) {
	    	document.incrementFontSize();
	        document.addTextLine(tableHeading, 1);
	    	document.decrementFontSize();
        }
        else {
	        // Otherwise the heading becomes a one-cell, one-column bold table with an icon and a
	        // font increment of 1, which is why TITLE_COLUMN_WIDTHS has a single entry.
	        DocumentTableCell titleCell = new DocumentTableCell(tableHeading);
	        titleCell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_UNCONFIGURED_CAPACITY"));
	        titleCell.setAttributes(Font.BOLD);
	        titleCell.setFontSizeIncrement(1);
	    	document.addTable(new DocumentTableCell[][] {new DocumentTableCell[] {titleCell}}, TITLE_COLUMN_WIDTHS);
        }
    }

    /**
     * Expects at least one drive, because element 0 of the sorted list supplies the drive type and
     * the block size; an empty array ends in an index exception.
     */
    public void addUnconfiguredCapacityBaseReportFor(DocumentWrapper document, DriveInfo[] unconfiguredDrives) {

        //
        //  Total Unconfigured Capacity:  37.000GB
        //  Drive Block Size:             512 bytes
        //

        Vector driveInfos = new Vector();
        // These three lists are parallel columns: index 0 holds the bold header cell and index i+1
        // the i-th sorted drive, so all stay the same length.
        ArrayList trayValues = new ArrayList();
        ArrayList drawerValues = new ArrayList();
        ArrayList slotValues = new ArrayList();
        long totalCapacity = 0;
        // The result of this capability check decides whether the capacity table gets a second
        // row.
        boolean isAdvancedFormatDriveSupported = m_StorageArrayInfo.isProductCapabilitySupported(66);


        for (int i =0; i< unconfiguredDrives.length; i++) {
        	driveInfos.add(unconfiguredDrives[i]);
        }
        // Sorting by DriveInfo's natural order sets the row order of the location table and picks
        // which drive stands for the group's type and block size.
        Collections.sort(driveInfos);
        DocumentTableCell[][] table;
        DocumentTableCell cell = new DocumentTableCell();
        cell.setText(Resource.getString("TOTAL_UNCONFIGURED_CAPACITY"));
        // The table has one row, or two when the capability is supported, and always two cells per
        // row.
        table = new DocumentTableCell[isAdvancedFormatDriveSupported ? 2 : 1][2];
        table[0][0] = cell;
        for (int i=0;i<driveInfos.size();i++){
            // Usable capacities are summed as a long; for example, drives of 10 and 27 units give
            // 37 units, which DisplayCapacity then formats.
            totalCapacity = totalCapacity + ((DriveInfo)(driveInfos.get(i))).getUsableCapacity();
        }
        cell = new DocumentTableCell();
        cell.setText(DisplayCapacity.format(totalCapacity, true).toString());
        table[0][1] = cell;

        // The block size label is only shown when advanced format drives are supported.
        if (isAdvancedFormatDriveSupported) {
            cell = new DocumentTableCell();
            cell.setText(Resource.getString("DRIVE_LOGICAL_BLOCK_SIZE"));
        	table[1][0] = cell;

            cell = new DocumentTableCell();
            // The block size shown comes from the first sorted drive only and stands for the whole
            // group.
            cell.setText(SamUtilities.getBlockSizeString((DriveInfo) driveInfos.elementAt(0), true));
            table[1][1] = cell;
        }

        document.addTable(table, UnconfiguredCapacityProfile.COLUMN_WIDTH_CAPACITY_TABLE, true);
        document.addNewLine();

        //
        //  Unassigned <type> Drives
        //

        document.addTextLine(MessageFormat.format(Resource.getString("UNASSIGNED_DRIVE_TYPE_DRIVES"),
            SamUtilities.driveTypeValueToLongFormatString(((DriveInfo)(driveInfos.get(0))).getPhyDriveType().getValue())), 1);

	    cell = new DocumentTableCell();
	    cell.setText(Resource.getString("UNASSIGNED_DRIVE_LOCATION_TRAY"));
	    cell.setAttributes(Font.BOLD);
	    trayValues.add(cell);

	    cell = new DocumentTableCell();
	    cell.setText(Resource.getString("UNASSIGNED_DRIVE_LOCATION_DRAWER"));
	    cell.setAttributes(Font.BOLD);
	    drawerValues.add(cell);

	    cell = new DocumentTableCell();
	    cell.setText(Resource.getString("UNASSIGNED_DRIVE_LOCATION_SLOT"));
	    cell.setAttributes(Font.BOLD);
	    slotValues.add(cell);

        for (int i=0;i<driveInfos.size();i++){
    	    cell = new DocumentTableCell();
    	    cell.setText(Integer.toString((((DriveInfo)(driveInfos.get(i))).getLocationInfo().getTrayInfo()).getTrayId()));
    	    trayValues.add(cell);

    	    cell = new DocumentTableCell();
    	    // A drawer location of -1 is shown as "-", and any other value as its number, so 3
    	    // becomes "3".
    	    String drawerLocationText = "-";
    	    if (((DriveInfo)(driveInfos.get(i))).getDrawerLocation() != -1) {
    	    	drawerLocationText = Integer.toString(((DriveInfo)(driveInfos.get(i))).getDrawerLocation());
    	    }
    	    cell.setText(drawerLocationText);
    	    drawerValues.add(cell);

    	    cell = new DocumentTableCell();
    	    cell.setText(Integer.toString(((DriveInfo)(driveInfos.get(i))).getLocationInfo().getLocationPosition()));
    	    slotValues.add(cell);
        }


        //
        //  Output the final drive table information.
        //
        int[] driveTableColumnWidths;

        // If the array has drawers, then show the drawers row and prepare the table
        if (ProfileUtil.hasWembleyTrayInArray(m_StorageArrayInfo)) {
            // With drawers the table has three columns (tray, drawer, slot) and one row per list
            // entry, so three drives give four rows including the header row.
            driveTableColumnWidths = UnconfiguredCapacityProfile.COLUMN_WIDTH_WEMBELY;
            table = new DocumentTableCell[trayValues.size()][3];
        	for (int i = 0; i< trayValues.size(); i++) {
        		table[i][0] = (DocumentTableCell)trayValues.get(i);
        		table[i][1] = (DocumentTableCell)drawerValues.get(i);
        		table[i][2] = (DocumentTableCell)slotValues.get(i);
        	}
        } else { // just tray & slot, no drawers involved!
            // Without drawers only the tray and slot columns are copied, so drawerValues is built
            // but left out of this table.
            driveTableColumnWidths = UnconfiguredCapacityProfile.COLUMN_WIDTH_NON_WEMBELY;
            table = new DocumentTableCell[trayValues.size()][2];
           	for (int i = 0; i< trayValues.size(); i++) {
         		table[i][0] = (DocumentTableCell)trayValues.get(i);
         		table[i][1] = (DocumentTableCell)slotValues.get(i);
     		}
        }
        document.addTable(table, driveTableColumnWidths, true);
        document.addNewLine();
    }


    public void addUnconfiguredCapacityReportFor(DocumentWrapper document, DriveInfo[] unconfiguredDrives, boolean generateAsSubSection) {
    	// The header and body are written back to back at the current indent with no extra
    	// spacing.
    	addUnconfiguredCapacityHeaderFor(document, unconfiguredDrives, generateAsSubSection);
        addUnconfiguredCapacityBaseReportFor(document, unconfiguredDrives);
    }

    public void addUnconfiguredCapacityReportWithLinkFor(DocumentWrapper document, DriveInfo[] unconfiguredDrives, boolean generateAsSubSection, ActionListener listener, String deviceInfo) {
    	addUnconfiguredCapacityHeaderFor(document, unconfiguredDrives, generateAsSubSection);

    	// Between header and body the order is a blank line, a link bound to the listener and
    	// deviceInfo, two blank lines, then an indented body; the closing unindent restores the
    	// level.
    	document.addNewLine();
    	document.addLink(listener, Resource.getString("VOLUME_PROPERTIES_LINK"), deviceInfo);
    	document.addNewLine();
    	document.addNewLine();
    	document.indent();
        addUnconfiguredCapacityBaseReportFor(document, unconfiguredDrives);
        document.unindent();
    }

// Member variables.
    /**
     * Storage Array information.
     */
    protected StorageArrayInfo m_StorageArrayInfo;
}
