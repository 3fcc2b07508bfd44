/*
 * A modal OK/Cancel dialog that shows each controller's clock beside the management station's
 * current time and offers a button that calls the facade's setControllerTime. The constructor
 * either uses the ControllerTime it is given or fetches one on a background task. In both cases
 * addContent builds the labels and layout only once a time is known, and then installs the
 * synchronize commit action. That action runs SetClocksTask, which sets the controller time
 * through m_Facade and marks the dialog to close on success.
 */
package zaltevo.v1120api13.sam.configuration.controller;

import zaltevo.v1120api13.sam.jal.ControllerInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.util.BackgroundTaskAdapter;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.shared.task.AbstractTask;
import zaltevo.v1120api13.shared.task.TaskAction;
import zaltevo.v1120api13.shared.task.TaskFactory;
import zaltevo.v1120api13.shared.wizard.ContentPanel;
import zaltevo.v1120api13.shared.wizard.DialogPanel;
import zaltevo.v1120api13.shared.wizard.ParentModalDialogV2;
import zaltevo.v1120api13.symbol.ControllerTime;

import java.awt.Window;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JLabel;

public class SynchronizeClocksDialogPanel extends ParentModalDialogV2 {

	/**
	 * Controller times are multiplied by this before a Date is built, so they are read as seconds
	 * since the epoch; for example, 1,700,000,000 becomes 1,700,000,000,000 ms.
	 */
	private static final long MS_IN_A_SECOND = 1000;

	private StorageArrayFacade m_Facade;

    /**
     * The time info that is displayed to the user. This will either be obtained
     * within this class from the facade, or passed in from the calling class.
     */

	private ControllerTime m_ControllerTime;

	// Parent window used for the background fetch of the controller time
	private Window m_ParentWindow;

	private ContentPanel m_ContentPanel;

	public SynchronizeClocksDialogPanel( Window parent, StorageArrayFacade facade, boolean isEmbedded, ControllerTime controllerTime ) {
		super( parent, DialogPanel.ButtonOption.OK_CANCEL, null );

		setTitle( Resource.getString( "SYNCHRONIZE_CLOCKS_DIALOG_TITLE" ) );

		m_ParentWindow = parent;
		m_Facade = facade;

		// Validation never fails here, so the only work done on commit is the synchronize action
		// installed by addContent.
		m_ContentPanel = new ContentPanel() {
			@Override
			public boolean isDataValid() {
				// There is nothing to validate
				return true;
			}
		};

		// Use the controller time passed in, if any
		m_ControllerTime = controllerTime;

		// With a supplied time the content is built at once. Otherwise the panel is installed
		// empty at the end of the constructor and filled in later from the fetch's success
		// callback.
		if ( m_ControllerTime != null ) {
			addContent();
		}
		else {
	        // Get the controller time
	        fetchControllerTime();
		}

		// These run on both paths, before any background fetch has finished.
		m_ContentPanel.setHelpString("faq_tools_synchclocks");
                m_ContentPanel.setOpaque( false );

	    setContentPanel( m_ContentPanel );
	}

	/**
	 * Reads m_ControllerTime without a null check, so it must only be called once that field is
	 * set. The time labels start with the UNKNOWN text, which stays unless the matching time is
	 * positive.
	 */
	private void addContent() {
		JLabel introText = new JLabel();
        JLabel controller1TimeLabel = new JLabel( Resource.getString( "UNKNOWN" ) );
        JLabel controller2TimeLabel = new JLabel( Resource.getString( "UNKNOWN" ) );

        // The code treats redundancy mode value 2 as the one-controller case: it picks the
        // ONE_CONTROLLER strings and blanks the second controller's row.
        int redundancyMode = m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue();

        // The station time is captured once when the content is built and is not refreshed while
        // the dialog is open.
        Date stationDate = new Date();
		// Uses the default locale, with a medium date style and a long time style.
		DateFormat dateFormat = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );

        // Add the image on the left
		JLabel iconLabel = new JLabel();
        iconLabel.setIcon( Resource.getIcon( "MB_ICON_SET_CLOCKS" ) );

        JLabel controller2Label;

        // The outer branch chooses only the synchronized or out-of-sync intro text; the label
        // setup inside both branches is the same.
        if ( SamUtilities.areClocksSynchronized( m_Facade.getStorageArrayInfo(), m_ControllerTime ) ) {
            if ( redundancyMode == 2 ) {
                introText.setText( Resource.getString( "ONE_CONTROLLER_SYNCHRONIZED" ) );
                // Empty labels are used instead of omitting the row, because the layout below
                // always adds controller2Label and controller2TimeLabel.
                controller2Label = new JLabel();
                controller2TimeLabel = new JLabel();
            }
            else {
                introText.setText( Resource.getString( "TWO_CONTROLLERS_SYNCHRONIZED" ) );
                controller2Label = new JLabel( MessageFormat.format( Resource.getString( "CONTROLLER_X_COLON" ), new Object[]
                        { ControllerInfo.getControllerSlotName( 2 ) } ) );

                // A zero or negative B time leaves the label reading UNKNOWN.
                if (m_ControllerTime.getControllerBTime() > 0) {
                    controller2TimeLabel.setText( dateFormat.format(new Date( m_ControllerTime.getControllerBTime() * MS_IN_A_SECOND ) ) );
                }
            }
        }
        else {
            if ( redundancyMode == 2 ) {
                introText.setText( Resource.getString( "ONE_CONTROLLER_OUT_OF_SYNCHRONIZE" ) );
                controller2Label = new JLabel();
                controller2TimeLabel = new JLabel();
            }
            else {
                introText.setText( Resource.getString( "TWO_CONTROLLERS_OUT_OF_SYNCHRONIZE" ) );
                controller2Label = new JLabel( MessageFormat.format( Resource.getString( "CONTROLLER_X_COLON" ), new Object[]
                        { ControllerInfo.getControllerSlotName( 2 ) } ) );
                if (m_ControllerTime.getControllerBTime() > 0) {
                    controller2TimeLabel.setText( dateFormat.format( new Date( m_ControllerTime.getControllerBTime() * MS_IN_A_SECOND ) ) );
                }
            }
		}

		introText.setOpaque( false );

		// We need to fill out the controller times for both controllers and the time on the management station

        JLabel controller1Label = new JLabel( MessageFormat.format( Resource.getString( "CONTROLLER_X_COLON" ), new Object[]
                { ControllerInfo.getControllerSlotName( 1 ) } ) );
        // Same rule as for controller B: a time of 0 keeps the UNKNOWN text.
        if ( m_ControllerTime.getControllerATime() > 0 ) {
            controller1TimeLabel.setText( dateFormat.format( new Date( m_ControllerTime.getControllerATime() * MS_IN_A_SECOND ) ) );
        }

		// Now the management station
		JLabel managementStationLabel = new JLabel( Resource.getString( "MANAGEMENT_STATION" ) );
		JLabel managementStationTimeLabel = new JLabel( dateFormat.format( stationDate ) );

		// Horizontally, the icon is followed by a 6-pixel gap and a column in which the intro text
		// may stretch to Short.MAX_VALUE above a two-column grid of names and times. Vertically,
		// an icon-and-intro row is followed by a gap and one row each for controller 1, controller
		// 2 and the station.
		GroupLayout layout = new GroupLayout( m_ContentPanel );
		m_ContentPanel.setLayout( layout );
        layout.setHorizontalGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                .addGroup( layout.createSequentialGroup()
                        .addComponent( iconLabel )
                        .addGap( 6 )
                        .addGroup( layout.createParallelGroup()
                                .addComponent( introText, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE )
                                .addGroup( layout.createSequentialGroup()
                                        .addGroup( layout.createParallelGroup()
                                                .addComponent( controller1Label )
                                                .addComponent( controller2Label )
                                            .addComponent(managementStationLabel)
                                                )
                                            .addGap( 6 )
                                        .addGroup( layout.createParallelGroup()
                                                .addComponent( controller1TimeLabel )
                                                .addComponent( controller2TimeLabel )
                                            .addComponent(managementStationTimeLabel)
                                                )
                                        )
                                )
                        ));
               layout.setVerticalGroup(
                        layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup()
                                        .addComponent( iconLabel )
                                        .addComponent( introText )
                                        )
                                .addGap( 6 )
                                .addGroup( layout.createParallelGroup()
                                        .addComponent( controller1Label )
                                        .addComponent( controller1TimeLabel )
                                        )
                                .addGroup( layout.createParallelGroup()
                                        .addComponent( controller2TimeLabel )
                                        .addComponent( controller2Label )
                                        )
                                .addGroup( layout.createParallelGroup()
                                        .addComponent( managementStationLabel )
                                        .addComponent( managementStationTimeLabel )
                                        )
	);
	    // The commit action is installed only here. On the fetch path, the synchronize button's
	    // action therefore exists only after the fetch succeeds.
	    setCommitTaskAction( getSynchronizeTask() );
	}

	/**
	 * performOp loads the time into m_ControllerTime, success then builds the content from it, and
	 * an exception closes the dialog instead of showing a partial panel.
	 */
	private void fetchControllerTime() {
		new BackgroundTaskAdapter( m_ParentWindow ) {
			@Override
			public void performOp() throws Exception {
				// The field is written here and read by addContent in success, which the adapter
				// calls after performOp completes without an exception.
				SynchronizeClocksDialogPanel.this.m_ControllerTime = SynchronizeClocksDialogPanel.this.m_Facade.getControllerTime();
			}

			@Override
			public void passwordCancel() {
			}

			@Override
			public void success() {
				// Build the content now that the controller time is known
				SynchronizeClocksDialogPanel.this.addContent();
			}

			@Override
			public void handleException(Exception e) {
				// Something went wrong so just close the panel
				SynchronizeClocksDialogPanel.this.close();
			}
		}.start();
	}

  	/**
     * Creates the action for the synchronize task.
     *
     * @return the task action.
     */

    private TaskAction getSynchronizeTask() {
        // The task is wrapped by TaskFactory with this dialog passed in, and the action's name and
        // mnemonic come from resources.
        TaskAction action = TaskFactory.createBackgroundBusyTask(new SetClocksTask(), this);
        action.putValue(Action.NAME, Resource.getString("SYNCHRONIZE_BUTTON_LABEL"));
        action.putValue(Action.MNEMONIC_KEY, new Integer(Resource.getChar("SYNCHRONIZE_BUTTON_MNEMONIC")));
        return action;
    }

	private class SetClocksTask extends AbstractTask<Void> {
		protected SetClocksTask() {
			super( false, false );
			// Registers the dialog as a property change listener so it receives this task's change
			// events.
			this.addPropertyChangeListener(SynchronizeClocksDialogPanel.this);
		}

		@Override
		protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
			SynchronizeClocksDialogPanel.this.m_Facade.setControllerTime();
			// Reached only if setControllerTime returns without throwing; on an exception the flag
			// stays unset and the exception propagates out of doTask.
			SynchronizeClocksDialogPanel.this.setCloseOnSuccess( true );
			return null;
		}
	}
}
