/*
 * Describes the interconnect CRUs of one tray as a leaf tray-component profile with no children.
 * The constructor counts status values once. The optimal check, the cached tree icon, the cached
 * tooltip and the report-header icon all read those two counters, while the per-CRU table and its
 * status icon look at each info's own status.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.InterconnectCRUInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;

import java.net.URL;
import java.util.Vector;

import javax.swing.Icon;

public class InterconnectProfile extends TrayComponentProfile
{
    /**
     * The facade must not be null, because StorageArrayInfo is read from it at once. Statuses are
     * tallied here: 1 counts as nothing, 2 raises m_FailedCount and 3 raises m_RemovedCount. Any
     * other value is traced and left out of both counts, so it does not by itself make
     * allComponentsAreOptimal false. For example, statuses {1, 3, 5} give zero failed, one removed
     * and one trace line.
     */
    public InterconnectProfile(InterconnectCRUInfo[] icInfos, 
                               TrayInfo              trayInfo, 
                               StorageArrayFacade    storageArrayFacade)
    {
        m_InterconnectInfos  = icInfos;
        m_TrayInfo           = trayInfo;
        m_StorageArrayFacade = storageArrayFacade;
        m_StorageArrayInfo   = m_StorageArrayFacade.getStorageArrayInfo();
        
        //
        // Figure out the number of failed or removed CRUs in this Interconnect canister.
        // This will allow us to determine if all the components are optimal later.
        //
        for (int i = 0; i < m_InterconnectInfos.length; i++) 
        {
            InterconnectCRUInfo info = m_InterconnectInfos[i];
            
            switch (info.getStatus().getValue()) 
            {
                case 1:
                    break;
                case 2:
                    m_FailedCount++;
                    break;
                case 3:
                    m_RemovedCount++;
                    break;
                default:
                    Trace.println(79, "Unexpected Interconnect CRU status : " + //$NON-NLS-1$
                                      info.getStatus().getValue());
                    break;
            }
        }
    }
    
    public Icon getTreeIcon()
    {
        if (m_StatusIcon == null) 
        {
            if (allComponentsAreOptimal()) 
            {
                m_StatusIcon = Resource.getIcon(getClass(), "INTERCONNECT_OPTIMAL_TREENODE");
            } 
            else 
            {
                m_StatusIcon = Resource.getIcon(getClass(), "INTERCONNECT_NEEDS_ATTN_TREENODE");
            }
        }
        
        return m_StatusIcon;
    }
    
    public String getDescription()
    {
        return Resource.getString("INTERCONNECT");
    }
    
    public Vector getAggregateComponentProfiles()
    {
        // Created once and left empty, since this profile has no children.
        if (m_SubComponents == null) 
        {
            //
            // No sub components
            //
            m_SubComponents = new Vector();
        }
        
        return m_SubComponents;
    }
    
    public String getToolTip()
    {
        if (m_ToolTip == null) 
        {
            // The same test as allComponentsAreOptimal, written out on the counters; the result is
            // fixed after the first call.
            if (m_FailedCount > 0 || m_RemovedCount > 0) 
            {
                m_ToolTip = Resource.getString("TOOLTIP_INTERCONNECT_NEEDS_ATTENTION");
            } 
            else 
            {
                m_ToolTip = Resource.getString("TOOLTIP_INTERCONNECT_OPTIMAL");
            }
        }
        
        return m_ToolTip;
    }
    
    public boolean allComponentsAreOptimal()
    {
        return (m_FailedCount == 0 && m_RemovedCount == 0);
    }
    
    /*-----------------------------------------------------------------------------------------------
     *
     * Implementation of overridden methods
     *
     *-----------------------------------------------------------------------------------------------*/
    
    protected String getReportHeaderComponentName()
    {
        return Resource.getString("INTERCONNECT_CANISTERS_DETECTED");
    }
    
    protected DocumentTableCell[][] getTableFor(Object component, DocumentWrapper parent, int left)
    {
        InterconnectCRUInfo info = (InterconnectCRUInfo)component;
        
        // Two rows: status with the info's own icon, and a location whose value is one fixed
        // resource string for every CRU.
        DocumentTableCell[][] cells = new DocumentTableCell[2][2];
        
        //--------------------------------------------------------------
        // Row 0
        //--------------------------------------------------------------
        cells[0][0] = new DocumentTableCell(Resource.getString("INTERCONNECT_STATUS"));
        cells[0][0].setAttributes(1);
        cells[0][1] = new DocumentTableCell(info.getStatusString());
        cells[0][1].setIconURL(getStatusIconURL(info));
        cells[0][1].setAttributes(1);
        
        //--------------------------------------------------------------
        // Row 1
        //--------------------------------------------------------------
        cells[1][0] = new DocumentTableCell(Resource.getString("LOCATION")); //$NON-NLS-1$
        cells[1][1] = new DocumentTableCell(Resource.getString("INTERCONNECT_LOCATION")); //$NON-NLS-1$
        
        return cells;
    }
    
    protected URL getStatusIconURL(Object component)
    {
        InterconnectCRUInfo info = (InterconnectCRUInfo)component;
        
        // Status 1 gives the optimal icon, and 2 and 3 give needs-attention. Any other value is
        // traced and also shown as needs-attention, so a CRU with status 5 gets that icon here
        // although the constructor did not count it.
        switch (info.getStatus().getValue())
        {
            case 1:
                return Resource.getIconURL(getClass(), "ICON_OPTIMAL");
            case 2:
            case 3:
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");
            default:
                Trace.println(79, "Unexpected Interconnect CRU status : " + //$NON-NLS-1$
                                  info.getStatus().getValue());
                    
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");
        }
    }

    protected int getComponentCount()
    {
        return m_InterconnectInfos.length;
    }

    protected Object[] getComponentInfos()
    {
        return m_InterconnectInfos;
    }

    protected URL getReportHeaderIconURL()
    {
        URL iconURL = null;
        
        // Chooses the bullet icon from the same counters as allComponentsAreOptimal.
        if (allComponentsAreOptimal()) 
        {
            iconURL = Resource.getIconURL(getClass(), "INTERCONNECT_OPTIMAL_BULLET");
        } 
        else 
        {
            iconURL = Resource.getIconURL(getClass(), "INTERCONNECT_NEEDS_ATTN_BULLET");
        }
        
        return iconURL;
    }
    
    /**
     * Returned unchanged by getComponentInfos; its length is getComponentCount.
     */
    private InterconnectCRUInfo[] m_InterconnectInfos;

    private Vector m_SubComponents;
    
    /**
     * Both counters are set only in the constructor.
     */
    private int m_FailedCount = 0;
    private int m_RemovedCount = 0;
    
    private Icon m_StatusIcon;
    private String m_ToolTip;

    private StorageArrayFacade m_StorageArrayFacade;
    private StorageArrayInfo m_StorageArrayInfo;
    private TrayInfo m_TrayInfo;
}
