package zaltevo.v0970api01.sam.profile;

import zaltevo.v0970api01.sam.jal.AlarmInfo;
import zaltevo.v0970api01.sam.jal.BatteryInfo;
import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.sam.jal.EsmInfo;
import zaltevo.v0970api01.sam.jal.GbicInfo;
import zaltevo.v0970api01.sam.jal.InterconnectCRUInfo;
import zaltevo.v0970api01.sam.jal.JALUtil;
import zaltevo.v0970api01.sam.jal.MinihubInfo;
import zaltevo.v0970api01.sam.jal.SfpInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.SupportCRUInfo;
import zaltevo.v0970api01.sam.jal.ThermalSensorInfo;
import zaltevo.v0970api01.sam.jal.TrayInfo;
import zaltevo.v0970api01.sam.jal.UpsInfo;
import zaltevo.v0970api01.shared.DocumentTableCell;
import zaltevo.v0970api01.shared.DocumentWrapper;
import zaltevo.v0970api01.symbol.IOInterfaceTypeData;
import zaltevo.v0970api01.symbol.PhysicalDriveType;
import zaltevo.v0970api01.symbol.TrayAttribute;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

/**
     This class builds a profile summary for tray components as cited in the tray components profile,
     using objects contained in the symbol and jal packages.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class TraySummaryProfile implements TrayComponentProfile, ActionListener
{
    // Indicate that this method uses bold text. 
    private static final int BOLD=1;
    // Indicate that this profile uses a two-column table for its data. 
    private static final int NUMBER_COLUMNS =2;
    private static final int[] COLUMN_WIDTHS = { 40, 60 };
    // The acutual data backing this profile.
    private TrayInfo          m_TrayInfo;
    private Vector            m_SubComponents;
    private StorageArrayInfo  m_StorageArrayInfo;
    private StorageArrayFacade m_StorageArrayFacade;
    private Window             m_Parent;
    private javax.swing.Icon  m_TreeIcon;
    private String            m_ToolTip;
    Vector                    m_TechnologyURL = new Vector();

    /**
        Constructor.

        <table border=0>
        <tr>
            <td><code>theData</code></td>
            <td>The tray data backing this profile.</td>
        </tr>
        <tr>
            <td><code>theSac</code></td>
            <td>The storage array facade the tray belongs to.</td>
        </tr>
        </table>
    */
    public TraySummaryProfile(TrayInfo theData, StorageArrayFacade theSac)
    {
        m_TrayInfo = theData;
        m_StorageArrayFacade = theSac;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    }
    /**
        Constructor with a parent window.

        <table border=0>
        <tr>
            <td><code>theData</code></td>
            <td>The tray data backing this profile.</td>
        </tr>
        <tr>
            <td><code>theSac</code></td>
            <td>The storage array facade the tray belongs to.</td>
        </tr>
        <tr>
            <td><code>theDialog</code></td>
            <td>The parent window passed on to the sub profiles.</td>
        </tr>
        </table>
    */
    public TraySummaryProfile(TrayInfo theData, StorageArrayFacade theSac, Window theDialog)
    {
        m_TrayInfo = theData;
        m_StorageArrayFacade = theSac;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_Parent = theDialog;
    }

    /**
        Puts the data contained in this profile into a text report suitable for printing.

        <table border=0>
        <tr>
            <td><code>doc</code></td>
            <td>The DocumentWrapper for the data being printed.</td>
        </tr>
        </table>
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
        if(m_TrayInfo.getDrvMHSpeedMismatch())
        {
            doc.addIcon(ProfileResource.getIconURL(this.getClass(), "ICON_MINI_HUB_DATA_RATE_MISMATCH"));
            doc.addTextLine(ProfileResource.getString("MINIHUB_DATARATE_MISMATCH"), BOLD);
        }
        if(m_TrayInfo.getUncertifiedTray())
        {
            doc.addIcon(ProfileResource.getIconURL(this.getClass(), "ICON_UNCERTIFIED_DRIVE_TRAY"));
            doc.addTextLine(ProfileResource.getString("UNCERTIFIED_DRIVE_TRAY"), BOLD);
        }
        doc.addTable(getTrayTable(), COLUMN_WIDTHS);
        doc.addNewLine();
        for(TrayComponentProfile aSub : (Vector<TrayComponentProfile>) getSupportedSubProfiles())
        {
        	aSub.addReport(doc);
            doc.addNewLine();
            for (TrayComponentProfile aTrayComp : (Vector<TrayComponentProfile>) aSub.getSupportedSubProfiles())
            {
            	aTrayComp.addReport(doc);
                doc.addNewLine();
            }
        }
        doc.unindent();
    } // addReport

    /**
        Puts the data contained in this profile into a text report suitable for printing, as a
        bulleted item, his profile is flush left to the header information. Used for one component
        profiles.

        <table border=0>
        <tr>
            <td><code>doc</code></td>
            <td>The DocumentWrapper for the data being printed.</td>
        </tr>
        </table>
     */
    public void addBulletReport(DocumentWrapper doc)
    {
        addReport(doc);
    } // addBulletReport

    /**
        Puts the data contained in this profile into a text report suitable for printing, as a
        bulleted item, his profile is flush left to the header information. Used for one component
        profiles.

        <table border=0>
        <tr>
            <td><code>doc</code></td>
            <td>The DocumentWrapper for the data being printed.</td>
        </tr>
        </table>
     */
    public void addBulletReport(DocumentWrapper doc,ActionListener theListener)
    {
        addReport(doc);
    }

    /**
        Gets the icon that this profile will be graphically represented with.

        return the icon from this profile
     */
    public javax.swing.Icon getTreeIcon()
    {
        if(m_TreeIcon == null)
        {
            initialize();
        }
        return m_TreeIcon;
    }

    /**
        Returns a description of this profile type.

        return the profile type as a string
     */
    public String getDescription()
    {
        return ProfileResource.getString("OVERALL_COMPONENT_INFORMATION");
    }

    /**
        Returns a listing of the data contained in the objects supported by this profile.

        return a listing of the data contained in the objects supported by this profile as a Vector
                of TrayComponentProfiles
     */
	public Vector getSupportedSubProfiles()
    {
        BatteryInfo[] batteries = m_StorageArrayInfo.getBatteryInfosForTray(m_TrayInfo);
        Vector bats = new Vector();
        EsmInfo[] esms = m_StorageArrayInfo.getEsmInfosForTray(m_TrayInfo);
        m_StorageArrayInfo.getFanInfosForTray(m_TrayInfo);
        GbicInfo[] gbics = m_StorageArrayInfo.getGbicInfosForTray(m_TrayInfo);
        MinihubInfo[] hostside = m_StorageArrayInfo.getHostSideMinihubInfosForTray(m_TrayInfo);
        MinihubInfo[] drivemini  = m_StorageArrayInfo.getDriveSideMinihubInfosForTray(m_TrayInfo);
        m_StorageArrayInfo.getPowerSupplyInfosForTray(m_TrayInfo);
        SfpInfo[] sfps = m_StorageArrayInfo.getSfpInfosForTray(m_TrayInfo);
        ThermalSensorInfo[] temps = m_StorageArrayInfo.getThermalSensorInfosForTray(m_TrayInfo);
        UpsInfo[] ups = m_StorageArrayInfo.getUpsInfosForTray(m_TrayInfo);
        InterconnectCRUInfo[] icru = m_StorageArrayInfo.getInterconnectCRUInfosForTray(m_TrayInfo);
        SupportCRUInfo[] support = m_StorageArrayInfo.getSupportCRUInfosForTray(m_TrayInfo);
        if(m_SubComponents == null)
        {
            m_SubComponents = new Vector();
            if (icru.length > 0)
            {
                InterconnectCRUProfile ic =
                    new InterconnectCRUProfile(icru, m_TrayInfo, m_StorageArrayFacade,m_Parent);
                m_SubComponents.add(ic);
                ic.addResetButtonListener(this);
            }
            if (m_TrayInfo.getType().getValue() != 9)
            {
                if(batteries.length > 0)
                {
                    if(m_StorageArrayInfo.isBatteryPartOfConfig())
                    {
                        BatteryProfile bp = new BatteryProfile(batteries, m_TrayInfo, m_StorageArrayFacade,m_Parent);
                        m_SubComponents.add(bp);
                        bp.addResetButtonListener(this);
                    }
                    else
                    {
                        // Only list batteries that are actually present.
                        for(int x=0;x< batteries.length;x++)
                        {
                            if (batteries[x].getStatus().getValue() != 7)
                            {
                                bats.add(batteries[x]);
                            }
                        }
                        if(bats.size() > 0)
                        {
                            BatteryInfo[] bs = new BatteryInfo[bats.size()];
                            bats.copyInto(bs);
                            BatteryProfile bp = new BatteryProfile(bs, m_TrayInfo, m_StorageArrayFacade, m_Parent);
                            m_SubComponents.add(bp);
                            bp.addResetButtonListener(this);
                        }
                    }
                }
            }
            if(esms.length > 0)
            {
                EsmProfile ep = new EsmProfile(esms, m_TrayInfo);
                m_SubComponents.add(ep);
            }
            if(gbics.length > 0)
            {
                GbicProfile gp = new GbicProfile(gbics, m_StorageArrayFacade);
                m_SubComponents.add(gp);
            }
            if((hostside.length > 0) || (drivemini.length > 0))
            {
                MinihubProfile mp = new MinihubProfile(hostside, drivemini, m_StorageArrayFacade);
                m_SubComponents.add(mp);
            }
            if(sfps.length > 0)
            {
                SfpProfile sp = new SfpProfile(sfps, m_StorageArrayFacade);
                m_SubComponents.add(sp);
            }
            if(support.length > 0)
            {
                SupportCRUProfile sc = new SupportCRUProfile(support, m_TrayInfo, m_StorageArrayFacade);
                m_SubComponents.add(sc);
            }
            if(temps.length > 0)
            {
                ThermalSensorProfile tp = new ThermalSensorProfile(temps);
                m_SubComponents.add(tp);
            }
            if(ups.length > 0)
            {
                UpsProfile up = new UpsProfile(ups);
                m_SubComponents.add(up);
            }
        }
        return m_SubComponents;
    } // getSupportedSubProfiles

    /**
        Gets the tool-tip that will graphically be used to represent this profile

        return the tool tip for this profile
     */
    public String getToolTip()
    {
        if(m_ToolTip == null)
        {
            initialize();
        }
        return m_ToolTip;
    }

    /**
        Returns true if each managed object contained in this profile is optimal,
        returns false otherwise.

        return true if each managed object contained in this profile is optimal, false otherwise
     */
    public boolean allComponentsAreOptimal()
    {
        for(TrayComponentProfile aSub : (Vector<TrayComponentProfile>) getSupportedSubProfiles())
        {
            
            if(!aSub.allComponentsAreOptimal())
            {
                return false;
            }
        }
        return true;    
    }
    
    public void actionPerformed(ActionEvent theEvt)
    {
        initialize();
    }
    
    // ----------------------------------
    //  Private functions
    // ----------------------------------

    // Determines the correct status icon and tool tip and assigns them to private variables. Since
    // the tray summary profile is made up of several other profiles, it will need to know the
    // status of all of them..
    private void initialize()
    {
        boolean isOptimal = allComponentsAreOptimal();
        if(isOptimal)
        {
            m_ToolTip = ProfileResource.getString("TOOLTIP_ALL_TRAY_COMPONENTS_OPTIMAL");
        }
        else
        {
            m_ToolTip = ProfileResource.getString("TOOLTIP_TRAY_COMPONENT_NEEDS_ATTENTION");
        }
        switch(m_TrayInfo.getType().getValue())
        {
            case 1:
            case 7:
            case 9:
                if(isOptimal)
                {
                    m_TreeIcon = ProfileResource.getIcon(this.getClass(), "CONTROLLER_TRAY_OPT_TREENODE");
                }
                else
                {
                    m_TreeIcon = ProfileResource.getIcon(this.getClass(), "CONTROLLER_TRAY_FAILED_TREENODE");
                }
                break;
            case 3:
            case 8:
                if(isOptimal)
                {
                    m_TreeIcon = ProfileResource.getIcon(this.getClass(), "COMBO_TRAY_OPT_TREENODE");
                }
                else
                {
                    m_TreeIcon = ProfileResource.getIcon(this.getClass(), "COMBO_TRAY_FAILED_TREENODE");
                }
                break;
            case 10:
                if(m_TrayInfo.getNumControllerSlots() > 0)
                {
                    if(isOptimal)
                    {
                        m_TreeIcon = ProfileResource.getIcon(this.getClass(), "COMBO_TRAY_OPT_TREENODE");
                    }
                    else
                    {
                        m_TreeIcon = ProfileResource.getIcon(this.getClass(), "COMBO_TRAY_FAILED_TREENODE");
                    }
                }
                else
                {
                    if(isOptimal)
                    {
                        m_TreeIcon = ProfileResource.getIcon(this.getClass(), "DRIVE_TRAY_OPT_TREENODE");
                    }
                    else
                    {
                        m_TreeIcon = ProfileResource.getIcon(this.getClass(), "DRIVE_TRAY_FAILED_TREENODE");
                    }
                }
                break;
            case 11:
                if(m_TrayInfo.getNumControllerSlots() > 0)
                {
                    if(isOptimal)
                    {
                        m_TreeIcon = ProfileResource.getIcon(this.getClass(), "COMBO_TRAY_OPT_TREENODE");
                    }
                    else
                    {
                        m_TreeIcon = ProfileResource.getIcon(this.getClass(), "COMBO_TRAY_FAILED_TREENODE");
                    }
                }
                else
                {
                    if(isOptimal)
                    {
                        m_TreeIcon = ProfileResource.getIcon(this.getClass(), "DRIVE_TRAY_OPT_TREENODE");
                    }
                    else
                    {
                        m_TreeIcon = ProfileResource.getIcon(this.getClass(), "DRIVE_TRAY_FAILED_TREENODE");
                    }
                }
                break;
            default:
                if(isOptimal)
                {
                    m_TreeIcon = ProfileResource.getIcon(this.getClass(), "DRIVE_TRAY_OPT_TREENODE");
                }
                else
                {
                    m_TreeIcon = ProfileResource.getIcon(this.getClass(), "DRIVE_TRAY_FAILED_TREENODE");
                }
                break;
        }
    } // initialize

    private boolean containsFibreChannelDrives()
    {
        boolean isFibre = false;
        ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();
        if (m_TrayInfo.getNumDriveSlots() != 0)
        {
            for (int x = 0; x < controllers.length; x++)
            {
                IOInterfaceTypeData[] driveInterfaces = controllers[x].getDriveInterfaces();
                if (driveInterfaces.length > 0)
                {
                    if (driveInterfaces[0].getInterfaceType().getValue() == 2)
                        return true;
                }
            }
        }
        return isFibre;
    }
    
    // The table used for the text output.
    private DocumentTableCell[][] getTrayTable()
    {        
        // Variables for determining if fields are available or not.
        Object[]            detailVals         = new Object[1];
        AlarmInfo           alarm              = m_StorageArrayInfo.getAlarmInfoForTray(m_TrayInfo);
        String NA = ProfileResource.getString("NOT_AVAILABLE");
        String              assetTag           = NA;
        String              chassisSerialNum   = NA;
        String              serviceTag         = NA;
        Vector              technologyType     = null;
        DocumentTableCell   updateStatus       = null;
        DocumentTableCell   techTypeIcon       = null;
        String              trayIdConflict     = null;

        Vector leftColumns   = new Vector();
        Vector rightColumns  = new Vector();

        //Build the various fields that may or may not be there.
        String serialNumber = JALUtil.isValidString(m_TrayInfo.getSerialNumber()) ? m_TrayInfo.getSerialNumber() : NA;
        String partnumber = JALUtil.isValidString(m_TrayInfo.getPartNumber()) ? m_TrayInfo.getPartNumber() : NA;
        String vendor = JALUtil.isValidString(m_TrayInfo.getVendorName()) ? m_TrayInfo.getVendorName() : NA;
        if(m_TrayInfo.getType().getValue() == 12 ||
                m_TrayInfo.getType().getValue() == 13)
        {
            TrayAttribute[] attributes = m_TrayInfo.getTrayAttributes();
            if(attributes != null)
            {
                for(int i = 0;i < attributes.length;i++)
                {
                    String value = new String(attributes[i].getAttributeValue().getValue());
                    switch(attributes[i].getAttributeId().getValue())
                    {
                        case 1:{
                            assetTag = JALUtil.isValidString(value) ? value : NA;
                            break;}
                        case 2:{
                            chassisSerialNum = JALUtil.isValidString(value) ? value : NA;
                            break;}
                        case 3:{
                            serviceTag = JALUtil.isValidString(value) ? value : NA;
                            break;}
                    }
                }
            }
        }
        String date = m_TrayInfo.getManufacturerDateString();
        if(m_TrayInfo.getNumDriveSlots() > 0)
        {
            technologyType = m_TrayInfo.getTechnologyTypeString();
        }
        if(containsFibreChannelDrives())
        {
            if(m_TrayInfo.getNonRedundantAccess())
            {
                updateStatus = new DocumentTableCell(ProfileResource.getString("PATH_REDUNDANCY_LOST"));
                updateStatus.setIconURL(ProfileResource.getIconURL(getClass(), "ICON_PATH_REDUNDANCY_LOST"));
                updateStatus.setAttributes(BOLD);
            }
            else
            {
                updateStatus = new DocumentTableCell(ProfileResource.getString("OK"));
                updateStatus.setIconURL(ProfileResource.getIconURL(getClass(), "ICON_OPTIMAL"));
                updateStatus.setAttributes(BOLD);
            }
        }
        if(m_TrayInfo.getTrayIDConflict())
        {
            detailVals[0] = new Integer(m_TrayInfo.getTrayId());
            trayIdConflict = MessageFormat.format(ProfileResource.getString("CONFLICTING_ID"),detailVals);
        }

        //Start assembling the data.
        if(alarm != null)
        {
            leftColumns.add(new DocumentTableCell(ProfileResource.getString("TRAY_AUDIBLE_ALARM")));
            rightColumns.add(new DocumentTableCell(alarm.getAlarmStatus()));
        }
        if(updateStatus != null)
        {
            DocumentTableCell pathRedundancy = new DocumentTableCell(ProfileResource.getString("TRAY_PATH_REDUNDANCY"));
            pathRedundancy.setAttributes(BOLD);
            leftColumns.add(pathRedundancy);
            rightColumns.add(updateStatus);
        }
        if(technologyType != null)
        { 
            // One row per technology type; only the first row carries the label.
            getDriveTechnologyTypeURL();
            for(int i=0;i<m_TechnologyURL.size();i++)
            {
                // Create the tech type data cell
                techTypeIcon = new DocumentTableCell ((String) technologyType.get(i));
                techTypeIcon.setIconURL((URL) m_TechnologyURL.get(i));
                if(i==0) leftColumns.add(new DocumentTableCell(ProfileResource.getString("TRAY_TECHNOLOGY_TYPE")));
                else leftColumns.add(new DocumentTableCell(" "));
                rightColumns.add(techTypeIcon);
            }
        }
        leftColumns.add(new DocumentTableCell(ProfileResource.getString("PART_NUMBER")));
        rightColumns.add(new DocumentTableCell(partnumber));
        leftColumns.add(new DocumentTableCell(ProfileResource.getString("SERIAL_NUMBER")));
        rightColumns.add(new DocumentTableCell(serialNumber));
        leftColumns.add(new DocumentTableCell(ProfileResource.getString("VENDOR")));
        rightColumns.add(new DocumentTableCell(vendor));
        leftColumns.add(new DocumentTableCell(ProfileResource.getString("DATE_OF_MANUFACTURE")));
        rightColumns.add(new DocumentTableCell(date));
        if(m_TrayInfo.getType().getValue() == 12
                || m_TrayInfo.getType().getValue() == 13)
        {
            leftColumns.add(new DocumentTableCell(ProfileResource.getString("ASSET_TAG")));
            rightColumns.add(new DocumentTableCell(assetTag));
            leftColumns.add(new DocumentTableCell(ProfileResource.getString("CHASSIS_TAG")));
            rightColumns.add(new DocumentTableCell(chassisSerialNum));
            leftColumns.add(new DocumentTableCell(ProfileResource.getString("SERVICE_TAG")));
            rightColumns.add(new DocumentTableCell(serviceTag));
        }
        if(trayIdConflict != null)
        {
            leftColumns.add(new DocumentTableCell(ProfileResource.getString("TRAY_ID_CONFLICT")));
            rightColumns.add(new DocumentTableCell(trayIdConflict));
        }

        //Put it all together.
        DocumentTableCell[][] rows = new DocumentTableCell[rightColumns.size()][2];
        for(int i=0; i<rightColumns.size(); i++)
        {
           rows[i][0] = (DocumentTableCell)leftColumns.get(i);
           rows[i][1] = (DocumentTableCell)rightColumns.get(i);
        }

        return rows;
    } // getTrayTable
     private Vector getDriveTechnologyTypeURL()
    {
        boolean isFibreChannel = false;
        boolean isSATA =  false;
        boolean isPATA = false;
        boolean isSAS = false;
        m_TechnologyURL.clear();
        PhysicalDriveType[] techType = m_TrayInfo.getDriveTechnologies();
        for(int k=0; k < techType.length; k++)
        {
            switch(techType[k].getValue())
            {
                case 2:
                case 5:
                    isFibreChannel =true;
                    break;
                case 3:
                    isSATA = true;
                    break;
                case 4:
                    isPATA = true;
                    break;
                case 6:
                    isSAS = true;
                    break;
            }
        }
        if(isFibreChannel)
        {
            m_TechnologyURL.addElement(ProfileResource.getIconURL(this.getClass(), "ICON_DRIVE_FIBRE"));
        }
        if(isSATA)
        {
            m_TechnologyURL.addElement(ProfileResource.getIconURL(this.getClass(), "ICON_DRIVE_SATA"));
        }
        if(isPATA)
        {
            m_TechnologyURL.addElement(ProfileResource.getIconURL(this.getClass(), "ICON_DRIVE_PATA"));
        }
        if(isSAS)
        {
            m_TechnologyURL.addElement(ProfileResource.getIconURL(this.getClass(), "ICON_DRIVE_SAS"));
        }
        
        
        return m_TechnologyURL;
    } // getDriveTechnologyTypeURL
} // class TraySummaryProfile
