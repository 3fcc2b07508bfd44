/*
 * Builds a firmware inventory report for one storage array and writes it into a document as a
 * series of tables. The two lists m_Attributes and m_Values are shared state: the section methods
 * append label and value cells to them in step, and addTable turns each index pair into one row of
 * a two-column table. addFirmwareInventory must run first, because it creates the lists. It then
 * adds the header rows and the storage array, controller and power supply sections, and flushes
 * them all as one table. The drive and ESM sections then clear the lists, flush a heading of their
 * own, and add a wider grid built from arrays.
 */
package zaltevo.v1080api06.sam.profile;

import zaltevo.shared.GlobalProperties;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.factory.VariationFactory;
import zaltevo.v1080api06.sam.VersionStamp;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.EsmInfo;
import zaltevo.v1080api06.sam.jal.PowerSupplyInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.TrayInfo;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.shared.DocumentTableCell;
import zaltevo.v1080api06.shared.DocumentWrapper;
import zaltevo.v1080api06.shared.TextDocumentWrapper;
import zaltevo.v1080api06.symbol.Convert;
import zaltevo.v1080api06.symbol.UnicodeTranslator;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Builds the firmware inventory report of a storage array and adds it to a document.
 */
public class FirmwareInventory
{

  private static final int TWO_COLUMNS = 2;

  /**
   * Left column of the pending two-column table; entry i pairs with entry i of m_Values. It stays
   * null until addFirmwareInventory creates it, so every section method depends on that call
   * having run first.
   */
  private List<DocumentTableCell> m_Attributes = null;

  /**
   * Right column of the pending table. Each append to m_Attributes must be matched by exactly one
   * append here, because addTable reads both lists at the same index.
   */
  private List<DocumentTableCell> m_Values = null;

  private StorageArrayFacade m_StorageArrayFacade = null;

  private static final int ATTRIBUTE_COLUMN = 0;

  private static final int VALUE_COLUMN = 1;

  /**
   * One width per column of the two-column table, indexed by ATTRIBUTE_COLUMN and VALUE_COLUMN.
   */
  private static final int[] ATTRIBUTE_VALUE_COLUMN_WIDTHS =
  {
    60, 60
  };

  /**
   * Placeholder text used for null or blank values, for unmapped tray types and for drive columns
   * that do not apply.
   */
  private static final String NOT_AVAILABLE = Resource.getString("NOT_AVAILABLE");

  private static final String DASH_CHARACTER = "-";

  /**
   * Chooses both the version label and the version source in addFirmwareInventory.
   */
  private boolean m_IsNonVersionedCall = false;

  /**
   * Nine widths, one for each of the nine cells in the drive header row and in each drive row.
   */
  final private int[] TABLE_WIDTHS_DRIVES =  {15, 15, 15, 15, 15, 15, 15, 15, 15};

  /**
   * Four widths, matching the four cells of every ESM header and data row.
   */
  final private int[] TABLE_WIDTHS_ESM =  {15, 15, 15, 15};

  /**
   * Only stores the facade and the flag; the row lists are created later, by addFirmwareInventory.
   */
  public FirmwareInventory(StorageArrayFacade storageArrayFacade, boolean isNonVersionedCall)
  {
    m_StorageArrayFacade = storageArrayFacade;
    m_IsNonVersionedCall = isNonVersionedCall;
  }

  /**
   * Add information about the storage array and its staged firmware.
   */
  private void addStorageArrayInventory(DocumentWrapper documentWrapper)
  {
    String property = null;
    String strValue = null;
    String unnamed = null;
    // A section heading goes in the attribute column with a single-space value cell, so both lists
    // grow by one and stay aligned.
    DocumentTableCell oItem = new DocumentTableCell();
    oItem.setText(Resource.getString("STORAGE_ARRAY"));
    oItem.setAttributes(1);
    m_Attributes.add(oItem);
    m_Values.add(new DocumentTableCell(" "));

    m_Attributes.add(new DocumentTableCell("   " + Resource.getString("STORAGE_ARRAY_NAME")));
    // The label source depends on lock-down. Only the locked-down path turns an empty label into
    // UNNAMED; on the other path a null or blank label becomes NOT_AVAILABLE through
    // validateValue.
    if (m_StorageArrayFacade.isLockedDown() == true)
    {
      strValue = UnicodeTranslator.getString(m_StorageArrayFacade.getSaData().getStorageArrayLabel().getValue());
      if (strValue.length() == 0)
      {
        unnamed = Resource.getString("UNNAMED");
        strValue = unnamed;
      }
    }
    else
    {
      strValue = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
    }
    m_Values.add(new DocumentTableCell(validateValue(strValue)));
    m_Attributes.add(new DocumentTableCell("   " + Resource.getString("STORAGE_ARRAY_CURRENT_PACKAGE_VERSION")));
    m_Values.add(new DocumentTableCell(validateValue(m_StorageArrayFacade.getStorageArrayInfo().getFwVersionString())));

    m_Attributes.add(new DocumentTableCell("   " + Resource.getString("STORAGE_ARRAY_CURRENT_NVSRAM_VERSION")));
    m_Values.add(new DocumentTableCell(validateValue(m_StorageArrayFacade.getStorageArrayInfo().getNvsramVersionString())));

    // Add the staged firmware and NVSRAM versions
    m_Attributes.add(new DocumentTableCell("   " + Resource.getString("STORAGE_ARRAY_STAGED_PACKAGE_VERSION")));
    // Three-way choice for the staged package version. A valid staged area gives the staged
    // firmware's version. An invalid area gives the NONE text when staged download is supported
    // and the NOT_APPLICABLE text when it is not.
    if (m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid() == true)
    {
      property = Convert.toVersionString(m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getFwVersion());
    }
    else
    {
      if (m_StorageArrayFacade.getStorageArrayInfo().isStagedDownloadSupported() == true)
      {
        property = Resource.getString("PROFILE_CONTROLLER_STAGED_NONE");
      }
      else
      {
        property = Resource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
      }
    }
    m_Values.add(new DocumentTableCell(validateValue(property)));

    m_Attributes.add(new DocumentTableCell("   " + Resource.getString("STORAGE_ARRAY_STAGED_NVSRAM_VERSION")));
    // The same three-way choice for NVSRAM; here the staged version arrives as bytes and is turned
    // into a string by SamUtilities.trimByteArray.
    if (m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid() == true)
    {
      property = SamUtilities.trimByteArray(m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getNvsramVersion());
    }
    else
    {
      if (m_StorageArrayFacade.getStorageArrayInfo().isStagedDownloadSupported() == true)
      {
        property = Resource.getString("PROFILE_CONTROLLER_STAGED_NONE");
      }
      else
      {
        property = Resource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
      }
    }
    m_Values.add(new DocumentTableCell(validateValue(property)));

    // One empty cell instance goes into both lists, adding a blank row that separates this section
    // from the next.
    DocumentTableCell spacerCell = new DocumentTableCell();
    m_Attributes.add(spacerCell);
    m_Values.add(spacerCell);
  }

  /**
   * Add controller inventory information
   */
  private void addControllerInventory(DocumentWrapper documentWrapper)
  {
    Object arguments[] =
    {
      "", ""
    };
    String locationInfo = null;

    String controllerSlotName = null;
    int trayId = 0;

    // Holds the controllers in ascending slot order, built by inserting each one before the first
    // entry with a larger slot.
    Vector vecControllerInfos = new Vector();

    DocumentTableCell oItem = new DocumentTableCell();
    oItem.setText(Resource.getString("CONTROLLERS"));
    oItem.setAttributes(1);
    m_Attributes.add(oItem);
    m_Values.add(new DocumentTableCell(" "));

    ControllerInfo[] controllerInfos = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos(); // Get the Controller Inventory information
    // Need to sort controllers based on their slot number for displaying in the report, order is slot (A, B, ..)
    for (ControllerInfo controllerInfo : controllerInfos)
    {
      // Controllers whose physical location is null are left out of the vector and so never appear
      // in the report.
      if (controllerInfo.getPhysicalLocation() != null)
      {
        int index = 0;
        for (index = 0; index < vecControllerInfos.size(); index++)
        {
          // The strict less-than puts a controller whose slot equals an existing one after it, so
          // equal slots keep their arrival order. For example, slots arriving as 1 then 0 give the
          // order [0, 1].
          if (controllerInfo.getPhysicalLocation().getSlot() < ((ControllerInfo)vecControllerInfos.elementAt(index)).getPhysicalLocation().getSlot())
          {
            vecControllerInfos.insertElementAt(controllerInfo, index);
            break;
          }
        }
        // The loop reached the end without a break, either because the vector is empty or because
        // no stored slot is larger, so the controller is appended last.
        if (index == vecControllerInfos.size())
        {
          vecControllerInfos.addElement(controllerInfo);
        }
      }
    }

    for (ControllerInfo controllerInfo : (Vector<ControllerInfo>)vecControllerInfos)
    {
      trayId = controllerInfo.getLocationInfo().getTrayInfo().getTrayId();
      controllerSlotName = controllerInfo.getControllerSlotName();
      // Skip controllers with status 3 or without a valid tray id
      if ((controllerInfo.getStatus().getValue() != 3) && (trayId != -1))
      {
        // The same arguments array is reused for every controller: element 0 is the tray id as a
        // string and element 1 is the slot name. The formatted text fills the location value.
        arguments[0] = Integer.toString(controllerInfo.getLocationInfo().getTrayInfo().getTrayId());
        arguments[1] = controllerSlotName;
        locationInfo = MessageFormat.format(Resource.getString("FIRMAWARE_INVENTORY_CONTROLLER_IN_TRAY"), arguments);

        m_Attributes.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_LOCATION")));
        m_Values.add(new DocumentTableCell(validateValue(locationInfo)));

        m_Attributes.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_CURRENT_PACKAGE_VERSION")));
        m_Values.add(new DocumentTableCell(validateValue(controllerInfo.getAppVersion())));

        // The NVSRAM version shown is the storage array's one
        m_Attributes.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_CURRENT_NVSRAM_VERSION")));
        m_Values.add(new DocumentTableCell(validateValue(m_StorageArrayFacade.getStorageArrayInfo().getNvsramVersionString())));

        m_Attributes.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_BOARD_ID")));
        m_Values.add(new DocumentTableCell(validateValue(controllerInfo.getBoardID())));

        m_Attributes.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_SUB_MODEL_ID")));
        m_Values.add(new DocumentTableCell(validateValue(controllerInfo.getBoardSubmodelID())));

        DocumentTableCell spacerCell = new DocumentTableCell();
        m_Attributes.add(spacerCell);
        m_Values.add(spacerCell);
      }
      else
      {
        // A skipped controller adds no rows; it is only traced at warning level, with its slot
        // name.
        Trace.println(56,
                      Level.WARNING,
                      "Not able to generate the Controller Firmware Inventory because Controller at location: " + controllerSlotName + " removed or TrayId is -1.");
      }
    }
  }

  /**
   * Add drive inventory information
   */
  private void addDriveInventory(DocumentWrapper documentWrapper)
  {
    Object[] arguments =
    {
      "", "", ""
    };
    String manufacturer = null;
    String productId = null;
    String packageVersion = null;
    String driveLocation = null;
    String gb = null;
    String driveType = null;

    String fwVersion = null;
    String fpgaVersion = null;
    String intVersion = null;

    int numberOfColumns = 3;
    // The text wrapper is told to start with a new line while the lists are reset; the flag is set
    // back to false before the heading table is written.
    if (documentWrapper instanceof TextDocumentWrapper)
    {
      ((TextDocumentWrapper)documentWrapper).setStartWithNewLine(true);
    }

    // Clear the existing attribute and value vectors before adding drive inventory information so that
    // we start with a clean slate
    m_Attributes.clear();
    // The earlier rows were already flushed by addTable in addFirmwareInventory, so clearing here
    // keeps them from being written twice.
    m_Values.clear();

    DocumentTableCell oItem = new DocumentTableCell();
    oItem.setText(Resource.getString("DRIVE"));
    oItem.setAttributes(1);
    m_Attributes.add(oItem);
    m_Values.add(new DocumentTableCell(" "));

    if (documentWrapper instanceof TextDocumentWrapper)
    {
      ((TextDocumentWrapper)documentWrapper).setStartWithNewLine(false);
    }
    // The drive heading is flushed as a two-column table of its own, before the nine-column drive
    // grid.
    addTable(documentWrapper);

    DriveInfo[] driveInfoArray = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
    // DriveInfoComparator decides the row order. The TreeSet keeps only one of any drives that
    // compare as equal, and arrDriveHolder is sized from the set, not from the input array.
    TreeSet treeSetDriveInfo = new TreeSet(new DriveInfoComparator());
    for (DriveInfo driveInfo : driveInfoArray)
    {
      treeSetDriveInfo.add(driveInfo);
    }

    // One bold-style header row with nine cells, the same count as TABLE_WIDTHS_DRIVES and as each
    // drive row.
    DocumentTableCell[][] arrHeader = new DocumentTableCell[1][9];
    arrHeader[0][0] = new DocumentTableCell("   " + Resource.getString("DRIVE_LOCATION"));
    arrHeader[0][0].setAttributes(1);

    arrHeader[0][1] = new DocumentTableCell("   " + Resource.getString("DRIVE_MANUFACTURER"));
    arrHeader[0][1].setAttributes(1);

    arrHeader[0][2] = new DocumentTableCell("   " + Resource.getString("DRIVE_PRODUCT_ID"));
    arrHeader[0][2].setAttributes(1);

    arrHeader[0][3] = new DocumentTableCell("   " + Resource.getString("DRIVE_TYPE"));
    arrHeader[0][3].setAttributes(1);

    arrHeader[0][4] = new DocumentTableCell("   " + Resource.getString("DRIVE_CAPACITY"));
    arrHeader[0][4].setAttributes(1);

    arrHeader[0][5] = new DocumentTableCell("   " + Resource.getString("DRIVE_FIRMWARE_VERSION"));
    arrHeader[0][5].setAttributes(1);

    arrHeader[0][6] = new DocumentTableCell("   " + Resource.getString("DRIVE_FPGA_VERSION"));
    arrHeader[0][6].setAttributes(1);

    arrHeader[0][7] = new DocumentTableCell("   " + Resource.getString("DRIVE_INTERPOSER_VERSION"));
    arrHeader[0][7].setAttributes(1);

    arrHeader[0][8] = new DocumentTableCell("   " + Resource.getString("DRIVE_PACKAGE_VERSION"));
    arrHeader[0][8].setAttributes(1);

    int i = 0;

    // One row per drive in the sorted set, filled in set order through index i.
    DocumentTableCell[][] arrDriveHolder = new DocumentTableCell[treeSetDriveInfo.size()][9];
    for (DriveInfo driveInfo : (TreeSet<DriveInfo>)treeSetDriveInfo)
    {

      // Drives with no tray or with tray id -1 are skipped. i still advances, so that row of
      // arrDriveHolder keeps its null cells.
      if (driveInfo.getLocationInfo().getTrayInfo() == null || driveInfo.getLocationInfo().getTrayInfo().getTrayId() == -1)
      {
        i++;
        continue;
      }

      arguments[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
      if (ProfileUtil.isDriveInWembleyTray(driveInfo) == true)
      {
        // A negative drawer location is shown as "-"; a zero or positive one is passed as a
        // number. This branch formats three arguments (tray, drawer, position), while the other
        // branch uses two (tray, position).
        arguments[1] = driveInfo.getDrawerLocation() >= 0 ? driveInfo.getDrawerLocation() : "-";
        arguments[2] = driveInfo.getPositionName();

        driveLocation = MessageFormat.format(Resource.getString("FIRMWARE_INVENTORY_WEMBLEY_DRIVE_AT"), arguments);
      }
      else
      {
        arguments[1] = driveInfo.getPositionName();

        driveLocation = MessageFormat.format(Resource.getString("FIRMWARE_INVENTORY_DRIVE_AT"), arguments);
      }

      arrDriveHolder[i][0] = new DocumentTableCell("   " + validateValue(driveLocation));
      arrDriveHolder[i][0].setCellAlignment(0);

      manufacturer = driveInfo.getManufacturer();

      arrDriveHolder[i][1] = new DocumentTableCell("   " + validateValue(manufacturer));
      arrDriveHolder[i][1].setCellAlignment(0);

      productId = driveInfo.getProductID();

      arrDriveHolder[i][2] = new DocumentTableCell("   " + validateValue(productId));
      arrDriveHolder[i][2].setCellAlignment(0);

      driveType = SamUtilities.driveTypeValueToLongFormatString(driveInfo.getPhyDriveType().getValue());
      arrDriveHolder[i][3] = new DocumentTableCell("   " + validateValue(driveType));
      arrDriveHolder[i][3].setCellAlignment(0);

      // The raw value of getUsableCapacity is written as a decimal string, with no scaling or unit
      // added.
      gb = Long.toString(driveInfo.getUsableCapacity());
      arrDriveHolder[i][4] = new DocumentTableCell("   " + validateValue(gb));
      arrDriveHolder[i][4].setCellAlignment(0);

      // get drive firmware version; drives of physical type 3 and Wembley drives take it from the ATA attributes
      if ((driveInfo.getPhyDriveTypeData().getPhyDriveType().getValue() != 3) && (ProfileUtil.isDriveInWembleyTray(driveInfo) == false))
      {
        fwVersion = driveInfo.getSoftwareVersion();
      }
      else
      {
        fwVersion = driveInfo.getPhyDriveTypeData().getSataDriveAttributes().getAtaDiskFwRevision();
      }

      arrDriveHolder[i][5] = new DocumentTableCell("   " + validateValue(fwVersion));
      arrDriveHolder[i][5].setCellAlignment(0);

      // Only drives whose media type value is 3 report an FPGA version; all others show
      // NOT_AVAILABLE.
      if (driveInfo.getDriveMediaType().getValue() == 3)
      {
        fpgaVersion = driveInfo.getFpgaVersion();
      }
      else
      {
        fpgaVersion = NOT_AVAILABLE;
      }

      arrDriveHolder[i][6] = new DocumentTableCell("   " + validateValue(fpgaVersion));
      arrDriveHolder[i][6].setCellAlignment(0);

      // This is the same condition as the firmware choice. For drives that are not type 3 and not
      // in a Wembley tray, both the interposer and package columns show NOT_AVAILABLE. For the
      // other drives, the interposer column takes the translator's product revision level and the
      // package column takes the software version.
      if ((driveInfo.getPhyDriveTypeData().getPhyDriveType().getValue() != 3) && (ProfileUtil.isDriveInWembleyTray(driveInfo) == false))
      {
        intVersion = NOT_AVAILABLE;
        arrDriveHolder[i][7] = new DocumentTableCell("   " + validateValue(intVersion));
        arrDriveHolder[i][7].setCellAlignment(0);

        arrDriveHolder[i][8] = new DocumentTableCell("   " + validateValue(intVersion));
        arrDriveHolder[i][8].setCellAlignment(0);
      }
      else
      {
        intVersion = driveInfo.getPhyDriveTypeData().getSataDriveAttributes().getTranslatorData().getProductRevLevel();
        arrDriveHolder[i][7] = new DocumentTableCell("   " + validateValue(intVersion));
        arrDriveHolder[i][7].setCellAlignment(0);

        packageVersion = driveInfo.getSoftwareVersion();
        arrDriveHolder[i][8] = new DocumentTableCell("   " + validateValue(packageVersion));
        arrDriveHolder[i][8].setCellAlignment(0);
      }

      // i advances once per set element, whether the drive was filled in or skipped.
      i++;
    }

    // The header row comes first, followed by the drive rows. For example, 1 header row plus 5
    // drives gives 6 rows.
    DocumentTableCell[][] mergedDriveArray = concatArrays(arrHeader, arrDriveHolder);
    if (documentWrapper instanceof TextDocumentWrapper)
    {
      ((TextDocumentWrapper)documentWrapper).setStartWithNewLine(false);
    }
    documentWrapper.addTable(mergedDriveArray, TABLE_WIDTHS_DRIVES, false);
  }

  /**
   * Add ESM inventory information
   */
  private void addESMInventory(DocumentWrapper documentWrapper)
  {
    EsmInfo[] esmInfoArray = null;
    boolean bESMInformationFound = false;

    Object[] arguments =
    {
    "", ""};
    String strEsmLocation = null;
    // When set, the ESM enclosure column shows each ESM's product id; otherwise it shows the
    // tray's enclosure type from getTrayType.
    boolean isCateraDrawerNVISaveEnabled = VariationFactory.isCateraManager();
    // Need to check if any of the trays contains a ESM to include the title "ESM" in the report
    TrayInfo[] trayInfoArray = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfos();
    // The loop stops at the first tray that has any ESM. If no tray has one, the method returns
    // before clearing the lists or writing anything.
    for (TrayInfo trayInfo : trayInfoArray)
    {
      if (m_StorageArrayFacade.getStorageArrayInfo().getEsmInfosForTray(trayInfo).length > 0)
      {
        bESMInformationFound = true;
        break;
      }
    }
    if (bESMInformationFound == false)
    {
      Trace.println(56, Level.INFO, "ESM Info not found.");
      return;
    }

    // Sort Trays before getting ESM info
    java.util.Arrays.sort(trayInfoArray, new Comparator<TrayInfo>(){
        @Override
        public int compare(TrayInfo t1, TrayInfo t2)
        {
          // Sorts by ascending tray id through subtraction; for example, trays 0 and 85 give -85,
          // so tray 0 is listed first.
          return t1.getTrayId() - t2.getTrayId();
        }
        });

    // The rows of the drive heading were already flushed, so they are dropped before the ESM
    // heading is built.
    m_Attributes.clear();
    m_Values.clear();

    // A shared empty cell in both columns adds a blank row above the ESM heading.
    DocumentTableCell oEmptySpaceItem = new DocumentTableCell();
    m_Attributes.add(oEmptySpaceItem);
    m_Values.add(oEmptySpaceItem);

    DocumentTableCell oItem = new DocumentTableCell();
    oItem.setText(Resource.getString("ESM"));
    oItem.setAttributes(1);
    m_Attributes.add(oItem);
    m_Values.add(new DocumentTableCell(" "));
    if (documentWrapper instanceof TextDocumentWrapper)
    {
      ((TextDocumentWrapper)documentWrapper).setStartWithNewLine(false);
    }
    // Flushes the blank row and the heading as a two-column table, ahead of the four-column ESM
    // grid.
    addTable(documentWrapper);

    DocumentTableCell[][] arrEsmHeader = new DocumentTableCell[1][4];

    arrEsmHeader[0][0] = new DocumentTableCell("   " + Resource.getString("ESM_LOCATION"));
    arrEsmHeader[0][0].setAttributes(1);

    arrEsmHeader[0][1] = new DocumentTableCell("   " + Resource.getString("ESM_ENCLOSURE_TYPE"));
    arrEsmHeader[0][1].setAttributes(1);

    arrEsmHeader[0][2] = new DocumentTableCell("   " + Resource.getString("ESM_FIRMWARE_VERSION"));
    arrEsmHeader[0][2].setAttributes(1);

    arrEsmHeader[0][3] = new DocumentTableCell("   " + Resource.getString("ESM_FACTORY_DEFAULTS_VERSION"));
    arrEsmHeader[0][3].setAttributes(1);

    // Starts as the header row alone; each tray's rows are appended to it in sorted tray order.
    DocumentTableCell[][] mergedArrayTemp = arrEsmHeader;

    for (TrayInfo trayInfo : trayInfoArray)
    {
      // A tray without ESMs gives a zero-length array, so concatArrays adds no rows for it.
      esmInfoArray = m_StorageArrayFacade.getStorageArrayInfo().getEsmInfosForTray(trayInfo);
      int i = 0; // ESM info record count
      DocumentTableCell[][] arrEsmHolder = new DocumentTableCell[esmInfoArray.length][4];

      String esmPackageVersion = null;
      String fwVersion = null;

      for (EsmInfo esmInfo : esmInfoArray)
      {
        arguments[0] = Integer.toString(trayInfo.getTrayId());
        arguments[1] = validateValue(esmInfo.getPositionName());
        // The location is formatted from the tray id and the position name; a blank position name
        // becomes NOT_AVAILABLE before it is formatted.
        strEsmLocation = MessageFormat.format(Resource.getString("FIRMWARE_INVENTORY_ESM_AT"), arguments);

        arrEsmHolder[i][0] = new DocumentTableCell("   " + strEsmLocation);
        arrEsmHolder[i][0].setCellAlignment(0);

        if (isCateraDrawerNVISaveEnabled)
        {
          arrEsmHolder[i][1] = new DocumentTableCell("   " + validateValue(esmInfo.getProductID()));
        }
        else
        {
          arrEsmHolder[i][1] = new DocumentTableCell("   " + validateValue(getTrayType(trayInfo)));
        }
        arrEsmHolder[i][1].setCellAlignment(0);

        esmPackageVersion = validateValue(esmInfo.getSoftwareVersion());
        arrEsmHolder[i][2] = new DocumentTableCell("   " + esmPackageVersion);
        arrEsmHolder[i][2].setCellAlignment(0);

        fwVersion = validateValue(esmInfo.getFactoryDefaultsVersionString());
        arrEsmHolder[i][3] = new DocumentTableCell("   " + fwVersion);
        arrEsmHolder[i][3].setCellAlignment(0);
        i++;
      }
      // Each concatenation allocates a new array holding the rows collected so far plus this
      // tray's rows.
      mergedArrayTemp = concatArrays(mergedArrayTemp, arrEsmHolder);
    }
    if (documentWrapper instanceof TextDocumentWrapper)
    {
      ((TextDocumentWrapper)documentWrapper).setStartWithNewLine(false);
    }
    documentWrapper.addTable(mergedArrayTemp, TABLE_WIDTHS_ESM, false);
  }

  /**
   * Add power supply inventory information
   */
  private void addPowerSupplyInventory(DocumentWrapper documentWrapper)
  {
    Object arguments[] =
    {
      "", ""
    };
    String locationInfo = null;

    Vector vecControllerInfos = new Vector();

    DocumentTableCell oItem = new DocumentTableCell();
    oItem.setText(Resource.getString("POWER_SUPPLIES"));
    oItem.setAttributes(1);
    m_Attributes.add(oItem);
    m_Values.add(new DocumentTableCell(" "));

    PowerSupplyInfo[] powerSupplyInfos = m_StorageArrayFacade.getStorageArrayInfo().getPowerSupplyInfos(); // Get the Power Supply Inventory information

    for (PowerSupplyInfo powerSupplyInfo : powerSupplyInfos)
    {
      // The tray id goes in as a boxed int, not a string, so MessageFormat applies its locale
      // number formatting to it.
      arguments[0] = powerSupplyInfo.getLocationInfo().getTrayInfo().getTrayId();
      arguments[1] = powerSupplyInfo.getPositionName();
      locationInfo = MessageFormat.format(Resource.getString("POWER_SUPPLY_TRAY_SLOT"), arguments);

      m_Attributes.add(new DocumentTableCell("   " + Resource.getString("POWER_SUPPLY_LOCATION")));
      m_Values.add(new DocumentTableCell(validateValue(locationInfo)));

      m_Attributes.add(new DocumentTableCell("   " + Resource.getString("POWER_SUPPLY_FIRMWARE_VERSION")));
      // The firmware revision is converted with SamUtilities.getString before the null or blank
      // check.
      m_Values.add(new DocumentTableCell(validateValue(SamUtilities.getString(powerSupplyInfo.getFirmwareRevision()))));
      DocumentTableCell spacerCell = new DocumentTableCell();
      m_Attributes.add(spacerCell);
      m_Values.add(spacerCell);
    }
  }

  /**
   * Adds an inventory of firmware versions of various components of the storage array to the given document wrapper.
   * 
   * @param documentWrapper encapsulates the document to which the firmware inventory needs to be added.
   */
  public void addFirmwareInventory(DocumentWrapper documentWrapper)
  {
    long controllerTime = 0;
    String strVersionLabel = null;
    String strVersionNumber = null;
    try
    {
      // Fresh lists are created on each call, so rows from a previous report are never carried
      // over.
      m_Attributes = new Vector();
      m_Values = new Vector();

      m_Attributes.clear();
      m_Values.clear();
      if (documentWrapper instanceof TextDocumentWrapper)
      {
        ((TextDocumentWrapper)documentWrapper).setStartWithNewLine(false);
      }
      DocumentTableCell oItem = new DocumentTableCell();
      oItem.setText(Resource.getString("SANTRICITY_NAME"));
      oItem.setAttributes(1);
      m_Attributes.add(oItem);
      m_Values.add(new DocumentTableCell(" "));

      // The flag picks both the label resource and where the version number comes from: the global
      // top-level application property or VersionStamp.
      if (m_IsNonVersionedCall == true)
      {
        strVersionLabel = Resource.getString("SANTRICITY_EMW_VERSION");
      }
      else
      {
        strVersionLabel = Resource.getString("SANTRICITY_AMW_VERSION");
      }

      m_Attributes.add(new DocumentTableCell("   " + strVersionLabel));

      if (m_IsNonVersionedCall == true)
      {
        strVersionNumber = GlobalProperties.getGlobalPropertyString(GlobalProperties.TOP_LEVEL_APP_VERSION);
      }
      else
      {
        strVersionNumber = VersionStamp.getVersion();
      }

      m_Values.add(new DocumentTableCell(validateValue(strVersionNumber)));

      m_Attributes.add(new DocumentTableCell("   " + Resource.getString("FIRMWARE_INVENTORY_REPORT_DATE")));
      // The controller time is multiplied by 1000 because Date takes milliseconds; a value of 1000
      // becomes 1,000,000 ms.
      controllerTime = SamUtilities.getAnyControllerTime(m_StorageArrayFacade);
      m_Values.add(new DocumentTableCell(new Date(controllerTime * 1000).toString()));

      DocumentTableCell spacerCell = new DocumentTableCell();
      m_Attributes.add(spacerCell);
      m_Values.add(spacerCell);

      // These three sections only append to the lists; nothing reaches the document until the
      // addTable call below.
      addStorageArrayInventory(documentWrapper);

      addControllerInventory(documentWrapper);

      addPowerSupplyInventory(documentWrapper);

      // Add attribute/name value pairs for capturing summary information.
      addTable(documentWrapper);

      // The drive and ESM sections clear the lists, so they must run after the summary table has
      // been flushed, or those rows would be lost.
      addDriveInventory(documentWrapper);

      addESMInventory(documentWrapper);

    }
    catch (Exception e)
    {
      // Any exception ends the report at that point: the remaining sections are skipped, and the
      // error is traced with its stack trace instead of being rethrown.
      Trace.println(79, Level.SEVERE, "addFirmwareInventory failed with unknown error");
      Trace.printStackTrace(79, Level.SEVERE, e);
    }
  }

  /**
   * Validates the given value and returns the appropriate value which can be rendered onto the document.
   * 
   * @param strValue the value that needs to be validated.
   * @return {NOT_AVAILABLE} if the given value is either null or blank, otherwise the given value.
   */
  private String validateValue(String strValue)
  {
    String strAssociatedValue = strValue;
    // Whitespace-only input such as "  " becomes NOT_AVAILABLE, while a value with content such as
    // " 1.2 " is returned untrimmed.
    if (strValue == null || strValue.trim().length() == 0)
    {
      strAssociatedValue = NOT_AVAILABLE;
    }
    return strAssociatedValue;
  }

  /**
   * Renders the given attributes and values collection to a table and the same will then be added to the given document wrapper.
   * 
   * @param documentWrapper encapsulates the document to which the given collection needs to be added.
   */
  private void addTable(DocumentWrapper documentWrapper)
  {
    DocumentTableCell oAttribute = null;
    DocumentTableCell oValue = null;

    // The row count comes from m_Attributes. m_Values must hold at least as many entries, or
    // get(i) on the Vector throws. The lists are not cleared here; the section methods that need
    // it do so.
    DocumentTableCell[][] twoDimArr = new DocumentTableCell[m_Attributes.size()][2];
    for (int i = 0; i < m_Attributes.size(); i++)
    {
      oAttribute = (DocumentTableCell)m_Attributes.get(i);
      twoDimArr[i][ATTRIBUTE_COLUMN] = oAttribute;
      oValue = (DocumentTableCell)m_Values.get(i);
      twoDimArr[i][VALUE_COLUMN] = oValue;
    }

    documentWrapper.addTable(twoDimArr, ATTRIBUTE_VALUE_COLUMN_WIDTHS, false);
  }

  /**
   * Returns the concatenated array of the given two arrays.
   * 
   * @param x the first array whose components will have the lowest index in the returned array.
   * @param y the second array whose components will have the highest index in the returned array.
   * @return the combined array of the given two arrays.
   */
  private static DocumentTableCell[][] concatArrays(DocumentTableCell[][] x, DocumentTableCell[][] y)
  {
    // Only row references are copied, so each row keeps its own length (9 for drives, 4 for ESMs).
    // The inner length 2 given here only sizes rows that are replaced at once.
    DocumentTableCell[][] resultArray = new DocumentTableCell[x.length + y.length][2];
    System.arraycopy(x, 0, resultArray, 0, x.length);
    System.arraycopy(y, 0, resultArray, x.length, y.length);
    return resultArray;
  }

  /**
   * This method returns the type of the tray's enclosure based on the given tray type.
   * 
   * @param base the tray for which the type of its enclosure needs to be determined.
   * @return a short name that properly identifies the tray's enclosure type.
   */
  private static String getTrayType(TrayInfo base)
  {
    String type = null;
    // Values with no case, such as 0, 1, 7, 14, 15, 21, 22 or anything above 23, fall to the
    // default and show NOT_AVAILABLE.
    switch (base.getType().getValue())
    {
      case 2:
        type = Resource.getString("TRAY_TYPE_SYM2000");
        break;
      case 3:
        type = Resource.getString("TRAY_TYPE_SYM2772");
        break;
      case 4:
        type = Resource.getString("TRAY_TYPE_PCIRAID");
        break;
      case 5:
        type = Resource.getString("TRAY_TYPE_GENERIC");
        break;
      case 6:
        type = Resource.getString("TRAY_TYPE_SYM2200");
        break;
      case 8:
        type = Resource.getString("TRAY_TYPE_SYM2882");
        break;
      case 9:
        type = Resource.getString("TRAY_TYPE_SYM1500");
        break;
      case 10:
        type = Resource.getString("TRAY_TYPE_FC4600");
        break;
      case 11:
        type = Resource.getString("TRAY_TYPE_SS3600");
        break;
      case 12:
        type = Resource.getString("TRAY_TYPE_MD1000");
        break;
      case 13:
        type = Resource.getString("TRAY_TYPE_MD3000");
        break;
      case 16:
        type = Resource.getString("TRAY_TYPE_FC6900");
        break;
      case 17:
        type = Resource.getString("TRAY_TYPE_MD1200");
        break;
      case 18:
        type = Resource.getString("TRAY_TYPE_MD1220");
        break;
      case 19:
        type = Resource.getString("TRAY_TYPE_DE1600");
        break;
      case 20:
        type = Resource.getString("TRAY_TYPE_DE5600");
        break;
      case 23:
        type = Resource.getString("TRAY_TYPE_DE6600");
        break;
      default:
        type = NOT_AVAILABLE;
    }
    return type;
  }
}
