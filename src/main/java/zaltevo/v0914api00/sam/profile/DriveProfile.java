package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.Convert;
import zaltevo.v0914api00.sam.jal.DriveInfo;
import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;
import zaltevo.v0914api00.shared.TextDocumentWrapper;
import zaltevo.v0914api00.shared.TextTablePrinter;
import zaltevo.v0914api00.symbol.DriveRef;
import zaltevo.v0914api00.symbol.FibreDriveAddress;
import zaltevo.v0914api00.symbol.HotSpareCoverage;
import zaltevo.v0914api00.symbol.HotSpareCoverageList;
import zaltevo.v0914api00.symbol.VolumeGroup;
import zaltevo.v0914api00.symbol.VolumeGroupRef;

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
  //Manufacturer dates below this value are treated as not available.
  private static final long SECONDS_FROM_1_1_1970_UNTIL_1_1_1985 = 476085600;

  private static final int TWO_COLUMNS = 2;
  private static final int ATTRIBUTE_COLUMN = 0;
  private static final int VALUE_COLUMN = 1;
  private static final int[] ATTRIBUTE_VALUE_COLUMN_WIDTHS =
  {
    45, 30
  };
  
  private static final int THREE_COLUMNS = 3;
  private static final int PORT_COLUMN = 0;
  private static final int CHANNEL_COLUMN = 1;
  private static final int ID_COLUMN = 2;
  private static final int[] PORT_CHANNEL_ID_COLUMN_WIDTHS =
  {
    20, 20, 20
  };
  
  private static final int[] HOT_SPARE_COLUMN_WIDTHS =
  {
    10, 10
  };
  
  //Declare a StorageArrayFacade to use with this instance
  private StorageArrayFacade m_Facade;
  private int m_UncertifiedDriveCount = 0;
  private int m_CertifiedDriveCount = 0;
  //When we have a multi drive Context, we indent the property values.  This boolean
  //contains whether or not we have this special context. 
  private boolean m_MultiDriveContext = false;

  DriveProfile(StorageArrayFacade facade)
  {
    m_Facade = facade;
    m_MultiDriveContext = true;
  }

  /**
   *  Creates a drive profile without a facade and outside of a multi drive
   *  context.
   */
  public DriveProfile()
  {
    m_Facade = null;
    m_MultiDriveContext = false;
  }

  /**
   * Method used when building profile.  Based on the driveTypeValue parameter,
   * this method builds the Drives section into the profile.  If all drives should
   * be built (that is, all drive types included) driveTypeValue should be set to
   * 0 (zero). 
   *
   * @param str  The StringBuffer into which the section should be appended.
   * @param type The driveTypeValue integer value indicating the drive type to be
   * included in the section.  Pass 0 (zero) for all drive types.
   */
  void buildDriveSection(StringBuffer str, int type)
  {
    Object[] args = new Object[1];
    Vector driveVector = buildDrives(type);

    TextDocumentWrapper wrapper = new TextDocumentWrapper();
    if (driveVector.size() > 0)
    {
      buildDriveSection(wrapper, driveVector);
      str.append(wrapper.getContents().toString());
    }
    else
    {
      //If the vector is empty, then we have no drives to show for the specified
      //drive type.
      args[0] = SamUtilities.driveTypeValueToString(type);
      str.append(MessageFormat.format(
          ProfileResource.getString("PROFILE_NO_DRIVES_FOR_SPECIFIED_TYPE"),
          args));
    }
  }

  void buildDriveSection(DocumentWrapper wrapper, int type)
  {
    buildDriveSection(wrapper, buildDrives(type));
  }

  void buildDriveSection(DocumentWrapper wrapper)
  {
    //If we pass zero into this method the buildDrives() method returns all 
    //drives.
    buildDriveSection(wrapper, buildDrives(0));
  }

  void buildDriveSection(
      DocumentWrapper wrapper, 
      Vector drivesVector)
  {    
    //Save the current indentation level so that at the end of the section we
    //can reset the level.
    int oldIndentLevel = wrapper.getIndentationLevel();
    //Profile Drives section header 
    wrapper.addTextLine(ProfileResource.getString("PROFILE_DRIVES"));
    wrapper.addNewLine();
    
    //If we have uncertified drives add a note to the top of the 
    //profile group.
    if (m_UncertifiedDriveCount > 0)
    {
      //Now add note re: uncertified drives
      wrapper.addTextLine(ProfileResource.getString("PROFILE_NOTES"));
      wrapper.indent();

      if (m_UncertifiedDriveCount > 1)
      {
        wrapper.addTextLine(ProfileResource.getString(
            "PROFILE_UNCERTIFIED_DRIVES"));
      }
      else
      {
        wrapper.addTextLine(ProfileResource.getString(
            "PROFILE_UNCERTIFIED_DRIVE"));
      }
      wrapper.addNewLine();
      wrapper.unindent();
    }
    //Profile Drive summary subsection
    addDriveSummary(drivesVector, wrapper);
    wrapper.addNewLine();

    //Profile Hot Spare coverage subsection
    wrapper.addTextLine(
        ProfileResource.getString("PROFILE_HOT_SPARE_COVERAGE_SUBSECTION"));
    appendHotSpareCoverage(wrapper);
    wrapper.addNewLine();

    //Profile Drives details subsection
    //These drives are already sorted by tray, slot    
    wrapper.addTextLine(ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"));
    m_MultiDriveContext = true;
    for (int m = 0; m < drivesVector.size(); m++)
    {
      addDrivePropertiesFor((DriveInfo)drivesVector.elementAt(m), wrapper);
      wrapper.addNewLine();
    }
    //Reset the indentation level back to its beginning value.
    wrapper.setIndentationLevel(oldIndentLevel);
  }

  String buildDriveSummary(int driveTypeValue)
  {
    Vector driveVector = buildDrives(driveTypeValue);
    TextDocumentWrapper wrapper = new TextDocumentWrapper();
    addDriveSummary(driveVector, wrapper);
    return wrapper.getContents().toString();
  }

  /**
   * Builds the drive summary section given a vector of drives. 
   *
   * @param dvector The drive vector for which the summary is built. If null,
   * then all drives will be summarized. 
   */
  String buildDriveSummary(Vector dvector)
  {
    TextDocumentWrapper wrapper = new TextDocumentWrapper();
    addDriveSummary(dvector, wrapper);
    return wrapper.getContents().toString();
  }

  /**
   * Private method that appends the section to the profiler subsection already
   * emanating from the document wrapper specified in the args.
   *
   * @param driveVector The drive vector for which the summary is added.  If null
   * then all drives will be added.
   * @param wrapper The document wrapper that determines the document format
   */
  private void addDriveSummary(Vector driveVector, DocumentWrapper wrapper)
  {
    DocumentTableCell[] headerTableCellArray = null;
    DocumentTableCell[][] tableCelldata = null;
    //Use this array for formatting our row data.
    Object[] args = new Object[1];

    //Retain the document wrapper indentation level at subsection level
    int oldIndentLevel = wrapper.getIndentationLevel();

    //If null, get all drives.
    if (driveVector == null)
    {
      driveVector = buildDrives(0);
    }
    
    //PROFILE_SUMMARY_SUBSECTION_HEADER
    wrapper.addTextLine(ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"));
    wrapper.indent();

    //Profile number of drives
    args[0] = Integer.toString(driveVector.size());
    wrapper.addTextLine(
        MessageFormat.format(ProfileResource.getString("PROFILE_NUM_DRIVES"), 
        args));

    if (m_UncertifiedDriveCount > 0)
    {
      wrapper.indent();
      //If uncertified drives exist, display the number of certified drives.
      args[0] = Integer.toString(m_CertifiedDriveCount);
      wrapper.addTextLine(
          MessageFormat.format(
              ProfileResource.getString("PROFILE_NUM_CERTIFIED_DRIVES"), 
              args));

      //..and the number of uncertified drives (because greater than 0)
      args[0] = Integer.toString(m_UncertifiedDriveCount);
      wrapper.addTextLine(
          MessageFormat.format(
              ProfileResource.getString("PROFILE_NUM_UNCERFIED_DRIVES"), 
              args));
      wrapper.unindent();
    }

    //Profile supported drive types
    wrapper.indent();
    args[0] = 
        getSupportedDriveTypesInArray(
            m_Facade.getStorageArrayInfo().getDriveInfos());

    wrapper.addTextLine(
        MessageFormat.format(
            ProfileResource.getString("SUPPORTED_DRIVE_TYPES"), 
            args));
    wrapper.unindent();

    //Setup for adding the columnar data
    wrapper.addNewLine();
    //PROFILE_DRIVES_BASIC_SUBSECTION_HEADER
    wrapper.addTextLine(ProfileResource.getString("PROFILE_DRIVES_BASIC"));

    //The table cell array containing the drive summary table rows.
    headerTableCellArray = stringsToTableCells(getDriveSummaryTableHeaders());
    //The 2D array containing the row cell data.
    tableCelldata =
        new DocumentTableCell[driveVector.size()][headerTableCellArray.length];

    //We need to create and set the row array values.
    for (int r = 0; r < driveVector.size(); r++)
    {
      tableCelldata[r] = stringsToTableCells(
          getDriveSummaryTableRow((DriveInfo)driveVector.elementAt(r)));
    }
    wrapper.indent();
    wrapper.addTable(
        headerTableCellArray,
        tableCelldata,
        Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
    wrapper.unindent();
    wrapper.addNewLine();

    //Channels summary
    wrapper.addTextLine(ProfileResource.getString("PROFILE_DRIVE_CHANNELS"));
    headerTableCellArray =
        stringsToTableCells(getDriveChannelSummaryTableHeaders());
    //The 2D array containing the row cell data.
    tableCelldata = 
        new DocumentTableCell[driveVector.size()][headerTableCellArray.length];

    //We need to create and set the row array values.
    for (int r = 0; r < driveVector.size(); r++)
    {
      tableCelldata[r] = 
          stringsToTableCells(
              getDriveChannelSummaryTableRow((DriveInfo)driveVector.elementAt(r)));

    }
    wrapper.indent();
    wrapper.addTable(
        headerTableCellArray,
        tableCelldata,
        Profile.SUMMARY_DRIVE_CHANNEL_MAX_COLUMN_WIDTH);
    wrapper.unindent();
    wrapper.addNewLine();
    //Reset the indent level for the wrapper
    wrapper.setIndentationLevel(oldIndentLevel);
  }

  String buildDriveSummaryHeader()
  {
    StringBuffer dataString = new StringBuffer();
    TextTablePrinter summaryTable = 
        new TextTablePrinter(getDriveSummaryTableHeaders());
    summaryTable.setMaxColWidths(Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
    summaryTable.setIndentation(3);
    dataString.append(summaryTable.getColHeader());
    dataString.append(Profile.m_NewLine);

    return dataString.toString();
  }

  String buildDriveSummaryProfileFor(DriveInfo drv)
  {
    StringBuffer dataString = new StringBuffer();
    TextTablePrinter summaryTable = 
        new TextTablePrinter(getDriveSummaryTableHeaders());
    summaryTable.setMaxColWidths(Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
    summaryTable.setIndentation(3);
    summaryTable.addRowData(getDriveSummaryTableRow(drv));
    dataString.append(summaryTable.getTableData());

    return dataString.toString();
  }

  /**
   * Builds a vector containing drives of the specified type. If the driveType
   * is zero, all drives will be included in the vector.  This method finds and
   * assigns the uncertified drive count.
   *
   * @param driveTypeValue The driveTypeValue for which to added found drives
   * @return Vector The drive vector
   */
  private Vector buildDrives(int driveTypeValue)
  {
    //Always sort the drives by tray and slot.
    DriveInfo[] darray = m_Facade.getStorageArrayInfo().getDriveInfos();
    Vector dvector = new Vector();

    /*
      Add drives by finding the location -- tray and slot.  This places the drives
      in order of ascending tray ID and slot.
    */
    for (int m = 0; m < darray.length; m++)
    {
      int statusValue = darray[m].getStatus().getValue();        
      
      //If we don't have tray info there is really nothing to profile.  Plus
      //we'll be unable to decide where to insert the drive into the vector
      //if we don't have the slot and tray info.
      if (statusValue != 6 &&
          darray[m].getLocationInfo().getTrayInfo() != null &&
          (driveTypeValue == 0 ||
          darray[m].getPhyDriveType().getValue() == driveTypeValue))
      {
        boolean invalidDriveData = darray[m].getInvalidDriveData();
        //If the drive is uncertified, add to the uncertified drive count.
        if (! invalidDriveData)
        {
          if (darray[m].getUncertified())
          {
            ++m_UncertifiedDriveCount;
          }
          else
          {
            ++m_CertifiedDriveCount;
          }
        }
        
        //Get the tray ID for the drive being addressed.
        int tid = darray[m].getLocationInfo().getTrayInfo().getTrayId();
        //Iterate through the vectors members and compare tray IDs
        //If the drive just found has a smaller tray ID than the vector
        //member, then we need to insert it ahead of that vector element.
        //If the tray IDs are the same, we need to compare the slot numbers.
        //If the current drive has a lower slot number, then we insert at 
        //this location, otherwise skip to the next location. 
        int v;
        for (v = 0; v < dvector.size(); v++)
        {
          int tid1 = 
              ((DriveInfo)dvector.elementAt(v)).getLocationInfo().getTrayInfo().getTrayId();
          if (tid < tid1)
          {
            dvector.insertElementAt(darray[m], v);
            break;
          }
          else if (tid == tid1)
          {
            if (darray[m].getLocationInfo().getSlot() <
                ((DriveInfo)dvector.elementAt(v)).getLocationInfo().getSlot())
            {
              dvector.insertElementAt(darray[m], v);
              break;
            }
          }
        }
        //If no insertion point was found, the drive goes at the end.
        if (v == dvector.size())
        {
          dvector.addElement(darray[m]);
        }
      }
    }
    
    return dvector;
  }

  String buildDriveProfileFor(DriveInfo drv)
  {
    TextDocumentWrapper wrapper = new TextDocumentWrapper();
    //Extracting the drive profile procedure is done as part of single drive
    //profile, also.
    addDrivePropertiesFor(drv, wrapper);
    wrapper.addNewLine();
    return wrapper.getContents().toString();
  }

  /**
   * Method adds the specified drive to the profile using the given wrapper.
   * Drives that are not assigned, have invalid data or lack tray info are
   * skipped.
   * 
   * @param drv   The DriveInfo for the drive to be profiled.
   * @param wrapper The DocumentWrapper used for adding the drive data to the 
   * profile.
   */
  public void addDrivePropertiesFor(
      DriveInfo drv, 
      DocumentWrapper wrapper)
  {
    Object[] args = new Object[2];
    int statusValue = drv.getStatus().getValue();        
    boolean invalidDriveData = drv.getInvalidDriveData();

    if (statusValue != 6 &&
        ! invalidDriveData && 
        drv.getLocationInfo().getTrayInfo() != null)
    {
      DocumentTableCell[][] tableCelldata;
      args[0] =
        Integer.toString(drv.getLocationInfo().getTrayInfo().getTrayId());
      args[1] = Integer.toString(drv.getLocationInfo().getSlot());
      wrapper.addTextLine(
          MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_AT"), args),
          1);

      if (m_MultiDriveContext)
      {
        wrapper.indent();
      }

      wrapper.addNewLine();
      //Add status and mode for the drive.
      addDriveStatusFor(drv, wrapper);
      wrapper.addNewLine();
      addDriveModeFor(drv, wrapper);

      //2D table of generic drive properties
      Vector propsVector = new Vector();
      Vector valuesVector = new Vector();
      
      propsVector.addElement(
          new DocumentTableCell(
              ProfileResource.getString("DRIVE_RAW_CAPACITY")));
      //Raw capacity
      valuesVector.addElement(
          new DocumentTableCell(SamResource.createCapacityString(drv.getRawCapacity())));
      //Usable capacity
      propsVector.addElement(
          new DocumentTableCell(
              ProfileResource.getString("DRIVE_USABLE_CAPACITY")));

      valuesVector.addElement(
          new DocumentTableCell(SamResource.createCapacityString(drv.getUsableCapacity())));
      //World Wide Name (WW Name)                
      propsVector.addElement(
          new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_WW_NAME")));
      DocumentTableCell ww_cell = new DocumentTableCell();
      byte[] ww_name = drv.getWorldWideName();
      if (ww_name == null || ww_name.length == 0)
      {
        ww_cell.setText(ProfileResource.getString("NOT_AVAILABLE"));
      }
      else
      {
        ww_cell.setText(Convert.toHexWithColonSeparator(ww_name));
      }
      valuesVector.addElement(ww_cell);
      //Associated group
      propsVector.addElement(
          new DocumentTableCell(
              ProfileResource.getString("PROFILE_ASSOCIATED_GROUP")));

      DocumentTableCell group_cell = new DocumentTableCell();
      if (drv.getVolumeGroupInfo() != null)
      {
        group_cell.setText(Integer.toString(drv.getVolumeGroupInfo().getSequenceNum()));
      }
      else
      {
        group_cell.setText(ProfileResource.getString("NONE"));
      }
      valuesVector.addElement(group_cell);
      
      tableCelldata = new DocumentTableCell[propsVector.size()][TWO_COLUMNS];
      for (int r = 0; r < propsVector.size(); r++)
      {
        tableCelldata[r][ATTRIBUTE_COLUMN] = (DocumentTableCell)propsVector.elementAt(r);
        tableCelldata[r][VALUE_COLUMN] = (DocumentTableCell)valuesVector.elementAt(r);                
      }
      wrapper.addTable(tableCelldata, ATTRIBUTE_VALUE_COLUMN_WIDTHS);
      //Channels
      //SCSI drives get a channel/ID line, fibre drives get a table of
      //port, channel and ID per channel.
      DocumentTableCell[] hdrCellArray;
      DocumentTableCell[][] celldata;

      switch (drv.getInterfaceType().getDriveType().getValue())
      {
        case 1:
          args[0] = Integer.toString(drv.getInterfaceType().getScsi().getChannel());
          args[1] = Integer.toString(drv.getInterfaceType().getScsi().getId());
          wrapper.addTextLine(
              MessageFormat.format(
                  ProfileResource.getString("PROFILE_DRIVE_CHANNEL_ID"), 
                  args));
          break;

        case 2:
          Object[] headerRowData = new Object[4];
          
          FibreDriveAddress[] fda_array = drv.getInterfaceType().getFibre();
          hdrCellArray = new DocumentTableCell[THREE_COLUMNS];
          hdrCellArray[PORT_COLUMN] =
              new DocumentTableCell(ProfileResource.getString("DRIVE_PORT"));

          hdrCellArray[CHANNEL_COLUMN] =
              new DocumentTableCell(ProfileResource.getString("DRIVE_CHANNEL"));

          hdrCellArray[ID_COLUMN] =
              new DocumentTableCell(ProfileResource.getString("DRIVE_ID"));
          //Set the attributes of the header cells.
          for (int m = 0; m < hdrCellArray.length; m++)
          {
            hdrCellArray[m].setAttributes(5);
          }

          celldata = new DocumentTableCell[fda_array.length][THREE_COLUMNS];
          for (int m = 0; m < fda_array.length; m++)
          {
            //Get the information to be added to the cell array for this channel.
            //m is the port index.
            int chan = fda_array[m].getChannel();
            String id = SamUtilities.idToString(fda_array[m].getLoopID());

            celldata[m][PORT_COLUMN] = new DocumentTableCell(Integer.toString(m));
            celldata[m][CHANNEL_COLUMN] = new DocumentTableCell(Integer.toString(chan));
            celldata[m][ID_COLUMN] = new DocumentTableCell(id);
          }
          
          wrapper.addNewLine();
          wrapper.addTable(hdrCellArray, celldata, PORT_CHANNEL_ID_COLUMN_WIDTHS);
          wrapper.addNewLine();
          break;
          
        default:    
          break;
      }
      
      //Table of path and drive specific properties.
      propsVector.removeAllElements();
      valuesVector.removeAllElements();

      boolean pathRedundancyLost =
          drv.getNonRedundantAccess() ||
          drv.getLocationInfo().getTrayInfo().getNonRedundantAccess();

      String redundancy;
      
      DocumentTableCell pathRedundancyValue = new DocumentTableCell();
      pathRedundancyValue.setAttributes(1);
      if (pathRedundancyLost && drv.getHasDegradedChannel())
      {
        redundancy = ProfileResource.getString("PATH_REDUNDANCY_LOST_AND_DEGRADED");                
      }
      else if (pathRedundancyLost)
      {
        redundancy = ProfileResource.getString("PATH_REDUNDANCY_LOST");
      }
      else if (drv.getHasDegradedChannel())
      {
        redundancy =  ProfileResource.getString("DEGRADED");
      }
      else
      {
        redundancy = ProfileResource.getString("OK");
        pathRedundancyValue.setAttributes(0);
      }

      propsVector.addElement(
          new DocumentTableCell(ProfileResource.getString("DRIVE_PATH_REDUNDANCY")));
      pathRedundancyValue.setText(redundancy);
      //Only set the icon for lost redundancy.
      if (pathRedundancyLost)
      {
        try
        {
          pathRedundancyValue.setIconURL(
              ProfileResource.getIconURL(
                  (driveProfileClass == null) ?
                  (driveProfileClass =
                      classForName("zaltevo.v0914api00.sam.profile.DriveProfile")) :
                  driveProfileClass,
                  "ICON_DRIVE_PATH_REDUNDANCY_LOST"));
        }
        catch (Exception ex)
        {
          URL icon_title = null;
          Trace.println(79,
                        "Failed to get icon image file: "+ ex.toString());
        }
      }
      valuesVector.addElement(pathRedundancyValue);
      //Physical drive type
      String physical_drive_type = 
          SamUtilities.driveTypeValueToLongFormatString(drv.getPhyDriveType().getValue());
      propsVector.addElement(
          new DocumentTableCell(ProfileResource.getString("DRIVE_PHYSICAL_TYPE")));
      DocumentTableCell ptype_cell = new DocumentTableCell();
      ptype_cell.setText(physical_drive_type);
      //Add icon for the fibre drive type
      if (drv.getInterfaceType().getDriveType().getValue() == 2)
      {
        try
        {
          ptype_cell.setIconURL(
              ProfileResource.getIconURL(
                  (driveProfileClass == null) ?
                  (driveProfileClass =
                      classForName("zaltevo.v0914api00.sam.profile.DriveProfile")) :
                  driveProfileClass,
                  "ICON_DRIVE_FIBRE"));
        }
        catch (Exception ex)
        {
          URL icon_title = null;
          Trace.println(79,
                        "Failed to get icon image file: "+ ex.toString());
        }
        
      }
      valuesVector.addElement(ptype_cell);
      
      //Here we add a blank row.
      propsVector.addElement(new DocumentTableCell(" "));
      valuesVector.addElement(new DocumentTableCell(" "));
      //Add spindle speed
      String spindle_speed;
      int spindleSpeed = drv.getSpindleSpeed();
      if (spindleSpeed == -1)
      {
        spindle_speed = ProfileResource.getString("UNKNOWN");
      }
      else
      {
        Object[] speedArgs = new Object[1];
        speedArgs[0] = Integer.toString(spindleSpeed);
        spindle_speed = MessageFormat.format(
            ProfileResource.getString("DRIVE_SPEED_RPM"),
            speedArgs);
      }
      propsVector.addElement(
          new DocumentTableCell(
              ProfileResource.getString("DRIVE_SPINDLE_SPEED")));
      valuesVector.addElement(
          new DocumentTableCell(spindle_speed));
      //Now the data rates.
      propsVector.addElement(
          new DocumentTableCell(
              ProfileResource.getString("DRIVE_CURRENT_DATA_RATE")));
      valuesVector.addElement(
          new DocumentTableCell(
              SamUtilities.getInterfaceSpeedString(drv.getCurrentSpeed().getValue())));

      //Product ID.
      propsVector.addElement(
          new DocumentTableCell(ProfileResource.getString("DRIVE_PRODUCT_ID")));
      valuesVector.addElement(
          new DocumentTableCell(drv.getProductID()));
      //Firmware revision.
      propsVector.addElement(
          new DocumentTableCell(ProfileResource.getString("DRIVE_FIRMWARE_VERSION")));
      valuesVector.addElement(
          new DocumentTableCell(drv.getSoftwareVersion()));
          
      //Serial number
      String serialNum;
      propsVector.addElement(
          new DocumentTableCell(ProfileResource.getString("DRIVE_SERIAL_NUMBER")));
      serialNum = drv.getSerialNumber().trim();
      if (serialNum.length() > 0)
      {
        valuesVector.addElement(
            new DocumentTableCell(serialNum));
      }
      else
      {
        valuesVector.addElement(
            new DocumentTableCell(
                ProfileResource.getString("NOT_AVAILABLE")));
      }
      //Manufacturer
      propsVector.addElement(
          new DocumentTableCell(ProfileResource.getString("DRIVE_MANUFACTURER")));
      serialNum = drv.getManufacturer();
      if (serialNum.length() > 0)
      {
        valuesVector.addElement(
            new DocumentTableCell(serialNum));
      }
      else
      {
        valuesVector.addElement(
            new DocumentTableCell(
                ProfileResource.getString("NOT_AVAILABLE")));
      }
      //Manufacturer date code.
      propsVector.addElement(
          new DocumentTableCell(ProfileResource.getString("DRIVE_DATE_CODE")));
      //We'll get the time, convert, and format.
      if (drv.getManufacturerDate() < SECONDS_FROM_1_1_1970_UNTIL_1_1_1985)
      {
        valuesVector.addElement(
            new DocumentTableCell(
                ProfileResource.getString("NOT_AVAILABLE")));
      }
      else
      {
        //Format the drive manufacturer date
        DateFormat dfmt =
            DateFormat.getDateInstance(DateFormat.LONG);
        dfmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        valuesVector.addElement(
            new DocumentTableCell(dfmt.format(new Date(1000L * drv.getManufacturerDate()))));
      }
      //Fill the 2D celldata
      tableCelldata = new DocumentTableCell[propsVector.size()][TWO_COLUMNS];
      for (int idx = 0; idx < propsVector.size(); idx++)
      {
        tableCelldata[idx][ATTRIBUTE_COLUMN] = (DocumentTableCell)propsVector.elementAt(idx);
        tableCelldata[idx][VALUE_COLUMN] = (DocumentTableCell)valuesVector.elementAt(idx);                
      }
      wrapper.addTable(tableCelldata, ATTRIBUTE_VALUE_COLUMN_WIDTHS);
      if (m_MultiDriveContext)
      {
        wrapper.unindent();
      }
    }
  }

  private static String getCalculatedDriveStatusString(DriveInfo drv)
  {
    String status = null;

    int calculatedStatus = SamUtilities.calculateDriveStatus(drv);
    switch (calculatedStatus)
    {
      case 0:
      case 2:
      case 4:
      case 6:
        status = ProfileResource.getString("FAILED");
        break;
        
      case 8: 
        status = ProfileResource.getString("REPLACED");
        break;        
  
      case 1:           
      case 3:
      case 5:
      case 7:
        status = ProfileResource.getString("OPTIMAL");
        break;
        
      case 16: 
      case 18:
      case 20:
      case 22:
        status = ProfileResource.getString("BYPASSED");
        break;
        
      case 32:
      case 36:
        status = ProfileResource.getString("UNRESPONSIVE");
        break;
        
      default:
        status = " ";
        break;
    }

    return status;
  }

  private static void addDriveStatusFor(DriveInfo drv, DocumentWrapper wrapper)
  {
    String symStatus = ProfileResource.getString("PROFILE_DRIVE_STATUS");
    String string  = null;
    String iconFilename = null;
    URL iconFilenameURL = null;
    int statusValue = drv.getStatus().getValue();        
    boolean invalidDriveData = drv.getInvalidDriveData();

    if (statusValue != 6 &&
        ! invalidDriveData && 
        drv.getLocationInfo().getTrayInfo() != null)
    { 
      if (drv.getOffline())
      {
        string = ProfileResource.getString("OFFLINE");
      }
      else if (drv.getPfa())
      {
        string = ProfileResource.getString("IMPENDING_FAILURE");
      }
      else //Use the calculated drive status
      {
        string = getCalculatedDriveStatusString(drv);
        
        if(string.equals(ProfileResource.getString("OPTIMAL")))
        {
          iconFilename = "ICON_OPTIMAL";
        }
        else if(string.equals(ProfileResource.getString("FAILED")))
        {
          iconFilename = "ICON_FAILED";
        }
        else if(string.equals(ProfileResource.getString("BYPASSED")))
        {
          iconFilename = "ICON_BYPASSED";
        }                         
      }     
        
      if (drv.getUncertified())
      {
        string = string + ' ' +
            ProfileResource.getString("UNCERTIFIED");
      }
      
      if(iconFilename != null)
      {
        try
        {       
          iconFilenameURL = ProfileResource.getIconURL((driveProfileClass == null) ? (driveProfileClass = classForName("zaltevo.v0914api00.sam.profile.DriveProfile")) : driveProfileClass, iconFilename);              
        }
        catch (Exception ex)
        {                           
          iconFilenameURL = null;
          Trace.println(79,"Failed to get icon image file: "+ ex.toString());
        }
      } 
      
      //Here we add the current label text (think "Status")
      wrapper.addText(symStatus,1);
      if (iconFilenameURL != null)
      {
        wrapper.addIcon(iconFilenameURL);
        wrapper.addText(" ");
      }
      
      wrapper.addText(" " + string,1);
      wrapper.addNewLine();
    }
  }

  private static void addDriveModeFor(DriveInfo drv, DocumentWrapper wrapper)
  {
    String driveMode;
    String symStatus;
    String iconFilename = null;
    URL iconFilenameURL = null;    
    int statusValue = drv.getStatus().getValue();        

    if (drv.getInvalidDriveData())
    {
      return;
    }

    if (statusValue != 6 && statusValue != 4)
    {
      int calcDriveStatus = SamUtilities.calculateDriveStatus(drv); 
        
      switch (calcDriveStatus)
      {
        case 0:
        case 32:
          driveMode = ProfileResource.getString("UNASSIGNED");
          iconFilename = "ICON_DRIVE_UNASSIGNED_FAILED" ;
          break;            
        case 1:
          driveMode = ProfileResource.getString("UNASSIGNED");
          iconFilename = "ICON_DRIVE_UNASSIGNED_OPTIMAL" ;
          break;            
        case 16:
          driveMode = ProfileResource.getString("UNASSIGNED");
          iconFilename = "ICON_DRIVE_UNASSIGNED_BYPASSED" ;
          break;            
        case 2:
          driveMode =  ProfileResource.getString("PROFILE_HOT_SPARE_STANDBY");
          iconFilename =  "ICON_DRIVE_HOTSPARE_STDBY_FAILED" ;
          break;           
        case 3:
          driveMode =  ProfileResource.getString("PROFILE_HOT_SPARE_STANDBY");
          iconFilename =  "ICON_DRIVE_HOTSPARE_STDBY_OPTIMAL" ;
          break;
        case 22:
          driveMode =  ProfileResource.getString("ASSIGNED");
          iconFilename =  "ICON_DRIVE_HOTSPARE_STDBY_BYPASSED" ;
          break;
        case 6:
          driveMode =  ProfileResource.getString("PROFILE_HOT_SPARE_INUSE");
          iconFilename =  "ICON_DRIVE_HOTSPARE_INUSE_FAILED" ;
          break;
        case 7:
          driveMode =  ProfileResource.getString("PROFILE_HOT_SPARE_INUSE");
          iconFilename =  "ICON_DRIVE_HOTSPARE_INUSE_OPTIMAL" ;
          break;
        case 18:
          driveMode =  ProfileResource.getString("UNASSIGNED");
          iconFilename =  "ICON_DRIVE_HOTSPARE_INUSE_BYPASSED" ;
          break;
        case 4:
        case 36:
          driveMode =  ProfileResource.getString("ASSIGNED");
          iconFilename =  "ICON_DRIVE_ASSIGNED_FAILED" ;
          break;
        case 5:
          driveMode =  ProfileResource.getString("ASSIGNED");
          iconFilename =  "ICON_DRIVE_ASSIGNED_OPTIMAL" ;
          break;
        case 20:
          driveMode =  ProfileResource.getString("ASSIGNED");
          iconFilename =  "ICON_DRIVE_ASSIGNED_BYPASSED" ;
          break;
        case 8:
          driveMode =  ProfileResource.getString("ASSIGNED");
          break;
        default:
          driveMode = " ";
          break;
      }
      
      //Get the mode label
      symStatus = ProfileResource.getString("PROFILE_DRIVE_MODE");
      if(iconFilename != null)
      {
        try
        {       
          iconFilenameURL = ProfileResource.getIconURL((driveProfileClass == null) ? (driveProfileClass = classForName("zaltevo.v0914api00.sam.profile.DriveProfile")) : driveProfileClass, iconFilename);            
        }
        catch (Exception ex)
        {
          iconFilenameURL = null;
          Trace.println(79,"Failed to get icon image file: "+ ex.toString());
        }
      }   
      
      wrapper.addText(symStatus,1);
      if (iconFilenameURL != null)
      {
        wrapper.addIcon(iconFilenameURL);
        wrapper.addText(" ");
      }
      wrapper.addText(" " + driveMode,1);
      wrapper.addNewLine();
    }
  }

  private String[] getDriveSummaryTableHeaders()
  {
    String[] retarray = new String[6];
    retarray[0] = 
        ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_1");
    retarray[1] = 
        ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_2");
    retarray[2] = 
        ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_3");
    retarray[3] = 
        ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_4");
    retarray[4] = 
        ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_5");
    retarray[5] = 
        ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_6");
        
    return retarray;
  }

  private String[] getDriveChannelSummaryTableHeaders()
  {
    String[] retarray = new String[3];
    retarray[0] = 
        ProfileResource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_1");
    retarray[1] = 
        ProfileResource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_2");
    retarray[2] = 
        ProfileResource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_3");
        
    return retarray;
  }

  private DocumentTableCell[] stringsToTableCells(String[] str_array)
  {
    DocumentTableCell[] hdrCellArray = new DocumentTableCell[str_array.length];
    //Create and assign header cell values
    for (int m = 0; m < str_array.length; m++)
    {
      hdrCellArray[m] = new DocumentTableCell(str_array[m]);
    }

    return hdrCellArray;
  }

  private String[] getDriveSummaryTableRow(DriveInfo dinfo)
  {
    String[] retarray = new String[6];
    Object[] rowData = new Object[2];

    boolean invalidDriveData = dinfo.getInvalidDriveData();
    
    //Get the row values
    //Location slot
    rowData[0] = Integer.toString(dinfo.getLocationInfo().getTrayInfo().getTrayId());
    rowData[1] = Integer.toString(dinfo.getLocationInfo().getSlot());
    retarray[0] = 
        MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), rowData);

    //Status
    if (dinfo.getOffline())
    {
        retarray[1] = ProfileResource.getString("OFFLINE");
    }
    else if (dinfo.getPfa())
    {
        retarray[1] = ProfileResource.getString("IMPENDING_FAILURE");
    }
    else
    {
        retarray[1] = getCalculatedDriveStatusString(dinfo);
    }
    
    if (dinfo.getUncertified() && ! invalidDriveData)
    {
        retarray[1] += ProfileResource.getString("UNCERTIFIED");
    }
    
    //Capacity
    if ((SamUtilities.calculateDriveStatus(dinfo) != 20) &&
        (SamUtilities.calculateDriveStatus(dinfo) != 16) &&
        ! invalidDriveData)
    {
      retarray[2] = SamResource.createCapacityString(dinfo.getRawCapacity());
      //Speed
      retarray[3] = SamUtilities.getInterfaceSpeedString(dinfo.getCurrentSpeed().getValue());
      //Product ID
      retarray[4] = dinfo.getProductID();
      //Firmware
      retarray[5] = dinfo.getSoftwareVersion();
    }
    else
    {
      retarray[2] = " ";
      retarray[3] = " ";
      retarray[4] = " ";
      retarray[5] = " ";
    }
    return retarray;
  }

  private String[] getDriveChannelSummaryTableRow(DriveInfo dinfo)
  {
    String[] retarray = new String[3];
    Object[] rowData = new Object[2];
    //Get the row values
    //Location slot
    rowData[0] = Integer.toString(dinfo.getLocationInfo().getTrayInfo().getTrayId());
    rowData[1] = Integer.toString(dinfo.getLocationInfo().getSlot());
    retarray[0] = 
        MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), rowData);

    //Channels
    if (dinfo.getInterfaceType().getDriveType().getValue() == 2)
    {
      FibreDriveAddress[] fda_array = dinfo.getInterfaceType().getFibre();

      if (fda_array.length > 1)
      {
        retarray[1] = Integer.toString(fda_array[0].getChannel());
        retarray[2] = Integer.toString(fda_array[1].getChannel());
      }
      else if (fda_array.length == 1)
      {
        retarray[1] = Integer.toString(fda_array[0].getChannel());
        boolean pathRedundancyLost =
            dinfo.getNonRedundantAccess() ||
            dinfo.getLocationInfo().getTrayInfo().getNonRedundantAccess();
            
        if (pathRedundancyLost && dinfo.getHasDegradedChannel())
        {
          rowData[0] = ProfileResource.getString("PATH_REDUNDANCY_LOST_AND_DEGRADED");
        }
        else if (pathRedundancyLost)
        {
          rowData[0] =  ProfileResource.getString("PATH_REDUNDANCY_LOST");
        }
        else if (dinfo.getHasDegradedChannel())
        {
          rowData[0] = ProfileResource.getString("DEGRADED");
        }
        else 
        {
          rowData[0] = ProfileResource.getString("OK");
        }
        retarray[2] = 
            MessageFormat.format(ProfileResource.getString("DRIVE_PATH_REDUNDANCY"), rowData);
      }
      else
      {
        retarray[1] = " ";
        retarray[2] = " ";
      }
    }
    else
    {
      retarray[1] = " ";
      retarray[2] = " ";
    }
    return retarray;
  }

  void appendHotSpareCoverage(StringBuffer strbuffer)
  {
    TextDocumentWrapper wrapper = new TextDocumentWrapper();
    appendHotSpareCoverage(wrapper);
    strbuffer.append(wrapper.getContents().toString());
  }

  void appendHotSpareCoverage(DocumentWrapper wrapper)
  {
    HotSpareCoverageList hcl = null;
    DriveRef drv_ref = null;
    VolumeGroupRef[] vg_refs = null;
    DriveInfo drvi = null;
    VolumeGroup vgrp = null;
    StringBuffer vgsb = null;
    DriveInfo shdrv = null;

    Object[] formatstr = new Object[4];
    
    StorageArrayInfo sa_info = m_Facade.getStorageArrayInfo();
    
    /*
      We build a map containing references to noncovered volume groups.
    */
    VolumeGroupInfo[] vg_array = sa_info.getVolumeGroupInfos();

    try
    {
      hcl = m_Facade.getHotSpareCoverage();
    }
    catch (ManagementOperationFailedException ex)
    {
      if (Trace.isTracing(79))
      {
        Trace.println(
            79,
            "Error retrieving hot spare coverage list in profile.");
      }
      return;
    }
    
    if (hcl == null)
    {
      return;
    }

    HotSpareCoverage[] spare_array = hcl.getHotSpareCoverage();
    /*
      For each hot spare, we retain the volume group references for those
      volume groups the spare protects.  These VolumeGroup objects are not 
      unique where the same group is protected by more than one spare. 
      So, now we just put all the VolumeGroup objects in a Map, keyed on
      their references so there are no duplicates.
    */
    HashMap grpmap = new HashMap();
    //First we populate the grpmap with all volume groups.  Protected groups
    //are then mapped to null.
    for (int i = 0; i < vg_array.length; i++)
    {
      grpmap.put(
          vg_array[i].getReference(),
          vg_array[i]);
    }

    //Now, we iterate through the spare_array to pluck out all protected volume
    //groups.
    for (int i = 0; i < spare_array.length; i++)
    {
      vg_refs = spare_array[i].getVolumeGroupRefList().getVolumeGroupRef();
      for (int m = 0; m < vg_refs.length; m++)
      {
        grpmap.put(
            sa_info.getVolumeGroupInfoFor(vg_refs[m]).getReference(),
            null);
      }
    }

    /*
      The volume groups left in grpmap are noncovered volume groups
    */
    Iterator iter = grpmap.keySet().iterator();
    boolean firstTime = true;
    vgsb = new StringBuffer();
    while (iter.hasNext())
    {
      vgrp = (VolumeGroupInfo)grpmap.get(iter.next());
      if (vgrp != null)
      {
        if (firstTime)
        {
          firstTime = false;
        }
        else
        {
          vgsb.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
        }
        vgsb.append(Integer.toString(vgrp.getSequenceNum()));
      }
    }
    //Special case of all volume groups protected
    if (firstTime == true)
    {
      formatstr[0] = ProfileResource.getString("HOT_SPARE_NONE_ALL_GROUPS_PROTECTED");
    }
    else
    {
      formatstr[0] = vgsb.toString();
    }

    wrapper.indent();

    //The drives noncovered volume groups string
    wrapper.addTextLine(
        MessageFormat.format(
            ProfileResource.getString("HOT_SPARE_VOLUME_GROUPS_NOT_PROTECTED"),
            formatstr));

    appendHotSpareDrivesSummary(wrapper, sa_info);
    wrapper.addNewLine();

    for (int i = 0; i < spare_array.length; i++)
    {
      //VolumeGroupHotSpareCoverage
      drv_ref = spare_array[i].getDriveRef();
      vg_refs = spare_array[i].getVolumeGroupRefList().getVolumeGroupRef();

      drvi = sa_info.getDriveInfoFor(drv_ref);

      //Subsection description, for a drive that is a spare -- this appears
      //even when the spare is in use.
      formatstr[0] = Integer.toString(drvi.getLocationInfo().getTrayInfo().getTrayId());
      formatstr[1] = Integer.toString(drvi.getLocationInfo().getSlot());
      formatstr[2] = SamUtilities.driveTypeValueToString(drvi.getPhyDriveType().getValue());
      formatstr[3] = SamResource.createCapacityString(drvi.getRawCapacity());

      shdrv = drvi.getSparedForDriveInfo();

      if (shdrv != null)
      {
        wrapper.addTextLine(
            MessageFormat.format(
                ProfileResource.getString("HOT_SPARE_IN_USE_DETAILS"),
                formatstr));

        boolean firstTime2 = true;
        vgsb = new StringBuffer();
        for (int j = 0; j < vg_refs.length; j++)
        {
          vgrp = sa_info.getVolumeGroupInfoFor(vg_refs[j]);
          if (firstTime2)
          {
            firstTime2 = false;
          }
          else
          {
            vgsb.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
          }
          vgsb.append(vgrp.getSequenceNum());
        }
        wrapper.indent();

        formatstr[0] = vgsb.toString();
        //Protected VolumeGroups.
        wrapper.addTextLine(
            MessageFormat.format(
                ProfileResource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"),
                formatstr));

        formatstr[0] = Integer.toString(shdrv.getLocationInfo().getTrayInfo().getTrayId()); 
        formatstr[1] = Integer.toString(shdrv.getLocationInfo().getSlot());
        //The spared drive is given by its location.
        wrapper.addTextLine(
            MessageFormat.format(
                ProfileResource.getString("HOT_SPARE_IN_USE_SPARING_DETAILS"),
                formatstr));
        wrapper.addNewLine();
        wrapper.unindent();
      }
      else
      {
        wrapper.addTextLine(
            MessageFormat.format(
                ProfileResource.getString("HOT_SPARE_STANDBY_DETAILS"),
                formatstr));

        boolean firstTime3 = true;
        vgsb = new StringBuffer();
        for (int j1 = 0; j1 < vg_refs.length; j1++)
        {
          vgrp = sa_info.getVolumeGroupInfoFor(vg_refs[j1]);
          if (firstTime3)
          {
            firstTime3 = false;
          }
          else
          {
            vgsb.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
          }
          vgsb.append(vgrp.getSequenceNum());
        }

        formatstr[0] = vgsb.toString();
        wrapper.indent();
        //VolumeGroupsProtected by this spare.
        wrapper.addTextLine(
            MessageFormat.format(
                ProfileResource.getString("HOT_SPARE_VOLUME_GROUPS_PROTECTED"),
                formatstr));
        wrapper.addNewLine();
        wrapper.unindent();
      }
    }
  }

  static void appendHotSpareDrivesSummary(
      DocumentWrapper wrapper, 
      StorageArrayInfo sa_info)
  {
    int used_spares = 0;
    int unused_spares = 0;
    Object[] formatstr = new Object[1];
    int shdc = 0;
    DocumentTableCell[][] cta = new DocumentTableCell[2][2];

    DriveInfo[] dinfos = sa_info.getDriveInfos();
    //Count the used and unused spares
    for (int i = 0; i < dinfos.length; i++)
    {
      if (dinfos[i].getHotSpare())
      {
        if (dinfos[i].getSparedForDriveInfo() != null)
        {
          ++used_spares;
        }
        else
        {
          ++unused_spares;
        }
      }
    }
    //The total spares summary line
    shdc = used_spares + unused_spares;

    formatstr[0] = Integer.toString(shdc);
    wrapper.addTextLine(
        MessageFormat.format(ProfileResource.getString("HOT_SPARE_TOTAL_DRIVES"), formatstr));

    //Now add the drive summary table 2x2
    wrapper.indent();
    cta = new DocumentTableCell[2][2];
    //Standby or available.
    cta[0][0] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_HOT_SPARE_STANDBY"));
    cta[0][1] = new DocumentTableCell(Integer.toString(unused_spares));

    cta[1][0] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_HOT_SPARE_IN_USE"));
    cta[1][1] = new DocumentTableCell(Integer.toString(used_spares));
            
    wrapper.addTable(cta, HOT_SPARE_COLUMN_WIDTHS);
    wrapper.unindent();
  }

  static String getSupportedDriveTypesInArray(DriveInfo[] darray)
  {
    StringBuffer sb = new StringBuffer();
    int fibre_count = 0;
    int sata_count = 0;
    int pata_count = 0;
    int scsi_count = 0;
    Object[] formatstr = new Object[1];

    for (int i = 0; i < darray.length; i++)
    {
      switch (darray[i].getPhyDriveType().getValue())
      {
        case 1:
          ++scsi_count;
          break;

        case 2:
          ++fibre_count;
          break;

        case 3:
          ++sata_count;
          break;
          
        case 4:
          ++pata_count;
          break;
          
      }
    }

    //Fibre drives first
    if (fibre_count > 0)
    {
      formatstr[0] = Integer.toString(fibre_count);
      sb.append(MessageFormat.format(
          ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_FIBRE"),
          formatstr));

      /*
        Then if more drive types follow, add a separator.
      */
      if (sata_count > 0 || pata_count > 0 || scsi_count > 0)
      {
        sb.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
      }
    }
    
    if (sata_count > 0)
    {
      formatstr[0] = Integer.toString(sata_count);
      sb.append(MessageFormat.format(
          ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_SATA"),
          formatstr));

      /*
        Then if more drive types follow, add a separator.
      */
      if (pata_count > 0 || scsi_count > 0)
      {
        sb.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
      }
    }
    
    if (pata_count > 0)
    {
      formatstr[0] = Integer.toString(pata_count);
      sb.append(MessageFormat.format(
          ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_PATA"),
          formatstr));

      /*
        Then if more drive types follow, add a separator.
      */
      if (scsi_count > 0)
      {
        sb.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
      }
    }
    
    if (scsi_count > 0)
    {
      formatstr[0] = Integer.toString(scsi_count);
      sb.append(MessageFormat.format(
          ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_SCSI"),
          formatstr));
    }
    
    return sb.toString();
  }

  static Class driveProfileClass;
  
  static Class classForName(String className)
  {
    //Get a class object for the named class
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
} // End DriveProfile class definition
