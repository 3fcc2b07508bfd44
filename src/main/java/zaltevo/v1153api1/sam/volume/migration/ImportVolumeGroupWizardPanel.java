package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.Card;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.WizardPanel;
import zaltevo.v1153api1.symbol.ImportDependenciesReturned;
import zaltevo.v1153api1.symbol.ImportDependencyType;
import zaltevo.v1153api1.symbol.VolumeGroupState;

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

public class ImportVolumeGroupWizardPanel extends WizardPanel
  implements PropertyChangeListener {
  
  /** Identifier of the card for selecting the VG to be imported. */
  private static final String SELECT_VOLUMEGROUP_CARD =  "SelectVolumeGroupCard";
  
  /** Identifier of the card that reports on the import operation. */
  private static final String IMPORT_REPORT_CARD = "ImportReportCard";
  
  /** Identifier of the card that displays the components/volume group data that cannot be imported.*/
  private static final String NON_IMPORTABLE_COMPONENTS_CARD = "NonImportableComponentsCard";

  /** The panel for selecting the volume group to import. */
  private SelectVolumeGroupContentPanel m_SelectVolumeGroupContentPanel;

  /** Used for querying/sending the CLI. */
  private StorageArrayFacade m_Facade;

  /** Reference to the data model managed by this wizard panel. */
  private HashMap m_DataModel;

  /** Reference to display help information. */
  private HelpBroker m_HelpBroker;

  /** Indicates whether this wizard panel is embedded in application. */
  private boolean m_Embedded;
  
  private ExportImportProgressTask m_ImportTask;

  /**
   * Creates an <code>ImportVolumeGroupWizardPanel</code> for the storage 
   * array being managed.
   * @param helpBroker Reference to the help broker displaying help information.
   * @param facade The object providing access to the storagearray via the CLI
   * @param selectedVolumeGroup The volume group to be imported (may be null).
   * @param embedded <code>true</code> indicates that this panel is embedded in
   *                 a wizard.
   */
  public ImportVolumeGroupWizardPanel(HelpBroker helpBroker, StorageArrayFacade facade, VolumeGroupInfo selectedVolumeGroup, boolean embedded) {
      super(embedded);
      
      Trace.getComponent(95).println(Level.INFO, "[Enter]:ImportVolumeGroupWizardPanel : ImportVolumeGroupWizardPanel");  
      m_Facade = facade;
      m_Embedded = embedded;
      m_HelpBroker = helpBroker;
      m_DataModel = new HashMap();
      setOpaque(false);      
    setHelpBroker(helpBroker);
    addHelpButton(helpBroker);    
    setModel(m_DataModel); 
    setupWizard(selectedVolumeGroup);
    setRunCommitInBackground(false);
    Trace.getComponent(95).println(Level.INFO, "[Exit]:ImportVolumeGroupWizardPanel : ImportVolumeGroupWizardPanel");  
  }

  /*
   ====\======================
  /     \___ HEADER 
 /======= \_______
   Purpose : handler method specific to wizard panel that performs the wizard action
             when user clicks the finish button.
   ====================================================*/
  /**
   * Confirms the import and performs the import operation if confirmed.
   * @throws Exception if the import operation fails.
   */
  public void performCommitAction() throws Exception {
    setCloseOnSuccess(false);        
    // get user confirmation and proceed.
    Trace.getComponent(95).println(Level.INFO, " [Enter]:ImportVolumeGroupWizardPanel:"
      + " performCommitAction ");
    String confirmationMessage = getConfirmationMessage();
    ConfirmationDialog importConfirmationDialog = new ConfirmationDialog(getParentWindow(), 
                                                           Resource.getString("CONFIRM_VG_IMPORT_TITLE"), 
                                                           confirmationMessage, 
                                                           "GUID-9C6538A3-A05F-4944-9FDA-8EF86C33C8BD",
                                                            m_HelpBroker);
    importConfirmationDialog.setVisible(true);
    //wasConfirmed() returns true if the user confirmed the import.
    if (importConfirmationDialog.wasConfirmed()) {      
      importVolumeGroup();
    }
    Trace.getComponent(95).println(Level.INFO,"[Exit]ImportVolumeGroupWizardPanel:performCommitAction");
  } 
  
  /**
   * Generates a confirmation message for the import volume group operation.
   * @return A string containing the confirmation message.
   */
  private  String getConfirmationMessage() {
    VolumeGroupInfo volumeGroupInfo = ((VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS))[0];
    Object [] twoArg = new Object[2];
    twoArg[0] = volumeGroupInfo.getUserAssignedLabel();
    twoArg[1] =  m_Facade.getStorageArrayInfo().getUserAssignedLabel();    
    String confirmationMessage;    
    // RAID 6 volume group while the RAID 6 feature (18) is not enabled
    if (volumeGroupInfo.getRaidLevel().getValue() == 6 &&
        !VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 18)) {
      confirmationMessage = MessageFormat.format(Resource.getString("CONFIRM_VG_IMPORT_NO_RAID6_WARNING_MSG"), twoArg);      
    } else {
      confirmationMessage = MessageFormat.format(Resource.getString("CONFIRM_VG_IMPORT_WARNING_MSG"), twoArg);      
    }
    return confirmationMessage;
  }
  
  /**
   * Performs the import volume group operation.
   */
  private void importVolumeGroup() {    
    // get the selected volume group.
    VolumeGroupInfo[] volumeGroupInfos = (VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
    m_ImportTask = new  ExportImportProgressTask(m_Facade, volumeGroupInfos[0], PVGConstants.IMPORT_OPERATION);
    m_ImportTask.addPropertyChangeListener(this);

    Trace.getComponent(95).println(Level.INFO, "ImportVolumeGroupWizardPanel: importVolumeGroup : "
      + "Creating background progress for import");
    TaskAction action = TaskFactory.createBackgroundProgressTask(
                    m_ImportTask, getParentWindow(),
                    Resource.getString("BACKGROUND_PROGRESS_TEXT_FOR_IMPORT"),
                    Resource.getString("BACKGROUND_PROGRESS_NOTE"), true );

    action.run();
  }   
  
   /**
    * Determines the state of the import operation.
    * If the import operation has completed without error, the complete dialog is displayed.
    
    Purpose : Listener for the import progress task
    @param event
  */
  public void propertyChange(PropertyChangeEvent event) {
    VolumeGroupInfo[] volumeGroupInfos = (VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);    
    //update the volume group information.
    volumeGroupInfos[0] = m_Facade.getStorageArrayInfo().getVolumeGroupInfoFor(volumeGroupInfos[0].getVolumeGroupRef());    
    if ((event.getPropertyName() == "state") && (event.getNewValue() == Task.State.DONE)){
      Window parentWindow = getParentWindow().getOwner();
      close();
      if (!m_ImportTask.hasErrorOccurred()) {
        getModel().put(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS, volumeGroupInfos);        
        Trace.getComponent(95).println(Level.INFO, 
          "ImportVolumeGroupWizardPanel : propertyChange : Request for complete card.");
        showCompleteDialog(parentWindow);
      } 
      else {
        // the import failed, so no complete dialog is displayed.
        Trace.getComponent(95).println(Level.SEVERE, 
          "ImportVolumeGroupWizardPanel : propertyChange : Import Failed.");
      }       
    }
  } 
  
  /**
   * Shows the Import completed dialog.
   */
  private void showCompleteDialog(Window parent) {  
    //displays the successful import operation completed dialog
    ImportVGCompleteContentPanel importCompleteContentPanel =
      new ImportVGCompleteContentPanel(m_Facade, m_DataModel, true);
    importCompleteContentPanel.setHelpString("GUID-C4B2A303-689A-4E47-946E-CB5B37C28A93");
    importCompleteContentPanel.setOpaque(false);
    importCompleteContentPanel.setIntroductionText(Resource.getString("IMPORT_VG_COMPLETE_DIALOG_INTRO"));
    importCompleteContentPanel.refresh();

    DialogPanel importCompleteDialog = new DialogPanel(DialogPanel.ButtonOption.CLOSE, importCompleteContentPanel);
    importCompleteDialog.setTitle(Resource.getString("IMPORT_VG_WIZARD_COMPLETE_CARD_TITLE"));
    importCompleteDialog.setPreferredSize(getPreferredSize());
    importCompleteDialog.setRunCommitInBackground(false);
    importCompleteDialog.showDialog(parent, true);
  }
  

  
  /**
   * Displays a cancel dialog on cancelling the import volume group
   * operation while the volume group is exported or its import failed.
   * Otherwise the event is handled by the wizard.
   * @param event {@link ActionEvent} general property change and action events for the panel
   */ 
  public void actionPerformed(ActionEvent event) {    
    VolumeGroupInfo[] volumeGroupInfos = (VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
    String action= event.getActionCommand();
    if ( (action.equalsIgnoreCase(CANCEL_LABEL) ||
          action.equalsIgnoreCase(CLOSE_LABEL))  &&
          ( getCurrentCard().getCardID().equalsIgnoreCase(ImportVolumeGroupWizardPanel.NON_IMPORTABLE_COMPONENTS_CARD) ||
          getCurrentCard().getCardID().equalsIgnoreCase(ImportVolumeGroupWizardPanel.IMPORT_REPORT_CARD) ) &&
          (volumeGroupInfos != null) &&  (volumeGroupInfos.length > 0) &&
          ( (volumeGroupInfos[0].getState().getValue() == VolumeGroupState.VG_EXPORTED) ||
          (volumeGroupInfos[0].getState().getValue() == VolumeGroupState.VG_FORCED) ) ) {
      Trace.getComponent(95).println(Level.INFO, 
        "ImportVolumeGroupWizardPanel : actionPerformed - cancel import");
      ImportCancelDialog importCancelDialog = new ImportCancelDialog(getParentWindow(), m_Facade,
                                                            volumeGroupInfos[0], false);
      importCancelDialog.addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent windowEvent) {
        ImportCancelDialog dialog = (ImportCancelDialog)windowEvent.getSource();
        if (dialog.getResponse() == ImportCancelDialog.ID_YES){
          close();
        } else if (dialog.getResponse() == ImportCancelDialog.ID_EXCEPTION){
          close();
        }
      }
    });
    importCancelDialog.setVisible(true);
    } else {
      super.actionPerformed(event);
    } 
  }
    
  /*
   ====\======================
  /     \___ HEADER 
 /======= \_______
   Purpose :Prepares the wizard with the volume group selection card,
            the import report card and the non importable components card.
   @param selectedVolumeGroup The volume group to be imported (may be null).
   ====================================================*/
  private void setupWizard(VolumeGroupInfo selectedVolumeGroup) {    
    Trace.getComponent(95).println(Level.INFO, "[Enter]:ImportVolumeGroupWizardPanel : setupWizard");  
    m_DataModel.clear();
    removeAllCards();

    m_DataModel.put(PVGConstants.VG_OPERATION, new Integer( PVGConstants.IMPORT_OPERATION));
    if (selectedVolumeGroup != null) {
      m_DataModel.put(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS, new VolumeGroupInfo[] {selectedVolumeGroup});
    }

    //card 1 -  1st card of wizard which selects the volume group to be imported.
    m_SelectVolumeGroupContentPanel = new SelectVolumeGroupContentPanel(m_Facade ,m_DataModel, PVGConstants.IMPORT_OPERATION,  m_Embedded);
    //shows the labels
    Card selectVolumeGroupCard = new Card(SELECT_VOLUMEGROUP_CARD, m_SelectVolumeGroupContentPanel, IMPORT_REPORT_CARD);
    m_SelectVolumeGroupContentPanel.setIntroductionText(Resource.getString("IMPORT_VG_INTRODUCTION_TEXT"));
    m_SelectVolumeGroupContentPanel.setSelectorLabel(Resource.getString("IMPORT_VG_SELECTOR_TEXT"));
    m_SelectVolumeGroupContentPanel.setSelectorMnemonic(Resource.getChar("IMPORT_VG_SELECTOR_TEXT_MNEMONIC"));
    m_SelectVolumeGroupContentPanel.setWizardIcon("ICON_IMPORT_VG_WIZARD");
    m_SelectVolumeGroupContentPanel.setHelpString("GUID-C4B2A303-689A-4E47-946E-CB5B37C28A93");
    selectVolumeGroupCard.setTitle(Resource.getString("IMPORT_VG_INTRODUCTION_TITLE"));
    addCard(selectVolumeGroupCard);

    //card 2 -  2nd card of wizard which displays the report like an import volume group report.           
    ImportVolumeGroupContentPanel importReportContentPanel = new ImportVolumeGroupContentPanel(m_Facade, m_DataModel, m_Embedded, m_HelpBroker);
    importReportContentPanel.setHelpString("GUID-5D454F76-F6CE-4D70-B1D7-F3E0FB994E70");
    Card importReportCard = new ReportContentCard(IMPORT_REPORT_CARD, importReportContentPanel, NON_IMPORTABLE_COMPONENTS_CARD);
    importReportCard.setTitle(Resource.getString("IMPORT_VG_WIZARD_REPORT_CARD_TITLE"));
    addCard(importReportCard);
     
    //card 3 - displays the components as checklist, that cannot be imported, in their original or new volume group.
    PVGNonPortableComponentContentPanel nonImportableComponentContentPanel = new PVGNonPortableComponentContentPanel(m_Facade, m_DataModel, m_Embedded);
    Card nonImportableComponentCard = new Card(NON_IMPORTABLE_COMPONENTS_CARD, nonImportableComponentContentPanel, "");
    nonImportableComponentContentPanel.setHelpString("GUID-C4B2A303-689A-4E47-946E-CB5B37C28A93");
    nonImportableComponentCard.setTitle(Resource.getString("IMPORT_VG_NONPORTABLE_CARD_TITLE"));
    addCard(nonImportableComponentCard);


    //setup the title and content panel header of the wizard
    setTitle(Resource.getString("IMPORT_VG_WIZARD_TITLE"));
    setCurrentCard(SELECT_VOLUMEGROUP_CARD);
    Trace.getComponent(95).println(Level.INFO, "[Exit]:ImportVolumeGroupWizardPanel : setupWizard");  
  }
 
  protected void initializeModel() {  
    if (getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS) == null) {
      //retrieve the list of volume groups.
      //get the importable volume groups.
      VolumeGroupInfo [] importableVGs = VolumeUtils.getImportableVolumeGroups(m_Facade.getStorageArrayInfo());    
      Trace.getComponent(95).println(Level.INFO, "[Enter]:ImportVolumeGroupWizardPanel : initializeModel");
      m_DataModel.put(SelectVolumeGroupPanel.VOLUME_GROUPS, importableVGs);
      m_DataModel.put(PVGConstants.VG_OPERATION, new Integer(PVGConstants.IMPORT_OPERATION));
      //m_SelectVolumeGroupContentPanel is set when setupWizard is called prior to this call.
      if (importableVGs.length == 0) {
        Trace.getComponent(95).println(Level.INFO, 
           "ImportVolumeGroupWizardPanel : initializeModel-No Importable VG exists");
        //No volume groups available to be imported.
        //Display a message indicating no volume group that can be imported.
        // and finally remove the import vg wizard.
        showNoImportableCandidatesMessage();
      }
      m_SelectVolumeGroupContentPanel.refresh();
      validityChanged(m_SelectVolumeGroupContentPanel.isDataValid());
    }
    Trace.getComponent(95).println(Level.INFO, "[Exit]: ImportVolumeGroupWizardPanel : initializeModel");
  }
  
  /**
   * Shows a message saying there are no volume groups that can be imported.
   */
  private void showNoImportableCandidatesMessage() {
    MessagePanel messagePanel = new MessagePanel(Resource.getString("IMPORT_VG_NO_ELIGIBLE_VOLUME_GROUPS_TITLE"),
                                                 Resource.getString("IMPORT_VG_NO_ELIGIBLE_VOLUME_GROUPS_TEXT"),
                                                 2,
                                                 3,
                                                 false);
    Trace.getComponent(95).println(Level.INFO, 
      "ImportVolumeGroupWizardPanel: showNoImportableCandidatesMessage");
    messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
    messagePanel.addDialogPanelListener(new DialogPanelListener() {
      public void panelClosed(DialogPanelEvent e) {
        close();
      }
    } );
    messagePanel.setVisible(true);
    messagePanel.setOpaque(false);
    showChild(messagePanel, true);        
  }
  
  /**
 * The card after the import volume group selector card.
 * It retrieves the list of components that cannot be imported.
 */
private class ReportContentCard extends Card {           
    
    public ReportContentCard(String id, ContentPanel contentPanel, String nextCardID) {
      super(id, contentPanel, nextCardID);
    }
    /**
     * Retrieves the import dependencies in the background before the card
     * is displayed, if the volume group is exported or its import failed.
     */
    public void aboutToDisplay() {
      Trace.getComponent(95).println(Level.INFO, 
         "[Enter]: ReportContentCard: aboutToDisplay");
      VolumeGroupInfo [] volumeGroupInfo = (VolumeGroupInfo [])getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);    
      // retrieve the dependencies in a new thread only if volume group is in 
      // exported or import failed states.
      if ( (volumeGroupInfo[0].getState().getValue() == VolumeGroupState.VG_EXPORTED) ||
           (volumeGroupInfo[0].getState().getValue() == VolumeGroupState.VG_FORCED)) {
        // Retrieve the list of components that cannot be imported
        BackgroundTaskAdapter dependencyRetrievalTask = new BackgroundTaskAdapter(ImportVolumeGroupWizardPanel.this.getParentWindow()) {
          //store the volume group used in various dependency methods.
          VolumeGroupInfo[] volumeGroupInfo;
          ImportDependenciesReturned importDependencies = null;

          public void passwordCancel() {
          }

          public void performOp() throws Exception {
            volumeGroupInfo = (VolumeGroupInfo[]) ReportContentCard.this.getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);          
            Trace.getComponent(95).println(Level.INFO, 
               "[Enter]: ReportContentCard: performOp-retrieving dependencies");
            importDependencies = m_Facade.getImportDependencies(volumeGroupInfo[0]);
            Trace.getComponent(95).println(Level.INFO, "[Exit]: ReportContentCard: performOp");
          }

          public void success() {
            Trace.getComponent(95).println(Level.INFO, 
              "ReportContentCard : success : importDependencies retrieved.");
            ReportContentCard.this.getModel().put("IMPORT_VG_NON_IMPORTABLE_COMPONENTS", importDependencies);
            changeNextButtonToFinishButton();
          }

          public void handleException(Exception e) {
            Trace.getComponent(95).println(Level.INFO, 
              "ReportContentCard : handleException:getImportDependencies Failed.");
            ImportVolumeGroupWizardPanel.this.close();
          }

        };
        dependencyRetrievalTask.start();
      }
      Trace.getComponent(95).println(Level.INFO, "[Exit]: ReportContentCard: aboutToDisplay");    
      super.aboutToDisplay();    
    } // end of aboutToDisplay method.   
  } // end of  ReportContentCard class
  
  /**
   * Determines if the next finish button needs to be enabled and enables it when required.
   */
  private void changeNextButtonToFinishButton() {
    boolean noDependency = false;
    boolean onlyRAID6Dependency = false;
    ImportDependenciesReturned importDependencies = (ImportDependenciesReturned)
                                                     getModel().get("IMPORT_VG_NON_IMPORTABLE_COMPONENTS");  
    // if there were no dependencies then finish button needs to be enabled.
    if (importDependencies == null || importDependencies.getDependencyTypes().length == 0) {
      noDependency = true;
    }
    else { // retrieve the dependencytype as only type 7(raid6) is allowed.
      ImportDependencyType[] dependencyType = importDependencies.getDependencyTypes();
      if  (dependencyType.length == 1 && (dependencyType[0].getValue() == ImportDependencyType.IMPORT_DEPENDENCY_RAID6_SUPPORT)) {
        onlyRAID6Dependency = true;
      }
    }
    if (noDependency || onlyRAID6Dependency) { 
      Trace.getComponent(95).println(Level.INFO, 
         "ImportVolumeGroupWizardPanel: changeNextButtonToFinishButton");
      changeFinish(true);
    }    
  }
  
  /**
   * On the report card, enables the finish button when the data is valid
   * and the dependencies allow it.
   * 
   * @param newValidity If the current card is volume group selection card
   * then newValidity indicates whether a volume group is selected. 
   */
  public void validityChanged(boolean newValidity) {

    if (getCurrentCard().getCardID().equalsIgnoreCase(ImportVolumeGroupWizardPanel.IMPORT_REPORT_CARD) && newValidity) {
      Trace.getComponent(95).println(Level.INFO, 
        "ImportVolumeGroupWizardPanel: change Next Button to Finish Button");
      changeNextButtonToFinishButton();
    }
    super.validityChanged(newValidity);
  }

}
