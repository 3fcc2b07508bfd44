/*
 * Lets the user choose where a repository volume goes: a free extent on an existing volume group,
 * picked from a list, or unconfigured capacity, which means a new volume group.
 * populateFreeExtentList shows a busy window and fetches volume candidates on a BackgroundTask
 * given this panel as its BackgroundTaskComplete. The results are handled in done, or
 * handleException on failure. done filters the candidates, fills the list, checks for unconfigured
 * capacity and picks the first button and row from the defaults and minimum size set beforehand.
 * Radio button and list changes update the chosen candidate and the new-group flag, and each
 * change is passed on to registered ListSelectionListeners.
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.FreeExtentInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.util.DisplayCapacity;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.symbol.RAIDLevel;
import zaltevo.v0912api03.symbol.VolumeGroup;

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

public class RVMSelectRepositoryPanel extends JPanel implements ActionListener, BackgroundTaskComplete, ListSelectionListener
{
    /**
     * Candidate for the selected list row; null when no row is selected or unconfigured capacity
     * is chosen.
     */
    private VolumeCandidateInfo m_VolumeCandidate;
    /**
     * True when unconfigured capacity is chosen, so the repository would need a new volume group.
     */
    private boolean m_NewVolumeGroup;
    /**
     * When true, done leaves out candidates whose volume group has RAID level value 0 and passes
     * the flag to the unconfigured-capacity check; the constructor overwrites this initial value.
     */
    private boolean m_ExcludeRaidZero = true;
    /**
     * When true and unconfigured capacity exists, done selects the unconfigured button instead of
     * a free extent.
     */
    private boolean m_DefaultUnconfiguredCapacity = true;
    /**
     * Sent as the isAdjusting flag of every event from fireListSelectionEvent; it is true only
     * while done rebuilds the choices, so listeners can wait for the final event.
     */
    private boolean m_IsValueAdjusting = false;

    /**
     * Result of the last unconfigured-capacity check in done; stays false until done first runs.
     */
    private boolean m_IsUnconfiguredCapacityPresent = false;
    
    StorageArrayFacade m_Facade = null;
    /**
     * Owner of the busy window and error dialog; done casts it to ParentModalDialog, so it must be
     * one.
     */
    Window m_Parent = null;
    
    // Busy Window
    private BusyWindow m_BusyWindow;
    // End Busy Window
   
    // unconfigured capacity
    private JRadioButton m_UnConfiguredRadioButton = new JRadioButton();
    // end unconfigured capacity
    
    // free capacity
    private JRadioButton m_FreeCapacityRadioButton = new JRadioButton();
    /**
     * Single-selection list that is enabled only while free capacity is the chosen option.
     */
    private JList m_FreeExtentJList = null;
    /**
     * Holds FreeCapacity wrappers; valueChanged, done and the renderer all cast elements to that
     * type.
     */
    private DefaultListModel m_FreeExtentsForJList = new DefaultListModel();
    /**
     * Replaced by the background task and read by done; starts empty so done works even before a
     * load.
     */
    VolumeCandidateInfo[] m_FreeExtentVolumeCandidateInfos = new VolumeCandidateInfo[0];
    // end free capacity

    // default values
    private FreeExtentInfo m_DefaultFreeExtent;
    /**
     * Volume group whose largest listed free extent done makes the default, if the group reports
     * free extents.
     */
    private VolumeGroupInfo m_DefaultVolumeGroup;
    // end default values

    // smallest usable size a listed free extent or the unconfigured capacity must offer
    private double m_MinimumVolumeSize = 0;

    /**
     * Outside listeners, kept free of duplicates by addListSelectionListener.
     */
    private Vector m_ListSelectionListeners = new Vector(1);
    
    /**
     * Stacks the free capacity button, the list indented by a 20-pixel strut, and the unconfigured
     * button; one ButtonGroup keeps the two buttons exclusive, and the list stays empty until
     * populateFreeExtentList finishes.
     */
    public RVMSelectRepositoryPanel(Window parent, StorageArrayFacade facade, boolean excludeRaidZero)
    {
        JPanel freeCapacityListHolder = new JPanel();
        ButtonGroup group = new ButtonGroup();

        m_Parent = parent;
        m_Facade = facade;
        m_ExcludeRaidZero = excludeRaidZero;

        group.add(m_FreeCapacityRadioButton);
        group.add(m_UnConfiguredRadioButton);
        
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // configure free capacity button
        m_FreeCapacityRadioButton.setText(Resource.getString("RVM_FREE_CAPACITY_RADIO_BUTTON"));
        m_FreeCapacityRadioButton.setMnemonic(Resource.getChar("RVM_FREE_CAPACITY_RADIO_BUTTON_MNEMONIC"));
        m_FreeCapacityRadioButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        add(m_FreeCapacityRadioButton);
        m_FreeCapacityRadioButton.setSelected(true);
        m_FreeCapacityRadioButton.addActionListener(this);
        
        // configure list
        m_FreeExtentJList = new JList(m_FreeExtentsForJList);
        m_FreeExtentJList.setCellRenderer(new SelectFreeCapListRenderer());
        m_FreeExtentJList.addListSelectionListener(this);
        m_FreeExtentJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A very large visible row count makes the list's preferred viewport tall, so the scroll
        // pane can take all the height the layout gives it.
        m_FreeExtentJList.setVisibleRowCount(Short.MAX_VALUE);
        JScrollPane listPane = new JScrollPane(m_FreeExtentJList);
        listPane.setBorder(BorderFactory.createEtchedBorder());

        freeCapacityListHolder.setLayout(new BoxLayout(freeCapacityListHolder, BoxLayout.X_AXIS));
        Component strut = Box.createHorizontalStrut(20);
        freeCapacityListHolder.add(strut);
        freeCapacityListHolder.add(listPane);
        freeCapacityListHolder.setAlignmentX(Component.LEFT_ALIGNMENT);
        add(freeCapacityListHolder);

        // configure unconfigured capacity button
        m_UnConfiguredRadioButton.setText(Resource.getString("UNCONFIGURED_RADIO_BUTTON"));
        m_UnConfiguredRadioButton.setMnemonic(Resource.getChar("UNCONFIGURED_RADIO_BUTTON_MNEMONIC"));
        add(Box.createVerticalStrut(3));
        m_UnConfiguredRadioButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        add(m_UnConfiguredRadioButton);
        m_UnConfiguredRadioButton.addActionListener(this);
    }
    
    public void addListSelectionListener(ListSelectionListener listener)
    {
        // A listener added twice is kept once, so it gets one event per change.
        if (!m_ListSelectionListeners.contains(listener))
            m_ListSelectionListeners.addElement(listener);
    }
    
    public void removeListSelectionListener(ListSelectionListener listener)
    {
        m_ListSelectionListeners.removeElement(listener);
    }
    
    private void fireListSelectionEvent()
    {
        // Source is the panel and the index range is fixed at 0..0, so listeners must read
        // getVolumeCandidate and isNewVolumeGroup instead of indices.
        ListSelectionEvent listSelectionEvent = new ListSelectionEvent(this, 0, 0, m_IsValueAdjusting);
        
        for(int interval = 0; interval < m_ListSelectionListeners.size(); interval++)
            ((ListSelectionListener)m_ListSelectionListeners.elementAt(interval)).valueChanged(listSelectionEvent);
    }
    
    /**
     * Fires an event even when the value is unchanged.
     */
    public void setNewVolumeGroup(boolean newVolumeCandidate)
    {
        m_NewVolumeGroup = newVolumeCandidate;
        fireListSelectionEvent();
    }
    
    public boolean isNewVolumeGroup()
    {
        return m_NewVolumeGroup;
    }
    
    public void setVolumeCandidate(VolumeCandidateInfo volumeCandidate)
    {
        m_VolumeCandidate = volumeCandidate;
        fireListSelectionEvent();
    }
    
    public VolumeCandidateInfo getVolumeCandidate()
    {
        return m_VolumeCandidate;
    }
    
    /**
     * valueChanged also calls this, so the last row the user picked becomes the default the next
     * time done runs.
     */
    public void setDefaultFreeExtent(FreeExtentInfo freeExtent)
    {
        m_DefaultFreeExtent = freeExtent;
    }
    
    public void setDefaultUnconfiguredCapacity(boolean unconfiguredCapacity)
    {
        m_DefaultUnconfiguredCapacity = unconfiguredCapacity;
    }
    
    public void setDefaultVolumeGroup(VolumeGroupInfo volumeGroup)
    {
        m_DefaultVolumeGroup = volumeGroup;
    }
    
    /**
     * Candidates with a usable size below this are left out of the list, and the value also goes
     * to the unconfigured-capacity check; the default of 0 keeps every candidate.
     */
    public void setMinimumVolumeSize(double minimumVolumeSize)
    {
        m_MinimumVolumeSize = minimumVolumeSize;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        // Selecting row 0 goes through valueChanged and sets the candidate, then
        // setNewVolumeGroup(false) sends one more event.
        if(source == m_FreeCapacityRadioButton)
        {
            m_FreeExtentJList.setEnabled(true);
            m_FreeExtentJList.requestFocus();
            m_FreeExtentJList.setSelectedIndex( 0 );
            setNewVolumeGroup(false);
        }
        else if(source == m_UnConfiguredRadioButton)
        {
            m_FreeExtentJList.setEnabled(false);
            // Set directly, without an event, because the setVolumeCandidate(null) call below
            // sends one event covering both changes; clearSelection then reaches valueChanged,
            // which sets null again.
            m_NewVolumeGroup = true;
            setVolumeCandidate(null);
            m_FreeExtentJList.clearSelection();
        }
    }

    public void valueChanged(ListSelectionEvent e)
    {
        // Ignore extra messages
        if (e.getValueIsAdjusting() == false)
        {
            // Both checks keep elementAt from being called with -1 or on an emptied model while
            // done rebuilds it.
            if((m_FreeExtentJList.getSelectedIndex() != -1) && (m_FreeExtentsForJList.getSize() != 0))
            {
                Object selectedItem = m_FreeExtentsForJList.elementAt(m_FreeExtentJList.getSelectedIndex());
                // Picking row 2, for example, makes that wrapper's candidate current and remembers
                // its extent as the default.
                setVolumeCandidate(((FreeCapacity)selectedItem).mi_VolumeCandidate);
                setDefaultFreeExtent(((FreeCapacity)selectedItem).mi_FreeExtent);
            }
            else
            {
                setVolumeCandidate(null);
            }
        }
    }

    /**
     * Returns at once; the fetched candidates land in m_FreeExtentVolumeCandidateInfos, and each
     * call replaces the array from the last one.
     */
    public void populateFreeExtentList()
    {
        showBusyWindow(true);
        
        new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
                m_FreeExtentVolumeCandidateInfos = m_Facade.getFreeExtentVolumeCandidates(new RAIDLevel(-1), storageArrayInfo);
            }
        }.start();
    }
    
    /**
     * With true, creates the busy window if needed and brings it to the front; with false, closes
     * it through WINDOW_CLOSING and drops the reference so the next call builds a new one. false
     * does nothing if no window exists.
     */
    private void showBusyWindow(boolean showBusyDialog)
    {
        // invoke is to disable or enable busy window or not
        if(showBusyDialog)
        {
            if (m_BusyWindow == null)
                m_BusyWindow = new BusyWindow(m_Parent);
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();
        }
        else
        {
            if(m_BusyWindow != null)
            {
                WindowEvent windowClosingEvent = new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING);
                m_BusyWindow.dispatchEvent(windowClosingEvent);
                m_BusyWindow = null;
            }
        }
    }

    /**
     * Builds the message from the JAL return code text for ManagementOperationFailedException,
     * otherwise from toString, and puts it into the CANNOT_CREATE_VOLUME_MESSAGE pattern.
     */
    public void handleException(Exception e)
    {
        Object[] args = new Object[1];

        showBusyWindow(false);

        if (e instanceof ManagementOperationFailedException)
            args[0] = SamResource.getErrorString(((ManagementOperationFailedException)e).getJALReturnCode());
        else
            args[0] = e.toString();
        
        String error = Resource.getString("CANNOT_CREATE_VOLUME_MESSAGE");

        ExceptionHandler.showDialog(m_Parent, e, MessageFormat.format(error, args), Resource.getString("SELECT_FREE_SPACE_PANEL_POP_FE_LIST_OP_MESSAGE"), m_Facade,
            new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    // Closing the error dialog sends WINDOW_CLOSING to the parent, so a failed
                    // load closes the whole parent window.
                    m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
                }
            });
    }
    
    public boolean getUnconfiguredCapacityPresent() { return m_IsUnconfiguredCapacityPresent; }

    public void done()
    {
        FreeExtentInfo freeExtent = null;
        VolumeCandidateInfo volumeCandidate = null;
        long largestUsableSize = 0;
        showBusyWindow(false);

        // Events sent during the rebuild carry isAdjusting true until the flag is cleared at the
        // end.
        m_IsValueAdjusting = true;

        // The list is rebuilt from scratch each time; emptying it can clear the selection and
        // reach valueChanged with no row selected.
        m_FreeExtentsForJList.removeAllElements();
        
        // With RAID 0 excluded and a minimum of 10, a RAID 5 candidate with usable size 20 is
        // listed, while a RAID 0 candidate or a RAID 5 candidate of size 5 is not.
        for(int extentIndex=0; extentIndex<m_FreeExtentVolumeCandidateInfos.length; extentIndex++)
        {
            // skip raid zeros if indicated, and candidates below the minimum size
            if ((!m_ExcludeRaidZero || m_FreeExtentVolumeCandidateInfos[extentIndex].getFreeExtentInfo().getVolumeGroupInfo().getRaidLevel().getValue() != 0)
                && m_FreeExtentVolumeCandidateInfos[extentIndex].getUsableSize() >= m_MinimumVolumeSize)
                m_FreeExtentsForJList.addElement( new FreeCapacity(m_FreeExtentVolumeCandidateInfos[extentIndex]) );
        }

        // Find the largest buffer on the default volume group
        if ((m_DefaultVolumeGroup != null) && (m_DefaultVolumeGroup != null) && (m_DefaultVolumeGroup.getContainsFreeExtents()))
        {
            // Only listed candidates are searched, matched by volume group sequence number; the
            // strict > keeps the first of equal sizes, so sizes 4, 9, 9 pick the first 9, and a
            // size of 0 is never picked.
            for(int index = 0; index < m_FreeExtentsForJList.getSize(); index++)
            {
                Object selectedItem = m_FreeExtentsForJList.elementAt(index);
                volumeCandidate = ((FreeCapacity)selectedItem).mi_VolumeCandidate;

                if (m_DefaultVolumeGroup.getSequenceNum() == (volumeCandidate.getFreeExtentInfo().getVolumeGroupInfo().getSequenceNum()))
                {
                    if (volumeCandidate.getUsableSize() > largestUsableSize)
                    {
                        m_DefaultFreeExtent = ((FreeCapacity)selectedItem).mi_FreeExtent;
                        largestUsableSize = volumeCandidate.getUsableSize();
                    }
                }
            }
        }
        
        // Now look for available unconfigured capacity
        HashMap occupiedSlots = SamUtilities.buildDriveCountHashMap(m_Facade.getStorageArrayInfo().getDriveInfos());
        m_IsUnconfiguredCapacityPresent = SamUtilities.isUnconfiguredCapacityPresent(m_Facade, occupiedSlots, m_MinimumVolumeSize, m_ExcludeRaidZero);
        // The unconfigured button is enabled only when the check above finds capacity.
        m_UnConfiguredRadioButton.setEnabled(m_IsUnconfiguredCapacityPresent);
        
        // Unconfigured capacity wins when it is the default and available: the list is disabled
        // and cleared, and the free capacity button stays enabled only if the list has entries.
        if (m_DefaultUnconfiguredCapacity && m_UnConfiguredRadioButton.isEnabled())
        {
            if(m_FreeExtentsForJList.getSize() > 0)
                m_FreeCapacityRadioButton.setEnabled(true);
            else
            {
                m_FreeCapacityRadioButton.setEnabled(false);
                m_FreeExtentJList.setEnabled(false);
            }

            m_FreeExtentJList.setEnabled(false);
            m_FreeExtentJList.clearSelection();
            m_UnConfiguredRadioButton.setSelected(true);
            ((ParentModalDialog)m_Parent).getInitialFocusComponent().requestFocus();
        }
        else if (m_FreeExtentsForJList.getSize() > 0)
        {
            // Selects the row whose extent reference equals the default's; if no row matches, no
            // row is selected and the buttons keep their earlier state.
            if(m_DefaultFreeExtent != null)
            {
                for (int index = 0; index < m_FreeExtentsForJList.size(); index++)
                {
                    Object selectedItem = m_FreeExtentsForJList.elementAt(index);
                    FreeExtentInfo tmpFreeExtent = ((FreeCapacity)selectedItem).mi_FreeExtent;
                    if (m_DefaultFreeExtent.getReference().equals(tmpFreeExtent.getReference()))
                    {
                        m_FreeCapacityRadioButton.setSelected(true);
                        m_UnConfiguredRadioButton.setSelected(false);
                        m_FreeExtentJList.setSelectedIndex(index);
                        m_FreeExtentJList.ensureIndexIsVisible(index);
                        break;
                    }
                }
            }
            else
            {
                // With no default extent, the first row is chosen.
                m_FreeExtentJList.setSelectedIndex(0);
                m_FreeCapacityRadioButton.setSelected(true);                    
                m_FreeCapacityRadioButton.setEnabled(true);
            }
            
            m_FreeExtentJList.setEnabled(true);
            m_FreeExtentJList.requestFocus();
        }
        else
        {
            // With nothing listed and no default unconfigured choice, the unconfigured button is
            // selected whether or not it was enabled above.
            m_FreeCapacityRadioButton.setEnabled(false);
            m_FreeExtentJList.setEnabled(false);
            m_FreeExtentJList.clearSelection();
            m_UnConfiguredRadioButton.setSelected(true);
            ((ParentModalDialog)m_Parent).getInitialFocusComponent().requestFocus();
        }
        
        // True only if the unconfigured button is both enabled and selected, so the branch above
        // with the button disabled gives false.
        setNewVolumeGroup(m_UnConfiguredRadioButton.isEnabled() && m_UnConfiguredRadioButton.isSelected());
        // The flag is cleared first so the last event is non-adjusting and listeners read the
        // settled state.
        m_IsValueAdjusting = false;
        fireListSelectionEvent();
    }

    /**
     * Pairs a candidate with its free extent and a display string built once in the constructor
     * for the renderer.
     */
    private class FreeCapacity
    {
        FreeExtentInfo mi_FreeExtent;
        VolumeCandidateInfo mi_VolumeCandidate;
        String mi_DisplayString;
        final static int ONE_GIGA_BYTE = 1024 * 1024 * 1024;
        Object[] mi_ThreeArguments = new Object[3];

        public FreeCapacity(VolumeCandidateInfo volumeCandidate)
        {
            mi_FreeExtent = volumeCandidate.getFreeExtentInfo();
            mi_VolumeCandidate = volumeCandidate;

            VolumeGroup volumeGroup = mi_FreeExtent.getVolumeGroupInfo();
            // The shown capacity is the extent's raw capacity, while the filter in done uses the
            // candidate's usable size.
            long rawCapacityBytes = mi_FreeExtent.getRawCapacity();
            DisplayCapacity capacity = new DisplayCapacity(rawCapacityBytes, true);
            
            mi_ThreeArguments[0] = capacity.toString();
            mi_ThreeArguments[1] = Integer.toString(volumeGroup.getSequenceNum());
            mi_ThreeArguments[2] = Integer.toString(volumeGroup.getRaidLevel().getValue());
            
            // Fills the pattern with the capacity text, the group sequence number and the RAID
            // level value.
            mi_DisplayString = MessageFormat.format(Resource.getString("CREATE_VOLUME_FREE_EXTENT"), mi_ThreeArguments);
        }
    }

    // Add elements to list 
    private class SelectFreeCapListRenderer extends DefaultListCellRenderer
    {
        private Icon mi_LabelIcon;
        
        private SelectFreeCapListRenderer()
        {
            mi_LabelIcon = SamResource.getGlobalIcon( "ICON_FREE_CAPACITY" ); //$NON-NLS-1$ 
        }

        /**
         * The superclass sets colors and the value's own text; that text is then replaced by the
         * wrapper's display string when the index is inside the model, and every row gets the same
         * icon.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            setIcon(mi_LabelIcon);
    
            if( ( index > -1 ) && ( index < m_FreeExtentsForJList.size() ) )
                setText( ( (FreeCapacity) ( m_FreeExtentsForJList.elementAt( index ) ) ).mi_DisplayString );
    
            return this;
        }
    }
}
