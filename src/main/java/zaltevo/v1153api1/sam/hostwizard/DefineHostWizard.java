package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.HostValuesIndex;
import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.wizard.Card;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.WizardPanel;
import zaltevo.v1153api1.symbol.AuthMethodTypeData;
import zaltevo.v1153api1.symbol.AuthenticationBundle;
import zaltevo.v1153api1.symbol.AuthenticationMethod;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.IOInterfaceType;

import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.help.HelpBroker;

/**
 * DefineHostWizard is a wizard to step the user through host definition.
 */
public class DefineHostWizard extends WizardPanel
{
    // Constants for interacting with data model.
    public static final String STORAGE_ARRAY_INFO_KEY = "Storage Array Info";
    public static final String HOST_NAME_KEY = "Host Name";
    public static final String HOST_TYPE_KEY =  "Host Type";
    public static final String HOST_PORTS_KEY = "Host Ports";
    public static final String HOST_GROUP_KEY = "Host Group";
    public static final String NEW_HOST_GROUP_KEY = "New Host Group";
    public static final String ISCSI_INITIATORS_KEY = "iSCSI Initiators";
    
    // Card names for different cards in our wizard
    private final static String CARD1 = "Card1";
    private final static String CARD2 = "Card2";
    private final static String CARD3 = "Card3";
    private final static String CARD4 = "Card4";
   
    // Our data model.
    private Window m_Parent;
    StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private ClusterInfo m_ClusterInfo;
    private boolean m_IsEmbedded;
    Map m_DataModel;
    Card m_HostNameAndTypeCard;
    
    // Fields for keeping track of what happens and cleaning up if necessary.
    ClusterInfo m_CreatedClusterInfo;
    HostInfo m_CreatedHostInfo;
    ArrayList m_CreatedHostPortList = new ArrayList();
    ArrayList m_CreatedISCSIInitiatorList = new ArrayList();
    private boolean m_IsNewHostGroup;
    
    /**
     * Initialize a new instance of DefineHostWizard.  
     * @param parent The window which is the parent of this dialog.
     * @param facade The StorageArrayFacade instance describing the current storage array.
     * @param helpBroker The help broker associated with the DeviceManager HelpSet.
     * @param isEmbedded whether the wizard is embedded.
     */
    public DefineHostWizard(Window parent, StorageArrayFacade facade,
                            HelpBroker helpBroker, boolean isEmbedded)
    {
        this(parent, facade, helpBroker, null, isEmbedded);
    }
    
    /**
     * Initialize a new instance of DefineHostWizard.
     * @param parent The window which is the parent of this dialog.
     * @param facade The StorageArrayFacade instance describing the current storage array.
     * @param helpBroker The help broker associated with the DeviceManager HelpSet.
     * @param clusterInfo The ClusterInfo instance which represents an existing host group.
     * @param isEmbedded whether the wizard is embedded.
     */
    public DefineHostWizard(Window parent, StorageArrayFacade facade, HelpBroker helpBroker,
                               ClusterInfo clusterInfo, boolean isEmbedded)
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
    
    /**
     * Removes all cards, so that the add-another-host panel can start the wizard anew.
     */
    protected void removeAllCards()
    {
        super.removeAllCards();
    }

    /**
     * Create new Card objects which will be added to the wizard.  It is untidy
     * that we had to come up with card names for all of our cards.  We still want
     * to use the generic wizard stuff for now, though, which means we have to assign
     * names to each card.
     */
    public void initializeCards()
    {
        // Set up the data model.
        m_DataModel.put(STORAGE_ARRAY_INFO_KEY, m_Facade.getStorageArrayInfo());

        // Fourth card with panel displaying information summary.
        ConfirmHostDefinitionContentPanel confirmHostDefinitionPanel =
            new ConfirmHostDefinitionContentPanel(m_DataModel, m_IsEmbedded);
        confirmHostDefinitionPanel.setHelpString("faq_modify_definehost_confirm");

        Card confirmHostDefinitionCard =
            new Card(CARD4, confirmHostDefinitionPanel, "");
        confirmHostDefinitionCard.setTitle(Resource.getString("CONFIRM_CARD_NAME"));

        // Third card with panel specifying host group or group name.
        HostGroupContentPanel hostGroupPanel =
            new HostGroupContentPanel(m_DataModel, m_ClusterInfo, m_IsEmbedded);
        hostGroupPanel.setHelpString("faq_modify_define_hostgroup");

        Card hostGroupCard =
            new Card(CARD3, hostGroupPanel, CARD4);
        hostGroupCard.setTitle(Resource.getString("SPECIFY_HOST_GROUP_CARD_NAME"));

        // First card with panel specifying host name and host type.
        // It is the same for iSCSI and FC, so it is created out here
        // rather than in both branches of the if below.
        HostNameAndTypeContentPanel hostNameAndTypePanel =
            new HostNameAndTypeContentPanel(this, m_DataModel, m_ClusterInfo, m_IsEmbedded);
        hostNameAndTypePanel.setHelpString("faq_modify_createhost");

        m_HostNameAndTypeCard =
            new Card(CARD1, hostNameAndTypePanel, CARD2);
        m_HostNameAndTypeCard.setTitle
            (Resource.getString("HOST_NAME_AND_TYPE_CARD_NAME"));

        // Create the remaining cards.
        SpecifyInitiatorsContentPanel specifyInitiatorsPanel;
        String specifyInitiatorsCardName;
        if (m_Facade.getStorageArrayInfo().isISCSISupported())
        {
            //If iSCSI is supported, create iSCSI ports card.
            specifyInitiatorsPanel =
                new ISCSIInitiatorsContentPanel(m_DataModel, m_Parent, m_Facade, m_IsEmbedded);
            specifyInitiatorsPanel.setHelpString("faq_modify_definehost_initiators");

            specifyInitiatorsCardName =
                Resource.getString("SPECIFY_ISCSI_INITIATORS_CARD_NAME");

            // change help string for host and type card for case where iSCSI supported
            hostNameAndTypePanel.setHelpString("faq_modify_createhost_iscsi");
        }
        else
        {
            // If iSCSI is not supported, create host ports card.
            specifyInitiatorsPanel =
                new HBAHostPortsContentPanel(m_DataModel, m_Parent, m_Facade, m_IsEmbedded);
            specifyInitiatorsPanel.setHelpString("faq_modify_definehost_hba");

            specifyInitiatorsCardName =
                Resource.getString("SPECIFY_HOST_PORTS_CARD_NAME");
        }
        Card specifyInitiatorsCard = new Card(CARD2, specifyInitiatorsPanel, CARD3);
        specifyInitiatorsCard.setTitle(specifyInitiatorsCardName);

        addCard(m_HostNameAndTypeCard);
        addCard(specifyInitiatorsCard);
        addCard(hostGroupCard);
        addCard(confirmHostDefinitionCard);
    }
    
    /**
     * Perform the host definition operation.
     */
    public void performCommitAction()
        throws ManagementOperationFailedException
    {
        m_CreatedClusterInfo = null;
        m_CreatedHostInfo = null;
        m_CreatedHostPortList = new ArrayList();
        m_CreatedISCSIInitiatorList = new ArrayList();

        // extract the necessary user input.
        String hostName = (String) m_DataModel.get(HOST_NAME_KEY);
        String hostGroupName = (String) m_DataModel.get(HOST_GROUP_KEY);
        m_IsNewHostGroup = ((Boolean) m_DataModel.get(NEW_HOST_GROUP_KEY)).booleanValue();
        HostValuesIndex hvi = (HostValuesIndex) m_DataModel.get(HOST_TYPE_KEY);
        GenericInitiator[] hbaPorts = (GenericInitiator []) m_DataModel.get(HOST_PORTS_KEY);
        GenericInitiator[] iscsiInitiators = (GenericInitiator []) m_DataModel.get(ISCSI_INITIATORS_KEY);

        // First step is to create or extract the cluster object to register under.
        ClusterInfo ci;
        if (m_IsNewHostGroup)
        {
            // Create it if it is new.
            m_Facade.createCluster(hostGroupName);
            m_Facade.refresh();
            m_CreatedClusterInfo =
                m_Facade.getStorageArrayInfo().getClusterInfoFor(hostGroupName);
            ci = m_CreatedClusterInfo;
        }
        else
        {
            // Extract it if it is not.
            m_CreatedClusterInfo = null;
            ci = 
                m_Facade.getStorageArrayInfo().getClusterInfoFor(hostGroupName);
        }
            
        // Second step is to create a host object under the cluster object.
        m_Facade.createHost(hostName, ci, hvi.getIndex());
        m_Facade.refresh();
        m_CreatedHostInfo = m_Facade.getStorageArrayInfo().getHostInfoFor(hostName);
        
        if (hbaPorts != null)
        {
            for (int i = 0; (hbaPorts != null) && (i < hbaPorts.length); i++)
            {
                m_Facade.createAHostPort(m_CreatedHostInfo, 
                                         hbaPorts[i].getLabel(),
                                         Convert.toBin(hbaPorts[i].getName(), 8),
                                         JALUtil.getFirstHostInterfaceType(m_Facade.getStorageArrayInfo()));
                m_Facade.refresh();
                
                HostPortInfo[] hpis = m_Facade.getStorageArrayInfo().
                    getHostPortInfos();
                for (int j = 0; j < hpis.length; j++)
                {
                    if (hbaPorts[i].getName().equals(SamUtilities.getInitiatorPortName(hpis[j].getPortId())))
                    {
                        m_CreatedHostPortList.add(hpis[j]);
                        break;
                    }
                }
            }
        }
        
        // Initiators are added with a single authentication method entry.
        AuthMethodTypeData[] authArray = new AuthMethodTypeData[1];
        authArray[0] = new AuthMethodTypeData();
        authArray[0].setAuthMethod
            (new AuthenticationMethod(AuthenticationMethod.AUTH_METHOD_NONE));

        AuthenticationBundle bundle = new AuthenticationBundle();
        bundle.setAuthMethodData(authArray);

        for (int i = 0; (iscsiInitiators != null) && (i < iscsiInitiators.length); i++)
        {
            m_Facade.createInitiator(m_CreatedHostInfo, new IOInterfaceType(IOInterfaceType.IO_IF_ISCSI), bundle,
                                          iscsiInitiators[i].getLabel(),
                                          iscsiInitiators[i].getName());
            m_Facade.refresh();
            
            InitiatorInfo[] iis = m_Facade.getStorageArrayInfo().getInitiatorInfos();
            for (int j = 0; j < iis.length; j++)
            {
                
                if (iis[j].getNodeNameAsString().equals(iscsiInitiators[i].getName()))
                {
                    m_CreatedISCSIInitiatorList.add(iis[j]);
                    break;
                }
            }
        }
    }
        
    /**
     * Override of WizardPanel.success() to display a dialog saying that host definition
     * was successful.  Pressing OK will clear the contents of the wizard and allow
     * the user to define another host.  If Finish is pressed, the wizard will close.
     */
    public void success()
    {
        // Show a message dialog with the complete button.
        HostDefinitionCompleteContentPanel hostDefinitionCompletePanel =
            new HostDefinitionCompleteContentPanel(m_IsNewHostGroup, m_IsEmbedded, m_HelpBroker);
        
        DialogPanel dialog = new DialogPanel(5, hostDefinitionCompletePanel, m_IsEmbedded)
            {
                // Set to true if we want to close this wizard.  Set to false if
                // we want to clear the wizard data and allow the user to define
                // another host.
                boolean closeWizard = true;
                
                // When the OK button is hit, throw away our model and set up
                // another instance, dumping the user back in at the
                // Host Name And Type Definition Card.
                public void performCommitAction()
                {
                    closeWizard = false;
                    m_DataModel.clear();
                    DefineHostWizard.this.removeAllCards();
                    DefineHostWizard.this.initializeCards();
                    DefineHostWizard.this.setCurrentCard(m_HostNameAndTypeCard);
                }
                
                // When the Finish button is hit, close the dialog and consequently
                // the wizard.
                public void close()
                {
                    super.close();
                    if (closeWizard)
                      DefineHostWizard.this.close();
                }
            };
        dialog.setTitle(getTitle());
        if ((m_Facade.getStorageArrayInfo()).isISCSISupported() )
          dialog.getContentPanel().setHelpString("faq_modify_definehost_complete_iscsi");
        else
          dialog.getContentPanel().setHelpString("faq_modify_definehost_complete");
          
        showChild(dialog, true);
        dialog.setCardName(Resource.getString("DEFINITION_COMPLETE_CARD_NAME"));
    }
    
    /**
     * When an exception occurs, we need to clean up all the objects we may have created.
     */
    public void handleException(Exception ex)
    {
        removeCreatedObjects();
    }
    
    /**
     * Set the first card (with name and host type) to be the current card.
     */
    protected void initialize()
    {
        super.initialize();
        setCurrentCard(m_HostNameAndTypeCard);
    }
    
    /**
     * Clean up any objects we may have added to the storage array in the process
     * of attempting to define the host.
     */
    private void removeCreatedObjects()
    {
        BackgroundTaskAdapter clean = new BackgroundTaskAdapter(m_Parent, m_Facade)
        {
            public void passwordCancel()
            {
            }
        
            public void performOp() throws Exception
            {
                Iterator it;
                for (it = m_CreatedHostPortList.iterator(); it.hasNext(); )
                {
                    try
                    {
                        m_Facade.deleteHostPort((HostPortInfo) it.next());
                    }
                    catch (ManagementOperationFailedException ex)
                    {
                        // Trace the exception but continue in case there's 
                        // something else we can clean up.
                        Trace.println(79, 
                                      "DefineHostWizard: Error occurred while trying to delete a host port.");
                    }
                }
                
                for (it = m_CreatedISCSIInitiatorList.iterator(); it.hasNext(); )
                {
                    try
                    {
                        m_Facade.deleteInitiator((InitiatorInfo) it.next());
                    }
                    catch (ManagementOperationFailedException ex)
                    {
                        // Trace the exception but continue.
                        Trace.println(79, 
                                      "DefineHostWizard: Error occurred while trying to delete an iSCSI initiator.");
                    }
                }
                
                if (m_CreatedHostInfo != null)
                {
                    try
                    {
                        m_Facade.deleteHost(m_CreatedHostInfo);
                    }
                    catch (ManagementOperationFailedException ex)
                    {
                        // Trace the exception but continue.
                        Trace.println(79, 
                                      "DefineHostWizard: Error occurred while trying to delete a host.");
                    }
                }
                
                if (m_CreatedClusterInfo != null)
                {
                    try
                    {
                        m_Facade.deleteCluster(m_CreatedClusterInfo);
                    }
                    catch (ManagementOperationFailedException ex)
                    {
                        // Trace the exception; nothing further to clean up.
                        Trace.println(79, 
                                      "DefineHostWizard: Error occurred while trying to delete a host group.");
                    }
                }
            }
            
            public void displayError(Exception e)
            {
            }
        };
        
        clean.start();
    }
}
