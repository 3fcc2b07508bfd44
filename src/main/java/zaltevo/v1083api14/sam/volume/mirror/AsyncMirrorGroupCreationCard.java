/*
 * A wizard card for creating an asynchronous mirror group. It hosts a single
 * AsyncMirrorGroupDefinitionPanel and hands validation and the actual creation to that panel.
 * updateDataModel then finds the group in the facade's storage-array info by the name the panel
 * holds. It stores that group and the matching remote-array device coupler in the shared
 * CreateAsyncMirrorGroupMemberDataModel for the later wizard steps.
 */
package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.shared.DeviceCoupler;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.util.AbstractContentCard;
import zaltevo.v1083api14.sam.util.SamUtilities;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;

public class AsyncMirrorGroupCreationCard extends AbstractContentCard
{
    private AsyncMirrorGroupDefinitionPanel m_MirrorGroupDefinitionPanel;
    /**
     * Shared with the other wizard steps; this card writes the selected group and the remote
     * device coupler into it.
     */
    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;


    public AsyncMirrorGroupCreationCard( StorageArrayFacade facade, CreateAsyncMirrorGroupMemberDataModel dataModel,
        String title, String descriptionTitle, HelpBroker  a_HelpBroker )
    {
        super( title, descriptionTitle );
        m_Facade = facade;
        m_DataModel = dataModel;
        this.m_HelpBroker = a_HelpBroker;

        // The card owns no input fields of its own; everything the user types lives in this panel.
        m_MirrorGroupDefinitionPanel = new AsyncMirrorGroupDefinitionPanel( m_Facade,m_HelpBroker);

        // One container gap comes before the panel on both axes, and no trailing gap is added
        // after it.
        GroupLayout layout = new GroupLayout( this );
        setLayout( layout );
        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                   .addContainerGap()
                   .addComponent( m_MirrorGroupDefinitionPanel ) );
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(m_MirrorGroupDefinitionPanel));

    }

    @Override
    public boolean isDataValid(){

        // The card is valid exactly when the definition panel reports its data as valid.
        return m_MirrorGroupDefinitionPanel.isDataValid();
    }

    public void updateDataModel(){

        AsyncMirrorGroupInfo selectedMirrorGroup = null;
        // The lookup uses the facade's current array info, so a new group is found only once that
        // info lists it.
        AsyncMirrorGroupInfo[] allMirrorGroups = m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups();
        for ( AsyncMirrorGroupInfo mirrorGrpInfo : allMirrorGroups )
        {

            // The first group whose user-assigned label equals the panel's name wins; later
            // duplicates are ignored.
            if ( mirrorGrpInfo.getUserAssignedLabel().equals( m_MirrorGroupDefinitionPanel.getMirrorGroupAssignedName() ) )
            {
                selectedMirrorGroup = mirrorGrpInfo;
                break;
            }
        }

        // If no label matched, selectedMirrorGroup is still null here, and that null is passed to
        // both the model and getRemoteArrayDeviceCoupler.
        m_DataModel.setAsyncMirrorGroupInfo( selectedMirrorGroup );
        DeviceCoupler remoteDeviceCoupler = SamUtilities.getRemoteArrayDeviceCoupler( m_Facade, selectedMirrorGroup );
        m_DataModel.setDeviceCoupler( remoteDeviceCoupler );
    }

    public void performMirrorGroupCreation() throws ManagementOperationFailedException
    {
        // Delegates to the panel and lets its ManagementOperationFailedException reach the caller.
        m_MirrorGroupDefinitionPanel.performMirrorGroupCreation();
    }

}
