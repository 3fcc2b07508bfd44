package zaltevo.v0912api03.sam.performancemonitor;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.SpinBox;
import zaltevo.v0912api03.shared.ParentModalDialog;

import java.awt.Component;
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
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PerfMonSettingsJDialog
    extends ParentModalDialog
{
    private static final int SPIN_BOX_INCREMENT             = 1;
    public  static final int MINIMUM_POLL_INTERVAL          = 3;
    private static final int MAXIMUM_POLL_INTERVAL          = 3600;
    private static final int MAXIMUM_CHARS_POLL_INTERVAL    = 5;

    public static final int SETTINGS_CHANGED    = 1;
    public static final int SETTINGS_UNCHANGED  = 0;

    private RowData[]                   m_NewSelection          = null;
    private SelectDeviceListModel       m_SelectListModel       = null;
    private SelectDeviceListRenderer    m_SelectListRenderer    = null;
    private int                         m_PollingInterval;
    private Box                         m_TopLevelBox;
    private JList                       m_SelectDeviceList;
    private JScrollPane                 m_SelectScrollPane;
    private JButton                     m_SelectAllButton;
    private JLabel                      m_PollIntervalJLabel;
    private SpinBox                     m_PollIntervalSpinBox;
    private JButton                     m_OKButton;
    private JButton                     m_CancelButton;
    private JButton                     m_HelpButton;
    private JLabel                      m_SelectDevicesLabel;
    private JLabel                      m_SettingsNotSavedLabel;
    private Box                         m_SettingsBox;
    private ButtonListener              m_ButtonListener        = new ButtonListener();
    private SpinBoxChangeListener       m_SpinBoxListener       = new SpinBoxChangeListener();
    private int                         m_SettingsChangedState;
    private ControllerSpecifier[]       m_Specifiers;

    /**
     * The constructor.  Creates the settings dialog
     * for our application.
     */

    public PerfMonSettingsJDialog(
        Window      parent,
        HelpBroker  broker)
    {
        // Call the parent ctor
        super(parent);


        // Setup our dialog
        setTitle(Resource.getString("SETTINGS_DIALOG_TITLE"));
        setResizable(false);

        // Setup the grid layout
        getContentPane().setLayout(new GridLayout());

        // This is the main box that we will pack the content into.
        m_TopLevelBox = Box.createVerticalBox();
        getContentPane().add(m_TopLevelBox);

        // Force some space at the top
        m_TopLevelBox.add(Box.createVerticalStrut(20));

        if (broker != null)
        {
            // Enable backend context sensitive help.
            broker.enableHelpKey(getRootPane(), "perfmon_settings", null);
        }

        // Setup the label that identifies the select devices.
        m_SettingsBox = Box.createHorizontalBox();
        {
            // Create the select labels.
            m_SettingsBox.add(Box.createHorizontalStrut(30));

            m_SelectDevicesLabel =
                new JLabel(Resource.getString("SETTINGS_SELECTDEVICES_LABEL_TEXT"));
            m_SelectDevicesLabel.setDisplayedMnemonic(Resource.getChar("SETTINGS_SELECTDEVICES_LABEL_MNEMONIC"));

            m_SettingsBox.add(m_SelectDevicesLabel);
            m_SettingsBox.add(Box.createHorizontalGlue());
        }

        m_TopLevelBox.add(m_SettingsBox);
        m_TopLevelBox.add(Box.createVerticalStrut(2));

        // Now the select device list box.
        m_SettingsBox = Box.createHorizontalBox();
        {
            // Create the selector list
            m_SettingsBox.add(Box.createHorizontalStrut(30));

            m_SelectDeviceList = new JList();
            /* NOTE:  The actual list of devices will be determined at runtime
            when it is known which devices are available. */

            m_SelectScrollPane = new JScrollPane(m_SelectDeviceList);
            m_SettingsBox.add(m_SelectScrollPane);
            m_SettingsBox.add(Box.createHorizontalStrut(30));
        }
       
        m_SelectDevicesLabel.setLabelFor(m_SelectDeviceList);
        m_TopLevelBox.add(m_SettingsBox);
        m_TopLevelBox.add(Box.createVerticalStrut(10));

        // Now the Select All button.
        m_SettingsBox = Box.createHorizontalBox();
        {
            m_SettingsBox.add(Box.createHorizontalStrut(30));
            m_SettingsBox.add(Box.createHorizontalGlue());

            m_SelectAllButton = new JButton(Resource.getString("SETTINGS_SELECTALL_BUTTON_TEXT"));
            m_SelectAllButton.setMnemonic(Resource.getChar("SETTINGS_SELECTALL_BUTTON_MNEMONIC"));
            m_SelectAllButton.addActionListener(m_ButtonListener);
            m_SettingsBox.add(m_SelectAllButton);

            m_SettingsBox.add(Box.createHorizontalGlue());
            m_SettingsBox.add(Box.createHorizontalStrut(30));
        }

        m_TopLevelBox.add(m_SettingsBox);
        m_TopLevelBox.add(Box.createVerticalStrut(20));

        // Now the Polling Interval spinbox.
        m_SettingsBox = Box.createHorizontalBox();
        {
            // Create the polling interval spinbox component.
            m_SettingsBox.add(Box.createVerticalStrut(25));
            m_SettingsBox.add(Box.createHorizontalStrut(30));

            // Create the spinbox component.
            m_PollIntervalSpinBox = new SpinBox();
            m_PollIntervalSpinBox.setIncrement(SPIN_BOX_INCREMENT);
            m_PollIntervalSpinBox.setMinimum(MINIMUM_POLL_INTERVAL);
            m_PollIntervalSpinBox.setMaximum(MAXIMUM_POLL_INTERVAL);
            m_PollIntervalSpinBox.setMaximumLength(MAXIMUM_CHARS_POLL_INTERVAL);
            m_PollIntervalSpinBox.addChangeListener(m_SpinBoxListener);

            m_SettingsBox.add(m_PollIntervalSpinBox);

            // Create the poll interval label with white space on either side.
            m_SettingsBox.add(Box.createHorizontalStrut(10));

            m_PollIntervalJLabel =
                new JLabel(new StringBuffer().append(Resource.getString("SETTINGS_POLLINTERVAL_LABEL_TEXT1")).
                    append(MINIMUM_POLL_INTERVAL).
                    append(Resource.getString("SETTINGS_POLLINTERVAL_LABEL_TEXT2")).
                    append(MAXIMUM_POLL_INTERVAL).
                    append(Resource.getString("SETTINGS_POLLINTERVAL_LABEL_TEXT3")).toString());

            m_PollIntervalJLabel.setDisplayedMnemonic(Resource.getChar("SETTINGS_POLLINTERVAL_LABEL_MNEMONIC"));
            m_PollIntervalJLabel.setLabelFor(m_PollIntervalSpinBox);

            m_SettingsBox.add(m_PollIntervalJLabel);
            m_SettingsBox.add(Box.createHorizontalStrut(75));
        }

        m_TopLevelBox.add(m_SettingsBox);
        m_TopLevelBox.add(Box.createVerticalStrut(20));

        // Create the settings not saved label.
        m_SettingsBox = Box.createHorizontalBox();
        {
            m_SettingsBox.add(Box.createHorizontalStrut(30));

            m_SettingsNotSavedLabel = new JLabel(Resource.getString("SETTINGS_NOT_RETAINED_TEXT"));
            m_SettingsNotSavedLabel.setFont(new Font(m_SettingsNotSavedLabel.getFont().getName(),
                                                        Font.BOLD,
                                                        m_SettingsNotSavedLabel.getFont().getSize()));
            m_SettingsNotSavedLabel.setHorizontalAlignment(SwingConstants.CENTER);
           
            m_SettingsBox.add(m_SettingsNotSavedLabel);
            m_SettingsBox.add(Box.createHorizontalStrut(30));
        }

        m_TopLevelBox.add(m_SettingsBox);
        m_TopLevelBox.add(Box.createVerticalStrut(20));

        // Add the buttons at the bottom
        m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add(Box.createHorizontalGlue());
        {
            // Add the OK button
            m_OKButton = new JButton(SamResource.getGlobalString("OK"));
            m_OKButton.addActionListener(m_ButtonListener);
            m_SettingsBox.add(m_OKButton);
            // Add a small gap between buttons
            m_SettingsBox.add(Box.createHorizontalStrut(20));

            // Add the Cancel button
            m_CancelButton = new JButton(SamResource.getGlobalString("CANCEL"));
            m_CancelButton.addActionListener(m_ButtonListener);
            m_SettingsBox.add(m_CancelButton);
            m_SettingsBox.add(Box.createHorizontalStrut(20));

            // Add the Help button
            m_HelpButton = new JButton(SamResource.getGlobalString("HELP"));
            m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
            m_HelpButton.addActionListener(m_ButtonListener);

            if (broker != null)
            {
                // Enable backend context sensitive help.
                broker.enableHelpOnButton(m_HelpButton, "perfmon_settings", null);
            }

            // Enable frontend context sensitive help.
            CSH.setHelpIDString(m_HelpButton,"perfmon_settings");

            m_SettingsBox.add(m_HelpButton);
            m_SettingsBox.add(Box.createHorizontalGlue());
        }

        m_TopLevelBox.add(m_SettingsBox);
        m_TopLevelBox.add(Box.createVerticalStrut(10));

        /* Now that the dialog components are created, we can setup the list
        renderer and how it sizes device entries. */
        // Set the cell renderer for the device list box component.
        m_SelectListRenderer = new SelectDeviceListRenderer(this);
        m_SelectDeviceList.setCellRenderer(m_SelectListRenderer);

        // Set the vertical visible row count on this JList
        m_SelectDeviceList.setVisibleRowCount(10);
        // Assigned maximum values to all of the row data fields.
        VolumeRowData rowData = new VolumeRowData(null, 0 ,
            new StringBuffer().append(Resource.getString("VOLUME_LABEL")).
            append("999").
            append(Resource.getString("VOLUME_LABEL_SEPARATOR")).
            append("VeryLongVolumeNameToThirtyChar").
            toString());
        // Set the "prototype cell value" on this JList.
        m_SelectDeviceList.setPrototypeCellValue(rowData);

        /* Listen for selection changes so that we may update the state
        of the OK button. */
        m_SelectDeviceList.addListSelectionListener(new SelectDeviceListListener());

        /* Once all the components are added to the container, the size
        of it may now be set. */
        setSize(getPreferredSize());
    }

    /**
     * Shows the settings dialog to the user.
     *
     * @param  selectedDevices Marks which devices were already selected.
     * @param  controllerSpecifiers An array of ControllerSpecifier objects identifying all
     *         available controllers.
     * @param  pollingInterval The current polling interval.
     */

    public void showDialog(
        RowData[]              selectedDevices,
        ControllerSpecifier[]  controllerSpecifiers,
        int                    pollingInterval)
    {
        // Preset the initial settings changed state to false.
        m_SettingsChangedState = SETTINGS_UNCHANGED;

        // Assign null to the new selection variables.
        m_NewSelection = null;

        // Set the current value of the Polling interval the dialog displays.
        m_PollIntervalSpinBox.setPosition(pollingInterval);
        // Save the controller specifiers.
        m_Specifiers = controllerSpecifiers;

        // Init the devices JList to indicate which ones are available to be selected.
        initSelectJList(controllerSpecifiers);

        /* Set which devices are already selected (if any) graphically in the dialog. */
        setSelectedDevices(selectedDevices);

        // Show the dialog
        setVisible(true);

        // Set focus on the JList.
        m_SelectDeviceList.requestFocus();
    }

    /**
     * Returns the array of selected RowData objects.
     * @return An array of selected RowData objects.
     */

    public RowData[] getRowData()
    {
        return m_NewSelection;
    }

    /**
     * Returns an array of controllers with all available volumes.
     * @return An array of controllers with all available volumes.
     */

    public ControllerSpecifier[] getControllerSpecifiers()
    {
        return m_Specifiers;
    }

    /**
     * Returns the the new polling interval that the user has specified.
     * @return the polling interval specified by the user.
     */

    public int getPollingInterval()
    {
        return m_PollingInterval;
    }

    /**
     * Returns the value indicating whether the settings changed while the
     * dialog was visible.
     * @see #SETTINGS_CHANGED
     * @see #SETTINGS_UNCHANGED
     * @return SETTINGS_CHANGED if the settings have changed, otherwise SETTINGS_UNCHANGED.
     */

    public int getSettingsChangedState()
    {
        return m_SettingsChangedState;
    }

    /**
     * Initializes the list of selectable devices.
     * @param controllerSpecifiers An array of ControllerSpecifier objects identifying all
     * available controllers.
     */

    private void initSelectJList(
        ControllerSpecifier[] controllerSpecifiers)
    {
        // Build the device list based on the provided list of controllers.
        RowData[] devices = RowData.buildDefaultRowData(controllerSpecifiers);

        // Put the device list in the list model.
        m_SelectListModel = new SelectDeviceListModel(this, devices);

        // Add the data model to the JList.
        m_SelectDeviceList.setModel(m_SelectListModel);
    }


    /**
     * Set the selected combination of devices identified by the entries
     * in the selectedDevices array.
     *
     * @param  selectedDevices is an array of devices that are currently selected.
     */

    private void setSelectedDevices(
        RowData[] selectedDevices)
    {
        int idx = 0;
        int selDevIdx = 0;
        Object selDeviceEntry = null;
        int[] selectionIndices = new int[0];
        int currentIndex = 0;

        if (selectedDevices != null)
        {
            // Create an array of indices based on the size of the selectedDevices array.
            selectionIndices = new int[selectedDevices.length];

            /* Now for each device in the select dialog, look for it in the array of
            currently selected devices.  This is important because if any of the
            selected devices are no longer in the available devices list, they no
            longer exist and cannot be selected. */
            for (idx = 0; idx < m_SelectListModel.getSize(); idx++)
            {
                selDeviceEntry = m_SelectListModel.getRowDataAt(idx);

                for (selDevIdx = 0; selDevIdx < selectedDevices.length; selDevIdx++)
                {
                    if (((RowData)selDeviceEntry).equals(selectedDevices[selDevIdx]))
                    {
                        // Current device in select dialog matches.
                        selectionIndices[currentIndex++] = idx;
                        break;
                    }
                }
            }

            // Drop the unused slots so that they do not select the first entry.
            selectionIndices = Arrays.copyOf(selectionIndices, currentIndex);
        }

        // Update the list.
        m_SelectDeviceList.setSelectedIndices(selectionIndices);
    }

    /**
     * Callback to handle the Select All button.
     */

    private void selectAllButtonPressed()
    {
        // Select all intervals in the list.
        m_SelectDeviceList.setSelectionInterval(0,
            m_SelectListModel.getSize() -1 );
    }

    /**
     * Callback to handle OK button.
     */

    private void okButtonPressed()
    {
        int[] selectedIndexes = m_SelectDeviceList.getSelectedIndices();
        int idx = 0;

        if (selectedIndexes != null && selectedIndexes.length > 0)
        {
            // Instantiate the array based on the size of the index array.
            m_NewSelection = new RowData[selectedIndexes.length];

            // Fill in the array contents.
            for (idx = 0; idx < selectedIndexes.length; idx++)
            {
                m_NewSelection[idx] =
                    (RowData)m_SelectListModel.getRowDataAt(selectedIndexes[idx]);
            }
        }

        // Hide the window.
        setVisible(false);

        // Set the settings changed state to true.
        m_SettingsChangedState = SETTINGS_CHANGED;

        // Dispatch a window closing event.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Callback to handle Cancel button.  The window is just made invisible.
     */

    private void cancelButtonPressed()
    {
        // Hide the window.
        setVisible(false);
        // Dispatch a window closing event.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Callback to handle Help button.
     * @see ActionEvent
     */

    private void helpButtonPressed()
    {
    }

    /**
     * Listener for the Dialog buttons.
     */

    class ButtonListener
        implements ActionListener  // The object listens for button events only
    {
        public void actionPerformed(ActionEvent event)
        {
            Object source = event.getSource();

            if (source.equals(m_SelectAllButton))
            {
                selectAllButtonPressed();
            }
            else
                if (source.equals(m_OKButton))
                {
                    okButtonPressed();
                }
                else
                    if (source.equals(m_CancelButton))
                    {
                        cancelButtonPressed();
                    }
                    else
                        if (source.equals(m_HelpButton))
                        {
                            helpButtonPressed();
                        }
        }
    }

    /**
     * Listens for changes in the selection in the list of devices.
     */
    class SelectDeviceListListener
        implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent event)
        {
            // Has the selection list become empty?
            if (m_SelectDeviceList.isSelectionEmpty() == true)
            {
                // Disable the OK button .
                m_OKButton.setEnabled(false);
            }
            else
            {
                // Enable the OK button .
                m_OKButton.setEnabled(true);
            }
        }
    }

    /**
     * The following class renders each entry in the select device list box.
     * Each device entry may be one of three types of object:  Volume Entry,
     * Controller entry or array totals entry.
     */

    static class SelectDeviceListRenderer
        extends DefaultListCellRenderer
    {
        // Three icons, one for each type of device entry.
        private Icon        m_VolumeLabelIcon;
        private Icon        m_ControllerLabelIcon;
        private Icon        m_ArrayTotalsLabelIcon;

        public SelectDeviceListRenderer(
            PerfMonSettingsJDialog dialog)
        {
            /* Locate and save references to our various icons which we
            will use when rendering each entry in the list box. */
            m_VolumeLabelIcon = (Icon)
                SamResource.getGlobalIcon("ICON_VOLUME_OPTIMAL");
            m_ArrayTotalsLabelIcon = (Icon)
                SamResource.getGlobalIcon("ICON_STORAGE_ARRAY");
            m_ControllerLabelIcon = (Icon)
                Resource.getIcon(getClass(), "CONTROLLER_LABEL_ICON");
       }

        public Component getListCellRendererComponent(
            JList   list,
            Object  object,
            int     index,
            boolean isSelected,
            boolean cellHasFocus)
        {
            Component rndrListEntry = super.getListCellRendererComponent(
                list,
                object,
                index,
                isSelected,
                cellHasFocus);

           // Select the correct image based on the type in this row.
            if (object instanceof VolumeRowData)
            {
                ((JLabel)rndrListEntry).setIcon(m_VolumeLabelIcon);
            }
            else
                if (object instanceof ControllerRowData)
                {
                    ((JLabel)rndrListEntry).setIcon(m_ControllerLabelIcon);
                }
                else
                    if (object instanceof ArrayTotalsRowData)
                    {
                        ((JLabel)rndrListEntry).setIcon(m_ArrayTotalsLabelIcon);
                    }

            // Set the Label's text string.
            setText(((RowData)object).getDeviceName());

            return( rndrListEntry );
        }
    }

    /**
     * This class instantiates the data model at the JList level.
     */

    static class SelectDeviceListModel
        extends AbstractListModel
    {
        private RowData[]                   m_RowData = null;

        /**
         * Saves the row data array in an instance variable.
         * @param rowData An array of RowData objects representing
         * each entry in the list box.
         */

        public SelectDeviceListModel(
            PerfMonSettingsJDialog  dialog,
            RowData[]               rowData)
        {
            this.m_RowData = rowData;
        }

        /**
         * Returns the number of rows in the list box.
         * @return The number of rows in the list box.
         */

        public int getSize()
        {
            int rtnValue = 0;

            if (m_RowData != null)
            {
                rtnValue = (int)m_RowData.length;
            }

            return rtnValue;
        }

        /**
         * Returns the RowData object representing data that relates to the
         * selected list box entry.
         * @param index The index of the specified RowData object in the list.
         * @return A RowData object representing data that relates to the
         * selected list box entry.
         */

        public java.lang.Object getElementAt(
            int index )
        {
            Object rtnValue = null;

            if (m_RowData != null)
            {
                rtnValue = m_RowData[index];
            }

            return rtnValue;
        }

        /**
         * This method returns the RowData object at the specified index.
         * @return The row data object at the specified index.
         */

        public RowData getRowDataAt(
            int index)
        {
            RowData rtnValue = null;

            if  (m_RowData != null)
            {
                rtnValue = m_RowData[index];
            }

            return rtnValue;
        }
    }

    /**
     * Listens for spin box changes
     */
    class SpinBoxChangeListener
        implements ChangeListener
    {

        public void stateChanged(ChangeEvent event)
        {
            // Update the Polling Interval if the source matches.
            if (event.getSource() == m_PollIntervalSpinBox)
            {
                m_PollingInterval = m_PollIntervalSpinBox.getValue();
            }
        }
    }
}
