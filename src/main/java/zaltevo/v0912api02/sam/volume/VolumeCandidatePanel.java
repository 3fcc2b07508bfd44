/*
 * Lets the user pick one volume candidate, either from a table of candidates fetched from the
 * storage array in the background (automatic mode) or from a manual drive-selection panel (manual
 * mode), with a RAID level combo box steering both. The two radio buttons swap cards in a
 * CardLayout; choosing automatic opens a busy window and starts a BackgroundTask whose results
 * come back through done() or handleException(). Callers set the drive type and user-chosen
 * drives, then call populateTables(), which picks the starting mode. Selection changes from either
 * card update m_VolumeCandidate and are relayed to registered listeners, except while
 * m_ModifyingModel is set.
 */
package zaltevo.v0912api02.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.RAIDLevelJComboBox;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.RAIDLevel;
import zaltevo.v0912api02.symbol.VolumeCandidate;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * VolumeCandidatePanel is a special-purpose Panel used to select one volume
 * candidate from a list.
 * Configure it with setUserDefinedDrives() and setDriveType(). When finished, you can call
 * addListSelectionListener() to be notified when the user has selected a
 * candidate.
 */
public class VolumeCandidatePanel
	extends JPanel
	implements ActionListener, ItemListener, ListSelectionListener, BackgroundTaskComplete
{

	/**
	 *  Constructor
	 */
	public VolumeCandidatePanel(StorageArrayFacade storageArrayFacade, Window parent)
	{
		// Delegates with the default set of supported RAID levels from CreateVolumeConstants.
		this(storageArrayFacade, parent, CreateVolumeConstants.SUPPORTED_RAID_LEVELS);
	}

	/**
	 *  Constructor
	 */
	public VolumeCandidatePanel(
		StorageArrayFacade storageArrayFacade, Window parent, RAIDLevel[] supportedRaidLevels)
	{
		JLabel raidCombPrompt = new WorkaroundJLabel();
		JLabel driveSelTypeLabel = new WorkaroundJLabel();
		ButtonGroup bg = new ButtonGroup();

		// Every child below gets gridwidth REMAINDER, so each component takes its own row and the
		// panel stacks them top to bottom.
		setLayout(new GridBagLayout());
                
		m_StorageArrayFacade = storageArrayFacade;
		// This snapshot is refreshed again inside each automatic fetch.
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_Parent = parent;
		m_SupportedRAIDLevels=supportedRaidLevels;

		raidCombPrompt.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_RAID_LEVEL"));
		raidCombPrompt.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MNEMONIC"));

		GridBagConstraints raidCombPrompt_constraints = new GridBagConstraints();
		raidCombPrompt_constraints.gridx = GridBagConstraints.RELATIVE;
		raidCombPrompt_constraints.weightx = 1.0;
		raidCombPrompt_constraints.weighty = 0.0;
		raidCombPrompt_constraints.fill = GridBagConstraints.BOTH;
		raidCombPrompt_constraints.gridwidth = GridBagConstraints.REMAINDER;
		raidCombPrompt_constraints.anchor = GridBagConstraints.WEST;
		raidCombPrompt_constraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)getLayout()).setConstraints(raidCombPrompt, raidCombPrompt_constraints);

		add(raidCombPrompt);

		m_RaidLevelComboBox = new RAIDLevelJComboBox(supportedRaidLevels);
		m_RaidLevelComboBox.addItemListener(this);

		GridBagConstraints raidLevelComboBox_constraints = new GridBagConstraints();
		raidLevelComboBox_constraints.gridx = GridBagConstraints.RELATIVE;
		raidLevelComboBox_constraints.weightx = 1.0;
		raidLevelComboBox_constraints.weighty = 0;
		raidLevelComboBox_constraints.fill = GridBagConstraints.BOTH;
		raidLevelComboBox_constraints.gridwidth = GridBagConstraints.REMAINDER;
		raidLevelComboBox_constraints.anchor = GridBagConstraints.WEST;
		// The 300-pixel right inset keeps the combo box from stretching across the full width even
		// though fill is BOTH.
		raidLevelComboBox_constraints.insets = new Insets(0, 0, 0, 300);
		((GridBagLayout)getLayout()).setConstraints(
			m_RaidLevelComboBox, raidLevelComboBox_constraints);

		add(m_RaidLevelComboBox);

		// Set Label For raidCombPrompt
		raidCombPrompt.setLabelFor(m_RaidLevelComboBox);

		driveSelTypeLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_DRIVE_CHOICES"));

		GridBagConstraints driveSelTypeLabel_constraints = new GridBagConstraints();
		driveSelTypeLabel_constraints.gridx = GridBagConstraints.RELATIVE;
		driveSelTypeLabel_constraints.weightx = 1.0;
		driveSelTypeLabel_constraints.weighty = 0.0;
		driveSelTypeLabel_constraints.fill = GridBagConstraints.HORIZONTAL;
		driveSelTypeLabel_constraints.gridwidth = GridBagConstraints.REMAINDER;
		driveSelTypeLabel_constraints.anchor = GridBagConstraints.WEST;
		// The 15-pixel top inset sets the drive-choice group apart from the RAID level row.
		driveSelTypeLabel_constraints.insets = new Insets(15, 0, 0, 0);
		((GridBagLayout)getLayout()).setConstraints(
			driveSelTypeLabel, driveSelTypeLabel_constraints);

		add(driveSelTypeLabel);

		m_AutomaticRadioButton.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_AUTOMATIC"));
		m_AutomaticRadioButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_AUTOMATIC_MNEMONIC"));

		GridBagConstraints m_AutomaticRadioButton_constraints = new GridBagConstraints();
		m_AutomaticRadioButton_constraints.gridx = GridBagConstraints.RELATIVE;
		m_AutomaticRadioButton_constraints.weightx = 1.0;
		m_AutomaticRadioButton_constraints.weighty = 0.0;
		m_AutomaticRadioButton_constraints.fill = GridBagConstraints.NONE;
		m_AutomaticRadioButton_constraints.gridwidth = GridBagConstraints.REMAINDER;
		m_AutomaticRadioButton_constraints.anchor = GridBagConstraints.WEST;
		m_AutomaticRadioButton_constraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)getLayout()).setConstraints(
			m_AutomaticRadioButton, m_AutomaticRadioButton_constraints);

		add(m_AutomaticRadioButton);

		m_ManualRadioButton.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_MANUAL"));
		m_ManualRadioButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_MANUAL_MNEMONIC"));

		GridBagConstraints m_ManualRadioButton_constraints = new GridBagConstraints();
		m_ManualRadioButton_constraints.gridx = GridBagConstraints.RELATIVE;
		m_ManualRadioButton_constraints.weightx = 1.0;
		m_ManualRadioButton_constraints.weighty = 0;
		m_ManualRadioButton_constraints.fill = GridBagConstraints.NONE;
		m_ManualRadioButton_constraints.gridwidth = GridBagConstraints.REMAINDER;
		m_ManualRadioButton_constraints.anchor = GridBagConstraints.WEST;
		m_ManualRadioButton_constraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)getLayout()).setConstraints(
			m_ManualRadioButton, m_ManualRadioButton_constraints);

		add(m_ManualRadioButton);

		// Automatic mode is the starting state; once both buttons join the ButtonGroup, selecting
		// one deselects the other.
		m_AutomaticRadioButton.setSelected(true);
		m_ManualRadioButton.setSelected(false);

		bg.add(m_AutomaticRadioButton);
		bg.add(m_ManualRadioButton);

		m_VolumePanel = new JPanel();
		m_VolumePanelCardLayout = new CardLayout();
		m_VolumePanel.setLayout(m_VolumePanelCardLayout);

		m_AutomaticCandidateTable = new SortEnabledJTable();
		       
		m_AutomaticCandidateTable.setBounds( 10, 0, 510, 185 );
		m_AutomaticCandidateTable.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
		m_AutomaticCandidateTable.setAutoCreateColumnsFromModel( true );
		m_AutomaticCandidateTable.setColumnSelectionAllowed( false );
		m_AutomaticCandidateTable.setRowSelectionAllowed( true );
		// Single selection means at most one candidate row is selected, which is why valueChanged
		// reads only element 0.
		m_AutomaticCandidateTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		m_AutomaticCandidateTable.setShowVerticalLines( false );
		m_AutomaticCandidateTable.setShowHorizontalLines( false );
		m_AutomaticCandidateTable.setEnabled( true );

		m_JTableScrollPane = new JScrollPane( m_AutomaticCandidateTable );	       
		m_JTableScrollPane.setOpaque( true );
		m_JTableScrollPane.setMinimumSize( new Dimension( 500, 120 ) );
		m_JTableScrollPane.setPreferredSize( new Dimension( 500, 120 ) );
		m_JTableScrollPane.getViewport().setBackground( UIManager.getColor( "window" ) );
			       
		m_ManualDriveSelectionPanel = new ManualDriveSelectionPanel(m_Parent, m_StorageArrayFacade);

		// These card names must match the ones passed to show() in actionPerformed.
		m_VolumePanel.add(AUTOMATIC_CARD, m_JTableScrollPane);
		m_VolumePanel.add(MANUAL_CARD, m_ManualDriveSelectionPanel);

		// When the RAID level combo box gains focus, clear the
		// rows selected in the manual selection table.

		m_RaidLevelComboBox.addFocusListener(new FocusAdapter() 
		{
			public void focusGained(FocusEvent e)
			{
				m_ManualDriveSelectionPanel.clearSelectedRows();
			}
		});
			
		GridBagConstraints m_VolumePanel_constraints = new GridBagConstraints();
		m_VolumePanel_constraints.gridx = GridBagConstraints.RELATIVE;
		m_VolumePanel_constraints.weightx = 1.0;
		m_VolumePanel_constraints.weighty = 1.0;
		m_VolumePanel_constraints.fill = GridBagConstraints.BOTH;
		m_VolumePanel_constraints.gridwidth = GridBagConstraints.REMAINDER;
		// weighty 1.0 with gridheight REMAINDER gives the card panel all remaining vertical space,
		// so the table or manual panel grows with the window.
		m_VolumePanel_constraints.gridheight = GridBagConstraints.REMAINDER;
		m_VolumePanel_constraints.anchor = GridBagConstraints.SOUTH;
		m_VolumePanel_constraints.insets = new Insets(0, 0, 0, 0);

		((GridBagLayout)getLayout()).setConstraints(m_VolumePanel, m_VolumePanel_constraints);

		add(m_VolumePanel);                                        

		m_AutomaticRadioButton.addActionListener(this);
		m_ManualRadioButton.addActionListener(this);

		// Both the automatic table's selection model and the manual panel report to valueChanged,
		// which decides which source counts by the current mode.
		m_ListSelectionModel = m_AutomaticCandidateTable.getSelectionModel();
		m_ListSelectionModel.addListSelectionListener(this);
		m_ManualDriveSelectionPanel.addListSelectionListener(this);
	}

	/**
	 * Finished fetching the candidate volume data. Populate the table and
	 * update the window.
	 */
	public void done()
	{
		Object dbgConstraints = null;    
			
		// The busy window opened in actionPerformed is closed by sending it a WINDOW_CLOSING
		// event; the null check covers done() running without one.
		if (m_BusyWindow != null)
				m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));

		// Raised so that selection changes made while the model is rebuilt do not reach listeners
		// until the final fireListSelectionEvent below.
		m_ModifyingModel = true;

		if(m_AutomaticCandidateTable != null)
			if(m_AutomaticCandidateTable.getRowCount() > 0)
				m_AutomaticCandidateTable.clearSelection();

		// A new model is built on each fetch from the candidates the background task stored in
		// m_AutomaticVolumeCandidates.
		m_AutomaticCandidateTableModel = new VolumeCandidateJTableModel(
			m_AutomaticVolumeCandidates, m_SupportedRAIDLevels);

		m_AutomaticCandidateTable.setModel( m_AutomaticCandidateTableModel );

		if(m_AutomaticCandidateTableModel.getRowCount() > 0)
		{                         
			// Workout the raid level to select. If a default volume
			// candidate could be found , choose the raid level of that.
			if( m_AutomaticCandidateTableModel.getDefaultVolumeCandidateInfo() != null)
			{ 
				// Only when a default candidate exists is the combo box moved to that candidate's
				// RAID level; otherwise the current level is kept.
				setComboBoxRaidLevel();
			}
			selectFirstRowInTable();
		}
		else
		{
			// With no automatic candidates the panel falls back to manual mode, adopting the
			// manual panel's RAID level as both the current level and the combo box level before
			// clicking the manual button.
			RAIDLevel raidLevel = m_ManualDriveSelectionPanel.getRAIDLevel();
			m_CurrentRaidLevel = raidLevel.getValue();
			m_RaidLevelComboBox.setStartupRAIDLevel(raidLevel);
			m_ManualRadioButton.doClick();
									
		}

		// Renderers are installed per column class after each model swap, because the table
		// recreates its columns from the new model.
		for( int i = 0; i < m_AutomaticCandidateTableModel.getColumnCount(); i++ )
       	{                	
			Class columnClass = m_AutomaticCandidateTableModel.getColumnClass( i );  	
            m_AutomaticCandidateTable.setDefaultRenderer( columnClass, new JTableCellRenderer() );  
		}
				
		// Applied last so a level set through overrideDefaultRAIDLevel takes precedence over the
		// one taken from the default candidate.
		if (m_OverrideDefaultRAIDLevel)
		{
			m_RaidLevelComboBox.setStartupRAIDLevel(m_OverrideRAIDLevel);
		}

		m_ModifyingModel = false;

		// One notification after the rebuild lets listeners read the final candidate through
		// getVolumeCandidate().
		fireListSelectionEvent();
	}

	/**
	 * Something is wrong - fetching the candidate volume data failed.
	 */
	   
	public void handleException(Exception aManagementOperationFailedException)
	{
		if (m_BusyWindow != null)
				m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));

		// Management failures get the specialised dialog; any other exception is shown with its
		// toString text and a generic operation message.
		if(aManagementOperationFailedException instanceof ManagementOperationFailedException)
		{
			ManagementOperationFailedException e = (ManagementOperationFailedException)aManagementOperationFailedException;
			ExceptionHandler.showDialog(m_Parent, e, m_StorageArrayFacade);
		}
		else
		{
			ExceptionHandler.showDialog(m_Parent, aManagementOperationFailedException,
				aManagementOperationFailedException.toString(), 
				Resource.getString("VOLUME_CANDIDATES_OP_MESG"), m_StorageArrayFacade);
		}
	}   
   
	/**
	 * Returns the Volume Candidate that the user selected, or null if no
	 * candidate is selected.
	 */
	public VolumeCandidate getVolumeCandidate()
	{
		// Set by valueChanged, selectFirstRowInTable and changeRAIDLevel paths; null when nothing
		// is selected or the automatic table is empty.
		return m_VolumeCandidate;
	}

	/**
	 * Handles the actual report of an action event.
	 * 
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Figure out which card in the volume candidate panel to show based on the
		// drive selection type (automatic or manual).

		Object source = e.getSource();

		if (source == m_AutomaticRadioButton)
		{

			// Switching to automatic always triggers a fresh fetch, so the table reflects the
			// array's current state.
			m_VolumePanelCardLayout.show(m_VolumePanel, AUTOMATIC_CARD);

			// Show a busy window while the candidates are fetched.
			m_BusyWindow = new BusyWindow(m_Parent);
			m_BusyWindow.setVisible(true);

			(new BackgroundTask( this )
			{
				public void performOp() throws ManagementOperationFailedException
				{
					// Runs off the event thread; the fields it writes are read back by done() when
					// the task completes.
					m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
					// ALL_RAID_LEVELS asks for candidates of every level at once, so later RAID
					// level changes can be applied to the table model without fetching again.
					m_AutomaticVolumeCandidates = m_StorageArrayFacade.getVolumeCandidatesByDriveCount(ALL_RAID_LEVELS,  m_StorageArrayInfo ,m_DriveType ); 
				}
			} ).start();

		}
		else if (source == m_ManualRadioButton)
		{

			m_VolumePanelCardLayout.show(m_VolumePanel, MANUAL_CARD);
			// The manual panel is synced to the combo box level each time manual mode is entered,
			// and listeners are told because the candidate source has changed.
			m_ManualDriveSelectionPanel.setRAIDLevel(m_RaidLevelComboBox.getSelectedRAIDLevel());
			fireListSelectionEvent();
		}
	}

	/**
	 * Sets the drives that were user selected.
	 */
	public void setUserDefinedDrives(DriveInfo[] driveInfo)
	{
		m_UserSelectedDriveInfos = driveInfo;
	}

	/**
	 * Intended to be called before drive candidate find operations are performed.
	 * The drive type for a set of drives helps find a complete list to volume 
	 * candidates.
	 */
	
	public void setDriveType(int driveType)
	{
		m_DriveType = driveType;
	}

	/**
	 * Row has been selected - keep track of select VolumeCandidateInfo object.
	 */

	public void valueChanged( ListSelectionEvent e )
	{
		// Intermediate events while the user is still dragging a selection are ignored; only the
		// settled selection is acted on.
		if (e.getValueIsAdjusting())
		{
			return;
		}

		int elementsSelected;
		Object[] elements = m_AutomaticCandidateTable.getSelectedObjects();

		// Picks out the selected volume, and sets it as the
		// "current" one.
		m_VolumeCandidate = null;
		// The candidate source depends on the mode: the selected table row in automatic mode, the
		// manual panel's own candidate otherwise.
		if (m_AutomaticRadioButton.isSelected())
		{
			elementsSelected = elements.length;
			if (elementsSelected > 0)
			{
				m_VolumeCandidate= ((VolumeCandidateJTableRow)elements[0]).getVolumeCandidateInfo();
			}
			else
			{
				// An empty selection in automatic mode is not left empty: row 0 is reselected if
				// the table has any rows, otherwise the candidate stays null.
				selectFirstRowInTable();
			}
		}
		else
		{
			m_VolumeCandidate= m_ManualDriveSelectionPanel.getVolumeCandidateInfo();
		}

		// Listeners are told on every settled change, including when the candidate became null.
		fireListSelectionEvent();
	}

	/**
	 * Adds an ListSelectionListener. Notifies ListSelectionListener when the
	 * selected volume candidate changes.
	 */
	public void addListSelectionListener(ListSelectionListener listener)
	{
		// Duplicate registrations are skipped, so a listener added twice is still notified once
		// per event.
		if (!m_SelectionListeners.contains(listener))
		{
			m_SelectionListeners.addElement(listener);
		}
	}

	/**
	 * Removes an ListSelectionListener from this panel.
	 * The removed ListSelectionListener no longer receives any events from 
	 * this panel.
	 */
	public void removeListSelectionListener(ListSelectionListener listener)
	{
		// Removing a listener that was never added leaves the list unchanged.
		m_SelectionListeners.removeElement(listener);
	}

	/**
	 * Item state changed notification.
	 */
	 
	public void itemStateChanged(ItemEvent e)
	{
		// Only SELECTED events go on, so the deselection of the previous item triggers nothing and
		// each level change is handled once.
		if (ItemEvent.SELECTED != e.getStateChange())
		{
			return;
		}
		raidLevelChangedAction();
	}

	/**
	 * Populates the tables with the supplied data.
	 */
	public void populateTables()
	{
		// Add the data from the supplied arrays to the Automatic
		// and Manual tables.

		Trace.println(10, "Drive type is set to " + m_DriveType);

		// The flag keeps changes made while the manual drive list is rebuilt from being relayed to
		// listeners.
		m_ModifyingModel = true;

		// We need to fill the manual selection table with
		// unassigned drives of the supplied drive type.
			
		m_ManualDriveSelectionPanel.updateDriveList(m_DriveType);

		// setDriveType and setUserDefinedDrives must be called before this method, since both
		// values are read here and the drive type is also used by the automatic fetch.
		m_ManualDriveSelectionPanel.setUserDefinedDrives(m_UserSelectedDriveInfos);

		m_ModifyingModel = false;

		// User-chosen drives force manual mode; with none, automatic mode is clicked, which starts
		// the background fetch.
		if (m_UserSelectedDriveInfos != null && m_UserSelectedDriveInfos.length > 0)
		{
			Trace.println(10,
				"Number of drives selected: " + m_UserSelectedDriveInfos.length);
			// Switch to manual card and use the manual panel's raid level.
			m_ManualRadioButton.setSelected(true);
			RAIDLevel raidLevel = m_ManualDriveSelectionPanel.getRAIDLevel();
			m_CurrentRaidLevel = raidLevel.getValue();
			m_RaidLevelComboBox.setStartupRAIDLevel(raidLevel);
			// doClick fires actionPerformed even though the button was just selected, so the
			// manual card is shown and the manual panel synced.
			m_ManualRadioButton.doClick();
		}
		else
		{
			// Select Automatic
			m_AutomaticRadioButton.doClick();
		}
	}

	/**
	 * Overrides the default raid level of the volume candidate panel. 
	 */
	public void overrideDefaultRAIDLevel(RAIDLevel level)
	{
		// Only stored here; done() applies it after each automatic fetch.
		m_OverrideDefaultRAIDLevel = true;
		m_OverrideRAIDLevel = level;
	}

	/**
	 * Selects the first row in the table of volume candidate.
	 */
	private void selectFirstRowInTable()
	{
    
		// Row 0 is chosen only in automatic mode with at least one row; in any other case the
		// selection is cleared and the candidate becomes null.
		if (m_AutomaticRadioButton.isSelected() && m_AutomaticCandidateTable.getRowCount() > 0)
		{
			m_AutomaticCandidateTable.setRowSelectionInterval(0,0);
			m_VolumeCandidate= ((VolumeCandidateJTableRow)
				m_AutomaticCandidateTableModel.getObjectAtRow( 0 )).getVolumeCandidateInfo();

		}
		else
		{
			m_AutomaticCandidateTable.clearSelection();
			m_VolumeCandidate = null;
		}
		
	}

	private void raidLevelChangedAction()
	{
		final RAIDLevel newRAIDLevel = m_RaidLevelComboBox.getSelectedRAIDLevel();
		Trace.println(10, "raidLevelChangedAction() - called");
		// The RAID 1 warning appears only when all four hold: manual mode, at least one drive
		// selected, a real level change, and the new level is 1. Example: manual mode with 2
		// drives, current level 5, user picks 1, so the box is shown; picking 1 in automatic mode
		// applies directly.
		if (m_ManualDriveSelectionPanel.getNumberOfSelectedDrives() > 0 &&
			m_CurrentRaidLevel != newRAIDLevel.getValue() && m_ManualRadioButton.isSelected()
			&& newRAIDLevel.getValue() == 1)
		{
			//Display a warning before continuing.
			m_RaidOneMessageBox = new MessageBox(m_Parent,
						    Resource.getString("CHANGE_TO_RAID_ONE"),
							Resource.getString("CHANGE_TO_RAID_ONE_MESSAGE"),
						    2,
						    7,
						    11);
			m_RaidOneMessageBox.setVisible(true);
			
			m_RaidOneMessageBox.addWindowListener(new java.awt.event.WindowAdapter() 
			{
				public void windowClosed(java.awt.event.WindowEvent e) 
				{
					// Apply the new level or restore the previous one, depending on the response.
					if (m_RaidOneMessageBox.getResponse() == 13)
					{
						changeRAIDLevel();
					}
					else if (m_RaidOneMessageBox.getResponse() == 15)
					{
						m_RaidLevelComboBox.setStartupRAIDLevel(new RAIDLevel(m_CurrentRaidLevel));
					}
				}
			}
			);

		}
		else
		{
			changeRAIDLevel();
		}
	}

	final void changeRAIDLevel()
	{
		final RAIDLevel newRAIDLevel = m_RaidLevelComboBox.getSelectedRAIDLevel();
		Object[] a = new Object[3];

		// Updated before the label logic, because getMinimumDriveCount reads this field.
		m_CurrentRaidLevel = newRAIDLevel.getValue();

		m_ManualDriveSelectionPanel.setRAIDLevel(newRAIDLevel);

		// Example: level 1 gives a minimum of 2 and the maximum-drives text with 2; level 0 gives
		// 1 and the single-drive text; level 5 gives 3 and the drives text with 3.
		if (getMinimumDriveCount() == 2)
		{
			a[0] = new Integer(2);
			m_ManualRadioButton.setText(MessageFormat.format(
				Resource.getString("VOLUME_CANDIDATE_PANEL_MANUAL_MAXIMUM_DRIVES"), a));
		}
		else if (getMinimumDriveCount() == 1)
		{
			m_ManualRadioButton.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_MANUAL_DRIVE"));
		}
		else
		{
			a[0] = new Integer(getMinimumDriveCount());
			m_ManualRadioButton.setText(MessageFormat.format(
				Resource.getString("VOLUME_CANDIDATE_PANEL_MANUAL_DRIVES"), a));
		}

		// Only update the automatic table if its radio button is selected.

		if (m_AutomaticRadioButton.isSelected())
		{
			// The automatic model is switched to the new level and re-sorted on column 1 before
			// row 0 is selected, so the first row reflects that sort.
			m_ModifyingModel = true;
			m_AutomaticCandidateTableModel.setRaidLevel(m_CurrentRaidLevel);
			m_AutomaticCandidateTable.setSortOnColumn(1, true);
			selectFirstRowInTable();
			m_ModifyingModel = false;
		}

		fireListSelectionEvent();
	}
   
	/**
	 * Fires the event to the registered listeners
	 */
	private void fireListSelectionEvent()
	{
		// Suppressed while the model is being rebuilt, so listeners never see the intermediate
		// states.
		if (m_ModifyingModel)
		{
			return;
		}
		// The event's indices carry no row information; listeners are expected to call
		// getVolumeCandidate() for the actual choice.
		ListSelectionEvent e = new ListSelectionEvent(this, 0,
			0, false);
		for (int i = 0; i < (int)m_SelectionListeners.size(); i++)
		{
			((ListSelectionListener)m_SelectionListeners.elementAt(i)).valueChanged(e);
		}
	}

	/**
	 * Sets the raid level of combo box.
	 */
	private void setComboBoxRaidLevel()  
	{
		// Precondition: the model has a default candidate; done() checks this before calling.
		RAIDLevel raidLevel = m_AutomaticCandidateTableModel.getDefaultVolumeCandidateInfo().getRaidLevel();
		m_AutomaticCandidateTableModel.setRaidLevel(raidLevel.getValue());
		m_RaidLevelComboBox.setStartupRAIDLevel(raidLevel);
		// Routed through raidLevelChangedAction so the manual panel, button label and automatic
		// table all pick up the default level.
		raidLevelChangedAction();

	}

	/**
	 * Returns the minimum drive count that is required to create a volume of
	 * the specified RAID level.
	 */
	private int getMinimumDriveCount()
	{
		// Example: 5 or 3 gives 3, 1 gives 2, and any other value, including 0, gives 1.
		switch (m_CurrentRaidLevel)
		{
			case 1:
				return MIN_DRIVES_RAID1;

			case 3:
				return MIN_DRIVES_RAID3;

			case 5:
				return MIN_DRIVES_RAID5;

			default:
				return MIN_DRIVES_RAID0;
 		}
	}

	// RAID level used to request volume candidates of all RAID levels
	static final RAIDLevel ALL_RAID_LEVELS = new RAIDLevel(-1);

	// Number of drives required for each raid level type.
	private static final int MIN_DRIVES_RAID5 = 3;
	private static final int MIN_DRIVES_RAID3 = 3;
	private static final int MIN_DRIVES_RAID1 = 2;
	private static final int MIN_DRIVES_RAID0 = 1;
	private static final int MAX_DRIVES_RAID1 = 2;

	// Used for constant volume panel card names
	private static final String MANUAL_CARD = "Manual";
	private static final String AUTOMATIC_CARD = "Automatic";
   
	private boolean m_OverrideDefaultRAIDLevel = false;
	private RAIDLevel m_OverrideRAIDLevel;

	private RAIDLevel[] m_SupportedRAIDLevels;
   
	StorageArrayFacade m_StorageArrayFacade;
	StorageArrayInfo m_StorageArrayInfo;

	private Vector m_SelectionListeners = new Vector(1);
        
	private DriveInfo[] m_UserSelectedDriveInfos;
  
	private SortEnabledJTable m_AutomaticCandidateTable;
	VolumeCandidateInfo[] m_AutomaticVolumeCandidates;
    private VolumeCandidateJTableModel m_AutomaticCandidateTableModel;
    private JRadioButton m_AutomaticRadioButton = new JRadioButton();
	private JRadioButton m_ManualRadioButton = new JRadioButton();
	RAIDLevelJComboBox m_RaidLevelComboBox;
	/**
	 * Last RAID level actually applied; compared against the combo box to detect real changes and
	 * used to restore it when the RAID 1 warning is declined.
	 */
	int m_CurrentRaidLevel  = 5;
	/**
	 * Handed out by getVolumeCandidate(); replaced on each selection change.
	 */
	private VolumeCandidate m_VolumeCandidate = null;
	private Window m_Parent;
	private ListSelectionModel m_ListSelectionModel;
	/**
	 * Created per automatic fetch and closed in done() or handleException().
	 */
	private BusyWindow m_BusyWindow;
	/**
	 * While true, fireListSelectionEvent returns without notifying anyone.
	 */
	private boolean m_ModifyingModel = false;
	private JScrollPane m_JTableScrollPane;
	/**
	 * Used both to fill the manual drive list and to filter the automatic fetch.
	 */
	int m_DriveType = 0;
	private JPanel m_VolumePanel;
	private CardLayout               m_VolumePanelCardLayout;
	ManualDriveSelectionPanel m_ManualDriveSelectionPanel;
	MessageBox m_RaidOneMessageBox;

}
