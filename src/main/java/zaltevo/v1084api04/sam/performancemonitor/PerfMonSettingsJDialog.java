package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.util.SpinBox;
import zaltevo.v1084api04.shared.ParentModalDialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.AbstractListModel;
import javax.swing.Box;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
 * This class provides the GUI for the performance monitor's settings dialog.
 */
class PerfMonSettingsJDialog extends ParentModalDialog {

    //
    // Constants
    //
        // Used in constructing the polling interval spin box.
    private static final int SPIN_BOX_INCREMENT = 1;      // Units of increment in seconds.
    public static final int MINIMUM_POLL_INTERVAL = 3;     // Minimum polling interval allowed in seconds.
    private static final int MAXIMUM_POLL_INTERVAL = 3600; // Maximum polling interval allowed in seconds.
    private static final int MAXIMUM_CHARS_POLL_INTERVAL = 4; // Maximum number of characters polling interval can accept.


    // Settings changed state. Used to signal if the polling interval, graph selection, or
    // selected devices have changed.
    public static final int SETTINGS_CHANGED    = 1;
    public static final int SETTINGS_UNCHANGED  = 0;

    //
    // Variables
    //
        // Contains the values of rows selected in the select devices list.
    private RowData[] m_NewSelection = null;
        // Model for the select devices list.
    private SelectDeviceListModel m_SelectListModel = null;
        // Renderer for the select devices list.
    private SelectDeviceListRenderer m_SelectListRenderer = null;
        // Holds the polling interval in use by this settings dialog.
    private int m_PollingInterval;    
        // The box that is the top level container for this dialog. All GUI components are aligned vertably relative to this box.
    private Box m_TopLevelBox;
        // The list allowing a user to view all available volumes to monitor and selecting the ones of his choice.
    private JList m_SelectDeviceList;
        // The scroll pane for the select devices list.
    private JScrollPane m_SelectScrollPane;
        // A button that selects all devices in the select devices list.
    private JButton m_SelectAllButton;
        // Label describing the polling interval spin box. The spin box's text field has its labelFor set with this label.
    private JLabel m_PollIntervalJLabel;
        // Spin box used for setting the polling interval.
    private SpinBox m_PollIntervalSpinBox;
        // The OK button for this dialog. Accepts the selected settings and closes the dialog.
    private JButton m_OKButton;
        // The cancel button for this dailog. Dismisses the dialog, throwing away the selected settings.
    private JButton m_CancelButton;
        // The help button. Invokes the online help specific to this dialog.
    private JButton m_HelpButton;
        // Label that describes the select devices list. The list has its labelFor set to this label.
    private JLabel m_SelectDevicesLabel;
        // Label stating that the settings are not retained.
    private JLabel m_SettingsNotSavedLabel;
        // Container used to center GUI elements within the top level container.
    private Box m_SettingsBox;
        // Listens to button pressed events.
    private ButtonListener m_ButtonListener = new ButtonListener();
        // Listens to spin box change events.
    private SpinBoxChangeListener m_SpinBoxListener = new SpinBoxChangeListener();
        // Used to identifiy if the settings have changed or not.
    private int m_SettingsChangedState;
        // The controller sepcifiers this object will obtain selected, in use devices for. 
    private ControllerSpecifier[] m_Specifiers;

    /*
     * Constructor.
     *
     * @param parent The parent of this settings dialog.
     * @param helpSystem used for context-sensitive help
     */
    public PerfMonSettingsJDialog(Window parent, HelpBroker helpSystem) {
        super(parent);
        
        // Lay out the Settings dialog primary panel based on a vertical Box
        // layout manager
        setTitle(Resource.getString("SETTINGS_DIALOG_TITLE"));
        setResizable(false);
        getContentPane().setLayout(new GridLayout());
        m_TopLevelBox = Box.createVerticalBox();
        getContentPane().add(m_TopLevelBox);
        m_TopLevelBox.add(Box.createVerticalStrut(20));

        if (helpSystem != null) {
            helpSystem.enableHelpKey(getRootPane(), "perfmon_settings", null);
        }
        
        //*****************************************************************
        //                     Select Devices List
        //*****************************************************************

        // Select Devices label
        //
        // A box holds the settings GUI components. This box is used
        // to center these components horizontally in the parent box.
        // Strut/Glue between components makes this happen.
        m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add(Box.createHorizontalStrut(30));

        // Create label for Select Devices list.
        m_SelectDevicesLabel = new JLabel(Resource.getString("SETTINGS_SELECTDEVICES_LABEL_TEXT"));
        m_SelectDevicesLabel.setDisplayedMnemonic(Resource.getChar("SETTINGS_SELECTDEVICES_LABEL_MNEMONIC"));
        m_SettingsBox.add(m_SelectDevicesLabel);
        m_SettingsBox.add(Box.createHorizontalGlue());
        m_TopLevelBox.add(m_SettingsBox);
        m_TopLevelBox.add(Box.createVerticalStrut(2));

        // Create Select Devices list
        m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add(Box.createHorizontalStrut(30));
        m_SelectDeviceList = new JList();
        m_SelectScrollPane = new JScrollPane(m_SelectDeviceList);
        m_SettingsBox.add(m_SelectScrollPane);
        m_SettingsBox.add(Box.createHorizontalStrut(30));
        m_SelectDevicesLabel.setLabelFor(m_SelectDeviceList);
        m_TopLevelBox.add(m_SettingsBox);
        m_TopLevelBox.add(Box.createVerticalStrut(10));

        // Create Select all button
        m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add(Box.createHorizontalStrut(30));
        m_SettingsBox.add(Box.createHorizontalGlue());
        m_SelectAllButton = new JButton(Resource.getString("SETTINGS_SELECTALL_BUTTON_TEXT"));
        
        m_SelectAllButton.setMnemonic(Resource.getChar("SETTINGS_SELECTALL_BUTTON_MNEMONIC"));

        m_SelectAllButton.addActionListener(m_ButtonListener);
        m_SettingsBox.add(m_SelectAllButton);
        m_SettingsBox.add(Box.createHorizontalGlue());
        m_SettingsBox.add(Box.createHorizontalStrut(30));
        m_TopLevelBox.add(m_SettingsBox);
        m_TopLevelBox.add(Box.createVerticalStrut(20));

        //*****************************************************************
        //                        Polling Interval
        //*****************************************************************

        // Create polling interval spin box and label.
        m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add(Box.createHorizontalStrut(30));

        // Construct the polling interval spin box with a maximum length.
        // Constrct the polling interval spin box so it does not get any
        // bigger than 100 pixels wide.
        m_PollIntervalSpinBox = new SpinBox();
        m_PollIntervalSpinBox.setIncrement(SPIN_BOX_INCREMENT);
        m_PollIntervalSpinBox.setMinimum(MINIMUM_POLL_INTERVAL);
        m_PollIntervalSpinBox.setMaximum(MAXIMUM_POLL_INTERVAL);
        m_PollIntervalSpinBox.setMaximumLength(MAXIMUM_CHARS_POLL_INTERVAL);
        m_PollIntervalSpinBox.addChangeListener(m_SpinBoxListener);
        m_PollIntervalSpinBox.setMaximumSize(new Dimension(100, 32));
        m_SettingsBox.add(m_PollIntervalSpinBox);
        m_SettingsBox.add(Box.createHorizontalStrut(10));

        // Construct label using resource bundle strings containing location
        // dependent string sequencing.
        m_PollIntervalJLabel = new JLabel(Resource.getString("SETTINGS_POLLINTERVAL_LABEL_TEXT1") + MINIMUM_POLL_INTERVAL + Resource.getString("SETTINGS_POLLINTERVAL_LABEL_TEXT2") + MAXIMUM_POLL_INTERVAL + Resource.getString("SETTINGS_POLLINTERVAL_LABEL_TEXT3"));

        m_PollIntervalJLabel.setDisplayedMnemonic(Resource.getChar("SETTINGS_POLLINTERVAL_LABEL_MNEMONIC"));
        m_PollIntervalSpinBox.setLabelOf(m_PollIntervalJLabel);
        m_SettingsBox.add(m_PollIntervalJLabel);
        m_SettingsBox.add(Box.createHorizontalGlue());
        m_SettingsBox.add(Box.createHorizontalStrut(75));
        m_TopLevelBox.add(m_SettingsBox);
        m_TopLevelBox.add(Box.createVerticalStrut(20));

        //*****************************************************************
        //                    Settings Not Retained Label
        //*****************************************************************

        // Bold, centered label telling the user that the settings made
        // here are not retained.
        m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add(Box.createHorizontalStrut(30));
        m_SettingsNotSavedLabel = new JLabel(Resource.getString("SETTINGS_NOT_RETAINED_TEXT"));
        m_SettingsNotSavedLabel.setFont(new Font(m_SettingsNotSavedLabel.getFont().getName(), Font.BOLD, m_SettingsNotSavedLabel.getFont().getSize()));
        m_SettingsNotSavedLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_SettingsBox.add(m_SettingsNotSavedLabel);
        m_SettingsBox.add(Box.createHorizontalStrut(30));
        m_TopLevelBox.add(m_SettingsBox);
        m_TopLevelBox.add(Box.createVerticalStrut(20));

        //*****************************************************************
        //                     OK, Cancel, and Help Buttons
        //*****************************************************************
        m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add(Box.createHorizontalGlue());
        m_OKButton = new JButton(Resource.getGlobalString("OK"));
        m_OKButton.addActionListener(m_ButtonListener);
        m_SettingsBox.add(m_OKButton);
        m_SettingsBox.add(Box.createHorizontalStrut(20));
        m_CancelButton = new JButton(Resource.getGlobalString("CANCEL"));
        m_CancelButton.addActionListener(m_ButtonListener);
        m_SettingsBox.add(m_CancelButton);
        m_SettingsBox.add(Box.createHorizontalStrut(20));
        m_HelpButton = new JButton(Resource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
        m_HelpButton.addActionListener(m_ButtonListener);
        if (helpSystem != null) {
            helpSystem.enableHelpOnButton(m_HelpButton, "perfmon_settings", null);
        }
        CSH.setHelpIDString(m_HelpButton, "perfmon_settings");
        m_SettingsBox.add(m_HelpButton);
        m_SettingsBox.add(Box.createHorizontalGlue());
        m_TopLevelBox.add(m_SettingsBox);
        m_TopLevelBox.add(Box.createVerticalStrut(10));

        // Create the list's renderer
        m_SelectListRenderer = new SelectDeviceListRenderer();
        m_SelectDeviceList.setCellRenderer(m_SelectListRenderer);
        m_SelectDeviceList.setVisibleRowCount(10);

        // Create a prototype VolumeRowData object having the largest display name
        // and assign this value as the prototype value for the list.
        VolumeRowData l_VolumeRowData = new VolumeRowData(null, 0, PerfMonUtils.getLargestDisplayName());
        m_SelectDeviceList.setPrototypeCellValue(l_VolumeRowData);
        m_SelectDeviceList.addListSelectionListener(new SelectDeviceListListener());

        // Have preferred size, so just size to these dimensions
        setSize(getPreferredSize());
    }

    /*
     * Button listener. Listens to button events.
     */
    class ButtonListener implements ActionListener {
        /*
         * Handles button events.
         *
         */
        public void actionPerformed(ActionEvent event) {
            Object source = event.getSource();
            if (source.equals(m_SelectAllButton)) {
                selectAllButtonPressed();
            } else if (source.equals(m_OKButton)) {
                okButtonPressed();
            } else if (source.equals(m_CancelButton)) {
                cancelButtonPressed();
            } else if (source.equals(m_HelpButton)) {
                helpButtonPressed();
            }
        }
    }

    /*
     * Listens to spin box change events.
     */
    class SpinBoxChangeListener implements ChangeListener {
        /*
         * Handles spin box change events.
         *
         * @param event the ChangeEvent object containing the event information.
         */
        public void stateChanged(ChangeEvent event) {
            // Determine what the source of the event was.
            if (event.getSource() == m_PollIntervalSpinBox) {
                m_PollingInterval = m_PollIntervalSpinBox.getValue();
            }
        }
    }

    /*
     * List model class for select device list.
     */
    class SelectDeviceListModel extends AbstractListModel  {
            // The row data being displayed in the list.
        private RowData[] m_RowData = null;

        /*
         * Constructor for this list model.
         *
         * @param rowData The data to be displayed in the list.
         */
        public SelectDeviceListModel(RowData[] rowData) {
            m_RowData = rowData;
        }

        /*
         * Overridden abstract list model member.
         */
        public int getSize() {
            int l_Size = 0;
            
            if (m_RowData != null) {
                l_Size = m_RowData.length;
            }
            
            return l_Size;
        }

        /*
         * Overridden abstract list model member.
         */
        public Object getElementAt(int index) {
            RowData l_RowData = null;
            if (m_RowData != null) {
                l_RowData = m_RowData[index];
            }
            
            return l_RowData;
        }

        /*
         * Returns data associated with the specified row.
         *
         * @param index The index of the row whose data is to be returned.
         *
         * @return The data associated with the specified row index.
         */
        public RowData getRowDataAt(int index) {
            RowData l_RowData = null;
            if (m_RowData != null) {
                l_RowData = m_RowData[index];
            }
            
            return l_RowData;
        }
    }

    /*
     * List renderer class for select device list.
     */
    class SelectDeviceListRenderer extends DefaultListCellRenderer {
        public Component getListCellRendererComponent(JList list, Object object, int index, boolean isSelected, boolean hasFocus) {
            Component l_Component = super.getListCellRendererComponent(list, object, index, isSelected, hasFocus);
        
            // Set an icon and text for each value displayed.
            setIcon(PerfMonUtils.getRowDataIcon((RowData)object));
            setText(((RowData)object).getDeviceName());
            
            return l_Component;
        }
    }

    /*
     * A listener for list selection events. Used to set the enable state of the OK
     * button, depending on whether any devices are selected or not.
     */
    class SelectDeviceListListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent event) {
            if (m_SelectDeviceList.isSelectionEmpty()) {
                m_OKButton.setEnabled(false);
            } else {
                m_OKButton.setEnabled(true);
            }
        }
    }


    /*
     * Shows the dialog by setting it visible.
     *
     * @param devicesInUse The devices in use that will be preselected in the device selection list.
     * @param specifiers The controller specifiers that will be used to obtain devices in use for.
     * @param pollingInterval The current polling interval set in the performance monitor thread.
     *
     */
    public void showDialog(RowData[] devicesInUse, ControllerSpecifier[] specifiers, int pollingInterval) {
        m_SettingsChangedState = SETTINGS_UNCHANGED;
        m_NewSelection = null;

        m_PollIntervalSpinBox.setPosition(pollingInterval);
        m_Specifiers = specifiers;
        initSelectJList(specifiers);
        setSelectedDevices(devicesInUse);
        setVisible(true);
        m_SelectDeviceList.requestFocus();
    }

    /*
     * Returns the RowData objects select from the list when the dialog was closed.
     *
     * @return The seleceted RowData objects.
     */
    public RowData[] getRowData() {
        return m_NewSelection;
    }

    /*
     * Returns the controller specifiers that were used in obtaining devices selected
     * by the user.
     *
     * @return The controller specifiers used in obtaining selected devices.
     */
    public ControllerSpecifier[] getControllerSpecifiers() {
        return m_Specifiers;
    }

    /*
     * Returns the polling interval selected in the dialog when it was closed.
     *
     * @return The selected polling interval (in seconds)
     */
    public int getPollingInterval() {
        return m_PollingInterval;
    }

    /*
     * Returns the settings changed state.
     *
     * @return The settings changed state. See SETTINGS_CHANGED variable.
     */
    public int getSettingsChangedState() {
        return m_SettingsChangedState;
    }

    /*
     * Initializes the select devices list with with controller specifiers in
     * use by the SAM.
     *
     * @param controllerSpecifiers The controller specifiers used for obtaining data.
     */
    private void initSelectJList(ControllerSpecifier[] controllerSpecifiers) {
        RowData[] l_RowData = RowData.buildDefaultRowData(controllerSpecifiers);

        m_SelectListModel = new SelectDeviceListModel(l_RowData);
        m_SelectDeviceList.setModel(m_SelectListModel);
    }

    /*
     * Sets the select devices list with with devices that are in use.
     *
     * @param previouslySelectedRowData The rowData objects identifying devices in use.
     */
    private void setSelectedDevices(RowData[] previouslySelectedRowData) {
        int l_LargestSize = 0;
        int l_SelectedIndicesCount = 0;
        RowData l_RowData = null;
        RowData l_PreviouslySelectedData = null;
        int[] l_SelectedIndices = new int[0];
        int l_SelectedIndicesIndex = 0;

        if (previouslySelectedRowData != null) {
            l_SelectedIndices = new int[previouslySelectedRowData.length];

            for (int listIndex = 0; listIndex < m_SelectListModel.getSize(); ++listIndex) {
                l_RowData = m_SelectListModel.getRowDataAt(listIndex);
                for (int previousIndex = 0; previousIndex < previouslySelectedRowData.length; ++previousIndex) {
                    if (l_RowData.equals(previouslySelectedRowData[previousIndex])) {
                        l_SelectedIndices[l_SelectedIndicesIndex] = listIndex;
                        ++l_SelectedIndicesIndex;
                        break;
                    }
                }
            }
            // Keep only the indices actually found in the list.
            l_SelectedIndices = Arrays.copyOf(l_SelectedIndices, l_SelectedIndicesIndex);
        }

        m_SelectDeviceList.setSelectedIndices(l_SelectedIndices);
    }

    /*
     * Selects all devices in the select devices list and sets the OK button
     * to be enabled.
     */
    private void selectAllButtonPressed() {
        m_SelectDeviceList.setSelectionInterval(0, m_SelectListModel.getSize() - 1);
    }

    /*
     * Closes the dialog saving the current device selections.
     *
     */
    private void okButtonPressed() {
        int[] l_SelectedIndices = m_SelectDeviceList.getSelectedIndices();

        // Save the current selected model data.
        if ((l_SelectedIndices != null) && (l_SelectedIndices.length > 0)) {
            m_NewSelection = new RowData[l_SelectedIndices.length];

            for (int rowIndex = 0; rowIndex < l_SelectedIndices.length; ++rowIndex) {
                m_NewSelection[rowIndex] = m_SelectListModel.getRowDataAt(l_SelectedIndices[rowIndex]);
            }
        }
        setVisible(false);
        m_SettingsChangedState = SETTINGS_CHANGED;
        // Push a window closing event on to the event queue.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /*
     * Closes the dialog not saving the device selections for the monitor.
     */
    private void cancelButtonPressed() {
        setVisible(false);
        // Push a window closing event on to the event queue.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /*
     * Does nothing; help is shown through the help broker attached to the help button.
     */
    private void helpButtonPressed() {
    }
}
