package zaltevo.dmv;

import zaltevo.dmv.internal.EMWServiceBroker;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.services.sa.PerfMonitorStatusService;
import zaltevo.services.sa.PerfMonitorStatusServiceV2;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.SavePerfMonitorDataCommitInterface;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskExceptionHandler;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

/**
 * This class displays a file chooser panel that allows the user to select the folder to store
 * historical performance data in CSV format.  A table of performance data for each array device
 * is written to a file.  An array of device couplers can be specified.   This class
 * places a task on the background task queue to retrieve the data and write it to the file.
 * Completion or cancellation is reported through the commit interface.
 */
public class SavePerformanceMonitorData
{
  private static final String DOT="." ;

  private JFileChooser m_Chooser;
  private NodeProvider m_NodeProvider;
  private DeviceCoupler[] m_Couplers = null;
  private Window m_Parent;
  private PMJFileChooser  m_PMChooser;
  public static final String PERFDATA_LOCATION = System.getProperty( "zaltevo.datadir" );

  SavePerfMonitorDataCommitInterface m_SavePerfDataCommitInterface;
  public static final String FILE_SEPARATOR = System.getProperty("file.separator");

  // Saves historical data for all arrays supporting the performance monitor service
  public SavePerformanceMonitorData(NodeProvider node,Window p,String title,SavePerfMonitorDataCommitInterface impl)
  {
    m_NodeProvider = node;
    m_Parent = p;
    m_SavePerfDataCommitInterface = impl;
    setFileChooser(title);
  }

  // Saves historical data for the given array or list of arrays
  public SavePerformanceMonitorData(NodeProvider node,Window p,String title,SavePerfMonitorDataCommitInterface impl,DeviceCoupler[] couplers)
  {
    m_NodeProvider = node;
    m_Parent = p;
    m_SavePerfDataCommitInterface = impl;
    m_Couplers = couplers;
    setFileChooser(title);
  }

  /**
   * Invoke the PMJ file chooser
   * @param title The title of the PMJ file chooser
   */
  public void setFileChooser(String title)
  {
    File savedDir = (File)PreferenceStore.getInstance().
                                  get("zaltevo.dmv.SaveHistoricalPerformanceData_DIR");
    if( savedDir == null )
    {
      savedDir = new File(PERFDATA_LOCATION);  // set default
    }

    // Replace the file name label text for the PMJFileChooser

    String originalLabelText = (String) UIManager.get("FileChooser.fileNameLabelText");
    UIManager.put("FileChooser.fileNameLabelText",Resource.getString("AUTO_COLLECTION_PMJFILECHOOSER_FOLDER_LOCATION_LABEL_TEXT"));
    UIManager.put("FileChooser.enterFileNameLabelText",Resource.getString("AUTO_COLLECTION_PMJFILECHOOSER_FOLDER_LOCATION_LABEL_TEXT"));

    // Display PMJ File Chooser
    m_PMChooser = new PMJFileChooser(m_Parent, new HistoricSaveWindowListener(), savedDir, 29)
     {
         public void actionPerformed(ActionEvent e)
         {
             if (e.getActionCommand().equals("ApproveSelection")  && null!=m_Chooser.getSelectedFile()) {

                 if(m_Chooser.getSelectedFile() != null)  {

                     String directoryLocation = m_Chooser.getSelectedFile().getAbsolutePath();
                     if (!isDirectoryLocationValid(directoryLocation)) {
                         MessagePanel messagePanel = new MessagePanel(Resource.getString("COLLECT_SUPPORT_DATA_INVALID_FOLDER_TITLE"),
                                 Resource.getString("COLLECT_SUPPORT_DATA_INVALID_FOLDER_ERROR"),
                                 4, DialogPanel.ButtonOption.OK);
                         messagePanel.showDialog(m_PMChooser, true);

                     } else {
                         m_PMChooser.setResponse(14);
                         m_Chooser.setSelectedFile(m_Chooser.getSelectedFile());
                         dispatchEvent(new WindowEvent(m_PMChooser, WindowEvent.WINDOW_CLOSING));
                     }
                 }
             } else {
                 m_PMChooser.setResponse(16);
                 dispatchEvent(new WindowEvent(m_PMChooser, WindowEvent.WINDOW_CLOSING));
             }
         }
     };
    // resettting the above changes for JFileChooser
    UIManager.put("FileChooser.fileNameLabelText", originalLabelText);
    UIManager.put("FileChooser.enterFileNameLabelText", originalLabelText);

    // This filter is for selecting just the directories
    ExtensionFileFilter filter = new ExtensionFileFilter(null,
                                 Resource.getString("AUTO_COLLECTION_PMJFILECHOOSER_FILTER_TEXT"));

    m_Chooser = m_PMChooser.getPMJFileChooser();
    m_Chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    m_Chooser.setFileFilter(filter);
    m_Chooser.setAcceptAllFileFilterUsed(false);
    m_Chooser.setApproveButtonText( Resource.getString("BUTTON_OK"));
    m_Chooser.setDialogType( JFileChooser.CUSTOM_DIALOG );
    m_PMChooser.setTitle( title );
    m_PMChooser.setVisible(true);
  }

  /**
   * Method to validate the directory location where the user want to store the file
   * @param directoryPath The location of the directory chosen by the user to store the file
   */
  public boolean isDirectoryLocationValid(String directoryPath)
  {
    File directoryLocation = new File(directoryPath);
    if (directoryLocation.isDirectory() && directoryLocation.exists())
    {
        if (directoryLocation.canWrite())
        {
            return true;
        } else
        {
            return false;
        }
    } else
    {
        return false;
    }
  }


  /**
   * Write historical performance data to files in the chosen folder.
   * Each file is named <array name>_<timestamp>.csv
   */
  class HistoricSaveWindowListener extends WindowAdapter
  {
    public void windowClosed(WindowEvent event)
    {
      if(((PMJFileChooser)event.getWindow()).getResponse() == PMJFileChooser.ID_OK)
      {
        PreferenceStore.getInstance().put("zaltevo.dmv.SaveHistoricalPerformanceData_DIR", m_PMChooser.getDirectory() );

        if(m_Chooser.getSelectedFile() != null)
        {
          final SaveTask task = new SaveTask();
          TaskExceptionHandler exceptionHandler = new TaskExceptionHandler()
           {
             public void exception(Exception te)
             {
               MessagePanel messageBox = new MessagePanel(Resource.getString("SAVE_PERF_MONITOR_DATA_ERROR_TITLE"),
                                                   Resource.getString("SAVE_PERF_MONITOR_DATA_ERROR_MSG"),
                                                   4,
                                                   DialogPanel.ButtonOption.OK);
               messageBox.showDialog(m_Parent, true);
             }
           };

          task.setExceptionHandler(exceptionHandler);

          final TaskAction action = TaskFactory.createBackgroundBusyTask(task, m_Parent);
          task.addPropertyChangeListener(
            new PropertyChangeListener()
            {
              public void propertyChange(PropertyChangeEvent pce)
              {
                if( task.hasErrorOccurred() )
                  return;
                if (pce.getPropertyName() == "state")
                {
                  if (pce.getNewValue() == Task.State.DONE)
                    m_SavePerfDataCommitInterface.commitTask();
                }
              }
            }
          );
          action.run();
          m_PMChooser.removeWindowListener(this);
          m_PMChooser.dispose();
        }
      }
      else if(((PMJFileChooser)event.getWindow()).getResponse() == PMJFileChooser.ID_CANCEL)
      {
        m_SavePerfDataCommitInterface.cancelTask();
      }
    }
  }


  /**
   * This method returns the absolute file path for storing the historic performance data
   */
  public String getFilePathToStoreData(final String arrayName)
  {
    StringBuilder pathToStoreFile = new StringBuilder(m_Chooser.getSelectedFile().getAbsolutePath());
    pathToStoreFile.append(FILE_SEPARATOR);
    pathToStoreFile.append(arrayName);
    pathToStoreFile.append("_");
    SimpleDateFormat formatter = new SimpleDateFormat ("yyyy_MMM_dd_HH_mm_ss");
    pathToStoreFile.append(formatter.format(new Date()));
    pathToStoreFile.append(DOT);
    pathToStoreFile.append(Resource.getString("CSV_EXTENSION"));

    return pathToStoreFile.toString();
  }


  /**
   *    Class to perform dump historical performance data to a file for each array device specified
   */
   class SaveTask extends AbstractTask<Void>
   {
     /**
      * Run the task
      * @see zaltevo.v1153api1.shared.task.AbstractTask#doTask
      * @return Void retun type
      * @param canCancel Indicates whether cancel is allowed for the task
      * @param stopOnFirstError IIndicates whether to stop on first error
      * @throws Exception Exception
      * Get the PerformanceMonitorStatus  service for the device and perform the save data action
      */
     @Override
     protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
     {
       EMWServiceBroker serviceBroker = m_NodeProvider.getServiceBroker();
       PerfMonitorStatusService service;

       if( m_Couplers == null)
       {
         m_Couplers = serviceBroker.devicesSupportingService("PerformanceMonitorStatusService");
       }

       for( DeviceCoupler deviceCoupler:m_Couplers )
       {
         service = (PerfMonitorStatusService) serviceBroker.
             getServiceForDevice("PerformanceMonitorStatusService",deviceCoupler);

         if( service != null &&
             service instanceof PerfMonitorStatusServiceV2 &&
             service.isPerformanceMonitorRunning() &&
             ((PerfMonitorStatusServiceV2)service).isHistoricalPerformanceDataCollected())
         {
           String arrayName = serviceBroker.getDeviceName( deviceCoupler );
           String filePathToStoreData = getFilePathToStoreData(arrayName);
           ((PerfMonitorStatusServiceV2)service).saveDataToCSVFile(filePathToStoreData);
         }
       }
       return null;
    }
 }
}
