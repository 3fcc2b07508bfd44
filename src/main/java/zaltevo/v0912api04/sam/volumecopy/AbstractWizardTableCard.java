/*
 * Builds a wizard card around a single-selection table of candidate volumes, with a capacity label
 * and a View Drives button that opens a drive-details dialog for the selected row. The constructor
 * builds the column headings and the table first, then calls the subclass's buildDialog, which can
 * lay out the card with buildCandidatePanel. Once the subclass has filled m_Candidates,
 * CandidateListComplete closes the busy window and either adds one table row per candidate through
 * addRowElements or calls noCandidatesAvailableAction. Selecting a row enables the wizard's Next
 * button and the View Drives button, and refreshes the drive dialog while it is showing. Each row
 * object is a Vector whose element 0 is the volume and whose later elements are the column values.
 */
package zaltevo.v0912api04.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.sam.util.DisplayCapacity;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.SortEnabledJTable;
import zaltevo.v0912api04.shared.SortEnabledTableModel;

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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The card handles both the View Drives button (actionPerformed) and the table's selection model
 * (valueChanged). The parent window is cast to CreateCopyWizard and to ParentModalDialog, so it
 * must be both.
 */
abstract class AbstractWizardTableCard implements ActionListener, ListSelectionListener
{
	/**
	 * Column indices into the table model. The model's column count is the number of headings, so
	 * index 3 is only reached if a subclass adds a fourth heading.
	 */
	protected static final int COLUMN_VOLUME_LABEL = 0;
	protected static final int COLUMN_CAPACITY = 1;
	protected static final int COLUMN_VOLUME_SEQUENCE_NUM = 2;
	protected static final int COLUMN_RAID_LEVEL = 3;

	/**
	 * Minimum width of the drive dialog in pixels, applied in setPreferredSize.
	 */
	protected static final int VIEW_DRIVES_DIALOG_WIDTH = 285;

	protected JPanel m_Card = null;
	protected StorageArrayFacade  m_StorageArrayFacade = null;
	private StorageArrayInfo m_StorageArrayInfo;
	protected VolumeInterface [] m_Candidates = null;
	/**
	 * The number of entries here sets the model's column count.
	 */
	protected Vector m_ColumnHeadings = new Vector();
	protected Window m_Parent = null;
	protected SortEnabledJTable m_Table = null;
	protected VolumeCopyTableModel m_VolumeCopyTableModel = new VolumeCopyTableModel(this);
	private JButton m_ViewDrivesButton = null;
	protected ViewDrivesDialog m_ViewDrivesDialog = null;
	protected JLabel m_SourceCapacityLabel = null;
	private BusyWindow m_BusyWindow = null;
	private JScrollPane m_ScrollableTable;
	/**
	 * The table must exist before buildDialog runs, because buildCandidatePanel wraps m_Table in
	 * its scroll pane and points the label at it. buildDialog runs during this superclass
	 * constructor, before any subclass field initializers.
	 */
	public AbstractWizardTableCard(Window card, StorageArrayFacade sai)
	{
		m_StorageArrayFacade = sai;
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_Parent = card;
		buildColumnHeadings();
		buildCandidateTable();
		buildDialog();
	}

    /**
     * Closes the volume drive details dialog if it happens to be open.
     *
     */
    public void closeDriveDetailsDialog(){
        // Clearing the field makes the next View Drives press create a new dialog.
        if (m_ViewDrivesDialog != null){
            m_ViewDrivesDialog.dispose();
            m_ViewDrivesDialog = null;
            }
    }

	public JPanel getCard()
	{
		return m_Card;
	}

    /**
     * This field is read only when the drive dialog is first created in actionPerformed. A dialog
     * that already exists keeps the info it was built with.
     */
    public void updateStorageArrayInfo(StorageArrayInfo sai) {
        m_StorageArrayInfo = sai;
    }

	protected abstract void buildDialog();

	protected abstract void addRowElements(VolumeInterface volume);

	protected abstract void getCandidateList();

	protected abstract void updateViewDrivesDialog(VolumeInterface volume);

	protected abstract void setTableDefaults();

	protected abstract void noCandidatesAvailableAction();

	protected void buildColumnHeadings()
	{
		m_ColumnHeadings.addElement(Resource.getString("VOLUME_NAME") );
		m_ColumnHeadings.addElement(Resource.getString("CAPACITY"));
		m_ColumnHeadings.addElement(Resource.getString("VOLUME_GROUP"));
	}

	/**
	 * Lays the panel out in rows: the label, then the table, which takes all extra space, then the
	 * capacity label on the left and the button on the right. The button made here is the one that
	 * valueChanged and CandidateListComplete enable and disable.
	 */
	protected JPanel buildCandidatePanel(String title, String candidateMessage, char candidateMnemonic)
	{
		JPanel candidatePanel = new JPanel(new GridBagLayout());
		JLabel candidateLabel = new JLabel(candidateMessage);

		Insets defaultInsets = new Insets(5, 5, 5, 5);

		candidatePanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), title));

		m_ViewDrivesButton = new JButton(Resource.getString("VIEW_DRIVES_BUTTON"));
		m_ViewDrivesButton.setMnemonic(Resource.getChar("VIEW_DRIVES_MNEMONIC"));
		m_ViewDrivesButton.addActionListener(this);

		GridBagConstraints candLabelGBConst = new GridBagConstraints();
		candLabelGBConst.gridx = GridBagConstraints.RELATIVE;
		candLabelGBConst.anchor = GridBagConstraints.WEST;
		candLabelGBConst.gridwidth = GridBagConstraints.REMAINDER;
		candLabelGBConst.insets = defaultInsets;
		candidatePanel.add(candidateLabel, candLabelGBConst);
		candidateLabel.setDisplayedMnemonic(candidateMnemonic);
		// The label's mnemonic moves focus to the table.
		candidateLabel.setLabelFor(m_Table);

		GridBagConstraints tableGBConst = new GridBagConstraints();
		tableGBConst.gridx = GridBagConstraints.RELATIVE;
		tableGBConst.weightx = 1.0;
		tableGBConst.weighty = 1.0;
		tableGBConst.fill = GridBagConstraints.BOTH;
		tableGBConst.gridwidth = GridBagConstraints.REMAINDER;
		tableGBConst.insets = defaultInsets;
		m_ScrollableTable = new JScrollPane(m_Table);
		candidatePanel.add(m_ScrollableTable, tableGBConst);

		// The capacity label is a member variable that children can manipulate.
		m_SourceCapacityLabel = new JLabel();
		GridBagConstraints capacityGBConst = new GridBagConstraints();
		capacityGBConst.gridx = GridBagConstraints.RELATIVE;
		capacityGBConst.anchor = GridBagConstraints.WEST;
		capacityGBConst.insets = new Insets(2, 5, 2, 0);
		candidatePanel.add(m_SourceCapacityLabel, capacityGBConst);

		GridBagConstraints buttonGBConst = new GridBagConstraints();
		buttonGBConst.gridx = GridBagConstraints.RELATIVE;
		buttonGBConst.weightx = 0.0;
		buttonGBConst.weighty = 0.0;
		buttonGBConst.anchor = GridBagConstraints.EAST;
		buttonGBConst.insets = defaultInsets;
		candidatePanel.add(m_ViewDrivesButton, buttonGBConst);

		return candidatePanel;
	}

	/**
	 * Reuses the current busy window. A new one is made only after closeBusyWindow has cleared the
	 * field.
	 */
	protected void showBusyWindow(Window parent)
	{

		if (m_BusyWindow == null)
			m_BusyWindow = new BusyWindow(parent);

		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();
	}

	private void closeBusyWindow()
	{
		if (m_BusyWindow != null)
		{
			// Sending WINDOW_CLOSING runs the busy window's own close handling instead of
			// disposing it directly. Clearing the field lets the next showBusyWindow create a
			// fresh one.
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
			m_BusyWindow = null;
		}
	}

	/**
	 * Sizes the view drives dialog to its preferred size, but no narrower than the minimum width.
	 */
	private void setPreferredSize()
	{
		m_ViewDrivesDialog.pack();

		Dimension curSize = m_ViewDrivesDialog.getPreferredSize();
		// The width is the larger of the packed preferred width and the minimum. For example, a
		// preferred width of 240 becomes 285, while 320 stays 320. The height is the preferred
		// height.
		int width = (curSize.width > VIEW_DRIVES_DIALOG_WIDTH) ? curSize.width : VIEW_DRIVES_DIALOG_WIDTH;

		m_ViewDrivesDialog.setSize(width, curSize.height);
	}

	private void buildCandidateTable()
	{
		m_Table = new SortEnabledJTable(m_VolumeCopyTableModel);
		m_Table.setColumnSelectionAllowed(false);
		m_Table.sizeColumnsToFit(4);

		m_Table.setRowSelectionAllowed(true);
		// Single selection means at most one row is selected, so element 0 of getSelectedObjects
		// is the whole selection.
		m_Table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_Table.getSelectionModel().addListSelectionListener(this);

		m_Table.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent evt)
			{
				// Pressing Escape in the table closes the parent wizard as if its window close
				// control had been used.
				if (evt.getKeyCode() == KeyEvent.VK_ESCAPE)
					m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
			}
		});
	}

	public void valueChanged(ListSelectionEvent evt)
	{
		// The selection is fetched before the adjusting check, but it is used only for the final,
		// non-adjusting event.
		Object [] selectedRows = m_Table.getSelectedObjects();

		if (evt.getValueIsAdjusting())
			return;

		if (selectedRows.length == 0)
		{
			m_ViewDrivesButton.setEnabled(false);
			((CreateCopyWizard)m_Parent).setEnabledNextButton(false);
		}
		else
		{
			((CreateCopyWizard)m_Parent).setEnabledNextButton(true);
			m_ViewDrivesButton.setEnabled(true);

			// Element 0 of the row Vector is the volume, not a displayed column.
			VolumeInterface vi = (VolumeInterface) ((Vector) selectedRows[0]).elementAt(0);
			// The dialog is refreshed only while it is showing. A hidden dialog is updated when
			// the button next opens it.
			if (m_ViewDrivesDialog != null && m_ViewDrivesDialog.isShowing())
			{
				updateViewDrivesDialog(vi);
				setPreferredSize();
			}
		}
	}

	public void actionPerformed(ActionEvent evt)
	{
		// The dialog is created lazily, on the first press or after closeDriveDetailsDialog, using
		// the storage array info current at that moment.
		if (m_ViewDrivesDialog == null)
			m_ViewDrivesDialog = new ViewDrivesDialog(m_StorageArrayInfo);

		VolumeInterface vi = (VolumeInterface) ((Vector) m_Table.getSelectedObjects()[0]).elementAt(0);
		updateViewDrivesDialog(vi);
		setPreferredSize();

		SamUtilities.placeWindowRelativeToWindow(m_Parent, m_ViewDrivesDialog, 4);
		m_ViewDrivesDialog.setVisible(true);
	}

	public void scrollToSelectedEntry()
	{
		// The work is deferred so it runs after pending events, such as the model changes made in
		// done(), so that row indices and cell rectangles reflect the filled table.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				//  Scroll to the selected entry.
				Object [] selectedObjects = m_Table.getSelectedObjects();
				if (selectedObjects.length != 0)
				{
					// Maps the selected row object back to its current row index in the model,
					// reselects that row, and scrolls its first cell into the viewport. With
					// nothing selected, nothing happens.
					int selectedRow = m_VolumeCopyTableModel.getRowForObject(selectedObjects[0]);
					m_Table.setRowSelectionInterval(selectedRow, selectedRow);
					Rectangle r = m_Table.getCellRect(selectedRow, 0, true);
					m_ScrollableTable.getViewport().scrollRectToVisible(r);
				}
			}
		});
	}

	protected static class VolumeCopyTableModel extends SortEnabledTableModel
	{
		private final AbstractWizardTableCard card;

		protected VolumeCopyTableModel(AbstractWizardTableCard card)
		{
			this.card = card;
		}

		public int getColumnCount()
		{
		    return card.m_ColumnHeadings.size();
		}

		public Object getColumnAt(Object rowObject, int column)
		{
			// Since the first object in the row object is the volume object, we need to
			// increment the column counter by one before polling the row object.

		    return ((Vector)rowObject).elementAt(column + 1);
		  }

		public String getColumnName(int column)
		{
			return (String) card.m_ColumnHeadings.elementAt(column);
		  }

		public Class getColumnClass(int column)
		{
		    switch (column)
		    {
		        case COLUMN_VOLUME_LABEL:
                    return String.class;

		        case COLUMN_CAPACITY:
                    // The capacity column is declared as DisplayCapacity rather than String, so
                    // the table treats its values as that type instead of as text.
                    return DisplayCapacity.class;

                case COLUMN_VOLUME_SEQUENCE_NUM:
                    return String.class;

                case COLUMN_RAID_LEVEL:
                    return String.class;

				default:
					return String.class;
		    }
		}
	}

	/**
	 * Completion callback for the background candidate retrieval. Both of its paths close the busy
	 * window.
	 */
	protected class CandidateListComplete implements BackgroundTaskComplete
	{
		public void handleException(Exception e)
		{
			String errMessage = "";
			closeBusyWindow();

			m_ViewDrivesButton.setEnabled(false);
			((CreateCopyWizard)m_Parent).setEnabledNextButton(false);

			if (e instanceof ManagementOperationFailedException)
			{
				ManagementOperationFailedException mofe = (ManagementOperationFailedException) e;
				// For a management failure, the message comes from the JAL return code and is used
				// only in the trace output. The error dialog is built from the exception itself.
				errMessage = SamResource.getErrorString(mofe.getJALReturnCode());
				ExceptionHandler.showDialog(m_Parent, mofe, m_StorageArrayFacade);
			}
			else
			{
				// Any other exception is traced by its toString text, and its dialog uses the
				// GET_CANDIDATES_OP_MESG operation text.
				errMessage = e.toString();
				ExceptionHandler.showDialog(m_Parent, e, errMessage,
					Resource.getString("GET_CANDIDATES_OP_MESG"),
					m_StorageArrayFacade);
			}
			if (Trace.isTracing(71))
			{
				Trace.printf(71, "handleException: Background task error %s\n", errMessage);
			}
		}

		public void done()
		{
			if (Trace.isTracing(71))
			{
				// done reads m_Candidates, so the background work must have set it before this
				// callback runs.
				Trace.println(71, "Retrieved " + m_Candidates.length + " candidates from the controller");
			}

			closeBusyWindow();

			// An empty list leaves the table as it is and passes control to the subclass's
			// noCandidatesAvailableAction.
			if (m_Candidates.length != 0)
			{
				// Clear out all previous table row elements.
				m_VolumeCopyTableModel.clear();

				// Remove all child components from the table.
				m_Table.removeAll();

				// Rows are added in the order of the candidate array, each built by the subclass.
				for (int i = 0; i < m_Candidates.length; i++)
					addRowElements(m_Candidates[i]);

				// setTableDefaults runs before scrollToSelectedEntry, because the deferred scroll
				// only acts on an existing selection.
				setTableDefaults();
				scrollToSelectedEntry();
			}
			else
				noCandidatesAvailableAction();

			// Set the initial focus on the correct component.
			((ParentModalDialog)m_Parent).getInitialFocusComponent().requestFocus();
		}
	}
}
