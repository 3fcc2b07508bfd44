/*
 * Shows a dialog for one volume group that can import it, force it, or refresh its report, doing
 * the array work through StorageArrayFacade. actionPerformed records which button was pressed in
 * the m_IsImport, m_IsForce and m_IsRefresh flags, and performCommitAction,
 * createConfirmationDialog and createCompleteDialogPanel all read those flags. Import first
 * fetches the import dependencies through a BackgroundTaskAdapter, then hands the original event
 * to the superclass. performCommitAction then either opens ImportVGNonPortCompDialogPanel or runs
 * an ExportImportProgressTask, whose completion comes back through propertyChange. Force asks for
 * confirmation, calls the facade and rebuilds the report, and the inner content panel enables
 * Import or Force from the volume group state.
 */
package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.ImportDependenciesReturned;
import zaltevo.v1153api1.symbol.ImportDependencyType;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.VolumeGroupState;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 *  A dialog for importing volume groups.
 *  <p>
 *  Note that this class is just UI code.  The real work of getting
 *  the import dependencies for the selected volume group, running the
 *  import, etc. is done through the storage array facade and the
 *  export/import progress task.
 */

public class ImportVGDialogPanel extends AbstractDialogPanelWithCompletePanel
  implements PVGConstants, PropertyChangeListener {   
    
   //The help topic
    private static String m_HelpTopic = "import_volume_group";

    //the parent window to show modals on top of, etc.
    private Window m_Parent;

    //our way to talk to the storage array
    private StorageArrayFacade m_Facade;

    //the current vg in question
    private VolumeGroupInfo m_VolumeGroupInfo;
    
    /**
     * Passed on to the child dependency dialog, both confirmation dialogs and the content panel's
     * quick help button, as well as to the superclass.
     */
    private HelpBroker m_HelpBroker;
    
    /**
     * Kept so the content panel, the child dependency dialog and the complete dialog are built in
     * the same embedded mode as this panel.
     */
    private boolean m_IsEmbedded;

    //the buttons...
    private JButton m_ImportButton;
    /**
     * Import and Force are never enabled together: checkVolumeGroupState turns on Import for
     * exported or forced groups and Force for every other state.
     */
    private JButton m_ForceButton;
    private JButton m_RefreshButton;
    
    /**
     * Shared by the content panel, the refresh path and the force path; each of them replaces it
     * with a builder made from fresh array info before updateReport shows it.
     */
    private PVGReportBuilder m_ReportBuilder;

    //the primary content panel
    private ImportVolumeGroupContentPanel m_ImportVolumeGroupContentPanel;
    
    //the import dependencies of the volume group
    private ImportDependenciesReturned m_ImportDependencies;
    
    //the current modal dialog that might be a confirmation
    private ParentModalDialog confirmationDialog;
    
    /**
     * Created per import in performCommitAction; propertyChange asks it whether an error occurred
     * once it reports DONE.
     */
    private ExportImportProgressTask m_ExportImportTask;
    
    //last action
    private boolean m_IsImport = false;
    /**
     * Recomputed from the event source on every button press, so at most one of import, force and
     * refresh is true, and all are false for other buttons such as Close.
     */
    private boolean m_IsForce = false;
    /**
     * True only while the last press was Refresh; the refresh work then happens entirely in
     * performOp and success adds nothing.
     */
    private boolean m_IsRefresh = false;
    /**
     * Set only by the dependency check that runs on an Import press, so it keeps the result of the
     * most recent check until the next one.
     */
    private boolean m_IsDependencies = false;

    /** Constructor for ImportVGDialogPanel
     *
     * @param parent - the owner window of this dialog panel
     * @param facade - the facade
     * @param vgInfo - the selected volume group
     * @param helpBroker - the help broker used by quickhelp and helpbutton
     * @param isEmbedded - whether the dialog is embedded
     *
     */
    
    public ImportVGDialogPanel(Window parent,
              StorageArrayFacade facade,
              VolumeGroupInfo vgInfo,
              HelpBroker helpBroker,
              boolean isEmbedded)
    throws ManagementOperationFailedException {
    
        // The superclass receives the embedded flag here; the commit path it runs later leads into
        // performCommitAction.
        super(6, isEmbedded);

        // Commits run in the background by default; the import path turns this off just before
        // forwarding its event to the superclass.
        setRunCommitInBackground(true);
        
        //store off some of the operands
        m_Facade = facade;
        m_VolumeGroupInfo = vgInfo;
        m_Parent = parent;
        
        //create the buttons and what not
        m_RefreshButton = new JButton(Resource.getString("BUTTON_REFRESH"));
        m_RefreshButton.setMnemonic(Resource.getChar("BUTTON_REFRESH_MNEMONIC"));
        // Refresh and Force share the NO_LABEL command, so actionPerformed tells them apart by
        // comparing the event source, not the command string.
        m_RefreshButton.setActionCommand(DialogPanel.NO_LABEL);
        addButton(m_RefreshButton);        
        
        m_HelpBroker = helpBroker;
        m_IsEmbedded = isEmbedded;
      
        setHelpBroker(helpBroker);
        m_ImportButton = new JButton(Resource.getString("IMPORT_REPORT_DIALOG_IMPORT_BUTTON"));
        m_ImportButton.setMnemonic(Resource.getChar("IMPORT_REPORT_DIALOG_IMPORT_BUTTON_MNEMONIC"));
        // OK_LABEL lets the superclass treat Import as the commit button when actionPerformed
        // forwards its event.
        m_ImportButton.setActionCommand(DialogPanel.OK_LABEL);
        addButton(m_ImportButton);

        m_ForceButton =
        new JButton(Resource.getString("IMPORT_REPORT_DIALOG_FORCE_BUTTON"));
        m_ForceButton.setMnemonic(Resource.getChar("IMPORT_REPORT_DIALOG_FORCE_BUTTON_MNEMONIC"));
        // Starts disabled; the content panel built below calls checkVolumeGroupState, which sets
        // both Import and Force from the group's state.
        m_ForceButton.setEnabled(false);
        m_ForceButton.setActionCommand(DialogPanel.NO_LABEL);

        addButton(m_ForceButton);        

        // close  button (Always)
        addCancelButton();
        addHelpButton(helpBroker);
        
        setTitle(Resource.getString("IMPORT_VG_DIALOG_TITLE"));
        
        // Must come after the buttons, facade, group and help broker are set, because the content
        // panel's constructor reads all of them and toggles the buttons.
        m_ImportVolumeGroupContentPanel = new ImportVolumeGroupContentPanel();
        setContentPanel(m_ImportVolumeGroupContentPanel);
    }

    /** performCommitAction()
     *  Fires the ExportImport task and starts the background progress
     *
     */
    
    public void performCommitAction()
    throws Exception {
        if (Trace.isTracing(95)) {
            Trace.println(95,
                    "Import volume group parameters: \n" +
                    "   Volume Group: \t" +
                    m_VolumeGroupInfo.getUserAssignedLabel() + "\n" +
                    "   Raid level: \t" +
                    m_VolumeGroupInfo.getRaidLevel() + "\n" +
                    "   Group state: \t" +
                    m_VolumeGroupInfo.getState() + "\n" +
                    "   Dependencies: \t" + m_IsDependencies + "\n" +
                    "   Refresh: \t" + m_IsRefresh + "\n" +
                    "   Import: \t" + m_IsImport + "\n" +
                    "   Force: \t" + m_IsForce);            
        }        
        
        // The dialog stays open after an import commit; only the confirmed force path turns
        // close-on-success back on.
        setCloseOnSuccess(false);
        
        if(m_IsImport) {
            //if it has dependencies, show that ui
            if(m_IsDependencies) {
                // Dependencies here means at least one dependency type other than RAID 6 support
                // was found, which sends the user to the separate non-portable dialog.
                ImportVGNonPortCompDialogPanel importVGNonPortCompDialogPanel = 
                new ImportVGNonPortCompDialogPanel(m_Parent,
                                                   m_Facade, 
                                                   m_VolumeGroupInfo,
                                                   m_HelpBroker,
                                                   m_IsEmbedded,
                                                   m_ImportDependencies);  
                                               
                showChild(importVGNonPortCompDialogPanel, false);
            } else {
            //kick off the import
                m_ExportImportTask = new ExportImportProgressTask(m_Facade,
                                    m_VolumeGroupInfo,
                                    PVGConstants.IMPORT_OPERATION);

                // Registered before the task runs, so propertyChange is sure to see the DONE state
                // change.
                m_ExportImportTask.addPropertyChangeListener(this);  

                Trace.println(95,
                "ImportVGDialogPanel:performCommitAction " +

                "Creating background progress for import");

                TaskFactory.createBackgroundProgressTask(
                            m_ExportImportTask, getParentWindow(),
                            Resource.getString("BACKGROUND_PROGRESS_TEXT_FOR_IMPORT"),
                            Resource.getString("BACKGROUND_PROGRESS_NOTE"),
                            true ).run();
            }
        }       
      
   } // end performCommitAction     
  
    /** propertyChange()
     *  Method that will look for the task completing, on a success, 
     *  will refresh the vg and the panel state and report success
     */
      
    public void propertyChange(PropertyChangeEvent evt){
   
        // Only a DONE state with no task error counts; a failed import leaves the volume group,
        // panel and buttons unchanged.
        if(evt.getPropertyName() == "state" && 
           evt.getNewValue() == Task.State.DONE && !m_ExportImportTask.hasErrorOccurred()) {
           //get the new vg
           m_VolumeGroupInfo = m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(m_VolumeGroupInfo.getUserAssignedLabel());
           
           //update the detailed panel to reflect the new state
           m_ImportVolumeGroupContentPanel.checkVolumeGroupState();
           
           // Reports success to the superclass only after the group and button state have been
           // updated.
           success();
        }
    }
  
    /** createCompleteDialogPanel()
     *  creates the panel shown once the import has completed,
     *  or none if the vg has dependencies
     */    
    protected DialogPanel createCompleteDialogPanel() {
      
        // No complete panel when the import was handed to the dependency dialog, since no import
        // ran here.
        if (m_IsDependencies) {
            return null;
        }      
      
        ImportVGCompleteDialog dlg = new ImportVGCompleteDialog(m_Facade, 
            m_VolumeGroupInfo, m_IsEmbedded);
      
        // Closing the completion panel closes this dialog too.
        dlg.addDialogPanelListener(new DialogPanelListener() {
             public void panelClosed(DialogPanelEvent e) {
                 close();
             }
         });
      
        return dlg;
    }
 
    /** createConfirmationDialog()
     *  creates the confirmation dialog for an import or a force
     */
    protected ParentModalDialog createConfirmationDialog() {
      
        ParentModalDialog dlg = null;
      
        // if vg has unsupported comp, it will always go to ImportVGNonPortCompDialog 
        if (m_IsDependencies && m_IsImport) { 
            // Returns null for an import with dependencies, so no confirmation is shown before the
            // child dialog.
            return dlg;
        }
        
        // The parent window stays disabled while the confirmation is open; the listener added
        // below enables it again when the dialog closes, whatever the answer.
        getParentWindow().setEnabled(false);

        // create confirmation dialog depending on button pressed.
        Object[] params = { m_VolumeGroupInfo.getUserAssignedLabel() };
        if (m_IsImport) {
            dlg = new ConfirmationDialog(m_Parent,
                                    Resource.getString("CONFIRM_VG_IMPORT_TITLE"),
                                    MessageFormat.format(Resource.getString("CONFIRM_VG_IMPORT_WARN_MSG"),
                                                         params),
                                    UIManager.getIcon("OptionPane.warningIcon"),
                                    m_HelpTopic, m_HelpBroker);
        } else if (m_IsForce) {
            dlg = new ConfirmationDialog(m_Parent,
                                    Resource.getString("CONFIRM_VG_FORCE_TITLE"),
                                    MessageFormat.format(Resource.getString("CONFIRM_VG_FORCE_WARN_MSG"),
                                                         params),
                                    UIManager.getIcon("OptionPane.warningIcon"),
                                    m_HelpTopic, m_HelpBroker);
        }

        dlg.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    getParentWindow().setEnabled(true);
                }
            });

        return dlg;
    }

    /**  actionPerformed()
     *  overridden handling for the refresh, force and import buttons;
     *  all other buttons go to the superclass
     *  @param event the action event
     */
    public void actionPerformed(ActionEvent event) {

        // Reading the source once and comparing it to each button sets the three last-action flags
        // that later methods depend on.
        ActionEvent evt = event;
        final Object source = evt.getSource();
        m_IsRefresh = source.equals(m_RefreshButton);
        m_IsImport = source.equals(m_ImportButton);
        m_IsForce = source.equals(m_ForceButton);        
        
        // confirmation for force, or by-pass ok panel
        if (m_IsForce) {
            // Force always asks first; the force runs only if the dialog closes with a confirmed
            // answer.
            confirmationDialog = createConfirmationDialog();
            confirmationDialog.addWindowListener(new WindowAdapter() {
                   public void windowClosed(WindowEvent e) {
                       // check contained panel type for safety
                       if ((confirmationDialog instanceof ConfirmationDialog) &&
                                               ((ConfirmationDialog) confirmationDialog).wasConfirmed()) {
                           // Set before the force starts, so a successful force closes this
                           // dialog.
                           setCloseOnSuccess(true);
                           forceVolumeGroup();
                       }
                   }
                });
            confirmationDialog.setVisible(true);
        } else if (m_IsRefresh || m_IsImport) {
            // A RAID level value of -2 skips the dependency check and the refresh and shows the
            // unsupported RAID level message instead.
            if(m_VolumeGroupInfo.getRaidLevel().getValue() == -2) { 
                showMessage();
            } else {
                // performOp does the facade calls for Import or Refresh; success and displayError
                // handle the result afterwards.
                BackgroundTaskAdapter bkTA = new BackgroundTaskAdapter(getParentWindow()) {
                    public void success() {
                        //IS_REFRESH just updates the UI of the ImportReportPanel
                        if(m_IsImport) {
                            // With background commit off, the forwarded Import event makes the
                            // superclass commit through performCommitAction, using the dependency
                            // result just stored.
                            setRunCommitInBackground(false);
                            //close this and call the commit
                            ImportVGDialogPanel.super.actionPerformed(event);
                        }
                    }
                    public void performOp() throws Exception {
                        if(m_IsImport) {
                           // The dependency result is kept in a field because performCommitAction
                           // passes it to the child dialog.
                           m_ImportDependencies = m_Facade.getImportDependencies(m_VolumeGroupInfo);
                           if(m_ImportDependencies.getReturnCode().getValue() != ReturnCode.RETCODE_OK) {
                              throw new Exception("Bad ReturnCode from StorageArrayFacade: " +
                              m_ImportDependencies.getReturnCode().getValue());
                           }
                           
                           if(m_ImportDependencies != null) {
                              ImportDependencyType[] types = m_ImportDependencies.getDependencyTypes();
                              
                              // Only RAID 6 support dependencies are handled here. For types
                              // [RAID6_SUPPORT] the loop ends with false. For [RAID6_SUPPORT, X]
                              // it sets true at the second element and stops.
                              if(types == null || types.length <= 0) {
                                 m_IsDependencies = false;
                              } else {
                                 m_IsDependencies = false;
                                 for(int i = 0; i < types.length; i++) {
                                      if(types[i].getValue() != ImportDependencyType.IMPORT_DEPENDENCY_RAID6_SUPPORT) {
                                        //there is a dependency that is not supported from the GUI
                                        m_IsDependencies = true;                                          
                                        break;
                                      }
                                 }
                              }
                           } else {
                               m_IsDependencies = false;
                           }
                        //refresh actions
                        } else if(m_IsRefresh) {
                           // Refresh re-reads the group by label, rebuilds the report from the
                           // current array info, then updates the button state and the report
                           // contents.
                           m_VolumeGroupInfo = 
                           m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(
                                   m_VolumeGroupInfo.getUserAssignedLabel());

                           m_ReportBuilder = new PVGReportBuilder(m_Facade.getStorageArrayInfo(), m_VolumeGroupInfo, 
                                   null, PVGConstants.IMPORT_OPERATION);

                           //update the detailed panel to reflect the new state
                           m_ImportVolumeGroupContentPanel.checkVolumeGroupState();
                           
                           m_ImportVolumeGroupContentPanel.updateReport(m_ReportBuilder);
                        }
                    }

                    // Nothing happens when a password prompt is cancelled.
                    public void passwordCancel() { }
                    
                    // Management failures close this dialog when their error dialog closes; any
                    // other error instead sends a window-closing event for the top-level window
                    // when its error dialog is dismissed.
                    public void displayError(Exception e) {
                        ManagementOperationFailedException mof = null;
                        WindowAdapter dismissed = null;
                        dismissed = new WindowAdapter() {
                            public void windowClosed(WindowEvent e) {
                                // The closing event names this panel's top-level ancestor window
                                // as its source.
                                dispatchEvent(new WindowEvent((Window) getTopLevelAncestor(), WindowEvent.WINDOW_CLOSING));
                            }
                        };

                        WindowAdapter windowClosed = new  WindowAdapter() {
                            public void windowClosed(WindowEvent e) {
                                close();
                            }
                        };
                        if (Trace.isTracing(95)) {
                            Trace.println(95,
                            "Error checking dependencies for Import volume group: " + e.getMessage());
                            if (e instanceof ManagementOperationFailedException) {                           
                               mof = (ManagementOperationFailedException) e;                           
                   
                               // Traces the management return code, the operation and the full
                               // stack trace, which the error dialog itself does not show.
                               Trace.println(95, "JALReturnCode "+ mof.getJALReturnCode().getValue());                           
                               Trace.println(95, "SYMbolOperation "+ mof.getSYMbolOperation());    
                               Trace.println(95, "The trace:");
                               StringWriter sw = new StringWriter();
                               mof.printStackTrace(new PrintWriter(sw));

                               Trace.println(95, sw.toString()); 
                               ExceptionHandler.showDialog((Window) getParent(), mof, m_Facade, windowClosed);
                            }
                        } 
                       
                        // A ManagementOperationFailedException gets the dedicated dialog overload;
                        // other exceptions show their message with a fixed context string.
                        if (e instanceof ManagementOperationFailedException) {                           
                            mof = (ManagementOperationFailedException) e;                           
                            ExceptionHandler.showDialog((Window) getTopLevelAncestor(), mof, m_Facade, windowClosed);
                        } else {
                            ExceptionHandler.showDialog((Window) getTopLevelAncestor(), e, e.getMessage(),
                                        "Check volume group dependencies", m_Facade, dismissed);
                        }                       
                    }
                };
                bkTA.start();
            }
            
        } else {
            //just do the action, close button.
            super.actionPerformed(event);
        }
    }
         
     /** showMessage()
      *  method show the MessagePanel
      */
    private void showMessage() {
        // Warns that the RAID level is unsupported; pressing OK closes this whole dialog, while
        // other responses leave it open.
        MessagePanel msgPanel = null;
        msgPanel = new MessagePanel(
                Resource.getString("IMPORT_RAID_LEVEL_UNSUPPORTED_LABEL"),
                Resource.getString("IMPORT_RAID_LEVEL_UNSUPPORTED_WARNING"),
                3,
                3,
                false);
            
        msgPanel.setDefaultButton(DialogPanel.OK_LABEL);
            
        msgPanel.addDialogPanelListener(new DialogPanelListener() {
            public void panelClosed(DialogPanelEvent e) {
                //oK was clicked    
                if (((DialogPanel)e.getSource()).getResponse().equals(DialogPanel.OK_LABEL)) {
                    close();
                }
            }
        });
            
        msgPanel.setVisible(true);
        // Shown modally over the owner window passed in at construction.
        msgPanel.showDialog(m_Parent, true);
    }
     
     /** forceVolumeGroup()
      *  UI code to handle the force volume group portion of 
      *  the dialog
      */
    
    private void forceVolumeGroup() {
        BackgroundTaskAdapter bkTA = new BackgroundTaskAdapter(getParentWindow()) {
            public void performOp() throws Exception {
                // After the force returns, the refresh and report rebuild are posted to the Swing
                // event thread, because they update components.
                m_Facade.forceVolumeGroup(m_VolumeGroupInfo);
                SwingUtilities.invokeLater(
                 new Runnable() {
                  public void run() {        
                    try {
                        // Refreshing the facade makes the lookup below see the forced state; if
                        // refresh fails the error dialog is shown and the lookup still runs on the
                        // facade's current data.
                        m_Facade.refresh();    
                    } catch (Exception exp) {
                        displayError(exp);
                    }
                   
                    m_VolumeGroupInfo =
                    m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(
                    m_VolumeGroupInfo.getUserAssignedLabel());
                                        
                    m_ReportBuilder = new PVGReportBuilder(m_Facade.getStorageArrayInfo(), m_VolumeGroupInfo, 
                    null, PVGConstants.IMPORT_OPERATION);
                                        
                    // The report is replaced first, then checkVolumeGroupState decides from the
                    // new state whether Import or Force is enabled.
                    m_ImportVolumeGroupContentPanel.updateReport(m_ReportBuilder);
                    m_ImportVolumeGroupContentPanel.checkVolumeGroupState();         
                    }
                });
            }
                                     
            public void passwordCancel() { } 
                      
            public void displayError(Exception e) {                    
                ManagementOperationFailedException mof = null;
                WindowAdapter windowClosed = new  WindowAdapter() {
                    public void windowClosed(WindowEvent e) {
                        close();
                    }
                };
                  
                // Both error branches close this dialog when the error dialog closes, unlike the
                // import check, which only does so for management failures.
                if (e instanceof ManagementOperationFailedException) {                           
                    mof = (ManagementOperationFailedException) e;                           
                    ExceptionHandler.showDialog((Window) getTopLevelAncestor(), mof, m_Facade, windowClosed);               
                } else {
                    ExceptionHandler.showDialog((Window) getTopLevelAncestor(), e,
                    "Exception during operation: " + e.getMessage(), "Refreshing facade" , m_Facade, windowClosed);
                }
                
                // Tracing happens after the error dialog is requested and adds the return code,
                // the operation and the stack trace.
                if (Trace.isTracing(95)) {
                    Trace.println(95,
                    "Error performing Force of volume group: " + e.getMessage());
                    if (e instanceof ManagementOperationFailedException) {                           
                        mof = (ManagementOperationFailedException) e;                           
                     
                        Trace.println(95, "JALReturnCode "+ mof.getJALReturnCode().getValue());                           
                        Trace.println(95, "SYMbolOperation "+ mof.getSYMbolOperation());   
                        Trace.println(95, "The trace:");
                        StringWriter sw = new StringWriter();
                        mof.printStackTrace(new PrintWriter(sw));
                   
                        Trace.println(95, sw.toString()); 
                    }
                }
            
            }
        };              
        bkTA.start();
    }
     
   /** handleException(Exception) passes the exception to the superclass
    * and then closes the dialog.
    */
    public void handleException(Exception e) {
        // Any exception passed here ends the dialog once the superclass has handled it.
        super.handleException(e);
        close();
    }   
    
    /** 
     *  Called on a successful execution; defers to the superclass.
     */
    protected void success() {
        // Kept as an override so propertyChange can call it; it adds no behaviour of its own.
        super.success();
    }
           
    /**
     * A non-static inner class, so it reads and writes the outer facade, group, report builder and
     * buttons directly.
     */
    private class ImportVolumeGroupContentPanel extends ModelContentPanel
    implements PVGConstants {
      
        private PVGDetailsReportPanel mi_ReportPanel;
        
        protected ImportVolumeGroupContentPanel()
        throws ManagementOperationFailedException {
        
            super(m_IsEmbedded);
            
            // Starts valid; the overridden isDataValid then reports the real validity from the
            // group state when it is fired at the end of the constructor.
            setDataValid(true);
            
            setOpaque(false);
                 
            setLayout(new GridBagLayout());
            
            setPreferredSize(new Dimension(500, 350));
            
            
            // The shared builder must exist before the report panel below is built from it.
            m_ReportBuilder = new PVGReportBuilder(m_Facade.getStorageArrayInfo(),
            m_VolumeGroupInfo, null, 12);
            checkVolumeGroupState();
            
            mi_ReportPanel = new PVGDetailsReportPanel(m_ReportBuilder);
      
            GridBagConstraints gbc = new GridBagConstraints();
      
            // Four rows in one column: text, quick help, report label, report. Only the last two
            // have weighty 1, so they share any extra height.
            TextAreaNoFocus taText = 
                new TextAreaNoFocus(Resource.getString("IMPORT_VG_WIZARD_REPORT_CARD_TEXT").trim());
            taText.setOpaque(false);
            taText.setSize(400, 150);
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 1;
            gbc.weighty = 0.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = 1;
            gbc.anchor = GridBagConstraints.WEST;
            add(taText, gbc);

            QuickHelpButton quickHelp = 
                new QuickHelpButton(Resource.getString("IMPORT_VG_HELP_STRING"), 
                                "fa_import_vol_group", m_HelpBroker);
            quickHelp.setBorder(new EmptyBorder(12,0,12,0));
            quickHelp.setOpaque(false);
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.weightx = 1;
            gbc.weighty = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.gridwidth = 1;
            gbc.anchor = GridBagConstraints.WEST;
            add(quickHelp,gbc);  

            JLabel label = new JLabel( Resource.getString("IMPORT_VG_REPORT_LABEL") );
            label.setDisplayedMnemonic( Resource.getChar("IMPORT_VG_REPORT_LABEL_MNEMONIC") );
            gbc.gridx = 0;
            gbc.gridy = 2;
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.gridwidth = 1;
            gbc.anchor = GridBagConstraints.WEST;
            add(label, gbc);  
            
            gbc.gridx = 0;
            gbc.gridy = 3;
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.gridwidth = 1;
            gbc.anchor = GridBagConstraints.WEST;
            add(mi_ReportPanel, gbc);  
              
            setHelpString(m_HelpTopic);
            fireValidityChanged(isDataValid());
        }
        
        /**
         * Callers assign the outer m_ReportBuilder just before calling, and that field is what
         * replaces the report panel's contents.
         */
        public void updateReport(PVGReportBuilder reportBuilder) {
           mi_ReportPanel.replaceContents(m_ReportBuilder);
        }         
        
        /**
         * Valid only while the group is exported or forced, which are the same two states that
         * enable the Import button.
         */
        public boolean isDataValid() {
          //the panel is valid only while the vg is in an importable state
          return m_VolumeGroupInfo.getState().getValue() == VolumeGroupState.VG_EXPORTED ||
                 m_VolumeGroupInfo.getState().getValue() == VolumeGroupState.VG_FORCED;
        }
        
        /**
         * Moves the buttons and the validity flag together, so the superclass validity always
         * agrees with the enabled Import button.
         */
        private void checkVolumeGroupState() {           
           if( m_VolumeGroupInfo.getState().getValue() == VolumeGroupState.VG_EXPORTED ||
               m_VolumeGroupInfo.getState().getValue() == VolumeGroupState.VG_FORCED) {
               m_ImportButton.setEnabled(true);
               m_ForceButton.setEnabled(false);
               fireValidityChanged(true);
           } else { 
               m_ImportButton.setEnabled(false);                   
               m_ForceButton.setEnabled(true);
               fireValidityChanged(false);
           }
       }  
      
    }    
}
