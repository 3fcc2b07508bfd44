package zaltevo.v1084api04.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * This is the content panel for the instructions page of the Export Volume
 * Group Preparation wizard.  It contains the introduction text, the preparation
 * instructions, and the Save As Text File button.
 * 
 */
public class ExportVGPreparationContentPanel extends ModelContentPanel
implements PreparationCheckboxSelectionListener, ActionListener
{
    /** use this to build our report */
    private PVGReportBuilder m_ReportBuilder;
    
    /** text above the checklist */
    private TextAreaNoFocus m_IntroductoryText;
    
    /** reportPanel uses the information in the builder to build a reportPane */
    private PVGDetailsReportPanel m_ReportPanel;
    
    private StorageArrayFacade m_Facade;
    
    private JLabel m_PrepChecklistLabel;
    
    
    /**
     * Creates a new <code>ExportVGPreparationContentPanel</code> instance.
     * 
     * @param facade The facade used to create the report builder.
     * @param model The wizard model map.
     * @param pushPrevButton Passed on to the superclass.
     */
    public ExportVGPreparationContentPanel(StorageArrayFacade facade, Map model, boolean pushPrevButton)
    {
        super(model, pushPrevButton);
        
        Trace.println(
            96,
            Level.INFO,
            "[Enter]:ExportVGPreparationContentPanel.");
        
        m_Facade = facade;
        
        m_ReportBuilder = new PVGReportBuilder();
        m_ReportPanel = new PVGDetailsReportPanel(m_ReportBuilder);
        m_IntroductoryText = new TextAreaNoFocus();
        
        setOpaque(false);
        setLayout(new GridBagLayout());
        GridBagConstraints constraints;

        /* Introductory text */
        constraints = new GridBagConstraints();
        m_IntroductoryText = new TextAreaNoFocus();
        m_IntroductoryText.setOpaque(false);

        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        add(m_IntroductoryText, constraints);

        m_PrepChecklistLabel = new JLabel(Resource.getString("EXPORT_PREPARATION_CHECKLIST"));
        m_PrepChecklistLabel.setDisplayedMnemonic(Resource.getChar("EXPORT_PREPARATION_CHECKLIST_MNEMONIC"));

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 0, 0, 0);
        add(m_PrepChecklistLabel, constraints);

        // Use the m_ReportPanel as our Value Panel.
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        add(m_ReportPanel, constraints);  
       
        JPanel panel = new JPanel(new BorderLayout());
        
        JLabel selectAllCheckBoxLabel = new JLabel(Resource.getString("SELECT_ALL_CHECKBOXES"));        
        JButton saveAsTextButton = new JButton(Resource.getString("EXPORT_VG_DIALOG_SAVEAS_BUTTON"));
        saveAsTextButton.setMnemonic(Resource.getChar("EXPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC"));
        saveAsTextButton.addActionListener(this);
        
        panel.add(selectAllCheckBoxLabel, BorderLayout.WEST);
        panel.add(saveAsTextButton, BorderLayout.EAST);
        
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridheight = 1;
        constraints.gridwidth = 1;
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.insets = new Insets(6, 0, 0, 0);
        constraints.ipadx = 0;
        constraints.ipady = 0;
        constraints.weightx = 0;
        constraints.weighty = 0;
        add(panel, constraints);

        // This is a requirement for this panel. The next button will be
        // disabled until all checkboxes are selected.
        setDataValid(false);        
               
        Trace.println(
            96,
            Level.INFO,
            "[Exit]:ExportVGPreparationContentPanel.");
    }

    /**
     * Sets the introduction text.
     * 
     * @param text The introduction text.
     */
    public void setIntroductionText(
            String text)
    {
        if(text != null)
        {  
            m_IntroductoryText.setText(text);
        }
    }   

    /**
     * This should be called whenever the panel is going to be visible so that
     * the volume group report is built for display.
     */
    public void refresh()
    {
        // The next button should be disabled until all preparation checkboxes are selected.
        setDataValid(false);
        VolumeGroupInfo[] selectedGroups = 
            (VolumeGroupInfo[])(getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS));
                
        Object[] args = { selectedGroups[0].getUserAssignedLabel() };  
        setIntroductionText(MessageFormat.format(Resource.getString("EXPORT_VG_PREP_DIALOG_INTRO"),
            args));  
        
        Trace.println(
            96,
            Level.INFO,
            "ExportVGPreparationContentPanel:refresh:creating report builder: VG Security Type: "+selectedGroups[0].getSecurityType().getValue());
        
        m_ReportBuilder = new PVGReportBuilder(
                m_Facade.getStorageArrayInfo(), 
                selectedGroups[0]);
        m_ReportBuilder.getEditorPane().setFocusCycleRoot(false);        
        m_ReportBuilder.setPreparationCheckboxSelectionNotifier(
                this);
        m_PrepChecklistLabel.setLabelFor(m_ReportBuilder.getEditorPane());
        
        Trace.println(
            96,
            Level.INFO,
            "ExportVGPreparationContentPanel:refresh:refreshing report panel.");
        
        m_ReportPanel.replaceContents(m_ReportBuilder);        
        super.setFocusedComponent(m_ReportBuilder.getEditorPane());        
    }
    
    /**
     * This implementation is a requirement from the 
     * PreparationCheckboxSelectionListener interface.
     */
    public void allPreparationCheckboxesSelected(boolean allSelected)
    {
        setDataValid(allSelected);
    } 
   
    
    public void saveReport()
    {
        Trace.println(
            96,
            Level.INFO,
            "[Exit]:ExportVGPreparationContentPanel:saveReport");
        
        // Focus goes back to the wizard when the dialog is closed.
        Window win = SwingUtilities.getWindowAncestor(this);
        SavePVGDialog savePVGDlg = new SavePVGDialog(win, m_ReportBuilder);        
        savePVGDlg.setIconImage((Image)win.getIconImages().get(0));
        savePVGDlg.addWindowListener( new WindowAdapter()
        {            
            public void windowClosed(WindowEvent e)
            {
                requestFocusForWizard();
            }
        });
        savePVGDlg.setVisible(true);
    }
   
    
    /**
     * This is called by pressing the Save As Text File button.
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
        saveReport();               
    }
    
    /**
     * If there is a text pane in the instructions, it gets the focus.  
     */
    public void requestFocus()
    {
        m_ReportBuilder.getEditorPane().requestFocus();
    }
    
    /**
     * Calls super's requestFocus().  This is for the wizard to set the focus
     * when the actual preference is a panel button.  It seems a bit convoluted,
     * but this method must call super.requestFocus(), because if it called
     * requestFocus(), it will get the instructions pane instead.
     *
     */
    public void requestFocusForWizard()
    {
        super.requestFocus();
    }    
}
