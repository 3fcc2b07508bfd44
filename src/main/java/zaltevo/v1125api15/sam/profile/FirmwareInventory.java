/*
 * Builds a firmware inventory report for one storage array and writes it into a DocumentWrapper as
 * a series of tables. The public addFirmwareInventory entry point creates two parallel cell lists
 * and fills them with a title block and with storage array, controller and power supply rows. It
 * then flushes them through addTable as one two-column attribute/value table. The drive and ESM
 * sections clear those lists again, write a heading table, and then write a multi-column table
 * built from arrays. Any exception stops the report and is recorded on the
 * CSBSubsetItemStatusGenerator and traced; that generator is marked as having a successful
 * collection just before the drive section.
 */
package zaltevo.v1125api15.sam.profile;

import zaltevo.shared.GlobalProperties;
import zaltevo.trace.Trace;
import zaltevo.v1125api15.factory.VariationFactory;
import zaltevo.v1125api15.sam.VersionStamp;
import zaltevo.v1125api15.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1125api15.sam.jal.ControllerInfo;
import zaltevo.v1125api15.sam.jal.DriveInfo;
import zaltevo.v1125api15.sam.jal.EsmInfo;
import zaltevo.v1125api15.sam.jal.PowerSupplyInfo;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.TrayInfo;
import zaltevo.v1125api15.sam.util.DisplayCapacity;
import zaltevo.v1125api15.sam.util.SamUtilities;
import zaltevo.v1125api15.shared.DocumentTableCell;
import zaltevo.v1125api15.shared.DocumentWrapper;
import zaltevo.v1125api15.shared.TextDocumentWrapper;
import zaltevo.v1125api15.symbol.Convert;
import zaltevo.v1125api15.symbol.PhysicalDriveType;
import zaltevo.v1125api15.symbol.UnicodeTranslator;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Adds a firmware inventory report of a storage array to a document.
 */
public class FirmwareInventory {

    	
        // if a column label or tag's width as a percentage of the overall table length is
    	// evidence to change, then modify following _WIDTHS values.
        private final static int TWO_COLUMNS = 2;
        /**
         * ATTRIBUTE_COLUMN and VALUE_COLUMN index the two cells of each row that addTable builds
         * from m_Attributes and m_Values.
         */
        private final static int ATTRIBUTE_COLUMN = 0;
        private final static int VALUE_COLUMN = 1;
        /**
         * One width per column of the attribute/value tables, so its length must stay equal to
         * TWO_COLUMNS.
         */
        private static final int[] ATTRIBUTE_VALUE_COLUMN_WIDTHS =
            {60, 60};
        /**
         * Text shown whenever validateValue receives null or blank text, and for fields that do
         * not apply to a given drive or tray type.
         */
        private final static String NOT_AVAILABLE = Resource.getString("NOT_AVAILABLE");
        /**
         * Passed in place of a drawer number when a drive's drawer location is negative.
         */
        private static final String DASH_CHARACTER = "-";
        
        /**
         * m_Attributes and m_Values are parallel lists: entry i of each becomes row i of the next
         * two-column table, so every section appends to both lists together, one cell each. They
         * stay null until addFirmwareInventory creates them, so the private add methods must not
         * run before it.
         */
        private List<DocumentTableCell> m_Attributes = null;
        private List<DocumentTableCell> m_Values = null;
        /**
         * Source of all array, controller, drive, tray, ESM and power supply data; it is set once
         * by the constructor.
         */
        private StorageArrayFacade m_StorageArrayFacade = null;
        /**
         * Chooses both the version label and the version source in the title block.
         */
        private boolean m_IsNonVersionedCall = false;
        /**
         * m_SetZebraStripes and m_SetHeadersInBold are overwritten on each addFirmwareInventory
         * call and read by every table and heading built during that call.
         */
        private boolean m_SetZebraStripes = false;
        private boolean m_SetHeadersInBold = true;
        
        /**
         * Nine widths, one per drive column when the two extra interposer and package columns are
         * shown; the length must match NUM_COLUMNS_WITH_SATA.
         */
        private final int[] TABLE_WIDTHS_DRIVES_WITH_SATA =
            {15, 15, 15, 15, 15, 15, 15, 15, 15};
        
        /**
         * Seven widths for the drive table without the two extra columns; the length must match
         * NUM_COLUMNS_NO_SATA.
         */
        private final int[] TABLE_WIDTHS_DRIVES_WO_SATA =
            {15, 15, 15, 15, 15, 15, 15};

        /**
         * Its length also sizes the ESM header row and each tray's ESM rows, so adding an ESM
         * column means adding a width here.
         */
        private final int[] TABLE_WIDTHS_ESM =
            {15, 15, 15, 15};
        
        /** The CSB subset item state generator. */
        private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
        
    
    
    	/**
    	 * 	The public ctor
    	 * 
    	 * 	@param saFacade - a storage array facade
    	 *  @param isNonVersionedCall - whether this is a non-versioned call
    	 */
    	public FirmwareInventory( 
    			StorageArrayFacade saFacade,
    			boolean isNonVersionedCall ) {
    		
    		// The facade is stored as given; all calls on it happen later, inside
    		// addFirmwareInventory's try block, where any exception is caught and recorded as a
    		// collection failure.
    		m_StorageArrayFacade = saFacade;
        	m_IsNonVersionedCall = isNonVersionedCall;
        	// Each instance owns one generator, so a caller reading it after addFirmwareInventory
        	// sees the outcome of this instance's reports.
        	m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
        }


    /**
     * Returns the instance of the CSB subset item state generator used for firmware inventory.
     * 
     * @return The instance of the CSB subset item state generator used for firmware inventory.
     */
    public CSBSubsetItemStatusGenerator getCSBSubsetItemStatusGenerator() {
        // Returns the same generator on every call; it carries any failure messages and the
        // success flag set by addFirmwareInventory.
        return m_CSBItemStatusGenerator;
    }
 

	/**
	 * Appends the storage array block to the parallel lists; nothing reaches the document until
	 * addFirmwareInventory calls addTable after the controller and power supply blocks.
	 */
	private void addStorageArrayInventory(DocumentWrapper document){
		
		DocumentTableCell v_Attribute = null;
		String v_SAName = null;
		String v_StagedValue = null;
		
		v_Attribute = new DocumentTableCell();
		v_Attribute.setText(
			Resource.getString("STORAGE_ARRAY"));
		// The heading gets attribute 1 only when bold headers were requested; its value cell holds
		// a single space so both lists stay the same length.
		if (m_SetHeadersInBold){
			v_Attribute.setAttributes(1);
		}
		m_Attributes.add( v_Attribute);
		m_Values.add( new DocumentTableCell(" "));
         
		m_Attributes.add( 
			new DocumentTableCell("   "  +
				Resource.getString("STORAGE_ARRAY_NAME")));
		
		// The array name comes from one of two sources. When the facade reports lockdown, the
		// label in the SA data is converted, and an empty result becomes the unnamed text.
		// Otherwise the user-assigned label is used, and validateValue turns a null or blank one
		// into the not-available text.
		if (m_StorageArrayFacade.isLockedDown()) {
		    v_SAName = UnicodeTranslator.getString(
		        m_StorageArrayFacade.getSaData().getStorageArrayLabel().getValue());

            if (v_SAName.length() == 0)
            {
                v_SAName = Resource.getString("UNNAMED");
            }
		}
		else
		{
		    v_SAName = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
		}
		
		m_Values.add( 
			new DocumentTableCell(validateValue(v_SAName)));
        
		m_Attributes.add(
			new DocumentTableCell("   "  +
				Resource.getString("STORAGE_ARRAY_CURRENT_PACKAGE_VERSION")));
		m_Values.add(
			new DocumentTableCell(
				validateValue(
			        m_StorageArrayFacade.getStorageArrayInfo().getFwVersionString())));
		
		m_Attributes.add(
			new DocumentTableCell("   "  +
				Resource.getString("STORAGE_ARRAY_CURRENT_NVSRAM_VERSION")));
		m_Values.add(
				new DocumentTableCell(
					validateValue(
				        m_StorageArrayFacade.getStorageArrayInfo().getNvsramVersionString())));
		
		
		m_Attributes.add(
		    new DocumentTableCell("   "  +
				Resource.getString("STORAGE_ARRAY_STAGED_PACKAGE_VERSION")));
		
		// For the staged package version, a valid staged area gives the converted staged firmware
		// version. Otherwise the text depends on staged download support: none when it is
		// supported, and not-applicable when it is not.
		if (m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid()) { 
		    v_StagedValue = Convert.toVersionString(
		        m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getFwVersion());
		} else {
		    if (m_StorageArrayFacade.getStorageArrayInfo().isStagedDownloadSupported()) 
		        v_StagedValue = Resource.getString("PROFILE_CONTROLLER_STAGED_NONE");
		    else
		        v_StagedValue = Resource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
		}
		
		m_Values.add( 
			new DocumentTableCell(
				validateValue(v_StagedValue)));
		
		m_Attributes.add(
		    new DocumentTableCell("   "  +
				Resource.getString("STORAGE_ARRAY_STAGED_NVSRAM_VERSION")));
		
		// The staged NVSRAM row repeats the same three-way choice, reading the staged NVSRAM bytes
		// through SamUtilities.trimByteArray.
		if (m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid()) { 
		    v_StagedValue = SamUtilities.trimByteArray(
		        m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getNvsramVersion());
		}
		else
		{
		    if (m_StorageArrayFacade.getStorageArrayInfo().isStagedDownloadSupported()) 
		        v_StagedValue = Resource.getString("PROFILE_CONTROLLER_STAGED_NONE");
		    else
		        v_StagedValue = Resource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
		}
		
		m_Values.add( 
			new DocumentTableCell(
				validateValue(v_StagedValue)));

		// Blank separator row
	    v_Attribute = new DocumentTableCell();
	    // One empty cell object is added to both lists, so this separator row shares a single
	    // instance across both columns.
	    m_Attributes.add(v_Attribute);
	    m_Values.add(v_Attribute);
		
	}
	
	/**
	 * Appends a heading and five rows plus a separator per kept controller, sorted by slot, to the
	 * parallel lists; these rows are written only when addFirmwareInventory calls addTable.
	 */
	private void addControllerInventory(DocumentWrapper document){
		
		Vector<ControllerInfo> v_Controllers = null;

		DocumentTableCell v_BlankField = null ;

		ControllerInfo[] v_Controller = null;
		DocumentTableCell v_Attribute = null;

		Object[] arguments = new Object[2];
		String v_ControllerValue = null;

		int i = 0 ;
		
		v_Controllers = new Vector<ControllerInfo> ();

		v_Attribute = new DocumentTableCell();
		v_Attribute.setText(
			Resource.getString("CONTROLLERS"));
		if (m_SetHeadersInBold){
			v_Attribute.setAttributes(1);
		}
		m_Attributes.add( v_Attribute);
		m_Values.add( new DocumentTableCell(" "));
		
		// 				
		// Order the Controllers by slot
		//			
		v_Controller = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
		// Insertion sort into v_Controllers by physical slot. Controllers whose physical location
		// is null are never inserted and so get no rows. The strict less-than keeps equal slots in
		// arrival order: slots 2, 1, 2 give [2], then [1, 2], then [1, 2, 2], with the second
		// slot-2 controller last.
		for (ControllerInfo controllerInfo : v_Controller) {
			if ( controllerInfo.getPhysicalLocation() != null ) {
				for ( i = 0 ; i < v_Controllers.size() ; i++ ) {
				    if ( controllerInfo.getPhysicalLocation().getSlot() < ( v_Controllers.elementAt( i ) ).getPhysicalLocation().getSlot() ) {					 
				        v_Controllers.insertElementAt( controllerInfo , i ) ;
                        break ;
				    }
			    }
			    
			    // The inner loop leaves i equal to the size only when it did not break, meaning
			    // the new slot is not below any listed one, so the controller goes to the end; an
			    // empty list also takes this path.
			    if ( i == v_Controllers.size() ) {					
				    v_Controllers.addElement( controllerInfo ) ;
            	}
			}
		}

		for (ControllerInfo controllerInfo : v_Controllers) {
			
			boolean addCells = true;
			// The tray id is read before the skip test, so a controller needs location and tray
			// info even when it will be skipped.
			int trayLocation = controllerInfo.getLocationInfo().getTrayInfo().getTrayId();
			String location = controllerInfo.getControllerSlotName();
			
			// Skip removed controllers and trays with an invalid (-1) identifier;
			// no rows are added for them.
			if(controllerInfo.getStatus().getValue() == 3 || trayLocation == -1)
			{
				addCells = false;
				Trace.getComponent(56).println(Level.SEVERE,
						"Not able to generate the " +
						"Controller Firmware Inventory because Controller at location: " + 
						location + " removed or TrayId is -1." );
			}
			
			if(addCells)
			{
			    // Integer.toString hands MessageFormat plain text, so a tray id of 1000 prints as
			    // 1000 rather than as a grouped number.
			    arguments[0] = Integer.toString(
					controllerInfo.getLocationInfo().getTrayInfo().getTrayId());
			
			    arguments[1] = location;
	
			    v_ControllerValue = MessageFormat.format(
				    Resource.getString("FIRMAWARE_INVENTORY_CONTROLLER_IN_TRAY"),arguments);
			
			    m_Attributes.add( 
				    new DocumentTableCell("   "  +
					    Resource.getString("CONTROLLER_LOCATION")));
    			
			    m_Values.add( 
				    new DocumentTableCell(
					    validateValue(v_ControllerValue)));
						
			    m_Attributes.add(
				    new DocumentTableCell("   " +
					    Resource.getString("CONTROLLER_CURRENT_PACKAGE_VERSION")));
			     m_Values.add(
				    new DocumentTableCell(
					    validateValue(controllerInfo.getAppVersion())));
			    m_Attributes.add(
				    new DocumentTableCell("   " +
					    Resource.getString("CONTROLLER_CURRENT_NVSRAM_VERSION")));
			     // The NVSRAM value comes from the storage array info, not from the controller, so
			     // every listed controller shows the same value.
			     m_Values.add(
				    new DocumentTableCell(
					    validateValue(
						    m_StorageArrayFacade.getStorageArrayInfo().getNvsramVersionString())));
			    m_Attributes.add(
				    new DocumentTableCell("   " +
					    Resource.getString("CONTROLLER_BOARD_ID")));	
    				
			    m_Values.add( 
				    new DocumentTableCell(
					    validateValue(controllerInfo.getBoardID())));
							
			    m_Attributes.add(
				    new DocumentTableCell("   " +
					    Resource.getString("CONTROLLER_SUB_MODEL_ID")));
    
			    m_Values.add(
				    new DocumentTableCell(
					    validateValue(controllerInfo.getBoardSubmodelID())));
			    
			    v_BlankField = new DocumentTableCell();
			    m_Attributes.add(v_BlankField);
			    m_Values.add(v_BlankField);
			}
		}
	}
	
	/**
	 * Writes the drive section straight to the document. It first writes a one-row heading table
	 * through addTable, then a multi-column table with one header row and one row per drive. The
	 * lists are cleared first, so the earlier attribute/value rows must already have been flushed.
	 */
	private void addDriveInventory(DocumentWrapper document){

		final int NUM_COLUMNS_WITH_SATA = 9;
		final int NUM_COLUMNS_NO_SATA = 7;
		
		Object[] arguments = new Object[3];
		String v_Value = null;
		DriveInfo[] dids = null;
		TreeSet<DriveInfo> v_DriveInfos = null;
		DocumentTableCell v_Attribute = null;
		int idx = 0;
		
		// The initial 3 is overwritten for each drive before it is read.
		int physicalDriveTypeValue = 3;
		int numColumns = NUM_COLUMNS_NO_SATA;
		
		// Start the drive section on a new line in text output
		if (document instanceof TextDocumentWrapper)
		{
			TextDocumentWrapper txtDoc = (TextDocumentWrapper)document;
			txtDoc.setStartWithNewLine(true);
		}
		// Clearing discards whatever earlier sections left, which is why addFirmwareInventory
		// calls addTable before this method.
		m_Attributes.clear();
		m_Values.clear();
		
		v_Attribute = new DocumentTableCell();
		v_Attribute.setText(
			Resource.getString("DRIVE"));
		if (m_SetHeadersInBold){
			v_Attribute.setAttributes(1);
		}
		m_Attributes.add( v_Attribute);
		m_Values.add( new DocumentTableCell(" "));
		
		// Switch the text document back to not starting with a new line
		if (document instanceof TextDocumentWrapper)
		{
			TextDocumentWrapper txtDoc = (TextDocumentWrapper)document;
			txtDoc.setStartWithNewLine(false);
		}
		addTable(document);
        
		dids = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
		
		// The TreeSet orders drives by DriveInfoComparator, and drives the comparator ranks as
		// equal are kept once, so the row count is the set's size rather than the length of dids.
		v_DriveInfos = new TreeSet<DriveInfo>(new DriveInfoComparator());
		// A single drive whose physical drive type value is 3 widens the whole table to nine
		// columns; if no drive has that value, the table keeps seven.
		for (DriveInfo driveInfo : dids) {

			// check if any drives are SATA.  If so, will want to add 2 more columns to display
			if (driveInfo.getPhyDriveType().getValue() == 3) {
				numColumns = NUM_COLUMNS_WITH_SATA;
			}
			
			v_DriveInfos.add(driveInfo);
		}
		
		// note that the row count is set to 1 because we are adding a header row to all tables
		DocumentTableCell[][] headerTable = new DocumentTableCell[1][numColumns];
		
		// Set up a header row for the table (that will eventually appear under the heading "DRIVES")
		
		idx = 0;
		 
		// idx ends at 7 after the fixed headers and at 9 after the two optional ones, matching
		// numColumns in both cases.
		headerTable[0][idx++] = new DocumentTableCell("   " + Resource.getString("DRIVE_LOCATION"));
		headerTable[0][idx++] = new DocumentTableCell("   " + Resource.getString("DRIVE_MANUFACTURER"));			
		headerTable[0][idx++] = new DocumentTableCell("   " + Resource.getString("DRIVE_PRODUCT_ID"));
		headerTable[0][idx++] = new DocumentTableCell("   " + Resource.getString("DRIVE_TYPE"));
		headerTable[0][idx++] = new DocumentTableCell("   " + Resource.getString("DRIVE_CAPACITY"));					
		headerTable[0][idx++] = new DocumentTableCell("   " + Resource.getString("DRIVE_FIRMWARE_VERSION"));
		headerTable[0][idx++] = new DocumentTableCell("   " + Resource.getString("DRIVE_FPGA_VERSION"));			

		// if the column # for this table got bumped due to SATA drives, then add 2 more columns for the needed interposer and package rev for those drives
		if (numColumns == NUM_COLUMNS_WITH_SATA) {
			headerTable[0][idx++] = new DocumentTableCell("   " + Resource.getString("DRIVE_INTERPOSER_VERSION"));
			headerTable[0][idx++] = new DocumentTableCell("   " + Resource.getString("DRIVE_PACKAGE_VERSION"));			
		}

		if (m_SetHeadersInBold){
			for (DocumentTableCell cell : headerTable[0]) {
				cell.setAttributes(1);
			}
		}

		// tableRowIndex advances once per drive, in the set's iteration order.
		DocumentTableCell[][] drivesTable = new DocumentTableCell[v_DriveInfos.size()][numColumns];
		int tableRowIndex = 0;
		
		for (DriveInfo driveInfo : v_DriveInfos) {
			
			PhysicalDriveType attachedDriveType = driveInfo.getPhyDriveTypeData().getPhyDriveType();
			// Only drives with tray info and a tray id other than -1 get their cells filled.
			if (driveInfo.getLocationInfo().getTrayInfo() != null &&
					driveInfo.getLocationInfo().getTrayInfo().getTrayId() != -1) {
	
				arguments[0] = Integer.toString(
					driveInfo.getLocationInfo().getTrayInfo().getTrayId());
						
                // Wembley-tray drives get a label with tray id, drawer and position name: a drawer
                // location of 2 passes Integer 2, while -1 passes the dash. Other drives use only
                // tray id and position name.
                if (ProfileUtil.isDriveInWembleyTray(driveInfo))
                {
					// Display drive label with drawer number and position name
                    arguments[1] = (driveInfo.getDrawerLocation() >= 0) ? Integer.valueOf(driveInfo.getDrawerLocation()) : DASH_CHARACTER;
					arguments[2] = driveInfo.getPositionName();
					v_Value = MessageFormat.format(
						Resource.getString("FIRMWARE_INVENTORY_WEMBLEY_DRIVE_AT"), arguments); 
                }
                else
                {
	                // Display drive label with position name
					arguments[1] = driveInfo.getPositionName();
					v_Value = MessageFormat.format(
						Resource.getString("FIRMWARE_INVENTORY_DRIVE_AT"), arguments);
                }

			    // Each data cell gets its own alignment 0, because the table call receives widths
			    // but no column alignment.
			    drivesTable[tableRowIndex][0] = new DocumentTableCell("   " + validateValue(v_Value));
			    
			    // Assign the alignment of each cell instead of the column
		        drivesTable[tableRowIndex][0].setCellAlignment(0);
				
				
			    v_Value = driveInfo.getManufacturer();
			    drivesTable[tableRowIndex][1] = new DocumentTableCell("   " + validateValue(v_Value));
	            
		        drivesTable[tableRowIndex][1].setCellAlignment(0);
				
				
			    v_Value = driveInfo.getProductID();
			    drivesTable[tableRowIndex][2] = new DocumentTableCell("   " + validateValue(v_Value));
	            
		        drivesTable[tableRowIndex][2].setCellAlignment(0);
				
		
			    physicalDriveTypeValue = driveInfo.getPhyDriveType().getValue();
			    v_Value = SamUtilities.driveTypeValueToLongFormatString(physicalDriveTypeValue);
			    drivesTable[tableRowIndex][3] = new DocumentTableCell("   " + validateValue(v_Value));
	            
		        drivesTable[tableRowIndex][3].setCellAlignment(0);
				
			    
			    // Capacity shows the not-available text only when the status value is 4 or 5 and
			    // usable capacity is zero or negative. Every other case goes through
			    // DisplayCapacity.format, including a zero capacity with a different status.
			    if (((driveInfo.getStatus().getValue() == 4)    ||
				    (driveInfo.getStatus().getValue() == 5)) &&
				    (driveInfo.getUsableCapacity() <= 0))
			    {
				    v_Value = NOT_AVAILABLE;
			    }
			    else
			    {
				    v_Value = DisplayCapacity.format(driveInfo.getUsableCapacity(), true).toString();
			    }
			    drivesTable[tableRowIndex][4] = new DocumentTableCell("   " + validateValue(v_Value));
	            
		        drivesTable[tableRowIndex][4].setCellAlignment(0);
				
			    
			    // Drives whose attached type value is 3 report the ATA disk firmware revision from
			    // their SATA attributes; all other drives use the drive's software version.
			    if (attachedDriveType.getValue() == 3) {
			    	v_Value = driveInfo.getPhyDriveTypeData().getSataDriveAttributes().getAtaDiskFwRevision();
			    } else {
					v_Value = driveInfo.getSoftwareVersion();
			    }
			    drivesTable[tableRowIndex][5] = new DocumentTableCell("   " + validateValue(v_Value));
	            
		        drivesTable[tableRowIndex][5].setCellAlignment(0);
				

			    // The FPGA version is shown only for drive media type value 3; every other media
			    // type shows the not-available text.
			    if (driveInfo.getDriveMediaType().getValue() == 3)	{
				    v_Value = driveInfo.getFpgaVersion();
			    } else {
				    v_Value = NOT_AVAILABLE;
			    }

			    drivesTable[tableRowIndex][6] = new DocumentTableCell("   " + validateValue(v_Value));
	            
		        drivesTable[tableRowIndex][6].setCellAlignment(0);
				
			    
			    // For type-3 drives, columns 7 and 8 hold the translator product revision level
			    // and the software version. In a nine-column table, other drives get the
			    // not-available text in both.
			    if (attachedDriveType.getValue() == 3)
			    {
				    v_Value = driveInfo.getPhyDriveTypeData().getSataDriveAttributes().getTranslatorData().getProductRevLevel();
				    drivesTable[tableRowIndex][7] = new DocumentTableCell("   " + validateValue(v_Value));
		            
			        drivesTable[tableRowIndex][7].setCellAlignment(0);
					
				    
				    v_Value = driveInfo.getSoftwareVersion();
				    drivesTable[tableRowIndex][8] = new DocumentTableCell("   " + validateValue(v_Value));
		            
			        drivesTable[tableRowIndex][8].setCellAlignment(0);
					
			    } else if (numColumns == NUM_COLUMNS_WITH_SATA) {
				    // for the cases where we expanded the columns but this is not a SATA drive
				    v_Value = NOT_AVAILABLE;
				    drivesTable[tableRowIndex][7] = new DocumentTableCell("   " + validateValue(v_Value));
		            
			        drivesTable[tableRowIndex][7].setCellAlignment(0);
					
				    
				    drivesTable[tableRowIndex][8] = new DocumentTableCell("   " + validateValue(v_Value));
		            
			        drivesTable[tableRowIndex][8].setCellAlignment(0);
					
			    }
			    	
			}
			    		
			tableRowIndex++;

		}

		// The header row goes above the drive rows by copying row references; the cells themselves
		// are shared, not copied.
		DocumentTableCell[][] joinedTable = concatArrays(headerTable, drivesTable);
		
		// Do not start the table with a new line in text output
		if (document instanceof TextDocumentWrapper)
		{
			TextDocumentWrapper txtDoc = (TextDocumentWrapper)document;
			txtDoc.setStartWithNewLine(false);
		}
		
		// The width array is chosen by the same column count that sized the rows, so widths and
		// cells agree.
		if (numColumns == NUM_COLUMNS_WITH_SATA) {
			document.addTable(joinedTable,
				TABLE_WIDTHS_DRIVES_WITH_SATA, 
				m_SetZebraStripes);		
		} else {
			document.addTable(joinedTable,
				TABLE_WIDTHS_DRIVES_WO_SATA, 
				m_SetZebraStripes);		
		}

	}
	
	
	/**
	 * Writes the ESM section only when at least one tray reports an ESM; otherwise it traces that
	 * none was found and adds nothing. The section is a heading table flushed through addTable,
	 * then one table with a header row and one row per ESM, with trays in ascending id order.
	 */
	private void addESMInventory(DocumentWrapper document) {
		
		TrayInfo trayInfos[] = null;
		EsmInfo esms[] = null;		
		boolean isESMSectionRequired = false;
		DocumentTableCell v_Attribute = null;
		Object[] arguments = new Object[2];
		String v_Value = null;
		boolean isCatera = VariationFactory.isCateraManager();

		// check if the ESMs are there.
		trayInfos = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfos();
		// The loop stops at the first tray that has ESMs; esms is fetched again per tray later, so
		// its value here only decides the check.
		for (TrayInfo trayInfo : trayInfos) {
			esms = m_StorageArrayFacade.getStorageArrayInfo().getEsmInfosForTray(trayInfo);
			if (esms.length > 0) {
				isESMSectionRequired = true;
				break;
			}
		}

		if (!isESMSectionRequired) {
			Trace.getComponent(56).println(Level.INFO,"ESM Info not found.");
			return;
		}
		
		// sort the trays by ascending order of tray IDs
		Arrays.sort(trayInfos, new Comparator<TrayInfo>() {
			@Override
			public int compare(TrayInfo t1, TrayInfo t2) {
				return t1.getTrayId() - t2.getTrayId();
			}
		});
		
		
		// Clears what the drive heading left, then starts with a blank separator row so the ESM
		// heading stands apart from the drive table.
		m_Attributes.clear();
		m_Values.clear();

		// Blank separator row
		v_Attribute = new DocumentTableCell();
		m_Attributes.add( v_Attribute);
		m_Values.add( v_Attribute);
		
		v_Attribute = new DocumentTableCell();
		v_Attribute.setText(
			Resource.getString("ESM"));
		if (m_SetHeadersInBold){
			v_Attribute.setAttributes(1);
		}
		m_Attributes.add(v_Attribute);
		m_Values.add(new DocumentTableCell(" "));

		if (document instanceof TextDocumentWrapper)
		{
			TextDocumentWrapper txtDoc = (TextDocumentWrapper)document;
			txtDoc.setStartWithNewLine(false);
		}
		addTable(document);
	
		// iterate through each ESM, adding them to the table
		// note that the row count is set to 1 because we are adding a header row to all tables
		DocumentTableCell[][] joinedTable = new DocumentTableCell[1][TABLE_WIDTHS_ESM.length];
		
		// Add header row
		joinedTable[0][0] = new DocumentTableCell("   " + Resource.getString("ESM_LOCATION"));
		if (m_SetHeadersInBold){
			joinedTable[0][0].setAttributes(1);
		}
		joinedTable[0][1] = new DocumentTableCell("   " + Resource.getString("ESM_ENCLOSURE_TYPE"));
		if (m_SetHeadersInBold){
			joinedTable[0][1].setAttributes(1);
		}
		joinedTable[0][2] = new DocumentTableCell("   " + Resource.getString("ESM_FIRMWARE_VERSION"));
		if (m_SetHeadersInBold){
			joinedTable[0][2].setAttributes(1);
		}
		joinedTable[0][3] = new DocumentTableCell("   " + Resource.getString("ESM_FACTORY_DEFAULTS_VERSION"));
		if (m_SetHeadersInBold){
			joinedTable[0][3].setAttributes(1);
		}

		// Each tray contributes an array of its ESM rows, which is appended to joinedTable; a tray
		// with no ESMs adds an empty array and so no rows. With two trays of two ESMs each, the
		// table grows from 1 to 3 to 5 rows.
		for (TrayInfo trayInfo : trayInfos) {
			
			esms = m_StorageArrayFacade.getStorageArrayInfo().getEsmInfosForTray(trayInfo);
			
			int index = 0;
			DocumentTableCell[][] esmTable = new DocumentTableCell[esms.length][TABLE_WIDTHS_ESM.length];
			
			for (EsmInfo esmInfo : esms) {
				
				// Add objects to the table in this order: esm label, enclosure type, esm firmware version, factory defaults version
				
				arguments[0] = Integer.toString(trayInfo.getTrayId());
				// The position name goes through validateValue before formatting, so a missing
				// name appears as the not-available text; the tray id is passed as a string, so it
				// is never grouped.
				arguments[1] = validateValue(esmInfo.getPositionName());
	
				v_Value = MessageFormat.format(
					Resource.getString("FIRMWARE_INVENTORY_ESM_AT"), arguments);	
				
				esmTable[index][0] = new DocumentTableCell("   " + v_Value);
		        
				// Assign the alignment of each cell instead of the column
		        esmTable[index][0].setCellAlignment(0);
				
			
				// Catera shows the ESM product ID, otherwise the tray type is shown
				if (isCatera)
				{
					esmTable[index][1] = new DocumentTableCell("   " + validateValue(esmInfo.getProductID()));
				}
				else
				{
					// getTrayType maps the tray's type value to a display name, falling back to
					// the not-available text.
					esmTable[index][1] = new DocumentTableCell("   " + validateValue(getTrayType(trayInfo)));
				}
		        
		        esmTable[index][1].setCellAlignment(0);
				
				esmTable[index][2] = new DocumentTableCell("   " + validateValue(esmInfo.getSoftwareVersion()));
		        
		        esmTable[index][2].setCellAlignment(0);
				

				esmTable[index][3] = new DocumentTableCell(
						"   " + validateValue(esmInfo.getFactoryDefaultsVersionString()));
		        
		        esmTable[index][3].setCellAlignment(0);
				
	
				index++;
			}
			
			joinedTable = concatArrays(joinedTable, esmTable);
		}
		
		// Do not start the table with a new line in text output
		if (document instanceof TextDocumentWrapper)
		{
			TextDocumentWrapper txtDoc = (TextDocumentWrapper)document;
			txtDoc.setStartWithNewLine(false);
		}			

		// Construct the table that contains the esm reports
		document.addTable(joinedTable,
			TABLE_WIDTHS_ESM, 
			m_SetZebraStripes);
	}

	
	/**
	 * Appends a heading and, for each power supply in the order the facade returns them, a
	 * location row, a firmware version row and a blank separator, with no sorting or filtering.
	 * These rows join the first attribute/value table.
	 */
	private void addPowerSupplyInventory(DocumentWrapper document) {
		
		Object[] arguments = new Object[2];
		DocumentTableCell v_Attribute = null;
		String v_Value = null;
		PowerSupplyInfo[] powerSupplyInfoList = null;
		
		v_Attribute = new DocumentTableCell();
		v_Attribute.setText(
			Resource.getString("POWER_SUPPLIES"));
		if (m_SetHeadersInBold){
			v_Attribute.setAttributes(1);
		}
		m_Attributes.add(v_Attribute);
		m_Values.add(new DocumentTableCell (" "));

		powerSupplyInfoList = m_StorageArrayFacade.getStorageArrayInfo().getPowerSupplyInfos();
		for (PowerSupplyInfo powerSupplyInfo : powerSupplyInfoList) {
			
			// Unlike in the controller section, the tray id reaches MessageFormat as a number, so
			// the locale's number format applies; an id of 1000 would show as 1,000 in an English
			// locale.
			arguments[0] = powerSupplyInfo.getLocationInfo().getTrayInfo().getTrayId();
			arguments[1] = powerSupplyInfo.getPositionName();
			v_Value = MessageFormat.format(
				Resource.getString("POWER_SUPPLY_TRAY_SLOT"),arguments);
			m_Attributes.add( 
				new DocumentTableCell("   "  +
					Resource.getString("POWER_SUPPLY_LOCATION")));
		
			m_Values.add( 
				new DocumentTableCell(
					validateValue(v_Value)));		
										
			m_Attributes.add( 
				new DocumentTableCell("   "  +
					Resource.getString("POWER_SUPPLY_FIRMWARE_VERSION")));

			// The firmware revision goes through SamUtilities.getString before validation, so only
			// a null or blank result of that conversion becomes the not-available text.
			m_Values.add( 
				new DocumentTableCell(
					validateValue(SamUtilities.getString(powerSupplyInfo.getFirmwareRevision()))));
		
		    v_Attribute = new DocumentTableCell();
			m_Attributes.add(v_Attribute);
			m_Values.add(v_Attribute);						
		}
	}

    /**
     * Shorthand for a report without zebra stripes, without a title, and with bold headings.
     */
    public void addFirmwareInventory(DocumentWrapper document) {

    	addFirmwareInventory(document, false, null, true);
    }


    /**
     * Fills and writes the whole report in a fixed order: the title block, storage array,
     * controllers and power supplies as one two-column table, then the drive and ESM tables. The
     * order matters because the drive and ESM sections clear the shared lists, so anything not
     * flushed by the addTable call before them would be lost.
     */
    public void addFirmwareInventory(
    		DocumentWrapper document,
    		boolean setZebraStripes, 
    		String title,
    		boolean setHeadersinBold) {
    	
        DocumentTableCell v_Attribute = null;
    	long controllerTime = 0;
		String v_Value = null;
		
    	// These settings are kept in fields because every section method and addTable read them,
    	// rather than receiving them as arguments.
    	m_SetZebraStripes = setZebraStripes;
    	m_SetHeadersInBold = setHeadersinBold;
		
        try {
        	// New lists on every call mean rows from an earlier report never carry into this one;
        	// the clear calls that follow find the lists already empty.
        	m_Attributes = new Vector<DocumentTableCell>();
        	m_Values = new Vector<DocumentTableCell>();

        	m_Attributes.clear();
        	m_Values.clear();

        	// A non-null title becomes a bold first row whatever setHeadersinBold says; a null
        	// title adds no row.
        	if (title != null){
        		v_Attribute = new DocumentTableCell(title);
        		v_Attribute.setAttributes(1);
        		m_Attributes.add(v_Attribute);
        		m_Values.add(new DocumentTableCell(" "));
        	}
        	
        	// Do not start the first table with a new line in text output
    		if (document instanceof TextDocumentWrapper)
    		{
    			TextDocumentWrapper txtDoc = (TextDocumentWrapper)document;
    			txtDoc.setStartWithNewLine(false);
    		}
        	
        	v_Attribute = new DocumentTableCell();
        	v_Attribute.setText(
        			Resource.getString("SANTRICITY_NAME"));
    		if (m_SetHeadersInBold){
    			v_Attribute.setAttributes(1);
    		}
    		m_Attributes.add(v_Attribute);
    		m_Values.add(new DocumentTableCell(" "));

    		// Pad the label so it looks like a subordinate label
            m_Attributes.add( 
    			new DocumentTableCell("   "  + 
    				(m_IsNonVersionedCall == true
    						? Resource.getString("SANTRICITY_EMW_VERSION") 
    						: Resource.getString("SANTRICITY_AMW_VERSION"))));
            
        	// A non-versioned call reports the top-level application version from global
        	// properties; otherwise the VersionStamp version is used, matching the label chosen
        	// above.
        	if (m_IsNonVersionedCall)
            {
            	v_Value = GlobalProperties.getGlobalPropertyString(GlobalProperties.TOP_LEVEL_APP_VERSION);
            }
            else
            {
            	v_Value = VersionStamp.getVersion();
            }
		    m_Values.add( 
			    new DocumentTableCell(
			    	validateValue(v_Value)));
        	

        	
        	// Pad the label so it looks like a subordinate label
        	m_Attributes.add( 
    			new DocumentTableCell("   "  +
        		Resource.getString("FIRMWARE_INVENTORY_REPORT_DATE")));
			
			// Controller time is in seconds
			controllerTime = SamUtilities.getAnyControllerTime(m_StorageArrayFacade);

            // The seconds value is scaled by 1000 in long arithmetic to the milliseconds Date
            // expects, so 60 becomes 60,000; a zero time yields the epoch.
            m_Values.add( 
            	new DocumentTableCell(new Date(controllerTime * 1000).toString()));
	
		    // Blank separator row
		    v_Attribute = new DocumentTableCell();
		    m_Attributes.add(v_Attribute);
		    m_Values.add(v_Attribute);
	
		    // These three methods only append rows; the addTable call just after them writes
		    // everything so far, including the title block, as one table.
		    addStorageArrayInventory(document);
		    addControllerInventory(document);
		    addPowerSupplyInventory(document);
		    
			// Write out the contents of the first table before going on to next table 
			addTable(document);
			       
            // The success flag is set before the drive and ESM sections, so a failure in either
            // leaves both the flag and a failure message on the generator.
            m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		    addDriveInventory(document);
            addESMInventory(document);
		    
        } catch (Exception e) {
 
        	// Any exception ends the report at the point it was raised; tables already handed to
        	// the document stay there, and the exception text is recorded on the generator.
        	m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString());
			
            Trace.getComponent(56).println(Level.SEVERE, "addFirmwareInventory failed with unknown error");
			Trace.getComponent(56).printStackTrace(Level.SEVERE, e);
        }
    }

	/**
	 * Returns the value unchanged, without trimming, unless it is null or only whitespace: "  "
	 * gives the not-available text, while " 1.0 " stays " 1.0 ".
	 */
	private String validateValue(String v_Value){

		if ((v_Value == null) ||
		    (v_Value.trim().length() == 0))	{
			v_Value = NOT_AVAILABLE;
		}

		return v_Value;
	}

    /**
     * Pairs entry i of m_Attributes with entry i of m_Values into row i. The row count comes from
     * m_Attributes, so the two lists must have equal length. The lists are not cleared here, so
     * callers clear them before starting a new table.
     */
    private void addTable(DocumentWrapper document)
    {
		DocumentTableCell[][] array = new DocumentTableCell[m_Attributes.size()][TWO_COLUMNS];
		for (int i = 0; i < m_Attributes.size(); i++)
		{
			array[i][ATTRIBUTE_COLUMN] = m_Attributes.get(i);
			array[i][VALUE_COLUMN] = m_Values.get(i);
		}

		document.addTable(
		    array,
		    ATTRIBUTE_VALUE_COLUMN_WIDTHS, 
		    m_SetZebraStripes);
    
    }

    /**
     * Utility method for combining 2 DocumentTableCell 2d arrays.
     * @param table1 Existing table to be added to.
     * @param table2 New table to add.
     * @return Combined list of entries from 2 input tables.
     */
    private static DocumentTableCell[][] concatArrays(DocumentTableCell[][] table1, DocumentTableCell[][] table2)
    {
    	// Only row references are copied into the new array, and each copied row replaces the row
    	// allocated here, so rows keep their own width, such as four ESM columns or nine drive
    	// columns.
    	DocumentTableCell[][] newTable = new DocumentTableCell[table1.length + table2.length][TWO_COLUMNS];
        System.arraycopy(table1, 0, newTable, 0, table1.length);
        System.arraycopy(table2, 0, newTable, table1.length, table2.length);
        return newTable;
    }


    /**
     * Determines the display name of the tray type
     */
    private static String getTrayType(TrayInfo trayInfo) {

		String trayType;
	
		// Maps the numeric tray type value to a resource string; any value without a case yields
		// the not-available text.
		switch (trayInfo.getType().getValue())
		{
			case 4:
				trayType = Resource.getString("TRAY_TYPE_PCIRAID");
				break;

			case 2:
				trayType = Resource.getString("TRAY_TYPE_SYM2000");
				break;
			
			case 3:
				trayType = Resource.getString("TRAY_TYPE_SYM2772");
				break;

			case 8:
				trayType = Resource.getString("TRAY_TYPE_SYM2882");
				break;

			case 6:
				trayType = Resource.getString("TRAY_TYPE_SYM2200");
				break;

			case 9:
				trayType = Resource.getString("TRAY_TYPE_SYM1500");
				break;

			case 5:
				trayType = Resource.getString("TRAY_TYPE_GENERIC");
				break;

			case 10:
				trayType = Resource.getString("TRAY_TYPE_FC4600");
				break;

			case 11:
				trayType = Resource.getString("TRAY_TYPE_SS3600");
				break;

			case 16:
				trayType = Resource.getString("TRAY_TYPE_FC6900");
				break;

			case 19:
				trayType = Resource.getString("TRAY_TYPE_DE1600");
				break;

			case 20:
				trayType = Resource.getString("ESM_TYPE_DE5600");
				break;

			case 23:
				trayType = Resource.getString("TRAY_TYPE_DE6600");
				break;
				
			case 12:
				trayType = Resource.getString("TRAY_TYPE_MD1000");
				break;

			case 13:
				trayType = Resource.getString("TRAY_TYPE_MD3000");
				break;

			case 17:
				trayType = Resource.getString("TRAY_TYPE_MD1200");
				break;

			case 30:
				trayType = Resource.getString("TRAY_TYPE_DE460C");
				break;

			case 18:
				trayType = Resource.getString("TRAY_TYPE_MD1220");
				break;

			default:
				trayType = NOT_AVAILABLE;
		}
	
		return trayType;
    }
}
