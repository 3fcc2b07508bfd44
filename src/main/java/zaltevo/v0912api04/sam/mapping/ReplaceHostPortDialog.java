/*
 * Presents a dialog that replaces a host port's identifier and label, then sends both to the
 * facade's renameHostPort on a background task. The constructor shows the current identifier, an
 * editable combo box for the new identifier and a text field preloaded with the current label. The
 * combo entries are loaded each time the dialog is shown. replaceHostPort parses the combo text
 * into an 8-byte identifier and checks the label. If both pass, it stores them in fields that the
 * background task reads. The OK button and the Enter key both set m_CloseAfterOperation before
 * calling replaceHostPort, and Cancel and Escape both post WINDOW_CLOSING.
 */
package zaltevo.v0912api04.sam.mapping;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.EtchedSeparator;
import zaltevo.v0912api04.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.FixedLengthDocument;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.SharedResource;
import zaltevo.v0912api04.shared.Utilities;
import zaltevo.v0912api04.shared.WorkaroundJLabel;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

//ReplaceHostPortDialog /////////////////////////////////////////////////////////////
class ReplaceHostPortDialog extends MappingModalDialog
  implements ActionListener
{

  /**
   * This listener is attached to the combo's editor component, since that component receives the
   * typed keys. Enter sets the close flag first, as the OK button does, so both paths behave the
   * same.
   */
  private static class EnterKeyListener extends KeyAdapter
  {
    private final ReplaceHostPortDialog dialog;

    private EnterKeyListener(ReplaceHostPortDialog hostPortDialog)
    {
      dialog = hostPortDialog;
    }

    @Override
    public void keyPressed(KeyEvent event)
    {
      if (KeyEvent.VK_ENTER == event.getKeyCode())
      {
        dialog.m_CloseAfterOperation = true;
        dialog.replaceHostPort();
      }
      else if (KeyEvent.VK_ESCAPE == event.getKeyCode())
      {
        dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
      }
    }
  }

  public ReplaceHostPortDialog(Window window, StorageArrayFacade facade,
                    HostPortInfo selectedHostPort, HelpBroker hb)
  {
    super(window, facade);
    // The size is fixed and applied at the end of the constructor, unlike RenameDialog, which uses
    // its preferred size.
    final int width = 370;
    final int height = 210;
    // A one-element argument array used by the MessageFormat call below.
    Object[] objArray = new Object[1];
    m_Facade = facade;
    m_SelectedHostPort = selectedHostPort;
    setTitle(Resource.getString("REPLACE_HOST_PORT_TITLE"));
    getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
    getContentPane().add(Box.createHorizontalStrut(20));

    //enable helpbroker
    if (hb != null)
      hb.enableHelpKey(getRootPane(), "spool_replace_hostport", null);

    // assemble components
    Container verticalBox = Box.createVerticalBox();
    verticalBox.add(Box.createVerticalStrut(10));
    Container horizontalBox = Box.createHorizontalBox();
    // The current identifier is formatted into the resource text as the dialog's first line.
    objArray[0] = selectedHostPort.getHostPortIdentifier();
    horizontalBox.add(new WorkaroundJLabel(MessageFormat.format(Resource.getString("REPLACE_HOST_PORT_CUR_ID"), objArray)));
    horizontalBox.add(Box.createHorizontalGlue());

    // current port identifier
    verticalBox.add(horizontalBox);
    verticalBox.add(Box.createVerticalStrut(10));

    // place a separator with label between current and replacement port identifier
    horizontalBox = Box.createHorizontalBox();

    // etched line
    horizontalBox.add(new WorkaroundJLabel(Resource.getString("REPLACE_HOST_PORT_REPLACEMENT")));
    horizontalBox.add(new EtchedSeparator());
    verticalBox.add(horizontalBox);
    verticalBox.add(Box.createVerticalStrut(10));
    WorkaroundJLabel portIDLabel = new WorkaroundJLabel(Resource.getString("REPLACE_HOST_PORT_NEW_ID"));
    portIDLabel.setDisplayedMnemonic(Resource.getChar("REPLACE_HOST_PORT_NEW_ID_MNEMONIC"));
    portIDLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
    // This combo is editable, so the user can type an identifier or pick one from the list. At
    // most 4 rows show at once.
    m_PortIDCombo = new WorkaroundEditableJComboBox();
    portIDLabel.setLabelFor(m_PortIDCombo);
    m_PortIDCombo.setAlignmentX(Component.LEFT_ALIGNMENT);
    m_PortIDCombo.setEditable(true);
    m_PortIDCombo.setMaximumRowCount(4);
    m_PortIDCombo.getEditor().getEditorComponent().addKeyListener(new EnterKeyListener(this));

    // host port identifier combo box
    ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).setDocument(new FixedLengthDocument(16));
    ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).setBackground(UIManager.getColor("window"));
    // Seeds the list with the hex text of a new 8-byte array, the same length replaceHostPort
    // parses, before loadComboBoxes runs.
    m_PortIDCombo.addItem(Convert.toHexNoSpaces(new byte[8]));
    // Initial focus goes to the editor component, the part of the combo that takes typing.
    setInitialFocus((JComponent)m_PortIDCombo.getEditor().getEditorComponent());

    // host port label label (heh)
    WorkaroundJLabel portLabelLabel = new WorkaroundJLabel(Resource.getString("REPLACE_HOST_PORT_PORT_LABEL"));
    portLabelLabel.setDisplayedMnemonic(Resource.getChar("REPLACE_HOST_PORT_PORT_LABEL_MNEMONIC"));
    portLabelLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

    // host port label field
    m_PortLabelField = new JTextField();
    m_PortLabelField.setAlignmentX(Component.LEFT_ALIGNMENT);
    m_PortLabelField.setEditable(true);
    m_PortLabelField.setBackground(UIManager.getColor("window"));
    m_PortLabelField.setColumns(15);
    m_PortLabelField.setDocument(new FixedLengthDocument(30));
    // The current label is preloaded and selected, so typing replaces it. Left untouched, it is
    // sent back unchanged.
    m_PortLabelField.setText(selectedHostPort.getHostPortLabel());
    m_PortLabelField.selectAll();
    portLabelLabel.setLabelFor(m_PortLabelField);

    // panel to hold fields in a GridBag layout
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    // The grid has two columns, with labels on row 0 above their fields on row 1: the identifier
    // in column 0 and the label in column 1. weightx 1 on every cell splits spare width evenly,
    // and HORIZONTAL fill stretches each field across its column. Column 0 cells get a 10-pixel
    // right inset as the gap between the columns; column 1 cells get 5. Both keep 5 pixels below.
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.ipadx = 0;
    c.ipady = 0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.WEST;
    c.weightx = 1;
    c.weighty = 0.0;
    c.insets = new java.awt.Insets(0, 0, 5, 10);
    panel.add(portIDLabel, c);
    c.gridx = 0;
    c.gridy = 1;
    panel.add(m_PortIDCombo, c);
    c.gridx = 1;
    c.gridy = 0;
    c.insets = new java.awt.Insets(0, 0, 5, 5);
    panel.add(portLabelLabel, c);
    c.gridx = 1;
    c.gridy = 1;
    panel.add(m_PortLabelField, c);

    // add the panel to the main dialog
    verticalBox.add(panel);
    verticalBox.add(Box.createVerticalStrut(10));

    // button panel
    horizontalBox = Box.createHorizontalBox();
    m_OkButton = new JButton(Resource.getString("OK"));
    m_OkButton.addActionListener(this);
    horizontalBox.add(m_OkButton);
    horizontalBox.add(Box.createHorizontalStrut(10));
    m_CancelButton = new JButton(Resource.getString("CANCEL"));
    m_CancelButton.addActionListener(this);
    horizontalBox.add(m_CancelButton, null);
    horizontalBox.add(Box.createHorizontalStrut(10));

    // help button
    m_HelpButton = new JButton(Resource.getString("HELP"));
    m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    horizontalBox.add(m_HelpButton);

    //HelpBroker associate help with m_HelpButton
    if (hb != null)
      hb.enableHelpOnButton(m_HelpButton, "spool_replace_hostport", null);

    //Let JavaHelp know that m_HelpButton provides help on topic with ID "spool_replace_hostport"
    CSH.setHelpIDString(m_HelpButton,"spool_replace_hostport");

    verticalBox.add(horizontalBox);
    verticalBox.add(Box.createVerticalStrut(10));
    getContentPane().add(verticalBox);
    getContentPane().add(Box.createHorizontalStrut(20));
    createEscapeListener((JComponent)m_PortIDCombo);
    setSize(width, height);
    setResizable(false);
  }

  // load the combo boxes when the dialog is shown
  public void setVisible(boolean visible)
  {
    super.setVisible(visible);
    if (visible)
      loadComboBoxes();
  }

  // populate combo boxes
  public void loadComboBoxes()
  {
    // The initializer receives the dialog, the facade and the combo box to fill. The created
    // object is not kept or read here.
    PortComboInitializer portComboInitializer = new PortComboInitializer(this, m_Facade, m_PortIDCombo);
  }

  // replace host port
  public void replaceHostPort()
  {
    Object[] objArray = new Object[1];
    ManagementOperationFailedException managementOperationFailedException = null;
    try
    {
      // The combo text is cast to String and converted to 8 bytes. When toBin throws
      // NumberFormatException, the catch below reports the error and nothing is sent.
      m_HostPortIdentifier = Convert.toBin((String)
        m_PortIDCombo.getSelectedItem(), 8);
    }
    catch (NumberFormatException numberFormatException2)
    {
      // 16 is the digit count shown in the message: two hex digits for each of the 8 bytes.
      objArray[0] = String.valueOf(16);
      MessageBox messageBox = new MessageBox(this, SamResource.getGlobalString("ERROR"),
        MessageFormat.format(SharedResource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"), objArray),
        18, 4, 10);
      messageBox.setVisible(true);
      return;
    }

    // The trimmed label goes into a field, like the identifier, because the background task reads
    // both fields when it runs.
    m_PortLabel = m_PortLabelField.getText().trim();

    // check for valid name, display an error if new name is bad
    if (!Utilities.isNameValid(m_PortLabel))
    {
      MessageBox messageBox = new MessageBox(
          this,
          SharedResource.getString("INVALID_NAME_ERROR"),
          SharedResource.getString("INVALID_NAME"),
          18, 4, 11);
      messageBox.setVisible(true);
      return;
    }

    showBusyWindow();
    BackgroundTask backgroundTask = new BackgroundTask(this)
    {
      public void performOp()
        throws ManagementOperationFailedException
      {
        // This is the same facade call RenameDialog uses. Here the identifier argument is the
        // newly parsed bytes, so the identifier and the label change together.
        m_Facade.renameHostPort(m_SelectedHostPort, m_HostPortIdentifier, m_PortLabel);
      }
    };
    backgroundTask.start();
  }

  // overrides superclass method
  protected String getOperationString()
  {
    // Gives the superclass the resource text that describes this operation.
    return Resource.getString("REPLACE_HOST_PORT_OP_MESG");
  }

  // handle buttons
  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();
    // do not close dialog just yet; wait till the replace operation
    // is complete (see performOp(), above)
    if (source == m_OkButton)
    {
      // replace the selected host port
      m_CloseAfterOperation = true;
      // The flag is set before any validation, so it stays true even when replaceHostPort returns
      // on bad input.
      replaceHostPort();
    }
    // close strategy on dialog
    else if (source == m_CancelButton)
    {
      this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
  }

  StorageArrayFacade m_Facade;
  JComboBox m_PortIDCombo;
  JTextField m_PortLabelField;
  JButton m_OkButton;
  JButton m_CancelButton;
  JButton m_HelpButton;
  HostPortInfo m_SelectedHostPort;
  /**
   * Set by replaceHostPort just before the task starts, and read by that task.
   */
  byte[] m_HostPortIdentifier;
  String m_PortLabel;
} // class ReplaceHostPortDialog
