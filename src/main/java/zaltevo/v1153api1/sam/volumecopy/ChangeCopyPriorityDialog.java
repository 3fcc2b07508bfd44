package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.JSliderPanel;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.symbol.VolumeCopyPriority;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

final class ChangeCopyPriorityDialog extends ParentModalDialog implements ActionListener
{
    private static final int DEFAULT_PRIORITY = 2;      // default to medium priority

    private static final int STRUT_SPACING_FOR_COMPONENTS = 10;     // spacing in pixels in between layout components

    private Window m_Parent;

    private StorageArrayFacade m_Facade;

    private VolumeCopyInfo[] m_VolumeCopyInfos;

    private JSliderPanel m_PrioritySliderPanel;

    private JButton m_OkButton;
    private JButton m_CancelButton;

    /**
     * Constructor.
     * @param parent Parent dialog.
     * @param helpBroker help broker to use for context sensitive help
     * @param facade facade to call to change a copy's priority
     * @param volumeCopyInfos volume copies for which to change the priority
     */
    public ChangeCopyPriorityDialog(final Window parent, final HelpBroker helpBroker,
                                    final StorageArrayFacade facade, final VolumeCopyInfo[] volumeCopyInfos)
    {
        super(parent);

        final JPanel buttonPanel = new JPanel();
        final JPanel outerPanel = new JPanel();

        final int DIALOG_WIDTH = 300;
        final int DIALOG_HEIGHT = 280;
        int currentPriority;

        m_Parent = parent;
        m_Facade = facade;
        m_VolumeCopyInfos = volumeCopyInfos;

        /* create the buttons and add listeners where necessary */
        m_OkButton = new JButton(SamResource.getGlobalString("OK"));
        m_OkButton.addActionListener(this);
        m_CancelButton = new JButton(SamResource.getGlobalString("CANCEL"));
        m_CancelButton.addActionListener(this);

        /* create the help button and hook it up to the help broker */
        JButton aHelpButton = new JButton(SamResource.getGlobalString("HELP"));
        aHelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        if (helpBroker != null) {
            helpBroker.enableHelpKey(getRootPane(), "change_copy_priority", null);
            helpBroker.enableHelpOnButton(aHelpButton, "change_copy_priority", null);
            CSH.setHelpIDString(aHelpButton, "change_copy_priority");
        }

        /* add the buttons to a panel */
        buttonPanel.add(m_OkButton);
        buttonPanel.add(m_CancelButton);
        buttonPanel.add(aHelpButton);

        /* check to see if there is just one object and use this as the default if
         * there is; otherwise, default to medium
         */
        if (volumeCopyInfos.length == 1)
        {
            currentPriority = volumeCopyInfos[0].getCopyPriority().getValue();
        }
        else
        {
            currentPriority = DEFAULT_PRIORITY;
        }

        TextAreaNoFocus changeCopyPriorityText = new TextAreaNoFocus(getContentPane().getBackground(),
            Resource.getString("CHANGE_COPY_PRIORITY_TEXT"));
        m_PrioritySliderPanel = new JSliderPanel(currentPriority,
            Resource.getString("COPY_PRIORITY_SLIDER_TITLE"),getContentPane().getBackground());

        /* setup the layout of the components */
        outerPanel.setLayout(new BoxLayout(outerPanel, BoxLayout.Y_AXIS));
        outerPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        outerPanel.add(changeCopyPriorityText);
        outerPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        outerPanel.add(m_PrioritySliderPanel);
        outerPanel.add(buttonPanel);

        /* Add the outer panel with padding. */
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(Box.createHorizontalStrut(STRUT_SPACING_FOR_COMPONENTS), BorderLayout.WEST);
        getContentPane().add(outerPanel, BorderLayout.CENTER);
        getContentPane().add(Box.createHorizontalStrut(STRUT_SPACING_FOR_COMPONENTS), BorderLayout.EAST);

        setInitialFocusTo(m_PrioritySliderPanel.getSlider());

        /* use the default size unless the preferred size is larger */
        int width = DIALOG_WIDTH;
        int height = DIALOG_HEIGHT;

        if (width < getPreferredSize().width) {
            width = getPreferredSize().width;
        }

        if (height < getPreferredSize().height) {
            height = getPreferredSize().height;
        }

        setSize(width, height);

        setTitle(zaltevo.v1153api1.sam.volumecopy.Resource.getString("CHANGE_COPY_TITLE"));

    } /* constructor */

    /**
     * Button handling.
     */
    public void actionPerformed (ActionEvent actionEvent)
    {
        Object eventSource = actionEvent.getSource();

        if (eventSource == m_OkButton)
        {
            ChangeCopyPriorityTaskSequencer changePriority =
                new ChangeCopyPriorityTaskSequencer(m_Facade, m_VolumeCopyInfos);

            new SequencerVolumeProgressDialog(m_Parent, changePriority,
                zaltevo.v1153api1.sam.volumecopy.Resource.getString("CHANGE_COPY_TITLE"));

            changePriority.start();

            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if (eventSource == m_CancelButton)
        {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }

    } /* actionPerformed */


    //-----------------------------------------------------------------------------------

    /**
     * This class is used to change the priority for one-to-many VolumeCopyInfo's.
     */
    class ChangeCopyPriorityTaskSequencer extends AMWGuiTaskSequencer
    {
        public ChangeCopyPriorityTaskSequencer(StorageArrayFacade facade, Object[] changeCopyPriorityInfo)
        {
            super(facade, changeCopyPriorityInfo);
        }

        public Object performOp(Object changeCopyPriorityInfo)
            throws Exception
        {
            VolumeCopyInfo volumeCopyInfo = (VolumeCopyInfo)changeCopyPriorityInfo;
            int newPriority = m_PrioritySliderPanel.getValue();

            // if they are not the same, then change it; otherwise, it is okay
            if ((volumeCopyInfo.getCopyPriority().getValue() != newPriority))
            {
                 m_Facade.setVolumeCopyParams(volumeCopyInfo,
                     new VolumeCopyPriority(newPriority), volumeCopyInfo.getIdleTargetWriteProt());
            }
            return null;
        }

    } /* ChangeCopyPriorityTaskSequencer */

} /* ChangeCopyPriorityDialog */
