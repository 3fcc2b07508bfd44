package zaltevo.v1140api12.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v1140api12.sam.jal.ControllerInfo;
import zaltevo.v1140api12.sam.jal.JALReturnCode;
import zaltevo.v1140api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;
import zaltevo.v1140api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1140api12.shared.ParentModalDialog;
import zaltevo.v1140api12.shared.TextAreaNoFocus;
import zaltevo.v1140api12.symbol.ReturnCode;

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
 * This class displays a dialog for visualizing and running discrete lines tests.
 *
 */
public class RunDiscreteLinesTestDialog extends ParentModalDialog implements ActionListener
{
    private static final int WIDTH = 400;

    private static final int HEIGHT = 235;

    StorageArrayFacade m_StorageArrayFacade;
    ControllerInfo m_ControllerInfo;

    JButton m_RunButton;
    JButton m_CancelButton;
    JTextArea m_ResultsArea;
    RunDiscreteLinesTestTask m_RunDiscreteLinesTestTask;

    /**
     * Describes a dialog for visualizing and running discrete lines test.
     *
     * @param parent
     * The parent window of the dialog.
     *
     * @param dmf
     * The <code>StorageArrayFacade</code> to be used to call into the storage array.
     *
     * @param ci
     * The <code>ControllerInfo</code> of the controller on which to run this test operation.
     */
    public RunDiscreteLinesTestDialog(Window parent, StorageArrayFacade dmf, ControllerInfo ci)
    {
        super(parent);
        m_StorageArrayFacade = dmf;
        m_ControllerInfo = ci;

        setTitle(Resource.getString("DISCRETE_LINES_DIALOG_TITLE"));
        getContentPane().setLayout(new BorderLayout());

        getContentPane().add(getMainPanel(), BorderLayout.CENTER);
        getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);

        setSize(WIDTH, HEIGHT);
    }// RunDiscreteLinesTestDialog(...)

    /**
     * Shows or hides the dialog and gives the run button focus when shown.
     *
     * @param vis
     * true or false.
     */
    public void setVisible(boolean vis)
    {
        super.setVisible(vis);
        if (vis)
        {
            m_RunButton.requestFocus();
        }
    }


    /**
     * Perform an action based on an event.
     *
     * @param ae
     * The ActionEvent handled by this method.
     */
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
                // drop the reference to the running task.
                m_RunDiscreteLinesTestTask = null;
            }
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Called to create the main panel for the dialog.
     *
     * @return
     * The main panel.
     */
    private JPanel getMainPanel()
    {
        JPanel mainPanel = new JPanel();
        GridBagLayout g = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();
        mainPanel.setLayout(g);

        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.gridx = 0;
        gc.gridy = 0;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.insets = new Insets(12, 12, 0, 12);
        gc.weightx = 100;
        gc.weighty = 1;

        TextAreaNoFocus textPane1 = new TextAreaNoFocus(mainPanel.getBackground(),
                                                        Resource.getString("DISCRETE_LINES_INTRODUCTORY_TEXT"));
        g.setConstraints(textPane1, gc);
        mainPanel.add(textPane1);

        JLabel resultsLabel = new JLabel(Resource.getString("DISCRETE_LINES_RESULTS_HEADER"));
        resultsLabel.setDisplayedMnemonic(Resource.getChar("DISCRETE_LINES_RESULTS_HEADER_MNEMONIC"));

        gc.fill = GridBagConstraints.NONE;
        gc.gridy = 1;
        gc.weighty = 1;
        gc.anchor = GridBagConstraints.SOUTHWEST;
        g.setConstraints(resultsLabel, gc);
        mainPanel.add(resultsLabel);

        m_ResultsArea = new JTextArea(Resource.getString("DISCRETE_LINES_TEST_NOT_RUN"));
        m_ResultsArea.setLineWrap(true);
        m_ResultsArea.setWrapStyleWord(true);
        m_ResultsArea.setEditable(false);
        m_ResultsArea.setFont((Font)UIManager.get("Label.font"));
        m_ResultsArea.setEnabled(true);
        m_ResultsArea.setDisabledTextColor(UIManager.getColor("TextPane.foreground"));
        m_ResultsArea.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        resultsLabel.setLabelFor(m_ResultsArea);

        gc.fill = GridBagConstraints.BOTH;
        gc.gridy = 2;
        gc.weighty = 100;
        gc.anchor = GridBagConstraints.NORTHWEST;
        g.setConstraints(m_ResultsArea, gc);
        mainPanel.add(m_ResultsArea);

        return mainPanel;
    }// END getMainPanel()

    /**
     * Called to create the Run and close buttons.
     *
     * @return
     * The button panel.
     */
    private JPanel getButtonPanel()
    {
        JPanel buttonPanel = new JPanel();
        FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER, 20, 12);
        buttonPanel.setLayout(flowLayout);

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
    }// END getButtonPanel()

    /**
     * Extends the BackgroundTaskAdapter class to provide access to the
     * StorageArrayFacade's runDiscreteLinesTest method.
     */
    private class RunDiscreteLinesTestTask extends BackgroundTaskAdapter
    {

        ReturnCode m_ReturnCode = new ReturnCode();

        /**
         * Create a new instance.
         *
         * @param parent
         * The parent window.
         */
        public RunDiscreteLinesTestTask(Window parent)
        {
            super(parent, m_StorageArrayFacade);
        }

        /**
         * Nothing is done when password entry is cancelled.
         */
        public void passwordCancel()
        {
            return;
        }

        /**
         * This method is called from <code>run()</code> to
         * perform the action in another thread. The method will call
         * <code>StorageArrayFacade</code>'s <code>runDiscreteLinesTest</code>
         * method to actually perform the operation.
         *
         * @exception ManagementOperationFailedException
         * The type of exception that may be thrown.
         */
        public void performOp() throws ManagementOperationFailedException
        {
            m_ReturnCode = m_StorageArrayFacade.runDiscreteLinesTest(m_ControllerInfo);
        }

        /**
         * This method is called when the <code>performOp</code>
         * method returns. It shows the test result or reports an unexpected return code.
         */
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
                    Trace.println(79, "Unexpected error code " + m_ReturnCode.getValue() + " returned from storage array facade runDiscreteLinesTest(..) call.");
                }

                JALReturnCode jalRC = new JALReturnCode(m_ReturnCode.getValue());
                ManagementOperationFailedException t = new ManagementOperationFailedException(jalRC);
                handleException(t);
            }
        }
    }// END class RunDiscreteLinesTestTask
}// END class RunDiscreteLinesTestDialog
