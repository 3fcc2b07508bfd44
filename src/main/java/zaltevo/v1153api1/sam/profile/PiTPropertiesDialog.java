/*
 * Shows one point-in-time's properties as an HTML report in a dialog with Refresh and Close
 * buttons and, when a PiT group of its base volume is being rolled back, a rollback progress panel
 * under the report. showDialog builds the dialog hidden and runs a RetrievePropertiesTask in the
 * background. The dialog listens to that task and, when it reaches DONE without error, builds its
 * content and shows itself the first time, or swaps in the new report on later refreshes.
 * m_ScrollPane being null is what marks that no content has been built yet. Errors are only
 * traced, so a failed first retrieval leaves the dialog unshown.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.configuration.ActionProgressPanel;
import zaltevo.v1153api1.sam.configuration.PiTRollbackProgressPanel;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.PITGroupRef;
import zaltevo.v1153api1.symbol.PITRef;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

public class PiTPropertiesDialog extends ParentModalDialogV2 implements ActionListener, PropertyChangeListener
{
    /**
     * Preferred width and height of the report scroll pane in the layout; both may grow up to
     * Short.MAX_VALUE.
     */
    private static final int PROPERTIES_WIDTH = 500;
    private static final int PROPERTIES_HEIGHT = 350;

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(119);

    private StorageArrayFacade m_Facade;
    private PITRef m_Reference;

    /**
     * Null until the first successful retrieval; propertyChange uses that to choose between
     * building and updating the content.
     */
    private JScrollPane m_ScrollPane = null;
    private JPanel m_ProgressPanel = null;
    /**
     * Reference of the PiT group whose rollback progress is currently shown, or null when none is
     * shown; it is compared with fresh info so an unchanged rollback is not rebuilt.
     */
    private PITGroupRef m_ProgressPiTGroup = null;

    /**
     * Creates the dialog, and initiates retrieval of the point-in-time properties.
     */
    public static void showDialog(Window parent, StorageArrayFacade facade, PITRef reference)
    {
        PiTPropertiesDialog dialog = new PiTPropertiesDialog(parent, facade, reference);
        RetrievePropertiesTask task = new RetrievePropertiesTask(facade, reference);
        // The listener is attached before the task runs so its DONE event reaches the dialog,
        // which only makes itself visible from propertyChange.
        task.addPropertyChangeListener(dialog);

        TaskFactory.createBackgroundBusyTask(task, parent).run();
    }

    /**
     * Instantiate the dialog but don't make visible yet, since retrieving the properties may take time.
     */
    private PiTPropertiesDialog(Window parent, StorageArrayFacade facade, PITRef reference)
    {
        // No standard buttons are requested because Refresh and then Close are added by hand
        // below.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

        m_Facade = facade;
        m_Reference = reference;

        setTitle(Resource.getString("PIT_PROPERTIES_DIALOG_TITLE"));

        JButton refreshButton = new JButton(Resource.getString("REFRESH_BUTTON"));
        refreshButton.setMnemonic(Resource.getChar("REFRESH_BUTTON_MNEMONIC"));
        refreshButton.addActionListener(this);
        addButton(refreshButton);

        addCloseButton();
    }

    /**
     * Updates the dialog upon completion of a task to retrieve the point-in-time properties.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Events from any source other than a properties task go to the superclass handler.
        if (!(evt.getSource() instanceof RetrievePropertiesTask)) {
            super.propertyChange(evt);
            return;
        }

        RetrievePropertiesTask task = (RetrievePropertiesTask) evt.getSource();
        // An "error" event carries the exception as its new value; it is traced at SEVERE and the
        // dialog is left unchanged.
        if (evt.getPropertyName() == "error") {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, (Exception) evt.getNewValue());
        }
        else if (evt.getPropertyName() == "state" && evt.getNewValue() == Task.State.DONE) {
            // A failed task still reaches DONE, so this check keeps a failed refresh from touching
            // the content and a failed first load from showing the dialog.
            if (task.hasErrorOccurred())
                return;

            HTMLDocumentWrapper document;
            try {
                document = task.get();
            }
            catch (Exception ex) {
                TRACE_COMPONENT.printStackTrace(Level.SEVERE, ex);
                return;
            }

            // First successful result builds the layout and shows the dialog; later results only
            // replace the report and progress.
            if (m_ScrollPane == null) {
                createContentPanel(document);
                setVisible(true);
            }
            else {
                updateContentPanel(document);
            }
        }
    }

    /**
     * Spawns a new task to refresh the point-in-time properties.
     */
    public void actionPerformed(ActionEvent evt)
    {
        // Each click runs a new task on the same facade and reference, with this dialog rather
        // than the original parent as the busy indicator's owner.
        RetrievePropertiesTask task = new RetrievePropertiesTask(m_Facade, m_Reference);
        task.addPropertyChangeListener(this);

        TaskFactory.createBackgroundBusyTask(task, this).run();
    }

    /**
     * Creates the content panel, initially populated with the point-in-time properties.
     */
    private void createContentPanel(HTMLDocumentWrapper document)
    {
        JLabel label = new JLabel(Resource.getString("PROPERTIES_HEADING"));
        label.setDisplayedMnemonic(Resource.getChar("PROPERTIES_HEADING_MNEMONIC"));

        // The scroll pane has to exist before setLabelFor and the layout below can refer to it.
        populatePropertiesScrollPane(document);
        label.setLabelFor(m_ScrollPane);

        populateProgressPanel();

        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(label)
                .addComponent(m_ScrollPane, GroupLayout.DEFAULT_SIZE, PROPERTIES_WIDTH, Short.MAX_VALUE)
                .addComponent(m_ProgressPanel));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(label)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_ScrollPane, GroupLayout.DEFAULT_SIZE, PROPERTIES_HEIGHT, Short.MAX_VALUE)
                .addComponent(m_ProgressPanel)
                .addContainerGap());

        setContentPanel(new ContentPanel(panel));
    }

    /**
     * Updates the existing content panel, with new point-in-time properties and progress.
     */
    private void updateContentPanel(HTMLDocumentWrapper document)
    {
        populatePropertiesScrollPane(document);
        populateProgressPanel();
    }

    /**
     * Updates the properties, preserving existing scroll position.
     */
    private void populatePropertiesScrollPane(HTMLDocumentWrapper document)
    {
        if (m_ScrollPane == null) {
            m_ScrollPane = new JScrollPane(document.getEditorPane());
        }
        else {
            // Both scroll positions are read before the view is replaced and restored afterwards,
            // so a refresh keeps the reader's place in the report.
            int verticalScrollValue = m_ScrollPane.getVerticalScrollBar().getValue();
            int horizontalScrollValue = m_ScrollPane.getHorizontalScrollBar().getValue();
            m_ScrollPane.setViewportView(document.getEditorPane());
            m_ScrollPane.getVerticalScrollBar().setValue(verticalScrollValue);
            m_ScrollPane.getHorizontalScrollBar().setValue(horizontalScrollValue);
        }
    }

    /**
     * Updates any pending progress.
     */
    private void populateProgressPanel()
    {
        // Reads the facade's current storage array info, not the task's document; a PiT that can
        // no longer be found leaves the progress area as it is.
        PITInfo pit = m_Facade.getStorageArrayInfo().getPITInfoFor(m_Reference);
        if (pit == null)
            return;

        // Null when no PiT group of the base volume has a rollback action.
        PITGroupInfo pitGroupInfo = SamUtilities.getPitGroupWithRollbackAction(pit.getBaseVolumeInfo());
        if (m_ProgressPanel == null)
            m_ProgressPanel = new JPanel();
        else {
            // Bail out if the PiT Group being rolled back isn't changing.
            if (m_ProgressPiTGroup != null && pitGroupInfo != null) {
                if (Arrays.equals(m_ProgressPiTGroup.getRefToken(), pitGroupInfo.getPitGroupRef().getRefToken()))
                    return;
            }
            else if (m_ProgressPiTGroup == null && pitGroupInfo == null) {
                    return;
            }

            // Remove any existing progress.
            Component[] components = m_ProgressPanel.getComponents();
            // Old children are removed, and ActionProgressPanel instances disposed, before any new
            // progress is added.
            for (Component component : components) {
                m_ProgressPanel.remove(component);
                if (component instanceof ActionProgressPanel)
                    ((ActionProgressPanel) component).dispose();
            }
        }

        // The panel is hidden rather than removed, so the content layout keeps its slot for later
        // refreshes.
        if (pitGroupInfo == null) {
            m_ProgressPiTGroup = null;
            m_ProgressPanel.setVisible(false);
            return;
        }
        m_ProgressPiTGroup = pitGroupInfo.getPitGroupRef();

        PiTRollbackProgressPanel rollbackProgress = new PiTRollbackProgressPanel(this, m_Facade, pitGroupInfo);
        // initialize is called after construction, before the panel is placed in the layout.
        rollbackProgress.initialize();

        GroupLayout layout = new GroupLayout(m_ProgressPanel);
        m_ProgressPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(rollbackProgress));
        // The 6-pixel gap separates the progress from the report above it.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGap(6)
                .addComponent(rollbackProgress));

        m_ProgressPanel.setVisible(true);
    }

    /**
     * Retrieves the point-in-time properties in a background task.
     */
    private static class RetrievePropertiesTask extends AbstractTask<HTMLDocumentWrapper>
    {
        private StorageArrayFacade mi_Facade;
        private PITRef mi_Reference;

        private RetrievePropertiesTask(StorageArrayFacade facade, PITRef reference)
        {
            mi_Facade = facade;
            mi_Reference = reference;
        }

        /**
         * Both flags are ignored; the report is built from the facade's current info.
         */
        protected HTMLDocumentWrapper doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            HTMLDocumentWrapper document = new HTMLDocumentWrapper();

            PITInfo pitInfo = mi_Facade.getStorageArrayInfo().getPITInfoFor(mi_Reference);
            // A PiT that is no longer found fails the task, which the dialog sees as an "error"
            // event.
            if (pitInfo == null)
                throw new ManagementOperationFailedException(new JALReturnCode(612));

            PiTProfile pitProfile = new PiTProfile(mi_Facade);
            pitProfile.addPiTReportFor(document, pitInfo);
            return document;
        }
    }
}
