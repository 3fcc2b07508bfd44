/*
 * Lets the user choose where a new volume goes: a free extent in the default volume group, a free
 * extent in another group, or unconfigured capacity of one drive type. Each choice is a radio
 * button over its own single-selection list. Callers set defaults and filters, then call
 * populateFreeExtentList, which shows a busy window and starts a background closure. done then
 * rebuilds the three list models, enables the buttons, picks a default and notifies listeners.
 * Radio clicks and row selections update shared state (volume candidate, new-group flag, drive
 * type), and each change is passed on to registered ListSelectionListeners as a panel-level event.
 */
package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.FreeExtentInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api01.sam.util.DisplayCapacity;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.symbol.VolumeGroup;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The panel listens to its own radio buttons and lists and is the completion callback for the
 * background fill, so every change to the selection state passes through this one object.
 */
public class SelectFreeSpacePanel extends JPanel implements ActionListener, 
                                                            BackgroundTaskComplete, ListSelectionListener
{
    //
    //  Drive type reported when no unconfigured capacity is selected.
    //
    private static final int INVALID_DRIVE_TYPE = -1;
    
    /**
     * Candidate taken from the chosen row of either free-extent list; null while unconfigured
     * capacity is chosen.
     */
    private VolumeCandidateInfo m_VolumeCandidate;
    /**
     * True only while the unconfigured option is active, meaning a new volume group is to be built
     * on that capacity.
     */
    private boolean m_NewVolumeGroup = false;
    /**
     * Also decides in done whether a drive type needs more than one drive before its unconfigured
     * capacity is listed.
     */
    private boolean m_ExcludeRaidZero = true; // Default to excluding RAID-0 free capacity
    /**
     * When true and unconfigured capacity is present, done picks the unconfigured option ahead of
     * both free-extent lists.
     */
    private boolean m_DefaultUnconfiguredCapacity = false;
    /**
     * Set for the length of done so that focusOnListForButton skips its own event; done fires one
     * event at the end instead.
     */
    private boolean m_IsValueAdjusting = false;
    /**
     * Result of SamUtilities.isUnconfiguredCapacityPresent from the latest done; it also sets
     * whether the unconfigured button is enabled.
     */
    private boolean m_IsUnconfiguredCapacityPresent = false;
    StorageArrayFacade m_Facade;
    /**
     * Sequence number of the group whose extents fill the first list; extents of every other group
     * go to the second list.
     */
    private int m_DefaultVolumeGroupNum;
    /**
     * Holds the requested default drive type until done runs, then the type of the selected
     * unconfigured row, or INVALID_DRIVE_TYPE after a free-extent button is chosen.
     */
    private int m_UnconfiguredDriveType;
    /**
     * Owner of the busy window and of error dialogs; done casts it to ParentModalDialog to restore
     * focus.
     */
    Window m_Parent;
    /**
     * Built on demand and dropped when hidden, so each fill gets a new window.
     */
    private BusyWindow m_BusyWindow;
    private JRadioButton m_UnconfiguredRadioButton = new JRadioButton();
    private JRadioButton m_FreeCapacityRadioButton = new JRadioButton();
    private JRadioButton m_DiffGroupRadioButton = new JRadioButton();
    private JList m_FreeExtentJList = null;
    private JList m_DiffGroupJList = null;
    private JList m_UnconfiguredJList = null;
    /**
     * The two free-extent models hold FreeCapacity items, drawn by SelectFreeCapListRenderer.
     */
    private DefaultListModel m_FreeExtentsForJList = new DefaultListModel();
    private DefaultListModel m_DiffGroupForJList = new DefaultListModel();
    /**
     * Holds UnconfiguredCapacity items, at most one per drive type 2, 3 or 4.
     */
    private DefaultListModel m_UnconfiguredForJList = new DefaultListModel();
    /**
     * Candidates that done splits between the two free-extent lists; while empty, both lists stay
     * empty.
     */
    VolumeCandidateInfo[] m_FreeExtentVolumeCandidateInfos = new VolumeCandidateInfo[0];
    /**
     * Extent whose reference done matches to preselect a row in the same-group list.
     */
    private FreeExtentInfo m_DefaultFreeExtent = null;
    /**
     * Compared in bytes against each candidate's usable size and each drive type's unconfigured
     * byte total.
     */
    private double m_MinimumVolumeSize = 0;  //  Default to no minimum size
    
    /**
     * Panel-level listeners, kept free of duplicates and notified in order of registration.
     */
    private Vector m_ListSelectionListeners = new Vector(1);
    
    /**
     * Builds three rows in a vertical box, each a radio button above a list that is indented by a
     * 20-pixel strut and wrapped in a bordered scroll pane. The buttons share one ButtonGroup, so
     * choosing one deselects the others.
     */
    public SelectFreeSpacePanel( Window parent, StorageArrayFacade aSubsystem, boolean excludeRaid0FreeCapacities)
    {
        ButtonGroup bg = new ButtonGroup();
        
        m_Parent = parent;
        m_Facade = aSubsystem;
        m_ExcludeRaidZero = excludeRaid0FreeCapacities;
        
        bg.add(m_FreeCapacityRadioButton);
        bg.add(m_DiffGroupRadioButton);
        bg.add(m_UnconfiguredRadioButton);
        
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        
        
        m_FreeCapacityRadioButton.setText(Resource.getString("FREE_CAPACITY_RADIO_BUTTON"));
        m_FreeCapacityRadioButton.setMnemonic(
                                    Resource.getChar("FREE_CAPACITY_RADIO_BUTTON_MNEMONIC"));
        m_FreeCapacityRadioButton.setAlignmentX( Component.LEFT_ALIGNMENT );
        add(m_FreeCapacityRadioButton);
        // Only the button state is set here; all three lists stay enabled until
        // focusOnListForButton runs, normally from done.
        m_FreeCapacityRadioButton.setSelected(true); // set this free Capacity as default
        m_FreeCapacityRadioButton.addActionListener( this );
        m_FreeExtentJList= new JList(m_FreeExtentsForJList);
        m_FreeExtentJList.setCellRenderer( new SelectFreeCapListRenderer() );
        m_FreeExtentJList.addListSelectionListener(this);
        m_FreeExtentJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Short.MAX_VALUE rows makes each list ask for as much height as it can get, so the box
        // layout decides how tall each scroll pane is.
        m_FreeExtentJList.setVisibleRowCount(Short.MAX_VALUE);
        JComponent freeExtentScroll = new JScrollPane(m_FreeExtentJList);
        freeExtentScroll.setBorder(BorderFactory.createEtchedBorder());
        JPanel freeExtentRow = new JPanel();
        freeExtentRow.setLayout(new BoxLayout(freeExtentRow, BoxLayout.X_AXIS));
        freeExtentRow.add(Box.createHorizontalStrut(20));
        freeExtentRow.add(freeExtentScroll);
        freeExtentRow.setAlignmentX(LEFT_ALIGNMENT);
        add(freeExtentRow);
        
        m_DiffGroupRadioButton.setText(Resource.getString("DIFF_GROUP_RADIO_BUTTON"));
        m_DiffGroupRadioButton.setMnemonic(Resource.getChar("DIFF_GROUP_RADIO_BUTTON_MNEMONIC"));
        m_DiffGroupRadioButton.setAlignmentX( Component.LEFT_ALIGNMENT );
        add(m_DiffGroupRadioButton);
        m_DiffGroupRadioButton.addActionListener( this );
        m_DiffGroupJList= new JList(m_DiffGroupForJList);
        m_DiffGroupJList.setCellRenderer( new SelectFreeCapListRenderer() );
        m_DiffGroupJList.addListSelectionListener(this);
        m_DiffGroupJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_DiffGroupJList.setVisibleRowCount(Short.MAX_VALUE);
        JComponent diffGroupScroll = new JScrollPane(m_DiffGroupJList);
        diffGroupScroll.setBorder(BorderFactory.createEtchedBorder());
        JPanel diffGroupRow = new JPanel();
        diffGroupRow.setLayout(new BoxLayout(diffGroupRow, BoxLayout.X_AXIS));
        diffGroupRow.add(Box.createHorizontalStrut(20));
        diffGroupRow.add(diffGroupScroll);
        diffGroupRow.setAlignmentX(LEFT_ALIGNMENT);
        add(diffGroupRow);
        
        m_UnconfiguredRadioButton.setText(Resource.getString("UNCONFIGURED_RADIO_BUTTON"));
        m_UnconfiguredRadioButton.setMnemonic(
                                    Resource.getChar("UNCONFIGURED_RADIO_BUTTON_MNEMONIC"));
        // Small gap separating the unconfigured option from the two free-extent rows.
        add(Box.createVerticalStrut(3));
        m_UnconfiguredRadioButton.setAlignmentX( Component.LEFT_ALIGNMENT );
        add(m_UnconfiguredRadioButton);
        m_UnconfiguredRadioButton.addActionListener( this );
        m_UnconfiguredJList= new JList(m_UnconfiguredForJList);
        // A separate renderer is needed because this list holds UnconfiguredCapacity items rather
        // than FreeCapacity.
        m_UnconfiguredJList.setCellRenderer( new SelectUnconfiguredListRenderer() );
        m_UnconfiguredJList.addListSelectionListener(this);
        m_UnconfiguredJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_UnconfiguredJList.setVisibleRowCount(Short.MAX_VALUE);
        JComponent unconfiguredScroll = new JScrollPane(m_UnconfiguredJList);
        unconfiguredScroll.setBorder(BorderFactory.createEtchedBorder());
        JPanel unconfiguredRow = new JPanel();
        unconfiguredRow.setLayout(new BoxLayout(unconfiguredRow, BoxLayout.X_AXIS));
        unconfiguredRow.add(Box.createHorizontalStrut(20));
        unconfiguredRow.add(unconfiguredScroll);
        unconfiguredRow.setAlignmentX(LEFT_ALIGNMENT);
        add(unconfiguredRow);
    }
    
    /**
     *  Sets the diff. group radio button's label back to the default.
     */
    public void setDefaultTextDiffGroupRadioButtonLabel()
    {
        // Restores the label and mnemonic the constructor set, undoing
        // setDiffGroupRadioButtonLabel.
        m_DiffGroupRadioButton.setText(Resource.getString("DIFF_GROUP_RADIO_BUTTON"));
        m_DiffGroupRadioButton.setMnemonic(Resource.getChar("DIFF_GROUP_RADIO_BUTTON_MNEMONIC"));
    }
    
    /**
     *  Display differently than the default label for the diff. group 
     *  free capacity radio button.
     *   
     *  @param theNewString the new text for the "difference group free capacity"
     *  radio button.
     *  @param theMnemonic mnemonic for the difference group radio button.
     */
    public void setDiffGroupRadioButtonLabel( String theNewString, char theMnemonic )
    {
        m_DiffGroupRadioButton.setText(theNewString);
        m_DiffGroupRadioButton.setMnemonic(theMnemonic);
    }
    
    /**
     * 
     * @param inListener - the ListSelectionListener to recieve this event
     */
    public void addListSelectionListener(ListSelectionListener inListener)
    {
        // Adding the same listener twice has no effect, so it receives each event once.
        if( !m_ListSelectionListeners.contains(inListener) )
        {
            m_ListSelectionListeners.addElement(inListener);
        }
    }
    
    /**
     * 
     * @param inListener - the ListSelectionListener to remove
     */
    public void removeListSelectionListener(ListSelectionListener inListener)
    {
        // Removing a listener that was never added does nothing.
        m_ListSelectionListeners.removeElement(inListener);
    }
    
    /**
     * fire a valueChanged event based on the state of the panel.
     *
     */
    private void fireListSelectionEvent()
    {
        // The source is the panel and the 0 to 0 index range carries no row; listeners read the
        // getters for the current choice. The adjusting flag passes on m_IsValueAdjusting.
        ListSelectionEvent lse = new ListSelectionEvent( this, 0, 0, m_IsValueAdjusting );
        
        for( int i = 0; i < m_ListSelectionListeners.size(); ++i )
        {
            ((ListSelectionListener) m_ListSelectionListeners.elementAt(i)).
                valueChanged(lse);
        }   
    }
    
    /**
     * @param inValue - whether or not a volume group will be created on this unconfigured
     * capacity
     */
    public void setNewVolumeGroup( boolean inValue )
    {
        m_NewVolumeGroup = inValue;
        // Fires even if the value did not change.
        fireListSelectionEvent();
    }
    
    /**
     * @return - true if a new volumeGroup is being created for
     * this capacity.
     */
    public boolean isNewVolumeGroup()
    {
        return m_NewVolumeGroup;
    }
    
    /**
     * @param inVolumeCandidateInfo - the VolumeCandidate associated with this panel or null
     * if no VolumeCandidates exist.
     */
    public void setVolumeCandidate(VolumeCandidateInfo inVolumeCandidateInfo )
    {
        m_VolumeCandidate = inVolumeCandidateInfo;
        // Every candidate change, including one to null, reaches the panel's listeners through
        // this call.
        fireListSelectionEvent();
    }
    
    /**
     * @return - the VolumeCandidate associated with this panel.
     */
    public VolumeCandidateInfo getVolumeCandidate()
    {
        return m_VolumeCandidate;
    }

    /**
     * @return the drive type associated with the unconfigured capacity selected
     * by the user.  This will return a INVALID_DRIVE_TYPE if a free extent or difference
     * group is selected
     */
    public int getUnconfiguredDriveType()
    {
        // Before done runs this can also be 0, which the one-argument
        // setDefaultUnconfiguredCapacity stores.
        return m_UnconfiguredDriveType;
    }
    
    public void setDefaultFreeExtent( FreeExtentInfo inFreeExtentInfo )
    {
        // Only stored; done uses its reference to preselect a row, and only when the same-group
        // list becomes the default.
        m_DefaultFreeExtent = inFreeExtentInfo;
    }
    
    /**
     * @param inValue - the default value for selecting unconfigured capacity.
     */
    public void setDefaultUnconfiguredCapacity(boolean inValue)
    {
        m_DefaultUnconfiguredCapacity = inValue;
        // Zero matches none of the drive types done lists (2, 3 and 4), so done chooses the
        // unconfigured option but keeps the row 0 that focusOnListForButton selected.
        m_UnconfiguredDriveType = 0;
    }
    
    /**
     * @param inDriveType - a specific drive type to set the default on.  Note
     * if 0 is passed in this is the same as calling the 1 arg version of this
     * method.  Otherwise, the specific drive type setting will work only if the
     * drive is available for selection.
     */
    public void setDefaultUnconfiguredCapacity(boolean inValue, int inDriveType)
    {
        m_DefaultUnconfiguredCapacity = inValue;
        // A drive type with no row in the list also leaves row 0 selected, the same as 0.
        m_UnconfiguredDriveType = inDriveType;
    }
    
    /**
     * Don't display extents smaller than the given size in bytes.
     * @param sizeInBytes
     */
    public void setMinimumVolumeSize(double sizeInBytes)
    {
        // Takes effect at the next done; lists already filled are not filtered again.
        m_MinimumVolumeSize = sizeInBytes;
    }
    
    /**
     * ActionListener interface method for the radio buttons.
     */
    public void actionPerformed( ActionEvent e )
    {
        // Every radio click goes through focusOnListForButton, which done also calls directly to
        // apply its defaults.
        focusOnListForButton( e.getSource() );
    }
    
    /**
     * @param inButtonSource - the radio button that was clicked.
     */
    public void focusOnListForButton( Object inButtonSource )
    {
        // Each branch enables the list under the chosen button, clears and disables the other two,
        // then selects row 0. That selection runs valueChanged, which updates the candidate or
        // drive type and fires its own event. A source matching no button changes no state, but an
        // event is still fired.
        if( inButtonSource == m_FreeCapacityRadioButton )
        {
            m_NewVolumeGroup = false;
            // No unconfigured row is in use, so the drive type is reset and the new-group flag
            // cleared.
            m_UnconfiguredDriveType = INVALID_DRIVE_TYPE;
            m_FreeExtentJList.setEnabled(true);
            m_DiffGroupJList.clearSelection();
            m_DiffGroupJList.setEnabled(false);
            m_UnconfiguredJList.clearSelection();
            m_UnconfiguredJList.setEnabled(false);
            m_FreeExtentJList.requestFocus();
            // On an empty list this selects nothing, so m_VolumeCandidate keeps its earlier value.
            m_FreeExtentJList.setSelectedIndex(0);
        }
        else if( inButtonSource == m_DiffGroupRadioButton )
        {
            m_NewVolumeGroup = false;
            m_UnconfiguredDriveType = INVALID_DRIVE_TYPE;
            m_DiffGroupJList.setEnabled(true);
            m_FreeExtentJList.clearSelection();
            m_FreeExtentJList.setEnabled(false);
            m_UnconfiguredJList.clearSelection();
            m_UnconfiguredJList.setEnabled(false);
            m_DiffGroupJList.requestFocus();
            m_DiffGroupJList.setSelectedIndex(0);
        }
        else if( inButtonSource == m_UnconfiguredRadioButton )
        {
            // Unconfigured capacity means a new group will be built, so no existing candidate
            // applies.
            m_NewVolumeGroup = true;
            m_UnconfiguredJList.setEnabled(true);
            m_FreeExtentJList.clearSelection();
            m_FreeExtentJList.setEnabled(false);
            m_DiffGroupJList.clearSelection();
            m_DiffGroupJList.setEnabled(false);
            m_UnconfiguredJList.requestFocus();
            // Selecting row 0 sets m_UnconfiguredDriveType through valueChanged.
            m_UnconfiguredJList.setSelectedIndex(0);
            // Cleared directly and without an event, which also covers an empty list where
            // valueChanged does not set it.
            m_VolumeCandidate = null;
        }
        
        // While done runs this event is skipped; events raised through valueChanged still go out,
        // with their adjusting flag true.
        if( !m_IsValueAdjusting )
        {
            fireListSelectionEvent();
        }
    }
    
    /**
     *  Implementation of ListSelectionListener method
     */
    public void valueChanged(ListSelectionEvent e) 
    {
        //Ignore extra messages.
        Object source = e.getSource();
            
        // Intermediate events while a selection is still changing are skipped; only the final one
        // is handled.
        if( e.getValueIsAdjusting() )
        {
            return;
        }
        
        // A free-extent row sets its volume candidate; an unconfigured row records its drive type
        // and clears the candidate. Both paths end in setVolumeCandidate, which notifies the
        // panel's listeners.
        if( source == m_FreeExtentJList )
        {
            // The index -1 comes from the clearSelection calls in focusOnListForButton and is
            // ignored, leaving the candidate as it was.
            if( m_FreeExtentJList.getSelectedIndex() != -1 )
            {
                // Guards the elementAt call against an empty model.
                if( !m_FreeExtentsForJList.isEmpty() )
                {
                    setVolumeCandidate( ((FreeCapacity)m_FreeExtentsForJList.elementAt(
                                                m_FreeExtentJList.getSelectedIndex())).mi_VolumeCandidate);
                }
            }
        }
        else if( source == m_DiffGroupJList )
        {
            if( m_DiffGroupJList.getSelectedIndex() != -1 )
            {
                if( !m_DiffGroupForJList.isEmpty() )
                {
                    setVolumeCandidate( ((FreeCapacity)m_DiffGroupForJList.elementAt(
                                                m_DiffGroupJList.getSelectedIndex())).mi_VolumeCandidate);
                }
            }
        }
        else if( source == m_UnconfiguredJList )
        {
            if( m_UnconfiguredJList.getSelectedIndex() != -1 )
            {
                if( !m_UnconfiguredForJList.isEmpty() )
                {
                    // Only UnconfiguredCapacity items are added to this model, so the cast holds.
                    m_UnconfiguredDriveType = ((UnconfiguredCapacity)m_UnconfiguredForJList.elementAt(
                                                m_UnconfiguredJList.getSelectedIndex())).mi_DriveType;
                    // Unconfigured capacity has no volume candidate; the null also fires the panel
                    // event.
                    setVolumeCandidate( null );
                }
            }
        }
    }
    
    /**
     * Group number used by the no-argument fill; when no extent's group has this number, every
     * extent goes to the different-group list.
     */
    private static final int INVALID_VOLUME_GROUP_NUM = -999;
    
    /**
     *  Shows the busy window and fills the lists in the background.
     */
    public void populateFreeExtentList()
    {
        populateFreeExtentList( INVALID_VOLUME_GROUP_NUM );
    }
    
    /**
     * Records which group's extents belong in the first list, shows the busy window and starts
     * SelectFreeSpacePanelClosure with this panel passed twice. done and handleException each hide
     * the busy window again.
     */
    public void populateFreeExtentList( int inDefaultVolumeGroupSeq )
    {
        m_DefaultVolumeGroupNum = inDefaultVolumeGroupSeq;
        showBusyWindow( true );
        
        new SelectFreeSpacePanelClosure(this, this).start();
    }
    
    /**
     * Showing reuses the current window or builds one owned by m_Parent, then raises it. Hiding
     * sends a window-closing event instead of calling setVisible, so the window's own closing
     * handlers run, then the reference is dropped.
     */
    private void showBusyWindow(boolean inVisible)
    {
        if( inVisible )
        {
            if( m_BusyWindow == null )
            {
                m_BusyWindow = new BusyWindow( m_Parent );
            }
            m_BusyWindow.setVisible( true );
            m_BusyWindow.toFront();
        }
        else if( m_BusyWindow != null )
        {
            m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
            m_BusyWindow = null;
        }
    }
    
    /**
     * Hides the busy window and builds the message argument: a
     * ManagementOperationFailedException's return code becomes its error text through SamResource,
     * while any other exception shows as its toString. The text fills the
     * CANNOT_CREATE_VOLUME_MESSAGE pattern and goes to ExceptionHandler.showDialog together with
     * the facade and a SelectFreeSpacePanelClosure2 built on this panel.
     */
    public void handleException( Exception e ) 
    {
        Object[] theArgs = new Object[1];
        SelectFreeSpacePanelClosure2 hcp = new SelectFreeSpacePanelClosure2(this);
        
        showBusyWindow( false );
        
        if(e instanceof ManagementOperationFailedException)
        {
            theArgs[0] = SamResource.getErrorString(((ManagementOperationFailedException)e).getJALReturnCode());
        }
        else
        {
            theArgs[0] = e.toString();
        }
        
        ExceptionHandler.showDialog(m_Parent, e,
            MessageFormat.format(Resource.getString("CANNOT_CREATE_VOLUME_MESSAGE"), theArgs),
            Resource.getString("SELECT_FREE_SPACE_PANEL_POP_FE_LIST_OP_MESSAGE"),
            m_Facade, hcp);
    }
    
    /**
     *  Method implemented for BackgroundTaskComplete
     */
    public void done()
    {   
        // Rebuilds the lists from m_FreeExtentVolumeCandidateInfos and the array's drives, enables
        // each button only when its option has content, then picks a default: unconfigured
        // capacity if requested and present, else the same-group list, else the different-group
        // list, else unconfigured capacity. All of this runs with m_IsValueAdjusting set, and one
        // last event fires once it is cleared.
        Object selectedObject = null;
        Object selectedGroupObject = null;
        long groupCapacity = 0;
        long groupFreeBlocks = 0;
        long blockSizeBytes = 0;
        int raidLevel2Drives = 0;
        int raidLevel3Drives = 0;
        int raidLevel4Drives = 0;
        
        int seq = -1;
        
        showBusyWindow( false );
        
        // One array info serves both the extent-to-group lookup and the drive list below.
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        
        // Stops focusOnListForButton from firing its own event until all defaults are chosen.
        m_IsValueAdjusting = true;
        
        // Only the two extent lists are cleared here; the unconfigured list is cleared further
        // down, in the branch that runs when unconfigured capacity is present.
        m_FreeExtentsForJList.removeAllElements();
        m_DiffGroupForJList.removeAllElements();
        
        for(int rowN = 0; rowN < m_FreeExtentVolumeCandidateInfos.length; ++rowN)
        {
            if( m_ExcludeRaidZero )
            {
                // Extents whose group has RAID level value 0 are skipped entirely while RAID-0 is
                // excluded.
                if( m_FreeExtentVolumeCandidateInfos[rowN].getFreeExtentInfo().
                        getVolumeGroupInfo().getRaidLevel().getValue() == 0 )
                {
                    continue;
                }
            }
            
            // Example: with a 10 GB minimum, a candidate with 8 GB usable is dropped; exactly 10
            // GB passes.
            if( m_FreeExtentVolumeCandidateInfos[rowN].getUsableSize() >= m_MinimumVolumeSize )
            {
                // The group is looked up through the array info by the candidate's extent
                // reference. Example: with default group 3, an extent in group 3 goes to the first
                // list and one in group 5 to the second.
                seq = saInfo.getFreeExtentInfoFor( m_FreeExtentVolumeCandidateInfos[rowN].getFreeExtentRef()).
                                getVolumeGroupInfo().getSequenceNum();
                if( seq == m_DefaultVolumeGroupNum )
                { 
                    m_FreeExtentsForJList.addElement( new FreeCapacity( m_FreeExtentVolumeCandidateInfos[rowN] ) );
                }
                else
                {
                    m_DiffGroupForJList.addElement( new FreeCapacity( m_FreeExtentVolumeCandidateInfos[rowN] ) );
                }   
            }
        }            
        
        //determine the unconfigured capacity by drive type
        DriveInfo[] allDrives = saInfo.getDriveInfos();
        // Maps each drive type (Integer key) to a drive count (Integer value), as the casts below
        // read it.
        HashMap driveTypeCounts= SamUtilities.buildDriveCountHashMap( allDrives );
        
        // Uses the same minimum size and RAID-0 setting that filtered the extent lists.
        m_IsUnconfiguredCapacityPresent = SamUtilities.isUnconfiguredCapacityPresent( m_Facade,
                                                                                      driveTypeCounts,
                                                                                      m_MinimumVolumeSize,
                                                                                      m_ExcludeRaidZero);
        
        // A button whose list is empty is disabled; the unconfigured button follows the presence
        // check instead of the list size.
        m_FreeCapacityRadioButton.setEnabled( m_FreeExtentsForJList.getSize() > 0  );
        m_DiffGroupRadioButton.setEnabled( m_DiffGroupForJList.getSize() > 0 );
        m_UnconfiguredRadioButton.setEnabled( m_IsUnconfiguredCapacityPresent );

        if( m_IsUnconfiguredCapacityPresent )
        {
            // Unconfigured byte totals for drive types 2, 3 and 4, cast to long; each becomes at
            // most one row below.
            long raidLevel2Bytes = (long)SamUtilities.getUnconfiguredBytes( allDrives, 2 );
            long raidLevel3Bytes = (long)SamUtilities.getUnconfiguredBytes( allDrives, 3 );
            long raidLevel4Bytes = (long)SamUtilities.getUnconfiguredBytes( allDrives, 4 );
            
            Iterator keys = null;
            
            // Drive counts are gathered only when RAID-0 is excluded, because only then are they
            // checked below.
            if( m_ExcludeRaidZero )
            {
                keys = driveTypeCounts.keySet().iterator();
                while( keys.hasNext() )
                {
                    // seq is reused here to hold a drive-type key.
                    seq = ((Integer)keys.next()).intValue();
                    if( seq == 2 )
                    {
                        raidLevel2Drives = ((Integer)driveTypeCounts.get( new Integer( seq ) )).intValue();
                    }
                    else if( seq == 3 )
                    {
                        raidLevel3Drives = ((Integer)driveTypeCounts.get( new Integer( seq ) )).intValue();
                    }
                    else if( seq == 4 )
                    {
                        raidLevel4Drives = ((Integer)driveTypeCounts.get( new Integer( seq ) )).intValue();
                    }
                }
            }
          
            m_UnconfiguredForJList.removeAllElements();
            
            // A row needs a nonzero byte total that also meets the minimum; with RAID-0 excluded
            // it also needs more than one drive of that type. Example: excluding RAID-0, one
            // type-2 drive with 500 GB unconfigured gives no row, while two such drives give one.
            if( raidLevel2Bytes >= m_MinimumVolumeSize && raidLevel2Bytes > 0 )
            {
                if( !m_ExcludeRaidZero || raidLevel2Drives > 1 )
                {
                    // Rows are added in drive-type order 2, 3, 4, so row 0 is the lowest type that
                    // qualifies.
                    m_UnconfiguredForJList.addElement( 
                                    new UnconfiguredCapacity(2, (long)raidLevel2Bytes ));
                }
            }
            
            // Same rule for drive type 3.
            if( raidLevel3Bytes >= m_MinimumVolumeSize && raidLevel3Bytes > 0 )
            {
                if( !m_ExcludeRaidZero || raidLevel3Drives > 1 )
                {
                    m_UnconfiguredForJList.addElement( 
                                    new UnconfiguredCapacity(3, (long)raidLevel3Bytes ));
                }
            }
            
            // Same rule for drive type 4.
            if( raidLevel4Bytes >= m_MinimumVolumeSize && raidLevel4Bytes > 0 )
            {
                if( !m_ExcludeRaidZero || raidLevel4Drives > 1 )
                {
                    m_UnconfiguredForJList.addElement( 
                                    new UnconfiguredCapacity(4, (long)raidLevel4Bytes ));
                }
            } 
        }
        
        //  Select default appropriate free extent, difference group, or unconfigured
        //  capacity based on size of lists and options set.
        if( m_DefaultUnconfiguredCapacity && m_UnconfiguredRadioButton.isEnabled() )
        {
            // Saved before the call below, because selecting row 0 runs valueChanged, which
            // overwrites m_UnconfiguredDriveType with that row's type.
            int requestedDriveType = m_UnconfiguredDriveType;
            m_UnconfiguredRadioButton.setSelected(true);  //  must force focus to be here if default
            focusOnListForButton( m_UnconfiguredRadioButton );  //  so drive type can be selected
             
            // If no row has the requested type, the row 0 chosen by focusOnListForButton stays
            // selected.
            for( int i = 0; i < m_UnconfiguredForJList.size(); i++ )
            {
                UnconfiguredCapacity unCap = (UnconfiguredCapacity)m_UnconfiguredForJList.elementAt(i);
                
                if( requestedDriveType == unCap.mi_DriveType )
                {
                    m_UnconfiguredJList.setSelectedIndex(i);
                    m_UnconfiguredJList.ensureIndexIsVisible(i);
                    break;
                }
            }
        }
        else if( m_FreeExtentsForJList.getSize() > 0 )
        {
            // Reached when unconfigured capacity is not the requested default or is absent; the
            // same-group list is preferred whenever it has rows.
            m_FreeCapacityRadioButton.setSelected(true);
            focusOnListForButton( m_FreeCapacityRadioButton );
            
            if( m_DefaultFreeExtent != null )
            {
               // Rows are matched by reference through equals; with no match, row 0 stays
               // selected.
               for( int i = 0; i < m_FreeExtentsForJList.size(); i++ )
               {
                   FreeExtentInfo freeExtent = ((FreeCapacity)m_FreeExtentsForJList.elementAt(i)).mi_FreeExtent;
                   if( m_DefaultFreeExtent.getReference().equals(freeExtent.getReference()) )
                   {
                       // found free extent to select by default
                       m_FreeExtentJList.setSelectedIndex(i);
                       m_FreeExtentJList.ensureIndexIsVisible(i);
                       break;
                   }
               }
            }
        }
        else if( m_DiffGroupForJList.getSize() > 0 )
        {
            // Reached only when the same-group list is empty.
            m_DiffGroupRadioButton.setSelected(true);
            focusOnListForButton( m_DiffGroupRadioButton );
        }
        else if( m_UnconfiguredForJList.getSize() > 0 )
        {
            // Reached when both extent lists are empty and the unconfigured default was not
            // applied above.
            m_UnconfiguredRadioButton.setSelected(true);
            focusOnListForButton( m_UnconfiguredRadioButton );
        }

        // Cleared before firing so listeners get a settled event; it fires even when every list is
        // empty and no option was chosen.
        m_IsValueAdjusting = false;
        fireListSelectionEvent();
        
        // make sure focus is on the correct component
        Component cmp;
        // m_Parent must be a ParentModalDialog here; focus returns to its initial component after
        // the lists took focus while defaults were chosen.
        cmp = ((ParentModalDialog)m_Parent).getInitialFocusComponent();
        cmp.requestFocus();
    }
    
    
    public boolean getUnconfiguredCapacityPresent()
    {
        // Result of the latest done; false before any fill has finished.
        return m_IsUnconfiguredCapacityPresent;
    }
    
    //==================================================================
    //  private classes
    //==================================================================
    private static class SelectFreeCapListRenderer extends DefaultListCellRenderer
    {
        
        /**
         * Loaded once per renderer and reused for every row.
         */
        private Icon mi_LabelIcon;
        
        private SelectFreeCapListRenderer()
        {
            //Set the icon.
            mi_LabelIcon = SamResource.getGlobalIcon( "ICON_FREE_CAPACITY" );
        }
        
        public Component getListCellRendererComponent( JList list,
                                                       Object value,
                                                       int index,
                                                       boolean isSelected,
                                                       boolean cellHasFocus
                                                       )
        {
            //Set the icon and text.
            super.getListCellRendererComponent(list, value, index, isSelected,
                                             cellHasFocus);
            
            // Replaces the icon and text the superclass set from the value, keeping its selection
            // colors.
            setIcon(mi_LabelIcon);
            // Only FreeCapacity items are added to the lists that use this renderer.
            setText(((FreeCapacity)value).mi_DisplayString);
            
            return this;
        }
    }
    // ========== end SelectFreeCapListRenderer class =================
    
    
    private static class SelectUnconfiguredListRenderer extends DefaultListCellRenderer
    {
        
        private Icon mi_LabelIcon;
        
        private SelectUnconfiguredListRenderer()
        {
            //Set the icon.
            mi_LabelIcon = SamResource.getGlobalIcon( "ICON_UNCONFIGURED_CAPACITY" );
        }
        
        public Component getListCellRendererComponent( JList list,
                                                       Object value,
                                                       int index,
                                                       boolean isSelected,
                                                       boolean cellHasFocus
                                                       )
        {
            //Set the icon and text.
            super.getListCellRendererComponent(list, value, index, isSelected,
                                             cellHasFocus);
            
            setIcon(mi_LabelIcon);
            // Only UnconfiguredCapacity items are added to the list that uses this renderer.
            setText(((UnconfiguredCapacity)value).mi_DisplayString);
            
            return this;
        }
    }
    // ========== end SelectUnconfiguredListRenderer class =================
    
    
//=======================================================================
    private class FreeCapacity
    {
        /**
         * Pairs a candidate with its extent and a label built once, so drawing a row only reads
         * fields.
         */
        FreeExtentInfo mi_FreeExtent;
        VolumeCandidateInfo mi_VolumeCandidate;
        String mi_DisplayString;
        Object[] mi_ThreeArguments = new Object[3]; 
        
        public FreeCapacity( VolumeCandidateInfo inVolumeCandInfo )
        {
            mi_FreeExtent = inVolumeCandInfo.getFreeExtentInfo();
            mi_VolumeCandidate = inVolumeCandInfo;
            VolumeGroup vg = mi_FreeExtent.getVolumeGroupInfo();
            // The label shows the extent's raw capacity, not the candidate's usable size that done
            // filtered on.
            long availableCapacity = mi_FreeExtent.getRawCapacity();
            DisplayCapacity cap = new DisplayCapacity( availableCapacity, true );
            
            // Pattern arguments are the formatted capacity, the group sequence number and the RAID
            // level value; the numbers go in as strings so MessageFormat adds no digit grouping.
            mi_ThreeArguments[0] = cap.toString();
            mi_ThreeArguments[1] = Integer.toString(vg.getSequenceNum());
            mi_ThreeArguments[2] = Integer.toString(vg.getRaidLevel().getValue());
            mi_DisplayString = MessageFormat.format( 
                                    Resource.getString("CREATE_VOLUME_FREE_EXTENT"), mi_ThreeArguments );
        }
    }
    
//======================================================================    
    private class UnconfiguredCapacity
    {
        /**
         * Holds one drive type and its label; done builds at most one for each of types 2, 3 and
         * 4.
         */
        String mi_DisplayString;
        int mi_DriveType;
        
        public UnconfiguredCapacity( int inDriveType, long blockCount)
        {
            Object[] twoArguments = new Object[2];
            mi_DriveType = inDriveType;
            // done passes the unconfigured byte total for the drive type as blockCount.
            DisplayCapacity cap = new DisplayCapacity( blockCount, true );
            
            // Pattern arguments are the drive-type name from SamUtilities, then the formatted
            // capacity.
            twoArguments[0] = SamUtilities.driveTypeValueToString(inDriveType);
            twoArguments[1] = cap.toString();
            mi_DisplayString = MessageFormat.format( 
                                    Resource.getString("CREATE_VOLUME_UNCONFIGURED"), twoArguments );
        }
    }
    
}
// ==================================================================
// ============== end SelectFreeSpacePanel class =====================
// ==================================================================
