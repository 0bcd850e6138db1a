/*
 * Holds one replica record as a mutable, serializable value object. Its fields are an id, a
 * deployment id, an identifier string, three enum states and four OffsetDateTime timestamps, and
 * all of them may be null. Values enter through the all-argument constructor, the copying
 * constructor or chained setters, none of which checks or derives anything. equals, hashCode and
 * toString each walk the same ten fields in declaration order. Objects with equal field values are
 * therefore equal and share a hash code, and changing a field while an instance sits in a hash set
 * or map key breaks its lookup.
 */
package com.garnolor.one.onecfg.server.db.tables.pojos;

import com.garnolor.one.onecfg.server.db.enums.ReplicaLogbackState;
import com.garnolor.one.onecfg.server.db.enums.ReplicaPropertyState;
import com.garnolor.one.onecfg.server.db.enums.ReplicaState;

import java.io.Serializable;
import java.time.OffsetDateTime;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Replica implements Serializable {

    // Version number that Java serialization checks on read; a stream carrying a different value
    // fails with InvalidClassException.
    private static final long    serialVersionUID = -1597749479L;

    // Every field is boxed or an object type, so null can mark a value not yet set, and equals
    // treats two nulls as equal.
    private Integer              id;
    private Integer              deploymentId;
    private String               identifier;
    // The three state fields are enums, so their equals reduces to identity and a null state never
    // matches any constant.
    private ReplicaState         state;
    private ReplicaPropertyState propertyState;
    // OffsetDateTime keeps its offset, so two timestamps for the same instant but different
    // offsets are unequal under equals.
    private OffsetDateTime       propertyVersionTimestamp;
    private OffsetDateTime       logbackVersionTimestamp;
    private ReplicaLogbackState  logbackState;
    private OffsetDateTime       lastHeartbeat;
    private OffsetDateTime       created;

    // Starts with every field null; setters fill them one by one.
    public Replica() {}

    // Shares each field reference with value rather than cloning it, which is enough because
    // String, enums and OffsetDateTime are immutable; passing null throws NullPointerException at
    // the first field read.
    public Replica(Replica value) {
        this.id = value.id;
        this.deploymentId = value.deploymentId;
        this.identifier = value.identifier;
        this.state = value.state;
        this.propertyState = value.propertyState;
        this.propertyVersionTimestamp = value.propertyVersionTimestamp;
        this.logbackVersionTimestamp = value.logbackVersionTimestamp;
        this.logbackState = value.logbackState;
        this.lastHeartbeat = value.lastHeartbeat;
        this.created = value.created;
    }

    // Takes arguments in field declaration order with no checks. Because propertyVersionTimestamp,
    // logbackVersionTimestamp, lastHeartbeat and created are all OffsetDateTime, mixing up their
    // order still compiles but stores the wrong values.
    public Replica(
        Integer id,
        Integer deploymentId,
        String identifier,
        ReplicaState state,
        ReplicaPropertyState propertyState,
        OffsetDateTime propertyVersionTimestamp,
        OffsetDateTime logbackVersionTimestamp,
        ReplicaLogbackState logbackState,
        OffsetDateTime lastHeartbeat,
        OffsetDateTime created
    ) {
        this.id = id;
        this.deploymentId = deploymentId;
        this.identifier = identifier;
        this.state = state;
        this.propertyState = propertyState;
        this.propertyVersionTimestamp = propertyVersionTimestamp;
        this.logbackVersionTimestamp = logbackVersionTimestamp;
        this.logbackState = logbackState;
        this.lastHeartbeat = lastHeartbeat;
        this.created = created;
    }

    public Integer getId() {
        return this.id;
    }

    // Each setter stores its argument unchecked and returns this, so calls chain, as in new
    // Replica().setId(1).setDeploymentId(2).setIdentifier("a").
    public Replica setId(Integer id) {
        this.id = id;
        return this;
    }

    public Integer getDeploymentId() {
        return this.deploymentId;
    }

    public Replica setDeploymentId(Integer deploymentId) {
        this.deploymentId = deploymentId;
        return this;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public Replica setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public ReplicaState getState() {
        return this.state;
    }

    public Replica setState(ReplicaState state) {
        this.state = state;
        return this;
    }

    public ReplicaPropertyState getPropertyState() {
        return this.propertyState;
    }

    public Replica setPropertyState(ReplicaPropertyState propertyState) {
        this.propertyState = propertyState;
        return this;
    }

    public OffsetDateTime getPropertyVersionTimestamp() {
        return this.propertyVersionTimestamp;
    }

    public Replica setPropertyVersionTimestamp(OffsetDateTime propertyVersionTimestamp) {
        this.propertyVersionTimestamp = propertyVersionTimestamp;
        return this;
    }

    public OffsetDateTime getLogbackVersionTimestamp() {
        return this.logbackVersionTimestamp;
    }

    public Replica setLogbackVersionTimestamp(OffsetDateTime logbackVersionTimestamp) {
        this.logbackVersionTimestamp = logbackVersionTimestamp;
        return this;
    }

    public ReplicaLogbackState getLogbackState() {
        return this.logbackState;
    }

    public Replica setLogbackState(ReplicaLogbackState logbackState) {
        this.logbackState = logbackState;
        return this;
    }

    public OffsetDateTime getLastHeartbeat() {
        return this.lastHeartbeat;
    }

    public Replica setLastHeartbeat(OffsetDateTime lastHeartbeat) {
        this.lastHeartbeat = lastHeartbeat;
        return this;
    }

    public OffsetDateTime getCreated() {
        return this.created;
    }

    public Replica setCreated(OffsetDateTime created) {
        this.created = created;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final Replica other = (Replica) obj;
        // Per field: both null match, one null returns false, otherwise the field's equals
        // decides; the method returns false at the first differing field and true only after all
        // ten pass.
        if (this.id == null) {
            if (other.id != null)
                return false;
        }
        else if (!this.id.equals(other.id))
            return false;
        if (this.deploymentId == null) {
            if (other.deploymentId != null)
                return false;
        }
        else if (!this.deploymentId.equals(other.deploymentId))
            return false;
        if (this.identifier == null) {
            if (other.identifier != null)
                return false;
        }
        else if (!this.identifier.equals(other.identifier))
            return false;
        if (this.state == null) {
            if (other.state != null)
                return false;
        }
        else if (!this.state.equals(other.state))
            return false;
        if (this.propertyState == null) {
            if (other.propertyState != null)
                return false;
        }
        else if (!this.propertyState.equals(other.propertyState))
            return false;
        if (this.propertyVersionTimestamp == null) {
            if (other.propertyVersionTimestamp != null)
                return false;
        }
        else if (!this.propertyVersionTimestamp.equals(other.propertyVersionTimestamp))
            return false;
        if (this.logbackVersionTimestamp == null) {
            if (other.logbackVersionTimestamp != null)
                return false;
        }
        else if (!this.logbackVersionTimestamp.equals(other.logbackVersionTimestamp))
            return false;
        if (this.logbackState == null) {
            if (other.logbackState != null)
                return false;
        }
        else if (!this.logbackState.equals(other.logbackState))
            return false;
        // lastHeartbeat takes part in equality, so the same replica seen before and after a
        // heartbeat update compares unequal.
        if (this.lastHeartbeat == null) {
            if (other.lastHeartbeat != null)
                return false;
        }
        else if (!this.lastHeartbeat.equals(other.lastHeartbeat))
            return false;
        if (this.created == null) {
            if (other.created != null)
                return false;
        }
        else if (!this.created.equals(other.created))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Each step multiplies by 31 and adds the field's hash, or 0 for null; with id 1 and
        // deploymentId 2 the running value goes 1, 32, then 31*32+2 = 994 before the remaining
        // fields, and int overflow wraps around.
        int result = 1;
        result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
        result = prime * result + ((this.deploymentId == null) ? 0 : this.deploymentId.hashCode());
        result = prime * result + ((this.identifier == null) ? 0 : this.identifier.hashCode());
        result = prime * result + ((this.state == null) ? 0 : this.state.hashCode());
        result = prime * result + ((this.propertyState == null) ? 0 : this.propertyState.hashCode());
        result = prime * result + ((this.propertyVersionTimestamp == null) ? 0 : this.propertyVersionTimestamp.hashCode());
        result = prime * result + ((this.logbackVersionTimestamp == null) ? 0 : this.logbackVersionTimestamp.hashCode());
        result = prime * result + ((this.logbackState == null) ? 0 : this.logbackState.hashCode());
        result = prime * result + ((this.lastHeartbeat == null) ? 0 : this.lastHeartbeat.hashCode());
        result = prime * result + ((this.created == null) ? 0 : this.created.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Produces text such as Replica (1, 2, a, ...) with fields in declaration order separated
        // by a comma and space, and null fields written as the word null.
        StringBuilder sb = new StringBuilder("Replica (");

        sb.append(id);
        sb.append(", ").append(deploymentId);
        sb.append(", ").append(identifier);
        sb.append(", ").append(state);
        sb.append(", ").append(propertyState);
        sb.append(", ").append(propertyVersionTimestamp);
        sb.append(", ").append(logbackVersionTimestamp);
        sb.append(", ").append(logbackState);
        sb.append(", ").append(lastHeartbeat);
        sb.append(", ").append(created);

        sb.append(")");
        return sb.toString();
    }
}
