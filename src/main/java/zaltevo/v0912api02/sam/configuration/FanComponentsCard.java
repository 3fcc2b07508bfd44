package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.FanInfo;
import zaltevo.v0912api02.sam.profile.TrayProfileUtils;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * This class represents the parameterized panel used to present a list of
 * fan properties.
 */
public class FanComponentsCard extends ComponentsCard 
{
    /**
     * The constructor for the fan properties card.
     * 
     * @param arrayOfFanInfo  the list of fans.
     */
    public FanComponentsCard(Object[] arrayOfFanInfo) 
    {
        super(arrayOfFanInfo);
        buildComponentCard();
    }

    /**
     * Creates the header for the associated group of fans.
     * 
     * @return the JLabel for this header.
     */
    protected JLabel buildComponentPanelLabel() 
    {
        JLabel label = new WorkaroundJLabel();
        setFontToBold(label);
        m_OneArgument[0] = Integer.toString(m_TotalCount);
        label.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_FAN_COUNT"), m_OneArgument));
        return label;
    }
    
    /** 
     * Creates a fan component description.
     * 
     * Displays a JLabel containing the status icon, along the left edge of
     * the panel, and a text area with fan data contained inside of it.
     * 
     * @param componentEntry  the fan object.
     * 
     * @return a panel, containing the fan component description.
     */
    protected JComponent buildComponentEntry(Object componentEntry) 
    {
        JLabel iconLabel = new WorkaroundJLabel();
        FanInfo fanInfo = (FanInfo)componentEntry;
        Component strutSpace = Box.createVerticalStrut(20);
        JPanel fanIconTextPanel = new JPanel(new GridBagLayout());

        switch (fanInfo.getStatus().getValue())
        {
        case 2:
        {
            m_FailedCount++;
            iconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_FAN_FAILED"));
            break;
        }
        case 3:
        {
            m_RemovedCount++;
            iconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_FAN_FAILED"));
            break;
        }

        case 4:
        {
            m_UnknownCount++;
            iconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_FAN_NEEDS_ATTENTION"));
            break;
        }

        default:
        {
            iconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_FAN_OPTIMAL"));
            break;
        }
        }

        Vector fanPropertiesVector = TrayProfileUtils.getFanPropertiesFor(fanInfo);
        
        JTextArea fanPropertiesTextArea = getComponentTextArea();
        for (int i = 1; i < fanPropertiesVector.size(); i++)  // skip title line
        {
            fanPropertiesTextArea.append(fanPropertiesVector.elementAt(i).toString() + NEWLINE);
        }
        fanPropertiesTextArea.setBackground(fanIconTextPanel.getBackground());
        fanPropertiesTextArea.setMargin(new Insets(0,20,0,0));

        fanIconTextPanel.add(iconLabel, getIconConstraints());
        fanIconTextPanel.add(fanPropertiesTextArea, getTextAreaConstraints());
        
        ((GridBagLayout)fanIconTextPanel.getLayout()).setConstraints(strutSpace, getStrutConstraints());
        fanIconTextPanel.add(strutSpace);
        return fanIconTextPanel;
    }

    /**
     * Creates the header for this panel, containing a description and
     * a status visual indicator.
     * 
     * @return the JLabel containing that header info.
     */
    protected JLabel buildTrayComponentsListLabel()
    {
        JLabel scrollPaneLabel = new WorkaroundJLabel();
        if (m_FailedCount > 0 || m_RemovedCount > 0)
        {
            scrollPaneLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_FAN_FAILED"));
        }
        else if (m_UnknownCount > 0)
        {
            scrollPaneLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_FAN_NEEDS_ATTENTION"));
        }
        else
        {
            scrollPaneLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_FAN_OPTIMAL"));
        }
        scrollPaneLabel.setText(Resource.getString("TRAY_COMPONENTS_FAN"));
        scrollPaneLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_FAN_MNEMONIC"));
        return scrollPaneLabel;
    }
}
