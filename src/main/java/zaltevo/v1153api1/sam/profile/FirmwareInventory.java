/*
 * Builds a firmware inventory report for one storage array and writes it into a DocumentWrapper as
 * a series of tables. addFirmwareInventory is the entry point: it creates the shared m_Attributes
 * and m_Values lists, lets the storage array, controller and power supply sections append matching
 * attribute/value pairs, and then flushes them through addTable as one two-column table. The drive
 * and ESM sections then clear those lists, write their own heading through addTable, and add wider
 * multi-column tables built from the facade's drive, tray and ESM data. The other private methods
 * assume the lists already exist, so they only work when called from addFirmwareInventory. Any
 * exception stops the remaining sections and is recorded in the CSBSubsetItemStatusGenerator,
 * which callers read through its getter.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.shared.GlobalProperties;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.VersionStamp;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.PowerSupplyInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.TrayType;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.VersionDescriptor;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Level;

public class FirmwareInventory
{
    /**
     * Column count of the attribute/value tables built by addTable; concatArrays also allocates
     * its rows at this width, although the row arrays it copies in keep their own lengths.
     */
    private static final int TWO_COLUMNS = 2;
    private static final int ATTRIBUTE_COLUMN = 0;
    private static final int VALUE_COLUMN = 1;
    /**
     * One width per column of the attribute/value table, in the order ATTRIBUTE_COLUMN then
     * VALUE_COLUMN; addTable passes it with every two-column table.
     */
    private static final int[] ATTRIBUTE_VALUE_COLUMN_WIDTHS = { 60, 60 };
    /**
     * Shown in the drive location when a drive in a drawer tray reports a negative drawer
     * location.
     */
    private static final String DASH_CHARACTER = "-";

    /**
     * Parallel lists where entry i of m_Attributes and entry i of m_Values form row i of the next
     * addTable call, so every section appends to both in pairs; a shorter m_Values makes addTable
     * fail on get(i). Both stay null until addFirmwareInventory creates them.
     */
    private List<DocumentTableCell> m_Attributes = null;
    private List<DocumentTableCell> m_Values = null;
    private StorageArrayFacade      m_StorageArrayFacade = null;
    /**
     * Chooses both the label and the source of the application version row in the header block of
     * addFirmwareInventory.
     */
    private boolean                 m_IsNonVersionedCall = false;
    /**
     * When set, versions come from VersionDescriptor arrays looked up by module number, the report
     * date moves into the storage array section, and the separate header block is skipped; only
     * the three-argument constructor can set it.
     */
    private boolean                 m_IsVeosArray = false;
    /**
     * Passed to every document.addTable call; overwritten at the start of each
     * addFirmwareInventory call.
     */
    private boolean                 m_SetZebraStripes = false;
    /**
     * Guards setAttributes(1) on section headings and column headers; the title row gets it
     * regardless. addFirmwareInventory overwrites the default on each call.
     */
    private boolean                 m_SetHeadersInBold = true;
    // Drives
    private final int[]             TABLE_WIDTHS_DRIVES_WITH_SATA = { 15, 15 ,15, 15, 15, 15, 15, 15, 15 };
    /**
     * Each width array must have exactly one entry per column: nine when a SATA drive is present
     * and seven otherwise, matching NUM_COLUMNS_WITH_SATA and NUM_COLUMNS_NO_SATA in
     * addDriveInventory. TABLE_WIDTHS_ESM likewise matches the four ESM columns.
     */
    private final int[]             TABLE_WIDTHS_DRIVES_WO_SATA = { 15, 15 ,15, 15, 15, 15, 15 };
    // ESM
    private final int[]             TABLE_WIDTHS_ESM = { 15, 15 ,15, 15 };
    /**
     * Receives the success flag after the first table is written and the failure message when
     * addFirmwareInventory catches an exception.
     */
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
    
    /**
     * Public Constructor of the FirmwareInventory class. 
     * 
     * @param saFacade              facade used to collect the data.
     * @param isNonVersionedCall    true if call was made from a non-versioned (EMW) interface.
     */
    public FirmwareInventory ( StorageArrayFacade saFacade, boolean isNonVersionedCall )
    {
        // Leaves m_IsVeosArray false, so this instance always reports through the package-version
        // path.
        m_StorageArrayFacade = saFacade;
        m_IsNonVersionedCall = isNonVersionedCall;
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    }
    
    /**
     * Public constructor for VEOS arrays.
     * 
     * @param facade                The StorageArrayFacade for collecting data.
     * @param isNonVersionedCall    true if call was made from a non-versioned (EMW) interface.
     * @param isVeosArray           true if array is VEOS.
     */
    public FirmwareInventory ( StorageArrayFacade facade, boolean isNonVersionedCall, boolean isVeosArray )
    {
    	// Same as the two-argument constructor, with m_IsVeosArray taken from the caller.
    	m_StorageArrayFacade = facade;
    	m_IsNonVersionedCall = isNonVersionedCall;
    	m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    	m_IsVeosArray = isVeosArray;
    }
    
    /**
     * Returns the instance created in the constructor, so status recorded during
     * addFirmwareInventory is visible to the caller afterwards.
     */
    public CSBSubsetItemStatusGenerator getCSBSubsetItemStatusGenerator()
    {
        return m_CSBItemStatusGenerator;
    }
    
    /**
     * Adds the inventory of the storage array to the Table.
     */
    private void addStorageArrayInventory ( )
    {
        DocumentTableCell cell = null;
        String userName = null;
        VersionDescriptor[] codeVersions = null;
        
        // codeVersions stays null on other arrays; each getCodeVersion call below is itself inside
        // a m_IsVeosArray branch and would return the UNKNOWN text for a null array anyway.
        if (m_IsVeosArray)
        {
        	codeVersions = m_StorageArrayFacade.getSaData().getExtendedSAData().getCodeVersions();
        }
        
        // Section heading row; its value cell holds a single space so that the two lists stay the
        // same length.
        cell = new DocumentTableCell( );
        cell.setText( Resource.getString( "STORAGE_ARRAY" ) );
        if(m_SetHeadersInBold)
            cell.setAttributes( 1 );
        m_Attributes.add( cell );
        m_Values.add( new DocumentTableCell(" ") );

        if (m_IsVeosArray)
        {
            // The controller time is treated as seconds and multiplied by 1000 because Date takes
            // milliseconds, e.g. 1000 becomes 1,000,000 ms.
            m_Attributes.add( new DocumentTableCell( "   " + Resource.getString("FIRMWARE_INVENTORY_REPORT_DATE")));
            long controllerTime = SamUtilities.getAnyControllerTime(m_StorageArrayFacade);
            m_Values.add( new DocumentTableCell( DateTimeUtils.getDateTimeString(new Date(controllerTime*1000))));
        }
        
        m_Attributes.add( new DocumentTableCell( "   " + Resource.getString( "STORAGE_ARRAY_NAME" ) ) );
        
        // A locked-down array reads the raw label from the storage array data, and an empty result
        // becomes the UNNAMED text. Otherwise the user-assigned label is used, and validateValue
        // turns a null or blank label into the not-available text instead.
        if( m_StorageArrayFacade.isLockedDown() )
        {
            userName = UnicodeTranslator.getString( m_StorageArrayFacade.getSaData().getStorageArrayLabel().getValue() );
            
            if( userName.length() == 0 )
            {
                userName = Resource.getString( "UNNAMED" );
            }
        }
        else
        {
            userName = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
        }
        
        m_Values.add( new DocumentTableCell( validateValue( userName ) ) );
        String inventoryLabel = null;
        
        if (m_IsVeosArray)
        {
            // Module number 7 is read through getCodeVersion, which yields the UNKNOWN text when
            // no descriptor carries that module.
            m_Attributes.add( new DocumentTableCell( "   " + Resource.getString( "STORAGE_ARRAY_CURRENT_SANTRICITY_OS_SOFTWARE_VERSION" ) ) );
            // Get the version details from the extended storage array object.
            m_Values.add( new DocumentTableCell( getCodeVersion(codeVersions, 7)));
        }
        else
        {
            // Other arrays show the package version string; validateValue covers null or blank.
            m_Attributes.add( new DocumentTableCell( "   " + Resource.getString( "STORAGE_ARRAY_CURRENT_PACKAGE_VERSION" ) ) );
            m_Values.add( new DocumentTableCell( validateValue( m_StorageArrayFacade.getStorageArrayInfo().getFwVersionString() ) ) );
        }
        
        // Report the remaining software versions (only on VEOS)
        if (m_IsVeosArray)
        {
            // These four rows use a six-space indent, nesting them under the current version row,
            // and read module numbers 3, 1, 2 and 4 from the same array.
            m_Attributes.add( new DocumentTableCell( "      " + Resource.getString( "STORAGE_ARRAY_MANAGEMENT_SOFTWARE_VERSION" ) ) );
            m_Values.add( new DocumentTableCell( getCodeVersion(codeVersions, 3)));
            
            m_Attributes.add( new DocumentTableCell( "      " + Resource.getString( "STORAGE_ARRAY_CONTROLLER_FIRMWARE_VERSION" ) ) );
            m_Values.add( new DocumentTableCell( getCodeVersion(codeVersions, 1)));
            
            m_Attributes.add( new DocumentTableCell( "      " + Resource.getString( "STORAGE_ARRAY_SUPERVISOR_SOFTWARE_VERSION" ) ) );
            m_Values.add( new DocumentTableCell( getCodeVersion(codeVersions, 2)));
            
            m_Attributes.add( new DocumentTableCell( "      " + Resource.getString( "STORAGE_ARRAY_IOM_VERSION" ) ) );
            m_Values.add( new DocumentTableCell( getCodeVersion(codeVersions, 4)));
        }
        
        
        // Reported for both array kinds; validateValue handles a missing string.
        m_Attributes.add( new DocumentTableCell( "   " + Resource.getString( "STORAGE_ARRAY_CURRENT_NVSRAM_VERSION" ) ) );
        m_Values.add( new DocumentTableCell( validateValue( m_StorageArrayFacade.getStorageArrayInfo().getNvsramVersionString() ) ) );
        
        // Only the label differs between array kinds; the staged value below is computed the same
        // way for both.
        if (m_IsVeosArray)
        {
        	inventoryLabel = Resource.getString( "STORAGE_ARRAY_STAGED_SANTRICITY_OS_SOFTWARE_VERSION" );
        }
        else
        {
        	inventoryLabel = Resource.getString( "STORAGE_ARRAY_STAGED_PACKAGE_VERSION" );
        }
        
        String fieldValue = null;

        m_Attributes.add( new DocumentTableCell( "   " + inventoryLabel ));

        // Three outcomes: a valid staged area gives the converted staged firmware version;
        // otherwise "none" if staged download is supported, or "not applicable" if it is not. An
        // invalid area on an array that supports staged download therefore reads "none".
        if (m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid())
        {               
       	   fieldValue = Convert.toVersionString(m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getFwVersion());
        }
        else
        {
           if (m_StorageArrayFacade.getStorageArrayInfo().isStagedDownloadSupported())
           {
              fieldValue = Resource.getString("PROFILE_CONTROLLER_STAGED_NONE");
           }
           else
           {
              fieldValue = Resource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
           }
        }
        m_Values.add( new DocumentTableCell( validateValue(fieldValue)));
        
        m_Attributes.add( new DocumentTableCell( "   " + Resource.getString( "STORAGE_ARRAY_STAGED_NVSRAM_VERSION" ) ) );
        
        // Same three-way rule as the staged firmware row, except that a valid staged area yields
        // the NVSRAM version byte array trimmed by SamUtilities.trimByteArray.
        if (m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid())
        {               
       	   fieldValue = SamUtilities.trimByteArray(m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getNvsramVersion());
        }
        else
        {
           if (m_StorageArrayFacade.getStorageArrayInfo().isStagedDownloadSupported())
           {
              fieldValue = Resource.getString("PROFILE_CONTROLLER_STAGED_NONE");
           }
           else
           {
              fieldValue = Resource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
           }
        }

        m_Values.add( new DocumentTableCell( validateValue(fieldValue)));
        
        // One empty cell object is added to both lists, producing a blank separator row after the
        // section.
        cell = new DocumentTableCell( );
        m_Attributes.add( cell );
        m_Values.add( cell );
    }

    /**
     * Adds the inventory of all the controllers to the Table.
     */
    private void addControllerInventory ( )
    {
        // args is reused for every controller; both slots are rewritten before each format call.
        Object[]                         args                = new Object[2];
        int                              index               = 0;
        String                           fieldValue          = null;
        ControllerInfo []                controllerInfoList  = null;
        Vector<ControllerInfo>           controllers         = new Vector<ControllerInfo> ();
        DocumentTableCell cell;

        cell = new DocumentTableCell( );

        // Add the controller section heading.
        cell.setText(Resource.getString( "CONTROLLERS" ));
        if(m_SetHeadersInBold)
            cell.setAttributes(1);
        m_Attributes.add( cell );
        m_Values.add( new DocumentTableCell(" ") );

        // Get the controllers.
        controllerInfoList = m_StorageArrayFacade.getStorageArrayInfo ().getControllerInfos ();

        // Sort controllers in slot order.
        for (ControllerInfo info : controllerInfoList)
        {
            // Entries without a physical location are skipped. Each remaining controller goes in
            // front of the first listed controller with a larger slot, so equal slots keep their
            // input order. Example: slots 2, 1, 2 give [2], then 1 inserted at index 0 giving [1,
            // 2], then the last 2 is not less than either, so it is appended: [1, 2, 2].
            if (info.getPhysicalLocation() != null)
            { // Not a phantom controller entry
                for (index = 0; index < controllers.size (); index++)
                {
                    if (info.getPhysicalLocation ().getSlot () <
                        controllers.elementAt (index).getPhysicalLocation().getSlot ())
                    {
                        controllers.insertElementAt (info, index);
                        break;
                    }
                }
                // index reaches the size only when the inner loop found no larger slot and did not
                // break, so the controller goes at the end; this also covers the empty vector.
                if (index == controllers.size ())
                {
                    controllers.addElement (info);
                }
            }
        }

        // Now list the controller info
        for (ControllerInfo info : controllers)
        {
            int    trayId         = 0;
            String slot           = null;
            
            VersionDescriptor[] codeVersions = null;
            
            // Per-controller descriptors, used for module numbers 1 and 2 below.
            if (m_IsVeosArray)
            {
                codeVersions = info.getCodeVersions();
            }

            // A tray ID of -1 excludes the controller from the report in the check below.
            trayId = info.getLocationInfo ().getTrayInfo ().getTrayId ();

            slot = info.getControllerSlotName ();
            
            // If controller is in a defined slot and tray was not removed.
            if (info.getStatus ().getValue () != ControllerStatus.CONT_STAT_REMOVED &&
                trayId != -1)
            {
                // Only controllers that are not removed and whose tray ID is not -1 get rows; args
                // supplies the tray ID then the slot name to the location pattern.
                args[0] = Integer.toString (info.getLocationInfo ().getTrayInfo ().getTrayId ());
                args[1] = slot;
                String controllerLocatinoLabel = Resource.getString( "FIRMWARE_INVENTORY_CONTROLLER_IN_TRAY" );
                fieldValue = MessageFormat.format( controllerLocatinoLabel, args );
                m_Attributes.add( new DocumentTableCell( "   " + Resource.getString( "CONTROLLER_LOCATION" ) ) );
                m_Values.add( new DocumentTableCell( validateValue( fieldValue ) ) );
                
                // Arrays with m_IsVeosArray show module 1 from the controller's descriptors; other
                // arrays show the controller's application version.
                if (m_IsVeosArray)
                {
                	m_Attributes.add ( new DocumentTableCell ("   " + Resource.getString( "CONTROLLER_CURRENT_FIRMWARE_VERSION" ) ) );
                    m_Values.add( new DocumentTableCell (getCodeVersion(codeVersions, 1)));
                }
                else
                {
                	m_Attributes.add ( new DocumentTableCell ("   " + Resource.getString( "CONTROLLER_CURRENT_PACKAGE_VERSION" ) ) );
                	m_Values.add( new DocumentTableCell (validateValue (info.getAppVersion ())));
                }

                m_Attributes.add ( new DocumentTableCell ("   " + Resource.getString( "CONTROLLER_CURRENT_NVSRAM_VERSION" ) ) );
                // The NVSRAM string comes from ProfileUtil, which is given both the controller and
                // the facade.
                m_Values.add( new DocumentTableCell ( validateValue ( ProfileUtil.getNvsramVersionString( info, m_StorageArrayFacade ))));
                
                // The supervisor row exists only with m_IsVeosArray, so controller blocks on other
                // arrays have one row fewer.
                if (m_IsVeosArray)
                {
                	m_Attributes.add ( new DocumentTableCell ("   " + Resource.getString ("CONTROLLER_CURRENT_SUPERVISOR_SOFTWARE_VERSION")));
                	m_Values.add( new DocumentTableCell ( getCodeVersion(codeVersions, 2)));
                }

                m_Attributes.add ( new DocumentTableCell ("   " + Resource.getString( "CONTROLLER_BOARD_ID" ) ) );
                m_Values.add( new DocumentTableCell (validateValue (info.getBoardID())));

                m_Attributes.add ( new DocumentTableCell ("   " + Resource.getString( "CONTROLLER_SUBMODEL_ID" ) ) );
                m_Values.add( new DocumentTableCell (validateValue (info.getBoardSubmodelID())));

                // Blank separator row shared by both lists, ending each controller's block.
                cell = new DocumentTableCell( );
                m_Attributes.add( cell );
                m_Values.add( cell );
            }
            else
            {
                // A skipped controller adds no rows at all and is only traced at SEVERE with its
                // slot name.
                Trace.getComponent( 56 )
                    .println( Level.SEVERE, "Not able to generate the " +
                        "controller firmware inventory because controller [{0}] " +
                        "was removed or TrayId is -1", info.getControllerSlotName() );
            }
        }
    }

    /**
     * Gets version information of a particular code module.
     *   
     * @param codeVersions      Array of the code versions of the modules
     * @param desiredCodeModule The desired code module to get information about
     * 
     * @return The code version in string format
     */
    private String getCodeVersion(VersionDescriptor[] codeVersions, int desiredCodeModule)
    {
        // Starts from the UNKNOWN text and scans every descriptor; when several carry the wanted
        // module, the last one wins. A match with a blank version string yields the not-available
        // text through validateValue, not UNKNOWN. Example: modules [1 "A", 3 "B"] with
        // desiredCodeModule 3 give "B", and 5 gives UNKNOWN.
        String version = Resource.getString("UNKNOWN");
        
        if (codeVersions != null)
        {
	        for(VersionDescriptor codeVersion: codeVersions)
	        {
	            if (codeVersion.getCodeModule().getValue() == desiredCodeModule)
	            {
	                version = validateValue(codeVersion.getVersionString());
	            }
	        }
        }
        
        return version;
    }

    /**
     * Adds the inventory of all the Drives in the array to the Table.
     * @param document the document the drive table is added to
     */
    private void addDriveInventory ( DocumentWrapper document )
    {
        // Column counts for the data rows; each must equal the length of the matching
        // TABLE_WIDTHS_DRIVES array.
        final int                       NUM_COLUMNS_WITH_SATA = 9;
        final int                       NUM_COLUMNS_NO_SATA = 7;
        Object []                       args                = new Object [3];
        String                          fieldValue          = null;
        DriveInfo []                    drives              = null;
        TreeSet<DriveInfo>              driveList           = null;
        // Overwritten for every drive before it is used.
        int                             drivePhysicalType   = 3;
        int                             numColumns = NUM_COLUMNS_NO_SATA;
        DocumentTableCell cell;

        if( document instanceof TextDocumentWrapper )
        {
            TextDocumentWrapper textDocumentWrapper = (TextDocumentWrapper) document;
            ( textDocumentWrapper ).setStartWithNewLine( true );
        }
        
        // The earlier sections were already flushed by addTable, so the lists are cleared to hold
        // only the drive heading; otherwise the heading table would repeat every earlier row.
        m_Attributes.clear();
        m_Values.clear();
        
        // Add the drive section heading.
        cell = new DocumentTableCell( );
        cell.setText(Resource.getString( "DRIVE" ));
        if(m_SetHeadersInBold)
            cell.setAttributes(1);
        m_Attributes.add( cell );
        m_Values.add( new DocumentTableCell(" ") );
        
        // Ensure these are padded
        if( document instanceof TextDocumentWrapper )
        {
            // The new-line flag is turned off again before the heading is written.
            TextDocumentWrapper textDocumentWrapper = (TextDocumentWrapper) document;
            ( textDocumentWrapper ).setStartWithNewLine( false );
        }
        
        // Now Add the Drive section heading.
        addTable( document );
        
        // Get the drives.
        drives = m_StorageArrayFacade.getStorageArrayInfo ().getDriveInfos ();
        // TreeSet of the drives.
        driveList = new TreeSet<DriveInfo> (new DriveInfoComparator ());

        // Check whether any SATA drives are present; they need the extra columns.
        for(DriveInfo drive: drives)
        {
           // A single SATA drive widens the whole table to nine columns. The TreeSet orders drives
           // with DriveInfoComparator, and drives it ranks equal are kept only once.
           if(drive.getPhyDriveType().getValue() == PhysicalDriveType.PHY_DRIVE_TYPE_SATA)
           {
              numColumns = NUM_COLUMNS_WITH_SATA;
           }

           // Every drive is added, including removed ones; those are filtered inside the data
           // loop.
           driveList.add (drive);
        }
        
        // Create the table for headers
        DocumentTableCell[][] headerTable = new DocumentTableCell[1][numColumns]; 
        
        String driveLocationHeading = Resource.getString( "DRIVE_LOCATION" );
        // Header cells get the same three-space prefix as the data cells, so the columns line up
        // in text output.
        headerTable[0][0] = new DocumentTableCell( "   "+ driveLocationHeading );
        headerTable[0][1] = new DocumentTableCell( "   " + Resource.getString( "DRIVE_MANUFACTURER" ) );
        headerTable[0][2] = new DocumentTableCell( "   " + Resource.getString( "DRIVE_PRODUCT_ID" ) );
        headerTable[0][3] = new DocumentTableCell( "   " + Resource.getString( "DRIVE_TYPE" ) );
        headerTable[0][4] = new DocumentTableCell( "   " + Resource.getString( "DRIVE_CAPACITY" ));
        
        String driveFirmwareHeading = Resource.getString( "DRIVE_FIRMWARE_VERSION" );
        headerTable[0][5] = new DocumentTableCell( "   " + driveFirmwareHeading );
        
        String fpgaVersionHeading = Resource.getString( "DRIVE_FPGA_VERSION" );
        headerTable[0][6] = new DocumentTableCell( "   " + fpgaVersionHeading);
        // Interposer and package headers exist only in the nine-column layout.
        if(numColumns == NUM_COLUMNS_WITH_SATA)
        {
           headerTable[0][7] = new DocumentTableCell("   "  + Resource.getString("DRIVE_INTERPOSER_VERSION"));
           headerTable[0][8] = new DocumentTableCell("   "  + Resource.getString("DRIVE_PACKAGE_VERSION"));
        }

        // setAttributes(1) is applied to every header cell only when m_SetHeadersInBold is set.
        if(m_SetHeadersInBold)
        {
            for(DocumentTableCell tableCell : headerTable[0])
            {
                tableCell.setAttributes( 1 );
            }
        }
        
        //Now fill the data
        DocumentTableCell[][] drivesTable = new DocumentTableCell[driveList.size()][numColumns];
        // One row is allocated per TreeSet entry, and index follows the TreeSet order.
        int index = 0;
        
        // Drive loop
        for (DriveInfo drive: driveList)
        {
            // This type is used for the firmware and interposer columns, while the type column
            // reads drive.getPhyDriveType().
            PhysicalDriveType    physicalDriveType = drive.getPhyDriveTypeData ().getPhyDriveType ();
            // If a drive is not removed.
            if (drive.getLocationInfo ().getTrayInfo () != null &&
                drive.getLocationInfo ().getTrayInfo ().getTrayId () != -1)
            {
                // Tray ID is passed as a string to the location pattern.
                args [0] = Integer.toString (drive.getLocationInfo ().getTrayInfo ().getTrayId ());
                // If the drive is in a wembly tray drawer
                if (ProfileUtil.isDriveInWembleyTray (drive))
                {
                    // If wembly tray, display drive drawer location.
                    // If drive is not in drawer display -
                    args [1] = (drive.getDrawerLocation () >= 0) ? Integer.valueOf (drive.getDrawerLocation ()) : DASH_CHARACTER;
                    // For drawer trays args[1] already holds the drawer number, or DASH_CHARACTER
                    // when it is negative, and args[2] receives the position name.
                    args [2] = drive.getPositionName ();
                    String driveLocatinoLabel = Resource.getString( "FIRMWARE_INVENTORY_WEMBLEY_DRIVE_AT" );
                    fieldValue = MessageFormat.format( driveLocatinoLabel, args );
                }
                // It must be a regular non-wember tray
                else
                {
                    // Other trays pass only the tray ID and position name through args[0] and
                    // args[1].
                    args [1] = drive.getPositionName ();
                    String driveLocatinoLabel = Resource.getString( "FIRMWARE_INVENTORY_DRIVE_AT" );
                    fieldValue = MessageFormat.format(driveLocatinoLabel, args );
                }
                drivesTable[index][0] = new DocumentTableCell( "   " + validateValue( fieldValue ) );
                drivesTable[index][0].setCellAlignment( 0 );
                
                fieldValue = drive.getManufacturer ();
                drivesTable[index][1] = new DocumentTableCell( "   " + validateValue( fieldValue ) );
                drivesTable[index][1].setCellAlignment( 0 );
                
                fieldValue = drive.getProductID ();
                drivesTable[index][2] = new DocumentTableCell( "   " + validateValue( fieldValue ) );
                drivesTable[index][2].setCellAlignment( 0 );
                
                // The numeric physical type is turned into a long display name by SamUtilities.
                drivePhysicalType = drive.getPhyDriveType().getValue();
                // Put Physical Drive Type
               fieldValue = SamUtilities.driveTypeValueToLongFormatString(drivePhysicalType);
                drivesTable[index][3] = new DocumentTableCell( "   "+validateValue( fieldValue ) );
                drivesTable[index][3].setCellAlignment( 0 );
                
                // Capacity is hidden only when the drive is bypassed or unresponsive and also
                // reports no usable capacity. Example: a bypassed drive with capacity 0 shows not
                // available, and a bypassed drive with capacity above 0 still shows the formatted
                // value.
                if (((drive.getStatus ().getValue () != DriveStatus.DRIVE_STAT_BYPASSED) &&
                    (drive.getStatus ().getValue () != DriveStatus.DRIVE_STAT_UNRESPONSIVE)) ||
                    drive.getUsableCapacity () > 0)
                {
                    fieldValue = DisplayCapacity.format (drive.getUsableCapacity (), true).toString ();
                }
                // Not available
                else
                {
                    fieldValue = Resource.getString ("NOT_AVAILABLE");
                }
                drivesTable[index][4] = new DocumentTableCell("   "+ validateValue (fieldValue));
                drivesTable[index][4].setCellAlignment(0);

                // SATA drives report the ATA disk firmware revision from their SATA attributes;
                // every other type reports its software version here.
                if (physicalDriveType.getValue () == PhysicalDriveType.PHY_DRIVE_TYPE_SATA)
                {
                    fieldValue = drive.getPhyDriveTypeData ().getSataDriveAttributes ().getAtaDiskFwRevision ();
                }
                else
                {
                    fieldValue = drive.getSoftwareVersion ();
                }
                drivesTable[index][5] = new DocumentTableCell("   "+ validateValue (fieldValue));
                drivesTable[index][5].setCellAlignment(0);
                
                // Only SSD media have an FPGA version; other media show not available.
                if(drive.getDriveMediaType().getValue() == DriveMediaType.DRIVE_MEDIA_SSD)
                {
                   fieldValue = drive.getFpgaVersion();
                }
                else
                {
                   fieldValue = Resource.getString ("NOT_AVAILABLE");
                }
                drivesTable[index][6] = new DocumentTableCell("   " + validateValue(fieldValue));
                drivesTable[index][6].setCellAlignment(0);
                
                // The interposer version is only applied for SATA drives.
                if(physicalDriveType.getValue() == PhysicalDriveType.PHY_DRIVE_TYPE_SATA)
                {
                   // For SATA drives the interposer column takes the translator's product revision
                   // level, and the package column takes the drive software version that other
                   // types show in column 5.
                   fieldValue = drive.getPhyDriveTypeData().getSataDriveAttributes().getTranslatorData().getProductRevLevel();
                   drivesTable[index][7] = new DocumentTableCell("   " + validateValue(fieldValue));
                   drivesTable[index][7].setCellAlignment(0);
                   
                   fieldValue = drive.getSoftwareVersion();
                   drivesTable[index][8] = new DocumentTableCell("   " + validateValue(fieldValue));
                   drivesTable[index][8].setCellAlignment(0);
                }
                else if(numColumns == NUM_COLUMNS_WITH_SATA)
                {
                   //SAS drives do not have any interposer, so for any other non-SATA protocol
                   //we should generate these columns for consistency.
                   fieldValue = Resource.getString("NOT_AVAILABLE");
                   // Non-SATA drives in a nine-column table get not available in both extra
                   // columns. In the seven-column layout nothing is written here, because columns
                   // 7 and 8 do not exist.
                   drivesTable[index][7] = new DocumentTableCell("   " + validateValue(fieldValue));
                   drivesTable[index][7].setCellAlignment(0);
                   
                   drivesTable[index][8] = new DocumentTableCell("   " + validateValue(fieldValue));
                   drivesTable[index][8].setCellAlignment(0);
                }
            }

            // Incremented for every TreeSet entry, so each drive keeps the row matching its sorted
            // position.
            index++;
        }

        // Puts the single header row above the data rows; concatArrays keeps each row's own
        // length, so the rows stay seven or nine cells wide.
        DocumentTableCell[][] joinedTable = concatArrays(headerTable, drivesTable);
        //Set the start with new line to false now that we're done adding any table headers
        if( document instanceof TextDocumentWrapper )
        {
            // The flag is set to false again before the combined table is written.
            TextDocumentWrapper textDocumentWrapper = (TextDocumentWrapper) document;
            ( textDocumentWrapper ).setStartWithNewLine( false );
        }
        
        // The width array is picked by the same numColumns that sized the rows.
        if(numColumns == NUM_COLUMNS_WITH_SATA)
            document.addTable(joinedTable, TABLE_WIDTHS_DRIVES_WITH_SATA, m_SetZebraStripes);
        else
            document.addTable(joinedTable, TABLE_WIDTHS_DRIVES_WO_SATA, m_SetZebraStripes);
    }

    /**
     * Adds the inventory of all the ESMs in the array to the Table.
     * @param document the document the ESM table is added to
     */
    private void addESMInventory ( DocumentWrapper document )
    {
        TrayInfo []     trayInfos           = null;
        DocumentTableCell cell;
        EsmInfo []      esmInfoList         = null;
        boolean         isCatera            = false;
        boolean isESMSectionRequired = false;        
        
        Object []       args                = new Object [2];
        String          fieldValue          = null;

        // Decides whether the enclosure type column shows each ESM's product ID or the tray type
        // name.
        isCatera = VariationFactory.isCateraManager ();
        
        trayInfos = m_StorageArrayFacade.getStorageArrayInfo ().getTrayInfos ();
        
        //Check if any esminfo exists in given array.
        for (TrayInfo tray: trayInfos)
        {          
            // Stops at the first tray that reports any ESM. If no tray does, the method returns
            // after a trace, without clearing the lists or writing anything.
            esmInfoList = m_StorageArrayFacade.getStorageArrayInfo ().getEsmInfosForTray (tray);
           //At least 1 esm exists
            if ( esmInfoList.length > 0 )
            {
                isESMSectionRequired = true;
                break;
            }
        }
        
        
        if ( !isESMSectionRequired)
        {
            Trace.getComponent(56).println(Level.INFO, "ESM Info not found.");
            return;
        }
        
        // sort the trays by ascending order
        Arrays.sort( trayInfos, new Comparator<TrayInfo>()
            {
                // Orders trays by ascending tray ID, so ESM rows follow tray order.
                public int compare(TrayInfo tray1, TrayInfo tray2)
                {
                    return tray1.getTrayId()-tray2.getTrayId();
                }
            });
        
        // Drops the drive heading rows written earlier, so the next addTable writes only the ESM
        // heading.
        m_Attributes.clear();
        m_Values.clear();
        
        // Now Add the ESM section heading.
        cell = new DocumentTableCell( );
        // The blank separator row comes before the heading, leaving a gap after the drive table.
        m_Attributes.add( cell );
        m_Values.add( cell );
        cell = new DocumentTableCell( );
        String esmSectionLabel = Resource.getString( "ESM" );
        cell.setText(esmSectionLabel);
        if(m_SetHeadersInBold)
            cell.setAttributes(1);
        m_Attributes.add( cell );
        m_Values.add( new DocumentTableCell(" ") );
        
        // Ensure these are padded
        if( document instanceof TextDocumentWrapper )
        {
            TextDocumentWrapper textDocumentWrapper = (TextDocumentWrapper) document;
            ( textDocumentWrapper ).setStartWithNewLine( false );
        }
        
        // Writes the blank row and the ESM heading as a two-column table before the four-column
        // ESM table.
        addTable( document );

        // Create the ESM Table
        DocumentTableCell[][] headerTable = new DocumentTableCell[1][4];
        
        // All four column headers are set bold the same way, each guarded by m_SetHeadersInBold.
        String esmLocationHeading = Resource.getString( "ESM_LOCATION" );
        headerTable[0][0] = new DocumentTableCell( "   "+ esmLocationHeading );
        if(m_SetHeadersInBold)
            headerTable[0][0].setAttributes( 1 );
        
        headerTable[0][1] = new DocumentTableCell( "   " + Resource.getString( "ESM_ENCLOSURE_TYPE" ) );
        if(m_SetHeadersInBold)
            headerTable[0][1].setAttributes( 1 );
        
        headerTable[0][2] = new DocumentTableCell( "   " + Resource.getString( "ESM_FIRMWARE_VERSION" ) );
        if(m_SetHeadersInBold)
            headerTable[0][2].setAttributes( 1 );
        
        headerTable[0][3] = new DocumentTableCell( "   " + Resource.getString( "ESM_FACTORY_DEFAULTS_VERSION" ) );
        if(m_SetHeadersInBold)
                headerTable[0][3].setAttributes( 1 );
        
        //Now fill the data
        DocumentTableCell[][] joinedTable = headerTable;
        // ESMs are fetched again per tray, and each tray's rows are appended after the previous
        // ones; a tray with no ESMs adds zero rows. Example: tray 0 with two ESMs and tray 1 with
        // none give the header plus two rows.
        for (TrayInfo tray: trayInfos)
        {
            esmInfoList = m_StorageArrayFacade.getStorageArrayInfo ().getEsmInfosForTray (tray);
            
            int index = 0;
            //Now fill the data
            DocumentTableCell[][] esmTable = new DocumentTableCell[esmInfoList.length][4];
            
            for (EsmInfo esmInfo: esmInfoList)
            {
                // Tray ID and validated position name fill the ESM location pattern; the formatted
                // text is used without another validateValue.
                args [0] = Integer.toString (tray.getTrayId ());
                args [1] = validateValue (esmInfo.getPositionName ());
                String esmLocationLabel = Resource.getString( "FIRMWARE_INVENTORY_ESM_AT" );
                fieldValue = MessageFormat.format( esmLocationLabel, args );
                esmTable[index][0] = new DocumentTableCell( "   "+fieldValue );
                esmTable[index][0].setCellAlignment( 0 );
                
                // Product ID per ESM when VariationFactory reports that case; otherwise the tray's
                // type name from getTrayType, repeated for every ESM in the same tray.
                if (isCatera)
                {
                    esmTable[index][1] = new DocumentTableCell( "   " + validateValue( esmInfo.getProductID ()) );
                }
                else
                {
                    esmTable[index][1] = new DocumentTableCell( "   " + validateValue (getTrayType (tray) ) );
                }
                esmTable[index][1].setCellAlignment( 0 );
                
                esmTable[index][2] = new DocumentTableCell( "   " + validateValue( esmInfo.getSoftwareVersion() ) );
                esmTable[index][2].setCellAlignment( 0 );
                
                esmTable[index][3] = new DocumentTableCell( "   " + validateValue( esmInfo.getFactoryDefaultsVersionString ()) );
                esmTable[index][3].setCellAlignment( 0 );
                // index restarts at 0 for each tray because each tray has its own esmTable.
                index++;
            }
			// Allocates a new combined array for each tray, so joinedTable grows by that tray's
			// ESM count.
			joinedTable = concatArrays(joinedTable, esmTable);
        }
        
        //Set the start with new line to false now that we're done adding any table headers
        if( document instanceof TextDocumentWrapper )
        {
            TextDocumentWrapper textDocumentWrapper = (TextDocumentWrapper) document;
            ( textDocumentWrapper ).setStartWithNewLine( false );
        }
        
        // All rows here are four cells wide, matching TABLE_WIDTHS_ESM.
        document.addTable(joinedTable, TABLE_WIDTHS_ESM, m_SetZebraStripes);
    }

    /**
     * Adds the inventory of all the power supplies to the Table.
     * @param document the document being generated
     */
    private void addPowerSupplyInventory ( DocumentWrapper document )
    {
        // Rows go into the shared lists and are written by the addTable call that follows in
        // addFirmwareInventory, not by this method.
        Object[] args = new Object[2];
        String fieldValue = null;
        PowerSupplyInfo[] powerSupplyInfoList = null;
        DocumentTableCell cell;

        cell = new DocumentTableCell();

        // Add the power supply section heading.
        cell.setText( Resource.getString( "POWER_SUPPLIES" ) );
        if(m_SetHeadersInBold)
            cell.setAttributes( 1 );
        m_Attributes.add( cell );
        m_Values.add( new DocumentTableCell(" ") );

        // Get the power supply infos.
        powerSupplyInfoList = m_StorageArrayFacade.getStorageArrayInfo().getPowerSupplyInfos();
        // Fill in the power supply info.
        for( PowerSupplyInfo info : powerSupplyInfoList )
        {
            // Tray ID and position name fill the power supply location pattern; unlike controllers
            // and drives, supplies are not filtered by tray ID.
            args[0] = info.getLocationInfo().getTrayInfo().getTrayId();
            args[1] = info.getPositionName();
            String powerSupplyLocationLabel = Resource.getString( "POWER_SUPPLY_TRAY_SLOT" );
            fieldValue = MessageFormat.format( powerSupplyLocationLabel, args );
            
            m_Attributes.add( new DocumentTableCell( "   " + Resource.getString( "POWER_SUPPLY_LOCATION" ) ) );
            m_Values.add( new DocumentTableCell( validateValue( fieldValue ) ) );

            m_Attributes.add( new DocumentTableCell( "   " + Resource.getString( "POWER_SUPPLY_FIRMWARE_VERSION" ) ) );
            // The firmware revision is converted by SamUtilities.getString, then validateValue
            // covers an empty result.
            m_Values.add( new DocumentTableCell( validateValue( SamUtilities.getString( info.getFirmwareRevision() ) ) ) );

            // Blank separator row shared by both lists after each power supply.
            cell = new DocumentTableCell();
            m_Attributes.add( cell );
            m_Values.add( cell );
        }
    }

    /**
     * Default report: no zebra stripes, no title row, bold headers.
     */
    public void addFirmwareInventory ( DocumentWrapper document )
    {
        addFirmwareInventory( document, false, null, true );
    }
    
    /**
     * Adds Firmware Inventory to the given document 
     * 
     * @param document - the DocumentWrapper 
     * @param setZebraStripes - if false, prints all tables without any shading
     *                          if zebra striping can't be disabled.
     * @param title - optional title row, skipped if null
     * @param setHeadersinBold - whether section and column headers are bold
     */
    public void addFirmwareInventory ( DocumentWrapper document, boolean setZebraStripes, String title,
                                       boolean setHeadersinBold )
    {
        String              fieldValue = null;
        // Both flags are stored before any section runs, because every section and addTable read
        // them from the fields.
        m_SetZebraStripes = setZebraStripes;
        m_SetHeadersInBold = setHeadersinBold;
        
        try
        {
            // New Vectors on each call, so a repeated call does not carry over rows from the last
            // report.
            m_Attributes = new Vector<DocumentTableCell> ();
            m_Values = new Vector<DocumentTableCell> ();
            
            m_Attributes.clear();
            m_Values.clear();

            // Add title if specified.
            if (title != null)
            {
                // The title cell always gets setAttributes(1), even when headers are not bold.
                DocumentTableCell cell = new DocumentTableCell(title);
                cell.setAttributes( 1 );
                m_Attributes.add( cell );
                m_Values.add( new DocumentTableCell(" ") );
            }
  
            // The header block with the application version and report date is added only when
            // m_IsVeosArray is false; those arrays show the report date inside the storage array
            // section instead.
            if (!m_IsVeosArray)
            {
                // Ensure these are padded
                if( document instanceof TextDocumentWrapper )
                {
                    TextDocumentWrapper textDocumentWrapper = (TextDocumentWrapper) document;
                    ( textDocumentWrapper ).setStartWithNewLine( false );
                }
                //Add the SANtricity version information
                DocumentTableCell cell = new DocumentTableCell( );
                cell.setText( Resource.getString( "SANTRICITY_NAME" ) );
                if(m_SetHeadersInBold)
                    cell.setAttributes( 1 );
                m_Attributes.add( cell );
                m_Values.add( new DocumentTableCell(" ") );
        
                // Non-versioned calls report the top-level application version from
                // GlobalProperties under the EMW label; others use VersionStamp under the AMW
                // label.
                if (m_IsNonVersionedCall)
                {
                    fieldValue = Resource.getString("SANTRICITY_EMW_VERSION");
                }
                else
                {
                    fieldValue = Resource.getString("SANTRICITY_AMW_VERSION");
                }
                m_Attributes.add( new DocumentTableCell("   " + fieldValue));
                
                if(m_IsNonVersionedCall)
                {
					fieldValue = GlobalProperties
							.getGlobalPropertyString(GlobalProperties.TOP_LEVEL_APP_VERSION);
                }
                else
                {
                    fieldValue = VersionStamp.getVersion();
                }
                m_Values.add( new DocumentTableCell( validateValue( fieldValue ) ) );
                
                m_Attributes.add( new DocumentTableCell( "   "+ Resource.getString( "FIRMWARE_INVENTORY_REPORT_DATE" ) ) );
                // Now Add the Report date value.
                long controllerTime = SamUtilities.getAnyControllerTime(m_StorageArrayFacade);
                // The controller time is again treated as seconds, but here it is printed with
                // Date.toString rather than DateTimeUtils.
                m_Values.add( new DocumentTableCell( new Date(controllerTime*1000).toString() ) );
    
                cell = new DocumentTableCell( );
                m_Attributes.add( cell );
                m_Values.add( cell );
            }
    
    
            // These three sections only append to the shared lists and write nothing themselves;
            // their rows stay in the same order in one table.
            addStorageArrayInventory();
                
            addControllerInventory();

            addPowerSupplyInventory(document);
            
            // Write the collected attribute/value rows to the document.
            addTable( document );
            // Success is recorded once the first table is in the document, so a later drive or ESM
            // failure leaves this flag set and also adds a failure message.
            m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
            
            // Must follow the addTable above, because both later sections clear the shared lists
            // before writing their own tables.
            addDriveInventory(document);
                
            addESMInventory(document);
        }
        catch(Exception e)
        {
            // Any exception skips the remaining sections; tables already added to the document
            // stay, and the exception text goes to the status generator as well as the trace.
            m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString());
            Trace.getComponent( 56 ).println( Level.SEVERE, "addFirmwareInventory failed with unknown error" );
            Trace.getComponent( 56 ).printStackTrace( Level.SEVERE, e);
        }
    }

    // -----------------------------------------------------------------------------------------------------------
    // HELPER METHODS
    // -----------------------------------------------------------------------------------------------------------

    /**
     * This method will validate the given value. If the given value is null or empty
     * then it returns the "not available" resource string.
     * @param value
     * @return the value if is valid, the "not available" string if not. 
     */
    private String validateValue( String value )
    {        
        // Whitespace-only text counts as empty, e.g. "  " becomes the not-available text. Any
        // other value is returned unchanged, including its surrounding spaces.
        if( value == null || value.trim().length() == 0 )
        {
            return Resource.getString( "NOT_AVAILABLE" );
        }
        else
        {
            return value;
        }
    }

    /**
     * Adds the inventory attributes/values to the given Document. 
     * @param document 
     */
    private void addTable ( DocumentWrapper document )
    {
        // One row per attribute; the lists are not cleared here, so a second call without clearing
        // writes the same rows again.
        DocumentTableCell[][] table = new DocumentTableCell[m_Attributes.size()][TWO_COLUMNS];

        //Transform the two lists into an array
        for( int i = 0; i < m_Attributes.size(); i++ )
        {
            // Row i pairs the attribute and value that were appended together.
            table[i][ATTRIBUTE_COLUMN] = m_Attributes.get( i );
            table[i][VALUE_COLUMN] = m_Values.get( i );
        }

        // Every two-column table uses the same fixed widths and the current zebra flag.
        document.addTable( table, ATTRIBUTE_VALUE_COLUMN_WIDTHS, m_SetZebraStripes );          
    }
    
    
    /**
     * The result has table1's rows followed by table2's. arraycopy copies row references, so rows
     * keep their own lengths and cells are shared with the inputs rather than duplicated; an empty
     * table2 returns a copy of table1.
     */
    private static DocumentTableCell[][] concatArrays(DocumentTableCell[][] table1, DocumentTableCell[][] table2) 
    { 
        DocumentTableCell[][] newArray = new DocumentTableCell[table1.length + table2.length][TWO_COLUMNS]; 
        System.arraycopy(table1, 0, newArray, 0, table1.length); 
        System.arraycopy(table2, 0, newArray, table1.length, table2.length); 

        return newArray; 
    } 

    /**
     * Determines the display name of the given tray's type.
     */    
    private static String getTrayType(TrayInfo tray)
    {

        // Maps the tray's type code to a localized name; codes not listed fall through to the
        // not-available text.
        String trayType = null;
                switch (tray.getType ().getValue ())
                {
                    case TrayType.TRAY_TYPE_SYM2000:
                        trayType = Resource.getString( "TRAY_TYPE_SYM2000" ) ;
                        break;

                    case TrayType.TRAY_TYPE_SYM2772:
                        trayType = Resource.getString( "TRAY_TYPE_SYM2772" ) ;
                        break;

                    case TrayType.TRAY_TYPE_PCIRAID:
                        trayType = Resource.getString( "TRAY_TYPE_PCIRAID" ) ;
                        break;

                    case TrayType.TRAY_TYPE_GENERIC:
                        trayType = Resource.getString( "TRAY_TYPE_GENERIC" );
                        break;

                    case TrayType.TRAY_TYPE_SYM2200:
                        trayType = Resource.getString( "TRAY_TYPE_SYM2200") ;
                        break;

                    case TrayType.TRAY_TYPE_SYM2882:
                        trayType = Resource.getString( "TRAY_TYPE_SYM2882" ) ;
                        break;

                    case TrayType.TRAY_TYPE_SYM1500:
                        trayType = Resource.getString( "TRAY_TYPE_SYM1500") ;
                        break;

                    case TrayType.TRAY_TYPE_FC4600:
                        trayType = Resource.getString( "TRAY_TYPE_FC4600" ) ;
                        break;

                    case TrayType.TRAY_TYPE_SS3600:
                        trayType = Resource.getString( "TRAY_TYPE_SS3600" ) ;
                        break;

                    case TrayType.TRAY_TYPE_MD1000:
                        trayType = Resource.getString("TRAY_TYPE_MD1000") ;
                        break;

                    case TrayType.TRAY_TYPE_MD3000:
                        trayType = Resource.getString("TRAY_TYPE_MD3000") ;
                        break;

                    case TrayType.TRAY_TYPE_FC6900:
                        trayType = Resource.getString( "TRAY_TYPE_FC6900" ) ;
                        break;

                    case TrayType.TRAY_TYPE_MD1200:
                        trayType = Resource.getString( "TRAY_TYPE_MD1200" ) ;
                        break;

                    case TrayType.TRAY_TYPE_MD1220:
                        trayType = Resource.getString( "TRAY_TYPE_MD1220" ) ;
                        break;

                    case TrayType.TRAY_TYPE_DE1600:
                        trayType = Resource.getString( "TRAY_TYPE_DE1600" ) ;
                        break;

                    case TrayType.TRAY_TYPE_DE5600:
                        trayType = Resource.getString( "ESM_TYPE_DE5600" ) ;
                        break;
                        
                    case TrayType.TRAY_TYPE_DE6600:
                        trayType = Resource.getString("TRAY_TYPE_DE6600") ;
                        break;
                    case TrayType.TRAY_TYPE_DE212C:
                        trayType = Resource.getString("TRAY_TYPE_DE212C") ;
                        break;
                    case TrayType.TRAY_TYPE_DE224C:
                        trayType = Resource.getString("TRAY_TYPE_DE224C") ;
                        break;
                    case TrayType.TRAY_TYPE_DE460C:
                        trayType = Resource.getString("TRAY_TYPE_DE460C") ;
                        break;
                    default:
                        trayType = Resource.getString( "NOT_AVAILABLE" );    
                        break;
                }
        
        // Never null: each case and the default assign a resource string.
        return trayType;
    }
}
