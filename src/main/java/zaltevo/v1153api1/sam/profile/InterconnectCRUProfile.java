/*
 * Presents an interconnect canister of one tray as a tray component profile whose status is the
 * combined status of its sub-profiles. On first request it builds those sub-profiles: one
 * InterconnectProfile for the tray, plus a BatteryProfile when there are batteries to show. The
 * sub-profiles are kept for later calls. It registers itself as reset-button listener on each
 * battery profile and forwards every event it receives to its own registered listeners. Icon,
 * tooltip, header icon and the status row of each table all derive from allComponentsAreOptimal,
 * which walks the sub-profiles.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.InterconnectCRUInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import zaltevo.v1153api1.symbol.BatteryStatus;

public class InterconnectCRUProfile extends TrayComponentProfile
                                    implements ActionListener
{
    private InterconnectCRUInfo[] m_InterconnectInfos;
    /**
     * Built lazily by getAggregateComponentProfiles on first call and never rebuilt afterwards.
     */
    private Vector                m_SubComponents;
    /**
     * Filled by addResetButtonListener and read by actionPerformed to relay battery reset events.
     */
    private Vector                m_ResetButtonListeners = new Vector();
    private Icon                  m_StatusIcon;
    private String                m_ToolTip;
    private StorageArrayFacade    m_StorageArrayFacade;
    private StorageArrayInfo      m_StorageArrayInfo;
    private TrayInfo              m_TrayInfo;
    private Window                m_Parent;

    public InterconnectCRUProfile(
            InterconnectCRUInfo[] interconnectInfos,
            TrayInfo tray,
            StorageArrayFacade facade,
            Window parent)
    {
        m_InterconnectInfos  = interconnectInfos;
        m_TrayInfo           = tray;
        m_StorageArrayFacade = facade;
        // The array info is captured once here, so the facade must be non-null at construction.
        m_StorageArrayInfo   = m_StorageArrayFacade.getStorageArrayInfo();
        m_Parent             = parent;
    }

    public Icon getTreeIcon()
    {
        // Cached on first use. The first call also builds the sub-profiles, because
        // allComponentsAreOptimal calls getAggregateComponentProfiles.
        if (m_StatusIcon == null)
        {
            if (allComponentsAreOptimal())
            {
                m_StatusIcon = Resource.getIcon(getClass(), 
                        "ICC_OPTIMAL_TREENODE");
            }
            else
            {
                m_StatusIcon = Resource.getIcon(getClass(), 
                        "ICC_NEEDS_ATTN_TREENODE");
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
        // Used only while the sub-profiles are first built; on later calls it stays empty and is
        // discarded.
        Vector        batteriesVector = new Vector();
        if (m_SubComponents == null)
        {
            m_SubComponents = new Vector();
            // The interconnects are looked up again from the array for this tray, not taken from
            // the constructor's array.
            InterconnectCRUInfo[] interconnects = 
                m_StorageArrayInfo.getInterconnectCRUInfosForTray(m_TrayInfo);
            InterconnectProfile   interconnectProfile = 
                new InterconnectProfile(interconnects, m_TrayInfo,
                                        m_StorageArrayFacade);

            interconnectProfile.setIsAggregateComponent(true);
            m_SubComponents.add(interconnectProfile);

            //show all batteries if the battery is part of the configuration,
            //otherwise only the batteries that are present
            BatteryInfo[] batteries = 
                m_StorageArrayInfo.getBatteryInfosForTray(m_TrayInfo);
            // When batteries are part of the configuration every battery is shown; otherwise only
            // those not reported as not-in-config.
            if(m_StorageArrayInfo.isBatteryPartOfConfig())
            {
                BatteryProfile        batteryProfile;
                batteryProfile = new BatteryProfile(batteries, m_TrayInfo, 
                        m_StorageArrayFacade, m_Parent);
                batteryProfile.setIsAggregateComponent(true);
                // Registering this profile routes battery reset events through actionPerformed to
                // this profile's own listeners.
                batteryProfile.addResetButtonListener(this);
                m_SubComponents.add(batteryProfile);
            }
            else
            {
              for (int i = 0; i < batteries.length; i++) 
              { 
                  // Example: two batteries, one of them BATTERY_STAT_NOT_IN_CONFIG, give a battery
                  // profile of one. If all are not-in-config, no battery profile is added and the
                  // list holds only the interconnect profile.
                  if (batteries[i].getStatus().getValue() != BatteryStatus.BATTERY_STAT_NOT_IN_CONFIG)
                  {
                      batteriesVector.add(batteries[i]);
                  }
              } 
              if(batteriesVector.size() > 0)
              {
                 BatteryInfo[]   batteriesToAdd;
                 batteriesToAdd =  new BatteryInfo[batteriesVector.size()];
                 // copyInto keeps the order in which batteries were accepted.
                 batteriesVector.copyInto(batteriesToAdd);
                 BatteryProfile  batteryProfile;
                 batteryProfile = new BatteryProfile(batteriesToAdd, m_TrayInfo,
                         m_StorageArrayFacade, m_Parent);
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
        // Returns true only if every sub-profile is optimal. The list always contains the
        // interconnect profile, so the check never runs over an empty list.
        Iterator iterator = getAggregateComponentProfiles().iterator();

        // if all components are optimal, return true, else return false
        while (iterator.hasNext())
        {
            TrayComponentProfile subProfile = (TrayComponentProfile) iterator.next();
            if (!subProfile.allComponentsAreOptimal())
            {
                return false;
            }
        }
        return true;
    }

    public void addResetButtonListener(
            ActionListener listener)
    {
        // A listener already present (by equals) is not added twice, so it receives each event
        // once.
        if (!m_ResetButtonListeners.contains(listener))
        {
            m_ResetButtonListeners.add(listener);
        }
    }

    public void actionPerformed(
            ActionEvent event)
    {
        // Each listener gets the same event object, in the order it was registered.
        Iterator iterator = m_ResetButtonListeners.iterator();

        while (iterator.hasNext())
        {
            ((ActionListener) iterator.next()).actionPerformed(event);
        }
    }

    protected String getReportHeaderComponentName()
    {
        return Resource.getString("INTERCONNECT_CANISTERS_DETECTED");
    }

    /**
     * Called to get table associated with profile
     */
    protected DocumentTableCell[][] getTableFor(
                              Object            object,
                              DocumentWrapper   documentWrapper,
                              int               index)
    {
        InterconnectCRUInfo   interconnectInfo;
        DocumentTableCell[][] table;
        String                partNumber;
        String                serialNumber;
        String                date;
        // The table is a fixed 4x2 layout: status, part number, serial number and manufacture
        // date.
        int                   numberRows = 4;
        int                   numberColumns = 2;

        interconnectInfo = (InterconnectCRUInfo) object;
        table = new DocumentTableCell[numberRows][numberColumns];
        partNumber = interconnectInfo.getVendorPN();
        serialNumber = interconnectInfo.getVendorSN();
        date = interconnectInfo.getManufacturerDateString();

        table[0][0] = new DocumentTableCell(Resource.getString("INTERCONNECT_CANISTER_STATUS"));
        table[0][0].setAttributes(1);
        // The status row shows the canister's combined sub-profile status, not a status of this
        // particular interconnect, so it is the same for every index.
        table[0][1] = new DocumentTableCell(getStatusDescription());
        // null is passed because getStatusIconURL ignores its argument.
        table[0][1].setIconURL(getStatusIconURL(null));
        table[0][1].setAttributes(1);

        table[1][0] = new DocumentTableCell(Resource.getString("INTERCONNECT_CANISTER_REPLACEMENT_PART_NUMBER"));
        table[1][1] = new DocumentTableCell(partNumber);

        table[2][0] = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
        table[2][1] = new DocumentTableCell(serialNumber);

        table[3][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
        table[3][1] = new DocumentTableCell(date);

        return table;
    }

    /**
     * Returns the URL of the status icon, based on whether all sub components
     * are optimal.
     *
     * @param object - not used.
     *
     * @return The URL representing the icon with the correct status graphic.
     */
    protected URL getStatusIconURL(
                  Object  object)
    {
        if(allComponentsAreOptimal())
        {
            return Resource.getIconURL(getClass(), "ICON_OPTIMAL");
        }
        else
        {
            return Resource.getIconURL(getClass(), "ICON_NEEDATT");
        }
    }

    // return the number of interconnect components
    protected int getComponentCount()
    {
        // Counts the interconnects passed to the constructor, not those looked up for the
        // sub-profile.
        return m_InterconnectInfos.length;
    }

    // return components array
    protected Object[] getComponentInfos()
    {
        return m_InterconnectInfos;
    }

    // return the URL for the header icon
    protected URL getReportHeaderIconURL()
    {
        URL url;

        // Same rule as the tree icon, recomputed on each call.
        if (allComponentsAreOptimal())
        {
            url = Resource.getIconURL(getClass(), "ICC_OPTIMAL_BULLET");
        }
        else
        {
            url = Resource.getIconURL(getClass(), "ICC_NEEDS_ATTN_BULLET");
        }
        return url;
    }

    // adds the action listener to the ResetButton
    protected void addActionListener(
            ActionListener actionListener)
    {
        // Delegates so the duplicate check in addResetButtonListener also applies here.
        addResetButtonListener(actionListener);
    }

    // obtains interconnect status description
    private String getStatusDescription()
    {
        String statusDescription;

        // Recomputed on each call from the combined sub-profile status.
        if (allComponentsAreOptimal())
        {
            statusDescription = Resource.getString("OPTIMAL");
        }
        else
        {
            statusDescription = Resource.getString("NEEDS_ATTENTION");
        }
        return statusDescription;
    }
}
