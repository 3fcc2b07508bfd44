package zaltevo.v1015api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.FanInfo;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.PowerSupplyInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.SupportCRUInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.DocumentWrapper;
import zaltevo.v1015api00.symbol.ComponentType;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;

/**
* See interface for description.
*/
public class SupportCRUProfile implements TrayComponentProfile
{
    private static final int[] INNER_TABLE_COLUMN_WIDTHS = new int[] { 40, 60 };
    private static final int[] OUTER_TABLE_COLUMN_WIDTHS = new int[] { 20, 80 };

    private SupportCRUInfo[] m_SupportCRUInfos;
    private Vector m_SubComponents;
    private Icon m_StatusIcon;
    private int m_FailedCount = 0;
    private int m_UnknownCount = 0;
    private int m_RemovedCount = 0;
    private int m_NoInputCount = 0;
    private String m_ToolTip;
    private TrayInfo m_TrayInfo;
    private StorageArrayInfo m_StorageArrayInfo;


    /**
    * Constructor
    */
    public SupportCRUProfile(SupportCRUInfo[] cruInfos, TrayInfo trayInfo, StorageArrayFacade facade)
    {
        m_TrayInfo = trayInfo;
        m_StorageArrayInfo = facade.getStorageArrayInfo();

        // Order the CRU by slot: slot 2 and slot 1 first, then the others.
        m_SupportCRUInfos = sort(cruInfos);

        // Count the failures.
        for (int i = 0; i < m_SupportCRUInfos.length; i++)
        {
            switch (m_SupportCRUInfos[i].getStatus().getValue())
            {
                case 0:
                {
                    m_UnknownCount++;
                    break;
                }
                case 1:
                {
                    // Do nothing. This is normal.
                    break;
                }
                case 2:
                {
                    m_FailedCount++;
                    break;
                }
                case 3:
                {
                    m_RemovedCount++;
                    break;
                }
                case 4:
                {
                    m_NoInputCount++;
                    break;
                }
                default:
                {
                    Trace.println(79, "Unexpected Support CRU status : "
                        + m_SupportCRUInfos[i].getStatus().getValue());
                    break;
                }
            }
        }
    }

    /**
    * Adds this component's metadata to the specified {@link DocumentWrapper}.
    *
    * @param wrapper The {@link DocumentWrapper} to add to.
    */
    public void addReport(DocumentWrapper wrapper)
    {
        // We report on the canister's components.
        boolean isOnSameTray = areCRUOnSameTrayTheSame(); 

        for (int i = 0; i < m_SupportCRUInfos.length; i++)
        {
            if (isOnSameTray)
            {
                // Print header once for all CRU
                if (i == 0)
                {
                    wrapper.addTextLine(getReportHeader(), 1);
                }
            }
            else
            {
                // Print a header for each CRU if they are not on the same CRU type.
                wrapper.addTextLine(getReportHeaderForCRUWithDifferentType(m_SupportCRUInfos[i]));
            }
            wrapper.addNewLine();
            wrapper.indent();
            wrapper.addTable(getTableFor(m_SupportCRUInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            wrapper.addNewLine();
            wrapper.unindent();
        }
    }

    /**
    * Adds this component's metadata to the specified {@link DocumentWrapper}
    * as bullet text
    *
    * @param wrapper The {@link DocumentWrapper} to add to.
    */
    public void addBulletReport(DocumentWrapper wrapper)
    {
        int length = m_SupportCRUInfos.length;
        Iterator itr = getSupportedSubProfiles().iterator();

        DocumentTableCell iconCell = new DocumentTableCell();
        DocumentTableCell childrenContentCell = new DocumentTableCell();

        // We report on the canister's components
        wrapper.incrementFontSize();
        wrapper.addTextLine(getReportHeader(), 1);
        wrapper.setFontSizeToDefault();
        wrapper.addNewLine();

        for (int i = 0; i < length; i++)
        {
            // Print a bullet entry for each CRU.
            URL iconURL = getBulletURLFor(m_SupportCRUInfos[i]);
            DocumentTableCell[][] cruTable = new DocumentTableCell[1][2];
            iconCell.setIconURL(iconURL);
            cruTable[0][0] = iconCell;
            childrenContentCell.setCellContents(getTableFor(m_SupportCRUInfos[i]),
                INNER_TABLE_COLUMN_WIDTHS);
            cruTable[0][1] = childrenContentCell;
            wrapper.addTable(cruTable, OUTER_TABLE_COLUMN_WIDTHS);
            wrapper.addNewLine();
        }

        while (itr.hasNext())
        {
            wrapper.indent();
            wrapper.indent();

            TrayComponentProfile subProfile = (TrayComponentProfile) itr.next();
            subProfile.addBulletReport(wrapper);

            wrapper.unindent();
            wrapper.unindent();
            wrapper.addNewLine();
        }
    }

    /**
    * Adds this component's metadata to the specified {@link DocumentWrapper}
    * as bullet text and associates the wrapper entries with the specified
    * {@link ActionListener}
    *
    * @param wrapper The {@link DocumentWrapper} to add to.
    * @param listener The {@link ActionListener} to associate links to.
    */
    public void addBulletReport(DocumentWrapper wrapper, ActionListener listener)
    {
        addBulletReport(wrapper);
    }

    /**
    * Returns the icon to be displayed in the navigation tree for this
    * profile.
    *
    * @return The icon for the navigation tree entry.
    */
    public Icon getTreeIcon()
    {
        if (m_StatusIcon == null)
        {
            String iconRes = null;
            if (0 < m_FailedCount)
            {
                iconRes = "SUPPORT_CAN_FAILED_TREENODE";
            }
            else if ((0 < m_UnknownCount) || (0 < m_RemovedCount) || (0 < m_NoInputCount))
            {
                iconRes = "SUPPORT_CAN_NEEDS_ATTN_TREENODE";
            }
            else
            {
                iconRes = "SUPPORT_CAN_OPTIMAL_TREENODE";
            }

            m_StatusIcon = Resource.getIcon(getClass(), iconRes);
        }

        return m_StatusIcon;
    }

    /**
    * Returns a description of this which may be used in the navigation
    * tree or anywhere else. Implementers should return the text that
    * should be displayed in the navigation tree.
    * This should be non-localized and all resource keys must be
    * returned in accordance to standard resource handling
    * operations. For example, suppose that "FRU" has been set as the
    * String to be displayed on the navigation tree. Also, suppose
    * that someone has defined "FRU=ComponentFRU" in their resource
    * file. The String "ComponentFRU" should never be returned by
    * this or any other method in the system. Rather, "FRU" will be
    * returned by all pertinent interfaces in the system.
    *
    * If the non-localized is being returned for this object, it
    * should follow the format provided by the resource library.
    * Several resource library methods have been augmented to provide
    * partial usage of the resource library without the actual
    * resource library in use. For example, all of the ResourceTableCell
    * constructors may be called with non-localized Strings
    * implying field usage. The following methods may accept
    * non-localized Strings:
    * <ul>
    *    <li>Resource.getIconURL(String key)
    *    <li>Resource.getIconURL(Class thePackageReference, String key)
    *    <li>Resource.getIcon(String key)
    *    <li>Resource.getIcon(Class thePackageReference, String key)
    *    <li>Resource.getString(String key)
    * </ul>
    *
    * @return A description of this which may be used in the navigation
    *         tree or anywhere else.
    */
    public String getDescription()
    {
        return Resource.getString("SUPPORT_CANISTER");
    }

    /**
    * Returns a {@link Vector} of {@link TrayComponentProfile} instances
    * rooted underneath this {@link TrayComponentProfile} instance.
    * Requirements of this
    * method are that the returned Vector contains no duplicates, does
    * not include this instance, and provides descendent components (which
    * add their own descendents if any).
    *
    * @return A {@link Vector} of {@link TrayComponentProfile} instances.
    */
    public Vector getSupportedSubProfiles()
    {
        if (m_SubComponents == null)
        {
            m_SubComponents = new Vector();
            FanInfo[] fanInfos = m_StorageArrayInfo.getFanInfosForTray(m_TrayInfo);
            PowerSupplyInfo[] psInfos = m_StorageArrayInfo.getPowerSupplyInfosForTray(m_TrayInfo);
            TrayComponentProfile profile = new PowerSupplyProfile(psInfos, m_TrayInfo);
            m_SubComponents.add(profile);
            profile = new FanProfile(fanInfos, m_TrayInfo);
            m_SubComponents.add(profile);
        }

        return m_SubComponents;
    }

    /**
    * Returns the String to be placed in the tool tip text
    * field. This String should be localized and probably retrieved
    * through a getString.
    *
    * @return The tool tip text for this component.
    */
    public String getToolTip()
    {
        if (m_ToolTip == null)
        {
            if ((0 < m_FailedCount) || (0 < m_UnknownCount) || (0 < m_RemovedCount) || (0 < m_NoInputCount))
            {
                m_ToolTip = Resource.getString("TOOLTIP_SUPPORT_CRU_NEEDS_ATTENTION");
            }
            else
            {
                m_ToolTip = Resource.getString("TOOLTIP_SUPPORT_CRU_OPTIMAL");
            }
        }

        return m_ToolTip;
    }

    // - Interface method ----------------------------------
    /**
    * Returns <code>true</code> if all components included in this profile
    * are in an optimal state, <code>false</code> otherwise. This may be
    * thought of as a recursive aggregate of all of the children (and their
    * recursive children) components.
    *
    * @return <code>true</code> if all components included in this profile
    *         are in an optimal state, <code>false</code> otherwise.
    */
    public boolean allComponentsAreOptimal()
    {
        boolean allOptimal = (0 == m_FailedCount) &&
                             (0 == m_RemovedCount) &&
                             (0 == m_UnknownCount) &&
                             (0 == m_NoInputCount);

        if (allOptimal)
        {
            Iterator itr = getSupportedSubProfiles().iterator();
            while(itr.hasNext() && allOptimal)
            {
                TrayComponentProfile profile = (TrayComponentProfile)itr.next();
                if (!profile.allComponentsAreOptimal())
                    allOptimal = false;
            }
        }

        return allOptimal;
    }

    private String getReportHeader()
    {
        int chipCount = m_SupportCRUInfos.length;
        Object[] arguments = { new Integer(chipCount) };

        // Check if all CRU contain only fans.
        boolean isAllFans = true;
        for (int i = 0; i < m_SupportCRUInfos.length; i++)
        {
            if (!isCRUallFans(m_SupportCRUInfos[i].getConfiguredComponents()))
            {
                isAllFans = false;
                break; 
            }
        }

        if (isAllFans)
        {
            return chipCount != 1
                ? MessageFormat.format(Resource.getString("SUPPORT_FAN_ONLY_CANISTERS_COUNT"), arguments)
                : MessageFormat.format(Resource.getString("SUPPORT_FAN_ONLY_CANISTER_COUNT"),arguments);
        }
        
        return chipCount != 1
            ? MessageFormat.format(Resource.getString("SUPPORT_CANISTERS_COUNT"), arguments)
            : MessageFormat.format(Resource.getString("SUPPORT_CANISTER_COUNT"), arguments);
    }

    private String getReportHeaderForCRUWithDifferentType(SupportCRUInfo cruInfo)
    {
        int chipCount = 1;
        Object[] arguments = { new Integer(chipCount) };

        // Check if this CRU contains only fans.
        if (isCRUallFans(cruInfo.getConfiguredComponents()))
        {
            return MessageFormat.format(Resource.getString("SUPPORT_FAN_ONLY_CANISTER_COUNT"), arguments);
        }
        
        return MessageFormat.format(Resource.getString("SUPPORT_CANISTER_COUNT"), arguments);
    }

    private DocumentTableCell[][] getTableFor(SupportCRUInfo cruInfo)
    {
        DocumentTableCell[][] cruTable = new DocumentTableCell[5][2];

        String na = Resource.getString("NOT_AVAILABLE");
        String partNumber = JALUtil.isValidString(cruInfo.getVendorPN()) ? cruInfo.getVendorPN() : na;
        String serNum = JALUtil.isValidString(cruInfo.getVendorSN()) ? cruInfo.getVendorSN() : na;
        String vendorName = JALUtil.isValidString(cruInfo.getVendorName()) ? cruInfo.getVendorName() : na;
        String manuDate = cruInfo.getManufacturerDateString();

        if (cruInfo.getLocationInfo().getSlot() == 2 || cruInfo.getLocationInfo().getSlot() == 1)
        {
            Object[] args = new Object[1];
            args[0] = Resource.getString("LEFT_FAN_CANISTER");
            args[0] = Resource.getString("RIGHT_FAN_CANISTER");
            args[0] = cruInfo.getPhysicalLocationString();
            cruTable[0][0] = new DocumentTableCell(MessageFormat.format(Resource.getString("SUPPORT_CANISTER_STATUS_LOCATION"), args));
        }
        else
        {
            cruTable[0][0] = new DocumentTableCell(Resource.getString("SUPPORT_CANISTER_STATUS"));
        }

        cruTable[0][0].setAttributes(1);
        cruTable[0][1] = new DocumentTableCell(cruInfo.getStatusString());
        cruTable[0][1].setIconURL(getStatusIconURLFor(cruInfo));
        cruTable[0][1].setAttributes(1);

        cruTable[1][0] = new DocumentTableCell(Resource.getString("PART_NUMBER"));
        cruTable[1][1] = new DocumentTableCell(partNumber);

        cruTable[2][0] = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
        cruTable[2][1] = new DocumentTableCell(serNum);

        cruTable[3][0] = new DocumentTableCell(Resource.getString("VENDOR"));
        cruTable[3][1] = new DocumentTableCell(vendorName);

        cruTable[4][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
        cruTable[4][1] = new DocumentTableCell(manuDate);

        return cruTable;
    }

    /**
     * Retrieves the {@link URL} for the specified CRU's status.
     *
     * @param cruInfo the CRU to retrieve an icon for.
     * @return The {@link URL} for the specified CRU's status.  Will be one of OPTIMAL and
     *         NEEDATT.
     */
    private URL getStatusIconURLFor(SupportCRUInfo cruInfo)
    {
        switch (cruInfo.getStatus().getValue())
        {
            case 2:
            case 3:
            case 4:
            case 0:
            {
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");
            }
            case 1:
            {
                return Resource.getIconURL(getClass(), "ICON_OPTIMAL");
            }
            default:
            {
                Trace.println(79, "Unexpected Support CRU status : " + cruInfo.getStatus().getValue());
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");
            }
        }
    }

    /**
     * Retrieves the bullet icon for the specified Support CRU status.
     *
     * @param cruInfo the CRU to retrieve
     * @return The bullet icon URL for the specified support CRU status.
     */
    private URL getBulletURLFor(SupportCRUInfo cruInfo)
    {
        switch (cruInfo.getStatus().getValue())
        {
            case 3:
            case 4:
            case 0:
            {
                return Resource.getIconURL(getClass(),
                    "SUPPORT_CAN_NEEDS_ATTN_BULLET");
            }
            case 1:
            {
                return Resource.getIconURL(getClass(),
                    "SUPPORT_CAN_OPTIMAL_BULLET");
            }
            case 2:
            {
                return Resource.getIconURL(getClass(),
                    "SUPPORT_CAN_FAILED_BULLET");
            }
            default:
            {
                Trace.println(79, "Unexpected Support CRU status : " + cruInfo.getStatus().getValue());
                return Resource.getIconURL(getClass(),
                    "SUPPORT_CAN_NEEDS_ATTN_BULLET");
            }
        }
    }

    /**
     * Orders CRU(s) by slot ID: slot 2 CRU(s) first, then slot 1 CRU(s),
     * then all others.
     *
     * @param cruInfos - the CRU(s) to sort.
     * @return - the sorted CRU(s)
     */
    private SupportCRUInfo[] sort(SupportCRUInfo[] cruInfos)
    {
        Vector slotVec = new Vector();
        Vector otherVec = new Vector();

        SupportCRUInfo[] sortedCRUs = new SupportCRUInfo[cruInfos.length];

        // Group CRU by slot ID
        for (int i = 0; i < cruInfos.length; i++)
        {
            SupportCRUInfo cruInfo = cruInfos[i];
            if (cruInfo.getLocationInfo().getSlot() == 2)
            {
                slotVec.add(0, cruInfo); 
            }
            else if (cruInfo.getLocationInfo().getSlot() == 1)
            {
                slotVec.add(slotVec.size(), cruInfo);
            }
            else
            {
                otherVec.add(cruInfo);
            }
       }

       // Slot CRU(s) come before all others.
       int count = 0;
       for (int i = 0; i < slotVec.size(); i++, count++)
       {
           sortedCRUs[count] = (SupportCRUInfo)slotVec.get(i);
       }

       for (int i = 0; i < otherVec.size(); i++, count++)
       {
           sortedCRUs[count] = (SupportCRUInfo)otherVec.get(i);
       }

       return sortedCRUs;
    }

    /**
     * check if CRU contain fan(s) only..
     */
    private boolean isCRUallFans(ComponentType[] compTypes)
    {
        boolean isAllFans = true;

        // Check if all components types are of type FAN
        for (int i = 0 ; i < compTypes.length; i++)
        {
            if (compTypes[i].getValue() != 1)
            {
                isAllFans = false;
            }
        }

        return isAllFans;
    }

    /**
     * Check if all CRU are of the same type.
     */
    private boolean areCRUOnSameTrayTheSame()
    {
        boolean foundFans = false;
        boolean foundOther = false;

        for (int i = 0; i < m_SupportCRUInfos.length; i++)
        {
            if (isCRUallFans(m_SupportCRUInfos[i].getConfiguredComponents()))
            {
                foundFans = true;
            }
            else
            {
                foundOther = true;
            }
        }

        // Check if CRU are of different FAN type.
        if (foundFans && foundOther)
        {
            return false;
        }

        return true;
    }
}
