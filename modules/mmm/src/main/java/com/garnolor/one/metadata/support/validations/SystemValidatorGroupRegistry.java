/*
 * Mutable, ordered list of validator groups that starts empty; add goes through the getter, so it
 * appends to whatever list the Lombok setter last set.
 */
package com.garnolor.one.metadata.support.validations;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SystemValidatorGroupRegistry {
    List<SystemValidatorGroup> validatorGroups;

    public SystemValidatorGroupRegistry() {
        validatorGroups = new ArrayList<>();
    }

    public boolean add(SystemValidatorGroup group) {
        return getValidatorGroups().add(group);
    }

    interface CollectionAdders {
        boolean add(SystemValidatorGroup group);
    }
}
