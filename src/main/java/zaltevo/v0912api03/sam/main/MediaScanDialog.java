package zaltevo.v0912api03.sam.main;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.SpinBox;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.FeatureParams;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A modal dialog used by the user to enable, disable, and set the
 * period for the Media Scan feature.
 */
public class MediaScanDialog extends
		ParentModalDialog
		implements ActionListener, BackgroundTaskComplete
{

	private final int SUGGESTED_RATE = 15;
	private final int SCAN_DISABLED = 0;

    private JButton m_OkButton			= new JButton();
    private JButton m_CancelButton		= new JButton();
    private JButton m_HelpButton		= new JButton();
	private JCheckBox m_EnableCheckBox	= new JCheckBox();
    private SpinBox m_DaysSpinBox		= new SpinBox();

    private int m_InitialPosition = SCAN_DISABLED;

	private BusyWindow m_BusyWindow = null;

	StorageArrayFacade m_Array;

	/**
     * Creates a new media scanner configuration dialog with the supplied information.
	 * @param parent the frame that called this method - needed for modality.
	 * @param array the array in which to change the media scan period.
	 * @param helpBroker the <code>HelpBroker</code> for contextual help.
	 */
	public MediaScanDialog(
			Window parent,
			StorageArrayFacade array,
			HelpBroker helpBroker)
	{
		super (parent);

		JPanel eventPanel		=	new JPanel(new GridBagLayout());
		JPanel buttonPanel		=	new JPanel(new FlowLayout(
										FlowLayout.CENTER, 12, 12));
		JLabel postMediaScanSpinBoxLabel = new WorkaroundJLabel();
		JLabel preMediaScanSpinBoxLabel = new WorkaroundJLabel();

		// Standard Dialog stuff.
		this.getContentPane().setLayout(new BorderLayout());
		this.setVisible(false);
		this.setResizable(false);
		this.setSize(200, 200);

		// Uses facade to talk to the array.
		m_Array = array;

		// Top Panel.
		Component topPanel =
			new TextAreaNoFocus(
				eventPanel.getBackground(), Resource.getString
				("MEDIA_SCAN_STATIC_TEXT"));

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx		= GridBagConstraints.RELATIVE;
		constraints.weightx		= 1.0;
		constraints.weighty		= 1.0;
		constraints.fill		= GridBagConstraints.BOTH;
		constraints.anchor		= GridBagConstraints.WEST;
		constraints.gridwidth	= GridBagConstraints.REMAINDER;
		constraints.insets		= new Insets(10, 12, 10, 12);
        ((GridBagLayout)eventPanel.getLayout()).setConstraints(
			topPanel, constraints);

		eventPanel.add(topPanel);

		// Media Scan checkbox.
		if (helpBroker != null)
		{
			helpBroker.enableHelpKey
				(this.getRootPane(), "media_scan_rate", null);
		}

		m_EnableCheckBox.setText(Resource.getString("MEDIA_SCAN_CHECK_BOX_LABEL"));
		m_EnableCheckBox.setMnemonic(Resource.getChar("MEDIA_SCAN_CHECK_BOX_MNEMONIC"));
		m_EnableCheckBox.addActionListener(this);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = GridBagConstraints.RELATIVE;

		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(0, 12, 10, 10);

        ((GridBagLayout)eventPanel.getLayout()).
			setConstraints(m_EnableCheckBox, constraints);
		eventPanel.add(m_EnableCheckBox);

		// Pre-Spinbox label.
		constraints = new GridBagConstraints();
        constraints.gridx = 0;
		constraints.gridy		= GridBagConstraints.RELATIVE;
        constraints.anchor		= GridBagConstraints.WEST;
		constraints.insets		= new Insets(0, 12, 10, 10);

        ((GridBagLayout)eventPanel.getLayout()).setConstraints(
			preMediaScanSpinBoxLabel, constraints);
		eventPanel.add(preMediaScanSpinBoxLabel);
		preMediaScanSpinBoxLabel.setText(Resource.getString
				("PRE_MEDIA_SCAN_SPINBOX_LABEL"));

		// Spin box.
		constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.anchor = GridBagConstraints.WEST;
 		constraints.insets = new Insets(0, 0, 10, 0);

        ((GridBagLayout)eventPanel.getLayout()).setConstraints(
			m_DaysSpinBox, constraints);
		eventPanel.add(m_DaysSpinBox);

		FeatureParams params =
				array.getStorageArrayInfo().getFeatureParameters();

		m_DaysSpinBox.setMaximum(params.getMaxMediaScanPeriod());
		m_DaysSpinBox.setMinimum(params.getMinMediaScanPeriod());

        m_InitialPosition =
			m_Array.getStorageArrayInfo().getMediaScanPeriod();

		// Set the current value in the dialog and enable accordingly.

		if (m_InitialPosition == SCAN_DISABLED)
        {
			// Set a reasonable suggestion for scanning.
            m_DaysSpinBox.setPosition(SUGGESTED_RATE);
			m_DaysSpinBox.setEnabled(false);
			m_EnableCheckBox.setSelected(false);
        }
        else
        {
			m_DaysSpinBox.setPosition(m_InitialPosition);
			m_DaysSpinBox.setEnabled(true);
			m_EnableCheckBox.setSelected(true);
        }

		// Step one day at a time.
		m_DaysSpinBox.setIncrement(1);

		// Post-Spinbox label.
		constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.anchor = GridBagConstraints.WEST;
 		constraints.insets = new Insets(0, 12, 10, 12);

        ((GridBagLayout)eventPanel.getLayout()).setConstraints(
			postMediaScanSpinBoxLabel, constraints);
		eventPanel.add(postMediaScanSpinBoxLabel);
		postMediaScanSpinBoxLabel.setText(Resource.getString
				("AFTER_MEDIA_SCAN_SPINBOX_LABEL"));
		postMediaScanSpinBoxLabel.setDisplayedMnemonic(Resource.getChar(
				"MEDIA_SCAN_SPINBOX_LABEL_MNEMONIC"));
		postMediaScanSpinBoxLabel.setLabelFor(m_DaysSpinBox);

		this.getContentPane().add("Center", eventPanel);

		// Bottom Panel.
		m_OkButton.setText (SamResource.getGlobalString("OK"));
		m_OkButton.addActionListener (this);
		buttonPanel.add (m_OkButton);

		m_CancelButton.setText (SamResource.getGlobalString("CANCEL"));
		m_CancelButton.addActionListener (this);
		buttonPanel.add (m_CancelButton);

		m_HelpButton.setText (SamResource.getGlobalString("HELP"));
		m_HelpButton.setMnemonic (SamResource.getGlobalChar("HELP_MNEMONIC"));
		buttonPanel.add (m_HelpButton);

		if (helpBroker != null)
			helpBroker.enableHelpOnButton(
				m_HelpButton , "media_scan_rate", null);

		CSH.setHelpIDString(
			m_HelpButton, "media_scan_rate");

		// Set the buttons.
		this.getContentPane().add ("South", buttonPanel);

		// Set the dialog.
		this.setTitle(Resource.getString("MEDIA_SCAN_TITLE"));

		// Set the top panel text area to fit within the width of the
		//   bottom panel (12 wide on each side for the insets).
		int buttonPanelWidth = buttonPanel.getPreferredSize().width;

		topPanel.setSize(new Dimension(buttonPanelWidth - 24, 12));

		// Set the next focus component after the help button.
		this.m_HelpButton.setNextFocusableComponent(this.m_EnableCheckBox);

		// Enforce a minimum width.
		if (this.getPreferredSize().width < 330)
			this.setSize(330, this.getPreferredSize().height);
		else
			this.setSize(this.getPreferredSize());
	}

	/**
	 * Override to set focus.
	 * @param value boolean, true is visible.
	 */
	public void setVisible(boolean value)
	{
		super.setVisible(value);

		if (value)
			m_OkButton.requestFocus();
   	}

	/**
	 * Handle button press and check box events.
	 * @param event the event telling us which control the user used.
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Cancel selected...
		if (event.getSource() == m_CancelButton)
		{
			closeDialog();
		}

		else if (event.getSource() == m_EnableCheckBox)
		{
			if (m_EnableCheckBox.isSelected() == true)
				m_DaysSpinBox.setEnabled(true);
			else
				m_DaysSpinBox.setEnabled(false);
		}

		// Ok selected...
		else if (event.getSource() == m_OkButton)
		{
			// Skip out if the media scan period hasn't been changed.
			if (getCurrentValue() == m_InitialPosition)
			{
				closeDialog();
				return;
			}

			// Give the user some indication something is going on.
			m_BusyWindow = new BusyWindow(this);
			m_BusyWindow.setVisible(true);
			m_BusyWindow.toFront();

			// Apply the change in the background.
			BackgroundTask op = new BackgroundTask(this)
			{
				public void performOp()
						throws ManagementOperationFailedException
				{
					m_Array.setSAMediaScanPeriod(getCurrentValue());
				}
			};

			op.start();
		}
	}

	/**
	 * Returns the media scan period chosen in the dialog, or
	 * SCAN_DISABLED if scanning is turned off.
	 */
	final int getCurrentValue()
	{
		if (!m_EnableCheckBox.isSelected())
			return SCAN_DISABLED;

		return m_DaysSpinBox.getValue();
	}


	/**
	 * Closes the dialog and busy window.
	 */
	private void closeDialog()
	{
		closeBusyWindow();
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

	/**
	 * Closes the busy window.
	 */
	private void closeBusyWindow()
	{
		if (m_BusyWindow != null)
			m_BusyWindow.dispatchEvent(
					new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
    }

    /** Called from BackgroundTask after completion. */
    public void done()
	{
		closeDialog();
	}

    /** called from BackgroundTask */
    public void handleException(Exception event)
	{
		// Clean up the busy window.
		closeBusyWindow();

		// Handle the exception (generic message if one doesn't exist).
		if (event instanceof ManagementOperationFailedException)
		{
			ExceptionHandler.showDialog(this, (ManagementOperationFailedException)event, m_Array);
		}
		else
		{
			ExceptionHandler.showDialog(this, event, event.toString(),
				Resource.getString("MEDIA_SCAN_OP_MESSAGE"), m_Array);
		}
	}
}
