package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.shared.DeviceCoupler;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.SamUtilities;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;

public class AsyncMirrorGroupCreationCard extends AbstractContentCard
{
    private static final long POLL_DELAY = 3000;
    private static final long MAX_POLL_TIME = 60000;

    private AsyncMirrorGroupDefinitionPanel m_MirrorGroupDefinitionPanel;
    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    
    public AsyncMirrorGroupCreationCard(StorageArrayFacade facade,
                                        CreateAsyncMirrorGroupMemberDataModel dataModel, 
                                        String cardTitle, 
                                        String helpTopic, HelpBroker helpBroker)
    {
        super(cardTitle, helpTopic);
        m_Facade = facade;
        m_DataModel = dataModel;        
        m_HelpBroker = helpBroker;
        m_MirrorGroupDefinitionPanel = 
            new AsyncMirrorGroupDefinitionPanel(m_Facade, m_HelpBroker);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(m_MirrorGroupDefinitionPanel));
        
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(m_MirrorGroupDefinitionPanel));
    }
    
    public boolean isDataValid()
    {
        return (m_MirrorGroupDefinitionPanel.isDataValid());
    }
    
    public void updateDataModel() throws ManagementOperationFailedException
    {
        AsyncMirrorGroupInfo createdMirrorGroupInfo = 
            pollForMirrorGroup(m_MirrorGroupDefinitionPanel.getMirrorGroupAssignedName());
        if (createdMirrorGroupInfo == null)
        {
            throw new ManagementOperationFailedException(new JALReturnCode(JALReturnCode.RETCODE_INTERNAL_SOFTWARE_ERROR));
        }
        m_DataModel.setAsyncMirrorGroupInfo(createdMirrorGroupInfo);
        
        DeviceCoupler deviceCoupler = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade, 
                createdMirrorGroupInfo);
        m_DataModel.setDeviceCoupler(deviceCoupler);
    }
    
    
    public RemoteArrayWrapper getSelectedRemoteArray()
    {
        return (m_MirrorGroupDefinitionPanel.getSelectedRemoteArray());
    }
    
    public void performMirrorGroupCreation() throws ManagementOperationFailedException
	{
        m_MirrorGroupDefinitionPanel.performMirrorGroupCreation();
	}
    
    private AsyncMirrorGroupInfo pollForMirrorGroup(String mirrorGroupName) 
        throws ManagementOperationFailedException  
    {
        long endTime = System.currentTimeMillis() + MAX_POLL_TIME;
        
        while (System.currentTimeMillis() < endTime)
        {
            m_Facade.refresh();
            AsyncMirrorGroupInfo asyncMirrorGroupInfo = 
                m_Facade.getStorageArrayInfo().getMirrorGroupFor(mirrorGroupName);
            
            if(asyncMirrorGroupInfo != null)
            {                
                return (asyncMirrorGroupInfo);
            }
            
            try 
            {
                Thread.sleep(POLL_DELAY);
            } 
            catch (InterruptedException e) 
            {
                return (null);
            }
        }
        
        return (null);
    }
}
