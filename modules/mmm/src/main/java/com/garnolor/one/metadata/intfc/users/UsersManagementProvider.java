/*
 * Declares a factory that builds a UsersManagement instance from a supplied IMdTransaction.
 */
package com.garnolor.one.metadata.intfc.users;

import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;

public interface UsersManagementProvider {

  UsersManagement createUsersManagementInstance(IMdTransaction mdTransaction);

}
