package zaltevo.v0912api02.shared;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Class that ocntains common dialog buttons. like a close, help or print button
 */
public class DialogActionPanel
    extends JPanel
{
  final static public int BUTTON_SPACING = 10;

  public DialogActionPanel()
  {
      super();
      setLayout( new BoxLayout( this, BoxLayout.X_AXIS ) );
      add( Box.createHorizontalGlue());
      add( Box.createHorizontalGlue());
  }

  /**
   * Adds a help button wired to the given help item, and enables the help key on the dialog.
   */
  public void addHelpButton( ParentModalDialog parentDlg, HelpBroker helpBroker, String helpBtnTxt, String helpItem )
  {
      AbstractButton helpBtn = new JButton();
      helpBtn.setText( helpBtnTxt);
      helpBroker.enableHelpOnButton( helpBtn, helpItem, null);
      helpBroker.enableHelpKey( parentDlg.getRootPane(), helpItem, null);

      if (  getComponentCount() > 2 )
          add( Box.createHorizontalStrut( BUTTON_SPACING ), getComponentCount() - 1 );

      add( helpBtn, getComponentCount() - 1); // Add before the trailing glue
  }

  /*
   * Add a new abstract action item
   */
  public JButton addButton( AbstractAction action )
  {
      JButton button = new JButton( action );

      if (  getComponentCount() > 2 )
          add( Box.createHorizontalStrut( BUTTON_SPACING ), getComponentCount() - 1 );

      add(button, getComponentCount() - 1); // Add before the trailing glue
      return button;
  }
}
