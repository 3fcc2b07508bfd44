/*
 * Shows a modal dialog that renames one point-in-time object: a PiT group, a PiT volume, a
 * consistency group or a consistency group PiT volume. Each constructor stores its object in a
 * shared map under that object's key and puts null under the other three keys. Every later branch
 * picks its case by the first non-null key, in the fixed order group, volume, consistency group,
 * consistency group view. The inner panel checks the trimmed text as it changes. On Rename or
 * Enter it checks name syntax and uniqueness against the array, then writes the new name into the
 * map. rename() then runs a task that sends the name to the storage array facade and closes the
 * dialog when the task finishes without error.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class RenamePiTObjects extends ParentModalDialogV2 implements ActionListener
{

  /**
   * Passed to the FixedLengthDocument installed on the name field, so it bounds how long a typed
   * name can be.
   */
  public static final int MAX_STRING_LENGTH = 30;
  /**
   * Each object key holds the object being renamed or null, and each matching NAME key is filled
   * by updateModel with the trimmed new name before rename() reads it.
   */
  protected static final String PIT_GROUP = "Pit Group";
  protected static final String PIT_GROUP_NAME = "Pit Group Name";
  protected static final String PIT_VOLUME = "Pit Volume";
  protected static final String PIT_VOLUME_NAME = "Pit Volume Name";
  protected static final String CONSISTENCY_GROUP = "Consistency Group";
  protected static final String CONSISTENCY_GROUP_NAME = "Consistency Group Name";
  protected static final String CONSISTENCY_GROUP_VIEW = "Consistency Group Pit Volume";
  protected static final String CONSISTENCY_GROUP_VIEW_NAME = "Consistency Group Pit Volume Name";

  /**
   * The content panel gets this same map and also reads m_Model directly, so both see the same
   * values; at most one object key holds a non-null value per dialog.
   */
  private Map<String, Object> m_Model = new HashMap<String, Object>();
  private StorageArrayFacade m_StorageArrayFacade;
  /**
   * Both its action and the Enter key in the name field lead to rename(), and the document
   * listener enables it only while isDataValid holds.
   */
  private JButton m_RenameButton = new JButton(Resource.getString("RENAME")); 
  private ModelContentPanel m_RenameContentPanel;

  /**
   * Opens the dialog for a PiT group; the other three keys are set to null so the PIT_GROUP branch
   * is the one chosen in the panel and in rename().
   */
  public RenamePiTObjects(Window parentWindow, StorageArrayFacade storageArrayFacade, PITGroupInfo pitGroup)
  {
    super(parentWindow, DialogPanel.ButtonOption.NO_BUTTONS, null);
    setTitle(Resource.getString("RENAME_PITGROUP_TITLE"));
    m_Model.put(PIT_GROUP, pitGroup);
    m_Model.put(PIT_VOLUME, null);
    m_Model.put(CONSISTENCY_GROUP, null);
    m_Model.put(CONSISTENCY_GROUP_VIEW, null);
    m_StorageArrayFacade = storageArrayFacade;
    initComponents();
  }

  /**
   * Opens the dialog for a consistency group PiT volume, which is the last key tried, so the other
   * three keys are set to null to let this branch be reached.
   */
  public RenamePiTObjects(Window parentWindow, StorageArrayFacade storageArrayFacade, PITConsistencyGroupViewInfo pitGroupView)
  {
    super(parentWindow, DialogPanel.ButtonOption.NO_BUTTONS, null);
    setTitle(Resource.getString("RENAME_CONSISTENCY_GROUP_VIEW_TITLE"));
    m_Model.put(CONSISTENCY_GROUP_VIEW, pitGroupView);
    m_Model.put(PIT_VOLUME, null);
    m_Model.put(CONSISTENCY_GROUP, null);
    m_Model.put(PIT_GROUP, null);
    m_StorageArrayFacade = storageArrayFacade;
    initComponents();
  }

  /**
   * Opens the dialog for a PiT volume, with the other object keys set to null.
   */
  public RenamePiTObjects(Window parentWindow, StorageArrayFacade storageArrayFacade, PITViewInfo pitVolume)
  {
    super(parentWindow, DialogPanel.ButtonOption.NO_BUTTONS, null);
    setTitle(Resource.getString("RENAME_PITVOLUME_TITLE"));
    m_Model.put(PIT_VOLUME, pitVolume);
    m_Model.put(PIT_GROUP, null);
    m_Model.put(CONSISTENCY_GROUP, null);
    m_Model.put(CONSISTENCY_GROUP_VIEW, null);
    m_StorageArrayFacade = storageArrayFacade;
    initComponents();
  }
  
  /**
   * Opens the dialog for a consistency group, with the other object keys set to null.
   */
  public RenamePiTObjects(Window parentWindow, StorageArrayFacade storageArrayFacade, PITConsistencyGroupInfo consistencyGroup)
  {
    super(parentWindow, DialogPanel.ButtonOption.NO_BUTTONS, null);
    setTitle(Resource.getString("RENAME_CONSISTENCY_GROUP_TITLE"));
    m_Model.put(CONSISTENCY_GROUP, consistencyGroup);
    m_Model.put(PIT_VOLUME, null);
    m_Model.put(PIT_GROUP, null);
    m_Model.put(CONSISTENCY_GROUP_VIEW, null);
    m_StorageArrayFacade = storageArrayFacade;
    initComponents();
  }
  
  /**
   * Must run after m_Model is filled, because the RenameContentPanel constructor reads the model
   * to choose its label and starting name; the rename button is set up first because that
   * constructor refers to it as the default button and the panel toggles its enabled state.
   */
  private void initComponents()
  {
    m_RenameButton.setMnemonic(Resource.getChar("RENAME_MNEMONIC"));
    addButton(m_RenameButton);
    m_RenameButton.addActionListener(this);
    m_RenameContentPanel = new RenameContentPanel(m_Model);
    setContentPanel(m_RenameContentPanel);
    addCancelButton();
  }

  /**
   * Only the rename button is handled; updateModel(true) shows its own message and returns false
   * for a bad or taken name, so rename() runs only once the new name is in the model.
   */
  @Override
  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() == m_RenameButton )
    {
      if(m_RenameContentPanel.updateModel(true)) 
      {
        rename();        
      }
    }
  }

  /**
   * Dispatches on the first non-null object key, in the same order as the panel, and passes the
   * new name from the matching NAME key. For groups and consistency groups, the current
   * repository-full policy, warn threshold, auto-delete limit and rollback priority are read back
   * from the object and passed unchanged, so only the label is new; a PiT volume passes its
   * current warn threshold.
   */
  public void rename()
  {
    
       AbstractTask<Void> renameTask = new AbstractTask<Void>(){

      // Runs inside the task built here and returns null because the task carries no result.
      @Override
      protected Void doTask(boolean isLocal, boolean estimate) throws Exception
      {
        if(m_Model.get(PIT_GROUP) != null)
        {          
            m_StorageArrayFacade.setPITGroupParams((PITGroupInfo)m_Model.get(PIT_GROUP), (String)m_Model.get(PIT_GROUP_NAME),
                ((PITGroupInfo)m_Model.get(PIT_GROUP)).getRepFullPolicy(),
                                             ((PITGroupInfo)m_Model.get(PIT_GROUP)).getFullWarnThreshold(),
                                             ((PITGroupInfo)m_Model.get(PIT_GROUP)).getAutoDeleteLimit(),
                                             ((PITGroupInfo)m_Model.get(PIT_GROUP)).getRollbackPriority());
        }
        else if(m_Model.get(PIT_VOLUME) != null)
        {
          
          m_StorageArrayFacade.setPITViewParams((PITViewInfo)m_Model.get(PIT_VOLUME), ((PITViewInfo)m_Model.get(PIT_VOLUME)).getFullWarnThreshold(),
                                          (String)m_Model.get(PIT_VOLUME_NAME));
        }
        else if(m_Model.get(CONSISTENCY_GROUP) != null)
        {
          m_StorageArrayFacade.setPITConsistencyGroupParams((PITConsistencyGroupInfo)m_Model.get(CONSISTENCY_GROUP),
                                                      (String)m_Model.get(CONSISTENCY_GROUP_NAME),
                                                      ((PITConsistencyGroupInfo)m_Model.get(CONSISTENCY_GROUP)).getRepFullPolicy(),
                                                      ((PITConsistencyGroupInfo)m_Model.get(CONSISTENCY_GROUP)).getFullWarnThreshold(),
                                                      ((PITConsistencyGroupInfo)m_Model.get(CONSISTENCY_GROUP)).getAutoDeleteLimit(), 
                                                      ((PITConsistencyGroupInfo)m_Model.get(CONSISTENCY_GROUP)).getRollbackPriority());
        }
        else if(m_Model.get(CONSISTENCY_GROUP_VIEW) != null)
        {
          m_StorageArrayFacade.setPITConsistencyGroupViewParams((PITConsistencyGroupViewInfo)m_Model.get(CONSISTENCY_GROUP_VIEW), (String)m_Model.get(CONSISTENCY_GROUP_VIEW_NAME));
        }
        return null;
      }
    };
    
    // Closes the dialog only when the task reports DONE with no error; if an error occurred the
    // dialog stays open.
    renameTask.addPropertyChangeListener(new PropertyChangeListener(){
      public void propertyChange(PropertyChangeEvent event) 
      {
        if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
        {
          if ( ! renameTask.hasErrorOccurred())   
          {
            Trace.getComponent(119).println(Level.INFO, "Rename Operation  Successful", new Object[0]); 
            close();
          }          
        }
      }
     });
    // Wraps the task through TaskFactory with this dialog and runs it; the listener above reacts
    // when the task's state becomes DONE.
    TaskFactory.createBackgroundBusyTask(renameTask, this).run();
  }
  
  /**
   * Holds the name label, quick-help label and name field, and keeps the selected object and its
   * original label so isDataValid can reject a blank or unchanged name. updateModel does the
   * checks that need the array's current objects.
   */
  private class RenameContentPanel extends ModelContentPanel
  {

    private JLabel mi_NameLabel;
    /**
     * Starts empty and is replaced by the selected object's current label; the field is prefilled
     * with it, and a name equal to it is not valid.
     */
    private String mi_OriginalName = "";
    private PITGroupInfo mi_SelectedPiTGroup;
    private PITViewInfo mi_SelectedPiTVolume; 
    private PITConsistencyGroupInfo mi_SelectedConsistencyGroup;
    private PITConsistencyGroupViewInfo mi_SelectedConsistencyGroupView;
    private JTextField mi_TextField = new JTextField();

    public RenameContentPanel(Map<String, Object> model)
    {
      super(model, false);
    
      GroupLayout gl = new GroupLayout(this);
      setLayout(gl);
      
      // Asks the hosting dialog to use the rename button as its default button.
      fireSetDefaultButtonRequested(m_RenameButton);
      
      QuickHelpLabel help_label = new QuickHelpLabel(Resource.getString("NAME_FORMAT_QUICK_HELP"));
      setOpaque(false);

      // Picks the label text, mnemonic and original name for whichever object key is set, in the
      // same key order as rename().
      if(m_Model.get(PIT_GROUP) != null)
      {        
        mi_SelectedPiTGroup = (PITGroupInfo) model.get(PIT_GROUP);
        mi_OriginalName =  mi_SelectedPiTGroup != null ? mi_SelectedPiTGroup.getUserAssignedLabel() : "";
        mi_NameLabel =  new JLabel(Resource.getString("RENAME_PITGROUP_LABEL"));
        mi_NameLabel.setDisplayedMnemonic(Resource.getChar("RENAME_PITGROUP_LABEL_MNEMONIC"));
      }
      else if(m_Model.get(PIT_VOLUME) != null)
      {
        mi_SelectedPiTVolume = (PITViewInfo) model.get(PIT_VOLUME);
        mi_OriginalName =  mi_SelectedPiTVolume != null ? mi_SelectedPiTVolume.getUserAssignedLabel() : "";
        mi_NameLabel =  new JLabel(Resource.getString("RENAME_PIT_VOLUME_LABEL"));
        mi_NameLabel.setDisplayedMnemonic(Resource.getChar("RENAME_PITGROUP_LABEL_MNEMONIC"));
      }
      else if(m_Model.get(CONSISTENCY_GROUP) != null)
      {
        mi_SelectedConsistencyGroup = (PITConsistencyGroupInfo) model.get(CONSISTENCY_GROUP);
        mi_OriginalName =  mi_SelectedConsistencyGroup != null ? mi_SelectedConsistencyGroup.getUserAssignedLabel() : "";
        mi_NameLabel =  new JLabel(Resource.getString("RENAME_CONSISTENCY_GROUP_LABEL"));
        mi_NameLabel.setDisplayedMnemonic(Resource.getChar("RENAME_CONSISTENCY_GROUP_LABEL_MNEMONIC"));
      }
      else if(m_Model.get(CONSISTENCY_GROUP_VIEW) != null)
      {
        mi_SelectedConsistencyGroupView = (PITConsistencyGroupViewInfo) model.get(CONSISTENCY_GROUP_VIEW);
        mi_OriginalName =  mi_SelectedConsistencyGroupView != null ? mi_SelectedConsistencyGroupView.getUserAssignedLabel() : "";
        mi_NameLabel =  new JLabel(Resource.getString("RENAME_CONSISTENCY_GROUP_VIEW_LABEL"));
        mi_NameLabel.setDisplayedMnemonic(Resource.getChar("RENAME_CONSISTENCY_GROUP_LABEL_MNEMONIC"));
      }
      
      mi_NameLabel.setLabelFor(mi_TextField);      
      
      // Enter in the field runs the same validation and rename path as the rename button.
      mi_TextField.addKeyListener(new KeyAdapter()
      {
        public void keyPressed(KeyEvent event)
        {
          if (event.getKeyCode() == KeyEvent.VK_ENTER && m_RenameContentPanel.updateModel(true))
          {
            rename();         
          }
        }
        public void keyReleased(KeyEvent event)
        {
        }
      });
      // The document is replaced before the listener is attached and before setText, so the
      // listener below watches this document and sees the initial text.
      mi_TextField.setDocument(new FixedLengthDocument(MAX_STRING_LENGTH));
      // Thirty-nine columns set the preferred width; pinning the minimum and maximum sizes to it
      // stops GroupLayout from stretching or shrinking the field.
      mi_TextField.setColumns(39);
      mi_TextField.setMaximumSize(mi_TextField.getPreferredSize());
      mi_TextField.setMinimumSize(mi_TextField.getPreferredSize()); 
      // Every insert, removal or attribute change recomputes validity, enabling the rename button
      // only for a non-blank, changed name and reporting the same state to the panel.
      mi_TextField.getDocument().addDocumentListener(
          new DocumentListener()
          {
            public void changedUpdate(DocumentEvent event)
            {
              m_RenameButton.setEnabled(isDataValid());
              setDataValid(isDataValid());
            }
            public void insertUpdate(DocumentEvent event)
            {
              changedUpdate(event);
            }
            public void removeUpdate(DocumentEvent event)
            {
              changedUpdate(event);
            }
          }
      );  

      // A non-empty original name fires insertUpdate here; since the text then equals the original
      // name, the rename button starts disabled.
      mi_TextField.setText(mi_OriginalName);
      
      
      // Horizontally, the label and the quick-help label sit side by side above the field;
      // vertically, they are centred on one row with the field below.
      gl.setHorizontalGroup(gl.createParallelGroup()
          .addGroup(gl.createSequentialGroup()
              .addComponent(mi_NameLabel)
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
              .addComponent(help_label))
          .addComponent(mi_TextField)
      
      );
      gl.setVerticalGroup(gl.createSequentialGroup()
          .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
              .addComponent(mi_NameLabel)
              .addComponent(help_label))
          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
          .addComponent(mi_TextField));

      // Reports the starting validity even when setText fired no document event.
      setDataValid(isDataValid());
        
    }

    /**
     * The trimmed text must be non-empty and differ from the original label. For example, with
     * original "pg1", the text " pg1 " trims to "pg1" and is invalid, while "pg2" is valid.
     * Returns false if no object key is set.
     */
    public boolean isDataValid()
    {
      String new_name = mi_TextField.getText().trim();
      
      if(m_Model.get(PIT_GROUP) != null)
      {
        return mi_SelectedPiTGroup != null && new_name.length() != 0 &&
        ! new_name.equals(mi_OriginalName); 
      }
      else if(m_Model.get(PIT_VOLUME) != null)
      {
        return mi_SelectedPiTVolume != null && new_name.length() != 0 &&
        ! new_name.equals(mi_OriginalName); 
      }
      else if(m_Model.get(CONSISTENCY_GROUP) != null)
      {
        return mi_SelectedConsistencyGroup != null && new_name.length() != 0 &&
        ! new_name.equals(mi_OriginalName); 
      }
      else if(m_Model.get(CONSISTENCY_GROUP_VIEW) != null)
      {
        return mi_SelectedConsistencyGroupView != null && new_name.length() != 0 &&
        ! new_name.equals(mi_OriginalName); 
      }
      return false;
      
    }

    /**
     * First rejects names that fail Utilities.isNameValid. Then it scans every object of the same
     * kind on the array and rejects a name already used as a label, comparing with case-sensitive
     * String.equals. Each rejection shows a modal message and returns false without touching the
     * model. Called with false, it changes nothing and returns true.
     */
    @Override
    public boolean updateModel(boolean a_IsActionPerformed)
    {
      if (a_IsActionPerformed)
      {
        String new_name = mi_TextField.getText().trim();

        if(!Utilities.isNameValid(new_name))
        {
          MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
              Resource.getString("INVALID_NAME_ERROR_MESSAGE"), 4,
              DialogPanel.ButtonOption.OK);
          // Once the invalid-name message closes, the field is focused and its text selected,
          // ready for retyping.
          messagePanel.addDialogPanelListener(new DialogPanelListener()
          {
            public void panelClosed(DialogPanelEvent event)
            {
              selectAndFocusTextField();
            }
          });
          messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
          return false;
        }

        if(m_Model.get(PIT_GROUP) != null)
        {          
          PITGroupInfo groups[] = m_StorageArrayFacade.getStorageArrayInfo().getAllPITGroups();
          for(PITGroupInfo group : groups)
          {
            if(new_name.equals(group.getUserAssignedLabel()))
            {
              MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
                                                           Resource.getString("NAME_IN_USE_ERROR"), 4,
                                                           DialogPanel.ButtonOption.OK);
              messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
              messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
              return false;
            }
          }
          // The selected object is stored again under its key, and the name is stored under the
          // NAME key that rename() reads.
          getModel().put(PIT_GROUP, mi_SelectedPiTGroup);
          getModel().put(PIT_GROUP_NAME, new_name);
        }
        else if(m_Model.get(PIT_VOLUME) != null)
        {
          PITViewInfo views[] = m_StorageArrayFacade.getStorageArrayInfo().getAllPITViews();
          for(PITViewInfo view : views)
          {
            if(new_name.equals(view.getUserAssignedLabel()))
            {
              MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
                  Resource.getString("NAME_IN_USE_ERROR"), 4,
                  DialogPanel.ButtonOption.OK);
              messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
              messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
              return false;
            }
          }
          getModel().put(PIT_VOLUME, mi_SelectedPiTVolume);
          getModel().put(PIT_VOLUME_NAME, new_name);
        }
        else if(m_Model.get(CONSISTENCY_GROUP) != null)
        {
          PITConsistencyGroupInfo groups[] = m_StorageArrayFacade.getStorageArrayInfo().getAllConsistencyGroups();
          for(PITConsistencyGroupInfo group : groups)
          {
            if(new_name.equals(group.getUserAssignedLabel()))
            {
              MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
                  Resource.getString("NAME_IN_USE_ERROR"), 4,
                  DialogPanel.ButtonOption.OK);
              messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
              messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
              return false;
            }
          }
          getModel().put(CONSISTENCY_GROUP, mi_SelectedConsistencyGroup);
          getModel().put(CONSISTENCY_GROUP_NAME, new_name);

        }
        else if(m_Model.get(CONSISTENCY_GROUP_VIEW) != null)
        {
          PITConsistencyGroupViewInfo groupViews[] = m_StorageArrayFacade.getStorageArrayInfo().getAllConsistencyGroupViews();
          for(PITConsistencyGroupViewInfo groupView : groupViews)
          {
            if(new_name.equals(groupView.getUserAssignedLabel()))
            {
              MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
                  Resource.getString("NAME_IN_USE_ERROR"), 4,
                  DialogPanel.ButtonOption.OK);
              messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
              messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
              return false;
            }
          }
          getModel().put(CONSISTENCY_GROUP_VIEW, mi_SelectedConsistencyGroupView);
          getModel().put(CONSISTENCY_GROUP_VIEW_NAME, new_name);
        }

      }

      // After a successful store, this runs isDataValid again, so a blank or unchanged name still
      // yields false; when the argument is false, the result is true.
      return !a_IsActionPerformed  ||  isDataValid();
    }
    
    /**
     * Selecting all text after focusing lets the next keystrokes replace the rejected name.
     */
    protected void selectAndFocusTextField()
    {
      mi_TextField.requestFocus();
      mi_TextField.selectAll();
    }
    
  }


}
