/*
 * Shows the export-complete report page of the volume group export wizard. An introduction text
 * area, an instructions label, a report panel and a Save As button are stacked in one
 * GridBagLayout column. refresh rebuilds the report from the storage array info, the first
 * selected volume group in the shared model and the drive list given at construction, then swaps
 * it into the report panel. The Save As button goes through actionPerformed to saveReport, which
 * opens a save dialog on the current report builder. Until refresh runs, that builder is the one
 * made by the no-argument constructor.
 */
package zaltevo.v1060api09.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.DriveInfo;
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
    private PVGReportBuilder m_ReportBuilder;
    private TextAreaNoFocus m_IntroductoryText;
    private StorageArrayFacade m_Facade;
    private DriveInfo [] m_DriveInfo;
    
    
    /**
     * The builder and report panel are created empty first so the layout has a component to place;
     * the real report arrives only through refresh.
     */
    protected ExportVGCompleteContentPanel(StorageArrayFacade storageArrayFacade, 
                                            Map model, DriveInfo[] driveInfo, boolean horizontalNavigation)
    {
        super(model, horizontalNavigation);
        
        Trace.println(96, Level.INFO, "[Enter]:ExportVGCompleteContentPanel.");
        
        m_Facade = storageArrayFacade ;
        m_ReportBuilder = new PVGReportBuilder();
        m_ReportPanel = new PVGDetailsReportPanel(m_ReportBuilder);
        m_DriveInfo = driveInfo;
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
        
        // instructions label goes here
        JLabel instructionsLabel = 
            new JLabel(Resource.getString
                                        ("EXPORT_VG_COMPLETE_DIALOG_INSTRUCTIONS_LABEL"));
        instructionsLabel.setDisplayedMnemonic(Resource.getChar
                                        ("EXPORT_VG_COMPLETE_DIALOG_INSTRUCTIONS_LABEL_MNEMONIC"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(6, 0, 0, 0);     
        add(instructionsLabel, gbc);
        m_ReportPanel.setFocusedComponentFor(instructionsLabel);
        
        // Checklist goes here
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 1;
        gbc.weighty = 1;
        // Only this row has a vertical weight, so the report panel takes all extra height and
        // fills it in both directions.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        add(m_ReportPanel, gbc);
        
        // Save As button layout goes here
        JPanel SaveAsPanel = new JPanel();
        SaveAsPanel.setLayout(new BorderLayout());
        m_SaveAsButton = 
            new JButton(Resource.getString("BUTTON_SAVE_AS"));
        m_SaveAsButton.setMnemonic(Resource.getChar("EXPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC"));
        m_SaveAsButton.addActionListener(this);
        // Placing the button at EAST of a BorderLayout keeps it at the right edge while its holder
        // panel stretches across the row.
        SaveAsPanel.add(m_SaveAsButton, BorderLayout.EAST);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.gridx = 0;
        // Row 3 holds no component and GridBagLayout gives an empty row no height, so the button
        // panel sits directly below the report with a 6-pixel gap.
        gbc.gridy = 4;
        gbc.insets = new Insets(6, 0, 0, 0);
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.weightx = 0;
        gbc.weighty = 0;
        add(SaveAsPanel, gbc);
        
        Trace.println(96, Level.INFO, "[Exit]:ExportVGCompleteContentPanel.");
    }

    public void setIntroductionText(String text)
    {
        // A null text is ignored and the previous text stays.
        if(text != null)
        {
            m_IntroductoryText.setText(text);
        }
    }    
    
    public void refresh()
    {
        Trace.println(96, Level.INFO, "[Enter]:ExportVGCompleteContentPanel:refresh.");
        
        // report mode 2: export complete
        m_ReportBuilder = new PVGReportBuilder (m_Facade.getStorageArrayInfo(),
                                ((VolumeGroupInfo[])getModel().get
                                                        (SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS))[0],
                                                        m_DriveInfo, 
                                                        2);
        // Because the field now points to the new builder, saveReport saves this report from here
        // on.
        m_ReportPanel.replaceContents(m_ReportBuilder);
        
        Trace.println(96, Level.INFO, "[Exit]:ExportVGCompleteContentPanel:refresh.");
    }
    
    public void saveReport()
    {
        Trace.println(96, Level.INFO, "[Enter]:ExportVGCompleteContentPanel:saveReport.");
        SavePVGDialog saveDialog = 
            new SavePVGDialog(SwingUtilities.getWindowAncestor(this), m_ReportBuilder);
        saveDialog.setVisible(true);
    }
    
    public void actionPerformed(ActionEvent evt)
    {
        Trace.println(96, Level.INFO, "[Enter]:ExportVGCompleteContentPanel:actionPerformed.");
        // A JButton's action command defaults to its text, so matching it against the
        // BUTTON_SAVE_AS string, ignoring case, identifies the Save As button.
        if(evt.getActionCommand().equalsIgnoreCase(Resource.getString("BUTTON_SAVE_AS")))
        {
            Trace.println(96, Level.INFO, "ExportVGCompleteContentPanel:actionPerformed:save as button pressed.");
            saveReport();
        }
        Trace.println(96, Level.INFO, "[Exit]:ExportVGCompleteContentPanel:actionPerformed.");
    }
    
}
