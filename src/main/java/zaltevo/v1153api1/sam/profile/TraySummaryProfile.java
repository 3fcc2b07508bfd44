/*
 * Builds the summary profile of one storage tray: header notices, a tree icon and tooltip, a
 * two-column table of the tray's own attributes, and the list of per-component profiles beneath
 * it. getAggregateComponentProfiles looks up each kind of sub-component for the tray through the
 * storage array info and builds one profile per non-empty kind on the first call only, keeping
 * them in m_SubComponents. allComponentsAreOptimal walks that list, and initialize turns its
 * answer plus the tray type into the tooltip and tree icon. getTreeIcon and getToolTip run
 * initialize lazily, and actionPerformed reruns it when a reset button on an interconnect or
 * battery profile fires, because this object registers itself as their listener. getTableFor
 * assembles the table rows, using getDriveTechnologyTypeURL for the technology icons and
 * getSupportedDriveTypesInArray for the drive-type text.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.AlarmInfo;
import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.FanInfo;
import zaltevo.v1153api1.sam.jal.GbicInfo;
import zaltevo.v1153api1.sam.jal.InterconnectCRUInfo;
import zaltevo.v1153api1.sam.jal.MinihubInfo;
import zaltevo.v1153api1.sam.jal.PowerSupplyInfo;
import zaltevo.v1153api1.sam.jal.SfpInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.SupportCRUInfo;
import zaltevo.v1153api1.sam.jal.ThermalSensorInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.UpsInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.symbol.BatteryStatus;
import zaltevo.v1153api1.symbol.CruType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.TrayAttribute;
import zaltevo.v1153api1.symbol.TrayAttributeId;
import zaltevo.v1153api1.symbol.TrayType;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;

public class TraySummaryProfile extends TrayComponentProfile implements ActionListener {
    /**
     * Attribute flag handed to addTextLine and DocumentTableCell.setAttributes for the emphasised
     * header lines and table cells; its effect is decided by those callees.
     */
    private static final int BOLD = 1;
    private static final int NUMBER_COLUMNS = 2;
    private TrayInfo m_TrayInfo;
    /**
     * Built on the first getAggregateComponentProfiles call and reused afterwards, so later calls
     * return the same profile objects even if the tray's components have changed since.
     */
    private Vector m_SubComponents;
    private StorageArrayInfo m_StorageArrayInfo;
    private StorageArrayFacade m_StorageArrayFacade;
    private Window m_Parent;
    /**
     * Null means initialize has not run yet; getTreeIcon and getToolTip use that to trigger it,
     * and both fields are set together by each run.
     */
    private Icon m_TreeIcon;
    private String m_ToolTip;

    /**
     * Shared between getDriveTechnologyTypeURL, which clears and refills it, and getTableFor,
     * which reads it right after the refill to emit one technology row per entry.
     */
    Vector m_TechnologyURL = new Vector();

    /**
     * The storage array info is fetched once here and every later sub-component, alarm and drive
     * lookup goes through this reference; m_Parent stays null and is passed as null to the
     * interconnect and battery profiles.
     */
    public TraySummaryProfile(TrayInfo tray, StorageArrayFacade facade) {
        m_TrayInfo = tray;
        m_StorageArrayFacade = facade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    }

    /**
     * Same as the other constructor but keeps the parent window, which is only handed on to the
     * interconnect and battery profiles when they are created.
     */
    public TraySummaryProfile(TrayInfo tray, StorageArrayFacade facade, Window parent) {
        m_TrayInfo = tray;
        m_StorageArrayFacade = facade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_Parent = parent;
    }

    /**
     * Each of the two tray conditions adds its own icon and emphasised line after the base header,
     * minihub speed mismatch first; both, one or neither may appear.
     */
    protected void addBulletReportHeader(DocumentWrapper documentWrapper) {
        super.addBulletReportHeader(documentWrapper);
        if (m_TrayInfo.getDrvMHSpeedMismatch()) {
            documentWrapper.addIcon(Resource.getIconURL("ICON_MINI_HUB_DATA_RATE_MISMATCH"));
            documentWrapper.addTextLine(Resource.getString("MINIHUB_DATARATE_MISMATCH"), BOLD);
        }
        if (m_TrayInfo.getUncertifiedTray()) {
            documentWrapper.addIcon(Resource.getIconURL("ICON_UNCERTIFIED_DRIVE_TRAY"));
            documentWrapper.addTextLine(Resource.getString("UNCERTIFIED_DRIVE_TRAY"), BOLD);
        }
    }

    /**
     * The first call runs initialize, which also fills the tooltip; later calls return the cached
     * icon until a reset button event reruns initialize.
     */
    public Icon getTreeIcon() {
        if (m_TreeIcon == null)
            initialize();
        return m_TreeIcon;
    }

    public String getDescription() {
        return Resource.getString("OVERALL_COMPONENT_INFORMATION");
    }

    public Vector getAggregateComponentProfiles() {
        /*
         * get all of the trays sub component from the tray info object and create profiles for all of the subcomponents
         */
        BatteryInfo[] batteries = m_StorageArrayInfo.getBatteryInfosForTray(m_TrayInfo);
        // Only filled when batteries are not part of the configuration, to hold the subset passed
        // to the battery profile.
        Vector batteriesVector = new Vector();
        // Every lookup runs on each call, even when the cached list below is returned; the lengths
        // are read directly, so each lookup is expected to give an array, possibly empty.
        EsmInfo[] esms = m_StorageArrayInfo.getEsmInfosForTray(m_TrayInfo);
        FanInfo[] fans = m_StorageArrayInfo.getFanInfosForTray(m_TrayInfo);
        GbicInfo[] gbics = m_StorageArrayInfo.getGbicInfosForTray(m_TrayInfo);
        MinihubInfo[] hostMinihubs = m_StorageArrayInfo.getHostSideMinihubInfosForTray(m_TrayInfo);
        MinihubInfo[] driveMinihubs = m_StorageArrayInfo.getDriveSideMinihubInfosForTray(m_TrayInfo);
        PowerSupplyInfo[] powerSupplies = m_StorageArrayInfo.getPowerSupplyInfosForTray(m_TrayInfo);
        SfpInfo[] sfps = m_StorageArrayInfo.getSfpInfosForTray(m_TrayInfo);
        ThermalSensorInfo[] temperatureSensors = m_StorageArrayInfo.getThermalSensorInfosForTray(m_TrayInfo);
        UpsInfo[] ups = m_StorageArrayInfo.getUpsInfosForTray(m_TrayInfo);
        InterconnectCRUInfo[] interconnectCRUs = m_StorageArrayInfo.getInterconnectCRUInfosForTray(m_TrayInfo);
        SupportCRUInfo[] supportCRUs = m_StorageArrayInfo.getSupportCRUInfosForTray(m_TrayInfo);
        DrawerInfo[] drawerInfo = m_StorageArrayInfo.getDrawerInfosForParent(m_TrayInfo);

        // The add order below fixes the order of the returned profiles: interconnect, battery,
        // ESM, fan, GBIC, power supply, minihub, SFP, support CRU, drawer, thermal sensor, UPS,
        // each kind giving at most one profile holding all its items.
        if (m_SubComponents == null) {
            m_SubComponents = new Vector();
            // The profile is registered with this object as reset listener so that a reset
            // recomputes the tray's tooltip and icon through actionPerformed.
            if (interconnectCRUs.length > 0) {
                InterconnectCRUProfile interconnectCRUProfile = new InterconnectCRUProfile(interconnectCRUs, m_TrayInfo, m_StorageArrayFacade, m_Parent);
                m_SubComponents.add(interconnectCRUProfile);
                interconnectCRUProfile.addResetButtonListener(this);
            }
            // SYM1500 and XBB2 trays never get a battery profile, nor does any tray reporting no
            // batteries.
            if (m_TrayInfo.getType().getValue() != TrayType.TRAY_TYPE_SYM1500
                    && m_TrayInfo.getType().getValue() != TrayType.TRAY_TYPE_XBB2 && batteries.length > 0) {
                /*
                 * When batteries are not part of the configuration, only batteries whose status is not
                 * uninitialized are collected into a vector and used to create the BatteryProfile
                 */
                if (m_StorageArrayInfo.isBatteryPartOfConfig()) {
                    BatteryProfile batteryProfile = new BatteryProfile(batteries, m_TrayInfo, m_StorageArrayFacade, m_Parent);
                    m_SubComponents.add(batteryProfile);
                    batteryProfile.addResetButtonListener(this);
                } else {
                    // Example: three batteries, one with BATTERY_STAT_NOT_IN_CONFIG, give a
                    // profile over the other two; if all three have that status, no battery
                    // profile is added at all.
                    for (int i = 0; i < batteries.length; i++) {
                        if (batteries[i].getStatus().getValue() != BatteryStatus.BATTERY_STAT_NOT_IN_CONFIG) {
                            batteriesVector.add(batteries[i]);
                        }
                    }
                    if (batteriesVector.size() > 0) {
                        // copyInto needs a target array at least as long as the vector, so it is
                        // sized exactly to the filtered count.
                        BatteryInfo[] batteriesToAdd = new BatteryInfo[batteriesVector.size()];
                        batteriesVector.copyInto(batteriesToAdd);
                        BatteryProfile batteryProfile = new BatteryProfile(batteriesToAdd, m_TrayInfo, m_StorageArrayFacade,
                                m_Parent);
                        m_SubComponents.add(batteryProfile);
                        batteryProfile.addResetButtonListener(this);
                    }
                }
            }
            if (esms.length > 0) {
                m_SubComponents.add(new EsmProfile(esms, m_TrayInfo));
            }
            // Only the first fan's CRU type is checked and stands for all fans; FC6900, DE6600 and
            // DE460C trays show fans whatever that type is. Example: a DE6600 with non-dedicated
            // fans still gets a FanProfile, while another type with non-dedicated fans gets none.
            if ((fans.length > 0)
                    && ((fans[0].getRtrAttributes().getCruType().getValue() == CruType.CRU_TYPE_DEDICATED) || (m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_FC6900
                            || m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE6600 || m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE460C))) {
                m_SubComponents.add(new FanProfile(fans, m_TrayInfo, m_StorageArrayInfo));
            }
            if (gbics.length > 0) {
                m_SubComponents.add(new GbicProfile(gbics, m_StorageArrayFacade));
            }
            // Same rule as for fans: the first power supply's CRU type decides, except for the
            // three tray types that always show power supplies when any exist.
            if ((powerSupplies.length > 0)
                    && ((powerSupplies[0].getRtrAttributes().getCruType().getValue() == CruType.CRU_TYPE_DEDICATED) || (m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_FC6900
                            || m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE6600 || m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE460C))) {
                m_SubComponents.add(new PowerSupplyProfile(powerSupplies, m_TrayInfo));
            }
            // If there is a MiniHub object create the Profile
            if (hostMinihubs.length > 0 || driveMinihubs.length > 0)
                m_SubComponents.add(new MinihubProfile(hostMinihubs, driveMinihubs, m_StorageArrayFacade));
            // Minihub profile above is built when either side has entries, so one of its two
            // arrays may be empty.
            if (sfps.length > 0)
                m_SubComponents.add(new SfpProfile(sfps, m_StorageArrayFacade));
            // The reverse of the fan and power supply rule: support CRUs are listed for every tray
            // type except FC6900, DE6600 and DE460C.
            if ((supportCRUs.length > 0)
                    && (m_TrayInfo.getType().getValue() != TrayType.TRAY_TYPE_FC6900 && m_TrayInfo.getType().getValue() != TrayType.TRAY_TYPE_DE6600 && m_TrayInfo.getType().getValue() != TrayType.TRAY_TYPE_DE460C)) {
                m_SubComponents.add(new SupportCRUProfile(supportCRUs, m_TrayInfo, m_StorageArrayFacade));
            }
            if (drawerInfo.length > 0) {
                m_SubComponents.add(new DrawerProfile(drawerInfo));
            }
            if (temperatureSensors.length > 0) {
                m_SubComponents.add(new ThermalSensorProfile(temperatureSensors));
            }
            if (ups.length > 0) {
                m_SubComponents.add(new UpsProfile(ups));
            }
        }
        // Returns the cached vector itself, so a caller that changes it changes what every later
        // call returns.
        return m_SubComponents;
    }

    public String getToolTip() {
        if (m_ToolTip == null)
            initialize();
        return m_ToolTip;
    }

    // ------------------------------------------------------------------------------------------
    public boolean allComponentsAreOptimal() {
        // if any one of our aggregate component profiles is not optimal then return false
        Iterator iterator = getAggregateComponentProfiles().iterator();
        // Stops at the first child profile that is not optimal; with no sub-component profiles the
        // loop never runs and the tray counts as optimal. Calling this builds the profile list if
        // it does not exist yet.
        while (iterator.hasNext()) {
            TrayComponentProfile profile = (TrayComponentProfile) iterator.next();
            if (!profile.allComponentsAreOptimal())
                return false;
        }
        return true; // If we get to here then all components are optimal
    }

    /**
     * Reached from the interconnect and battery reset buttons; only tooltip and icon are
     * recomputed, the cached profile list is kept.
     */
    public void actionPerformed(ActionEvent e) {
        initialize();
    }

    private void initialize() {
        // Computed once so that tooltip and icon always reflect the same optimal state.
        boolean optimal = allComponentsAreOptimal();
        if (optimal)
            m_ToolTip = Resource.getString("TOOLTIP_ALL_TRAY_COMPONENTS_OPTIMAL");
        else
            m_ToolTip = Resource.getString("TOOLTIP_TRAY_COMPONENT_NEEDS_ATTENTION");

        // choose the tree icon by tray type
        switch (m_TrayInfo.getType().getValue()) {
            // These four types always use the controller tray icon, whatever their slots.
            case TrayType.TRAY_TYPE_SYM1000:
            case TrayType.TRAY_TYPE_SYM1200:
            case TrayType.TRAY_TYPE_SYM1500:
            case TrayType.TRAY_TYPE_XBB2: {
                if (optimal)
                    m_TreeIcon = Resource.getIcon("CONTROLLER_TRAY_OPT_TREENODE");
                else
                    m_TreeIcon = Resource.getIcon("CONTROLLER_TRAY_NEEDS_ATTN_TREENODE");
                break;
            }

            // These two types always use the combo tray icon.
            case TrayType.TRAY_TYPE_SYM2772:
            case TrayType.TRAY_TYPE_SYM2882: {
                if (optimal)
                    m_TreeIcon = Resource.getIcon("COMBO_TRAY_OPT_TREENODE");
                else
                    m_TreeIcon = Resource.getIcon("COMBO_TRAY_NEEDS_ATTN_TREENODE");
                break;
            }

            // FC4600 uses the combo icon when it has controller slots and the drive tray icon
            // otherwise. Example: an FC4600 with 0 controller slots that is optimal gets
            // DRIVE_TRAY_OPT_TREENODE.
            case TrayType.TRAY_TYPE_FC4600: {
                if (m_TrayInfo.getNumControllerSlots() > 0) {
                    if (optimal) {
                        m_TreeIcon = Resource.getIcon("COMBO_TRAY_OPT_TREENODE");
                    } else {
                        m_TreeIcon = Resource.getIcon("COMBO_TRAY_NEEDS_ATTN_TREENODE");
                    }
                } else {
                    if (optimal) {
                        m_TreeIcon = Resource.getIcon("DRIVE_TRAY_OPT_TREENODE");
                    } else {
                        m_TreeIcon = Resource.getIcon("DRIVE_TRAY_NEEDS_ATTN_TREENODE");
                    }
                }
                break;
            }

            // Same controller-slot rule as FC4600 for these five types.
            case TrayType.TRAY_TYPE_SS3600:
            case TrayType.TRAY_TYPE_MD1200:
            case TrayType.TRAY_TYPE_MD1220:
            case TrayType.TRAY_TYPE_DE1600:
            case TrayType.TRAY_TYPE_DE5600: {
                if (m_TrayInfo.getNumControllerSlots() > 0) {
                    if (optimal) {
                        m_TreeIcon = Resource.getIcon("COMBO_TRAY_OPT_TREENODE");
                    } else {
                        m_TreeIcon = Resource.getIcon("COMBO_TRAY_NEEDS_ATTN_TREENODE");
                    }
                } else {
                    if (optimal) {
                        m_TreeIcon = Resource.getIcon("DRIVE_TRAY_OPT_TREENODE");
                    } else {
                        m_TreeIcon = Resource.getIcon("DRIVE_TRAY_NEEDS_ATTN_TREENODE");
                    }
                }
                break;
            }
            // Every other type value, including ones not listed above, gets the drive tray icon.
            default: {
                if (optimal)
                    m_TreeIcon = Resource.getIcon("DRIVE_TRAY_OPT_TREENODE");
                else
                    m_TreeIcon = Resource.getIcon("DRIVE_TRAY_NEEDS_ATTN_TREENODE");
                break;
            }
        }
    }

    // --------------------------------------------------------------------------------------------------------
    // This is protected in the super class and, therefore, we're really providing the implementation details
    protected DocumentTableCell[][] getTableFor(Object object, DocumentWrapper documentWrapper, int index) {
        // getComponentInfos supplies only m_TrayInfo, so when the table is built from those infos
        // trayInfo is the same object as m_TrayInfo. Rows are gathered in the parallel vectors
        // attributes and values; every add to one is paired with an add to the other so index i of
        // both forms row i.
        TrayInfo trayInfo = (TrayInfo) object;
        Object[] oneArgument = new Object[1];
        AlarmInfo alarm = m_StorageArrayInfo.getAlarmInfoForTray(m_TrayInfo);
        // Tags start empty so that the tag rows for the four MD types still show, with an empty
        // value, when the tray reports no such attribute.
        String assetTag = "";
        String chassisTag = "";
        String serviceTag = "";
        TrayAttribute[] theTrayAttributes = null;
        Vector attributes = new Vector();
        Vector values = new Vector();
        DocumentTableCell trayPathRedundancyCell = null;
        Vector technologyType = null;
        String serial = trayInfo.getSerialNumber();
        String partNumber = trayInfo.getPartNumber();
        String configurationSettingsVersion = trayInfo.getConfigurationSettingsVersion();

        // these tray types carry asset, chassis and service tag attributes
        if (trayInfo.getType().getValue() == TrayType.TRAY_TYPE_MD1000
                || trayInfo.getType().getValue() == TrayType.TRAY_TYPE_MD3000
                || trayInfo.getType().getValue() == TrayType.TRAY_TYPE_MD1200
                || trayInfo.getType().getValue() == TrayType.TRAY_TYPE_MD1220) {
            // Attribute ids other than the three tags are ignored, and a later attribute with the
            // same id overwrites an earlier one.
            theTrayAttributes = trayInfo.getTrayAttributes();
            if (theTrayAttributes != null) {
                for (int i = 0; i < theTrayAttributes.length; i++) {
                    String attributeValue = new String(theTrayAttributes[i].getAttributeValue().getValue());
                    switch (theTrayAttributes[i].getAttributeId().getValue()) {
                        case TrayAttributeId.TRAY_ATTR_ASSET_TAG: {
                            assetTag = attributeValue;
                            break;
                        }
                        case TrayAttributeId.TRAY_ATTR_CHASSIS_NAME: {
                            chassisTag = attributeValue;
                            break;
                        }
                        case TrayAttributeId.TRAY_ATTR_SERVICE_TAG: {
                            serviceTag = attributeValue;
                            break;
                        }
                    }
                }
            }
        }
        String manufactureDate = trayInfo.getManufacturerDateString();
        String trayIdConflict = null;
        // Technology rows appear only for trays with drive slots; technologyType only acts as a
        // flag, since the rows are built from the URL list and the drive infos.
        if (trayInfo.getNumDriveSlots() > 0)
            technologyType = trayInfo.getTechnologyTypeString();

        // Path redundancy row only for trays with drive slots; it shows either the lost state or
        // OK, each with its own icon and emphasis.
        if (m_TrayInfo.getNumDriveSlots() > 0) {
            if (trayInfo.getNonRedundantAccess()) {
                trayPathRedundancyCell = new DocumentTableCell(Resource.getString("PATH_REDUNDANCY_LOST"));
                trayPathRedundancyCell.setIconURL(Resource.getIconURL("ICON_PATH_REDUNDANCY_LOST"));
                trayPathRedundancyCell.setAttributes(BOLD);
            } else {
                trayPathRedundancyCell = new DocumentTableCell(Resource.getString("OK"));
                trayPathRedundancyCell.setIconURL(Resource.getIconURL("ICON_OPTIMAL"));
                trayPathRedundancyCell.setAttributes(BOLD);
            }
        }
        if (trayInfo.getTrayIDConflict()) {
            // The tray id is the only argument, filling {0} in the pattern; MessageFormat formats
            // an Integer with the locale's digit grouping, so an id of 1000 would read 1,000 in an
            // English locale.
            oneArgument[0] = new Integer(trayInfo.getTrayId());
            trayIdConflict = MessageFormat.format(Resource.getString("CONFLICTING_ID"), oneArgument);
        }
        // The audible alarm row appears only when the array reports alarm info for this tray, and
        // it comes first.
        if (alarm != null) {
            attributes.add(new DocumentTableCell(Resource.getString("TRAY_AUDIBLE_ALARM")));
            DocumentTableCell alarmStatusCell = new DocumentTableCell(alarm.getAlarmStatus());
            values.add(alarmStatusCell);
        }
        if (trayPathRedundancyCell != null) {
            DocumentTableCell trayPathRedundancyAttributeCell = new DocumentTableCell(Resource.getString("TRAY_PATH_REDUNDANCY"));
            trayPathRedundancyAttributeCell.setAttributes(BOLD);
            attributes.add(trayPathRedundancyAttributeCell);
            values.add(trayPathRedundancyCell);
        }
        if (technologyType != null) {
            // Refills m_TechnologyURL, which the loop then reads. Each icon gets a row with the
            // same full drive-type text; only the first row carries the label, the rest a single
            // space. Example: fibre and SAS drives give two rows, fibre icon then SAS icon.
            getDriveTechnologyTypeURL();
            for (int i = 0; i < m_TechnologyURL.size(); i++) {
                DocumentTableCell driveTechnologyCell = new DocumentTableCell(getSupportedDriveTypesInArray(m_StorageArrayInfo
                        .getDriveInfosForTray(trayInfo)));
                driveTechnologyCell.setIconURL((URL) m_TechnologyURL.get(i));
                if (i == 0) {
                    attributes.add(new DocumentTableCell(Resource.getString("TRAY_TECHNOLOGY_TYPE")));
                } else {
                    attributes.add(new DocumentTableCell(" "));
                }
                values.add(driveTechnologyCell);
            }
        }
        // The configuration settings row appears only when factory defaults are supported; if the
        // utility judges the version string to mark corrupt ESM firmware, NOT_AVAILABLE is shown
        // in place of the version.
        if (trayInfo.getFactoryDefaultsData().getIsSupported()) {
            attributes.add(new DocumentTableCell(Resource.getString("CONFIGURATION_SETTINGS")));
            if (SamUtilities.isESMFirmwareCorrupt(trayInfo.getConfigurationSettingsVersion())) {
                values.add(new DocumentTableCell(Resource.getString("NOT_AVAILABLE")));
            } else {
                values.add(new DocumentTableCell(configurationSettingsVersion));
            }
        }
        // Part number, serial number and manufacture date rows are added for every tray, in that
        // order.
        attributes.add(new DocumentTableCell(Resource.getString("PART_NUMBER")));
        values.add(new DocumentTableCell(partNumber));
        attributes.add(new DocumentTableCell(Resource.getString("SERIAL_NUMBER")));
        values.add(new DocumentTableCell(serial));
        attributes.add(new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE")));
        values.add(new DocumentTableCell(manufactureDate));
        // Same four types as the attribute scan above, so the tag rows always pair with the values
        // read there.
        if (trayInfo.getType().getValue() == TrayType.TRAY_TYPE_MD1000
                || trayInfo.getType().getValue() == TrayType.TRAY_TYPE_MD3000
                || trayInfo.getType().getValue() == TrayType.TRAY_TYPE_MD1200
                || trayInfo.getType().getValue() == TrayType.TRAY_TYPE_MD1220) {
            attributes.add(new DocumentTableCell(Resource.getString("ASSET_TAG")));
            values.add(new DocumentTableCell(assetTag));
            attributes.add(new DocumentTableCell(Resource.getString("CHASSIS_TAG")));
            values.add(new DocumentTableCell(chassisTag));
            attributes.add(new DocumentTableCell(Resource.getString("SERVICE_TAG")));
            values.add(new DocumentTableCell(serviceTag));

        }
        // The conflict row only exists when the tray reports an id conflict, and it is always the
        // last row.
        if (trayIdConflict != null) {
            attributes.add(new DocumentTableCell(Resource.getString("TRAY_ID_CONFLICT")));
            values.add(new DocumentTableCell(trayIdConflict));
        }
        // Sized from values alone, which is valid because attributes always holds the same number
        // of cells.
        DocumentTableCell trayTable[][] = new DocumentTableCell[values.size()][2];

        for (int i = 0; i < values.size(); i++) {
            trayTable[i][0] = (DocumentTableCell) attributes.get(i);
            trayTable[i][1] = (DocumentTableCell) values.get(i);
        }
        return trayTable;
    }

    /**
     * Reduces the tray's reported technologies to at most four icons, always in the order fibre,
     * SATA, PATA, SAS, whatever the input order; repeats collapse into one flag, fibre and fibre
     * 520B share the fibre icon, and other types such as SCSI add no icon. The list is cleared
     * first so repeated calls don't pile up entries.
     */
    private Vector getDriveTechnologyTypeURL() {
        PhysicalDriveType[] driveTypeTechnology = null;
        boolean isFibreTray = false;
        boolean isSataTray = false;
        boolean isPataTray = false;
        boolean isSasTray = false;
        m_TechnologyURL.removeAllElements();
        driveTypeTechnology = m_TrayInfo.getDriveTechnologies();
        for (int i = 0; i < driveTypeTechnology.length; i++) {
            switch (driveTypeTechnology[i].getValue()) {
                case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE: // fibre
                case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE520B: { // fibre 520B
                    isFibreTray = true;
                    break;
                }
                case PhysicalDriveType.PHY_DRIVE_TYPE_SATA: { // SATA
                    isSataTray = true;
                    break;
                }
                case PhysicalDriveType.PHY_DRIVE_TYPE_PATA: { // PATA
                    isPataTray = true;
                    break;
                }
                case PhysicalDriveType.PHY_DRIVE_TYPE_SAS: { // SAS
                    isSasTray = true;
                    break;
                }
            }
        }
        if (isFibreTray) {
            m_TechnologyURL.addElement(Resource.getIconURL("ICON_DRIVE_FIBRE"));
        } // fc
        if (isSataTray) {
            m_TechnologyURL.addElement(Resource.getIconURL("ICON_DRIVE_SATA"));
        }
        if (isPataTray) {
            m_TechnologyURL.addElement(Resource.getIconURL("ICON_DRIVE_PATA"));
        }
        if (isSasTray) {
            m_TechnologyURL.addElement(Resource.getIconURL("ICON_DRIVE_SAS"));
        }
        return m_TechnologyURL;
    }

    /**
     * The tray itself is the single component, matching the one-element array from
     * getComponentInfos.
     */
    protected int getComponentCount() {
        return 1;
    }

    protected Object[] getComponentInfos() {
        Object[] infos = { m_TrayInfo };
        return infos;
    }

    /**
     * Header name is the tray type string, a space, then the overall component information text
     * from getDescription.
     */
    protected String getReportHeaderComponentName() {
        return m_TrayInfo.getTypeString() + " " + getDescription();
    }

    /**
     * No header icon URL is supplied for the tray summary.
     */
    protected URL getReportHeaderIconURL() {
        return null;
    }

    /**
     * No per-row status icon URL is supplied for the tray summary.
     */
    protected URL getStatusIconURL(Object o) {
        return null;
    }

    /**
     * Counts drives per physical type, splitting FDE-capable drives from the rest, then appends
     * one label per present type in the fixed order FC, SATA, PATA, SCSI, SAS, fibre 520B. Both
     * kinds present give the AND_FDE label, only FDE drives the FDE label, otherwise the plain
     * one; other drive types are not counted, and an empty array gives an empty string.
     */
    static String getSupportedDriveTypesInArray(DriveInfo[] drives) {
        int numberFCDrives = 0;
        int numberSATADrives = 0;
        int numberPATADrives = 0;
        int numberSCSIDrives = 0;
        int number520BDrives = 0;
        int numberSASDrives = 0;
        int numberFCFDEDrives = 0;
        int numberSATAFDEDrives = 0;
        int numberPATAFDEDrives = 0;
        int numberSCSIFDEDrives = 0;
        int number520BFDEDrives = 0;
        int numberSASFDEDrives = 0;
        boolean isFibreTray = false;
        boolean isSataTray = false;
        boolean isPataTray = false;
        boolean isScsiTray = false;
        boolean isSasTray = false;
        boolean is520BTray = false;
        Trace.println(56, "Inside getSupportedDriveTypesInArray");
        StringBuffer supportedDriveTypes = new StringBuffer();
        // Each type's flag is set only together with one of its counters, so a set flag always
        // means at least one drive of that type.
        for (int i = 0; i < drives.length; i++) {
            switch (drives[i].getPhyDriveType().getValue()) {
                case PhysicalDriveType.PHY_DRIVE_TYPE_SCSI: { // SCSI
                    isScsiTray = true;
                    if (drives[i].getFdeCapable())
                        numberSCSIFDEDrives++;
                    else
                        numberSCSIDrives++;
                    break;
                }
                case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE: { // fibre
                    isFibreTray = true;
                    if (drives[i].getFdeCapable())
                        numberFCFDEDrives++;
                    else
                        numberFCDrives++;
                    break;
                }
                case PhysicalDriveType.PHY_DRIVE_TYPE_SATA: { // SATA
                    isSataTray = true;
                    if (drives[i].getFdeCapable())
                        numberSATAFDEDrives++;
                    else
                        numberSATADrives++;
                    break;
                }
                case PhysicalDriveType.PHY_DRIVE_TYPE_PATA: { // PATA
                    isPataTray = true;
                    if (drives[i].getFdeCapable())
                        numberPATAFDEDrives++;
                    else
                        numberPATADrives++;
                    break;
                }
                case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE520B: { // fibre 520B
                    is520BTray = true;
                    if (drives[i].getFdeCapable())
                        number520BFDEDrives++;
                    else
                        number520BDrives++;
                    break;
                }
                case PhysicalDriveType.PHY_DRIVE_TYPE_SAS: { // SAS
                    isSasTray = true;
                    if (drives[i].getFdeCapable())
                        numberSASFDEDrives++;
                    else
                        numberSASDrives++;
                    break;
                }
            }
        }
        /* create string for tray drive type attribute */
        if (isFibreTray) {
            if (numberFCDrives > 0 && numberFCFDEDrives > 0)
                supportedDriveTypes.append(Resource.getString("TRAY_DRIVE_TYPE_FC_AND_FDE"));
            else if (numberFCFDEDrives > 0)
                supportedDriveTypes.append(Resource.getString("TRAY_DRIVE_TYPE_FC_FDE"));
            else
                supportedDriveTypes.append(Resource.getString("TRAY_DRIVE_TYPE_FC"));
            if (numberSATADrives > 0 || numberPATADrives > 0 || numberSCSIDrives > 0 || numberSASDrives > 0
                    || numberSATAFDEDrives > 0 || numberPATAFDEDrives > 0 || numberSCSIFDEDrives > 0
                    || numberSASFDEDrives > 0 || number520BDrives > 0 || number520BFDEDrives > 0)
                supportedDriveTypes.append(Resource.getString("SPECIAL_CHAR_COMMA"));
        }
        // The comma check covers only PATA, SCSI, SAS and 520B counters, the types that follow
        // SATA.
        if (isSataTray) {
            if (numberSATAFDEDrives > 0 && numberSATADrives > 0)
                supportedDriveTypes.append(Resource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA_AND_FDE"));
            else if (numberSATAFDEDrives > 0)
                supportedDriveTypes.append(Resource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA_FDE"));
            else
                supportedDriveTypes.append(Resource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA"));
            if (numberPATADrives > 0 || numberSCSIDrives > 0 || numberSASDrives > 0 || numberPATAFDEDrives > 0
                    || numberSCSIFDEDrives > 0 || numberSASFDEDrives > 0 || number520BDrives > 0 || number520BFDEDrives > 0)
                supportedDriveTypes.append(Resource.getString("SPECIAL_CHAR_COMMA"));
        }
        // Only SCSI, SAS and 520B follow PATA, so only their counters can add a comma here.
        if (isPataTray) {
            if (numberPATAFDEDrives > 0 && numberPATADrives > 0)
                supportedDriveTypes.append(Resource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA_AND_FDE"));
            else if (numberPATAFDEDrives > 0)
                supportedDriveTypes.append(Resource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA_FDE"));
            else
                supportedDriveTypes.append(Resource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA"));

            if (numberSCSIDrives > 0 || numberSASDrives > 0 || numberSCSIFDEDrives > 0 || numberSASFDEDrives > 0
                    || number520BDrives > 0 || number520BFDEDrives > 0)
                supportedDriveTypes.append(Resource.getString("SPECIAL_CHAR_COMMA"));
        }
        // Only SAS and 520B follow SCSI in the order.
        if (isScsiTray) {
            if (numberSCSIFDEDrives > 0 && numberSCSIDrives > 0)
                supportedDriveTypes.append(Resource.getString("TRAY_DRIVE_TYPE_SCSI_AND_FDE"));
            else if (numberSCSIFDEDrives > 0)
                supportedDriveTypes.append(Resource.getString("TRAY_DRIVE_TYPE_SCSI_FDE"));
            else
                supportedDriveTypes.append(Resource.getString("TRAY_DRIVE_TYPE_SCSI"));
            if (numberSASDrives > 0 || numberSASFDEDrives > 0 || number520BDrives > 0 || number520BFDEDrives > 0)
                supportedDriveTypes.append(Resource.getString("SPECIAL_CHAR_COMMA"));
        }
        // Only 520B drives can follow SAS, so only their counters decide the comma.
        if (isSasTray) {
            if (numberSASFDEDrives > 0 && numberSASDrives > 0)
                supportedDriveTypes.append(Resource.getString("TRAY_DRIVE_TYPE_SAS_AND_FDE"));
            else if (numberSASFDEDrives > 0)
                supportedDriveTypes.append(Resource.getString("TRAY_DRIVE_TYPE_SAS_FDE"));
            else
                supportedDriveTypes.append(Resource.getString("TRAY_DRIVE_TYPE_SAS"));
            if (number520BDrives > 0 || number520BFDEDrives > 0)
                supportedDriveTypes.append(Resource.getString("SPECIAL_CHAR_COMMA"));
        }
        // Last in the order, so no comma is ever appended after this label.
        if (is520BTray) {
            if (number520BFDEDrives > 0 && number520BDrives > 0)
                supportedDriveTypes.append(Resource.getString("TRAY_DRIVE_TYPE_FIBRE520B_AND_FDE"));
            else if (number520BFDEDrives > 0)
                supportedDriveTypes.append(Resource.getString("TRAY_DRIVE_TYPE_FIBRE520B_FDE"));
            else
                supportedDriveTypes.append(Resource.getString("TRAY_DRIVE_TYPE_FIBRE520B"));
        }
        Trace.println(56, "Exit from getSupportedDriveTypesInArray");
        return supportedDriveTypes.toString();
    }
}
