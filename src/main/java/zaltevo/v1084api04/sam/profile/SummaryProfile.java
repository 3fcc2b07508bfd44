package zaltevo.v1084api04.sam.profile;

import zaltevo.shared.CollectSupportDataUtils;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.factory.SoftwareComponentID;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.advanced.dplcoredump.ShowCoreDumpInfo;
import zaltevo.v1084api04.sam.configuration.feature.FeatureType;
import zaltevo.v1084api04.sam.configuration.feature.FeatureViewWrapper;
import zaltevo.v1084api04.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TargetInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.mapping.MappingUtil;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.symbol.AuthMethodTypeData;
import zaltevo.v1084api04.symbol.ControllerTime;
import zaltevo.v1084api04.symbol.DPLCoreDumpData;
import zaltevo.v1084api04.symbol.FeatureState;
import zaltevo.v1084api04.symbol.LockKeyID;
import zaltevo.v1084api04.symbol.SACache;

import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 * An instance keeps two pieces of state across calls: the cached header text and the heading-case
 * flag last chosen by addBaseSummaryReport.
 */
public class SummaryProfile
{
  /**
   * Attribute value passed to setAttributes on cells and to addTextLine for bold section titles.
   */
  private static final int BOLD = 1;
  /**
   * Attribute value used with addTextLine for the notes heading and the summary heading in the
   * report header.
   */
  private static final int STRONG = 8;
  /**
   * A single zero width for the one-cell title table written by addSummaryReportWithLink.
   */
  private static final int[] TITLE_COLUMN_WIDTHS = { 0 };
  /**
   * Alarm status value that, like status 0, is reported as unknown in the hardware summary switch.
   */
  private static final int ALARM_STAT_MISSING_OR_REMOVED = 5;
  /**
   * Every two-column table puts the label in column 0 and the value in column 1.
   */
  private static final int NUMBER_COLUMNS = 2;
  /**
   * Shared by several sections (system info, cache, iSCSI, storage summary, copy services, flash
   * read cache and the per-volume feature table), not only volume tables.
   */
  private static final int[] COLUMN_WIDTHS_VOLUMES_TABLE = { 40, 40 };
  /**
   * Also shared: the feature summary, support data collection and hardware tables all use these
   * widths.
   */
  private static final int[] COLUMN_WIDTHS_DRIVES_TABLE = { 40, 40 };
  /**
   * The host mapping table has exactly this many rows (heading, access volume, default host,
   * mapped count, unmapped count), and every index from 0 to 4 is filled before the table is
   * added.
   */
  private static final int NUMBER_ROWS_ACCESS_VOLUME_TABLE = 5;
  /**
   * Column widths for the fixed five-row host mapping table.
   */
  private static final int[] COLUMN_WIDTHS_ACCESS_VOLUME_TABLE = { 30, 60 };
  /**
   * The core dump table always has four rows: heading, tag, timestamp and retrieved flag.
   */
  private static final int NUMBER_ROWS_CORE_DUMP_TABLE = 4;
  private static final int[] COLUMN_WIDTHS_CORE_DUMP_TABLE = { 40, 40 };
  /**
   * Widths for the four-column feature table: feature name, status, used count and allowed count.
   */
  private static final int[] FEATURE_COLUMN_WIDTHS_VOLUMES_TABLE = { 120, 120, 80, 40 };
  /**
   * Prepended once per nesting level to label text so sub-rows appear under their parent; two or
   * three copies mark deeper levels.
   */
  private static final String TABLE_CELL_INDENT = "   ";
  private static final String COLON = ":";
  private static final String COMMA = ",";

  /**
   * Read by every section builder to decide whether its heading is upper-cased;
   * addBaseSummaryReport overwrites it before any builder runs, so the constructor value only
   * matters until then.
   */
  private boolean m_SetHeadersInCaps = true;

  /**
   * Source of every value in the report; sections read the current array state from it at the
   * moment the report is built.
   */
  StorageArrayFacade m_Facade;

  /**
   * Empty until getHeaderText first builds the header; after that the same text, including its
   * timestamp, is returned for the life of this instance.
   */
  String m_HeaderText = "";

  //---------------------------------------------------------------------------
  public SummaryProfile(StorageArrayFacade facade)
  {
    // Only the reference is stored; all later reads go through this facade.
    m_Facade = facade;
    m_SetHeadersInCaps = true;
  }

  // ---------------------------------------------------------------------------
  String getHeaderText(StorageArrayInfo storageArrayInfo)
  {
    // Builds the header line from the array label and one controller clock, then caches it. Once
    // m_HeaderText is non-empty the argument is ignored and the cached text is returned unchanged.
    StringBuffer buffer = new StringBuffer("");
    Object[] messageArguments = new Object[2];
    ControllerTime ct = null;
    long controllerTime = 0L;
    // The controller list is fetched before the cache check, so it is read on every call,
    // including calls that return the cached text.
    ControllerInfo[] ci = m_Facade.getStorageArrayInfo().getControllerInfos();

    // An empty string is the marker for not yet built.
    if (m_HeaderText.length() == 0)
    {
      messageArguments[0] = storageArrayInfo.getUserAssignedLabel();
      try
      {
        // If reading the controller time throws, the failure is logged and ct stays null, which
        // leads to the not-available text below.
        ct = m_Facade.getControllerTime();
      }
      catch (Exception e)
      {
        Trace.getComponent(79).println(Level.SEVERE, "Time Not Available");
      }
      if (ct != null)
      {
        // The loop overwrites controllerTime for each controller that passes the status filter, so
        // the last such controller wins. For example, with usable controllers in slot 1 and then
        // slot 2, the B time is kept.
        for (int i = 0; i < ci.length; i++)
        {
          // skip controllers with status 2 or 3
          if ((ci[i].getStatus().getValue() != 2)
                        && (ci[i].getStatus().getValue() != 3))
          {
            // slot 1 is controller A
            if (ci[i].getLocationInfo().getSlot() == 1)
            {
              controllerTime = ct.getControllerATime();
            }
            else
            {
              controllerTime = ct.getControllerBTime();
            }
          }
        }
      }
      String controllerTimeString;
      // Zero means no usable time: ct was null, every controller was filtered out, or the chosen
      // clock reported 0. Otherwise the value is treated as seconds and scaled to milliseconds for
      // Date, so 1700000000 becomes 1700000000000.
      if(controllerTime == 0L)
          controllerTimeString = Resource.getString("NOT_AVAILABLE");
      else
          controllerTimeString = new Date(controllerTime * 1000L).toString();
      messageArguments[1] = controllerTimeString;

      // The header resource is formatted with argument 0 as the array label and argument 1 as the
      // time text, at indent level 0.
      Profile.appendIndentedString(buffer, Resource.getString("PROFILE_TEXT_HEADER"),
                  messageArguments, 0);

      m_HeaderText = buffer.toString();
      return m_HeaderText;
    }
    return m_HeaderText;
  }

  //---------------------------------------------------------------------------
  /**
   * Add the summary report to a document wrapper object.
   * 
   * @param document
   *          The document wrapper object to add the report to.
   */
  public void addSummaryReportWithLink(DocumentWrapper document,ActionListener actionListener)
  {
      // A null or empty label is replaced with the unknown-name resource before it goes into the
      // title format.
      String storageArrayLabel = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
      if (storageArrayLabel == null || storageArrayLabel.length() < 1)
      {
          storageArrayLabel = Resource.getString("UNKNOWN_ARRAY_NAME");
      }
      // The title resource is a MessageFormat pattern whose single argument is the label.
      String title = MessageFormat.format(Resource.getString("PROPERTIES_PANE_STORAGE_ARRAY"), storageArrayLabel);
      DocumentTableCell cellOne = new DocumentTableCell(title);
      cellOne.setIconURL(Resource.getIconURL("ICON_PROPERTIES_STORAGE_ARRAY"));
      cellOne.setAttributes(BOLD);
      cellOne.setFontSizeIncrement(1);
      // The title is written as a one-row, one-column table so it can carry the icon and the
      // larger font.
      DocumentTableCell[][] cellArray = new DocumentTableCell[][] { { cellOne } };
      document.addTable(cellArray, TITLE_COLUMN_WIDTHS);
      document.addNewLine();
      document.indent();
      // Passing false keeps section headings in their resource case rather than upper-casing them.
      addBaseSummaryReport(document, false);
  }
  // ---------------------------------------------------------------------------
  /**
   * Add the Profile summary report header to a document wrapper object.
   * 
   * @param document
   *          The document wrapper object to add the report to.
   */
  public void addProfileSummaryReportHeader(DocumentWrapper document)
  {
      // The header line comes first, then notes, then the summary heading; addSummaryReport relies
      // on this order before it writes the base report.
      int numDrivesUncertified = 0;
      int numTraysUncertified = 0;

      document.addTextLine(getHeaderText(m_Facade.getStorageArrayInfo()), BOLD);
      document.addNewLine();      

      // Check for uncertified drives/trays
      numTraysUncertified = getUncertifiedTrayCount();
      numDrivesUncertified = getUncertifiedDriveCount();

      // The notes block is written only when at least one tray or drive is uncertified, and it is
      // indented for its own lines only.
      if (numDrivesUncertified > 0 || numTraysUncertified > 0)
      {
    	  document.addTextLine(Resource.getString("PROFILE_NOTES"), STRONG);
          document.indent();
          // Singular and plural wording are chosen separately for trays and drives. For example, 1
          // tray and 3 drives give the singular tray line and the plural drives line.
          if (numTraysUncertified > 1)
          {
              document.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_TRAYS"));
          }
          else if (numTraysUncertified == 1)
          {
              document.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_TRAY"));
          }
          if (numDrivesUncertified > 1)
          {
              document.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_DRIVES"));
          }
          else if (numDrivesUncertified == 1)
          {
              document.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_DRIVE"));
          }
          // Balances the indent taken for the notes block, so the summary heading returns to the
          // outer level.
          document.unindent();
      }

      document.addTextLine(Resource.getString("PROFILE_SUMMARY"), STRONG);
      document.addNewLine();
  }

  // ---------------------------------------------------------------------------
  /**
   * Add the summary report to a document wrapper object.
   * 
   * @param document
   *          The document wrapper object to add the report to.
   */
  public void addBaseSummaryReport(DocumentWrapper document, boolean isTopLevelProfile)
  {
    // Writes every summary section in a fixed order between one indent and one unindent. Section
    // builders rely on m_SetHeadersInCaps being set here first.
    DocumentTableCell[][] arrayTable;
    Vector columnOneVector = new Vector();
    Vector columnTwoVector = new Vector();
    DocumentTableCell cellOne = null;
    boolean frcFeatureEnabledYN = false;

    // Pairs with the unindent at the end of this method; every section below is written one level
    // in.
    document.indent();

    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

    // storage array section
    //------------------------------------------------------------------

	// Check if FRC (feature 47) is enabled
	if (VolumeUtils.isFeatureEnabled(storageArrayInfo, 47))
	{
		frcFeatureEnabledYN = true;
	}

	// Must run before any section builder, since each one reads the flag to choose its heading
	// case.
	m_SetHeadersInCaps = isTopLevelProfile;
    
    // The system info table: a bold heading row, the world wide name, and on most builds the event
    // configuration data version.
    String storageArrayString = Resource.getString("PROFILE_SUMMARY_SYSTEM_INFO");
    if(m_SetHeadersInCaps == true)
        storageArrayString = storageArrayString.toUpperCase();
    cellOne = new DocumentTableCell(storageArrayString);
    cellOne.setAttributes(BOLD);
    columnOneVector.add(cellOne);
    columnTwoVector.add(new DocumentTableCell(" "));

    columnOneVector.add(new DocumentTableCell(Resource.getString("PROFILE_SA_WWN_ID")));
    // The array's world wide name bytes are rendered as text by SamUtilities.byteToString with its
    // flag set to false.
    columnTwoVector.add(new DocumentTableCell(SamUtilities.byteToString(
        storageArrayInfo.getSaData().getSaId().getWorldWideName(), false)));
    // The event configuration version row is left out when SamUtilities.isCatera() is true, so
    // this table has either 2 or 3 rows.
    if (!SamUtilities.isCatera())
    {
      columnOneVector.add(new DocumentTableCell(
          Resource.getString("PROFILE_SA_EVENT_CONFIGURATION_DATA_VERSION")));
      columnTwoVector.add(new DocumentTableCell(storageArrayInfo.getSaData()
          .getEventConfigurationDataVersion()));
    }

    // The table height follows the label vector; the value vector must be the same length or
    // elementAt would fail.
    arrayTable = new DocumentTableCell[columnOneVector.size()][NUMBER_COLUMNS];
    for (int i = 0; i < columnOneVector.size(); i++)
    {
      arrayTable[i][0] = (DocumentTableCell)columnOneVector.elementAt(i);
      arrayTable[i][1] = (DocumentTableCell)columnTwoVector.elementAt(i);
    } 
    document.addTable(arrayTable, COLUMN_WIDTHS_VOLUMES_TABLE, true);
    document.addNewLine();
    columnOneVector.clear();
    columnTwoVector.clear();
    // Cache and media section
    //--------------------------------------------------
    addCacheMediaDetails(document, storageArrayInfo);
    
    // iSCSI section
    //------------------------------------------------------
    // only shows up if an iSCSI target exists
    addiSCSIDetails(document, storageArrayInfo);
    
    // addCoreDumpDetails
    //-------------------------------------------------------
    
    addCoreDumpDetails(document, storageArrayInfo);

    // summary section
    //-------------------------------------------------------
    addStorageSummaryDetails(document, storageArrayInfo);
    
	// addFRCDetails writes no trailing newline itself, so it is added here.
	if (frcFeatureEnabledYN == true)
	{
		addFRCDetails(document, storageArrayInfo);
		document.addNewLine();
	}

    addCopySevicesSummaryDetails(document, storageArrayInfo);

    addHostMappingSummaryDetails(document, storageArrayInfo);

    addHardwareSummaryDetails(document, storageArrayInfo);    

    addFeatureSummaryDetails(document, storageArrayInfo);
    // addFeatureSummaryDetails writes the identity table and addFeatureTable writes the
    // per-feature limits that follow it.
    addFeatureTable(document, storageArrayInfo);
    addCollectSupportDataDetails(document);
    // firmware inventory
    FirmwareInventory fwInv = new FirmwareInventory(m_Facade, false);
    String fwInventoryHeader = Resource.getString("PROFILE_FIRMWARE_INVENTORY_SUMMARY");
    if(m_SetHeadersInCaps == true)
        fwInventoryHeader = fwInventoryHeader.toUpperCase();
    fwInv.addFirmwareInventory(document, true, fwInventoryHeader, false);
    document.addNewLine();
 
    // Balances the indent taken at the start of the method.
    document.unindent();
  }

  /**
   * Writes a bold heading row followed by the SAFE ID and the feature pack name and submodel ID,
   * as one two-column table.
   */
  private void addFeatureSummaryDetails(DocumentWrapper document,
      StorageArrayInfo storageArrayInfo)
  {
	Vector columnOneVector = new Vector();
	Vector columnTwoVector = new Vector();
    DocumentTableCell cellOne = null;
    
    String label = Resource.getString("PROFILE_FEATURE_SUMMARY");
    if(m_SetHeadersInCaps == true)
        label = label.toUpperCase();
    cellOne = new DocumentTableCell(label);
    cellOne.setAttributes(BOLD);
    columnOneVector.add(cellOne);
    // The heading row gets an empty value cell so both vectors stay the same length.
    columnTwoVector.add(new DocumentTableCell(""));

    columnOneVector.add(new DocumentTableCell(Resource.getString("PROFILE_SAFE_ID")));
    // The SAFE ID bytes are rendered with the same byteToString call as the array world wide name.
    columnTwoVector.add(new DocumentTableCell(SamUtilities.byteToString(storageArrayInfo.getSafeId().getWorldWideName(), false)));


    columnOneVector.add(new DocumentTableCell(Resource.getString("PROFILE_FEATURE_PACK_NAME")));           
    // The feature bundle is read through the facade rather than the storageArrayInfo parameter.
    columnTwoVector.add(new DocumentTableCell(m_Facade.getStorageArrayInfo().getFeatureBundle().getName()));
    
    columnOneVector.add(new DocumentTableCell(Resource.getString("PROFILE_FEATURE_PACK_SUBMODEL_ID")));           
    columnTwoVector.add(new DocumentTableCell(m_Facade.getStorageArrayInfo().getFeatureBundle().getBundleSubmodelId()));

    DocumentTableCell[][] arrayTable = new DocumentTableCell[columnOneVector.size()][NUMBER_COLUMNS];
    for (int i = 0; i < columnOneVector.size(); i++)
    {
      arrayTable[i][0] = (DocumentTableCell)columnOneVector.elementAt(i);
      arrayTable[i][1] = (DocumentTableCell)columnTwoVector.elementAt(i);
    }    
    document.addTable(arrayTable, COLUMN_WIDTHS_DRIVES_TABLE, true);
    document.addNewLine(); 
    columnOneVector.clear();
    columnTwoVector.clear();
  }

    /**
     * Writes the automatic support bundle setting and the collection schedule. The array world
     * wide name is the key for every schedule lookup, and the management class name is also used
     * for the auto-collection setting.
     */
    private void addCollectSupportDataDetails(DocumentWrapper document) {
    	Vector columnOneVector = new Vector();
    	Vector columnTwoVector = new Vector();

    	byte ssid[] = m_Facade.getStorageArrayInfo().getWorldWideName();
    	String mgtClass = m_Facade.getSaData().getManagementClassName();
    	
    	columnOneVector.add(new DocumentTableCell(Resource.getString("PROFILE_AUTOMATIC_SUPPORT_BUNDLE_COLLECTION")));
    	// The auto-collection row shows a yes or no value.
    	if (CollectSupportDataUtils.getAutoSupportDataCollectionSAEnabledValue(ssid, mgtClass))
    		columnTwoVector.add(new DocumentTableCell(Resource.getString("YES_STRING")));
    	else
    		columnTwoVector.add(new DocumentTableCell(Resource.getString("NO_STRING")));
    	
    	// Collect Support Data Schedule Details
        if(CollectSupportDataUtils.isScheduleExisting(ssid) == false)
        {
        	columnOneVector.add(new DocumentTableCell(Resource.getString("PROFILE_EXISTING_SUPPORT_DATA_SCHEDULE")));
        	columnTwoVector.add(new DocumentTableCell(Resource.getString("NO_STRING")));
        	
        	columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_SUSPENDED")));
        	columnTwoVector.add(new DocumentTableCell(Resource.getString("NA_STRING")));
        	
        	// Blank row separating the schedule status rows from the schedule settings rows.
        	columnOneVector.add(new DocumentTableCell(" "));
        	columnTwoVector.add(new DocumentTableCell(" "));
        	
        	columnOneVector.add(new DocumentTableCell(Resource.getString("PROFILE_SCHEDULE_SETTINGS")));
        	columnTwoVector.add(new DocumentTableCell(" "));
        	
        	columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_START_DATE")));
        	columnTwoVector.add(new DocumentTableCell(Resource.getString("NA_STRING")));
        	
        	columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_END_DATE")));
        	columnTwoVector.add(new DocumentTableCell(Resource.getString("NA_STRING")));
        	
        	columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_START_TIME")));
        	columnTwoVector.add(new DocumentTableCell(Resource.getString("NA_STRING")));
        	
        	columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_FREQUENCY")));
        	columnTwoVector.add(new DocumentTableCell(Resource.getString("NA_STRING")));
        	
        	columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + 
    				Resource.getString("PROFILE_SCHEDULE_COLLECTED_ON")));
    		columnTwoVector.add(new DocumentTableCell(Resource.getString("NA_STRING")));
        }
        else
        {
    		// Schedule exists for this storage array so proceed
    		columnOneVector.add(new DocumentTableCell(Resource.getString("PROFILE_EXISTING_SUPPORT_DATA_SCHEDULE")));
        	// A schedule exists, so the values come from CollectSupportDataUtils lookups keyed by
        	// the array world wide name.
        	columnTwoVector.add(new DocumentTableCell(Resource.getString("YES_STRING")));
        	
        	columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_SUSPENDED")));
        	// The suspended flag decides the yes or no value for the suspended row.
        	if(CollectSupportDataUtils.isScheduleSuspended(ssid))
        	{
        		columnTwoVector.add(new DocumentTableCell(Resource.getString("YES_STRING")));
        	}
        	else
        	{
        		columnTwoVector.add(new DocumentTableCell(Resource.getString("NO_STRING")));
        	}
        	
        	columnOneVector.add(new DocumentTableCell(" "));
        	columnTwoVector.add(new DocumentTableCell(" "));
        	
        	columnOneVector.add(new DocumentTableCell(Resource.getString("PROFILE_SCHEDULE_SETTINGS")));
        	columnTwoVector.add(new DocumentTableCell(" "));
        	
        	columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_START_DATE")));
        	// The start date value feeds both the start date cell, through getScheduleDate, and
        	// the start time cell, through getScheduleTime.
        	columnTwoVector.add(new DocumentTableCell(CollectSupportDataUtils.getScheduleDate(CollectSupportDataUtils.getScheduleStartDate(ssid))));
        	
        	columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_END_DATE")));
        	// An end date of 0 is shown as no end date instead of being formatted.
        	if(CollectSupportDataUtils.getScheduleEndDate(ssid) == 0)
        		columnTwoVector.add(new DocumentTableCell(Resource.getString("PROFILE_SCHEDULE_NO_END_DATE")));
        	else
        		columnTwoVector.add(new DocumentTableCell(CollectSupportDataUtils.getScheduleDate(CollectSupportDataUtils.getScheduleEndDate(ssid))));
        	
        	columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_START_TIME")));
        	columnTwoVector.add(new DocumentTableCell(CollectSupportDataUtils.getScheduleTime(CollectSupportDataUtils.getScheduleStartDate(ssid))));

        	columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_FREQUENCY")));
        	columnTwoVector.add(new DocumentTableCell(CollectSupportDataUtils.getScheduleFrequencyString(ssid)));
        	
        	columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + 
        			Resource.getString("PROFILE_SCHEDULE_COLLECTED_ON")));
        	// The most deeply indented row holds the schedule description text from
        	// getScheduleString.
        	columnTwoVector.add(new DocumentTableCell(CollectSupportDataUtils.getScheduleString(ssid)));	
        }
        // Trailing blank row, added in both branches.
        columnOneVector.add(new DocumentTableCell(" "));
    	columnTwoVector.add(new DocumentTableCell(" "));
    	
    	DocumentTableCell[][] arrayTable = new DocumentTableCell[columnOneVector.size()][NUMBER_COLUMNS];
        for (int i = 0; i < columnOneVector.size(); i++)
        {
          arrayTable[i][0] = (DocumentTableCell)columnOneVector.elementAt(i);
          arrayTable[i][1] = (DocumentTableCell)columnTwoVector.elementAt(i);
        } 
        
        document.addTable(arrayTable, COLUMN_WIDTHS_DRIVES_TABLE, true);
    	document.addNewLine();
    	columnOneVector.clear();
    	columnTwoVector.clear();    	
    }

	/**
	 * Counts disk pools, volume groups by RAID level and volumes by role, then writes one
	 * two-column table. Rows for RAID levels, mirror repositories, SSD volumes and thin volumes
	 * appear only when their counts or feature state call for them.
	 */
	private void addStorageSummaryDetails(DocumentWrapper document, StorageArrayInfo storageArrayInfo) {
		Vector columnOneVector = new Vector();
		Vector columnTwoVector = new Vector();
		DocumentTableCell cellOne = null;
		int raid0NumLuns = 0;
		int raid0NumGroups = 0;
		int raid1NumLuns = 0;
		int raid1NumGroups = 0;
		int raid3NumLuns = 0;
		int raid3NumGroups = 0;
		int raid5NumLuns = 0;
		int raid5NumGroups = 0;
		int raid6NumLuns = 0;
		int raid6NumGroups = 0;
		int diskPoolBaseVolumeTotal = 0;

		String storageSummaryString = Resource.getString("PROFILE_STORAGE_SUMMARY");
		if (m_SetHeadersInCaps == true)
			storageSummaryString = storageSummaryString.toUpperCase();
		cellOne = new DocumentTableCell(storageSummaryString);

		cellOne.setAttributes(BOLD);
		columnOneVector.add(cellOne);
		columnTwoVector.add(new DocumentTableCell(" "));

		// The disk pool count is the length of the DISK_POOL group list.
		columnOneVector.add(new DocumentTableCell(Resource.getString("PROFILE_SA_NUM_OF_DISK_POOLS")));
		columnTwoVector.add(new DocumentTableCell(Integer.toString(m_Facade.getStorageArrayInfo()
				.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL).length)));

		// Each group in the ALL list is visited once; its member volumes come from
		// getVolumeInfosInVolGroup with the true flag.
		for (VolumeGroupInfo volumeGroupInfo : m_Facade.getStorageArrayInfo().getVolumeGroupInfos(
				StorageArrayInfo.VOLUME_GROUP_TYPE.ALL)) {
			VolumeInfo[] memberVolumes = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(
					volumeGroupInfo.getVolumeGroupRef(), true);

			// Disk pools add their volumes to one total. Other groups are tallied by RAID level,
			// and a level other than 0, 1, 3, 5 or 6 falls through every branch and is not
			// counted.
			if (!volumeGroupInfo.isDiskPool()) {
				if (volumeGroupInfo.getRaidLevel().getValue() == 0) {
					raid0NumGroups++;
					raid0NumLuns += memberVolumes.length;
				} else if (volumeGroupInfo.getRaidLevel().getValue() == 1) {
					raid1NumGroups++;
					raid1NumLuns += memberVolumes.length;
				} else if (volumeGroupInfo.getRaidLevel().getValue() == 3) {
					raid3NumGroups++;
					raid3NumLuns += memberVolumes.length;
				} else if (volumeGroupInfo.getRaidLevel().getValue() == 5) {
					raid5NumGroups++;
					raid5NumLuns += memberVolumes.length;
				} else if (volumeGroupInfo.getRaidLevel().getValue() == 6) {
					raid6NumGroups++;
					raid6NumLuns += memberVolumes.length;
				}
			} else {
				diskPoolBaseVolumeTotal += memberVolumes.length; 
			}
		}

		// Indented under the disk pool count as its volume total.
		columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SA_VOLUMES_ON_DISK_POOLS")));
		columnTwoVector.add(new DocumentTableCell(Integer.toString(diskPoolBaseVolumeTotal))); 
		
		// The group count comes from the LEGACY list, separate from the per-level tallies above.
		columnOneVector.add(new DocumentTableCell(Resource.getString("PROFILE_NUM_OF_GROUPS")));
		columnTwoVector.add(new DocumentTableCell(
				Integer.toString(storageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY).length)));
		
		// Each RAID level row is written only when at least one group of that level exists, so
		// getRaidString is never called here with zero groups.
		if (raid0NumGroups > 0) {
			String volumes = getRaidString(Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_ZERO"), raid0NumLuns,
					raid0NumGroups);

			columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + volumes));
			columnTwoVector.add(new DocumentTableCell(""));
		}
		if (raid1NumGroups > 0) {
			String volumes = getRaidString(Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_ONE"), raid1NumLuns,
					raid1NumGroups);
			columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + volumes));
			columnTwoVector.add(new DocumentTableCell(""));
		}
		if (raid3NumGroups > 0) {
			String volumes = getRaidString(Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_THREE"), raid3NumLuns,
					raid3NumGroups);
			columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + volumes));
			columnTwoVector.add(new DocumentTableCell(""));
		}
		if (raid5NumGroups > 0) {
			String volumes = getRaidString(Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_FIVE"), raid5NumLuns,
					raid5NumGroups);
			columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + volumes));
			columnTwoVector.add(new DocumentTableCell(""));
		}
		if (raid6NumGroups > 0) {
			String volumes = getRaidString(Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_SIX"), raid6NumLuns,
					raid6NumGroups);
			columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + volumes));
			columnTwoVector.add(new DocumentTableCell(""));
		}


        // Volumes
        int numOfAccessVols      = 0;
        int numOfBaseVols        = 0;
        int numOfRepositoryVols  = 0;
        int numOfAsyncRepositoryVols  = 0;
        
        // The list starts with the unused repository members and then gets every concat member
        // volume appended.
        List repositoryVolsList = RepositoryUtils.getUnusedRepositoryVolumeMembers(storageArrayInfo);
        ConcatVolumeMemberInfo vcmArray[] = m_Facade.getStorageArrayInfo().getAllConcatVolumeMemberInfo();
        for(ConcatVolumeMemberInfo vcm: vcmArray)
        {
            repositoryVolsList.add(vcm.getMemberVolumeInfo());
        }
        // Its size is taken after the concat members are added, and it is later added to the
        // repository count.
        int freeCapacityRepositories = repositoryVolsList.size();
        VolumeInfo volumeInfos[] = storageArrayInfo.getVolumeInfos(false);
        for (int i = 0; i < volumeInfos.length; i++)
        {
          // A volume flagged as a repository counts as a repository. A volume in the list above is
          // skipped here, since the list size is added afterwards. Any other volume counts as a
          // mirror repository when it has role 2, and as a base volume otherwise.
          if (volumeInfos[i].isRepository())
          {
            numOfRepositoryVols++;
          }
          else if (!repositoryVolsList.contains(volumeInfos[i]))
          {
              // volumes with role 2 are counted as mirror repositories
              if(volumeInfos[i].hasVolumeRole(2))
                  numOfAsyncRepositoryVols++;
              else
                  numOfBaseVols++;
          }
        }
        // Worked example: 10 volumes, 2 flagged as repositories, 1 present in a 3-entry list, and
        // 1 with role 2 give 2 + 3 = 5 repositories, 1 mirror repository and 6 base volumes.
        numOfRepositoryVols += freeCapacityRepositories;
        // There is at most one access volume, so this count is 0 or 1.
        if (storageArrayInfo.getAccessVolumeInfo() != null)
        {
          numOfAccessVols++;
        }
		int numOfSSDs = 0;
		// The SSD count is the number of flash cache entries times
		// Utilities.getMaxFlashCacheVolumes(). For example, 2 entries with a maximum of 3 give 6.
		// With no flash cache info it stays 0.
		if (storageArrayInfo.getFlashCacheInfo() != null)
		{
			numOfSSDs = storageArrayInfo.getFlashCacheInfo().length
					* Utilities.getMaxFlashCacheVolumes();
		}

        cellOne = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NUM_ACCESS_VOLUMES"));
        columnOneVector.add(cellOne);
        columnTwoVector.add(new DocumentTableCell(Integer.toString(numOfAccessVols)));

        // list number of base volumes and number of repositories
        Object[] valueArray = new Object[2];
        // The total excludes the access volume. It is shown against the array's maximum volume
        // count through the combined-value pattern, with argument 0 as the total and argument 1 as
        // the maximum.
        valueArray[0] = Integer.valueOf(numOfBaseVols + numOfRepositoryVols + numOfAsyncRepositoryVols  + numOfSSDs);
        valueArray[1] = Integer.valueOf(m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolumes());

        cellOne = new DocumentTableCell(Resource.getString("PROFILE_VOLUMES_STANDARD_VOLUMES_LABEL"));
        columnOneVector.add(cellOne);

        String standardVolumes = MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_COMBINED_VALUE"), valueArray);
        columnTwoVector.add(new DocumentTableCell(standardVolumes));
        cellOne = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_BASE_VOLUMES"));
        columnOneVector.add(cellOne);
        columnTwoVector.add(new DocumentTableCell(Integer.toString(numOfBaseVols)));
        cellOne =
            new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_REPOSITORIES"));
        columnOneVector.add(cellOne);
        columnTwoVector.add(new DocumentTableCell(Integer.toString(numOfRepositoryVols)));
        // The mirror repository and SSD rows are written only when their counts are nonzero, so
        // the table height varies.
        if(numOfAsyncRepositoryVols > 0)
        {
            cellOne = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_MIRROR_REPOSITORIES"));
            columnOneVector.add(cellOne);
            columnTwoVector.add(new DocumentTableCell(Integer.toString(numOfAsyncRepositoryVols)));
        }
        if(numOfSSDs > 0)
        {
        	cellOne = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_SSD_VOLUMES"));
        	columnOneVector.add(cellOne);
        	columnTwoVector.add(new DocumentTableCell(Integer.toString(numOfSSDs)));
        }
        
        // thin volumes (feature 58)
        FeatureView tvFeatureView = m_Facade.getStorageArrayInfo().getFeatureView(58);

        // The thin volume row appears when feature 58 is enabled, and also when it is disabled but
        // still has defined elements.
        if(tvFeatureView != null && ((tvFeatureView.isEnabled() == true) || (tvFeatureView.getNumberOfDefinedElements() > 0)))
        {
            
            Object[] keys = new Object[2];
            keys[0] = Integer.valueOf(tvFeatureView.getNumberOfDefinedElements());
            keys[1] = Integer.valueOf(tvFeatureView.getCurrentLimit());

            String thinVolumes = MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_COMBINED_VALUE"), keys);
            cellOne = new DocumentTableCell(Resource.getString("PROFILE_VOLUMES_THIN_VOLUMES_LABEL"));
            columnOneVector.add(cellOne);
            columnTwoVector.add(new DocumentTableCell(thinVolumes));
        }

        // Both vectors have grown in step, so each row gets a label and a value.
        DocumentTableCell[][] arrayTable = new DocumentTableCell[columnOneVector.size()][NUMBER_COLUMNS];
        for (int i = 0; i < columnOneVector.size(); i++)
        {
          arrayTable[i][0] = (DocumentTableCell)columnOneVector.elementAt(i);
          arrayTable[i][1] = (DocumentTableCell)columnTwoVector.elementAt(i);
        } 
        document.addTable(arrayTable, COLUMN_WIDTHS_VOLUMES_TABLE, true);
        document.addNewLine();

  }

  /**
   * Formats one RAID level row as level label, group count and volume count. For example, a level
   * label with 7 volumes in 2 groups fills arguments 0, 1 and 2 with the label, 2 and 7. With zero
   * groups it returns an empty string and does no formatting.
   */
  private String getRaidString(String raidNumber, int numLuns, int numGroups)
  {
    String summaryString = "";
    if (numGroups != 0)
    {
      Object[] summaryStringVolume = new Object[3];
      summaryStringVolume[0] = raidNumber;
      summaryStringVolume[1] = Integer.valueOf(numGroups);
      summaryStringVolume[2] = Integer.valueOf(numLuns);
      summaryString = MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_PORTLET_RAID_COUNT_TEXT"),
          summaryStringVolume);
    }
    return summaryString;
  }

  /**
   * Writes cache flush thresholds, cache block size, media scan period and failover alert delay as
   * one two-column table. Unlike most section headings, this heading cell gets no BOLD attribute.
   */
  private void addCacheMediaDetails(DocumentWrapper document, StorageArrayInfo storageArrayInfo)
  {
    SACache cache = storageArrayInfo.getCache();    
    int secondsPerMinute = 60;
    Vector columnOneVector = new Vector();
    Vector columnTwoVector = new Vector();
    DocumentTableCell cellOne = null;
    
    String label = "";
    
    label = Resource.getString("PROFILE_SUMMARY_CACHE_SETTINGS");
    if (m_SetHeadersInCaps == true)
        label = label.toUpperCase();
    cellOne = new DocumentTableCell(label);
    columnOneVector.add(cellOne);
    columnTwoVector.add(new DocumentTableCell(" "));

    // start percentage
    cellOne =
        new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_START_CACHE_FLUSH"));
    columnOneVector.add(cellOne);
    // The start and stop flush values are whole percentages placed into the percent-full pattern.
    label =
        MessageFormat.format(Resource.getString("PERCENT_FULL_VALUE"), Integer.toString(cache.getDemandFlushThreshold()));
    columnTwoVector.add(new DocumentTableCell(label));
    
    // end percentage
    cellOne =
        new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_STOP_CACHE_FLUSH"));
    columnOneVector.add(cellOne);
    label =
        MessageFormat.format(Resource.getString("PERCENT_FULL_VALUE"), Integer.toString(cache.getDemandFlushAmount()));
    columnTwoVector.add(new DocumentTableCell(label));

    // cache block size
    cellOne = 
        new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_SA_CACHE_BLOCK_SIZE"));
    columnOneVector.add(cellOne);
    // The block size is divided by 1024 with integer division, so 4096 shows as 4 and 1500 shows
    // as 1.
    label = 
        MessageFormat.format(Resource.getString("PROFILE_VALUE_IN_KB"), Integer.toString(cache.getCacheBlkSize() / 1024));
    columnTwoVector.add(new DocumentTableCell(label));    

    // Blank row separating the cache settings from the array-wide timing settings.
    columnOneVector.add(new DocumentTableCell(" "));
    columnTwoVector.add(new DocumentTableCell(" "));

    // media scan duration
    columnOneVector.add(
        new DocumentTableCell(Resource.getString("PROFILE_SA_MEDIA_SCAN_DURATION")));
    // A media scan period of 0 is shown as disabled; any other value is shown in days.
    if (storageArrayInfo.getMediaScanPeriod() == 0)
        columnTwoVector.add(
            new DocumentTableCell(Resource.getString("DISABLED")));
    else
      columnTwoVector.add(
          new DocumentTableCell(
              MessageFormat.format(Resource.getString("PROFILE_VALUE_IN_DAYS"),
              Integer.toString(storageArrayInfo.getMediaScanPeriod()))));  
    
    columnOneVector.add(
        new DocumentTableCell(Resource.getString("PROFILE_SA_FAILOVER_ALERT_DELAY")));
    // The alert delay is divided by 60 with integer division, so 300 shows as 5 minutes and 90
    // shows as 1.
    columnTwoVector.add(
        new DocumentTableCell(
          MessageFormat.format(Resource.getString("PROFILE_VALUE_IN_MINUTES"), Integer.toString(storageArrayInfo.getVolXferAlertDelayPeriod() / secondsPerMinute))));            

    DocumentTableCell[][] arrayTable = new DocumentTableCell[columnOneVector.size()][NUMBER_COLUMNS];
    for (int i = 0; i < columnOneVector.size(); i++)
    {
      arrayTable[i][0] = (DocumentTableCell)columnOneVector.elementAt(i);
      arrayTable[i][1] = (DocumentTableCell)columnTwoVector.elementAt(i);
    } 
    document.addTable(arrayTable, COLUMN_WIDTHS_VOLUMES_TABLE, true);
    document.addNewLine();
    columnOneVector.clear();
    columnTwoVector.clear();
  }
  
  /**
   * Writes the iSCSI settings of the first non-null target. When the target list is empty or holds
   * only nulls, nothing is written, not even a blank line.
   */
  private void addiSCSIDetails(DocumentWrapper document, StorageArrayInfo storageArrayInfo)
  {
    Vector columnOneVector = new Vector();
    Vector columnTwoVector = new Vector();    
    DocumentTableCell cellOne = null;
    
    DocumentTableCell cellTwo = null;
    //only add iscsi information if target exists
    TargetInfo[] targetInfo = storageArrayInfo.getTargetInfos();
    TargetInfo iScsis = null;
    // The scan stops at the first non-null entry, so later targets are never reported.
    for (int i = 0; i < targetInfo.length; i++)
    {
    	if (targetInfo[i] != null)
    	{
    		iScsis = targetInfo[i];
    		break;
    	}
    }
    
        if (iScsis != null)
        {
          TargetInfo iScSiTarget = iScsis;

          String iscsiString;
          // The upper-case heading comes from its own resource key rather than from toUpperCase.
          if (m_SetHeadersInCaps == true)
              iscsiString = Resource.getString("ISCSI_ISCSI_SETTINGS_CAPS");
          else
              iscsiString = Resource.getString("ISCSI_ISCSI_SETTINGS");
          cellOne = new DocumentTableCell(iscsiString);
          columnOneVector.add(cellOne);
          columnTwoVector.add(new DocumentTableCell(" "));

          // target name section
          cellOne =
              new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("ISCSI_TARGET_NAME"));
          columnOneVector.add(cellOne);
          columnTwoVector.add(new DocumentTableCell(iScSiTarget.getNodeNameAsString()));
          // target alias section
          cellOne = new DocumentTableCell(
              TABLE_CELL_INDENT + Resource.getString("ISCSI_TARGET_ALIAS"));
          columnOneVector.add(cellOne);
          // The alias is stored as bytes and decoded as UTF-8 for display.
          columnTwoVector.add(new DocumentTableCell(Utilities.getStringFromUTF8EncodedBytes(iScSiTarget.getAlias()
                  .getIscsiAlias().getValue())));
          // target authentication section
          cellOne = new DocumentTableCell(
              TABLE_CELL_INDENT + Resource.getString("ISCSI_TARGET_AUTHENTICATION"));
          columnOneVector.add(cellOne);
          // The authentication text is derived from the configured method list by
          // getTargetAuthentication below.
          cellTwo =
              new DocumentTableCell(getTargetAuthentication(iScSiTarget.getConfiguredAuthMethods()
                  .getAuthMethodData()));
          columnTwoVector.add(cellTwo);

          // chap secret defined section
          cellOne = new DocumentTableCell(
              TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_CHAP_SECRET_DEFINED"));
          columnOneVector.add(cellOne);
          // The CHAP row is nested one level deeper than the authentication row it qualifies.
          cellTwo = new DocumentTableCell(getIsChapSecretDefined(iScsis));
          columnTwoVector.add(cellTwo);
          
          //target discovery section
          cellOne = new DocumentTableCell(TABLE_CELL_INDENT +  Resource.getString("ISCSI_TARGET_DISCOVERY"));
          columnOneVector.add(cellOne);
          // The discovery heading row has an empty value cell so the vectors stay aligned.
          columnTwoVector.add(new DocumentTableCell());
          
          //isns server registration section
          cellOne = new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_ISNS_SERVER_REGISTRATION"));
          columnOneVector.add(cellOne);
          if(storageArrayInfo.getIscsiEntityData().getIsnsServerRegistrationEnabled() == true)
              cellTwo = new DocumentTableCell(Resource.getString("ENABLED"));
          else
              cellTwo = new DocumentTableCell(Resource.getString("DISABLED"));
          columnTwoVector.add(cellTwo);
          
          //iSNS Registration State
          cellOne = new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_ISNS_REGISTRATION_STATE"));
          columnOneVector.add(cellOne);          
          // Registration states 1 to 4 map to disabled, locating, connecting and completed; any
          // other value is shown as unknown.
          switch(storageArrayInfo.getIscsiEntityData().getIsnsRegistrationState().getValue())
          {
          case 1:
              cellTwo = new DocumentTableCell(Resource.getString("ISCSI_ISNS_REGISTRATION_DISABLED"));
              break;
          case 2:
              cellTwo = new DocumentTableCell(Resource.getString("ISCSI_ISNS_REGISTRATION_LOCATING"));
              break;
          case 3:
              cellTwo = new DocumentTableCell(Resource.getString("ISCSI_ISNS_REGISTRATION_CONNECTING"));
              break;
          case 4:
              cellTwo = new DocumentTableCell(Resource.getString("ISCSI_ISNS_REGISTRATION_COMPLETED"));
              break;
          default:
              cellTwo = new DocumentTableCell(Resource.getString("ISCSI_ISNS_REGISTRATION_UNKNOWN"));              
          }
          columnTwoVector.add(cellTwo);
          
          //ipv4 configuration (0 = DHCP, 1 = static)
          cellOne = new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + TABLE_CELL_INDENT +  Resource.getString("ISCSI_IPV4_CONFIGURATION"));
          columnOneVector.add(cellOne);
                    
          // Configuration method 0 shows DHCP and 1 shows static; any other value shows the none
          // resource.
          if(storageArrayInfo.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue() == 0)
          {
              cellTwo = new DocumentTableCell(Resource.getString("ISCSI_DHCP"));
          }
          else if(storageArrayInfo.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue() == 1)
          {
              cellTwo = new DocumentTableCell(Resource.getString("ISCSI_STATIC"));
          }
          else
              cellTwo = new DocumentTableCell(Resource.getString("NONE"));
          columnTwoVector.add(cellTwo);
          //ipv4 address
          
          DocumentTableCell cellIPv4 = null;
          DocumentTableCell cellIPv6 = null;
          
          cellOne = new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + TABLE_CELL_INDENT +  Resource.getString("ISCSI_IPV4_IP_ADDRESS"));
          columnOneVector.add(cellOne);
          // When the IPv4 address object is null, a fallback resource is shown instead of
          // converting it.
          if(storageArrayInfo.getIscsiEntityData().getIpv4IsnsServerAddress() !=null)
              cellIPv4 = new DocumentTableCell(JALUtil.getJavaIPv4Address(m_Facade.getStorageArrayInfo().getIscsiEntityData().getIpv4IsnsServerAddress()).getHostAddress());
          else
              cellIPv4 = new DocumentTableCell(Resource.getString("Unknown"));
          columnTwoVector.add(cellIPv4);
          
          // The IPv6 row is written only when the IPv6 iSCSI component is present, so the table
          // height depends on the build.
          if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6))
          {
                //ipv6 address
                cellOne = new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + TABLE_CELL_INDENT +  Resource.getString("ISCSI_IPV6_IP_ADDRESS"));
                columnOneVector.add(cellOne);
                
                if(storageArrayInfo.getIscsiEntityData().getIpv6IsnsServerAddress() != null)
                    cellIPv6 = new DocumentTableCell(JALUtil.getJavaIPv6Address(storageArrayInfo.getIscsiEntityData().getIpv6IsnsServerAddress()).getHostAddress());
                else
                    cellIPv6 = new DocumentTableCell(Resource.getString("UNKNOWN"));
                columnTwoVector.add(cellIPv6);
          }
          //tcp listening port
          cellOne = new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + TABLE_CELL_INDENT  + Resource.getString("ISCSI_TCP_LISTENING_PORT"));
          columnOneVector.add(cellOne);
          columnTwoVector.add(new DocumentTableCell(String.valueOf(storageArrayInfo.getIscsiEntityData().getIsnsServerTcpListenPort())));
          
          //disallow discovery session
          cellOne = new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_DISALLOW_DISCOVERY_SESSIONS"));
          columnOneVector.add(cellOne);
          String disallowDiscovery = null;
          // An enabled flag shows the allow text and a disabled flag shows the disallow text.
          if(storageArrayInfo.getIscsiEntityData().getUnnamedDiscoverySessionsEnabled() == true)
                {
                    disallowDiscovery = Resource.getString("ISCSI_ALLOW");
                }
                else
                {
                    disallowDiscovery = Resource.getString("ISCSI_DISALLOW");
                }
          columnTwoVector.add(new DocumentTableCell(disallowDiscovery));
          
          // put iSCSI information into doc
          DocumentTableCell[][] arrayTable = new DocumentTableCell[columnOneVector.size()][NUMBER_COLUMNS];
          for (int i = 0; i < columnOneVector.size(); i++)
          {
            arrayTable[i][0] = (DocumentTableCell)columnOneVector.elementAt(i);
            arrayTable[i][1] = (DocumentTableCell)columnTwoVector.elementAt(i);
          } 
          document.addTable(arrayTable, COLUMN_WIDTHS_VOLUMES_TABLE, true);
          columnOneVector.clear();
          columnTwoVector.clear();
          document.addNewLine();
        }
    
  }
  /**
   * Writes a fixed four-row table only when core dump support is enabled; otherwise this section
   * writes nothing.
   */
  private void addCoreDumpDetails(DocumentWrapper document, StorageArrayInfo storageArrayInfo) {
    DocumentTableCell[][] arrayTable;
    DPLCoreDumpData dplCoreDumpData = storageArrayInfo.getDplCoreDumpData();
    DocumentTableCell cellOne = null;

    // check if core dump feature is enabled
    if (dplCoreDumpData.getDplCoreDumpEnabled() == true) {
      boolean coreDumpRetrievedYN = false;
      // check if core dump exists (are the values valid)
      if (dplCoreDumpData.getDplCoreDumpTag() != 0)
        coreDumpRetrievedYN = true;
      // The array is sized up front, so the rows below must fill exactly indices 0 to 3.
      arrayTable = new DocumentTableCell[NUMBER_ROWS_CORE_DUMP_TABLE][NUMBER_COLUMNS];
      int rowIndex = 0;

      String coreDumpString = Resource.getString("CORE_DUMP_HEADING");
      if (m_SetHeadersInCaps == true)
        coreDumpString = coreDumpString.toUpperCase();
      cellOne = new DocumentTableCell(coreDumpString);
      arrayTable[rowIndex][0] = cellOne;
      arrayTable[rowIndex][1] = new DocumentTableCell(" ");
      // if has a tag number add it
      rowIndex++;
      cellOne = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("CORE_DUMP_TAG"));
      arrayTable[rowIndex][0] = cellOne;
      if (coreDumpRetrievedYN == true)
        arrayTable[rowIndex][1] = new DocumentTableCell(Integer.toString(dplCoreDumpData.getDplCoreDumpTag()));
      else
        arrayTable[rowIndex][1] =
            new DocumentTableCell(MessageFormat.format(Resource.getString("CORE_DUMP_TAG_INVALID"), Integer.toString(dplCoreDumpData.getDplCoreDumpTag())));
      // if time is real add it
      rowIndex++;
      cellOne =
          new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("CORE_DUMP_TIMESTAMP"));
      arrayTable[rowIndex][0] = cellOne;
      if (coreDumpRetrievedYN == true)
        arrayTable[rowIndex][1] =
            new DocumentTableCell(ShowCoreDumpInfo.getCaptureTime((int)dplCoreDumpData.getTimeStamp()));
      else
        arrayTable[rowIndex][1] = new DocumentTableCell(Resource.getString("CORE_DUMP_NOT_APPLICABLE"));
      // if has been retrieved add yes / no
      rowIndex++;
      cellOne = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("CORE_DUMP_RETRIEVED"));
      arrayTable[rowIndex][0] = cellOne;
      if (coreDumpRetrievedYN == true) {
        // The retrieved value is the inverse of the needs-retrieved flag: true shows No and false
        // shows Yes.
        if (dplCoreDumpData.getDplCoreDumpNeedsRetrieved() == true)
          arrayTable[rowIndex][1] = new DocumentTableCell(Resource.getString("NO_STRING"));
        else
          arrayTable[rowIndex][1] = new DocumentTableCell(Resource.getString("YES_STRING"));
      } else
        arrayTable[rowIndex][1] = new DocumentTableCell(Resource.getString("CORE_DUMP_NOT_APPLICABLE"));
      document.addTable(arrayTable, COLUMN_WIDTHS_CORE_DUMP_TABLE, true);
      document.addNewLine();
    }
  }

  /**
   * Collects one row group per enabled copy-related feature (5, 51, 50, 6 and 4, in that order)
   * and writes a table only when at least one of them is enabled.
   */
  private void addCopySevicesSummaryDetails(DocumentWrapper document, StorageArrayInfo storageArrayInfo)
  {
    DocumentTableCell[][] arrayTable;
    DocumentTableCell cellOne = null;
    Vector columnOneVector = new Vector();
    Vector columnTwoVector = new Vector();
    // When isFalcon is true, the mirror row for feature 6 is left out even if that feature is
    // enabled.
    boolean isFalcon = VariationFactory.isMercuryManager() && (!SamUtilities.isFalconheadController(m_Facade.getStorageArrayInfo()));
    // ## copy services section
    // ----------------------------------------------------

    FeatureView viewCopy = storageArrayInfo.getFeatureView(5);
    // Each feature block is guarded by a null check and an enabled check, so disabled features add
    // no rows.
    if (null != viewCopy && viewCopy.isEnabled())
    {
        cellOne = new DocumentTableCell(
                Resource.getString("PROFILE_SUMMARY_NUM_COPY_PAIRS"));
        columnOneVector.add(cellOne);
        columnTwoVector.add(new DocumentTableCell(Integer.toString(viewCopy.getNumberOfDefinedElements())));
    }

    FeatureView viewSnapshot =   storageArrayInfo.getFeatureView(51);
    if (null != viewSnapshot && viewSnapshot.isEnabled())
    {
        // feature is enabled, add information
        cellOne = new DocumentTableCell(
                Resource.getString("PROFILE_SUMMARY_NUM_PIT_GROUPS"));
        columnOneVector.add(cellOne);
        // With feature 51 enabled, five counts are written: snapshot group infos, defined elements
        // of views 51, 57 and 56, and consistency group member infos.
        columnTwoVector.add(new DocumentTableCell(Integer.toString(storageArrayInfo.getPitGroupInfos(StorageArrayInfo.SNAPSHOT_GROUP_TYPE.SNAPSHOT_GROUP).length)));
        
        cellOne = new DocumentTableCell(
                Resource.getString("PROFILE_SUMMARY_NUM_PITS"));
        columnOneVector.add(cellOne);
        columnTwoVector.add(new DocumentTableCell(Integer.toString(storageArrayInfo.getFeatureView(51).getNumberOfDefinedElements())));
        
        cellOne = new DocumentTableCell(
                Resource.getString("PROFILE_SUMMARY_NUM_PIT_VOLUMES"));
        columnOneVector.add(cellOne);
        columnTwoVector.add(new DocumentTableCell(Integer.toString(storageArrayInfo.getFeatureView(57).getNumberOfDefinedElements())));
        
        cellOne = new DocumentTableCell(
                Resource.getString("PROFILE_SUMMARY_NUM_CG"));
        columnOneVector.add(cellOne);
        columnTwoVector.add(new DocumentTableCell(Integer.toString(storageArrayInfo.getFeatureView(56).getNumberOfDefinedElements())));
        
        cellOne = new DocumentTableCell(
                Resource.getString("PROFILE_SUMMARY_NUM_CG_MEMBER_VOLUMES"));
        columnOneVector.add(cellOne);
        columnTwoVector.add(new DocumentTableCell(Integer.toString(storageArrayInfo.getPitGroupInfos(StorageArrayInfo.SNAPSHOT_GROUP_TYPE.CG_MEMBER_VOLUMES).length)));
    }

    FeatureView arvmViews =  storageArrayInfo.getFeatureView(50);
    if (null != arvmViews && arvmViews.isEnabled())
    {
        // ARVM
        cellOne = new DocumentTableCell(
                Resource.getString("PROFILE_CHECKPOINT_ARM"));
        columnOneVector.add(cellOne);
        columnTwoVector.add(new DocumentTableCell(" "));
        
        // These labels get a colon appended here, unlike the other rows in this section.
        cellOne = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_ARVM_MIRROR_GRPS") + COLON);
        columnOneVector.add(cellOne);
        columnTwoVector.add(new DocumentTableCell(Integer.toString(m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups().length)));
        
        cellOne = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_ARVM_MIRRORED_PAIR_INFOS") + COLON);
        columnOneVector.add(cellOne);
        columnTwoVector.add(new DocumentTableCell(Integer.toString(arvmViews.getNumberOfDefinedElements())));
    }

    FeatureView volumeMirror =   storageArrayInfo.getFeatureView(6);
    if (!(isFalcon) && null != volumeMirror && volumeMirror.isEnabled())
    {
        cellOne = new DocumentTableCell(
                Resource.getString("PROFILE_SUMMARY_NUM_MIRRORS"));
        columnOneVector.add(cellOne);
        columnTwoVector.add(new DocumentTableCell(Integer.toString(volumeMirror.getNumberOfDefinedElements())));
    }


    FeatureView volumeCopy =   storageArrayInfo.getFeatureView(4);
    if (null != volumeCopy && volumeCopy.isEnabled())
    {
        cellOne = new DocumentTableCell(
                Resource.getString("PROFILE_SUMMARY_NUM_SNAPSHOT_VOLUMES_LEGACY"));
        columnOneVector.add(cellOne);
        columnTwoVector.add(new DocumentTableCell(Integer.toString(volumeCopy.getNumberOfDefinedElements())));
    }

    // The bold heading is written into row 0 only now, so every collected row moves down one
    // index.
    if (columnOneVector.size() > 0)
    {
        // One extra row is reserved for that heading.
        arrayTable = new DocumentTableCell[columnOneVector.size() + 1][NUMBER_COLUMNS];
        String copyServicesString = Resource.getString("PROFILE_COPY_SERVICES_HEADER");
        if(m_SetHeadersInCaps == true)
            copyServicesString = copyServicesString.toUpperCase();
        DocumentTableCell text = new DocumentTableCell(copyServicesString);

        text.setAttributes(BOLD);
        arrayTable[0][0] = text;
        arrayTable[0][1] = new DocumentTableCell(" ");
        for (int i = 0; i < columnOneVector.size(); i++)
        {
          arrayTable[i + 1][0] = (DocumentTableCell)columnOneVector.elementAt(i);
          arrayTable[i + 1][1] = (DocumentTableCell)columnTwoVector.elementAt(i);
        } 
        document.addTable(arrayTable, COLUMN_WIDTHS_VOLUMES_TABLE, true);
        document.addNewLine();
        columnOneVector.clear();
        columnTwoVector.clear();
    }
  }
    /**
     * Writes the count of objects using flash read cache and the maximum flash cache size. It adds
     * no trailing newline; addBaseSummaryReport supplies it.
     */
    private void addFRCDetails(DocumentWrapper document, StorageArrayInfo storageArrayInfo)
    {
        DocumentTableCell[][] arrayTable;
        Vector columnOneVector = new Vector();
        Vector columnTwoVector = new Vector();        
        DocumentTableCell cellOne = null;
        
        String frcString = Resource.getString("PROFILE_FRC");
        if (m_SetHeadersInCaps == true)
            frcString = frcString.toUpperCase();
        cellOne = new DocumentTableCell(frcString);
        columnOneVector.add(cellOne);
        columnTwoVector.add(new DocumentTableCell(" "));

        //
		// Logical objects using Flash Read Cache
		//
		cellOne = new DocumentTableCell(
				TABLE_CELL_INDENT + Resource.getString("PROFILE_LOGICAL_OBJ_USING_FRC"));
		columnOneVector.add(cellOne);
		// The count comes from SamUtilities.getFlashCacheEnabledObjects for the whole array.
		String thinLogicalObj = Integer.toString(SamUtilities.getFlashCacheEnabledObjects(storageArrayInfo));
		columnTwoVector.add(new DocumentTableCell(thinLogicalObj));
		
		//
		// Max capacity used for Flash Read Cache
		//
		long maxCapacity = storageArrayInfo.getFeatureParameters().getMaxFlashCacheSize();
		// The raw maximum size is turned into display text by DisplayCapacity.format, with its
		// flag set to true.
		StringBuffer maxCapacityString = DisplayCapacity.format(maxCapacity, true);
		cellOne = new DocumentTableCell(
				TABLE_CELL_INDENT + Resource.getString("PROFILE_FRC_MAX_CAPACITY"));
		columnOneVector.add(cellOne);
		columnTwoVector.add(new DocumentTableCell(maxCapacityString.toString()));
		
        arrayTable = new DocumentTableCell[columnOneVector.size()][NUMBER_COLUMNS];
        for (int i = 0; i < columnOneVector.size(); i++)
        {
          arrayTable[i][0] = (DocumentTableCell) columnOneVector.elementAt(i);
          arrayTable[i][1] = (DocumentTableCell) columnTwoVector.elementAt(i);
        }
        document.addTable(arrayTable, COLUMN_WIDTHS_VOLUMES_TABLE, true);
        columnOneVector.clear();
        columnTwoVector.clear();
    }
    
  // ## access volume section
  private void addHostMappingSummaryDetails(DocumentWrapper document, StorageArrayInfo storageArrayInfo)
  {
    // Fills a fixed five-row table: heading, access volume LUNs, default host type with its index,
    // mapped volume count and unmapped volume count.
    DocumentTableCell[][] arrayTable;
    DocumentTableCell cellOne = null;    
    Object[] valueArray = new Object[1];        
    Object[] valueArrayIndex = new Object[2];        
        
     ArrayList mappedVolumes = new ArrayList();
     
    arrayTable = new DocumentTableCell[NUMBER_ROWS_ACCESS_VOLUME_TABLE][NUMBER_COLUMNS];

    String hostMappingString = Resource.getString("PROFILE_HOST_MAPPING_HEADER");
    if(m_SetHeadersInCaps == true)
        hostMappingString = hostMappingString.toUpperCase();
    cellOne = new DocumentTableCell(hostMappingString);
    cellOne.setAttributes(BOLD);
    arrayTable[0][0] = cellOne;
    arrayTable[0][1] = new DocumentTableCell("");
    
    cellOne = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_ACCESS_VOLUME"));
    arrayTable[1][0] = cellOne;
    
    LunMappingInfo[] lunMappingInfos = storageArrayInfo.getLunMappingInfos();    
    StringBuffer accessLunBuffer = new StringBuffer();
    Vector lunsVector = new Vector();
    // Only mappings that carry an access volume contribute their LUN numbers.
    for (int i = 0; i < lunMappingInfos.length; i++)
    {
      if (lunMappingInfos[i].getAccessVolumeInfo() != null)
        lunsVector.addElement(new Integer(lunMappingInfos[i].getLun()));
    } 
    if (lunsVector.size() > 0)
    {
      // All but the last LUN get the list separator appended, so LUNs 7 and 31 become 7, the
      // separator, then 31, with no trailing separator.
      for (int i = 0; i < lunsVector.size() - 1; i++)
      {
        accessLunBuffer.append(((Integer)lunsVector.elementAt(i)).intValue());
        accessLunBuffer.append(Resource.getString("LIST_SEPERATOR"));
      } 
      accessLunBuffer.append(((Integer)lunsVector.elementAt(lunsVector.size() - 1)).intValue());
      // The buffer is passed as a format argument, so MessageFormat renders it through its string
      // form.
      valueArray[0] = accessLunBuffer;
      cellOne =
          new DocumentTableCell(MessageFormat.format(
              Resource.getString("PROFILE_SUMMARY_ACCESS_VOLUME_DETAILS"), valueArray));    
      arrayTable[1][1] = cellOne;
    } else
    {
      cellOne = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NONE_MAPPED"));    
      arrayTable[1][1] = cellOne;
    }

    cellOne = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_DEFAULT_HOST_OS"));
    arrayTable[2][0] = cellOne;
    
    // A missing default host value is shown as not available; the port type index is always shown
    // as the second argument.
    if (storageArrayInfo.getDefaultHostValue() ==null)
    {
      valueArrayIndex[0] = Resource.getString("NOT_AVAILABLE");
    } else
    {
      valueArrayIndex[0] = storageArrayInfo.getDefaultHostValue().getHostTypeName();
    }
    valueArrayIndex[1] = new Integer(storageArrayInfo.getDefaultHostPortTypeIndex());
    cellOne =
        new DocumentTableCell(MessageFormat.format(Resource.getString("PROFILE_SUMMARY_HOST_OS_INDEX"),
            valueArrayIndex));
    
    arrayTable[2][1] = cellOne;

    // grab volumes for this host mapping
    VolumeInterface volumeInterface = null;
    LunMappingInfo[] lunMapInfos = storageArrayInfo.getLunMappingInfos();
    // Volume interfaces are de-duplicated with contains, so a volume mapped to two hosts is
    // counted once.
    for (int i = 0; i < lunMapInfos.length; i++)
    {
      volumeInterface = storageArrayInfo.getVolumeInterfaceFor(lunMapInfos[i].getVolumeRef());
      if (!mappedVolumes.contains(volumeInterface))
        mappedVolumes.add(volumeInterface);
    }

    // add number of mapped volumes
    cellOne = new DocumentTableCell(Resource.getString("PROFILE_MAPPED_VOLS_COUNT"));
    arrayTable[3][0] = cellOne;     
    cellOne = new DocumentTableCell(Integer.toString(mappedVolumes.size()));
    arrayTable[3][1] = cellOne;     
    
  // add number of unmapped volumes
    cellOne = new DocumentTableCell(Resource.getString("PROFILE_UNMAPPED_VOLS_COUNT"));
    arrayTable[4][0] = cellOne;     
    // The unmapped count is the size of the list from MappingUtil.getMappableVolumeInterfaces.
    cellOne = new DocumentTableCell(Integer.toString(MappingUtil.getMappableVolumeInterfaces(storageArrayInfo).size()));
    arrayTable[4][1] = cellOne;    
    
    document.addTable(arrayTable, COLUMN_WIDTHS_ACCESS_VOLUME_TABLE, true);
    document.addNewLine();
  }

  /**
   * Writes enclosure, alarm, battery, controller, drive, hot spare and security key rows as one
   * two-column table, with blank rows separating the groups.
   */
  private void addHardwareSummaryDetails(DocumentWrapper document,  StorageArrayInfo storageArrayInfo)
  {        
    DocumentTableCell[][] arrayTable;
    Vector columnOneVector = new Vector();
    Vector columnTwoVector = new Vector();          
    DocumentTableCell cellOne = null;

    int numDriveTrays = 0;
    int numControllerCards = 0;
    int hotSpareOnLine = 0;
    int hotSpareOffLine = 0;
    // ###################################################
    // ## hardware inventory
    // ###################################################
    String hardwareSummaryString = Resource.getString("PROFILE_HARDWARE_SUMMARY_HEADER");
    if(m_SetHeadersInCaps == true)
        hardwareSummaryString = hardwareSummaryString.toUpperCase();
    cellOne = new DocumentTableCell(hardwareSummaryString);
    cellOne.setAttributes(BOLD);
    columnOneVector.add(cellOne);
    columnTwoVector.add(new DocumentTableCell(" "));
    
    TrayInfo trayInfos[] = storageArrayInfo.getTrayInfos();
    
    // Only trays with at least one drive slot are counted as enclosures.
    for (int i = 0; i < trayInfos.length; i++)
    {
      if (trayInfos[i].getNumDriveSlots() > 0)
        numDriveTrays++;
    } 
    
    columnOneVector.add(new DocumentTableCell(Resource.getString("PROFILE_NUM_ENCLOSURES")));
    columnTwoVector.add(new DocumentTableCell(Integer.toString(numDriveTrays)));    

    ControllerInfo controllerInfo[] = storageArrayInfo.getControllerInfos();
    // Reads element 0 directly, so the controller array must have at least one element. The alarm
    // row is written only when that controller's tray reports alarm info that supports alarm
    // management.
    if(controllerInfo[0] != null)
    {
        if(storageArrayInfo.getAlarmInfoForTray(controllerInfo[0].getLocationInfo().getTrayInfo()) != null && 
                storageArrayInfo.getAlarmInfoForTray(controllerInfo[0].getLocationInfo().getTrayInfo()).supportsAlarmManagement() == true)
        {
            columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_AUDIBLE_ALARM")));

            StringBuffer buff;
            // Alarm statuses 0 and 5 show unknown, 1, 3 and 4 show enabled, 2 shows disabled, and
            // anything else shows unknown.
            switch(storageArrayInfo.getAlarmInfoForTray(controllerInfo[0].getLocationInfo().getTrayInfo()).getStatus().getValue())
            {
            case ALARM_STAT_MISSING_OR_REMOVED:
            case 0:
                buff = new StringBuffer(Resource.getString("UNKNOWN"));
                break;
            case 1:
            case 3:
            case 4:
                buff = new StringBuffer(Resource.getString("ENABLED"));
                break;
            case 2:
                buff = new StringBuffer(Resource.getString("DISABLED"));
                break;
            default:
                buff = new StringBuffer(Resource.getString("UNKNOWN"));
                break;
            }
            columnTwoVector.add(new DocumentTableCell(buff.toString()));
        }
    }
    
    columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_BATTER_USE")));
    if (storageArrayInfo.isBatteryPartOfConfig() == true)
      columnTwoVector.add(new DocumentTableCell(Resource.getString("PROFILE_YES")));
    else
      columnTwoVector.add(new DocumentTableCell(Resource.getString("PROFILE_NO")));
    
    columnOneVector.add(new DocumentTableCell(" "));
    columnTwoVector.add(new DocumentTableCell(" "));

    String modeString = null;

      // get current controller state; redundancy mode 2 is simplex
    if(m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2)
    {
        modeString = Resource.getString("PROFILE_SIMPLEX_MODE");
        for(int i=0; i < controllerInfo.length; i++)
        {        
            if(controllerInfo[i].getStatus().getValue() != 3)
              numControllerCards++;
        }
    }
    else
    {
        modeString = Resource.getString("PROFILE_DUPLEX_MODE");
        numControllerCards = controllerInfo.length;
    }
    
    // number of controllers
    columnOneVector.add(new DocumentTableCell(Resource.getString("PROFILE_NUM_CONTROLLERS")));
    columnTwoVector.add(new DocumentTableCell(Integer.toString(numControllerCards)));

    // redundancy mode
    columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SIMPLEX_REDUNDANCY_MODE")));
    columnTwoVector.add(new DocumentTableCell(modeString));
    
    columnOneVector.add(new DocumentTableCell(" "));
    columnTwoVector.add(new DocumentTableCell(" "));
    
    // total drives, not counting those with status 6
    DriveInfo driveInfo[] = storageArrayInfo.getDriveInfos();

    int missingCount = 0;
    // Despite its name, this counter holds the displayed drive total, which is every drive whose
    // status is not 6.
    for(int i=0; i < driveInfo.length; i++)
    {        
        if(driveInfo[i].getStatus().getValue() != 6)
          missingCount++;
    }

    columnOneVector.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NUM_DRIVES")));
    columnTwoVector.add(new DocumentTableCell(Integer.toString(missingCount)));     

    // add supported drive types
    columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_DRIVE_MEDIA_TYPES")));
    columnTwoVector.add(new DocumentTableCell(ProfileUtil.getSupportedDriveMediaTypes(driveInfo)));
    columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_SUPPORTED_DRIVE_TYPES")));
    columnTwoVector.add(new DocumentTableCell(DriveProfile.getSupportedDriveTypesInArray(driveInfo)));
    
    // total hot spares
    for (int i = 0; i < driveInfo.length; i++)
    {
      if (driveInfo[i].getHotSpare() == true)
      {
        // found a hot spare 
        if (driveInfo[i].getSparedForDriveInfo() != null)
          hotSpareOnLine++;            
        else 
          hotSpareOffLine++;
      }            
    } 
    columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_TOTAL_HOT_SPARE_DRIVES")));
    columnTwoVector.add(new DocumentTableCell(Integer.toString(hotSpareOnLine + hotSpareOffLine)));     
		  columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT
				+ TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_HOT_SPARE_STANDBY")));
		  columnTwoVector.add(new DocumentTableCell(Integer.toString(hotSpareOffLine)));     
    
          columnOneVector.add(new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_HOT_SPARE_IN_USE")));
          columnTwoVector.add(new DocumentTableCell(Integer.toString(hotSpareOnLine)));     
	                  
            
    columnOneVector.add(new DocumentTableCell(" "));
    columnTwoVector.add(new DocumentTableCell(" "));

    FeatureState featureStateArray[] = storageArrayInfo.getFeatureState();
    
    // Each feature-state entry with ID 21 adds a label row, so duplicate entries would add
    // duplicate rows.
    for(int i=0; i < featureStateArray.length; i++)
    {        
        // feature 21 is the security key
        if (featureStateArray[i].getFeatureId().getValue() == 21)            
        {
              columnOneVector.add(new DocumentTableCell(Resource.getString("PROFILE_SECURITY_KEY_IDENTIFIER")));
          
            if(m_Facade.getStorageArrayInfo().getSecurityLockKey() == true)
            {
                // The lock key ID is found by byte-for-byte equality between its reference token
                // and the array's lock key reference token.
                LockKeyID[] lockKeyIDs =  m_Facade.getBundle().getLockKeyIDs();
                
                for (LockKeyID lockKeyID: lockKeyIDs)
                {
                    if(Arrays.equals(lockKeyID.getLockKeyIDRef().getRefToken(), m_Facade.getStorageArrayInfo().getLockKeyIDRef().getRefToken()) == true)
                    {
                        columnTwoVector.add(new DocumentTableCell(SamUtilities.trimByteArray(lockKeyID.getLockKeyID())));
                        break;
                    }
                }
                // Both vectors were equal in length before the label was added, so a shorter value
                // vector means no key matched and unknown fills the gap.
                if (columnTwoVector.size() < columnOneVector.size())
                    columnTwoVector.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
            }
            else
                columnTwoVector.add(new DocumentTableCell(Resource.getString("ASSOC_COMPONENTS_NONE")));                
        }
    }

    arrayTable = new DocumentTableCell[columnOneVector.size()][NUMBER_COLUMNS];
    for (int i = 0; i < columnOneVector.size(); i++)
    {
      arrayTable[i][0] = (DocumentTableCell)columnOneVector.elementAt(i);
      arrayTable[i][1] = (DocumentTableCell)columnTwoVector.elementAt(i);
    } 
    document.addTable(arrayTable, COLUMN_WIDTHS_DRIVES_TABLE, true);
    document.addNewLine();
    columnOneVector.clear();
    columnTwoVector.clear();
  }
  
  //---------------------------------------------------------------------------
    /**
     * Add the profile summary report to a document wrapper object.
     * 
     * @param document
     *          The document wrapper object to add the report to.
     */
    public void addSummaryReport(DocumentWrapper document)
    {
      // The header must come first because it writes the notes and summary heading that the base
      // report follows; true makes the section headings upper-case.
      this.addProfileSummaryReportHeader(document);
      addBaseSummaryReport(document, true);
    }

    /**
     * Counts uncertified drives, ignoring drives with status 6, 4 or 5 and drives flagged with
     * invalid drive data.
     */
    private int getUncertifiedDriveCount()
    {
      DriveInfo[] drives = m_Facade.getStorageArrayInfo().getDriveInfos();
      int uncertifiedCount = 0;
        
      for (int i = 0; i < drives.length; i++)
      {
          int driveStatus = drives[i].getStatus().getValue();

          // skip drives with status 6, 4 or 5
          if ((driveStatus != 6) &&
              (driveStatus != 4)  &&
              (driveStatus != 5) &&
              (!drives[i].getInvalidDriveData()))
          {
        	  boolean uncertified;
        	  uncertified = drives[i].getUncertified();
        	  if (uncertified)
        	  {
        		  uncertifiedCount += 1;
        	  }
          }
      }
      return uncertifiedCount;
    }

    /**
     * Counts every tray that reports itself as uncertified, with no status filter.
     */
    private int getUncertifiedTrayCount()
    {
      TrayInfo trayInfos[] = m_Facade.getStorageArrayInfo().getTrayInfos();
      int uncertifiedCount = 0;
        
      for (int i = 0; i < trayInfos.length; i++)
      {
    	  if (trayInfos[i].getUncertifiedTray())
    	  {
    		  uncertifiedCount += 1;
    	  }
      }
      return uncertifiedCount;
    }
    
    /**
     * Returns the yes resource when any configured method has value 4, and the no resource
     * otherwise, including for a null target or an empty or null method list.
     */
    private String getIsChapSecretDefined(TargetInfo targetInfo)
    {
        String retVal = null;

        if(targetInfo != null)
        {
            if((targetInfo.getConfiguredAuthMethods().getAuthMethodData() != null) && 
               (targetInfo.getConfiguredAuthMethods().getAuthMethodData().length > 0))
            {
                AuthMethodTypeData[] targridData = targetInfo.getConfiguredAuthMethods().getAuthMethodData();
                for(int i = 0; i < targridData.length; i++)
                {
                    //if chapSecret (auth method 4) is defined it will show in configured auth methods
                    if ( targridData[i].getAuthMethod().getValue() == 4)
                    {
                        retVal = Resource.getString("YES");
                        break;
                    }
                }
            }
        }
        
        if( retVal == null)
            retVal = Resource.getString("NO");
        
        return retVal;
    }
    
    /**
     * Maps the configured methods to one label. With a null list it returns unknown; method 4 sets
     * chap and method 2 sets none. Methods 2 and 4 together give the combined label, only 2 gives
     * none, only 4 gives CHAP, and an empty list or only other values give unknown.
     */
    private String getTargetAuthentication(AuthMethodTypeData[] authMethodData)
    {
        boolean none = false;    
        boolean chap = false;
        String retVal;
        
        if(authMethodData == null)
        {
            retVal = Resource.getString("UNKNOWN");
            return retVal;
        }

        // auth method 4 is CHAP, 2 is none
        for(int i=0; i < authMethodData.length; i++)
        {
            if(authMethodData[i].getAuthMethod().getValue() == 4)
            {
                chap = true;
            }
            else if(authMethodData[i].getAuthMethod().getValue() == 2)
            {
                none = true;
            }
        }       

        if((none == true) && (chap == true))
            retVal = Resource.getString("ISCSI_CHAP_AND_NONE");        
        else if((none == true) && (chap == false))        
            retVal = Resource.getString("NONE");
        else if((none == false) && (chap == true))
            retVal = Resource.getString("ISCSI_CHAP");
        else
            retVal = Resource.getString("UNKNOWN");
        
        return retVal;
    }
    
    /**
     * Builds the feature status text for the feature table. An unused trial uses the type's text
     * as a pattern filled with the key duration. Otherwise the type text is followed by an
     * activation word, and by an expiry date for trials.
     */
    public static String generateStatus(FeatureView fv)
    {
        StringBuffer status = new StringBuffer();
        FeatureViewWrapper fvw = new FeatureViewWrapper(fv);
        FeatureType fType = fvw.getType(); 

        // preserve the FeatureView logic for displaying the Feature Enabled/Disabled
        if (fvw.isUnusedTrial() == true)
        {
            // The type's string form is used as a MessageFormat pattern here, with the key
            // duration as argument 0.
            status.append(MessageFormat.format(fType.toString(), new Object[]{Integer.valueOf(fvw.getKeyDuration())}));
        }
        else
        {
            status.append(fType.toString());

            Boolean isEnabled = fvw.getActivatedStatus();
            // A null activation status adds no activation text. Feature 50 takes its own status
            // string from the view instead of the activated or deactivated resource.
            if (isEnabled != null)
            {
            	// feature 50 is ARVM
            	if (fv.getFeatureId().getValue() == 50)
            	{
            		status.append(fv.getARVMActivationStatusString());
            	}
            	else
            	{
                    status.append(Resource.getString(isEnabled.equals(Boolean.TRUE) ? "ACTIVATED" : "DEACTIVATED"));
                }
            }
            // The expiry is appended only for trials with a positive enabled time. The comma is
            // added with no space, and the expiration time is passed straight to Date as
            // milliseconds.
            if (fv.isTrial() && (fv.getEnabledTime() > 0))
            {
                status.append(COMMA);
                Date expiryDate = new Date(fv.getExpirationTime());
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");
                status.append(MessageFormat.format(Resource.getString("PROFILE_FEATURE_EXPIRES"), new Object[]{ dateFormat.format(expiryDate)}));
            }
        }
        return status.toString();
    }
    
  /**
   * Writes the four-column feature table, then a per-volume limits table, then a note row. Feature
   * IDs 50 and 51 expand into a parent row plus sub-rows, while several IDs are shown only as
   * sub-rows or not at all.
   */
  private void addFeatureTable(DocumentWrapper document, StorageArrayInfo storageArrayInfo)
  {
    DocumentTableCell[][] arrayTable;
    DocumentTableCell[] rowArray = new DocumentTableCell[4];
    DocumentTableCell cellOne = null;
    // The views are read once from getFullFeatureViews(true); each one becomes at most one
    // top-level row, except IDs 50 and 51.
    FeatureView[] views = storageArrayInfo.getFullFeatureViews(true);
    Vector<DocumentTableCell> columnOneVector = new Vector<DocumentTableCell>();
    Vector<DocumentTableCell> columnTwoVector = new Vector<DocumentTableCell>();
    ArrayList<DocumentTableCell[]> rows = new ArrayList<DocumentTableCell[]>();
    DocumentTableCell[] row = new DocumentTableCell[4];

    int featureID;
      
    // Bold header row, always at index 0 of rows; the table is written only if at least one more
    // row follows it.
    rowArray[0] =  new DocumentTableCell(Resource.getString("PROFILE_TABLE_FEATURE"));
    rowArray[0].setAttributes(BOLD);     
    rowArray[1] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_TABLE_STATUS"));
    rowArray[1].setAttributes(BOLD); 
    rowArray[2] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_TABLE_USED"));
    rowArray[2].setAttributes(BOLD);
    rowArray[3] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_TABLE_ALLOWED"));
    rowArray[3].setAttributes(BOLD);         
    rows.add(rowArray);
      
    for(int i = 0; i < views.length; i++)
    {
      FeatureView view = views[i];

      featureID = views[i].getFeatureId().getValue();
      
      switch(featureID)
      {
         case 3:
         case 4:
         case 5:
         case 6:
         case 47:
             row[0] =  new DocumentTableCell(view.getDescription());
             row[1] =  new DocumentTableCell(TABLE_CELL_INDENT + generateStatus(view));
             // Used and allowed counts are shown only when neither value is -1 and the limit is
             // positive; otherwise both columns show not applicable.
             if (view.getNumberOfDefinedElements() != -1 && view.getCurrentLimit() != -1 && view.getCurrentLimit() > 0)
             {
                 row[2] =  new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(view.getNumberOfDefinedElements()));
                 row[3] =  new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(view.getCurrentLimit()));
             }
             else
             {
                 row[2] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));
                 row[3] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));
             }
             rows.add(row);
             break;
         // Enclosures are trays with no controller slots and at least one drive slot; the allowed
         // column is the view's current limit, and these count cells carry no indent.
         case 7:
             // enclosures
             row[0] =  new DocumentTableCell(Resource.getString("PROFILE_TABLE_ENCLOSURES"));
             row[1] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));
             TrayInfo[] trayInfos = storageArrayInfo.getTrayInfos();
          
             int numShelves = 0;
             for(int j = 0; j < trayInfos.length; j++)
             {
                 if(trayInfos[j].getNumControllerSlots() == 0 && trayInfos[j].getNumDriveSlots() > 0)
                        numShelves++;
             }
             row[2] =  new DocumentTableCell(Integer.toString(numShelves));
             row[3] =  new DocumentTableCell(Integer.toString(view.getCurrentLimit()));
             rows.add(row);
            break;
         case 8:
             row[0] =  new DocumentTableCell(view.getDescription());
             row[1] =  new DocumentTableCell(TABLE_CELL_INDENT + generateStatus(view));
             row[2] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));             
             row[3] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));              
             rows.add(row);
            break;
         case 12:
             // performance tier
             row[0] =  new DocumentTableCell(Resource.getString("PROFILE_TABLE_PERF_TIER"));
             row[1] =  new DocumentTableCell(TABLE_CELL_INDENT + generateStatus(view));           
             row[2] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));             
             row[3] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));              
             rows.add(row);          
            break;
         case 18:
             // RAID 6
             row[0] =  new DocumentTableCell(Resource.getString("PROFILE_TABLE_RAID6"));
             row[1] =  new DocumentTableCell(TABLE_CELL_INDENT + generateStatus(view));
             row[2] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));             
             row[3] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));              
             rows.add(row);
            break;            
         // The used column is the sum of drive slots across all trays. The allowed column is the
         // array's maximum drive slots when feature 30 is supported, and the same slot sum
         // otherwise. For example, trays with 12 and 24 slots show 36, and also 36 allowed when
         // the feature is unsupported.
         case 30:
             // drive slots
             TrayInfo[] trayInfo = storageArrayInfo.getTrayInfos();
             int numSlots = 0;
             int numUsed = 0;
             for(int j = 0; j < trayInfo.length; j++)
                 numSlots += trayInfo[j].getNumDriveSlots();

             // Replaces the loop's view with a fresh lookup of feature 30 before the supported
             // check.
             view = storageArrayInfo.getFeatureView(30);
             if((view != null) && (view.isSupported() == true))
                 numUsed = m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxDriveSlots();
             else
             {
                 int max = 0;
                 for(int j = 0; j < trayInfo.length; j++)
                     max += trayInfo[j].getNumDriveSlots();
                 numUsed = max;
             }              

             row[0] =  new DocumentTableCell(Resource.getString("PROFILE_TABLE_DRIVE_SLOTS"));
             row[1] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));
             row[2] =  new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(numSlots));
             row[3] =  new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(numUsed));
             rows.add(row);
            break;
         // These IDs get no top-level row: 48, 53, 55, 56 and 57 appear only inside the case 50 or
         // case 51 sub-rows, and 49 is not shown anywhere in this table.
         case 48:
         case 49:
         case 53:
         case 55:
         case 56:
         case 57:
             break;
         // One parent row with the status, then sub-rows for mirror groups and mirrored pairs.
         // Each sub-row shows counts only when this view's current limit is positive.
         case 50:
        	// the subrows are checkpoint mirror groups and number of checkpoint mirrored pair infos 
        	row[0] =  new DocumentTableCell(Resource.getString("PROFILE_CHECKPOINT_ARM"));
            row[1] =  new DocumentTableCell(TABLE_CELL_INDENT + generateStatus(view));
            row[2] =  new DocumentTableCell(" ");
            row[3] =  new DocumentTableCell(" ");
            rows.add(row);
            // Each sub-row needs a new array because rows keeps references; reusing the old array
            // would overwrite the row already added.
            row = new DocumentTableCell[4];
            row[0] = new DocumentTableCell(TABLE_CELL_INDENT
                    + Resource.getString("PROFILE_ARVM_MIRROR_GRPS"));
            row[1] = new DocumentTableCell(" ");
            // set num checkpoint mirror groups info
            if (m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups().length >= 0
                    && view != null && view.getCurrentLimit() > 0)
            {
                row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString
                        (m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups().length));
            }
            else
            {
                row[2] = new DocumentTableCell(TABLE_CELL_INDENT
                        + Resource.getString("NOT_APPLICABLE_SHORT"));
            }
            // set shipped mirror groups limit
            FeatureView mirrorGroupsView = m_Facade.getStorageArrayInfo().getFeatureView(48);
            if (mirrorGroupsView != null && mirrorGroupsView.isSupported()
                    && view != null && view.getCurrentLimit() > 0)
            {
                row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString
                        (mirrorGroupsView.getShippedLimit()));
            }
            else
            {
                row[3] = new DocumentTableCell(TABLE_CELL_INDENT
                        + Resource.getString("NOT_APPLICABLE_SHORT"));
            }
            rows.add(row);
            row = new DocumentTableCell[4];
            row[0] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_ARVM_MIRRORED_PAIR_INFOS"));
            row[1] =  new DocumentTableCell(" ");
            if (view.getNumberOfDefinedElements() != -1 && view != null &&  view.getCurrentLimit() > 0)
            {
                row[2] =  new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(view.getNumberOfDefinedElements()));     
            }
            else
            {
                row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
            }
            if (view.getCurrentLimit() != -1 && view != null &&  view.getCurrentLimit() > 0)
            {
                row[3] =  new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(view.getCurrentLimit()));
            }
            else
            {
            	row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
            }

            rows.add(row);
            
            break; 
         // One parent row with the status, then one sub-row for each supported view among 53, 51,
         // 57, 56 and 55, in that order. Most sub-row values are gated on the current limit of
         // feature 51 being positive.
         case 51:

             // the subrows are: PIT Groups, PITs, PIT Views, ConsistencyGroups and CG Member volume
             row[0] =  new DocumentTableCell(Resource.getString("PROFILE_TABLE_PITS_HEADER"));
             row[1] =  new DocumentTableCell(TABLE_CELL_INDENT + generateStatus(view));
             row[2] =  new DocumentTableCell(" ");
             row[3] =  new DocumentTableCell(" ");
             rows.add(row);
             ArrayList<FeatureView> subviewList = new ArrayList<FeatureView>();
             FeatureView pitGroupInfosView = storageArrayInfo.getFeatureView(53);
             if (null != pitGroupInfosView && pitGroupInfosView.isSupported())
             {
                 subviewList.add(pitGroupInfosView);
             }
             FeatureView pitInfosView = storageArrayInfo.getFeatureView(51);
             if (null != pitInfosView && pitInfosView.isSupported())
             {
                 subviewList.add(pitInfosView);
             }
             FeatureView pitViewInfosView = storageArrayInfo.getFeatureView(57);
             if (null != pitViewInfosView && pitViewInfosView.isSupported())
             {
                 subviewList.add(pitViewInfosView);
             }
             FeatureView cgGroupIds = storageArrayInfo.getFeatureView(56);
             if (null != cgGroupIds && cgGroupIds.isSupported())
             {
                 subviewList.add(cgGroupIds);
             }
             FeatureView cgMemberVolumesView = storageArrayInfo.getFeatureView(55);
             if (null != cgMemberVolumesView && cgMemberVolumesView.isSupported())
             {
                 subviewList.add(cgMemberVolumesView);
             }
             
             FeatureView pgView = m_Facade.getStorageArrayInfo().getFeatureView(51);

             for (FeatureView subFeatureView : subviewList)
             {
                 row = new DocumentTableCell[4];
                 row[1] = new DocumentTableCell(" ");         
                 // Defaults for each sub-row: used is the view's defined elements and allowed is
                 // the no-limit text. The ID-specific branches below override these.
                 if (subFeatureView.getNumberOfDefinedElements() != -1 && pgView != null &&  pgView.getCurrentLimit() > 0)
                 {
                     row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(subFeatureView.getNumberOfDefinedElements()));     
                 }
                 else
                 {
                   row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
                 }

                 row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_NO_LIMIT"));
                 
                 // For 53, the used count is the number of snapshot group infos and the allowed
                 // value is the shipped limit.
                 if (subFeatureView.getFeatureId().getValue() == 53)
                 {
                     row[0] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_TABLE_PG"));
                   if (storageArrayInfo.getPitGroupInfos(StorageArrayInfo.SNAPSHOT_GROUP_TYPE.SNAPSHOT_GROUP).length >= 0 &&  pgView != null &&  pgView.getCurrentLimit() > 0)
                   {
                       row[2] =  new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(storageArrayInfo.getPitGroupInfos(StorageArrayInfo.SNAPSHOT_GROUP_TYPE.SNAPSHOT_GROUP).length));
                   }
                   else
                   {
                       row[2] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
                   }
                   // display the shipped limit
                   if (subFeatureView.getShippedLimit() > 0 &&   pgView != null &&  pgView.getCurrentLimit() > 0)
                   {
                       row[3] =  new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(subFeatureView.getShippedLimit()));
                   }
                   else
                   {
                       row[3] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
                   }
                 }
                 else if (subFeatureView.getFeatureId().getValue() == 51)
                 {
                     row[0] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_TABLE_PITS"));
                     if (subFeatureView.getCurrentLimit() > 0)
                     {
                         row[3] =  new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(subFeatureView.getCurrentLimit()));
                     }
                     else
                     {
                         row[3] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
                     }
                 }
                 else if (subFeatureView.getFeatureId().getValue() == 57)
                 {
                     row[0] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_TABLE_PIT_VIEWS"));
                     if (subFeatureView.getShippedLimit() > 0 &&   pgView != null &&  pgView.getCurrentLimit() > 0)
                     {
                         row[3] =  new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(subFeatureView.getShippedLimit()));
                     }
                     else
                     {
                         row[3] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
                     }
                 }
                 else if (subFeatureView.getFeatureId().getValue() == 56)
                 {
                     row[0] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_TABLE_CG"));
                     if (subFeatureView.getShippedLimit() > 0 &&  pgView != null &&  pgView.getCurrentLimit() > 0)
                     {
                         row[3] =  new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(subFeatureView.getShippedLimit()));
                     }
                     else
                     {
                         row[3] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
                     }
                 }
                 else if (subFeatureView.getFeatureId().getValue() == 55)
                 {
                     row[0] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_TABLE_CG_MEBER_VOLUMES"));
                   if (storageArrayInfo.getPitGroupInfos(StorageArrayInfo.SNAPSHOT_GROUP_TYPE.CG_MEMBER_VOLUMES).length >= 0 &&
                       pgView != null &&  pgView.getCurrentLimit() > 0)
                   {
                       row[2] =  new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(storageArrayInfo.getPitGroupInfos(StorageArrayInfo.SNAPSHOT_GROUP_TYPE.CG_MEMBER_VOLUMES).length));
                   }
                   else
                   {
                       row[2] =  new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
                   }
                     row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
                 }
                 rows.add(row);
            }
            break;

         // Any other ID gets its description, its status and the same used and allowed rule as the
         // first case group.
         default:
             row[0] =  new DocumentTableCell(view.getDescription());
             row[1] =  new DocumentTableCell(TABLE_CELL_INDENT + generateStatus(view));
             
             if (view.getNumberOfDefinedElements() != -1 && view.getCurrentLimit() != -1 && view.getCurrentLimit() > 0)
             {
                 row[2] =  new DocumentTableCell(TABLE_CELL_INDENT + view.getNumberOfDefinedElements());
                 row[3] = new DocumentTableCell(TABLE_CELL_INDENT + view.getCurrentLimit());
             }
             else
             {
               row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
               row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
             }             
         rows.add(row);
        }
        // A fresh array for the next view, since the previous one may already be held in rows.
        // This also covers cases that added nothing.
        row = new DocumentTableCell[4];
    } 
   
    // A size of 1 means only the header row exists, so the table is skipped.
    if(rows.size() > 1)
    {
        document.addTable((DocumentTableCell[][])rows.toArray(new DocumentTableCell[0][0]), FEATURE_COLUMN_WIDTHS_VOLUMES_TABLE, true);
        document.addNewLine();
    }

    // Per-volume limits table: rows for snapshot groups per volume, snapshots per volume and
    // volumes per partition, each written only when its feature is supported, under a heading
    // placed in row 0.
    FeatureView pitGroups = storageArrayInfo.getFeatureView(51);
    if (null != pitGroups && pitGroups.isSupported())
    {
        cellOne = new DocumentTableCell(TABLE_CELL_INDENT +Resource.getString("PROFILE_PG_PER_VOLUME"));
        columnOneVector.add(cellOne);
        columnTwoVector.add(new DocumentTableCell(Integer.toString(PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))));
    }
    
    FeatureView snapshots = storageArrayInfo.getFeatureView(4);
    if (null != snapshots && snapshots.isSupported())
    {
        cellOne = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SNAPSHOTS_PER_VOLUME"));
        columnOneVector.add(cellOne);
        columnTwoVector.add(new DocumentTableCell(Integer.toString(storageArrayInfo.getFeatureParameters().getMaxSnapshotsPerBase())));
    }
    
    FeatureView partitions = storageArrayInfo.getFeatureView(3);
    if (null != partitions && partitions.isSupported())
    {
        cellOne = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_VOLUMES_PER_PARTITION"));
        columnOneVector.add(cellOne);
        // The volumes-per-partition value is the current limit of feature view 1, even though the
        // guard checks feature 3.
        columnTwoVector.add(new DocumentTableCell(Integer.toString(storageArrayInfo.getFeatureView(1).getCurrentLimit())));
    }    
    
    if(columnOneVector.size() > 0)
    {
        arrayTable = new DocumentTableCell[columnOneVector.size() + 1][NUMBER_COLUMNS];
        cellOne = new DocumentTableCell(Resource.getString("PROFILE_FEATURE_INFO"));
        arrayTable[0][0] = cellOne;
        arrayTable[0][1] = new DocumentTableCell(" ");
        for (int i = 0; i < columnOneVector.size(); i++)
        {
          arrayTable[i + 1][0] = (DocumentTableCell)columnOneVector.elementAt(i);
          arrayTable[i + 1][1] = (DocumentTableCell)columnTwoVector.elementAt(i);
        } 
        document.addTable(arrayTable, COLUMN_WIDTHS_VOLUMES_TABLE, true);
        document.addNewLine();
        columnOneVector.clear();
        columnTwoVector.clear();
    }
            
    // The note row is written whenever feature 51 is supported, independent of whether the
    // per-volume table was written.
    FeatureView pitGroupsFV = storageArrayInfo.getFeatureView(51);
    if (null != pitGroupsFV && pitGroupsFV.isSupported())
    {   
        arrayTable = new DocumentTableCell[1][NUMBER_COLUMNS];
        cellOne = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_PG_NOTE"));
        arrayTable[0][0] = cellOne;
        arrayTable[0][1] = new DocumentTableCell(" ");
        document.addTable(arrayTable, COLUMN_WIDTHS_VOLUMES_TABLE, true);
        document.addNewLine();
    }  
  
    
  }
}
