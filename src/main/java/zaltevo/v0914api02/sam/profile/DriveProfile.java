/*
 * Builds the drives part of a storage array profile from the drive, volume group and hot spare
 * data a StorageArrayFacade supplies. buildDrives filters the array's drives by presence, tray
 * info and type, sorts them by tray then slot, and counts certified and uncertified drives.
 * buildDriveSection then writes notes, the summary tables from addDriveSummary, hot spare coverage
 * and one detail block per drive from addDrivePropertiesFor into a DocumentWrapper. The
 * StringBuffer and String variants render the same content through a fresh TextDocumentWrapper.
 * The counters are only filled once buildDrives has run.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.Convert;
import zaltevo.v0914api02.sam.jal.DriveInfo;
import zaltevo.v0914api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api02.sam.util.SamUtilities;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;
import zaltevo.v0914api02.shared.TextDocumentWrapper;
import zaltevo.v0914api02.shared.TextTablePrinter;
import zaltevo.v0914api02.symbol.DriveRef;
import zaltevo.v0914api02.symbol.FibreDriveAddress;
import zaltevo.v0914api02.symbol.HotSpareCoverage;
import zaltevo.v0914api02.symbol.HotSpareCoverageList;
import zaltevo.v0914api02.symbol.VolumeGroup;
import zaltevo.v0914api02.symbol.VolumeGroupRef;

import java.net.URL;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Two construction modes exist: the package-level constructor supplies a facade for whole-array
 * sections, while the public one leaves m_Facade null, so such an instance can only use members
 * that never read it: addDrivePropertiesFor, buildDriveProfileFor, buildDriveSummaryHeader,
 * buildDriveSummaryProfileFor and the static helpers.
 */
public class DriveProfile
{

// class members

    private static final long SECONDS_FROM_1_1_1970_UNTIL_1_1_1985 = (long) 476085600;

	/**
	 * Column count for every attribute/value table here, and also both dimensions of the
	 * two-by-two hot spare count table.
	 */
	private static final int TWO_COLUMNS = 2;
    // column indices
    private static final int ATTRIBUTE_COLUMN = 0;
    private static final int VALUE_COLUMN = 1;

    /**
     * Widths passed to addTable for the attribute and value columns, in ATTRIBUTE_COLUMN,
     * VALUE_COLUMN order.
     */
    private static final int[] ATTRIBUTE_VALUE_COLUMN_WIDTHS = { 45, 30 };

	/**
	 * Column count of the per-port table written for fibre-interface drives, which has one row per
	 * FibreDriveAddress.
	 */
	private static final int THREE_COLUMNS = 3;
    // column indices
    private static final int PORT_COLUMN = 0;
    private static final int CHANNEL_COLUMN = 1;
    private static final int ID_COLUMN = 2;

    // column widths
    private static final int[] PORT_CHANNEL_ID_COLUMN_WIDTHS
                                                 = { 20, 20, 20 };

	/**
	 * Widths for the two-column hot spare count table built in appendHotSpareDrivesSummary: label
	 * first, then count.
	 */
	private static final int[] HOT_SPARE_COLUMN_WIDTHS
                                                 = { 10, 10 };


// data members
    private StorageArrayFacade m_Facade;
    /**
     * Incremented by buildDrives for each selected drive without invalid data; a listed drive with
     * invalid data is counted in neither total. buildDriveSection and addDriveSummary print notes
     * and sub-counts only when this is above zero, so they rely on buildDrives having run first.
     */
    private int	m_UncertifiedDriveCount	= 0;
    private int m_CertifiedDriveCount = 0;
    /**
     * When true, addDrivePropertiesFor indents each drive's status, mode and tables one level
     * below its heading and unindents afterwards; buildDriveSection sets it true before its detail
     * loop.
     */
    private boolean m_MultiDriveContext = false;

// constructors

    /** Package-level Constructor. 
     * @param facade the StorageArrayFacade containing the storage array info.
    **/
    DriveProfile(StorageArrayFacade facade)
    {
        m_Facade = facade;
        // Whole-array sections list several drives, so detail blocks start indented under their
        // headings.
        m_MultiDriveContext = true;
    }

    /** Public constructor. 
    **/
    public DriveProfile()
    {
        m_Facade = null;
        // Without a facade this instance serves single-drive output, and detail blocks start
        // unindented.
        m_MultiDriveContext = false;
    }

// methods for building "drives" section of a profile

    /** Builds the section which describes the drives of the specified drive type.
     * Only a message stating that there are no drives of the specified type is
     * appended in the event that no drives of the specified driveType can be found
     * in the storage array. To build the section for all drives, use zero or the
     * no-argument version of this method instead.
     *
     * @param stringBuffer the StringBuffer to append the "drives" section to.
     * @param driveType an int value of one of the DriveType class member constants.
    **/
    void buildDriveSection( StringBuffer stringBuffer, int driveType )
    {
        // One-slot argument array for the no-drives message, which names the requested type.
        Object[] args                 = new Object[1];
        // buildDrives also updates the certified and uncertified counters that the nested
        // buildDriveSection reads for its notes.
        Vector   driveInfoVector      = buildDrives( driveType );
        TextDocumentWrapper documentWrapper 
                         = new TextDocumentWrapper();

        // An empty result yields only the formatted no-drives message instead of a section with
        // empty tables.
        if (driveInfoVector.size() > 0)
		{
            buildDriveSection( documentWrapper, driveInfoVector );
			stringBuffer.append( documentWrapper.getContents().toString() );
		}
        else
        {
            // Converts the numeric type to its display name through SamUtilities before it is
            // placed into the message.
            args[0] = SamUtilities.driveTypeValueToString( driveType );
            stringBuffer.append( MessageFormat.format(
                                 ProfileResource.getString( "PROFILE_NO_DRIVES_FOR_SPECIFIED_TYPE" ),
                                 args ) );
		}
    }


    /** Builds the section which describes the drives of the specified drive type.
     *
     * @param documentWrapper the DocumentWrapper to add the "drives" section to.
     * @param driveType an int value of one of the DriveInfo class member constants.
    **/
    void buildDriveSection( DocumentWrapper documentWrapper, int driveType )
    {
        // Selection by type happens entirely in buildDrives, so an empty vector here still
        // produces the headers, empty tables and hot spare coverage.
        buildDriveSection( documentWrapper, buildDrives( driveType ) );
    }


    /** Builds the section which describes all the drives in the storage array.
     *
     * @param documentWrapper the DocumentWrapper to add the "drives" section to.
    **/
    void buildDriveSection( DocumentWrapper documentWrapper )
    {
        // Zero is the buildDrives value that keeps every drive type.
        buildDriveSection( documentWrapper, buildDrives( 0 ) );
    }


    /** Builds the section which describes the drives in the specified vector.
     *
     * @param documentWrapper the DocumentWrapper to add the "drives" section to.
     * @param driveInfoVector the Vector containing the DriveInfo objects to display.
    **/
    void buildDriveSection( DocumentWrapper documentWrapper, Vector driveInfoVector )
    {
        int indentationLevel;	

        // Saved so the level can be forced back at the end, whatever the indent and unindent calls
        // in between leave behind.
        indentationLevel = documentWrapper.getIndentationLevel();


        // add the drive section header
        documentWrapper.addTextLine( ProfileResource.getString( "PROFILE_DRIVES" ) );
        documentWrapper.addNewLine();

        // The uncertified note appears only when at least one selected drive is uncertified;
        // exactly one picks the singular wording, two or more the plural.
        if (m_UncertifiedDriveCount > 0)
        {
            documentWrapper.addTextLine( ProfileResource.getString( "PROFILE_NOTES" ) );
            documentWrapper.indent();
            
            if (m_UncertifiedDriveCount > 1)
            {
                documentWrapper.addTextLine( ProfileResource.getString( "PROFILE_UNCERTIFIED_DRIVES" ) );
            }
            else
            {
                documentWrapper.addTextLine( ProfileResource.getString( "PROFILE_UNCERTIFIED_DRIVE" ) );
            }
            documentWrapper.addNewLine();
            documentWrapper.unindent();
        }

        // add drives summary
        addDriveSummary( driveInfoVector, documentWrapper );
        documentWrapper.addNewLine();

        // add hot spare coverage subsection
        documentWrapper.addTextLine( ProfileResource.getString( "PROFILE_HOT_SPARE_COVERAGE_SUBSECTION" ) );
        // Hot spare coverage spans the whole array rather than just the selected type, because
        // appendHotSpareCoverage reads the facade directly.
        appendHotSpareCoverage( documentWrapper );
        documentWrapper.addNewLine();


        // add rest of drives profile (drives details)
        documentWrapper.addTextLine( ProfileResource.getString( "PROFILE_DETAILS_SUBSECTION" ) );
        // Forced true so each drive's details nest under its heading even on an instance built
        // with the public constructor.
        m_MultiDriveContext = true;
        // Drives are written in the tray and slot order buildDrives produced;
        // addDrivePropertiesFor writes nothing for a drive with status value 6, invalid data or no
        // tray info.
        for (int i = 0; i < driveInfoVector.size(); i++)
        {
            DriveInfo driveInfo = (DriveInfo) driveInfoVector.elementAt( i );
            addDrivePropertiesFor( driveInfo, documentWrapper );
            documentWrapper.addNewLine();
        }


        // Restores the level captured on entry so callers continue at their own indentation.
        documentWrapper.setIndentationLevel( indentationLevel );
    }


    /** Builds a summary of drives with the specified type, or all drives if zero
     * is passed.
     *
     * @param driveType an int value of one of the DriveType class member constants.
     * @return String containing the "drives" summary.
    **/
    String buildDriveSummary( int driveType )
    {
        // Same filtering and sorting as buildDriveSection, but only the summary lines and tables
        // are rendered, without notes, hot spare coverage or per-drive details.
        Vector   driveInfoVector      = buildDrives( driveType );
        TextDocumentWrapper documentWrapper
                               = new TextDocumentWrapper();

        addDriveSummary( driveInfoVector, documentWrapper );
        
        return documentWrapper.getContents().toString();
    }


    /** Builds a summary of drives.
     *
     * @param driveInfoVector the Vector containing the DriveInfo objects to display.
     * @return String containing the "drives" summary.
    **/
    String buildDriveSummary( Vector driveInfoVector )
    {
        TextDocumentWrapper documentWrapper
                               = new TextDocumentWrapper();
        
        // A null vector makes addDriveSummary build the list of all drives itself.
        addDriveSummary( driveInfoVector, documentWrapper );
        
        return documentWrapper.getContents().toString();
    }


    /** Appends a summary of drives.
     * @param driveInfoVector the Vector containing the DriveInfo objects to display.
     * @param documentWrapper the DocumentWrapper to add the "drives" summary to.
    **/
    private void addDriveSummary( Vector driveInfoVector, DocumentWrapper documentWrapper )
    {
        // Shared by the count lines below; each format call reads only args[0].
        Object[] args                 = new Object[1];
        String summaryDriveTableTitle = null;
        String driveChannelTitle      = null; 
        String driveChannelMsg        = null;
        String drivePathMsg           = null;
        int indentationLevel;

        indentationLevel = documentWrapper.getIndentationLevel();

        // create a list of all drives, if no drives were passed in

        if (driveInfoVector == null)
        {
			// Zero selects every drive type, and this call also updates the drive counters before
			// they are printed below.
			driveInfoVector = buildDrives( 0 ); // Zero will create a list of all drives
    	}
        
        // add summary header
        documentWrapper.addTextLine( ProfileResource.getString( "PROFILE_SUMMARY_SUBSECTION" ) );
        documentWrapper.indent();

        // The count is the number of listed drives, including any with invalid data, so it can
        // exceed the certified plus uncertified sum.
        args[0] = Integer.toString( driveInfoVector.size() );
        documentWrapper.addTextLine( MessageFormat.format( ProfileResource.getString("PROFILE_NUM_DRIVES"),
			                                               args ) );
        // Certified and uncertified sub-counts are printed one level deeper, and only when an
        // uncertified drive exists.
        if (m_UncertifiedDriveCount > 0)
        {
            documentWrapper.indent();
        
            args[0] = Integer.toString( m_CertifiedDriveCount );
            documentWrapper.addTextLine( MessageFormat.format( ProfileResource.getString("PROFILE_NUM_CERTIFIED_DRIVES"),
			                                                   args ) );
            args[0] = Integer.toString( m_UncertifiedDriveCount );
            documentWrapper.addTextLine( MessageFormat.format( ProfileResource.getString("PROFILE_NUM_UNCERFIED_DRIVES"),
                                                               args ) );
            documentWrapper.unindent();
        }

        documentWrapper.indent();
        // Supported types are counted over every drive the array reports, unfiltered by status or
        // requested type, unlike the table rows below.
        args[0] = getSupportedDriveTypesInArray(m_Facade.getStorageArrayInfo().getDriveInfos());
        documentWrapper.addTextLine(MessageFormat.format(ProfileResource.getString("SUPPORTED_DRIVE_TYPES"), args));
        documentWrapper.unindent();
        
        // Start drive information table
        documentWrapper.addNewLine();
        documentWrapper.addTextLine( ProfileResource.getString( "PROFILE_DRIVES_BASIC" ) );

        // The header cells fix the column count; every row from getDriveSummaryTableRow has the
        // same six entries.
        DocumentTableCell header[] = stringsToTableCells(getDriveSummaryTableHeaders());
        // The inner arrays allocated here are replaced row by row below; the outer length gives
        // one table row per drive.
        DocumentTableCell values[][] = new DocumentTableCell[driveInfoVector.size()][header.length];
        
        for (int j = 0; j < driveInfoVector.size(); j++)
        {
            values[j] = stringsToTableCells(getDriveSummaryTableRow((DriveInfo) driveInfoVector.elementAt(j)));
        }
        documentWrapper.indent();
        // Uses the same Profile width limits as buildDriveSummaryHeader and
        // buildDriveSummaryProfileFor.
        documentWrapper.addTable(header, values, Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
        documentWrapper.unindent();
        
        documentWrapper.addNewLine();
        
        // Start drive channel information table
        documentWrapper.addTextLine( ProfileResource.getString("PROFILE_DRIVE_CHANNELS") );
        
        // Three columns: the location, then two channel or redundancy cells from
        // getDriveChannelSummaryTableRow.
        DocumentTableCell channelHeader[] = stringsToTableCells(getDriveChannelSummaryTableHeaders());
        DocumentTableCell channelValues[][] = new DocumentTableCell[driveInfoVector.size()][channelHeader.length];

        for (int j = 0; j < driveInfoVector.size(); j++)
        {
            channelValues[j] = stringsToTableCells(getDriveChannelSummaryTableRow((DriveInfo) driveInfoVector.elementAt(j)));
        }
        documentWrapper.indent();
        documentWrapper.addTable(channelHeader, channelValues, Profile.SUMMARY_DRIVE_CHANNEL_MAX_COLUMN_WIDTH);
        documentWrapper.unindent();
        documentWrapper.addNewLine();
        
        // Restores the caller's indentation regardless of the indent and unindent pairs above.
        documentWrapper.setIndentationLevel( indentationLevel );
    }

    /** Returns the column header line of the drive summary table.
     * @return String containing the column headers
    **/    
    String buildDriveSummaryHeader()
    {
        StringBuffer stringBuffer = new StringBuffer();
        TextTablePrinter tablePrinter;

        //Table Header

        tablePrinter = new TextTablePrinter(getDriveSummaryTableHeaders());
        tablePrinter.setMaxColWidths(Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
        tablePrinter.setIndentation(3);
        stringBuffer.append(tablePrinter.getColHeader());

        stringBuffer.append(Profile.m_NewLine);
        return stringBuffer.toString();
    }

    /**
     * Renders a one-row summary table for a single drive with the same widths and indentation as
     * buildDriveSummaryHeader; the drive must have tray info, since getDriveSummaryTableRow reads
     * its tray id without a check.
     */
    String buildDriveSummaryProfileFor( DriveInfo driveInfo )
    {
        StringBuffer stringBuffer = new StringBuffer();
        TextTablePrinter tablePrinter;
        tablePrinter = new TextTablePrinter(getDriveSummaryTableHeaders());
        tablePrinter.setMaxColWidths(Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
        tablePrinter.setIndentation(3);

        tablePrinter.addRowData(getDriveSummaryTableRow(driveInfo));
        stringBuffer.append(tablePrinter.getTableData());
        return stringBuffer.toString();
    }
    

    /** Builds a list of DriveInfo objects, and sorts them based on tray & slot position.
     *
     * @param driveType of type DriveType enum which designates which drive types to return
     * (e.g., SCSI, fibre). 
     *
    **/
    private Vector buildDrives( int driveType )
    {
        DriveInfo[]              driveInfoArray;
        Vector                   driveInfoVector;
        int                      driveTrayNumber;
        int                      trayNum;

        // Reads every drive the array reports; the filters below decide which enter the result and
        // the counters.
        driveInfoArray  = m_Facade.getStorageArrayInfo().getDriveInfos();
            
            // create the vector of DriveInfo objects
        driveInfoVector = new Vector();

        for (int i=0; i < driveInfoArray.length; i++)
        {
            // Drives whose status value is 6 are left out of both the list and the counters.
            int driveStatusValue = driveInfoArray[i].getStatus().getValue();
            
            // Ignore all "notPresent" values (status 6)
            if (driveStatusValue != 6)
            {
                // if tray info is null, don't include it, as it is not installed properly.
                if ( (driveInfoArray[i].getLocationInfo().getTrayInfo() != null)
                     &&
                     ((driveType == 0)
                      ||  // zero means include all drive types 
                      (driveInfoArray[i].getPhyDriveType().getValue() == driveType)) )
                {
                    // Drives with invalid data still enter the list but are counted as neither
                    // certified nor uncertified.
                    if (!driveInfoArray[i].getInvalidDriveData())
                    {
                        if (driveInfoArray[i].getUncertified())
                        {
                            m_UncertifiedDriveCount++;
                        }
		                else
                        {
                            m_CertifiedDriveCount++;
                        }
                    }
                    // The tray id is the primary sort key and the slot the secondary one in the
                    // insertion below.
                    driveTrayNumber =  driveInfoArray[i].getLocationInfo().getTrayInfo().getTrayId();
                        
                        // insert DriveInfo object based on its position in the vector.
                    int j;
                    // Insertion sort: the new drive goes before the first entry with a larger tray
                    // id, or with the same tray id and a larger slot. With entries at tray 0 slot
                    // 1, tray 0 slot 3 and tray 1 slot 0, a drive at tray 0 slot 2 stops at index
                    // 1 and is inserted there.
                    for (j=0; j<driveInfoVector.size(); j++)
                    {
                        trayNum = ((DriveInfo) driveInfoVector.elementAt(j)).getLocationInfo().getTrayInfo().getTrayId();
                        if (driveTrayNumber < trayNum)
                        {
                            driveInfoVector.insertElementAt( driveInfoArray[i], j );
                            break;
                        }
                        else if ( (driveTrayNumber == trayNum)
                                  &&
                                  (driveInfoArray[i].getLocationInfo().getSlot()
                                   <
                                   ((DriveInfo) driveInfoVector.elementAt(j)).getLocationInfo().getSlot()) )
                        {
                            driveInfoVector.insertElementAt( driveInfoArray[i], j );
                            break;
                        }
                    }
                    // j equals the size only when no break happened, because an insertion grows
                    // the vector past j. A drive at tray 1 slot 5 in the example above passes
                    // every entry and is appended; an equal tray and slot also passes, so ties
                    // keep array order.
                    if (j == driveInfoVector.size())
                    {
                        // add the drive to the end of the vector
                        driveInfoVector.addElement( driveInfoArray[i] );
                    }
                }
            }
        }
        return driveInfoVector;
    }



    /** Builds a section describing the drive specified by the driveInfo parameter.
     *
     * @param driveInfo the DriveInfo object describing the drive to return a section for.
     * @return String containing a "drive" section.
    **/
    String buildDriveProfileFor( DriveInfo driveInfo )
    {
        // Uses a fresh TextDocumentWrapper, so the output holds only this drive's block;
        // m_MultiDriveContext decides its indentation.
        TextDocumentWrapper documentWrapper 
                                       = new TextDocumentWrapper();
        addDrivePropertiesFor( driveInfo, documentWrapper );
        documentWrapper.addNewLine();

        return documentWrapper.getContents().toString();
    }

    /**
     * Writes one drive's detail block: a heading, status and mode lines, a capacity, world wide
     * name and group table, an interface subsection, then a second table of path, type, speed and
     * identity details. Nothing is written for a drive whose status value is 6, whose data is
     * invalid, or which lacks tray info.
     */
    public void addDrivePropertiesFor(DriveInfo driveInfo, DocumentWrapper documentWrapper)
    {
        // Two slots for the tray and slot heading, reused later for the SCSI channel and ID.
        Object[] args           = new Object[2];
        // Parallel vectors: each row adds one attribute cell and one value cell, so both must
        // always grow together for the matrix built from them.
        Vector attributeVector  = new Vector();
        Vector valueVector      = new Vector();
        String value;
        
        
        int driveStatusValue     = driveInfo.getStatus().getValue();
        boolean invalidDriveData = driveInfo.getInvalidDriveData();

        // status 6 means the drive is not present
        if ( (driveStatusValue != 6)
             &&
             (!invalidDriveData)
             &&
             (driveInfo.getLocationInfo().getTrayInfo() != null) )
        {
            args[0]                = Integer.toString( driveInfo.getLocationInfo().getTrayInfo().getTrayId() );
            args[1]                = Integer.toString( driveInfo.getLocationInfo().getSlot() );
            
            documentWrapper.addTextLine( MessageFormat.format( ProfileResource.getString("PROFILE_DRIVE_AT"), args ), 1 );

            // Paired with the unindent at the end of this block; both test the same flag, which
            // nothing in between changes, so the indentation stays balanced.
            if (m_MultiDriveContext)
            {
                documentWrapper.indent();
            }
            // add drive status section
            documentWrapper.addNewLine();
            // The static helpers repeat the presence checks; addDriveModeFor also skips status
            // value 4 drives, so the mode line can be absent.
            DriveProfile.addDriveStatusFor( driveInfo, documentWrapper );
        
            // add drive mode section
            documentWrapper.addNewLine();
            DriveProfile.addDriveModeFor( driveInfo, documentWrapper );
        
            attributeVector.addElement( new DocumentTableCell(
                           ProfileResource.getString("DRIVE_RAW_CAPACITY") ) );
            valueVector.addElement( new DocumentTableCell( SamResource.createCapacityString( driveInfo.getRawCapacity() ) ) );
            attributeVector.addElement( new DocumentTableCell( ProfileResource.getString("DRIVE_USABLE_CAPACITY") ) );
            valueVector.addElement( new DocumentTableCell(
                   SamResource.createCapacityString( driveInfo.getUsableCapacity() ) ) );
           
            attributeVector.addElement( new DocumentTableCell( ProfileResource.getString("PROFILE_DRIVE_WW_NAME") ) );
            DocumentTableCell wwnCell = new DocumentTableCell();
            // A null or zero-length name shows the not-available text instead of the
            // colon-separated hex form.
            byte[] wwn = driveInfo.getWorldWideName();
            if (wwn != null && wwn.length != 0)
            {
                wwnCell.setText( Convert.toHexWithColonSeparator(wwn) );
            }
            else
            {
                wwnCell.setText( ProfileResource.getString("NOT_AVAILABLE") );
            }
            valueVector.addElement( wwnCell );
            
            // add associated volume group
            attributeVector.addElement( new DocumentTableCell(
                                            ProfileResource.getString("PROFILE_ASSOCIATED_GROUP")));
            DocumentTableCell groupCell = new DocumentTableCell();
            // A drive with no volume group shows the none text; otherwise the group's sequence
            // number is shown.
            if (driveInfo.getVolumeGroupInfo() != null)
            {
                groupCell.setText( Integer.toString(driveInfo.getVolumeGroupInfo().getSequenceNum()) );
            }
            else
            {
                groupCell.setText( ProfileResource.getString("NONE") );
            }
            valueVector.addElement( groupCell );
            
            // Sized from the vectors: four rows here, for raw capacity, usable capacity, world
            // wide name and group.
            DocumentTableCell[][] values = 
                    new DocumentTableCell[attributeVector.size()][TWO_COLUMNS];

            for (int row = 0; row < attributeVector.size(); row++)
            {
                values[row][ATTRIBUTE_COLUMN] = (DocumentTableCell)
                                                          attributeVector.elementAt(row);
                values[row][VALUE_COLUMN] = (DocumentTableCell)
                                                          valueVector.elementAt( row );
            }

            documentWrapper.addTable(values, ATTRIBUTE_VALUE_COLUMN_WIDTHS);		

            // add the interface subsection
            switch (driveInfo.getInterfaceType().getDriveType().getValue())
            {
                case 1: // SCSI
                {
                    args[0] = Integer.toString( driveInfo.getInterfaceType().getScsi().getChannel() );
                    args[1] = Integer.toString( driveInfo.getInterfaceType().getScsi().getId() );
                    documentWrapper.addTextLine( MessageFormat.format( ProfileResource.getString("PROFILE_DRIVE_CHANNEL_ID" ),
                                                                    args ) );
                    break;
                }
                case 2: // fibre
                {
                    Object[] beforeArg = new Object[4];
                    FibreDriveAddress fibreDrivePorts[] 
                                      = driveInfo.getInterfaceType().getFibre();

                    DocumentTableCell tableHeader[] = new DocumentTableCell[THREE_COLUMNS];
                    tableHeader[PORT_COLUMN] = new DocumentTableCell( ProfileResource.getString("DRIVE_PORT") );
                    tableHeader[CHANNEL_COLUMN] = new DocumentTableCell( ProfileResource.getString("DRIVE_CHANNEL") );
                    tableHeader[ID_COLUMN] = new DocumentTableCell( ProfileResource.getString("DRIVE_ID") );
                    // set header attributes
                    for (int i = 0; i < tableHeader.length; i++)
                    {
                        tableHeader[i].setAttributes(5);
                    }

                    // One row per fibre address; an empty address array gives a table with only
                    // its header.
                    DocumentTableCell[][] portValues = new DocumentTableCell[fibreDrivePorts.length][THREE_COLUMNS];
                    // fill in values
                    for (int portCtr = 0; portCtr < fibreDrivePorts.length; portCtr++)
                    {
                        int channel   = fibreDrivePorts[portCtr].getChannel();
                        String portId = SamUtilities.idToString( fibreDrivePorts[portCtr].getLoopID() );
                        // The port column shows the index in the address array, starting at 0, not
                        // a value read from the address.
                        portValues[portCtr][PORT_COLUMN] = new DocumentTableCell(Integer.toString(portCtr));
                        portValues[portCtr][CHANNEL_COLUMN] = new DocumentTableCell(Integer.toString(channel));
                        portValues[portCtr][ID_COLUMN] = new DocumentTableCell(portId);
                    }
                    documentWrapper.addNewLine();
                    documentWrapper.addTable( tableHeader, portValues, PORT_CHANNEL_ID_COLUMN_WIDTHS );
                    documentWrapper.addNewLine();
                    break;
                }
                default:
                    {
                        break;
                    }
            }
            
            // add miscellaneous details
            attributeVector.clear();
            valueVector.clear();
            boolean redundancyLost = false;
            // Redundancy counts as lost when either the drive or its tray reports non-redundant
            // access.
            if (driveInfo.getNonRedundantAccess()
                ||
                driveInfo.getLocationInfo().getTrayInfo().getNonRedundantAccess())
            {
                redundancyLost = true;
            }

            // determine the path redundancy value

            DocumentTableCell redundancyValueCell = new DocumentTableCell();
            redundancyValueCell.setAttributes(1);

            // Precedence is lost plus degraded, then lost alone, then degraded, then OK; only the
            // OK case resets the cell's attributes from 1 to 0.
            String pathRedundancy;
            if (redundancyLost && driveInfo.getHasDegradedChannel())
            {
                pathRedundancy = ProfileResource.getString("PATH_REDUNDANCY_LOST_AND_DEGRADED");					
            }
            else if (redundancyLost)
            {
                pathRedundancy = ProfileResource.getString("PATH_REDUNDANCY_LOST");					
            }
            else if (driveInfo.getHasDegradedChannel())
            {
                pathRedundancy = ProfileResource.getString("DEGRADED");					
            }
            else
            {
                pathRedundancy = ProfileResource.getString("OK");					
                redundancyValueCell.setAttributes(0);
            }


            // add the redundancy attribute and value
            attributeVector.addElement( new DocumentTableCell( ProfileResource.getString("DRIVE_PATH_REDUNDANCY") ) );
            redundancyValueCell.setText(pathRedundancy);

            // The icon is added only when redundancy is lost, not for a degraded-only channel; a
            // failed lookup is traced and the text shows without an icon.
            if (redundancyLost)
            {
                try
                {
                    URL iconURL = ProfileResource.getIconURL(DriveProfile.class, "ICON_DRIVE_PATH_REDUNDANCY_LOST");
                    redundancyValueCell.setIconURL(iconURL);
                }
                catch (Exception e)
                {
                    URL iconURL = null;
                    Trace.println(79,"Failed to get icon image file: "+e.toString());
                }
            }
            
            valueVector.addElement( redundancyValueCell );
        
            // add the physical type attribute and value
            String physicalType = SamUtilities.driveTypeValueToLongFormatString( driveInfo.getPhyDriveType().getValue() );
            attributeVector.addElement( new DocumentTableCell( ProfileResource.getString("DRIVE_PHYSICAL_TYPE") ) );
                        
            DocumentTableCell physicalTypeCell = new DocumentTableCell();
            physicalTypeCell.setText(physicalType);

            // interface type 2 is fibre
            if (driveInfo.getInterfaceType().getDriveType().getValue() == 2)
            {
                try
                {
                    URL iconURL = ProfileResource.getIconURL(DriveProfile.class, "ICON_DRIVE_FIBRE");
                    physicalTypeCell.setIconURL(iconURL);
                }
                catch (Exception e)
                {
                    URL iconURL = null;
                    Trace.println(79,"Failed to get icon image file: "+e.toString());
                }
            }
            
            valueVector.addElement( physicalTypeCell );
        

            // add blank row
            attributeVector.addElement( new DocumentTableCell( " " ) );
            valueVector.addElement( new DocumentTableCell( " " ) );
            
            // add spindle speed
            int spindleSpeed = driveInfo.getSpindleSpeed();
            String spindleValue;

            // -1 is the only value shown as unknown; any other value, zero included, is inserted
            // as plain digits into the speed message, so 10000 becomes the argument text 10000.
            if (spindleSpeed == -1)
            {
                spindleValue = ProfileResource.getString("UNKNOWN");
            }
            else
            {
                Object[] rpmArg = new Object[1];
                rpmArg[0] = Integer.toString(spindleSpeed);
                spindleValue = MessageFormat.format(ProfileResource.getString("DRIVE_SPEED_RPM"),
                                                    rpmArg);
            }
            attributeVector.addElement( new DocumentTableCell( ProfileResource.getString("DRIVE_SPINDLE_SPEED") ) );
            valueVector.addElement( new DocumentTableCell( spindleValue ) );
            
            // add the current data rate
            attributeVector.addElement( new DocumentTableCell( ProfileResource.getString("DRIVE_CURRENT_DATA_RATE") ) );
            int currentSpeed = driveInfo.getCurrentSpeed().getValue();
            valueVector.addElement( new DocumentTableCell(SamUtilities.getInterfaceSpeedString( currentSpeed ) ) );
            
            // add the product id
            attributeVector.addElement( new DocumentTableCell( ProfileResource.getString("DRIVE_PRODUCT_ID") ) );
            valueVector.addElement( new DocumentTableCell( driveInfo.getProductID() ) );
            
            // add the firmware version
            attributeVector.addElement( new DocumentTableCell( ProfileResource.getString("DRIVE_FIRMWARE_VERSION") ) );
            valueVector.addElement( new DocumentTableCell( driveInfo.getSoftwareVersion() ) );
            
            // add the serial number
            attributeVector.addElement( new DocumentTableCell( ProfileResource.getString("DRIVE_SERIAL_NUMBER") ) );
            // The serial number is trimmed before the emptiness test, so an all-blank serial shows
            // the not-available text; the manufacturer below is tested untrimmed.
            if ( (value = driveInfo.getSerialNumber().trim()).length() > 0 )
            {
                valueVector.addElement( new DocumentTableCell( value ) );
            }
            else
            {
                valueVector.addElement( new DocumentTableCell( ProfileResource.getString("NOT_AVAILABLE") ) );
            }
            
            // add the manufacturer
            attributeVector.addElement( new DocumentTableCell( ProfileResource.getString("DRIVE_MANUFACTURER") ) );
            if ( (value = driveInfo.getManufacturer()).length() > 0 )
            {
                valueVector.addElement( new DocumentTableCell( value ) );
            }
            else
            {
                valueVector.addElement( new DocumentTableCell( ProfileResource.getString("NOT_AVAILABLE") ) );
            }
            
            // add the date code
            attributeVector.addElement( new DocumentTableCell( ProfileResource.getString("DRIVE_DATE_CODE") ) );
            // The manufacturer date is a count of seconds since the epoch; values below the
            // threshold constant show the not-available text instead of a date.
            if (driveInfo.getManufacturerDate() < SECONDS_FROM_1_1_1970_UNTIL_1_1_1985)
            {
                valueVector.addElement( new DocumentTableCell( ProfileResource.getString("NOT_AVAILABLE") ) );
            }
            else
            {
                // DateFormat output is locale-dependent
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
                // GMT keeps the calendar day from shifting with the local zone; the 1000L factor
                // below keeps the product in long arithmetic, so 2000000000 seconds becomes
                // 2000000000000 milliseconds without int overflow.
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                // Multiply the manufacturer date by 1000 because Date constructor requires it in milliseconds
                valueVector.addElement( new DocumentTableCell( dateFormat.format(new java.util.Date(driveInfo.getManufacturerDate() * 1000L)) ) );
            }
            

            // Ten rows in order: path redundancy, physical type, the blank row, spindle speed,
            // data rate, product ID, firmware, serial number, manufacturer and date code.
            DocumentTableCell[][] detailValues = 
                    new DocumentTableCell[attributeVector.size()][TWO_COLUMNS];

            for (int row = 0; row < attributeVector.size(); row++)
            {
                detailValues[row][ATTRIBUTE_COLUMN] = (DocumentTableCell)
                                                          attributeVector.elementAt(row);
                detailValues[row][VALUE_COLUMN] = (DocumentTableCell)
                                                          valueVector.elementAt( row );
            }

            documentWrapper.addTable(detailValues, ATTRIBUTE_VALUE_COLUMN_WIDTHS);		
            if (m_MultiDriveContext)
            {
                documentWrapper.unindent();
            }
        }
	}

    /** Returns the String value of a drive's status, when the drive's status has
	 * not returned an error or invalid drive data status.
	 *
	 * @param driveInfo the DriveInfo to return the status value for.
	 * @return the String value describing the drive's status.
	**/
	private static String getCalculatedDriveStatusString( DriveInfo driveInfo )
	{
	    // Maps SamUtilities.calculateDriveStatus codes to status words; several codes share a
	    // word, and any unlisted code yields a single space.
	    String        statusString = null;
        
        // return appropriate string for the SamUtilities.calculateDriveStatus code
        switch (SamUtilities.calculateDriveStatus( driveInfo ))
        {
            // Codes 1, 3, 5 and 7 read as optimal and 0, 2, 4 and 6 as failed; 16, 18, 20 and 22
            // show bypassed, 32 and 36 unresponsive, and 8 replaced.
            case 1:
            case 3:
            case 5:
            case 7:
            {
                statusString = ProfileResource.getString("OPTIMAL");
                break;
            }
            case 0:
            case 2:
            case 4:
            case 6:
            {
                statusString = ProfileResource.getString("FAILED");
                break;
            }
            case 16:
            case 18:
            case 20:
            case 22:
            {
                statusString = ProfileResource.getString("BYPASSED");
                break;
            }
            case 32:
            case 36:
            {
                statusString = ProfileResource.getString("UNRESPONSIVE");
                break;
            }
            case 8:
            {
                statusString = ProfileResource.getString("REPLACED");
                break;
            }
            default:
            {
                // A space rather than null lets callers concatenate the result and tables render a
                // cell.
                statusString = " ";
            }
        }
        return statusString;
	}


	/** Adds the appropriate string describing a drive's status to the document. Nothing
	 * is added if the drive is not present, has invalid drive data or has no tray info.
	 *
	 * @param driveInfo the DriveInfo to add the status value for.
	 * @param documentWrapper the DocumentWrapper to add the status to.
	**/
	private static void addDriveStatusFor( DriveInfo driveInfo,
	                                       DocumentWrapper documentWrapper )
	{
	    String label        = ProfileResource.getString("PROFILE_DRIVE_STATUS");
        String statusString = null;
        String statusIconFileName = null;
        URL statusIconURL = null;

		// status 6 means the drive is not present
		if ( (driveInfo.getStatus().getValue() == 6)
		     ||
		     (driveInfo.getInvalidDriveData())
		     ||
		     (driveInfo.getLocationInfo().getTrayInfo() == null) )
		{
			// Returns before writing anything, so for such drives the status line is missing
			// entirely rather than blank.
			return;
	    }

		// return appropriate string
		if (driveInfo.getOffline())
		{
			// Offline takes precedence over impending failure, and both over the calculated
			// status; neither of these two gets an icon.
			statusString = ProfileResource.getString("OFFLINE");	  
		}
		else if (driveInfo.getPfa())
		{
			statusString = ProfileResource.getString("IMPENDING_FAILURE");
		}
		else // not offline and not impending failure
		{
		    statusString = getCalculatedDriveStatusString(driveInfo);
			// Icons are chosen by comparing the status text against the same resource strings, so
			// unresponsive, replaced and the blank default get no icon.
			if (statusString.equals(ProfileResource.getString("OPTIMAL")))
			{
				statusIconFileName = "ICON_OPTIMAL";
			}
			else if (statusString.equals(ProfileResource.getString("FAILED")))
			{
				statusIconFileName = "ICON_FAILED";
			}
			else if (statusString.equals(ProfileResource.getString("BYPASSED")))
			{
				statusIconFileName = "ICON_BYPASSED";
			}
		}
		///
		// append uncertified status if drive is in uncertified state
		///
		if(driveInfo.getUncertified())
		{
			// Appended with a space after whichever status was chosen, including the offline and
			// impending-failure texts.
			statusString += " " + ProfileResource.getString("UNCERTIFIED");
		}
		
		if (statusIconFileName != null)
		{
            // A failed icon lookup is traced and the line is still written without the icon.
            try
            {
		        statusIconURL = ProfileResource.getIconURL(DriveProfile.class, statusIconFileName);
            }
            catch (Exception e)
            {
                statusIconURL = null;
                Trace.println(79,"Failed to get icon image file: "+e.toString());
            }
		}

        // Line layout: the label, an optional icon followed by a space, then a space and the
        // status text, ending with a newline.
        documentWrapper.addText(label, 1);
        if (statusIconURL != null)
        {
            documentWrapper.addIcon(statusIconURL);
            documentWrapper.addText(" ");		
        }
        documentWrapper.addText(" " + statusString, 1);		
        documentWrapper.addNewLine();
	}


    /** Adds the string describing a drive's mode to the document. Nothing is added
	 * if the drive's status is 6 or 4 or the drive has invalid drive data.
	 *
	 * @param driveInfo the DriveInfo to add the mode value for.
	 * @param documentWrapper the DocumentWrapper to add the mode to.
	**/
	private static void addDriveModeFor( DriveInfo driveInfo,
	                                     DocumentWrapper documentWrapper )
	{
        String modeString = null;		
        String modeIconFileName = null;
        URL    modeIconURL = null;

		int driveStatus                  = driveInfo.getStatus().getValue();
		boolean invalidDriveData         = driveInfo.getInvalidDriveData();

        // Besides the checks addDriveStatusFor makes, status value 4 also suppresses the mode
        // line; tray info is not checked here, and addDrivePropertiesFor checks it before calling.
        if ( (invalidDriveData)
             ||
             (driveStatus == 6)
             ||
			 (driveStatus == 4) )
		{
			return;
		}

		// return appropriate string for the SamUtilities.calculateDriveStatus code

		switch (SamUtilities.calculateDriveStatus( driveInfo ))
		{
            // Each calculateDriveStatus code picks a mode word and an icon name; the icons differ
            // even where the word is the same, for example codes 5 and 4 both read assigned with
            // different icons.
            case 5:
			{
				modeString = ProfileResource.getString("ASSIGNED");
				modeIconFileName = "ICON_DRIVE_ASSIGNED_OPTIMAL";
				break;
			}
			case 4:
			case 36:
			{
				modeString = ProfileResource.getString("ASSIGNED");
				modeIconFileName = "ICON_DRIVE_ASSIGNED_FAILED";
				break;
			}
			case 20:
			{
				modeString = ProfileResource.getString("ASSIGNED");
				modeIconFileName = "ICON_DRIVE_ASSIGNED_BYPASSED";			
				break;
			}
			case 1:
			{
				modeString = ProfileResource.getString("UNASSIGNED");
				modeIconFileName = "ICON_DRIVE_UNASSIGNED_OPTIMAL";			
				break;
			}
			case 0:
			case 32:
			{
				modeString = ProfileResource.getString("UNASSIGNED");
				modeIconFileName = "ICON_DRIVE_UNASSIGNED_FAILED";			
				break;
			}
			case 16:
			{
				modeString = ProfileResource.getString("UNASSIGNED");
				modeIconFileName = "ICON_DRIVE_UNASSIGNED_BYPASSED";			
				break;
			}
			case 3:
			{
				modeString = ProfileResource.getString("PROFILE_HOT_SPARE_STANDBY");
				modeIconFileName = "ICON_DRIVE_HOTSPARE_STDBY_OPTIMAL";			
				break;
			}
			case 2:
			{
				modeString = ProfileResource.getString("PROFILE_HOT_SPARE_STANDBY");
				modeIconFileName = "ICON_DRIVE_HOTSPARE_STDBY_FAILED";			
				break;
			}
			case 22:
			{
				modeString = ProfileResource.getString("ASSIGNED");
				modeIconFileName = "ICON_DRIVE_HOTSPARE_STDBY_BYPASSED";			
				break;
			}
			case 7:
			{
				modeString = ProfileResource.getString("PROFILE_HOT_SPARE_INUSE");
				modeIconFileName = "ICON_DRIVE_HOTSPARE_INUSE_OPTIMAL";			
				break;
			}
			case 6:
			{
				modeString = ProfileResource.getString("PROFILE_HOT_SPARE_INUSE");
				modeIconFileName = "ICON_DRIVE_HOTSPARE_INUSE_FAILED";			
				break;
			}
			case 18:
			{
				modeString = ProfileResource.getString("UNASSIGNED");
				modeIconFileName = "ICON_DRIVE_HOTSPARE_INUSE_BYPASSED";			
				break;
			}
            case 8:
			{
				modeString = ProfileResource.getString("ASSIGNED");
				// Code 8 gets a mode word but no icon, so its line prints without one.
				modeIconFileName = null;			
				break;
			}
			default:
			{
				// Unlisted codes give a blank mode and no icon.
				modeString = " ";
			}
		}
		

		if (modeIconFileName != null)
		{

			try
			{
				modeIconURL = ProfileResource.getIconURL(DriveProfile.class, modeIconFileName);			
			}
			catch (Exception e)
			{
				modeIconURL = null;
				Trace.println(79,"Failed to get icon image file: "+e.toString());
	  		}
		}
        // Same layout as the status line: label, optional icon plus space, then the mode text.
        documentWrapper.addText(ProfileResource.getString("PROFILE_DRIVE_MODE"), 1);
        if (modeIconURL != null)
        {
            documentWrapper.addIcon(modeIconURL);
            documentWrapper.addText(" ");
        }
        documentWrapper.addText( " " + modeString, 1); 	
        documentWrapper.addNewLine();
    }

	/** Returns the column headers for the drive summary table.
	 * @return String[] containing the column headers for the drive summary table.
	**/
    private String[] getDriveSummaryTableHeaders()
    {
        // Six headers, matching the six columns getDriveSummaryTableRow fills.
        String[] headers = new String[6];

        headers[0] = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_1");
		headers[1] = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_2");
		headers[2] = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_3");
		headers[3] = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_4");
		headers[4] = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_5");
		headers[5] = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_6");

        return headers;
    }
    
    /** Returns the column headers for the drive channel summary table.
     * @return String[] containing the column headers for the drive chammel summary table.
     **/
    private String[] getDriveChannelSummaryTableHeaders()
    {
        // Three headers, matching the three columns of getDriveChannelSummaryTableRow.
        String[] headers = new String[3];
        
        headers[0] = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_1");
        headers[1] = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_2");
        headers[2] = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_3");
        return headers;
    }
        
    /** Takes an array of Strings and returns an array of DocumentTableCells
     * @param strings - the array of Strings to convert
     * @return DocumentTableCell[] holding one cell per String
     **/
    private DocumentTableCell[] stringsToTableCells(String[] strings)
    {
        // Cells are created one to one in the same order, so column indices carry over unchanged.
        DocumentTableCell[] cells = new DocumentTableCell[strings.length];

        for (int j = 0; j < strings.length; j++)
        {
            cells[j] = new DocumentTableCell(strings[j]);
        }

        return cells;
    }
    
	/** Returns the summary table row for a drive.
     * @param driveInfo the DriveInfo describing the drive.
     * @return String[] containing the drive information for the drive 
	**/
    private String[] getDriveSummaryTableRow(DriveInfo driveInfo)
    {
        Object[] args = new Object[2];
        String tempString;
        String[] cols = new String[6];
		// Invalid data blanks the four detail columns and suppresses the uncertified suffix.
		boolean invalidDriveData          = driveInfo.getInvalidDriveData();

        // column 1 - ID
        args[0] = Integer.toString( driveInfo.getLocationInfo().getTrayInfo().getTrayId() );
        args[1] = Integer.toString( driveInfo.getLocationInfo().getSlot() );
        // Tray info is read without a null check; drives from buildDrives always have it.
        cols[0] = MessageFormat.format( ProfileResource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"),
            args );

        // column 2 - status
        if (driveInfo.getOffline())
		{
			// The status column uses the same precedence as addDriveStatusFor: offline, impending
			// failure, then the calculated status.
			cols[1] = ProfileResource.getString("OFFLINE");	  
		}
		else if (driveInfo.getPfa())
		{
			cols[1] = ProfileResource.getString("IMPENDING_FAILURE");
		}
        else
		{
		    cols[1] = getCalculatedDriveStatusString(driveInfo);
		}

		///
		// append uncertified status if drive is in uncertified state
		///
		if(driveInfo.getUncertified() && !invalidDriveData)
		{
			// Appended directly, with no separating space, unlike the status line in
			// addDriveStatusFor.
			cols[1] +=  ProfileResource.getString("UNCERTIFIED");
		}
		// status codes 16 and 20 are the unassigned and assigned bypassed drives
		if ((SamUtilities.calculateDriveStatus(driveInfo) == 16) ||
            (SamUtilities.calculateDriveStatus(driveInfo) == 20) ||
            invalidDriveData)
        {
            // Reached for calculated codes 16 and 20 or for invalid data: the location and status
            // remain, and the other four columns are single spaces.
            cols[2] = " ";
            cols[3] = " ";
            cols[4] = " ";
            cols[5] = " ";
        }
        else
        {
            // column 3 - capacity
            tempString = SamResource.createCapacityString(driveInfo.getRawCapacity());
            cols[2] = tempString;

            // column 4 - speed
            int currentSpeed = driveInfo.getCurrentSpeed().getValue();
            cols[3] = SamUtilities.getInterfaceSpeedString( currentSpeed );    

            // column 5 - product id
            cols[4] = driveInfo.getProductID();

            // column 6 - firmware version
            cols[5] = driveInfo.getSoftwareVersion();
        }
		
        return cols;
    } 

    /** Returns the channel summary table row for a drive.
     * @param driveInfo the DriveInfo describing the drive.
     * @return String[] containing the channel information for the drive 
     **/
    private String[] getDriveChannelSummaryTableRow(DriveInfo driveInfo)
    {
        // args[0] is reused later for the path redundancy text.
        Object[] args = new Object[2];
        String tempString;
        String[] cols = new String[3];

        // column 1 - ID
        args[0] = Integer.toString( driveInfo.getLocationInfo().getTrayInfo().getTrayId() );
        args[1] = Integer.toString( driveInfo.getLocationInfo().getSlot() );
        cols[0] = MessageFormat.format( ProfileResource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"),
            args );

        // interface type 2 is fibre
        if (driveInfo.getInterfaceType().getDriveType().getValue() == 2)
        {
            // The two channel columns depend on the address count: two or more show the channels
            // of the first two, one shows its channel plus the redundancy status, none leaves both
            // blank.
            FibreDriveAddress[] portAddresses = driveInfo.getInterfaceType().getFibre();

            if (portAddresses.length > 1)
            {
                // Two paths to the drive
                cols[1] = Integer.toString(portAddresses[0].getChannel());
                // Addresses beyond the second are not shown.
                cols[2] = Integer.toString(portAddresses[1].getChannel());
            }
            else
            {
                if (portAddresses.length == 1)
                {
                    // One Path
                    cols[1] = Integer.toString(portAddresses[0].getChannel());
        				
                    // Same precedence as in addDrivePropertiesFor: lost plus degraded, lost,
                    // degraded, then OK.
                    boolean redundancyLost = false;
                    if (driveInfo.getNonRedundantAccess()
                        ||
                        driveInfo.getLocationInfo().getTrayInfo().getNonRedundantAccess())
                    {
                        redundancyLost = true;
                    }

                    // determine the path redundancy value
                    String pathRedundancyStatus;
                    if (redundancyLost && driveInfo.getHasDegradedChannel())
                    {
                        pathRedundancyStatus = ProfileResource.getString("PATH_REDUNDANCY_LOST_AND_DEGRADED");                                   
                    }
                    else if (redundancyLost)
                    {
                        pathRedundancyStatus = ProfileResource.getString("PATH_REDUNDANCY_LOST");                             
                    }
                    else if (driveInfo.getHasDegradedChannel())
                    {
                        pathRedundancyStatus = ProfileResource.getString("DEGRADED");                         
                    }
                    else
                    {
                        pathRedundancyStatus = ProfileResource.getString("OK");                     
                    }
        				
                    args[0] = pathRedundancyStatus;
                    // Here the DRIVE_PATH_REDUNDANCY text is a message pattern with the status as
                    // its argument, while addDrivePropertiesFor uses the same key as a plain
                    // label.
                    tempString = MessageFormat.format(ProfileResource.getString("DRIVE_PATH_REDUNDANCY"), args);
                    cols[2] = tempString;
                }
                else
                {
                    // no path
                    cols[1] = " ";
                    cols[2] = " ";
                }
            }
        }
        else
        {
            // Drives whose interface type value is not 2 get blank channel columns.
            cols[1] = " ";
            cols[2] = " ";
        }
        return cols;
    } 

    /** Outputs profile data for hot spare coverage
	 *
     * @param stringBuffer StringBuffer to append the data to.
    **/
    void appendHotSpareCoverage( StringBuffer stringBuffer )
    {		
        // Renders into a fresh TextDocumentWrapper and appends its text, so the output matches the
        // DocumentWrapper variant.
        TextDocumentWrapper documentWrapper = new TextDocumentWrapper();

        appendHotSpareCoverage(documentWrapper);

        stringBuffer.append( documentWrapper.getContents().toString() );
    }

    /** Outputs profile data for hot spare coverage
	 *
     * @param documentWrapper DocumentWrapper to append the data to.
    **/
    void appendHotSpareCoverage( DocumentWrapper documentWrapper )
    {
       	HotSpareCoverageList hotSpareCoverageList = null;
		StorageArrayInfo     storageArrayInfo     = null;
        VolumeGroupInfo[]    volumeGroupInfoArray = null;
        VolumeGroupRef[]     volumeGroupRefArray  = null;
        VolumeGroupInfo      volumeGroupInfo      = null;
        Object[]             args                 = new Object[4];

        // Needs the facade from the package-level constructor.
        storageArrayInfo = m_Facade.getStorageArrayInfo();
        volumeGroupInfoArray = storageArrayInfo.getVolumeGroupInfos();

        // get the hotSpareCoverage list
        try
        {
            // If the coverage query fails, the method traces when tracing is on and returns
            // without writing anything, leaving the subsection heading from buildDriveSection with
            // no body.
            hotSpareCoverageList = m_Facade.getHotSpareCoverage();
        }
        catch (ManagementOperationFailedException e)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                    "Error retrieving hot spare coverage list in profile.");
            }
            return;
        }

        // Return if no hot spare coverage list is available.
        if (hotSpareCoverageList == null)
        {
            // A null list also writes nothing.
            return;
        }
        HotSpareCoverage[] hotSpareCoverage = hotSpareCoverageList.getHotSpareCoverage();

        // add unprotected volume groups to a list
        HashMap unprotectedVolumeGroupInfoHashMap = new HashMap();
        // Every volume group starts out as unprotected, keyed by its reference.
        for (int volumeIndex = 0; volumeIndex < volumeGroupInfoArray.length; volumeIndex++)
        {
            unprotectedVolumeGroupInfoHashMap.put(volumeGroupInfoArray[volumeIndex].getReference(),
                                                  volumeGroupInfoArray[volumeIndex]);
        }

        for (int spareIndex = 0; spareIndex < hotSpareCoverage.length; spareIndex++)
        {

            volumeGroupRefArray  = hotSpareCoverage[spareIndex].getVolumeGroupRefList().getVolumeGroupRef();
            for (int volumeIndex = 0; volumeIndex < volumeGroupRefArray.length; volumeIndex++)
            {
                // Protected groups are marked by overwriting their entry with null rather than
                // removing it; this relies on the looked-up info's reference matching the stored
                // key under equals and hashCode.
                volumeGroupInfo = storageArrayInfo.getVolumeGroupInfoFor( volumeGroupRefArray[volumeIndex] );
                // protected groups keep their key but lose their value
                unprotectedVolumeGroupInfoHashMap.put(volumeGroupInfo.getReference(), null);
            }
        }
       
        // HashMap iteration order is unspecified, so the unprotected group numbers are not sorted.
        // Groups 1, 2 and 3 with one spare covering 1 and 2 leave only group 3 non-null, giving
        // the text 3.
        Iterator iterator = unprotectedVolumeGroupInfoHashMap.keySet().iterator();
        StringBuffer unprotectedVolumesBuffer = new StringBuffer();
        boolean firstIteration = true;
        while (iterator.hasNext())
        {
            VolumeGroup volumeGroup = (VolumeGroupInfo)unprotectedVolumeGroupInfoHashMap.get(iterator.next());
            if (volumeGroup != null)
            {
                // firstIteration puts the comma only between numbers, and stays true when no
                // unprotected group remains, which selects the all-protected message below.
                if (firstIteration == true)
                {
                    firstIteration = false;
                }
                else
                {
                    unprotectedVolumesBuffer.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
                }
                unprotectedVolumesBuffer.append(Integer.toString(volumeGroup.getSequenceNum()));
            }
        }

        if (firstIteration == true)
        {
            args[0] = ProfileResource.getString("HOT_SPARE_NONE_ALL_GROUPS_PROTECTED");            
        }
        else
        {
            args[0] = unprotectedVolumesBuffer.toString();
        }
        
        documentWrapper.indent();
        documentWrapper.addTextLine( MessageFormat.format( ProfileResource.getString("HOT_SPARE_VOLUME_GROUPS_NOT_PROTECTED"), args) );
        // The hot spare count table is written between the unprotected-groups line and the
        // per-spare descriptions.
        appendHotSpareDrivesSummary( documentWrapper, storageArrayInfo );
        documentWrapper.addNewLine();
        
        // describe each hot spare drive and the volume groups it protects
        for (int spareIndex = 0; spareIndex < hotSpareCoverage.length; spareIndex++)
        {
            DriveRef             driveRef           = null;
            DriveInfo            driveInfo          = null;
            DriveInfo            driveInUseInfo     = null;
            
            
            driveRef = hotSpareCoverage[spareIndex].getDriveRef();
            volumeGroupRefArray  = hotSpareCoverage[spareIndex].getVolumeGroupRefList().getVolumeGroupRef();
            // Each coverage entry names one spare drive; its tray, slot, type and capacity fill
            // args for either the in-use or the standby heading.
            driveInfo = storageArrayInfo.getDriveInfoFor( driveRef );

            args[0] = Integer.toString( driveInfo.getLocationInfo().getTrayInfo().getTrayId() );
            args[1] = Integer.toString( driveInfo.getLocationInfo().getSlot() );
            args[2] = SamUtilities.driveTypeValueToString( driveInfo.getPhyDriveType().getValue() );
            args[3] = SamResource.createCapacityString( driveInfo.getRawCapacity() );

            // A non-null spared-for drive marks the spare as in use; its block also names the tray
            // and slot of the drive it stands in for.
            driveInUseInfo = driveInfo.getSparedForDriveInfo();
            if (driveInUseInfo != null)
            {
                documentWrapper.addTextLine( MessageFormat.format( ProfileResource.getString("HOT_SPARE_IN_USE_DETAILS"), args ) );

                boolean firstIterationDrives = true;
                StringBuffer driveGroups = new StringBuffer();
                // Builds the comma-separated sequence numbers of the groups this spare covers; an
                // empty list yields an empty string.
                for (int index = 0; index < volumeGroupRefArray.length; index++)
                {
                    volumeGroupInfo = storageArrayInfo.getVolumeGroupInfoFor( volumeGroupRefArray[index] );
                    if (firstIterationDrives == true)
                    {
                        firstIterationDrives = false;
                    }
                    else
                    {
                        driveGroups.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
                    }
                    driveGroups.append(volumeGroupInfo.getSequenceNum());
                }
                

                documentWrapper.indent();
                
                // Only args[0] is overwritten here; the next lines overwrite args[0] and args[1]
                // again with the replaced drive's tray and slot.
                args[0] = driveGroups.toString();
                documentWrapper.addTextLine( MessageFormat.format( ProfileResource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"),
                                                                args )  );
                args[0] = Integer.toString( driveInUseInfo.getLocationInfo().getTrayInfo().getTrayId() );
                args[1] = Integer.toString( driveInUseInfo.getLocationInfo().getSlot() );
                documentWrapper.addTextLine( MessageFormat.format( ProfileResource.getString("HOT_SPARE_IN_USE_SPARING_DETAILS"), args ) );
                documentWrapper.addNewLine();
                documentWrapper.unindent();
            }
            else
            {
                // Standby spares get the same group list but no replaced-drive line.
                documentWrapper.addTextLine( MessageFormat.format( ProfileResource.getString("HOT_SPARE_STANDBY_DETAILS"), args ) );

                boolean firstIterationDrives = true;
                StringBuffer driveGroups = new StringBuffer();
                for (int index = 0; index < volumeGroupRefArray.length; index++)
                {
                    volumeGroupInfo = storageArrayInfo.getVolumeGroupInfoFor( volumeGroupRefArray[index] );
                    if (firstIterationDrives == true)
                    {
                        firstIterationDrives = false;
                    }
                    else
                    {
                        driveGroups.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
                    }
                    driveGroups.append(volumeGroupInfo.getSequenceNum());
                }

                args[0] = driveGroups.toString();

                documentWrapper.indent();
                documentWrapper.addTextLine( MessageFormat.format( ProfileResource.getString("HOT_SPARE_VOLUME_GROUPS_PROTECTED"),
                                                                args ) );
                documentWrapper.addNewLine();
                documentWrapper.unindent();
            }
        }

    }


    /**
     * Counts hot spares over every drive the array reports: those with a spared-for drive count as
     * in use, the rest as standby. Two standby and one in use give a total of 3, followed by a
     * table with the rows 2 and 1.
     */
    static void appendHotSpareDrivesSummary( DocumentWrapper documentWrapper, StorageArrayInfo storageArrayInfo )
    {
        DriveInfo[] driveInfoArray = storageArrayInfo.getDriveInfos();
        int standbyCount = 0;
        int inUseCount  = 0;
        Object[] args = new Object[1];

        // Row 0 holds standby and row 1 in use; column 0 is the label and column 1 the count.
        DocumentTableCell[][] values =
                 new DocumentTableCell[TWO_COLUMNS][TWO_COLUMNS];

        for (int driveIndex = 0; driveIndex < driveInfoArray.length; driveIndex++)
        {
            if (driveInfoArray[driveIndex].getHotSpare())
            {
                if (driveInfoArray[driveIndex].getSparedForDriveInfo() != null)
                {
                    inUseCount++;
                }
                else
                {
                    standbyCount++;
                }
            }
        }

        int totalCount = standbyCount + inUseCount;

        args[0] = Integer.toString(totalCount);

        documentWrapper.addTextLine( MessageFormat.format( ProfileResource.getString("HOT_SPARE_TOTAL_DRIVES"),
                                                           args ) );
       
        documentWrapper.indent();
        values[0][0] = new DocumentTableCell( ProfileResource.getString("PROFILE_SUMMARY_HOT_SPARE_STANDBY") );
        values[0][1] = new DocumentTableCell( Integer.toString(standbyCount) );
        values[1][0] = new DocumentTableCell( ProfileResource.getString("PROFILE_SUMMARY_HOT_SPARE_IN_USE") );
        values[1][1] = new DocumentTableCell( Integer.toString(inUseCount) );
        
        documentWrapper.addTable(values, HOT_SPARE_COLUMN_WIDTHS);
        documentWrapper.unindent();
    }
 
    /**
     * Counts drives by physical type value and joins the non-zero counts in the fixed order fibre,
     * SATA, PATA, SCSI; other type values are not counted, and no counted drives give an empty
     * string.
     */
    static String getSupportedDriveTypesInArray(DriveInfo[] driveInfo)
    {
        int fibreCount = 0;
        int sataCount = 0;
        int pataCount = 0;
        int scsiCount = 0;
        int driveType;
        
        Object args[] = new Object[1];
        StringBuffer results = new StringBuffer();
        for (int j = 0; j < driveInfo.length; j++)
        {
            driveType = driveInfo[j].getPhyDriveType().getValue();
            switch(driveType)
            {
                case 2: // fibre
                    fibreCount++;
                    break;
                case 4: // PATA
                    pataCount++;
                    break;
                case 3: // SATA
                    sataCount++;
                    break;
                case 1: // SCSI
                    scsiCount++;
                    break;
            }
        }
        if (fibreCount > 0)
        {
            args[0] = Integer.toString(fibreCount);
            results.append(MessageFormat.format(ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_FIBRE"), args));
            // A comma follows a type only when a later type in the order has drives, so the list
            // never ends with one; three fibre and two SCSI drives give the fibre entry, a comma,
            // then the SCSI entry.
            if (sataCount > 0 || pataCount > 0 || scsiCount > 0)
            {
                results.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
            }
        }
        if (sataCount > 0)
        {
            args[0] = Integer.toString(sataCount);
            results.append(MessageFormat.format(ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_SATA"), args));
            if (pataCount > 0 || scsiCount > 0)
            {
                results.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
            }
        }
        if (pataCount > 0)
        {
            args[0] = Integer.toString(pataCount);
            results.append(MessageFormat.format(ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_PATA"), args));
            if (scsiCount > 0)
            {
                results.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
            }
        }
        if (scsiCount > 0)
        {
            args[0] = Integer.toString(scsiCount);
            results.append(MessageFormat.format(ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_SCSI"), args));
        }
        return results.toString();
    }
}
