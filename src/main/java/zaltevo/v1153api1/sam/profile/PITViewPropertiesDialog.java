/*
 * Shows the properties of a PIT view as an HTML document in a modal dialog, loading them through a
 * background busy task. showDialog builds the dialog without showing it and starts a
 * RetrievePropertiesTask with the dialog as its listener. The first DONE event that carries a
 * document creates the content panel and makes the dialog visible. Each Refresh click runs a new
 * task and replaces the scroll pane's view while keeping the scroll position. If the first load
 * fails, the error is traced and the dialog never appears.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.PITViewRef;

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

    /**
     * Null until the first document arrives, which is also how propertyChange tells a first load
     * from a refresh.
     */
    private JScrollPane m_ScrollPane = null;

    public static void showDialog(Window parent, StorageArrayFacade facade, PITViewRef reference)
    {
        PITViewPropertiesDialog dialog = new PITViewPropertiesDialog(parent, facade, reference);
        RetrievePropertiesTask task = new RetrievePropertiesTask(facade, reference);
        task.addPropertyChangeListener(dialog);
        
        // The dialog is not shown here; it becomes visible only in propertyChange, once the task
        // finishes with a result.
        TaskFactory.createBackgroundBusyTask(task, parent).run();
        
    }

    private PITViewPropertiesDialog(Window parent, StorageArrayFacade facade, PITViewRef reference)
    {
        // Created with no standard buttons so that only the Refresh and Close buttons added below
        // appear.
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

    @Override
    public void propertyChange(PropertyChangeEvent event)
    {
        // Events from any other source are passed to the superclass's own handling.
        if (! (event.getSource() instanceof RetrievePropertiesTask))
        {
            super.propertyChange(event);
            return;
        }

        RetrievePropertiesTask task = (RetrievePropertiesTask) event.getSource();

        if (event.getPropertyName() == "error")
        {
            // The new value is cast to Exception. Nothing is shown, so a failed first load leaves
            // the dialog hidden.
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, (Exception) event.getNewValue());
            return;
        }

        if (event.getPropertyName() != "state" || event.getNewValue() != Task.State.DONE)
        {
            // Ignore all other events but STATE changes as we don't need them.
            return;
        }

        // A failed task has no document to show; its error is handled through the error event
        // above.
        if (task.hasErrorOccurred())
        {
            return;
        }

        HTMLDocumentWrapper document;
        try
        {
            // If get throws, the exception is traced and the current content stays as it is.
            document = task.get();
        }
        catch (Exception ex)
        {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, ex);
            return;
        }

        // Creating the panel before setVisible means the dialog is sized with its content already
        // present.
        if (m_ScrollPane == null)
        {
            // The dialog has not yet been shown so we need to create the content panel.
            createContentPanel(document);    
            
            //Now that we have some content for the dialog, we can display it.
            setVisible(true);
        }
        else
        {
            // A dialog is already displayed - simply update the contents of the scroll pane.
            updateContentPanel(document);
        } 
    }
    
    @Override
    public void actionPerformed(ActionEvent event)
    {
        // Refresh reuses the facade and reference from the first load. The dialog is passed as the
        // busy task's parent instead of the original window.
        RetrievePropertiesTask task = new RetrievePropertiesTask(m_Facade, m_Reference);
        task.addPropertyChangeListener(this);
        
        TaskFactory.createBackgroundBusyTask(task, this).run();
    }

    /**
     * Places a heading label above the scroll pane. The label's mnemonic moves focus to the scroll
     * pane. The pane's preferred size is 500 by 350, and it can grow to Short.MAX_VALUE in both
     * directions.
     */
    private void createContentPanel(HTMLDocumentWrapper document)
    {
        JPanel panel = new JPanel();            
        GroupLayout layout = new GroupLayout(panel);
        
        panel.setLayout(layout);
        
        JLabel label = new JLabel(Resource.getString("PROPERTIES_HEADING"));
        label.setDisplayedMnemonic(Resource.getChar("PROPERTIES_HEADING_MNEMONIC"));
        
        m_ScrollPane = new JScrollPane(document.getEditorPane());
        label.setLabelFor(m_ScrollPane);
        
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                    .addComponent(label)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_ScrollPane, GroupLayout.DEFAULT_SIZE, PROPERTIES_HEIGHT, Short.MAX_VALUE));
        
        layout.setHorizontalGroup(
                layout.createParallelGroup()
                    .addComponent(label)
                    .addComponent(m_ScrollPane, GroupLayout.DEFAULT_SIZE, PROPERTIES_WIDTH, Short.MAX_VALUE));
        
        setContentPanel(new ContentPanel(panel));
    }

    /**
     * The scroll positions are read before the viewport view is replaced and set again afterwards,
     * so a refresh does not jump back to the top. If the new document is shorter, the scroll bar
     * model clamps the restored value to its new range.
     */
    private void updateContentPanel(HTMLDocumentWrapper document)
    {
        // Save the position of the current scroll bars
        int verticalScrollValue = m_ScrollPane.getVerticalScrollBar().getValue();
        int horizontalScrollValue = m_ScrollPane.getHorizontalScrollBar().getValue();

        // Update the content
        m_ScrollPane.setViewportView(document.getEditorPane());
        
        // Restore the previous position of the scroll bars
        m_ScrollPane.getVerticalScrollBar().setValue(verticalScrollValue);
        m_ScrollPane.getHorizontalScrollBar().setValue(horizontalScrollValue);
        
    }
    
    /**
     * Builds the HTML document for one PIT view. Being a static nested class, it holds only the
     * facade and reference and keeps no reference to the dialog.
     */
    private static class RetrievePropertiesTask extends AbstractTask<HTMLDocumentWrapper>
    {
        private StorageArrayFacade mi_Facade;
        private PITViewRef mi_Reference;

        private RetrievePropertiesTask(StorageArrayFacade facade, PITViewRef reference)
        {
            mi_Facade = facade;
            mi_Reference = reference;
        }

        @Override
        protected HTMLDocumentWrapper doTask(boolean canCancel, boolean stopOnFirstError)
                throws Exception
        {
            HTMLDocumentWrapper document = new HTMLDocumentWrapper();
            
            PITViewInfo pitView = mi_Facade.getStorageArrayInfo().getPITViewFor(mi_Reference);
            // When the facade has no PIT view for the reference, the task fails with return code
            // 619 instead of producing an empty document.
            if (pitView == null)
            {
                throw new ManagementOperationFailedException(new JALReturnCode(619));
            }
            
            PITViewProfile pvProfile = new PITViewProfile(mi_Facade);            
            pvProfile.addPiTViewReportFor(document, pitView);
            
            return document;
        }
    }
}
