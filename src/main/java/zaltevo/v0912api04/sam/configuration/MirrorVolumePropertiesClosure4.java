/*
 * Runs as a background task that reads how far a mirror action has progressed, then writes a
 * status message into the owning MirrorVolumeProperties label. performOp computes the
 * unsynchronized percentage into the properties object, and success reads that value back to
 * format the text, so the two calls share state through fields of that object.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.text.MessageFormat;

/**
 *
 * This class is used to show the percentage of a particular mirror.
 *
 */

class MirrorVolumePropertiesClosure4 extends BackgroundTaskAdapter
{
  private final MirrorVolumeProperties properties;

  MirrorVolumePropertiesClosure4(MirrorVolumeProperties properties, Window parent, StorageArrayFacade facade)
  {
    super(parent, facade);
    this.properties = properties;
  }
  
  public void performOp() throws ManagementOperationFailedException
  {   
    // The unsynchronized share is the complement of the completion share; for example, 30 percent
    // complete gives 70.
    properties.m_PercentageUnsynchronized = 100 - properties.m_Array.getMirrorActionPercentComplete(properties.m_MirrorVolumeInfo);
    // A negative completion value would give a result above 100, so it is clamped to 0; for
    // example, -1 gives 101, which becomes 0.
    if (properties.m_PercentageUnsynchronized > 100) 
    {
      properties.m_PercentageUnsynchronized = 0;
    }
  }

  public void passwordCancel() 
  {
  }

  public void success() 
  {
    // Status values 1 and 5 pick the unsynchronized text and 4 and 6 pick the suspended text; any
    // other value leaves parameter 0 as it was.
    switch (properties.m_MirrorVolumeInfo.getLocalMirrorStatus().getValue()) 
    {
      case 1:
      case 5:
        properties.m_MessageParameters[0] = SamResource.getGlobalString("MIRROR_STATUS_UNSYNCHRONIZED");
        break;
        
      case 4:
      case 6:
        properties.m_MessageParameters[0] = Resource.getString("MIRROR_STATUS_SUSPENDED");
        break;
    
      default:
        break;
    }  
    
    properties.m_MessageParameters[1] = new Integer(properties.m_PercentageUnsynchronized);
    // The format string receives the status text as parameter 0 and the percentage as parameter 1.
    properties.m_MirrorStatusLabel.setText(MessageFormat.format(Resource.getString("MIRROR_STATUS_SUSPENDED_OR_UNSYNC_PERCENTAGE"), properties.m_MessageParameters));   
    
  }  
  
}
