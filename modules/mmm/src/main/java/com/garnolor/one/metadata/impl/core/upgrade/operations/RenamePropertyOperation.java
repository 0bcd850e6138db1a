/*
 * Describes one upgrade step that renames a property on a single node, from fromProperty to
 * toProperty. The operation is passed to a ChangeOperationVisitor through accept, which routes it
 * to the rename-specific callback. Its data lives in a nested Args value. Every Args field is
 * required: the constructor and each setter throw NullPointerException on null.
 */
package com.garnolor.one.metadata.impl.core.upgrade.operations;

import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperationVisitor;

import java.beans.ConstructorProperties;

import javax.annotation.Nonnull;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

@Data
@EqualsAndHashCode(
   callSuper = true
)
public class RenamePropertyOperation extends ChangeOperation {
   /**
    * This field uses javax.annotation.Nonnull rather than Lombok's annotation. The constructor's
    * null check below is written out explicitly, so it does not depend on which annotation is
    * present.
    */
   @Nonnull
   RenamePropertyOperation.Args args;

   /**
    * Passes the whole operation to visitRenamePropertyOperation, and the visitor reads the node
    * and both property names from args.
    */
   public void accept(ChangeOperationVisitor visitor) {
      visitor.visitRenamePropertyOperation(this);
   }

   @ConstructorProperties({"args"})
   public RenamePropertyOperation(@Nonnull RenamePropertyOperation.Args args) {
      if(args == null) {
         throw new NullPointerException("args is marked non-null but is null");
      } else {
         this.args = args;
      }
   }

   @Nonnull
   public RenamePropertyOperation.Args getArgs() {
      return this.args;
   }

   public static class Args {
      @NonNull
      String targetNode;
      @NonNull
      String fromProperty;
      @NonNull
      String toProperty;

      /**
       * The check order targetNode, fromProperty, toProperty decides which name appears in the
       * exception when more than one is null.
       */
      @ConstructorProperties({"targetNode", "fromProperty", "toProperty"})
      public Args(@NonNull String targetNode, @NonNull String fromProperty, @NonNull String toProperty) {
         if(targetNode == null) {
            throw new NullPointerException("targetNode is marked non-null but is null");
         } else if(fromProperty == null) {
            throw new NullPointerException("fromProperty is marked non-null but is null");
         } else if(toProperty == null) {
            throw new NullPointerException("toProperty is marked non-null but is null");
         } else {
            this.targetNode = targetNode;
            this.fromProperty = fromProperty;
            this.toProperty = toProperty;
         }
      }

      @NonNull
      public String getTargetNode() {
         return this.targetNode;
      }

      @NonNull
      public String getFromProperty() {
         return this.fromProperty;
      }

      @NonNull
      public String getToProperty() {
         return this.toProperty;
      }

      /**
       * Each setter repeats the constructor's null rule, so the three names stay non-null after
       * any update made through these methods.
       */
      public void setTargetNode(@NonNull String targetNode) {
         if(targetNode == null) {
            throw new NullPointerException("targetNode is marked non-null but is null");
         } else {
            this.targetNode = targetNode;
         }
      }

      public void setFromProperty(@NonNull String fromProperty) {
         if(fromProperty == null) {
            throw new NullPointerException("fromProperty is marked non-null but is null");
         } else {
            this.fromProperty = fromProperty;
         }
      }

      public void setToProperty(@NonNull String toProperty) {
         if(toProperty == null) {
            throw new NullPointerException("toProperty is marked non-null but is null");
         } else {
            this.toProperty = toProperty;
         }
      }

      /**
       * Two Args are equal only when all three names match. The properties are compared by
       * position, so a rename from a to b is not equal to a rename from b to a.
       */
      @Override
      public boolean equals(final Object o) {
         if (o == this) return true;
         if (!(o instanceof RenamePropertyOperation.Args)) return false;
         final RenamePropertyOperation.Args other = (RenamePropertyOperation.Args) o;
         // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
         // canEqual.
         if (!other.canEqual((Object) this)) return false;
         final Object this$targetNode = this.getTargetNode();
         final Object other$targetNode = other.getTargetNode();
         if (this$targetNode == null ? other$targetNode != null : !this$targetNode.equals(other$targetNode))
            return false;
         final Object this$fromProperty = this.getFromProperty();
         final Object other$fromProperty = other.getFromProperty();
         if (this$fromProperty == null ? other$fromProperty != null : !this$fromProperty.equals(other$fromProperty))
            return false;
         final Object this$toProperty = this.getToProperty();
         final Object other$toProperty = other.getToProperty();
         if (this$toProperty == null ? other$toProperty != null : !this$toProperty.equals(other$toProperty))
            return false;
         return true;
      }

      protected boolean canEqual(final Object other) {
         return other instanceof RenamePropertyOperation.Args;
      }

      @Override
      public int hashCode() {
         // Computes ((1*59 + h(targetNode))*59 + h(fromProperty))*59 + h(toProperty), using 43 for
         // a null field. Because the fields are weighted by position, swapping fromProperty and
         // toProperty usually changes the hash.
         final int PRIME = 59;
         int result = 1;
         final Object $targetNode = this.getTargetNode();
         result = result * PRIME + ($targetNode == null ? 43 : $targetNode.hashCode());
         final Object $fromProperty = this.getFromProperty();
         result = result * PRIME + ($fromProperty == null ? 43 : $fromProperty.hashCode());
         final Object $toProperty = this.getToProperty();
         result = result * PRIME + ($toProperty == null ? 43 : $toProperty.hashCode());
         return result;
      }

      @Override
      public String toString() {
         return "RenamePropertyOperation.Args(targetNode=" + this.getTargetNode() + ", fromProperty=" + this.getFromProperty() + ", toProperty=" + this.getToProperty() + ")";
      }
   }
}
