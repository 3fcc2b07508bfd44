/*
 * Shows the final report for a completed volume group export, with Save As and Close buttons. The
 * constructor builds a PVGReportBuilder in EXPORT_COMPLETED mode and then hands it to the content
 * panel. The content panel reads the builder and the embedding flag from this dialog. Save As is
 * handled here, and all other actions go to the DialogPanel base class.
 */
package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;

public class ExportVGCompleteDialog extends DialogPanel implements PVGConstants
{
    private PVGReportBuilder m_ReportBuilder;
    private JButton m_SaveAsButton;
    private JButton m_CloseButton;
    private boolean m_IsEmbedded;

    /**
     * Lays out the intro text, an instructions label and the report in a single GridBagLayout
     * column.
     */
    private static class ExportVGCompleteDialogContentPanel
        extends ModelContentPanel
    {
        private final ExportVGCompleteDialog dialog;

        protected ExportVGCompleteDialogContentPanel( ExportVGCompleteDialog dialog )
        {
            // Reads the dialog's m_IsEmbedded and m_ReportBuilder, so the dialog must assign both
            // before constructing this panel.
            super( dialog.m_IsEmbedded );
            this.dialog = dialog;

            // Displays the report from the same builder that Save As writes out, so the saved file
            // matches what is shown.
            PVGDetailsReportPanel rptPanel = new PVGDetailsReportPanel( dialog.m_ReportBuilder );
            GridBagConstraints constraints = new GridBagConstraints();

            setOpaque( false );
            setLayout( new GridBagLayout() );

            // Supply the dialog introduction.
            TextAreaNoFocus textArea = new TextAreaNoFocus( Resource
                .getString( "EXPORT_VG_COMPLETE_DIALOG_INTRO" ) );
            textArea.setOpaque( false );
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.weightx = 1.0;
            constraints.weighty = 1.0;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridwidth = 1;
            constraints.anchor = GridBagConstraints.WEST;
            add( textArea, constraints );

            JLabel explanationLabel = new JLabel( Resource
                .getString( "EXPORT_VG_COMPLETE_DIALOG_INSTRUCTIONS_LABEL" ) );

            explanationLabel.setDisplayedMnemonic( Resource
                .getChar( "EXPORT_VG_COMPLETE_DIALOG_INSTRUCTIONS_LABEL_MNEMONIC" ) );

            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.weightx = 1.0;
            constraints.weighty = 1.0;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridwidth = 1;
            constraints.anchor = GridBagConstraints.WEST;
            add( explanationLabel, constraints );

            // Add a panel for all of the information.
            rptPanel.setMinimumSize( new Dimension( 750, 250 ) );
            constraints.gridx = 0;
            // Row 2 is left empty, and GridBagLayout gives an empty row no height, so the report
            // sits directly below the instructions label.
            constraints.gridy = 3;
            constraints.weightx = 1.0;
            constraints.weighty = 1.0;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridwidth = 1;
            constraints.anchor = GridBagConstraints.WEST;
            add( rptPanel, constraints );

            setPreferredSize( new Dimension( 500, 350 ) );
        }
    }

    /**
     * Constructor for ExportVGCompleteDialog.
     * @param vgInfo
     */
    public ExportVGCompleteDialog( StorageArrayFacade saFacade,
            VolumeGroupInfo vgInfo,
            boolean isEmbedded )
    {
        super( 6, isEmbedded );

        StorageArrayInfo saInfo = saFacade.getStorageArrayInfo();
        // Must be set before the content panel is created at the end of this constructor, because
        // the panel passes it to its superclass.
        m_IsEmbedded = isEmbedded;
        
        m_SaveAsButton = new JButton( Resource.getString( "BUTTON_SAVE_AS" ) );
        m_SaveAsButton.setMnemonic( Resource
            .getChar( "BUTTON_SAVE_AS_MNEMONIC" ) );
        addButton( m_SaveAsButton );

        m_CloseButton = new JButton( Resource.getString( "BUTTON_CLOSE" ) );
        m_CloseButton.setMnemonic( Resource
            .getChar( "BUTTON_CLOSE_MNEMONIC" ) );
        // Close carries DialogPanel.CLOSE_LABEL and is not matched in actionPerformed here, so its
        // handling falls through to the base class.
        m_CloseButton.setActionCommand( DialogPanel.CLOSE_LABEL );
        addButton( m_CloseButton );

        setTitle( VolumeUtils.getArrayNamedTitle( saInfo,
            Resource.getString( "EXPORT_VG_COMPLETE_DIALOG_TITLE" ) ) );

        // Builds the report for the finished export from the array and group info, with
        // EXPORT_COMPLETED selecting that report kind.
        m_ReportBuilder = new PVGReportBuilder( saInfo, vgInfo, null, EXPORT_COMPLETED );
        // Comes after the builder assignment, because the content panel's constructor reads
        // m_ReportBuilder.
        setContentPanel( new ExportVGCompleteDialogContentPanel( this ) );

        // Only Save As gets a listener in this class.
        m_SaveAsButton.addActionListener( this );
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed( ActionEvent e )
    {
        // Only Save As is intercepted. Every other event goes to DialogPanel.
        if ( e.getSource() == m_SaveAsButton )
        {
            new SavePVGDialog( getParentWindow(), m_ReportBuilder ).show();
        }
        else
        {
            super.actionPerformed( e );
        }
    }
}
