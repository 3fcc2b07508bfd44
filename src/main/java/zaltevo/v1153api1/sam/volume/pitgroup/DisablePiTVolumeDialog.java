package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

/**
 * Class <code>DisablePiTVolumeDialog</code> asks the user to confirm disabling (stopping)
 * a PiT view or a consistency group view. The input to the dialog uses the YesConfirmationPanel,
 * which keeps the "Disable" button disabled until the user commits to the change.
 */
public class DisablePiTVolumeDialog extends ParentModalDialogV2 implements ActionListener
{
    private StorageArrayFacade m_Facade;
    private PITViewInfo m_PITViewInfo;
    private PITConsistencyGroupViewInfo m_CgPitViewInfo;
    private Window m_Parent;
    private JButton m_DisableButton;
    private boolean m_IsCgViewSelected;

    /**
     * Constructor for disabling a PiT view.
     * @param parent Parent window instance
     * @param facade Hook back to server
     * @param view ViewInfo instance of the view to disable
     */
    public DisablePiTVolumeDialog( Window parent,
                                   StorageArrayFacade facade,
                                   PITViewInfo view )
    {
        super( parent, DialogPanel.ButtonOption.NO_BUTTONS, null );
        m_Parent = parent;
        m_Facade = facade;
        m_PITViewInfo = view;
        m_IsCgViewSelected = false;
        setTitle( Resource.getString( "DISABLE_VIEW_DIALOG_TITLE" ) );
        buildContent();
    }

    /**
     * Constructor for disabling a consistency group view.
     *
     * @param parent Parent window instance
     * @param facade Hook back to server
     * @param view   Consistency group view instance to disable
     */
    public DisablePiTVolumeDialog( Window parent,
                                   StorageArrayFacade facade,
                                   PITConsistencyGroupViewInfo view )
    {
        super( parent, DialogPanel.ButtonOption.NO_BUTTONS, null );
        m_Parent = parent;
        m_Facade = facade;
        m_CgPitViewInfo = view;
        m_IsCgViewSelected = true;
        setTitle( Resource.getString( "DISABLE_CG_VIEW_DIALOG_TITLE" ) );
        buildContent();
    }

    private void buildContent()
    {
        JLabel text = new JLabel();
        JPanel inputPanel = new JPanel();
        JLabel graphicsLabel = new JLabel();
        GroupLayout layout = null;

        // Initialize the warning message based on whether cgview is selected or PITview
        if(m_IsCgViewSelected)
        {
            text.setText( Resource.getString("DISABLE_CG_VIEW_DIALOG_TEXT") );
        }
        else
        {
            text.setText( Resource.getString("DISABLE_VIEW_DIALOG_TEXT") );
        }

        graphicsLabel.setIcon( UIManager.getIcon("OptionPane.warningIcon") );

        // Dialog button - disable
        m_DisableButton = createButton( Resource.getString("BUTTON_DISABLE"),
                                        Resource.getChar("BUTTON_DISABLE_MNEMONIC" ) );
        // Visually display the disable button
        addButton( m_DisableButton );
        m_DisableButton.setEnabled( false );
        m_DisableButton.addActionListener( this );

        // Dialog button - cancel
        addCancelButton();

        // Force the user to "commit" to disable the view.
        YesConfirmationPanel yesConfirmPanel = new YesConfirmationPanel( m_DisableButton );

        // Layout the content
        layout = new GroupLayout( inputPanel );
        inputPanel.setLayout( layout );

        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addGroup(
                    layout.createSequentialGroup()
                    .addComponent( graphicsLabel )
                    .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                    .addComponent( text ))
                .addComponent( yesConfirmPanel )
            );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addGroup(
                    layout.createParallelGroup()
                    .addComponent( graphicsLabel )
                    .addComponent( text ))
                .addComponent( yesConfirmPanel )
            );

        // Initialize the contents of the Dialog box - text and buttons.
        setContentPanel( new ContentPanel( inputPanel) );

        // Cancel is the default button
        setDefaultButton( DialogPanel.CANCEL_LABEL );
    }


    @Override
    public void actionPerformed( ActionEvent event )
    {
        if( event.getSource() == m_DisableButton )
        {
            disablePiTVolume();
        }
    }

    // Disable the view, refresh the content and close the dialog.
    private void disablePiTVolume() 
    {
        AbstractTask<Void> stopTask = new AbstractTask<Void>()
        {
            @Override
            protected Void doTask( boolean canCancel, boolean stopOnFirstError ) throws Exception
            {
	        // Either
	        // -- stop CGView if CGView is selected.
	        // -- stop view if PITview is selected.
                if(m_IsCgViewSelected)
                {
                    Trace.getComponent(119).println(Level.INFO, "Disable or stop the cgview.");
                    if(m_CgPitViewInfo != null)
                        m_Facade.stopPITConsistencyGroupView( m_CgPitViewInfo );
                    else
                        Trace.getComponent(119).println(Level.SEVERE, " cgview info not found.");
                }
                else
                {
                    Trace.getComponent(119).println(Level.INFO, "Disable or stop the view.");
                    if(m_PITViewInfo != null)
                        m_Facade.stopPITView( m_PITViewInfo );
                    else
                        Trace.getComponent(119).println(Level.SEVERE, "view info not found.");
                }
                
                // Refresh the relevant information from the repository.
                m_Facade.refresh();
                return null;
            }
        };

        // Background task - let the system disable the view
        TaskFactory.createBackgroundBusyTask( stopTask, m_Parent ).run();

        close();
    }
}
