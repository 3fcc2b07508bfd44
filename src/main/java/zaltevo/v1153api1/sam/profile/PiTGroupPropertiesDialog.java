package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.PITGroupRef;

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
 *  This displays a dialog showing the properties of a PiT group.
 */
public class PiTGroupPropertiesDialog
    extends ParentModalDialogV2
    implements ActionListener,PropertyChangeListener
{

    private static final int PROPERTIES_WIDTH = 500;
    private static final int PROPERTIES_HEIGHT = 350;


    /**The trace component. */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(119);

    private StorageArrayFacade m_Facade;
    private PITGroupRef m_Reference;
    private JScrollPane m_ScrollPane = null;
    private String m_Heading;


    /**
     * Shows the PiTGroupPropertiesDialog once the properties have been retrieved.
     * @param wi_FrameIn the parent frame.
     * @param wi_FacadeIn a StorageArrayFacade.
     * @param wi_PiTGroupRefIn the PiTGroupRef for which we will display properties.
     */
    public static void showDialog(Window wi_FrameIn, StorageArrayFacade wi_FacadeIn, PITGroupRef wi_PiTGroupRefIn)
    {

        PiTGroupPropertiesDialog li_PiTDialog =
            new PiTGroupPropertiesDialog(wi_FrameIn, wi_FacadeIn, wi_PiTGroupRefIn);

        RetrievePropertiesTask li_ProfileTask =
                new RetrievePropertiesTask(wi_FacadeIn, wi_PiTGroupRefIn);

        li_ProfileTask.addPropertyChangeListener(li_PiTDialog);
        TaskAction li_BackgroundBusyTask =
            TaskFactory.createBackgroundBusyTask(li_ProfileTask, wi_FrameIn);

        li_BackgroundBusyTask.run();
    }


    /**
     * Constructs the PiTGroupPropertiesDialog.
     * @param wi_FrameIn the parent frame.
     * @param wi_FacadeIn a StorageArrayFacade.
     * @param wi_PiTGroupRefIn the PiTGroupRef for which we will display properties.
     */
    private PiTGroupPropertiesDialog(Window wi_FrameIn,
                                     StorageArrayFacade wi_FacadeIn,
                                     PITGroupRef wi_PiTGroupRefIn)
    {


        super(wi_FrameIn, DialogPanel.ButtonOption.NO_BUTTONS, null);

        m_Facade = wi_FacadeIn;
        m_Reference = wi_PiTGroupRefIn;

        setTitle(Resource.getString("PIT_GROUP_PROPERTIES_DIALOG_TITLE"));

        PITGroupInfo li_PiTInfo = m_Facade.
            getStorageArrayInfo().getPITGroupInfoFor(m_Reference);

        if (li_PiTInfo != null && li_PiTInfo.getConsistencyGroup())
        {
            setTitle(Resource.getString("CONS_GROUP_MEMBER_PROPERTIES_TITLE"));
        }
        //Add the Refresh button
        JButton li_Refresh = new JButton(Resource.getString("REFRESH_BUTTON"));
        li_Refresh.setMnemonic(Resource.getChar("REFRESH_BUTTON_MNEMONIC"));
        li_Refresh.addActionListener(this);
        addButton(li_Refresh);

        // Add the Close button.
        addCloseButton();
    }


    /**
     * This is called when a RetrievePropertiesTask this dialog listens to
     * reports a property change.
     */
    public void propertyChange(final PropertyChangeEvent wi_Event)
    {
        if (!(wi_Event.getSource() instanceof RetrievePropertiesTask))
        {
            super.propertyChange(wi_Event);

            return;
        }

        RetrievePropertiesTask li_Task =
            (RetrievePropertiesTask)wi_Event.getSource();

        if (wi_Event.getPropertyName() == "error")
        {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, (Exception)wi_Event.getNewValue());

            return;
        }

        if (wi_Event.getPropertyName() != "state" ||
            wi_Event.getNewValue() != Task.State.DONE)
        {
            return;
        }

        if (li_Task.hasErrorOccurred())
        {
            return;
        }

        HTMLDocumentWrapper ai_Document = null;
        try
        {
            ai_Document = li_Task.get();
        }
        catch (Exception ie_Exception)
        {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, ie_Exception);

            return;
        }

        if (m_ScrollPane == null)
        {
            // Haven't run yet, so create it.
            createContentPanel(ai_Document);
            setVisible(true);
        }
        else
        {
            // Update.
            updateContentPanel(ai_Document);
        }

        return;
    }


    /**
     * This is called when the Refresh button has been pressed; it retrieves
     * the properties again.
     */
    public void actionPerformed(ActionEvent wi_Event)
    {
        RetrievePropertiesTask li_ProfileTask =
            new RetrievePropertiesTask(m_Facade, m_Reference);
        li_ProfileTask.addPropertyChangeListener(this);
        TaskAction li_BackgroundBusyTask =
            TaskFactory.createBackgroundBusyTask(li_ProfileTask, this);

        li_BackgroundBusyTask.run();
    }


    /**
     * This creates the content panel for the dialog.
     *
     */
    private void createContentPanel(HTMLDocumentWrapper wi_DocumentIn)
    {
        JPanel li_ContentPanel = new JPanel();
        GroupLayout li_Layout = new GroupLayout(li_ContentPanel);
        li_ContentPanel.setLayout(li_Layout);

        // The heading is a single line of text above the scrollable report.
        JLabel li_Heading = new JLabel(Resource.getString("PROPERTIES_HEADING"));
        li_Heading.setDisplayedMnemonic(Resource.getChar("PROPERTIES_HEADING_MNEMONIC"));

        m_ScrollPane = new JScrollPane(wi_DocumentIn.getEditorPane());
        li_Heading.setLabelFor(m_ScrollPane);

        li_Layout.setVerticalGroup(li_Layout.createSequentialGroup()
            .addComponent(li_Heading)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(m_ScrollPane, GroupLayout.DEFAULT_SIZE,
                          PiTGroupPropertiesDialog.PROPERTIES_HEIGHT, Short.MAX_VALUE)
        );
        li_Layout.setHorizontalGroup(li_Layout.createParallelGroup()
            .addComponent(li_Heading)
            .addComponent(m_ScrollPane, GroupLayout.DEFAULT_SIZE,
                          PiTGroupPropertiesDialog.PROPERTIES_WIDTH, Short.MAX_VALUE)
        );

        setContentPanel(new ContentPanel(li_ContentPanel));
    }


    /**
     * This updates the content panel for the dialog.
     *
     */
    private void updateContentPanel(HTMLDocumentWrapper wi_DocumentIn)
    {
        // Save scroll bar values so that they can be restored after the set.
        int li_VertSBValue = m_ScrollPane.getVerticalScrollBar().getValue();
        int li_HorizSBValue = m_ScrollPane.getHorizontalScrollBar().getValue();

        m_ScrollPane.setViewportView(wi_DocumentIn.getEditorPane());

        // Restore the original values of the scroll bars.
        m_ScrollPane.getVerticalScrollBar().setValue(li_VertSBValue);
        m_ScrollPane.getHorizontalScrollBar().setValue(li_HorizSBValue);
    }

    /**
     * This gets the info and creates the HTML document for display.
     */
    private static class RetrievePropertiesTask extends AbstractTask<HTMLDocumentWrapper>
    {
        /** The StorageArrayFacade. */
        private StorageArrayFacade mi_Facade;
        /** The PiTGroupRef. */
        private PITGroupRef mi_PiTGroupRef;

        /**
         * Creates a new RetrievePropertiesTask with the arguments given
         */
        private RetrievePropertiesTask(StorageArrayFacade wi_FacadeIn, PITGroupRef wi_RefIn)
        {
            mi_Facade = wi_FacadeIn;
            mi_PiTGroupRef = wi_RefIn;
        }

        /**
        * This does the actual work of the task. It builds the HTML properties
        * report for the PiT group.
        *
        * @param wi_CanCancel whether the task can be cancelled.
        * @param wi_StopOnFirstError whether to stop on the first error.
        * @return The document containing the properties report.
        */
        protected HTMLDocumentWrapper doTask(boolean wi_CanCancel, boolean wi_StopOnFirstError)
            throws Exception
        {
            HTMLDocumentWrapper li_Document = new HTMLDocumentWrapper();
            PITGroupInfo li_PiTInfo = mi_Facade.
                getStorageArrayInfo().getPITGroupInfoFor(mi_PiTGroupRef);

            if (li_PiTInfo == null)
            {
                throw new ManagementOperationFailedException(
                    new JALReturnCode(612));
            }

            //Add the properties here
            PiTGroupProfile li_Profile = new PiTGroupProfile(mi_Facade, false);
            li_Profile.addPiTGroupReportFor(li_Document, li_PiTInfo);

            return li_Document;
        }
    }
}
