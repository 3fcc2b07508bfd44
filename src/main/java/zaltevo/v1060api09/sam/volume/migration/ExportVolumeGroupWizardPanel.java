/*
 * Runs a three-card wizard in which the user picks one volume group, reviews export preparation,
 * sees the components that cannot be exported, and then exports the chosen group. All cards share
 * one HashMap model. setupWizard fills the model and builds the cards, initializeModel loads the
 * exportable groups when none was preselected, and PreparationContentCard fetches export
 * dependencies in the background before its card shows. On commit, a confirmation dialog leads to
 * exportVolumeGroup, which runs an ExportImportProgressTask. This panel listens to that task's
 * state and, when it finishes, shows a completion dialog on success or closes on error. Wherever
 * the selection is read, only element 0 is used.
 */
package zaltevo.v1060api09.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.DriveInfo;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.VolumeGroupInfo;
import zaltevo.v1060api09.sam.util.BackgroundTaskAdapter;
import zaltevo.v1060api09.sam.util.ConfirmationDialog;
import zaltevo.v1060api09.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1060api09.sam.volume.VolumeUtils;
import zaltevo.v1060api09.shared.task.Task;
import zaltevo.v1060api09.shared.task.TaskFactory;
import zaltevo.v1060api09.shared.wizard.Card;
import zaltevo.v1060api09.shared.wizard.ContentPanel;
import zaltevo.v1060api09.shared.wizard.DialogPanel;
import zaltevo.v1060api09.shared.wizard.DialogPanelEvent;
import zaltevo.v1060api09.shared.wizard.DialogPanelListener;
import zaltevo.v1060api09.shared.wizard.MessagePanel;
import zaltevo.v1060api09.shared.wizard.WizardPanel;
import zaltevo.v1060api09.symbol.ExportDependenciesReturned;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.UIManager;

/**
 * The Wizard Panel for Exporting a VG.
 */
public class ExportVolumeGroupWizardPanel extends WizardPanel implements PropertyChangeListener {

    /*
    *  Card Names
    */
    private static final String SELECT_VOLUMEGROUP_CARD = "SelectVolumeGroupCard";
    /**
     * Card names serve both as keys for setCurrentCard and as the next-card link handed to each
     * Card, so the cards chain from selection to preparation to non-exportable components.
     */
    private static final String PREPARATION_CONTENT_CARD = "PreparationContentCard";
    private static final String NON_EXPORTABLE_COMPONENTS_CARD = "NonExportableComponentsCard";

    /*
    *  The panels this wizard uses.
    */
    SelectVolumeGroupContentPanel m_VolumeGroupContentPanel;

    /*
    * Other  variables
    */
    private StorageArrayFacade m_Facade;
    private boolean m_Embedded;
    /**
     * Shared with the wizard and every content panel; keys such as SELECTED_VOLUME_GROUPS,
     * VOLUME_GROUPS, VG_OPERATION and EXPORT_VG_NON_EXPORTABLE_COMPONENTS carry data between
     * cards.
     */
    private HashMap m_DataModel;
    private HelpBroker m_HelpBroker;

    /**
     * Set in exportVolumeGroup and read in propertyChange to check for errors, so state events are
     * expected only once an export has started.
     */
    private ExportImportProgressTask m_ExportTask;
    /**
     * Filled in the constructor when a group is preselected and refilled in exportVolumeGroup just
     * before the task starts; the completion panel receives this array.
     */
    private DriveInfo[] m_driveInfo;

    /**
     * @param broker  HelpBroker
     * @param facade Storage array session
     */
    public ExportVolumeGroupWizardPanel(HelpBroker broker, StorageArrayFacade facade, boolean embedded) {
        // Delegates with no preselected group, so the user picks one on the first card.
        this(broker, facade, null, embedded);
    }

    /**
     * @param broker  HelpBroker
     * @param facade Storage array session
     */
    public ExportVolumeGroupWizardPanel(HelpBroker broker, StorageArrayFacade facade,
                                        VolumeGroupInfo volumeGroupInfo, boolean embedded) {
        super(embedded);
        Trace.println(96, Level.INFO, "[Enter]:ExportVolumeGroupWizardPanel Constructor");

        m_Facade = facade;
        m_Embedded = embedded;
        m_HelpBroker = broker;
        m_DataModel = new HashMap();
        if (volumeGroupInfo != null) {
            // With a preselected group its drives are looked up now; without one this array stays
            // null until an export starts.
            m_driveInfo = facade.getStorageArrayInfo().getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        }

        setOpaque(false);
        setHelpBroker(broker);
        addHelpButton(broker);
        setButtonPanelAlignment(2);

        // The model is registered before setupWizard, which clears and refills this same map and
        // hands it to every panel it builds.
        setModel(m_DataModel);
        setupWizard(volumeGroupInfo);
        // The commit step itself is not run in the background; performCommitAction starts the
        // export as its own background progress task instead.
        setRunCommitInBackground(false);
        Trace.println(96, Level.INFO, "[Exit]:ExportVolumeGroupWizardPanel Constructor");
    }

    /**
     * Asks for confirmation and, once confirmed, exports the selected volume group.
     */
    public void performCommitAction() throws Exception {
        /*
         * Showing confirmation dialog.
         */
        setCloseOnSuccess(false);
        Object args[] = new Object[1];
        // Reads the selection written by the first card or by the constructor; the array must be
        // non-null and non-empty here, and only element 0 is used.
        VolumeGroupInfo volumeGroups[] =
                (VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
        args[0] = volumeGroups[0].getUserAssignedLabel();

        Trace.println(96, Level.INFO, "[Enter]:performCommitAction. Showing confirmation dialog.");
        ConfirmationDialog dialog =
                new ConfirmationDialog(
                        getParentWindow(),
                        getArrayNamedTitle(Resource.getString("CONFIRM_VG_EXPORT_TITLE")),
                        MessageFormat.format(Resource.getString("CONFIRM_VG_EXPORT_WARN_MSG"), args),
                        UIManager.getIcon("OptionPane.warningIcon"),
                        "learn_volume_group_migration",
                        m_HelpBroker, true, false);
        // The export starts only when the dialog has closed and reports confirmation; dismissing
        // it any other way starts nothing.
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent event) {
                if (((ConfirmationDialog) event.getSource()).wasConfirmed()) {
                    exportVolumeGroup();
                }
            }
        });
        dialog.setVisible(true);
    }


    /**
     * Creates the background progress for exporting
     * a volume group.
     */
    private void exportVolumeGroup() {
        VolumeGroupInfo volGroups[] =
                (VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
        // Replaces any drive list taken in the constructor, so it matches the group selected at
        // commit time.
        m_driveInfo = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(volGroups[0].getVolumeGroupRef());
        // 13 is the export volume group operation
        m_ExportTask = new ExportImportProgressTask(m_Facade,
                volGroups[0], 13);
        // The listener is attached before the task runs, so the DONE state change reaches
        // propertyChange.
        m_ExportTask.addPropertyChangeListener(this);
        Trace.println(96, Level.INFO,
                "ExportVolumeGroupWizardPanel: exportVolumeGroup : Creating background progress for export");
        // The progress window runs the task; completion is handled in propertyChange, not here.
        TaskFactory.createBackgroundProgressTask(m_ExportTask, getParentWindow(),
                Resource.getString("BACKGROUND_PROGRESS_TEXT_FOR_EXPORT"),
                Resource.getString("BACKGROUND_PROGRESS_NOTE"), true).run();
    }


    /**
     *  Show appropriate card on State change.
     * @param evt PropertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // Only the task's state property matters: on DONE without error the completion dialog
        // appears, on DONE with error the wizard closes, and every other state is ignored.
        if (evt.getPropertyName() == "state") {
            if (evt.getNewValue() == Task.State.DONE) {
                if (!m_ExportTask.hasErrorOccurred()) {
                    Trace.println(96, Level.INFO,
                            "ExportVolumeGroupWizardPanel : propertyChange : Request for complete card.");
                    showCompleteDialog();
                } else {
                    Trace.println(95, Level.SEVERE,
                            "ExportVolumeGroupWizardPanel : propertyChange : Export Failed.");
                    close();
                }
            }
        }
    }

    /**
     * Shows the Export Completed dialog.
     */
    private void showCompleteDialog() {
        // Built from the shared model and the drive list captured in exportVolumeGroup, then
        // refreshed before it is displayed.
        ExportVGCompleteContentPanel importCompletePanel = new ExportVGCompleteContentPanel(m_Facade, m_DataModel, m_driveInfo, true);
        importCompletePanel.setHelpString("learn_volume_group_migration");
        importCompletePanel.setOpaque(false);
        importCompletePanel.setIntroductionText(Resource.getString("EXPORT_VG_COMPLETE_DIALOG_INTRO"));
        importCompletePanel.refresh();
        DialogPanel importCompletePanelDlg =
                new DialogPanel(1, importCompletePanel, true) {
                    public void close() {
                        ExportVolumeGroupWizardPanel.this.close();
                        super.close();
                    }
                };
        importCompletePanelDlg.setTitle(getArrayNamedTitle(Resource.getString("EXPORT_VG_COMPLETED_TITLE")));
        importCompletePanelDlg.setButtonPanelAlignment(2);
        // The dialog takes the wizard's preferred size.
        importCompletePanelDlg.setPreferredSize(getPreferredSize());
        importCompletePanelDlg.setRunCommitInBackground(false);
        importCompletePanelDlg.showDialog(getParentWindow(), true);
    }


    /**
     * Creates the cards of the wizard.
     */
    private void setupWizard(VolumeGroupInfo volumeGroupInfo) {
        Trace.println(96, Level.INFO, "[Enter]:setupWizard");
        // Clearing the model and removing all cards first gives a fresh state; this also drops any
        // earlier selection before a preselected group is put back.
        m_DataModel.clear();
        removeAllCards();
        // The same operation code is stored in the model and passed to the selection panel below,
        // matching the code exportVolumeGroup gives its task.
        m_DataModel.put("VG_OPERATION", new Integer(13));

        // Select Volume group card.
        if (volumeGroupInfo != null) {
            // A preselected group is stored as a one-element array, the shape the commit code
            // reads, and its presence makes initializeModel skip loading candidates.
            m_DataModel.put(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS,
                    new VolumeGroupInfo[]{volumeGroupInfo});
        }
        m_VolumeGroupContentPanel = new SelectVolumeGroupContentPanel(
                m_Facade, m_DataModel, 13, m_Embedded);
        m_VolumeGroupContentPanel.setHelpString("learn_volume_group_migration");
        m_VolumeGroupContentPanel.setIntroductionText(Resource.getString("EXPORT_VG_INTRODUCTION_TEXT"));
        m_VolumeGroupContentPanel.setSelectorLabel(Resource.getString("EXPORT_VG_SELECTOR_TEXT"));
        m_VolumeGroupContentPanel.setSelectorMnemonic(Resource.getChar("EXPORT_VG_SELECTOR_TEXT_MNEMONIC"));
        m_VolumeGroupContentPanel.setWizardIcon("ICON_EXPORT_VG_WIZARD");

        // The third argument names the card that Next leads to.
        Card volumeGroupCard = new Card(SELECT_VOLUMEGROUP_CARD,
                m_VolumeGroupContentPanel, PREPARATION_CONTENT_CARD);
        volumeGroupCard.setTitle(getArrayNamedTitle(Resource.getString("EXPORT_VG_INTRODUCTION_TITLE")));
        addCard(volumeGroupCard);

        //Preparation Content Card.
        ExportVGPreparationContentPanel prepContentPanel = new ExportVGPreparationContentPanel(m_Facade, m_DataModel, m_Embedded);
        prepContentPanel.setHelpString("learn_volume_group_migration");

        // Uses the inner card type, so export dependencies are fetched whenever its aboutToDisplay
        // runs.
        Card prepCard = new PreparationContentCard(PREPARATION_CONTENT_CARD, prepContentPanel, NON_EXPORTABLE_COMPONENTS_CARD);
        prepCard.setTitle(getArrayNamedTitle(Resource.getString("EXPORT_VG_PREPARATION_TITLE")));
        addCard(prepCard);

        // Non Exportable Components card.
        PVGNonPortableComponentContentPanel nonExportableComponentsPanel =
                new PVGNonPortableComponentContentPanel(m_Facade, m_DataModel, m_Embedded);
        nonExportableComponentsPanel.setHelpString("learn_volume_group_migration");
        nonExportableComponentsPanel.setIntroductionText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_INTRO"));

        Card nonExportableComponentsCard =
                new Card(NON_EXPORTABLE_COMPONENTS_CARD, nonExportableComponentsPanel, "");
        nonExportableComponentsCard.setTitle(getArrayNamedTitle(Resource.getString("EXPORT_VG_NON_EXPORTABLE_COMPONENTS_TITLE")));
        addCard(nonExportableComponentsCard);

        // The wizard title starts from the first card's title, and the first card is shown.
        setTitle(volumeGroupCard.getTitle());
        setCurrentCard(SELECT_VOLUMEGROUP_CARD);
        Trace.println(96, Level.INFO, "[Exit]:setupWizard");
    }

    /**
     * Returns the title for wizard panel.
     * @param title String
     * @return String
     */
    private String getArrayNamedTitle(String title) {
        // Example: with the array labelled A and title T, the ARRAYNAME_TITLESTRING pattern has
        // {0} replaced by A and {1} by T.
        Object[] args = {m_Facade.getStorageArrayInfo().getUserAssignedLabel(), title};
        return MessageFormat.format(Resource.getString("ARRAYNAME_TITLESTRING"), args);
    }

    protected void initializeModel() {
        // Candidates are loaded only when nothing is selected yet, so a preselected group skips
        // both the lookup and the empty-list message.
        if (getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS) == null) {
            VolumeGroupInfo[] exportVolumeGroups = VolumeUtils.getExportableVolumeGroups(m_Facade.getStorageArrayInfo());
            Trace.println(96, Level.INFO,
                    "initializeModel : Exportable VGs:" + exportVolumeGroups.length);
            m_DataModel.put(SelectVolumeGroupPanel.VOLUME_GROUPS, exportVolumeGroups);

            // With zero candidates a message is shown, and closing it closes the wizard; the
            // selection panel is still refreshed with the empty list.
            if (exportVolumeGroups.length == 0) {
                Trace.println(96, Level.INFO, "initializeModel:No Exportable VGs exist:");
                showNoExportableCandidatesMessage();
            }

            this.m_VolumeGroupContentPanel.refresh();
            // Reports whether the refreshed selection panel holds valid data, so the wizard's
            // state follows the new list.
            validityChanged(m_VolumeGroupContentPanel.isDataValid());
        }
        Trace.println(96, Level.INFO, "[Exit]:initializeModel");
    }

    /**
     * Shows a message when no exportable volume group exists.
     */
    private void showNoExportableCandidatesMessage() {
        MessagePanel noExportCandidatesDlg =
                new MessagePanel(
                        getArrayNamedTitle(Resource.getString("EXPORT_VG_NO_ELIGIBLE_VOLUME_GROUPS_TITLE")),
                        Resource.getString("EXPORT_VG_NO_ELIGIBLE_VOLUME_GROUPS_TEXT"),
                        2,
                        3,
                        false);
        noExportCandidatesDlg.setDefaultButton(DialogPanel.OK_LABEL);
        // Any close of the message closes the wizard, since there is nothing to export.
        noExportCandidatesDlg.addDialogPanelListener(
                new DialogPanelListener() {
                    public void panelClosed(DialogPanelEvent event) {
                        ExportVolumeGroupWizardPanel.this.close();
                    }
                });
        noExportCandidatesDlg.setVisible(true);
        noExportCandidatesDlg.setOpaque(false);
        showChild(noExportCandidatesDlg, true);
    }


    /**
     * Retrieves the export dependencies before the preparation card is shown.
     */
    private class PreparationContentCard extends Card {
        public PreparationContentCard(String name, ContentPanel panel, String next) {
            super(name, panel, next);
        }

        /**
         * The dependency query is started before super.aboutToDisplay runs; its result reaches the
         * model only through success.
         */
        public void aboutToDisplay() {
            BackgroundTaskAdapter bgTask = new BackgroundTaskAdapter(ExportVolumeGroupWizardPanel.this.getParentWindow()) {
                VolumeGroupInfo volumeGroups[];
                ExportDependenciesReturned dependencies = null;

                public void performOp() throws Exception {
                    volumeGroups = (VolumeGroupInfo[]) PreparationContentCard.this.getModel()
                            .get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
                    Trace.println(96, Level.INFO,
                            "PreparationContentCard : aboutToDisplay : Retrieving dependencies");
                    // Dependencies are queried for the first selected group only.
                    dependencies = ExportVolumeGroupWizardPanel.this.m_Facade.getExportDependencies(volumeGroups[0]);
                    Trace.println(96, Level.INFO, "[Exit]: aboutToDisplay");
                }

                public void success() {
                    Trace.println(96, Level.INFO, "aboutToDisplay:updating data model");
                    // The result goes into the shared model for the following card, even when it
                    // is null.
                    PreparationContentCard.this.getModel().put("EXPORT_VG_NON_EXPORTABLE_COMPONENTS", dependencies);

                    /*
                     * If there are no dependencies then change
                     * the next button to finish.
                     */
                    if (dependencies != null && dependencies.getDependency().length == 0) {
                        Trace.println(96, Level.INFO,
                                "PreparationContentCard : aboutToDisplay : changing Next to Finish.");
                        // A null result or a non-empty dependency list leaves Next in place, so
                        // the user continues to the non-exportable components card.
                        ExportVolumeGroupWizardPanel.this.changeFinish(true);
                    }
                }

                public void handleException(Exception e) {
                    Trace.println(79, Level.WARNING,
                            "PreparationContentCard : aboutToDisplay : getExportDependencies Failed.");
                    // A failed query closes the whole wizard instead of showing the card without
                    // data.
                    ExportVolumeGroupWizardPanel.this.close();
                }

                // Left empty, so this callback has no effect.
                public void passwordCancel() {
                }
            };

            bgTask.start();
            super.aboutToDisplay();
        }
    }

}
