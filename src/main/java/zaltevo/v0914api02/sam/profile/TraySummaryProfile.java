package zaltevo.v0914api02.sam.profile;

import zaltevo.v0914api02.sam.jal.BatteryInfo;
import zaltevo.v0914api02.sam.jal.ControllerInfo;
import zaltevo.v0914api02.sam.jal.EsmInfo;
import zaltevo.v0914api02.sam.jal.FanInfo;
import zaltevo.v0914api02.sam.jal.GbicInfo;
import zaltevo.v0914api02.sam.jal.InterconnectCRUInfo;
import zaltevo.v0914api02.sam.jal.JALUtil;
import zaltevo.v0914api02.sam.jal.MinihubInfo;
import zaltevo.v0914api02.sam.jal.PowerSupplyInfo;
import zaltevo.v0914api02.sam.jal.SfpInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.SupportCRUInfo;
import zaltevo.v0914api02.sam.jal.ThermalSensorInfo;
import zaltevo.v0914api02.sam.jal.TrayInfo;
import zaltevo.v0914api02.sam.jal.UpsInfo;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;
import zaltevo.v0914api02.symbol.IOInterfaceTypeData;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;

/**
 * An overview of profiles for components of a StorageArray tray. The
 * TraySummaryProfile can contain BatteryProfiles, FanProfiles, GbicProfiles,
 * PowerSupplyProfiles, SfpProfiles, and ThermalSensorProfiles.
 * 
 * @see TrayComponentProfile
 */
public class TraySummaryProfile implements TrayComponentProfile, ActionListener {

  // ---- Constants ----

  private final static int BOLD = 1;

  private final static int NUMBER_COLUMNS = 2;

  private final static int[] COLUMN_WIDTHS = { 40, 60 };

  // ---- Instance Properties ----

  /**
   * TrayInfo that contains all of the information about this tray's various
   * components.
   */
  private TrayInfo m_TrayInfo;

  /**
   * Vector containing TrayComponentProfiles for each of the components in
   * m_TrayInfo.
   */
  private Vector m_SubComponents;

  /** StorageArrayInfo containing m_TrayInfo. */
  private StorageArrayInfo m_StorageArrayInfo;

  /** StorageArrayFacade containing m_StorageArrayInfo. */
  private StorageArrayFacade m_StorageArrayFacade;

  /** Parent Window. */
  private Window m_Parent;

  /** Icon representing the overall status of all components. */
  private Icon m_TreeIcon;

  /**
   * Tooltip text suitable for use with the Swing component method
   * setToolTipText().
   */
  private String m_ToolTip;

  // ---- Constructors ----

  /**
   * Constructs a TraySummaryProfile from a TrayInfo and a StorageArrayFacade.
   * 
   * @param tray
   *            - TrayInfo to generate a tree from
   * @param facade
   *            - Facade that contains the tray
   */
  public TraySummaryProfile(TrayInfo tray, StorageArrayFacade facade) {
    // Cache arguments
    m_TrayInfo = tray;
    m_StorageArrayFacade = facade;
    m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
  }

  /**
   * Constructs a TraySummaryProfile from a TrayInfo and a StorageArrayFacade.
   * <p>
   * The window parameter should be the Window that is to be considered the
   * parent of any windows created by the TraySummaryProfile.
   * 
   * @param tray
   *            - TrayInfo to generate a tree from
   * @param facade
   *            - StorageArrayFacade that contains m_StorageArrayInfo
   * @param parent
   *            - Window to use as a parent
   */
  public TraySummaryProfile(TrayInfo tray, StorageArrayFacade facade, Window parent) {
    m_TrayInfo = tray;
    m_StorageArrayFacade = facade;
    m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    m_Parent = parent;
  }

  // ---- TrayComponent Implementation ----

  /**
   * Add a representation of the tray and all of its components to a
   * DocumentWrapper.
   * 
   * @param doc
   *            - DocumentWrapper
   */
  public void addReport(DocumentWrapper doc) {
    // Include tray information, including information about sub-components
    doc.incrementFontSize();
    doc.addText(m_TrayInfo.getTypeString());
    doc.addText(" ");
    doc.addTextLine(getDescription());
    doc.addNewLine();

    doc.decrementFontSize();

    doc.indent();

    if (m_TrayInfo.getDrvMHSpeedMismatch()) {
      doc.addIcon(ProfileResource.getIconURL(getClass(), "ICON_MINI_HUB_DATA_RATE_MISMATCH"));

      doc.addTextLine(ProfileResource.getString("MINIHUB_DATARATE_MISMATCH"), BOLD);
    }

    if (m_TrayInfo.getUncertifiedTray()) {
      doc.addIcon(ProfileResource.getIconURL(getClass(), "ICON_UNCERTIFIED_DRIVE_TRAY"));
      doc.addTextLine(ProfileResource.getString("UNCERTIFIED_DRIVE_TRAY"), BOLD);
    }

    doc.addTable(getTrayTable(), COLUMN_WIDTHS);
    doc.addNewLine();

    Iterator itr = getSupportedSubProfiles().iterator();

    while (itr.hasNext()) {
      TrayComponentProfile subProfile = (TrayComponentProfile) itr.next();
      subProfile.addReport(doc);
      doc.addNewLine();

      Iterator subItr = subProfile.getSupportedSubProfiles().iterator();

      while (subItr.hasNext()) {
        doc.indent();

        TrayComponentProfile subSubProfile = (TrayComponentProfile) subItr.next();
        subSubProfile.addReport(doc);
        doc.addNewLine();

        doc.unindent();
      }
    }

    doc.unindent();
  }

  /**
   * Add a "bulleted" representation of the tray represented by this
   * TrayComponentProfile to a DocumentWrapper.
   * 
   * @param doc
   *            - DocumentWrapper
   */
  public void addBulletReport(DocumentWrapper doc) {
    addReport(doc);
  }

  /**
   * Add a "bulleted" representation of the tray represented by this
   * TrayComponentProfile to a DocumentWrapper. The Link should be used for any
   * hyperlinks created.
   * 
   * @param doc
   *            - DocumentWrapper
   * @param link
   *            - ActionListener to use for hyperlinks
   */
  public void addBulletReport(DocumentWrapper doc, ActionListener link) {
    addReport(doc);
  }

  /**
   * Get an icon suitable for use as a JTree node.
   * 
   * @return Icon
   */
  public Icon getTreeIcon() {
    if (m_TreeIcon == null) {
      initialize();
    }

    return m_TreeIcon;
  }

  /**
   * Get a short description of a tray and its components, suitable for use as a
   * JTree node label.
   * 
   * @return String representing this TrayComponentProfile.
   */
  public String getDescription() {
    return ProfileResource.getString("OVERALL_COMPONENT_INFORMATION");
  }

  /**
   * Get a list of TrayComponentProfiles contained in this tray. The resulting
   * array may, themselves, contain TrayComponentProfiles.
   * 
   * @return list of sub-profiles
   */
  public Vector getSupportedSubProfiles() {
    // To initialize the list, start with the list of different components
    BatteryInfo[] batteries = m_StorageArrayInfo.getBatteryInfosForTray(m_TrayInfo);
    Vector altBatteryVector = new Vector();
    EsmInfo[] esms = m_StorageArrayInfo.getEsmInfosForTray(m_TrayInfo);
    FanInfo[] fans = m_StorageArrayInfo.getFanInfosForTray(m_TrayInfo);
    GbicInfo[] gbics = m_StorageArrayInfo.getGbicInfosForTray(m_TrayInfo);
    MinihubInfo[] hostMinihubs = m_StorageArrayInfo.getHostSideMinihubInfosForTray(m_TrayInfo);
    MinihubInfo[] driveMinihubs = m_StorageArrayInfo.getDriveSideMinihubInfosForTray(m_TrayInfo);
    PowerSupplyInfo[] powerSupplies = m_StorageArrayInfo.getPowerSupplyInfosForTray(m_TrayInfo);
    SfpInfo[] sfps = m_StorageArrayInfo.getSfpInfosForTray(m_TrayInfo);
    ThermalSensorInfo[] sensors = m_StorageArrayInfo.getThermalSensorInfosForTray(m_TrayInfo);
    UpsInfo[] upsInfos = m_StorageArrayInfo.getUpsInfosForTray(m_TrayInfo);

    InterconnectCRUInfo[] InterconnectCRUs = m_StorageArrayInfo.getInterconnectCRUInfosForTray(m_TrayInfo);

    SupportCRUInfo[] SupportCRUs = m_StorageArrayInfo.getSupportCRUInfosForTray(m_TrayInfo);

    if (m_SubComponents == null) {
      m_SubComponents = new Vector();

      if (InterconnectCRUs.length > 0) {
        // Add an InterConnect CRUProfile
        InterconnectCRUProfile profile = new InterconnectCRUProfile(InterconnectCRUs, m_TrayInfo, m_StorageArrayFacade, m_Parent);

        m_SubComponents.add(profile);

        profile.addResetButtonListener(this);
      }

      if (m_TrayInfo.getType().getValue() != 9 && batteries.length > 0) {
        if (!m_StorageArrayInfo.isBatteryPartOfConfig()) {
          for (int i = 0; i < batteries.length; i++) {
            // Skip batteries that are not part of the configuration,
            // collect the rest for the BatteryProfile
            if (batteries[i].getStatus().getValue() != 7) {
              altBatteryVector.add(batteries[i]);
            }
          }

          if (altBatteryVector.size() > 0) {
            BatteryInfo[] altBatteries = new BatteryInfo[altBatteryVector.size()];

            altBatteryVector.copyInto(altBatteries);

            BatteryProfile profile = new BatteryProfile(altBatteries, m_TrayInfo, m_StorageArrayFacade, m_Parent);

            m_SubComponents.add(profile);

            profile.addResetButtonListener(this);
          }
        }
        else {
          // Add a BatteryProfile
          BatteryProfile profile = new BatteryProfile(batteries, m_TrayInfo, m_StorageArrayFacade, m_Parent);

          m_SubComponents.add(profile);

          profile.addResetButtonListener(this);
        }

      }

      if (esms.length > 0) {
        // Add an EsmProfile
        m_SubComponents.add(new EsmProfile(esms, m_TrayInfo));
      }

      if (fans.length > 0 && m_TrayInfo.getType().getValue() != 9) {
        // Fans are not displayed for ESM trays
        // Add a FanProfile
        m_SubComponents.add(new FanProfile(fans, m_TrayInfo));
      }

      if (gbics.length > 0) {
        // Add a GbicProfile
        m_SubComponents.add(new GbicProfile(gbics, m_StorageArrayFacade));
      }

      if (hostMinihubs.length > 0 || driveMinihubs.length > 0) {
        m_SubComponents.add(new MinihubProfile(hostMinihubs, driveMinihubs, m_StorageArrayFacade));

      }

      if (powerSupplies.length > 0 && m_TrayInfo.getType().getValue() != 9) {
        // Add a PowerSupplyProfile
        m_SubComponents.add(new PowerSupplyProfile(powerSupplies, m_TrayInfo));
      }

      if (sfps.length > 0) {
        // Add an SfpProfile
        m_SubComponents.add(new SfpProfile(sfps, m_StorageArrayFacade));
      }

      if (SupportCRUs.length > 0) {
        // Add a SupportCRUProfile
        m_SubComponents.add(new SupportCRUProfile(SupportCRUs, m_TrayInfo, m_StorageArrayFacade));

      }

      if (sensors.length > 0) {
        // Add a ThermalSensorProfile
        m_SubComponents.add(new ThermalSensorProfile(sensors));
      }

      if (upsInfos.length > 0) {
        // Add a UpsProfile
        m_SubComponents.add(new UpsProfile(upsInfos));
      }
    }

    return m_SubComponents;
  }

  /**
   * Get the tool tip text suitable for use with JTree.setToolTipText().
   * 
   * @return text representing the state of this object
   */
  public String getToolTip() {
    if (m_ToolTip == null) {
      initialize();
    }

    return m_ToolTip;
  }

  /**
   * Whether or not all components in this profile are optimal.
   * 
   * @return true if all components are optimal, false otherwise
   */
  public boolean allComponentsAreOptimal() {
    boolean value = true;
    Iterator itr = getSupportedSubProfiles().iterator();

    while (itr.hasNext() && value) {
      TrayComponentProfile subProfile = (TrayComponentProfile) itr.next();
      value = value && subProfile.allComponentsAreOptimal();
    }

    return value;
  }

  // ---- Listener Implementation ----

  /**
   * When a subprofile notifies us of a reset, we reinitialize the member
   * data.
   * 
   * @param event
   *            - ActionEvent
   */
  public void actionPerformed(ActionEvent event) {
    initialize();
  }

  // ---- Helper methods ----

  /**
   * Initialize #m_ToolTip and #m_TreeIcon from the data contained in the
   * m_TrayInfo.
   */
  private void initialize() {
    boolean optimal = allComponentsAreOptimal();

    if (optimal) {
      m_ToolTip = ProfileResource.getString("TOOLTIP_ALL_TRAY_COMPONENTS_OPTIMAL");

    }
    else {
      m_ToolTip = ProfileResource.getString("TOOLTIP_TRAY_COMPONENT_NEEDS_ATTENTION");
    }

    switch (m_TrayInfo.getType().getValue()) {
      case 1:
      case 7:
      case 9:
        if (optimal) {
          m_TreeIcon = ProfileResource.getIcon(getClass(), "CONTROLLER_TRAY_OPT_TREENODE");

        }
        else {
          m_TreeIcon = ProfileResource.getIcon(getClass(), "CONTROLLER_TRAY_FAILED_TREENODE");
        }
        break;

      case 3:
      case 8:
        if (optimal) {
          m_TreeIcon = ProfileResource.getIcon(getClass(), "COMBO_TRAY_OPT_TREENODE");

        }
        else {
          m_TreeIcon = ProfileResource.getIcon(getClass(), "COMBO_TRAY_FAILED_TREENODE");
        }
        break;

      default:
        if (optimal) {
          m_TreeIcon = ProfileResource.getIcon(getClass(), "DRIVE_TRAY_OPT_TREENODE");

        }
        else {
          m_TreeIcon = ProfileResource.getIcon(getClass(), "DRIVE_TRAY_FAILED_TREENODE");
        }
        break;
    }
  }

  /**
   * Checks whether or not the drive-side interface type is Fibre Channel.
   * 
   * @return whether or not the drive-side interface type is Fibre Channel
   */
  private boolean containsFibreChannelDrives() {
    boolean value = false;
    ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();

    if (m_TrayInfo.getNumDriveSlots() != 0) {
      for (int i = 0; i < controllers.length; i++) {
        IOInterfaceTypeData[] ios = controllers[i].getDriveInterfaces();

        if (ios.length > 0 && ios[0].getInterfaceType().getValue() == 2) {
          value = true;

          return value;
        }
      }
    }

    return value;
  }

  private DocumentTableCell[][] getTrayTable() {

    Object[] args = new Object[1];

    String notAvailable = ProfileResource.getString("NOT_AVAILABLE");

    Vector labels = new Vector();

    Vector values = new Vector();

    DocumentTableCell pathRedundancyCell = null;

    String technologyType = null;

    String serialNumber = null;

    String partNumber = null;

    String vendorName = null;

    String manufacturerDate = null;

    String idConflict = null;

    serialNumber = JALUtil.isValidString(m_TrayInfo.getSerialNumber()) ? m_TrayInfo.getSerialNumber() : notAvailable;

    partNumber = JALUtil.isValidString(m_TrayInfo.getPartNumber()) ? m_TrayInfo.getPartNumber() : notAvailable;

    vendorName = JALUtil.isValidString(m_TrayInfo.getVendorName()) ? m_TrayInfo.getVendorName() : notAvailable;

    manufacturerDate = m_TrayInfo.getManufacturerDateString();

    // Get tray technology type.
    if (m_TrayInfo.getNumDriveSlots() > 0) {
      technologyType = m_TrayInfo.getTechnologyTypeString();

    }

    // If drive side is Fibre Channel then get path redundancy status.
    if (containsFibreChannelDrives()) {
      if (m_TrayInfo.getNonRedundantAccess()) {
        pathRedundancyCell = new DocumentTableCell(ProfileResource.getString("PATH_REDUNDANCY_LOST"));

        pathRedundancyCell.setIconURL(ProfileResource.getIconURL(getClass(), "ICON_PATH_REDUNDANCY_LOST"));
        pathRedundancyCell.setAttributes(BOLD);
      }
      else {
        pathRedundancyCell = new DocumentTableCell(ProfileResource.getString("OK"));

        pathRedundancyCell.setIconURL(ProfileResource.getIconURL(getClass(), "ICON_OPTIMAL"));
        pathRedundancyCell.setAttributes(BOLD);
      }
    }

    // If conflicting tray id then display the tray id in table.

    if (m_TrayInfo.getTrayIDConflict()) {
      args[0] = new Integer(m_TrayInfo.getTrayId());
      idConflict = MessageFormat.format(ProfileResource.getString("CONFLICTING_ID"), args);

    }

    // Add path redundancy
    if (pathRedundancyCell != null) {
      DocumentTableCell labelCell = new DocumentTableCell(ProfileResource.getString("TRAY_PATH_REDUNDANCY"));
      labelCell.setAttributes(BOLD);

      labels.add(labelCell);
      values.add(pathRedundancyCell);
    }

    // Add drive technology type.
    if (technologyType != null) {

      labels.add(new DocumentTableCell(ProfileResource.getString("TRAY_TECHNOLOGY_TYPE")));
      DocumentTableCell technologyTypeCell = new DocumentTableCell(technologyType);
      technologyTypeCell.setIconURL(getDriveTechnologyTypeURL());
      values.add(technologyTypeCell);

    }

    // Add part number, serial number, vendor, and date of manufacture.
    // don't show this stuff if this is an ESM
    if (m_TrayInfo.getType().getValue() != 9) {
      labels.add(new DocumentTableCell(ProfileResource.getString("PART_NUMBER")));

      values.add(new DocumentTableCell(partNumber));

      labels.add(new DocumentTableCell(ProfileResource.getString("SERIAL_NUMBER")));

      values.add(new DocumentTableCell(serialNumber));

      labels.add(new DocumentTableCell(ProfileResource.getString("VENDOR")));

      values.add(new DocumentTableCell(vendorName));

      labels.add(new DocumentTableCell(ProfileResource.getString("DATE_OF_MANUFACTURE")));

      values.add(new DocumentTableCell(manufacturerDate));
    }

    if (idConflict != null) {
      labels.add(new DocumentTableCell(ProfileResource.getString("TRAY_ID_CONFLICT")));
      values.add(new DocumentTableCell(idConflict));
    }

    // Create a table array of Cells.
    DocumentTableCell tableData[][] = new DocumentTableCell[values.size()][NUMBER_COLUMNS];

    // Transfer tray attributes to table columns.
    for (int i = 0; i < values.size(); i++) {
      tableData[i][0] = (DocumentTableCell) labels.get(i);
      tableData[i][1] = (DocumentTableCell) values.get(i);
    }

    return tableData;

  }

  /**
   * Get the icon URL for the tray's drive technology type.
   * 
   * @return icon URL, or null if the technology type has no icon
   */
  private URL getDriveTechnologyTypeURL() {
    URL url = null;

    switch (m_TrayInfo.getTrayTechnologyType().getValue()) {

      case 2:
        url = ProfileResource.getIconURL(getClass(), "ICON_DRIVE_FIBRE");
        break;
      case 3:
        url = ProfileResource.getIconURL(getClass(), "ICON_DRIVE_SATA");
        break;
      case 4:
        url = ProfileResource.getIconURL(getClass(), "ICON_DRIVE_PATA");
        break;

    }

    return url;
  }

} // End class TraySummaryProfile
