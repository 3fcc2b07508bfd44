/*
 * Runs a multi-card wizard that defines a new host on a storage array. Its cards are an intro, a
 * host name and port identifier card, an optional host type card, an optional host group question
 * and name pair, and a preview. showingCard sets the title and Back target of the card about to
 * appear. showedCard checks the card just left and picks the next one, so the path depends on
 * whether storage partitions are used and whether a host group was passed in. On finish, a
 * background task creates any new group, then the host and its ports, recording each so a failure
 * can delete them again; the same choices can instead be saved as a script file.
 */
package zaltevo.v0912api03.sam.hostwizard;

import zaltevo.v0912api03.sam.PreferenceStore;
import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.AbstractContentCard;
import zaltevo.v0912api03.sam.util.CardChangedListener;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.PMJFileChooser;
import zaltevo.v0912api03.shared.Utilities;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

/**
 * A Wizard Dialog that handles creation of new Hosts.
 */

public class CreateHostWizard
   extends zaltevo.v0912api03.sam.util.WizardDialog
   implements CardChangedListener
{

   /**
    * Card keys, used both for addCard and as m_CardMap keys, so each must be unique; the
    * navigation methods compare against them with equals.
    */
   private static String INTRO_CARD                = "intro_card";
   private static String FC_HOST_CARD              = "fc_host_card";
   private static String HOST_TYPE_CARD            = "host_type_card";
   private static String HOST_GROUP_QUESTION_CARD  = "host_q_card";
   private static String HOST_GROUP_CARD           = "host_group_card";
   private static String PREVIEW_CARD              = "preview_card";


   /**
    * Every read of array state and every create or delete goes through this facade; the code calls
    * refresh after each create so the new object can then be looked up by name.
    */
   StorageArrayFacade m_Facade;
   private HelpBroker m_HelpBroker;
   Window m_Parent;

   private IntroductionCard m_IntroCard;
   FCHostPortCard           m_FCHostPortCard;
   private DefineHostGroupQueryCard m_HostGroupQueryCard;
   DefineHostGroupCard             m_HostGroupCard;
   HostTypeCard                    m_HostTypeCard;
   private PreviewCard             m_PreviewCard;

   /**
    * When true, Back on the host-port card leads to the intro card; when false, the back card
    * there is set to null.
    */
   boolean m_FirstTimeThrough = true;

   /**
    * Set to true in createAndAddCards only when the array reports any partitions feature enabled;
    * it gates reading the intro card's choice and storing that choice as a preference.
    */
   private boolean m_StoragePartitionsEnabled = false;
   /**
    * Read from the intro card when it is left; while false the host type and group cards are
    * skipped and the array's default host port type index is used.
    */
   boolean m_UseStoragePartitions = false;
   /**
    * Set from the answer on the group question card and cleared by resetInternalSettings between
    * runs.
    */
   boolean m_CreateHostGroup      = false;

   /**
    * True exactly when the constructor got a non-null ClusterInfo; the group then comes from
    * m_ClusterInfo and the group question and name cards are skipped.
    */
   boolean m_HostGroupSpecified   = false;

   /**
    * Maps each card key to its card so the current card's isDataValid can be checked after every
    * move.
    */
   private HashMap m_CardMap      = new HashMap();

   ClusterInfo m_ClusterInfo   = null;

   /**
    * A reference to a <code>PreferenceStore</code> used to record
    * the wizard's preferences.
    */
   PreferenceStore m_PreferenceStore;

   /**
    * A list of the <code>HostPortInfo</code>s created by the
    * current instantiation of the <code>CreateHostWizard</code>.
    */
   ArrayList m_CreatedHostPortList = new ArrayList();

   /**
    * The <code>HostInfo</code> created by the current
    * instantiation of the <code>CreateHostWizard</code>.
    */
   HostInfo m_CreatedHostInfo = null;

   /**
    * The <code>ClusterInfo</code> created by the current
    * instantiation of the <code>CreateHostWizard</code>.
    */
   ClusterInfo m_CreatedClusterInfo = null;


   public CreateHostWizard(Window parent, HelpBroker helpBroker,
    StorageArrayFacade facade, ClusterInfo clusterInfo)
   {
       // The same intro help key is given to addCard for the intro card in createAndAddCards.
       super(parent, "", helpBroker, Resource.getString("CREATE_HOST_WIZARD_INTRO_HELP"));

       m_Facade      = facade;
       m_Parent      = parent;
       m_HelpBroker  = helpBroker;
       m_ClusterInfo = clusterInfo;

       if (m_ClusterInfo != null) {
           m_HostGroupSpecified = true;
       }

       // The parent must implement PreferenceStoreProvider or this cast throws; the store is
       // fetched before createAndAddCards because that method reads the saved partition default.
       m_PreferenceStore = ((PreferenceStoreProvider) parent).getPreferenceStore();

       setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));

       createAndAddCards();

       // Sizing happens after the cards are added so the preferred size takes them into account.
       setSize(getPreferredSize());
   }

   public void setVisible(boolean visible   ) {

      super.setVisible(visible);

      // Cards are reset on every show or hide, and the button state is then taken from whichever
      // card is current.
      resetAllCards();

      m_NextFinishButton.setEnabled(
         ((AbstractContentCard)m_CardMap.get(getCurrentCard())).isDataValid());
   }
  /**
   * Returns a <code>StorageArrayFacade</code> object for this dialog.
   * @return StorageArrayFacade
   */
   public StorageArrayFacade getStorageArrayFacade()
   {
      return m_Facade;
   }

   /**
    * Creates a HostScriptCreator, generates the SMcli script from it and
    * passes the script to saveToFile.
    */

   public void saveAsScript() {
      HostScriptCreator creator = new HostScriptCreator(m_Facade);

      // Example: partitions off and no group passed in gives the array's default host port type
      // index; in every other case the host type card supplies the index.
      if (!m_UseStoragePartitions && !m_HostGroupSpecified ) {
          creator.setHostOSIndex(m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex());
      }  else {
          creator.setHostOSIndex(m_HostTypeCard.getHostTypeIndex());
      }

      // A passed-in group is given with true; a group chosen on the group card gets the negation
      // of isNewHostGroupDefined, so an existing name gives true and a newly defined one false.
      if (m_HostGroupSpecified) {
          creator.setHostGroupName(m_ClusterInfo.getClusterLabel(), true);
      } else if (m_CreateHostGroup) {
          creator.setHostGroupName(m_HostGroupCard.getHostGroupName(),
                                    !m_HostGroupCard.isNewHostGroupDefined());
      }

      creator.setHostName(m_FCHostPortCard.getHostName());
      creator.setHostPortNames(m_FCHostPortCard.getSelectedIdentifiers());

      saveToFile(creator.generateScript());
   }


   /**
    * Called with the key of the card about to be shown; it sets the dialog title and the card that
    * Back returns to.
    */
   protected void showingCard(String newCard) {
      if (newCard.equals(PREVIEW_CARD)) {
          setTitle(DialogTitleGenerator.generateTitle("PREVIEW_CARD_TITLE"));

          // The preview is rebuilt from the current answers each time it is shown, so edits made
          // after going back appear.
          m_PreviewCard.resetCard();
          m_PreviewCard.setHostName(m_FCHostPortCard.getHostName());
          m_PreviewCard.setHBAIdentifiers(
            m_FCHostPortCard.getSelectedIdentifiers());

          // A group line is shown only for a group the user defined here or one passed in;
          // otherwise the host label is positioned with false.
          if (m_UseStoragePartitions && !m_HostGroupSpecified && m_HostGroupQueryCard.getDefineHostGroup()) {
              m_PreviewCard.setHostGroup(m_HostGroupCard.getHostGroupName());
              m_PreviewCard.positionHostLabel(true);
          } else if (m_HostGroupSpecified) {
              m_PreviewCard.setHostGroup(m_ClusterInfo.getClusterLabel());
              m_PreviewCard.positionHostLabel(true);
          } else {
              m_PreviewCard.positionHostLabel(false);
          }

          if (!m_UseStoragePartitions) {
              // Without partitions the OS name is the translated label of the host port type at
              // the array's default index.
              int oSIndex = m_Facade.getStorageArrayInfo().
                getDefaultHostPortTypeIndex();
              String osName = HostTypeLabelTranslator.getTranslatedLabel(
                m_Facade.getStorageArrayInfo().getHostPortType()[oSIndex].getValue());
              m_PreviewCard.setOSType(true, osName);
          } else {
              m_PreviewCard.setOSType(false, m_HostTypeCard.getHostTypeName());
          }
          // Back from the preview must lead to the last card actually visited: host type when a
          // group was passed in, the group name card when the user chose to define a group, else
          // the question card; without partitions in use it leads to the host-port card.
          if (m_StoragePartitionsEnabled && m_UseStoragePartitions) {
              if ( m_UseStoragePartitions) {
                  if (m_HostGroupSpecified) {
                      setBackCard(HOST_TYPE_CARD);
                  }
                  else if (m_HostGroupQueryCard.getDefineHostGroup()) {
                      setBackCard(HOST_GROUP_CARD);
                  }
                  else {
                      setBackCard(HOST_GROUP_QUESTION_CARD);
                  }
              }
          }
          else {
              setBackCard(FC_HOST_CARD);
          }
      }
      else if (newCard.equals(FC_HOST_CARD)) {
          setTitle(DialogTitleGenerator.generateTitle("FC_HOST_CARD_TITLE"));

          if (m_FirstTimeThrough) {
             setBackCard(INTRO_CARD);
          } else {
             setBackCard(null);
          }
      }
      else if (newCard.equals(INTRO_CARD)) {
          setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));
          setBackCard(null);
      }
      else if (newCard.equals(HOST_GROUP_CARD)) {
          setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_CARD_TITLE"));
          setBackCard(HOST_GROUP_QUESTION_CARD);
      }
      else if (newCard.equals(HOST_GROUP_QUESTION_CARD)) {
          setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_QUESTION_CARD_TITLE"));
          setBackCard(HOST_TYPE_CARD);
      }
      else if (newCard.equals(HOST_TYPE_CARD)) {
          setTitle(DialogTitleGenerator.generateTitle("HOST_TYPE_CARD_TITLE"));
          setBackCard(FC_HOST_CARD);
      }

   }


   /**
    * Called with the key of the card just left; it checks that card's input and chooses the next
    * card with setNextCard.
    */
   protected void showedCard(String oldCard) {
      if (oldCard.equals(INTRO_CARD)) {
          // When the feature is disabled the intro choice is ignored and m_UseStoragePartitions
          // keeps its value.
          if (m_StoragePartitionsEnabled) {
              m_UseStoragePartitions = m_IntroCard.getUseStoragePartitions();
          }
          setNextCard(FC_HOST_CARD);
      }
      else if (oldCard.equals(FC_HOST_CARD)) {
          // The checks run only on forward moves and in order: duplicate name, invalid name, blank
          // alias. The first failure shows an error, makes the host-port card the next card again
          // and returns.
          if (!backButtonHit() && checkHostNameDuplicate(m_FCHostPortCard.getHostName())) {
              launchGenericErrorDialog("DUPLICATE_HOST_PORT_MESSAGE");
              setNextCard(FC_HOST_CARD);
              return;
          } else if (!backButtonHit() && !Utilities.isNameValid (m_FCHostPortCard.getHostName())) {
              launchGenericErrorDialog("MB_INVALID_HOST_NAME");
              setNextCard(FC_HOST_CARD);
              return;
          } else if (!backButtonHit() && m_FCHostPortCard.getIsBlankAliasNames()) {
              launchGenericErrorDialog("MB_BLANK_ALIAS_MESSAGE");
              setNextCard(FC_HOST_CARD);
              return;
          } else if (m_UseStoragePartitions) {
              setNextCard(HOST_TYPE_CARD);
          }
          else {
              setNextCard(PREVIEW_CARD);
          }
      } else if (oldCard.equals(HOST_TYPE_CARD)) {
          // With a group passed in, the group question is skipped because the group is already
          // fixed.
          if (!m_UseStoragePartitions || m_HostGroupSpecified) {
              setNextCard(PREVIEW_CARD);
          } else {
              setNextCard(HOST_GROUP_QUESTION_CARD);
          }
      }
      else if (oldCard.equals(HOST_GROUP_QUESTION_CARD)) {
          // The answer is copied into m_CreateHostGroup, which saveAsScript, performCreateHost and
          // removeCreatedObjects read later.
          if (m_HostGroupQueryCard.getDefineHostGroup()) {
              m_CreateHostGroup = true;
              setNextCard(HOST_GROUP_CARD);
          }
          else {
              m_CreateHostGroup = false;
              setNextCard(PREVIEW_CARD);
          }
      }
      else if (oldCard.equals(HOST_GROUP_CARD)) {
          // On a forward move an invalid group name shows an error dialog and keeps this card as
          // the next card.
          if (!backButtonHit() && !Utilities.isNameValid(m_HostGroupCard.getHostGroupName())) {
              launchGenericErrorDialog("DUPLICATE_HOST_PORT_MESSAGE");
              setNextCard(HOST_GROUP_CARD);
              return;
          } else {
              setNextCard(PREVIEW_CARD);
          }
      } else if (oldCard.equals(PREVIEW_CARD) && !backButtonHit()) {
          // A forward move off the preview clears the cards and the record of created objects,
          // then starts over at the host-port card so another host can be defined without the
          // intro.
          resetAllCards();
          resetInternalSettings();
          setNextCard(FC_HOST_CARD);
      }
   }

   /** Enables the Next/Finish button according to the validity of the card
    * now shown, and sets the card's initial focus later on the event thread
    * so that it happens after the button state has been updated.
    */
    protected void onNextFinish ()
    {
        super.onNextFinish ();

        // The lookup runs after super.onNextFinish so it finds the card just moved to.
        final AbstractContentCard  card = (AbstractContentCard)
                m_CardMap.get (getCurrentCard());

        m_NextFinishButton.setEnabled (card.isDataValid ());

        SwingUtilities.invokeLater (new Runnable ()
                {
                    public void run ()
                    {
                        card.setInitialFocus ();
                    }
                });
    }


    protected void onBack ()
    {
        super.onBack ();

        // After the base class steps back, the button follows the validity of the card now shown.
        m_NextFinishButton.setEnabled (
                ((AbstractContentCard) m_CardMap.get(getCurrentCard())).isDataValid());
    }


    /**
     * Linear scan of the array's hosts using a case-sensitive equals on the host label; an empty
     * host list returns false.
     */
    private boolean checkHostNameDuplicate(String name) {
        HostInfo[] infos = m_Facade.getStorageArrayInfo().getHostInfos();
        for (int i = 0; i < infos.length; i++) {
            if (name.equals(infos[i].getHostLabel())) {
                return true;
            }
        }
        return false;
    }

    /** Launches a generic "invalid input" dialog.
     * The String parameter is the resource key for the Error Message.
     */
    private void launchGenericErrorDialog(String errorMessageKey) {

        // The title and the text both come from Resource, and the text key is the caller's
        // argument.
        MessageBox box = new MessageBox(this, Resource.getString("ERROR"),
                Resource.getString(errorMessageKey),
                18, 4, 10);
        box.setVisible(true);
    }

   /** Creates the new HostGroup and/or HostPorts and Host, if necessary.
    *  Also saves in the preference store whether the user has elected to
    *  configure Storage Partitions.
    */
   protected void onFinish() {
      // The choice is stored per array, keyed by its safe id, and read back by createAndAddCards
      // as the next intro default; it is not stored when a group was passed in.
      if (m_StoragePartitionsEnabled && !m_HostGroupSpecified) {
          m_PreferenceStore.putApplicationPreference(
            m_Facade.getStorageArrayInfo().getSafeId(),
            "zaltevo.v0912api03.sam.hostwizard.UseStoragePartDefault",
            new Boolean(m_IntroCard.getUseStoragePartitions()));
      }

      performCreateHost();
   }

   /**
    * Saves the Script text to a file. Does not actually create the Host
    * objects.
    */

   public void saveToFile(String script) {
      // The last directory used, or null, in which case the chooser starts at the user's home
      // directory.
      File homeDir = (File) m_PreferenceStore.getApplicationPreference(
        "zaltevo.v0912api03.sam.hostwizard.SavePartitionScript_DIR");

      // A final copy lets the anonymous listener below read the script.
      final String finalScript = script;

      zaltevo.v0912api03.shared.ExtensionFileFilter filter =
       new zaltevo.v0912api03.shared.ExtensionFileFilter(Resource.getString("SCRIPT_FILE_FILTER"),
       Resource.getString("SCRIPT_FILTER_DEFINITION"));

      PMJFileChooser fcw = new PMJFileChooser(this,
       new WindowAdapter() {
         public void windowClosed(WindowEvent e) {
            PMJFileChooser fcw = (PMJFileChooser) e.getSource();

            // A response of 16 returns at once, so nothing is written and the directory is not
            // stored.
            if (fcw.getResponse() == 16) {

               return;
            }

            try {
               // The directory is stored before the write, so it is kept even when writing fails.
               m_PreferenceStore.putApplicationPreference(
                 "zaltevo.v0912api03.sam.hostwizard.SavePartitionScript_DIR",
                 fcw.getDirectory());

               // Write the text to a file:
               FileWriter fw = new FileWriter(fcw.getFile());
               fw.write(finalScript);
               fw.close();

            } catch (IOException ioe) {
               Object[] replacements = new Object[1];
               replacements[0] = ioe.toString();
               // A write failure is reported in a dialog owned by the parent window.
               ExceptionHandler.showDialog(m_Parent, ioe,
                Resource.getString("SCRIPT_SAVE_ERROR_MESSAGE"),
                Resource.getString("SCRIPT_WRITE_ERROR"), m_Facade);
            }

      }}, homeDir, 28);

      if (homeDir == null)
         fcw.getPMJFileChooser().setCurrentDirectory(
          fcw.getPMJFileChooser().getFileSystemView().getHomeDirectory());

      fcw.setTitle(DialogTitleGenerator.generateTitle(
       "SAVE_SCRIPT_DIALOG_TITLE"));
      // The script filter is both added and selected, so it is active when the chooser opens.
      fcw.getPMJFileChooser().addChoosableFileFilter(filter);
      fcw.getPMJFileChooser().setFileFilter(filter);
      fcw.setVisible(true);

   }

   public void cardChanged(AbstractContentCard cardChanged) {
      // Callback from cards given this wizard as listener, so the Next/Finish button tracks each
      // edit.
      m_NextFinishButton.setEnabled(cardChanged .isDataValid());
   }

    private void performCreateHost() {

        // The array changes run in a background task; the created objects go into the wizard's
        // fields so handleException and removeCreatedObjects can find them.
        new zaltevo.v0912api03.sam.util.BackgroundTaskAdapter(this, m_Facade) {

            ClusterInfo clusterInfos[];
            ClusterInfo clusterInfoToUse;
            HostPortInfo[] hpInfos;
            HbaPortIdentifier[] hpis;
            byte[] hpnameBytes;

            int osIndex;

            public void performOp() throws Exception {
                // Cleared first so a failure deletes only a group created by this run.
                m_CreatedClusterInfo = null;

                // If we need to define a new Host Group, do so and fetch data:
                if (!m_HostGroupSpecified && m_UseStoragePartitions &&
                        m_CreateHostGroup && m_HostGroupCard.isNewHostGroupDefined() ) {
                    // The new group is created, the facade refreshed and the group looked up by
                    // name so the host can be placed in it.
                    m_Facade.createCluster(m_HostGroupCard.getHostGroupName());
                    m_Facade.refresh();
                    m_CreatedClusterInfo =
                        m_Facade.getStorageArrayInfo().getClusterInfoFor(
                            m_HostGroupCard.getHostGroupName());
                    clusterInfoToUse = m_CreatedClusterInfo;
                } else if (m_HostGroupSpecified) {
                    clusterInfoToUse = m_ClusterInfo;
                } else if (m_CreateHostGroup && !m_HostGroupCard.isNewHostGroupDefined()) {
                    clusterInfoToUse = m_Facade.getStorageArrayInfo().
                            getClusterInfoFor(m_HostGroupCard.getHostGroupName());
                } else {
                    // Fallback: the first group whose getIsSAControlled is true; if none matches,
                    // clusterInfoToUse stays null and that null is passed to createHost.
                    clusterInfos = m_Facade.getStorageArrayInfo().getClusterInfos();
                    for (int i = 0; i < clusterInfos.length; i++) {
                        if (clusterInfos[i].getIsSAControlled()) {
                            clusterInfoToUse = clusterInfos[i];
                            break;
                        }
                    }
                }

                // Determine what index our host type is:
                if (m_UseStoragePartitions) {
                    osIndex = m_HostTypeCard.getHostTypeIndex();
                }
                else {
                    // Without partitions every port gets the array's default host port type index.
                    osIndex = m_Facade.getStorageArrayInfo().
                            getDefaultHostPortTypeIndex();
                }

                // Now Create a new Host and fetch data:
                m_Facade.createHost(m_FCHostPortCard.getHostName(), clusterInfoToUse);
                // The refresh lets the new host be found by name, giving the HostInfo that each
                // port is attached to.
                m_Facade.refresh();
                m_CreatedHostInfo   =
                    m_Facade.getStorageArrayInfo().getHostInfoFor(m_FCHostPortCard.getHostName());

                // Then add new HostPorts to it and fetch data for each:
                hpis = m_FCHostPortCard.getSelectedIdentifiers();
                // A null identifier array creates no ports.
                for (int i = 0; hpis != null && i < hpis.length; i++) {
                    // The same converted bytes are used to create the port and, through
                    // Arrays.equals on content, to find it after the refresh; a port that is not
                    // found is not recorded.
                    hpnameBytes = Convert.toBin(hpis[i].getName(), 8);
                    m_Facade.createHostPort(hpnameBytes, hpis[i].getAlias(),
                                osIndex , m_CreatedHostInfo);
                    m_Facade.refresh();
                    hpInfos = m_Facade.getStorageArrayInfo().getHostPortInfos();
                    for (int j = 0; j < hpInfos.length; j++) {
                        if (Arrays.equals(hpnameBytes, hpInfos[j].getHostPortName().getValue())) {
                             m_CreatedHostPortList.add(hpInfos[j]);
                             break;
                        }
                    }
                }
            }

            public void passwordCancel() {}

            public void handleException(Exception e) {
                // Any failure deletes whatever was recorded up to that point.
                removeCreatedObjects();
            }

            public void success() {
                // Only a fully successful run reaches the closing dialog.
                launchRecycleDialog();
            }
        }.start();
    }


   final void removeCreatedObjects() {

      // Deletion runs in reverse order of creation: ports, then the host, then a group created in
      // this run.
      new zaltevo.v0912api03.sam.util.BackgroundTaskAdapter(this, m_Facade) {
         public void performOp() throws Exception {

            for (int i = 0; i < m_CreatedHostPortList.size(); i++) {
                m_Facade.deleteHostPort((HostPortInfo) m_CreatedHostPortList.get(i));
            }

            if (m_CreatedHostInfo != null) {
                m_Facade.deleteHost(m_CreatedHostInfo);
            }

            if (m_CreateHostGroup && m_HostGroupCard.isNewHostGroupDefined()) {
                m_Facade.deleteCluster(m_CreatedClusterInfo);
            }
         }

           public void passwordCancel() {}
      }.start();
   }


   final void launchRecycleDialog() {
   	String MessageKey;

        // Example: partitions used, define group chosen and an existing name picked gives the
        // existing-group message, as does a passed-in group; partitions enabled and used with a
        // new group gives the host-and-group message; anything else gives the default-group
        // message.
        if ((m_UseStoragePartitions && m_CreateHostGroup &&
                !m_HostGroupCard.isNewHostGroupDefined()) ||
                m_HostGroupSpecified) {
            MessageKey = "RECYCLE_MSG_NEW_HOST_EXISTING_GROUP";
        }
        else if (m_UseStoragePartitions && m_StoragePartitionsEnabled &&
                    (!m_UseStoragePartitions || m_CreateHostGroup ) ) {
            MessageKey = "RECYCLE_MSG_NEW_HOST_AND_GROUP";
        }
        else {
            MessageKey = "RECYCLE_MSG_NEW_HOST_DEFAULT_GROUP";
        }

        String message = Resource.getString(MessageKey);

        MessageBox box = new MessageBox(this,
                                    DialogTitleGenerator.generateTitle("RECYCLE_DIALOG_TITLE"),
                                    message,
                                    3, 8, 10);
        // The listener is given this wizard, and the dialog carries a help topic.
        box.addWindowListener(new CreateHostWizardClosure5(this));
        box.setHelpID(m_HelpBroker, "recycle_help_topic");
        box.setVisible(true);
   }

   private void  resetAllCards() {

      // Four cards are reset here; the intro and host type cards keep their state.
      m_FCHostPortCard.resetCard();
      m_HostGroupCard.resetCard();
      m_HostGroupQueryCard.resetCard();
      m_PreviewCard.resetCard();
   }

    /**
     * Removes internal traces of potentially previously created, but now defunct
     * objects so that this class can be reused to complete more than one task.
     */
    private void resetInternalSettings() {
        m_CreatedClusterInfo= null;
        m_CreatedHostInfo   = null;
        m_CreatedHostPortList.clear();
        // m_CreateHostGroup is cleared so that a run which skips the group question does not
        // inherit the last answer.
        m_CreateHostGroup   = false;
    }

   private void createAndAddCards() {

      Boolean useStoragePartDefault = null;

      // Partition support is queried once, when the cards are built.
      boolean anyPartitionsFeatureEnabled = m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled();

      /* Look in user defaults to see if we should configure storage partitions (only if feature enabled): */
      if (anyPartitionsFeatureEnabled) {
          m_StoragePartitionsEnabled = true;
          useStoragePartDefault = (Boolean) m_PreferenceStore.getApplicationPreference(
              m_Facade.getStorageArrayInfo().getSafeId(),
              "zaltevo.v0912api03.sam.hostwizard.UseStoragePartDefault");
      }

      // With no stored preference the default follows the feature: disabled gives false and
      // enabled gives true; a stored value is used only when the feature is enabled.
      if (useStoragePartDefault == null) {
          if (!anyPartitionsFeatureEnabled) {
              useStoragePartDefault = new Boolean(false);
          }
          else {
              useStoragePartDefault = new Boolean(true);
          }
      }

      m_IntroCard = new IntroductionCard( m_HelpBroker, anyPartitionsFeatureEnabled,
       useStoragePartDefault, m_ClusterInfo != null);
      addCard(m_IntroCard, INTRO_CARD,
       Resource.getString("CREATE_HOST_WIZARD_INTRO_HELP"));
      m_CardMap.put(INTRO_CARD, m_IntroCard);

      // The wizard is passed twice; the second use matches this class's role as
      // CardChangedListener, so edits on this card reach cardChanged.
      m_FCHostPortCard = new FCHostPortCard(this, m_HelpBroker, this);
      addCard(m_FCHostPortCard, FC_HOST_CARD,
       Resource.getString("CREATE_HOST_WIZARD_SPECIFY_NAME_FC_HELP"));
      m_CardMap.put(FC_HOST_CARD, m_FCHostPortCard);

      m_HostTypeCard = new HostTypeCard(this, m_ClusterInfo, m_HelpBroker);
      addCard(m_HostTypeCard, HOST_TYPE_CARD,
       Resource.getString("CREATE_HOST_WIZARD_SPECIFY_OS_HELP"));
      m_CardMap.put(HOST_TYPE_CARD, m_HostTypeCard);

      m_HostGroupQueryCard = new DefineHostGroupQueryCard(this, m_HelpBroker);
      addCard(m_HostGroupQueryCard, HOST_GROUP_QUESTION_CARD,
       Resource.getString("CREATE_HOST_WIZARD_HOSTGROUP_HELP"));
      m_CardMap.put(HOST_GROUP_QUESTION_CARD, m_HostGroupQueryCard);

      m_HostGroupCard = new DefineHostGroupCard(this, m_HelpBroker);
      addCard(m_HostGroupCard, HOST_GROUP_CARD,
       Resource.getString("CREATE_HOST_WIZARD_SPECIFY_HOSTGROUP_HELP"));
      m_CardMap.put(HOST_GROUP_CARD, m_HostGroupCard);

      m_PreviewCard = new PreviewCard(this, m_HelpBroker);
      addCard(m_PreviewCard, PREVIEW_CARD,
       Resource.getString("CREATE_HOST_WIZARD_PREVIEW_HELP"));
      m_CardMap.put(PREVIEW_CARD, m_PreviewCard);
   }

   /**
    * Give helper classes access to the superclass implementations.
    */
   static void access$1601(CreateHostWizard wizard) {
      // Static entry points that run the WizardDialog versions of changeFinishToNext and onCancel
      // on the given wizard through the private wrappers below.
      wizard.super$changeFinishToNext();
   }

   static void access$1701(CreateHostWizard wizard) {
      wizard.super$onCancel();
   }

   private void super$changeFinishToNext() {
      // A super call can only be made from this class's own instance methods, so the private
      // wrappers exist for the static methods above to call.
      super.changeFinishToNext();
   }

   private void super$onCancel() {
      super.onCancel();
   }
}
