/*
 * Shows a confirmation dialog that stops either a single point-in-time view or a consistency-group
 * point-in-time view through the storage array facade. Each constructor stores one kind of target,
 * sets m_IsCgViewSelected to say which kind it is, and builds the content. The constructors never
 * call setVisible, so showing the dialog is left to the caller. Pressing Disable runs a background
 * busy task that stops the chosen view and refreshes the facade, and then the dialog closes.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.YesConfirmationPanel;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

public class DisablePiTVolumeDialog extends ParentModalDialogV2 implements ActionListener
{

  private StorageArrayFacade m_Facade;
  private PITViewInfo m_PITViewInfo;
  /**
   * Set only by the consistency-group constructor. The other constructor leaves it null, and then
   * the cg branch of the task is never taken.
   */
  private PITConsistencyGroupViewInfo m_CgPitViewInfo;
  private Window m_Parent;
  private JButton m_DisableButton;
  /**
   * Fixed at construction; it picks the title, the body text and which info field the task uses.
   */
  private boolean m_IsCgViewSelected;

  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed( ActionEvent e )
  {

    // The Disable button is the only component this class registers the listener on, and this
    // check keeps any other source from starting a stop.
    if ( e.getSource() == m_DisableButton )
    {

      disablePiTVolume();
    }

  }

  public DisablePiTVolumeDialog( Window parent, StorageArrayFacade facade, PITViewInfo pitViewInfo )
  {

    super( parent, DialogPanel.ButtonOption.NO_BUTTONS, null );

    m_Parent = parent;
    m_Facade = facade;
    m_PITViewInfo = pitViewInfo;
    // false routes buildContent and the task to m_PITViewInfo, while m_CgPitViewInfo stays null.
    m_IsCgViewSelected = false;

    setTitle( Resource.getString( "DISABLE_VIEW_DIALOG_TITLE" ) );

    buildContent();
  }

  public DisablePiTVolumeDialog( Window parent, StorageArrayFacade facade, PITConsistencyGroupViewInfo cgPitViewInfo )
  {

    super( parent, DialogPanel.ButtonOption.NO_BUTTONS, null );

    m_Parent = parent;
    m_Facade = facade;
    m_CgPitViewInfo = cgPitViewInfo;
    m_IsCgViewSelected = true;

    setTitle( Resource.getString( "DISABLE_CG_VIEW_DIALOG_TITLE" ) );

    buildContent();
  }

  private void buildContent()
  {

    JLabel textLabel = new JLabel();
    JPanel contentPanel = new JPanel();

    JLabel warningIcon = new JLabel();
    Icon icon;

    icon = null;

    if(m_IsCgViewSelected == true){
	    textLabel.setText( Resource.getString( "DISABLE_CG_VIEW_DIALOG_TEXT" ) );
    }
    else{
      textLabel.setText( Resource.getString( "DISABLE_VIEW_DIALOG_TEXT" ) );
    }

    icon = UIManager.getIcon( "OptionPane.warningIcon" );

    warningIcon.setIcon( icon );

    // The button is created here rather than in the constructor, so the field is null until
    // buildContent has run, and actionPerformed compares event sources against it.
    m_DisableButton = createButton( Resource.getString( "BUTTON_DISABLE" ), Resource
        .getChar( "BUTTON_DISABLE_MNEMONIC" ) );

    addButton( m_DisableButton );
    // Starts disabled, and this class never enables it; the YesConfirmationPanel built below is
    // handed the button.
    m_DisableButton.setEnabled( false );

    m_DisableButton.addActionListener( this );

    addCancelButton();

    YesConfirmationPanel yesConfirmationPanel = new YesConfirmationPanel( m_DisableButton );

    GroupLayout layout = new GroupLayout( contentPanel );
    contentPanel.setLayout( layout );

    // Icon and text share one row, and the confirmation panel sits below them across the full
    // width.
    layout.setHorizontalGroup( layout.createParallelGroup()
        .addGroup( layout.createSequentialGroup().addComponent( warningIcon ).addPreferredGap(
            LayoutStyle.ComponentPlacement.UNRELATED ).addComponent( textLabel ) ).addComponent(
            yesConfirmationPanel ) );

    layout.setVerticalGroup( layout.createSequentialGroup().addGroup(
        layout.createParallelGroup().addComponent( warningIcon ).addComponent( textLabel ) ).addComponent(
        yesConfirmationPanel ) );

    setContentPanel( new ContentPanel( contentPanel ) );
    // Cancel is the default button, so the dialog's default action does not stop the view.
    setDefaultButton( DialogPanel.CANCEL_LABEL );
  }

  private void disablePiTVolume()
  {

    AbstractTask<Void> task = new AbstractTask<Void>()
    {

      @Override
      protected Void doTask( boolean b1, boolean b2 ) throws Exception
      {

        // Follows the constructor that was used. A null info in either branch is only logged, and
        // nothing is stopped.
        if(m_IsCgViewSelected == true){
          
          Trace.getComponent( 119 ).println( Level.INFO,
              "Disable or stop the cgview.",
              new Object[0] );

          if(m_CgPitViewInfo != null){
            
            m_Facade.stopPITConsistencyGroupView(m_CgPitViewInfo);
          }
          else{
            
            Trace.getComponent( 119 ).println( Level.SEVERE,
                " cgview info not found.",
                new Object[0] );
          }
          
          
        }
        else{
          
          Trace.getComponent( 119 ).println( Level.INFO,
              "Disable or stop the view.",
              new Object[0] );

          if(m_PITViewInfo != null){

              m_Facade.stopPITView( m_PITViewInfo );
          }
          else{

          	Trace.getComponent( 119 ).println( Level.SEVERE,
            "view info not found.",
            new Object[0] );
          }
          
        }

        // Reached in both branches, including when the info was null, so a refresh follows every
        // attempt whose stop call does not throw. If the stop throws, this line is skipped.
        m_Facade.refresh();

        return null;
      }
    };

    TaskFactory.createBackgroundBusyTask( task, m_Parent ).run();
    // Runs right after run() returns, whatever the task's outcome. Unlike the delete dialogs, no
    // state listener decides when to close.
    close();
  }

}
