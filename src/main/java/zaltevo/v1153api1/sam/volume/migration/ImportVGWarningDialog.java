/*
 * Warning dialog that shows a warning icon beside explanatory text. Committing opens an
 * ImportVGDialogPanel for the same parent, facade, group, help broker and embedded flag. The
 * dialog is set to close itself after a successful commit.
 */
package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.UIManager;

public class ImportVGWarningDialog
  extends DialogPanel
  implements PVGConstants
{
  private StorageArrayFacade m_Facade;
  private Window m_Parent;
  private HelpBroker m_HelpBroker;
  private VolumeGroupInfo m_VolumeGroupInfo;
  private boolean m_IsEmbedded = false;
  
  public ImportVGWarningDialog(Window parent, StorageArrayFacade facade, VolumeGroupInfo volumeGroupInfo, HelpBroker helpBroker, boolean isEmbedded)
  {
    super(3, isEmbedded);
    this.m_Facade = facade;
    this.m_Parent = parent;
    this.m_HelpBroker = helpBroker;
    this.m_VolumeGroupInfo = volumeGroupInfo;
    // m_IsEmbedded must be assigned before the content panel is built on the next lines, because
    // that panel's constructor reads it.
    this.m_IsEmbedded = isEmbedded;
    setTitle(Resource.getString("IMPORT_WARNING_DIALOG_TITLE"));
    setContentPanel(new ImportVGWarningDialogContentPanel());
    setCloseOnSuccess(true);
  }
  
  public void performCommitAction()
    throws ManagementOperationFailedException
  {
    // Opens the next dialog against this dialog's parent window, using the values saved by the
    // constructor.
    new ImportVGDialogPanel(this.m_Parent, this.m_Facade, this.m_VolumeGroupInfo, this.m_HelpBroker, this.m_IsEmbedded).showDialog(this.m_Parent, true);
  }
  
  private class ImportVGWarningDialogContentPanel
    extends ModelContentPanel
  {
    private ImportVGWarningDialogContentPanel()
    {
      super(ImportVGWarningDialog.this.m_IsEmbedded);
      setOpaque(false);
      setLayout(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      
      JLabel warningIcon = new WorkaroundJLabel();
      c.gridx = 0;
      c.gridy = 0;
      c.weightx = 1.0D;
      c.weighty = 1.0D;
      c.fill = 1;
      c.gridwidth = 1;
      // The icon goes in column 0 with anchor 18 (NORTHWEST); both cells have weight 1.0 and fill
      // BOTH, so they share extra space evenly.
      c.anchor = 18;
      warningIcon.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
      add(warningIcon, c);
      
      TextAreaNoFocus textArea = new TextAreaNoFocus(Resource.getString("IMPORT_WARNING_INFO_TEXT"));
      textArea.setOpaque(false);
      c.gridx = 1;
      c.gridy = 0;
      c.weightx = 1.0D;
      c.weighty = 1.0D;
      c.fill = 1;
      c.gridwidth = 1;
      c.anchor = 17;
      add(textArea, c);
      // Fixes the content's preferred size at 350 by 150 pixels.
      setPreferredSize(new Dimension(350, 150));
    }
  }
}
