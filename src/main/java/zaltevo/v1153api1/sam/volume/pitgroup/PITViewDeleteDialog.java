/*
 * Shows a modal confirmation dialog for deleting one PiT view and carries out the deletion through
 * the storage array facade. The constructor adds its own Delete and Cancel buttons, builds the
 * content and shows the dialog. A checkbox listener records whether repository members should also
 * be deleted, in a field the background task reads when it runs. Pressing Delete runs that task,
 * and a state listener closes the dialog only once the task reaches DONE with no error.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import zaltevo.v1153api1.symbol.PITViewAccessMode;

public class PITViewDeleteDialog extends ParentModalDialogV2 implements ActionListener
{
  private Window                  m_Parent = null;
  private PITViewInfo             m_PITViewInfo = null;
  private StorageArrayFacade      m_Facade = null;
  private JButton                 m_DeleteButton = null;
  /**
   * Stays false unless the checkbox is selected, including when the checkbox is hidden for
   * read-only views; delete() passes its negation, so the default sends true to deletePITView.
   */
  private boolean                 m_DeleteRepositoryMembers = false;


  public PITViewDeleteDialog(Window aParent, StorageArrayFacade inFacade,  PITViewInfo inPITView )
  {
    // NO_BUTTONS keeps the base dialog from adding buttons, so the only buttons are the Delete and
    // Cancel buttons added below.
    super(aParent, DialogPanel.ButtonOption.NO_BUTTONS, null);

    m_Parent = aParent;
    m_PITViewInfo = inPITView;
    m_Facade = inFacade;    
    m_DeleteButton = createButton( Resource.getString("DELETE_BUTTON"), Resource.getChar("DELETE_MNEMONIC") );

    addButton( m_DeleteButton );
    // The dialog is registered as the listener only on this button, which is why actionPerformed
    // can ignore the event source.
    m_DeleteButton.addActionListener( this );
    addCancelButton();

    initializeComponents();
  }

  /**
   * Invoked when the delete button is pressed.
   * Deletes the PiT view in a background task.
   *
   * @param               aEvent        event that occurred.
   */  
  public void  actionPerformed( ActionEvent aEvent )
  {
      // Returns right away; the deletion runs in a background task, and closing happens later from
      // that task's state listener.
      delete();
  }

    
  private void initializeComponents()
  {    
    YesConfirmationPanel confirmationPanel = new YesConfirmationPanel(m_DeleteButton);
    JPanel inputPanel = new JPanel();    
    JLabel graphicsLabel = new JLabel();    
    JLabel optionalLabel = new JLabel();
    JCheckBox deleteOption = new JCheckBox(Resource.getString("DELETE_ALL_CHECKBOX"));
    deleteOption.setMnemonic(Resource.getChar("DELETE_ALL_CHECKBOX_MNEMONIC"));
    JLabel areYouSureLabel = new JLabel(Resource.getString("DELETE_CONTINUE_LABEL"));
    // Puts the view's user-assigned label into the localized title pattern, so the message names
    // the view being deleted.
    JLabel title = new JLabel(MessageFormat.format(Resource.getString("PITVIEW_DELETE_DIALOG_RESERVE_VOL_INPUT_TITLE"), new Object[] {m_PITViewInfo.getUserAssignedLabel()}));  
    QuickHelpLabel deleteRepoQuickHelpLabel = new QuickHelpLabel(Resource.getString("DELETE_REPO_QUICK_HELP"));    

    // Starts disabled, so Delete cannot be pressed before the confirmation panel is used.
    m_DeleteButton.setEnabled(false); 

    m_DeleteButton.setMnemonic(Resource.getChar("DELETE_MNEMONIC"));

    graphicsLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));    
    optionalLabel.setText( Resource.getString( "OPTIONAL_LABEL_PIT_VIEW" ) );
    GroupLayout layout = null;
    layout = new GroupLayout(inputPanel);
    inputPanel.setLayout(layout);

    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addComponent(graphicsLabel)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(title)
          .addComponent(optionalLabel)
          .addGroup(layout.createSequentialGroup()
            .addComponent(deleteOption)
            .addComponent(deleteRepoQuickHelpLabel))
          .addComponent(areYouSureLabel)
          .addComponent(confirmationPanel)))
    );
        
    layout.setVerticalGroup(
      layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(graphicsLabel)
           .addGroup(layout.createSequentialGroup()
            .addComponent(title)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(optionalLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(deleteOption)
              .addComponent(deleteRepoQuickHelpLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(areYouSureLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(confirmationPanel)))
    );
    
    
    //hide delete repository options for access mode 2.
    if(m_PITViewInfo.getAccessMode().getValue() == PITViewAccessMode.VIEW_READ_ONLY)
    {
        // A hidden checkbox never fires item events, so for read-only views
        // m_DeleteRepositoryMembers keeps its false default.
        deleteOption.setVisible(false);
        deleteRepoQuickHelpLabel.setVisible(false);
        
    }     
    
    deleteOption.addItemListener(
            new ItemListener() 
            {
                public void itemStateChanged(ItemEvent itemEvent) 
                {
                  // A state change of 1 is ItemEvent.SELECTED. Any other state, such as
                  // DESELECTED, clears the flag, so the field always follows the checkbox.
                  if( itemEvent.getStateChange() == 1 )
                  {
                      m_DeleteRepositoryMembers = true;                  
                  }
                  else
                  {
                      m_DeleteRepositoryMembers = false;
                  }    
                }    
            }
           ); 
     
  
    setTitle(Resource.getString("PITVIEW_DELETE_CONFIRM_DLG_TITLE"));    
    // The content is set before setVisible so the layout built above is what the dialog first
    // shows.
    setContentPanel(new ContentPanel(inputPanel));  
    setVisible(true);

    // do not place focus on the checkbox, use the "Yes" button instead
    setInitialFocusTo(confirmationPanel);
  }
  
    
  private void delete()
  { 
    // The anonymous task reads m_DeleteRepositoryMembers when doTask runs, not when the task is
    // created, so it uses the checkbox state at the moment Delete was pressed.
    final AbstractTask<Void> delete = new AbstractTask<Void>()
    {
      @Override
      protected Void doTask( boolean canCancel, boolean stopOnFirstError ) throws Exception
      {
        Trace.getComponent(119).println( Level.SEVERE, "delete PiT Volume" );          
        // The second argument is the negated flag. For example, a checked box sets the flag to
        // true, so false is passed, and an unchecked box passes true.
        m_Facade.deletePITView(m_PITViewInfo, !m_DeleteRepositoryMembers);
        
        return null;
      }      
    };    
    
    delete.addPropertyChangeListener( new PropertyChangeListener()
    {
      public void propertyChange( PropertyChangeEvent aEvent )
      {
        // Reacts only to the state property reaching DONE without an error; if an error occurred,
        // the dialog stays open so the user can cancel or try again.
        if( (aEvent.getPropertyName() == "state") &&
            (aEvent.getNewValue() == Task.State.DONE) &&
            (!delete.hasErrorOccurred()) )
        {
          Trace.getComponent(119).println( Level.SEVERE, "delete PiT Volume successful" );          
          close();
        }
      }
    } );    
    
    // The factory receives m_Parent, not this dialog, as its window, and run() starts the wrapped
    // delete task.
    TaskFactory.createBackgroundBusyTask( delete, m_Parent).run();    
  }
 
}
