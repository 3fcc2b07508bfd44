/*
 * Lets the user set the tray alarms of one storage array to always sound or never sound, either
 * for every manageable tray at once or for one chosen tray, and lets the user silence alarms that
 * are sounding now. The constructor builds the Swing layout, reads the current alarm states from
 * the facade to choose the starting radio buttons and remember them as the "original" selections,
 * and then refreshes the sounding-alarm list and which controls are enabled. Radio-button changes
 * are checked against those originals to decide whether commit is allowed. Dialog buttons go to
 * commitPerformed, sometimes after a warning message, and performCommitAction writes status codes
 * 1 or 2 through the facade. Silencing writes code 3 in a background task and then shows a panel
 * that lists the silenced alarms. The dialog registers as a storage array listener in the
 * constructor and unregisters in panelClosed.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.AlarmInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.RecoveryGuruProvider;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.MessagePanelWithMixedContents;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <code>ManageTrayAlarmDialog</code> allows the user to disable an enabled alarms and
 * to silence an alarm that is sounding.  Both of these actions depends on if the selected
 * tray has an alarm and if it is enabled or not.
 */
public class ManageTrayAlarmDialog extends DialogPanel
                          implements ActionListener,
                                     ListSelectionListener,
                                     DialogPanelListener,
                                     StorageArrayListener
{
    /**
     * This defines the maximum size of the content panel.
     * If set to unlimited size, the content panel is centered
     * within the dialog panel in the actual pop up
     */
    private static final Dimension MAX_SIZE = new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);

    /**
     * Preferred pixel size of the scroll pane that holds the sounding-alarms list.
     */
    private static final int WIDTH = 250;
    private static final int HEIGHT = 50;
    /**
     * Visible row count used for both the sounding-alarms list and the silenced-alarms list.
     */
    private static final int ROWS = 3;
    /**
     * Width in pixels of the strut between the "Select Tray" label and the tray combo box.
     */
    private static final int HORIZONTAL_SPACING = 40;

    /**
     * Single source of array state (alarm infos, sounding flag), target of every setAlarm call,
     * and event source for notify.
     */
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;

    /* Used for retrieving the disabled alarm information */
    private TrayInfo[] m_Trays;
    /**
     * Display strings for the combo box, built in the same order as m_Trays, so a combo index is
     * also an index into m_Trays.
     */
    private String[] m_TraysWithMangagedAlarms;

    /* All the buttons for this dialog */
    private JComboBox m_TraySelectionComboBox;
    /**
     * Enabled only while at least one row of the sounding list is selected, and whenever no alarm
     * is sounding it is disabled by enableDisableLogic.
     */
    private JButton m_SilenceAlarmButton;
    private JRadioButton m_AllTraysAlwaysAlarmButton;
    private JRadioButton m_AllTraysNeverAlarmButton;
    private JRadioButton m_IndividualTraysButton;
    private JRadioButton m_IndividualAlwaysButton;
    private JRadioButton m_IndividualNeverButton;

    /**
     * Holds the three top-level choices (all always, all never, individual), so at most one of
     * them is selected.
     */
    private ButtonGroup m_TraySelectionButtonGroup;
    /**
     * Holds the per-tray always/never pair, which is kept apart from the top-level group so both
     * groups can show a selection at once.
     */
    private ButtonGroup m_IndividualButtonGroup;

    /**
     * Holds AlarmInfo objects, not strings; TrayInfoStringCellRenderer turns each one into its
     * tray's type string.
     */
    private DefaultListModel m_ListModel = new DefaultListModel();
    private JList m_ListBoxForSoundingAlarms = new JList(m_ListModel);

    /* Labels used for this dialog */
    private JLabel m_TrayListLabel;  // "Select Tray"
    private JLabel m_AlarmSettingLabel = new JLabel();  // title for flash/ disable alarms
    private JLabel m_SilenceAlarmsLabel = new JLabel(); // "Alarms are sounding"
    private JLabel m_AlarmStatusLabel = new WorkaroundJLabel(); // alarm sounding icon

    /**
     * Bottom section that holds the sounding-alarm label, the icon, the list and the silence
     * button.
     */
    private JPanel m_BottomPanel = new JPanel(new GridBagLayout());

    /**
     * Used only by the Recovery Guru button of the silenced-alarms panel.
     */
    private RecoveryGuruProvider m_RecoveryGuruProvider;

    /**
     * NEWLINE and TRAY_LABEL build the newline-separated "Tray <id>" list shown in the never-alarm
     * warning.
     */
    private final static String NEWLINE = System.getProperty("line.separator");
    private final static String TRAY_LABEL = new String("Tray ");
    /**
     * Copy of the current list selection, rebuilt on every selection event; silenceAlarms turns it
     * into an array.
     */
    private ArrayList m_AlarmsToBeSilenced = new ArrayList();

    private ContentPanel m_ContentPanel = new ContentPanel(false);

    /* Used for the informative dialog that is displayed when an alarm is silenced */
    private SilenceAlarmsMessagePanel m_SilenceAlarmsMessagePanel;

    /**
     * Top-level and per-tray buttons that match the array's state as last read or applied;
     * isDataValid compares against these.
     */
    private JRadioButton m_OriginalSelectedAllAlarmsButton;
    private JRadioButton m_OriginalSelectedIndividualTraysButton;
    
    /**
     * Constructs an instance of this dialog.  Sets the title to "Manage Controller Tray Alarms",
     * initializes and constructs all UI components and registers the appropriate listeners.
     * @param parent The parent window for this dialog.
     * @param recovery_guru_provider an instance of <code>RecoveryGuruProvider</code>
     * @param facade an instance of <code>StorageArrayFacade</code> which represents
     * one storage array.
     * @param helpBroker the help broker for the tray alarm dialog
     */
    public ManageTrayAlarmDialog(Window parent,
                                 RecoveryGuruProvider recovery_guru_provider,
                                 StorageArrayFacade facade,
                                 HelpBroker helpBroker)
    {
        // Constructor order matters: components must exist before retrieveEnabledAlarms selects
        // buttons and reads the combo index, and the originals it sets must exist before any
        // isDataValid call.
        super(0, false);

        m_Facade = facade;
        m_RecoveryGuruProvider = recovery_guru_provider;
        m_HelpBroker = helpBroker;

        // Help key for this dialog's content, and the maximum size lets the content fill the
        // dialog.
        m_ContentPanel.setHelpString("manage_controller_tray_alarm");
        m_ContentPanel.setMaximumSize(MAX_SIZE);
        setContentPanel(m_ContentPanel);

        initializeGUIComponents();
        retrieveEnabledAlarms();
        // Runs after the starting selections are set, because it reads which top-level button is
        // selected.
        enableDisableLogic();

        // Balanced by removeStorageArrayListener in panelClosed.
        m_Facade.addStorageArrayListener(this);

    }
    
    /**
     * Implementation of the <code>actionPerformed</code> method in the
     * <code>ActionListener</code> interface.  Changes selections on alarm panel.
     * @param event an object represents an ActionEvent
     */
    public void actionPerformed(final ActionEvent event)
    {
        // Dispatches by source: radio buttons recompute validity and control states, the combo
        // loads the chosen tray's state, the silence button starts silencing, and any other source
        // is treated as a dialog button.
        Object source = event.getSource();

        if (source == m_AllTraysAlwaysAlarmButton ||
            source == m_AllTraysNeverAlarmButton  ||
            source == m_IndividualTraysButton     ||
            source == m_IndividualAlwaysButton    ||
            source == m_IndividualNeverButton)
        {
            validityChanged(isDataValid());
            enableDisableLogic();
        }
        else if (source == m_TraySelectionComboBox)
        {
            // Choosing another tray resets the per-tray buttons to that tray's current state and
            // rechecks validity.
            retrieveTrayAlarmStatus();
        }
        else if (source == m_SilenceAlarmButton)
        {
            silenceAlarms();
        }
        else
        {
            // A confirmation step is added only when SamUtilities.isMustangInterposerPresent is
            // true for the facade bundle's interposer, and otherwise the event is committed at
            // once.
            if (SamUtilities.isMustangInterposerPresent(
                m_Facade.getBundle().getInterposer()))
            {
                // The anonymous listeners below call commitPerformed with this event once the
                // message closes.
                final ActionEvent actionEvent = event;
                // The action command is compared by reference with APPLY_LABEL and OK_LABEL, so it
                // must be the same String object as one of those label constants.
                if ((m_IndividualAlwaysButton.isSelected() ||
                    m_AllTraysAlwaysAlarmButton.isSelected()) &&
                    (event.getActionCommand() == APPLY_LABEL ||
                    event.getActionCommand() == OK_LABEL) &&
                    getIsOkCommitAllowed())
                {
                    // For an "always" choice an OK/Cancel warning is shown, only an OK response
                    // commits, and Cancel leaves the settings uncommitted.
                    final MessagePanel message = new MessagePanel(
                        Resource.getString("MANAGE_TRAY_ALARM_TITLE"),
                        Resource.getString("MANAGE_TRAY_ALARM_WARNING_TEXT"),
                        2,
                        DialogPanel.ButtonOption.OK_CANCEL);
                    message.showDialog(getParentWindow(), true);
                    message.addDialogPanelListener(
                        new DialogPanelListener() {
                            public void panelClosed(DialogPanelEvent evt) {
                                if (((MessagePanel)evt.getSource()).getResponse()
                                    ==MessagePanel.OK_LABEL)
                                {
                                    commitPerformed(actionEvent);
                                }
                            }
                        }
                    );
                }
                else if ((m_IndividualNeverButton.isSelected()    ||
                    m_AllTraysNeverAlarmButton.isSelected()) &&
                    (event.getActionCommand() == APPLY_LABEL ||
                    event.getActionCommand() == OK_LABEL) &&
                    getIsOkCommitAllowed())
                {
                    // For a "never" choice the warning names what will be affected: the selected
                    // tray if the per-tray buttons are enabled, otherwise every manageable tray.
                    // For example, manageable trays with ids 0 and 1 give "Tray 0", newline, "Tray
                    // 1", newline.
                    final StringBuffer list = new StringBuffer() ;
                    Object[] aGutsPassDown = new Object[1];
                    // isEnabled is tested rather than isSelected, because enableDisableLogic
                    // enables the per-tray buttons only in individual mode while no alarm sounds.
                    if (m_IndividualNeverButton.isEnabled())
                    {
                        aGutsPassDown[0] =
                            m_TraySelectionComboBox.getSelectedItem();
                    }
                    else if (m_AllTraysNeverAlarmButton.isEnabled())
                    {
                        AlarmInfo[] alarms =
                            m_Facade.getStorageArrayInfo().getAlarmInfos();
                        for (int i=0;i<alarms.length;i++)
                        {
                            if (alarms[i].getIsManageable())
                            {
                                list.append(TRAY_LABEL);
                                list.append(alarms[i].getLocationInfo().getTrayInfo().getTrayId());
                                list.append(NEWLINE);
                            }
                        }
                        aGutsPassDown[0] = new String(list.toString());

                    }

                    // This message offers only OK, and the commit runs when the response is OK.
                    final MessagePanel message = new MessagePanel(
                        Resource.getString("MANAGE_TRAY_ALARM_TITLE"),
                        MessageFormat.format(
                        Resource.getString("MANAGE_TRAY_ALARM_SILENCE_WARNING_TEXT"),
                        aGutsPassDown),
                        2,
                        DialogPanel.ButtonOption.OK);
                    message.showDialog(getParentWindow(), true);
                    message.addDialogPanelListener(
                        new DialogPanelListener() {
                            public void panelClosed(DialogPanelEvent evt) {
                                if (((MessagePanel)evt.getSource()).getResponse()
                                    ==MessagePanel.OK_LABEL)
                                {
                                    commitPerformed(actionEvent);
                                }
                            }
                        }
                    );
                }
                else
                {
                    // Pass it upstream for closing the dialog
                    commitPerformed(event);
                }
            }
            else
            {
                // With no interposer check there is no warning, and every dialog button goes
                // straight to commit handling.
                commitPerformed(event);
            }
        }
    }

    /**
     * Called to process the commit button.  Passes the event on to the dialog panel
     * and, if the apply button was pressed, remembers the current selections as the
     * original ones.
     * @param event an object represents an ActionEvent
     */
    public void commitPerformed(ActionEvent event)
    {
        // DialogPanel processes the dialog button first, and then the originals are updated.
        super.actionPerformed(event);

        // After Apply the current selections become the originals, so isDataValid treats the
        // just-written state as unchanged. This uses the same reference comparison of the command
        // as actionPerformed.
        if (event.getActionCommand() == APPLY_LABEL)
        {
            // The per-tray original is the always button if it is selected, and the never button
            // in every other case.
            m_OriginalSelectedIndividualTraysButton =
                m_IndividualAlwaysButton.isSelected() ?
                m_IndividualAlwaysButton :
                m_IndividualNeverButton;

            // The top-level original becomes the always or never button only, following the same
            // rule.
            m_OriginalSelectedAllAlarmsButton =
                m_AllTraysAlwaysAlarmButton.isSelected() ?
                m_AllTraysAlwaysAlarmButton :
                m_AllTraysNeverAlarmButton;
        }
    }

    /**
     * Implements the valueChanged method of the ListSelectionListener interface
     * This contains the logic for the <i>Silence Alarms</i> button.
     * This program makes sure that at least 1 alarm is selected from the JList
     * and then enables the <i>Silence Alarms</i> button.
     */
    public void valueChanged(ListSelectionEvent lse)
    {
        // The list is emptied on every event but refilled only once the selection has settled, so
        // while a drag is in progress it stays empty.
        m_AlarmsToBeSilenced.clear();

        if (lse.getValueIsAdjusting())
        {
            return;
        }

        // Example: selecting two rows stores both AlarmInfo values and enables the silence button,
        // and clearing the selection disables it.
        Object[] itemsToBeSet = m_ListBoxForSoundingAlarms.getSelectedValues();
        if (itemsToBeSet.length != 0)
        {
            for (int i=0; i<itemsToBeSet.length; i++)
            {
                m_AlarmsToBeSilenced.add(itemsToBeSet[i]);
            }
            m_SilenceAlarmButton.setEnabled(true);
        }
        else
        {
            m_SilenceAlarmButton.setEnabled(false);
        }
    }

    public void silenceAlarms()
    {

        // A fixed array is taken so the background task works on the set chosen at click time,
        // even if the selection changes later.
        final AlarmInfo[] alarms =
            new AlarmInfo[m_AlarmsToBeSilenced.size()];

        m_AlarmsToBeSilenced.toArray(alarms);

        new BackgroundTaskAdapter(getOwner())
        {
            public void performOp() throws ManagementOperationFailedException
            {
                // Each selected alarm is set to code 3 in list order. An exception from setAlarm
                // ends the loop, so alarms after it are not silenced.
                for (int i=0; i<alarms.length; i++)
                {
                    m_Facade.setAlarm(alarms[i].getAlarmRef(), 3);
                }
            }

            // The silenced-alarms panel appears only through this callback.
            public void success()
            {
                showAlarmSilencedMsgBox(alarms);
            }

            // A cancelled password prompt leaves the dialog as it is, with no message.
            public void passwordCancel()
            {
                // do nothing
            }

        }.start();
    }

    public void showAlarmSilencedMsgBox(AlarmInfo[] alarms)
    {

        // Kept in a field so the panel's Recovery Guru button can close it.
        m_SilenceAlarmsMessagePanel =
            new SilenceAlarmsMessagePanel(alarms);

        m_SilenceAlarmsMessagePanel.addDialogPanelListener(
            new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent evt) {
                    // On the Close response the radio selections and the sounding list are re-read
                    // from the facade. The response is compared by reference with CLOSE_LABEL.
                    if (((MessagePanelWithMixedContents)evt.getSource()).getResponse()
                        == MessagePanelWithMixedContents.CLOSE_LABEL)
                    {
                        retrieveEnabledAlarms();
                        enableDisableLogic();
                    }
                }
            });

        m_SilenceAlarmsMessagePanel.showDialog(getOwner(), true);
    }

    /**
     * This is called when the dialog is closed.  This class is
     * removed as a StorageArrayListener.
     * @param event an instance of <code>DialogPanelEvent</code>
     */
    public void panelClosed(DialogPanelEvent event)
    {
        // Stops storage array notifications to this dialog, balancing the registration in the
        // constructor.
        m_Facade.removeStorageArrayListener(this);
    }

    /**
     * When commitPerformed is called for the ok button,
     * this routine will apply the values from the panel
     * to the alarms in the storage array.
     */
    public void performCommitAction() throws Exception
    {
        // Reads fresh alarm infos. The top-level choices touch only manageable alarms, writing
        // code 1 for always and 2 for never.
        AlarmInfo[] alarms =
            m_Facade.getStorageArrayInfo().getAlarmInfos();

        if (m_AllTraysAlwaysAlarmButton.isSelected())
        {
            for (int i=0; i<alarms.length; i++)
            {
                if (alarms[i].getIsManageable())
                        m_Facade.setAlarm(alarms[i].getAlarmRef(), 1);
            }
        }
        else if (m_AllTraysNeverAlarmButton.isSelected())
        {
            for (int i=0; i<alarms.length; i++)
            {
                if (alarms[i].getIsManageable())
                        m_Facade.setAlarm(alarms[i].getAlarmRef(), 2);
            }
        }
        else if (m_IndividualAlwaysButton.isSelected())
        {
            // The combo index selects the tray in m_Trays, since both have the same order, and its
            // AlarmInfo gives the reference that is set to 1.
            m_Facade.setAlarm(m_Facade.getStorageArrayInfo().getAlarmInfoForTray(
                                  m_Trays[m_TraySelectionComboBox.getSelectedIndex()]).getAlarmRef(),
                              1);
        }
        else
        {
            // Reached when neither all-trays button nor individual always is selected, so it
            // writes code 2 for the chosen tray.
            m_Facade.setAlarm(m_Facade.getStorageArrayInfo().getAlarmInfoForTray(
                                  m_Trays[m_TraySelectionComboBox.getSelectedIndex()]).getAlarmRef(),
                              2);
        }

        // Any setAlarm exception above propagates and skips this refresh, but a refresh failure is
        // only traced and does not fail the commit.
        try
        {
            m_Facade.refresh();
        }
        catch (Exception ex)
        {
            Trace.println(79, "ManageTrayAlarmDialog: Exception occurred on refresh.");
        }

        // Re-evaluates the controls against the refreshed state.
        enableDisableLogic();
    }


    /**
     * Updates the enabled state of the controls when the storage array changes.
     */
    public void notify(StorageArrayEvent event)
    {
        // Only event type 0 triggers an update, and every other type is ignored.
        switch(event.getEventType())
        {
            case 0:
                // Queued on the Swing event thread, so the component changes happen there whatever
                // thread sent the event.
                SwingUtilities.invokeLater(
                  new Runnable()
                  {
                      public void run()
                      {
                          enableDisableLogic();
                      }
                  });
                break;

            default:
            break;
        }
    }


    /**
     * Starts the dialog with the commit disabled.
     */
    protected void initialize()
    {
        // Commit starts disabled until isDataValid reports a change through validityChanged.
        validityChanged (false);
    }

    /**
     * A method called by the constructor to init and instantiate all the Swing 
     * components on the UI.
     * The following tasks are completed in this method:
     *      Instantiate all the Swing components
     *      Create some labels
     *      Set up ActionListener and ListSelectionListener
     *      Groups the radio buttons into two ButtonGroups
     */
    private void initializeGUIComponents()
    { 
        // Builds all the components, wires this dialog as their listener, and lays out the two
        // titled sections inside the content panel.
        JPanel traySelectionPanel = new JPanel(new GridBagLayout());
        setTitle(Resource.getString("MANAGE_TRAY_ALARM_TITLE"));
        if (m_HelpBroker != null) 
        {
            addHelpButton(m_HelpBroker);
        }

        m_AllTraysAlwaysAlarmButton = new JRadioButton(Resource.getString("ALWAYS_ALARM_BUTTON_ALL"));
        m_AllTraysAlwaysAlarmButton.setMnemonic(Resource.getChar("ALWAYS_ALARM_BUTTON_ALL_MNEMONIC"));
        m_AllTraysAlwaysAlarmButton.addActionListener(this);

        m_AllTraysNeverAlarmButton = new JRadioButton(Resource.getString("NEVER_ALARM_BUTTON_ALL"));
        m_AllTraysNeverAlarmButton.setMnemonic(Resource.getChar("NEVER_ALARM_BUTTON_ALL"));
        m_AllTraysNeverAlarmButton.addActionListener(this);

        m_IndividualTraysButton = new JRadioButton(Resource.getString("MANAGE_EACH_INDIVIDUAL_TRAY"));
        m_IndividualTraysButton.setMnemonic(Resource.getChar("MANAGE_EACH_INDIVIDUAL_TRAY"));
        m_IndividualTraysButton.addActionListener(this);

        // The top-level choices share one group, so picking one deselects the others.
        m_TraySelectionButtonGroup = new ButtonGroup();
        m_TraySelectionButtonGroup.add(m_AllTraysAlwaysAlarmButton);
        m_TraySelectionButtonGroup.add(m_AllTraysNeverAlarmButton);
        m_TraySelectionButtonGroup.add(m_IndividualTraysButton);

        m_IndividualAlwaysButton = new JRadioButton(Resource.getString("ALWAYS_ALARM_BUTTON_INDIVIDUAL"));
        m_IndividualAlwaysButton.setMnemonic(Resource.getChar("ALWAYS_ALARM_BUTTON_INDIVIDUAL_MNEMONIC"));

        m_IndividualNeverButton = new JRadioButton(Resource.getString("NEVER_ALARM_BUTTON_INDIVIDUAL"));
        m_IndividualNeverButton.setMnemonic(Resource.getChar("NEVER_ALARM_BUTTON_INDIVIDUAL_MNEMONIC"));

        m_IndividualAlwaysButton.addActionListener(this);
        m_IndividualNeverButton.addActionListener(this);

        m_IndividualButtonGroup = new ButtonGroup();
        m_IndividualButtonGroup.add(m_IndividualAlwaysButton);
        m_IndividualButtonGroup.add(m_IndividualNeverButton);

        // Combo entries come only from the trays of manageable alarms, kept in alarm order.
        ArrayList trayHolder = retrieveManageableTrays(m_Facade.getStorageArrayInfo());
        m_Trays = new TrayInfo[trayHolder.size()];
        trayHolder.toArray(m_Trays);

        // With no manageable alarms the combo is left empty, and the case is only traced.
        if (m_Trays.length == 0)
            Trace.println (79, "There are no manageable alarms");

        m_TraysWithMangagedAlarms = new String[m_Trays.length];
        for (int i=0; i<m_Trays.length; i++)
        {
            m_TraysWithMangagedAlarms[i] = m_Trays[i].getTypeString();
        }

        m_TraySelectionComboBox = new JComboBox(m_TraysWithMangagedAlarms);

        // Make the width wider than default so the text is not truncated
        m_TraySelectionComboBox.setMinimumSize(
                new Dimension((int)(1.3*m_TraySelectionComboBox.getPreferredSize().width),
                m_TraySelectionComboBox.getPreferredSize().height));
        m_TraySelectionComboBox.setPreferredSize(m_TraySelectionComboBox.getMinimumSize());

        // Stays disabled until enableDisableLogic finds individual mode with no alarm sounding.
        m_TraySelectionComboBox.setEnabled(false);
        m_TraySelectionComboBox.addActionListener(this);

        m_TrayListLabel = new JLabel (Resource.getString("SELECT_TRAY_LABEL"));
        // Ties the label to the combo, so the label's accessibility and mnemonic point at it.
        m_TrayListLabel.setLabelFor(m_TraySelectionComboBox);
        m_TrayListLabel.setEnabled(false);

        // Scroll pane makes the list of sounding alarms scrollable
        JScrollPane scrollPane = new JScrollPane(m_ListBoxForSoundingAlarms,
                                                 JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                                 JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Each scroll-arrow click moves 3 pixels.
        scrollPane.getVerticalScrollBar().setUnitIncrement(3);
        scrollPane.setPreferredSize(new Dimension(WIDTH, HEIGHT));
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);

        m_ListBoxForSoundingAlarms.setVisibleRowCount(ROWS);
        // Several sounding alarms can be selected and silenced together.
        m_ListBoxForSoundingAlarms.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_ListBoxForSoundingAlarms.setCellRenderer(new TrayInfoStringCellRenderer());
        m_ListBoxForSoundingAlarms.getSelectionModel().addListSelectionListener(this);

        m_SilenceAlarmButton = new JButton(Resource.getString("SILENCE_ALARM_BUTTON"));
        m_SilenceAlarmButton.addActionListener(this);
        m_SilenceAlarmButton.setEnabled(false);

        // The title label and the three top-level buttons are stacked in column 0 at full width
        // with 12 px side insets; RELATIVE places each one under the previous one.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 12, 0, 12);

        m_AlarmSettingLabel.setText(Resource.getString("MANAGE_TRAY_ALARM_DESCRIPTION"));
        traySelectionPanel.add(m_AlarmSettingLabel, gbc);
        gbc.gridy = GridBagConstraints.RELATIVE;
        traySelectionPanel.add(m_AllTraysAlwaysAlarmButton, gbc);
        gbc.gridy = GridBagConstraints.RELATIVE;
        traySelectionPanel.add(m_AllTraysNeverAlarmButton, gbc);
        gbc.gridy = GridBagConstraints.RELATIVE;
        traySelectionPanel.add(m_IndividualTraysButton, gbc);
        // The tray row and the per-tray buttons are indented 48 px, not stretched, and anchored
        // left, so they read as options under "individual".
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 48, 0, 12);

        JPanel trayHB = new JPanel();
        trayHB.setLayout(new BoxLayout(trayHB, BoxLayout.X_AXIS));
        trayHB.add(m_TrayListLabel);
        trayHB.add(Box.createHorizontalStrut(HORIZONTAL_SPACING));
        trayHB.add(m_TraySelectionComboBox);

        traySelectionPanel.add(trayHB, gbc);
        gbc.gridy = GridBagConstraints.RELATIVE;
        traySelectionPanel.add(m_IndividualAlwaysButton, gbc);
        gbc.gridy = GridBagConstraints.RELATIVE;
        traySelectionPanel.add(m_IndividualNeverButton, gbc);

        traySelectionPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("TRAY_ALARM_SETTINGS_TITLE")));

        m_SilenceAlarmsLabel.setText(Resource.getString("ALARM_SOUNDING_TEXT"));
        m_AlarmStatusLabel.setIcon(Resource.getIcon("ICON_ALARM_SOUNDING"));

        //Silence Alarm Panel
        GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2.gridx = 0;
        gbc2.gridy = 0;
        gbc2.weightx = 1;
        gbc2.fill = GridBagConstraints.BOTH;
        gbc2.insets = new Insets(0, 12, 12, 12);

        JPanel soundingAlarmsLabelHB = new JPanel();
        soundingAlarmsLabelHB.setLayout(new BoxLayout(soundingAlarmsLabelHB, BoxLayout.X_AXIS));
        soundingAlarmsLabelHB.add(m_SilenceAlarmsLabel);
        soundingAlarmsLabelHB.add(Box.createHorizontalStrut(12));
        soundingAlarmsLabelHB.add(m_AlarmStatusLabel);
        m_BottomPanel.add(soundingAlarmsLabelHB, gbc2);
        
        gbc2.gridx = 0;
        gbc2.gridy = GridBagConstraints.RELATIVE;
        gbc2.weightx = 1;
        // weighty 1 makes the list row take the extra height of the bottom section.
        gbc2.weighty = 1;
        gbc2.insets = new Insets(0, 12, 12, 12);
        gbc2.anchor = GridBagConstraints.WEST;
        gbc2.fill = GridBagConstraints.BOTH;
        JPanel listBoxAndSilenceButtonHB = new JPanel();         
        listBoxAndSilenceButtonHB.setLayout(new BoxLayout(listBoxAndSilenceButtonHB, BoxLayout.X_AXIS));                                   
        listBoxAndSilenceButtonHB.add(scrollPane);
        listBoxAndSilenceButtonHB.add(Box.createHorizontalStrut(12));
        listBoxAndSilenceButtonHB.add(m_SilenceAlarmButton);
        m_BottomPanel.add(listBoxAndSilenceButtonHB, gbc2);

        m_BottomPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("ALARM_SOUNDING_TITLE")));

        // In the content panel the settings section keeps its height (weighty 0) and the sounding
        // section absorbs extra height (weighty 1).
        m_ContentPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc3 = new GridBagConstraints();
        gbc3.gridx = 0;
        gbc3.gridy = 0;
        gbc3.weightx = 1;
        gbc3.weighty = 0;
        gbc3.insets = new Insets(0, 0, 12, 0);
        gbc3.fill = GridBagConstraints.BOTH;
        m_ContentPanel.add(traySelectionPanel, gbc3);

        gbc3.gridx = 0;
        gbc3.gridy = GridBagConstraints.RELATIVE;
        gbc3.weightx = 1;
        gbc3.weighty = 1;
        gbc3.fill = GridBagConstraints.BOTH;
        gbc3.insets = new Insets(0, 0, 0, 0);

        m_ContentPanel.add(m_BottomPanel, gbc3);


    }

    /**
     * Determines if the data set is valid.
     *
     * @return boolean   true if valid; false otherwise.
     */
    private boolean isDataValid()
    {
        // Returns true only when the selections differ from the originals. Both originals must be
        // non-null, which retrieveEnabledAlarms, retrieveTrayAlarmStatus or commitPerformed
        // ensure. If the user left the original top-level choice, the result is true unless they
        // moved to individual mode with the same per-tray value.
        if(!m_OriginalSelectedAllAlarmsButton.isSelected())
        {
            if(m_IndividualTraysButton.isSelected() &&
                m_OriginalSelectedIndividualTraysButton.isSelected())
            {
                return false;
            }

            return true;
        }
        else
        {
            // The original top-level choice is still selected. Only an original of individual mode
            // can be valid, and then only if the per-tray choice has flipped. Example: original
            // individual/always, user selects never, result true.
            if(m_OriginalSelectedAllAlarmsButton != m_IndividualTraysButton)
            {
                return false;
            }
            else if(m_OriginalSelectedIndividualTraysButton.isSelected())
            {
                return false;
            }
            return true;
        }
    }


    /**
     * Refreshes the sounding alarms list and enables or disables the
     * controls depending on whether an alarm is sounding.
     */
    private void enableDisableLogic()
    {
        // The sounding list is refilled first. While an alarm sounds, the icon is shown and every
        // setting control is disabled; the silence button is left to follow the list selection.
        retrieveSoundingAlarms(m_Facade.getStorageArrayInfo());
        if(m_Facade.getStorageArrayInfo().isAlarmSounding())
        {
            m_AlarmStatusLabel.setVisible(true);
            m_AllTraysAlwaysAlarmButton.setEnabled(false);
            m_AllTraysNeverAlarmButton.setEnabled(false);
            m_TrayListLabel.setEnabled(false);
            m_TraySelectionComboBox.setEnabled(false);
            m_IndividualTraysButton.setEnabled(false);
            m_IndividualAlwaysButton.setEnabled(false);
            m_IndividualNeverButton.setEnabled(false);
        }
        else
        {
            // With no alarm sounding, individual mode enables the tray controls. Otherwise the
            // per-tray pair is made to match the top-level choice (always with always, anything
            // else with never) and is disabled.
            if(m_IndividualTraysButton.isSelected())
            {
                m_TrayListLabel.setEnabled(true);
                m_TraySelectionComboBox.setEnabled(true);
                m_IndividualAlwaysButton.setEnabled(true);
                m_IndividualNeverButton.setEnabled(true);
            }
            else
            {
                if(m_AllTraysAlwaysAlarmButton.isSelected())
                {
                    m_AllTraysAlwaysAlarmButton.setSelected(true);
                    m_IndividualAlwaysButton.setSelected(true);
                }
                else
                {
                    m_AllTraysNeverAlarmButton.setSelected(true);
                    m_IndividualNeverButton.setSelected(true);
                }

                m_TrayListLabel.setEnabled(false);
                m_TraySelectionComboBox.setEnabled(false);
                m_IndividualAlwaysButton.setEnabled(false);
                m_IndividualNeverButton.setEnabled(false);
            }

            // With no alarm sounding, the top-level choices are always re-enabled, the icon is
            // hidden and silencing is disabled.
            m_IndividualTraysButton.setEnabled(true);
            m_AllTraysAlwaysAlarmButton.setEnabled(true);
            m_AllTraysNeverAlarmButton.setEnabled(true);
            m_AlarmStatusLabel.setVisible(false);
            m_SilenceAlarmButton.setEnabled(false);
        }
    }


    /** Set the alarms that are sounding on the device
     */
    private void retrieveSoundingAlarms(StorageArrayInfo storageArray)
    {
        // Puts into the list every alarm whose status value is 3, in array order, after clearing
        // the previous contents.
        AlarmInfo[] alarmInfos = storageArray.getAlarmInfos();

        m_ListModel.clear();
        for (int i=0; i<alarmInfos.length; i++)
        {
            if (alarmInfos[i].getStatus().getValue()==3)
            {
                m_ListModel.addElement(alarmInfos[i]);
            }
        }
    }

    private ArrayList retrieveManageableTrays(StorageArrayInfo storageArray)
    {
        // Returns the TrayInfo of each manageable alarm in order, and an empty list when none are
        // manageable.
        AlarmInfo[] alarms = storageArray.getAlarmInfos();
        ArrayList trays = new ArrayList();

        for (int i=0; i<alarms.length; i++)
        {
            if (alarms[i].getIsManageable())
                trays.add(alarms[i].getLocationInfo().getTrayInfo());
        }        

        return trays;
    }

    /**
     * Selects the radio buttons that match the current enabled state
     * of the alarms and remembers them as the original selections.
     */
    private void retrieveEnabledAlarms()
    {
        // Counts all alarms, manageable or not, whose status string equals the localized "ENABLED"
        // resource text.
        int enabledAlarms = 0;

        AlarmInfo[] alarms = m_Facade.getStorageArrayInfo().getAlarmInfos();

        for (int i=0; i<alarms.length; i++)
        {
            if (alarms[i].getAlarmStatus().
                equals(Resource.getString("ENABLED")))
                enabledAlarms++;
        }

        // None enabled selects never at both levels, and this case is also taken when the array
        // reports no alarms at all. Example: 3 alarms with 3 enabled selects always, and with 1
        // enabled it selects individual mode.
        if (enabledAlarms == 0)
        {
            m_AllTraysNeverAlarmButton.setSelected(true);
            m_IndividualNeverButton.setSelected(true);

            m_OriginalSelectedAllAlarmsButton = m_AllTraysNeverAlarmButton;
            m_OriginalSelectedIndividualTraysButton = m_IndividualNeverButton;
        }
        else if (enabledAlarms == alarms.length)
        {
            m_AllTraysAlwaysAlarmButton.setSelected(true);
            m_IndividualAlwaysButton.setSelected(true);

            m_OriginalSelectedAllAlarmsButton = m_AllTraysAlwaysAlarmButton;
            m_OriginalSelectedIndividualTraysButton = m_IndividualAlwaysButton;
        }
        else
        {
            // In a mixed state individual mode is chosen, and the per-tray buttons come from the
            // tray shown in the combo.
            m_IndividualTraysButton.setSelected(true);

            m_OriginalSelectedAllAlarmsButton = m_IndividualTraysButton;

            retrieveTrayAlarmStatus();
        }
    }

     /**
     * Retrieves the alarm status of the selected tray and determines which
     * radio button needs to be set in the *ALWAYS* or *NEVER* options.  The
     * selected button is remembered as the original selection.
     */
     private void retrieveTrayAlarmStatus()
     {

        // Uses the tray at the combo index in m_Trays. Status value 1 selects always and any other
        // value selects never, and that button becomes the per-tray original.
        if ((m_Facade.getStorageArrayInfo().getAlarmInfoForTray(
            m_Trays[m_TraySelectionComboBox.getSelectedIndex()])).getStatus().getValue() == 1)
        {
            m_IndividualAlwaysButton.setSelected(true);
            m_IndividualNeverButton.setSelected(false);
            m_OriginalSelectedIndividualTraysButton = m_IndividualAlwaysButton;
        }
        else
        {
            m_IndividualAlwaysButton.setSelected(false);
            m_IndividualNeverButton.setSelected(true);
            m_OriginalSelectedIndividualTraysButton = m_IndividualNeverButton;
        }

        // Validity is rechecked, since the original just changed.
        validityChanged(isDataValid());

     }

     /**
      * Message panel shown after silencing that lists the silenced alarms between two texts and
      * offers a Recovery Guru button.
      */
     private class SilenceAlarmsMessagePanel extends MessagePanelWithMixedContents {

        private JButton mi_RecoveryButton;
        private JScrollPane mi_scrollPane;
        private DefaultListModel mi_listModel = new DefaultListModel();
        private JList mi_listBoxForSilencedAlarms = new JList(mi_listModel);

        public SilenceAlarmsMessagePanel(final AlarmInfo[] trays) {

            super(Resource.getString("ALARM_SILENCED_DIALOG_TITLE"),
                  "",
                  3,
                  1,
                  true);

            // The extra button closes the panel through the outer field, then asks the provider to
            // load the recovery guru with true.
            mi_RecoveryButton = new JButton(Resource.getString("BUTTON_REC_GURU"));
            addButton(mi_RecoveryButton);
            mi_RecoveryButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            m_SilenceAlarmsMessagePanel.close();
                            m_RecoveryGuruProvider.loadRecGuru(true);
                        }
			   });

            // Rows are AlarmInfo objects, rendered by the same tray-type renderer as the sounding
            // list.
            for (int i=0; i<trays.length; i++) {
                mi_listModel.addElement(trays[i]);
            }

            mi_listBoxForSilencedAlarms.setCellRenderer(new TrayInfoStringCellRenderer());
            mi_listBoxForSilencedAlarms.setVisibleRowCount(ROWS);

            mi_scrollPane = new JScrollPane(mi_listBoxForSilencedAlarms,
                                            JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            mi_scrollPane.getVerticalScrollBar().setUnitIncrement(3);
            mi_scrollPane.setOpaque(false);
            mi_scrollPane.getViewport().setOpaque(false);

            // The order of these calls sets the layout: label text, then the list, then the
            // closing text.
            addMessage(Resource.getString("ALARM_SILENCED_LISTBOX_LABEL"));
            addMessageComponent(mi_scrollPane);
            addMessage(Resource.getString("ALARM_SILENCED_DIALOG_TEXT"));
        }

     }

     /**
      * Shows each list value as its tray's type string, so every value must be an AlarmInfo or the
      * cast fails.
      */
     private class TrayInfoStringCellRenderer extends JLabel
                                    implements ListCellRenderer {

        private Border m_noFocusBorder;

        public TrayInfoStringCellRenderer() {
            // A one-pixel empty border keeps cells the same size whether or not they are selected.
            m_noFocusBorder = new EmptyBorder(1, 1, 1, 1);
            // Opaque, so the background colours set below are actually painted.
            setOpaque(true);
            setBorder(m_noFocusBorder);
        }

        /**
         * This method finds the text corresponding
         * to the selected value and returns the label, set up
         * to display the text.
         */
        public Component getListCellRendererComponent(
                                            JList list,
                                            Object value,            // value to display
                                            int index,               // cell index
                                            boolean isSelected,      // is the cell selected
                                            boolean cellHasFocus)    // the list and the cell have the focus
        {

            AlarmInfo alarm = (AlarmInfo)value;
            setText(alarm.getLocationInfo().getTrayInfo().getTypeString());

            // Uses the list's selection colours for selected rows and its normal colours
            // otherwise, and returns the same label for every cell.
            setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
            setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());

            return this;
        }

    }

}
