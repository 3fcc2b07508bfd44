/*
 * Runs a multi-card dialog that defines a new host on a storage array, either alone or together
 * with a host group (called a cluster in the code). The showingCard method sets each card's title
 * and Back target, and showedCard checks the entries and picks the Next target. Both read flags
 * kept on the wizard, such as whether partitions are on and whether a group was preselected or is
 * being created. On finish, a background task creates the group if needed, then the host, then its
 * ports, and polls the refreshed object graph after each create. A failure deletes whatever was
 * created, and success offers to run the wizard again. The collected answers can also be written
 * out as a CLI script through a file chooser.
 */
package zaltevo.v1080api06.sam.hostwizard;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ClusterInfo;
import zaltevo.v1080api06.sam.jal.FeatureView;
import zaltevo.v1080api06.sam.jal.HostInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.util.BackgroundTaskAdapter;
import zaltevo.v1080api06.sam.util.CardChangedListener;
import zaltevo.v1080api06.sam.util.ExceptionHandler;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.util.WizardDialog;
import zaltevo.v1080api06.shared.ExtensionFileFilter;
import zaltevo.v1080api06.shared.GlobalFeatureState;
import zaltevo.v1080api06.shared.PMJFileChooser;
import zaltevo.v1080api06.shared.Utilities;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.versioned.sam.util.AbstractContentCard;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 * Notified by cards of edits through cardChanged, so the Next/Finish button follows the current
 * card's validity.
 */
public class CreateHostWizard extends WizardDialog implements CardChangedListener {
	/**
	 * Card names are both the keys of m_CardMap and the names passed to addCard, setNextCard and
	 * setBackCard, so each must stay unique.
	 */
	private static String INTRO_CARD = "intro_card";
	private static String HOST_PORT_CARD = "host_port_card";
	private static String HOST_TYPE_CARD = "host_type_card";
	private static String HOST_GROUP_QUESTION_CARD = "host_q_card";
	private static String HOST_GROUP_CARD = "host_group_card";
	private static String PREVIEW_CARD = "preview_card";
	
	//REFRESH_SLEEP_TIME is inital delay time of the adaptive sleep algorithm
	//REFRESH_TRIES is ammount times to try and refresh the object graph
	//with the newly created obejects.
	private static int REFRESH_SLEEP_TIME = 210;
	/**
	 * The wait before try n is REFRESH_SLEEP_TIME/n in integer milliseconds, so with 210 the waits
	 * are 210, 105, 70, 52 and then 42 ms.
	 */
	private static int REFRESH_TRIES = 4;

	private StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;
	private Window m_Parent;

	private IntroductionCard m_IntroCard;
	private HostPortContentCard m_HostPortCard;
	private CreateHostPortsCard m_CreateHostPortsCard;
	private DefineHostGroupQueryCard m_HostGroupQueryCard;
	private DefineHostGroupCard m_HostGroupCard;
	private HostTypeCard m_HostTypeCard;
	private PreviewCard m_PreviewCard;
	
	/**
	 * Set only when the array's partition feature view reports enabled; until then
	 * m_UseStoragePartitions is never copied from the intro card and stays false.
	 */
	private boolean m_StoragePartitionsEnabled;
	/**
	 * The intro card's choice, copied when leaving the intro card; while false, the host group
	 * question and group cards are skipped.
	 */
	private boolean m_UseStoragePartitions;
	private boolean m_CreateHostGroup;        //Don't make a new host group unless
											  //we have to.
	private boolean m_HostGroupSpecified;     //true if host group was preselected.

	/**
	 * Lets the name returned by getCurrentCard be turned back into its card, so its isDataValid
	 * can drive the Next/Finish button.
	 */
	private HashMap<String, AbstractContentCard> m_CardMap;
	private ClusterInfo m_ClusterInfo;

	private PreferenceStore m_PreferenceStore;

	/**
	 * Filled after host creation from whichever port card is active, and read by
	 * removeCreatedObjects to undo the ports.
	 */
	private List<zaltevo.versioned.sam.hostwizard.GenericInitiator> m_CreatedHostPortList; 
	
	
	/**
	 * Null until the polling after createHost finds the host; removeCreatedObjects deletes the
	 * host only when this is set.
	 */
	private HostInfo m_CreatedHostInfo;
	private ClusterInfo m_CreatedClusterInfo;

	//The 'Cluster' word used in this dialog really means
	//host group.
	public CreateHostWizard(Window parent, HelpBroker hb, 
							StorageArrayFacade facade, ClusterInfo info) {		
		super(parent, "", hb, "defhostwiz_intro");
		m_StoragePartitionsEnabled = false;
		m_UseStoragePartitions = false;
		m_CreateHostGroup = false;
		m_HostGroupSpecified = false;
		m_CardMap = new HashMap<String, AbstractContentCard>();
		m_ClusterInfo = null;
		m_CreatedHostPortList = new ArrayList<zaltevo.versioned.sam.hostwizard.GenericInitiator>();
		m_CreatedHostInfo = null;
		m_CreatedClusterInfo = null;

		m_Facade = facade;
		m_Parent = parent;
		m_HelpBroker = hb;
		m_ClusterInfo = info;
		// A non-null group passed in counts as preselected, which later skips the group question
		// and forces this group into the script and preview.
		if (m_ClusterInfo != null) {
			m_HostGroupSpecified = true;
		}
		// Cards must exist before the size is taken, because the preferred size depends on the
		// added cards.
		m_PreferenceStore = PreferenceStore.getInstance();
		this.setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));
		createAndAddCards();
		this.setSize(getPreferredSize());
	}

	/**
	 * Cards are reset each time this is called, so reopening the dialog starts from empty entries;
	 * the Next/Finish button then mirrors the current card's validity.
	 */
	public void setVisible(boolean enabled) {
		super.setVisible(enabled);
		resetAllCards();
		setInitialFocusTo(m_IntroCard.getComponentForInitialFocus());
		setWizardDefaultButton(2);
		m_NextFinishButton.setEnabled(((zaltevo.v1080api06.sam.util.AbstractContentCard) m_CardMap.get(
				                       getCurrentCard())).isDataValid());
	}
	
	public StorageArrayFacade getStorageArrayFacade()
	{
		return m_Facade;
	}

	//Generate the script and save save it to a file.
	public void saveAsScript() {
		// The group argument comes from the preselected group or from the group card; when neither
		// applies, no group name is set.
		HostScriptCreator scriptCreator = new HostScriptCreator(m_Facade);
		scriptCreator.setHostOSIndex(m_HostTypeCard.getHostTypeIndex());
		// The second argument is true for a preselected group and for a group that is not newly
		// defined, and false when the group card defines a new one.
		if(m_HostGroupSpecified){
			scriptCreator.setHostGroupName(m_ClusterInfo.getClusterLabel(),
					true);
		}else if (m_CreateHostGroup) {
			scriptCreator.setHostGroupName(m_HostGroupCard.getHostGroupName(),
					                   !m_HostGroupCard.isNewHostGroupDefined());
		}
		scriptCreator.setHostName(m_IntroCard.getHostName());
		// Only the port card matching the feature flag at construction exists, so the flag must
		// read the same here as then, or the other card field is null.
		if(isTopologyUIRefactor())
		{
			scriptCreator.setHostPortNames(m_CreateHostPortsCard.getHostPortArray());
		}
		else
		{
			scriptCreator.setHostPortNames(m_HostPortCard.getSelectedIdentifiers());
		}
		
		saveToFile(scriptCreator.generateScript());
	}

	/**
	 * Sets up the named card just before it is shown: title, Back target, and for the preview and
	 * group cards, data copied from earlier cards.
	 */
	protected void showingCard(String cardName) {	
		if (cardName.equals(PREVIEW_CARD)) {
			setTitle(DialogTitleGenerator.generateTitle("PREVIEW_CARD_TITLE"));
			m_PreviewCard.resetCard();
			m_PreviewCard.setHostName(m_IntroCard.getHostName());
			if(isTopologyUIRefactor())
			{
				m_PreviewCard.setHBAIdentifiers(m_CreateHostPortsCard.getHostPortOnlyArray());
				m_PreviewCard.setISCSIInitiators(m_CreateHostPortsCard.getInitiatorOnlyArray());
			}
			else
			{
				m_PreviewCard.setHBAIdentifiers(m_HostPortCard.getSelectedIdentifiers());
			}
			// The preview shows a group only when a new or existing group was chosen on the group
			// card or one was preselected; otherwise the host label is positioned without one.
			if (m_UseStoragePartitions && !m_HostGroupSpecified && 
					m_HostGroupQueryCard.getDefineHostGroup()) {
				m_PreviewCard.setHostGroup(m_HostGroupCard.getHostGroupName());
				m_PreviewCard.positionHostLabel(true);
			} else if (m_HostGroupSpecified) {
				m_PreviewCard.setHostGroup(m_ClusterInfo.getClusterLabel());
				m_PreviewCard.positionHostLabel(true);
			} else {
				m_PreviewCard.positionHostLabel(false);
			}
			m_PreviewCard.setOSType(false,
					                m_HostTypeCard.getHostTypeName());
			// Back from the preview goes to the host type card when partitions are off or unused
			// or a group is preselected, to the group card when the user chose to define a group,
			// and otherwise to the question card.
			if (m_StoragePartitionsEnabled && m_UseStoragePartitions) {
				if (m_UseStoragePartitions) {
					if (m_HostGroupSpecified) {
						setBackCard(HOST_TYPE_CARD);
					} else if (m_HostGroupQueryCard.getDefineHostGroup()) {
						setBackCard(HOST_GROUP_CARD);
					} else {
						setBackCard(HOST_GROUP_QUESTION_CARD);
					}
				}	
			} else {
				setBackCard(HOST_TYPE_CARD);
			}
		} else if (cardName.equals(HOST_PORT_CARD)) {
			if(isTopologyUIRefactor())
			{
				setTitle(DialogTitleGenerator.generateTitle("HOST_PORT_CARD_TITLE"));
			}
			else
			{
				setTitle(DialogTitleGenerator.generateTitle("FC_HOST_CARD_TITLE"));
			}
			setBackCard(INTRO_CARD);
		} else if (cardName.equals(INTRO_CARD)) {
			setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));
			setBackCard(null);
		} else if (cardName.equals(HOST_GROUP_CARD)) {
			setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_CARD_TITLE"));
			// Ports are pushed into the group card before resetCard, so the card starts fresh but
			// knows the selected ports.
			setBackCard(HOST_GROUP_QUESTION_CARD);
			if(isTopologyUIRefactor())
			{
				m_HostGroupCard.setHostPorts(m_CreateHostPortsCard.getHostPortOnlyArray());
			}
			else
			{
				m_HostGroupCard.setHostPorts(m_HostPortCard.getSelectedIdentifiers());
			}
			m_HostGroupCard.resetCard();
		} else if (cardName.equals(HOST_GROUP_QUESTION_CARD)) {
			setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_QUESTION_CARD_TITLE"));
			setBackCard(HOST_TYPE_CARD);
		} else if (cardName.equals(HOST_TYPE_CARD)) {
			setTitle(DialogTitleGenerator.generateTitle("HOST_TYPE_CARD_TITLE"));
			setBackCard(HOST_PORT_CARD);
		}	
	}

	/**
	 * Validates the named card's entries and chooses where Next leads; on an error it sets the
	 * same card again and returns so the wizard stays put.
	 */
	protected void showedCard(String cardName) {
		if (cardName.equals(INTRO_CARD)) {
			// Checks are skipped when moving backward, so an invalid or duplicate name never
			// blocks Back.
			if (!backButtonHit()) {
				if(!Utilities.isNameValid(m_IntroCard.getHostName())) {
					launchGenericErrorDialog("INVALID_NAME");
					setNextCard(INTRO_CARD);
					return;
				}

				if(checkHostNameDuplicate(m_IntroCard.getHostName())){
					launchGenericErrorDialog("DUPLICATE_HOST_NAME_MESSAGE");
					setNextCard(INTRO_CARD);
					return;
				}
			}
			// The partition choice is taken only when the array supports partitions, leaving
			// m_UseStoragePartitions false otherwise.
			if (m_StoragePartitionsEnabled) {
				m_UseStoragePartitions = m_IntroCard.getUseStoragePartitions();
			}
			setNextCard(HOST_PORT_CARD);
			if(isTopologyUIRefactor())
			{
				m_CreateHostPortsCard.setHostName(m_IntroCard.getHostName());
			}
			else
			{
				m_HostPortCard.setHostName(m_IntroCard.getHostName());
			}
		} else if (cardName.equals(HOST_PORT_CARD)) {
			setNextCard(HOST_TYPE_CARD);
		} else if (cardName.equals(HOST_TYPE_CARD)) {
			// Example: partitions used and no group preselected leads to the group question; a
			// preselected group goes straight to the preview.
			if (m_UseStoragePartitions && !m_HostGroupSpecified) {
				setNextCard(HOST_GROUP_QUESTION_CARD);
			} else {
				setNextCard(PREVIEW_CARD);
			}
		} else if (cardName.equals(HOST_GROUP_QUESTION_CARD)) {
			// m_CreateHostGroup records the answer here; performCreateHost, saveAsScript and
			// launchRecycleDialog all read it later.
			if (m_HostGroupQueryCard.getDefineHostGroup()) {
				m_CreateHostGroup = true;
				setNextCard(HOST_GROUP_CARD);
			} else {
				m_CreateHostGroup = false;
				setNextCard(PREVIEW_CARD);
			}
		} else if (cardName.equals(HOST_GROUP_CARD)) {
			if (!backButtonHit()) {
				if(!Utilities.isNameValid(m_HostGroupCard.getHostGroupName())) {
					launchGenericErrorDialog("DUPLICATE_HOST_PORT_MESSAGE");
				    setNextCard(HOST_GROUP_CARD);
				    return;
				}
			}
			setNextCard(PREVIEW_CARD);
		} else if (cardName.equals(PREVIEW_CARD)) {
		    // Moving forward past the preview happens after the recycle dialog commits; every card
		    // and created-object record is cleared so a second host can be defined from the intro
		    // card.
		    if (!backButtonHit()) {
                // Reset everything so the user can run through it a second time.
                resetAllCards();
                resetInternalSettings();
                setNextCard(INTRO_CARD);
		    }
		}
	}
	
	protected void onNextFinish() {
		super.onNextFinish();
		// The lookup happens after the superclass has switched cards, so the button state reflects
		// the newly shown card.
		final zaltevo.v1080api06.sam.util.AbstractContentCard card = (zaltevo.v1080api06.sam.util.AbstractContentCard) m_CardMap.get(getCurrentCard());
		m_NextFinishButton.setEnabled(card.isDataValid());
		// Make sure the focus returns to the active card.
		javax.swing.SwingUtilities.invokeLater(new Runnable() { public void run() { card.setInitialFocus(); }});
	}

	/**
	 * Re-checks the button after going back, since the earlier card may hold valid or invalid
	 * data.
	 */
	protected void onBack() {
		super.onBack();
		m_NextFinishButton.setEnabled(((zaltevo.v1080api06.sam.util.AbstractContentCard) m_CardMap.get(getCurrentCard())).isDataValid());
	}
	
	// Check to see if any existing host has the given host name.
	private boolean checkHostNameDuplicate(String hostName) {
		// Compares exactly and case-sensitively against every existing host label; an array with
		// no hosts returns false.
		final HostInfo [] hostInfos = 
			m_Facade.getStorageArrayInfo().getHostInfos();
		for (int i = 0; i < hostInfos.length; i++) {
			if (hostName.equals(hostInfos[i].getHostLabel())) {
				return true;
			}
		}
		return false;
	}

	// Error message dialog box
	private void launchGenericErrorDialog(String key) {
		// The same invalid-name title is used whatever message key is passed in.
		new MessagePanel(
				Resource.getString("MB_INVALID_HOST_NAME_ERROR_TITLE"),
				Resource.getString(key),
				4, 3, 
				false).showDialog(this, true);
	}

	/**
	 * Stores the partition choice per array for the next run, unless a group was preselected (the
	 * intro card then does not decide it), before host creation starts.
	 */
	protected void onFinish() {
		if (m_StoragePartitionsEnabled && !m_HostGroupSpecified) {
			// Set the array specific default preference for future use.
			PreferenceStore.putArrayPreference(
					                     m_Facade.getStorageArrayInfo().getWorldWideName(),
					                     "zaltevo.v1080api06.sam.hostwizard.UseStoragePartDefault",
					                     new Boolean(m_IntroCard.getUseStoragePartitions()));
		}
		performCreateHost();
	}
	
	public void saveToFile(String script) {
		// A directory saved from an earlier script save, or null when none was saved, in which
		// case the chooser starts at the home directory.
		File file = (File)m_PreferenceStore.get("zaltevo.v1080api06.sam.hostwizard.SavePartitionScript_DIR");
		
		final String cliScript = script;
		ExtensionFileFilter scriptFilter = new 
			ExtensionFileFilter(Resource.getString("SCRIPT_FILE_FILTER"),
					            Resource.getString("SCRIPT_FILTER_DEFINITION"));
		// The write happens when the chooser window closes, not after setVisible returns; a
		// response of 16 returns without writing or storing the directory.
		WindowAdapter windowListener = new WindowAdapter() {
			public void windowClosed(WindowEvent event) {
				PMJFileChooser chooser = (PMJFileChooser)event.getSource();
				if (chooser.getResponse() == 16)
					return;
				try {
					// The chosen directory is stored before writing, so it is remembered even if
					// the write then fails.
					m_PreferenceStore.put("zaltevo.v1080api06.sam.hostwizard.SavePartitionScript_DIR", 
							                chooser.getDirectory());
					FileWriter fileWriter = new FileWriter(chooser.getFile());
					fileWriter.write(cliScript);
					fileWriter.close();
				} catch (IOException ie) {
					Object[] args = { ie.toString() };
					ExceptionHandler.showDialog(m_Parent, ie,
									            Resource.getString("SCRIPT_SAVE_ERROR_MESSAGE"), 
									            Resource.getString("SCRIPT_WRITE_ERROR"), m_Facade);
				}
			}
		};

		PMJFileChooser chooser = new PMJFileChooser(this, windowListener, 
                file, 28);
		if (file == null)
		chooser.getPMJFileChooser().setCurrentDirectory(
		                chooser.getPMJFileChooser().getFileSystemView().getHomeDirectory());
		chooser.setTitle(DialogTitleGenerator.generateTitle("SAVE_SCRIPT_DIALOG_TITLE"));
		chooser.getPMJFileChooser().addChoosableFileFilter(scriptFilter);
		chooser.getPMJFileChooser().setFileFilter(scriptFilter);
		chooser.setVisible(true);
	}

	/**
	 * Called by cards whose data changed, so the button follows edits without waiting for a card
	 * switch.
	 */
	public void cardChanged(final zaltevo.v1080api06.sam.util.AbstractContentCard card) {
		m_NextFinishButton.setEnabled(card.isDataValid());
	}
	
	private void performCreateHost() {
		// State that performOp fills in and its trace messages read lives in fields of this
		// anonymous task; success shows the recycle dialog and an exception deletes what was
		// created.
		BackgroundTaskAdapter adapter = new
		BackgroundTaskAdapter(this, m_Facade) {
		    int osIndex;
		    GenericInitiator [] hostPortNames;
		    ClusterInfo clusterToUse;
			int sleepCount = 1;
			long sleepingTime = REFRESH_SLEEP_TIME;
			Object[] messageArgs;
			
			public void performOp() throws Exception {
				// Cleared first so a stale group from an earlier run is never used or deleted.
				m_CreatedClusterInfo = null;
				try
				{
					// A group is created only for a new group name with partitions used and no
					// preselected group; an existing group is looked up by name instead.
					if (!m_HostGroupSpecified && m_UseStoragePartitions && 
							    m_CreateHostGroup && m_HostGroupCard.isNewHostGroupDefined()) {
						m_Facade.createCluster(m_HostGroupCard.getHostGroupName());
						
						sleepCount = 1;
						do
						{
							// Polls until the group appears. The post-increment in the loop test
							// allows five tries (210, 105, 70, 52, 42 ms); after the last miss
							// sleepCount is 6 and the trace reports 5.
							sleepingTime = REFRESH_SLEEP_TIME/sleepCount;
							Thread.sleep(sleepingTime);
							m_Facade.refresh();
							m_CreatedClusterInfo = m_Facade.getStorageArrayInfo().getClusterInfoFor(
									m_HostGroupCard.getHostGroupName());
							clusterToUse = m_CreatedClusterInfo;
						}
						while((m_CreatedClusterInfo==null)
								&&(sleepCount++<=REFRESH_TRIES));
						// A group that never appears is only traced; the host is then created with
						// clusterToUse null.
						if(m_CreatedClusterInfo == null)
						{
							messageArgs = new Object[2];
							messageArgs[0] = new Integer(sleepCount-1);
							messageArgs[1] = m_HostGroupCard.getHostGroupName();
							Trace.println(79, 
									Level.INFO, 
									"For createCluster in CreateHostWizard."+
									" Finished sleep: {0} times."+
									" Still the object graph did not have a cluster {1}", 
									messageArgs);	
						}
					}
					else if(m_HostGroupSpecified)
					{
						// A preselected group is passed as is, with no lookup.
						clusterToUse = m_ClusterInfo;
					}
					else if (m_CreateHostGroup && 
							!m_HostGroupCard.isNewHostGroupDefined())
					{
						clusterToUse = m_Facade.getStorageArrayInfo().getClusterInfoFor(
								                 m_HostGroupCard.getHostGroupName());
					}
					else
					{
						// Null places the host in no chosen group.
						clusterToUse = null;
					}
					osIndex = m_HostTypeCard.getHostTypeIndex();
					m_Facade.createHost(m_IntroCard.getHostName(),
							clusterToUse,
							osIndex);
					
					//Poll for the new host, sleeping a shorter time on each try.
					sleepCount = 1;
					do
					{
						// Here sleepCount is raised before the test, so there are at most four
						// tries (210, 105, 70, 52 ms); after the last miss sleepCount is 5 and the
						// trace reports 4.
						sleepingTime = REFRESH_SLEEP_TIME/sleepCount;
						Thread.sleep(sleepingTime);
						sleepCount++;
						m_Facade.refresh();
						m_CreatedHostInfo = m_Facade.getStorageArrayInfo().getHostInfoFor(
								m_IntroCard.getHostName());
					}
					while((m_CreatedHostInfo==null)
								&&(sleepCount<=REFRESH_TRIES));
									
					
				}
				catch(InterruptedException ie)
				{
					//Do nothing. Go to the bottom to try and free the thread.					
				}
				
				// A missing host is only traced; port creation below still runs and receives the
				// null host info.
				if (m_CreatedHostInfo == null)
				{
					messageArgs = new Object[2];
					messageArgs[0] = new Integer(sleepCount-1);
					messageArgs[1] = m_IntroCard.getHostName();
					Trace.println(79, 
							Level.INFO, 
							"For createHost in CreateHostWizard."+
							" Finished sleep: {0} times."+
							" Still the object graph did not have a host {1}", 
							messageArgs);
				}

				// Ports are created after the host so they can be attached to it; refresh runs
				// before reading the created ports so the list reflects the array.
				if(isTopologyUIRefactor())
				{
					m_CreateHostPortsCard.createHostPorts(m_CreatedHostInfo);
					m_Facade.refresh();
					m_CreatedHostPortList = m_CreateHostPortsCard.getCreatedHostPorts();
				}
				else
				{
					// Selected identifiers are read before updatePorts and then passed back in to
					// pick out the created port infos.
					hostPortNames = m_HostPortCard.getSelectedIdentifiers();
					m_HostPortCard.updatePorts(m_CreatedHostInfo);
					m_Facade.refresh();
					m_CreatedHostPortList = m_HostPortCard.getCreatedHostPortInfos(hostPortNames);
				}
			}

			public void passwordCancel() {
				// Nothing to do.
			}
			
			public void handleException(Exception exception) {
				// Any exception from performOp undoes the objects recorded so far on a separate
				// background task.
				removeCreatedObjects();
			}
			
			public void success() {
				launchRecycleDialog();
			}
		};
		adapter.start();
	}

	/**
	 * Deletes in reverse order of creation: ports first, then the host, then a newly defined
	 * group.
	 */
	private void removeCreatedObjects() {
		BackgroundTaskAdapter backgroundTask = new BackgroundTaskAdapter(this, m_Facade) {
			public void performOp() throws Exception {
				// Each entry goes to the active port card's delete; the list is empty if ports
				// were never recorded.
				for (int i = 0; i < m_CreatedHostPortList.size(); i++) {
					if(isTopologyUIRefactor())
					{
						m_CreateHostPortsCard.deleteHostPort(
								(GenericInitiator)m_CreatedHostPortList.get(i));
					}
					else
					{
						m_HostPortCard.deleteHostPort(m_CreatedHostPortList.get(i));
					}
				}
				if (m_CreatedHostInfo != null) {
				    m_Facade.deleteHost(m_CreatedHostInfo);
				}
				// Only a newly defined group is deleted; an existing or preselected group is left
				// alone.
				if (m_CreateHostGroup && m_HostGroupCard.isNewHostGroupDefined()) {
					m_Facade.deleteCluster(m_CreatedClusterInfo);
				}
			}
			
			public void passwordCancel() {
				// Nothing to do.
			}
		};
		backgroundTask.start();
	}

	/**
	 * Picks a message for the result, then offers another run: commit moves past the preview,
	 * which showedCard turns into a full reset, and anything else cancels the dialog.
	 */
	private void launchRecycleDialog() {
		String recycleMessageKey;
		// Existing-group message when an existing group was chosen on the group card or a group
		// was preselected.
		if ((m_UseStoragePartitions && m_CreateHostGroup && !m_HostGroupCard.isNewHostGroupDefined()) || m_HostGroupSpecified) {
			recycleMessageKey = "RECYCLE_MSG_NEW_HOST_EXISTING_GROUP";
		} else if (m_UseStoragePartitions && m_StoragePartitionsEnabled && (!m_UseStoragePartitions || m_CreateHostGroup)) {
			recycleMessageKey = "RECYCLE_MSG_NEW_HOST_AND_GROUP";
		} else {
			recycleMessageKey = "RECYCLE_MSG_NEW_HOST_DEFAULT_GROUP";
		}
		final MessagePanel message = new MessagePanel(DialogTitleGenerator.generateTitle("RECYCLE_DIALOG_TITLE"), 
									                    Resource.getString(recycleMessageKey),
									                    3, 5, false);
		message.addDialogPanelListener(new DialogPanelListener() {
			public void panelClosed(DialogPanelEvent event) {
				// changeFinishToNext comes before onNextFinish so the button call advances past
				// the preview instead of finishing again.
				if (message.didCommit()) {
					changeFinishToNext();
					onNextFinish();
				} else {
					onCancel();
				}
			}
		});
		message.showDialog(this, true);
	}

	/**
	 * Resets only the port card that exists for the current feature flag; the host type card is
	 * not reset here.
	 */
	private void resetAllCards() {
		m_IntroCard.resetCard();
		if(isTopologyUIRefactor())
		{
			m_CreateHostPortsCard.resetCard();
		}
		else
		{
			m_HostPortCard.resetCard();
		}
		m_HostGroupCard.resetCard();
		m_HostGroupQueryCard.resetCard();
		m_PreviewCard.resetCard();

	}

	/**
	 * The group answer is cleared along with created-object records, while the partition flags
	 * stay and are set again from the intro card.
	 */
	private void resetInternalSettings() {
		m_CreatedClusterInfo = null;
		m_CreatedHostInfo = null;
		m_CreatedHostPortList.clear();
		m_CreateHostGroup = false;
	}

	//Create cards and add them to card map.
	private void createAndAddCards() {		
		// Resolved from the per-array preference, else from an older global key, else from whether
		// partitions are enabled.
		Boolean useStoragePartDefault = null;

		//Determine if the storage partition option should be used.
		boolean partitionsEnabled = false;
		// A missing feature view counts as partitions disabled.
		FeatureView partitionFeature = m_Facade.getStorageArrayInfo().getFeatureView(3);
		if (partitionFeature != null) {
			partitionsEnabled = partitionFeature.isEnabled();
		}
		if (partitionsEnabled) {
		    m_StoragePartitionsEnabled = true;
		    //Check if the user has made a previous choice for this arrangement.
		    useStoragePartDefault = (Boolean) PreferenceStore.getArrayPreference
				(m_Facade.getStorageArrayInfo().getWorldWideName(), 
		         "zaltevo.v1080api06.sam.hostwizard.UseStoragePartDefault");

		    // The older preference key is built from the array's safe id world wide name followed
		    // by the preference name; once read it is removed, so it can be used at most once.
		    if (useStoragePartDefault == null) {
		    	String key = SamUtilities.byteToString(m_Facade.
						getStorageArrayInfo().getSafeId().getWorldWideName(), false) +
				            "zaltevo.v1080api06.sam.hostwizard.UseStoragePartDefault";
		        useStoragePartDefault =	(Boolean) m_PreferenceStore.get(key);
		        if (useStoragePartDefault != null) {
		            // Remove the old preference stored under this key.
		            m_PreferenceStore.remove(key);
		        }
		    }
		}
		// Example: no stored choice and partitions enabled gives true; partitions disabled always
		// lands here with false, as no preference is read.
		if (useStoragePartDefault == null) {//No default was found in prefs
			if (!partitionsEnabled) {//No partitions -- default to no.
				useStoragePartDefault = new Boolean(false);
			} else {//Partitions enabled
				useStoragePartDefault = new Boolean(true);
			}
		}

		//Create the cards with this information.
		m_IntroCard = new IntroductionCard(m_HelpBroker, partitionsEnabled,
				useStoragePartDefault, m_ClusterInfo != null);
		// Only the intro card is registered here; the other cards receive the wizard through their
		// constructors.
		m_IntroCard.addListener(this);
		addCard(m_IntroCard, INTRO_CARD, "defhostwiz_intro");
		m_CardMap.put(INTRO_CARD, m_IntroCard);
		
		// HOST_PORT_CARD maps to one of two card types by the feature flag, and only the matching
		// field is created.
		if(isTopologyUIRefactor())
		{
			m_CreateHostPortsCard = new CreateHostPortsCard(this, this, m_Facade, m_HelpBroker);
			addCard(m_CreateHostPortsCard, HOST_PORT_CARD, "defhostwiz_specify_name_fc");
			m_CardMap.put(HOST_PORT_CARD, m_CreateHostPortsCard);
		}
		else
		{
			m_HostPortCard = new SingleHostPortContentCard(this, m_HelpBroker, this);
			addCard(m_HostPortCard, HOST_PORT_CARD, "defhostwiz_specify_name_fc");
			m_CardMap.put(HOST_PORT_CARD, m_HostPortCard);
		}
		// The host type card also gets the preselected group, which may be null.
		m_HostTypeCard = new HostTypeCard(this, m_ClusterInfo, m_HelpBroker);
		addCard(m_HostTypeCard, HOST_TYPE_CARD, "defhostwiz_specify_os");
		m_CardMap.put(HOST_TYPE_CARD, m_HostTypeCard);

		m_HostGroupQueryCard = new DefineHostGroupQueryCard(this, m_HelpBroker);
		addCard(m_HostGroupQueryCard,HOST_GROUP_QUESTION_CARD, "defhostwiz_hostgrp");
		m_CardMap.put(HOST_GROUP_QUESTION_CARD, m_HostGroupQueryCard);

		m_HostGroupCard = new DefineHostGroupCard(this, m_HelpBroker);
		addCard(m_HostGroupCard, HOST_GROUP_CARD, "defhostwiz_specify_hostgrp");
		m_CardMap.put(HOST_GROUP_CARD, m_HostGroupCard);

		m_PreviewCard = new PreviewCard(this, m_HelpBroker);
		addCard(m_PreviewCard, PREVIEW_CARD, "defhostwiz_preview");
		m_CardMap.put(PREVIEW_CARD, m_PreviewCard);
	}
	
	/**
	 * Read fresh on every call, so each branch on it relies on the global feature state not
	 * changing while the wizard is open.
	 */
	private boolean isTopologyUIRefactor()
	{
		return GlobalFeatureState.getFeatureStateBool(
				GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR);
	}
}
