/*
 * Lets the user move an existing LUN mapping to another host, host group or the default group, and
 * to another LUN number. The constructor builds the client list: the default group first, then
 * sorted host groups, then sorted hosts. It also builds an editable LUN combo that holds only the
 * LUNs still free for the chosen client, and every client selection rebuilds that list through
 * setLunComboBoxValue and the removal helpers. OK or Enter checks the typed LUN against that list,
 * then passes through up to three confirmation boxes before changeMapping starts
 * ChangeMappingDialogClosure. done runs afterwards, reloads the storage array snapshot and may
 * show a warning before restoring tree focus or selection.
 */
package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.LunMappingInfo;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.TopologyElement;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.AMWConfirmationBox;
import zaltevo.v0912api01.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v0912api01.shared.FixedLengthDocument;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.Cluster;
import zaltevo.v0912api01.symbol.MirrorProxyVolume;
import zaltevo.v0912api01.symbol.UnicodeTranslator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Shared state is split across the nested listeners and renderers, which reach back into the
 * package-visible fields such as m_LunComboBox, m_HostsCombo and m_DefaultCluster.
 */
class ChangeMappingDialog extends MappingModalDialog implements ActionListener
{
  /**
   * Caps the LUN editor at three characters, so a typed value can never exceed 999 before it is
   * parsed.
   */
  static final int FIXED_DOC_LENGTH = 3;
  /**
   * Number of rows the LUN drop-down shows before it scrolls.
   */
  static final int COMBOBOX_MAX_ROWS = 10;

  StorageArrayFacade m_Facade;
  private StorageArrayInfo m_SaInfo;
  JComboBox m_LunComboBox;
  private JLabel m_LunComboBoxLabel;
  JComboBox m_HostsCombo;
  private JButton m_OkButton;
  private JButton m_CancelButton;

  /**
   * The mapping being changed; its volume, LUN and topology element drive the labels, the
   * preselection and which of its own LUNs stay selectable.
   */
  LunMappingInfo m_SelectedMapping;
  /**
   * Synthetic group built in populateHostList that stands for the default mappings; it is compared
   * by identity, not by equals, in the renderer and in setLunComboBoxValue.
   */
  ClusterInfo m_DefaultCluster;
  JTree m_OwningTree;

  /**
   * Scratch array used only to sort host groups and hosts before they are copied into
   * m_HostsVector.
   */
  private Object[] m_HostsArray;
  /**
   * Backing list for the client combo; combo indexes are mapped back through it, so its order must
   * match the combo's.
   */
  private Vector m_HostsVector;
  private Window m_ParentWindow;
  /**
   * Client whose free LUNs are currently listed; it is updated on every client selection.
   */
  private Object m_SelectedClient;
  /**
   * Client preselected on entry; only while this client is selected does the dialog keep the
   * mapping's own LUN in the list (see removeLunsFromLunComboBox).
   */
  private Object m_ClientOnEntry;
  /**
   * Working count of LUN combo items, kept in step with removals during a rebuild.
   */
  private int m_LunComboCount = 0;
  /**
   * Index of the client that was removed from the combo because it had no free LUNs.
   */
  private int m_HostsComboIndex = 0;
  /**
   * Set once the placeholder top string has been inserted into the client combo; together with
   * m_FirstComeIn, m_NoLuns and m_HostsComboDeleted it coordinates the no-free-LUN handling
   * between setLunComboBoxValue and ComboBoxListener.
   */
  private boolean m_HostsComboAdded = false;
  private boolean m_FirstComeIn = false;
  private boolean m_NoLuns = false;
  private boolean m_HostsComboDeleted = false;
  /**
   * Reference of the volume behind the mapping, used to tell the mapping's own LUN apart from LUNs
   * used by other volumes; it stays null if the mapping has none of the three volume kinds.
   */
  private ManagementObjectReference m_VolumeRef;
  MessageBox m_LunErrorMessageBox = null;
  /**
   * Number of LUNs the current client may use, so valid LUNs run from 0 to this value minus one.
   */
  private int m_MaximumVisibleLUNs;

  /**
   * Builds the whole dialog in a fixed order: client list, volume labels, client combo with
   * preselection, LUN label and combo, buttons, then the first LUN rebuild and the window size.
   */
  public ChangeMappingDialog(Window grandpaParent, StorageArrayFacade facade,
                             StorageArrayInfo saInfo, JTree clientTree, LunMappingInfo mapping,
                             HelpBroker hb)
  {
    super(grandpaParent, facade);
    int m_WindowHeight = 285;
    int m_WindowWidth = 400;
    // Single-slot argument array reused for every MessageFormat call below.
    Object[] lArray = new Object[1]; // utility array

    m_Facade = facade;
    m_SaInfo = saInfo;
    m_SelectedMapping = mapping;
    m_ParentWindow = grandpaParent;
    m_OwningTree = clientTree;

    // Must run before the client combo is created, because it fills m_HostsVector and creates
    // m_DefaultCluster.
    populateHostList();

    setTitle(Resource.getString("CHANGE_MAPPING_DIALOG_TITLE"));
    getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
    getContentPane().add(Box.createHorizontalStrut(20));

    if (hb != null)
      hb.enableHelpKey(getRootPane(), "spool_change_mapping", null);
    Container mainBox = Box.createVerticalBox();

    mainBox.add(Box.createVerticalStrut(10));
    Container topbox = Box.createHorizontalBox();
    // Picks the label from whichever volume kind the mapping carries, checked in the order plain
    // volume, access volume, snapshot volume; the first match also supplies m_VolumeRef.
    if (null != m_SelectedMapping.getVolumeInfo())
    {
      lArray[0] = m_SelectedMapping.getVolumeInfo().getUserAssignedLabel();
      m_VolumeRef = m_SelectedMapping.getVolumeInfo().getReference();
    }
    else if (null != m_SelectedMapping.getAccessVolumeInfo())
    {
      lArray[0] = Resource.getString("ACCESS_VOLUME");
      m_VolumeRef = m_SelectedMapping.getAccessVolumeInfo().getReference();
    }
    else if (m_SelectedMapping.getSnapshotVolumeInfo() != null)
    {
      lArray[0] = m_SelectedMapping.getSnapshotVolumeInfo().getUserAssignedLabel();
      m_VolumeRef = m_SelectedMapping.getSnapshotVolumeInfo().getReference();
    }
    topbox.add(new JLabel(MessageFormat.format(Resource.getString("CHANGE_MAPPING_VOLUME_LABEL"),
                                               lArray)));
    topbox.add(Box.createHorizontalGlue());
    mainBox.add(topbox);
    mainBox.add(Box.createVerticalStrut(10));

    topbox = Box.createHorizontalBox();
    // Second line shows the world wide name, with the same kind order; an access volume has no
    // name shown and repeats the access volume text.
    if (null != m_SelectedMapping.getVolumeInfo())
      lArray[0] = m_SelectedMapping.getVolumeInfo().getWorldWideNameString();
    else if (null != m_SelectedMapping.getAccessVolumeInfo())
      lArray[0] = Resource.getString("ACCESS_VOLUME");
    else if (m_SelectedMapping.getSnapshotVolumeInfo() != null)
      lArray[0] = m_SelectedMapping.getSnapshotVolumeInfo().getWorldWideNameString();

    topbox.add(new JLabel(MessageFormat.format(Resource.getString("CHANGE_MAPPING_IDENT_LABEL"),
                                               lArray)));
    topbox.add(Box.createHorizontalGlue());
    mainBox.add(topbox);
    mainBox.add(Box.createVerticalStrut(10));

    topbox = Box.createHorizontalBox();

    // Creates a new Label and Combo Box Selector to support compound naming
    JLabel clientLabel = new JLabel(Resource.getString("CHANGE_MAPPING_CLIENT_COMBO_LABEL"));
    clientLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_MAPPING_CLIENT_COMBO_LABEL_MNEMONIC"));
    topbox.add(clientLabel);
    topbox.add(Box.createHorizontalGlue());
    mainBox.add(topbox);

    // Create a new JPanel and add it to the horizontal box
    Container leftPanel0 = Box.createHorizontalBox();
    Container compoundNamePanel = new JPanel();

    // Add host to combo box
    m_HostsCombo = new JComboBox(m_HostsVector);

    // add the actual combo box to the compound JPanel
    clientLabel.setLabelFor(m_HostsCombo);
    compoundNamePanel.add(m_HostsCombo);

    // Assigns a custom renderer to the combo box
    ClientComboRenderer clientComboRenderer = new ClientComboRenderer(this);
    m_HostsCombo.setRenderer(clientComboRenderer);

    // Limit the client combo box to 3 visible rows
    m_HostsCombo.setMaximumRowCount(3);

    // Preselect the mapping's current client; a default mapping has no topology element
    // and starts on the default group.
    if (m_SelectedMapping.getTopologyElement() == null)
    {
      m_HostsCombo.setSelectedItem(m_DefaultCluster);
      m_ClientOnEntry = m_DefaultCluster;
    }
    else
    {
      m_HostsCombo.setSelectedItem(m_SelectedMapping.getTopologyElement());
      m_ClientOnEntry = m_SelectedMapping.getTopologyElement();
    }

    // The listener is added after the preselection, so the initial setSelectedItem does not
    // trigger a LUN rebuild.
    m_HostsCombo.addItemListener(new ComboBoxListener());
    setInitialFocus(m_HostsCombo);

    // sets the JPanel to be left aligned
    ((FlowLayout)compoundNamePanel.getLayout()).setAlignment(FlowLayout.LEFT);
    ((FlowLayout)compoundNamePanel.getLayout()).setHgap(0);

    leftPanel0.add(compoundNamePanel);
    leftPanel0.add(Box.createHorizontalGlue());
    // Fixed strut keeps room to the right of the combo.
    leftPanel0.add(Box.createHorizontalStrut(150));


    // Adds the panel to the main box
    mainBox.add(leftPanel0);

    topbox = Box.createHorizontalBox();

    // Starting maximum comes from the array's feature parameters; setLunComboBoxValue may replace
    // it with a per-client limit and relabel.
    m_MaximumVisibleLUNs = m_SaInfo.getFeatureParameters().getMappableLUNCount();
    // The label shows the highest valid LUN, one below the count; for example, a count of 256 is
    // shown as 255.
    lArray[0] = new Integer(m_MaximumVisibleLUNs - 1);

    m_LunComboBoxLabel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("CHANGE_MAPPING_LUN_LABEL"),
                                                                   lArray));
    m_LunComboBoxLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_MAPPING_LUN_LABEL_MNEMONIC"));
    topbox.add(m_LunComboBoxLabel);
    topbox.add(Box.createHorizontalGlue());
    mainBox.add(topbox);

    // Create a horizontal box for the LUN combo box
    topbox = Box.createHorizontalBox();

    // Create a new JPanel and add it to the horizontal box
    Container lunPanel = new JPanel();

    // Editable, so the user can type a LUN number as well as pick a free one.
    m_LunComboBox = new WorkaroundEditableJComboBox();
    m_LunComboBoxLabel.setLabelFor(m_LunComboBox);

    m_LunComboBox.setEditable(true);

    m_LunComboBox.setMaximumRowCount(COMBOBOX_MAX_ROWS);

    // Adds a key listener to the LUN combo box
    m_LunComboBox.addKeyListener(new EnterKeyListener(this));

    // Assigns a custom renderer to the combo box
    LunComboBoxListCellRenderer lunComboBoxListCellRenderer = new LunComboBoxListCellRenderer(this);
    m_LunComboBox.setRenderer(lunComboBoxListCellRenderer);

    ((JTextField)m_LunComboBox.getEditor().getEditorComponent()).setDocument(new FixedLengthDocument(FIXED_DOC_LENGTH));
    Dimension dim = new Dimension();
    // Widens the LUN combo by 40 pixels over its preferred width and keeps its height.
    dim.width = (int)m_LunComboBox.getPreferredSize().width + 40;
    dim.height = (int)m_LunComboBox.getPreferredSize().height;
    m_LunComboBox.setPreferredSize(dim);
    m_HostsCombo.setNextFocusableComponent(m_LunComboBox);

    // Remember the selected client so the LUN list can be rebuilt when it changes.
    m_SelectedClient = m_HostsVector.elementAt(m_HostsCombo.getSelectedIndex());


    // add the actual combo box to the compound JPanel
    m_LunComboBox.setSelectedItem(new Integer(m_SelectedMapping.getLun()));
    lunPanel.add(m_LunComboBox);

    // sets the JPanel to be left aligned
    ((FlowLayout)lunPanel.getLayout()).setAlignment(FlowLayout.LEFT);
    ((FlowLayout)lunPanel.getLayout()).setHgap(0);

    topbox.add(lunPanel);
    topbox.add(Box.createHorizontalGlue());

    // Adds the panel to the main box
    mainBox.add(topbox);
    mainBox.add(Box.createVerticalStrut(10));

    Container buttonBox = Box.createHorizontalBox();
    m_OkButton = new JButton(Resource.getString("OK"));
    m_OkButton.addActionListener(this);
    buttonBox.add(m_OkButton);
    buttonBox.add(Box.createHorizontalStrut(10));
    m_CancelButton = new JButton(Resource.getString("CANCEL"));
    m_CancelButton.addActionListener(this);
    buttonBox.add(m_CancelButton, null);
    buttonBox.add(Box.createHorizontalStrut(10));
    JButton helpButton = new JButton(Resource.getString("HELP"));
    helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    buttonBox.add(helpButton);
    if (hb != null)
      hb.enableHelpOnButton(helpButton, "spool_change_mapping", null);
    // Ties the help button to the same help topic as the help key above.
    CSH.setHelpIDString(helpButton, "spool_change_mapping");

    mainBox.add(buttonBox);
    mainBox.add(Box.createVerticalStrut(10));
    getContentPane().add(mainBox);
    getContentPane().add(Box.createHorizontalStrut(20));

    // First fill of the free-LUN list for the preselected client.
    setLunComboBoxValue();
    // removeAllItems in the rebuild cleared the selection, so the mapping's LUN is chosen again;
    // an editable combo accepts it even when it is not listed.
    m_LunComboBox.setSelectedItem(new Integer(m_SelectedMapping.getLun()));

    // Pads the client label with the combo's insets so its text lines up with the combo text.
    clientLabel.setBorder(new EmptyBorder(m_HostsCombo.getInsets()));

    createEscapeListener(m_HostsCombo);
    // The window is at least 400 by 285; if the laid-out content wants more, it gets its preferred
    // size plus 20 in that direction.
    if (getPreferredSize().width > m_WindowWidth)
      m_WindowWidth = getPreferredSize().width + 20;
    if (getPreferredSize().height > m_WindowHeight)
      m_WindowHeight = getPreferredSize().height + 20;
    setSize(m_WindowWidth, m_WindowHeight);
    setResizable(false);
  }

  /**
   * Hands the work to ChangeMappingDialogClosure, which receives this dialog twice; it is reached
   * only after every confirmation has been accepted.
   */
  public void changeMapping()
  {
    new ChangeMappingDialogClosure(this, this).start();

  }




  /**
   * OK validates the LUN in three steps and moves on to confirmation only if all pass; Cancel
   * closes the dialog through the normal window-closing path so the usual close handling runs.
   */
  public void actionPerformed(ActionEvent e)
  {
    Object src = e.getSource();
    boolean goodLun = true;
    int lunNumber = -1;
    // Range checks use the highest valid LUN, one below m_MaximumVisibleLUNs.
    int maxLun = m_MaximumVisibleLUNs - 1;
    boolean lunInUse = false;
    boolean validEntry = true;
    String infoMessage = "";
    Object[] args = new Object[1];

    if (src == m_OkButton)
    {
      try
      {
        // Works on the selected item's text, so it covers both a picked number and typed text
        // committed to the selection.
        lunNumber = Integer.parseInt(m_LunComboBox.getSelectedItem().toString());
      }
      catch (NumberFormatException nfe)
      {
        goodLun = false;
        validEntry = false;
        args[0] = String.valueOf(maxLun);
        infoMessage = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), args);
      }
      if (validEntry)
      {
        // For example, with 32 allowed LUNs maxLun is 31; 40 or -1 gives the invalid-entry message
        // naming 31.
        if (lunNumber < 0 || lunNumber > maxLun)
        {
          validEntry = false;
          args[0] = String.valueOf(maxLun);
          infoMessage = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), args);
        }
      }

      if (validEntry && goodLun)
      {
        // lunInUse ends true only when the number is one of the listed free LUNs; for example,
        // with items 0, 1, 2, 4 an entry of 4 passes and an entry of 3 does not.
        for (int iIndex = 0; iIndex < m_LunComboBox.getItemCount(); iIndex++)
        {
          if (Integer.parseInt(m_LunComboBox.getItemAt(iIndex).toString()) == lunNumber)
          {
            lunInUse = true;
            break;
          }
        }
        if (!lunInUse)
        {
          validEntry = false;

          // A number outside the free list moves the selection to the lowest free LUN and names it
          // in the message; for example, entering 3 with items 0, 1, 2, 4 selects 0 and reports 0.
          // With an empty list, the no-LUN message is shown instead.
          if (m_LunComboBox.getItemCount() > 0)
          {
            args[0] =
               String.valueOf(Integer.parseInt(m_LunComboBox.getItemAt(0).toString()));
            m_LunComboBox.setSelectedIndex(0);
            infoMessage = MessageFormat.format(Resource.getString("LUN_IN_USE"), args);
          }
          else infoMessage = Resource.getString("NO_LUNS_AVAILABLE");
        }


      }
      // All three failures share one error box; the dialog stays open for another try.
      if (!validEntry)
      {
        MessageBox lunErrorInvalid = new MessageBox(this,
                                                    SamResource.getGlobalString("ERROR"),
                                                    infoMessage,
                                                    18,
                                                    4,
                                                    10);
        lunErrorInvalid.setVisible(true);

      }
      else confirmChangeMapping();
    }
    else if (src == m_CancelButton)
    {
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

  }


  /**
   * Decides which confirmation comes first: a host or group whose confirmation flag is set gets
   * the first box, whose yes listener then opens the second. Otherwise the second box, which
   * differs for access-volume and data mappings, is opened directly from here.
   */
  private void confirmChangeMapping()
  {

    boolean changeMapping = false;
    Object retClient = m_HostsCombo.getSelectedItem();
    boolean confirmReq = false;

    // The default group built in populateHostList is a ClusterInfo, so it takes this branch and
    // uses its own confirmation flag.
    if (retClient instanceof HostInfo)
    {
      confirmReq = ((HostInfo)retClient).getConfirmLUNMappingCreation();

    }
    else if (retClient instanceof ClusterInfo)
    {
      confirmReq = ((ClusterInfo)retClient).getConfirmLUNMappingCreation();
    }
    else if (retClient instanceof DefaultMappingsCluster)
    {
      changeMapping = true;
    }

    // If confirm is enabled display HIG confirmation secondary window
    if (confirmReq)
    {
      AMWConfirmationBox changeMappingDialog = new AMWConfirmationBox(this,
                                                                      Resource.getString("CHANGE_MAPPING_DIALOG_TITLE"),
                                                                      Resource.getString("CHANGE_MAPPING_CONFIRMATION"),
                                                                      2, 7,
                                                                      11,
                                                                      m_Facade);
      ChangeMappingConfirmation yesListener = new ChangeMappingConfirmation(changeMappingDialog);
      changeMappingDialog.setActionListener(yesListener);
      changeMappingDialog.setVisible(true);
    }
    else
    {
      changeMapping = true;
    }

    // Second confirmation dialog
    if (changeMapping)
    {
      String seremMsg = "";
      if (m_SelectedMapping.getAccessVolumeInfo() != null)
        seremMsg = Resource.getString("CHANGE_MAPPING_CONFIRMATION_UTM_MAPPING");
      else
        seremMsg = Resource.getString("CHANGE_MAPPING_CONFIRMATION_DATA_MAPPING");
      AMWConfirmationBox changeMappingDialog = new AMWConfirmationBox(this,
                                                                      Resource.getString("CHANGE_MAPPING_DIALOG_TITLE"),
                                                                      seremMsg,
                                                                      2, 8,
                                                                      11,
                                                                      m_Facade);
      ChangeMappingRebootConfirmation yesListener = new ChangeMappingRebootConfirmation(changeMappingDialog);
      changeMappingDialog.setActionListener(yesListener);
      changeMappingDialog.setVisible(true);
    }
  }

  /**
   * Builds the client list in three blocks: the default group, then host groups sorted by label,
   * then hosts sorted by label. For example, 2 groups and 3 hosts give a 6-slot array with the
   * default at 0, groups at 1 to 2 and hosts at 3 to 5.
   */
  private void populateHostList()
  {
    StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

    // Populate everything (clusters and hosts) into a single array first
    m_HostsArray = new Object[saInfo.getClusterInfos().length + saInfo.getHostInfos().length + 1];
    m_HostsVector = new Vector(saInfo.getClusterInfos().length + saInfo.getHostInfos().length + 1);
    // The default group is a new, empty cluster object given a fixed label; the renderer shows it
    // with its own text instead.
    m_DefaultCluster = new ClusterInfo(new Cluster());
    m_DefaultCluster.getLabel().setValue(UnicodeTranslator.getBytes("Default Group"));
    m_HostsArray[0] = m_DefaultCluster;
    m_HostsVector.insertElementAt(m_DefaultCluster, 0);
    int iCount;
    for (iCount = 0; iCount < saInfo.getClusterInfos().length; iCount++)
    {
      m_HostsArray[iCount + 1] = saInfo.getClusterInfos()[iCount];
    }
    // Sorts only the group slots; after the loop iCount equals the group count, so the range
    // starts after the default entry.
    StringSorter.sortArraySubset(m_HostsArray, 1, iCount + 1,
                                 new CompareInterface()
    {
      public int compareObjects(Object obj1, Object obj2)
      {
        return (((ClusterInfo)obj1).getClusterLabel().compareTo(((ClusterInfo)obj2).getClusterLabel()));
      }
    }
    );
    for (int x = 0; x < saInfo.getClusterInfos().length; x++)
      m_HostsVector.addElement(m_HostsArray[x + 1]);

    // iCount now marks the first host slot, one past the last group.
    iCount += 1;
    for (int x = 0; x < saInfo.getHostInfos().length; x++)
    {
      m_HostsArray[x + iCount] = saInfo.getHostInfos()[x];
    }
    StringSorter.sortArraySubset(m_HostsArray, iCount, saInfo.getHostInfos().length + iCount,
                                 new CompareInterface()
    {
      public int compareObjects(Object obj1, Object obj2)
      {
        return (((HostInfo)obj1).getHostLabel().compareTo(((HostInfo)obj2).getHostLabel()));
      }
    }
    );

    for (int x = 0; x < saInfo.getHostInfos().length; x++)
    {
      m_HostsVector.addElement(m_HostsArray[x + iCount]);
    }
  }


  /**
   * Rebuilds the free-LUN list for m_SelectedClient: it lists every LUN the client may use, then
   * removes those taken by the client and by its related host group or member hosts. If nothing is
   * left, it pulls the client out of the client combo.
   */
  private void setLunComboBoxValue()
  {
    Object[] args = new Object[1];
    // Remembers the old limit so the label is rewritten only when the limit changes.
    int maxLuns = m_MaximumVisibleLUNs;

    m_LunComboBox.removeAllItems();
    // While the placeholder or a client with no free LUNs is selected, the list stays empty and OK
    // is disabled.
    if (m_NoLuns)
    {
      m_OkButton.setEnabled(false);
      return;
    }

    if (m_SelectedClient instanceof ClusterInfo)
    {
      // The default group is recognised by identity; its limit comes from the default host port
      // type's restricted LUN count, and only LUNs used by default mappings are removed.
      if (m_SelectedClient == m_DefaultCluster)
      {
        m_MaximumVisibleLUNs = m_SaInfo.getHostSpecificVals()[m_SaInfo.getDefaultHostPortTypeIndex()].getMaxRestrictedLUNs();
        for (int lunNumber = 0; lunNumber < m_MaximumVisibleLUNs; lunNumber++)
          m_LunComboBox.addItem(new Integer(lunNumber));
        setLunValueForDefaultGroup();
      }
      else
      {
        // A real host group loses the LUNs of its own mappings and of every member host's
        // mappings.
        m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_SaInfo, (ClusterInfo)m_SelectedClient);
        for (int lunNumber = 0; lunNumber < m_MaximumVisibleLUNs; lunNumber++)
          m_LunComboBox.addItem(new Integer(lunNumber));
        setLunValueInHGForHG();
        setLunValueInHostsForHG();
      }
    }
    else if (m_SelectedClient instanceof HostInfo)
    {
      m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_SaInfo, (HostInfo)m_SelectedClient);
      for (int lunNumber = 0; lunNumber < m_MaximumVisibleLUNs; lunNumber++)
        m_LunComboBox.addItem(new Integer(lunNumber));
      setLunValueInHostForHost();
      // A host in a host group also loses the group's LUNs; a host outside any group only loses
      // its own.
      if (((HostInfo)m_SelectedClient).getClusterInfo() != null)
      {
        setLunValueInHGForHost();
      }
    }

    if (maxLuns != m_MaximumVisibleLUNs)
    {
      args[0] = new Integer(m_MaximumVisibleLUNs - 1);
      m_LunComboBoxLabel.setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_LUN_LABEL"), args));
    }
    m_LunComboCount = m_LunComboBox.getItemCount();
    // No free LUN: the error is shown, the client's index is recorded and the client is taken out
    // of the combo. The first time, the placeholder string is inserted at 0, which shifts the
    // client down by one, hence removeItemAt(index + 1).
    if (m_LunComboCount == 0)
    {
      m_NoLuns = true;
      String infoMessage = Resource.getString("CHANGE_MAPPING_NO_LUNS_ERROR");
      m_LunErrorMessageBox = new MessageBox(this, SamResource.getGlobalString("ERROR"),
                                            infoMessage, 2, 4,
                                            10);
      m_LunErrorMessageBox.setVisible(true);
      m_HostsComboIndex = m_HostsCombo.getSelectedIndex();
      m_HostsComboDeleted = true;

      if (!m_HostsCombo.getItemAt(0).equals(Resource.getString("CHANGE_MAPPING_HOSTCOMBO_TOPSTRING")))
      {
        m_HostsComboAdded = true;
        m_FirstComeIn = true;
        m_HostsCombo.insertItemAt(Resource.getString("CHANGE_MAPPING_HOSTCOMBO_TOPSTRING"), 0);
        m_HostsCombo.removeItemAt(m_HostsComboIndex + 1);
      }
      else m_HostsCombo.removeItemAt(m_HostsComboIndex);
    }
    else
    {
      // At least one free LUN clears both no-LUN flags and re-enables OK.
      m_NoLuns = false;
      m_HostsComboDeleted = false;
      m_OkButton.setEnabled(true);
    }
  }

  /**
   * Default mappings are the only ones that share the default group's LUN space here.
   */
  private void setLunValueForDefaultGroup()
  {
    LunMappingInfo[] defaultLunMappings = LunMappingInfo.getDefaultMappings(m_SaInfo);
    for (int index = 0; index < defaultLunMappings.length; index++)
    {
      removeLunsFromLunComboBox(defaultLunMappings, index);
    }
  }

  /**
   * getMappings is fetched again for each index; every returned mapping has its LUN removed from
   * the list.
   */
  private void setLunValueInHGForHG()
  {
    for (int index = 0; index < ((ClusterInfo)m_SelectedClient).getMappings(m_SaInfo).length; index++)
    {
      removeLunsFromLunComboBox(((ClusterInfo)m_SelectedClient).getMappings(m_SaInfo), index);
    }
  }

  /**
   * For the host that owns the mapping being changed, the first of its mappings with the dialog's
   * current LUN is skipped once and the flag is cleared; its other mappings, and every other
   * member host's mappings, have their LUNs removed.
   */
  private void setLunValueInHostsForHG()
  {
    boolean calledForMyself = false;
    for (int countChilds = 0; countChilds < ((ClusterInfo)m_SelectedClient).getChildCount(m_SaInfo);
       countChilds++)
    {
      TopologyElement tempHost = ((ClusterInfo)m_SelectedClient).getChild(m_SaInfo, countChilds);
      if (tempHost.equals(m_SelectedMapping.getTopologyElement()))
        calledForMyself = true;
      LunMappingInfo[] lunMapInfo = tempHost.getMappings(m_SaInfo);
      for (int index = 0; index < lunMapInfo.length; index++)
      {
        if (calledForMyself)
        {
          if (lunMapInfo[index].getLun() != m_SelectedMapping.getLun())
            removeLunsFromLunComboBox(lunMapInfo, index);
          else
            calledForMyself = false;
        }
        else
          removeLunsFromLunComboBox(lunMapInfo, index);
      }
    }
  }

  /**
   * Finds the group of the mapping's own client, which is the group itself or the host's group. If
   * the selected host belongs to that same group, the first group mapping using the current LUN is
   * skipped once; every other group mapping removes its LUN.
   */
  private void setLunValueInHGForHost()
  {
    boolean calledInItself = false;
    ClusterInfo myClusterInfo = null;
    if (m_SelectedMapping.getTopologyElement() instanceof HostInfo)
      myClusterInfo = ((HostInfo)m_SelectedMapping.getTopologyElement()).getClusterInfo();
    else if (m_SelectedMapping.getTopologyElement() instanceof ClusterInfo)
      myClusterInfo = (ClusterInfo)m_SelectedMapping.getTopologyElement();

    ClusterInfo tempHostsClusterInfo = ((HostInfo)m_SelectedClient).getClusterInfo();
    // Assumes the selected host has a group; setLunValueInHGForHost is called only after that
    // check.
    if (tempHostsClusterInfo.equals(myClusterInfo))
      calledInItself = true;
    LunMappingInfo[] lunMapInfo = tempHostsClusterInfo.getMappings(m_SaInfo);
    for (int index = 0; index < lunMapInfo.length; index++)
    {
      if (calledInItself)
      {
        if (m_SelectedMapping.getLun() != lunMapInfo[index].getLun())
          removeLunsFromLunComboBox(lunMapInfo, index);
        else
          calledInItself = false;
      }
      else
        removeLunsFromLunComboBox(lunMapInfo, index);
    }
  }

  /**
   * Removes every LUN the selected host already maps.
   */
  private void setLunValueInHostForHost()
  {
    for (int index = 0; index < ((HostInfo)m_SelectedClient).getMappings(m_SaInfo).length; index++)
    {
      removeLunsFromLunComboBox(((HostInfo)m_SelectedClient).getMappings(m_SaInfo), index);
    }
  }

  /**
   * Removes one mapping's LUN from the free list if it is present. Items were added in ascending
   * order, so the last item is the highest and any LUN above it can be skipped without scanning.
   */
  private void removeLunsFromLunComboBox(LunMappingInfo MappingObjectArray[], int counter)
  {
    m_LunComboCount = m_LunComboBox.getItemCount();
    if (m_LunComboCount == 0)
      return;
    int tempLun = MappingObjectArray[counter].getLun();
    int highestFreeLun = ((Integer)m_LunComboBox.getItemAt(m_LunComboCount - 1)).intValue();
    if (tempLun <= highestFreeLun)
    {
      for (int x = 0; x < m_LunComboCount; x++)
      {
        if (Integer.parseInt(m_LunComboBox.getItemAt(x).toString())==MappingObjectArray[counter].getLun())
        {
          // While the dialog's starting client is selected, removal goes through a volume check so
          // the mapping's own volume keeps its LUN; on any other client a LUN in use is always
          // removed.
          if (m_SelectedClient == m_ClientOnEntry)
          {
            removeVolumesMappedLuns(MappingObjectArray[counter], x);
          }
          else
          {
            m_LunComboBox.removeItem(m_LunComboBox.getItemAt(x));
            m_LunComboCount--;
          }
          // Each LUN appears at most once in the list, so the scan stops at the first match.
          break;
        }
      }
    }
  }

  /**
   * Removes the listed LUN only when the mapping belongs to a different volume than the one being
   * changed. For example, LUN 3 used by another volume is dropped, while LUN 3 used by this volume
   * stays selectable. Nothing is removed when m_VolumeRef is null or the type is none of the
   * three.
   */
  private void removeVolumesMappedLuns(LunMappingInfo MappingObjectArray, int countIndex)
  {
    // Mapping types: 1 = volume, 3 = snapshot volume, 2 = access volume
    if (MappingObjectArray.getMappingType() == 1)
    {
      if ((m_VolumeRef != null && !MappingObjectArray.getVolumeInfo().getReference().equals(m_VolumeRef)))
      {
        m_LunComboBox.removeItem(
           m_LunComboBox.getItemAt(countIndex));
        m_LunComboCount--;
      }
    }
    else if (MappingObjectArray.getMappingType() == 3)
    {
      if ((m_VolumeRef != null && !MappingObjectArray.getSnapshotVolumeInfo().getReference().equals(m_VolumeRef)))
      {
        m_LunComboBox.removeItem(
           m_LunComboBox.getItemAt(countIndex));
        m_LunComboCount--;
      }

    }
    else if (MappingObjectArray.getMappingType() == 2)
    {
      if ((m_VolumeRef != null && !MappingObjectArray.getAccessVolumeInfo().getReference().equals(m_VolumeRef)))
      {
        m_LunComboBox.removeItem(
           m_LunComboBox.getItemAt(countIndex));
        m_LunComboCount--;
      }
    }
  }

  /**
   * Runs after the change operation. It compares the controlled flag of the client captured on
   * entry with the same client in a freshly loaded storage array snapshot, and warns when only the
   * fresh one is controlled.
   */
  public void done()
  {
    boolean volHostIsControlled = false, mappableHostIsControlled = false;
    ClusterInfo clusterInfo;

    super.done();

    TopologyElement topElm = m_SelectedMapping.getTopologyElement();
    // This mapping count is taken from the snapshot held before the reload on the next line.
    if ((topElm != null) && (topElm.getMappings(m_SaInfo).length == 1))
      m_OwningTree.requestFocus();
    // Reload the snapshot so the lookups below see the state after the change.
    m_SaInfo = m_Facade.getStorageArrayInfo();

    // No need to check if Default mapping
    if (topElm instanceof ClusterInfo)
    {
      clusterInfo = (ClusterInfo)m_SaInfo.getClusterInfoFor(
                       ((ClusterInfo)topElm).getClusterRef());
      volHostIsControlled = clusterInfo.getIsSAControlled();
      mappableHostIsControlled = ((ClusterInfo)topElm).getIsSAControlled();
    }
    else if (topElm instanceof HostInfo)
    {
      HostInfo hostInfo = (HostInfo)m_SaInfo.getHostInfoFor(
                             ((HostInfo)topElm).getHostRef());
      volHostIsControlled = hostInfo.getIsSAControlled();
      mappableHostIsControlled = ((HostInfo)topElm).getIsSAControlled();
    }

    if (!(mappableHostIsControlled) && volHostIsControlled)
    {

      // Warn the user that the volume is being accessed thru
      // the default storage array.
      MessageBox moveMsg = new MessageBox(m_ParentWindow,
                                          Resource.getString("CHANGE_MAPPING_MOVE_TO_DEFAULT_TITLE"),
                                          Resource.getString("CHANGE_MAPPING_MOVE_TO_DEFAULT_MESSAGE"),
                                          3,
                                          4,
                                          10);
      moveMsg.addWindowListener(new ChangeMappingDialogClosure4(this));
      moveMsg.setVisible(true);
    }

    // A default mapping has no client element, so focus goes back to a fixed row of the tree
    // instead.
    if (topElm == null)
      m_OwningTree.setSelectionRow(1);
  }

  /**
   * Text the inherited busy handling shows for this operation.
   */
  protected String getOperationString()
  {
    return Resource.getString("CHANGE_MAPPING_DIALOG_OP_MESG");
  }



  /**
   * Makes Enter in the LUN editor act like OK, without closing the dialog afterwards.
   */
  static class EnterKeyListener extends KeyAdapter
  {
    private final ChangeMappingDialog dialog;

    EnterKeyListener(ChangeMappingDialog dialog)
    {
      this.dialog = dialog;
    }

    public void keyPressed(KeyEvent event)
    {
      int keyPressed = event.getKeyCode();
      if (KeyEvent.VK_ENTER == keyPressed)
      {
        // Cleared before the click; the confirmation paths set it back to true once the user
        // accepts.
        dialog.m_CloseAfterOperation = false;
        // Commits the typed text as the selected item, since actionPerformed reads
        // getSelectedItem.
        dialog.m_LunComboBox.setSelectedItem(dialog.m_LunComboBox.getEditor().getItem());
        dialog.m_OkButton.doClick();
        dialog.setInitialFocus(dialog.m_HostsCombo);
      }
    }
  }

  class ComboBoxListener implements ItemListener
  {
    /**
     * Reacts only to the SELECTED half of a selection change, so each change rebuilds the LUN list
     * once.
     */
    public void itemStateChanged(ItemEvent itemevent)
    {
      if (itemevent.getStateChange() != ItemEvent.SELECTED)
        return;
      // Resolves the chosen client through m_HostsVector by the combo index before any placeholder
      // handling.
      m_SelectedClient =
         m_HostsVector.elementAt(m_HostsCombo.getSelectedIndex());
      // After the placeholder was inserted, the first call forces the selection back to the
      // placeholder; later, a selected placeholder keeps m_NoLuns set so the rebuild leaves the
      // LUN list empty.
      if (m_HostsComboAdded)
      {
        if (m_FirstComeIn)
        {
          m_HostsCombo.setSelectedIndex(0);
          m_FirstComeIn = false;
          m_NoLuns = true;
        }
        if (m_HostsCombo.getSelectedItem() != null
            && (m_HostsCombo.getSelectedItem().toString()).equals(
               Resource.getString("CHANGE_MAPPING_HOSTCOMBO_TOPSTRING")))
          m_NoLuns = true;
        else
          m_NoLuns = false;
      }
      // After a client was removed for having no LUNs, the selection goes back to the top entry
      // once.
      if (m_HostsComboDeleted)
      {
        m_HostsCombo.setSelectedIndex(0);
        m_HostsComboDeleted = false;
      }
      setLunComboBoxValue();
    }
  }

  /**
   * Yes handler of the first confirmation box: closes it and opens the second one.
   */
  class ChangeMappingConfirmation implements ActionListener
  {
    AMWConfirmationBox m_MessageBox;

    public ChangeMappingConfirmation(AMWConfirmationBox messageBox)
    {
      m_MessageBox = messageBox;
    }

    public void actionPerformed(ActionEvent e)
    {
      m_MessageBox.done();
      String seremMsg = "";
      if (m_SelectedMapping.getAccessVolumeInfo() != null)
        seremMsg = Resource.getString("CHANGE_MAPPING_CONFIRMATION_UTM_MAPPING");
      else
        seremMsg = Resource.getString("CHANGE_MAPPING_CONFIRMATION_DATA_MAPPING");
      AMWConfirmationBox changeMappingDialog = new AMWConfirmationBox(
         ChangeMappingDialog.this,
         Resource.getString("CHANGE_MAPPING_DIALOG_TITLE"),
         seremMsg,
         2, 8,
         11, m_Facade);
      ChangeMappingRebootConfirmation cmListener =
         new ChangeMappingRebootConfirmation(changeMappingDialog);
      changeMappingDialog.setActionListener(cmListener);
      changeMappingDialog.setVisible(true);
    }

  }

  /**
   * Yes handler of the second confirmation box; it either starts the change or first asks again
   * for a volume in a secondary state.
   */
  class ChangeMappingRebootConfirmation implements ActionListener
  {
    AMWConfirmationBox m_MessageBox;

    public ChangeMappingRebootConfirmation(AMWConfirmationBox messageBox)
    {
      m_MessageBox = messageBox;
    }

    public void actionPerformed(ActionEvent e)
    {


      m_MessageBox.done();

      // Check to see if the volume is in a secondary state
      VolumeInfo volumeInfo = m_SelectedMapping.getVolumeInfo();
      if (volumeInfo != null)
      {
        MirrorProxyVolume pv = m_SaInfo.getMirrorProxyVolumeInfoFor(volumeInfo);

        // A mirror proxy whose local role value is 1 gets an extra confirmation, and the change
        // continues only from SecondaryWindowListener.
        if ((pv != null) && (pv.getLocalRole().getValue() == 1))
        {
          MessageBox box =
             new MessageBox(ChangeMappingDialog.this, Resource.getString("SELECTED_SECONDARY_TITLE"),
                            Resource.getString("SELECTED_SECONDARY_CONFIRMATION"), 3,
                            7, 10);
          box.addWindowListener(new SecondaryWindowListener(ChangeMappingDialog.this));
          box.setVisible(true);
          return;
        }
      }
      // Accepted: close after the operation, show the busy window, then start the change.
      m_CloseAfterOperation = true;
      showBusyWindow();
      changeMapping();

    }
  }

  /**
   * Acts on the secondary-volume box once it closes: response 13 starts the change like the normal
   * path, response 15 closes the dialog, and any other response does nothing.
   */
  static class SecondaryWindowListener extends WindowAdapter
  {
    private final ChangeMappingDialog dialog;

    SecondaryWindowListener(ChangeMappingDialog dialog)
    {
      this.dialog = dialog;
    }

    public void windowClosed(WindowEvent event)
    {
      // Proceed based on the user's response
      if (((MessageBox)event.getWindow()).getResponse() == 13)
      {
        dialog.m_CloseAfterOperation = true;
        dialog.showBusyWindow();
        dialog.changeMapping();
      }
      else if (((MessageBox)event.getWindow()).getResponse() == 15)
      {
        dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
      }
    }
  }

  /**
   * Right-aligns LUN numbers in the drop-down list.
   */
  static class LunComboBoxListCellRenderer extends DefaultListCellRenderer
  {
    private final ChangeMappingDialog dialog;

    LunComboBoxListCellRenderer(ChangeMappingDialog dialog)
    {
      this.dialog = dialog;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus)
    {
      JLabel component =
         (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      component.setHorizontalAlignment(SwingConstants.RIGHT);
      return component;
    }
  }

  /**
   * Labels each client combo entry by kind: the default group gets its fixed text, and groups and
   * hosts are formatted from their labels. Any other value, such as the placeholder string, keeps
   * the text set by the superclass call.
   */
  static class ClientComboRenderer extends DefaultListCellRenderer
  {
    private final ChangeMappingDialog dialog;

    ClientComboRenderer(ChangeMappingDialog dialog)
    {
      this.dialog = dialog;
    }

    public Component getListCellRendererComponent(JList list, Object value,
                                                  int index, boolean isSelected, boolean cellHasFocus)
    {
      Object[] lArray = new Object[1];
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

      // Checked by identity before the ClusterInfo branch, since the default group is also a
      // ClusterInfo.
      if (value == dialog.m_DefaultCluster)
      {
        setText(Resource.getString("CLUSTER_COMBO_DEFAULT_CLUSTER"));
      }
      else if (value instanceof ClusterInfo)
      {
        lArray[0] = ((ClusterInfo)value).getClusterLabel();
        setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_CLIENT_CLUSTER"),
                                     lArray));
      }
      else if (value instanceof HostInfo)
      {
        lArray[0] = ((HostInfo)value).getHostLabel();
        setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_CLIENT_HOST"),
                                     lArray));
      }
      return (this);
    }
  }





}
