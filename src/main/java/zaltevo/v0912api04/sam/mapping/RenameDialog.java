/*
 * Shows a small dialog that lets the user change the label of a selected cluster, host or host
 * port, and passes the change to the storage array facade on a background task. The constructor
 * builds the layout, fills the name field from the selected object and remembers the trimmed
 * starting text in m_OldName. The OK button and the Enter key both go through performRename, while
 * Cancel and Escape both post a WINDOW_CLOSING event, so validation has one path and closing has
 * one path. performRename closes at once when the trimmed text is unchanged and shows an error for
 * an invalid name. Otherwise it shows the busy window and starts the facade call that matches the
 * object's type.
 */
package zaltevo.v0912api04.sam.mapping;

import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.FixedLengthDocument;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.SharedResource;
import zaltevo.v0912api04.shared.Utilities;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.Cluster;
import zaltevo.v0912api04.symbol.Host;
import zaltevo.v0912api04.symbol.HostPort;

import java.awt.Container;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

// RenameDialog/////////////////////////////////////////////////////////////////////
class RenameDialog extends MappingModalDialog
  implements ActionListener
{
  public RenameDialog(Window window, StorageArrayFacade facade, Object selectedClient,
               HelpBroker hb)
  {
    // The facade goes to the superclass and is also kept in m_Facade, which the background tasks
    // read.
    super(window, facade);
    m_Facade = facade;
    m_SelectedClient = selectedClient;
    setTitle(Resource.getString("RENAME_TITLE"));
    // The horizontal box with 20-pixel struts here and after the column gives the vertical column
    // side margins.
    getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
    getContentPane().add(Box.createHorizontalStrut(20));

    //enable helpbroker
    if (hb != null)
      hb.enableHelpKey(getRootPane(), "spool_rename", null);

    // assemble components
    Container verticalBox = Box.createVerticalBox();
    verticalBox.add(Box.createVerticalStrut(15));
    Container horizontalRename = Box.createHorizontalBox();
    m_Label = new WorkaroundJLabel(Resource.getString("RENAME_LABEL"));
    m_Label.setDisplayedMnemonic(Resource.getChar("RENAME_LABEL_MNEMONIC"));
    horizontalRename.add(m_Label);
    horizontalRename.add(Box.createHorizontalGlue());
    verticalBox.add(horizontalRename);

    Container horizontalBox = Box.createHorizontalBox();
    m_NameField = new JTextField();
    // The document is built with the limit 30, the same value ReplaceHostPortDialog uses for its
    // label field.
    m_NameField.setDocument(new FixedLengthDocument(30));
    m_NameField.setMargin(new Insets(0,5,0,5));
    m_Label.setLabelFor(m_NameField);

    // The tests use the symbol types, but the label is read through the matching Info type. If the
    // object matches none of the three, the field stays empty and m_OldName stays null, so the
    // unchanged-name test in performRename never matches.
    if (m_SelectedClient instanceof Cluster)
    {
      m_NameField.setText(((ClusterInfo)m_SelectedClient).getClusterLabel());
      // The old name is stored trimmed because performRename compares trimmed text, so adding only
      // leading or trailing spaces counts as no change.
      m_OldName = m_NameField.getText().trim();
    }
    else if (m_SelectedClient instanceof Host)
    {
      m_NameField.setText(((HostInfo)m_SelectedClient).getHostLabel());
      m_OldName = m_NameField.getText().trim();
    }
    else if (m_SelectedClient instanceof HostPort)
    {
      m_NameField.setText(((HostPortInfo)m_SelectedClient).getHostPortLabel());
      m_OldName = m_NameField.getText().trim();
    }

    verticalBox.add(m_NameField);
    setInitialFocus(m_NameField);
    // The whole label is selected so that typing replaces it.
    m_NameField.selectAll();

    // handle Enter key
    m_NameField.addKeyListener(new EnterKeyListener(this));

    verticalBox.add(Box.createVerticalStrut(10));

    // rename button
    horizontalBox = Box.createHorizontalBox();
    m_OkButton = new JButton(Resource.getString("OK"));
    m_OkButton.addActionListener(this);
    horizontalBox.add(m_OkButton);
    horizontalBox.add(Box.createHorizontalStrut(10));

    // close button
    m_CancelButton = new JButton(Resource.getString("CANCEL"));
    m_CancelButton.addActionListener(this);
    horizontalBox.add(m_CancelButton);
    horizontalBox.add(Box.createHorizontalStrut(10));

    // help button
    m_HelpButton = new JButton(Resource.getString("HELP"));
    m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    horizontalBox.add(m_HelpButton);

    //HelpBroker associate help with m_HelpButton
    if (hb != null)
      hb.enableHelpOnButton(m_HelpButton, "spool_rename", null);

    //Let JavaHelp know that m_HelpButton provides help on topic with ID "spool_rename"
    CSH.setHelpIDString(m_HelpButton,"spool_rename");

    verticalBox.add(horizontalBox);
    verticalBox.add(Box.createVerticalStrut(10));
    getContentPane().add(verticalBox);
    getContentPane().add(Box.createHorizontalStrut(20));
    // The size is taken from the preferred size only after every component has been added.
    setSize(getPreferredSize());
    setResizable(false);
  }

  /**
   * This listener is a static nested class that holds an explicit dialog reference. Enter runs the
   * same path as OK. Escape posts WINDOW_CLOSING, so the dialog closes through its normal
   * window-closing handling, just as Cancel does.
   */
  private static class EnterKeyListener extends KeyAdapter
  {
    private final RenameDialog dialog;

    private EnterKeyListener(RenameDialog renameDialog)
    {
      dialog = renameDialog;
    }

    @Override
    public void keyPressed(KeyEvent event)
    {
      if (KeyEvent.VK_ENTER == event.getKeyCode())
      {
        dialog.performRename();
      }
      else if (KeyEvent.VK_ESCAPE == event.getKeyCode())
      {
        dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
      }
    }
  }

  // Do the work of renaming the selected client with its new name, which is provided by
  // the user. Also does error checking on the name.
  public void performRename()
  {
    ManagementOperationFailedException exception = null;
    // Text is trimmed before comparing, so "  db01 " and "db01" count as the same name.
    String newLabel = m_NameField.getText().trim();

    // nothing to do
    if(newLabel.equals(m_OldName))
    {
      // The dialog closes through the window-closing event without calling the facade.
      this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
      return;
    }

    // check for valid name, display an error if new name is bad
    if (!Utilities.isNameValid(newLabel))
    {
      MessageBox messageBox = new MessageBox(
          this,
          SharedResource.getString("INVALID_NAME_ERROR"),
          SharedResource.getString("INVALID_NAME"),
          18, 4, 11);
      messageBox.setVisible(true);
      // Once the message box closes, the listener gives focus back to the name field and reselects
      // its text so the user can retype straight away.
      messageBox.addWindowListener(new WindowAdapter()
      {
        public void windowClosed(WindowEvent event)
        {
          m_NameField.requestFocus();
          m_NameField.selectAll();
        }
      });
      return;
    }

    // allow renaming on selected hostport
    showBusyWindow();
    // The inherited flag is set only after validation passes. An unchanged or invalid name returns
    // before this point.
    m_CloseAfterOperation = true;

    // HostPortInfo is tested first. renameHostPort receives the port's current name value as the
    // identifier, so only the label changes. ReplaceHostPortDialog passes a new identifier to the
    // same call.
    if (m_SelectedClient instanceof HostPortInfo)
    {
      BackgroundTask backgroundTask = new BackgroundTask(this)
      {
        public void performOp()
          throws ManagementOperationFailedException
        {
          // Each task reads and trims the field again instead of using newLabel.
          m_Facade.renameHostPort((HostPortInfo)m_SelectedClient,
              ((HostPortInfo)m_SelectedClient).getHostPortName().getValue(), m_NameField.getText().trim());
        }
      };
      backgroundTask.start();
    }
    // allow renaming on selected host
    else if (m_SelectedClient instanceof HostInfo)
    {
      BackgroundTask backgroundTask = new BackgroundTask(this)
      {
        public void performOp()
          throws ManagementOperationFailedException
        {
          m_Facade.renameHost((HostInfo)m_SelectedClient, m_NameField.getText().trim());
        }
      };
      backgroundTask.start();
    }
    // allow rename on selected cluster
    else if (m_SelectedClient instanceof ClusterInfo)
    {
      BackgroundTask backgroundTask = new BackgroundTask(this)
      {
        public void performOp()
          throws ManagementOperationFailedException
        {
          m_Facade.renameCluster((ClusterInfo)m_SelectedClient, m_NameField.getText().trim());
        }
      };
      backgroundTask.start();
    }
  }

  // handle buttons
  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();
    // do not close dialog just yet; wait till the rename operation
    // is complete (see performRename(), above)
    if (source == m_OkButton)
    {
      performRename();
    }
    // close strategy on dialog
    else if (source == m_CancelButton)
    {
      // Cancel posts the same WINDOW_CLOSING event that Escape posts.
      this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
  }

  // overrides superclass method
  protected String getOperationString()
  {
    // Gives the superclass the resource text that describes this dialog's operation.
    return Resource.getString("RENAME_OP_MESG");
  }

  /**
   * The fields are package-private, and the anonymous tasks read them when they run.
   */
  StorageArrayFacade m_Facade;
  JTextField m_NameField;
  JButton m_OkButton;
  JButton m_CancelButton;
  JButton m_HelpButton;
  Object m_SelectedClient;
  JLabel m_Label;
  /**
   * Holds the trimmed label at open time, or null when the selected object is none of the three
   * handled types.
   */
  String m_OldName;
} // class RenameDialog
