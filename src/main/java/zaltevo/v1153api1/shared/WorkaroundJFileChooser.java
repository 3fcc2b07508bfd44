package zaltevo.v1153api1.shared;

import com.sun.java.swing.plaf.motif.MotifFileChooserUI;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.basic.BasicFileChooserUI;

/**
 * For the Motif look and feel, the selection of the file types in the
 * combo box does not get displayed in the motif dialog. A workaround is
 * added in the subclasses of JFileChooser like this one, where if this is the
 * first filter that gets added to the filechooser list, a temporary file filter
 * is added and then removed, which fixes the UI bug. The fix is applied for
 * java version 1.4.X with Motif Look-and-Feel installed.
 */
public class WorkaroundJFileChooser extends JFileChooser
{
    /* set once the temporary workaround filter has been added and removed */
    private boolean m_WorkaroundFileFilterAdded = false;
    private boolean m_IsMotifAndOnedotfour;
    private boolean m_IsMotif;
    private MotifUI m_MotifUI;
    private final static String MPRAS_OS = "UNIX_SV";

    /**
     * Constructor.
     */
    public WorkaroundJFileChooser()
    {
        m_IsMotifAndOnedotfour = checkLookandfeelAndJRE();
        m_IsMotif = isMotifLAF();

        setUI();
        addPropertyChangeListener(new JFileChooserPropertyChangeListener());
    }

    /**
     * Constructor.
     *
     * @param currentDirectory The directory in which this file chooser dialog will be currnetlypointing to.
     */
    public WorkaroundJFileChooser(File currentDirectory)
    {
        super(currentDirectory);

        m_IsMotifAndOnedotfour = checkLookandfeelAndJRE();
        m_IsMotif = isMotifLAF();

        setUI();
        addPropertyChangeListener(new JFileChooserPropertyChangeListener());
    }

    /**
     * Constructor.
     *
     * @param currentDirectoryPath The directory in which this file chooser dialog will be currnetlypointing to.
     */
    public WorkaroundJFileChooser(String currentDirectoryPath)
    {
        super(currentDirectoryPath);

        m_IsMotifAndOnedotfour = checkLookandfeelAndJRE();
        m_IsMotif = isMotifLAF();

        setUI();
        addPropertyChangeListener(new JFileChooserPropertyChangeListener());
    }

    /**
     * If we are using the motif look and feel, set up the appropriate fileChooser UI.
     */
    private void setUI()
    {
        if(m_IsMotif)
        {
            m_MotifUI = new MotifUI(this);
            setUI(m_MotifUI);
        }
    }

    /**
     * Check if Motif is the current look and feel and Java version is 1.4.Return true if yes, else false.
     *
     * @return boolean Stating whether Motif is the CurrentLAF.
     */
    private boolean checkLookandfeelAndJRE()
    {
        if(UIManager.getLookAndFeel().getID().equals("Motif")
                && System.getProperty("java.version").indexOf("1.4") != -1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private boolean isMotifLAF()
    {
        return UIManager.getLookAndFeel().getID().equals("Motif");
    }

    /*
     * this is the dumb file filter used. This filter never rejects any files.
     * The only reason this filter is used is to fix a UI bug with Motif on java 1.4.
     */
    private class DumbFileFilter extends FileFilter
    {
        /*
         * this is a dumb filter that doesn't filter anything
         * @param f file to check
         * @return true
         */
        @Override
        public boolean accept(File f)
        {
            return true;
        }

        /**
         * Returns the empty string since this is a dumb filter.
         *
         * @return the emptry string
         */
        @Override
        public String getDescription()
        {
            return "";
        }
    }

    /**
     * Add the file filter to this file chooser. If this is the first time you are trying to add a filter and the current Lookandfeel is Motif
     * and if the java version is 1.4.X then adding a dumb filter to workaround a known UI bug. Also remove the earlier filter from the list.
     *
     * @param newFilter the new FileFilter.
     */
    @Override
    public void addChoosableFileFilter(FileFilter newFilter)
    {
        if(m_IsMotifAndOnedotfour && !m_WorkaroundFileFilterAdded)
        {
            DumbFileFilter fileFilterForWorkAround = new DumbFileFilter();
            super .addChoosableFileFilter(fileFilterForWorkAround);
            super .removeChoosableFileFilter(fileFilterForWorkAround);
            m_WorkaroundFileFilterAdded = true;
        }
        super .addChoosableFileFilter(newFilter);
    }

    /**
     * Sets the currently selected filter for this fileChooser. The file name typed before the change is restored
     * if the filter change cleared it.
     *
     * @param filter the filter to select
     */
    @Override
    public void setFileFilter(FileFilter filter)
    {
        if(!(this.getUI() instanceof BasicFileChooserUI))
        {
            super.setFileFilter(filter);
            return;
        }

        final BasicFileChooserUI ui = (BasicFileChooserUI) this.getUI();

        final String fileName = ui.getFileName();
        final String previousName = fileName == null ? null : fileName.trim();
        super.setFileFilter(filter);
        if(previousName == null || previousName.length() == 0)
        {
            return;
        }

        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                String currentName = ui.getFileName();
                if(currentName == null || currentName.length() == 0)
                {
                    ui.setFileName(previousName);
                }
            }
        });
    }

    /**
     * The listener handles property change events of the JFileChooser. Only the directory changed and approve button
     * mnemonic changed properties are acted on; all other events are ignored.
     */
    private class JFileChooserPropertyChangeListener implements PropertyChangeListener
    {
        /**
         * Deals with the MPRAS java bug which causes the file chooser to clear out all the entries in the fileFilter list.
         *
         * @param event the event.
         */
        @Override
        public void propertyChange(PropertyChangeEvent event)
        {
            String property = event.getPropertyName();

            /*
             * Do the following workaround only when the JVM is 1.4.X, Motif is
             * the current LAF and the current operating system is MPRAS. Also
             * call this only on DIRECTORY_CHANGED_PROPERTY events.
             */
            if(m_IsMotifAndOnedotfour && property.equals(DIRECTORY_CHANGED_PROPERTY)
                    && System.getProperty("os.name").indexOf(MPRAS_OS) != -1)
            {
                FileFilter currentFilter = getFileFilter();
                FileFilter[] oldFilters = getChoosableFileFilters();
                File selectedFile = getSelectedFile();

                updateUI();

                FileFilter[] filters = getChoosableFileFilters();
                for(int i = 0; i < filters.length; i++)
                {
                    removeChoosableFileFilter(filters[i]);
                }
                for(int i = 0; i < oldFilters.length; i++)
                {
                    addChoosableFileFilter(oldFilters[i]);
                }
                setFileFilter(currentFilter);
                if(selectedFile != null && getFileSystemView().isParent(getCurrentDirectory(), selectedFile))
                {
                    setSelectedFile(selectedFile);
                }
            }
            else if(m_IsMotif && property.equals(APPROVE_BUTTON_MNEMONIC_CHANGED_PROPERTY))
            {
                m_MotifUI.getApproveJButton().setMnemonic(getApproveButtonMnemonic());
            }
        }
    }

    /**
     * This class is to provide access to the "protected" getApproveButton method. Used to update the Mnemonic for the approve button.
     */
    private static class MotifUI extends MotifFileChooserUI
    {
        public MotifUI(JFileChooser filechooser)
        {
            super(filechooser);
        }

        public JButton getApproveJButton()
        {
            return getApproveButton(getFileChooser());
        }
    }

}
