package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.FanInfo;
import zaltevo.v1084api04.sam.jal.PowerSupplyInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.SupportCRUInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.symbol.ComponentType;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;

public class SupportCRUProfile
extends TrayComponentProfile
{
    // the list of support CRU
    private SupportCRUInfo[] m_SupportCRUInfos;

    // the list of sub components
    private Vector m_SubComponents;

    // keep a reference to the status icon
    private Icon m_StatusIcon;

    // counts for the different status values
    private int m_FailedCount   = 0;
    private int m_UnknownCount  = 0;
    private int m_RemovedCount  = 0;
    private int m_NoInputCount  = 0;

    // keep a reference to the tooltip
    private String m_ToolTip;

    // the tray information
    private TrayInfo m_TrayInfo;

    // the storage array information
    private StorageArrayInfo m_StorageArrayInfo;

    public SupportCRUProfile(SupportCRUInfo[] supportCRUInfos, TrayInfo trayInfo, StorageArrayFacade facadeInfo)
    {
        m_TrayInfo = trayInfo;
        m_StorageArrayInfo = facadeInfo.getStorageArrayInfo();
        m_SupportCRUInfos = sort(supportCRUInfos);

        // prepare counts for tooltips
        for (int i = 0; i < m_SupportCRUInfos.length; i++)
        {
            switch (m_SupportCRUInfos[i].getStatus().getValue())
            {
            case 0: // unknown
                m_UnknownCount += 1;
                break;

            case 1: // optimal
                break;

            case 2: // failed
                m_FailedCount += 1;
                break;

            case 3: // removed
                m_RemovedCount += 1;
                break;

            case 4: // no input
                m_NoInputCount += 1;
                break;

            default:
                Trace.println(79, "Unexpected Support CRU status : " + m_SupportCRUInfos[i].getStatus().getValue());
                break;
            }
        }
    }

    /****************************************************************
     * addReport
     * @param document
     */
    public void addReport(DocumentWrapper document)
    {
        boolean crusOnSameTray = areCRUOnSameTrayTheSame();
        for (int i = 0; i < m_SupportCRUInfos.length; i++)
        {
            if (crusOnSameTray && (i == 0))
            {
                document.addTextLine(getReportHeader(), 1);
            }
            else if(!crusOnSameTray)
            {
                document.addTextLine(getReportHeaderForCRUWithDifferentType(m_SupportCRUInfos[i]));
            }
            document.addNewLine();
            document.indent();
            document.addTable(getTableFor(m_SupportCRUInfos[i], null, 0), TABLE_COLUMN_WIDTHS);
            document.addNewLine();
            document.unindent();
        }
    }


    /****************************************************************
     * getDescription
     * @return the description for this component profile
     */
    public String getDescription()
    {
        return Resource.getString("SUPPORT_CANISTER");
    }


    /****************************************************************
     * getTreeIcon
     * @return the tree icon for this component profile
     */
    public Icon getTreeIcon()
    {
        // initialize on-demand
        if (m_StatusIcon == null)
        {
            if ( allComponentsAreOptimal() )
            {
                m_StatusIcon = Resource.getIcon(getClass(), "SUPPORT_CAN_OPTIMAL_TREENODE");
            }
            else
            {
                m_StatusIcon = Resource.getIcon(getClass(), "SUPPORT_CAN_NEEDS_ATTN_TREENODE");
            }
        }

        return m_StatusIcon;
    }


    /****************************************************************
     * getAggregateComponentProfiles
     * @return profiles for the sub components of this component
     */
    public Vector getAggregateComponentProfiles()
    {
        // initialize on-demand
        if (m_SubComponents == null)
        {
            // holds the sub components
            m_SubComponents = new Vector();

            // get the fans and power supplies of the tray
            FanInfo[] fanInfos = m_StorageArrayInfo.getFanInfosForTray(m_TrayInfo);
            PowerSupplyInfo[] powerSupplyInfos = m_StorageArrayInfo.getPowerSupplyInfosForTray(m_TrayInfo);

            // create the power profile for the powersups
            PowerSupplyProfile powerSupplyProfile = new PowerSupplyProfile(powerSupplyInfos, m_TrayInfo);

            // create the fan profile
            FanProfile fanProfile = new FanProfile(fanInfos, m_TrayInfo);

            // mark both profiles as being aggregates
            powerSupplyProfile.setIsAggregateComponent(true);
            fanProfile.setIsAggregateComponent(true);

            // add them to the list
            m_SubComponents.add(powerSupplyProfile);
            m_SubComponents.add(fanProfile);
        }

        // return the sub components
        return m_SubComponents;
    }


    /****************************************************************
     * getToolTip
     * @return the tool tip for this component profile
     */
    public String getToolTip()
    {
        // initialize on-demand
        if (m_ToolTip == null)
        {
            if ((m_FailedCount > 0) || (m_UnknownCount > 0) || (m_RemovedCount > 0) || (m_NoInputCount > 0))
            {
                m_ToolTip = Resource.getString("TOOLTIP_SUPPORT_CRU_NEEDS_ATTENTION");
            }
            else
            {
                m_ToolTip = Resource.getString("TOOLTIP_SUPPORT_CRU_OPTIMAL");
            }
        }

        // return the tooltip
        return m_ToolTip;
    }


    /****************************************************************
     * allComponentsAreOptimal
     * @return true if all components are optimal else return false.
     */
    public boolean allComponentsAreOptimal()
    {
        boolean allSupportCRUsAreOptimal = false;
        if ((m_FailedCount == 0) && (m_RemovedCount == 0) && (m_UnknownCount == 0) && (m_NoInputCount == 0))
        {
            allSupportCRUsAreOptimal = true;

            // check sub components
            Iterator iter = getAggregateComponentProfiles().iterator();
            while (iter.hasNext() && allSupportCRUsAreOptimal)
            {
                TrayComponentProfile subComponentProfile = (TrayComponentProfile) iter.next();
                if (!subComponentProfile.allComponentsAreOptimal())
                {
                    allSupportCRUsAreOptimal = false;
                }
            }
        }

        return allSupportCRUsAreOptimal;
    }

    private String getReportHeaderForCRUWithDifferentType(SupportCRUInfo info)
    {
        String reportHeader = "";
        Object[] messageAgs = {new Integer(1)};

        if (isCRUallFans(info.getConfiguredComponents()))
        {
            reportHeader = MessageFormat.format(Resource.getString("SUPPORT_FAN_ONLY_CANISTERS_DETECTED"), messageAgs);
        }
        else
        {
            reportHeader = MessageFormat.format(Resource.getString("SUPPORT_CANISTERS_DETECTED"), messageAgs);
        }

        return reportHeader;
    }


    /***************************************************************
     * getTableFor
     * @param component.
     * @param document.
     * @return table
     */
    protected DocumentTableCell[][] getTableFor(Object component, DocumentWrapper document, int tableType)
    {
        // holds the table cells for this component
        SupportCRUInfo supportCRU = (SupportCRUInfo) component;
        int supportCRUTableRows = 5;
        int supportCRUTableCols = 2;
        DocumentTableCell[][] cells = new DocumentTableCell[supportCRUTableRows][supportCRUTableCols];

        // constants
        final String partNumberHeader = Resource.getString("PART_NUMBER");
        final String serialNumberHeader = Resource.getString("SERIAL_NUMBER");
        final String vendorHeader = Resource.getString("VENDOR");
        final String manufactureDateHeader = Resource.getString("DATE_OF_MANUFACTURE");

        // Set up the necessary strings
        final String partNumber = supportCRU.getVendorPN();
        final String serialNumber = supportCRU.getVendorSN();
        final String vendor = supportCRU.getVendorName();
        final String manufactureDate = supportCRU.getManufacturerDateString();
        Object[] messageArgs = new Object[1];
        if ((supportCRU.getLocationInfo().getSlot() == 1) || (supportCRU.getLocationInfo().getSlot() == 2))
        {
            messageArgs[0] = Resource.getString("LEFT_FAN_CANISTER");
            messageArgs[0] = Resource.getString("RIGHT_FAN_CANISTER");
            messageArgs[0] = supportCRU.getPhysicalLocationString();
            cells[0][0] = new DocumentTableCell(MessageFormat.format(Resource.getString("SUPPORT_CANISTER_STATUS_LOCATION"), messageArgs));
        }
        else
        {
            cells[0][0] = new DocumentTableCell(Resource.getString("SUPPORT_CANISTER_STATUS"));
        }
        cells[0][0].setAttributes(1);
        cells[0][1] = new DocumentTableCell(supportCRU.getStatusString());
        cells[0][1].setIconURL(getStatusIconURL(supportCRU));
        cells[0][1].setAttributes(1);

        cells[1][0] = new DocumentTableCell(partNumberHeader);
        cells[1][1] = new DocumentTableCell(partNumber);
        cells[2][0] = new DocumentTableCell(serialNumberHeader);
        cells[2][1] = new DocumentTableCell(serialNumber);
        cells[3][0] = new DocumentTableCell(vendorHeader);
        cells[3][1] = new DocumentTableCell(vendor);
        cells[4][0] = new DocumentTableCell(manufactureDateHeader);
        cells[4][1] = new DocumentTableCell(manufactureDate);

        // return the newly built cells
        return cells;
    }


    /***************************************************************
     * getStatusIconURL
     * @return the URL of the icon used by the report for the given status
     */
    protected URL getStatusIconURL(Object component)
    {
        SupportCRUInfo supportCRU = (SupportCRUInfo) component;

        // Set up the name of the status icon to be used
        URL statusIconURL = null;
        switch (supportCRU.getStatus().getValue()) {
        case 1: // optimal
            statusIconURL = Resource.getIconURL(getClass(), "ICON_OPTIMAL");
            break;

        case 0:
        case 2:
        case 3:
        case 4:
            statusIconURL = Resource.getIconURL(getClass(), "ICON_NEEDATT");
            break;

        default:
            Trace.println(79, "Unexpected Support CRU status : " + supportCRU.getStatus().getValue());
            statusIconURL = Resource.getIconURL(getClass(), "ICON_NEEDATT");
        }

        return statusIconURL;
    }


    /***********************************************************************
     * sorts a list of support CRU infos so that left fan CRU is first,
     * right fan CRU is second, then all other locations come after slot 1 and 2.
     * @param theSupportCRUs List of supportCRUs to be sorted.
     */
    private SupportCRUInfo[] sort(SupportCRUInfo[] theSupportCRUs)
    {
        Vector crusWithFirstAndSecondSlots = new Vector();
        Vector crusWithOtherLocations = new Vector();
        SupportCRUInfo[] sortedCRUInfos = new SupportCRUInfo[theSupportCRUs.length];
        for (int infoIndex = 0; infoIndex < theSupportCRUs.length; infoIndex++)
        {
            SupportCRUInfo currInfo = theSupportCRUs[infoIndex];
            if ( currInfo.getLocationInfo().getSlot() == 1 )
            {
                // put the element at the front of the list.
                crusWithFirstAndSecondSlots.add(0, currInfo);
            }
            else if ( currInfo.getLocationInfo().getSlot() == 2 )
            {
                // put the element at the end of the list.
                int insertIndex = crusWithFirstAndSecondSlots.size();
                crusWithFirstAndSecondSlots.add( insertIndex, currInfo );
            }
            else
            {
                crusWithOtherLocations.add(currInfo);
            }
        }

        int arrayIndex = 0;
        for (int index = 0; index < crusWithFirstAndSecondSlots.size(); index++)
        {
            sortedCRUInfos[arrayIndex] = (SupportCRUInfo)crusWithFirstAndSecondSlots.get(index);
            arrayIndex++;
        }
        for (int index = 0; index < crusWithOtherLocations.size(); index++)
        {
            sortedCRUInfos[arrayIndex] = (SupportCRUInfo)crusWithOtherLocations.get(index);
            arrayIndex++;
        }

        return sortedCRUInfos;
    }


    /****************************************************************
     * isCRUallFans
     * @return true if every configured component is a fan
     */
    private boolean isCRUallFans( ComponentType[] configuredComponents )
    {
        boolean isFanOnlyCRU = true;
        for ( int index = 0; index < configuredComponents.length; index++ )
        {
            ComponentType currentType = configuredComponents[index];
            // 1 is the fan component type
            if ( currentType.getValue() != 1 )
            {
                isFanOnlyCRU = false;
            }
        }

        return isFanOnlyCRU;
    }

    /*****************************************************************
     * areCRUOnSameTrayTheSame
     * @return false if the tray mixes fan-only CRUs with other CRUs
     */
    private boolean areCRUOnSameTrayTheSame()
    {
        boolean hasFanCRU   = false;
        boolean hasOtherCRU = false;
        for (int currCRUIndex = 0; currCRUIndex < m_SupportCRUInfos.length; currCRUIndex++)
        {
            if ( isCRUallFans(m_SupportCRUInfos[currCRUIndex].getConfiguredComponents()) )
            {
                hasFanCRU = true;
            }
            else
            {
                hasOtherCRU = true;
            }
        }

        if ( hasFanCRU && hasOtherCRU )
        {
            return false;
        }

        return true;
    }

    /**************************************************************************
     * getComponentCount
     * @return the number of support CRUs
     */
    protected int getComponentCount()
    {
        return m_SupportCRUInfos.length;
    }

    /***************************************************************************
     * getComponentInfos
     * @return the support CRU infos
     */
    protected Object[] getComponentInfos()
    {
        return m_SupportCRUInfos;
    }

    /***************************************************************************
     * getReportHeaderComponentName
     * @return String
     */
    protected String getReportHeaderComponentName()
    {
        String componentName = "";
        boolean allCRUsAreFans = true;
        for ( int index = 0; index < m_SupportCRUInfos.length; index++ )
        {
            if (!isCRUallFans(m_SupportCRUInfos[index].getConfiguredComponents()) )
            {
                allCRUsAreFans = false;
                break;
            }
        }

        if ( allCRUsAreFans )
        {
            componentName = Resource.getString("SUPPORT_FAN_ONLY_CANISTERS_DETECTED");
        }
        else
        {
            componentName = Resource.getString("SUPPORT_CANISTERS_DETECTED");
        }

        return componentName;
    }

    /***************************************************************************
     * getReportHeaderIconURL
     * @return the URL of the report header icon
     */
    protected URL getReportHeaderIconURL()
    {
        URL statusIconURL = null;

        if (allComponentsAreOptimal())
        {
            statusIconURL = Resource.getIconURL(getClass(), "SUPPORT_CAN_OPTIMAL_BULLET");
        }
        else
        {
            statusIconURL = Resource.getIconURL(getClass(), "SUPPORT_CAN_NEEDS_ATTN_BULLET");
        }

        return statusIconURL;
    }

}
