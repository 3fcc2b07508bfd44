/*
 * Confirms and carries out the deletion of a point-in-time group, with a checkbox that decides the
 * second argument given to the facade's delete. Construction stores the inputs, creates the Delete
 * button, builds the content and shows the dialog. Checkbox item events keep
 * m_DeleteRepositoryMembers in step with the box. A press of Delete runs a background busy task
 * that reads this flag when it calls the facade. A state listener closes the dialog only when the
 * task finishes with no error.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.YesConfirmationPanel;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PITGroupDeleteDialog extends ParentModalDialogV2 implements ActionListener

{
  /**
   * Mirrors the checkbox. It starts false to match the unchecked box and is read inside the delete
   * task.
   */
  private boolean m_DeleteRepositoryMembers;
  
  private Window m_Parent;
  private PITGroupInfo m_PitGroupInfo;
  private StorageArrayFacade m_Facade;

  private JButton m_DeleteButton;
  
  public PITGroupDeleteDialog( Window parent, StorageArrayFacade facade, PITGroupInfo pitGroupInfo)
  {
    super( parent, DialogPanel.ButtonOption.NO_BUTTONS, null );
    
    m_DeleteRepositoryMembers = false;
    
    m_Parent = parent;
    m_PitGroupInfo = pitGroupInfo;

    m_Facade = facade;

    // Created before initializeComponents because the confirmation panel is built around it.
    m_DeleteButton = createButton( Resource.getString( "DELETE_BUTTON" ), Resource
        .getChar( "DELETE_MNEMONIC" ) );
    addButton( m_DeleteButton );
    m_DeleteButton.addActionListener( this );
    addCancelButton();
  
    initializeComponents();
  }

  public void actionPerformed( ActionEvent event )
  {
    delete();
  }

  private void initializeComponents()
  {
    final YesConfirmationPanel yesConfirmationPanel = new YesConfirmationPanel( m_DeleteButton );
    JPanel contentPanel = new JPanel();
    JLabel warningIcon = new JLabel();
    JLabel optionalLabel = new JLabel();
    JCheckBox  deleteRepoCheckBox = new JCheckBox( Resource.getString( "DELETE_ALL_CHECKBOX" ) );
    JLabel continueLabel = new JLabel( Resource.getString( "DELETE_CONTINUE_LABEL" ) );
    // MessageFormat places the group's user-assigned label into the resource pattern, so the
    // heading names the group.
    JLabel reserveLabel = new JLabel( MessageFormat.format( Resource.getString( "PITGROUP_DELETE_DIALOG_RESERVE_VOL_INPUT_TITLE" ), m_PitGroupInfo.getUserAssignedLabel() ) );
    QuickHelpLabel quickHelpLabel = new QuickHelpLabel( Resource.getString("DELETE_REPO_QUICK_HELP"));

    // Starts disabled, and this class never enables it; the YesConfirmationPanel was handed the
    // button.
    m_DeleteButton.setEnabled( false );
    m_DeleteButton.setMnemonic( Resource.getChar( "DELETE_MNEMONIC" ) );
    warningIcon.setIcon( javax.swing.UIManager.getIcon( "OptionPane.warningIcon" ) );
    optionalLabel.setText( Resource.getString( "OPTIONAL_LABEL_PG" ) );

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout( contentPanel );
    contentPanel.setLayout( layout );
    // The checkbox and its quick-help label share one row inside the left-aligned column beside
    // the warning icon. The vertical group matches that row with a parallel group between the
    // optional note and the continue prompt.
    layout.setHorizontalGroup( layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
        .addGroup( layout.createSequentialGroup()
                   .addComponent( warningIcon )
                   .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.UNRELATED )
                   .addGroup( layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
                              .addComponent( reserveLabel )
                              .addComponent( optionalLabel )
                              .addGroup( layout.createSequentialGroup()
                                    .addComponent( deleteRepoCheckBox )
                                    .addComponent(quickHelpLabel))
                              .addComponent( continueLabel )
                              .addComponent( yesConfirmationPanel)
                              )) );
    layout.setVerticalGroup( layout.createSequentialGroup()
        .addGroup( layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
            .addComponent( warningIcon )
            .addGroup( layout.createSequentialGroup()
                .addComponent( reserveLabel )
                .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.UNRELATED )
                .addComponent( optionalLabel )
                .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.UNRELATED )
                .addGroup( layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
                    .addComponent(deleteRepoCheckBox)
                    .addComponent(quickHelpLabel))
                .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.UNRELATED )
                .addComponent( continueLabel )
                .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.UNRELATED )
                .addComponent( yesConfirmationPanel )) ) );

    // SELECTED sets the flag and any other state change clears it, so the flag always reflects the
    // last checkbox event.
    deleteRepoCheckBox.addItemListener( new ItemListener (){
      public void itemStateChanged(ItemEvent e) 
      {
        if( e.getStateChange() == ItemEvent.SELECTED )
          m_DeleteRepositoryMembers = true;
        else
          m_DeleteRepositoryMembers = false;
      }
    } );
    
    setTitle( Resource.getString( "PITGROUP_DELETE_CONFIRM_DLG_TITLE" ) );
    // Taken out of focus traversal, so keyboard focus skips the checkbox; it can still be toggled
    // with the mouse.
    deleteRepoCheckBox.setFocusable(false);
    yesConfirmationPanel.requestFocus();
    setContentPanel( new ContentPanel( contentPanel ) );
    setVisible( true );
  }

  private void delete()
  {
    final AbstractTask<Void> deleteTask = new AbstractTask<Void>()
    {
      @Override
      protected Void doTask( boolean resume, boolean cancel ) throws Exception
      {
        Trace.getComponent( 119 ).println( Level.SEVERE, "delete PiT Group", new Object[0]);
        // The flag is passed inverted. With the box checked the facade receives false, and with
        // the default unchecked box it receives true.
        m_Facade.deletePITGroup(m_PitGroupInfo, !m_DeleteRepositoryMembers);
        return null;
      }
    };
    deleteTask.addPropertyChangeListener( new PropertyChangeListener()
    {
      public void propertyChange( PropertyChangeEvent evt )
      {
        // Only DONE with no error closes the dialog. After a failure the dialog stays open, and
        // pressing Delete again starts a new task.
        if ( evt.getPropertyName() == "state"
            && evt.getNewValue() == Task.State.DONE
            && !deleteTask.hasErrorOccurred() )
        {
          Trace.getComponent( 119 ).println( Level.SEVERE, "delete PiT Group successful", new Object[0]);
          close();
        }
      }
    } );
    (TaskFactory.createBackgroundBusyTask( deleteTask, m_Parent)).run();
  }

}
