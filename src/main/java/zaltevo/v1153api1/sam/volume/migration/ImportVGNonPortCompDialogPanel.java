/*
 * Dialog panel that presents a volume group's non-portable components and lets the user import the
 * group or cancel. The constructor adds Import and Cancel buttons carrying DialogPanel's OK and
 * CANCEL commands, and builds a report from the same dependencies. The Import command is passed on
 * to the superclass. performCommitAction imports the group, pauses and refreshes the facade, after
 * which success or handleException closes the panel. Cancel opens an ImportCancelDialog and closes
 * this panel only on a yes response.
 */
package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.symbol.ImportDependenciesReturned;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.UIManager;

public class ImportVGNonPortCompDialogPanel
  extends PVGNonPortCompDialogPanel
{
  private StorageArrayFacade m_Facade;
  private Window m_Parent;
  private HelpBroker m_HelpBroker;
  private VolumeGroupInfo m_VolumeGroupInfo;
  private PVGReportBuilder m_ReportBuilder;
  private JButton m_ImportButton;
  private JButton m_CancelButton;
  private JButton m_SaveAsButton;
  /**
   * Help topic passed to the import confirmation dialog.
   */
  private static String m_HelpTopic = "import_volumeGroup";
  private boolean m_IsEmbedded;
  private ImportCancelDialog m_ImportCancelDialog;
  
  public ImportVGNonPortCompDialogPanel(Window parent, StorageArrayFacade facade, VolumeGroupInfo volumeGroupInfo, HelpBroker helpBroker, boolean isEmbedded, ImportDependenciesReturned importDependencies)
    throws ManagementOperationFailedException
  {
    super(importDependencies, volumeGroupInfo, helpBroker, isEmbedded);
    this.m_Facade = facade;
    this.m_Parent = parent;
    this.m_VolumeGroupInfo = volumeGroupInfo;
    this.m_IsEmbedded = isEmbedded;
    this.m_HelpBroker = helpBroker;
    this.m_ImportButton = new JButton(Resource.getString("IMPORT_REPORT_DIALOG_IMPORT_BUTTON"));
    this.m_ImportButton.setMnemonic(Resource.getChar("IMPORT_REPORT_DIALOG_IMPORT_BUTTON_MNEMONIC"));
    // Tagged with DialogPanel.OK_LABEL, so actionPerformed falls through to the superclass for
    // this button.
    this.m_ImportButton.setActionCommand(DialogPanel.OK_LABEL);
    addButton(this.m_ImportButton);
    this.m_CancelButton = new JButton(Resource.getString("IMPORT_NON_PORTABLE_CANCEL_BUTTON"));
    this.m_CancelButton.setActionCommand(DialogPanel.CANCEL_LABEL);
    addButton(this.m_CancelButton);
    setHelpBroker(this.m_HelpBroker);
    addHelpButton(this.m_HelpBroker);
    setTitle(Resource.getString("IMPORT_VG_NON_PORT_COMP_DIALOG_TITLE"));
    // Report builder over the dependencies and group, used by the Save As branch of
    // actionPerformed.
    this.m_ReportBuilder = new PVGReportBuilder(importDependencies, this.m_VolumeGroupInfo);
  }
  
  public void performCommitAction()
    throws Exception
  {
    // Automatic closing is turned off because success and handleException below close the panel
    // themselves.
    setCloseOnSuccess(false);
    this.m_Facade.importVolumeGroup(this.m_VolumeGroupInfo);
    // wait 10 seconds before refreshing the array data
    Thread.sleep(10000L);
    this.m_Facade.refresh();
  }
  
  protected DialogPanel createCompleteDialogPanel()
  {
    // Panel shown after a successful commit, built from the same facade, group and embedded flag.
    return new ImportVGCompleteDialog(this.m_Facade, this.m_VolumeGroupInfo, this.m_IsEmbedded);
  }
  
  public void handleException(Exception e)
  {
    // Closes after the superclass has handled the error, so a failed import does not leave this
    // panel open.
    super.handleException(e);
    close();
  }
  
  protected void success()
  {
    super.success();
    close();
  }
  
  public void actionPerformed(ActionEvent evt)
  {
    if (evt.getSource() == this.m_SaveAsButton) {
      new SavePVGDialog(getParentWindow(), this.m_ReportBuilder).show();
    } else if (evt.getActionCommand() == CANCEL_LABEL) {
      this.m_ImportCancelDialog = new ImportCancelDialog(getParentWindow(), this.m_Facade, this.m_VolumeGroupInfo, this.m_IsEmbedded);
      
      this.m_ImportCancelDialog.addWindowListener(new WindowAdapter() {
        public void windowClosed(WindowEvent e) {
          // Only a yes response closes this panel; any other response leaves it open.
          if (((ImportCancelDialog)e.getSource()).getResponse() == ImportCancelDialog.ID_YES)
          {
            ImportVGNonPortCompDialogPanel.this.close();
          }
        }
      });
    } else {
      super.actionPerformed(evt);
    }
  }
  
  protected ParentModalDialog createConfirmationDialog()
  {
    Object[] parms = new Object[1];
    // The group's user-assigned label fills {0} of the warning message.
    parms[0] = this.m_VolumeGroupInfo.getUserAssignedLabel();
    // The parent window stays disabled while the confirmation dialog exists and is re-enabled when
    // that dialog closes, whatever the answer.
    getParentWindow().setEnabled(false);
    ParentModalDialog confirmDlg = new ConfirmationDialog(this.m_Parent, Resource.getString("CONFIRM_VG_IMPORT_TITLE"), MessageFormat.format(Resource.getString("CONFIRM_VG_IMPORT_WARN_MSG"), parms), UIManager.getIcon("OptionPane.warningIcon"), m_HelpTopic, this.m_HelpBroker);
    confirmDlg.addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        ImportVGNonPortCompDialogPanel.this.getParentWindow().setEnabled(true);
      }
    });
    return confirmDlg;
  }
}
