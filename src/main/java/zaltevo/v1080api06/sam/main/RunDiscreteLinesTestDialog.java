package zaltevo.v1080api06.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.JALReturnCode;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.util.BackgroundTaskAdapter;
import zaltevo.v1080api06.shared.ParentModalDialog;
import zaltevo.v1080api06.shared.TextAreaNoFocus;
import zaltevo.v1080api06.symbol.ReturnCode;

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

/**
 * The purpose of this dialog is to give the storage array administrator a facility to verify that the discrete line values from the current
 * .CFG file are consistent with the hardware configuration of the storage array.  This dialog will indicate to the user if the states
 * of the discrete lines are active or inactive.
 */
public class RunDiscreteLinesTestDialog extends ParentModalDialog implements ActionListener
{
	/*** Class Constants ***/
	private static final int WIDTH = 400;
	private static final int HEIGHT = 235;

	/*** instance variables ***/
	StorageArrayFacade m_StorageArrayFacade;

	ControllerInfo m_ControllerInfo;

	JButton m_RunButton;
	JButton m_CancelButton;
	JTextArea m_ResultsArea;

	RunDiscreteLinesTestTask m_RunDiscreteLinesTestTask;

	/**
	 * Constructor
	 * @param parent the parent window
	 * @param facadeInterface the storage array facade used to run the test.
	 * @param controllerInfo the controller to run the test on.
	 */
    public RunDiscreteLinesTestDialog(Window parent, StorageArrayFacade facadeInterface, ControllerInfo controllerInfo)
    {
    	super(parent);
        m_StorageArrayFacade = facadeInterface;
        m_ControllerInfo = controllerInfo;

        // change the title
        this.setTitle(Resource.getString("DISCRETE_LINES_DIALOG_TITLE"));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(getMainPanel(), BorderLayout.CENTER);
        getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
        setSize(WIDTH, HEIGHT);
	}

	public void setVisible(boolean isVisible)
    {
        super.setVisible(isVisible);

        /*** Make sure that the Run button has the initial focus ***/
        if (isVisible)
			m_RunButton.requestFocus();
    }

    public void actionPerformed(ActionEvent ae)
	{
        Object source = ae.getSource();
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
            // and let the window close
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
	}

	/**
	 *	@return the main panel
	 */
	private JPanel getMainPanel()
	{
        JPanel mainPanel = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        mainPanel.setLayout(gridbag);

  		// create introductory text to tell the user what the dialog does.
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx=0;
        constraints.gridy=0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(12, 12, 0, 12);
        constraints.weightx = 100.0;
		constraints.weighty = 1.0;

	    TextAreaNoFocus scene = new TextAreaNoFocus(mainPanel.getBackground(), Resource.getString("DISCRETE_LINES_INTRODUCTORY_TEXT"));
        gridbag.setConstraints(scene, constraints);
        mainPanel.add(scene);

		// create a label of the results area.
		JLabel resultsLabel = new JLabel(Resource.getString("DISCRETE_LINES_RESULTS_HEADER"));
		resultsLabel.setDisplayedMnemonic(Resource.getChar("DISCRETE_LINES_RESULTS_HEADER_MNEMONIC"));
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridy++;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.SOUTHWEST;
		gridbag.setConstraints(resultsLabel, constraints);
		mainPanel.add(resultsLabel);

		// create a text area to display the results in.
		m_ResultsArea = new JTextArea(Resource.getString("DISCRETE_LINES_TEST_NOT_RUN"));
		m_ResultsArea.setLineWrap(true);
		m_ResultsArea.setWrapStyleWord(true);
		m_ResultsArea.setEditable(false);
		/*** Prefer to not look like a traditional text area, but still have a nice border. ***/
		m_ResultsArea.setFont((Font)UIManager.get("Label.font"));
		m_ResultsArea.setEnabled(true);
		m_ResultsArea.setDisabledTextColor(UIManager.getColor("TextPane.foreground"));
		m_ResultsArea.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		resultsLabel.setLabelFor(m_ResultsArea);

		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridy++;
		constraints.weighty = 100.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		gridbag.setConstraints(m_ResultsArea, constraints);
		mainPanel.add(m_ResultsArea);

		return mainPanel;
	}

	/**
	 *	@return the button panel
	 */
	private JPanel getButtonPanel()
	{
		JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        // create the "Run" button
        m_RunButton = new JButton();
        m_RunButton.setText(Resource.getString("DISCRETE_LINES_RUN_BUTTON_TEXT"));
		m_RunButton.setMnemonic(Resource.getChar("DISCRETE_LINES_RUN_BUTTON_MNEMONIC"));
		buttonPanel.add(m_RunButton);
		m_RunButton.addActionListener(this);
        // create the "Cancel" button
        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getGlobalString("CANCEL"));
		buttonPanel.add(m_CancelButton);
		m_CancelButton.addActionListener(this);
		return buttonPanel;
	}

	//=============================================== Run Discrete Lines Test Task ==============================================

	private class RunDiscreteLinesTestTask extends BackgroundTaskAdapter
	{
		ReturnCode m_ReturnCode = new ReturnCode();

		public RunDiscreteLinesTestTask(Window guiWindow)
		{
			super(guiWindow, m_StorageArrayFacade);
		}

		public void passwordCancel()
		{
		}

		public void performOp() throws ManagementOperationFailedException
		{
			// perform the actual call to SAM (JAL).
			m_ReturnCode = m_StorageArrayFacade.runDiscreteLinesTest(m_ControllerInfo);
		}

		public void success()
		{
			if (m_ReturnCode.getValue() == 1)
			{
				// discrete lines test is ok
				m_ResultsArea.setText(Resource.getString("DISCRETE_LINES_TEST_OK"));
			}
			else if (m_ReturnCode.getValue() == 2)
			{
				// discrete lines test has failed.
				m_ResultsArea.setText(Resource.getString("DISCRETE_LINES_TEST_FAILED"));
			}
			else
			{
				if(Trace.isTracing(79))
                {
                    Trace.println(79, "Unexpected error code " +
                    m_ReturnCode.getValue() + " returned from storage array facade runDiscreteLinesTest(..) call.");
                }
				/*** Unexpected error occurred. ***/
				JALReturnCode rc = new JALReturnCode(m_ReturnCode.getValue());
				handleException(new ManagementOperationFailedException(rc));
			}
		}
	}
}
