/*
 * Lets the user choose where a new volume's repository goes: an existing free extent from a list,
 * or unconfigured capacity. populateFreeExtentList shows a busy window and fetches free extent
 * volume candidates on a background task. done() then filters them into the list model, picks a
 * default entry or the unconfigured option, and enables the controls to match; handleException
 * reports a failed fetch and closes the parent window. Radio button clicks and list selections
 * update the chosen volume candidate and the new-volume-group flag. Each such change is
 * re-broadcast to registered ListSelectionListeners with this panel as the source. The setDefault
 * setters and setMinimumVolumeSize only affect the outcome if they are called before done() runs.
 */
package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.FreeExtentInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.util.DisplayCapacity;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.symbol.RAIDLevel;
import zaltevo.v0912api02.symbol.VolumeGroup;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;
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

/**
 * Panel for choosing either unconfigured capacity or free extents
 * to hold the new volume.
 */


public class RVMSelectRepositoryPanel extends javax.swing.JPanel implements ActionListener,
    BackgroundTaskComplete, ListSelectionListener
{
    /**
     * Candidate chosen in the list, or null when unconfigured capacity is chosen or nothing is
     * selected; listeners read it through getVolumeCandidate after each event.
     */
    private VolumeCandidateInfo m_VolumeCandidate;
    /**
     * True when the volume goes into a new volume group built from unconfigured capacity rather
     * than into an existing free extent.
     */
    private boolean             m_NewVolumeGroup;
    /**
     * When true, done() drops candidates whose volume group has RAID level value 0, and the
     * unconfigured-capacity check is told to do the same; the constructor overwrites this initial
     * value from its argument.
     */
    private boolean             m_ExcludeRaidZero = true;
    /**
     * When true and unconfigured capacity is available, done() selects the unconfigured option
     * even if free extents exist.
     */
    private boolean             m_DefaultUnconfiguredCapacity = true;
    /**
     * Held true throughout done(), so events fired while the list is rebuilt report
     * valueIsAdjusting true; the final event of done() reports false.
     */
    private boolean             m_IsValueAdjusting = false;
    /**
     * Result of the last unconfigured-capacity check in done(); it stays false until done() has
     * run.
     */
    private boolean             m_IsUnconfiguredCapacityPresent = false;


    StorageArrayFacade          m_Facade;
    Window                      m_Parent;
    private BusyWindow          m_BusyWindow;

    private JRadioButton        m_UnConfiguredRadioButton = new JRadioButton();
    private JRadioButton        m_FreeCapacityRadioButton = new JRadioButton();
    private JList               m_FreeExtentJList = null;
    private DefaultListModel    m_FreeExtentsForJList = new DefaultListModel();
     /**
     * This array stores the free extent volume candidates gotten from
     * <code>StorageArrayFacade.getFreeExtentVolumeCandidates</code>.
     */
    VolumeCandidateInfo[]	    m_FreeExtentVolumeCandidateInfos = new VolumeCandidateInfo[0];

    /**
     * Free extent selected by default; when a default volume group is set,
     * this becomes its free extent with the largest usable size.
     */
    private FreeExtentInfo      m_DefaultFreeExtent;
    /**
     * When set, done() makes the largest listed free extent in this group, matched by sequence
     * number, the default selection.
     */
    private VolumeGroupInfo        m_DefaultVolumeGroup;
    /**
     * Candidates with a usable size below this are left out of the list; the value is also passed
     * to the unconfigured-capacity check.
     */
    private double              m_MinimumVolumeSize = 0;
    /**
     * Listeners notified by fireListSelectionEvent, in the order they were added.
     */
    private Vector              m_ListSelectionListeners = new Vector(1);

    public RVMSelectRepositoryPanel(Window parent, StorageArrayFacade facade,
        boolean iicFreeExtentOnly)
    {   
        super();
        JPanel freeCapListPanel = new JPanel();
        ButtonGroup freeExtentButtonGroup = new ButtonGroup();

        m_Parent = parent;
        m_Facade = facade;

        // don't display vol candidates requiring raid 0 volume group
        m_ExcludeRaidZero = iicFreeExtentOnly;

        // Grouping the buttons makes selecting one deselect the other.
        freeExtentButtonGroup.add(m_FreeCapacityRadioButton);
        freeExtentButtonGroup.add(m_UnConfiguredRadioButton);
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));



        m_FreeCapacityRadioButton.setText(Resource.getString("RVM_FREE_CAPACITY_RADIO_BUTTON"));
        m_FreeCapacityRadioButton.setMnemonic(Resource.getChar("RVM_FREE_CAPACITY_RADIO_BUTTON_MNEMONIC"));
        m_FreeCapacityRadioButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        add(m_FreeCapacityRadioButton);
        // Free capacity starts selected; done() may switch to unconfigured once the real data is
        // known.
        m_FreeCapacityRadioButton.setSelected(true);
        m_FreeCapacityRadioButton.addActionListener(this);

        m_FreeExtentJList = new JList(m_FreeExtentsForJList);
        m_FreeExtentJList.setCellRenderer(new SelectFreeCapListRenderer());
        // The panel listens to its own list, so each settled selection is turned into a volume
        // candidate in valueChanged.
        m_FreeExtentJList.addListSelectionListener(this);
        m_FreeExtentJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A huge row count makes the list's preferred viewport very tall, so the scroll pane takes
        // whatever vertical space the layout offers instead of a few rows.
        m_FreeExtentJList.setVisibleRowCount(Short.MAX_VALUE);
        JScrollPane listScrollPane = new JScrollPane(m_FreeExtentJList);
        listScrollPane.setBorder(BorderFactory.createEtchedBorder());
        freeCapListPanel.setLayout(new BoxLayout(freeCapListPanel, BoxLayout.X_AXIS));
        // Indents the list under its radio button.
        freeCapListPanel.add(Box.createHorizontalStrut(20));
        freeCapListPanel.add(listScrollPane);
        freeCapListPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        add(freeCapListPanel);

        m_UnConfiguredRadioButton.setText(Resource.getString("UNCONFIGURED_RADIO_BUTTON"));
        m_UnConfiguredRadioButton.setMnemonic(Resource.getChar("UNCONFIGURED_RADIO_BUTTON_MNEMONIC"));
        add(Box.createVerticalStrut(3));
        m_UnConfiguredRadioButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        add(m_UnConfiguredRadioButton);
        m_UnConfiguredRadioButton.addActionListener(this);
    }
    
    public void addListSelectionListener(ListSelectionListener l)
    {
        // Adding the same listener twice has no effect, so it is notified only once per event.
        if (!m_ListSelectionListeners.contains(l))
            m_ListSelectionListeners.addElement(l);
    }
    public void removeListSelectionListener(ListSelectionListener l)
    {
        m_ListSelectionListeners.removeElement(l);
    }
    private void fireListSelectionEvent()
    {
        // Both indices are fixed at 0 because the event only signals that the choice changed;
        // listeners query getVolumeCandidate and isNewVolumeGroup for the new state.
        ListSelectionEvent event = 
            new ListSelectionEvent(this, 0, 0, m_IsValueAdjusting);
        int numOfListeners = m_ListSelectionListeners.size();
        for (int i=0; i<numOfListeners; i++) 
        {
            ListSelectionListener l = 
                (ListSelectionListener)m_ListSelectionListeners.elementAt(i);
            l.valueChanged(event);
        }
    }
    public void setNewVolumeGroup(boolean newGroup)
    {
        this.m_NewVolumeGroup = newGroup;
        fireListSelectionEvent();
    }
    public boolean isNewVolumeGroup() 
    {
        return m_NewVolumeGroup;
    }
    public void setVolumeCandidate(VolumeCandidateInfo volCandidate)
    {
        this.m_VolumeCandidate = volCandidate;
        fireListSelectionEvent();
    }
    public VolumeCandidateInfo getVolumeCandidate()
    {
        return this.m_VolumeCandidate;
    }
    public void setDefaultFreeExtent(FreeExtentInfo freeExtent)
    {
        m_DefaultFreeExtent = freeExtent;
    }
    public void setDefaultUnconfiguredCapacity(boolean isDefault)
    {
        m_DefaultUnconfiguredCapacity = isDefault;
    }
    public void setDefaultVolumeGroup(VolumeGroupInfo volGroup)
    {
        m_DefaultVolumeGroup = volGroup;
    }
    public void setMinimumVolumeSize(double minSize)
    {
        m_MinimumVolumeSize = minSize;
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == m_FreeCapacityRadioButton)
        {
            // Choosing free capacity re-enables the list and selects its first entry, which runs
            // valueChanged and sets the candidate; on an empty list the selection call does
            // nothing.
            m_FreeExtentJList.setEnabled(true);
            m_FreeExtentJList.requestFocus();
            m_FreeExtentJList.setSelectedIndex(0);
            setNewVolumeGroup(false);
        }
        else if(source == m_UnConfiguredRadioButton)
        {
            m_FreeExtentJList.setEnabled(false);
            // The flag is set directly, without an event, so the single event from
            // setVolumeCandidate(null) already carries both changes.
            m_NewVolumeGroup = true;
            setVolumeCandidate(null);
            // Clearing the selection runs valueChanged, which sets the candidate to null again and
            // fires one more event.
            m_FreeExtentJList.clearSelection();
        }
    }


    public void valueChanged(ListSelectionEvent e)
    {
        // Skips intermediate events while the selection is still changing; only the settled
        // selection is used.
        if(e.getValueIsAdjusting())
            return;

        if (m_FreeExtentJList.getSelectedIndex() == -1 ||
            m_FreeExtentsForJList.getSize() == 0)
        {
            setVolumeCandidate(null);
        }
        else
        {
            // The selected entry's candidate becomes the result, and its free extent becomes the
            // default, so a later done() reselects the same extent.
            Object obj = m_FreeExtentsForJList.elementAt(
                        m_FreeExtentJList.getSelectedIndex());
            setVolumeCandidate(((FreeCapacity)obj).mi_VolumeCandidate);
            setDefaultFreeExtent(((FreeCapacity)obj).mi_FreeExtent);
        }
    }

    public void populateFreeExtentList()
    {
        // The busy window stays up until done() or handleException hides it.
        showBusyWindow(true);
        new BackgroundTask(this)
        {
            // Only the fetched array is stored here; done() builds the list from
            // m_FreeExtentVolumeCandidateInfos.
            public void performOp() throws ManagementOperationFailedException
            {
                // get free extent volume candidates using any RAID levels.
                m_FreeExtentVolumeCandidateInfos =
                    m_Facade.getFreeExtentVolumeCandidates(
                    new RAIDLevel(-1), m_Facade.getStorageArrayInfo());
            }
        }.start();
    }
    private void showBusyWindow(boolean visible)
    {
        if (visible)
        {
            // The busy window is created on first use and dropped when hidden, so each show after
            // a hide makes a new window.
            if (m_BusyWindow == null)
                m_BusyWindow = new BusyWindow(m_Parent);
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();
        }
        else
        {
            if (m_BusyWindow != null)
            {
                // Closing is requested through a WINDOW_CLOSING event, so the busy window handles
                // it like a user close.
                m_BusyWindow.dispatchEvent(
                new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                m_BusyWindow = null;
            }
        }
    }
    public void handleException(Exception e)
    {
        Object parms[] = new Object[1];
        showBusyWindow(false);
        // Failures from the management layer are shown through the message for their return code;
        // any other exception uses its toString text.
        if (e instanceof ManagementOperationFailedException)
             parms[0] = SamResource.getErrorString(((ManagementOperationFailedException)e).getJALReturnCode());
        else
            parms[0] = e.toString();

        // display exception dialog and close the parent window on dismiss of
        // exception dialog.
        ExceptionHandler.showDialog(m_Parent, e,
            MessageFormat.format(Resource.getString("CANNOT_CREATE_VOLUME_MESSAGE"), parms),
            Resource.getString("SELECT_FREE_SPACE_PANEL_POP_FE_LIST_OP_MESSAGE"),
            m_Facade, new WindowAdapter()
            {
                // Once the error dialog closes, the parent window is sent WINDOW_CLOSING, so the
                // whole dialog closes after the error is acknowledged.
                public void windowClosed(WindowEvent e)
                {
                    m_Parent.dispatchEvent(
                    new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
                }
            });
    }

    public boolean getUnconfiguredCapacityPresent()
    {
        return m_IsUnconfiguredCapacityPresent;
    }
    public void done()
    {
        // Largest usable size seen so far while picking the default extent for
        // m_DefaultVolumeGroup.
        long maxSize = 0;
        showBusyWindow(false);
        // Every selection change below fires events flagged as adjusting, until the final event at
        // the end of this method.
        m_IsValueAdjusting = true;

		m_FreeExtentsForJList.removeAllElements();
		// For example, with a minimum of 2000 and a candidate whose usable size is 1500, the
		// candidate is skipped; any candidate on a RAID level 0 group is also skipped when
		// m_ExcludeRaidZero is true.
		for (int i = 0; i<m_FreeExtentVolumeCandidateInfos.length; i++)
        {
            // Exclude free extents on raid 0 volume groups if required.
            // Exclude volume candidates whose size is smaller
            // than minimum volume size.
            if ((m_ExcludeRaidZero &&
                m_FreeExtentVolumeCandidateInfos[i].getFreeExtentInfo().
                getVolumeGroupInfo().getRaidLevel().getValue() == 0) ||
                m_FreeExtentVolumeCandidateInfos[i].getUsableSize() <
                m_MinimumVolumeSize)
            {
                continue;
            }
            // Each kept candidate is wrapped, so the list can show a formatted label and later
            // hand the candidate back.
            m_FreeExtentsForJList.addElement(new FreeCapacity(
                m_FreeExtentVolumeCandidateInfos[i]));
        }
		if (m_DefaultVolumeGroup != null)
        {
            if (m_DefaultVolumeGroup != null && m_DefaultVolumeGroup.getContainsFreeExtents())
            {
                for(int i=0; i<m_FreeExtentsForJList.getSize(); i++)
                {
                    FreeCapacity freeCapacity = (FreeCapacity)
                        m_FreeExtentsForJList.elementAt(i);
                    // Only a strictly larger size replaces the choice, so among equal sizes the
                    // first listed wins: sizes 5, 8, 8 in the default group pick the second entry.
                    // If no listed entry is in that group, m_DefaultFreeExtent keeps its earlier
                    // value.
                    if (m_DefaultVolumeGroup.getSequenceNum() ==
                        freeCapacity.mi_FreeExtent.getVolumeGroupInfo().getSequenceNum() &&
                        freeCapacity.mi_VolumeCandidate.getUsableSize() > maxSize)
                    {
                        m_DefaultFreeExtent = freeCapacity.mi_FreeExtent;
                        maxSize = freeCapacity.mi_VolumeCandidate.getUsableSize();
                    }
                }
            }
		}

        // Drive counts from the array feed the check for unconfigured capacity large enough for
        // m_MinimumVolumeSize.
        HashMap driveCountMap =
            SamUtilities.buildDriveCountHashMap(m_Facade.getStorageArrayInfo().getDriveInfos());

        // Do we have unconfigured capacity of sufficient size?
        m_IsUnconfiguredCapacityPresent =
            SamUtilities.isUnconfiguredCapacityPresent(m_Facade, driveCountMap,
                      m_MinimumVolumeSize, m_ExcludeRaidZero);
        // The unconfigured option can only be chosen when such capacity exists.
        m_UnConfiguredRadioButton.setEnabled(m_IsUnconfiguredCapacityPresent);

		// Three outcomes follow: unconfigured is preferred and available; otherwise the list has
		// entries and one is selected; otherwise nothing is listed and the unconfigured button is
		// selected even if it is disabled.
		if(m_DefaultUnconfiguredCapacity &&
           m_UnConfiguredRadioButton.isEnabled())
		{
            // The free capacity button stays usable when extents exist, but the list itself starts
            // disabled until that button is clicked.
            if(m_FreeExtentsForJList.getSize() > 0)
            {
				m_FreeCapacityRadioButton.setEnabled(true);
            }
		    else
			{
                m_FreeCapacityRadioButton.setEnabled(false);
				m_FreeExtentJList.setEnabled(false);
            }
            m_FreeExtentJList.setEnabled(false);
            m_FreeExtentJList.clearSelection();
			// Selecting the button this way does not fire actionPerformed; the focus request that
			// follows casts the parent to ParentModalDialog, so the panel must sit in one.
			m_UnConfiguredRadioButton.setSelected(true);
			((ParentModalDialog)m_Parent).getInitialFocusComponent().requestFocus();
		}
        else if(m_FreeExtentsForJList.getSize() > 0)
        {
            if (m_DefaultFreeExtent != null)
            {
                for(int i=0; i<m_FreeExtentsForJList.size(); i++)
                {
                     Object obj = m_FreeExtentsForJList.elementAt(i);
                     // Entries are matched to the remembered default on equal getReference()
                     // values; if none matches, the list is enabled with no selection.
                     if (m_DefaultFreeExtent.getReference().
                        equals(((FreeCapacity)obj).mi_FreeExtent.getReference()))
                     {
                        m_FreeCapacityRadioButton.setSelected(true);
                        m_UnConfiguredRadioButton.setSelected(false);
                        // Selecting the entry runs valueChanged, which sets the candidate and
                        // re-fires the event flagged as adjusting.
                        m_FreeExtentJList.setSelectedIndex(i);
                        m_FreeExtentJList.ensureIndexIsVisible(i);
                        break;
                     }
                }
            }
            else
            {
                // Without a default extent, the first entry is selected.
                m_FreeExtentJList.setSelectedIndex(0);
                m_FreeCapacityRadioButton.setSelected(true);
                m_FreeCapacityRadioButton.setEnabled(true);
            }
            m_FreeExtentJList.setEnabled(true);
            m_FreeExtentJList.requestFocus();
        }
        else
        {
            // No free extent passed the filters, so the free capacity option and the list are
            // disabled.
            m_FreeCapacityRadioButton.setEnabled(false);
            m_FreeExtentJList.setEnabled(false);
            m_FreeExtentJList.clearSelection();
            m_UnConfiguredRadioButton.setSelected(true);
            ((ParentModalDialog)m_Parent).getInitialFocusComponent().requestFocus();
        }
        // The flag is true only when the unconfigured option is both available and selected; when
        // the list is empty and no unconfigured capacity exists, it ends up false.
        setNewVolumeGroup(m_UnConfiguredRadioButton.isEnabled() &&
            m_UnConfiguredRadioButton.isSelected());
        // Clearing the flag before the last event tells listeners the rebuild is finished.
        m_IsValueAdjusting = false;
        fireListSelectionEvent();
    }

    /**
     * List entry pairing a volume candidate with its free extent and a label computed once.
     */
    private class FreeCapacity
    {
        FreeExtentInfo      mi_FreeExtent;
        VolumeCandidateInfo mi_VolumeCandidate;
        String mi_DisplayString;
        final static int    ONE_GIGA_BYTE = 1024*1024*1024;

        Object[] mi_ThreeArguments = new Object[3];
        public FreeCapacity(VolumeCandidateInfo volCandidate)
        {
            mi_FreeExtent = volCandidate.getFreeExtentInfo();
            mi_VolumeCandidate = volCandidate;
            VolumeGroup volGroup = mi_FreeExtent.getVolumeGroupInfo();
            // The label shows the free extent's raw capacity, not the candidate's usable size that
            // the filters in done() use.
            long capacity = mi_FreeExtent.getRawCapacity();
            DisplayCapacity displayCapacity = new DisplayCapacity(capacity, true);
            mi_ThreeArguments[0] = displayCapacity.toString();
            mi_ThreeArguments[1] = Integer.toString(volGroup.getSequenceNum());
            mi_ThreeArguments[2] = Integer.toString(volGroup.getRaidLevel().getValue());
            // The resource pattern receives the capacity text, the volume group sequence number
            // and the RAID level value as arguments 0, 1 and 2.
            mi_DisplayString = MessageFormat.format(Resource.getString("CREATE_VOLUME_FREE_EXTENT"), mi_ThreeArguments);
        }
    }

 /////////////////////////////////////////////////////////////////////////
//  renderer class for the list of free capacity objects found ////////////
    private class SelectFreeCapListRenderer extends DefaultListCellRenderer
    {
        private Icon mi_LabelIcon;
        private SelectFreeCapListRenderer()
        {
            // One icon is loaded per renderer and reused for every cell.
            mi_LabelIcon = SamResource.getGlobalIcon("ICON_FREE_CAPACITY");
        }
        public Component getListCellRendererComponent(JList theList,
                    Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            // The superclass sets colours, font and default text; the text is then replaced by the
            // entry's label.
            super.getListCellRendererComponent(theList, value, index, isSelected, cellHasFocus);
            setIcon(mi_LabelIcon);
            // The index is checked against the model, so an out-of-range call keeps the default
            // text.
            if (index > -1 && index < m_FreeExtentsForJList.size())
            {
                FreeCapacity freeCapacity = (FreeCapacity)m_FreeExtentsForJList.elementAt(index);
                setText(freeCapacity.mi_DisplayString);
            }
            return this;
        }
    }
}
