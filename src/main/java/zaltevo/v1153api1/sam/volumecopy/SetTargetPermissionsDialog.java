package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.ParentModalDialog;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Dialog used to change read-only/read-write attributes
 * on a volume copy target.
 */
public class SetTargetPermissionsDialog extends ParentModalDialog implements UserInterfaceConstants, ActionListener {

	private Window m_ParentWindow;

	// buttons
	private JButton m_OKButton		= new JButton(Resource.getString("OK"));
	private JButton m_CancelButton	= new JButton(Resource.getString("CANCEL"));
	private JButton m_HelpButton	= new JButton(Resource.getString("HELP"));

	// radio buttons
	private JRadioButton m_ReadOnlyRadioButton;
	private JRadioButton m_ReadWriteRadioButton;

	// the volume copy pair(s) that we're working on
	private VolumeCopyInfo m_VolumeCopyInfos[];

	// facade needed for actions
	private StorageArrayFacade m_Facade;



	/**
	 * Set Target Permissions dialog constructor
	 *
	 * @param helpBroker (helpBroker if help is enabled, null otherwise)
	 * @param volumeCopyInfos volume copy pair info
	 * @param facade StorageArrayFacade needed for actions
	 */
	public SetTargetPermissionsDialog(Window parent, HelpBroker helpBroker, VolumeCopyInfo volumeCopyInfos[], StorageArrayFacade facade, boolean inEmbeddedWizard) {

		super(parent, inEmbeddedWizard);

		JPanel mainPanel = new JPanel(new GridBagLayout());
		JPanel buttonPanel = new JPanel();
		JLabel dialogText = new JLabel(Resource.getString(ResourceConstants.SET_PERMISSIONS_TEXT));
		ButtonGroup buttonGroup = new ButtonGroup();
		Container contentPane = getContentPane();
		GridBagConstraints constraints = new GridBagConstraints();

		setTitle(Resource.getString(ResourceConstants.SET_TARGET_PERMISSIONS_TITLE));

		m_ParentWindow = parent;
		m_Facade = facade;
		m_VolumeCopyInfos = volumeCopyInfos;

		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));

		// create radio buttons
		m_ReadOnlyRadioButton = new JRadioButton(Resource.getString(ResourceConstants.READ_ONLY));
		m_ReadWriteRadioButton = new JRadioButton(Resource.getString(ResourceConstants.READ_WRITE));

		// add radio buttons to button group - this guarantees
		// that only one radio button will be selected at a time
		buttonGroup.add(m_ReadOnlyRadioButton);
		buttonGroup.add(m_ReadWriteRadioButton);

		// add dialog text to main panel
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0,0,12,0);
		constraints.anchor = GridBagConstraints.NORTHWEST;
		mainPanel.add(dialogText, constraints);

		// add read-only radio button
		constraints.gridy = 1;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0,0,6,0);
		m_ReadOnlyRadioButton.setMargin(new Insets(0,0,0,0));
		mainPanel.add(m_ReadOnlyRadioButton, constraints);
		mainPanel.setSize(mainPanel.getPreferredSize());

		// add read-write radio button
		constraints.gridy = 2;
		constraints.insets = new Insets(0,0,0,0);
		m_ReadWriteRadioButton.setMargin(new Insets(0,0,0,0));
		mainPanel.add(m_ReadWriteRadioButton, constraints);

		// enable context-sensitive help if help was activated
		if (helpBroker != null) {
			helpBroker.enableHelpKey(getRootPane(), "target_volume_permissions", null);
			helpBroker.enableHelpOnButton(m_HelpButton, "target_volume_permissions", null);
		}

		// fill in button panel
		buttonPanel.add(m_OKButton);
		buttonPanel.add(m_CancelButton);
		buttonPanel.add(m_HelpButton);

		// fill in content pane
		contentPane.setLayout(new GridBagLayout());

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.insets = new Insets(12,12,18,12);
		constraints.anchor = GridBagConstraints.NORTHWEST;
		contentPane.add(mainPanel, constraints);

		constraints.gridy = 1;
		constraints.anchor = GridBagConstraints.SOUTH;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0,12,12,12);
		constraints.weighty = 1.0;
		contentPane.add(buttonPanel, constraints);

		// set up initial state
		if (m_VolumeCopyInfos.length == 1 && !m_VolumeCopyInfos[0].getIdleTargetWriteProt()) {

			// only one target being modified that's currently read-write
			m_ReadWriteRadioButton.setSelected(true);
			setInitialFocusTo(m_ReadWriteRadioButton);
		}

		else {

			// just choose read-only to start with
			m_ReadOnlyRadioButton.setSelected(true);
		}

		// add listeners
		m_OKButton.addActionListener(this);
		m_CancelButton.addActionListener(this);

		// finally, resize
		setSize(getPreferredSize());
	}

	// listen for button clicks
	public void actionPerformed(ActionEvent event) {

		Object source = event.getSource();

		if (source == m_OKButton) {

			// launch progress dialog (set target permissions sequencer)
			SetTargetPermissionsTaskSequencer taskSequencer = new SetTargetPermissionsTaskSequencer(m_Facade, m_VolumeCopyInfos);
			new SequencerVolumeProgressDialog(m_ParentWindow, taskSequencer, Resource.getString(ResourceConstants.SET_TARGET_PERMISSIONS_TITLE));
			taskSequencer.start();

			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}

		else if (source == m_CancelButton) {

			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	}




	// ================== SetTargetPermissionsTaskSequencer ===================

	/**
	 * Class used to perform a sequence of Set Target Permission tasks on volume copy targets.
	 */
	class SetTargetPermissionsTaskSequencer extends AMWGuiTaskSequencer {

		/**
		 * SetTargetPermissionsTaskSequencer constructor
		 *
		 * @param facadeArg Facade needed to launch tasks
		 * @param inputArgs array of VolumeCopyInfo objects to process
		 */
		public SetTargetPermissionsTaskSequencer(StorageArrayFacade facadeArg, Object inputArgs[]) {

			super(facadeArg, inputArgs);
		}


		/**
		 * Performs the given task.
		 *
		 * @param infoArg VolumeCopyInfo object with valid task info
		 * @return null (nothing to return)
		 */
		public Object performOp(Object infoArg) throws Exception {

			// input should be VolumeCopyInfo object
			VolumeCopyInfo volumeCopyInfo = (VolumeCopyInfo)infoArg;
			boolean readOnly = m_ReadOnlyRadioButton.isSelected();

			// change permission if necessary
			if (volumeCopyInfo.getIdleTargetWriteProt() != readOnly) {

				m_Facade.setVolumeCopyParams(volumeCopyInfo,
						volumeCopyInfo.getCopyPriority(), readOnly);
			}

			return null;
		}
	}
}
