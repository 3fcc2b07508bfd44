/*
 * Builds and runs a modal dialog for editing a storage array's cache settings: two demand-flush
 * percentages and a cache block size. The constructor reads current values from the array facade
 * into an SACache, loads them into two SpinBoxes and a combo box, and keeps copies as initial
 * values. Spinner changes are passed to the nested ColorPanel, which draws the band between the
 * two percentages. OK checks the values, closes at once if nothing changed, and otherwise writes
 * them into the SACache and sends it to the array on a BackgroundTask while a BusyWindow is shown;
 * the task reports back through done or handleException.
 */
package zaltevo.v0912api01.sam.main;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.SpinBox;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.SACache;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listens to its own OK and Cancel buttons, to both spinners, and to the background task it
 * starts, so every callback compares the event source against its fields.
 */
public class CacheSettings extends ParentModalDialog implements ChangeListener,
                                                                                        BackgroundTaskComplete, ActionListener
{
    //Constants
    final int KILO_BYTE = 1024;
    
    // Checkboxes
    JCheckBox   m_ScanEnableCheckBox;

    // Buttons.
    JButton             m_OkButton;
    JButton             m_CancelButton;
    JButton             m_HelpButton;
    /**
     * Read once in the constructor; source of both the current cache values and the list of
     * allowed block sizes.
     */
    StorageArrayInfo    m_StorageArrayInfo;

    /**
     * Start threshold, stop amount and combo index captured at construction; changeSettings
     * compares the widgets against these to skip the array call when nothing changed.
     */
    int                 m_InitialStartValue = 0;
    int                 m_InitialStopValue = 0;
    int                 m_InitialCachePosition = 0;
    /**
     * Parallel to the combo items: the item at index i was built from m_CacheBlockSizes[i], so the
     * selected index maps straight back to a byte size.
     */
    int[]               m_CacheBlockSizes;

    JComboBox           m_BlockSizes = new JComboBox();
    SpinBox             m_StartSpinner = new SpinBox();
    SpinBox             m_StopSpinner = new SpinBox();

    //local references
    SACache             m_SaCache;
    ColorPanel          m_ColorPanel;
        StorageArrayFacade             m_Array;

    /**
     * Non-null only while a settings task is running; closeBusyWindow closes it and resets it to
     * null.
     */
    BusyWindow          m_BusyWindow = null;
            
    /**
     * The facade is queried here for the cache state and feature parameters, and the help broker
     * may be null, in which case the Help key and Help button get no broker wiring.
     */
    public CacheSettings(Window parent, StorageArrayFacade arrayFacade, HelpBroker hBroker)
    {
        super(parent);
        
        JPanel topPanel = new JPanel( new BorderLayout());
        JPanel paneSizePanel = new JPanel(new BorderLayout());
        JPanel borderPanel = new JPanel( new GridBagLayout());
        JPanel savePanel = new JPanel( new BorderLayout());
        JPanel cachePanel = new JPanel( new GridBagLayout());
        JPanel bottomPanel = new JPanel (new FlowLayout(FlowLayout.CENTER, 15, 12));
        Dimension spinnerSize = new Dimension(60, 28);
        
        
        //Save a reference locally.
        m_Array = arrayFacade;
            
        m_StorageArrayInfo = m_Array.getStorageArrayInfo();
        
        // Wrapping the cache data in an SACache gives the getters used below and the object that
        // setSACacheParams later receives.
        m_SaCache = new SACache(m_StorageArrayInfo.getCache());

        setResizable(false);
        getContentPane().setLayout(new BorderLayout());
        
        //Enable the help key for this dialog.
        if (hBroker != null)
                hBroker.enableHelpKey(getRootPane(), "sarray_cache_settings", null);
        
        // Explanatory text at the top of the dialog, painted on the panel's own background colour.
        TextAreaNoFocus textArea = new TextAreaNoFocus(topPanel.getBackground(), Resource.getString("CACHE_SETTINGS_TEXT"));
        textArea.setSize(400, 40);        
        textArea.setMargin(new Insets(12, 12, 0, 12));
        topPanel.add("Center", textArea);
        getContentPane().add("North", topPanel);
        
        /************************************
         * Create Dynamic Demand Info Panel
         ************************************/
        
        //Get field values
        m_InitialStartValue = m_SaCache.getDemandFlushThreshold();
        // Together with the threshold read just above, this amount seeds both spinners, the
        // ColorPanel and the no-change test in changeSettings.
        m_InitialStopValue = m_SaCache.getDemandFlushAmount();
              
        int gap = 5;
        int smallGap = 0;
        
        // Spinner or combo box cell: gridwidth RELATIVE makes it the next-to-last cell of its row,
        // so the label that follows can close the row.
        GridBagConstraints firstItemLine = new GridBagConstraints();
        firstItemLine.gridx = GridBagConstraints.RELATIVE;
        firstItemLine.weightx = 0.0;
        firstItemLine.weighty = 1.0;
        firstItemLine.fill = GridBagConstraints.NONE;
        firstItemLine.gridwidth = GridBagConstraints.RELATIVE;
        firstItemLine.insets =  new Insets(gap, 15, 10, gap);            
        
        // Label cell: REMAINDER ends the row, so each spinner and its label share one row.
        GridBagConstraints secondItemLine = new GridBagConstraints();
        secondItemLine.gridx = GridBagConstraints.RELATIVE;
        secondItemLine.weightx = 0.0;
        secondItemLine.weighty = 1.0;
        secondItemLine.anchor = GridBagConstraints.EAST;
        secondItemLine.fill = GridBagConstraints.HORIZONTAL;
        secondItemLine.gridwidth = GridBagConstraints.REMAINDER;
        secondItemLine.insets =  new Insets(smallGap, gap, 15, 15);            
        
        // ColorPanel cell on a row of its own, indented 50 pixels from the left edge.
        GridBagConstraints centerItem = new GridBagConstraints();
        centerItem.gridx = GridBagConstraints.RELATIVE;
        centerItem.weightx = 0.0;
        centerItem.weighty = 0.0;
        centerItem.fill = GridBagConstraints.NONE;
        centerItem.gridwidth = GridBagConstraints.REMAINDER;
        centerItem.insets = new Insets(gap, 50, gap, gap);

        // Block size label cell; weightx 1.0 lets it take any spare width in the cache panel.
        GridBagConstraints lastItemLine = new GridBagConstraints();
        lastItemLine.gridx = GridBagConstraints.RELATIVE;
        lastItemLine.weightx = 1.0;
        lastItemLine.weighty = 1.0;
        lastItemLine.anchor = GridBagConstraints.EAST;
        lastItemLine.fill = GridBagConstraints.HORIZONTAL;
        lastItemLine.gridwidth = GridBagConstraints.RELATIVE;
        lastItemLine.insets = new Insets(gap, smallGap, 15, 15);
        
      

        
        // Values are percentages, so the range is 0 to 100 and at most three characters can be
        // typed.
        m_StartSpinner.setMinimum(0);
        m_StartSpinner.setMaximum(100);
        m_StartSpinner.setPosition(m_InitialStartValue);
        m_StartSpinner.setMaximumLength(3);
        m_StartSpinner.setPreferredSize(spinnerSize);
        m_StartSpinner.setSize(spinnerSize);
        
        m_StartSpinner.addChangeListener(this);
    
        ((GridBagLayout)borderPanel.getLayout()).setConstraints(m_StartSpinner, firstItemLine);
        borderPanel.add(m_StartSpinner);

        //Create this label to address mnemonic issues
        JLabel startLabel = new WorkaroundJLabel(Resource.getString("CACHE_SETTINGS_START_SPINBOX"));
        startLabel.setDisplayedMnemonic(Resource.getChar("CACHE_SETTINGS_START_SPINBOX_MNEMONIC"));
        startLabel.setLabelFor(m_StartSpinner);
    
        ((GridBagLayout)borderPanel.getLayout()).setConstraints(startLabel, secondItemLine);
        borderPanel.add(startLabel);

        // The ColorPanel takes the bottom line first and the top line second, so the stop amount
        // is its bottom edge and the start threshold its top edge.
        m_ColorPanel = new ColorPanel(this, m_InitialStopValue, m_InitialStartValue);
        ((GridBagLayout)borderPanel.getLayout()).setConstraints(m_ColorPanel, centerItem);
        borderPanel.add(m_ColorPanel);
        
        // Same 0 to 100 percentage range as the start spinner.
        m_StopSpinner.setMinimum(0);
        m_StopSpinner.setMaximum(100);
        m_StopSpinner.setPosition(m_InitialStopValue);
        m_StopSpinner.setMaximumLength(3);
        m_StartSpinner.setPreferredSize(spinnerSize);
        m_StartSpinner.setSize(spinnerSize);
        
        m_StopSpinner.addChangeListener(this);
    
        ((GridBagLayout)borderPanel.getLayout()).setConstraints(m_StopSpinner, firstItemLine);
        borderPanel.add(m_StopSpinner);

        //Create this label to address mnemonic issues
        JLabel stopLabel = new WorkaroundJLabel(Resource.getString("CACHE_SETTINGS_STOP_SPINBOX"));
        stopLabel.setDisplayedMnemonic(Resource.getChar("CACHE_SETTINGS_STOP_SPINBOX_MNEMONIC"));
        stopLabel.setLabelFor(m_StopSpinner);
    
        ((GridBagLayout)borderPanel.getLayout()).setConstraints(stopLabel, secondItemLine);
        borderPanel.add(stopLabel);

 
    
        // The etched, titled border groups the two spinners and the ColorPanel.
        TitledBorder paneTitle = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), 
                                                                    Resource.getString("CACHE_SETTINGS_BORDER_TITLE"));
        paneTitle.setTitlePosition(TitledBorder.TOP);
        paneTitle.setTitleJustification(TitledBorder.LEFT);
        paneTitle.setTitleColor(UIManager.getColor("textText"));
        borderPanel.setBorder(paneTitle);
    

        int minEdges = 15;

        //Make sure the panel is at least as wide as the border's minimum
        //width plus minEdges.
        Dimension ppSize = borderPanel.getPreferredSize();
        Dimension minSize = paneTitle.getMinimumSize(borderPanel);
        if (ppSize.width < minSize.width + minEdges)
        {
            ppSize.width = minSize.width + minEdges;
            borderPanel.setPreferredSize(ppSize);
        }

        getContentPane().add("Center", paneSizePanel);
        paneSizePanel.setBorder(new EmptyBorder(12, 12, 12, 12));
        paneSizePanel.add("Center", borderPanel);
        
        getContentPane().add("South", savePanel);
        savePanel.add("Center", bottomPanel);

        // Add the Ok button.
        m_OkButton = new JButton();
        m_OkButton.setText(SamResource.getGlobalString("OK"));
        
        bottomPanel.add(m_OkButton);
        
        // Add the Cancel button.
        m_CancelButton = new JButton();
        m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
        bottomPanel.add(m_CancelButton);
        
        // Add the Help button.
        m_HelpButton = new JButton();
        m_HelpButton.setText(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
            bottomPanel.add(m_HelpButton);

            //Turn on help
            if (hBroker != null)
                hBroker.enableHelpOnButton(m_HelpButton, "sarray_cache_settings", null);
            // The help ID is set on the button even when no broker is given.
            CSH.setHelpIDString(m_HelpButton, "sarray_cache_settings");
                
        // Set title
        setTitle (Resource.getString("CACHE_SETTINGS_DIALOG_TITLE"));

        // Setup the button listeners.
        m_CancelButton.addActionListener ( this );
        m_OkButton.addActionListener (this);
        // Enter triggers OK by default.
        getRootPane().setDefaultButton(m_OkButton);
        
        // Add focus listeners to buttons so that the Enter key will work.
        FocusAdapter buttonFocusListener = new FocusAdapter()
        {
            // Whenever Cancel or Help loses focus, OK is made the default button again so that
            // Enter goes on meaning OK.
            public void focusLost(FocusEvent e)
            { 
                getRootPane().setDefaultButton(m_OkButton);
            }
        };
        
        m_CancelButton.addFocusListener( buttonFocusListener );
        m_HelpButton.addFocusListener( buttonFocusListener );

               /**************************************************************************
                *  Cache Block Size Panel
                ****************************************************************************/
        
        
        // Get valid cache block sizes.
        m_CacheBlockSizes = m_StorageArrayInfo.getFeatureParameters().getCacheBlockSizes();
                
        // Add block sizes options.
        for (int i = 0; i < m_CacheBlockSizes.length; ++i)
        {
            // Integer division drops any remainder: 4096 bytes gives "4" and 16384 gives "16",
            // placed into the CACHE_SETTINGS_KB pattern.
            Object[] arg = new Object[1];
            arg[0] = Integer.toString(m_CacheBlockSizes[i]/KILO_BYTE);
            m_BlockSizes.addItem(MessageFormat.format(Resource.getString("CACHE_SETTINGS_KB"), arg));
            // Selects the size currently set on the array; if several entries match, the last
            // match wins, and if none matches the recorded initial position stays 0.
            if (m_SaCache.getCacheBlkSize() == m_CacheBlockSizes[i])
            {
                m_InitialCachePosition = i;
                m_BlockSizes.setSelectedIndex(i);
            }
        }
                
        ((GridBagLayout) cachePanel.getLayout()).setConstraints(m_BlockSizes, firstItemLine);
        cachePanel.add(m_BlockSizes);

        //Create this label to address mnemonic issues
        JLabel blockSizesLabel = new WorkaroundJLabel(Resource.getString("CACHE_SETTINGS_BLOCK_SIZE"));
        blockSizesLabel.setDisplayedMnemonic(Resource.getChar("CACHE_SETTINGS_BLOCK_SIZE_MNEMONIC"));
        blockSizesLabel.setLabelFor(m_BlockSizes);
        
       ((GridBagLayout) cachePanel.getLayout()).setConstraints(blockSizesLabel, lastItemLine);
        cachePanel.add(blockSizesLabel);
                
        savePanel.add("North", cachePanel);
        // Sized once from the preferred size after every panel is added, since the dialog cannot
        // be resized.
        setSize(getPreferredSize());
        super.setInitialFocusTo(m_StartSpinner);

    }
    
    //Listen and process button events.
    public void actionPerformed(ActionEvent event)
    {
        // Only OK and Cancel register this listener; Help is handled through the help broker.
        Object src = event.getSource();

        if (src == m_CancelButton)
        {
            //just close the window.
            closeWindow();
        }
        else if (src == m_OkButton)
        {
            //do a value check
            changeSettings();
        }
    }

    //Listen for spinner state changes.
    public void stateChanged(ChangeEvent event)
    {
        // The stop spinner drives the ColorPanel's bottom edge and the start spinner its top edge,
        // so the drawing follows each change as it happens.
        if (event.getSource() == m_StopSpinner)
        {
            m_ColorPanel.setBottomLine(m_StopSpinner.getValue());
        }
        else if (event.getSource() == m_StartSpinner)
        {
            m_ColorPanel.setTopLine(m_StartSpinner.getValue());
        }
    }
  
    //Do this when the process is finished.
    public void done()
    {
        //just close the dialog box.
        closeDialog();
    }
    
    /**
     * Failure callback of the background settings task: it hides the busy window first so the
     * error dialog is not covered, and leaves this dialog open. Management failures go to the
     * handler's dedicated overload; any other exception is shown with its toString text and the
     * operation message.
     */
    public void handleException(Exception e)
    {
        closeBusyWindow();
        
        if (e instanceof ManagementOperationFailedException)
        {
            ExceptionHandler.showDialog(this, (ManagementOperationFailedException)e , m_Array);
        }
        else
        {
            ExceptionHandler.showDialog(this, 
                                        e,
                                        e.toString(),
                                        Resource.getString("CACHE_SETTINGS_OP_MESSAGE"),
                                        m_Array);
        }
    }
    
    /**
     * Success path and no-change path both end here, so the busy window never outlives the dialog.
     */
    private void closeDialog()
    {
        closeBusyWindow();
        super.closeWindow();
    }
    
    /**
     * Sends the same WINDOW_CLOSING event a user's close would, so the busy window's own closing
     * handling runs. Resetting the field makes a second call a no-op.
     */
    private void closeBusyWindow()
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }
    
    //Verify the values displayed in each GUI widget (text box, spinner, etc.).
    private boolean areValuesValid()
    {
        // The start threshold must be at least the stop amount: start 80 and stop 20 pass, start
        // 20 and stop 80 show the error and block saving. Equal values pass.
        boolean passedValidation = true;
        
        if (m_StartSpinner.getValue() < m_StopSpinner.getValue())
        {
            MessageBox msgBox = new MessageBox(this, 
                                               SamResource.getGlobalString("ERROR"),
                                               Resource.getString("CACHE_SETTINGS_BAD_VALUES"),
                                               18, 4, 10);

            msgBox.setVisible(true);

            passedValidation = false;
        }
        
        return passedValidation;
    }
    
    //Make the changes in the new configuration
    private void changeSettings()
    {
        // An invalid pair leaves the dialog open after the message box, so the user can correct
        // the spinners.
        if (!areValuesValid())
            return;

        // If all three widgets still hold their initial values, no request is sent to the array.
        if ((m_InitialStartValue == m_StartSpinner.getValue()) &&
            (m_InitialStopValue == m_StopSpinner.getValue()) &&
            (m_BlockSizes.getSelectedIndex() == m_InitialCachePosition))
        {
            closeDialog();
        }
        else
        {
            // The combo index is mapped back to bytes through the parallel array, and the new
            // values are written into m_SaCache before the task reads it.
            m_SaCache.setCacheBlkSize(m_CacheBlockSizes[m_BlockSizes.getSelectedIndex()]);            
            m_SaCache.setDemandFlushThreshold(m_StartSpinner.getValue());
            m_SaCache.setDemandFlushAmount(m_StopSpinner.getValue());
            
            // The busy window is shown before the task starts, and handleException or done later
            // close it through closeBusyWindow.
            m_BusyWindow = new BusyWindow(this);
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();
    
            // performOp only pushes the prepared SACache to the array, and the dialog, passed in
            // as the BackgroundTaskComplete, receives done or handleException.
            BackgroundTask settingsTask = new BackgroundTask(this)
            {
                public void performOp () throws ManagementOperationFailedException
                {
                    m_Array.setSACacheParams(m_SaCache);
                }
            };
            settingsTask.start();
        }
    }


    //This is a panel used to represent the blocks of bytes for the demand flush.
    static class ColorPanel extends JPanel
    {
        /**
         * Stop amount percentage, the lower edge of the blue band.
         */
        int m_BottomLine; 
        /**
         * Start threshold percentage, the upper edge of the blue band.
         */
        int m_TopLine;
        JPanel m_ColorBlock;
        JLabel m_TopPercent;
        JLabel m_BottomPercent;
        LineBorder m_GoodBorder;
        JPanel m_ColorBlockPanel;

        public ColorPanel(CacheSettings base, int bottomLine, int topLine)
        {
            m_ColorBlock = new JPanel();
            m_ColorBlock.setLayout(null);
            m_TopPercent = new WorkaroundJLabel();
            m_BottomPercent = new WorkaroundJLabel();
            m_GoodBorder = new LineBorder(UIManager.getColor("textText"));
            m_ColorBlockPanel = new JPanel();
            m_ColorBlockPanel.setLayout(null);
            Dimension m_ColorSize = new Dimension(200, 130);

            // With a null layout, the location and bounds set below are exactly where children are
            // painted, and the equal min, max and preferred sizes keep the grid bag layout from
            // resizing the panel.
            setLayout(null);
            setSize(m_ColorSize);
            setPreferredSize(m_ColorSize);
            setMinimumSize(m_ColorSize);
            setMaximumSize(m_ColorSize);
            m_ColorBlockPanel.setSize(100, 100);
            m_ColorBlockPanel.setBorder(m_GoodBorder);
            m_ColorBlockPanel.setLocation(0, 10);

            m_BottomLine = bottomLine; 
            m_TopLine = topLine;

            m_TopPercent.setIcon(Resource.getIcon(this.getClass(), "ICON_CACHE_SETTINGS_START"));
            m_BottomPercent.setIcon(Resource.getIcon(this.getClass(), "ICON_CACHE_SETTINGS_STOP"));
            m_ColorBlock.setBorder(new LineBorder(UIManager.getColor("textText")));
            m_ColorBlock.setBackground(Color.blue);
            updateColorPanel();
            m_ColorBlockPanel.add(m_ColorBlock);
            add(m_ColorBlockPanel);
            add(m_TopPercent);
            add(m_BottomPercent);
        }

        /**
         * The value is always stored, but the band is redrawn only while top is at least bottom;
         * otherwise, for example top 30 with bottom 50, the block takes the panel background and
         * both labels are blanked, and the bounds keep their last valid values.
         */
        public void setTopLine(int topLine)
        {
            m_TopLine = topLine;
            if (topLine >= m_BottomLine)
            {
               m_ColorBlock.setBackground(Color.blue);
               updateColorPanel();
            }
            else
            {
                m_ColorBlock.setBackground(getBackground());
                m_TopPercent.setText(" ");
                m_BottomPercent.setText(" ");
            }
        }

        /**
         * Mirror of setTopLine: redraws only while the new bottom is at most the stored top, and
         * otherwise hides the band and labels.
         */
        public void setBottomLine(int bottomLine)
        {
            m_BottomLine = bottomLine;

            if (bottomLine <= m_TopLine)
            {
                m_ColorBlock.setBackground(Color.blue);
                updateColorPanel();
            }
            else
            {
                m_ColorBlock.setBackground(getBackground());
                m_TopPercent.setText(" ");
                m_BottomPercent.setText(" ");
            }
        }

        /**
         * Percentages map one to one onto the 100 pixel frame, measured up from its bottom. With
         * top 80 and bottom 20 the block starts at y 20 with height 60. Its labels sit at x 110,
         * just right of the frame, and at y 110 minus the percentage, the 10 pixel frame offset
         * included, so top 80 lands at y 30 in this panel, level with the band's upper edge.
         * Subtracting half the label height centres each label on its line.
         */
        private void updateColorPanel()
        {
            Object[] args = new Object[1];

            m_ColorBlock.setBounds(0, 100 - m_TopLine, 100, m_TopLine - m_BottomLine);
            args[0] = Integer.toString(m_TopLine); 
            String m_TopPercentString = MessageFormat.format(Resource.getString("CACHE_SETTINGS_PERCENT"), args);
            m_TopPercent.setText(m_TopPercentString);
            m_TopPercent.setSize(m_TopPercent.getPreferredSize());
            int m_PercentPadding = m_TopPercent.getSize().height / 2;

            m_TopPercent.setLocation(110, 110 - m_TopLine - m_PercentPadding);

            // The padding taken from the top label's height is reused for the bottom label, which
            // uses the same percent pattern.
            args[0] = Integer.toString(m_BottomLine); 
            String m_BottomPercentString = MessageFormat.format(Resource.getString("CACHE_SETTINGS_PERCENT"), args);
            m_BottomPercent.setText(m_BottomPercentString);
            m_BottomPercent.setSize(m_BottomPercent.getPreferredSize());
            m_BottomPercent.setLocation(110, 110 - m_BottomLine - m_PercentPadding);
            m_ColorBlock.revalidate();
           
        }
    }
}
