/*
 * Shows the preparation page of the volume group export wizard, whose data-valid flag stays false
 * until the report's checklist reports that every checkbox is ticked. refresh first marks the page
 * invalid. It then fills the introduction with the first selected group's label, builds a
 * checklist report for that group and registers this panel as the report's checkbox listener. The
 * report builder calls back allPreparationCheckboxesSelected, whose flag becomes the page's
 * data-valid state. Any action from the Save As button goes to saveReport, which saves the current
 * report builder.
 */
package zaltevo.v1060api09.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.VolumeGroupInfo;
import zaltevo.v1060api09.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1060api09.shared.TextAreaNoFocus;
import zaltevo.v1060api09.shared.wizard.ModelContentPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ExportVGPreparationContentPanel extends ModelContentPanel 
                                    implements PreparationCheckboxSelectionListener, ActionListener
{
    private PVGReportBuilder m_ReportBuilder;
    private TextAreaNoFocus m_IntroductoryText;
    private PVGDetailsReportPanel m_ReportPanel;
    private StorageArrayFacade m_Facade;
    private JLabel m_PrepChecklistLabel;
    /**
     * Constructor
     */
    public ExportVGPreparationContentPanel(StorageArrayFacade storageArrayFacade, 
                                            Map model, boolean horizontalNavigation)
    {
        super(model, horizontalNavigation);
        
        Trace.println(96, Level.INFO, "[Enter]:ExportVGPreparationContentPanel.");
        m_Facade = storageArrayFacade ;
        // An empty builder and panel are created so the layout has a report component to place;
        // refresh swaps in the real content.
        m_ReportBuilder = new PVGReportBuilder();
        m_ReportPanel = new PVGDetailsReportPanel(m_ReportBuilder);
        m_IntroductoryText = new TextAreaNoFocus();
        
        setOpaque(false);
        
        // Layout for panel
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        
        // provide text for introduction label
        m_IntroductoryText = new TextAreaNoFocus();
        m_IntroductoryText.setOpaque(false);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        add(m_IntroductoryText, gbc);
        
        // checklist label goes here
        m_PrepChecklistLabel = new JLabel(Resource.getString
                                        ("EXPORT_PREPARATION_CHECKLIST"));
        m_PrepChecklistLabel.setDisplayedMnemonic(Resource.getChar
                                        ("EXPORT_PREPARATION_CHECKLIST_MNEMONIC"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(6, 0, 0, 0);     
        add(m_PrepChecklistLabel, gbc);
        
        // Checklist goes here
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        // Only this row carries vertical weight, so the checklist report absorbs all extra height.
        add(m_ReportPanel, gbc);
        
        // Save As button layout goes here
        JPanel SaveAsPanel = new JPanel(new BorderLayout());
        JLabel SelectAllLabel = 
            new JLabel(Resource.getString("SELECT_ALL_CHECKBOXES")); 
        JButton SaveAsButton = 
            new JButton(Resource.getString("EXPORT_VG_DIALOG_SAVEAS_BUTTON"));
        SaveAsButton.setMnemonic(Resource.getChar("EXPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC"));
        SaveAsButton.addActionListener(this);
        // The select-all hint sits at the left and the Save As button at the right of the same
        // row.
        SaveAsPanel.add(SelectAllLabel, BorderLayout.WEST);
        SaveAsPanel.add(SaveAsButton, BorderLayout.EAST);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.insets = new Insets(6, 0, 0, 0);
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.weightx = 0;
        gbc.weighty = 0;
        add(SaveAsPanel, gbc);
        
        // The page starts invalid, and within this class only allPreparationCheckboxesSelected can
        // set it to true.
        setDataValid(false);
        
        Trace.println(96, Level.INFO, "[Exit]:ExportVGPreparationContentPanel.");
    }

    public void setIntroductionText(String text)
    {
        if(text != null)
        {
            m_IntroductoryText.setText(text);
        }
    }    
    
    public void refresh()
    {
        // Validity is reset on every refresh, so a rebuilt checklist has to report all boxes
        // selected again before the page becomes valid.
        setDataValid(false);
        VolumeGroupInfo[] volGroupInfo = (VolumeGroupInfo[])getModel().get
                                                        (SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
        Object [] msgArgs = new Object[1];
        // The group's label fills argument {0} of the EXPORT_VG_PREP_DIALOG_INTRO pattern; the
        // model must hold a non-empty selected-groups array for index 0 to exist.
        msgArgs[0] = volGroupInfo[0].getUserAssignedLabel();
        setIntroductionText(MessageFormat.format(Resource.getString
                                        ("EXPORT_VG_PREP_DIALOG_INTRO"), msgArgs));
        Trace.println(96, Level.INFO, "ExportVGPreparationContentPanel:refresh:creating report builder: " +
            "VG Security Type: " + volGroupInfo[0].getSecurityType().getValue());
        // Unlike the export-complete page, this uses the two-argument constructor: the selected
        // group only, with no drive list or report mode.
        m_ReportBuilder = new PVGReportBuilder (m_Facade.getStorageArrayInfo(), volGroupInfo[0]);
        // The editor pane is not made a focus cycle root, so focus traversal can move on from the
        // checklist to the page's other controls.
        m_ReportBuilder.getEditorPane().setFocusCycleRoot(false);
        // From here on the builder notifies this panel, through allPreparationCheckboxesSelected,
        // about the state of the preparation checkboxes.
        m_ReportBuilder.setPreparationCheckboxSelectionNotifier(this);
        // Binding the checklist label to the editor pane lets the label's mnemonic move focus to
        // the checklist.
        m_PrepChecklistLabel.setLabelFor(m_ReportBuilder.getEditorPane());
        Trace.println(96, Level.INFO, "ExportVGPreparationContentPanel:refresh:refreshing report panel.");
        m_ReportPanel.replaceContents(m_ReportBuilder);
        setFocusedComponent(m_ReportBuilder.getEditorPane());
    }

    /**
     * The flag received from the report builder is passed straight to the data-valid state, so
     * validity follows the builder's last notification.
     */
    public void allPreparationCheckboxesSelected(boolean preparationChecked)
    {
        // set data valid flag 
        setDataValid(preparationChecked);  
    }
    
    public void saveReport()
    {
        Trace.println(96, Level.INFO, "[Exit]:ExportVGPreparationContentPanel:saveReport");
        SavePVGDialog saveDialog = 
            new SavePVGDialog(SwingUtilities.getWindowAncestor(this), m_ReportBuilder);
        saveDialog.setVisible(true);
    }
    
    public void actionPerformed(ActionEvent evt)
    {
        // Every action event saves without checking the command, because the Save As button is the
        // only component this panel registers itself on.
        saveReport();
    }
}
