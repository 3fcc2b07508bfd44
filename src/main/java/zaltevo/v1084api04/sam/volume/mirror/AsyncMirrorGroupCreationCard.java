package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.shared.DeviceCoupler;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.SamUtilities;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;

/**
 * AsyncMirrorGroupCreationCard
 *<p>
 *	This class is the main class responsible for creating the card that holds
 *	the user interface that defines the properties for the new asynchronous
 *	mirror group that will be created in this wizard and then creates it.
 *<p>
 */
public class AsyncMirrorGroupCreationCard extends AbstractContentCard
{
    /**************        Static Constants                               **************/

    //
    // The number of milliseconds to sleep in between polls to the
    // SYMbol layer for obtaining information about the async mirror groups
    // that we've created.
    //
    private static final long POLL_DELAY = 3000;

    //
    // The maximum amount of time, in milliseconds, that we will
    // poll for a newly created mirror group.
    //
    private static final long MAX_POLL_TIME = 1000*60;
    /**************        Member Fields                               **************/

    //
    // The panel that contains all the necessary user interface components.
    //
    private AsyncMirrorGroupDefinitionPanel m_MirrorGroupDefinitionPanel;
    
    //
    // The data model from which we will be retrieving information in
    // order to create the async mirror group.
    //
    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;
    
    //
    // The storage array module from which we'll obtain
    // objects that can be used for API access.
    //
    private StorageArrayFacade m_Facade;
    
    //
    // The object for viewing the embedded help system.
    //
    private HelpBroker m_HelpBroker;
    
    
    /**
     * Constructor for the creation of an asynchronous mirror group card to be
     * placed into a wizard.
     * 
     * @param facade                     The facade that will be used for creating
     *                                   the async mirror group.
     *        dataModel                  The data model from which we will retrieve
     *                                   information about the async mirror group
     *                                   and to which we will write the information
     *                                   about the newly created async mirror group.
     *        cardName                   The name to be assigned to this card. 
     *        cardDescription            The description to be assigned to this card.
     *        helpBroker                 The help broker used for accessing the embedded help system.
     */
    public AsyncMirrorGroupCreationCard(StorageArrayFacade facade,
                                        CreateAsyncMirrorGroupMemberDataModel dataModel, 
            						    String cardName,
            						    String cardDescription,
            						    HelpBroker helpBroker)
    {
        super(cardName, cardDescription);
        
        m_Facade = facade;
        m_DataModel = dataModel;
        m_HelpBroker = helpBroker;
        
        m_MirrorGroupDefinitionPanel = new AsyncMirrorGroupDefinitionPanel(m_Facade, m_HelpBroker);
        
        GroupLayout groupLayout = new GroupLayout(this);
        setLayout(groupLayout);
        
        groupLayout.setHorizontalGroup(groupLayout.createSequentialGroup()
        .addContainerGap().addComponent(m_MirrorGroupDefinitionPanel));
     
        groupLayout.setVerticalGroup(groupLayout.createSequentialGroup()
        .addContainerGap().addComponent(m_MirrorGroupDefinitionPanel));                
    }
    
    
    ///////////////////////////////////////////////////////////////////////////////////////
    /////////////////////       Public and Package-Private Methods      ///////////////////
    ///////////////////////////////////////////////////////////////////////////////////////
    
    
    /**
     * Tells the wizard that this card will allow the "Next" button
     * to be pushed to advance to the next card.
     * 
     * @return boolean Returns true if "Next" should be enabled or false otherwise.
     */
    @Override
    public boolean isDataValid()
    {
        return m_MirrorGroupDefinitionPanel.isDataValid();
    }
    
    
    /**
     * Updates the data model with the asynchronous mirror group
     * that has now been created.
     * 
     * @throws ManagementOperationFailedException Thrown when we are unable to retrieve information about the mirror group.
     */
    public void updateDataModel()
    throws ManagementOperationFailedException
    {
        AsyncMirrorGroupInfo mirrorGroup = pollForMirrorGroup(m_MirrorGroupDefinitionPanel.getMirrorGroupAssignedName());
        m_DataModel.setAsyncMirrorGroupInfo(mirrorGroup);
        
        DeviceCoupler remoteArrayDeviceCoupler = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade,mirrorGroup);
        m_DataModel.setDeviceCoupler(remoteArrayDeviceCoupler);
    }
      
    
    /**
     * Perform the creation of the asynchronous mirror group.
     * 
     * @throws ManagementOperationFailedException Thrown when the create operation fails.
     */
    public void performMirrorGroupCreation()
    throws ManagementOperationFailedException
    {
        m_MirrorGroupDefinitionPanel.performMirrorGroupCreation();        
    }
    
    
    ///////////////////////////////////////////////////////////////////////////////////////
    /////////////////////                Private Methods                ///////////////////
    ///////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Polls for the asynchronous mirror group that should have been created with the given
     * name.
     * 
     * Polling is necessary since the async mirror group will not show up
     * when the create async mirror group call returns but instead shows
     * up some time later.
     * 
     * @param groupName  The name of the mirror group of interest.
     * @return The AsyncMirrorGroupInfo object representing the newly created async mirror group.
     * @throws ManagementOperationFailedException Thrown when the storage array module can't be refreshed.
     */
    private AsyncMirrorGroupInfo pollForMirrorGroup(String groupName)
    throws ManagementOperationFailedException
    {
        long start = System.currentTimeMillis();
        long current = start;
        
        while (current < start + MAX_POLL_TIME)
        {
            m_Facade.refresh();
            
            AsyncMirrorGroupInfo mirrorGroup = m_Facade.getStorageArrayInfo().getMirrorGroupFor(groupName);
            
            if (mirrorGroup != null)
            {
                return mirrorGroup;
            }
            else
            {
                try
                {
                    Thread.sleep(POLL_DELAY);
                }
                catch (InterruptedException e)
                {
                    return null;
                }
            }
            
            current = System.currentTimeMillis();
        }
        
        return null;
    }
}
