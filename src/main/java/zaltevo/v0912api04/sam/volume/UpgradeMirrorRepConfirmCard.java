/*
 * Confirmation card for the mirror repository upgrade wizard that reuses ActivateRVMConfirmCard.
 * Its preview text is rebuilt each time the volume candidate or the new-volume-group flag is set.
 */
package zaltevo.v0912api04.sam.volume;

import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeCandidateInfo;

import java.awt.Window;
import java.text.MessageFormat;

/**
 * Card on the wizard to get the user to 
 * confirm the data given to upgrade the mirror repository.
 */
public class UpgradeMirrorRepConfirmCard extends ActivateRVMConfirmCard
{
	public UpgradeMirrorRepConfirmCard (final Window window, final StorageArrayFacade a_sFacade)
	{
		super (window, a_sFacade);
	}

	/**
	 * Updates the preview text with the selected volume group
	 */
	private void updateText ()
	{
		// Single-element array, so it can serve directly as the MessageFormat argument list for
		// the preview text.
		String volGrpDescription[] = { new String ("") };

		if (m_IsNewVolumeGroup)
			volGrpDescription[0] = Resource.getString ("ACTIVATE_MIRRORING_PREVIEW_NEW_VG_TEXT");
		else
		{
			Object opt[];
			// An existing group is described by its sequence number; without a candidate, the
			// array itself is passed, so the placeholder gets its current first element.
			if (m_VolumeCandidate != null)
				opt = new Object[] { new Integer (m_VolumeCandidate.getFreeExtentInfo ().getVolumeGroupInfo ().getSequenceNum ()) };
			else
				opt = volGrpDescription;
			volGrpDescription[0] = MessageFormat.format (Resource.getString ("ACTIVATE_MIRRORING_PREVIEW_EXISTING_VG_TEXT"), opt);
		}

		String text = MessageFormat.format (Resource.getString ("UPGRADE_MIRROR_REPOSITORY_PREVIEW_TEXT"), volGrpDescription);

		introTextArea.setText (text);
	}

	public void setVolumeCandidate (final VolumeCandidateInfo volumeCandidate)
	{
		m_VolumeCandidate = volumeCandidate;
		updateText ();
	}

	public void setNewVolumeGroup (final boolean newVolumeGroup)
	{
		m_IsNewVolumeGroup = newVolumeGroup;
		updateText ();
	}

}
