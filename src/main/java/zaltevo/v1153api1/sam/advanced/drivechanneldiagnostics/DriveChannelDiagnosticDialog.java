/*
 * Lets the user pick a controller, then one of its drive channels, move the controller, ESM and
 * drive devices on that channel between an "available" table and an "include" table, choose a
 * timeout in minutes, and start a write-read-verify channel diagnostic. The constructor builds the
 * layout and registers this object as the listener for the buttons, combo boxes and both table
 * selection models, so actionPerformed and valueChanged dispatch on the event source. A controller
 * choice fills the channel list, a channel choice fills the available table, and Run builds the
 * request in constructDescriptor before opening a status dialog. That dialog's timer then calls
 * updatingProgress on each tick, which advances the progress bar and polls for results in the
 * background. A boolean gate and the status and settings dialog references are shared between
 * these paths and the window adapter that clears them.
 */
package zaltevo.v1153api1.sam.advanced.drivechanneldiagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ChannelDiagnosticDeviceInterface;
import zaltevo.v1153api1.sam.jal.ChannelPortInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.symbol.ChannelDiagDataPatternType;
import zaltevo.v1153api1.symbol.ChannelDiagDataPatternTypeData;
import zaltevo.v1153api1.symbol.ChannelDiagDevice;
import zaltevo.v1153api1.symbol.ChannelDiagDeviceType;
import zaltevo.v1153api1.symbol.ChannelDiagResultsReturned;
import zaltevo.v1153api1.symbol.ChannelDiagType;
import zaltevo.v1153api1.symbol.ChannelDiagTypeParams;
import zaltevo.v1153api1.symbol.ChannelDiagWrRdVfyParams;
import zaltevo.v1153api1.symbol.ChannelPortParentType;
import zaltevo.v1153api1.symbol.DriveChannel;
import zaltevo.v1153api1.symbol.DriveType;
import zaltevo.v1153api1.symbol.FibreDriveAddress;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.SasDrivePortAddress;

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
 * Create the DriveChannel Diagnostic Panel.  This is where the user can select which devices
 * on the loop they are interested in performing a write, read and verify on and a timeout
 * value for the test.  User can add and remove devices from the loop.
 */
public class DriveChannelDiagnosticDialog extends DialogPanel
    implements ListSelectionListener, ActionListener
{
   /**
    * Column-name array shared by both table models; the models report one column per entry, so
    * each table has a single column, and its header is removed later.
    */
   private static final String[] AVAILABLE_DEVICES =
   { "" };
   
   /**
    * Full scale of the status progress bar; dividing it by the timeout in seconds gives the amount
    * added per timer tick.
    */
   private static final double ONE_HUNDRED_PERCENT = 100.0;
   
   // references to other objects
   private StorageArrayFacade m_Facade;
   /**
    * Snapshot taken once in the constructor; the controller list, channel ports, drives and the
    * table models' device names all come from it.
    */
   private StorageArrayInfo m_StorageArrayInfo;
   /**
    * Owner window for the child dialogs and for the background tasks.
    */
   private Window m_Parent;
   
   // New Diagnostics conditions and structures.
   
   private JPanel m_DevicesPanel;
   private JPanel m_SettingsPanel;
   /**
    * Model of devices on the chosen channel that are not yet selected for the test.
    */
   private DriveChannelDiagnosticDialogTableModel m_AvailableDevicesTableModel;
   /**
    * Model of devices chosen for the test; its rows become the interface devices in
    * constructDescriptor.
    */
   private DriveChannelDiagnosticDialogTableModel m_DevicesToIncludeTableModel;
   
   private SortEnabledJTable m_AvailableTable;
   private SortEnabledJTable m_DevicesToIncludeTable;
   
   /**
    * Index 0 holds a placeholder string and controllers follow it, so index 0 means no controller
    * is chosen.
    */
   private JComboBox m_ControllerComboBox;
   /**
    * Holds only ChannelPortInfo items, one per distinct channel number of the chosen controller.
    */
   private JComboBox m_ChannelComboBox;
   
   /**
    * Holds the strings "1" to "15" (minutes); both performChannelDiagnostics and
    * constructDescriptor parse the selected string as an integer.
    */
   private JComboBox m_TimoutComboBox;
   
   // Buttons
   
   private JButton m_DevicesToIncludeSelectAllButton;
   private JButton m_AvailableSelectAllButton;
   private JButton m_AddButton;
   private JButton m_RemoveButton;
   private JButton m_CancelButton;
   private JButton m_DiagnosticSettingsButton;
   private JButton m_RunButton;
   private JButton m_HelpButton;
   private HelpBroker m_HelpBroker;
   
   // Dialogs
   
   private DriveChannelDiagnosticSettingsDialog m_SettingsDialog;
   /**
    * Created fresh for each run and set to null by the window adapter when it closes, which is why
    * GUIUpdater checks it for null.
    */
   private DriveChannelDiagnosticStatusDialog m_StatusDialog;
   
   // timer and timer variables
   
   private Timer m_Timer;
   /**
    * Accumulated progress percentage, advanced on each timer tick and reset to zero when the
    * status dialog closes.
    */
   private double m_Clock;
   /**
    * Percent added per tick: 100 divided by the timeout in seconds, e.g. a 5-minute timeout gives
    * 100 / 300 ≈ 0.333.
    */
   private double m_ClockInterval;

   /**
    * Filled by populateControllerDropdown; the combo box holds these same objects, so controller
    * matches are made by reference.
    */
   private ControllerInfo[] m_Controllers;
   /**
    * Controller chosen in constructDescriptor; it is traced in the run task and passed to the
    * results dialog.
    */
   private ControllerInfo m_Controller;
   /**
    * Every channel port of the array, sorted by channel in populateChannelDropdown;
    * populateAvailableDevicesList reads it, so it must be filled before a channel is populated.
    */
   private ChannelPortInfo[] m_ChannelPorts;
   /**
    * Kept so valueChanged can tell which table an event came from by comparing the source.
    */
   private ListSelectionModel m_AvailableListSelectionModel;
   private ListSelectionModel m_DevicesListSelectionModel;
   
   /**
    * One listener instance shared by the settings and status dialogs; it clears their references
    * when they close.
    */
   private DCDWindowAdapter m_DCDWindowAdapter;
   
   /**
    * True when every device on the channel was moved to the include table; set in
    * constructDescriptor.
    */
   private boolean m_DoTestAllDevices;
   private DriveChannel m_DriveChannel;
   /**
    * Timeout converted to seconds in constructDescriptor, e.g. "15" becomes 900.
    */
   private int m_TimeOutSeconds;
   /**
    * Request parameters rebuilt on each run: test type plus the write-read-verify settings.
    */
   private ChannelDiagTypeParams m_Params;
   /**
    * One entry per include-table row, in row order, built in constructDescriptor.
    */
   private ChannelDiagnosticDeviceInterface[] m_InterfaceDevices;
   private ChannelDiagResultsReturned m_Results;
   private DriveChannelDiagnosticResultsDialog m_ResultsDialog;
   
   /**
    * Gate for background work: while true, updatingProgress starts no new results poll, so at most
    * one poll started by the timer is outstanding at a time.
    */
   private boolean m_getChannelDiagnosticResultsBoolean;
   
   /**
    * creates the DriveChannelDiagnosticDialog
    *
    * @param facade StorageArrayFacade
    * @param parent the parent Window for the dialog
    * @param helpBroker for enabling context sensitive help
    * @param isEmbedded whether wizard panel is embedded or not
    */
   public DriveChannelDiagnosticDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean isEmbedded)
   {
      super(6, false);
      
      if (Trace.isTracing(92))
      {
         Trace.println(92, "creating Drive Channel Diagnostic panel");
      }
      
      // The parent, facade and help broker are stored before the layout is built because later
      // steps and child dialogs read them.
      m_Parent = parent;
      m_Facade = facade;
      m_HelpBroker = helpBroker;
      // Must be set before the table models are created, since both receive it for device naming.
      m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
      
      m_DCDWindowAdapter = new DCDWindowAdapter();
      
      // Starts lowered; the run task raises it while its operation runs so timer ticks do not poll
      // yet.
      m_getChannelDiagnosticResultsBoolean = false;
      
      // The main Panel.
      
      ContentPanel contentPanel = new ContentPanel(isEmbedded);
      
      // Specify to the parent the layout for the Panel.
      
      contentPanel.setOpaque(false);
      // The content panel stacks the header (row 0), the devices panel (row 1) and the settings
      // panel (row 2).
      contentPanel.setLayout(new GridBagLayout());
      
      // Set the title
      
      setTitle(Resource.getString("DRIVE_CHANNEL_DIAGNOSTIC_DIALOG_TITLE"));
      
      // Make the Devices panel.
      
      m_DevicesPanel = new JPanel();
      m_DevicesPanel.setLayout(new GridBagLayout());
      
      contentPanel.setPreferredSize(new Dimension(700, 500));
      contentPanel.setMaximumSize(new Dimension(1000, 1000));
      
      m_DevicesPanel.setBorder(new TitledBorder(Resource.getString("DCD_DEVICES")));
      
      // Available Devices Table
      
      m_AvailableDevicesTableModel = new DriveChannelDiagnosticDialogTableModel(AVAILABLE_DEVICES, m_StorageArrayInfo);
      // Wrapped in a sort-enabled table so rows can be selected by object through
      // setSelectedObjects.
      m_AvailableTable = new SortEnabledJTable(m_AvailableDevicesTableModel);
      
      // Devices to Include Table
      
      m_DevicesToIncludeTableModel = new DriveChannelDiagnosticDialogTableModel(AVAILABLE_DEVICES, m_StorageArrayInfo);
      m_DevicesToIncludeTable = new SortEnabledJTable(m_DevicesToIncludeTableModel);
      
      // This dialog listens to both selection models; valueChanged tells them apart by comparing
      // the event source with these fields.
      m_AvailableListSelectionModel = m_AvailableTable.getSelectionModel();
      m_AvailableListSelectionModel.addListSelectionListener(this);
      
      m_DevicesListSelectionModel = m_DevicesToIncludeTable.getSelectionModel();
      m_DevicesListSelectionModel.addListSelectionListener(this);
      
      // The header
      
      TextAreaNoFocus selectController = new TextAreaNoFocus(Resource.getString("DRIVE_CHANNEL_DIAGNOSTIC_HEADER"));
      selectController.setOpaque(false);
      
      GridBagConstraints constraints = new GridBagConstraints();
      
      constraints.gridx = 0;
      constraints.gridy = 0;
      // Spans three columns so the header text covers the full width of the panel below it.
      constraints.gridwidth = 3;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = new Insets(12, 12, 0, 12);
      
      contentPanel.add(selectController, constraints);
      
      // Make the controller drop down, label and panel.
      
      JLabel controllerLabel = new JLabel(Resource.getString("DCD_CONTROLLER"));
      controllerLabel.setDisplayedMnemonic(Resource.getChar("DCD_CONTROLLER_MNEMONIC"));
      controllerLabel.setOpaque(false);
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.insets = new Insets(12, 12, 0, 6);
      constraints.anchor = GridBagConstraints.NORTHWEST;
      
      m_DevicesPanel.add(controllerLabel, constraints);
      
      m_ControllerComboBox = new JComboBox<Object>();
      // The renderer shows the controller slot name for ControllerInfo items; the placeholder
      // string at index 0 keeps the default rendering.
      m_ControllerComboBox.setRenderer(new DefaultListCellRenderer()
      {
         @Override
         public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus)
         {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value instanceof ControllerInfo)
            {
               setText(((ControllerInfo) value).getControllerSlotName());
            }
            
            return this;
         }
      });
      
      controllerLabel.setLabelFor(m_ControllerComboBox);
      
      // Filled before the action listener is registered at the end of the constructor, so adding
      // items here does not run the controller branch of actionPerformed.
      populateControllerDropdown();
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 1;
      constraints.gridy = 0;
      constraints.insets = new Insets(12, 0, 6, 12);
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      
      m_DevicesPanel.add(m_ControllerComboBox, constraints);
      
      // Make the channels drop down, label and panel.
      
      JLabel channelLabel = new JLabel(Resource.getString("DCD_CHANNEL"));
      channelLabel.setOpaque(false);
      channelLabel.setDisplayedMnemonic(Resource.getChar("DCD_CHANNEL_MNEMONIC"));
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 0;
      constraints.gridy = 1;
      constraints.insets = new Insets(0, 12, 12, 6);
      constraints.anchor = GridBagConstraints.NORTHWEST;
      
      m_DevicesPanel.add(channelLabel, constraints);
      
      m_ChannelComboBox = new JComboBox<Object>();
      // Shows each port by its channel number only, matching how isChannelPortAlreadyInList
      // dedupes entries.
      m_ChannelComboBox.setRenderer(new DefaultListCellRenderer()
      {
         @Override
         public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus)
         {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value instanceof ChannelPortInfo)
            {
               ChannelPortInfo channelPort = (ChannelPortInfo) value;
               setText(String.valueOf(channelPort.getChannel()));
            }
            
            return this;
         }
      });
      
      channelLabel.setLabelFor(m_ChannelComboBox);
      
      // Stays disabled until enableOrDisableDevices sees a real controller selected.
      m_ChannelComboBox.setEnabled(false);
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 1;
      constraints.gridy = 1;
      constraints.insets = new Insets(0, 0, 0, 12);
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      
      m_DevicesPanel.add(m_ChannelComboBox, constraints);
      
      JPanel viewPanel = new JPanel();
      viewPanel.setLayout(new GridBagLayout());
      
      // available device tables
      
      JPanel selectAllAvailablePanel = new JPanel();
      selectAllAvailablePanel.setLayout(new GridBagLayout());
      
      JLabel availableDevicesLabel = new JLabel(Resource.getString("DCD_AVAILABLE_DEVICES_LABEL"));
      availableDevicesLabel.setOpaque(false);
      availableDevicesLabel.setDisplayedMnemonic(Resource.getChar("DCD_AVAILABLE_DEVICES_LABEL_MNEMONIC"));
      
      // Available devices label
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.WEST;
      
      selectAllAvailablePanel.add(availableDevicesLabel, constraints);
      
      // Available devices table
      
      JScrollPane availableDevicesPane = new JScrollPane();
      
      m_AvailableTable.setModel(m_AvailableDevicesTableModel);
      
      availableDevicesLabel.setLabelFor(availableDevicesPane);
      
      // Multiple-interval selection lets Add and Remove move several devices in one click.
      m_AvailableTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      // The header is removed so the table shows only the device names.
      m_AvailableTable.setTableHeader(null);
      availableDevicesPane.getViewport().setBackground(Color.WHITE);
      
      availableDevicesPane.setViewportView(m_AvailableTable);
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 0;
      constraints.gridy = 1;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      
      selectAllAvailablePanel.add(availableDevicesPane, constraints);
      
      // Available Select All button
      
      m_AvailableSelectAllButton = new JButton(Resource.getString("DCD_SELECT_ALL"));
      // Disabled at start; valueChanged and actionPerformed re-enable it once the row count and
      // the selection differ.
      m_AvailableSelectAllButton.setEnabled(false);
      m_AvailableSelectAllButton.setMnemonic(Resource.getChar("DCD_SELECT_ALL_AVAILABLE_DEVICES_MNEMONIC"));
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 0;
      constraints.gridy = 2;
      constraints.insets = new Insets(6, 0, 6, 0);
      constraints.anchor = GridBagConstraints.CENTER;
      
      selectAllAvailablePanel.add(m_AvailableSelectAllButton, constraints);
      
      // This is to add the panel to the viewPanel.
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 0;
      constraints.gridy = 0;
      // The horizontal weights 0.38, 0.1 and 0.42 share extra width between the available table,
      // the add/remove column and the include table.
      constraints.weightx = 0.38;
      constraints.fill = GridBagConstraints.BOTH;
      
      viewPanel.add(selectAllAvailablePanel, constraints);
      
      JPanel addRemovePanel = new JPanel();
      addRemovePanel.setLayout(new GridBagLayout());
      
      // Remove button.
      
      m_RemoveButton = new JButton(Resource.getString("DCD_REMOVE"));
      
      // Add Button
      
      m_AddButton = new JButton(Resource.getString("DCD_ADD"));
      // The Add button is sized from the Remove button's preferred size so the two buttons match.
      m_AddButton.setSize(m_RemoveButton.getPreferredSize());
      
      m_AddButton.setEnabled(false);
      m_AddButton.setMnemonic(Resource.getChar("DCD_ADD_MNEMONIC"));
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.anchor = GridBagConstraints.SOUTH;
      // The weights 0.3 and 0.7, with SOUTH and NORTH anchors, keep Add and Remove close together
      // around the upper middle of the column.
      constraints.weighty = 0.3;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.insets = new Insets(0, 0, 6, 0);
      
      addRemovePanel.add(m_AddButton, constraints);
      
      // Make the Remove button
      
      m_RemoveButton = new JButton(Resource.getString("DCD_REMOVE"));
      
      m_RemoveButton.setEnabled(false);
      m_RemoveButton.setMnemonic(Resource.getChar("DCD_REMOVE_MNEMONIC"));
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 0;
      constraints.gridy = 1;
      constraints.anchor = GridBagConstraints.NORTH;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.weighty = 0.7;
      
      addRemovePanel.add(m_RemoveButton, constraints);
      
      // constraints for the add/remove buttons.
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 1;
      constraints.gridy = 0;
      constraints.weightx = 0.1;
      constraints.weighty = 0.6;
      // The bottom inset lifts the button column above the Select All buttons under the tables.
      constraints.insets = new Insets(0, 0, 48, 0);
      
      viewPanel.add(addRemovePanel, constraints);
      
      // Devices to include table
      
      JPanel selectAllDevicesPanel = new JPanel();
      selectAllDevicesPanel.setLayout(new GridBagLayout());
      
      // And again for the paired table.
      
      JLabel devicesToIncludeLabel = new JLabel(Resource.getString("DCD_DEVICES_TO_INCLUDE_LABEL"));
      devicesToIncludeLabel.setOpaque(false);
      devicesToIncludeLabel.setDisplayedMnemonic(Resource.getChar("DCD_DEVICES_TO_INCLUDE_LABEL_MNEMONIC"));
      
      // Devices to include label
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      
      selectAllDevicesPanel.add(devicesToIncludeLabel, constraints);
      
      // Devices to include table
      
      JScrollPane devicesToIncludePane = new JScrollPane();
      
      m_DevicesToIncludeTable.setModel(m_DevicesToIncludeTableModel);
      
      devicesToIncludeLabel.setLabelFor(devicesToIncludePane);
      
      m_DevicesToIncludeTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      m_DevicesToIncludeTable.setTableHeader(null);
      
      devicesToIncludePane.getViewport().setBackground(Color.WHITE);
      devicesToIncludePane.getViewport().add(m_DevicesToIncludeTable);
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 0;
      constraints.gridy = 1;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      constraints.fill = GridBagConstraints.BOTH;
      
      selectAllDevicesPanel.add(devicesToIncludePane, constraints);
      
      // Make the Select All button for the devices to include table
      
      m_DevicesToIncludeSelectAllButton = new JButton(Resource.getString("DCD_SELECT_ALL"));
      
      m_DevicesToIncludeSelectAllButton.setEnabled(false);
      // VK_E with a displayed index of 1 underlines the second character of the label rather than
      // the first matching letter.
      m_DevicesToIncludeSelectAllButton.setMnemonic(KeyEvent.VK_E);
      m_DevicesToIncludeSelectAllButton.setDisplayedMnemonicIndex(1);
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 0;
      constraints.gridy = 2;
      constraints.anchor = GridBagConstraints.CENTER;
      constraints.insets = new Insets(6, 0, 6, 0);
      
      selectAllDevicesPanel.add(m_DevicesToIncludeSelectAllButton, constraints);
      
      // This is to add the select all panel to the devices panel
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 2;
      constraints.gridy = 0;
      constraints.weightx = 0.42;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.BOTH;
      
      viewPanel.add(selectAllDevicesPanel, constraints);
      
      // Now to add all of the panels to the Main devices panel
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 0;
      constraints.gridy = 2;
      constraints.gridwidth = 3;
      // This row takes most of the devices panel's vertical space so the tables grow when the
      // dialog is resized.
      constraints.weighty = 0.7;
      constraints.weightx = 1.0;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.insets = new Insets(0, 12, 0, 12);
      
      m_DevicesPanel.setOpaque(true);
      
      m_DevicesPanel.add(viewPanel, constraints);
      
      // Now to add the devices panel to the parent
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 0;
      constraints.gridy = 1;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.anchor = GridBagConstraints.WEST;
      constraints.weighty = 1.0;
      constraints.weightx = 1.0;
      constraints.gridwidth = 3;
      constraints.insets = new Insets(12, 12, 0, 12);
      
      contentPanel.add(m_DevicesPanel, constraints);
      
      // Make and add the Settings panel
      
      m_SettingsPanel = new JPanel();
      m_SettingsPanel.setLayout(new GridBagLayout());
      
      m_SettingsPanel.setBorder(new TitledBorder(Resource.getString("DCD_SETTINGS")));
      
      // Timeout label
      
      JLabel timeoutLabel = new JLabel(Resource.getString("DCD_TIMEOUT"));
      timeoutLabel.setOpaque(false);
      timeoutLabel.setDisplayedMnemonic(Resource.getChar("DCD_TIMEOUT_MNEMONIC"));
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.anchor = GridBagConstraints.WEST;
      constraints.insets = new Insets(12, 12, 12, 6);
      
      m_SettingsPanel.add(timeoutLabel, constraints);
      
      // Timeout dropdown
      
      m_TimoutComboBox = new JComboBox<Object>();
      
      timeoutLabel.setLabelFor(m_TimoutComboBox);
      
      // Fills the items "1" to "15", so the index equals the minutes minus one.
      populateTimeoutComboBox();
      
      // Index 4 is the item "5", so the default timeout is five minutes.
      m_TimoutComboBox.setSelectedIndex(4);
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 1;
      constraints.gridy = 0;
      constraints.anchor = GridBagConstraints.WEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      
      m_SettingsPanel.add(m_TimoutComboBox, constraints);
      
      // The advanced settings button
      
      m_DiagnosticSettingsButton = new JButton();
      m_DiagnosticSettingsButton.setText(Resource.getString("DCD_ADVANCED_SETTINGS"));
      m_DiagnosticSettingsButton.setMnemonic(Resource.getChar("DCD_ADVANCED_SETTINGS_MENMONIC"));
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 2;
      constraints.gridy = 0;
      constraints.anchor = GridBagConstraints.EAST;
      constraints.weightx = 1.0;
      constraints.insets = new Insets(0, 0, 0, 12);
      
      m_SettingsPanel.add(m_DiagnosticSettingsButton, constraints);
      
      // This is to add the settings panel to the main panel
      
      constraints = new GridBagConstraints();
      
      constraints.gridx = 0;
      constraints.gridy = 2;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.anchor = GridBagConstraints.WEST;
      // The smaller vertical weight keeps the settings panel short compared with the devices
      // panel.
      constraints.weighty = 0.175;
      constraints.gridwidth = 5;
      constraints.insets = new Insets(12, 12, 0, 12);
      
      contentPanel.add(m_SettingsPanel, constraints);
      
      // Run button
      
      m_RunButton = new JButton(Resource.getString("DCD_RUN"));
      // Run stays disabled until the include table has at least one row; valueChanged and
      // actionPerformed recompute this.
      addButton(m_RunButton);
      m_RunButton.setEnabled(false);
      m_RunButton.setMnemonic(Resource.getChar("DCD_RUN_MENMONIC"));
      
      // Cancel Button
      
      m_CancelButton = super.addCancelButton();
      
      // Help button
      
      m_HelpButton = addHelpButton(helpBroker);
      // The same help topic is bound to the Help button and to the help key for the whole panel.
      m_HelpBroker.enableHelpOnButton(m_HelpButton, "use_help_SAM", null);
      m_HelpBroker.enableHelpKey(this, "use_help_SAM", null);
      
      // The listeners
      
      m_DiagnosticSettingsButton.addActionListener(this);
      m_AddButton.addActionListener(this);
      m_RemoveButton.addActionListener(this);
      m_RunButton.addActionListener(this);
      m_ControllerComboBox.addActionListener(this);
      m_ChannelComboBox.addActionListener(this);
      m_AvailableSelectAllButton.addActionListener(this);
      m_DevicesToIncludeSelectAllButton.addActionListener(this);
      m_HelpButton.addActionListener(this);
      
      if (Trace.isTracing(92))
      {
         Trace.println(92, "Drive Channel Diagnostic Panel created");
      }
      
      // The content panel is handed to the DialogPanel only after all its children are in place.
      setContentPanel(contentPanel);
   }
   
   /**
    * enable and disables buttons as needed based on changed selection in table
    * 
    * @param e event
    */
   @Override
   public void valueChanged(ListSelectionEvent e)
   {
      // Available-table selection changes toggle Add and that table's Select All; include-table
      // changes toggle Remove, its Select All and Run.
      if (e.getSource() == m_AvailableListSelectionModel)
      {
         // getSelectedRow returns -1 when nothing is selected, which disables Add.
         if (m_AvailableTable.getSelectedRow() < 0)
         {
            m_AddButton.setEnabled(false);
         }
         else
         {
            m_AddButton.setEnabled(true);
         }
         
         // Select All is disabled once every row is selected, e.g. 3 of 3 rows; an empty table
         // gives 0 == 0 and also disables it.
         if (m_AvailableTable.getSelectedRows().length == m_AvailableDevicesTableModel.getRowCount())
         {
            m_AvailableSelectAllButton.setEnabled(false);
         }
         else
         {
            m_AvailableSelectAllButton.setEnabled(true);
         }
      }
      
      if (e.getSource() == m_DevicesListSelectionModel)
      {
         if (m_DevicesToIncludeTable.getSelectedRow() < 0)
         {
            m_RemoveButton.setEnabled(false);
         }
         else
         {
            m_RemoveButton.setEnabled(true);
         }
         
         if (m_DevicesToIncludeTable.getSelectedRows().length == m_DevicesToIncludeTableModel.getRowCount())
         {
            m_DevicesToIncludeSelectAllButton.setEnabled(false);
         }
         else
         {
            m_DevicesToIncludeSelectAllButton.setEnabled(true);
         }
         
         // Run depends only on the include table being non-empty, not on what is selected in it.
         if (m_DevicesToIncludeTableModel.getRowCount() > 0)
         {
            m_RunButton.setEnabled(true);
         }
         else
         {
            m_RunButton.setEnabled(false);
         }
      }
   }
   
   /**
    * executes based on various button presses example: invoke dialog based on "Add" etc.
    */
   @Override
   public void actionPerformed(ActionEvent e)
   {
      // Each branch checks one event source; after them, every event that reaches the end
      // refreshes the Run and Select All states. The early returns for a null combo selection skip
      // that refresh.
      if (e.getSource() == m_DiagnosticSettingsButton)
      {
         if (Trace.isTracing(92))
         {
            Trace.println(92, "Launching setting dialog");
         }
         
         // The settings dialog is created lazily and reused; when the adapter drops it after a
         // cancel, the next click builds a new one and constructDescriptor falls back to defaults
         // until then.
         if (m_SettingsDialog == null)
         {
            m_SettingsDialog = new DriveChannelDiagnosticSettingsDialog(m_Parent, m_HelpBroker, false);
            m_SettingsDialog.addDialogPanelListener(m_DCDWindowAdapter);
         }
         
         showChild(m_SettingsDialog, true);
      }
      
      if (e.getSource() == m_RunButton)
      {
         if (Trace.isTracing(92))
         {
            Trace.println(92, "start Channel diagnostic testing");
         }
         performChannelDiagnostics();
      }
      
      if (e.getSource() == m_CancelButton)
      {
         close();
      }
      
      // Ticks arrive from the status dialog's timer, which performChannelDiagnostics registered
      // this object on.
      if (e.getSource() == m_Timer)
      {
         updatingProgress();
      }
      
      if (e.getSource() == m_ControllerComboBox)
      {
         // Cleared first so devices picked under the previous controller cannot be carried into
         // the new selection.
         m_DevicesToIncludeTableModel.clear();
         
         if (m_ControllerComboBox.getSelectedItem() == null)
         {
            return;
         }
      
         // Matches by reference against the array the combo box was filled from; the placeholder
         // string never matches, so the channel list is not refilled for it.
         for (int i = 0; i < m_Controllers.length; i++)
         {
            if (m_ControllerComboBox.getSelectedItem() instanceof ControllerInfo &&
               (ControllerInfo) m_ControllerComboBox.getSelectedItem() == m_Controllers[i]) // if we find the controller,
                                                                                                // then
            {
               populateChannelDropdown(m_Controllers[i]);
            }
         }
         
         // Choosing the placeholder at index 0 empties both tables; enableOrDisableDevices then
         // disables the channel combo and hides the tables.
         if (m_ControllerComboBox.getSelectedIndex() == 0) // This is for the default entry; if the user then chooses a
                                                               // controller, it will get populated.
         {
            m_DevicesToIncludeTableModel.clear();
            m_AvailableDevicesTableModel.clear();
         }
         
         enableOrDisableDevices();
      }
      
      if (e.getSource() == m_ChannelComboBox)
      {
         // The channel combo can report a null selection while populateChannelDropdown empties and
         // refills it; those events are ignored.
         if (m_ChannelComboBox.getSelectedItem() == null)
         {
            return;
         }
         
         // A new channel invalidates the chosen devices, so the include table is emptied before
         // the available table is rebuilt.
         m_DevicesToIncludeTableModel.clear();
         
         populateAvailableDevicesList(((ChannelPortInfo) m_ChannelComboBox.getSelectedItem()).getChannel());
      }
      
      if (e.getSource() == m_AddButton)
      {
         if (m_AvailableTable.getSelectedRow() >= 0)
         {
            int[] selectedObjects = m_AvailableTable.getSelectedRows();
            
            // Rows are handled from last to first because each move removes a row from the source
            // model; with rows 1 and 3 selected, taking 3 first keeps row 1 pointing at the same
            // device, while taking 1 first would shift the old row 3 to 2.
            for (int i = selectedObjects.length - 1; i >= 0; i--)
            {
               addDevice((ChannelDiagDevice) m_AvailableDevicesTableModel.getObjectAtRow(selectedObjects[i]));
            }
         }
      }
      
      if (e.getSource() == m_RemoveButton)
      {
         if (m_DevicesToIncludeTable.getSelectedRow() >= 0)
         {
            int[] selectedObjects = m_DevicesToIncludeTable.getSelectedRows();
            // Walks backwards for the same reason as Add: each removeDevice deletes a row from the
            // include model and shifts the rows after it.
            for (int i = selectedObjects.length - 1; i >= 0; i--)
            {
               removeDevice((ChannelDiagDevice) m_DevicesToIncludeTableModel.getObjectAtRow(selectedObjects[i]));
            }
         }
      }
      
      if (e.getSource() == m_AvailableSelectAllButton)
      {
         // Selects every object in the model; the resulting selection events run valueChanged,
         // which updates Add and Remove.
         m_AvailableTable.setSelectedObjects(m_AvailableDevicesTableModel.getDataAsUnmodifiableList().toArray());
      }
      
      if (e.getSource() == m_DevicesToIncludeSelectAllButton)
      {
         m_DevicesToIncludeTable.setSelectedObjects(m_DevicesToIncludeTableModel.getDataAsUnmodifiableList().toArray());
      }
      
      // This and the two checks below run after every event handled above, so button states also
      // follow programmatic table changes that fire no selection event.
      if (m_DevicesToIncludeTableModel.getRowCount() > 0)
      {
         m_RunButton.setEnabled(true);
      }
      else
      {
         m_RunButton.setEnabled(false);
      }
      
      if (m_AvailableTable.getSelectedRows().length == m_AvailableDevicesTableModel.getRowCount())
      {
         m_AvailableSelectAllButton.setEnabled(false);
      }
      else
      {
         m_AvailableSelectAllButton.setEnabled(true);
      }
      
      if (m_DevicesToIncludeTable.getSelectedRows().length == m_DevicesToIncludeTableModel.getRowCount())
      {
         m_DevicesToIncludeSelectAllButton.setEnabled(false);
      }
      else
      {
         m_DevicesToIncludeSelectAllButton.setEnabled(true);
      }
   }
   
   /**
    * starts the timer and launches the diagnostic status dialog so the user can see the progress of the test; the
    * progress runs for the amount of time specified as the timeout value
    */
   private void performChannelDiagnostics()
   {
      // Must run first: it sets m_Controller, m_DriveChannel and m_TimeOutSeconds, which the task
      // below traces.
      constructDescriptor();
      
      // The status dialog receives the timeout string in minutes as shown in the combo box.
      m_StatusDialog = new DriveChannelDiagnosticStatusDialog(false, (String) m_TimoutComboBox.getSelectedItem());
      showChild(m_StatusDialog, true);
      m_StatusDialog.addDialogPanelListener(m_DCDWindowAdapter);
      
      // The timer belongs to the status dialog; registering this object routes each tick to
      // updatingProgress through actionPerformed.
      m_Timer = m_StatusDialog.getTimer();
      m_Timer.addActionListener(this);
      
      // With a timeout of N minutes the bar gains 100 / (N * 60) per tick, so it reaches 100 after
      // N * 60 ticks; 5 minutes gives about 0.333 per tick over 300 ticks.
      m_ClockInterval = ONE_HUNDRED_PERCENT /
         (Integer.valueOf((String) m_TimoutComboBox.getSelectedItem()).intValue() * 60);
      
      m_Timer.start();
      
      // The background task keeps the gate raised while its operation runs; success lowers it so
      // timer ticks can begin polling, and an exception stops the timer and closes both dialogs.
      new BackgroundTaskAdapter(m_Parent, null)
      {
         @Override
         public void passwordCancel()
         {
            // user canceled so cancel the dialog.
            
            close();
         }
         
         @Override
         public void performOp() throws Exception
         {
            // Raised first so a timer tick that arrives while this operation runs does not start a
            // poll.
            m_getChannelDiagnosticResultsBoolean = true;
            
            if (Trace.isTracing(92))
            {
               Trace.println(92, "Making call to facade to start the diagnostic test with controller " +
                  m_Controller.getControllerSlotName() + " drive channel " + m_DriveChannel.getChannel() +
                  " and timeout " + m_TimeOutSeconds);
            }
         }
         
         @Override
         public void success()
         {
            // reset the flag so the timer can poll for results
            
            if (Trace.isTracing(92))
            {
               Trace.println(92,
                  "Drive channel diagnostics was successful.  Will try to retrieve results");
            }
            
            m_getChannelDiagnosticResultsBoolean = false;
         }
         
         @Override
         public void handleException(Exception e)
         {
            // Something horrible has happened!  Stop the progress and close the dialogs.
            
            if (Trace.isTracing(92))
            {
               Trace.println(92, "exception returned from calling startChannelDiagnostics");
            }
            
            // The user may already have closed the status dialog, so it is closed only while still
            // visible.
            if (m_StatusDialog.isVisible())
            {
            
               // close the status dialog
               
               m_StatusDialog.close();
            }
            
            // Stopping the timer ends the ticks that would otherwise keep calling updatingProgress
            // after the dialogs close.
            m_Timer.stop();
            
            // close the whole thing
            
            close();
         }
      }.start();
   }
   
   /**
    * Populates the Controllers dopdown box.
    */
   private void populateControllerDropdown()
   {
      // The placeholder goes in first, so controller i sits at combo index i + 1 and index 0
      // always means none.
      m_Controllers = m_StorageArrayInfo.getControllerInfos();
      
      m_ControllerComboBox.removeAllItems();
      m_ControllerComboBox.addItem(Resource.getString("DCD_SELECT_ONE"));
      
      for (int i = 0; i < m_Controllers.length; i++)
      {
         m_ControllerComboBox.addItem(m_Controllers[i]);
      }
   }
   
   /**
    * populates the channel drop down box based on the controller drop down box selection also populates the available devices
    * to include table based on the first item in the channel drop down box
    */
   private void populateChannelDropdown(ControllerInfo controller)
   {
      // Re-read on each controller change and sorted in place, so the combo lists channels in
      // ascending order.
      m_ChannelPorts = m_StorageArrayInfo.getChannelPortInfos();
      
      m_ChannelComboBox.removeAllItems();
      
      // Orders ports by channel number ascending; equal channels return 0, and Arrays.sort on
      // objects is stable, so such ports keep their relative order.
      Arrays.sort(m_ChannelPorts, new Comparator()
      {
         @Override
         public int compare(Object o1, Object o2)
         {
            ChannelPortInfo channelPort1 = (ChannelPortInfo) o1;
            ChannelPortInfo channelPort2 = (ChannelPortInfo) o2;
            
            if (channelPort1.getChannel() > channelPort2.getChannel())
            {
               return 1;
            }
            else if (channelPort1.getChannel() < channelPort2.getChannel())
            {
               return -1;
            }
            
            return 0;
         }
      });
      
      // search through the available channels, find the channels that belong to the controller, if it belongs to the controller
      // and the channel isn't already in the drop down box add it to the channel drop box this will only add each channel once
      // per controller.
      
      for (int i = 0; i < m_ChannelPorts.length; i++)
      {
         
         // A port is listed when its parent controller's token is non-null, byte-for-byte equal to
         // the chosen controller's raw reference, and its channel number is not yet in the combo;
         // a channel with two ports on this controller therefore appears once.
         if (m_ChannelPorts[i].getPortParent().getControllerRef().getRefToken() != null &&
            Arrays.equals(controller.getReference().getRawRef(),
               m_ChannelPorts[i].getPortParent().getControllerRef().getRefToken()) &&
            isChannelPortAlreadyInList(m_ChannelPorts[i]) == false)
         {
            m_ChannelComboBox.addItem(m_ChannelPorts[i]);
         }
      }
      
      // fill the available drives table with devices that are associated with the first channel in the drop down box.
      
      populateAvailableDevicesList(((ChannelPortInfo) m_ChannelComboBox.getItemAt(0)).getChannel());
   }
   
   /**
    * adds the devices to the devices to include table and removes from the available devices table
    */
   private void addDevice(ChannelDiagDevice device)
   {
      // The check keeps a device from appearing twice in the include table; the device then leaves
      // the available table, matched by type and reference token.
      if (m_DevicesToIncludeTableModel.contains(device) == false)
      {
         
         m_DevicesToIncludeTableModel.addRow(device);
         m_AvailableDevicesTableModel.remove(device);
      }
   }
   
   /**
    * removes the devices from the device to include table and puts it in the available devices table
    */
   private void removeDevice(ChannelDiagDevice device)
   {
      // The inverse move; the guard keeps the available table from holding the same device twice.
      if (m_AvailableDevicesTableModel.contains(device) == false)
      {
         
         m_DevicesToIncludeTableModel.remove(device);
         m_AvailableDevicesTableModel.addRow(device);
      }
   }
   
   /**
    * Updates the status dialogs progress bar once per second based on the user specified time out value
    */
   private void updatingProgress()
   {
      // A poll starts only when no background operation is outstanding; the gate is raised before
      // start so ticks during the poll skip this block and only advance the bar.
      if (m_getChannelDiagnosticResultsBoolean == false)
      {
         
         m_getChannelDiagnosticResultsBoolean = true;
         
         new BackgroundTaskAdapter(m_Parent, null)
         {
            @Override
            public void performOp() throws ManagementOperationFailedException
            {
               if (Trace.isTracing(92))
               {
                  Trace.println(92, "calling getChannelDiagnosticResults..... ");
               }
            }
            
            @Override
            public void handleException(Exception e)
            {
               // something bad happened getting results, stop the progress and close the status dialog.
               
               if (Trace.isTracing(92))
               {
                  Trace.println(92,
                     "Controller threw an error when calling getChannelDiagnosticResults to see if the diagnostic test was complete.  "
                        + "Test will be canceled.");
               }
               // Lowering the gate and stopping the timer ends polling; the status dialog's close
               // then lets the adapter reset the clock.
               m_getChannelDiagnosticResultsBoolean = false;
               m_Timer.stop();
               m_StatusDialog.close();
            }
            
            @Override
            public void passwordCancel()
            {
               // user canceled the password, stop the progress and close the status dialog.
               
               m_getChannelDiagnosticResultsBoolean = false;
               // Same teardown as an exception: the status dialog closes and ticks stop.
               m_StatusDialog.close();
               m_Timer.stop();
            }
            
            @Override
            public void success()
            {
               // we got the results, act on the return code.
               if (m_Results.getReturnCode().getValue() != ReturnCode.RETCODE_CHANNEL_DIAGS_RUNNING) // 434 means the test is still running; otherwise
                                                                 // handle the finished test.
               {
                  switch (m_Results.getReturnCode().getValue())
                  {
                     // Full and partial results are both shown; the timer is stopped after the
                     // status dialog closes, and the results dialog gets the results, controller
                     // and channel.
                     case ReturnCode.RETCODE_OK:
                     case ReturnCode.RETCODE_CHANNEL_DIAGS_RESULTS_PARTIAL:
                     {
                        // good return code, load up the view dialog and open it.
                        
                        if (Trace.isTracing(92))
                        {
                           Trace.println(92,
                              "good Return code, close status dialog and open results dialog, return code value:  " +
                                 m_Results.getReturnCode().getValue());
                        }
                        
                        m_StatusDialog.close();
                        
                        m_Timer.stop();
                        
                        m_ResultsDialog = new DriveChannelDiagnosticResultsDialog(m_Parent, m_Facade, m_HelpBroker, false, m_Results,
                           m_Controller, m_DriveChannel);
                        
                        showChild(m_ResultsDialog, true);
                        
                        break;
                     }
                     // This path leaves the gate raised, so later ticks advance the bar without
                     // starting another poll.
                     default: // unexpected return code, only trace it.
                     {
                        if (Trace.isTracing(92))
                        {
                           Trace.println(92,
                              "bad return code for getChannelDiagnosticResults(), no results dialog being displayed, return code value: " +
                                 m_Results.getReturnCode().getValue());
                        }
                        
                        break;
                     }
                  }
               }
               else
               {
                  if (Trace.isTracing(92))
                  {
                     Trace.println(92, "Test is still running, will try to getResults again, Return Code" +
                        "value:  " + m_Results.getReturnCode().getValue() + ".  " + "Running " +
                        "return code is 434.");
                  }
                  
                  m_getChannelDiagnosticResultsBoolean = false;
               }
            }
         }.start();
      }
      
      // The bar advances on every tick whether or not a poll was started on it.
      m_Clock += m_ClockInterval;
      
      // The value is captured now and the update is queued on the Swing event thread.
      SwingUtilities.invokeLater(new GUIUpdater(m_Clock));
   }
   
   /*
    * updates the status dialog's progress bar
    */
   private class GUIUpdater implements Runnable
   {
      /**
       * Fixed at construction, so later changes to m_Clock do not alter an update already queued.
       */
      private double m_Percent;
      
      GUIUpdater(double percent)
      {
         m_Percent = percent;
      }
      
      @Override
      public void run()
      {
         // The adapter may have set the status dialog to null, or it may be hidden, between
         // queuing and running this update.
         if (m_StatusDialog != null)
         {
            if (m_StatusDialog.isVisible())
            {
               m_StatusDialog.updateStatus(m_Percent);
            }
         }
      }
   }
   
   /**
    * create a control descriptor for the write, read and verify test
    */
   private void constructDescriptor()
   {
      ChannelDiagDevice device = new ChannelDiagDevice();
      ChannelDiagDataPatternTypeData pattern = new ChannelDiagDataPatternTypeData();
      ChannelDiagWrRdVfyParams settings = new ChannelDiagWrRdVfyParams();
      
      int channel = 0;
      m_Params = new ChannelDiagTypeParams();
      
      // set whether or not we want to test all devices
      
      if (m_AvailableDevicesTableModel.getRowCount() == 0 && m_DevicesToIncludeTableModel.getRowCount() > 0)
      {
         
         m_DoTestAllDevices = true;
      }
      else
      {
         
         m_DoTestAllDevices = false;
      }
      
      // get the timer value
      
      m_TimeOutSeconds = (Integer.parseInt((String) m_TimoutComboBox.getSelectedItem())) * 60;
      
      // get the channel to run the test on.
      
      channel = ((ChannelPortInfo) m_ChannelComboBox.getSelectedItem()).getChannel();
      
      // Create the DriveChannel for the test
      
      m_DriveChannel = new DriveChannel();
      m_DriveChannel.setChannel(channel);
      
      // Get the controller that used in the diagnostic, it must match the controller found in the m_Controllers array;
      
      for (int i = 0; i < m_Controllers.length; i++)
      {
         if (m_Controllers[i] == (ControllerInfo) m_ControllerComboBox.getSelectedItem())
         {
            m_Controller = m_Controllers[i];
         }
      }
      
      // Get interface devices to run the test on
      
      m_InterfaceDevices = new ChannelDiagnosticDeviceInterface[m_DevicesToIncludeTableModel.getRowCount()];
      
      for (int i = 0; i < m_DevicesToIncludeTableModel.getRowCount(); i++)
      {
         device = (ChannelDiagDevice) m_DevicesToIncludeTableModel.getObjectAtRow(i);
         
         // Each device type is wrapped with the matching info object looked up in the storage
         // array by its reference.
         switch (device.getDeviceType().getValue())
         {
            case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_ESM:
               m_InterfaceDevices[i] = new DCDDataHandler.DCDEsm(m_StorageArrayInfo.getEsmInfoFor(device.getEsm()));
               break;
            case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_CONTROLLER:
               m_InterfaceDevices[i] = new DCDDataHandler.DCDController(m_StorageArrayInfo.getControllerInfoFor(device
                  .getController()));
               break;
            case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_DRIVE:
               m_InterfaceDevices[i] = new DCDDataHandler.DCDDrive(m_StorageArrayInfo.getDriveInfoFor(device.getDrive()));
               break;
         }
      }
      
      // The test type is fixed to write-read-verify; only its parameters vary.
      m_Params.setType(new ChannelDiagType(ChannelDiagType.CHANNEL_DIAG_WRITE_READ_VERIFY));
      
      // Defaults apply only while no settings dialog instance exists: 5 iterations per device, at
      // most 2 errors and a fixed data pattern.
      if (m_SettingsDialog == null) // User did not bring up the settings dialog, therefore, we want to use the defaults
      {
         settings.setIterationsPerDevice(5);
         settings.setMaximumErrorsAllowed(2);
         
         pattern.setType(new ChannelDiagDataPatternType(ChannelDiagDataPatternType.CHANNEL_DIAG_DATA_PATTERN_FIXED));
         pattern.setPattern(0x55aa55aa);
      }
      else // the user brought up the settings dialog at least once. Try to use their values
      {
         // The settings dialog's current values are read on each run, so the latest accepted
         // settings apply.
         settings.setIterationsPerDevice(m_SettingsDialog.getIterations());
         settings.setMaximumErrorsAllowed(m_SettingsDialog.getErrorCounts());
         
         if (m_SettingsDialog.isFixedValue() == true) // if it is a fixed value
         {
            pattern.setType(new ChannelDiagDataPatternType(ChannelDiagDataPatternType.CHANNEL_DIAG_DATA_PATTERN_FIXED));
            pattern.setPattern(m_SettingsDialog.getFixedIntValue());
         }
         else // user must have chosen pseudo random
         {
            pattern.setType(new ChannelDiagDataPatternType(ChannelDiagDataPatternType.CHANNEL_DIAG_DATA_PATTERN_RANDOM));
            // The pseudo-random value is narrowed with an int cast before being used as the seed.
            pattern.setRandomNumberSeed((int) m_SettingsDialog.getPseudoRandomValue());
         }
      }
      
      // The pattern goes into the settings, and the settings into m_Params.
      settings.setDataPatternOption(pattern);
      
      m_Params.setWriteReadVerifyParams(settings);
   }
   
   //
   // private helper layout methods
   //
   
   /**
    * Enable the devices and its related items based on whether a controller is selected or not
    */
   private void enableOrDisableDevices()
   {
      // Index 0 is the placeholder: the channel combo is disabled and both tables are disabled and
      // hidden. Otherwise they are enabled and shown, and the Select All buttons are left to the
      // selection logic.
      if (m_ControllerComboBox.getSelectedIndex() == 0)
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
    * populates the timeout combo box
    */
   private void populateTimeoutComboBox()
   {
      // Adds the strings "1" to "15"; performChannelDiagnostics and constructDescriptor parse the
      // selection back into an integer.
      for (int i = 1; i <= 15; i++)
      {
         m_TimoutComboBox.addItem(String.valueOf(i));
      }
   }
   
   /**
    * checks the channel combo box to see if the passed in channel port is already in the box.
    * 
    * @param channelPort the channelPortInfo that we want to check for
    * 
    * @return whether or not the channel port is in the combo box.
    */
   private boolean isChannelPortAlreadyInList(ChannelPortInfo channelPort)
   {
      // Compares channel numbers, not port identity, so two ports on the same channel count as one
      // entry.
      int itemCount = m_ChannelComboBox.getItemCount();
      
      for (int i = 0; i < itemCount; i++)
      {
         ChannelPortInfo portInList = (ChannelPortInfo) m_ChannelComboBox.getItemAt(i);
         
         if (channelPort.getChannel() == portInList.getChannel())
         {
            return true;
         }
      }
      
      return false;
   }
   
   /**
    * populates the available device table from the passed in channel
    * 
    * @param channel the int for the channel.
    */
   private void populateAvailableDevicesList(int channel)
   {
      // Every drive is read here and filtered by channel below.
      DriveInfo[] drives = m_StorageArrayInfo.getDriveInfos();
      FibreDriveAddress[] fibreDrives;
      SasDrivePortAddress[] sasDrives;
      
      // Only the available table is cleared; addToAvailableTableModel still skips devices already
      // in the include table, so included devices are not listed twice.
      m_AvailableDevicesTableModel.clear();
      
      // add the controller and expanders to the list based on the passed in channel
      
      for (int i = 0; i < m_ChannelPorts.length; i++)
      {
         if (m_ChannelPorts[i].getChannel() == channel)
         {
            ChannelDiagDeviceType type = new ChannelDiagDeviceType();
            ChannelDiagDevice device = new ChannelDiagDevice();
            
            switch (m_ChannelPorts[i].getPortParent().getType().getValue())
            {
               case ChannelPortParentType.CHANNEL_PORT_PARENT_CONTROLLER:
                  
                  type.setValue(ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_CONTROLLER);
                  device.setDeviceType(type);
                  device.setController(m_ChannelPorts[i].getPortParent().getControllerRef());
                  
                  break;
               case ChannelPortParentType.CHANNEL_PORT_PARENT_ESM:
                  
                  type.setValue(ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_ESM);
                  device.setDeviceType(type);
                  device.setEsm(m_ChannelPorts[i].getPortParent().getEsmRef());
                  
                  break;
            }
            
            // A parent with several ports on the channel is offered once, because
            // addToAvailableTableModel rejects matches by reference token.
            addToAvailableTableModel(device);
         }
      }
      
      // add the drives to the list.
      
      for (int i = 0; i < drives.length; i++)
      {
         ChannelDiagDeviceType type = new ChannelDiagDeviceType();
         ChannelDiagDevice device = new ChannelDiagDevice();
         
         type.setValue(ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_DRIVE);
         device.setDeviceType(type);
         device.setDrive(drives[i].getDriveRef());
         
         switch (drives[i].getInterfaceType().getDriveType().getValue())
         {
            case DriveType.DRIVE_TYPE_FIBRE:
               fibreDrives = drives[i].getInterfaceType().getFibre();
               
               // A fibre drive with two addresses on this channel is offered once because of the
               // duplicate check.
               for (int j = 0; j < fibreDrives.length; j++)
               {
                  if (fibreDrives[j].getChannel() == channel)
                  {
                     addToAvailableTableModel(device);
                  }
               }
               break;
            case DriveType.DRIVE_TYPE_SCSI:
               
               if (drives[i].getInterfaceType().getScsi().getChannel() == channel)
               {
                  addToAvailableTableModel(device);
               }
               
               break;
            case DriveType.DRIVE_TYPE_SAS:
               
               sasDrives = drives[i].getInterfaceType().getSas().getDrivePortAddresses();
               
               // Same rule for SAS port addresses: any address on the channel qualifies the drive,
               // and duplicates are dropped.
               for (int j = 0; j < sasDrives.length; j++)
               {
                  if (sasDrives[j].getChannel() == channel)
                  {
                     addToAvailableTableModel(device);
                  }
               }
               break;
         }
      }
   }
   
   /**
    * adds the device to the available devices table if it is in neither table
    * 
    * @param device the ChannelDiagDevice that we are attempting to add
    */
   private void addToAvailableTableModel(ChannelDiagDevice device)
   {
      // Keeps each device in at most one of the two tables, and at most once in it.
      if (m_AvailableDevicesTableModel.contains(device) == false && m_DevicesToIncludeTableModel.contains(device) == false)
      {
         m_AvailableDevicesTableModel.addRow(device);
      }
   }
   
   /**
    * Table Model for a DriveChannelDiagnosticDialog table. This handles both the available drives and the devices to include
    * tables.
    */
   private class DriveChannelDiagnosticDialogTableModel extends SortEnabledTableModel
   {
      /**
       * One name per column; getColumnCount returns this array's length.
       */
      private String[] m_ColumnNames;
      /**
       * Used only to turn each device into display text through DCDDataHandler.
       */
      private StorageArrayInfo m_StorageArrayInfo;
      
      /**
       * creates a DriveChannelDiagnosticDialogTableModel.  This handles both the available drives and the devices to include
       * tables
       * 
       * @param columns - the names of the columns
       * @param info StorageArrayInfo
       */
      public DriveChannelDiagnosticDialogTableModel(String[] columns, StorageArrayInfo info)
      {
         m_ColumnNames = columns;
         m_StorageArrayInfo = info;
      }
      
      @Override
      public String getColumnName(int column)
      {
         return m_ColumnNames[column];
      }
      
      /**
       * utility method to allow other methods to quickly know if a device is already in the list
       * 
       * @param device the device to look for
       * 
       * @return whether or not the table contains the passed in device.
       */
      public boolean contains(ChannelDiagDevice device)
      {
         // Linear scan: a row matches when its device type is equal and the reference tokens for
         // that type are equal byte by byte; Arrays.equals also treats two null tokens as equal.
         for (int i = 0; i < this.getRowCount(); i++)
         {
            ChannelDiagDevice tempDevice = (ChannelDiagDevice) getObjectAtRow(i);
            ChannelDiagDeviceType type = tempDevice.getDeviceType();
            
            if (type.getValue() == device.getDeviceType().getValue())
            {
               switch (type.getValue())
               {
                  case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_CONTROLLER:
                     if (Arrays.equals(device.getController().getRefToken(), tempDevice.getController().getRefToken()))
                     {
                        return true;
                     }
                     break;
                  case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_DRIVE:
                     if (Arrays.equals(device.getDrive().getRefToken(), tempDevice.getDrive().getRefToken()))
                     {
                        return true;
                     }
                     break;
                  case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_ESM:
                     if (Arrays.equals(device.getEsm().getRefToken(), tempDevice.getEsm().getRefToken()))
                     {
                        return true;
                     }
                     break;
               }
            }
         }
         
         return false;
      }
      
      /**
       * removes the passed in device from the table
       * 
       * @param device the device to remove
       */
      public void remove(ChannelDiagDevice device)
      {
         // Removes rows whose type and reference token match. After a removal the loop moves to
         // the next index, so the row that shifted into the freed slot is not checked; the guards
         // elsewhere keep at most one copy of a device per table.
         for (int i = 0; i < this.getRowCount(); i++)
         {
            ChannelDiagDevice tempDevice = (ChannelDiagDevice) getObjectAtRow(i);
            ChannelDiagDeviceType type = tempDevice.getDeviceType();
            
            if (type.getValue() == device.getDeviceType().getValue())
            {
               switch (type.getValue())
               {
                  case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_CONTROLLER:
                     if (Arrays.equals(device.getController().getRefToken(), tempDevice.getController().getRefToken()))
                     {
                        removeRow(i);
                     }
                     break;
                  case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_DRIVE:
                     if (Arrays.equals(device.getDrive().getRefToken(), tempDevice.getDrive().getRefToken()))
                     {
                        removeRow(i);
                     }
                     break;
                  case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_ESM:
                     if (Arrays.equals(device.getEsm().getRefToken(), tempDevice.getEsm().getRefToken()))
                     {
                        removeRow(i);
                     }
                     break;
               }
            }
         }
      }
      
      /**
       * gets the number of columns in the table
       */
      @Override
      public int getColumnCount()
      {
         // With AVAILABLE_DEVICES this is 1.
         return m_ColumnNames.length;
      }
      
      /**
       * override for Sort Enabled table model.  Gets the column at a specified row.
       * 
       * @param tableEntry the table entry
       * @param columnNumber the column from which we want to get the data
       * 
       * @return the column at the entry (row) and number (the column)
       */
      @Override
      protected Object getColumnAt(Object tableEntry, int columnNumber)
      {
         // Each column of a row shows the same device name, built from the device and the storage
         // array info.
         ChannelDiagDevice device = (ChannelDiagDevice) tableEntry;
         
         return DCDDataHandler.getDeviceName(device, m_StorageArrayInfo);
      }
   }
   
   /**
    * Receives close events from both child dialogs and clears the state each one leaves behind.
    */
   private class DCDWindowAdapter implements DialogPanelListener
   {
      @Override
      public void panelClosed(DialogPanelEvent event)
      {
         if (event.getSource() == m_SettingsDialog)
         {
            // Any other answer keeps the instance, so constructDescriptor uses its values on the
            // next run instead of the defaults.
            if (m_SettingsDialog.getAnswer() == 2)
            {
               
               m_SettingsDialog = null; // cancel was chosen, will delete the settings dialog.
            }
         }
         
         // Dropping the status dialog and resetting the clock makes the next run's progress start
         // from zero; GUIUpdater's null check covers updates queued before this point.
         if (event.getSource() == m_StatusDialog)
         {
            if (m_StatusDialog.wasCancelButtonPressed() == true)
            {
            }
            
            m_StatusDialog = null;
            m_Clock = 0.0;
         }
      }
   }
}
