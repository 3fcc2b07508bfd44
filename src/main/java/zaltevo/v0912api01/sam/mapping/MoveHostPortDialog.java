/*
 * Lets the user move one host port to another host and, where the array allows it, give the port a
 * new host type. The constructor builds a fixed-size form that shows the port's label, identifier,
 * current type and current host, and fills a host combo and a type combo with the current values
 * selected. Pressing OK checks the chosen type against the partitions feature, then shows the busy
 * window and runs the move and type change on a BackgroundTask. done() then closes the dialog
 * through the superclass and selects the parent of the tree node that was selected when the dialog
 * opened.
 */
package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.UserAssignedLabel;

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
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/** Dialog that allows users to move a host port from one host to
  * another.
  * @see StorageArrayFacade
  * @see BackgroundTask
  */
class MoveHostPortDialog extends MappingModalDialog implements  ActionListener
{
  /**
   * Set only at the end of the constructor, so none of these four fields can be read while the
   * form is being built.
   */
  StorageArrayFacade m_Facade;
  private JButton m_OkButton;
  private JButton m_CancelButton;
  HostPortInfo m_SelectedPort;
  private JTree m_OwningTree;
  /**
   * Captured when the dialog opens and read in done(); a selection made in the tree afterwards
   * does not change which node's parent gets selected.
   */
  private TreePath m_CurrentSelectionPath;
  JComboBox m_HostCombo;
  JComboBox m_HostTypeCombo;

 /* Constructor. Creates dialog; displays list of hosts the host port can
  * be moved to, and list of host types.
  * @param f parent window.
  * @param facade storage array that contains hosts that the host port can be
  *        moved to.
  * @param tree tree containing host objects.
  * @param hpi host port to be moved.
  */
  public MoveHostPortDialog(Window f,StorageArrayFacade facade,
                            StorageArrayInfo fcdInfo, JTree tree,
                            HostPortInfo hpi,
                            javax.help.HelpBroker helpBroker) 
  {
    super(f,facade);
    int width=370;
    int height=280;
    boolean noHostTypeLabels = true;
    Object args[] = new Object[1];
    // Copies the hosts into a separate array before sorting, so the array from fcdInfo keeps its
    // order and the combo lists hosts alphabetically by label.
    HostInfo[] sortedArray = new HostInfo[fcdInfo.getHostInfos().length];
    for (int m=0;m<fcdInfo.getHostInfos().length;m++)
    {
      sortedArray[m]= fcdInfo.getHostInfos()[m];
    }
    StringSorter.sortArray(sortedArray,new CompareInterface()
    {
      public int compareObjects(Object o1,Object o2)
      {
        return ((HostInfo)o1).getHostLabel().compareTo(
               ((HostInfo)o2).getHostLabel());
      }
    });

    // hostTypeLabels[i] lines up with getHostPortType()[i] until addHostTypeChoices sorts it, and
    // the port's type index relies on that alignment.
    String hostTypeLabels[] = new String[fcdInfo.getHostPortType().length];
    for (int i=0;i<fcdInfo.getHostPortType().length;i++) 
    {
      hostTypeLabels[i] =
        HostTypeLabelTranslator.getTranslatedLabel
         (fcdInfo.getHostPortType()[i].getValue());
        // noHostTypeLabels stays true only if every translated label is empty or there are no
        // types; for example labels "" and "" leave it true, so the type line shows an empty value
        // and the type combo offers only the default entry.
        if (hostTypeLabels[i].length()>0)
          noHostTypeLabels = false;
    }

    setTitle(Resource.getString("MOVE_HOST_PORT_TITLE"));
    getContentPane().setLayout(new BoxLayout(getContentPane(),BoxLayout.X_AXIS));
    getContentPane().add(Box.createHorizontalStrut(20));
    if (null != helpBroker)
      helpBroker.enableHelpKey
       (getRootPane(),"spool_move_hostport",null);
    Box BoxHelp = Box.createVerticalBox();
    BoxHelp.add(Box.createVerticalStrut(15));
    Box b1 =  Box.createHorizontalBox();
    // The single slot of args is reused for each MessageFormat call and overwritten before each
    // label is built.
    args[0] = hpi.getHostPortLabel();
    b1.add(new WorkaroundJLabel(MessageFormat.format(
           Resource.getString("MOVE_HOST_PORT_PORT_LABEL"),args)));
    b1.add(Box.createHorizontalGlue());
    BoxHelp.add(b1);
    BoxHelp.add(Box.createVerticalStrut(2));
    b1 =  Box.createHorizontalBox();
    args[0] = hpi.getHostPortIdentifier();
    b1.add(new WorkaroundJLabel(MessageFormat.format(
           Resource.getString("MOVE_HOST_PORT_PORT_ID"),args)));
    b1.add(Box.createHorizontalGlue());
    BoxHelp.add(b1);
    BoxHelp.add(Box.createVerticalStrut(2));
    b1 =  Box.createHorizontalBox();
    // These three cases match the three branches that fill m_HostTypeCombo further down, so the
    // current-type line and the preselected combo entry agree; an index outside the array shows a
    // not-available text instead.
    if (noHostTypeLabels)
      args[0] = "";
    else if ((hpi.getHostPortTypeIndex()>=0) &&
             hpi.getHostPortTypeIndex()<hostTypeLabels.length)
      args[0] = hostTypeLabels[hpi.getHostPortTypeIndex()];
    else
      args[0] =Resource.getString("MOVE_HOST_PORT_TYPE_NOT_AVAILABLE");
    
    b1.add(new WorkaroundJLabel(MessageFormat.format(
           Resource.getString("MOVE_HOST_PORT_CURRENT_PORT_TYPE"),args)));

    b1.add(Box.createHorizontalGlue());
    BoxHelp.add(b1);
    BoxHelp.add(Box.createVerticalStrut(2));
    b1 =  Box.createHorizontalBox();
    args[0] = hpi.getHostInfo().getHostLabel();
    b1.add(new WorkaroundJLabel(MessageFormat.format(
           Resource.getString("MOVE_HOST_PORT_CURRENT_HOST"),args)));

    b1.add(Box.createHorizontalGlue());
    BoxHelp.add(b1);
    BoxHelp.add(Box.createVerticalStrut(15));
    // this will be the host label
    b1 =  Box.createHorizontalBox();
    JLabel l;
    l = new WorkaroundJLabel(
        Resource.getString("MOVE_HOST_PORT_HOST_LABEL"));
    l.setDisplayedMnemonic(
        Resource.getChar("MOVE_HOST_PORT_HOST_LABEL_MNEMONIC"));
    b1.add(l);
    b1.add(Box.createHorizontalGlue());
    BoxHelp.add(b1);
    BoxHelp.add(Box.createVerticalStrut(2));
    // this will be the host name combo
    b1 =  Box.createHorizontalBox();
    m_HostCombo = new JComboBox();
    // The size is capped at the preferred size the combo reports at this point, before any hosts
    // are added.
    m_HostCombo.setMaximumSize(new Dimension(
           m_HostCombo.getPreferredSize()));
    l.setLabelFor(m_HostCombo);
    for (int i=0;i<sortedArray.length;i++) 
    {
      m_HostCombo.addItem(sortedArray[i]);
    }

    m_HostCombo.setRenderer(new HostComboRenderer(this));

    m_HostCombo.setMaximumRowCount(3);
    // Preselects the port's current host, so pressing OK without changing the host keeps the port
    // on that host.
    m_HostCombo.setSelectedItem(hpi.getHostInfo());
    b1.add(m_HostCombo);
    setInitialFocus(m_HostCombo);
    b1.add(Box.createHorizontalGlue());
    b1.add(Box.createHorizontalStrut(100));
    BoxHelp.add(b1);
    BoxHelp.add(Box.createVerticalStrut(10));
    // this will be the host port type label
    b1 =  Box.createHorizontalBox();
    JLabel ll1;
    ll1 = new WorkaroundJLabel(
        Resource.getString("MOVE_HOST_PORT_PORT_TYPE"));
    ll1.setDisplayedMnemonic(
        Resource.getChar("MOVE_HOST_PORT_PORT_TYPE_MNEMONIC"));
    b1.add(ll1);
    b1.add(Box.createHorizontalGlue());
    BoxHelp.add(b1);
    BoxHelp.add(Box.createVerticalStrut(2));
    // this will be the host port type combo
    b1 =  Box.createHorizontalBox();
    m_HostTypeCombo = new JComboBox();
    ll1.setLabelFor(m_HostTypeCombo);
    if (noHostTypeLabels)
    {
      m_HostTypeCombo.addItem(
         Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE"));
    }
    else if ((hpi.getHostPortTypeIndex()>=0) &&
             hpi.getHostPortTypeIndex()<hostTypeLabels.length)
    {
      // The label is read before addHostTypeChoices sorts hostTypeLabels, because the port's type
      // index refers to the unsorted order; selecting by string afterwards finds the same label in
      // its new position.
      String temp;
      temp = hostTypeLabels[hpi.getHostPortTypeIndex()];
      addHostTypeChoices(hostTypeLabels);
      m_HostTypeCombo.setSelectedItem(temp);
    }
    else
    {
      addHostTypeChoices(hostTypeLabels);
    }
    m_HostTypeCombo.setMaximumSize(new Dimension(
           m_HostTypeCombo.getPreferredSize()));
    b1.add(m_HostTypeCombo);
    b1.add(Box.createHorizontalStrut(100));
    BoxHelp.add(b1);
    BoxHelp.add(Box.createVerticalStrut(10));
    b1 = Box.createHorizontalBox();
    m_OkButton =  new JButton( Resource.getString("OK") );
    m_OkButton.addActionListener(this);
    b1.add(m_OkButton);
    b1.add(Box.createHorizontalStrut(10));
    m_CancelButton = new JButton( Resource.getString("CANCEL") );
    m_CancelButton.addActionListener(this);
    b1.add(m_CancelButton);
    b1.add(Box.createHorizontalStrut(10));
    AbstractButton b2;
    b2 = new JButton( Resource.getString("HELP") );
    b2.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    b1.add(b2);
    if (null != helpBroker)
      helpBroker.enableHelpOnButton(b2,"spool_move_hostport", null);
    CSH.setHelpIDString(b2,"spool_move_hostport");
    BoxHelp.add(b1);
    BoxHelp.add(Box.createVerticalStrut(10));
    getContentPane().add(BoxHelp);
    getContentPane().add(Box.createHorizontalStrut(20));
    // Each combo gets its own listener, so Esc closes only that combo's open popup and otherwise
    // cancels the dialog.
    m_HostCombo.addKeyListener(new EscKeyListener(this,m_HostCombo));
    m_HostTypeCombo.addKeyListener(new EscKeyListener(this,m_HostTypeCombo));
    // The size is fixed at 370 by 280 and resizing is turned off, so the layout does not adapt to
    // longer translated labels.
    setSize(width,height);
    setResizable(false);
    m_Facade = facade;
    m_SelectedPort = hpi;
    m_OwningTree = tree;
    m_CurrentSelectionPath = m_OwningTree.getSelectionPath();
  }

 /* Add host types to the list.
  * @param hostTypeLabels string array of all the host type labels
  */
  private void addHostTypeChoices(String[] hostTypeLabels) 
  {
    // Sorts the caller's array in place, so the type index no longer matches hostTypeLabels once
    // this has run.
    StringSorter.sortStringArray(hostTypeLabels);
    for (int i=0;i<hostTypeLabels.length;i++) 
    {
      m_HostTypeCombo.addItem(hostTypeLabels[i]);
    }    
    this.m_HostTypeCombo.setMaximumRowCount(3);
  }
 
 /* moveHostPort
  * performs the operation of moving a host port to a new host and port type
  */ 
  public void moveHostPort()
  {
    // Runs on a BackgroundTask, so the facade calls happen away from the event thread while the
    // busy window is showing; when the task finishes, done() runs.
    new BackgroundTask(this)
    {
      public void performOp() throws ManagementOperationFailedException
      {
        int hostPortTypeLabelNumber;
        // The array info is fetched before the move, and its partitions flag decides whether the
        // type is also sent.
        StorageArrayInfo fcdInfo = m_Facade.getStorageArrayInfo();
        m_Facade.moveHostPort(m_SelectedPort,
           (HostInfo)m_HostCombo.getSelectedItem());

        // Without the partitions feature the type combo is ignored; actionPerformed has already
        // refused a non-default type in that case, so the port keeps its current type.
        if (fcdInfo.isAnyPartitionsFeatureEnabled())
        {
          // Turns the selected display label back into a type number through the array info, so it
          // depends on the combo holding labels as they were translated.
          hostPortTypeLabelNumber = fcdInfo.getHostTypeNumber(
              (String)m_HostTypeCombo.getSelectedItem());
          
          m_Facade.setHostPortType(m_SelectedPort,hostPortTypeLabelNumber);
        }
      }
    }.start();
  }

  public void actionPerformed(ActionEvent ae) 
  {
    Object source = ae.getSource();
    if (source == m_OkButton) 
    {
      StorageArrayInfo info = m_Facade.getStorageArrayInfo();
      int defaultTypeIndex = info.getDefaultHostPortTypeIndex();
      // Falls back to null when the default index is out of range, so only a null selection or the
      // literal default entry can then count as the default type.
      String defaultTypeLabel = ((defaultTypeIndex >= 0) &&
          (defaultTypeIndex < info.getHostPortType().length)) ?
          HostTypeLabelTranslator.getTranslatedLabel(
              info.getHostPortType()[defaultTypeIndex].getValue()) : null;
      Object selectedType = m_HostTypeCombo.getSelectedItem();
      // A null selection, the translated default label, or the placeholder default entry all count
      // as the default type and are allowed without the partitions feature.
      boolean isDefaultType = (selectedType == null) ||
          selectedType.equals(defaultTypeLabel) ||
          selectedType.equals(
              Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE"));
      if (!isDefaultType && 
          !m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled())
      {
        // Shows the refusal and returns without closing the dialog, so the user can pick again;
        // the combo is reset to the default label first when there is one.
        new MessageBox(
            this,
            Resource.getString("OPERATION_NOT_ALLOWED"),
            Resource.getString("CHANGE_HOST_PORT_HET_HOSTS_DISABLED"),
            18, 4, 10).setVisible(true);

        //revert host port type selection to default type
        if (defaultTypeLabel != null)
          m_HostTypeCombo.setSelectedItem(defaultTypeLabel);
        return;
      }
      else
      {
        // The flag is set before the task starts so that MappingModalDialog closes the dialog once
        // the operation finishes.
        m_CloseAfterOperation = true;
        showBusyWindow();
        moveHostPort();
      }
    } 
    else if (source == m_CancelButton) 
    {
      // Cancel sends a closing event instead of disposing directly, so the same window-closing
      // handling runs as for the title bar close button.
      dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
    }
  }

  public void done()
  {

     // Copies every path element except the last, giving the path to the parent of the node
     // selected when the dialog opened; for example root, host, port becomes root, host.
     Object[] newObjects = new Object[m_CurrentSelectionPath.getPath().length-1];
     for (int temp=0;temp<m_CurrentSelectionPath.getPath().length-1;temp++)
       newObjects[temp] = m_CurrentSelectionPath.getPath()[temp];
    // The superclass finishes the operation first; the parent path is selected only after that.
    super.done();
    m_OwningTree.setSelectionPath(new TreePath(newObjects));
  }

 /* getOperationString
  * @returns the operation string used to construct the busy
  * window
  * used by MappingModalDialog
  */
  protected String getOperationString()
  {
    return  (Resource.getString("MOVE_HOST_PORT_OP_MESG"));
  }

  static class HostTypeComboRenderer extends DefaultListCellRenderer 
  {
      private final MoveHostPortDialog dialog;

      HostTypeComboRenderer(MoveHostPortDialog dialog) {
          this.dialog = dialog;
      }

      public Component getListCellRendererComponent(JList list, Object value,
                                      int index, boolean isSelected, boolean cellHasFocus) {
          super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

          // Expects each entry to be a UserAssignedLabel and shows its translated host type label.
          setText(HostTypeLabelTranslator.getTranslatedLabel(((UserAssignedLabel)value).getValue()));
          return this;
      }
  }

  static class HostComboRenderer extends DefaultListCellRenderer 
  {
      private final MoveHostPortDialog dialog;

      HostComboRenderer(MoveHostPortDialog dialog) {
          this.dialog = dialog;
      }

      public Component getListCellRendererComponent(JList list, Object value,
                                      int index, boolean isSelected, boolean cellHasFocus) {
          super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

          // The host combo holds HostInfo objects, so this renderer shows each host's label; the
          // selected item stays a HostInfo, and moveHostPort casts it back.
          setText(((HostInfo)value).getHostLabel());
          return this;
      }
  }

  static class EscKeyListener extends KeyAdapter
  {	
    private final MoveHostPortDialog dialog;
    JComboBox m_JCB;
 
   /*Constructor.  Holds reference to JComboBox.
    *@param JComboBox
    */
    public EscKeyListener(MoveHostPortDialog dialog, JComboBox JCB) {
      this.dialog = dialog;
      m_JCB = JCB;
    }

    public void keyPressed(KeyEvent e)
    {
      // If key pressed is the escape key.
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
      {
        // With a popup open, Esc only closes the list; with no popup, Esc presses Cancel.
        if (m_JCB.isPopupVisible())
        {
          m_JCB.hidePopup();
        }
        else
        {
            // Cancel gets the focus before it is clicked, so the click runs the same action
            // listener as a mouse press on Cancel.
            dialog.m_CancelButton.requestFocus();
            dialog.m_CancelButton.doClick();
        }
      }
    }
  }
}
