/*
 * Runs the first step of exporting a volume group: a checklist report that the user must tick off
 * before the Export button is enabled. A PVGReportBuilder drives the report shown in the content
 * panel and calls back allPreparationCheckboxesSelected, which switches the panel's data-valid
 * state. Export queries the group's export dependencies on a background task and stores them in
 * m_ExportDependencies. If any exist, commit() is called, and performCommitAction hands off to
 * ExportVGNonPortCompDialogPanel. Otherwise performOk() is called, and the facade exports the
 * group directly, after which createCompleteDialogPanel supplies the completion view.
 */
package zaltevo.v1015api00.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.ConfirmationDialog;
import zaltevo.v1015api00.sam.volume.VolumeUtils;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;
import zaltevo.v1015api00.symbol.ExportDependenciesReturned;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class ExportVGPrepDialogPanel
    extends AbstractDialogPanelWithCompletePanel
    implements PVGConstants
{
    /**
     * Kept so that the confirmation dialog and the follow-up dependency dialog receive the same
     * help broker as this panel.
     */
    private HelpBroker m_HelpBroker;

    private JButton m_SaveAsButton;
    private JButton m_ExportButton;

    private Window m_Parent;
    private ExportVGPrepDialogContentPanel m_ContentPanel;
    private PVGReportBuilder m_ReportBuilder;
    /**
     * These three fields are package-visible and are written by the background task's performOp.
     * performCommitAction and createCompleteDialogPanel read them later, so all three must branch
     * on the same dependency value.
     */
    StorageArrayFacade m_Facade;
    ExportDependenciesReturned m_ExportDependencies;
    VolumeGroupInfo m_VolumeGroupInfo;

    /**
     * A single shared topic, used both for the content panel's help and for the confirmation
     * dialog.
     */
    private static String m_HelpTopic = "export_volume_group";
    private boolean m_IsEmbedded;

    /**
     * Lays out the intro text, the checklist heading, the report and the select-all label in a
     * single GridBagLayout column.
     */
    private static class ExportVGPrepDialogContentPanel
        extends ModelContentPanel
    {
        private final ExportVGPrepDialogPanel owner;

        /**
         * Reads m_IsEmbedded, m_ReportBuilder and m_VolumeGroupInfo from the outer panel, so the
         * outer constructor must set all three before creating this panel.
         */
        public ExportVGPrepDialogContentPanel( ExportVGPrepDialogPanel dlg )
        {
            super( dlg.m_IsEmbedded );
            owner = dlg;

            // The report shares the outer builder, so checkbox changes made in this report reach
            // the builder that was registered as the selection notifier.
            PVGDetailsReportPanel rptPanel = new PVGDetailsReportPanel( owner.m_ReportBuilder );
            GridBagConstraints constraints = new GridBagConstraints();
            JPanel checkBoxPanel = new JPanel();

            setOpaque( false );
            setLayout( new GridBagLayout() );

            // Supply the dialog introduction.
            TextAreaNoFocus textArea = new TextAreaNoFocus( MessageFormat
                .format( Resource.getString( "EXPORT_VG_PREP_DIALOG_INTRO" ),
                    new Object[] {dlg.m_VolumeGroupInfo.getUserAssignedLabel()} ) );
            // MessageFormat substitutes the group's user-assigned label into the intro resource
            // text above.
            textArea.setOpaque( false );
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.weightx = 1.0;
            constraints.weighty = 1.0;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridwidth = 1;
            constraints.anchor = GridBagConstraints.WEST;
            add( textArea, constraints );

            JLabel label = new JLabel( Resource.getString( "EXPORT_PREPARATION_CHECKLIST" ) );

            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.weightx = 1.0;
            constraints.weighty = 1.0;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridwidth = 1;
            constraints.anchor = GridBagConstraints.WEST;
            add( label, constraints );

            // Add a panel for all of the information.
            rptPanel.setMinimumSize( new Dimension( 750, 250 ) );
            // The report takes row 2. Rows 0 and 1 hold the intro and the heading.
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.weightx = 1.0;
            constraints.weighty = 1.0;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridwidth = 1;
            constraints.anchor = GridBagConstraints.WEST;
            add( rptPanel, constraints );

            // Add a label to describe the select all checkbox.
            JLabel selectAllLabel = new JLabel( Resource.getString( "SELECT_ALL_CHECKBOXES" ) );

            // The select-all label sits in its own panel below the report.
            constraints.gridx = 0;
            // checkBoxPanel keeps the default FlowLayout of a plain JPanel, so these constraints
            // have no effect on placement there. The weights of 1.0 set here carry over to the add
            // at row 4, because the following lines do not reset them.
            constraints.gridy = 1;
            constraints.weightx = 1.0;
            constraints.weighty = 1.0;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridwidth = 1;
            constraints.anchor = GridBagConstraints.WEST;
            checkBoxPanel.add( selectAllLabel, constraints );

            constraints.gridx = 0;
            constraints.gridy = 4;
            constraints.fill = GridBagConstraints.NONE;
            constraints.anchor = GridBagConstraints.NORTHWEST;

            // Row 3 is never used, and GridBagLayout gives an empty row no height, so this panel
            // sits directly below the report.
            add( checkBoxPanel, constraints );

            setPreferredSize( new Dimension( 500, 350 ) );

            setHelpString( m_HelpTopic );
            // disable apply button initially.
            setDataValid( false );
        }

        /**
         * Enables the apply step only when the builder reports that every preparation checkbox is
         * ticked. Passing false disables it again.
         */
        public void allPreparationCheckboxesSelected( boolean preparationsDone )
        {
            setDataValid( preparationsDone );
        }
    }

    /**
     * Entry point for the report builder's callback, registered in the constructor. It forwards
     * the flag to the content panel.
     */
    public void allPreparationCheckboxesSelected( boolean done )
    {
        m_ContentPanel.allPreparationCheckboxesSelected( done );
    }

    /**
     * Constructor for ExportVGPrepDialogPanel.
     * @param parent the parent window.
     * @param saFacade facade from which to extract the current configuration.
     * @param vgInfo contains information on the volume group to be exported
     * @param helpBroker the help broker.
     */
    public ExportVGPrepDialogPanel( Window parent,
            StorageArrayFacade saFacade, VolumeGroupInfo vgInfo,
            HelpBroker helpBroker,
            boolean isEmbedded )
    {
        super( 6, isEmbedded );

        // Find information about the owning array.
        final StorageArrayInfo saInfo = saFacade.getStorageArrayInfo();

        // Set fields
        m_Facade = saFacade;
        // These fields must be assigned before the content panel is built at the end of the
        // constructor, because its constructor reads them.
        m_Parent = parent;
        m_VolumeGroupInfo = vgInfo;
        m_IsEmbedded = isEmbedded;

        m_HelpBroker = helpBroker;
        setHelpBroker( m_HelpBroker );

        m_SaveAsButton = new JButton( Resource
            .getString( "EXPORT_VG_DIALOG_SAVEAS_BUTTON" ) );
        m_SaveAsButton.setMnemonic( Resource.getChar(
            "EXPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC" ) );
        addButton( m_SaveAsButton );
        
        m_ExportButton = new JButton( Resource.getString( "EXPORT_VG_PREP_DIALOG_EXPORT_BUTTON" ) );
        m_ExportButton.setMnemonic( Resource.getChar( "EXPORT_VG_PREP_DIALOG_EXPORT_BUTTON_MNEMONIC" ) );
        // Export is tagged with APPLY_LABEL. A click on it is still matched by its source in
        // actionPerformed, before any fallthrough to the base class.
        m_ExportButton.setActionCommand( APPLY_LABEL );
        addButton( m_ExportButton );

        addCancelButton();
        addHelpButton( helpBroker );

        setTitle( VolumeUtils.getArrayNamedTitle( saInfo,
            Resource.getString( "EXPORT_VG_PREP_DIALOG_TITLE" ) ) );

        m_ReportBuilder = new PVGReportBuilder( saInfo );
        // Registers this panel as the target for checkbox changes. Until every box is ticked, the
        // content panel stays invalid, as it was set at construction.
        m_ReportBuilder.setPreparationCheckboxSelectionNotifier( this );

        // Must come after the builder is created, because the content panel constructor passes
        // m_ReportBuilder to its report panel.
        m_ContentPanel = new ExportVGPrepDialogContentPanel( this );
        setContentPanel( m_ContentPanel );

        m_SaveAsButton.addActionListener( this );
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed( ActionEvent e )
    {

        Object o = e.getSource();

        // Dispatches by event source. Anything other than Save As or Export goes to the base class
        // handler.
        if ( o == m_SaveAsButton )
        {
            // Saves from the same builder that feeds the displayed checklist.
            new SavePVGDialog( getParentWindow(), m_ReportBuilder ).show();

        }
        else if ( o == m_ExportButton )
        {
            // Runs the dependency query off the event thread. success() then chooses the next step
            // from the stored result.
            new BackgroundTaskAdapter( getParentWindow() ) {

                public void passwordCancel()
                {

                }

                public void performOp() throws Exception
                {
                    // Stores the result in the outer field, so that performCommitAction and
                    // createCompleteDialogPanel can repeat the same test later.
                    m_ExportDependencies = m_Facade.getExportDependencies( m_VolumeGroupInfo );
                }

                /**
                 * @see zaltevo.v1015api00.sam.util.BackgroundTaskAdapter#success()
                 */
                public void success()
                {
                    // A null result or an empty array goes to performOk. For example, a result
                    // holding 2 dependencies goes to commit() instead.
                    if ( (m_ExportDependencies != null) && (m_ExportDependencies.getDependency().length > 0) ) {
                         commit();    
                    }
                    else {
                        performOk();
                    }
                }
            }.start();
        }
        else
        {
            super.actionPerformed( e );
        }
    }

    public void performCommitAction() throws ManagementOperationFailedException
    {
        // Checks the trace level first, so the message string is only built when level 95 tracing
        // is on.
        if ( Trace.isTracing( 95 ) )
        {
            Trace.println( 95,
                "Export volume group parameters: \n   Volume Group: "
                    + m_VolumeGroupInfo.getLabel() );
        }

        // Closing on success is switched off here. In the dependency case this panel closes itself
        // explicitly below.
        setCloseOnSuccess( false );
        
        if ( m_ExportDependencies != null && m_ExportDependencies.getDependency().length > 0 ){
            // Closes this dialog and opens the dependency dialog with the dependencies already
            // fetched, under the same owner, help broker and embedding mode.
            close();
            new ExportVGNonPortCompDialogPanel( getOwner(), m_Facade, m_VolumeGroupInfo, m_HelpBroker, m_IsEmbedded, m_ExportDependencies).showDialog( getOwner(), false );
        } else {
            // Reached only when no dependencies were found, so the export runs here without the
            // intermediate dialog.
            m_Facade.exportVolumeGroup( m_VolumeGroupInfo );
        }
    }

    protected DialogPanel createCompleteDialogPanel()
    {
        // When dependencies exist, the dependency dialog provides its own completion panel, so
        // none is created here.
        if ( m_ExportDependencies != null && m_ExportDependencies.getDependency().length > 0 ){
            return null;
        }
        ExportVGCompleteDialog dialog = new ExportVGCompleteDialog( m_Facade,
            m_VolumeGroupInfo, m_IsEmbedded );

        // Closing the completion panel also closes this panel.
        dialog.addDialogPanelListener( new DialogPanelListener()
        {
            public void panelClosed( DialogPanelEvent e )
            {
                close();
            }
        } );

        return dialog;
    }

    protected ParentModalDialog createConfirmationDialog()
    {
        final String title = Resource.getString( "CONFIRM_VG_EXPORT_TITLE" );
        final String text = MessageFormat.format( Resource
            .getString( "CONFIRM_VG_EXPORT_WARN_MSG" ),
            new Object[] {m_VolumeGroupInfo.getUserAssignedLabel()} );
        final Icon icon = UIManager.getIcon( "OptionPane.warningIcon" );

        // The parent window is disabled while the confirmation is open. The window listener below
        // re-enables it once the confirmation window has closed.
        getParentWindow().setEnabled( false );
        final ParentModalDialog dlg = new ConfirmationDialog( m_Parent, title, text,
            icon, m_HelpTopic, m_HelpBroker );
        dlg.addWindowListener( new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                getParentWindow().setEnabled(true);
            }
        } );
        return dlg;
    }

    /**
     * Switches the title to the completion title before the base class shows the completion panel.
     */
    protected void success()
    {
        // Update the title.
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        setTitle( VolumeUtils.getArrayNamedTitle( saInfo,
            Resource.getString( "EXPORT_VG_COMPLETE_DIALOG_TITLE" ) ) );

        super.success();
    }
}
