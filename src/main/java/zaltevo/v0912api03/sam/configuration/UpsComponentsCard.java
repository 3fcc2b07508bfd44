/*
 * Shows the UPS units of a tray as a ComponentsCard: a bold count heading, one status label per
 * UPS, and a label for the components list. Each entry marks its UPS as on battery or on standby
 * and counts the on-battery ones. The list label picks its icon from that count, so it reflects
 * only entries built before it.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.UpsInfo;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;

//=========================================================================
public class UpsComponentsCard
    extends ComponentsCard
{
    
    /**
     * Name of the icon set for a UPS on battery
     **/
    
    private String      m_TrayComponentsListIcon;

    
    //=========================================================================
    /**
     * Constructor
     * @param components the UPS components shown on this card
     **/
    public UpsComponentsCard (Object[] components)
    {
        super (components);

        buildComponentCard ();
    } // UpsComponentsCard ()
    //---------------------------------------------------------------------

    

    //=========================================================================
    protected JLabel buildComponentPanelLabel ()
    {
        JLabel  componentCardLabel = new WorkaroundJLabel ();

        setFontToBold (componentCardLabel);

        // The inherited m_OneArgument array is reused as scratch for each message, so its content
        // is only valid right after it is filled.
        m_OneArgument[0] = Integer.toString (m_TotalCount);
        componentCardLabel.setText (MessageFormat.format
            (Resource.getString ("TRAY_COMPONENTS_UPS_COUNT"), 
            m_OneArgument));

        return componentCardLabel;
    } // buildComponentPanelLabel ()
    //-------------------------------------------------------------------------



    //=========================================================================
    protected JComponent buildComponentEntry (Object component)
    {
        JLabel               label = new WorkaroundJLabel ();

        // A status value of 2 is treated as on battery. Every other value, including unknown ones,
        // shows as standby.
        switch ( ((UpsInfo)component).getStatus ().getValue ())
        {
            case 2: // on battery
            {
                // Set IN_USE icon
                m_OnBatteryCount ++;
                // Each on-battery UPS increments the inherited count that
                // buildTrayComponentsListLabel checks later.
                m_OneArgument[0] = Resource.getString ("UPS_ON_BATTERY");
                m_TrayComponentsListIcon = "ICON_UPS_INUSE";
                label.setIcon (Resource.getIcon (
                    this.getClass (), 
                    "ICON_UPS_INUSE"));
                break;
            }
            default:
            {
                m_OneArgument[0] = Resource.getString ("UPS_STANDBY");
                label.setIcon (Resource.getIcon (
                    this.getClass (), 
                    "ICON_UPS_STANDBY"));
                break;
            }   
        } // switch

        // Formats UPS_STATUS with whichever status text the switch placed in the shared argument.
        label.setText (MessageFormat.format
            (Resource.getString ("UPS_STATUS"), m_OneArgument));

        return label;
    } // buildComponentEntry ()
    //-------------------------------------------------------------------------

    

    //=========================================================================
    protected JLabel buildTrayComponentsListLabel ()
    {
        JLabel  trayComponentsListLabel = new WorkaroundJLabel ();

        // With three UPS units and one on battery, the count is 1 and the in-use icon shows. With
        // none on battery, the standby icon shows.
        if ( 0 < m_OnBatteryCount )
        {
            trayComponentsListLabel.setIcon (Resource.getIcon (
                this.getClass (), "ICON_UPS_INUSE"));
        }
        else
        {
            trayComponentsListLabel.setIcon (Resource.getIcon (
                this.getClass (), "ICON_UPS_STANDBY"));
        }

        trayComponentsListLabel.setText (Resource.getString
            ("TRAY_COMPONENTS_UPS"));
        trayComponentsListLabel.setDisplayedMnemonic (Resource.getChar
            ("TRAY_COMPONENTS_UPS_MNEMONIC"));

        return trayComponentsListLabel;
    } // buildTrayComponentsListLabel ()
    //-------------------------------------------------------------------------
    
} // class UpsComponentsCard
//***************************************************************************
