/*
 * Drives the preparation step of exporting a volume group: a dialog shows a checklist report, and
 * the panel's data is marked valid only once the report builder reports every checkbox ticked.
 * Pressing export fetches the group's export dependencies on a background task and stores them in
 * m_ExportDependencies, which performCommitAction and createCompleteDialogPanel later read to
 * choose a path. With no dependencies the export runs as a progress task, and when that task
 * reaches DONE without error, success() is called. With dependencies, this dialog closes and a
 * further-steps dialog opens on the same owner instead. While the confirmation dialog is open, the
 * parent window is disabled.
 */
package zaltevo.v1030api12.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.sam.util.ConfirmationDialog;
import zaltevo.v1030api12.sam.volume.VolumeUtils;
import zaltevo.v1030api12.shared.ParentModalDialog;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.task.Task;
import zaltevo.v1030api12.shared.task.TaskFactory;
import zaltevo.v1030api12.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1030api12.shared.wizard.DialogPanelListener;
import zaltevo.v1030api12.shared.wizard.ModelContentPanel;
import zaltevo.v1030api12.symbol.ExportDependenciesReturned;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Serves as both the report builder's checkbox notifier and the listener for the export task's
 * state changes, so both callbacks arrive on this object.
 */
public class ExportVGPrepDialogPanel extends AbstractDialogPanelWithCompletePanel
    implements PVGConstants, PropertyChangeListener
{
    /**
     * Help topic shared by the content panel and the confirmation dialog.
     */
    private static String m_HelpTopic = "export_volume_group";
    private JButton m_ExportButton;
    /**
     * Filled by the export button's background task. A null value or an empty dependency array
     * both mean the export proceeds directly, and anything else sends the user to the
     * further-steps dialog.
     */
    private ExportDependenciesReturned m_ExportDependencies;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private boolean m_IsEmbedded;
    private Window m_Parent;
    private PVGReportBuilder m_ReportBuilder;
    private ExportVGPrepDialogContentPanel m_ContentPanel;
    private JButton m_SaveAsButton;
    private VolumeGroupInfo m_VolumeGroupInfo;
    /**
     * Created in performCommitAction only on the no-dependency path, and this panel is added as
     * its listener before it runs; propertyChange reads its error flag when it reports DONE.
     */
    private ExportImportProgressTask m_ExportImportTask;

    public ExportVGPrepDialogPanel( Window parent, StorageArrayFacade facade,
        VolumeGroupInfo volumeGroupInfo, HelpBroker helpBroker, boolean isEmbedded )
    {
        super( 6, isEmbedded );

        StorageArrayInfo storageArrayInfo = facade.getStorageArrayInfo();

        // Fields are stored before the content panel is built, because the inner panel's
        // constructor reads m_IsEmbedded and m_VolumeGroupInfo from the outer instance.
        m_Facade = facade;
        m_Parent = parent;
        m_VolumeGroupInfo = volumeGroupInfo;
        m_HelpBroker = helpBroker;
        m_IsEmbedded = isEmbedded;
        setHelpBroker( m_HelpBroker );

        // Initialize the dialog
        //======================
        m_SaveAsButton = new JButton( Resource.getString( "EXPORT_VG_DIALOG_SAVEAS_BUTTON" ) );
        m_SaveAsButton.setMnemonic( Resource.getChar( "EXPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC" ) );
        addButton( m_SaveAsButton );

        m_ExportButton = new JButton( Resource.getString( "EXPORT_VG_PREP_DIALOG_EXPORT_BUTTON" ) );
        m_ExportButton.setMnemonic( Resource.getChar( "EXPORT_VG_PREP_DIALOG_EXPORT_BUTTON_MNEMONIC" ) );
        // Tagged with the apply command; the click itself is recognised in actionPerformed by
        // comparing the event source with this button.
        m_ExportButton.setActionCommand( DialogPanel.APPLY_LABEL );
        addButton( m_ExportButton );

        addCancelButton();
        addHelpButton( helpBroker );

        setTitle( VolumeUtils.getArrayNamedTitle( storageArrayInfo, 
                                                Resource.getString( "EXPORT_VG_PREP_DIALOG_TITLE" ) ) );

        // Need to initialize the report builder and put it in the content panel
        //======================================================================
        m_ReportBuilder = new PVGReportBuilder( storageArrayInfo );
        // Stops the report's editor pane from being a focus cycle root, so keyboard traversal can
        // move out of the checklist.
        m_ReportBuilder.getEditorPane().setFocusCycleRoot( false );
        // Registers this panel to receive allPreparationCheckboxesSelected, which is forwarded to
        // the content panel to set its data validity.
        m_ReportBuilder.setPreparationCheckboxSelectionNotifier( this );

        // Must come after the report builder is created: the inner panel's constructor links its
        // label to the builder's editor pane and wraps the builder in a report panel.
        m_ContentPanel = new ExportVGPrepDialogContentPanel();
        setContentPanel( m_ContentPanel );

        // Add the action listeners
        //=========================
        m_SaveAsButton.addActionListener( this );
    }

    public void actionPerformed( ActionEvent event )
    {
        Object source = event.getSource();

        // Save-as hands the same report builder that the dialog displays to the save dialog.
        if ( source == m_SaveAsButton )
        {
            SavePVGDialog dialog = new SavePVGDialog( getParentWindow(), m_ReportBuilder );

            dialog.show();
        }
        else if ( source == m_ExportButton )
        {
            new BackgroundTaskAdapter( getParentWindow() )
            {
                public void performOp() throws Exception
                {
                    // Runs through the background adapter rather than inline; the result is kept
                    // in the shared field so the later commit steps can branch on it.
                    m_ExportDependencies = m_Facade.getExportDependencies( m_VolumeGroupInfo );
                }

                public void passwordCancel()
                {
                    // Nothing to do
                }

                // Example: a null result or a zero-length array goes through performOk with the
                // commit kept on the calling thread. An array of two dependencies goes through
                // commit() instead, which performCommitAction and createCompleteDialogPanel treat
                // as the further-steps case.
                public void success()
                {
                    // Export directly only if there are no dependencies,
                    // otherwise commit to show the further steps
                    //=================================================
                    if ( ( m_ExportDependencies == null ) ||
                        ( m_ExportDependencies.getDependency().length == 0 ) )
                    {
                        // Special case		
                        setRunCommitInBackground( false );
                        performOk();
                    }
                    else
                    {
                        commit();
                    }
                }
            }.start();
        }
        else
        {
            // Any other source, such as the cancel and help buttons, is passed to the base class.
            super.actionPerformed( event );
        }
    }

    public void performCommitAction() throws ManagementOperationFailedException
    {
        if ( Trace.isTracing( 96 ) )
        {
            Trace.println( 96, "Export volume group parameters: " +
                "\n   Volume Group: " + m_VolumeGroupInfo.getLabel() );
        }

        // Keep the dialog open after a successful commit
        //=======================================================
        setCloseOnSuccess( false );

        // Dependencies need further steps before the export
        //=================================================
        if ( ( m_ExportDependencies != null ) &&
            ( m_ExportDependencies.getDependency().length > 0 ) )
        {
            // This dialog is closed before the follow-up dialog opens on the same owner, so only
            // one export dialog is showing.
            close();

            // Prompt the user for further steps to complete the export operation
            //===================================================================

            ExportVGNonPortCompDialogPanel exportVGNonPortCompDialogPanel =
                new ExportVGNonPortCompDialogPanel( getOwner(),
                                                   m_Facade,
                                                   m_VolumeGroupInfo,
                                                   m_HelpBroker,
                                                   m_IsEmbedded,
                                                   m_ExportDependencies );

            exportVGNonPortCompDialogPanel.showDialog( getOwner(), false );

        }
        else
        {
            // There are no dependencies. Continue with the export.
            //=====================================================
            m_ExportImportTask =
                new ExportImportProgressTask( m_Facade,
                                             m_VolumeGroupInfo,
                                             13 );

            // Add the task for property change notification
            //==============================================
            m_ExportImportTask.addPropertyChangeListener( this );
            Trace.println( 96, "ExportVGPrepDialogPanel:performCommitAction " +
                               "Creating background progress for export" );

            // Runs the export with a background progress display. Completion is reported through
            // propertyChange, which calls success() only if the task reports no error.
            TaskFactory.createBackgroundProgressTask( m_ExportImportTask,
                                                     getParentWindow(),
                                                     Resource.getString( "BACKGROUND_PROGRESS_TEXT_FOR_EXPORT" ),
                                                     Resource.getString( "BACKGROUND_PROGRESS_NOTE" ),
                                                     true ).run();
        }
    }

    /**
     * Mirrors the branch in performCommitAction: when dependencies exist, no completion panel is
     * built, because the further-steps dialog has taken over.
     */
    protected DialogPanel createCompleteDialogPanel()
    {
        // Suppress creation of the complete dialog on special case
        //=========================================================
        if ( ( m_ExportDependencies != null ) &&
            ( m_ExportDependencies.getDependency().length > 0 ) )
        {
            return null;
        }

        ExportVGCompleteDialog ExportVGCompleteDialog =
            new ExportVGCompleteDialog( m_Facade, m_VolumeGroupInfo, m_IsEmbedded );

        // Closing the completion panel also closes this dialog.
        ExportVGCompleteDialog.addDialogPanelListener( new DialogPanelListener()
        {
            public void panelClosed( DialogPanelEvent event )
            {
                close();
            }
        } );

        return ExportVGCompleteDialog;
    }

    protected ParentModalDialog createConfirmationDialog()
    {
        Object[] messageArgs = new Object[1];
        // The user-assigned label fills argument 0 of the warning message pattern.
        messageArgs[0] = m_VolumeGroupInfo.getUserAssignedLabel();

        // The parent stays disabled until the confirmation dialog fires windowClosed. In Swing
        // that event comes from dispose, so hiding the dialog without disposing it would leave the
        // parent disabled.
        getParentWindow().setEnabled( false );

        ParentModalDialog dialog =
            new ConfirmationDialog( m_Parent, Resource.getString( "CONFIRM_VG_EXPORT_TITLE" ),
                                    MessageFormat.format( Resource.getString( "CONFIRM_VG_EXPORT_WARN_MSG" ),
                                                         messageArgs ),
                                    UIManager.getIcon( "OptionPane.warningIcon" ),
                                    m_HelpTopic, m_HelpBroker );

        dialog.addWindowListener( new WindowAdapter()
        {
            public void windowClosed( WindowEvent event )
            {
                getParentWindow().setEnabled( true );
            }
        } );

        return dialog;
    }

    protected void success()
    {
        // Switches the title to the completion title before handing over to the base class's
        // success handling.
        setTitle( VolumeUtils.getArrayNamedTitle( m_Facade.getStorageArrayInfo(),
                                                Resource.getString( "EXPORT_VG_COMPLETE_DIALOG_TITLE" ) ) );

        super.success();
    }

    // Called by the report builder when the checkbox selection changes
    //===============================================================
    public void allPreparationCheckboxesSelected( boolean allSelected )
    {
        // Forwarded to the content panel, where it becomes the data-valid flag.
        m_ContentPanel.allPreparationCheckboxesSelected( allSelected );
    }


    public void propertyChange( PropertyChangeEvent event )
    {
        // Acts only when the task's state moves to DONE; all other property changes and states are
        // ignored.
        if ( event.getPropertyName() == "state" &&
            event.getNewValue() == Task.State.DONE )
        {
            // Report success only if the task did not report an error
            //=========================================================
            if ( !m_ExportImportTask.hasErrorOccurred() )
            {
                success();
            }
        }
    }

    /**
     * Lays out the intro text, checklist label, checklist report and select-all hint in grid rows
     * 0, 1, 2 and 4. Every row carries weighty 1, so extra height is split among them.
     */
    private class ExportVGPrepDialogContentPanel extends ModelContentPanel
    {
        public ExportVGPrepDialogContentPanel()
        {
            super( m_IsEmbedded );

            TextAreaNoFocus text = null;
            GridBagConstraints gridBagConstraints = null;

            // Set up the introductory text
            //=============================
            Object[] messageArgs = new Object[1];
            messageArgs[0] = m_VolumeGroupInfo.getUserAssignedLabel();

            // The selected group's user-assigned label fills argument 0 of the intro pattern.
            text = new TextAreaNoFocus( MessageFormat.format( Resource.getString( "EXPORT_VG_PREP_DIALOG_INTRO" ), messageArgs ) );
            text.setOpaque( false );

            setOpaque( false );
            setLayout( new GridBagLayout() );

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0d;
            gridBagConstraints.weighty = 1.0d;
            gridBagConstraints.fill = gridBagConstraints.BOTH;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.anchor = gridBagConstraints.WEST;
            add( text, gridBagConstraints );

            // Add the preparation checklist
            //==============================
            JLabel checklistLabel = new JLabel( Resource.getString( "EXPORT_PREPARATION_CHECKLIST" ) );
            checklistLabel.setDisplayedMnemonic( Resource.getChar( "EXPORT_PREPARATION_CHECKLIST_MNEMONIC" ) );
            // Pressing the label's mnemonic moves focus to the report's editor pane.
            checklistLabel.setLabelFor( m_ReportBuilder.getEditorPane() );
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.weightx = 1.0d;
            gridBagConstraints.weighty = 1.0d;
            gridBagConstraints.fill = gridBagConstraints.BOTH;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.anchor = gridBagConstraints.WEST;
            add( checklistLabel, gridBagConstraints );

            // Add the preparation checklist report panel
            //===========================================
            PVGDetailsReportPanel reportPanel =
                new PVGDetailsReportPanel( m_ReportBuilder );
            // Sets a 750 by 250 minimum for the report. GridBagLayout falls back to minimum sizes
            // when the container is smaller than the preferred layout.
            reportPanel.setMinimumSize( new Dimension( 750, 250 ) );

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.weightx = 1.0d;
            gridBagConstraints.weighty = 1.0d;
            gridBagConstraints.fill = gridBagConstraints.BOTH;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.anchor = gridBagConstraints.WEST;
            add( reportPanel, gridBagConstraints );


            // Add the select all hint label
            //===================================
            JLabel selectAll = new JLabel( Resource.getString( "SELECT_ALL_CHECKBOXES" ) );
            JPanel selectAllPanel = new JPanel();
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.weightx = 1.0d;
            gridBagConstraints.weighty = 1.0d;
            gridBagConstraints.fill = gridBagConstraints.BOTH;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.anchor = gridBagConstraints.WEST;
            // A plain JPanel uses FlowLayout, which ignores these grid constraints; the same
            // object is then adjusted and reused for the panel's own cell.
            selectAllPanel.add( selectAll, gridBagConstraints );

            // Row 4 keeps the hint panel at its natural size, pinned to the top-left of its cell.
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 4;
            gridBagConstraints.fill = gridBagConstraints.NONE;
            gridBagConstraints.anchor = gridBagConstraints.NORTHWEST;
            add( selectAllPanel, gridBagConstraints );

            setPreferredSize( new Dimension( 500, 350 ) );
            setHelpString( m_HelpTopic );
            // Starts invalid; in this code, only allPreparationCheckboxesSelected(true) from the
            // report builder makes it valid.
            setDataValid( false );
        }

        public void allPreparationCheckboxesSelected( boolean allSelected )
        {
            setDataValid( allSelected );
        }
    }
}
