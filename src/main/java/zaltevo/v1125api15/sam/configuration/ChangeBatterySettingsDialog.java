/*
 * Presents a dialog for viewing battery age and replacement state and, on arrays reporting
 * smart-battery support with a learn-cycle interval other than 0 or 255, for rescheduling the next
 * battery learn cycle. The constructor reads all values from the StorageArrayFacade, picks one of
 * four layouts (tabbed, embedded stacked, learn-cycle only or reset only) and registers itself for
 * array events, which panelClosed undoes. Day and time combo changes recompute a pending
 * next-learn-cycle date from the original one, and performCommitAction writes it back in seconds
 * only when it differs. The reset button asks for confirmation and then resets the selected
 * battery's age on a background task, while array events refresh the battery labels on the event
 * dispatch thread.
 */
package zaltevo.v1125api15.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1125api15.sam.jal.BatteryInfo;
import zaltevo.v1125api15.sam.jal.JALUtil;
import zaltevo.v1125api15.sam.jal.ManagementOperationFailedException;
import zaltevo.v1125api15.sam.jal.StorageArrayEvent;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.StorageArrayListener;
import zaltevo.v1125api15.sam.util.BackgroundTaskAdapter;
import zaltevo.v1125api15.shared.DaysOfWeek;
import zaltevo.v1125api15.shared.DaysOfWeekModel;
import zaltevo.v1125api15.shared.QuickHelpButton;
import zaltevo.v1125api15.shared.wizard.ContentPanel;
import zaltevo.v1125api15.shared.wizard.DialogPanel;
import zaltevo.v1125api15.shared.wizard.DialogPanelEvent;
import zaltevo.v1125api15.shared.wizard.DialogPanelListener;
import zaltevo.v1125api15.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1125api15.symbol.BatteryParamsUpdateDescriptor;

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

/**
 * Acts as its own listener for buttons, combo boxes, array events and panel closing, so every
 * handler shares the widget and date fields below.
 */
public class ChangeBatterySettingsDialog extends DialogPanel implements ActionListener, ItemListener, StorageArrayListener,DialogPanelListener {
    
    public static final int CONVERT_TO_MILLISECONDS = 1000;
    /**
     * Number of hourly entries in the time combo; index i of that combo stands for hour i, which
     * is how selections map to Calendar.HOUR_OF_DAY.
     */
    public static final int HOURS_OF_DAY = 24;

    private boolean m_IsEmbedded;
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Batteries whose age can expire, in array order; an empty array switches the dialog to its
     * age-tracking-disabled paths and leaves any tray combo with no selection.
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
    /**
     * Read once in the constructor; together with m_AutoCycleDisable it decides whether
     * learn-cycle controls and the in-panel reset button are built.
     */
    private boolean m_SmartBattery = false;
    /**
     * When true the learn-cycle intro message is left out of the learn-cycle panel; it is only
     * read from the array on the smart-battery path and otherwise stays false.
     */
    private boolean m_CacheSettings;
    private boolean m_BatteryAgeTrackingDisabled = false;
    private String [] m_TimeList;
    private HelpBroker m_HelpBroker;
    /**
     * Original next learn cycle, truncated to the hour, or null when the array value fails
     * JALUtil.isValidDate; every recomputation starts from this, so repeated day or time changes
     * never accumulate.
     */
    private GregorianCalendar m_NextLearnCycleDate;
    /**
     * Pending value shown in the next-learn-cycle label; it starts as the same object as the
     * original, is replaced on each day or time selection, and null means there is nothing to
     * commit.
     */
    private GregorianCalendar m_UpdatedNextLearnCycleDate;
    /**
     * The value labels are created up front so updateLabels and the learn-cycle methods can set
     * text on them whether or not the panels holding them have been built yet.
     */
    private JLabel m_StatusValue = new JLabel ();
    private JLabel m_AgeValue = new JLabel ();
    private JLabel m_ReplacementValue = new JLabel ();
    private JLabel m_LastLearnCycleValue = new JLabel ();
    private JLabel m_IntervalValue = new JLabel ();
    private JLabel m_NextLearnCycleValue = new JLabel ();
    /**
     * Next learn cycle from the array in milliseconds; 0 makes the day and time combos start, and
     * reset to, no selection.
     */
    long m_InitialNextLearnCycle = 0;
    /**
     * Learn-cycle interval from the array; the -1 default is always overwritten in the constructor
     * before any use.
     */
    int m_AutoCycleDisable = -1;
    
    /**
     * Fields are filled before any panel is built because the build methods read
     * m_CandidateBatteryInfos, m_BatteryAgeTrackingDisabled and m_CacheSettings.
     */
    public ChangeBatterySettingsDialog(HelpBroker hb,Window parent, StorageArrayFacade facade,boolean isEmbedded){
        super(6, isEmbedded);
        m_HelpBroker = hb;
        m_IsEmbedded = isEmbedded;
        m_StorageArrayFacade = facade;
        m_SmartBattery = m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getSmartBatteryTechnology();
         m_ContentPanel = new ContentPanel(isEmbedded);
         m_BatteryResetPanel = new JPanel();
         m_BatteryLearnCyclePanel = new JPanel();
         m_AutoCycleDisable = m_StorageArrayFacade.getStorageArrayInfo().getSmartBatteryData().getBatteryLearnCycleInterval();
         m_CandidateBatteryInfos = getBatteriesWithAgeTracking (m_StorageArrayFacade.getStorageArrayInfo().getBatteryInfos());
         if (m_CandidateBatteryInfos.length == 0){
             m_BatteryAgeTrackingDisabled = true;
         }
        // The same three-part test appears again in buildResetPanel to decide where the reset
        // button lives, so both must stay in step; an interval of 0, for example, takes the else
        // branch and produces the reset-only layout.
        if (m_SmartBattery && (m_AutoCycleDisable != 255) && ( m_AutoCycleDisable != 0 )){
            m_CacheSettings = m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getWriteCachingEnabledDuringLearnCycle();
            if (isEmbedded) {
                initGUICompForSmartBatteryEmbedded();
            } else {
                if(m_BatteryAgeTrackingDisabled){
                    initGUIForAgeTrackDisableBattery ();
                } else {
                    initGUICompForSmartBattery();
                    // Must run after the panel build because m_ResetButton is only created inside
                    // buildResetPanel; calling it earlier would dereference null.
                    enableDisableResetButton((BatteryInfo)m_TraySelectionComboBox.getSelectedItem());
                }
            }
        } else {
            // This branch also covers smart batteries whose interval is 0 or 255; it does not
            // check m_BatteryAgeTrackingDisabled, so with no candidates the tray combo is empty
            // and its null selection disables the reset button.
            initGUICompForNonSmartBattery ();
            enableDisableResetButton((BatteryInfo)m_TraySelectionComboBox.getSelectedItem());
        }
        
        setTitle(Resource.getString("BATTERY_SETTINGS_DIALOG_TITLE"));
        // Uses the preferred size of the layout just built, so it must follow the init call above.
        setMinimumSize(getPreferredSize());
        setContentPanel(m_ContentPanel);
        m_ContentPanel.setOpaque(false);
        // Registered last, after all widgets exist, because notify reads the tray combo;
        // panelClosed removes this registration.
        m_StorageArrayFacade.addStorageArrayListener (this);
        addDialogPanelListener (this);        
    }
    
    /**
     * Saves the new next learn cycle date if it differs from the original one.
     **/
    public void performCommitAction() throws ManagementOperationFailedException {
        //The code will not change the configuration if the displayed value is 0.
        if (m_UpdatedNextLearnCycleDate == null)
        {
            Trace.println(79, "The current next learn cycle is zero");
            return;
        }
        // Compares instants in milliseconds, so reselecting the original day and hour produces an
        // equal value and no write; a missing original date counts as a change.
        if (m_NextLearnCycleDate == null ||
            m_NextLearnCycleDate.getTimeInMillis() != m_UpdatedNextLearnCycleDate.getTimeInMillis())
        {
            // Only the date is sent, with null as the first argument; for example a pending value
            // of 7,200,000 ms is sent as 7,200.
            m_StorageArrayFacade.setStorageArrayProperties(null, m_UpdatedNextLearnCycleDate.getTimeInMillis( )/1000);  // convert to seconds
        }
    }
    
    /**
     * Lets the base class handle its own buttons first, then acts only on the reset button,
     * passing it whichever battery the tray combo shows at that moment.
     */
    public void actionPerformed(ActionEvent e) {
        // Provide default handling for the dialog buttons
        super.actionPerformed( e );
        if (e.getSource() == m_ResetButton) {
            BatteryInfo battery = (BatteryInfo)m_TraySelectionComboBox.getSelectedItem();
            launchResetAgeConfirmationDialog (battery);
        }
    }
    /**
     * Only SELECTED events are acted on, so the DESELECTED event that comes with each change is
     * ignored; day or time changes are recomputed only when an original date exists, because
     * updateLearnCycleLabels builds from it.
     */
    public void itemStateChanged(ItemEvent e){
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if(e.getSource() == m_DayComboBox || e.getSource() == m_TimeComboBox){
                if (m_NextLearnCycleDate != null){
                    updateLearnCycleLabels(m_NextLearnCycleDate);
                }
            }
        }
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if(e.getSource() == m_TraySelectionComboBox){
                BatteryInfo battery = (BatteryInfo)m_TraySelectionComboBox.getSelectedItem();
                // The combo holds the BatteryInfo objects captured at construction, so the current
                // state is fetched again from the facade by reference before the labels are
                // refreshed.
                battery = m_StorageArrayFacade.getStorageArrayInfo().getBatteryInfoFor(battery.getBatteryRef());
                updateLabels (battery);
                enableDisableResetButton(battery);
            }
        }
    }
    /**
     * Only event type 0 is handled, and not at all when age tracking is disabled, because in those
     * layouts no tray combo, or an empty one, exists.
     */
    public void notify(StorageArrayEvent e){
        switch(e.getEventType()){
        case 0:
            if (m_BatteryAgeTrackingDisabled){
                break;
            }
            // Moves the refresh onto the event dispatch thread because Swing widgets are updated;
            // the selected battery is read inside the runnable, so it reflects the selection when
            // the runnable executes.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    BatteryInfo batteryInfo = (BatteryInfo)m_TraySelectionComboBox.getSelectedItem();
                    batteryInfo = m_StorageArrayFacade.getStorageArrayInfo().getBatteryInfoFor(batteryInfo.getBatteryRef ());
                    
                    // A null lookup result leaves the labels and the reset button unchanged and is
                    // only traced.
                    if(batteryInfo!=null){
                        updateLabels (batteryInfo);
                        enableDisableResetButton(batteryInfo);
                    } else {
                        Trace.println(79, "BatteryInfo reference not found after ObjectBundle Refresh");
                    }
                    
                }
            });
            break;
        default:
            break;
        }
    }
    /**
     * Undoes the registration made in the constructor so the facade no longer calls into a closed
     * dialog.
     */
    public void panelClosed(DialogPanelEvent e){
        m_StorageArrayFacade.removeStorageArrayListener (this);
    }
    
    /**
     * Restores the day, time and next-learn-cycle display to the values read at construction.
     */
    protected void handleException(Exception e)
    {
        resetOriginalLearnCycleLabels();
    }

    /**
     * Tabbed layout for the non-embedded smart case with age tracking: both panels share the
     * content background color, and the dialog offers OK, Cancel and help.
     */
    private void initGUICompForSmartBattery (){
        m_TabbedPane = new JTabbedPane();
        m_BatteryResetPanel.setBackground (UIManager.getColor("content.bkgColor"));
        m_BatteryLearnCyclePanel.setBackground (UIManager.getColor("content.bkgColor"));
        m_ContentPanel.setLayout (new BorderLayout());
        buildResetPanel ();
        buildLearnCyclePanel ();
        m_TabbedPane.add(Resource.getString("BATTERY_REPLACEMENT_TAB"),m_BatteryResetPanel);
        m_TabbedPane.add(Resource.getString("BATTERY_LEARNCYCLES_TAB"),m_BatteryLearnCyclePanel);
        m_ContentPanel.add(m_TabbedPane, BorderLayout.CENTER);
        addOKButton();
        addCancelButton();
        m_ContentPanel.setHelpString("GUID-319BFCED-CD3F-48BF-AE8E-94B0377C3CC8");
        addHelpButton(m_HelpBroker);
    }
    
    /**
     * Stacked layout for embedded use: when age tracking exists the reset panel sits on top with a
     * 12-pixel gap below it, and the learn-cycle panel always follows; titled borders replace the
     * tabs and no help button is added.
     */
    private void initGUICompForSmartBatteryEmbedded() {
        m_ContentPanel.setLayout(new GridBagLayout());
        m_ContentPanel.setHelpString("GUID-CD594235-87D7-4C4E-AACF-C332123C6F89");
        GridBagConstraints gbc = new GridBagConstraints ();

        m_BatteryLearnCyclePanel.setOpaque (false);
        buildLearnCyclePanel ();
        if (!m_BatteryAgeTrackingDisabled){
            m_BatteryResetPanel.setOpaque (false);
            buildResetPanel ();
            m_BatteryResetPanel.setBorder (BorderFactory.createTitledBorder(Resource.getString("BATTERY_REPLACEMENT_TAB")));
            // The learn-cycle border is only set when both panels are shown, so a lone learn-cycle
            // panel appears without a title.
            m_BatteryLearnCyclePanel.setBorder (BorderFactory.createTitledBorder(Resource.getString("BATTERY_LEARNCYCLES_TAB")));
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 1.0f;
            gbc.weighty = 0.0f;
            gbc.insets = new Insets (0, 0, 12, 0);
            gbc.fill = GridBagConstraints.BOTH;
            m_ContentPanel.add (m_BatteryResetPanel, gbc);
            // Called here rather than in the constructor because this is the only embedded branch
            // in which m_ResetButton gets created.
            enableDisableResetButton((BatteryInfo)m_TraySelectionComboBox.getSelectedItem());
        }
        
        gbc.gridx = 0;
        // RELATIVE places the panel on the row after the last component added, so it lands below
        // the reset panel, or on row 0 when that panel is absent.
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0f;
        // Weight 1 gives this panel all extra vertical space, while the reset panel keeps weight
        // 0.
        gbc.weighty = 1.0f;
        gbc.fill = GridBagConstraints.BOTH;
        m_ContentPanel.add (m_BatteryLearnCyclePanel, gbc);
        addOKButton ();
        addCancelButton ();
    }
    
    /**
     * Reset-only layout: no learn-cycle panel is built, so m_UpdatedNextLearnCycleDate stays null
     * and performCommitAction writes nothing; Close takes the place of OK and Cancel.
     */
    private void initGUICompForNonSmartBattery(){
        m_ContentPanel.setLayout(new BorderLayout());

        buildResetPanel ();
        m_BatteryResetPanel.setOpaque (false);
        m_ContentPanel.add(m_BatteryResetPanel);
        // buildResetPanel skips its own reset button in this case, so the button is created here
        // and placed in the dialog button row; it must exist before the constructor calls
        // enableDisableResetButton.
        m_ResetButton = new JButton(Resource.getString("BATTERY_RESET_BUTTON"));
        m_ResetButton.setMnemonic(Resource.getChar("BATTERY_RESET_BUTTON_MNEMONIC"));
        addButton(m_ResetButton);
        m_ResetButton.addActionListener(this);
        addCloseButton();
        // Only the non-embedded form gets a help button, though both forms set a help ID on the
        // content panel.
        if (!m_IsEmbedded){
            m_ContentPanel.setHelpString("GUID-319BFCED-CD3F-48BF-AE8E-94B0377C3CC8");
            addHelpButton(m_HelpBroker);
        } else {
            m_ContentPanel.setHelpString("GUID-DD2C69E8-396B-4812-AB60-F9EC6EBAF680");
        }
    }
    
    /**
     * Learn-cycle-only layout for smart batteries when no battery supports age tracking; it builds
     * no tray combo or reset button, which is why notify skips its work in that case.
     */
    private void initGUIForAgeTrackDisableBattery(){
        m_ContentPanel.setLayout(new BorderLayout());
        buildLearnCyclePanel ();
        m_BatteryLearnCyclePanel.setOpaque (false);
        m_ContentPanel.add(m_BatteryLearnCyclePanel);
        addOKButton ();
        addCancelButton ();
        m_ContentPanel.setHelpString("GUID-319BFCED-CD3F-48BF-AE8E-94B0377C3CC8");
        addHelpButton(m_HelpBroker);
    }
    /**
     * Builds the location combo and the status, age and replacement rows on a two-column grid. The
     * GridBagConstraints object is reused row after row; GridBagLayout copies it on each add, but
     * any field not reset carries over, such as gridwidth, which stays 1 from row 2 onward.
     */
    private void buildResetPanel(){
        GridBagConstraints gbc = new GridBagConstraints();
        m_BatteryResetPanel.setLayout(new GridBagLayout());
        JLabel comboBoxLabel = new JLabel(Resource.getString("BATTERY_LOCATION_COMBOBOX_LABEL"));
        comboBoxLabel.setDisplayedMnemonic(Resource.getChar("BATTERY_LOCATION_COMBOBOX_MNEMONICS"));
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(12, 12, 0, 12);
        m_BatteryResetPanel.add(comboBoxLabel, gbc);
        
        m_TraySelectionComboBox = new JComboBox();
        comboBoxLabel.setLabelFor (m_TraySelectionComboBox);
        m_TraySelectionComboBox.setModel(new DefaultComboBoxModel(m_CandidateBatteryInfos));
        m_TraySelectionComboBox.setRenderer(new ComboBoxRenderer());
        // Guarded because selecting index 0 of an empty model throws IllegalArgumentException;
        // with no candidates the combo simply has no selection.
        if (!m_BatteryAgeTrackingDisabled){
            m_TraySelectionComboBox.setSelectedIndex(0);
        }
        // Widens the combo to 130 percent of its natural width (200 pixels becomes 260, for
        // example) and pins the minimum to match, so the layout cannot shrink it.
        m_TraySelectionComboBox.setPreferredSize(new Dimension((int)(m_TraySelectionComboBox.getPreferredSize().width*1.3),
            m_TraySelectionComboBox.getPreferredSize().height));
        m_TraySelectionComboBox.setMinimumSize(m_TraySelectionComboBox.getPreferredSize());
        
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 0.0f;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(6, 12, 0, 12);
        m_BatteryResetPanel.add(m_TraySelectionComboBox, gbc);
        // The listener is attached after the initial selection, so that selection raises no event
        // and the labels are filled explicitly just below.
        m_TraySelectionComboBox.addItemListener(this);
        
        if (!m_BatteryAgeTrackingDisabled){
            updateLabels(m_CandidateBatteryInfos[m_TraySelectionComboBox.getSelectedIndex()]);
        }
        JLabel statusLabel = new JLabel(Resource.getString("BATTERY_STATUS_LABEL"));
       
        
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 0.0f;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(18, 12, 0, 12);
        m_BatteryResetPanel.add(statusLabel, gbc);
        
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 1.0f;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(6, 12, 0, 12);
        m_BatteryResetPanel.add(m_StatusValue, gbc);
        
        JLabel ageLabel = new JLabel(Resource.getString("BATTERY_AGE_LABEL"));
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 0.0f;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(6, 12, 6, 12);
        m_BatteryResetPanel.add(ageLabel, gbc);
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.weightx = 1.0f;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(6, 12, 0, 12);
        m_BatteryResetPanel.add(m_AgeValue, gbc);
        
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.weightx = 0.0f;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(6, 12, 0, 12);
        JLabel replacementLabel =  new JLabel(Resource.getString("BATTERY_REPLACEMENT_LABEL"));
        
        m_BatteryResetPanel.add(replacementLabel, gbc);
        
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.weightx = 1.0f;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(6, 12, 0, 12);
        m_BatteryResetPanel.add(m_ReplacementValue, gbc);
        
        //The RESET button is only placed on this panel for smart batteries with learn cycles enabled.
        if (m_SmartBattery && (m_AutoCycleDisable != 255) && ( m_AutoCycleDisable != 0 )){
            gbc.gridx = 0;
            gbc.gridy = 5;
            gbc.weightx = 0.0f;
            // Weight 1 on the last row pushes the rows above it to the top of the panel.
            gbc.weighty = 1.0f;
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
     * Reads the last and next learn cycles and the interval from the array, sets the original and
     * pending dates, and lays out seven rows, the first two of them optional. Rows left empty take
     * no space in GridBagLayout, so omitting the intro text or the help link just closes the gap.
     */
    private void buildLearnCyclePanel(){
        JLabel introText1 = new JLabel(Resource.getString("BATTERY_LEARNCYCLE_INFO_MSG"));
        GridBagConstraints gbc = new GridBagConstraints();
        JLabel lastLearnCycleLabel = new JLabel(Resource.getString("BATTERY_LASTLEARNCYCLE_LABEL"));
        JLabel interval = new JLabel(Resource.getString("BATTERY_INTERVAL_LABEL"));
        JLabel scheduledDay = new JLabel(Resource.getString("BATTERY_SCHEDULEDAY_LABEL"));
        JLabel scheduledTime = new JLabel(Resource.getString("BATTERY_SCHEDULETIME_LABEL"));
        JLabel nextLearnCycle = new JLabel(Resource.getString("BATTERY_NEXTLEARNCYCLE_LABEL"));

        GregorianCalendar lastLearnCycle = null;
        m_DayComboBox = new JComboBox();
        m_TimeComboBox = new JComboBox();
        
        // Array values are in seconds; the long literal keeps the multiplication in long
        // arithmetic, since 3,000,000 seconds times 1000, for example, exceeds the int maximum of
        // 2,147,483,647.
        lastLearnCycle = createGregorianDate(m_StorageArrayFacade.getStorageArrayInfo().getSmartBatteryData().getLastBatteryLearnCycle() * 1000L);
        m_InitialNextLearnCycle = m_StorageArrayFacade.getStorageArrayInfo().getSmartBatteryData().getNextBatteryLearnCycle() * 1000L;
        m_NextLearnCycleDate = createGregorianDate(m_InitialNextLearnCycle);
        String intervalValue =  new Integer (m_StorageArrayFacade.getStorageArrayInfo().getSmartBatteryData().getBatteryLearnCycleInterval()).toString();
        // Both fields reference the same calendar here, so an untouched schedule commits nothing.
        m_UpdatedNextLearnCycleDate = m_NextLearnCycleDate;
        
        //Build Panel
        m_BatteryLearnCyclePanel.setLayout(new GridBagLayout());

        // The intro message appears only when write caching during learn cycles is off.
        if (!m_CacheSettings){
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(12, 12, 0, 12);
        m_BatteryLearnCyclePanel.add(introText1, gbc);
        }
        // The quick help link needs the help broker and is only shown outside embedded use.
        if (!m_IsEmbedded){
            QuickHelpButton helpLink = new QuickHelpButton(Resource.getString("BATTERY_QUICK_LINK_BUTTON"),
                    "GUID-ABFE65C8-CA97-4E84-8F66-6C1250E2A06C", m_HelpBroker);
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.weightx = 0.0f;
            gbc.weighty = 0.0f;
            gbc.gridwidth = 2;
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(12, 12, 0, 12);
            m_BatteryLearnCyclePanel.add(helpLink, gbc);
        }
        
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(12, 12, 0, 12);
        m_BatteryLearnCyclePanel.add(lastLearnCycleLabel, gbc);
        
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 1.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        m_LastLearnCycleValue.setText(ConfigUtilities.convertGCalendarDateToString(lastLearnCycle));
        m_BatteryLearnCyclePanel.add(m_LastLearnCycleValue, gbc );
        
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        m_BatteryLearnCyclePanel.add(interval, gbc);
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.weightx = 1.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        m_IntervalValue.setText(intervalValue);
        m_BatteryLearnCyclePanel.add(m_IntervalValue,gbc);
        
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        scheduledDay.setLabelFor(m_DayComboBox);         
        scheduledDay.setDisplayedMnemonic(Resource.getChar("BATTERY_SCHEDULEDAY_MNEMONIC"));
        m_BatteryLearnCyclePanel.add(scheduledDay, gbc);
        
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.weightx = 1.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        m_DayComboBox.setModel(new DaysOfWeekModel());
        
        // A next learn cycle of 0 leaves the day unselected; otherwise the day is found by
        // matching Calendar.DAY_OF_WEEK against each DaysOfWeek value.
        if (m_InitialNextLearnCycle == 0){
            m_DayComboBox.setSelectedItem (null);  
        } else {
            m_DayComboBox.setSelectedItem (getDaysOfWeek(m_NextLearnCycleDate.get(Calendar.DAY_OF_WEEK)));
        } 

        m_BatteryLearnCyclePanel.add(m_DayComboBox, gbc);
        // As with the tray combo, the listener is attached after the initial selection, so
        // building the panel does not trigger a recomputation.
        m_DayComboBox.addItemListener(this);
        
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        scheduledTime.setDisplayedMnemonic(Resource.getChar("BATTERY_SCHEDULETIME_MNEMONIC"));
        
        m_BatteryLearnCyclePanel.add(scheduledTime, gbc);
        scheduledTime.setLabelFor(m_TimeComboBox);   

        gbc.gridx = 1;
        gbc.gridy = 5;
        gbc.weightx = 1.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        m_TimeList = populateTimeCombo();
        m_TimeComboBox.setModel(new DefaultComboBoxModel(m_TimeList));
        if (m_InitialNextLearnCycle == 0){
            m_TimeComboBox.setSelectedItem (null);   
        } else {
            // The time list has one entry per hour starting at 0, so the hour is used directly as
            // the index; a next learn cycle at 14:00 selects index 14.
            m_TimeComboBox.setSelectedIndex (m_NextLearnCycleDate.get(Calendar.HOUR_OF_DAY));  
        } 
        
        m_BatteryLearnCyclePanel.add(m_TimeComboBox, gbc);
        m_TimeComboBox.addItemListener(this);
        
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        // New insets add a bottom margin to the last row; the rows above reuse the insets set on
        // row 2.
        gbc.insets = new Insets (12,12,12,12);
        m_BatteryLearnCyclePanel.add(nextLearnCycle, gbc);

        gbc.gridx = 1;
        gbc.gridy = 6;
        gbc.weightx = 1.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        m_NextLearnCycleValue.setText(ConfigUtilities.convertGCalendarDateToString(m_NextLearnCycleDate));
        m_BatteryLearnCyclePanel.add(m_NextLearnCycleValue, gbc);
    }
    
    /**
     * Fills the status, age and replacement labels from a single battery; the icon comes from the
     * status mapping below.
     */
    private void updateLabels(BatteryInfo batteryInfo){
        m_StatusValue.setText (batteryInfo.getStatusString ());
        m_StatusValue.setIcon(getBatteryStatusIconFor (batteryInfo));
        m_AgeValue.setText (batteryInfo.getBatteryAgeString ());
        m_ReplacementValue.setText (batteryInfo.getBatteryLifeRemainingString ());
    }
    
    /**
     * Starts from the date passed in, which the only caller supplies as the original date, and
     * applies the selected weekday value, the selected index as the hour and 0 as the last
     * argument through ConfigUtilities; the result replaces the pending date and is shown at once.
     */
    private void updateLearnCycleLabels(GregorianCalendar gcDate){
        // Assumes the day combo has a selection, since getDayValue is called on the result.
        DaysOfWeek newDay = (DaysOfWeek)m_DayComboBox.getSelectedItem();
        int newHrs = m_TimeComboBox.getSelectedIndex();
        m_UpdatedNextLearnCycleDate = null;
        m_UpdatedNextLearnCycleDate = ConfigUtilities.calculateUpdatedLearnCycle(gcDate,newDay.getDayValue(),newHrs,0);
        m_NextLearnCycleValue.setText(ConfigUtilities.convertGCalendarDateToString(m_UpdatedNextLearnCycleDate));
    }
    
    /**
     * Selecting items here fires the combo listeners, which may recompute the pending date; the
     * final setText then shows the original date in the label regardless.
     */
    private void resetOriginalLearnCycleLabels()
    {
        if (m_InitialNextLearnCycle == 0)
            {
                m_DayComboBox.setSelectedItem (null);
                m_TimeComboBox.setSelectedItem (null);
            }
            else
            {
                m_DayComboBox.setSelectedItem (getDaysOfWeek(m_NextLearnCycleDate.get(Calendar.DAY_OF_WEEK)));
                m_TimeComboBox.setSelectedIndex (m_NextLearnCycleDate.get(Calendar.HOUR_OF_DAY));
            }
            m_NextLearnCycleValue.setText(ConfigUtilities.convertGCalendarDateToString(m_NextLearnCycleDate));

    }
    
 
    /**
     * Maps a Calendar.DAY_OF_WEEK number to the DaysOfWeek constant with the same day value,
     * returning null when none matches.
     */
    private DaysOfWeek getDaysOfWeek(int dayValue){
        for (DaysOfWeek day: DaysOfWeek.values()){
            if (day.getDayValue()  == dayValue){
                return day;
            }
        }
        return null; //Should never come here!
    }
    /**
     * Enables reset only for a non-null battery with an age above 0, so a null battery, as from an
     * empty tray combo, disables it; m_ResetButton must already exist.
     */
    private void enableDisableResetButton(BatteryInfo battery){
        if (battery != null && battery.getBatteryAge() > 0){
            m_ResetButton.setEnabled (true);
        } else {
            m_ResetButton.setEnabled (false);
        }
    }
    /**
     * Shows a confirmation listing the battery's location and age, and resets the age only when
     * the panel closes with the YES response; any other response leaves the battery unchanged.
     */
    private void launchResetAgeConfirmationDialog(BatteryInfo battery){
        JPanel infoPanel = new JPanel();
        GridBagConstraints gbc = new GridBagConstraints ();
        JLabel locationLabel = new JLabel (Resource.getString("BATTERY_LOCATION_COMBOBOX_LABEL"));
        JLabel locationValue = new JLabel();
        JLabel ageLabel = new JLabel (Resource.getString("BATTERY_AGE_LABEL"));
        JLabel ageValue = new JLabel();
        MessagePanelWithMixedContents messagePanel = new MessagePanelWithMixedContents(Resource.getString("RESETBATTERY_CONFIRM_DIALOG_TITLE"),
                Resource.getString("RESETBATTERY_CONFIRM_INFO_MSG"),
                2,
                5,
                false);
        
        infoPanel.setLayout (new GridBagLayout ());
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets (0,6, 0, 0);
        gbc.anchor = GridBagConstraints.WEST;
        infoPanel.add (locationLabel, gbc);
        
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.EAST;
        locationValue.setText(battery.getLocationString ());
        infoPanel.add (locationValue, gbc);
        
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        infoPanel.add (ageLabel, gbc);

        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.EAST;
        ageValue.setText(battery.getBatteryAgeString ());
        infoPanel.add (ageValue, gbc);
        messagePanel.addMessageComponent(infoPanel);
        messagePanel.addMessage(Resource.getString("RESETBATTERY_CONFIRM_MSG"));

        messagePanel.addDialogPanelListener(new DialogPanelListener() {
            public void panelClosed(DialogPanelEvent e) {
                MessagePanelWithMixedContents mp = (MessagePanelWithMixedContents)e.getSource();
                    if(mp.getResponse()==MessagePanelWithMixedContents.YES_LABEL){
                        resetBatteryAge ();
                    }
                }
        });
        messagePanel.showDialog(getParentWindow(),true);
    }
    /**
     * Runs the reset through BackgroundTaskAdapter instead of on the calling thread, then
     * refreshes the facade after the write.
     */
    private void resetBatteryAge (){
        new BackgroundTaskAdapter(getOwner()) {
            // Initialised when the anonymous task is created, before start, so the reset targets
            // the battery selected at confirmation even if the selection changes while the task
            // runs.
            BatteryInfo batteryInfo = (BatteryInfo)m_TraySelectionComboBox.getSelectedItem ();
            
            public void performOp() throws Exception {
                BatteryParamsUpdateDescriptor batteryUpdate = new BatteryParamsUpdateDescriptor();
                batteryUpdate.setComponent(batteryInfo.getBatteryRef ());
                batteryUpdate.setResetBatteryAge(true);
                // The update names the battery by reference and sets only the reset-age flag;
                // refresh follows the write so later reads of the storage array info reflect it.
                m_StorageArrayFacade.setBatteryParams (batteryUpdate);
                m_StorageArrayFacade.refresh ();
            }
            
            // No completion handling here; the labels are not updated by this task.
            public void success() { }
            public void passwordCancel() { }
        }.start();       
        
    }
    
    /**
     * Sorts the status values into two groups, each mapped to a storage array icon; any other
     * value is traced and falls back to the needs-attention icon.
     */
    private static ImageIcon getBatteryStatusIconFor(BatteryInfo batteryInfo){
        ImageIcon batteryStatusIcon = null;
        switch (batteryInfo.getStatus().getValue()){
         
        case 1:
        case 2:
        case 7:
        case 9:
        case 13:
            batteryStatusIcon = Resource.getIcon("ICON_STORAGE_ARRAY_OPTIMAL");
            break;
           
        case 3:
        case 4:
        case 5:
        case 6:
        case 8:
        case 10:
        case 11:
        case 14:
            batteryStatusIcon = Resource.getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
            break;

        default:
            Trace.println(79,"Unexpected Battery status : "+batteryInfo.getStatus().getValue());
            batteryStatusIcon = Resource.getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
        }
        return batteryStatusIcon;
    }
    /**
     * Builds 24 short-format time strings for hours 0 to 23 on today's date at minute 0 in the
     * local time zone, so index i always means hour i; index 14, for example, formats as 2:00 PM
     * or 14:00 depending on locale.
     */
    private String[] populateTimeCombo(){
        String [] timeList = new String [HOURS_OF_DAY];
        String dateString = null;
        Calendar calendar = new GregorianCalendar();
        DateFormat dateFormat =  DateFormat.getTimeInstance (DateFormat.SHORT);
        dateFormat.setTimeZone (TimeZone.getDefault()); //Use the default TimeZone of the local host
        for (int i = 0; i < HOURS_OF_DAY;i++){
            // Keeps today's date and overwrites hour and minute; the seconds left from the current
            // time do not appear in the short format.
            calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE), i, 0);
            dateString = dateFormat.format(calendar.getTime());
            timeList[i] = dateString;
        }

        return timeList;
    }
    /**
     * Keeps only batteries whose getBatteryCanExpire is true, preserving their order; an input
     * with none of them yields an empty array.
     */
    private BatteryInfo[] getBatteriesWithAgeTracking(BatteryInfo[] batteryList){
        List<BatteryInfo> availablebatteryList = new ArrayList<BatteryInfo>();
        for (int i = 0; i < batteryList.length; i++){
            if (batteryList[i].getBatteryCanExpire()){
                availablebatteryList.add(batteryList[i]);
            }
        }
        BatteryInfo [] candidateList = new BatteryInfo[availablebatteryList.size ()];
        return availablebatteryList.<BatteryInfo>toArray(candidateList);
    }
    
    private GregorianCalendar createGregorianDate(long longDate){
        /**
         * Builds a calendar in the local time zone, truncated to the hour.
         * Returns null for an invalid date.
         */
        GregorianCalendar gcdate = null;
        
        if (JALUtil.isValidDate (longDate)){       
            Date date = new Date(longDate);  
            // The Date getters used here read fields in the local time zone, and getYear counts
            // from 1900, hence the addition; minutes and seconds are passed as 0, so 14:37 becomes
            // 14:00.
            gcdate = new GregorianCalendar (date.getYear()+1900,date.getMonth(),
                    date.getDate(),date.getHours(),0,0);
        }
        return gcdate;
    }   
    /**
     * Renders every row by reconfiguring and returning the same label; it is made opaque because a
     * JLabel otherwise paints no background, which would hide the selection colours.
     */
    private class ComboBoxRenderer extends JLabel
    implements ListCellRenderer {

        public ComboBoxRenderer() {
            setOpaque(true);
            setHorizontalAlignment(LEFT);
            setVerticalAlignment(CENTER);
        }

        /*
         * Shows the tray type and location of the battery and
         * applies the list's selection colours.
         */
        public Component getListCellRendererComponent(
                                           JList list,
                                           Object value,
                                           int index,
                                           boolean isSelected,
                                           boolean cellHasFocus) {
           
            // Assumes every value is a BatteryInfo that carries location and tray info.
            String text = ((BatteryInfo)value).getLocationInfo().getTrayInfo().getTypeString () + 
                        ", " + ((BatteryInfo)value).getLocationString ();
            this.setText(text);
            
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            return this;
        }
    }
    
}
