/*
 * Shows a modal settings dialog where the user picks which devices to monitor and sets a polling
 * interval from 3 to 3600. The caller passes the current selection, the controller specifiers and
 * the current interval to showDialog. The device list is rebuilt from the specifiers, and rows
 * equal to the passed selection are preselected. Afterwards the caller reads
 * getSettingsChangedState, getRowData and getPollingInterval. OK copies the selected rows and
 * marks the settings changed, while Cancel only hides the dialog, and OK stays disabled while no
 * row is selected. The spin box change listener keeps m_PollingInterval equal to the spin box's
 * value.
 */
package zaltevo.v0912api02.sam.performancemonitor;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.SpinBox;
import zaltevo.v0912api02.shared.ParentModalDialog;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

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

/**
 * Dialog state is reset on every showDialog call, so one instance can be shown repeatedly and each
 * showing reports only its own outcome.
 */
class PerfMonSettingsJDialog extends ParentModalDialog {
    private static final int SPIN_BOX_INCREMENT = 1;
    /**
     * The spin box enforces these bounds, and the label text shows the same numbers, so changing a
     * constant updates both. The 5-character limit leaves room for the 4 digits of 3600.
     */
    public static final int MINIMUM_POLL_INTERVAL = 3;
    private static final int MAXIMUM_POLL_INTERVAL = 3600;
    private static final int MAXIMUM_CHARS_POLL_INTERVAL = 5;

    /**
     * These are the values getSettingsChangedState returns, and only okButtonPressed sets
     * SETTINGS_CHANGED.
     */
    public static final int SETTINGS_CHANGED = 1;
    public static final int SETTINGS_UNCHANGED = 0;

    /**
     * Reset to null by showDialog and filled only by okButtonPressed when at least one row is
     * selected, so a cancelled dialog reports null.
     */
    private RowData[] m_NewSelection = null;
    private SelectDeviceListModel m_SelectListModel = null;
    private SelectDeviceListRenderer m_SelectListRenderer = null;
    /**
     * Updated only by SpinBoxChangeListener, so it holds the value the spin box last reported
     * through a change event.
     */
    private int m_PollingInterval;

    private Box m_TopLevelBox;

    private JList m_SelectDeviceList;
    private JScrollPane m_SelectScrollPane;
    private JButton m_SelectAllButton;

    private JLabel m_PollIntervalJLabel;
    private SpinBox m_PollIntervalSpinBox;

    private JButton m_OKButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;

    private JLabel m_SelectDevicesLabel;
    private JLabel m_SettingsNotSavedLabel;

    private Box m_SettingsBox;

    private ButtonListener m_ButtonListener = new ButtonListener();
    private SpinBoxChangeListener m_SpinBoxListener = new SpinBoxChangeListener();

    private int m_SettingsChangedState;

    /**
     * The specifiers from the most recent showDialog call, returned unchanged by
     * getControllerSpecifiers.
     */
    private ControllerSpecifier[] m_Specifiers;

    /**
     * Builds the layout as a vertical stack of horizontal rows: label, device list, Select All,
     * poll interval, notice, and buttons. Each row is padded by 30-pixel side struts and separated
     * from the next by vertical struts.
     */
    public PerfMonSettingsJDialog(Window parent, HelpBroker helpBrokerToUse) {
        super(parent);
        setTitle(Resource.getString("SETTINGS_DIALOG_TITLE"));
        setResizable(false);

        getContentPane().setLayout(new GridLayout());
        m_TopLevelBox = Box.createVerticalBox();
        getContentPane().add(m_TopLevelBox);

        m_TopLevelBox.add(Box.createVerticalStrut(20));

        // The help key is bound only when a broker is supplied, but the help ID string is set on
        // the Help button in either case.
        if (helpBrokerToUse != null) {
            helpBrokerToUse.enableHelpKey(getRootPane(), "perfmon_settings", null);
        }

        m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add(Box.createHorizontalStrut(30));
        m_SelectDevicesLabel = new JLabel(Resource.getString("SETTINGS_SELECTDEVICES_LABEL_TEXT"));
        m_SelectDevicesLabel.setDisplayedMnemonic(Resource.getChar("SETTINGS_SELECTDEVICES_LABEL_MNEMONIC"));

        m_SettingsBox.add(m_SelectDevicesLabel);
        m_SettingsBox.add(Box.createHorizontalGlue());
        m_TopLevelBox.add(m_SettingsBox);
        m_TopLevelBox.add(Box.createVerticalStrut(2));

        // m_SettingsBox is reused as a scratch variable for each row. Reassigning it after the row
        // was added to m_TopLevelBox leaves the earlier row in place.
        m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add(Box.createHorizontalStrut(30));

        m_SelectDeviceList = new JList();
        m_SelectScrollPane = new JScrollPane(m_SelectDeviceList);

        m_SettingsBox.add(m_SelectScrollPane);
        m_SettingsBox.add(Box.createHorizontalStrut(30));

        m_SelectDevicesLabel.setLabelFor(m_SelectDeviceList);

        m_TopLevelBox.add(m_SettingsBox);
        m_TopLevelBox.add(Box.createVerticalStrut(10));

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

        m_SettingsBox = Box.createHorizontalBox();
        // A vertical strut inside a horizontal box gives this row a minimum height of 25 pixels,
        // independent of the spin box's own height.
        m_SettingsBox.add(Box.createVerticalStrut(25));
        m_SettingsBox.add(Box.createHorizontalStrut(30));
        m_PollIntervalSpinBox = new SpinBox();
        m_PollIntervalSpinBox.setIncrement(SPIN_BOX_INCREMENT);
        m_PollIntervalSpinBox.setMinimum(MINIMUM_POLL_INTERVAL);
        m_PollIntervalSpinBox.setMaximum(MAXIMUM_POLL_INTERVAL);
        m_PollIntervalSpinBox.setMaximumLength(MAXIMUM_CHARS_POLL_INTERVAL);
        m_PollIntervalSpinBox.addChangeListener(m_SpinBoxListener);
        m_SettingsBox.add(m_PollIntervalSpinBox);
        m_SettingsBox.add(Box.createHorizontalStrut(10));
        // The text is built as fragment1 + "3" + fragment2 + "3600" + fragment3, so the numbers
        // shown always match the bounds set on the spin box above.
        m_PollIntervalJLabel = new JLabel(Resource.getString("SETTINGS_POLLINTERVAL_LABEL_TEXT1") +
                String.valueOf(MINIMUM_POLL_INTERVAL) + Resource.getString("SETTINGS_POLLINTERVAL_LABEL_TEXT2") +
                String.valueOf(MAXIMUM_POLL_INTERVAL) + Resource.getString("SETTINGS_POLLINTERVAL_LABEL_TEXT3"));
        m_PollIntervalJLabel.setDisplayedMnemonic(Resource.getChar("SETTINGS_POLLINTERVAL_LABEL_MNEMONIC"));
        m_PollIntervalJLabel.setLabelFor(m_PollIntervalSpinBox);
        m_SettingsBox.add(m_PollIntervalJLabel);
        m_SettingsBox.add(Box.createHorizontalStrut(75));
        m_TopLevelBox.add(m_SettingsBox);
        m_TopLevelBox.add(Box.createVerticalStrut(20));

        m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add(Box.createHorizontalStrut(30));
        m_SettingsNotSavedLabel = new JLabel(Resource.getString("SETTINGS_NOT_RETAINED_TEXT"));
        // Makes a bold copy of the label's current font, keeping its family and size.
        m_SettingsNotSavedLabel.setFont(new Font
                (m_SettingsNotSavedLabel.getFont().getName(), Font.BOLD, m_SettingsNotSavedLabel.getFont().getSize()));
        m_SettingsNotSavedLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_SettingsBox.add(m_SettingsNotSavedLabel);
        m_SettingsBox.add(Box.createHorizontalStrut(30));
        m_TopLevelBox.add(m_SettingsBox);
        m_TopLevelBox.add(Box.createVerticalStrut(20));

        m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add(Box.createHorizontalGlue());

        m_OKButton = new JButton(SamResource.getGlobalString("OK"));
        m_OKButton.addActionListener(m_ButtonListener);
        m_SettingsBox.add(m_OKButton);
        m_SettingsBox.add(Box.createHorizontalStrut(20));
        m_CancelButton = new JButton(SamResource.getGlobalString("CANCEL"));
        m_CancelButton.addActionListener(m_ButtonListener);

        m_SettingsBox.add(m_CancelButton);
        m_SettingsBox.add(Box.createHorizontalStrut(20));
        m_HelpButton = new JButton(SamResource.getGlobalString("HELP"));

        //set the mnemonic for help button
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        m_HelpButton.addActionListener(m_ButtonListener);

        if (helpBrokerToUse != null) {
            helpBrokerToUse.enableHelpOnButton(m_HelpButton, "perfmon_settings", null);
        }
        CSH.setHelpIDString(m_HelpButton, "perfmon_settings");

        m_SettingsBox.add(m_HelpButton);
        m_SettingsBox.add(Box.createHorizontalGlue());
        m_TopLevelBox.add(m_SettingsBox);
        m_TopLevelBox.add(Box.createVerticalStrut(10));

        // The renderer must be installed before setPrototypeCellValue, because JList measures the
        // prototype through the current cell renderer to fix the cell width and height.
        m_SelectListRenderer = new SelectDeviceListRenderer(this);
        m_SelectDeviceList.setCellRenderer(m_SelectListRenderer);

        // Together with the fixed prototype cell height, this sets the scroll pane's preferred
        // height to ten rows.
        m_SelectDeviceList.setVisibleRowCount(10);

        // A prototype with a long device name sizes the list cells.
        VolumeRowData fakeParticipant = new VolumeRowData(null, 0, (
                Resource.getString("VOLUME_LABEL") +
                        "999" +
                        Resource.getString("VOLUME_LABEL_SEPARATOR") +
                        "VeryLongVolumeNameToThirtyChar"
        )
        );
        // A VolumeRowData is used so the renderer adds the volume icon, and the measured width
        // includes the icon as well as the long text.
        m_SelectDeviceList.setPrototypeCellValue(fakeParticipant);
        m_SelectDeviceList.addListSelectionListener(new SelectDeviceListListener());

        // Sized once from the finished layout. The dialog is not resizable, so this size holds for
        // every showing.
        setSize(getPreferredSize());
    }

    /**
     * The model must be built by initSelectJList before setSelectedDevices runs, because the
     * selection is matched against m_SelectListModel. The state is reset first so that a Cancel
     * after an earlier OK reports unchanged with no selection.
     */
    public void showDialog(RowData[] selectedRowData, ControllerSpecifier[] specifiers, int frequency) {
        final int SETTING_UNCHANGED = 0;

        m_SettingsChangedState = SETTING_UNCHANGED;
        m_NewSelection = null;

        // Moves the spin box to the caller's current interval. m_PollingInterval follows it only
        // through the change listener.
        m_PollIntervalSpinBox.setPosition(frequency);

        m_Specifiers = specifiers;
        initSelectJList(specifiers);
        setSelectedDevices(selectedRowData);

        // Focus is requested after the dialog is made visible, so the device list gets focus when
        // the dialog is shown.
        setVisible(true);
        m_SelectDeviceList.requestFocus();
    }

    /**
     * Null unless the last showing ended with OK while at least one row was selected.
     */
    public RowData[] getRowData() {
        return m_NewSelection;
    }

    public ControllerSpecifier[] getControllerSpecifiers() {
        return m_Specifiers;
    }

    public int getPollingInterval() {
        return m_PollingInterval;
    }

    public int getSettingsChangedState() {
        return m_SettingsChangedState;
    }

    /**
     * A new model is built on every showing, so the list always reflects the specifiers passed in,
     * not those of a previous call.
     */
    private void initSelectJList(ControllerSpecifier[] specifiers) {
        RowData[] allDevices = RowData.buildDefaultRowData(specifiers);
        m_SelectListModel = new SelectDeviceListModel(this, allDevices);
        m_SelectDeviceList.setModel(m_SelectListModel);
    }

    /**
     * Walks every list row and compares it by equals against each passed row, stopping at the
     * first match so each list row is counted at most once. Example: rows [A, B, C] with selection
     * [C, X] gives indices [2, 0] with count 1, which is trimmed to [2]. A null selection gives an
     * empty index array, which clears the list selection.
     */
    private void setSelectedDevices(RowData[] selectedDevices) {
        RowData currentDevice = null;
        int[] indices;
        int count = 0;

        indices = new int[0];
        if (selectedDevices != null) {
            indices = new int[selectedDevices.length];
            for (int i = 0; i < m_SelectListModel.getSize(); i++) {
                currentDevice = m_SelectListModel.getRowDataAt(i);
                for (int j = 0; j < selectedDevices.length; j++) {
                    if (currentDevice.equals(selectedDevices[j])) {
                        indices[count] = i;
                        count++;
                        break;
                    }
                }
            }
            // Drop unused slots so they don't select the first row.
            if (count < indices.length) {
                int[] found = new int[count];
                System.arraycopy(indices, 0, found, 0, count);
                indices = found;
            }
        }

        m_SelectDeviceList.setSelectedIndices(indices);
    }

    /**
     * Selects every row as a single interval, which fires SelectDeviceListListener and so enables
     * OK.
     */
    private void selectAllButtonPressed() {
        m_SelectDeviceList.setSelectionInterval(0, m_SelectListModel.getSize() - 1);
    }

    /**
     * getSelectedIndices returns indices in ascending order, so m_NewSelection keeps list order,
     * not the order in which rows were clicked. The polling interval is not read here, because the
     * change listener has already stored it.
     */
    private void okButtonPressed() {
        int[] selectedIndices;

        selectedIndices = m_SelectDeviceList.getSelectedIndices();
        if (selectedIndices != null) {
            if (selectedIndices.length > 0) {
                m_NewSelection = new RowData[selectedIndices.length];
                for (int i = 0; i < selectedIndices.length; i++) {
                    m_NewSelection[i] = m_SelectListModel.getRowDataAt(selectedIndices[i]);
                }
            }
        }

        setVisible(false);
        // The state is set to changed even when no row was selected. In that case m_NewSelection
        // keeps the null set by showDialog.
        m_SettingsChangedState = SETTINGS_CHANGED;
        // Dispatching WINDOW_CLOSING makes any window listeners run as if the user had closed the
        // window.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Leaves m_SettingsChangedState and m_NewSelection as showDialog reset them, so the caller
     * sees unchanged with null rows.
     */
    private void cancelButtonPressed() {
        setVisible(false);
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    private void helpButtonPressed() {
    }

    /**
     * Keeps OK disabled while the list has no selection, so OK only produces a non-empty
     * m_NewSelection once a selection change has enabled it.
     */
    class SelectDeviceListListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            if (m_SelectDeviceList.isSelectionEmpty()) {
                m_OKButton.setEnabled(false);
            } else {
                m_OKButton.setEnabled(true);
            }
        }
    }

    /**
     * Picks the icon by the row's runtime subclass and replaces the default toString text with the
     * device name. Values of any other RowData type keep the icon DefaultListCellRenderer
     * assigned, which is none for a non-Icon value.
     */
    static class SelectDeviceListRenderer extends DefaultListCellRenderer {
        private Icon m_VolumeLabelIcon;
        private Icon m_ControllerLabelIcon;
        private Icon m_ArrayTotalsLabelIcon;

        private final PerfMonSettingsJDialog dialog;

        public SelectDeviceListRenderer(PerfMonSettingsJDialog dialog) {
            this.dialog = dialog;

            m_VolumeLabelIcon = SamResource.getGlobalIcon("ICON_VOLUME_OPTIMAL");
            m_ArrayTotalsLabelIcon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY");
            m_ControllerLabelIcon = Resource.getIcon(getClass(), "CONTROLLER_LABEL_ICON");
        }

        public Component getListCellRendererComponent
                (JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            if (value instanceof VolumeRowData) {
                ((JLabel)component).setIcon(m_VolumeLabelIcon);
            }
            else if (value instanceof ControllerRowData) {
                ((JLabel)component).setIcon(m_ControllerLabelIcon);
            }
            else if (value instanceof ArrayTotalsRowData) {
                ((JLabel)component).setIcon(m_ArrayTotalsLabelIcon);
            }

            // DefaultListCellRenderer returns itself from super, so setting text on this renderer
            // changes the returned component. Every list value must be a RowData, or this cast
            // throws ClassCastException.
            setText(((RowData)value).getDeviceName());
            return component;
        }
    }

    /**
     * Wraps the row array by reference and never fires change events, because each showing
     * installs a new model rather than modifying this one. A null array behaves as an empty list,
     * and an index outside the array throws ArrayIndexOutOfBoundsException.
     */
    static class SelectDeviceListModel extends AbstractListModel {
        private RowData[] m_RowData;

        private final PerfMonSettingsJDialog dialog;

        public SelectDeviceListModel(PerfMonSettingsJDialog dialog, RowData[] data) {
            this.dialog = dialog;
            m_RowData = null;

            m_RowData = data;
        }

        public int getSize() {
            int length = 0;

            if (m_RowData != null) {
                length = m_RowData.length;
            }

            return length;
        }

        public Object getElementAt(int row) {
            RowData element = null;

            if (m_RowData != null) {
                element = m_RowData[row];
            }

            return element;
        }

        /**
         * Returns the same element as getElementAt but typed as RowData, so callers need no cast.
         */
        public RowData getRowDataAt(int row) {
            RowData element = null;

            if (m_RowData != null) {
                element = m_RowData[row];
            }

            return element;
        }
    }

    /**
     * The source check ignores change events from any other component this listener might be
     * attached to.
     */
    class SpinBoxChangeListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            if (e.getSource() == m_PollIntervalSpinBox) {
                m_PollingInterval = m_PollIntervalSpinBox.getValue();
            }
        }
    }

    /**
     * Routes each click by comparing the event source with the four button fields. A source
     * matching none of them is ignored.
     */
    class ButtonListener implements ActionListener {
        // handle all button actions
        public void actionPerformed(ActionEvent e) {
            Object event = e.getSource();
            if (event.equals(m_SelectAllButton)) {
                selectAllButtonPressed();
            } else if (event.equals(m_OKButton)) {
                okButtonPressed();
            } else if (event.equals(m_CancelButton)) {
                cancelButtonPressed();
            } else if (event.equals(m_HelpButton)) {
                helpButtonPressed();
            }
        }
    }

}
