package zaltevo.v1032api00.sam.hostwizard;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1032api00.sam.jal.ClusterInfo;
import zaltevo.v1032api00.sam.jal.FeatureView;
import zaltevo.v1032api00.sam.jal.HostInfo;
import zaltevo.v1032api00.sam.jal.HostPortInfo;
import zaltevo.v1032api00.sam.jal.StorageArrayFacade;
import zaltevo.v1032api00.sam.util.AbstractContentCard;
import zaltevo.v1032api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1032api00.sam.util.CardChangedListener;
import zaltevo.v1032api00.sam.util.ExceptionHandler;
import zaltevo.v1032api00.sam.util.SamUtilities;
import zaltevo.v1032api00.sam.util.WizardDialog;
import zaltevo.v1032api00.shared.ExtensionFileFilter;
import zaltevo.v1032api00.shared.MessageBox;
import zaltevo.v1032api00.shared.PMJFileChooser;
import zaltevo.v1032api00.shared.Utilities;
import zaltevo.v1032api00.symbol.Convert;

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
 * This class is the main class for the new host/host group wizard.
 */
public class CreateHostWizard extends WizardDialog implements CardChangedListener
{
    private static String INTRO_CARD = "intro_card";
    private static String FC_HOST_CARD = "fc_host_card";
    private static String HOST_TYPE_CARD = "host_type_card";
    private static String HOST_GROUP_QUESTION_CARD = "host_q_card";
    private static String HOST_GROUP_CARD = "host_group_card";
    private static String PREVIEW_CARD = "preview_card";
    private static int REFRESH_SLEEP_TIME = 210;
    private static int REFRESH_TRIES = 4;

    /**The StorageArrayFacade*/
    private StorageArrayFacade m_Facade;
    /**A pointer to the help broker.*/
    private HelpBroker m_HelpBroker;
    /**The parent window of the dialog.*/
    private Window m_Parent;
    /**this is intro/welcome screen**/
    private IntroductionCard m_IntroCard;
    /**host port card**/
    private HostPortContentCard m_HostPortCard;
    /**host group question card**/
    private DefineHostGroupQueryCard m_HostGroupQueryCard;
    /**host group card **/
    private DefineHostGroupCard m_HostGroupCard;
    /**host type card**/
    private HostTypeCard m_HostTypeCard;
    /**preview card**/
    private PreviewCard m_PreviewCard;

    /**this indicates if this is the first time through**/
    private boolean m_FirstTimeThrough = true;
    /**Signals if storage parititions are enabled.*/
    private boolean m_StoragePartitionsEnabled = false;
    /**Signals if storage partitions are enabled and they should be used to create the host.*/
    private boolean m_UseStoragePartitions = false;
    /**Signals if a host group should be created.*/
    private boolean m_CreateHostGroup = false;
    /**Signals if a host group was specified when creating the wizard.*/
    private boolean m_HostGroupSpecified = false;
    /**A HashMap of all the cards.*/
    private HashMap m_CardMap = new HashMap();
    /**A reference to the host group the new hosts will be created in.**/
    private ClusterInfo m_ClusterInfo = null;

    private PreferenceStore m_PreferenceStore;

    //Saved objects created when performing the actual create.
    private ArrayList m_CreatedHostPortList = new ArrayList();
    private HostInfo m_CreatedHostInfo = null;
    private ClusterInfo m_CreatedClusterInfo = null;
    
    private boolean m_DefaultHostTypeInvalid;


    /**
     * Constructor -
     * This constructor is responsible for creating and adding all the
     * cards.  It accepts the facacde to the storage array and a pointer to the parent window.
     * @param parent : Window
     * @param helpBroker :  helpBroker
     * @param facade : StorageArrayFacade
     * @param clusterInfo : the host group to create the host in, or null
     */
    public CreateHostWizard(Window parent, HelpBroker helpBroker, StorageArrayFacade facade, ClusterInfo clusterInfo)
    {
        super(parent, "", helpBroker, "defhostwiz_intro");
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_ClusterInfo = clusterInfo;
        m_DefaultHostTypeInvalid = (m_Facade.getStorageArrayInfo().getDefaultHostValue() == null);
        if (clusterInfo != null)
            m_HostGroupSpecified = true;

        m_PreferenceStore = PreferenceStore.getInstance();

        this.setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));
        createAndAddCards();
        this.setSize(this.getPreferredSize());
    }


    /**
     * Sets the dialog to be visble or invisible
     * @param b : visible or not
     */
    public void setVisible(boolean b)
    {
        super.setVisible(b);
        this.resetAllCards();
        m_NextFinishButton.setEnabled(((AbstractContentCard)(m_CardMap.get(getCurrentCard()))).isDataValid());
    }

    /**
     * @return the StorageArrayFacade
     */
    public StorageArrayFacade getStorageArrayFacade() { return m_Facade; }

    /**
     * Saves the wizard to a script file.
     * Depending on the user seletions a different set of CLI commands are created.
     */
    public void saveAsScript()
    {
        // Gather all information needed and save to file
        HostScriptCreator scriptCreator = new HostScriptCreator(m_Facade);

        if (m_UseStoragePartitions || m_HostGroupSpecified || m_DefaultHostTypeInvalid)
        {
            scriptCreator.setHostOSIndex(m_HostTypeCard.getHostTypeIndex());
        }
        else
        {
            scriptCreator.setHostOSIndex(m_Facade.getStorageArrayInfo().getDefaultHostTypeIndex());
        }

        // If a host group was provided, use that.
        if (m_HostGroupSpecified)
        {
            scriptCreator.setHostGroupName(m_ClusterInfo.getClusterLabel(), true);
        }
        else
        {
            if (m_CreateHostGroup)
                scriptCreator.setHostGroupName(m_HostGroupCard.getHostGroupName(),
                		!m_HostGroupCard.isNewHostGroupDefined());          
        }

        scriptCreator.setHostName(m_IntroCard.getHostName());
        scriptCreator.setHostPortNames(m_HostPortCard.getSelectedIdentifiers());

        // Save the script to a file
        saveToFile(scriptCreator.generateScript());
    }

    /**************************Card Change events****************************************/

    //specific event handling for each card
    protected void showingCard(String currentCard)
    {
        if (currentCard.equals(PREVIEW_CARD))
        {
            this.setTitle(DialogTitleGenerator.generateTitle("PREVIEW_CARD_TITLE"));
            m_PreviewCard.resetCard();
            m_PreviewCard.setHostName(m_IntroCard.getHostName());
            //retrieve host port info from host port card.
            m_PreviewCard.setHBAIdentifiers(m_HostPortCard.getSelectedIdentifiers());
            //retrieve host group info from host group card.
            if ((m_UseStoragePartitions) && (!m_HostGroupSpecified))
            {
                if (m_HostGroupQueryCard.getDefineHostGroup())
                {
                    m_PreviewCard.setHostGroup(m_HostGroupCard.getHostGroupName());
                    m_PreviewCard.positionHostLabel(true);
                }
                else
                {
                    m_PreviewCard.positionHostLabel(false);
                }
            }
            else if (m_HostGroupSpecified)
            {
                m_PreviewCard.setHostGroup(m_ClusterInfo.getClusterLabel());
                m_PreviewCard.positionHostLabel(true);
            }
            else
            {
                m_PreviewCard.positionHostLabel(false);
            }
            // Get Host Type preview data
            if (m_UseStoragePartitions || m_DefaultHostTypeInvalid)
            {
                m_PreviewCard.setOSType(false,m_HostTypeCard.getHostTypeName());
            }
            else
            {
                String hostTypeName = m_Facade.getStorageArrayInfo().getDefaultHostValue().getHostTypeName();
                m_PreviewCard.setOSType(true, hostTypeName);
            }
            if (m_StoragePartitionsEnabled && m_UseStoragePartitions)
            {
                if (m_UseStoragePartitions)
                {
                    if (m_HostGroupSpecified)
                    {
                        setBackCard(HOST_TYPE_CARD);
                    }
                    else if (m_HostGroupQueryCard.getDefineHostGroup())
                    {
                        setBackCard(HOST_GROUP_CARD);
                    }
                    else
                    {
                        setBackCard(HOST_GROUP_QUESTION_CARD);
                    }
                }
            }
            else
            {
                if (!m_DefaultHostTypeInvalid)
                    setBackCard(FC_HOST_CARD);
                else
                    setBackCard(HOST_TYPE_CARD);
            }
        }
        else if (currentCard.equals(FC_HOST_CARD))
        {
            this.setTitle(DialogTitleGenerator.generateTitle("FC_HOST_CARD_TITLE"));
            setBackCard(INTRO_CARD);
        }
        else if (currentCard.equals(INTRO_CARD))
        {
            this.setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));
            setBackCard(null);
        }
        else if (currentCard.equals(HOST_GROUP_CARD))
        {
            this.setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_CARD_TITLE"));
            setBackCard(HOST_GROUP_QUESTION_CARD);
        }
        else if (currentCard.equals(HOST_GROUP_QUESTION_CARD))
        {
            this.setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_QUESTION_CARD_TITLE"));
            setBackCard(HOST_TYPE_CARD);
        }
        else if (currentCard.equals(HOST_TYPE_CARD))
        {
            this.setTitle(DialogTitleGenerator.generateTitle("HOST_TYPE_CARD_TITLE"));
            setBackCard(FC_HOST_CARD);
        }
    }

    protected void showedCard(String currentCard)
    {
        if (currentCard.equals(INTRO_CARD))
        {
            // The host name is only validated when moving forward.
            if (backButtonHit() || Utilities.isNameValid(m_IntroCard.getHostName()))
            {
                if (backButtonHit() || !this.checkHostNameDuplicate(m_IntroCard.getHostName()))
                {
                    if (m_StoragePartitionsEnabled)
                    {
                        m_UseStoragePartitions = m_IntroCard.getUseStoragePartitions();
                    }
                    setNextCard(FC_HOST_CARD);
                    m_HostPortCard.setHostName(m_IntroCard.getHostName());
                }
                else
                {
                    launchGenericErrorDialog("DUPLICATE_HOST_NAME_MESSAGE");
                    setNextCard(INTRO_CARD);
                }
            }
            else
            {
                launchGenericErrorDialog("INVALID_NAME");
                setNextCard(INTRO_CARD);
            }
        }
        else if (currentCard.equals(FC_HOST_CARD))
        {
            if (m_UseStoragePartitions || m_DefaultHostTypeInvalid)
            {
                setNextCard(HOST_TYPE_CARD);
            }
            else
            {
                setNextCard(PREVIEW_CARD);
            }
        }
        else if (currentCard.equals(HOST_TYPE_CARD))
        {
            //if used storage partitions was used go to the host group questions card
            if (m_UseStoragePartitions && !m_HostGroupSpecified)
                setNextCard(HOST_GROUP_QUESTION_CARD);
            else
                setNextCard(PREVIEW_CARD);
        }
        else if (currentCard.equals(HOST_GROUP_QUESTION_CARD))
        {
            if (m_HostGroupQueryCard.getDefineHostGroup())
            {
                m_CreateHostGroup = true;
                setNextCard(HOST_GROUP_CARD);
            }
            else
            {
                m_CreateHostGroup = false;
                setNextCard(PREVIEW_CARD);
            }
        }
        else if (currentCard.equals(HOST_GROUP_CARD))
        {
            if (backButtonHit() || Utilities.isNameValid(m_HostGroupCard.getHostGroupName()))
            {
                setNextCard(PREVIEW_CARD);
            }
            else
            {
                launchGenericErrorDialog("DUPLICATE_HOST_PORT_MESSAGE");
                setNextCard(HOST_GROUP_CARD);
            }
        }
        else if (currentCard.equals(PREVIEW_CARD))
        {
            if (!backButtonHit())
            {
                resetAllCards();
                resetInternalSettings();
                setNextCard(INTRO_CARD);
            }
        }
    }

    /**Override super's next action.
     **/
    protected void onNextFinish()
    {
        super.onNextFinish();
        final AbstractContentCard card = (AbstractContentCard)m_CardMap.get(getCurrentCard());
        //set m_NextFinishButton accordingly
        m_NextFinishButton.setEnabled(card.isDataValid());
        //Focus on the initial component of the new card.
        SwingUtilities.invokeLater(new Runnable()
                                   {
                                       public void run()
                                       {
                                           card.setInitialFocus();
                                       }
                                   }
                                  );
    }

    /**Override super's back method.  After the back is successfully called, to action appropiate for the new
     * card.
     **/
    protected void onBack()
    {
        super.onBack();
        //set m_NextFinishButton accordingly
        m_NextFinishButton.setEnabled(((AbstractContentCard)(m_CardMap.get(getCurrentCard()))).isDataValid());
    }

    /**Check to see host name is unique. return true if a duplicate host name is found,
     * otherwise return false
     * @return boolean - the result of checking
     * @param hostName - the host label in the text field
     */
    private boolean checkHostNameDuplicate(String hostName)
    {
        // Go through all of HostInfo's to see if any match our new Host name.
        HostInfo[] existingHosts = m_Facade.getStorageArrayInfo().getHostInfos();

        for (int i = 0; i < existingHosts.length; i++)
        {
            if (hostName.equals(existingHosts[i].getHostLabel()))
            {
                // We found a match... return a duplicate message.
                return true;
            }
        }

        return false;
    }
    /**launch the a error message dialog with the specified error message ID**/
    private void launchGenericErrorDialog(String errorMsgId)
    {
        MessageBox mb = new MessageBox(this, Resource.getString("MB_INVALID_HOST_NAME_ERROR_TITLE"),
                                       Resource.getString(errorMsgId),
                                       18,
                                       4,
                                       10);

        mb.setVisible(true);
    }
    /**The wizard is now complete. Create the host.
    	   */
    protected void onFinish()
    {
        /*
                * We'll put the value of UseStoragePartition Check box as the default
                * value of next run of the wizard. But not if a host group
                * was specified for this run.
        */
        if (m_StoragePartitionsEnabled && !m_HostGroupSpecified)
        {
            m_PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                                                 "zaltevo.v1032api00.sam.hostwizard.UseStoragePartDefault",
                                                 new Boolean(m_IntroCard.getUseStoragePartitions()));
        }

        performCreateHost();
    }

    /**
     * Saves the script to a file.
     * Popup a file chooser to save the script to a file.
     * @param script : the script to save
     */
    public void saveToFile(String script)
    {
        final String cliScript = script;

        // Add a script file filter
        ExtensionFileFilter fileFilter = new ExtensionFileFilter(Resource.getString("SCRIPT_FILE_FILTER"),
                                                                 Resource.getString("SCRIPT_FILTER_DEFINITION"));

        File preferenceScriptFile = (File)m_PreferenceStore.get("zaltevo.v1032api00.sam.hostwizard.SavePartitionScript_DIR");

        // Bring up the file IO window at the saved off directory.
        WindowAdapter fileCloseListener = new WindowAdapter()
                                          {
                                              /*
                                                * Writes the script to the chosen file when the chooser closes.
                                                */
                                              public void windowClosed(WindowEvent e)
                                              {
                                                  //Get file string
                                                  PMJFileChooser fileChooser = (PMJFileChooser)e.getSource();

                                                  // If cancel was pressed don't save anything.
                                                  if (fileChooser.getResponse() == 16)
                                                      return;
                                                  try
                                                  {
                                                      m_PreferenceStore.put("zaltevo.v1032api00.sam.hostwizard.SavePartitionScript_DIR",
                                                                            fileChooser.getDirectory());
                                                      FileWriter outFile = new FileWriter(fileChooser.getFile());
                                                      outFile.write(cliScript);
                                                      outFile.close();
                                                  }
                                                  catch(IOException ex)
                                                  {
                                                      ExceptionHandler.showDialog(m_Parent, ex, Resource.getString("SCRIPT_SAVE_ERROR_MESSAGE"),
                                                                                  Resource.getString("SCRIPT_WRITE_ERROR"),
                                                                                  m_Facade);
                                                  }
                                              }
                                          };

        PMJFileChooser fileChooser;

        fileChooser = new PMJFileChooser(this,
                                         fileCloseListener,
                                         preferenceScriptFile,
                                         28);

        if (preferenceScriptFile == null)
        {
            // If there is no preference default back to home dir
            fileChooser.getPMJFileChooser().setCurrentDirectory(fileChooser.getPMJFileChooser().getFileSystemView().getHomeDirectory());
        }

        fileChooser.setTitle(DialogTitleGenerator.generateTitle("SAVE_SCRIPT_DIALOG_TITLE"));

        fileChooser.getPMJFileChooser().addChoosableFileFilter(fileFilter);
        fileChooser.getPMJFileChooser().setFileFilter(fileFilter);

        fileChooser.setVisible(true);
    }

    /**
     * Cards call this method when field data changes.
     * @param card  :  the card whose data changed
     */

    public void cardChanged(AbstractContentCard card)
    {
        m_NextFinishButton.setEnabled(card.isDataValid());
    }
    
    /**
     * Initiates the create host operation.
     * Using a task adapter, performs the create host wrapped up in a cancel-able thread.
     */
	private void performCreateHost() 
	{
  		//Start the defineHost wrapped up in a cancel-able thread.
  		new BackgroundTaskAdapter(this,m_Facade)
  			{
  				GenericInitiator[] hostPortNames;
  				HostPortInfo[] hostPorts;
  				byte[] portNameBytes;
  				ClusterInfo[] clusterInfos;
  				ClusterInfo clusterToUse;
  				int osIndex;
  				int sleepCount = 1;
  				long sleepingTime = REFRESH_SLEEP_TIME;
  				
  				public void performOp() throws Exception
  				{
  					//Create Host Group
  					m_CreatedClusterInfo = null;
  					try
  					{
  						// This is the flow for creating a new host group. If they are not using storage partitions
  						// or they are not defining a new host group DO NOT do this.
  						if ((m_HostGroupSpecified == false) && (m_UseStoragePartitions)
  								&& (m_CreateHostGroup) && (m_HostGroupCard.isNewHostGroupDefined()))
  						{
  							m_Facade.createCluster(m_HostGroupCard.getHostGroupName());
  	  						sleepCount = 1;
  	  						do
  	  						{
  	  							sleepingTime = REFRESH_SLEEP_TIME / sleepCount;
  		  						Thread.sleep(sleepingTime);
  		  						m_Facade.refresh();
  	  							m_CreatedClusterInfo = m_Facade.getStorageArrayInfo().getClusterInfoFor(m_HostGroupCard.getHostGroupName());
  	  							clusterToUse = m_CreatedClusterInfo;
  	  						} while ((m_CreatedClusterInfo == null) && (sleepCount++ <= REFRESH_TRIES));
  	  					
  	  						if (Trace.isTracing(79) && m_CreatedClusterInfo == null)
  	  						{
  	  							Trace.println(79, "For createCluster in CreateHostWizard. Finished sleep: " + (sleepCount - 1) + " times. Still the object graph did not have a cluster " + m_HostGroupCard.getHostGroupName());
  	  						}
  	  					}
  					    else if (m_HostGroupSpecified)
  						{
  							clusterToUse = m_ClusterInfo;
  						}
  						else if (m_CreateHostGroup && (m_HostGroupCard.isNewHostGroupDefined() == false))
  						{
  							clusterToUse = m_Facade.getStorageArrayInfo().getClusterInfoFor(m_HostGroupCard.getHostGroupName());
  						}	
  						else
  						{
  							clusterToUse = null;
  						}
  						
  						//Create Host
  						
  						if (!m_UseStoragePartitions && !m_DefaultHostTypeInvalid)
  							osIndex = m_Facade.getStorageArrayInfo().getDefaultHostTypeIndex();
  						else
  							osIndex = m_HostTypeCard.getHostTypeIndex();
  						
  						m_Facade.createHost(m_IntroCard.getHostName(),clusterToUse,osIndex);
  						sleepCount = 1;
  						do
  						{
  							sleepingTime = REFRESH_SLEEP_TIME / sleepCount;
  							Thread.sleep(sleepingTime);
  							sleepCount++;
  							m_Facade.refresh();
  							m_CreatedHostInfo = m_Facade.getStorageArrayInfo().getHostInfoFor(m_IntroCard.getHostName());
  						} while ((m_CreatedHostInfo == null) && (sleepCount <= REFRESH_TRIES));
  					}
  					catch (InterruptedException ie)
  					{
  					}

  					if (Trace.isTracing(79) && m_CreatedHostInfo == null)
  					{
  						Trace.println(79, "For createHost in CreateHostWizard. Finished sleep: " + (sleepCount - 1) + " times. Still the object graph did not have a host " + m_IntroCard.getHostName());
  					}
  					
  					//Create host ports
  					hostPortNames = m_HostPortCard.getSelectedIdentifiers();
  					for (int i = 0; (hostPortNames != null) && (i < hostPortNames.length); i++)
  					{
  						portNameBytes = Convert.toBin(hostPortNames[i].getName().replaceAll(":",""),	
  													 hostPortNames[i].getPortIDSize());
  						m_Facade.createAHostPort(
  								m_CreatedHostInfo, 
  								hostPortNames[i].getLabel(), portNameBytes,
  								hostPortNames[i].getPortType());
  					}
  					
  					// Collect the new ports so they can be deleted later if an error occurs.
  					m_Facade.refresh();
  					hostPorts = m_Facade.getStorageArrayInfo().getHostPortInfos();
  					for (int i = 0; (hostPortNames != null) && (i < hostPortNames.length); i++)
  					{
  						for (int j = 0; j < hostPorts.length; j++)
  						{
  							if (hostPortNames[i].getName().equals(
  									SamUtilities.getInitiatorPortName(hostPorts[j].getPortId())))
  							{
  								m_CreatedHostPortList.add(hostPorts[j]);
  							}
  						}
  					}		
  				}
  				
  				public void success()
  				{
  					//For create host, launch recycle dialog.
  					launchRecycleDialog();
  				}
  				
  				public void passwordCancel()
  				{
  					//do nothing;
  				}
  				
  				public void handleException(Exception e)
  				{
  					removeCreatedObjects();
  				}
  			}.start();

	}
	
    /**
     * Removes the objects created during the do method if an exception occurred.
     */
    private void removeCreatedObjects()
    {
        //Create a BackgroundTaskAdapter to execute this code in a separate thread.
        new BackgroundTaskAdapter(this, m_Facade)
        {
            public void performOp() throws Exception
            {
                //If we added HostPortInfos remove them.
                for (int i = 0; i < m_CreatedHostPortList.size(); i++)
                {
                    m_Facade.deleteHostPort((HostPortInfo)m_CreatedHostPortList.get(i));
                }

                //if we added a new host, remove it.
                if (m_CreatedHostInfo != null)
                    m_Facade.deleteHost(m_CreatedHostInfo);

                //if we added a new host group, remove it.
                if ((m_CreateHostGroup) && (m_HostGroupCard.isNewHostGroupDefined()))
                    m_Facade.deleteCluster(m_CreatedClusterInfo);

            }

            public void passwordCancel()
            {
                //do nothing.
            }

        }.start();

    }
    
    /**
     * Launches a dialog that asks the user if they would like to define another host.
     * If yes, the wizard moves on to the next card, otherwise the wizard is cancelled.
     */
    private void launchRecycleDialog()
    {
    	String hostMessageId = "RECYCLE_MSG_NEW_HOST_";
    	
    	if( (m_UseStoragePartitions && (m_CreateHostGroup && !(m_HostGroupCard.isNewHostGroupDefined()))) || 
    		m_HostGroupSpecified )
    	{
    		hostMessageId += "EXISTING_GROUP";
    	}
    	else if( m_UseStoragePartitions && m_StoragePartitionsEnabled && (!m_UseStoragePartitions || m_CreateHostGroup) )
    	{
    		hostMessageId += "AND_GROUP";
    	}
    	else
    	{
    		hostMessageId += "DEFAULT_GROUP";
    	}
    	
    	String message = Resource.getString(hostMessageId);
    	

        
        MessageBox mb = new MessageBox(this,
                DialogTitleGenerator.generateTitle("RECYCLE_DIALOG_TITLE"),
                message,
                3,
                8,
                10);
		mb.addWindowListener(new WindowAdapter() {
				public void windowClosed(WindowEvent e)
				{
					MessageBox mb = (MessageBox)e.getSource();
					if (mb.getResponse() == 14)
					{
						/* Finish to next card
						 */	
						m_FirstTimeThrough = false;
						changeFinishToNext();
						onNextFinish();
					}
					else
					{
						onCancel();
					}
				}
			});
        mb.setHelpID(m_HelpBroker,"recycle_help_topic");
        mb.setVisible(true);
    }
    
    /**
     * Resets all of the cards using their reset card.
     */
    private void resetAllCards()
    {
        m_IntroCard.resetCard();
        m_HostPortCard.resetCard();
        m_HostGroupCard.resetCard();
        m_HostGroupQueryCard.resetCard();
        m_PreviewCard.resetCard();
    }
    
    /**
     * Clears the objects saved from the last create.
     */
    private void resetInternalSettings()
    {
        m_CreatedClusterInfo = null;
        m_CreatedHostInfo = null;
        m_CreatedHostPortList.clear();
        m_CreateHostGroup = false;
    }
 
    /**
     * Create the indiviual screens of the dialog and add them to the card.  Also, add the created
     * AbstarctCards to the local HashMap so the validation state of the buttons can be changed.
     */
    private void createAndAddCards()
    {
        Boolean useStoragePartDefault = null;
        
        // Determine if storage partitions are enabled
        FeatureView fv = m_Facade.getStorageArrayInfo().getFeatureView(3);
        if (fv != null)
        	m_StoragePartitionsEnabled = fv.isEnabled();
        
        // If host partitions are enabled then find last-used storage partition setting.
        if (m_StoragePartitionsEnabled == true)
        {
        	useStoragePartDefault = (Boolean)m_PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), 
                    "zaltevo.v1032api00.sam.hostwizard.UseStoragePartDefault");
            /**
             * Clean up the old prefence settings
             */
            if (useStoragePartDefault == null)
            {
                String origKey = SamUtilities.byteToString(m_Facade.getStorageArrayInfo().getSafeId().getWorldWideName(),
                        false);
                String oldKey = origKey + "zaltevo.v1032api00.sam.hostwizard.UseStoragePartDefault";
                useStoragePartDefault = (Boolean) m_PreferenceStore.get(oldKey);

                if (useStoragePartDefault != null)
                {
                    m_PreferenceStore.remove(oldKey);
                }
            }   
        }
        
        if (useStoragePartDefault == null)
        {
        	if (m_StoragePartitionsEnabled == false)
        		useStoragePartDefault = new Boolean(false);
        	else
        		useStoragePartDefault = new Boolean(true);
        }

        m_IntroCard = new IntroductionCard(m_HelpBroker,m_StoragePartitionsEnabled, useStoragePartDefault, m_ClusterInfo != null);
        m_IntroCard.addListener(this);
        addCard(m_IntroCard, INTRO_CARD, "defhostwiz_intro");
        m_CardMap.put(INTRO_CARD,m_IntroCard);

        m_HostPortCard = new SingleHostPortContentCard(this,m_HelpBroker,this);
        addCard(m_HostPortCard, FC_HOST_CARD,"defhostwiz_specify_name_fc");
        m_CardMap.put(FC_HOST_CARD,m_HostPortCard);

        m_HostTypeCard = new HostTypeCard(this,m_ClusterInfo,m_HelpBroker);
        addCard(m_HostTypeCard,HOST_TYPE_CARD,"defhostwiz_specify_os");
        m_CardMap.put(HOST_TYPE_CARD,m_HostTypeCard);

        m_HostGroupQueryCard = new DefineHostGroupQueryCard(this,m_HelpBroker);
        addCard(m_HostGroupQueryCard, HOST_GROUP_QUESTION_CARD,"defhostwiz_hostgrp");
        m_CardMap.put(HOST_GROUP_QUESTION_CARD,m_HostGroupQueryCard);

        m_HostGroupCard = new DefineHostGroupCard(this,m_HelpBroker);
        addCard(m_HostGroupCard, HOST_GROUP_CARD,"defhostwiz_specify_hostgrp");
        m_CardMap.put(HOST_GROUP_CARD,m_HostGroupCard);

        m_PreviewCard = new PreviewCard(this,m_HelpBroker);
        addCard(m_PreviewCard, PREVIEW_CARD,"defhostwiz_preview");
        m_CardMap.put(PREVIEW_CARD,m_PreviewCard);
    }
}
