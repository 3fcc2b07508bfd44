/*
 * Builds and shows a modal warning dialog that asks whether to cancel the import of one volume
 * group that is in progress, and records which way the user answered. Yes runs the facade's
 * cancelImport through a BackgroundTaskAdapter and records ID_YES if it succeeds or ID_EXCEPTION
 * if it fails. No closes the dialog without touching the array and records ID_NO. The dialog is
 * displayed from inside the constructor, and the constructor never reads applyCancel.
 */
package zaltevo.v1030api12.sam.volume.migration;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.shared.ParentModalDialog;
import zaltevo.v1030api12.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Cancel wizard confirmation dialog that is modal.
 */

public class ImportCancelDialog extends ParentModalDialog implements PVGConstants, UserInterfaceConstants
{

	/** Yes response code. */
    public final static int ID_YES = 1;

	/** No response code. */
    public final static int ID_NO = 2;

	/** Exception occurred response code. */
    public final static int ID_EXCEPTION   = 3;

	/**
	 * Holds the response for this dialog.
	 */
	private int m_Response = ID_NO;
	
	/**
	 * The Storage array facade.
	 */
	private StorageArrayFacade m_Facade;
	
	/**
	 * Volume Group information
	 */
	private VolumeGroupInfo m_VolumeGroupInfo;
	
	/**
	 * Parent window.
	 */
	private Window m_Parent;
	
	/**
	 * YES button.
	 */
	private JButton m_YesButton;
	
	/**
	 * NO button.
	 */
	private JButton m_NoButton;
	
    /**
     * Constructor
     *
     * @param parent parent UI component
     * @param facade storage array facade
	 * @param volumeGroupInfo the volume group for which Import operation is in progress
     * @param applyCancel not used
     */
    public ImportCancelDialog(Window parent, StorageArrayFacade facade, VolumeGroupInfo volumeGroupInfo, boolean applyCancel)
    {
        super(parent);
		m_Facade=facade;
		m_VolumeGroupInfo = volumeGroupInfo;
		m_Parent = parent;
		// The message block goes in NORTH and the button block in SOUTH.
		getContentPane().setLayout(new BorderLayout());
		setTitle(Resource.getString("IMPORT_CANCEL_DIALOG_TITLE"));

        JPanel mainPanel = new JPanel();
        // Warning icon
        mainPanel.setLayout(new BorderLayout());
        // Twelve-pixel struts above and below pad the icon and message vertically.
        mainPanel.add(Box.createVerticalStrut(12), BorderLayout.NORTH);

       	JLabel c = new JLabel();
       	c.setText("");
       	// Uses the look and feel's standard option-pane warning icon, so it matches JOptionPane
       	// warnings.
       	c.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        JPanel warningIconPanel = new JPanel(new BorderLayout());
        warningIconPanel.add(c, BorderLayout.NORTH);
        mainPanel.add(warningIconPanel, BorderLayout.WEST);
                    
		// Warning message text
		TextAreaNoFocus txt = new TextAreaNoFocus(getContentPane().getBackground(), Resource.getString("IMPORT_CANCEL_INFO_TEXT"));
		// The 35 columns set the preferred width of the wrapped text, and the 12 and 18 pixel side
		// margins keep it clear of the icon and the right edge.
		txt.setColumns(35);
		txt.setMargin(new Insets(0, 12, 0, 18));

        JPanel textPanel = new JPanel();
        textPanel.setLayout(new BorderLayout());
        textPanel.add(txt);

        mainPanel.add(textPanel, BorderLayout.CENTER);
        mainPanel.add(Box.createVerticalStrut(12), BorderLayout.SOUTH);
		getContentPane().add(mainPanel,BorderLayout.NORTH);

		
		// yes button
		m_YesButton = new JButton(Resource.getString("BUTTON_YES"));
		m_YesButton.setMnemonic(Resource.getChar("BUTTON_YES_MNEMONIC"));
		m_YesButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
                // cancel the operation in this case.
				new BackgroundTaskAdapter(ImportCancelDialog.this.m_Parent)
				{
					public void performOp() throws Exception
					{
						// This facade call is the only step that changes the array; the response
						// code is set later, in success or handleException.
						m_Facade.cancelImport(m_VolumeGroupInfo);
					} 
					public void success()
					{
						ImportCancelDialog.this.closeWindow();
						// This assignment runs after closeWindow, so code that calls getResponse
						// during closeWindow still sees the old value, which is ID_NO by default.
						m_Response = ID_YES;
					}
					public void handleException(Exception e)
					{
						m_Response = ID_EXCEPTION;
						// Records the failure before the adapter's default handling runs; the
						// dialog stays open, so the user can choose again.
						super.handleException(e);
					}		
					// A cancelled password prompt does nothing here, and m_Response keeps its
					// previous value.
					public void passwordCancel(){} 
				}.start();
			}
		});

		// no button
		m_NoButton = new JButton(Resource.getString("BUTTON_NO"));
		m_NoButton.setMnemonic(Resource.getChar("BUTTON_NO_MNEMONIC"));
		m_NoButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
               	ImportCancelDialog.this.closeWindow();
				ImportCancelDialog.this.setVisible(false);
				m_Response = ID_NO;
			}
		});

		// make a button panel
		JPanel btnPanel = new JPanel();
		// Glue on both sides centres the two buttons, with a 12-pixel gap between them.
		btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
		btnPanel.add(Box.createHorizontalGlue());
		btnPanel.add(m_YesButton);
		btnPanel.add(Box.createHorizontalStrut(12));
		btnPanel.add(m_NoButton);
		btnPanel.add(Box.createHorizontalGlue());
				
		JPanel jp = new JPanel();
		jp.setLayout(new BoxLayout(jp, BoxLayout.Y_AXIS));
		jp.add(Box.createVerticalStrut(12));
		jp.add(btnPanel);
		jp.add(Box.createVerticalStrut(12));
        
		getContentPane().add(jp,BorderLayout.SOUTH);
		
		setSize(350,200);
		// Focus starts on No, the choice that leaves the import running.
		setInitialFocusTo(m_NoButton);
		
        // The parent is disabled before show(), so the dialog is already on screen and blocking
        // the parent when the constructor returns.
        m_Parent.setEnabled(false);
        show();
    }

	
    public void performCommitAction()
    {
		// Only closes the dialog; it neither calls cancelImport nor changes m_Response.
		closeWindow();
    }

	public int getResponse()
	{
		// Stays ID_NO until a button handler assigns it, and becomes ID_YES only after
		// cancelImport has succeeded.
		return m_Response;
	}


} // class ImportCancelDialog
