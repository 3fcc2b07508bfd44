package zaltevo.v0970api01.sam.volume;

import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.VolumeCandidateInfo;

import java.awt.Window;
import java.text.MessageFormat;

public class UpgradeMirrorRepConfirmCard extends ActivateRVMConfirmCard
{

    public UpgradeMirrorRepConfirmCard(Window parent, StorageArrayFacade facade)
    {
        super(parent, facade);
    }


    /**
     * Update the text for this card.
     */
    private void updateText()
    {
        Object msgArgs[];

        if (m_IsNewVolumeGroup)
        {
            msgArgs = new Object[1];
            msgArgs[0] = Resource.getString("ACTIVATE_MIRRORING_PREVIEW_NEW_VG_TEXT");
        }
        else
        {
            // set up the arguments for the string
            msgArgs = new Object[1];

            if (m_VolumeCandidate != null)
            {
                msgArgs[0] = 
                    new Integer(m_VolumeCandidate.
                        getFreeExtentInfo().getVolumeGroupInfo().getSequenceNum());
            }
            else
            {
                msgArgs[0] = "";
            }

            msgArgs[0] = 
                    MessageFormat.format(
                        Resource.getString("ACTIVATE_MIRRORING_PREVIEW_EXISTING_VG_TEXT"),
                        msgArgs); 
        }

        // get the basic string and generate the message 
            String introString = 
                MessageFormat.format(
                    Resource.getString("UPGRADE_MIRROR_REPOSITORY_PREVIEW_TEXT"), 
                        msgArgs);
            
        // load the string into the text area
        introTextArea.setText(introString);
    }

    /**
     * Tells the card which volume candidate was selected.
     * 
     * @param volumeCandidate the volume candidate to be used for this new volume
     */
    public void setVolumeCandidate(VolumeCandidateInfo volumeCandidate)
    {
        m_VolumeCandidate = volumeCandidate;
        
        // since the preview text may have changed update the string
        updateText();
    }

    /**
     * Set the flag that indicates whether the returned VolumeCandidate is 
     * part of a new volume group or uses freecapcity fron an existing volume
     * group.
     */
    public void setNewVolumeGroup(boolean isNewVolumeGroup)
    {
        m_IsNewVolumeGroup = isNewVolumeGroup;
        
        updateText();
    }
    
 
}
