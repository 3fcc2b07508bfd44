package zaltevo.v0912api02.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v0912api02.sam.jal.DataRetentionFeature;
import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api02.sam.util.MirrorRelationship;
import zaltevo.v0912api02.sam.util.MirrorTableModel;
import zaltevo.v0912api02.sam.util.ObjectSelectionDialog;
import zaltevo.v0912api02.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.QuickHelpButton;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class enables the user to specify the write mode of the selected mirror
 * relationships. It displays a list of current mirror relatioships and radio
 * buttons to allow selecting a write mode.
 * 
 * 
 */
public class ChangeMirrorWriteModeDialog extends ObjectSelectionDialog
{

  /**
   * Number of pixels to the left of the rows in the operation panel.
   */
  private static int m_SpaceInPanelOne = 20;
  private static int m_SpaceInPanelTwo = 40;

  /**
   * Number of pixels between the quick help rows and the radio buttons.
   */
  private static int m_VerticalSpace = 10;

  /**
   * SAFacade object.
   */
  private StorageArrayFacade m_Facade;

  /**
   * Create the ChangeMirrorWriteModeDialog. Use the super class to build the
   * dailog.
   * 
   * @param parent The frame that this dialog is related to.
   * @param aFacade The StorageArrayFacade.
   * @param helpBroker broker for help.
   * @param selectedVolume the volume that initiate the creating of the dialog.
   * @param mode the write mode of the selected object.
   */
  public ChangeMirrorWriteModeDialog(Window parent, StorageArrayFacade aFacade,
      HelpBroker helpBroker, MirrorProxyVolumeInfo selectedVolume, int mode)
  {
    super(parent, constructTableModle(aFacade.getStorageArrayInfo()), helpBroker);

    m_Facade = aFacade;
    m_Parent = parent;
    m_WriteMode = mode;
    m_SelectedVolume = selectedVolume;

    Object[] messageArg = { "" };

    setButtonLabel(Resource.getString("OK_ELLIPSIS"));
    setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"),
        Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
    setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
    setHelpTopic(helpBroker, "change_write_mode");
    setTitle(MessageFormat.format(Resource.getString("CHANGE_MODE_TITLE"), messageArg));
  }

  public static MirrorTableModel constructTableModle(Object info)
  {
    return new MirrorTableModel((StorageArrayInfo)info, 5);
  }

  /**
   * Implement the abstract super class method to create panel components used
   * for this dialog.
   * 
   * @return The JPanel created.
   */
  protected JPanel buildOperationSpecificationPanel()
  {
    // Create the horizontal box to hold radio buttons.
    Container radioHorizontalBox;
    JPanel panel = new JPanel();
    // Create a button group to make the radio buttons a group.
    // two radio buttons that will be made in a group.
    ButtonGroup rdBtGroup = new ButtonGroup();

    // layout panel
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.setBorder(BorderFactory.createTitledBorder(Resource
        .getString("RVM_CGANGE_MODE_BORDER_TITLE")));

    /* Create a quick help button. */
    String helpString = Resource.getString("MIRROR_WHICH_WRITE_MODE_QUICKHELP");
    QuickHelpButton quickHelpTextPane = new QuickHelpButton(helpString, "fa_write_mode",
        getHelpBroker());

    radioHorizontalBox = Box.createHorizontalBox();
    radioHorizontalBox.add(Box.createHorizontalStrut(m_SpaceInPanelOne));
    radioHorizontalBox.add(quickHelpTextPane);
    radioHorizontalBox.add(Box.createHorizontalGlue());
    panel.add(radioHorizontalBox);

    /* Create a quick help button. */
    helpString = Resource.getString("MIRROR_WHATS_CONSISTENCY_GROUP_QUICKHELP");
    QuickHelpButton quickHelpTextPane2 = new QuickHelpButton(helpString, "fa_write_consistency_grp",
        getHelpBroker());

    radioHorizontalBox = Box.createHorizontalBox();
    radioHorizontalBox.add(Box.createHorizontalStrut(m_SpaceInPanelOne));
    radioHorizontalBox.add(quickHelpTextPane2);
    radioHorizontalBox.add(Box.createHorizontalGlue());
    panel.add(radioHorizontalBox);

    panel.add(Box.createVerticalStrut(m_VerticalSpace));

    // Create a radio button change write mode to Synchronous.
    m_SynRadioButton = new JRadioButton(Resource.getString("RADIO_BUTTON_CHANGE_MODE_SYNC"));
    m_SynRadioButton.setMnemonic(Resource.getChar("RADIO_BUTTON_CHANGE_MODE_SYNC_MNEMONIC"));

    // Add the radio buttons to the button group and add listeners to them.
    rdBtGroup.add(m_SynRadioButton);
    m_SynRadioButton.addActionListener(new RadioButtonListener());
    m_SynRadioButton.setEnabled(true);

    radioHorizontalBox = new Box(BoxLayout.X_AXIS);
    radioHorizontalBox.add(Box.createHorizontalStrut(m_SpaceInPanelOne));
    radioHorizontalBox.add(m_SynRadioButton);
    radioHorizontalBox.add(Box.createHorizontalGlue());
    panel.add(radioHorizontalBox);

    // Create a radio button specifying Asynchronous write mode.
    m_AsynRadioButton = new JRadioButton(Resource.getString("RADIO_BUTTON_CHANGE_MODE_ASYNC"));
    m_AsynRadioButton.setMnemonic(Resource.getChar("RADIO_BUTTON_CHANGE_MODE_ASYNC_MNEMONIC"));

    rdBtGroup.add(m_AsynRadioButton);
    m_AsynRadioButton.addActionListener(new RadioButtonListener());
    m_AsynRadioButton.setEnabled(true);

    radioHorizontalBox = new Box(BoxLayout.X_AXIS);
    radioHorizontalBox.add(Box.createHorizontalStrut(m_SpaceInPanelOne));
    radioHorizontalBox.add(m_AsynRadioButton);
    radioHorizontalBox.add(Box.createHorizontalGlue());
    panel.add(radioHorizontalBox);

    m_PreserveCheckBox = new JCheckBox(Resource.getString("CHECKBOX_CHANGE_MODE_ASYNC_PRESERVE"));
    m_PreserveCheckBox.setMnemonic(Resource
        .getChar("CHECKBOX_CHANGE_MODE_ASYNC_PRESERVE_MNEMONIC"));

    radioHorizontalBox = new Box(BoxLayout.X_AXIS);
    radioHorizontalBox.add(Box.createHorizontalStrut(m_SpaceInPanelTwo));
    radioHorizontalBox.add(m_PreserveCheckBox);
    radioHorizontalBox.add(Box.createHorizontalGlue());
    panel.add(radioHorizontalBox);

    // add a vertical glue to hold the panel at its minimum size if the dialog
    // is sizd.
    panel.add(Box.createVerticalGlue());
    return panel;
  }

  /**
   * Implement the abstract superclass method to build a confirmation dialog
   * that allows user to confirm the change write mode options for the selected
   * mirror relationship.
   * 
   * @return The ParentModalDialog to be used for the confirmationDialog.
   */
  protected ParentModalDialog getConfirmationDialog()
  {
    String title;
    Object[] titleArg = new Object[1];

    Object[] changeArg = new Object[1];

    titleArg[0] = Resource.getString("CONFIRMATION");
    title = MessageFormat.format(Resource.getString("CHANGE_MODE_TITLE"), titleArg);

    if (m_SynRadioButton.isSelected())
    {
      changeArg[0] = Resource.getString("CHANGE_MODE_SYNC");
    }
    else if (m_PreserveCheckBox.isSelected())
    {
      changeArg[0] = Resource.getString("CHANGE_MODE_ASYNC_PRESERVE");
    }
    else
    {
      changeArg[0] = Resource.getString("CHANGE_MODE_ASYNC");
    }

    return new MessageBox(this, title,
        MessageFormat.format(Resource.getString("CHANGE_MODE_CONFIRMATION_MSG"), changeArg),
        3, 8, 11);
  }

  /**
   * Implementation of the abstract method of the super class that actually
   * modifies the selected mirror relationship. It establishes a new background
   * task to carry out the actual change of the write mode.
   * 
   * @param mirrorRelationship The array of selected mirror volumes.
   */
  protected void operateOnSelectedObjects(Object[] mirrorRelationship)
  {
    int i;
    m_SelectedMirrors = new MirrorProxyVolumeInfo[mirrorRelationship.length];
    ChangeMirrorWriteModeTask backgroundTask;

    // 0 = synchronous, 1 = asynchronous, 2 = asynchronous with write order preserved
    if (m_SynRadioButton.isSelected())
    {
      m_WriteMode = 0;
    }
    else if (m_PreserveCheckBox.isSelected())
    {
      m_WriteMode = 2;
    }
    else
    {
      m_WriteMode = 1;
    }
    for (i = 0; i < mirrorRelationship.length; i++)
    {
      m_SelectedMirrors[i] = ((MirrorRelationship)mirrorRelationship[i]).getMirrorProxy();
    }

    // Create a background task to carry out the actual changing of the
    // write mode of the selected mirror relationships.
    backgroundTask = new ChangeMirrorWriteModeTask(m_Facade, m_SelectedMirrors);
    // Create a progress dialog for the background task.

    new SequencerVolumeProgressDialog(m_Parent, backgroundTask, Resource
        .getString("CHANGE_MODE_TITLE"));

    backgroundTask.start();
  }

  /**
   * Override the setVisible to select all the current selected volumes and set
   * the radio button accordingly.
   */
  public void setVisible(boolean visible)
  {
    MirrorRelationship[] allMirror = new MirrorRelationship[m_ObjectTableModel.getData().length];
    MirrorRelationship[] matchedMirror;

    matchedMirror = new MirrorRelationship[1];
    for (int i = 0; i < allMirror.length; i++)
    {
      allMirror[i] = (MirrorRelationship)m_ObjectTableModel.getData()[i];
    }
    matchedMirror[0] = constructTableModle(m_Facade.getStorageArrayInfo())
        .getMatchedTableEntry(allMirror, m_SelectedVolume);

    if (visible && matchedMirror != null)
    {
      m_ObjectTable.setSelectedObjects(matchedMirror);

      // Set listeners for the table model so that selection of
      // each selected volume can be handled.
      m_SelectionModel.addListSelectionListener(new TableListener());

      // select the radio button based on the current write mode.
      setProperties(m_WriteMode);
    }

    super.setVisible(visible);
  }

  /**
   * This method is to set properties' values for the sync and async
   * radio buttons and the preserve checkbox.
   */
  private void setProperties(int writeMode)
  {
    if (writeMode == 0)
    {
      m_SynRadioButton.setSelected(true);
      m_AsynRadioButton.setSelected(false);
      m_PreserveCheckBox.setEnabled(false);
      m_PreserveCheckBox.setSelected(false);
    }
    else if (writeMode == 1)
    {
      m_AsynRadioButton.setSelected(true);
      m_SynRadioButton.setSelected(false);
      m_PreserveCheckBox.setEnabled(true);
      m_PreserveCheckBox.setSelected(false);
    }
    else if (writeMode == 2)
    {
      m_SynRadioButton.setSelected(false);
      m_AsynRadioButton.setSelected(true);
      if (DataRetentionFeature.isEnabled())
      {
        // If DataRetention feature is available, this option is
        // automatically selected and cannot be changed diabled and selected.
        m_PreserveCheckBox.setEnabled(false);
      }
      else
      {
        m_PreserveCheckBox.setEnabled(true);
      }
      m_PreserveCheckBox.setSelected(true);
    }
  }

  /**
   * Class to handle actions of the two radio buttons.
   */
  class RadioButtonListener implements ActionListener
  {

    public void actionPerformed(ActionEvent evt)
    {
      if (evt.getSource() == m_SynRadioButton)
      {
        m_PreserveCheckBox.setEnabled(false);
        m_PreserveCheckBox.setSelected(false);
      }
      else
      {
        if (DataRetentionFeature.isEnabled())
        {
          // If DataRetention feature is available, this option is
          // automatically selected and cannot be changed diabled and selected.
          m_PreserveCheckBox.setEnabled(false);
          m_PreserveCheckBox.setSelected(true);
        }
        else
        {
          m_PreserveCheckBox.setEnabled(true);
          m_PreserveCheckBox.setSelected(false);
        }
      }
    }
  }

  /**
   * Handler of the selection of the mirror table.
   */
  class TableListener implements ListSelectionListener
  {

    public void valueChanged(ListSelectionEvent evt)
    {
      Object[] selRelationship = getSelections();
      // Only handle events coming from the table's selection model
      if (evt.getSource() == m_SelectionModel)
      {
        if (selRelationship.length != 1)
        {
          m_SynRadioButton.setSelected(true);
          m_AsynRadioButton.setSelected(false);
          m_PreserveCheckBox.setEnabled(false);
          m_PreserveCheckBox.setSelected(false);
        }
        else
        {
          int writeMode = ((MirrorRelationship)selRelationship[0]).getMirrorProxy().getLocalWriteMode()
              .getValue();
          setProperties(writeMode);
        }
      }
    }
  }

  class ChangeMirrorWriteModeTask extends AMWGuiTaskSequencer
  {
    /**
     * Construct a task that changes the write mode of the given mirror
     * relationships.
     * 
     * @param facade An instance of StorageArrayFacade used to issue commands.
     * @param mirrorPrimarySwitchArray The array of mirror volumes whose write
     *          mode is changed.
     */
    public ChangeMirrorWriteModeTask(StorageArrayFacade facade,
        MirrorProxyVolumeInfo[] mirrorPrimarySwitchArray)
    {
      super(facade, mirrorPrimarySwitchArray);
    }

    public Object performOp(Object object) throws Exception
    {
      m_Facade.setMirrorWriteMode((MirrorProxyVolumeInfo)object, m_WriteMode);
      return null;
    }

    /**
     * Implementation of the abstract method in the super class.
     * 
     * @param error The exception caught while changing the write mode.
     * @param object The mirror volume whose change has caused the exception
     *          to be thrown.
     * @return The string describing the error produced.
     */
    public String getOperationStringForError(Exception error, Object object)
    {
      Object vals[] = new Object[3];
      String localVolumeName;
      String remoteVolumeName;
      String remoteSystemName;
      DeviceCoupler remoteDevice;

      // Get all the information needed for the error message, display local
      // volume, remote volume, and remote Raid
      // Array name.
      MirrorProxyVolumeInfo localMirrorProxy = (MirrorProxyVolumeInfo)object;

      VolumeInterface localVolume = (VolumeInterface)localMirrorProxy.getBaseVolumeInfo();
      localVolumeName = localVolume.getDisplayLabel();
      ServiceBroker broker = m_Facade.getServiceBroker();

      remoteDevice = broker.getDeviceWithWWN(localMirrorProxy.getRemoteSAID());
      remoteSystemName = broker.getDeviceName(remoteDevice);

      remoteVolumeName = localMirrorProxy.getRemoteUserLabel();

      vals[0] = localVolumeName;
      vals[1] = remoteVolumeName;
      vals[2] = remoteSystemName;

      return MessageFormat.format(Resource.getString("CHANGE_MODE_FAIL_OPERATION_STRING"), vals);
    }
  }

  /**
   * specifying whether synchronize or Asynchronous is used a change mode.
   */
  private JRadioButton m_SynRadioButton;
  private JRadioButton m_AsynRadioButton;
  private JCheckBox m_PreserveCheckBox;
  private int m_WriteMode;

  private Window m_Parent;

  private ListSelectionModel m_SelectionModel = m_ObjectTable.getSelectionModel();

  private MirrorProxyVolumeInfo m_SelectedVolume;

  private MirrorProxyVolumeInfo[] m_SelectedMirrors;
}
