/*
 * Builds a modal dialog that restarts the copy of an existing volume copy pair. It shows the
 * source and target labels, a priority slider seeded from the pair's current priority, a caution
 * text and a confirmation panel tied to the OK button. Pressing OK shows a busy window and runs a
 * background task that writes a new priority only if the slider changed, then starts the copy
 * through the facade. The task is given this dialog as its completion listener, and both done and
 * handleException close the busy window before closing the dialog, either directly or once an
 * error dialog is dismissed.
 */
package zaltevo.v1060api09.sam.volumecopy;

import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.VolumeCopyInfo;
import zaltevo.v1060api09.sam.jal.VolumeInterface;
import zaltevo.v1060api09.sam.util.ExceptionHandler;
import zaltevo.v1060api09.sam.util.JSliderPanel;
import zaltevo.v1060api09.sam.util.YesConfirmationPanel;
import zaltevo.v1060api09.shared.BackgroundTask;
import zaltevo.v1060api09.shared.BackgroundTaskComplete;
import zaltevo.v1060api09.shared.BusyWindow;
import zaltevo.v1060api09.shared.ParentModalDialog;
import zaltevo.v1060api09.shared.TextAreaNoFocus;
import zaltevo.v1060api09.symbol.VolumeCopyPriority;

import java.awt.BorderLayout;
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
 * A dialog which handles the re-copying of an existing copy pair.
 */
final class ReCopyJDialog extends ParentModalDialog implements BackgroundTaskComplete, ActionListener
{
    /**
     * Constants
     */
    private static final int STRUT_SPACING_FOR_COMPONENTS = 10;

    /**
     * Variables
     */
    private StorageArrayFacade      m_Facade = null;
    private VolumeCopyInfo       m_VolumeCopyInfo = null;
    private JSliderPanel            m_PrioritySliderPanel = null;
    private YesConfirmationPanel    m_YesConfirmationPanel = null;
    /**
     * Created on each OK press and reset to null by done or handleException, so their null checks
     * skip a busy window that was never shown.
     */
    private BusyWindow              m_BusyWindow = null;
    private Window                  m_Parent;
    private JButton                 m_OkButton;
    private JButton                 m_CancelButton;
    private JButton                 m_HelpButton;
    private HelpBroker              m_HelpBroker;
    /**
     * Holds the source and target display labels that MessageFormat substitutes into the
     * RECOPY_MSG text as arguments 0 and 1.
     */
    private Object[]                m_TwoArguments = new Object[2];

    /**
     * A Re-Copy Dialog
     *
     * @param parent The parent window of this dialog.
     * @param hb The help broker.
     * @param facade The StorageArrayFacade for the selected storage subsystem.
     * @param copyPair The selected volume copy pair.
     */
    public ReCopyJDialog(Window parent, HelpBroker hb, StorageArrayFacade facade, VolumeCopyInfo copyPair)
    {
        super(parent);

        JPanel buttonPanel = new JPanel();
        JPanel contentPanel = new JPanel();
        // Only the width is kept; the height is replaced after pack.
        int width = 460;
        int height = 600;

        m_Parent = parent;        
        m_Facade = facade;
        m_VolumeCopyInfo = copyPair;
        m_HelpBroker = hb;
        setSize(width, height);

        m_OkButton = new JButton(Resource.getString("OK"));
        // Disabled at first, so OK cannot start a copy before the confirmation panel built below
        // acts on this button.
        m_OkButton.setEnabled(false);
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        // The help button gets no listener in this class; it is wired only through the help broker
        // below.
        m_OkButton.addActionListener(this);
        m_CancelButton.addActionListener(this);

        // Help is optional, so with a null broker neither the help key nor the help button is
        // connected to help.
        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpKey(getRootPane(), "recopy_volume", null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "recopy_volume", null);
            
            CSH.setHelpIDString(m_HelpButton, "recopy_volume");
        }
        
        buttonPanel.add(m_OkButton);
        buttonPanel.add(m_CancelButton);
        buttonPanel.add(m_HelpButton);
        
        // Create the panel that displays the Copy Priority slider
        m_PrioritySliderPanel = new JSliderPanel(m_VolumeCopyInfo.getCopyPriority().getValue(),
            Resource.getString("COPY_PRIORITY_SLIDER_TITLE"),
            Resource.getString("COPY_PRIORITY_SLIDER_TEXT"),
            getContentPane().getBackground());
        
        // Create the panel containing the confirmation field that enables the Ok button
        m_YesConfirmationPanel = new YesConfirmationPanel(m_OkButton);
        m_YesConfirmationPanel.setBackground(getContentPane().getBackground());

        // Create the message and caution text areas
        m_TwoArguments[0] = ((VolumeInterface)m_VolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel();
        m_TwoArguments[1] = ((VolumeInterface)m_VolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel();
        TextAreaNoFocus messageArea = 
            new TextAreaNoFocus(getContentPane().getBackground(), 
                MessageFormat.format(Resource.getString("RECOPY_MSG"), m_TwoArguments));
        TextAreaNoFocus cautionArea = 
            new TextAreaNoFocus(getContentPane().getBackground(),
                Resource.getString("RECOPY_CAUTION_TEXT"));
        
        // The components are stacked top to bottom, with a 10-pixel vertical strut before and
        // after each one.
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
        contentPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        contentPanel.add(messageArea);
        contentPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        contentPanel.add(m_PrioritySliderPanel);
        contentPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        contentPanel.add(cautionArea);
        contentPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        contentPanel.add(m_YesConfirmationPanel);
        contentPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        contentPanel.add(buttonPanel);
        contentPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(Box.createHorizontalStrut(STRUT_SPACING_FOR_COMPONENTS), BorderLayout.WEST);
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        getContentPane().add(Box.createHorizontalStrut(STRUT_SPACING_FOR_COMPONENTS), BorderLayout.EAST);
        
        setInitialFocusTo(m_PrioritySliderPanel.getSlider());
        
        pack();
        
        // Keeps the fixed 460 width and adds 200 pixels to the packed height, so a packed height
        // of 380 gives a 460 by 580 dialog.
        setSize(width, getPreferredSize().height + 200);
        setTitle(Resource.getString("RECOPY_TITLE"));
    }

    //========================= public methods ===============================

    /**
     * Handles the "Ok" and "Cancel" button events
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        if (source == m_OkButton)
        {
            // The busy window is shown before the task starts, and the dialog stays open until the
            // task reports back through done or handleException.
            m_BusyWindow = new BusyWindow(this);
            m_BusyWindow.setVisible(true);

            // Save the values from the slider panel and execute the method
            new BackgroundTask(this)
            {
                // If the priority update throws, startVolumeCopy is never reached, and the
                // exception goes to the completion listener.
                public void performOp() throws ManagementOperationFailedException
                {
                     // Update the copy priority if it was changed
                     if ( m_VolumeCopyInfo.getCopyPriority().getValue() 
                         != m_PrioritySliderPanel.getValue() )
                     { 
                         m_Facade.setVolumeCopyParams(
                             m_VolumeCopyInfo, 
                             new VolumeCopyPriority(m_PrioritySliderPanel.getValue()),
                             m_VolumeCopyInfo.getIdleTargetWriteProt());
                     }
                    
                     // Now start the copy
                     m_Facade.startVolumeCopy(m_VolumeCopyInfo);
                }
            }.start();
        }
        else if (source == m_CancelButton)
        {
            // Cancel posts a window-closing event, so it takes the same closing path as the
            // window's own close button.
            dispatchEvent(new WindowEvent(
                ReCopyJDialog.this, WindowEvent.WINDOW_CLOSING));
        }
    }

    // -------------------- BackgroundTaskComplete methods --------------------

    //
    //  method:         done
    //
    //  visibility:     public
    //
    //  objective:      closes the busy window and this dialog
    //
    public void done()
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
        
        // After a successful run the dialog closes itself once the busy window has been dismissed.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    //
    //  method:         handleException
    //
    //  visibility:     public
    //
    //  PARAMETER
    //      Exception  e    the caught exception
    //
    //  objective:      calls the error handler to display the exception
    //
    public void handleException(Exception e)
    {
        // listener to be added to the message panel
        WindowAdapter closeListener = new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                dispatchEvent(new WindowEvent(ReCopyJDialog.this, WindowEvent.WINDOW_CLOSING));
            }
        };

        if (m_BusyWindow!=null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    
        if (e instanceof ManagementOperationFailedException)
        {
            // A failure with symbol return code 30 closes the dialog at once without an error
            // dialog, while any other code is shown first.
            if (((ManagementOperationFailedException) e).getSymbolReturnCodeValue() != 30)
            {
                ExceptionHandler.showDialog(this,(ManagementOperationFailedException)e, m_Facade, closeListener);
            }
            else
            {
                closeWindow();
            }
        }
        else
        {
            // Other exception types are shown with their toString text and the re-copy operation
            // message, using the same close-on-dismiss listener.
            ExceptionHandler.showDialog(this, e, e.toString(),
                Resource.getString("RECOPY_OP_MESSAGE"), m_Facade, closeListener);
        }
    }
}
