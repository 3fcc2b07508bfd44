/*
 * Builds a Swing dialog for viewing and changing battery settings on a storage array, reading all
 * data from a StorageArrayFacade. The constructor picks a layout from the smart-battery flag, the
 * learn-cycle interval and whether any battery can expire: a reset-only panel, a learn-cycle-only
 * panel, tabs, or stacked panels when embedded. The reset panel shows status, age and replacement
 * time for the battery picked in a combo box, and can reset its age in a background task after a
 * confirmation dialog. The learn-cycle panel lets the user pick a weekday and hour for the next
 * learn cycle, and performCommitAction sends it to the array in seconds. The dialog listens to the
 * facade while open and refreshes the battery labels on the event dispatch thread.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.BatteryInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.shared.DaysOfWeek;
import zaltevo.v1084api04.shared.DaysOfWeekModel;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1084api04.symbol.BatteryParamsUpdateDescriptor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class ChangeBatterySettingsDialog extends DialogPanel
    implements ActionListener, ItemListener, StorageArrayListener, DialogPanelListener
{
    /**
     * Divisor used in performCommitAction to turn the calendar's milliseconds back into the
     * seconds the facade takes; the reading side multiplies by the literal 1000L instead.
     */
    public static final int CONVERT_TO_MILLISECONDS = 1000;
    /**
     * Length of the time combo list; each index is the hour of day it shows, and the learn-cycle
     * code depends on that match.
     */
    public static final int HOURS_OF_DAY = 24;
    
    private boolean m_IsEmbedded;
    
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Only batteries whose getBatteryCanExpire is true; it fills the tray combo box, and an empty
     * array sets m_BatteryAgeTrackingDisabled.
     */
    private BatteryInfo[] m_CandidateBatteryInfos;
    
    private JComboBox m_TraySelectionComboBox;
    private JComboBox m_DayComboBox;
    private JComboBox m_TimeComboBox;

    private JButton m_ResetButton;
    private ContentPanel m_ContentPanel;
    private JPanel m_BatteryResetPanel;
    private JPanel m_BatteryLearnCyclePanel;
    private JTabbedPane m_TabbedPane;
    private boolean m_SmartBattery = false;
    /**
     * Read only on the smart-battery learn-cycle path and false otherwise; when false the
     * learn-cycle panel shows its info message row.
     */
    private boolean m_CacheSettings;
    
    private boolean m_BatteryAgeTrackingDisabled = false;
    
    private String[] m_TimeList;

    private HelpBroker m_HelpBroker;
    /**
     * Next learn cycle as read from the array, cut to the whole hour; null when the stored time
     * fails JALUtil.isValidDate or the learn-cycle panel was never built.
     */
    private GregorianCalendar m_NextLearnCycleDate;
    /**
     * Starts as the same object as m_NextLearnCycleDate and is replaced each time the user changes
     * the day or hour; performCommitAction compares the two by milliseconds.
     */
    private GregorianCalendar m_UpdatedNextLearnCycleDate;
    
    private JLabel m_StatusValue = new JLabel();
    private JLabel m_AgeValue = new JLabel();
    private JLabel m_ReplacementValue = new JLabel();
    private JLabel m_LastLearnCycleValue = new JLabel();
    private JLabel m_IntervalValue = new JLabel();
    private JLabel m_NextLearnCycleValue = new JLabel();
    /**
     * Next learn cycle time in milliseconds as first read; 0 makes the day and time combo boxes
     * start, and reset to, no selection.
     */
    long m_InitialNextLearnCycle = 0;
    /**
     * Learn-cycle interval from the smart battery data, left at -1 until the constructor reads it;
     * values 255 and 0 send the dialog down the reset-only path.
     */
    int m_AutoCycleDisable = -1;
    
    public ChangeBatterySettingsDialog(HelpBroker helpBroker, Window owner, StorageArrayFacade storageArrayFacade, boolean isEmbedded)
    {
        super(6, isEmbedded);
        
        m_HelpBroker = helpBroker;
        m_IsEmbedded = isEmbedded;
        m_StorageArrayFacade = storageArrayFacade;
        m_SmartBattery = m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getSmartBatteryTechnology();
        m_ContentPanel = new ContentPanel(m_IsEmbedded);
        m_BatteryResetPanel = new JPanel();
        m_BatteryLearnCyclePanel = new JPanel();
        
        // Must be read before any panel is built, since both the constructor and buildResetPanel
        // branch on it.
        m_AutoCycleDisable = m_StorageArrayFacade.getStorageArrayInfo().getSmartBatteryData().getBatteryLearnCycleInterval();
        
        // Filtering happens before the layout choice because an empty result removes the reset
        // panel from the smart-battery layouts.
        m_CandidateBatteryInfos = getBatteriesWithAgeTracking(m_StorageArrayFacade.getStorageArrayInfo().getBatteryInfos());
        
        if(m_CandidateBatteryInfos.length == 0)
        {
            m_BatteryAgeTrackingDisabled = true;
        }
        
        // Learn-cycle controls appear only for smart batteries whose interval is neither 255 nor
        // 0; every other case falls to the reset-only layout at the else branch.
        if(m_SmartBattery && (m_AutoCycleDisable != 255) && (m_AutoCycleDisable != 0))
        {
            m_CacheSettings = m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getWriteCachingEnabledDuringLearnCycle();
            if(m_IsEmbedded)
            {
                initGUICompForSmartBatteryEmbedded();
            }
            else
            {
                if(m_BatteryAgeTrackingDisabled)
                {
                    initGUIForAgeTrackDisableBattery();
                }
                else
                {
                    initGUICompForSmartBattery();
                    // The reset button was created by buildResetPanel under the same condition as
                    // this branch, so it is non-null here; with no candidates the selection is
                    // null and the button is disabled.
                    enableDisableResetButton((BatteryInfo)m_TraySelectionComboBox.getSelectedItem());
                }
            }
        }
        else
        {
            initGUICompForNonSmartBattery();
            // Here the button comes from initGUICompForNonSmartBattery, which creates it after
            // building the reset panel, so this call must follow that method.
            enableDisableResetButton((BatteryInfo)m_TraySelectionComboBox.getSelectedItem());
        }
        
        setTitle(Resource.getString("BATTERY_SETTINGS_DIALOG_TITLE"));
        // Runs after the panels are built so the preferred size covers the chosen content.
        setMinimumSize(getPreferredSize());
        
        setContentPanel(m_ContentPanel);
        m_ContentPanel.setOpaque(false);
        
        // Need to register StorageArrayListener to know when to update the battery age
        // and battery replacement period
        m_StorageArrayFacade.addStorageArrayListener(this);
        addDialogPanelListener(this);
    }

    // Override the performCommitAction() in the DialogPanel (abstract) class.
    public void performCommitAction() throws ManagementOperationFailedException
    {
        // The updated date stays null when the next learn cycle failed validation or the
        // learn-cycle panel was never built, as in the reset-only layout, so nothing is sent.
        if(m_UpdatedNextLearnCycleDate == null)
        {
            Trace.println(79, "The current next learn cycle is zero");
            return;
        }
        // only commit if the date differs from the existing next learn cycle
        if( ( m_NextLearnCycleDate == null) || ( m_NextLearnCycleDate.getTimeInMillis() != m_UpdatedNextLearnCycleDate.getTimeInMillis() ) )
        {
            // Milliseconds become seconds here, e.g. 1,700,000,000,000 ms is sent as
            // 1,700,000,000.
            m_StorageArrayFacade.setStorageArrayProperties(null, (m_UpdatedNextLearnCycleDate.getTimeInMillis() / CONVERT_TO_MILLISECONDS));
        }
    }
    
    // Implement ActionListener interface's required method
    public void actionPerformed(ActionEvent event)
    {
        // The base class handles its own events first; only the reset button is handled in this
        // class.
        super.actionPerformed(event);
        if(event.getSource() == m_ResetButton)
        {
            launchResetAgeConfirmationDialog((BatteryInfo)m_TraySelectionComboBox.getSelectedItem());
        }
    }
    
    // Implement ItemListener interface's required method
    public void itemStateChanged(ItemEvent event)
    {
        // Only selections count, since a combo box change also fires a DESELECTED event for the
        // previous item and would otherwise recompute twice.
        if((event.getStateChange() == ItemEvent.SELECTED) && ((event.getSource() == m_DayComboBox) || (event.getSource() == m_TimeComboBox)))
        {
            // With no valid original date there is no base to compute from, so day and time
            // changes leave the label unchanged.
            if(m_NextLearnCycleDate != null)
            {
                updateLearnCycleLabels(m_NextLearnCycleDate);
            }
        }
        if((event.getStateChange() == ItemEvent.SELECTED) && (event.getSource() == m_TraySelectionComboBox))
        {
            // The combo box holds the infos captured at construction, so only its battery
            // reference is used, to fetch the current info from the facade.
            BatteryInfo oldBatteryInfo = (BatteryInfo)m_TraySelectionComboBox.getSelectedItem();
            BatteryInfo newBatteryInfo = m_StorageArrayFacade.getStorageArrayInfo().getBatteryInfoFor(oldBatteryInfo.getBatteryRef());
            updateLabels(newBatteryInfo);
            enableDisableResetButton(newBatteryInfo);
        }
    }
    
    // Implement StorageArrayListener interface's required method
    public void notify(StorageArrayEvent event)
    {
        // Only events of type 0 are handled; other event types leave the labels as they are.
        if(0 == event.getEventType())
        {
            
            // When no battery can expire the tray combo box is either empty or never created in
            // the learn-cycle-only layouts, so the update is skipped.
            if(!m_BatteryAgeTrackingDisabled)
            {
                // Update the battery labels on the event dispatch thread
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        // The correct battery object's ref is needed to obtain the latest battery info once the ObjectBundle is refreshed. 
                        BatteryInfo oldBatteryInfo = (BatteryInfo)m_TraySelectionComboBox.getSelectedItem();
                        BatteryInfo newBatteryInfo = m_StorageArrayFacade.getStorageArrayInfo().getBatteryInfoFor(oldBatteryInfo.getBatteryRef());
                       
                        if(newBatteryInfo != null)
                        {
                            updateLabels(newBatteryInfo);
                            enableDisableResetButton(newBatteryInfo);
                        }
                        else
                        {
                            Trace.println(79, "BatteryInfo reference not found after ObjectBundle Refresh");
                        }
                    }
                });
            }
        }
    }
    
    /**
     * Unregisters the listener added in the constructor so the facade stops updating a closed
     * dialog.
     */
    public void panelClosed(DialogPanelEvent event)
    {
        m_StorageArrayFacade.removeStorageArrayListener(this);
    }
    
    // Restore the original next learn cycle labels when an exception occurs
    protected void handleException(Exception exceptionToHandle)
    {
        resetOriginalLearnCycleLabels();
    }
    
    /**
     * Non-embedded layout with both panels as tabs; the reset panel must be built first because it
     * creates the tray combo box the constructor reads right after.
     */
    private void initGUICompForSmartBattery()
    {
        m_TabbedPane = new JTabbedPane();
        m_BatteryResetPanel.setBackground(UIManager.getColor("content.bkgColor"));            
        m_BatteryLearnCyclePanel.setBackground(UIManager.getColor("content.bkgColor"));        

        m_ContentPanel.setLayout(new BorderLayout());
        buildResetPanel();
            
        buildLearnCyclePanel();
            
        m_TabbedPane.add(Resource.getString("BATTERY_REPLACEMENT_TAB"), m_BatteryResetPanel);
        m_TabbedPane.add(Resource.getString("BATTERY_LEARNCYCLES_TAB"), m_BatteryLearnCyclePanel);
        m_ContentPanel.add(m_TabbedPane, BorderLayout.CENTER);
        
        addOKButton();
        addCancelButton();
        m_ContentPanel.setHelpString("change_battery_setting");
        addHelpButton(m_HelpBroker);
    }

    /**
     * Stacks the reset panel above the learn-cycle panel with titled borders; when no battery can
     * expire only the learn-cycle panel is added, and it gets the vertical weight.
     */
    private void initGUICompForSmartBatteryEmbedded()
    {
        m_ContentPanel.setLayout(new GridBagLayout());
        m_ContentPanel.setHelpString("faq_tools_reset_smart_battery");
        GridBagConstraints gbc = new GridBagConstraints();
        
        m_BatteryLearnCyclePanel.setOpaque(false);
        buildLearnCyclePanel();
        
        if(!m_BatteryAgeTrackingDisabled)
        {
            m_BatteryResetPanel.setOpaque(false);
            buildResetPanel();
            m_BatteryResetPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("BATTERY_REPLACEMENT_TAB")));
            m_BatteryLearnCyclePanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("BATTERY_LEARNCYCLES_TAB")));
            
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            gbc.insets = new Insets(0, 0, 12, 0);
            gbc.fill = GridBagConstraints.BOTH;
            m_ContentPanel.add(m_BatteryResetPanel, gbc);
            
            // Safe only inside this branch, since buildResetPanel just created both the combo box
            // and, under the same smart-battery test, the reset button.
            enableDisableResetButton((BatteryInfo)m_TraySelectionComboBox.getSelectedItem());
        }
        
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        m_ContentPanel.add(m_BatteryLearnCyclePanel, gbc);
        
        addOKButton();
        addCancelButton();
        
    }
    
    /**
     * Reset-only layout used when the learn-cycle condition fails; because buildResetPanel skips
     * its own reset button in that case, the button is created here and put in the dialog's button
     * row with a Close button instead of OK and Cancel.
     */
    private void initGUICompForNonSmartBattery()
    {
        m_ContentPanel.setLayout(new BorderLayout());
        buildResetPanel();
        m_BatteryResetPanel.setOpaque(false);
        m_ContentPanel.add(m_BatteryResetPanel);
        
        m_ResetButton = new JButton(Resource.getString("BATTERY_RESET_BUTTON"));
        m_ResetButton.setMnemonic(Resource.getChar("BATTERY_RESET_BUTTON_MNEMONIC"));
        addButton(m_ResetButton);
        m_ResetButton.addActionListener(this);
        
        addCloseButton();
        // Embedded dialogs get only a help string and no help button.
        if(!m_IsEmbedded)
        {
            m_ContentPanel.setHelpString("change_battery_setting");
        
            addHelpButton(m_HelpBroker);
        }
        else
        {
            m_ContentPanel.setHelpString("faq_tools_reset_battery");
        }
    }
    
    /**
     * This will get called when the battery does not support age tracking,
     * but supports learn cycle
     */
    private void initGUIForAgeTrackDisableBattery()
    {
        m_ContentPanel.setLayout(new BorderLayout());
        buildLearnCyclePanel();
        m_BatteryLearnCyclePanel.setOpaque(false);
        m_ContentPanel.add(m_BatteryLearnCyclePanel);
        
        addOKButton();
        addCancelButton();
        
        m_ContentPanel.setHelpString("change_battery_setting");
        addHelpButton(m_HelpBroker);
    }

    //Build battery reset panel.
    private void buildResetPanel()    
    {
        GridBagConstraints gbc = new GridBagConstraints();
        
        m_BatteryResetPanel.setLayout(new GridBagLayout());
        // Battery Location/Name
        JLabel traySelectionLabel = new JLabel(Resource.getString("BATTERY_LOCATION_COMBOBOX_LABEL"));
        traySelectionLabel.setDisplayedMnemonic(Resource.getChar("BATTERY_LOCATION_COMBOBOX_MNEMONICS"));
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(12, 12, 0, 12);
        m_BatteryResetPanel.add(traySelectionLabel, gbc);
        
        m_TraySelectionComboBox = new JComboBox();
        traySelectionLabel.setLabelFor(m_TraySelectionComboBox);
        // DefaultComboBoxModel already selects the first item of a non-empty array, and the
        // explicit index keeps that choice clear; an empty array leaves the selection null.
        m_TraySelectionComboBox.setModel(new DefaultComboBoxModel(m_CandidateBatteryInfos));
        m_TraySelectionComboBox.setRenderer(new ComboBoxRenderer());
        if(m_CandidateBatteryInfos.length > 0)
        {
            m_TraySelectionComboBox.setSelectedIndex(0);
        }
        // Widens the combo box to 1.3 times its natural width, e.g. 200 pixels becomes 260, while
        // keeping its height.
        m_TraySelectionComboBox.setPreferredSize(new Dimension((int)(1.3 * m_TraySelectionComboBox.getPreferredSize().width), m_TraySelectionComboBox.getPreferredSize().height));
        m_TraySelectionComboBox.setMinimumSize(m_TraySelectionComboBox.getPreferredSize());
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(6, 12, 0, 12);
        m_BatteryResetPanel.add(m_TraySelectionComboBox, gbc);
        // The listener is added after the initial selection so setting up does not trigger
        // itemStateChanged and a facade lookup; the labels are filled directly below instead.
        m_TraySelectionComboBox.addItemListener(this);
        if(m_CandidateBatteryInfos.length > 0)
        {
            // getSelectedIndex is 0 here, so this shows the first candidate's values.
            updateLabels(m_CandidateBatteryInfos[m_TraySelectionComboBox.getSelectedIndex()]);
        }
        
        // Battery Status
        JLabel statusLabel = new JLabel(Resource.getString("BATTERY_STATUS_LABEL"));
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(18, 12, 0, 12);
        m_BatteryResetPanel.add(statusLabel, gbc);

        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(6, 12, 0, 12);
        m_BatteryResetPanel.add(m_StatusValue, gbc);
        
        // Battery Age
        JLabel ageLabel = new JLabel(Resource.getString("BATTERY_AGE_LABEL"));
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(6, 12, 6, 12);
        m_BatteryResetPanel.add(ageLabel, gbc);

        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(6, 12, 0, 12);
        m_BatteryResetPanel.add(m_AgeValue, gbc);
        
        // Battery Replacement
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(6, 12, 0, 12);
        JLabel replacementLabel = new JLabel(Resource.getString("BATTERY_REPLACEMENT_LABEL"));
        m_BatteryResetPanel.add(replacementLabel, gbc);
        
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(6, 12, 0, 12);
        m_BatteryResetPanel.add(m_ReplacementValue, gbc);
        
        if(m_SmartBattery && (m_AutoCycleDisable != 255) && (m_AutoCycleDisable != 0))
        {
        
            // Reset Button
            gbc.gridx = 0;
            gbc.gridy = 5;
            gbc.weightx = 0.0;
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.insets = new Insets(12, 12, 0, 12);
            m_ResetButton = new JButton(Resource.getString("BATTERY_RESET_BUTTON"));
            m_ResetButton.setMnemonic(Resource.getChar("BATTERY_RESET_BUTTON_MNEMONIC"));
            m_BatteryResetPanel.add(m_ResetButton, gbc);
            m_ResetButton.addActionListener(this);
        }
    }
    
    /**
     * Reads last and next learn cycle times and the interval, then lays out the info message, a
     * quick-help button, value labels, day and hour selectors and the computed next-cycle label in
     * rows 0 to 6.
     */
    private void buildLearnCyclePanel()
    {
        JLabel harvardModelInfoMsg = new JLabel(Resource.getString("BATTERY_LEARNCYCLE_INFO_MSG"));
        GridBagConstraints gbc = new GridBagConstraints();
        JLabel lastLearnCycleLabel = new JLabel(Resource.getString("BATTERY_LASTLEARNCYCLE_LABEL"));
        JLabel intervalLabel = new JLabel(Resource.getString("BATTERY_INTERVAL_LABEL"));
        JLabel dayLabel = new JLabel(Resource.getString("BATTERY_SCHEDULEDAY_LABEL"));
        JLabel timeLabel = new JLabel(Resource.getString("BATTERY_SCHEDULETIME_LABEL"));

        JLabel nextLearnCycleLabel = new JLabel(Resource.getString("BATTERY_NEXTLEARNCYCLE_LABEL"));
            
        String intervalString = null;
        
        m_DayComboBox = new JComboBox();
        m_TimeComboBox = new JComboBox();

        // Last learn cycle
        GregorianCalendar lastLearnCycle; 
        // The stored value is multiplied by 1000L, so it is treated as seconds; the long literal
        // keeps the product in long range even for large counts.
        lastLearnCycle = createGregorianDate(m_StorageArrayFacade.getStorageArrayInfo().getSmartBatteryData().getLastBatteryLearnCycle() * 1000L);

        // Next scheduled learn cycle 
        m_InitialNextLearnCycle = m_StorageArrayFacade.getStorageArrayInfo().getSmartBatteryData().getNextBatteryLearnCycle() * 1000L;
        m_NextLearnCycleDate = createGregorianDate(m_InitialNextLearnCycle);
        
        // Scheduled interval
        intervalString = new Integer(m_StorageArrayFacade.getStorageArrayInfo().getSmartBatteryData().getBatteryLearnCycleInterval()).toString();
        // Both fields share one object at first, which is how performCommitAction sees no change
        // when the user touches nothing.
        m_UpdatedNextLearnCycleDate = m_NextLearnCycleDate;

        m_BatteryLearnCyclePanel.setLayout(new GridBagLayout());
            
        if(!m_CacheSettings)
        {
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;
            gbc.gridwidth = 2;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(12, 12, 0, 12);
            m_BatteryLearnCyclePanel.add(harvardModelInfoMsg, gbc);
        }

        // Row 1 holds the help link only when not embedded; GridBagLayout closes up empty rows, so
        // the layout still holds without it.
        if(!m_IsEmbedded)
        {
            QuickHelpButton helpButton = new QuickHelpButton(Resource.getString("BATTERY_QUICK_LINK_BUTTON"), "fa_learn_cycles", m_HelpBroker);
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;
            gbc.gridwidth = 2;
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(12, 12, 0, 12);
            m_BatteryLearnCyclePanel.add(helpButton, gbc);
        }
        
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(12, 12, 0, 12);
        m_BatteryLearnCyclePanel.add(lastLearnCycleLabel, gbc);

        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        m_LastLearnCycleValue.setText(ConfigUtilities.convertGCalendarDateToString(lastLearnCycle));
        m_BatteryLearnCyclePanel.add(m_LastLearnCycleValue, gbc);
        
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        m_BatteryLearnCyclePanel.add(intervalLabel, gbc);

        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        m_IntervalValue.setText(intervalString);
        m_BatteryLearnCyclePanel.add(m_IntervalValue, gbc);
        
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        dayLabel.setLabelFor(m_DayComboBox);            
        dayLabel.setDisplayedMnemonic(Resource.getChar("BATTERY_SCHEDULEDAY_MNEMONIC"));
        m_BatteryLearnCyclePanel.add(dayLabel, gbc);
        
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        m_DayComboBox.setModel(new DaysOfWeekModel());
        // A stored time of 0 shows no day; any other value selects the weekday whose day value
        // equals the calendar's DAY_OF_WEEK.
        if(m_InitialNextLearnCycle == 0)
        {
            m_DayComboBox.setSelectedItem(null);
        }
        else
        {
            m_DayComboBox.setSelectedItem(getDaysOfWeek(m_NextLearnCycleDate.get(GregorianCalendar.DAY_OF_WEEK)));
        }
        m_BatteryLearnCyclePanel.add(m_DayComboBox, gbc);
        // Added after the initial selection so setting up does not recompute the next-cycle date.
        m_DayComboBox.addItemListener(this);            

        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        timeLabel.setDisplayedMnemonic(Resource.getChar("BATTERY_SCHEDULETIME_MNEMONIC"));
        m_BatteryLearnCyclePanel.add(timeLabel, gbc);
        timeLabel.setLabelFor(m_TimeComboBox);

        gbc.gridx = 1;
        gbc.gridy = 5;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
            
        // Fill the time combo box for the hours of the day
        m_TimeList = populateTimeCombo();
        m_TimeComboBox.setModel(new DefaultComboBoxModel(m_TimeList));
        if(m_InitialNextLearnCycle == 0)
        {
            m_TimeComboBox.setSelectedItem(null);
        }
        else
        {
            // Example: a next cycle at 14:00 selects index 14, the entry built for 14:00.
            m_TimeComboBox.setSelectedIndex(m_NextLearnCycleDate.get(GregorianCalendar.HOUR_OF_DAY));
        }
        m_BatteryLearnCyclePanel.add(m_TimeComboBox, gbc);
        m_TimeComboBox.addItemListener(this);            

        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(12, 12, 12, 12);
        m_BatteryLearnCyclePanel.add(nextLearnCycleLabel, gbc);

        gbc.gridx = 1;
        gbc.gridy = 6;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        // Shows the date as read; day or hour changes later overwrite this text via
        // updateLearnCycleLabels.
        m_NextLearnCycleValue.setText(ConfigUtilities.convertGCalendarDateToString(m_NextLearnCycleDate));
        m_BatteryLearnCyclePanel.add(m_NextLearnCycleValue, gbc);            
    }
    
    /**
     * Fills the three value labels of the reset panel; batteryInfo must be non-null.
     */
    private void updateLabels(BatteryInfo batteryInfo)
    {
        m_StatusValue.setText(batteryInfo.getStatusString());
        m_StatusValue.setIcon(getBatteryStatusIconFor(batteryInfo));
        m_AgeValue.setText(batteryInfo.getBatteryAgeString());
        m_ReplacementValue.setText(batteryInfo.getBatteryLifeRemainingString());
    }
    
    /**
     * Computes the new next-cycle date from the original date, the chosen weekday's day value and
     * the selected index used as hour; a null day selection is not handled here.
     */
    private void updateLearnCycleLabels(GregorianCalendar dateToDisplay)
    {
        DaysOfWeek selectedDay = (DaysOfWeek)m_DayComboBox.getSelectedItem();
        int selectedTime = m_TimeComboBox.getSelectedIndex();
        
        // The field is replaced by the helper's return value, so the original date held in
        // m_NextLearnCycleDate is not the object changed.
        m_UpdatedNextLearnCycleDate = null;
        m_UpdatedNextLearnCycleDate = ConfigUtilities.calculateUpdatedLearnCycle(dateToDisplay, selectedDay.getDayValue(), selectedTime, 0);
        
        m_NextLearnCycleValue.setText(ConfigUtilities.convertGCalendarDateToString(m_UpdatedNextLearnCycleDate));
    }
    
    /**
     * Puts both combo boxes back to the original schedule; their item events may recompute the
     * label, so the text is set last to show the original date.
     */
    private void resetOriginalLearnCycleLabels()
    {
        if(m_InitialNextLearnCycle == 0)
        {
            m_DayComboBox.setSelectedItem(null);
            m_TimeComboBox.setSelectedItem(null);
        }
        else
        {
            m_DayComboBox.setSelectedItem(getDaysOfWeek(m_NextLearnCycleDate.get(GregorianCalendar.DAY_OF_WEEK)));
            m_TimeComboBox.setSelectedIndex(m_NextLearnCycleDate.get(GregorianCalendar.HOUR_OF_DAY));
        }
        m_NextLearnCycleValue.setText(ConfigUtilities.convertGCalendarDateToString(m_NextLearnCycleDate));            
    }
    
    /**
     * Linear search over all DaysOfWeek values by day value; returns null when none matches, which
     * leaves the day combo box with no selection.
     */
    private DaysOfWeek getDaysOfWeek(int day)
    {
        DaysOfWeek[] days = DaysOfWeek.values();

        for(int idx = 0; idx < days.length; idx++)
        {
            if(days[idx].getDayValue() == day)
            {
                return days[idx];
            }
        }
        return null;
    }
    
    /**
     * Needs m_ResetButton to exist; the button is enabled only for a known battery with an age
     * above zero, so a null or zero-age battery disables it.
     */
    private void enableDisableResetButton(BatteryInfo batteryInfo)
    {
        if((batteryInfo != null) && (batteryInfo.getBatteryAge() > 0))
        {
            m_ResetButton.setEnabled(true);
        }
        else
        {
            m_ResetButton.setEnabled(false);
        }
        
    }
    
    // This asks for user confirmation before resetting the battery age
    private void launchResetAgeConfirmationDialog(BatteryInfo selectedBatteryInfo)
    {
        JPanel batteryDetailsPanel = new JPanel();
        GridBagConstraints gbc = new GridBagConstraints();
        JLabel locationNameLabel = new JLabel(Resource.getString("BATTERY_LOCATION_COMBOBOX_LABEL"));
        JLabel locationNameValue = new JLabel();
        JLabel batteryAgeLabel = new JLabel(Resource.getString("BATTERY_AGE_LABEL"));
        JLabel batteryAgeValue = new JLabel();
        MessagePanelWithMixedContents resetAgeConfirmationDialog = null;
        
        resetAgeConfirmationDialog = new MessagePanelWithMixedContents(Resource.getString("RESETBATTERY_CONFIRM_DIALOG_TITLE"),
                                                                       Resource.getString("RESETBATTERY_CONFIRM_INFO_MSG"),
                                                                       2,
                                                                       5,
                                                                       false);
        batteryDetailsPanel.setLayout(new GridBagLayout());
        
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 6, 0, 0);
        gbc.anchor = GridBagConstraints.WEST;
        batteryDetailsPanel.add(locationNameLabel, gbc);
        
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.EAST;
        locationNameValue.setText(selectedBatteryInfo.getLocationString());
        batteryDetailsPanel.add(locationNameValue, gbc);
        
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        batteryDetailsPanel.add(batteryAgeLabel, gbc);
        
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.EAST;
        batteryAgeValue.setText(selectedBatteryInfo.getBatteryAgeString());
        batteryDetailsPanel.add(batteryAgeValue, gbc);
        
        resetAgeConfirmationDialog.addMessageComponent(batteryDetailsPanel);
        
        resetAgeConfirmationDialog.addMessage(Resource.getString("RESETBATTERY_CONFIRM_MSG"));
        
        resetAgeConfirmationDialog.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
                // Any response other than the YES label, including closing the panel, leaves the
                // battery age unchanged.
                if(((MessagePanelWithMixedContents)event.getSource()).getResponse() == MessagePanelWithMixedContents.YES_LABEL) 
                {
                    resetBatteryAge();
                }
            }
        });
        
        resetAgeConfirmationDialog.showDialog(getParentWindow(), true);
    }

    /**
     * Runs the age reset as a BackgroundTaskAdapter owned by this dialog's window; its success and
     * password-cancel callbacks do nothing, so the labels change only through notify.
     */
    private void resetBatteryAge()
    {
        // Reset the age for the selected battery
        BackgroundTaskAdapter resetBatteryAgeBackgroundTask = new BackgroundTaskAdapter(ChangeBatterySettingsDialog.this.getOwner())
        {
            // Captured when the task object is created, so changing the combo box while the task
            // runs does not change which battery is reset.
            private BatteryInfo batteryInfo = (BatteryInfo)m_TraySelectionComboBox.getSelectedItem();
            
            public void performOp() throws Exception 
            {
                BatteryParamsUpdateDescriptor descriptor = new BatteryParamsUpdateDescriptor();
                descriptor.setComponent(batteryInfo.getBatteryRef());
                descriptor.setResetBatteryAge(true);
                m_StorageArrayFacade.setBatteryParams(descriptor);
                // Refreshes the facade after writing so its data holds the reset age for the
                // listener path that updates the labels.
                m_StorageArrayFacade.refresh();
            }
            public void passwordCancel() 
            {
            }
            public void success() 
            {
            }
        };
        
        resetBatteryAgeBackgroundTask.start();
    }
    
    /**
     * Maps each known status value to one of two icons; any value not listed is traced and shown
     * with the needs-attention icon.
     */
    private static ImageIcon getBatteryStatusIconFor(BatteryInfo batteryInfo)
    {
        int status = batteryInfo.getStatus().getValue();
        switch(status)
        {
            case 1:
            case 2:
            case 7:
            case 9:
            case 13:
                return Resource.getIcon("ICON_STORAGE_ARRAY_OPTIMAL");
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 10:
            case 11:
            case 14:
                return Resource.getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
            default:
                Trace.println(79, "Unexpected Battery status : " + status);
                return Resource.getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
        }
    }
    
    /**
     * Builds one short, locale-formatted time string for each hour of today in the default time
     * zone, minutes set to zero.
     */
    private String[] populateTimeCombo()
    {
        String[] timeList = new String[HOURS_OF_DAY];
        String timeString = null;
        Calendar calendar = new GregorianCalendar();
        DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        dateFormat.setTimeZone(TimeZone.getDefault());
        
        for(int idx = 0; idx < 24; idx++)
        {
            // Only the hour and minute change; seconds carry over from the current time, which the
            // short format does not show.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), idx, 0);
            timeList[idx] = dateFormat.format(calendar.getTime());
        }      
        
        return timeList;
    }

    /**
     * Keeps input order and returns an empty array, not null, when no battery can expire.
     */
    private BatteryInfo[] getBatteriesWithAgeTracking(BatteryInfo[] batteryInfoList)
    {
        List batteriesWithAgeTracking = new ArrayList();
        
        for(int idx = 0; idx < batteryInfoList.length; idx++)
        {
            if(batteryInfoList[idx].getBatteryCanExpire())
            {
                batteriesWithAgeTracking.add(batteryInfoList[idx]); 
            }
        }
        
        return (BatteryInfo[])batteriesWithAgeTracking.toArray(new BatteryInfo[batteriesWithAgeTracking.size()]);
    }
    
    /**
     * Returns null when JALUtil.isValidDate rejects the value; otherwise drops minutes and seconds
     * in the default time zone, e.g. 09:47:30 on a day becomes 09:00:00 that day.
     */
    private GregorianCalendar createGregorianDate(long timeInMillis)
    {
        GregorianCalendar date = null; 
        Date dateTimeString;
        if(JALUtil.isValidDate(timeInMillis))
        {
            dateTimeString = new Date(timeInMillis);
            // Date's year is counted from 1900 and its month from 0, which GregorianCalendar's
            // constructor also uses, so only the year needs the +1900.
            date = new GregorianCalendar(dateTimeString.getYear() + 1900, dateTimeString.getMonth(), dateTimeString.getDate(), dateTimeString.getHours(), 0, 0);
        }
        return date;
    }
    
    /**
     * Renders each battery entry of the tray combo box as its tray type and location, separated by
     * a comma.
     */
    private class ComboBoxRenderer extends JLabel implements ListCellRenderer
    {
        public ComboBoxRenderer()
        {
            setOpaque(true);
            setHorizontalAlignment(LEFT);
            setVerticalAlignment(CENTER);
        }
        
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            // Show the tray type and battery location, and set the colors
            // according to the selection state
            setText((value == null) ? "" : ((BatteryInfo)value).getLocationInfo().getTrayInfo().getTypeString() + ", " + ((BatteryInfo)value).getLocationString());
            // Uses the list's own colors for each state, because an opaque JLabel would otherwise
            // keep the last background it was given.
            if(isSelected)
            {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            }
            else
            {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            return this;
        }
    }
}
