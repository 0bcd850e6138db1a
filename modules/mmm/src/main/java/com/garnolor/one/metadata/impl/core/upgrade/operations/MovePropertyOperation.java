/*
 * Describes one upgrade step that moves a named property from one node to another, optionally
 * placing it before another property. The data sits in a nested Args value. The operation hands
 * itself to a ChangeOperationVisitor through accept, so the visitor decides how the move is
 * applied. Args rejects null for every field except beforeProperty, both at construction and in
 * its setters.
 */
package com.garnolor.one.metadata.impl.core.upgrade.operations;

import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperationVisitor;

import java.beans.ConstructorProperties;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

@Data
@EqualsAndHashCode(
   callSuper = true
)
public class MovePropertyOperation extends ChangeOperation {
   /**
    * Required: the constructor throws NullPointerException on null. Lombok's generated equals and
    * hashCode for this class also take in superclass state, because callSuper is true.
    */
   @NonNull
   MovePropertyOperation.Args args;

   /**
    * Selects the move-specific callback and passes the whole operation, so the visitor reads
    * propertyName, fromNode, toNode and beforeProperty from args itself.
    */
   public void accept(ChangeOperationVisitor visitor) {
      visitor.visitMovePropertyOperation(this);
   }

   /**
    * The listed name lets tools that read java.beans.ConstructorProperties bind a property called
    * args to this parameter when they build the object.
    */
   @ConstructorProperties({"args"})
   public MovePropertyOperation(@NonNull MovePropertyOperation.Args args) {
      if(args == null) {
         throw new NullPointerException("args is marked non-null but is null");
      } else {
         this.args = args;
      }
   }

   @NonNull
   public MovePropertyOperation.Args getArgs() {
      return this.args;
   }

   public static class Args {
      @NonNull
      String propertyName;
      /**
       * Optional: it is not a constructor argument, so it stays null until setBeforeProperty is
       * called, and null is accepted there too.
       */
      String beforeProperty;
      @NonNull
      String fromNode;
      @NonNull
      String toNode;

      /**
       * Checks run in the order propertyName, fromNode, toNode, so when several are null the
       * exception names the first one; beforeProperty is left null.
       */
      @ConstructorProperties({"propertyName", "fromNode", "toNode"})
      public Args(@NonNull String propertyName, @NonNull String fromNode, @NonNull String toNode) {
         if(propertyName == null) {
            throw new NullPointerException("propertyName is marked non-null but is null");
         } else if(fromNode == null) {
            throw new NullPointerException("fromNode is marked non-null but is null");
         } else if(toNode == null) {
            throw new NullPointerException("toNode is marked non-null but is null");
         } else {
            this.propertyName = propertyName;
            this.fromNode = fromNode;
            this.toNode = toNode;
         }
      }

      @NonNull
      public String getPropertyName() {
         return this.propertyName;
      }

      public String getBeforeProperty() {
         return this.beforeProperty;
      }

      @NonNull
      public String getFromNode() {
         return this.fromNode;
      }

      @NonNull
      public String getToNode() {
         return this.toNode;
      }

      /**
       * The setters keep the constructor's non-null rule, so Args changed through its methods
       * never holds null in the three required fields.
       */
      public void setPropertyName(@NonNull String propertyName) {
         if(propertyName == null) {
            throw new NullPointerException("propertyName is marked non-null but is null");
         } else {
            this.propertyName = propertyName;
         }
      }

      public void setBeforeProperty(String beforeProperty) {
         this.beforeProperty = beforeProperty;
      }

      public void setFromNode(@NonNull String fromNode) {
         if(fromNode == null) {
            throw new NullPointerException("fromNode is marked non-null but is null");
         } else {
            this.fromNode = fromNode;
         }
      }

      public void setToNode(@NonNull String toNode) {
         if(toNode == null) {
            throw new NullPointerException("toNode is marked non-null but is null");
         } else {
            this.toNode = toNode;
         }
      }

      /**
       * Value equality over all four fields, beforeProperty included. The null-tolerant
       * comparisons also cover the required fields, because code in the same package can assign
       * them directly.
       */
      @Override
      public boolean equals(final Object o) {
         if (o == this) return true;
         if (!(o instanceof MovePropertyOperation.Args)) return false;
         final MovePropertyOperation.Args other = (MovePropertyOperation.Args) o;
         // Asking the other object's canEqual keeps equality symmetric if a subclass narrows what
         // it may equal.
         if (!other.canEqual((Object) this)) return false;
         final Object this$propertyName = this.getPropertyName();
         final Object other$propertyName = other.getPropertyName();
         if (this$propertyName == null ? other$propertyName != null : !this$propertyName.equals(other$propertyName))
            return false;
         final Object this$beforeProperty = this.getBeforeProperty();
         final Object other$beforeProperty = other.getBeforeProperty();
         if (this$beforeProperty == null ? other$beforeProperty != null : !this$beforeProperty.equals(other$beforeProperty))
            return false;
         final Object this$fromNode = this.getFromNode();
         final Object other$fromNode = other.getFromNode();
         if (this$fromNode == null ? other$fromNode != null : !this$fromNode.equals(other$fromNode)) return false;
         final Object this$toNode = this.getToNode();
         final Object other$toNode = other.getToNode();
         if (this$toNode == null ? other$toNode != null : !this$toNode.equals(other$toNode)) return false;
         return true;
      }

      protected boolean canEqual(final Object other) {
         return other instanceof MovePropertyOperation.Args;
      }

      @Override
      public int hashCode() {
         // Folds the same four fields as equals, in order, as result*59 + fieldHash, using 43 for
         // a null field. For example, with beforeProperty null the second step is result*59 + 43.
         // Overflow wraps silently.
         final int PRIME = 59;
         int result = 1;
         final Object $propertyName = this.getPropertyName();
         result = result * PRIME + ($propertyName == null ? 43 : $propertyName.hashCode());
         final Object $beforeProperty = this.getBeforeProperty();
         result = result * PRIME + ($beforeProperty == null ? 43 : $beforeProperty.hashCode());
         final Object $fromNode = this.getFromNode();
         result = result * PRIME + ($fromNode == null ? 43 : $fromNode.hashCode());
         final Object $toNode = this.getToNode();
         result = result * PRIME + ($toNode == null ? 43 : $toNode.hashCode());
         return result;
      }

      @Override
      public String toString() {
         return "MovePropertyOperation.Args(propertyName=" + this.getPropertyName() + ", beforeProperty=" + this.getBeforeProperty() + ", fromNode=" + this.getFromNode() + ", toNode=" + this.getToNode() + ")";
      }
   }
}
