/*
 * Writes the unconfigured-capacity section of a storage array report into a DocumentWrapper from a
 * given set of drives. The header method sorts the drives and emits a bold title and a properties
 * link. It then writes a two-column summary pairing labels with values: total usable capacity, the
 * distinct drive types and the distinct logical block sizes. The drive table method sorts its own
 * copy and lists each drive's tray, optional drawer and slot. addSingleTypeReportWithLinkFor runs
 * both in order, indenting around the drive table; the array info kept from construction serves
 * only a capability check and the choice of drive table columns.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class TotalUnconfiguredCapacityProfile
{
    /**
     * Column widths handed to addTable: one entry for the one-cell title, and two or three entries
     * for the drive table depending on whether the drawer column is shown.
     */
    private static final int[] TITLE_COLUMN_WIDTHS = {0};
    private static final int[] COLUMN_WIDTH_NON_WEMBELY = {40, 90};
    private static final int[] COLUMN_WIDTH_WEMBELY = {40, 80, 90};
    /**
     * Width given to each distinct drive-type cell; the summary's second column is the sum of
     * these widths.
     */
    private static final int DRIVE_TYPE_CELL_WIDTH = 90;

    private StorageArrayInfo m_StorageArrayInfo;

    public TotalUnconfiguredCapacityProfile(StorageArrayInfo storageArrayInfo)
    {
        m_StorageArrayInfo = storageArrayInfo;
    }

    /**
	 * Adds the unconfigured capacity report header with its link, followed by the drive table
	 * 
	 * @param documentWrapper
	 */
	public void addSingleTypeReportWithLinkFor(DocumentWrapper documentWrapper, DriveInfo[] unconfiguredDrives, ActionListener actionListener, String PROPERTIES_LINKS)
	{

        // Add report header
        addTotalUnconfiguredCapacityReportHeaderWithLinkFor(documentWrapper, unconfiguredDrives, actionListener, PROPERTIES_LINKS );
        documentWrapper.indent();
        addTotalUnconfiguredCapacityDriveTableFor(documentWrapper, unconfiguredDrives);
     
        documentWrapper.unindent();
	}
	
    /**
     * The method addTotalUnconfiguredCapacityReportHeaderWithLinkFor.
     * 
     * @param documentWrapper The document the report is appended to
     * @param actionListener The listener notified when the link is activated.
     * @param PROPERTIES_LINK	The action command of the link.
     */
    public void addTotalUnconfiguredCapacityReportHeaderWithLinkFor(DocumentWrapper documentWrapper, DriveInfo[] unconfiguredDrives, 
    			ActionListener actionListener, String PROPERTIES_LINK)
    {
	
		// Drives are copied into a Vector and sorted by their natural ordering, so DriveInfo must
		// be Comparable. The caller's array keeps its order, and the sort fixes which drive type
		// and block size is seen first.
		Vector driveVector = new Vector();
		for (int i = 0; i < unconfiguredDrives.length; i++)
        {
			driveVector.add(unconfiguredDrives[i]);
        }
    	
		java.util.Collections.sort(driveVector);

		// rowOne collects label cells and rowTwo value cells; entries at the same index become one
		// row of the summary table.
		ArrayList rowOne = new ArrayList();
		ArrayList rowTwo = new ArrayList();
		// Decides only whether the block-size label row is added.
		boolean isAdvancedFormatDriveSupported = m_StorageArrayInfo.isProductCapabilitySupported(66);

		DocumentTableCell cell;
		// Construct the title table and the link displayed at the top
		{
			cell = new DocumentTableCell(Resource.getString("TOTAL_UNCONFIGURED_CAPACITY_HEADER")); 
	        cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_UNCONFIGURED_CAPACITY"));
	        cell.setAttributes(Font.BOLD); 
	        cell.setFontSizeIncrement(+1);

	        documentWrapper.addTable(new DocumentTableCell[][] {{cell}}, TITLE_COLUMN_WIDTHS);
	        documentWrapper.addNewLine(); 

            documentWrapper.addLink(actionListener, Resource.getString("VOLUME_PROPERTIES_LINK"), PROPERTIES_LINK);
	        documentWrapper.addNewLine();
		}

		cell = new DocumentTableCell();
	    cell.setText(Resource.getString("TOTAL_UNCONFIGURED_CAPACITY"));
	    rowOne.add(cell);
		
		float totalUnconfiguredCapacity = 0.0f;

		// Sums the usable capacity of every drive as a float; an empty array yields zero.
		for(int x = 0; x < driveVector.size(); x++)
        {
            totalUnconfiguredCapacity += (float) (((DriveInfo) driveVector.elementAt(x)).getUsableCapacity());
        };
		
		cell = new DocumentTableCell();
	    cell.setText(DisplayCapacity.format(totalUnconfiguredCapacity, true).toString());
	    rowTwo.add(cell);

		//get the amount of drive types and logical block size
	    cell = new DocumentTableCell();
	    cell.setText(Resource.getString("TOTAL_UNCONFIGURED_CAPACITY_DRIVE_TYPES"));
	    rowOne.add(cell);
	    
	    ArrayList cellArray = new ArrayList();
	    ArrayList widths = new ArrayList();
	    Set driveTypesInArray = new HashSet();
		String tempString; 
		
		// Drive types are de-duplicated by their long-format string, keeping first-seen order, and
		// each new type gets a cell with its icon and a fixed width. Example: sorted drives of
		// types P, P, Q give two cells, "P, " and "Q", with a combined width of 180.
		for(int i = 0; i < driveVector.size(); i++)
    	{
			int tempNum = ((DriveInfo) driveVector.elementAt(i)).getPhyDriveType().getValue();
	
			tempString = SamUtilities.driveTypeValueToLongFormatString(tempNum);
			
			if(!driveTypesInArray.contains(tempString))
			{
				driveTypesInArray.add(tempString);
				cell = new DocumentTableCell();
				cell.setCellAlignment(0);
				cell.setIconURL(SamUtilities.getDriveTypeURL(tempNum));
				cell.setText(tempString);
				cellArray.add(cell);
				widths.add(new Integer(DRIVE_TYPE_CELL_WIDTH));
			}
    	}


		//construct table to send to documentWrapper
		int[] columnWidths = new int[cellArray.size()];
		int driveTypeColumnWidth = 0;
		DocumentTableCell[][] table = new DocumentTableCell[1][cellArray.size()];

		for(int i = 0; i < cellArray.size(); i++)
		{
			//get the cell and add a comma if there is more than one driveType
			DocumentTableCell currentCell = (DocumentTableCell) cellArray.get(i);

			// All but the last type get a trailing separator, so a single type shows no comma.
			if(i < cellArray.size() - 1)
				currentCell.setText(currentCell.getText() + ", ");

			table[0][i] = currentCell;
			columnWidths[i] = ((Integer) widths.get(i)).intValue();
			driveTypeColumnWidth += columnWidths[i];
		}

		cell = new DocumentTableCell();
	    // The drive-type cells become a nested one-row table inside a single value cell; with no
	    // drives it has zero columns and width zero.
	    cell.setCellContents(table, columnWidths);
	    rowTwo.add(cell);
	
	    // The logical block size label is only shown when advanced format drives are supported
	    if (isAdvancedFormatDriveSupported)
	    {
	    	cell =  new DocumentTableCell();

	    	cell.setText(Resource.getString("DRIVE_LOGICAL_BLOCK_SIZE"));
	    	rowOne.add(cell);
	    }
	    
	    DocumentTableCell logicalBlockCell;
	    ArrayList driveInfoArray = new ArrayList();
	    Set secSizesInArray = new HashSet();
		int tempSecSize; 

		// get the number of different block sizes 
	    for(int i = 0; i < driveVector.size(); i++)
	    {
	    	tempSecSize = ((DriveInfo) driveVector.elementAt(i)).getBlkSize();
	    	
	    	if(!secSizesInArray.contains(tempSecSize))
	    	{
	    		secSizesInArray.add(tempSecSize);
	    		driveInfoArray.add(driveVector.elementAt(i));
	    	}
	    }

	    logicalBlockCell = new DocumentTableCell();
	    logicalBlockCell.setText(contructSectorTypeString((DriveInfo[]) driveInfoArray.toArray(new DriveInfo[driveInfoArray.size()])));
	    // This value cell is always added, but the final loop runs over rowOne. It is therefore
	    // shown only when the block-size label was added above; otherwise rowTwo has one more
	    // entry than rowOne and the last is left out.
	    rowTwo.add(logicalBlockCell);

		// Now the last part (build bottom part of table)
		int[] topColumnWidths = new int[]{40, driveTypeColumnWidth};

		table = new DocumentTableCell[rowOne.size()][2];

		for(int i = 0; i < rowOne.size(); i++)
		{
			table[i][0] = (DocumentTableCell) rowOne.get(i);
			table[i][1] = (DocumentTableCell) rowTwo.get(i);
		}

		documentWrapper.addTable(table, topColumnWidths, true);
		
		documentWrapper.addNewLine();


		rowOne.clear();
		rowTwo.clear();
		
    }
		
    /**
     * adds the table of tray, drawer and slot locations of the unconfigured drives
     *
     * @param documentWrapper - the document the table is appended to
     */
   public void addTotalUnconfiguredCapacityDriveTableFor(DocumentWrapper documentWrapper, DriveInfo[] unconfiguredDrives)
   {
		DocumentTableCell cell;
		DocumentTableCell[][] table;

    	ArrayList trayLocations = new ArrayList();	 	
    	ArrayList drawerLocations = new ArrayList();
    	ArrayList slotLocations = new ArrayList();

	    Vector driveVector = new Vector();
		for (int i = 0; i < unconfiguredDrives.length; i++)
        {
			driveVector.add(unconfiguredDrives[i]);
        }
    	
		java.util.Collections.sort(driveVector);

	    // Heading 	
		documentWrapper.addTextLine(Resource.getString("TOTAL_UNASSIGNED_DRIVES"), Font.BOLD);

		// column names
		cell =  new DocumentTableCell();
		cell.setText(Resource.getString("UNASSIGNED_DRIVE_LOCATION_TRAY"));
		cell.setAttributes(Font.BOLD);
		trayLocations.add(cell);

		cell =  new DocumentTableCell();
		cell.setText(Resource.getString("UNASSIGNED_DRIVE_LOCATION_DRAWER"));
		cell.setAttributes(Font.BOLD);
		drawerLocations.add(cell);
		
		cell =  new DocumentTableCell();
		cell.setText(Resource.getString("UNASSIGNED_DRIVE_LOCATION_SLOT"));
		cell.setAttributes(Font.BOLD);
		slotLocations.add(cell);
		
		// build the tray, drawer and slot cells for each drive
		for(int i = 0; i < driveVector.size(); i++)
		{
			cell =  new DocumentTableCell();
			cell.setText(Integer.toString(((DriveInfo)driveVector.get(i)).getLocationInfo().getTrayInfo().getTrayId()));
			trayLocations.add(cell);
	
			cell =  new DocumentTableCell();
			String drawerLocationText;
			// A drawer location of -1 is shown as a dash.
			if( ((DriveInfo) driveVector.get(i)).getDrawerLocation() == -1)
			{
				drawerLocationText = "-";
			} else {
				drawerLocationText = Integer.toString(((DriveInfo) driveVector.get(i)).getDrawerLocation());
			}
			cell.setText(drawerLocationText);
			drawerLocations.add(cell);
	
			cell =  new DocumentTableCell();
			cell.setText(((DriveInfo)driveVector.get(i)).getPositionName());
			slotLocations.add(cell);
		}

		//construct table	
		int[] driveTableColumnWidths;

		// When hasWembleyTrayInArray reports true, the drawer column is included; otherwise the
		// drawer cells built above are left out and only tray and slot are shown.
		if (ProfileUtil.hasWembleyTrayInArray(m_StorageArrayInfo))
		{
		    driveTableColumnWidths = COLUMN_WIDTH_WEMBELY;
		    table = new DocumentTableCell[trayLocations.size()][3];
				
			for(int i = 0; i < trayLocations.size(); i++)
			{
				table[i][0] = (DocumentTableCell) trayLocations.get(i);
				table[i][1] = (DocumentTableCell) drawerLocations.get(i);
				table[i][2] = (DocumentTableCell) slotLocations.get(i);
			}
		}
		else
		{
		    driveTableColumnWidths = COLUMN_WIDTH_NON_WEMBELY;
		    table = new DocumentTableCell[trayLocations.size()][2];
				
			for(int i = 0; i < trayLocations.size(); i++)
			{
				table[i][0] = (DocumentTableCell) trayLocations.get(i);
				table[i][1] = (DocumentTableCell) slotLocations.get(i);
			}
		}

		documentWrapper.addTable(table, driveTableColumnWidths, true);
		documentWrapper.addNewLine();
		
		// Undoes one indentation level before returning, so a caller is expected to have indented
		// first.
		documentWrapper.unindent();
	}
    
   private String contructSectorTypeString(DriveInfo[] driveInfo)
   {
	   // Joins each drive's block-size string with ", " between entries: two distinct sizes A and
	   // B give "A, B", and an empty array returns the initial value unchanged.
	   String sectorType="";
	   for(int i = 0; i < driveInfo.length; i++)
	    {
	    	 
	    	String tempSecSize = SamUtilities.getBlockSizeString(driveInfo[i],true);
	    	
	    	if(i < driveInfo.length - 1)
	    		sectorType = sectorType + tempSecSize + ", ";
	    	else
	    		sectorType = sectorType + tempSecSize;
	    }
	   
	   return sectorType;
   }
}
