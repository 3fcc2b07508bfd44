package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.GenericExceptionHandler;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskExceptionHandler;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFileChooser;

/**
 * <code>PerformanceMonitorViewCSV</code> manages displaying the
 * PerformanceMonitorDefineFrame with data from a file.
 * The load of the data file is performed on a background thread.
 */
public class PerformanceMonitorViewCSV
{
    private JFileChooser                 m_Chooser;
    private StorageArrayFacade           m_Facade;
    private Window                       m_Parent;
    private PMJFileChooser               m_PMChooser;
    private HelpBroker                   m_HelpBroker;
    private PerfMonCollection            m_PerfMonCollection;
    private PerformanceMonitorDefineFrame m_PerfMonitorDefineFrame;

    /**
     * The construction of the <code>PerformanceMonitorViewCSV</code>
     * shows a file chooser; loading a chosen file causes the
     * <code>PerformanceMonitorDefineFrame</code> to be displayed.
     *
     * @param facade        Facade for communicating with the storage array.
     * @param parent        Parent window to center dialogs over.
     * @param helpBroker    Help broker for the displayed frame.
     **/
    public PerformanceMonitorViewCSV (StorageArrayFacade facade, Window parent, HelpBroker helpBroker)
    {
        m_Facade            = facade;
        m_Parent            = parent;
        m_HelpBroker		= helpBroker;

        //
        // Show the file choosing dialog.
        displayFileChooserDialog ();
    }

    /**
     * This method is called to get the PerformanceMonitorDefineFrame created
     * by this object.
     *
     * @return    PerformanceMonitorDefineFrame
     */
    public PerformanceMonitorDefineFrame getPerformanceDefineDialog ()
    {
        return m_PerfMonitorDefineFrame;
    }


    /**
     * Returns the file chooser wrapper used by this object.
     */
    public PMJFileChooser getPMFileChooser ()
    {
        return m_PMChooser;
    }


    /**
     * Put a file chooser dialog up for the user.
     **/
    private void displayFileChooserDialog ()
    {
        String commaDelimitFilterExtension  = Resource.getString ("SAVE_FILTER_COMMA");
        String commaDelimitFilterDescription = Resource.getString ("SAVE_STATISTICS_COMMADELIMIT_FILTER_DESCRIPTION");
        ExtensionFileFilter m_LogFilterCommaDelimit  = new ExtensionFileFilter (commaDelimitFilterExtension, commaDelimitFilterDescription);
        File savedDir = (File) PreferenceStore.getInstance ().get ("zaltevo.dmv.SaveHistoricalPerformanceData_DIR");

        m_PMChooser = new PMJFileChooser (
            m_Parent,
            new HistoricLoadWindowListener (),
            savedDir,
            29);
        m_Chooser = m_PMChooser.getPMJFileChooser ();
        m_PMChooser.setTitle (Resource.getString ("LOAD_STATISTICS_DIALOG_TITLE"));
        m_Chooser.setDialogType (JFileChooser.OPEN_DIALOG);

        m_Chooser.addChoosableFileFilter (m_LogFilterCommaDelimit);
        m_Chooser.setFileSelectionMode (JFileChooser.FILES_ONLY);
        m_Chooser.setFileFilter (m_LogFilterCommaDelimit);
        m_Chooser.setAcceptAllFileFilterUsed (false);

        // The close event will be handled in the class below.
        m_PMChooser.setVisible (true);
    }

    /**
     * The HistoricLoadWindowListener listens for the PMJFileChooser closing.
     *
     * When a file was chosen, it is checked for performance data and then loaded.
     */
    class HistoricLoadWindowListener extends WindowAdapter implements DialogPanelListener
    {
        /**
         * Shows task errors over the given window and closes that window afterwards.
         */
        private final class ExceptionHandler extends TaskExceptionHandler
        {
            private Window mi_Parent;

            public ExceptionHandler (Window parent)
            {
                mi_Parent = parent;
            }

            public void exception (Exception exception)
            {
                if (mi_Parent != null && mi_Parent.isVisible ())
                {
                    MessagePanel messagePanel = new MessagePanel (
                        Resource.getString ("LOAD_ERROR_DIALOG_TITLE"),
                        exception.getMessage (),
                        4,
                        DialogPanel.ButtonOption.OK);
                    messagePanel.showDialog (mi_Parent, true);
                    messagePanel.addDialogPanelListener (new DialogPanelListener ()
                    {
                        public void panelClosed (DialogPanelEvent event)
                        {
                            mi_Parent.dispose ();
                            mi_Parent.setVisible (false);
                        }
                    });
                }
            }
        }

        /**
         * Handles when the the PMJFileChooser window is closed
         *
         * @param e         The Event class.
         **/
        public void windowClosed (WindowEvent e)
        {
            // Only go on if a file was approved in the chooser.
            if (((PMJFileChooser) e.getWindow ()).getResponse () != PMJFileChooser.ID_OK)
            {
                return;
            }

            File selectedFile = m_Chooser.getSelectedFile ();
            if (selectedFile == null)
            {
                return;
            }

            // Check for an empty file
            final CheckForEmptyCSVFileTask task = new CheckForEmptyCSVFileTask (selectedFile);

            task.setExceptionHandler (new TaskExceptionHandler ()
            {
                // Show the error in a message dialog.
                public void exception (Exception exception)
                {
                    MessagePanel messagePanel = new MessagePanel (
                        Resource.getString ("LOAD_ERROR_DIALOG_TITLE"),
                        exception.getMessage (),
                        4,
                        DialogPanel.ButtonOption.OK);
                    messagePanel.showDialog (m_Parent, true);
                }
            });

            TaskAction action = TaskFactory.createBackgroundBusyTask (task, m_Parent);
            action.run ();

            // Release the chooser.
            m_PMChooser.removeWindowListener (this);
            m_PMChooser.dispose ();
        }

        private void loadDataFromCSVFile (File selectedFile)
        {
            final LoadTask task = new LoadTask (selectedFile);
            task.setExceptionHandler (new TaskExceptionHandler ()
            {
                public void exception (Exception exception)
                {
                    // Show the error in a message dialog.
                    MessagePanel messagePanel = new MessagePanel (
                        Resource.getString ("LOAD_ERROR_DIALOG_TITLE"),
                        exception.getMessage (),
                        4,
                        DialogPanel.ButtonOption.OK);
                    messagePanel.showDialog (m_Parent, true);
                }
            });

            TaskAction action = TaskFactory.createBackgroundBusyTask (task, m_Parent);
            task.addPropertyChangeListener (new PropertyChangeListener ()
            {
                public void propertyChange (PropertyChangeEvent event)
                {
                    // Need to react when the DONE state occurs
                    if (event.getPropertyName () == "state" &&
                            event.getNewValue () == Task.State.DONE)
                    {
                        if (task.hasErrorOccurred ())
                        {
                            return;
                        }
                        // call get to find out what came back - ensures this won't happen until the task is done.
                        try
                        {
                            m_PerfMonCollection = task.get ();
                        }
                        catch (Exception exception)
                        {
                                GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
                                exceptionHandler.addException(exception, exception.toString(), "");

                                // show exception dialog.
                                exceptionHandler.showDetailsDialog(m_Parent);

                                // PerfMonCollection could not be created
                                // so return
                                return;
                        }

                        m_PerfMonitorDefineFrame =
                        new PerformanceMonitorDefineFrame(
                            m_Facade,
                            Resource.getString ("SAVED_BACKGROUND_PERFORMANCE_MONITOR_TITLE"),
                            m_PerfMonCollection,
                            m_HelpBroker);

                        // Center on GUI window
                        AbstractActionMenuHandler.centerComponentOverMain(m_Parent, m_PerfMonitorDefineFrame);

                        // Show the dialog
                        m_PerfMonitorDefineFrame.setVisible (true);

                        // and try to load the devices
                        updateDevices ();
                    }
                }
            });
            action.run ();
        }

        private void updateDevices ()
        {
            UpdateDevicesTask task = new UpdateDevicesTask ();
            TaskAction action = TaskFactory.createBackgroundBusyTask (task, m_PerfMonitorDefineFrame);
            task.setExceptionHandler (new ExceptionHandler (m_PerfMonitorDefineFrame));
            task.addPropertyChangeListener (new PropertyChangeListener ()
            {
                public void propertyChange (PropertyChangeEvent event)
                {
                    // Need to react when the DONE state occurs
                    if (event.getPropertyName () == "state" &&
                            event.getNewValue () == Task.State.DONE)
                    {
                        // done
                        if (task.hasErrorOccurred ())
                        {
                            return;
                        }

                        // see if the collection devices should be updated.
                        if (m_PerfMonitorDefineFrame != null &&
                                m_PerfMonitorDefineFrame.isVisible ())
                        {
                            // see if any of the devices in the perfCollection
                            // now exist on the array.
                            m_PerfMonitorDefineFrame.setValidDevices ();

                            // Populate the device list with the PerfObject's.
                            m_PerfMonitorDefineFrame.populateDeviceList ();

                            // Show the Time Options for the current interval
                            m_PerfMonitorDefineFrame.updateTimeComponents ();
                        }
                    }
                }
            });
            action.run ();
        }

        /**
         * This is called when the panel is closed.
         */
        public void panelClosed (DialogPanelEvent event)
        {
            // dispose of everything
            m_PerfMonCollection.dispose ();
        }

        class CheckForEmptyCSVFileTask extends AbstractTask<Boolean>
        {
            private File mi_CSVFile;
            CheckForEmptyCSVFileTask (File csvFile)
            {
                mi_CSVFile = csvFile;
            }
            protected Boolean doTask (boolean canCancel, boolean stopOnFirstError) throws Exception
            {
                PerfMonCollection collection = new PerfMonCollection(m_Facade);
                boolean value = collection.isPerfDataInCSVFile (mi_CSVFile);
                return value;
            }
            protected void done ()
            {
                // Only go on if no task error occurred.
                if (!hasErrorOccurred ())
                {
                    boolean isPerfDataInCSVFile = false;
                    try
                    {
                        isPerfDataInCSVFile = get ();
                    }
                    catch (Exception e)
                    {
                        Trace.getComponent(116).println(Level.SEVERE, e.getMessage());
                    }
                    if (isPerfDataInCSVFile)
                    {
                        // File is not empty
                        loadDataFromCSVFile (mi_CSVFile);
                    }
                    else
                    {
                        // File is empty
                        MessagePanel messagePanel = new MessagePanel (
                            Resource.getString ("LOAD_EMPTY_FILE_ERROR_DIALOG_TITLE"),
                            Resource.getString ("LOAD_ERROR_EMPTY_CSV_FILE"),
                            4,
                            DialogPanel.ButtonOption.OK);
                        messagePanel.showDialog (m_Parent, true);
                    }
                }
            }
        }
    }

    class LoadTask extends AbstractTask<PerfMonCollection>
    {
        private File mi_CSVFile;
        LoadTask (File csvFile)
        {
            mi_CSVFile = csvFile;
        }

        protected PerfMonCollection doTask (boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            PerfMonCollection collection = new PerfMonCollection(m_Facade);
            collection.readHeader (mi_CSVFile);
            // return the collection
            return collection;
        }
    }

    class UpdateDevicesTask extends AbstractTask<Void>
    {
        protected Void doTask (boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            m_PerfMonCollection.populateDeviceList ();
            return null;
        }
    }
}
