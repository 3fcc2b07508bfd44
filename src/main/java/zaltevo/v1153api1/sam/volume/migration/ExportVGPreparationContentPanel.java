package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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
 *
 * @desc This panel is shown in the middle of the export wizard pages.
 * This panel helps the user verify that the environment is
 * set up properly to do the Export process.
 *
 */
public class ExportVGPreparationContentPanel extends ModelContentPanel
  implements PreparationCheckboxSelectionListener,
  ActionListener
{

  /**
   * Constructor.
   * @param sf       StorageArrayFacade object.
   * @param model    info model
   * @param hidden   This flag indicates whether it is hidden or not.
   */
  public ExportVGPreparationContentPanel(StorageArrayFacade sf, Map model, boolean hidden)
  {
    super(model, hidden);
    Trace.println(96, Level.INFO, "[Enter]:ExportVGPreparationContentPanel.");
    m_Facade        = sf;
    m_ReportBuilder = new PVGReportBuilder();
    m_ReportPanel   = new PVGDetailsReportPanel(m_ReportBuilder);
    m_IntroductoryText = new TextAreaNoFocus();

    setOpaque(false);
    setLayout(new GridBagLayout());

    GridBagConstraints gbc;

    m_IntroductoryText = new TextAreaNoFocus();
    m_IntroductoryText.setOpaque(false);
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.WEST;
    add(m_IntroductoryText, gbc);

    m_PrepChecklistLabel =
      new JLabel(Resource.getString("EXPORT_PREPARATION_CHECKLIST"));
    m_PrepChecklistLabel.setDisplayedMnemonic(
                Resource.getChar("EXPORT_PREPARATION_CHECKLIST_MNEMONIC"));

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

    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.WEST;
    add(m_ReportPanel, gbc);

    final JPanel savePanel = new JPanel();
    savePanel.setLayout(new BorderLayout());

    JLabel noteLabel = new JLabel(Resource.getString("SELECT_ALL_CHECKBOXES"));
    savePanel.add(noteLabel, BorderLayout.WEST);

    JButton saveAsButton = new JButton(Resource.getString("EXPORT_VG_DIALOG_SAVEAS_BUTTON"));
    saveAsButton.setMnemonic(Resource.getChar("EXPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC"));
    saveAsButton.addActionListener(this);
    savePanel.add(saveAsButton, BorderLayout.EAST);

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

    add(savePanel, gbc);

    setDataValid(false);

    Trace.println(96, Level.INFO, "[Exit]:ExportVGPreparationContentPanel.");

  }

  /**
   * Sets the introductory text.
   */
  public void setIntroductionText(String text)
  {
    if (text != null)
    {
      m_IntroductoryText.setText(text);
    }
  }

  /**
   * Updates the panel
   */
  public void refresh()
  {
    setDataValid(false);
    Object[] args = new Object[1];
    VolumeGroupInfo[] volGroups = (VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
    args[0] = volGroups[0].getUserAssignedLabel();
    setIntroductionText(
                MessageFormat.format(Resource.getString("EXPORT_VG_PREP_DIALOG_INTRO"),
                args[0]));

    Trace.println(96, Level.INFO, "ExportVGPreparationContentPanel:refresh:creating report builder: VG Security Type: " + volGroups[0].getSecurityType().getValue());
    m_ReportBuilder =
      new PVGReportBuilder(
              m_Facade.getStorageArrayInfo(),
              volGroups[0]);
    m_ReportBuilder.getEditorPane().setFocusCycleRoot(false);
    m_ReportBuilder.setPreparationCheckboxSelectionNotifier(this);

    // associate label with this control
    m_PrepChecklistLabel.setLabelFor(m_ReportBuilder.getEditorPane());
    
    Trace.println(96, Level.INFO, "ExportVGPreparationContentPanel:refresh:refreshing report panel.");
          m_ReportPanel.replaceContents(m_ReportBuilder);

    setFocusedComponent(m_ReportBuilder.getEditorPane());
  }

  /**
   * Updates whether the data in the panel is valid or not.
   * The user must check the preparation symbols to indicate
   * that each step has been performed, and only then is the data
   * considered valid.
   */
  public void allPreparationCheckboxesSelected(boolean selected)
  {
    setDataValid(selected);
  }

  /**
   * Saves the current report to a file.
   */
  public void saveReport()
  {
    Trace.println(96, Level.INFO, "[Exit]:ExportVGPreparationContentPanel:saveReport");

    Window parent = SwingUtilities.getWindowAncestor(this);
    SavePVGDialog pvg2 = new SavePVGDialog(parent,
                                           m_ReportBuilder);
    pvg2.setIconImage(parent.getIconImages().get(0));
    
    pvg2.addWindowListener(new WindowAdapter()
      {
        public void windowClosed(WindowEvent e)
        {
          // give the focus back to the wizard once the dialog is closed
          requestFocusForWizard();
        }
      }
    );
    pvg2.setVisible(true);
  }

  /**
   * Notifies the panel that one of the buttons has been pressed.
   */
  public void actionPerformed(ActionEvent e)
  {
    saveReport();
  }

  public void requestFocus()
  {
    m_ReportBuilder.getEditorPane().requestFocus();
  }  

  public void requestFocusForWizard()
  {
    super.requestFocus();
  }  

  private PVGDetailsReportPanel m_ReportPanel;
  private PVGReportBuilder      m_ReportBuilder;
  private StorageArrayFacade    m_Facade;
  private TextAreaNoFocus       m_IntroductoryText;
  private JLabel                m_PrepChecklistLabel;
}
