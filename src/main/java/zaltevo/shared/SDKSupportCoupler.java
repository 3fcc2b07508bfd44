/*
 * Declares a DeviceCoupler initialized from an SDK bundle data source that also creates CLI script
 * engines over a command reader and an output writer.
 */
package zaltevo.shared;

import java.io.Reader;
import java.io.Writer;

public interface SDKSupportCoupler extends DeviceCoupler {
    public void initialize(SDKBundleDataSource bundleDataSource) throws DeviceCouplerCreationException;
    
    @Override
    public ScriptEngineControl createCLIScriptEngine(Reader sCommandInputStream, Writer output);
}
