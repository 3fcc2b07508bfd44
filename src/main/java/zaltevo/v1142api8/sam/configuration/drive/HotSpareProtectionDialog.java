package zaltevo.v1142api8.sam.configuration.drive;

import zaltevo.v1142api8.sam.jal.DriveInfo;
import zaltevo.v1142api8.sam.jal.ManagementOperationFailedException;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;
import zaltevo.v1142api8.shared.MessageBox;
import zaltevo.v1142api8.shared.ParentModalDialog;
import zaltevo.v1142api8.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1142api8.shared.wizard.ContentPanel;
import zaltevo.v1142api8.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * HotSpareProtectionDialog is the "Hot Spare Protection" dialog which allows
 * the user to assign or unassign hot spare drives.
 */
public class HotSpareProtectionDialog extends AbstractDialogPanelWithCompletePanel
{
    private JLabel m_HotSpareProtectionText;
    private StorageArrayFacade m_Facade;
    private ArrayList m_HotSpareDriveInfos = new ArrayList();
    private Window m_Parent;
    private Object[] m_OneFormatArgument = new Object[1];
    private Object[] m_TwoFormatArguments = new Object[2];
    private JButton m_AssignButton;
    private JButton m_UnassignButton;
    /**
     * Constructor for the HotSpareProtectionDialog class.
     *
     * @param parent Window that is the parent of the dialog.
     * @param facade Set up data model with which this dialog works.
     * @param helpBroker Contains the help data for the dialog.
     * @param isEmbedded Specifies if the dialog should look embedded or not.
     */
    public HotSpareProtectionDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker,
                                    boolean isEmbedded)
    {
        super(1, isEmbedded);
        m_Facade = facade;
        m_Parent = parent;
        setContentPanel(new HotSpareContentPanel(isEmbedded));
        setCompleteCardName(Resource.getString("HOT_SPARE_PROTECTION_COMPLETE"));
        m_AssignButton.addActionListener(this);
        m_UnassignButton.addActionListener(this);
    }

    /**
     * Constructor for the HotSpareProtectionDialog class.
     *
     * @param parent Window that is the parent of the dialog.
     * @param facade Set up data model with which this dialog works.
     * @param helpBroker Contains the help data for the dialog.
     */
    public HotSpareProtectionDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        this(parent, facade, helpBroker, false);
    }

    /**
     * Creates the confirmation dialog.
     *
     * @return the message box to confirm whether it is ok to unassign the hot spare drive(s)
     */
    @Override
    protected ParentModalDialog createConfirmationDialog()
    {
        if (m_UnassignButton.isEnabled())
        {
            return new MessageBox(m_Parent,
                                  Resource.getString("HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TITLE"),
                                  Resource.getString("HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TEXT"),
                                  2, 7, 10);
        }

        return null;
    }

    /**
     * Creates the content for the Complete step of the wizard.
     *
     * @return the panel that will be used by the wizard for the complete step
     */
    @Override
    public ContentPanel createCompletePanel()
    {
        ContentPanel completeContentPanel = new ContentPanel(isEmbedded());
        completeContentPanel.setOpaque(false);
        completeContentPanel.setLayout(new BorderLayout());
        buildHotSpareArray();
        setHelpID("");
        m_TwoFormatArguments[1] = Integer.toString(m_HotSpareDriveInfos.size());
        if (m_AssignButton.isEnabled())
        {
            m_TwoFormatArguments[0] = Resource.getString("HOT_SPARE_PROTECTION_ENABLED");
        }
        else
        {
            m_TwoFormatArguments[0] = Resource.getString("HOT_SPARE_PROTECTION_DISABLED");
        }

        JLabel summaryLabel = new JLabel(MessageFormat.format(Resource.getString(
                                                              "HOT_SPARE_PROTECTION_SUMMARY_TEXT"),
                                                              (Object[]) m_TwoFormatArguments));
        completeContentPanel.add(summaryLabel, BorderLayout.NORTH);
        return completeContentPanel;
    }

    /**
     * Commits all pending changes at the finish of the wizard.
     *
     * @throws Exception used if something unexpected happens during commit
     */
    @Override
    public void performCommitAction() throws Exception
    {
        if (m_AssignButton.isEnabled())
        {
            m_Facade.autoAssignHotSpares();
        }
        else
        {
            m_Facade.deassignDrivesAsHotSpares((DriveInfo[]) m_HotSpareDriveInfos.toArray(
                    new DriveInfo[m_HotSpareDriveInfos.size()]));
        }

        m_Facade.refresh();
    }

    /**
     * Build the array of current hot spare drive infos.
     */
    private void buildHotSpareArray()
    {
        DriveInfo[] driveInfos = m_Facade.getStorageArrayInfo().getDriveInfos();
        DriveInfo[] removedDriveInfos = m_Facade.getStorageArrayInfo().getRemovedDriveInfos();
        int i;
        m_HotSpareDriveInfos.clear();
        for (i = 0; i < driveInfos.length; i++)
        {

            if (driveInfos[i].getHotSpare() && !driveInfos[i].getInvalidDriveData()
                && (driveInfos[i].getStatus().getValue() == 1))
            {
                m_HotSpareDriveInfos.add(driveInfos[i]);
            }
        }

        for (i = 0; i < removedDriveInfos.length; i++)
        {
            if (removedDriveInfos[i].getHotSpare())
            {
                m_HotSpareDriveInfos.add(removedDriveInfos[i]);
            }
        }
    }

    /**
     * Handle the exception by checking for specific exceptions and updating
     * the initial text on the panel.
     *
     * @param exception Exception that needs to be handled.
     */
    @Override
    public void handleException(Exception exception)
    {
        if (exception instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException mofException = (ManagementOperationFailedException) exception;

            // For return code 56, refresh the hot spare count shown in the description text.
            if (mofException.getJALReturnCode().getValue() == 56)
            {
                buildHotSpareArray();
                m_OneFormatArgument[0] = Integer.toString(m_HotSpareDriveInfos.size());

                m_HotSpareProtectionText.setText(MessageFormat.format(Resource.getString(
                                                                      "HOT_SPARE_PROTECTION_DESCRIPTION_TEXT"),
                                                                      (Object[]) m_OneFormatArgument));
                revalidate();
            }
        }
    }

    /**
     * Inner class defining the content panel.
     * 
     */
    private class HotSpareContentPanel extends ContentPanel
    {
        public HotSpareContentPanel(boolean isEmbedded)
        {
            super(isEmbedded);

            GridBagConstraints constraints = new GridBagConstraints();
            setLayout(new GridBagLayout());
            setOpaque(false);
            setHelpString("faq_config_hotspare");
            
            buildHotSpareArray();

            m_OneFormatArgument[0] = Integer.toString(m_HotSpareDriveInfos.size());
            m_HotSpareProtectionText = new JLabel(
                                               java.text.MessageFormat.format(
                                               Resource.getString(
                                               "HOT_SPARE_PROTECTION_DESCRIPTION_TEXT"),
                                               (Object[]) m_OneFormatArgument));

            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.weightx = 1.0;
            constraints.gridwidth = 2;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.insets = new Insets(0, 0, 12, 0);
            add(m_HotSpareProtectionText, constraints);

            m_AssignButton = new JButton(Resource.getString("HOT_SPARE_PROTECTION_ASSIGN_BUTTON"));
            m_AssignButton.setMnemonic(Resource.getChar("HOT_SPARE_PROTECTION_ASSIGN_BUTTON_MNEMONIC"));
            m_AssignButton.setActionCommand(DialogPanel.OK_LABEL);

            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.weightx = 0.0;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.NONE;
            constraints.insets = new Insets(0, 0, 12, 0);
            add(m_AssignButton, constraints);

            m_UnassignButton = new JButton(Resource.getString("HOT_SPARE_PROTECTION_UNASSIGN_BUTTON"));
            m_UnassignButton.setMnemonic(Resource.getChar("HOT_SPARE_PROTECTION_UNASSIGN_BUTTON_MNEMONIC"));
            m_UnassignButton.setActionCommand(DialogPanel.OK_LABEL);

            constraints.gridx = 1;
            constraints.gridy = 1;
            constraints.weightx = 0.0;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.NONE;
            constraints.insets = new Insets(0, 6, 12, 0);
            add(m_UnassignButton, constraints);

            boolean isHotSpareEnabled = (m_HotSpareDriveInfos.size() > 0);
            m_AssignButton.setEnabled(isHotSpareEnabled == false);
            m_UnassignButton.setEnabled(isHotSpareEnabled == true);
        }
    }
}
