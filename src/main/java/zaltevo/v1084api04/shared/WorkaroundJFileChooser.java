package zaltevo.v1084api04.shared;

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
 * A FileChooser that applies workarounds for the Motif look and feel.
 */
public class WorkaroundJFileChooser extends JFileChooser
{
	// Constants.
	// ----------
    //
	// Operating system name reported on MPRAS.
    private static final String MPRAS_OS = "UNIX_SV";
    

	// Members.
	// --------
    //
    // A flag to indicate when we have added a workaround filefilter.
    private boolean m_WorkaroundFileFilterAdded = false;
    
    // Are we constructing a motif chooser, and are the lookandfeel and JRE
    // strings that trigger a workaround?
    private boolean m_IsMotifAndOnedotfour;
    
    // Are we on motif lookandfeel?
    private boolean m_IsMotif;
    
    // Our motif ui.
    private MotifUI m_MotifUI;

	// Construction/finalization.
	// --------------------------
    //
    /** Default constructor. */
    public WorkaroundJFileChooser()
    {
        super();
        determineLookandfeelAndJRE();
        setUI();
        addPropertyChangeListener(new JFileChooserPropertyChangeListener());        
    }
        
	/**
	 * Creates a WorkaroundFileChooser which points to the specified file.
	 * @param file The file to point the chooser to.
	 */
    public WorkaroundJFileChooser(File file)
    {
        super(file);
        determineLookandfeelAndJRE();
        setUI();
        addPropertyChangeListener(new JFileChooserPropertyChangeListener());        
    }
    
	/**
	 * Creates a WorkaroundFileChooser which points to the specified path.
	 * @param path Where to point the File Chooser.
	 */
    public WorkaroundJFileChooser(String path)
    {
        super(path);
        determineLookandfeelAndJRE();
        setUI();
        addPropertyChangeListener(new JFileChooserPropertyChangeListener());        
    }


	// Operation helper methods.
	// -------------------------
    //
    /**
     * Initialise our UI classes.
     */
    private void setUI()
    {
        // Is this a MOTIF look and feel?
        if (m_IsMotif)
        {
            m_MotifUI = new MotifUI(this);
            setUI(m_MotifUI);
        }
    }
    
    /**
     * Determine if lookandfeel is Motif and JRE is 1.4
     */
    private void determineLookandfeelAndJRE()
    {
    	 // If we are running a swing motif on 1.4 the check is true.
    	 // Otherwise it is false
    	 if (UIManager.getLookAndFeel().getID().equals("Motif") &&
    	 	System.getProperty("java.version").indexOf("1.4") != -1)
         {
         	  m_IsMotifAndOnedotfour = true;
         }
         else
         { 
         	m_IsMotifAndOnedotfour = false;
         }
         m_IsMotif = UIManager.getLookAndFeel().getID().equals("Motif");
    }    


	// Overridden methods.
	// -------------------
    //
	public void addChoosableFileFilter(FileFilter fileFilter)
	{
	    // Only perform this work-around when we are running on 1.4
	    // and motif lookandfeel. On all other JREs / lookandfeels
	    // just add the filter.
	    if (m_IsMotifAndOnedotfour)
	    {
		    // Add and remove a dumb filter once, before the first real filter is added.
		    if (!m_WorkaroundFileFilterAdded)
		    {
		        DumbFileFilter dumbFilter = new DumbFileFilter();
		        super.addChoosableFileFilter(dumbFilter);
		        super.removeChoosableFileFilter(dumbFilter);
		        m_WorkaroundFileFilterAdded = true;
		    }			
	    }
		
	    super.addChoosableFileFilter(fileFilter);
	}	
	
    /* (non-Javadoc)
     * @see javax.swing.JFileChooser#setFileFilter(javax.swing.filechooser.FileFilter)
     */
    public void setFileFilter(FileFilter filter)
    {
        super.setFileFilter(filter);
        if (!(getUI() instanceof BasicFileChooserUI))
        	return;
        final BasicFileChooserUI ui = (BasicFileChooserUI) getUI();
        final String currentName = ui.getFileName();
        final String previousName = currentName == null ? null : currentName.trim();
        
        if (previousName == null || previousName.length() == 0)
        	return;
            
        // Restore the file name if changing the filter cleared it.
        Runnable nameFixer = new Runnable() 
        { 
        	public void run() 
        	{ 
        		String name = ui.getFileName();
        		if ((name == null || name.length() == 0))
        		{
        			ui.setFileName(previousName);
        		}
        	} 
        };
        SwingUtilities.invokeLater(nameFixer);
    }
    
    // Helper classes.
    // ---------------
    //    
    private class JFileChooserPropertyChangeListener implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent e)
        {
            String propertyName = e.getPropertyName();
            
            if (m_IsMotifAndOnedotfour &&
                propertyName.equals("directoryChanged") &&
                System.getProperty("os.name").indexOf(MPRAS_OS) != -1)
            {
                // Store the current filters and selection before the UI is updated.
                FileFilter currentFileFilter = getFileFilter();
                FileFilter[] choosableFileFilters = getChoosableFileFilters();
                File currentFile = getSelectedFile();
                
                updateUI();
                
                // We remove all the filters and re-add them.
                FileFilter[] filtersToRemove = getChoosableFileFilters();
                for (int i = 0; i < filtersToRemove.length; i++)
                {
                    removeChoosableFileFilter(filtersToRemove[i]);
                }

                for (int i = 0; i < choosableFileFilters.length; i++)
                {
                    addChoosableFileFilter(choosableFileFilters[i]);
                }

                // Now set the current file filter.
                setFileFilter(currentFileFilter);
                setSelectedFile(currentFile);
            }
            else if (m_IsMotif && propertyName.equals("ApproveButtonMnemonicChangedProperty"))
            {
				m_MotifUI.getApproveJButton().setMnemonic(getApproveButtonMnemonic());
            }
        }
    }
    
    /**
     * The deliberately dumb filter.
     */
    private class DumbFileFilter extends FileFilter
    {
        public boolean accept(File file)
        {
            return true;
        }
        
        public String getDescription()
        {
            return "";
        }
    }
    
    /**
     * UI helper class.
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
