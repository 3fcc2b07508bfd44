/*
 * A document-modal wizard that creates a point-in-time group for one source volume. displayWizard
 * first runs UpdateWizardTask in the background to build repository member candidates from the
 * volume's existing PiT groups; the two cards are built and the dialog shown only if that task
 * reports no error. Both content panels share one CreatePitDataModel and one candidate selector.
 * The settings card moves on to the manual repository card only when the model asks for a manual
 * group and the settings are valid. On commit, CreatePiTGroupTask may confirm an undersized
 * repository, then runs CreatePitTask and reacts to its DONE state with a success message or a
 * pending alert before closing.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.Card;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.ParentModalWizard;

import java.awt.Dialog;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CreatePiTGroupWizard extends ParentModalWizard
{

  /**
   * Card name of the settings card; getNext returns these names and getCurrentCard is compared
   * against them, so they must stay unique.
   */
  private static final String SELECT_PITGROUP_AUTO_CARD = "selectPiTGroupAutoCard";

  private static final String SELECT_PITGROUP_MANUAL_CARD =
      "selectPiTGroupManualCard";
  
  /**
   * Formats the PiT timestamp in the success message with a short date and a medium time.
   */
  private final DateFormat m_DateFormat = 
    DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);

  private StorageArrayFacade m_Facade;
  
  private SelectPiTGroupSettingsContentPanel
      m_SelectOrCreateAutoPitGroupContentPanel;

  private  SelectPiTGroupManualRepositoryContentPanel
      m_CreatePitGroupManualContentPanel;
 
  private VolumeInfo m_VolumeInfo;

  /**
   * Model shared by both panels and by CreatePitTask: group label, auto or manual choice, the
   * create-PiT flag and the timestamp.
   */
  private CreatePITWizard.CreatePitDataModel  m_PitDataModel;
  
  /**
   * Null until UpdateWizardTask sets it, so initializeCards must run only after that task has
   * finished.
   */
  private RepositoryMemberCandidateSelector m_ReposMemCandSelector;

  public CreatePiTGroupWizard(Window owner, StorageArrayFacade facade,
      VolumeInfo sourceVolume, HelpBroker helpBroker)
  {
    super(owner, Dialog.ModalityType.DOCUMENT_MODAL);
    m_Facade = facade;
    addHelpButton(helpBroker);
    m_VolumeInfo = sourceVolume;
    // The default group label is derived by the model from the volume's user-assigned label.
    m_PitDataModel = new CreatePITWizard.CreatePitDataModel(facade);
    m_PitDataModel.setPitGroupLabel(m_PitDataModel.getNewPitGroupName(
        m_VolumeInfo.getUserAssignedLabel()));
    setWizardTitle(Resource.getString("CREATE_PIT_GROUP_WIZARD_TITLE"));
    // Finishing the wizard runs CreatePiTGroupTask as a busy background task owned by this wizard.
    setCommitTaskAction(TaskFactory.createBackgroundBusyTask(
        new CreatePiTGroupTask(), this));
  }

  public void displayWizard()
  {
    AbstractTask task = new UpdateWizardTask()
    {

      @Override
      protected void done()
      {
        // On error the cards are never built and the wizard stays hidden.
        if (!hasErrorOccurred())
        {
          initializeCards();
          CreatePiTGroupWizard.this.setVisible(true);
        }
      }
    };
    // The busy task is owned by the wizard's owner because the wizard itself is not yet visible.
    TaskFactory.createBackgroundBusyTask(task, getOwner()).run();
  }

  private void initializeCards()
  {
    // The panel field must be assigned before the card below is created, because that card's
    // constructor reads it.
    m_SelectOrCreateAutoPitGroupContentPanel = 
      new SelectPiTGroupSettingsContentPanel(m_Facade, m_VolumeInfo,
          m_PitDataModel, m_ReposMemCandSelector, getHelpBroker());

    Card selectOrCreateAutoPitGroupCard =
        new SelectOrCreateAutoPiTGroupCard();
    selectOrCreateAutoPitGroupCard.setTitle(
        Resource.getString("CREATE_PIT_GROUP_SETTINGS_CARD_TITLE"));
    addCard(selectOrCreateAutoPitGroupCard);

    m_CreatePitGroupManualContentPanel = new
        SelectPiTGroupManualRepositoryContentPanel(m_Facade, getHelpBroker(),
            m_PitDataModel, m_VolumeInfo, m_ReposMemCandSelector);
    Card createPiTGroupManualRepositoryCard =
        new Card(SELECT_PITGROUP_MANUAL_CARD,
            m_CreatePitGroupManualContentPanel, "");
    createPiTGroupManualRepositoryCard.setTitle(
        Resource.getString("CREATE_PIT_GROUP_MANUAL_CARD_TITLE"));
    addCard(createPiTGroupManualRepositoryCard);

    // The wizard opens on the settings card; the manual card is reached only through getNext.
    setCurrentCard(selectOrCreateAutoPitGroupCard);
  }

  /**
   * Settings card that also listens to its panel, so changes in the panel update whether Finish is
   * allowed.
   */
  private class SelectOrCreateAutoPiTGroupCard extends Card
      implements ChangeListener
  {
    protected SelectOrCreateAutoPiTGroupCard()
    {
      super(SELECT_PITGROUP_AUTO_CARD, m_SelectOrCreateAutoPitGroupContentPanel);
      m_SelectOrCreateAutoPitGroupContentPanel.setChangeListener(this);
    }

    @Override
    public String getNext()
    {
      if (m_PitDataModel.isCreateManualPG()
          && m_SelectOrCreateAutoPitGroupContentPanel.isDataValid())
      {
        return SELECT_PITGROUP_MANUAL_CARD;
      }
      // An empty name means there is no next card.
      return "";
    }

    public void stateChanged(ChangeEvent event)
    {
      // Finish is enabled only for an automatic group; a manual group has to go on to the
      // repository card.
      fireFinishChanged(m_PitDataModel.isCreateAutoPG());
    }
  }

  /**
   * The undersized-repository question is asked only from the manual card and only when its panel
   * reports an undersized selection.
   */
  private void verifyForUnderSizedRepoAndCreatePG()
  {

    String confirmationMessage =
        Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");

    if(getCurrentCard().equals(SELECT_PITGROUP_MANUAL_CARD) &&
       m_CreatePitGroupManualContentPanel.isUnderSizedRepositorySelected())
    {
        MessageDialog messageDialog = new MessageDialog(this, 
            Resource.getString("UNDERSIZED_REPOSITORY_TITLE"),
            confirmationMessage,
            MessageContentPanel.IconOption.WARNING,
            DialogPanel.ButtonOption.YES_NO);
        messageDialog.setVisible(true);
        // Answering No or closing the dialog abandons creation without any further message.
        if(messageDialog.didCommit())
        createPiTGroup();
    }
    else
    {
      createPiTGroup();
    }
  }

  private void createPiTGroup()
  {
    // Both panels must report valid data; otherwise the method returns without creating anything
    // or showing a message.
    if(m_SelectOrCreateAutoPitGroupContentPanel.isDataValid() &&
        m_CreatePitGroupManualContentPanel.isDataValid())
    {
      final CreatePitTask createPitTask =
          new CreatePitTask(m_PitDataModel,m_Facade, m_VolumeInfo);
      // Per-array "do not display" preference, keyed by the array's world wide name and the task
      // class name; null if it has never been stored.
      final Boolean doNotDisplay = (Boolean)PreferenceStore.getArrayPreference(
          m_Facade.getStorageArrayInfo().getWorldWideName(),CreatePitTask.class
          .getName());
      createPitTask.addPropertyChangeListener(new PropertyChangeListener(){

      // Reacts when the task reaches DONE: success closes the wizard, with an info dialog if a PiT
      // was requested; a pending result may show an alert and also closes it.
      public void propertyChange(PropertyChangeEvent event){
        //react once the task has reached the finished state
          if(event.getPropertyName() == "state"
              && event.getNewValue() == Task.State.DONE){
            //the task completed without error and is not pending
            if(!createPitTask.hasErrorOccurred() && !createPitTask.isPendingSate()){
              // Fills the message placeholders in order: group label, then formatted PiT
              // timestamp.
              Object[] args = {m_PitDataModel.getPitGroupLabel(),m_DateFormat.format
                 (m_PitDataModel.getPiTTimestamp())};
              if(m_PitDataModel.isCreatePiT())
              {
                MessageDialog messageDialog = new MessageDialog(
                    CreatePiTGroupWizard.this,
                    Resource.getString("PIT_CREATED_MESSAGE_TITLE"),
                    MessageFormat.format(Resource.getString(
                        "PIT_CREATED_MESSAGE"),args),
                    MessageContentPanel.IconOption.INFORMATION,
                    DialogPanel.ButtonOption.OK);
                messageDialog.setVisible(true);
              }
              // the task is not in pending state, close the wizard.
              CreatePiTGroupWizard.this.close();
            }
            //if the task is in pending state then inform the user
            else if(createPitTask.isPendingSate())
            {
              //displays the dialog if prefstore value is not set and is
              // not equal to true
              if(doNotDisplay == null || (!doNotDisplay))
              {
                // The alert is built only while the preference is unset or false.
                final CreateAlertPendingPitDialog confirmDialog = new
                    CreateAlertPendingPitDialog(
                        CreatePiTGroupWizard.this.getOwner(),
                        m_Facade);
                confirmDialog.addDialogPanelListener(new DialogPanelListener() {
                  public void panelClosed(DialogPanelEvent panelEvent) {
                    // Storing the checkbox value means a later pending result on this array skips
                    // the alert once it is true.
                    PreferenceStore.putArrayPreference(
                        m_Facade.getStorageArrayInfo().getWorldWideName(),
                        CreatePitTask.class.getName(),
                        new Boolean(confirmDialog.getDoNotDisplayValue()));
                  }
                });
              }
              //close the wizard.
              CreatePiTGroupWizard.this.close();
              }
            }
          }});
          // run the task in the background
          TaskFactory.createBackgroundBusyTask(createPitTask,this).run();
    }
  }

  /**
   * Background task that collects repository member candidates before any card exists.
   */
  private class UpdateWizardTask extends AbstractTask<Void>
  {
    @Override
    protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws
        ManagementOperationFailedException
    {
      List<PITGroupInfo> pitGrpInfoList = Arrays.asList(
          m_VolumeInfo.getAssociatedPITGroupInfos());
      CapacityRepositoryCandidateTask candidateTask =
          new CapacityRepositoryCandidateTask(m_Facade,
              m_VolumeInfo,pitGrpInfoList);
      // Runs the candidate task synchronously inside this task, with no cancel and without
      // stopping on the first error.
      candidateTask.doTask(false,false);
      m_ReposMemCandSelector = candidateTask.getRepositorySelector();
      return null;
    }
  }

  /**
   * Commit task; it hands all work to verifyForUnderSizedRepoAndCreatePG.
   */
  private class CreatePiTGroupTask extends AbstractTask<Void>
  {
    @Override
    protected Void doTask(boolean canCancel, boolean stopOnFirstError)
        throws ManagementOperationFailedException
    {
      verifyForUnderSizedRepoAndCreatePG();
      return null;
    }
  }
}
