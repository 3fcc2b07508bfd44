package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.AbstractVolRef;

import java.awt.Window;

public class VolumeActionProgressPanel extends ActionProgressPanel
{
  private VolumeInfo m_Volume = null;
  private String m_ActionText = "";

  public VolumeActionProgressPanel(Window parent, StorageArrayFacade arrayFacade, VolumeInfo volume)
  {
    super(parent, arrayFacade);

    m_Volume = volume;

    createProgressPanel();
  }

  //examines the current action of the volume and chooses when to make the
  //progress bar visible
  @Override
  protected void update()
  {
    boolean isVisible = true;

    String text = "";
    StorageArrayInfo arrayInfo = getStorageArrayInfo();

    if (m_Volume != null)
    {
      m_Volume = arrayInfo.getVolumeInfoFor(m_Volume.getVolumeRef());
      if (m_Volume != null)
      {
        //get the name of the current action for the volume. A zero length name
        // hides the panel
        text = SamUtilities.actionPerformedName(m_Volume.getAction().getValue());
        if (text.length() == 0)
        {
          isVisible = false;
        }
        if (!text.equals(m_ActionText))
        {
          if (isVisible)
          {
            activateActionProgress(text);
            m_ActionText = text;
          }
          else
          {
            m_ActionText = "";
          }

          //set our visibility according to the flag set above.
          setVisible(isVisible);
        }
      }
    }
  }

  @Override
  public AbstractVolRef getActionVolumeRef()
  {
    return m_Volume.getVolumeRef();
  }


  @Override
  protected String getTimeToCompletionText(int seconds, int minutes)
  {
    return null;
  }


  private void createProgressPanel()
  {
    addProgressBar();
    
    //the note is only shown for volumes outside a disk pool
    if (!m_Volume.getVolumeGroupInfo().isDiskPool())
    {
      addNoteArea(Resource.getString("VOLUME_PROP_PROGRESS_NOTE"));
    }
    
    setVisible(false);
  }
}
