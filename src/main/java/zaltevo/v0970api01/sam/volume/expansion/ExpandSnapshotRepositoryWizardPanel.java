/*
 * Runs a two-card wizard that expands a snapshot repository. The static show method first checks
 * the array and returns null, after a message box, when there is nothing to expand. Otherwise the
 * constructor builds a select-repository card followed by an increase-capacity card, and both
 * share one HashMap model. On finish, commit asks for confirmation and only then starts the base
 * commit. performCommitAction passes the repository, drives and size from the model to
 * startVolumeExpansion, and success replaces the wizard with a completion panel that reads the
 * same model.
 */
package zaltevo.v0970api01.sam.volume.expansion;

import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.VolumeInfo;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.wizard.Card;
import zaltevo.v0970api01.shared.wizard.ContentPanel;
import zaltevo.v0970api01.shared.wizard.DialogPanel;
import zaltevo.v0970api01.shared.wizard.WizardPanel;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.UIManager;

public class ExpandSnapshotRepositoryWizardPanel extends WizardPanel {
   /** Mnemonic card names */
   private static final String SELECT_REPOSITORY_CARD = "SelectRepositoryCard";
   /**
    * Card names also link the cards: the select card names this one as its next card.
    */
   private static final String INCREASE_REPOSITORY_CAPACITY_CARD = "IncreaseRepositoryCapacityCard";
   /** The model map */
   private HashMap m_DataModel = new HashMap();
   /** The dialog's parent */
   private Window m_Parent;
   /** The storage array */
   private StorageArrayFacade m_Facade;
   /** The wizard cards */
   private Card m_SelectRepositoryCard;
   private Card m_IncreaseRepositoryCapacityCard;
   private HelpBroker m_HelpBroker;

   /**
    * Constructor
    */
   public ExpandSnapshotRepositoryWizardPanel(HelpBroker hb, StorageArrayFacade facade, Window parent, boolean embedded) {
      super(embedded);
      m_Facade = facade;
      m_Parent = parent;
      m_HelpBroker = hb;
      // Only an embedded wizard becomes transparent and receives the help broker here.
      if (isEmbedded()) {
         setOpaque(false);
         setHelpBroker(hb);
      }
      // The model must be set before setupWizard, which hands this same map to both content
      // panels.
      setModel(m_DataModel);
      setupWizard();
   }

   /**
    * Check for repositories, if none then no wizard, if there are no drives/free capacity then no wizard.
    */
   public static WizardPanel show(HelpBroker hb, StorageArrayFacade facade, Window parent, boolean embedded) {
      boolean repositories = false;
      MessageBox mb;
      // Check storage array  for repositories and free drives/capacity.
      StorageArrayInfo sa = facade.getStorageArrayInfo();
      VolumeInfo vols[] = sa.getVolumeInfos();
      // Stops at the first volume marked as a repository, since one is enough to allow the wizard.
      for (int i=0; i<vols.length; i++) {
         if (vols[i].isRepository()) {
            repositories = true;
            break;
         }
      }
      // Free drives or free space alone is enough to continue.
      if (!sa.containsFreeDrives() && !sa.containsFreeSpace()) {
         mb = new MessageBox(parent,
                             Resource.getString("EXPAND_REPOSITORY_NO_FREE_CAPACITY_TITLE"),
                             Resource.getString("EXPAND_REPOSITORY_NO_FREE_CAPACITY"),
                             3,
                             4,
                             10);
         mb.setVisible(true);
         return null;
      }
      if (!repositories) {
         mb = new MessageBox(parent,
                             Resource.getString("EXPAND_REPOSITORY_NO_REPOSITORIES_TITLE"),
                             Resource.getString("EXPAND_REPOSITORY_NO_REPOSITORIES"),
                             3,
                             4,
                             10);
         mb.setVisible(true);
         return null;
      }
      return new ExpandSnapshotRepositoryWizardPanel(hb, facade, parent, embedded);
   }

   /**
    * Asks the user to confirm before starting the commit.
    */
   protected boolean commit() {
      if (m_IncreaseRepositoryCapacityCard.getContentPanel().isDataValid()) {
         final MessageBox mb = new MessageBox(getParentWindow(),
                                              Resource.getString("EXPAND_REPOSITORY_CONFIRMATION_TITLE"),
                                              Resource.getString("EXPAND_REPOSITORY_CONFIRMATION_TEXT"),
                                              UIManager.getIcon("OptionPane.warningIcon"),
                                              8,
                                              11);
         mb.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
               // Only response 14 starts the base commit; any other answer starts nothing.
               if (mb.getResponse() == 14) {
                  // The user has confirmed this action, we can start the commit.
                  ExpandSnapshotRepositoryWizardPanel.super.commit();
               }
            }
         });
         mb.setVisible(true);
      }
      return false;
   }

   /**
    * Perform the actual snapshot repository expansion
    */
   public void performCommitAction() throws Exception {
      // The model must hold the selected repository, the selected drives array and a Long size
      // under these keys. A missing size throws a NullPointerException when unboxed.
      m_Facade.startVolumeExpansion((VolumeInfo)getModel().get("Selected Snapshot Repository"),
                                    (DriveInfo[])getModel().get("DCE_SELECTED_DRIVES"),
                                    ((Long)getModel().get("Expansion Size in Bytes")).longValue());
   }

   /**
    * Close the wizard after the exception has been handled
    */
   protected void handleException(Exception e) {
      close();
   }

   /**
    * Display the completion panel.
    */
   protected void success() {
      // The completion panel reads the repository label and size from the same model used for the
      // commit.
      ContentPanel c = new ExpandRepositoryCompleteContentPanel(m_DataModel, isEmbedded());
      c.setOpaque(false);
      // Closing the completion dialog also closes the wizard before the dialog's own close runs.
      DialogPanel d = new DialogPanel(1, c, isEmbedded()) {
         public void close() {
            ExpandSnapshotRepositoryWizardPanel.this.close();
            super.close();
         }
      };
      d.setRunCommitInBackground(false);
      d.setOpaque(false);
      d.setTitle(getTitle());
      showChild(d, true);
      setCardName(Resource.getString("EXPAND_REPOSITORY_STARTED_TITLE"));
   }

   /**
    * Sets up the wizard cards
    */
   private void setupWizard() {
      String introText;

      // Clear out any existing entries.
      m_DataModel.clear();

      // Remove any existing cards.
      removeAllCards();

      // Setup the SelectSnapshotRepository card.
      SelectSnapshotRepositoryContentPanel selectRepositoryContent = new SelectSnapshotRepositoryContentPanel(m_DataModel, m_Parent, m_Facade, isEmbedded());

      // Setup the IncreaseRepositoryCapacity card.
      IncreaseRepositoryCapacityContentPanel increaseRepoCapacityContent = new IncreaseRepositoryCapacityContentPanel(m_Facade, m_Parent, isEmbedded(), m_DataModel, m_HelpBroker);
      selectRepositoryContent.setHelpString("faq_modifysnapshot_expand_select");
      increaseRepoCapacityContent.setHelpString("faq_modifysnapshot_expand_capacity");
      m_SelectRepositoryCard = new Card(SELECT_REPOSITORY_CARD, selectRepositoryContent, INCREASE_REPOSITORY_CAPACITY_CARD);
      introText = Resource.getString("EXPAND_REPOSITORY_INCREASE_CAPACITY_INTRO_TEXT");
      increaseRepoCapacityContent.setIntroductionText(introText);

      // This card gets an empty next-card name, unlike the select card, which points here.
      m_IncreaseRepositoryCapacityCard = new Card(INCREASE_REPOSITORY_CAPACITY_CARD, increaseRepoCapacityContent, "");

      // Add card titles
      m_SelectRepositoryCard.setTitle(Resource.getString("EXPAND_REPOSITORY_SELECT_REPOSITORY_CARD_TITLE"));
      m_IncreaseRepositoryCapacityCard.setTitle(Resource.getString("EXPAND_REPOSITORY_INCREASE_CAPACITY_TITLE"));

      // Add the cards to the dialog.
      addCard(m_SelectRepositoryCard);
      addCard(m_IncreaseRepositoryCapacityCard);
      setCurrentCard(SELECT_REPOSITORY_CARD);
   }
}
