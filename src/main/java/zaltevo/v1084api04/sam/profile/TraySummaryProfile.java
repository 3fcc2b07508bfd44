/*
 * Builds the summary profile for one tray. It collects the tray's per-component infos from a
 * storage-array snapshot, wraps them in child component profiles, and derives a tooltip and tree
 * icon from whether every child reports optimal. It also renders a two-column label/value table of
 * tray properties. getAggregateComponentProfiles builds the child list once and caches it in
 * m_SubComponents. allComponentsAreOptimal walks that list, and initialize turns its result into
 * m_ToolTip and m_TreeIcon, first lazily from the getters and again whenever a child reset button
 * fires actionPerformed. getTableFor refills the shared m_TechnologyURL before reading it.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.AlarmInfo;
import zaltevo.v1084api04.sam.jal.BatteryInfo;
import zaltevo.v1084api04.sam.jal.DrawerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.FanInfo;
import zaltevo.v1084api04.sam.jal.GbicInfo;
import zaltevo.v1084api04.sam.jal.InterconnectCRUInfo;
import zaltevo.v1084api04.sam.jal.MinihubInfo;
import zaltevo.v1084api04.sam.jal.PowerSupplyInfo;
import zaltevo.v1084api04.sam.jal.SfpInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.SupportCRUInfo;
import zaltevo.v1084api04.sam.jal.ThermalSensorInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.jal.UpsInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.symbol.PhysicalDriveType;
import zaltevo.v1084api04.symbol.TrayAttribute;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class TraySummaryProfile
  extends TrayComponentProfile
  implements ActionListener
{
  private static final int BOLD = 1;
  /**
   * Width of the table from getTableFor: column 0 holds the label cells and column 1 the value
   * cells.
   */
  private static final int NUMBER_COLUMNS = 2;
  
  private TrayInfo m_TrayInfo;
  /**
   * Null until the first getAggregateComponentProfiles call; from then on it is the cached child
   * profile list and is not rebuilt.
   */
  private Vector m_SubComponents;
  private StorageArrayInfo m_StorageArrayInfo;
  private StorageArrayFacade m_StorageArrayFacade;
  /**
   * Stays null when the two-argument constructor is used; it is passed on only to the interconnect
   * and battery child profiles.
   */
  private Window m_Parent;
  
  /**
   * Set only by initialize; null means the icon has not been computed yet.
   */
  private Icon m_TreeIcon;
  
  private String m_ToolTip;
  
  /**
   * Cleared and refilled by getDriveTechnologyTypeURL on each table build. It holds at most one
   * icon URL per drive technology, in the fixed order fibre, SATA, PATA, SAS.
   */
  Vector m_TechnologyURL;
  
  public TraySummaryProfile(TrayInfo trayInfo, StorageArrayFacade storageArrayFacade)
  {
    m_TechnologyURL = new Vector();
    
    m_TrayInfo = trayInfo;
    m_StorageArrayFacade = storageArrayFacade;
    
    // storageArrayFacade must be non-null here. The info is read once, and every later per-tray
    // query in this class goes through this snapshot.
    m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
  }
  
  public TraySummaryProfile(TrayInfo trayInfo, StorageArrayFacade storageArrayFacade, Window parent)
  {
    m_TechnologyURL = new Vector();
    
    m_TrayInfo = trayInfo;
    m_StorageArrayFacade = storageArrayFacade;
    
    m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    
    m_Parent = parent;
  }
  
  /**
   * Appends up to two warnings after the base header, each as an icon followed by a text line with
   * attribute 1. The drive/minihub speed mismatch warning comes first, then the uncertified tray
   * warning.
   */
  protected void addBulletReportHeader(DocumentWrapper wrapper)
  {
    super.addBulletReportHeader(wrapper);
    if (m_TrayInfo.getDrvMHSpeedMismatch())
    {
      wrapper.addIcon(Resource.getIconURL("ICON_MINI_HUB_DATA_RATE_MISMATCH"));
      wrapper.addTextLine(Resource.getString("MINIHUB_DATARATE_MISMATCH"), 1);
    }
    if (m_TrayInfo.getUncertifiedTray())
    {
      wrapper.addIcon(Resource.getIconURL("ICON_UNCERTIFIED_DRIVE_TRAY"));
      wrapper.addTextLine(Resource.getString("UNCERTIFIED_DRIVE_TRAY"), 1);
    }
  }
  
  /**
   * The first call runs initialize; later calls return the cached icon until actionPerformed
   * recomputes it.
   */
  public Icon getTreeIcon()
  {
    if (m_TreeIcon == null) {
      initialize();
    }
    return m_TreeIcon;
  }
  
  public String getDescription()
  {
    return Resource.getString("OVERALL_COMPONENT_INFORMATION");
  }
  
  public Vector getAggregateComponentProfiles()
  {
    InterconnectCRUInfo[] interconnectCRUInfos = null;
    SupportCRUInfo[] supportCRUInfos = null;
    
    // These lookups run on every call, but their results are used only when the cache below is
    // still empty. The .length checks assume each returned array is non-null.
    BatteryInfo[] batteryInfos = m_StorageArrayInfo.getBatteryInfosForTray(m_TrayInfo);
    BatteryInfo[] presentBatteryInfos = null;
    Vector presentBatteries = new Vector();
    EsmInfo[] esmInfos = m_StorageArrayInfo.getEsmInfosForTray(m_TrayInfo);
    FanInfo[] fanInfos = m_StorageArrayInfo.getFanInfosForTray(m_TrayInfo);
    GbicInfo[] gbicInfos = m_StorageArrayInfo.getGbicInfosForTray(m_TrayInfo);
    MinihubInfo[] hostSideMinihubInfos = m_StorageArrayInfo.getHostSideMinihubInfosForTray(m_TrayInfo);
    MinihubInfo[] driveSideMinihubInfos = m_StorageArrayInfo.getDriveSideMinihubInfosForTray(m_TrayInfo);
    PowerSupplyInfo[] powerSupplyInfos = m_StorageArrayInfo.getPowerSupplyInfosForTray(m_TrayInfo);
    SfpInfo[] sfpInfos = m_StorageArrayInfo.getSfpInfosForTray(m_TrayInfo);
    ThermalSensorInfo[] thermalSensorInfos = m_StorageArrayInfo.getThermalSensorInfosForTray(m_TrayInfo);
    UpsInfo[] upsInfos = m_StorageArrayInfo.getUpsInfosForTray(m_TrayInfo);
    interconnectCRUInfos = m_StorageArrayInfo.getInterconnectCRUInfosForTray(m_TrayInfo);
    supportCRUInfos = m_StorageArrayInfo.getSupportCRUInfosForTray(m_TrayInfo);
    DrawerInfo[] drawerInfos = m_StorageArrayInfo.getDrawerInfosForParent(m_TrayInfo);
    
    // The list is built only once, so components reported by the snapshot after the first call do
    // not appear. The order of the adds below fixes the child order.
    if (m_SubComponents == null)
    {
      m_SubComponents = new Vector();
      TrayComponentProfile profile;
      // This profile registers itself as the reset listener, so a reset on the child reruns
      // initialize and refreshes the tooltip and icon.
      if (interconnectCRUInfos.length > 0)
      {
        profile = new InterconnectCRUProfile(interconnectCRUInfos, m_TrayInfo, m_StorageArrayFacade, m_Parent);
        m_SubComponents.add(profile);
        
        ((InterconnectCRUProfile)profile).addResetButtonListener(this);
      }
      // Trays of type 9 or 15 get no battery profile at all, whatever the battery count.
      if ((m_TrayInfo.getType().getValue() != 9) && (m_TrayInfo.getType().getValue() != 15))
      {
        if (batteryInfos.length > 0) {
          // When batteries are part of the configuration, every battery is shown. Otherwise the
          // filtered copy is used: for example, three batteries with one at status 7 give a
          // two-element array.
          if (m_StorageArrayInfo.isBatteryPartOfConfig())
          {
            profile = new BatteryProfile(batteryInfos, m_TrayInfo, m_StorageArrayFacade, m_Parent);
            m_SubComponents.add(profile);
            
            ((BatteryProfile)profile).addResetButtonListener(this);
          }
          else
          {
            // Leave out batteries whose status value is 7
            for (int batteryIndex = 0; batteryIndex < batteryInfos.length; batteryIndex++) {
              if (batteryInfos[batteryIndex].getStatus().getValue() != 7)
              {
                presentBatteries.add(batteryInfos[batteryIndex]);
              }
            }
            
            // If every battery was filtered out, no battery profile is added.
            if (presentBatteries.size() > 0)
            {
              presentBatteryInfos = new BatteryInfo[presentBatteries.size()];
              
              presentBatteries.copyInto(presentBatteryInfos);
              
              profile = new BatteryProfile(presentBatteryInfos, m_TrayInfo, m_StorageArrayFacade, m_Parent);
              m_SubComponents.add(profile);
              
              ((BatteryProfile)profile).addResetButtonListener(this);
            }
          }
        }
      }
      if (esmInfos.length > 0) {
        m_SubComponents.add(new EsmProfile(esmInfos, m_TrayInfo));
      }
      // Only the first fan's CRU type is checked. A tray of type 10 whose first fan has CRU type 1
      // gets no fan profile, even if later fans have type 2. Tray types 16 and 23 always get one
      // when fans exist.
      if ((fanInfos.length > 0) && ((fanInfos[0].getRtrAttributes().getCruType().getValue() == 2) || (m_TrayInfo.getType().getValue() == 16) || (m_TrayInfo.getType().getValue() == 23))) {
        m_SubComponents.add(new FanProfile(fanInfos, m_TrayInfo, m_StorageArrayInfo));
      }
      if (gbicInfos.length > 0) {
        m_SubComponents.add(new GbicProfile(gbicInfos, m_StorageArrayFacade));
      }
      // Uses the same rule as fans: the first supply's CRU type must be 2, or the tray type must
      // be 16 or 23.
      if ((powerSupplyInfos.length > 0) && ((powerSupplyInfos[0].getRtrAttributes().getCruType().getValue() == 2) || (m_TrayInfo.getType().getValue() == 16) || (m_TrayInfo.getType().getValue() == 23))) {
        m_SubComponents.add(new PowerSupplyProfile(powerSupplyInfos, m_TrayInfo));
      }
      // One profile covers both sides, and either array may be empty.
      if ((hostSideMinihubInfos.length > 0) || (driveSideMinihubInfos.length > 0)) {
        m_SubComponents.add(new MinihubProfile(hostSideMinihubInfos, driveSideMinihubInfos, m_StorageArrayFacade));
      }
      if (sfpInfos.length > 0) {
        m_SubComponents.add(new SfpProfile(sfpInfos, m_StorageArrayFacade));
      }
      // Tray types 16 and 23, the ones that force fan and power-supply profiles above, never get a
      // support CRU profile.
      if ((supportCRUInfos.length > 0) && (m_TrayInfo.getType().getValue() != 16) && (m_TrayInfo.getType().getValue() != 23)) {
        m_SubComponents.add(new SupportCRUProfile(supportCRUInfos, m_TrayInfo, m_StorageArrayFacade));
      }
      if (drawerInfos.length > 0) {
        m_SubComponents.add(new DrawerProfile(drawerInfos));
      }
      if (thermalSensorInfos.length > 0) {
        m_SubComponents.add(new ThermalSensorProfile(thermalSensorInfos));
      }
      if (upsInfos.length > 0) {
        m_SubComponents.add(new UpsProfile(upsInfos));
      }
    }
    return m_SubComponents;
  }
  
  public String getToolTip()
  {
    if (m_ToolTip == null) {
      initialize();
    }
    return m_ToolTip;
  }
  
  /**
   * Builds the child list if needed, and stops at the first child that is not optimal. An empty
   * child list yields true.
   */
  public boolean allComponentsAreOptimal()
  {
    Vector profiles = getAggregateComponentProfiles();
    for (int index = 0; index < profiles.size(); index++) { TrayComponentProfile profile = (TrayComponentProfile)profiles.elementAt(index);
      if (!profile.allComponentsAreOptimal()) {
        return false;
      }
    }
    
    return true;
  }
  
  /**
   * Registered on the interconnect and battery child profiles. Any event from them recomputes the
   * tooltip and icon but leaves the cached child list as it is.
   */
  public void actionPerformed(ActionEvent event) {
    initialize();
  }
  
  private void initialize() {
    // Computed once so that the tooltip and the icon always agree.
    boolean allOptimal = allComponentsAreOptimal();
    if (allOptimal) { m_ToolTip = Resource.getString("TOOLTIP_ALL_TRAY_COMPONENTS_OPTIMAL");
    } else
      m_ToolTip = Resource.getString("TOOLTIP_TRAY_COMPONENT_NEEDS_ATTENTION");
    // Types 1, 7, 9 and 15 use controller icons, and types 3 and 8 use combo icons. Types 10, 11
    // and 17–20 use combo icons when the tray has controller slots and drive icons otherwise.
    // Every other type uses drive icons.
    switch (m_TrayInfo.getType().getValue())
    {
    case 1: case 7: case 9: case 15: 
      if (allOptimal) { m_TreeIcon = Resource.getIcon("CONTROLLER_TRAY_OPT_TREENODE");
      } else
        m_TreeIcon = Resource.getIcon("CONTROLLER_TRAY_NEEDS_ATTN_TREENODE");
      break;
    case 3: case 8: 
      if (allOptimal) { m_TreeIcon = Resource.getIcon("COMBO_TRAY_OPT_TREENODE");
      } else
        m_TreeIcon = Resource.getIcon("COMBO_TRAY_NEEDS_ATTN_TREENODE");
      break;
    case 10: 
      if (m_TrayInfo.getNumControllerSlots() > 0) {
        if (allOptimal) m_TreeIcon = Resource.getIcon("COMBO_TRAY_OPT_TREENODE"); else
          m_TreeIcon = Resource.getIcon("COMBO_TRAY_NEEDS_ATTN_TREENODE");
      } else if (allOptimal) m_TreeIcon = Resource.getIcon("DRIVE_TRAY_OPT_TREENODE"); else
        m_TreeIcon = Resource.getIcon("DRIVE_TRAY_NEEDS_ATTN_TREENODE");
      break;
    // Types 17 to 20 fall through into the body for type 11.
    case 17: case 18: case 19: case 20: 
    case 11: 
      if (m_TrayInfo.getNumControllerSlots() > 0) {
        if (allOptimal) m_TreeIcon = Resource.getIcon("COMBO_TRAY_OPT_TREENODE"); else
          m_TreeIcon = Resource.getIcon("COMBO_TRAY_NEEDS_ATTN_TREENODE");
      } else if (allOptimal) m_TreeIcon = Resource.getIcon("DRIVE_TRAY_OPT_TREENODE"); else {
        m_TreeIcon = Resource.getIcon("DRIVE_TRAY_NEEDS_ATTN_TREENODE");
      }
      break;
    default: 
      if (allOptimal) { m_TreeIcon = Resource.getIcon("DRIVE_TRAY_OPT_TREENODE");
      } else
        m_TreeIcon = Resource.getIcon("DRIVE_TRAY_NEEDS_ATTN_TREENODE");
      break;
    }
  }
  
  /**
   * The passed component is cast to TrayInfo, and most rows come from it. The alarm, the
   * redundancy check and the technology icons read m_TrayInfo instead, and getComponentInfos
   * supplies only m_TrayInfo. Each add to labels has a matching add to values, so row i pairs
   * label i with value i.
   */
  protected DocumentTableCell[][] getTableFor(Object component, DocumentWrapper wrapper, int componentIndex)
  {
    TrayInfo trayInfo = (TrayInfo)component;
    Object[] formatArgs = new Object[1];
    AlarmInfo alarmInfo = m_StorageArrayInfo.getAlarmInfoForTray(m_TrayInfo);
    String assetTag = "";
    String chassisTag = "";
    String serviceTag = "";
    Object unusedObject = null;
    Vector labels = new Vector();
    Vector values = new Vector();
    DocumentTableCell redundancyCell = null;
    Vector technologyTypes = null;
    String serialNumber = trayInfo.getSerialNumber();
    String partNumber = trayInfo.getPartNumber();
    String vendorName = trayInfo.getVendorName();
    String configurationSettingsVersion = trayInfo.getConfigurationSettingsVersion();
    // Only tray types 12, 13, 17 and 18 carry tag attributes. A tag stays empty when the array is
    // null or its id is absent, and other ids are ignored.
    if ((trayInfo.getType().getValue() == 12) || (trayInfo.getType().getValue() == 13) || (trayInfo.getType().getValue() == 17) || (trayInfo.getType().getValue() == 18))
    {
      TrayAttribute[] trayAttributes = trayInfo.getTrayAttributes();
      if (trayAttributes != null) {
        for (int attributeIndex = 0; attributeIndex < trayAttributes.length; attributeIndex++) {
          String attributeValue = new String(trayAttributes[attributeIndex].getAttributeValue().getValue());
          // Attribute ids 1, 2 and 3 hold the asset, chassis and service tags
          switch (trayAttributes[attributeIndex].getAttributeId().getValue()) {
          case 1: 
            assetTag = attributeValue;
            break;
          case 2: 
            chassisTag = attributeValue;
            break;
          case 3: 
            serviceTag = attributeValue;
          }
        }
      }
    }
    String manufacturerDate = trayInfo.getManufacturerDateString();
    String conflictingId = null;
    // The technology rows appear only when the passed tray has drive slots.
    if (trayInfo.getNumDriveSlots() > 0) technologyTypes = trayInfo.getTechnologyTypeString();
    // The redundancy row appears only for trays with drive slots. It shows either a
    // lost-redundancy cell or an OK cell, both with attribute 1.
    if (m_TrayInfo.getNumDriveSlots() > 0)
    {
      if (trayInfo.getNonRedundantAccess()) {
        redundancyCell = new DocumentTableCell(Resource.getString("PATH_REDUNDANCY_LOST"));
        redundancyCell.setIconURL(Resource.getIconURL("ICON_PATH_REDUNDANCY_LOST"));
        redundancyCell.setAttributes(1);
      }
      else {
        redundancyCell = new DocumentTableCell(Resource.getString("OK"));
        redundancyCell.setIconURL(Resource.getIconURL("ICON_OPTIMAL"));
        redundancyCell.setAttributes(1);
      }
    }
    // The tray id fills placeholder {0} of the resource pattern, for example id 5 becomes "…5…" in
    // the conflict message.
    if (trayInfo.getTrayIDConflict()) {
      formatArgs[0] = new Integer(trayInfo.getTrayId());
      conflictingId = MessageFormat.format(Resource.getString("CONFLICTING_ID"), formatArgs);
    }
    
    // Rows appear in this order: alarm, path redundancy, technology, configuration settings, part
    // number, serial number, vendor, manufacture date, tags, then ID conflict.
    if (alarmInfo != null) {
      labels.add(new DocumentTableCell(Resource.getString("TRAY_AUDIBLE_ALARM")));
      values.add(new DocumentTableCell(alarmInfo.getAlarmStatus()));
    }
    
    if (redundancyCell != null) {
      DocumentTableCell redundancyLabel = new DocumentTableCell(Resource.getString("TRAY_PATH_REDUNDANCY"));
      
      redundancyLabel.setAttributes(1);
      labels.add(redundancyLabel);
      values.add(redundancyCell);
    }
    
    if (technologyTypes != null) {
      DocumentTableCell technologyCell = null;
      // The refill must happen before the loop reads m_TechnologyURL. There is one row per
      // technology icon, and each row carries the full drive-type text. Only the first row has a
      // label; later rows get " ". For fibre and SAS drives, this gives two rows with the same
      // text, one with the fibre icon and one with the SAS icon.
      getDriveTechnologyTypeURL();
      for (int urlIndex = 0; urlIndex < m_TechnologyURL.size(); urlIndex++) {
        technologyCell = new DocumentTableCell(getSupportedDriveTypesInArray(m_StorageArrayInfo.getDriveInfosForTray(trayInfo)));
        technologyCell.setIconURL((URL)m_TechnologyURL.get(urlIndex));
        if (urlIndex == 0) {
          labels.add(new DocumentTableCell(Resource.getString("TRAY_TECHNOLOGY_TYPE")));
        } else {
          labels.add(new DocumentTableCell(" "));
        }
        values.add(technologyCell);
      }
    }
    
    // The row appears only when factory defaults are supported. It shows not-available instead of
    // the version when SamUtilities judges the ESM firmware corrupt.
    if (trayInfo.getFactoryDefaultsData().getIsSupported()) {
      labels.add(new DocumentTableCell(Resource.getString("CONFIGURATION_SETTINGS")));
      
      if (SamUtilities.isESMFirmwareCorrupt(trayInfo.getConfigurationSettingsVersion())) {
        values.add(new DocumentTableCell(Resource.getString("NOT_AVAILABLE")));
      } else {
        values.add(new DocumentTableCell(configurationSettingsVersion));
      }
    }
    
    labels.add(new DocumentTableCell(Resource.getString("PART_NUMBER")));
    values.add(new DocumentTableCell(partNumber));
    
    labels.add(new DocumentTableCell(Resource.getString("SERIAL_NUMBER")));
    values.add(new DocumentTableCell(serialNumber));
    
    labels.add(new DocumentTableCell(Resource.getString("VENDOR")));
    values.add(new DocumentTableCell(vendorName));
    
    labels.add(new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE")));
    values.add(new DocumentTableCell(manufacturerDate));
    
    if ((trayInfo.getType().getValue() == 12) || (trayInfo.getType().getValue() == 13) || (trayInfo.getType().getValue() == 17) || (trayInfo.getType().getValue() == 18))
    {
      labels.add(new DocumentTableCell(Resource.getString("ASSET_TAG")));
      values.add(new DocumentTableCell(assetTag));
      
      labels.add(new DocumentTableCell(Resource.getString("CHASSIS_TAG")));
      values.add(new DocumentTableCell(chassisTag));
      
      labels.add(new DocumentTableCell(Resource.getString("SERVICE_TAG")));
      values.add(new DocumentTableCell(serviceTag));
    }
    
    if (conflictingId != null) {
      labels.add(new DocumentTableCell(Resource.getString("TRAY_ID_CONFLICT")));
      values.add(new DocumentTableCell(conflictingId));
    }
    
    // labels and values always have the same size, so values.size() gives the row count for both
    // columns.
    DocumentTableCell[][] cells = new DocumentTableCell[values.size()][NUMBER_COLUMNS];
    
    for (int row = 0; row < values.size(); row++) {
      cells[row][0] = ((DocumentTableCell)labels.elementAt(row));
      cells[row][1] = ((DocumentTableCell)values.elementAt(row));
    }
    
    return cells;
  }
  
  /**
   * Drive types 2 and 5 both map to the fibre icon, and unknown types add nothing. Each icon is
   * added at most once, in fixed order. For example, technologies [6, 2, 5] give [fibre, SAS]. The
   * returned Vector is the field itself.
   */
  private Vector getDriveTechnologyTypeURL()
  {
    Object driveType = null;
    int hasFibre = 0;
    int hasSata = 0;
    int hasPata = 0;
    int hasSas = 0;
    m_TechnologyURL.removeAllElements();
    PhysicalDriveType[] driveTechnologies = m_TrayInfo.getDriveTechnologies();
    for (int index = 0; index < driveTechnologies.length; index++) { driveType = driveTechnologies[index];
      switch (((PhysicalDriveType)driveType).getValue())
      {
      case 2: 
      case 5: 
        hasFibre = 1; break;
      case 3: 
        hasSata = 1; break;
      case 4: 
        hasPata = 1; break;
      case 6: 
        hasSas = 1; break;
      default: 
        break;
      }
    }
    
    if (hasFibre != 0) {
      m_TechnologyURL.addElement(Resource.getIconURL("ICON_DRIVE_FIBRE"));
    }
    if (hasSata != 0) {
      m_TechnologyURL.addElement(Resource.getIconURL("ICON_DRIVE_SATA"));
    }
    if (hasPata != 0) {
      m_TechnologyURL.addElement(Resource.getIconURL("ICON_DRIVE_PATA"));
    }
    if (hasSas != 0) {
      m_TechnologyURL.addElement(Resource.getIconURL("ICON_DRIVE_SAS"));
    }
    return m_TechnologyURL;
  }
  
  /**
   * A tray summary always describes exactly one component: the tray.
   */
  protected int getComponentCount()
  {
    return 1;
  }
  
  protected Object[] getComponentInfos()
  {
    Object[] infos = new Object[1];
    
    infos[0] = m_TrayInfo;
    
    return infos;
  }
  
  protected String getReportHeaderComponentName()
  {
    // For example, a type string of "Drive Tray" gives "Drive Tray" plus a space plus the
    // localized overall-component text.
    return m_TrayInfo.getTypeString() + " " + getDescription();
  }
  
  protected URL getReportHeaderIconURL()
  {
    return null;
  }
  
  protected URL getStatusIconURL(Object component)
  {
    return null;
  }
  
  /**
   * Counts drives per physical type, split by FDE capability. It then builds one text segment per
   * type present, in the fixed order FC, SATA, PATA, SCSI, SAS, Fibre520b. Each segment picks the
   * "and FDE" text, the FDE-only text or the plain text. An empty array yields an empty string.
   */
  static String getSupportedDriveTypesInArray(DriveInfo[] driveInfos)
  {
    int fcCount = 0;
    int sataCount = 0;
    int pataCount = 0;
    int scsiCount = 0;
    int fibre520bCount = 0;
    int sasCount = 0;
    int fcFdeCount = 0;
    int sataFdeCount = 0;
    int pataFdeCount = 0;
    int scsiFdeCount = 0;
    int fibre520bFdeCount = 0;
    int sasFdeCount = 0;
    int hasFc = 0;
    int hasSata = 0;
    int hasPata = 0;
    int hasScsi = 0;
    int hasSas = 0;
    int hasFibre520b = 0;
    
    Trace.println(56, "Inside getSupportedDriveTypesInArray");
    
    StringBuffer buffer = new StringBuffer();
    // The has flags only record that a type was seen; the two counts decide which variant its
    // segment uses.
    for (int index = 0; index < driveInfos.length; index++) {
      PhysicalDriveType driveType = driveInfos[index].getPhyDriveType();
      switch (driveType.getValue())
      {
      case 1: 
        hasScsi = 1;
        if (driveInfos[index].getFdeCapable()) { scsiFdeCount++; break;
        }
        scsiCount++; 
        break;
      case 2: 
        hasFc = 1;
        if (driveInfos[index].getFdeCapable()) { fcFdeCount++; break;
        }
        fcCount++; 
        break;
      case 3: 
        hasSata = 1;
        if (driveInfos[index].getFdeCapable()) { sataFdeCount++; break;
        }
        sataCount++; 
        break;
      case 4: 
        hasPata = 1;
        if (driveInfos[index].getFdeCapable()) { pataFdeCount++; break;
        }
        pataCount++; 
        break;
      case 5: 
        hasFibre520b = 1;
        if (driveInfos[index].getFdeCapable()) { fibre520bFdeCount++; break;
        }
        fibre520bCount++; 
        break;
      case 6: 
        hasSas = 1;
        if (driveInfos[index].getFdeCapable()) { sasFdeCount++; break;
        }
        sasCount++;
        break;
      default: 
        break;
      }
    }
    
    // hasFc implies that at least one FC count is positive, so the final else covers only non-FDE
    // FC drives.
    if (hasFc != 0)
    {
      if ((fcCount > 0) && (fcFdeCount > 0)) {
        buffer.append(Resource.getString("TRAY_DRIVE_TYPE_FC_AND_FDE"));
      } else if (fcFdeCount > 0) {
        buffer.append(Resource.getString("TRAY_DRIVE_TYPE_FC_FDE"));
      } else {
        buffer.append(Resource.getString("TRAY_DRIVE_TYPE_FC"));
      }
      // A comma follows a segment only when some type later in the order has drives, so the text
      // never ends with a comma. For example, two plain SATA, one FDE SATA and one FDE SAS drive
      // give the SATA-and-FDE text, a comma, then the SAS-FDE text.
      if ((sataCount > 0) || (pataCount > 0) || (scsiCount > 0) || (sasCount > 0) || (sataFdeCount > 0) || (pataFdeCount > 0) || (scsiFdeCount > 0) || (sasFdeCount > 0) || (fibre520bCount > 0) || (fibre520bFdeCount > 0))
      {
        buffer.append(Resource.getString("SPECIAL_CHAR_COMMA"));
      }
    }
    if (hasSata != 0)
    {
      if ((sataFdeCount > 0) && (sataCount > 0)) {
        buffer.append(Resource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA_AND_FDE"));
      } else if (sataFdeCount > 0) {
        buffer.append(Resource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA_FDE"));
      } else {
        buffer.append(Resource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA"));
      }
      // Each comma test lists exactly the types whose segments come after this one. Reordering the
      // segments would also require changing these tests.
      if ((pataCount > 0) || (scsiCount > 0) || (sasCount > 0) || (pataFdeCount > 0) || (scsiFdeCount > 0) || (sasFdeCount > 0) || (fibre520bCount > 0) || (fibre520bFdeCount > 0))
      {
        buffer.append(Resource.getString("SPECIAL_CHAR_COMMA"));
      }
    }
    if (hasPata != 0)
    {
      if ((pataFdeCount > 0) && (pataCount > 0)) {
        buffer.append(Resource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA_AND_FDE"));
      } else if (pataFdeCount > 0) {
        buffer.append(Resource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA_FDE"));
      } else {
        buffer.append(Resource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA"));
      }
      if ((scsiCount > 0) || (sasCount > 0) || (scsiFdeCount > 0) || (sasFdeCount > 0) || (fibre520bCount > 0) || (fibre520bFdeCount > 0))
      {
        buffer.append(Resource.getString("SPECIAL_CHAR_COMMA"));
      }
    }
    if (hasScsi != 0)
    {
      if ((scsiFdeCount > 0) && (scsiCount > 0)) {
        buffer.append(Resource.getString("TRAY_DRIVE_TYPE_SCSI_AND_FDE"));
      } else if (scsiFdeCount > 0) {
        buffer.append(Resource.getString("TRAY_DRIVE_TYPE_SCSI_FDE"));
      } else {
        buffer.append(Resource.getString("TRAY_DRIVE_TYPE_SCSI"));
      }
      if ((sasCount > 0) || (sasFdeCount > 0) || (fibre520bCount > 0) || (fibre520bFdeCount > 0))
      {
        buffer.append(Resource.getString("SPECIAL_CHAR_COMMA"));
      }
    }
    if (hasSas != 0) {
      if ((sasFdeCount > 0) && (sasCount > 0)) {
        buffer.append(Resource.getString("TRAY_DRIVE_TYPE_SAS_AND_FDE"));
      } else if (sasFdeCount > 0) {
        buffer.append(Resource.getString("TRAY_DRIVE_TYPE_SAS_FDE"));
      } else {
        buffer.append(Resource.getString("TRAY_DRIVE_TYPE_SAS"));
      }
      if ((fibre520bCount > 0) || (fibre520bFdeCount > 0)) {
        buffer.append(Resource.getString("SPECIAL_CHAR_COMMA"));
      }
    }
    // This is the last segment in the order, so no comma follows it.
    if (hasFibre520b != 0)
    {
      if ((fibre520bFdeCount > 0) && (fibre520bCount > 0)) {
        buffer.append(Resource.getString("TRAY_DRIVE_TYPE_FIBRE520B_AND_FDE"));
      } else if (fibre520bFdeCount > 0) {
        buffer.append(Resource.getString("TRAY_DRIVE_TYPE_FIBRE520B_FDE"));
      } else {
        buffer.append(Resource.getString("TRAY_DRIVE_TYPE_FIBRE520B"));
      }
    }
    Trace.println(56, "Exit from getSupportedDriveTypesInArray");
    return buffer.toString();
  }
}
