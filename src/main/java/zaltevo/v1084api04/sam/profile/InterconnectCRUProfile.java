/*
 * Presents an interconnect canister as a tray-component profile that aggregates child profiles.
 * These are an InterconnectProfile for the tray's interconnect CRUs and, when the battery rules
 * allow, a BatteryProfile for its batteries. The children are built lazily on the first call to
 * getAggregateComponentProfiles and cached. The canister's optimal state, icons, tooltip and
 * status row are all derived from those children. The canister registers itself as reset-button
 * listener on each battery profile it creates and relays those events to its own listeners, which
 * callers add through addResetButtonListener or addActionListener.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.v1084api04.sam.jal.BatteryInfo;
import zaltevo.v1084api04.sam.jal.InterconnectCRUInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;

public class InterconnectCRUProfile extends TrayComponentProfile implements ActionListener
{
    /**
     * StorageArrayInfo is read from the facade at once, so the facade must not be null. The window
     * is only passed on to battery profiles.
     */
    public InterconnectCRUProfile(InterconnectCRUInfo[] icInfos, 
                                  TrayInfo              trayInfo, 
                                  StorageArrayFacade    storageArrayFacade, 
                                  Window                parent)
    {
        m_InterconnectInfos  = icInfos;
        m_TrayInfo           = trayInfo;
        m_StorageArrayFacade = storageArrayFacade;
        m_StorageArrayInfo   = m_StorageArrayFacade.getStorageArrayInfo();
        m_Parent             = parent;
    }
    
    public Icon getTreeIcon()
    {
        if (m_StatusIcon == null) 
        {
            if (allComponentsAreOptimal()) 
            {
                m_StatusIcon = Resource.getIcon(getClass(), "ICC_OPTIMAL_TREENODE");
            } 
            else 
            {
                m_StatusIcon = Resource.getIcon(getClass(), "ICC_NEEDS_ATTN_TREENODE");
            }
        }
        
        return m_StatusIcon;
    }
    
    public String getDescription()
    {
        return Resource.getString("INTERCONNECT_CANISTER");
    }
    
    public Vector getAggregateComponentProfiles() 
    {
        Vector unselectedBatteryInfos = new Vector();
        
        // The child list is built once; later calls return the same Vector, so the children
        // reflect the array state seen on that first call.
        if (m_SubComponents == null) 
        {
            m_SubComponents = new Vector();
            
            //
            // Interconnect canisters
            //
            InterconnectCRUInfo[] icInfos = 
            	m_StorageArrayInfo.getInterconnectCRUInfosForTray(m_TrayInfo);
            // The child is built from the CRU infos fetched again for the tray. The array given to
            // the constructor is what getComponentCount and getComponentInfos return instead.
            InterconnectProfile icProfile = 
            	new InterconnectProfile(icInfos,
                                        m_TrayInfo,
                                        m_StorageArrayFacade);
            icProfile.setIsAggregateComponent(true);
            m_SubComponents.add(icProfile);
            
            //
            // Batteries
            //
            BatteryInfo[] batteryInfos = 
            	m_StorageArrayInfo.getBatteryInfosForTray(m_TrayInfo);
            
            // When the battery is part of the configuration, every battery info is kept, even an
            // empty array, so a battery profile is always added. Otherwise infos with status 7 are
            // dropped and a profile is added only if any remain. For example, two batteries both
            // at status 7 add no battery child.
            if (m_StorageArrayInfo.isBatteryPartOfConfig()) 
            {
                BatteryProfile batteryProfile = 
                	new BatteryProfile(batteryInfos, 
                			                   m_TrayInfo, 
                			                   m_StorageArrayFacade, 
                			                   m_Parent);
                batteryProfile.setIsAggregateComponent(true);
                // Registering this canister lets a reset press in the battery profile reach
                // actionPerformed, which fans it out to this canister's own listeners.
                batteryProfile.addResetButtonListener(this);
                m_SubComponents.add(batteryProfile);
            }
            else
            {
                // Leave out batteries with status 7
                for (int i = 0; i < batteryInfos.length; i++) 
                {
                    if (batteryInfos[i].getStatus().getValue() != 7)
                    {
                        unselectedBatteryInfos.add(batteryInfos[i]);
                    }
                }
                
                if (unselectedBatteryInfos.size() > 0) 
                {
                    batteryInfos = new BatteryInfo[unselectedBatteryInfos.size()];
                    // copyInto fills the freshly sized array in the vector's order.
                    unselectedBatteryInfos.copyInto(batteryInfos);
                    
                    BatteryProfile batteryProfile = 
                    	new BatteryProfile(batteryInfos, 
                                 	               m_TrayInfo, 
                                 	               m_StorageArrayFacade, 
                                 	               m_Parent);
                    batteryProfile.setIsAggregateComponent(true);
                    batteryProfile.addResetButtonListener(this);
                    m_SubComponents.add(batteryProfile);
                }
            }
            
        }
        
        return m_SubComponents;
    }
    
    public String getToolTip()
    {
        // Computed from the children's state on the first call and returned unchanged afterwards.
        if (m_ToolTip == null) 
        {
            if (allComponentsAreOptimal()) 
            {
                m_ToolTip = Resource.getString("TOOLTIP_INTERCONNECT_CANISTER_OPTIMAL");
            } 
            else 
            {
                m_ToolTip = Resource.getString("TOOLTIP_INTERCONNECT_CANISTER_NEEDS_ATTENTION");
            }
        }
        
        return m_ToolTip;
    }
    
    public boolean allComponentsAreOptimal()
    {
        // Builds the children if that has not happened yet. The interconnect child is always
        // present, so its state always counts, and any non-optimal battery child also makes the
        // result false. The loop stops at the first child that is not optimal.
        Vector vec = getAggregateComponentProfiles();
        
        for (Iterator it = vec.iterator(); it.hasNext();) 
        {
            TrayComponentProfile myProfile = (TrayComponentProfile)it.next();
            
            if (!myProfile.allComponentsAreOptimal())
            {
                return false;
            }
        }
        
        return true;
    }

    /**
     * Adds a listener to the array of listeners who will be notified when the reset button
     * of one of the embedded battery profiles is pressed.
     * 
     * @param listener the listener be added to the list of listeners.
     */
    public void addResetButtonListener(ActionListener listener)
    {
        // Vector.contains compares with equals, so a listener already in the list is not added
        // again and receives each forwarded event only once.
        if (!m_ResetButtonListeners.contains(listener))
        {
            m_ResetButtonListeners.add(listener);
        }
    }

    /*-----------------------------------------------------------------------------------------------
     *
     * Implementation of ActionListener interface
     *
     *-----------------------------------------------------------------------------------------------*/
    
    public void actionPerformed(ActionEvent event)
    {
        // Forwards the same event object to each listener in the order they were added.
        for (Iterator it = m_ResetButtonListeners.iterator(); it.hasNext();)
        {
            ActionListener listener = (ActionListener)it.next();
            
            listener.actionPerformed(event);
        }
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
        
        // Five rows: aggregate status, replacement part number, serial number, vendor and
        // manufacture date. The status row describes the whole canister rather than the passed
        // info, so every CRU's table shows the same status.
        DocumentTableCell[][] cells = new DocumentTableCell[5][2];
        
        String vendorPN               = info.getVendorPN();
        String vendorSN               = info.getVendorSN();
        String vendorName             = info.getVendorName();
        String manufacturerDateString = info.getManufacturerDateString();
        
        //--------------------------------------------------------------
        // Row 0
        //--------------------------------------------------------------
        cells[0][0] = new DocumentTableCell(Resource.getString("INTERCONNECT_CANISTER_STATUS"));
        cells[0][0].setAttributes(1);
        cells[0][1] = new DocumentTableCell(getStatusDescription());
        // getStatusIconURL here ignores its argument, so passing null is accepted.
        cells[0][1].setIconURL(getStatusIconURL(null));
        cells[0][1].setAttributes(1);
        
        //--------------------------------------------------------------
        // Row 1
        //--------------------------------------------------------------
        cells[1][0] = new DocumentTableCell(Resource.getString("INTERCONNECT_CANISTER_REPLACEMENT_PART_NUMBER")); //$NON-NLS-1$
        cells[1][1] = new DocumentTableCell(vendorPN); //$NON-NLS-1$
        
        //--------------------------------------------------------------
        // Row 2
        //--------------------------------------------------------------
        cells[2][0] = new DocumentTableCell(Resource.getString("SERIAL_NUMBER")); //$NON-NLS-1$
        cells[2][1] = new DocumentTableCell(vendorSN); //$NON-NLS-1$
        
        //--------------------------------------------------------------
        // Row 3
        //--------------------------------------------------------------
        cells[3][0] = new DocumentTableCell(Resource.getString("VENDOR")); //$NON-NLS-1$
        cells[3][1] = new DocumentTableCell(vendorName); //$NON-NLS-1$
        
        //--------------------------------------------------------------
        // Row 4
        //--------------------------------------------------------------
        cells[4][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE")); //$NON-NLS-1$
        cells[4][1] = new DocumentTableCell(manufacturerDateString); //$NON-NLS-1$
        
        return cells;
    }
    
    /**
     * Ignores component and answers from the aggregate state of the children.
     */
    protected URL getStatusIconURL(Object component) 
    {
        if (allComponentsAreOptimal()) 
        {
            return Resource.getIconURL(getClass(), "ICON_OPTIMAL");
        } 
        else 
        {
            return Resource.getIconURL(getClass(), "ICON_NEEDATT");
        }
    }
    
    /**
     * Counts the constructor's array, not the one the interconnect child fetched.
     */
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
        
        if (allComponentsAreOptimal()) 
        {
            iconURL = Resource.getIconURL(getClass(), "ICC_OPTIMAL_BULLET");
        } 
        else 
        {
            iconURL = Resource.getIconURL(getClass(), "ICC_NEEDS_ATTN_BULLET");
        }
        
        return iconURL;
    }

    /**
     * Reset listeners and action listeners share one list, so a listener added through either
     * method receives battery reset events.
     */
    protected void addActionListener(ActionListener listener)
    {
        addResetButtonListener(listener);
    }
    
    /*-----------------------------------------------------------------------------------------------
     *
     * Private methods
     *
     *-----------------------------------------------------------------------------------------------*/
    
    private String getStatusDescription()
    {
        String description;
        
        if (allComponentsAreOptimal())
        {
            description = Resource.getString("OPTIMAL");
        }
        else
        {
            description = Resource.getString("NEEDS_ATTENTION");
        }
        
        return description;
    }
    
    //-----------------------------------------------------------------------------------------------
    // Private data members 
    //-----------------------------------------------------------------------------------------------
    
    private InterconnectCRUInfo[] m_InterconnectInfos;    

    /**
     * Null until the first getAggregateComponentProfiles call.
     */
    private Vector m_SubComponents;
    private Vector m_ResetButtonListeners = new Vector();
    
    private Icon m_StatusIcon;
    private String m_ToolTip;
    
    private StorageArrayFacade m_StorageArrayFacade;
    private StorageArrayInfo m_StorageArrayInfo;
    private TrayInfo m_TrayInfo;
    /**
     * Owner window handed to each battery profile.
     */
    private Window m_Parent;
}
