package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.symbol.BatteryParamsUpdateDescriptor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Reset Battery Age panel.
 */
public class ResetBatteryAge extends AbstractDialogPanelWithCompletePanel
                             implements UserInterfaceConstants
{
    /** Reset buttons present in the panel. One per battery. */
    private ArrayList m_ResetButtons;

    /** Facade that has the reference to the controller we are displaying. */
    private StorageArrayFacade m_Facade;

    /** Battery information needed. */
    private ArrayList m_AllBatteryInfos;

    /**
     * The battery to reset. Selected by site manager pressing a reset battery
     * age button.
     */
    private BatteryInfo m_BatteryToReset = null;

    /**
     * Parent of this dialog.
     */
    private Window m_Parent;

    /**
     * If this panel is embedded then we do not want to add a close button
     * in the ContentPanel.
     */
    private boolean m_IsEmbedded;

    /**
     * Create Reset Battery Age panel.
     *
     * @param isEmbedded Boolean indicating if this is embedded or not.
     * We do not want to add a close button if we are in an embedded panel.
     * @param arrayFacade StorageArrayFacade to use to retrieve controller info.
     * @param parent Parent window of the confirmation dialog.
     */
    public ResetBatteryAge(boolean isEmbedded, StorageArrayFacade arrayFacade, Window parent)
    {
        super(6, isEmbedded);
        addCloseButton();
        m_IsEmbedded = isEmbedded;
        m_Parent = parent;
        m_AllBatteryInfos = new ArrayList();
        m_ResetButtons = new ArrayList();
        m_Facade = arrayFacade;
        buildDialog();
        useBackgroundCommitAction(true, true);
    }

    /**
     * Handle the actions:<br>
     * Reset Battery Age.<br>
     * OK.<br>
     * Cancel.<br>
     * @param event A reference to the action event.
     */
    public void actionPerformed(ActionEvent event)
    {
        super.actionPerformed(event);
        boolean found=false;
        for(int i=0; i < m_ResetButtons.size(); i++)
        {
            if(event.getSource() == m_ResetButtons.get(i))
            {
                for(int j=0; j < m_AllBatteryInfos.size(); j++)
                {
                    if(((JButton)(m_ResetButtons.get(i))).getActionCommand().equals(((BatteryInfo)(m_AllBatteryInfos.get(j))).toString()))
                    {
                        m_BatteryToReset = (BatteryInfo)(m_AllBatteryInfos.get(j));
                        found = true;
                        break;
                    }
                }
            }
        }
        if(found)
            performOk();
    }

    /**
     * Perform actual battery reset. Uses the battery reference of
     * m_BatteryToReset to do a set battery params that specifies
     * that this battery is to have its age reset.
     * @throws java.lang.Exception
     */
    public void performCommitAction()
        throws Exception
    {
        BatteryParamsUpdateDescriptor batteryUpdate = new BatteryParamsUpdateDescriptor();
        batteryUpdate.setComponent(m_BatteryToReset.getBatteryRef());
        batteryUpdate.setResetBatteryAge(true);
        m_Facade.setBatteryParams(batteryUpdate);
        m_Facade.refresh();
    }

    /**
     * Called after a successful commit was perfomed. Rebuilds the
     * dialog with the updated battery information.
     */
    protected void success()
    {
        buildDialog();
    }

    /**
     * This method is called to offer further user confirmation for the
     * action that has just been performed. The returned dialog should take
     * care of all the messages and buttons for the dialog.
     *
     * @return User dialog or null if no confirmation dialog is desired.
     */
    protected ParentModalDialog createConfirmationDialog()
    {
        return new MessageBox(
             m_Parent,
             Resource.getString("RESET_BATTERY_MESSAGE_BOX_TITLE"),
             MessageFormat.format(
                  Resource.getString("RESET_BATTERY_MESSAGE_BOX_TEXT"),
                  (Object[])new String[]{m_BatteryToReset.getLocationString()}),
             MessageBox.ICON_INFORMATION,
             MessageBox.MB_YESNO,
             MessageBox.DEF_BUTTON2);
    }

    /**
     * Build the dialog panel.
     */
    private void buildDialog()
    {
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
        ContentPanel contentPanel = new ContentPanel(m_IsEmbedded);
        GridBagConstraints constraints = new GridBagConstraints();
        ControllerInfo[] controllerInfos = arrayInfo.getControllerInfos();
        BatteryInfo[] batteryInfos;
        JLabel introTextLabel;
        JButton tempButton;
        JPanel tempPanel;
        boolean primaryMnemonicInUse=false;
        boolean secondaryMnemonicInUse=false;
        int maxPanelWidth = 0;
        JSeparator separator;
        ArrayList panelsToAdd = new ArrayList();

        controllerInfos = arrayInfo.getControllerInfos();

        // Drop the buttons and batteries of a previous build.
        m_AllBatteryInfos.clear();
        m_ResetButtons.clear();

        // Initialize it.
        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setOpaque(false);
        contentPanel.setHelpString("GUID-DD2C69E8-396B-4812-AB60-F9EC6EBAF680");

        // Tab in leftmost panel for intro with all batteries.
        introTextLabel = new JLabel(Resource.getString("RESET_BATTERY_INTRO_TEXT"));
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(0, 0, 12, 12);
        contentPanel.add(introTextLabel, constraints);

        // Constraints for the battery panels below the intro.
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridy = 1;

        // Add in each battery present.
        if(controllerInfos.length > 0 )
        {
            if(controllerInfos[0] != null)
            {
                // Ok, get the batteries.
                batteryInfos = arrayInfo.getBatteryInfosForTray(controllerInfos[0].getLocationInfo().getTrayInfo());

                // Add a panel for the battery.
                for(int j=0; j < batteryInfos.length; j++)
                {
                    if(batteryInfos[j] != null)
                    {
                        m_AllBatteryInfos.add(batteryInfos[j]);
                        tempButton = new JButton(Resource.getString("RESET_BUTTON_TEXT"));
                        tempButton.setActionCommand(batteryInfos[j].toString());
                        tempButton.addActionListener(this);
                        if(primaryMnemonicInUse == false)
                        {
                            primaryMnemonicInUse = true;
                            tempButton.setMnemonic(Resource.getChar("RESET_BATTERY_AGE_RESET_PRIMARY_MNEMONIC"));
                        }
                        else if(secondaryMnemonicInUse == false)
                        {
                            secondaryMnemonicInUse = true;
                            tempButton.setMnemonic(Resource.getChar("RESET_BATTERY_AGE_RESET_SECONDARY_MNEMONIC"));
                        }
                        m_ResetButtons.add(tempButton);
                        tempPanel = buildBatteryStatusPanel(batteryInfos[j], tempButton);
                        if(tempPanel.getPreferredSize().width > maxPanelWidth)
                        {
                            maxPanelWidth = tempPanel.getPreferredSize().width;
                        }
                        panelsToAdd.add(tempPanel);
                        if(batteryInfos.length > 1)
                        {
                            if(j != batteryInfos.length -1)
                            {
                                separator = new JSeparator();
                                separator.setPreferredSize(new Dimension(tempPanel.getPreferredSize().width, separator.getPreferredSize().height));
                                separator.setMinimumSize(separator.getPreferredSize());
                                contentPanel.add(separator, constraints);
                                constraints.gridy = constraints.gridy + 1;
                            }
                        }
                    }
                }

                // Now correct widths and add each panel.
                for(int j=0; j < panelsToAdd.size(); j++)
                {
                    tempPanel = (JPanel)(panelsToAdd.get(j));
                    tempPanel.setMinimumSize(new Dimension(maxPanelWidth, tempPanel.getPreferredSize().height));
                    tempPanel.setPreferredSize(tempPanel.getMinimumSize());
                    contentPanel.add(tempPanel, constraints);
                    constraints.gridy = constraints.gridy + 1;
                }
            }
        }

        // Set initial focus.
        if(m_ResetButtons.size() > 0)
            contentPanel.setFocusedComponent((Component)(m_ResetButtons.get(0)));

        // Actually set the content panel.
       setContentPanel(contentPanel);
    }

    /**
     * Build the battery status panel.
     */
    private JPanel buildBatteryStatusPanel(BatteryInfo batteryInfo, JButton resetButton)
	{
		GridBagConstraints constraints = new GridBagConstraints();
        Object[] formatArgument = new Object[1];
        ImageIcon batteryIcon = null;
        ImageIcon statusIcon = null;
		JPanel panel = new JPanel(new GridBagLayout());
        JLabel batteryLabel;
        JLabel batteryIconLabel;
        JLabel statusLabel;
        JLabel statusIconLabel;
        JLabel statusIconDescriptionLabel;
        JLabel ageLabel;
        JLabel ageInDaysLabel;
        JLabel replacementLabel;
        JLabel replacementInDaysLabel;
        
        // Assign global attributes.
		panel.setOpaque(false);

        // Now start building up all the components we need to add to the panel.
        // First we need a label with the text showing the battery we are talking
        // about. Tab over in the first column and span 5 columns.
        formatArgument[0] = batteryInfo.getLocationString();
        batteryLabel = new JLabel(
             MessageFormat.format(Resource.getString("RESET_BATTERY_BATTERY_STRING"),
             formatArgument));
        batteryLabel.setFont(new Font(batteryLabel.getFont().getName(), Font.BOLD, batteryLabel.getFont().getSize()));

        constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = 5;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, 12, 0);
		panel.add(batteryLabel, constraints);

        // Now the battery image icon, format and add.
        if(SamUtilities.getBatteryIconURLFor(batteryInfo) != null)
            batteryIcon = new ImageIcon(SamUtilities.getBatteryIconURLFor(batteryInfo));
        batteryIconLabel = new JLabel(batteryIcon);
        constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = 1;
		constraints.gridheight = 3;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, 0, 12);
		panel.add(batteryIconLabel, constraints);

        // Status label, battery...
        statusLabel = new JLabel(Resource.getString("RESET_BATTERY_BATTERY_STATUS_LABEL"));
        constraints.gridx = 1;
		constraints.gridy = 1;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, 12, 12);
		panel.add(statusLabel, constraints);

        // Status label icon, battery...
        if(SamUtilities.getBatteryStatusIconURLFor(batteryInfo) != null)
            statusIcon = new ImageIcon(SamUtilities.getBatteryStatusIconURLFor(batteryInfo));
        statusIconLabel = new JLabel(statusIcon);
        constraints.gridx = 2;
		constraints.gridy = 1;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, 12, 12);
		panel.add(statusIconLabel, constraints);

        // Status label description, battery...
        statusIconDescriptionLabel = new JLabel(batteryInfo.getStatusString());
        constraints.gridx = 3;
		constraints.gridy = 1;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, 12, 12);
		panel.add(statusIconDescriptionLabel, constraints);

        // Age of battery label
        ageLabel = new JLabel(Resource.getString("RESET_BATTERY_BATTERY_AGE_LABEL"));
        constraints.gridx = 1;
		constraints.gridy = 2;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, 12, 12);
		panel.add(ageLabel, constraints);

        // Label for age of battery
        ageInDaysLabel = new JLabel(batteryInfo.getBatteryAgeString());
        constraints.gridx = 2;
		constraints.gridy = 2;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, 12, 12);
		panel.add(ageInDaysLabel, constraints);

        // Tab over, replacement label
        replacementLabel = new JLabel(Resource.getString("RESET_BATTERY_BATTERY_REPLACEMENT_LABEL"));
        constraints.gridx = 1;
		constraints.gridy = 3;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, 12, 12);
		panel.add(replacementLabel, constraints);

        // Battery replacement in days label text.
        replacementInDaysLabel = new JLabel(batteryInfo.getBatteryLifeRemainingString());
        constraints.gridx = 2;
		constraints.gridy = 3;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, 12, 12);
		panel.add(replacementInDaysLabel, constraints);

        // Reset button.
		constraints.gridx = 4;
		constraints.gridy = 2;
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = 1;
		constraints.gridheight = 2;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, 0, 0);
		panel.add(resetButton, constraints);
		return panel;
    }
}
