package zaltevo.v1015api00.sam.hostwizard;

import zaltevo.v1015api00.sam.jal.ClusterInfo;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.HostPortInfo;
import zaltevo.v1015api00.sam.jal.HostValuesIndex;
import zaltevo.v1015api00.sam.jal.InitiatorInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.wizard.Card;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.WizardPanel;
import zaltevo.v1015api00.symbol.AuthMethodTypeData;
import zaltevo.v1015api00.symbol.AuthenticationBundle;
import zaltevo.v1015api00.symbol.AuthenticationMethod;
import zaltevo.v1015api00.symbol.Convert;

import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.help.HelpBroker;

/**
 * Wizard for defining a host, its host ports or iSCSI initiators and its host group.
 */
public class DefineHostWizard extends WizardPanel
{
	//
	// Model data keys.
	//	
	public static final String STORAGE_ARRAY_INFO_KEY = "Storage Array Info";
	public static final String HOST_NAME_KEY = "Host Name";
	public static final String HOST_TYPE_KEY = "Host Type";
	public static final String HOST_PORTS_KEY = "Host Ports";
	public static final String HOST_GROUP_KEY = "Host Group";
	public static final String NEW_HOST_GROUP_KEY = "New Host Group";
	public static final String ISCSI_INITIATORS_KEY = "iSCSI Initiators";
	
	//
	// Internal card names.
	//
	private static final String CARD1     = "Card1";
	private static final String CARD2     = "Card2";
	private static final String CARD3     = "Card3";
	private static final String CARD4     = "Card4";
	
	private Window m_Parent;
	private HelpBroker m_HelpBroker;
	private ClusterInfo m_ClusterInfo;
	
	// Temporary references to storage array related items.
	StorageArrayFacade m_Facade;
	Map m_DataModel;
	
	// Temporary references to cards used.
	Card m_HostNameAndTypeCard;
	
	// Temporary references to created objects.
	ClusterInfo m_CreatedClusterInfo;
	HostInfo m_CreatedHostInfo;
	ArrayList m_CreatedHostPortList = new ArrayList();
	ArrayList m_CreatedISCSIInitiatorList = new ArrayList();
	
	// Indicates if a new host group was created.
	private boolean m_IsNewHostGroup;
	private boolean m_IsEmbedded;
	
	/**
	 * @param parent The parent window.
	 * @param facade The StorageArrayFacade.
	 * @param helpBroker The application HelpBroker.
	 */
	public DefineHostWizard(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean isEmbedded)
	{
		this(parent, facade, helpBroker, null, isEmbedded);
	}
			
	/**
	 * @param parent The parent window.
	 * @param facade The StorageArrayFacade.
	 * @param helpBroker The application HelpBroker.
	 */
	public DefineHostWizard(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, ClusterInfo clusterInfo, boolean isEmbedded)
	{
		super(isEmbedded);
		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = helpBroker;
		m_ClusterInfo = clusterInfo;
		m_IsEmbedded = isEmbedded;
		
		m_DataModel = new HashMap();
		initializeCards();		
	}
	
	public void initializeCards()
	{
		// Add the StorageArrayInfo into the model.
		m_DataModel.put(STORAGE_ARRAY_INFO_KEY, m_Facade.getStorageArrayInfo());
    	
		Card cardTwo;
		Card cardThree;
		Card cardFour;
		
		//
		// Confirm Host Definition Card.
		//
		ConfirmHostDefinitionContentPanel confirmPanel = new ConfirmHostDefinitionContentPanel(m_DataModel, m_IsEmbedded);
		confirmPanel.setHelpString( "faq_modify_definehost_confirm" );
		cardFour = new Card(CARD4, confirmPanel, "");
		cardFour.setTitle(Resource.getString("CONFIRM_CARD_NAME"));
		
		//
		// Specify Host Group Card.
		//
		HostGroupContentPanel hostGroupPanel = new HostGroupContentPanel(m_DataModel, m_ClusterInfo, m_IsEmbedded);
		hostGroupPanel.setHelpString( "faq_modify_define_hostgroup" );
		cardThree = new Card(CARD3, hostGroupPanel, CARD4);
		cardThree.setTitle(Resource.getString("SPECIFY_HOST_GROUP_CARD_NAME"));
		
		//
		// Specify Host Ports/Initiators Card.
		//
		
		// First card to appear, the host name and type specification.
		HostNameAndTypeContentPanel hostNamePanel = new HostNameAndTypeContentPanel(this, m_DataModel, m_ClusterInfo, m_IsEmbedded);
		hostNamePanel.setHelpString( "faq_modify_createhost" );
		m_HostNameAndTypeCard = new Card(CARD1, hostNamePanel, CARD2);
		m_HostNameAndTypeCard.setTitle(Resource.getString("HOST_NAME_AND_TYPE_CARD_NAME"));
		
    	// Host port card, dependent on the host type.		
		SpecifyInitiatorsContentPanel contentPanel;
		String cardName;
		if (m_Facade.getStorageArrayInfo().isISCSISupported())
		{
			contentPanel = new ISCSIInitiatorsContentPanel(m_DataModel, m_Parent, m_Facade, m_IsEmbedded);
			contentPanel.setHelpString( "faq_modify_definehost_initiators" );
			cardName = Resource.getString("SPECIFY_ISCSI_INITIATORS_CARD_NAME");
			hostNamePanel.setHelpString( "faq_modify_createhost_iscsi" );
		}
		else
		{
			contentPanel = new HBAHostPortsContentPanel(m_DataModel, m_Parent, m_Facade, m_IsEmbedded);
			contentPanel.setHelpString( "faq_modify_definehost_hba" );
			cardName = Resource.getString("SPECIFY_HOST_PORTS_CARD_NAME");
		}		

		cardTwo = new Card(CARD2, contentPanel, CARD3);
		cardTwo.setTitle(cardName);
		
		addCard(m_HostNameAndTypeCard); // First card to show.
		addCard(cardTwo);
		addCard(cardThree);
		addCard(cardFour);
	}
	
	/**
	 * Creates the host group, host, host ports and iSCSI initiators stored in the model.
	 * 
	 * @throws ManagementOperationFailedException if an object could not be created.
	 */
	public void performCommitAction() throws ManagementOperationFailedException
	{
		// Track only the objects created by this run.
		m_CreatedClusterInfo = null;
		m_CreatedHostInfo = null;
		m_CreatedHostPortList = new ArrayList();
		m_CreatedISCSIInitiatorList = new ArrayList();

		String hostName = (String)m_DataModel.get(HOST_NAME_KEY);
		String groupName = (String)m_DataModel.get(HOST_GROUP_KEY);
		m_IsNewHostGroup = ((Boolean)m_DataModel.get(NEW_HOST_GROUP_KEY)).booleanValue();
		HostValuesIndex hostType = (HostValuesIndex)m_DataModel.get(HOST_TYPE_KEY);
		GenericInitiator[] hbaInitiators = (GenericInitiator[])m_DataModel.get(HOST_PORTS_KEY);
		GenericInitiator[] iSCSIInitiators = (GenericInitiator[])m_DataModel.get(ISCSI_INITIATORS_KEY);

		
		ClusterInfo clusterInfo;
		if (m_IsNewHostGroup)
		{
			// Create the new cluster and set the member cluster info.
			m_Facade.createCluster(groupName);
			m_Facade.refresh();
			// The cluster info has to be created again.
			m_CreatedClusterInfo = m_Facade.getStorageArrayInfo().getClusterInfoFor(groupName);
			clusterInfo = m_CreatedClusterInfo;
		}
		else
		{
			// Null out the member var.
			m_CreatedClusterInfo = null;
			// Just set the member cluster info.
			clusterInfo = m_Facade.getStorageArrayInfo().getClusterInfoFor(groupName);
		}
		
		// Create the host.
		m_Facade.createHost(hostName, clusterInfo, hostType.getIndex());
		m_Facade.refresh();
		m_CreatedHostInfo = m_Facade.getStorageArrayInfo().getHostInfoFor(hostName);
		
		//
		// Create any host ports.
		//
		
		// hbaInitiators will be null on iSCSI arrays.
		for (int i = 0; hbaInitiators != null && i < hbaInitiators.length; i++)
		{
			// Create the host port.
			byte[] initiatorBin = Convert.toBin(hbaInitiators[i].getName(), 8);
			m_Facade.createHostPort(initiatorBin,
									hbaInitiators[i].getLabel(),
									hostType.getIndex(), m_CreatedHostInfo);
			m_Facade.refresh();
			
			// Keep track of the new object so it can be deleted if necessary.
			HostPortInfo[] hpi = m_Facade.getStorageArrayInfo().getHostPortInfos();
			
			for (int j = 0; j < hpi.length; j++)
			{
				if (hbaInitiators[i].getName().equals(SamUtilities.getInitiatorPortName(hpi[j].getPortId())))
				{
					m_CreatedHostPortList.add(hpi[j]);
					break;
				}
			}
		}
		
		//
		// Create any iSCSI initiator objects.
		//		

		AuthMethodTypeData[] authMethodTypeData = new AuthMethodTypeData[1];
		authMethodTypeData[0] = new AuthMethodTypeData();
		authMethodTypeData[0].setAuthMethod(new AuthenticationMethod(2));

		AuthenticationBundle authBundle = new AuthenticationBundle();
		authBundle.setAuthMethodData(authMethodTypeData);

		// iSCSIInitiators will be null on non-iSCSI arrays.
		for (int i = 0; iSCSIInitiators != null && i < iSCSIInitiators.length; i++)
		{
			// Create the initiator.
			m_Facade.createInitiator(m_CreatedHostInfo, authBundle, iSCSIInitiators[i].getLabel(), iSCSIInitiators[i].getName());
			m_Facade.refresh();
			
			// Keep track of the new object so it can be deleted if necessary.
			InitiatorInfo[] ii = m_Facade.getStorageArrayInfo().getInitiatorInfos();
			
			for (int j = 0; j < ii.length; j++)
			{
				if (ii[j].getNodeNameAsString().equals(iSCSIInitiators[i].getName()))
				{
					m_CreatedISCSIInitiatorList.add(ii[j]);
					break;
				}
			}
		}
	}
	
	/**
	 * Replaces the Definition Complete Card with the Host Definition Complete dialog panel.
	 */
	public void success()
	{
		// Create the dialog panel.
		HostDefinitionCompleteContentPanel panelOne = new HostDefinitionCompleteContentPanel(m_IsNewHostGroup, m_IsEmbedded, m_HelpBroker);
		DialogPanel dialog = new HostDefinitionDialogPanel(this, 5, panelOne, m_IsEmbedded );
		dialog.setTitle(getTitle());
		
		if (m_Facade.getStorageArrayInfo().isISCSISupported())
		{
			dialog.getContentPanel().setHelpString("faq_modify_definehost_complete_iscsi" );
		}
		else
		{
			dialog.getContentPanel().setHelpString("faq_modify_definehost_complete" );
		}

		showChild(dialog, true);
		
		dialog.setCardName(Resource.getString("DEFINITION_COMPLETE_CARD_NAME"));
	}
	
	/**
	 * Removes any objects that were created during the wizard sequence.
	 */
	public void handleException(Exception ioe)
	{
		removeCreatedObjects();
	}
	
	protected void initialize()
	{
		super.initialize();
		
		// Start at the host name and type card.
		setCurrentCard(m_HostNameAndTypeCard);
	}
	
	/**
	 * Removes the objects created by the wizard in a background task.
	 */
	private void removeCreatedObjects()
	{
		RemoveCreatedObjectsTask task = new RemoveCreatedObjectsTask(this, m_Parent, m_Facade);
		task.start();
	}
}
