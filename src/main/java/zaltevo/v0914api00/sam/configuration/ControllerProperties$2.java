package zaltevo.v0914api00.sam.configuration;

/**
 * Instances of this class are used to repaint the label with the 
 * current controller time
 * 
 */
class ControllerProperties$2 implements Runnable 
{

  private final ControllerPropertiesClosure m_Updater;

  ControllerProperties$2(ControllerPropertiesClosure prop) 
  {
    m_Updater=prop;
  }

  public void run() 
  {
    m_Updater.m_Properties.m_TimeStampLabel.repaint();
  }

}
