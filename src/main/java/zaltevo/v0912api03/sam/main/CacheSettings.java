/*
 * Modal dialog for editing a storage array's cache settings: two 0–100 percentage spinners for the
 * demand-flush threshold (start) and amount (stop), plus a block-size combo built from the array's
 * supported sizes. All initial values come from an SACache built from the array's current cache
 * info when the dialog is constructed. As the spinners change, stateChanged passes the new values
 * to the nested ColorPanel, which draws the band between the two percentages. On OK,
 * changeSettings checks that start is not below stop and closes at once if nothing changed.
 * Otherwise it writes the values into m_SaCache, shows a busy window and starts
 * SetCacheParamsTask, and then done or handleException ends the operation.
 */
package zaltevo.v0912api03.sam.main;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.SpinBox;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.SACache;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CacheSettings extends ParentModalDialog implements
        ChangeListener, BackgroundTaskComplete, ActionListener
{
    /**
     * Divisor that turns the byte sizes from the feature parameters into the KB numbers shown in
     * the combo; for example, 16384 bytes is shown as 16.
     */
    final int KILO_BYTE = 1024;

    JCheckBox m_ScanEnableCheckBox;
    JButton m_OkButton, m_CancelButton, m_HelpButton;
    StorageArrayInfo m_StorageArrayInfo;
    /**
     * Snapshot of the start, stop and block-size values as first shown; changeSettings compares
     * against these to skip the array call when nothing was edited.
     */
    int m_InitialStartValue = 0;
    int m_InitialStopValue = 0;
    int m_InitialCachePosition = 0;
    /**
     * Block sizes in bytes; combo index i always corresponds to element i, which changeSettings
     * relies on when it maps the selection back to a size.
     */
    int[] m_CacheBlockSizes;

    JComboBox m_BlockSizes = new JComboBox();

    SpinBox m_StartSpinner = new SpinBox();
    SpinBox m_StopSpinner = new SpinBox();

    /**
     * Working copy of the array's cache parameters; it is read here, overwritten in
     * changeSettings, and then read by SetCacheParamsTask.
     */
    SACache m_SaCache;

    ColorPanel m_ColorPanel;

    StorageArrayFacade m_Array;

    /**
     * Non-null only between changeSettings starting a task and closeBusyWindow running.
     */
    BusyWindow m_BusyWindow = null;

    public CacheSettings(java.awt.Window parent, StorageArrayFacade array, HelpBroker helpBroker) {
        super(parent);

        m_Array = array;
        m_StorageArrayInfo = m_Array.getStorageArrayInfo();
        m_SaCache = new SACache(m_StorageArrayInfo.getCache());

        JPanel NorthPanel = new JPanel(new java.awt.BorderLayout());
        JPanel CenterPanel = new JPanel(new java.awt.BorderLayout());
        JPanel TopPanel = new JPanel(new java.awt.GridBagLayout());
        JPanel BottomPanel = new JPanel(new java.awt.BorderLayout());
        JPanel CenterCenterPanel = new JPanel(new java.awt.GridBagLayout());
        JPanel ButtonsPanel = new JPanel(new java.awt.FlowLayout(
                java.awt.FlowLayout.CENTER, 15, 12));
        Dimension buttonSize = new Dimension(60, 28);
        // One-element argument array that the block-size loop reuses for each MessageFormat call.
        Object args[] = {new String()};

        setResizable(false);
        getContentPane().setLayout(new java.awt.BorderLayout());

        // The help broker is optional; with null, the help key and help button are not wired, but
        // the context-help ID is still set on the button further down.
        if (helpBroker != null) {
            helpBroker.enableHelpKey(getRootPane(), gHelpTag, null);
        }

        TextAreaNoFocus noFocusArea = new TextAreaNoFocus(
                NorthPanel.getBackground(),
                Resource.getString("CACHE_SETTINGS_TEXT"));
        noFocusArea.setSize(400, 40);
        noFocusArea.setMargin(new Insets(12, 12, 0, 12));
        NorthPanel.add("Center", noFocusArea);
        getContentPane().add("North", NorthPanel);

        // Start maps to the demand-flush threshold and stop to the demand-flush amount; this
        // pairing is kept through the spinners, the color panel and changeSettings.
        m_InitialStartValue = m_SaCache.getDemandFlushThreshold();
        m_InitialStopValue = m_SaCache.getDemandFlushAmount();

        java.awt.GridBagConstraints spinnerConstraints = new
                java.awt.GridBagConstraints();
        spinnerConstraints.gridx = GridBagConstraints.RELATIVE;
        spinnerConstraints.weightx = 0.0D;
        spinnerConstraints.weighty = 1.0D;
        spinnerConstraints.fill = GridBagConstraints.NONE;
        // A spinner takes RELATIVE width and its label takes REMAINDER, so each spinner-label pair
        // ends its own row; the color panel uses REMAINDER too and gets a row between the two
        // pairs.
        spinnerConstraints.gridwidth = GridBagConstraints.RELATIVE;
        spinnerConstraints.insets = new Insets(5, 15, 10, 5);

        GridBagConstraints labelConstraints = new java.awt.GridBagConstraints();
        labelConstraints.gridx = GridBagConstraints.RELATIVE;
        labelConstraints.weightx = 0.0D;
        labelConstraints.weighty = 1.0D;
        labelConstraints.anchor = java.awt.GridBagConstraints.EAST;
        labelConstraints.fill = GridBagConstraints.HORIZONTAL;
        labelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        labelConstraints.insets = new Insets(0, 5, 15, 15);

        GridBagConstraints panelConstraints = new java.awt.GridBagConstraints();
        panelConstraints.gridx = GridBagConstraints.RELATIVE;
        panelConstraints.weightx = 0.0D;
        panelConstraints.weighty = 0.0D;
        panelConstraints.fill = GridBagConstraints.NONE;
        panelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        panelConstraints.insets = new Insets(5, 50, 5, 5);

        GridBagConstraints boxConstraints = new java.awt.GridBagConstraints();
        boxConstraints.gridx = GridBagConstraints.RELATIVE;
        boxConstraints.weightx = 1.0D;
        boxConstraints.weighty = 1.0D;
        boxConstraints.anchor = java.awt.GridBagConstraints.EAST;
        boxConstraints.fill = GridBagConstraints.HORIZONTAL;
        boxConstraints.gridwidth = GridBagConstraints.RELATIVE;
        boxConstraints.insets = new Insets(5, 0, 15, 15);

        // The 0–100 range and three-digit limit make each spinner a whole percentage.
        m_StartSpinner.setMinimum(0);
        m_StartSpinner.setMaximum(100);
        m_StartSpinner.setPosition(m_InitialStartValue);
        m_StartSpinner.setMaximumLength(3);

        m_StartSpinner.setPreferredSize(buttonSize);
        m_StartSpinner.setSize(buttonSize);
        m_StartSpinner.addChangeListener(this);

        ((java.awt.GridBagLayout) TopPanel.getLayout()).setConstraints(
                m_StartSpinner, spinnerConstraints);
        TopPanel.add(m_StartSpinner);

        JLabel startLabel = new WorkaroundJLabel(Resource.getString(
                "CACHE_SETTINGS_START_SPINBOX"));
        startLabel.setDisplayedMnemonic(
                Resource.getChar("CACHE_SETTINGS_START_SPINBOX_MNEMONIC"));
        startLabel.setLabelFor(m_StartSpinner);

        ((java.awt.GridBagLayout) TopPanel.getLayout()).setConstraints(
                startLabel, labelConstraints);
        TopPanel.add(startLabel);

        // The constructor order is (owner, bottom, top), so the stop value becomes the bottom line
        // and the start value the top line.
        m_ColorPanel = new ColorPanel(this, m_InitialStopValue,
                m_InitialStartValue);

        ((GridBagLayout) TopPanel.getLayout()).setConstraints(m_ColorPanel,
                panelConstraints);
        TopPanel.add(m_ColorPanel);

        m_StopSpinner.setMinimum(0);
        m_StopSpinner.setMaximum(100);
        m_StopSpinner.setPosition(m_InitialStopValue);
        m_StopSpinner.setMaximumLength(3);
        m_StopSpinner.setPreferredSize(buttonSize);
        m_StopSpinner.setSize(buttonSize);
        m_StopSpinner.addChangeListener(this);
        ((java.awt.GridBagLayout) TopPanel.getLayout()).setConstraints(
                m_StopSpinner, spinnerConstraints);
        TopPanel.add(m_StopSpinner);

        JLabel stopLabel = new WorkaroundJLabel(Resource.getString(
                "CACHE_SETTINGS_STOP_SPINBOX"));
        stopLabel.setDisplayedMnemonic(
                Resource.getChar("CACHE_SETTINGS_STOP_SPINBOX_MNEMONIC"));
        stopLabel.setLabelFor(m_StopSpinner);

        ((java.awt.GridBagLayout) TopPanel.getLayout()).setConstraints(
                stopLabel, labelConstraints);
        TopPanel.add(stopLabel);

        EtchedBorder theEtchedBorder = new javax.swing.border.EtchedBorder(
                javax.swing.border.EtchedBorder.LOWERED);

        TitledBorder theTitledBorder = new javax.swing.border.TitledBorder(
                theEtchedBorder, Resource.getString(
                "CACHE_SETTINGS_BORDER_TITLE"));
        theTitledBorder.setTitlePosition(javax.swing.border.TitledBorder.TOP);
        theTitledBorder.setTitleJustification(
                javax.swing.border.TitledBorder.LEFT);
        theTitledBorder.setTitleColor(javax.swing.UIManager.getColor(
                "textText"));
        TopPanel.setBorder(theTitledBorder);

        // Widens TopPanel when the titled border needs more room than the contents; for example, a
        // preferred width of 180 against a border minimum of 200 becomes 215.
        Dimension preferred = TopPanel.getPreferredSize();
        Dimension minimumTB = theTitledBorder.getMinimumSize(TopPanel);
        int border = 15;
        if (preferred.width < minimumTB.width + border) {
            preferred.width = minimumTB.width + border;
            TopPanel.setPreferredSize(preferred);
        }

        getContentPane().add("Center", CenterPanel);
        CenterPanel.setBorder(new EmptyBorder(12, 12, 12, 12));
        CenterPanel.add("Center", TopPanel);
        getContentPane().add("South", BottomPanel);

        BottomPanel.add("Center", ButtonsPanel);

        m_OkButton = new JButton();
        m_OkButton.setText(SamResource.getGlobalString("OK"));
        ButtonsPanel.add(m_OkButton);

        m_CancelButton = new JButton();
        m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
        ButtonsPanel.add(m_CancelButton);

        m_HelpButton = new JButton();
        m_HelpButton.setText(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(
                SamResource.getGlobalChar("HELP_MNEMONIC"));
        ButtonsPanel.add(m_HelpButton);

        if (helpBroker != null) {
            helpBroker.enableHelpOnButton(m_HelpButton, gHelpTag, null);
        }
        CSH.setHelpIDString(m_HelpButton, gHelpTag);

        setTitle(Resource.getString("CACHE_SETTINGS_DIALOG_TITLE"));
        m_CancelButton.addActionListener(this);
        m_OkButton.addActionListener(this);
        // Enter triggers OK, which runs changeSettings.
        getRootPane().setDefaultButton(m_OkButton);

        FocusListener focusListener = new DefaultButtonFocusListener(this);
        m_CancelButton.addFocusListener(focusListener);
        m_HelpButton.addFocusListener(focusListener);

        /**
         * Add block size options
         */
        m_CacheBlockSizes = m_StorageArrayInfo.getFeatureParameters() .
                getCacheBlockSizes();
        // If no supported size equals the current block size, m_InitialCachePosition stays 0 and
        // the combo keeps the first item, which Swing selects on the first addItem, so index 0
        // then counts as unchanged; if sizes repeat, the last match wins.
        for (int i = 0; i < m_CacheBlockSizes.length; i++) {
            args[0] = Integer.toString(m_CacheBlockSizes[i] / KILO_BYTE);
            m_BlockSizes.addItem(MessageFormat.format(Resource.getString(
                    "CACHE_SETTINGS_KB"), args));

            if (m_SaCache.getCacheBlkSize() == m_CacheBlockSizes[i]) {
                m_InitialCachePosition = i;
                m_BlockSizes.setSelectedIndex(i);
            }
        }

        ((java.awt.GridBagLayout) CenterCenterPanel.getLayout()).setConstraints(
                m_BlockSizes, spinnerConstraints);
        CenterCenterPanel.add(m_BlockSizes);

        JLabel labelBlockSize = new WorkaroundJLabel(Resource.getString(
                "CACHE_SETTINGS_BLOCK_SIZE"));
        labelBlockSize.setDisplayedMnemonic(
                Resource.getChar("CACHE_SETTINGS_BLOCK_SIZE_MNEMONIC"));
        labelBlockSize.setLabelFor(m_BlockSizes);

        ((java.awt.GridBagLayout) CenterCenterPanel.getLayout()).setConstraints(
                labelBlockSize, boxConstraints);
        CenterCenterPanel.add(labelBlockSize);

        BottomPanel.add("North", CenterCenterPanel);

        // Sized only after every panel has been added, so the preferred size covers the block-size
        // row and the buttons.
        setSize(getPreferredSize());
        super.setInitialFocusTo(m_StartSpinner);
    }

    /**
     * Handle button actions
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        // Only Cancel and OK have this listener; the Help button is served by the help broker.
        if (source == m_CancelButton) {
            closeWindow();
        }
        else if (source == m_OkButton) {
            changeSettings();
        }
    }

    /**
     * Keep the color panel in step with the spinners
     */
    public void stateChanged(ChangeEvent e) {
        // The stop spinner moves the panel's bottom line and the start spinner moves its top line.
        if (e.getSource() == m_StopSpinner) {
            m_ColorPanel.setBottomLine(m_StopSpinner.getValue());
        }
        else if (e.getSource() == m_StartSpinner) {
            m_ColorPanel.setTopLine(m_StartSpinner.getValue());
        }
    }

    /**
     * Task Completed!
     */
    public void done()
    {
        // Ends a successful update by closing the busy window first and then the dialog.
        closeDialog();
    }

    /**
     * Exception handler
     */
    public void handleException(Exception e)
    {
        // The busy window is closed before the error is shown, and the dialog stays open;
        // m_SaCache already holds the attempted values at this point.
        closeBusyWindow();

        // Management failures go to the dedicated dialog; any other exception is shown with its
        // text and the generic operation message.
        if (e instanceof ManagementOperationFailedException) {
            ExceptionHandler.showDialog(this,
                (ManagementOperationFailedException)e, m_Array);
        } else {
            ExceptionHandler.showDialog(this, e, e.toString(),
                    Resource.getString("CACHE_SETTINGS_OP_MESSAGE"),
                    m_Array);
        }
    }

    /**
     * Close Dialog
     */
    private void closeDialog()
    {
        closeBusyWindow();

        super.closeWindow();
    }

    /**
     * Close BusyWindow
     */

    private void closeBusyWindow()
    {
        if (m_BusyWindow != null) {
            // Closing by dispatching WINDOW_CLOSING runs the busy window's own close handling;
            // clearing the field makes a second call do nothing.
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                    WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }

    /**
     * Check that the start value is not below the stop value
     */
    private boolean areValuesValid()
    {
        // Equal values pass; for example, start 80 with stop 80 is accepted, while start 40 with
        // stop 60 shows the error and keeps the dialog open.
        if (m_StartSpinner.getValue() < m_StopSpinner.getValue()) {
            new MessageBox(this, SamResource.getGlobalString("ERROR"),
                    Resource.getString("CACHE_SETTINGS_BAD_VALUES"),
                    18, 4, 10).
                    setVisible(true);
            return false;
        }

        return true;
    }

    /**
     * Apply the new cache settings
     */
    private void changeSettings()
    {
        /** Check cache values */
        if (!areValuesValid()) {
            return;
        }

        // When start, stop and block-size index all match their initial values, the dialog closes
        // without contacting the array.
        if (m_InitialStartValue == m_StartSpinner.getValue()
                && m_InitialStopValue == m_StopSpinner.getValue()
                && m_BlockSizes.getSelectedIndex() == m_InitialCachePosition) {
            closeDialog();
            return;
        }

        // The combo index maps straight into m_CacheBlockSizes to recover the size in bytes.
        m_SaCache.setCacheBlkSize(
                m_CacheBlockSizes[m_BlockSizes.getSelectedIndex()]);
        m_SaCache.setDemandFlushThreshold(m_StartSpinner.getValue());
        m_SaCache.setDemandFlushAmount(m_StopSpinner.getValue());

        /** Start Busy Window */
        m_BusyWindow = new BusyWindow(this);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();

        // The dialog is passed both as the owner whose cache is read and as the
        // BackgroundTaskComplete target that receives done or handleException.
        SetCacheParamsTask task = new SetCacheParamsTask(this, this);
        task.start();
    }

    /**
     * Color panel
     */
    static class ColorPanel extends JPanel
    {
        /**
         * The stop percentage, 0–100.
         */
        int m_BottomLine;
        /**
         * The start percentage, 0–100.
         */
        int m_TopLine;
        JPanel m_ColorBlock;
        JLabel m_TopPercent;
        JLabel m_BottomPercent;
        LineBorder m_GoodBorder;
        JPanel m_ColorBlockPanel;
        private final CacheSettings owner;

        /**
         * Constructor
         */
        public ColorPanel(CacheSettings owner, int bottomLine, int topLine) {
            this.owner = owner;
            // Null layouts throughout, so every child is placed with explicit bounds and
            // locations.
            m_ColorBlock = new JPanel(null);

            m_TopPercent = new WorkaroundJLabel();
            m_BottomPercent = new WorkaroundJLabel();

            m_GoodBorder = new LineBorder(
                    javax.swing.UIManager.getColor("textText"));
            m_ColorBlockPanel = new JPanel(null);

            Dimension size = new Dimension(200, 130);
            setLayout(null);
            setSize(size);
            setPreferredSize(size);
            setMinimumSize(size);
            setMaximumSize(size);

            m_ColorBlockPanel.setSize(100, 100);
            m_ColorBlockPanel.setBorder(m_GoodBorder);
            // With the box at y=10, a percentage p sits at y = 110 − p in panel coordinates, which
            // is the formula the labels use.
            m_ColorBlockPanel.setLocation(0, 10);

            m_BottomLine = bottomLine;
            m_TopLine = topLine;

            m_TopPercent.setIcon(Resource.getIcon(this.getClass(),
                    "ICON_CACHE_SETTINGS_START"));
            m_BottomPercent.setIcon(Resource.getIcon(this.getClass(),
                    "ICON_CACHE_SETTINGS_STOP"));

            m_ColorBlock.setBorder(new LineBorder(javax.swing.UIManager.getColor(
                    "textText")));
            m_ColorBlock.setBackground(java.awt.Color.blue);

            // Lays out the block and labels once before they are added, so the first display
            // already shows the initial values.
            updateColorPanel();

            m_ColorBlockPanel.add(m_ColorBlock);
            add(m_ColorBlockPanel);

            add(m_TopPercent);
            add(m_BottomPercent);
        }

        public void setTopLine(int topLine)
        {
            m_TopLine = topLine;

            // The block is drawn only while top ≥ bottom; otherwise it takes the panel background
            // and both labels show a single space until the order is valid again.
            if (topLine >= m_BottomLine) {
                m_ColorBlock.setBackground(java.awt.Color.blue);
                updateColorPanel();
            } else {
                m_ColorBlock.setBackground(getBackground());
                m_TopPercent.setText(" ");
                m_BottomPercent.setText(" ");
            }
        }

        /**
         * Mirror of setTopLine: the bar is shown while bottom ≤ top, and blanked otherwise.
         */
        public void setBottomLine(int bottomLine)
        {
            m_BottomLine = bottomLine;

            if (bottomLine <= m_TopLine) {
                m_ColorBlock.setBackground(java.awt.Color.blue);
                updateColorPanel();
            } else {
                m_ColorBlock.setBackground(getBackground());
                m_TopPercent.setText(" ");
                m_BottomPercent.setText(" ");
            }
        }

        /**
         * Resize the color block and place the percent labels beside it
         */
        private void updateColorPanel()
        {
            Object args[] = {new String()};

            // Coordinates are inside the 100-pixel box: y = 100 − top and height = top − bottom;
            // for example, top 80 and bottom 20 give y=20 and height 60, filling from the 80% line
            // down to the 20% line.
            m_ColorBlock.setBounds(0, 100 - m_TopLine, 100,
                    m_TopLine - m_BottomLine);

            args[0] = Integer.toString(m_TopLine);
            String topString = MessageFormat.format(Resource.getString(
                    "CACHE_SETTINGS_PERCENT"), args);

            m_TopPercent.setText(topString);
            m_TopPercent.setSize(m_TopPercent.getPreferredSize());

            // Half the top label's height is used to center both labels on their lines; the bottom
            // label reuses this same offset.
            int topY = m_TopPercent.getSize().height / 2;
            // For example, top 80 with a 16-pixel label gives y = 110 − 80 − 8 = 22.
            m_TopPercent.setLocation(110, 110 - m_TopLine - topY);

            args[0] = Integer.toString(m_BottomLine);
            String bottomString = MessageFormat.format(Resource.getString(
                    "CACHE_SETTINGS_PERCENT"), args);

            m_BottomPercent.setText(bottomString);
            m_BottomPercent.setSize(m_BottomPercent.getPreferredSize());
            m_BottomPercent.setLocation(110, 110 - m_BottomLine - topY);

            // Revalidates the block after its bounds change.
            m_ColorBlock.revalidate();
        }
    }

    /**
     * One help ID shared by the help key, the help button and the context-help string.
     */
    static private String gHelpTag = "sarray_cache_settings";
}
