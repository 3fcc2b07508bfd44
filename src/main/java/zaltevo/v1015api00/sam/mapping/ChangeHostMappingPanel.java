/*
 * Shows the array's LUN mappings in a single-selection sortable table, with buttons to change or
 * remove the selected mapping. The constructor lays out the panel, fills the table model from a
 * StorageArrayInfo snapshot taken from the facade, and registers itself as listener for both
 * buttons and for table selection. A change goes through a ChangeMappingDialog, and a removal goes
 * through one of three confirmation dialogs and then deleteMapping. After either one, m_SAInfo is
 * read again from the facade, the model is refreshed and the table re-sorted, so the snapshot and
 * the model stay in step.
 */
package zaltevo.v1015api00.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.LunMappingInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.ConfirmationDialog;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.wizard.ContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//--------------------------------------------------------------------------------
// Change  Host Mapping Panel
//--------------------------------------------------------------------------------
public class ChangeHostMappingPanel extends ContentPanel
    implements UserInterfaceConstants,
               ActionListener,
               ListSelectionListener
{
	//
	//	Constants
	//
    private static final int    TABLE_WIDTH = 500;
    /**
     * The scroll pane holding the table never shrinks below TABLE_WIDTH by this height, 500 by 100
     * pixels.
     */
    private static final int    TABLE_HEIGHT = 100;
    /**
     * Preferred width for columns 0 and 1, against SMALL_COLUMN_WIDTH (1) for columns 2 and 3.
     */
    private static final int    LARGE_COLUMN_WIDTH = 50;
    private static final int    SMALL_COLUMN_WIDTH = 1;

	//
	//	Data Members
	//

    StorageArrayFacade          m_Facade;
    /**
     * Snapshot of the array state that the table shows; it is replaced after every change dialog
     * closes and after every delete.
     */
    StorageArrayInfo            m_SAInfo;
    private JButton             m_ChangeButton;
    private JButton             m_RemoveButton;
    private Window              m_Parent;
    SortEnabledJTable           m_MappingTable;
	MappingTableModel			m_MappingTableModel;
	private HelpBroker 			m_HelpBroker;

    public ChangeHostMappingPanel(Window parent, StorageArrayFacade facade, HelpBroker hb, boolean buildNow)
    {
		// buildNow is only passed to the superclass; the layout below is built either way.
		super(buildNow);

        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_Parent = parent;
		m_HelpBroker = hb;

		setLayout(new GridBagLayout());
		setOpaque(false);

		// set the help to the Faq
		setHelpString("faq_modify_mapping_change");

		JLabel intro = new JLabel(Resource.getString("CHANGE_MAPPING_INTRO"));
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.gridheight = 1;
		constraints.weightx = 1;
		constraints.weighty = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(0, 0, 0, 0);
		// Row 0 holds the intro label across every column, stretching only horizontally.
		add(intro, constraints);


        m_MappingTableModel = new MappingTableModel();
        m_MappingTable = new SortEnabledJTable(m_MappingTableModel);

        JScrollPane scrollPane = new JScrollPane(m_MappingTable);
        m_MappingTable.setOpaque(false);
        m_MappingTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		MappingTableRenderer renderer = new MappingTableRenderer();

		// One renderer serves both Integer and Object cells; each Class is looked up once and
		// cached in a static field, so later panels reuse it.
		m_MappingTable.setDefaultRenderer(integerClass != null ? integerClass :
						(integerClass = classForName("java.lang.Integer")), renderer);

		m_MappingTable.setDefaultRenderer(objectClass != null ? objectClass :
						(objectClass = classForName("java.lang.Object")), renderer);

		m_MappingTable.setShowGrid(false);

        // The minimum size keeps GridBagLayout from collapsing the table when the panel is small.
        scrollPane.setMinimumSize(new Dimension(TABLE_WIDTH, TABLE_HEIGHT));
		scrollPane.getViewport().setOpaque(false);
		scrollPane.setOpaque(false);

        // add table to panel
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        // The table spans rows 1 and 2 in column 0, so it sits beside both buttons and takes all
        // spare width and height.
        constraints.gridheight = 2;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(12, 0, 0, 12);

        add(scrollPane, constraints);

        m_ChangeButton = new JButton(Resource.getString("CHANGE_MAPPING_CHANGE_BUTTON"));
        m_ChangeButton.setMnemonic(Resource.getChar("CHANGE_MAPPING_CHANGE_BUTTON_MNEMONIC"));

        // add button to panel
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(12, 0, 0, 0);

        add(m_ChangeButton, constraints);

        m_RemoveButton = new JButton(Resource.getString("CHANGE_MAPPING_REMOVE_BUTTON"));
        m_RemoveButton.setMnemonic(Resource.getChar("CHANGE_MAPPING_REMOVE_BUTTON_MNEMONIC"));

        // add button to panel
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0;
        // Unlike the change button, the remove button has weighty 1, so its row absorbs the extra
        // vertical space and both buttons stay packed at the top.
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(12, 0, 0, 0);

        add(m_RemoveButton, constraints);

        // The model is filled before sorting and before column widths are set, because getColumn
        // looks up each column by its model name.
        m_MappingTableModel.refreshData(m_SAInfo);


        m_MappingTable.setSortOnColumn(0, true);
        m_MappingTable.setSortOnColumn(1, true);

        // set the column widths
        m_MappingTable.getColumn(m_MappingTableModel.getColumnName(0)).setPreferredWidth(LARGE_COLUMN_WIDTH);
        m_MappingTable.getColumn(m_MappingTableModel.getColumnName(1)).setPreferredWidth(LARGE_COLUMN_WIDTH);
        m_MappingTable.getColumn(m_MappingTableModel.getColumnName(2)).setPreferredWidth(SMALL_COLUMN_WIDTH);
        m_MappingTable.getColumn(m_MappingTableModel.getColumnName(3)).setPreferredWidth(SMALL_COLUMN_WIDTH);

        // Runs before the selection listener is added, so the buttons start in a state matching
        // the current selection: both disabled when no row is selected.
        enableDisableButtons();

		setFocusedComponent(m_MappingTable);

		// select the first row when the table gains focus with nothing selected
        m_MappingTable.addFocusListener(new FocusAdapter() {
            public void focusGained(final FocusEvent fe) {
			    // The row-count check matters because setRowSelectionInterval(0, 0) on an empty
			    // table throws IllegalArgumentException.
			    if (m_MappingTable.getSelectedRowCount() == 0 && m_MappingTable.getRowCount() > 0)
				{
					m_MappingTable.setRowSelectionInterval(0, 0);
				}
            }
        });

        // Listeners are added last, so events raised while the table is being filled and sorted
        // above do not reach the handlers.
        m_RemoveButton.addActionListener(this);
        m_ChangeButton.addActionListener(this);
        m_MappingTable.getSelectionModel().addListSelectionListener(this);
    }


    //--------------------------------------------------------------------------------
    // actionPerformed
    //--------------------------------------------------------------------------------

    public void actionPerformed(ActionEvent ae)
    {
        // Both buttons share this listener, and the event source decides which handler runs.
        if (ae.getSource() == m_ChangeButton)
        {
			changeMappingButtonHandler();
        }
        else if (ae.getSource() == m_RemoveButton)
        {
			removeMappingButtonHandler();
		}
    }

    //--------------------------------------------------------------------------------
    // valueChanged
    //--------------------------------------------------------------------------------

    public void valueChanged(ListSelectionEvent lse)
    {
        enableDisableButtons();
    }

    //--------------------------------------------------------------------------------
    // enableDisableButtons
    //--------------------------------------------------------------------------------

    private void enableDisableButtons()
    {
        // Both buttons act on exactly one mapping; with SINGLE_SELECTION the count is 0 or 1, so
        // they are enabled only while a row is selected.
        if (m_MappingTable.getSelectedRowCount() == 1)
        {
            m_ChangeButton.setEnabled(true);
            m_RemoveButton.setEnabled(true);
        }
        else
        {
            m_ChangeButton.setEnabled(false);
            m_RemoveButton.setEnabled(false);
        }
    }

    //--------------------------------------------------------------------------------
    // changeMappingButtonHandler
    //--------------------------------------------------------------------------------

    private void changeMappingButtonHandler()
    {
        // Only reachable with one row selected, since the button is disabled otherwise.
        LunMappingInfo selectedMapping = (LunMappingInfo) m_MappingTableModel.getObjectAtRow(m_MappingTable.getSelectedRow());

        ChangeMappingDialog changeMappingDialog = new ChangeMappingDialog(m_Parent, m_Facade, selectedMapping, m_HelpBroker, true);
        changeMappingDialog.addWindowListener(new WindowAdapter()
        {
            // Fires when the dialog is disposed, whatever the user chose, so the table is reloaded
            // even when nothing changed.
            public void windowClosed(WindowEvent we)
            {
                // refresh the data
                m_SAInfo = m_Facade.getStorageArrayInfo();
                m_MappingTableModel.refreshData(m_SAInfo);
				m_MappingTable.performSort();
            }
        });
        changeMappingDialog.setVisible(true);
    }


	private void removeMappingButtonHandler()
	{	
		// Deleting ghost volume mapping - if the volume has no snapshots and this is its
		// last mapping, a separate confirmation message is displayed.
        LunMappingInfo selectedMapping = (LunMappingInfo) m_MappingTableModel.getObjectAtRow(m_MappingTable.getSelectedRow());

		// A final copy so the anonymous window listeners below can pass it to deleteMapping.
		final LunMappingInfo objectAtRow = selectedMapping;

		// The && short-circuits: for a mapping type other than 0, getGhostVolumeInfo is never
		// called. It is true only for type 0 when the volume has no snapshot volumes and exactly
		// one LUN mapping.
		boolean deletingLastSnapshotMapping = 
			selectedMapping.getMappingType() == 0 &&
			m_SAInfo.getSnapshotVolumeInfosInVolume(selectedMapping.getGhostVolumeInfo().getVolumeRef()).length == 0 &&
				m_SAInfo.getLunMappingInfoFor(selectedMapping.getGhostVolumeInfo().getVolumeRef()).length == 1; 

		// Type 2 is tested first, so deletingLastSnapshotMapping only matters for the other types.
		if (selectedMapping.getMappingType() == 2)
        {
            ConfirmationDialog cd = new ConfirmationDialog(m_Parent, Resource.getString("CHANGE_MAPPING_REMOVE_TITLE"),
                    Resource.getString("DELETE_CONFIRM_ACCESS_MAPPING"),
                    UIManager.getIcon("OptionPane.warningIcon"));

            cd.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    // Deletion waits until the dialog has closed, and only runs if the user
                    // confirmed.
                    if (((ConfirmationDialog) e.getSource()).wasConfirmed())
                        deleteMapping(objectAtRow);
                }
            });

            cd.setVisible(true);
        }
		else if (deletingLastSnapshotMapping) {
			// The message is formatted with the volume's world wide name string as argument {0}.
			String dialogString = 
				MessageFormat.format(Resource.getString("DELETE_CONFIRM_LAST_GHOST_ASSOCIATION_NO_CHANGE"),
					new Object[] { selectedMapping.getGhostVolumeInfo().getWorldWideNameString() });

			MessageBox mb = new MessageBox(m_Parent,
										   Resource.getString("CHANGE_MAPPING_REMOVE_TITLE"),
										   dialogString,
										   2,
										   8,
										   11);

			mb.addWindowListener(new WindowAdapter()
			{
				public void windowClosed(WindowEvent e)
				{
					// Deletes only when the response code is 14; any other response, including
					// closing the box, leaves the mapping in place.
					if (((MessageBox) e.getSource()).getResponse() == 14)
						deleteMapping(objectAtRow);
				}
			});

			mb.setVisible(true);
		}
		else
        {
            MessageBox mb = new MessageBox(m_Parent,
                    Resource.getString("CHANGE_MAPPING_REMOVE_TITLE"),
                    Resource.getString("CHANGE_MAPPING_REMOVE_VOLUME_CONFIRMATION"),
                    2,
                    8,
                    11);

            mb.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    if (((MessageBox) e.getSource()).getResponse() == 14)
                        deleteMapping(objectAtRow);
                }
            });

            mb.setVisible(true);
        }
    }

    final void deleteMapping(final LunMappingInfo info)
    {
        try
        {
        // The adapter calls performOp for the work and cleanup afterwards; start() launches it.
        new BackgroundTaskAdapter(m_Parent)
        {
              public void performOp() throws ManagementOperationFailedException
              {
                m_Facade.deleteLUNMapping(info);

                // The facade is refreshed after the delete so that getStorageArrayInfo in cleanup
                // can reflect the removed mapping.
                m_Facade.refresh();
              }

              // Same reload as after the change dialog: new snapshot, refreshed model, and sorting
              // reapplied to the new rows.
              public void cleanup()
              {
                // REFRESH THE SA INFO AND THE TABLE
                m_SAInfo = m_Facade.getStorageArrayInfo();
                m_MappingTableModel.refreshData(m_SAInfo);
				m_MappingTable.performSort();
              }

              // A cancelled password prompt needs no action here, since the table is unchanged.
              public void passwordCancel()
              {
              }
        }.start();
        }
        catch (Throwable t)
        {
            // Passes any throwable on unchanged, checked ones included, without a throws clause on
            // this method.
            throw rethrowUnchecked(t);
        }
    }


	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError with the same message, so callers
	 * need no checked handler.
	 */
	final static Class classForName(String className)
	{
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
	/**
	 * Both are null until the constructor first caches them.
	 */
	static Class integerClass, objectClass;

	// rethrows any throwable without it having to be declared
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
	{
		// T is inferred as an unchecked type, so the cast never fails and the original throwable
		// propagates. The RuntimeException return type only lets callers write throw for flow
		// analysis.
		throw (T) thrown;
	}

}
