/*
 * Recomputes a mirror volume's unsynchronized percentage and shows it in the owning
 * MirrorVolumeProperties' status label. performOp derives the percentage from the array's
 * completion value and stores it in the shared properties object. success() then puts a status
 * word and that percentage into m_MessageParameters and formats them into m_MirrorStatusLabel.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.text.MessageFormat;

class MirrorVolumePropertiesClosure4 extends BackgroundTaskAdapter
{
  private final MirrorVolumeProperties properties;

  MirrorVolumePropertiesClosure4(MirrorVolumeProperties properties, Window pWindow, StorageArrayFacade pArray)
  {
    super(pWindow, pArray);
    this.properties = properties;
  }

  @Override
  public void performOp() throws ManagementOperationFailedException
  {
    // A completion of 30 gives 70 percent unsynchronized.
    properties.m_PercentageUnsynchronized = 100 - properties.m_Array.getMirrorActionPercentComplete(properties.m_MirrorVolumeInfo);

    // A negative completion such as -5 would give 105, which is then replaced by 0.
    if (properties.m_PercentageUnsynchronized > 100)
    {
      properties.m_PercentageUnsynchronized = 0;  // out-of-range completion value reported
    }
  }

  @Override
  public void passwordCancel()
  {
  }

  @Override
  public void success()
  {
    // Statuses 1 and 5 read as unsynchronized, and 4 and 6 read as suspended. Any other status
    // leaves parameter 0 holding whatever it held before.
    switch(properties.m_MirrorVolumeInfo.getLocalMirrorStatus().getValue())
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
    properties.m_MessageParameters[1] = new Integer(properties.m_PercentageUnsynchronized);
    properties.m_MirrorStatusLabel.setText(MessageFormat.format(Resource.getString("MIRROR_STATUS_SUSPENDED_OR_UNSYNC_PERCENTAGE"), properties.m_MessageParameters));
  }
}
