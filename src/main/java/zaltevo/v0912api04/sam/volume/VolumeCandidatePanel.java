package zaltevo.v0912api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.RAIDLevelJComboBox;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.SortEnabledJTable;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.RAIDLevel;
import zaltevo.v0912api04.symbol.VolumeCandidate;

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
import java.awt.event.WindowAdapter;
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
 * The VolumeCandidatePanel displays the VolumeCandidateInfos for the
 * currently selected Storage Array.
 *
 */
public class VolumeCandidatePanel extends JPanel implements ActionListener,
	ItemListener, ListSelectionListener, BackgroundTaskComplete
{
	private static final int MIN_DRIVES_RAID5 = 3;
	private static final int MIN_DRIVES_RAID3 = 3;
	private static final int MIN_DRIVES_RAID1 = 2;
	private static final int MIN_DRIVES_RAID0 = 1;
	private static final int MAX_DRIVES_RAID1 = 2;
	private static final String MANUAL_CARD = "Manual";
	private static final String AUTOMATIC_CARD = "Automatic";
	static final RAIDLevel ALL_RAID_LEVELS = new RAIDLevel (-1);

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
	int m_CurrentRaidLevel = 5;

	private VolumeCandidate m_VolumeCandidate = null;

	private Window m_Parent;

	private ListSelectionModel m_ListSelectionModel;

	private BusyWindow m_BusyWindow;

	private boolean m_ModifyingModel = false;

	private JScrollPane m_JTableScrollPane;

	int m_DriveType = 0;

	private JPanel m_VolumePanel;
	private CardLayout m_VolumePanelCardLayout;
	ManualDriveSelectionPanel m_ManualDriveSelectionPanel;

	MessageBox m_RaidOneMessageBox;

	/**
	 * Creates a <CODE>VolumeCandidatePanel</CODE> which allows
	 * a drive type to selected.
	 * @param facade a reference to a <CODE>StorageArrayFacade</CODE>
	 * @param parent the parent window
	 */
	public VolumeCandidatePanel (StorageArrayFacade facade, Window parent)
	{
		this (facade, parent, CreateVolumeConstants.SUPPORTED_RAID_LEVELS);
	}

	/**
	 * Constructs the <CODE>VolumeCandidatePanel</CODE>
	 * @param facade a reference to a <CODE>StorageArrayFacade</CODE>
	 * @param parent the parent window
	 * @param raidLevels the supported raid levels
	 */
	public VolumeCandidatePanel (StorageArrayFacade facade, Window parent, RAIDLevel[] raidLevels)
	{
		setLayout (new GridBagLayout ());
		m_StorageArrayFacade = facade;
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo ();
		m_Parent = parent;
		m_SupportedRAIDLevels = raidLevels;

		JLabel comboBoxLabel = new WorkaroundJLabel ();
		comboBoxLabel.setText (Resource.getString ("VOLUME_CANDIDATE_PANEL_RAID_LEVEL"));
		comboBoxLabel.setDisplayedMnemonic (Resource.getChar ("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MNEMONIC"));
		/* Add comboBoxLabel */
		GridBagConstraints constraintsRaidComboBoxLabel = new GridBagConstraints ();
		constraintsRaidComboBoxLabel.gridx = GridBagConstraints.RELATIVE;
		constraintsRaidComboBoxLabel.weightx = 1.0f;
		constraintsRaidComboBoxLabel.weighty = 0.0f;
		constraintsRaidComboBoxLabel.fill = GridBagConstraints.BOTH;
		constraintsRaidComboBoxLabel.gridwidth = GridBagConstraints.REMAINDER;
		constraintsRaidComboBoxLabel.anchor = GridBagConstraints.WEST;
		constraintsRaidComboBoxLabel.insets = new Insets (0, 0, 0, 0);
		((GridBagLayout)getLayout ()).setConstraints (comboBoxLabel, constraintsRaidComboBoxLabel);
		add (comboBoxLabel);

		/* Add raid combo box */
		m_RaidLevelComboBox = new RAIDLevelJComboBox (m_SupportedRAIDLevels);
		m_RaidLevelComboBox.addItemListener (this);
		GridBagConstraints constraintsRaidLevelComboBox = new GridBagConstraints ();
		constraintsRaidLevelComboBox.gridx = GridBagConstraints.RELATIVE;
		constraintsRaidLevelComboBox.weightx = 1.0f;
		constraintsRaidLevelComboBox.weighty = 0.0f;
		constraintsRaidLevelComboBox.fill = GridBagConstraints.BOTH;
		constraintsRaidLevelComboBox.gridwidth = GridBagConstraints.REMAINDER;
		constraintsRaidLevelComboBox.anchor = GridBagConstraints.WEST;
		constraintsRaidLevelComboBox.insets = new Insets (0, 0, 0, 300);
		((GridBagLayout)getLayout ()).setConstraints (m_RaidLevelComboBox, constraintsRaidLevelComboBox);
		add (m_RaidLevelComboBox);
		comboBoxLabel.setLabelFor (m_RaidLevelComboBox);

		/* Add the label for drive selection type */
		JLabel driveChoicesLabel = new WorkaroundJLabel ();
		driveChoicesLabel.setText (Resource.getString ("VOLUME_CANDIDATE_PANEL_DRIVE_CHOICES"));
		GridBagConstraints constraintsDriveChoices = new GridBagConstraints ();
		constraintsDriveChoices.gridx = GridBagConstraints.RELATIVE;
		constraintsDriveChoices.weightx = 1.0f;
		constraintsDriveChoices.weighty = 0.0f;
		constraintsDriveChoices.fill = GridBagConstraints.HORIZONTAL;
		constraintsDriveChoices.gridwidth = GridBagConstraints.REMAINDER;
		constraintsDriveChoices.anchor = GridBagConstraints.WEST;
		constraintsDriveChoices.insets = new Insets (15, 0, 0, 0);
		((GridBagLayout)getLayout ()).setConstraints (driveChoicesLabel, constraintsDriveChoices);
		add (driveChoicesLabel);

		/* Add JRadioButtons */
		m_AutomaticRadioButton.setText (Resource.getString ("VOLUME_CANDIDATE_PANEL_AUTOMATIC"));
		m_AutomaticRadioButton.setMnemonic (Resource.getChar ("VOLUME_CANDIDATE_PANEL_AUTOMATIC_MNEMONIC"));
		GridBagConstraints constraintsAutomaticRadioButton = new GridBagConstraints ();
		constraintsAutomaticRadioButton.gridx = GridBagConstraints.RELATIVE;
		constraintsAutomaticRadioButton.weightx = 1.0f;
		constraintsAutomaticRadioButton.weighty = 0.0f;
		constraintsAutomaticRadioButton.fill = GridBagConstraints.NONE;
		constraintsAutomaticRadioButton.gridwidth = GridBagConstraints.REMAINDER;
		constraintsAutomaticRadioButton.anchor = GridBagConstraints.WEST;
		constraintsAutomaticRadioButton.insets = new Insets (0, 0, 0, 0);
		((GridBagLayout)getLayout ()).setConstraints (m_AutomaticRadioButton, constraintsAutomaticRadioButton);
		add (m_AutomaticRadioButton);

		m_ManualRadioButton.setText (Resource.getString ("VOLUME_CANDIDATE_PANEL_MANUAL"));
		m_ManualRadioButton.setMnemonic (Resource.getChar ("VOLUME_CANDIDATE_PANEL_MANUAL_MNEMONIC"));
		GridBagConstraints constraintsManualRadioButton = new GridBagConstraints ();
		constraintsManualRadioButton.gridx = GridBagConstraints.RELATIVE;
		constraintsManualRadioButton.weightx = 1.0f;
		constraintsManualRadioButton.weighty = 0.0f;
		constraintsManualRadioButton.fill = GridBagConstraints.NONE;
		constraintsManualRadioButton.gridwidth = GridBagConstraints.REMAINDER;
		constraintsManualRadioButton.anchor = GridBagConstraints.WEST;
		constraintsManualRadioButton.insets = new Insets (0, 0, 0, 0);
		((GridBagLayout)getLayout ()).setConstraints (m_ManualRadioButton, constraintsManualRadioButton);
		add (m_ManualRadioButton);

		m_AutomaticRadioButton.setSelected (true);
		m_ManualRadioButton.setSelected (false);
		ButtonGroup group = new ButtonGroup ();
		group.add (m_AutomaticRadioButton);
		group.add (m_ManualRadioButton);

		m_VolumePanel = new JPanel ();
		m_VolumePanelCardLayout = new CardLayout ();
		m_VolumePanel.setLayout (m_VolumePanelCardLayout);
		/* Add JTable */
		m_AutomaticCandidateTable = new SortEnabledJTable ();
		m_AutomaticCandidateTable.setBounds (10, 0, 510, 185); //MAGIC NUMBERS!!!!!!!
		m_AutomaticCandidateTable.setAutoResizeMode (JTable.AUTO_RESIZE_ALL_COLUMNS);
		m_AutomaticCandidateTable.setAutoCreateColumnsFromModel (true);
		m_AutomaticCandidateTable.setColumnSelectionAllowed (false);
		m_AutomaticCandidateTable.setRowSelectionAllowed (true);
		m_AutomaticCandidateTable.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
		m_AutomaticCandidateTable.setShowVerticalLines (false);
		m_AutomaticCandidateTable.setShowHorizontalLines (false);
		m_AutomaticCandidateTable.setEnabled (true);

		m_JTableScrollPane = new JScrollPane (m_AutomaticCandidateTable);
		m_JTableScrollPane.setOpaque (true);
		m_JTableScrollPane.setMinimumSize (new Dimension (500, 120));
		m_JTableScrollPane.setPreferredSize (new Dimension (500, 120));

		m_JTableScrollPane.getViewport ().setBackground (UIManager.getColor ("window"));

		m_ManualDriveSelectionPanel = new ManualDriveSelectionPanel (m_Parent, m_StorageArrayFacade);

		/* Add the cards */
		m_VolumePanel.add (AUTOMATIC_CARD, m_JTableScrollPane);
		m_VolumePanel.add (MANUAL_CARD, m_ManualDriveSelectionPanel);

		m_RaidLevelComboBox.addFocusListener (
			new FocusAdapter ()
			{
				public void focusGained (FocusEvent event)
				{
					m_ManualDriveSelectionPanel.clearSelectedRows ();
				} //end focusGained
			}); //end addFocusListener

		/* Add the volume panel */
		GridBagConstraints constraintsVolumePanel = new GridBagConstraints ();
		constraintsVolumePanel.gridx = GridBagConstraints.RELATIVE;
		constraintsVolumePanel.weightx = 1.0f;
		constraintsVolumePanel.weighty = 1.0f;
		constraintsVolumePanel.fill = GridBagConstraints.BOTH;
		constraintsVolumePanel.gridwidth = GridBagConstraints.REMAINDER;
		constraintsVolumePanel.gridheight = GridBagConstraints.REMAINDER;
		constraintsVolumePanel.anchor = GridBagConstraints.SOUTH;
		constraintsVolumePanel.insets = new Insets (0, 0, 0, 0);
		((GridBagLayout)getLayout ()).setConstraints (m_VolumePanel, constraintsVolumePanel);
		add (m_VolumePanel);

		m_AutomaticRadioButton.addActionListener (this);
		m_ManualRadioButton.addActionListener (this);

		m_ListSelectionModel = m_AutomaticCandidateTable.getSelectionModel ();
		m_ListSelectionModel.addListSelectionListener (this);

		m_ManualDriveSelectionPanel.addListSelectionListener (this);
	}

	/**
	 * Invoked on completion of the background task.
	 * @see BackgroundTask
	 */
	public void done ()
	{
		Object okValue = null;
		if (m_BusyWindow != null)
			m_BusyWindow.dispatchEvent (new WindowEvent (m_BusyWindow, WindowEvent.WINDOW_CLOSING));
		m_ModifyingModel = true;
		/* Deselect any selections in the automatic table */
		if (m_AutomaticCandidateTable != null && m_AutomaticCandidateTable.getRowCount () > 0)
			m_AutomaticCandidateTable.clearSelection ();
		/* First clear old JTable and update its model */
		m_AutomaticCandidateTableModel = new VolumeCandidateJTableModel (
			m_AutomaticVolumeCandidates, m_SupportedRAIDLevels);
		m_AutomaticCandidateTable.setModel (m_AutomaticCandidateTableModel);
		if (m_AutomaticCandidateTableModel.getRowCount () > 0)
		{
			if (m_AutomaticCandidateTableModel.getDefaultVolumeCandidateInfo () != null)
				setComboBoxRaidLevel ();
			/* Select first row from table */
			selectFirstRowInTable ();
		}
		else
		{
			/* No automatic candidates, so switch to manual selection */
			RAIDLevel raidLevel = m_ManualDriveSelectionPanel.getRAIDLevel ();
			m_CurrentRaidLevel = raidLevel.getValue ();
			m_RaidLevelComboBox.setStartupRAIDLevel (raidLevel);
			m_ManualRadioButton.doClick ();
		} //end if

		for (int i = 0; i < m_AutomaticCandidateTableModel.getColumnCount (); i++)
		{
			Class columnClass = m_AutomaticCandidateTableModel.getColumnClass (i);
			m_AutomaticCandidateTable.setDefaultRenderer (columnClass, new JTableCellRenderer ());
		}
		if (m_OverrideDefaultRAIDLevel)
			m_RaidLevelComboBox.setStartupRAIDLevel (m_OverrideRAIDLevel);
		m_ModifyingModel = false;
		fireListSelectionEvent ();
	}

	/**
	 * Inherited from the <CODE>BackgroundTaskComplete</CODE>
	 * @param exception will contain the first exception that occured during the background task
	 * @see BackgroundTaskComplete
	 */
	public void handleException (Exception exception)
	{
		if (m_BusyWindow != null)
			m_BusyWindow.dispatchEvent (new WindowEvent (m_BusyWindow, WindowEvent.WINDOW_CLOSING));

		if (exception instanceof ManagementOperationFailedException)
		{
			ManagementOperationFailedException moe = (ManagementOperationFailedException)exception;
			ExceptionHandler.showDialog (m_Parent, moe, m_StorageArrayFacade);
		}
		else
		{
			/* Display the exception */
			ExceptionHandler.showDialog (m_Parent, exception, exception.toString (),
				Resource.getString ("VOLUME_CANDIDATES_OP_MESG"), m_StorageArrayFacade);
		}
	}

	/**
	 * Called to get the current selected <CODE>VolumeCandidateInfo</CODE>
	 * @return  a reference to a <CODE>VolumeCandidate</CODE>
	 */
	public VolumeCandidate getVolumeCandidate ()
	{
		return m_VolumeCandidate;
	}

   	/**
	 * The actionPerformed method as mandated by interface ActionListener
	 * @param event an <CODE>ActionEvent</CODE>
	 */
	public void actionPerformed (ActionEvent event)
	{
		Object source = event.getSource ();
		if (source == m_AutomaticRadioButton)
		{
			m_VolumePanelCardLayout.show (m_VolumePanel, AUTOMATIC_CARD);
			/* Start up the busy dialog and generate the table */
			m_BusyWindow = new BusyWindow (m_Parent);
			m_BusyWindow.setVisible (true);
			new BackgroundTask (this)
			{
				public void performOp () throws ManagementOperationFailedException
				{
					m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo ();
					m_AutomaticVolumeCandidates = m_StorageArrayFacade.
						getVolumeCandidatesByDriveCount (ALL_RAID_LEVELS,
						m_StorageArrayInfo, m_DriveType);
				} //end performOp
			}.start ();
		}
		else if (source == m_ManualRadioButton)
		{
			m_VolumePanelCardLayout.show (m_VolumePanel, MANUAL_CARD);
			/* Update the manual drive selection panel with the correct RAID level */
			m_ManualDriveSelectionPanel.setRAIDLevel (m_RaidLevelComboBox.getSelectedRAIDLevel ());
			fireListSelectionEvent ();
		} //end if
	} //end actionPerformed

	/**
	 * Sets the drives which will be used.
	 * @param driveInfos an array of DriveInfos.
	 * @see setDriveType
	 */
	public void setUserDefinedDrives (DriveInfo[] driveInfos)
	{
		m_UserSelectedDriveInfos = driveInfos;
	}

	/**
	 * Sets the drive type.
	 * @param driveType the drive type
	 * @see setUserDefinedDrives
	 */
	public void setDriveType (int driveType)
	{
		m_DriveType = driveType;
	}

	/**
	 * The valueChanged method as mandated by interface ListSelectionListener
	 * @param event a <CODE>ListSelectionEvent</CODE>
	 * @see ListSelectionListener
	 */
	public void valueChanged (ListSelectionEvent event)
	{
		if (event.getValueIsAdjusting ())
			return;
		Object[] selectedObjects = m_AutomaticCandidateTable.getSelectedObjects();

		m_VolumeCandidate = null;

		if (m_AutomaticRadioButton.isSelected ())
		{
            /* Fall back to the first row when nothing is selected */
            if (selectedObjects.length > 0)
            {
			    m_VolumeCandidate = ((VolumeCandidateJTableRow)selectedObjects[0]).getVolumeCandidateInfo();
            }
            else
            {
                selectFirstRowInTable ();
            }
		}
		else
			m_VolumeCandidate = m_ManualDriveSelectionPanel.getVolumeCandidateInfo();
		fireListSelectionEvent();
	}

	/**
	 * Adds a specific listener to receive list selection change events.
	 * @param listener a <CODE>ListSelectionListener</CODE> which will receive the events
	 * @see ListSelectionListener
	 * @see removeListSelectionListener
	 */
	public void addListSelectionListener (ListSelectionListener listener)
	{
		if (!m_SelectionListeners.contains (listener))
			m_SelectionListeners.addElement (listener);
	}

	/**
	 * Removes a specific ListSelectionListener
	 * @param listener a <CODE>ListSelectionListener</CODE> which should be removed
	 * @see addListSelectionListener
	 */
	public void removeListSelectionListener (ListSelectionListener listener)
	{
		m_SelectionListeners.removeElement (listener);
	}

	/**
	 * Inherited from ItemListener
	 * @param event an ItemEvent
	 */
	public void itemStateChanged (ItemEvent event)
	{
		if (ItemEvent.SELECTED != event.getStateChange ())
			return;
		raidLevelChangedAction ();
	} //end itemStateChanged

	/**
	 * Function that will populate the various tables.  These tables include,
	 * the list of Candidates and the list of unassigned disk drives.
	 */
	public void populateTables ()
	{
		Trace.println (10, "Drive type is set to " + m_DriveType);
		m_ModifyingModel = true;
		m_ManualDriveSelectionPanel.updateDriveList (m_DriveType);
		m_ManualDriveSelectionPanel.setUserDefinedDrives (m_UserSelectedDriveInfos);
		m_ModifyingModel = false;
		if (m_UserSelectedDriveInfos != null && m_UserSelectedDriveInfos.length > 0)
		{
			Trace.println (10, "Number of drives selected: " + m_UserSelectedDriveInfos.length);
			m_ManualRadioButton.setSelected (true);
			RAIDLevel raidLevel = m_ManualDriveSelectionPanel.getRAIDLevel ();
			m_CurrentRaidLevel = raidLevel.getValue ();
			m_RaidLevelComboBox.setStartupRAIDLevel (raidLevel);
			m_ManualRadioButton.doClick ();
		}
		else
			m_AutomaticRadioButton.doClick ();
	}

	/**
	 * Override the default RAID level selection in this panel.
	 * @param raidlevel <CODE>RAIDLevel</CODE>
	 */
	public void overrideDefaultRAIDLevel (RAIDLevel raidlevel)
	{
		m_OverrideDefaultRAIDLevel = true;
		m_OverrideRAIDLevel = raidlevel;
	}

	/**
	 * Called to select the first row in the table
	 */
	private void selectFirstRowInTable ()
	{
		if (m_AutomaticRadioButton.isSelected () && m_AutomaticCandidateTable.getRowCount () > 0)
		{
			m_AutomaticCandidateTable.setRowSelectionInterval (0, 0);
			m_VolumeCandidate = ((VolumeCandidateJTableRow)
				m_AutomaticCandidateTableModel.getObjectAtRow (0)).getVolumeCandidateInfo ();
		}
		else
		{
			m_AutomaticCandidateTable.clearSelection ();
			m_VolumeCandidate = null;
		}
	}

	/**
	 * To be called when the RAID level is changed
	 */
	private void raidLevelChangedAction ()
	{
		RAIDLevel raidLevel = m_RaidLevelComboBox.getSelectedRAIDLevel ();
		Trace.println (10, "raidLevelChangedAction() - called");
		/* Switching manually selected drives to RAID 1 needs confirmation */
		if (m_ManualDriveSelectionPanel.getNumberOfSelectedDrives () > 0
			&& m_CurrentRaidLevel != raidLevel.getValue ()
			&& m_ManualRadioButton.isSelected ()
			&& raidLevel.getValue () == 1)
		{
			m_RaidOneMessageBox = new MessageBox (m_Parent,
				Resource.getString ("CHANGE_TO_RAID_ONE"),
				Resource.getString ("CHANGE_TO_RAID_ONE_MESSAGE"),
				2, 7, 11);
			m_RaidOneMessageBox.setVisible (true);
			m_RaidOneMessageBox.addWindowListener (new WindowAdapter ()
			{
				public void windowClosed (WindowEvent event)
				{
					if (m_RaidOneMessageBox.getResponse () == 13)
						changeRAIDLevel ();
					else if (m_RaidOneMessageBox.getResponse () == 15)
						m_RaidLevelComboBox.setStartupRAIDLevel
							(new RAIDLevel (m_CurrentRaidLevel));
				}
			});
		}
		else
			changeRAIDLevel ();
	} //end raidLevelChangedAction

	/**
	 * Called to change to the new RAID level
	 */
	final void changeRAIDLevel ()
	{
		Object [] objectArr = new Object[3];
		/* Update the manual selection panels RAID level */
		RAIDLevel raidLevel = m_RaidLevelComboBox.getSelectedRAIDLevel ();
		m_CurrentRaidLevel = raidLevel.getValue ();
		m_ManualDriveSelectionPanel.setRAIDLevel (raidLevel);
		if (getMinimumDriveCount () == MAX_DRIVES_RAID1)
		{
			objectArr[0] = new Integer (MAX_DRIVES_RAID1);
			m_ManualRadioButton.setText (
				MessageFormat.format (Resource.getString ("VOLUME_CANDIDATE_PANEL_MANUAL_MAXIMUM_DRIVES"), objectArr));
		}
		else if (getMinimumDriveCount () == MIN_DRIVES_RAID0)
		{
			m_ManualRadioButton.setText (
				Resource.getString ("VOLUME_CANDIDATE_PANEL_MANUAL_DRIVE"));
		}
		else
		{
			objectArr[0] = new Integer (getMinimumDriveCount ());
			m_ManualRadioButton.setText (
				MessageFormat.format (Resource.getString ("VOLUME_CANDIDATE_PANEL_MANUAL_DRIVES"), objectArr));
		} //end if
		/* Update the automatic selection */
		if (m_AutomaticRadioButton.isSelected ())
		{
			m_ModifyingModel = true;
			m_AutomaticCandidateTableModel.setRaidLevel (m_CurrentRaidLevel);
			/* Make sure the layout is correct */
			m_AutomaticCandidateTable.setSortOnColumn (1, true);
			selectFirstRowInTable ();
			m_ModifyingModel = false;
		} //end if
		fireListSelectionEvent ();
	} //end changeRAIDLevel

	/**
	 * Notifies all the registered listeners for a specific ListSelectionEvent
	 */
	private void fireListSelectionEvent ()
	{
		if (m_ModifyingModel)
			return;
		ListSelectionEvent event = new ListSelectionEvent (this, 0, 0, false);
		for (int i = 0; i < m_SelectionListeners.size (); i++)
			((ListSelectionListener)m_SelectionListeners.elementAt(i)).valueChanged (event);
	}

	/**
	 * Called to set the ComboBox to the preferred RAIDLevel for a given drive
	 * type.  The RAIDLevel is taken from the default volume candidate of the
	 * automatic search.
	 */
	private void setComboBoxRaidLevel ()
	{
		RAIDLevel raidLevel = m_AutomaticCandidateTableModel.getDefaultVolumeCandidateInfo ().getRaidLevel ();
		m_AutomaticCandidateTableModel.setRaidLevel (raidLevel.getValue ());
		m_RaidLevelComboBox.setStartupRAIDLevel (raidLevel);
		raidLevelChangedAction ();
	} //end setComboBoxRaidLevel

	/**
	 * Determines the minimum number of drives needed for a specific <CODE>RAIDLevel</CODE>
	 * @return the minimum number of drives, 1 for any other RAID level
	 */
	private int getMinimumDriveCount ()
	{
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
		} //end switch
	} //end getMinimumDriveCount

} //end VolumeCandidatePanel
