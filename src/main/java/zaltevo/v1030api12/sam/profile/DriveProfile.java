/*
 * Renders the drive part of a storage array profile as text: a drive summary with counts, a type
 * breakdown, a drive table and a channel table, a hot spare coverage report, and per-drive
 * attribute tables. Drive data comes from the StorageArrayFacade's StorageArrayInfo. buildDrives
 * filters the drives and sorts them by tray and then slot, and as a side effect it raises the
 * certified and uncertified counters that the notes and summary print later. Output goes into a
 * DocumentWrapper; the text overloads use a fresh TextDocumentWrapper and return its contents or
 * append them to a StringBuffer. Callers that print counts need buildDrives to have run on the
 * same instance first, and any method that reaches m_Facade needs the constructor that takes a
 * facade.
 */
package zaltevo.v1030api12.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.DocumentTableCell;
import zaltevo.v1030api12.shared.DocumentWrapper;
import zaltevo.v1030api12.shared.TextDocumentWrapper;
import zaltevo.v1030api12.shared.TextTablePrinter;
import zaltevo.v1030api12.symbol.Convert;
import zaltevo.v1030api12.symbol.DriveRef;
import zaltevo.v1030api12.symbol.FibreDriveAddress;
import zaltevo.v1030api12.symbol.HotSpareCoverage;
import zaltevo.v1030api12.symbol.HotSpareCoverageList;
import zaltevo.v1030api12.symbol.SasDrivePortAddress;
import zaltevo.v1030api12.symbol.ScsiToAtaTranslatorData;
import zaltevo.v1030api12.symbol.VolumeGroupRef;

import java.net.URL;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Vector;

/*
 * Generates drive profiles
 */
public class DriveProfile
{
  /**
   * Manufacturer dates (in seconds since January 1, 1970) below this value
   * are treated as not available.
   */
  private static final long SECONDS_FROM_1_1_1970_UNTIL_1_1_1985 = 476085600;  

  // Just to make code more readable.
  private final static int TWO_COLUMNS = 2;

  /**
   * Column indexes into each two-column attribute/value row that addDrivePropertiesFor assembles
   * from its parallel name and value vectors.
   */
  private final static int ATTRIBUTE_COLUMN = 0;
  private final static int VALUE_COLUMN = 1;

  /**
   * Widths passed with every attribute/value table written in this class: the first entry is for
   * the attribute name column and the second for the value column.
   */
  private final static int ATTRIBUTE_VALUE_COLUMN_WIDTHS[] = { 45, 30 };     

  /**
   * Column count and column indexes for the fibre port, channel and ID table built in
   * addDrivePropertiesFor.
   */
  private final static int THREE_COLUMNS = 3;

  private final static int PORT_COLUMN = 0;
  private final static int CHANNEL_COLUMN = 1;
  private final static int ID_COLUMN = 2;
  /**
   * Widths handed to doc.addTable for the fibre port table and for the SAS port table.
   */
  private final static int PORT_CHANNEL_ID_COLUMN_WIDTHS[] = { 20, 20, 20 };

  /**
   * Widths for the two-row standby/in-use count table written by appendHotSpareDrivesSummary.
   */
  private final static int HOT_SPARE_COLUMN_WIDTHS[] = { 10, 10 };

  /** Default (blank) data for a row of the drive channel table. */
  private final static String ROW_DATA_SPACES[] = { " ", " ", " " };

  /**
   * Source of all array-wide data, such as the drive list, volume groups and hot spare coverage.
   * It is null when the object is built with the no-argument constructor.
   */
  private StorageArrayFacade m_Facade;
  /**
   * Both counters start at zero and are only ever increased, inside buildDrives. After several
   * buildDrives calls on one instance they hold the total over all of those calls. Drives flagged
   * with invalid drive data are counted in neither counter.
   */
  private int m_UncertifiedDriveCount = 0; // used when building Drive section of profile
  private int m_CertifiedDriveCount = 0;
  /**
   * When true, addDrivePropertiesFor removes the indent it added for its tables, so consecutive
   * drive blocks start at the same level.
   */
  private boolean m_MultiDriveContext = false;
  
  /**
   * Facade-backed constructor for whole-array sections. It starts in multi-drive mode, so each
   * drive block restores its indentation after the second table.
   */
  DriveProfile(StorageArrayFacade facade)
  {
    m_Facade = facade;
    m_MultiDriveContext = true;
  } 

  /**
   * With no facade, only methods that never touch m_Facade work, such as buildDriveProfileFor and
   * buildDriveSummaryProfileFor. buildDrives, addDriveSummary and appendHotSpareCoverage
   * dereference m_Facade.
   */
  public DriveProfile()
  {
    m_Facade = null;
    m_MultiDriveContext = false;
  }

  /**
   * This method builds a section for all drives defined by the passed in driveType
   *
   * @param bfr - StringBuffer to append the section to
   * @param driveType - all drives of the specified type will be included in this section
   */
  void buildDriveSection(StringBuffer bfr, int driveType)
  {
    // buildDrives has to run before the section is built, because it sets the uncertified count
    // that the notes block and summary test.
    Vector drives = buildDrives (driveType);
    TextDocumentWrapper doc = new TextDocumentWrapper();
    
    // When no drive matches, the only output is the localized "no drives for this type" message,
    // formatted with the type's short name.
    if (drives.size() > 0)
    {     
      buildDriveSection (doc, drives);
      bfr.append(doc.getContents().toString());
    }
    else
    {
      Object[] args = new Object[1];

      args[0] = SamUtilities.driveTypeValueToString(driveType);
      bfr.append(MessageFormat.format(Resource.getString ("PROFILE_NO_DRIVES_FOR_SPECIFIED_TYPE"), args));
    } 
  }
  
  /**
  * This method builds a section for all drives defined by the passed in driveType
  *
  * @param doc - document to add the section to
  * @param driveType - all drives of the specified type will be included in this section
  */
  void buildDriveSection(DocumentWrapper doc, int driveType)
  {
    Vector drives = buildDrives (driveType);
    buildDriveSection (doc, drives);
  }

  /**
   * This method builds a section for all drives
   *
   * @param doc - document to add the section to
   */
  void buildDriveSection(DocumentWrapper doc)
  {
    // Type 0 is the value buildDrives treats as "every drive type".
    Vector drives = buildDrives (0);
    buildDriveSection (doc, drives);
  }

  /**
   * This method builds a section of drives from a vector of DriveInfos
   *
   * @param doc - document to add the section to
   * @param drives - the vector of DriveInfos corresponding to the drives in this section
   */
  void buildDriveSection(DocumentWrapper doc, Vector drives)
  {
    // Saved so the caller's level can be restored at the end, whatever indents the subsections
    // leave behind.
    int initialIndentationLevel = doc.getIndentationLevel();
    
    doc.addTextLine(Resource.getString("PROFILE_DRIVES"));
    doc.addNewLine();
    // The notes block appears only after buildDrives has counted at least one uncertified drive.
    // Exactly one such drive selects the singular message, and two or more select the plural.
    if (m_UncertifiedDriveCount > 0)
    {
      doc.addTextLine(Resource.getString ("PROFILE_NOTES"));
      doc.indent();
      if (m_UncertifiedDriveCount > 1)
      {
        doc.addTextLine(Resource.getString ("PROFILE_UNCERTIFIED_DRIVES"));
      }
      else
      {
        doc.addTextLine(Resource.getString ("PROFILE_UNCERTIFIED_DRIVE"));
      }
      doc.addNewLine();
      doc.unindent ();
    }    
    
    // drive summary subsection
    addDriveSummary(drives, doc);
    doc.addNewLine();
    
    // hot spare coverage subsection
    doc.addTextLine(Resource.getString ("PROFILE_HOT_SPARE_COVERAGE_SUBSECTION"));
    // If the coverage list can't be fetched or is null, nothing is written under this heading
    // apart from the blank line that follows.
    appendHotSpareCoverage (doc);
    doc.addNewLine();
    
    // drive details subsection
    doc.addTextLine(Resource.getString ("PROFILE_DETAILS_SUBSECTION"));
    
    // the properties of each drive are unindented again after they are added
    m_MultiDriveContext = true;
    
    // Each drive block is followed by a blank line. A drive that addDrivePropertiesFor writes
    // nothing for still gets this blank line; that happens when the drive has no tray information,
    // or has invalid data and a status other than 6.
    for (int i = 0; i < drives.size (); i++)
    {
      addDrivePropertiesFor ((DriveInfo)drives.elementAt (i), doc);
      doc.addNewLine();
    }
    
    // Restores the entry level, because the hot spare report and the drive blocks can leave extra
    // indents on doc.
    doc.setIndentationLevel (initialIndentationLevel);
  }

  /**
   * Builds only the summary subsection into a fresh text document and returns its text. The counts
   * shown come from the buildDrives call here plus any earlier calls on this instance.
   */
  String buildDriveSummary(int driveType)
  {
    Vector drives = buildDrives (driveType);

    TextDocumentWrapper doc = new TextDocumentWrapper();
    
    addDriveSummary(drives, doc);
    
    return doc.getContents().toString();
  }
  
  /**
   * Same as the overload above, but for a list the caller supplies. A null list makes
   * addDriveSummary fetch every drive itself.
   */
  String buildDriveSummary(Vector drives)
  {
    TextDocumentWrapper doc = new TextDocumentWrapper();
    
    addDriveSummary(drives, doc);
    
    return doc.getContents().toString();
  }

  private void addDriveSummary(Vector drives, DocumentWrapper doc)
  {
    int initialIndentationValue = doc.getIndentationLevel();  
    
    // A null list falls back to every drive with status and tray filtering. That call also adds to
    // the certified and uncertified counters.
    if (drives == null)
    {
      drives = buildDrives (0); 
    }
    
    doc.addTextLine(Resource.getString ("PROFILE_SUMMARY_SUBSECTION"));
    doc.indent (); // lvl 2
    // The drive count is the size of the filtered list. The type breakdown below is computed over
    // every drive the array reports, including drives that buildDrives drops.
    doc.addTextLine(MessageFormat.format(Resource.getString ("PROFILE_NUM_DRIVES"), new Object[] {Integer.valueOf (drives.size())}));
    // The certified/uncertified split is shown only once at least one uncertified drive has been
    // counted. Both figures are read from the instance counters, not recounted from this list.
    if (m_UncertifiedDriveCount > 0)
    {
      doc.indent (); // lvl 3
      doc.addTextLine(MessageFormat.format(Resource.getString ("PROFILE_NUM_CERTIFIED_DRIVES"), new Object[] {Integer.valueOf (m_CertifiedDriveCount)}));
      doc.addTextLine(MessageFormat.format(Resource.getString ("PROFILE_NUM_UNCERFIED_DRIVES"), new Object[] {Integer.valueOf (m_UncertifiedDriveCount)}));   
      doc.unindent (); // lvl 2
    }
    doc.indent (); // lvl 3
    doc.addTextLine(MessageFormat.format(Resource.getString ("SUPPORTED_DRIVE_TYPES"), new Object[] {getSupportedDriveTypesInArray (m_Facade.getStorageArrayInfo().getDriveInfos())}));
    doc.unindent (); // lvl 2
    doc.addNewLine();
    
    // Drives
    doc.addTextLine(Resource.getString("PROFILE_DRIVES_BASIC"));    
    // Each drive supplies a seven-cell row matching the seven headers. The preallocated inner
    // arrays are simply replaced row by row.
    DocumentTableCell driveTableHeaders[] = stringsToTableCells(getDriveSummaryTableHeaders());
    DocumentTableCell driveTableData[][] = new DocumentTableCell[drives.size()][driveTableHeaders.length];
    for (int i = 0; i < drives.size(); i++)
    {
      driveTableData[i] = stringsToTableCells(getDriveSummaryTableRow((DriveInfo)drives.elementAt(i)));
    }
    doc.indent (); // lvl 3
    doc.addTable(driveTableHeaders, driveTableData, Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
    doc.unindent (); // lvl 2
    
    doc.addNewLine();
    
    // Drive Channels
    doc.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNELS"));    
    // Channel rows come from getDriveChannelSummaryTableRow, which picks a fibre, SAS, blank or
    // unknown-type row depending on the interface drive type.
    DocumentTableCell driveChannelTableHeaders[] = stringsToTableCells(getDriveChannelSummaryTableHeaders());
    DocumentTableCell driveChannelTableData[][] = new DocumentTableCell[drives.size()][driveChannelTableHeaders.length];
    for (int i = 0; i < drives.size(); i++)
    {
      driveChannelTableData[i] = stringsToTableCells(getDriveChannelSummaryTableRow((DriveInfo)drives.elementAt(i)));
    }
    doc.indent (); // lvl 3
    doc.addTable(driveChannelTableHeaders, driveChannelTableData, Profile.SUMMARY_DRIVE_CHANNEL_MAX_COLUMN_WIDTH);
    doc.unindent (); // lvl 2
    
    doc.addNewLine(); // finish with an extra new line 
    
    // Puts the caller's level back even though each indent above already has a matching unindent.
    doc.setIndentationLevel(initialIndentationValue);
  }
  
  /**
   * Renders one drive's summary row under the summary headers with TextTablePrinter instead of a
   * DocumentWrapper, so it needs no facade and leaves the counters untouched.
   */
  String buildDriveSummaryProfileFor(DriveInfo drive)
  {
    StringBuffer sb = new StringBuffer();
    
    TextTablePrinter table = new TextTablePrinter(getDriveSummaryTableHeaders());
    table.setMaxColWidths(Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
    table.setIndentation(3); // this number is the number of spaces to add to 
                             // the start of each line in the text table.  It gives a more readable view
    table.addRowData(getDriveSummaryTableRow(drive));
      
    sb.append(table.getTableData());
    
    return sb.toString();
  }
  
  private Vector buildDrives(int driveType)
  {
    // Every drive the array reports is examined. Only drives that pass the status, tray and type
    // checks are counted and placed into the sorted result.
    DriveInfo driveInfos[] = m_Facade.getStorageArrayInfo().getDriveInfos();
    Vector drives = new Vector();

    // loop through all of the drives
    for (int i = 0; i < driveInfos.length; i++)
    {
      // The status and tray checks come before anything else, so skipped drives are neither
      // counted nor sorted. The sort below needs getTrayInfo() to be non-null.
      int driveStatus = driveInfos[i].getStatus().getValue();
      // skip drives with status 6 and drives missing tray information
      if (driveStatus != 6 && driveInfos[i].getLocationInfo().getTrayInfo() != null)
      {
        // driveType 0 selects all drives
        if (driveType == 0 || driveInfos[i].getPhyDriveType().getValue() == driveType)
        {
          // Drives with invalid drive data still enter the list, but they are left out of both
          // counters.
          if (!driveInfos[i].getInvalidDriveData())
          {
            if (driveInfos[i].getUncertified ())
            {
              m_UncertifiedDriveCount++;
            }
            else
            {
              m_CertifiedDriveCount++;
            }
          }
          
          // place the current drive into its sorted position inside drives vector
          // drives will be sorted first by tray, then by slot
          int j;
          // This is an insertion sort. The drive goes in front of the first listed drive that has
          // a larger tray ID, or the same tray and a larger slot. For example, drives arriving as
          // tray 0 slot 2, tray 1 slot 1, and tray 0 slot 1 end up ordered (0,1), (0,2), (1,1). A
          // drive with the same tray and slot as one already listed goes after it.
          int driveTrayId = driveInfos[i].getLocationInfo().getTrayInfo().getTrayId();
          for (j = 0; j < drives.size(); j++)
          {
            int elementTrayId = ((DriveInfo)drives.elementAt (j)).getLocationInfo().getTrayInfo().getTrayId();
            if ((driveTrayId < elementTrayId) || 
                ((driveTrayId == elementTrayId) && (driveInfos[i].getLocationInfo().getSlot() < ((DriveInfo)drives.elementAt (j)).getLocationInfo().getSlot())))
            {
              drives.insertElementAt (driveInfos[i], j);
              break;
            }
          }
          // if j (element number) == size of vector then the current processing drive belongs at
          // the end of the vector, add it to the end
          if (j == drives.size())
          {
            // Reached only when the scan found no later drive, so j equals the size and the drive
            // belongs at the end.
            drives.addElement(driveInfos[i]);
          }
        }
      }
    }

    return drives;
  }

  /**
   * Generates a string that is a profile of the passed in drive.
   *
   * @param driveInfo - the DriveInfo corresponding to the drive that the profile is based on
   * @return - a String describing the passed in DriveInfo
   */
  String buildDriveProfileFor(DriveInfo driveInfo)
  {
    TextDocumentWrapper doc = new TextDocumentWrapper();
    
    // With a fresh document, an indent left behind in single-drive mode affects only this returned
    // text.
    addDrivePropertiesFor(driveInfo, doc);
    
    doc.addNewLine();
    return doc.getContents().toString();
  }

  /**
   * Writes one drive's header line and its attribute/value tables, with a port table or channel/ID
   * line in between chosen by interface type. The first table holds status and mode and, for
   * drives whose status is not 6, capacities, world wide name and volume group. The second holds
   * redundancy, type, speeds, versions, serial, manufacturer, date and any SATA interposer
   * details. Nothing at all is written for drives without tray information.
   */
  public void addDrivePropertiesFor(DriveInfo driveInfo, DocumentWrapper doc)
  {
    Object[] parmData = new Object[TWO_COLUMNS];
    int row = 0;
    DocumentTableCell attributeValueTable[][];
    Vector attributeNameColumn = new Vector();
    Vector valueColumn = new Vector();
    
    int driveStatus = driveInfo.getStatus().getValue();
    boolean hasMissingData = driveInfo.getInvalidDriveData();

    // Ignore drives without tray information
    if (driveInfo.getLocationInfo().getTrayInfo() == null)
    {
      return;
    }
    
    // Drives with status 6 still get the header line and the first table, but only the status and
    // mode rows, and they stop after that table.
    boolean missing = driveStatus == 6;
    
    // Drives with invalid data are skipped entirely unless their status is 6, which matches how
    // the summary counters ignore them.
    if (hasMissingData && (!missing))
    {
      return;
    }

    // Positions
    parmData[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
    parmData[1] = driveInfo.getPositionName();
    doc.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_AT"), parmData), 1);

    // The blank line keeps the header line apart from the table that follows.
    doc.addTextLine(" "); // put in a blank line between the header and the table    
    // The matching unindent is at the end of the method and runs only when m_MultiDriveContext is
    // true.
    doc.indent(); // to indent the table
    
    // Tray information was checked above, so addDriveStatusFor adds a name cell and a value cell
    // here.
    addDriveStatusFor(driveInfo, attributeNameColumn, valueColumn);
    
    // One blank cell object is added to both columns to form a spacer row between status and mode.
    DocumentTableCell blankCell = new DocumentTableCell();
    attributeNameColumn.add(blankCell);
    valueColumn.add(blankCell);
    
    // addDriveModeFor adds to both columns or to neither, so the two vectors keep equal length for
    // the merge below.
    addDriveModeFor(driveInfo, attributeNameColumn, valueColumn);
    
    if (!missing)
    {
      attributeNameColumn.addElement(new DocumentTableCell(Resource.getString("DRIVE_RAW_CAPACITY")));
      valueColumn.addElement(new DocumentTableCell(new DisplayCapacity (driveInfo.getRawCapacity(), true).toString()));

      attributeNameColumn.addElement(new DocumentTableCell(Resource.getString("DRIVE_USABLE_CAPACITY")));
      valueColumn.addElement(new DocumentTableCell(new DisplayCapacity (driveInfo.getUsableCapacity(), true).toString()));

      attributeNameColumn.addElement(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_WW_NAME")));
      DocumentTableCell wwNameCell = new DocumentTableCell();
      byte wwn[] = driveInfo.getWorldWideName ();
      // A null or zero-length world wide name shows the not-available text instead of the
      // colon-separated hex form.
      if ((wwn != null) && (wwn.length != 0))
      {
        wwNameCell.setText(Convert.toHexWithColonSeparator(wwn));
      }
      else
      {
        wwNameCell.setText(Resource.getString ("NOT_AVAILABLE"));
      }
      valueColumn.addElement(wwNameCell);

      attributeNameColumn.addElement(new DocumentTableCell(Resource.getString("PROFILE_ASSOCIATED_GROUP")));
      DocumentTableCell associatedGroupCell = new DocumentTableCell();
      // A drive with no volume group info shows the localized "none" text instead of a label.
      if (driveInfo.getVolumeGroupInfo () != null)
      {
        associatedGroupCell.setText(driveInfo.getVolumeGroupInfo ().getUserAssignedLabel());
      }
      else
      {
        associatedGroupCell.setText(Resource.getString ("NONE"));
      }
      valueColumn.addElement (associatedGroupCell);
    }

    // merge the attribute name and value columns into a table that the
    // doc can process
    attributeValueTable = new DocumentTableCell[attributeNameColumn.size()][TWO_COLUMNS];
    // The vectors were filled in lockstep, so row r pairs the r-th name cell with the r-th value
    // cell.
    for (int r = 0; r < attributeNameColumn.size(); ++r)
    {
      attributeValueTable[r][ATTRIBUTE_COLUMN] = (DocumentTableCell)attributeNameColumn.elementAt(r);
      attributeValueTable[r][VALUE_COLUMN] = (DocumentTableCell)valueColumn.elementAt(r);
    }
    doc.addTable(attributeValueTable, ATTRIBUTE_VALUE_COLUMN_WIDTHS);
    
    // Drives with status 6 end here, after the first table.
    if (missing)
    {
      return;
    }

    attributeNameColumn.clear ();
    valueColumn.clear();

    // The port section depends on the interface drive type. Value 2 builds a port/channel/ID
    // table, 4 builds a port/channel table, and 1 writes a single channel/ID line. Any other value
    // writes nothing here.
    switch (driveInfo.getInterfaceType().getDriveType().getValue())
    {
    case 2: // fibre
      FibreDriveAddress fibreDriveAddress[] = driveInfo.getInterfaceType().getFibre ();
      // The table has one extra row for the headers. The port column is the array index, so with
      // two addresses the rows read "0" and "1", each followed by its channel and its loop ID
      // formatted by SamUtilities.idToString.
      DocumentTableCell fibreTableData[][] = new DocumentTableCell[fibreDriveAddress.length + 1][THREE_COLUMNS];

      // ports/channels/ids header    
      fibreTableData[row][PORT_COLUMN] = new DocumentTableCell(Resource.getString("DRIVE_PORT"));
      // Header cells get attribute value 1, the same value given to the status and mode cells.
      fibreTableData[row][PORT_COLUMN].setAttributes(1);
      fibreTableData[row][CHANNEL_COLUMN] = new DocumentTableCell(Resource.getString("DRIVE_CHANNEL"));
      fibreTableData[row][CHANNEL_COLUMN].setAttributes(1);
      fibreTableData[row][ID_COLUMN] = new DocumentTableCell(Resource.getString("DRIVE_ID"));
      fibreTableData[row][ID_COLUMN].setAttributes(1);
      
      for (int i = 0, r = row + 1; i < fibreDriveAddress.length; i++, r++)
      {
        int chan = fibreDriveAddress[i].getChannel ();
        String id = SamUtilities.idToString(fibreDriveAddress[i].getLoopID ());      

        fibreTableData[r][PORT_COLUMN] = new DocumentTableCell(Integer.toString(i));
        fibreTableData[r][CHANNEL_COLUMN] = new DocumentTableCell(Integer.toString(chan));
        fibreTableData[r][ID_COLUMN] = new DocumentTableCell(id);
      }
      doc.addNewLine();
      doc.addTable(fibreTableData, PORT_CHANNEL_ID_COLUMN_WIDTHS);
      doc.addNewLine();
      break;

    case 4: // SAS
      DocumentTableCell sasTableData[][] = null;
      SasDrivePortAddress sasDrivePortAddress[] = driveInfo.getInterfaceType ().getSas().getDrivePortAddresses ();
      DocumentTableCell sasHeaderData[] = new DocumentTableCell[2];

      // ports/channels header    
      sasHeaderData[0] = new DocumentTableCell(Resource.getString("DRIVE_PORT"));
      sasHeaderData[1] = new DocumentTableCell(Resource.getString("DRIVE_CHANNEL"));
      sasTableData = new DocumentTableCell[sasDrivePortAddress.length + 1][2];
      // The header array becomes row 0, and data rows start at 1. As with fibre, ports are
      // numbered by array index rather than read from the address.
      sasTableData[0] = sasHeaderData;
      
      // port and channel data
      for (int i = 0, r = row + 1; i < sasDrivePortAddress.length; i++ , r++)
      {
        int chan = sasDrivePortAddress[i].getChannel ();

        sasTableData[r][0] = new DocumentTableCell(Integer.toString(i));
        sasTableData[r][1] = new DocumentTableCell(Integer.toString(chan));
      }
      doc.addNewLine();
      doc.addTable(sasTableData, PORT_CHANNEL_ID_COLUMN_WIDTHS);
      doc.addNewLine();
      break;

    case 1: // SCSI
      // The single channel and ID are written as one formatted text line rather than a table.
      parmData[0] = Integer.toString(driveInfo.getInterfaceType().getScsi().getChannel());
      parmData[1] = Integer.toString(driveInfo.getInterfaceType().getScsi().getId());
      doc.addTextLine(MessageFormat.format(Resource.getString ("PROFILE_DRIVE_CHANNEL_ID"), parmData));
      break;

    }
    
    // A fresh pair of vectors collects the second table. Names and values are again appended in
    // lockstep.
    Vector driveAttributeNames = new Vector ();
    Vector driveAttributeValues = new Vector ();
    
    // Redundancy
    boolean nonRedundantAccess = (driveInfo.getNonRedundantAccess() || driveInfo.getLocationInfo().getTrayInfo().getNonRedundantAccess());
    
    DocumentTableCell redundantCell = new DocumentTableCell ();
    redundantCell.setAttributes (1);
    String redundantStatus;
    // There are four outcomes: redundancy lost and degraded, lost only, degraded only, or OK. Only
    // the OK case resets the cell attribute to 0; the other three keep the 1 set above.
    if (nonRedundantAccess && driveInfo.getHasDegradedChannel ())
    {
      redundantStatus = Resource.getString ("PATH_REDUNDANCY_LOST_AND_DEGRADED");
    }
    else if (nonRedundantAccess)
    {
      redundantStatus = Resource.getString ("PATH_REDUNDANCY_LOST");
    }
    else if (driveInfo.getHasDegradedChannel ())
    {
      redundantStatus = Resource.getString ("DEGRADED");
    }
    else
    {
      redundantStatus = Resource.getString ("OK");
      redundantCell.setAttributes (0);
    }
    driveAttributeNames.addElement(new DocumentTableCell(Resource.getString ("DRIVE_PATH_REDUNDANCY")));
    redundantCell.setText (redundantStatus);
    
    // The redundancy-lost icon is attached only when access through the drive or its tray is
    // non-redundant. A failed icon lookup is traced, and the cell keeps its text without an icon.
    if (nonRedundantAccess)
    {
      try
      {
        redundantCell.setIconURL (Resource.getIconURL(DriveProfile.class, "ICON_DRIVE_PATH_REDUNDANCY_LOST"));
      }
      catch (Exception ex)
      {
        Trace.println(79, "Failed to get icon image file: " + ex.toString());
      } 
    }
    
    driveAttributeValues.addElement(redundantCell);

    // Physical Drive type
    String physicalDriveType = SamUtilities.driveTypeValueToLongFormatString(driveInfo.getPhyDriveType().getValue());
    driveAttributeNames.addElement(new DocumentTableCell(Resource.getString ("DRIVE_PHYSICAL_TYPE")));
    DocumentTableCell physicalDriveTypeCell = new DocumentTableCell();
    physicalDriveTypeCell.setText (physicalDriveType);
    
    try
    {
      URL iconURL = null;
      // Load image for physical drive type
      switch(driveInfo.getPhyDriveType().getValue())
      {
      // Types 2 and 5 share the fibre icon. A type not listed leaves iconURL null, and that null
      // is still passed to setIconURL.
      case 2:
      case 5:
        iconURL = Resource.getIconURL(DriveProfile.class, "ICON_DRIVE_FIBRE");
        break;

      case 3:
        iconURL = Resource.getIconURL(DriveProfile.class, "ICON_DRIVE_SATA");
        break;

      case 6:
        iconURL = Resource.getIconURL(DriveProfile.class, "ICON_DRIVE_SAS");
        break;

      case 4:
        iconURL = Resource.getIconURL(DriveProfile.class, "ICON_DRIVE_PATA");
        break;
      }

      physicalDriveTypeCell.setIconURL (iconURL);
    }
    catch (Exception ex)
    {
      Trace.println(79, "Failed to get icon image file: " + ex.toString());
    } 
    driveAttributeValues.addElement(physicalDriveTypeCell);
    
    // spindle speed
    driveAttributeNames.addElement(new DocumentTableCell(" "));
    // Spacer row separating type from the speed and version rows.
    driveAttributeValues.addElement(new DocumentTableCell(" "));
    int spindleSpeed = driveInfo.getSpindleSpeed();
    String spindleSpeedString;
    
    // -1 is the value shown as unknown. Any other value, including 0, is formatted through the RPM
    // message.
    if (spindleSpeed == -1)
    {
      spindleSpeedString = Resource.getString ("UNKNOWN");
    }
    else
    {
      spindleSpeedString = MessageFormat.format (Resource.getString("DRIVE_SPEED_RPM"), new Object[] { Integer.valueOf(spindleSpeed) });
    }
    driveAttributeNames.addElement(new DocumentTableCell(Resource.getString ("DRIVE_SPINDLE_SPEED")));
    driveAttributeValues.addElement(new DocumentTableCell(spindleSpeedString));

    // interfaceSpeed
    String interfaceSpeed = SamUtilities.getInterfaceSpeedString(driveInfo.getCurrentSpeed().getValue());        
    driveAttributeNames.addElement(new DocumentTableCell(Resource.getString("DRIVE_CURRENT_DATA_RATE")));
    driveAttributeValues.addElement(new DocumentTableCell(interfaceSpeed));

    // productID
    String vendorString = driveInfo.getProductID();        
    driveAttributeNames.addElement(new DocumentTableCell(Resource.getString("DRIVE_PRODUCT_ID")));
    driveAttributeValues.addElement(new DocumentTableCell(vendorString));

    // softwareVersion
    if (driveInfo.getPhyDriveTypeData().getPhyDriveType().getValue() == 3)
    {
      // For SATA drives the software version is shown as the package version
      // and the ATA disk firmware revision as the firmware version.
      String packageSoftwareVerion = driveInfo.getSoftwareVersion();
      driveAttributeNames.addElement(new DocumentTableCell(Resource.getString ("DRIVE_PACKAGE_VERSION")));
      driveAttributeValues.addElement(new DocumentTableCell(packageSoftwareVerion));
      
      String firmwareVersion = driveInfo.getPhyDriveTypeData().getSataDriveAttributes().getAtaDiskFwRevision();
      driveAttributeNames.addElement(new DocumentTableCell(Resource.getString ("DRIVE_FIRMWARE_VERSION")));
      driveAttributeValues.addElement(new DocumentTableCell(firmwareVersion));
    }
    else
    {
      // Every non-SATA drive gets a single version row, labelled firmware version and filled from
      // getSoftwareVersion.
      String softwareVersion = driveInfo.getSoftwareVersion();
      driveAttributeNames.addElement(new DocumentTableCell(Resource.getString ("DRIVE_FIRMWARE_VERSION")));
      driveAttributeValues.addElement(new DocumentTableCell(softwareVersion));
    }

    // serialNumber
    driveAttributeNames.addElement(new DocumentTableCell(Resource.getString("DRIVE_SERIAL_NUMBER")));
    // The serial is trimmed before the emptiness test, so an all-blank serial shows as not
    // available, and the trimmed form is what gets displayed.
    String serialNumber = driveInfo.getSerialNumber().trim();
    if (serialNumber.length() > 0)
    {
      driveAttributeValues.addElement(new DocumentTableCell(serialNumber));
    }
    else
    {
      driveAttributeValues.addElement(new DocumentTableCell(Resource.getString("NOT_AVAILABLE")));
    }
        
    // manufacturer
    driveAttributeNames.addElement(new DocumentTableCell(Resource.getString("DRIVE_MANUFACTURER")));
    String manufacturer = driveInfo.getManufacturer();
    // The manufacturer is not trimmed, so a string of only spaces passes this test and is
    // displayed as it is.
    if (manufacturer.length() > 0)
    {
      driveAttributeValues.addElement(new DocumentTableCell(manufacturer));
    }
    else
    {
      driveAttributeValues.addElement(new DocumentTableCell(Resource.getString("NOT_AVAILABLE")));
    }

    //manufacturerDate
    driveAttributeNames.addElement(new DocumentTableCell(Resource.getString("DRIVE_DATE_CODE")));
    // Dates below the threshold constant show as not available. Larger values are treated as
    // seconds, multiplied by 1000 into epoch milliseconds, and formatted in the default locale's
    // long date style. The formatter is set to GMT so the shown day doesn't shift with the local
    // time zone.
    if (driveInfo.getManufacturerDate() < SECONDS_FROM_1_1_1970_UNTIL_1_1_1985)
    {
      driveAttributeValues.addElement(new DocumentTableCell(Resource.getString("NOT_AVAILABLE")));
    }
    else
    {
      DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
      df.setTimeZone(TimeZone.getTimeZone("GMT"));
      driveAttributeValues.addElement(new DocumentTableCell(df.format(new Date (driveInfo.getManufacturerDate() * (long)1000))));
    }
    
    // Interposer Data
    if (driveInfo.getPhyDriveTypeData().getPhyDriveType().getValue() == 3)
    {
      // Interposer rows are considered only when the drive-type data reports value 3, which is the
      // same test used for the SATA version rows.
      ScsiToAtaTranslatorData interposerData = driveInfo.getPhyDriveTypeData().getSataDriveAttributes().getTranslatorData();
      
      // A SAT type of 0 adds no interposer rows at all. Any other value adds a spacer, a heading
      // row with a blank value, the board, vendor and firmware rows, and a location row.
      if (interposerData.getSatType().getValue() != 0)
      {
        driveAttributeNames.addElement(new DocumentTableCell(" "));
        driveAttributeValues.addElement(new DocumentTableCell(" "));
        DocumentTableCell interposer = new DocumentTableCell();
        interposer.setText(Resource.getString ("PROFILE_INTERPOSER"));
        interposer.setAttributes(1);
        driveAttributeNames.addElement(interposer);
        driveAttributeValues.addElement(new DocumentTableCell(" "));
        
        // interposer product id
        driveAttributeNames.addElement(new DocumentTableCell(Resource.getString ("PROFILE_INTERPOSER_BOARD_ID")));
        driveAttributeValues.addElement(new DocumentTableCell(interposerData.getProductId ()));
        
        // interposer vendor id
        driveAttributeNames.addElement(new DocumentTableCell(Resource.getString ("PROFILE_INTERPOSER_VENDOR")));
        String interposerVendor = interposerData.getVendorId ();
        driveAttributeValues.addElement(new DocumentTableCell(interposerVendor));
                                    
        // interposer firmware (product revision level)
        driveAttributeNames.addElement(new DocumentTableCell(Resource.getString ("PROFILE_INTERPOSER_FIRMWARE")));
        String interposerProductModelFirmwareNumber = interposerData.getProductRevLevel ();
        driveAttributeValues.addElement(new DocumentTableCell(interposerProductModelFirmwareNumber));
                
        // satType
        String interposerLocation;
        // SAT types 1, 2 and 3 map to the drive CRU, controller and enclosure location texts. Any
        // other nonzero value shows not available.
        switch (interposerData.getSatType().getValue())
        {
        case 1:
          interposerLocation = Resource.getString ("PROFILE_INTERPOSER_DRIVE_CRU_LOCATION");
          break;

        case 2:
          interposerLocation = Resource.getString ("PROFILE_INTERPOSER_CONTROLLER_LOCATION");
          break;

        case 3:
          interposerLocation = Resource.getString ("PROFILE_INTERPOSER_ENCLOSURE_LOCATION");
          break;

        default:
          interposerLocation = Resource.getString ("NOT_AVAILABLE");
          break;
        }
        driveAttributeNames.addElement(new DocumentTableCell(Resource.getString ("PROFILE_INTERPOSER_LOCATION")));
        driveAttributeValues.addElement(new DocumentTableCell(interposerLocation));     
      }
    }
    
    // convert elements of drive attributes and values into a table
    DocumentTableCell tableData[][] = new DocumentTableCell[driveAttributeNames.size()][TWO_COLUMNS];
    // The same lockstep merge as the first table, turning the parallel vectors into two-column
    // rows.
    for (int i = 0; i < driveAttributeNames.size(); i++)
    {
      tableData[i][0] = (DocumentTableCell)driveAttributeNames.elementAt(i);
      tableData[i][1] = (DocumentTableCell)driveAttributeValues.elementAt(i);
    }
    doc.addTable(tableData, ATTRIBUTE_VALUE_COLUMN_WIDTHS);
    // Pairs with the indent after the header line. In single-drive mode the indent stays on doc
    // after this method returns.
    if (m_MultiDriveContext)
    {
      doc.unindent ();
    }
  }

  /**
   * The status text is chosen in priority order. Offline comes first. Next is predicted failure:
   * reason 2 gives the drive-reported text, 3 the controller-reported text, and any other reason
   * the generic one. Otherwise the code from SamUtilities.calculateDriveStatus maps to failed,
   * removed, incompatible, replaced, optimal, bypassed or unresponsive. Codes not listed give a
   * single space.
   */
  public static String getCalculatedDriveStatusString(DriveInfo driveInfo)
  {
    String status = null;

    if (driveInfo.getOffline())
    {
      status = Resource.getString("OFFLINE");
    }
    else if (driveInfo.getPfa())
    {
      if (driveInfo.getPfaReason().getValue() == 2)
      {
        status = Resource.getString("IMPENDING_FAILURE_REPORTED_BY_DRIVE");
      }
      else if (driveInfo.getPfaReason().getValue() == 3)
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
      switch (SamUtilities.calculateDriveStatus(driveInfo))
      {
      case 0:
      case 2:
      case 4:
      case 6:
        status = Resource.getString("FAILED");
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

      case 8:
        status = Resource.getString("REPLACED");
        break;

      case 1:
      case 3:
      case 5:
      case 7:
        status = Resource.getString("OPTIMAL");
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

      default:
        status = " ";
      }
    }

    // The uncertified suffix is added only for drives with valid data. For example, an optimal
    // uncertified drive yields the optimal text, a space, and the uncertified text.
    if (driveInfo.getUncertified() && (!driveInfo.getInvalidDriveData()))
    {
      status = status + " " + Resource.getString("UNCERTIFIED");
    }

    return status;
  }  

  /**
   * Adds the bold-attributed status row to both columns and attaches an icon when the status text
   * matches a known one. Both columns receive one cell each, or neither does.
   */
  private static void addDriveStatusFor(DriveInfo driveInfo, Vector nameColumn, Vector valueColumn)
  {
    String driveStatusLabel = Resource.getString("PROFILE_DRIVE_STATUS");
    String imageResourceId = null;
    URL iconURL = null;

    DocumentTableCell driveStatusLabelCell = new DocumentTableCell();
    
    // Skip drives without tray information
    if (driveInfo.getLocationInfo().getTrayInfo() == null)
    {
      // Returning before either add keeps the two columns the same length.
      return;
    }
    
    // drive status text
    driveStatusLabelCell.setText (driveStatusLabel);
    driveStatusLabelCell.setAttributes (1);
    nameColumn.add(driveStatusLabelCell);

    DocumentTableCell driveStatusValueCell = new DocumentTableCell();
    driveStatusValueCell.setAttributes (1);

    String driveStatusString = getCalculatedDriveStatusString(driveInfo);      


    // drive status icon
    driveStatusValueCell.setText (driveStatusString);

    // The icon is chosen by comparing the finished text with localized strings. A status carrying
    // the uncertified suffix, offline, unresponsive or a blank status matches none of them and
    // gets no icon.
    if (driveStatusString.equals (Resource.getString("OPTIMAL")))
    {
      imageResourceId = "ICON_OPTIMAL";
    }
    else if (driveStatusString.equals (Resource.getString("FAILED")))
    {
      imageResourceId = "ICON_PROPS_FAILED";
    }
    else if (driveStatusString.equals (Resource.getString("BYPASSED")) ||
             driveStatusString.equals (Resource.getString("IMPENDING_FAILURE_REPORTED_BY_DRIVE")) ||
             driveStatusString.equals (Resource.getString("IMPENDING_FAILURE_REPORTED_BY_CONTROLLER")) ||
             driveStatusString.equals (Resource.getString("IMPENDING_FAILURE")))
    {
      imageResourceId = "ICON_PROPS_NEEDATT";
    }
    else if (driveStatusString.equals (Resource.getString("INCOMPATIBLE")))
    {
      imageResourceId = "ICON_NEEDATT";
    }
    else if (driveStatusString.equals (Resource.getString("REPLACED")))
    {
      imageResourceId = "ICON_PROPS_REPLACED";
    }
    else if (driveStatusString.equals (Resource.getString("REMOVED")))
    {
      imageResourceId = "ICON_PROPS_NEEDATT";
    }

    try
    {
      if (imageResourceId != null)
      {
        iconURL = Resource.getIconURL(DriveProfile.class, imageResourceId);
      }
    }
    catch (Exception ex)
    {
      iconURL = null;
      Trace.println(79, "Failed to get icon image file: " + ex.toString());
    }
    // The icon is set only when a resource ID was chosen and its lookup succeeded.
    if (iconURL != null)
    {
      driveStatusValueCell.setIconURL (iconURL);
    }
    valueColumn.add(driveStatusValueCell);
  }
  
  /**
   * Adds the mode row to both columns, or to neither for status 4, using calculateDriveModeAndIcon
   * for the text and icon ID.
   */
  private static void addDriveModeFor(DriveInfo driveInfo, Vector nameColumn, Vector valueColumn)
  {
    String[] driveMode;
    String imageResourceId = null;
    URL iconURL = null;
    
    int driveStatus = driveInfo.getStatus().getValue();
    
    // no mode is shown for drives with status 4
    if (driveStatus == 4)
    {
      return;
    }
    
    DocumentTableCell modeLabelCell = new DocumentTableCell();
    modeLabelCell.setText (Resource.getString("PROFILE_DRIVE_MODE"));
    modeLabelCell.setAttributes (1);
    nameColumn.add(modeLabelCell);
    
    DocumentTableCell modeValueCell = new DocumentTableCell();
    modeValueCell.setAttributes (1);
    
    // get the mode and icon
    driveMode = calculateDriveModeAndIcon(driveInfo);
    // Index 1 can be null, for example code 8 without predicted failure, or any unlisted code. In
    // that case no icon lookup happens and the cell shows text only.
    imageResourceId = driveMode[1];
    modeValueCell.setText (driveMode[0]);
    
    try
    {
      if (imageResourceId != null)
      {
        iconURL = Resource.getIconURL(DriveProfile.class, imageResourceId);
      }
    }
    catch (Exception ex)
    {
      iconURL = null;
      Trace.println(79, "Failed to get icon image file: " + ex.toString());
    } 
    if (iconURL != null)
    {
      modeValueCell.setIconURL (iconURL);
    }
    valueColumn.add(modeValueCell);
  }
  
  /**
   * Returns a two-element array: [0] is the localized mode text and [1] is an icon resource ID or
   * null. Drives with predicted failure use their own mapping, covering only codes 1, 3, 5, 7 and
   * 8. Other drives map the full set of codes from SamUtilities.calculateDriveStatus. Any unlisted
   * code gives mode " " with no icon.
   */
  public static String[] calculateDriveModeAndIcon(DriveInfo driveInfo)
  {
    String[] driveMode = new String[2];
    String mode = null;
    String iconName = null;
    
    if (driveInfo.getPfa()) 
    {
      switch (SamUtilities.calculateDriveStatus(driveInfo))
      {
      case 1:
        mode = Resource.getString("UNASSIGNED");
        iconName = "ICON_DRIVE_UNASSIGNED_IMPENDING_FAILURE";
        break;
      case 3:    
        mode = Resource.getString("PROFILE_HOT_SPARE_STANDBY");
        iconName = "ICON_DRIVE_HOTSPARE_STDBY_IMPENDING_FAILURE";
        break;
      case 7:           
        mode = Resource.getString("PROFILE_HOT_SPARE_INUSE");
        iconName = "ICON_DRIVE_HOTSPARE_INUSE_IMPENDING_FAILURE";
        break;
      case 5:
      case 8:
        mode = Resource.getString("ASSIGNED");
        iconName = "ICON_DRIVE_ASSIGNED_IMPENDING_FAILURE";
        break;
      default:
        mode = " ";      
      }  
    }
    else
    {
      // The same code can carry different icons. For example, 18 is labelled unassigned but gets a
      // hot-spare-in-use icon, and 22 is labelled assigned with a standby icon.
      switch (SamUtilities.calculateDriveStatus(driveInfo))
      {
      case 0:
      case 32:
        mode = Resource.getString("UNASSIGNED");
        iconName = "ICON_DRIVE_UNASSIGNED_FAILED";
        break;
      case 1:
        mode = Resource.getString("UNASSIGNED");
        iconName = "ICON_UNASSIGNED_OPTIMAL_DRIVE";
        break;
      case 2:    
        mode = Resource.getString("PROFILE_HOT_SPARE_STANDBY");
        iconName = "ICON_DRIVE_HOT_SPARE_STDBY_FAILED";
        break;
      case 3:    
        mode = Resource.getString("PROFILE_HOT_SPARE_STANDBY");
        iconName = "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL";
        break;
      case 4:
      case 36:
        mode = Resource.getString("ASSIGNED");
        iconName = "ICON_DRIVE_ASSIGNED_FAILED";
        break;
      case 5:
        mode = Resource.getString("ASSIGNED");
        iconName = "ICON_DRIVE_ASSIGNED_OPTIMAL";
        break;
      case 6:           
        mode = Resource.getString("PROFILE_HOT_SPARE_INUSE");
        iconName = "ICON_DRIVE_HOT_SPARE_INUSE_FAILED";
        break;
      case 7:           
        mode = Resource.getString("PROFILE_HOT_SPARE_INUSE");
        iconName = "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL";
        break;
      case 8:
        mode = Resource.getString("ASSIGNED");
        iconName = null;
        break;
      case 16:
        mode = Resource.getString("UNASSIGNED");
        iconName = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
        break;
      case 18:
        mode = Resource.getString("UNASSIGNED");
        iconName = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
        break;
      case 20:
        mode = Resource.getString("ASSIGNED");
        iconName = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
        break;      
      case 22:
        mode = Resource.getString("ASSIGNED");
        iconName = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
        break;
      case 68:
        mode = Resource.getString("ASSIGNED");
        iconName = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
        break;
      case 70:
        mode = Resource.getString("PROFILE_HOT_SPARE_INUSE");
        iconName = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
        break;
      case 128:
        mode = Resource.getString("INCOMPATIBLE");
        iconName = "ICON_DRIVE_UNASSIGNED_BYPASSED";
        break;
      case 130:
        mode = Resource.getString("INCOMPATIBLE");
        iconName = "ICON_DRIVE_HOTSPARE_STDBY_BYPASSED";
        break;
      case 132:
        mode = Resource.getString("INCOMPATIBLE");
        iconName = "ICON_DRIVE_ASSIGNED_BYPASSED";
        break;
      case 134:
        mode = Resource.getString("INCOMPATIBLE");
        iconName = "ICON_DRIVE_HOTSPARE_INUSE_BYPASSED";
        break;
      default:
        mode = " ";
      }  
    }
    driveMode[0] = mode;
    driveMode[1] = iconName;

    return driveMode;
  }

  /**
   * Returns a String[] containing the headers for the drive summary table
   * @return the headers for the drive summary table
   */
  private String[] getDriveSummaryTableHeaders()
  {
    // The seven headers line up one-to-one with the seven cells produced by
    // getDriveSummaryTableRow.
    String[] tableHeaders = new String[7];

    tableHeaders[0] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_1");
    tableHeaders[1] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_2");
    tableHeaders[2] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_3");
    tableHeaders[3] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_4");
    tableHeaders[4] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_5");
    tableHeaders[5] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_6");
    tableHeaders[6] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_7");

    return tableHeaders;
  }
  
  private String[] getDriveChannelSummaryTableHeaders() 
  {
    String[] tableHeaders = new String[3];
    
    tableHeaders[0] = Resource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_1");
    tableHeaders[1] = Resource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_2");
    tableHeaders[2] = Resource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_3");
    
    return tableHeaders;
  }
  
  /**
   * Wraps each string in its own cell, keeping the order and length of the input array.
   */
  private DocumentTableCell[] stringsToTableCells(String[] strings)
  {
    DocumentTableCell[] cells = new DocumentTableCell[strings.length];
    for (int i = 0; i < strings.length; i++)
    {
      cells[i] = new DocumentTableCell(strings[i]);
    }
    
    return cells;
  }

  /**
   * Returns a String[] containing data for a row in the drive summary table
   * @param driveInfo DriveInfo object which will provide information for creating the summary
   * @return String[] containing row data for the summary table
   */
  private String[] getDriveSummaryTableRow(DriveInfo driveInfo)
  {
    // The drive location is formatted from the tray ID and the slot name, so this method needs
    // non-null tray information.
    String[] rowData = new String[7]; // drive location, drive status, raw capacity, drive type, interface speed, product id, firmware version
    boolean hasMissingData = driveInfo.getInvalidDriveData();
    
    // Drive location col:
    rowData[0] = MessageFormat.format(Resource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), new Object[]{ (Integer.valueOf(driveInfo.getLocationInfo ().getTrayInfo().getTrayId())), driveInfo.getDriveSlotName()});
    
    // Drive status col:
    rowData[1] = getCalculatedDriveStatusString(driveInfo);

    // For codes 20 and 16, or for drives with invalid data, the capacity, type, speed and product
    // ID cells are blanked. Location, status and the firmware column are still filled.
    if ((SamUtilities.calculateDriveStatus(driveInfo) == 20) || 
        (SamUtilities.calculateDriveStatus(driveInfo) == 16) ||
        (hasMissingData))
    {
      // hide everything but the firmware version for these drives
      rowData[2] = " ";
      rowData[3] = " ";
      rowData[4] = " ";
      rowData[5] = " ";
      rowData[6] = " ";
      // This is the same SATA rule as in addDrivePropertiesFor: value 3 uses the ATA disk firmware
      // revision, and every other type uses the software version.
      if (driveInfo.getPhyDriveTypeData().getPhyDriveType().getValue() == 3)
      {     
         rowData[6] = driveInfo.getPhyDriveTypeData().getSataDriveAttributes().getAtaDiskFwRevision();         
      }
      else
      {
         rowData[6] = driveInfo.getSoftwareVersion();                  
      }
    }
    else
    {
      // Normal, always display values
      DisplayCapacity diskCapacity = new DisplayCapacity(DisplayCapacity.Unit.GB, true);
      // The same GB unit and zero minimum fraction digits are used for the spare capacities in
      // appendHotSpareCoverage.
      diskCapacity.setMinimumFractionDigits(0);
           
      // Capacity col:
      rowData[2] = diskCapacity.format(driveInfo.getRawCapacity());
    	
      // Drive type col:
      rowData[3] = SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue());
        
      // Interface speed col:
      rowData[4] = SamUtilities.getInterfaceSpeedString(driveInfo.getCurrentSpeed().getValue());
    
      // Product id col:
      rowData[5] = driveInfo.getProductID();
      
      // Software col:
      if (driveInfo.getPhyDriveTypeData().getPhyDriveType().getValue() == 3)
      {
         rowData[6] = driveInfo.getPhyDriveTypeData().getSataDriveAttributes().getAtaDiskFwRevision();         
      }
      else
      {
         rowData[6] = driveInfo.getSoftwareVersion();         
      }
      
    }
    
    return rowData;
  }

  /**
   * Returns a String[] containing data for a row in the drive channel summary table
   * @param driveInfo DriveInfo object which will provide information for creating the summary
   * @return String[] containing row data for the summary table
   */
  private String[] getDriveChannelSummaryTableRow(DriveInfo driveInfo)
  {
    // The row starts as the shared blank array. Interface types 1 and 3 return that same array
    // object, so callers must not write into the returned row.
    String rowData[] = ROW_DATA_SPACES; // drive location,drive channel 1,drive channel 2
    
    switch (driveInfo.getInterfaceType().getDriveType().getValue())
    {
    case 2: // fibre
      rowData = getFibreRowData (driveInfo);
      break;

    case 4: // SAS
      rowData = getSasRowData (driveInfo);
      break;

    // Types 1 and 3 get no channel columns; the row stays blank and a trace line records the type,
    // tray and slot.
    case 1: // SCSI
    case 3:
      // No need to display anything
      Trace.println (79, "Unhandled drive type returned by CFW.  Type returned = " + 
                                      driveInfo.getInterfaceType().getDriveType().getValue() + 
                                      "Tray = " + driveInfo.getLocationInfo().getTrayInfo().getTrayId() + 
                                      "Slot = " + driveInfo.getPositionName());
      break;

    default:
      // Any interface type not listed gets a row whose channel columns show the unknown-channel
      // text.
      rowData = handleInvalidDriveType (driveInfo);
      break;
    }
    return rowData;
  }
  
  /**
   * This method populates a row data string with Fibre channel drive information, 
   * including drive location and channel information.
   * @param driveInfo DriveInfo object which will provide information for creating the summary
   * @return rowData String[] containing row data for the summary table
   */
  private String[] getFibreRowData (DriveInfo driveInfo)
  {
    // The row holds the location, the first channel, and the second channel or a redundancy note.
    String rowData[] = new String[3];           
    
    Object parmData[] = new Object[TWO_COLUMNS];
    
    parmData[0] = Integer.toString(driveInfo.getLocationInfo ().getTrayInfo ().getTrayId());
    parmData[1] = driveInfo.getPositionName();
    rowData[0] = MessageFormat.format(Resource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), parmData);

    int firstChannel = 0;
    //Channel fields for fibre drives:
    FibreDriveAddress[] addresses = driveInfo.getInterfaceType().getFibre ();
    
    // With two or more addresses, the first two channels fill both channel columns and any further
    // addresses are ignored. With exactly one address, the second column is given to a
    // path-redundancy message. With no addresses, both channel cells stay null.
    if (addresses.length > 1)
    {
      rowData[1] = Integer.toString(addresses[firstChannel].getChannel());
      rowData[2] = Integer.toString(addresses[firstChannel+1].getChannel());
    }
    else if (addresses.length == 1)
    {
      rowData[1] = Integer.toString(addresses[firstChannel].getChannel());
      // The redundancy conditions mirror the path redundancy row in addDrivePropertiesFor, reading
      // both the drive's and its tray's non-redundant flags.
      boolean nonRedundantAccess = (driveInfo.getNonRedundantAccess() || driveInfo.getLocationInfo().getTrayInfo().getNonRedundantAccess());
      
      if (nonRedundantAccess && driveInfo.getHasDegradedChannel ())
      {
        parmData[0] = Resource.getString ("PATH_REDUNDANCY_LOST_AND_DEGRADED");
      }
      else if (nonRedundantAccess)
      {
        parmData[0] = Resource.getString ("PATH_REDUNDANCY_LOST");
      }    
      else if (driveInfo.getHasDegradedChannel ())
      {
        parmData[0] = Resource.getString ("DEGRADED");
      } 
      
      if (parmData[0] != null)
      {
        rowData[2] = MessageFormat.format(Resource.getString("DRIVE_PATH_REDUNDANCY_PARM"), parmData);
      }
    }
    return rowData;
  }
  
  /**
   * This method populates a row data string with SAS drive information, 
   * including drive location and channel information.
   * @param driveInfo DriveInfo object which will provide information for creating the summary
   * @return rowData String[] containing row data for the summary table
   */
  private String[] getSasRowData (DriveInfo driveInfo)
  {
    // SAS rows are built the same way as fibre rows, but from the SAS drive port addresses.
    String rowData[] = new String[3];          
    
    Object parmData[] = new Object[TWO_COLUMNS];
    
    parmData[0] = Integer.toString(driveInfo.getLocationInfo ().getTrayInfo ().getTrayId());
    parmData[1] = driveInfo.getPositionName();
    rowData[0] = MessageFormat.format(Resource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), parmData);

    int firstChannel = 0;
    //Channel fields for SAS drives:
    SasDrivePortAddress[] addresses = driveInfo.getInterfaceType ().getSas().getDrivePortAddresses ();
    
    if (addresses.length > 1)
    {
      rowData[1] = Integer.toString(addresses[firstChannel].getChannel());
      rowData[2] = Integer.toString(addresses[firstChannel+1].getChannel());
    }
    else if (addresses.length == 1)
    {
      rowData[1] = Integer.toString(addresses[firstChannel].getChannel());
      boolean nonRedundantAccess = (driveInfo.getNonRedundantAccess() || driveInfo.getLocationInfo().getTrayInfo().getNonRedundantAccess());
      
      if (nonRedundantAccess && driveInfo.getHasDegradedChannel ())
      {
        parmData[0] = Resource.getString ("PATH_REDUNDANCY_LOST_AND_DEGRADED");
      }
      else if (nonRedundantAccess)
      {
        parmData[0] = Resource.getString ("PATH_REDUNDANCY_LOST");
      }    
      else if (driveInfo.getHasDegradedChannel ())
      {
        parmData[0] = Resource.getString ("DEGRADED");
      } 
      if (parmData[0] != null)
      {
        rowData[2] = MessageFormat.format(Resource.getString("DRIVE_PATH_REDUNDANCY_PARM"), parmData);
      }
    }
    return rowData;
  }
  
  /**
   * This method is called when the drive does not have a recognizable drive type.
   * handleInvalidDriveType populates a row data string with what is known about 
   * the drive and traces some diagnostic information.  This method should
   * not be called during normal operations.
   * @param driveInfo DriveInfo object which will provide information for creating the summary
   * @return rowData String[] containing row data for the summary table
   */
  private String[] handleInvalidDriveType (DriveInfo driveInfo)
  {
    String rowData[] = new String[3];   
    
    Object parmData[] = new Object[TWO_COLUMNS];
        
    parmData[0] = Integer.toString(driveInfo.getLocationInfo ().getTrayInfo ().getTrayId());
    parmData[1] = driveInfo.getPositionName();
    rowData[0] = MessageFormat.format(Resource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), parmData);

    // Both channel columns get the unknown-channel text, because no address array is read for an
    // unrecognized type.
    rowData[1] = Resource.getString ("PROFILE_SUMMARY_DRIVE_CHANNEL_UNKNOWN");
    rowData[2] = Resource.getString  ("PROFILE_SUMMARY_DRIVE_CHANNEL_UNKNOWN");
    
    Trace.println (79, "Unhandled drive type returned by CFW: " +
                   "Type returned = " + driveInfo.getInterfaceType().getDriveType().getValue() + 
                   ", " + "Tray = " + driveInfo.getLocationInfo().getTrayInfo().getTrayId() + 
                   ", " + "Slot = " + driveInfo.getPositionName());
    return rowData;
  } 

  // Below is the code which builds the hot spare coverage summary.  It 
  // describes all of this array's hot spare drive coverage, either in the
  // passed in document or appended to the passed in StringBuffer.
  // 
  void appendHotSpareCoverage(StringBuffer buffer)
  {
    // Renders the coverage report into a fresh text document and appends its text to the buffer.
    TextDocumentWrapper doc = new TextDocumentWrapper();
    
    appendHotSpareCoverage(doc);
    
    buffer.append(doc.getContents().toString());
  }
    
  /**
   * Writes the coverage report. It first lists the volume groups no spare covers, then the standby
   * and in-use spare totals, then one entry per coverage object giving the spare's tray, position,
   * type and capacity, with the groups it protects. In-use spares also name the drive they are
   * replacing.
   */
  void appendHotSpareCoverage(DocumentWrapper doc)
  {
    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
    VolumeGroupInfo volumeGroupInfos[] = storageArrayInfo.getVolumeGroupInfos();
    HotSpareCoverageList coverageList;
    try
    {
      // If fetching the coverage fails, a trace line is written only when tracing is enabled, and
      // the method writes nothing.
      coverageList = m_Facade.getHotSpareCoverage ();
    }
    catch (ManagementOperationFailedException e)
    {
      if (Trace.isTracing(79))
      {
        Trace.println(79, "Error retrieving hot spare coverage list in profile.");
      }
      
      return;  
    }
    
    // if there are no coverage objects, just return
    if (coverageList == null)
    {
      return;  
    }
    
    HotSpareCoverage coverages[] = coverageList.getHotSpareCoverage();
    // The map starts with every volume group of the array. Groups named by any coverage object
    // then have their value set to null, so only uncovered groups still map to an info.
    HashMap volumeGroupRefs2InfoMap = new HashMap();

    // map every volume group of this array to its info
    for (int i = 0; i < volumeGroupInfos.length; i++)
    {
      volumeGroupRefs2InfoMap.put(volumeGroupInfos[i].getReference(), volumeGroupInfos[i]);
    }
    
    // loop through the coverage objects and map every covered
    // volume group to null
    for (int cov = 0; cov < coverages.length; cov++)
    {
      VolumeGroupRef vgRefs[] = coverages[cov].getVolumeGroupRefList().getVolumeGroupRef();
      
      // loop through all of the coverage lists
      for (int i = 0; i < vgRefs.length; i++)
      {
        // The group's info is looked up and its reference is used as the key. If that reference
        // doesn't equal a key from the first loop, a new key with a null value is added, and it is
        // skipped when printing. getVolumeGroupInfoFor must return non-null here.
        VolumeGroupInfo volumeGroupInfo = storageArrayInfo.getVolumeGroupInfoFor (vgRefs[i]);
        
        // saving null, just to remove the object that maps to it
        volumeGroupRefs2InfoMap.put(volumeGroupInfo.getReference(), null);
      }
    }

    // the summary is made up of protection summary and a list describing each 
    // coverage object (spare and a list of the volume groups it covers or 
    // that it is spared for)
    //
    // first add a list (comma deliminated) of all uncovered volume groups
    Iterator iter = volumeGroupRefs2InfoMap.keySet().iterator();
    // Four slots, because the per-spare messages below take tray, position, type and capacity. The
    // first message uses only slot 0.
    Object[] args = new Object[4];
    StringBuffer uncovered = new StringBuffer();
    boolean first = true;
    
    // HashMap key order is unspecified, so uncovered labels appear in no defined order, separated
    // by the localized comma.
    while (iter.hasNext())
    {
      VolumeGroupInfo vgInfo = (VolumeGroupInfo)volumeGroupRefs2InfoMap.get(iter.next());
      if (vgInfo != null)
      {
        if (first)
        {
          first = false;
        }
        else
        {
          uncovered.append(Resource.getString ("SPECIAL_CHAR_COMMA"));
        }
        uncovered.append(vgInfo.getUserAssignedLabel());
      }
    }
    
    // if first is still true here, then all volumes groups are covered
    if (first == true)
    {
      // No label was appended, so every group is covered and the all-protected text is shown
      // instead of a list.
      args[0] = Resource.getString("HOT_SPARE_NONE_ALL_GROUPS_PROTECTED");
    }
    else
    {
      args[0] = uncovered.toString();
    }
    // This indent stays in effect for the spare entries. Each entry's detail lines add and then
    // remove one more level.
    doc.indent(); // lvl 3 (1)
    doc.addTextLine(MessageFormat.format(Resource.getString ("HOT_SPARE_VOLUME_GROUPS_NOT_PROTECTED"), args));
    // The standby and in-use totals are counted over all drives the array reports, not over the
    // coverage list.
    appendHotSpareDrivesSummary(doc, storageArrayInfo);
    doc.addNewLine();
    
    DisplayCapacity displayCapacity = new DisplayCapacity(DisplayCapacity.Unit.GB, true);
    displayCapacity.setMinimumFractionDigits(0);
    StringBuffer str;
    
    // loop through all of the coverage objects
    for (int i = 0; i < coverages.length; i++)
    {
      DriveRef driveRef = coverages[i].getDriveRef();
      VolumeGroupRef[] groupRefs = coverages[i].getVolumeGroupRefList().getVolumeGroupRef();
      // getDriveInfoFor must find the spare drive, and the drive needs tray information for the
      // location fields.
      DriveInfo driveInfo = storageArrayInfo.getDriveInfoFor (driveRef);
      
      args[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
      args[1] = driveInfo.getPositionName();
      args[2] = SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue());
      args[3] = displayCapacity.format(driveInfo.getRawCapacity());
        
      // A spare that reports a drive it is standing in for is treated as in use; otherwise it is
      // listed as standby.
      DriveInfo paired = driveInfo.getSparedForDriveInfo();
      if (paired != null) // drive is in use
      {
        doc.addTextLine(MessageFormat.format(Resource.getString ("HOT_SPARE_IN_USE_DETAILS"), args));
        
        boolean firstNumber = true;
        
        str = new StringBuffer();
        // In-use spares list the covered groups by sequence number, while standby spares list them
        // by user-assigned label.
        for (int j = 0; j < groupRefs.length; j++)
        {
          VolumeGroupInfo vgInfo = storageArrayInfo.getVolumeGroupInfoFor(groupRefs[j]);
          if (firstNumber)
          {
            firstNumber = false;
          }
          else
          {
            str.append(Resource.getString ("SPECIAL_CHAR_COMMA"));
          }
          str.append(vgInfo.getSequenceNum());
        }
        
        doc.indent(); // lvl 5 (3)
        args[0] = str.toString();
        doc.addTextLine(MessageFormat.format(Resource.getString ("HOT_SPARE_VOLUME_GROUP_PROTECTED"), args));
        
        // output a line about the drive which this spare is currently replacing
        args[0] = Integer.toString(paired.getLocationInfo().getTrayInfo().getTrayId());
        // args[0] and args[1] now hold the replaced drive's tray and position, while args[2] and
        // args[3] still hold the spare's type and capacity from above.
        args[1] = paired.getPositionName();
        doc.addTextLine(MessageFormat.format(Resource.getString ("HOT_SPARE_IN_USE_SPARING_DETAILS"), args));
        doc.addNewLine();
        doc.unindent(); // lvl 3 (1)
      }
      else // Drive is not in use
      {
        doc.addTextLine(MessageFormat.format(Resource.getString ("HOT_SPARE_STANDBY_DETAILS"), args));
        
        boolean firstNumber = true;
        
        str = new StringBuffer();
        for (int j = 0; j < groupRefs.length; j++)
        {
          VolumeGroupInfo vgInfo = storageArrayInfo.getVolumeGroupInfoFor(groupRefs[j]);
          
          if (firstNumber)
          {
            firstNumber = false;
          }
          else
          {
            str.append(Resource.getString ("SPECIAL_CHAR_COMMA"));
          }
          str.append(vgInfo.getUserAssignedLabel());
        }
        
        doc.indent(); // lvl 5 (3)
        args[0] = str.toString();
        doc.addTextLine(MessageFormat.format(Resource.getString ("HOT_SPARE_VOLUME_GROUPS_PROTECTED"), args));
        doc.addNewLine();
        doc.unindent(); // lvl 3 (1)
      }
    }
  }
  
  /**
   * Counts the hot spare drives among every drive the array reports, splitting them into standby
   * (no spared-for drive) and in use. It prints the total, then a two-row count table one level
   * deeper.
   */
  static void appendHotSpareDrivesSummary(DocumentWrapper doc, StorageArrayInfo storageArrayInfo)
  {
    int drivesStandby = 0;
    int drivesInUse = 0;
        
    DriveInfo drives[] = storageArrayInfo.getDriveInfos ();
    DocumentTableCell[][] tableData  = new DocumentTableCell[2][2];
    
    for (int i = 0; i < drives.length; i++)
    {
      // Drives that are not hot spares are ignored, even if they report a spared-for drive.
      if (drives[i].getHotSpare ())
      {
        if (drives[i].getSparedForDriveInfo() == null)
        {
          ++drivesStandby;
        }
        else // drive is in use
        {
          ++drivesInUse;
        }
      }
    }
    
    // The printed total is always standby plus in use, so it matches the two table rows.
    doc.addTextLine(MessageFormat.format(Resource.getString("HOT_SPARE_TOTAL_DRIVES"), new Object[] {Integer.valueOf(drivesStandby + drivesInUse)}));
    doc.indent(); // lvl 4
    
    tableData[0][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_HOT_SPARE_STANDBY"));
    tableData[0][1] = new DocumentTableCell(Integer.toString(drivesStandby));
    tableData[1][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_HOT_SPARE_IN_USE"));
    tableData[1][1] = new DocumentTableCell(Integer.toString(drivesInUse));
    
    doc.addTable (tableData, HOT_SPARE_COLUMN_WIDTHS);    
    doc.unindent(); // lvl 2
  }

  /**
   * This method is used to get the drive types in an array of drives.
   * @param driveInfos - the array of driveInfos to parse for the type information
   * @return - a string representation of each drive type in the array
   */
  static String getSupportedDriveTypesInArray(DriveInfo[] driveInfos)
  {
    // Counts drives per physical type value and joins the localized "type and count" messages in a
    // fixed order: 2, 3, 4, 1, 6, then 5, which also uses the fibre message. A comma goes after a
    // part only when a later type in that order has a nonzero count. For example, 4 drives of type
    // 2 and 2 of type 6 give the fibre part, one comma, then the SAS part. Other values are not
    // counted, and an empty array gives "".
    int fibreCnt = 0;
    int sataCnt = 0;
    int pataCnt = 0;
    int scsiCnt = 0;
    int otherFibreCnt = 0;
    int sasCnt = 0;
    
    StringBuffer strBuff = new StringBuffer();
    
    for (int i = 0; i < driveInfos.length; i++)
    {
      switch(driveInfos[i].getPhyDriveType().getValue()) 
      {   
        case 2:
          fibreCnt++;
          break;

        case 4:
          pataCnt++;
          break;

        case 3:
          sataCnt++;
          break;

        case 6:
          sasCnt++;
          break;

        case 5:
          otherFibreCnt++;
          break;

        case 1:
          scsiCnt++;
          break;

        default:
              //should never happen, if it does there is a drive not included in the summary
      }
    }
      
    if (fibreCnt > 0)
    {
      strBuff.append(MessageFormat.format(Resource.getString("DRIVE_TYPE_AND_NUMBER_FIBRE"), new Object[] {Integer.valueOf(fibreCnt)}));
      if ((sataCnt > 0) || (pataCnt > 0) || (scsiCnt > 0) || (sasCnt > 0) || (otherFibreCnt > 0))
      {
        strBuff.append(Resource.getString ("SPECIAL_CHAR_COMMA"));
      }
    }
    if (sataCnt > 0)
    {
      strBuff.append(MessageFormat.format(Resource.getString("DRIVE_TYPE_AND_NUMBER_SATA"), new Object[] {Integer.valueOf(sataCnt)}));
      if ((pataCnt > 0) || (scsiCnt > 0) || (sasCnt > 0) || (otherFibreCnt > 0))
      {
        strBuff.append(Resource.getString ("SPECIAL_CHAR_COMMA"));
      }
    }
    if (pataCnt > 0)
    {
      strBuff.append(MessageFormat.format(Resource.getString("DRIVE_TYPE_AND_NUMBER_PATA"), new Object[] {Integer.valueOf(pataCnt)}));
      if ((scsiCnt > 0) || (sasCnt > 0) || (otherFibreCnt > 0))
      {
        strBuff.append(Resource.getString ("SPECIAL_CHAR_COMMA"));
      }
    } 
    if (scsiCnt > 0)
    {
      strBuff.append(MessageFormat.format(Resource.getString("DRIVE_TYPE_AND_NUMBER_SCSI"), new Object[] {Integer.valueOf(scsiCnt)}));
      if ((sasCnt > 0) || (otherFibreCnt > 0))
      {
        strBuff.append(Resource.getString ("SPECIAL_CHAR_COMMA"));
      }
    } 
    
    if (sasCnt > 0)
    {
      strBuff.append(MessageFormat.format(Resource.getString("DRIVE_TYPE_AND_NUMBER_SAS"), new Object[] {Integer.valueOf(sasCnt)}));
      if (otherFibreCnt > 0)
      {
        strBuff.append(Resource.getString ("SPECIAL_CHAR_COMMA"));
      }
    } 
    
    if (otherFibreCnt > 0)
    {
      strBuff.append(MessageFormat.format(Resource.getString("DRIVE_TYPE_AND_NUMBER_FIBRE"), new Object[] {Integer.valueOf(otherFibreCnt)}));
    }
    return strBuff.toString();
  } 
}
