/*
 * Preview card for the mirror repository upgrade, reusing the inherited confirm card but rewriting
 * its intro text. Both setters store their value and then rebuild the text, so the preview matches
 * the latest candidate and new-group choice whichever setter ran last.
 */
package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeCandidateInfo;

import java.awt.Window;
import java.text.MessageFormat;

public class UpgradeMirrorRepConfirmCard extends ActivateRVMConfirmCard
{

    public UpgradeMirrorRepConfirmCard(Window parent, StorageArrayFacade facade)
    {
        super(parent, facade);
    }

    private void updateText()
    {
        String attributes[] = null;
        // For a new group the single argument is a fixed resource string; otherwise it names the
        // existing group by sequence number, or is empty while no candidate is set.
        if(m_IsNewVolumeGroup)
        {
            attributes = (new String[] {Resource.getString("ACTIVATE_MIRRORING_PREVIEW_NEW_VG_TEXT")});
        } else
        {
            Object attribute = "";
            if(m_VolumeCandidate != null)
            {
                attribute = ((Object) (new Integer(m_VolumeCandidate.getFreeExtentInfo().getVolumeGroupInfo().getSequenceNum())));
            }
            attributes = (new String[] {MessageFormat.format(Resource.getString("ACTIVATE_MIRRORING_PREVIEW_EXISTING_VG_TEXT"), new Object[] {
                attribute
            })});
        }
        // The chosen phrase fills placeholder 0 of the upgrade preview template.
        String text = MessageFormat.format(Resource.getString("UPGRADE_MIRROR_REPOSITORY_PREVIEW_TEXT"), attributes);
        introTextArea.setText(text);
    }

    public void setVolumeCandidate(VolumeCandidateInfo volumeCandidate)
    {
        m_VolumeCandidate = volumeCandidate;
        updateText();
    }

    public void setNewVolumeGroup(boolean isNewVolumeGroup)
    {
        m_IsNewVolumeGroup = isNewVolumeGroup;
        updateText();
    }
}
