package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeCandidateInfo;

import java.awt.Window;
import java.text.MessageFormat;

public class UpgradeMirrorRepConfirmCard
    extends ActivateRVMConfirmCard
{
    /**
     *Constructor.
     *
     *@param i_ParentWindow the window which instantiated this card
     *@param i_Facade SAM facade
     */
    public UpgradeMirrorRepConfirmCard( Window i_ParentWindow,
        StorageArrayFacade i_Facade )
    {
        super( i_ParentWindow, i_Facade );
    }

    private void updateText()
    {
        String[] t_TextArgs;
    
        if ( m_IsNewVolumeGroup )
        {
            // Here we are preparing to create a new volume for 
            // the mirror repository.  Hence, we are creating 
            // a new volume group as well.  Thus, the "new volume 
            // group" text
            t_TextArgs = new String[] { 
                Resource.getString( "ACTIVATE_MIRRORING_PREVIEW_NEW_VG_TEXT" ) };
        }
        else
        {
            Object vgSeq;
            if ( m_VolumeCandidate != null )
            {
                vgSeq = new Integer( m_VolumeCandidate.getFreeExtentInfo()
                    .getVolumeGroupInfo().getSequenceNum() );
            }
            else
            {
                vgSeq = "";
            }
            t_TextArgs = new String[] {
                MessageFormat.format( 
                    Resource.getString( "ACTIVATE_MIRRORING_PREVIEW_EXISTING_VG_TEXT" ),
                    new Object[] { vgSeq } ) };
        }

        String t_Text = MessageFormat.format(
            Resource.getString( "UPGRADE_MIRROR_REPOSITORY_PREVIEW_TEXT" ),
            t_TextArgs );

        introTextArea.setText( t_Text );
    }

    /**
     *Sets the volume candidate shown in the preview text.
     */
    public void setVolumeCandidate( VolumeCandidateInfo i_VolumeCandidate )
    {
        m_VolumeCandidate = i_VolumeCandidate;
        // Text will change based on repository selection
        updateText();
    }

    /**
     *Sets whether a new volume group is being created.
     */
    public void setNewVolumeGroup( boolean i_NewVolumeGroup )
    {
        m_IsNewVolumeGroup = i_NewVolumeGroup;
        // Text will change based on volume group selection
        updateText();
    }
}
