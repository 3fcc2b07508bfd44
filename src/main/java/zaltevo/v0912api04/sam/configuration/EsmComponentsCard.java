package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.EsmInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.TrayInfo;
import zaltevo.v0912api04.sam.profile.Profile;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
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
 * EsmComponentsCard
 * <P>
 * This class is used to build all the ESMs cards so they can be added to
 * the Tray Components panel.  There is one ESM card for each ESM
 * associated with the tray.
 * <P>
 * m_EsmNeedsAttention indicates if at least one ESM on the tray has an
 * ESM version mismatch, or the tray has a tray ID mismatch or an ESM
 * miswire.  In that case, the status icon should indicate that at least
 * one component needs attention.
 */
public class EsmComponentsCard extends ComponentsCard
{
    StorageArrayInfo m_StorageArrayInfo;
    TrayInfo m_TrayInfo;
    boolean m_EsmNeedsAttention;
    boolean m_CardLostRedundancy;

    public EsmComponentsCard(Object[] indexedEsmInfoArray, StorageArrayInfo StorageArrayInfo, TrayInfo TrayInfo)
    {
        super(indexedEsmInfoArray);
        m_EsmNeedsAttention = false;
        m_CardLostRedundancy = false;
        m_StorageArrayInfo = StorageArrayInfo;
        m_TrayInfo = TrayInfo;

        buildComponentCard();
    }

    /**
     * Declared abstract in ComponentsCard.  Over-written for specific
     * component cards.
     * <P>
     * Builds the label that will tell how many ESMs are on the tray.
     */
    protected JLabel buildComponentPanelLabel()
    {
        JLabel componentCountLabel = new WorkaroundJLabel();
        this.setFontToBold(componentCountLabel);
        m_OneArgument[0] = Integer.toString(m_TotalCount );

        //trays of type 2 report one canister instead of an ESM count
        if (m_TrayInfo.getType().getValue() == 2)
        {
            componentCountLabel.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_ESM_ONE_CANISTER"),
                    m_OneArgument));
        }
        else
        {
            componentCountLabel.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_ESM_COUNT"),
                    m_OneArgument));
        }

        return componentCountLabel;
    }

    /**
     * Declared abstract in ComponentsCard.  Over-written for specific
     * component cards.
     * <P>
     * Builds a JComponent that has an icon displaying the status of the
     * specific ESM on the left side of the card and a JTextArea with the
     * properties of the ESM.  The text box is followed by a strut to take
     * up space.
     */
    protected JComponent buildComponentEntry(Object esmOfInterest)
    {
        Component paddingStrut = Box.createVerticalStrut(20);
        JPanel componentInfoPanel = new JPanel(new GridBagLayout());

        JLabel esmIcon = buildEsmLabelIcon((EsmInfo) esmOfInterest);
        //Put status label for ESM at left
        ((GridBagLayout) componentInfoPanel.getLayout()).
                setConstraints(esmIcon, getIconConstraints());
        componentInfoPanel.add(esmIcon);

        JTextArea esmStatusTextArea = buildEsmStatusText((EsmInfo) esmOfInterest);
        //Put text box for ESM after the status icon at left
        ((GridBagLayout) componentInfoPanel.getLayout()).
                setConstraints(esmStatusTextArea, getTextAreaConstraints());
        esmStatusTextArea.setBackground(componentInfoPanel.getBackground());
        //Want to indent area in card so it will be lined up with text box with text of tray card
        esmStatusTextArea.setMargin(new Insets(0,20,0,0));
        componentInfoPanel.add(esmStatusTextArea);

        //Add last strut to the ESM card as padding
        ((GridBagLayout) componentInfoPanel.getLayout()).
                setConstraints(paddingStrut, getStrutConstraints());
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
        if (m_FailedCount > 0)
        {
            listLabel.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_FAILED"));
        }
        else if (m_CardLostRedundancy)
        {
            listLabel.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_LOSS_REDUNDANCY"));
        }
        else if (m_EsmNeedsAttention || m_UnknownCount > 0 )
        {
            listLabel.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_NEEDS_ATTENTION"));
        }
        else
        {
            listLabel.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_OPTIMAL"));
        }
        listLabel.setText(Resource.getString("TRAY_COMPONENTS_ESM"));
        listLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_ESM_MNEMONIC"));
        return listLabel;
    }

    /**
     * Returns a JTextArea that holds the properties of the ESM, skipping
     * the first entry.
     */
    private JTextArea buildEsmStatusText(EsmInfo anEsm)
    {
        JTextArea esmText = new TextAreaNoFocus();
        esmText.setLineWrap(false);
        Vector esmProps = Profile.getESMPropertiesFor(anEsm, m_StorageArrayInfo);

        int numEntries = esmProps.size();

        //Loop to go through vector so all of the ESM properties can be added to the string to display the information
        for (int y = 1;y < numEntries; ++y)
        {
            String text = esmProps.elementAt(y).toString();
            esmText.append(text + NEWLINE);
        }
        return esmText;
    }

    /**
     * Returns a JLabel with a status icon representing the status of the
     * ESM.
     */
    private JLabel buildEsmLabelIcon(EsmInfo anEsm)
    {
        JLabel listLabel = new WorkaroundJLabel();
        switch(anEsm.getStatus().getValue())
        {
            case 2:
            case 3:
                m_FailedCount++;
                listLabel.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_FAILED"));
                break;

            case 4:
                //Keep track of how many are in this state; the card's top label
                //shows the need attention icon when any are unknown.
                m_UnknownCount++;
                listLabel.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_NEEDS_ATTENTION"));
                break;

            default:
                //First priority is to see if the ESM card has lost it's redundancy - this will
                //make the status "Loss of Redundancy"
                if (anEsm.getNonRedundantAccess())
                {
                    m_CardLostRedundancy = true;
                    listLabel.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_LOSS_REDUNDANCY"));
                }
                else if (anEsm.getLocationInfo().getTrayInfo().getEsmVersionMismatch() ||
                         m_TrayInfo.getTrayIDMismatch() ||
                         m_TrayInfo.getEsmMiswire())
                {
                    m_EsmNeedsAttention = true;
                    listLabel.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_NEEDS_ATTENTION"));
                }
                else      //only if REDUNDANT
                {
                    //status is OPTIMAL!
                    listLabel.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_OPTIMAL"));
                }
                break;
        }

        return listLabel;
    }
}
