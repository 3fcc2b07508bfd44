package zaltevo.v1035api01.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1035api01.sam.jal.StorageArrayFacade;
import zaltevo.v1035api01.sam.jal.VolumeGroupInfo;
import zaltevo.v1035api01.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1035api01.shared.TextAreaNoFocus;
import zaltevo.v1035api01.shared.wizard.ModelContentPanel;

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

/**
 * Panel providing the introductory text to the export volume group operation.
 */
public class ExportVGPreparationContentPanel extends ModelContentPanel
    implements PreparationCheckboxSelectionListener, ActionListener
{
    /* instance data */
    private PVGReportBuilder m_ReportBuilder;
    private TextAreaNoFocus m_IntroductoryText;
    private PVGDetailsReportPanel m_ReportPanel;
    private StorageArrayFacade m_Facade;

    /**
     * Constructs a new ExportVGPreparationContentPanel object to associate
     * the specified content panel with the method step addressed by the
     * specified array of method steps.
     *
     * @param facade to use for storage array access.
     *
     * @param methodSteps array of method steps addressed by panel.
     *
     * @param isEmbedded flag indicating whether the panel is in the UI
     *        wizard.
     */
    public ExportVGPreparationContentPanel(StorageArrayFacade facade,
                                           Map methodSteps,
                                           boolean isEmbedded)
    {
        super(methodSteps,isEmbedded);

        Trace.println(96,
                      "[Enter]:ExportVGPreparationContentPanel.");

        m_Facade = facade;
        m_ReportBuilder = new PVGReportBuilder();
        m_ReportPanel = new PVGDetailsReportPanel(m_ReportBuilder);
        m_IntroductoryText = new TextAreaNoFocus();

        setOpaque(false);

        GridBagConstraints constraints1 = null;

        setLayout(new GridBagLayout());

        constraints1 = new GridBagConstraints();
        m_IntroductoryText = new TextAreaNoFocus();

        m_IntroductoryText.setOpaque(false);
        constraints1.gridx = 0;
        constraints1.gridy = 0;
        constraints1.weightx = 1.0;
        constraints1.weighty = 0.0;
        constraints1.fill = GridBagConstraints.HORIZONTAL;
        constraints1.gridwidth = 1;
        constraints1.anchor = GridBagConstraints.WEST;
        add(m_IntroductoryText,constraints1);

        JLabel label1 = new JLabel(Resource.getString("EXPORT_PREPARATION_CHECKLIST"));

        label1.setDisplayedMnemonic(Resource.getChar("EXPORT_PREPARATION_CHECKLIST_MNEMONIC"));

        constraints1 = new GridBagConstraints();
        constraints1.gridx = 0;
        constraints1.gridy = 1;
        constraints1.weightx = 1.0;
        constraints1.weighty = 0.0;
        constraints1.fill = GridBagConstraints.NONE;
        constraints1.gridwidth = 1;
        constraints1.anchor = GridBagConstraints.WEST;
        constraints1.insets = new Insets(6,0,0,0);
        add(label1,constraints1);

        constraints1 = new GridBagConstraints();
        constraints1.gridx = 0;
        constraints1.gridy = 2;
        constraints1.weightx = 1.0;
        constraints1.weighty = 1.0;
        constraints1.fill = GridBagConstraints.BOTH;
        constraints1.gridwidth = 1;
        constraints1.anchor = GridBagConstraints.WEST;
        add(m_ReportPanel,constraints1);

        /* Create a select-all message and a Save As button */
        JPanel buttonpanel = new JPanel(new BorderLayout());

        JLabel selectall_label = new JLabel(Resource.getString("SELECT_ALL_CHECKBOXES"));
        JButton saveas_button  = new JButton(Resource.getString("EXPORT_VG_DIALOG_SAVEAS_BUTTON"));
        saveas_button.setMnemonic(Resource.getChar("EXPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC"));
        saveas_button.addActionListener(this);
        buttonpanel.add(selectall_label, BorderLayout.WEST);
        buttonpanel.add(saveas_button, BorderLayout.EAST);
        constraints1 = new GridBagConstraints();
        constraints1.anchor        = GridBagConstraints.NORTHWEST;
        constraints1.fill          = GridBagConstraints.HORIZONTAL;
        constraints1.gridheight    = 1;
        constraints1.gridwidth     = 1;
        constraints1.gridx         = 0;
        constraints1.gridy         = 4;
        constraints1.insets        = new Insets(6,0,0,0);
        constraints1.ipadx         = 0;
        constraints1.ipady         = 0;
        constraints1.weightx       = 0.0;
        constraints1.weighty       = 0.0;
        add(buttonpanel,constraints1);

        /* Invalidate the commit step until the needed checkboxes are checked */
        setDataValid(false);

        Trace.println(96,
                      "[Exit]:ExportVGPreparationContentPanel.");
    }

    /**
     * Sets the text used in the introductory text area.
     *
     * @param text to be used in the text area.
     */
    public void setIntroductionText(String text)
    {
        if(null != text){
            m_IntroductoryText.setText(text);
        }
    }

    /**
     *  Refreshes the panel contents with the latest content provided in
     *  the model.
     */
    public void refresh()
    {
        setDataValid(false);
        VolumeGroupInfo[] groups = (VolumeGroupInfo[])
            getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);

        setIntroductionText(
            MessageFormat.format(
                Resource.getString("EXPORT_VG_PREP_DIALOG_INTRO"),
                new Object[] { groups[0].getUserAssignedLabel() }
            )
        );

        Trace.println(96,
                      "ExportVGPreparationContentPanel:refresh:" +
                      "creating report builder.");


        m_ReportBuilder = new PVGReportBuilder(m_Facade.getStorageArrayInfo());
        m_ReportBuilder.setPreparationCheckboxSelectionNotifier(this);

        Trace.println(96,
                      "ExportVGPreparationContentPanel:refresh:" +
                      "refreshing report panel.");

        m_ReportPanel.replaceContents(m_ReportBuilder);
    }

/* methods from PreparationCheckboxSelectionListener */

    /**
     * Notification that all preparation checkboxes have been selected.
     *
     * @param all flag indicating if all checkboxes are selected or not.
     */
    public void allPreparationCheckboxesSelected(boolean all)
    {
        setDataValid(all);
    }

    public void saveReport()
    {
        Trace.println(96,"[Exit]:ExportVGPreparationContentPanel:saveReport");

        new SavePVGDialog(SwingUtilities.getWindowAncestor(this), m_ReportBuilder).setVisible(true);
    }

    /* methods from ActionListener */
    public void actionPerformed(ActionEvent e){
        saveReport();
    }
}
