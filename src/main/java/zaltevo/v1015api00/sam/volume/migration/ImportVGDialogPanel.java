/*
 * Drives a dialog that imports or forces a volume group on a storage array and shows a report on
 * the group. The constructor builds the buttons and the nested content panel. The content panel
 * builds the report and turns Import or Force on from the group's state. actionPerformed records
 * which button was clicked in the m_Is* flags. Force opens a confirmation and then runs
 * forceVolumeGroup in the background. Import and Refresh run a background task: Import checks
 * dependencies and then hands the event to the base class, which reaches createConfirmationDialog
 * and performCommitAction; Refresh reloads the group and report. The flags, m_VolumeGroupInfo and
 * m_ReportBuilder are shared by these callbacks and by the content panel, which reads the dialog's
 * fields directly.
 */
package zaltevo.v1015api00.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.ConfirmationDialog;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.QuickHelpButton;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.MessagePanel;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;
import zaltevo.v1015api00.symbol.ImportDependenciesReturned;
import zaltevo.v1015api00.symbol.ImportDependencyType;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class ImportVGDialogPanel 
    extends AbstractDialogPanelWithCompletePanel
    implements PVGConstants
{
    //Window variables
    private final static int DIALOG_DEFAULT_WIDTH = 680;
    /**
     * Preferred height of the content panel in pixels, paired with the width above; both are
     * applied in the content panel constructor.
     */
    private final static int DIALOG_DEFAULT_HEIGHT = 400;

    /**
     * Help topic given to both confirmation dialogs and set as the content panel's help string.
     */
    private static String m_HelpTopic = "import_volume_group";
    /**
     * Owner window for the confirmation dialogs, the unsupported-RAID warning and the child
     * dependency dialog.
     */
    private Window m_Parent;
    /**
     * Package-private so the nested content panel and the anonymous background tasks can reach the
     * facade without accessors.
     */
    StorageArrayFacade m_Facade;
    /**
     * Replaced after import, force and refresh by looking the group up again by its user-assigned
     * label, so that label is the key that finds the group each time.
     */
    VolumeGroupInfo m_VolumeGroupInfo;
    private HelpBroker m_HelpBroker;
    private boolean m_IsEmbedded;
    
    private JButton m_ImportButton;
    private JButton m_ForceButton;
    private JButton m_RefreshButton;

    /**
     * Rebuilt on refresh and after a force; the content panel's report panel reads it from here.
     */
    PVGReportBuilder m_ReportBuilder;

    ImportVolumeGroupContentPanel m_ImportVolumeGroupContentPanel;
    /**
     * Result of the dependency call from the latest Import click; it is handed to the child dialog
     * when dependencies are found.
     */
    ImportDependenciesReturned m_ImportDependencies;
    /**
     * Held in a field so the anonymous close listener in actionPerformed can ask whether the user
     * confirmed.
     */
    ParentModalDialog confirmationDialog;

    /**
     * Set from the clicked button on each actionPerformed call. Later callbacks,
     * performCommitAction, createConfirmationDialog and createCompleteDialogPanel read it.
     */
    boolean m_IsImport = false;
    private boolean m_IsForce = false;
    boolean m_IsRefresh = false;
    /**
     * Set by the Import dependency check; true sends the import through
     * ImportVGNonPortCompDialogPanel instead of a direct import.
     */
    boolean m_IsDependencies = false;


    /**
     * Throws ManagementOperationFailedException because building the content panel reads storage
     * array info from the facade.
     */
    public ImportVGDialogPanel(Window parent,
							   StorageArrayFacade theFacade,
							   VolumeGroupInfo volGroup,
                               HelpBroker helpBroker,
							   boolean isEmbedded)
        throws ManagementOperationFailedException
    {
        super(6,
              isEmbedded);

        setRunCommitInBackground(true); // we want performCommitAction() to be called from another thread

        m_Facade = theFacade;
        m_VolumeGroupInfo = volGroup;
        m_Parent = parent;

		// Refresh and Force both carry NO_LABEL as their action command, so actionPerformed tells
		// them apart by the source object, not by the command.
		m_RefreshButton = new JButton(Resource.getString("BUTTON_REFRESH"));
		m_RefreshButton.setMnemonic(Resource.getChar("BUTTON_REFRESH_MNEMONIC"));
        m_RefreshButton.setActionCommand(DialogPanel.NO_LABEL);
        addButton(m_RefreshButton);

        m_HelpBroker = helpBroker;
        m_IsEmbedded = isEmbedded;
        
        setHelpBroker(helpBroker);

        //Setup buttons
        m_ImportButton = new JButton(Resource.getString("IMPORT_REPORT_DIALOG_IMPORT_BUTTON"));
        m_ImportButton.setMnemonic(Resource.getChar("IMPORT_REPORT_DIALOG_IMPORT_BUTTON_MNEMONIC"));
        // Import's event reaches the base class with this OK command only after the dependency
        // check in actionPerformed succeeds.
        m_ImportButton.setActionCommand(DialogPanel.OK_LABEL);
        addButton(m_ImportButton);

        m_ForceButton = new JButton(Resource.getString("IMPORT_REPORT_DIALOG_FORCE_BUTTON"));
        m_ForceButton.setMnemonic(Resource.getChar("IMPORT_REPORT_DIALOG_FORCE_BUTTON_MNEMONIC"));
        m_ForceButton.setEnabled(false); //We have to disable this unless this proves to be a forceable volume group.
        m_ForceButton.setActionCommand(DialogPanel.NO_LABEL);
        addButton(m_ForceButton);
                                                        
        // "Cancel" button
        addCancelButton();
        addHelpButton(helpBroker);

        //Set the dialog's title
        setTitle(Resource.getString("IMPORT_VG_DIALOG_TITLE"));
        
        //Create and set the wizard's main content
        m_ImportVolumeGroupContentPanel = new ImportVolumeGroupContentPanel(this);
        // The content panel is created just above, after every field and button it reads. Its
        // constructor calls checkVolumeGroupState, which enables Import or Force, and it reads
        // m_HelpBroker and m_IsEmbedded.
        setContentPanel(m_ImportVolumeGroupContentPanel);
    }

    /**
     * Acts only when Import was the clicked button. If the dependency check found dependencies, it
     * opens the non-portable child dialog instead of importing. Otherwise it imports, refreshes
     * the facade, re-reads the group by label and updates the buttons from the new state.
     */
    public void performCommitAction()
        throws Exception
    {
        if (Trace.isTracing(96))
            Trace.println(96, "Import volume group parameters: \n"
                          + "   Volume Group: \t" + m_VolumeGroupInfo.getUserAssignedLabel() + "\n"
                          + "   Raid level: \t" + m_VolumeGroupInfo.getRaidLevel() + "\n"
                          + "   Group state: \t" + m_VolumeGroupInfo.getState() + "\n"
                          + "   Dependencies: \t" + m_IsDependencies + "\n"
                          + "   Refresh: \t" + m_IsRefresh + "\n"
                          + "   Import: \t" + m_IsImport + "\n"
                          + "   Force: \t" + m_IsForce);

        // Cleared on every commit; the Force path sets it to true before forcing instead.
        setCloseOnSuccess(false);

        if(m_IsImport){
            if(m_IsDependencies)
            {
                DialogPanel dialogPanel = new ImportVGNonPortCompDialogPanel(
                    m_Parent,
                    m_Facade,
                    m_VolumeGroupInfo,
                    m_HelpBroker,
                    m_IsEmbedded,
                    m_ImportDependencies);
                showChild(dialogPanel, false);
            } else {
                m_Facade.importVolumeGroup(m_VolumeGroupInfo);
                // The refresh comes before the lookup so the re-read group info reflects the
                // import just done.
                m_Facade.refresh();
                m_VolumeGroupInfo = m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(m_VolumeGroupInfo.getUserAssignedLabel());
                // The re-read state decides whether Import or Force stays enabled after the
                // import.
                m_ImportVolumeGroupContentPanel.checkVolumeGroupState();
            }
        }
    }

    
    // dialog shown after the import completes
    protected DialogPanel
    createCompleteDialogPanel()
    {
	// No completion panel when dependencies were found, because the child dialog carries the
	// import. Otherwise the completion dialog gets the group info that performCommitAction
	// re-read.
	if (m_IsDependencies) 
		return null;
	else
	    return new ImportVGCompleteDialog(m_Facade, m_VolumeGroupInfo, m_IsEmbedded);
    }

    /**
     * Skips confirmation for an import that has dependencies. For a plain import or a force it
     * builds a warning confirmation with the group label filled into the message.
     */
    protected ParentModalDialog createConfirmationDialog()
    {
        ConfirmationDialog dialog = null;

		if (m_IsDependencies && m_IsImport) {
			return null;
		}
		// Disabled only after the early return, so the no-dialog case leaves the parent enabled;
		// the windowClosed listener below enables it again.
		getParentWindow().setEnabled(false);
        
        // The single argument fills the {0} placeholder of the warning message with the group's
        // label.
        Object [] args = new Object[1];
        args[0] = m_VolumeGroupInfo.getUserAssignedLabel();
		
		if (m_IsImport) {
			dialog = new ConfirmationDialog(
                                            m_Parent,
                                            Resource.getString("CONFIRM_VG_IMPORT_TITLE"),
                                            MessageFormat.format(Resource.getString("CONFIRM_VG_IMPORT_WARN_MSG"), args),
                                            UIManager.getIcon("OptionPane.warningIcon"),
                                            m_HelpTopic,
                                            m_HelpBroker);
		} else if (m_IsForce) {
			dialog =  new ConfirmationDialog(
                                             m_Parent,
                                             Resource.getString("CONFIRM_VG_FORCE_TITLE"),
                                             MessageFormat.format(Resource.getString("CONFIRM_VG_FORCE_WARN_MSG"), args),
                                             UIManager.getIcon("OptionPane.warningIcon"),
                                             m_HelpTopic,
                                             m_HelpBroker);
        }
        dialog.addWindowListener(
            new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    getParentWindow().setEnabled(true);
                }
            });
        return dialog;
    }


    public void actionPerformed(ActionEvent e)
    {
        final ActionEvent currentEvent = e;

        Object source = e.getSource();
        // Equality against each button means exactly one of these three flags is true for Refresh,
        // Import or Force, and all three are false for Cancel or Help.
        m_IsRefresh = source.equals(m_RefreshButton);
        m_IsImport = source.equals(m_ImportButton);
        m_IsForce = source.equals(m_ForceButton);

		if (m_IsForce) { 
            // Builds the Force confirmation because m_IsForce is true and m_IsImport is false at
            // this point.
            confirmationDialog = createConfirmationDialog();
            
            confirmationDialog.addWindowListener(
                new WindowAdapter()
                {
                    public void windowClosed(WindowEvent e)
                    {
                        // Closing the confirmation without confirming does nothing further; only a
                        // confirmed close starts the force.
                        if ((confirmationDialog instanceof ConfirmationDialog) &&
                            ((ConfirmationDialog)confirmationDialog).wasConfirmed())
                        {	// this dialog's callback will happen later
                            // Lets the base class close the dialog after the force succeeds, the
                            // reverse of what performCommitAction sets.
                            setCloseOnSuccess(true);
                            forceVolumeGroup();
                        }
                    }
                });
            confirmationDialog.setVisible(true);

        } else if (m_IsRefresh || m_IsImport) {
            
            //Unsupported RAID level: warn instead of checking dependencies
            if(m_VolumeGroupInfo.getRaidLevel().getValue() == -2){
                // Shows the warning and returns before any dependency check, so the base class
                // never sees this Import or Refresh event.
                showMessage();
                return;
            }

            // performOp does the facade work; success and displayError are the callbacks for its
            // outcome.
            BackgroundTaskAdapter checkDependencies = new BackgroundTaskAdapter(getParentWindow())
                {
                    public void success()
                    {
                        // Only Import goes on to the base class's OK handling. Refresh has already
                        // updated the panel inside performOp.
                        if ( m_IsImport ) {
                            ImportVGDialogPanel.super.actionPerformed(currentEvent);
                        }
                    }

                    public void performOp()
                        throws Exception
                    {
                        if (m_IsImport) 
                        {
                            m_ImportDependencies = m_Facade.getImportDependencies(m_VolumeGroupInfo);
                            // Return code 1 continues the check. Any other code throws, which
                            // routes to displayError below and leaves m_IsDependencies unchanged.
                            if ( m_ImportDependencies.getReturnCode().getValue() == 1 ) {
                                if (m_ImportDependencies != null ) {
                                    ImportDependencyType [] importDep = m_ImportDependencies.getDependencyTypes();

                                    // Any entry whose value is not 7 counts as a dependency.
                                    // Example: types {7, 7} give false; {7, 4} stop at index 1
                                    // with true. A null or empty array gives false.
                                    if ( importDep != null && importDep.length > 0 ){
                                        m_IsDependencies = false;
                                        for ( int i = 0; i < importDep.length; i++ ) {
                                            if(importDep[i].getValue() != 7){
                                                m_IsDependencies = true;
                                                break;
                                            }
                                        }
                                    } else {
                                        m_IsDependencies = false;
                                    }
                                } else {
                                    m_IsDependencies = false;
                                }

                            } else { //All other cases, show the dialog with the info from the dependencies call
                                throw new Exception("Bad ReturnCode from StorageArrayFacade: " + 
                                                    m_ImportDependencies.getReturnCode().getValue());
                            }
                        } else if (m_IsRefresh) {
                            // Refresh re-reads the group by label from the facade's current
                            // storage array info, then rebuilds the report and the button states.
                            m_VolumeGroupInfo = m_Facade.getStorageArrayInfo().
                                getVolumeGroupInfoByName(m_VolumeGroupInfo.getUserAssignedLabel());
                            
                            m_ReportBuilder = new PVGReportBuilder(m_Facade.getStorageArrayInfo(), m_VolumeGroupInfo, 12);
                            m_ImportVolumeGroupContentPanel.checkVolumeGroupState();
                            m_ImportVolumeGroupContentPanel.updateReport(m_ReportBuilder);
                        }
                    }
                    
                    // Builds two close listeners. A management failure uses failureListener, which
                    // closes this dialog. Any other exception uses listener, which sends
                    // WINDOW_CLOSING to this panel.
                    public void displayError(Exception exception)
                    {
                        // make sure to close window
                        WindowAdapter listener = new WindowAdapter(){
                                
                                public void windowClosed(WindowEvent e)
                                {
                                    // The closing event carries the top-level window as its
                                    // source, so the panel handles it as though the window itself
                                    // were closing.
                                    ImportVGDialogPanel.this.dispatchEvent(new WindowEvent((Window) getTopLevelAncestor(),
                                                                                           WindowEvent.WINDOW_CLOSING));
                                }
                            };
                        WindowAdapter failureListener = new WindowAdapter() {
                         
                                public void windowClosed(WindowEvent e)
                                {
                                    close();
                                }
                            };

                        // With tracing on, it also logs the failure's return code, operation name
                        // and full stack trace.
                        if (Trace.isTracing(96)) {
                            Trace.println(96, "Error checking dependencies for Import volume group: " + exception.getMessage());
                            if (exception instanceof ManagementOperationFailedException) {
                                ManagementOperationFailedException sme = (ManagementOperationFailedException) exception;
                                Trace.println(96, "JALReturnCode " + sme.getJALReturnCode().getValue());
                                Trace.println(96, "SYMbolOperation " + sme.getSYMbolOperation());
                                Trace.println(96, "The trace:");
                                
                                // The stack trace is printed into a StringWriter so it can go into
                                // the trace as one string.
                                StringWriter trace = new StringWriter();
                                sme.printStackTrace(new PrintWriter(trace));
                                Trace.println(96, trace.toString());
                                
                                ExceptionHandler.showDialog((Window) getParent(),
                                                            sme, m_Facade, failureListener);
                            }
                        }

                        if ( exception instanceof ManagementOperationFailedException ) {
                            ManagementOperationFailedException sme = (ManagementOperationFailedException) exception;
                            ExceptionHandler.showDialog((Window) getTopLevelAncestor(),
                                                        sme, m_Facade, failureListener);
                        } else {
                            ExceptionHandler.showDialog((Window) getTopLevelAncestor(),
                                                        exception,
                                                        exception.getMessage(),
                                                        "Check volume group dependencies",
                                                        m_Facade, listener);
                        }
                    }

                    // A cancelled password prompt needs no handling here.
                    public void passwordCancel() {}
                };
            
            checkDependencies.start();
		} else {
            // our parent handles CANCEL & HELP
            super.actionPerformed(currentEvent);
        }
    }

    /**
     * Shows a warning that the group's RAID level is unsupported. Pressing OK there closes the
     * whole import dialog.
     */
    private void showMessage()
    {
        MessagePanel raidIIWarningPanel =  null;
        raidIIWarningPanel = 
            new MessagePanel(Resource.getString("IMPORT_RAID_LEVEL_UNSUPPORTED_LABEL"),
                             Resource.getString("IMPORT_RAID_LEVEL_UNSUPPORTED_WARNING"),
                             3, 3,
                             false);   
        raidIIWarningPanel.setDefaultButton(DialogPanel.OK_LABEL);
        raidIIWarningPanel.addDialogPanelListener(new DialogPanelListener(){
                public void panelClosed(DialogPanelEvent panelEvent )
                {
                    DialogPanel source = (DialogPanel )panelEvent.getSource();
                    String response = source.getResponse();
                    // Any response other than OK leaves the import dialog open.
                    if ( response.equals(DialogPanel.OK_LABEL) )
                    {
                        //Quit the dialog.
                        close();
                    }
                }
            });
        raidIIWarningPanel.setVisible(true);
        raidIIWarningPanel.showDialog(m_Parent, true);
        
    }

    /**
     * Forces the group on a background task, then queues the facade refresh, the group lookup and
     * the report rebuild on the Swing event thread.
     */
    final void forceVolumeGroup() {

        final BackgroundTaskAdapter forceTask = new BackgroundTaskAdapter(getParentWindow())
            {
                public void performOp() throws Exception
                {
                    m_Facade.forceVolumeGroup(m_VolumeGroupInfo);

                    // Queued with invokeLater so the content panel's report and buttons are
                    // updated on the event thread after the force returns.
                    SwingUtilities.invokeLater(new Runnable() {
                            public void run()
                            {
                                try 
                                {
                                    m_Facade.refresh();
                                }
                                catch(Exception e)
                                {
                                    // A refresh failure is shown through the same error display.
                                    // The lookup and report rebuild below still run afterward.
                                    displayError(e);
                                }
                                
                                m_VolumeGroupInfo = m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(m_VolumeGroupInfo.getUserAssignedLabel());
                                
                                m_ReportBuilder = new PVGReportBuilder(m_Facade.getStorageArrayInfo(), m_VolumeGroupInfo, 12);
                                m_ImportVolumeGroupContentPanel.updateReport(m_ReportBuilder);
                                m_ImportVolumeGroupContentPanel.checkVolumeGroupState();
                            }
                        });
                }
                
                // Every error dialog from here closes the import dialog when it is dismissed.
                // Management failures get the facade-aware dialog; others get a generic message
                // titled for the refresh.
                public void displayError(Exception exception)
                {
                    ManagementOperationFailedException sme;
                    
                    WindowAdapter listener = new WindowAdapter(){
                            public void windowClosed(WindowEvent e)
                            {
                                close();
                            }
                        };
                    if ( exception instanceof ManagementOperationFailedException ) {
                        sme = (ManagementOperationFailedException) exception;
                        ExceptionHandler.showDialog((Window) getTopLevelAncestor(), sme, 
                                                    m_Facade, listener);
                    } else {
                        ExceptionHandler.showDialog((Window) getTopLevelAncestor(),
                                                    exception,
                                                    "Exception during operation: " +
                                                    exception.getMessage(),
                                                    "Refreshing facade",
                                                    m_Facade,
                                                    listener);
                    }
                    
                    // The trace output adds the return code, operation name and stack trace for
                    // management failures.
                    if (Trace.isTracing(96)) {
                        Trace.println(96, "Error performing Force of volume group: " + exception.getMessage());
                        if (exception instanceof ManagementOperationFailedException) {
                            sme = (ManagementOperationFailedException) exception;
                            Trace.println(96, "JALReturnCode " + sme.getJALReturnCode().getValue());
                            Trace.println(96, "SYMbolOperation " + sme.getSYMbolOperation());
                            Trace.println(96, "The trace:");
                            
                            StringWriter trace = new StringWriter();
                            sme.printStackTrace(new PrintWriter(trace));
                            Trace.println(96, trace.toString());
                        }
                    }
                }
                
                public void passwordCancel() {}

            };
        forceTask.start();
    }

    /**
     * A failure in the commit closes the dialog after the base class has handled it.
     */
    public void handleException(Exception e)
    {
        super.handleException(e);
        close();
    }

    
    /**
     * Closes the dialog after the base class success handling, whatever setCloseOnSuccess was set
     * to.
     */
    protected void success()
    {
        super.success();
        close();
    }

    /**
     * Static nested class that holds its owning dialog and reads the dialog's fields and buttons
     * directly, so the dialog must set them before creating it.
     */
    static class ImportVolumeGroupContentPanel
        extends ModelContentPanel
        implements PVGConstants
    {
        private PVGDetailsReportPanel mi_ReportPanel;
        private final ImportVGDialogPanel dialogPanel;


        protected ImportVolumeGroupContentPanel(ImportVGDialogPanel dialogPanel)
                throws ManagementOperationFailedException
        {
            // Reads m_IsEmbedded from the dialog, which the dialog constructor sets before
            // creating this panel.
            super(dialogPanel.m_IsEmbedded);
            this.dialogPanel = dialogPanel;

            setDataValid(true);
            setOpaque(false);
            
            setLayout(new GridBagLayout());
            setPreferredSize(new Dimension(DIALOG_DEFAULT_WIDTH, DIALOG_DEFAULT_HEIGHT));

            // The report builder goes into the dialog's field before the report panel is created
            // from it.
            dialogPanel.m_ReportBuilder = new PVGReportBuilder(dialogPanel.m_Facade.getStorageArrayInfo(), dialogPanel.m_VolumeGroupInfo, 12);
            // Sets the Import and Force buttons from the state before the panel is laid out.
            checkVolumeGroupState();

            mi_ReportPanel = new PVGDetailsReportPanel(dialogPanel.m_ReportBuilder);

            GridBagConstraints localConstraints = new GridBagConstraints();

            // Four rows in one column: the intro text, the quick help button, the report label and
            // the report. Only the label and the report have vertical weight, so they share any
            // extra height.
            TextAreaNoFocus messageField = new TextAreaNoFocus(Resource.getString("IMPORT_VG_REPORT_INTRO").trim());
            messageField.setOpaque(false);
            messageField.setSize(400,150);
            localConstraints.gridx = 0;
            localConstraints.gridy = 0;
            localConstraints.weightx = 1.0;
            localConstraints.weighty = 0.0;
            localConstraints.fill = GridBagConstraints.HORIZONTAL;
            localConstraints.gridwidth = 1;
            localConstraints.anchor = GridBagConstraints.WEST;
            this.add(messageField, localConstraints);

            //Setup quick help button
            QuickHelpButton quickHelpButton =
                new QuickHelpButton(Resource.getString("IMPORT_VG_HELP_STRING"),
                                    "fa_import_vol_group",
                                    dialogPanel.m_HelpBroker);
            // 12 pixels of empty space above and below the quick help button separate it from the
            // rows around it.
            quickHelpButton.setBorder(new EmptyBorder(12,0,12,0));
            quickHelpButton.setOpaque(false);
            localConstraints.gridx = 0;
            localConstraints.gridy = 1;
            localConstraints.weightx = 1.0;
            localConstraints.weighty = 0.0;
            localConstraints.fill = GridBagConstraints.NONE;
            localConstraints.gridwidth = 1;
            localConstraints.anchor = GridBagConstraints.WEST;
            this.add(quickHelpButton, localConstraints);
            
            JLabel reportLabel = new JLabel(Resource.getString("IMPORT_VG_REPORT_LABEL"));
            localConstraints.gridx = 0;
            localConstraints.gridy = 2;
            localConstraints.weightx = 1.0;
            localConstraints.weighty = 1.0;
            localConstraints.fill = GridBagConstraints.BOTH;
            localConstraints.gridwidth = 1;
            localConstraints.anchor = GridBagConstraints.WEST;
            this.add(reportLabel, localConstraints);

            localConstraints.gridx = 0;
            localConstraints.gridy = 3;
            localConstraints.weightx = 1.0;
            localConstraints.weighty = 1.0;
            localConstraints.fill = GridBagConstraints.BOTH;
            localConstraints.gridwidth = 1;
            localConstraints.anchor = GridBagConstraints.WEST;
            
            
            this.add(mi_ReportPanel, localConstraints);

            setHelpString(m_HelpTopic);
            // Announces the validity computed from the group state, replacing the initial true set
            // earlier.
            fireValidityChanged(isDataValid());
        }

        /**
         * Reads the dialog's m_ReportBuilder, not the argument; every caller stores the new
         * builder there first and passes that same object.
         */
        public void updateReport(PVGReportBuilder newReportBuilder)
        {
            //Re build the report details using the new report info.
            mi_ReportPanel.replaceContents(dialogPanel.m_ReportBuilder);
        }

        /**
         * Valid only while the group's state value is 2 or 3, the same test checkVolumeGroupState
         * uses.
         */
        public boolean isDataValid()
        {
            return (dialogPanel.m_VolumeGroupInfo.getState().getValue() == 2
                    || dialogPanel.m_VolumeGroupInfo.getState().getValue() == 3);
        }

        /**
         * State 2 or 3 enables Import and disables Force. Any other state, for example 5, disables
         * Import, enables Force and reports the data as invalid.
         */
        final void checkVolumeGroupState()
        {
            if (dialogPanel.m_VolumeGroupInfo.getState().getValue() == 2
                || dialogPanel.m_VolumeGroupInfo.getState().getValue() == 3)
            {
                dialogPanel.m_ImportButton.setEnabled(true);
                dialogPanel.m_ForceButton.setEnabled(false);
                fireValidityChanged(true);
            } else {
                dialogPanel.m_ImportButton.setEnabled(false);
                dialogPanel.m_ForceButton.setEnabled(true);
                fireValidityChanged(false);
            }
        }
    }
}
