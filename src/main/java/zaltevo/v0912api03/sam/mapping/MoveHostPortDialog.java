/*
 * Builds a fixed-size dialog that shows a host port's label, identifier, current host type and
 * current host, and lets the user pick a new host and host type. The constructor copies the
 * array's hosts and sorts them by label, translates the host port type values into labels, and
 * records the facade, port, tree and the tree's current selection path. On OK, actionPerformed
 * rejects a non-default type when partitions are disabled, then shows the busy window and starts a
 * background task that moves the port and may set its type. done() then selects the parent of the
 * remembered tree node.
 */
package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.UserAssignedLabel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Dialog to move a host port to another host and set its host type.
 */
class MoveHostPortDialog extends MappingModalDialog
  implements ActionListener
{
  /**
   * Read for array info when OK is pressed, and used inside the background task to do the move.
   */
  StorageArrayFacade m_Facade;
  JComboBox          m_HostCombo;
  JComboBox          m_HostTypeCombo;
  HostPortInfo       m_SelectedPort;

  private JButton    m_OkButton;
  private JButton    m_CancelButton;
  private JTree      m_OwningTree;
  /**
   * Captured when the dialog is built, so done() selects the parent of the node selected when the
   * dialog opened, not the tree's selection at the time of closing.
   */
  private TreePath   m_CurrentSelectionPath;

  public MoveHostPortDialog(Window owner, StorageArrayFacade theFacade,
                            StorageArrayInfo saInfo, JTree owningTree,
                            HostPortInfo selectedPort, HelpBroker hb)
  {
    super(owner, theFacade);

    final int WIDTH  = 370;
    final int HEIGHT = 280;

    // One-element argument array reused for every MessageFormat call; each label overwrites p[0]
    // before it is formatted.
    Object[]   p = new Object[1];
    JLabel     label;

    // get all labels for host types
    boolean allLabelsEmpty = true;

    // Copy host infos, then order them based on host labels
    HostInfo [] theHostInfos = new HostInfo[saInfo.getHostInfos().length];

    // Sorting works on this local array rather than on the array returned by getHostInfos.
    for (int count = 0; count < saInfo.getHostInfos().length; count++)
      theHostInfos[count] = saInfo.getHostInfos()[count];

    // Orders hosts by String.compareTo on their labels, which is case-sensitive, so "Zeta"
    // compares before "alpha".
    StringSorter.sortArray(theHostInfos, new CompareInterface()
                                         {
                                           public int compareObjects(Object o1, Object o2)
                                           {
                                             return (((HostInfo)o1).getHostLabel().compareTo(
                                                      ((HostInfo)o2).getHostLabel()));
                                           }
                                         });

    // Filled in the same order as saInfo.getHostPortType(), so a port's type index picks its label
    // directly; this holds only until addHostTypeChoices sorts the array in place.
    String [] hostPortTypes = new String[saInfo.getHostPortType().length];

    for (int count=0; count < saInfo.getHostPortType().length; count++)
    {
      hostPortTypes[count] = HostTypeLabelTranslator.getTranslatedLabel(
                                            saInfo.getHostPortType()[count].getValue());

      if ( (hostPortTypes[count].length() > 0) )
        allLabelsEmpty = false;
    }

    // setup dialog
    setTitle(Resource.getString("MOVE_HOST_PORT_TITLE"));

    // A horizontal layout with 20 px struts on both sides pads the vertical box of controls on the
    // left and right.
    getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));

    getContentPane().add(Box.createHorizontalStrut(20)); // add pad on left

    // Enable dialog help.
    if ( hb != null )
    {
      hb.enableHelpKey(getRootPane(),
        "spool_move_hostport", null);
    }

    // Create dialog
    Container dialog = Box.createVerticalBox();

    // Top padding
    dialog.add(Box.createVerticalStrut(15));

    // Add port label
    Box portLabel = Box.createHorizontalBox();
    p[0] = selectedPort.getHostPortLabel();
    portLabel.add(new WorkaroundJLabel(
                MessageFormat.format(Resource.getString("MOVE_HOST_PORT_PORT_LABEL"), p)));
    portLabel.add(Box.createHorizontalGlue());
    dialog.add(portLabel);
    dialog.add(Box.createVerticalStrut(2));

    // Add port ID label
    Box portID = Box.createHorizontalBox();
    p[0] = selectedPort.getHostPortIdentifier();
    portID.add(new WorkaroundJLabel(
              MessageFormat.format(Resource.getString("MOVE_HOST_PORT_PORT_ID"), p)));
    portID.add(Box.createHorizontalGlue());
    dialog.add(portID);
    dialog.add(Box.createVerticalStrut(2));

    // Add current port type label
    Box currentPort = Box.createHorizontalBox();

    // Index -1, or an index equal to hostPortTypes.length, falls through to the not-available
    // text; an empty string is shown when no type has a label.
    if ( allLabelsEmpty )
    {
      p[0] = "";
    }
    else
    {
      if ( ( selectedPort.getHostPortTypeIndex() >= 0 ) &&
           ( selectedPort.getHostPortTypeIndex() < hostPortTypes.length ) )
      {
        p[0]=hostPortTypes[selectedPort.getHostPortTypeIndex()];
      }
      else
      {
        p[0]=Resource.getString("MOVE_HOST_PORT_TYPE_NOT_AVAILABLE");
      }
    }
    currentPort.add(new WorkaroundJLabel(
                MessageFormat.format(Resource.getString("MOVE_HOST_PORT_CURRENT_PORT_TYPE"), p)));
    currentPort.add(Box.createHorizontalGlue());
    dialog.add(currentPort);
    dialog.add(Box.createVerticalStrut(2));

    // Add current host label
    Box currentHost = Box.createHorizontalBox();
    p[0] = selectedPort.getHostInfo().getHostLabel();
    currentHost.add(new WorkaroundJLabel(
                MessageFormat.format(Resource.getString("MOVE_HOST_PORT_CURRENT_HOST"), p)));
    currentHost.add(Box.createHorizontalGlue());
    dialog.add(currentHost);
    dialog.add(Box.createVerticalStrut(15));

    // Add host choice label
    Box hostBox = Box.createHorizontalBox();
    label = new WorkaroundJLabel(Resource.getString("MOVE_HOST_PORT_HOST_LABEL"));
    label.setDisplayedMnemonic(Resource.getChar("MOVE_HOST_PORT_HOST_LABEL_MNEMONIC"));
    hostBox.add(label);
    hostBox.add(Box.createHorizontalGlue());
    dialog.add(hostBox);
    dialog.add(Box.createVerticalStrut(2));

    // Add host choices
    Box hostBox2 = Box.createHorizontalBox();
    m_HostCombo = new JComboBox<>();
    m_HostCombo.setMaximumSize(new Dimension(m_HostCombo.getPreferredSize()));
    label.setLabelFor(m_HostCombo);

    for ( int hosts = 0; hosts < theHostInfos.length; hosts++ )
    {
      m_HostCombo.addItem(theHostInfos[hosts]);
    }

    // The combo holds HostInfo objects, so this renderer supplies their labels as the visible
    // text.
    m_HostCombo.setRenderer(new HostComboRenderer(this));
    m_HostCombo.setMaximumRowCount(3);
    // setSelectedItem matches by equals; if the current host is not found, the non-editable combo
    // keeps the first sorted host it selected when items were added.
    m_HostCombo.setSelectedItem(selectedPort.getHostInfo());
    hostBox2.add(m_HostCombo);
    setInitialFocus(m_HostCombo);
    hostBox2.add(Box.createHorizontalGlue());
    hostBox2.add(Box.createHorizontalStrut(100));
    dialog.add(hostBox2);
    dialog.add(Box.createVerticalStrut(10));

    // Add port type choice label
    Box comboHostBox = Box.createHorizontalBox();
    label = new WorkaroundJLabel(Resource.getString("MOVE_HOST_PORT_PORT_TYPE"));
    label.setDisplayedMnemonic(Resource.getChar("MOVE_HOST_PORT_PORT_TYPE_MNEMONIC"));
    comboHostBox.add(label);
    comboHostBox.add(Box.createHorizontalGlue());
    dialog.add(comboHostBox);
    dialog.add(Box.createVerticalStrut(2));

    // Add host type choices
    Box hostTypeBox = Box.createHorizontalBox();
    m_HostTypeCombo = new JComboBox<>();

    label.setLabelFor(m_HostTypeCombo);

    // The single default entry is mapped back to the array's default type index in
    // actionPerformed.
    if ( allLabelsEmpty )
    {
      m_HostTypeCombo.addItem(Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE"));
    }
    else
    {
      if ( ( selectedPort.getHostPortTypeIndex() >= 0 ) &&
           ( selectedPort.getHostPortTypeIndex() < hostPortTypes.length ) )
      {
        // The label is read before addHostTypeChoices sorts the array in place, because after
        // sorting the port's index may point at a different label.
        String hostType = hostPortTypes[selectedPort.getHostPortTypeIndex()];
        addHostTypeChoices(hostPortTypes);
        m_HostTypeCombo.setSelectedItem(hostType);
      }
      else
      {
        // With no valid current index, no explicit selection is made, so the first sorted label
        // stays selected.
        addHostTypeChoices(hostPortTypes);
      }
    }

    m_HostTypeCombo.setMaximumSize(new Dimension(m_HostTypeCombo.getPreferredSize()));
    hostTypeBox.add(m_HostTypeCombo);
    hostTypeBox.add(Box.createHorizontalStrut(100));
    dialog.add(hostTypeBox);
    dialog.add(Box.createVerticalStrut(10));

    // OK, Cancel and Help buttons.
    Box buttonLayout = Box.createHorizontalBox();

    m_OkButton = new JButton(Resource.getString("OK"));
    // Only OK and Cancel go through actionPerformed; the help button is handled by the help
    // broker.
    m_OkButton.addActionListener(this);
    buttonLayout.add(m_OkButton);

    buttonLayout.add(Box.createHorizontalStrut(10));

    m_CancelButton = new JButton(Resource.getString("CANCEL"));
    m_CancelButton.addActionListener(this);
    buttonLayout.add(m_CancelButton);

    buttonLayout.add(Box.createHorizontalStrut(10));

    JButton helpButton = new JButton(Resource.getString("HELP"));
    helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    buttonLayout.add(helpButton);

    if (hb != null)
    {
      hb.enableHelpOnButton(helpButton, "spool_move_hostport",null);
    }

    // Ensure F1 works when focused on a button.
    CSH.setHelpIDString(helpButton,"spool_move_hostport");

    dialog.add(buttonLayout);

    dialog.add(Box.createVerticalStrut(10));

    getContentPane().add(dialog);

    getContentPane().add(Box.createHorizontalStrut(20)); // add pad on right

    // Each combo gets its own listener, so Escape first closes that combo's open popup and only
    // then cancels the dialog.
    m_HostCombo.addKeyListener(new EscKeyListener(this,m_HostCombo));
    m_HostTypeCombo.addKeyListener(new EscKeyListener(this, m_HostTypeCombo));

    setSize(WIDTH, HEIGHT);

    setResizable(false);

    // Remember operands
    m_Facade           = theFacade;
    m_SelectedPort     = selectedPort;
    m_OwningTree       = owningTree;
    // done() relies on this path being non-null and having a parent element to select.
    m_CurrentSelectionPath = m_OwningTree.getSelectionPath();
  }

  /**
   * Populate host type combo box with the given choices.
   *
   * @param hostPortTypes          List of choices.
   */
  private void addHostTypeChoices(String [] hostPortTypes)
  {
    // Sorts the caller's array in place, which changes the order the constructor's hostPortTypes
    // is indexed by.
    StringSorter.sortStringArray(hostPortTypes);

    for ( int count=0; count < hostPortTypes.length; count++ )
    {
      m_HostTypeCombo.addItem(hostPortTypes[count]);
    }

    m_HostTypeCombo.setMaximumRowCount(3);
  }

  /**
   * Once the user clicks "OK", we do the actual move.
   */
  public void moveHostPort()
  {
    // Both combo selections are read inside performOp; the move runs first, and the type is set
    // after it only when a partitions feature is enabled. A ManagementOperationFailedException
    // from either facade call leaves performOp without running the later steps.
    new BackgroundTask(this)
    {
      public void performOp() throws ManagementOperationFailedException
      {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        m_Facade.moveHostPort(m_SelectedPort,(HostInfo)m_HostCombo.getSelectedItem());

        if ( saInfo.isAnyPartitionsFeatureEnabled() )
        {
          int hostTypeIndex = saInfo.getHostTypeNumber(
                     (String)m_HostTypeCombo.getSelectedItem());

          m_Facade.setHostPortType(m_SelectedPort, hostTypeIndex);
        }
      }
    }.start();
  }

  /**
   * Handle button clicks.
   */
  public void actionPerformed(ActionEvent e)
  {
    Object o = e.getSource();

    // User clicked OK, or
    if ( o == m_OkButton )
    {

      // Used both as the value for the default-entry text and as the type to fall back to when a
      // non-default type is rejected.
      int defaultHostType =
             m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();

      Object curItem = m_HostTypeCombo.getSelectedItem();
      // Example: when every type label is empty, the only item is the default-entry text, so
      // curHostType equals defaultHostType and the partitions check below passes.
      int curHostType =
             Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE").equals(curItem)
             ? defaultHostType
             : m_Facade.getStorageArrayInfo().getHostTypeNumber((String)curItem);

      // A non-default host type needs the partitions feature
      if ( ( curHostType != defaultHostType ) &&
           ( !m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled() ) )
      {
        // The message box is shown, the type combo is reset to the default type's translated
        // label, and the dialog stays open for another try.
        new MessageBox(this, Resource.getString("OPERATION_NOT_ALLOWED"),
                           Resource.getString("CHANGE_HOST_PORT_HET_HOSTS_DISABLED"),

                             18,
                             4,
                             10).setVisible(true);

        m_HostTypeCombo.setSelectedItem(HostTypeLabelTranslator.getTranslatedLabel(
                   m_Facade.getStorageArrayInfo().getHostPortType()[defaultHostType].getValue()));
        return;
      }

      // Set before the task is started, so it is already in place whenever the operation finishes.
      m_CloseAfterOperation = true;

      showBusyWindow();

      moveHostPort();
    }

    // ... "Cancel"?
    else if ( o == m_CancelButton )
    {
      // Sending WINDOW_CLOSING runs the same close handling as the window's own close control
      // instead of disposing the dialog directly.
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
  }

  /**
   * Selects the parent node for this host port (the old host).
   */
  public void done()
  {

    // Drops the last path element; for example a path of root, array, host, port becomes root,
    // array, host, selecting the host the port belonged to before the move.
    Object[] oPath = m_CurrentSelectionPath.getPath();

    // Get parent path
    Object[] nPath = new Object[oPath.length - 1];

    for (int i = 0; i < oPath.length - 1; i++)
    {
      nPath[i] = oPath[i];
    }

    // The tree selection is changed only after the inherited done handling has run.
    super.done();

    m_OwningTree.setSelectionPath(new TreePath(nPath));
  }

  /**
   * Override to provide the operation description for the busy
   * window while this operation is going on. (Abstract)
   */
  protected String getOperationString()
  {
    // Text shown in the busy window while the background move runs.
    return (Resource.getString("MOVE_HOST_PORT_OP_MESG"));
  }

  /**
   * Custom renderer that shows hosts by their labels.
   */
  static class HostComboRenderer extends DefaultListCellRenderer
  {
    private final MoveHostPortDialog dialog;

    HostComboRenderer(MoveHostPortDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * Each value is cast to HostInfo, so the combo must hold only HostInfo items.
     */
    public Component getListCellRendererComponent(JList list,Object value,
                                                  int index,boolean isSelected,
                                                  boolean cellHasFocus)
    {
      super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
      // Overrides the toString text that the superclass call set, keeping its colours and borders.
      setText(((HostInfo)value).getHostLabel());
      return(this);
    }
  }

  // Custom renderer that shows host types by their translated labels.
  static class HostTypeComboRenderer extends DefaultListCellRenderer
  {
    private final MoveHostPortDialog dialog;

    HostTypeComboRenderer(MoveHostPortDialog dialog)
    {
        this.dialog = dialog;
    }

    public Component getListCellRendererComponent(JList list,Object value,
                                                  int index,boolean isSelected,
                                                  boolean cellHasFocus)
    {
      super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
      // Each value is cast to UserAssignedLabel and its value is translated, so this renderer fits
      // only combos holding those objects.
      setText(HostTypeLabelTranslator.getTranslatedLabel(((UserAssignedLabel)value).getValue()));
      return(this);
    }
  }

  /**
   * Codes the Escape Key as cancel action when combo box popup is not visible
   *  and a way to close when the combo box popup is visible.
   */
  static class EscKeyListener extends KeyAdapter
  {
    /**
     * The combo whose popup state decides what Escape does.
     */
    JComboBox m_JCB;
    private final MoveHostPortDialog dialog;

    /**
     * Constructor; receives a reference to the calling dialog and its
     *  individual entries combo box through parameters.
     */
    public EscKeyListener(MoveHostPortDialog dialog,JComboBox jcb)
    {
        this.dialog = dialog;
      m_JCB = jcb;
    }

    /**
     * Overriden to trigger the firing of the cancel button when escape key
     *  is pressed when combo popup isn't visible or close popup when it is
     *  visible.
     */
    public void keyPressed(KeyEvent keyEvent)
    {
      if ( keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE )
      {
        // With the popup open, Escape only hides it; a second Escape then reaches the else branch.
        if ( m_JCB.isPopupVisible() )
        {
          m_JCB.hidePopup();
        }
        else
        {
          // doClick fires actionPerformed just as a mouse click would, so Escape follows the same
          // Cancel path.
          dialog.m_CancelButton.requestFocus();
          dialog.m_CancelButton.doClick();
        }
      }
    }
  }
}
