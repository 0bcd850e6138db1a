package com.garnolor.one.metadata.impl.core.upgrade.operations;

import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperationVisitor;
import com.garnolor.one.metadata.mmd.config.MmdNodeSqlSelectPersistenceConfig;

import java.beans.ConstructorProperties;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Generated;
import lombok.NoArgsConstructor;
import lombok.NonNull;

@Data
@EqualsAndHashCode(
        callSuper = true
)
@NoArgsConstructor
public class ReplaceSqlSelectNodePersistenceOperation extends ChangeOperation {
   ReplaceSqlSelectNodePersistenceOperation.Args args;

   public void accept(ChangeOperationVisitor visitor) {
      visitor.visitReplaceNodePersistenceConfigurationOperation(this);
   }


   @Data
   public static class Args {
      @NonNull
      String targetNode;
      @NonNull
      MmdNodeSqlSelectPersistenceConfig sqlSelect;

      @ConstructorProperties({"targetNode", "sqlSelect"})
      @Generated
      public Args(@NonNull String targetNode, @NonNull MmdNodeSqlSelectPersistenceConfig sqlSelect) {
         if (targetNode == null) {
            throw new NullPointerException("targetNode is marked non-null but is null");
         } else if (sqlSelect == null) {
            throw new NullPointerException("sqlSelect is marked non-null but is null");
         } else {
            this.targetNode = targetNode;
            this.sqlSelect = sqlSelect;
         }
      }

   }
}
