/*
 * Confirms and carries out the deletion of one point-in-time image. The constructor stores the
 * parent window, facade and image info, creates the Delete button, and then builds the content.
 * That last step shows the dialog itself, so construction ends with the dialog on screen. Delete
 * runs a background busy task that asks the facade to delete the image. A property listener on the
 * task closes the dialog only once the task reaches DONE with no error, so a failed delete leaves
 * the dialog open.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.YesConfirmationPanel;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PITDeleteDialog extends ParentModalDialogV2 implements ActionListener

{
  private Window m_Parent;
  private PITInfo m_PitInfo;
  private StorageArrayFacade m_Facade;
  private JButton m_DeleteButton;

  public PITDeleteDialog( Window parent, StorageArrayFacade facade, PITInfo pitInfo)
  {
    super( parent, DialogPanel.ButtonOption.NO_BUTTONS, null );
    
    m_Parent = parent;
    m_PitInfo = pitInfo;

    m_Facade = facade;

    // Must exist before initializeComponents, which builds the YesConfirmationPanel around it.
    m_DeleteButton = createButton( Resource.getString( "DELETE_BUTTON" ), Resource
        .getChar( "DELETE_MNEMONIC" ) );
    addButton( m_DeleteButton );
    m_DeleteButton.addActionListener( this );
    addCancelButton();
  
    // Kept as the last step because it reads m_PitInfo and m_DeleteButton and ends with
    // setVisible(true).
    initializeComponents();
  }

  private void initializeComponents()
  {
    final YesConfirmationPanel yesConfirmationPanel = new YesConfirmationPanel( m_DeleteButton );
    JPanel contentPanel = new JPanel();
    JLabel warningIcon = new JLabel();
    JLabel optionalLabel = new JLabel();
    JLabel continueLabel = new JLabel( Resource.getString( "DELETE_CONTINUE_LABEL" ) );
    // MessageFormat places the image's timestamp string into the resource pattern, so the heading
    // names the image being deleted.
    JLabel reserveLabel = new JLabel( MessageFormat.format( Resource.getString( "PIT_DELETE_DIALOG_RESERVE_VOL_INPUT_TITLE" ), m_PitInfo.getPitTimestampString() ) );

    // Starts disabled, and this class never enables it; the YesConfirmationPanel above was handed
    // the button.
    m_DeleteButton.setEnabled( false );
    m_DeleteButton.setMnemonic( Resource.getChar( "DELETE_MNEMONIC" ) );
    warningIcon.setIcon( javax.swing.UIManager.getIcon( "OptionPane.warningIcon" ) );
    optionalLabel.setText( Resource.getString( "OPTIONAL_LABEL_PIT" ) );

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout( contentPanel );
    contentPanel.setLayout( layout );
    // Warning icon on the left, then one left-aligned column holding the heading, the optional
    // note, the continue prompt and the confirmation panel. The vertical group stacks them in that
    // order with unrelated-size gaps.
    layout.setHorizontalGroup( layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
        .addGroup( layout.createSequentialGroup()
                    .addComponent( warningIcon )
                    .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.UNRELATED )
                    .addGroup( layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
                                        .addComponent( reserveLabel )
                                        .addComponent( optionalLabel )
                                        .addComponent( continueLabel )
                                        .addComponent( yesConfirmationPanel )
                    ))  );
    layout.setVerticalGroup( layout.createSequentialGroup()
        .addGroup( layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
            .addComponent( warningIcon )
            .addGroup( layout.createSequentialGroup()
                .addComponent( reserveLabel )
                .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.UNRELATED )
                .addComponent( optionalLabel )
                .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.UNRELATED )
                .addComponent( continueLabel )
                .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.UNRELATED )
                .addComponent( yesConfirmationPanel ) ) ) );

    setTitle( Resource.getString( "PIT_DELETE_CONFIRM_DLG_TITLE" ) );
    setContentPanel( new ContentPanel( contentPanel ) );
    // Focus is aimed at the confirmation panel's input before the dialog is shown.
    yesConfirmationPanel.getDefaultFocusComponent().requestFocus();
    yesConfirmationPanel.requestFocusOnTextField();
    yesConfirmationPanel.requestFocusInWindow();

    setVisible( true );
  }

  /**
   * Every action reaching here starts a delete, since the Delete button is the only component this
   * class registers the listener on.
   */
  public void actionPerformed( ActionEvent event )
  {
    delete();
  }

  private void delete()
  {
    final AbstractTask<Void> deleteTask = new AbstractTask<Void>()
    {
      @Override
      protected Void doTask( boolean resume, boolean cancel ) throws Exception
      {
        Trace.getComponent( 119 ).println( Level.SEVERE, "delete PiT Image", new Object[0]);
        m_Facade.deletePIT(m_PitInfo);
        return null;
      }
    };
    deleteTask.addPropertyChangeListener( new PropertyChangeListener()
    {
      public void propertyChange( PropertyChangeEvent evt )
      {
        // The listener hears every property change and state of the task, but only a finished task
        // with no error closes the dialog.
        if ( evt.getPropertyName() == "state"
            && evt.getNewValue() == Task.State.DONE
            && !deleteTask.hasErrorOccurred() )
        {
          Trace.getComponent( 119 ).println( Level.SEVERE, "delete PiT Image successful", new Object[0]);
          close();
        }
      }
    } );
    (TaskFactory.createBackgroundBusyTask( deleteTask, m_Parent)).run();
  }

}
