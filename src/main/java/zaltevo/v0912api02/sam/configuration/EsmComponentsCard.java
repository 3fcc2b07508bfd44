package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.EsmInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.TrayInfo;
import zaltevo.v0912api02.sam.profile.Profile;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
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
 * This class provides a means for showing a representation of an ESM component,
 * specified by the associated object.
 */
public class EsmComponentsCard extends ComponentsCard 
{
    StorageArrayInfo m_StorageArrayInfo;
    TrayInfo m_TrayInfo;
    boolean m_CardLostRedundancy = false;
    boolean m_EsmNeedsAttention = false;
    
    /**
     * The constructor for the list of ESM's attached to this component.
     * 
     * @param arrayOfEsmInfo  the list of ESM's.
     * @param theStorageArrayInfo  the parent storage array.
     * @param theTrayInfo  the parenet tray.
     */
    public EsmComponentsCard(Object[] arrayOfEsmInfo, StorageArrayInfo theStorageArrayInfo, TrayInfo theTrayInfo) 
    {
        super(arrayOfEsmInfo);
        m_StorageArrayInfo = theStorageArrayInfo;
        m_TrayInfo = theTrayInfo;
        buildComponentCard();
    }

    /**
     * The header for the associated information, showing the number of
     * ESM's with this tray.
     * 
     * @return the JLabel for this component.
     */
    protected JLabel buildComponentPanelLabel() 
    {
        JLabel label = new WorkaroundJLabel();
        setFontToBold(label);
        m_OneArgument[0] = Integer.toString(m_TotalCount);
        if (m_TrayInfo.getType().getValue() == 2)
        {
            label.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_ESM_ONE_CANISTER"), m_OneArgument));
        }
        else
        {
            label.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_ESM_COUNT"), m_OneArgument));
        }
        
        return label;
    }
    
    /** 
     * Creates an individual ESM component description, given an ESM object.
     * 
     * @param componentEntry  an individual component object.
     * 
     * @return a panel, containing the ESM component description.
     */
    protected JComponent buildComponentEntry(Object componentEntry)
    {
        Component strutSpace = Box.createVerticalStrut(20);
        JPanel esmIconTextPanel = new JPanel(new GridBagLayout());

        // Get the esm icon
        JLabel esmLabel = buildEsmLabelIcon((EsmInfo) componentEntry);
        ((GridBagLayout)esmIconTextPanel.getLayout()).setConstraints(esmLabel, getIconConstraints());
        esmIconTextPanel.add(esmLabel);

        // Get the esm status text lines
        JTextArea esmStatusTextArea = buildEsmStatusText((EsmInfo) componentEntry);
        ((GridBagLayout)esmIconTextPanel.getLayout()).setConstraints(esmStatusTextArea, getTextAreaConstraints());
        esmStatusTextArea.setBackground(esmIconTextPanel.getBackground());
        esmStatusTextArea.setMargin(new Insets(0,20,0,0));
        esmIconTextPanel.add(esmStatusTextArea);

        ((GridBagLayout)esmIconTextPanel.getLayout()).setConstraints(strutSpace, getStrutConstraints());
        esmIconTextPanel.add(strutSpace);

        return esmIconTextPanel;
    }

    /**
     * The label for the entire list of ESMs.
     * 
     * @return the JLabel for this component.
     */
    protected JLabel buildTrayComponentsListLabel() 
    {
        JLabel scrollPaneLabel = new WorkaroundJLabel();
        if (m_FailedCount > 0)
        {
            scrollPaneLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ESM_CARD_FAILED"));
        }
        else if (m_CardLostRedundancy)
        {
            scrollPaneLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ESM_CARD_LOSS_REDUNDANCY"));
        }
        else if (m_EsmNeedsAttention || m_UnknownCount > 0)
        {
            scrollPaneLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ESM_CARD_NEEDS_ATTENTION"));
        }
        else
        {
            scrollPaneLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ESM_CARD_OPTIMAL"));
        }
        scrollPaneLabel.setText(Resource.getString("TRAY_COMPONENTS_ESM"));
        scrollPaneLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_ESM_MNEMONIC"));
        return scrollPaneLabel;
    }
    
    /**
     * The list of properties for a specific ESM.
     * 
     * @param esmInfo  the ESM object.
     * 
     * @return a TextArea containing descriptive stuff..
     */
    private JTextArea buildEsmStatusText(EsmInfo esmInfo)
    {
        JTextArea esmStatusTextArea = new TextAreaNoFocus();
        esmStatusTextArea.setLineWrap(false);
        Vector esmPropertiesVector = Profile.getESMPropertiesFor(esmInfo, m_StorageArrayInfo);
        for (int i = 1; i < esmPropertiesVector.size(); i++)  // skip title line
        {
            esmStatusTextArea.append(esmPropertiesVector.elementAt(i).toString() + NEWLINE);
        }

        return esmStatusTextArea;
    }
    
    /**
     * Builds an appropriate ESM icon, based on the information 
     * derived from the specified item.
     * 
     * @param esmInfo  the ESM object.
     * 
     * @return the JLabel object.
     */
    private JLabel buildEsmLabelIcon(EsmInfo esmInfo)
    {
        JLabel esmLabel = new WorkaroundJLabel();
        switch (esmInfo.getStatus().getValue())
        {
        case 2:
        case 3:
        {
            m_FailedCount++;
            esmLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ESM_CARD_FAILED"));
            break;
        }
            
        case 4:
        {
            m_UnknownCount++;
            esmLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ESM_CARD_NEEDS_ATTENTION"));
            break;
        }

        default:
        {
            if (esmInfo.getNonRedundantAccess())
            {
                m_CardLostRedundancy = true;
                esmLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ESM_CARD_LOSS_REDUNDANCY"));
            }
            else if (esmInfo.getLocationInfo().getTrayInfo().getEsmVersionMismatch() || m_TrayInfo.getTrayIDMismatch() || m_TrayInfo.getEsmMiswire())
            {
                m_EsmNeedsAttention = true;
                esmLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ESM_CARD_NEEDS_ATTENTION"));
            }
            else
            {
                esmLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ESM_CARD_OPTIMAL"));
            }
            break;
        }
        }

        return esmLabel;
    }
}
