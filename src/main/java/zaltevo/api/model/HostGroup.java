package zaltevo.api.model;

import zaltevo.api.symbol.Cluster;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This class is used to convey information about a host group.
 */
@XmlRootElement
public class HostGroup extends Cluster {
    public String getId() {
        return getClusterRef();
    }
}
