/*
 * Builds a status profile for the fans of one tray. The constructor reorders the FanInfo array so
 * that two particular support-CRU slot numbers come first, counts failed, removed and unknown
 * fans, and picks a singular or plural description worded as fans or fan canisters depending on
 * the tray type. Those counts drive the tree icon, the tooltip, the report header bullet and
 * allComponentsAreOptimal. getTableFor renders one fan as a two-column table and, for three tray
 * types, adds part number, serial number and manufacture date from the matching support CRU, which
 * comes from storage array info that only the three-argument constructor stores.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.FanInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.SupportCRUInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.symbol.ComponentType;
import zaltevo.v1153api1.symbol.FanStatus;
import zaltevo.v1153api1.symbol.SupportCruType;
import zaltevo.v1153api1.symbol.TrayType;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class FanProfile extends TrayComponentProfile
{
    private FanInfo[] m_FanInfos;
    private TrayInfo m_TrayInfo;
    /**
     * Left null by the two-argument constructor; getTableFor reads it only for FC6900, DE6600 and
     * DE460C trays.
     */
    private StorageArrayInfo m_StorageArrayInfo;    
    private String m_Description;
    private Icon m_StatusIcon;
    private String m_ToolTip;  
    /**
     * Only failed, removed and unknown fans are counted; optimal fans, and any other status, leave
     * all three counters unchanged.
     */
    private int m_FailedCount = 0;
    private int m_UnknownCount = 0;
    private int m_RemovedCount = 0;
   
    
    public FanProfile(FanInfo[] fans, TrayInfo trayInfo)
    {
        // Must be set before isFan is called further down in this constructor.
        m_TrayInfo = trayInfo;        
        // The sorted array, not the caller's array, is kept, so getComponentInfos returns fans in
        // sorted order.
        m_FanInfos = sort(fans);   
        for (int i = 0; i < m_FanInfos.length; i++) 
        {
            FanInfo fanInfo = m_FanInfos[i];
            // There is no default branch here, so an unexpected status counts nowhere, although
            // getStatusIconURL traces it and shows the needs-attention icon.
            switch (fanInfo.getStatus().getValue())
            {   
                case FanStatus.FAN_STAT_FAILED:
                    m_FailedCount++;
                    break;
                case FanStatus.FAN_STAT_REMOVED:
                    m_RemovedCount++;
                    break;
                case FanStatus.FAN_STAT_UNKNOWN:
                    m_UnknownCount++;
                    break;
            }
        }
        // Any count other than one, including zero, picks the plural text. Example: two fans in a
        // tray that isFan accepts give FANS, while a single fan in any other tray gives
        // FAN_CANISTER.
        if (m_FanInfos.length != 1)
        {
            if(isFan())
            {
                m_Description = Resource.getString("FANS");
            }
            else
            {
                m_Description = Resource.getString("FAN_CANISTERS");
            }
        }
        else 
        {
            if (isFan())
            {
                m_Description = Resource.getString("FAN");
            }
            else
            {
                m_Description = Resource.getString("FAN_CANISTER");
            }
        }                
    }
    
    public FanProfile(FanInfo[] fans, TrayInfo trayInfo, StorageArrayInfo storageArrayInfo)
    {
        // Runs the full two-argument setup first, so sorting, counting and the description are
        // done before the storage array info is stored.
        this(fans, trayInfo);
        m_StorageArrayInfo = storageArrayInfo;
    }

    public Object[] getComponentInfos()
    {
        return m_FanInfos;
    }
    
    public Icon getTreeIcon()
    {
        // Computed once and cached; the counters change only in the constructor, so the cache
        // stays valid.
        if (m_StatusIcon == null)
        {
            if (m_FailedCount > 0 || m_RemovedCount > 0 || m_UnknownCount >0)
            {
                m_StatusIcon = Resource.getIcon(getClass(), "FAN_NEEDS_ATTENTION_TREENODE");
            }
            else
            {
                m_StatusIcon = Resource.getIcon(getClass(), "FAN_OPTIMAL_TREENODE");
            }
        }
        return m_StatusIcon;
    }
    
    /**
     *   Specific implementation for each component profile to
     *   return the number of components that this component profile
     *   is returning components for.
     */
    protected int getComponentCount()
    {
        return m_FanInfos.length;
    }
    
    /*
     * Returns the plural or singular description chosen in the constructor.
     */
    public String getDescription()
    {
        return m_Description;
    }
 
    public Vector getAggregateComponentProfiles()
    {
        return new Vector();
    }
    
    /*
     * Generate a tooltip explaining the condition of this component.
     */
    public String getToolTip()
    {
        if (m_ToolTip == null)
        {
            // The noun comes from the same tray-type test as the description, but it is always the
            // plural form, lower-cased before it is inserted into the pattern.
            Object[] args = new Object[1];
            if(isFan())
            {
                args[0] = Resource.getString("FANS").toLowerCase();
            }
            else
            {
                args[0] = Resource.getString("FAN_CANISTERS").toLowerCase();
            }
            // Failed, removed and unknown fans all lead to the same needs-attention pattern; only
            // a profile with no counted problems gets the all-optimal text.
            if (m_FailedCount > 0 || m_RemovedCount > 0)
            {
                m_ToolTip = MessageFormat.format(Resource.getString("TOOLTIP_FANS_NEED_ATTENTION"), args);
            }
            else if (m_UnknownCount > 0)
            {                
                m_ToolTip = MessageFormat.format(Resource.getString("TOOLTIP_FANS_NEED_ATTENTION"), args);
            }
            else 
            {                
                m_ToolTip = MessageFormat.format(Resource.getString("TOOLTIP_ALL_FANS_OPTIMAL"), args);  
            }   
        }
        return m_ToolTip;
    }
    
    /*
     * Returns true when all components are in the optimal state.
     */
    public boolean allComponentsAreOptimal()
    {
        return (m_FailedCount == 0 && m_RemovedCount == 0 && m_UnknownCount == 0);
    }
    
    protected String getReportHeaderComponentName()
    {
        return Resource.getString("FANS_DETECTED");
    }
    
    /**
     * Status and location rows are always filled. The three tray types below get three more rows
     * for CRU data, so a DE6600 tray yields a 5 by 2 table.
     */
    protected DocumentTableCell[][] getTableFor(Object item, DocumentWrapper printWrapper, int componentNumber)
    {
        FanInfo fanInfo = (FanInfo)item;
        int cols = 2;
        int rows = 2;
        if (m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_FC6900 ||
            m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE6600 ||
            m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE460C) 
        {
            rows += 3;
        }
        DocumentTableCell[][] cells = new DocumentTableCell[rows][cols];
        cells[0][0] = new DocumentTableCell(Resource.getString("FAN_STATUS"));
        cells[0][0].setAttributes(1);
        cells[0][1] = new DocumentTableCell(fanInfo.getStatusString());
        cells[0][1].setIconURL(getStatusIconURL(fanInfo));
        cells[0][1].setAttributes(1);
        
        cells[1][0] = new DocumentTableCell(Resource.getString("LOCATION"));
        cells[1][1] = new DocumentTableCell(fanInfo.getPositionName());
        
        if (m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_FC6900 ||
            m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE6600 ||
            m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE460C) 
        {
            SupportCRUInfo[] supportCRUInfos = m_StorageArrayInfo.getSupportCRUInfos();
            // The search matches a fan-type support CRU in the same tray whose slot equals the
            // slot of the fan's parent, not the fan's own slot. The first match fills rows 2 to 4
            // and ends the loop; if nothing matches, or the array is null, those rows stay null.
            if(null != supportCRUInfos)
            {
                for (int i = 0; i < supportCRUInfos.length; i++)
                {
                    SupportCruType type =  supportCRUInfos[i].getType();
                    if((type.getValue() == SupportCruType.SUPPORT_TYPE_FAN) &&
                       (fanInfo.getLocationInfo().getTrayInfo().getTrayId() == supportCRUInfos[i].getLocationInfo().getTrayInfo().getTrayId()) &&   
                       (fanInfo.getParent().getLocationInfo().getSlot() == supportCRUInfos[i].getLocationInfo().getSlot()))
                    {
                        cells[2][0] = new DocumentTableCell(Resource.getString("PART_NUMBER"));
                        cells[2][1] = new DocumentTableCell(supportCRUInfos[i].getVendorPN());
                        cells[3][0] = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
                        cells[3][1] = new DocumentTableCell(supportCRUInfos[i].getVendorSN());
                        cells[4][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
                        cells[4][1] = new DocumentTableCell(supportCRUInfos[i].getManufacturerDateString());
                        break;
                    }
                }                
            }
        }
        return cells;        
    }
    
    protected URL getReportHeaderIconURL()
    {
        URL result;
        if (allComponentsAreOptimal())
        {
            result = Resource.getIconURL(getClass(), "FAN_OPTIMAL_BULLET");
        }
        else
        {
            result = Resource.getIconURL(getClass(), "FAN_NEEDS_ATTENTION_BULLET");
        }
        return result;
    }
    protected URL getStatusIconURL(Object item)
    {
        FanInfo fanInfo = (FanInfo)item;
        // An unexpected status is traced and still mapped to the needs-attention icon.
        switch (fanInfo.getStatus().getValue())
        {    
            case FanStatus.FAN_STAT_OPTIMAL:
                return Resource.getIconURL(getClass(), "ICON_OPTIMAL");             
            case FanStatus.FAN_STAT_FAILED:
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");
            case FanStatus.FAN_STAT_REMOVED:
                return Resource.getIconURL(getClass(), "ICON_NEEDATT"); 
            case FanStatus.FAN_STAT_UNKNOWN:
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");
            default:
                Trace.println(79, "Unexpected fan status : " +
                    fanInfo.getStatus().getValue());
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");                
        }
    }
    
    /**
     * Tray types listed here are described as fans; every other tray type is described as fan
     * canisters.
     */
    private boolean isFan()
    {
        boolean result;
        if (m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_SYM1500 ||
            m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_FC4600 ||
            m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_SS3600 ||
            m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_XBB2 ||
            m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_MD1200 ||
            m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_MD1220 ||
            m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE1600 ||
            m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE5600 ||
            m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE212C ||
            m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE224C )   
        {
            result = true;
        } 
        else
        {
            result = false;
        }
        return result;
    }
    
    /**
     * Returns a new array ordered by the slot id that JALUtil.getSupportCRUComponentSlot computes
     * for each fan. Slot 20 goes to the front of the top group, slot 21 to its end, and all other
     * fans follow in input order. Example: slots 5, 21, 20, 7 come out as 20, 21, 5, 7. When
     * several fans share slot 20, each later one is placed ahead of the earlier ones.
     */
    private FanInfo[] sort(FanInfo[] fans)
    {
        Vector topVec = new Vector();
        Vector defaultVec = new Vector();
        FanInfo[] newArray = new FanInfo[fans.length];
        
        for (int i = 0; i < fans.length; i++)
        {
            FanInfo fanInfo = fans[i];
            int slotId = JALUtil.getSupportCRUComponentSlot(fanInfo.getLocationInfo().getTrayInfo(),fanInfo.getLocationInfo().getSlot(),new ComponentType(ComponentType.COMP_TYPE_FAN));        
                          
            if (slotId == 20)
            {
                topVec.add(0,fanInfo);
            }
            else if (slotId == 21)
            {
                topVec.add(topVec.size(), fanInfo);
            }   
            else
            {
                defaultVec.add(fanInfo);
            }
        }
        // i is declared outside the loop so that, after the top group is copied, it holds
        // topVec.size(), the index where the remaining fans start.
        int i = 0;
        for (i = 0; i < topVec.size(); i++)
        {
            newArray[i] = (FanInfo) topVec.get(i);
        }
        
        for (int j = 0; j < defaultVec.size(); j++)
        {
             newArray[i++] = (FanInfo) defaultVec.get(j);
        }
        return newArray;
    }
}
