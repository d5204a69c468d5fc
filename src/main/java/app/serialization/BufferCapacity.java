/*
 * Abstract holder of a buffer with a settable capacity, plus a static helper that handles a
 * capacity update whose argument may be left out.
 */
package app.serialization;

public abstract class BufferCapacity {
    public static void ensureCapacityWithDefault(BufferCapacity builderData, int builderData2, int i, Object obj) {
        if (obj == null) {
            // Bit 0 of the mask means the capacity argument was left out.
            if ((i & 1) != 0) {
                // For example, a current capacity of 10 with mask 1 becomes 11, and the passed
                // builderData2 is ignored.
                builderData2 = builderData.getCapacity() + 1;
            }
            builderData.setCapacity(builderData2);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ensureCapacity");
    }

    public abstract Object getBuffer();

    public abstract int getCapacity();

    public abstract void setCapacity(int i);
}
