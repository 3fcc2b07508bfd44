package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog for selecting one of the unconfigured capacities of the storage array.
 */
public class SelectUnconfiguredCapacityDialog extends ParentModalDialogV2
{
	/*-------------------------------------------------------------------------------------*/

	/** The storage array facade. */
	private final StorageArrayFacade m_StorageArrayFacade;

	/** The table that displays the possible Unconfigured Capacity objects and allows a selection. */
	private ObjectJTable m_UnconfiguredCapacityTable;

    /** The number of rows visible in the table. */
    private static final int INITIAL_VISIBLE_ROWS = 6;

	/*-------------------------------------------------------------------------------------*/
	/**
	 * Constructor.
	 *
	 * @param owner
	 *            The window from which this dialog is displayed.
	 *
	 * @param storageArrayFacade
	 *            The Storage Array Facade.
	 *
	 */
	public SelectUnconfiguredCapacityDialog(Window owner, StorageArrayFacade storageArrayFacade)
	{
		// Modal, with OK and Cancel options
		super(owner, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.OK_CANCEL, null);

		m_StorageArrayFacade = storageArrayFacade;

		/*
		 * Set up the components for this dialog.
		 */
		initializeComponents();

	}

	/*-------------------------------------------------------------------------------------*/
	/**
	 * Returns the selected UnconfiguredCapacity.
	 *
	 * @return The selected UnconfiguredCapacity, or null if the dialog was not committed
	 *         or nothing is selected.
	 */
	public UnconfiguredCapacity getSelectedUnconfiguredCapacity()
	{
		UnconfiguredCapacity selectedUnconfiguredCapacity = null;

		if (didCommit())
		{
			Object[] selectedObjects = m_UnconfiguredCapacityTable.getSelectedObjects();
            if (selectedObjects.length > 0)
            {
            	selectedUnconfiguredCapacity = (UnconfiguredCapacity) selectedObjects[0];
            }
		}

		return selectedUnconfiguredCapacity;
	}

	/*-------------------------------------------------------------------------------------*/
	/**
	 * Set up the components of this dialog.
	 */
	private void initializeComponents()
	{
        final SelectUnconfiguredCapacityContentPanel contentPanel = new SelectUnconfiguredCapacityContentPanel();

        final JLabel introductionLabel = new JLabel(Resource.getString("SELECT_UNCONFIGURED_INTRODUCTION"));

        final JLabel unconfiguredCapacityLabel = new JLabel();
        unconfiguredCapacityLabel.setDisplayedMnemonic(Resource.getChar("SELECT_UNCONFIGURED_MNEMONIC"));
        final JScrollPane unconfiguredCapacityTableScrollPane = new JScrollPane();

        m_UnconfiguredCapacityTable = new ObjectJTable();
        m_UnconfiguredCapacityTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	m_UnconfiguredCapacityTable.getSelectionModel().addListSelectionListener(contentPanel);
        unconfiguredCapacityLabel.setLabelFor(m_UnconfiguredCapacityTable);

        setTitle(Resource.getString("SELECT_UNCONFIGURED_TITLE"));
        unconfiguredCapacityLabel.setText(Resource.getString("SELECT_UNCONFIGURED_LABEL"));

    	UnconfiguredCapacityTableModel unconfiguredCapacityDataModel = new UnconfiguredCapacityTableModel();

    	// unconfigured capacity list
        final List<UnconfiguredCapacity> capacityList =
        	new UnconfiguredCapacityList(m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos()).getUnconfiguredCapacity();

    	unconfiguredCapacityDataModel.setObjectList(capacityList);

    	// set the drive type and capacity column names
        unconfiguredCapacityDataModel.setColumnNames(Arrays.asList(
        		Resource.getString("SELECT_UNCONFIGURED_DRIVE_TYPE"),
        		Resource.getString("SELECT_UNCONFIGURED_CAPACITY")));
        m_UnconfiguredCapacityTable.setModel(unconfiguredCapacityDataModel);
        unconfiguredCapacityTableScrollPane.setViewportView(m_UnconfiguredCapacityTable);

        m_UnconfiguredCapacityTable.setPreferredScrollableViewportSize(
                new Dimension(
                        m_UnconfiguredCapacityTable.getPreferredScrollableViewportSize().width,
                        m_UnconfiguredCapacityTable.getRowHeight() * INITIAL_VISIBLE_ROWS));

        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);

        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(unconfiguredCapacityTableScrollPane, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(introductionLabel, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(unconfiguredCapacityLabel));

        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(introductionLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(unconfiguredCapacityLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(unconfiguredCapacityTableScrollPane, GroupLayout.DEFAULT_SIZE,
                		GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE));

        contentPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

    	setContentPanel(contentPanel);

	}

   /*-------------------------------------------------------------------------------------*/
	/**
	 * Inner class representing the unconfigured capacity table model.
	 */
    class UnconfiguredCapacityTableModel extends AbstractObjectsTableModel<UnconfiguredCapacity>
    {
        /** The column indices. */
        private static final int DRIVE_TYPE_COLUMN = 0;
        private static final int CAPACITY_COLUMN = 1;

		@Override
		public Class<?> getColumnClass(int column)
		{
			Class<?> value;

			switch (column)
			{
				case DRIVE_TYPE_COLUMN:
					value = String.class;
					break;
				case CAPACITY_COLUMN:
					value = Capacity.class;
					break;
				default:
					assert false : column;
					value = String.class;
					break;
			}

			return value;
		}

		@Override
		protected Object getColumnAt(UnconfiguredCapacity unconfiguredCapacity, int columnNumber)
		{
			switch (columnNumber)
			{
				case DRIVE_TYPE_COLUMN:
					return SamUtilities.driveTypeValueToString(
							unconfiguredCapacity.getPhysicalDriveType().getValue());

				case CAPACITY_COLUMN:
					return new Capacity((long) unconfiguredCapacity.getCapacityInBytes());

				default:
					return "";
			}
		}

    }

	/*-------------------------------------------------------------------------------------*/
	/**
	 * Inner class representing the content panel for this dialog.
	 */
	private class SelectUnconfiguredCapacityContentPanel extends ContentPanel implements ListSelectionListener
	{
		/**
		 * Constructor.
		 */
		public SelectUnconfiguredCapacityContentPanel()
		{
			super();
			// call setDataValid again to make the dialog check for valid data
			setDataValid(isDataValid());
		}

		/**
         * @return true if exactly one row of the table is selected.
         */
		@Override
        public boolean isDataValid()
        {
            return (m_UnconfiguredCapacityTable != null
                    && m_UnconfiguredCapacityTable.getSelectedRows().length == 1);
        }

		/**
		 * @param event The list selection event
		 *
		 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
		 */
		@Override
        public void valueChanged(ListSelectionEvent event)
		{
			// call setDataValid again to make the dialog check for valid data
			setDataValid(isDataValid());
		}

	}

}
