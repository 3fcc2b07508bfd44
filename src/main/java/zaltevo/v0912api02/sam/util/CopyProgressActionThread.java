package zaltevo.v0912api02.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.symbol.VolumeActionProgress;

import java.util.Vector;

public class CopyProgressActionThread extends Thread
{
  /*********************************************************
   * Constants
   *********************************************************/
  /* interval in milliseconds between getVolumeActionProgress calls */
  private static final int POLL_INTERVAL           = 10000;
  
  /*********************************************************
   * Data
   *********************************************************/
  private StorageArrayFacade m_Facade;
  private boolean m_Stop = false;
  private Vector m_ProgressListeners = new Vector();
  private Vector m_VolumeCopyInfos = new Vector();
  
  /*********************************************************
   * Constructor
   *********************************************************/
  public CopyProgressActionThread(StorageArrayFacade facade)
  {
    m_Facade = facade;
  }

  public void addProgressListener(VolumeProgressListener listener, VolumeCopyInfo ci)
  {
    m_ProgressListeners.add(listener);
    m_VolumeCopyInfos.add(ci);
    if( ! this.isAlive() )this.start();
  }
  
  public void setStop()
  {
    m_Stop = true;
  }
  
  /*********************************************************
   *  execution loop
   *********************************************************/
  public void run()
  {
    VolumeCopyInfo ci = null;
    VolumeActionProgress progress = null;
	
    /* loop until the 'stop' is set to true */
    while(!m_Stop)
    {
      /* loop over all listeners and their volume keys */
      for(int i=0; i<m_ProgressListeners.size(); i++)
      {
        ci = (VolumeCopyInfo)m_VolumeCopyInfos.get(i);
        /* something wrong with this volume (not existing anymore) */
        if ( ci.getVolcopyRef() == null )
        {
          /* remove the ith vector element in each of the vectors */
          removeSingleListener(i);
        }
        else
        {
          try
          {
             //get the progress for the specific action and volume ref key
            progress = m_Facade.getVolumeActionPercentComplete(ci.getVolcopyRef());
          }
          catch(ManagementOperationFailedException e)
          {
            Trace.println(79, 
                          "Management Operation Failed Exception getting volume action progress: " 
                          + e.getJALReturnCode().getValue());   

            if(    e.getJALReturnCode().getValue() != 1007
                && e.getJALReturnCode().getValue() != 1008
                && e.getJALReturnCode().getValue() != 1000
              )
            {
              removeSingleListener(i);
            }
            continue;
          }
          
          //set the progress
          ((VolumeProgressListener)m_ProgressListeners.get(i)).updateProgress(progress, true);
          
          //this action is complete, peacing out...
          if(progress.getPercentComplete() >= 100 || progress.getPercentComplete() < 0)
          {
            removeSingleListener(i);
          }
        }
      }
      
      try
      {
        Thread.sleep(POLL_INTERVAL);
      }
      catch (InterruptedException ie) { break; }
    }//outter while loop
    
    removeListeners();
  }//run method
  
  private void removeListeners()
  {
    m_ProgressListeners.clear();
    m_VolumeCopyInfos.clear();
  }  
  
  private void removeSingleListener(int position)
  {
    m_ProgressListeners.remove(position);
    m_VolumeCopyInfos.remove(position);
  }
}
