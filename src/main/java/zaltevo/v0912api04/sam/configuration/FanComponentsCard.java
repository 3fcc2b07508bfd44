package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.FanInfo;
import zaltevo.v0912api04.sam.profile.TrayProfileUtils;
import zaltevo.v0912api04.shared.WorkaroundJLabel;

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
 * **********************************************************************
 * FanComponentsCard
 * <P>
 * This class is used to build all the Fans cards so they can be added to the
 * Tray Components panel.  There is one Fan card for each included on the tray.
 * <P>
 */
public class FanComponentsCard extends ComponentsCard
{

    public FanComponentsCard (Object[] indexedFanInfoArray)
    {
        super(indexedFanInfoArray);
        buildComponentCard();
    }

    /**
     * Declared abstract in ComponentsCard.  Over-written for specific
     * component cards.
     * <P>
     * Builds the label that will tell how many Fans are on the tray.
     */
    protected JLabel buildComponentPanelLabel()
    {
        JLabel componentCountLabel = new WorkaroundJLabel();
        this.setFontToBold(componentCountLabel);
        m_OneArgument[0] =  Integer.toString(m_TotalCount);
        componentCountLabel.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_FAN_COUNT"),
                                                                m_OneArgument));
       return componentCountLabel;
    }

    /**
     * Declared abstract in ComponentsCard.  Over-written for specific
     * component cards.
     * <P>
     * Builds a JComponent that has an icon displaying the status of the
     * specific Fan on the left side of the card and a JTextArea with the
     * properties of the Fan.  The text box is followed by a strut to take
     * up space.
     */
    protected JComponent buildComponentEntry(Object aFan)
    {
        JLabel fanIcon = new WorkaroundJLabel();
        FanInfo aFanOfInterest = (FanInfo) aFan;
        Component paddingStrut = Box.createVerticalStrut(20);

        JPanel componentInfoPanel = new JPanel(new GridBagLayout());

        //Figure out what kind of status icon to attach to the fan card
        switch(aFanOfInterest.getStatus().getValue())
        {
            case 2:
                m_FailedCount = m_FailedCount + 1;
                fanIcon.setIcon(Resource.getIcon(getClass(), "ICON_FAN_FAILED"));
            break;

            case 3:
                m_RemovedCount=m_RemovedCount+1;
                fanIcon.setIcon(Resource.getIcon(getClass(), "ICON_FAN_FAILED"));
                break;

            case 4:
                m_UnknownCount = m_UnknownCount + 1;
                fanIcon.setIcon(Resource.getIcon(getClass(), "ICON_FAN_NEEDS_ATTENTION"));
            break;

            default:
            {
                fanIcon.setIcon(Resource.getIcon(getClass(), "ICON_FAN_OPTIMAL"));
                break;
            }
        }

        //Get the text to display with the status icon.  To allow for multiple lines of text,
        //the text will be displayed in a JTextArea.
        Vector fanInfoVector = TrayProfileUtils.getFanPropertiesFor(aFanOfInterest);
        JTextArea componentTextArea = getComponentTextArea();

        //Loop to go through vector so all of the Fan properties can be added to the
        //string to display the information
        int numFanEntries = fanInfoVector.size();
        for (int y=1;y < numFanEntries; ++y)
        {
            String thisFan = fanInfoVector.elementAt(y).toString();
            componentTextArea.append(thisFan + NEWLINE);
        }
        componentTextArea.setBackground(componentInfoPanel.getBackground());
        //Want to indent area in card so it will be lined up with text box with text of tray card
        componentTextArea.setMargin(new Insets(0,20,0,0));

        //Add the status icon to the left side
        componentInfoPanel.add(fanIcon, getIconConstraints());

        //Now add the info in the text box after the status icon
        componentInfoPanel.add(componentTextArea, getTextAreaConstraints());

        //Add last strut to the Fan card as padding
        ((GridBagLayout) componentInfoPanel.getLayout()).setConstraints(paddingStrut, getStrutConstraints());
        componentInfoPanel.add(paddingStrut);
        return componentInfoPanel;
    }

    /**
     * Declared abstract in ComponentsCard.  Over-written for specific
     * component cards.
     * <P>
     * Gets the name of the component card (ex. DRIVE, FAN, etc) and
     * combines it with the status icon.  This is the top label of the
     * component card.
     */
    protected JLabel buildTrayComponentsListLabel()
    {
        JLabel listLabel = new WorkaroundJLabel();
        if (m_FailedCount > 0 || m_RemovedCount > 0)
        {
            listLabel.setIcon(Resource.getIcon(getClass(), "ICON_FAN_FAILED"));
        }
        else if (m_UnknownCount > 0)
        {
            listLabel.setIcon(Resource.getIcon(getClass(), "ICON_FAN_NEEDS_ATTENTION"));
        }
        else
        {
            listLabel.setIcon(Resource.getIcon(getClass(), "ICON_FAN_OPTIMAL"));
        }

        listLabel.setText(Resource.getString("TRAY_COMPONENTS_FAN"));
        listLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_FAN_MNEMONIC"));
        return listLabel;
    }
}
