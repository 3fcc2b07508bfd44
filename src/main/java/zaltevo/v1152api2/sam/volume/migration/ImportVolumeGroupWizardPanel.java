/*
 * Runs a three-card wizard that imports a volume group: the user picks a candidate, views its
 * import report, then sees its non-importable components. All cards share one HashMap model, with
 * the chosen group at index 0 of the SELECTED_VOLUME_GROUPS array. The report card fetches
 * dependencies in the background and may turn Next into Finish. On commit the user confirms, and
 * the import then runs as a background progress task. When that task reports DONE, the wizard
 * closes and, if no error occurred, a completion dialog opens. Cancel or Close on the later cards
 * routes groups in state 2 or 3 to an import cancel dialog.
 */
package zaltevo.v1152api2.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.VolumeGroupInfo;
import zaltevo.v1152api2.sam.util.BackgroundTaskAdapter;
import zaltevo.v1152api2.sam.util.ConfirmationDialog;
import zaltevo.v1152api2.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1152api2.sam.volume.VolumeUtils;
import zaltevo.v1152api2.shared.task.Task;
import zaltevo.v1152api2.shared.task.TaskAction;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.Card;
import zaltevo.v1152api2.shared.wizard.ContentPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanelEvent;
import zaltevo.v1152api2.shared.wizard.DialogPanelListener;
import zaltevo.v1152api2.shared.wizard.MessagePanel;
import zaltevo.v1152api2.shared.wizard.WizardPanel;
import zaltevo.v1152api2.symbol.ImportDependenciesReturned;
import zaltevo.v1152api2.symbol.ImportDependencyType;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.logging.Level;

import javax.help.HelpBroker;

/*****************************************************************************
 * The ImportVolumeGroupWizardPanel class supports importing a volume group into
 * the currently managed Storage System. Step1: SelectVolumeGroup from
 * importable candidates. Step2: ImportReport - shows the existence of any
 * dependency. Step3: non-importable components. After confirmation the import
 * runs as a background task and a complete dialog is shown.
 *****************************************************************************/
public class ImportVolumeGroupWizardPanel extends WizardPanel implements PropertyChangeListener {
    /**
     * These card ids link each card to its next card and are compared against the current card's
     * id in actionPerformed and validityChanged, so each id must stay identical in both places.
     */
    private static final String SELECT_VOLUMEGROUP_CARD = "SelectVolumeGroupCard";
    private static final String IMPORT_REPORT_CARD = "ImportReportCard";
    private static final String NON_IMPORTABLE_COMPONENTS_CARD = "NonImportableComponentsCard";
    /**
     * Kept as a field because initializeModel must refresh this panel and read its validity after
     * loading the candidate list.
     */
    private SelectVolumeGroupContentPanel m_SelectVolumeGroupContentPanel;

    private StorageArrayFacade m_Facade;
    /**
     * The single map handed to every content panel and to the completion card, so a value written
     * by any of them is visible to the others; setupWizard clears it.
     */
    private HashMap m_DataModel;
    private HelpBroker m_HelpBroker;
    private boolean m_Embedded;
    /**
     * Assigned by importVolumeGroup, which also registers this panel as its listener, so
     * propertyChange can read its error flag when the task reports DONE.
     */
    private ExportImportProgressTask m_ImportTask;

    /*****************************************************************************
     * ImportVolumeGroupWizardPanel constructor.
     * @param helpBroker help broker for the wizard
     * @param facade API's interface.
     * @param selectedVolumeGroupInfo preselected VG or null
     * @param embedded whether the wizard is embedded
     *****************************************************************************/
    public ImportVolumeGroupWizardPanel(HelpBroker helpBroker, StorageArrayFacade facade,
                                        VolumeGroupInfo selectedVolumeGroupInfo, boolean embedded) {
        super(embedded);
        Trace.getComponent(95).println(Level.INFO,
                                       "[Enter]:ImportVolumeGroupWizardPanel : ImportVolumeGroupWizardPanel",
                                       new Object[]{});

        // Facade and embedded flag are stored before setupWizard, which passes both to every
        // content panel it builds.
        m_Facade = facade;
        m_Embedded = embedded;

        m_HelpBroker = helpBroker;
        m_DataModel = new HashMap();

        setOpaque(false);
        setHelpBroker(helpBroker);
        addHelpButton(helpBroker);
        // Registers the same map as the wizard model, so getModel() in the other methods returns
        // the map the content panels were given.
        setModel(m_DataModel);
        setupWizard(selectedVolumeGroupInfo);
        // performCommitAction shows a confirmation dialog and then starts its own background
        // progress task for the import.
        setRunCommitInBackground(false);

        Trace.getComponent(95).println(Level.INFO,
                                       "[Exit]:ImportVolumeGroupWizardPanel : ImportVolumeGroupWizardPanel",
                                       new Object[]{});
    }

    /*****************************************************************************
     * Perform the commit action.
     * @exception Exception is thrown by the commit action.
     * @see WizardPanel#performCommitAction()
     *****************************************************************************/
    @Override
    public void performCommitAction() throws Exception {
        // The wizard stays open when commit returns; closing is left to propertyChange, which
        // waits for the import task to finish.
        setCloseOnSuccess(false);
        Trace.getComponent(95).println(Level.INFO,
                                       " [Enter]:ImportVolumeGroupWizardPanel: performCommitAction ",
                                       new Object[]{});
        // Populate commit message for the confirmation dialog
        String confirmationMsg = getConfirmationMessage();

        // The confirmation dialog is parented to the wizard's window and receives the message
        // built from the selected group and the array labels.
        ConfirmationDialog importConfirmationDialog =
                new ConfirmationDialog(getParentWindow(),
                                       Resource.getString("CONFIRM_VG_IMPORT_TITLE"),
                                       //Title
                                       confirmationMsg,
                                       "GUID-9C6538A3-A05F-4944-9FDA-8EF86C33C8BD", m_HelpBroker);


        importConfirmationDialog.setVisible(true);

        // wasConfirmed is read once setVisible returns; if the user did not confirm, nothing is
        // imported and the wizard stays on its card.
        if (importConfirmationDialog.wasConfirmed()) {
            importVolumeGroup();
        }
        Trace.getComponent(95).println(Level.INFO,
                                       "[Exit]ImportVolumeGroupWizardPanel:performCommitAction",
                                       new Object[]{});
    }

    /*****************************************************************************
     * Populate commit message for confirmation dialog
     * @return populated message for confirmation dialog
     *****************************************************************************/
    private String getConfirmationMessage() {
        // Requires a non-empty selection array in the model; only element 0 is used, even if more
        // groups were selected.
        VolumeGroupInfo volumeGroupInfo =
                ((VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS))[0];

        // Group label becomes placeholder {0} and array label {1} in whichever message template is
        // chosen below.
        Object[] args = {
        volumeGroupInfo.getUserAssignedLabel(), m_Facade.getStorageArrayInfo().getUserAssignedLabel()};

        String confirmationMsg = null;

        // RAID 6 volume group while feature 18 is not enabled on the array
        if (volumeGroupInfo.getRaidLevel().getValue() == 6 &&
            !VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 18)) {
            // The RAID 6 template is used only when both conditions hold; for example, a RAID
            // level value of 6 on an array with feature 18 enabled falls through to the plain
            // warning.
            confirmationMsg = MessageFormat.format(Resource.getString("CONFIRM_VG_IMPORT_NO_RAID6_WARNING_MSG"),
                                                   args[0], args[1]);
        } else {
            confirmationMsg = MessageFormat.format(Resource.getString("CONFIRM_VG_IMPORT_WARNING_MSG"),
                                                   args[0], args[1]);
        }

        return confirmationMsg;
    }

    /*****************************************************************************
     * Performs the Volume Group Import task .
     *****************************************************************************/
    private void importVolumeGroup() {
        VolumeGroupInfo[] volumeGroups =
                (VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);

        // The task is built for element 0 of the selection only.
        m_ImportTask =
                new ExportImportProgressTask(m_Facade, volumeGroups[0], PVGConstants.IMPORT_OPERATION);
        // The listener must be registered before the task runs, or its DONE state change would
        // never reach propertyChange.
        m_ImportTask.addPropertyChangeListener(this);
        Trace.getComponent(95).println(Level.INFO,
                                       "ImportVolumeGroupWizardPanel: importVolumeGroup : Creating background progress for import",
                                       new Object[]{});

        TaskAction backgroundTask =
            TaskFactory.createBackgroundProgressTask(m_ImportTask, getParentWindow(),
                                                     Resource.getString("BACKGROUND_PROGRESS_TEXT_FOR_IMPORT"),
                                                     Resource.getString("BACKGROUND_PROGRESS_NOTE"),
                                                     true);
        // run() returns to performCommitAction; the result is handled later in propertyChange.
        backgroundTask.run();
    }

    /*****************************************************************************
     * Listen for completion of the import task.
     * @param evt PropertyChangeEvent to check
     *****************************************************************************/
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Runs for every property event the task fires, not only for completion.
        VolumeGroupInfo[] volumeGroups =
                (VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);

        // Replaces element 0 in place with fresh info looked up by the group's ref; because this
        // is the same array the model holds, the model sees the refreshed group at once.
        volumeGroups[0] =
                m_Facade.getStorageArrayInfo().getVolumeGroupInfoFor(volumeGroups[0].getVolumeGroupRef());

        // Only a state change to DONE acts; other events just refresh the entry above.
        if (evt.getPropertyName() == "state" &&
            evt.getNewValue() == Task.State.DONE) {
            // The owner of the wizard's window is taken before close(), so the completion dialog
            // has a parent that remains after the wizard is gone.
            Window parentWindow = getParentWindow().getOwner();
            //Get the current context window(which is the wizard)
            close();

            // If the import failed only the wizard is closed, else the complete dialog is shown
            if (!m_ImportTask.hasErrorOccurred()) {
                // Stores the refreshed array again so the completion card, which reads
                // m_DataModel, shows the group's current info.
                getModel().put(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS, volumeGroups);
                Trace.getComponent(95).println(Level.INFO,
                                               "ImportVolumeGroupWizardPanel : propertyChange : Request for complete card.",
                                               new Object[]{});
                showCompleteDialog(parentWindow);
            } else {
                Trace.getComponent(95).println(Level.SEVERE,
                                               "ImportVolumeGroupWizardPanel : propertyChange : Import Failed.",
                                               new Object[]{});
            }
        }
    }

    /*****************************************************************************
     * Shows the Import VolumeGroup Complete Dialog.
     * @param parent Parent Window
     *****************************************************************************/
    private void showCompleteDialog(Window parent) {
        // The completion panel shares m_DataModel, which is why the refreshed selection is put
        // back before this is called.
        ImportVGCompleteContentPanel completeCard =
                new ImportVGCompleteContentPanel(m_Facade, m_DataModel, true);
        completeCard.setHelpString("GUID-C4B2A303-689A-4E47-946E-CB5B37C28A93");
        completeCard.setOpaque(false);
        completeCard.setIntroductionText(Resource.getString("IMPORT_VG_COMPLETE_DIALOG_INTRO"));

        // refresh runs before the panel is wrapped in the dialog, so the dialog opens with the
        // current model data.
        completeCard.refresh();
        DialogPanel importCompleteDialog =
            new DialogPanel(DialogPanel.ButtonOption.CLOSE, completeCard);
        importCompleteDialog.setTitle(Resource.getString("IMPORT_VG_WIZARD_COMPLETE_CARD_TITLE"));
        // The dialog takes the wizard's preferred size, so it matches the wizard's dimensions.
        importCompleteDialog.setPreferredSize(getPreferredSize());
        importCompleteDialog.setRunCommitInBackground(false);
        importCompleteDialog.showDialog(parent, true);
    }

    /*****************************************************************************
     * Handle button click. Cancelling or closing on the report or
     * non-importable components card while the selected volume group is in
     * state 2 or 3 shows the import cancel dialog instead.
     * @see WizardPanel#actionPerformed(ActionEvent)
     *****************************************************************************/
    @Override
    public void actionPerformed(ActionEvent event) {
        // May be null before any selection is made; the null and length checks in the condition
        // below guard the element access.
        VolumeGroupInfo[] volumeGroups =
                (VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
        String action = event.getActionCommand();

        // All four conditions must hold. For example, Cancel on the report card with a group in
        // state 3 opens the cancel dialog. Cancel on the select card, or any other button, goes to
        // the default wizard handling.
        if ((action.equalsIgnoreCase(CANCEL_LABEL) ||
             action.equalsIgnoreCase(CLOSE_LABEL)) &&
            (getCurrentCard().getCardID().equalsIgnoreCase(NON_IMPORTABLE_COMPONENTS_CARD) ||
             getCurrentCard().getCardID().equalsIgnoreCase(IMPORT_REPORT_CARD)) &&
            (volumeGroups != null && volumeGroups.length > 0) &&
            (volumeGroups[0].getState().getValue() == 2 ||
             (volumeGroups[0].getState().getValue() == 3))) {
            // The user wants to cancel the import.
            Trace.getComponent(95).println(Level.INFO,
                                           "ImportVolumeGroupWizardPanel : actionPerformed - cancel import",
                                           new Object[]{});

            // Show dialog to cancel import
            ImportCancelDialog cancelDialog =
                new ImportCancelDialog(getParentWindow(), m_Facade, volumeGroups[0], false);
            // The wizard closes when the cancel dialog closes with response 1 or 3; any other
            // response leaves the wizard open on its card.
            cancelDialog.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosed(WindowEvent evt) {
                        ImportCancelDialog dialog = (ImportCancelDialog) evt.getSource();
                        if (dialog.getResponse() == 1) {
                            close(); //close the current context window .
                        } else if (dialog.getResponse() == 3) {
                            close(); //close the current context window .
                        }
                    }
                });
            // The listener above acts only when this dialog is closed, not when it is hidden.
            cancelDialog.setVisible(true);
        } else {
            // Every action not matched above, including Next, Back and Finish, gets the default
            // wizard behaviour.
            super.actionPerformed(event);
        }
    }

    /*****************************************************************************
     * Setup all the cards for the wizard
     * @param selectedVolumeGroupInfo preselected VG or null
     *****************************************************************************/
    private void setupWizard(VolumeGroupInfo selectedVolumeGroupInfo) {
        Trace.getComponent(95).println(Level.INFO,
                                       "[Enter]:ImportVolumeGroupWizardPanel : setupWizard",
                                       new Object[]{});

        // Both the model and the card list are emptied first, so each call rebuilds the wizard
        // from scratch.
        m_DataModel.clear();
        removeAllCards();

        // Marks the model with the import operation; initializeModel writes the same value again
        // when it loads candidates.
        m_DataModel.put(PVGConstants.VG_OPERATION, new Integer(PVGConstants.IMPORT_OPERATION));

        // A preselected group is stored as a one-element array; that also makes initializeModel
        // skip loading the candidate list.
        if( selectedVolumeGroupInfo != null ) {
            // preselected passed into object
            m_DataModel.put(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS,
                            new VolumeGroupInfo[] {selectedVolumeGroupInfo});
        }
        m_SelectVolumeGroupContentPanel =
                new SelectVolumeGroupContentPanel(m_Facade, m_DataModel, PVGConstants.IMPORT_OPERATION,
                                                  m_Embedded);

        // Each Card names its successor: the select card leads to the report card, which leads to
        // the non-importable components card.
        Card card1 =
            new Card(SELECT_VOLUMEGROUP_CARD, m_SelectVolumeGroupContentPanel,
                     IMPORT_REPORT_CARD);

        // Texts, mnemonic, icon and help are all set on the content panel, while the card itself
        // gets only the title.
        m_SelectVolumeGroupContentPanel.setIntroductionText(Resource.getString("IMPORT_VG_INTRODUCTION_TEXT"));
        //volume group selector title
        m_SelectVolumeGroupContentPanel.setSelectorLabel(Resource.getString("IMPORT_VG_SELECTOR_TEXT"));
        m_SelectVolumeGroupContentPanel.setSelectorMnemonic(Resource.getChar("IMPORT_VG_SELECTOR_TEXT_MNEMONIC"));
        //wizard icon . card1
        m_SelectVolumeGroupContentPanel.setWizardIcon("ICON_IMPORT_VG_WIZARD");

        m_SelectVolumeGroupContentPanel.setHelpString("GUID-C4B2A303-689A-4E47-946E-CB5B37C28A93");

        card1.setTitle(Resource.getString("IMPORT_VG_INTRODUCTION_TITLE"));

        addCard(card1);

        // card2: import report card
        ImportVolumeGroupContentPanel contentPanel2 =
                new ImportVolumeGroupContentPanel(m_Facade, m_DataModel, m_Embedded, m_HelpBroker);
        contentPanel2.setHelpString("GUID-5D454F76-F6CE-4D70-B1D7-F3E0FB994E70");

        // The ReportContentCard subclass is used so that showing this card triggers the background
        // dependency fetch.
        Card card2 =
            new ReportContentCard(IMPORT_REPORT_CARD, contentPanel2,
                                  NON_IMPORTABLE_COMPONENTS_CARD);

        card2.setTitle(Resource.getString("IMPORT_VG_WIZARD_REPORT_CARD_TITLE"));

        addCard(card2);

        PVGNonPortableComponentContentPanel contentPanel3 =
                new PVGNonPortableComponentContentPanel(m_Facade, m_DataModel, m_Embedded);
        Card card3 =
            new Card(NON_IMPORTABLE_COMPONENTS_CARD, contentPanel3, "");

        contentPanel3.setHelpString("GUID-C4B2A303-689A-4E47-946E-CB5B37C28A93");
        // set the title for card3
        card3.setTitle(Resource.getString("IMPORT_VG_NONPORTABLE_CARD_TITLE"));

        addCard(card3);

        setTitle(Resource.getString("IMPORT_VG_WIZARD_TITLE"));

        // The wizard always starts on the select card, even when a group was preselected.
        setCurrentCard(SELECT_VOLUMEGROUP_CARD);
        Trace.getComponent(95).println(Level.INFO,
                                       "[Exit]:ImportVolumeGroupWizardPanel : setupWizard",
                                       new Object[]{});
    }

    /*****************************************************************************
     * Basic initialization of the model. Information is copied into the
     * DataModel by the content panel which are available and required for the
     * model.
     * @see WizardPanel#initializeModel()
     *****************************************************************************/
    @Override
    protected void initializeModel() {
        // Handle data for Card1: the first card
        // Check if it already existing before clearing the model
        if (getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS) ==
            null) {
            // Candidates are loaded only when no selection exists, so a wizard opened with a
            // preselected group never shows the no-candidates message.
            VolumeGroupInfo[] importableVG =
                VolumeUtils.getImportableVolumeGroups(m_Facade.getStorageArrayInfo());
            Trace.getComponent(95).println(Level.INFO,
                                           "[Enter]:ImportVolumeGroupWizardPanel : initializeModel",
                                           new Object[]{});

            // put the VolumeGroupInfo object in its data model
            m_DataModel.put(SelectVolumeGroupPanel.VOLUME_GROUPS,
                            importableVG);
            // Written together with the candidate list, so the operation flag is present even
            // after setupWizard cleared the map.
            m_DataModel.put(PVGConstants.VG_OPERATION,
                            new Integer(PVGConstants.IMPORT_OPERATION));

            // With zero candidates, the message panel is shown and its closing closes the wizard;
            // the refresh below still runs.
            if (importableVG.length == 0) {
                Trace.getComponent(95).println(Level.INFO,
                                               "ImportVolumeGroupWizardPanel : initializeModel-No Importable VG exists",
                                               new Object[]{});
                showNoImportableCandidatesMessage();
            }
            // The panel is refreshed so it shows the list just stored, and its validity is then
            // pushed through the validityChanged override below.
            m_SelectVolumeGroupContentPanel.refresh();
            validityChanged(m_SelectVolumeGroupContentPanel.isDataValid());
        }
        Trace.getComponent(95).println(Level.INFO,
                                       "[Exit]: ImportVolumeGroupWizardPanel : initializeModel",
                                       new Object[]{});
    }

    /*****************************************************************************
     * Shows a Message when there are no IMPORTABLE CANDIDATES.
     *****************************************************************************/
    private void showNoImportableCandidatesMessage() {
        String title = Resource.getString("IMPORT_VG_NO_ELIGIBLE_VOLUME_GROUPS_TITLE"); // title text
        String message =
            Resource.getString("IMPORT_VG_NO_ELIGIBLE_VOLUME_GROUPS_TEXT"); // message text
        MessagePanel messagePanel =
            new MessagePanel(title, message, 2, 3, false);

        Trace.getComponent(95).println(Level.INFO,
                                       "ImportVolumeGroupWizardPanel: showNoImportableCandidatesMessage",
                                       new Object[]{});
        messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
        // Any close of the message panel closes the whole wizard, so there is no way to stay on
        // the select card without candidates.
        messagePanel.addDialogPanelListener(new DialogPanelListener() {
                @Override
                public void panelClosed(DialogPanelEvent evt) {
                    close();
                }
            });

        messagePanel.setVisible(true);
        messagePanel.setOpaque(false);
        // The message is shown as a child of the wizard rather than as a separate window.
        showChild(messagePanel, true);
    }


    /*****************************************************************************
     * Class to handle the actions when the Report card (card2) is about to be
     * displayed.
     *****************************************************************************/
    private class ReportContentCard extends Card {
        /*****************************************************************************
         * ReportContentCard constructor
         * @param id id of this card
         * @param contentPanel Content of the card.
         * @param nextCardId id of the next card
         *****************************************************************************/
        public ReportContentCard(String id, ContentPanel contentPanel,
                                 String nextCardId) {
            // The next card id is passed through unchanged; the only added behaviour is in
            // aboutToDisplay.
            super(id, contentPanel, nextCardId);
        }

        /*****************************************************************************
         * Retrieves the import dependencies in the background when the
         * selected volume group is in state 2 or 3.
         *****************************************************************************/
        @Override
        public void aboutToDisplay() {
            Trace.getComponent(95).println(Level.INFO,
                                           "[Enter]: ReportContentCard: aboutToDisplay",
                                           new Object[]{});
            // Assumes a selection exists: element 0 is read without a null or length check.
            VolumeGroupInfo[] volumeGroups =
                (VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);

            // Dependencies are fetched only for groups in state 2 or 3; for any other state no
            // fetch runs, so this path never enables Finish.
            if ((volumeGroups[0].getState().getValue() == 2) ||
                (volumeGroups[0].getState().getValue() == 3)) {
                // Use our convenience class to perform the task in the background.
                BackgroundTaskAdapter backgroundTask = new BackgroundTaskAdapter(ImportVolumeGroupWizardPanel.this.getParentWindow()) {
                        // Carries the facade result from performOp to success, which reads it
                        // after the background work ends.
                        ImportDependenciesReturned importDependencies = null;
                        VolumeGroupInfo[] volumeGroups;

                        @Override
                        public void passwordCancel() {}

                        @Override
                        public void performOp() throws Exception {
                            // The selection is read again from the card's model inside the
                            // background work rather than taken from the outer method.
                            volumeGroups =
                                (VolumeGroupInfo[]) ReportContentCard.this.getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
                            Trace.getComponent(95).println(Level.INFO,
                                                           "[Enter]: ReportContentCard: performOp-retrieving dependencies",
                                                           new Object[]{});

                            // The facade call sits in performOp; either success or handleException
                            // follows it.
                            importDependencies =
                                    m_Facade.getImportDependencies(volumeGroups[0]);
                            Trace.getComponent(95).println(Level.INFO,
                                                           "[Exit]: ReportContentCard: performOp",
                                                           new Object[]{});
                        }

                        @Override
                        public void success() {
                            Trace.getComponent(95).println(Level.INFO,
                                                           "ReportContentCard : success : importDependencies retrieved.",
                                                           new Object[]{});
                            // The result must be stored under this exact key, because
                            // changeNextButtonToFinishButton reads it from the same model by name.
                            ReportContentCard.this.getModel().put("IMPORT_VG_NON_IMPORTABLE_COMPONENTS",
                                           importDependencies);
                            // Runs only after the result is stored, so the Finish check sees the
                            // fetched dependencies.
                            changeNextButtonToFinishButton();

                        }

                        @Override
                        public void handleException(Exception e) {
                            Trace.getComponent(95).println(Level.INFO,
                                                           "ReportContentCard : handleException:getImportDependencies Failed.",
                                                           new Object[]{});
                            // A failed fetch closes the whole wizard.
                            ImportVolumeGroupWizardPanel.this.close();
                        }
                    };

                // start() does not block, so super.aboutToDisplay below can run and the card can
                // show before the dependencies arrive.
                backgroundTask.start();
            }

            Trace.getComponent(95).println(Level.INFO,
                                           "[Exit]: ReportContentCard: aboutToDisplay",
                                           new Object[]{});
            // Called whether or not a fetch was started.
            super.aboutToDisplay();
        }
    }

    /*****************************************************************************
     * convenience function to change the Next button to a Finish Button.
     *****************************************************************************/
    private void changeNextButtonToFinishButton() {
        // Finish is enabled if either flag ends up true.
        boolean blnNoDependencies = false;
        boolean onlyRAID6Dependency = false;

        ImportDependenciesReturned importDependencies =
            (ImportDependenciesReturned) getModel().get("IMPORT_VG_NON_IMPORTABLE_COMPONENTS");

        // A missing result counts as no dependencies. Traced: null gives Finish, an empty array
        // gives Finish, [7] gives Finish, [7, x] does not, and a single non-7 entry does not.
        if (importDependencies == null ||
            importDependencies.getDependencyTypes().length == 0) {
            blnNoDependencies = true;
        } else {
            ImportDependencyType[] dependencies =
                importDependencies.getDependencyTypes();
            // dependency type 7 is the RAID 6 dependency
            if ((dependencies.length == 1) &&
                (dependencies[0].getValue() == 7)) {
                onlyRAID6Dependency = true;
            }
        }

        if (blnNoDependencies || onlyRAID6Dependency) {
            Trace.getComponent(95).println(Level.INFO,
                                           "ImportVolumeGroupWizardPanel: changeNextButtonToFinishButton",
                                           new Object[]{});
            // Only ever enables Finish; nothing in this method turns it back off.
            changeFinish(true);
        }
    }

    /*****************************************************************************
     * Changes the Next button to a Finish button if the data is valid and the
     * current card is the Report card.
     * @param valid valid or not
     *****************************************************************************/
    @Override
    public void validityChanged(boolean valid) {
        // Only a true validity while the report card is current triggers the check; a true
        // validity on the select card, as from initializeModel, goes straight to super.
        if (getCurrentCard().getCardID().equalsIgnoreCase(IMPORT_REPORT_CARD) &&
            valid) {
            Trace.getComponent(95).println(Level.INFO,
                                           "ImportVolumeGroupWizardPanel: change Next Button to Finish Button",
                                           new Object[]{});
            changeNextButtonToFinishButton();
        }

        // Always forwarded, so the base wizard sees every validity change, including those that
        // also enabled Finish.
        super.validityChanged(valid);
    }

}
