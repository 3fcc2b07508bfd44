/*
 * Handles the second export step, shown when the group still has export dependencies. It builds on
 * PVGNonPortCompDialogPanel, which receives the dependency list and displays it. Refresh
 * re-queries the dependencies on a background task, rebuilds and swaps the report, and reports the
 * panel as valid only when no dependencies remain. Export then exports the group through the
 * facade, and createCompleteDialogPanel supplies the completion view, which closes this panel when
 * it closes.
 */
package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.symbol.ExportDependenciesReturned;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.UIManager;

public class ExportVGNonPortCompDialogPanel
    extends PVGNonPortCompDialogPanel
{

    StorageArrayFacade m_Facade;
    StorageArrayInfo m_SaInfo;

    private JButton m_ExportButton;
    private JButton m_CancelButton;

    VolumeGroupInfo m_VolumeGroupInfo;

    private static String m_HelpTopic = "export_volumeGroup";

    private Window m_Parent;
    private HelpBroker m_HelpBroker;
    JButton m_RefreshButton;
    private JButton m_SaveAsButton;
    private boolean m_IsEmbedded;

    /**
     * Constructor for ExportVGNonPortCompDialogPanel.
     */
    public ExportVGNonPortCompDialogPanel( Window parent,
            StorageArrayFacade saFacade,
            VolumeGroupInfo vgInfo,
            HelpBroker helpBroker,
            boolean isEmbedded, ExportDependenciesReturned edr ) throws ManagementOperationFailedException
    {
        // The superclass receives the dependency list first. m_ExportDependencies, assigned below,
        // is an inherited field that refresh later replaces.
        super( edr, saFacade, vgInfo, helpBroker, isEmbedded );

        // Set fields
        m_Facade = saFacade;
        // Cached so that refresh, the title and the confirmation dialog reuse one array info
        // object.
        m_SaInfo = m_Facade.getStorageArrayInfo();
        m_Parent = parent;
        m_IsEmbedded = isEmbedded;
        m_VolumeGroupInfo = vgInfo;
        m_ExportDependencies = edr;

        m_RefreshButton = new JButton( Resource.getString( "BUTTON_REFRESH" ) );
        m_RefreshButton.setMnemonic( Resource.getChar( "BUTTON_REFRESH_MNEMONIC" ) );
        m_RefreshButton.addActionListener( this );
        // Each time Refresh loses focus, it is made the root pane's default button again, so Enter
        // keeps triggering a refresh.
        final FocusListener listener = new FocusAdapter()
        {
            public void focusLost( FocusEvent e )
            {
                getRootPane().setDefaultButton( m_RefreshButton );
            }
        };
        m_RefreshButton.addFocusListener( listener );
        addButton( m_RefreshButton );

        m_SaveAsButton = new JButton( Resource.getString( "BUTTON_SAVE_AS" ) );
        m_SaveAsButton.setMnemonic( Resource.getChar( "BUTTON_SAVE_AS_MNEMONIC" ) );
        m_SaveAsButton.addActionListener( this );
        addButton( m_SaveAsButton );

        m_ExportButton = new JButton( Resource.getString( "EXPORT_VG_PREP_DIALOG_EXPORT_BUTTON" ) );
        m_ExportButton.setMnemonic( Resource.getChar( "EXPORT_VG_PREP_DIALOG_EXPORT_BUTTON_MNEMONIC" ) );
        // Export is tagged with APPLY_LABEL and is not matched in actionPerformed, so its handling
        // goes to the superclass.
        m_ExportButton.setActionCommand( APPLY_LABEL );
        addButton( m_ExportButton );

        m_CancelButton = new JButton( Resource.getString( "BUTTON_CANCEL" ) );
        // Cancel has no listener added in this class, so its CANCEL_LABEL command is left to the
        // superclass.
        m_CancelButton.setActionCommand( CANCEL_LABEL );
        addButton( m_CancelButton );

        setHelpBroker( helpBroker );
        addHelpButton( helpBroker );

        setTitle( VolumeUtils.getArrayNamedTitle( m_SaInfo,
            Resource.getString( "EXPORT_VG_NON_PORT_COMP_DIALOG_TITLE" ) ) );

        // Set default button.
        setDefaultButton ( m_RefreshButton );
    }

    public void actionPerformed( ActionEvent e )
    {
        Object o = e.getSource();
        // Save As and Refresh are handled here. All other sources go to the superclass.
        if ( o == m_SaveAsButton )
        {
            // Uses the current builder, which refresh replaces, so the saved report reflects the
            // latest query.
            new SavePVGDialog( getParentWindow(),
                    getPVGReportBuilder() ).show();
        }
        else if ( o == m_RefreshButton )
        {
            refresh();
        }
        else
        {
            super.actionPerformed( e );
        }
    }

    public void handleException( Exception e )
    {
        // After the superclass has handled the exception, this panel is closed as well.
        super.handleException( e );
        close();
    }

    public void performCommitAction() throws ManagementOperationFailedException
    {
        // Exports with no further dependency check of its own.
        m_Facade.exportVolumeGroup( m_VolumeGroupInfo );
    }

    public void refresh()
    {
        // Not guarded by Trace.isTracing, unlike the trace call in the preparation panel.
        Trace.println( 95,
                "Extracting non-exportable components data..." );

        (new BackgroundTaskAdapter( m_Parent )
        {
            public void passwordCancel()
            {}

            public void performOp() throws ManagementOperationFailedException
            {
                // Overwrites the inherited field with the new query result.
                m_ExportDependencies = m_Facade
                        .getExportDependencies( m_VolumeGroupInfo );
            }

            public void success()
            {
                // Builds a new report from the new result and replaces the shown contents, so the
                // display and Save As both use it.
                PVGReportBuilder pvgReportBuilder = new PVGReportBuilder( m_ExportDependencies, m_SaInfo );
                setPVGReportBuilder( pvgReportBuilder );
                getReportPanel().replaceContents( pvgReportBuilder );
                // An empty result is turned into null, so that the check below covers both cases.
                // For example, 0 dependencies leads to validityChanged(true), while 3 leave the
                // field set and lead to validityChanged(false).
                if (m_ExportDependencies.getDependency().length == 0) {
                    m_ExportDependencies = null;
                }
                validityChanged( m_ExportDependencies == null );
            }
        }).start();
    }

    protected DialogPanel createCompleteDialogPanel()
    {
        // Builds the completion view from the same facade and group. When that panel closes, this
        // panel closes too.
        ExportVGCompleteDialog dialog = new ExportVGCompleteDialog( m_Facade,
            m_VolumeGroupInfo, m_IsEmbedded );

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
        // Unlike the preparation panel's confirmation, this title includes the array name, and the
        // parent window is not disabled here.
        final String title = VolumeUtils.getArrayNamedTitle( m_SaInfo,
            Resource.getString( "CONFIRM_VG_EXPORT_TITLE" ) );
        final String text = MessageFormat.format( Resource
            .getString( "CONFIRM_VG_EXPORT_WARN_MSG" ),
            new Object[] {m_VolumeGroupInfo.getUserAssignedLabel()} );
        final Icon icon = UIManager.getIcon( "OptionPane.warningIcon" );

        return new ConfirmationDialog( getParentWindow(), title, text, icon,
            m_HelpTopic, m_HelpBroker );
    }

    /**
     * After the base class success handling, a non-embedded parent window is moved off screen by
     * its own size. For example, an 800 by 600 window goes to (-800, -600).
     */
    protected void success()
    {
        super.success();

        if ( !isEmbedded() )
        {
            Window w = getParentWindow();
            Dimension d = w.getSize();
            w.setLocation( -d.width, -d.height );
        }
    }
}
