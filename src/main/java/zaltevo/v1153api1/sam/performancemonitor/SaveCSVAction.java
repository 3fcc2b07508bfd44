/*
 * Offers a save dialog for writing historical performance data to a comma-delimited file, then
 * writes that file in the background. actionPerformed builds a new chooser restricted to the CSV
 * filter, opened in the last-used directory and prefilled with a name made from the array label
 * and the current time. The work resumes in HistoricSaveWindowListener once the chooser window
 * closes. On OK it stores the directory, puts the target path in m_CSVFileName and runs a
 * SaveTask, which reads that field and asks the facade's historic collector to write the file. The
 * optional callback gets commitTask after a save without error, or cancelTask after a cancel.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.shared.PreferenceStore;
import zaltevo.shared.SavePerfMonitorDataCommitInterface;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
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

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

public class SaveCSVAction extends AbstractAction {

    /**
     * Set by the window listener just before each SaveTask is created, and read by
     * SaveTask.doTask; each OK response overwrites it.
     */
    private String m_CSVFileName;
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private JFileChooser m_Chooser;
    private PMJFileChooser m_PMChooser;
    /**
     * Optional callback; the three-argument constructor leaves it null, and then the commit and
     * cancel notifications are skipped.
     */
    private SavePerfMonitorDataCommitInterface m_SavePerfMonitorDataCommitImpl;
    private static final String DOT = ".";
    
    public SaveCSVAction(StorageArrayFacade facade, Window parent,
            String title) {
        super(title);
        this.m_Facade = facade;
        this.m_Parent = parent;
    }

    public SaveCSVAction(StorageArrayFacade facade, Window parent,
            String title, SavePerfMonitorDataCommitInterface savePerfMonitorDataCommitInterfaceImpl) {
        super(title);
        this.m_Facade = facade;
        this.m_Parent = parent;
        this.m_SavePerfMonitorDataCommitImpl = savePerfMonitorDataCommitInterfaceImpl;
    }

    /**
     * Each call replaces m_PMChooser and m_Chooser with a new chooser; the window listener reads
     * those fields instead of its event source.
     */
    public void actionPerformed(ActionEvent event) {

        String commaDelimitFilterExtension = Resource.getString("SAVE_FILTER_COMMA");
        String commaDelimitFilterDescription = Resource.
           getString("SAVE_STATISTICS_COMMADELIMIT_FILTER_DESCRIPTION");

        ExtensionFileFilter m_LogFilterCommaDelimit = new 
            ExtensionFileFilter(commaDelimitFilterExtension, 
            commaDelimitFilterDescription);

        // Holds the directory stored by the listener after an earlier OK; on first use the key is
        // absent and PERFDATA_LOCATION is used.
        File savedDir = (File)PreferenceStore.getInstance().get(
           "zaltevo.dmv.SaveHistoricalPerformanceData_DIR");
        
        if(savedDir == null)
            savedDir  = new File(PerfDataStore.PERFDATA_LOCATION);

        // The listener is registered here so that its windowClosed sees this chooser's response.
        m_PMChooser = new PMJFileChooser(m_Parent, new HistoricSaveWindowListener(), savedDir,
            28);
        
        m_Chooser = m_PMChooser.getPMJFileChooser();
        
        m_PMChooser.setTitle(Resource.
            getString("SAVE_TO_CSV_DIALOG_TITLE"));
        
        m_Chooser.setDialogType(JFileChooser.SAVE_DIALOG);
        m_Chooser.addChoosableFileFilter(m_LogFilterCommaDelimit);
        
        m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        m_Chooser.setFileFilter(m_LogFilterCommaDelimit);
        
        // Removes the all-files choice, so the CSV filter is the only one offered.
        m_Chooser.setAcceptAllFileFilterUsed(false);

        /**
         * Setting the default CSV file name to be
         * <SA Name>_YYYY_MMM_DD_HH_MM_SS.csv
         * 
         */
        String storageArrayName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        
        StringBuilder stringBuilder = new StringBuilder();
        
        // The name takes the form label, underscore, timestamp, dot, extension; MMM in the pattern
        // gives the month abbreviation for the default locale.
        stringBuilder.append(storageArrayName).append("_");

        SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyy_MMM_dd_HH_mm_ss");
        
        stringBuilder.append(formatter.format(new Date())).
            append(DOT).
            append(commaDelimitFilterExtension);
        m_Chooser.setSelectedFile(new File(savedDir, stringBuilder.toString()));

        // The result is not handled here; the listener does that when the window closes.
        m_PMChooser.setVisible(true);
    }

    class HistoricSaveWindowListener extends WindowAdapter {
        
        public void windowClosed(WindowEvent e) {
        
            String commaDelimitFilterExtension = Resource.getString("SAVE_FILTER_COMMA");
            
            // The cast assumes the closed window is the PMJFileChooser the listener was attached
            // to.
            if(((PMJFileChooser) e.getWindow()).getResponse() == PMJFileChooser.ID_OK) {

                // Saving the directory makes the next actionPerformed open the chooser there.
                PreferenceStore.getInstance().put(
                    "zaltevo.dmv.SaveHistoricalPerformanceData_DIR",
                    m_PMChooser.getDirectory());
 
                // With no file selected, nothing is written and neither callback fires.
                if((m_Chooser.getSelectedFile() != null)) {
                    
                    // The selected absolute path, passed through addExtensionIfNotPresent with the
                    // CSV extension, becomes the path SaveTask writes to.
                    m_CSVFileName = SamUtilities.
                        addExtensionIfNotPresent(m_Chooser.getSelectedFile().
                        getAbsolutePath(), commaDelimitFilterExtension);
                    
                    SaveTask task = new SaveTask();
                    // Any exception thrown by doTask is reported in a modal message box owned by
                    // the parent window.
                    TaskExceptionHandler exceptionHandler = new TaskExceptionHandler() {

                        @Override
                        public void exception(Exception exception) {
                            MessagePanel messageBox = new MessagePanel(Resource.
                                getString("SAVE_TO_CSV_ERROR_TITLE"), 
                                Resource.getString("SAVE_TO_CSV_ERROR_MESSAGE"),
                                4,DialogPanel.ButtonOption.OK);
                            
                            messageBox.showDialog(m_Parent, true);
                        }
                        
                    };
                    task.setExceptionHandler(exceptionHandler);
                    TaskAction action = TaskFactory.createBackgroundBusyTask(
                            task, m_Parent);
                    // commitTask runs only when the task reaches DONE with hasErrorOccurred false;
                    // a failed save calls neither commitTask nor cancelTask.
                    task.addPropertyChangeListener(new PropertyChangeListener() {
                        @Override
                        public void propertyChange(PropertyChangeEvent event) {
                            if ("state" == event.getPropertyName() && 
                                    event.getNewValue() == Task.State.DONE) {
                            
                                if(task.hasErrorOccurred() == false && 
                                        m_SavePerfMonitorDataCommitImpl != null) {
                                    m_SavePerfMonitorDataCommitImpl.commitTask();
                                }
                            }
                        }
                    });
                    action.run();
                    
                    // Detaching the listener before dispose keeps this handler from running again
                    // for the same chooser.
                    m_PMChooser.removeWindowListener(this);
                    m_PMChooser.dispose(); 
                }
            } else if(((PMJFileChooser) e.getWindow()).getResponse() == PMJFileChooser.ID_CANCEL) {

                // A response other than OK or CANCEL leaves the callback untouched.
                if(m_SavePerfMonitorDataCommitImpl != null) {
                    m_SavePerfMonitorDataCommitImpl.cancelTask();
                }
            }
        }
    }
    
    /**
     * Writes the collector's data to m_CSVFileName; any exception propagates to the handler set in
     * windowClosed.
     */
    class SaveTask extends AbstractTask<Void> {

        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError)
                throws Exception {
            
            HistoricPerformanceDataCollector pCollector = 
                m_Facade.getHistoricPerformanceDataCollector();
            
            pCollector.saveDataToCSVFile(m_CSVFileName);
            return null;
        }
    }
}
