/*
 * Wizard page that shows a report on the first selected volume group, lets the user force or
 * refresh that group, and loads its import dependencies into the shared wizard model. The model
 * entry SELECTED_VOLUME_GROUPS is the shared state. Each method re-reads it and uses only element
 * 0, so it must hold a non-empty array before refresh or isDataValid run. refresh rebuilds the
 * report and sets the Force button. The Force and Refresh actions re-fetch the group from the
 * facade and write it back to the model. Background tasks then fetch dependencies and recompute
 * whether the page's data is valid.
 */
package zaltevo.v1030api12.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.sam.util.ConfirmationDialog;
import zaltevo.v1030api12.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1030api12.shared.QuickHelpButton;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.wizard.ModelContentPanel;
import zaltevo.v1030api12.symbol.ImportDependenciesReturned;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class ImportVolumeGroupContentPanel
  extends ModelContentPanel
  implements PVGConstants, ActionListener
{
  private StorageArrayFacade m_Facade;
  /**
   * Copy of the model's selected-groups array, reassigned from the model at the start of most
   * methods, so it acts as a cache rather than independent state.
   */
  private VolumeGroupInfo[] m_VolumeGroupInfo;
  private JButton m_ForceButton;
  private TextAreaNoFocus m_IntroductoryText;
  private PVGDetailsReportPanel m_ReportPanel;
  /**
   * Starts as an empty builder for the initial panel and is replaced by updateReport each time the
   * report is rebuilt.
   */
  private PVGReportBuilder m_ReportBuilder;
  private HelpBroker m_HelpBroker;
  
  public ImportVolumeGroupContentPanel(StorageArrayFacade m_Facade, Map model, boolean isEmbedded, HelpBroker helpBroker)
  {
    super(model, isEmbedded);
    Trace.println(95, "[Enter]: ImportVolumeGroupContentPanel : ImportVolumeGroupContentPanel");
    this.m_ReportBuilder = new PVGReportBuilder();
    this.m_ReportPanel = new PVGDetailsReportPanel(this.m_ReportBuilder);
    GridBagConstraints c = new GridBagConstraints();
    setOpaque(false);
    setLayout(new GridBagLayout());
    this.m_HelpBroker = helpBroker;
    this.m_Facade = m_Facade;
    this.m_IntroductoryText = new TextAreaNoFocus(Resource.getString("IMPORT_VG_WIZARD_REPORT_CARD_TEXT").trim());
    this.m_IntroductoryText.setOpaque(false);
    c.gridx = 0;
    c.gridy = 0;
    c.weightx = 0.0D;
    c.weighty = 0.0D;
    // Row 0 holds the intro text; fill 2 (HORIZONTAL) stretches it across the column and anchor 17
    // is WEST.
    c.fill = 2;
    c.gridwidth = 1;
    c.anchor = 17;
    add(this.m_IntroductoryText, c);
    
    QuickHelpButton helpbtn = new QuickHelpButton(Resource.getString("IMPORT_VG_HELP_STRING"), Resource.getString("IMPORT_VG_FORCE_HELP"), this.m_HelpBroker);
    
    helpbtn.setBorder(new EmptyBorder(12, 0, 12, 0));
    helpbtn.setOpaque(false);
    GridBagConstraints c1 = new GridBagConstraints();
    c1.gridx = 0;
    c1.gridy = 1;
    c1.weightx = 0.0D;
    c1.weighty = 0.0D;
    // Row 1 holds the help button at its natural size (fill NONE), with a 12-pixel empty border
    // above and below.
    c1.fill = 0;
    c1.gridwidth = 1;
    c1.anchor = 17;
    add(helpbtn, c1);
    
    JLabel title = new JLabel(Resource.getString("IMPORT_VG_REPORT_LABEL"));
    // The text passed to the constructor is replaced here, while the mnemonic still comes from the
    // IMPORT_VG_REPORT_LABEL key.
    title.setText(Resource.getString("IMPORT_VG_WIZARD_REPORT"));
    title.setDisplayedMnemonic(Resource.getChar("IMPORT_VG_REPORT_LABEL_MNEMONIC"));
    GridBagConstraints inner = new GridBagConstraints();
    inner.gridx = 0;
    inner.gridy = 2;
    inner.weightx = 0.0D;
    inner.weighty = 0.0D;
    inner.fill = 1;
    inner.gridwidth = 1;
    inner.anchor = 17;
    this.add(title, inner);
    
    GridBagConstraints c4 = new GridBagConstraints();
    c4.gridx = 0;
    c4.gridy = 3;
    // Row 3 is the only cell with non-zero weights, so the report panel absorbs all extra width
    // and height when the page is resized.
    c4.weightx = 1.0D;
    c4.weighty = 1.0D;
    c4.fill = 1;
    c4.gridwidth = 1;
    c4.gridheight = 1;
    c4.anchor = 17;
    add(this.m_ReportPanel, c4);
    
    JPanel btn = new JPanel();
    // FlowLayout(2) is FlowLayout.RIGHT, which lines the Force and Refresh buttons up at the right
    // edge.
    btn.setLayout(new FlowLayout(2));
    // The button labels double as action commands, and actionPerformed tells the buttons apart by
    // comparing the command text with these same resource strings.
    this.m_ForceButton = new JButton(Resource.getString("IMPORT_REPORT_DIALOG_FORCE_BUTTON"));
    this.m_ForceButton.setMnemonic(Resource.getChar("IMPORT_REPORT_DIALOG_FORCE_BUTTON_MNEMONIC"));
    this.m_ForceButton.addActionListener(this);
    btn.add(this.m_ForceButton);
    JButton refreshbtn = new JButton(Resource.getString("BUTTON_REFRESH"));
    refreshbtn.setMnemonic(Resource.getChar("BUTTON_REFRESH_MNEMONIC"));
    refreshbtn.addActionListener(this);
    btn.add(refreshbtn);
    GridBagConstraints c5 = new GridBagConstraints();
    c5.gridx = 0;
    // Row 6, with rows 4 and 5 empty, places the button bar directly below the report; anchor 12
    // is NORTHEAST.
    c5.gridy = 6;
    c5.weightx = 0.0D;
    c5.weighty = 0.0D;
    c5.gridwidth = 1;
    c5.gridheight = 1;
    c5.fill = 0;
    c5.anchor = 12;
    add(btn, c5);
    Trace.println(95, "[Exit]:ImportVolumeGroupContentPanel : ImportVolumeGroupContentPanel");
    // The page starts invalid, and in this class only the success hook of
    // updateNonImPortableComponentList sets validity again, after dependencies are loaded.
    setDataValid(false);
  }
  
  /**
   * Resets the intro text, rebuilds the report from the group already in the model and the
   * facade's current array data, then enables or disables Force from that group's state.
   */
  public void refresh()
  {
    this.m_IntroductoryText.setText(Resource.getString("IMPORT_VG_WIZARD_REPORT_CARD_TEXT"));
    updateReport();
    checkVolumeGroupState();
    Trace.println(95, "ImportVolumeGroupContentPanel : refresh ");
  }
  
  public void updateReport()
  {
    Trace.println(95, "ImportVolumeGroupContentPanel : updateReport");
    this.m_VolumeGroupInfo = ((VolumeGroupInfo[])(VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS));
    
    // Builds the report for element 0 only, and hands the new builder to the existing report panel
    // instead of creating a new panel.
    this.m_ReportBuilder = new PVGReportBuilder(this.m_Facade.getStorageArrayInfo(), this.m_VolumeGroupInfo[0], 12);
    
    this.m_ReportPanel.replaceContents(this.m_ReportBuilder);
  }
  
  /**
   * Returns true when the first group's state value is 2 or 3 and false for any other value,
   * including 1.
   */
  public boolean isDataValid()
  {
    Trace.println(95, "ImportVolumeGroupContentPanel : isDataValid");
    this.m_VolumeGroupInfo = ((VolumeGroupInfo[])(VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS));
    
    if (this.m_VolumeGroupInfo[0].getState().getValue() == 2) return true;
    return this.m_VolumeGroupInfo[0].getState().getValue() == 3;
  }
  
  private void checkVolumeGroupState()
  {
    this.m_VolumeGroupInfo = ((VolumeGroupInfo[])(VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS));
    
    // Force is enabled only for state value 1; states 2 and 3, which isDataValid accepts, disable
    // it.
    if (this.m_VolumeGroupInfo[0].getState().getValue() == 1) this.m_ForceButton.setEnabled(true); else {
      this.m_ForceButton.setEnabled(false);
    }
    Trace.println(95, "ImportVolumeGroupContentPanel : checkVolumeGroupState");
  }
  
  private String getArrayNamedTitle(String titlestring) {
    Trace.println(95, "ImportVolumeGroupContentPanel : getArrayNamedTitle");
    // Formats ARRAYNAME_TITLESTRING with the array's user-assigned label as {0} and the given
    // title as {1}.
    return MessageFormat.format(Resource.getString("ARRAYNAME_TITLESTRING"), this.m_Facade.getStorageArrayInfo().getUserAssignedLabel(), titlestring);
  }
  
  public void actionPerformed(ActionEvent e)
  {
    String actionText = e.getActionCommand();
    String titleString = getArrayNamedTitle(Resource.getString("CONFIRM_VG_FORCE_TITLE"));
    this.m_VolumeGroupInfo = ((VolumeGroupInfo[])(VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS));
    
    // Case-insensitive match against the two button labels; a command matching neither label does
    // nothing.
    if (actionText.equalsIgnoreCase(Resource.getString("IMPORT_REPORT_DIALOG_FORCE_BUTTON")))
    {
      Trace.println(95, "ImportVolumeGroupContentPanel : actionPerformed : Force Button is pressed");
      final ConfirmationDialog confirmDlg = new ConfirmationDialog(SwingUtilities.getWindowAncestor(this), titleString, Resource.getString("CONFIRM_VG_FORCE_WARNING_MSG"), UIManager.getIcon("OptionPane.warningIcon"), Resource.getString("IMPORT_VG_FORCE_HELP"), this.m_HelpBroker);
      
      // The force runs only after the dialog has closed and only if wasConfirmed reports true; any
      // other close does nothing.
      confirmDlg.addWindowListener(new WindowAdapter() {
        public void windowClosed(WindowEvent evt) {
          if (((ConfirmationDialog)evt.getSource()).wasConfirmed()) {
            ImportVolumeGroupContentPanel.this.forceVolumeGroup();
          }
        }
        
      });
      confirmDlg.setVisible(true);
      Trace.println(95, "[Exit]ImportVolumeGroupWizardPanel:performCommitAction");
    } else if (actionText.equalsIgnoreCase(Resource.getString("BUTTON_REFRESH"))) {
      Trace.println(79, "ImportVolumeGroupContentPanel ::Action text = BUTTON_REFRESH");
      this.m_VolumeGroupInfo = ((VolumeGroupInfo[])(VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS));
      
      // Re-reads the group from the facade's array data by its reference and stores it into the
      // array object taken from the model, which is then put back under the same key.
      this.m_VolumeGroupInfo[0] = this.m_Facade.getStorageArrayInfo().getVolumeGroupInfoFor(this.m_VolumeGroupInfo[0].getVolumeGroupRef());
      getModel().put(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS, this.m_VolumeGroupInfo);
      updateReport();
      // Dependencies are fetched only for states 2 and 3; for other states, the Force button and
      // page validity keep their previous settings.
      if ((this.m_VolumeGroupInfo[0].getState().getValue() == 2) || (this.m_VolumeGroupInfo[0].getState().getValue() == 3))
      {
        updateNonImPortableComponentList();
      }
    }
  }
  
  /**
   * Runs the force through a BackgroundTaskAdapter tied to this panel's window. performOp forces
   * the model's first group and refreshes the facade. success re-reads that group into the model,
   * rebuilds the report and starts the dependency fetch, which in turn updates Force and validity.
   */
  private void forceVolumeGroup()
  {
    new BackgroundTaskAdapter(SwingUtilities.getWindowAncestor(this)) {
      VolumeGroupInfo[] volumeGroupInfo;
      
      public void performOp() throws Exception {
        this.volumeGroupInfo = ((VolumeGroupInfo[])(VolumeGroupInfo[])ImportVolumeGroupContentPanel.this.getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS));
        
        Trace.println(95, "ImportVolumeGroupContentPanel : actionPerformed - Force VG");
        
        ImportVolumeGroupContentPanel.this.m_Facade.forceVolumeGroup(this.volumeGroupInfo[0]);
        // The facade refresh follows the force, so success reads the group's post-force data from
        // getStorageArrayInfo.
        ImportVolumeGroupContentPanel.this.m_Facade.refresh();
      }
      
      public void success() {
        // Uses the outer m_VolumeGroupInfo that actionPerformed loaded from the model before the
        // dialog opened, and writes the refreshed entry into that array.
        ImportVolumeGroupContentPanel.this.m_VolumeGroupInfo[0] = ImportVolumeGroupContentPanel.this.m_Facade.getStorageArrayInfo().getVolumeGroupInfoFor(ImportVolumeGroupContentPanel.this.m_VolumeGroupInfo[0].getVolumeGroupRef());
        
        ImportVolumeGroupContentPanel.this.getModel().put(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS, ImportVolumeGroupContentPanel.this.m_VolumeGroupInfo);
        
        Trace.println(95, "ImportVolumeGroupContentPanel : actionPerformed - Force VG is success");
        
        ImportVolumeGroupContentPanel.this.updateReport();
        
        ImportVolumeGroupContentPanel.this.updateNonImPortableComponentList();
      }
      
      public void cleanup() {
        Trace.println(95, "ImportVolumeGroupContentPanel : actionPerformed - cleanup");
      }
      
      public void passwordCancel() {}
      
      public void handleException(Exception e) {
        Trace.println(95, "ImportVolumeGroupContentPanel: forceVolumeGroup Failed.");
        // After tracing, error handling is left to the adapter; the report, model and buttons are
        // not touched on failure.
        super.handleException(e);
      }
    }.start();
  }
  
  /**
   * Fetches the import dependencies of the first selected group in the background. On success it
   * publishes them to the model under IMPORT_VG_NON_IMPORTABLE_COMPONENTS, then re-evaluates the
   * Force button and page validity.
   */
  public void updateNonImPortableComponentList()
  {
    new BackgroundTaskAdapter(SwingUtilities.getWindowAncestor(this)) {
      ImportDependenciesReturned importDependencies;
      VolumeGroupInfo[] volumeGroupInfo;
      
      public void performOp() throws ManagementOperationFailedException
      {
        this.volumeGroupInfo = ((VolumeGroupInfo[])(VolumeGroupInfo[])ImportVolumeGroupContentPanel.this.getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS));
        
        Trace.println(95, "ImportVolumeGroupContentPanel:performOp-getting dependencies");
        this.importDependencies = ImportVolumeGroupContentPanel.this.m_Facade.getImportDependencies(this.volumeGroupInfo[0]);
        Trace.println(95, "ImportVolumeGroupContentPanel::m_Facade.getImportDependencies returned.");
      }
      
      public void success() {
        Trace.println(95, "[Enter]:ImportVolumeGroupContentPanel:success :importDependencies retrieved.");
        ImportVolumeGroupContentPanel.this.getModel().put("IMPORT_VG_NON_IMPORTABLE_COMPONENTS", this.importDependencies);
        
        // Validity is recomputed only after the dependencies entry is in the model, so this panel
        // never marks itself valid without that entry.
        ImportVolumeGroupContentPanel.this.checkVolumeGroupState();
        ImportVolumeGroupContentPanel.this.setDataValid(ImportVolumeGroupContentPanel.this.isDataValid());
        Trace.println(95, "[Exit]:ImportVolumeGroupContentPanel: sucess - import dependencies");
      }
      
      public void passwordCancel() {}
      
      public void handleException(Exception e) {
        Trace.println(95, "ImportVolumeGroupContentPanel : getImportDependencies Failed.");
        // On failure, the dependencies entry, Force button and page validity are left unchanged.
        super.handleException(e);
      }
    }.start();
  }
}
