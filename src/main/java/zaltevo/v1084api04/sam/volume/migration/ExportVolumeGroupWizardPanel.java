package zaltevo.v1084api04.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.Card;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.WizardPanel;
import zaltevo.v1084api04.symbol.ExportDependenciesReturned;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;

public class ExportVolumeGroupWizardPanel extends WizardPanel implements
		PropertyChangeListener {
	// private attributes
	private static final String SELECT_VOLUMEGROUP_CARD = "SelectVolumeGroupCard";
	private static final String PREPARATION_CONTENT_CARD = "PreparationContentCard";
	private static final String NON_EXPORTABLE_COMPONENTS_CARD = "NonExportableComponentsCard";

	private SelectVolumeGroupContentPanel m_VolumeGroupContentPanel;
	private StorageArrayFacade m_Facade;
	private boolean m_Embedded;
	private HashMap m_DataModel;
	private HelpBroker m_HelpBroker;
	private ExportImportProgressTask m_ExportTask;
	private DriveInfo[] m_driveInfo;
	private JFrame m_Parent;

	public ExportVolumeGroupWizardPanel(JFrame parentFrame,
			HelpBroker helpBroker, StorageArrayFacade facade,
			VolumeGroupInfo volumeGroupInfo, boolean embedded) {

		super(embedded);
		Trace
				.println(
						96,
						Level.INFO,
						"[Enter]:ExportVolumeGroupWizardPanel Constructor");

		m_Facade = facade;
		m_Embedded = embedded;
		m_HelpBroker = helpBroker;
		m_DataModel = new HashMap();
		m_driveInfo = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(
				volumeGroupInfo.getVolumeGroupRef());
		m_Parent = parentFrame;

		this.m_Parent.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				Object src = e.getSource();
				if (src == ExportVolumeGroupWizardPanel.this
						|| src == ExportVolumeGroupWizardPanel.this.m_Parent) {
					setVisible(false);
					close();
				}
			}
		});

		setOpaque(false);
		setHelpBroker(m_HelpBroker);
		addHelpButton(m_HelpBroker);
		setModel(m_DataModel);
		setupWizard(volumeGroupInfo);
		setIcon(this.m_Parent.getIconImage());
		setRunCommitInBackground(false);
		Trace.println(96, Level.INFO,
				"[Exit]:ExportVolumeGroupWizardPanel Constructor");
	}

	/**
	 * Overrides the method of WizardPanel
	 * 
	 * @throws Exception
	 */
	public void performCommitAction() throws Exception {

		Object[] params = new Object[1];

		setCloseOnSuccess(false);
		params[0] = (((VolumeGroupInfo[]) getModel().get(
				SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS))[0])
				.getUserAssignedLabel();
		Trace
				.println(96, Level.INFO,
						"[Enter]:performCommitAction. Showing confirmation dialog.");
		// Implementing a warning Dialog before export to make sure the user
		// whether really
		// wants to export.
		ConfirmationDialog confirmDialog = new ConfirmationDialog(
				getParentWindow(), getArrayNamedTitle(Resource
						.getString("CONFIRM_VG_EXPORT_TITLE")),
				MessageFormat.format(Resource
						.getString("CONFIRM_VG_EXPORT_WARN_MSG"), params),
				"learn_volume_group_migration", m_HelpBroker);
		confirmDialog.setIconImage(this.m_Parent.getIconImage());
		confirmDialog.setVisible(true);
		if (confirmDialog.wasConfirmed()) {
			exportVolumeGroup();
			close();
		}

	}

	/**
	 * Runs the export of the selected volume group as a background progress
	 * task.
	 * 
	 */
	private void exportVolumeGroup() {

		VolumeGroupInfo[] volumeGroups = (VolumeGroupInfo[]) getModel().get(
				SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
		VolumeGroupInfo volumeGroup = volumeGroups[0];
		m_ExportTask = new ExportImportProgressTask(m_Facade, volumeGroup,
				13);
		m_ExportTask.addPropertyChangeListener(this);
		Trace
				.println(
						96,
						Level.INFO,
						"ExportVolumeGroupWizardPanel: exportVolumeGroup : Creating background progress for export");
		TaskFactory.createBackgroundProgressTask(
				m_ExportTask, m_Parent, Resource
						.getString("BACKGROUND_PROGRESS_TEXT_FOR_EXPORT"),
				Resource.getString("BACKGROUND_PROGRESS_NOTE"), true).run();
	}

	/**
	 * Property Change Listener to listen to events regarding status of job.
	 * Implemented the propertyChange method of PropertyChangeListener
	 * Interface.Responds to the status of the task by displaying the
	 * corresponding dialogs
	 * 
	 */
	public void propertyChange(PropertyChangeEvent e) {
		// Listen for the finishing of the Task
		if ((e.getPropertyName() == "state")
				&& (e.getNewValue() == (Task.State.DONE))) {
			if (!m_ExportTask.hasErrorOccurred()) {
				Trace
						.println(96, Level.INFO,
								"ExportVolumeGroupWizardPanel : propertyChange : Request for complete card.");
				showCompleteDialog();
			} else {
				Trace
						.println(
								95,
								Level.SEVERE,
								"ExportVolumeGroupWizardPanel : propertyChange : Export Failed.");
			}
		}
	}

	/*
	 * Shows a dialog with the detailed summary of the export operation.
	 */
	private void showCompleteDialog() {

		ExportVGCompleteContentPanel panel = new ExportVGCompleteContentPanel(
				m_Facade, m_DataModel, m_driveInfo, true);
		panel.setHelpString("learn_volume_group_migration");
		panel.setOpaque(false);
		panel
				.setIntroductionText(Resource
						.getString("EXPORT_VG_COMPLETE_DIALOG_INTRO"));
		panel.refresh();
		DialogPanel dialogPanel = new DialogPanel(DialogPanel.ButtonOption.CLOSE,
				panel);
		dialogPanel.setTitle(Resource.getString("EXPORT_VG_COMPLETED_TITLE"));
		dialogPanel.showDialog(this.m_Parent, true);
	}

	/**
	 * Adds the required cards to the Wizard panel and then initializes
	 * the wizard
	 * 
	 * Creates the select volume wizard and the required supporting wizards.
	 * 
	 * @param volGroup
	 *            the preselected volume group, or null
	 */
	private void setupWizard(VolumeGroupInfo volGroup) {
		Trace.println(96, Level.INFO,
				"[Enter]:setupWizard");
		m_DataModel.clear();
		removeAllCards();

		// sets the operation to Export
		m_DataModel.put("VG_OPERATION", new Integer(
				13));
		if (null != volGroup) {
			m_DataModel.put(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS,
					new VolumeGroupInfo[] { volGroup });
		}
		m_VolumeGroupContentPanel = new SelectVolumeGroupContentPanel(
				m_Facade, m_DataModel, 13, m_Embedded);
		m_VolumeGroupContentPanel
				.setHelpString("learn_volume_group_migration");
		m_VolumeGroupContentPanel
				.setIntroductionText(Resource
						.getString("EXPORT_VG_INTRODUCTION_TEXT"));
		m_VolumeGroupContentPanel.setSelectorLabel(Resource
				.getString("EXPORT_VG_SELECTOR_TEXT"));
		m_VolumeGroupContentPanel.setSelectorMnemonic(Resource
				.getChar("EXPORT_VG_SELECTOR_TEXT_MNEMONIC"));
		m_VolumeGroupContentPanel.setWizardIcon("ICON_EXPORT_VG_WIZARD");
		Card selectVolumeGroupCard = new Card(SELECT_VOLUMEGROUP_CARD,
				m_VolumeGroupContentPanel, PREPARATION_CONTENT_CARD);
		selectVolumeGroupCard
				.setTitle(Resource
						.getString("EXPORT_VG_INTRODUCTION_TITLE"));
		addCard(selectVolumeGroupCard);

		ExportVGPreparationContentPanel preparationCardContent = new ExportVGPreparationContentPanel(
				m_Facade, m_DataModel, m_Embedded);
		preparationCardContent.setHelpString("learn_volume_group_migration");
		PreparationContentCard preparationCard = new PreparationContentCard(
				PREPARATION_CONTENT_CARD, preparationCardContent,
				NON_EXPORTABLE_COMPONENTS_CARD);
		preparationCard
				.setTitle(Resource
						.getString("EXPORT_VG_PREPARATION_TITLE"));
		addCard(preparationCard);

		PVGNonPortableComponentContentPanel nonExportableCompPanel = new PVGNonPortableComponentContentPanel(
				m_Facade, m_DataModel, m_Embedded);
		nonExportableCompPanel.setHelpString("learn_volume_group_migration");
		nonExportableCompPanel
				.setIntroductionText(Resource
						.getString("EXPORT_NON_PORTABLE_COMPONENTS_INTRO"));
		Card nonExportableCompCard = new Card(NON_EXPORTABLE_COMPONENTS_CARD,
				nonExportableCompPanel, "");
		nonExportableCompCard
				.setTitle(Resource
						.getString("EXPORT_VG_NON_EXPORTABLE_COMPONENTS_TITLE"));
		addCard(nonExportableCompCard);
		setTitle(getArrayNamedTitle(Resource
				.getString("EXPORT_VG_WIZARD_TITLE")));
		setCurrentCard(SELECT_VOLUMEGROUP_CARD);
		Trace.println(96, Level.INFO,
				"[Exit]:setupWizard");
	}

	/**
	 * This methods appends the array name to the string passed to it.
	 * 
	 * @param title
	 *            String title Dialog Title to which array name is to be added
	 * @return String Appended dialog title with array name.
	 */
	private String getArrayNamedTitle(String title) {
		Object[] params = { m_Facade.getStorageArrayInfo()
				.getUserAssignedLabel(), title };
		return MessageFormat.format(
				Resource.getString("ARRAYNAME_TITLESTRING"),
				params);
	}

	/**
	 * Overrides this method from the abstract class Wizard panel. Looks for all
	 * the validity of the volume groups and then tries to add them to the
	 * datamodel.
	 * 
	 */
	protected void initializeModel() {

		VolumeGroupInfo[] volumeGroups = null;

		if (getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS) == null) {

			// analyzes the volumegroup and returns the exportable volume
			// groups.
			volumeGroups = VolumeUtils.getExportableVolumeGroups(m_Facade
					.getStorageArrayInfo());
			// put the volumegroups to the model which are exportable.
			Trace.println(96, Level.INFO,
					"initializeModel : Exportable VGs:" + volumeGroups.length);
			m_DataModel.put(SelectVolumeGroupPanel.VOLUME_GROUPS, volumeGroups);
			// Check for volumegroups if none are exportable then show a message
			// to the user and
			// quit the wizard
			if (volumeGroups.length == 0) {
				Trace.println(96, Level.INFO,
						"initializeModel:No Exportable VGs exist:");
				showNoExportableCandidatesMessage();
			}
			m_VolumeGroupContentPanel.refresh();
			this.validityChanged(m_VolumeGroupContentPanel.isDataValid());
		}
		Trace.println(96, Level.INFO,
				"[Exit]:initializeModel");
	}

	/**
	 * Shows a Message Panel to intimate the user that there are no exportable
	 * volume groups in the storage array.
	 * 
	 */
	private void showNoExportableCandidatesMessage() {

		MessagePanel errorPanel = new MessagePanel(
				(getArrayNamedTitle(Resource
						.getString("EXPORT_VG_NO_ELIGIBLE_VOLUME_GROUPS_TITLE"))),
				Resource
						.getString("EXPORT_VG_NO_ELIGIBLE_VOLUME_GROUPS_TEXT"),
				2, DialogPanel.ButtonOption.OK);
		errorPanel.setDefaultButton(DialogPanel.OK_LABEL);
		errorPanel.addDialogPanelListener(new DialogPanelListener() {

			public void panelClosed(DialogPanelEvent event) {
				close();
			}
		});
		errorPanel.showDialog(getParentWindow(), true);
	}

	/**
	 * A card that retrieves the export dependencies of the selected volume
	 * group before it is displayed.
	 * 
	 */
	private class PreparationContentCard extends Card {
		/**
		 * Creates a new preparation content card
		 * 
		 * 
		 * @param title
		 *            The title of the card
		 * @param contentPanel
		 *            The card's display panel
		 * @param nextCardName
		 *            The next card
		 */
		public PreparationContentCard(String title,
				ContentPanel contentPanel, String nextCardName) {

			super(title, contentPanel, nextCardName);
		}

		public void aboutToDisplay() {

			super.aboutToDisplay();
			new BackgroundTaskAdapter(ExportVolumeGroupWizardPanel.this.getParentWindow()) {
				VolumeGroupInfo[] volumeGroupInfos = null;
				ExportDependenciesReturned exportDependencies = null;

				public void passwordCancel() {
				}

				public void performOp() throws Exception {

					volumeGroupInfos = (VolumeGroupInfo[]) PreparationContentCard.this.getModel().get(
							SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
					Trace
							.println(
									96,
									Level.INFO,
									"PreparationContentCard : aboutToDisplay : Retrieving dependencies");
					exportDependencies = ExportVolumeGroupWizardPanel.this.m_Facade
							.getExportDependencies(volumeGroupInfos[0]);
					Trace.println(96, Level.INFO,
							"[Exit]: aboutToDisplay");
				}

				public void success() {

					Trace.println(96, Level.INFO,
							"aboutToDisplay:updating data model");
					PreparationContentCard.this.getModel().put("EXPORT_VG_NON_EXPORTABLE_COMPONENTS",
							exportDependencies);
					if (null != exportDependencies
							&& exportDependencies.getDependency().length == 0) {
						Trace
								.println(
										96,
										Level.INFO,
										"PreparationContentCard : aboutToDisplay : changing Next to Finish.");
						ExportVolumeGroupWizardPanel.this.changeFinish(true);
					}
					((ExportVGPreparationContentPanel) PreparationContentCard.this.getContentPanel())
							.requestFocus();
				}

				public void handleException(Exception e) {

					Trace
							.println(
									79,
									Level.WARNING,
									"PreparationContentCard : aboutToDisplay : getExportDependencies Failed.");
					ExportVolumeGroupWizardPanel.this.close();
				}
			}.start();
		}
	}
}
