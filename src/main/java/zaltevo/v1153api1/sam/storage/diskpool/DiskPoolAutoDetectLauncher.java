package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.main.MainFrame;
import zaltevo.v1153api1.shared.WindowsManagement;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 * Checks for Disk Pool Auto Detect and if candidates are existing, launches the wizard, otherwise shows a message in a modal dialog
 */
public class DiskPoolAutoDetectLauncher
{

  private MainFrame m_Parent;
  private StorageArrayFacade m_Facade;
  private HelpBroker m_HelpBroker;
  private boolean m_IsUserLaunched;
  
  /**
   * Constructor
   */
  public DiskPoolAutoDetectLauncher(MainFrame parent,
                                    StorageArrayFacade facade,
                                    HelpBroker helpBroker,
                                    boolean isUserLaunched )
  {
    m_Parent = parent;
    m_Facade = facade;
    m_HelpBroker = helpBroker;
    m_IsUserLaunched = isUserLaunched;
  }
  
  /**
   * General API for the logic to perform the Auto Detect
   */
  @SuppressWarnings("boxing")
  public void performAutoDetect()
  {
    final WindowsManagement windowsManagement = m_Parent.getWindowsManagement();
    
    // If the auto detect is launched and the wizard panel exists, then just display that panel
    Window window = windowsManagement.getWindow(DiskPoolAutoDetectDialog.class);
    
    if (  window != null && window.isVisible() )
    {
      if ( m_IsUserLaunched )
      {
        window.toFront();
        window.requestFocus();
      }
      
      return;
    }

    // Create a new Auto Detect task
    final GetAutoDetectDiskPoolCandidatesTask task = new GetAutoDetectDiskPoolCandidatesTask(m_Facade);
    
    // Add a property change listener
    task.addPropertyChangeListener(new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent event)
      {
        // For failure the error has to be handled
        if (event.getPropertyName() == "error") //$NON-NLS-1$
        {
          Trace.getComponent(120).printStackTrace(Level.WARNING, (Exception) event.getNewValue());
        }
        // Handle onComplete
        else if ((event.getPropertyName() == "state") && (event.getNewValue() == Task.State.DONE)) //$NON-NLS-1$
        {
          // If an error occurred, don't perform anything
          if (task.hasErrorOccurred())
            return;
          
          // Get the results of the task and start up the dialog
          GetAutoDetectDiskPoolCandidatesTask.DiskPoolCandidates diskPoolCandidates;
          try
          {
            diskPoolCandidates = task.get();
          }
          catch (Exception ex)
          {
            Trace.getComponent(120).printStackTrace(Level.WARNING, ex);
            return;
          }
          
          List<DiskPoolExpansionData> expansionCandidates = diskPoolCandidates.getExpansionCandidates();
          List<DiskPoolNameAndVolumeCandidate> creationCandidates = diskPoolCandidates.getCreationCandidates();
         
          // If no creation candidates or expansion candidates, show a message if needed and return
          if ( expansionCandidates.size() == 0 && creationCandidates.size() == 0 )
          {
            if ( diskPoolCandidates.isManualCandidatesPresent() )
            {
            	String prefKey = "zaltevo.v1153api1.sam.storage.AutoDetectDuplicatePoolsCheckBox";    //$NON-NLS-1$
            	Boolean doNotDisplay = (Boolean) PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), prefKey);

            	DiskPoolAutoDetectWarningDialog messagePanel = (DiskPoolAutoDetectWarningDialog)windowsManagement.getWindow(DiskPoolAutoDetectWarningDialog.class);
            	if ( messagePanel != null )
            		return;
            	
            	if(doNotDisplay == null || doNotDisplay == false || m_IsUserLaunched )
            	{
            		messagePanel = new DiskPoolAutoDetectWarningDialog(m_Parent, m_Facade, m_IsUserLaunched);
            	    windowsManagement.addWindow(messagePanel);
            	    messagePanel.setVisible( true );
            	}
            }
            else if ( m_IsUserLaunched )
            {
              // Show the user the configuration is already setup and there is no more configuration available
              MessagePanel messagePanel = new MessagePanel(
                  Resource.getString("DISK_POOL_CONFIGURATION_NOT_ALLOWED_TITLE"), // Title
                  Resource.getString("DISK_POOL_CONFIGURATION_NOT_ALLOWED_TEXT"), // Text
                  2, // icon option
                  DialogPanel.ButtonOption.OK); // button option
  
              messagePanel.showDialog(m_Parent, true);
            }
            
            return;
          }
          
          // Create the dialog
          Window currentWindow = windowsManagement.getWindow(DiskPoolAutoDetectDialog.class);
          DiskPoolAutoDetectDialog autoDetectDialog =  new DiskPoolAutoDetectDialog( m_Parent, 
                                                                                     m_Facade, 
                                                                                     m_IsUserLaunched, 
                                                                                     expansionCandidates, 
                                                                                     creationCandidates, 
                                                                                     m_HelpBroker );

          // Display the dialog if no dialog is present and MainFrame is visible
          if ( ( ( currentWindow == null ) || ( !currentWindow.isVisible() ) )
                && m_Parent.isVisible() )
          {
            windowsManagement.addWindow( autoDetectDialog );
            autoDetectDialog.setVisible( true );
          }
        }
      }
    });
    
    // If the task was user launched, then perform it against the background otherwise perform it after a 3 second activation

    if( m_IsUserLaunched )
    {
      TaskFactory.createBackgroundTaskNoDecorator( task, m_Parent ).run();
    }
    else
    {
      TaskFactory.createScheduledTask( task, 3, TimeUnit.SECONDS ).run();
    }
  }
}
