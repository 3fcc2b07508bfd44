/*
 * Runs the wizard that imports a volume group. It has three cards in a fixed chain: group
 * selection, import report, then the non-importable components card. Every card and content panel
 * shares one HashMap model, and the selected group is always held as a VolumeGroupInfo array read
 * at index 0. Finish opens a confirmation dialog. A confirmed import runs as a background
 * ExportImportProgressTask, and its DONE state event either shows a completion dialog or closes
 * the wizard. For selected groups whose state value is 2 or 3, the report card first fetches
 * import dependencies in the background, and the result decides whether Next becomes Finish.
 */
package zaltevo.v1080api06.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.util.BackgroundTaskAdapter;
import zaltevo.v1080api06.sam.util.ConfirmationDialog;
import zaltevo.v1080api06.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1080api06.sam.volume.VolumeUtils;
import zaltevo.v1080api06.shared.task.TaskFactory;
import zaltevo.v1080api06.shared.wizard.Card;
import zaltevo.v1080api06.shared.wizard.ContentPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.shared.wizard.WizardPanel;
import zaltevo.v1080api06.symbol.ImportDependenciesReturned;
import zaltevo.v1080api06.symbol.ImportDependencyType;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.UIManager;

/**
 * IMPORT_VG-this is the main wizard panel containing reports.
 */
public class ImportVolumeGroupWizardPanel
    extends WizardPanel
    implements PropertyChangeListener {

  /**
   * The Select Volume Group Card.
   */
  private static final String SELECT_VOLUMEGROUP_CARD = "SelectVolumeGroupCard";
  /**
   * The Import Report Card.
   */
  private static final String IMPORT_REPORT_CARD = "ImportReportCard";
  /**
   * The Non Importable Components Card.
   */
  private static final String NON_IMPORTABLE_COMPONENTS_CARD = "NonImportableComponentsCard";

  /**
   * The Action Panel which selects the volume group to be imported.
   */
  SelectVolumeGroupContentPanel m_SelectVolumeGroupContentPanel;
  /**
   * StorageArrayFacade.
   */
  private StorageArrayFacade m_Facade;
  /**
   * Model, communicates with the panel.
   */
  private HashMap m_DataModel;
  /**
   * HelpBroker for help.
   */
  private HelpBroker m_HelpBroker;
  /**
   * Is the the panel embedded in another container.
   */
  private boolean m_Embedded;
  /**
   * The Import progress task.
   */
  private ExportImportProgressTask m_ImportTask;

  /**
   * Constructor.
   * @param helpBroker HelpBroker.
   * @param facade     StorageArrayFacade
   * @param embedded   embedded representation.
   */
  public ImportVolumeGroupWizardPanel(HelpBroker helpBroker, StorageArrayFacade facade, boolean embedded) {
    // Passes a null pre-selection. setupWizard then leaves SELECTED_VOLUME_GROUPS unset, so
    // initializeModel later loads the list of importable groups for the user to choose from.
    this(helpBroker, facade, null, embedded);
  }

  /**
   * Constructor.
   * @param helpBroker         HelpBroker.
   * @param storageArrayFacade StorageArrayFacade.
   * @param volumeGroupInfo    pre-selected volume group, may be null.
   * @param embedded           embedded representation
   */
  public ImportVolumeGroupWizardPanel(HelpBroker helpBroker, StorageArrayFacade storageArrayFacade, VolumeGroupInfo volumeGroupInfo, boolean embedded) {

    super(embedded);
    Trace.println(95,
        Level.INFO,
        "[Enter]:ImportVolumeGroupWizardPanel : "
            + "ImportVolumeGroupWizardPanel");

    // These fields must be set before setupWizard runs, because it passes the facade, the embedded
    // flag and the help broker straight into the content panels it builds.
    this.m_Facade = storageArrayFacade;
    this.m_Embedded = embedded;
    this.m_HelpBroker = helpBroker;
    m_DataModel = new HashMap();
    setOpaque(false);

    setHelpBroker(helpBroker);
    addHelpButton(helpBroker);

    setButtonPanelAlignment(2);

    // Registers m_DataModel as the wizard model before setupWizard fills it. setupWizard then
    // hands this same map to each content panel.
    setModel(m_DataModel);
    setupWizard(volumeGroupInfo);

    // performCommitAction only opens a confirmation dialog. The long-running import gets its own
    // background progress task in importVolumeGroup, so the commit step itself is not run in the
    // background.
    setRunCommitInBackground(false);
    Trace.println(95,
        Level.INFO,
        "[Exit]:ImportVolumeGroupWizardPanel : "
            + "ImportVolumeGroupWizardPanel");
  }

  /*
    * Perform an action when the finish button is clicked.
    * @exception Exception thrown when something went wrong.
    */
  public void performCommitAction()
      throws Exception {

    // The wizard must stay open when this method returns, because the import has not started yet.
    // Closing happens later, from propertyChange, the completion dialog or a failure path.
    setCloseOnSuccess(false);
    Trace.println(95,
        Level.INFO,
        " [Enter]:ImportVolumeGroupWizardPanel: performCommitAction ");

    String confirmationText = this.getConfirmationMessage();

    ConfirmationDialog dialog = new ConfirmationDialog(
        getParentWindow(),
        Resource.getString("CONFIRM_VG_IMPORT_TITLE"),
        confirmationText,
        UIManager.getIcon("OptionPane.warningIcon"),
        "import_volume_group",
        m_HelpBroker,
        true);

    //start the import once the user has confirmed it
    dialog.addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent we) {

        // windowClosed fires however the dialog is dismissed. Only a confirmed dialog starts the
        // import; any other close leaves the wizard on its current card.
        ConfirmationDialog source = (ConfirmationDialog) we.getSource();
        if (source.wasConfirmed()) {
          importVolumeGroup();
        }
      }
    });
    dialog.setVisible(true);
    Trace.println(95,
        Level.INFO,
        "[Exit]ImportVolumeGroupWizardPanel:performCommitAction");
  }

  /**
   * Get the confirmation message.
   * @return message message
   */
  private String getConfirmationMessage() {

    String msg;
    // Assumes a non-empty selection is already in the model. Only element 0 is used, so if several
    // groups are selected only the first is named.
    VolumeGroupInfo[] selectedVGs = (VolumeGroupInfo[]) getModel().get(
        SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
    Object[] replacements = new Object[2];

    replacements[0] = selectedVGs[0].getUserAssignedLabel();
    replacements[1] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();

    // A RAID level value of 6 together with feature 18 not being enabled selects the alternate
    // message key. Both formats receive the same two arguments: {0} is the group label and {1} is
    // the storage array label.
    if ((selectedVGs[0].getRaidLevel().getValue()
        == 6)
        &&
        (!VolumeUtils.isFeatureEnabled(
            m_Facade.getStorageArrayInfo(),
            18))) {

      msg = java.text.MessageFormat.format(
          Resource.getString("CONFIRM_VG_IMPORT_NO_RAID6_WARNING_MSG"),
          replacements[0], replacements[1]);

    } else {
      msg = java.text.MessageFormat.format(
          Resource.getString("CONFIRM_VG_IMPORT_WARNING_MSG"),
          replacements[0], replacements[1]);
    }
    return msg;
  }

  /**
   * Import the volume group.
   */
  private void importVolumeGroup() {

    // The task is built for the first selected group. Registering this panel as its listener is
    // what routes the task's state events into propertyChange.
    VolumeGroupInfo[] selectedVGs = (VolumeGroupInfo[]) getModel().get(
        SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
    m_ImportTask = new ExportImportProgressTask(
        m_Facade,
        selectedVGs[0],
        PVGConstants.IMPORT_OPERATION);
    m_ImportTask.addPropertyChangeListener(this);
    Trace.println(95,
        Level.INFO,
        "ImportVolumeGroupWizardPanel:importVolumeGroup "
            + ": Creating background progress for import");
    // Wraps the task in a background progress task that shows the two resource texts over the
    // parent window, then runs it.
    TaskFactory
        .createBackgroundProgressTask(
            m_ImportTask,
            getParentWindow(),
            Resource
                .getString("BACKGROUND_PROGRESS_TEXT_FOR_IMPORT"),
            Resource
                .getString("BACKGROUND_PROGRESS_NOTE"),
            true).run();
  }

  /**
   * This method fires off completion card after checking
   * if the task has finished.
   * @param evt PropertyChangeEvent.
   */
  public void propertyChange(PropertyChangeEvent evt) {

    // The refresh runs on every property event, not only on completion. It overwrites element 0 of
    // the array taken from the model with fresh info looked up by the group's reference.
    VolumeGroupInfo[] selectedVGs = (VolumeGroupInfo[]) getModel().get(
        SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
    //refresh the information
    selectedVGs[0] =
        m_Facade.getStorageArrayInfo().getVolumeGroupInfoFor(
            selectedVGs[0].getVolumeGroupRef());
    // Only a "state" event whose new value is DONE decides the outcome; all other events just
    // refresh the entry above.
    if (evt.getPropertyName() == "state"
        && evt.getNewValue() == zaltevo.v1080api06.shared.task.Task.State.DONE) {
      if (!m_ImportTask.hasErrorOccurred()) {
        // Stores the refreshed array back under the selection key, so the completion panel, which
        // reads the same model, shows the group's state after the import.
        getModel().put(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS,
            selectedVGs);
        Trace.println(95,
            Level.INFO,
            "ImportVolumeGroupWizardPanel : propertyChange : Request for "
                + "complete card.");
        showCompleteDialog();

      } else {
        Trace.println(95,
            Level.SEVERE,
            "ImportVolumeGroupWizardPanel : propertyChange : Import Failed.");
        // On a failed import the wizard closes without showing any completion dialog.
        close();
      }
    }
  }

  /**
   * Show Import Completion Dialog.
   */
  private void showCompleteDialog() {

    // The completion panel gets m_DataModel itself, so it reads the refreshed selection that
    // propertyChange has just stored.
    ImportVGCompleteContentPanel contentPanel = new ImportVGCompleteContentPanel(
        m_Facade,
        m_DataModel,
        true);

    contentPanel.setHelpString("learn_volume_group_migration");
    contentPanel.setOpaque(false);
    contentPanel.setIntroductionText(Resource.getString("IMPORT_VG_COMPLETE_DIALOG_INTRO"));
    contentPanel.refresh();
    // Overrides close so that dismissing the completion dialog also closes the wizard. The wizard
    // closes first, then the dialog itself.
    DialogPanel dialog = new DialogPanel(1, contentPanel, true) {
      public void close() {
        //close parent dialog
        ImportVolumeGroupWizardPanel.this.close();
        //close this dialog
        super.close();
      }
    };
    dialog.setTitle(Resource.getString("IMPORT_VG_WIZARD_COMPLETE_CARD_TITLE"));

    dialog.setButtonPanelAlignment(2);
    // Sizes the completion dialog to the wizard's preferred size so both windows match.
    dialog.setPreferredSize(getPreferredSize());
    dialog.setRunCommitInBackground(false);
    dialog.showDialog(this.getParentWindow(), true);

  }

  /**
   * Handles the wizard buttons. If "close" or "cancel" is clicked on the
   * report cards while the selected volume group is missing or partial,
   * asks whether the import should be cancelled.
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e) {

    // The selection can still be absent here, for example when Cancel is pressed on the selection
    // card. That is why the condition below checks for null and an empty array before indexing.
    VolumeGroupInfo[] selectedVGs = (VolumeGroupInfo[]) getModel().get(
        SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
    String command = e.getActionCommand();
    // Only Cancel or Close pressed on the report or non-importable card, with a selected group in
    // state value 2 or 3, opens the cancel dialog. Every other case goes to the default wizard
    // handling.
    if ((command.equalsIgnoreCase(CANCEL_LABEL)
        || command.equalsIgnoreCase(CLOSE_LABEL))
        && (getCurrentCard().getCardID().equalsIgnoreCase(NON_IMPORTABLE_COMPONENTS_CARD)
        || getCurrentCard().getCardID().equalsIgnoreCase(IMPORT_REPORT_CARD))
        && (selectedVGs != null)
        && (selectedVGs.length > 0)
        && ((selectedVGs[0].getState().getValue()
        == 2
        || selectedVGs[0].getState().getValue()
        == 3))) {

      Trace.println(95,
          Level.INFO,
          "ImportVolumeGroupWizardPanel : actionPerformed - cancel import");
      ImportCancelDialog cancelDialog = new ImportCancelDialog(
          this.getParentWindow(),
          m_Facade,
          selectedVGs[0],
          false);
      // close the wizard if the cancel window is closed with a
      // cancel response
      cancelDialog.addWindowListener(new WindowAdapter() {
        public void windowClosed(WindowEvent we) {

          ImportCancelDialog cancelDialog = (ImportCancelDialog) we.getSource();

          // Responses 1 and 3 both close the wizard. Any other response leaves the wizard open on
          // its current card.
          if (cancelDialog.getResponse() == 1) {
            ImportVolumeGroupWizardPanel.this.close();
          } else if (cancelDialog.getResponse() == 3) {
            ImportVolumeGroupWizardPanel.this.close();
          }

        }
      });
      cancelDialog.setVisible(true);
    } else {
      super.actionPerformed(e);
    }
  }

  /**
   * Setup the Wizard.Add the Card&Sub cards.
   */
  private void setupWizard(VolumeGroupInfo volumeGroupInfo) {

    Trace.println(95,
        Level.INFO,
        "[Enter]:ImportVolumeGroupWizardPanel : setupWizard");

    Card mainCard;
    // Clears the model and removes all cards so the wizard is rebuilt from scratch, with only the
    // keys added below.
    m_DataModel.clear();
    removeAllCards();

    //add the Import operation type to model
    m_DataModel.put(PVGConstants.VG_OPERATION, new Integer(PVGConstants.IMPORT_OPERATION));

    //add the pre-selected VolumeGroup to model, if it exists
    if (volumeGroupInfo != null) {
      // Wraps the pre-selected group as a one-element array, because every reader casts this key
      // to an array and uses index 0. Because the key is now present, initializeModel skips
      // loading the candidate list.
      VolumeGroupInfo[] vgInfoArray = {
          volumeGroupInfo
      };
      m_DataModel.put(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS, vgInfoArray);
    }
    m_SelectVolumeGroupContentPanel =
        new SelectVolumeGroupContentPanel(
            m_Facade,
            m_DataModel,
            PVGConstants.IMPORT_OPERATION,
            m_Embedded);

    // Each card names the ID of the card after it. This builds the chain select → report →
    // non-importable, and the last card has an empty next ID.
    mainCard = new Card(
        SELECT_VOLUMEGROUP_CARD,
        m_SelectVolumeGroupContentPanel,
        IMPORT_REPORT_CARD);

    //set pane specific properties
    m_SelectVolumeGroupContentPanel.setIntroductionText(
        Resource.getString("IMPORT_VG_INTRODUCTION_TEXT"));
    m_SelectVolumeGroupContentPanel.setSelectorLabel(
        Resource.getString("IMPORT_VG_SELECTOR_TEXT"));
    m_SelectVolumeGroupContentPanel.setSelectorMnemonic(
        Resource.getChar("IMPORT_VG_SELECTOR_TEXT_MNEMONIC"));
    m_SelectVolumeGroupContentPanel.setWizardIcon("ICON_IMPORT_VG_WIZARD");
    m_SelectVolumeGroupContentPanel.setHelpString(
        "learn_volume_group_migration");

    //set Card Title
    mainCard.setTitle(Resource.getString("IMPORT_VG_INTRODUCTION_TITLE"));
    this.addCard(mainCard);

    //import report  card
    ImportVolumeGroupContentPanel reportContentPanel = new ImportVolumeGroupContentPanel(
        m_Facade,
        m_DataModel,
        m_Embedded,
        m_HelpBroker);

    reportContentPanel.setHelpString("faq_import_volgroup_report");
    // Uses the ReportContentCard subclass so that showing the report card triggers the dependency
    // fetch in its aboutToDisplay.
    Card reportCard = new ReportContentCard(
        IMPORT_REPORT_CARD,
        reportContentPanel,
        NON_IMPORTABLE_COMPONENTS_CARD);

    reportCard.setTitle(Resource.getString("IMPORT_VG_WIZARD_REPORT_CARD_TITLE"));
    this.addCard(reportCard);

    //non-PVG components card
    PVGNonPortableComponentContentPanel nonPortableComponentsContentPanel = new PVGNonPortableComponentContentPanel(
        m_Facade,
        m_DataModel,
        m_Embedded);

    // The empty next-card ID marks this card as the end of the chain.
    Card nonPortableCard = new Card(
        NON_IMPORTABLE_COMPONENTS_CARD,
        nonPortableComponentsContentPanel,
        "");
    nonPortableComponentsContentPanel.setHelpString("learn_volume_group_migration");

    nonPortableCard.setTitle(Resource.getString("IMPORT_VG_NONPORTABLE_CARD_TITLE"));
    this.addCard(nonPortableCard);
    this.setTitle(mainCard.getTitle());
    // Always starts on the selection card, even when a group was pre-selected.
    this.setCurrentCard(SELECT_VOLUMEGROUP_CARD);
    Trace.println(95,
        Level.INFO,
        "[Exit]:ImportVolumeGroupWizardPanel : setupWizard");
  }

  /**
   * Fills the model with the importable volume groups
   * if no volume group is selected yet.
   */
  protected void initializeModel() {

    // Runs only when no group is selected yet. A wizard opened with a pre-selected group therefore
    // never loads VOLUME_GROUPS and never shows the no-candidates message.
    if (getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS) == null) {

      VolumeGroupInfo[] volumegroups =
          VolumeUtils.
              getImportableVolumeGroups(
                  m_Facade.getStorageArrayInfo());

      Trace.println(95,
          Level.INFO,
          "[Enter]:"
              + "ImportVolumeGroupWizardPanel : initializeModel");

      m_DataModel.put(
          SelectVolumeGroupPanel.VOLUME_GROUPS,
          volumegroups);
      // Writes the same operation value that setupWizard already stored under this key.
      m_DataModel.put(PVGConstants.VG_OPERATION,
          new Integer(PVGConstants.IMPORT_OPERATION));

      // With no candidates, a message is shown whose close also closes the wizard. The selection
      // panel is still refreshed afterwards.
      if (volumegroups.length == 0) {

        Trace.println(95,
            Level.INFO,
            "ImportVolumeGroupWizardPanel : initializeModel-"
                + "No Importable VG exists");
        showNoImportableCandidatesMessage();
      }
      m_SelectVolumeGroupContentPanel.refresh();
      // Pushes the selection panel's current validity into the wizard so the state of the Next
      // button matches the freshly loaded data.
      validityChanged(m_SelectVolumeGroupContentPanel.isDataValid());

    }

    Trace.println(95,
        Level.INFO,
        "[Exit]: ImportVolumeGroupWizardPanel : initializeModel");
  }

  /**
   * Shows that no volume group can be imported and closes
   * the wizard when the message is closed.
   */
  private void showNoImportableCandidatesMessage() {

    MessagePanel dialog = new MessagePanel(
        Resource.getString("IMPORT_VG_NO_ELIGIBLE_VOLUME_GROUPS_TITLE"),
        Resource.getString("IMPORT_VG_NO_ELIGIBLE_VOLUME_GROUPS_TEXT"),
        2,
        3,
        false);

    Trace.println(95,
        Level.INFO,
        "ImportVolumeGroupWizardPanel: showNoImportableCandidatesMessage");

    dialog.setDefaultButton(DialogPanel.OK_LABEL);
    // Closing the message in any way closes the whole wizard, because there is nothing to import.
    dialog.addDialogPanelListener(new DialogPanelListener() {
      public void panelClosed(DialogPanelEvent event) {
        ImportVolumeGroupWizardPanel.this.close();
      }
    });
    dialog.setVisible(true);

    dialog.setOpaque(false);
    // Displays the message as a child of this panel rather than as a separate window.
    this.showChild(dialog, true);
  }

  /**
   * ReportContentCard.
   */
  private class ReportContentCard
      extends Card {
    /**
     * Constructor.
     * @param id           id
     * @param contentPanel contentPanel
     * @param nextCardID   nextCardID
     */
    public ReportContentCard(
        String id,
        ContentPanel contentPanel,
        String nextCardID) {

      super(id, contentPanel, nextCardID);
    }

    /**
     * Called just before the card is returned for the wizard.
     * calls import Dependencies and sets the missing components
     * in the model.
     */
    public void aboutToDisplay() {

      Trace.println(95,
          Level.INFO,
          "[Enter]: ReportContentCard: aboutToDisplay");

      // This assumes a selection exists, which normally holds because the report card is reached
      // only from the selection card.
      VolumeGroupInfo[] selectedVGs = (VolumeGroupInfo[]) getModel().get(
          SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
      //the import dependencies are only retrieved for
      //missing or partial volume groups
      if ((selectedVGs[0].getState().getValue()
          == 2)
          || (selectedVGs[0].getState().getValue()
          == 3)) {

        // performOp makes the facade call, success stores the result and re-checks the Finish
        // button, and handleException closes the wizard. When the state value is neither 2 nor 3
        // nothing is fetched, so a dependency value stored on an earlier visit stays in the model.
        BackgroundTaskAdapter importBackGroundTask = new BackgroundTaskAdapter(ImportVolumeGroupWizardPanel.this.getParentWindow()) {
          ImportDependenciesReturned importDependencies = null;
          VolumeGroupInfo[] volumeGroupInfo;

          public void passwordCancel() {

          }

          public void performOp()
              throws Exception {

            // Reads the selection from the model again when the operation runs, rather than
            // reusing the array read at the time the card was shown.
            volumeGroupInfo = (VolumeGroupInfo[]) ReportContentCard.this.getModel().get(
                SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
            Trace.println(95,
                Level.INFO,
                "[Enter]: ReportContentCard: "
                    + "performOp-retrieving dependencies");
            importDependencies = m_Facade.getImportDependencies(
                volumeGroupInfo[0]);

            Trace.println(95,
                Level.INFO,
                "[Exit]: ReportContentCard: " + "performOp");
          }

          public void success() {

            Trace.println(95,
                Level.INFO,
                "ReportContentCard : success : importDependencies retrieved.");
            // store the import dependencies in the model
            ReportContentCard.this.getModel().put("IMPORT_VG_NON_IMPORTABLE_COMPONENTS",
                importDependencies);
            // The Finish check has to run again here, because the dependencies arrive only after
            // the card is already on screen.
            changeNextButtonToFinishButton();
          }

          public void handleException(Exception exc) {

            Trace.println(95,
                Level.INFO,
                "ReportContentCard : handleException:"
                    + "getImportDependencies Failed.");
            // If the dependency query fails, the wizard closes instead of showing an incomplete
            // report.
            ImportVolumeGroupWizardPanel.this.close();
          }
        };

        // start returns at once, so super.aboutToDisplay runs and the card appears before the
        // dependencies have arrived.
        importBackGroundTask.start();

      }

      Trace.println(95,
          Level.INFO,
          "[Exit]: ReportContentCard: aboutToDisplay");
      super.aboutToDisplay();

    }
  }

  /**
   * Turns the next button into a finish button when there are no
   * import dependencies, or only a single one of type 7.
   */
  private void changeNextButtonToFinishButton() {
    boolean noComponentsReturned = false;
    boolean missingOnlyFCConnections = false;
    ImportDependenciesReturned dependencyReturned =
        (ImportDependenciesReturned) getModel().get("IMPORT_VG_NON_IMPORTABLE_COMPONENTS");
    // A missing value, meaning nothing was fetched for this group, counts the same as an empty
    // dependency list, and both switch to Finish.
    if ((dependencyReturned == null) ||
        (dependencyReturned.getDependencyTypes().length == 0)) {
      noComponentsReturned = true;
    } else {
      ImportDependencyType[] dependencyTypes = dependencyReturned.getDependencyTypes();
      // Exactly one dependency, of value 7, also allows Finish. Any other combination keeps Next,
      // which leads on to the non-importable components card.
      if (dependencyTypes.length == 1) {
        if (dependencyTypes[0].getValue() == 7) {
          missingOnlyFCConnections = true;
        }
      }

    }

    if (noComponentsReturned || missingOnlyFCConnections) {
      Trace.
          println(95,
              Level.INFO,
              "ImportVolumeGroupWizardPanel: changeNextButtonToFinishButton");
      this.changeFinish(true);
    }

  }

  /**
   * Determines if the next has to changed to finish.
   * @param valid valid
   */
  public void validityChanged(boolean valid) {

    //change Next card to Finish, if we are on a certain card
    if (getCurrentCard().getCardID().equalsIgnoreCase(IMPORT_REPORT_CARD)
        && (valid)) {

      // Only the report card, and only when its data is valid, re-evaluates whether Next should
      // become Finish. Other cards skip this check.
      Trace.println(95,
          Level.INFO,
          "ImportVolumeGroupWizardPanel: change Next Button to"
              + " Finish Button");
      changeNextButtonToFinishButton();
    }
    // Default validity handling always runs afterwards, whichever card is current.
    super.validityChanged(valid);
  }
}
