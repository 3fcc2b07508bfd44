/*
 * Drives a multi-card wizard that collects a host name, host ports, a host type and optionally a
 * host group, then creates them on a storage array through the facade. The WizardDialog base calls
 * showingCard to set the title and back card, and showedCard to validate input and choose the next
 * card. The route through the cards therefore depends on whether storage partitions are enabled
 * and used and whether a host group was passed in. Finishing checks data-assurance compatibility,
 * stores the partition default, then creates the group, host and ports in a background task,
 * polling the refreshed array state until each appears. On failure the objects recorded as created
 * are deleted; on success a dialog lets the user return the wizard to the introduction card. A
 * global feature flag, read throughout, decides which of two host port cards is built and used.
 */
package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

/**
 * Wizard for creating a new host entry.
 */

public class CreateHostWizard extends WizardDialog implements CardChangedListener
{


    /**
     * Card names serve both as the names given to addCard and as the keys of m_CardMap, so each
     * must stay unique and be used identically in both places.
     */
    private static String INTRO_CARD = "intro_card";
    private static String HOST_PORT_CARD = "host_port_card";
    private static String HOST_TYPE_CARD = "host_type_card";
    private static String HOST_GROUP_QUESTION_CARD = "host_q_card";
    private static String HOST_GROUP_CARD = "host_group_card";
    private static String PREVIEW_CARD = "preview_card";


    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    Window m_Parent;

    private IntroductionCard m_IntroCard;
    private HostPortContentCard m_HostPortCard;
    private CreateHostPortsCard m_CreateHostPortsCard;
    private DefineHostGroupQueryCard m_HostGroupQueryCard;
    private DefineHostGroupCard m_HostGroupCard;
    private HostTypeCard m_HostTypeCard;
    private PreviewCard m_PreviewCard;
    
   

    /**
     * Set once in createAndAddCards from the array's feature view; while false, the intro card's
     * partition choice is never read and m_UseStoragePartitions stays false.
     */
    private boolean m_StoragePartitionsEnabled = false;
    /**
     * Copied from the intro card when the user leaves it; together with m_HostGroupSpecified it
     * decides whether the host group question card is offered.
     */
    private boolean m_UseStoragePartitions = false;
    /**
     * Set when leaving the question card and cleared by resetInternalSettings; group creation,
     * rollback and the result message all read it.
     */
    private boolean m_CreateHostGroup = false;
    /**
     * True when a cluster was passed to the constructor, in which case both group cards are
     * skipped and that cluster receives the new host.
     */
    private boolean m_HostGroupSpecified = false;

    /**
     * Lets the current card be looked up by name so its isDataValid result can enable or disable
     * Next/Finish.
     */
    private HashMap<String, AbstractContentCard> m_CardMap = new HashMap<String, AbstractContentCard>();
    private ClusterInfo m_ClusterInfo = null;
    PreferenceStore m_PreferenceStore;


    /**
     * Records of what performCreateHost made, read by removeCreatedObjects to undo a failed
     * creation and cleared by resetInternalSettings before another host is created.
     */
    private List<GenericInitiator> m_CreatedHostPortList = new ArrayList<GenericInitiator>();
    private HostInfo m_CreatedHostInfo = null;
    private ClusterInfo m_CreatedClusterInfo = null;

    // ==================================================
    // Constants.
    // ==================================================

    private static int REFRESH_SLEEP_TIME = 210; //In millis
    /**
     * With REFRESH_SLEEP_TIME at 210 ms and four tries, each polling loop sleeps 210, 105, 70 and
     * 52 ms (integer division), at most 437 ms in all before giving up.
     */
    private static int REFRESH_TRIES = 4;
    // ==================================================
    // Constructor and initialization.
    // ==================================================

    public CreateHostWizard(Window parent, HelpBroker helpBroker, StorageArrayFacade facade, ClusterInfo clusterInfo)
    {
        super(parent, "", helpBroker, "GUID-3ACDE5CD-742F-4066-9A43-0BB96311DC49");
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_ClusterInfo = clusterInfo;
        // A supplied cluster fixes the host group, so the wizard will not ask for one.
        if (clusterInfo != null)
        {
            m_HostGroupSpecified = true;
        }
        m_PreferenceStore = PreferenceStore.getInstance();

        setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));

        // Cards are built after the fields above are set, because createAndAddCards reads
        // m_Facade, m_HelpBroker and m_ClusterInfo, and before setSize so the preferred size
        // includes them.
        createAndAddCards();

        setSize(getPreferredSize());
    }


    /**
     * take care of initial default button and focus when wizard shows
     */
    public void setVisible ( boolean visible ){
    	super.setVisible(visible);

    	// Cards are cleared each time visibility is set, so a reopened wizard starts empty, and
    	// Next/Finish starts out matching the current card's validity.
    	resetAllCards();
    	setInitialFocusTo(m_IntroCard.getComponentForInitialFocus());
        setWizardDefaultButton(2);
        m_NextFinishButton.setEnabled(m_CardMap.get(getCurrentCard()).isDataValid());
        
    }

    public StorageArrayFacade getStorageArrayFacade() {
        return m_Facade;
    }
    

    public void saveAsScript()
    {
        // Builds a CLI script from the values currently on the cards instead of creating anything,
        // then hands the text to saveToFile.
        HostScriptCreator scriptCreator = new HostScriptCreator(m_Facade);
        
        scriptCreator.setHostOSIndex(m_HostTypeCard.getHostTypeIndex());
        // The second argument is true for the supplied cluster and for a group the card reports as
        // not new, and false only for a newly defined group.
        if (m_HostGroupSpecified)
        {
            scriptCreator.setHostGroupName(m_ClusterInfo.getClusterLabel(), true);
        }
        else
        {
            if (m_CreateHostGroup)
            {
                scriptCreator.setHostGroupName(m_HostGroupCard.getHostGroupName(), !m_HostGroupCard.isNewHostGroupDefined());
            }
        }
        scriptCreator.setHostName(m_IntroCard.getHostName());
        // Ports come from whichever port card the feature flag selected at construction.
        if(isTopologyUIRefactor()){
        	scriptCreator.setHostPortNames(m_CreateHostPortsCard.getHostPortArray());
        }else
        	scriptCreator.setHostPortNames(m_HostPortCard.getSelectedIdentifiers());

        // User prompt and file chooser
		saveToFile(scriptCreator.generateScript());
	}

    /**
     * Method called when a card is about to be shown.
     * This implements the WizardDialog interface. We override this method to allow
     * us to set the back card as appropriate.
     */
    protected void showingCard(String cardName)
    {

    	// The preview is refilled from the other cards every time it is shown, so edits made after
    	// going back are reflected.
    	if (cardName.equals(PREVIEW_CARD))
        {
            setTitle(DialogTitleGenerator.generateTitle("PREVIEW_CARD_TITLE"));

            m_PreviewCard.resetCard();
            m_PreviewCard.setHostName( m_IntroCard.getHostName());
            if(isTopologyUIRefactor()){
            	m_PreviewCard.setHBAIdentifiers(m_CreateHostPortsCard.getHostPortOnlyArray());
            	m_PreviewCard.setISCSIInitiators(m_CreateHostPortsCard.getInitiatorOnlyArray());
            }else m_PreviewCard.setHBAIdentifiers(m_HostPortCard.getSelectedIdentifiers());
            // The group card's name is shown only when the user chose to define a group; a
            // supplied cluster shows its label instead; otherwise no group is shown and the host
            // label is positioned for that case.
            if (m_UseStoragePartitions && (! m_HostGroupSpecified) &&(m_HostGroupQueryCard.getDefineHostGroup()) )
            {
                m_PreviewCard.setHostGroup(m_HostGroupCard.getHostGroupName());
                m_PreviewCard.positionHostLabel(true);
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
            // The back card mirrors the forward route: a supplied cluster skipped both group
            // cards, so Back goes to host type; otherwise Back goes to the group card or the
            // question card depending on the question's answer. Without partitions the group cards
            // were never visited.
            if (m_StoragePartitionsEnabled && m_UseStoragePartitions) {
            	 m_PreviewCard.setOSType(false, m_HostTypeCard.getHostTypeName());
            	if (m_UseStoragePartitions) {
                	if(m_HostGroupSpecified){
                		setBackCard(HOST_TYPE_CARD);
                	}else if(m_HostGroupQueryCard.getDefineHostGroup())
                		setBackCard(HOST_GROUP_CARD);
                    else setBackCard(HOST_GROUP_QUESTION_CARD);
                }
            }
            else{ m_PreviewCard.setOSType(false, m_HostTypeCard.getHostTypeName());
                setBackCard(HOST_TYPE_CARD);
            }
        }
    	else if (cardName.equals(HOST_PORT_CARD))
        {
    		if(isTopologyUIRefactor()){
        		setTitle(DialogTitleGenerator.generateTitle("HOST_PORT_CARD_TITLE"));
        	}else
        		setTitle(DialogTitleGenerator.generateTitle("FC_HOST_CARD_TITLE"));
            setBackCard(INTRO_CARD);
        }
        else if (cardName.equals(INTRO_CARD))
        {
            setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));
            // The first card has no back card.
            setBackCard(null);
        }
        else if (cardName.equals(HOST_GROUP_CARD))
        {
            setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_CARD_TITLE"));
            setBackCard(HOST_GROUP_QUESTION_CARD);
            // The group card receives the ports currently selected and is reset after they are
            // handed over, each time it is shown.
            if(isTopologyUIRefactor())
            	m_HostGroupCard.setHostPorts(m_CreateHostPortsCard.getHostPortOnlyArray());
            else
	            m_HostGroupCard.setHostPorts(m_HostPortCard.getSelectedIdentifiers());
            m_HostGroupCard.resetCard();
        }
        else if (cardName.equals(HOST_GROUP_QUESTION_CARD))
        {
            setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_QUESTION_CARD_TITLE"));
            setBackCard(HOST_TYPE_CARD);
        }
        else if (cardName.equals(HOST_TYPE_CARD))
        {
            setTitle(DialogTitleGenerator.generateTitle("HOST_TYPE_CARD_TITLE"));
            setBackCard(HOST_PORT_CARD);
        }
    }

    /**
     * Method called when a card has been shown.
     * This implements the WizardDialog interface. We over ride this method to allow
     * us to set the nxt card as appropriate.
     */
    protected void showedCard(String cardName)
    {


        if (cardName.equals(INTRO_CARD))
        {
                // Validation is skipped when moving back; naming INTRO_CARD as the next card after
                // an error dialog keeps the user on the intro card to correct the name.
                if (!backButtonHit() && !Utilities.isNameValid(m_IntroCard.getHostName()))
            {
                launchGenericErrorDialog("INVALID_NAME");
                setNextCard(INTRO_CARD);
        	    return;
            }
            else if (!backButtonHit() && checkHostNameDuplicate(m_IntroCard.getHostName()))
            {
                launchGenericErrorDialog("DUPLICATE_HOST_NAME_MESSAGE");
                setNextCard(INTRO_CARD);
            	return;
            }
            else
            {
	            // The partition choice is read only when the feature is enabled; otherwise
	            // m_UseStoragePartitions keeps its earlier value.
	            if (m_StoragePartitionsEnabled)
	            {
                    m_UseStoragePartitions = m_IntroCard.getUseStoragePartitions();
	            }
            		setNextCard(HOST_PORT_CARD);
            		 // The host name is entered only on the intro card, so it is copied to
            		 // whichever port card is in use.
            		 if(isTopologyUIRefactor()){
                        m_CreateHostPortsCard.setHostName(m_IntroCard.getHostName());
            		 }else{
                        m_HostPortCard.setHostName(m_IntroCard.getHostName());
            		 }
            }
        }else if (cardName.equals(HOST_PORT_CARD)){
        	 setNextCard(HOST_TYPE_CARD);
        }

        else if (cardName.equals(HOST_TYPE_CARD))
        {
            // The question card follows host type only when partitions are in use and no cluster
            // was supplied; every other case goes straight to preview.
            if (m_UseStoragePartitions && (! m_HostGroupSpecified))
            {
                setNextCard(HOST_GROUP_QUESTION_CARD);
            }
            else
            {
                setNextCard(PREVIEW_CARD);
            }
        }
        
        else if (cardName.equals(HOST_GROUP_QUESTION_CARD))
        {
            // The answer is kept in m_CreateHostGroup because performCreateHost, rollback and the
            // result message read it after the cards have moved on.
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
        else if (cardName.equals(HOST_GROUP_CARD))
        {
        	// An invalid group name keeps the wizard on the group card after the error dialog.
        	if (!backButtonHit() && !Utilities.isNameValid(m_HostGroupCard.getHostGroupName()))
        	{
                launchGenericErrorDialog("DUPLICATE_HOST_PORT_MESSAGE");
                setNextCard(HOST_GROUP_CARD);
            	return;
        	}
        	else
        	{
        		setNextCard(PREVIEW_CARD);
        	}
        }
        else if (cardName.equals(PREVIEW_CARD))
        {
            // Moving forward from the preview clears all cards and the created-object records and
            // makes the intro card next, so another host can be defined.
            if (! backButtonHit())
            {
                resetAllCards();
                resetInternalSettings();
                setNextCard(INTRO_CARD);
            }
        }
    }

    protected void onNextFinish()
    {
        // After the base class advances, Next/Finish follows the new current card's validity;
        // focus is set later on the event queue so it lands after the card switch has completed.
        super.onNextFinish();
        final AbstractContentCard card = m_CardMap.get(getCurrentCard());
        m_NextFinishButton.setEnabled(card.isDataValid());
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                card.setInitialFocus();
            }
        });
    }

    protected void onBack()
    {
        super.onBack();
        // Going back also re-evaluates Next/Finish, since the earlier card may hold invalid data.
        m_NextFinishButton.setEnabled(m_CardMap.get(getCurrentCard()).isDataValid());

    }


    /**
     * Exact, case-sensitive match against every host label in the facade's array info; an array
     * with no hosts yields false.
     */
    private boolean checkHostNameDuplicate(String hostName)
    {
        HostInfo[] hostInfos = m_Facade.getStorageArrayInfo().getHostInfos();
        for (int i = 0; i < hostInfos.length; i++)
        {
            if (hostName.equals(hostInfos[i].getHostLabel()))
            {
                return true;
            }
        }
        return false;
    }


private void launchGenericErrorDialog(String key)
{
    // Every error raised through this method uses the invalid-host-name title; only the message
    // key varies, such as INVALID_NAME or DUPLICATE_HOST_NAME_MESSAGE.
    MessagePanel messagePanel = new MessagePanel(Resource.getString("MB_INVALID_HOST_NAME_ERROR_TITLE"),
        Resource.getString(key), 4, 3, false);
    messagePanel.showDialog(this, true);
}


    /**
     * Finish.
     * Verify that the selections are good. If so create the host associated the port.
     */
    protected void onFinish(){
        // The check applies when some selected port's interface is not protection capable, or when
        // none is selected, since isDaCapableHost then returns false. With a supplied cluster it
        // asks MappingUtil about that cluster; otherwise it examines the array's default mappings
        // for PI-enabled volumes.
        if(isDaCapableHost()==false){
            boolean daError = false;
            if(m_HostGroupSpecified){
                if(MappingUtil.isPIEnabled(m_ClusterInfo , m_Facade.getStorageArrayInfo())){
                    daError = true;
                }
            }else{
                if(MappingUtil.doesMappingContainsPIEnabledVolume(LunMappingInfo.getDefaultMappings(m_Facade.getStorageArrayInfo()))) daError = true;
            }

            if(daError){
                MessageDialog messageDialog = new MessageDialog(this, Resource.getString("ADD_NON_DA_HOST_ERROR_TITLE"), Resource.getString("ADD_NON_DA_HOST_ERROR_NOTE"), MessageContentPanel.IconOption.ERROR, DialogPanel.ButtonOption.CLOSE);
                QuickHelpButton helpLink = new QuickHelpButton(Resource.getString("CREATE_VOLUME_DA_HELP"), "GUID-A7D5FAAF-66A2-4E89-B8BF-EE0CA1A7EF30", m_HelpBroker);
                messageDialog.addMessageComponent(helpLink);
                messageDialog.addMessage(Resource.getString("ADD_NON_DA_HOST_ERROR_NOTE2"));
                messageDialog.setVisible(true);
                // Returning here leaves the wizard open with nothing created, so the user can
                // change the ports or cancel.
                return;
            }
        }

        // Only save the default "Use storage partitions" value, not the default "Define host group" value.
        if (m_StoragePartitionsEnabled && (! m_HostGroupSpecified))
        {
            // Stored under the array's world wide name so each array keeps its own default;
            // createAndAddCards reads it back the next time the wizard is built.
            PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                "zaltevo.v1153api1.sam.hostwizard.UseStoragePartDefault", new Boolean(m_IntroCard.getUseStoragePartitions()));
        }

        // Creation runs last, only after the DA check has passed.
        performCreateHost();

    }

    public void saveToFile(final String script)
    {

        // The last directory used for saving is kept in the preference store; null on first use
        // leads to the home directory below.
        File startDirectory = (File)m_PreferenceStore.get("zaltevo.v1153api1.sam.hostwizard.SavePartitionScript_DIR");
        final String cliScript = script;

        // Set up ExtensionFileFilter to disregard files which are not script files
        ExtensionFileFilter filter = new ExtensionFileFilter(Resource.getString("SCRIPT_FILE_FILTER"),
                Resource.getString("SCRIPT_FILTER_DEFINITION"));
        // The write happens when the chooser window closes, not when setVisible returns.
        WindowAdapter windowAdapter = new WindowAdapter()
        {

            public void windowClosed(WindowEvent event)
            {
                PMJFileChooser chooser = (PMJFileChooser)event.getSource();
                // Any response other than cancel stores the chosen directory and writes the
                // script; try-with-resources closes the writer even when write fails, and an
                // IOException is shown through ExceptionHandler instead of being thrown.
                if (chooser.getResponse() != PMJFileChooser.ID_CANCEL)
                {
                    m_PreferenceStore.put("zaltevo.v1153api1.sam.hostwizard.SavePartitionScript_DIR", chooser.getDirectory());
                    try (FileWriter writer = new FileWriter(chooser.getFile()))
                    {
                        writer.write(cliScript);
                    }
                    catch (IOException e)
                    {
                        Object[] arg = {e.toString()};
                        ExceptionHandler.showDialog(m_Parent, e, Resource.getString("SCRIPT_SAVE_ERROR_MESSAGE"),
                            Resource.getString("SCRIPT_WRITE_ERROR"), m_Facade);
                    }
                }
            }
        };

        PMJFileChooser fileChooser = new PMJFileChooser(this, windowAdapter, startDirectory,
                28);
        if (startDirectory == null)
        {
            fileChooser.getPMJFileChooser().setCurrentDirectory( fileChooser.getPMJFileChooser().getFileSystemView().getHomeDirectory());
        }

        fileChooser.setTitle(DialogTitleGenerator.generateTitle("SAVE_SCRIPT_DIALOG_TITLE"));

        // The filter is both added and made current, so script files are listed first.
        fileChooser.getPMJFileChooser().addChoosableFileFilter(filter);
        fileChooser.getPMJFileChooser().setFileFilter(filter);
        fileChooser.setVisible(true);
        
    }


    // ==================================================
    // CardChangedListener Methods.
    // ==================================================

    public void cardChanged(AbstractContentCard card)
    {
        // Cards report edits here, keeping Next/Finish in step with each card's isDataValid.
        m_NextFinishButton.setEnabled(card.isDataValid());
    }

    // ==================================================
    // Private Methods.
    // ==================================================

    private void performCreateHost()
    {



        // All array calls run in a BackgroundTaskAdapter; on an exception handleException rolls
        // back what was recorded, and success shows the recycle dialog.
        new BackgroundTaskAdapter(this, m_Facade) {
            int osIndex;
            GenericInitiator[] hostPortNames;
            ClusterInfo clusterToUse;
            int sleepCount = 1;
            long sleepingTime = REFRESH_SLEEP_TIME;
        	@Override
        	public void performOp() throws Exception
        	{
            	 // Cleared first so a later run cannot reuse a cluster from an earlier one.
            	 m_CreatedClusterInfo = null;
                 try
                 {
                     // A group is created only when partitions are in use, no cluster was
                     // supplied, the user chose to define a group and the card reports that group
                     // as new.
                     if ((! m_HostGroupSpecified) && m_UseStoragePartitions && m_CreateHostGroup && m_HostGroupCard.isNewHostGroupDefined())
                     {
                         m_Facade.createCluster(m_HostGroupCard.getHostGroupName());
                         sleepCount = 1;
                         // A created group can take time to appear, so the loop refreshes and
                         // looks it up by name until found or REFRESH_TRIES attempts have run.
                         do {
                        	 sleepingTime = REFRESH_SLEEP_TIME/sleepCount; //Sleep time shrinks with every attempt
                        	 Thread.sleep(sleepingTime);
                        	 sleepCount++;
                        	 m_Facade.refresh();
                        	 m_CreatedClusterInfo = m_Facade.getStorageArrayInfo().getClusterInfoFor(m_HostGroupCard.getHostGroupName());
                        	 clusterToUse = m_CreatedClusterInfo;
                         } while(m_CreatedClusterInfo == null && sleepCount <= REFRESH_TRIES);
                         // Running out of tries is only traced; the host is then created with
                         // clusterToUse left null.
                         if(m_CreatedClusterInfo == null){ //if m_CreatedClusterInfo is still null after all tries that means something is wrong
	                        Object[] traceArgs = new Object[2];
		       				traceArgs[0] = new Integer(sleepCount-1);
		       				traceArgs[1] = m_HostGroupCard.getHostGroupName();
		       				Trace.println(79,Level.INFO,"For createCluster in CreateHostWizard. Finished sleep: {0} times. Still the object graph did not have a cluster {1}",traceArgs);
                         }
                     }
                     else if (m_HostGroupSpecified)
                     {
                         clusterToUse =  m_ClusterInfo;
                        
                     }
                     else if (m_CreateHostGroup && (! m_HostGroupCard.isNewHostGroupDefined()))
                     {
                         // An existing group is looked up by name in the current array info
                         // without a refresh, since it already existed.
                         clusterToUse = m_Facade.getStorageArrayInfo().getClusterInfoFor(m_HostGroupCard.getHostGroupName());
                     }
                     else
                     {
                         clusterToUse = null;
                     }
                     osIndex = m_HostTypeCard.getHostTypeIndex();
                     m_Facade.createHost(m_IntroCard.getHostName(), clusterToUse, osIndex);
                     sleepCount = 1;
                     // Same polling as for the group, this time looking up the new host by name.
                     do {
                  	   sleepingTime = REFRESH_SLEEP_TIME/sleepCount; //Sleep time shrinks with every attempt
                  	   Thread.sleep(sleepingTime);;
                  	   sleepCount++;
                  	   m_Facade.refresh();
                  	   m_CreatedHostInfo = m_Facade.getStorageArrayInfo().getHostInfoFor(m_IntroCard.getHostName());
                     } while((m_CreatedHostInfo == null) && (sleepCount <= REFRESH_TRIES));
                 }
                 catch(InterruptedException e)
                 {
                 	// An interrupt ends polling quietly; execution continues with whatever host
                 	// was found so far, which may be null.
                 	;
                 }
                 if(m_CreatedHostInfo == null){ //if host is still not in the object graph after all tries that means something is wrong
                	 Object[] traceArgs = new Object[2];
      				traceArgs[0] = new Integer(sleepCount-1);
      				traceArgs[1] = m_IntroCard.getHostName();
      				Trace.println(79,Level.INFO,"For createHost in CreateHostWizard. Finished sleep: {0} times. Still the object graph did not have a host {1}",traceArgs);
                	}
                
                // Ports are created for the host found by polling; the facade is refreshed before
                // the created ports are read back, because removeCreatedObjects deletes exactly
                // that list.
                if(isTopologyUIRefactor()){
                	
                	m_CreateHostPortsCard.createHostPorts(m_CreatedHostInfo);
                	m_Facade.refresh();
                	m_CreatedHostPortList = m_CreateHostPortsCard.getCreatedHostPorts();
                }else{
	                hostPortNames = m_HostPortCard.getSelectedIdentifiers();
	                m_HostPortCard.updatePorts(m_CreatedHostInfo);
	                m_Facade.refresh();
	                m_CreatedHostPortList = m_HostPortCard.getCreatedHostPortInfos(hostPortNames);
                }
                
        	}

        	@Override
        	public void passwordCancel()
        	{
        		;
        	}

        	public void handleException(Exception e)
        	{
        		// Any exception from performOp triggers removal of whatever this run recorded as
        		// created.
        		removeCreatedObjects();
        	}

        	public void success()
        	{
        		launchRecycleDialog();
        	}
        }.start();
    }

    private void removeCreatedObjects()
    {
        // Deletes in the reverse of creation order: ports, then the host, then a group only when
        // this run defined a new one.
        new BackgroundTaskAdapter(this, m_Facade) {
        	@Override
        	public void performOp() throws Exception
            {
                for (int i = 0; i < m_CreatedHostPortList.size(); i++)
                {
                	if(isTopologyUIRefactor()){
                		m_CreateHostPortsCard.deleteHostPort(m_CreatedHostPortList.get(i));
                	}else
                		m_HostPortCard.deleteHostPort(m_CreatedHostPortList.get(i));
                }
                if (m_CreatedHostInfo != null)
                {
                    m_Facade.deleteHost(m_CreatedHostInfo);
                }
                // A group chosen on the group card that already existed is left in place.
                if (m_CreateHostGroup && m_HostGroupCard.isNewHostGroupDefined())
                {
                    m_Facade.deleteCluster(m_CreatedClusterInfo);
                }
            }
        	@Override
        	public void passwordCancel()
        	{
        		;
        	}
        }.start();
    }


    
    
    
    private void launchRecycleDialog()
    {
    	// If using a host group, display message referencing the existing host group.
    	String messageKey;
        // The existing-group message covers a supplied cluster and an existing group picked on the
        // group card.
        if ((m_UseStoragePartitions && m_CreateHostGroup && (! m_HostGroupCard.isNewHostGroupDefined())) || m_HostGroupSpecified)
        {
            messageKey = "RECYCLE_MSG_NEW_HOST_EXISTING_GROUP";
        }
        // Else if using storage partitions, display message referencing new host and host group.
        else if (m_UseStoragePartitions && m_StoragePartitionsEnabled && ( (! m_UseStoragePartitions) || m_CreateHostGroup))
        {
           messageKey = "RECYCLE_MSG_NEW_HOST_AND_GROUP";
        }
        // Else using default host group.
        else
        {
            messageKey = "RECYCLE_MSG_NEW_HOST_DEFAULT_GROUP";
        }

        MessagePanel messagePanel = new MessagePanel(DialogTitleGenerator.generateTitle("RECYCLE_DIALOG_TITLE"), Resource.getString(messageKey),
             3, 5, false);

        messagePanel.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent event)
                {
                    // Commit turns Finish into Next and advances past the preview card, where
                    // showedCard sends the wizard back to the intro card; any other close cancels
                    // the wizard.
                    if (messagePanel.didCommit())
                    {
                        changeFinishToNext();
                        onNextFinish();
                    }
                    else
                    {
                        onCancel();
                    }
                }
            });
        messagePanel.showDialog(this, true);
    }

    private void resetAllCards()
    {
        m_IntroCard.resetCard();
        // Only the port card built for the current feature flag is reset; the host type card is
        // not reset here.
        if(isTopologyUIRefactor())
        	m_CreateHostPortsCard.resetCard();
        else
        	m_HostPortCard.resetCard();
        m_HostGroupCard.resetCard();
        m_HostGroupQueryCard.resetCard();
        m_PreviewCard.resetCard();
    }

    private void resetInternalSettings()
    {
        // Clearing these records keeps a later rollback from deleting objects made by an earlier
        // successful run.
        m_CreatedClusterInfo = null;
        m_CreatedHostInfo = null;
        m_CreatedHostPortList.clear();
        m_CreateHostGroup = false;
    }

    private boolean isTopologyUIRefactor()
    {
    	// Read live on each call while only one port card is built at construction, so the flag
    	// must keep its construction-time value for the life of the wizard.
    	return GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR);
    }
    private void createAndAddCards()
    {
        Boolean introDefaultYes = null;
        boolean partitionsEnabled = false;
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        FeatureView featureView = saInfo.getFeatureView(3);
        if (featureView != null)
        {
            partitionsEnabled = featureView.isEnabled();
        }
        // The stored default is consulted only when partitions are enabled.
        if (partitionsEnabled)
        {
            m_StoragePartitionsEnabled = true;

            introDefaultYes = (Boolean) PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                "zaltevo.v1153api1.sam.hostwizard.UseStoragePartDefault");
            // Without a per-array preference, the older key built from the world wide name bytes
            // plus the setting name is tried and removed once read; its value reaches the
            // per-array key only when onFinish saves it.
            if (introDefaultYes == null)
            {
                String oldPreferenceKey = SamUtilities.byteToString(
                    m_Facade.getStorageArrayInfo().getSafeId().getWorldWideName(), false)
                    + "zaltevo.v1153api1.sam.hostwizard.UseStoragePartDefault";
                introDefaultYes = (Boolean) m_PreferenceStore.get(oldPreferenceKey);
                if (introDefaultYes != null)
                {
                    m_PreferenceStore.remove(oldPreferenceKey);
                }
            }
        }
        // With no stored value the default is yes when partitions are enabled and no otherwise.
        if (introDefaultYes == null)
        {
            if (! partitionsEnabled)
            {
                introDefaultYes = new Boolean(false);
            }
            else
            {
                introDefaultYes = new Boolean(true);
            }
        }
        // The last argument tells the intro card whether a cluster was supplied.
        m_IntroCard = new IntroductionCard(m_HelpBroker, partitionsEnabled, introDefaultYes,
            (m_ClusterInfo != null));
        m_IntroCard.addListener(this);
        addCard(m_IntroCard, INTRO_CARD, "GUID-3ACDE5CD-742F-4066-9A43-0BB96311DC49");
        m_CardMap.put(INTRO_CARD, m_IntroCard);

    // Both port card types register under HOST_PORT_CARD, so navigation treats them alike and only
    // the calls on the card differ.
    if(isTopologyUIRefactor()){
            m_CreateHostPortsCard = new CreateHostPortsCard(this, this, m_Facade, m_HelpBroker);
            addCard(m_CreateHostPortsCard, HOST_PORT_CARD, "GUID-0E75BFC4-BEED-497E-983F-57E3EECCAD6F");
            m_CardMap.put(HOST_PORT_CARD, m_CreateHostPortsCard);
        }else{
    		m_HostPortCard = new SingleHostPortContentCard(this, m_HelpBroker, this);
            addCard(m_HostPortCard, HOST_PORT_CARD, "GUID-0E75BFC4-BEED-497E-983F-57E3EECCAD6F");
            m_CardMap.put(HOST_PORT_CARD, m_HostPortCard);
    	}
        m_HostTypeCard = new HostTypeCard(this, m_ClusterInfo, m_HelpBroker);
        addCard(m_HostTypeCard, HOST_TYPE_CARD, "GUID-43344263-DB5B-4BB5-9C0D-2F389860E66D");
        m_CardMap.put(HOST_TYPE_CARD, m_HostTypeCard);

        m_HostGroupQueryCard = new DefineHostGroupQueryCard(this, m_HelpBroker);
        addCard(m_HostGroupQueryCard, HOST_GROUP_QUESTION_CARD, "GUID-2E7D48F7-4A6B-4439-ABBC-41174B0B336C");
        m_CardMap.put(HOST_GROUP_QUESTION_CARD, m_HostGroupQueryCard);

        m_HostGroupCard = new DefineHostGroupCard(this, m_HelpBroker);
        addCard(m_HostGroupCard, HOST_GROUP_CARD, "GUID-9ED6E9CF-24E4-4E38-B683-40C5800D0D48");
        m_CardMap.put(HOST_GROUP_CARD, m_HostGroupCard);
        m_PreviewCard = new PreviewCard(this, m_HelpBroker);
        addCard(m_PreviewCard, PREVIEW_CARD, "GUID-9C95410F-7EFB-4B55-BFE4-DE39EE71A6C0");
        m_CardMap.put(PREVIEW_CARD, m_PreviewCard);     
    }   

    private boolean isDaCapableHost() {
        // True only if every selected port or initiator has a protection-capable interface type on
        // the array's controllers; the loop stops at the first that is not. With nothing selected
        // the loop never runs and the result stays false.
        boolean capable = false;
        ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
        ArrayList<GenericInitiator> genericInitiators = new ArrayList<GenericInitiator>();
        
        if(isTopologyUIRefactor()){
            genericInitiators.addAll(Arrays.asList(m_CreateHostPortsCard.getHostPortOnlyArray()));
            genericInitiators.addAll(Arrays.asList(m_CreateHostPortsCard.getInitiatorOnlyArray()));
        }else
            genericInitiators.addAll(Arrays.asList(m_HostPortCard.getSelectedIdentifiers()));
        for (GenericInitiator hostPort : genericInitiators) {
            capable = MappingUtil.isInterfaceTypeProtectionCapable(controllers, hostPort.getPortType());
            if(!capable) break;
        }
        return capable;
    }

}
