package zaltevo.v1030api12.sam.hostwizard;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ClusterInfo;
import zaltevo.v1030api12.sam.jal.FeatureView;
import zaltevo.v1030api12.sam.jal.HostInfo;
import zaltevo.v1030api12.sam.jal.HostPortInfo;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.AbstractContentCard;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.sam.util.CardChangedListener;
import zaltevo.v1030api12.sam.util.ExceptionHandler;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.sam.util.WizardDialog;
import zaltevo.v1030api12.shared.ExtensionFileFilter;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.PMJFileChooser;
import zaltevo.v1030api12.shared.Utilities;
import zaltevo.v1030api12.symbol.Convert;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

/**
 * <p> 
 * This wizard will guide the user through creating a host with a host port,
 * with an optional home host group and new host operating system type.
 * 
 */
public class CreateHostWizard extends WizardDialog
    implements CardChangedListener
{
   //Panel names
   private static String INTRO_CARD = "intro_card";
   private static String FC_HOST_CARD = "fc_host_card";
   private static String HOST_TYPE_CARD = "host_type_card";
   private static String HOST_GROUP_QUESTION_CARD = "host_q_card";
   private static String HOST_GROUP_CARD = "host_group_card";
   private static String PREVIEW_CARD = "preview_card";
   
   private static int REFRESH_SLEEP_TIME = 210;
   private static int REFRESH_TRIES = 4; 
   
   private StorageArrayFacade m_Facade;
   private HelpBroker m_HelpBroker;
   private Window m_Parent;
  
   //-- Cards
   private IntroductionCard m_IntroCard;
   private FCHostPortCard m_FCHostPortCard;
   private DefineHostGroupQueryCard m_HostGroupQueryCard;
   private DefineHostGroupCard m_HostGroupCard;
   private HostTypeCard m_HostTypeCard;
   private PreviewCard m_PreviewCard;
       
   /** Flag to indicate whether the wizard is being used for the first
     * time or not. */
   private boolean m_FirstTimeThrough = true;
   
   /** Indicates whether or not the storage array supports storage partitions */
   private boolean m_StoragePartitionsEnabled = false;
   private boolean m_UseStoragePartitions = false;
   private boolean m_CreateHostGroup = false;
   private boolean m_HostGroupSpecified = false;
   
   /** HashMap used to get the correct panel to check the finish button's state. */
   private HashMap m_CardMap = new HashMap();
   
   /** Provides the necessary info about the host group */
   private ClusterInfo m_ClusterInfo = null;
   
   //used to keep track of user specified settings.   
   private PreferenceStore m_PreferenceStore;
   private ArrayList m_CreatedHostPortList = new ArrayList();
   private HostInfo m_CreatedHostInfo = null;
   private ClusterInfo m_CreatedClusterInfo = null;
   
   private boolean m_DefaultHostTypeInvalid;
   
   /** 
    * Class constructor.
    *
    * @param parent The frame from which the wizard is launched. 
    * @param helpBroker The HelpBroker to use for this wizard.
    * @param storageArrayFacade The facade to use.
    * @param clusterInfo When creating a new host, the clusterInfo will be passed
    * if the user intends to create a new host in that particular host group. 
    *      
    */
   public CreateHostWizard(Window parent, 
                           HelpBroker helpBroker, 
                           StorageArrayFacade storageArrayFacade, 
                           ClusterInfo clusterInfo) {
      
      super (parent, "", helpBroker,"defhostwiz_intro");
      
      m_Facade = storageArrayFacade;
      m_Parent = parent;
      m_HelpBroker = helpBroker;
      
      m_ClusterInfo = clusterInfo;

      m_DefaultHostTypeInvalid = m_Facade.getStorageArrayInfo().getDefaultHostValue()==null;
      
      if (m_ClusterInfo != null) {
          m_HostGroupSpecified = true;
      }
      
      m_PreferenceStore = PreferenceStore.getInstance();
     
      setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));


      createAndAddCards();
      setSize(getPreferredSize());
   }
   
   /**
    * Allows the dialog to be visible.
    * @param aFlag boolean value for visible
    */
   public void setVisible(boolean aFlag)
   {
       super.setVisible(aFlag);
       resetAllCards();
       m_NextFinishButton.setEnabled(((AbstractContentCard)(m_CardMap.get(getCurrentCard()))).isDataValid());
   }

   /**
    * Returns the storage array facade that this class uses to extract
    * data from.
    *
    * @return StorageArrayFacade instance
    */
    public StorageArrayFacade getStorageArrayFacade() {
        return m_Facade;
    }

   /**
    * Initiates the process of saving the host and optionally, host
    * group and associated host topology, as a script.
    */
   public void saveAsScript() {
      HostScriptCreator creator = new HostScriptCreator(m_Facade);
      
      if (!m_UseStoragePartitions && !m_HostGroupSpecified && !m_DefaultHostTypeInvalid) {
          creator.setHostOSIndex(m_Facade.getStorageArrayInfo().getDefaultHostTypeIndex());
      } else {
          creator.setHostOSIndex(m_HostTypeCard.getHostTypeIndex());
      }
      if (m_HostGroupSpecified) { 
          creator.setHostGroupName(m_ClusterInfo.getClusterLabel(), true);
     } else if (m_CreateHostGroup) {
          creator.setHostGroupName(m_HostGroupCard.getHostGroupName(),(!m_HostGroupCard.isNewHostGroupDefined()));
      }

      creator.setHostName(m_FCHostPortCard.getHostName());
      creator.setHostPortNames(m_FCHostPortCard.getSelectedIdentifiers());
      saveToFile(creator.generateScript());
   }
   
   
  /**
    * Once a card is displayed, the title of the dialog
    * will change and the back button navigable card will be updated.
    * 
    * @param theCardName The card that is about to be shown.
    */
   protected void showingCard(String theCardName) {
      if (theCardName.equals(PREVIEW_CARD)) { 
          setTitle(DialogTitleGenerator.generateTitle("PREVIEW_CARD_TITLE"));
          m_PreviewCard.resetCard();

          //fill in the preview card data
          m_PreviewCard.setHostName(m_FCHostPortCard.getHostName());
          m_PreviewCard.setHBAIdentifiers(m_FCHostPortCard.getSelectedIdentifiers());
          
          if (m_UseStoragePartitions && !m_HostGroupSpecified && m_HostGroupQueryCard.getDefineHostGroup() ) {
                m_PreviewCard.setHostGroup(m_HostGroupCard.getHostGroupName());
                m_PreviewCard.positionHostLabel(true);
          } else if (m_HostGroupSpecified) { 
                  m_PreviewCard.setHostGroup(m_ClusterInfo.getClusterLabel());
                  m_PreviewCard.positionHostLabel(true);
              } else {
                  m_PreviewCard.positionHostLabel(false);
              }
          
          if (!m_UseStoragePartitions && !m_DefaultHostTypeInvalid) {
              String hostTypeLabel = m_Facade.getStorageArrayInfo().getDefaultHostValue().getHostTypeName();
              m_PreviewCard.setOSType(true,hostTypeLabel);                  
          } else {
              m_PreviewCard.setOSType(false,m_HostTypeCard.getHostTypeName());
          }
                     
          //fill in back button card state
          if (m_StoragePartitionsEnabled && m_UseStoragePartitions) {
              if (m_UseStoragePartitions) {
                  if (m_HostGroupSpecified) {
                      setBackCard(HOST_TYPE_CARD);
                  } else if ( m_HostGroupQueryCard.getDefineHostGroup() )  {
                      setBackCard(HOST_GROUP_CARD);
                  } else { 
                      setBackCard(HOST_GROUP_QUESTION_CARD);
                  }
             }
          } else if (!m_DefaultHostTypeInvalid) {
              setBackCard(FC_HOST_CARD);
          } else {
              setBackCard(HOST_TYPE_CARD);
          }
   
      } else if (theCardName.equals(FC_HOST_CARD)) {

          setTitle(DialogTitleGenerator.generateTitle("FC_HOST_CARD_TITLE"));
          if (m_FirstTimeThrough) {
             setBackCard(INTRO_CARD);
          } else {
              setBackCard(null);
          }
          
      } else if (theCardName.equals(INTRO_CARD)) { 
             setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));
             setBackCard(null);
 
      } else if (theCardName.equals(HOST_GROUP_CARD)) {
             setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_CARD_TITLE"));
             setBackCard(HOST_GROUP_QUESTION_CARD);
        
      } else if (theCardName.equals(HOST_GROUP_QUESTION_CARD)) {
             setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_QUESTION_CARD_TITLE"));
             setBackCard(HOST_TYPE_CARD);   
             
     } else if (theCardName.equals(HOST_TYPE_CARD)){
            setTitle(DialogTitleGenerator.generateTitle("HOST_TYPE_CARD_TITLE"));
            setBackCard(FC_HOST_CARD);
      }
   }
 
   
   /**
    * This card handles all of the next card selection after the 
    * card shown event has been fired.
    *
    * @param theCardName The card that was shown.
    */
  protected void showedCard(String theCardName) {
      //When the default button of the card is invoked and the next or finish button are selected,
      //this is where the next card is determined.
      
      // intro card -> FC host card
      if (theCardName.equals(INTRO_CARD)) {
          if (m_StoragePartitionsEnabled) {
              m_UseStoragePartitions =  m_IntroCard.getUseStoragePartitions();
          }
          setNextCard(FC_HOST_CARD);
          
      // Host card -> preview card, or the host type card when a host type must be chosen
      } else if (theCardName.equals(FC_HOST_CARD)) {
          
          if (!backButtonHit() && checkHostNameDuplicate((m_FCHostPortCard.getHostName()))) {
              launchGenericErrorDialog("DUPLICATE_HOST_PORT_MESSAGE");
              setNextCard(FC_HOST_CARD);
              return;
          } else if (!backButtonHit() && !Utilities.isNameValid((m_FCHostPortCard.getHostName()))) {
              launchGenericErrorDialog("INVALID_NAME");
              setNextCard(FC_HOST_CARD);
              return;
          } else if (!backButtonHit() && m_FCHostPortCard.getIsBlankAliasNames()) {
              launchGenericErrorDialog("MB_BLANK_ALIAS_MESSAGE");
              setNextCard(FC_HOST_CARD);
              return;
          }

          //set up the next panel
          if (!m_UseStoragePartitions && !m_DefaultHostTypeInvalid) {
              setNextCard(PREVIEW_CARD);
          } else {
              setNextCard(HOST_TYPE_CARD);
          }
          
      } else if (theCardName.equals(HOST_TYPE_CARD)){
          if (m_UseStoragePartitions && !m_HostGroupSpecified) {
                  setNextCard(HOST_GROUP_QUESTION_CARD);
          } else {
                  setNextCard(PREVIEW_CARD);
          }
          
      } else if (theCardName.equals(HOST_GROUP_QUESTION_CARD)) {
          if (m_HostGroupQueryCard.getDefineHostGroup()) {
              m_CreateHostGroup = true;
              setNextCard(HOST_GROUP_CARD);
          } else {
              m_CreateHostGroup = false; 
              setNextCard(PREVIEW_CARD);
          }
      } else if (theCardName.equals(HOST_GROUP_CARD)) {
          
          if (!backButtonHit() && !Utilities.isNameValid(m_HostGroupCard.getHostGroupName())) {
              launchGenericErrorDialog("INVALID_NAME");
              setNextCard(HOST_GROUP_CARD);
          } else {
              setNextCard(PREVIEW_CARD); 
          }
        
   //Preview --> start over with a new host
      } else if (theCardName.equals(PREVIEW_CARD)) {
          // if the back button has been hit, then do nothing
          if (!backButtonHit()) {
              resetAllCards();
              resetInternalSettings();

              //Get the very first panel.
              setNextCard(FC_HOST_CARD);
          } 
      }
   }
   
   protected void onNextFinish() {
       super.onNextFinish();
       //-- Check to see if the current card is in a proper state
       final AbstractContentCard card = (AbstractContentCard)(m_CardMap.get(getCurrentCard()));
       m_NextFinishButton.setEnabled(card.isDataValid());
       // Set the initial focus of the newly swapped in card once pending events are handled.
       SwingUtilities.invokeLater(new Runnable() 
       {
           public void run() {
               card.setInitialFocus();
           }
       });
   }

   protected void onBack() {
       super.onBack();
       //-- Check to see if the current card is in a proper state
       m_NextFinishButton.setEnabled( ((AbstractContentCard)(m_CardMap.get(getCurrentCard()))).isDataValid());
   }

   /**
    * Returns whether a specified hostName is a duplicate for an existing host name.
    * @param hostName host name to find.
    * @return true if a duplicate was found, false otherwise.
    */
   private boolean checkHostNameDuplicate(String hostName) {
      //-- See if the host name already exists
      HostInfo[] listOfHosts = m_Facade.getStorageArrayInfo().getHostInfos();
      
      for (int index = 0; index < listOfHosts.length; index++) {
         if (hostName.equals(listOfHosts[index].getHostLabel())) {
            return true;
         }
      }
      return false;
   }
   
   /**
    * This generic method will launch a MessageBox dialog based on the key passed
    * to the method.
    * @param messageKey The resource bundle property key which references to a message
    */
   private void launchGenericErrorDialog(String messageKey) {

      (new MessageBox(this, 
                      Resource.getString("MB_INVALID_HOST_NAME_ERROR_TITLE"), 
                      Resource.getString(messageKey),
                      18, 
                      4,
                      10))
                          .setVisible(true);     
   }
   
   
      /**
      * Create the desired host, optionally, host group.
      */
     protected void onFinish() {
         if (m_StoragePartitionsEnabled && !m_HostGroupSpecified) {
            PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                                          "zaltevo.v1030api12.sam.hostwizard.UseStoragePartDefault",
                                          new Boolean(m_IntroCard.getUseStoragePartitions()));
     
         }
         performCreateHost();
     }
   
     
     /**
     * Creates a dialog box which will write out the script to file.
     * @param script The CLI script to save to file
     */
    public void saveToFile(String script) {
        //-- Retrieve the last used directory for this card and pass it into
        //-- the file chooser.
        File theDefaultDir = 
            (File)this.m_PreferenceStore.get("zaltevo.v1030api12.sam.hostwizard.SavePartitionScript_DIR");
        final String cliScript = script;
        
       ExtensionFileFilter scriptFileFilter = 
        new ExtensionFileFilter(Resource.getString("SCRIPT_FILE_FILTER"),
                                Resource.getString("SCRIPT_FILTER_DEFINITION"));
     
        WindowAdapter scriptWindowAdapter = new WindowAdapter() 
        {
           public void windowClosed(WindowEvent e) {
              PMJFileChooser recevingChooser = (PMJFileChooser)e.getSource();
              if (recevingChooser.getResponse() == 16) {
                 return;
              }
              try {
                  m_PreferenceStore.put("zaltevo.v1030api12.sam.hostwizard.SavePartitionScript_DIR",
                                               recevingChooser.getDirectory());
                  
                  FileWriter out = new FileWriter(recevingChooser.getFile());
                  out.write(cliScript);
                  out.close();
              }
              //--Try to contain the exception and report it 
              catch (IOException ioEx) {
                  Object[] array = new Object[1];
                  array[0] = ioEx.toString();

                  ExceptionHandler.showDialog(m_Parent,
                						      ioEx,
										      Resource.getString("SCRIPT_SAVE_ERROR_MESSAGE"), 
										      Resource.getString("SCRIPT_WRITE_ERROR"),
										      m_Facade);
              }
           }
        };
        
        PMJFileChooser fileChooser = new PMJFileChooser(this,
                                                        scriptWindowAdapter, 
                                                        theDefaultDir,
                                                        28);
        if (theDefaultDir == null) { 
          fileChooser.getPMJFileChooser().setCurrentDirectory(fileChooser.getPMJFileChooser().getFileSystemView().getHomeDirectory());
        }
        fileChooser.setTitle(DialogTitleGenerator.generateTitle("SAVE_SCRIPT_DIALOG_TITLE"));

        ///Add the file filter options onto the chooser
        fileChooser.getPMJFileChooser().addChoosableFileFilter(scriptFileFilter);
        fileChooser.getPMJFileChooser().setFileFilter(scriptFileFilter);
        fileChooser.setVisible(true);
    }
      
    /**
     * Each card can choose to call this method every time their state has changed to determine
     * if next finish button should be activated.
     *
     * @param aCard the card whose state has changed
     */
public void cardChanged(AbstractContentCard aCard)
{
    m_NextFinishButton.setEnabled(aCard.isDataValid());  
}

/**
     * Creates the desired host group, object, and all the desired host-topology
     * in the subsequent order
     */
    private void performCreateHost() {
        BackgroundTaskAdapter task = new BackgroundTaskAdapter(this, m_Facade) 
        {
                
                //operating system type of host
                int osIndex;
                GenericInitiator[] hostPortNames;
                HostPortInfo[] hostPorts;
                byte[] portNameBytes;
                ClusterInfo[] clusterInfos;
                ClusterInfo clusterToUse;
               
                //Sleep time variables
                int sleepCount = 1;
                long sleepingTime = REFRESH_SLEEP_TIME;
                
                public void performOp() throws Exception {
                
                    //Set to null before creating a cluster
                    m_CreatedClusterInfo = null;
                    
                    try {
                     //------------ Create the home host group, when appropriate 
                     if (!m_HostGroupSpecified && 
                             m_UseStoragePartitions && 
                             m_CreateHostGroup &&  
                             m_HostGroupCard.isNewHostGroupDefined()) {
                         
                         
                         m_Facade.createCluster(m_HostGroupCard.getHostGroupName());
                         
                         //-- wait and refresh until the object graph has the new cluster or the tries count has elapsed
                         sleepCount=1;
                         do {
                              sleepingTime = (REFRESH_SLEEP_TIME / sleepCount);
                              Thread.sleep(sleepingTime);
                              sleepCount++;
                              m_Facade.refresh();
                              m_CreatedClusterInfo = m_Facade.getStorageArrayInfo().getClusterInfoFor(m_HostGroupCard.getHostGroupName());
                              clusterToUse = m_CreatedClusterInfo;
                         } while( ((m_CreatedClusterInfo) == null) && (sleepCount <= REFRESH_TRIES));
                         
                         //the cluster never showed up in the object graph
                         if (Trace.isTracing(79) && m_CreatedClusterInfo == null) { 
                            Trace.println(79, "For createCluster in CreateHostWizard. Finished sleep: " + (sleepCount - 1) + " times. "
                                          + "Still the object graph did not have a cluster " 
                                          + m_HostGroupCard.getHostGroupName());
                         }
                         
                     } else if (m_HostGroupSpecified) {
                          clusterToUse = m_ClusterInfo;
                     } else if ( (!m_CreateHostGroup) || (m_HostGroupCard.isNewHostGroupDefined()) ) {
                         clusterInfos = m_Facade.getStorageArrayInfo().getClusterInfos();
                         for (int i=0;i<clusterInfos.length;i++) {
                             if (clusterInfos[i].getIsSAControlled()) {
                                 clusterToUse = clusterInfos[i];
                                 break;
                             }
                         }                      
                          
                     }  else {
                         clusterToUse = m_Facade.getStorageArrayInfo().getClusterInfoFor(m_HostGroupCard.getHostGroupName());
                     }
                    //------------ Create the host (name and host type only)
                     if (m_UseStoragePartitions || m_DefaultHostTypeInvalid) {
                         osIndex = m_HostTypeCard.getHostTypeIndex();
                     } else {
                         osIndex = m_Facade.getStorageArrayInfo().getDefaultHostTypeIndex();             
                     }
                     
                    m_Facade.createHost(m_FCHostPortCard.getHostName(), clusterToUse, osIndex);
                    
                    //-- go into a loop until the host is detected, or the tries count has elapsed.
                    //-- While sleeping decrease the time by diving by the sleep count.  The bigger the count, the smaller the sleep time
                
                    sleepCount=1;
                    do {
                         sleepingTime = (REFRESH_SLEEP_TIME / sleepCount);
                         Thread.sleep(sleepingTime);
                         sleepCount++;

                         m_Facade.refresh();
                         m_CreatedHostInfo = m_Facade.getStorageArrayInfo().getHostInfoFor(m_FCHostPortCard.getHostName());
                         
                    } while( ((m_CreatedHostInfo) == null) && (sleepCount <= REFRESH_TRIES));
                    
                    } catch (InterruptedException e) {}
                                        
                    //the host never showed up in the object graph
                    if (Trace.isTracing(79) && m_CreatedHostInfo == null) {
                       Trace.println(79, "For createHost in CreateHostWizard. Finished sleep: " + (sleepCount - 1) + " times. "
                                     + "Still the object graph did not have a host " + m_FCHostPortCard.getHostName());
                    }
                      //-----------Create host port objects
                      hostPortNames = m_FCHostPortCard.getSelectedIdentifiers();
                      for (int i = 0; hostPortNames != null && i < hostPortNames.length; i++) {
                         portNameBytes = Convert.toBin(hostPortNames[i].getName(), 8);
                         m_Facade.createAHostPort(m_CreatedHostInfo, hostPortNames[i].getLabel(), portNameBytes,
                              JALUtil.getFirstHostInterfaceType(m_Facade.getStorageArrayInfo()));
                          
                      }
                     
                      m_Facade.refresh();
                      //-- Keep the created HostPortInfos so they can be deleted if the create operations fail
                      hostPorts = m_Facade.getStorageArrayInfo().getHostPortInfos();
                            
                      for (int i = 0; hostPortNames != null && i < hostPortNames.length; i++) {
                          for (int j=0; j< hostPorts.length; j++) {
                              if (hostPortNames[i].getName().equals(SamUtilities.getInitiatorPortName(hostPorts[j].getPortId()))) {
                                  m_CreatedHostPortList.add(hostPorts[j]);
                              }
                          }
                      }
                  }

                 public void passwordCancel() {}

                  /**
                   * delete the host port objects, host object, and
                   * optionally, the homeless host group in that order
                   */
                  public void handleException(Exception e) {
                     removeCreatedObjects();
                  }

                  public void success() {
                     launchRecycleDialog();
                   }
                };

                task.start();
      } 
     
      /**
       * If the operation of creating host and host port failed
       * clean up those created objects
       */
      private void removeCreatedObjects() {
         BackgroundTaskAdapter task = new BackgroundTaskAdapter(this, m_Facade)
         {
            public void performOp() throws Exception{
               for (int i = 0; i < m_CreatedHostPortList.size(); i++) {
                   m_Facade.deleteHostPort((HostPortInfo)m_CreatedHostPortList.get(i));
               }
               if (m_CreatedHostInfo != null) {
                  
                  m_Facade.deleteHost(m_CreatedHostInfo);
               }

               if (m_CreateHostGroup && m_HostGroupCard.isNewHostGroupDefined()) {
                  m_Facade.deleteCluster(m_CreatedClusterInfo);
               }
            }

            public void passwordCancel(){}
         };

         task.start();
      }
      
      /**
       * After the host has been created, asks the user whether to
       * define another host; otherwise the wizard is closed.
       */
      private void launchRecycleDialog() {
      
            String messageKey;

            if ((m_UseStoragePartitions && m_CreateHostGroup && !m_HostGroupCard.isNewHostGroupDefined())
                    || m_HostGroupSpecified) {
               messageKey = "RECYCLE_MSG_NEW_HOST_EXISTING_GROUP";
            } else if ((m_UseStoragePartitions && m_StoragePartitionsEnabled) && 
                    (!m_UseStoragePartitions || m_CreateHostGroup) ) {
               messageKey = "RECYCLE_MSG_NEW_HOST_AND_GROUP";
            } else {
               messageKey = "RECYCLE_MSG_NEW_HOST_DEFAULT_GROUP";
            }

           String message = Resource.getString(messageKey);

            MessageBox messageBox =  new MessageBox(this, 
                                                    DialogTitleGenerator.generateTitle("RECYCLE_DIALOG_TITLE"), 
                                                    message, 
                                                    3, 
                                                    8,
                                                    10); 

            messageBox.addWindowListener(new WindowAdapter() {
               public void windowClosed(WindowEvent e) {
                  MessageBox messageBox = (MessageBox)e.getSource();

                  if (messageBox.getResponse() == 14) {
                     // Turn the finish button into a next button
                     m_FirstTimeThrough = false;
                     changeFinishToNext();
                     onNextFinish();
                     
                  } else {
                     onCancel();
                  } 
               }
            });
            messageBox.setHelpID(m_HelpBroker, "recycle_help_topic");
            messageBox.setVisible(true);
      
      }
      
      
      /**
       * method reverts all the card states and places them into their default state
       */
      private void resetAllCards() {
          m_FCHostPortCard.resetCard();

          m_HostGroupCard.resetCard();
          
          m_HostGroupQueryCard.resetCard();
          
          m_PreviewCard.resetCard();
      }
      
      /**
       * resets the internal settings to the default state so that the user can create another host 
       * without going through the finish button cycle all over.
       */
      private void resetInternalSettings() {
          m_CreatedClusterInfo = null;
          m_CreatedHostInfo = null;
          m_CreatedHostPortList.clear();
          m_CreateHostGroup = false;
      }
     
      
      /**
       * Helper method to properly construct and add the various panels of the wizard
       *
       */
      private void createAndAddCards() {

          Boolean useStoragePartitionsDefault = null;
          //          Whether storage partitions is enabled or not...
          boolean wizardFeatureEnabled  = false;
          
          FeatureView theFeature = m_Facade.getStorageArrayInfo().getFeatureView(3);
                       
          if (theFeature != null) {
              wizardFeatureEnabled = theFeature.isEnabled();
          }
          
          if (wizardFeatureEnabled) {
              m_StoragePartitionsEnabled = true;
              useStoragePartitionsDefault = (Boolean)(PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), 
                      "zaltevo.v1030api12.sam.hostwizard.UseStoragePartDefault"));
              
              //-- Here we copy the preference information to the newer store if necessary.  This is done for
              //-- backward compatibility
              if (useStoragePartitionsDefault == null) {
                  String oldPreferenceKey =SamUtilities.byteToString(m_Facade.getStorageArrayInfo().getSafeId().getWorldWideName(), false) + "zaltevo.v1030api12.sam.hostwizard.UseStoragePartDefault";
                  useStoragePartitionsDefault = (Boolean)(m_PreferenceStore.get(oldPreferenceKey));
                  if (useStoragePartitionsDefault != null) {
                      m_PreferenceStore.remove(oldPreferenceKey);
                  }
              }
          } 
        
          if (useStoragePartitionsDefault == null) {
              if (!wizardFeatureEnabled) {
                  useStoragePartitionsDefault = new Boolean(false);
              } else {
                  useStoragePartitionsDefault = new Boolean(true); 
              }
          }
          
          m_IntroCard = new IntroductionCard(m_HelpBroker, wizardFeatureEnabled, useStoragePartitionsDefault, (m_ClusterInfo != null));
          addCard(m_IntroCard, INTRO_CARD, "defhostwiz_intro");
          m_CardMap.put(INTRO_CARD, m_IntroCard);

          m_FCHostPortCard = new FCHostPortCard(this,  m_HelpBroker, this);
          addCard(m_FCHostPortCard, FC_HOST_CARD, "defhostwiz_specify_name_fc");
          m_CardMap.put(FC_HOST_CARD, m_FCHostPortCard);
          
          m_HostTypeCard = new HostTypeCard(this, m_ClusterInfo, m_HelpBroker);
          addCard(m_HostTypeCard, HOST_TYPE_CARD, "defhostwiz_specify_os");
          m_CardMap.put(HOST_TYPE_CARD, m_HostTypeCard);

          m_HostGroupQueryCard = new DefineHostGroupQueryCard(this, m_HelpBroker);
          addCard(m_HostGroupQueryCard, HOST_GROUP_QUESTION_CARD, "defhostwiz_hostgrp");
          m_CardMap.put(HOST_GROUP_QUESTION_CARD, m_HostGroupQueryCard);
          
          m_HostGroupCard = new DefineHostGroupCard(this, m_HelpBroker);
          addCard(m_HostGroupCard, HOST_GROUP_CARD, "defhostwiz_specify_hostgrp");
          m_CardMap.put(HOST_GROUP_CARD, m_HostGroupCard);

          m_PreviewCard = new PreviewCard(this, m_HelpBroker);
          addCard(m_PreviewCard, PREVIEW_CARD, "defhostwiz_preview");
          m_CardMap.put(PREVIEW_CARD, m_PreviewCard);
         }

}
