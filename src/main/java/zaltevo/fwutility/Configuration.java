package zaltevo.fwutility;

import zaltevo.trace.Trace;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Class Configuration is used to get various configuration settings of interest to the framework.
 * This obfuscates how the settings interact with each other.
 */
public class Configuration
{
    // Property names
    public final static String CHECK_CONTROLLER_MODELS =
        "CHECK_CONTROLLER_MODELS";
    public final static String CHECK_CONTROLLER_FIRMWARE_VERSION =
        "CHECK_CONTROLLER_FIRMWARE_VERSION";
    public final static String CHECK_FOR_FAILED_DRIVES =
        "CHECK_FOR_FAILED_DRIVES";
    public final static String CHECK_FOR_IN_USE_HOT_SPARES =
        "CHECK_FOR_IN_USE_HOT_SPARES";
    public final static String CHECK_FOR_INCOMPLETE_VOLUME_GROUPS =
        "CHECK_FOR_INCOMPLETE_VOLUME_GROUPS";
    public final static String CHECK_EXCLUSIVE_OPERATIONS =
        "CHECK_EXCLUSIVE_OPERATIONS";
    public final static String CHECK_FOR_MISSING_VOLUMES =
        "CHECK_FOR_MISSING_VOLUMES";
    public final static String CHECK_FOR_NONOPTIMAL_CONTROLLER =
        "CHECK_FOR_NONOPTIMAL_CONTROLLER";
    public final static String CHECK_DACSTORE_REGION =
        "CHECK_DACSTORE_REGION";
    public final static String CHECK_SPM_DATABASE =
        "CHECK_SPM_DATABASE";
    public final static String CHECK_CONTROLLER_SYNCHRONIZATION =
        "CHECK_CONTROLLER_SYNCHRONIZATION";
    public final static String CHECK_OBJECT_GRAPH_DATA =
        "CHECK_OBJECT_GRAPH_DATA";
    public final static String CHECK_MEL_ENTRIES =
        "CHECK_MEL_ENTRIES";
    public final static String CHECK_CABLING_REDUNDANCY =
        "CHECK_CABLING_REDUNDANCY";
    public final static String CHECK_DRIVE_COUNT =
        "CHECK_DRIVE_COUNT";
    public final static String CHECK_CONFIGURATION_DATABASE =
        "CHECK_CONFIGURATION_DATABASE";
    public final static String INTEGRATED_HEALTH_CHECKS =
        "INTEGRATED_HEALTH_CHECKS";
    public final static String NEEDS_ATTN_FAILS_UPGRADE_CHECK =
        "NEEDS_ATTN_FAILS_UPGRADE_CHECK";
    public final static String ENHANCED_DATA_COLLECTION =
        "ENHANCED_DATA_COLLECTION";
    public final static String SHOW_README_LINK =
        "SHOW_README_LINK";
    public final static String ALLOW_CONTROLLER_FIRMWARE_OPERATIONS =
        "ALLOW_CONTROLLER_FIRMWARE_OPERATIONS";
    public final static String ALLOW_DOWNLOAD_WITHOUT_ACTIVATION =
        "ALLOW_DOWNLOAD_WITHOUT_ACTIVATION";
    public final static String SUPPORTED_CONTROLLER_MODELS =
        "SUPPORTED_CONTROLLER_MODELS";
    public final static String SUPPORTED_MINIMUM_FIRMWARE_INCLUSIVE =
        "SUPPORTED_MINIMUM_FIRMWARE_INCLUSIVE";
    public final static String SUPPORTED_MAXIMUM_FIRMWARE_EXCLUSIVE =
        "SUPPORTED_MAXIMUM_FIRMWARE_EXCLUSIVE";
    public final static String AUTOMATIC_ARRAY_DATA_SAVING =
        "AUTOMATIC_ARRAY_DATA_SAVING";
    public final static String QUIESCE_ARRAY_BEFORE_UPGRADE =
        "QUIESCE_ARRAY_BEFORE_UPGRADE";

    // Configuration files
    /** This file is interpreted as containing the global settings for the SANtricity
     * library and framework. The settings found in this file can be overridden by
     * code or other properties files that will be loaded afterwards. */
    public final static String GLOBAL_CONFIG_FILE =
        "FWU_GlobalSettings.cfg";
    /** This file is interpreted as containing the global settings for the 
     * integrated persistent monitor in addition to the global library and framework
     * settings above. The settings found in this file can be overriden by code or 
     * other properties files that will be loaded afterwards. */
    public final static String PREFLIGHT_INTEGRATED_CONFIG_FILE = 
    	"FWU_PreflightIntegrated.cfg";
    /** This file is interpreted as containing the global settings for those SANtricity
     * library users performing a review of the storage array configuration for the
     * purpose of validating the health of the storage array prior to the installation
     * of firmware and NVSRAM on the target storage array. The settings found in this
     * file can be overridden by code or other properties files that will be loaded
     * afterwards. */
    public final static String PREFLIGHT_RC1_CONFIG_FILE =
        "FWU_PreflightRC1.cfg";
    /** This file is interpreted as containing the global settings for those SANtricity
     * library users performing a review of the storage array configuration for the
     * purpose of validating the health of the storage array prior to the installation
     * of firmware and NVSRAM on the target storage array. The settings found in this
     * file can be overridden by code or other properties files that will be loaded
     * afterwards. */
    public final static String PREFLIGHT_RC2_CONFIG_FILE =
        "FWU_PreflightRC2.cfg";
    /** This file is interpreted as containing the global settings for those SANtricity
     * library users performing a review of the storage array configuration for the
     * purpose of validating the health of the storage array prior to the installation
     * of firmware and NVSRAM on the target storage array and wanting to upgrade
     * firmware in a configuration where both the current and the new controller
     * firmware is RC1. The settings found in this file can be overridden by code
     * or other properties files that will be loaded afterwards. */
    public final static String UPGRADE_RC1toRC1_CONFIG_FILE =
        "FWU_UpgradeRC1toRC1.cfg";
    /** This file is interpreted as containing the global settings for those SANtricity
     * library users performing a review of the storage array configuration for the
     * purpose of validating the health of the storage array prior to the installation
     * of firmware and NVSRAM on the target storage array and wanting to upgrade
     * firmware in a configuration where the current controller firmware is RC1 and
     * the new controller firmware is RC2. The settings found in this file can be
     * overridden by code or other properties files that will be loaded afterwards. */
    public final static String UPGRADE_RC1toRC2_CONFIG_FILE =
        "FWU_UpgradeRC1toRC2.cfg";
    /** This file is interpreted as containing the global settings for those SANtricity
     * library users performing a review of the storage array configuration for the
     * purpose of validating the health of the storage array prior to the installation
     * of firmware and NVSRAM on the target storage array and wanting to upgrade
     * firmware in a configuration where both the current and the new controller
     * firmware is RC2. The settings found in this file can be overridden by code
     * or other properties files that will be loaded afterwards. */
    public final static String UPGRADE_RC2toRC2_CONFIG_FILE =
        "FWU_UpgradeRC2toRC2.cfg";

    public final static String IAF_VOL_ACTION_FAILS_UPGRADE_CHECK = 
        "IAF_VOL_ACTION_FAILS_UPGRADE_CHECK";

    
    public final static String FIRMWARE_VERSION = "7.10";

    /** The loaded configuration properties */
    private Properties m_Properties = new Properties(null);

    private Configuration()
    {
    }

    /**
     * Returns <code>true</code> if a property is present and enabled (set to "true"). Note that it may be preferable
     * for the caller to obtain the value of the property as a string with getProperty() if there are other possible
     * values than "true" or "false", null handling would be performed differently, or parsing information in debug.
     *
     * @param propertyName
     *        the name of the property to check enablement
     * @return <code>true</code> if the property is present and enabled
     */
    public boolean isPropertyEnabled(String propertyName)
    {
        return Boolean.parseBoolean(m_Properties.getProperty(propertyName));
    }

    /**
     * Get the property with the corresponding configurationName
     *
     * @param configurationName the name of the desired configuration
     * @return the value of the property
     */
    public String getProperty(String configurationName)
    {
        return m_Properties.getProperty(configurationName);
    }

    private void loadConfiguration(String configurationFileName)
    {
        try
        {
            m_Properties.load(Configuration.class.getResource(configurationFileName).openStream());
        }
        catch (IOException exception)
        {
            Trace.println(79, "An IOException occurred while reading in default.cfg");
            Trace.printStackTrace(79, exception);
        }
        catch (NullPointerException exception)
        {
            Trace.println(79, "A NullPointerException occurred while reading in default.cfg");
            Trace.printStackTrace(79, exception);
        }
    }

    /** Returns the global configuration settings */
    public static Configuration getGlobalConfiguration()
    {
        Configuration configuration = new Configuration();

        configuration.loadConfiguration(GLOBAL_CONFIG_FILE);

        return configuration;
    }
    
    /**
     * Returns the configuration settings based on the specified controller firmware version.  WARNING: While the
     * controller firmware version provides an easy method to determine the health check configuration,
     * the configuration is intended to be dependent on the IO interface.  As such, the results of using
     * this method could create inaccuracies. 
     *
     * @param firmwareVersion the full controller firmware version being used
     */
    public static Configuration getPreflightCheckConfiguration(String firmwareVersion)
    {
    	return getPreflightCheckConfiguration(firmwareVersion, false);
    }
    
    /**
     * Returns the appropriate configuration settings based on the firmware version of
     * concern, and whether or not the configuration is to provide settings for a 
     * preflight check service, or if a full health check is expected.  WARNING: While 
     * the controller firmware version provides an easy method to determine the health 
     * check configuration, the configuration is intended to be dependent on the IO 
     * interface.  As such, the results of using this method could create inaccuracies.
     *  
     * @param firmwareVersion the firmware version intended to be run on the storage array
     * @param integratedHealthCheck boolean flag indicating if the health check is for the
     *        persistent monitor and as such, requires the watered down version of preflight
     *        checks due to the timing constraints of a persistent monitor   
     */
    public static Configuration getPreflightCheckConfiguration(String firmwareVersion, boolean integratedHealthCheck)
    {
    	// Grab a substring portion of the version to pull out the RC1, RC2, etc.
    	String formattedVersion = firmwareVersion.substring(1, 5);

        Configuration configuration = getGlobalConfiguration();
        if (integratedHealthCheck)
        {
            configuration.loadConfiguration(PREFLIGHT_INTEGRATED_CONFIG_FILE);        	
        }
        else if (formattedVersion.compareTo(FIRMWARE_VERSION) < 0)
        {
            configuration.loadConfiguration(PREFLIGHT_RC1_CONFIG_FILE);
        }
        else
        {
            configuration.loadConfiguration(PREFLIGHT_RC2_CONFIG_FILE);
        }

        return configuration;
    }


    /**
     * Returns the configuration settings based on the specified controller firmware versions as opposed to RC1, RC2,
     * etc modes laid out in the preflight tab in the GUI.  This new method of determining validations is still
     * contingent upon the determination of RC1 or RC2 for preflight checks.
     *
     * @param currentFirmwareVersion the full currently running controller firmware version
     * @param newFirmwareVersion the full new controller firmware version that would get installed
     */
    public static Configuration getUpgradeCheckConfiguration(String currentFirmwareVersion, 
    		                                                 String newFirmwareVersion)
    {
    	// Grab a substring portion of the current and new versions to pull out the RC1, RC2, etc.
    	String currentFormattedVersion = currentFirmwareVersion.substring(1, 5);
    	String newFormattedVersion = newFirmwareVersion.substring(1, 5);

        Configuration configuration = getGlobalConfiguration();
        if (currentFormattedVersion.compareTo(FIRMWARE_VERSION) < 0)
        {
            if (newFormattedVersion.compareTo(FIRMWARE_VERSION) < 0)
            {
                configuration.loadConfiguration(UPGRADE_RC1toRC1_CONFIG_FILE);
            }
            else
            {
                configuration.loadConfiguration(UPGRADE_RC1toRC2_CONFIG_FILE);
            }
        }
        // We dont check upgrade paths from > RC1 to < RC2 at this time
        else if (newFormattedVersion.compareTo(FIRMWARE_VERSION) >= 0)
        {
            configuration.loadConfiguration(UPGRADE_RC2toRC2_CONFIG_FILE);
        }

        return configuration;
    }

    /**
     * Returns the configuration settings based on the specified filename, which will be
     * loaded onto a new configuration object.
     *
     * @param configurationFileName the name of the configuration file that
     * will be loaded.
     * 
     * @param includedProperties the keys that are kept in the configuration; all other keys are dropped.
     */
    public static Configuration getUpgradeCheckConfiguration(String configurationFileName, String[] includedProperties)
    {
        Configuration configuration = new Configuration();
        Properties includedProperty = new Properties();
        
        configuration.loadConfiguration(configurationFileName);
        
        if (includedProperties != null)
        {
            for (int itemCounter = 0; itemCounter < includedProperties.length; itemCounter ++)
            {
                if (configuration.m_Properties.containsKey(includedProperties[itemCounter]))
                {
                	includedProperty.put(includedProperties[itemCounter], configuration.m_Properties.get(includedProperties[itemCounter]));
                }
            }
        }
        
        configuration.m_Properties.clear();
        
        Enumeration propertyKeys = includedProperty.keys();
        while (propertyKeys.hasMoreElements())
        {
        	String key = (String)propertyKeys.nextElement();
        	configuration.m_Properties.put(key, includedProperty.getProperty(key));
        }
        
        return configuration;
    }
}
