package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.PITViewRef;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

public class PITViewPropertiesDialog extends ParentModalDialogV2 implements ActionListener, PropertyChangeListener
{

 private static final int PROPERTIES_WIDTH = 500;
 private static final int PROPERTIES_HEIGHT = 350;
 private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(119);

 private StorageArrayFacade m_Facade;
 private PITViewRef m_Reference;
 private JScrollPane m_ScrollPane = null;

 public static void showDialog(Window parent, StorageArrayFacade facade, PITViewRef reference)
 {
  // Create the dialog.
  PITViewPropertiesDialog dialog = new PITViewPropertiesDialog(parent, facade, reference);
  
  // Create the task, and have the dialog listen for progress and completion.
  RetrievePropertiesTask task = new RetrievePropertiesTask(facade, reference);
  task.addPropertyChangeListener(dialog);

  // Run the task with an indication that the user is waiting.
  TaskFactory.createBackgroundBusyTask(task, parent).run();
 }

 private PITViewPropertiesDialog(Window parent, StorageArrayFacade facade, PITViewRef reference)
 {
  super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
  
  m_Facade = facade;
  m_Reference = reference;

  setTitle(Resource.getString("PIT_VIEW_PROPERTIES_DIALOG_TITLE"));

  JButton refreshButton = new JButton(Resource.getString("REFRESH_BUTTON"));
  refreshButton.setMnemonic(Resource.getChar("REFRESH_BUTTON_MNEMONIC"));
  refreshButton.addActionListener(this);
  addButton(refreshButton);
  
  addCloseButton();
 }

 public void propertyChange(PropertyChangeEvent e)
 {
  // If the sender was not the task, delegate to the super class.
  if (!(e.getSource() instanceof RetrievePropertiesTask))
  {
   super.propertyChange(e);
   return;
  }

  // The sender was the task.  Handle all properties that were sent.
  RetrievePropertiesTask task = (RetrievePropertiesTask)e.getSource();
  
  // The task set the error property value if an error ocurred.  Trace the error.
  if (e.getPropertyName() == "error")
  {
   TRACE_COMPONENT.printStackTrace(Level.SEVERE, (Exception)e.getNewValue());
   return;
  }
  
  // The task updated its state, check to see if the task is done.
  if ((e.getPropertyName() == "state") && (e.getNewValue() == Task.State.DONE))
  {
   // If an error occurred, there is nothing to display.
   if (task.hasErrorOccurred())
    return;
   
   // The task was successful.  Get the document and update the dialog.
   HTMLDocumentWrapper properties;
   try
   {
    properties = task.get();
   }
   catch (Exception ex)
   {
    TRACE_COMPONENT.printStackTrace(Level.SEVERE, ex);
    return;
   }
   
   // If a content panel was already created, update the existing content panel.
   if (m_ScrollPane == null)
   {
    createContentPanel(properties);
    setVisible(true);
   }
   else 
    updateContentPanel(properties);
  }
 }

 public void actionPerformed(ActionEvent e)
 {
  // Create the task, and have the dialog listen for progress and completion.
  RetrievePropertiesTask task = new RetrievePropertiesTask(m_Facade, m_Reference);
  task.addPropertyChangeListener(this);
  
  // Run the task with an indication that the user is waiting.
  TaskFactory.createBackgroundBusyTask(task, this).run();
 }



 private void createContentPanel(HTMLDocumentWrapper properties)
 {
  // Create a panel.
  JPanel contentPanel = new JPanel();
  GroupLayout groupLayout = new GroupLayout(contentPanel);
  contentPanel.setLayout(groupLayout);

  // Create a label for the property list.
  JLabel propertiesLabel = new JLabel(Resource.getString("PROPERTIES_HEADING"));
  propertiesLabel.setDisplayedMnemonic(Resource.getChar("PROPERTIES_HEADING_MNEMONIC"));
  
  // Create a scroll pane.
  m_ScrollPane = new JScrollPane(properties.getEditorPane());
  
  // Associate the label with the scroll pane.
  propertiesLabel.setLabelFor(m_ScrollPane);
  
  // Setup the horizontal group.
  groupLayout.setHorizontalGroup(groupLayout.createParallelGroup()
   .addComponent(propertiesLabel)
   .addComponent(m_ScrollPane, GroupLayout.DEFAULT_SIZE, 
                 PROPERTIES_WIDTH, Short.MAX_VALUE)
  );

  // Setup the vertical group.
  groupLayout.setVerticalGroup(groupLayout.createSequentialGroup()
   .addComponent(propertiesLabel)
   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
   .addComponent(m_ScrollPane, GroupLayout.DEFAULT_SIZE, 
                 PROPERTIES_HEIGHT, Short.MAX_VALUE)
  );


  // Set the dialog's content panel.
  setContentPanel(new ContentPanel(contentPanel));
 }

 private void updateContentPanel(HTMLDocumentWrapper properties)
 {
  // Retrieve the scroll positions.
  int verticalScrollPosition = m_ScrollPane.getVerticalScrollBar().getValue();
  int horizontalScrollPosition = m_ScrollPane.getHorizontalScrollBar().getValue();
  
  m_ScrollPane.setViewportView(properties.getEditorPane());
  
  // Reset the scroll positions.
  m_ScrollPane.getVerticalScrollBar().setValue(verticalScrollPosition);
  m_ScrollPane.getHorizontalScrollBar().setValue(horizontalScrollPosition);
 }

 private static class RetrievePropertiesTask extends AbstractTask<HTMLDocumentWrapper>
 {
  private StorageArrayFacade mi_Facade;
  private PITViewRef mi_Reference;
  private RetrievePropertiesTask(StorageArrayFacade facade, PITViewRef reference)
  {
   mi_Facade = facade;
   mi_Reference = reference;
  }
  protected HTMLDocumentWrapper doTask(boolean started, boolean dialogExists) throws Exception
  {
   HTMLDocumentWrapper htmlWrapper = new HTMLDocumentWrapper();
   PITViewInfo viewInfo = mi_Facade.getStorageArrayInfo().getPITViewFor(mi_Reference);
   // Return code 619 reports that the PiT view no longer exists.
   if (viewInfo == null)
    throw new ManagementOperationFailedException(new JALReturnCode(619));
   //
   // Build the PiT view properties profile.
   //
   PITViewProfile viewProfile = new PITViewProfile(mi_Facade);
   viewProfile.addPiTViewReportFor(htmlWrapper, viewInfo);
   return htmlWrapper;
  }  
 }

}
