/*
 * Builds the completion page of the export volume group wizard as one column: an intro text area,
 * an instructions label, a report panel and a Save As button. The constructor fills the report
 * panel from a report builder made with no arguments. Later, refresh rebuilds the builder from the
 * facade's storage array info, the first selected volume group in the shared model and the stored
 * drive array, then swaps it into the panel. Save As opens a dialog over the enclosing window with
 * whichever builder is current, so it reflects the last refresh.
 */
package zaltevo.v1084api04.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ExportVGCompleteContentPanel extends ModelContentPanel implements ActionListener
{
    
    private JButton m_SaveAsButton;
    private PVGDetailsReportPanel m_ReportPanel;
    /**
     * Replaced on each refresh. saveReport hands the current instance to the save dialog, so this
     * field and the panel's contents must stay in step.
     */
    private PVGReportBuilder m_ReportBuilder;
    /**
     *  the text above the checklist text
     */

    private TextAreaNoFocus m_IntroductoryText;
    
    private StorageArrayFacade m_Facade;
    
    /**
     * Kept only so that each refresh can pass it to the new report builder.
     */
    private DriveInfo[] m_DriveInfo;
    
    
    /**
     * The model and pushPrevButton go to the superclass. The model must later hold the selected
     * volume groups for refresh to work.
     */
    protected ExportVGCompleteContentPanel(StorageArrayFacade facade, Map model, DriveInfo[] driveInfo, boolean pushPrevButton)
    {
        super(model, pushPrevButton);
        
        Trace.println(
            96,
            Level.INFO,
            "[Enter]:ExportVGCompleteContentPanel.");
        
        m_Facade = facade;
        
        // Need to set up the report panel.
        m_ReportBuilder = new PVGReportBuilder();
        m_ReportPanel = new PVGDetailsReportPanel(m_ReportBuilder);
        m_DriveInfo = driveInfo;
        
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

        JLabel prepChecklistLabel = new JLabel(Resource.getString("EXPORT_VG_COMPLETE_DIALOG_INSTRUCTIONS_LABEL"));
        prepChecklistLabel.setDisplayedMnemonic(Resource.getChar("EXPORT_VG_COMPLETE_DIALOG_INSTRUCTIONS_LABEL_MNEMONIC"));

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 0, 0, 0);
        add(prepChecklistLabel, constraints);

        m_ReportPanel.setFocusedComponentFor(prepChecklistLabel);

        // Use the m_ReportPanel as our Value Panel.
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 1;
        // Only this row has a nonzero weighty, so the report panel takes all extra vertical space
        // and the other rows keep their preferred heights.
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        add(m_ReportPanel, constraints);  
        
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BorderLayout());
        m_SaveAsButton = new JButton(Resource.getString("BUTTON_SAVE_AS"));
        m_SaveAsButton.setMnemonic(Resource.getChar("EXPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC"));
        m_SaveAsButton.addActionListener(this);
        // The panel fills the row horizontally, and the EAST position pins the button to the right
        // edge.
        buttonPanel.add(m_SaveAsButton, BorderLayout.EAST);
        
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridheight = 1;
        constraints.gridwidth = 1;
        constraints.gridx = 0;
        // Row 3 holds no component, and GridBagLayout gives an empty row no height, so the button
        // panel sits directly under the report.
        constraints.gridy = 4;
        constraints.insets = new Insets(6, 0, 0, 0);
        constraints.ipadx = 0;
        constraints.ipady = 0;
        constraints.weightx = 0;
        constraints.weighty = 0;
        add(buttonPanel, constraints);        
        
        Trace.println(
            96,
            Level.INFO,
            "[Exit]:ExportVGCompleteContentPanel.");

    } 
    
    /**
     * Sets the introduction text.
     * 
     * @param text The introduction text.
     */
    public void setIntroductionText(
            String text)
    {
        // A null argument leaves the previous text in place instead of clearing it.
        if(text != null)
        {  
            m_IntroductoryText.setText(text);
        }
    } 
       
    public void refresh()
    {
        Trace.println(
            96,
            Level.INFO,
            "[Enter]:ExportVGCompleteContentPanel:refresh.");
        
        // The model entry is cast to a VolumeGroupInfo array and only element 0 is reported. A
        // missing entry throws NullPointerException, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        m_ReportBuilder = new PVGReportBuilder(
            m_Facade.getStorageArrayInfo(), 
            ((VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS))[0],
            m_DriveInfo, 2);
        // The panel is given the new builder, so what is shown matches what saveReport will save.
        m_ReportPanel.replaceContents(m_ReportBuilder);
        
        Trace.println(
            96,
            Level.INFO,
            "[Exit]:ExportVGCompleteContentPanel:refresh.");

    }
    
    public void saveReport()
    {
        Trace.println(
            96,
            Level.INFO,
            "[Enter]:ExportVGCompleteContentPanel:saveReport.");
        
        SwingUtilities.getWindowAncestor(this);
        // The dialog is parented to the window that contains this panel and receives the builder
        // from the most recent refresh, or the constructor's builder if refresh never ran.
        SavePVGDialog savePVGDlg = 
            new SavePVGDialog(SwingUtilities.getWindowAncestor(this), m_ReportBuilder);
        savePVGDlg.setVisible(true);
    }

    public void actionPerformed(ActionEvent e)
    {
        Trace.println(
            96,
            Level.INFO,
            "[Enter]:ExportVGCompleteContentPanel:actionPerformed.");    
        
        // A JButton's action command defaults to its label text, so this matches the Save As
        // button by comparing to the same resource string, ignoring case. Events from any other
        // source are ignored.
        if (e.getActionCommand().equalsIgnoreCase(Resource.getString("BUTTON_SAVE_AS")))
        {
            Trace.println(
                96,
                Level.INFO,
                "ExportVGCompleteContentPanel:actionPerformed:save as button pressed.");
           
            saveReport();
        }
        
        Trace.println(
            96,
            Level.INFO,
            "[Exit]:ExportVGCompleteContentPanel:actionPerformed.");
    }
}
