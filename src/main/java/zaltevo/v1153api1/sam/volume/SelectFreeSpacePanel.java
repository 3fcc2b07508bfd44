/*
 * Builds a Swing panel that lets the user pick where a new volume's space comes from: free extents
 * in one default volume group, free extents in any other group, or unconfigured capacity of one
 * drive type. The three radio buttons share a ButtonGroup, and each button enables only the list
 * beneath it. A caller sets the defaults and minimum size, then calls populateFreeExtentList,
 * which shows a busy window and starts a SelectFreeSpacePanelClosure with this panel. done() then
 * rebuilds the three list models from m_FreeExtentVolumeCandidateInfos and the array's drive data,
 * and picks a default selection; handleException() instead reports the error. Radio clicks and
 * list selections update the chosen candidate, the new-group flag and the drive type, and each
 * change is passed on to registered listeners as a ListSelectionEvent from this panel.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.symbol.VolumeGroup;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SelectFreeSpacePanel extends JPanel implements ActionListener, BackgroundTaskComplete, ListSelectionListener
{
	/**
	 * Group number used by the no-argument populate call. Unless a group really has this sequence
	 * number, every qualifying extent then goes to the other-groups list and the first list stays
	 * empty.
	 */
	private static final int INVALID_VOLUME_GROUP_NUM = -999;
	/**
	 * Drive type stored when a free-extent button is chosen, so no unconfigured drive type is
	 * reported as selected.
	 */
	private static final int INVALID_DRIVE_TYPE = -1;

	/**
	 * Candidate reported to listeners. It is set to null when unconfigured capacity is chosen,
	 * because no existing extent is used.
	 */
	private VolumeCandidateInfo m_VolumeCandidate = null;
	private boolean m_NewVolumeGroup = false;
	/**
	 * When true, extents in RAID level 0 groups are filtered out, and a drive type is offered as
	 * unconfigured capacity only if it has more than one drive.
	 */
	private boolean m_ExcludeRaidZero = true;
	private boolean m_DefaultUnconfiguredCapacity = false;

	/**
	 * True only while done() rebuilds the lists. focusOnListForButton skips firing while it is
	 * set, and every event fired in that time carries it as the adjusting flag.
	 */
	private boolean m_IsValueAdjusting = false;
	private boolean m_IsUnconfiguredCapacityPresent = false;
	StorageArrayFacade m_Facade;
	/**
	 * Sequence number that decides, in done(), whether an extent goes to the first list or the
	 * other-groups list.
	 */
	private int m_DefaultVolumeGroupNum;
	/**
	 * Drive type of the selected unconfigured entry. It is also the requested default that done()
	 * tries to preselect.
	 */
	private int m_UnconfiguredDriveType;
	Window m_Parent;
	/**
	 * Created on first show and dropped on hide, so each show after a hide builds a new window.
	 */
	private BusyWindow m_BusyWindow;

	private JRadioButton m_UnconfiguredRadioButton = new JRadioButton();
	private JRadioButton m_FreeCapacityRadioButton = new JRadioButton();
	private JRadioButton m_DiffGroupRadioButton = new JRadioButton();
	private JList m_FreeExtentJList = null;
	private JList m_DiffGroupJList = null;
	private JList m_UnconfiguredJList = null;
	private DefaultListModel m_FreeExtentsForJList = new DefaultListModel();
	private DefaultListModel m_DiffGroupForJList = new DefaultListModel();
	private DefaultListModel m_UnconfiguredForJList = new DefaultListModel();
	/**
	 * Candidates that done() filters and sorts into the two extent lists. It starts empty, so
	 * done() with nothing assigned leaves both extent lists empty.
	 */
	VolumeCandidateInfo[] m_FreeExtentVolumeCandidateInfos = new VolumeCandidateInfo[0];
	private FreeExtentInfo m_DefaultFreeExtent = null;
	/**
	 * Compared both with each candidate's usable size and with the unconfigured byte totals, so
	 * both must be in the same unit.
	 */
	private double m_MinimumVolumeSize = 0.0;
	/**
	 * Outside listeners told of every selection change; addListSelectionListener keeps out
	 * duplicates.
	 */
	private Vector m_ListSelectionListeners = new Vector(1);

	public SelectFreeSpacePanel( Window parent, StorageArrayFacade facade, boolean excludeRaidZero )
	{
		super();
		ButtonGroup diffGroupListJButtonGroup = new ButtonGroup();

		m_Parent = parent;
		m_Facade = facade;
		m_ExcludeRaidZero = excludeRaidZero;
		// One ButtonGroup makes the three choices exclusive, so selecting one button deselects the
		// other two.
		diffGroupListJButtonGroup.add( m_FreeCapacityRadioButton );
		diffGroupListJButtonGroup.add( m_DiffGroupRadioButton );
		diffGroupListJButtonGroup.add( m_UnconfiguredRadioButton );

		setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );

		m_FreeCapacityRadioButton.setText( Resource.getString( "FREE_CAPACITY_RADIO_BUTTON" ) );
		m_FreeCapacityRadioButton.setMnemonic( Resource.getChar( "FREE_CAPACITY_RADIO_BUTTON_MNEMONIC" ) );
		m_FreeCapacityRadioButton.setAlignmentX( Component.LEFT_ALIGNMENT );
		add( m_FreeCapacityRadioButton );
		// The free-capacity choice starts selected before any data is loaded.
		m_FreeCapacityRadioButton.setSelected( true );
		m_FreeCapacityRadioButton.addActionListener( this );

		m_FreeExtentJList = new JList( m_FreeExtentsForJList );
		m_FreeExtentJList.setCellRenderer( new SelectFreeCapListRenderer() );
		m_FreeExtentJList.addListSelectionListener( this );
		m_FreeExtentJList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		// Asks for a very tall preferred viewport so the list's preferred height is not capped at
		// a few rows.
		m_FreeExtentJList.setVisibleRowCount( 32767 );

		JComponent jScrollPane1 = new JScrollPane( m_FreeExtentJList );
		jScrollPane1.setBorder( BorderFactory.createEtchedBorder() );
		JPanel freeExtentListJPanel = new JPanel();
		freeExtentListJPanel.setLayout( new BoxLayout( freeExtentListJPanel, BoxLayout.X_AXIS ) );
		// The 20-pixel strut indents each list under its radio button; the same pattern repeats
		// for the other two lists.
		freeExtentListJPanel.add( Box.createHorizontalStrut( 20 ) );
		freeExtentListJPanel.add( jScrollPane1 );
		freeExtentListJPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
		add( freeExtentListJPanel );

		m_DiffGroupRadioButton.setText( Resource.getString( "DIFF_GROUP_RADIO_BUTTON" ) );
		m_DiffGroupRadioButton.setMnemonic( Resource.getChar( "DIFF_GROUP_RADIO_BUTTON_MNEMONIC" ) );
		m_DiffGroupRadioButton.setAlignmentX( Component.LEFT_ALIGNMENT );
		add( m_DiffGroupRadioButton );
		m_DiffGroupRadioButton.addActionListener( this );

		m_DiffGroupJList = new JList( m_DiffGroupForJList );
		m_DiffGroupJList.setCellRenderer( new SelectFreeCapListRenderer() );
		m_DiffGroupJList.addListSelectionListener( this );
		m_DiffGroupJList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		m_DiffGroupJList.setVisibleRowCount( 32767 );

		JComponent jScrollPane2 = new JScrollPane( m_DiffGroupJList );
		jScrollPane2.setBorder( BorderFactory.createEtchedBorder() );
		JPanel diffGroupListJPanel = new JPanel();
		diffGroupListJPanel.setLayout(  new BoxLayout( diffGroupListJPanel, BoxLayout.X_AXIS ) );
		diffGroupListJPanel.add( Box.createHorizontalStrut( 20 ) );
		diffGroupListJPanel.add( jScrollPane2 );
		diffGroupListJPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
		add( diffGroupListJPanel );

		m_UnconfiguredRadioButton.setText( Resource.getString( "UNCONFIGURED_RADIO_BUTTON" ) );
		m_UnconfiguredRadioButton.setMnemonic( Resource.getChar( "UNCONFIGURED_RADIO_BUTTON_MNEMONIC" ) );
		// Three-pixel gap between the other-groups list and the unconfigured button.
		add( Box.createVerticalStrut( 3 ) );
		m_UnconfiguredRadioButton.setAlignmentX( Component.LEFT_ALIGNMENT );
		add( m_UnconfiguredRadioButton );
		m_UnconfiguredRadioButton.addActionListener( this );

		m_UnconfiguredJList = new JList( m_UnconfiguredForJList );
		m_UnconfiguredJList.setCellRenderer( new SelectUnconfiguredListRenderer() );
		m_UnconfiguredJList.addListSelectionListener( this );
		m_UnconfiguredJList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		m_UnconfiguredJList.setVisibleRowCount( 32767 );

		JComponent jScrollPane3 = new JScrollPane( m_UnconfiguredJList );
		jScrollPane3.setBorder( BorderFactory.createEtchedBorder() );
		JPanel unconfiguredJPanel = new JPanel();
		unconfiguredJPanel.setLayout( new BoxLayout( unconfiguredJPanel, BoxLayout.X_AXIS ) );
		unconfiguredJPanel.add( Box.createHorizontalStrut( 20 ) );
		unconfiguredJPanel.add( jScrollPane3 );
		unconfiguredJPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
		add( unconfiguredJPanel );
	}

	/**
	 * Puts back the resource label and mnemonic after setDiffGroupRadioButtonLabel changed them.
	 */
	public void setDefaultTextDiffGroupRadioButtonLabel()
	{
		m_DiffGroupRadioButton.setText( Resource.getString( "DIFF_GROUP_RADIO_BUTTON" ) );
		m_DiffGroupRadioButton.setMnemonic( Resource.getChar( "DIFF_GROUP_RADIO_BUTTON_MNEMONIC" ) );
	}

	public void setDiffGroupRadioButtonLabel( String radioButtonText, char mnemonic )
	{
		m_DiffGroupRadioButton.setText( radioButtonText );
		m_DiffGroupRadioButton.setMnemonic( mnemonic );
	}

	public void addListSelectionListener( ListSelectionListener listener )
	{
		// contains() compares with equals, so a listener that is already registered is not added
		// again.
		if ( !m_ListSelectionListeners.contains( listener ) )
		{
			m_ListSelectionListeners.addElement( listener );
		}
	}

	public void removeListSelectionListener( ListSelectionListener listener )
	{
		m_ListSelectionListeners.removeElement( listener );
	}

	/**
	 * Every event has this panel as its source and a fixed 0..0 index range. Listeners must read
	 * the panel's getters to learn what changed.
	 */
	private void fireListSelectionEvent()
	{
		ListSelectionEvent e = new ListSelectionEvent( this, 0, 0, m_IsValueAdjusting );

		for ( int i = 0; i < m_ListSelectionListeners.size(); i++ )
		{
			( (ListSelectionListener)m_ListSelectionListeners.elementAt( i ) ).valueChanged( e );
		}
	}

	/**
	 * Also tells listeners, even when the value is unchanged.
	 */
	public void setNewVolumeGroup( boolean value )
	{
		m_NewVolumeGroup = value;
		fireListSelectionEvent();
	}

	public boolean isNewVolumeGroup()
	{
		return m_NewVolumeGroup;
	}

	/**
	 * Every assignment, including null, tells listeners.
	 */
	public void setVolumeCandidate( VolumeCandidateInfo value )
	{
		m_VolumeCandidate = value;
		fireListSelectionEvent();
	}

	public VolumeCandidateInfo getVolumeCandidate()
	{
		return m_VolumeCandidate;
	}

	public int getUnconfiguredDriveType()
	{
		return m_UnconfiguredDriveType;
	}

	public void setDefaultFreeExtent( FreeExtentInfo value )
	{
		m_DefaultFreeExtent = value;
	}

	/**
	 * Sets the requested drive type to 0. done() only builds entries of types 2, 3 and 4, so no
	 * entry matches and the first unconfigured row, picked by focusOnListForButton, stays
	 * selected.
	 */
	public void setDefaultUnconfiguredCapacity( boolean value )
	{
		m_DefaultUnconfiguredCapacity = value;
		m_UnconfiguredDriveType = 0;
	}

	public void setDefaultUnconfiguredCapacity( boolean value, int driveType )
	{
		m_DefaultUnconfiguredCapacity = value;
		m_UnconfiguredDriveType = driveType;
	}

	public void setMinimumVolumeSize( double value )
	{
		m_MinimumVolumeSize = value;
	}

	/**
	 * Every radio button click takes the same path as the defaults chosen by done().
	 */
	public void actionPerformed( ActionEvent event )
	{
		Object button = event.getSource();
		focusOnListForButton( button );
	}

	/**
	 * Enables the list under the given button, clears and disables the other two, then selects row
	 * 0. That selection reaches valueChanged, which sets the candidate or drive type. On an empty
	 * list JList ignores index 0, so no row is selected and the earlier values remain.
	 */
	public void focusOnListForButton( Object button )
	{
		if ( button == m_FreeCapacityRadioButton )
		{
			m_NewVolumeGroup = false;
			// Marks that no unconfigured drive type is chosen while existing extents are used.
			m_UnconfiguredDriveType = INVALID_DRIVE_TYPE;
			m_FreeExtentJList.setEnabled( true );
			m_DiffGroupJList.clearSelection();
			m_DiffGroupJList.setEnabled( false );
			m_UnconfiguredJList.clearSelection();
			m_UnconfiguredJList.setEnabled( false );
			m_FreeExtentJList.requestFocus();
			m_FreeExtentJList.setSelectedIndex( 0 );
		}
		else if ( button == m_DiffGroupRadioButton )
		{
			m_NewVolumeGroup = false;
			m_UnconfiguredDriveType = INVALID_DRIVE_TYPE;
			m_DiffGroupJList.setEnabled( true );
			m_FreeExtentJList.clearSelection();
			m_FreeExtentJList.setEnabled( false );
			m_UnconfiguredJList.clearSelection();
			m_UnconfiguredJList.setEnabled( false );
			m_DiffGroupJList.requestFocus();
			m_DiffGroupJList.setSelectedIndex( 0 );
		}
		else if ( button == m_UnconfiguredRadioButton )
		{
			// The unconfigured branch leaves the drive type alone; valueChanged sets it from the
			// row selected below.
			m_NewVolumeGroup = true;
			m_UnconfiguredJList.setEnabled( true );
			m_FreeExtentJList.clearSelection();
			m_FreeExtentJList.setEnabled( false );
			m_DiffGroupJList.clearSelection();
			m_DiffGroupJList.setEnabled( false );
			m_UnconfiguredJList.requestFocus();
			m_UnconfiguredJList.setSelectedIndex( 0 );
			// Runs after row 0 is selected, so the candidate is null even when that list is empty
			// and no row was picked.
			m_VolumeCandidate = null;
		}
		// While done() rebuilds the lists this call stays silent, and done() fires a single event
		// at the end.
		if ( !m_IsValueAdjusting )
		{
			fireListSelectionEvent();
		}
	}

	public void valueChanged( ListSelectionEvent event )
	{

		Object source = event.getSource();

		// Skips events sent while the selection is still changing, such as during a mouse drag;
		// only the final event counts.
		if ( event.getValueIsAdjusting() )
		{
			return;
		}
		if ( source == m_FreeExtentJList )
		{
			// Index -1 arrives when focusOnListForButton clears a list, so clearing another list
			// does not reset the candidate.
			if ( m_FreeExtentJList.getSelectedIndex() != -1 )
			{
				if ( m_FreeExtentsForJList.getSize() != 0 )
				{
					setVolumeCandidate( ((FreeCapacity)m_FreeExtentsForJList.elementAt( m_FreeExtentJList.getSelectedIndex() )).mi_VolumeCandidate );
				}
			}
		}
		else if ( source == m_DiffGroupJList )
		{
			if ( m_DiffGroupJList.getSelectedIndex() != -1 )
			{
				if ( m_DiffGroupForJList.getSize() != 0 )
				{
					setVolumeCandidate( ((FreeCapacity)m_DiffGroupForJList.elementAt( m_DiffGroupJList.getSelectedIndex() )).mi_VolumeCandidate );
				}
			}
		}
		else if ( source == m_UnconfiguredJList )
		{
			if ( m_UnconfiguredJList.getSelectedIndex() != -1 )
			{
				if ( m_UnconfiguredForJList.getSize() != 0 )
				{
					// The drive type is set before setVolumeCandidate(null) fires, so listeners
					// see the new type when they are notified.
					m_UnconfiguredDriveType = ((UnconfiguredCapacity)m_UnconfiguredForJList.elementAt( m_UnconfiguredJList.getSelectedIndex() )).mi_DriveType;
					setVolumeCandidate( null );
				}
			}
		}
	}

	/**
	 * List entry for one free extent. The display text is built once from the extent's raw
	 * capacity, its group's sequence number and the RAID level value, in that argument order.
	 */
	private class FreeCapacity
	{
		FreeExtentInfo mi_FreeExtent;
		VolumeCandidateInfo mi_VolumeCandidate;
		String mi_DisplayString;
		Object [] mi_ThreeArguments;

		public FreeCapacity( VolumeCandidateInfo volumeCandidate )
		{
			mi_ThreeArguments = new Object[3];
			mi_FreeExtent = volumeCandidate.getFreeExtentInfo();
			mi_VolumeCandidate = volumeCandidate;

			// The group is read from the candidate's own extent info, not from the array info
			// lookup that done() uses.
			VolumeGroup volumeGroup = mi_FreeExtent.getVolumeGroupInfo();

			long freeBytes = mi_FreeExtent.getRawCapacity();
			StringBuffer freeCapacity = DisplayCapacity.format( freeBytes, true );

			mi_ThreeArguments[0] = freeCapacity.toString();
			mi_ThreeArguments[1] = Integer.toString( volumeGroup.getSequenceNum() );
			mi_ThreeArguments[2] = Integer.toString( volumeGroup.getRaidLevel().getValue() );
			mi_DisplayString = MessageFormat.format( Resource.getString( "CREATE_VOLUME_FREE_EXTENT" ), mi_ThreeArguments );
		}
	}

	/**
	 * List entry for the unconfigured capacity of one drive type. It keeps the type code for
	 * valueChanged and formats the type name and total bytes as its text.
	 */
	private class UnconfiguredCapacity
	{
		String mi_DisplayString;
		int mi_DriveType;

		public UnconfiguredCapacity( int driveType, long unconfiguredBytes )
		{
			Object [] twoArguments = new Object[2];
			mi_DriveType = driveType;
			StringBuffer driveCapacity = DisplayCapacity.format( unconfiguredBytes, true );

			twoArguments[0] = SamUtilities.driveTypeValueToString( driveType );
			twoArguments[1] = driveCapacity.toString();

			mi_DisplayString = MessageFormat.format( Resource.getString( "CREATE_VOLUME_UNCONFIGURED" ), twoArguments );
		}
	}

	/**
	 * The superclass call sets the colours for selection and focus, and the icon and text are then
	 * replaced. Each list value must be a FreeCapacity, or the cast fails.
	 */
	private static class SelectFreeCapListRenderer extends DefaultListCellRenderer
	{
		private Icon mi_LabelIcon;

		private SelectFreeCapListRenderer()
		{
			mi_LabelIcon = SamResource.getGlobalIcon( "ICON_FREE_CAPACITY" );
		}

		public Component getListCellRendererComponent( JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus )
		{
			super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
			setIcon( mi_LabelIcon );
			setText( ((FreeCapacity)value).mi_DisplayString );

			return this;
		}
	}

	/**
	 * Same as the free-capacity renderer, but for UnconfiguredCapacity entries and with the
	 * unconfigured icon.
	 */
	private static class SelectUnconfiguredListRenderer extends DefaultListCellRenderer
	{
		private Icon mi_LabelIcon;

		private SelectUnconfiguredListRenderer()
		{
			mi_LabelIcon = SamResource.getGlobalIcon( "ICON_UNCONFIGURED_CAPACITY" );
		}

		public Component getListCellRendererComponent( JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus )
		{
			super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
			setIcon( mi_LabelIcon );
			setText( ((UnconfiguredCapacity)value).mi_DisplayString );

			return this;
		}
	}

	public void populateFreeExtentList()
	{
		// Without a group number, no extent is given the first list unless a group's sequence
		// number equals the sentinel.
		populateFreeExtentList( INVALID_VOLUME_GROUP_NUM );
	}

	public void populateFreeExtentList( int volumeGroupNum )
	{
		// Must be stored before the background task starts, because done() reads it.
		m_DefaultVolumeGroupNum = volumeGroupNum;

		showBusyWindow( true );

		new SelectFreeSpacePanelClosure( this, this ).start();
	}

	private void showBusyWindow( boolean show )
	{
		if ( show )
		{
			if ( m_BusyWindow == null )
			{
				m_BusyWindow = new BusyWindow( m_Parent );
			}
			m_BusyWindow.setVisible( true );
			m_BusyWindow.toFront();
		}
		else
		{
			if ( m_BusyWindow != null )
			{
				// Sends a WINDOW_CLOSING event to the busy window instead of only hiding it, then
				// drops the reference.
				m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
				m_BusyWindow = null;
			}
		}
	}

	public void handleException( Exception exception )
	{
		Object [] oneArgument = new Object[1];
		SelectFreeSpacePanelClosure2 actions = new SelectFreeSpacePanelClosure2( this );

		//-- hide the busy window
		showBusyWindow( false );

		//-- create the error message
		if ( exception instanceof ManagementOperationFailedException )
		{
			// Failures from the management layer are shown as the text for their return code; any
			// other exception uses its toString().
			oneArgument[0] = JALUtil.getErrorString( ((ManagementOperationFailedException)exception).getJALReturnCode() );
		}
		else
		{
			oneArgument[0] = exception.toString();
		}

		//-- show the exception
		ExceptionHandler.showDialog( m_Parent, exception, MessageFormat.format( Resource.getString( "CANNOT_CREATE_VOLUME_MESSAGE" ), oneArgument ),
						 Resource.getString( "SELECT_FREE_SPACE_PANEL_POP_FE_LIST_OP_MESSAGE" ), m_Facade, actions );
	}

	/**
	 * Rebuilds all three lists, enables each radio button only if its choice has entries, picks a
	 * default, and then fires one final event.
	 */
	public void done()
	{
		DriveInfo[] driveInfos;
		HashMap driveCountHashMap = null;
		StorageArrayInfo storageArrayInfo;
		Object [] driveTypeArg = null;

		long sataBytes = 0;
		long fibreBytes = 0;
		long scsiBytes = 0;

		int numberOfFibreDrives = 0;
		int numberOfSCSIDrives = 0;
		int numberOfSATADrives = 0;
		int defaultUnconfiguredDriveType = INVALID_DRIVE_TYPE;

		showBusyWindow( false );

		storageArrayInfo = m_Facade.getStorageArrayInfo();

		// Set before the models are cleared, so the focusOnListForButton calls below stay silent.
		// Events fired meanwhile through setVolumeCandidate carry the adjusting flag.
		m_IsValueAdjusting = true;
		m_FreeExtentsForJList.removeAllElements();
		m_DiffGroupForJList.removeAllElements();

		for ( int i = 0; i < m_FreeExtentVolumeCandidateInfos.length; i++ )
		{
			//-- make sure that the free extent is not RAID 0 if this panel is constructed with excl raid 0
			// AND the free extent can fit the minimum volume size
			if ( ( !m_ExcludeRaidZero || ( m_FreeExtentVolumeCandidateInfos[i].getFreeExtentInfo().getVolumeGroupInfo().getRaidLevel().getValue() != 0 ) )
				&& ( m_FreeExtentVolumeCandidateInfos[i].getUsableSize() >= m_MinimumVolumeSize ) )
			{
				// The group is found through the array info by the extent reference. Example: with
				// default group 3, an extent in group 3 goes to the first list and one in group 5
				// goes to the other-groups list.
				if ( storageArrayInfo.getFreeExtentInfoFor( m_FreeExtentVolumeCandidateInfos[i].getFreeExtentRef()
										  ).getVolumeGroupInfo().getSequenceNum() == m_DefaultVolumeGroupNum )
				{
					m_FreeExtentsForJList.addElement( new FreeCapacity( m_FreeExtentVolumeCandidateInfos[i] ) );
				}
				else
				{
					m_DiffGroupForJList.addElement( new FreeCapacity( m_FreeExtentVolumeCandidateInfos[i] ) );
				}
			}
		}

		driveInfos = storageArrayInfo.getDriveInfos();
		driveCountHashMap = SamUtilities.buildDriveCountHashMap( driveInfos );

		//-- the flag that keeps track of whether or not any unconfigured capacity is present
		m_IsUnconfiguredCapacityPresent = SamUtilities.isUnconfiguredCapacityPresent( m_Facade, driveCountHashMap, m_MinimumVolumeSize, m_ExcludeRaidZero );

		//-- enables the proper controls...if free extents don't exist, the control should be disabled
		m_FreeCapacityRadioButton.setEnabled( m_FreeExtentsForJList.getSize() > 0 );
		m_DiffGroupRadioButton.setEnabled( m_DiffGroupForJList.getSize() > 0 );
		m_UnconfiguredRadioButton.setEnabled( m_IsUnconfiguredCapacityPresent );

		//-- add all necessary unconfigured capacity for the appropriate drive type
		m_UnconfiguredForJList.removeAllElements();
		if ( m_IsUnconfiguredCapacityPresent )
		{
			//-- get all the capacity that is unconfigured for each drive type
			fibreBytes = SamUtilities.getUnconfiguredBytes( driveInfos, 2 );
			scsiBytes = SamUtilities.getUnconfiguredBytes( driveInfos, 3 );
			sataBytes = SamUtilities.getUnconfiguredBytes( driveInfos, 4 );

			//-- build a list of the number of each type of drive
			if ( m_ExcludeRaidZero )
			{
				for ( Object key : driveCountHashMap.keySet() )
				{
					int devType = ( (Integer)key ).intValue();
					if ( devType == 2 )
					{
						numberOfFibreDrives = ( (Integer)driveCountHashMap.get( key ) ).intValue();
					}
					else if ( devType == 3 )
					{
						numberOfSCSIDrives = ( (Integer)driveCountHashMap.get( key ) ).intValue();
					}
					else if ( devType == 4 )
					{
						numberOfSATADrives = ( (Integer)driveCountHashMap.get( key ) ).intValue();
					}
				}
			}

			m_UnconfiguredForJList.removeAllElements();
			//-- if enough free capacity exists, add the unconfigured capacity to the list; also check if we're excluding raid 0
			if ( ( fibreBytes >= m_MinimumVolumeSize ) && ( fibreBytes > 0 ) && ( ( !m_ExcludeRaidZero ) || ( numberOfFibreDrives > 1 ) ) )
			{
				m_UnconfiguredForJList.addElement( new UnconfiguredCapacity( 2, fibreBytes ) );
			}
			if ( ( scsiBytes >= m_MinimumVolumeSize ) && ( scsiBytes > 0 ) && ( ( !m_ExcludeRaidZero ) || ( numberOfSCSIDrives > 1 ) ) )
			{
				m_UnconfiguredForJList.addElement( new UnconfiguredCapacity( 3, scsiBytes ) );
			}
			if ( ( sataBytes >= m_MinimumVolumeSize ) && ( sataBytes > 0 ) && ( ( !m_ExcludeRaidZero ) || ( numberOfSATADrives > 1 ) ) )
			{
				m_UnconfiguredForJList.addElement( new UnconfiguredCapacity( 4, sataBytes ) );
			}
		}

		//-- default to the unconfigured capacity if requested, otherwise to the first
		//	list that has entries
		if ( m_DefaultUnconfiguredCapacity && m_UnconfiguredRadioButton.isEnabled() )
		{
			// Saved before focusOnListForButton selects row 0, because valueChanged then
			// overwrites m_UnconfiguredDriveType with that row's type.
			int requestedDriveType = m_UnconfiguredDriveType;
			m_UnconfiguredRadioButton.setSelected( true );
			focusOnListForButton( m_UnconfiguredRadioButton );
			// If no entry matches the requested type, row 0 stays selected.
			for ( int i = 0 ; i < m_UnconfiguredForJList.size() ; i++ )
			{
				UnconfiguredCapacity unconfiguredCap = (UnconfiguredCapacity)m_UnconfiguredForJList.elementAt( i );
				if ( requestedDriveType == unconfiguredCap.mi_DriveType )
				{
					m_UnconfiguredJList.setSelectedIndex( i );
					m_UnconfiguredJList.ensureIndexIsVisible( i );
					break;
				}
			}
		}
		else if ( m_FreeExtentsForJList.getSize() > 0 )
		{
			m_FreeCapacityRadioButton.setSelected( true );
			focusOnListForButton( m_FreeCapacityRadioButton );
			if ( m_DefaultFreeExtent != null )
			{
				//-- highlight the correct volume in the list
				for ( int i = 0 ; i < m_FreeExtentsForJList.size() ; i++ )
				{
					FreeExtentInfo currentFreeExtentInfo = ( (FreeCapacity)m_FreeExtentsForJList.elementAt( i ) ).mi_FreeExtent;
					// Entries are matched by comparing extent references with equals, so an equal
					// extent from a fresh query is still found.
					if ( m_DefaultFreeExtent.getReference().equals( currentFreeExtentInfo.getReference() ) )
					{
						m_FreeExtentJList.setSelectedIndex( i );
						m_FreeExtentJList.ensureIndexIsVisible( i );
						break;
					}
				}
			}
		}
		else if ( m_DiffGroupForJList.getSize() > 0 )
		{
			m_DiffGroupRadioButton.setSelected( true );
			focusOnListForButton( m_DiffGroupRadioButton );
		}
		else if ( m_UnconfiguredForJList.getSize() > 0 )
		{
			m_UnconfiguredRadioButton.setSelected( true );
			focusOnListForButton( m_UnconfiguredRadioButton );
		}

		// Cleared before the final event, so that event tells listeners the selection has settled.
		m_IsValueAdjusting = false;

		fireListSelectionEvent();

		((ParentModalDialog)m_Parent).getInitialFocusComponent().requestFocus();
	}

	/**
	 * Result of the last done() call; false until done() has run.
	 */
	public boolean getUnconfiguredCapacityPresent()
	{
		return m_IsUnconfiguredCapacityPresent;
	}
}
