/*
 * Builds a wizard page that lists the volume group components blocking an import (operation 12) or
 * export (operation 13) and decides whether the wizard may continue. The constructor lays out the
 * introduction text, a label, the report and a button strip whose controls depend on the
 * operation. refresh reads dependency results that other code has stored in the shared model,
 * rebuilds the report builder and republishes validity. The export Refresh button fetches fresh
 * dependencies in the background, stores them in the model and then calls refresh. Save As hands
 * the current builder to SavePVGDialog.
 */
package zaltevo.v1083api14.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.VolumeGroupInfo;
import zaltevo.v1083api14.sam.util.BackgroundTaskAdapter;
import zaltevo.v1083api14.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1083api14.shared.TextAreaNoFocus;
import zaltevo.v1083api14.shared.wizard.ModelContentPanel;
import zaltevo.v1083api14.symbol.ExportDependenciesReturned;
import zaltevo.v1083api14.symbol.ImportDependenciesReturned;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class PVGNonPortableComponentContentPanel extends ModelContentPanel
    implements PVGConstants, ActionListener {
    /**
     * Created only for the import operation (12), and isDataValid reads it only on that path, so
     * the two conditions must stay in step.
     */
    private JCheckBox m_ReviewCompletedCheckBox;
    /**
     * Read once from the model key VG_OPERATION, so later changes to that key are not seen;
     * createAndAddSaveAsPanel, refresh and isDataValid all branch on it.
     */
    private int m_Operation;
    private JButton m_RefreshButton;
    private PVGDetailsReportPanel m_ReportPanel;
    /**
     * Starts as an empty builder and is replaced by each refresh that has data; saveReport and the
     * focus steps always use whichever builder is current.
     */
    private PVGReportBuilder m_ReportBuilder;
    private TextAreaNoFocus m_IntroductoryText;
    private JLabel m_NonPortableLabel;
    private StorageArrayFacade m_Facade;

    /** This key is for the model. */
    public static final String EXPORT_VG_NON_EXPORTABLE_COMPONENTS = "EXPORT_VG_NON_EXPORTABLE_COMPONENTS";

    /** This key is for the model. */
    public static final String IMPORT_VG_NON_IMPORTABLE_COMPONENTS = "IMPORT_VG_NON_IMPORTABLE_COMPONENTS";

    /**
     * Constructor.
     * 
     * @param sa StorageArrayFacade - of interest.
     * @param model Map - to which to write and read.
     * @param changeable boolean -
     */
    public PVGNonPortableComponentContentPanel(StorageArrayFacade sa, Map model, boolean changeable){
        super(model,changeable);
        Trace.println(96,"[Enter]:PVGNonPortableComponentContentPanel");
        Trace.println(95,"[Enter]:PVGNonPortableComponentContentPanel");
        setOpaque(false);
        setLayout(new GridBagLayout());
        m_Facade = sa;
        m_ReportBuilder = new PVGReportBuilder();
        m_ReportPanel = new PVGDetailsReportPanel(m_ReportBuilder);
        m_IntroductoryText = new TextAreaNoFocus();
        m_NonPortableLabel = new JLabel();
        // Must run before createAndAddSaveAsPanel, which picks its controls by operation. The
        // model must hold an Integer under this key, since a missing entry fails with
        // NullPointerException on unboxing.
        m_Operation = ((Integer)getModel().get("VG_OPERATION")).intValue();
        
        m_IntroductoryText.setOpaque(false);
        
        // Add the introductory text.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Rows 0, 1, 3 and 4 are used and row 2 stays empty; GridBagLayout only keeps the order,
        // so the empty row takes no space.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add( m_IntroductoryText, gridBagConstraints );

        // Add the label for the details report.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        add( m_NonPortableLabel, gridBagConstraints );

        // Add the panel to hold the details report.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 1.0;
        // Only the report row has vertical weight, so it takes all extra height when the page
        // grows.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add( m_ReportPanel, gridBagConstraints);

        // Add the save as panel. 
        createAndAddSaveAsPanel();
        Trace.println(96,"[Exit]:PVGNonPortableComponentContentPanel");
        Trace.println(95,"[Exit]:PVGNonPortableComponentContentPanel");
    }
    
    /**
     * Set the text displayed in the introduction panel.
     * @param theText String -
     */
    public void setIntroductionText( String theText ) {
        // A null text is ignored and the previous introduction stays.
        if ( theText != null )
            m_IntroductoryText.setText( theText );
    }
    
    /**
     * Update the contents of this panel for the current operation.
     */
    public void refresh() {
        Trace.println(96,"[Enter]:PVGNonPortableComponentContentPanel:refresh");
        Trace.println(95,"[Enter]:PVGNonPortableComponentContentPanel:refresh");
        // For any code other than 12 or 13, nothing on the page changes.
        switch( m_Operation ) {
            case 12: // import
                Trace.println(95,"PVGNonPortableComponentContentPanel:refresh:Import operation.");
                VolumeGroupInfo [] vgis = (VolumeGroupInfo []) getModel().get( SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS );
                m_IntroductoryText.setText( Resource.getString("IMPORT_VG_NONPORTABLE_CARD_TEXT") );
                m_NonPortableLabel.setText( Resource.getString( "IMPORT_NON_PORTABLE_COMPONENTS_LABEL") );
                m_NonPortableLabel.setDisplayedMnemonic( Resource.getChar("IMPORT_NON_PORTABLE_COMPONENTS_LABEL_MNEMONIC"));
                ImportDependenciesReturned idr = (ImportDependenciesReturned) getModel().get(IMPORT_VG_NON_IMPORTABLE_COMPONENTS);
                // Import rebuilds the report only when the model holds a result with at least one
                // dependency type; otherwise the earlier report and validity stay as they were.
                // Only the first selected group, vgis[0], is reported, so the selection must then
                // hold at least one entry.
                if ( idr != null ) {
                    if ( idr.getDependencyTypes().length != 0 ) {
                        m_ReportBuilder = new PVGReportBuilder( idr, vgis[0] );
                        m_ReportPanel.replaceContents( m_ReportBuilder );
                        setDataValid( isDataValid() );
                    }
                }
            break;
            case 13: // export
                Trace.println(96,"PVGNonPortableComponentContentPanel:refresh:Export operation.");
                m_NonPortableLabel.setText( Resource.getString( "EXPORT_NON_PORTABLE_COMPONENTS_LABEL") );
                m_NonPortableLabel.setDisplayedMnemonic( Resource.getChar("EXPORT_NON_PORTABLE_COMPONENTS_LABEL_MNEMONIC"));
                // Export always rebuilds, even while the model entry is still null, and pairs the
                // dependency result with the array information taken from the facade.
                m_ReportBuilder = new PVGReportBuilder( (ExportDependenciesReturned) getModel().get(EXPORT_VG_NON_EXPORTABLE_COMPONENTS),
                                                       m_Facade.getStorageArrayInfo() );
                m_ReportPanel.replaceContents( m_ReportBuilder );
                setDataValid( isDataValid() );
                // Ties the label's mnemonic to the new editor pane and moves focus into it. This
                // runs after replaceContents because each refresh creates a new builder and pane.
                m_NonPortableLabel.setLabelFor( m_ReportBuilder.getEditorPane() );
                m_ReportBuilder.getEditorPane().setFocusCycleRoot( false );
                m_ReportBuilder.getEditorPane().requestFocus();
                setFocusedComponent( m_ReportBuilder.getEditorPane() );
            break;
            default:
            break;
        }
        Trace.println(96,"[Exit]:PVGNonPortableComponentContentPanel:refresh");
        Trace.println(95,"[Exit]:PVGNonPortableComponentContentPanel:refresh");
    }
    
    /**
     * Import is valid once the user ticks the review box. Every other operation is valid only when
     * the model holds an export result with zero dependencies; for example, a result with 2
     * dependencies, or no result yet, gives false and holds the wizard on this page.
     */
    public boolean isDataValid() {
        boolean valid = false;
        
        if ( m_Operation == 12 ) {
            valid = m_ReviewCompletedCheckBox.isSelected();
            Trace.println(95,"[Enter]:PVGNonPortableComponentContentPanel:isDataValid");
        } else {
            ExportDependenciesReturned ddr = (ExportDependenciesReturned) getModel().get(EXPORT_VG_NON_EXPORTABLE_COMPONENTS);
            if ( ddr != null ) {
                if ( ddr.getDependency().length == 0 ) {
                    Trace.println(96,"PVGNonPortableComponentContentPanel:isDataValid:Export dependency length:" + ddr.getDependency().length);
                    valid = true;
                }
            }
        }
        Trace.println(96,"[Exit]:PVGNonPortableComponentContentPanel:isDataValid");
        Trace.println(95,"[Exit]:PVGNonPortableComponentContentPanel:isDataValid");
        return valid;
    }

    public void saveReport() {
       
        Trace.println(96,"[Exit]:PVGNonPortableComponentContentPanel:saveReport");
        Trace.println(95,"[Exit]:PVGNonPortableComponentContentPanel:saveReport");

        /* Open up the file selection to get the file to save it as. */
        Window parentWindow = SwingUtilities.getWindowAncestor(PVGNonPortableComponentContentPanel.this);
        // Passes the builder that is current at click time, so the saved text matches the last
        // refresh.
        SavePVGDialog sprd = new SavePVGDialog(parentWindow, this.m_ReportBuilder);
        sprd.setIconImage((Image)parentWindow.getIconImages().get(0));        
        sprd.setVisible(true);

    }

    /**
     * Update the portable and non-portable components.
     */
    public void updateNonExPortableComponentList() {
        // performOp fetches dependencies for the first selected group through the facade. success
        // stores the result under the export key and calls refresh, which reads it back from the
        // model. The fields of this anonymous class carry the result between those two steps.
        // Failures are traced and passed to the adapter's own handling, which leaves the model and
        // the report unchanged.
        new BackgroundTaskAdapter( SwingUtilities.getWindowAncestor(PVGNonPortableComponentContentPanel.this) ) {
            ExportDependenciesReturned exportDependencies;
            VolumeGroupInfo [] vgis;
            // Does nothing if the password prompt is cancelled.
            public void passwordCancel() {}
            
            public void performOp() throws ManagementOperationFailedException {
                vgis = (VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
                Trace.println(96,"updateNonExPortableComponentList:getting dependencies");
                exportDependencies = m_Facade.getExportDependencies(vgis[0]);
                Trace.println(96,"updateNonExPortableComponentList:m_Facade.getExportDependencies returned.");
            }
            
            public void success() {
                Trace.println(96,"updateNonExPortableComponentList:exportDependencies retrieved.");
                getModel().put( EXPORT_VG_NON_EXPORTABLE_COMPONENTS, exportDependencies);
                Trace.println(96,"updateNonExPortableComponentList:calling refresh.");
                PVGNonPortableComponentContentPanel.this.refresh();
            }
            
            public void handleException(Exception e) {
                Trace.println(79,"updateNonExPortableComponentList:getExportDependencies Failed.");
                super.handleException(e);
            }
        }.start();
    }
    /**
     * Implements the interface ActionListener.
     */
    public void actionPerformed( ActionEvent actionEvent ) {
        String actionCommand = actionEvent.getActionCommand();
        // A JButton's action command defaults to its label text, so commands are matched against
        // the same localized strings used to create the buttons, ignoring case.
        if ( actionCommand.equalsIgnoreCase( Resource.getString("BUTTON_SAVE_AS") ) ) {
            Trace.println(96,"PVGNonPortableComponentContentPanel:Action text = BUTTON_SAVE_AS");
            Trace.println(95,"PVGNonPortableComponentContentPanel:Action text = BUTTON_SAVE_AS");
            saveReport();
        } else if ( actionCommand.equalsIgnoreCase(Resource.getString( "BUTTON_REFRESH" )) ) {
            Trace.println(96,"PVGNonPortableComponentContentPanel:Action text = BUTTON_REFRESH");
            updateNonExPortableComponentList();
        }

    }
    
    private void createAndAddSaveAsPanel() {
        JPanel saveAsPanelContents = new JPanel();

        // Export shows a right-aligned row with Refresh followed by Save As. Import uses a
        // BorderLayout with the review box on the left and Save As on the right.
        if (m_Operation == 13) {
            Trace.println(96,"[Enter]:PVGNonPortableComponentContentPanel:createAndAddSaveAsPanel");
            saveAsPanelContents.setLayout(new FlowLayout(FlowLayout.RIGHT));
        } else {
            Trace.println(95,"[Enter]:PVGNonPortableComponentContentPanel:createAndAddSaveAsPanel");
            saveAsPanelContents.setLayout(new BorderLayout());
        }

        if ( m_Operation == 13 ) {
            m_RefreshButton = new JButton( Resource.getString("BUTTON_REFRESH") );
            m_RefreshButton.setMnemonic( Resource.getChar("BUTTON_REFRESH_MNEMONIC") );
            m_RefreshButton.addActionListener(this);
            saveAsPanelContents.add( m_RefreshButton );
        }
        
        if ( m_Operation == 12 ) {
            this.m_ReviewCompletedCheckBox = new JCheckBox(Resource.getString("REVIEW_COMPLETED_TITLE"), false);
            m_ReviewCompletedCheckBox.setMnemonic(Resource.getChar("REVIEW_COMPLETED_TITLE_MNEMONIC"));
            // Each toggle recomputes validity and publishes it, so the wizard's navigation follows
            // the box.
            m_ReviewCompletedCheckBox.addItemListener( new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    PVGNonPortableComponentContentPanel.this.setDataValid( PVGNonPortableComponentContentPanel.this.isDataValid() );
                    Trace.println(95,"[Enter]:PVGNonPortableComponentContentPanel:createAndAddSaveAsPanel:Check box");
                }
            });
            saveAsPanelContents.add(m_ReviewCompletedCheckBox,BorderLayout.WEST);
        }
        
        // The save as button.
        JButton saveAsButton = new JButton( Resource.getString("BUTTON_SAVE_AS") );
        saveAsButton.setMnemonic( Resource.getChar("EXPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC") );
        saveAsButton.addActionListener(this);
        // FlowLayout needs no constraint here; under BorderLayout, EAST places the button opposite
        // the checkbox.
        if ( m_Operation == 13 ) {
            saveAsPanelContents.add( saveAsButton );
        } else {
            saveAsPanelContents.add( saveAsButton, BorderLayout.EAST );
        }

        // Add the save as panel. 
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 4 puts the button strip below the report, which is in row 3.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        add( saveAsPanelContents, gridBagConstraints );
    }
}
