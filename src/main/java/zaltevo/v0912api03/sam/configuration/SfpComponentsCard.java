/*
 * Builds the SFP section of a tray components view. Each SFP entry gets a status icon and a text
 * block with its status, location and profile. buildSfpLabelIcon increments m_FailedCount and
 * m_UnknownCount as a side effect, so the summary icon from buildTrayComponentsListLabel reflects
 * only the entries built before it. Location text depends on the SFP's parent type and looks up
 * controllers, ESMs and minihubs through the stored StorageArrayInfo. The shared m_OneArgument and
 * m_TwoArguments buffers are filled right before each MessageFormat call.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.SfpInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.ControllerSFP;
import zaltevo.v0912api03.symbol.Esm;
import zaltevo.v0912api03.symbol.Minihub;
import zaltevo.v0912api03.symbol.SFPParentTypeData;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class SfpComponentsCard extends ComponentsCard
{
    private static final int LOCATION_LEFT = 1;
    private static final int LOCATION_RIGHT = 2;
    /**
     * Platform line separator, appended after each location line.
     */
    final String NEWLINE = System.getProperty("line.separator");

    StorageArrayInfo m_StorageArrayInfo;

    public SfpComponentsCard(Object[] entries, StorageArrayInfo sai)
    {
        super(entries);
        // Assigned before buildComponentCard() runs, so anything that builds entries during that
        // call can already use it.
        m_StorageArrayInfo = sai;
        buildComponentCard();


    }

    protected JLabel buildComponentPanelLabel()
    {
        JLabel label = new WorkaroundJLabel();
        setFontToBold(label);

        // m_TotalCount is formatted into the single {0} slot of the count message.
        m_OneArgument[0] = Integer.toString(m_TotalCount);
        label.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_SFP_COUNT"), m_OneArgument));
        return label;
    }

    protected JComponent buildComponentEntry(Object entry)
    {
        // Each entry stacks an icon, the status text and a 20-pixel vertical strut that spaces it
        // from the next entry.
        Component strut = Box.createVerticalStrut(20);
        JPanel newPanel = new JPanel(new GridBagLayout());
        SfpInfo currentSfp =(SfpInfo)entry;
        JLabel newLabel = buildSfpLabelIcon(currentSfp);
        ((GridBagLayout)newPanel.getLayout()).setConstraints(newLabel, getIconConstraints());
        newPanel.add(newLabel);
        JTextArea textArea = getSfpStatusText(currentSfp);
        ((GridBagLayout)newPanel.getLayout()).setConstraints(textArea, getTextAreaConstraints());
        // The text area takes the panel's background so it blends in, and a 24-pixel left margin
        // sets the text away from the icon.
        textArea.setBackground(newPanel.getBackground());
        textArea.setMargin(new Insets(0,24,0,0));
        newPanel.add(textArea);
        ((GridBagLayout)newPanel.getLayout()).setConstraints(strut, getStrutConstraints());
        newPanel.add(strut);

        return newPanel;
    }

    protected JLabel buildTrayComponentsListLabel()
    {
       JLabel iconLabel = new WorkaroundJLabel();
       // Failed takes precedence over unknown, which takes precedence over optimal. For example, 1
       // failed and 3 unknown SFPs give the failed icon.
       if(m_FailedCount > 0)
           iconLabel.setIcon(Resource.getIcon(getClass(), "ICON_GBIC_FAILED"));
       else if(m_UnknownCount > 0)
           iconLabel.setIcon(Resource.getIcon(getClass(), "ICON_GBIC_NEEDS_ATTENTION"));
       else
           iconLabel.setIcon(Resource.getIcon(getClass(), "ICON_GBIC_OPTIMAL"));
       iconLabel.setText(Resource.getString("TRAY_COMPONENTS_SFP"));
       iconLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_SFP_MNEMONIC"));
       return iconLabel;
    }

    private JLabel buildSfpLabelIcon(SfpInfo sfpInfo)
    {
        JLabel componentIcon = new WorkaroundJLabel();
        // Status values 2 and 3 count as failed, 4 counts as unknown, and any other value shows
        // the optimal icon. Calling this twice for the same SFP counts it twice.
        switch(sfpInfo.getStatus().getValue())
        {
            case 2:
            case 3:
                m_FailedCount++;
                componentIcon.setIcon(Resource.getIcon(getClass(), "ICON_GBIC_FAILED"));
                break;
            case 4:
                m_UnknownCount++;
                componentIcon.setIcon(Resource.getIcon(getClass(), "ICON_GBIC_NEEDS_ATTENTION"));
                break;
            default:
                componentIcon.setIcon(Resource.getIcon(getClass(), "ICON_GBIC_OPTIMAL"));
        }
        return componentIcon;
    }

    private JTextArea getSfpStatusText(SfpInfo sfpInfo)
    {
        // Stays -1 when the ESM lookup returns null, which leads to the unknown-location text.
        int esmSlot = -1;
        SFPParentTypeData parentData = sfpInfo.getParentData();
        JTextArea componentTextArea = getComponentTextArea();
        // The status line comes first, then one location line, then the profile text appended at
        // the end.
        componentTextArea.append(Profile.getSFPStatusFor(sfpInfo, 0));

        // Parent type 3 is a controller, 1 is an ESM and 2 is a minihub. Any other value appends
        // only the error string.
        if (sfpInfo.getParentData().getSfpParentType().getValue() == 3)
        {
            ControllerSFP controllerSFP = sfpInfo.getParentData().getControllerSFP();
            ControllerInfo ctrlInfo =
                    m_StorageArrayInfo.getControllerInfoFor(controllerSFP.getParentController());
            m_OneArgument[0] = ctrlInfo.getControllerSlotName();

            // Controller SFP type 1 uses the host SFP text, and any other value uses the drive SFP
            // text.
            if (controllerSFP.getControllerSFPType().getValue() == 1)
            {
                componentTextArea.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_CONTROLLER_HOST_SFP"), m_OneArgument));
                componentTextArea.append(NEWLINE);
            } else
            {
                componentTextArea.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_CONTROLLER_DRIVE_SFP"), m_OneArgument));
                componentTextArea.append(NEWLINE);
            }
        } else if (parentData.getSfpParentType().getValue() == 1)
        {
            Esm esm = m_StorageArrayInfo.getEsmInfoFor(sfpInfo.getParentData().getParentEsm());
            if (esm != null)
                esmSlot = esm.getPhysicalLocation().getSlot();
            // ESM slot 1 maps to the left text and slot 2 to the right text. For example, an ESM
            // in slot 2 yields the right text, and a missing ESM (slot -1) yields the
            // unknown-location text.
            if (esmSlot == 1)
            {
                componentTextArea.append(Resource.getString("TRAY_COMPONENTS_ESM_SFP_LEFT"));
            } else if (esmSlot == 2)
            {
                componentTextArea.append(Resource.getString("TRAY_COMPONENTS_ESM_SFP_RIGHT"));
            }
            else componentTextArea.append(Resource.getString("TRAY_COMPONENTS_SFP_LOCATION_UNKNOWN"));
            componentTextArea.append(NEWLINE);
        }
        else if(parentData.getSfpParentType().getValue() == 2)
        {
            Minihub minihub = m_StorageArrayInfo.getMinihubInfoFor(sfpInfo.getParentData().getParentMinihub());
            int minihubType = minihub.getMinihubData().getMinihubType().getValue();
            // Minihub type 1 names the controller slot and channel, type 2 names only the channel,
            // and other types get the error string.
            if(minihubType == 1)
            {
                ControllerInfo ctrlInfo =
                         m_StorageArrayInfo.getControllerInfoFor(minihub.getMinihubData().getParentController());
                m_TwoArguments[0] = ctrlInfo.getControllerSlotName();
                m_TwoArguments[1] = Integer.toString(minihub.getChannel());
                componentTextArea.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_HOST_MINIHUB_GBIC"), m_TwoArguments));
            }
            else if(minihubType == 2)
            {

                m_OneArgument[0] = Integer.toString(minihub.getChannel());
                componentTextArea.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_DRIVE_MINIHUB_SFP"), m_OneArgument));
            }
            else
                componentTextArea.append(Resource.getString("TRAY_COMPONENTS_ERROR_STRING"));
            componentTextArea.append(NEWLINE);
        } else
        {
            componentTextArea.append(Resource.getString("TRAY_COMPONENTS_ERROR_STRING"));
        }
        componentTextArea.append(Profile.getSFPProfileFor(sfpInfo, 0));
        return componentTextArea;
    }
}
