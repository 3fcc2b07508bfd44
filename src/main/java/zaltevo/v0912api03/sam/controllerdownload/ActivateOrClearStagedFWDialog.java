package zaltevo.v0912api03.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.sam.util.YesConfirmationPanel;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Activate or Clear Staged Firmware dialog.  Three-step operation:  a confirmation dialog
 * is presented ("Are you sure you want to activate?"), if "yes" then a progress dialog is launched
 * showing activation status of each unit, and when complete, a completion status dialog showing
 * overall completion status.
 */
public class ActivateOrClearStagedFWDialog extends zaltevo.v0912api03.shared.ParentModalDialog implements ActionListener, BackgroundTaskComplete
{
	public static final int ACTIVATE_STAGED_FIRMWARE = 1;
	public static final int CLEAR_STAGED_FIRMWARE = 2;

	private static final int HORIZONTAL_PADDING = 12;
	private static final int VERTICAL_PADDING = 12;
	private static final int CONVERT_MILLISECOND = 1000;

    private YesConfirmationPanel m_ConfirmationTextPanel;
	private javax.swing.JButton m_OkButton;
	private javax.swing.JButton m_CancelButton;
	StorageArrayFacade m_Facade;
	private StorageArrayInfo m_ArrayInfo;
	private java.awt.Window m_Parent;
	private BusyWindow m_BusyWindow;
	private boolean m_IsActivationTask = false;
	public ActivateOrClearStagedFWDialog(java.awt.Window parent, StorageArrayFacade facade,
		int taskType)
	{
		super(parent);
		m_Parent = parent;
		m_Facade = facade;
		m_ArrayInfo = facade.getStorageArrayInfo();

		switch(taskType)
		{
			case ACTIVATE_STAGED_FIRMWARE:
				m_IsActivationTask = true;
				break;
			case CLEAR_STAGED_FIRMWARE:
			default:
				break;
		}
		buildDialog();
	}
	public void actionPerformed(ActionEvent ev)
	{
		Object source = ev.getSource();
		if (source == m_OkButton)
		{
			if (m_IsActivationTask)
			{
				if (!areAllControllersOptimal())
				{
					final MessageBox box = new MessageBox(m_Parent,
						Resource.getString("ACTIVATE_NON_OPTIMAL_CONTROLLER_TITLE"),
						Resource.getString("ACTIVATE_NON_OPTIMAL_CONTROLLER_TEXT"),
						2, 8, 10);
					box.addWindowListener(
					new java.awt.event.WindowAdapter()
					{
						public void windowClosed(WindowEvent ev)
						{
							if (box.getResponse() == 14)
								activateStagedFirmware();
							else
								dispatchEvent(new java.awt.event.WindowEvent(ActivateOrClearStagedFWDialog.this,
									WindowEvent.WINDOW_CLOSING));
						}
					});
					box.setVisible(true);
				}
				else
					activateStagedFirmware();
			}
			else
				clearStagedFirmware();
		}
		else if (source == m_CancelButton)
		// cancel button:  close window w/ window-closing event.
		{
			dispatchEvent(new java.awt.event.WindowEvent(this,
				WindowEvent.WINDOW_CLOSING));
		}
	}

	/**
	 * Invoked by the background task after clear staged FW operation returns WITHOUT
	 * an exception.
	 */
	public void done()
	{
		closeBusyWindow();
		closeWindow();
	}

	/**
	 * Invoked by the background task after clear staged FW operation throws an exception
	 */
	public void handleException(Exception ex)
	{
		closeBusyWindow();

		String msg;
		if (ex instanceof ManagementOperationFailedException)
			msg = SamResource.getErrorString(((ManagementOperationFailedException)
				ex).getJALReturnCode());
		else
			msg = ex.toString();
		ExceptionHandler.showDialog(this, ex, msg,
			Resource.getString("OPERATION_ACTIVATE_OR_CLEAR_FIRMWARE"),
			m_Facade, new java.awt.event.WindowAdapter()
			{
				public void windowClosed(java.awt.event.WindowEvent ev)
				{
					dispatchEvent(new java.awt.event.WindowEvent(
						ActivateOrClearStagedFWDialog.this, WindowEvent.WINDOW_CLOSING));
				}
			});
	}
	protected void closeWindow()
	/*
		Override of superclass's closeWindow.  This override sends a FOCUS_LOST
		event to the confirmation text panel,
		if it's not null, to send its text field a focusLost event, so its doc-listener's
		changedUpdate() fires.
	*/
	{
		if (null != m_ConfirmationTextPanel)
		{
			// fire focusLost event on the text-field.
			dispatchEvent(new java.awt.event.FocusEvent(m_ConfirmationTextPanel,
				FocusEvent.FOCUS_LOST));
		}
		super.closeWindow();
	}

	/**
	 * Determines the state of all controllers.
	 *
	 * @return boolean - true - all controllers in Optimal state
	 */
	private boolean areAllControllersOptimal()
	{
		boolean allOptimal = true;
		ControllerInfo[] allCI = m_ArrayInfo.getControllerInfos();

		for (int i = 0; i < allCI.length; i++)
		{
			// status value 1 is optimal
			if (allCI[i].getStatus().getValue() != 1)
			{
				allOptimal = false;
				break;
			}
		}

		return allOptimal;
	}


	/**
	 * Clears the Staged Firmware.
	 *
	 */
	private void clearStagedFirmware()
	{
		if (Trace.isTracing(16))
			Trace.println(16, "Starting to perform the clear operation.");

		m_BusyWindow = new BusyWindow(this);
		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();

		BackgroundTask doClear = new BackgroundTask(this)
			{
				public void performOp()
					throws ManagementOperationFailedException
				{
					m_Facade.invalidateStagedFirmware();
				}
		};
		doClear.start();
	}


	/**
	 * Activates the Firmware and any pending NVSRAM.
	 *
	 */
	final void activateStagedFirmware()
	{
		if (Trace.isTracing(16))
			Trace.println(16,
				"Starting to perform the activation operation.");

		ProgressAndCompletionStatusDialog dialog =
			new ProgressAndCompletionStatusDialog(m_Parent, m_Facade,
				1);

		// forward the progress dialog's closing event to this dialog.
		dialog.addWindowListener(
			new WindowAdapter()
			{
				public void windowClosing(WindowEvent ev)
				{
					dispatchEvent(ev);
				}
			});
		setVisible(false);
		dialog.setVisible(true);
	}
	private void buildDialog()
	{
		boolean hasPendingNVSRAM = true;

		//
		//	set the layout.  We'll design this with multiple containers,
		//	laid out into regions with margins between each region.
		//
		getContentPane().setLayout(new BorderLayout());

		//
		//	top section:  two current-vs-pending version report panels
		//

		JPanel versionPanel = new JPanel();
		versionPanel.setLayout(new BoxLayout(versionPanel, BoxLayout.X_AXIS));
		versionPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING));
		JPanel currVersionPanel = new JPanel();
		currVersionPanel.setLayout(new BoxLayout(currVersionPanel, BoxLayout.Y_AXIS));
		currVersionPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString(
			"ACTIVE_CONFIGURATION")));
		versionPanel.add(currVersionPanel);
		versionPanel.add(Box.createHorizontalGlue());
		JPanel pendVersionPanel = new JPanel();
		pendVersionPanel.setLayout(new BoxLayout(pendVersionPanel, BoxLayout.Y_AXIS));
		pendVersionPanel.setBorder(BorderFactory.createTitledBorder(
			Resource.getString("PENDING_CONFIGURATION")));
		versionPanel.add(pendVersionPanel);
		versionPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING));

		// build current version section
		StringBuffer currLine = new StringBuffer(Resource.getString("FIRMWARE_VERSION_INFORMATION"));
		String currFWVersion = m_ArrayInfo.getFwVersionString();
		if (0 >= currFWVersion.length())
			currFWVersion = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
		currLine.append(currFWVersion);
		currVersionPanel.add(new JLabel(currLine.toString()));

		// append nvsram info to current version panel
		Object[] args = new Object[1];
		if (0 >= m_ArrayInfo.getSaData().getNvsramVersion().length())
		{
			args[0] = Resource.getString("UNKNOWN_NVSRAM_VERSION");
		}
		else
		{
			args[0] = m_ArrayInfo.getSaData().getNvsramVersion();
		}
		currVersionPanel.add(new JLabel(MessageFormat.format(
			Resource.getString("NVSRAM_VERSION_INFORMATION"), args)));
		// now add a spacer.
		currVersionPanel.add(new JLabel("    "));

		// add pending version
		StringBuffer pendLine = new StringBuffer(Resource.getString("FIRMWARE_VERSION_INFORMATION"));
		String pendFWVersion = Convert.toVersionString(
			m_ArrayInfo.getStagedFirmware().getAppVersion());
		if (0 >= pendFWVersion.length())
			pendFWVersion = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
		pendLine.append(pendFWVersion);
		pendVersionPanel.add(new JLabel(pendLine.toString()));
		StringBuffer nvsramLine = new StringBuffer(Resource.getString("NVSRAM_VERSION_INFORMATION"));

		String pendNVSRAMVersion;
		if (!SamUtilities.stagedNVSRAMValid(m_ArrayInfo))
		{
			hasPendingNVSRAM = false;
			pendNVSRAMVersion = Resource.getString("NVSRAM_VERSION_NONE_STAGED");
		}
		else
		{
			pendNVSRAMVersion = SamUtilities.trimByteArray(
				m_ArrayInfo.getStagedFirmware().getNvsramVersion());
		}
		args[0] = pendNVSRAMVersion;
		pendVersionPanel.add(new JLabel(MessageFormat.format(nvsramLine.toString(), args)));
		StringBuffer timeStampLine = new StringBuffer(Resource.getString("TRANSFERRED_ON"));
		// timestamp is in seconds
		timeStampLine.append(new Date(
			m_ArrayInfo.getStagedFirmware().getTimeStamp() * (long) CONVERT_MILLISECOND).toString());
		pendVersionPanel.add(new JLabel(timeStampLine.toString()));

		//
		//	bottom section:  warning icon and textarea with confirmation
		//
		JPanel warningPanel = new JPanel();
		warningPanel.setLayout(new BorderLayout());
		warningPanel.add(new JLabel(UIManager.getIcon("OptionPane.warningIcon")), BorderLayout.WEST);

		//
		//	textarea
		//
		TextAreaNoFocus textArea = new TextAreaNoFocus(
			getContentPane().getBackground());
		textArea.setHighlighter(null);
		// pad it with a panel
		JPanel textPanel = new JPanel();
		textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.X_AXIS));
		textPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING));
		textPanel.add(textArea);
		if (m_IsActivationTask)
		{
			setTitle(Resource.getString("ACTIVATE_FIRMWARE_TITLE"));
			if (hasPendingNVSRAM)
				textArea.setText(Resource.getString("ACTIVATE_CONFIRMATION_WITH_NVSRAM_TEXT"));
			else
				textArea.setText(Resource.getString("ACTIVATE_CONFIRMATION_TEXT"));
		}
		else
		{
			setTitle(Resource.getString("CLEAR_FIRMWARE_TITLE"));
			textArea.setText(Resource.getString("CLEAR_CONFIRMATION_TEXT"));
		}

		warningPanel.add(textPanel, BorderLayout.CENTER);

		// button panel:  ok and cancel
		JPanel buttonPanel = new JPanel();
		m_OkButton = new javax.swing.JButton();
		m_CancelButton = new javax.swing.JButton();

		if (m_IsActivationTask)
		{
			m_OkButton.setText(SamResource.getGlobalString("YES"));
			m_OkButton.setMnemonic(SamResource.getGlobalChar("YES_MNEMONIC"));
			m_CancelButton.setText(SamResource.getGlobalString("NO"));
			m_CancelButton.setMnemonic(SamResource.getGlobalChar("NO_MNEMONIC"));
		}
		else
		{
			m_OkButton.setText(SamResource.getGlobalString("OK"));
			m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));

			m_ConfirmationTextPanel = new YesConfirmationPanel(m_OkButton);
			m_ConfirmationTextPanel.setContinueMessage("");

			warningPanel.add(m_ConfirmationTextPanel, BorderLayout.SOUTH);
			m_OkButton.setEnabled(false);
			m_ConfirmationTextPanel.requestDefaultFocus();
		}

		m_OkButton.addActionListener(this);
		m_CancelButton.addActionListener(this);
		buttonPanel.add(m_OkButton);
		buttonPanel.add(m_CancelButton);

		// stick everything on the above a content panel, and pad it all
		JPanel contentPanel = new javax.swing.JPanel();
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING), BorderLayout.WEST);
		contentPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING), BorderLayout.EAST);
		contentPanel.add(warningPanel, BorderLayout.CENTER);
		contentPanel.add(Box.createVerticalStrut(VERTICAL_PADDING), BorderLayout.NORTH);
		contentPanel.add(Box.createVerticalStrut(VERTICAL_PADDING), BorderLayout.SOUTH);

		//
		//	Finally stick everything on the dialog.
		//
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		// top margin
		getContentPane().add(Box.createVerticalStrut(VERTICAL_PADDING));
		getContentPane().add(versionPanel);
		getContentPane().add(contentPanel);
		getContentPane().add(buttonPanel);
		getContentPane().add(Box.createVerticalStrut(VERTICAL_PADDING));

		pack();
		/*
		Let's make the current vs pending images the same width/height.  Sniff through the
		longer of the two, find the preferred size for that panel, then set both to that
		size.
		*/
		int prefWidth = Math.max(pendVersionPanel.getPreferredSize().width,
			currVersionPanel.getPreferredSize().width);
		int prefHeight = Math.max(pendVersionPanel.getPreferredSize().height,
			currVersionPanel.getPreferredSize().height);
		pendVersionPanel.setPreferredSize(new java.awt.Dimension(prefWidth, prefHeight));
		currVersionPanel.setPreferredSize(new java.awt.Dimension(prefWidth, prefHeight));

		int height = prefHeight
			+ textArea.getPreferredSize().height
			+ buttonPanel.getPreferredSize().height
			+ 5 * VERTICAL_PADDING;

		int width = versionPanel.getPreferredSize().width
			+ 2 * HORIZONTAL_PADDING;

		if (m_IsActivationTask)
		{
			// toss in 1 more spacing
			setSize(width, height + 1 * VERTICAL_PADDING);
		}
		else
			setSize(width, height + m_ConfirmationTextPanel.getPreferredSize().height);
	}

	private void closeBusyWindow()
	{
		if (m_BusyWindow != null)
		{
			m_BusyWindow.dispatchEvent(new java.awt.event.WindowEvent(m_BusyWindow,
				java.awt.event.WindowEvent.WINDOW_CLOSING));
			m_BusyWindow = null;
		}
	}
}
