/*
 * Lets the user shrink a concatenated repository volume by choosing how many of its trailing
 * members to remove, then runs the trim as a background task. The constructor stores its
 * arguments, builds the layout and then adds the buttons. The member table lists members
 * last-first. A selection listener keeps the selection a contiguous run from the top row that
 * excludes the bottom row, and it refreshes the pending capacity and member-count labels. The
 * decrease button submits directly, or, when the delete check box is ticked, only after a
 * confirmation dialog closes confirmed; the selected row count is what the facade's trim call
 * receives.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Dialog for decreasing the capacity of a repository by removing its
 * trailing member volumes.
 */
public class DecreaseRepositoryDialog extends ParentModalDialogV2 implements ActionListener 
{

	/**
	 * Performs the trim call on a background task in submit.
	 */
	private StorageArrayFacade m_Facade;
	private HelpBroker 		m_HelpBroker;
	/**
	 * The repository being shrunk; supplies the entity name, the aggregate capacity, the member
	 * count and the members listed in the table.
	 */
	private ConcatVolumeInfo	m_ConcatVolume;
	
	/**
	 * Enabled only while the table holds a non-empty selection, as set by the selection listener.
	 */
	private JButton			m_DecreaseCapacityButton;

	/**
	 * Rows are the volume's members in reverse order, so row 0 is the last member and the final
	 * row is the first member.
	 */
	private ObjectJTable		m_RepositoryVolumeTable;
	/**
	 * Starts equal to the current aggregate capacity and drops by the capacity of each selected
	 * member.
	 */
	private JLabel				m_PendingTotalCapacityLabel;
	private JLabel				m_PendingRepoMembersLabel;
	
	/**
	 * Its state decides both whether a confirmation is shown and the inverted flag passed to
	 * trimConcatVolume.
	 */
	private JCheckBox			m_DeleteRepoCheckBox;
	
	private Window				m_Parent;
	private String				m_ObjectType;
	
	/**
	 * @param f-Facade
	 * @param t-HelpBroker
	 */
	public DecreaseRepositoryDialog(Window parent, StorageArrayFacade f, ConcatVolumeInfo volume, String objectType, HelpBroker t)
	{
		// No standard buttons are requested here because createButtons adds the decrease, cancel
		// and help buttons itself.
		super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
		
		m_Parent = parent;
		m_Facade = f;
		m_ConcatVolume = volume;
		m_HelpBroker = t;
		m_ObjectType = objectType;
		
		// Must follow the field assignments because layout building reads m_ConcatVolume and
		// m_ObjectType; it also has to run before createButtons so the table exists when buttons
		// are added.
		initializeComponents();
		createButtons();
		
		// Set the help path for this dialog
		this.getContentPanel().setHelpString("decrease_repos");
	}
	
	
	/**
	 *  This method constructs the dialog
	 */
	private void initializeComponents()
	{
		// Builds the inner panel (intro, member table, result summary, delete option), wraps it in
		// the dialog's content panel, and lays the icon out to its left.
		JLabel iconLabel = new JLabel();
		JLabel introTitleLabel = new JLabel();
		JLabel introLabel = new JLabel();	
		JPanel contentPanel = new JPanel();
		JLabel candidateTableTitle = new JLabel();
		JScrollPane tableContainer = new JScrollPane();		
		QuickHelpLabel deleteRepoHelpLabel;
		GroupLayout contentLayout;
		String objectName = "";
	
		// Resource is resolved from this package and is not imported.
		iconLabel.setIcon(Resource.getIcon("ICON_DECREASE_REPO"));
		
		// Set the title for this dialog
		setTitle(Resource.getString("DECREASE_REPOSITORY_TITLE"));
		
		// Set the introduction section
		introTitleLabel.setText(MessageFormat.format(Resource.getString("INTRODUCTION_TITLE"), m_ObjectType, m_ConcatVolume.getAssociatedEntityName()));
		introLabel.setText(Resource.getString("INTRODUCTION_LABEL"));
				
		// Set the Repository Volume Candidate Section
		candidateTableTitle.setText(Resource.getString("REPOSITORY_TABLE_TITLE"));
		candidateTableTitle.setDisplayedMnemonic(Resource.getChar("REPOSITORY_TABLE_TITLE_MNEMONIC"));
		
		// Set Existing Repository Table
		DecreaseRepositoryTableModel decreaseTableModel = new DecreaseRepositoryTableModel();
		List<ConcatVolumeMemberInfo> repositories;
		
		// Multiple-interval selection is allowed here, but the selection listener narrows any
		// choice to the range from row 0 to the highest selected row.
		m_RepositoryVolumeTable = new ObjectJTable(decreaseTableModel);
		m_RepositoryVolumeTable.setSelectionMode (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_RepositoryVolumeTable.setRowSelectionAllowed(true);
		m_RepositoryVolumeTable.getSelectionModel().addListSelectionListener(new RepositoryCandidateSelectionListener());
	
		// link the title label to the table
		candidateTableTitle.setLabelFor(m_RepositoryVolumeTable);
		
		// show the members in reverse order
		repositories = Arrays.asList(m_ConcatVolume.getAssociatedConcatVolumeMemberInfos());
		// Reversing puts the newest member first: members m1, m2, m3 become rows m3, m2, m1, so
		// selecting from the top always picks trailing members.
		Collections.reverse(repositories);				
		// Must be filled before getResultInfoPanel runs, because that method reads the table's row
		// count for the initial pending member label.
		decreaseTableModel.setObjectList(repositories);		

		// Greys out the bottom row, which holds the first member; the selection listener refuses
		// that row, so the repository always keeps at least one member.
		m_RepositoryVolumeTable.setDefaultRenderer(Object.class, new DisableLastRowRenderer());

		tableContainer.setViewportView(m_RepositoryVolumeTable);
	
		// Display the check box for deleting the repositories
		m_DeleteRepoCheckBox = new JCheckBox(Resource.getString("DELETE_REPO_CHECK_BOX_LABEL"));
		m_DeleteRepoCheckBox.setMnemonic(Resource.getChar("DELETE_REPO_CHECK_BOX_MNEMONIC"));
		
		// Display the help link for deleting the repositories
		deleteRepoHelpLabel = new QuickHelpLabel(Resource.getString("DELETE_REPO_HELP_LABEL"));
		
		// Build the result summary panel
		JPanel resultsPanel = getResultInfoPanel();
				
		// Build the content panel
	 	contentLayout = new GroupLayout(contentPanel);
		
		// Set automatic generation of container and component gaps
		contentLayout.setAutoCreateGaps(true);
        contentLayout.setAutoCreateContainerGaps(true);
        contentPanel.setLayout(contentLayout);
		
		// Set the layout of the content panel
		contentLayout.setHorizontalGroup(
			contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(introTitleLabel)
			.addGap(18, 18, 18)
			
			// the introduction text paragraph
			.addGap(18, 18, 18)
			.addComponent(introLabel)

			// the repo candidate section as well as the right hand pane
			.addGap(18, 18, 18)
			.addComponent(candidateTableTitle)
			.addComponent(tableContainer, 0, GroupLayout.DEFAULT_SIZE, 32767)
			
			.addGap(18, 18, 18)
			.addComponent(resultsPanel, 0, GroupLayout.DEFAULT_SIZE, 32767)
						
			.addGroup(contentLayout.createSequentialGroup()
			.addComponent(m_DeleteRepoCheckBox)
			.addComponent(deleteRepoHelpLabel)
		));

		// Vertically the table is fixed at a preferred height of 100 pixels, while the results
		// panel may stretch.
		contentLayout.setVerticalGroup(contentLayout.createSequentialGroup()
				
			.addComponent(introTitleLabel)
			.addComponent(introLabel)
			
			.addComponent(candidateTableTitle)
			.addComponent(tableContainer, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
			.addComponent(resultsPanel, 0, GroupLayout.DEFAULT_SIZE, 32767)

			.addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
			.addComponent(m_DeleteRepoCheckBox)
			.addComponent(deleteRepoHelpLabel)
			));

	
		// set the content panel 	
		setContentPanel( new ContentPanel(contentPanel) );
	
		// The same variable is reused for a second layout that places the icon beside the inner
		// panel, with a 12-pixel trailing gap.
		contentLayout = new GroupLayout( getContentPanel() );
		getContentPanel().setLayout(contentLayout);
		
		// Set the overall layout 
		contentLayout.setHorizontalGroup(
				contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(contentLayout.createSequentialGroup()
					.addComponent(iconLabel)
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addComponent(contentPanel)
					.addGap(12, 12, 12))
				);
		contentLayout.setVerticalGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(contentLayout.createSequentialGroup()
						.addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(contentPanel)
								.addComponent(iconLabel))
								.addGap(12, 12, 12)));
	}

	
	/**
	 * Creates the dialog buttons
	 */
	private void createButtons()
	{
		// Create the buttons
		m_DecreaseCapacityButton = createButton(Resource.getString("DECREASE_CAPACITY_BUTTON"), Resource.getChar("DECREASE_CAPACITY_BUTTON_MNEMONIC"));
		// The dialog listens to its own button; actionPerformed checks the event source.
		addButton(m_DecreaseCapacityButton);
		m_DecreaseCapacityButton.addActionListener(this);
		
		// Cancel and Help come after the decrease button, so they appear in that order.
		addCancelButton();
		addHelpButton(m_HelpBroker);

		// Disable the Decrease Capacity button by default
		m_DecreaseCapacityButton.setEnabled(false);
	}
	
	
	/**
	 * The pending results
	 * @return	- returns a JPanel object of created results panel
	 */
	private JPanel getResultInfoPanel()
	{
		// Builds a three-column summary: row titles, current values, and pending values that the
		// selection listener rewrites.
		JPanel resultInfoPanel = new JPanel();
		m_PendingRepoMembersLabel = new JLabel();
		m_PendingTotalCapacityLabel = new JLabel();
		JLabel titleLabel;
		JLabel memberCountTitleLabel;
		JLabel totalCapacityValueLabel;
		JLabel memberCountValueLabel;
		JLabel currentRepoLabel;
		JLabel pendingRepoLabel;
	    GroupLayout resultInfoLayout;

		// Set the title for the results panel
		resultInfoPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("RESULT_PANEL_TITLE")));
		
		// Create the results panel
		titleLabel = new JLabel(Resource.getString("TOTAL_CAPACITY_TITLE"));
		memberCountTitleLabel = new JLabel(Resource.getString("MEMBER_COUNT_TITLE"));
		currentRepoLabel = new JLabel(Resource.getString("CURRENT_REPOSITORY_HEADER"));
		pendingRepoLabel = new JLabel(Resource.getString("PENDING_REPOSITORY_HEADER"));
		// Current values come straight from the volume and do not change while the dialog is open.
		totalCapacityValueLabel = new JLabel(DisplayCapacity.format(m_ConcatVolume.getAggregateCapacity(), true).toString());
		memberCountValueLabel = new JLabel(Integer.toString(m_ConcatVolume.getMemberCount()));
		// Pending values start equal to the current ones because nothing is selected yet.
		m_PendingTotalCapacityLabel.setText(DisplayCapacity.format(m_ConcatVolume.getAggregateCapacity(), true).toString());
		// Uses the table row count, which equals the number of member infos put into the model.
		m_PendingRepoMembersLabel.setText(Integer.toString(m_RepositoryVolumeTable.getRowCount()));
		
		// Make the values displayed above blue
		pendingRepoLabel.setForeground(Color.BLUE);
		// Only the pending column and its header are blue, so changes stand out from the current
		// column.
		m_PendingRepoMembersLabel.setForeground(Color.BLUE);
		m_PendingTotalCapacityLabel.setForeground(Color.BLUE);

        // Create the result information layout
		resultInfoLayout = new GroupLayout(resultInfoPanel);
		resultInfoPanel.setLayout(resultInfoLayout);
        resultInfoLayout.setAutoCreateGaps(true);
       
		resultInfoLayout.setHorizontalGroup(resultInfoLayout.createSequentialGroup()
			.addGroup(resultInfoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(titleLabel)
					.addComponent(memberCountTitleLabel))
			
			.addGap(18)
           
			.addGroup(resultInfoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(currentRepoLabel) 
            		.addComponent(totalCapacityValueLabel)
            		.addComponent(memberCountValueLabel))
            		
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, 40)
            
			.addGroup(resultInfoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(pendingRepoLabel)
            		.addComponent(m_PendingTotalCapacityLabel)
            		.addComponent(m_PendingRepoMembersLabel))
			);
		
		resultInfoLayout.setVerticalGroup(resultInfoLayout.createSequentialGroup()
			
			.addGroup(resultInfoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(currentRepoLabel)
					.addComponent(pendingRepoLabel))
			
			.addGroup(resultInfoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(titleLabel)
					.addComponent(totalCapacityValueLabel)
               		.addComponent(m_PendingTotalCapacityLabel))
            
			.addGroup(resultInfoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(memberCountTitleLabel)
					.addComponent(memberCountValueLabel)
            		.addComponent(m_PendingRepoMembersLabel))
			);
        
		return resultInfoPanel;
	}

	
	/**
	 * listen for selection events in the repository candidate list
	 */
	private class RepositoryCandidateSelectionListener implements ListSelectionListener 
	{
		/**
		 * Runs on every selection change, including changes this method makes itself.
		 */
		public void valueChanged(ListSelectionEvent tse) 
		{
            ListSelectionModel lsm = (ListSelectionModel)tse.getSource();
			// If the highest selected row is the bottom row (the first member), the whole
			// selection is dropped. With an empty table both sides are -1, so the selection is
			// cleared and the button stays off.
			if (lsm.getMaxSelectionIndex() == m_RepositoryVolumeTable.getRowCount() - 1) {
				lsm.clearSelection();
			}

			if (lsm.isSelectionEmpty()) 
			{
                // Resets the pending labels to the current values so the summary matches the
                // absence of a selection.
                m_DecreaseCapacityButton.setEnabled(false);
				m_PendingTotalCapacityLabel.setText(DisplayCapacity.format(m_ConcatVolume.getAggregateCapacity(), true).toString());
               	m_PendingRepoMembersLabel.setText(Integer.toString(m_RepositoryVolumeTable.getRowCount()));
             } 
			else 
			{
                m_DecreaseCapacityButton.setEnabled(true);

               	// Computes the pending values from the selection as it stands at this point.
               	updatePendingRepoInfo();
				// Forces a contiguous block from the top: with four rows, clicking row 2 selects
				// rows 0 to 2, so three trailing members are marked for removal. The resulting
				// selection change invokes this listener again.
				m_RepositoryVolumeTable.setRowSelectionInterval(0, lsm.getMaxSelectionIndex());
           }	
			
		}
	}
	
	
	/**
	 * Subtracts the capacity of each selected member from the aggregate and shows the remaining
	 * member count. Example: an aggregate of 40 GB with 10 GB members and two rows selected gives
	 * 20 GB, and with four rows the pending count is 4 - 2 = 2.
	 */
	private void updatePendingRepoInfo()
	{
		// Sized by the selected row count; the loop casts each selected row object to a member
		// info.
		ConcatVolumeMemberInfo[] selectedRepoObjs = new ConcatVolumeMemberInfo[m_RepositoryVolumeTable.getSelectedRowCount()]; 
		Object[] selectedObjects = m_RepositoryVolumeTable.getSelectedObjects();
		long totalCapacity;
					
		for (int x = 0; x < m_RepositoryVolumeTable.getSelectedRowCount(); x++) 
		{
			selectedRepoObjs[x] = (ConcatVolumeMemberInfo)selectedObjects[x];
		}

		// Starts from the volume's full aggregate capacity, not from the sum of the table rows.
		totalCapacity = m_ConcatVolume.getAggregateCapacity();

		for (ConcatVolumeMemberInfo repoObj : selectedRepoObjs)
		{
			totalCapacity -= repoObj.getMemberVolumeInfo().getCapacity();
		}

 		// Pending member count is all rows minus selected rows.
 		m_PendingRepoMembersLabel.setText(Integer.toString(m_RepositoryVolumeTable.getRowCount() - m_RepositoryVolumeTable.getSelectedRowCount()));		
		m_PendingTotalCapacityLabel.setText(DisplayCapacity.format(totalCapacity, true).toString());
	}
	
	
	/*
	 * Renderer that shows the last row of the table as disabled.
	 */
	public class DisableLastRowRenderer extends DefaultTableCellRenderer
	{
		/**
		 * Re-evaluates enablement for every cell so a reused renderer component never carries the
		 * disabled state over to other rows.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) 
		{
			// Let super do its work...
			Component c = super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);

			// ...then disable the last row.
			if (row == table.getRowCount() - 1)
			{
				// Disabled styling only; the selection listener is what stops this row from being
				// chosen.
				c.setEnabled(false);
			}
			else
			{
				c.setEnabled(true);
			}

			return c;
		}
	}
	
	
	/**
	 * Maps each member info to four columns: label, capacity, owning volume group or disk pool,
	 * and 1-based position.
	 */
	private class DecreaseRepositoryTableModel extends AbstractObjectsTableModel<ConcatVolumeMemberInfo> 
	{
		/**
		 * Column indexes must match the order of mi_ColumnHeadings.
		 */
		public static final int REPO_NAME_COLUMN = 0;
		public static final int REPO_CAPACITY_COLUMN = 1;
		public static final int REPO_VOL_PARENT_COLUMN = 2;
        public static final int REPO_ORDER_COLUMN = 3;
		
		private String[] mi_ColumnHeadings = new String[]
		{ 
			Resource.getString("REPOSITORY_TABLE_COLUMN_NAME"),
			Resource.getString("REPOSITORY_TABLE_COLUMN_CAPACITY"),
			Resource.getString("REPOSITORY_TABLE_COLUMN_VG_DISKPOOL"),
			Resource.getString("REPOSITORY_TABLE_COLUMN_ORDER"),
		};
	
		
		/**
		 * Constructor for the data model.
		 */
		public DecreaseRepositoryTableModel() {
			setColumnNames(Arrays.asList(mi_ColumnHeadings));
		}
    	
		
		/**
		 * {@inheritDoc}
		 */
        public Class<?> getColumnClass(int column) {
            // Tells the table what type each column holds; the capacity column holds Capacity
            // objects.
            Class columnClass;

			switch (column) {
				case REPO_ORDER_COLUMN: {
					columnClass = Integer.class;
					break;
				}

                case REPO_CAPACITY_COLUMN: {
                    columnClass = Capacity.class;
                    break;
                }
				
				case REPO_NAME_COLUMN:
				case REPO_VOL_PARENT_COLUMN: {
                    columnClass = String.class;
                    break;
                }
				
				default: {
					// An unknown column trips the assertion only when assertions are enabled;
					// otherwise the column is treated as text.
					assert false: column;

                    columnClass = String.class;
				}
			}
            
			return columnClass;
        }

		
		/**
		 * {@inheritDoc}
		 */
		protected Object getColumnAt(ConcatVolumeMemberInfo repositoryVolume, int column) 
		{
            // Unknown columns yield an empty string.
            Object result = "";
			
			switch (column)
            {
				case REPO_ORDER_COLUMN:
				{
					// The member's 0-based index within the volume is shown 1-based, so index 0
					// appears as 1; after the reversal this column runs downward in the table.
					result = repositoryVolume.getParentIndex() + 1;
					break;
				}

                case REPO_CAPACITY_COLUMN:
                {
                    result = new Capacity(repositoryVolume.getMemberVolumeInfo().getCapacity());
                    break;
                }

                case REPO_NAME_COLUMN:
                {
                    result = repositoryVolume.getMemberVolumeInfo().getUserAssignedLabel();
                    break;
                }

                case REPO_VOL_PARENT_COLUMN:
                {
					VolumeGroupInfo associatedVgInfo = repositoryVolume.getMemberVolumeInfo().getVolumeGroupInfo();
					
					// Chooses the disk pool or volume group message pattern, then inserts the
					// container's label.
					if (associatedVgInfo.isDiskPool())
					{
						result = MessageFormat.format(Resource.getString("DISK_POOL_NAME"), associatedVgInfo.getUserAssignedLabel());	
					}
					else
					{
						result = MessageFormat.format(Resource.getString("VOLUME_GROUP_NAME"), associatedVgInfo.getUserAssignedLabel());	
					}

 					break;
                }

				default:
				{
					break;
				}
			}

			return result;
		}
	}
		
	
	/**
	 * actionPerformed method
	 * @param event
	 */
	public void actionPerformed(ActionEvent event) 
	{
		// Only the decrease button is wired to this listener; other sources are ignored.
		if (event.getSource() == m_DecreaseCapacityButton)
		{
			// Deleting the removed members needs confirmation first; a plain decrease submits at
			// once.
			if (m_DeleteRepoCheckBox.isSelected())
			{		
				// The object type and the repository's entity name fill the confirmation message.
				Object[] args = new Object[2];
				args[0] = m_ObjectType;
				args[1] = m_ConcatVolume.getAssociatedEntityName();
	
				ConfirmationDialog deleteConfirmationDialog = new ConfirmationDialog(this,
						Resource.getString("DELETE_REPOSITORY_CONFIRMATION_TITLE"),
						MessageFormat.format(Resource.getString("DELETE_REPOSITORY_CONFIRMATION_MESSAGE"), args),
						UIManager.getIcon("OptionPane.warningIcon"));
	
				// The decision is read when the confirmation window closes; a declined
				// confirmation leaves this dialog open with its selection unchanged.
				deleteConfirmationDialog.addWindowListener(new WindowAdapter() 
				{
					/**  
					 * {@inheritDoc}
					 */
					@Override      
					public void windowClosed(WindowEvent event)
					{
						if (((ConfirmationDialog)event.getSource()).wasConfirmed())
						{
							// Submits the trim and then closes this dialog.
							submit();
							close();
						}
					}

				});

				deleteConfirmationDialog.setVisible(true);
			}
			else
			{
				submit();
			}
		}
	}
	
	
	/*
	 * Submit the request
	 */
	private void submit()
	{
		// The trim runs in doTask; done closes the dialog only if no error occurred, otherwise the
		// dialog stays open.
		AbstractTask<Void> decreaseTask = new AbstractTask<Void>()
		{
			@Override
			protected Void doTask(boolean isTest, boolean isAsyncOK) 
			   throws Exception
			{
				Trace.getComponent(119).println(Level.INFO,
						"Issuing the call to decrease the repository capacity with the delete repository option set to: "
						+ m_DeleteRepoCheckBox.isSelected(), new Object[0]);
					
				// The selected row count is the number of trailing members to remove, which is
				// sound because the listener keeps the selection contiguous from row 0. The third
				// argument is the inverse of the delete check box.
				m_Facade.trimConcatVolume(m_ConcatVolume, m_RepositoryVolumeTable.getSelectedRowCount(),
							!m_DeleteRepoCheckBox.isSelected());
					
				Trace.getComponent(119).println(Level.INFO,
						"decrease the repository capacity operation performed successfully.", new Object[0]);
					
				return null;
			}

			
			@Override
			protected void done() 
			{
				if (!hasErrorOccurred()) 
				{
					DecreaseRepositoryDialog.this.close();
				}		
			}
			
		};
			
			// Runs the task through a busy-indicating wrapper with this dialog as its owner.
			TaskFactory.createBackgroundBusyTask(decreaseTask, this).run();	
	}
	
}
