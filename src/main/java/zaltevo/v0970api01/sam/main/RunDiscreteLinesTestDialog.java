/*
 * Shows a modal dialog that runs the discrete lines test on one controller and prints the outcome
 * in a read-only text area. The constructor builds an intro text, the results area and Run and
 * Cancel buttons. Pressing Run creates and starts a fresh background task: its performOp asks the
 * storage array facade to run the test for the stored controller, and its success turns the
 * returned code into result text or an error. The task reaches the facade, controller and results
 * area through its reference to the dialog, so those fields must be set before Run can be pressed.
 */
package zaltevo.v0970api01.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.sam.jal.JALReturnCode;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0970api01.shared.ParentModalDialog;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.symbol.ReturnCode;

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

public class RunDiscreteLinesTestDialog extends ParentModalDialog
    implements  ActionListener
{
    /**
     * Fixed window size, applied at the end of the constructor after both panels are added.
     */
    private static final int WIDTH = 400;
    private static final int HEIGHT = 235;

    StorageArrayFacade m_StorageArrayFacade;
    ControllerInfo m_ControllerInfo;
    JButton m_RunButton;
    JButton m_CancelButton;
    JTextArea m_ResultsArea;
    /**
     * Holds the most recently started task; it is replaced on each Run press and cleared on Cancel
     * while still alive.
     */
    RunDiscreteLinesTestTask m_RunDiscreteLinesTestTask;
 
    public RunDiscreteLinesTestDialog(Window parent,
                                      StorageArrayFacade storageArrayFacade,
                                      ControllerInfo controllerInfo)
    {
        super(parent);
  	    // Set the title
  	    this.setTitle(Resource.getString("DISCRETE_LINES_DIALOG_TITLE"));     
        m_StorageArrayFacade = storageArrayFacade;
        m_ControllerInfo = controllerInfo;
        this.getContentPane().setLayout(new BorderLayout());
	    this.getContentPane().add(getMainPanel(), BorderLayout.CENTER);
	    this.getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
        this.setSize(WIDTH, HEIGHT);
    }
    
    /**
     * Focus is requested only after the base class shows the window, since a component that is not
     * showing cannot take focus.
     */
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        // Default the initial focus to the run button
        if (visible)
        {
            m_RunButton.requestFocus();
        }
    }
    
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        // Handle Run button event
        if (source == m_RunButton)
        {
            // Spin off a thread to execute the test.
            m_RunDiscreteLinesTestTask = new RunDiscreteLinesTestTask(this, this);
            // Each press makes a new task, so pressing Run twice starts two runs; the field keeps
            // only the latest.
            m_RunDiscreteLinesTestTask.start();
        }
        // Handle cancel button event
        else if (source == m_CancelButton)
        {
            // If the Run Discrete Lines Test thread is running, drop the reference to it.
            if (m_RunDiscreteLinesTestTask != null && m_RunDiscreteLinesTestTask.isAlive())
            {
                // Only the field is cleared; the shown code sends the task no stop request, and
                // the task still writes to the results area through its own dialog reference if it
                // finishes.
                m_RunDiscreteLinesTestTask = null;
            }
            // Dispatch a window closing event to close the run discrete lines test dialog.
            // This will trigger the default close operation.
            this.dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        }
    }
 
    private JPanel getMainPanel()
    {
        // Three rows in one column: intro text in row 0, header label in row 1 and results area in
        // row 2. The same constraints object is reused, so each row changes only the fields it
        // needs and inherits the rest.
        JPanel mainPanel = new JPanel();
        GridBagLayout gridBag = new GridBagLayout();  
        GridBagConstraints constraints = new GridBagConstraints();
        mainPanel.setLayout(gridBag);
       
        // Set up the introductory text 
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        // 12 pixels on the top, left and right and none below; the later rows inherit these
        // insets.
        constraints.insets = new Insets(12,12,0,12);
        constraints.weightx = 100;
        constraints.weighty = 1;
        TextAreaNoFocus introTextArea = new TextAreaNoFocus(
                                                 mainPanel.getBackground(), 
                                                 Resource.getString("DISCRETE_LINES_INTRODUCTORY_TEXT"));
        gridBag.setConstraints(introTextArea, constraints);
        mainPanel.add(introTextArea);
        
        // Set up the results text area
        JLabel label = new JLabel(Resource.getString("DISCRETE_LINES_RESULTS_HEADER"));
        // Together with setLabelFor below, this mnemonic moves focus to the results area.
        label.setDisplayedMnemonic(Resource.getChar("DISCRETE_LINES_RESULTS_HEADER_MNEMONIC"));
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridy = 1;
        constraints.weighty = 1;
        constraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBag.setConstraints(label, constraints);
        mainPanel.add(label);
 
        m_ResultsArea = new JTextArea(Resource.getString("DISCRETE_LINES_TEST_NOT_RUN"));
        m_ResultsArea.setLineWrap(true);
        m_ResultsArea.setWrapStyleWord(true);
        // Not editable but left enabled, so the result text can still be selected and copied.
        m_ResultsArea.setEditable(false);
        m_ResultsArea.setFont((Font)javax.swing.UIManager.get("Label.font"));
        m_ResultsArea.setEnabled(true);
        m_ResultsArea.setDisabledTextColor(javax.swing.UIManager.getColor("TextPane.foreground"));
        // Bevel type 1 is BevelBorder.LOWERED.
        m_ResultsArea.setBorder(javax.swing.BorderFactory.createBevelBorder(1));        
        label.setLabelFor(m_ResultsArea);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridy = 2;
        // Vertical weights of 1, 1 and 100 give the results area almost all the extra height: of
        // 102 spare pixels, the rows get 1, 1 and 100.
        constraints.weighty = 100;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        gridBag.setConstraints(m_ResultsArea, constraints);
        mainPanel.add(m_ResultsArea);
 
        return(mainPanel);
    }   
 
    private JPanel getButtonPanel()
    {
        JPanel buttonPanel = new JPanel();  

        // Set the layout
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
       
        // Add the run button
        m_RunButton = new JButton();
        m_RunButton.setText(Resource.getString("DISCRETE_LINES_RUN_BUTTON_TEXT"));
        m_RunButton.setMnemonic(Resource.getChar("DISCRETE_LINES_RUN_BUTTON_MNEMONIC"));
        buttonPanel.add(m_RunButton);
        m_RunButton.addActionListener(this);
        
        // Add the cancel button
        m_CancelButton = new JButton();
        // The Cancel text comes from the global strings via getGlobalString, and no mnemonic is
        // set for it.
        m_CancelButton.setText(Resource.getGlobalString("CANCEL"));
        buttonPanel.add(m_CancelButton);
        m_CancelButton.addActionListener(this);
       
        // Return the panel
        return(buttonPanel);
    }
    
    /**
     * A static nested class with an explicit dialog field, so the task reads the facade,
     * controller and results area only through that reference.
     */
    private static class RunDiscreteLinesTestTask extends BackgroundTaskAdapter
    {
        private final RunDiscreteLinesTestDialog dialog;
        
        ReturnCode m_ReturnCode;
        
        public RunDiscreteLinesTestTask(RunDiscreteLinesTestDialog parent, Window window)
        {
            super(window, parent.m_StorageArrayFacade);
            dialog = parent;
            
            // Placeholder so m_ReturnCode is non-null from construction; performOp replaces it
            // with the facade's result.
            m_ReturnCode = new ReturnCode();
        }
        /**
         * Left empty: cancelling a password prompt updates nothing, and the results area keeps its
         * previous text.
         */
        public void passwordCancel()
        {
            // Do nothing
        }
        
        public void performOp()
            throws ManagementOperationFailedException
        {
            // If this throws ManagementOperationFailedException, the assignment does not happen
            // and m_ReturnCode keeps the placeholder.
            m_ReturnCode = dialog.m_StorageArrayFacade.runDiscreteLinesTest(dialog.m_ControllerInfo);
        }

        public void success()
        {
            // Code 1 selects the OK text and 2 the failed text; any other value is logged and
            // reported as an error. For example, a return of 2 sets the results area to the
            // DISCRETE_LINES_TEST_FAILED string.
            if (m_ReturnCode.getValue() == 1)
            {
                dialog.m_ResultsArea.setText(Resource.getString("DISCRETE_LINES_TEST_OK"));            
            }
            else if (m_ReturnCode.getValue() == 2)
            {
                dialog.m_ResultsArea.setText(Resource.getString("DISCRETE_LINES_TEST_FAILED"));            
            }
            else
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79,
                              "Unexpected error code " +
                              m_ReturnCode.getValue() +
                              " returned from storage array facade runDiscreteLinesTest" +
                              "(..) call.");
                }
                // The unexpected code is wrapped in a JALReturnCode and a
                // ManagementOperationFailedException and handed to handleException as a failed
                // operation; the results area keeps its previous text.
                JALReturnCode rc = new JALReturnCode(m_ReturnCode.getValue());
                handleException(new ManagementOperationFailedException(rc));
            }
        }
        
    }
}
