package zaltevo.v0970api01.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.shared.DocumentTableCell;
import zaltevo.v0970api01.shared.DocumentWrapper;
import zaltevo.v0970api01.shared.TextDocumentWrapper;
import zaltevo.v0970api01.symbol.Convert;
import zaltevo.v0970api01.symbol.DriveRef;
import zaltevo.v0970api01.symbol.FibreDriveAddress;
import zaltevo.v0970api01.symbol.HotSpareCoverage;
import zaltevo.v0970api01.symbol.HotSpareCoverageList;
import zaltevo.v0970api01.symbol.SasDrivePortAddress;
import zaltevo.v0970api01.symbol.ScsiToAtaTranslatorData;
import zaltevo.v0970api01.symbol.VolumeGroupRef;

import java.net.URL;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Vector;

/** Utilities for creating the drive section of a storage array profile,
 *  using input from StorageArrayInfo to assist the display of the
 *  fields in a formatted profile.  
 */
public class DriveProfile
{
  /** Lower bound, in seconds since January 1 1970, below which the
   *  manufacturer date on the drive is treated as invalid.
   */      
  private final static long SECONDS_FROM_1_1_1970_UNTIL_1_1_1985 = 476085600;
  private final static int TWO_COLUMNS = 2;
  private final static int ATTRIBUTE_COLUMN = 0;
  private final static int VALUE_COLUMN = 1;
  private final static int[] ATTRIBUTE_VALUE_COLUMN_WIDTHS = {45,30};
  private final static int THREE_COLUMNS = 3;
  private final static int PORT_COLUMN = 0;
  private final static int CHANNEL_COLUMN = 1;
  private final static int ID_COLUMN = 2;
  private final static int[] PORT_CHANNEL_ID_COLUMN_WIDTHS = {20,20,20};
  private final static int[] PORT_CHANNEL_COLUMN_WIDTHS = {20,20};
  private final static int[] HOT_SPARE_COLUMN_WIDTHS = {10,10};
  private StorageArrayFacade m_Facade = null;   // Control info for the SA to profile
  private int m_UncertifiedDriveCount = 0;
  private int m_CertifiedDriveCount = 0;
  private boolean m_MultiDriveContext = false;
    
  /** Create a DriveProfile utility which will create drive profiles for only
   *  the single StorageArrayInfo object managed by the facade passed in.
   *
   *  @param facade StorageArrayFacade object
   */
  DriveProfile(StorageArrayFacade facade)
  {
    m_Facade = facade;
    m_MultiDriveContext = true;
  }
  
  /** Create a DriveProfile utility without a facade, for profiling
   *  single drives.
   */
  public DriveProfile()
  {
    m_Facade = null;
    m_MultiDriveContext = false;
  }

  /** Append information from the specified info object to the
   *  specified document
   */
  public void addDrivePropertiesFor(DriveInfo driveInfo, DocumentWrapper profileWrapper)
  {
    String[] args = new String[2];
    String drivePathString = null;
    String physicalTypeName = null;
    URL iconURL = null;
    
    int driveStatus = driveInfo.getStatus().getValue();
    boolean bInvalidDriveData = driveInfo.getInvalidDriveData();
    
    // Skip drives that are not present (status 6), have invalid data or
    // have no tray information.
    if ((driveStatus == 6) || 
       (bInvalidDriveData) ||
       (driveInfo.getLocationInfo().getTrayInfo() == null))
      return;

    // Add the tray and slot information to the output document.
    args[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
    args[1] = driveInfo.getDriveSlotName();
    String phrase = ProfileResource.getString("PROFILE_DRIVE_AT");
    profileWrapper.addTextLine(
      MessageFormat.format(phrase,args), 1);
        
    // Indent drive information if more than one drive is being profiled.
    if (m_MultiDriveContext)
      profileWrapper.indent();
    profileWrapper.addNewLine();
    
    // Drive status information
    addDriveStatusFor(driveInfo, profileWrapper);
    profileWrapper.addNewLine();
    
    // Drive mode information
    addDriveModeFor(driveInfo, profileWrapper);
    
    // Drive capacity information
    Vector labels = new Vector();
    Vector values = new Vector();

    labels.addElement(
      new DocumentTableCell(ProfileResource.getString("DRIVE_RAW_CAPACITY")));
    values.addElement(new DocumentTableCell(
      ProfileResource.createCapacityString(driveInfo.getRawCapacity())));
    labels.addElement(
      new DocumentTableCell(ProfileResource.getString("DRIVE_USABLE_CAPACITY")));
    values.addElement(
      new DocumentTableCell(
        ProfileResource.createCapacityString(driveInfo.getUsableCapacity())));
    labels.addElement(
      new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_WW_NAME")));
    DocumentTableCell wwnCell = new DocumentTableCell();
    byte[] wwn = driveInfo.getWorldWideName();
    if ((wwn == null) || (wwn.length == 0))
    {
      wwnCell.setText(ProfileResource.getString("NOT_AVAILABLE"));
    }
    else
    {
      wwnCell.setText(Convert.toHexWithColonSeparator(wwn));
    }
    values.addElement(wwnCell);
    labels.addElement(
      new DocumentTableCell(
        ProfileResource.getString("PROFILE_ASSOCIATED_GROUP")));
    DocumentTableCell assocCell = new DocumentTableCell();
    if (driveInfo.getVolumeGroupInfo() != null)
    {
      assocCell.setText(Integer.toString(driveInfo.getVolumeGroupInfo().getSequenceNum()));
    }
    else
    {
      assocCell.setText(ProfileResource.getString("NONE"));
    }
    values.addElement(assocCell);
    DocumentTableCell[][] driveRawCapacityCells = 
      new DocumentTableCell[labels.size()][TWO_COLUMNS];
    for (int i=0; i<labels.size(); i++)
    {
      driveRawCapacityCells[i][ATTRIBUTE_COLUMN] = 
        (DocumentTableCell)labels.elementAt(i);
      driveRawCapacityCells[i][VALUE_COLUMN] = 
        (DocumentTableCell)values.elementAt(i);
    }
    profileWrapper.addTable(driveRawCapacityCells, ATTRIBUTE_VALUE_COLUMN_WIDTHS);
    
    // Drive interface information
    switch (driveInfo.getInterfaceType().getDriveType().getValue())
    {
      case 1:   // SCSI
        args[0] = Integer.toString(driveInfo.getInterfaceType().getScsi().getChannel());
        args[1] = Integer.toString(driveInfo.getInterfaceType().getScsi().getId());
        profileWrapper.addTextLine(
          MessageFormat.format(
            ProfileResource.getString("PROFILE_DRIVE_CHANNEL_ID"), args));
        break;
        
      case 2:   // Fibre
        int channel;
        FibreDriveAddress[] fibreAddrs = driveInfo.getInterfaceType().getFibre();
        String fibreIdString;
        DocumentTableCell[] headerCells = new DocumentTableCell[THREE_COLUMNS];
        headerCells[PORT_COLUMN] = 
          new DocumentTableCell(ProfileResource.getString("DRIVE_PORT"));
        headerCells[CHANNEL_COLUMN] =
          new DocumentTableCell(ProfileResource.getString("DRIVE_CHANNEL"));
        headerCells[ID_COLUMN] = 
          new DocumentTableCell(ProfileResource.getString("DRIVE_ID"));
          
        for (int i=0; i<headerCells.length; i++)
        {
          headerCells[i].setAttributes(5);
        }
        DocumentTableCell[][] rowCells = 
          new DocumentTableCell[fibreAddrs.length][THREE_COLUMNS];

        for (int i=0; i<fibreAddrs.length; i++)
        {
          channel = fibreAddrs[i].getChannel();
          fibreIdString = SamUtilities.idToString(fibreAddrs[i].getLoopID());
          rowCells[i][PORT_COLUMN] = 
            new DocumentTableCell(Integer.toString(i));
          rowCells[i][CHANNEL_COLUMN] = 
            new DocumentTableCell(Integer.toString(channel));
          rowCells[i][ID_COLUMN] = 
            new DocumentTableCell(fibreIdString);
        }
        profileWrapper.addNewLine();
        profileWrapper.addTable(headerCells, rowCells, PORT_CHANNEL_ID_COLUMN_WIDTHS);
        profileWrapper.addNewLine();
        break;

      case 4:   // SAS
        SasDrivePortAddress[] drivePortAddrs = driveInfo.getInterfaceType().getSas().getDrivePortAddresses();
        DocumentTableCell[] sasHeaderCells = new DocumentTableCell[TWO_COLUMNS];
        sasHeaderCells[PORT_COLUMN] = 
          new DocumentTableCell(ProfileResource.getString("DRIVE_PORT"));
        sasHeaderCells[CHANNEL_COLUMN] =
          new DocumentTableCell(ProfileResource.getString("DRIVE_CHANNEL"));

        for (int i=0; i<sasHeaderCells.length; i++)
        {
          sasHeaderCells[i].setAttributes(5);
        }
        DocumentTableCell[][] sasRowCells = 
          new DocumentTableCell[drivePortAddrs.length][TWO_COLUMNS];

        for (int i=0; i<drivePortAddrs.length; i++)
        {
          channel = drivePortAddrs[i].getChannel();
          sasRowCells[i][PORT_COLUMN] = 
            new DocumentTableCell(Integer.toString(i));
          sasRowCells[i][CHANNEL_COLUMN] = 
            new DocumentTableCell(Integer.toString(channel));
        }
        profileWrapper.addNewLine();
        profileWrapper.addTable(sasHeaderCells, sasRowCells, PORT_CHANNEL_COLUMN_WIDTHS);
        profileWrapper.addNewLine();
        break;
     }
      
    // Drive Path Redundancy Icon and Message.
    boolean bPathLost = 
      driveInfo.getNonRedundantAccess() || 
        driveInfo.getLocationInfo().getTrayInfo().getNonRedundantAccess();
    boolean bDegradedPath = driveInfo.getHasDegradedChannel();
    if (bPathLost && bDegradedPath)
      drivePathString = ProfileResource.getString("PATH_REDUNDANCY_LOST_AND_DEGRADED");
    else if (bPathLost)
      drivePathString = ProfileResource.getString("PATH_REDUNDANCY_LOST");
    else if (bDegradedPath)
      drivePathString = ProfileResource.getString("DEGRADED");
    else 
      drivePathString = ProfileResource.getString("OK");
      
    labels = new Vector();
    values = new Vector();
    labels.addElement(
      new DocumentTableCell(ProfileResource.getString("DRIVE_PATH_REDUNDANCY")));
    DocumentTableCell driveCell = new DocumentTableCell();
    driveCell.setAttributes(0);
    driveCell.setText(drivePathString);
    if (bPathLost || bDegradedPath)
    {
      driveCell.setAttributes(1);
      if (bPathLost)
      {
        try
        {
          driveCell.setIconURL(
            ProfileResource.getIconURL(
        	(DriveProfile.class$zaltevo$v0970api01$sam$profile$DriveProfile == null ? (DriveProfile.class$zaltevo$v0970api01$sam$profile$DriveProfile = DriveProfile.class$("zaltevo.v0970api01.sam.profile.DriveProfile")) : DriveProfile.class$zaltevo$v0970api01$sam$profile$DriveProfile), "ICON_DRIVE_PATH_REDUNDANCY_LOST"));
        }
        catch(Exception e)
        {
          Trace.println(79, "Failed to get icon image file: " + e.toString());
        }
      }
    }
    values.addElement(driveCell);

    // Drive Physical Type Information
    physicalTypeName = 
      SamUtilities.driveTypeValueToLongFormatString(
        driveInfo.getPhyDriveType().getValue());
    labels.addElement(
      new DocumentTableCell(ProfileResource.getString("DRIVE_PHYSICAL_TYPE")));
    DocumentTableCell physicalCell = new DocumentTableCell();
    physicalCell.setText(physicalTypeName);
    try
    {
      switch(driveInfo.getPhyDriveType().getValue())
      {
        case 2:
        case 5:
          iconURL = 
            ProfileResource.getIconURL(
            (DriveProfile.class$zaltevo$v0970api01$sam$profile$DriveProfile == null ? (DriveProfile.class$zaltevo$v0970api01$sam$profile$DriveProfile = DriveProfile.class$("zaltevo.v0970api01.sam.profile.DriveProfile")) : DriveProfile.class$zaltevo$v0970api01$sam$profile$DriveProfile), "ICON_DRIVE_FIBRE");
          break;
        case 3:
          iconURL = 
            ProfileResource.getIconURL(
            (DriveProfile.class$zaltevo$v0970api01$sam$profile$DriveProfile == null ? (DriveProfile.class$zaltevo$v0970api01$sam$profile$DriveProfile = DriveProfile.class$("zaltevo.v0970api01.sam.profile.DriveProfile")) : DriveProfile.class$zaltevo$v0970api01$sam$profile$DriveProfile), "ICON_DRIVE_SATA");
          break;
        case 4:
          iconURL = 
            ProfileResource.getIconURL(
            (DriveProfile.class$zaltevo$v0970api01$sam$profile$DriveProfile == null ? (DriveProfile.class$zaltevo$v0970api01$sam$profile$DriveProfile = DriveProfile.class$("zaltevo.v0970api01.sam.profile.DriveProfile")) : DriveProfile.class$zaltevo$v0970api01$sam$profile$DriveProfile), "ICON_DRIVE_PATA");
          break;
        default:
          iconURL = null;
      }
      physicalCell.setIconURL(iconURL);
    }
    catch(Exception e)
    {
      Trace.println(79, "Failed to get icon image file: " + e.toString());
    }
    values.addElement(physicalCell);

    //Add a blank 
    labels.addElement(new DocumentTableCell(" "));
    values.addElement(new DocumentTableCell(" "));

    int spindleSpeed = driveInfo.getSpindleSpeed();;
    if (spindleSpeed == -1)
    {
      physicalTypeName = ProfileResource.getString("UNKNOWN");
    }
    else
    {
      args = new String[1];
      args[0] = Integer.toString(spindleSpeed);
      physicalTypeName = 
        MessageFormat.format(
          ProfileResource.getString("DRIVE_SPEED_RPM"),args);
    }
    labels.addElement(
      new DocumentTableCell(ProfileResource.getString("DRIVE_SPINDLE_SPEED")));
    values.addElement(new DocumentTableCell(physicalTypeName));

    labels.addElement(
      new DocumentTableCell(ProfileResource.getString("DRIVE_CURRENT_DATA_RATE")));
    values.addElement(
      new DocumentTableCell(
        SamUtilities.getInterfaceSpeedString(driveInfo.getCurrentSpeed().getValue())));
        
    labels.addElement(
      new DocumentTableCell(ProfileResource.getString("DRIVE_PRODUCT_ID")));
    values.addElement(new DocumentTableCell(driveInfo.getProductID()));
    
    // SATA drives (type 3) report a package version and a separate firmware
    // revision.
    if (driveInfo.getPhyDriveTypeData().getPhyDriveType().getValue() == 3)
    {
      labels.addElement(
        new DocumentTableCell(ProfileResource.getString("DRIVE_PACKAGE_VERSION")));
      values.addElement(new DocumentTableCell(driveInfo.getSoftwareVersion()));
      labels.addElement(
        new DocumentTableCell(ProfileResource.getString("DRIVE_FIRMWARE_VERSION")));
      values.addElement(new DocumentTableCell(driveInfo.getPhyDriveTypeData().getSataDriveAttributes().getAtaDiskFwRevision()));
    }
    else
    {
      labels.addElement(
        new DocumentTableCell(ProfileResource.getString("DRIVE_FIRMWARE_VERSION")));
      values.addElement(new DocumentTableCell(driveInfo.getSoftwareVersion()));
    }
    
    labels.addElement(
      new DocumentTableCell(ProfileResource.getString("DRIVE_SERIAL_NUMBER")));
    String serialNumber = driveInfo.getSerialNumber().trim();
    if (serialNumber.length() > 0)    // Ensure it's non-zero after trimming
      values.addElement(new DocumentTableCell(serialNumber));
    else                              // Default to displaying 'not available'.
      values.addElement(
        new DocumentTableCell(ProfileResource.getString("NOT_AVAILABLE")));

    labels.addElement(
      new DocumentTableCell(ProfileResource.getString("DRIVE_MANUFACTURER")));
    String manuf = driveInfo.getManufacturer();
    if (manuf.length() > 0)   // Ensure it's non-empty
      values.addElement(new DocumentTableCell(manuf));
    else                      // Default to displaying 'not available'.
      values.addElement(
        new DocumentTableCell(ProfileResource.getString("NOT_AVAILABLE")));

    labels.addElement(
      new DocumentTableCell(ProfileResource.getString("DRIVE_DATE_CODE")));
    // Dates before the lower bound are treated as not valid.
    if (driveInfo.getManufacturerDate() < SECONDS_FROM_1_1_1970_UNTIL_1_1_1985)
    {
      values.addElement(
        new DocumentTableCell(ProfileResource.getString("NOT_AVAILABLE")));
    }
    else
    {
      DateFormat formatter = DateFormat.getDateInstance(DateFormat.LONG);
      formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
      values.addElement(
        new DocumentTableCell(
          formatter.format(new Date(driveInfo.getManufacturerDate() * 1000))));
    }
    
    if (driveInfo.getPhyDriveTypeData().getPhyDriveType().getValue() == 3)
    {
        String satLocation;
        
        ScsiToAtaTranslatorData satTrans = 
          driveInfo.getPhyDriveTypeData().getSataDriveAttributes().getTranslatorData();
        
        // A SAT type of 0 means no interposer is present.
        if (satTrans.getSatType().getValue() != 0)
        {
        
            //Add a blank 
            labels.addElement(new DocumentTableCell(" "));
            values.addElement(new DocumentTableCell(" "));
            
            DocumentTableCell satCell = new DocumentTableCell();
            satCell.setText(ProfileResource.getString("PROFILE_INTERPOSER"));
            satCell.setAttributes(1);
            labels.addElement(satCell);
            values.addElement(new DocumentTableCell(" "));
            
            labels.addElement(
                      new DocumentTableCell(ProfileResource.getString("PROFILE_INTERPOSER_BOARD_ID")));
            values.addElement(new DocumentTableCell(satTrans.getProductId()));
            
            labels.addElement(
                      new DocumentTableCell(ProfileResource.getString("PROFILE_INTERPOSER_VENDOR")));
            values.addElement(new DocumentTableCell(satTrans.getVendorId()));
            
            labels.addElement(
                      new DocumentTableCell(ProfileResource.getString("PROFILE_INTERPOSER_FIRMWARE")));
            values.addElement(new DocumentTableCell(satTrans.getProductRevLevel()));
            
            switch (satTrans.getSatType().getValue())
            {
                case 1:   // drive
                    satLocation = ProfileResource.getString("PROFILE_INTERPOSER_DRIVE_CRU_LOCATION");
                    break;
        
                case 2:   // controller
                    satLocation = ProfileResource.getString("PROFILE_INTERPOSER_CONTROLLER_LOCATION");
                    break;
                    
                case 3:   // enclosure
                    satLocation = ProfileResource.getString("PROFILE_INTERPOSER_ENCLOSURE_LOCATION");
                    break;
                    
                default:
                    satLocation = ProfileResource.getString("NOT_AVAILABLE");
                    break;
            }
            
            labels.addElement(
                    new DocumentTableCell(ProfileResource.getString("PROFILE_INTERPOSER_LOCATION")));
            values.addElement(new DocumentTableCell(satLocation));      
        }
    }
    
    DocumentTableCell[][] dataCells = null;
    dataCells = new DocumentTableCell[labels.size()][TWO_COLUMNS];
    for (int i=0; i<labels.size(); i++)
    {
      dataCells[i][ATTRIBUTE_COLUMN] = (DocumentTableCell)labels.elementAt(i);
      dataCells[i][VALUE_COLUMN] = (DocumentTableCell)values.elementAt(i);
    }
    profileWrapper.addTable(dataCells, ATTRIBUTE_VALUE_COLUMN_WIDTHS);
    if (m_MultiDriveContext)
      profileWrapper.unindent();
  }
  
  void buildDriveSection(StringBuffer profileBuffer, int driveType)
  {
    Vector driveVector;
    String[] args = new String[1];
    
    driveVector = buildDrives(driveType);
    TextDocumentWrapper wrapper = new TextDocumentWrapper();
    if (driveVector.size() > 0)
    {
      buildDriveSection(wrapper, driveVector);
      profileBuffer.append(wrapper.getContents().toString());
    }
    else
    {
      args[0] = SamUtilities.driveTypeValueToString(driveType);
      String noDrivesMessage = 
        MessageFormat.format(ProfileResource.getString("PROFILE_NO_DRIVES_FOR_SPECIFIED_TYPE"),args);
      profileBuffer.append(noDrivesMessage);
    }
  }
    
  void buildDriveSection(DocumentWrapper wrapper, int driveType)
  {
    Vector driveVector = buildDrives(driveType);
    buildDriveSection(wrapper, driveVector);
  }
    
  void buildDriveSection(DocumentWrapper wrapper)
  {
    // Drive type 0 selects all drives.
    Vector driveVector = buildDrives(0);
    buildDriveSection(wrapper, driveVector);
  }
    
  void buildDriveSection(DocumentWrapper wrapper, Vector driveVector)
  {
    int invitationLevel = wrapper.getIndentationLevel();// Save profile indentation

    wrapper.addTextLine(ProfileResource.getString("PROFILE_DRIVES"));
    wrapper.addNewLine();
    if (m_UncertifiedDriveCount > 0)
    {
      wrapper.addTextLine(ProfileResource.getString("PROFILE_NOTES"));
      wrapper.indent();
      if (m_UncertifiedDriveCount > 1)
      {
        wrapper.addTextLine(ProfileResource.getString("PROFILE_UNCERTIFIED_DRIVES"));
      }
      else
      {
        wrapper.addTextLine(ProfileResource.getString("PROFILE_UNCERTIFIED_DRIVE"));
      }
      wrapper.addNewLine();
      wrapper.unindent();
    }

    addDriveSummary(driveVector, wrapper);
    wrapper.addNewLine();

    wrapper.addTextLine(ProfileResource.getString("PROFILE_HOT_SPARE_COVERAGE_SUBSECTION"));
    appendHotSpareCoverage(wrapper);
    wrapper.addNewLine();
    
    wrapper.addTextLine(ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"));
    m_MultiDriveContext = true;
    for (int i=0; i<driveVector.size(); i++)
    {
      addDrivePropertiesFor((DriveInfo)driveVector.elementAt(i), wrapper);
      wrapper.addNewLine();
    }
    wrapper.setIndentationLevel(invitationLevel);
  }

  /** Build a summary of key information about the drives of the given type
   *  for the storage array described in the StorageArrayInfo.
   *
   *  @param driveType A PhyDriveType value, or 0 for all drives
   *
   *  @return The summary text
   */
  String buildDriveSummary(int driveType)
  {
    Vector driveVector = buildDrives(driveType);
    TextDocumentWrapper wrapper = new TextDocumentWrapper();
    addDriveSummary(driveVector, wrapper);
    return wrapper.getContents().toString();
  }

  /** Build a summary of key information about the drives in the given
   *  vector.
   *
   *  @param driveVector Vector of DriveInfo objects to summarize
   *
   *  @return The summary text
   */
  String buildDriveSummary(Vector driveVector)
  {
    TextDocumentWrapper wrapper = new TextDocumentWrapper();
    addDriveSummary(driveVector, wrapper);
    return wrapper.getContents().toString();
  }

  private void addDriveSummary(Vector driveVector, DocumentWrapper wrapper)
  {
    String[] summary = null;
    String[] args = new String[1];
    
    // Save the current indentation level.
    int indentationLevel = wrapper.getIndentationLevel();
    
    // Check whether drive channel information is available before creating
    // 2nd table.
    boolean bHasDriveChannels = false;

    // Build the list of all drives if none was given.
    if (driveVector == null)
    {
      driveVector = buildDrives(0);
    }

    wrapper.addTextLine(ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"));
    
    // Summarize number of drives and drive types reported.
    wrapper.indent();
    args[0] = Integer.toString(driveVector.size());
    wrapper.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_NUM_DRIVES"),args));

    if (m_UncertifiedDriveCount > 0)
    {
      wrapper.indent();
      args[0] = Integer.toString(m_CertifiedDriveCount);
      wrapper.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_NUM_CERTIFIED_DRIVES"),args));
      args[0] = Integer.toString(m_UncertifiedDriveCount);
      wrapper.addTextLine(
        MessageFormat.format(ProfileResource.getString("PROFILE_NUM_UNCERFIED_DRIVES"),args));
      wrapper.unindent();
    }
    wrapper.indent();
    
    // Summarize supported drive type(s).
    args[0] = 
       getSupportedDriveTypesInArray(
        m_Facade.getStorageArrayInfo().getDriveInfos());
    wrapper.addTextLine(
      MessageFormat.format(ProfileResource.getString("SUPPORTED_DRIVE_TYPES"),args));
    wrapper.unindent();
    wrapper.addNewLine();

    wrapper.addTextLine(ProfileResource.getString("PROFILE_DRIVES_BASIC"));

    DocumentTableCell[] headerCells = 
      stringsToTableCells(getDriveSummaryTableHeaders());
    DocumentTableCell[][] rowCells = 
      new DocumentTableCell[driveVector.size()][headerCells.length];
    for (int i=0; i<driveVector.size(); i++)
    {
      rowCells[i] = 
        stringsToTableCells(getDriveSummaryTableRow((DriveInfo)driveVector.elementAt(i)));
    }
    wrapper.indent();
    wrapper.addTable(headerCells, rowCells, Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
    wrapper.unindent();
    wrapper.addNewLine();
    
    // Append table of drive channel & channel status data, if this info is 
    // available.
    // Include "location" as well, so user can cross-reference between the two
    // tables.
    headerCells = stringsToTableCells(getDriveChannelSummaryTableHeaders());
    rowCells = new DocumentTableCell[driveVector.size()][headerCells.length];
    for (int i=0; i<driveVector.size(); i++)
    {
      summary = getDriveChannelSummaryTableRow((DriveInfo)driveVector.elementAt(i));

      // If summary is null, no drive channel data is available to report.
      if (summary != null)
      {
        rowCells[i] = stringsToTableCells(summary);
        bHasDriveChannels = true;
      }
    }

    if (bHasDriveChannels)
    {
      wrapper.indent();

      wrapper.addTextLine(ProfileResource.getString("PROFILE_DRIVE_CHANNELS"));
      wrapper.addTable(headerCells, rowCells, Profile.SUMMARY_DRIVE_CHANNEL_MAX_COLUMN_WIDTH);
      wrapper.unindent();
      wrapper.addNewLine();
    }
    // Set profile to initial indentation level, leaving the cursor at the end
    // of the document.
    wrapper.setIndentationLevel(indentationLevel);
  }

  /**
   * Build a vector of the appropriate drives from StorageArrayInfo, ordered
   * by tray and slot.
   *
   * @param driveType A PhyDriveType value, or 0 for all drive types
   */
  private Vector buildDrives(int driveType)
  {
    // Build a vector of drive information objects from the specified 
    // Storage Array configuration.
    DriveInfo[] driveInfo = null;
    driveInfo = m_Facade.getStorageArrayInfo().getDriveInfos();
    Vector driveVector = new Vector();
    int currentDriveTray;
    for (int i=0; i<driveInfo.length; i++)
    {
      // Do not include drives reporting status of "not present" (6).
      if (driveInfo[i].getStatus().getValue() == 6)
      {
        continue;
      }
      // Skip drives without tray information.
      if (driveInfo[i].getLocationInfo().getTrayInfo() == null)
      {
        continue;
      }
      // Either all drive types (0) or the requested PhyDriveType.
      else if ((driveType == 0) || 
          (driveInfo[i].getPhyDriveType().getValue() == driveType))
      {
        // Record certified and uncertified quantities for informational
        // purposes displayed in profile.
        if (!driveInfo[i].getInvalidDriveData())
        {
          if (driveInfo[i].getUncertified())
            m_UncertifiedDriveCount++;
          else
            m_CertifiedDriveCount++;
        }

        // Order by tray id first, then drive slot, if necessary.
        currentDriveTray = 
          driveInfo[i].getLocationInfo().getTrayInfo().getTrayId();
        int j;
        for (j = 0; j<driveVector.size(); j++)
        {
          // Insert when discover the tray ID is less, or at the same tray
          // when drive slot is less.
          if (currentDriveTray < 
            ((DriveInfo)driveVector.elementAt(j)).getLocationInfo().getTrayInfo().getTrayId()
            || ((currentDriveTray == 
                    ((DriveInfo)driveVector.elementAt(j)).getLocationInfo().getTrayInfo().getTrayId())
                  && (driveInfo[i].getLocationInfo( ).getSlot() < 
                        ((DriveInfo)driveVector.elementAt(j)).getLocationInfo().getSlot())))
          {
            driveVector.insertElementAt(driveInfo[i], j);
            break;
          }
        }
        if (driveVector.size() == j)
          driveVector.addElement(driveInfo[i]);
      }
    }
    return driveVector;
  }

  /** Construct a profile for the DriveInfo object passed in.
   *
   *  @param driveInfo Drive to profile
   *
   *  @return A String which contains the drive's profile text
   */
  String buildDriveProfileFor(DriveInfo driveInfo)
  {
    TextDocumentWrapper wrapper = new TextDocumentWrapper();
    addDrivePropertiesFor(driveInfo, wrapper);
    wrapper.addNewLine();
    return wrapper.getContents().toString();
  }

  /**
   * Assemble a strings suitable for display that indicates the "calculated"
   * status of the drive.  This takes the same kinds of data into account as
   * calculateDriveStatus and returns a non-symbolic language string 
   * description of the state.   
   * 
   * @param driveInfo DriveInfo object whose status is to be described.
   */
  public static String getCalculatedDriveStatusString(DriveInfo driveInfo)
  {
    String statusString = null;

    if (driveInfo.getOffline())
    {
      statusString = ProfileResource.getString("OFFLINE");
    }
    else if (driveInfo.getPfa())
    {
      statusString = ProfileResource.getString("IMPENDING_FAILURE");
    }
    else switch (SamUtilities.calculateDriveStatus(driveInfo))
    {
      case 0:   // failed, unassigned
        statusString = ProfileResource.getString("FAILED");
        break;
        
      case 1:   // optimal, unassigned
        statusString = ProfileResource.getString("OPTIMAL");
        break;
        
      case 2:   // failed, hot spare standby
        statusString = ProfileResource.getString("FAILED");
        break;
        
      case 3:   // optimal, hot spare standby
        statusString = ProfileResource.getString("OPTIMAL");
        break;
        
      case 6:   // failed, hot spare in use
        statusString = ProfileResource.getString("FAILED");
        break;
        
      case 7:   // optimal, hot spare in use
        statusString = ProfileResource.getString("OPTIMAL");
        break;
        
      case 4:   // failed, assigned
        statusString = ProfileResource.getString("FAILED");
        break;
        
      case 5:   // optimal, assigned
        statusString = ProfileResource.getString("OPTIMAL");
        break;
        
      case 8:   // replaced
        statusString = ProfileResource.getString("REPLACED");
        break;
        
      case 16:  // bypassed, unassigned
        statusString = ProfileResource.getString("BYPASSED");
        break;
        
      case 18:  // bypassed, hot spare in use
        statusString = ProfileResource.getString("BYPASSED");
        break;
        
      case 20:  // bypassed, assigned
        statusString = ProfileResource.getString("BYPASSED");
        break;
        
      case 22:  // bypassed, hot spare standby
        statusString = ProfileResource.getString("BYPASSED");
        break;

      case 32:  // unresponsive, unassigned
        statusString = ProfileResource.getString("UNRESPONSIVE");
        break;
        
      case 36:  // unresponsive, assigned
        statusString = ProfileResource.getString("UNRESPONSIVE");
        break;
        
      default:
        statusString = " ";
        break;
    }
    
    // Append the uncertified string to the status if necessary.
    // Do not report it for drives with invalid drive data.
    if (driveInfo.getUncertified() && !driveInfo.getInvalidDriveData())
    {
      statusString = statusString + " " + ProfileResource.getString("UNCERTIFIED");
    }
    return statusString;
  }

  /** Append the translated status string of the drive, preceded by a
   *  status icon where one is available.
   *
   * @param driveInfo Drive to append status of.
   */
  private static void addDriveStatusFor(DriveInfo driveInfo, DocumentWrapper wrapper)
  {
    String label = ProfileResource.getString("PROFILE_DRIVE_STATUS");
    String statusString = null;
    URL icon = null;
    String iconName = null;
    
    int driveStatus = driveInfo.getStatus().getValue();
    boolean bInvalidDriveData = driveInfo.getInvalidDriveData();
    
    // Skip drives that are not present (status 6), have invalid data or
    // have no tray information.
    if ((driveStatus == 6) || 
        (bInvalidDriveData) ||
        (driveInfo.getLocationInfo().getTrayInfo() == null))
      return;

    statusString = getCalculatedDriveStatusString(driveInfo);

    if (statusString.equals(ProfileResource.getString("OPTIMAL")))
    {
      iconName = "ICON_OPTIMAL";
    }
    else if (statusString.equals(ProfileResource.getString("FAILED")))
    {
      iconName = "ICON_PROPS_FAILED";
    }
    else if (statusString.equals(ProfileResource.getString("BYPASSED")))
    {
      iconName = "ICON_PROPS_NEEDATT";
    }
    else if (statusString.equals(ProfileResource.getString("REPLACED")))
    {
      iconName = "ICON_PROPS_REPLACED";
    }

    if (iconName != null)
    {
      try
      {
        icon = 
          ProfileResource.getIconURL(
            (DriveProfile.class$zaltevo$v0970api01$sam$profile$DriveProfile == null ? (DriveProfile.class$zaltevo$v0970api01$sam$profile$DriveProfile = DriveProfile.class$("zaltevo.v0970api01.sam.profile.DriveProfile")) : DriveProfile.class$zaltevo$v0970api01$sam$profile$DriveProfile), iconName);
      }
      catch(Exception e)
      {
        icon = null;
        Trace.println(79, "Failed to get icon image file: " + e.toString());
      }
    }
    
    wrapper.addText(label, 1);    
    if (icon != null)
    {
      wrapper.addIcon(icon);
      wrapper.addText(" ");
    }
    // Prepend the status text with a blank.
    wrapper.addText(" " + statusString, 1);
    wrapper.addNewLine();
  }
  
  /** Append the translated mode string of the drive, preceded by a
   *  mode icon where one is available.
   *
   * @param driveInfo Drive to append mode of.
   */
  private static void addDriveModeFor(DriveInfo driveInfo, DocumentWrapper wrapper)
  {
    URL icon = null;
    String modeIconName = null;
    String modeString = null;
    
    int driveStatus = driveInfo.getStatus().getValue();
    boolean bInvalidDriveData = driveInfo.getInvalidDriveData();
    
    // Skip drives that are not present (6), missing (4) or have invalid data.
    if ((driveStatus == 6) || 
        (bInvalidDriveData) ||
        (driveStatus == 4))
      return;

    String[] modeAndIcon = calculateDriveModeAndIcon(driveInfo);
    modeIconName = modeAndIcon[1];
    modeString = modeAndIcon[0];

    if (modeIconName != null)
    {
      try
      {
        icon = 
          ProfileResource.getIconURL(
            (DriveProfile.class$zaltevo$v0970api01$sam$profile$DriveProfile == null ? (DriveProfile.class$zaltevo$v0970api01$sam$profile$DriveProfile = DriveProfile.class$("zaltevo.v0970api01.sam.profile.DriveProfile")) : DriveProfile.class$zaltevo$v0970api01$sam$profile$DriveProfile), modeIconName);
      }
      catch(Exception e)
      {
        icon = null;
        Trace.println(79, "Failed to get icon image file: " + e.toString());
      }
    }
    
    String label = ProfileResource.getString("PROFILE_DRIVE_MODE");
    wrapper.addText(label, 1);
      
    if (icon != null)
    {
      wrapper.addIcon(icon);
      wrapper.addText(" ");
    }
    
    // Prepend the mode text with a blank.
    modeString = " " + modeString;
    wrapper.addText(modeString, 1);
    wrapper.addNewLine();
  }
  
  /**
   * Public static method which determines a displayable string and image name
   * for the mode of the specified drive.
   * The return values are contained in a two-element String array, with
   * [0] being the user-visible string and [1] being the image lookup name.  
   * The image name is null for a replaced drive (mode 8).
   * Both elements are null for drives that are not present, missing or
   * have invalid drive data.
   *
   * @param driveInfo DriveInfo object whose mode is to be described.
   *
   * @return A two element String array, [0] (as above) and [1] is an icon name
   */
  public static String[] calculateDriveModeAndIcon(DriveInfo driveInfo)
  {
    String[] modeAndIcon = new String[2];
    String modeIconName = null;
    String modeString = null;
    
    int driveStatus = driveInfo.getStatus().getValue();
    boolean bInvalidDriveData = driveInfo.getInvalidDriveData();
    
    if ((driveStatus == 6) || 
        (bInvalidDriveData))
      return modeAndIcon;

    if (driveStatus == 4)
      return modeAndIcon;

    int driveMode = SamUtilities.calculateDriveStatus(driveInfo);
    switch (driveMode)
    {
      case 0:   // failed, unassigned
        modeString = ProfileResource.getString("UNASSIGNED");
        modeIconName = "ICON_DRIVE_UNASSIGNED_FAILED";
        break;
        
      case 1:   // optimal, unassigned
        modeString = ProfileResource.getString("UNASSIGNED");
        modeIconName = "ICON_DRIVE_UNASSIGNED_OPTIMAL";
        break;
        
      case 2:   // failed, hot spare standby
        modeString = ProfileResource.getString("PROFILE_HOT_SPARE_STANDBY");
        modeIconName = "ICON_DRIVE_HOTSPARE_STDBY_FAILED";
        break;
        
      case 3:   // optimal, hot spare standby
        modeString = ProfileResource.getString("PROFILE_HOT_SPARE_STANDBY");
        modeIconName = "ICON_DRIVE_HOTSPARE_STDBY_OPTIMAL";
        break;
        
      case 6:   // failed, hot spare in use
        modeString = ProfileResource.getString("PROFILE_HOT_SPARE_INUSE");
        modeIconName = "ICON_DRIVE_HOTSPARE_INUSE_FAILED";
        break;
        
      case 7:   // optimal, hot spare in use
        modeString = ProfileResource.getString("PROFILE_HOT_SPARE_INUSE");
        modeIconName = "ICON_DRIVE_HOTSPARE_INUSE_OPTIMAL";
        break;
        
      case 4:   // failed, assigned
        modeString = ProfileResource.getString("ASSIGNED");
        modeIconName = "ICON_DRIVE_ASSIGNED_FAILED";
        break;
        
      case 5:   // optimal, assigned
        modeString = ProfileResource.getString("ASSIGNED");
        modeIconName = "ICON_DRIVE_ASSIGNED_OPTIMAL";
        break;
        
      case 8:   // replaced
        // REPLACED has no assigned/unassigned mode icon.
        modeString = ProfileResource.getString("ASSIGNED");
        break;
        
      case 16:  // bypassed, unassigned
        modeString = ProfileResource.getString("UNASSIGNED");
        modeIconName = "ICON_DRIVE_UNASSIGNED_BYPASSED";
        break;
        
      case 18:  // bypassed, hot spare in use
        modeString = ProfileResource.getString("UNASSIGNED");
        modeIconName = "ICON_DRIVE_HOTSPARE_INUSE_BYPASSED";
        break;
        
      case 20:  // bypassed, assigned
        modeString = ProfileResource.getString("ASSIGNED");
        modeIconName = "ICON_DRIVE_ASSIGNED_BYPASSED";
        break;
        
      case 22:  // bypassed, hot spare standby
        modeString = ProfileResource.getString("ASSIGNED");
        modeIconName = "ICON_DRIVE_HOTSPARE_STDBY_BYPASSED";
        break;

      case 32:  // unresponsive, unassigned
        modeString = ProfileResource.getString("UNASSIGNED");
        modeIconName = "ICON_DRIVE_UNASSIGNED_FAILED";
        break;
        
      case 36:  // unresponsive, assigned
        modeString = ProfileResource.getString("ASSIGNED");
        modeIconName = "ICON_DRIVE_ASSIGNED_FAILED";
        break;

      default:
        modeString = " ";
        modeIconName = null;
    }
    
    modeAndIcon[0] = modeString;
    modeAndIcon[1] = modeIconName;
    
    return modeAndIcon;
  }
  
  private String[] getDriveSummaryTableHeaders()
  {
    String[] rowStrings = {
      ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_1"),
      ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_2"),
      ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_3"),
      ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_4"),
      ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_5"),
      ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_6"),
      ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_7")
      };
    return rowStrings;
  }
  
  private String[] getDriveChannelSummaryTableHeaders()
  {
    String[] rowStrings = {
      ProfileResource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_1"),
      ProfileResource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_2"),
      ProfileResource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_3")
    };
    return rowStrings;
  }

  private DocumentTableCell[] stringsToTableCells(String[] rowStrings)
  {
    DocumentTableCell[] cellArray = 
      new DocumentTableCell[rowStrings.length];
    for (int i=0; i<rowStrings.length; i++)
    {
      cellArray[i] = new DocumentTableCell(rowStrings[i]);
    }
    return cellArray;
  }
  
  private String[] getDriveSummaryTableRow(DriveInfo driveInfo)
  {
    String phrase;
    String[] args = new String[2];
    String status = null;
    String[] rowStrings = new String[7];
    boolean bInvalidDriveData = driveInfo.getInvalidDriveData();

    phrase = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_LOCATION");
    args[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
    args[1] = driveInfo.getDriveSlotName();
    rowStrings[0] = MessageFormat.format(phrase,args);

    // Add drive status column.
    status = getCalculatedDriveStatusString(driveInfo);
    rowStrings[1] = status;

    // Evaluate drive type and size.  Bypassed assigned (20) and bypassed
    // unassigned (16) drives and drives with invalid data are left blank.
    if ((SamUtilities.calculateDriveStatus(driveInfo) == 20) ||
        (SamUtilities.calculateDriveStatus(driveInfo) == 16) ||
        (bInvalidDriveData))
    {
      // Set drive size and type info fields to blank.
      rowStrings[2] = " ";
      rowStrings[3] = " ";
      rowStrings[4] = " ";
      rowStrings[5] = " ";
      rowStrings[6] = " ";
    }
    else
    {
      rowStrings[2] = 
        ProfileResource.createCapacityString(driveInfo.getRawCapacity());
      rowStrings[3] = 
        SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue());
      rowStrings[4] = 
        SamUtilities.getInterfaceSpeedString(driveInfo.getCurrentSpeed().getValue());
      rowStrings[5] = driveInfo.getProductID();
      if (driveInfo.getPhyDriveTypeData().getPhyDriveType().getValue() == 3)
      {
        rowStrings[6] = driveInfo.getPhyDriveTypeData().getSataDriveAttributes().getAtaDiskFwRevision();
      }
      else
      {
        rowStrings[6] = driveInfo.getSoftwareVersion();
      }
    }
    return rowStrings;
  }
  
  // This method calculates the data to display for a table of drive channels.
  // It is populated for Fibre Channel and SAS interfaces only.
  // Do not specify Loop ID, since that is redundant with the profile entry for
  // drive location bay / slot.
  private String[] getDriveChannelSummaryTableRow(DriveInfo driveInfo)
  {
    String phrase;
    String[] args = new String[2];
    String[] rowStrings = new String[3];
    
    phrase = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_LOCATION");
    args[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
    args[1] = driveInfo.getDriveSlotName();
    rowStrings[0] = MessageFormat.format(phrase,args);

    // Evaluate drive channel data for Fibre (2) interface info objects.
    if (driveInfo.getInterfaceType().getDriveType().getValue() == 2)
    {
      FibreDriveAddress[] fibreDriveAddrs = driveInfo.getInterfaceType().getFibre();

      // Add drive channel A and B location and path redundancy status data.  
      if (fibreDriveAddrs.length > 1)
      {
        rowStrings[1] = Integer.toString(fibreDriveAddrs[0].getChannel());
        rowStrings[2] = Integer.toString(fibreDriveAddrs[1].getChannel());
      }
      // Present only one port, since that's all that is reported.
      else if (fibreDriveAddrs.length == 1)
      {
        rowStrings[1] = Integer.toString(fibreDriveAddrs[0].getChannel());
        
        String driveChannelStatus;
        boolean bPathLost = 
          driveInfo.getNonRedundantAccess() || 
            driveInfo.getLocationInfo().getTrayInfo().getNonRedundantAccess();
        boolean bDegradedPath = driveInfo.getHasDegradedChannel();
        if (bPathLost && bDegradedPath)
          driveChannelStatus = ProfileResource.getString("PATH_REDUNDANCY_LOST_AND_DEGRADED");
        else if (bPathLost)
          driveChannelStatus = ProfileResource.getString("PATH_REDUNDANCY_LOST");
        else if (bDegradedPath)
          driveChannelStatus = ProfileResource.getString("DEGRADED");
        else 
        {
          driveChannelStatus = null;
          rowStrings = null;
        }
        if (driveChannelStatus != null)
          rowStrings[2] = 
            MessageFormat.format(
              ProfileResource.getString("DRIVE_PATH_REDUNDANCY_PARM"),
                new String[] {driveChannelStatus});
      }
      // If no channel data present, skip this drive.
      else
      {
        rowStrings = null;
      }
    }
    // SAS (4) interface info objects.
    else if (driveInfo.getInterfaceType().getDriveType().getValue() == 4)
    {
      SasDrivePortAddress[] drivePortAddrs = driveInfo.getInterfaceType().getSas( ).getDrivePortAddresses();

      if (drivePortAddrs.length > 1)
      {
        rowStrings[1] = Integer.toString(drivePortAddrs[0].getChannel());
        rowStrings[2] = Integer.toString(drivePortAddrs[1].getChannel());
      }
      // Present only one port, since that's all that is reported.
      else if (drivePortAddrs.length == 1)
      {
        rowStrings[1] = Integer.toString(drivePortAddrs[0].getChannel());
        
        String driveChannelStatus;
        boolean bPathLost = 
          driveInfo.getNonRedundantAccess() || 
            driveInfo.getLocationInfo().getTrayInfo().getNonRedundantAccess();
        boolean bDegradedPath = driveInfo.getHasDegradedChannel();
        if (bPathLost && bDegradedPath)
          driveChannelStatus = ProfileResource.getString("PATH_REDUNDANCY_LOST_AND_DEGRADED");
        else if (bPathLost)
          driveChannelStatus = ProfileResource.getString("PATH_REDUNDANCY_LOST");
        else if (bDegradedPath)
          driveChannelStatus = ProfileResource.getString("DEGRADED");
        else 
        {
          driveChannelStatus = null;
          rowStrings = null;
        }
        if (driveChannelStatus != null)
          rowStrings[2] = 
            MessageFormat.format(
              ProfileResource.getString("DRIVE_PATH_REDUNDANCY_PARM"),
                new String[] {driveChannelStatus});
      }
      // If no channel data present, skip this drive.
      else
      {
        rowStrings = null;
      }
    }
    // Other interfaces report no drive channel data for this table.
    else
    {
      rowStrings = null;
    }
    return rowStrings;
  }

  void appendHotSpareCoverage(StringBuffer buffer)
  {
    TextDocumentWrapper wrapper = new TextDocumentWrapper();
    appendHotSpareCoverage(wrapper);
    buffer.append(wrapper.getContents().toString());
  }
  
  void appendHotSpareCoverage(DocumentWrapper wrapper)
  {
    HotSpareCoverageList hotSpareCoverageList = null;
    DriveRef driveRef;
    VolumeGroupRef[] volumeGroupRefs;
    DriveInfo driveInfo;
    DriveInfo sparedForDriveInfo;
    VolumeGroupInfo volumeGroupInfo;
    StorageArrayInfo configInfo;
    Object[] args = new Object[4];
    Iterator mapKeys;
    
    // Build keys for list of all volume groups so can determine which ones
    // are protected by a hotspare.
    configInfo = m_Facade.getStorageArrayInfo();
    VolumeGroupInfo[] volumeGroupInfos = configInfo.getVolumeGroupInfos();

    // Only query for hotspare list once.
    try
    {
      hotSpareCoverageList = m_Facade.getHotSpareCoverage();
    }
    catch (ManagementOperationFailedException e)
    {
      if (Trace.isTracing(79))
        Trace.println(
          79, "Error retrieving hot spare coverage list in profile.");
      return;
    }

    // Ignore case of a null list.
    if (hotSpareCoverageList == null)
    {
      return;
    }

    HotSpareCoverage[] hotSpareCoverage =
      hotSpareCoverageList.getHotSpareCoverage();

    // First list all VGs initially, then remove any found, so will leave the
    // list of unprotected VGs after processing.
    // Build a hash map to manage this information
    HashMap volumeGroupMap = new HashMap();
    for (int i=0; i<volumeGroupInfos.length; i++)
    {
      volumeGroupMap.put(volumeGroupInfos[i].getReference(), volumeGroupInfos[i]);
    }
     
    // Now remove VGs protected by hotspares.
    for (int i=0; i<hotSpareCoverage.length; i++)
    {
      volumeGroupRefs = 
        hotSpareCoverage[i].getVolumeGroupRefList().getVolumeGroupRef();
      for (int j=0; j<volumeGroupRefs.length; j++)
      {
        volumeGroupInfo = 
          configInfo.getVolumeGroupInfoFor(volumeGroupRefs[j]);
        volumeGroupMap.put(volumeGroupInfo.getReference(), null);
      }
    }
    
    mapKeys = volumeGroupMap.keySet().iterator();
    StringBuffer stringBuffer = new StringBuffer();
    String groupNumber;
    boolean bFirst = true;
    while (mapKeys.hasNext())
    {
      volumeGroupInfo = (VolumeGroupInfo)volumeGroupMap.get(mapKeys.next());
      if (volumeGroupInfo != null)
      {
        if (bFirst)
        {
          bFirst = false;
          groupNumber = Integer.toString(volumeGroupInfo.getSequenceNum());
        }
        else
        {
          groupNumber = 
              ProfileResource.getString("SPECIAL_CHAR_COMMA") + 
                Integer.toString(volumeGroupInfo.getSequenceNum());
        }
        stringBuffer.append(groupNumber);
      }
    }
    
    // Display a message if no unprotected VGs or the VG coverage information
    // if there are unprotected VGs.
    if (bFirst == true)
    {
      args[0] = 
        ProfileResource.getString("HOT_SPARE_NONE_ALL_GROUPS_PROTECTED");
    }
    else
    {
      args[0] = stringBuffer.toString();
    }
    wrapper.indent();
    wrapper.addTextLine(
      MessageFormat.format(ProfileResource.getString("HOT_SPARE_VOLUME_GROUPS_NOT_PROTECTED"),args));
                  
    // Summarize number of drives in use and on standby.
    appendHotSpareDrivesSummary(wrapper, configInfo);
    wrapper.addNewLine();
      
    // The hotSpareCoverage list contains an entry for each drive in use and 
    // in standby mode.
    for (int i=0; i<hotSpareCoverage.length; i++)
    {
      driveRef = hotSpareCoverage[i].getDriveRef();
      volumeGroupRefs = 
        hotSpareCoverage[i].getVolumeGroupRefList().getVolumeGroupRef();
      
      driveInfo = configInfo.getDriveInfoFor(driveRef);
      args[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
      args[1] = driveInfo.getDriveSlotName();
      args[2] = 
        SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue());
      args[3] = ProfileResource.createCapacityString(driveInfo.getRawCapacity());
      
      // If sparedForDriveInfo is NULL then this is a standby drive.  Determine
      // the volume groups it protects.
      sparedForDriveInfo = driveInfo.getSparedForDriveInfo();
      if (sparedForDriveInfo != null)
      {
        wrapper.addTextLine(
          MessageFormat.format(ProfileResource.getString("HOT_SPARE_IN_USE_DETAILS"),args));
        bFirst = true;
        stringBuffer = new StringBuffer();
        for (int j=0; j<volumeGroupRefs.length; j++)
        {
          volumeGroupInfo = 
            configInfo.getVolumeGroupInfoFor(volumeGroupRefs[j]);
          if (bFirst)
          {
            groupNumber = Integer.toString(volumeGroupInfo.getSequenceNum());
            bFirst = false;
          }
          else
          {
            groupNumber = 
              ProfileResource.getString("SPECIAL_CHAR_COMMA") + 
                volumeGroupInfo.getSequenceNum();
          }
          stringBuffer.append(groupNumber);
        }
        wrapper.indent();
        args[0] = stringBuffer.toString();
        wrapper.addTextLine(
          MessageFormat.format(ProfileResource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"),args));
        args[0] = Integer.toString(sparedForDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
        args[1] = sparedForDriveInfo.getDriveSlotName();
        wrapper.addTextLine(
          MessageFormat.format(ProfileResource.getString("HOT_SPARE_IN_USE_SPARING_DETAILS"),args));
        wrapper.addNewLine();
        wrapper.unindent();
      }
      else
      {
        wrapper.addTextLine(
          MessageFormat.format(ProfileResource.getString("HOT_SPARE_STANDBY_DETAILS"),args));
        // Now build a list of volume group numbers
        bFirst = true;
        stringBuffer = new StringBuffer();
        for (int j=0; j<volumeGroupRefs.length; j++)
        {
          volumeGroupInfo = 
            configInfo.getVolumeGroupInfoFor(volumeGroupRefs[j]);
          if (bFirst)
          {
            groupNumber = Integer.toString(volumeGroupInfo.getSequenceNum());
            bFirst = false;
          }
          else
          {
            groupNumber = 
              ProfileResource.getString("SPECIAL_CHAR_COMMA") + 
                volumeGroupInfo.getSequenceNum();
          }
          stringBuffer.append(groupNumber);
        }
        args[0] = stringBuffer.toString();
        wrapper.indent();
        wrapper.addTextLine(
          MessageFormat.format(ProfileResource.getString("HOT_SPARE_VOLUME_GROUPS_PROTECTED"),args));
        wrapper.addNewLine();
        wrapper.unindent();
      }
    }
  }

  /** Static method which enumerates the disk drives in the StorageArrayInfo 
   *  and produces a summary of the HotSpare drives sparing and on standby in
   *  the document passed in.
   *
   *  @param wrapper
   *  @param configInfo
   */
  static void appendHotSpareDrivesSummary(DocumentWrapper wrapper, StorageArrayInfo configInfo)
  {
    int drivesInUse = 0;  // Quantity of hot spare drives which are active sparing drives
    int drivesOnStandby = 0;  // Quantity of hot spare drives which are on standby

    DriveInfo[] driveInfos = configInfo.getDriveInfos();
    for (int i=0; i<driveInfos.length; i++)
    {
      if (driveInfos[i].getHotSpare())
      {
        if (driveInfos[i].getSparedForDriveInfo() != null)
        {
          drivesInUse++;
        }
        else
        {
          drivesOnStandby++;
        }
      }
    }
    Object[] args = new Object[1];
    args[0] = Integer.toString(drivesInUse+drivesOnStandby);
    wrapper.addTextLine(
      MessageFormat.format(ProfileResource.getString("HOT_SPARE_TOTAL_DRIVES"),args));

    wrapper.indent();
    DocumentTableCell[][] tableInfo = new DocumentTableCell[2][2];
    tableInfo[0][0] = 
      new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_HOT_SPARE_STANDBY"));
    tableInfo[0][1] = new DocumentTableCell(Integer.toString(drivesOnStandby));
    tableInfo[1][0] = 
      new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_HOT_SPARE_IN_USE"));
    tableInfo[1][1] = new DocumentTableCell(Integer.toString(drivesInUse));
    wrapper.addTable(tableInfo, HOT_SPARE_COLUMN_WIDTHS);
    wrapper.unindent();
  }

  /** Static utility method which returns the drive types present in the
   *  array passed in, with their counts, as a single String.
   *
   *  @param driveInfos An array of DriveInfo objects which are in effect
   *                    the value of a tray, array, or storage array drive
   *                    info property.
   *  @return A string which is the value of a drive types property suitable
   *          for display to the user.
   */
  static String getSupportedDriveTypesInArray(DriveInfo[] driveInfos)
  {
    int fibreCount = 0;
    int sataCount = 0;
    int parallelATACount = 0;
    int scsiCount = 0;
    int otherCount = 0;
    int sasCount = 0;
    String fibreString = null;
    String sataString = null;
    String parallelATAString = null;
    String scsiString = null;
    String otherString = null;
    String sasString = null;

    Object[] args = new String[1];
    StringBuffer buffer = new StringBuffer();
    for (int i=0; i<driveInfos.length; i++)
    {
      switch (driveInfos[i].getPhyDriveType().getValue())
      {
        case 2:
          fibreCount++;
          break;

        case 1:
          scsiCount++;
          break;

        case 3:
          sataCount++;
          break;

        case 4:
          parallelATACount++;
          break;

        case 5:
          otherCount++;
          break;

        case 6:
          sasCount++;
          break;

        default:
          break;
      }
    }
    if (fibreCount > 0)
    {
      args[0] = Integer.toString(fibreCount);
      fibreString = MessageFormat.format(ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_FIBRE"),args);
      buffer.append(fibreString);
      if (sataCount > 0 || parallelATACount > 0 || scsiCount > 0 || sasCount > 0)
      {
        buffer.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
      }
    }
    if (sataCount > 0)
    {
      args[0] = Integer.toString(sataCount);
      sataString = MessageFormat.format(ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_SATA"),args);
      buffer.append(sataString);
      if (parallelATACount > 0 || scsiCount > 0 || sasCount > 0)
      {
        buffer.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
      }
    }
    if (parallelATACount > 0)
    {
      args[0] = Integer.toString(parallelATACount);
      parallelATAString = MessageFormat.format(ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_PATA"),args);
      buffer.append(parallelATAString);
      if (scsiCount > 0 || sasCount > 0)
      {
        buffer.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
      }
    }
    if (scsiCount > 0)
    {
      args[0] = Integer.toString(scsiCount);
      scsiString = MessageFormat.format(ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_SCSI"),args);
      buffer.append(scsiString);
    }
    if (sasCount > 0)
    {
      args[0] = Integer.toString(sasCount);
      sasString = MessageFormat.format(ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_SAS"),args);
      buffer.append(sasString);
    }
    if (otherCount > 0)
    {
      args[0] = Integer.toString(otherCount);
      otherString = MessageFormat.format(ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_FIBRE"),args);
      buffer.append(otherString);
    }
    return buffer.toString();
  }

  static Class class$(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  static Class class$zaltevo$v0970api01$sam$profile$DriveProfile; /* synthetic field */

}
