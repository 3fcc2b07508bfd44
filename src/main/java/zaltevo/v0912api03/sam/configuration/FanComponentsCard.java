/*
 * Builds the Swing card listing a tray's fans, one row per fan with a status icon and property
 * text, under a heading that shows the fan count. Building each row updates the failed, removed
 * and unknown counters. buildTrayComponentsListLabel reads those counters to pick the overall
 * icon, so that icon reflects only rows already built.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.FanInfo;
import zaltevo.v0912api03.sam.profile.TrayProfileUtils;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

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

public class FanComponentsCard extends ComponentsCard{
    /**
     * There are no fields of its own to set first, so the card is built right after the base
     * constructor.
     */
    public FanComponentsCard(Object[] components){
        super(components);
        buildComponentCard();
    }

    protected JLabel buildComponentPanelLabel(){
        JLabel retVal = new WorkaroundJLabel();
        setFontToBold(retVal);

        // With four fans, the pattern's {0} is replaced by the string 4.
        m_OneArgument[0] = Integer.toString(m_TotalCount);
        retVal.setText( MessageFormat.format(Resource.getString("TRAY_COMPONENTS_FAN_COUNT"), m_OneArgument) );
        return retVal;
    }

    protected JComponent buildComponentEntry(Object component){
        JLabel labelIcon = new WorkaroundJLabel();
        FanInfo fi = (FanInfo)component;
        JTextArea statusMessages;

        Component strut = Box.createVerticalStrut(20);
        JPanel entry = new JPanel(new GridBagLayout());

        // Values 2 and 3 both show the failed icon but are counted apart, as failed and removed.
        // Value 4 counts as unknown, and any other value shows optimal without changing a counter.
        switch (fi.getStatus().getValue()) {
            case 2:
                m_FailedCount++;
                labelIcon.setIcon(Resource.getIcon(getClass(), "ICON_FAN_FAILED"));
                break;

            case 3:
                m_RemovedCount++;
                labelIcon.setIcon(Resource.getIcon(getClass(), "ICON_FAN_FAILED"));
                break;

            case 4:
                m_UnknownCount++;
                labelIcon.setIcon(Resource.getIcon(getClass(), "ICON_FAN_NEEDS_ATTENTION"));
                break;

            default:
                labelIcon.setIcon(Resource.getIcon(getClass(), "ICON_FAN_OPTIMAL"));
                break;
        }

        Vector fanProperties = TrayProfileUtils.getFanPropertiesFor(fi);
        statusMessages = getComponentTextArea();
        // Every property after the first becomes one line, so a list with one element or none
        // leaves the text area empty.
        for (int counter = 1; counter < fanProperties.size(); counter++){
            statusMessages.append((fanProperties.elementAt(counter)).toString()+NEWLINE);
        }
        statusMessages.setBackground(entry.getBackground());
        statusMessages.setMargin(new Insets(0,20,0,0));

        // The icon and text pass their constraints through add, while the strut has its
        // constraints set on the layout first; GridBagLayout handles both the same way.
        entry.add(labelIcon, getIconConstraints());
        entry.add(statusMessages, getTextAreaConstraints());
        ((GridBagLayout)entry.getLayout()).setConstraints(strut, getStrutConstraints());
        entry.add(strut);
        return entry;
    }

    protected JLabel buildTrayComponentsListLabel(){
        JLabel overallIcon = new WorkaroundJLabel();

        // Removed fans rank with failed ones, so either gives the failed icon ahead of any unknown
        // status.
        if ((m_FailedCount>0) || (m_RemovedCount>0)){
            overallIcon.setIcon(Resource.getIcon(getClass(), "ICON_FAN_FAILED"));
        }else if (m_UnknownCount>0){
            overallIcon.setIcon(Resource.getIcon(getClass(), "ICON_FAN_NEEDS_ATTENTION"));
        }else{
            overallIcon.setIcon(Resource.getIcon(getClass(), "ICON_FAN_OPTIMAL"));
        }

        overallIcon.setText(Resource.getString("TRAY_COMPONENTS_FAN"));
        overallIcon.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_FAN_MNEMONIC"));
        return overallIcon;
    }
}
