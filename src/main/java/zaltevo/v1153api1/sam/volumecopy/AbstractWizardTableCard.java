package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.table.Capacity;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The AbstractWizardTableCard is used to provide the interface needed
 * for specific Wizard and Dialog classes and common features supplied
 * in this class.
 * <p>
 * The features/functions for a particular class such as Setting up
 * the dialog and/or table columns and defaults, building the displayable table,
 * building a specific candidate list and updating the drives dialog are provided.
 */
abstract class AbstractWizardTableCard implements ActionListener, ListSelectionListener
{
	protected static final int COLUMN_VOLUME_LABEL = 0;
	protected static final int COLUMN_CAPACITY = 1;
	protected static final int COLUMN_VOLUME_SEQUENCE_NUM = 2;
	protected static final int COLUMN_RAID_LEVEL = 3;
	protected static final int VIEW_DRIVES_DIALOG_WIDTH = 285;

	protected JPanel m_Card = null;
	protected StorageArrayFacade m_StorageArrayFacade = null;
	protected VolumeInterface[] m_Candidates = null;
	protected Vector m_ColumnHeadings = new Vector();
	protected Window m_Parent = null;
	protected SortEnabledJTable m_Table = null;
	protected VolumeCopyTableModel m_VolumeCopyTableModel = new VolumeCopyTableModel();
	protected ViewDrivesDialog m_ViewDrivesDialog = null;
	protected JLabel m_SourceCapacityLabel = null;
	protected JLabel m_TableLabel = null;
	/** True when the candidate list must be retrieved again */
	protected boolean m_UpdateTargetList = true;
	protected JButton m_ViewDrivesButton = null;

	private StorageArrayInfo m_StorageArrayInfo;
	private BusyWindow m_BusyWindow = null;
	private JScrollPane m_ScrollableTable;

	/**
	 * Class constructor taking the parent window and the storage array facade.
	 * 
	 * @param parent - window that instantiates this card
	 * @param facade - current instance of the StorageArrayFacade that is managed by this application.
	 */
	public AbstractWizardTableCard(Window parent, StorageArrayFacade facade)
	{
		m_StorageArrayFacade = facade;
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_Parent = parent;

		buildColumnHeadings();
		buildCandidateTable();
		buildDialog();
	}


	/**
	 * Close the current Drive Details Dialog if it exists
	 */
	public void closeDriveDetailsDialog()
	{
		if (m_ViewDrivesDialog != null)
		{
			m_ViewDrivesDialog.dispose();
			m_ViewDrivesDialog = null;
		}
	}


	/**
	 * Get the current instantiated card for this dialog/wizard process
	 * 
	 * @return the JPanel that contains the card for this AbstractWizardTableCard process.
	 */
	public JPanel getCard()
	{
		return m_Card;
	}


	/**
	 * Method used to update the Storage Array Info that may have changed
	 * 
	 * @param newInfo - the new StorageArrayInfo that is in effect
	 */
	public void updateStorageArrayInfo(StorageArrayInfo newInfo)
	{
		m_StorageArrayInfo = newInfo;
		m_UpdateTargetList = true;
	}


	/**
	 * Overriding method that builds the proper dialog with headings and button labels
	 * as per the Dialog type that is currently active
	 */
	protected abstract void buildDialog();


	/**
	 * Overriding method that gives the keyboard focus to the card's most appropriate component.
	 */
	public abstract void setInitialFocus();


	/**
	 * Overriding method that retrieves the Candidate List in the background.  Derived
	 * classes should build the list of candidates when creating this background task
	 * retrieval request.
	 */
	protected abstract void getCandidateList();


	/**
	 * Overriding method that updates the ViewDrivesDialog for a selected candidate.
	 * 
	 * @param volume - A VolumeInterface object
	 */
	protected abstract void updateViewDrivesDialog(VolumeInterface volume);


	/**
	 * Overriding method that allows for validation and/or setting for the JTable,
	 * JLabels and set up other features related to the Candidate table.
	 */
	protected abstract void setTableDefaults();


	/**
	 * Overriding method that informs a user that there are no appropriate Candidates for the particular Wizard/Dialog
	 * such as copy, repository, etc.
	 */
	protected abstract void noCandidatesAvailableAction();


	/**
	 * Defines all of the column names for the table.  The order is important
	 * since it is used to reference columns in the table.  Derived classes
	 * will add more columns to the m_ColumnHeadings Vector for specific wizards,
	 * dialogs, and settings.  This method must be called once only at the
	 * beginning to populate the table with column headings.
	 */
	protected void buildColumnHeadings()
	{
		m_ColumnHeadings.addElement(Resource.getString("VOLUME_NAME"));
		m_ColumnHeadings.addElement(Resource.getString("CAPACITY"));
		m_ColumnHeadings.addElement(Resource.getString("VOLUME_GROUP"));
	}


	protected JPanel buildCandidatePanel(String tableLabelText, char mnemonic)
	{
		JPanel candidates = new JPanel(new GridBagLayout());
		m_TableLabel = new JLabel(tableLabelText);
		JLabel labelIntroduction = m_TableLabel;
		Insets borderInsets = new Insets(5, 5, 5, 5);

		// Create the "View Drives" button and add its listener
		m_ViewDrivesButton = new JButton(Resource.getString("VIEW_DRIVES_BUTTON"));
		m_ViewDrivesButton.setMnemonic(Resource.getChar("VIEW_DRIVES_MNEMONIC"));
		m_ViewDrivesButton.addActionListener(this);

		GridBagConstraints gb = new GridBagConstraints();
		gb.gridx = GridBagConstraints.RELATIVE;
		gb.anchor = GridBagConstraints.WEST;
		gb.gridwidth = GridBagConstraints.REMAINDER;
		gb.insets = borderInsets;
		candidates.add(labelIntroduction, gb);

		labelIntroduction.setDisplayedMnemonic(mnemonic);
		labelIntroduction.setLabelFor(m_Table);

		// Create the scrollable JTable and add it to the main panel below the label
		gb = new GridBagConstraints();
		gb.gridx = GridBagConstraints.RELATIVE;
		gb.weightx = 1.0;
		gb.weighty = 1.0;
		gb.fill = GridBagConstraints.BOTH;
		gb.gridwidth = GridBagConstraints.REMAINDER;
		gb.insets = borderInsets;
		m_ScrollableTable = new JScrollPane(m_Table);
		candidates.add(m_ScrollableTable, gb);

		// add the total capacity label and produce a left anchored GridBagObject
		m_SourceCapacityLabel = new JLabel();
		gb = new GridBagConstraints();
		gb.gridx = GridBagConstraints.RELATIVE;
		gb.anchor = GridBagConstraints.WEST;
		gb.insets = new Insets(2, 5, 2, 0);
		candidates.add(m_SourceCapacityLabel, gb);

		// Attach the ViewDrivesButton on the right side of the panel
		gb = new GridBagConstraints();
		gb.gridx = GridBagConstraints.RELATIVE;
		gb.weightx = 0.0;
		gb.weighty = 0.0;
		gb.anchor = GridBagConstraints.EAST;
		gb.insets = borderInsets;
		candidates.add(m_ViewDrivesButton, gb);
		
		return candidates;
	}


	/**
	 * This method shows a window over the parent which indicates that the program is busy.
	 */
	protected void showBusyWindow()
	{
		if (m_BusyWindow == null)
		{
			m_BusyWindow = new BusyWindow(m_Parent);
		}

		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();
	}


	private void closeBusyWindow()
	{
		if (m_BusyWindow != null)
		{
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,WindowEvent.WINDOW_CLOSING));
			m_BusyWindow = null;
		}
	}


	/**
	 * Packs the drives dialog and sizes it to its preferred size, using the
	 * default width if the preferred width is not greater.
	 */
	private void setPreferredSize()
	{
		// pack the dialog
		m_ViewDrivesDialog.pack();

		// get the preferred size and adjust the width if needed
		Dimension prefSize = m_ViewDrivesDialog.getPreferredSize();
		int width;

		if (prefSize.width > VIEW_DRIVES_DIALOG_WIDTH)
		{
			width = prefSize.width;
		}
		else
		{
			width = VIEW_DRIVES_DIALOG_WIDTH;
		}

		// set the size
		m_ViewDrivesDialog.setSize(width, prefSize.height);
	}


	private void buildCandidateTable()
	{
		m_Table = new SortEnabledJTable(m_VolumeCopyTableModel);
		m_Table.setColumnSelectionAllowed(false);
		m_Table.sizeColumnsToFit(4);
		m_Table.setRowSelectionAllowed(true);
		m_Table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		m_Table.getSelectionModel().addListSelectionListener(this);
		m_Table.addKeyListener(new KeyAdapter()
			{
				public void keyReleased(KeyEvent evt)
				{
					if (evt.getKeyCode() == KeyEvent.VK_ESCAPE)
					{
						m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
					}
				}
			});
	}


	/**
	 * Interface implementation of the ListSelectionListener.
	 */
	public void valueChanged(ListSelectionEvent evt)
	{
		Object[] objects = m_Table.getSelectedObjects();

		// check if list selection is in progress
		if (evt.getValueIsAdjusting())
		{
			// take no action until the listener is the
			// last one to receive the event belonging
			// to a particular mouse gesture
			return;
		}

		if (objects.length == 0)
		{
			m_ViewDrivesButton.setEnabled(false);

			// Set Next button disabled when no selected data found
			((CreateCopyWizard)m_Parent).setEnabledNextButton(false);
		}
		else
		{
			((CreateCopyWizard)m_Parent).setEnabledNextButton(true);
			m_ViewDrivesButton.setEnabled(true);

			// show the Drive Details dialog if active
			VolumeInterface candidate = (VolumeInterface)objects[0];

			if (m_ViewDrivesDialog != null)
			{
				if (m_ViewDrivesDialog.isShowing())
				{
					updateViewDrivesDialog(candidate);
					setPreferredSize();
				}
			}
		}
	}


	/**
	 * Listener/action for the ViewDrivesButton.  An instance of the
	 * ViewDrivesDialog is shown for the currently selected candidate.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		if (m_ViewDrivesDialog == null)
		{
			m_ViewDrivesDialog = new ViewDrivesDialog(m_StorageArrayInfo, m_Parent);
		}

		Object[] objects = m_Table.getSelectedObjects();
		if (objects.length == 0)
		{
			return;
		}
		VolumeInterface candidate = (VolumeInterface)objects[0];

		updateViewDrivesDialog(candidate);
		setPreferredSize();

		// position the view drives dialog relative to the parent Copy Wizard
		SamUtilities.placeWindowRelativeToWindow(m_Parent, m_ViewDrivesDialog, 4);

		m_ViewDrivesDialog.setVisible(true);
	}


	/**
	 * Scroll the selected entry to be visible.
	 * <p>
	 * Determine which row was selected, if any, and make sure it's visible by
	 * scrolling the table, if need be. The work is done later on the AWT thread.
	 */
	public void scrollToSelectedEntry()
	{
		SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					Object selected[] = m_Table.getSelectedObjects();

					if (selected.length != 0)
					{
						int rowNumber = m_VolumeCopyTableModel.getRowForObject(selected[0]);

						m_Table.setRowSelectionInterval(rowNumber, rowNumber);

						Rectangle r = m_Table.getCellRect(rowNumber, 0, true);
						m_ScrollableTable.getViewport().scrollRectToVisible(r);
					}
				}
			});
	}


	/**
	 * The VolumeCopyTableModel is a customized SortEnabledTableModel for
	 * the candidate table.
	 */
	protected class VolumeCopyTableModel extends SortEnabledTableModel
	{
		public int getColumnCount()
		{
			return m_ColumnHeadings.size();
		}

		// each row is the candidate volume itself
		public Object getColumnAt(Object row, int column)
		{
			VolumeInterface volume = (VolumeInterface)row;
			switch (column)
			{
				case COLUMN_VOLUME_LABEL:
					return volume.getDisplayLabel();
				case COLUMN_CAPACITY:
					return new Capacity(volume.getCapacity());
				default:
					return (volume.getVolumeGroupInfo() == null) ? "" : volume.getVolumeGroupInfo().getUserAssignedLabel();
			}
		}

		public String getColumnName(int column)
		{
			return (String)m_ColumnHeadings.elementAt(column);
		}

		public Class getColumnClass(int column)
		{
			Class rc;

			switch (column)
			{
				case COLUMN_VOLUME_LABEL:
					rc = String.class;
					break;
				case COLUMN_CAPACITY:
					rc = Capacity.class;
					break;
				case COLUMN_RAID_LEVEL:
					rc = String.class;
					break;
				case COLUMN_VOLUME_SEQUENCE_NUM:
					rc = String.class;
					break;
				default:
					rc = String.class;
			}
			return rc;
		}
	}


	/**
	 * Called when the background process has finished successfully or
	 * has encountered an error.
	 */
	protected class CandidateListComplete implements BackgroundTaskComplete
	{
		public void handleException(Exception ex)
		{
			String errorString = "";

			closeBusyWindow();

			// Disable the ViewDrivesButton and the Next button
			m_ViewDrivesButton.setEnabled(false);
			((CreateCopyWizard)m_Parent).setEnabledNextButton(false);

			if (ex instanceof ManagementOperationFailedException)
			{
				ManagementOperationFailedException ex1 = (ManagementOperationFailedException)ex;

				errorString = JALUtil.getErrorString(ex1.getJALReturnCode());
				ExceptionHandler.showDialog(m_Parent, ex1, m_StorageArrayFacade);
			}
			else
			{
				errorString = ex.toString();
				ExceptionHandler.showDialog(m_Parent, ex, errorString, Resource.getString("GET_CANDIDATES_OP_MESG"), m_StorageArrayFacade);
			}

			if (Trace.isTracing(71))
			{
				Trace.printf(71, "handleException: Background task error %s\n", errorString);
			}
		}

		public void done()
		{
			if (Trace.isTracing(71))
			{
				Trace.println(71, "Retrieved " + m_Candidates.length + " candidates from the controller");
			}

			closeBusyWindow();

			if (m_Candidates.length == 0)
			{
				noCandidatesAvailableAction();
			}
			else
			{
				// list the candidates
				m_VolumeCopyTableModel.setObjectList(Arrays.asList(m_Candidates));
				m_UpdateTargetList = false;

				// Set the table defaults for the JTable and JLabels
				setTableDefaults();

				// Make sure the selected entry is visible
				scrollToSelectedEntry();
			}

			// Give the focus back to the card's initial focus component
			setInitialFocus();
		}
	}
}
