/*
 * Shows the result of a completed volume-group import as a dialog panel, with a report that can be
 * saved to a file. The constructor stores the facade, the group and the embedded flag, and builds
 * a PVGReportBuilder. Only after that does it create the content panel, whose constructor reads
 * the builder and the flag back through its owner. Save As opens SavePVGDialog over the same
 * builder, and every other action goes to DialogPanel's own handling. That includes Close, which
 * is tagged with DialogPanel.CLOSE_LABEL.
 */
package zaltevo.v1015api00.sam.volume.migration;

import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;

public class ImportVGCompleteDialog extends DialogPanel implements PVGConstants
{
   public ImportVGCompleteDialog(StorageArrayFacade p_Facade,VolumeGroupInfo p_GroupInfo,boolean p_IsEmbedded)
    {
        super(6, p_IsEmbedded);

        m_Facade = p_Facade;
        m_VolumeGroupInfo = p_GroupInfo;
        m_IsEmbedded = p_IsEmbedded;
        setTitle(Resource.getString("IMPORT_VG_COMPLETE_DIALOG_TITLE"));
        // The builder must exist before setContentPanel on the next line, because the content
        // panel passes owner.m_ReportBuilder straight to PVGDetailsReportPanel.
        m_ReportBuilder = new PVGReportBuilder(m_Facade.getStorageArrayInfo(),m_VolumeGroupInfo,4);
        setContentPanel(new ImportVGCompleteDialogContentPanel(this));
        
        m_SaveAsButton = new JButton(Resource.getString("BUTTON_SAVE_AS")); 
        m_SaveAsButton.setMnemonic(Resource.getChar("BUTTON_SAVE_AS_MNEMONIC"));
        m_CloseButton = new JButton(Resource.getString("BUTTON_CLOSE")); 
        m_CloseButton.setMnemonic(Resource.getChar("BUTTON_CLOSE_MNEMONIC"));     
        // Close gets no listener of its own here. Its action command marks it for the superclass's
        // close handling, which this class reaches through the else branch of actionPerformed.
        m_CloseButton.setActionCommand(DialogPanel.CLOSE_LABEL);
        addButton(m_SaveAsButton);
        addButton(m_CloseButton);
        m_SaveAsButton.addActionListener(this);        
    }
   
    public void actionPerformed(ActionEvent e)
    {
        e.getActionCommand();
        // The check is by source object, so only this dialog's own Save As button opens the save
        // dialog.
        if (e.getSource() == m_SaveAsButton)
        {
            new SavePVGDialog(getParentWindow(),m_ReportBuilder);
        }                 
        else 
        {
            super.actionPerformed(e);
        }         
    }
    private static class ImportVGCompleteDialogContentPanel extends ModelContentPanel
    {

        private ImportVGCompleteDialogContentPanel(
                ImportVGCompleteDialog p_Owner)
        {
            // The embedded flag comes from the owner's field, which the owner's constructor sets
            // before creating this panel.
            super(p_Owner.m_IsEmbedded);

            // Hold onto the parent
            owner = p_Owner;
            setOpaque(false);
            setLayout(new GridBagLayout());
            PVGDetailsReportPanel report = new PVGDetailsReportPanel(owner.m_ReportBuilder);
            
            // This one constraints object is reused for all three components, so every field is
            // reset before each add.
            GridBagConstraints labelConstraints = new GridBagConstraints();
            TextAreaNoFocus intro = new TextAreaNoFocus(Resource.getString("IMPORT_VG_COMPLETE_DIALOG_INTRO"));
            intro.setOpaque(false);
            labelConstraints.gridx = 0;
            labelConstraints.gridy = 0;
            labelConstraints.weightx = 1;
            labelConstraints.weighty = 1;
            labelConstraints.fill = GridBagConstraints.BOTH;
            labelConstraints.gridwidth = 1;
            labelConstraints.anchor = GridBagConstraints.WEST;
            // Each row has weighty 1, so spare vertical space is split evenly among the intro, the
            // label and the report.
            add(intro, labelConstraints);

            JLabel reportSummaryLabel = new JLabel(Resource.getString("POST_IMPORT_REPORT_LABEL"));            
            labelConstraints.gridx = 0;
            labelConstraints.gridy = 1;
            labelConstraints.weightx = 1;
            labelConstraints.weighty = 1;
            labelConstraints.fill = GridBagConstraints.BOTH;
            labelConstraints.gridwidth = 1;
            labelConstraints.anchor = GridBagConstraints.WEST;
            add(reportSummaryLabel, labelConstraints);
            
            report.setMinimumSize(new Dimension(750, 250));
            labelConstraints.gridx = 0;
            // Grid row 2 is left empty. With no component in it, GridBagLayout gives that row no
            // height, so the report sits directly under the label.
            labelConstraints.gridy = 3;
            labelConstraints.weightx = 1;
            labelConstraints.weighty = 1;
            labelConstraints.fill = GridBagConstraints.BOTH;
            labelConstraints.gridwidth = 1;
            labelConstraints.anchor = GridBagConstraints.WEST;
            add(report, labelConstraints);              
            // The whole panel prefers 500x350, narrower than the report's 750x250 minimum width.
            setPreferredSize(new Dimension(500, 350));
        }


        private final ImportVGCompleteDialog owner;
    }

    private JButton m_CloseButton;
    private JButton m_SaveAsButton;
    private boolean m_IsEmbedded;
    private StorageArrayFacade m_Facade;
    private VolumeGroupInfo m_VolumeGroupInfo;
    private PVGReportBuilder m_ReportBuilder;
}
