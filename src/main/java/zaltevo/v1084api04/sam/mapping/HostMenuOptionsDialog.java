package zaltevo.v1084api04.sam.mapping;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import java.util.Set;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

public abstract class HostMenuOptionsDialog extends ParentModalDialog
{
  protected static final int HEIGHT                 = 450;
  protected static final int WIDTH                  = 570;
  protected static final int MAGIC_PAD              = 6;
  protected static final int HALF_PAD               = 3;
  protected static final int TWICE_PAD              = 12;
  protected static final Insets STANDARD_INSETS     = new Insets(  MAGIC_PAD, MAGIC_PAD, MAGIC_PAD, MAGIC_PAD );
  protected static final Insets SMALL_INSETS        = new Insets(  HALF_PAD, HALF_PAD, HALF_PAD, HALF_PAD );
  protected static final Insets DOUBLE_WIDE_INSETS  = new Insets(  MAGIC_PAD, TWICE_PAD, MAGIC_PAD, TWICE_PAD );
  protected static final Insets WIDE_INSETS_NO_TOP  = new Insets(  0, MAGIC_PAD, 0, MAGIC_PAD );
  protected static final Insets NARROW_INSETS       = new Insets(  MAGIC_PAD, HALF_PAD, MAGIC_PAD, HALF_PAD );
  protected static final Insets WIDE_INSETS_HALF_TOP= new Insets(  HALF_PAD, MAGIC_PAD, HALF_PAD, MAGIC_PAD );
  protected static final Insets BIG_INSETS          = new Insets(  TWICE_PAD, TWICE_PAD, TWICE_PAD, TWICE_PAD );

  protected static final int OK                     = 0;
  protected static final int APPLY                  = OK+1;
  protected static final int REFRESH                = APPLY+1;
  protected static final int HELP                   = REFRESH+1;
  protected static final int CANCEL                 = HELP+1;
  protected static final int NONE                   = -1;

  // These objects are used to control the Apply, OK, Refresh, Cancel and Help
  // buttons located at the bottom of each panel.
  protected JButton m_ApplyButton                   = new JButton();
  protected JButton m_CancelButton                  = new JButton();
  protected JButton m_HelpButton                    = new JButton();
  protected JButton m_OkButton                      = new JButton();
  protected JButton m_RefreshButton                 = new JButton();
  protected JPanel  m_ButtonPanel                   = new JPanel();
  protected JPanel  m_DialogPanel                   = new JPanel();

  protected StorageArrayFacade m_Facade;
  protected StorageArrayInfo m_SAInfo;
  protected TextAreaNoFocus m_TextArea;
  protected HelpBroker m_HelpBroker;
  //=========================================================================
  // Listeners
  // ========================================================================
  protected ItemListener m_ItemListener         = new ItemListener()
  {
    public void itemStateChanged( ItemEvent e )
    {
      enableDisableButtonsOnPanel();
    }
  };

  //=========================================================================
  // Constructor
  // ========================================================================
  public HostMenuOptionsDialog( Window parent, StorageArrayFacade facade, HelpBroker hb )
  {
    this( parent, facade );
    this.m_HelpBroker = hb;
  }

  public HostMenuOptionsDialog( Window parent, StorageArrayFacade facade )
  {
    super( parent );

    m_Facade = facade;

    m_SAInfo = m_Facade.getStorageArrayInfo();

    buildBaseDialog();
  }


  //=========================================================================
  // Public Accessors
  //=========================================================================
  public StorageArrayFacade getStorageArrayFacade()
  {
    return m_Facade;
  }

  //=========================================================================
  // Protected Methods
  // ========================================================================
  protected void enableDisableButtonsOnPanel()
  {
  }

  /**
   * Event handler for when the 'Apply' button is pushed.  This method should
   * be overridden to provide specific actions for each dialog.
   */
  protected void onApply()
  {
  }


  /**
   * Event handler for when the 'Ok' button is pushed.  This method should
   * be overridden to provide specific actions for each dialog.
   */
  protected void onOK()
  {
  }


  /**
   * Event handler for when the 'Refresh' button is pushed.  This method
   * should be overridden to provide specific actions for each dialog.
   */
  protected void onRefresh()
  {
  }


  /**
   * Enables context help on the dialog and its Help button.
   * @param contextHelpKey help ID to show; nothing happens if null
   */
  protected void enableHelp(String contextHelpKey)
  {
    if (m_HelpBroker != null && contextHelpKey != null)
    {
      m_HelpBroker.enableHelpKey(getRootPane(), contextHelpKey , null);
      m_HelpBroker.enableHelpOnButton(m_HelpButton, contextHelpKey, null);
      CSH.setHelpIDString(m_HelpButton, contextHelpKey);
      m_ButtonPanel.setVisible(true);
      m_HelpButton.setEnabled(true);
    }
  }


  /**
   * Sets the default button of the root pane to the indicated button.
   * @param buttonID one of OK, APPLY, REFRESH, HELP or CANCEL; any other value clears it
   */
  protected void setDefaultButton(int buttonID)
  {
    JButton button;

    switch (buttonID)
    {
      case OK:
        button = m_OkButton;
        break;

      case APPLY:
        button = m_ApplyButton;
        break;

      case REFRESH:
        button = m_RefreshButton;
        break;

      case HELP:
        button = m_HelpButton;
        break;

      case CANCEL:
        button = m_CancelButton;
        break;

      default:
        button = null;
        break;
    }

    getRootPane().setDefaultButton(button);
  }


  protected void launchErrorDialog(String errorMessage)
  {
    MessageBox errorDialog = new MessageBox(this,
      Resource.getString("ERROR"),
      errorMessage, 18, 4, 10);
    errorDialog.setVisible(true);
  }


  protected void onCancel()
  {
    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
  }

  //=======================================================================
  // Private Methods
  //=======================================================================
  /**
   * Sets up the panel at the bottom of the dialog.
   * The panel contains the Apply, OK, Refresh, Cancel and Help buttons.
   * @param defaultButton button to make the default one
   */
  private void initButtonsPanel(int defaultButton)
  {
    // This listener will be attached to each button
    ButtonListener listener = new ButtonListener();

    // Set the layout for the current panel
    m_ButtonPanel.setLayout( new FlowLayout( FlowLayout.CENTER ) );

    // Build the Apply Button
    m_ApplyButton.setText( Resource.getString( "APPLY" ) );
    m_ApplyButton.setMnemonic(Resource.getChar("APPLY_MNEMONIC"));
    m_ApplyButton.addActionListener(listener);
    m_ButtonPanel.add( m_ApplyButton );
    m_ApplyButton.setVisible(false);
    m_ApplyButton.setEnabled(false);

    // Build the Ok Button
    m_OkButton.setText( Resource.getString( "OK" ) );
    m_OkButton.addActionListener(listener);
    m_ButtonPanel.add( m_OkButton );
    m_OkButton.setVisible(false);
    m_OkButton.setEnabled(false);

    // Build the Refresh Button
    m_RefreshButton.setText( Resource.getString( "REFRESH" ) );
    m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_MNEMONIC"));
    m_RefreshButton.addActionListener(listener);
    m_ButtonPanel.add( m_RefreshButton );
    m_RefreshButton.setVisible(false);
    m_RefreshButton.setEnabled(false);

    // Build the Cancel Button
    m_CancelButton.setText( Resource.getString("CANCEL") );
    m_CancelButton.addActionListener(listener);
    m_ButtonPanel.add( m_CancelButton );

    // Build the Help Button
    m_HelpButton.setText( Resource.getString("HELP") );
    m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    m_HelpButton.addActionListener(listener);
    m_ButtonPanel.add( m_HelpButton );
    m_HelpButton.setVisible(false);
    m_HelpButton.setEnabled(false);

    // Insert the arrow key focus traversal keys so a user can navigate between
    // buttons using the arrow keys.
    Set keys = new HashSet(m_ButtonPanel.getFocusTraversalKeys(
                                        KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));
    keys.add(KeyStroke.getKeyStroke("LEFT"));
    keys.add(KeyStroke.getKeyStroke("DOWN"));
    m_ButtonPanel.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keys);

    keys = new HashSet(m_ButtonPanel.getFocusTraversalKeys(
                                        KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
    keys.add(KeyStroke.getKeyStroke("RIGHT"));
    keys.add(KeyStroke.getKeyStroke("UP"));
    m_ButtonPanel.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);

    setDefaultButton(defaultButton);
  }


  private void buildBaseDialog()
  {
    getContentPane().setLayout(new BorderLayout());
    m_DialogPanel.setLayout( new BorderLayout() );
    initButtonsPanel(CANCEL);
    getContentPane().add( m_DialogPanel, BorderLayout.CENTER );
    
    // -- Add the buttons
    m_ButtonPanel.setBorder(new EmptyBorder(MAGIC_PAD, MAGIC_PAD, TWICE_PAD + MAGIC_PAD, MAGIC_PAD));
    getContentPane().add(m_ButtonPanel, BorderLayout.SOUTH);
  }


  //=========================================================================
  // ButtonListener
  // ========================================================================

  class ButtonListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      Object triggerObject = e.getSource();

      if (triggerObject == m_OkButton)
      {
        onOK();
      }
      else if (triggerObject == m_CancelButton)
      {
        onCancel();
      }
      else if (triggerObject == m_RefreshButton)
      {
        onRefresh();
      }
      else if (triggerObject == m_ApplyButton)
      {
        onApply();
      }
    }
  }

  class FieldKeyListener extends KeyAdapter
  {
    public void keyReleased(KeyEvent e)
    {
      enableDisableButtonsOnPanel();
    }

    public void keyPressed(KeyEvent e)
    {
      enableDisableButtonsOnPanel();

      if (KeyEvent.VK_ENTER == e.getKeyCode())
      {
        if (m_OkButton.isEnabled())
        {
          onOK();
        }
        e.consume();
      }
      else if (KeyEvent.VK_ESCAPE == e.getKeyCode())
      {
        onCancel();
      }
    }
  }

}
