/*
 * Lets the user reorder the trays of a storage array in a modal dialog and then sends the new
 * order to the array. The constructor copies the array's tray positions and lists one text row per
 * tray in that order. The Up and Down (or Left and Right) buttons swap neighbouring rows in both
 * the list model and the copied position array. Pressing OK after a move shows a busy window and
 * runs the facade update in a BackgroundTask. The result comes back through done, which closes
 * both windows, or through handleException, which reports the error and leaves this dialog open.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.TrayInfo;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.TrayPosition;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//=========================================================================
public class TrayOrderDialog
    extends ParentModalDialog
    implements ActionListener, BackgroundTaskComplete
{
    /**
     * Displays the Ok/Cancel buttons
     **/

    JButton                 m_OkButton;

    JButton                 m_CancelButton;

    JButton                 m_HelpButton;

    /**
     * Button used to move selected tray up one
     **/

    JButton                 m_UpButton   = new JButton ();

    /**
     * Button used to move selected tray down one
     **/

    JButton                 m_DownButton = new JButton ();

    JLabel                  m_RaidLevel;

    /**
     * Object used to communicate to the storage array
     **/
    
    StorageArrayFacade      m_StorageArrayFacade;

    /**
     * Model that keeps track of the tray listing
     **/
    
    DefaultListModel        m_TrayListModel = new DefaultListModel ();

    /**
     * List that displays all of the trays
     **/
    
    JList                   m_TrayJList;

    /**
     * Flag that indicates if the list has changed
     **/
    
    boolean                 m_ListChanged   = false;

    /**
     * Array of tray positions
     **/

    TrayPosition[]          m_TrayPositions;

    /**
     * Window which shows busy icon
     **/

    BusyWindow				m_BusyWindow = null;
    //------------------------------------------------------------------------

    

    //=========================================================================
    /**
     * Constructor
     **/
    public TrayOrderDialog (
            Window window,
            StorageArrayFacade storageArrayFacade, HelpBroker hb)
    {
        // Everything below builds the content from tray data read once from the facade. The list
        // does not refresh from the array while the dialog is open.
        super (window);
        
        JPanel          topPanel = new JPanel ();
        JPanel          buttonPanel;
        TrayPosition[]  trayPositions;
        TrayInfo[]      trayInfos;

        // The facade is kept for the background update and for the error dialogs in
        // handleException.
        m_StorageArrayFacade = storageArrayFacade;

        StorageArrayInfo sai = m_StorageArrayFacade.getStorageArrayInfo();
        
        getContentPane ().setLayout(new BorderLayout ());
        // Passing false here means the overridden setVisible skips its focus request, which
        // matters because m_TrayJList is still null at this point.
        setVisible (false);
        // This starting size is replaced at the end of the constructor by the preferred size of
        // the finished layout.
        setSize (350, 200);
       
        setResizable (false);

        // Borders ------------------------------------------------------------
        topPanel.setLayout (new BorderLayout ());
        topPanel.setBorder (new EmptyBorder (10, 20, 0, 12));
        getContentPane ().add ("Center", topPanel);

        // Help is optional: without a broker no help key is bound to the root pane, but the dialog
        // works the same otherwise.
        if (null != hb)
        {
        	hb.enableHelpKey(getRootPane(), 
										"change_tray_order", 
										null);

        }
        
        // Create local list of tray positions for re-ordering ...
        trayPositions = sai.getTrayPositionList ().getTrayPosition ();
        // The positions go into a separate array so reordering swaps entries here without changing
        // the array returned by getTrayPosition. The TrayPosition objects themselves are shared,
        // not copied.
        m_TrayPositions = new TrayPosition [trayPositions.length];

        for ( int i = 0; i < trayPositions.length; i++ )
        {
            m_TrayPositions [i] = trayPositions[i];
        }

        // Order trays based on tray positions ...
        trayInfos = sai.getTrayInfos ();

        // For each position in order, the matching TrayInfo is found by tray id, so list row i
        // names the tray at position i as long as every position finds a match. A position with no
        // matching TrayInfo adds no row.
        for ( int i = 0; i < m_TrayPositions.length; i++ )
        {
            for ( int j = 0; j < trayInfos.length; j++ )
            {
                if ( m_TrayPositions[i].getTrayId ()
                    == trayInfos[j].getTrayId ())
                {
                    // Add tray...
                    addTray (trayInfos[j]);
                    // Stopping at the first match means a duplicate tray id among the infos still
                    // adds only one row per position.
                    break;
                }
            }
        }

        // Tray list ----------------------------------------------------------
        m_TrayJList = new JList (m_TrayListModel);
        // Single selection, because the move buttons act on exactly one selected index.
        m_TrayJList.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
        // The listener enables and disables the move buttons as the selection changes.
        m_TrayJList.addListSelectionListener (new TrayListListener ());

        m_TrayJList.setBackground (UIManager.getColor ("window"));

        // Label
        JLabel trayJListLabel
            = new WorkaroundJLabel (Resource.getString ("TRAY_ORDER_TRAYS"));
        // With setLabelFor, the label's mnemonic moves keyboard focus to the tray list.
        trayJListLabel.setDisplayedMnemonic (Resource.getChar
            ("TRAY_ORDER_TRAYS_MNEMONIC"));
        trayJListLabel.setLabelFor (m_TrayJList);
        topPanel.add ("North", trayJListLabel);

        JComponent scrollPane = new JScrollPane (m_TrayJList);
        scrollPane.setPreferredSize (new Dimension (200, 100));
        topPanel.add ("Center", scrollPane);

        // Panel for the move buttons -----------------------------------------
        buttonPanel = new JPanel ();
        buttonPanel.setLayout (new GridBagLayout ());
        getContentPane ().add ("East", buttonPanel);
        
        // Buttons ------------------------------------------------------------
        GridBagConstraints gbc = new GridBagConstraints ();
        // A REMAINDER gridwidth ends the row after each button, so Up sits above Down in the east
        // panel.
        gbc.gridx=GridBagConstraints.RELATIVE;
        gbc.weightx=0.0;
        gbc.weighty=0.0;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        gbc.anchor=GridBagConstraints.WEST;
        gbc.gridwidth=GridBagConstraints.REMAINDER;
        gbc.insets=new Insets(20, 0, 10, 10);
        ((GridBagLayout)buttonPanel.getLayout()).setConstraints(m_UpButton,gbc);
        buttonPanel.add (m_UpButton);

        GridBagConstraints gb2 = new GridBagConstraints ();
        gb2.gridx=GridBagConstraints.RELATIVE;
        gb2.weightx=0.0;
        gb2.weighty=0.0;
        gb2.fill=GridBagConstraints.HORIZONTAL;
        gb2.anchor=GridBagConstraints.WEST;
        gb2.gridwidth=GridBagConstraints.REMAINDER;
        // The larger bottom inset keeps the Down button well above the bottom of the panel.
        gb2.insets=new Insets(10, 0, 50, 10);
        ((GridBagLayout)buttonPanel.getLayout()).setConstraints(
        			m_DownButton, gb2
        			);
        buttonPanel.add (m_DownButton);

        // Only the first tray's orientation picks the labels: a value of 2 is treated as
        // horizontal and shows Left/Right, while an empty list or any other value keeps Up/Down.
        // The actions are the same either way: the selected row moves one place earlier or later.
        if ( 0 < trayInfos.length
            && 2 == trayInfos[0].getOrientation ().getValue ())
        {   // Horizontal
            m_UpButton.setText (Resource.getString ("TRAY_ORDER_LEFT"));
            m_UpButton.setMnemonic (Resource.getChar
                ("TRAY_ORDER_LEFT_MNEMONIC"));
            m_UpButton.setIcon (Resource.getIcon 
                (this.getClass (), "ICON_TRAY_ORDER_LEFT"));

            m_DownButton.setText (Resource.getString ("TRAY_ORDER_RIGHT"));
            m_DownButton.setMnemonic (Resource.getChar
                ("TRAY_ORDER_RIGHT_MNEMONIC"));
            m_DownButton.setIcon (Resource.getIcon 
                (this.getClass (), "ICON_TRAY_ORDER_RIGHT"));
        }
        else // Vertical ...
        {
            m_UpButton.setText (Resource.getString ("TRAY_ORDER_UP"));
            m_UpButton.setMnemonic (Resource.getChar
                ("TRAY_ORDER_UP_MNEMONIC"));
            m_UpButton.setIcon (Resource.getIcon
                (this.getClass (), "ICON_TRAY_ORDER_UP"));

            m_DownButton.setText (Resource.getString
                ("TRAY_ORDER_DOWN"));
            m_DownButton.setMnemonic (Resource.getChar
                ("TRAY_ORDER_DOWN_MNEMONIC"));
            m_DownButton.setIcon (Resource.getIcon
                (this.getClass (), "ICON_TRAY_ORDER_DOWN"));
        }

        // OK/CANCEL/HELP buttons ---------------------------------------------
        buttonPanel = new JPanel ();
        // The OK, Cancel and Help buttons sit centred under the list, 20 pixels apart.
        buttonPanel.setLayout (new FlowLayout (FlowLayout.CENTER, 20, 12));
        topPanel.add ("South", buttonPanel);

        m_OkButton = new JButton ();
        m_OkButton.setText (Resource.getString ("OK"));
        buttonPanel.add (m_OkButton);

        m_CancelButton = new JButton ();
        m_CancelButton.setText (Resource.getString ("CANCEL"));
        buttonPanel.add (m_CancelButton);

        m_HelpButton = new JButton ();
        m_HelpButton.setText (Resource.getString ("HELP"));
        m_HelpButton.setMnemonic (Resource.getChar("HELP_MNEMONIC"));
        buttonPanel.add (m_HelpButton);

        if (hb != null)
        {
	        hb.enableHelpOnButton(	m_HelpButton, 
	        						"change_tray_order", 
	        						null);
        }
        
        // The help ID is set on the button even when no broker was given.
        CSH.setHelpIDString (m_HelpButton, "change_tray_order");
        
        // Focus order --------------------------------------------------------
        m_TrayJList.setNextFocusableComponent (m_OkButton);
        // Together with the list handing focus to OK, these links send focus from Help to Down,
        // then Up, then back to the list.
        m_HelpButton.setNextFocusableComponent (m_DownButton);
        m_DownButton.setNextFocusableComponent (m_UpButton);
        m_UpButton.setNextFocusableComponent (m_TrayJList);

        // Button actions -----------------------------------------------------
        m_OkButton.addActionListener (this);
        m_CancelButton.addActionListener (this);
        m_UpButton.addActionListener (this);
        // The Help button gets no listener here; whatever it does comes only from the broker
        // binding above.
        m_DownButton.addActionListener (this);
        
        // Miscellaneous ------------------------------------------------------
        setTitle (Resource.getString ("TRAY_ORDER_TITLE"));
        
        // Select the first tray ----------------------------------------------
        m_TrayJList.setSelectedIndex(0);
        
        // Selecting row 0 just above fires the selection listener, so Up starts disabled. The
        // dialog is then sized to fit its finished layout.
        setSize (getPreferredSize());
        
    } // TrayOrderDialog()
    //-----------------------------------------------------------------------
    
    
    
    //===========================================================================
    /**
     * 	set visibility of this JDialog and request focus
     */

    public void setVisible (boolean visibility)
    {
        super.setVisible (visibility);

        // Each time the dialog is shown, focus goes to the tray list so keyboard users start
        // there.
        if (visibility == true)
            this.m_TrayJList.requestFocus ();
    }
    //-------------------------------------------------------------------------
    
    

    //=========================================================================
    void addTray (TrayInfo ti)
    {
        // A tray id of -1 leaves this empty, so the message is formatted with a blank tray number.
        String trayIdString = "";
        String showString;
        
        Object arguments[] = new Object[1];
        
        if ( -1 != ti.getTrayId () )
        {
            trayIdString = Integer.toString (ti.getTrayId ());
        }
        
        arguments[0] = trayIdString;
        
        // With 0 drive slots and 2 controller slots, the controller message is used. With 12 drive
        // slots and 0 controller slots, the drive message is used. Both zero or both positive fall
        // through to the generic message.
        if ( 0 == ti.getNumDriveSlots () 
            && 0 < ti.getNumControllerSlots ())
        {   // Controller tray ...
            showString = MessageFormat.format
                (Resource.getString ("TRAY_ORDER_CONTROLLER_TRAY"), arguments);
        }
        else if ( 0 < ti.getNumDriveSlots () 
            && 0 == ti.getNumControllerSlots ())
        {   // Drive tray ...
            showString = MessageFormat.format
                (Resource.getString ("TRAY_ORDER_DRIVE_TRAY"), arguments);
        }
        else // Generic Tray
        {
            showString = MessageFormat.format
                (Resource.getString ("TRAY_ORDER_GENERIC_TRAY"), arguments);
        }


        // Rows are appended in call order, which the constructor makes the tray position order.
        m_TrayListModel.addElement (showString);
        
    } // addTray()
    //-----------------------------------------------------------------------



    //=========================================================================
    protected void closeWindow ()
    {
    	// Only delegates; Cancel, OK with no changes, and done all close through here.
    	super.closeWindow ();
    } // closeWindow () 
	//-------------------------------------------------------------------------



    //=========================================================================
    public void actionPerformed (ActionEvent event)
    {
        // Dispatches on the button that fired. The Help button never reaches here because it has
        // no listener.
        Object osrc = event.getSource ();
        Object o;
        int listIndex;
        
        //---------------------------------------------------------------------
        //---------------------------------------------------------------------
        if ( osrc == m_UpButton )
        {   // Move selected element up ...

            // Cancel if index is not > 0 ...
            listIndex = m_TrayJList.getSelectedIndex ();
            
            // getSelectedIndex gives -1 with nothing selected and 0 for the first row. Both return
            // here, since there is no row above to swap with.
            if ( listIndex < 1 )
            {
                return;
            }

            // Clearing first stops the removal and insert from leaving the selection on a shifted
            // row. The explicit setSelectedIndex below then puts it on the moved tray.
            m_TrayJList.clearSelection ();
            // The selected row moves up by moving the row above it down. With [A,B,C] and C
            // selected at 2, removing index 1 gives [A,C], and inserting B at 2 gives [A,C,B].
            o = m_TrayListModel.remove (listIndex - 1);
            m_TrayListModel.insertElementAt (o, listIndex);

            // Update tray position list
            TrayPosition posUp = m_TrayPositions [listIndex - 1];
            // Swapping the same two indices in the position array keeps it in the same order as
            // the list rows.
            TrayPosition posDn = m_TrayPositions [listIndex];
            m_TrayPositions [listIndex] = posUp;
            m_TrayPositions [listIndex - 1] = posDn;

            m_TrayJList.setSelectedIndex (listIndex - 1);
            // Scrolls so the row above the moved tray stays in view.
            m_TrayJList.ensureIndexIsVisible (listIndex - 2);

            // Any move counts, even one later undone, so OK will still send the positions.
            m_ListChanged = true;
        }
        //---------------------------------------------------------------------
        //---------------------------------------------------------------------
        else if ( osrc == m_DownButton )
        {   // Move selected element down ...

            // Cancel if nothing is selected or index is not < model size ...
            listIndex = m_TrayJList.getSelectedIndex ();
            
            // The guard returns when nothing is selected or the last row is selected. With 3 rows,
            // index 1 gives 3 > 3, which is false, so the row moves; index 2 gives 4 > 3, so it
            // returns.
            if ( listIndex < 0 || (listIndex+2) > m_TrayListModel.getSize ())
            {
                return;
            }

            m_TrayJList.clearSelection ();
            o = m_TrayListModel.remove (listIndex);
            // With [A,B,C] and A selected at 0, removing A gives [B,C], and inserting it at 1
            // gives [B,A,C].
            m_TrayListModel.insertElementAt (o, listIndex + 1);
            m_TrayJList.setSelectedIndex (listIndex + 1);
            // Scrolls so the row after the moved tray stays in view.
            m_TrayJList.ensureIndexIsVisible (listIndex + 2);

            // Update tray position list
            TrayPosition posUp = m_TrayPositions [listIndex];
            // This is the same swap as in the list, keeping m_TrayPositions aligned with the rows.
            TrayPosition posDn = m_TrayPositions [listIndex + 1];
            m_TrayPositions [listIndex + 1] = posUp;
            m_TrayPositions [listIndex] = posDn;

            m_ListChanged = true;
        }
        //---------------------------------------------------------------------
        //---------------------------------------------------------------------
        else if ( osrc == m_CancelButton )
        {   // Close dialog ...
            closeWindow ();
        }
        //---------------------------------------------------------------------
        //---------------------------------------------------------------------
        else if ( osrc == m_OkButton )
        {
            // With no moves, the dialog closes without any call to the array.
            if ( m_ListChanged == true )
            {            	
            	// Show busy icon in the parent dialog while this runs
      			m_BusyWindow = new BusyWindow(this);
      			// The busy window is built on this dialog and brought to the front while the
      			// update runs.
      			m_BusyWindow.setVisible(true);
      			m_BusyWindow.toFront();
            	
                // If there have been changes to the list -
                // set tray position and then close ...
                new BackgroundTask (this)
                {
                    
                	// The task is given this dialog as its BackgroundTaskComplete. The declared
                	// exception lets a failed facade call reach handleException, which reports it
                	// with the array-specific dialog.
                	public void performOp ()
                	    	throws ManagementOperationFailedException
                	{
                        m_StorageArrayFacade.setSATrayPositions (
                            m_TrayPositions);
                	}
  
                }.start ();
            }
            else
            {   // List was not changed, so just close ...
                closeWindow ();
            }
        }
        
    } // actionPerformed ()
    //-------------------------------------------------------------------------

    

    //=========================================================================
    /**
     * This is executed when the setSATrayPositions() is complete
     **/
    public void done ()
    {
    	// Dispose of the busy window (hourglass)
       	if (m_BusyWindow != null)
       	{
    		// Dispatching WINDOW_CLOSING lets the busy window run its own close handling rather
    		// than just being hidden.
    		m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                							WindowEvent.WINDOW_CLOSING));
    	}
   		// On success the dialog closes, whether or not a busy window was shown.
   		closeWindow();    	
    } // done ()
    //-------------------------------------------------------------------------


    //=========================================================================
    public void handleException (Exception e)
    {
    	// Dispose of the busy window (hourglass)
    	m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
            							WindowEvent.WINDOW_CLOSING));
    	
        // The busy window is closed without a null check, relying on OK having created it before
        // starting the task. Unlike done, this path leaves the dialog open, so the user keeps the
        // reordered list and can press OK again or cancel.
        if ( e instanceof ManagementOperationFailedException )
        {   // Management operation failure ...
        	
            // Management failures go to the dialog that takes the facade and the typed exception.
            ExceptionHandler.showDialog (
                this,
                (ManagementOperationFailedException)e,
                m_StorageArrayFacade);
        }
        else
        {   // General failure ...
        	
            // Any other exception is shown with its text and the name of the tray position
            // operation.
            ExceptionHandler.showDialog(
                this,
                e,
                e.toString (),
                Resource.getString ("OPERATION_SET_STORAGE_ARRAY_TRAY_POSITION"),
                m_StorageArrayFacade);
        }
        
    } // handleException ()
    //-------------------------------------------------------------------------



    //=========================================================================
    class TrayListListener
        implements ListSelectionListener
    {
        /**
         * Runs on every selection change, including the clearSelection and setSelectedIndex calls
         * in actionPerformed.
         */
        public void valueChanged (ListSelectionEvent event)
        {
            // The first row disables Up, and the last row disables Down. With a single tray, row 0
            // is also the last, but this test wins, so Down stays enabled and the guard in
            // actionPerformed makes it do nothing. With no selection (-1), both buttons are
            // enabled.
            if(m_TrayJList.getSelectedIndex() == 0)
            {
                m_UpButton.setEnabled(false);
                m_DownButton.setEnabled(true);
            }
            else if(m_TrayJList.getSelectedIndex()
                == (m_TrayListModel.getSize()-1)) 
            {
                m_UpButton.setEnabled(true);
                m_DownButton.setEnabled(false);
            }
            else // whatever, enable them both
            {
                m_UpButton.setEnabled(true);
                m_DownButton.setEnabled(true);
            }
        } // valueChanged ()
        //---------------------------------------------------------------------
    } // TrayListListener
    //-------------------------------------------------------------------------
    
} // class TrayOrderDialog 
//***************************************************************************
