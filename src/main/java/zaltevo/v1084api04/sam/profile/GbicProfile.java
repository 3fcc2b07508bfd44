/*
 * Builds the GBIC entry of a tray-component profile: a tree icon, a tooltip, a description, a
 * report header and one four-row detail table per GBIC. The constructor filters the incoming infos
 * and counts their status values once. Every later query reads the filtered array and the two
 * counters, and the icon and tooltip are cached on first use. getTableFor fills its attached-to
 * row through getAttachedToString, which resolves the GBIC's parent controller, ESM or minihub
 * through the StorageArrayInfo taken from the facade.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.GbicInfo;
import zaltevo.v1084api04.sam.jal.MinihubInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.symbol.ControllerGBIC;
import zaltevo.v1084api04.symbol.GBICParentTypeData;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class GbicProfile extends TrayComponentProfile
{
    /**
     * Needs a non-null array whose elements all return a status; the facade is kept for later
     * parent lookups. Infos with status 3 are dropped from the stored array and from both
     * counters. Status 2 raises m_FailedCount, status 4 raises m_UnknownCount, and any other value
     * is kept without counting. For example, statuses {1, 2, 3, 4} leave three infos, with one
     * failed and one unknown.
     */
    public GbicProfile(GbicInfo[] gbicInfos, StorageArrayFacade storageArrayFacade)
    {
        Vector unselectedGbicInfos = new Vector();
        
        m_GBICInfos          = gbicInfos;
        m_StorageArrayFacade = storageArrayFacade;
        
        //
        // Count the failed and unknown components and keep all components except those with status 3
        //
        for (int i=0; i<m_GBICInfos.length; i++)
        {
            GbicInfo info = m_GBICInfos[i];
            switch (info.getStatus().getValue())
            {
            case 2:
                m_FailedCount++;
                unselectedGbicInfos.add(info);
                break;
                
            case 3:
                break;
                
            case 4:
                m_UnknownCount++;
                unselectedGbicInfos.add(info);
                break;
                
            default:
                unselectedGbicInfos.add(info);
                break;
            }
        }
        
        //
        // Convert the filtered vector back into an array
        //
        m_GBICInfos = new GbicInfo[unselectedGbicInfos.size()];
        // The array is sized from the filtered vector, so getComponentCount and getComponentInfos
        // see only the kept infos, in their original order.
        for(int i=0; i<unselectedGbicInfos.size(); i++)
        {
            m_GBICInfos[i] = (GbicInfo)unselectedGbicInfos.get(i);
        }
    }
    
    public Icon getTreeIcon()
    {
        // Chosen once; the counters never change after construction, so the cached icon stays in
        // step with allComponentsAreOptimal.
        if (m_StatusIcon == null) 
        {
            if (allComponentsAreOptimal()) 
            {
                m_StatusIcon = Resource.getIcon(getClass(), "GBIC_OPTIMAL_TREENODE");
            } 
            else 
            {
                m_StatusIcon = Resource.getIcon(getClass(), "GBIC_NEEDS_ATTENTION_TREENODE");
            }
        }
        
        return m_StatusIcon;
    }
    
    public String getDescription()
    {
        // Counts only the kept infos: two or more give the plural string, and one or zero give the
        // singular. For example, three inputs with one at status 3 leave two, so GBICS is
        // returned.
        if (m_GBICInfos.length > 1)
        {
            return Resource.getString("GBICS");
        }
        else
        {
            return Resource.getString("GBIC");
        }
    }
    
    public Vector getAggregateComponentProfiles()
    {
        //
        // No sub components
        //
        return new Vector();
    }
    
    public String getToolTip()
    {
        // Cached on first call in the same way as the tree icon.
        if (m_ToolTip == null) 
        {
            if (allComponentsAreOptimal()) 
            {
                m_ToolTip = Resource.getString("TOOLTIP_GBICS_OPTIMAL");
            } 
            else 
            {
                m_ToolTip = Resource.getString("TOOLTIP_GBICS_NEED_ATTENTION");
            }
        }
        
        return m_ToolTip;
    }
    
    public boolean allComponentsAreOptimal()
    {
        // Status 3 infos were never counted, so a set holding only status 1 and status 3 GBICs
        // counts as optimal.
        return (m_FailedCount == 0 && m_UnknownCount == 0);
    }
    
    protected DocumentTableCell[][] getTableFor(Object component, DocumentWrapper parent, int left)
    {
        GbicInfo info = (GbicInfo)component;
        
        // Four label/value rows: status, attached-to, location and type. Only the status row sets
        // attribute 1 on both cells and carries an icon from getStatusIconURL.
        DocumentTableCell[][] cells = new DocumentTableCell[4][2];
        
        //--------------------------------------------------------------
        // Row 0
        //--------------------------------------------------------------
        cells[0][0] = new DocumentTableCell(Resource.getString("GBIC_STATUS"));
        cells[0][0].setAttributes(1);
        cells[0][1] = new DocumentTableCell(info.getStatusString());
        cells[0][1].setIconURL(getStatusIconURL(info));
        cells[0][1].setAttributes(1);
        
        //--------------------------------------------------------------
        // Row 1
        //--------------------------------------------------------------
        cells[1][0] = new DocumentTableCell(Resource.getString("ATTACHED_TO"));
        cells[1][1] = new DocumentTableCell(getAttachedToString(info));
        
        //--------------------------------------------------------------
        // Row 2
        //--------------------------------------------------------------
        cells[2][0] = new DocumentTableCell(Resource.getString("LOCATION"));
        cells[2][1] = new DocumentTableCell(info.getGbicPortString());
        
        //--------------------------------------------------------------
        // Row 3
        //--------------------------------------------------------------
        cells[3][0] = new DocumentTableCell(Resource.getString("TYPE"));
        cells[3][1] = new DocumentTableCell(info.getGbicTypeString());
        
        return cells;
    }
    
    protected URL getStatusIconURL(Object component)
    {
        URL iconURL = null;
        
        GbicInfo info = (GbicInfo)component;
        
        // Status 1 gives the optimal icon, and 2, 3 and 4 give needs-attention. Any other value is
        // traced and also falls back to needs-attention, so every status maps to one of the two
        // icons.
        switch (info.getStatus().getValue())
        {
        case 1:
            iconURL = Resource.getIconURL(getClass(), "ICON_OPTIMAL");
            break;
        case 2:
        case 3:
        case 4:
            iconURL = Resource.getIconURL(getClass(), "ICON_NEEDATT");
            break;
        default:
            Trace.println(79, "Unexpected Gbic status : " + info.getStatus().getValue()); //$NON-NLS-1$
            
            iconURL = Resource.getIconURL(getClass(), "ICON_NEEDATT");
            break;
        }
        
        return iconURL;
    }
    
    /**
     * Builds a localized description of the GBIC's parent. A parent type other than 1, 2 or 3, or
     * a controller or minihub subtype other than 1 or 2, falls through to INTERNAL_ERROR_STRING.
     * The ESM branch instead returns NOT_AVAILABLE for anything it cannot describe.
     */
    private String getAttachedToString(GbicInfo info)
    {
        GBICParentTypeData parentData       = info.getParentData();
        StorageArrayInfo   storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        
        // Parent type 3: controller
        if (parentData.getGbicParentType().getValue() == 3) 
        {
            ControllerGBIC controllerGbic = parentData.getControllerGBIC();
            
            ControllerInfo controllerInfo = 
                storageArrayInfo.getControllerInfoFor(controllerGbic.getParentController());
            
            // Subtype 1 selects the host pattern and subtype 2 the drive pattern; both pass the
            // controller slot name as the pattern's argument 0.
            if (controllerGbic.getControllerGBICType().getValue() == 1) 
            {
                return MessageFormat.format(Resource.getString("CONTROLLER_HOST_GBIC"), 
                                            (Object[])new String[]{ controllerInfo.getControllerSlotName() });
            } 
            else if (controllerGbic.getControllerGBICType().getValue() == 2) 
            {
                return MessageFormat.format(Resource.getString("CONTROLLER_DRIVE_GBIC"), 
                                            (Object[])new String[]{ controllerInfo.getControllerSlotName() });
            }
        } 
        // Parent type 1: ESM
        else if (parentData.getGbicParentType().getValue() == 1) 
        {
            EsmInfo esmInfo = storageArrayInfo.getEsmInfoFor(info.getParentData().getParentEsm());
            
            // Only an ESM that was found, has a physical location and sits in slot 1 or 2 is
            // described. For example, slot 3 or a missing location yields NOT_AVAILABLE.
            if ((esmInfo != null) && (esmInfo.getPhysicalLocation() != null)) 
            {
                int slot = esmInfo.getPhysicalLocation().getSlot();
                
                if ((slot == 1) || (slot == 2)) 
                {
                    return MessageFormat.format(Resource.getString("ESM_GBIC"), 
                                                (Object[])new String[]{ esmInfo.getPhysicalLocationString() });
                }
            }
            
            return Resource.getString("NOT_AVAILABLE");
        } 
        // Parent type 2: minihub
        else if (parentData.getGbicParentType().getValue() == 2) 
        {
            MinihubInfo minihubInfo = 
                storageArrayInfo.getMinihubInfoFor(info.getParentData().getParentMinihub());
            
            // Minihub type 1 passes its parent controller's slot name and the channel as arguments
            // 0 and 1. Type 2 passes only the channel, boxed as an Integer for MessageFormat.
            if (minihubInfo.getMinihubData().getMinihubType().getValue() == 1) 
            {
                ControllerInfo controllerInfo = 
                    storageArrayInfo.getControllerInfoFor(minihubInfo.getMinihubData().getParentController());
                
                return MessageFormat.format(Resource.getString("HOST_MINIHUB_GBIC"),
                                            new Object[]{ controllerInfo.getControllerSlotName(),
                                                          Integer.valueOf(minihubInfo.getChannel()) });
            }
            else if (minihubInfo.getMinihubData().getMinihubType().getValue() == 2) 
            {
                return MessageFormat.format(Resource.getString("DRIVE_MINIHUB_GBIC"),
                                            new Object[]{ Integer.valueOf(minihubInfo.getChannel()) });
            }
        }
        
        return Resource.getString("INTERNAL_ERROR_STRING");
    }
    
    protected int getComponentCount()
    {
        return m_GBICInfos.length;
    }
    
    protected Object[] getComponentInfos()
    {
        return m_GBICInfos;
    }
    
    protected URL getReportHeaderIconURL()
    {
        URL iconURL = null;
        
        if (allComponentsAreOptimal()) 
        {
            iconURL = Resource.getIconURL(getClass(), "GBIC_OPTIMAL_BULLET");
        } 
        else 
        {
            iconURL = Resource.getIconURL(getClass(), "GBIC_NEEDS_ATTENTION_BULLET");
        }
        
        return iconURL;
    }
    
    protected String getReportHeaderComponentName()
    {
        return Resource.getString("GBICS_DETECTED");
    }
    
    /**
     * Holds the filtered array built in the constructor, not the array passed in.
     */
    private GbicInfo[] m_GBICInfos;
    
    private Icon m_StatusIcon;
    private String m_ToolTip;
    
    private StorageArrayFacade m_StorageArrayFacade;
    
    /**
     * Both counters are set only in the constructor and read by allComponentsAreOptimal.
     */
    private int m_FailedCount = 0;
    private int m_UnknownCount = 0;
}
