package zaltevo.v0912api01.sam.hostwizard;

import zaltevo.v0912api01.sam.PreferenceStore;
import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.AbstractContentCard;
import zaltevo.v0912api01.sam.util.CardChangedListener;
import zaltevo.v0912api01.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api01.sam.util.WizardDialog;
import zaltevo.v0912api01.shared.ExtensionFileFilter;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.PMJFileChooser;
import zaltevo.v0912api01.shared.Utilities;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

/**
 * A custom class used to aquire information and perform
 * the host creation steps for the Storage Array.
 */
public class CreateHostWizard extends WizardDialog implements CardChangedListener
{
	private static String INTRO_CARD = "intro_card";
	private static String FC_HOST_CARD = "fc_host_card";
	private static String HOST_TYPE_CARD = "host_type_card";
	private static String HOST_GROUP_QUESTION_CARD = "host_q_card";
	private static String HOST_GROUP_CARD = "host_group_card";
	private static String PREVIEW_CARD = "preview_card";

	StorageArrayFacade m_Facade;

    private HelpBroker m_HelpBroker;
    Window m_Parent;

    private IntroductionCard m_IntroCard;
    FCHostPortCard m_FCHostPortCard;
    private DefineHostGroupQueryCard m_HostGroupQueryCard;
    DefineHostGroupCard m_HostGroupCard;
    HostTypeCard m_HostTypeCard;
    private PreviewCard m_PreviewCard;

	boolean m_FirstTimeThrough = true;
	private boolean m_StoragePartitionsEnabled = false;
	boolean m_UseStoragePartitions = false;
	boolean m_CreateHostGroup = false;
	boolean m_HostGroupSpecified = false;

    private HashMap m_CardMap = new HashMap();

    ClusterInfo m_ClusterInfo = null;
    PreferenceStore m_PreferenceStore;

    // we need to keep track of the newly created objects
    ArrayList m_CreatedHostPortList = new ArrayList();
    HostInfo m_CreatedHostInfo = null;
    ClusterInfo m_CreatedClusterInfo = null;

    /**
     * Constructor for the create host wizard. This will create
     * the introduction card instance and initialize any services
     * required by the onscreen GUI.
     *
     * @param parent The parent object used to align this
     * wizard in a similar way.
     * @param facade The StorageArrayFacade instance used to
     * determine state information and perform operations.
     * @param clusterInfo The cluster info object for a specific
     * cluster entry.
     */
    public CreateHostWizard(Window parent, HelpBroker helpBroker,
			    StorageArrayFacade facade, ClusterInfo clusterInfo)
    {
    	super(parent, "", // Title will be set below
	      helpBroker, Resource.getString("CREATE_HOST_WIZARD_INTRO_HELP"));
		m_Facade = facade;
		m_Parent = parent;
		m_HelpBroker = helpBroker;
		m_ClusterInfo = clusterInfo;
		if (clusterInfo != null)
		    m_HostGroupSpecified = true;

		m_PreferenceStore = ((PreferenceStoreProvider)parent).
		    getPreferenceStore();

		setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));
		createAndAddCards();
		setSize(getPreferredSize());
    }

    public void setVisible(boolean visible)
    {
		super.setVisible(visible);
		resetAllCards();
		m_NextFinishButton.setEnabled(((AbstractContentCard)m_CardMap.get(getCurrentCard())).isDataValid());
    }

    /**
     * Method to allow access to the Storage Array Facade of the Wizard.
     *
     * @return The storage array facade associated with this wizard.
     */
    public StorageArrayFacade getStorageArrayFacade()
    {
    	return m_Facade;
    }

    /**
     * Mehtod to allow retreival of the script for host creation and then be saved
     * away to a file. This will launch a file chooser so the user can select an
     * available file.
     *
     */
    public void saveAsScript()
    {
    	HostScriptCreator creator = new HostScriptCreator(m_Facade);

    	if (m_UseStoragePartitions == false && (m_HostGroupSpecified == false))
    	{
    		int hostPortTypeIndex = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
    		creator.setHostOSIndex(hostPortTypeIndex);
    	}
    	else
    		creator.setHostOSIndex(m_HostTypeCard.getHostTypeIndex());

    	if (m_HostGroupSpecified)
    		creator.setHostGroupName(m_ClusterInfo.getClusterLabel(), true);
    	else if (m_CreateHostGroup)
			creator.setHostGroupName(m_HostGroupCard.getHostGroupName(),
					!m_HostGroupCard.isNewHostGroupDefined());

		creator.setHostName(m_FCHostPortCard.getHostName());
		creator.setHostPortNames(m_FCHostPortCard.getSelectedIdentifiers());
		String script = creator.generateScript();

		saveToFile(script);
    }

    protected void showingCard(String name)
    {
    	if (name.equals(PREVIEW_CARD))
    	{
    		setTitle(DialogTitleGenerator.generateTitle("PREVIEW_CARD_TITLE"));
    		m_PreviewCard.resetCard();
    		m_PreviewCard.setHostName(m_FCHostPortCard.getHostName());
    		m_PreviewCard.setHBAIdentifiers(m_FCHostPortCard.getSelectedIdentifiers());

    		if (m_UseStoragePartitions == false || m_HostGroupSpecified
    			|| m_HostGroupQueryCard.getDefineHostGroup() == false)
    		{
    			if (m_HostGroupSpecified)
    			{
    				m_PreviewCard.setHostGroup(m_ClusterInfo.getClusterLabel());
    				m_PreviewCard.positionHostLabel(true);
    			}
    			else
    				m_PreviewCard.positionHostLabel(false);
    		}
    		else
    		{
    			m_PreviewCard.setHostGroup(m_HostGroupCard.getHostGroupName());
    			m_PreviewCard.positionHostLabel(true);
    		}

    		if (m_UseStoragePartitions == false)
		    {
				String translatedValue;
				int hostPortTypeIndex = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
				translatedValue = HostTypeLabelTranslator.getTranslatedLabel(
				    m_Facade.getStorageArrayInfo().getHostPortType()[hostPortTypeIndex].getValue());

				m_PreviewCard.setOSType(true, translatedValue);
		    }
		    else
		    	m_PreviewCard.setOSType(false, m_HostTypeCard.getHostTypeName());

		    if (m_StoragePartitionsEnabled == false
		        || m_UseStoragePartitions == false)
		    {
		    	setBackCard(FC_HOST_CARD);
		    }
		    else if (m_UseStoragePartitions)
		    {
		    	if (m_HostGroupSpecified)
		    		setBackCard(HOST_TYPE_CARD);
		    	else if (m_HostGroupQueryCard.getDefineHostGroup())
		    		setBackCard(HOST_GROUP_CARD);
		    	else
		    		setBackCard(HOST_GROUP_QUESTION_CARD);
		    }
    	}
    	else if (name.equals(FC_HOST_CARD))
    	{
    		setTitle(DialogTitleGenerator.generateTitle("FC_HOST_CARD_TITLE"));
    		if (m_FirstTimeThrough)
	    		setBackCard(INTRO_CARD);
    		else
    			setBackCard(null);
    	}
    	else if (name.equals(INTRO_CARD))
    	{
    		setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));
    		setBackCard(null);
    	}
    	else if (name.equals(HOST_GROUP_CARD))
    	{
    		setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_CARD_TITLE"));
    		setBackCard(HOST_GROUP_QUESTION_CARD);
    	}
    	else if (name.equals(HOST_GROUP_QUESTION_CARD))
    	{
    		setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_QUESTION_CARD_TITLE"));
    		setBackCard(HOST_TYPE_CARD);
    	}
    	else if (name.equals(HOST_TYPE_CARD))
    	{
    		setTitle(DialogTitleGenerator.generateTitle("HOST_TYPE_CARD_TITLE"));
    		setBackCard(FC_HOST_CARD);
    	}
    }

    protected void showedCard(String cardName)
    {
		if (cardName.equals(INTRO_CARD))
		{
			// remember the user's storage partitioning choice
			if (m_StoragePartitionsEnabled)
				m_UseStoragePartitions = m_IntroCard.getUseStoragePartitions();

	        // the intro card is shown, afterwards.. show the FC host card
    	    setNextCard(FC_HOST_CARD);
		}
		else if (cardName.equals(FC_HOST_CARD))
		{
            //Add Host Name Dup Message
            if ((!backButtonHit()) && (checkHostNameDuplicate(m_FCHostPortCard.getHostName())))
            {
				launchGenericErrorDialog("DUPLICATE_HOST_PORT_MESSAGE");
		setNextCard(FC_HOST_CARD);
				return;
            }
            else if ((!backButtonHit()) && (!Utilities.isNameValid(m_FCHostPortCard.getHostName())))
            {
				launchGenericErrorDialog("MB_INVALID_HOST_NAME");
		setNextCard(FC_HOST_CARD);
				return;
            }
            else if ((!backButtonHit()) && (m_FCHostPortCard.getIsBlankAliasNames()))
            {
				launchGenericErrorDialog("MB_BLANK_ALIAS_MESSAGE");
		setNextCard(FC_HOST_CARD);
					return;
            }
            else
            {
	    		if (m_UseStoragePartitions)
	    			setNextCard(HOST_TYPE_CARD);
	    		else
	    			setNextCard(PREVIEW_CARD);
            }
		}
		else if (cardName.equals(HOST_TYPE_CARD))
		{
		    if (!m_UseStoragePartitions || m_HostGroupSpecified)
			setNextCard(PREVIEW_CARD);
		    else
			setNextCard(HOST_GROUP_QUESTION_CARD);
		}
		else if (cardName.equals(HOST_GROUP_QUESTION_CARD))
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
		else if (cardName.equals(HOST_GROUP_CARD))
		{
            //check host group is valid
            if ((!backButtonHit()) &&
		(!Utilities.isNameValid(m_HostGroupCard.getHostGroupName())))
            {
				launchGenericErrorDialog("DUPLICATE_HOST_PORT_MESSAGE");
		    setNextCard(HOST_GROUP_CARD);
            }
            else
                setNextCard(PREVIEW_CARD);
		}
		else if (cardName.equals(PREVIEW_CARD))
		{
		    // If Finish is hit, set reset for the next run through
		    if (!backButtonHit())
		    {
			resetAllCards();
			resetInternalSettings();
			setNextCard(FC_HOST_CARD);
		    }
		}
	}



    protected void onNextFinish()
    {
		super.onNextFinish();
		final AbstractContentCard card = (AbstractContentCard)m_CardMap.get(getCurrentCard());
		m_NextFinishButton.setEnabled(card.isDataValid());

		// Next or Finish just pressed, make sure the next card is ready for user interaction.
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				card.setInitialFocus();
			}
		});
    }

    protected void onBack()
    {
    	super.onBack();
		// Back just pressed, update the button state for the current card.
		m_NextFinishButton.setEnabled(((AbstractContentCard)m_CardMap.get(getCurrentCard())).isDataValid());
    }



    private boolean checkHostNameDuplicate(String hostName)
    {
		HostInfo[] hostInfos = m_Facade.getStorageArrayInfo().getHostInfos();
		for (int index = 0; index < hostInfos.length; index ++)
		{
		    if (hostName.equals(hostInfos[index].getHostLabel()))
				return true;
		}

		return false;
    }


    private void launchGenericErrorDialog(String errorCodeKey)
    {
		new MessageBox(this, Resource.getString("ERROR"),
				Resource.getString(errorCodeKey),
				18, 4,
				10).setVisible(true);
    }


    protected void onFinish()
    {
		// store the value of the introduction card here.
		if (m_StoragePartitionsEnabled)
		{
			if (!m_HostGroupSpecified)
			    // This call will be used to save the preference
			{
			    m_PreferenceStore.putApplicationPreference(
				/* array safe id*/
				m_Facade.getStorageArrayInfo().getSafeId(),
				"zaltevo.v0912api01.sam.hostwizard."+
					"UseStoragePartDefault", 
				/* boolean value */
				new Boolean(m_IntroCard.getUseStoragePartitions()));
			}
		}

		performCreateHost();
    }

	/**
	 * Launches a file chooser so the user can pick where the
	 * script is saved.
	 */
	public void saveToFile(String theScript)
	{
		// load the script save directory
		File saveScriptDir =
		    (File)m_PreferenceStore.getApplicationPreference(
			"zaltevo.v0912api01.sam.hostwizard."+
				"SavePartitionScript_DIR");

		final String cliScript = theScript;

		// create the file chooser options
		ExtensionFileFilter scriptFileFilter =
			new ExtensionFileFilter(Resource.getString("SCRIPT_FILE_FILTER"), Resource.getString("SCRIPT_FILTER_DEFINITION"));

		 // create the file choose with the possible filters
		ScriptSaveWindowListener windowListener = new ScriptSaveWindowListener(this, cliScript);
		PMJFileChooser dialog =
		    new PMJFileChooser(this, windowListener, saveScriptDir,
				       28);

		if (saveScriptDir == null)
		{
		    // set the current directory to the home directory
		    dialog.getPMJFileChooser().setCurrentDirectory(
			dialog.getPMJFileChooser().getFileSystemView().getHomeDirectory());
		}

		// add the filters
		dialog.setTitle(DialogTitleGenerator.generateTitle("SAVE_SCRIPT_DIALOG_TITLE"));
		dialog.getPMJFileChooser().addChoosableFileFilter(scriptFileFilter);
		dialog.getPMJFileChooser().setFileFilter(scriptFileFilter);

		// display the file chooser
		dialog.setVisible(true);
	}

	public void cardChanged(AbstractContentCard card)
	{
		m_NextFinishButton.setEnabled(card.isDataValid());
	}



    private void performCreateHost()
    {
		CreateHostTask task = new CreateHostTask(this, this, m_Facade);
		task.start(); // returns immediately
    }


    final void removeCreatedObjects()
    {
        RemoveCreatedObjectsTask task = new RemoveCreatedObjectsTask(this,
								     this,
								     m_Facade);
		task.start(); // returns immediately
    }

    final void launchRecycleDialog()
    {
		// base the Message displayed on some conditional logic
		String messageKey;
		if ((m_UseStoragePartitions && m_CreateHostGroup &&
			 !m_HostGroupCard.isNewHostGroupDefined())
			 || m_HostGroupSpecified)
		{
			messageKey = "RECYCLE_MSG_NEW_HOST_EXISTING_GROUP";
		}
		else if (m_UseStoragePartitions &&
				m_StoragePartitionsEnabled &&
				(!m_UseStoragePartitions || m_CreateHostGroup))
		{
			messageKey = "RECYCLE_MSG_NEW_HOST_AND_GROUP";
		}
		else
		{
			messageKey = "RECYCLE_MSG_NEW_HOST_DEFAULT_GROUP";
		}

		String message = Resource.getString(messageKey);
		MessageBox dialogBox =
		    new MessageBox(this,
				   DialogTitleGenerator.generateTitle("RECYCLE_DIALOG_TITLE"),
				   message,
				   3,
				   8, 10);
		dialogBox.addWindowListener(new CreateHostWizardClosure5(this));
		dialogBox.setHelpID(m_HelpBroker, "recycle_help_topic");
		dialogBox.setVisible(true);
    }


    /**
     * resetAllCards iterates through all of the various card that we
     * use in the Wizard. These are then asked to reset their internal
     * state to make them reusable for the next host creation task.
     */
    private void resetAllCards()
    {
	m_FCHostPortCard.resetCard();
	m_HostGroupCard.resetCard();
	m_HostGroupQueryCard.resetCard();
	m_PreviewCard.resetCard();
    }


    private void resetInternalSettings()
    {
	m_CreatedClusterInfo = null;
	m_CreatedHostInfo = null;
	m_CreatedHostPortList.clear();
	m_CreateHostGroup = false;
    }


    /**
     * Creates all of the wizard cards and adds them to the wizard.
     */
    private void createAndAddCards()
    {
	Boolean storagePartitionsDefault = null;

	// Enable the storage partitioning support cards
	boolean showCards =
	    m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled();

	if (showCards)
	{
	    // grab the stored value, otherwise set the default to true
	    m_StoragePartitionsEnabled = true;
	    storagePartitionsDefault =
		(Boolean)m_PreferenceStore.getApplicationPreference(
							m_Facade.getStorageArrayInfo().getSafeId(), 
							"zaltevo.v0912api01.sam.hostwizard."+
								"UseStoragePartDefault");
	}

	if (storagePartitionsDefault == null)
	{
	    if (!showCards)
		storagePartitionsDefault = new Boolean(false);
	    else
		storagePartitionsDefault = new Boolean(true);
	}

	// add the intro card
	m_IntroCard = new IntroductionCard(m_HelpBroker, showCards,
					   storagePartitionsDefault,
					   m_ClusterInfo != null);
	addCard(m_IntroCard, INTRO_CARD,
		Resource.getString("CREATE_HOST_WIZARD_INTRO_HELP"));
	m_CardMap.put(INTRO_CARD, m_IntroCard);

	// add the option to input the host port identifier
	m_FCHostPortCard = new FCHostPortCard(this, m_HelpBroker, this);
	addCard(m_FCHostPortCard, FC_HOST_CARD,
		Resource.getString("CREATE_HOST_WIZARD_SPECIFY_NAME_FC_HELP"));
	m_CardMap.put(FC_HOST_CARD, m_FCHostPortCard);

	// add the host type (host OS) card
	m_HostTypeCard = new HostTypeCard(this, m_ClusterInfo, m_HelpBroker);
	addCard(m_HostTypeCard, HOST_TYPE_CARD,
		Resource.getString("CREATE_HOST_WIZARD_SPECIFY_OS_HELP"));
	m_CardMap.put(HOST_TYPE_CARD, m_HostTypeCard);

	// add the interface allowing the host to be added to a host group
	m_HostGroupQueryCard = new DefineHostGroupQueryCard(this, m_HelpBroker);
	addCard(m_HostGroupQueryCard, HOST_GROUP_QUESTION_CARD,
		Resource.getString("CREATE_HOST_WIZARD_HOSTGROUP_HELP"));
	m_CardMap.put(HOST_GROUP_QUESTION_CARD, m_HostGroupQueryCard);

	m_HostGroupCard = new DefineHostGroupCard(this, m_HelpBroker);
	addCard(m_HostGroupCard, HOST_GROUP_CARD,
		Resource.getString("CREATE_HOST_WIZARD_SPECIFY_HOSTGROUP_HELP"));
	m_CardMap.put(HOST_GROUP_CARD, m_HostGroupCard);

	// add the preview card which allows the user to verify the inputted data
	m_PreviewCard = new PreviewCard(this, m_HelpBroker);
	addCard(m_PreviewCard, PREVIEW_CARD,
		Resource.getString("CREATE_HOST_WIZARD_PREVIEW_HELP"));
	m_CardMap.put(PREVIEW_CARD, m_PreviewCard);
    }


    // let helper classes reach the superclass behaviour of this wizard
    static void access$1601(CreateHostWizard wizard)
    {
	wizard.superChangeFinishToNext();
    }

    static void access$1701(CreateHostWizard wizard)
    {
	wizard.superOnCancel();
    }

    private void superChangeFinishToNext()
    {
	super.changeFinishToNext();
    }

    private void superOnCancel()
    {
	super.onCancel();
    }
}
