package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.text.MessageFormat;

// ----------------------------------------------------------------------------
// Refresh the mirror synchronization status shown in the properties dialog.
// ----------------------------------------------------------------------------
class MirrorVolumePropertiesClosure4 extends BackgroundTaskAdapter
{
	private final MirrorVolumeProperties properties;

	MirrorVolumePropertiesClosure4(MirrorVolumeProperties properties, Window win, StorageArrayFacade facade)
	{
		super(win, facade);
		this.properties = properties;
	}
	
	// These methods run in background thread
	public void performOp() throws ManagementOperationFailedException
	{
		// retrieve percent complete and update status 
		properties.m_PercentageUnsynchronized = 
			100 - properties.m_Array.getMirrorActionPercentComplete(properties.m_MirrorVolumeInfo);
		// values above 100 are shown as 0
		if(properties.m_PercentageUnsynchronized > 100)
			properties.m_PercentageUnsynchronized = 0;
	}
	
	// These methods run in the GUI thread
	public void passwordCancel ()
	{
	}

	public void success()
	{
	    // set the mirror status based on feature state and percent completed
		switch (properties.m_MirrorVolumeInfo.getLocalMirrorStatus().getValue() ) 
		{
			case 1:
			case 5:
			{
				properties.m_MessageParameters[0] = SamResource.getGlobalString("MIRROR_STATUS_UNSYNCHRONIZED");
				break;
			}
			case 4:
			case 6:
			{
				properties.m_MessageParameters[0] = Resource.getString("MIRROR_STATUS_SUSPENDED");
				break;
			}
		}
		// display UI
		properties.m_MessageParameters[1] = new Integer(properties.m_PercentageUnsynchronized);
		properties.m_MirrorStatusLabel.setText(MessageFormat.format(
			Resource.getString("MIRROR_STATUS_SUSPENDED_OR_UNSYNC_PERCENTAGE"), properties.m_MessageParameters));
	}
}
