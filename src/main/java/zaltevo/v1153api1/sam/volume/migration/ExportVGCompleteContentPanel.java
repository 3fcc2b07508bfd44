/*
 * Displays the closing page of the volume group export wizard, with introductory text, an
 * instruction label, a report panel and a Save As row stacked in one GridBagLayout column. The
 * constructor installs an empty report builder. refresh replaces it with one built from the
 * facade's storage array info, the first selected volume group in the shared wizard model, the
 * given drives and the export-completed constant, then pushes it into the report panel. The Save
 * As button reaches saveReport through actionPerformed, and saveReport opens a save dialog on
 * whichever builder is current, so refresh should run first.
 */
package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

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

/**
 *
 * @desc This is the final wizard panel shown in export
 * operation.
 * It says that the Export process is complete and
 * we can view the summary
 *
 */
public class ExportVGCompleteContentPanel extends ModelContentPanel
  implements ActionListener
{

  /**
   * Constructor.
   * @param  model information model
   */
  protected ExportVGCompleteContentPanel(StorageArrayFacade sa, Map model, DriveInfo[] drives, boolean hidden)
  {
    super(model, hidden);
    Trace.println(96, Level.INFO, "[Enter]:ExportVGCompleteContentPanel.");
    m_Facade       = sa;
    // Starts as a no-argument builder so the report panel and any early save have an object to use
    // until refresh supplies real data.
    m_ReportBuilder = new PVGReportBuilder();
    m_ReportPanel   = new PVGDetailsReportPanel(m_ReportBuilder);
    m_DriveInfo = drives;

    setOpaque(false);
    setLayout(new GridBagLayout());

    GridBagConstraints gbc;

    m_IntroductoryText    = new TextAreaNoFocus();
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

    JLabel label =
      new JLabel(Resource.getString("EXPORT_VG_COMPLETE_DIALOG_INSTRUCTIONS_LABEL"));
    label.setDisplayedMnemonic(
                Resource.getChar("EXPORT_VG_COMPLETE_DIALOG_INSTRUCTIONS_LABEL_MNEMONIC"));

    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(6, 0, 0, 0);
    add(label, gbc);
    m_ReportPanel.setFocusedComponentFor(label);

    // Only this cell has weighty 1, so the report panel takes all extra vertical space while the
    // other rows keep their preferred heights.
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.WEST;
    add(m_ReportPanel, gbc);

    JPanel savePanel = new JPanel();
    savePanel.setLayout(new BorderLayout());

    m_SaveAsButton = new JButton(Resource.getString("BUTTON_SAVE_AS"));
    m_SaveAsButton.setMnemonic(
           Resource.getChar("EXPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC"));
    m_SaveAsButton.addActionListener(this);
    savePanel.add(m_SaveAsButton, BorderLayout.EAST);

    // Row 3 is never filled, and GridBagLayout gives an empty row no height, so this row sits
    // directly under the report panel apart from its 6-pixel top inset.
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
    Trace.println(96, Level.INFO, "[Exit]:ExportVGCompleteContentPanel.");
  }


  /**
   * Sets the introductory text.
   */
  public void setIntroductionText(String text)
  {
    // A null argument leaves the text already shown unchanged.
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
    Trace.println(96, Level.INFO, "[Enter]:ExportVGCompleteContentPanel:refresh.");

    // Needs the model to hold a non-empty VolumeGroupInfo array under the selected-volume-groups
    // key; only element 0 is reported, so with two groups selected the second is ignored.
    m_ReportBuilder =
       new PVGReportBuilder(
                                   m_Facade.getStorageArrayInfo(),
                                   ((VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS))[0],
                                   m_DriveInfo,
                                   PVGConstants.EXPORT_COMPLETED);
    // Replaces the builder field first so a later saveReport writes the same report that is
    // displayed.
    m_ReportPanel.replaceContents(m_ReportBuilder);
    Trace.println(96, Level.INFO, "[Exit]:ExportVGCompleteContentPanel:refresh.");
  }

  /**
   * Saves the current report to a file.
   */
  public void saveReport()
  {
    Trace.println(96, Level.INFO, "[Enter]:ExportVGCompleteContentPanel:saveReport.");
    SwingUtilities.getWindowAncestor(this);
    // The owning window is looked up at click time, because the panel may not be inside a window
    // while it is being built.
    SavePVGDialog pvg2 = new SavePVGDialog(SwingUtilities.getWindowAncestor(this),
                                           m_ReportBuilder);
    pvg2.setVisible(true);
  }

  /**
   * Notifies the panel that one of the buttons has been pressed.
   */
  public void actionPerformed(ActionEvent e)
  {
    Trace.println(96, Level.INFO, "[Enter]:ExportVGCompleteContentPanel:actionPerformed.");
    String cmd = e.getActionCommand();
    // A JButton's action command defaults to its label text, so the resource string that labelled
    // the button also identifies it here; the comparison ignores case.
    if (cmd.equalsIgnoreCase(Resource.getString("BUTTON_SAVE_AS")))
    {
      Trace.println(96, Level.INFO, "ExportVGCompleteContentPanel:actionPerformed:save as button pressed.");
      saveReport();
    }
    Trace.println(96, Level.INFO, "[Exit]:ExportVGCompleteContentPanel:actionPerformed.");
  }

  private PVGDetailsReportPanel m_ReportPanel;
  /**
   * Reassigned on each refresh and read by saveReport, so the saved file follows the latest
   * refresh.
   */
  private PVGReportBuilder      m_ReportBuilder;
  private StorageArrayFacade    m_Facade;
  private TextAreaNoFocus       m_IntroductoryText;
  private JButton               m_SaveAsButton;
  /**
   * Stored from the constructor and passed unchanged into each report built by refresh.
   */
  private DriveInfo[] m_DriveInfo;

}
