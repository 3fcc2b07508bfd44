package zaltevo.v0970api01.sam.mixeddrive;

/**
   Strings defining the keys used to access the data model for the
   mixed drive auto-configuration wizard.
*/

public interface AutoConfigDataModelKeys
{

    /**
       The selected auto config candidates.
    */
    public static final String SELECTED_AUTO_CONFIG_CANDIDATES =
        "Selected Auto Config Candidates";
    
    /**
       Whether any default auto config candidates were found.
    */
    public static final String CONTAINS_DEFAULT_CANDIDATES =
        "Contains Default Candidates";
    
}// end AutoConfigDataModelKeys
