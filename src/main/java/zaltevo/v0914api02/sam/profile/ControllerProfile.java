/*
 * Renders the controller part of a storage array profile into a DocumentWrapper, as indented text
 * lines and two-column label/value tables. buildControllerSection sorts the controllers by slot,
 * prints a count and calls addControllerProfileFor on each one. That call writes a summary
 * (properties table, owned-volume list, network tables) and then, unless the controller is failed
 * or removed, its drive and host interface tables. All data comes from the StorageArrayFacade
 * given to the constructor. Host interface lists are cached per slot by getHostInterfaces, which
 * must run before host interface data is added, or else each controller's own list is printed
 * under an old-data notice.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.ControllerInfo;
import zaltevo.v0914api02.sam.jal.Convert;
import zaltevo.v0914api02.sam.jal.JALUtil;
import zaltevo.v0914api02.sam.jal.ManagementObjectReference;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.util.SamUtilities;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;
import zaltevo.v0914api02.shared.TextDocumentWrapper;
import zaltevo.v0914api02.symbol.ControllerTime;
import zaltevo.v0914api02.symbol.EthernetInterface;
import zaltevo.v0914api02.symbol.FibreInterface;
import zaltevo.v0914api02.symbol.HostBoard;
import zaltevo.v0914api02.symbol.IOInterfaceTypeData;
import zaltevo.v0914api02.symbol.NetInterfaceTypeData;
import zaltevo.v0914api02.symbol.SATAInterface;
import zaltevo.v0914api02.symbol.SCSIInterface;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

/** Generates contoller components profile section */
public class ControllerProfile{

  	/**
  	 * Width at which getControllerVolumeData wraps its comma-separated volume label list onto a
  	 * new line; it counts label characters plus separators, not the nine-space continuation
  	 * indent.
  	 */
  	private static final int 	MAX_LINE_LENGTH = 80;
	/**
	 * Every table here has two columns: ATTRIBUTE_COLUMN holds the label cell and VALUE_COLUMN the
	 * value cell, sized 50 and 40 through the columnWidths array passed to addTable.
	 */
	private static final int	TWO_COLUMNS = 2;
	private static final int	ATTRIBUTE_COLUMN = 0;
	private static final int	ATTRIBUTE_COLUMN_WIDTH = 50;
	private static final int	VALUE_COLUMN = 1;
	private static final int	VALUE_COLUMN_WIDTH = 40;
	/**
	 * Starting capacities for the two StringBuffers in getControllerVolumeData; a StringBuffer
	 * grows past its starting capacity when more text is appended.
	 */
	private static final int VOLUME_DATA_STRING_SIZE = 1024;
	private static final int TEMP_VOLUME_DATA_STRING_SIZE = 512;
	/**
	 * COMMA ends a line just before a wrap, while COMMA_SPACE separates labels that stay on the
	 * same line.
	 */
	private static final String COMMA = ",";
	private static final String COMMA_SPACE = ", ";
	/**
	 * Appended to the enabled rlogin status and prefixed to the footnote line printed under the
	 * network table, so the two are visibly linked.
	 */
	private static final String FOOTNOTE_SYMBOL = "*";

	/**
	 * Source of all array, controller, volume, host board and time data; it is set once in the
	 * constructor and read by every instance method.
	 */
	private StorageArrayFacade m_Facade;
    /**
     * Filled by getHostInterfaces for the controller in slot 1, or set to null when that fetch
     * throws; it stays null until getHostInterfaces runs. addControllerHostInterfaceData uses it
     * in preference to the controller's own list.
     */
    private IOInterfaceTypeData[] m_HostInterfaceListA; //cached Host IO interface info for controller A
	private IOInterfaceTypeData[] m_HostInterfaceListB; //cached Host IO interface info for controller B

    /**
     * Set to true by buildControllerSection and not cleared anywhere here; while true,
     * addControllerPropertiesFor indents everything after the controller header one more level.
     */
    private boolean m_MultipleControllerContext = false;

    /**
     * Class object for this class, looked up by name through class$ the first time the warning
     * icon is needed and reused after that.
     */
    static Class class$zaltevo$versioned$sam$profile$ControllerProfile;

  /**
   * Creates a controller profile builder for the given facade
   */
  public ControllerProfile(StorageArrayFacade facade)
  {
    // Only the facade is stored; both host interface caches remain null until getHostInterfaces is
    // called.
    m_Facade = facade;
  }

  /**
   * builds controllers section
   */
	void buildControllerSection(DocumentWrapper buffer) {
		// Sorts the controllers into a Vector by slot, then writes the section heading, the
		// controller count and one profile per sorted controller.
		ControllerInfo[] controllers;
		Vector sortedControllers = new Vector();
		Object[] args = new Object[1];

		controllers = m_Facade.getStorageArrayInfo().getControllerInfos();

		// Insertion sort on physical slot: each controller is inserted before the first sorted
		// entry with a strictly higher slot, so ties keep their input order. For example, slots 2,
		// 1, 2 give [2], then [1, 2], then [1, 2, 2].
		for (int i = 0; i < controllers.length; i++) {
			// A controller without a physical location is left out of both the count and the
			// profiles.
			if (controllers[i].getPhysicalLocation() != null) {

				int j = 0;

				for (j = 0; j < sortedControllers.size(); j++) {

					if (controllers[i].getPhysicalLocation().getSlot() < ((ControllerInfo)sortedControllers.elementAt(j)).getPhysicalLocation().getSlot()) {

						sortedControllers.insertElementAt(controllers[i],j);
						break;
					}
				}
				// j only equals the size when the inner loop ran to the end without inserting,
				// that is, when the list was empty or this slot is not below any sorted slot; in
				// that case the controller is appended.
				if (j == sortedControllers.size()) {
					sortedControllers.addElement(controllers[i]);
				}
			}

		}

		buffer.addTextLine(ProfileResource.getString("PROFILE_CONTROLLERS"));
		// The count shows only the sorted controllers, so it can be lower than the number of
		// controllers the array reports. The number is passed as a String, so MessageFormat
		// applies no grouping to it.
		args[0] = Integer.toString(sortedControllers.size());
		buffer.addTextLine("   "
				+ MessageFormat.format(ProfileResource.getString("PROFILE_NUM_CONTROLLERS"), args));
		buffer.addNewLine();

		buffer.indent();
		// Set before the profiles are written, so each properties table sits one level deeper
		// inside this section.
		m_MultipleControllerContext = true;

		// Profiles come out in ascending slot order because sortedControllers was built in that
		// order.
		for (int i = 0; i < sortedControllers.size(); i++) {
			addControllerProfileFor((ControllerInfo)sortedControllers.elementAt(i), buffer);
		}

		buffer.unindent();

	}



  /**
   * Adds a controller profile
   *
   * @param controller The controller
   * @param buffer Controller profile section
   */
  	public void addControllerProfileFor(ControllerInfo controller, DocumentWrapper buffer) {
		// The indent and the unindent below bracket the whole profile and must stay paired, or
		// every later section shifts.
		buffer.indent();
		addControllerSummaryFor(controller, buffer);

		// failed (2) and removed (3) controllers have no interface data
		if ((controller.getStatus().getValue() != 2) &&
			 (controller.getStatus().getValue() != 3)) {

			// Interface tables are written only when the status is neither 2 nor 3 (FAILED and
			// REMOVED in getStatusString), drive interfaces first and then host interfaces. The
			// host interface step reads the caches filled by getHostInterfaces.
			addControllerDriveInterfaceData(controller, buffer);
			addControllerHostInterfaceData(controller, buffer);
		}
		buffer.unindent();
		buffer.addNewLine();
	}

  /**
   * Builds a controller summary profile as text
   *
   * @param controller The controller
   */
  String buildControllerSummaryFor(ControllerInfo controller)
  {
    /* define return variable */
    TextDocumentWrapper buffer = new TextDocumentWrapper();

    // Writes the same summary that addControllerSummaryFor writes, but into a new
    // TextDocumentWrapper whose contents are returned as a String.
    addControllerSummaryFor(controller, buffer);

    /* return string buffer's contents */
    return buffer.getContents().toString();
  }

  /**
   * Adds a controller summary profile
   *
   * @param controller The controller
   * @param buffer Controller profile section
   */
  public void addControllerSummaryFor(ControllerInfo controller, DocumentWrapper buffer)
  {
    // Order of output: the properties table, one text line listing the owned volumes, the network
    // tables, then a blank line. For a removed controller (status 3), each callee cuts itself
    // short: properties stop after the status line, the volume text is empty and the network
    // tables are skipped.
    addControllerPropertiesFor(controller, buffer);
    buffer.addTextLine(getControllerVolumeData(controller));
	addControllerNetworkProperties(controller, buffer);
	buffer.addNewLine();
  }

  /**
   * Adds controller propeties
   *
   * @param controller The controller
   * @param buffer Controller profile section
   */
  public void addControllerPropertiesFor(ControllerInfo controller,
    DocumentWrapper buffer)
  {
    // Rows are collected in two parallel Vectors: each add to attributes is matched by exactly one
    // add to values, so index i in both forms row i when they are copied into tableContents.
    DocumentTableCell[][] tableContents;
    Vector attributes = new Vector();
    Vector values = new Vector();
    // args is reused for every MessageFormat call in this method; it has two slots for the tray
    // header, and later calls set only args[0]. MessageFormat ignores arguments that a pattern
    // does not reference.
    Object[] args = new Object[2];
    DocumentTableCell tableCell = null;
    int[] columnWidths = new int[TWO_COLUMNS];
    columnWidths[ATTRIBUTE_COLUMN] = ATTRIBUTE_COLUMN_WIDTH;
    columnWidths[VALUE_COLUMN] = VALUE_COLUMN_WIDTH;
	URL iconURL;

    // A null controller writes nothing at all.
    if (null == controller)
    {
      return;
    }

    // A tray id of -1 selects a header without a tray number. Status 2 selects the old-data
    // variant of either header, which gives four possible header patterns.
    if(controller.getLocationInfo().getTrayInfo().getTrayId() == -1) {
      args[0] = controller.getControllerSlotName();

	  if(controller.getStatus().getValue() == 2) {
      
      buffer.addTextLine(MessageFormat.format(
        ProfileResource.getString("PROFILE_CONTROLLER_IN_OLD_DATA"), args), 1);
    }
    else {
      buffer.addTextLine(MessageFormat.format(
        ProfileResource.getString("PROFILE_CONTROLLER_IN"), args), 1);
    }
    }
    else {
      // The tray id is passed as a decimal String to avoid number grouping, and the slot name
      // fills the second placeholder.
      args[0] = Integer.toString(controller.getLocationInfo().getTrayInfo().getTrayId());
      args[1] = controller.getControllerSlotName();

      if(controller.getStatus().getValue() == 2) {
      
      buffer.addTextLine(MessageFormat.format(
        ProfileResource.getString("PROFILE_CONTROLLER_IN_TRAY_OLD_DATA"), args), 1);
      }
      else {
        buffer.addTextLine(MessageFormat.format(
          ProfileResource.getString("PROFILE_CONTROLLER_IN_TRAY"), args), 1);
      }
    }

    buffer.addNewLine();

    // Matched by the unindent at the end of this method and by the unindent on the
    // removed-controller return below.
    if(m_MultipleControllerContext) {
      buffer.indent();
    }

    String status = getStatusString(controller);
    
    iconURL = null;
    // Only an online controller (status 1) gets the optimal icon. If loading the icon fails, the
    // error is traced and the status text is still written without an icon.
    if(controller.getStatus().getValue() == 1) {
      try
      {
        iconURL = SamResource.getGlobalIconURL("ICON_STORAGE_ARRAY_OPTIMAL");
      }
      catch (Exception e)
      {
        iconURL =  null;
        Trace.println(79,
          "Failed to get icon image file: " + e.toString());
      }
    }

    buffer.addText(ProfileResource.getString("PROFILE_CONTROLLER_STATUS"), 1);
	if(iconURL != null) {
		buffer.addIcon(iconURL);
	}

    // The status string follows the label and the optional icon. An unrecognised status gives an
    // empty string, which leaves just the space.
    buffer.addTextLine(" " + status, 1);
	
	// A removed controller stops right after its status line, so no table is built; this path also
	// undoes the indent.
	if(controller.getStatus().getValue() == 3) {
		buffer.unindent();

		return;
	}

    // Section header rows carry attribute 1 and a single-space value cell, so the row still has a
    // cell in each column.
    tableCell = new DocumentTableCell();
    tableCell.setText(ProfileResource.getString("PROFILE_CONTROLLER_ACTIVE_AREA"));
    tableCell.setAttributes(1);
    attributes.add(tableCell);
    values.add(new DocumentTableCell(" "));

    // Nesting is shown with leading spaces inside the label text: three spaces for items under a
    // section header and six for the appware and bootware items under firmware.
    attributes.add(new DocumentTableCell("   "+ ProfileResource.getString(
      "PROFILE_FIRMWARE_VERSION")));
    values.add(new DocumentTableCell(controller.getAppVersion()));

    attributes.add(new DocumentTableCell("      "+ ProfileResource.getString(
      "PROFILE_APPWARE_VERSION")));
    values.add(new DocumentTableCell(controller.getAppVersion()));

    attributes.add(new DocumentTableCell("      "+ ProfileResource.getString(
      "PROFILE_BOOTWARE_VERSION")));
    values.add(new DocumentTableCell(controller.getBootVersion()));

    attributes.add(new DocumentTableCell("   " + ProfileResource.getString(
      "PROFILE_NVSRAM_VERSION")));
    // The NVSRAM version is read from array-level info rather than from the controller, so every
    // controller shows the same value here.
    values.add(new DocumentTableCell(
               m_Facade.getStorageArrayInfo().getNvsramVersionString()));

    // Each staged value below follows the same rule: the staged firmware's value when the staged
    // area is valid, otherwise "none" if staged download is supported, and "not applicable" if it
    // is not.
    String staged_fw_notexist = "";
    String staged_boot_notexist = "";
    String staged_nvsram_notexist = "";
    String staged_download_time = "";

    tableCell = new DocumentTableCell();
    tableCell.setText(ProfileResource.getString("PROFILE_CONTROLLER_STAGED_AREA"));
    tableCell.setAttributes(1);
    attributes.add(tableCell);
    values.add(new DocumentTableCell(" "));

    //check staged code version
    if(m_Facade.getStorageArrayInfo().isStagedAreaValid())
    {
      staged_fw_notexist = Convert.toVersionString(m_Facade.getStorageArrayInfo().
        getStagedFirmware().getAppVersion());
    }
    else
    {
      if(m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
        staged_fw_notexist = ProfileResource.getString(
          "PROFILE_CONTROLLER_STAGED_NONE");
      else
        staged_fw_notexist = ProfileResource.getString(
          "PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
    }

    attributes.add(new DocumentTableCell("   "+ ProfileResource.getString(
				"PROFILE_FIRMWARE_VERSION")));
    values.add(new DocumentTableCell(staged_fw_notexist));

    attributes.add(new DocumentTableCell("      "+ ProfileResource.getString(
				"PROFILE_APPWARE_VERSION")));
    values.add(new DocumentTableCell(staged_fw_notexist));

    //check staged BOOT version
    if(m_Facade.getStorageArrayInfo().isStagedAreaValid())
    {
      staged_boot_notexist = Convert.toVersionString(m_Facade.getStorageArrayInfo().
        getStagedFirmware().getBootVersion());
    }
    else
    {
      if(m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
        staged_boot_notexist = ProfileResource.getString(
          "PROFILE_CONTROLLER_STAGED_NONE");
      else
        staged_boot_notexist = ProfileResource.getString(
          "PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
    }

    attributes.add(new DocumentTableCell("      "+ ProfileResource.getString(
      "PROFILE_BOOTWARE_VERSION")));
    values.add(new DocumentTableCell(staged_boot_notexist));

    //check staged nvsram version
    if((m_Facade.getStorageArrayInfo().isStagedAreaValid()) &&
		  (SamUtilities.stagedNVSRAMValid(m_Facade.getStorageArrayInfo())))
    {
      // NVSRAM also needs SamUtilities.stagedNVSRAMValid to pass before the staged NVSRAM bytes
      // are turned into text by trimByteArray; otherwise the none or not-applicable text is used.
      staged_nvsram_notexist = SamUtilities.trimByteArray(
        m_Facade.getStorageArrayInfo().getStagedFirmware().getNvsramVersion());
    }
    else
    {
      if(m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
        staged_nvsram_notexist = ProfileResource.getString(
          "PROFILE_CONTROLLER_STAGED_NONE");
      else
        staged_nvsram_notexist = ProfileResource.getString(
          "PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
    }

    attributes.add(new DocumentTableCell("   " + ProfileResource.getString(
      "PROFILE_NVSRAM_VERSION")));
    values.add(new DocumentTableCell(staged_nvsram_notexist));

    //check staged download time
    if(m_Facade.getStorageArrayInfo().isStagedAreaValid())
    {
      // The staged timestamp is in seconds; multiplying by 1000L keeps the product in long
      // milliseconds for Date. For example, 1000 seconds becomes 1,000,000 ms. Date.toString
      // formats the value in the default time zone.
      staged_download_time = new Date(m_Facade.getStorageArrayInfo().
        getStagedFirmware().getTimeStamp() * 1000L).toString();
    }
    else
    {
      if(m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
        staged_download_time = ProfileResource.getString(
          "PROFILE_CONTROLLER_STAGED_NONE");
      else
        staged_download_time = ProfileResource.getString(
          "PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
    }

    attributes.add(new DocumentTableCell("   " + ProfileResource.getString(
      "PROFILE_CONTROLLER_STAGED_AREA_TRANSFERRED_ON")));
    values.add(new DocumentTableCell(staged_download_time));

    tableCell = new DocumentTableCell();
    tableCell.setText(ProfileResource.getString(
      "PROFILE_CONTROLLER_CURRENT_ID_ALPA"));
    tableCell.setAttributes(1);
    attributes.add(tableCell);
    values.add(new DocumentTableCell(" "));

    // Adds one row for each fibre drive interface (type 2), labelled with its channel, with the
    // loop ID formatted by ControllerProfileUtils.formatLoopID. Other interface types add no row,
    // so with no fibre interfaces the ID/ALPA header stands alone.
    IOInterfaceTypeData[] driveInterfaces = controller.getDriveInterfaces();
    for (int i = 0; i < driveInterfaces.length; i++)
    {
      // fibre drive interfaces only
      if (driveInterfaces[i].getInterfaceType().getValue() == 2)
      {
        // The channel is passed as an Integer, so MessageFormat formats it with the locale's
        // number grouping.
        args[0] = new Integer(driveInterfaces[i].getFibre().getChannel());
        attributes.add(new DocumentTableCell("   "+ MessageFormat.format(
          ProfileResource.getString("PROFILE_CONTROLLER_ON_DRIVE_CHANNEL"), args)));
        values.add(new DocumentTableCell(ControllerProfileUtils.formatLoopID(
          driveInterfaces[i].getFibre().getLoopID())));
      }
    }

    attributes.add(new DocumentTableCell(
      ProfileResource.getString("CONTROLLER_CRU_PART_NUMBER")));
    values.add(new DocumentTableCell(controller.getOemPartNumber()));

    attributes.add(new DocumentTableCell(ProfileResource.getString("CONTROLLER_BOARD_ID")));
    values.add(new DocumentTableCell(controller.getBoardID()));
    
	// The submodel row appears only when the controller reports that submodels are supported.
	if (controller.getSubmodelSupported()){
		attributes.add(new DocumentTableCell(ProfileResource.getString("CONTROLLER_SUBMODEL_ID")));
    	values.add(new DocumentTableCell(controller.getBoardSubmodelID()));
	}
	
    attributes.add(new DocumentTableCell(
      ProfileResource.getString("CONTROLLER_PRODUCT_ID")));
    values.add(new DocumentTableCell(controller.getProductID()));
    attributes.add(new DocumentTableCell(
      ProfileResource.getString("CONTROLLER_PRODUCT_REV_LEVEL")));
    values.add(new DocumentTableCell(controller.getProductRevLevel()));
    attributes.add(new DocumentTableCell(
      ProfileResource.getString("CONTROLLER_SERIAL_NUMBER")));
    values.add(new DocumentTableCell(controller.getSerialNumber()));

    //Manufacturer Date
    String mfgDate = JALUtil.getDateString(controller.getManufacturerDate());

    // The manufacturer date is turned into text by JALUtil.getDateString before it goes into the
    // value column.
    attributes.add(new DocumentTableCell(
      ProfileResource.getString("CONTROLLER_DATE_CODE")));
    values.add(new DocumentTableCell(mfgDate));

    tableCell = new DocumentTableCell();
    tableCell.setText(ProfileResource.getString("CONTROLLER_CACHE"));
    tableCell.setAttributes(1);
    attributes.add(tableCell);
    values.add(new DocumentTableCell(" "));
    // Cache sizes are turned into Strings before formatting so that MessageFormat does not apply
    // grouping; for example, 2048 stays "2048" rather than "2,048".
    String physicalCache = Integer.toString(controller.
      getPhysicalCacheMemorySize());
    attributes.add(new DocumentTableCell("   "+ ProfileResource.getString(
      "CONTROLLER_PHYSICAL_CACHE_MEMORY_SIZE")));
    args[0] = physicalCache;
    values.add(new DocumentTableCell(MessageFormat.format(
      ProfileResource.getString("CONTROLLER_CACHE_IN_MB"), args)));
    String processorMemory = Integer.toString(controller.getProcessorMemorySize());

    attributes.add(new DocumentTableCell("   "+ ProfileResource.getString(
      "CONTROLLER_PROCESSOR_CACHE_SIZE")));
    args[0] = processorMemory;
    values.add(new DocumentTableCell(MessageFormat.format(
      ProfileResource.getString("CONTROLLER_CACHE_IN_MB"), args)));

	HostBoard boards[];

	// Scans every host board in the array. For each board whose parent controller resolves to this
	// controller, it adds a header row plus three rows: the controller's host board ID, the board
	// serial number and the board's manufacture date.
	boards = m_Facade.getStorageArrayInfo().getHostBoards();

	for(int i=0; i<boards.length; i++) {

		// The match compares this ControllerInfo with the one the facade returns for the board's
		// parent controller, using equals.
		if(controller.equals(
							 m_Facade.getStorageArrayInfo().getControllerInfoFor(boards[i].getParentController()))) {
			tableCell = new DocumentTableCell();
			tableCell.setText(ProfileResource.getString("HOST_INTERFACE_BOARD"));
			tableCell.setAttributes(1);
			attributes.add(tableCell);
			values.add(new DocumentTableCell(" "));


			attributes.add(new DocumentTableCell("   " + ProfileResource.getString("CONTROLLER_BOARD_ID")));
			values.add(new DocumentTableCell(controller.getHostBoardID()));

			attributes.add(new DocumentTableCell("   " + ProfileResource.getString("HOST_INTERFACE_BOARD_SERIAL")));
			values.add(new DocumentTableCell(boards[i].getSerialNumber()));

			//Manufacturer Date
			mfgDate = JALUtil.getDateString(boards[i].getManufacturerDate());

			attributes.add(new DocumentTableCell("   " + ProfileResource.getString("DATE_OF_MANUFACTURE")));
			values.add(new DocumentTableCell(mfgDate));

		}

	}


    // Copies the parallel Vectors into rows; both Vectors always have the same length because
    // every add was paired.
    tableContents = new DocumentTableCell[attributes.
      size()][TWO_COLUMNS];

    for (int i = 0; i < attributes.size(); i++)
    {
      tableContents[i][ATTRIBUTE_COLUMN] =
        (DocumentTableCell)attributes.get(i);
      tableContents[i][VALUE_COLUMN] =
        (DocumentTableCell)values.get(i);
    }

    // All property rows go out as a single table using the fixed 50/40 column widths.
    buffer.addTable(tableContents, columnWidths);


    if(m_MultipleControllerContext) {
      buffer.unindent();
    }
    buffer.addNewLine();
  }

  /**
   * Maps status values 1 to 6 to resource strings (online, failed, removed, memory parity error,
   * service mode, suspended); any other value returns an empty String.
   */
  public String getStatusString (ControllerInfo controller) {
	String statusString = new String();

	switch (controller.getStatus().getValue()) {
		case 1 :
			statusString = ProfileResource.getString("ONLINE" );
			break;
		case 2 :
			statusString = ProfileResource.getString("FAILED");
			break;
		case 3 :
			statusString = ProfileResource.getString("REMOVED");
			break;
		case 4 :
			statusString = ProfileResource.getString("MEMORY_PARITY_ERROR");
			break;
		case 5 :
			statusString = ProfileResource.getString("IN_SERVICE_MODE");
			break;
		case 6 :
			statusString = ProfileResource.getString("SUSPENDED");
			break;
		default:
			break;
	}

	return statusString;
  }


  /**
   * Places the text from getControllerTimeValue into the CONTROLLER_TIME pattern and returns the
   * result.
   */
  public String getControllerTime (ControllerInfo controller) {
	Object[] args = new Object[1];
	StringBuffer buffer= new StringBuffer();

	args[0] = getControllerTimeValue(controller);
	buffer.append(MessageFormat.format(
      			ProfileResource.getString("CONTROLLER_TIME"), args));
      return buffer.toString();
  }

  /**
  * Returns the controller's time, or a not-available message
  * @param controller
  * @return String controller time
  */
  public String getControllerTimeValue(ControllerInfo controller) {
	// Fetches the controller times through the facade; if that call throws, the not-available text
	// is returned without any further checks.
	String Ctime = new String();
	long time;
	ControllerTime ctime;

	try {
		ctime = m_Facade.getControllerTime();
	}
	catch (Exception e) {
		return ProfileResource.getString("NOT_AVAILABLE");
	}

    // Only a slot name exactly equal to "A" (compareTo is case-sensitive) selects the A time;
    // every other name, including "a", reads the B time.
    if (controller.getControllerSlotName().compareTo("A") == 0)
    {
    	/*
    		A controller
    	*/
    	time = ctime.getControllerATime();
    }
    else
    {
    	/*
    		Any other slot name is treated as a B controller.
    	*/
    	time = ctime.getControllerBTime();
    }

    // A time of 0 is shown as not available. Any other value is treated as seconds and multiplied
    // by 1000L into milliseconds for Date.
    if (time == 0) {
    	Ctime = ProfileResource.getString("NOT_AVAILABLE");
    }
    else {
		Ctime = new Date(time * 1000L).toString();
	}
	return Ctime;
  }


  /** Adds the controller's network interface properties */
public static  void addControllerNetworkProperties(ControllerInfo controller,
    DocumentWrapper buffer)
  {
    // Static method that uses no instance state. It builds up to two tables: a header table with
    // the host name and rlogin status taken from the first ethernet port, then a table with one
    // block of rows per ethernet port.
    DocumentTableCell tableContents[][];
    Vector<DocumentTableCell> attributes = null;
    Vector<DocumentTableCell> values = null;
    int[] columnWidths = new int[TWO_COLUMNS];
    columnWidths[ATTRIBUTE_COLUMN] = ATTRIBUTE_COLUMN_WIDTH;
    columnWidths[VALUE_COLUMN] = VALUE_COLUMN_WIDTH;

    boolean hasRlogin = false;
    boolean hasEthernet = false;

    DocumentTableCell aliasCell = null;
    DocumentTableCell rloginStatusCell = null;

    // Nothing is written for a null or removed (status 3) controller.
    if ((null == controller) ||
        (controller.getStatus().getValue() == 3))
    {
      return;
    }

    NetInterfaceTypeData[] netInterfaces = controller.getNetInterfaces();
    attributes = new Vector<DocumentTableCell>();
    values = new Vector<DocumentTableCell>();

	// Each ethernet interface (type 1) adds seven rows: a port header showing its channel, then
	// the MAC address, the configuration, the IP address, the subnet mask, the gateway, and a
	// blank spacer row.
	for (int i = 0; i < netInterfaces.length; i++)
    {
      // ethernet interfaces only
      if (netInterfaces[i].getInterfaceType().getValue() == 1)
      {
        hasEthernet = true;
        DocumentTableCell tableCell;
	    EthernetInterface ethernetInterface =
          netInterfaces[i].getEthernet();

        tableCell = new DocumentTableCell();
		tableCell.setText(ProfileResource.getString("CONTROLLER_ETHERNET_PORT"));
		tableCell.setAttributes(1);
        attributes.add(tableCell);
        values.add(new DocumentTableCell(Integer.toString(
          ethernetInterface.getChannel())));

        attributes.add(new DocumentTableCell("   " +
          ProfileResource.getString("CONTROLLER_MAC_ADDRESS")));
        values.add(new DocumentTableCell(SamUtilities.macAddressToString(
          ethernetInterface.getMacAddr())));

        String config = "";
        // The BOOTP flag chooses between the DHCP/BOOTP text and the static text for the
        // configuration row.
        if (ethernetInterface.getBootpUsed())
        {
          config = ProfileResource.getString("CONTROLLER_DHCP_BOOTP");
        }
        else
        {
          config = ProfileResource.getString("CONTROLLER_STATIC");
        }

        attributes.add(new DocumentTableCell("   " +
          ProfileResource.getString("CONTROLLER_CONFIGURATION")));
        values.add(new DocumentTableCell(config));

        attributes.add(new DocumentTableCell("   " +
          ProfileResource.getString("CONTROLLER_IP_ADDRESS")));

        values.add(new DocumentTableCell(SamUtilities.ipAddressToString((ethernetInterface.getIp()))));

        attributes.add(new DocumentTableCell("   " +
          ProfileResource.getString("CONTROLLER_SUBNET_MASK")));
        values.add(new DocumentTableCell(SamUtilities.ipAddressToString(
          (ethernetInterface.getSubnetMask()))));

        attributes.add(new DocumentTableCell("   " +
          ProfileResource.getString("CONTROLLER_GATEWAY")));
        values.add(new DocumentTableCell(SamUtilities.ipAddressToString(
          (ethernetInterface.getGatewayIp()))));

        attributes.add(new DocumentTableCell(" "));
        values.add(new DocumentTableCell(" "));

        // Alias and rlogin cells are created only once, from the first ethernet interface; later
        // ports do not change them.
        if(aliasCell == null)
        {
          aliasCell = new DocumentTableCell(ethernetInterface.getAlias());
        }

        if(rloginStatusCell == null)
        {
			rloginStatusCell = new DocumentTableCell();

          // Enabled rlogin gets the footnote star, attribute 1 and a warning icon, and it sets
          // hasRlogin so that the footnote line is printed after the table.
          if(ethernetInterface.getRloginEnabled())
          {
            hasRlogin = true;
            rloginStatusCell.setText(
              ProfileResource.getString("ENABLED") + FOOTNOTE_SYMBOL);
			rloginStatusCell.setAttributes(1);
            try
            {
              // The icon is looked up relative to this class, whose Class object is loaded by name
              // on first use and cached in the static field. A failure is traced, and the cell
              // keeps its text without an icon.
              rloginStatusCell.setIconURL(ProfileResource.getIconURL(
                class$zaltevo$versioned$sam$profile$ControllerProfile != null ? class$zaltevo$versioned$sam$profile$ControllerProfile : (class$zaltevo$versioned$sam$profile$ControllerProfile = class$("zaltevo.v0914api02.sam.profile.ControllerProfile")),  "ICON_WARNING"));
            }
            catch (Exception e)
            {
              Trace.println(
                79,
                "Failed to get icon image file: " + e.toString());
            }
          }
          else
          {
            rloginStatusCell.setText(ProfileResource.getString("DISABLED"));
			rloginStatusCell.setAttributes(1);
          }
        } // end Rlogin
      }
    }

    // When no port is ethernet, the table holds a single "none" row; the alias cell then stays
    // null, so the header table is skipped.
    if(hasEthernet == false)
    {
      attributes.add(new DocumentTableCell("   " +
        ProfileResource.getString("CONTROLLER_ETHERNET_PORT")));

      values.add(new DocumentTableCell(ProfileResource.getString("NONE")));
    }

    // The port table is built now but added only after the header table, so the host name and
    // rlogin lines appear above the ports.
    tableContents = new DocumentTableCell[attributes.
      size()][TWO_COLUMNS];

    for (int i = 0; i < attributes.size(); i++)
    {
      tableContents[i][ATTRIBUTE_COLUMN] =
        (DocumentTableCell)attributes.elementAt(i);
      tableContents[i][VALUE_COLUMN] =
        (DocumentTableCell)values.elementAt(i);
    }

    // Both cells are set together by the first ethernet port, so this block runs exactly when
    // hasEthernet is true.
    if(aliasCell != null && rloginStatusCell != null)
    {
      // Fresh Vectors are used for the two header rows; the port rows have already been copied
      // into tableContents.
      attributes = new Vector();
      values = new Vector();

      DocumentTableCell hostNameCell = new DocumentTableCell();
      hostNameCell.setText(ProfileResource.getString("CONTROLLER_HOST_NAME"));
      hostNameCell.setAttributes(1);
      attributes.add(hostNameCell);
      values.add(aliasCell);

      DocumentTableCell cell = new DocumentTableCell();
      cell.setText("   " + ProfileResource.getString("CONTROLLER_RLOGIN_STATUS"));
      cell.setAttributes(1);
      attributes.add(cell);
      values.add(rloginStatusCell);

      DocumentTableCell[][] headerTable =
        new DocumentTableCell[attributes.size()][TWO_COLUMNS];

      for (int i = 0; i < attributes.size(); i++)
      {
        headerTable[i][ATTRIBUTE_COLUMN] =
          (DocumentTableCell)attributes.elementAt(i);
        headerTable[i][VALUE_COLUMN] =
          (DocumentTableCell)values.elementAt(i);
      }

      buffer.addTable(headerTable, columnWidths);
      buffer.addNewLine();
    }

    buffer.addTable(tableContents, columnWidths);

    // The footnote line appears only when the first ethernet port has rlogin enabled.
    if(hasRlogin)
    {
      buffer.addTextLine(FOOTNOTE_SYMBOL +
        ProfileResource.getString("CONTROLLER_RLOGIN_FOOTNOTE"));
    }
  }

  /**
   * Fills the per-slot host interface caches through the facade: slot 1 goes to the A list and
   * slot 2 to the B list. Other slots, and controllers without location info, are ignored. If two
   * controllers report the same slot, the later one wins. This must run before
   * addControllerHostInterfaceData for the cached data to be used.
   */
  void getHostInterfaces()
  {
    ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().
      getControllerInfos();

    for (int i = 0; i < controllers.length; i++)
    {
        if(controllers[i].getLocationInfo() == null)
			continue;

        switch(controllers[i].getLocationInfo().getSlot())
        {
          case 1:
            try
            {
              // If the facade call throws, the cache is set to null, which makes
              // addControllerHostInterfaceData fall back to the controller's own list and print
              // the old-data notice.
              m_HostInterfaceListA = m_Facade.getControllerHostInterfaces(controllers[i]);
            }
            catch (Exception e)
            {
              m_HostInterfaceListA = null;
            }
          break;

          case 2:
            try
            {
              m_HostInterfaceListB = m_Facade.getControllerHostInterfaces(controllers[i]);
            }
            catch (Exception e)
            {
              m_HostInterfaceListB = null;
            }
          break;
        } //end switch
    } //end for
  } //end getHostInterfaces

  /**
   * Writes one table per SCSI or fibre host interface, taking the interfaces from the slot cache
   * when one is available, or else from the controller itself.
   */
  private void addControllerHostInterfaceData(ControllerInfo controller,
    DocumentWrapper buffer)
  {
    Object[] args;
    Vector<DocumentTableCell> label_cells;
    Vector<DocumentTableCell> value_cells;
    int[] columnWidths = new int[TWO_COLUMNS];
    columnWidths[ATTRIBUTE_COLUMN] = ATTRIBUTE_COLUMN_WIDTH;
    columnWidths[VALUE_COLUMN] = VALUE_COLUMN_WIDTH;
    IOInterfaceTypeData hostIOinterfaces[] = null;

    //get I/O interface data for this controller
    if(controller.getLocationInfo() != null &&
            controller.getLocationInfo().getSlot() == 1 &&
                    m_HostInterfaceListA != null)
    {
      // The A cache is used only when location info exists, the slot is 1 and the cache is not
      // null; the B cache is tested the same way for slot 2.
      hostIOinterfaces = m_HostInterfaceListA;
    }
    else
    {
      if(controller.getLocationInfo() != null &&
            controller.getLocationInfo().getSlot() == 2 &&
                    m_HostInterfaceListB != null)
      {
        hostIOinterfaces = m_HostInterfaceListB;
      }
      else
      {
        //the host i/o data is old
        if(controller.getStatus().getValue() != 2)
		{
	        // Falls back to the controller's own host interface list. Any controller not in status
	        // 2 first gets an indented notice, between blank lines, saying the data is old.
	        buffer.addNewLine();
	        buffer.indent();
	        buffer.addTextLine(ProfileResource.getString("PROFILE_HOST_IF_OLD_DATA"));
	        buffer.unindent();
	        buffer.addNewLine();
		}
        // This list can be null; the check below then skips all output.
        hostIOinterfaces = controller.getHostInterfaces();
      }
    }

    if(hostIOinterfaces != null)
    {
      for (int i=0; i < hostIOinterfaces.length; i++)
      {
		  // Null entries, and entries without an interface type, are skipped rather than rendered.
		  if( (hostIOinterfaces[i] == null ) ||
			  (hostIOinterfaces[i].getInterfaceType() == null))
			  continue;

          // SCSI (1) and fibre (2) each produce their own table; any other type writes nothing.
          switch (hostIOinterfaces[i].getInterfaceType().getValue())
          {
            case 1: // SCSI
              SCSIInterface scsi = hostIOinterfaces[i].getScsi();

              // The SCSI table has two rows: the host interface header and the SCSI ID.
              label_cells = new Vector<DocumentTableCell>();
              value_cells = new Vector<DocumentTableCell>();

              label_cells.add(new DocumentTableCell(ProfileResource.
                getString("CONTROLLER_HOST_IF")));

              value_cells.add(new DocumentTableCell(ProfileResource.getString(
                "CONTROLLER_HOST_IF_SCSI")));

              label_cells.add(new DocumentTableCell("   " +
                ProfileResource.getString("CONTROLLER_SCSI_ID")));

              value_cells.add(new DocumentTableCell(
                Integer.toString(scsi.getScsiID())));

              DocumentTableCell[][] table_contents;
              table_contents = new DocumentTableCell[label_cells.size()][TWO_COLUMNS];
              for (int j = 0; j < label_cells.size(); j++)
              {
                table_contents[j][ATTRIBUTE_COLUMN] =
                  (DocumentTableCell)label_cells.elementAt(j);
                table_contents[j][VALUE_COLUMN] =
                  (DocumentTableCell)value_cells.elementAt(j);
              }
              buffer.addTable(table_contents, columnWidths);
            break;

            case 2: // fibre
              FibreInterface fibre = hostIOinterfaces[i].getFibre();
              label_cells = new Vector<DocumentTableCell>();
              value_cells = new Vector<DocumentTableCell>();

              // The fibre table has thirteen rows: header, channel, current ID, preferred ID, NL
              // port ID, maximum speed, current speed, speed control, link status, topology, port
              // name, node name, and part with revision.
              DocumentTableCell tableCell = new DocumentTableCell();
              tableCell.setText(
                ProfileResource.getString("CONTROLLER_HOST_IF"));
              tableCell.setAttributes(
				1);
              label_cells.add(tableCell);

              value_cells.add(new DocumentTableCell(
                ProfileResource.getString("CONTROLLER_HOST_IF_FIBRE")));

              label_cells.add(new DocumentTableCell("   " +
                ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL")));

              value_cells.add(new DocumentTableCell(
                Integer.toString(fibre.getChannel())));

              label_cells.add(new DocumentTableCell("   " +
                ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID")));

              value_cells.add(new DocumentTableCell(
                SamUtilities.idToString(fibre.getLoopID())));

              label_cells.add(new DocumentTableCell("   " +
                ProfileResource.getString("PROFILE_CNTRL_PREFERRED_ID")));

              // The preferred ID is read from the hard address and formatted with the same
              // idToString as the current loop ID.
              value_cells.add(new DocumentTableCell(
                SamUtilities.idToString(fibre.getHardAddress())));

              label_cells.add(new DocumentTableCell("   " +
                ProfileResource.getString("PROFILE_CNTRL_NL_PORT_ID")));

              value_cells.add(new DocumentTableCell(
                SamUtilities.byteToString(fibre.getPortId(), true)));

              label_cells.add(new DocumentTableCell("   " +
                ProfileResource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED")));
              args = new Object[1];
              // Speed is divided by 100 using integer division before going into the Gbps pattern;
              // for example, 400 gives "4", 250 gives "2" and anything under 100 gives "0".
              // Passing a String avoids number grouping.
              args[0] = Integer.toString(fibre.getMaxSpeed()/100);

              tableCell = new DocumentTableCell();
              tableCell.setText(
                MessageFormat.format(ProfileResource.getString(
                "PROFILE_CNTRL_FIBRE_GBPS_SPEED"), args));
              value_cells.add(tableCell);

              label_cells.add(new DocumentTableCell("   " +
                ProfileResource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED")));
              args = new Object[1];
              args[0] = Integer.toString(fibre.getSpeed()/100);


              tableCell = new DocumentTableCell();
              tableCell.setText(
                MessageFormat.format(ProfileResource.getString(
                "PROFILE_CNTRL_FIBRE_GBPS_SPEED"), args));
              value_cells.add(tableCell);

              label_cells.add(new DocumentTableCell("   " +
                ProfileResource.getString("PROFILE_CNTRL_FIBRE_SPEED_CONTROL")));
              value_cells.add(new DocumentTableCell(SamUtilities.
						getInterfaceControlString(fibre)));

              label_cells.add(new DocumentTableCell("   " +
                ProfileResource.getString("PROFILE_CNTRL_FIBRE_LINK_STATUS")));

              value_cells.add(new DocumentTableCell(
                ControllerProfileUtils.getLinkStatus(fibre)));

              label_cells.add(new DocumentTableCell("   " +
                ProfileResource.getString("PROFILE_CNTRL_TOPOLOGY")));

              tableCell = new DocumentTableCell();
              // Topology values 1 to 4 map to point-to-point, fabric attach, arbitrated private
              // and arbitrated public; any other value shows not available.
              if(fibre.getTopology().getValue() == 1)
              {
                tableCell.setText(ProfileResource.getString("PROFILE_POINT_TO_POINT"));
              }
              else if(fibre.getTopology().getValue() == 2)
              {
                tableCell.setText(ProfileResource.getString("PROFILE_FABRIC_ATTACH"));
              }
              else if(fibre.getTopology().getValue() == 3)
              {
                tableCell.setText(ProfileResource.getString("PROFILE_ARBITRATED_PRIVATE"));
              }
              else if(fibre.getTopology().getValue() == 4)
              {
                tableCell.setText(ProfileResource.getString("PROFILE_ARBITRATED_PUBLIC"));
              }
              else
              {
                tableCell.setText(ProfileResource.getString("NOT_AVAILABLE"));
              }
              value_cells.add(tableCell);

              label_cells.add(new DocumentTableCell("   " +
                ProfileResource.getString("PROFILE_CNTRL_WW_PORT_NAME")));

              // The world-wide port and node names are rendered by
              // Convert.toHexWithColonSeparator.
              value_cells.add(new DocumentTableCell(Convert.toHexWithColonSeparator(fibre.getPortName())));

              label_cells.add(new DocumentTableCell("   " +
                ProfileResource.getString("PROFILE_CNTRL_WW_NODE_NAME")));

              value_cells.add(new DocumentTableCell(Convert.toHexWithColonSeparator(fibre.getNodeName())));


              label_cells.add(new DocumentTableCell("   " +
                ProfileResource.getString("PROFILE_CNTRL_FIBRE_PART")));

              tableCell = new DocumentTableCell();

              args = new Object[2];
              // The part value is passed as returned, while the revision is turned into a String,
              // so neither gets number grouping.
              args[0] = fibre.getPart();
              args[1] = Integer.toString(fibre.getRevision());

              tableCell.setText(
                MessageFormat.format(
                  ProfileResource.getString("PROFILE_CNTRL_FIBRE_PART_TYPE_REVISION"),
                  args));
              value_cells.add(tableCell);

              // The literal 2 here has the same value as TWO_COLUMNS.
              table_contents = new DocumentTableCell[label_cells.size()][2];
              for (int j = 0; j < label_cells.size(); j++)
              {
                table_contents[j][ATTRIBUTE_COLUMN] =
                  (DocumentTableCell)label_cells.elementAt(j);
                table_contents[j][VALUE_COLUMN] =
                  (DocumentTableCell)value_cells.elementAt(j);
              }
              buffer.addTable(table_contents, columnWidths);
            break;
          }
      }
    }
  } //end addControllerHostInterfaceData

	/**
	 * Returns one block of text listing the labels of volumes currently managed by this
	 * controller, sorted, with the preferred-owner symbol added where this controller is also the
	 * preferred manager, and wrapped near MAX_LINE_LENGTH characters.
	 */
	private String getControllerVolumeData(ControllerInfo controller) {
		StringBuffer volumeBuffer = new StringBuffer(VOLUME_DATA_STRING_SIZE);

		ManagementObjectReference thisController;

		VolumeInfo[] volumes;
		VolumeInfo[] currentControllerVolumes;
		Vector currentControllerVolumesVector = new Vector();
		StringBuffer volumeLabels = new StringBuffer(TEMP_VOLUME_DATA_STRING_SIZE);

		Object[] args = new Object[1];
		Object[] volumeArgs = new Object[3];

		boolean firstTime = true;

		int lineLength = 0;

		String volume_label = new String();

		// A removed controller gets an empty String, so addControllerSummaryFor writes an empty
		// text line in its place.
		if (controller.getStatus().getValue() == 3) {
			return "";
		}

		volumes = m_Facade.getStorageArrayInfo().getVolumeInfos();

		for (int i=0; i<volumes.length; i++) {
			// A volume counts as owned when its current manager's reference equals this
			// controller's reference.
			thisController = volumes[i].getCurrentManagerInfo().getReference();

			if (controller.getReference().equals(thisController) ) {
				currentControllerVolumesVector.addElement(volumes[i]);
			}
		}

		currentControllerVolumes = new VolumeInfo[currentControllerVolumesVector.size()];
		currentControllerVolumesVector.copyInto(currentControllerVolumes);
		// The owned volumes are sorted by VolumeInfo's natural ordering before their labels are
		// joined.
		Arrays.sort(currentControllerVolumes);

		for (int i=0; i<currentControllerVolumes.length; i++) {
			volume_label = currentControllerVolumes[i].getUserAssignedLabel();

			// An empty user label is replaced by the unnamed text, so every volume shows something
			// in the list.
			if (volume_label.length() == 0)
				volume_label = ProfileResource.getString("UNNAMED");

			// Volumes without preferred manager info never get the preferred-owner symbol.
			if (currentControllerVolumes[i].getPreferredManagerInfo() != null) {

				if (currentControllerVolumes[i].getPreferredManagerInfo().getReference().equals(controller.getReference())) {
					volume_label += ProfileResource.getString("PREFERRED_OWNER_SYMBOL");
				}
			}

			// The first label is appended bare. Each later label adds its length plus 2 for ", "
			// to lineLength. Example: "Alpha" gives 5, then "Beta" gives 5 + 4 + 2 = 11, which is
			// under 80, so the result is "Alpha, Beta".
			if (!firstTime) {
				args[0] = volume_label;

				lineLength += volume_label.length() + 2;

				// When the running length reaches 80 or more, the line ends with a comma, and the
				// label starts a new line after nine spaces. Example: at 74, a 5-character label
				// gives 81, which wraps.
				if (lineLength < MAX_LINE_LENGTH) {
					volumeLabels.append(COMMA_SPACE);
					volumeLabels.append(volume_label);
				}
				else {
					//start a new line
					volumeLabels.append(COMMA);
					volumeLabels.append(Profile.m_NewLine);
					volumeLabels.append("         ");
					volumeLabels.append(volume_label);
					// After a wrap the count restarts at the label's length alone; neither the
					// nine-space indent nor the trailing comma is counted.
					lineLength = volume_label.length();
				}
			}
			else {
				volumeLabels.append(volume_label);
				firstTime = false;
				lineLength = volume_label.length();
			}

		}

		// An empty label list means the controller owns no volumes. The three pattern arguments
		// are the preferred-owner symbol, a separator and the list text: an empty separator with
		// the none text here, or a line break with the list indented nine spaces, matching the
		// continuation lines.
		if (volumeLabels.length() == 0) {
			volumeArgs[0] = ProfileResource.getString("PREFERRED_OWNER_SYMBOL");
			volumeArgs[1] = "";
			volumeArgs[2] = ProfileResource.getString("ASSOC_COMPONENTS_NONE");

			// The pattern and its three arguments go to Profile.appendIndentedString with an
			// indent argument of 0, and the result is read back from volumeBuffer.
			Profile.appendIndentedString(volumeBuffer, ProfileResource.getString(
				"ASSOC_COMPONENTS_VOLUMES"), volumeArgs, 0);
		}
		else {
			volumeArgs[0] = ProfileResource.getString("PREFERRED_OWNER_SYMBOL");
			volumeArgs[1] = Profile.m_NewLine;
			volumeArgs[2] = "         " + volumeLabels;

			Profile.appendIndentedString(volumeBuffer, ProfileResource.getString("ASSOC_COMPONENTS_VOLUMES"),
				volumeArgs, 0);
		}
		return volumeBuffer.toString();
	}

  /**************************************************************************
   * private helper methods
   **************************************************************************/
  private void addControllerDriveInterfaceData(ControllerInfo controller, DocumentWrapper buffer) {
    // Writes one table per drive interface, so a controller with several channels produces several
    // tables in a row.
    IOInterfaceTypeData[] driveInterfaceData;
    DocumentTableCell[][] contents;
    Vector<DocumentTableCell> labels = null;
    Vector<DocumentTableCell> data = null;
    Object[] args = null;
    int[] columnWidths = new int[TWO_COLUMNS];
    columnWidths[ATTRIBUTE_COLUMN] = ATTRIBUTE_COLUMN_WIDTH;
    columnWidths[VALUE_COLUMN] = VALUE_COLUMN_WIDTH;

    driveInterfaceData = controller.getDriveInterfaces();

    // Nothing is written when the interface array is null or the controller has status 2, even
    // when this method is reached from outside addControllerProfileFor.
    if (driveInterfaceData == null) {
      return;
    }
    //no drive interface data for a failed controller
    if(controller.getStatus().getValue() == 2) {
		return;
	}

    for (int i = 0; i < driveInterfaceData.length; i++) {
      // New Vectors are created for each interface, so the rows of one table never leak into the
      // next.
      labels = new Vector();
      data = new Vector();

      // Type 1 is SCSI, type 2 is fibre and type 3 is SATA; any other type leaves both Vectors
      // empty, so a table with zero rows is passed to addTable.
      switch (driveInterfaceData[i].getInterfaceType().getValue()) {
        case 1: // SCSI
          SCSIInterface scsi = driveInterfaceData[i].getScsi();

		  // tableCell, channel, currentId and speedControl are declared in the first case and
		  // reused by later cases, since all cases of a switch share one scope; each case assigns
		  // them before use.
		  DocumentTableCell tableCell = new DocumentTableCell();
		  tableCell.setText(ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF"));
          tableCell.setAttributes(1);
          labels.add(tableCell);
          data.add(new DocumentTableCell(ProfileResource.getString(
            "PROFILE_CONTROLLER_DRIVE_IF_SCSI")));

          labels.add(new DocumentTableCell("   " +
            ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL")));
          String channel = Integer.toString(scsi.getChannel());
          data.add(new DocumentTableCell(channel));

          labels.add(new DocumentTableCell("   " +
            ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID")));
          String currentId = Integer.toString(scsi.getScsiID());
          data.add(new DocumentTableCell(currentId));
        break;

        case 2: // fibre

          FibreInterface fc = driveInterfaceData[i].getFibre();

          tableCell = new DocumentTableCell();
		  tableCell.setText(ProfileResource.
				getString("PROFILE_CONTROLLER_DRIVE_IF"));
          tableCell.setAttributes(1);
          labels.add(tableCell);

          data.add(new DocumentTableCell(ProfileResource.getString(
            "PROFILE_CONTROLLER_DRIVE_IF_FIBRE")));

          String channelStatus = null;
		  // A channel status row is added only when the channel is miswired, degraded or both;
		  // both together select the combined message.
		  if (fc.getChanMiswire() && fc.getIsDegraded()) {
          	channelStatus = ProfileResource.getString(
              "PROFILE_CHANNEL_MISWIRE_AND_DEGRADED");
		  }
		  else if (fc.getChanMiswire()) {
          	channelStatus = ProfileResource.getString(
              "PROFILE_CHANNEL_MISWIRE");
		  }
		  else if (fc.getIsDegraded()) {
	        channelStatus = ProfileResource.getString(
    	          "PROFILE_CHANNEL_DEGRADED");
		  }

		  if(channelStatus != null) {
	          labels.add(new DocumentTableCell("   " +
	            ProfileResource.getString("PROFILE_CHANNEL_STATUS")));
          	  data.add(new DocumentTableCell(channelStatus));
		  }

          labels.add(new DocumentTableCell("   " +
            ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL")));
          channel = Integer.toString(fc.getChannel());
          data.add(new DocumentTableCell(channel));

          labels.add(new DocumentTableCell("   " +
            ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID")));

          currentId = SamUtilities.idToString(fc.getLoopID());
          data.add(new DocumentTableCell(currentId));

          labels.add(new DocumentTableCell("   " +
            ProfileResource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED")));
          args = new Object[1];
          // As in the host tables, integer division by 100 turns a speed of 400 into "4" inside
          // the Gbps pattern.
          args[0] = Integer.toString(fc.getMaxSpeed()/100);

          tableCell = new DocumentTableCell();
          tableCell.setText(
            MessageFormat.format(ProfileResource.
              getString("PROFILE_CNTRL_FIBRE_GBPS_SPEED"), args));
          data.add(tableCell);

          labels.add(new DocumentTableCell("   " +
            ProfileResource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED")));
          args = new Object[1];
          args[0] = Integer.toString(fc.getSpeed()/100);


          tableCell = new DocumentTableCell();
          tableCell.setText(
            MessageFormat.format(ProfileResource.
              getString("PROFILE_CNTRL_FIBRE_GBPS_SPEED"), args));

          data.add(tableCell);

          labels.add(new DocumentTableCell("   " +
            ProfileResource.getString("PROFILE_CNTRL_FIBRE_SPEED_CONTROL")));

          String speedControl = SamUtilities.getInterfaceControlString(fc);
          data.add(new DocumentTableCell(speedControl));

          labels.add(new DocumentTableCell("   " +
            ProfileResource.getString("PROFILE_CNTRL_FIBRE_LINK_STATUS")));

          data.add(new DocumentTableCell(
            ControllerProfileUtils.getLinkStatus(fc)));
        break;

		case 3: // SATA
			SATAInterface sata = driveInterfaceData[i].getSata();

			tableCell = new DocumentTableCell();
			tableCell.setText(ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF"));
			tableCell.setAttributes(1);
			labels.add(tableCell);
			data.add(new DocumentTableCell(ProfileResource.getString(
			 "PROFILE_CONTROLLER_DRIVE_IF_SATA")));

			labels.add(new DocumentTableCell("   " +
									 ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL")));
			channel = Integer.toString(sata.getChannel());
			data.add(new DocumentTableCell(channel));

			labels.add(new DocumentTableCell("   " +
									 ProfileResource.getString("PROFILE_CNTRL_SATA_MAX_SPEED")));
			tableCell = new DocumentTableCell();
			// SATA speeds are read as enum values and turned into text by getInterfaceSpeedString,
			// with no division.
			tableCell.setText(SamUtilities.getInterfaceSpeedString(sata.getMaximumInterfaceSpeed().getValue()));
			data.add(tableCell);

			labels.add(new DocumentTableCell("   " +
									 ProfileResource.getString("PROFILE_CNTRL_SATA_CURRENT_SPEED")));
			tableCell = new DocumentTableCell();
			tableCell.setText(SamUtilities.getInterfaceSpeedString(sata.getCurrentInterfaceSpeed().getValue()));
			data.add(tableCell);

			labels.add(new DocumentTableCell("   " +
									 ProfileResource.getString("PROFILE_CNTRL_SATA_SPEED_CONTROL")));
			speedControl = SamUtilities.getSataDriveInterfaceControlString(sata);
			data.add(new DocumentTableCell(speedControl));

			break;
        default:
      }

      // Row counts per table: SCSI has 3, fibre has 7 or 8 depending on the channel status row,
      // and SATA has 5.
      contents = new DocumentTableCell[labels.size()][TWO_COLUMNS];

      for (int j = 0; j < labels.size(); j++) {
        contents[j][ATTRIBUTE_COLUMN] = (DocumentTableCell)labels.get(j);
        contents[j][VALUE_COLUMN] = (DocumentTableCell)data.get(j);
      }

      buffer.addTable(contents, columnWidths);
    }
  }

	/**
	 * Loads a class by name; a missing class turns the checked ClassNotFoundException into a
	 * NoClassDefFoundError carrying the same message, so callers do not need to handle a checked
	 * exception.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
