package zaltevo.v1015api00.sam.profile;

import zaltevo.v1015api00.sam.jal.AlarmInfo;
import zaltevo.v1015api00.sam.jal.BatteryInfo;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.EsmInfo;
import zaltevo.v1015api00.sam.jal.FanInfo;
import zaltevo.v1015api00.sam.jal.GbicInfo;
import zaltevo.v1015api00.sam.jal.InterconnectCRUInfo;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.MinihubInfo;
import zaltevo.v1015api00.sam.jal.PowerSupplyInfo;
import zaltevo.v1015api00.sam.jal.SfpInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.SupportCRUInfo;
import zaltevo.v1015api00.sam.jal.ThermalSensorInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.sam.jal.UpsInfo;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.DocumentWrapper;
import zaltevo.v1015api00.symbol.IOInterfaceTypeData;
import zaltevo.v1015api00.symbol.PhysicalDriveType;
import zaltevo.v1015api00.symbol.TrayAttribute;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;

/**
 * This object contains methods to obtain information about the Tray.
 */

public class TraySummaryProfile implements TrayComponentProfile, ActionListener
{
    /* Document formatting attribute contents. */
    private static final int BOLD = 1;
    private static final int NUMBER_COLUMNS = 2;
    private static final int[] COLUMN_WIDTHS    = {40, 60};
    private TrayInfo            m_TrayInfo;
    private Vector              m_SubComponents;
    private StorageArrayInfo    m_StorageArrayInfo;
    private StorageArrayFacade  m_StorageArrayFacade;
    private Window              m_Parent;
    private Icon                m_TreeIcon;
    private String              m_ToolTip;
    Vector                      m_TechnologyURL = new Vector();

    /**
     * Public constructor.
     * These parameter values are used when the information is requested.
     * @param trayInfo
     * @param storageArrayFacade
     */
    public TraySummaryProfile(TrayInfo trayInfo, StorageArrayFacade storageArrayFacade)
    {
        m_TrayInfo            = trayInfo;
        m_StorageArrayFacade  = storageArrayFacade;
        m_StorageArrayInfo    = m_StorageArrayFacade.getStorageArrayInfo();
    }

    /**
     * Public constructor.
     * These parameter values are used when the information is requested.
     * @param trayInfo
     * @param storageArrayFacade
     * @param parent
     */
    public TraySummaryProfile(TrayInfo trayInfo, StorageArrayFacade storageArrayFacade, Window parent)
    {
        m_TrayInfo            = trayInfo;
        m_StorageArrayFacade  = storageArrayFacade;
        m_StorageArrayInfo    = m_StorageArrayFacade.getStorageArrayInfo();
        m_Parent              = parent;
    }

    /**
     * Public method used to request the information object to add a report
     * of itself to the specified document.
     * @param doc document to which to add report
     */
    public void addReport(DocumentWrapper doc)
    {
        doc.incrementFontSize();
        doc.addText(m_TrayInfo.getTypeString());
        doc.addText(" ");
        doc.addTextLine(getDescription());
        doc.addNewLine();
        doc.decrementFontSize();

        doc.indent();

        if (m_TrayInfo.getDrvMHSpeedMismatch()){
            doc.addIcon(Resource.getIconURL("ICON_MINI_HUB_DATA_RATE_MISMATCH"));
            doc.addTextLine(Resource.getString("MINIHUB_DATARATE_MISMATCH"), BOLD);
        }
        // If the drive tray is uncertified then display a warning.
        if (m_TrayInfo.getUncertifiedTray() == true)
        {
            doc.addIcon(Resource.getIconURL("ICON_UNCERTIFIED_DRIVE_TRAY"));
            doc.addTextLine(Resource.getString("UNCERTIFIED_DRIVE_TRAY"), BOLD);
        }

        doc.addTable(getTrayTable(), COLUMN_WIDTHS);
        doc.addNewLine();

        // add reports for sub items
        Vector  components = getSupportedSubProfiles();
        for (Iterator iter = components.iterator(); iter.hasNext();)
        {
            TrayComponentProfile  x = (TrayComponentProfile) iter.next();
            x.addReport(doc);
            doc.addNewLine();

            // add reports for subitems
            Vector subItems = x.getSupportedSubProfiles();
            for (Iterator subIter = subItems.iterator(); subIter.hasNext();)
            {
                TrayComponentProfile y = (TrayComponentProfile) subIter.next();
                y.addReport(doc);
                doc.addNewLine();
            }
        }
        doc.unindent();
    }

    /**
     * Public method used to request the information object to add a simplified report
     * of itself to the specified document.
     * @param doc document to which to add report
     */
    public void addBulletReport(DocumentWrapper doc)
    {
        addReport(doc);
    }

    /**
     * Public method used to request the information object to add a simplified report
     * of itself to the specified document.
     * @param doc document to which to add report
     * @param listener action listener that we will click to if the user clicks
     * on the link portion of the bullet report.
     */
    public void addBulletReport(DocumentWrapper doc, ActionListener listener)
    {
        addReport(doc);
    }

    /**
     * @return icon to be used to render this component within the
     * $SS_TREE_TITLE$.
     */
    public Icon getTreeIcon()
    {
        if (m_TreeIcon == null) {initialize(); }
        return m_TreeIcon;
    }

    /**
     * @return brief description of this component suitable to
     * a report heading.
     */
    public String getDescription()
    {
        return Resource.getString("OVERALL_COMPONENT_INFORMATION");
    }

    /**
     * @return list of supported sub-TrayComponentProfile objects
     */
    public Vector getSupportedSubProfiles()
    {
        BatteryInfo[] b      = m_StorageArrayInfo.getBatteryInfosForTray(m_TrayInfo);
        Vector bUnhealthy = new Vector();
        EsmInfo[] e          = m_StorageArrayInfo.getEsmInfosForTray(m_TrayInfo);
        FanInfo[] f          = m_StorageArrayInfo.getFanInfosForTray(m_TrayInfo);
        GbicInfo[] g         = m_StorageArrayInfo.getGbicInfosForTray(m_TrayInfo);
        MinihubInfo[] mhHost = m_StorageArrayInfo.getHostSideMinihubInfosForTray(m_TrayInfo);
        MinihubInfo[] mhDrv  = m_StorageArrayInfo.getDriveSideMinihubInfosForTray(m_TrayInfo);
        PowerSupplyInfo[] PS = m_StorageArrayInfo.getPowerSupplyInfosForTray(m_TrayInfo);
        SfpInfo[] s          = m_StorageArrayInfo.getSfpInfosForTray(m_TrayInfo);
        ThermalSensorInfo[] t = m_StorageArrayInfo.getThermalSensorInfosForTray(m_TrayInfo);
        UpsInfo[] u          = m_StorageArrayInfo.getUpsInfosForTray(m_TrayInfo);
        InterconnectCRUInfo[] i = m_StorageArrayInfo.getInterconnectCRUInfosForTray(m_TrayInfo);
        SupportCRUInfo[] su = m_StorageArrayInfo.getSupportCRUInfosForTray(m_TrayInfo);

        if (m_SubComponents == null)
        {
            m_SubComponents = new Vector();

            if (i.length > 0)
            {
                InterconnectCRUProfile icp = new InterconnectCRUProfile(i, m_TrayInfo, m_StorageArrayFacade, m_Parent);
                m_SubComponents.add(icp);
                icp.addResetButtonListener(this);
            }

            // Don't show any batteries if there are none.
            if (m_TrayInfo.getType().getValue() != 9 && b.length > 0)
            {
                // If Battery is part of config then display all batteries, else only display
                // unhealthy batteries.
                if (m_StorageArrayInfo.isBatteryPartOfConfig())
                {
                    BatteryProfile battery = new BatteryProfile(b, m_TrayInfo, m_StorageArrayFacade, m_Parent);
                    m_SubComponents.add(battery);
                    battery.addResetButtonListener(this);
                }
                else
                {
                    for (int loop = 0; loop < b.length; loop++)
                    {
                        if (b[loop].getStatus().getValue() != 7)
                        {
                            bUnhealthy.add(b[loop]);
                        }
                    }

                    if (bUnhealthy.size() > 0)
                    {
                        b = new BatteryInfo[bUnhealthy.size()];
                        bUnhealthy.copyInto(b);
                        BatteryProfile battery = new BatteryProfile(b, m_TrayInfo, m_StorageArrayFacade, m_Parent);
                        m_SubComponents.add(battery);
                        battery.addResetButtonListener(this);
                    }
                }
            }

            if (e.length > 0)
            {
                m_SubComponents.add(new EsmProfile(e, m_TrayInfo));
            }

            // If rtrtype is standard then display the fans and power supplies.
            if (f.length > 0)
            {
                if (f[0].getRtrAttributes().getCruType().getValue() == 2)
                m_SubComponents.add(new FanProfile(f, m_TrayInfo));
            }

            if (g.length > 0){m_SubComponents.add(new GbicProfile(g, m_StorageArrayFacade)); }

            if (PS.length > 0)
            {
                if (PS[0].getRtrAttributes().getCruType().getValue() == 2)
                m_SubComponents.add(new PowerSupplyProfile(PS, m_TrayInfo));
            }

            // host side and drive side minihubs share one profile
            if (mhHost.length > 0 || mhDrv.length > 0){m_SubComponents.add(
                            new MinihubProfile(
                                mhHost, mhDrv, m_StorageArrayFacade)); }

            if (s.length > 0){m_SubComponents.add(new SfpProfile(s, m_StorageArrayFacade)); }

            /* Create support CRU profile. */
            if (su.length > 0){m_SubComponents.add(
                            new SupportCRUProfile(su, m_TrayInfo, m_StorageArrayFacade)); }

            if (t.length > 0){m_SubComponents.add(new ThermalSensorProfile(t)); }
            if (u.length > 0){m_SubComponents.add(new UpsProfile(u)); }
        }

        return m_SubComponents;
    }

    /**
     * @return description to be used as tool tip when the information object
     * is rendered as a tree icon.
     */
    public String getToolTip()
    {
        if (m_ToolTip == null) {initialize(); }
        return m_ToolTip;
    }

    /**
     * @return true is all components contained within this tray are
     * considered optimal
     */
    public boolean allComponentsAreOptimal()
    {
        Vector components = getSupportedSubProfiles();
        for (Iterator iter = components.iterator(); iter.hasNext();)
        {
            TrayComponentProfile  x = (TrayComponentProfile) iter.next();
            if (!x.allComponentsAreOptimal()){return false; }
        }
        return true;
    }

    /**
     * Handle the full refresh action which happens after a reset
     * on the battery.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Re-initialize to get the latest data.
        initialize();
    }

    /**
     * initialize local data members
     */
    private void initialize()
    {
        boolean allOptimal = allComponentsAreOptimal();
        if (allOptimal)
        {
            m_ToolTip = Resource.getString("TOOLTIP_ALL_TRAY_COMPONENTS_OPTIMAL");
        }
        else{m_ToolTip = Resource.getString("TOOLTIP_TRAY_COMPONENT_NEEDS_ATTENTION"); }

        switch (m_TrayInfo.getType().getValue())
        {
        case 1: case 7: case 9:
                if (allOptimal){m_TreeIcon = Resource.getIcon("CONTROLLER_TRAY_OPT_TREENODE"); }
                else{m_TreeIcon = Resource.getIcon("CONTROLLER_TRAY_FAILED_TREENODE"); }
                break;
        case 3: case 8:
                if (allOptimal){m_TreeIcon = Resource.getIcon("COMBO_TRAY_OPT_TREENODE"); }
                else{m_TreeIcon = Resource.getIcon("COMBO_TRAY_FAILED_TREENODE"); }
                break;
        case 10:
                if (m_TrayInfo.getNumControllerSlots() > 0)
                {
                    if (allOptimal){m_TreeIcon = Resource.getIcon("COMBO_TRAY_OPT_TREENODE"); }
                    else{m_TreeIcon = Resource.getIcon("COMBO_TRAY_FAILED_TREENODE"); }
                }
                else
                {
                    if (allOptimal){m_TreeIcon = Resource.getIcon("DRIVE_TRAY_OPT_TREENODE"); }
                    else{m_TreeIcon = Resource.getIcon("DRIVE_TRAY_FAILED_TREENODE"); }
                }
                break;
        case 11:
                if (m_TrayInfo.getNumControllerSlots() > 0)
                {
                    if (allOptimal){m_TreeIcon = Resource.getIcon("COMBO_TRAY_OPT_TREENODE"); }
                    else{m_TreeIcon = Resource.getIcon("COMBO_TRAY_FAILED_TREENODE"); }
                }
                else
                {
                    if (allOptimal){m_TreeIcon = Resource.getIcon("DRIVE_TRAY_OPT_TREENODE"); }
                    else{m_TreeIcon = Resource.getIcon("DRIVE_TRAY_FAILED_TREENODE"); }
                }
                break;
        default:
                if (allOptimal){m_TreeIcon = Resource.getIcon("DRIVE_TRAY_OPT_TREENODE"); }
                else{m_TreeIcon = Resource.getIcon("DRIVE_TRAY_FAILED_TREENODE"); }
                break;
        }
    }

    /**
     * Checks to see if this tray contains any fibrechannel drives.
     * @return true if the tray contains any fibre drives.
     */
    private boolean containsFibreChannelDrives()
    {
        boolean containsFibre = false;
        ControllerInfo[] ctrlInfos = m_StorageArrayInfo.getControllerInfos();

        if (m_TrayInfo.getNumDriveSlots() == 0)
        {
            // This is a controller tray, which doesn't have drives.
            return containsFibre;
        }

        // This tray has drive slots; check the drive interfaces of each
        //  controller to see if the drives are Fibre channel.
        for (int loop = 0; loop < ctrlInfos.length; loop++)
        {
            IOInterfaceTypeData[] dFaces = ctrlInfos[loop].getDriveInterfaces();
            if (dFaces.length > 0)
            {
                if (dFaces[0].getInterfaceType().getValue() == 2)
                {
                    containsFibre = true;
                    break;
                }
            }
        }

        return containsFibre;
    }

    /**
     * Creates the 2D array of values for the tray summary.
     * @return table of values for the tray summary.
     */
    private DocumentTableCell[][] getTrayTable()
    {
        Object[] pArgs = new Object[1];
        AlarmInfo ai = m_StorageArrayInfo.getAlarmInfoForTray(m_TrayInfo);

        String unknown = Resource.getString("NOT_AVAILABLE");
        String assetTag = unknown;
        String chassisTag = unknown;
        String serviceTag = unknown;
        String partNumber = null;
        String mfgDate = null;
        String conDtlReason = null;
        String serialNumber = null;
        String manufacturer = null;

        Vector<DocumentTableCell> labels = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();
        DocumentTableCell pathRedCell = null;
        Vector<String> techTypeVector = null;

        /* Create the current configuration details. */
        if (JALUtil.isValidString(m_TrayInfo.getSerialNumber()))
        {
            serialNumber = m_TrayInfo.getSerialNumber();
        }
        else
        {
            serialNumber = unknown;
        }

        if (JALUtil.isValidString(m_TrayInfo.getPartNumber()))
        {
            partNumber = m_TrayInfo.getPartNumber();
        }
        else
        {
            partNumber = unknown;
        }
        
        
        if (JALUtil.isValidString(m_TrayInfo.getVendorName()))
        {
            manufacturer = m_TrayInfo.getVendorName();
        }
        else
        {
            manufacturer = unknown;
        }

        /* Retrieve the tray attributers. */
        if (m_TrayInfo.getType().getValue() == 12 || m_TrayInfo.getType().getValue() == 13)
        {
            TrayAttribute attributes[] = m_TrayInfo.getTrayAttributes();

            if (attributes != null)
            {
                for (int attrLoop = 0; attrLoop < attributes.length; attrLoop++)
                {
                    String value = new String(attributes[attrLoop].getAttributeValue().getValue());

                    switch (attributes[attrLoop].getAttributeId().getValue())
                    {
                    case 1:

                        /* If the required attribute data is available,
                                 * print if out.
                                 */
                        if (JALUtil.isValidString(value))
                        {
                            assetTag = value;
                        }
                        else
                        {
                            assetTag = unknown;
                        }
                        break;

                    case 2:

                        /* If the required attribute data is available,
                                 * print if out.
                                 */
                        if (JALUtil.isValidString(value))
                        {
                            chassisTag = value;
                        }
                        else
                        {
                            chassisTag = unknown;
                        }
                        break;

                    case 3:

                        /* If the required attribute data is available,
                                 * print if out.
                                 */
                        if (JALUtil.isValidString(value))
                        {
                            serviceTag = value;
                        }
                        else
                        {
                            serviceTag = unknown;
                        }
                        break;

                    }
                }
            }
        }
        
        mfgDate = m_TrayInfo.getManufacturerDateString();

        /* If the drive tray id conflict flag is set, display a message. */
        if (m_TrayInfo.getTrayIDConflict() == true)
        {
            pArgs[0] = new Integer(m_TrayInfo.getTrayId());

            conDtlReason = MessageFormat.format(Resource.getString("CONFLICTING_ID"), pArgs);
        }

        /* Retrieve the technology types of a tray with drive slots. */
        if (m_TrayInfo.getNumDriveSlots() > 0)
        {
            techTypeVector = m_TrayInfo.getTechnologyTypeString();
        }

        /*
         * If this is a fibre drive tray then we need to check some other values
         * as well.
         */
        if (containsFibreChannelDrives())
        {
            /*
             * If non redundant access for the drive tray is anything other than
             * false then
             * we will show an error icon and Description
             */
            if (m_TrayInfo.getNonRedundantAccess())
            {
                pathRedCell = new DocumentTableCell(Resource.getString("PATH_REDUNDANCY_LOST"));
                pathRedCell.setIconURL(Resource.getIconURL("ICON_PATH_REDUNDANCY_LOST"));
                pathRedCell.setAttributes(BOLD);
            }

            /* Otherwise show the optimal status. */
            else
            {
                pathRedCell = new DocumentTableCell(Resource.getString("OK"));
                pathRedCell.setIconURL(Resource.getIconURL("ICON_OPTIMAL"));
                pathRedCell.setAttributes(BOLD);
            }
        }

        /* Alarm details. */
        if (ai != null)
        {
            labels.add(new DocumentTableCell(Resource.getString("TRAY_AUDIBLE_ALARM")));
            values.add(new DocumentTableCell(ai.getAlarmStatus()));
        }

        /*
         * If non redundant access for the drive tray is anything other than
         * false display a warning string
         */
        if (pathRedCell != null)
        {
            DocumentTableCell pathRedDescCell = new DocumentTableCell(Resource.getString("TRAY_PATH_REDUNDANCY"));
            pathRedDescCell.setAttributes(BOLD);
            labels.add(pathRedDescCell);
            values.add(pathRedCell);
        }

        if (techTypeVector != null)
        {
            DocumentTableCell techTypeCell;

            getDriveTechnologyTypeURL();
            for (int iCount = 0; iCount < m_TechnologyURL.size(); iCount++)
            {
                techTypeCell = new DocumentTableCell((String) techTypeVector.get(iCount));
                techTypeCell.setIconURL((URL) m_TechnologyURL.get(iCount));
                DocumentTableCell techTypeDesc;
                if (iCount == 0)
                {
                    techTypeDesc = new DocumentTableCell(Resource.getString("TRAY_TECHNOLOGY_TYPE"));
                }
                else
                {
                    techTypeDesc = new DocumentTableCell(" ");
                }

                labels.add(techTypeDesc);
                values.add(techTypeCell);
            }
        }

       labels.add(new DocumentTableCell(Resource.getString("PART_NUMBER")));
       values.add(new DocumentTableCell(partNumber));

       labels.add(new DocumentTableCell(Resource.getString("SERIAL_NUMBER")));
       values.add(new DocumentTableCell(serialNumber));
       
       labels.add(new DocumentTableCell(Resource.getString("VENDOR")));
       values.add(new DocumentTableCell(manufacturer));
       
       labels.add(new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE")));
       values.add(new DocumentTableCell(mfgDate));

       /* For a storage expansion device display the asset tag as well as the chassis and service tags */
       if (m_TrayInfo.getType().getValue() == 12 || m_TrayInfo.getType().getValue() == 13)
       {
           labels.add(new DocumentTableCell(Resource.getString("ASSET_TAG")));
           values.add(new DocumentTableCell(assetTag));

           labels.add(new DocumentTableCell(Resource.getString("CHASSIS_TAG")));
           values.add(new DocumentTableCell(chassisTag));

           labels.add(new DocumentTableCell(Resource.getString("SERVICE_TAG")));
           values.add(new DocumentTableCell(serviceTag));
       }

       /* If a connection detail reason string was generated, add it on */
       if (conDtlReason != null)
       {
           labels.add(new DocumentTableCell(Resource.getString("TRAY_ID_CONFLICT")));
           values.add(new DocumentTableCell(conDtlReason));
       }

       /* Convert the entries into a 2D array and return the result. */
       DocumentTableCell[][] result = new DocumentTableCell[values.size()][NUMBER_COLUMNS];

       /* Merge the label and value vectors into a single 2D array. */
       int iCount=0;
       for (iCount = 0; iCount < values.size(); iCount++)
       {
           result[iCount][0] = (DocumentTableCell) labels.get(iCount);
           result[iCount][1] = (DocumentTableCell) values.get(iCount);
       }

       return result;
   }

   /**
    * Retrieve the icon URLs of the physical disk types in this tray.
    *
    */
   private Vector getDriveTechnologyTypeURL()
   {
       PhysicalDriveType[] driveType = null;
       boolean foundFibre = false;
       boolean foundSata = false;
       boolean foundPata = false;
       boolean foundSas = false;

       m_TechnologyURL.clear();

       /* Retrieve the physical disk types. */
       driveType = m_TrayInfo.getDriveTechnologies();

       for (int ptCount = 0; ptCount < driveType.length; ptCount++)
       {
           switch (driveType[ptCount].getValue())
           {
           case 2:
           case 5:
               foundFibre = true;
               break;

           case 3:
               foundSata = true;
               break;

           case 4:
               foundPata = true;
               break;

           case 6:
               foundSas = true;
               break;

           default:
           }
       }

       if (foundFibre == true) {m_TechnologyURL.addElement(Resource.getIconURL("ICON_DRIVE_FIBRE")); }
       if (foundSata == true) {m_TechnologyURL.addElement(Resource.getIconURL("ICON_DRIVE_SATA")); }
       if (foundPata == true) {m_TechnologyURL.addElement(Resource.getIconURL("ICON_DRIVE_PATA")); }
       if (foundSas == true) {m_TechnologyURL.addElement(Resource.getIconURL("ICON_DRIVE_SAS")); }

       return m_TechnologyURL;
   }
}
