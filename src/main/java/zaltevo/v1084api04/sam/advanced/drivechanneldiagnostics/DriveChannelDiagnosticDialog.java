/*
 * Builds and runs a drive-channel diagnostic dialog: the user picks a controller, then one of its
 * channels, moves devices on that channel from an available table into an include table, chooses a
 * timeout in minutes and starts a write/read/verify test. Choosing a controller fills the channel
 * list, and choosing a channel fills the available table from the array snapshot taken in the
 * constructor. Run calls constructDescriptor to capture the choices into fields, opens a status
 * dialog and starts its timer; each tick advances the progress clock and, when no request is
 * outstanding, starts a background results task. The flag m_getChannelDiagnosticResultsBoolean is
 * shared by the start task and the polling task so that only one runs at a time.
 * populateChannelDropdown must run before populateAvailableDevicesList, because the latter reads
 * the port array that the former loads and sorts.
 */
package zaltevo.v1084api04.sam.advanced.drivechanneldiagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ChannelDiagnosticDeviceInterface;
import zaltevo.v1084api04.sam.jal.ChannelPortInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.SortEnabledTableModel;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.symbol.ChannelDiagDataPatternType;
import zaltevo.v1084api04.symbol.ChannelDiagDataPatternTypeData;
import zaltevo.v1084api04.symbol.ChannelDiagDevice;
import zaltevo.v1084api04.symbol.ChannelDiagDeviceType;
import zaltevo.v1084api04.symbol.ChannelDiagResultsReturned;
import zaltevo.v1084api04.symbol.ChannelDiagType;
import zaltevo.v1084api04.symbol.ChannelDiagTypeParams;
import zaltevo.v1084api04.symbol.ChannelDiagWrRdVfyParams;
import zaltevo.v1084api04.symbol.DriveChannel;
import zaltevo.v1084api04.symbol.FibreDriveAddress;
import zaltevo.v1084api04.symbol.SasDrivePortAddress;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts as both the selection listener for the two tables and the single action listener for every
 * button, both combo boxes and the status timer; actionPerformed tells these apart by comparing
 * the event source with each field.
 */
public class DriveChannelDiagnosticDialog
    extends DialogPanel
    implements ListSelectionListener, ActionListener
{
    // in order to correctly name the columns of the table ( or else the name will show up as blank)
    // the table models take in just an array of blank Strings, with getColumnAt(o,i)
    // supplying the "real" device name.
    private final static String[] AVAILABLE_DEVICES = {""};
    /**
     * Used to turn the timeout into a per-tick progress step: with a 5 minute timeout the step is
     * 100 / (5 * 60) ≈ 0.333, so the clock reaches 100 after 300 ticks.
     */
    private final static double ONE_HUNDRED_PERCENT = 100.0;

    /**
     * Kept so the child dialogs can ask it for array data, and handed on to the results dialog.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Snapshot taken once in the constructor; every later controller, channel port, drive and ESM
     * lookup reads this object, not the facade.
     */
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Owner window handed to the settings and results dialogs and to each background task.
     */
    private Window m_Parent;

    private JPanel m_DevicesPanel;
    private JPanel m_SettingsPanel;

    /**
     * Holds the devices on the selected channel that are not yet chosen; a device is added here
     * only if neither model already contains it.
     */
    private DriveChannelDiagnosticDialogTableModel m_AvailableDevicesTableModel;
    /**
     * Holds the chosen devices; constructDescriptor turns each of its rows into one entry of
     * m_InterfaceDevices, in row order.
     */
    private DriveChannelDiagnosticDialogTableModel m_DevicesToIncludeTableModel;

    private SortEnabledJTable m_AvailableTable;
    private SortEnabledJTable m_DevicesToIncludeTable;

    /**
     * Item 0 is the placeholder String from resources; items 1..n are the ControllerInfo objects
     * of m_Controllers, in the same order.
     */
    private JComboBox m_ControllerComboBox;
    /**
     * Holds ChannelPortInfo items for the selected controller, one per distinct channel number, in
     * ascending channel order.
     */
    private JComboBox m_ChannelComboBox;
    /**
     * Holds the Strings "1" to "15", read as minutes by constructDescriptor and
     * performChannelDiagnostics.
     */
    private JComboBox m_TimoutComboBox;

    private JButton m_DevicesToIncludeSelectAllButton;
    private JButton m_AvailableSelectAllButton;
    private JButton m_AddButton;
    private JButton m_RemoveButton;
    private JButton m_CancelButton;
    private JButton m_DiagnosticSettingsButton;
    private JButton m_RunButton;
    private JButton m_HelpButton;

    private HelpBroker m_HelpBroker;
    /**
     * Created on first use and then reused, so edited values persist between openings; it is set
     * back to null when the dialog closes with the cancel answer, and a null value makes
     * constructDescriptor fall back to the defaults.
     */
    private DriveChannelDiagnosticSettingsDialog m_SettingsDialog;
    /**
     * A new one is made for each run; DCDWindowAdapter sets it to null when it closes, and
     * GUIUpdater checks for that.
     */
    private DriveChannelDiagnosticStatusDialog m_StatusDialog;
    /**
     * Obtained from the status dialog; each of its ticks reaches actionPerformed and from there
     * updatingProgress.
     */
    private Timer m_Timer;
    /**
     * Progress percentage accumulated across ticks; it is reset to 0.0 only when the status dialog
     * reports that it has closed.
     */
    private double m_Clock;
    /**
     * Percentage added to m_Clock on every tick, computed in performChannelDiagnostics from the
     * chosen timeout.
     */
    private double m_ClockInterval;

    /**
     * Loaded by populateControllerDropdown; the combo-box selection is matched against these
     * entries by reference (==), not by equals.
     */
    private ControllerInfo[] m_Controllers;

    /**
     * Set in constructDescriptor to the selected controller and passed to the results dialog; it
     * keeps its earlier value when no entry matches the selection.
     */
    private ControllerInfo m_Controller;
    /**
     * Every channel port of the array, sorted by channel number in populateChannelDropdown;
     * populateAvailableDevicesList scans the whole array, not just the ports of the selected
     * controller.
     */
    private ChannelPortInfo[] m_ChannelPorts;

    private ListSelectionModel m_AvailableListSelectionModel;
    private ListSelectionModel m_DevicesListSelectionModel;

    private DCDWindowAdapter m_DCDWindowAdapter;
    /**
     * Set by constructDescriptor: true only when the available table is empty and the include
     * table has at least one row.
     */
    private boolean m_DoTestAllDevices;

    /**
     * m_DriveChannel, m_TimeOutSeconds, m_Params and m_InterfaceDevices are rebuilt by
     * constructDescriptor on each run, so they describe the test that was most recently started.
     */
    private DriveChannel m_DriveChannel;
    private int m_TimeOutSeconds;
    private ChannelDiagTypeParams m_Params;
    private ChannelDiagnosticDeviceInterface[] m_InterfaceDevices;
    /**
     * Read by the polling task's success callback to choose between polling again, showing
     * results, or stopping.
     */
    private ChannelDiagResultsReturned m_Results;

    private DriveChannelDiagnosticResultsDialog m_ResultsDialog;
    /**
     * True while the start task or a results query is outstanding; updatingProgress starts a new
     * query only while it is false, so ticks never overlap queries.
     */
    private boolean m_getChannelDiagnosticResultsBoolean;



    /**
     * Lays out the header text in row 0, the devices panel in row 1 and the settings panel in row
     * 2 of the content panel, then adds the Run, Cancel and Help buttons. Listeners are registered
     * only after every component exists.
     */
    public DriveChannelDiagnosticDialog( Window parent, StorageArrayFacade facade,
                                         HelpBroker helpBroker, boolean showInstructionsSelected)
    {
        super(6, false);

        if ( Trace.isTracing(92))
        {
            Trace.println(92,"creating Drive Channel Diagnostic panel");
        }
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        // The facade is asked for the array info only here; later changes on the array are not
        // seen by this dialog.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_DCDWindowAdapter = new DCDWindowAdapter();
        m_getChannelDiagnosticResultsBoolean = false;

        ContentPanel localContentPanel = new ContentPanel(showInstructionsSelected);

        localContentPanel.setOpaque(false);
        localContentPanel.setLayout(new GridBagLayout());
        setTitle(Resource.getString ("DRIVE_CHANNEL_DIAGNOSTIC_DIALOG_TITLE"));

        m_DevicesPanel = new JPanel();
        m_DevicesPanel.setLayout(new GridBagLayout());

        localContentPanel.setPreferredSize(new Dimension (700, 500));
        localContentPanel.setMaximumSize(new Dimension(1000, 1000));

        m_DevicesPanel.setBorder(new TitledBorder(Resource.getString("DCD_DEVICES")));

        // Both models get the same one-element blank column array, so each table has exactly one
        // column, filled by getColumnAt with device names.
        m_AvailableDevicesTableModel = new DriveChannelDiagnosticDialogTableModel(AVAILABLE_DEVICES, m_StorageArrayInfo);
        m_AvailableTable = new SortEnabledJTable(m_AvailableDevicesTableModel);

        m_DevicesToIncludeTableModel = new DriveChannelDiagnosticDialogTableModel(AVAILABLE_DEVICES, m_StorageArrayInfo);
        m_DevicesToIncludeTable = new SortEnabledJTable(m_DevicesToIncludeTableModel);

        // Listening on the selection models, not the tables, is what lets valueChanged compare
        // e.getSource() with these two fields.
        m_AvailableListSelectionModel = m_AvailableTable.getSelectionModel();
        m_AvailableListSelectionModel.addListSelectionListener(this);

        m_DevicesListSelectionModel = m_DevicesToIncludeTable.getSelectionModel();
        m_DevicesListSelectionModel.addListSelectionListener(this);

        //drive channel diagnostic explanation
        TextAreaNoFocus driveChannelDiagnosticTextArea = new TextAreaNoFocus(Resource.getString("DRIVE_CHANNEL_DIAGNOSTIC_HEADER"));
        driveChannelDiagnosticTextArea.setOpaque(false);

        GridBagConstraints driveChannelDiagnosticGridBag = new GridBagConstraints();
        driveChannelDiagnosticGridBag.gridx = 0;
        driveChannelDiagnosticGridBag.gridy = 0;
        driveChannelDiagnosticGridBag.gridwidth = 3;
        driveChannelDiagnosticGridBag.fill = GridBagConstraints.HORIZONTAL;
        driveChannelDiagnosticGridBag.insets = new Insets(12, 12, 0, 12);
        localContentPanel.add(driveChannelDiagnosticTextArea,driveChannelDiagnosticGridBag);

        //devices
        //controller label
        JLabel controllerLabel = new JLabel(Resource.getString("DCD_CONTROLLER"));
        controllerLabel.setDisplayedMnemonic(Resource.getChar("DCD_CONTROLLER_MNEMONIC"));
        controllerLabel.setOpaque(false);

        GridBagConstraints controllerLabelGridBag = new GridBagConstraints();
        controllerLabelGridBag.gridx = 0;
        controllerLabelGridBag.gridy = 0;
        controllerLabelGridBag.insets = new Insets(12, 12, 0, 6);
        controllerLabelGridBag.anchor = GridBagConstraints.NORTHWEST;
        m_DevicesPanel.add(controllerLabel, controllerLabelGridBag);

        //controller combobox
        m_ControllerComboBox = new JComboBox();

        // Renders ControllerInfo items by slot name; the placeholder String at index 0 fails the
        // instanceof test and keeps the default text from super.
        m_ControllerComboBox.setRenderer(new DefaultListCellRenderer()
        {
            public Component getListCellRendererComponent(JList list,
                                                          Object value, int index, boolean isSelected,
                                                          boolean cellHasFocus)
            {
                super.getListCellRendererComponent(list, value, index,isSelected, cellHasFocus);

                if (value instanceof ControllerInfo)
                {
                    this.setText(((ControllerInfo) value).getControllerSlotName());
                }
                return this;
            }
        });

        controllerLabel.setLabelFor(m_ControllerComboBox);

        // Runs before m_ControllerComboBox gets its action listener further down, so the selection
        // events fired while items are added do not reach actionPerformed, whose shared tail reads
        // buttons that do not exist yet.
        populateControllerDropdown();

        GridBagConstraints controllerCBGridBag = new GridBagConstraints();
        controllerCBGridBag.gridx = 1;
        controllerCBGridBag.gridy = 0;
        controllerCBGridBag.insets = new Insets(12, 0, 6, 12);
        controllerCBGridBag.anchor = GridBagConstraints.NORTHWEST;
        controllerCBGridBag.fill = GridBagConstraints.HORIZONTAL;
        m_DevicesPanel.add(m_ControllerComboBox,controllerCBGridBag);

        //channel label
        JLabel channelLabel = new JLabel(Resource.getString("DCD_CHANNEL"));
        channelLabel.setOpaque(false);
        channelLabel.setDisplayedMnemonic(Resource.getChar("DCD_CHANNEL_MNEMONIC"));

        GridBagConstraints channelLabelGridBag = new GridBagConstraints();
        channelLabelGridBag.gridx = 0;
        channelLabelGridBag.gridy = 1;
        channelLabelGridBag.insets = new Insets(0, 12, 12, 6);
        channelLabelGridBag.anchor = GridBagConstraints.NORTHWEST;
        m_DevicesPanel.add(channelLabel, channelLabelGridBag);

        //channel combobox
        m_ChannelComboBox = new JComboBox();

        // Renders each ChannelPortInfo as its bare channel number.
        m_ChannelComboBox.setRenderer(new DefaultListCellRenderer()
        {
            public Component getListCellRendererComponent(JList list,
                                                          Object value, int index, boolean isSelected,
                                                          boolean cellHasFocus)
            {
                super.getListCellRendererComponent(list, value, index,isSelected, cellHasFocus);

                if (value instanceof ChannelPortInfo)
                {
                    this.setText(String.valueOf(((ChannelPortInfo) value).getChannel()));
                }
                return this;
            }
        });

        channelLabel.setLabelFor(m_ChannelComboBox);
        // Stays disabled until enableOrDisableDevices sees a controller other than the placeholder
        // at index 0.
        m_ChannelComboBox.setEnabled(false);

        GridBagConstraints channelCBGridBag = new GridBagConstraints();
        channelCBGridBag.gridx = 1;
        channelCBGridBag.gridy = 1;
        channelCBGridBag.insets = new Insets(0, 0, 0, 12);
        channelCBGridBag.anchor = GridBagConstraints.NORTHWEST;
        channelCBGridBag.fill = GridBagConstraints.HORIZONTAL;
        m_DevicesPanel.add(m_ChannelComboBox,channelCBGridBag);

        //by this line m_DevicesPanel includes controller and channel options
        //now we need to add available devices table and Devices to Include Table

        JPanel deviceSelectorPanel = new JPanel();
        deviceSelectorPanel.setLayout(new GridBagLayout());

        JPanel availableDevicesPanel = new JPanel();
        availableDevicesPanel.setLayout(new GridBagLayout());

        //available devices label
        JLabel availableDevicesLabel = new JLabel(Resource.getString("DCD_AVAILABLE_DEVICES_LABEL"));
        availableDevicesLabel.setOpaque(false);
        availableDevicesLabel.setDisplayedMnemonic(Resource.getChar("DCD_AVAILABLE_DEVICES_LABEL_MNEMONIC"));

        GridBagConstraints availableDevicesLabelGridBag = new GridBagConstraints();
        availableDevicesLabelGridBag.gridx = 0;
        availableDevicesLabelGridBag.gridy = 0;
        availableDevicesLabelGridBag.fill = GridBagConstraints.HORIZONTAL;
        availableDevicesLabelGridBag.anchor = GridBagConstraints.WEST;
        availableDevicesPanel.add(availableDevicesLabel, availableDevicesLabelGridBag);

        // Available Devices table
        JScrollPane availableScrollPane = new JScrollPane();

        m_AvailableTable.setModel(m_AvailableDevicesTableModel);

        availableDevicesLabel.setLabelFor(availableScrollPane);
        // Multiple-interval selection lets Add and Remove move several, possibly non-adjacent,
        // rows in one click.
        m_AvailableTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // Removing the header hides the blank column name that the model supplies.
        m_AvailableTable.setTableHeader(null);

        availableScrollPane.getViewport().setBackground(Color.WHITE);
        availableScrollPane.setViewportView(m_AvailableTable);

        GridBagConstraints availableTableGridBag = new GridBagConstraints();
        availableTableGridBag.gridx = 0;
        availableTableGridBag.gridy = 1;
        availableTableGridBag.fill = GridBagConstraints.BOTH;
        availableTableGridBag.anchor = GridBagConstraints.NORTHWEST;
        availableTableGridBag.weightx = 1;
        availableTableGridBag.weighty = 1;
        availableDevicesPanel.add(availableScrollPane, availableTableGridBag);

        //available devices "select all"
        m_AvailableSelectAllButton = new JButton(Resource.getString("DCD_SELECT_ALL"));
        m_AvailableSelectAllButton.setEnabled(false);
        m_AvailableSelectAllButton.setMnemonic(Resource.getChar("DCD_SELECT_ALL_AVAILABLE_DEVICES_MNEMONIC"));

        GridBagConstraints availableSelectAllButtonGridBag = new GridBagConstraints();
        availableSelectAllButtonGridBag.gridx = 0;
        availableSelectAllButtonGridBag.gridy = 2;
        availableSelectAllButtonGridBag.insets = new Insets(6, 0, 6, 0);
        availableSelectAllButtonGridBag.anchor = GridBagConstraints.CENTER;
        availableDevicesPanel.add(m_AvailableSelectAllButton,availableSelectAllButtonGridBag);

        GridBagConstraints availableDevicesPanelGridBag = new GridBagConstraints();
        availableDevicesPanelGridBag.gridx = 0;
        availableDevicesPanelGridBag.gridy = 0;
        // The weights .38, .1 and .42 split the extra horizontal space between the available list,
        // the Add/Remove column and the include list.
        availableDevicesPanelGridBag.weightx = .38; //almost half
        availableDevicesPanelGridBag.fill = GridBagConstraints.BOTH;
        deviceSelectorPanel.add(availableDevicesPanel,availableDevicesPanelGridBag);

        //configure the middle panel
        JPanel middlePanel = new JPanel();
        middlePanel.setLayout(new GridBagLayout());

        m_RemoveButton = new JButton(Resource.getString("DCD_REMOVE"));

        //add button
        m_AddButton = new JButton(Resource.getString("DCD_ADD"));
        m_AddButton.setSize(m_RemoveButton.getPreferredSize());
        m_AddButton.setEnabled(false);
        m_AddButton.setMnemonic(Resource.getChar("DCD_ADD_MNEMONIC"));

        GridBagConstraints addButtonGridBag = new GridBagConstraints();
        addButtonGridBag.gridx = 0;
        addButtonGridBag.gridy = 0;
        addButtonGridBag.anchor = GridBagConstraints.SOUTH;
        // Weights of .3 and .7 with SOUTH and NORTH anchors keep the Add and Remove buttons
        // together near the upper middle of their column.
        addButtonGridBag.weighty = .3;
        addButtonGridBag.fill = GridBagConstraints.BOTH;
        addButtonGridBag.insets = new Insets(0, 0, 6, 0);
        middlePanel.add(m_AddButton,addButtonGridBag );

        //remove button
        m_RemoveButton = new JButton(Resource.getString("DCD_REMOVE"));
        m_RemoveButton.setEnabled(false);
        m_RemoveButton.setMnemonic(Resource.getChar("DCD_REMOVE_MNEMONIC"));

        GridBagConstraints removeButtonGridBag = new GridBagConstraints();
        removeButtonGridBag.gridx = 0;
        removeButtonGridBag.gridy = 1;
        removeButtonGridBag.anchor = GridBagConstraints.NORTH;
        removeButtonGridBag.fill = GridBagConstraints.BOTH;
        removeButtonGridBag.weighty = .7;
        middlePanel.add(m_RemoveButton, removeButtonGridBag);

        //add the middlePanel into devicesPanel
        GridBagConstraints middlePanelGridBag = new GridBagConstraints();
        middlePanelGridBag.gridx = 1;
        middlePanelGridBag.gridy = 0;
        middlePanelGridBag.weightx = .1;
        middlePanelGridBag.weighty = .6;
        middlePanelGridBag.insets = new Insets(0, 0, 48, 0);
        deviceSelectorPanel.add(middlePanel, middlePanelGridBag);


        //devices to include panel
        JPanel devicesToIncludePanel = new JPanel();
        devicesToIncludePanel.setLayout(new GridBagLayout());

        //devices to include label
        JLabel devicesToIncludeLabel = new JLabel(Resource.getString("DCD_DEVICES_TO_INCLUDE_LABEL"));
        devicesToIncludeLabel.setOpaque(false);
        devicesToIncludeLabel.setDisplayedMnemonic(Resource.getChar("DCD_DEVICES_TO_INCLUDE_LABEL_MNEMONIC"));

        GridBagConstraints devicesToIncludeLabelGridBag = new GridBagConstraints();
        devicesToIncludeLabelGridBag.gridx = 0;
        devicesToIncludeLabelGridBag.gridy = 0;
        devicesToIncludeLabelGridBag.fill = GridBagConstraints.HORIZONTAL;
        devicesToIncludeLabelGridBag.anchor = GridBagConstraints.NORTHWEST;
        devicesToIncludePanel.add(devicesToIncludeLabel, devicesToIncludeLabelGridBag);

        // Devices to Include table
        JScrollPane devicesToIncludeScrollPane = new JScrollPane();

        m_DevicesToIncludeTable.setModel(m_DevicesToIncludeTableModel);

        devicesToIncludeLabel.setLabelFor(devicesToIncludeScrollPane);
        m_DevicesToIncludeTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        m_DevicesToIncludeTable.setTableHeader(null);

        devicesToIncludeScrollPane.getViewport().setBackground(Color.WHITE);
        devicesToIncludeScrollPane.getViewport().add(m_DevicesToIncludeTable);

        GridBagConstraints devicesToIncludeTableGridBag = new GridBagConstraints();
        devicesToIncludeTableGridBag.gridx = 0;
        devicesToIncludeTableGridBag.gridy = 1;
        devicesToIncludeTableGridBag.anchor = GridBagConstraints.NORTHWEST;
        devicesToIncludeTableGridBag.weightx = 1;
        devicesToIncludeTableGridBag.weighty = 1;
        devicesToIncludeTableGridBag.fill = GridBagConstraints.BOTH;
        devicesToIncludePanel.add(devicesToIncludeScrollPane, devicesToIncludeTableGridBag);

        //devices to include "select all"
        m_DevicesToIncludeSelectAllButton = new JButton(Resource.getString("DCD_SELECT_ALL"));
        m_DevicesToIncludeSelectAllButton.setEnabled(false);
        // This mnemonic is fixed to the E key and underlines the character at index 1 of the label
        // text, rather than coming from resources like the other mnemonics; a different label text
        // would underline whatever letter is second.
        m_DevicesToIncludeSelectAllButton.setMnemonic(KeyEvent.VK_E);
        m_DevicesToIncludeSelectAllButton.setDisplayedMnemonicIndex(1);

        GridBagConstraints devicesToIncludeSelectAllButtonGridBag = new GridBagConstraints();
        devicesToIncludeSelectAllButtonGridBag.gridx = 0;
        devicesToIncludeSelectAllButtonGridBag.gridy = 2;
        devicesToIncludeSelectAllButtonGridBag.anchor = GridBagConstraints.CENTER;
        devicesToIncludeSelectAllButtonGridBag.insets = new Insets(6, 0, 6, 0);
        devicesToIncludePanel.add(m_DevicesToIncludeSelectAllButton,devicesToIncludeSelectAllButtonGridBag);

        GridBagConstraints devicesToIncludePanelGridBag = new GridBagConstraints();
        devicesToIncludePanelGridBag.gridx = 2;
        devicesToIncludePanelGridBag.gridy = 0;
        devicesToIncludePanelGridBag.weightx = .42; //slightly larger than the half
        devicesToIncludePanelGridBag.anchor = GridBagConstraints.NORTHWEST;
        devicesToIncludePanelGridBag.fill = GridBagConstraints.BOTH;
        deviceSelectorPanel.add(devicesToIncludePanel, devicesToIncludePanelGridBag);

        //add deviceSelector Panel into devicesPanel
        GridBagConstraints deviceSelectorPanelGridBag = new GridBagConstraints();
        deviceSelectorPanelGridBag.gridx = 0;
        deviceSelectorPanelGridBag.gridy = 2;
        deviceSelectorPanelGridBag.gridwidth = 3;
        deviceSelectorPanelGridBag.weighty = .7;
        deviceSelectorPanelGridBag.weightx = 1;
        deviceSelectorPanelGridBag.fill = GridBagConstraints.BOTH;
        deviceSelectorPanelGridBag.anchor = GridBagConstraints.NORTHWEST;
        deviceSelectorPanelGridBag.insets = new Insets(0, 12, 0, 12);
        m_DevicesPanel.setOpaque(true);
        m_DevicesPanel.add(deviceSelectorPanel, deviceSelectorPanelGridBag);

        //add devicesPanel into contentPanel
        GridBagConstraints devicesPanelGridBag = new GridBagConstraints();
        devicesPanelGridBag.gridx = 0;
        devicesPanelGridBag.gridy = 1;
        devicesPanelGridBag.fill = GridBagConstraints.BOTH;
        devicesPanelGridBag.anchor = GridBagConstraints.WEST;
        devicesPanelGridBag.weighty = 1;
        devicesPanelGridBag.weightx = 1;
        devicesPanelGridBag.gridwidth = 3;
        devicesPanelGridBag.insets = new Insets(12,12,0,12);
        localContentPanel.add(m_DevicesPanel, devicesPanelGridBag);

        //Settings Panel
        m_SettingsPanel = new JPanel();
        m_SettingsPanel.setLayout(new GridBagLayout());

        m_SettingsPanel.setBorder(new TitledBorder(Resource.getString("DCD_SETTINGS")));

        JLabel timeoutLabel = new JLabel (Resource.getString("DCD_TIMEOUT"));
        timeoutLabel.setOpaque(false);
        timeoutLabel.setDisplayedMnemonic(Resource.getChar("DCD_TIMEOUT_MNEMONIC"));

        GridBagConstraints timeoutLabelGridBag = new GridBagConstraints();
        timeoutLabelGridBag.gridx = 0;
        timeoutLabelGridBag.gridy = 0;
        timeoutLabelGridBag.anchor = GridBagConstraints.WEST;
        timeoutLabelGridBag.insets = new Insets(12, 12, 12, 6);
        m_SettingsPanel.add(timeoutLabel, timeoutLabelGridBag);

        m_TimoutComboBox = new JComboBox();
        timeoutLabel.setLabelFor(m_TimoutComboBox);
        // populateTimeoutComboBox must run before setSelectedIndex, or index 4 would not exist.
        populateTimeoutComboBox();

        // Index 4 is the fifth item, the String "5", so the default timeout is 5 minutes, or 300
        // seconds after constructDescriptor's conversion.
        m_TimoutComboBox.setSelectedIndex(4);  //the default value of the timeout
        GridBagConstraints timeoutComboBoxGridBag = new GridBagConstraints();
        timeoutComboBoxGridBag.gridx = 1;
        timeoutComboBoxGridBag.gridy = 0;
        timeoutComboBoxGridBag.anchor = GridBagConstraints.WEST;
        timeoutComboBoxGridBag.fill = GridBagConstraints.HORIZONTAL;
        m_SettingsPanel.add(m_TimoutComboBox, timeoutComboBoxGridBag);

        m_DiagnosticSettingsButton = new JButton();
        m_DiagnosticSettingsButton.setText(Resource.getString("DCD_ADVANCED_SETTINGS"));
        m_DiagnosticSettingsButton.setMnemonic(Resource.getChar("DCD_ADVANCED_SETTINGS_MENMONIC"));

        GridBagConstraints m_DiagnosticSettingsButtonGridBag = new GridBagConstraints();
        m_DiagnosticSettingsButtonGridBag.gridx = 2;
        m_DiagnosticSettingsButtonGridBag.gridy = 0;
        m_DiagnosticSettingsButtonGridBag.anchor = GridBagConstraints.EAST;
        m_DiagnosticSettingsButtonGridBag.weightx = 1;
        m_DiagnosticSettingsButtonGridBag.insets = new Insets(0, 0, 0, 12);
        m_SettingsPanel.add(m_DiagnosticSettingsButton, m_DiagnosticSettingsButtonGridBag);

        //adding the settings Panel into the contentPanel
        GridBagConstraints settingsPanelGridBag = new GridBagConstraints();
        settingsPanelGridBag.gridx = 0;
        settingsPanelGridBag.gridy = 2;
        settingsPanelGridBag.fill = GridBagConstraints.BOTH;
        settingsPanelGridBag.anchor = GridBagConstraints.WEST;
        settingsPanelGridBag.weighty = .175; //17.5 percent
        settingsPanelGridBag.gridwidth = 5;
        settingsPanelGridBag.insets = new Insets(12,12,0,12);
        localContentPanel.add(m_SettingsPanel, settingsPanelGridBag);

        //run button
        m_RunButton = new JButton(Resource.getString("DCD_RUN"));
        // Run starts disabled and is enabled only once the include table has at least one row (see
        // valueChanged and the tail of actionPerformed).
        addButton(m_RunButton);
        m_RunButton.setEnabled(false);
        m_RunButton.setMnemonic(Resource.getChar("DCD_RUN_MENMONIC"));
        //cancel button
        m_CancelButton = addCancelButton();

        //help button
        m_HelpButton = addHelpButton(m_HelpBroker);
        // The same help ID is bound to the Help button and to the help key pressed anywhere in
        // this panel.
        m_HelpBroker.enableHelpOnButton(m_HelpButton, "use_help_SAM", null);
        m_HelpBroker.enableHelpKey(this, "use_help_SAM", null);

        // These listeners are registered last so that events fired while the combo boxes are
        // filled during construction never reach actionPerformed.
        m_DiagnosticSettingsButton.addActionListener(this);
        m_AddButton.addActionListener(this);
        m_RemoveButton.addActionListener(this);
        m_RunButton.addActionListener(this);
        m_ControllerComboBox.addActionListener(this);
        m_ChannelComboBox.addActionListener(this);
        m_AvailableSelectAllButton.addActionListener(this);
        m_DevicesToIncludeSelectAllButton.addActionListener(this);
        m_HelpButton.addActionListener(this);

        if ( Trace.isTracing(92))
        {
            Trace.println(92,"Drive Channel Diagnostic Panel created");
        }

        setContentPanel(localContentPanel);
    } //end of constructor

    //this code handles what this screen does when a selection is made in the available or devices to included tables
    //it handles if a "select all" button should be enabled or disabled
    //it determines if add or remove buttons should be enabled and disabled
    public void valueChanged(ListSelectionEvent e)
    {
        // getSelectedRow returns -1 when nothing is selected, which disables Add.
        if ( e.getSource() == m_AvailableListSelectionModel)
        {
            if ( m_AvailableTable.getSelectedRow() < 0)
            {
                m_AddButton.setEnabled(false);
            }
            else
            {
                m_AddButton.setEnabled(true);
            }
            //enabled or disable the select all button
            if ( m_AvailableTable.getSelectedRows().length == m_AvailableDevicesTableModel.getRowCount())
            {
                m_AvailableSelectAllButton.setEnabled(false);
            }
            else
            {
                m_AvailableSelectAllButton.setEnabled(true);
            }
        }

        if ( e.getSource() == m_DevicesListSelectionModel)
        {
            // Same rule for Remove and the include table's select-all button.
            if ( m_DevicesToIncludeTable.getSelectedRow() < 0)
            {
                m_RemoveButton.setEnabled(false);
            }
            else
            {
                m_RemoveButton.setEnabled(true);
            }
            //enabled or disabled the select all button
            if ( m_DevicesToIncludeTable.getSelectedRows().length == m_DevicesToIncludeTableModel.getRowCount())
            {
                m_DevicesToIncludeSelectAllButton.setEnabled(false);
            }
            else
            {
                m_DevicesToIncludeSelectAllButton.setEnabled(true);
            }

            // Run follows the include table's row count here as well, because moving rows changes
            // the selection and so fires this listener.
            if ( m_DevicesToIncludeTableModel.getRowCount() > 0)
            {
                //enable run testing
                m_RunButton.setEnabled(true);
            }
            else
            {
                m_RunButton.setEnabled(false);
            }
        }
    }

    /**
     * Each branch handles one event source. All branches then fall through to a shared tail that
     * recomputes the Run and select-all buttons, except the controller and channel branches, which
     * return early on a null selection and skip that tail.
     */
    public void actionPerformed ( ActionEvent e )
    {
        if ( e.getSource() == m_DiagnosticSettingsButton )
        {
            if ( Trace.isTracing(92))
            {
                Trace.println(92,"Launching setting dialog");
            }

            // The settings dialog is built once and reused so its values persist; DCDWindowAdapter
            // sets it to null on cancel, and the next click builds a fresh one with default
            // values.
            if ( m_SettingsDialog == null )
            {
                m_SettingsDialog = new DriveChannelDiagnosticSettingsDialog( m_Parent, m_HelpBroker,false);
                // The adapter is attached only when the dialog is created, so each settings dialog
                // gets exactly one listener.
                m_SettingsDialog.addDialogPanelListener(m_DCDWindowAdapter);
            }
            showChild( m_SettingsDialog, true);
        }

        if ( e.getSource() == m_RunButton)
        {
            if ( Trace.isTracing(92))
            {
                Trace.println(92,"start Channel diagnostic testing");
            }
            performChannelDiagnostics();
        } //end of run button action

        if ( e.getSource() == m_CancelButton)
        {
            //this will just cancel the DriveChannelDiagnostic dialog from the parent and show parent
            close();
        }

        if ( e.getSource() == m_Timer)
        {
            // Timer ticks arrive here only after performChannelDiagnostics has added this listener
            // to the status dialog's timer.
            updatingProgress();
        }

        if ( e.getSource() == m_ControllerComboBox)
        {
            // Devices chosen for the previous controller are dropped before the channel list is
            // rebuilt.
            m_DevicesToIncludeTableModel.clear();
            if (m_ControllerComboBox.getSelectedItem() == null)
            {
                return;
            }

            // The selection is compared by reference with each m_Controllers entry; the
            // placeholder String at index 0 fails the instanceof test, so choosing it leaves the
            // channel list unchanged.
            for ( int i = 0; i < m_Controllers.length; i++)
            {
                // Check if the selected object is a particular ControllerInfo object.
                if (m_ControllerComboBox.getSelectedItem() instanceof ControllerInfo &&
                    (ControllerInfo) m_ControllerComboBox.getSelectedItem() == m_Controllers[i])
                {
                    //populate the drive channels based on the controller selected
                    populateChannelDropdown( m_Controllers[i]);
                }
            }

            // Index 0 is the placeholder, so both tables are emptied, and enableOrDisableDevices
            // then hides them and disables the channel combo.
            if ( m_ControllerComboBox.getSelectedIndex() == 0)
            {
                m_DevicesToIncludeTableModel.clear();
                m_AvailableDevicesTableModel.clear();
            }
            enableOrDisableDevices();
        }

        if ( e.getSource() == m_ChannelComboBox)
        {
            //populate the devices based on the channel selected
            if (m_ChannelComboBox.getSelectedItem() == null)
            {
                return;
            }

            // Devices chosen on the previous channel are dropped, then the available table is
            // refilled for the new channel.
            m_DevicesToIncludeTableModel.clear();
            ChannelPortInfo local = (ChannelPortInfo) m_ChannelComboBox.getSelectedItem();
            int channel = local.getChannel();
            populateAvailableDevicesList( channel);
        }

        if ( e.getSource() == m_AddButton)
        {
            // The rows are visited from last to first because addDevice removes each one from the
            // available model, which shifts the rows after it; for example, with rows 1 and 3
            // selected, moving 3 first leaves row 1 at the same index.
            if (m_AvailableTable.getSelectedRow() >= 0)
            {
                int[] selectedRows = m_AvailableTable.getSelectedRows();

                //add devices in a backward order so we don't have to
                // recompute our offsets after dropping our first row item
                for (int selectedRowsIndex = selectedRows.length -1 ; selectedRowsIndex >= 0; selectedRowsIndex--)
                {
                    ChannelDiagDevice moveDevice = (ChannelDiagDevice)
                            m_AvailableDevicesTableModel.getObjectAtRow(selectedRows[selectedRowsIndex]);
                    addDevice(moveDevice);
                }
            }
        }

        if ( e.getSource() == m_RemoveButton)
        {
            // The same last-to-first order is used here, because removeDevice deletes rows from
            // the include model.
            if (m_DevicesToIncludeTable.getSelectedRow() >= 0)
            {
                int[] selectedRows = m_DevicesToIncludeTable.getSelectedRows();

                //remove devices in a backward order so we don't have to
                // recompute our offsets after dropping our first row item
                for (int selectedRowsIndex = selectedRows.length -1 ; selectedRowsIndex >= 0; selectedRowsIndex--)
                {
                    ChannelDiagDevice moveDevice= (ChannelDiagDevice)
                            m_DevicesToIncludeTableModel.getObjectAtRow(selectedRows[selectedRowsIndex]);
                    removeDevice(moveDevice);
                }
            }
        }

        if ( e.getSource() == m_AvailableSelectAllButton)
        {
            //select all the rows in available
            m_AvailableTable.setSelectedObjects(m_AvailableDevicesTableModel.getDataAsUnmodifiableList().toArray());
        }

        if ( e.getSource() == m_DevicesToIncludeSelectAllButton)
        {
            m_DevicesToIncludeTable.setSelectedObjects(m_DevicesToIncludeTableModel.getDataAsUnmodifiableList().toArray());
        }

        // Shared tail that brings the buttons back in line with the table contents after every
        // action.
        if ( m_DevicesToIncludeTableModel.getRowCount() > 0)
        {
             m_RunButton.setEnabled(true);
        }
        else
        {
            m_RunButton.setEnabled(false);
        }

        if ( m_AvailableTable.getSelectedRows().length == m_AvailableDevicesTableModel.getRowCount())
        {
            m_AvailableSelectAllButton.setEnabled(false);
        }
        else
        {
            m_AvailableSelectAllButton.setEnabled(true);
        }

        if ( m_DevicesToIncludeTable.getSelectedRows().length == m_DevicesToIncludeTableModel.getRowCount())
        {
            m_DevicesToIncludeSelectAllButton.setEnabled(false);
        }
        else
        {
            m_DevicesToIncludeSelectAllButton.setEnabled(true);
        }
    }

    /**
     * Order matters: constructDescriptor must run first, because the trace in performOp reads
     * m_Controller, m_DriveChannel and m_TimeOutSeconds, and the results dialog later receives
     * m_Controller and m_DriveChannel.
     */
    private void performChannelDiagnostics()
    {
        constructDescriptor();

        //show a new Run channel diagnostic dialog with status meter and cancel button
        m_StatusDialog = new DriveChannelDiagnosticStatusDialog( false, (String) m_TimoutComboBox.getSelectedItem());
        showChild( m_StatusDialog, true);
        m_StatusDialog.addDialogPanelListener(m_DCDWindowAdapter);

        //start timer
        m_Timer = m_StatusDialog.getTimer();
        // Registering this dialog on the timer routes each tick to actionPerformed and from there
        // to updatingProgress.
        m_Timer.addActionListener(this);

        // Worked example: a selection of "10" gives 10 * 60 = 600, so m_ClockInterval = 100 / 600
        // ≈ 0.167 percent per tick.
        double conversionFactor = Integer.valueOf((String)m_TimoutComboBox.getSelectedItem()).intValue();
        conversionFactor = conversionFactor * 60;  //change from minutes to seconds
        m_ClockInterval = ONE_HUNDRED_PERCENT/conversionFactor;
        m_Timer.start();

        // Starts the diagnostic in the background. Its callbacks tie into polling through the
        // shared flag: performOp sets it, success clears it so timer ticks may start result
        // queries, and handleException stops the timer and closes both the status dialog and this
        // dialog.
        new BackgroundTaskAdapter(m_Parent, null)
        {
            //if the user cancels the password prompt, close this dialog
            public void passwordCancel()
            {
                DriveChannelDiagnosticDialog.this.close();
            }

            public void performOp() throws Exception
            {
                // Setting the flag here stops updatingProgress from starting a results query while
                // the start task is still running.
                m_getChannelDiagnosticResultsBoolean = true;

                if ( Trace.isTracing(92))
                {
                    Trace.println(92,"Making call to facade to start the diagnostic test with controller " +
                            m_Controller.getControllerSlotName() + " drive channel " + m_DriveChannel.getChannel() +
                            " and timeout " + m_TimeOutSeconds);
                }
            }

            public void success()
            {
                //the timer may now poll for results
                if ( Trace.isTracing(92))
                {
                    Trace.println(92,"Drive channel diagnostics was successful.  Will try to retrieve results");
                }
                // Clearing the flag lets the next timer tick start the first results query.
                m_getChannelDiagnosticResultsBoolean = false;
            }

            public void handleException(Exception e)
            {
                //close the status dialog, stop the timer and close this dialog
                if ( Trace.isTracing(92))
                {
                    Trace.println(92,"exception returned from calling startChannelDiagnostics");
                }

                // The status dialog may already have been closed by the user, so it is closed only
                // while visible.
                if ( m_StatusDialog.isVisible())
                {
                    m_StatusDialog.close();
                }
                m_Timer.stop();

                DriveChannelDiagnosticDialog.this.close();
            }
        }.start();
    }//end of perform Channel Diagnostic

    //The constructDescriptor method will grab the data from the UI and translate it into structures used as paramaters in startJob
    private void constructDescriptor()
    {
        // Gathers all run parameters into fields: the include-all flag, the timeout in seconds,
        // the drive channel, the matching controller, one wrapper per device to include, and the
        // write/read/verify settings.
        ChannelDiagDevice descriptor = new ChannelDiagDevice();
        ChannelDiagDataPatternTypeData dataPatternTypeData = new ChannelDiagDataPatternTypeData();
        ChannelDiagWrRdVfyParams wrRdVfyParams = new ChannelDiagWrRdVfyParams();
        ChannelDiagDevice devicesToInclude = null;
        int channel = 0;  //initially the channel is 0, but this code will grab the drive channel selected in the drop down

        m_Params = new ChannelDiagTypeParams();

        // Example: with three devices available and all three moved to the include table, the flag
        // is true; with one left behind it is false.
        if (( m_AvailableDevicesTableModel.getRowCount() == 0) && (m_DevicesToIncludeTableModel.getRowCount() > 0))
        {
            m_DoTestAllDevices = true;
        }
        else
        {
            m_DoTestAllDevices = false;
        }

        //grab the timeout figure and see what it is and convert it to seconds
        String timeout = (String) m_TimoutComboBox.getSelectedItem();
        // The combo holds only "1" to "15", so parseInt succeeds; a value of "5" becomes 5 * 60 =
        // 300 seconds.
        m_TimeOutSeconds = Integer.parseInt(timeout);
        m_TimeOutSeconds = m_TimeOutSeconds * 60;

        // Needs a selected channel, otherwise cpi is null and getChannel throws; Run is enabled
        // only after devices were moved in from the list of a selected channel.
        ChannelPortInfo cpi = (ChannelPortInfo) m_ChannelComboBox.getSelectedItem();
        channel = cpi.getChannel();

        m_DriveChannel = new DriveChannel();
        m_DriveChannel.setChannel(channel);

        // The selection is matched by reference; if nothing matches, m_Controller keeps whatever
        // value it had before.
        for ( int i = 0; i < m_Controllers.length; i++)
        {
            if ( m_Controllers[i] == (ControllerInfo) m_ControllerComboBox.getSelectedItem())
            {
                m_Controller = m_Controllers[i];
            }
        }

        //this grabs the selected devices to include in the test
        m_InterfaceDevices = new ChannelDiagnosticDeviceInterface[m_DevicesToIncludeTableModel.getRowCount()];
        for (int i = 0; i < m_DevicesToIncludeTableModel.getRowCount(); i++)
        {
            devicesToInclude = (ChannelDiagDevice) m_DevicesToIncludeTableModel.getObjectAtRow(i);
            switch( devicesToInclude.getDeviceType().getValue())
            {
                case 1: //controller
                    DCDDataHandler.DCDController currentController = new DCDDataHandler.DCDController( m_StorageArrayInfo.getControllerInfoFor(
                                                                          devicesToInclude.getController()));
                    m_InterfaceDevices[i] = (ChannelDiagnosticDeviceInterface)currentController;
                    break;
                case 2: //drive
                    DCDDataHandler.DCDDrive currentDrive = new DCDDataHandler.DCDDrive(m_StorageArrayInfo.getDriveInfoFor(devicesToInclude.getDrive()));
                    m_InterfaceDevices[i] = (ChannelDiagnosticDeviceInterface)currentDrive;
                    break;
                case 3: //ESM
                    DCDDataHandler.DCDEsm currentEsm = new DCDDataHandler.DCDEsm(m_StorageArrayInfo.getEsmInfoFor(devicesToInclude.getEsm()));
                    m_InterfaceDevices[i] =(ChannelDiagnosticDeviceInterface)currentEsm;
                    break;
            }
        }

        //grab the data from the dialog settings or default to the default settings
        m_Params.setType(new ChannelDiagType(0)); //write/read/verify
        //if the m_SettingsDialog is null then the default settings will be used
        if ( m_SettingsDialog == null)
        {
            // Defaults used when no settings dialog is kept: 5 iterations per device, at most 2
            // errors, and a fixed data pattern.
            wrRdVfyParams.setIterationsPerDevice(5);
            wrRdVfyParams.setMaximumErrorsAllowed(2);
            dataPatternTypeData.setType(new ChannelDiagDataPatternType(0)); //fixed pattern
            final int defaultPattern = 0x55AA55AA;
            dataPatternTypeData.setPattern(defaultPattern);
        }
        else //if the m_SettingsDialog is not null, the the user might have changed the default settings
        {
            // The user's iteration and error limits, then either a fixed pattern or a
            // pseudo-random seed narrowed to int.
            wrRdVfyParams.setIterationsPerDevice(m_SettingsDialog.getIterations());
            wrRdVfyParams.setMaximumErrorsAllowed(m_SettingsDialog.getErrorCounts());
            //if fixed is selected the fixed data will be used
            if (m_SettingsDialog.isFixedValue())
            {
                dataPatternTypeData.setType(new ChannelDiagDataPatternType(0)); //fixed pattern
                dataPatternTypeData.setPattern(m_SettingsDialog.getFixedIntValue());
            }
            else//if pseudo-random is selected then pseudo-random data will be used
            {
                dataPatternTypeData.setType(new ChannelDiagDataPatternType(1)); //pseudo-random pattern
                dataPatternTypeData.setRandomNumberSeed((int)m_SettingsDialog.getPseudoRandomValue());
            }
        }
        // The pattern is attached after the branch, so it holds whichever of the two choices was
        // set above.
        wrRdVfyParams.setDataPatternOption(dataPatternTypeData);
        m_Params.setWriteReadVerifyParams(wrRdVfyParams);
    }

    /**
     * Placing the placeholder String first shifts every controller by one, so combo index i + 1
     * holds m_Controllers[i], and index 0 means no controller is chosen.
     */
    private void populateControllerDropdown ()
    {
        m_Controllers = m_StorageArrayInfo.getControllerInfos();

        m_ControllerComboBox.removeAllItems();
        //first time through  set the first value on this combo box to Select One.
        m_ControllerComboBox.addItem(Resource.getString("DCD_SELECT_ONE"));
        for (int i = 0; i < m_Controllers.length; i++)
        {
            m_ControllerComboBox.addItem( m_Controllers[i]);
        }
    }

    /**
     * Loads every channel port of the array and sorts them in place by channel number. It then
     * adds to the combo only those ports whose parent controller's reference token byte-matches
     * the chosen controller's raw reference, keeping one port per channel number, and fills the
     * available table for the first channel. Example: matching ports on channels 2, 1 and 2 give
     * combo items 1 and 2, and the table is filled for channel 1.
     */
    private void populateChannelDropdown( ControllerInfo controllerInfo)
    {
        m_ChannelPorts = m_StorageArrayInfo.getChannelPortInfos();

        m_ChannelComboBox.removeAllItems();

        // The comparator orders ports by ascending channel; Arrays.sort on objects is stable, so
        // ports with the same channel keep their original relative order.
        Arrays.sort(m_ChannelPorts, new Comparator() {
            public int compare(Object arg0, Object arg1) {
                ChannelPortInfo info0 = (ChannelPortInfo)arg0;
                ChannelPortInfo info1 = (ChannelPortInfo)arg1;

                if (info0.getChannel() > info1.getChannel() ) {
                    return 1;
                }
                else if (info0.getChannel() < info1.getChannel() ) {
                    return -1;
                }
                return 0;
            }
        });
        //go through the m_ChannelPorts array and if they apply to the controller that is selected put it into the drop down
        for ( int i = 0; i < m_ChannelPorts.length; i++)
        {
            // Ports whose parent has no controller reference token are skipped before
            // Arrays.equals is called.
            if ( !(m_ChannelPorts[i].getPortParent().getControllerRef().getRefToken() == null ))
            {
                if ( Arrays.equals(controllerInfo.getReference().getRawRef(),
                        m_ChannelPorts[i].getPortParent().getControllerRef().getRefToken())) {
                    if (!isChannelPortAlreadyInList(m_ChannelPorts[i])) {
                        m_ChannelComboBox.addItem(m_ChannelPorts[i]);
                    }
                }
            }
        }

        // Assumes at least one port matched; if the combo is empty, getItemAt(0) returns null and
        // getChannel throws.
        ChannelPortInfo temp = (ChannelPortInfo) m_ChannelComboBox.getItemAt(0);
        int channel = temp.getChannel();

        populateAvailableDevicesList(channel);
    }//end of populateChannelDropdown()

    /**
     * Moves a device from the available table into the include table unless the include table
     * already holds one with the same type and reference token.
     */
    private void addDevice( ChannelDiagDevice device)
    {
        if (!m_DevicesToIncludeTableModel.contains(device))
        {
            m_DevicesToIncludeTableModel.addRow(device);
            m_AvailableDevicesTableModel.remove(device);
        }
    }

    /**
     * The reverse move; it does nothing when the available table already holds that device.
     */
    private void removeDevice(ChannelDiagDevice device)
    {
        if (!m_AvailableDevicesTableModel.contains(device))
        {
            m_DevicesToIncludeTableModel.remove(device);
            m_AvailableDevicesTableModel.addRow(device);
        }
    }

    //control the status dialog's Gui by updating progress
    private void updatingProgress()
    {
        //only start a new results query when no other query is in progress
        if (!m_getChannelDiagnosticResultsBoolean)
        {
            m_getChannelDiagnosticResultsBoolean = true;

            new BackgroundTaskAdapter( m_Parent, null)
            {
            public void performOp() throws ManagementOperationFailedException
            {
                if ( Trace.isTracing(92))
                {
                    Trace.println(92,"calling getChannelDiagnosticResults..... ");
                }
            }

            public void handleException(Exception e)
            {
                if ( Trace.isTracing(92))
                {
                    Trace.println(92,"Controller threw an error when calling getChannelDiagnosticResults to see if " +
                            "the diagnostic test was complete.  Test will be canceled.");
                }
                // Any query failure clears the flag, stops polling and closes the status dialog,
                // but leaves this dialog open.
                m_getChannelDiagnosticResultsBoolean = false;
                m_Timer.stop();
                m_StatusDialog.close();
            }

            //if the user cancels the password prompt, close the status dialog and stop the timer
            public void passwordCancel()
            {
                m_getChannelDiagnosticResultsBoolean = false;
                m_StatusDialog.close();
                m_Timer.stop();
            }

            public void success()
            {
                //when the test has finished, close the progress dialog and show the results panel built from m_Results
                if ( m_Results.getReturnCode().getValue() == 434) //job still running
                {
                    if ( Trace.isTracing(92))
                    {
                        Trace.println(92,"Test is still running, will try to getResults again, Return Code" +
                                "value:  " + m_Results.getReturnCode().getValue() + ".  Running " +
                                "return code is 434.");
                    }
                    m_getChannelDiagnosticResultsBoolean = false;
                }
                else
                {
                    switch( m_Results.getReturnCode().getValue())
                    {
                        // Codes 1 and 435 are both treated as finished: the status dialog is
                        // closed, the timer stopped and the results dialog shown with the
                        // controller and channel captured by constructDescriptor. The flag stays
                        // set, but the timer has stopped, so no further query starts.
                        case 1:
                        case 435:
                            if ( Trace.isTracing(92))
                            {
                                Trace.println(92,"good Return code, close status dialog " +
                                    "and open results dialog, return code value:  " + m_Results.getReturnCode().getValue());
                            }

                            m_StatusDialog.close();
                            m_Timer.stop();
                            m_ResultsDialog = new DriveChannelDiagnosticResultsDialog( m_Parent, m_Facade,
                                                                                       m_HelpBroker, false, m_Results,
                                                                                       m_Controller, m_DriveChannel);
                                                        DriveChannelDiagnosticDialog.this.showChild( m_ResultsDialog,true);
                            break;
                        // Any other code stops polling without showing results.
                        default:
                            if ( Trace.isTracing(92))
                            {
                                Trace.println(92,"bad return code for getChannelDiagnosticResults(), no results dialog being displayed, return code value: " +
                                    m_Results.getReturnCode().getValue());
                            }
                            m_getChannelDiagnosticResultsBoolean = false;
                            m_Timer.stop();
                            m_StatusDialog.close();
                            break;
                    }
                }
            }
         }.start();
        }
        // The step is added before the update is queued, and GUIUpdater receives a copy of the
        // current value, so a later tick cannot change a percentage already queued.
        m_Clock += m_ClockInterval;
        SwingUtilities.invokeLater( new GUIUpdater( m_Clock));
    }

    /**
     * Index 0, the placeholder, disables the channel combo, disables and hides both tables and
     * disables both select-all buttons. Any real controller re-enables and shows the tables but
     * leaves the select-all buttons to the selection logic.
     */
    private void enableOrDisableDevices()
    {
        if ( m_ControllerComboBox.getSelectedIndex() == 0)
        {
            m_ChannelComboBox.setEnabled(false);
            m_AvailableTable.setEnabled(false);
            m_AvailableTable.setVisible(false);
            m_DevicesToIncludeTable.setEnabled(false);
            m_DevicesToIncludeTable.setVisible(false);
            m_AvailableSelectAllButton.setEnabled(false);
            m_DevicesToIncludeSelectAllButton.setEnabled(false);
        }
        else
        {
            m_ChannelComboBox.setEnabled(true);
            m_AvailableTable.setEnabled(true);
            m_AvailableTable.setVisible(true);
            m_DevicesToIncludeTable.setEnabled(true);
            m_DevicesToIncludeTable.setVisible(true);
        }
    }

    /**
     * Adds the Strings "1" to "15", so the item at index i holds i + 1 minutes.
     */
    private void populateTimeoutComboBox()
    {
        final int maxTimeoutValue = 15;

        for (int i = 1; i <= maxTimeoutValue; i++)
        {
            m_TimoutComboBox.addItem(String.valueOf(i));
        }
    }

    /**
     * Linear scan that compares channel numbers only, so two different ports on the same channel
     * count as duplicates.
     */
    private boolean isChannelPortAlreadyInList( ChannelPortInfo info)
    {
        int size = m_ChannelComboBox.getItemCount();
        ChannelPortInfo local;

        for (int i = 0; i < size; i++)
        {
            local = (ChannelPortInfo) m_ChannelComboBox.getItemAt(i);
            if ( info.getChannel() == local.getChannel())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the available table for one channel. It first adds the ESMs and controllers that
     * have a port on that channel, then the drives with an address on it, based on each drive's
     * interface type. Devices already in the include table are skipped by
     * addToAvailableTableModel, and the callers clear the include table themselves.
     */
    private void populateAvailableDevicesList(int channel)
    {
        DriveInfo[] info = m_StorageArrayInfo.getDriveInfos();
        m_AvailableDevicesTableModel.clear();

        //add the ESMs and controllers whose ports are on the given channel
        for (int j = 0; j < m_ChannelPorts.length; j++)
        {
            // m_ChannelPorts holds the ports of every controller, so the ports of other
            // controllers on the same channel number also add devices here.
            if (m_ChannelPorts[j].getChannel() == channel)
            {
                ChannelDiagDeviceType deviceType = new ChannelDiagDeviceType();
                ChannelDiagDevice descriptor = new ChannelDiagDevice();
                switch( m_ChannelPorts[j].getPortParent().getType().getValue())
                {
                    case 1: //ESM port parent
                        deviceType.setValue(3);
                        descriptor.setDeviceType(deviceType);
                        descriptor.setEsm(m_ChannelPorts[j].getPortParent().getEsmRef());
                        break;
                    case 3: //controller port parent
                        deviceType.setValue(1);
                        descriptor.setDeviceType(deviceType);
                        descriptor.setController(m_ChannelPorts[j].getPortParent().getControllerRef());
                        break;
                }
                addToAvailableTableModel(descriptor);
            }
        }

        for (int i = 0; i < info.length; i++)
        {
            ChannelDiagDeviceType deviceType = new ChannelDiagDeviceType();
            ChannelDiagDevice descriptor = new ChannelDiagDevice();
                // Every drive gets the drive type and its own reference, and is then added only if
                // one of its addresses is on the channel.
                deviceType.setValue(2);
                descriptor.setDeviceType(deviceType);
                descriptor.setDrive(info[i].getDriveRef());

            switch (info[i].getInterfaceType().getDriveType().getValue())
            {
                case 1: //SCSI
                    if ( info[i].getInterfaceType().getScsi().getChannel() == channel)
                    {
                        addToAvailableTableModel(descriptor);
                    }
                    break;
                case 2: //fibre
                        // A fibre or SAS drive can list several addresses on the same channel; the
                        // contains check in addToAvailableTableModel stops it from being added
                        // twice.
                        FibreDriveAddress[] dstInfo = info[i].getInterfaceType().getFibre();

                    for ( int k = 0; k < dstInfo.length; k++)
                    {
                        if ( dstInfo[k].getChannel() == channel)
                        {
                            addToAvailableTableModel(descriptor);
                        }
                    }
                    break;
                case 4: //SAS
                    SasDrivePortAddress[] sdaArray = info[i].getInterfaceType().getSas().getDrivePortAddresses();

                    for ( int l = 0; l < sdaArray.length; l++)
                    {
                        if ( sdaArray[l].getChannel() == channel)
                        {
                            addToAvailableTableModel(descriptor);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * A device is added only if neither table already holds it, so a device seen through several
     * ports or addresses appears once, and a device already chosen does not reappear in the
     * available list.
     */
    private void addToAvailableTableModel( ChannelDiagDevice descriptor)
    {
        if ( !m_AvailableDevicesTableModel.contains(descriptor))
        {
            if ( !m_DevicesToIncludeTableModel.contains(descriptor))
            {
                m_AvailableDevicesTableModel.addRow(descriptor);
            }
        }
    }

    //this class performs the GUI updates
    private class GUIUpdater implements Runnable
    {
        private double m_Percent;

        GUIUpdater( double percent)
        {
            m_Percent = percent;
        }

        public void run()
        {
            // Drops the update once the status dialog has been closed or set to null by
            // DCDWindowAdapter.
            if (( m_StatusDialog != null) && ( m_StatusDialog.isVisible()))
            {
                m_StatusDialog.updateStatus(m_Percent);
            }
        }
    }

    /**
     * Handles the closing of child dialogs. A cancelled settings dialog is discarded so the next
     * one shows defaults, and a closed status dialog is released and the progress clock reset, so
     * the next run starts at zero.
     */
    private class DCDWindowAdapter
        implements DialogPanelListener
    {
        public void panelClosed (DialogPanelEvent e)
        {
            //if the canceled from the settings dialog then make m_SettingsDialog null
            //next time the advanced settings is accessed , the default setting shall shown.
            if ( (e.getSource() == m_SettingsDialog) && (m_SettingsDialog.getAnswer() == 2)) //cancel answer
            {
                m_SettingsDialog = null;
            }

            if ((e.getSource() == m_StatusDialog))
            {
                if ( m_StatusDialog.wasCancelButtonPressed())
                {
                }
                m_StatusDialog = null;
                m_Clock = 0.0;
                return;
            }
        }
    }

    /**
     * Single-column model of ChannelDiagDevice rows. Two rows are equal when their device types
     * match and their controller, drive or ESM reference tokens are equal byte for byte.
     */
    private class DriveChannelDiagnosticDialogTableModel extends SortEnabledTableModel
    {
        private String[] m_ColumnNames;
        private StorageArrayInfo m_StorageArrayInfo;

        public DriveChannelDiagnosticDialogTableModel(String[] columnNames, StorageArrayInfo info)
        {
            m_ColumnNames = columnNames;
            m_StorageArrayInfo = info;
        }

        public String getColumnName(int column)
        {
            // Returns the blank name from the array given to the constructor.
            return m_ColumnNames[column];
        }

        public int getColumnCount()
        {
            return m_ColumnNames.length;
        }

        /**
         * The column index is not used, because every model here has one column; the device name
         * comes from DCDDataHandler and the array snapshot.
         */
        protected Object getColumnAt(Object o, int column)
        {
            return DCDDataHandler.getDeviceName((ChannelDiagDevice) o, m_StorageArrayInfo);
        }

        /**
         * Returns true at the first row with the same device type and an equal reference token for
         * that type; an empty model returns false.
         */
        public boolean contains(ChannelDiagDevice descriptor)
        {
            ChannelDiagDevice current;
            ChannelDiagDeviceType type;

            for (int i = 0; i < this.getRowCount(); i ++)
            {
                current = (ChannelDiagDevice) this.getObjectAtRow(i);

                type = current.getDeviceType();
                if ( type.getValue() == descriptor.getDeviceType().getValue())
                {
                    switch( type.getValue())
                    {
                        case 1: //controller
                            if ( Arrays.equals(descriptor.getController().getRefToken(),
                                               current.getController().getRefToken()))
                            {
                                return true;
                            }
                            break;
                        case 2: //drive
                            if ( Arrays.equals(descriptor.getDrive().getRefToken(),
                                               current.getDrive().getRefToken()))
                            {
                                return true;
                            }
                            break;
                        case 3: //ESM
                            if ( Arrays.equals(descriptor.getEsm().getRefToken(),
                                               current.getEsm().getRefToken()))
                            {
                                return true;
                            }
                    }
                }
            }
            return false;
        }

        /**
         * Removes the rows that match in the same way as contains; addDevice and
         * addToAvailableTableModel keep at most one matching row in each model.
         */
        public void remove( ChannelDiagDevice descriptor)
        {
            ChannelDiagDevice current;
            ChannelDiagDeviceType type;

            for (int i = 0; i < this.getRowCount(); i ++)
            {
                current = (ChannelDiagDevice) this.getObjectAtRow(i);

                type = current.getDeviceType();
                if ( type.getValue() == descriptor.getDeviceType().getValue())
                {
                    switch( type.getValue())
                    {
                        case 1: //controller
                            if ( Arrays.equals(descriptor.getController().getRefToken(),
                                               current.getController().getRefToken()))
                            {
                                this.removeRow(i);
                            }
                            break;
                        case 2: //drive
                            if ( Arrays.equals(descriptor.getDrive().getRefToken(),
                                               current.getDrive().getRefToken()))
                            {
                                this.removeRow(i);
                            }
                            break;
                        case 3: //ESM
                            if ( Arrays.equals(descriptor.getEsm().getRefToken(),
                                               current.getEsm().getRefToken()))
                            {
                                this.removeRow(i);
                            }
                    }
                }
            }
        }
    }
}//end of Drive Channel Diagnostic Dialog
