/*
 * Builds a components card for UPS units: a bold count heading, one status label per UPS, and a
 * list label whose icon shows whether any UPS is on battery. The constructor passes the objects to
 * ComponentsCard and then calls buildComponentCard, which uses the builders overridden here.
 * buildComponentEntry increases m_OnBatteryCount, and that count picks the list label's icon. So
 * the label shows the in-use icon only if an on-battery entry was built before it.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.UpsInfo;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;
import zaltevo.v1153api1.symbol.UPSStatus;

public class UpsComponentsCard
    extends ComponentsCard
    {
    private String m_TrayComponentsListIcon;

    
    /**
     * Standard constructor
     * @param p_Objects the data handed to ComponentsCard; the card is built from it
     */
    public UpsComponentsCard(Object p_Objects[])
        {
        super(p_Objects);
        buildComponentCard();
        }
    
    
    protected JLabel buildComponentPanelLabel()
        {
        JLabel componentInfoLabel;
        
        componentInfoLabel = new WorkaroundJLabel();
        
        setFontToBold(componentInfoLabel);
        
        // The heading shows m_TotalCount through the shared one-element argument array, which the
        // other builders also overwrite.
        m_OneArgument[0] = Integer.toString(m_TotalCount);
        
        componentInfoLabel.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_UPS_COUNT"), m_OneArgument));
        
        
        return componentInfoLabel; 
        }
    
    
    /**
     * Each object must be a UpsInfo. Only UPS_STAT_ON_BATTERY adds to m_OnBatteryCount and gets
     * the in-use icon; every other status value is shown as standby.
     */
    protected JComponent buildComponentEntry(Object p_Object)
        {
        UpsInfo upsInfo;
        
        JLabel componentEntry;
    
        componentEntry = new WorkaroundJLabel();
        
        upsInfo = (UpsInfo) p_Object;
        
        switch (upsInfo.getStatus().getValue())
            {
            default :
                m_OneArgument[0] = Resource.getString("UPS_STANDBY");
                componentEntry.setIcon(Resource.getIcon(getClass(), "ICON_UPS_STANDBY"));
                break;
            
            // on battery
            case UPSStatus.UPS_STAT_ON_BATTERY :
                m_OnBatteryCount++;
                m_OneArgument[0] = Resource.getString("UPS_ON_BATTERY");
                m_TrayComponentsListIcon = "ICON_UPS_INUSE";
                componentEntry.setIcon(Resource.getIcon(getClass(), "ICON_UPS_INUSE"));
                break;
            }
                        
        componentEntry.setText(MessageFormat.format(Resource.getString("UPS_STATUS"), m_OneArgument));
        return componentEntry; 
        }


    protected JLabel buildTrayComponentsListLabel()
        {
        JLabel trayComponentsListLabel;
        
        trayComponentsListLabel = new WorkaroundJLabel();
        
        if (m_OnBatteryCount > 0)
            trayComponentsListLabel.setIcon(Resource.getIcon(getClass(), "ICON_UPS_INUSE"));
        else
            trayComponentsListLabel.setIcon(Resource.getIcon(getClass(), "ICON_UPS_STANDBY"));
        
        trayComponentsListLabel.setText(Resource.getString("TRAY_COMPONENTS_UPS"));
        trayComponentsListLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_UPS_MNEMONIC"));
        
        return trayComponentsListLabel;
        }
    }
