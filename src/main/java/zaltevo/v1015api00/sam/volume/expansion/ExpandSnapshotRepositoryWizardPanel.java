/*
 * Runs a two-card wizard that grows a snapshot repository volume. The static show() first rejects
 * arrays with no free capacity or no repository, and only then builds the panel. Both cards share
 * one HashMap model: the first card picks the repository, and the second sets the extra capacity
 * and drives. At commit the keys "Selected Snapshot Repository", "DCE_SELECTED_DRIVES" and
 * "Expansion Size in Bytes" are passed to the facade to start the expansion. This happens only
 * after a Yes/No confirmation, and afterwards a completion panel is shown as a child dialog.
 */
package zaltevo.v1015api00.sam.volume.expansion;

import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.shared.wizard.Card;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.MessagePanel;
import zaltevo.v1015api00.shared.wizard.WizardPanel;

import java.awt.Window;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.UIManager;

public class ExpandSnapshotRepositoryWizardPanel extends WizardPanel
{
  private static final String SELECT_REPOSITORY_CARD = "SelectRepositoryCard";
  private static final String INCREASE_REPOSITORY_CAPACITY_CARD =
                                "IncreaseRepositoryCapacityCard";

  private StorageArrayFacade m_Facade;
  private java.awt.Window m_Parent;
 
  /**
   * The wizard and both content panels hold this same map, so values written by one card are read
   * by the next card and by performCommitAction().
   */
  private HashMap m_DataModel = new HashMap();
  private Card m_SelectRepositoryCard;
  private Card m_IncreaseRepositoryCapacityCard;
  private HelpBroker m_HelpBroker;

  public ExpandSnapshotRepositoryWizardPanel(HelpBroker helpBroker, 
                                             StorageArrayFacade facade,
                                             Window parent,
                                             boolean isEmbedded
                                             )
  {
    super(isEmbedded);
    m_Facade = facade;
    m_Parent = parent;
  
    m_HelpBroker = helpBroker;
 
    if(isEmbedded())
    {

      setOpaque(false);
      setHelpBroker(m_HelpBroker);

    }

    // setupWizard() clears this same map instead of replacing it, so the model registered here
    // stays the one the cards write to.
    setModel(m_DataModel);
 
    setupWizard();

  }  // end of ExpandSnapshotRepositoryWizardPanel()


  /**
   * Returns null after showing a modal message when there is nothing to expand, so callers must
   * check for null before using the result.
   */
  public static WizardPanel show(HelpBroker helpBroker, 
                                 StorageArrayFacade facade, 
                                 Window parent,
                                 boolean isEmbedded)
  {
    // does our array have any unused capacity ?
    StorageArrayInfo savi = facade.getStorageArrayInfo();
    VolumeInfo vi[] = savi.getVolumeInfos();
    boolean snapshotRepositoriesExist = false;

     // Stops at the first repository found, since one is enough to allow the wizard.
     for(int i = 0; i < vi.length; i++)
     {
       if(vi[i].isRepository())
       {
         snapshotRepositoriesExist = true;
         break;
       }
     }
 
    // The free-capacity check runs first, so an array with neither free capacity nor repositories
    // gets only the no-capacity message.
    if(false == savi.containsFreeDrives() && 
       false == savi.containsFreeSpace())
    {
      MessagePanel noCapacityPanel = new MessagePanel(
                               Resource.getString("EXPAND_REPOSITORY_NO_FREE_CAPACITY_TITLE"),
                               Resource.getString("EXPAND_REPOSITORY_NO_FREE_CAPACITY"),
                               3,
                               3,
                               false);
      noCapacityPanel.setDefaultButton(MessagePanel.OK_LABEL);

      noCapacityPanel.showDialog(parent, true);

      return null;
    }
    if(!snapshotRepositoriesExist)
    {
      MessagePanel noRepositoriesPanel = new MessagePanel(
                               Resource.getString("EXPAND_REPOSITORY_NO_REPOSITORIES_TITLE"),
                               Resource.getString("EXPAND_REPOSITORY_NO_REPOSITORIES"),
                               3,
                               3,
                               false);
      noRepositoriesPanel.setDefaultButton(MessagePanel.OK_LABEL);
      noRepositoriesPanel.showDialog(parent, true);
      return null;
    }


    ExpandSnapshotRepositoryWizardPanel esrwp = 
        new ExpandSnapshotRepositoryWizardPanel(helpBroker, facade, parent, isEmbedded);

    return esrwp;


  }  // end of show()



  /**
   * Always returns false, so the base commit never runs directly from here. It runs only from the
   * listener below, when the user answers Yes. When the capacity card's data is invalid, no dialog
   * appears and nothing happens.
   */
  protected boolean commit()
  {
    // ask the user if they really want to add capacity
    if(m_IncreaseRepositoryCapacityCard.getContentPanel().isDataValid())
    {
      MessagePanel confirmPanel = new MessagePanel(
        Resource.getString("EXPAND_REPOSITORY_CONFIRMATION_TITLE"),
        Resource.getString("EXPAND_REPOSITORY_CONFIRMATION_TEXT"),
        UIManager.getIcon("OptionPane.warningIcon"),
        5,
        false);

      // No is the default button, so pressing Enter leaves the user in the wizard without
      // expanding anything.
      confirmPanel.setDefaultButton(MessagePanel.NO_LABEL);
      confirmPanel.addDialogPanelListener(new DialogPanelListener()
          {
            public void panelClosed(DialogPanelEvent dpe)
            {
              if(((MessagePanel)dpe.getSource()).getResponse().equals(MessagePanel.YES_LABEL))
              {
                // continue on with the process
                ExpandSnapshotRepositoryWizardPanel.super.commit();
              }
              else
              {
                // Do nothing.  Return the user to the wizard.
              }
            }

          });

        confirmPanel.showDialog(getParentWindow(), true);
    }
  

    return false;

  }  // end of commit()



  public void performCommitAction() throws Exception
  {

    // If any of the three keys is missing, unboxing the Long throws a NullPointerException and the
    // facade call is never made.
    m_Facade.startVolumeExpansion(
      (VolumeInfo)getModel().get("Selected Snapshot Repository"),
       (DriveInfo[])getModel().get("DCE_SELECTED_DRIVES"),
      ((Long)getModel().get("Expansion Size in Bytes")).longValue() );

  } // end of performCommitAction()


  protected void handleException(Exception e)
  {
    // Closes the wizard and does nothing else with the exception.
    close();
  }  // end of handleException()



  protected void success()
  {

    // The completion panel reads the same model, so the repository and size it shows match what
    // was just committed.
    ContentPanel contentPanel = new ExpandRepositoryCompleteContentPanel(
              m_DataModel,
              isEmbedded());
    contentPanel.setOpaque(false);

    DialogPanel dialogPanel = new DialogPanel(1,
                                              contentPanel,
                                              isEmbedded())
    {
      // Closing the completion dialog also closes the whole wizard, and the wizard is closed
      // before the dialog itself.
      public void close()
      {
        ExpandSnapshotRepositoryWizardPanel.this.close();
        super.close();
      }
    };

    dialogPanel.setRunCommitInBackground(false);

    dialogPanel.setOpaque(false);
    dialogPanel.setTitle(getTitle());
    showChild(dialogPanel, true);


    setCardName(Resource.getString("EXPAND_REPOSITORY_STARTED_TITLE"));
 
  }  // end of success()


  private void setupWizard()
  {

    // initialize the code's data structure and empty the wizard panel
    m_DataModel.clear();
    // Clearing the model and removing every card lets this method rebuild the wizard from an empty
    // state.
    removeAllCards();

    SelectSnapshotRepositoryContentPanel selectRepositoryPanel =
      new SelectSnapshotRepositoryContentPanel(
        m_DataModel,
        m_Parent,
        m_Facade,
        isEmbedded());
  
    IncreaseRepositoryCapacityContentPanel increaseRepositoryCapacityPanel = 
        new IncreaseRepositoryCapacityContentPanel(m_Facade, m_Parent,isEmbedded(), m_DataModel,m_HelpBroker);

    
    selectRepositoryPanel.setHelpString("faq_modifysnapshot_expand_select");
    increaseRepositoryCapacityPanel.setHelpString("faq_modifysnapshot_expand_capacity");

    // The select card names the capacity card as its next card, while the capacity card below gets
    // an empty next-card name.
    m_SelectRepositoryCard = new zaltevo.v1015api00.shared.wizard.Card(
                                               SELECT_REPOSITORY_CARD, 
                                               selectRepositoryPanel,
                                               INCREASE_REPOSITORY_CAPACITY_CARD
                                               );

    increaseRepositoryCapacityPanel.setIntroductionText(
                         Resource.getString("EXPAND_REPOSITORY_INCREASE_CAPACITY_INTRO_TEXT"));


    m_IncreaseRepositoryCapacityCard = new Card(
                                             INCREASE_REPOSITORY_CAPACITY_CARD, 
                                             increaseRepositoryCapacityPanel,
                                             ""
                                             );

    m_SelectRepositoryCard.setTitle(
      Resource.getString("EXPAND_REPOSITORY_SELECT_REPOSITORY_CARD_TITLE"));

    m_IncreaseRepositoryCapacityCard.setTitle(
      Resource.getString("EXPAND_REPOSITORY_INCREASE_CAPACITY_TITLE"));


    addCard(m_SelectRepositoryCard);
    addCard(m_IncreaseRepositoryCapacityCard);
    
    // The wizard always starts on the repository selection card.
    setCurrentCard(SELECT_REPOSITORY_CARD);
    
  }
}
