/*
 * Provides the export preparation step as a wizard content panel backed by a shared model map. The
 * constructor lays out placeholders, and refresh() fills them. It reads the first selected volume
 * group from the model, sets the intro text, builds a fresh report builder for the array, and
 * swaps that builder into the report panel. The builder calls back
 * allPreparationCheckboxesSelected to set data validity, which refresh first resets to false. The
 * save-as button saves whichever builder is current.
 */
package zaltevo.v1030api12.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.wizard.ModelContentPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ExportVGPreparationContentPanel extends ModelContentPanel 
    implements PreparationCheckboxSelectionListener, ActionListener
{
    /**
     * Replaced on each refresh; saveReport and the report panel use whichever instance is current.
     */
    private PVGReportBuilder m_ReportBuilder;
    private TextAreaNoFocus m_IntroductoryText;
    private PVGDetailsReportPanel m_ReportPanel;
    private StorageArrayFacade m_Facade;
    private JLabel m_PrepChecklistLabel;

    public ExportVGPreparationContentPanel( StorageArrayFacade facade, Map model, boolean isEmbedded )
    {
        super( model, isEmbedded );
        Trace.println( 96, "[Enter]:ExportVGPreparationContentPanel." );
        m_Facade = facade;
        
        // Placeholder builder without array info, so the report panel has contents before the
        // first refresh.
        m_ReportBuilder = new PVGReportBuilder();
        m_ReportPanel = new PVGDetailsReportPanel( m_ReportBuilder );
        m_IntroductoryText = new TextAreaNoFocus();
     
        setOpaque( false );
        setLayout( new GridBagLayout() );
           
        GridBagConstraints gridBagConstraints = new GridBagConstraints();       
        
        // add the introductory text
        //==========================
        m_IntroductoryText = new TextAreaNoFocus();
        m_IntroductoryText.setOpaque( false );
        
        // The intro text stretches across but takes no extra height, leaving the vertical slack to
        // the report in row 2, the only row with weighty 1.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 0.0d;
        gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = gridBagConstraints.WEST;
        add( m_IntroductoryText, gridBagConstraints );   
        
        
        // add the prep checklist label
        //=============================
        
        m_PrepChecklistLabel = new JLabel( Resource.getString( "EXPORT_PREPARATION_CHECKLIST" ) );
        m_PrepChecklistLabel.setDisplayedMnemonic( Resource.getChar( "EXPORT_PREPARATION_CHECKLIST_MNEMONIC" ) );
        
        gridBagConstraints = new GridBagConstraints();       
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 0.0d;            
        gridBagConstraints.fill = gridBagConstraints.NONE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = gridBagConstraints.WEST;
        // A 6-pixel top inset separates the label from the intro text.
        gridBagConstraints.insets = new Insets( 6, 0, 0, 0 );
        add( m_PrepChecklistLabel, gridBagConstraints );
        
        // add the report panel
        //=====================
        
        gridBagConstraints = new GridBagConstraints();       
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;            
        gridBagConstraints.fill = gridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = gridBagConstraints.WEST;
        add( m_ReportPanel, gridBagConstraints );
        
        // add the select all hint and save as button
        //=======================================
        JPanel selectAndSavePanel = new JPanel( new BorderLayout() );
        
        JLabel selectAll = new JLabel( Resource.getString( "SELECT_ALL_CHECKBOXES" ) );
        
        JButton saveAsButton =  new JButton( Resource.getString( "EXPORT_VG_DIALOG_SAVEAS_BUTTON" ) );
        saveAsButton.setMnemonic( Resource.getChar( "EXPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC" ) );        
        saveAsButton.addActionListener( this );

        selectAndSavePanel.add( selectAll, BorderLayout.WEST );
        selectAndSavePanel.add( saveAsButton, BorderLayout.EAST );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = gridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;        
        gridBagConstraints.insets = new Insets( 6, 0, 0, 0 );
        gridBagConstraints.ipadx = 0;
        gridBagConstraints.ipady = 0;
        gridBagConstraints.weightx = 0.0d;
        gridBagConstraints.weighty = 0.0d;
        add( selectAndSavePanel, gridBagConstraints );

        // Starts invalid until the report builder reports all checkboxes selected.
        setDataValid( false );
        Trace.println( 96, "[Exit]:ExportVGPreparationContentPanel." );
    }
    
    public void setIntroductionText( String introText )
    {        
        // A null text is ignored and the previous text stays.
        if ( introText != null )
        {
            m_IntroductoryText.setText( introText );
        }
    }
    
    public void refresh()
    {
        Object[] messageArgs = new Object[1];  
        // Validity is reset first; only the new builder's checkbox callback can set it again.
        setDataValid( false );
        
        // Requires the model to hold a non-empty VolumeGroupInfo array under
        // SELECTED_VOLUME_GROUPS, and only its first element is used. A missing entry throws
        // NullPointerException, and an empty array throws ArrayIndexOutOfBoundsException.
        messageArgs[0] = ( ( VolumeGroupInfo[] )
            getModel().get( SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS ) )[0].getUserAssignedLabel();
        setIntroductionText( MessageFormat.format( 
          Resource.getString( "EXPORT_VG_PREP_DIALOG_INTRO" ), messageArgs[0] ) );
        
        Trace.println( 96, "ExportVGPreparationContentPanel:refresh:creating report builder." );
        // A new builder for the array replaces the old one. The label mnemonic and the report
        // panel are rewired to it, so they no longer target the old builder's editor pane.
        m_ReportBuilder = new PVGReportBuilder( m_Facade.getStorageArrayInfo() );
        m_ReportBuilder.getEditorPane().setFocusCycleRoot( false );
        m_ReportBuilder.setPreparationCheckboxSelectionNotifier( this );
        m_PrepChecklistLabel.setLabelFor( m_ReportBuilder.getEditorPane() );
        Trace.println( 96, "ExportVGPreparationContentPanel:refresh:refreshing report panel." );
        m_ReportPanel.replaceContents( m_ReportBuilder );                
        
        // Marks the new checklist's editor pane as the component to receive focus.
        setFocusedComponent( m_ReportBuilder.getEditorPane() );         
    }
    
    public void allPreparationCheckboxesSelected( boolean allSelected )
    {
        setDataValid( allSelected );
    }  
    
    public void saveReport()
    {
      Trace.println( 96, "[Exit]:ExportVGPreparationContentPanel:saveReport" );
      // The save dialog is parented to the window containing this panel and gets the current
      // builder, which is the placeholder if refresh has not yet run.
      SavePVGDialog dialog = new SavePVGDialog( SwingUtilities.getWindowAncestor( this ), m_ReportBuilder );
      dialog.setVisible( true );
    }
    
    public void actionPerformed( ActionEvent event )
    {  
        // Only the save-as button registers this listener, so every event is a save request.
        saveReport();
    }
}
