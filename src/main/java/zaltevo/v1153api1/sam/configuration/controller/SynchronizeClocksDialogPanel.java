/*
 * Shows the controller clock or clocks next to the management station's clock in a document-modal
 * OK/Cancel dialog, and on commit sets the array's controller time from the station's current
 * time. If the caller passes a ControllerTime, the constructor builds the labels at once; with
 * null it reads the time on a background task, builds the labels when that succeeds and closes the
 * dialog when it fails. The content panel is installed in the constructor either way, so in the
 * background path its labels are added to the panel after the panel is already in the dialog.
 * addContent also installs the commit action, so the OK action exists only once the controller
 * time is known.
 */
package zaltevo.v1153api1.sam.configuration.controller;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.ControllerTime;

import java.awt.Dialog;
import java.awt.Window;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

import javax.help.HelpBroker;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JLabel;

/**
 * This is the dialog that will allow you to sync the clocks.
 */
@SuppressWarnings("serial")
public class SynchronizeClocksDialogPanel extends ParentModalDialogV2
{

    /**
     * Controller times are multiplied by this to reach the milliseconds that Date expects, so
     * 1,000,000,000 seconds becomes 1,000,000,000,000 ms.
     */
    private static final long MS_IN_A_SECOND		= 1000;

    private StorageArrayFacade m_Facade;
    private Window m_ParentWindow;

    /**
     * Stays null in the background path until the fetch succeeds, and addContent reads it without
     * a null check, so addContent must run only after it is set.
     */
    private ControllerTime m_ControllerTime;
    private ContentPanel m_ContentPanel;
    
    public SynchronizeClocksDialogPanel(Window parent, StorageArrayFacade facade, ControllerTime controllerTime, HelpBroker helpBroker)
    {
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.OK_CANCEL, null);
        setTitle(Resource.getString("SYNCHRONIZE_CLOCKS_DIALOG_TITLE"));

        // Save off a ref to the SAFacade we'll need later
        m_ParentWindow = parent;
        m_Facade = facade;

        addHelpButton(helpBroker);

        // The panel reports valid data without any check, because the dialog has no input for the
        // user to fill in.
        m_ContentPanel = new ContentPanel()
        {
            @Override
            public boolean isDataValid()
            {
                return true;
            }
        };

        // Fetch the time of the Storage Array
        m_ControllerTime = controllerTime;
        // A supplied time skips the background fetch; null leaves the panel empty until the fetch
        // completes.
        if (m_ControllerTime != null)
        {
            addContent();
        }
        else
        {
            fetchControllerTime();
        }

        // Set the encapsulated content panel.
        m_ContentPanel.setHelpString("GUID-E60BFA12-C76A-4FF3-BC2F-3C7A76458278");
        m_ContentPanel.setOpaque(false);
        setContentPanel(m_ContentPanel);
    }

    private void addContent()
    {
        JLabel introText = new JLabel();
        // Both time labels start with the UNKNOWN text, which stays unless a positive controller
        // time replaces it below.
        JLabel controller1TimeLabel = new JLabel(Resource.getString("UNKNOWN"));
        JLabel controller2TimeLabel = new JLabel(Resource.getString("UNKNOWN"));
        JLabel controller2Label;

        // Redundancy mode 2 shows only one controller, otherwise both are shown
        int redundancyMode = m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue();
       
        // The station time is read once while the content is built and is not refreshed while the
        // dialog stays open.
        Date stationDate = new Date();
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);

        // Add default content items to panel
        JLabel iconLabel = new JLabel();
        iconLabel.setIcon(Resource.getIcon("MB_ICON_SET_CLOCKS"));

        // The four branches differ only in the intro text key and in whether the second controller
        // row is filled; in redundancy mode 2 both second-row labels are empty, so the row stays
        // in the layout with nothing shown and the UNKNOWN default is dropped.
        if (SamUtilities.areClocksSynchronized(m_Facade.getStorageArrayInfo(), m_ControllerTime))
        {
            if (redundancyMode == 2)
            {
                introText.setText(Resource.getString("ONE_CONTROLLER_SYNCHRONIZED"));

                // Set alert message for only one controller
                controller2Label = new JLabel();
                controller2TimeLabel = new JLabel();
            }
            else
            {
                introText.setText(Resource.getString("TWO_CONTROLLERS_SYNCHRONIZED"));
        
                // Set alert message for two controllers
                controller2Label = new JLabel(
                    MessageFormat.format(Resource.getString("CONTROLLER_X_COLON"), ControllerInfo.getControllerSlotName(2)));
                // A time of zero or less leaves UNKNOWN in place; a time of 60 becomes 60,000 ms
                // and is shown with the MEDIUM date and LONG time format.
                if (m_ControllerTime.getControllerBTime() > 0)
                {
                    controller2TimeLabel .setText(dateFormat.format(new Date(m_ControllerTime.getControllerBTime() * MS_IN_A_SECOND)));
                }
            }
        }
        else
        {
            // Controllers are out of sync
            if (redundancyMode == 2)
            {
                introText.setText(Resource.getString("ONE_CONTROLLER_OUT_OF_SYNCHRONIZE"));
                
                // Set alert message for only one controller
                controller2Label = new JLabel();
                controller2TimeLabel = new JLabel();
            }
            else
            {
                introText.setText(Resource.getString("TWO_CONTROLLERS_OUT_OF_SYNCHRONIZE"));
                
                // Set alert message for two controllers
                controller2Label = new JLabel(MessageFormat.format(Resource.getString("CONTROLLER_X_COLON"), 
                    ControllerInfo.getControllerSlotName(2)));
                if (m_ControllerTime.getControllerBTime() > 0)
                {
                    controller2TimeLabel.setText(dateFormat.format(new Date(m_ControllerTime.getControllerBTime() * MS_IN_A_SECOND)));
                }
            }
        }
        introText.setOpaque(false);

        // The first controller row is built in every case, whatever the redundancy mode or sync
        // state.
        JLabel controller1Label = new JLabel(MessageFormat.format(Resource.getString("CONTROLLER_X_COLON"), 
            ControllerInfo.getControllerSlotName(1)));
        if (m_ControllerTime.getControllerATime() > 0)
        {
            controller1TimeLabel .setText(dateFormat.format(new Date(m_ControllerTime.getControllerATime() * MS_IN_A_SECOND)));
        }
        
        JLabel managementStationLabel = new JLabel(Resource.getString("MANAGEMENT_STATION"));
        JLabel managementStationTimeLabel = new JLabel(dateFormat.format(stationDate));

        // Layout all the Labels
        GroupLayout layout = new GroupLayout(m_ContentPanel);
        m_ContentPanel.setLayout(layout);

        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING) 
            .addGroup(layout.createSequentialGroup()
                .addComponent(iconLabel)
                .addGap(6)
                .addGroup(layout.createParallelGroup()
                    .addComponent(introText, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup()
                            .addComponent(controller1Label)
                            .addComponent(controller2Label)
                            .addComponent(managementStationLabel))
                        .addGap(6)
                        .addGroup(layout.createParallelGroup()
                            .addComponent(controller1TimeLabel)
                            .addComponent(controller2TimeLabel)
                            .addComponent(managementStationTimeLabel)
                            )))
            ));

        // Vertically, the icon and intro text share the first row, followed by one row per
        // controller and one for the station.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup()
                .addComponent(iconLabel)
                .addComponent(introText))
            .addGap(6)
            .addGroup(layout.createParallelGroup()
                .addComponent(controller1Label)
                .addComponent(controller1TimeLabel))
            .addGroup(layout.createParallelGroup()
                .addComponent(controller2TimeLabel)
                .addComponent(controller2Label))
            .addGroup(layout.createParallelGroup()
                .addComponent(managementStationLabel)
                .addComponent(managementStationTimeLabel))
            );

        // The commit action is set only here, so a failed fetch never installs it and the dialog
        // closes instead.
        setCommitTaskAction(getSynchronizeTask());
    }

    /***************************************************************************************
     *
     * Controller interaction type interface methods
     *
     ***************************************************************************************/
    
    /**
     * This is the method that will fetch the controller time outside of the EDT and
     * populate the Controller time labels on the dialog
     */
	private void fetchControllerTime()
	{
		// The controller time is read in performOp, which the method's own doc places outside the
		// event thread; success then continues building the dialog with addContent.
		new BackgroundTaskAdapter(m_ParentWindow)
		{
			public void performOp() throws Exception
			{
				m_ControllerTime = m_Facade.getControllerTime();
			}
	
			// Cancelling a password prompt does nothing here, so the dialog neither closes nor
			// gets content.
			public void passwordCancel() {}
	
			public void success()
			{
				// Continued creation of dialog
				addContent();
			}
	
			// Close the dialog if the controller time could not be fetched
			public void handleException(Exception e)
			{
				// A failed fetch closes the dialog, since addContent cannot run without a
				// controller time.
				close();
			}
		}.start();
	}
	
	private TaskAction getSynchronizeTask()
	{
		// The clock-setting task is wrapped as a background busy action owned by this dialog, then
		// given its button text and mnemonic.
		TaskAction action = TaskFactory.createBackgroundBusyTask(new SetClocksTask(), this);
		
		action.putValue(Action.NAME, Resource.getString("SYNCHRONIZE_BUTTON_LABEL"));
		// The mnemonic character is widened to its int code and boxed, the form the MNEMONIC_KEY
		// value takes.
		action.putValue(Action.MNEMONIC_KEY, new Integer(Resource.getChar("SYNCHRONIZE_BUTTON_MNEMONIC")));

		return action;
	}

    /**
     * Encapsulates the action of synchronizing the clocks.
     */
    private class SetClocksTask extends AbstractTask<Void>
    {
        protected SetClocksTask()
        {
            super(false, false);
            // The enclosing dialog is registered for the task's property changes when the task is
            // created.
            addPropertyChangeListener(SynchronizeClocksDialogPanel.this);
        }

        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            // The station's current time in milliseconds is sent; the canCancel and
            // stopOnFirstError arguments are not read.
            m_Facade.setControllerTime(System.currentTimeMillis());
            // This runs only after setControllerTime returns, so if that call throws,
            // close-on-success is never requested.
            setCloseOnSuccess(true);
            return null;
        }
    }
}
