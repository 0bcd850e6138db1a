/*
 * An immutable value naming the acting user and whether permission checks, policies and audit
 * apply to a transaction. The 3-argument constructor behind noApplyBuilder and applyBuilder always
 * enables audit. Only withEnforcedAuditConfigBuilder lets the caller set the audit flag. derive
 * can only switch checks off. asUser picks full checks for ordinary users and no permission or
 * policy checks for system users.
 */
package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.intfc.SystemUser;

import lombok.Builder;
import lombok.Value;

@Value
public class TransactionDescriptor {
    /**
     * Built through noApplyBuilder, so permissions stay false (an unset builder boolean is false)
     * and audit is forced true; every asSystemUser call returns this same instance.
     */
    private static final TransactionDescriptor SYSTEM = noApplyBuilder()
            .user(SystemUser.INSTANCE)
            .applyPolicies(false)
            .build();

    InternalUser user;
    boolean applyPermissions;
    boolean applyPolicies;
    boolean applyAudit;

    /**
     * Audit is hard-wired to true here, so descriptors built through noApplyBuilder or
     * applyBuilder can never turn audit off.
     */
    @Builder(builderMethodName = "noApplyBuilder")
    private TransactionDescriptor(InternalUser user, boolean applyPermissions, boolean applyPolicies) {
        this.user = user;
        this.applyPermissions = applyPermissions;
        this.applyPolicies = applyPolicies;
        this.applyAudit = true;
    }

    @Builder(builderMethodName = "withEnforcedAuditConfigBuilder", builderClassName = "TransactionDescriptorWithAuditBuilder")
    private TransactionDescriptor(InternalUser user, boolean applyPermissions, boolean applyPolicies, boolean applyAudit) {
        this.user = user;
        this.applyPermissions = applyPermissions;
        this.applyPolicies = applyPolicies;
        this.applyAudit = applyAudit;
    }

    /**
     * Each flag is ANDed with the negated mode flag, so a flag can go from true to false but never
     * back. For example, applyPermissions true with isWithoutPermissions true yields false. The
     * user and applyAudit carry over unchanged.
     */
    public TransactionDescriptor derive(DeriveTransactionMode mode) {
        return new TransactionDescriptor(user,
                applyPermissions && !mode.isWithoutPermissions(),
                applyPolicies && !mode.isWithoutPolicies(),
                applyAudit);
    }

    public static TransactionDescriptorBuilder applyBuilder() {
        return noApplyBuilder().applyPermissions(true)
                               .applyPolicies(true);
    }

    public static TransactionDescriptor asSystemUser() {
        return SYSTEM;
    }

    /**
     * A null user throws NullPointerException at isSystem.
     */
    public static TransactionDescriptor asUser(InternalUser user) {
        if (user.isSystem()) {
            return noApplyBuilder().user(user).build();
        } else {
            return applyBuilder().user(user)
                                 .build();
        }
    }
}
