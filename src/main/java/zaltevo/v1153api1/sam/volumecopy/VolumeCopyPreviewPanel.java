/*
 * Shows the summary before a volume copy is created: source and target with icon, type, name and
 * capacity, a copy priority slider, caution text and a YesConfirmationPanel built around the
 * commit button. Each call to update stores the volumes and the copy mode, and works out whether a
 * protected source is going to an unprotected target. It then rebuilds every component except the
 * confirmation panel, and getPrioritySelection reads the new slider. Extra labels appear only for
 * a clone copy and for that protection mismatch.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.JSliderPanel;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.wizard.ContentPanel;

import java.text.MessageFormat;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import zaltevo.v1153api1.symbol.ProtectionType;

/**
 * This class displays the summary for the creation of a volume copy.
 */
class VolumeCopyPreviewPanel extends ContentPanel
{
    /**
     * Replaced on each update, so a chosen priority does not survive a rebuild; it is null until
     * the first update, so getPrioritySelection cannot be called before then.
     */
    private JSliderPanel m_PrioritySliderPanel;
    private VolumeInterface m_Source;
    private VolumeInterface m_Target;
    private boolean m_CloneCopy;
    /**
     * True when the source has a protection type other than TYPE_0_PROTECTION and the target has
     * TYPE_0_PROTECTION; it adds a warning label to the layout.
     */
    private boolean m_PiMismatch;
    private YesConfirmationPanel m_ConfirmPanel;
    private String m_IntroText;
    private String m_ConfirmationText;
    
    /**
     * Constructs a VolumeCopyPreviewPanel instance with the specified commit button.
     *
     * @param commitButton  the button that commits the action
     */
    VolumeCopyPreviewPanel(JButton commitButton, String introText, String confirmationText)
    {
        m_IntroText = introText;
        m_ConfirmationText = confirmationText;
        // The confirmation panel is created once and reused across rebuilds, unlike the other
        // components.
        m_ConfirmPanel = new YesConfirmationPanel(commitButton);
    }

    /**
     * Updates the panel.
     *
     * @param source  the source volume
     * @param target  the target volume
     * @param cloneCopy indicates whether or not a clone volume copy is being used
     */
    void update(VolumeInterface source, VolumeInterface target, boolean cloneCopy)
    {
        m_Source = source;
        m_Target = target;
        m_CloneCopy = cloneCopy;
        // a protected source copied to an unprotected target
        m_PiMismatch = (source.getProtectionType().getValue() != ProtectionType.TYPE_0_PROTECTION) && (target.getProtectionType().getValue() == ProtectionType.TYPE_0_PROTECTION);
        // Fields are set before the rebuild because initializeComponents reads them; the typed
        // confirmation is cleared afterwards, so each preview shows an empty field.
        initializeComponents();
        m_ConfirmPanel.clearConfirmationText();
    }

    /**
    return the queue priority
    
    @return integer
    */
    int getPrioritySelection()
    {
        return m_PrioritySliderPanel.getValue();
    }

    /**
     * setInitialFocus
     * sets focus to the text field in the YesConfirmationPanel.
     */
    void setInitialFocus()
    {
        m_ConfirmPanel.requestFocusOnTextField();
    }

    private void initializeComponents()
    {
        // create the queue priority slider
            
        m_PrioritySliderPanel = new JSliderPanel(2,
                                                      Resource.getString("COPY_PRIORITY_SLIDER_TITLE"),
                                                      Resource.getString("COPY_PRIORITY_SLIDER_TEXT"),
                                                      getBackground());

        JLabel introLabel = new JLabel(m_IntroText);
        JPanel sourceTargetPanel = buildSourceTargetPanel(m_Source, m_Target);
        JLabel cautionLabel = new JLabel(m_CloneCopy ? Resource.getString("CREATE_COPY_CAUTION_TEXT_ONLINE")
                : Resource.getString("CREATE_COPY_CAUTION_TEXT_OFFLINE"));
        JLabel confirmationLabel = new JLabel(m_ConfirmationText);

        // Removing the old components lets update be called again without stacking a second set
        // into the panel.
        removeAll();

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        // Horizontally everything shares one leading-aligned column, so only the vertical group
        // sets the order: intro, volumes, optional clone text, slider, caution, optional mismatch
        // warning, confirmation text and the confirmation panel.
        GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup()
                .addComponent(introLabel)
                .addComponent(sourceTargetPanel)
                .addComponent(m_PrioritySliderPanel)
                .addComponent(cautionLabel)
                .addComponent(confirmationLabel)
                .addComponent(m_ConfirmPanel);

        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup()
                .addComponent(introLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(sourceTargetPanel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);

        // The extra text is added to both groups; GroupLayout needs every component in both the
        // horizontal and the vertical group.
        if (m_CloneCopy)
        {
            JLabel additionalLabel = new JLabel(Resource.getString("CREATE_COPY_ADDITIONAL_TEXT"));

            verticalGroup.addComponent(additionalLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
            horizontalGroup.addComponent(additionalLabel);
        }

        // The slider is held at its preferred height so it does not stretch vertically.
        verticalGroup.addComponent(m_PrioritySliderPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(cautionLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);

        if (m_PiMismatch)
        {
            JLabel piMismatchWarningLabel = new JLabel(Resource.getString("NON_DA_COPY_WARNING_TEXT"));

            verticalGroup.addComponent(piMismatchWarningLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
            horizontalGroup.addComponent(piMismatchWarningLabel);
        }

        verticalGroup.addComponent(confirmationLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_ConfirmPanel);

        layout.setHorizontalGroup(horizontalGroup);
        layout.setVerticalGroup(verticalGroup);

        // The confirmation panel's default focus component is passed to ContentPanel as the
        // component to focus.
        setFocusedComponent(m_ConfirmPanel.getDefaultFocusComponent());
    }

    /**
     * Lays out a two-column grid indented 18 pixels: labels with the volume type icons on the
     * left, and type, name and formatted capacity on the right. Each row is aligned on the text
     * baseline.
     */
    private JPanel buildSourceTargetPanel(VolumeInterface source, VolumeInterface target)
    {
        JLabel sourceLabel = new JLabel(Resource.getString("SOURCE_LABEL"));
        sourceLabel.setIcon(VolumeUtils.getVolumeIcon(source.getVolumeType()));

        JLabel targetLabel = new JLabel(Resource.getString("TARGET_LABEL"));
        targetLabel.setIcon(VolumeUtils.getVolumeIcon(target.getVolumeType()));

        // Both rows use the same SOURCE_TARGET_VALUE pattern, with the type and name as {0} and
        // the capacity as {1}.
        JLabel sourceValue = new JLabel(MessageFormat.format(
                Resource.getString("SOURCE_TARGET_VALUE"),
                VolumeUtils.getVolumeTypeAndName(source),
                DisplayCapacity.format(source.getCapacity(), true)));

        JLabel targetValue = new JLabel(MessageFormat.format(
                Resource.getString("SOURCE_TARGET_VALUE"),
                VolumeUtils.getVolumeTypeAndName(target),
                DisplayCapacity.format(target.getCapacity(), true)));

        JPanel panel = new JPanel();

        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGap(18)
                .addGroup(layout.createParallelGroup()
                        .addComponent(sourceLabel)
                        .addComponent(targetLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup()
                        .addComponent(sourceValue)
                        .addComponent(targetValue)));

        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(sourceLabel)
                        .addComponent(sourceValue))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(targetLabel)
                        .addComponent(targetValue)));

        return panel;
    }
}
