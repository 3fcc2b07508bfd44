package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeModification;
import zaltevo.v1153api1.sam.logicalviewtree.AbstractGhostNode;
import zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1153api1.sam.logicalviewtree.GhostMirrorPrimaryNode;
import zaltevo.v1153api1.sam.logicalviewtree.GhostMirrorRepositoryNode;
import zaltevo.v1153api1.sam.logicalviewtree.GhostMirrorSecondaryNode;
import zaltevo.v1153api1.sam.logicalviewtree.GhostSnapshotBaseNode;
import zaltevo.v1153api1.sam.logicalviewtree.GhostSnapshotRepositoryNode;
import zaltevo.v1153api1.sam.logicalviewtree.GhostVolumeNode;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewPanel;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewTree;
import zaltevo.v1153api1.sam.logicalviewtree.SnapshotNode;
import zaltevo.v1153api1.sam.logicalviewtree.SnapshotOfGhostBaseNode;
import zaltevo.v1153api1.sam.logicalviewtree.VolumeGroupNode;
import zaltevo.v1153api1.sam.logicalviewtree.VolumeNode;
import zaltevo.v1153api1.sam.main.VolumeEnableDisableLogic;
import zaltevo.v1153api1.sam.main.VolumeGroupEnableDisableLogic;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Enumeration;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * The class <code>DeleteVolumeDialog</code> defines the DialogPanel to use when the user decides to delete a volume or volume group
 */
public class DeleteVolumeDialog extends AbstractDialogPanelWithCompletePanel {
	/**
	 * Column containing icons and node labels of the summary of the volumes or volume groups to be deleted.
	 */
	private static final int ITEM_COLUMN = 0;
	
	/**
	 * Column containing the type of object to be deleted from the summary of the volumes or volume groups.
	 */
	private static final int TYPE_COLUMN = 1;
	
	/**
	 * The number of columns in the summary table of the volumes or volume groups to be deleted.
	 */
	private static final int COLUMN_COUNT = 2;
	
	/**
	 * The height, in pixels, of a row in the summary table of the volumes or volume groups to be deleted.
	 */
	private static final int SUMMARY_TABLE_ROW_HEIGHT = 25;
	
	/**
	 * The preferred height, in pixels, of the scroll pane containing the summary table of the volumes
	 * or volume groups that are about to be deleted.
	 */
	private static final int SUMMARY_SCROLL_PANE_HEIGHT = (SUMMARY_TABLE_ROW_HEIGHT * 5);
	
	/**
	 * The preferred width, in pixels, of the scroll pane containing the summary table of the volumes
	 * or volume groups that are about to be deleted.
	 */
	private static final int SUMMARY_SCROLL_PANE_WIDTH = 350;
	
	/**
	 * Describes the feature that will be performed in the delete volume dialog.
	 */
	private TextAreaNoFocus m_DeleteVolumeText;
	
	/**
	 * The facade through which SAM is communicating with one storage array.
	 */
	private StorageArrayFacade m_Facade;
	
	/**
	 * The save snapshot of the volumes and volume groups existing in the storage array
	 * prior to the volume deletion that is about to take place.
	 */
	private StorageArrayInfo m_StorageArrayInfo;
	
	/**
	 * Because the delete volume dialog creates a new panel, we use this object to track the panel that
	 * allows users to select the logical view nodes that are to be deleted.
	 */
	private LogicalViewPanel m_LogicalViewPanel;
	
	/**
	 * The node that has been selected by the user for deletion.
	 */
	private AbstractLogicalViewTreeNode m_SelectedNode;
	
	/**
	 * The nodes that need to be deleted.
	 */
	private ArrayList m_NodesToDelete = new ArrayList();
	
	/**
	 * The sequencer to perform the actual delete operation on the node that has been selected.
	 */
	private DeleteVolumeTaskSequencer m_DeleteVolumeTask;
	
	/**
	 * The volume group selected for deletion.
	 */
	private VolumeGroupInfo m_SelectedVolumeGroup;
	
	/**
	 * Creates a new <code>DeleteVolumeDialog</code>.
	 * 
	 * @param parentWindowIn  The parent window for this dialog.
	 * @param facadeIn  The facade associated with this storage array.
	 * @param helpBrokerIn  The help broker.
	 * @param isEmbeddedIn  Whether we are running embedded in another dialog (true) or running standalone.
	 */
	public DeleteVolumeDialog(Window parentWindowIn, StorageArrayFacade facadeIn, HelpBroker helpBrokerIn, boolean isEmbeddedIn) {
		super(6, isEmbeddedIn);

		Trace.println(101, "[Enter]: DeleteVolumeDialog : DeleteVolumeDialog - constructor-isEmbedded" + isEmbeddedIn);
		
		m_Facade = facadeIn;
		
		//Retrieve the information for generating data for the delete volume logic 
		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
		
		JButton applyButton = new JButton(Resource.getString("DELETE_VOLUME_BUTTON_LABEL"));
		applyButton.setMnemonic(Resource.getChar("DELETE_VOLUME_BUTTON_MNEMONIC"));
		applyButton.setActionCommand(DialogPanel.APPLY_LABEL);
		addButton(applyButton);
		setDefaultButton(applyButton);
		addCloseButton();

		setContentPanel(new DeleteVolumeContentPanel(isEmbeddedIn));
		setHelpBroker(helpBrokerIn);
		Trace.println(101, "[Exit]: DeleteVolumeDialog : DeleteVolumeDialog - constructor");
	}	
	
	/**
	 * Performs the actual delete action.
	 * @inheritDoc
	 */
	@Override
	public void performCommitAction() {
		ArrayList nodesToDeleteUserObjects = new ArrayList();
		ArrayList selectedUserObject = new ArrayList();
		Trace.println(101, "[Enter]: DeleteVolumeDialog-performCommitAction");
		//We configure the dialog so we don't automatically close on success
		setCloseOnSuccess(false);
		for (int i = 0; i < m_NodesToDelete.size(); i++) {
			nodesToDeleteUserObjects.add(((AbstractLogicalViewTreeNode)(m_NodesToDelete.get(i))).getUserObject());
		}
		if (m_SelectedNode instanceof VolumeGroupNode){
			selectedUserObject.add(((AbstractLogicalViewTreeNode)(m_NodesToDelete.get(0))).getUserObject());
			Trace.println(101, "DeleteVolumeDialog-performCommitAction-delete volume group");
			//Build the sequencer for the delete volume group 
			m_DeleteVolumeTask = new DeleteVolumeTaskSequencer(m_Facade, selectedUserObject.toArray(), DeleteVolumeTaskSequencer.DeleteType.VOLUME_GROUP, getParentWindow(), Resource.getString("DELETE_VOLUME_GROUPS_SEQUENCER_TITLE"), super.getHelpBroker());	
		}else{
		//Build a new sequencer for the DeleteVolume task; a window listener refreshes the view once it closes.
			Trace.println(101, "DeleteVolumeDialog : performCommitAction-deleteVolume");
			m_DeleteVolumeTask = new DeleteVolumeTaskSequencer(m_Facade, nodesToDeleteUserObjects.toArray(), getParentWindow(), Resource.getString("DELETE_VOLUMES_SEQUENCER_TITLE"), super.getHelpBroker());
		}
		m_DeleteVolumeTask.addWindowListener(new SequencerWindowListener());
		
		//Now that we have constructed a sequencer, kick it off
		m_DeleteVolumeTask.start();
		Trace.println(101, "[Exit]: DeleteVolumeDialog-performCommitAction");
	}
		
	/**
	 * @inheritDoc
	 */
	@Override
	protected ParentModalDialog createConfirmationDialog() {
		Icon warningIcon = UIManager.getIcon("OptionPane.warningIcon");
		GridBagConstraints constraints = new GridBagConstraints();
		//Build the panel holding the summary information
		JScrollPane summaryScrollPane = buildSummaryScrollPane();
		Trace.println(101, "[Enter]: DeleteVolumeDialog : createConfirmationDialog");
		if((m_SelectedNode instanceof VolumeGroupNode )&&(m_NodesToDelete.size() == 1)){
			m_SelectedVolumeGroup = (VolumeGroupInfo) ((VolumeGroupNode)m_SelectedNode).getUserObject();
			Trace.println(101, "DeleteVolumeDialog : createConfirmationDialog-Deleting Empty Volume Group : m_NodesToDelete : " + m_NodesToDelete.size() + " : m_SelectedNode : "+m_SelectedNode.getLabel());
			return new VolumeGroupDeleteDialog(getParentWindow(), m_SelectedVolumeGroup, m_Facade.getStorageArrayInfo(), Resource.getString("CONFIRM_VOLUME_DELETE_TITLE"), warningIcon, "faq_modify_deletevol_confirm", super.getHelpBroker());
		}
		Trace.println(101, "DeleteVolumeDialog : createConfirmationDialog : m_NodesToDelete : " + m_NodesToDelete.size() + " : m_SelectedNode : "+m_SelectedNode.getLabel());
		//Construct the introduction box associated with the summary information
		TextAreaNoFocus confirmText = new TextAreaNoFocus(Resource.getString("CONFIRM_VOLUME_DELETE_INTRO"));
		
		//Construct a confirmation dialog that describes a message for deleting a volume and summary of actions what will happen to this volume
		String confirmTitle = Resource.getString("CONFIRM_VOLUME_DELETE_TITLE");
		ConfirmationDialog confirmAddVolumesDialog = new ConfirmationDialog(getParentWindow(), confirmTitle, null,
			warningIcon, "faq_modify_deletevol_confirm", super.getHelpBroker(), true);
		
		confirmText.setOpaque(false);
		
		JPanel messageComponentPanel = new JPanel(new GridBagLayout());		
		GridBagLayout layout = (GridBagLayout) messageComponentPanel.getLayout();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 12, 6, 12);
		layout.setConstraints(confirmText, constraints);
		messageComponentPanel.add(confirmText);
		
		JLabel initialLabel = new JLabel(Resource.getString("CONFIRM_VOLUME_DELETE_LIST_LABEL"));
		layout = (GridBagLayout) messageComponentPanel.getLayout();
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(12, 12, 6, 12);
		layout.setConstraints(initialLabel, constraints);
		messageComponentPanel.add(initialLabel);
		
		//Add the action summary scroll pane
		summaryScrollPane.setOpaque(false);
		summaryScrollPane.setMinimumSize(new Dimension(SUMMARY_SCROLL_PANE_WIDTH, SUMMARY_SCROLL_PANE_HEIGHT));
		summaryScrollPane.setPreferredSize(new Dimension(SUMMARY_SCROLL_PANE_WIDTH, SUMMARY_SCROLL_PANE_HEIGHT));
		
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 12, 12, 12);
		layout.setConstraints(summaryScrollPane, constraints);
		messageComponentPanel.add(summaryScrollPane);
		
		TextAreaNoFocus confirmBackgroundTasksText =
			new TextAreaNoFocus(Resource.getString("CONFIRM_VOLUME_DELETE_HELP_TEXT"));
		confirmBackgroundTasksText.setOpaque(false);
		
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 12, 0, 12);
		layout.setConstraints(confirmBackgroundTasksText, constraints);
		messageComponentPanel.add(confirmBackgroundTasksText);
	
		confirmAddVolumesDialog.addMessageComponent(messageComponentPanel);
		Trace.println(101, "[Exit]: DeleteVolumeDialog : createConfirmationDialog");
		return confirmAddVolumesDialog;
	}
	
	/**
	 * Constructs the scroll pane that contains
	 * a summary of the logical view nodes to be deleted.
	 * @return  The constructed <code>JScrollPane</code> that summarizes the volume group or volumes to be deleted.
	 */
	private JScrollPane buildSummaryScrollPane() {
		TreeNodeTableCellRenderer specificCellRenderer = new TreeNodeTableCellRenderer();
		TreeNodeTableModel specificTableModel = new TreeNodeTableModel();
		Object[][] tableData = null;
		AbstractLogicalViewTreeNode treeNode;
		String typeString;
		Object[] columnHeadingData = new Object[COLUMN_COUNT];
		Trace.println(101, "[Enter]: DeleteVolumeDialog : buildSummaryScrollPane");
		columnHeadingData[ITEM_COLUMN] = Resource.getString("CONFIRM_VOLUME_DELETE_ITEM_COLUMN_HEADING");
		columnHeadingData[TYPE_COLUMN] = Resource.getString("CONFIRM_VOLUME_DELETE_TYPE_COLUMN_HEADING");
		
		tableData = new Object[m_NodesToDelete.size()][2];
		//Retrieve users selection of logical tree nodes that were selected for deletion.
		//Each logical tree node will display the type of the node in the 'Type' column of the table and the
		//the icon of the node along with its name in the 'Item' column.
		//Handles 10 different types of logical tree nodes
		for (int i = 0; i < m_NodesToDelete.size(); i++) {
			treeNode = (AbstractLogicalViewTreeNode) m_NodesToDelete.get(i);
			
			tableData[i][ITEM_COLUMN] = treeNode;
			if (treeNode instanceof VolumeGroupNode) {
				typeString = Resource.getString("VOLUME_GROUP_TEXT");
			} else if (treeNode instanceof VolumeNode) {
				typeString = Resource.getString("VOLUME_TEXT");
			} else if (treeNode instanceof GhostMirrorPrimaryNode) {
				typeString = Resource.getString("GHOST_MIRROR_PRIMARY_TEXT");
			} else if (treeNode instanceof GhostMirrorSecondaryNode) {
				typeString = Resource.getString("GHOST_MIRROR_SECONDARY_TEXT");
			} else if (treeNode instanceof GhostMirrorRepositoryNode) {
				typeString = Resource.getString("GHOST_MIRROR_REPOSITORY_TEXT");
			} else if (treeNode instanceof GhostSnapshotBaseNode) {
				typeString = Resource.getString("GHOST_SNAPSHOT_BASE_TEXT");
			} else if (treeNode instanceof GhostSnapshotRepositoryNode) {
				typeString = Resource.getString("GHOST_SNAPSHOT_REPOSITORY_TEXT");
			} else if (treeNode instanceof GhostVolumeNode) {
				typeString = Resource.getString("GHOST_VOLUME_TEXT");
			} else if (treeNode instanceof SnapshotOfGhostBaseNode) {
				typeString = Resource.getString("SNAPSHOT_GHOST_BASE_TEXT");
			} else if (treeNode instanceof SnapshotNode) {
				typeString = Resource.getString("SNAPSHOT_TEXT");
				
			//Fallback logic when the node type occurs but we do not handle it	
			} else {
				typeString = "Unknown Node";
				Trace.println(101, "DeleteVolumeDialog : buildSummaryScrollPane -Name of this node type is unhandled");
			}
			
			tableData[i][TYPE_COLUMN] = typeString;
		}
		
		JTable summaryTable = new JTable();
		specificTableModel.setDataVector(tableData, columnHeadingData);
		summaryTable.setModel(specificTableModel);
		summaryTable.setRowHeight(SUMMARY_TABLE_ROW_HEIGHT);
		summaryTable.setRowSelectionAllowed(false);
		summaryTable.setColumnSelectionAllowed(false);
		summaryTable.setDefaultRenderer(Object.class, specificCellRenderer);
		summaryTable.setShowVerticalLines(false);
		summaryTable.setShowHorizontalLines(false);
		
		JScrollPane summaryScrollPane = new JScrollPane(summaryTable);
		summaryScrollPane.getViewport().setBackground(UIManager.getColor("window"));
		
		Trace.println(101, "[Exit]: DeleteVolumeDialog : buildSummaryScrollPane");
		return summaryScrollPane;
	}
	
	/**
	 * The class <code>TreeNodeTableModel</code> defines the table model to use for the
	 * summary of logical views to be deleted. All cells in the data table model
	 * are nonediting.
	 */
	private class TreeNodeTableModel extends DefaultTableModel {
		/** Returns false.  This is the default implementation for all cells.
		 * @param row  the row being queried
		 * @param column  the column being queried
		 * @return  false
		 */
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}	
	}
	
	/**
	 * The class <code>TreeNodeTableCellRenderer</code> defines the cell renderer 
	 * to use for the summary of logical views to be deleted. We want to display
	 * icons and node labels when we are dealing with a logical view node, e.g.
	 * VolumeGroupNode, VolumeNode, etc.
	 */
	private class TreeNodeTableCellRenderer extends DefaultTableCellRenderer {
		/**
		 * @inheritDoc
		 */
		@Override
		public Component getTableCellRendererComponent(
			JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			switch (column) {
				case ITEM_COLUMN:
					setIcon(((AbstractLogicalViewTreeNode) value).getIcon());
					setText(((AbstractLogicalViewTreeNode) value).getLabel());
					break;
				case TYPE_COLUMN:	
					setText((String) value);
					setIcon(null);
					break;
			}
			
			return this;
		}
	}	
	
	/*
	 * The class <code>SequencerWindowListener</code> defines the window adapter to use
	 * to respond to the completed modification of the storage array.
	 */
	private class SequencerWindowListener extends WindowAdapter {
		/**
		 * Upon closing the sequencer, updates the logical view panel with the changes enacted
		 * on the storage array.
		 * @inheritDoc
		 */
		@Override
		public void windowClosed(WindowEvent event) {
			BackgroundTaskAdapter refreshStorageArrayFacadeTask =
				new BackgroundTaskAdapter(DeleteVolumeDialog.this.getParentWindow()) {
						@Override
						public void performOp() throws Exception {
							DeleteVolumeDialog.this.m_Facade.refresh();
						}
						
						@Override
						public void cleanup() {
							StorageArrayInfo updatedStorageArrayInfo = DeleteVolumeDialog.this.m_Facade.getStorageArrayInfo();
							VolumeModification[] volumeModifications =
								JALUtil.buildModifiedVolumeList(
									updatedStorageArrayInfo, DeleteVolumeDialog.this.m_StorageArrayInfo);
							//Because the logical view panel is associated with a volume group and not an individual volume,
							//the logical view panel does not get cleared of inactive VM nodes 
							//when the volume group has no more volumes/inactive VM nodes.  In this case, 
							//we want the inactive VM node cleared from the logical view panel.
							DeleteVolumeDialog.this.m_LogicalViewPanel.setClearAllInactiveNodes(true);
							DeleteVolumeDialog.this.m_LogicalViewPanel.notify(
								updatedStorageArrayInfo, volumeModifications, new ArrayList());
						}
		
						@Override
						public void passwordCancel() {}
						
						@Override
						public void displayError(Exception exception) {
							if (Trace.isTracing(79)) {
								Trace.println(
									79, "Exception occurred while refreshing the facade after deleting volumes.");
								Trace.printStackTrace(79, exception);
							}	
						}
					};
			refreshStorageArrayFacadeTask.start();
			super.windowClosed(event);
		}
	}
	/**
	 * The class <code>DeleteVolumeContentPanel</code> defines the content panel for the delete 
	 * volume dialog.
	 */
	private class DeleteVolumeContentPanel extends ContentPanel 
	implements TreeSelectionListener {
		/**
		 * Logic to use to enable/disable the volume group node depending on whether the selected object
		 * is a valid volume group for volume deletion.
		 */
		private VolumeGroupEnableDisableLogic m_GroupEnableLogic;

		/**
		 * Logic to use to enable/disable the volume node depending on whether the selected object
		 * is a valid volume for volume deletion.
		 */
		private VolumeEnableDisableLogic m_VolumeEnableLogic;
		/**
		 * Creates the content panel for the delete volume dialog.
		 */
		DeleteVolumeContentPanel(boolean isEmbeddedIn) {
			super(isEmbeddedIn);
			Trace.println(101, "[Enter]:DeleteVolumeContentPanel : DeleteVolumeContentPanel-constructor");
			m_GroupEnableLogic= new VolumeGroupEnableDisableLogic(m_Facade);
			m_VolumeEnableLogic= new VolumeEnableDisableLogic(m_Facade);
			setDataValid(false);
			setOpaque(false);
			setLayout(new GridBagLayout());
			setHelpString("faq_modify_deletevol");

			m_DeleteVolumeText = new TextAreaNoFocus(Resource.getString("DELETE_VOLUME_DESCRIPTION_TEXT"));
			m_DeleteVolumeText.setOpaque(false);
			
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.weightx = 0.0;
			constraints.weighty = 0.0;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.anchor = GridBagConstraints.NORTHWEST;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.insets = new Insets(0, 0, 12, 0);
			add(m_DeleteVolumeText, constraints);
			//Construct a logical view for deleting volume and volume group objects without
			//unconfigured device nodes.
			JLabel deleteVolumeTreeLabel = new JLabel(Resource.getString("DELETE_VOLUME_LABEL"));
			deleteVolumeTreeLabel.setDisplayedMnemonic(Resource.getChar("DELETE_VOLUME_LABEL_MNEMONIC"));
			deleteVolumeTreeLabel.setOpaque(false);
			m_LogicalViewPanel = LogicalViewPanel.createLogicalViewPanelNoUnconfiguredNodes(
				m_Facade, this, null, null, deleteVolumeTreeLabel, false);
			deleteVolumeTreeLabel.setLabelFor(m_LogicalViewPanel);
			
			constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 1;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.anchor = GridBagConstraints.NORTHWEST;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.insets = new Insets(0, 0, 0, 6);
			add(m_LogicalViewPanel, constraints);
			Trace.println(101, "[Exit]:DeleteVolumeContentPanel : DeleteVolumeContentPanel-constructor");
		}	
		/**
		 * Builds the list of nodes to delete from the selected node.
		 */		
	private void buildListOfNodesToDelete(){
			Trace.println(101, "[Enter]: DeleteVolumeContentPanel: buildListOfNodesToDelete");
			m_NodesToDelete.clear();
			//If the selected node is a volume group, we actually have to create and display a summary
			//[node type]xxx for 1) the selected volume group and 2) all the volumes under the volume group.
			if (m_SelectedNode instanceof VolumeGroupNode) {
				Trace.println(101, "DeleteVolumeContentPanel: buildListOfNodesToDelete-VG is selected");
				Object nodeChild;
				VolumeGroupNode volumeGroupNode = (VolumeGroupNode)m_SelectedNode;
				m_NodesToDelete.add(m_SelectedNode);
				m_SelectedVolumeGroup = (VolumeGroupInfo)((VolumeGroupNode)m_SelectedNode).getUserObject();
				Enumeration enumeration = volumeGroupNode.children();
				while(enumeration.hasMoreElements()){
					nodeChild = enumeration.nextElement();
					if(nodeChild instanceof VolumeNode){
						m_NodesToDelete.add(nodeChild);
					}
				}				
			//If the selected node is a volume, ghost or snapshot node, only that node is listed.
			}else if((m_SelectedNode instanceof VolumeNode)||(m_SelectedNode instanceof AbstractGhostNode)||(m_SelectedNode instanceof SnapshotNode)){
				Trace.println(101, "DeleteVolumeContentPanel: buildListOfNodesToDelete-Volume is selected");
				m_NodesToDelete.add(m_SelectedNode);
			} else {
				Trace.println(79, "A delete operation was attempted on a unsupported node");
			}
			
		}
		/**
		 * Sets the selected node and determines the enablement status of the delete button based upon
		 * the selected logical view object.  Delete is allowed only if a volume group, volume, ghost
		 * or snapshot node is selected and approved for deletion.
		 * @inheritDoc
		 */
		public void valueChanged(TreeSelectionEvent event) {
			Trace.println(101, "DeleteVolumeContentPanel : valueChanged");
			m_SelectedNode = m_LogicalViewPanel.getSelectedObject();
			boolean enableCreate = false;
			buildListOfNodesToDelete();
			//If the selected node is an instance of a volume group, ask that the group enable/disable logic do its check.
			if ((m_SelectedNode != null) && ((m_SelectedNode instanceof VolumeGroupNode))) {
				//Handle if selection is a volume group
				Trace.println(101, "DeleteVolumeContentPanel : valueChanged- VolumeGroup is selected");
				VolumeGroupInfo volumeGroup = (VolumeGroupInfo) ((VolumeGroupNode) m_SelectedNode).getUserObject();
				BitSet deleteVolumeBitSet = m_GroupEnableLogic.getBitSet(volumeGroup);
				enableCreate = deleteVolumeBitSet.get(10);
			//If the selected node is not a instance of a volume group, but a instance of volume, a instance of a ghost node or a instance of 
			//a snapshot node then delegate to the volume enable logic and have it determine enablement.
			} else if ((m_SelectedNode != null) && ((m_SelectedNode instanceof VolumeNode)||(m_SelectedNode instanceof AbstractGhostNode)||
					(m_SelectedNode instanceof SnapshotNode))) {
				//Handle if selection is a volume, ghost or snapshot node
				Trace.println(101, "DeleteVolumeContentPanel : valueChanged- Volume is selected");
				BitSet deleteVolumeBitSet = m_VolumeEnableLogic.getBitSet(m_SelectedNode.createSelectionEvent((LogicalViewTree) event.getSource()));
				m_SelectedNode.setAssociated(false);
				enableCreate = deleteVolumeBitSet.get(35);
			} else { 
			//Any other node type cannot be deleted here; trace it and leave the dialog disabled.
				Trace.println(79, "DeleteVolumeContentPanel : valueChanged A delete operation was attempted on a unsupported node");
			}
			setDataValid(enableCreate);
		}		
	}	
}
