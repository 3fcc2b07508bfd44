package zaltevo.v1084api04.sam.mixeddrive;

/**
 * This interface contains the various keys into the data model reference needed in the auto config wizard.
 */
public interface AutoConfigDataModelKeys 
{
   /**  Key to retrieve the auto config candidates. */
   public static final String SELECTED_AUTO_CONFIG_CANDIDATES = "Selected Auto Config Candidates";
   
   /**  A key into the data model which holds whether the candidate list contains default candidates. */
   public static final String CONTAINS_DEFAULT_CANDIDATES = "Contains Default Candidates";

}
