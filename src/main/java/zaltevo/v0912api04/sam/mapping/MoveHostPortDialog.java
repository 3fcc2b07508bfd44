/*
 * Builds a fixed-size modal dialog that shows a host port's label, identifier, current type and
 * current host, and lets the user pick a new host and a port type. Hosts are copied from the
 * storage array info and sorted by label to fill the host combo, and port types are translated
 * labels that are sorted as they are added. OK checks the chosen type against the array's default
 * type when no partitions feature is enabled, then shows the busy window and runs the move on a
 * BackgroundTask. When done() runs, it reselects the parent of the tree node that was selected
 * when the dialog opened.
 */
package zaltevo.v0912api04.sam.mapping;

import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.UserAssignedLabel;

import java.awt.Component;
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

class MoveHostPortDialog extends MappingModalDialog implements ActionListener
{
  /**
   * Read both by the OK handler and by the background task in moveHostPort(), so it must be set
   * before OK can be pressed.
   */
  StorageArrayFacade m_Facade;
  private JButton m_OkButton;
  private JButton m_CancelButton;
  HostPortInfo m_SelectedPort;
  private JTree m_OwningTree;
  /**
   * Captured in the constructor and used by done() to work out which node to reselect.
   */
  private TreePath m_CurrentSelectionPath;
  JComboBox m_HostCombo;
  JComboBox m_HostTypeCombo;

  public MoveHostPortDialog(Window parent, StorageArrayFacade facade, StorageArrayInfo sai, JTree owningTree, HostPortInfo selectedPort, HelpBroker hb)
  {
    super(parent, facade);

    int DIALOG_WIDTH = 370;
    int DIALOG_HEIGHT = 280;

    // Stays true only if every translated port-type label is empty, which includes the case of an
    // array with no port types. In that case the type line and the type combo show placeholder
    // text instead of real choices.
    boolean hostTypesAvailable = true;
    Object[] msgParams = new Object[1];

    // Copy and sort the host infos.
    HostInfo[] hostArray = new HostInfo[sai.getHostInfos().length];
    // The sort below works on this local array, not on the array that getHostInfos() returns.
    for (int i=0; i < sai.getHostInfos().length; i++)
      hostArray[i] = sai.getHostInfos()[i];

    StringSorter.sortArray(hostArray, new CompareInterface()
    {
      public int compareObjects(Object obj1, Object obj2)
      {
        // Uses String.compareTo, which is case-sensitive, so "Zeta" compares below "alpha".
        return ((HostInfo)obj1).getHostLabel().compareTo(((HostInfo)obj2).getHostLabel());
      }
    });

    // hostTypes keeps the same indexing as getHostPortType(), so the port's type index picks its
    // label directly. This only holds until addHostTypeChoices() sorts the array in place.
    String[] hostTypes = new String[sai.getHostPortType().length];
    for (int i=0; i < sai.getHostPortType().length; i++)
    {
      hostTypes[i] = HostTypeLabelTranslator.getTranslatedLabel(sai.getHostPortType()[i].getValue());
      if (hostTypes[i].length() > 0)
        hostTypesAvailable = false;
    }

    setTitle((String)Resource.getString("MOVE_HOST_PORT_TITLE"));

    getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
    Box horizontalBox = null;
    Box verticalBox = null;

    getContentPane().add(Box.createHorizontalStrut(20));

    // Add help
    if (null != hb)
      hb.enableHelpKey(this.getRootPane(), "spool_move_hostport", null);

    verticalBox = Box.createVerticalBox();
    verticalBox.add(Box.createVerticalStrut(15));

    // Make a horizontal box for the port label and add stubs
    horizontalBox = Box.createHorizontalBox();
    // One single-slot array is reused as the MessageFormat argument for each info line.
    msgParams[0] = selectedPort.getHostPortLabel();
    horizontalBox.add(new WorkaroundJLabel(MessageFormat.format((String)Resource.getString("MOVE_HOST_PORT_PORT_LABEL"), msgParams)));
    horizontalBox.add(Box.createHorizontalGlue());
    verticalBox.add(horizontalBox);
    verticalBox.add(Box.createVerticalStrut(2));

    // Make a horizontal box for the port identifier and add stubs
    horizontalBox = Box.createHorizontalBox();
    msgParams[0] = selectedPort.getHostPortIdentifier();
    horizontalBox.add(new WorkaroundJLabel(MessageFormat.format((String)Resource.getString("MOVE_HOST_PORT_PORT_ID"), msgParams)));
    horizontalBox.add(Box.createHorizontalGlue());
    verticalBox.add(horizontalBox);
    verticalBox.add(Box.createVerticalStrut(2));

    // Make a horizontal box for the port type and add stubs
    horizontalBox = Box.createHorizontalBox();
    // There are three cases: an empty text when no labels exist, the port's own label when its
    // index is in range, or the "not available" text. For example, with two types, an index of -1
    // or 2 gives "not available".
    if (hostTypesAvailable)
      msgParams[0] = "";
    else
    if (selectedPort.getHostPortTypeIndex() >= 0 &&
        selectedPort.getHostPortTypeIndex() < hostTypes.length)
      msgParams[0] = hostTypes[selectedPort.getHostPortTypeIndex()];
    else
      msgParams[0] = (String)Resource.getString("MOVE_HOST_PORT_TYPE_NOT_AVAILABLE");
    horizontalBox.add(new WorkaroundJLabel(MessageFormat.format((String)Resource.getString("MOVE_HOST_PORT_CURRENT_PORT_TYPE"), msgParams)));
    horizontalBox.add(Box.createHorizontalGlue());
    verticalBox.add(horizontalBox);
    verticalBox.add(Box.createVerticalStrut(2));

    // Make a horizontal box for the host name and add stubs
    horizontalBox = Box.createHorizontalBox();
    msgParams[0] = selectedPort.getHostInfo().getHostLabel();
    horizontalBox.add(new WorkaroundJLabel(MessageFormat.format((String)Resource.getString("MOVE_HOST_PORT_CURRENT_HOST"), msgParams)));
    horizontalBox.add(Box.createHorizontalGlue());
    verticalBox.add(horizontalBox);
    verticalBox.add(Box.createVerticalStrut(15));

    // Box for host select label
    horizontalBox = Box.createHorizontalBox();
    JLabel hostLabel = new WorkaroundJLabel((String)Resource.getString("MOVE_HOST_PORT_HOST_LABEL"));
    hostLabel.setDisplayedMnemonic(Resource.getChar("MOVE_HOST_PORT_HOST_LABEL_MNEMONIC"));
    horizontalBox.add(hostLabel);
    horizontalBox.add(Box.createHorizontalGlue());
    verticalBox.add(horizontalBox);
    verticalBox.add(Box.createVerticalStrut(2));

    // Box for host select combo
    horizontalBox = Box.createHorizontalBox();
    m_HostCombo = new JComboBox();
    // Caps the combo at its preferred size, taken while it is still empty, so BoxLayout does not
    // stretch it across the row.
    m_HostCombo.setMaximumSize(new Dimension(m_HostCombo.getPreferredSize()));
    hostLabel.setLabelFor(m_HostCombo);
    for (int m = 0; m < hostArray.length; m++)
      m_HostCombo.addItem(hostArray[m]);
    
    // Items are HostInfo objects, so the renderer supplies the visible text from each host's
    // label.
    m_HostCombo.setRenderer(new HostComboRenderer(this));
    m_HostCombo.setMaximumRowCount(3);
    // Preselects the port's current host. JComboBox matches this item with equals. If no item
    // matches, the non-editable combo keeps the first host, which was selected automatically when
    // it was added.
    m_HostCombo.setSelectedItem(selectedPort.getHostInfo());
    horizontalBox.add(m_HostCombo);
    
    // Add initial focus
    setInitialFocus(m_HostCombo);

    horizontalBox.add(Box.createHorizontalGlue());

    // The trailing 100-pixel strut keeps the combo away from the right edge.
    horizontalBox.add(Box.createHorizontalStrut(100));
    verticalBox.add(horizontalBox);
    verticalBox.add(Box.createVerticalStrut(10));

    //Box for port type label
    horizontalBox = Box.createHorizontalBox();
    JLabel hostTypeLabel = new WorkaroundJLabel((String)Resource.getString("MOVE_HOST_PORT_PORT_TYPE"));
    hostTypeLabel.setDisplayedMnemonic(Resource.getChar("MOVE_HOST_PORT_PORT_TYPE_MNEMONIC"));
    horizontalBox.add(hostTypeLabel);
    horizontalBox.add(Box.createHorizontalGlue());
    verticalBox.add(horizontalBox);
    verticalBox.add(Box.createVerticalStrut(2));

    // Box for port type combo
    horizontalBox = Box.createHorizontalBox();
    m_HostTypeCombo = new JComboBox();
    hostTypeLabel.setLabelFor(m_HostTypeCombo);
    // Shows one default placeholder when no type labels exist. Otherwise it adds the sorted labels
    // and preselects the port's current type when its index is valid.
    if (hostTypesAvailable)
      m_HostTypeCombo.addItem(Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE"));
    else
    if (selectedPort.getHostPortTypeIndex() >= 0 &&
        selectedPort.getHostPortTypeIndex() < hostTypes.length)
    {
      // The label must be read before addHostTypeChoices() sorts hostTypes in place. For example,
      // with {"Windows","Linux"} and index 0 this gives "Windows", but after sorting, index 0
      // would be "Linux".
      String tmp = hostTypes[selectedPort.getHostPortTypeIndex()];
      addHostTypeChoices(hostTypes);
      m_HostTypeCombo.setSelectedItem(tmp);
    }
    else
      addHostTypeChoices(hostTypes);

    // The size is capped here, after the items are added, so the width fits the longest label.
    m_HostTypeCombo.setMaximumSize(new Dimension(m_HostTypeCombo.getPreferredSize()));
    horizontalBox.add(m_HostTypeCombo);
    horizontalBox.add(Box.createHorizontalStrut(100));

    verticalBox.add(horizontalBox);
    verticalBox.add(Box.createVerticalStrut(10));

    // Add OK, HELP and Cancel buttons
    horizontalBox = Box.createHorizontalBox();
    m_OkButton = new JButton((String)Resource.getString("OK"));
    m_OkButton.addActionListener(this);
    horizontalBox.add(m_OkButton);
    horizontalBox.add(Box.createHorizontalStrut(10));

    m_CancelButton = new JButton((String)Resource.getString("CANCEL"));
    m_CancelButton.addActionListener(this);
    horizontalBox.add(m_CancelButton);
    horizontalBox.add(Box.createHorizontalStrut(10));

    JButton helpBtn = new JButton((String)Resource.getString("HELP"));
    helpBtn.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    horizontalBox.add(helpBtn);
    // F1-style help on the button is only wired when a broker exists, but the context-help ID is
    // set on the button either way.
    if (null != hb)
      hb.enableHelpOnButton(helpBtn, "spool_move_hostport", null);

    CSH.setHelpIDString(helpBtn, "spool_move_hostport");

    verticalBox.add(horizontalBox);
    verticalBox.add(Box.createVerticalStrut(10));

    getContentPane().add(verticalBox);
    getContentPane().add(Box.createHorizontalStrut(20));

    // Add escape key listener
    m_HostCombo.addKeyListener(new EscKeyListener(this, m_HostCombo));
    m_HostTypeCombo.addKeyListener(new EscKeyListener(this, m_HostTypeCombo));

    // The dialog is fixed at 370x280 pixels and cannot be resized.
    setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
    setResizable(false);

    m_Facade = facade;
    m_SelectedPort = selectedPort;
    m_OwningTree = owningTree;

    /*
     * Get the selection path so we can re-set it when we're done.
     */
    m_CurrentSelectionPath = m_OwningTree.getSelectionPath();

  } // MoveHostPortDialog



  /**
   * Sorts the caller's array in place, so the caller's index-to-label alignment is lost after this
   * call. It then appends each label and limits the dropdown to 3 visible rows.
   */
  private void addHostTypeChoices(String[] hostTypes)
  {
    StringSorter.sortStringArray(hostTypes);
    for (int i=0; i < hostTypes.length; i++)
      m_HostTypeCombo.addItem(hostTypes[i]);

    m_HostTypeCombo.setMaximumRowCount(3);

  } // addHostTypeChoices



  /**
   * Finds where the array's default port type sits in the sorted combo by matching its translated
   * label. For example, with types {"Windows","Linux"} and default index 0, "Windows" is found at
   * combo index 1. If the default index is out of range or the label is not present, it returns
   * the raw default index, which can be -1.
   */
  private int getDefaultHostTypeComboIndex()
  {
    StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
    int defaultHostType = sai.getDefaultHostPortTypeIndex();
    if (defaultHostType >= 0 && defaultHostType < sai.getHostPortType().length)
    {
      String label = HostTypeLabelTranslator.getTranslatedLabel(sai.getHostPortType()[defaultHostType].getValue());
      for (int i=0; i < m_HostTypeCombo.getItemCount(); i++)
        if (label.equals(m_HostTypeCombo.getItemAt(i)))
          return i;
    }
    return defaultHostType;
  } // getDefaultHostTypeComboIndex



  /**
   * Runs the move off the event thread on a BackgroundTask. The selected host and type are read
   * from the combos inside performOp.
   */
  public void moveHostPort()
  {
    BackgroundTask bt = new BackgroundTask(this)
    {
      public void performOp() throws ManagementOperationFailedException
      {
        StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
        // The port is moved first. Its type is changed afterwards, and only when a partitions
        // feature is enabled.
        m_Facade.moveHostPort(m_SelectedPort, (HostInfo)m_HostCombo.getSelectedItem());

        if (sai.isAnyPartitionsFeatureEnabled())
        {
          // Maps the selected label back to the array's host type number before setting it on the
          // port.
          int hostType = sai.getHostTypeNumber((String)m_HostTypeCombo.getSelectedItem());
          m_Facade.setHostPortType(m_SelectedPort, hostType);
        }


      } // performOp
    };
    bt.start();

  } // moveHostPort



  /**
   * Handles only the OK and Cancel buttons. The Help button is driven by the help broker instead.
   */
  public void actionPerformed(ActionEvent ae)
  {
    Object source = ae.getSource();

    if (source == m_OkButton)
    {
      // Ensure host type supported
      int defaultHostType = getDefaultHostTypeComboIndex();
      // Without a partitions feature, only the default type is accepted. Any other choice shows a
      // message, resets the combo to the default index and keeps the dialog open.
      if (m_HostTypeCombo.getSelectedIndex() != defaultHostType &&
          !m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled())
      {
        new MessageBox(this, (String)Resource.getString("OPERATION_NOT_ALLOWED"),
                             (String)Resource.getString("CHANGE_HOST_PORT_HET_HOSTS_DISABLED"),
                             18, 4, 10).setVisible(true);

        m_HostTypeCombo.setSelectedIndex(defaultHostType);
        return;
      } // if (!m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled())
      // The flag is set before the busy window and the task start, so it is already in place when
      // the task finishes.
      m_CloseAfterOperation = true;
      showBusyWindow();
      moveHostPort();
    }
    else
    if (source == m_CancelButton)
    {
      // Sends WINDOW_CLOSING so that Cancel goes through the window's normal close handling.
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

  } // actionPerformed



  /**
   * Rebuilds the saved selection path without its last node and reselects that path after the base
   * class finishes. For example, [Root, HostA, Port1] becomes [Root, HostA].
   */
  public void done()
  {
    /*
     * Create the selection path with the last node excluded and
     * select it again once the operation is done.
     */
    Object[] currentPath = m_CurrentSelectionPath.getPath();
    Object[] longPath = new Object[currentPath.length - 1];
    for (int i=0; i < currentPath.length - 1; i++)
      longPath[i] = currentPath[i];

    // The base-class completion runs before the tree selection is set.
    super.done();
    m_OwningTree.setSelectionPath(new TreePath(longPath));
  }



  /**
   * Supplies the operation text from the resource bundle.
   */
  protected String getOperationString()
  {
    return (String)Resource.getString("MOVE_HOST_PORT_OP_MESG");
  }

  /*
   * HostTypeComboRenderer
   */
  static class HostTypeComboRenderer extends DefaultListCellRenderer
  {
    private final MoveHostPortDialog dialog;

    HostTypeComboRenderer(MoveHostPortDialog dialog)
    {
	super();
	this.dialog = dialog;
    }

    public Component getListCellRendererComponent(JList list, Object obj, int index, boolean isSelected, boolean cellHasFocus)
    {
      super.getListCellRendererComponent(list, obj, index,isSelected, cellHasFocus);
      // Makes sure we get the translated name
      setText(HostTypeLabelTranslator.getTranslatedLabel(((UserAssignedLabel)obj).getValue()));
      return this;
    }
  } // inner class HostTypeComboRenderer

  /*
   * HostComboRenderer
   */
  static class HostComboRenderer extends DefaultListCellRenderer
  {
    private final MoveHostPortDialog dialog;

    HostComboRenderer(MoveHostPortDialog dialog)
    {
	super();
	this.dialog = dialog;
    }

    /* Use getHostLabel() as the displayed text */
    public Component getListCellRendererComponent(JList list, Object obj, int index, boolean isSelected, boolean cellHasFocus)
    {
      // The default renderer sets colours and borders first, then the text is replaced with the
      // host label.
      super.getListCellRendererComponent(list, obj, index,isSelected, cellHasFocus);
      setText(((HostInfo)obj).getHostLabel());
      return this;
    }
  } // inner class HostComboRenderer

  /**
   * Pressing Esc in a combo closes its open dropdown. If no dropdown is open, it acts like
   * pressing Cancel.
   */
  static class EscKeyListener extends KeyAdapter
  {
    JComboBox m_JCB;
    private final MoveHostPortDialog dialog;

    public EscKeyListener(MoveHostPortDialog dialog, JComboBox jCB)
    {
	super();
	this.dialog = dialog;
        m_JCB = jCB;
    }

    public void keyPressed(KeyEvent e)
    {
       // Escape key pressed
       if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
       {
          // If dropdown showing, hide dropdown. Else, cancel the dialog.
          if (m_JCB.isPopupVisible())
              m_JCB.hidePopup();
          else
          {
               // Focus moves to Cancel before the click, so the button press behaves as if the
               // user had activated it.
               dialog.m_CancelButton.requestFocus();
               dialog.m_CancelButton.doClick();
          }
       }
    }
  } // inner class EscKeyListener
} // class MoveHostPortDialog
