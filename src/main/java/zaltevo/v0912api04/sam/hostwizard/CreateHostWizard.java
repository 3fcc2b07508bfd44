package zaltevo.v0912api04.sam.hostwizard;

import zaltevo.v0912api04.sam.PreferenceStore;
import zaltevo.v0912api04.sam.PreferenceStoreProvider;
import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.AbstractContentCard;
import zaltevo.v0912api04.sam.util.CardChangedListener;
import zaltevo.v0912api04.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api04.sam.util.WizardDialog;
import zaltevo.v0912api04.shared.ExtensionFileFilter;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.PMJFileChooser;
import zaltevo.v0912api04.shared.Utilities;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

/**
 * The CreateHostWizard class manages the cards that comprise the Create Host
 * wizard. The wizard allows a user to create a host which provides the
 * ability to map volumes to the host or cluster. One or more host ports also
 * are associated with the host. Currently, the host wizard supports
 * creating Fibre Channel port types. <p>The controlling class for the host
 * wizard in the case of errors or a cancel is WizardDialog. If a create host
 * error occurs, any created objects will be removed from the storage array.
 */
public class CreateHostWizard extends WizardDialog
                             implements CardChangedListener {

  // Card constants. These are identifier strings used to show cards on
  // the card layout manager.
  /**
   * The identifier for the introduction card.
   */
  private static String INTRO_CARD = "intro_card";
  private static String FC_HOST_CARD = "fc_host_card";
  private static String HOST_TYPE_CARD = "host_type_card";
  private static String HOST_GROUP_QUESTION_CARD = "host_q_card";
  private static String HOST_GROUP_CARD = "host_group_card";
  private static String PREVIEW_CARD = "preview_card";


  // Wizard data members. These are the cards, facade, help broker, and
  // other miscellaneous data members that are required throughout the
  // life of the wizard.
  StorageArrayFacade m_Facade;
  private HelpBroker m_HelpBroker;
  Window m_Parent;
  private IntroductionCard m_IntroCard;
  FCHostPortCard m_FCHostPortCard;
  private DefineHostGroupQueryCard m_HostGroupQueryCard;
  DefineHostGroupCard m_HostGroupCard;
  HostTypeCard m_HostTypeCard;
  private PreviewCard m_PreviewCard;


  // Runtime variables. These are used to detect whether a feature is enabled
  // and the default checkbox value.
  boolean m_FirstTimeThrough = true;
  private boolean m_StoragePartitionsEnabled = false;
  boolean m_UseStoragePartitions = false;
  boolean m_CreateHostGroup = false;
  boolean m_HostGroupSpecified = false;

  /**
   * A hash map used to look up content cards by their identifier so that the
   * focus of the component can be set and the dialog button states updated.
   */
  private HashMap m_CardMap =  new HashMap();

  // Runtime variables. These are used to track created objects during a
  // failure.
  ClusterInfo m_ClusterInfo = null;
  PreferenceStore m_PreferenceStore;
  ArrayList m_CreatedHostPortList = new ArrayList();
  HostInfo m_CreatedHostInfo = null;
  ClusterInfo m_CreatedClusterInfo = null;


  /**
   * Construct a host wizard object.
   *
   * @param parent is the parent window that is associated with this dialog and
   * is used to position relative to the parent.
   * @param helpBroker is the main application help broker used for provided
   * in-context help to the various cards.
   * @param facade is the storage array facade needed by the worker tasks to
   * acquire the create host information.
   * @param clusterInfo is the host group to create the host in, or null.
   */
  public CreateHostWizard(Window parent,
                          HelpBroker helpBroker,
                          StorageArrayFacade facade,
                          ClusterInfo clusterInfo) {
    super(parent, "", helpBroker, Resource.getString("CREATE_HOST_WIZARD_INTRO_HELP"));

    // Save the facade, parent, help broker locally so that they do not have
    // to be passed around between all the cards.
    m_Facade = facade;
    m_Parent = parent;
    m_HelpBroker = helpBroker;
    m_ClusterInfo = clusterInfo; 
    if( clusterInfo != null ){
      m_HostGroupSpecified = true;
    }

    // Will be used for saving/loading script preferences.
    m_PreferenceStore = ((PreferenceStoreProvider)parent).getPreferenceStore();

    // Set the title using the dialog title generator.
    setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));

    // Create the cards for this wizard.
    createAndAddCards();

    // Ask this dialog to set the size to the preferred size of the components.
    setSize(getPreferredSize());
  }


  public void setVisible(boolean visible) {
    super.setVisible(visible);

    // Reset the cards so that all values are set to defaults.
    resetAllCards();

    // Update the next/finish button state for the current card.
    m_NextFinishButton.setEnabled(((AbstractContentCard)m_CardMap.get(getCurrentCard())).isDataValid());
  }


  /**
   * Return the storage array facade.
   *
   * @return StorageArrayFacade object.
   */
  public StorageArrayFacade getStorageArrayFacade() {
    return m_Facade;
  }

  /**
   * Allows the host and host port configuration to be saved to a CLI script.
   */
  public void saveAsScript() {
    HostScriptCreator scriptCreator = new HostScriptCreator(m_Facade);

    // Set the host operating system. Choose between default or specified
    // selected by user.
    if( !m_UseStoragePartitions && !m_HostGroupSpecified ) {
      scriptCreator.setHostOSIndex(m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex());
    } else {
      scriptCreator.setHostOSIndex(m_HostTypeCard.getHostTypeIndex());
    }

    // Set the host group name, if any.
    if( m_HostGroupSpecified ) {
      scriptCreator.setHostGroupName(m_ClusterInfo.getClusterLabel(), true);
    } else if( m_CreateHostGroup ) {
      scriptCreator.setHostGroupName(m_HostGroupCard.getHostGroupName(), !m_HostGroupCard.isNewHostGroupDefined());
    }

    // Set the host name and host port names.
    scriptCreator.setHostName(m_FCHostPortCard.getHostName());
    scriptCreator.setHostPortNames(m_FCHostPortCard.getSelectedIdentifiers());

    saveToFile(scriptCreator.generateScript());
  }

  /**
   * Handle any presentation changes that need to be made just prior to the card
   * being shown.  There are card-specific logic that will associate the
   * previous cards in this method.
   *
   * @param card is the current card.
   */
  protected void showingCard(String card) {
    // Set the dialog title to be the title of each card.
    if( card.equals(PREVIEW_CARD) ) {

      // Set the preview card title.
      setTitle(DialogTitleGenerator.generateTitle("PREVIEW_CARD_TITLE"));

      // Clear out all of the previous settings.
      m_PreviewCard.resetCard();

      // Set the host name.
      m_PreviewCard.setHostName(m_FCHostPortCard.getHostName());

      // Set the host port names for this host.
      m_PreviewCard.setHBAIdentifiers(m_FCHostPortCard.getSelectedIdentifiers());

      // Set the host group name if one was specified; otherwise just position
      // the host label to denote that the host group is not being defined.
      if( m_UseStoragePartitions && !m_HostGroupSpecified && m_HostGroupQueryCard.getDefineHostGroup() ) {
        m_PreviewCard.setHostGroup(m_HostGroupCard.getHostGroupName());
        m_PreviewCard.positionHostLabel(true);
      } else if( m_HostGroupSpecified ) {
        m_PreviewCard.setHostGroup(m_ClusterInfo.getClusterLabel());
        m_PreviewCard.positionHostLabel(true);
      } else {
        m_PreviewCard.positionHostLabel(false);
      }

      // Set the preview card host operating system type.
      if( !m_UseStoragePartitions ) {
        int result = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
        String defaultHostType = HostTypeLabelTranslator.getTranslatedLabel(m_Facade.getStorageArrayInfo().getHostPortType()[result].getValue());
        m_PreviewCard.setOSType(true, defaultHostType);

      } else {
        m_PreviewCard.setOSType(false, m_HostTypeCard.getHostTypeName());
      }

      // Set the card to show when the back button is pressed, based on which
      // cards were shown before the preview card.
      if( m_StoragePartitionsEnabled && m_UseStoragePartitions ) {
        if( m_UseStoragePartitions ) {
          if( m_HostGroupSpecified ) {
            setBackCard(HOST_TYPE_CARD);

          }else if( !m_HostGroupQueryCard.getDefineHostGroup() ) {
            setBackCard(HOST_GROUP_QUESTION_CARD);

          } else {
            setBackCard(HOST_GROUP_CARD);

          }
        }

        // Storage partitions are not in use.
      } else {
        setBackCard(FC_HOST_CARD);

      }

      // FC Host Port card is currently displaying.
    } else if( card.equals(FC_HOST_CARD) ) {
      setTitle(DialogTitleGenerator.generateTitle("FC_HOST_CARD_TITLE"));

      // Only connect the back card to the introduction card the first time
      // through.
      if( m_FirstTimeThrough ) {
        setBackCard(INTRO_CARD);
      } else {
        setBackCard(null);

      }

    // Introduction card is currently displaying.
    } else if( card.equals(INTRO_CARD) ) {
      setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));
      // Make sure the back card is disabled.
      setBackCard(null);

    // Define host group card is currently displaying.
    } else if( card.equals(HOST_GROUP_CARD) ) {
      // Set the host group card title.
      setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_CARD_TITLE"));
      setBackCard(HOST_GROUP_QUESTION_CARD);

    // Define host group query card is currently displaying.
    } else if( card.equals(HOST_GROUP_QUESTION_CARD) ) {
      // Set the host group query card title.
      setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_QUESTION_CARD_TITLE"));
      setBackCard(HOST_TYPE_CARD);

      // Host type card is currently displaying.
    } else if( card.equals(HOST_TYPE_CARD) ) {
      setTitle(DialogTitleGenerator.generateTitle("HOST_TYPE_CARD_TITLE"));
      setBackCard(FC_HOST_CARD);

    }

  }


  /**
   * While the card itself might maintain state with respect to completion, it
   * is the controlling dialogs job to update navigation
   * (next/finish), etc. This method is called when the card is selected. It
   * can be selected more than once via the Back button hit.
   */
  protected void showedCard(String card) {
    // Read the storage partitions checkbox value from the introduction card.
    if( card.equals(INTRO_CARD) ) {
      if( m_StoragePartitionsEnabled ) {
        m_UseStoragePartitions = m_IntroCard.getUseStoragePartitions();
      }
      setNextCard(FC_HOST_CARD);


    // Validate the FC host port card and choose the next card.
    } else if( card.equals(FC_HOST_CARD) ) {
      // If back was not pressed, then check whether the host name already exists.
      if( !backButtonHit() && checkHostNameDuplicate(m_FCHostPortCard.getHostName()) ) {
        launchGenericErrorDialog("DUPLICATE_HOST_PORT_MESSAGE");
        setNextCard(FC_HOST_CARD);
        return;
      }

      // If back was not pressed, then check the host name to see if it is valid.
      if( !backButtonHit() && !Utilities.isNameValid(m_FCHostPortCard.getHostName()) ) {
        launchGenericErrorDialog("MB_INVALID_HOST_NAME");
        setNextCard(FC_HOST_CARD);
        return;
      }

      // If any of the alias names are blank, do not allow continuation.
      if( !backButtonHit() && m_FCHostPortCard.getIsBlankAliasNames() ) {
        launchGenericErrorDialog("MB_BLANK_ALIAS_MESSAGE");
        setNextCard(FC_HOST_CARD);
        return;
      }


      // The storage partitions are in use. The host type card will be
      // the next card so the user can define the operating system type.
      if( m_UseStoragePartitions ) {
        setNextCard(HOST_TYPE_CARD);
        // Otherwise the next card will be the preview card.
      } else {
        setNextCard(PREVIEW_CARD);

      }

    } else if( card.equals(HOST_TYPE_CARD) ) {
      // If a host group was specified, go directly to preview without asking
      // for a host group.
      if( !m_UseStoragePartitions || m_HostGroupSpecified ) {
        setNextCard(PREVIEW_CARD);
      } else {
        setNextCard(HOST_GROUP_QUESTION_CARD);

      }


    // If not defining the host group, then show the preview card when pressed
    // next.
    } else if( card.equals(HOST_GROUP_QUESTION_CARD) ) {
      if( m_HostGroupQueryCard.getDefineHostGroup() ) {
        m_CreateHostGroup = true;
        setNextCard(HOST_GROUP_CARD);
      } else {
        m_CreateHostGroup = false;
        setNextCard(PREVIEW_CARD);

      }


    }else if( card.equals(HOST_GROUP_CARD) ) {
      // If back was not pressed, then check the host group name to see if it
      // is valid. If not valid put up an error dialog.
      if( !backButtonHit() && !Utilities.isNameValid(m_HostGroupCard.getHostGroupName()) ) {
        launchGenericErrorDialog("DUPLICATE_HOST_PORT_MESSAGE");
        setNextCard(HOST_GROUP_CARD);

      }else {
        setNextCard(PREVIEW_CARD);

      }


    // If this card was hit, then the operation should be complete (or Back
    // navigated).
    } else if( card.equals(PREVIEW_CARD) ) {
      // If this is reached because of a next card hit, then reset everything.
      if( !backButtonHit() ) {
        resetAllCards();

        // Created objects should be cleared.
        resetInternalSettings();

        // Setup the next card.
        setNextCard(FC_HOST_CARD);
      }


    }

  }


  /**
   * Disable the next button if the card is invalid and then invoke the new
   * card's grab focus method.
   */
  protected void onNextFinish() {
    super.onNextFinish();

    // Disable the next or finish button if the card data is invalid.
    final AbstractContentCard card = (AbstractContentCard)m_CardMap.get(getCurrentCard());
    m_NextFinishButton.setEnabled(card.isDataValid());

    // Transfer keyboard focus to the most logical component of this card
    // once the AWT thread has completed its pending actions.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        card.setInitialFocus();

      }
    });
  }


  /**
   * Update the next button state for the card shown after going back.
   */
  protected void onBack() {
    super.onBack();

    // Disable the next or finish button if the card data is invalid.
    m_NextFinishButton.setEnabled(((AbstractContentCard)m_CardMap.get(getCurrentCard())).isDataValid());
  }


  private boolean checkHostNameDuplicate(String hostPortName) {
    // Get the list of existing hosts.
    HostInfo[] tmpHostInfo = m_Facade.getStorageArrayInfo().getHostInfos();
    for( int i = 0; i < tmpHostInfo.length; i++ ) {
      if( hostPortName.equals(tmpHostInfo[i].getHostLabel()) ) {
        return true;
      }

    }

    return false;
  }


  /**
   * Launch a generic message box to display an appropriate reason for not
   * passing validation.
   *
   * @param messageKey is the key for the message in the resource bundle.
   */
  private void launchGenericErrorDialog(String messageKey) {
    MessageBox mb = new MessageBox(this,
                                   Resource.getString("ERROR"),
                                   Resource.getString(messageKey),
                                   18,
                                   4,
                                   10);
    mb.setVisible(true);
  }



  /**
   * Save the storage partitions preference if applicable and launch the
   * worker task to create the host.
   */
  protected void onFinish() {
    // Save the Use Storage Partitions checkbox value in preferences if
    // no host group was specified.
    if( m_StoragePartitionsEnabled && !m_HostGroupSpecified ) {
      m_PreferenceStore.putApplicationPreference(m_Facade.getStorageArrayInfo().getSafeId(),
                                                  "zaltevo.v0912api04.sam.hostwizard.UseStoragePartDefault",
                                               new Boolean(m_IntroCard.getUseStoragePartitions()));
    }


    performCreateHost();
  }


  /**
   * Save the script to a file.
   *
   * @param script is the script to save to the file.
   */
  public void saveToFile(String script) {
     File defaultDirectory = (File)m_PreferenceStore.getApplicationPreference("zaltevo.v0912api04.sam.hostwizard.SavePartitionScript_DIR");
     ExtensionFileFilter filter = new ExtensionFileFilter(Resource.getString("SCRIPT_FILE_FILTER"),
                                                          Resource.getString("SCRIPT_FILTER_DEFINITION"));

     // Launch file save dialog.
     ScriptSaveWindowListener listener = new ScriptSaveWindowListener(this, script);
     PMJFileChooser saveDialog = new PMJFileChooser(this, listener, defaultDirectory, 28);
     if( defaultDirectory == null ) {
       saveDialog.getPMJFileChooser().setCurrentDirectory(saveDialog.getPMJFileChooser().getFileSystemView().getHomeDirectory());
     }
     saveDialog.setTitle(DialogTitleGenerator.generateTitle("SAVE_SCRIPT_DIALOG_TITLE"));
     saveDialog.getPMJFileChooser().addChoosableFileFilter(filter);
     saveDialog.getPMJFileChooser().setFileFilter(filter);
     saveDialog.setVisible(true);
  }


  /**
   * Implement the methods inherited from the CardChangedListener interface.
   * It is the responsibility of the cards to implement any logic that
   * determines if the card is valid.
   *
   * @param card is the card whose contents have changed.
   */
  public void cardChanged(AbstractContentCard card) {
    // Set if the button is enabled or disabled.
    m_NextFinishButton.setEnabled(card.isDataValid());

  }


  /**
   * Start the worker task that creates the host, its host ports and, if
   * needed, the host group.
   */
  private void performCreateHost() {
    HostCreationTask createHostTask = new HostCreationTask(this, this, m_Facade);

    createHostTask.start();
  }


  /**
   * Removes any object created by the host creation task that failed.
   */
  final void removeCreatedObjects() {
      HostCreationRollbackTask rollbackTask = new HostCreationRollbackTask(this, this, m_Facade);

    rollbackTask.start();
  }


  /**
   * After host creation is complete,
   * ask if the user would like to recycle the wizard to perform another
   * host creation.
   */
  final void launchRecycleDialog() {
    MessageBox mb = null;
    String messageKey;

    // A new host in an existing host group was created.
    if( (m_UseStoragePartitions &&
        m_CreateHostGroup &&
        !m_HostGroupCard.isNewHostGroupDefined()) ||
        m_HostGroupSpecified ) {
      messageKey = "RECYCLE_MSG_NEW_HOST_EXISTING_GROUP";

      // A new host and a new host group were created.
    } else if( m_UseStoragePartitions && m_StoragePartitionsEnabled &&
               (!m_UseStoragePartitions || m_CreateHostGroup) ) {
      messageKey = "RECYCLE_MSG_NEW_HOST_AND_GROUP";

    // A new host was created in the default host group.
    } else {
      messageKey = "RECYCLE_MSG_NEW_HOST_DEFAULT_GROUP";

    }

    String message = Resource.getString(messageKey);
    mb = new MessageBox(this,
                        DialogTitleGenerator.generateTitle("RECYCLE_DIALOG_TITLE"),
                        message,
                        3,
                        8,
                        10);
    mb.addWindowListener(new CreateHostWizardClosure5(this));

    // Set the appropriate help topic for this window.
    mb.setHelpID(m_HelpBroker, "recycle_help_topic");

    // Launch the dialog.
    mb.setVisible(true);
  }


  /**
   * Reset the card properties for each recycle cycle.
   */
  private void resetAllCards() {
    m_FCHostPortCard.resetCard();

    // Reset to defaults.
    m_HostGroupCard.resetCard();
    m_HostGroupQueryCard.resetCard();

    m_PreviewCard.resetCard();
  }


  /**
   * Clear the tracked created objects for each recycle cycle.
   */
  private void resetInternalSettings(){
    // Clean up the created objects so they do not get rolled back.
    m_CreatedClusterInfo = null;
    m_CreatedHostInfo = null;
    m_CreatedHostPortList.clear();

    m_CreateHostGroup = false;
  }


  /**
   * Create all the card objects used in the host wizard and add them to dialog.
   */
  private void createAndAddCards() {
    Boolean prevStatePreviouslySet = null;
    boolean storagePartitionsAvailable = m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled();
    if ( storagePartitionsAvailable ) {
      m_StoragePartitionsEnabled = true;

      // Get the previously saved storage partitions selection from the
      // preference store.
        prevStatePreviouslySet = (Boolean)m_PreferenceStore.
                                    getApplicationPreference(m_Facade.getStorageArrayInfo().getSafeId(),
                                                             "zaltevo.v0912api04.sam.hostwizard.UseStoragePartDefault");

    }

    // Value has not been set; default it based on whether a partitions
    // feature is enabled.
    if( prevStatePreviouslySet == null ) {
      if( !storagePartitionsAvailable ) {
        prevStatePreviouslySet = new Boolean(false);

      } else {
        prevStatePreviouslySet = new Boolean(true);

      }
    }


    m_IntroCard = new IntroductionCard(m_HelpBroker,
                                       storagePartitionsAvailable,
                                       prevStatePreviouslySet,
                                       m_ClusterInfo != null);
    addCard(m_IntroCard,
            INTRO_CARD,
            Resource.getString("CREATE_HOST_WIZARD_INTRO_HELP"));
    m_CardMap.put(INTRO_CARD, m_IntroCard);


    // FC host input field card.
    m_FCHostPortCard = new FCHostPortCard(this, m_HelpBroker, this);
    addCard(m_FCHostPortCard,
            FC_HOST_CARD,
            Resource.getString("CREATE_HOST_WIZARD_SPECIFY_NAME_FC_HELP"));
    m_CardMap.put(FC_HOST_CARD, m_FCHostPortCard);


    // Host type chooser card.
    m_HostTypeCard = new HostTypeCard(this,
                                      m_ClusterInfo,
                                      m_HelpBroker);
    addCard(m_HostTypeCard,
            HOST_TYPE_CARD,
            Resource.getString("CREATE_HOST_WIZARD_SPECIFY_OS_HELP"));
    m_CardMap.put(HOST_TYPE_CARD, m_HostTypeCard);


    // The user can choose whether to define a host group.
    m_HostGroupQueryCard = new DefineHostGroupQueryCard(this, m_HelpBroker);
    addCard(m_HostGroupQueryCard,
            HOST_GROUP_QUESTION_CARD,
            Resource.getString("CREATE_HOST_WIZARD_HOSTGROUP_HELP"));
    m_CardMap.put(HOST_GROUP_QUESTION_CARD, m_HostGroupQueryCard);


    // The DefineHostGroupCard is shown if the user decides they want to
    // define the host group.
    m_HostGroupCard = new DefineHostGroupCard(this, m_HelpBroker);
    addCard(m_HostGroupCard,
            HOST_GROUP_CARD,
            Resource.getString("CREATE_HOST_WIZARD_SPECIFY_HOSTGROUP_HELP"));
    m_CardMap.put(HOST_GROUP_CARD, m_HostGroupCard);


    m_PreviewCard = new PreviewCard(this, m_HelpBroker);
    addCard(m_PreviewCard,
            PREVIEW_CARD,
            Resource.getString("CREATE_HOST_WIZARD_PREVIEW_HELP"));
    m_CardMap.put(PREVIEW_CARD, m_PreviewCard);
  }


  // Static accessors for superclass behaviour used outside this class.
  static void access$1601(CreateHostWizard wizard) {
    wizard.super$changeFinishToNext();
  }

  static void access$1701(CreateHostWizard wizard) {
    wizard.super$onCancel();
  }

  private void super$changeFinishToNext() {
    super.changeFinishToNext();
  }

  private void super$onCancel() {
    super.onCancel();
  }

}
