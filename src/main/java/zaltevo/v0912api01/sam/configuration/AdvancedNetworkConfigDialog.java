/*
 * Dialog that asks whether rlogin is allowed on one controller port. It shows a warning icon, a
 * message, and a checkbox whose label is built from the port number and the controller slot name.
 * The checkbox starts from the rloginEnabled value passed in. OK, or Enter on the checkbox, copies
 * the checkbox state back into that value, while Cancel leaves it unchanged. Every path closes the
 * dialog by dispatching WINDOW_CLOSING, and the caller then reads the result through
 * getRloginEnabled.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
  * Dialog for advanced network settings of a controller port.
 */
public class AdvancedNetworkConfigDialog
        extends ParentModalDialog
        implements ActionListener {
 // Constants region
 private static final int TEXT_PANEL_LEFT_INSET   = 20;
 /**
  * The four insets form the text panel's empty border; the left and top values also pad the dialog
  * size in the constructor.
  */
 private static final int TEXT_PANEL_RIGHT_INSET  = 20;
 private static final int TEXT_PANEL_TOP_INSET    = 20;
 private static final int TEXT_PANEL_BOTTOM_INSET = 10;

// Attribute region
  ControllerInfo m_ControllerInfo;
  JCheckBox m_RloginCheckBox;
  int       m_Port;
  /**
   * Holds the starting state, then the result; it is overwritten only by OK or Enter, so Cancel or
   * closing the window returns the value passed in.
   */
  boolean   m_RloginEnabled;

  JButton   m_OKButton;
  JButton   m_CancelButton;

// Constructors region
 public AdvancedNetworkConfigDialog( Window parent, ControllerInfo controllerInfo,
                                    int port, boolean rloginEnabled) {
  super( parent );

  m_Port           = port;
  m_ControllerInfo = controllerInfo;
  m_RloginEnabled  = rloginEnabled;

  this.setTitle( Resource.getString( "NET_ADV_TITLE" ) );
  this.getContentPane().setLayout( new BorderLayout() );

  // The icon panel goes in the centre, the text panel in the east and the buttons in the south of
  // the BorderLayout content pane.
  createIconPanel();
  createTextPanel();
  createButtonPanel();

  // Adds the left and top insets to the preferred size, so a preferred size of 300 by 200 gives a
  // 320 by 220 dialog.
  this.setSize( getPreferredSize().width + TEXT_PANEL_LEFT_INSET,
                getPreferredSize().height + TEXT_PANEL_TOP_INSET);

 }

  private void createIconPanel() {

    JPanel iconPanel = new JPanel( new BorderLayout() );

    JLabel icon = new WorkaroundJLabel();
    icon.setIcon( UIManager.getIcon( "OptionPane.warningIcon" ));
    iconPanel.add( "East", icon );
    getContentPane().add( "Center", iconPanel );

  }

  private void createTextPanel() {

    Component msgTextCom;
    JPanel textPanel = new JPanel( new BorderLayout() );
    textPanel.setBorder( BorderFactory.createEmptyBorder(
                                 TEXT_PANEL_TOP_INSET,
                                 TEXT_PANEL_LEFT_INSET,
                                 TEXT_PANEL_BOTTOM_INSET,
                                 TEXT_PANEL_RIGHT_INSET ));

    msgTextCom = new TextAreaNoFocus(
                     textPanel.getBackground(),
                     Resource.getString("NET_ADV_MSG"));
    msgTextCom.setSize( new Dimension( 255, 280) );
    textPanel.add( "North", msgTextCom );


    // check box
    m_RloginCheckBox = new JCheckBox();
    // Argument 0 is the port and argument 1 is the slot name. The port is passed as a string, so
    // MessageFormat inserts it as is, without locale digit grouping: 1000 stays "1000" rather than
    // "1,000".
    Object[] messageArguments = new Object[2];
    messageArguments[0] = Integer.toString(m_Port);
    messageArguments[1] = m_ControllerInfo.getControllerSlotName();
    m_RloginCheckBox.setText(MessageFormat.format(Resource.getString("NET_ADV_ALLOW_RLOGIN"),messageArguments));
    m_RloginCheckBox.setMnemonic( Resource.getChar("NET_ADV_ALLOW_RLOGIN_MNEMONIC"));
    m_RloginCheckBox.setSelected(m_RloginEnabled);
    // Enter on the checkbox acts like OK: it stores the current selection and then closes the
    // dialog.
    m_RloginCheckBox.addKeyListener (
             new KeyAdapter() {
                public void keyPressed (KeyEvent e) {
                    if ( KeyEvent.VK_ENTER == e.getKeyCode() ) {
                        m_RloginEnabled = m_RloginCheckBox.isSelected();
                        // Closing through a WINDOW_CLOSING event runs the dialog's normal
                        // window-closing handling instead of hiding it directly.
                        dispatchEvent( new WindowEvent( AdvancedNetworkConfigDialog.this, WindowEvent.WINDOW_CLOSING ) );
                    }
                }
          } );

    textPanel.add( "South", m_RloginCheckBox);
    getContentPane().add("East", textPanel);
  }


  private void createButtonPanel() {

    // create button panel
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout( new FlowLayout(FlowLayout.CENTER, 20, 12));

    m_OKButton = new JButton();
    m_OKButton.setText( SamResource.getGlobalString( "OK" ) );
    m_OKButton.addActionListener( this );
    buttonPanel.add( m_OKButton );


    m_CancelButton = new JButton();
    m_CancelButton.setText( Resource.getString( "CANCEL" ) );
    m_CancelButton.addActionListener( this );
    buttonPanel.add( m_CancelButton );

    // add button panel to the south of the content pane
    getContentPane().add("South", buttonPanel);
  }

  /**
   * Only the OK and Cancel buttons register this listener, so any source other than OK is Cancel
   * and closes the dialog without saving.
   */
  public void actionPerformed(ActionEvent e) {

    if (e.getSource() == m_OKButton) {
      m_RloginEnabled = m_RloginCheckBox.isSelected();
    }
    // close window for OK or cancel
    dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );

  }

  public boolean getRloginEnabled () {
    return m_RloginEnabled;
  }
}
