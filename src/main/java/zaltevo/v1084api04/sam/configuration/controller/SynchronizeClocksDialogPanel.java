package zaltevo.v1084api04.sam.configuration.controller;

import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskAction;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.ControllerTime;

import java.awt.Window;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JLabel;

/**
 * SynchronizeClocksDialogPanel gives the user a dialog to synchronize the
 * controller clocks to the time on the client machine.
 */
@SuppressWarnings("serial")
public class SynchronizeClocksDialogPanel extends ParentModalDialogV2
{
    // Controller times are given in seconds, while java.util.Date uses milliseconds.
    private static final long MS_IN_A_SECOND = 1000;

    private StorageArrayFacade m_Facade;
    private ControllerTime m_ControllerTime;
    private Window m_ParentWindow;
    private ContentPanel m_ContentPanel;

    /**
     * Creates a dialog to query the user about synchronizing the clocks.
     * Allows the option to pass in the original controller time.  If it is
     * null, the controller time is fetched in the background.
     * @param parent The parent window.
     * @param facade The facade for the array.
     * @param readOnly If true then the UI will be read only.
     * @param ett The original controller time when this dialog was opened, or null.
     * @see ControllerTime
     */
    public SynchronizeClocksDialogPanel(Window parent, StorageArrayFacade facade,
                                         boolean readOnly, ControllerTime ett)
    {
        super(parent, DialogPanel.ButtonOption.OK_CANCEL, null);
        setTitle(Resource.getString("SYNCHRONIZE_CLOCKS_DIALOG_TITLE"));
        m_ParentWindow = parent;
        m_Facade = facade;

        m_ContentPanel = new ContentPanel()
        {
            public boolean isDataValid()
            {
                // This dialog only shows state, so it is always valid.
                return true;
            }
        };

        // Get information about the clocks of both controllers.

        m_ControllerTime = ett;

        if(m_ControllerTime != null)
        {
            // The controller time was already fetched, so add the content now.
            // Otherwise the time is fetched on a background thread and the
            // content is added when the time has been fetched.
            addContent();
        }
        else
        {
            fetchControllerTime();
        }

        m_ContentPanel.setHelpString("faq_tools_synchclocks");
        m_ContentPanel.setOpaque(false);

        setContentPanel(m_ContentPanel);
    }

    /**
     * Add the content for the controller time.
     * The controller time should NOT be null.
     */
    private void addContent()
    {
        // Create all the visual components.
        JLabel title = new JLabel();
        JLabel barracudaTime = new JLabel(Resource.getString("UNKNOWN"));
        JLabel chromiumTime = new JLabel(Resource.getString("UNKNOWN"));
        int redundancyMode = m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue();
        Date now = new Date();
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
        JLabel icon = new JLabel();
        GroupLayout layout = new GroupLayout(m_ContentPanel);

        // Set the icon.
        icon.setIcon(Resource.getIcon("MB_ICON_SET_CLOCKS"));

        JLabel chromiumTimeLabel;

        // Now change the constants if needed.
        if(SamUtilities.areClocksSynchronized(m_Facade.getStorageArrayInfo(), m_ControllerTime))
        {
            if(redundancyMode == 2)
            {
                title.setText(Resource.getString("ONE_CONTROLLER_SYNCHRONIZED"));
                chromiumTimeLabel = new JLabel();
                chromiumTime = new JLabel();
            }
            else
            {
                title.setText(Resource.getString("TWO_CONTROLLERS_SYNCHRONIZED"));
                chromiumTimeLabel = new JLabel(MessageFormat
                        .format(Resource.getString("CONTROLLER_X_COLON"),
                                ControllerInfo.getControllerSlotName(2)));

                if (m_ControllerTime.getControllerBTime() > 0)
                    chromiumTime.setText(format.format(new Date(m_ControllerTime.getControllerBTime() * MS_IN_A_SECOND)));
            }
        }
        else
        {
            // Text for clocks not synchronized
            if(redundancyMode == 2)
            {
                title.setText(Resource.getString("ONE_CONTROLLER_OUT_OF_SYNCHRONIZE"));
                chromiumTimeLabel = new JLabel();
                chromiumTime = new JLabel();
            }
            else
            {
                title.setText(Resource.getString("TWO_CONTROLLERS_OUT_OF_SYNCHRONIZE"));
                chromiumTimeLabel = new JLabel(MessageFormat
                        .format(Resource.getString("CONTROLLER_X_COLON"),
                                ControllerInfo.getControllerSlotName(2)));

                if (m_ControllerTime.getControllerBTime() > 0)
                    chromiumTime.setText(format.format(new Date(m_ControllerTime.getControllerBTime() * MS_IN_A_SECOND)));
            }
        }

        title.setOpaque(false);
        JLabel barracudaTimeLabel = new JLabel(MessageFormat.format(Resource.getString("CONTROLLER_X_COLON"),
                                ControllerInfo.getControllerSlotName(1)));

        if (m_ControllerTime.getControllerATime() > 0)
            barracudaTime.setText(format.format(new Date(m_ControllerTime.getControllerATime() * MS_IN_A_SECOND)));

        JLabel managementTimeLabel = new JLabel(Resource.getString("MANAGEMENT_STATION"));
        JLabel managementTime = new JLabel(format.format(now));

        m_ContentPanel.setLayout(layout);

        // Put together the horizontal group.
        layout.setHorizontalGroup(layout.createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addComponent(icon)
                    .addGap(6)
                    .addGroup(layout.createParallelGroup(
                            GroupLayout.Alignment.LEADING)
                        .addComponent(title, GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.DEFAULT_SIZE)
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(
                                    GroupLayout.Alignment.LEADING)
                                .addComponent(barracudaTimeLabel)
                                .addComponent(chromiumTimeLabel)
                                .addComponent(managementTimeLabel))
                            .addGap(6)
                            .addGroup(layout.createParallelGroup(
                                    GroupLayout.Alignment.LEADING)
                                .addComponent(barracudaTime)
                                .addComponent(chromiumTime)
                                .addComponent(managementTime))
                         )
                     )
                 )
               );

        // Put together the vertical group.
        layout.setVerticalGroup(layout.createParallelGroup(
                GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(
                        GroupLayout.Alignment.BASELINE)
                    .addComponent(icon)
                    .addComponent(title))
                .addGap(6)
                .addGroup(layout.createParallelGroup(
                        GroupLayout.Alignment.BASELINE)
                    .addComponent(barracudaTimeLabel)
                    .addComponent(barracudaTime))
                .addGroup(layout.createParallelGroup(
                        GroupLayout.Alignment.TRAILING)
                    .addComponent(chromiumTime)
                    .addComponent(chromiumTimeLabel))
                .addGroup(layout.createParallelGroup(
                        GroupLayout.Alignment.BASELINE)
                    .addComponent(managementTimeLabel)
                    .addComponent(managementTime))));



        // Set the commit button.
        setCommitTaskAction(getSynchronizeTask());
    }

    /**
     * Poll the array for its current controller time.  Poll on a background
     * thread so not to tie up the UI thread.
     */
    private void fetchControllerTime()
    {
        new BackgroundTaskAdapter(m_ParentWindow)
        {
            /**
             * @see BackgroundTaskAdapter#performOp()
             */
            public void performOp() throws Exception
            {
                // Check the actual times on the controllers.
                m_ControllerTime = m_Facade.getControllerTime();
            }

            /**
             * Do nothing.  There is no password entered for this case.
             * @see BackgroundTaskAdapter#passwordCancel()
             */
            public void passwordCancel() { }

            /**
             * @see BackgroundTaskAdapter#success()
             */
            public void success()
            {
                SynchronizeClocksDialogPanel.this.addContent();
            }

            /**
             * Close the dialog, because an exception occured.
             * @see BackgroundTaskAdapter#handleException(java.lang.Exception)
             */
            public void handleException(Exception e)
            {
                SynchronizeClocksDialogPanel.this.close();
            }
        }.start();
    }

    private TaskAction getSynchronizeTask()
    {
        TaskAction action = TaskFactory.createBackgroundBusyTask(new SetClocksTask(), this);

        action.putValue(Action.NAME, Resource.getString("SYNCHRONIZE_BUTTON_LABEL"));
        action.putValue(Action.MNEMONIC_KEY, new Integer(Resource.getChar("SYNCHRONIZE_BUTTON_MNEMONIC")));

        return action;
    }

    /** This does the work of synchronizing the controller clocks. */
    private class SetClocksTask extends AbstractTask<Void>
    {
        protected SetClocksTask()
        {
            super(false, false);
            addPropertyChangeListener(SynchronizeClocksDialogPanel.this);
        }

        @Override
        protected Void doTask(boolean upOrDown, boolean autoRun) throws Exception
        {
            m_Facade.setControllerTime();
            SynchronizeClocksDialogPanel.this.setCloseOnSuccess(true);
            return null;
        }
    }
}
