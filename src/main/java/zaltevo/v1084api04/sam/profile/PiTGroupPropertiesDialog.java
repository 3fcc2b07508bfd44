package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.PITGroupRef;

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

/**
 * PiT Group Properties Dialog
 *
 */
public class PiTGroupPropertiesDialog extends ParentModalDialogV2 implements ActionListener, PropertyChangeListener
{
    // Static
    private static final int PROPERTIES_WIDTH = 500;
    private static final int PROPERTIES_HEIGHT = 350;

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(119);

    // Instance data
    private StorageArrayFacade m_Facade;
    private PITGroupRef m_Reference;
    private JScrollPane m_ScrollPane = null;   // created when properties are available
    private String m_Heading;

    /**
     * Show the PiT Group Properties dialog.
     *
     * @param parent The parent window.
     * @param facade A StorageArrayFacade instance.
     * @param reference Reference to the PiT Group.
     */
    public static void showDialog(Window parent, StorageArrayFacade facade, PITGroupRef reference)
    {
        // Create the dialog
        PiTGroupPropertiesDialog dialog = new PiTGroupPropertiesDialog(parent, facade, reference);

        // Create a task to retrieve properties
        RetrievePropertiesTask task = new RetrievePropertiesTask(facade, reference);

        // The task will notify the dialog when properties have been retrieved
        task.addPropertyChangeListener(dialog);

        // Create and run background busy task to retrieve properties
        TaskFactory.createBackgroundBusyTask(task, parent).run();

    }   // End showDialog()

    /**
     * Constructor.
     *
     * @param parent The parent window.
     * @param facade A StorageArrayFacade instance.
     * @param reference Reference to the PiT Group.
     */
    private PiTGroupPropertiesDialog(Window parent, StorageArrayFacade facade, PITGroupRef reference)
    {
        // Initialize the dialog with no buttons.  (Buttons will be added manually)
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

        // Remember the facade and reference
        m_Facade = facade;
        m_Reference = reference;

        // Set the dialog title
        setTitle(Resource.getString("PIT_GROUP_PROPERTIES_DIALOG_TITLE"));
        PITGroupInfo groupInfo = m_Facade.getStorageArrayInfo().getPITGroupInfoFor(m_Reference);
        if (groupInfo != null && groupInfo.getConsistencyGroup())
        {
            // Consistency Group Member Properties
            setTitle(Resource.getString("CONS_GROUP_MEMBER_PROPERTIES_TITLE"));
        }

        // Add a Refresh button
        JButton refreshButton = new JButton(Resource.getString("REFRESH_BUTTON"));
        refreshButton.setMnemonic(Resource.getChar("REFRESH_BUTTON_MNEMONIC"));
        refreshButton.addActionListener(this);
        addButton(refreshButton);

        // Add a Close button
        addCloseButton();

    }   // End constructor


    /**
     * Handle task events.
     *
     * @param event The event.
     */
    @Override
    public void propertyChange(PropertyChangeEvent event)
    {
        // Events not coming from the properties task are passed to the superclass
        if (!(event.getSource() instanceof RetrievePropertiesTask))
        {
            super.propertyChange(event);
            return;
        }

        RetrievePropertiesTask task = (RetrievePropertiesTask)event.getSource();

        // Check for errors.
        if (event.getPropertyName() == "error")
        {
            // Trace the exception
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, (Exception)event.getNewValue());
            return;
        }

        // When complete, get the properties
        if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
        {
            // Check for errors, which were already handled.
            if (task.hasErrorOccurred())
                return;

            // Get the properties from the task
            HTMLDocumentWrapper structuredProperties;
            try
            {
                structuredProperties = task.get();
            }
            catch (Exception e)
            {
                // Trace the exception
                TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
                return;
            }

            // Create the dialog contents
            if (m_ScrollPane == null)
            {
                createContentPanel(structuredProperties);
                setVisible(true);
            }
            else
                updateContentPanel(structuredProperties);

            return;
        }   // End if DONE

    }   // End propertyChange()

    /**
     * Handle button clicks.
     *
     * @param event The event.
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        // Create a task to retrieve properties
        RetrievePropertiesTask task = new RetrievePropertiesTask(m_Facade, m_Reference);

        // The task will notify the dialog when properties have been retrieved
        task.addPropertyChangeListener(this);

        // Create and run background busy task to retrieve properties
        TaskFactory.createBackgroundBusyTask(task, this).run();

    }   // End actionPerformed()

    /**
     * Create the dialog contents.
     *
     * @param structuredProperties The structured properties data.
     */
    private void createContentPanel(HTMLDocumentWrapper structuredProperties)
    {
        // Create panel to hold heading and properties
        JPanel panel = new JPanel();

        // Use GroupLayout for greater control over sizing
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        // Create the Properties section heading
        JLabel propertiesHeading = new JLabel(Resource.getString("PROPERTIES_HEADING"));
        propertiesHeading.setDisplayedMnemonic(Resource.getChar("PROPERTIES_HEADING_MNEMONIC"));

        // Create a scroll pane to hold the properties
        m_ScrollPane = new JScrollPane(structuredProperties.getEditorPane());

        // Associate the scroll pane with the heading label
        propertiesHeading.setLabelFor(m_ScrollPane);

        // Vertical layout
        layout.setVerticalGroup
        (
            layout.createSequentialGroup()
                .addComponent(propertiesHeading)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_ScrollPane, GroupLayout.DEFAULT_SIZE, PROPERTIES_HEIGHT, Short.MAX_VALUE)
        );

        // Horizontal layout
        layout.setHorizontalGroup
        (
            layout.createParallelGroup()
                .addComponent(propertiesHeading)
                .addComponent(m_ScrollPane, GroupLayout.DEFAULT_SIZE, PROPERTIES_WIDTH, Short.MAX_VALUE)
        );

        // Add content panel to dialog
        setContentPanel(new ContentPanel(panel));

    }   // End createContentPanel()

    /**
     * Update the dialog contents.
     *
     * @param structuredProperties The structured properties data.
     */
    private void updateContentPanel(HTMLDocumentWrapper structuredProperties)
    {
        // Save the current scrollbar position and restore after the new contents
        // have been set, so the scrollbars do not jump back to the top left.
        int scrollbarValue = m_ScrollPane.getVerticalScrollBar().getValue();
        int scrollbarHorizValue = m_ScrollPane.getHorizontalScrollBar().getValue();

        // Link the scroll pane to the new content
        m_ScrollPane.setViewportView(structuredProperties.getEditorPane());

        // Restore the scrollbar positions
        m_ScrollPane.getVerticalScrollBar().setValue(scrollbarValue);
        m_ScrollPane.getHorizontalScrollBar().setValue(scrollbarHorizValue);

    }   // End updateContentPanel()


    /**
     * Retrieve the PiT Group properties.
     */
    private static class RetrievePropertiesTask extends AbstractTask<HTMLDocumentWrapper>
    {
        // Instance Data
        private StorageArrayFacade mi_Facade;
        private PITGroupRef mi_Reference;

        /**
         * Constructor.
         *
         * @param facade A StorageArrayFacade instance.
         * @param reference Reference to the PiT Group.
         */
        private RetrievePropertiesTask (StorageArrayFacade facade, PITGroupRef reference)
        {
            // Initialize instance data
            mi_Facade = facade;
            mi_Reference = reference;

        }   // End constructor

        @Override
        protected HTMLDocumentWrapper doTask(boolean nonJavaException, boolean runtimeException) throws Exception
        {
            // Create the wrapper to hold the properties
            HTMLDocumentWrapper structuredProperties = new HTMLDocumentWrapper();

            // Get the PiT Group information
            PITGroupInfo groupInfo = mi_Facade.getStorageArrayInfo().getPITGroupInfoFor(mi_Reference);
            if (groupInfo == null)
                throw new ManagementOperationFailedException(new JALReturnCode(612));

            // Add the formatted report for this PiT Group to the wrapper.
            PiTGroupProfile profile = new PiTGroupProfile(mi_Facade, false);
            profile.addPiTGroupReportFor(structuredProperties, groupInfo);

            return structuredProperties;

        }   // End doTask()

    }   // End class RetrievePropertiesTask

}   // End class PiTGroupPropertiesDialog
