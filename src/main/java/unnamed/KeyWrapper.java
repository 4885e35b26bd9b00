/*
 * Wraps a key so that equals and hashCode depend on the key alone. The mutable loaded, store and
 * released fields ride along without affecting equality.
 */
package unnamed;

public final class KeyWrapper {
   public final Object key;
   public boolean loaded;
   public Mode store;
   public boolean released;

   public KeyWrapper(Object key) {
      this.key = key;
      this.store = new Mode((byte)2);
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      if (this == other) {
         equal = true;
      } else if (other != null && KeyWrapper.class == other.getClass()) {
         Object otherKey = ((KeyWrapper)other).key;
         equal = this.key.equals(otherKey);
      } else {
         equal = false;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      return this.key.hashCode();
   }
}
