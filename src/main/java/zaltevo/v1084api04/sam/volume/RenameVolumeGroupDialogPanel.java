/*
 * Presents an OK/Cancel dialog that renames a volume group or a disk pool. The constructor puts
 * the selected VolumeGroupInfo into a shared map under VOLUME_GROUP and builds an inner content
 * panel over that same map. The panel keeps the data-valid flag in step with the typed text, and
 * on a forward move it checks the name's syntax and looks for duplicates before storing the
 * trimmed name under VOLUME_GROUP_NAME. performCommitAction reads both keys back, calls the facade
 * setter that matches the disk-pool flag and then refreshes. handleException decides whether a
 * failure returns focus to the text field or closes the dialog.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class RenameVolumeGroupDialogPanel extends DialogPanel
{
  /**
   * FixedLengthDocument applies this character cap to the name field, while the field itself is
   * drawn 39 columns wide.
   */
  public static final int MAX_STRING_LENGTH = 30;
  /**
   * These are keys into m_Model, and the content panel reads and writes the same keys, so changing
   * one breaks the hand-off to performCommitAction.
   */
  protected static final String VOLUME_GROUP = "Volume Group";
  protected static final String VOLUME_GROUP_NAME = "Volume Name";

  /**
   * The constructor fills this with the selection, the content panel's updateModel adds the new
   * name, and performCommitAction reads both entries.
   */
  private Map m_Model = new HashMap();

  private StorageArrayFacade m_StorageArrayFacade;
  /**
   * Set only in the constructor and read by the inner panel when it picks labels and layout, so it
   * must be set before the content panel is built.
   */
  private boolean m_IsDiskPool = false;

  public RenameVolumeGroupDialogPanel(StorageArrayFacade storageArrayFacade,
                                      VolumeGroupInfo originalSelection,
                                      HelpBroker helpBroker,
                                      boolean primaryDialog)
  {
    super(ButtonOption.OK_CANCEL);

    // disk pools get their own title and no help button
    if(originalSelection.isDiskPool())
    {
      m_IsDiskPool = true;
      setTitle(Resource.getString("RENAME_DISK_POOL_DIALOG_TITLE"));
    }
    else
    {
      setTitle(Resource.getString("RENAME_VOLUME_GROUP_DIALOG_TITLE"));
      addHelpButton(helpBroker);
    }

    m_Model.put(VOLUME_GROUP, originalSelection);
    m_StorageArrayFacade = storageArrayFacade;

    // Built last because its constructor reads m_IsDiskPool and the VOLUME_GROUP entry, which are
    // both set above.
    setContentPanel(new RenameVolumeGroupContentPanel(m_Model, true));
  }

  /**
   * Depends on updateModel(true) having stored VOLUME_GROUP_NAME. If the setter throws, refresh is
   * skipped and the exception goes to the caller.
   */
  public void performCommitAction() throws Exception
  {
    VolumeGroupInfo selectedVolumeGroup = (VolumeGroupInfo)m_Model.get(VOLUME_GROUP);
    // Disk pools and volume groups use separate facade setters but the same two map entries.
    if(m_IsDiskPool)
      m_StorageArrayFacade.setDiskPoolUserLabel((VolumeGroupInfo)m_Model.get(VOLUME_GROUP),
                                                   (String)m_Model.get(VOLUME_GROUP_NAME));
    else
      m_StorageArrayFacade.setVolumeGroupUserLabel((VolumeGroupInfo)m_Model.get(VOLUME_GROUP),
                                                   (String)m_Model.get(VOLUME_GROUP_NAME));

    // refresh to get the latest information on the array
    m_StorageArrayFacade.refresh();
  }

  /**
   * The cast below holds because the constructor installs a RenameVolumeGroupContentPanel as the
   * content panel.
   */
  protected void handleException(Exception error)
  {
    // on return code 44 keep the dialog open and let the user edit the name again
    if(error instanceof ManagementOperationFailedException &&
       ((ManagementOperationFailedException)error).getJALReturnCode().getValue() ==
                                                  44)
    {
     ((RenameVolumeGroupContentPanel)getContentPanel()).
                                                selectAndFocusTextField();
    }
    else
    {
      // close the dialog
      close();
    }
  }



  /**
   * Inner, non-static class, so it can read the outer m_IsDiskPool and m_StorageArrayFacade. It
   * gathers the new name and blocks forward moves on names that are invalid or already in use.
   */
  private class RenameVolumeGroupContentPanel extends ModelContentPanel {
    private JLabel m_NameLabel;
    private JTextField m_TextField;
    /**
     * Holds the label at construction, so isDataValid can treat an unchanged name as invalid. It
     * starts as "" so the comparison always has a value when nothing is selected.
     */
    private String m_OriginalName = "";
    private VolumeGroupInfo m_SelectedVolumeGroup;


    public RenameVolumeGroupContentPanel(Map model, boolean multicard)
    {
      super(model, multicard);

      m_TextField = new JTextField("");

      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      setHelpString("volume_group_rename");
      setLayout(new GridBagLayout());
      setOpaque(false);

      m_SelectedVolumeGroup = (VolumeGroupInfo)model.get(VOLUME_GROUP);

      // A disk pool puts its label and a quick-help label on one row (RELATIVE width, no fill). A
      // volume group gives the label the whole row with horizontal fill.
      if(m_IsDiskPool)
      {
        m_NameLabel = new JLabel(Resource.getString("RENAME_DISK_POOL_LABEL"));
        m_NameLabel.setDisplayedMnemonic(Resource.getChar("RENAME_DISK_POOL_LABEL_MNEMONIC"));
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0.0;
      }
      else
      {
        m_NameLabel = new JLabel(Resource.getString("RENAME_VOLUME_GROUP_LABEL"));
        m_NameLabel.setDisplayedMnemonic(Resource.getChar("RENAME_VOLUME_GROUP_LABEL_MNEMONIC"));
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
      }

      m_NameLabel.setLabelFor(m_TextField);
      gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
      gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(0, 0, 6, 0);
      add(m_NameLabel, gridBagConstraints);

      if(m_IsDiskPool)
      {
        QuickHelpLabel quickHelpLabel = new QuickHelpLabel(Resource.getString("NAME_FORMAT_QUICK_HELP"));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 6, 6, 0);
        add(quickHelpLabel, gbc);
      }

      GridBagConstraints gbc = new GridBagConstraints();
      // The document is installed before the listener is attached through getDocument(), since
      // replacing the document later would drop the listener.
      m_TextField.setDocument(new FixedLengthDocument(MAX_STRING_LENGTH));
      m_TextField.setColumns(39);
      // Fixing the minimum and maximum at the preferred size stops GridBagLayout from stretching
      // or squeezing the field.
      m_TextField.setMaximumSize(m_TextField.getPreferredSize());
      m_TextField.setMinimumSize(m_TextField.getPreferredSize());
      // Every insert, remove or attribute change recomputes validity, so the dialog's valid state
      // follows each keystroke.
      m_TextField.getDocument().addDocumentListener(new DocumentListener()
        {
          public void changedUpdate(DocumentEvent e)
          {
            setDataValid(isDataValid());
          }
          public void insertUpdate(DocumentEvent e)
          {
            changedUpdate(e);
          }
          public void removeUpdate(DocumentEvent e)
          {
            changedUpdate(e);
          }
        });

      m_OriginalName = (m_SelectedVolumeGroup != null) ?
        m_SelectedVolumeGroup.getUserAssignedLabel() : "";
      m_TextField.setText(m_OriginalName);

      gbc.gridx = GridBagConstraints.RELATIVE;
      gbc.gridy = GridBagConstraints.RELATIVE;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.gridheight = 1;
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.insets = new Insets(0, 0, 0, 0);
      add(m_TextField, gbc);

      setDataValid(isDataValid());
    }


    /**
     * Trims before comparing. With original "Data1": "Data1 " gives false, "" or only spaces gives
     * false, "Data2" gives true. With no selection the result is always false.
     */
    public boolean isDataValid()
    {
      String volumeGroupName = m_TextField.getText().trim();
      return ((m_SelectedVolumeGroup != null) &&
              (volumeGroupName.length() != 0) &&
              (!volumeGroupName.equals(m_OriginalName)));
    }

    /**
     * A backward move skips every check and returns true. A forward move first runs
     * Utilities.isNameValid, then does an exact match against the labels of all volume groups of
     * type ALL. Either failure shows a modal message and returns false.
     */
    public boolean updateModel(boolean forward)
    {
      if(forward)
      {
        String volumeGroupName = m_TextField.getText().trim();
        if(!Utilities.isNameValid(volumeGroupName))
        {
          MessagePanel messageDialog = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
                                                        Resource.getString("INVALID_NAME"),
                                                        4, DialogPanel.ButtonOption.OK);
          // When the modal message closes, this listener puts focus back in the field with its
          // text selected, ready for retyping.
          messageDialog.addDialogPanelListener(new DialogPanelListener()
          {
            public void panelClosed(DialogPanelEvent e)
            {
              selectAndFocusTextField();
            }
          });
          messageDialog.showDialog(SwingUtilities.getWindowAncestor(this), true);
          return false;
        }

        // Reads the facade's current info when the user clicks. The match uses String.equals, so
        // "data1" does not collide with an existing "Data1".
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        VolumeGroupInfo[] volumeGroupList = storageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        for(int ix = 0; ix < volumeGroupList.length; ++ix)
        {
          if(volumeGroupName.equals(volumeGroupList[ix].getUserAssignedLabel()))
          {
            MessagePanel messagePanel = new MessagePanel(Resource.getString("DUPLICATE_NAME_TITLE"),
                                                         Resource.getString("DUPLICATE_NAME"),
                                                         4,
                                                         DialogPanel.ButtonOption.OK);

            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
            return false;
          }
        }

        // Written only after both checks pass, so a rejected name leaves the model unchanged.
        getModel().put(VOLUME_GROUP, m_SelectedVolumeGroup);
        getModel().put(VOLUME_GROUP_NAME, volumeGroupName);
      }
      // After the name is stored, the forward result is still isDataValid, so an unchanged name is
      // written to the model but the method returns false.
      return (!forward || isDataValid());
    }

    protected JLabel getNameLabel()
    {
      return m_NameLabel;
    }

    protected JTextField getTextField()
    {
      return m_TextField;
    }

    /**
     * Also called from the outer handleException, so the user can edit the name again after that
     * failure.
     */
    protected void selectAndFocusTextField()
    {
      m_TextField.requestFocus();
      m_TextField.selectAll();
    }

    /**
     * Neither setter calls setDataValid; the flag catches up on the next text change.
     */
    protected void setOriginalName(String originalName)
    {
      m_OriginalName = originalName;
    }

    protected void setSelectedVolumeGroup(VolumeGroupInfo selectedVolumeGroup)
    {
      m_SelectedVolumeGroup = selectedVolumeGroup;
    }
  }
}
