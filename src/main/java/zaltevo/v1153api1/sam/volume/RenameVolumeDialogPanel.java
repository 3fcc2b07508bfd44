/*
 * Shows a dialog that renames one storage-array volume or volume group and sends the new label to
 * the array through the facade. One constructor edits a single given volume. The other embeds a
 * logical-view tree, and the selected node decides what gets renamed. Both content panels write
 * the chosen object and the new name into the shared model map under the key constants, and
 * performCommitAction reads them back. The outer m_SelectedVolumeGroup field is shared state: the
 * content panels set or clear it, and the commit uses it to choose the volume-group or volume
 * path. After a commit the facade is refreshed, and in tree mode success() redraws the tree nodes
 * from the changed array data.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeModification;
import zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewPanel;
import zaltevo.v1153api1.sam.logicalviewtree.SnapshotNode;
import zaltevo.v1153api1.sam.logicalviewtree.VolumeGroupNode;
import zaltevo.v1153api1.sam.logicalviewtree.VolumeNode;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.SnapshotVolume;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 *  Panel used by the volume manager to allow the user to modify the name of an existing volume.
 */
public class RenameVolumeDialogPanel extends DialogPanel
{
	/**
	 * Upper bound on name length. FixedLengthDocument enforces it on the text field, and the
	 * tree-mode label shows it to the user.
	 */
	public static final int MAX_STRING_LENGTH = 30;

	/**
	 * Keys into m_Model. The volume keys feed setVolumeUserLabel and the group keys feed
	 * setVolumeGroupUserLabel.
	 */
	protected static final String VOLUME = "Volume";
	protected static final String VOLUME_GROUP = "VolumeGroup";
	protected static final String VOLUME_NAME = "Volume Name";
	protected static final String VOLUME_GROUP_NAME = "Volume Group Name";

	/**
	 * Reads array data for validation and the tree, and carries out the rename and refresh.
	 */
	private StorageArrayFacade m_StorageArrayFacade;
	/**
	 * Map passed to the content panel, which reads it at construction and writes to it in
	 * updateModel(true), so both sides see the same entries.
	 */
	private Map m_Model = new HashMap();
	/**
	 * Non-null only while a volume group is the rename target. The content panel sets or clears
	 * it, and performCommitAction branches on it.
	 */
	private VolumeGroupInfo m_SelectedVolumeGroup;

	/**
	 * Creates the rename dialog for the given volume (Santricity).
	 * The help broker is used to display help information.
	 */
	public RenameVolumeDialogPanel(StorageArrayFacade storageArrayFacade, VolumeInterface volume
		, HelpBroker helpBroker, boolean modal)
	{
		super(2, modal);

		Trace.println(100, "[Enter]: RenameVolumeDialogPanel: RenameVolumeDialogPanel-constructor for Santricity");
		// Snapshot volumes get their own title, so the dialog names the object kind the user
		// opened it on.
		setTitle(Resource.getString(volume instanceof SnapshotVolume ? "RENAME_SNAPSHOT_VOLUME_DIALOG_TITLE" : "RENAME_VOLUME_DIALOG_TITLE"));
		addHelpButton(helpBroker);
		setHelpID("volume_rename");

		// The volume must be in the model before RenameContentPanel is built, because its
		// constructor reads VOLUME to fill in the current name.
		m_Model.put(VOLUME, volume);
		m_StorageArrayFacade = storageArrayFacade;
		setContentPanel(new RenameContentPanel(m_Model, true));
		Trace.println(100, "[Exit]: RenameVolumeDialogPanel: RenameVolumeDialogPanel-constructor for Santricity");
	}

	/**
	 * Creates the rename dialog with a volume selection tree (Simplicity).
	 */
	public RenameVolumeDialogPanel(StorageArrayFacade storageArrayFacade, boolean modal)
	{
		super (6, modal);

		//Set up the dialog panel structure
		setHelpID("volume_rename");

		//save the storage array facade, used for getting all the volume information.
		m_StorageArrayFacade = storageArrayFacade;

		// Tree mode starts with an empty model, so nothing is preselected until the tree fires a
		// selection.
		Trace.println(100, "[Enter]: RenameVolumeDialogPanel: RenameVolumeDialogPanel-constructor for Simplicity");

		// Set up buttons
		JButton okButton = new JButton(Resource.getString("RENAME_VOLUME_BUTTON_LABEL"));
		okButton.setMnemonic(Resource.getChar("RENAME_VOLUME_BUTTON_MNEMONIC"));
		// The APPLY_LABEL action command ties this custom Rename button to the base dialog's apply
		// handling.
		okButton.setActionCommand(APPLY_LABEL);
		addButton(okButton);
		setDefaultButton(okButton);
		addCloseButton();

		// The model is still empty here, so the inherited constructor starts with an empty
		// original name, an empty field and invalid data.
		setContentPanel(new SelectAndRenameVolumeContentPanel(m_Model, true));
		Trace.println(100, "[Exit]: RenameVolumeDialogPanel: RenameVolumeDialogPanel-constructor for Simplicity");
	}

	/**
	 * Commit rename operation.
	 */

	public void performCommitAction() throws Exception
	{
		// The group branch takes priority. In tree mode a volume may still be stored after a group
		// is picked, but a set group field always wins.
		boolean isVgSelected = (m_SelectedVolumeGroup != null);

		Trace.println(100, "[Enter]: RenameVolumeDialogPanel:  performCommitAction-isVGSelected :" + isVgSelected);

		if (isVgSelected)
		{
			// Both values come from updateModel(true), so that call must succeed before this
			// commit runs.
			m_StorageArrayFacade.setVolumeGroupUserLabel((VolumeGroupInfo) m_Model.get(VOLUME_GROUP), (String) m_Model.get(VOLUME_GROUP_NAME));
		}
		else
		{
			m_StorageArrayFacade.setVolumeUserLabel((VolumeInterface) m_Model.get(VOLUME), (String) m_Model.get(VOLUME_NAME));
		}
		// Refreshing makes the facade reload array data, so later reads such as updateVolumeNodes
		// see the new label.
		m_StorageArrayFacade.refresh();

		Trace.println(100, "[Exit]: RenameVolumeDialogPanel: performCommitAction");
	}

	/**
	 * Handle exceptions caught when committing changes to the data model.  For return code 44 the
	 * name text field is reselected so the user can correct the name; otherwise the dialog is closed.
	 */

	protected void handleException(Exception error)
	{
		// Any error other than a ManagementOperationFailedException with return code 44 closes the
		// dialog.
		Trace.println(100, "RenameVolumeDialogPanel: handleException-" + error.getClass().getName());

		if (error instanceof ManagementOperationFailedException)
		{
			ManagementOperationFailedException origError = (ManagementOperationFailedException) error;

			Trace.println(100, "RenameVolumeDialogPanel: handleException-Return Code: " + origError.getJALReturnCode().getValue());
			// On code 44 the dialog stays open with the name selected so the user can edit it and
			// retry. The cast holds in both modes because the tree panel extends
			// RenameContentPanel.
			if (origError.getJALReturnCode().getValue() == 44)
			{
				((RenameContentPanel) getContentPanel()).selectAndFocusTextField();
				return;
			}
		}

		close();
	}

	/**
	 * Upon completion of rename, update the volume tree nodes under Volume and Volume Group
	 *
	 */
	protected void success()
	{
		// The base success handling runs before the tree update.
		super.success();
		Trace.println(100, "[Enter]: RenameVolumeDialogPanel: success");

		// Only tree mode has nodes to update. Single-volume mode has no tree.
		if (getContentPanel() instanceof SelectAndRenameVolumeContentPanel)
		{
			((SelectAndRenameVolumeContentPanel) getContentPanel()).updateVolumeNodes();
		}

		Trace.println(100, "[Exit]: RenameVolumeDialogPanel: success - rename is successful");
	}



	/**
	 *  Panel which displays the original name of the volume and allows the user to
	 *  modify it.
	 */
	private class RenameContentPanel extends ModelContentPanel
	{
		/**
		 * Shared base for both modes. The subclass reaches the label, field and selection through
		 * the protected accessors below.
		 */
		private JLabel m_NameLabel;
		private JTextField m_TextField;
		/**
		 * Name the field started with. isDataValid compares against it so that an unchanged name
		 * cannot be submitted.
		 */
		private String m_OriginalName = "";
		private VolumeInterface m_SelectedVolume;



		public RenameContentPanel(Map model, boolean isValid)
		{
			super(model, isValid);

			Trace.println(100, "[Enter]: RenameContentPanel: RenameContentPanel - constructor");

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			m_TextField = new JTextField("");
			setHelpString("volume_rename");
			setLayout(new GridBagLayout());
			setOpaque(false);
			m_SelectedVolume = (VolumeInterface) model.get(VOLUME);
			// Writes the outer field. A model with no VOLUME_GROUP entry, which covers both
			// constructors, leaves it null, so the commit takes the volume path.
			m_SelectedVolumeGroup = (VolumeGroupInfo) model.get(VOLUME_GROUP);
			//Create label for entering in the new volume name.
			m_NameLabel = new JLabel(Resource.getString(m_SelectedVolume instanceof SnapshotVolume ? "RENAME_SNAPSHOT_VOLUME_LABEL" : "RENAME_VOLUME_LABEL"));
			m_NameLabel.setDisplayedMnemonic(Resource.getChar("RENAME_VOLUME_LABEL_MNEMONIC"));
			m_NameLabel.setLabelFor(m_TextField);
			gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
			gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.insets = new Insets(6,0,6,0);
			add(m_NameLabel,gridBagConstraints);

			GridBagConstraints tmpGridBagConstraints;
			tmpGridBagConstraints = new GridBagConstraints();

			// The document is replaced before the listener is added, because a listener on the
			// default document would be dropped with it.
			m_TextField.setDocument(new FixedLengthDocument(MAX_STRING_LENGTH));
			m_TextField.setColumns(39);
			// Fixing minimum and maximum to the preferred size keeps the 39-column field from
			// stretching or collapsing in the grid.
			m_TextField.setMaximumSize(m_TextField.getPreferredSize());
			m_TextField.setMinimumSize(m_TextField.getPreferredSize());

			// Every insert or removal recomputes validity, so the apply button follows each
			// keystroke.
			m_TextField.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent evt)
			{
				setDataValid(isDataValid());
			}

			public void insertUpdate(DocumentEvent evt)
			{
				changedUpdate(evt);
			}

			public void removeUpdate(DocumentEvent evt)
			{
				changedUpdate(evt);
			}
			});

			// With no volume in the model the label falls back to the group's user-assigned label,
			// or to empty when there is no group either.
			if (m_SelectedVolume instanceof VolumeInterface)
			{
				m_OriginalName = (m_SelectedVolume != null) ? m_SelectedVolume.getDisplayLabel() : "";
			}
			else
			{
				m_OriginalName = (m_SelectedVolumeGroup != null) ? m_SelectedVolumeGroup.getUserAssignedLabel() : "";
			}

			m_TextField.setText(m_OriginalName);
			tmpGridBagConstraints.gridx = GridBagConstraints.RELATIVE;
			tmpGridBagConstraints.gridy = GridBagConstraints.RELATIVE;
			tmpGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			tmpGridBagConstraints.gridheight = 1;
			tmpGridBagConstraints.fill = GridBagConstraints.NONE;
			tmpGridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			tmpGridBagConstraints.insets = new Insets(0,0,0,0);
			this.add(m_TextField,tmpGridBagConstraints);
			// Sets the initial state. Because the field holds the original name, an unchanged name
			// starts out invalid.
			setDataValid(isDataValid());
			Trace.println(100, "[Exit]: RenameContentPanel: RenameContentPanel - constructor");
		}

		/**
		 * API: inherited from ModelContentPanel();
		 */
		public boolean isDataValid()
		{
			boolean isValid = false;
			// The text is trimmed and compared ignoring case. With original "Data1", typing "
			// data1 " gives "data1", which counts as unchanged and is rejected.
			String str = m_TextField.getText().trim();

			Trace.println(100, "RenameContentPanel: isDataValid ");

			//Make sure the name been changed. if not do not enable it.
			if(((m_SelectedVolumeGroup != null) || (m_SelectedVolume != null)) && (str.length() != 0) && !str.equalsIgnoreCase(m_OriginalName) )
			{
				isValid = true;
			}

			return isValid;
		}

		/**
		 * API: inherited from ModelContentPanel();
		 **/
		public boolean updateModel(boolean commit)
		{
			Trace.println(100, "[Enter]: RenameContentPanel: updateModel - updates data model");

			//validate and store the new name only when committing
			if (commit)
			{
				String newName = m_TextField.getText().trim();

				//check if the new name is valid
				if (!Utilities.isNameValid(newName))
				{
					MessagePanel invalidNameDialog = new MessagePanel(Resource.getString("INVALID_NAME_ERROR")
																	  , Resource.getString("INVALID_NAME")
																	  , 4
																	  , 3, false);

					invalidNameDialog.setDefaultButton(MessagePanel.OK_LABEL);
					invalidNameDialog.addDialogPanelListener(new DialogPanelListener()
															 {
						public void panelClosed(DialogPanelEvent dialogPanelEvent)
						{
							//reselect the invalid name
							selectAndFocusTextField();
						}
					});

					invalidNameDialog.setVisible(true);
					invalidNameDialog.showDialog(SwingUtilities.getWindowAncestor(this),true);

					return false;
				}

				//check if we tried to rename to REPOS_****.
				if (RepositoryUtils.isValidRepositoryName(newName))
				{
					MessagePanel invalidNameDialog = new MessagePanel(Resource.getString("INVALID_NAME_ERROR")
																	  , Resource.getString("CANNOT_RENAME_TO_REPOS_NNNN_MESSAGE")
																	  , 4
																	  , DialogPanel.ButtonOption.OK);

					invalidNameDialog.setDefaultButton(MessagePanel.OK_LABEL);
					invalidNameDialog.addDialogPanelListener(new DialogPanelListener()
															 {
						public void panelClosed(DialogPanelEvent dialogPanelEvent)
						{
							//reselect the invalid name
							selectAndFocusTextField();
						}
					});

					invalidNameDialog.setVisible(true);
					invalidNameDialog.showDialog(SwingUtilities.getWindowAncestor(this),true);

					return false;
				}

				// Fetched for all group types, so a new group name is checked against every
				// existing group.
				VolumeGroupInfo[] volGroupInfos = m_StorageArrayFacade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);

				if (m_SelectedVolumeGroup != null)
				{
					for (int count = 0; count < volGroupInfos.length; count++)
					{
						// This comparison is case-sensitive, unlike the unchanged-name test in
						// isDataValid.
						if (newName.equals(volGroupInfos[count].getUserAssignedLabel()))
						{
							MessagePanel messagePanel = null;

							messagePanel = new MessagePanel(Resource.getString("DUPLICATE_NAME_TITLE")
															, Resource.getString("DUPLICATE_NAME")
															, 4
															, 3, false);
							messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
							messagePanel.setVisible(true);
							messagePanel.showDialog(SwingUtilities.getWindowAncestor(this),true);

							return false;
						}
					}

					getModel().put(VOLUME_GROUP, m_SelectedVolumeGroup);
					getModel().put(VOLUME_GROUP_NAME, newName);
				}
				else
				{
					// Duplicate volume names go through SamUtilities, which also shows the error
					// and is handed the text field.
					if (SamUtilities.isDuplicateVolumeName(m_StorageArrayFacade.getStorageArrayInfo(), newName, true))
					{
						SamUtilities.displayError(Resource.getString("DUP_VOL_NAME_TITLE"), Resource.getString("DUP_VOL_NAME_MESSAGE"), SwingUtilities.getWindowAncestor(this), m_TextField);
						return false;
					}

					getModel().put(VOLUME, m_SelectedVolume);
					getModel().put(VOLUME_NAME, newName);
				}
			}

			Trace.println(100, "[Exit]: RenameContentPanel: updateModel - updates data model");

			// The final validity check catches a name that passed the checks above but matches the
			// original, ignoring case.
			return !commit || isDataValid();
		}

		protected JLabel getNameLabel() {return m_NameLabel;}
		protected JTextField getTextField(){return m_TextField;}
		protected void setOriginalName (String originalName){m_OriginalName = originalName;}
		protected void setSelectedVolume(VolumeInterface volume) { m_SelectedVolume = volume; }
		protected void setSelectedVolumeGroup(VolumeGroupInfo volumeGroup) { m_SelectedVolumeGroup = volumeGroup; }

		/**
		 * Focus is requested before selectAll so the user can type over the highlighted name at
		 * once.
		 */
		protected void selectAndFocusTextField()
		{
			m_TextField.requestFocus();
			m_TextField.selectAll();
		}


	}

	/**
	 * Panel which displays the list of volumes, allowing the user to pick one for
	 * renaming.
	 */
	private class SelectAndRenameVolumeContentPanel extends RenameContentPanel implements TreeSelectionListener
	{
		/**
		 * Tree of logical objects. Its selection drives valueChanged.
		 */
		private LogicalViewPanel m_SelectObjectPanel;
		/**
		 * Array snapshot from the last tree update. updateVolumeNodes diffs the current facade
		 * data against it.
		 */
		private StorageArrayInfo m_StorageArrayInfo;

		public SelectAndRenameVolumeContentPanel(Map model, boolean isValid)
		{
			// The super constructor builds the name label and field first. This constructor then
			// puts the tree above them and relabels the name label.
			super(model, isValid);

			Trace.println(100, "[Enter]: SelectAndRenameVolumeContentPanel:SelectAndRenameVolumeContentPanel");

			Object [] args = new Object[1];
			JLabel selectObjectLabel = new JLabel(Resource.getString("EMBEDDED_RENAME_SELECT_VOLUME_LABEL"));

			m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
			selectObjectLabel.setDisplayedMnemonic(Resource.getChar("EMBEDDED_RENAME_SELECT_VOLUME_LABEL_MNEMONIC"));
			// This panel is passed in as the selection listener, so tree selections reach
			// valueChanged.
			m_SelectObjectPanel = LogicalViewPanel.createLogicalViewPanelNoUnconfiguredNodes(m_StorageArrayFacade
				, this, null, null, selectObjectLabel, false);
			selectObjectLabel.setLabelFor(m_SelectObjectPanel);

			// Starts the tree on its first row, so keyboard focus lands on a selectable object.
			m_SelectObjectPanel.setSelectedRow(0);
			setFocusedComponent(m_SelectObjectPanel);
			//Add the "Select Volume:" panel to this panel.
			add(m_SelectObjectPanel, new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1
															, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH
															, new Insets(0, 0, 6, 6), 0, 0), 0);
			// The length limit fills the message's first placeholder. A limit of 30 appears as 30
			// in the label text.
			args[0] = new Integer(MAX_STRING_LENGTH);

			//Show the maximum name length in the name label.
			getNameLabel().setText(MessageFormat.format(Resource.getString("EMBEDDED_RENAME_VOLUME_LABEL"),args));
			getNameLabel().setDisplayedMnemonic(Resource.getChar("EMBEDDED_RENAME_VOLUME_LABEL_MNEMONIC"));

			Trace.println(100, "[Exit]: SelectAndRenameVolumeContentPanel : SelectAndRenameVolumeContentPanel");
		}

		/**
		 * Builds a list of volume changes between the stored snapshot and the current facade data,
		 * and passes it to the tree with inactive nodes cleared. Storing the new snapshot
		 * afterwards makes the next call diff from this state.
		 */
		public void updateVolumeNodes()
		{
			Trace.println(100, "SelectAndRenameVolumeContentPanel : updateVolumeNodes");
			StorageArrayInfo newStorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
			VolumeModification [] modifiedArray = JALUtil.buildModifiedVolumeList(newStorageArrayInfo, m_StorageArrayInfo);
			m_SelectObjectPanel.setClearAllInactiveNodes(true);
			m_SelectObjectPanel.notify(newStorageArrayInfo, modifiedArray, new ArrayList());
			m_StorageArrayInfo = newStorageArrayInfo;
		}

		/**
		 * Moves the selected object into the shared selection fields and loads its current name as
		 * both the original name and the field text.
		 */
		public void valueChanged(TreeSelectionEvent treeSelectionEvent)
		{

			AbstractLogicalViewTreeNode selectionNode = m_SelectObjectPanel.getSelectedObject();
			VolumeInterface volume = null;
			VolumeGroupInfo volumeGroup = null;
			String tmpName = "";

			Trace.println(100, "[Enter]: SelectAndRenameVolumeContentPanel : valueChanged");

			//Determine the type of node that was selected.
			if (selectionNode instanceof VolumeNode || selectionNode instanceof SnapshotNode)
			{
				volume = (VolumeInterface) (selectionNode).getUserObject();
				setSelectedVolume(volume);
				getTextField().setEnabled(true);
				tmpName = volume.getDisplayLabel();
				// Clearing the group makes performCommitAction rename this volume instead of a
				// group chosen earlier.
				m_SelectedVolumeGroup = null;
			}
			else
			{
				if (selectionNode instanceof VolumeGroupNode)
				{
					getTextField().setEnabled(true);
					volumeGroup = (VolumeGroupInfo) (selectionNode).getUserObject();
					// Any earlier volume selection stays set, but performCommitAction checks the
					// group first, so the group is what gets renamed.
					setSelectedVolumeGroup(volumeGroup);
					tmpName = volumeGroup.getUserAssignedLabel();
				}
				else
				{
					// disable the textField if it's neither volume nor volumegroup node
					getTextField().setEnabled(false);
				}
			}

			// The original name must be set before setText. setText fires the document listener,
			// and isDataValid then compares the loaded name against the new original and marks it
			// unchanged.
			setOriginalName(tmpName);
			getTextField().setText(tmpName);

			Trace.println(100, "[Exit]: SelectAndRenameVolumeContentPanel: valueChanged");
		}

	}
}
