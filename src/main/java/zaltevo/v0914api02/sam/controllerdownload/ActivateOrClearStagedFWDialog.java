package zaltevo.v0914api02.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.ControllerInfo;
import zaltevo.v0914api02.sam.jal.Convert;
import zaltevo.v0914api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.util.ExceptionHandler;
import zaltevo.v0914api02.sam.util.SamUtilities;
import zaltevo.v0914api02.sam.util.YesConfirmationPanel;
import zaltevo.v0914api02.shared.BackgroundTask;
import zaltevo.v0914api02.shared.BackgroundTaskComplete;
import zaltevo.v0914api02.shared.BusyWindow;
import zaltevo.v0914api02.shared.MessageBox;
import zaltevo.v0914api02.shared.ParentModalDialog;
import zaltevo.v0914api02.shared.TextAreaNoFocus;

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
 * Dialog used to activate the staged controller firmware and/or controller
 * nvsram, or to clear the staged controller firmware.
 */
public class ActivateOrClearStagedFWDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete
{
    /* supplied to the constructor to indicate this dialog is for activation */
    public static final int ACTIVATE_STAGED_FIRMWARE = 1;
    /* supplied to the constructor to indicate this dialog is for clearing */
    public static final int CLEAR_STAGED_FIRMWARE = 2;


    /* Specifies the horizontal padding around the content */
    static private final int HORIZONTAL_PADDING = 12;

    /* Specifies the vertical padding around the content */
    static private final int VERTICAL_PADDING = 12;

    // Number of milliseconds per second
    private static final int CONVERT_MILLISECOND = 1000;

    /* The confirmation panel for the clear operation.  The OK button stays
     * disabled until the user types in "yes" into its text field. */
    private YesConfirmationPanel m_ConfirmationTextPanel;
    
    /* The callback button for executing the task, which is presented to the 
     * user with a label of "OK" when this dialog is used for clearing the 
     * staged firmware, otherwise if used for activation, then it is presented 
     * with a label of "Yes". */
    private JButton m_OkButton;
    
    /* The JButton used to close this dialog. */
    private JButton m_CancelButton;

    /* the StorageArrayFacade instance */
    StorageArrayFacade m_Facade;
    
    /* The StorageArrayInfo instance associated with the StorageArrayFacade. */
    private StorageArrayInfo m_ArrayInfo;

    /* the parent window */    
    private Window m_Parent;
    
    /* The Busy Window instance, it is used to alert the user that the 
    *  requested operation is being performed. */
   private BusyWindow m_BusyWindow;
   
   /* Used to indicated if this dialog is used for activation or clearing the
    * staged firmware.  It is initialized by the constructor to false, which
    * indicates that this dialog is being used for clearing the firmware.  The
    * constructor will set this flag to be true if it was supplied the 
    * {@link #ACTIVATE_STAGED_FIRMWARE ACTIVATE_STAGED_FIRMWARE} value as the 
    * taskType parameter. */
    private boolean m_IsActivationTask = false;
    
    
    
    /**
     * Constructor.
     * @param owner the parent window for this modal dialog
     * @param facade the StorageArrayFacade associated with this action
     * @param taskType specifies whether a clear or a firmware activation task
     * should be performed.  This parameter should have one of the following 
     * values:
     * 
     *     {@link #ACTIVATE_STAGED_FIRMWARE ACTIVATE_STAGED_FIRMWARE} : activate task
     *     {@link #CLEAR_STAGED_FIRMWARE CLEAR_STAGED_FIRMWARE} : clear task
     */
    public ActivateOrClearStagedFWDialog(Window owner, StorageArrayFacade facade, int taskType)
    {
        super(owner);
        m_Parent = owner;
        m_Facade = facade;
        m_ArrayInfo = facade.getStorageArrayInfo();
        if (taskType == ACTIVATE_STAGED_FIRMWARE)
            m_IsActivationTask = true;
        buildDialog();
    }
    
     
    /********************************************************************************/
    /* ActionListener Methods                                                       */
    /********************************************************************************/
    
    /**
     * Invoked when an action occurs.  This method responds to the "ok" and 
     * "cancel" button actions to either cancel the dialog operation, or to 
     * proceed with it.  The latter cause the requested operation to be 
     * performed.
     * @param e the ActionEvent describing the button click
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if (source == m_OkButton)
        {
            if (m_IsActivationTask == true)
            {
                if (!areAllControllersOptimal())
                {
                    final MessageBox box = new MessageBox(m_Parent, Resource.getString("ACTIVATE_NON_OPTIMAL_CONTROLLER_TITLE"),
                                    Resource.getString("ACTIVATE_NON_OPTIMAL_CONTROLLER_TEXT"),
                                    2, 8, 10);
                    
                    box.addWindowListener(new WindowAdapter()
                    {
                        public void windowClosed(WindowEvent e)
                        {
                            // 14 is the "yes" response of the message box
                            if (box.getResponse() == 14)
                                activateStagedFirmware();
                            else 
                                dispatchEvent(new WindowEvent(ActivateOrClearStagedFWDialog.this, WindowEvent.WINDOW_CLOSING));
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
        {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }


    /********************************************************************************/
    /* BackgroundTaskComplete Methods                                               */
    /********************************************************************************/
    
    /**
     * This method will be called after the background task has compelted. It closes
     * the busy window and this dialog.
     */
    public void done() 
    {
        closeBusyWindow();
        closeWindow();
    }

    /** 
     * This method handles the thrown exception that may occur during background task.
     * @param e - exception is thrown while task is running.
     */
    public void handleException(Exception e) 
    {
        closeBusyWindow();
        
        String strError;
        if (e instanceof ManagementOperationFailedException)
            strError = SamResource.getErrorString(((ManagementOperationFailedException)e).getJALReturnCode());
        else
            strError = e.toString();
            
        ExceptionHandler.showDialog(this, e, strError, Resource.getString("OPERATION_ACTIVATE_OR_CLEAR_FIRMWARE"), 
                                    m_Facade, new WindowAdapter()
                                    {
                                        public void windowClosed(WindowEvent e)
                                        {
                                            dispatchEvent(new WindowEvent(ActivateOrClearStagedFWDialog.this, WindowEvent.WINDOW_CLOSING));
                                        }
                                    });
     }


    
    /*
     * Close this dialog.  This method overrides its parent's close window
     * method to send a focus-lost event to the confirmation panel first.
     */
    protected void closeWindow()
    {
        if (null != m_ConfirmationTextPanel)
            dispatchEvent(new FocusEvent(m_ConfirmationTextPanel, FocusEvent.FOCUS_LOST));    
        super.closeWindow();
    }



    /********************************************************************************/
    /* Private Methods                                                              */
    /********************************************************************************/
    
    /**
     * This method is invoked to determine if all controllers on the array have a status of optimal.
     * It inspects all the controllers on the array, it tests each ones status and returns true only
     * if all controllers have a status optimal.
     * 
     * @return true, if all controllers are optimal; false, otherwise.
     */
    private boolean areAllControllersOptimal()
    {
        boolean allOptimal = true;
        ControllerInfo[] controllerInfos = m_ArrayInfo.getControllerInfos();
        for (int i = 0; i < controllerInfos.length; i++)
        {
            ControllerInfo controllerInfo = controllerInfos[i];
            if (controllerInfo.getStatus().getValue() != 1)
            {
                allOptimal = false;
                break;
            }
        }
        return allOptimal;
    
    }

    /**
     * This method is invoked to clear the staged firmware. This method brings up the BusyWindow dialog while the
     * clearStagedFirmware method is carried out in the background thread.
     */
    private void clearStagedFirmware()
    {
        if (Trace.isTracing(16))
            Trace.println(16, "Starting to perform the clear operation.");

        // start the busy dialog window
        m_BusyWindow = new BusyWindow(this);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
        
        BackgroundTask clearTask = new BackgroundTask(this) 
        {
            public void performOp() throws zaltevo.v0914api02.sam.jal.ManagementOperationFailedException
            {
                m_Facade.invalidateStagedFirmware();
            }
        };
    
        clearTask.start(); // this will invalidate the staged firmware.

    }

    
    /**
     * This method is invoked to launch the progress and completion status dialog in order to perform the firmware activation task.
     */
    final void activateStagedFirmware()
    {
        if (Trace.isTracing(16))
            Trace.println(16, "Starting to perform the activation operation.");
        
        ProgressAndCompletionStatusDialog progressDialog = new ProgressAndCompletionStatusDialog(m_Parent, m_Facade, 1);
        progressDialog.addWindowListener(new WindowAdapter()
        {
           public void windowClosing(WindowEvent e)
           {
               dispatchEvent(e);
           }
        });
        
        setVisible(false);
        progressDialog.setVisible(true);

    }
    
    private void buildDialog()
    {
        // This is a one-argument string constant, needs to be formatted with the staged firmware version
        Object[] arguments = new Object[1];
        
        boolean nvsramIsStaged = true;
        
        // set the layout of the dialog
        this.getContentPane().setLayout(new BorderLayout());

        // Create the configuration information
        JPanel verPanel = new JPanel();
        verPanel.setLayout(new BoxLayout(verPanel, BoxLayout.X_AXIS));

        // Pad the left side of the panels
        verPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING));

        // Create the current firmware version and nvsram information panel
        JPanel currentVerPanel = new JPanel();
        currentVerPanel.setLayout(new BoxLayout(currentVerPanel, BoxLayout.Y_AXIS));
        currentVerPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("ACTIVE_CONFIGURATION")));

        verPanel.add(currentVerPanel);
        verPanel.add(Box.createHorizontalGlue());

        // Create the staged firmware version and nvsram version information panel
        JPanel stagedVerPanel = new JPanel();
        stagedVerPanel.setLayout(new BoxLayout(stagedVerPanel, BoxLayout.Y_AXIS));
        stagedVerPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("PENDING_CONFIGURATION")));

        verPanel.add(stagedVerPanel);
        verPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING));

        StringBuffer buf = new StringBuffer(Resource.getString("FIRMWARE_VERSION_INFORMATION"));
        String fwVersionString = m_ArrayInfo.getFwVersionString();

        if (fwVersionString.length() < 1)
            fwVersionString = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
        
        buf.append(fwVersionString);
        JLabel activeFWPanel = new JLabel(buf.toString());            

        currentVerPanel.add(activeFWPanel);

        String nvsram = m_ArrayInfo.getSaData().getNvsramVersion();
        if (nvsram.length() < 1)
            nvsram = Resource.getString("UNKNOWN_NVSRAM_VERSION");

        arguments[0] = nvsram;
        
        JLabel activeNVSRAMPanel = new JLabel(MessageFormat.format(Resource.getString("NVSRAM_VERSION_INFORMATION"), arguments));
        currentVerPanel.add(activeNVSRAMPanel);

        // create spaces between currently active nvsram and pending firmware version  
        JLabel space = new JLabel("    ");
        currentVerPanel.add(space);
        
        buf = new StringBuffer(Resource.getString("FIRMWARE_VERSION_INFORMATION"));
        
        String stagedVersion = Convert.toVersionString(m_ArrayInfo.getStagedFirmware().getAppVersion());
        if (stagedVersion.length() < 1)
            stagedVersion = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
        
        buf.append(stagedVersion);
        JLabel stagedFWPanel = new JLabel(buf.toString());            
        stagedVerPanel.add(stagedFWPanel);

        String stagedNVSRAMMessage;
        buf = new StringBuffer(Resource.getString("NVSRAM_VERSION_INFORMATION"));
        if (!SamUtilities.stagedNVSRAMValid(m_ArrayInfo))
        {
            stagedNVSRAMMessage = Resource.getString("NVSRAM_VERSION_NONE_STAGED");
            nvsramIsStaged = false;
        }
        else
        {    
            stagedNVSRAMMessage = SamUtilities.trimByteArray(m_ArrayInfo.getStagedFirmware().getNvsramVersion());
        }
        arguments[0] = stagedNVSRAMMessage;

        JLabel stagedNVSRAM = new JLabel(MessageFormat.format(buf.toString(), arguments));
         
        stagedVerPanel.add(stagedNVSRAM);

        buf = new StringBuffer(Resource.getString("TRANSFERRED_ON"));
        buf.append(new Date(((long)m_ArrayInfo.getStagedFirmware().getTimeStamp())*CONVERT_MILLISECOND).toString());
        stagedFWPanel = new JLabel(buf.toString());
        stagedVerPanel.add(stagedFWPanel);

        // Create the warning message panel
        JPanel warningPanel = new JPanel();
        warningPanel.setLayout(new BorderLayout());

        JLabel icon = new JLabel(UIManager.getIcon("OptionPane.warningIcon"));
        warningPanel.add(icon, BorderLayout.WEST);
        
        final TextAreaNoFocus textArea = new TextAreaNoFocus(this.getContentPane().getBackground());
        textArea.setHighlighter(null);
        
        JPanel textAreaPanel = new JPanel();
        textAreaPanel.setLayout(new BoxLayout(textAreaPanel, BoxLayout.X_AXIS));
        textAreaPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING));
        textAreaPanel.add(textArea);

        if (m_IsActivationTask)
        {
            this.setTitle(Resource.getString("ACTIVATE_FIRMWARE_TITLE"));

            // check to see if NVSRAM is staged.  If it is, then alter the message to
            // indicate that NVSRAM is staged as well. 
            if (nvsramIsStaged)
                textArea.setText(Resource.getString("ACTIVATE_CONFIRMATION_WITH_NVSRAM_TEXT"));
            else
                textArea.setText(Resource.getString("ACTIVATE_CONFIRMATION_TEXT"));
        }
        else
        {
            this.setTitle(Resource.getString("CLEAR_FIRMWARE_TITLE"));
            textArea.setText(Resource.getString("CLEAR_CONFIRMATION_TEXT"));
        }
        
        warningPanel.add(textAreaPanel, BorderLayout.CENTER);
                
        // Create the buttons

        JPanel buttonPanel = new JPanel();
        m_OkButton = new JButton();
        m_CancelButton = new JButton();
    
        // If this dialog is for activation, then change the ok button 
        // to yes and change the cancel button to no.  Otherwise, set 
        // the ok button to ok and cancel button to cancel.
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
            
            // Create the confirmation text field used for clearing the staged 
            // firmware
            m_ConfirmationTextPanel = new YesConfirmationPanel(m_OkButton);
            m_ConfirmationTextPanel.setContinueMessage("");
            warningPanel.add(m_ConfirmationTextPanel, BorderLayout.SOUTH);
        
            // Disable the OK button until the confirmation panel is updated
            // correctly.
            m_OkButton.setEnabled(false);
            
            m_ConfirmationTextPanel.requestDefaultFocus();            
        }

        m_OkButton.addActionListener(this);
        m_CancelButton.addActionListener(this);
        
        buttonPanel.add(m_OkButton);
        buttonPanel.add(m_CancelButton);
        

        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new BorderLayout());
        centerPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING), BorderLayout.WEST);
        centerPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING), BorderLayout.EAST);
        centerPanel.add(warningPanel, BorderLayout.CENTER);
        centerPanel.add(Box.createVerticalStrut(VERTICAL_PADDING), BorderLayout.NORTH);
        centerPanel.add(Box.createVerticalStrut(VERTICAL_PADDING), BorderLayout.SOUTH);
        
        this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));
        this.getContentPane().add(Box.createVerticalStrut(VERTICAL_PADDING));
        this.getContentPane().add(verPanel);
        this.getContentPane().add(centerPanel);
        this.getContentPane().add(buttonPanel);
        this.getContentPane().add(Box.createVerticalStrut(VERTICAL_PADDING));

        // lay out the components to obtain their preferred sizes
        pack();

        // cause the middle panel to have the same dimension size
        int height = Math.max(stagedVerPanel.getPreferredSize().height,
                              currentVerPanel.getPreferredSize().height);
        
        int width = Math.max(stagedVerPanel.getPreferredSize().width,
                             currentVerPanel.getPreferredSize().width);

        stagedVerPanel.setPreferredSize(new Dimension(width, height));
        currentVerPanel.setPreferredSize(new Dimension(width, height));
        
        int dialogHeight = textArea.getPreferredSize().height + height + buttonPanel.getPreferredSize().height;                                

        // add the vertical padding
        dialogHeight = dialogHeight + 5 * VERTICAL_PADDING;
            
        width = verPanel.getPreferredSize().width + 2 * HORIZONTAL_PADDING;
            
        if (m_IsActivationTask)
            setSize(width, dialogHeight + VERTICAL_PADDING);
        else
            setSize(width, dialogHeight + m_ConfirmationTextPanel.getPreferredSize().height); 
    }
    
    private void closeBusyWindow()
    {
        // close the busy window
        if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }        
    }
}
