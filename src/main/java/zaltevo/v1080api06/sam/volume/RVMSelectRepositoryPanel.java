/*
 * Provides a Swing panel where the user chooses the source of a repository volume's capacity: an
 * existing free extent picked from a list, or unconfigured capacity that implies a new volume
 * group. populateFreeExtentList or populateOnlyPiFreeExtentList loads candidates on a
 * BackgroundTask, passing this panel as the completion callback. done() then filters the
 * candidates, rebuilds the list model, picks the default radio button and row, and fires a final
 * selection event. Radio button actions and list selections flow through setVolumeCandidate and
 * setNewVolumeGroup, and each of these notifies the registered listeners, which read
 * getVolumeCandidate and isNewVolumeGroup. The default and minimum-size setters only affect the
 * result if called before done() runs.
 */
package zaltevo.v1080api06.sam.volume;

import zaltevo.v1080api06.sam.jal.FreeExtentInfo;
import zaltevo.v1080api06.sam.jal.JALUtil;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeCandidateInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1080api06.sam.util.DisplayCapacity;
import zaltevo.v1080api06.sam.util.ExceptionHandler;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.shared.BackgroundTask;
import zaltevo.v1080api06.shared.BackgroundTaskComplete;
import zaltevo.v1080api06.shared.BusyWindow;
import zaltevo.v1080api06.shared.ParentModalDialog;
import zaltevo.v1080api06.symbol.RAIDLevel;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class RVMSelectRepositoryPanel extends JPanel implements ActionListener,
        BackgroundTaskComplete, ListSelectionListener {
    /**
     * Candidate chosen from the list; null when unconfigured capacity is chosen or no row is
     * selected.
     */
    private VolumeCandidateInfo m_VolumeCandidate;
    /**
     * True when unconfigured capacity, and so a new volume group, is the chosen source.
     */
    private boolean m_NewVolumeGroup;
    /**
     * When true, done() skips free extents whose volume group RAID level value is 0, and passes
     * the flag to the unconfigured capacity query as well.
     */
    private boolean m_ExcludeRaidZero = true;
    /**
     * When true and unconfigured capacity exists, done() selects the unconfigured button instead
     * of a free extent row.
     */
    private boolean m_DefaultUnconfiguredCapacity = true;
    /**
     * Held true while done() rebuilds the list, so events fired in the meantime carry
     * valueIsAdjusting true and listeners can wait for the final event.
     */
    private boolean m_IsValueAdjusting = false;

    private boolean m_IsUnconfiguredCapacityPresent = false;

    private StorageArrayFacade m_Facade;
    private Window m_Parent = null;
    private BusyWindow m_BusyWindow = null;

    private JRadioButton m_UnConfiguredRadioButton = new JRadioButton();
    private JRadioButton m_FreeCapacityRadioButton = new JRadioButton();

    private JList m_FreeExtentJList = null;

    private DefaultListModel m_FreeExtentsForJList = new DefaultListModel();

    /**
     * Candidates offered for display, written on the background thread and filtered in done().
     */
    private VolumeCandidateInfo[] m_FreeExtentVolumeCandidateInfos = new VolumeCandidateInfo[0];

    /**
     * Extent to preselect; done() replaces it with the largest extent of m_DefaultVolumeGroup when
     * that group has one in the list.
     */
    private FreeExtentInfo m_DefaultFreeExtent;
    private VolumeGroupInfo m_DefaultVolumeGroup;

    /**
     * Compared with each candidate's raw size in done(); the default 0 keeps every candidate.
     */
    private double mi_MinimumVolumeSize = 0;

    private Vector m_ListSelectionListeners = new Vector(1);

    /**
     * Unfiltered candidate set, used only to decide m_FreeExtentExists when nothing survives into
     * the displayed list.
     */
    private VolumeCandidateInfo[] m_AllFreeExtentVolumeCandidateInfos = new VolumeCandidateInfo[0];

    /**
     * True when any extent passes the RAID and size filters, even if the PI-capable filter left
     * the displayed list empty.
     */
    private boolean m_FreeExtentExists = false;

    /**
     * Lays out the free-capacity button, the indented extent list and the unconfigured button
     * vertically; both buttons share one ButtonGroup, so selecting one deselects the other.
     */
    public RVMSelectRepositoryPanel(Window parent, StorageArrayFacade facade,
            boolean excludeRaidZero) {

        JPanel fcPanel = new JPanel();

        ButtonGroup buttonGroup = new ButtonGroup();

        m_Parent = parent;
        m_Facade = facade;
        m_ExcludeRaidZero = excludeRaidZero;

        buttonGroup.add(m_FreeCapacityRadioButton);
        buttonGroup.add(m_UnConfiguredRadioButton);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        m_FreeCapacityRadioButton.setText(Resource
                .getString("RVM_FREE_CAPACITY_RADIO_BUTTON"));
        m_FreeCapacityRadioButton.setMnemonic(Resource
                .getChar("RVM_FREE_CAPACITY_RADIO_BUTTON_MNEMONIC"));

        m_FreeCapacityRadioButton.setAlignmentX(LEFT_ALIGNMENT);

        add(m_FreeCapacityRadioButton);

        // Initial choice only; done() sets the final one once the data arrives.
        m_FreeCapacityRadioButton.setSelected(true);
        m_FreeCapacityRadioButton.addActionListener(this);

        m_FreeExtentJList = new JList(m_FreeExtentsForJList);

        m_FreeExtentJList.setCellRenderer(new SelectFreeCapListRenderer());
        m_FreeExtentJList.addListSelectionListener(this);
        m_FreeExtentJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The huge visible row count makes the list's preferred viewport height as large as
        // possible, so the scroll pane takes whatever height the box layout gives it.
        m_FreeExtentJList.setVisibleRowCount(Short.MAX_VALUE);

        JScrollPane scrollPane = new JScrollPane(m_FreeExtentJList);
        scrollPane.setBorder(BorderFactory.createEtchedBorder());

        fcPanel.setLayout(new BoxLayout(fcPanel, BoxLayout.X_AXIS));

        // Indents the list beneath its radio button.
        fcPanel.add(Box.createHorizontalStrut(20));

        fcPanel.add(scrollPane);

        fcPanel.setAlignmentX(0f);

        add(fcPanel);

        m_UnConfiguredRadioButton
                .setText(Resource.getString("UNCONFIGURED_RADIO_BUTTON"));
        m_UnConfiguredRadioButton.setMnemonic(Resource
                .getChar("UNCONFIGURED_RADIO_BUTTON_MNEMONIC"));

        add(Box.createVerticalStrut(3));

        m_UnConfiguredRadioButton.setAlignmentX(LEFT_ALIGNMENT);

        add(m_UnConfiguredRadioButton);

        m_UnConfiguredRadioButton.addActionListener(this);
    }

    /**
     * Pairs a candidate with its free extent and a display string formatted from the raw capacity,
     * the volume group label and the displayed RAID level.
     */
    private class FreeCapacity {
        final static int ONE_GIGA_BYTE = 1073741824;

        FreeExtentInfo mi_FreeExtent;
        VolumeCandidateInfo mi_VolumeCandidate;
        String mi_DisplayString;

        /**
         * Arguments for the CREATE_VOLUME_FREE_EXTENT pattern: {0} is the formatted capacity, {1}
         * is the group label and {2} is the RAID level.
         */
        Object mi_ThreeArguments[] = new Object[3];

        public FreeCapacity(VolumeCandidateInfo aVolumeCandidateInfo) {
            mi_FreeExtent = aVolumeCandidateInfo.getFreeExtentInfo();
            mi_VolumeCandidate = aVolumeCandidateInfo;
            VolumeGroupInfo l_VolumeGroup = mi_FreeExtent.getVolumeGroupInfo();

            long l_FreeExtentCapacity = mi_FreeExtent.getRawCapacity();

            mi_ThreeArguments[0] = DisplayCapacity.format(
                    l_FreeExtentCapacity, true).toString();
            mi_ThreeArguments[1] = l_VolumeGroup.getUserAssignedLabel();

            mi_ThreeArguments[2] = Integer.toString(SamUtilities
                    .getRAIDLevelDisplayValue(m_Facade.getStorageArrayInfo(),
                            l_VolumeGroup));
            mi_DisplayString = MessageFormat.format(Resource
                    .getString("CREATE_VOLUME_FREE_EXTENT"), mi_ThreeArguments);
        }
    }

    /**
     * Draws each row with the free capacity icon and the precomputed display string.
     */
    private class SelectFreeCapListRenderer extends DefaultListCellRenderer {
        private Icon mi_LabelIcon = Resource.getIcon("ICON_FREE_CAPACITY");

        public Component getListCellRendererComponent(JList list,
                Object value, int index, boolean isSelected, boolean cellHasFocus) {

            super.getListCellRendererComponent(list, value, index, isSelected,
                    cellHasFocus);

            setIcon(mi_LabelIcon);

            // The text is looked up in the model by index; for an index outside the model, the
            // text set by the superclass stays.
            if (index > -1 && index < m_FreeExtentsForJList.size()) {
                setText(((FreeCapacity) m_FreeExtentsForJList.elementAt(index)).mi_DisplayString);
            }

            return this;
        }
    }

    /**
     * Ignores a listener that is already registered, so each listener is notified at most once per
     * event.
     */
    public void addListSelectionListener(ListSelectionListener l) {
        if (m_ListSelectionListeners.contains(l) == false) {
            m_ListSelectionListeners.addElement(l);
        }
    }

    public void removeListSelectionListener(ListSelectionListener l) {
        m_ListSelectionListeners.removeElement(l);
    }

    /**
     * Both indexes are 0 and do not describe rows; listeners should query the panel's getters
     * instead.
     */
    private void fireListSelectionEvent() {
        ListSelectionEvent lse = new ListSelectionEvent(this, 0, 0,
                m_IsValueAdjusting);
        for (int i = 0; i < m_ListSelectionListeners.size(); i++) {
            ((ListSelectionListener) m_ListSelectionListeners.elementAt(i))
                    .valueChanged(lse);
        }
    }

    public void setNewVolumeGroup(boolean aNewVolumeGroup) {
        m_NewVolumeGroup = aNewVolumeGroup;
        fireListSelectionEvent();
    }

    public boolean isNewVolumeGroup() {
        return m_NewVolumeGroup;
    }

    public void setVolumeCandidate(VolumeCandidateInfo aVolumeCandidate) {
        m_VolumeCandidate = aVolumeCandidate;
        fireListSelectionEvent();
    }

    public VolumeCandidateInfo getVolumeCandidate() {
        return m_VolumeCandidate;
    }

    /**
     * Fires no event; the value is used by done() and updated by valueChanged.
     */
    public void setDefaultFreeExtent(FreeExtentInfo aNewDefaultFreeExtent) {
        m_DefaultFreeExtent = aNewDefaultFreeExtent;
    }

    public void setDefaultUnconfiguredCapacity(boolean value) {
        m_DefaultUnconfiguredCapacity = value;
    }

    public void setDefaultVolumeGroup(VolumeGroupInfo aNewDefaultVolumeGroup) {
        m_DefaultVolumeGroup = aNewDefaultVolumeGroup;
    }

    public void setMinimumVolumeSize(double minVolumeSize) {
        mi_MinimumVolumeSize = minVolumeSize;
    }

    public boolean isFreeExtentExists() {
        return m_FreeExtentExists;
    }

    /**
     * Choosing free capacity enables the list and selects the first row, which through
     * valueChanged sets the candidate, then clears the new-group flag. Choosing unconfigured
     * capacity disables the list and clears the candidate.
     */
    public void actionPerformed(ActionEvent e) {

        Object source = e.getSource();

        if (source == m_FreeCapacityRadioButton) {
            m_FreeExtentJList.setEnabled(true);
            m_FreeExtentJList.requestFocus();
            m_FreeExtentJList.setSelectedIndex(0);

            setNewVolumeGroup(false);
        } else if (source == m_UnConfiguredRadioButton) {
            m_FreeExtentJList.setEnabled(false);

            // Set directly rather than through setNewVolumeGroup, which would fire one more event;
            // clearing the selection below can fire valueChanged, which clears the candidate
            // again.
            m_NewVolumeGroup = true;

            setVolumeCandidate(null);
            m_FreeExtentJList.clearSelection();
        }
    }

    public void valueChanged(ListSelectionEvent e) {

        // Skips the list's intermediate events while the user is still dragging the selection.
        if (!e.getValueIsAdjusting()) {
            if (m_FreeExtentJList.getSelectedIndex() != -1
                    && m_FreeExtentsForJList.getSize() != 0) {
                Object aFreeExtentCapacity = m_FreeExtentsForJList
                        .elementAt(m_FreeExtentJList.getSelectedIndex());

                setVolumeCandidate(((FreeCapacity) aFreeExtentCapacity).mi_VolumeCandidate);
                // Remembering the extent lets done() reselect it when the list is rebuilt.
                setDefaultFreeExtent(((FreeCapacity) aFreeExtentCapacity).mi_FreeExtent);
            } else {
                setVolumeCandidate(null);
            }
        }
    }

    /**
     * Shows the busy window, then loads every free extent candidate on a background thread; the
     * displayed set and the full set are the same array.
     */
    public void populateFreeExtentList() {
        showBusyWindow(true);
        BackgroundTask task = new BackgroundTask(this) {
            public void performOp() throws ManagementOperationFailedException {
                // populate the free extent list with all free extents
                m_FreeExtentVolumeCandidateInfos = VolumeUtils
                        .getAllFreeExtentVolumeCandidates(new RAIDLevel(-1),
                                m_Facade, false);
                m_AllFreeExtentVolumeCandidateInfos = m_FreeExtentVolumeCandidateInfos;
            }
        };

        task.start();
    }

    /**
     * Like populateFreeExtentList, but displays only the PI-capable subset, while keeping the full
     * set for the m_FreeExtentExists check.
     */
    public void populateOnlyPiFreeExtentList() {
        showBusyWindow(true);
        BackgroundTask task = new BackgroundTask(this) {
            public void performOp() throws ManagementOperationFailedException {
                m_AllFreeExtentVolumeCandidateInfos = VolumeUtils
                        .getAllFreeExtentVolumeCandidates(new RAIDLevel(-1),
                                m_Facade, false);
                m_FreeExtentVolumeCandidateInfos = VolumeUtils
                        .getPiCapableFreeExtentVolumeCandidates(
                                m_AllFreeExtentVolumeCandidateInfos, m_Facade);
            }
        };

        task.start();
    }

    /**
     * Reuses an open busy window. Hiding sends it WINDOW_CLOSING and drops the reference, so the
     * next show creates a new window.
     */
    private void showBusyWindow(boolean visible) {
        if (visible) {
            if (m_BusyWindow == null) {
                m_BusyWindow = new BusyWindow(m_Parent);
            }

            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();
        }

        else if (m_BusyWindow != null) {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                    WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }

    /**
     * Hides the busy window and shows an error dialog. The message uses the JAL error string for a
     * ManagementOperationFailedException and toString otherwise. The adapter passed along sends
     * WINDOW_CLOSING to the parent when its windowClosed runs.
     */
    public void handleException(final Exception e) {
        Object[] arguments = new Object[1];

        WindowAdapter windowAdapter = new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                m_Parent.dispatchEvent(new WindowEvent(m_Parent,
                        WindowEvent.WINDOW_CLOSING));
            }
        };

        showBusyWindow(false);

        if (e instanceof ManagementOperationFailedException) {
            arguments[0] = JALUtil
                    .getErrorString(((ManagementOperationFailedException) e)
                            .getJALReturnCode());
        } else {
            arguments[0] = e.toString();
        }

        ExceptionHandler.showDialog(m_Parent, e, MessageFormat.format(Resource
                .getString("CANNOT_CREATE_VOLUME_MESSAGE"), arguments),
                Resource.getString("SELECT_FREE_SPACE_PANEL_POP_FE_LIST_OP_MESSAGE"),
                m_Facade, windowAdapter);
    }

    public boolean getUnconfiguredCapacityPresent() {
        return m_IsUnconfiguredCapacityPresent;
    }

    public void done() {
        long l_Size = 0;

        showBusyWindow(false);

        // Clearing the model below can drop the current selection and trigger events, which
        // therefore go out marked as adjusting.
        m_IsValueAdjusting = true;

        m_FreeExtentsForJList.removeAllElements();

        // For example, with a 2 GiB minimum, a 1 GiB extent is dropped, and so is any extent in a
        // RAID 0 group when RAID 0 is excluded.
        for (int i = 0; i < m_FreeExtentVolumeCandidateInfos.length; i++) {
            // Check if Volume Groups of RAID Level 0 needs to be excluded.
            // If yes, don't add the corresponding free extent to the Select
            // Free Capacity panel.
            if (m_ExcludeRaidZero == false
                    || m_FreeExtentVolumeCandidateInfos[i]
                            .getFreeExtentInfo().getVolumeGroupInfo()
                            .getRaidLevel().getValue() != 0) {
                if (m_FreeExtentVolumeCandidateInfos[i].getRawSize() >= mi_MinimumVolumeSize) {
                    m_FreeExtentsForJList
                            .addElement(new FreeCapacity(m_FreeExtentVolumeCandidateInfos[i]));
                }
            }
        }

        // Falls back to the full set because the PI-capable filter can empty the displayed list
        // while usable extents still exist.
        if (m_FreeExtentsForJList.getSize() > 0) {
            // if free extents are present in the displayed list then there
            // are free extents
            m_FreeExtentExists = true;
        } else {
            // check for free extent capacities in the set of all free extents
            for (int i = 0; i < m_AllFreeExtentVolumeCandidateInfos.length; i++) {
                if (m_ExcludeRaidZero == false
                        || m_AllFreeExtentVolumeCandidateInfos[i]
                                .getFreeExtentInfo().getVolumeGroupInfo()
                                .getRaidLevel().getValue() != 0) {
                    if (m_AllFreeExtentVolumeCandidateInfos[i].getRawSize() >= mi_MinimumVolumeSize) {
                        m_FreeExtentExists = true;
                        break;
                    }
                }
            }

        }
        // Picks the largest displayed extent in the default group; with extents of 5 GB and 8 GB
        // it picks the 8 GB one. The comparison is strict, so among equal sizes the first one
        // wins.
        if (m_DefaultVolumeGroup != null) {
            if (m_DefaultVolumeGroup != null
                    && m_DefaultVolumeGroup.getContainsFreeExtents()) {
                for (int i = 0; i < m_FreeExtentsForJList.getSize(); i++) {
                    FreeCapacity aFreeCapacity = (FreeCapacity) m_FreeExtentsForJList.elementAt(i);

                    if (m_DefaultVolumeGroup.getReference().equals(
                            aFreeCapacity.mi_FreeExtent.getVolumeGroupInfo()
                                    .getReference())) {

                        if (aFreeCapacity.mi_VolumeCandidate.getRawSize() > l_Size) {
                            l_Size = aFreeCapacity.mi_VolumeCandidate
                                    .getRawSize();

                            m_DefaultFreeExtent = aFreeCapacity.mi_FreeExtent;
                        }
                    }
                }
            }
        }

        // Get Unconfigured Capacity of MinimumVolumeSize

        UnconfiguredCapacityList l_unconfiguredCapacityList = new UnconfiguredCapacityList(
                m_Facade.getStorageArrayInfo().getDriveInfos());

        // True when the drives offer at least one unconfigured capacity of the minimum size under
        // the same RAID 0 rule.
        m_IsUnconfiguredCapacityPresent = l_unconfiguredCapacityList.getUnconfiguredCapacity(
                mi_MinimumVolumeSize, m_ExcludeRaidZero).size() > 0 ? true
                : false;

        m_UnConfiguredRadioButton
                .setEnabled(m_IsUnconfiguredCapacityPresent ? true : false);

        // Unconfigured capacity is both the default and available. The free-capacity button stays
        // usable only if the list has rows, and the list itself is disabled either way.
        if (m_DefaultUnconfiguredCapacity && m_UnConfiguredRadioButton.isEnabled()) {
            if (m_FreeExtentsForJList.getSize() > 0) {
                m_FreeCapacityRadioButton.setEnabled(true);
            } else {
                m_FreeCapacityRadioButton.setEnabled(false);
                m_FreeExtentJList.setEnabled(false);
            }

            m_FreeExtentJList.setEnabled(false);
            m_FreeExtentJList.clearSelection();

            m_UnConfiguredRadioButton.setSelected(true);
            ((ParentModalDialog) m_Parent).getInitialFocusComponent()
                    .requestFocus();
        } else if (m_FreeExtentsForJList.getSize() > 0) {
            // Selects the row whose extent matches the default reference. If none matches, no row
            // is selected and the radio buttons keep their current state.
            if (m_DefaultFreeExtent != null) {
                FreeExtentInfo aFreeExtentInfo;
                for (int i = 0; i < m_FreeExtentsForJList.size(); i++) {
                    aFreeExtentInfo = ((FreeCapacity) m_FreeExtentsForJList
                            .elementAt(i)).mi_FreeExtent;

                    if (m_DefaultFreeExtent.getReference().equals(
                            aFreeExtentInfo.getReference())) {
                        m_FreeCapacityRadioButton.setSelected(true);
                        m_UnConfiguredRadioButton.setSelected(false);
                        m_FreeExtentJList.setSelectedIndex(i);
                        m_FreeExtentJList.ensureIndexIsVisible(i);

                        break;
                    }
                }
            } else {
                m_FreeExtentJList.setSelectedIndex(0);
                m_FreeCapacityRadioButton.setSelected(true);
                m_FreeCapacityRadioButton.setEnabled(true);
            }

            m_FreeExtentJList.setEnabled(true);
            m_FreeExtentJList.requestFocus();
        } else {
            // No extent is shown, so unconfigured is selected even when its button is disabled.
            m_FreeCapacityRadioButton.setEnabled(false);
            m_FreeExtentJList.setEnabled(false);
            m_FreeExtentJList.clearSelection();

            m_UnConfiguredRadioButton.setSelected(true);
            ((ParentModalDialog) m_Parent).getInitialFocusComponent()
                    .requestFocus();
        }

        // Sets the new-group flag only when the unconfigured button is both enabled and selected;
        // the fallback branch above with no unconfigured capacity yields false.
        setNewVolumeGroup((m_UnConfiguredRadioButton.isEnabled() && m_UnConfiguredRadioButton.isSelected()));

        m_IsValueAdjusting = false;

        // The single non-adjusting event that tells listeners the rebuilt state is final.
        fireListSelectionEvent();

    }
}
