/*
 * Describes a connectivity test request for one asynchronous mirror group: which group, which test
 * level, how many iterations and what timeout. Setters store values unchecked and return this for
 * chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(38)
public class AsyncMirrorGroupConnectivityTestDescriptor implements Serializable {

    @ApiModelProperty(value = "Reference to a async mirror group.", required = true)
    @XmlElement(required = true)
    private String groupRef;

    /**
     * Starts at __UNDEFINED, so a request built without setRequestedTestType carries that constant
     * rather than any real test type.
     */
    @ApiModelProperty(value = "Specification of what levels of connectivity to test.", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroupConnectivityTestType requestedTestType = AsyncMirrorGroupConnectivityTestType.__UNDEFINED;

    /**
     * A primitive int, so it defaults to 0 iterations when unset; this class enforces no lower
     * bound.
     */
    @ApiModelProperty(value = "Number of times to try the test", required = true)
    @XmlElement(required = true)
    private int testIterations;

    /**
     * The code states no unit; the value is stored as given and defaults to 0.
     */
    @ApiModelProperty(value = "Test timeout.", required = true)
    @XmlElement(required = true)
    private int timeout;

    public String getGroupRef() {
        return groupRef;
    }

    public AsyncMirrorGroupConnectivityTestDescriptor setGroupRef(String x) {
        this.groupRef = x;
        return this;
    }

    public AsyncMirrorGroupConnectivityTestType getRequestedTestType() {
        return requestedTestType;
    }

    public AsyncMirrorGroupConnectivityTestDescriptor setRequestedTestType(AsyncMirrorGroupConnectivityTestType x) {
        this.requestedTestType = x;
        return this;
    }

    public int getTestIterations() {
        return testIterations;
    }

    /**
     * Returns this so iterations and timeout can be set in one chain, e.g.
     * setTestIterations(3).setTimeout(30).
     */
    public AsyncMirrorGroupConnectivityTestDescriptor setTestIterations(int x) {
        this.testIterations = x;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public AsyncMirrorGroupConnectivityTestDescriptor setTimeout(int x) {
        this.timeout = x;
        return this;
    }
}
