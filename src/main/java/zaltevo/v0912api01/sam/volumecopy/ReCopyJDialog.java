package zaltevo.v0912api01.sam.volumecopy;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.JSliderPanel;
import zaltevo.v0912api01.sam.util.YesConfirmationPanel;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.symbol.VolumeCopyPriority;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The dialog to re-start a volume copy pair which has already been created but stopped.
 */
final class ReCopyJDialog extends ParentModalDialog
                          implements BackgroundTaskComplete, ActionListener
{
    /**
     * This value is used to leave consistant spacing among all components of the dialog.
     */
    private static final int STRUT_SPACING_FOR_COMPONENTS = 10;

    ///////////////////
    // Data Members  //
    ///////////////////

    /**
     * m_Facade is the variable used to make the JAL calls
     */
    StorageArrayFacade m_Facade = null;

    /**
     * m_VolumeCopyInfo holds the information about the volume copy pair
     */
    VolumeCopyInfo m_VolumeCopyInfo = null;

    /**
     * The panel which the user utilizes to change the priority rate of the volume copy
     */
    JSliderPanel m_PrioritySliderPanel = null;

    /**
     * Requires from the user that they type in Yes in order to push the OK button
     */
    private YesConfirmationPanel m_YesConfirmationPanel = null;

    /**
     * Busy window shown while the re-copy is in progress
     */
    private BusyWindow m_BusyWindow = null;

    /**
     * m_Parent is the parent Window of this dialog
     */
    private Window m_Parent;

    /**
     * OK, Cancel and Help buttons
     */
    private JButton m_OkButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;

    /**
     * The help broker for the OnLine Help
     */
    private HelpBroker m_HelpBroker;

    /**
     * The 2 arguments used in formatting the input into the string messages generated in this dialog
     */
    private Object[] m_TwoArguments = new Object[2];

    ////////////////////////////////
    // Public Methods for Dialog  //
    ////////////////////////////////

    /**
     * Creates a new instance of a ReCopyJDialog dialog
     * @param parent the parent Window for this dialog
     * @param helpBroker the helpbroker containing the information about the OnLine Help
     * @param facade the variable used to make the JAL calls
     * @param info contains all volume copy pair information
     */
    public  ReCopyJDialog(Window parent,
                          HelpBroker helpBroker,
                          StorageArrayFacade facade,
                          VolumeCopyInfo info)
    {
        super(parent);

        final int panelWidth = 400;
        final int panelHeight = 550;

        Container buttonPanel = new JPanel();
        Container panel = new JPanel();

        m_Parent = parent;

        //Set member data.
        m_Facade = facade;
        m_VolumeCopyInfo = info;
        m_HelpBroker = helpBroker;

        setSize(panelWidth, panelHeight);

        m_OkButton = new JButton(SamResource.getGlobalString("OK"));
        m_OkButton.setEnabled(false);
        m_CancelButton = new JButton(SamResource.getGlobalString("CANCEL"));
        m_HelpButton = new JButton(SamResource.getGlobalString("HELP"));

        //Set the help button accessible items
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));

        m_OkButton.addActionListener(this);
        m_CancelButton.addActionListener(this);

        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpKey(getRootPane(),
                                       "recopy_volume",
                                        null);

            m_HelpBroker.enableHelpOnButton(
                m_HelpButton,
                "recopy_volume",
                    null);

            CSH.setHelpIDString(m_HelpButton,
                                "recopy_volume");
        }

        buttonPanel.add(m_OkButton);
        buttonPanel.add(m_CancelButton);
        buttonPanel.add(m_HelpButton);

        //Create PriorityJSliderPanel and YesConfirmationPanel
        m_PrioritySliderPanel = new JSliderPanel(
            m_VolumeCopyInfo.getCopyPriority().getValue(),
            Resource.getString("COPY_PRIORITY_SLIDER_TITLE"),
            getContentPane().getBackground());
        m_YesConfirmationPanel = new YesConfirmationPanel( m_OkButton );
        m_YesConfirmationPanel.setBackground( getContentPane().getBackground() );

        //Fill in the source and target arguments for formatting of the label used later
        m_TwoArguments[0] = ((VolumeInterface)m_VolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel();
        m_TwoArguments[1] = ((VolumeInterface)m_VolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel();

        //Create what will be displayed by the TextArea messages
        TextAreaNoFocus reCopyMessage;
        TextAreaNoFocus reCopyCaution;
        reCopyMessage = new TextAreaNoFocus(getContentPane().getBackground(),
        MessageFormat.format(
            Resource.getString("RECOPY_MSG"), m_TwoArguments));
        reCopyCaution = new TextAreaNoFocus(getContentPane().getBackground(),
        Resource.getString("RECOPY_CAUTION_TEXT"));

        //Stack all the items vertically in a Box layout
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        panel.add(reCopyMessage);
        panel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        panel.add(m_PrioritySliderPanel);
        panel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        panel.add(reCopyCaution);
        panel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        panel.add(m_YesConfirmationPanel);
        panel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        panel.add(buttonPanel);
        panel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));

        //Create left and right "border" areas
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(Box.createHorizontalStrut(STRUT_SPACING_FOR_COMPONENTS), "West");
        getContentPane().add(panel, "Center");
        getContentPane().add(Box.createHorizontalStrut(STRUT_SPACING_FOR_COMPONENTS), "East");

        //Make the slider the first item to get focus.
        setInitialFocusTo(m_PrioritySliderPanel.getSlider());

        pack();
        setSize(panelWidth, getPreferredSize().height + 100);

        setTitle(Resource.getString("RECOPY_TITLE"));
    }

    /**
     * Upon action listener giving an action performed, the following will occur:
     * If the user confirmed the action (clicked OK)
     *     - Put up busy window
     *     - Create background task to set the new priority if it changed, and re-copy the volume copy pair
     * If the user cancelled, tells the dialog to close...
     */
    public void actionPerformed(ActionEvent ev)
    {
        Object source = ev.getSource();
        if (source == m_OkButton)
        {
            m_BusyWindow = new BusyWindow(this);
            m_BusyWindow.setVisible(true);

            BackgroundTask backTask = new BackgroundTask(this)
            {
                public void performOp() throws zaltevo.v0912api01.sam.jal.ManagementOperationFailedException
                {
                    //If the priority has changed, set the volume copy parameters
                    if ( m_VolumeCopyInfo.getCopyPriority().getValue() != m_PrioritySliderPanel.getValue() )
                    {
                         m_Facade.setVolumeCopyParams(m_VolumeCopyInfo,
                                                  new VolumeCopyPriority(m_PrioritySliderPanel.getValue()),
                                                  m_VolumeCopyInfo.getIdleTargetWriteProt());
                    }

                    //After resetting the priority, if there is one, recopy the volume
                    m_Facade.startVolumeCopy( m_VolumeCopyInfo );
                }
            };
            backTask.start();
        }
        else if (source == m_CancelButton)
        {
            //User selected cancel
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * A method called by BackgroundTask when it completes.
     */
    public void done()
    {
        //Close the busy window and the dialog
        if(m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }

        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * An exception handling method called by BackgroundTask to handle exceptions
     * @param exception problem
     */
    public void handleException(Exception exception)
    {
        //Create a windowlistener so you can close the reCopyJDialog after exception is dismissed
        WindowAdapter windowAdapt = new WindowAdapter()
        {
            public void windowClosed(WindowEvent ev )
            {
                dispatchEvent(new WindowEvent(ReCopyJDialog.this, WindowEvent.WINDOW_CLOSING));
            }
        };

        //Close the busy window
        if(m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }

        //If it is a management operation failed exception, send it to the catchall exception handler
        if (exception instanceof ManagementOperationFailedException)
        {
            ExceptionHandler.showDialog( this, (ManagementOperationFailedException)exception, m_Facade, windowAdapt );
        }
        else
        {
            //Send it to the generic all errors dialog.
            ExceptionHandler.showDialog(this, exception, exception.toString(),
                            Resource.getString("RECOPY_OP_MESSAGE"), m_Facade, windowAdapt);
        }
    }
}
