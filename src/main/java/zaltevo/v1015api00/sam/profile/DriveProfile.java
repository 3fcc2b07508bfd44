/*
 * Builds the drive part of a storage array profile, either as plain text or into a
 * DocumentWrapper. The output has a summary with counts and tables, hot spare coverage, and a
 * detailed property block for each drive. Array data comes from a StorageArrayFacade. buildDrives
 * filters the drives, sorts them by tray and slot, and adds certified and uncertified tallies to
 * instance counters that the warning and summary later read, so it runs before them. Static
 * helpers such as getCalculatedDriveStatusString and calculateDriveModeAndIcon turn numeric status
 * codes into localized text and icon names. The section builders change the wrapper's indentation
 * and restore the level they found on entry.
 */
package zaltevo.v1015api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.DocumentWrapper;
import zaltevo.v1015api00.shared.TextDocumentWrapper;
import zaltevo.v1015api00.shared.TextTablePrinter;
import zaltevo.v1015api00.symbol.Convert;
import zaltevo.v1015api00.symbol.DriveRef;
import zaltevo.v1015api00.symbol.FibreDriveAddress;
import zaltevo.v1015api00.symbol.HotSpareCoverage;
import zaltevo.v1015api00.symbol.HotSpareCoverageList;
import zaltevo.v1015api00.symbol.SasDrivePortAddress;
import zaltevo.v1015api00.symbol.ScsiToAtaTranslatorData;
import zaltevo.v1015api00.symbol.VolumeGroupRef;

import java.net.URL;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Vector;

public class DriveProfile
{
  /**
   * Threshold in seconds since the epoch, compared against getManufacturerDate(); any date below
   * it is shown as not available instead of being formatted.
   */
  private static final long SECONDS_FROM_1_1_1970_UNTIL_1_1_1985 = 476085600;

  /**
   * Column count and indexes for the two-column attribute/value tables built in
   * addDrivePropertiesFor; the widths array holds one entry per column, attribute first.
   */
  private static final int TWO_COLUMNS = 2;
  private static final int ATTRIBUTE_COLUMN = 0;
  private static final int VALUE_COLUMN = 1;
  private static final int[] ATTRIBUTE_VALUE_COLUMN_WIDTHS = {45, 30};

  /**
   * Column indexes for the per-port tables; the SAS table reuses PORT_COLUMN and CHANNEL_COLUMN
   * but is built one column narrower.
   */
  private static final int THREE_COLUMNS = 3;
  private static final int PORT_COLUMN = 0;
  private static final int CHANNEL_COLUMN = 1;
  private static final int ID_COLUMN = 2;
  private static final int[] PORT_CHANNEL_ID_COLUMN_WIDTHS = { 20, 20, 20 };

  /**
   * Widths for the two-column standby/in-use count table written by appendHotSpareDrivesSummary.
   */
  private static final int[] HOT_SPARE_COLUMN_WIDTHS = { 10, 10 };

  /**
   * Blank three-cell row that getDriveChannelSummaryTableRow returns as is for interface types 1
   * and 3; it is shared, and stringsToTableCells only reads it.
   */
  private static final String[] ROW_DATA_SPACES = { " ", " ", " " };

  /**
   * Filled by buildDrives for drives without invalid drive data; each buildDrives call adds to
   * these counters and this class never sets them back to zero, so they total every call made on
   * this instance.
   */
  private int m_UncertifiedDriveCount = 0;
  private int m_CertifiedDriveCount = 0;

  /**
   * Source of all array data; buildDrives, addDriveSummary and appendHotSpareCoverage read it, so
   * the methods that reach them need the facade constructor.
   */
  private StorageArrayFacade m_Facade = null;
  /**
   * When true, addDrivePropertiesFor unindents once after its second table, undoing the indent it
   * adds after the drive heading.
   */
  private boolean m_MultiDriveContext = false;

  /**
   * Class cached on first use through classForName and passed as the anchor for every
   * Resource.getIconURL lookup in this class.
   */
  static Class driveProfileClass;

  /**
    * This constructor is for context of a full profile.  It knows that all computed information
    * can be put in collections and total numbers etc.
    *
    * @param facade
    */
  DriveProfile( StorageArrayFacade facade )
  {
    // Multi-drive context, so each drive's property block unindents after itself.
    m_Facade = facade;
    m_MultiDriveContext = true;
  }

 /**
   * This constructor is for single drive profile cases.
   * No StorageArrayFacade is available for this constructor.
   */
  public DriveProfile()
  {
    // With no facade, only the static helpers and the methods that take a DriveInfo directly
    // (addDrivePropertiesFor, buildDriveProfileFor, buildDriveSummaryProfileFor) can run; the
    // others dereference m_Facade.
    m_Facade = null;
    m_MultiDriveContext = false;
  }

  /**
   * Text-buffer entry point: selects drives by physical type (0 means all), renders the whole
   * section into a fresh TextDocumentWrapper, then copies its text into buff.
   */
  void buildDriveSection(StringBuffer buff, int filter)
  {
    Object[] args = new Object[1];
    Vector drivesVector = buildDrives( filter );
    TextDocumentWrapper docWrapper = new TextDocumentWrapper();


    if ( drivesVector.size() > 0 )
    {
      buildDriveSection( docWrapper, drivesVector );
      buff.append( docWrapper.getContents().toString() );
    }
    else {
      // An empty selection writes a single line naming the requested type instead of a section
      // with headers and empty tables.
      args[0] = SamUtilities.driveTypeValueToString( filter );
      buff.append(MessageFormat.format( Resource.getString("PROFILE_NO_DRIVES_FOR_SPECIFIED_TYPE"), args));
    }

  }


  /**
   * Same rendering as the buffer version but written straight into the caller's wrapper and with
   * no empty-list message, so a filter that matches nothing still gets headers and empty tables.
   */
  void buildDriveSection(DocumentWrapper docWrapper, int filter )
  {
    buildDriveSection( docWrapper, buildDrives( filter ) );
  }

  /**
   * Filter 0 selects every drive that is not status 6 and has a tray.
   */
  void buildDriveSection(DocumentWrapper docWrapper )
  {
    buildDriveSection( docWrapper, buildDrives( 0 ) );
   }


  /**
   * Writes the drives heading, an optional uncertified note, the summary tables, hot spare
   * coverage and one property block per drive, in that order. The note reads
   * m_UncertifiedDriveCount, so it reflects every buildDrives call made earlier on this instance,
   * not only the one that built drivesVector.
   */
  void buildDriveSection( DocumentWrapper docWrapper, Vector drivesVector )
  {

    /*
     * Now we have a vector of the required drives.  Process them into displayable information for the profile.
     */
    int startingIndent = docWrapper.getIndentationLevel();

    docWrapper.addTextLine( Resource.getString("PROFILE_DRIVES"));
    docWrapper.addNewLine();

    // Display uncertified drive warnings, if any.
    if ( m_UncertifiedDriveCount > 0 )
    {
      docWrapper.addTextLine( Resource.getString("PROFILE_NOTES"));
      docWrapper.indent();

      // A count of 1 picks the single-drive wording; 2 or more picks the plural wording.
      if ( m_UncertifiedDriveCount > 1 )
      {
        docWrapper.addTextLine( Resource.getString( "PROFILE_UNCERTIFIED_DRIVES" ) );
      }
      else
      {
        docWrapper.addTextLine( Resource.getString("PROFILE_UNCERTIFIED_DRIVE") );
      }

      docWrapper.addNewLine();

      docWrapper.unindent();
    }


    // Add the drive summary.
    addDriveSummary(drivesVector, docWrapper);
    docWrapper.addNewLine();


    // Add the hot spare coverage info.
    docWrapper.addTextLine(Resource.getString("PROFILE_HOT_SPARE_COVERAGE_SUBSECTION"));
    // Coverage goes into the same wrapper; if the coverage query fails, nothing follows the
    // subsection title but the blank line below.
    appendHotSpareCoverage(docWrapper);
    docWrapper.addNewLine();


    // Add drive details section.
    docWrapper.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"));
    // Set to true here so each property block balances its own indent, even on an instance made
    // with the single-drive constructor.
    m_MultiDriveContext = true;

    /*
     * Add the properties of the drive.
     */
    //The array is already in the required order of drive location.
    for ( int i = 0; i < drivesVector.size(); i++ )
    {
      // Blocks come out in tray/slot order because buildDrives built the vector sorted; a drive
      // skipped by addDrivePropertiesFor writes nothing, but the blank line below is still added
      // for it.
      addDrivePropertiesFor((DriveInfo)(drivesVector.elementAt( i )), docWrapper);
      docWrapper.addNewLine();
    }

    // Restores the level found on entry; a missing drive returns from addDrivePropertiesFor before
    // its unindent, and without this reset that extra level would shift every later line.
    docWrapper.setIndentationLevel(startingIndent);


  }

  /*
   * Build the summary attribute for all the drives in a vector.
   */
  String buildDriveSummary( int filter )
  {
    // Filtered summary rendered to plain text; going through buildDrives also adds to the
    // certified and uncertified counters.
    Vector drivesVector = buildDrives( filter );
    TextDocumentWrapper docWrapper = new TextDocumentWrapper();

    addDriveSummary( drivesVector, docWrapper );

    return docWrapper.getContents().toString();

  }

  /*
   * Provide utility access to the summary section for a drive array.
   */
  String buildDriveSummary( Vector vector )
  {
    // Summary for a caller-built vector; a null vector makes addDriveSummary fall back to all
    // drives.
    TextDocumentWrapper docWrapper = new TextDocumentWrapper();

    // Add Summary section
    addDriveSummary( vector, docWrapper );

    return docWrapper.getContents().toString();

  }

  /**
   * Writes the drive count, an optional certified breakdown, the per-type counts, and two tables
   * with one row per drive: basic attributes and channels. The indentation found on entry is
   * restored at the end.
   */
  private void addDriveSummary(Vector drivesVector, DocumentWrapper docWrapper )
  {
    Object[] args = new Object[1];
    DocumentTableCell[][] data = null;
    DocumentTableCell [][] data2 = null;
    String[] headerRow = null;
    int startingIndent = docWrapper.getIndentationLevel();

    // Null means the same selection as filter 0.
    if ( drivesVector == null )
    {
      drivesVector = buildDrives( 0 );
    }

    docWrapper.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"));

    docWrapper.indent();

    args[0] = Integer.toString( drivesVector.size() );
    docWrapper.addTextLine(MessageFormat.format( Resource.getString("PROFILE_NUM_DRIVES"), args));

    // The breakdown appears only once an uncertified drive has been counted; both numbers come
    // from the instance counters, not from drivesVector.
    if ( m_UncertifiedDriveCount > 0 )
    {
      docWrapper.indent();

      args[0] = Integer.toString( m_CertifiedDriveCount );
      docWrapper.addTextLine(MessageFormat.format( Resource.getString("PROFILE_NUM_CERTIFIED_DRIVES"), args));

      args[0] = Integer.toString( m_UncertifiedDriveCount );
      docWrapper.addTextLine(MessageFormat.format( Resource.getString("PROFILE_NUM_UNCERFIED_DRIVES"), args));

      docWrapper.unindent();
    }

    docWrapper.indent();
    // Type counts cover every drive the array reports, not just drivesVector, so a filtered
    // section still lists all types, and status 6 drives and drives without a tray are counted
    // too.
    String supportedDriveTypes = getSupportedDriveTypesInArray( m_Facade.getStorageArrayInfo().getDriveInfos() );
    args[0] = supportedDriveTypes;
    docWrapper.addTextLine(MessageFormat.format( Resource.getString("SUPPORTED_DRIVE_TYPES"), args));
    docWrapper.unindent();
    docWrapper.addNewLine();


    docWrapper.addTextLine(Resource.getString("PROFILE_DRIVES_BASIC"));

    // Make the table.
    headerRow = getDriveSummaryTableHeaders();
    DocumentTableCell [] headerCells = stringsToTableCells( headerRow );

    // Rows are preallocated, then each is replaced whole by stringsToTableCells, so a row keeps
    // the length getDriveSummaryTableRow returns, which is seven.
    data = new DocumentTableCell[ drivesVector.size()][headerCells.length];
    for ( int i = 0; i < drivesVector.size(); i++ )
    {
      DriveInfo drive = (DriveInfo)(drivesVector.elementAt(i));
      String [] driveRow = getDriveSummaryTableRow( drive);

      data[ i ] = stringsToTableCells( driveRow );
    }

    docWrapper.indent();
    docWrapper.addTable( headerCells, data, Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH );
    docWrapper.unindent();

    docWrapper.addNewLine();


    docWrapper.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNELS"));

    // Make the table.
    headerRow = getDriveChannelSummaryTableHeaders();
    headerCells = stringsToTableCells( headerRow );
    // Same construction as the first table, with three cells per row from
    // getDriveChannelSummaryTableRow.
    data2 = new DocumentTableCell[ drivesVector.size()][headerCells.length];
    for ( int i = 0; i < drivesVector.size(); i++ )
    {
      DriveInfo drive = (DriveInfo)(drivesVector.elementAt(i));
      String [] driveChannelRow = getDriveChannelSummaryTableRow( drive);
      data2[ i ] = stringsToTableCells( driveChannelRow );
    }

    docWrapper.indent();
    docWrapper.addTable( headerCells, data2, Profile.SUMMARY_DRIVE_CHANNEL_MAX_COLUMN_WIDTH );
    docWrapper.unindent();

    docWrapper.addNewLine();


    docWrapper.setIndentationLevel(startingIndent);

  }

   /**
    * Single-row text table for one drive, built with TextTablePrinter instead of a DocumentWrapper
    * and indented by 3; it never touches the facade.
    */
   String buildDriveSummaryProfileFor( DriveInfo drive )
  {
    StringBuffer prop = new StringBuffer();

    TextTablePrinter summaryTablePrinter = new TextTablePrinter( getDriveSummaryTableHeaders() );
    summaryTablePrinter.setMaxColWidths( Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH );
    summaryTablePrinter.setIndentation( 3 );

    summaryTablePrinter.addRowData(getDriveSummaryTableRow( drive));

    prop.append( summaryTablePrinter.getTableData() );

    return prop.toString();
  }

  /**
   * Keeps drives whose status value is not 6 and that have a tray, limited to the given physical
   * type unless filter is 0. It returns them sorted by tray, then slot, and does the counting and
   * sorting in one pass.
   */
  private Vector buildDrives( int filter )
  {
    DriveInfo[] driveInfoArray = m_Facade.getStorageArrayInfo().getDriveInfos();

    Vector vector = new Vector();
    for ( int i = 0; i < driveInfoArray.length; i++ )
    {
      // Skip missing drives (status 6) and drives without a tray.
      if ( driveInfoArray[i].getStatus().getValue() != 6 &&
           driveInfoArray[i].getLocationInfo().getTrayInfo() != null &&
           (filter == 0 || driveInfoArray[i].getPhyDriveType().getValue() == filter) )
      {
        // Obtain summary counts of certified vs. uncertified drives.  Used for notifying user when
        // uncertified drives are in the array.
        // Drives with invalid drive data are not counted.
        if ( !driveInfoArray[i].getInvalidDriveData() )
        {
          if ( driveInfoArray[i].getUncertified() == true )
          {
            m_UncertifiedDriveCount++;
          }
          else
          {
            m_CertifiedDriveCount++;
          }
        }

        // insert into Vector that is sorted by tray, slot order
        boolean inserted = false;
        // Insertion sort: the drive goes before the first held element with a larger tray, or with
        // the same tray and a larger slot. Example: with (1,2) and (1,5) held, tray 1 slot 3 lands
        // at index 1. An equal tray and slot never compares less, so a later duplicate goes after
        // the earlier one.
        int tray = driveInfoArray[i].getLocationInfo().getTrayInfo().getTrayId();
        int trayV = -1;
        for ( int j = 0; j < vector.size() && !inserted; j++ )
        {
          trayV = ((DriveInfo)vector.elementAt(j)).getLocationInfo().getTrayInfo().getTrayId();
          if ( tray < trayV ||
               ( tray == trayV &&
                 driveInfoArray[i].getLocationInfo().getSlot() < ((DriveInfo)vector.elementAt(j)).getLocationInfo().getSlot() ) )
          {
            vector.insertElementAt(driveInfoArray[i], j);
            inserted = true;
          }
        }
        // No larger element was found, which includes the empty-vector case, so the drive goes at
        // the end.
        if (!inserted )
        {
          vector.addElement(driveInfoArray[i]);
        }
      }
    }

    return vector;

  }

  /**
   * Renders one drive's property tables to text followed by one blank line; the result holds only
   * that blank line if addDrivePropertiesFor skips the drive.
   */
  String buildDriveProfileFor(DriveInfo drive)
  {
    TextDocumentWrapper docWrapper = new TextDocumentWrapper();

    addDrivePropertiesFor( drive, docWrapper );
    docWrapper.addNewLine();

    return docWrapper.getContents().toString();
  }

  /**
   * Writes a tray/slot heading and a first table of status, mode and, for present drives,
   * capacities, world-wide name and group. Present drives then get the port layout and a second
   * table of path, type, speed, identity and interposer details. Attributes and values are
   * gathered in parallel vectors whose i-th entries form row i, so every add to one list needs a
   * matching add to the other.
   */
  public void addDrivePropertiesFor( DriveInfo drive, DocumentWrapper docWrapper )
  {
    Object[] args = new Object[2];
    String spindleSpeedText = "";
    URL imageURL = null;
    int redunantDrive = 0;

    int statusValue = drive.getStatus().getValue();
    boolean isInvalidDrive = drive.getInvalidDriveData();

    // Drives in a tray that is no longer present are not shown.
    if ( drive.getLocationInfo().getTrayInfo() == null )
    {
      return;
    }

    // Status 6 marks a missing drive.
    boolean isMissingDrive = statusValue == 6;

    // Drives with invalid data are only shown when they are missing.
    if ( isInvalidDrive && !isMissingDrive )
    {
      return;
    }


    // Add Properties header row.
    args[0] = Integer.toString( drive.getLocationInfo().getTrayInfo().getTrayId() );
    args[1] = Integer.toString( drive.getLocationInfo().getSlot() );
    docWrapper.addTextLine(MessageFormat.format( Resource.getString("PROFILE_DRIVE_AT"), args ), 1 );

    docWrapper.addTextLine(" ");
    // Everything after the heading is one level deeper; the matching unindent at the end runs only
    // in multi-drive context and only for drives that are not missing.
    docWrapper.indent();

    Vector attributes = new Vector();
    Vector values = new Vector();

    addDriveStatusFor( drive, attributes, values );
    // One shared blank cell added to both lists gives an empty spacer row between the status row
    // and the mode row.
    DocumentTableCell cell = new DocumentTableCell();
    attributes.add( cell );
    values.add( cell );

    // addDriveModeFor adds nothing for status value 4, so the first table then has no mode row.
    addDriveModeFor( drive, attributes, values );

    // Missing drives do not have the following attributes
    if ( !isMissingDrive )
    {
      attributes.addElement( new DocumentTableCell( Resource.getString("DRIVE_RAW_CAPACITY") ) );
      values.addElement( new DocumentTableCell( (new DisplayCapacity( drive.getRawCapacity(), true )).toString() ) );

      attributes.addElement(new DocumentTableCell( Resource.getString("DRIVE_USABLE_CAPACITY") ) );
      values.addElement( new DocumentTableCell( (new DisplayCapacity( drive.getUsableCapacity(), true )).toString() ) );

      attributes.addElement(new DocumentTableCell( Resource.getString("PROFILE_DRIVE_WW_NAME") ) );
      DocumentTableCell wwnCell = new DocumentTableCell();
      byte[] wwn = drive.getWorldWideName();
      // A null or zero-length world-wide name shows the not-available text instead of an empty hex
      // string.
      if ( wwn != null && wwn.length != 0 )
      {
        wwnCell.setText( Convert.toHexWithColonSeparator(wwn));
      }
      else
      {
        wwnCell.setText( Resource.getString("NOT_AVAILABLE") );
      }
      values.addElement(wwnCell);

      attributes.addElement(new DocumentTableCell( Resource.getString("PROFILE_ASSOCIATED_GROUP") ) );
      DocumentTableCell volumeGroup = new DocumentTableCell();
      // A drive outside any volume group shows the NONE text.
      if ( drive.getVolumeGroupInfo() != null)
      {
        volumeGroup.setText( drive.getVolumeGroupInfo().getUserAssignedLabel() );
      }
      else
      {
        volumeGroup.setText( Resource.getString("NONE") );
      }
      values.addElement(volumeGroup);
    }

   // Add the Status and Mode properties in 1 table at the top.
    DocumentTableCell[][] data1 = new DocumentTableCell[attributes.size()][TWO_COLUMNS];
    // Row i pairs attribute i with value i; the two lists have equal length because each helper
    // adds to both lists or to neither.
    for ( int i = 0; i < attributes.size(); i++ )
    {
      data1[i][ATTRIBUTE_COLUMN] = (DocumentTableCell)attributes.elementAt(i);
      data1[i][VALUE_COLUMN] = (DocumentTableCell)values.elementAt(i);
    }
    docWrapper.addTable(data1, ATTRIBUTE_VALUE_COLUMN_WIDTHS );


    // Missing drives do not have the following attributes
    if ( isMissingDrive )
    {
      return;
    }

   {

    /*
       * Add the port and channel information at the second table.
    */
    attributes.clear();
    values.clear();

    // The port layout depends on the interface type: 1 writes one channel/ID text line from
    // getScsi, 2 writes a port/channel/ID table from getFibre, 4 writes a port/channel table from
    // getSas, and any other value writes nothing.
    switch (drive.getInterfaceType().getDriveType().getValue())
    {
      case 1:
         args[0] = Integer.toString(drive.getInterfaceType().getScsi().getChannel());
         args[1] = Integer.toString(drive.getInterfaceType().getScsi().getId());
         docWrapper.addTextLine(MessageFormat.format( Resource.getString("PROFILE_DRIVE_CHANNEL_ID"), args ) );
       break;
      case 2:
      {
        FibreDriveAddress[] fibreArray = drive.getInterfaceType().getFibre();

        // One extra row holds the headers at index 0, so data rows start at row 1 while the port
        // number is the address index i.
        DocumentTableCell[][] data = new DocumentTableCell[fibreArray.length+1][THREE_COLUMNS];

        data[0][0] = new DocumentTableCell( Resource.getString("DRIVE_PORT"));
        data[0][0].setAttributes(1);
        data[0][1] = new DocumentTableCell( Resource.getString("DRIVE_CHANNEL"));
        data[0][1].setAttributes(1);
        data[0][2] = new DocumentTableCell( Resource.getString("DRIVE_ID"));
        data[0][2].setAttributes(1);

        // Add Drive Port addresses values to the table.
        for ( int i = 0, row = 1; i < fibreArray.length; i++, row++ )
        {
          int channel = fibreArray[ i ].getChannel();
          // Loop IDs are formatted by SamUtilities.idToString rather than Integer.toString.
          String id = SamUtilities.idToString( fibreArray[ i ].getLoopID() );

          // The port column shows the position in the address array; two addresses give ports 0
          // and 1.
          data[row][PORT_COLUMN] = new DocumentTableCell( Integer.toString( i ) );
          data[row][CHANNEL_COLUMN] = new DocumentTableCell( Integer.toString(channel) );
          data[row][ID_COLUMN] = new DocumentTableCell( id );
        }

        docWrapper.addNewLine();
        docWrapper.addTable( data, PORT_CHANNEL_ID_COLUMN_WIDTHS );
        docWrapper.addNewLine();
      }
      break;

      case 4:
      {
        SasDrivePortAddress[] sasArray = drive.getInterfaceType().getSas().getDrivePortAddresses();
        // The SAS header row has two cells; no ID column is built.
        DocumentTableCell[] headings = new DocumentTableCell[ THREE_COLUMNS - 1];

        headings[PORT_COLUMN] = new DocumentTableCell( Resource.getString("DRIVE_PORT"));
        headings[CHANNEL_COLUMN] = new DocumentTableCell( Resource.getString("DRIVE_CHANNEL"));

        DocumentTableCell[][] data = new DocumentTableCell[sasArray.length+1][THREE_COLUMNS-1];

        data[0] = headings;

        // Add Drive Port addresses values to the table.
        for ( int i = 0, row = 1; i < sasArray.length; i++, row++ )
        {
          int channelValue = sasArray[ i ].getChannel();

          data[row][PORT_COLUMN] = new DocumentTableCell(Integer.toString(i));
          data[row][CHANNEL_COLUMN] = new DocumentTableCell(Integer.toString( channelValue ));
        }
        docWrapper.addNewLine();
        docWrapper.addTable( data, PORT_CHANNEL_ID_COLUMN_WIDTHS );
        docWrapper.addNewLine();
      }
      break;

      default:
          // Do nothing.
        break;
    }


    /*
       * If is the only connection to the drive, the list it in the attribute list
       */
    Vector redunantValues = new Vector();
    Vector reduntantAttributes = new Vector();
    // 1 when the drive itself or its tray reports non-redundant access, otherwise 0.
    redunantDrive = (drive.getNonRedundantAccess() || drive.getLocationInfo().getTrayInfo().getNonRedundantAccess() ) ? 1 : 0;

    DocumentTableCell redundantPathData = new DocumentTableCell();
    redundantPathData.setAttributes( 1 );
    String redundantPathValue;
    // Four outcomes in priority order: non-redundant and degraded, non-redundant only, degraded
    // only, or OK; only OK sets the cell attribute back to 0.
    if ( redunantDrive == 1 && drive.getHasDegradedChannel() )
    {
      redundantPathValue = Resource.getString("PATH_REDUNDANCY_LOST_AND_DEGRADED");
    }
    else if ( redunantDrive == 1 )
    {
      redundantPathValue = Resource.getString("PATH_REDUNDANCY_LOST");
    }
    else if ( drive.getHasDegradedChannel() )
    {
      redundantPathValue = Resource.getString("DEGRADED");
    }
    else
    {
      redundantPathValue = Resource.getString("OK");
      redundantPathData.setAttributes( 0 );
    }
    reduntantAttributes.addElement( new DocumentTableCell( Resource.getString("DRIVE_PATH_REDUNDANCY") ) );
    redundantPathData.setText( redundantPathValue );


    // The lost-redundancy icon is looked up only for non-redundant access; a failed lookup is
    // traced and the cell keeps no icon.
    if ( redunantDrive == 1 )
    {
       try
       {
         redundantPathData.setIconURL(Resource.getIconURL(driveProfileClass==null?(driveProfileClass=classForName("zaltevo.v1015api00.sam.profile.DriveProfile")):driveProfileClass, "ICON_DRIVE_PATH_REDUNDANCY_LOST"));
       }
       catch ( Exception iconException )
       {
         imageURL = null;
         Trace.println(79, "Failed to get icon image file: " + iconException.toString() );
       }
    }

    redunantValues.addElement(redundantPathData);
    // The type cell gets the long-format type name plus an icon chosen by physical type: 2 and 5
    // share the fibre icon, 3 gets SATA, 4 PATA, 6 SAS, and other values none.
    String physicalTypeValue = SamUtilities.driveTypeValueToLongFormatString(drive.getPhyDriveType().getValue());

    reduntantAttributes.addElement( new DocumentTableCell( Resource.getString("DRIVE_PHYSICAL_TYPE") ) );

    DocumentTableCell driveTypeCell = new DocumentTableCell();
    driveTypeCell.setText( physicalTypeValue );


    try
    {
      switch(drive.getPhyDriveType().getValue() )
      {
        case 2:
        case 5:
          imageURL = Resource.getIconURL(driveProfileClass==null? (driveProfileClass=classForName("zaltevo.v1015api00.sam.profile.DriveProfile")):driveProfileClass, "ICON_DRIVE_FIBRE");
          break;
        case 3:
          imageURL = Resource.getIconURL(driveProfileClass==null? (driveProfileClass=classForName("zaltevo.v1015api00.sam.profile.DriveProfile")):driveProfileClass, "ICON_DRIVE_SATA");
          break;
        case 4:
          imageURL = Resource.getIconURL(driveProfileClass==null? (driveProfileClass=classForName("zaltevo.v1015api00.sam.profile.DriveProfile")):driveProfileClass, "ICON_DRIVE_PATA");
          break;
        case 6:
          imageURL = Resource.getIconURL(driveProfileClass==null? (driveProfileClass=classForName("zaltevo.v1015api00.sam.profile.DriveProfile")):driveProfileClass, "ICON_DRIVE_SAS");
          break;
        default:
          imageURL = null;
          break;
      }
      // Also runs with null for unmatched types, so the cell's icon is set to null.
      driveTypeCell.setIconURL(imageURL);
    }

    catch ( Exception iconException )
    {
      imageURL = null;
      Trace.println(79, "Failed to get icon image file: " + iconException.toString() );
    }

    redunantValues.addElement( driveTypeCell );

    // Blank spacer row separating the path and type rows from the speed and identity rows.
    reduntantAttributes.addElement( new DocumentTableCell(" ") );
    redunantValues.addElement( new DocumentTableCell(" ") );

    int driveSpeed = drive.getSpindleSpeed();

    // -1 marks an unknown speed; any other value goes through the RPM message, so 10000 fills its
    // placeholder as the text 10000.
    if ( driveSpeed == -1 )
    {
      spindleSpeedText = Resource.getString( "UNKNOWN" );
    }
    else
    {
      Object[] spindleFormat = new Object[1];

      spindleFormat[0] = Integer.toString(driveSpeed);
      spindleSpeedText = (MessageFormat.format( Resource.getString("DRIVE_SPEED_RPM"), spindleFormat));
    }

    reduntantAttributes.addElement( new DocumentTableCell( Resource.getString("DRIVE_SPINDLE_SPEED") ) );
    redunantValues.addElement( new DocumentTableCell( spindleSpeedText ) );

    reduntantAttributes.addElement( new DocumentTableCell( Resource.getString("DRIVE_CURRENT_DATA_RATE") ) );
    redunantValues.addElement(
      new DocumentTableCell( (SamUtilities.getInterfaceSpeedString(drive.getCurrentSpeed().getValue())) ) );

    reduntantAttributes.addElement( new DocumentTableCell( Resource.getString("DRIVE_PRODUCT_ID") ) );
    redunantValues.addElement( new DocumentTableCell(drive.getProductID()) );

    // Physical drive type 3 is SATA.
    if ( drive.getPhyDriveTypeData().getPhyDriveType().getValue() == 3 )
    {
      // SATA drives show two rows: the drive software version as package version and the ATA disk
      // firmware revision as firmware; other types show the software version as firmware.
      reduntantAttributes.addElement( new DocumentTableCell(
            Resource.getString( "DRIVE_PACKAGE_VERSION" ) ) );

      redunantValues.addElement(
          new DocumentTableCell( drive.getSoftwareVersion() ) );

      reduntantAttributes.addElement( new DocumentTableCell(
            Resource.getString( "DRIVE_FIRMWARE_VERSION" ) ) );

      redunantValues.addElement(
          new DocumentTableCell( drive.getPhyDriveTypeData().getSataDriveAttributes().
                                              getAtaDiskFwRevision() ) );

    }
    else
    {
      reduntantAttributes.addElement( new DocumentTableCell( Resource.getString( "DRIVE_FIRMWARE_VERSION" ) ) );
      redunantValues.addElement( new DocumentTableCell( drive.getSoftwareVersion() ) );
    }

    reduntantAttributes.addElement( new DocumentTableCell( Resource.getString("DRIVE_SERIAL_NUMBER") ) );

    // The serial is trimmed first, so one made only of spaces counts as empty and shows not
    // available; the manufacturer name below is checked untrimmed.
    String serialNumber = drive.getSerialNumber().trim();
    if ( serialNumber.length() > 0 )
    {
      redunantValues.addElement( new DocumentTableCell( serialNumber ) );
    }
    else
    {
      redunantValues.addElement( new DocumentTableCell(Resource.getString("NOT_AVAILABLE")) );
    }

    reduntantAttributes.addElement( new DocumentTableCell( Resource.getString("DRIVE_MANUFACTURER") ) );
    String vendorName = drive.getManufacturer();
    if ( vendorName.length() > 0 )
    {
      redunantValues.addElement( new DocumentTableCell( vendorName ) );
    }
    else
    {
      redunantValues.addElement( new DocumentTableCell(Resource.getString("NOT_AVAILABLE")) );
    }

    // Manufacture dates before January 1985 are treated as not available.
    reduntantAttributes.addElement( new DocumentTableCell( Resource.getString("DRIVE_DATE_CODE") ));
    // Any date below the threshold, including 0, shows not available.
    if(drive.getManufacturerDate() < SECONDS_FROM_1_1_1970_UNTIL_1_1_1985)
    {
      redunantValues.addElement( new DocumentTableCell( Resource.getString("NOT_AVAILABLE") ));
    }
    else
    {
      // Long date style in the default locale but in GMT, so a given timestamp prints the same
      // calendar day in every time zone.
      DateFormat date = DateFormat.getDateInstance( DateFormat.LONG );
      date.setTimeZone( TimeZone.getTimeZone( "GMT" ) );
      // Seconds become milliseconds; the cast to long comes before the multiply, so the product is
      // computed in long arithmetic. For example, 500,000,000 s gives 500,000,000,000 ms, which is
      // beyond the int range.
      redunantValues.addElement( new DocumentTableCell( date.format( new Date( (long)(drive.getManufacturerDate()) * 1000 ) ) ) );
    }

    // Interposer rows exist only for SATA drives whose translator type is not 0.
    if ( drive.getPhyDriveTypeData().getPhyDriveType().getValue() == 3 )
    {
      ScsiToAtaTranslatorData translatorData = drive.getPhyDriveTypeData().getSataDriveAttributes().getTranslatorData();

      int pidType = translatorData.getSatType().getValue();

      // Translator type 0 means no interposer.
      if ( pidType != 0 )
      {

        // A spacer row, then an interposer header row whose value cell is blank.
        reduntantAttributes.addElement( new DocumentTableCell(" ") );
        redunantValues.addElement( new DocumentTableCell(" ") );

        DocumentTableCell interposer = new DocumentTableCell();
        interposer.setText( Resource.getString("PROFILE_INTERPOSER") );
        interposer.setAttributes(1);

        reduntantAttributes.addElement( interposer );
        redunantValues.addElement( new DocumentTableCell(" ") );

        reduntantAttributes.addElement( new DocumentTableCell(Resource.getString("PROFILE_INTERPOSER_BOARD_ID")));

        redunantValues.addElement( new DocumentTableCell(translatorData.getProductId() ) );

        reduntantAttributes.addElement( new DocumentTableCell(Resource.getString("PROFILE_INTERPOSER_VENDOR") ));

        redunantValues.addElement( new DocumentTableCell(translatorData.getVendorId() ) );

        reduntantAttributes.addElement( new DocumentTableCell(Resource.getString( "PROFILE_INTERPOSER_FIRMWARE")) );

        redunantValues.addElement( new DocumentTableCell(translatorData.getProductRevLevel() ) );

        String interposerLocation = "";
        // Translator types 1, 2 and 3 select drive-CRU, controller and enclosure location text;
        // any other non-zero type shows not available.
        switch (pidType)
        {
          case 1:
            interposerLocation = Resource.getString("PROFILE_INTERPOSER_DRIVE_CRU_LOCATION");
            break;

          case 3:
            interposerLocation = Resource.getString("PROFILE_INTERPOSER_ENCLOSURE_LOCATION");
            break;

          case 2:
            interposerLocation = Resource.getString("PROFILE_INTERPOSER_CONTROLLER_LOCATION");
            break;

          default:
            interposerLocation = Resource.getString("NOT_AVAILABLE");
            break;
        }

        reduntantAttributes.addElement( new DocumentTableCell(Resource.getString("PROFILE_INTERPOSER_LOCATION")) );
        redunantValues.addElement( new DocumentTableCell(interposerLocation) );

      }
    }

    // Add the list of information to the table
    DocumentTableCell[][] data2 = new DocumentTableCell[reduntantAttributes.size()][TWO_COLUMNS];
    // Second table, built the same way as the first: one row per attribute/value pair.
    for ( int i = 0; i < reduntantAttributes.size(); i++ )
    {
      data2[i][ATTRIBUTE_COLUMN] = (DocumentTableCell)reduntantAttributes.elementAt(i);
      data2[i][VALUE_COLUMN] = (DocumentTableCell)redunantValues.elementAt(i);
    }
    docWrapper.addTable(data2, ATTRIBUTE_VALUE_COLUMN_WIDTHS );

  }

  // Balances the indent after the heading; with the single-drive constructor the indent stays in
  // effect for whatever the caller writes next.
  if ( m_MultiDriveContext )
  {
    //if multi-drive
    docWrapper.unindent();
  }


 }


  /**
    * Public utility for calculating the drive status from components in the DriveInfo.
    *
    * @param drive The DriveInfo for the drive that the string is calculated for.
    * @return The localized string for the drive status.
    */
  public static String getCalculatedDriveStatusString( DriveInfo drive )
  {
    // Offline takes precedence over impending failure, which takes precedence over the computed
    // status code; an unmatched code gives a single space.
    String status = null;

    if ( drive.getOffline() )
    {
      status = Resource.getString("OFFLINE");
    }
    else if ( drive.getPfa() )
    {
      // PFA reason 2 names the drive as reporter and 3 the controller; any other reason gives the
      // generic impending-failure text.
      if ( drive.getPfaReason().getValue() == 2 )
      {
        status = Resource.getString("IMPENDING_FAILURE_REPORTED_BY_DRIVE");
      }
      else if ( drive.getPfaReason().getValue() == 3 )
      {
        status = Resource.getString("IMPENDING_FAILURE_REPORTED_BY_CONTROLLER");
      }
      else
      {
        status = Resource.getString("IMPENDING_FAILURE");
      }
    }
    else
    {
      //Determine status using the calculated drive status.
      switch(SamUtilities.calculateDriveStatus(drive))
      {
        // Codes are grouped: even codes 0 to 6 read failed and odd codes 1 to 7 optimal, while 16
        // to 22 read bypassed, 32 and 36 unresponsive, 68 and 70 removed, and 128 to 134
        // incompatible.
        case 0:
        case 2:
        case 4:
        case 6:
          status = Resource.getString("FAILED"); 
          break;

        case 1:
        case 3:
        case 5:
        case 7:
          status = Resource.getString("OPTIMAL");
          break;

        case 8:
          status = Resource.getString("REPLACED");
          break;

        case 16:
        case 18:
        case 20:
        case 22:
          status = Resource.getString("BYPASSED");
          break;

        case 32:
        case 36:
          status = Resource.getString("UNRESPONSIVE");
          break;

        case 68:
        case 70:
          status = Resource.getString("REMOVED");
          break;

        case 128:
        case 130:
        case 132:
        case 134:
          status = Resource.getString("INCOMPATIBLE");
          break;

        default:
          status = " ";
          break;
      }
    }

    // Now add any uncertified messages to the status.
    if( drive.getUncertified() && !drive.getInvalidDriveData() )
    {
      // The suffix is added only for drives with valid data, so an optimal uncertified drive gets
      // the optimal text, a space and the uncertified text; the suffix can also follow the
      // single-space default.
      status = status + " " +Resource.getString("UNCERTIFIED");
    }

    return status;
  }

  /*
   * Methods for creating properties tables.
   *
   *
   */

  /*
   * Calculate the drive status.
   */
  private static void addDriveStatusFor ( DriveInfo drive, Vector attributes, Vector values )
  {
    // Adds one status row: a label cell and a value cell, both with attribute 1, where the value
    // holds getCalculatedDriveStatusString and an icon matched on that text. A drive with no tray
    // adds neither cell, which keeps the two lists paired.
    String driveStatusText = Resource.getString("PROFILE_DRIVE_STATUS");
    String iconName = null;
    URL imageURL = null;

    DocumentTableCell status = new DocumentTableCell();

    if ( drive.getLocationInfo().getTrayInfo() == null )
    {
      return;
    }
    status.setText( driveStatusText );
    status.setAttributes(1);
    attributes.add(status);


    DocumentTableCell statusValue = new DocumentTableCell();
    statusValue.setAttributes(1);

    driveStatusText = getCalculatedDriveStatusString(drive);


    statusValue.setText( driveStatusText );

    // The icon is chosen by comparing localized text, so a status carrying the uncertified suffix
    // matches none of these branches and gets no icon; offline and unresponsive also get none.
    if ( driveStatusText.equals(Resource.getString("OPTIMAL")))
    {
      iconName = "ICON_OPTIMAL";
    }
    else if ( driveStatusText.equals(Resource.getString("FAILED")) )
    {
      iconName = "ICON_PROPS_FAILED";
    }
    else if ( driveStatusText.equals(Resource.getString("BYPASSED")) ||
              driveStatusText.equals(Resource.getString("IMPENDING_FAILURE_REPORTED_BY_DRIVE")) ||
              driveStatusText.equals(Resource.getString("IMPENDING_FAILURE_REPORTED_BY_CONTROLLER")) ||
              driveStatusText.equals(Resource.getString("IMPENDING_FAILURE")) )
    {
      iconName = "ICON_PROPS_NEEDATT";
    }
    else if ( driveStatusText.equals(Resource.getString("INCOMPATIBLE")) )
    {
      iconName = "ICON_NEEDATT";
    }
    else if ( driveStatusText.equals(Resource.getString("REPLACED")) )
    {
      iconName = "ICON_PROPS_REPLACED";
      }
    else if ( driveStatusText.equals(Resource.getString("REMOVED")) )
    {
      iconName = "ICON_PROPS_NEEDATT";
    }

    if ( iconName != null )
    {
      try
      {
        imageURL = Resource.getIconURL(driveProfileClass==null? (driveProfileClass=classForName("zaltevo.v1015api00.sam.profile.DriveProfile")): driveProfileClass, iconName);
      }
      catch ( Exception iconException )
      {
        imageURL = null;
        Trace.println(79, "Failed to get icon image file: " + iconException.toString() );
      }
    }
    // The icon is set only when a name was matched and its lookup did not throw.
    if ( imageURL != null )
    {
      statusValue.setIconURL( imageURL );
    }
    values.add( statusValue );
  }

  /*
   * Calculate the drive mode.
   */
  private static void addDriveModeFor ( DriveInfo drive, Vector attributes, Vector values )
  {
    String [] speeds = null;
    String iconName = null;
    URL imageURL = null;

    // Adds the mode row from calculateDriveModeAndIcon; a drive whose status value is 4 gets no
    // mode row and nothing in either list.
    int statusValue = drive.getStatus().getValue();

    if( statusValue == 4 )
    {
      return;
    }

    DocumentTableCell mode = new DocumentTableCell();
    mode.setText( Resource.getString("PROFILE_DRIVE_MODE") );
    mode.setAttributes(1);
    attributes.add(mode);


    DocumentTableCell modeValue = new DocumentTableCell();
    modeValue.setAttributes(1);

    speeds = calculateDriveModeAndIcon(drive);

    iconName = speeds[1]; // Second element is icon name

    modeValue.setText (speeds[0]);

    // Some modes have no icon
    if ( iconName != null )
    {
      try
      {
        imageURL =  Resource.getIconURL(driveProfileClass==null? (driveProfileClass=classForName("zaltevo.v1015api00.sam.profile.DriveProfile")): driveProfileClass, iconName);
      }
      catch ( Exception iconException )
      {
        imageURL = null;
       Trace.println(79, "Failed to get icon image file: " + iconException.toString() );
      }
    }
    if ( imageURL != null )
    {
      modeValue.setIconURL( imageURL );
    }
    values.add(modeValue);
  }

  // Drive mode text and icon name calculation.
  public static String[] calculateDriveModeAndIcon( DriveInfo drive )
  {
    // Returns a two-element array: index 0 is the mode text, index 1 the icon resource name or
    // null. PFA drives use a short mapping of their own; other drives use the full table, and
    // unmatched codes give a single space with no icon.
    String[] tooltipIconName = new String[2];
    String iconName = null;
    String driveStateText = null;

    if ( drive.getPfa() )
    {
      switch( SamUtilities.calculateDriveStatus(drive) )
      {
        case 1:
          driveStateText = Resource.getString("UNASSIGNED");
          iconName = "ICON_DRIVE_UNASSIGNED_IMPENDING_FAILURE";
          break;

        // Under PFA, codes 5 and 8 both read as assigned.
        case 5:
        case 8:
          driveStateText = Resource.getString("ASSIGNED");
          iconName = "ICON_DRIVE_ASSIGNED_IMPENDING_FAILURE";
          break;

        case 3:
          driveStateText = Resource.getString("PROFILE_HOT_SPARE_STANDBY");
          iconName = "ICON_DRIVE_HOTSPARE_STDBY_IMPENDING_FAILURE";
          break;

        case 7:
          driveStateText = Resource.getString("PROFILE_HOT_SPARE_INUSE");
          iconName = "ICON_DRIVE_HOTSPARE_INUSE_IMPENDING_FAILURE";
          break;

        default:
          driveStateText = " ";
          break;
      }
    }
    else
    {
      switch( SamUtilities.calculateDriveStatus(drive) )
      {
        case 0:
        case 32:
          driveStateText = Resource.getString("UNASSIGNED");
          iconName = "ICON_DRIVE_UNASSIGNED_FAILED";
          break;

        case 1:
          driveStateText = Resource.getString("UNASSIGNED");
          iconName = "ICON_UNASSIGNED_OPTIMAL_DRIVE";
          break;

        case 2:
          driveStateText = Resource.getString("PROFILE_HOT_SPARE_STANDBY");
          iconName = "ICON_DRIVE_HOT_SPARE_STDBY_FAILED";
          break;

        case 3:
          driveStateText = Resource.getString("PROFILE_HOT_SPARE_STANDBY");
          iconName = "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL";
          break;

        case 5:
          driveStateText = Resource.getString("ASSIGNED");
          iconName = "ICON_DRIVE_ASSIGNED_OPTIMAL";
          break;

        case 4:
        case 36:
          driveStateText = Resource.getString("ASSIGNED");
          iconName = "ICON_DRIVE_ASSIGNED_FAILED";
          break;

        case 6:
          driveStateText = Resource.getString("PROFILE_HOT_SPARE_INUSE");
          iconName = "ICON_DRIVE_HOT_SPARE_INUSE_FAILED";
          break;

        case 7:
          driveStateText = Resource.getString("PROFILE_HOT_SPARE_INUSE");
          iconName =  "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL";
          break;

        // Without PFA, code 8 reads as assigned but has no icon, so addDriveModeFor skips the
        // lookup.
        case 8:
            driveStateText = Resource.getString("ASSIGNED");
            break;

        case 16:
          driveStateText = Resource.getString("UNASSIGNED");
          iconName =  "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
          break;

        case 18:
          driveStateText = Resource.getString("UNASSIGNED");
          iconName = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
          break;

        case 20:
          driveStateText = Resource.getString("ASSIGNED");
          iconName = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
          break;

        case 22:
          driveStateText = Resource.getString("ASSIGNED");
          iconName = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
          break;

        case 68:
          driveStateText = Resource.getString("ASSIGNED");
          iconName = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
          break;

        case 70:
          driveStateText = Resource.getString("PROFILE_HOT_SPARE_INUSE");
          iconName = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
          break;

        case 128:
          driveStateText = Resource.getString("INCOMPATIBLE");
          iconName = "ICON_DRIVE_UNASSIGNED_BYPASSED";
          break;

        case 130:
          driveStateText = Resource.getString("INCOMPATIBLE");
          iconName = "ICON_DRIVE_HOTSPARE_STDBY_BYPASSED";
          break;

        case 132:
          driveStateText = Resource.getString("INCOMPATIBLE");
          iconName = "ICON_DRIVE_ASSIGNED_BYPASSED";
          break;

        case 134:
          driveStateText = Resource.getString("INCOMPATIBLE");
          iconName = "ICON_DRIVE_HOTSPARE_INUSE_BYPASSED";
          break;

        default:
          driveStateText = " ";
          break;
      }
    }
    tooltipIconName[0] = driveStateText;
    tooltipIconName[1] = iconName;
    return tooltipIconName;

  }


  /*
   * Methods for creating a summary table of all drives.
   *
   *
   */

  /*
   * Get the drive summary table headers.
   */
  private String[] getDriveSummaryTableHeaders()
  {
    // Seven headers, matching the seven entries getDriveSummaryTableRow returns.
    String[] headers = new String[7];

    headers[0] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_1");
    headers[1] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_2");
    headers[2] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_3");
    headers[3] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_4");
    headers[4] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_5");
    headers[5] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_6");
    headers[6] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_7");
    return headers;
  }

  /*
   * Get the table headers for the summary table channel type and port accessibility
   * for each drive.
   */
  private String[] getDriveChannelSummaryTableHeaders()
  {
    // Three headers: the location and the two channel cells of each channel row.
    String[] headers = new String[3];

    headers[0] = Resource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_1");
    headers[1] = Resource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_2");
    headers[2] = Resource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_3");
    return headers;
  }

  private DocumentTableCell[] stringsToTableCells(String[] strings )
  {
    // Wraps each string in a new cell, keeping order and length; the input array is only read.
    DocumentTableCell[] cells = new DocumentTableCell[strings.length];
    for ( int i = 0; i < strings.length; i++ )
    {
      cells[i] = new DocumentTableCell( strings[i] );
    }

    return cells;
  }

  /*
   * Get the drive summary table row.
   */
  private String[] getDriveSummaryTableRow( DriveInfo drive )
  {
    // Fills seven columns: location, status, raw capacity in whole GB, type, current data rate,
    // product ID and firmware. Location here uses getDriveSlotName, while the channel rows use the
    // numeric slot.
    Object[] args = new Object[2];
    String[] driveSummary = new String[7];

    boolean isInvalidDrive = drive.getInvalidDriveData();

    args[0] = Integer.toString( drive.getLocationInfo().getTrayInfo().getTrayId() );
    args[1] = drive.getDriveSlotName();

    driveSummary[0] = MessageFormat.format(Resource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), args);

    // Get the drive status.
    String temporaryString = getCalculatedDriveStatusString(drive);
    driveSummary[1] = temporaryString;

    // Codes 16 and 20 and drives with invalid data blank columns 2 through 5 and keep only the
    // firmware column filled.
    int driveState = SamUtilities.calculateDriveStatus(drive);
    // Bypassed drives and drives with invalid data only show their firmware version.
    if ( driveState == 20 ||
         driveState == 16 ||  isInvalidDrive) 
    {
      driveSummary[2] = " ";
      driveSummary[3] = " ";
      driveSummary[4] = " ";
      driveSummary[5] = " ";
      driveSummary[6] = " ";
      if ( drive.getPhyDriveTypeData().getPhyDriveType().getValue() == 3 )
      {
         driveSummary[6] =  drive.getPhyDriveTypeData().getSataDriveAttributes().getAtaDiskFwRevision();
      }
      else
      {
        driveSummary[6] = drive.getSoftwareVersion();
      }
    }

    else
    {
      // Capacity is forced to gigabytes with no minimum fraction digits.
      DisplayCapacity capacity = new DisplayCapacity(DisplayCapacity.Unit.GB, true);
      capacity.setMinimumFractionDigits(0);
      driveSummary[2] = capacity.format(drive.getRawCapacity());
      driveSummary[3] = SamUtilities.driveTypeValueToString( drive.getPhyDriveType().getValue() );
      driveSummary[4] = SamUtilities.getInterfaceSpeedString(drive.getCurrentSpeed().getValue());
      driveSummary[5] = drive.getProductID();

      if ( drive.getPhyDriveTypeData().getPhyDriveType().getValue() == 3 )
      {
         driveSummary[6] =  drive.getPhyDriveTypeData().getSataDriveAttributes().getAtaDiskFwRevision();
      }
      else
      {
        driveSummary[6] = drive.getSoftwareVersion();
      }
    }
    return driveSummary;
  }

  /*
   * Build a row for the drive summary table channel, type and port accessibility
   * for each drive.
   */
  private String[] getDriveChannelSummaryTableRow( DriveInfo drive )
  {

    // Picks a row builder by interface type: 2 fibre, 4 SAS; 1 and 3 only trace and keep the
    // shared blank row; anything else gets an unknown-channel row.
    String[] driveChannelRow = ROW_DATA_SPACES;

    switch ( drive.getInterfaceType().getDriveType().getValue() )
    {
      case 2:
        driveChannelRow = getFibreRowData( drive );
        break;

      case 4:
        driveChannelRow = getSasRowData( drive );
        break;

      case 3:
      case 1:
         Trace.println(79, "Unhandled drive type returned by CFW.  Type returned = " +
            drive.getInterfaceType().getDriveType().getValue() + "Tray = " + drive.getLocationInfo().getTrayInfo().getTrayId() +
            "Slot = " + drive.getLocationInfo().getSlot());
        break;

      default:
        driveChannelRow = handleInvalidDriveType( drive );
        break;
    }
    return driveChannelRow;
  }

  private String[] getFibreRowData( DriveInfo drive )
  {
    // Column 0 is tray/slot. With two or more addresses, the first two channels fill columns 1 and
    // 2. With one address, column 2 can carry a path-redundancy message instead, and with none,
    // columns 1 and 2 stay null.
    Object[] args = new Object[2];
    String[] driveChannelRow = new String[THREE_COLUMNS];

    args[0] = Integer.toString( drive.getLocationInfo().getTrayInfo().getTrayId() );
    args[1] = Integer.toString( drive.getLocationInfo().getSlot() );
    driveChannelRow[0] = MessageFormat.format(Resource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), args);

    FibreDriveAddress[] addressArray = drive.getInterfaceType().getFibre();

    // Drive has redundant paths
    if ( addressArray.length > 1 )
    {
        driveChannelRow[1] = Integer.toString( addressArray[0].getChannel() );
        driveChannelRow[2] = Integer.toString( addressArray[1].getChannel() );
    }
    else if ( addressArray.length == 1 )
    {
       driveChannelRow[1] = Integer.toString( addressArray[0].getChannel() );
       // Obtain the redundancy string if: 1) the drive has a degraded channel and not
       //                 redundant; 2) the drive does not have the degraded channel but non-redundant;
       boolean isRedundant = drive.getNonRedundantAccess() || drive.getLocationInfo().getTrayInfo().getNonRedundantAccess();
       // isRedundant is true when the drive or its tray reports non-redundant access, the same
       // test as redunantDrive in addDrivePropertiesFor.
       if ( (isRedundant == true) && (drive.getHasDegradedChannel() == true))
       {
          args[0] = Resource.getString("PATH_REDUNDANCY_LOST_AND_DEGRADED");
       }
       else if ( isRedundant == true )
       {
          args[0] = Resource.getString("PATH_REDUNDANCY_LOST");
       }
       else if ( drive.getHasDegradedChannel() == true )
       {
          args[0] = Resource.getString("DEGRADED");
       }

       if( args[0] != null )
       {
         driveChannelRow[2] = MessageFormat.format(Resource.getString("DRIVE_PATH_REDUNDANCY_PARM"), args);
       }
     }
    return driveChannelRow;
  }

  private String[] getSasRowData( DriveInfo drive )
  {
    // Same layout and branching as getFibreRowData, reading channels from the SAS port addresses.
    String[] driveChannelRow = new String[THREE_COLUMNS];
    Object[] args = new Object[2];

    args[0] = Integer.toString( drive.getLocationInfo().getTrayInfo().getTrayId() );
    args[1] = Integer.toString( drive.getLocationInfo().getSlot() );
    driveChannelRow[0] = MessageFormat.format(Resource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), args);

    SasDrivePortAddress[] addressArray = drive.getInterfaceType().getSas().getDrivePortAddresses();

    // Drive has redundant paths
    if ( addressArray.length > 1 )
    {
      driveChannelRow[1] = Integer.toString( addressArray[0].getChannel() );
      driveChannelRow[2] = Integer.toString( addressArray[1].getChannel() );
    }

    else if ( addressArray.length == 1 )
    {
      driveChannelRow[1] = Integer.toString( addressArray[0].getChannel() );


      // Obtain the redundancy string if: 1) the drive has a degraded channel and not
      //                 redundant; 2) the drive does not have the degraded channel but non-redundant;
      boolean isRedundant = drive.getNonRedundantAccess() || drive.getLocationInfo().getTrayInfo().getNonRedundantAccess();
      if( (isRedundant == true) && (drive.getHasDegradedChannel() == true) )
      {
        args[0] = Resource.getString("PATH_REDUNDANCY_LOST_AND_DEGRADED");
      }
      else if ( isRedundant == true )
          {
        args[0] = Resource.getString("PATH_REDUNDANCY_LOST");
      }
      else if ( drive.getHasDegradedChannel() == true )
      {
        args[0] = Resource.getString("DEGRADED");
      }

      if( args[0] != null )
      {
        driveChannelRow[2] = MessageFormat.format(Resource.getString("DRIVE_PATH_REDUNDANCY_PARM"), args);
      }
    }
    return driveChannelRow;
  }

  private String[] handleInvalidDriveType( DriveInfo drive )
  {
    // Row for an unrecognized interface type: the location plus the unknown-channel text in both
    // channel columns, with a trace line naming the type, tray and slot.
    String[] driveChannelRow = new String[THREE_COLUMNS];
    Object[] args = new Object[2];

    args[0] = Integer.toString( drive.getLocationInfo().getTrayInfo().getTrayId() );
    args[1] = Integer.toString( drive.getLocationInfo().getSlot() );
    driveChannelRow[0] = MessageFormat.format(Resource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), args);

    driveChannelRow[1] = Resource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_UNKNOWN");
    driveChannelRow[2] = Resource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_UNKNOWN");

    Trace.println(79, "Unhandled drive type returned by CFW: Type returned = " +
              drive.getInterfaceType().getDriveType().getValue() + ", Tray = " + drive.getLocationInfo().getTrayInfo().getTrayId()
              + ", Slot = " + drive.getLocationInfo().getSlot());
    return driveChannelRow;
  }


    /*
   * Produce the information about which volume groups are not currently
   * covered by a hot spare drive and which drives are reserved for hot
   * spares.
   */
  void appendHotSpareCoverage(StringBuffer buffer)
  {
    // Text form: renders into a fresh wrapper and appends its text to buffer.
    TextDocumentWrapper docWrapper = new TextDocumentWrapper();

    appendHotSpareCoverage(docWrapper);
    buffer.append( docWrapper.getContents().toString() );
  }

  void appendHotSpareCoverage(DocumentWrapper docWrapper)
  {
    HashMap uncoveredVolumeGroups;
    VolumeGroupInfo[] groups;
    HotSpareCoverageList coverage;
    VolumeGroupRef[] vgrs;
    StorageArrayInfo storageArrayInfo;
    Object[] messageArgs = new Object[4];
    int i;
    int j;
    StringBuffer buf = null;

    // Lists the volume groups no hot spare covers, then the spare totals, then each spare with the
    // groups it protects. A failed or null coverage query returns before anything is written.
    storageArrayInfo = m_Facade.getStorageArrayInfo();
    groups = storageArrayInfo.getVolumeGroupInfos();
    try
    {
        coverage = m_Facade.getHotSpareCoverage();
    }
    catch(ManagementOperationFailedException e)
    {
        // The failure is traced only when trace level 79 is active.
        if(Trace.isTracing(79))
        {
            Trace.println(79, "Error retrieving hot spare coverage list in profile.");
        }
        return;
    }

    if(coverage == null)
    {
        return;
    }

    HotSpareCoverage[] coverages = coverage.getHotSpareCoverage();

    // populate map
    uncoveredVolumeGroups = new HashMap();
    // Start by treating every volume group as uncovered: the key is the group reference and the
    // value the group itself.
    for(i = 0; i < groups.length; ++i)
    {
        uncoveredVolumeGroups.put(groups[i].getReference(), groups[i]);
    }

    // Clear the entries for volume groups appearing in coverages.
    for(i = 0; i < coverages.length; ++i)
    {
        vgrs = coverages[i].getVolumeGroupRefList().getVolumeGroupRef();
        for (int vgrsIndex = 0; vgrsIndex < vgrs.length; vgrsIndex++)
        {
            VolumeGroupInfo vgInfo = storageArrayInfo.getVolumeGroupInfoFor(vgrs[vgrsIndex]);
            // A group listed by any coverage keeps its key with a null value, which the loop below
            // treats as covered. With groups A, B and C and one spare covering A and C, only B
            // stays non-null.
            uncoveredVolumeGroups.put(vgInfo.getReference(), null);
        }
    }

    // Set up a buffer for the string.
    Iterator iter = uncoveredVolumeGroups.keySet().iterator();
    buf = new StringBuffer();

    // Are there any volume groups which are not covered? (any non-null
    // values in map).
    boolean firstPass = true;

    // HashMap iteration order is unspecified, so uncovered labels can come out in any order; they
    // are joined with the comma resource.
    while(iter.hasNext())
    {
        VolumeGroupInfo vgi = (VolumeGroupInfo)uncoveredVolumeGroups.get(iter.next());

        if(vgi != null)
        {
            if(firstPass)
            {
                firstPass = false;
            }
            else
            {
                buf.append(Resource.getString("SPECIAL_CHAR_COMMA"));
            }

            buf.append(vgi.getUserAssignedLabel());
        }
    }

    // If there were no uncovered volume groups, then the report
    // is that all groups have a hot spare.
    if(firstPass == true)
    {
        // firstPass is still true when no non-null value was seen, which includes an array with no
        // volume groups.
        messageArgs[0] = Resource.getString("HOT_SPARE_NONE_ALL_GROUPS_PROTECTED");
    }
    else
    {
        messageArgs[0] = buf.toString();
    }

    docWrapper.indent();

    docWrapper.addTextLine(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUPS_NOT_PROTECTED"),messageArgs));

    // Spare totals come from every drive in the array, not from the coverage list.
    appendHotSpareDrivesSummary(docWrapper, storageArrayInfo);
    docWrapper.addNewLine();

    DisplayCapacity capacity = new DisplayCapacity(DisplayCapacity.Unit.GB, true);
    capacity.setMinimumFractionDigits(0);

    // Report each hot spare drive and the volume groups it protects.
    for(i = 0; i < coverages.length; ++i)
    {
        DriveRef ref = coverages[i].getDriveRef();
        vgrs = coverages[i].getVolumeGroupRefList().getVolumeGroupRef();

        // Each coverage entry's drive supplies tray, slot, type and whole-GB capacity for slots 0
        // to 3 of messageArgs.
        DriveInfo di = storageArrayInfo.getDriveInfoFor(ref);

        messageArgs[0] = Integer.toString(di.getLocationInfo().getTrayInfo().getTrayId());
        messageArgs[1] = Integer.toString(di.getLocationInfo().getSlot());
        messageArgs[2] = SamUtilities.driveTypeValueToString(di.getPhyDriveType().getValue());
        messageArgs[3] = capacity.format(di.getRawCapacity());

        // A hot spare that is sparing for a drive is in use; otherwise it is on standby.
        if(di.getSparedForDriveInfo() != null)
        {
            docWrapper.addTextLine(MessageFormat.format(Resource.getString("HOT_SPARE_IN_USE_DETAILS"),messageArgs));

            // In-use spares list their protected groups by sequence number, joined with the comma
            // resource.
            StringBuffer vgSequenceNums = new StringBuffer();
            boolean firstTime = true;
            // This loop outputs the volume group sequence numbers for the volume groups
            // being protected by this in-use hot spare.
            for(j = 0; j < vgrs.length; ++j)
            {
                VolumeGroupInfo vgi = storageArrayInfo.getVolumeGroupInfoFor(vgrs[j]);

                if(firstTime)
                {
                    firstTime = false;
                }
                else
                {
                    vgSequenceNums.append(Resource.getString("SPECIAL_CHAR_COMMA"));
                }
                vgSequenceNums.append(vgi.getSequenceNum());
            }

            docWrapper.indent();
            // Only slot 0 is replaced; slots 1 to 3 still hold this spare's slot, type and
            // capacity when the protected-groups line is formatted.
            messageArgs[0] = vgSequenceNums.toString();
            docWrapper.addTextLine(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), messageArgs));

            // Display the information about which drive is being protected.
            DriveInfo sparedForInfo = di.getSparedForDriveInfo();

            // Slots 0 and 1 now hold the tray and slot of the drive being spared for.
            messageArgs[0] = Integer.toString(sparedForInfo.getLocationInfo().getTrayInfo().getTrayId());
            messageArgs[1] = Integer.toString(sparedForInfo.getLocationInfo().getSlot());

            docWrapper.addTextLine(MessageFormat.format(Resource.getString("HOT_SPARE_IN_USE_SPARING_DETAILS"),messageArgs));
            docWrapper.addNewLine();
            docWrapper.unindent();
        }
        else
        {
            // Assemble text for a standby drive.
            docWrapper.addTextLine(MessageFormat.format(Resource.getString("HOT_SPARE_STANDBY_DETAILS"),messageArgs));

            // Join the user assigned labels of the volume groups covered by this spare.

            StringBuffer vgNames = new StringBuffer();
            // Standby spares list their protected groups by user-assigned label instead of
            // sequence number.
            boolean firstTime = true;

            for(j = 0; j < vgrs.length; ++j)
            {
                VolumeGroupInfo vgi = storageArrayInfo.getVolumeGroupInfoFor(vgrs[j]);

                if(firstTime)
                {
                    firstTime = false;
                }
                else
                {
                    vgNames.append(Resource.getString("SPECIAL_CHAR_COMMA"));
                }

                vgNames.append(vgi.getUserAssignedLabel());
            }

            messageArgs[0] = vgNames.toString();
            docWrapper.indent();

            docWrapper.addTextLine(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUPS_PROTECTED"), messageArgs));
            docWrapper.addNewLine();

            docWrapper.unindent();
        }
    }

  }

    /*
   * Produces a summary of total number drives acting as hot spares
   * for this array as well as how many are active, and how many
   * are on standby.
   */
  static void appendHotSpareDrivesSummary(DocumentWrapper data, StorageArrayInfo storageArrayInfo)
  {
    DriveInfo[] di;
    // Counts drives flagged as hot spares across the array: one with a spared-for drive is in use,
    // otherwise standby. Three spares with one sparing give a total of 3, a standby count of 2 and
    // an in-use count of 1.
    int numInUse = 0;
    int numStandby = 0;
    Object[] messageArgs = new Object[1];
    int i;

    // Row 0 holds standby and row 1 in use; the table sits one level deeper than the total line.
    DocumentTableCell[][] dataArray = new DocumentTableCell[2][2];

    di = storageArrayInfo.getDriveInfos();

    for(i = 0; i < di.length; ++i)
    {
        if(di[i].getHotSpare())
        {
            if(di[i].getSparedForDriveInfo() != null)
            {
                ++numInUse;
            }
            else
            {
                ++numStandby;
            }
        }
    }
    messageArgs[0] = Integer.toString(numInUse + numStandby);
    data.addTextLine(MessageFormat.format(Resource.getString("HOT_SPARE_TOTAL_DRIVES"),messageArgs));
    data.indent();

    dataArray[0][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_HOT_SPARE_STANDBY"));
    dataArray[0][1] = new DocumentTableCell(Integer.toString(numStandby));
    dataArray[1][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_HOT_SPARE_IN_USE"));
    dataArray[1][1] = new DocumentTableCell(Integer.toString(numInUse));

    data.addTable(dataArray, HOT_SPARE_COLUMN_WIDTHS);
    data.unindent();
  }

  /*
   * Build a list of the drive types in the array with the count of each.
   */
  static String getSupportedDriveTypesInArray(DriveInfo[] driveArray)
  {
   // Counts drives by physical type code over the whole array: 1 SCSI, 2 fibre, 3 SATA, 4 PATA, 6
   // SAS, with 5 counted separately and other codes ignored. Non-zero counts are then written in a
   // fixed order, each through its own message.
   int fibreCount   = 0;
   int sataCount    = 0;
   int pataCount    = 0;
   int scsiCount    = 0;
   int otherFibreCount = 0;
   int sasCount     = 0;
   Object[] messageArgs = new Object[1];

   StringBuffer buff   = new StringBuffer();

   for(int i = 0; i < driveArray.length; i++)
   {
     switch(driveArray[i].getPhyDriveType().getValue())
     {
       case 4 :
         pataCount =  pataCount +1;
         break;
       case 3 :
         sataCount =  sataCount +1;
         break;
       case 2 :
         fibreCount =  fibreCount +1;
         break;
       case 5 :
         otherFibreCount =  otherFibreCount +1;
         break;
       case 6 :
         sasCount =  sasCount +1;
         break;
       case 1 :
         scsiCount = scsiCount + 1;
         break;
       default : break;
     }
   }
   if ( fibreCount > 0 )
   {
     messageArgs[0] = Integer.toString(fibreCount);
     buff.append( MessageFormat.format(Resource.getString("DRIVE_TYPE_AND_NUMBER_FIBRE"), messageArgs));

     // A comma follows fibre only when SATA, PATA, SCSI or SAS also has drives; 4 fibre and 2 SAS
     // drives give the fibre text, a comma, then the SAS text.
     if ( sataCount > 0 || pataCount > 0 || scsiCount > 0 || sasCount > 0 )
     {
       buff.append( Resource.getString("SPECIAL_CHAR_COMMA"));
     }
   }

   if ( sataCount > 0 )
   {
     messageArgs[0] = Integer.toString(sataCount);
     buff.append( MessageFormat.format(Resource.getString("DRIVE_TYPE_AND_NUMBER_SATA"), messageArgs));

     if ( pataCount > 0 || scsiCount > 0 || sasCount > 0 )
     {
       buff.append(Resource.getString("SPECIAL_CHAR_COMMA"));
     }
   }

   if ( pataCount > 0 )
   {
     messageArgs[0] = Integer.toString(pataCount);
     buff.append( MessageFormat.format(Resource.getString("DRIVE_TYPE_AND_NUMBER_PATA"), messageArgs));

    if ( scsiCount > 0 || sasCount > 0 )
    {
      buff.append(Resource.getString("SPECIAL_CHAR_COMMA"));
    }
  }
  if ( scsiCount > 0 )
  {
    messageArgs[0] = Integer.toString(scsiCount);
    buff.append( MessageFormat.format(Resource.getString("DRIVE_TYPE_AND_NUMBER_SCSI"), messageArgs));
  }

  if ( sasCount > 0 )
  {
    messageArgs[0] = Integer.toString(sasCount);
    buff.append( MessageFormat.format(Resource.getString("DRIVE_TYPE_AND_NUMBER_SAS"), messageArgs));
  }

  if ( otherFibreCount > 0 )
  {
    // Type 5 drives are reported last, with the same fibre message as type 2.
    messageArgs[0] = Integer.toString(otherFibreCount);
    buff.append( MessageFormat.format(Resource.getString("DRIVE_TYPE_AND_NUMBER_FIBRE"), messageArgs));
  }
  return buff.toString();

  }  // End getSupportedDriveTypesInArray

static Class classForName(String className) {
    try { 
        // Loads a class by name for the icon lookups and rethrows a ClassNotFoundException as a
        // NoClassDefFoundError, so callers need no checked-exception handling.
        return Class.forName(className); 
    } catch(ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage()); 
    }
}

}
