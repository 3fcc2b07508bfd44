package zaltevo.v1153api1.sam.volume.migration;

public interface PVGConstants {
  // different panels for display the list of non importable/non portable components
  /**
   * Constant indicating component that cannot be imported during an import volume group operation.
   */
  public static final int IMPORT_NON_PORTABLE_COMPONENTS = 1;
  /**
   * Constant indicating the volume group has been Exported.
   */
  public static final  int EXPORT_COMPLETED = 2;
  /**
   * Constant indicating the volume group has been imported.
   */
  public static final  int IMPORT_COMPONENTS = 3;
  /**
   * Constant indicating the volume group has been imported.
   */
  public static final  int IMPORT_COMPLETED = 4;
  /**
   * Constant indicating the import operation has failed.
   */
  public static final int IMPORT_FAILED = 5;

  // different types of progress transition dialogs at different phases of the export operations
  /**
   * Constant indicating progress transition representing export operation as it as yet to get initiated in background.
   */
  public static final int PROGRESS_EXPORT = 6;
  /**
   * Constant indicating progress transition representing import operation as it as yet to get initiated in background.
   */
  public static final int PROGRESS_IMPORT = 7;
  /**
   * Constant indicating progress transition representing force operation as it as yet to get initiated in background.
   */
  public static final int PROGRESS_FORCE = 8;

  /**
   * Constant indicating export preparation checklist card to be displayed as card
   * within  a composite dialog.
   */
  public static final int EXPORT_PREPARATION_CHECKLIST = 9;

  /**
   * Constant indicating details of failed import operation to be displayed
   * as card within  a composite dialog.
   */
  public static final int IMPORT_FAILED_DETAILS = 10;

  /**
   * Constant indicating details of Import completed operation to be displayed
   * as card within  a composite dialog.
   */
 public static final int IMPORT_COMPLETE_DETAILS= 11;

  /**
   * Constant indicating import volume group operation.
   */
  public static final int IMPORT_OPERATION = 12;

  /**
   * Constant indicating export volume group operation.
   */
  public static final int EXPORT_OPERATION = 13; 

  /**
   * Standard dialog minimum width.
   */
  public static final int DIALOG_MINIMUM_WIDTH = 550;

  /**
  * Standard dialog minimum height.
  */
  public static final int DIALOG_MINIMUM_HEIGHT = 450;

  /**
  * Standard content panel minimum width for dialog (dependant on above).
  */
  public static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 500;

  /**
  * Standard content panel minimum height for dialog (dependant on above).
  */
  public static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 350;

  /**
       * Standard progress dialog minimum width.
       */
      public static final int PROGRESS_DIALOG_MINIMUM_WIDTH = 350;

      /**
      * Standard progress dialog minimum height.
      */
      public static final int PROGRESS_DIALOG_MINIMUM_HEIGHT = 120;

      /**
       * Standard confirmation-message dialog minimum width.
       */
      public static final int CONFIRM_DIALOG_MINIMUM_WIDTH = 350;

      /**
      * Standard confirmation-message dialog minimum height.
      */
      public static final int CONFIRM_DIALOG_MINIMUM_HEIGHT = 200;

  /**
   * Standard report panel minimum width.
   */
  public static final int REPORT_PANEL_MINIMUM_WIDTH = 250;

  /**
   * Standard report panel minimum height.
   */
  public static final int REPORT_PANEL_MINIMUM_HEIGHT = 250;

  /**
   * Key for the volume group operation information.
   */
  public final static String VG_OPERATION = "VG_OPERATION";

}
