/*
 * Wraps a single MmdPluginApplicationConfig as an upgrade operation and routes it to the visitor's
 * visitReplacePluginConfigurationOperation callback, which decides what is replaced and how.
 */
package com.garnolor.one.metadata.impl.core.upgrade.operations;

import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperationVisitor;
import com.garnolor.one.metadata.mmd.config.MmdPluginApplicationConfig;

import java.beans.ConstructorProperties;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

@Data
@EqualsAndHashCode(
        callSuper = true
)
public class ReplacePluginConfigurationOperation extends ChangeOperation {
   @NonNull
   MmdPluginApplicationConfig args;

   public void accept(ChangeOperationVisitor visitor) {
      visitor.visitReplacePluginConfigurationOperation(this);
   }

   /**
    * Null is rejected here, so getArgs returns null only if the package-private field is assigned
    * directly.
    */
   @ConstructorProperties({"args"})
   public ReplacePluginConfigurationOperation(@NonNull MmdPluginApplicationConfig args) {
      if(args == null) {
         throw new NullPointerException("args is marked non-null but is null");
      } else {
         this.args = args;
      }
   }

   @NonNull
   public MmdPluginApplicationConfig getArgs() {
      return this.args;
   }

}
