package zaltevo.v1125api15.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v1125api15.sam.jal.ControllerInfo;
import zaltevo.v1125api15.sam.jal.JALReturnCode;
import zaltevo.v1125api15.sam.jal.ManagementOperationFailedException;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.util.BackgroundTaskAdapter;
import zaltevo.v1125api15.shared.ParentModalDialog;
import zaltevo.v1125api15.shared.TextAreaNoFocus;
import zaltevo.v1125api15.symbol.ReturnCode;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

public class RunDiscreteLinesTestDialog
	extends ParentModalDialog
	implements ActionListener
{
				//
				// Constants.
				//
	private static final int WIDTH = 400;
	private static final int HEIGHT = 235;


				//
				// External objects.
				//
	StorageArrayFacade m_StorageArrayFacade;
	ControllerInfo m_ControllerInfo;


				/* Reference the run button for requestFocus() later on */
	JButton m_RunButton;

				/* Reference the cancel button to identify its action events */
	JButton m_CancelButton;

				/* Reference to text area to change text later on */
	JTextArea m_ResultsArea;

				/* Used for call back */
	RunDiscreteLinesTestTask m_RunDiscreteLinesTestTask;


	public RunDiscreteLinesTestDialog(Window parent, StorageArrayFacade storageArrayFacade,
		ControllerInfo controllerInfo)
	{
		super(parent);

		m_StorageArrayFacade = storageArrayFacade;
		m_ControllerInfo = controllerInfo;

		setTitle(Resource.getString("DISCRETE_LINES_DIALOG_TITLE"));

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getMainPanel(), BorderLayout.CENTER);
		getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
		setSize(WIDTH, HEIGHT);
	} // end constructor


/**
	Overrides setVisible(boolean) to give focus to the run button.
**/
	public void setVisible(boolean showIt)
	{
		super.setVisible(showIt);
		if (showIt)
			m_RunButton.requestFocus();
	}


/**
	This method implements the ActionListener interface.
**/
	public void actionPerformed(ActionEvent actionEvent)
	{
		Object source = actionEvent.getSource();

		if (source == m_RunButton)
		{
			m_RunDiscreteLinesTestTask = new RunDiscreteLinesTestTask(this);
			m_RunDiscreteLinesTestTask.start();
		}
		else if (source == m_CancelButton)
		{
			if (m_RunDiscreteLinesTestTask != null && m_RunDiscreteLinesTestTask.isAlive())
			{
				m_RunDiscreteLinesTestTask = null;
			}

			// Close dialog box
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	} // end actionPerformed(ActionEvent)


/**
	Creates a JPanel containing the main items displayed in this dialog.
	@return a JPanel containing the main elements displayed in this dialog.
**/
	private JPanel getMainPanel()
	{
		JPanel mainPanel = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		mainPanel.setLayout(gridbag);
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(12, 12, 0, 12);
		constraints.weightx = 100.0;
		constraints.weighty = 1.0;
		TextAreaNoFocus text = new TextAreaNoFocus(mainPanel.getBackground(),
			Resource.getString("DISCRETE_LINES_INTRODUCTORY_TEXT"));
		gridbag.setConstraints(text, constraints);
		mainPanel.add(text);

		// Label for text area
		JLabel logLabel = new JLabel(Resource.getString("DISCRETE_LINES_RESULTS_HEADER"));
		logLabel.setDisplayedMnemonic(Resource.getChar("DISCRETE_LINES_RESULTS_HEADER_MNEMONIC"));
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridy = 1;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.SOUTHWEST;
		gridbag.setConstraints(logLabel, constraints);
		mainPanel.add(logLabel);
		m_ResultsArea = new JTextArea(Resource.getString("DISCRETE_LINES_TEST_NOT_RUN"));
		m_ResultsArea.setLineWrap(true);
		m_ResultsArea.setWrapStyleWord(true);
		m_ResultsArea.setEditable(false);
		m_ResultsArea.setFont((Font)javax.swing.UIManager.get("Label.font"));
		m_ResultsArea.setEnabled(true);
		m_ResultsArea.setDisabledTextColor(javax.swing.UIManager.getColor("TextPane.foreground"));
		m_ResultsArea.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		logLabel.setLabelFor(m_ResultsArea);

		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridy = 2;
		constraints.weighty = 100.0;      // GIVE IT MAXIMUM EXTRA VERTICAL SPACE
		constraints.anchor = GridBagConstraints.NORTHWEST;
		gridbag.setConstraints(m_ResultsArea, constraints);
		mainPanel.add(m_ResultsArea);
		return mainPanel;
	} // end getMainPanel()


/**
	Creates a JPanel containing the Run and Cancel button items displayed in this dialog.
	@return a JPanel containing the Run and Cancel elements displayed in this dialog.
**/
	private JPanel getButtonPanel()
	{
			// Object creation.

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
		m_RunButton = new JButton();
		m_RunButton.setText(Resource.getString("DISCRETE_LINES_RUN_BUTTON_TEXT"));
		m_RunButton.setMnemonic(Resource.getChar("DISCRETE_LINES_RUN_BUTTON_MNEMONIC"));
		buttonPanel.add(m_RunButton);
		m_RunButton.addActionListener(this);

		m_CancelButton = new JButton();
		m_CancelButton.setText(Resource.getGlobalString("CANCEL"));
		buttonPanel.add(m_CancelButton);
		m_CancelButton.addActionListener(this);

		return buttonPanel;
	}


/**
	This class is used to run discrete lines, which uses a password-protected SYMbol action.
**/
	private class RunDiscreteLinesTestTask
		extends BackgroundTaskAdapter
	{
		/* Return from management operation */
		ReturnCode m_ReturnCode = new ReturnCode();

		
/**
	Constructor
	@param parent the parent frame
**/
		public RunDiscreteLinesTestTask(Window parent)
		{
			super(parent, m_StorageArrayFacade);
		}
		
/**
	Handle user pressing cancel button when password dialog is shown
**/
		public void passwordCancel()
		{
			// Nothing to do for this operation
		}


/**
	Run discrete lines test
**/
		public void performOp() throws ManagementOperationFailedException
		{
			m_ReturnCode = m_StorageArrayFacade.runDiscreteLinesTest(m_ControllerInfo);
		}


/**
	Print results to text area
**/
		public void success()
		{
			if (m_ReturnCode.getValue() == 1)
			{
				m_ResultsArea.setText(Resource.getString("DISCRETE_LINES_TEST_OK"));
			}
			else if (m_ReturnCode.getValue() == 2)
			{
				m_ResultsArea.setText(Resource.getString("DISCRETE_LINES_TEST_FAILED"));
			}
			else
			{
				if (Trace.isTracing(79))
				{
					Trace.println(79,
						"Unexpected error code " + m_ReturnCode.getValue() +
						" returned from storage array facade runDiscreteLinesTest(..) call.");
				}
				JALReturnCode jalRC = new JALReturnCode(m_ReturnCode.getValue());
				ManagementOperationFailedException exc = new ManagementOperationFailedException(jalRC);
				handleException(exc);
			}
		}
		
	} // end RunDiscreteLinesTestTask class


} // end RunDiscreteLinesTestDialog class
