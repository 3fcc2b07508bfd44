package zaltevo.v1152api2.sam.configuration.controller;

import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.BackgroundTaskAdapter;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.shared.task.TaskAction;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.ContentPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.ParentModalDialogV2;
import zaltevo.v1152api2.symbol.ControllerTime;

import java.awt.Dialog;
import java.awt.Window;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;

/**
 * SynchronizeClocksDialogPanel.java <br/>
 * Dialog for allowing ControllerClocks to get Synchronized.
 *
 */
public class SynchronizeClocksDialogPanel extends ParentModalDialogV2
{
	private final static long MS_IN_A_SECOND = 1000;

	private		StorageArrayFacade 		m_Facade;

	/** allows a controller time to be passed in */
	private 	ControllerTime			m_ControllerTime;

	/** 
	 * may need to get a new ControllerTime. That has to be in it's own 
	 * BackgroundTaskAdapter, so it has to have it's own parent window.
	 */
	private 	Window					m_ParentWindow;

	private		ContentPanel			m_ContentPanel;

	/**
	 * Creates the dialog that supports among other things setting the Sync Clock
	 * Attribute.
	 * 
	 * @param parent -
	 *            the parent window of this sync clock dialog
	 * @param facade -
	 *            the storage array facade for which the storage array is
	 * 			  selected on
	 * @param controllerTime -
	 *            the current controller times for this storage array
	 * @param helpBroker -
	 *            the HelpBroker used to provide help when the Help button is
	 *            pushed
	 */
	public SynchronizeClocksDialogPanel(Window parent, StorageArrayFacade facade, ControllerTime controllerTime, HelpBroker helpBroker)
	{
		super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.OK_CANCEL, null);
		setTitle(Resource.getString("SYNCHRONIZE_CLOCKS_DIALOG_TITLE"));
		
		m_ParentWindow = parent;
		m_Facade = facade;
		addHelpButton(helpBroker);

		m_ContentPanel = new ContentPanel()
		{
			public boolean isDataValid()
			{
				return true;
			}
		};

		// we will continue to allow this to be thrown in.
		m_ControllerTime = controllerTime;

		// if null, there'll be a background task to fetch it.
		if(m_ControllerTime != null)
		    addContent();
		else fetchControllerTime();

		m_ContentPanel.setHelpString("GUID-E60BFA12-C76A-4FF3-BC2F-3C7A76458278");
		m_ContentPanel.setOpaque(false);

		setContentPanel(m_ContentPanel);
	}

	private void addContent()
	{
        JLabel			introText				= new JLabel();
    	JLabel 			controller1TimeLabel	= new JLabel(Resource.getString("UNKNOWN"));
		JLabel 			controller2TimeLabel	= new JLabel(Resource.getString("UNKNOWN"));

		int              redundancyMode = m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue();
		Date             stationDate    = new Date();
	    DateFormat dateFormat     = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
	    JLabel controller2Label;

		// Set up heading icon
		JLabel iconLabel = new JLabel();
		iconLabel.setIcon(Resource.getIcon("MB_ICON_SET_CLOCKS"));
        
		if (SamUtilities.areClocksSynchronized(m_Facade.getStorageArrayInfo(), m_ControllerTime))
		{
            if (redundancyMode == 2)
            {
            	introText.setText(Resource.getString("ONE_CONTROLLER_SYNCHRONIZED"));
        		controller2Label      = new JLabel();
				controller2TimeLabel = new JLabel();
            }
            else
            {
            	introText.setText(Resource.getString("TWO_CONTROLLERS_SYNCHRONIZED"));
            	controller2Label  = new JLabel(MessageFormat.format(Resource
        		.getString("CONTROLLER_X_COLON"), ControllerInfo.getControllerSlotName(2)));
        		if (m_ControllerTime.getControllerBTime() > 0)
        			controller2TimeLabel.setText(dateFormat.format(new Date(m_ControllerTime.getControllerBTime() * MS_IN_A_SECOND)));
            }
        }
        else
        {
            if (redundancyMode == 2)
            {
            	introText.setText(Resource.getString("ONE_CONTROLLER_OUT_OF_SYNCHRONIZE"));
        		controller2Label      = new JLabel();
				controller2TimeLabel = new JLabel();
            }
            else
            {
            	introText.setText(Resource.getString("TWO_CONTROLLERS_OUT_OF_SYNCHRONIZE"));
            	controller2Label  = new JLabel(MessageFormat.format(Resource
        		.getString("CONTROLLER_X_COLON"), ControllerInfo.getControllerSlotName(2)));
        		if (m_ControllerTime.getControllerBTime() > 0)
        			controller2TimeLabel.setText(dateFormat.format(new Date(m_ControllerTime.getControllerBTime() * MS_IN_A_SECOND)));
            }
        }
	    introText.setOpaque(false);
		JLabel controller1Label  = new JLabel(MessageFormat.format(Resource
				.getString("CONTROLLER_X_COLON"), ControllerInfo.getControllerSlotName(1)));
		if (m_ControllerTime.getControllerATime() > 0)
			controller1TimeLabel.setText(dateFormat.format(new Date(m_ControllerTime.getControllerATime() * MS_IN_A_SECOND)));
		
		JLabel managementStationLabel = new JLabel(Resource.getString("MANAGEMENT_STATION"));

        JLabel managementStationTimeLabel = new JLabel(dateFormat.format(stationDate));
        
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
												.addComponent(managementStationTimeLabel))
								)
						)
				)
		);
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
		
		setCommitTaskAction(getSynchronizeTask());
	}

	/**
	 * Need to grab the latest controller times from the array.
	 */
	private void fetchControllerTime()
	{
		BackgroundTaskAdapter findControllerTimes = new BackgroundTaskAdapter(m_ParentWindow)
        {
            public void performOp() throws Exception
            {
				m_ControllerTime = m_Facade.getControllerTime();
            }
            public void passwordCancel()
            {
            }
            public void success()
            {
                addContent();
            }
            public void handleException(Exception e)
            {
                close();
            }   
        };
        findControllerTimes.start();
	}

	/**
	 * Makes sync clock action
	 * 
	 * @return the sync clock task action
	 */
	private TaskAction getSynchronizeTask()
	{
		TaskAction action = TaskFactory.createBackgroundBusyTask(new SetClocksTask(), this);
		action.putValue(TaskAction.NAME, Resource.getString("SYNCHRONIZE_BUTTON_LABEL"));
		action.putValue(TaskAction.MNEMONIC_KEY, new Integer(Resource.getChar("SYNCHRONIZE_BUTTON_MNEMONIC")));
		return action;
	}

	/**
	 * The task used to set the clocks on this storage array
	 */
	private class SetClocksTask extends AbstractTask<Void>
	{
		protected SetClocksTask()
		{
			super(false, false);
			addPropertyChangeListener(SynchronizeClocksDialogPanel.this);
		}

		/**
		 * Set the clocks on this storage array via the Facade.
		 * 
		 * @return null
		 */
		protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
		{
			m_Facade.setControllerTime(System.currentTimeMillis());
			setCloseOnSuccess(true);
			return null;
		}
	}
}
