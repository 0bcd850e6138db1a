/*
 * Holds one deployment credential record as a mutable, serializable value object with ten boxed
 * fields, any of which may be null. Callers fill it through the all-argument constructor, the
 * copying constructor or chained setters. None of these checks or derives a value: each stores
 * what it is given. equals, hashCode and toString all walk the same ten fields in declaration
 * order. As a result, two instances with equal field values compare equal and hash alike, and can
 * serve as hash keys as long as they are not changed while stored.
 */
package com.garnolor.one.onecfg.server.db.tables.pojos;

import com.garnolor.one.onecfg.server.db.enums.DeploymentCredentialsKeyType;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.OffsetDateTime;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class DeploymentCredentials implements Serializable {

    // Fixed version number that Java serialization compares when reading a stream back; a stream
    // written with a different value is rejected with InvalidClassException.
    private static final long                     serialVersionUID = 104463391L;

    // Boxed types let every field hold null for a value not set, and equals and hashCode treat two
    // nulls as a match.
    private Integer                               id;
    private Integer                               deploymentId;
    private String                                description;
    private DeploymentCredentialsKeyType          keyType;
    private String                                keyContent;
    private String                                keyFp;
    private OffsetDateTime                        keyCreated;
    private OffsetDateTime                        keyModified;
    // Has three states, null, true and false; equals tells null apart from false, so a record with
    // no revoked value never equals one marked false.
    private Boolean                               keyRevoked;
    // Date only, with no time of day or offset, unlike the two OffsetDateTime timestamps above it.
    private LocalDate                             keyExpiredAt;

    // Leaves every field null until the setters fill them.
    public DeploymentCredentials() {}

    // Copies each field reference from value, so the new object shares the same String, enum and
    // date-time instances, which are immutable; a null value throws NullPointerException on the
    // first field read.
    public DeploymentCredentials(DeploymentCredentials value) {
        this.id = value.id;
        this.deploymentId = value.deploymentId;
        this.description = value.description;
        this.keyType = value.keyType;
        this.keyContent = value.keyContent;
        this.keyFp = value.keyFp;
        this.keyCreated = value.keyCreated;
        this.keyModified = value.keyModified;
        this.keyRevoked = value.keyRevoked;
        this.keyExpiredAt = value.keyExpiredAt;
    }

    // Arguments are stored in the order given without checks, so swapping id and deploymentId,
    // both Integer, still compiles but puts each in the wrong field.
    public DeploymentCredentials(
        Integer id,
        Integer deploymentId,
        String description,
        DeploymentCredentialsKeyType keyType,
        String keyContent,
        String keyFp,
        OffsetDateTime keyCreated,
        OffsetDateTime keyModified,
        Boolean keyRevoked,
        LocalDate keyExpiredAt
    ) {
        this.id = id;
        this.deploymentId = deploymentId;
        this.description = description;
        this.keyType = keyType;
        this.keyContent = keyContent;
        this.keyFp = keyFp;
        this.keyCreated = keyCreated;
        this.keyModified = keyModified;
        this.keyRevoked = keyRevoked;
        this.keyExpiredAt = keyExpiredAt;
    }

    public Integer getId() {
        return this.id;
    }

    // Like every setter here, it stores the argument unchecked and returns this so calls chain,
    // for example new DeploymentCredentials().setId(1).setDeploymentId(2).
    public DeploymentCredentials setId(Integer id) {
        this.id = id;
        return this;
    }

    public Integer getDeploymentId() {
        return this.deploymentId;
    }

    public DeploymentCredentials setDeploymentId(Integer deploymentId) {
        this.deploymentId = deploymentId;
        return this;
    }

    public String getDescription() {
        return this.description;
    }

    public DeploymentCredentials setDescription(String description) {
        this.description = description;
        return this;
    }

    public DeploymentCredentialsKeyType getKeyType() {
        return this.keyType;
    }

    public DeploymentCredentials setKeyType(DeploymentCredentialsKeyType keyType) {
        this.keyType = keyType;
        return this;
    }

    public String getKeyContent() {
        return this.keyContent;
    }

    public DeploymentCredentials setKeyContent(String keyContent) {
        this.keyContent = keyContent;
        return this;
    }

    public String getKeyFp() {
        return this.keyFp;
    }

    public DeploymentCredentials setKeyFp(String keyFp) {
        this.keyFp = keyFp;
        return this;
    }

    public OffsetDateTime getKeyCreated() {
        return this.keyCreated;
    }

    public DeploymentCredentials setKeyCreated(OffsetDateTime keyCreated) {
        this.keyCreated = keyCreated;
        return this;
    }

    public OffsetDateTime getKeyModified() {
        return this.keyModified;
    }

    public DeploymentCredentials setKeyModified(OffsetDateTime keyModified) {
        this.keyModified = keyModified;
        return this;
    }

    public Boolean getKeyRevoked() {
        return this.keyRevoked;
    }

    public DeploymentCredentials setKeyRevoked(Boolean keyRevoked) {
        this.keyRevoked = keyRevoked;
        return this;
    }

    public LocalDate getKeyExpiredAt() {
        return this.keyExpiredAt;
    }

    public DeploymentCredentials setKeyExpiredAt(LocalDate keyExpiredAt) {
        this.keyExpiredAt = keyExpiredAt;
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
        final DeploymentCredentials other = (DeploymentCredentials) obj;
        // Each field follows one pattern: both null match, exactly one null fails, otherwise the
        // field's own equals decides, and the first mismatch returns false at once.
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
        if (this.description == null) {
            if (other.description != null)
                return false;
        }
        else if (!this.description.equals(other.description))
            return false;
        if (this.keyType == null) {
            if (other.keyType != null)
                return false;
        }
        else if (!this.keyType.equals(other.keyType))
            return false;
        if (this.keyContent == null) {
            if (other.keyContent != null)
                return false;
        }
        else if (!this.keyContent.equals(other.keyContent))
            return false;
        if (this.keyFp == null) {
            if (other.keyFp != null)
                return false;
        }
        else if (!this.keyFp.equals(other.keyFp))
            return false;
        // OffsetDateTime.equals compares both the local date-time and the offset, so the same
        // instant written with two different offsets counts as different here.
        if (this.keyCreated == null) {
            if (other.keyCreated != null)
                return false;
        }
        else if (!this.keyCreated.equals(other.keyCreated))
            return false;
        if (this.keyModified == null) {
            if (other.keyModified != null)
                return false;
        }
        else if (!this.keyModified.equals(other.keyModified))
            return false;
        if (this.keyRevoked == null) {
            if (other.keyRevoked != null)
                return false;
        }
        else if (!this.keyRevoked.equals(other.keyRevoked))
            return false;
        if (this.keyExpiredAt == null) {
            if (other.keyExpiredAt != null)
                return false;
        }
        else if (!this.keyExpiredAt.equals(other.keyExpiredAt))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starting at 1, each field multiplies the running total by 31 and adds its hash, with
        // null adding 0; for id 1 and deploymentId 2 the first steps give 31*1+1 = 32, then
        // 31*32+2 = 994, and int overflow just wraps around.
        int result = 1;
        result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
        result = prime * result + ((this.deploymentId == null) ? 0 : this.deploymentId.hashCode());
        result = prime * result + ((this.description == null) ? 0 : this.description.hashCode());
        result = prime * result + ((this.keyType == null) ? 0 : this.keyType.hashCode());
        result = prime * result + ((this.keyContent == null) ? 0 : this.keyContent.hashCode());
        result = prime * result + ((this.keyFp == null) ? 0 : this.keyFp.hashCode());
        result = prime * result + ((this.keyCreated == null) ? 0 : this.keyCreated.hashCode());
        result = prime * result + ((this.keyModified == null) ? 0 : this.keyModified.hashCode());
        result = prime * result + ((this.keyRevoked == null) ? 0 : this.keyRevoked.hashCode());
        result = prime * result + ((this.keyExpiredAt == null) ? 0 : this.keyExpiredAt.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Builds text such as DeploymentCredentials (1, 2, null, ...) with every field in
        // declaration order joined by a comma and space; StringBuilder writes a null field as the
        // word null.
        StringBuilder sb = new StringBuilder("DeploymentCredentials (");

        sb.append(id);
        sb.append(", ").append(deploymentId);
        sb.append(", ").append(description);
        sb.append(", ").append(keyType);
        sb.append(", ").append(keyContent);
        sb.append(", ").append(keyFp);
        sb.append(", ").append(keyCreated);
        sb.append(", ").append(keyModified);
        sb.append(", ").append(keyRevoked);
        sb.append(", ").append(keyExpiredAt);

        sb.append(")");
        return sb.toString();
    }
}
